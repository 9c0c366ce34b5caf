/*
 * Builds and runs blocking HTTP calls that query order status and tell the backend to deliver a
 * product. isCrypt chooses between two formats. The v3 path packs the parameters into one
 * encrypt_msg value. The old path sends each parameter as its own query or form field. Each call
 * creates a new OkHttpClient and runs execute() on the calling thread, so callers must stay off
 * the main thread and close the returned Response.
 */
package com.bytedance.ttgame.channel.commondep

import android.content.Context
import android.net.Uri
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

const val NOTICE_SEND_PRODUCT_URL="https://api.example/gsdk/payment/notice"
const val QUERY_PAY_RESULT_URL="https://api.example/gsdk/payment/order/status"

const val NOTICE_SEND_PRODUCT_URL_V3="https://api.example/gsdk/v3/payment/notice"
const val QUERY_PAY_RESULT_URL_V3="https://api.example/gsdk/v3/payment/order/status"

fun queryOrderStatus(context: Context, params: Map<String, String>): Response{
    return if(isCrypt()) {
        getSync(context, QUERY_PAY_RESULT_URL_V3, params)
    } else {
        getSyncOld(context, QUERY_PAY_RESULT_URL, params)
    }
}

/**
 * 通知后台发货
 */
fun noticeSendProduct(context: Context, channelName: String, params: Map<String, String>): Response {
    return if(isCrypt()) {
        postSync(context, getNoticeUrl(NOTICE_SEND_PRODUCT_URL_V3, channelName, false), params)
    } else {
        postSyncOld(context, getNoticeUrl(NOTICE_SEND_PRODUCT_URL, channelName, true), params)
    }
}

/**
 * Adds channelName as a path segment. Only the fixed channel name combined with oldVersion true
 * also adds the app id as a second segment, as in .../notice/<channel>/<app_id>.
 */
fun getNoticeUrl(url: String, channelName: String, oldVersion: Boolean): String {
    return if("vivo" == channelName && oldVersion) {
        Uri.parse(url).buildUpon().appendPath(channelName).appendPath(getAppId()).build().toString()
    } else {
        Uri.parse(url).buildUpon().appendPath(channelName).build().toString()
    }
}


fun getSync(context:Context, url: String, params: Map<String, String>): Response{
    // Copies params so that adding device_id and aid never changes the caller's map.
    val paramsMap = mutableMapOf<String, String>()
    paramsMap.putAll(params)
    val uriBuilder = Uri.parse(url).buildUpon()

    // Here device_id and aid go inside the encrypted map, not the URL, and they overwrite
    // same-named keys from params. Null or empty values are skipped.
    getDeviceId(context).takeIf { !it.isNullOrEmpty() }?.apply {
        paramsMap["device_id"] = this
    }
    getAppId().takeIf { !it.isNullOrEmpty() }?.apply {
        paramsMap["aid"] = this
    }
    // The GET query carries only this single encrypt_msg parameter.
    uriBuilder.appendQueryParameter("encrypt_msg", encrypt(paramsMap))

    val httpRequest: Request = Request.Builder()
            .url(uriBuilder.build().toString())
            .get()
            .build()
    return OkHttpClient().newCall(httpRequest).execute()
}

/**
 * Plain query string with device_id and aid first, then params in iteration order. A params key
 * that repeats device_id or aid adds a second value instead of replacing the first.
 */
fun getSyncOld(context: Context, url: String, params: Map<String, String>): Response{
    val uriBuilder = Uri.parse(url).buildUpon()
    getDeviceId(context).takeIf { !it.isNullOrEmpty() }?.apply {
        uriBuilder.appendQueryParameter("device_id", this)
    }
    getAppId().takeIf { !it.isNullOrEmpty() }?.apply {
        uriBuilder.appendQueryParameter("aid", this)
    }
    for (entry in params.entries) {
        uriBuilder.appendQueryParameter(entry.key, entry.value)
    }
    val httpRequest: Request = Request.Builder()
            .url(uriBuilder.build().toString())
            .get()
            .build()
    return OkHttpClient().newCall(httpRequest).execute()
}

fun postSync(context: Context, url: String, params: Map<String, String>): Response {
    val uriBuilder = Uri.parse(url).buildUpon()
    getDeviceId(context).takeIf { !it.isNullOrEmpty() }?.apply {
        uriBuilder.appendQueryParameter("device_id", this)
    }
    getAppId().takeIf { !it.isNullOrEmpty() }?.apply {
        uriBuilder.appendQueryParameter("aid", this)
    }

    // Unlike getSync, device_id and aid stay as plain query parameters, and only params is
    // encrypted into the form body.
    val body = FormBody.Builder().add("encrypt_msg", encrypt(params)).build()
    // pay_version=v3 is always added to the URL of an encrypted POST.
    uriBuilder.appendQueryParameter("pay_version", "v3")
    val httpRequest: Request = Request.Builder()
            .url(uriBuilder.build().toString())
            .post(body)
            .build()
    return OkHttpClient().newCall(httpRequest).execute()
}

fun postSyncOld(context: Context, url: String, params: Map<String, String>): Response {
    // The old format sends each param as a plain form field, while device_id and aid still go in
    // the query string.
    val body = FormBody.Builder().apply {
        for (entry in params.entries) {
            add(entry.key, entry.value)
        }
    }.build()
    val uriBuilder = Uri.parse(url).buildUpon()
    getDeviceId(context).takeIf { !it.isNullOrEmpty() }?.apply {
        uriBuilder.appendQueryParameter("device_id", this)
    }
    getAppId().takeIf { !it.isNullOrEmpty() }?.apply {
        uriBuilder.appendQueryParameter("aid", this)
    }
    val httpRequest: Request = Request.Builder()
            .url(uriBuilder.build().toString())
            .post(body)
            .build()
    return OkHttpClient().newCall(httpRequest).execute()
}
