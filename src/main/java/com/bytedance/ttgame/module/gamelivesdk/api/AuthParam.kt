/*
 * Immutable holder for an access token, an open ID and an error message.
 */
package com.bytedance.ttgame.module.gamelivesdk.api

data class AuthParam(val accessToken: String, val openID: String, val errorMessage: String)
