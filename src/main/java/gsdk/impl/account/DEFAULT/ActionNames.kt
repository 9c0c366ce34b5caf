/*
 * Shared string constants for four action names and one all-parameters key.
 */
package gsdk.impl.account.DEFAULT

object ActionNames {
    const val OPEN = "open"
    const val CLOSE = "close"
    const val FACE_IDENTIFY = "faceIdentify"
    const val FETCH = "fetch"
    const val ALL_PARAMS = "__all_params__"
}
