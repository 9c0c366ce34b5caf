/*
 * Sends authorization requests to the game SDK server and turns each reply into a call on the
 * IDYAuthCallback: onAuthSuccess for an accepted reply, onFailed otherwise. Both public methods
 * build the API proxy from one shared Retrofit instance, enqueue the call asynchronously and run
 * the same chain of checks on the reply. They differ only in the endpoint and in whether
 * douyin_authcode is sent.
 */
package gsdk.impl.share.douyin

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.net.IRetrofit
import com.bytedance.ttgame.main.internal.net.IRetrofitService
import com.bytedance.ttgame.module.share.net.DouYinAuthResponse
import com.bytedance.ttgame.module.share.net.IDYAuthCallback
import com.bytedance.ttgame.module.share.net.IDouYinAuthApi
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants

object DouYinAuthHelper {

    /**
     * Built once, when the object is first used, against ChannelConstants.GSDK_SERVER_URL; the !!
     * makes that first use throw if no IRetrofitService is registered.
     */
    private val retrofit: IRetrofit =
        ModuleManager.getService(IRetrofitService::class.java)!!
            .createNewRetrofit(ChannelConstants.GSDK_SERVER_URL)


    //不需要带 douYinAuthCode 参数
    fun checkAuthStatus2(callback: IDYAuthCallback) {
        val doYinAuthApi = retrofit.create(IDouYinAuthApi::class.java)
        // Sent empty because this status check carries no parameters of its own.
        val paramMap = HashMap<String, String>()
        doYinAuthApi.checkAuthStatus(paramMap).enqueue(object : com.bytedance.retrofit2.Callback<DouYinAuthResponse> {
            override fun onResponse(call: com.bytedance.retrofit2.Call<DouYinAuthResponse>, response: com.bytedance.retrofit2.SsResponse<DouYinAuthResponse>) {
                // Checks run in order and each returns early: a non-successful HTTP status
                // forwards that status code, a missing body reports -1, and a nonzero body code is
                // forwarded with its message and data. For example, HTTP 200 with body code 7
                // gives onFailed(7, "msg:... data:..."), and only code 0 reaches onAuthSuccess.
                if (!response.isSuccessful) {
                    callback.onFailed(response.code(), "request error code")
                    return
                }
                if (response.body() == null) {
                    callback.onFailed(-1, "request success but body null")
                    return
                }

                if (response.body()!!.code != 0) {
                    callback.onFailed(response.body()!!.code, "msg:${response.body()!!.message} data:${response.body()!!.data}")
                    return
                }
                callback.onAuthSuccess(response.body()!!)
            }

            // Transport failures with no reply at all are reported as -1 with the exception text,
            // the same code as an empty body.
            override fun onFailure(call: com.bytedance.retrofit2.Call<DouYinAuthResponse>, t: Throwable) {
                callback.onFailed(-1, t.toString())
            }

        })
    }

    //authorizeCode 带参数 request
    fun authorizeByCode(dyAuthCode: String, callback: IDYAuthCallback) {
        val douYinAuthApi = retrofit.create(IDouYinAuthApi::class.java)
        val paramMap = HashMap<String, String>()
        // The code from the auth flow goes in as douyin_authcode for the douyinAuth endpoint.
        paramMap["douyin_authcode"] = dyAuthCode
        douYinAuthApi.douyinAuth(paramMap).enqueue(object : com.bytedance.retrofit2.Callback<DouYinAuthResponse> {
            override fun onResponse(call: com.bytedance.retrofit2.Call<DouYinAuthResponse>, response: com.bytedance.retrofit2.SsResponse<DouYinAuthResponse>) {
                if (!response.isSuccessful) {
                    callback.onFailed(response.code(), "request error code")
                    return
                }
                if (response.body() == null) {
                    callback.onFailed(-1, "request success but body null")
                    return
                }

                if (response.body()!!.code != 0) {
                    callback.onFailed(response.body()!!.code, "msg:${response.body()!!.message} data:${response.body()!!.data}")
                    return
                }
                callback.onAuthSuccess(response.body()!!)
            }

            override fun onFailure(call: com.bytedance.retrofit2.Call<DouYinAuthResponse>, t: Throwable) {
                callback.onFailed(-1, t.toString())
            }

        })
    }

}
