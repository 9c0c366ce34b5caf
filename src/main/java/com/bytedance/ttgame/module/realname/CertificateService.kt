/*
 * Starts real-name verification for a game account and runs face-liveness checks.
 * requestComplianceRealNameAuth picks a base URL from the environment, a page path from a cloud
 * setting and a verify status from the first stored account record. It then opens VerifyDialog
 * with the built URL. setInfo passes ticket, scene and app id to the cert manager and returns this
 * for chaining. doFaceLive hands a FaceLiveTask to an executor. Every public method is wrapped in
 * moduleApiMonitor enter/exit calls, and results reach callers through callbacks from background
 * threads.
 */
package com.bytedance.ttgame.module.realname

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.INetService
import com.bytedance.ttgame.main.internal.sdkmonitor.IModuleLogger
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.cloud.api.ICloudService
import com.bytedance.ttgame.module.database.api.IDatabaseService
import com.bytedance.ttgame.module.realname.ui.VerifyDialog
import com.bytedance.ttgame.rocketapi.RocketCn
import com.bytedance.ttgame.rocketapi.realname.ICertificateService
import com.bytedance.ttgame.rocketapi.realname.callback.IFaceLiveCallback
import com.bytedance.ttgame.rocketapi.realname.callback.IRealNameCallback
import com.bytedance.ttgame.sdk.module.skin.constants.SkinConfig
import com.ss.android.bytedcert.callback.i
import com.ss.android.bytedcert.constants.e
import com.ss.android.bytedcert.manager.a_2
import com.ss.android.bytedcert.net.b
import com.ss.android.bytedcert.net.d
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.HashMap

/**
 * 实名认证接口实现
 * */
class CertificateService : ICertificateService {

    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    companion object {
        const val TAG = "CertificateService"
    }

    /**
     * Base URLs for the BOE and sandbox environments; the production base URL is written inline in
     * requestComplianceRealNameAuth.
     */
    private val REALNAME_URL_BOE = "http://cert-boe.example/"
    private val REALNAME_URL_SANDBOX = "http://cert-sandbox.example/"

    /**
     * Read once on first use from the raw SDK config and defaults to true when the key is absent;
     * it sets the serviceType query parameter to 1 or 0. The !! throws if the main internal
     * service is not registered.
     */
    private val isNeedServiceMouth: Boolean by lazy {
        ModuleManager.getService(IMainInternalService::class.java)!!
            .sdkConfig.rawConfig.optBoolean("is_need_service_mouth", true)
    }

    /**
     * May be null, in which case the page URL is used without common parameters.
     */
    private val netService: INetService? by lazy {
        ModuleManager.getService(INetService::class.java)
    }

    /**
     * Assigned in init only when the monitor log service is registered, otherwise it stays null.
     */
    private var logger: IModuleLogger? = null
    /**
     * Handle to the most recent auth coroutine, replaced on every call to
     * requestComplianceRealNameAuth.
     */
    var mJobAuto: Job? = null

    init {
        ModuleManager.getService(ISdkMonitorLogService::class.java)?.let {
            logger = it.newModuleLogger("CertificateService")
        }
    }

    /**
     * Returns as soon as the coroutine is launched. The result arrives later from the IO thread,
     * either directly through onResult or through VerifyDialog, which is given the same callback.
     */
    override fun requestComplianceRealNameAuth(activity: Activity, callback: IRealNameCallback) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT", ICertificateService::class.java.name, CertificateService::class.java.name, "requestComplianceRealNameAuth", arrayOf(Activity::class.java.name, IRealNameCallback::class.java.name), "void");

        // A repeated call cancels an earlier request that is still active, so only the newest
        // request is meant to reach the page.
        if (mJobAuto != null && mJobAuto?.isActive == true){
            mJobAuto?.cancel()
        }

        // Any exception thrown inside the coroutine, such as a failed cast of the setting or a
        // missing service behind !!, becomes onResult with -105999 instead of escaping.
        val handler = CoroutineErrorHandler(CoroutineExceptionHandler.Key, callback)

        //以下任务都在IO线程的协程中执行
        mJobAuto = CoroutineScope(Dispatchers.IO).launch(handler) {
            var needVerify = true

            //根据环境选择实名页面的基础url
            var url: String
            // BOE is checked before sandbox, so if both are enabled the BOE URL wins.
            if (RocketCn.getInstance().isBOEEnable(activity)) {
                e.a("http://")
                e.b("api-boe.example")
                url = REALNAME_URL_BOE
            } else if (RocketCn.getInstance().isSandboxEnable(activity)) {
                url = REALNAME_URL_SANDBOX
            } else {
                url = "https://cert.example/"
            }

            //根据Settings下发的identity_verify_type选择实名页面路径
            val verifyType = ModuleManager.getService(ICloudService::class.java)!!.fetchValue("identity_verify_type") as Int
            // A setting of 10 keeps "verify", 11 selects "verify_v2", and any other value logs an
            // error and falls back to "verify".
            var verifyPath = "verify"
            if (verifyType != 10) {
                if (verifyType == 11) {
                    verifyPath = "verify_v2"
                } else {
                    Timber.tag(TAG).e("identity_verify_type: The values obtained from Settings are unexpected")
                }
            }

            // Element 0 of this list is taken as the most recent account record.
            val userInfoList = ModuleManager.getService(IDatabaseService::class.java)!!.userInfoDao.getHistoryAccountByThread()
            // The labeled run block lets each early exit use return@breaking to end the work after
            // the callback has been called once.
            run breaking@ {
                //user_info表没有记录，直接回调失败
                if (null == userInfoList || userInfoList.isEmpty()) {
                    Timber.tag(TAG).e("verify get userInfoList from Dao is empty.")
                    // Uses the same -105999 code as CoroutineErrorHandler, so callers cannot tell
                    // an empty table from an exception by the code alone.
                    callback.onResult(GSDKError(-105999, "UserInfoList from Dao is empty."))
                    return@breaking
                }

                //user_info表有记录，根据最近一条记录判断是否需要实名
                val userInfo = userInfoList[0]
                //若needParentVerify===true && isVerified===true，打开实名页面进行监护人加验
                //若needParentVerify===false && isVerified===true，不需要实名，直接回调已实名
                //若isVerified===false，打开实名页面进行实名

                val needParentVerify = userInfo.needParentVerify
                val isVerified = userInfo.isVerified
                // Traced cases: a verified account that needs a parent check gives isNeedParent
                // true, so needVerify becomes false and verify_status is 4. An unverified account
                // gives needVerify true and verify_status 1. A verified account with no parent
                // check returns early with -105002.
                val isNeedParent = needParentVerify && isVerified
                Timber.tag(TAG).d("needParentVerify: $needParentVerify; isVerified: $isVerified; isNeedParent: $isNeedParent")

                if (isVerified && !needParentVerify) {
                    callback.onResult(GSDKError(-105002, "已经实名过了，而且不需要监护人加验"))
                    return@breaking
                }

                needVerify = !isNeedParent

                //给url添加公共参数
                var newUrl = url
                // When addCommonParams returns null, or netService is absent, newUrl keeps the
                // plain base URL.
                netService?.addCommonParams(url, false, mutableMapOf("sdk_app_id" to "YOUR_CERT_APP_ID"))?.let {
                    newUrl = it
                }


                //打开实名认证的webActivity
                val builder = Uri.parse(newUrl).buildUpon()
                // path() replaces any path on the base URL, and verifyPath is appended after it,
                // giving for example h5/personal_protection/verify_v2 when the setting is 11.
                builder.path("h5/personal_protection")
                builder.appendPath(verifyPath)
                builder.appendQueryParameter("verify_status", if (needVerify) "1" else "4")
                builder.appendQueryParameter("serviceType", if (isNeedServiceMouth) "1" else "0")
                builder.appendQueryParameter("hide_nav_bar", "1")
                builder.appendQueryParameter("hide_title_bar", "1")
                builder.appendQueryParameter("token", userInfo.token)
                // The theme is "red" only when SkinConfig.color equals "red" exactly; any other
                // value, null included, gives "purple".
                builder.appendQueryParameter("theme", if ("red" != SkinConfig.color) "purple" else "red")
                val webUri = builder.build()

                // The callback is stored on VerifyDialog before the activity starts, so the dialog
                // can report the outcome of the page.
                VerifyDialog.setRealNameCallback(callback)
                val intent = Intent(activity, VerifyDialog::class.java)
                intent.putExtra("url", webUri.toString())
                intent.putExtra("status", 0)
                // Called from the IO dispatcher thread, not the main thread.
                activity.startActivity(intent)

            }
        }

        // Runs right after launch, so the exit is recorded before the coroutine's work has
        // finished.
        moduleApiMonitor.onApiExit("account:impl:DEFAULT", ICertificateService::class.java.name, CertificateService::class.java.name, "requestComplianceRealNameAuth", arrayOf(Activity::class.java.name, IRealNameCallback::class.java.name), "void");
    }

    /**
     * Installed only on the launch in requestComplianceRealNameAuth. It logs the exception message
     * and reports a generic failure rather than the exception itself.
     */
    class CoroutineErrorHandler(key: CoroutineContext.Key<*>, private val callback: IRealNameCallback) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.tag(TAG).w("common Exception!!!!: ${exception.localizedMessage}")
            callback.onResult(GSDKError(-105999, "CoroutineScope launch exception"))
        }
    }

    override fun setInfo(ticket: String, youthScene: String): ICertificateService {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT", ICertificateService::class.java.name, CertificateService::class.java.name, "setInfo", arrayOf(String::class.java.name, String::class.java.name), ICertificateService::class.java.name);

        val certInfo: MutableMap<String, String> = HashMap()
        val appId = ModuleManager.getService(IMainInternalService::class.java)!!.sdkConfig.appId
        // The scene entry is filled with the app id from the SDK config, not with youthScene.
        certInfo["scene"] = appId  //游戏id
        certInfo["ticket"] = ticket
        b.a("youth_cert_scene", youthScene) //设定游戏场景
        certInfo["mode"] = "0"
        certInfo["cert_app_id"] = "YOUR_CERT_APP_ID"
        // The map was created as a HashMap, so this cast succeeds.
        a_2.i().c(certInfo as HashMap<String?, String>?)

        val service = this

        moduleApiMonitor.onApiExit("account:impl:DEFAULT", ICertificateService::class.java.name, CertificateService::class.java.name, "setInfo", arrayOf(String::class.java.name, String::class.java.name), ICertificateService::class.java.name);
        return service
    }

    /**
     * Returns once the task is handed over. If the main internal service or executor 3 is null,
     * the task never runs and the callback is never called.
     */
    override fun doFaceLive(activity: Activity, identityCode: String, identityName: String, callback: IFaceLiveCallback) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT", ICertificateService::class.java.name, CertificateService::class.java.name, "doFaceLive", arrayOf(Activity::class.java.name, String::class.java.name, String::class.java.name, IFaceLiveCallback::class.java.name), "void")
        ModuleManager.getService<IMainInternalService>(IMainInternalService::class.java)
            ?.getExecutor(3)
            ?.execute(FaceLiveTask(activity, identityCode, identityName, callback))

        moduleApiMonitor.onApiExit("account:impl:DEFAULT", ICertificateService::class.java.name, CertificateService::class.java.name, "doFaceLive", arrayOf(Activity::class.java.name, String::class.java.name, String::class.java.name, IFaceLiveCallback::class.java.name), "void")
    }

    /**
     * Runs on the executor thread and turns the face-live result into onSuccess or onFailed on the
     * given callback.
     */
    class FaceLiveTask(
        private val activity: Activity, private val identityCode: String,
        private val identityName: String, private val callback: IFaceLiveCallback
    ) : Runnable {

        override fun run() {
            // This config object is registered on a_2.i() before the face-live call below is made.
            a_2.i().a(object : com.ss.android.bytedcert.config.b() {
                override fun c(): Boolean {
                    return true
                }
            })

            a_2.i().a(activity, identityCode, identityName, object : i.c {

                override fun onFaceLiveFinish(result: d?) {
                    // A null result is reported as a failure with code -1 and a message saying the
                    // certification platform returned an empty result.
                    if (result == null) {
                        callback.onFailed(GSDKError(-1, "实名认证失败", -1, "实名中台返回结果为空"))
                        return
                    }
                    // result.c alone chooses success; on failure the error is built from result.e,
                    // result.d, result.g and result.f.
                    if (result.c) {
                        callback.onSuccess()
                    } else {
                        callback.onFailed(GSDKError(-1, result.e, result.d, result.g, result.f.toString()))
                    }
                }
            })

        }

    }
}
