/*
 * Stand-in for the Douyin open SDK's share (com.bytedance.sdk.open.aweme.share): what a share to
 * the Douyin app asks for (type 3).
 */
package com.bytedance.sdk.open.aweme.share;

import com.bytedance.sdk.open.aweme.base.AnchorObject;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.MicroAppInfo;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;

import java.util.ArrayList;

public class Share {
    public static class Request extends BaseReq {
        public MediaContent mMediaContent;
        public String mState;
        public MicroAppInfo mMicroAppInfo;
        public AnchorObject mAnchorInfo;
        public ArrayList<String> mHashTagList;

        @Override
        public int getType() {
            return 3;
        }
    }
}
