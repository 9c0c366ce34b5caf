/*
 * Holds the negative integer codes for recommend-contact failures as compile-time constants in a
 * companion object, on a subclass of ErrorCode.
 */
package com.bytedance.ttgame.rocketapi.contact

import com.bytedance.ttgame.base.ErrorCode

class RecommendContactErrorCode : ErrorCode() {
    companion object{
        const val RECOMMEND_CONTACT_ACCESS_DENIED_ERROR = -280001
        const val RECOMMEND_CONTACT_ENCRYPTION_ERROR = -280002
        const val RECOMMEND_CONTACT_DECRYPTION_ERROR = -280003
        const val RECOMMEND_CONTACT_JSON_FORMAT_ERROR = -280004
        const val RECOMMEND_CONTACT_AUTHENTICATION_ERROR = -280005
        const val RECOMMEND_CONTACT_CONTROL_PROTOCOL_HIT = -280006
        const val RECOMMEND_CONTACT_SERVER_EXCEPTION = -280007

        /**
         * Codes -280001 to -280007 run consecutively; the rest jump to -283001, -289800 and
         * -289999, so a new code must not collide with any of them.
         */
        const val RECOMMEND_CONTACT_SERVER_ERROR = -283001
        const val RECOMMEND_CONTACT_NOT_LOGIN_ERROR = -289800
        const val RECOMMEND_CONTACT_UNKNOWN_ERROR = -289999
    }
}
