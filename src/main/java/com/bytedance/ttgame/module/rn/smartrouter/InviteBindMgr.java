/*
 * Copies invitation details from an incoming Intent's extras into the static fields of
 * InvitationConfig, so code that later reads that config sees the host, activity and page this
 * launch came from.
 */
package com.bytedance.ttgame.module.rn.smartrouter;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.bytedance.ttgame.rn.market.InvitationConfig;
import com.bytedance.ttgame.sdk.module.utils.AesCbcUtils;

@Keep
public class InviteBindMgr implements InviteRouter.IInvite {

    @Override
    public void open(Context context, Intent intent) {
        // Only the host open id is passed through AesCbcUtils.decrypt; the other extras are stored
        // exactly as given, null when the extra is absent.
        InvitationConfig.hostOpenId = AesCbcUtils.decrypt(intent.getStringExtra("host_gsdk_open_id"));
        InvitationConfig.hostServerId = intent.getStringExtra("host_server_id");
        InvitationConfig.hostRoleId = intent.getStringExtra("host_role_id");
        InvitationConfig.activityId = intent.getStringExtra("activity_id");
        InvitationConfig.pageId = intent.getStringExtra("page_id");
        // The invitation code is stored through a setter rather than a direct field write like the
        // others.
        InvitationConfig.setInvitationCode(intent.getStringExtra("invitation_code"));
    }
}
