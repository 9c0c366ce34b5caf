package com.bytedance.sdk.open.douyin;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject;

/**
 * A share to a Douyin contact (type 4): a link card or media.
 */
public class ShareToContact {
    public static class Request extends BaseReq {
        public ContactHtmlObject htmlObject;
        public MediaContent mMediaContent;

        @Override
        public int getType() {
            return 4;
        }
    }
}
