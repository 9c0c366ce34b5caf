/*
 * Drives the SDK's compliance calls one after another from the host activity and reports each
 * outcome through AppStart.say. Asynchronous answers land in AtomicReferences that
 * AppStart.idleUntil polls under a time limit, so each step waits for the previous callback before
 * it starts. The later queries (protocol version, cloud values, deep link component) are
 * synchronous and are read directly.
 */
package com.elderex.nvwa.host;

import android.app.Activity;
import android.app.Dialog;
import android.widget.RadioButton;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionService;
import com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolAddressData;
import com.bytedance.ttgame.module.compliance.impl.protocol.R;
import com.bytedance.ttgame.module.deeplink.api.IDeeplinkService;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.elderex.nvwa.AppStart;

import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The game's Java side of compliance (-Dhost=Compliance): reads the anti-addiction status, opens
 * the protocol panel, asks the protocol address and its version, the cloud values and the deep
 * link service.
 */
public class ComplianceHost implements AppStart.Host {
    @Override
    public void play(Activity main) throws Exception {
        RocketCn rocket = RocketCn.getInstance();
        AtomicReference<String> status = new AtomicReference<>();
        rocket.getComponent(IAntiAddictionService.class).getServiceStatus(main,
                s -> status.set(s == null ? "none" : s.getCode() + " \"" + s.getMessage() + "\""));
        AppStart.idleUntil(() -> status.get() != null, 10);
        AppStart.say("anti-addiction status: " + status.get());

        rocket.openProtocolPanel(main);
        // The panel is a dialog, so the latest dialog Robolectric tracks is taken as the panel; if
        // none appears within 5 seconds, the report says it was not shown rather than failing.
        AppStart.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 5);
        Dialog panel = ShadowDialog.getLatestDialog();
        AppStart.say(panel == null ? "protocol panel: not shown" : "protocol panel shown: tabs \""
                + ((RadioButton) panel.findViewById(R.id.rb_one)).getText() + "\", \""
                + ((RadioButton) panel.findViewById(R.id.rb_two)).getText() + "\"");

        AtomicReference<String> address = new AtomicReference<>();
        rocket.protocolAddress(main, new ICallback<ProtocolAddressData>() {
            @Override
            public void onSuccess(ProtocolAddressData data) {
                address.set("user agreement " + data.userAgreementUrl + ", privacy policy " + data.privacyPolicy);
            }

            @Override
            public void onFailed(ProtocolAddressData data) {
                // The failure path also sets the reference, so the wait below ends on either
                // callback.
                address.set("failed");
            }
        });
        AppStart.idleUntil(() -> address.get() != null, 10);
        AppStart.say("protocol address: " + address.get());
        AppStart.say("protocol version changed: " + rocket.checkProtocolVersion());

        ICloudService cloud = rocket.getComponent(ICloudService.class);
        AppStart.say("cloud values: pass_emulator=" + cloud.fetchValue("pass_emulator")
                + ", identity_verify_type=" + cloud.fetchValue("identity_verify_type"));
        // This only checks whether the component lookup returns a service; a null result is
        // reported as the module not being packaged.
        AppStart.say("deep link service: " + (rocket.getComponent(IDeeplinkService.class) == null
                ? "none packaged" : "present"));
    }
}
