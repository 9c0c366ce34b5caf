package gsdk.impl.upgrade.DEFAULT

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.bytedance.ttgame.module.upgrade.UpgradeDialog
import com.bytedance.ttgame.module.upgrade.impl.R
import java.util.concurrent.ConcurrentHashMap

/**
 * 下载前的网络提醒：register 在移动网络下问是否继续下载，registerRetry 在无网络时等用户重试。
 * 每个 tag 只留最新的处理；提醒弹窗由 UpdateDialogManager.dismissUpgradeReminder 关闭。
 */
object HandlerRegistry {
    private val handlers = ConcurrentHashMap<String, (DialogChoice, DialogInterface?) -> Unit>()

    fun register(context: Context, tag: String, handler: (DialogChoice, DialogInterface?) -> Unit) {
        handlers[tag] = handler
        show(context, tag, R.string.gsdk_upgrade_mobile_network, R.string.gsdk_upgrade_continue, true)
    }

    fun registerRetry(context: Context, tag: String, retry: () -> Unit) {
        handlers[tag] = { choice, _ -> if (choice == DialogChoice.CONFIRM) retry() }
        show(context, tag, R.string.gsdk_upgrade_no_network, R.string.gsdk_upgrade_retry, false)
    }

    private fun show(context: Context, tag: String, tip: Int, confirm: Int, cancelable: Boolean) {
        val activity = context as? Activity ?: return
        val dialog = UpgradeDialog.getOrCreate(activity, "reminder")
            .setContentLayout(R.layout.dialog_upgrade_check)
            .setCancelableAndOutside(false)
            .setText(R.id.tv_tip, activity.getString(tip))
            .setText(R.id.btn_confirm, activity.getString(confirm))
            .setClickListener(R.id.btn_confirm) { _, dialog ->
                dialog.dismiss()
                handlers.remove(tag)?.invoke(DialogChoice.CONFIRM, dialog)
            }
            .setClickListener(R.id.btn_cancel) { _, dialog ->
                dialog.dismiss()
                handlers.remove(tag)?.invoke(DialogChoice.CANCEL, dialog)
            }
        dialog.findViewById<View>(R.id.btn_cancel)?.visibility = if (cancelable) View.VISIBLE else View.GONE
        UpdateDialogManager.reminderShown(dialog)
        dialog.show()
    }
}
