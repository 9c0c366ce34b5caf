/*
 * Holds the log tag used by the Douyin share code's debug logging.
 */
package gsdk.impl.share.douyin

object ShareBehindConstants {

    //for logger
    const val SHARE_BEHIND = "share_behind"
}
