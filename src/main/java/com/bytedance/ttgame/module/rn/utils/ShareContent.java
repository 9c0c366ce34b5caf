/*
 * Wraps a share request map and exposes reads of its known keys through RNSafeMapUtils. The map is
 * kept by reference, not copied, so changes made to it after construction show through every
 * getter.
 */
package com.bytedance.ttgame.module.rn.utils;

import com.bytedance.ttgame.module.rn.modules.RNSafeMapUtils;

import java.util.HashMap;

public class ShareContent {

    /**
     * Raw map from the caller, read with the key constants below.
     */
    private HashMap contentMap ;

    private static final String SHARE_TYPE_KEY = "shareType";
    private static final String SHARE_CONTENT_TYPE_KEY = "shareContentType";
    private static final String TITLE_KEY = "title";
    private static final String IMAGE_KEY = "imageUrl";
    private static final String VIDEO_KEY = "videoUrl";
    private static final String WEB_URL_KEY = "webPageUrl";
    private static final String DESC_KEY = "desc";
    private static final String DOUYIN_MODEL_KEY = "shareDouYinExtendModel";

    /**
     * Stores the given map as is, with no check or copy.
     */
    public ShareContent(HashMap contentMap) {
        this.contentMap = contentMap;
    }

    public String getShareType(){
        return RNSafeMapUtils.getString(contentMap, SHARE_TYPE_KEY);
    }

    public String getShareContentType(){
        return RNSafeMapUtils.getString(contentMap, SHARE_CONTENT_TYPE_KEY);
    }

    public String getImageUrl(){
        return RNSafeMapUtils.getString(contentMap, IMAGE_KEY);
    }

    public String getVideoUrl(){
        return RNSafeMapUtils.getString(contentMap, VIDEO_KEY);
    }

    public String getTitle(){
        return RNSafeMapUtils.getString(contentMap, TITLE_KEY);
    }

    public String getWebUrl(){
        return RNSafeMapUtils.getString(contentMap, WEB_URL_KEY);
    }

    public String getDesc() {
        return RNSafeMapUtils.getString(contentMap, DESC_KEY);
    }

    /**
     * Unlike the other getters, this reads a nested map rather than a string, using the Douyin
     * extension key.
     */
    public HashMap getDouyinModel() {
        return RNSafeMapUtils.getMap(contentMap, DOUYIN_MODEL_KEY);
    }
}
