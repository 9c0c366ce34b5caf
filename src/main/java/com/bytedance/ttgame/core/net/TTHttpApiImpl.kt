/*
 * Sends GET requests by building a private service interface on whichever IRetrofit the caller
 * passes, then running the call synchronously. One shared instance comes from getInstance and
 * holds no state, so it serves every client.
 */
package com.bytedance.ttgame.core.net

import android.util.Log
import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.client.Header
import com.bytedance.retrofit2.http.AddCommonParam
import com.bytedance.retrofit2.http.ExtraInfo
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.HeaderList
import com.bytedance.retrofit2.http.QueryMap
import com.bytedance.retrofit2.http.Url
import com.bytedance.ttgame.main.internal.net.IRetrofit

/**
 * Plain HTTP GETs through an API client: the answer's body as text, or null when the call fails.
 */
class TTHttpApiImpl private constructor() {

    private interface HttpApi {
        @GET
        fun get(
            @AddCommonParam addCommonParams: Boolean,
            @Url url: String,
            @QueryMap queryMap: Map<String, String>?,
            @HeaderList headers: List<Header>?,
            @ExtraInfo extraInfo: Any?
        ): Call<String>
    }

    fun get(
        retrofit: IRetrofit,
        addCommonParams: Boolean,
        url: String,
        queryMap: Map<String, String>?,
        headers: List<Header>?,
        extraInfo: Any?
    ): String? {
        return try {
            // The service is created again on each call, and execute blocks the calling thread
            // until the answer arrives.
            retrofit.create(HttpApi::class.java)
                .get(addCommonParams, url, queryMap, headers, extraInfo)
                .execute()
                .body()
        } catch (e: Exception) {
            // Any exception from building or running the call is logged with the URL and becomes
            // null, so callers cannot tell a failure from a null body.
            Log.w(TAG, "GET $url failed: $e")
            null
        }
    }

    companion object {
        private const val TAG = "TTHttpApiImpl"
        private val instance = TTHttpApiImpl()

        fun getInstance(): TTHttpApiImpl = instance
    }
}
