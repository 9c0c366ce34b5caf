/*
 * Stand-in for the Douyin open SDK's authorization model (com.bytedance.sdk.open.aweme): what an
 * authorization asks for and what Douyin answers.
 */
package com.bytedance.sdk.open.aweme.authorize.model;

public class Authorization {
    public static class Request {
        public String scope;
        public String optionalScope0;
        public String optionalScope1;
        public String state;
        public String callerLocalEntry;
    }

    public static class Response {
        public String authCode;
        public int errorCode;
        public String errorMsg;
        public String grantedPermissions;
        public String state;
    }
}
