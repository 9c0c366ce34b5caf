/*
 * Declares request shapes for a Retrofit-style HTTP client: each method takes its full URL and
 * header list at call time and returns a Call whose response body is read as a string.
 */
package com.bytedance.ttgame.module.push.network

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.client.Header
import com.bytedance.retrofit2.http.AddCommonParam
import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.FieldMap
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.HeaderList
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Url
import com.bytedance.retrofit2.mime.TypedOutput

interface PushNetwork {
    @GET
    fun doGet(@AddCommonParam addCommonParam: Boolean?, @Url url: String?, @HeaderList headers: List<Header>?): Call<String?>

    @POST
    fun doPost(@Url url: String?, @HeaderList headers: List<Header>?, @Body body: TypedOutput?): Call<String?>

    /**
     * Overload that sends the map as form-encoded fields, where the other POST sends a prebuilt
     * body.
     */
    @FormUrlEncoded
    @POST
    fun doPost(@Url url: String?, @HeaderList headers: List<Header>?, @FieldMap map: Map<String, String>?): Call<String?>
}
