/*
 * Binds each string in items to a full-width plain TextView row. Only row 0 gets a click handler.
 * It builds a single ProtocolItem from the cloud service's privacy policy URL and the policy's
 * localized name. It then navigates the view's NavController to privacy_protocol, passing the item
 * under "protocol_info".
 */
package gsdk.impl.compliance.privacy

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.cloud.api.ICloudService
import com.bytedance.ttgame.module.compliance.impl.privacy.R

/**
 * The privacy guide's paragraphs, one text row each. The first names the privacy policy: tapping it
 * opens the policy's page in the guide (privacy_protocol).
 */
class AccountServiceCompanion(private val activity: Activity?, private val items: List<String>) :
    RecyclerView.Adapter<AccountServiceCompanion.Row>() {

    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Row(text)
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        holder.text.text = items[position]
        // Rows are recycled, so every other position clears the listener; otherwise a reused first
        // row would keep opening the policy.
        holder.text.setOnClickListener(if (position != 0) null else android.view.View.OnClickListener { view ->
            val url = ModuleManager.getService(ICloudService::class.java)?.privatePolicyUrl().orEmpty()
            // With no activity the name is empty, and with no cloud service the URL is empty, yet
            // the navigation still happens.
            val name = activity?.getString(R.string.gsdk_account_user_center_privacy_policy).orEmpty()
            val args = Bundle()
            args.putSerializable("protocol_info", arrayListOf(ProtocolItem(url, name)))
            Navigation.findNavController(view).navigate(R.id.privacy_protocol, args)
        })
    }

    override fun getItemCount(): Int = items.size
}
