/*
 * Each test builds one waiter, which starts the game activity, inits the SDK and registers itself
 * as the upgrade callback. tryForceUpgrade then clears the last answer, starts a check and runs
 * the main looper until one of the two callbacks has set its field. The static helpers read the
 * latest Robolectric dialog and the text of its views, which the tests use to step through the
 * upgrade dialogs.
 */
package com.bytedance.ttgame.module.upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.upgrade.api.IUpgradeCallBack;
import com.bytedance.ttgame.module.upgrade.api.IUpgradeService;
import com.bytedance.ttgame.module.upgrade.api.model.UpgradeCheckResult;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.elderex.nvwa.AppStart;
import com.elderex.nvwa.InitWaiter;
import com.obdavex.sxd.GameMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The game's side of a forced-upgrade check: inits the SDK from the game's activity, asks the
 * upgrade service, and waits for its answer while the main looper runs.
 */
final class UpgradeWaiter implements IUpgradeCallBack {
    /**
     * Written by the callbacks and read by the idleUntil condition; volatile so the waiting
     * condition sees a write made on another thread.
     */
    volatile UpgradeCheckResult result;
    volatile GSDKError error;
    final Activity activity;
    final IUpgradeService upgrade;

    UpgradeWaiter() throws Exception {
        activity = Robolectric.buildActivity(GameMainActivity.class).setup().get();
        InitWaiter init = new InitWaiter();
        RocketCn.getInstance().init(RuntimeEnvironment.getApplication(), init);
        // A null result fails the construction at once with init's error, so no test goes on with
        // an SDK that did not init.
        if (init.await(30).result == null) {
            throw new AssertionError("init: " + init.error);
        }
        upgrade = RocketCn.getInstance().getComponent(IUpgradeService.class);
        // Registered once; every later tryForceUpgrade on this waiter answers through these same
        // callbacks.
        upgrade.setUpgradeCallBack(this);
    }

    /** Asks once; true when an answer came within the seconds. */
    boolean tryForceUpgrade(long seconds) throws InterruptedException {
        // Cleared first, so an answer from an earlier check can't satisfy the wait below.
        result = null;
        error = null;
        upgrade.tryForceUpgrade(activity);
        return AppStart.idleUntil(() -> result != null || error != null, seconds);
    }

    @Override
    public void onUpgradeSuccess(UpgradeCheckResult result) {
        this.result = result;
    }

    @Override
    public void onUpgradeFailed(GSDKError error) {
        this.error = error;
    }

    static Dialog shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog can still be the latest one, so it is reported as null instead.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    static String text(Dialog dialog, int id) {
        View view = dialog.findViewById(id);
        // Gives null when the id is not found or is not a TextView, so a wrong id fails the test's
        // assertEquals instead of throwing.
        return view instanceof TextView ? String.valueOf(((TextView) view).getText()) : null;
    }
}
