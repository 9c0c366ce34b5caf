/*
 * Shows the shared "check" upgrade dialog and reports the user's choice through clickCallback.
 * When forceUpdate is 1, setCancelableAndOutside gets false, the cancel button shows the exit
 * text, and pressing it finishes the activity. Otherwise, cancelling only dismisses the dialog.
 */
@file:JvmName("UpgradeDialogHelper")

package gsdk.impl.upgrade.DEFAULT

import android.app.Activity
import android.content.DialogInterface
import com.bytedance.ttgame.module.upgrade.UpgradeDialog
import com.bytedance.ttgame.module.upgrade.impl.R
import com.bytedance.ttgame.module.upgrade.model.UpgradeCheckResponse

fun showUpgradeDialog(ctx: Activity, result: UpgradeCheckResponse.Data, clickCallback: (choice: DialogChoice, dialog: DialogInterface?) -> Unit) {
    val dialog = UpgradeDialog.getOrCreate(ctx, "check")

    dialog.setContentLayout(R.layout.dialog_upgrade_check)
    dialog.setCancelableAndOutside(result.forceUpdate == 0)
    dialog.setText(R.id.tv_tip, result.text)
    if (result.forceUpdate == 1) {
        dialog.setText(R.id.btn_cancel, ctx.getString(R.string.gsdk_upgrade_exit))
    }

    dialog.setClickListener(R.id.btn_cancel) { _, dialog ->
        clickCallback(DialogChoice.CANCEL, dialog)
        dialog.dismiss()
        if (result.forceUpdate == 1) {
            ctx.finish()
        }
    }

    // Confirm reports the choice before dismissing and never finishes the activity, whatever
    // forceUpdate is.
    dialog.setClickListener(R.id.btn_confirm) { _, dialog ->
        clickCallback(DialogChoice.CONFIRM, dialog)
        dialog.dismiss()
    }

    // Cancel events that come from the dialog itself are also reported as CANCEL.
    dialog.setDialogListener(object : UpgradeDialog.DialogListener {
        override fun onCancel(dialog: DialogInterface?) {
            clickCallback(DialogChoice.CANCEL, dialog)
        }
    })

    dialog.show()
}
