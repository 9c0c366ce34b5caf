/*
 * Stand-in for the Douyin open SDK's authorization model (com.bytedance.sdk.open.aweme): what an
 * authorization asks for (type 1) and what Douyin answers (type 2).
 */
package com.bytedance.sdk.open.aweme.authorize.model;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public class Authorization {
    public static class Request extends BaseReq {
        public String scope;
        public String optionalScope0;
        public String optionalScope1;
        public String state;
        public String callerLocalEntry;

        @Override
        public int getType() {
            return 1;
        }
    }

    public static class Response extends BaseResp {
        public String authCode;
        public String grantedPermissions;
        public String state;

        @Override
        public int getType() {
            return 2;
        }
    }
}
