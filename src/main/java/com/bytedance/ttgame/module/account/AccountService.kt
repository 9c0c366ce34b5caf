package com.bytedance.ttgame.module.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.util.Pair

import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.channel.account.AccountLoader
import com.bytedance.ttgame.channel.account.FusionUserInfoDataManager
import com.bytedance.ttgame.channel.account.LatestLoginInfoManager
import com.bytedance.ttgame.channel.event.AppLogEventUtils
import com.bytedance.ttgame.channelapi.IChannelAccount
import com.bytedance.ttgame.channelapi.IChannelCallback
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.account.api.ChannelUserInfo
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTCloudGameService
import com.bytedance.ttgame.module.account.toutiao.account.api.UserSdkData
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.database.api.IDatabaseService
import com.bytedance.ttgame.module.database.api.UserInfoData
import com.bytedance.ttgame.rocketapi.account.BsdkUserInfoContext
import com.bytedance.ttgame.rocketapi.account.ChainPermissionResult
import com.bytedance.ttgame.rocketapi.account.CpUploadInfo
import com.bytedance.ttgame.rocketapi.account.DyRealNameInfo
import com.bytedance.ttgame.rocketapi.account.ExchangeTokenResponse
import com.bytedance.ttgame.rocketapi.account.ExtraData
import com.bytedance.ttgame.rocketapi.account.FriendChainInfoResult
import com.bytedance.ttgame.rocketapi.account.IAccountCallback
import com.bytedance.ttgame.rocketapi.account.IAccountService
import com.bytedance.ttgame.rocketapi.account.IAccountStatusChangeListener
import com.bytedance.ttgame.rocketapi.account.IExitCallback
import com.bytedance.ttgame.rocketapi.account.ILoginInfoCallback
import com.bytedance.ttgame.rocketapi.account.IPanelCallback
import com.bytedance.ttgame.rocketapi.account.IQRCodeLoginCallback
import com.bytedance.ttgame.rocketapi.account.IRealVerifyListener
import com.bytedance.ttgame.rocketapi.account.ISwitchCallback
import com.bytedance.ttgame.rocketapi.account.IndependentAccountResult
import com.bytedance.ttgame.rocketapi.account.LatestUserInfo
import com.bytedance.ttgame.rocketapi.account.PeerNetworkUserInfoResult
import com.bytedance.ttgame.rocketapi.account.RealNameResult
import com.bytedance.ttgame.rocketapi.account.ReleaseResult
import com.bytedance.ttgame.rocketapi.account.UserInfo
import com.bytedance.ttgame.rocketapi.account.UserInfoResult
import com.bytedance.ttgame.channel.utils.LoginRequestUtil
import com.bytedance.ttgame.rocketapi.realname.IRealNameService
import com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService
import com.google.gson.Gson

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * 账号服务: the account of a fusion build. The channel's own account (IChannelAccount, made by
 * name) does init, login, exit and the role reports; a channel login is then exchanged at the SDK
 * server for the SDK account (AccountLoader). Real name and the user center are the services of
 * those names; logins that only the official channel's passport offers are answered with
 * NO_CHANNEL_SUPPORT.
 */
class AccountService : IAccountService {

    companion object {
        const val TAG = "account_service"

        /** The channel adapter of this build. */
        const val CHANNEL_CLASS = "com.bytedance.ttgame.channel.RealChannel"

        /** The channel has no such function, or there is no channel. */
        const val NO_CHANNEL_SUPPORT = IChannelAccount.NO_PANEL

        const val NO_CHANNEL_SUPPORT_MSG = "当前渠道不支持"

        const val CHANNEL_INIT_FAIL_MSG = "渠道初始化错误"

        /** QR-code login statuses: the code was taken, then the other device's login confirmed. */
        const val QR_CODE_SCANNED = 1
        const val QR_CODE_CONFIRMED = 2

        /** The guest's login type (LoginModule.guestLoginDomesticInterface). */
        const val LOGIN_TYPE_GUEST = 1

        /**
         * A GSDKError from a channel result: a JSON result gives the message and the extra code and
         * message, and its "code" if it has one; any other result is the message itself.
         */
        @JvmStatic
        fun parseGsdkError(info: String?, code: Int): GSDKError {
            val json = toJson(info) ?: return GSDKError(code, info ?: "")
            return GSDKError(json.optInt("code", code), json.optString("message", ""),
                json.optInt("extraErrorCode"), json.optString("extraErrorMessage", ""))
        }

        /**
         * A GSDKError with the caller's code and the message (and extras) of a channel result.
         */
        @JvmStatic
        fun createGsdkError(ret: String?, code: Int): GSDKError {
            val json = toJson(ret) ?: return GSDKError(code, ret ?: "")
            return GSDKError(code, json.optString("message", ""),
                json.optInt("extraErrorCode"), json.optString("extraErrorMessage", ""))
        }

        private fun toJson(text: String?): JSONObject? {
            if (text.isNullOrEmpty()) {
                return null
            }
            return try {
                JSONObject(text)
            } catch (e: JSONException) {
                null
            }
        }
    }

    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    private var channel: IChannelAccount? = null

    /** The channel's init code; null until the channel has answered. */
    @Volatile
    private var channelInitCode: Int? = null

    /** A home activity that asked before the channel had answered its init. */
    private var homeCallback: IAccountCallback<Pair<Int, String>>? = null

    private var statusListener: IAccountStatusChangeListener? = null

    private var channelGeneralCallback: ICallback<JSONObject>? = null

    /** Whether the current login was the first on this device. */
    private var firstLogin = false

    // ---------------------------------------------------------------- init

    override fun init(context: Context, callback: IAccountCallback<Int>) {
        val channel = this.channel ?: createChannel()
        if (channel == null) {
            onChannelInit(NO_CHANNEL_SUPPORT)
            callback.onFailed(NO_CHANNEL_SUPPORT)
            return
        }
        this.channel = channel
        val mainService = ModuleManager.getService(IMainInternalService::class.java)!!
        val channelConfig = Gson().toJson(mainService.channelConfig ?: emptyMap<String, Any>())
        channel.init(context, mainService.isDebug, channelConfig, ChannelInitCallback<String>(object : IAccountCallback<Int> {
            override fun onSuccess(result: Int?) {
                onChannelInit(result ?: 0)
                callback.onSuccess(result)
            }

            override fun onFailed(result: Int?) {
                onChannelInit(result ?: NO_CHANNEL_SUPPORT)
                callback.onFailed(result)
            }
        }))
    }

    private fun createChannel(): IChannelAccount? {
        return try {
            Class.forName(CHANNEL_CLASS).getConstructor().newInstance() as IChannelAccount
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "no channel account %s", CHANNEL_CLASS)
            null
        }
    }

    private fun onChannelInit(code: Int) {
        channelInitCode = code
        val waiting = homeCallback
        homeCallback = null
        waiting?.let { answerHome(it, code) }
    }

    /**
     * The home activity is ready once the channel's init has succeeded; if the channel has not
     * answered yet, the answer waits for it.
     */
    override fun initOnHomeActivity(context: Context, accountCallback: IAccountCallback<Pair<Int, String>>) {
        val code = channelInitCode
        if (code == null) {
            homeCallback = accountCallback
            return
        }
        answerHome(accountCallback, code)
    }

    private fun answerHome(callback: IAccountCallback<Pair<Int, String>>, code: Int) {
        if (code == 0) {
            callback.onSuccess(Pair(0, "success"))
        } else {
            callback.onFailed(Pair(code, CHANNEL_INIT_FAIL_MSG))
        }
    }

    override fun initOnHomeDestroyActivity(context: Context) {
        homeCallback = null
    }

    override fun initAfterDidReady(context: Context, jsonConfigs: String?) {
        Timber.tag(TAG).d("did ready: %s", jsonConfigs)
    }

    override fun getChannel(): IChannelAccount? = channel

    /**
     * Whether the SDK has a packaged implementation of the named module (component).
     */
    override fun isAvailable(moduleName: String?): Boolean {
        val component = moduleName?.let { ModuleManager.getComponent(it) } ?: return false
        return component.impls.isNotEmpty()
    }

    /**
     * The current user for the web view and network layers; null when nobody is logged in.
     */
    override fun fetchBsdkUserInfoContext(): BsdkUserInfoContext? {
        val extraData = LatestLoginInfoManager.latestUserInfo?.gameUserInfo ?: return null
        return BsdkUserInfoContext(extraData.userId.toString(), extraData.userType)
    }

    // ---------------------------------------------------------------- login

    override fun isLogin(): Boolean = LatestLoginInfoManager.latestUserInfo != null

    override fun isFirstLogin(): Boolean = firstLogin

    override fun login(activity: Activity, callback: IAccountCallback<UserInfoResult>) {
        channelLogin(activity, callback)
    }

    /**
     * The channel's own login stands for the SDK's panel: when the player closes it, the channel
     * answers a failure without a message (RealChannel: the player's cancel, -12), and the panel
     * callback hears it before the login callback hears the failure.
     */
    override fun login(activity: Activity, callback: IAccountCallback<UserInfoResult>, panelCallback: IPanelCallback?) {
        channelLogin(activity, callback, onClosed = panelCallback?.let { { it.OnPanelClosedByUser() } })
    }

    override fun isCanAutoLoginNoUI(): Boolean = false

    /**
     * A login by type without the SDK's panel; the type is named smsCodeLength in the proxy. Only
     * the guest (1) has a channel counterpart: the channel's login of this device's account.
     */
    override fun loginNoUI(activity: Activity, smsCodeLength: Int, callback: IAccountCallback<UserInfoResult>) {
        if (smsCodeLength == LOGIN_TYPE_GUEST) {
            channelLogin(activity, callback)
        } else {
            unsupportedLogin(callback)
        }
    }

    override fun loginVistor(activity: Activity, callback: IAccountCallback<UserInfoResult>) {
        channelLogin(activity, callback)
    }

    override fun loginDouyin(activity: Activity, callback: IAccountCallback<UserInfoResult>) {
        unsupportedLogin(callback)
    }

    override fun loginToutiao(activity: Activity, callback: IAccountCallback<UserInfoResult>) {
        unsupportedLogin(callback)
    }

    override fun loginWithAuthCode(activity: Activity, app: Int, code: String?, callback: IAccountCallback<UserInfoResult>) {
        unsupportedLogin(callback)
    }

    override fun loginWithToken(activity: Activity, app: Int, token: String?, callback: IAccountCallback<UserInfoResult>) {
        unsupportedLogin(callback)
    }

    override fun loginPhoneWithCode(activity: Activity, phon: String?, code: String?, callback: IAccountCallback<UserInfoResult>) {
        unsupportedLogin(callback)
    }

    override fun loginPhoneWithPassword(activity: Activity, phon: String?, pwd: String?, callback: IAccountCallback<UserInfoResult>) {
        unsupportedLogin(callback)
    }

    override fun verifyActivationCodeWithoutUI(activationCode: String?, callback: IAccountCallback<UserInfoResult>) {
        unsupportedLogin(callback)
    }

    override fun sendcode(activity: Activity, phon: String?) {
        Timber.tag(TAG).w("sendcode: %s", NO_CHANNEL_SUPPORT_MSG)
    }

    override fun sendcodeForChangePwd(activity: Activity) {
        Timber.tag(TAG).w("sendcodeForChangePwd: %s", NO_CHANNEL_SUPPORT_MSG)
    }

    override fun checkPhoneHasPassword(activity: Activity, phon: String?, callback: IAccountCallback<Boolean>) {
        callback.onFailed(false)
    }

    override fun setCurrentPhonePassword(activity: Activity, password: String?, callback: IAccountCallback<Boolean>) {
        callback.onFailed(false)
    }

    override fun resetCurrentPhonePassword(activity: Activity, verifyCode: String?, password: String?, callback: IAccountCallback<Boolean>) {
        callback.onFailed(false)
    }

    override fun setLoginCode(code: String?, callback: IAccountCallback<ExchangeTokenResponse>) {
        callback.onFailed(ExchangeTokenResponse())
    }

    /**
     * The scanned code is the ticket of a login waiting on another device; the login server
     * completes that login (LoginRequestUtil, scene remote_device_login). The game hears the status
     * as it changes: scanned, then confirmed; or the failure.
     */
    override fun scanQRCodeLogin(context: Context, code: String?, callback: IQRCodeLoginCallback) {
        callback.authorizeSuccess(QR_CODE_SCANNED)
        LoginRequestUtil.requestLoginWithToken(code, object : LoginRequestUtil.ILoginVerifyByToken {
            override fun onSuccess() {
                callback.authorizeSuccess(QR_CODE_CONFIRMED)
            }

            override fun onFailed(error: UserInfoResult) {
                callback.authorizeFailed(error.gsdkError)
            }
        })
    }

    override fun isCloudRuntime(): Boolean =
        ModuleManager.getService(ITTCloudGameService::class.java)?.isCloudRuntime ?: false

    override fun cloudGameLogin(activity: Activity, callback: IAccountCallback<UserInfoResult>) {
        val cloudGameService = ModuleManager.getService(ITTCloudGameService::class.java)
        if (cloudGameService == null) {
            unsupportedLogin(callback)
            return
        }
        cloudGameService.cloudGameLogin(activity, callback)
    }

    /**
     * A login when the network is poor: when the SDK server cannot be reached, the SDK account
     * stored at this channel user's last login on this device is used.
     */
    override fun autoLoginWithPoorNetwork(activity: Activity, callback: IAccountCallback<PeerNetworkUserInfoResult>) {
        val peerCallback = object : IAccountCallback<UserInfoResult> {
            override fun onSuccess(result: UserInfoResult?) {
                callback.onSuccess(toPeerNetworkResult(result))
            }

            override fun onFailed(result: UserInfoResult?) {
                callback.onFailed(toPeerNetworkResult(result))
            }
        }
        channelLogin(activity, peerCallback) { channelUid, channelUserInfo, failed ->
            val localCallback = object : IAccountCallback<UserInfoResult> {
                override fun onSuccess(result: UserInfoResult?) {
                    firstLogin = false
                    result?.let { setCurrentUser(it, ModuleManager.getService(IGameSdkConfigService::class.java)?.uniqueId) }
                    peerCallback.onSuccess(result)
                }

                override fun onFailed(result: UserInfoResult?) {
                    peerCallback.onFailed(result)
                }
            }
            FusionUserInfoDataManager.loadFusionUserInfoFromDb(channelUid,
                LocalUserInfoCallback(channelUserInfo, activity, localCallback, failed))
        }
    }

    private fun toPeerNetworkResult(result: UserInfoResult?): PeerNetworkUserInfoResult {
        val peerResult = PeerNetworkUserInfoResult()
        peerResult.gsdkError = result?.gsdkError
        peerResult.data = result?.data
        if (result?.data != null) {
            peerResult.sdkOpenId = ModuleManager.getService(IGameSdkConfigService::class.java)?.uniqueId
        }
        return peerResult
    }

    /**
     * The channel's login, then the SDK account of that channel user from the SDK server, which is
     * stored for later logins on a poor network. When the server cannot be reached and
     * onNetworkError is given, it takes over from the failure.
     */
    private fun channelLogin(activity: Activity, callback: IAccountCallback<UserInfoResult>,
                             onClosed: (() -> Unit)? = null,
                             onNetworkError: ((String, ChannelUserInfo, UserInfoResult) -> Unit)? = null) {
        val channel = this.channel
        if (channel == null || channelInitCode != 0) {
            callback.onFailed(failure(GSDKError(NO_CHANNEL_SUPPORT, CHANNEL_INIT_FAIL_MSG)))
            return
        }
        val loginWay = ModuleManager.getService(IMainInternalService::class.java)?.sdkConfig?.channel
        ModuleManager.getService(IGameSdkConfigService::class.java)?.let {
            if (it.uiFlag != -1) {
                it.setLoginId()
            }
            it.setUiFlag(0)
            it.loginWay = loginWay
        }
        AppLogEventUtils.sendLogin(loginWay, null)
        channel.login(activity, "", IChannelCallback<String> { code, result ->
            if (code != 0) {
                val error = GSDKError(code, if (result.isNullOrEmpty()) "渠道登录失败" else result)
                AppLogEventUtils.loginFail(loginWay, error.code, error.message, null)
                if (result.isNullOrEmpty()) {
                    onClosed?.invoke()
                }
                callback.onFailed(failure(error))
                return@IChannelCallback
            }
            val json = JSONObject(result)
            val channelUserInfo = ChannelUserInfo().apply {
                userId = json.optString("uid").toLongOrNull() ?: 0
                token = json.optString("session")
                loginTime = System.currentTimeMillis()
            }
            AccountLoader().channelLogin(json.optString("uid"), json.optString("session"), object : AccountLoader.ChannelLoginCallback {
                override fun onSuccess(data: UserSdkData) {
                    channelUserInfo.isVerified = data.isVerified
                    val userInfoResult = onLoginSuccess(data, channelUserInfo)
                    FusionUserInfoDataManager.saveFusionUserInfo(data)
                    AppLogEventUtils.loginSuccess(loginWay, null)
                    callback.onSuccess(userInfoResult)
                }

                override fun onFailed(error: GSDKError, networkError: Boolean) {
                    if (networkError && onNetworkError != null) {
                        onNetworkError(json.optString("uid"), channelUserInfo, failure(error))
                        return
                    }
                    AppLogEventUtils.loginFail(loginWay, error.code, error.message, null)
                    callback.onFailed(failure(error))
                }
            })
        })
    }

    /**
     * Makes the SDK account the current user: the SDK config, the latest login info and the login
     * flag.
     */
    private fun onLoginSuccess(data: UserSdkData, channelUserInfo: ChannelUserInfo): UserInfoResult {
        val configService = ModuleManager.getService(IGameSdkConfigService::class.java)!!
        firstLogin = configService.getsUniqueIdLast().isNullOrEmpty()
        configService.setUniqueId(data.sdkOpenId)
        configService.accessToken = data.accessToken
        configService.setUserCreateTime(data.createTime)
        configService.setsIsVerify(data.isVerified)

        val sdkConfig = ModuleManager.getService(IMainInternalService::class.java)?.sdkConfig
        val extraData = ExtraData().apply {
            userId = channelUserInfo.userId
            nickname = channelUserInfo.nickname
            avatarUrl = channelUserInfo.avatarUrl
            token = channelUserInfo.token
            userType = channelUserInfo.userType
            isVerified = channelUserInfo.isVerified
            isBound = channelUserInfo.isBound
            loginTime = channelUserInfo.loginTime
            channel = sdkConfig?.channel
            channelId = sdkConfig?.channelOp ?: "bsdk"
        }
        val userInfo = UserInfo()
        userInfo.token = data.accessToken
        userInfo.extraData = extraData

        val result = UserInfoResult()
        result.gsdkError = GSDKError(0, "success")
        result.data = userInfo
        setCurrentUser(result, data.sdkOpenId)
        saveUserInfo(extraData, data)
        return result
    }

    /**
     * Stores the user in the user_info table (its private fields encrypted by the DAO), where the
     * newest login is the current user.
     */
    private fun saveUserInfo(extraData: ExtraData, data: UserSdkData) {
        val userInfoData = UserInfoData().apply {
            userId = extraData.userId
            nickname = extraData.nickname
            avatarUrl = extraData.avatarUrl
            token = data.accessToken
            isVerified = data.isVerified
            userType = extraData.userType
            isBound = extraData.isBound
            loginTime = extraData.loginTime
            sdkOpenId = data.sdkOpenId
        }
        AsyncTask.THREAD_POOL_EXECUTOR.execute {
            try {
                ModuleManager.getService(IDatabaseService::class.java)!!.userInfoDao.insertUserInfo(userInfoData)
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "user_info not stored")
            }
        }
    }

    /**
     * The latest login info and the login flag for a logged-in user.
     */
    private fun setCurrentUser(result: UserInfoResult, sdkOpenId: String?) {
        val latestUserInfo = LatestUserInfo()
        latestUserInfo.token = result.data?.token
        latestUserInfo.sdkOpenId = sdkOpenId
        latestUserInfo.gameUserInfo = result.data?.extraData
        LatestLoginInfoManager.latestUserInfo = latestUserInfo
        LatestLoginInfoManager.setGsdkAccountIsLogin(true)
    }

    private fun failure(error: GSDKError): UserInfoResult {
        val result = UserInfoResult()
        result.gsdkError = error
        return result
    }

    private fun unsupportedLogin(callback: IAccountCallback<UserInfoResult>) {
        callback.onFailed(failure(GSDKError(NO_CHANNEL_SUPPORT, NO_CHANNEL_SUPPORT_MSG)))
    }

    override fun switchLogin(activity: Activity, callback: ISwitchCallback<UserInfoResult>?) {
        switchLogin(activity, callback, null)
    }

    /**
     * Logs the current user out and the channel's login in again; the new user (or the logout, if
     * the login fails) goes to the account status listener.
     */
    override fun switchLogin(activity: Activity, callback: ISwitchCallback<UserInfoResult>?, panelCallback: IPanelCallback?) {
        ModuleManager.getService(IGameSdkConfigService::class.java)?.setIsSwitchLogout(true)
        LogoutCallback<String>(null).onResult(0, "")
        channelLogin(activity, object : IAccountCallback<UserInfoResult> {
            override fun onSuccess(result: UserInfoResult?) {
                statusListener?.onSwitchAccount(result)
            }

            override fun onFailed(result: UserInfoResult?) {
                statusListener?.onLogout()
            }
        })
    }

    // ---------------------------------------------------------------- logout, exit

    /**
     * The channel has no logout of its own: the SDK account is forgotten here.
     */
    override fun logout(activity: Activity, callback: IAccountCallback<UserInfoResult>) {
        LogoutCallback<String>(callback).onResult(0, "")
    }

    override fun logoutAndSetTokenExpired(callback: IAccountCallback<UserInfoResult>) {
        LogoutCallback<String>(callback).onResult(0, "")
    }

    /**
     * The channel shows its own exit dialog; without a channel the game must show one.
     */
    override fun exit(context: Context, callback: IExitCallback) {
        val channel = this.channel
        if (channel == null) {
            callback.noExitDialog()
            return
        }
        channel.exit(context) { code, _ ->
            callback.onExit()
            statusListener?.onExitGame(code == 0)
        }
    }

    override fun onAccountStatusChangedListener(activity: Activity?, listener: IAccountStatusChangeListener?) {
        statusListener = listener
    }

    // ---------------------------------------------------------------- roles

    override fun createNewRole(activity: Activity, roleInfo: CpUploadInfo) {
        saveRole(roleInfo)
        channel?.createNewRole(activity, Gson().toJson(roleInfo))
    }

    override fun enterGame(activity: Activity, userInfo: CpUploadInfo) {
        saveRole(userInfo)
        channel?.enterGame(activity, Gson().toJson(userInfo))
    }

    override fun roleLevelUp(activity: Activity, info: CpUploadInfo) {
        saveRole(info)
        channel?.roleLevelUp(activity, Gson().toJson(info))
    }

    /**
     * The channel takes no report of a role leaving.
     */
    override fun roleExit(activity: Activity, info: CpUploadInfo) {
        Timber.tag(TAG).d("roleExit %s", info.roleid)
    }

    private fun saveRole(info: CpUploadInfo) {
        ModuleManager.getService(IGameSdkConfigService::class.java)?.let {
            it.roleId = info.roleid
            it.setRoleName(info.rolename)
            it.serverId = info.serverId
        }
    }

    // ---------------------------------------------------------------- user

    override fun getLatestUserInfoSync(): LatestUserInfo? = LatestLoginInfoManager.latestUserInfo

    override fun getLatestUserInfo(activity: Activity?, callback: ILoginInfoCallback) {
        callback.onResult(LatestLoginInfoManager.latestUserInfo)
    }

    override fun getSdkOpenId(context: Context?): String =
        ModuleManager.getService(IGameSdkConfigService::class.java)?.uniqueId ?: ""

    /**
     * The Douyin account behind the user; a channel user has none.
     */
    override fun getAwemeSecPlatformUid(): String = ""

    override fun isVerify(): Boolean = LatestLoginInfoManager.latestUserInfo?.gameUserInfo?.isVerified ?: false

    // ---------------------------------------------------------------- real name

    override fun realNameVerify(activity: Activity, type: Int, callback: IAccountCallback<UserInfoResult>) {
        realNameService()?.verifyWithUI(activity, type, callback) ?: unsupportedLogin(callback)
    }

    override fun secondRealNameVerify(activity: Activity, idName: String?, idNumber: String?, callback: IAccountCallback<UserInfoResult>) {
        realNameService()?.secondVerify(activity, idName, idNumber, callback) ?: unsupportedLogin(callback)
    }

    override fun realNameVerifyNoUI(phone: String?, verifyCode: String?, callback: IAccountCallback<UserInfoResult>) {
        realNameService()?.verifyWithoutUI(phone, verifyCode, callback) ?: unsupportedLogin(callback)
    }

    override fun isVerifyV2(activity: Activity, listener: IRealVerifyListener) {
        realNameService()?.hasVerified(activity, listener)
            ?: Timber.tag(TAG).w("isVerifyV2: no real name service")
    }

    override fun checkRealNameResult(activity: Activity, callback: ICallback<RealNameResult>) {
        realNameService()?.checkResult(activity, callback) ?: callback.onFailed(null)
    }

    override fun canSupportRealNameWithDouyin(activity: Activity, callback: ICallback<DyRealNameInfo>) {
        realNameService()?.canVerifyWithDouyin(activity, callback) ?: callback.onFailed(DyRealNameInfo().apply {
            gsdkError = GSDKError(NO_CHANNEL_SUPPORT, NO_CHANNEL_SUPPORT_MSG)
        })
    }

    override fun realNameWithDouyin(activity: Activity, idName: String?, idCard: String?, callback: ICallback<UserInfoResult>) {
        realNameService()?.verifyWithDouyin(activity, idName, idCard, callback)
            ?: callback.onFailed(failure(GSDKError(NO_CHANNEL_SUPPORT, NO_CHANNEL_SUPPORT_MSG)))
    }

    private fun realNameService(): IRealNameService? = ModuleManager.getService(IRealNameService::class.java)

    // ---------------------------------------------------------------- user center, binding

    override fun openUserCenter(activity: Activity, mUserCenterCallback: IAccountCallback<UserInfoResult>): Int =
        userCenterService()?.showUserCenter(activity, false, mUserCenterCallback) ?: NO_CHANNEL_SUPPORT

    override fun openUserCenter(activity: Activity, flag: Boolean, mUserCenterCallback: IAccountCallback<UserInfoResult>): Int =
        userCenterService()?.showUserCenter(activity, flag, mUserCenterCallback) ?: NO_CHANNEL_SUPPORT

    override fun openBindMobilePanel(activity: Activity, callback: IAccountCallback<IndependentAccountResult>): Int =
        userCenterService()?.showPhoneBindingView(activity, callback) ?: NO_CHANNEL_SUPPORT

    override fun openAccountManagementPanel(activity: Activity, callback: IAccountCallback<IndependentAccountResult>): Int =
        userCenterService()?.showAccountManagementView(activity, callback) ?: NO_CHANNEL_SUPPORT

    override fun releaseGuest(callback: ICallback<ReleaseResult>) {
        userCenterService()?.releaseGuest(callback) ?: callback.onFailed(ReleaseResult().apply {
            gsdkError = GSDKError(NO_CHANNEL_SUPPORT, NO_CHANNEL_SUPPORT_MSG)
        })
    }

    // Login types of the bound accounts, as IUserCenterService.hasBound takes them.
    override fun isCurrentAccountBindPhone(): Boolean = hasBound(2)

    override fun isCurrentAccountBindTT(): Boolean = hasBound(3)

    override fun isCurrentAccountBindDY(): Boolean = hasBound(4)

    override fun checkHasBindHuoShan(): Boolean = hasBound(13)

    override fun checkHasBindXiGua(): Boolean = hasBound(14)

    override fun checkHasBindTapTap(): Boolean = hasBound(16)

    private fun hasBound(type: Int): Boolean = userCenterService()?.hasBound(type) ?: false

    private fun userCenterService(): IUserCenterService? = ModuleManager.getService(IUserCenterService::class.java)

    // ---------------------------------------------------------------- friend chain (Douyin)

    override fun hasOpenFriendChainPermission(fcmScenario: Int, callback: ICallback<ChainPermissionResult>) {
        callback.onFailed(ChainPermissionResult().apply {
            gsdkError = GSDKError(NO_CHANNEL_SUPPORT, NO_CHANNEL_SUPPORT_MSG)
        })
    }

    override fun showFriendChainInfo(fcmScenario: Int, useUrchinWindow: Boolean, callback: ICallback<FriendChainInfoResult>) {
        callback.onFailed(FriendChainInfoResult().apply {
            gsdkError = GSDKError(NO_CHANNEL_SUPPORT, NO_CHANNEL_SUPPORT_MSG)
        })
    }

    // ---------------------------------------------------------------- channel

    /**
     * The channel has no upgrade of its own.
     */
    override fun checkIsNeedChannelUpgrade(activity: Activity, callback: ICallback<Boolean>) {
        callback.onSuccess(false)
    }

    override fun registerChannelGeneralCallback(callback: ICallback<JSONObject>?) {
        channelGeneralCallback = callback
    }

    /**
     * The channel takes no general action; the registered callback is told so.
     */
    override fun channelGeneralAction(jsonObject: JSONObject?) {
        val answer = JSONObject()
        answer.put("code", NO_CHANNEL_SUPPORT)
        answer.put("message", NO_CHANNEL_SUPPORT_MSG)
        answer.put("action", jsonObject)
        channelGeneralCallback?.onFailed(answer)
    }

    // ---------------------------------------------------------------- activity hooks

    // The channel takes no permission results, intents, activity results or restarts.
    override fun dispatchPermissionResult(activity: Activity?, requestCode: Int, permissions: Array<String>?, grantResults: IntArray?) {
        Timber.tag(TAG).d("dispatchPermissionResult %d", requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.tag(TAG).d("onActivityResult %d %d", requestCode, resultCode)
    }

    override fun onActivityResultForCurrent(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.tag(TAG).d("onActivityResultForCurrent %d %d", requestCode, resultCode)
    }

    override fun onNewIntent(activity: Activity?, intent: Intent?) {
        Timber.tag(TAG).d("onNewIntent")
    }

    override fun onRestart(activity: Activity?) {
        Timber.tag(TAG).d("onRestart")
    }
}
