/*
 * Event names, status codes and reason keys used with IMonitorLogger.log, where the event name
 * becomes the key of the status JSON. Nested classes with companion objects give Java-style access
 * such as MonitorConstants.EVENT.PAY.
 */
package com.bytedance.ttgame.channel.commondep

class MonitorConstants {

    /**
     * Event names that become the key of the status object in GsdkMonitorLogger.log.
     */
    class EVENT {
        companion object {

            const val CHECK_UPGRADE = "check_upgrade"

            const val INIT = "init"

            const val INIT_ON_HOME = "init_on_home"

            const val IS_VERIFY = "is_verify"

            const val LOGIN = "login"

            const val LOGOUT = "logout"

            const val ON_LOGOUT = "on_logout"

            const val SWITCH_LOGIN = "switch_login"

            const val PAY_INIT = "pay_init"

            const val PAY = "pay"

            const val PENDING_PAY = "pending_pay"

            const val REAL_NAME_VERIFY = "real_name_verify"

            const val EXIT = "exit"

            const val ROLE_EXIT = "role_exit"

            const val CREATE_NEW_ROLE = "create_new_role"

            const val ENTER_GAME = "enter_game"

            const val ROLE_LEVEL_UP = "role_level_up"

            const val YYB_WAKEUP = "yyb_wakeup"

            const val START_CHANNEL_UPGRADE = "start_channel_upgrade"

            const val MISC = "misc"


            const val REAL_NAME_FILL = "real_name_fill"
            const val REAL_NAME_RESULT = "real_name_result"

            // 防沉迷
            const val ON_ANTI_ADDICT = "on_anti_addict"

            // 切换账号
            const val ON_SWITCH_ACCOUNT = "on_switch_account"
        }
    }

    companion object {

        /**
         * Key names for a reason code and message, separate from the event names and status
         * values.
         */
        const val KEY_CODE = "reason_code"

        const val KEY_MSG = "reason_msg"
    }

    /**
     * Values passed as log's status argument, stored under the event key.
     */
    class STATUS {
        companion object {

            /**
             * -1 marks a start, kept apart from the outcome codes 0 and 1.
             */
            const val BEGIN = -1

            const val SUCC = 0

            const val FAIL = 1
        }
    }

}
