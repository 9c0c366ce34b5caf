/*
 * Retrofit interceptor that attaches a RequestContext with protect_timeout 10000 to requests whose
 * path contains device_register, and passes every request on through the chain.
 */
package com.bytedance.ttgame.core.net;

import android.text.TextUtils;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.ttnet.http.RequestContext;

public class DeviceRegisterRequestTimeoutInterceptor implements Interceptor {

    @Override
    public SsResponse intercept(Chain chain) throws Exception {
        Request request = chain.request();
        String path = request.getPath();
        // device registration requests get a fixed protect timeout
        if(!TextUtils.isEmpty(path)&&path.contains("device_register")){
            RequestContext requestContext=new RequestContext();
            requestContext.protect_timeout=10000L;
            request.setExtraInfo(requestContext);
        }
        // Requests with a null or empty path skip the check and proceed as they are.
        return chain.proceed(request);
    }
}
