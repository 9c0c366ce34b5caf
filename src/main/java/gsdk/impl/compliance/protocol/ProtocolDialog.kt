/*
 * Shows a dialog that presents one or two protocol documents in an embedded web view, with radio
 * tabs to switch between them. show builds the dialog, and its show callback runs initDialog,
 * which reads the bundle, reports show events, wires the views in setupViews and then loads
 * content in updateProtocolList. That order matters because updateProtocolList dereferences the
 * views and the web builder set up before it. The bundle flags fromUserCenter and fromGame decide
 * which of the close button, back button and countersign group stay visible.
 */
package gsdk.impl.compliance.protocol

import android.app.Activity
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.bytedance.ttgame.framework.module.util.isI18nFlavor
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolInfo
import com.bytedance.ttgame.module.compliance.impl.protocol.R
import com.bytedance.ttgame.sdk.module.core.internal.Constants
import com.bytedance.ttgame.sdk.module.ui.NBDialog
import com.bytedance.ttgame.sdk.module.ui.clearAllDialog
import com.bytedance.ttgame.sdk.module.ui.nbDialog
import com.just.agentweb.AgentWeb
import com.ss.android.common.applog.TeaAgent

import java.util.ArrayList

class ProtocolDialog {

    /**
     * Also serves as the click listener for the close, back and first-tab views, so their taps
     * come back through onClick into onViewClicked.
     */
    private var dialog: NBDialog? = null
    private var activity: Activity? = null
    private var countersignGroup: Group? = null
    private var radioGroup: RadioGroup? = null
    private var radioButtonOne: RadioButton? = null
    private var radioButtonTwo: RadioButton? = null
    private var preAgentWeb: AgentWeb.PreAgentWeb? = null
    private var closeButton: ImageView? = null
    private var agentWeb: AgentWeb? = null
    private var didTipView: TextView? = null
    private var backButton: ImageView? = null

    /**
     * Replaced from the bundle in initDialog; only lists of size one or two get any content
     * loaded.
     */
    private var protocolInfos: MutableList<ProtocolInfo> = ArrayList()

    /**
     * Stays -1 when no arguments are present; only the value 1 triggers the agreement-show event.
     */
    private var sendEventAgreement: Int = -1
    private var fromUserCenter = false
    private var fromGame = false
    private var loginWay = 0
    private var phone: String? = null
    /**
     * Counts taps on the first tab while a single protocol is shown.
     */
    private var clickCount = 0

    /**
     * Returns without showing anything on a null activity; the activity is stored first because
     * setupViews dereferences it with !!.
     */
    fun show(activity: Activity?, args: Bundle) {
        activity ?: return

        this.activity = activity

        dialog = nbDialog {
            element {
                context = activity
                layout = R.layout.fragment_protocol
                bundle = args
            }

            onViewShow = { view ->
                initDialog(activity, view)
            }

            onClick = { view ->
                view?.let {
                    onViewClicked(it)
                }
            }

            onDismiss = {
            }
        }
        dialog?.show()
    }

    private fun initDialog(activity: Activity?, view: View) {
        // Without arguments every field keeps its default, so protocolInfos stays empty and
        // updateProtocolList loads nothing.
        if (dialog?.getArguments() != null) {
            val args = dialog?.getArguments()!!
            protocolInfos = args.getSerializable("protocol_info") as MutableList<ProtocolInfo>
            sendEventAgreement = args.getInt(Constants.SEND_EVENT_AGREEMENT)
            fromUserCenter =
                args.getBoolean("protocol_from_usercenter")
            fromGame = args.getBoolean("protocol_from_game", false)
            loginWay = args.getInt("login_way")
            phone = args.getString("phone")
        }

        ProtocolEventReporter.reportProtocolShow()
        if (sendEventAgreement == 1) {
            ProtocolEventReporter.reportAgreementShow()
        }
        setupViews(view)
        updateProtocolList(protocolInfos)
        // Looked up last because only showDeviceInfo uses it, after repeated taps.
        didTipView = view.findViewById(R.id.tv_did_tip)
    }

    private fun setupViews(view: View) {
        val webView = view.findViewById<FrameLayout>(R.id.webview_parent)
        // The -1, -1 layout params make the web view fill its parent; ready() yields a builder
        // whose go() loads a URL later.
        preAgentWeb = AgentWeb.with(activity!!)
            .setAgentWebParent(webView, FrameLayout.LayoutParams(-1, -1))
            .useDefaultIndicator()
            .setAgentWebWebSettings(ModuleManager.getService(IMainInternalService::class.java)!!.generateWebSettings())
            .setWebViewClient(ModuleManager.getService(IMainInternalService::class.java)!!.newSslWebViewClient())
            .closeWebViewClientHelper()
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .createAgentWeb()
            .ready()

        closeButton = view.findViewById(R.id.img_close)
        closeButton!!.setOnClickListener(dialog)
        backButton = view.findViewById(R.id.img_back)
        backButton!!.setOnClickListener(dialog)
        // Back starts visible; updateProtocolList hides it for two protocols when the dialog comes
        // from the game or not from the user center.
        backButton!!.visibility = VISIBLE

        countersignGroup = view.findViewById(R.id.ll_countersign)
        radioGroup = view.findViewById(R.id.rg)
        radioButtonOne = view.findViewById(R.id.rb_one)
        // Only the first tab gets a click listener, for the tap counter; tab switching itself is
        // handled by the group's checked-change listener.
        radioButtonOne!!.applyBoldStroke()
        radioButtonOne!!.setOnClickListener(dialog)
        radioButtonTwo = view.findViewById(R.id.rb_two)
        radioButtonTwo!!.applyBoldStroke()
        // Loads the first or last URL on a tab switch; with two entries the last is index 1. The
        // size check leaves the single-protocol case to the direct load in updateProtocolList.
        radioGroup!!.setOnCheckedChangeListener { _, checkedId ->
            if (R.id.rb_one == checkedId) {
                if (!protocolInfos.isNullOrEmpty() && protocolInfos.size > 1) {
                    preAgentWeb!!.go(protocolInfos[0].protocolUrl)
                }
            } else if (R.id.rb_two == checkedId) {
                if (!protocolInfos.isNullOrEmpty() && protocolInfos.size > 1) {
                    preAgentWeb!!.go(protocolInfos[protocolInfos.size - 1].protocolUrl)
                }
            }
        }
        if (fromUserCenter || fromGame) {
            countersignGroup!!.visibility = GONE
        }
    }

    /**
     * Gives a bold look by also stroking each glyph outline one pixel wide.
     */
    private fun TextView.applyBoldStroke() {
        val paint = paint
        paint.strokeWidth = 1f
        paint.style = Paint.Style.FILL_AND_STROKE
    }

    private fun updateProtocolList(protocolInfos: List<ProtocolInfo>?) {
        if (protocolInfos.isNullOrEmpty()) {
            return
        }

        // One protocol: load it, hide the second tab and the countersign group, show close and
        // drop the tab background.
        if (protocolInfos.size == 1) {
            val protocolInfo =
                protocolInfos[protocolInfos.size - 1]
            agentWeb = preAgentWeb!!.go(protocolInfo.protocolUrl)
            radioButtonOne!!.text = protocolInfo.protocolTitle
            radioButtonTwo!!.visibility = GONE
            countersignGroup!!.visibility = GONE
            radioButtonOne!!.isChecked = true
            closeButton!!.visibility =
                VISIBLE
            radioButtonOne!!.background = null
        } else if (protocolInfos.size == 2) {
            val protocolInfo1 = protocolInfos[0]
            // Checking the first tab inside the group also fires the checked-change listener,
            // which loads the same first URL before the direct load below.
            radioButtonOne!!.isChecked = true
            radioButtonOne!!.text = protocolInfo1.protocolTitle

            val protocolInfo2 =
                protocolInfos[protocolInfos.size - 1]
            radioButtonTwo!!.text = protocolInfo2.protocolTitle
            radioButtonTwo!!.visibility = VISIBLE
            agentWeb = preAgentWeb!!.go(protocolInfo1.protocolUrl)
            // From the game only back is hidden; close stays visible and setupViews has already
            // hidden the countersign group.
            if (fromGame) {
                backButton!!.visibility = GONE
                return
            }
            // Outside both the game and the user center, close and back are hidden and the
            // countersign group is shown instead.
            if (!fromUserCenter) {
                countersignGroup!!.visibility =
                    VISIBLE
                closeButton!!.visibility =
                    GONE
                backButton!!.visibility = GONE
            }
        }
    }

    private fun onViewClicked(view: View) {
        val id = view.id
        // From the game or user center, a showing dialog reports the close, sends a fixed result
        // and clears every dialog; otherwise it is just dismissed.
        if (id == R.id.img_close) {
            if (fromGame || fromUserCenter) {
                if (dialog != null && dialog!!.isShowing) {
                    ProtocolEventReporter.reportClose("agree_article")
                    ProtocolResultNotifier.notifyResult(-102801, 19, "", 4)
                    clearAllDialog()
                    return
                }
            }
            if (dialog != null) {
                dialog!!.dismiss()
            }
        } else if (id == R.id.img_back) {
            // Back always reports the event before dismissing.
            ProtocolEventReporter.reportBack("agree_article")
            if (dialog != null) {
                dialog!!.dismiss()
            }
        } else if (id == R.id.rb_one) {
            // Tapping the single protocol tab five times reveals the device id and SDK version
            if (protocolInfos.size == 1) {
                clickCount++
                if (clickCount >= 5) {
                    // Resetting means each further run of five taps shows the info again.
                    clickCount = 0
                    showDeviceInfo(didTipView)
                }
            }
        }
    }

    private fun showDeviceInfo(tv: TextView?) {
        try {
            // The i18n flavor reports the global SDK version, other builds the regular one.
            val sdkVersion = if (isI18nFlavor()) {
                ModuleManager.getService(IGameSdkConfigService::class.java)!!.getGlobalSdkVersion()
            } else {
                ModuleManager.getService(IGameSdkConfigService::class.java)!!.getSdkVersion()
            }
            val s = String.format("did:%s,sdkVersion:%s", TeaAgent.getServerDeviceId(), sdkVersion)
            // Nothing is shown when the tip view is absent; any exception is printed and leaves
            // the view unchanged.
            if (tv != null && !TextUtils.isEmpty(s)) {
                tv.visibility = VISIBLE
                tv.text = s
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object
}
