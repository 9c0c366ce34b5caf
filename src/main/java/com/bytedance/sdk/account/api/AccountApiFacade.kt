/*
 * Forwards a large set of account API calls, each delivering its result through a callback, to one
 * of six delegate objects: V3, core, extra, legacy, special and Vcd. Each delegate is fetched once
 * through its instance() factory when the facade is built. Most overrides first pack their
 * arguments into an array and hand it to PatchProxy.proxy with the shared patchRedirect and a
 * per-method string literal. A non-null result ends the call before the delegate is reached.
 * Otherwise the override passes its arguments unchanged to the delegate and returns nothing, so
 * all output arrives only through the callback. The overrides marked @Deprecated skip the patch
 * check and call straight through.
 */
package com.bytedance.sdk.account.api

import com.bytedance.sdk.account.BDAccountExtraApi
import com.bytedance.sdk.account.BDAccountExtraApiImpl
import com.bytedance.sdk.account.BDAccountSpecialApi
import com.bytedance.sdk.account.BDAccountSpecialApiImpl
import com.bytedance.sdk.account.ResponseCallback
import com.bytedance.sdk.account.api.call.ApiCallback
import com.bytedance.sdk.account.api.call.CoreResponse
import com.bytedance.sdk.account.api.call.MapResponse
import com.bytedance.sdk.account.api.call.PairResponse
import com.bytedance.sdk.account.api.call.QueryResponse
import com.bytedance.sdk.account.api.call.SummaryResponse
import com.bytedance.sdk.account.api.callback.BatchCallback
import com.bytedance.sdk.account.api.callback.CheckCallback
import com.bytedance.sdk.account.api.callback.CommonRequestCallback
import com.bytedance.sdk.account.api.callback.ConfigCallback
import com.bytedance.sdk.account.api.callback.ConfirmCallback
import com.bytedance.sdk.account.api.callback.CountCallback
import com.bytedance.sdk.account.api.callback.DetailCallback
import com.bytedance.sdk.account.api.callback.EntityListCallback
import com.bytedance.sdk.account.api.callback.ExtraLookupCallback
import com.bytedance.sdk.account.api.callback.ExtraRequestCallback
import com.bytedance.sdk.account.api.callback.FetchCallback
import com.bytedance.sdk.account.api.callback.FilterCallback
import com.bytedance.sdk.account.api.callback.IdRequestCallback
import com.bytedance.sdk.account.api.callback.InfoCallback
import com.bytedance.sdk.account.api.callback.ItemCallback
import com.bytedance.sdk.account.api.callback.LegacyRequestCallback
import com.bytedance.sdk.account.api.callback.LinkCallback
import com.bytedance.sdk.account.api.callback.LoadCallback
import com.bytedance.sdk.account.api.callback.LookupCallback
import com.bytedance.sdk.account.api.callback.MatchCallback
import com.bytedance.sdk.account.api.callback.PairCallback
import com.bytedance.sdk.account.api.callback.RecordCallback
import com.bytedance.sdk.account.api.callback.ReportCallback
import com.bytedance.sdk.account.api.callback.RequestCallback
import com.bytedance.sdk.account.api.callback.ResolveCallback
import com.bytedance.sdk.account.api.callback.ResultCallback
import com.bytedance.sdk.account.api.callback.ReviewCallback
import com.bytedance.sdk.account.api.callback.ScanCallback
import com.bytedance.sdk.account.api.callback.SearchCallback
import com.bytedance.sdk.account.api.callback.SettingsCallback
import com.bytedance.sdk.account.api.callback.StateCallback
import com.bytedance.sdk.account.api.callback.StatusCallback
import com.bytedance.sdk.account.api.callback.SubmitCallback
import com.bytedance.sdk.account.api.callback.SwitchCallback
import com.bytedance.sdk.account.api.callback.TokenRequestCallback
import com.bytedance.sdk.account.api.callback.TripleQueryCallback
import com.bytedance.sdk.account.api.callback.TripleRequestCallback
import com.bytedance.sdk.account.api.callback.TypedCallback
import com.bytedance.sdk.account.api.callback.UpdateCallback
import com.bytedance.sdk.account.api.callback.ValidateCallback
import com.bytedance.sdk.account.api.callback.vcd.TimedVcdCallback
import com.bytedance.sdk.account.api.callback.vcd.VcdCallback
import com.bytedance.sdk.account.api.callback.vcd.VcdEventCallback
import com.bytedance.sdk.account.api.callback.vcd.VcdParamsCallback
import com.bytedance.sdk.account.api.callback.vcd.VcdQueryCallback
import com.bytedance.sdk.account.api.callback.vcd.VcdStateCallback
import com.bytedance.sdk.account.api.response.CountResponse
import com.bytedance.sdk.account.api.response.QuadResponse
import com.bytedance.sdk.account.api.response.SpecialResponse
import com.bytedance.sdk.account.impl.BDAccountAPIV3Impl
import com.bytedance.sdk.account.impl.BDAccountCoreApiImpl
import com.bytedance.sdk.account.impl.BDAccountVcdApiImpl
import com.bytedance.sdk.account.legacy.AccountApi
import com.bytedance.sdk.account.legacy.BDAccountLegacyApiImpl
import com.bytedance.sdk.account.mobile.thread.call.AccountCall
import com.bytedance.sdk.account.mobile.thread.call.CheckCall
import com.bytedance.sdk.account.mobile.thread.call.CommitCall
import com.bytedance.sdk.account.mobile.thread.call.ContentCall
import com.bytedance.sdk.account.mobile.thread.call.EntryCall
import com.bytedance.sdk.account.mobile.thread.call.ExtraRequestCall
import com.bytedance.sdk.account.mobile.thread.call.FindCall
import com.bytedance.sdk.account.mobile.thread.call.FlagRequestCall
import com.bytedance.sdk.account.mobile.thread.call.GroupCall
import com.bytedance.sdk.account.mobile.thread.call.HistoryCall
import com.bytedance.sdk.account.mobile.thread.call.IdRequestCall
import com.bytedance.sdk.account.mobile.thread.call.NoteCall
import com.bytedance.sdk.account.mobile.thread.call.NumberCall
import com.bytedance.sdk.account.mobile.thread.call.ParamsCall
import com.bytedance.sdk.account.mobile.thread.call.PhoneCall
import com.bytedance.sdk.account.mobile.thread.call.ProgressCall
import com.bytedance.sdk.account.mobile.thread.call.QuadCall
import com.bytedance.sdk.account.mobile.thread.call.QueryCall
import com.bytedance.sdk.account.mobile.thread.call.ReportCall
import com.bytedance.sdk.account.mobile.thread.call.RequestCall
import com.bytedance.sdk.account.mobile.thread.call.ResolveCall
import com.bytedance.sdk.account.mobile.thread.call.SessionCall
import com.bytedance.sdk.account.mobile.thread.call.TallyCall
import com.bytedance.sdk.account.mobile.thread.call.TokenCall
import com.bytedance.sdk.account.mobile.thread.call.TripleCall
import com.bytedance.sdk.account.mobile.thread.call.UpdateCall
import com.bytedance.sdk.account.mobile.thread.call.ValidateCall
import com.bytedance.sdk.account.mobile.thread.call.VerifyCall
import com.bytedance.sdk.account.save.entity.SaveEntity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Routes every account API call to the implementation that owns it. Patchable calls first let a
 * Robust patch take over and return early when it does.
 */
class AccountApiFacade :
    BDAccountApi,
    BDAccountAPIV3,
    BDAccountCoreApi,
    BDAccountVcdApi,
    BDAccountExtraApi, AccountApi, BDAccountSpecialApi {

    /**
     * Delegate for every sendV3* override. It is resolved once at construction, so all V3 traffic
     * from this facade shares the object that BDAccountAPIV3Impl.instance() returned then.
     */
    private val apiV3: BDAccountAPIV3 =
        BDAccountAPIV3Impl.instance();
    /**
     * Delegate for the queryCore*, queryCoreLookup and saveEntitiesAndCallback overrides. It is
     * fetched once and reused for the facade's lifetime.
     */
    private val coreApi: BDAccountCoreApi =
        BDAccountCoreApiImpl.instance();
    /**
     * Delegate for every queryExtra* override and the sendExtra* pair. Like the other fields it is
     * read-only, so the route for these calls cannot be changed after construction.
     */
    private val extraApi: BDAccountExtraApi =
        BDAccountExtraApiImpl.instance();
    /**
     * Delegate for the older request entry points: sendRequestById, the session, common, account,
     * token, phone and verify requests, and plain sendRequest.
     */
    private val legacyApi: AccountApi = BDAccountLegacyApiImpl.instance()
    /**
     * Delegate for the querySpecial* overrides, including their Alternate and Fallback variants.
     */
    private val specialApi: BDAccountSpecialApi =
        BDAccountSpecialApiImpl.instance();
    /**
     * Declared as the concrete BDAccountVcdApiImpl rather than an interface, unlike the other five
     * fields. Every sendVcd* override routes here.
     */
    private val vcdApi: BDAccountVcdApiImpl =
        BDAccountVcdApiImpl.instance();

    /**
     * Passes an integer request id and a legacy callback to the legacy delegate. Neither the id
     * nor the nullable callback is checked here, so range and null handling belong to the
     * delegate.
     */
    override fun sendRequestById(requestId: Int, callback: LegacyRequestCallback?) {
        // The array lists the arguments in parameter order so a patch can read them by position.
        // The false flag, this and the string literal go to PatchProxy.proxy with the shared
        // patchRedirect. Any non-null return means a patch handled the call.
        if (PatchProxy.proxy(arrayOf<Any?>(requestId, callback), this, patchRedirect, false, "6c27c777c11ffd74915562bdfb011852") != null) {
            // The early return keeps the delegate from running after a patch has already handled
            // the call. Without it the request would be issued twice.
            return
        }
        legacyApi.sendRequestById(requestId, callback)
    }

    /**
     * This deprecated override has no patch check, so a patch on this facade can never intercept
     * it. Calls go straight to the legacy delegate with the id and SessionCall callback.
     */
    @Deprecated("Deprecated in Java")
    override fun sendSessionRequestForCode(requestId: Int, callback: SessionCall?) {

        legacyApi.sendSessionRequestForCode(requestId, callback)
    }

    /**
     * The Int id, nullable apiName and callback go to the extra delegate once the patch check
     * returns null. A null apiName is forwarded as null, not replaced.
     */
    override fun sendExtraByIdAndCallback(requestId: Int, apiName: String?, callback: ExtraRequestCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(requestId, apiName, callback), this, patchRedirect, false, "56e3c3afd07ce280f9febd61b19d7bbe") != null) {
            return
        }
        extraApi.sendExtraByIdAndCallback(requestId, apiName, callback)
    }

    /**
     * Same id-plus-apiName shape as sendExtraByIdAndCallback, but routed to the V3 delegate and
     * completing through an IdRequestCallback.
     */
    override fun sendV3ByIdAndCallback(requestId: Int, apiName: String?, callback: IdRequestCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(requestId, apiName, callback), this, patchRedirect, false, "391c9328f040dfdf91437de0d4f2e9d9") != null) {
            return
        }
        apiV3.sendV3ByIdAndCallback(requestId, apiName, callback)
    }

    /**
     * Carries nine values: request id, url, method, timeout, the isSync Int, securityKey,
     * threadStrategy, profileKey and the callback. All nine sit in the proxy array in that order,
     * and the same nine are forwarded unchanged.
     */
    override fun sendV3FullRequest(requestId: Int, url: String?, method: String?, timeoutMillis: Int, isSync: Int, securityKey: String?, threadStrategy: String?, profileKey: String?, callback: RequestCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(requestId, url, method, timeoutMillis, isSync, securityKey, threadStrategy, profileKey, callback), this, patchRedirect, false, "da3b2c0df410503dbc9438468db67c17") != null) {
            return
        }
        apiV3.sendV3FullRequest(requestId, url, method, timeoutMillis, isSync, securityKey, threadStrategy, profileKey, callback)
    }

    /**
     * Adds a String-to-String params map to the id-and-apiName call. The map reference is passed
     * as is, so changes the caller makes to it after this call may still be seen downstream.
     */
    override fun sendExtraWithParams(requestId: Int, apiName: String?, params: Map<String, String>?, callback: ExtraRequestCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(requestId, apiName, params, callback), this, patchRedirect, false, "89d8e238e73eafd6fc571cc6e59bc126") != null) {
            return
        }
        extraApi.sendExtraWithParams(requestId, apiName, params, callback)
    }

    /**
     * The Long queryTime is boxed into the proxy array, and the untyped Map<Any, Any> of Vcd
     * params is forwarded unchanged to the Vcd delegate.
     */
    override fun sendVcdByTime(queryTime: Long, vcdParams: Map<Any, Any>?, listener: TimedVcdCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(queryTime, vcdParams, listener), this, patchRedirect, false, "2f37d524e9cd33e345018e7bc0cc359f") != null) {
            return
        }
        vcdApi.sendVcdByTime(queryTime, vcdParams, listener)
    }

    /**
     * Takes only a callback typed for SummaryResponse. With a single argument, the proxy array has
     * one element, which may be null.
     */
    override fun queryExtra(callback: ApiCallback<SummaryResponse>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(callback), this, patchRedirect, false, "40800d6b56984d8d69027460b0f2ea35") != null) {
            return
        }
        extraApi.queryExtra(callback)
    }

    /**
     * Core query with only an EntityListCallback. saveEntitiesAndCallback further down reports
     * through the same callback type.
     */
    override fun queryCore(callback: EntityListCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(callback), this, patchRedirect, false, "c9b184cfaae2d554afbf72cce6958f95") != null) {
            return
        }
        coreApi.queryCore(callback)
    }

    /**
     * Special state query with no input beyond the callback. The StateCallback receives whatever
     * the special delegate produces.
     */
    override fun querySpecialState(callback: StateCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(callback), this, patchRedirect, false, "88317cce5000ebc8788d76aca3fbe45c") != null) {
            return
        }
        specialApi.querySpecialState(callback)
    }

    /**
     * Special info query. Like querySpecialState, it sends nothing but the callback and relies on
     * the delegate for every request detail.
     */
    override fun querySpecialInfo(callback: InfoCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(callback), this, patchRedirect, false, "44b4384467af7e05dd6626768165637e") != null) {
            return
        }
        specialApi.querySpecialInfo(callback)
    }

    /**
     * Callback-only V3 config request. The V3 delegate decides what is fetched, and the facade
     * only adds the patch check.
     */
    override fun sendV3Config(callback: ConfigCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(callback), this, patchRedirect, false, "0ef289b70664029de74e6646a46c26aa") != null) {
            return
        }
        apiV3.sendV3Config(callback)
    }

    /**
     * Callback-only overload of sendV3Status. The seven-argument overload at the end of the file
     * shares the name but has its own patch string.
     */
    override fun sendV3Status(callback: StatusCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(callback), this, patchRedirect, false, "5aa90203c0ba4c3d0fdb5ded42a6341d") != null) {
            return
        }
        apiV3.sendV3Status(callback)
    }

    /**
     * Callback-only V3 settings request, passed to the V3 delegate after the patch check returns
     * null.
     */
    override fun sendV3Settings(callback: SettingsCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(callback), this, patchRedirect, false, "a2ca4343ee6b7158e378235e1c3c05ff") != null) {
            return
        }
        apiV3.sendV3Settings(callback)
    }

    /**
     * Callback-only Vcd call. Its siblings sendVcdState, sendVcdEvent, sendVcdQuery and
     * sendVcdParams all reach the same vcdApi instance.
     */
    override fun sendVcd(callback: VcdCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(callback), this, patchRedirect, false, "42e601652df4cca7a9d01aa59a8b85ac") != null) {
            return
        }
        vcdApi.sendVcd(callback)
    }

    /**
     * Asks the Vcd delegate for state through a VcdStateCallback. The facade keeps no Vcd state of
     * its own between calls.
     */
    override fun sendVcdState(callback: VcdStateCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(callback), this, patchRedirect, false, "962a8ba496009b791e0a5e66ff0fbfcd") != null) {
            return
        }
        vcdApi.sendVcdState(callback)
    }

    /**
     * Legacy common request driven entirely by the CommonRequestCallback. No URL or parameters are
     * supplied at this layer.
     */
    override fun sendCommonRequest(callback: CommonRequestCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(callback), this, patchRedirect, false, "edb8b81b3b368c4abfd44a8fe78a2563") != null) {
            return
        }
        legacyApi.sendCommonRequest(callback)
    }

    /**
     * Legacy account request whose only argument is an AccountCall. Any request data has to come
     * from that object or from the delegate.
     */
    override fun sendAccountRequest(callback: AccountCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(callback), this, patchRedirect, false, "9cd5def857ea80a129533e86ee646fd4") != null) {
            return
        }
        legacyApi.sendAccountRequest(callback)
    }

    /**
     * Callback-only overload of sendV3Progress. It differs from the seven-argument overload
     * further down both in the patch string and in the arguments it carries.
     */
    override fun sendV3Progress(callback: ProgressCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(callback), this, patchRedirect, false, "9d7781b3e6f3fdded6251dea715406e5") != null) {
            return
        }
        apiV3.sendV3Progress(callback)
    }

    /**
     * Non-deprecated session request. Unlike sendSessionRequestForCode it takes no request id and
     * does go through the patch check.
     */
    override fun sendSessionRequest(callback: SessionCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(callback), this, patchRedirect, false, "d21fcdbaad6b453edc23c9f121318c16") != null) {
            return
        }
        legacyApi.sendSessionRequest(callback)
    }

    /**
     * All four parameters are nullable, including the boxed Long eventTime and Boolean timeOfLong.
     * Because these are nullable objects, they enter the proxy array as is with no byte
     * conversion.
     */
    override fun sendVcdEvent(
        eventTime: Long?,
        timeOfLong: Boolean?,
        tag: String?,
        callback: VcdEventCallback?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(eventTime, timeOfLong, tag, callback), this, patchRedirect, false, "95b288e017e38ecc11aa2c2541609111") != null) {
            return
        }
        vcdApi.sendVcdEvent(eventTime, timeOfLong, tag, callback)
    }

    /**
     * V3 request with url, an Int paramType, a millisecond timeout and an isSync Int. It differs
     * from the overload below only by the extra isSync value.
     */
    override fun sendV3Request(url: String?, paramType: Int, timeoutMs: Int, isSync: Int, callback: RequestCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, paramType, timeoutMs, isSync, callback), this, patchRedirect, false, "d017ce98b5754df06d5a12da70b1d596") != null) {
            return
        }
        apiV3.sendV3Request(url, paramType, timeoutMs, isSync, callback)
    }

    /**
     * Four-argument V3 request without isSync. Any default for that value is chosen in the
     * delegate, not here.
     */
    override fun sendV3Request(url: String?, paramType: Int, timeoutMs: Int, callback: RequestCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, paramType, timeoutMs, callback), this, patchRedirect, false, "b71486d2ab8705a13bb8bf8c19cd6825") != null) {
            return
        }
        apiV3.sendV3Request(url, paramType, timeoutMs, callback)
    }

    /**
     * Overload taking a String paramType plus Int requestType, timeout, method and retry and an
     * authority string. The Int method sets it apart from the Int-keyed overloads above.
     */
    override fun sendV3Request(
        paramType: String?,
        requestType: Int,
        timeout: Int,
        authority: String?,
        method: Int,
        retry: Int,
        callback: RequestCall?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(paramType, requestType, timeout, authority, method, retry, callback), this, patchRedirect, false, "31b236d09a5050c58f4566fa37d25eb0") != null) {
            return
        }
        apiV3.sendV3Request(paramType, requestType, timeout, authority, method, retry, callback)
    }

    /**
     * Nine-argument V3 request: path, Int flags for isPost, addCommonParams, decryptType and sign,
     * plus string encryptType, contentType and responseType.
     */
    override fun sendV3Request(
        path: String?,
        isPost: Int,
        addCommonParams: Int,
        encryptType: String?,
        decryptType: Int,
        sign: Int,
        contentType: String?,
        responseType: String?,
        callback: RequestCall?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(path, isPost, addCommonParams, encryptType, decryptType, sign, contentType, responseType, callback), this, patchRedirect, false, "01acd9de37776e8affacf334946bb969") != null) {
            return
        }
        apiV3.sendV3Request(path, isPost, addCommonParams, encryptType, decryptType, sign, contentType, responseType, callback)
    }

    /**
     * Same as the nine-argument overload with a Map<Any, Any> params inserted before the callback.
     * That gives ten proxy array slots, with params at index 8.
     */
    override fun sendV3Request(
        path: String?,
        isPost: Int,
        addCommonParams: Int,
        encryptType: String?,
        decryptType: Int,
        sign: Int,
        contentType: String?,
        responseType: String?,
        params: Map<Any, Any>?,
        callback: RequestCall?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(path, isPost, addCommonParams, encryptType, decryptType, sign, contentType, responseType, params, callback), this, patchRedirect, false, "a79621aa4c66e42d775f0186675481c4") != null) {
            return
        }
        apiV3.sendV3Request(path, isPost, addCommonParams, encryptType, decryptType, sign, contentType, responseType, params, callback)
    }

    /**
     * Shortest String-keyed V3 request: a type string, a millisecond timeout and the callback.
     */
    override fun sendV3Request(type: String?, timeoutMillis: Int, callback: RequestCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(type, timeoutMillis, callback), this, patchRedirect, false, "444d41265e6fb2e5273d5d4bfd6c4bb1") != null) {
            return
        }
        apiV3.sendV3Request(type, timeoutMillis, callback)
    }

    /**
     * Typed special query carrying url, an Int networkType, a contentType and a String map. The
     * two-argument querySpecialTyped overload further down sends only url and callback.
     */
    override fun querySpecialTyped(
        url: String?,
        networkType: Int,
        contentType: String?,
        params: Map<String, String>?,
        callback: TypedCallback?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, networkType, contentType, params, callback), this, patchRedirect, false, "438c54a6f37598c4f095067926f1b922") != null) {
            return
        }
        specialApi.querySpecialTyped(url, networkType, contentType, params, callback)
    }

    /**
     * V3 result request with a timeout and an untyped params map. Other sendV3Result overloads
     * vary only in their middle arguments.
     */
    override fun sendV3Result(
        url: String?,
        timeoutMs: Int,
        params: Map<Any, Any>?,
        callback: ResultCallback?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, timeoutMs, params, callback), this, patchRedirect, false, "0f5f4eb8c2f96f25f40beb19df43e121") != null) {
            return
        }
        apiV3.sendV3Result(url, timeoutMs, params, callback)
    }

    /**
     * V3 request with url, an Int type and a String-to-String params map. Its shape resembles
     * sendV3FlagRequest but has no Boolean.
     */
    override fun sendV3Request(url: String?, type: Int, params: Map<String, String>?, callback: RequestCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, type, params, callback), this, patchRedirect, false, "919fe29f7dd6ac6703f697a4fd443fa1") != null) {
            return
        }
        apiV3.sendV3Request(url, type, params, callback)
    }

    /**
     * retryStrategy enters the proxy array as the Byte 1 for true or 0 for false, so a patch sees
     * a Byte, not a Boolean. The delegate still gets the original Boolean. For example, true
     * becomes 1.toByte() at index 2.
     */
    override fun sendV3FlagRequest(url: String?, type: Int, retryStrategy: Boolean, headerFlag: Int, path: String?, callback: FlagRequestCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, type, (if (retryStrategy) 1 else 0).toByte(), headerFlag, path, callback), this, patchRedirect, false, "00dec8eca33eae6585633620cfa2ecb2") != null) {
            return
        }
        apiV3.sendV3FlagRequest(url, type, retryStrategy, headerFlag, path, callback)
    }

    /**
     * deleteEffectEnd is converted to a Byte (1 or 0) at array index 2 only for the patch check.
     * The timestamp and params that follow keep their positions and pass through unchanged.
     */
    override fun sendV3FlagRequest(
        url: String?,
        type: Int,
        deleteEffectEnd: Boolean,
        headerFlag: Int,
        timestamp: String?,
        params: Map<String, String>?,
        callback: FlagRequestCall?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, type, (if (deleteEffectEnd) 1 else 0).toByte(), headerFlag, timestamp, params, callback), this, patchRedirect, false, "bf3213b035f479f9cc6af38cec72124d") != null) {
            return
        }
        apiV3.sendV3FlagRequest(url, type, deleteEffectEnd, headerFlag, timestamp, params, callback)
    }

    /**
     * headerFlag becomes Byte 0 or 1 in the proxy array. A patch reading index 2 must therefore
     * expect a Byte, whatever the Kotlin parameter type.
     */
    override fun sendV3FlagRequest(url: String?, type: Int, headerFlag: Boolean, callback: FlagRequestCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, type, (if (headerFlag) 1 else 0).toByte(), callback), this, patchRedirect, false, "f56860035bbe43b1b5d79b0faeef39db") != null) {
            return
        }
        apiV3.sendV3FlagRequest(url, type, headerFlag, callback)
    }

    /**
     * Same Boolean-to-Byte step as the four-argument flag request. The params map moves the
     * callback to index 4.
     */
    override fun sendV3FlagRequest(
        url: String?,
        type: Int,
        headerFlag: Boolean,
        params: Map<String, String>?,
        callback: FlagRequestCall?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, type, (if (headerFlag) 1 else 0).toByte(), params, callback), this, patchRedirect, false, "e83001170d818e848ef63fce425c7687") != null) {
            return
        }
        apiV3.sendV3FlagRequest(url, type, headerFlag, params, callback)
    }

    /**
     * V3 call whose callback is generic over PairResponse. It has the same url-plus-callback shape
     * as many of the overloads that follow.
     */
    override fun sendV3PairResponse(url: String?, callback: ApiCallback<PairResponse>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, callback), this, patchRedirect, false, "614a23232ea2c2f46c34361d49c1fa51") != null) {
            return
        }
        apiV3.sendV3PairResponse(url, callback)
    }

    /**
     * Special search taking only a url. Null urls are not rejected at this layer.
     */
    override fun querySpecialSearch(url: String?, callback: SearchCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, callback), this, patchRedirect, false, "279fe21b623101e00cfd9416273cfb5b") != null) {
            return
        }
        specialApi.querySpecialSearch(url, callback)
    }

    /**
     * Two-argument sendV3Result. The delegate receives just the url and the ResultCallback.
     */
    override fun sendV3Result(url: String?, callback: ResultCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, callback), this, patchRedirect, false, "8680e0748ef8774bc6d8ab142452a7d0") != null) {
            return
        }
        apiV3.sendV3Result(url, callback)
    }

    /**
     * Url-only special filter. The overload further down adds a String params map.
     */
    override fun querySpecialFilter(url: String?, callback: FilterCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, callback), this, patchRedirect, false, "020507571b09f254caaa2717814d12fa") != null) {
            return
        }
        specialApi.querySpecialFilter(url, callback)
    }

    /**
     * Url-only extra scan. The Map overload and queryExtraScanAlternate also route to extraApi.
     */
    override fun queryExtraScan(url: String?, callback: ScanCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, callback), this, patchRedirect, false, "97331e37e0db7136f56924eba3c1c948") != null) {
            return
        }
        extraApi.queryExtraScan(url, callback)
    }

    /**
     * Plain legacy request by url through a RequestCallback, which is a different type from the
     * RequestCall used by the sendV3Request overloads.
     */
    override fun sendRequest(url: String?, callback: RequestCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, callback), this, patchRedirect, false, "fbeeff2294fc3910756daa6171765e01") != null) {
            return
        }
        legacyApi.sendRequest(url, callback)
    }

    /**
     * Extra lookup by url. It is separate from queryCoreLookup, which takes a value string and
     * goes to the core delegate instead.
     */
    override fun queryExtraLookup(url: String?, callback: ExtraLookupCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, callback), this, patchRedirect, false, "dba65f36bc19e20f0cbeb759b8baf536") != null) {
            return
        }
        extraApi.queryExtraLookup(url, callback)
    }

    /**
     * Url-only V3 check reporting through a CheckCallback. The three-string sendV3Check overload
     * uses a CheckCall type instead.
     */
    override fun sendV3Check(url: String?, callback: CheckCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, callback), this, patchRedirect, false, "2b0c6414ce9207bfd6401811189a1b32") != null) {
            return
        }
        apiV3.sendV3Check(url, callback)
    }

    /**
     * Url-only V3 detail. The overload further down adds a params map.
     */
    override fun sendV3Detail(url: String?, callback: DetailCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, callback), this, patchRedirect, false, "c8d28bf43c6332d4f3a317f3404f0502") != null) {
            return
        }
        apiV3.sendV3Detail(url, callback)
    }

    /**
     * Legacy token request by url. It differs from sendV3Token, which carries more arguments and
     * goes to the V3 delegate.
     */
    override fun sendTokenRequest(url: String?, callback: TokenRequestCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, callback), this, patchRedirect, false, "da0414241901b85676a81a50a05716a5") != null) {
            return
        }
        legacyApi.sendTokenRequest(url, callback)
    }

    /**
     * Url-only V3 update with an UpdateCallback. The longer sendV3Update overloads complete
     * through UpdateCall.
     */
    override fun sendV3Update(url: String?, callback: UpdateCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, callback), this, patchRedirect, false, "c9ff2d8b78ce345bd08b52b84f638f34") != null) {
            return
        }
        apiV3.sendV3Update(url, callback)
    }

    /**
     * Core lookup keyed by a single nullable value string, which is forwarded without trimming or
     * validation.
     */
    override fun queryCoreLookup(value: String?, callback: LookupCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(value, callback), this, patchRedirect, false, "d3251e4d355c08cf2f55bf8622920957") != null) {
            return
        }
        coreApi.queryCoreLookup(value, callback)
    }

    /**
     * Minimal typed special query with only url and callback.
     */
    override fun querySpecialTyped(url: String?, callback: TypedCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, callback), this, patchRedirect, false, "727ed14ace0ea39fb182a60f886969aa") != null) {
            return
        }
        specialApi.querySpecialTyped(url, callback)
    }

    /**
     * Url-only sendV3Request, the smallest of the many overloads with this name.
     */
    override fun sendV3Request(url: String?, callback: RequestCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, callback), this, patchRedirect, false, "79a0142e1b85c6505e92eb180be94a7d") != null) {
            return
        }
        apiV3.sendV3Request(url, callback)
    }

    /**
     * Deprecated and unguarded: the url and IdRequestCall reach the V3 delegate without any patch
     * check.
     */
    @Deprecated("Deprecated in Java")
    override fun sendV3IdRequest(url: String?, callback: IdRequestCall?) {

        apiV3.sendV3IdRequest(url, callback)
    }

    /**
     * Deprecated six-argument overload with path, limitNum, contentType and monitorNum. No patch
     * check runs before delegation.
     */
    @Deprecated("Deprecated in Java")
    override fun sendV3Request(url: String?, path: String?, limitNum: Int, contentType: Int, monitorNum: Int, callback: RequestCall?) {

        apiV3.sendV3Request(url, path, limitNum, contentType, monitorNum, callback)
    }

    /**
     * Deprecated overload with no monitorNum. Like the other deprecated entries it goes straight
     * to apiV3.
     */
    @Deprecated("Deprecated in Java")
    override fun sendV3Request(url: String?, path: String?, limitNum: Int, contentType: Int, callback: RequestCall?) {

        apiV3.sendV3Request(url, path, limitNum, contentType, callback)
    }

    /**
     * Deprecated overload that adds ticket, monitorNum and gateType. It is unguarded, so a patch
     * on this facade cannot replace it.
     */
    @Deprecated("Deprecated in Java")
    override fun sendV3Request(url: String?, path: String?, limitNum: Int, contentType: Int, ticket: String?, monitorNum: Int, gateType: Int, callback: RequestCall?) {

        apiV3.sendV3Request(url, path, limitNum, contentType, ticket, monitorNum, gateType, callback)
    }

    /**
     * Deprecated overload extending the previous one with eventName and platform. It is forwarded
     * directly.
     */
    @Deprecated("Deprecated in Java")
    override fun sendV3Request(url: String?, path: String?, limitNum: Int, contentType: Int, ticket: String?, monitorNum: Int, gateType: Int, eventName: String?, platform: String?, callback: RequestCall?) {

        apiV3.sendV3Request(url, path, limitNum, contentType, ticket, monitorNum, gateType, eventName, platform, callback)
    }

    /**
     * Longest deprecated overload, adding a Map<Any, Any> params before the callback. It is
     * forwarded directly with no patch check.
     */
    @Deprecated("Deprecated in Java")
    override fun sendV3Request(url: String?, path: String?, limitNum: Int, contentType: Int, ticket: String?, monitorNum: Int, gateType: Int, eventName: String?, platform: String?, params: Map<Any, Any>?, callback: RequestCall?) {

        apiV3.sendV3Request(url, path, limitNum, contentType, ticket, monitorNum, gateType, eventName, platform, params, callback)
    }

    /**
     * Extra count query whose callback is a ResponseCallback typed for CountResponse. The six
     * arguments are forwarded in order.
     */
    override fun queryExtraCountResponse(url: String?, path: String?, limitNum: Int, contentType: Int, params: Map<String, String>?, callback: ResponseCallback<CountResponse>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, path, limitNum, contentType, params, callback), this, patchRedirect, false, "96357c5b13271ae600818eff7b1a2f7a") != null) {
            return
        }
        extraApi.queryExtraCountResponse(url, path, limitNum, contentType, params, callback)
    }

    /**
     * Non-deprecated overload with an Int contentType and a String params map. It shares its
     * prefix with the deprecated ones above but is patchable.
     */
    override fun sendV3Request(url: String?, path: String?, limitNum: Int, contentType: Int, params: Map<String, String>?, callback: RequestCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, path, limitNum, contentType, params, callback), this, patchRedirect, false, "e765c0e2e6d013434bace16675aed651") != null) {
            return
        }
        apiV3.sendV3Request(url, path, limitNum, contentType, params, callback)
    }

    /**
     * V3 count using url, path and an Int limitNum. The overload below adds an untyped params map.
     */
    override fun sendV3Count(url: String?, path: String?, limitNum: Int, callback: CountCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, path, limitNum, callback), this, patchRedirect, false, "b7f50edcefb4ad6cb904c32157f986d2") != null) {
            return
        }
        apiV3.sendV3Count(url, path, limitNum, callback)
    }

    /**
     * Deprecated url, path and limitNum overload with no patch check.
     */
    @Deprecated("Deprecated in Java")
    override fun sendV3Request(url: String?, path: String?, limitNum: Int, callback: RequestCall?) {

        apiV3.sendV3Request(url, path, limitNum, callback)
    }

    /**
     * Special submit carrying both a raw jsonString and a body map. Both are passed on, and the
     * facade does not reconcile them.
     */
    override fun querySpecialSubmit(
        url: String?,
        path: String?,
        limitNum: Int,
        jsonString: String?,
        body: Map<String, String>?,
        callback: SubmitCallback?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, path, limitNum, jsonString, body, callback), this, patchRedirect, false, "b30378adaa54ef01a20cae5e0a2145ee") != null) {
            return
        }
        specialApi.querySpecialSubmit(url, path, limitNum, jsonString, body, callback)
    }

    /**
     * Count overload with a Map<Any, Any> params. Its patch string differs from the three-value
     * count overload.
     */
    override fun sendV3Count(url: String?, path: String?, limitNum: Int, params: Map<Any, Any>?, callback: CountCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, path, limitNum, params, callback), this, patchRedirect, false, "f07727d84c2bf33042f19552ae2df95c") != null) {
            return
        }
        apiV3.sendV3Count(url, path, limitNum, params, callback)
    }

    /**
     * V3 params call with an Int limitNum and an untyped params map. The same name also has two
     * shorter overloads taking strings.
     */
    override fun sendV3Params(url: String?, path: String?, limitNum: Int, params: Map<Any, Any>?, callback: ParamsCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, path, limitNum, params, callback), this, patchRedirect, false, "77d2ea3c7a4bb71203cd05ee771e15b1") != null) {
            return
        }
        apiV3.sendV3Params(url, path, limitNum, params, callback)
    }

    /**
     * String-map sibling of the non-deprecated sendV3Request with contentType. Here the limitNum
     * is followed directly by the params map.
     */
    override fun sendV3Request(url: String?, path: String?, limitNum: Int, params: Map<String, String>?, callback: RequestCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, path, limitNum, params, callback), this, patchRedirect, false, "abf812a7f3415a62467f2b6e38356732") != null) {
            return
        }
        apiV3.sendV3Request(url, path, limitNum, params, callback)
    }

    /**
     * Extra count that adds a secretKey after the params map. The key is forwarded as given and is
     * not inspected here.
     */
    override fun queryExtraCount(
        url: String?,
        path: String?,
        limitNum: Int,
        params: Map<Any, Any>?,
        secretKey: String?,
        callback: CountCallback?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, path, limitNum, params, secretKey, callback), this, patchRedirect, false, "07ac9c28801dd6fb7337b2057a2cd833") != null) {
            return
        }
        extraApi.queryExtraCount(url, path, limitNum, params, secretKey, callback)
    }

    /**
     * Same argument list as queryExtraCount but completing through a TallyCall.
     * queryExtraTallyAlternate further down has the same shape again.
     */
    override fun queryExtraTally(
        url: String?,
        path: String?,
        limitNum: Int,
        params: Map<Any, Any>?,
        secretKey: String?,
        callback: TallyCall?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, path, limitNum, params, secretKey, callback), this, patchRedirect, false, "59e5e82553ffc325da7648a35d032954") != null) {
            return
        }
        extraApi.queryExtraTally(url, path, limitNum, params, secretKey, callback)
    }

    /**
     * Special match keyed by url and devId. Both are nullable and forwarded without checks.
     */
    override fun querySpecialMatch(url: String?, devId: String?, callback: MatchCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, devId, callback), this, patchRedirect, false, "5276f144c9d53105fb75cb25611a869c") != null) {
            return
        }
        specialApi.querySpecialMatch(url, devId, callback)
    }

    /**
     * Url-and-devId overload of sendV3Result. Overload choice at the call site depends on the
     * argument types and the ResultCallback.
     */
    override fun sendV3Result(url: String?, devId: String?, callback: ResultCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, devId, callback), this, patchRedirect, false, "2befdd568e6a79af624396b330e19c1d") != null) {
            return
        }
        apiV3.sendV3Result(url, devId, callback)
    }

    /**
     * V3 confirm keyed by url and devId, with the usual patch-first order.
     */
    override fun sendV3Confirm(url: String?, devId: String?, callback: ConfirmCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, devId, callback), this, patchRedirect, false, "4ce8a390af6f2266374b81a957db38b9") != null) {
            return
        }
        apiV3.sendV3Confirm(url, devId, callback)
    }

    /**
     * Special link keyed by url and devId.
     */
    override fun querySpecialLink(url: String?, devId: String?, callback: LinkCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, devId, callback), this, patchRedirect, false, "d2afa8ba6a83f477dd75e2474e700b32") != null) {
            return
        }
        specialApi.querySpecialLink(url, devId, callback)
    }

    /**
     * V3 fetch by url and devId. The overload further down takes an api string and a params map
     * instead.
     */
    override fun sendV3Fetch(url: String?, devId: String?, callback: FetchCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, devId, callback), this, patchRedirect, false, "dfcbe30a9af63cb382c6dbd4cc5001ed") != null) {
            return
        }
        apiV3.sendV3Fetch(url, devId, callback)
    }

    /**
     * V3 load by url and devId. It follows the same pattern as sendV3Fetch.
     */
    override fun sendV3Load(url: String?, devId: String?, callback: LoadCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, devId, callback), this, patchRedirect, false, "665b2f1f9cb97a41b99e81d6f321f531") != null) {
            return
        }
        apiV3.sendV3Load(url, devId, callback)
    }

    /**
     * Url-and-devId V3 validate through a ValidateCallback. The other sendV3Validate overloads use
     * ValidateCall.
     */
    override fun sendV3Validate(url: String?, devId: String?, callback: ValidateCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, devId, callback), this, patchRedirect, false, "b7ab6aa4a12b87a5cfd4dcf7ec0906f6") != null) {
            return
        }
        apiV3.sendV3Validate(url, devId, callback)
    }

    /**
     * Extra pair lookup keyed by url and devId through a PairCallback.
     */
    override fun queryExtraPair(url: String?, devId: String?, callback: PairCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, devId, callback), this, patchRedirect, false, "b1723e3fffccb0599a6c01fd748bc7d4") != null) {
            return
        }
        extraApi.queryExtraPair(url, devId, callback)
    }

    /**
     * Special resolve keyed by url and devId. sendV3Resolve further down uses the V3 delegate and
     * takes a third string.
     */
    override fun querySpecialResolve(url: String?, devId: String?, callback: ResolveCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, devId, callback), this, patchRedirect, false, "6dd13bf066fd3b5bd0bc03ed98cb2799") != null) {
            return
        }
        specialApi.querySpecialResolve(url, devId, callback)
    }

    /**
     * Two-string special submit. It differs from the six-argument querySpecialSubmit above, which
     * also takes jsonString and a body map.
     */
    override fun querySpecialSubmit(url: String?, devId: String?, callback: SubmitCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, devId, callback), this, patchRedirect, false, "eb3a5cd44d33ee36b30cf2fcacc5afde") != null) {
            return
        }
        specialApi.querySpecialSubmit(url, devId, callback)
    }

    /**
     * Special review keyed by url and devId.
     */
    override fun querySpecialReview(url: String?, devId: String?, callback: ReviewCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, devId, callback), this, patchRedirect, false, "ffe7633e962ef6327f92fb7ce9c80e7a") != null) {
            return
        }
        specialApi.querySpecialReview(url, devId, callback)
    }

    /**
     * Two-string V3 params call with no limitNum or map.
     */
    override fun sendV3Params(url: String?, devId: String?, callback: ParamsCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, devId, callback), this, patchRedirect, false, "bec8da171e93f83241ea1c67f12797f2") != null) {
            return
        }
        apiV3.sendV3Params(url, devId, callback)
    }

    /**
     * V3 query keyed by url and devId through a QueryCall.
     */
    override fun sendV3Query(url: String?, devId: String?, callback: QueryCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, devId, callback), this, patchRedirect, false, "9c2926105f09684b5eb32da3881a41c7") != null) {
            return
        }
        apiV3.sendV3Query(url, devId, callback)
    }

    /**
     * Extra find keyed by url and devId. The overload further down takes a key and a map instead.
     */
    override fun queryExtraFind(url: String?, devId: String?, callback: FindCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, devId, callback), this, patchRedirect, false, "bc217322d7aade4e86cc13d18ef88552") != null) {
            return
        }
        extraApi.queryExtraFind(url, devId, callback)
    }

    /**
     * sendV3Result taking a name and a nullable boxed Int age. A null age reaches the delegate as
     * null, not 0.
     */
    override fun sendV3Result(url: String?, name: String?, age: Int?, callback: ResultCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, name, age, callback), this, patchRedirect, false, "8e33d7fc54df7963ebd737f3fcd99b54") != null) {
            return
        }
        apiV3.sendV3Result(url, name, age, callback)
    }

    /**
     * V3 number request with name, prefixName, a nullable age and deviceName. The next overload
     * only appends a params map.
     */
    override fun sendV3Number(name: String?, prefixName: String?, age: Int?, deviceName: String?, callback: NumberCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(name, prefixName, age, deviceName, callback), this, patchRedirect, false, "2f067950b16777a14b6bdb6ded8b3b4e") != null) {
            return
        }
        apiV3.sendV3Number(name, prefixName, age, deviceName, callback)
    }

    /**
     * Same as the previous sendV3Number plus a String params map just before the callback.
     */
    override fun sendV3Number(name: String?, prefixName: String?, age: Int?, deviceName: String?, params: Map<String, String>?, callback: NumberCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(name, prefixName, age, deviceName, params, callback), this, patchRedirect, false, "b7a66be8181e7de7e56bc37c0f597f56") != null) {
            return
        }
        apiV3.sendV3Number(name, prefixName, age, deviceName, params, callback)
    }

    /**
     * Extra request with countryCode, selection, Int requestType and activeStatus, a ticket and
     * params. All eight arguments are forwarded in order.
     */
    override fun queryExtraRequest(
        url: String?,
        countryCode: String?,
        selection: String?,
        requestType: Int,
        activeStatus: Int,
        ticket: String?,
        params: Map<String, String>?,
        callback: ExtraRequestCall?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, countryCode, selection, requestType, activeStatus, ticket, params, callback), this, patchRedirect, false, "7b53e77133a29620693215762e28efe0") != null) {
            return
        }
        extraApi.queryExtraRequest(url, countryCode, selection, requestType, activeStatus, ticket, params, callback)
    }

    /**
     * V3 commit taking deviceId, region, a gdExtJson string and an Int limitNum. The JSON text is
     * passed through unparsed.
     */
    override fun sendV3Commit(deviceId: String?, region: String?, gdExtJson: String?, limitNum: Int, callback: CommitCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(deviceId, region, gdExtJson, limitNum, callback), this, patchRedirect, false, "c4231dcc3a68c53fbc87c8f8ed0f11ae") != null) {
            return
        }
        apiV3.sendV3Commit(deviceId, region, gdExtJson, limitNum, callback)
    }

    /**
     * V3 entry with deviceToken, defUrl, mediaType and an Int themeMode. The other sendV3Entry
     * overload takes path and JSON data instead.
     */
    override fun sendV3Entry(deviceToken: String?, defUrl: String?, mediaType: String?, themeMode: Int, callback: EntryCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(deviceToken, defUrl, mediaType, themeMode, callback), this, patchRedirect, false, "73229a73fc18143d430571b5b881fb90") != null) {
            return
        }
        apiV3.sendV3Entry(deviceToken, defUrl, mediaType, themeMode, callback)
    }

    /**
     * Deprecated variant whose limitNum is a String rather than an Int. It is unguarded and
     * forwarded straight to the V3 delegate.
     */
    @Deprecated("Deprecated in Java")
    override fun sendV3Request(url: String?, path: String?, limitNum: String?, contentType: Int, callback: RequestCall?) {

        apiV3.sendV3Request(url, path, limitNum, contentType, callback)
    }

    /**
     * Deprecated triple call with string limitNum and goodNum. It has no patch check before
     * delegation.
     */
    @Deprecated("Deprecated in Java")
    override fun sendV3Triple(path: String?, limitNum: String?, goodNum: String?, contentType: Int, callback: TripleCall?) {

        apiV3.sendV3Triple(path, limitNum, goodNum, contentType, callback)
    }

    /**
     * Patchable commit with a String limitNum and an eventName. The overload below adds a key and
     * a params map.
     */
    override fun sendV3Commit(url: String?, path: String?, limitNum: String?, contentType: Int, eventName: String?, callback: CommitCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, path, limitNum, contentType, eventName, callback), this, patchRedirect, false, "fc414a0e7dc95345d44680607d4a7e3f") != null) {
            return
        }
        apiV3.sendV3Commit(url, path, limitNum, contentType, eventName, callback)
    }

    /**
     * Extends the previous sendV3Commit with key and params. All eight values, including the
     * callback, form the proxy array in order.
     */
    override fun sendV3Commit(
        url: String?,
        path: String?,
        limitNum: String?,
        contentType: Int,
        eventName: String?,
        key: String?,
        params: Map<String, String>?,
        callback: CommitCall?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, path, limitNum, contentType, eventName, key, params, callback), this, patchRedirect, false, "acaabdae8c9614242024cde79972467f") != null) {
            return
        }
        apiV3.sendV3Commit(url, path, limitNum, contentType, eventName, key, params, callback)
    }

    /**
     * Entry call with path, String limitNum, jsonString, Int contentType, key and params. Both
     * JSON text and the map are forwarded as received.
     */
    override fun sendV3Entry(path: String?, limitNum: String?, jsonString: String?, contentType: Int, key: String?, params: Map<String, String>?, callback: EntryCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(path, limitNum, jsonString, contentType, key, params, callback), this, patchRedirect, false, "f2a2574fbbda663fd2e0a749db18b857") != null) {
            return
        }
        apiV3.sendV3Entry(path, limitNum, jsonString, contentType, key, params, callback)
    }

    /**
     * Extra request overload with a String limitNum, eventName, an untyped params map and a
     * secretKey. It is resolved separately from the countryCode overload above.
     */
    override fun queryExtraRequest(url: String?, path: String?, limitNum: String?, contentType: Int, eventName: String?, params: Map<Any, Any>?, secretKey: String?, callback: ExtraRequestCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, path, limitNum, contentType, eventName, params, secretKey, callback), this, patchRedirect, false, "c9b61659476fb54e18fafaa8dcf6d9ae") != null) {
            return
        }
        extraApi.queryExtraRequest(url, path, limitNum, contentType, eventName, params, secretKey, callback)
    }

    /**
     * V3 content call with path, entityType, fileName and an Int fileLength. No size check happens
     * here, so zero or negative lengths are forwarded.
     */
    override fun sendV3Content(path: String?, entityType: String?, fileName: String?, fileLength: Int, params: Map<String, String>?, callback: ContentCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(path, entityType, fileName, fileLength, params, callback), this, patchRedirect, false, "d5c49100f3e422478b498adf0334c5da") != null) {
            return
        }
        apiV3.sendV3Content(path, entityType, fileName, fileLength, params, callback)
    }

    /**
     * Special triple request using url, devId and an important string.
     */
    override fun querySpecialTripleRequest(url: String?, devId: String?, important: String?, callback: TripleRequestCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, devId, important, callback), this, patchRedirect, false, "29c6bfeb24808032c2445a0b7f634721") != null) {
            return
        }
        specialApi.querySpecialTripleRequest(url, devId, important, callback)
    }

    /**
     * Triple query counterpart of querySpecialTripleRequest with the same three strings and a
     * TripleQueryCallback.
     */
    override fun querySpecialTripleQuery(url: String?, devId: String?, important: String?, callback: TripleQueryCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, devId, important, callback), this, patchRedirect, false, "18dc039713423fb8e2855de6aa651d57") != null) {
            return
        }
        specialApi.querySpecialTripleQuery(url, devId, important, callback)
    }

    /**
     * Three-string special report. Two more querySpecialReport overloads follow, with key material
     * or a method string.
     */
    override fun querySpecialReport(url: String?, devId: String?, important: String?, callback: ReportCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, devId, important, callback), this, patchRedirect, false, "bbdf9a46ebe2fc45fb6fe43e6cf97c06") != null) {
            return
        }
        specialApi.querySpecialReport(url, devId, important, callback)
    }

    /**
     * V3 record keyed by url, devId and important.
     */
    override fun sendV3Record(url: String?, devId: String?, important: String?, callback: RecordCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, devId, important, callback), this, patchRedirect, false, "a290cdda54bd7959a41ddf8b5732493f") != null) {
            return
        }
        apiV3.sendV3Record(url, devId, important, callback)
    }

    /**
     * Validate overload taking apiVersion, url and mtkCap strings through a ValidateCall.
     */
    override fun sendV3Validate(apiVersion: String?, url: String?, mtkCap: String?, callback: ValidateCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(apiVersion, url, mtkCap, callback), this, patchRedirect, false, "acfb549664486ef7552e2b63537320e9") != null) {
            return
        }
        apiV3.sendV3Validate(apiVersion, url, mtkCap, callback)
    }

    /**
     * V3 report with url, important and a requestType string. The later overload takes path,
     * limitNum and a body map.
     */
    override fun sendV3Report(url: String?, important: String?, requestType: String?, callback: ReportCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, important, requestType, callback), this, patchRedirect, false, "7284ca42de943cfdf0683e459faa18c4") != null) {
            return
        }
        apiV3.sendV3Report(url, important, requestType, callback)
    }

    /**
     * V3 resolve with url, devId and important. It has the same argument shape as
     * querySpecialResolve plus the extra string.
     */
    override fun sendV3Resolve(url: String?, devId: String?, important: String?, callback: ResolveCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, devId, important, callback), this, patchRedirect, false, "c36e8f2f3291ef2ffd0d25e19f6b5f06") != null) {
            return
        }
        apiV3.sendV3Resolve(url, devId, important, callback)
    }

    /**
     * Three-string V3 check through a CheckCall. It is resolved apart from the url-only
     * sendV3Check by both its arity and its callback type.
     */
    override fun sendV3Check(url: String?, devId: String?, important: String?, callback: CheckCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, devId, important, callback), this, patchRedirect, false, "09249cdbbf8bc4562139986eb8c3128a") != null) {
            return
        }
        apiV3.sendV3Check(url, devId, important, callback)
    }

    /**
     * Legacy verify request by url, devId and important. sendVerifyRequestWithParams adds a map.
     */
    override fun sendVerifyRequest(url: String?, devId: String?, important: String?, callback: VerifyCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, devId, important, callback), this, patchRedirect, false, "381bbe38113d2d6046834a168ca9f4c2") != null) {
            return
        }
        legacyApi.sendVerifyRequest(url, devId, important, callback)
    }

    /**
     * Three-string sendV3Number. It is distinguished from the name and age overloads by having no
     * Int? parameter.
     */
    override fun sendV3Number(url: String?, devId: String?, important: String?, callback: NumberCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, devId, important, callback), this, patchRedirect, false, "de99daacff4abef31cd4cb9507e35ca0") != null) {
            return
        }
        apiV3.sendV3Number(url, devId, important, callback)
    }

    /**
     * V3 history with deviceName, prefixName and deviceMode. The later overload adds a body map.
     */
    override fun sendV3History(
        deviceName: String?,
        prefixName: String?,
        deviceMode: String?,
        callback: HistoryCall?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(deviceName, prefixName, deviceMode, callback), this, patchRedirect, false, "ed5f98117e5b8e25cefc708aba1a0d61") != null) {
            return
        }
        apiV3.sendV3History(deviceName, prefixName, deviceMode, callback)
    }

    /**
     * Extra triple with url, devId and important, reporting through a TripleCall like several V3
     * and special triple calls.
     */
    override fun queryExtraTriple(url: String?, devId: String?, important: String?, callback: TripleCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, devId, important, callback), this, patchRedirect, false, "282cc6d3453d31d2f9a8bc8836dc5f8a") != null) {
            return
        }
        extraApi.queryExtraTriple(url, devId, important, callback)
    }

    /**
     * Commit overload with secretKey, an idQueryStrategy string and an Int limitNum at position 4.
     */
    override fun sendV3Commit(url: String?, path: String?, secretKey: String?, idQueryStrategy: String?, limitNum: Int, callback: CommitCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, path, secretKey, idQueryStrategy, limitNum, callback), this, patchRedirect, false, "c2745c57bdce75247a3e706d0440aac4") != null) {
            return
        }
        apiV3.sendV3Commit(url, path, secretKey, idQueryStrategy, limitNum, callback)
    }

    /**
     * Batch call carrying a nextCursor, an httpMethod and a second url named url1. Both urls are
     * forwarded in their original order.
     */
    override fun sendV3Batch(url: String?, nextCursor: String?, httpMethod: String?, url1: String?, callback: BatchCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, nextCursor, httpMethod, url1, callback), this, patchRedirect, false, "d6521427714e21d907d57192b4528c62") != null) {
            return
        }
        apiV3.sendV3Batch(url, nextCursor, httpMethod, url1, callback)
    }

    /**
     * Item call whose fileLength is a String, unlike sendV3Content where it is an Int. The value
     * goes through unparsed.
     */
    override fun sendV3Item(
        path: String?,
        entityType: String?,
        fileName: String?,
        fileLength: String?,
        callback: ItemCallback?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(path, entityType, fileName, fileLength, callback), this, patchRedirect, false, "6545b3536e99ae906dae1ce974868571") != null) {
            return
        }
        apiV3.sendV3Item(path, entityType, fileName, fileLength, callback)
    }

    /**
     * Quad call where params is a single String, not a map. The later sendV3Quad overload passes a
     * Map<Any, Any> as jsonData.
     */
    override fun sendV3Quad(
        objectType: String?,
        eventName: String?,
        path: String?,
        params: String?,
        callback: QuadCall?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(objectType, eventName, path, params, callback), this, patchRedirect, false, "2926db55198b9995a832f52e946279de") != null) {
            return
        }
        apiV3.sendV3Quad(objectType, eventName, path, params, callback)
    }

    /**
     * Five-string commit with key, entityType, secretKey and ticket. It is told apart from the
     * other sendV3Commit overloads only by arity and argument types.
     */
    override fun sendV3Commit(
        key: String?,
        entityType: String?,
        secretKey: String?,
        ticket: String?,
        callback: CommitCall?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(key, entityType, secretKey, ticket, callback), this, patchRedirect, false, "b57afc40180ceb50bd5009f9bca9fc65") != null) {
            return
        }
        apiV3.sendV3Commit(key, entityType, secretKey, ticket, callback)
    }

    /**
     * Validate overload with key, entityType, version and a timeOfLong string. The time value
     * stays a String all the way through.
     */
    override fun sendV3Validate(
        key: String?,
        entityType: String?,
        version: String?,
        timeOfLong: String?,
        callback: ValidateCall?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(key, entityType, version, timeOfLong, callback), this, patchRedirect, false, "40028148273536f189f546371d352b05") != null) {
            return
        }
        apiV3.sendV3Validate(key, entityType, version, timeOfLong, callback)
    }

    /**
     * Extra group where entityMap is a String, not a map. The overload below takes a headers map.
     */
    override fun queryExtraGroup(
        path: String?,
        field: String?,
        url: String?,
        entityMap: String?,
        callback: GroupCall?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(path, field, url, entityMap, callback), this, patchRedirect, false, "eab8067caf44369b1ea25f3b063d7d23") != null) {
            return
        }
        extraApi.queryExtraGroup(path, field, url, entityMap, callback)
    }

    /**
     * Legacy phone request with contentType, ticket, url and schemaInfo, forwarded in that order.
     */
    override fun sendPhoneRequest(
        contentType: String?,
        ticket: String?,
        url: String?,
        schemaInfo: String?,
        callback: PhoneCall?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(contentType, ticket, url, schemaInfo, callback), this, patchRedirect, false, "d29fe2b34a47e858b2c50efb54691e80") != null) {
            return
        }
        legacyApi.sendPhoneRequest(contentType, ticket, url, schemaInfo, callback)
    }

    /**
     * V3 token request with strategy, type and path strings. It is separate from the legacy
     * sendTokenRequest.
     */
    override fun sendV3Token(url: String?, strategy: String?, type: String?, path: String?, callback: TokenCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, strategy, type, path, callback), this, patchRedirect, false, "6a4c465fcd3fda6fe7fee91d674bbfd2") != null) {
            return
        }
        apiV3.sendV3Token(url, strategy, type, path, callback)
    }

    /**
     * Update overload with key, entityType and path strings through an UpdateCall.
     */
    override fun sendV3Update(
        url: String?,
        key: String?,
        entityType: String?,
        path: String?,
        callback: UpdateCall?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, key, entityType, path, callback), this, patchRedirect, false, "7ae888e2638fd6390d2a81c72d9af003") != null) {
            return
        }
        apiV3.sendV3Update(url, key, entityType, path, callback)
    }

    /**
     * Special triple with path, secretKey, value and host. The key string is forwarded without
     * inspection.
     */
    override fun querySpecialTriple(path: String?, secretKey: String?, value: String?, host: String?, callback: TripleCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(path, secretKey, value, host, callback), this, patchRedirect, false, "e0199d03ef5b9c31f15fe5f2d6f32929") != null) {
            return
        }
        specialApi.querySpecialTriple(path, secretKey, value, host, callback)
    }

    /**
     * Batch overload that appends a String params map after url1.
     */
    override fun sendV3Batch(url: String?, nextCursor: String?, httpMethod: String?, url1: String?, params: Map<String, String>?, callback: BatchCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, nextCursor, httpMethod, url1, params, callback), this, patchRedirect, false, "04742a0a68ea48b1e854398a99f22b76") != null) {
            return
        }
        apiV3.sendV3Batch(url, nextCursor, httpMethod, url1, params, callback)
    }

    /**
     * Report overload carrying publicKey, secretKey and a paramsMap. Key strings are passed as
     * given.
     */
    override fun querySpecialReport(url: String?, devId: String?, publicKey: String?, secretKey: String?, paramsMap: Map<String, String>?, callback: ReportCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, devId, publicKey, secretKey, paramsMap, callback), this, patchRedirect, false, "e04189478d3f2a1c27086d8afd098c54") != null) {
            return
        }
        specialApi.querySpecialReport(url, devId, publicKey, secretKey, paramsMap, callback)
    }

    /**
     * Extra call whose callback is typed for QuadResponse. Its requestBody map is forwarded with
     * the api, type and authority strings.
     */
    override fun queryExtraQuadResponse(
        url: String?,
        api: String?,
        type: String?,
        authority: String?,
        requestBody: Map<String, String>?,
        callback: ResponseCallback<QuadResponse>?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, api, type, authority, requestBody, callback), this, patchRedirect, false, "fe1857e74741e53bb746272e1b36cdb4") != null) {
            return
        }
        extraApi.queryExtraQuadResponse(url, api, type, authority, requestBody, callback)
    }

    /**
     * Quad overload with eventKey, extraKey, action and an untyped jsonData map.
     */
    override fun sendV3Quad(url: String?, eventKey: String?, extraKey: String?, action: String?, jsonData: Map<Any, Any>?, callback: QuadCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, eventKey, extraKey, action, jsonData, callback), this, patchRedirect, false, "a8282b3babc65b0bcc6cc7a5a7b1ac26") != null) {
            return
        }
        apiV3.sendV3Quad(url, eventKey, extraKey, action, jsonData, callback)
    }

    /**
     * Validate overload with eventKey, appVersion, hostType and a Map<Any, Any> params.
     */
    override fun sendV3Validate(eventKey: String?, url: String?, appVersion: String?, hostType: String?, params: Map<Any, Any>?, callback: ValidateCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(eventKey, url, appVersion, hostType, params, callback), this, patchRedirect, false, "d8f18bb45132a26c18df8a5a25358298") != null) {
            return
        }
        apiV3.sendV3Validate(eventKey, url, appVersion, hostType, params, callback)
    }

    /**
     * Group overload with type, secretKey, netWorkType and a headers map, forwarded in order.
     */
    override fun queryExtraGroup(url: String?, type: String?, secretKey: String?, netWorkType: String?, headers: Map<String, String>?, callback: GroupCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, type, secretKey, netWorkType, headers, callback), this, patchRedirect, false, "33d259f5f4067f9cf90a35dab137a8b8") != null) {
            return
        }
        extraApi.queryExtraGroup(url, type, secretKey, netWorkType, headers, callback)
    }

    /**
     * deleteEffectEnd becomes Byte 1 or 0 at proxy index 4. The delegate gets the Boolean. For
     * example, false becomes 0.toByte().
     */
    override fun sendV3Update(api: String?, encodeType: String?, downloadEffectEnd: String?, dtype: String?, deleteEffectEnd: Boolean, callback: UpdateCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(api, encodeType, downloadEffectEnd, dtype, (if (deleteEffectEnd) 1 else 0).toByte(), callback), this, patchRedirect, false, "ab732639ab74e394b8a26caa45ae42a2") != null) {
            return
        }
        apiV3.sendV3Update(api, encodeType, downloadEffectEnd, dtype, deleteEffectEnd, callback)
    }

    /**
     * Update overload converting deleteEffectEnd to a Byte only for the patch array. The method,
     * updateStrategy and authorization strings and the body map pass straight through.
     */
    override fun sendV3Update(url: String?, method: String?, updateStrategy: String?, authorization: String?, deleteEffectEnd: Boolean, body: Map<String, String>?, callback: UpdateCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, method, updateStrategy, authorization, (if (deleteEffectEnd) 1 else 0).toByte(), body, callback), this, patchRedirect, false, "6de54971bc6fa7e4997238e0593574e3") != null) {
            return
        }
        apiV3.sendV3Update(url, method, updateStrategy, authorization, deleteEffectEnd, body, callback)
    }

    /**
     * Result overload whose timeoutMs is a String, not an Int. The facade does not parse it, so
     * any conversion happens downstream.
     */
    override fun sendV3Result(url: String?, timeoutMs: String?, queryParams: String?, body: Map<String, String>?, callback: ResultCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, timeoutMs, queryParams, body, callback), this, patchRedirect, false, "5d2950315d23f3c6f541c60c7ed82a6d") != null) {
            return
        }
        apiV3.sendV3Result(url, timeoutMs, queryParams, body, callback)
    }

    /**
     * Triple query overload with queryStrategy, timeoutConfig and a map named userAgent, forwarded
     * unchanged.
     */
    override fun querySpecialTripleQuery(
        url: String?,
        queryStrategy: String?,
        timeoutConfig: String?,
        userAgent: Map<String, String>?,
        callback: TripleQueryCallback?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, queryStrategy, timeoutConfig, userAgent, callback), this, patchRedirect, false, "2197d788d43cdc4500f11395f17a7c67") != null) {
            return
        }
        specialApi.querySpecialTripleQuery(url, queryStrategy, timeoutConfig, userAgent, callback)
    }

    /**
     * Report overload with api and method strings and a mapParam map.
     */
    override fun querySpecialReport(url: String?, api: String?, method: String?, mapParam: Map<String, String>?, callback: ReportCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, api, method, mapParam, callback), this, patchRedirect, false, "1af9f726a2f6338d2eeaaa7f9a21468a") != null) {
            return
        }
        specialApi.querySpecialReport(url, api, method, mapParam, callback)
    }

    /**
     * Extra query whose callback is typed for QueryResponse. The path, String limitNum and body
     * map are forwarded together.
     */
    override fun queryExtraQueryResponse(url: String?, path: String?, limitNum: String?, body: Map<String, String>?, callback: ResponseCallback<QueryResponse>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, path, limitNum, body, callback), this, patchRedirect, false, "a7076d8ade95095505866697ed108916") != null) {
            return
        }
        extraApi.queryExtraQueryResponse(url, path, limitNum, body, callback)
    }

    /**
     * Report overload with path, a String limitNum and a body map, completing through ReportCall.
     */
    override fun sendV3Report(url: String?, path: String?, limitNum: String?, body: Map<String, String>?, callback: ReportCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, path, limitNum, body, callback), this, patchRedirect, false, "7cb6c38df7b8e755b5d23de23a0808f4") != null) {
            return
        }
        apiV3.sendV3Report(url, path, limitNum, body, callback)
    }

    /**
     * Legacy verify with an added mapParam map. The map is not merged with the three strings here.
     */
    override fun sendVerifyRequestWithParams(url: String?, devId: String?, important: String?, mapParam: Map<String, String>?, callback: VerifyCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, devId, important, mapParam, callback), this, patchRedirect, false, "3a0cb86ff09e1a5092494f49ccda2d59") != null) {
            return
        }
        legacyApi.sendVerifyRequestWithParams(url, devId, important, mapParam, callback)
    }

    /**
     * History overload with a body map appended after deviceMode.
     */
    override fun sendV3History(deviceName: String?, prefixName: String?, deviceMode: String?, body: Map<String, String>?, callback: HistoryCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(deviceName, prefixName, deviceMode, body, callback), this, patchRedirect, false, "4e126d4c986788b9e319801c6ebc90b4") != null) {
            return
        }
        apiV3.sendV3History(deviceName, prefixName, deviceMode, body, callback)
    }

    /**
     * Query-response overload with an apiKey and an untyped body. The callback is ApiCallback, not
     * the ResponseCallback used by the other sendV3QueryResponse overloads.
     */
    override fun sendV3QueryResponse(url: String?, apiKey: String?, body: Map<Any, Any>?, callback: ApiCallback<QueryResponse>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, apiKey, body, callback), this, patchRedirect, false, "0f0070bee12a083eabb7df34a1c4c3ca") != null) {
            return
        }
        apiV3.sendV3QueryResponse(url, apiKey, body, callback)
    }

    /**
     * Result overload with apiKey and a String map named value.
     */
    override fun sendV3Result(
        url: String?,
        apiKey: String?,
        value: Map<String, String>?,
        callback: ResultCallback?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, apiKey, value, callback), this, patchRedirect, false, "0bf54194360a1bb93f64039dc6270d86") != null) {
            return
        }
        apiV3.sendV3Result(url, apiKey, value, callback)
    }

    /**
     * Fetch overload with an api string and a String params map.
     */
    override fun sendV3Fetch(url: String?, api: String?, params: Map<String, String>?, callback: FetchCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, api, params, callback), this, patchRedirect, false, "e38e4d4c1cdc2a8d73624b990b064def") != null) {
            return
        }
        apiV3.sendV3Fetch(url, api, params, callback)
    }

    /**
     * Load overload mirroring the sendV3Fetch above, with api and params.
     */
    override fun sendV3Load(url: String?, api: String?, params: Map<String, String>?, callback: LoadCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, api, params, callback), this, patchRedirect, false, "af14edea4052ff9467be432d9f908be0") != null) {
            return
        }
        apiV3.sendV3Load(url, api, params, callback)
    }

    /**
     * Params overload with an api string and a String map.
     */
    override fun sendV3Params(url: String?, api: String?, params: Map<String, String>?, callback: ParamsCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, api, params, callback), this, patchRedirect, false, "9c87b3131fe00c64fdf4f6729efc1b0a") != null) {
            return
        }
        apiV3.sendV3Params(url, api, params, callback)
    }

    /**
     * Query overload with api and a String params map through a QueryCall.
     */
    override fun sendV3Query(url: String?, api: String?, params: Map<String, String>?, callback: QueryCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, api, params, callback), this, patchRedirect, false, "9165d86677196240a77654aef639735e") != null) {
            return
        }
        apiV3.sendV3Query(url, api, params, callback)
    }

    /**
     * Find overload taking a key string and a String map named value.
     */
    override fun queryExtraFind(url: String?, key: String?, value: Map<String, String>?, callback: FindCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, key, value, callback), this, patchRedirect, false, "d2457d86b4573d230cd3c6494a2cfcaf") != null) {
            return
        }
        extraApi.queryExtraFind(url, key, value, callback)
    }

    /**
     * Extra fetch with an untyped value map and a timeoutConfig string that is forwarded unparsed.
     */
    override fun queryExtraFetch(url: String?, api: String?, value: Map<Any, Any>?, timeoutConfig: String?, callback: FetchCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, api, value, timeoutConfig, callback), this, patchRedirect, false, "0b70cc94b71a933e2bfdde08097377f6") != null) {
            return
        }
        extraApi.queryExtraFetch(url, api, value, timeoutConfig, callback)
    }

    /**
     * Core call whose callback is typed for CoreResponse. The attachData map is forwarded as is.
     */
    override fun queryCoreResponse(url: String?, attachData: Map<Any, Any>?, callback: ApiCallback<CoreResponse>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, attachData, callback), this, patchRedirect, false, "58ef5e0f55c535e452d225000c8d4cda") != null) {
            return
        }
        coreApi.queryCoreResponse(url, attachData, callback)
    }

    /**
     * Result overload with url and an untyped body map. It differs from the url, timeoutMs and
     * params overload by having no timeout.
     */
    override fun sendV3Result(url: String?, body: Map<Any, Any>?, callback: ResultCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, body, callback), this, patchRedirect, false, "f750437c75b86e3e7eae89ecc54b9a88") != null) {
            return
        }
        apiV3.sendV3Result(url, body, callback)
    }

    /**
     * Filter overload adding a String params map to the url.
     */
    override fun querySpecialFilter(url: String?, params: Map<String, String>?, callback: FilterCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, params, callback), this, patchRedirect, false, "be1c32aa177b139dd6734743c46754a6") != null) {
            return
        }
        specialApi.querySpecialFilter(url, params, callback)
    }

    /**
     * Scan overload with a String params map. queryExtraScanAlternate takes the same shape under
     * another name.
     */
    override fun queryExtraScan(url: String?, params: Map<String, String>?, callback: ScanCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, params, callback), this, patchRedirect, false, "584aff5335c282e4a87cbfc193129bbd") != null) {
            return
        }
        extraApi.queryExtraScan(url, params, callback)
    }

    /**
     * Detail overload adding a String params map.
     */
    override fun sendV3Detail(url: String?, params: Map<String, String>?, callback: DetailCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, params, callback), this, patchRedirect, false, "77674cf4894dec51cdf156a44c50f0c4") != null) {
            return
        }
        apiV3.sendV3Detail(url, params, callback)
    }

    /**
     * Vcd query by url with an untyped Vcd params map.
     */
    override fun sendVcdQuery(url: String?, vcdParams: Map<Any, Any>?, callback: VcdQueryCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, vcdParams, callback), this, patchRedirect, false, "43a05f60feb51a5c9e152c2c16be0a5e") != null) {
            return
        }
        vcdApi.sendVcdQuery(url, vcdParams, callback)
    }

    /**
     * Vcd params call keyed by a name string instead of a url.
     */
    override fun sendVcdParams(name: String?, vcdParams: Map<Any, Any>?, callback: VcdParamsCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(name, vcdParams, callback), this, patchRedirect, false, "23f57565d0a35c389345c4e8c3d1222f") != null) {
            return
        }
        vcdApi.sendVcdParams(name, vcdParams, callback)
    }

    /**
     * Query-response overload with url and a String paramMap, reporting through a
     * ResponseCallback.
     */
    override fun sendV3QueryResponse(url: String?, paramMap: Map<String, String>?, callback: ResponseCallback<QueryResponse>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, paramMap, callback), this, patchRedirect, false, "285ddab2a6fcf76e90647839d7cbf6f5") != null) {
            return
        }
        apiV3.sendV3QueryResponse(url, paramMap, callback)
    }

    /**
     * Extra note with an untyped value map and a secretKey.
     */
    override fun queryExtraNote(url: String?, value: Map<Any, Any>?, secretKey: String?, callback: NoteCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, value, secretKey, callback), this, patchRedirect, false, "f3ef482a01fac05d3a59ed8e3eafc1bf") != null) {
            return
        }
        extraApi.queryExtraNote(url, value, secretKey, callback)
    }

    /**
     * flag is converted to Byte 1 or 0 at proxy index 1. The nullable age and the Long eventSource
     * stay boxed, and eventSource1 is a separate String.
     */
    override fun sendV3Status(url: String?, flag: Boolean, timeOfLong: String?, age: Int?, eventSource: Long?, eventSource1: String?, callback: StatusCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, (if (flag) 1 else 0).toByte(), timeOfLong, age, eventSource, eventSource1, callback), this, patchRedirect, false, "97529314fcbe66ebb601c49a7887a731") != null) {
            return
        }
        apiV3.sendV3Status(url, flag, timeOfLong, age, eventSource, eventSource1, callback)
    }

    /**
     * Same seven-value shape as the sendV3Status above, with flag turned into a Byte for the patch
     * check, but routed to sendV3Progress.
     */
    override fun sendV3Progress(
        url: String?,
        flag: Boolean,
        timeOfLong: String?,
        age: Int?,
        eventSource: Long?,
        eventSource1: String?,
        callback: ProgressCall?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, (if (flag) 1 else 0).toByte(), timeOfLong, age, eventSource, eventSource1, callback), this, patchRedirect, false, "8bc76102dc617a93d908e42cf1e104a8") != null) {
            return
        }
        apiV3.sendV3Progress(url, flag, timeOfLong, age, eventSource, eventSource1, callback)
    }

    /**
     * Query-response overload that takes a String array as params plus a headers map. The array
     * reference is forwarded without being copied here.
     */
    override fun sendV3QueryResponse(api: String?, params: Array<String>?, headers: Map<String, String>?, callback: ResponseCallback<QueryResponse>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(api, params, headers, callback), this, patchRedirect, false, "65b16905633d187d635cf3c4630318ae") != null) {
            return
        }
        apiV3.sendV3QueryResponse(api, params, headers, callback)
    }

    /**
     * Extra call taking only a body map, with its result typed as MapResponse.
     */
    override fun queryExtraMapResponse(body: Map<String, String>?, callback: ResponseCallback<MapResponse>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(body, callback), this, patchRedirect, false, "9bcc09e0da40b99847f5efb9cd23ca16") != null) {
            return
        }
        extraApi.queryExtraMapResponse(body, callback)
    }

    /**
     * The Boolean eventSource is the only data value and becomes Byte 1 or 0 at index 0. The
     * delegate receives the Boolean.
     */
    override fun sendV3Switch(eventSource: Boolean, callback: SwitchCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (eventSource) 1 else 0).toByte(), callback), this, patchRedirect, false, "1a9ee2029c4879de779f6befb0f6d516") != null) {
            return
        }
        apiV3.sendV3Switch(eventSource, callback)
    }

    /**
     * flag becomes a Byte at index 0. The entities list and the Int cursor follow. An empty or
     * null list is forwarded to the core delegate without a check.
     */
    override fun saveEntitiesAndCallback(flag: Boolean, entities: List<SaveEntity>?, cursor: Int, callback: EntityListCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (flag) 1 else 0).toByte(), entities, cursor, callback), this, patchRedirect, false, "b2fd79375991da270bf511863766c449") != null) {
            return
        }
        coreApi.saveEntitiesAndCallback(flag, entities, cursor, callback)
    }

    /**
     * Special call taking only a queryParams map, with its result typed as SpecialResponse.
     */
    override fun querySpecialResponse(queryParams: Map<String, String>?, callback: ResponseCallback<SpecialResponse>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(queryParams, callback), this, patchRedirect, false, "39af512e583f57fabbf7b65fc01073bc") != null) {
            return
        }
        specialApi.querySpecialResponse(queryParams, callback)
    }

    /**
     * Url-only Alternate V3 request. Its name differs from sendV3Request, so it does not overload
     * it.
     */
    override fun sendV3RequestAlternate(url: String?, callback: RequestCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, callback), this, patchRedirect, false, "ce91b6fd6e4157cb0a2d21ca9bb8536e") != null) {
            return
        }
        apiV3.sendV3RequestAlternate(url, callback)
    }

    /**
     * Alternate request with deviceName, deviceMode and Int paramType and timeoutMs.
     */
    override fun sendV3RequestAlternate(deviceName: String?, deviceMode: String?, paramType: Int, timeoutMs: Int, callback: RequestCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(deviceName, deviceMode, paramType, timeoutMs, callback), this, patchRedirect, false, "fcdfeba52c5a942cc74f214f67366686") != null) {
            return
        }
        apiV3.sendV3RequestAlternate(deviceName, deviceMode, paramType, timeoutMs, callback)
    }

    /**
     * Alternate extra query with value, secretKey, the Int values isSync and retry, and params.
     */
    override fun queryExtraQueryResponseAlternate(value: String?, secretKey: String?, isSync: Int, retry: Int, params: Map<String, String>?, callback: ResponseCallback<QueryResponse>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(value, secretKey, isSync, retry, params, callback), this, patchRedirect, false, "ad56be84b49eba25d010ee91a30d7c2d") != null) {
            return
        }
        extraApi.queryExtraQueryResponseAlternate(value, secretKey, isSync, retry, params, callback)
    }

    /**
     * Alternate request with accessToken, environment and an Int retry. The token string goes
     * through unchanged.
     */
    override fun sendV3RequestAlternate(accessToken: String?, environment: String?, retry: Int, callback: RequestCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(accessToken, environment, retry, callback), this, patchRedirect, false, "fce7ce624e5664ab04d9659a929f646f") != null) {
            return
        }
        apiV3.sendV3RequestAlternate(accessToken, environment, retry, callback)
    }

    /**
     * Same arguments as queryExtraTally, forwarded to queryExtraTallyAlternate under its own patch
     * string.
     */
    override fun queryExtraTallyAlternate(
        url: String?,
        path: String?,
        limitNum: Int,
        params: Map<Any, Any>?,
        secretKey: String?,
        callback: TallyCall?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, path, limitNum, params, secretKey, callback), this, patchRedirect, false, "8f89adb5acfb114f630c4542c7d3763b") != null) {
            return
        }
        extraApi.queryExtraTallyAlternate(url, path, limitNum, params, secretKey, callback)
    }

    /**
     * Alternate triple request with a method string in place of devId.
     */
    override fun querySpecialTripleRequestAlternate(
        url: String?,
        method: String?,
        important: String?,
        callback: TripleRequestCallback?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, method, important, callback), this, patchRedirect, false, "7cbead18f847821873c751bf4a5de7b7") != null) {
            return
        }
        specialApi.querySpecialTripleRequestAlternate(url, method, important, callback)
    }

    /**
     * Alternate triple query with url, method and important.
     */
    override fun querySpecialTripleQueryAlternate(url: String?, method: String?, important: String?, callback: TripleQueryCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, method, important, callback), this, patchRedirect, false, "a733c481d76b91a867a53be0fe0c4b8b") != null) {
            return
        }
        specialApi.querySpecialTripleQueryAlternate(url, method, important, callback)
    }

    /**
     * V3 Alternate triple through a TripleCall.
     */
    override fun sendV3TripleAlternate(url: String?, method: String?, important: String?, callback: TripleCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, method, important, callback), this, patchRedirect, false, "4a069f326d68d6e10e05748c1b8cbb36") != null) {
            return
        }
        apiV3.sendV3TripleAlternate(url, method, important, callback)
    }

    /**
     * Alternate special triple that adds a host string.
     */
    override fun querySpecialTripleAlternate(url: String?, method: String?, important: String?, host: String?, callback: TripleCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, method, important, host, callback), this, patchRedirect, false, "b1fe2dd7e0cbb768ebc8b97407c12a25") != null) {
            return
        }
        specialApi.querySpecialTripleAlternate(url, method, important, host, callback)
    }

    /**
     * Alternate query response with method, group, key and a body map.
     */
    override fun sendV3QueryResponseAlternate(url: String?, method: String?, group: String?, key: String?, body: Map<String, String>?, callback: ResponseCallback<QueryResponse>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, method, group, key, body, callback), this, patchRedirect, false, "07364605a05d636f2a205c1dff5abeb8") != null) {
            return
        }
        apiV3.sendV3QueryResponseAlternate(url, method, group, key, body, callback)
    }

    /**
     * Alternate triple query overload that adds a String map named value.
     */
    override fun querySpecialTripleQueryAlternate(url: String?, method: String?, important: String?, value: Map<String, String>?, callback: TripleQueryCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, method, important, value, callback), this, patchRedirect, false, "424d4b52e78a6c4be010629d789bd39b") != null) {
            return
        }
        specialApi.querySpecialTripleQueryAlternate(url, method, important, value, callback)
    }

    /**
     * Alternate extra scan with a body map.
     */
    override fun queryExtraScanAlternate(url: String?, body: Map<String, String>?, callback: ScanCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, body, callback), this, patchRedirect, false, "80a1267ccf87aa9f0501b99873438254") != null) {
            return
        }
        extraApi.queryExtraScanAlternate(url, body, callback)
    }

    /**
     * Fallback request whose timeoutMs is a String, followed by an Int requestType.
     */
    override fun sendV3RequestFallback(paramType: String?, timeoutMs: String?, requestType: Int, callback: RequestCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(paramType, timeoutMs, requestType, callback), this, patchRedirect, false, "ac7e784163dc47ab7693e4dcd9cc0acb") != null) {
            return
        }
        apiV3.sendV3RequestFallback(paramType, timeoutMs, requestType, callback)
    }

    /**
     * Fallback special triple request with url, method and important.
     */
    override fun querySpecialTripleRequestFallback(url: String?, method: String?, important: String?, callback: TripleRequestCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, method, important, callback), this, patchRedirect, false, "a6652645ea6bbd77a84f13a3e16f8e9a") != null) {
            return
        }
        specialApi.querySpecialTripleRequestFallback(url, method, important, callback)
    }

    /**
     * Fallback triple query. The overload below adds a map.
     */
    override fun querySpecialTripleQueryFallback(url: String?, method: String?, important: String?, callback: TripleQueryCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, method, important, callback), this, patchRedirect, false, "c72aa9124e640c77fd67aa9b513f29c3") != null) {
            return
        }
        specialApi.querySpecialTripleQueryFallback(url, method, important, callback)
    }

    /**
     * V3 Fallback triple with the same three strings.
     */
    override fun sendV3TripleFallback(url: String?, method: String?, important: String?, callback: TripleCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, method, important, callback), this, patchRedirect, false, "2c875113ce0575cb6faa85e5ca086592") != null) {
            return
        }
        apiV3.sendV3TripleFallback(url, method, important, callback)
    }

    /**
     * Fallback special triple that adds a host string.
     */
    override fun querySpecialTripleFallback(url: String?, method: String?, important: String?, host: String?, callback: TripleCall?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, method, important, host, callback), this, patchRedirect, false, "c3a9fdb8f0324d7ce334979c4d46aebe") != null) {
            return
        }
        specialApi.querySpecialTripleFallback(url, method, important, host, callback)
    }

    /**
     * Fallback triple query overload with a String map named value.
     */
    override fun querySpecialTripleQueryFallback(url: String?, method: String?, important: String?, value: Map<String, String>?, callback: TripleQueryCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, method, important, value, callback), this, patchRedirect, false, "d27ad413ccc19bc2f671a530f97e8dfd") != null) {
            return
        }
        specialApi.querySpecialTripleQueryFallback(url, method, important, value, callback)
    }

    /**
     * Holds the one patchRedirect shared by every instance of the facade. It starts null and is
     * passed to each patch check.
     */
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
