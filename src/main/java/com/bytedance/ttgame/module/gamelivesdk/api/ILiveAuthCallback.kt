/*
 * Lets the game supply auth parameters and verification data by calling the delegates passed in,
 * not by returning them.
 */
package com.bytedance.ttgame.module.gamelivesdk.api

import java.util.HashMap

interface ILiveAuthCallback {

    fun onGetAuthParam(authGetDelegate: (AuthParam) -> Unit)

    fun onUpdateAuthParam(code: String, authUpdateDelegate: (AuthParam) -> Unit)

    fun onGameVerifyInfoInject(verifyMapInjectDelegate: (HashMap<String, String>) -> Unit)


}
