/*
 * Implements IRealNameService by passing each real-name request to the account channel from
 * IAccountService, or to AccountLoader for secondVerify. Each channel call gets a nested
 * IChannelCallback adapter that turns the channel's ChannelRealNameVerifyInfo or JSON string into
 * the SDK's result types before calling the caller's callback. Every public method wraps its work
 * in moduleApiMonitor.onApiEnter and onApiExit, including on early returns, and reports an
 * interface statistic through IMainInternalService. A successful verification with UI, or a
 * verified no-UI result, also queues a background runnable that marks the first stored account
 * record as verified.
 */
package com.bytedance.ttgame.module.realname

import android.app.Activity
import android.content.Context
import android.os.AsyncTask
import android.text.TextUtils
import android.widget.Toast
import com.bytedance.ttgame.account.R
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.channel.account.AccountLoader
import com.bytedance.ttgame.channel.account.RealNameNoticeLoader
import com.bytedance.ttgame.channelapi.ChannelRealNameVerifyInfo
import com.bytedance.ttgame.channelapi.IChannelAccount
import com.bytedance.ttgame.channelapi.IChannelCallback
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.account.AccountService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.cloud.api.ICloudService
import com.bytedance.ttgame.module.database.api.IDatabaseService
import com.bytedance.ttgame.module.database.api.UserInfoDao
import com.bytedance.ttgame.module.database.api.UserInfoData
import com.bytedance.ttgame.rocketapi.account.DyRealNameInfo
import com.bytedance.ttgame.rocketapi.account.ExtraData
import com.bytedance.ttgame.rocketapi.account.IAccountCallback
import com.bytedance.ttgame.rocketapi.account.IAccountService
import com.bytedance.ttgame.rocketapi.account.IRealVerifyListener
import com.bytedance.ttgame.rocketapi.account.RealNameResult
import com.bytedance.ttgame.rocketapi.account.RealVerifyInfo
import com.bytedance.ttgame.rocketapi.account.UserInfo
import com.bytedance.ttgame.rocketapi.account.UserInfoResult
import com.bytedance.ttgame.rocketapi.realname.IRealNameService
import com.bytedance.ttgame.sdk.module.utils.AntiShakeUtil
import com.google.gson.Gson
import org.json.JSONObject
import timber.log.Timber

class RealNameService : IRealNameService {

  companion object {
    /**
     * Log tag used by this class and its nested callbacks through the companion; the two database
     * updaters log caught exceptions under "gsdk" instead.
     */
    const val TAG: String = "{gsdk_realname}"
  }

  @JvmField
  val moduleApiMonitor = ModuleApiMonitor()

  /**
   * Resolved on first access and then cached, including a null result. If there is no
   * IAccountService or no channel, every realChannel?. call below is skipped and the caller's
   * callback is never called.
   */
  private val realChannel: IChannelAccount? by lazy {
    ModuleManager.getService(IAccountService::class.java)?.getChannel()
  }

  override fun verifyWithUI(
    activity: Activity?,
    type: Int,
    callback: IAccountCallback<UserInfoResult>?
  ) {
    moduleApiMonitor.onApiEnter(
      "account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.realname.IRealNameService",
      "com.bytedance.ttgame.module.realname.RealNameService", "verifyWithUI",
      arrayOf("android.app.Activity", "int", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"),
      "void"
    )
    // A fast repeat call returns before the statistic or the channel request, and the callback is
    // not called.
    if (AntiShakeUtil.isFastDoubleClick()) {
      moduleApiMonitor.onApiExit(
        "account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.realname.IRealNameService",
        "com.bytedance.ttgame.module.realname.RealNameService", "verifyWithUI",
        arrayOf("android.app.Activity", "int", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"),
        "void"
      )
      return
    }

    ModuleManager.getService(IMainInternalService::class.java)?.sendItfStatistics(
        "requestRealNameAuth",
        mapOf(
            "type" to type
        )
    )

    // Only types 0, 2 and 3 pass through; any other value, such as 1, leaves this at 0. For
    // example, type 1 sends identity type 0 to the channel, and UiVerifyCallback then reads the
    // identity type from cloud config instead of using 1.
    var realIdentityType = 0

    when (type) {
      0 -> {
        realIdentityType = 0
      }
      2 -> {
        realIdentityType = 2
      }
      3 -> {
        realIdentityType = 3
      }
      else -> {}
    }

    // Both the mapped value and the raw type go to the adapter, so handleResult can decide which
    // identity type to report.
    realChannel?.realNameVerify(activity, realIdentityType, UiVerifyCallback(realIdentityType, type, callback))
    moduleApiMonitor.onApiExit(
      "account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.realname.IRealNameService",
      "com.bytedance.ttgame.module.realname.RealNameService", "verifyWithUI",
      arrayOf("android.app.Activity", "int", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"),
      "void"
    )
  }

  class UiVerifyCallback(
    val realIdentityType: Int, val type: Int, val callback: IAccountCallback<UserInfoResult>?
  ) : IChannelCallback<ChannelRealNameVerifyInfo> {
    override fun onResult(code: Int, o: ChannelRealNameVerifyInfo?) {
      handleResult(code, o)
    }

    /**
     * Builds one UserInfoResult whose ExtraData is attached first and filled in afterwards. Later
     * setters still show in the result because userInfo holds the same ExtraData object.
     */
    private fun handleResult(code: Int, info: ChannelRealNameVerifyInfo?) {
      val data = UserInfoResult()
      val userInfo = UserInfo()
      val extraData = ExtraData()
      // A nonzero mapped value (type 2 or 3) reports type itself. Otherwise the value comes from
      // ICloudService under "identity_type", which needs that service registered and the stored
      // value to be an Int.
      val identType: Int = if (realIdentityType != 0) {
        type
      } else {
        ModuleManager.getService(ICloudService::class.java)!!
            .fetchValue("identity_type") as Int
      }
      extraData.setIdentityType(identType)
      userInfo.setExtraData(extraData)
      data.data = userInfo
      if (code == 0) {
        Timber.tag(TAG).d("实名认证成功")
        // The channel's uploadInfo goes to RealNameNoticeLoader only when it is non-empty; a null
        // info skips this step.
        if (info !== null && !TextUtils.isEmpty(info.uploadInfo)) {
          Timber.tag(TAG).d("上传实名信息")
          RealNameNoticeLoader().realNameMsgNotice(info.uploadInfo)
        }
        data.gsdkError = GSDKError(0, "成功")
        extraData.setVerified(true)
        // The success path reads age and tips from info through !!, so a channel reporting code 0
        // must also supply info.
        extraData.setAge(info!!.age)
        extraData.setAnti_addiction_tips(info.anti_messgae)
        // Runs on AsyncTask's shared pool, off the calling thread. onSuccess is not held back for
        // it, so the caller may see success before the stored record is updated.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(VerifiedStatusUpdater)
        callback?.onSuccess(data)
      } else {
        Timber.tag(TAG).d("实名认证失败：code: $code")
        // Without info, gsdkError keeps whatever default UserInfoResult gives it.
        if (info !== null) {
          data.gsdkError = GSDKError(info.code, info.message, info.extraErrorCode, info.extraErrorMessage, info.additionalInfo)
        }
        extraData.setVerified(false)
        callback?.onFailed(data)
      }
    }

    /**
     * Stateless singleton that reads historyAccountByThread, marks the first entry verified and
     * writes a clone of it back through insertUserInfo. It does nothing if the database service is
     * missing, logs and stops if the list is null or empty, and catches and logs any exception.
     */
    object VerifiedStatusUpdater : Runnable {
      override fun run() {
        try {
          val databaseService = ModuleManager.getService(IDatabaseService::class.java)
          if (databaseService != null) {
            val userInfoDao: UserInfoDao = databaseService.getUserInfoDao()
            val userInfoList: List<UserInfoData>? = userInfoDao.historyAccountByThread
            if (userInfoList === null || userInfoList.isEmpty()) {
              Timber.tag(TAG).e("verify get userInfoList from Dao is empty.")
              return
            }
            //使用获取的第一个UserData
            val userInfo = userInfoList[0]
            userInfo.isVerified = true
            // The clone, not the list element, is what gets written back.
            databaseService.getUserInfoDao().insertUserInfo(userInfo.clone())
          }
        } catch (exception: Exception) {
          exception.printStackTrace()
          Timber.tag("gsdk").e(exception)
        }
      }
    }

  }

  /**
   * Verifies a name and identity number through AccountLoader, not the channel. When an app
   * context is available, the user must be logged in first.
   */
  override fun secondVerify(
    activity: Activity?,
    realName: String?,
    identityNumber: String?,
    callback: IAccountCallback<UserInfoResult>?
  ) {
    moduleApiMonitor.onApiEnter(
      "account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.realname.IRealNameService",
      "com.bytedance.ttgame.module.realname.RealNameService", "secondVerify",
      arrayOf("android.app.Activity", "java.lang.String", "java.lang.String",
        "com.bytedance.ttgame.rocketapi.account.IAccountCallback"),
      "void"
    )
    // The statistic carries the raw name and identity number as given, including nulls.
    ModuleManager.getService(IMainInternalService::class.java)?.sendItfStatistics(
        "requestRealNameAuthWithoutUI",
        mapOf(
            "name" to realName,
            "idCardNum" to identityNumber
        )
    )

    val context: Context? = ModuleManager.getService(IMainInternalService::class.java)?.getAppContext()
    // The login check runs only when IMainInternalService supplies a context; with no context, the
    // request goes straight to AccountLoader. The return inside let leaves secondVerify, because
    // let is inline.
    context?.let {
      // Needs IAccountService to be registered whenever a context exists.
      val service = ModuleManager.getService(IAccountService::class.java)!!
      if (!service.isLogin()) {
        // When the user is not logged in, only a toast is shown and the callback is not called.
        Toast.makeText(context, it.getString(R.string.gsdk_account_not_login), Toast.LENGTH_SHORT).show()
        moduleApiMonitor.onApiExit(
          "account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.realname.IRealNameService",
          "com.bytedance.ttgame.module.realname.RealNameService", "secondVerify",
          arrayOf("android.app.Activity", "java.lang.String", "java.lang.String",
            "com.bytedance.ttgame.rocketapi.account.IAccountCallback"),
          "void"
        )
        return
      }
    }

    // AccountLoader gets the caller's callback directly, so no adapter reshapes its result.
    AccountLoader().realNameVerify(activity, realName, identityNumber, callback)
    moduleApiMonitor.onApiExit(
      "account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.realname.IRealNameService",
      "com.bytedance.ttgame.module.realname.RealNameService", "secondVerify",
      arrayOf("android.app.Activity", "java.lang.String", "java.lang.String",
        "com.bytedance.ttgame.rocketapi.account.IAccountCallback"),
      "void"
    )
  }

  override fun verifyWithoutUI(
    realName: String?, identityNumber: String?, callback: IAccountCallback<UserInfoResult>?
  ) {
    moduleApiMonitor.onApiEnter(
      "account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.realname.IRealNameService",
      "com.bytedance.ttgame.module.realname.RealNameService", "verifyWithoutUI",
      arrayOf("java.lang.String", "java.lang.String",
        "com.bytedance.ttgame.rocketapi.account.IAccountCallback"),
      "void"
    )
    ModuleManager.getService(IMainInternalService::class.java)?.sendItfStatistics(
        "requestRealNameVerifyNoUI",
        mapOf(
            "name" to realName,
            "idCardNum" to identityNumber
        )
    )

    // A null or empty name or identity number ends the call without calling the callback.
    if (realName.isNullOrEmpty() || identityNumber.isNullOrEmpty()) {
      moduleApiMonitor.onApiExit(
        "account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.realname.IRealNameService",
        "com.bytedance.ttgame.module.realname.RealNameService", "verifyWithoutUI",
        arrayOf("java.lang.String", "java.lang.String",
          "com.bytedance.ttgame.rocketapi.account.IAccountCallback"),
        "void"
      )
      return
    }
    // After the check above, smart casts let both strings go to the channel as non-null.
    realChannel?.realNameVerifyNoUI(realName, identityNumber, NoUiVerifyCallback(callback))
    moduleApiMonitor.onApiExit(
      "account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.realname.IRealNameService",
      "com.bytedance.ttgame.module.realname.RealNameService", "verifyWithoutUI",
      arrayOf("java.lang.String", "java.lang.String",
        "com.bytedance.ttgame.rocketapi.account.IAccountCallback"),
      "void"
    )
  }

  /**
   * Unlike UiVerifyCallback, this adapter reports no identity type. On success, the error carries
   * the channel code with info's message, and the verified flag comes from info.isVerify rather
   * than being set to true.
   */
  class NoUiVerifyCallback(val callback: IAccountCallback<UserInfoResult>?) : IChannelCallback<ChannelRealNameVerifyInfo> {
    override fun onResult(code: Int, o: ChannelRealNameVerifyInfo?) {
      handleResult(code, o)
    }

    private fun handleResult(code: Int, info: ChannelRealNameVerifyInfo?) {
      val data = UserInfoResult()
      val userInfo = UserInfo()
      val extraData = ExtraData()
      userInfo.setExtraData(extraData)
      data.data = userInfo
      if (code == 0) {
        // Code 0 here requires a non-null info, because of the !!.
        data.gsdkError = GSDKError(code, info!!.message)
        extraData.setVerified(info.isVerify)
        extraData.setAge(info.age)
        extraData.setAnti_addiction_tips(info.anti_messgae)
        // The stored account is marked verified only when info.isVerify is true, matching what
        // the callback reports.
        if (info.isVerify) {
          AsyncTask.THREAD_POOL_EXECUTOR.execute(NoUiVerifiedStatusUpdater)
        }
        callback?.onSuccess(data)
      } else {
        if (info !== null) {
          data.gsdkError = GSDKError(info.code, info.message, info.extraErrorCode, info.extraErrorMessage, info.additionalInfo)
        }
        extraData.setVerified(false)
        callback?.onFailed(data)
      }
    }

    /**
     * Same steps as VerifiedStatusUpdater: mark the first history account verified, write a clone
     * back, and log rather than throw on failure.
     */
    object NoUiVerifiedStatusUpdater : Runnable {
      override fun run() {
        try {
          val databaseService = ModuleManager.getService(IDatabaseService::class.java)
          if (databaseService != null) {
            val userInfoDao: UserInfoDao = databaseService.getUserInfoDao()
            val userInfoList: List<UserInfoData>? = userInfoDao.historyAccountByThread
            if (userInfoList === null || userInfoList.isEmpty()) {
              Timber.tag(TAG).e("verify get userInfoList from Dao is empty.")
              return
            }
            //使用获取的第一个UserData
            val userInfo = userInfoList[0]
            userInfo.isVerified = true
            databaseService.getUserInfoDao().insertUserInfo(userInfo.clone())
          }
        } catch (exception: Exception) {
          exception.printStackTrace()
          Timber.tag("gsdk").e(exception)
        }
      }
    }

  }

  override fun hasVerified(activity: Activity?, callback: IRealVerifyListener?) {
    moduleApiMonitor.onApiEnter(
      "account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.realname.IRealNameService",
      "com.bytedance.ttgame.module.realname.RealNameService", "hasVerified",
      arrayOf("android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IRealVerifyListener"),
      "void"
    )
    ModuleManager.getService(IMainInternalService::class.java)?.sendItfStatistics("requestIsVerifyV2", null)
    // Queries the channel for the current verification state; the answer reaches the listener
    // through onResponse or onFail.
    realChannel?.isVerifyV2(activity, VerifyListenerCallback(callback))
    moduleApiMonitor.onApiExit(
      "account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.realname.IRealNameService",
      "com.bytedance.ttgame.module.realname.RealNameService", "hasVerified",
      arrayOf("android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IRealVerifyListener"),
      "void"
    )
  }

  class VerifyListenerCallback(val listener: IRealVerifyListener?) : IChannelCallback<ChannelRealNameVerifyInfo> {
    override fun onResult(code: Int, o: ChannelRealNameVerifyInfo?) {
      handleResult(code, o)
    }

    /**
     * Maps the channel result to RealVerifyInfo. On success it copies the verified flag, name,
     * identity number and parent-verify flag, and it forwards uploadInfo as the UI verification
     * does.
     */
    private fun handleResult(code: Int, info: ChannelRealNameVerifyInfo?) {
      if (code == 0) {
        Timber.tag(TAG).d("查询实名信息成功")
        val verifyInfo = RealVerifyInfo()
        verifyInfo.setVerify(info!!.isVerify)
        // The error is built from info.code, not the channel's code, so a success may still carry
        // a nonzero info.code.
        verifyInfo.setGsdkError(GSDKError(info.code, info.message))
        verifyInfo.setRealName(info.realName)
        verifyInfo.setIdentityNumber(info.identityNumber)
        verifyInfo.setNeedParentVerify(info.needParentVerify)
        if (!TextUtils.isEmpty(info.uploadInfo)){
          RealNameNoticeLoader().realNameMsgNotice(info.uploadInfo)
        }
        listener?.onResponse(verifyInfo)
      } else {
        Timber.tag(TAG).d("查询实名信息失败, code: $code")
        val verifyInfo = RealVerifyInfo()
        if (info !== null) {
          // A failure whose info.code is 0 is reported with code 1. For example, channel code 5
          // with info.code 0 gives GSDKError code 1, so onFail does not carry a zero code when
          // info is present.
          verifyInfo.setGsdkError(GSDKError(if (info.code != 0) info.code else 1, info.message, info.extraErrorCode, info.extraErrorMessage))
        }
        // The verified flag still comes from info on failure; it is false only when info is null
        // or reports false.
        verifyInfo.setVerify(info != null && info.isVerify)
        // A failure always reports that no parent verification is needed.
        verifyInfo.setNeedParentVerify(false)
        listener?.onFail(verifyInfo)
      }
    }
  }

  override fun checkResult(activity: Activity?, callback: ICallback<RealNameResult>?) {
    moduleApiMonitor.onApiEnter(
      "account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.realname.IRealNameService",
      "com.bytedance.ttgame.module.realname.RealNameService", "checkResult",
      arrayOf("android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"),
      "void"
    )
    // This statistic has no parameters, so null is passed as the map.
    ModuleManager.getService(IMainInternalService::class.java)?.sendItfStatistics("checkRealNameResult", null)
    val realCb = RealNameResultCallback(callback)
    realChannel?.checkRealNameResult(activity, realCb)
    moduleApiMonitor.onApiExit(
      "account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.realname.IRealNameService",
      "com.bytedance.ttgame.module.realname.RealNameService", "checkResult",
      arrayOf("android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"),
      "void"
    )
  }

  /**
   * Parses the channel's JSON string into RealNameResult with Gson. A null or empty string leaves
   * a default instance, so the callback always receives a non-null result.
   */
  class RealNameResultCallback(val callback: ICallback<RealNameResult>?): IChannelCallback<String> {
    override fun onResult(code: Int, o: String?) {
      handleResult(code, o)
    }

    private fun handleResult(code: Int, info: String?) {
      var realNameResult = RealNameResult()
      if (!info.isNullOrEmpty()) {
        val result = Gson().fromJson(info, RealNameResult::class.java)
        realNameResult = result
      }
      // Whether onSuccess or onFailed is called depends only on the channel code; the payload is
      // parsed the same way in both cases.
      if (code == 0) {
        callback?.onSuccess(realNameResult)
      } else {
        callback?.onFailed(realNameResult)
      }
    }
  }

  override fun canVerifyWithDouyin(activity: Activity, callback: ICallback<DyRealNameInfo>?) {
    moduleApiMonitor.onApiEnter(
      "account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.realname.IRealNameService",
      "com.bytedance.ttgame.module.realname.RealNameService", "canVerifyWithDouyin",
      arrayOf("android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"),
      "void"
    )
    ModuleManager.getService(IMainInternalService::class.java)?.sendItfStatistics("canSupportRealNameWithDouyin", null)
    val realCb = DyRealNameCallback(callback)
    realChannel?.canSupportRealNameWithDouyin(activity, realCb)
    moduleApiMonitor.onApiExit(
      "account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.realname.IRealNameService",
      "com.bytedance.ttgame.module.realname.RealNameService", "canVerifyWithDouyin",
      arrayOf("android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"),
      "void"
    )
  }

  /**
   * Reads dyOpenId and userTicket from the channel's JSON, turning a missing key into an empty
   * string, and builds gsdkError with AccountService.parseGsdkError from the same string and code.
   * A null or empty string leaves every field at its default.
   */
  class DyRealNameCallback(val callback: ICallback<DyRealNameInfo>?): IChannelCallback<String> {
    override fun onResult(code: Int, o: String?) {
      handleResult(code, o)
    }

    private fun handleResult(code: Int, info: String?) {
      val realNameInfo = DyRealNameInfo()
      if (!info.isNullOrEmpty()) {
        val jsonObject = JSONObject(info)
        val openId = jsonObject.optString("dyOpenId", "")
        val userTicket = jsonObject.optString("userTicket", "")
        realNameInfo.openId = openId
        realNameInfo.userTicket = userTicket
        realNameInfo.gsdkError = AccountService.parseGsdkError(info, code)
      }
      // As in RealNameResultCallback, only the channel code chooses between success and failure.
      if (code == 0) {
        callback?.onSuccess(realNameInfo)
      } else {
        callback?.onFailed(realNameInfo)
      }
    }
  }

  override fun verifyWithDouyin(activity: Activity?, openId: String?, userTicket: String?, callback: ICallback<UserInfoResult>?) {
    moduleApiMonitor.onApiEnter(
      "account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.realname.IRealNameService",
      "com.bytedance.ttgame.module.realname.RealNameService", "verifyWithDouyin",
      arrayOf("android.app.Activity", "java.lang.String", "java.lang.String",
        "com.bytedance.ttgame.framework.module.callback.ICallback"),
      "void"
    )
    // The statistic includes the openId and userTicket passed in, which may be null.
    ModuleManager.getService(IMainInternalService::class.java)?.sendItfStatistics(
        "realNameWithDouyin",
        mapOf(
            "openId" to openId,
            "userTicket" to userTicket
        )
    )
    // The UI flag is set to 0 before the channel call, so it is already in place when the channel
    // request starts.
    ModuleManager.getService(IGameSdkConfigService::class.java)?.setUiFlag(0)
    val realCb = DouyinVerifyCallback(callback)
    realChannel?.realNameWithDouyin(activity, openId, userTicket, realCb)
    moduleApiMonitor.onApiExit(
      "account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.realname.IRealNameService",
      "com.bytedance.ttgame.module.realname.RealNameService", "verifyWithDouyin",
      arrayOf("android.app.Activity", "java.lang.String", "java.lang.String",
        "com.bytedance.ttgame.framework.module.callback.ICallback"),
      "void"
    )
  }


  class DouyinVerifyCallback(val callback: ICallback<UserInfoResult>?): IChannelCallback<ChannelRealNameVerifyInfo> {
    override fun onResult(code: Int, o: ChannelRealNameVerifyInfo?) {
      handleResult(code, o)
    }

    /**
     * Success needs both code 0 and a non-null info; code 0 with a null info goes to onFailed with
     * the default error. Unlike the UI and no-UI callbacks, this path does not update the stored
     * account record.
     */
    private fun handleResult(code: Int, info: ChannelRealNameVerifyInfo?) {
      val data = UserInfoResult()
      val userInfo = UserInfo()
      val extraData = ExtraData()
      userInfo.setExtraData(extraData)
      data.data = userInfo
      if (code == 0 && info != null) {
        // The reported error uses info.code and message, so a success may carry a nonzero
        // info.code, as in VerifyListenerCallback.
        data.gsdkError = GSDKError(info.code, info.message)
        extraData.setVerified(info.isVerify)
        extraData.setAge(info.age)
        extraData.setAnti_addiction_tips(info.anti_messgae)
        callback?.onSuccess(data)
      } else {
        if (info != null) {
          data.gsdkError = GSDKError(info.code, info.message, info.extraErrorCode, info.extraErrorMessage, info.additionalInfo)
        }
        extraData.setVerified(false)
        callback?.onFailed(data)
      }
    }

  }

}
