/*
 * Runs the Unity game activity and passes lifecycle callbacks to the RocketCn singleton. Each
 * override calls the superclass first and then forwards the same arguments. Activity results and
 * permission results also go to the share service, but only when RocketCn returns one.
 */
package com.obdavex.sxd;

import android.content.Intent;

import com.bytedance.ttgame.module.share.api.IShareService;
import com.bytedance.ttgame.rocketapi.IRocketCnApi;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.unity3d.player.UnityPlayerActivity;

public class GameMainActivity extends UnityPlayerActivity {
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        RocketCn.getInstance().onNewIntent(this, intent);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        RocketCn.getInstance().onRestart(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RocketCn gets the activity result before the share service.
        RocketCn.getInstance().onActivityResultForCurrent(this, requestCode, resultCode, data);
        // getComponent may return null when no share service is registered, so that case is
        // checked and skipped.
        IShareService shareService = RocketCn.getInstance().getComponent(IShareService.class);
        if (shareService != null) {
            shareService.handleShareResultOnActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions,
                                           final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to the IRocketCnApi component first, then to the share service
        // below.
        RocketCn.getInstance().getComponent(IRocketCnApi.class).dispatchPermissionResult(this, requestCode, permissions, grantResults);
        IShareService shareService = RocketCn.getInstance().getComponent(IShareService.class);
        if(shareService != null) {
            shareService.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }
}
