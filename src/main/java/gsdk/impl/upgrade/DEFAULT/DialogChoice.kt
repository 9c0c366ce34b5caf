/*
 * Marks whether the user confirmed the upgrade dialog or cancelled it.
 */
package gsdk.impl.upgrade.DEFAULT

enum class DialogChoice {
    CONFIRM, CANCEL
}
