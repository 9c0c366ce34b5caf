package com.bytedance.ttgame.module.account

import com.bytedance.ttgame.rocketapi.account.IAccountCallback
import com.bytedance.ttgame.rocketapi.account.UserInfoResult

/**
 * Base account callback that routes onSuccess and onFailed to empty overridable hooks, so a
 * subclass can override just one outcome; either hook may receive null.
 */
open class UserInfoCallbackAdapter: IAccountCallback<UserInfoResult> {

    override fun onFailed(result: UserInfoResult?) {
        handleFailure(result)
    }

    override fun onSuccess(result: UserInfoResult?) {
        handleSuccess(result)
    }

    open fun handleSuccess(result: UserInfoResult?){

    }

    open fun handleFailure(result: UserInfoResult?){

    }
}
