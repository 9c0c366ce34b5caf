/*
 * Walks a forced upgrade twice through IUpgradeService. The callback set first writes each outcome
 * into one AtomicReference shared by both rounds. The first round waits for an outcome and a shown
 * dialog, clears the outcome, prints the dialog texts and taps confirm, then taps confirm on a
 * reminder if one shows. It then polls for up to 30 s, printing each new progress text until a
 * dialog with the finish button shows. After that it prints the downloaded file, taps finish and
 * looks for the ACTION_VIEW install intent. The second round withdraws the server release, asks
 * again and prints the new outcome.
 */
package com.elderex.nvwa.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.upgrade.api.IUpgradeCallBack;
import com.bytedance.ttgame.module.upgrade.api.IUpgradeService;
import com.bytedance.ttgame.module.upgrade.api.model.UpgradeCheckResult;
import com.bytedance.ttgame.module.upgrade.impl.R;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.elderex.nvwa.AppStart;
import com.elderex.nvwa.server.UpgradePaths;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The game asks for a forced upgrade while the server has a release this app must take: the
 * upgrade dialog shows, the player confirms (and the mobile-data reminder, if asked), the package
 * downloads with its progress dialog, and the player installs it. Then, with no release on the
 * server, the same ask answers that no upgrade is needed.
 */
public class UpgradeHost implements AppStart.Host {
    @Override
    public void play(Activity main) throws Exception {
        IUpgradeService upgrade = RocketCn.getInstance().getComponent(IUpgradeService.class);
        AtomicReference<String> outcome = new AtomicReference<>();
        upgrade.setUpgradeCallBack(new IUpgradeCallBack() {
            @Override
            public void onUpgradeSuccess(UpgradeCheckResult result) {
                outcome.set("onUpgradeSuccess " + result);
            }

            @Override
            public void onUpgradeFailed(GSDKError error) {
                outcome.set("onUpgradeFailed " + error.getCode() + " " + error.getMessage());
            }
        });

        AppStart.say("tryForceUpgrade with a release on the server");
        upgrade.tryForceUpgrade(main);
        // Both conditions are waited for because the callback and the dialog may arrive in either
        // order.
        AppStart.idleUntil(() -> outcome.get() != null && shown() != null, 15);
        // getAndSet(null) prints the first outcome and clears it, so the second round's wait only
        // ends on a new answer.
        AppStart.say(outcome.getAndSet(null));
        Dialog dialog = shown();
        AppStart.say("dialog: " + text(dialog, R.id.tv_tip) + " [" + text(dialog, R.id.btn_cancel) + "] ["
                + text(dialog, R.id.btn_confirm) + "]");
        AppStart.say("player taps " + text(dialog, R.id.btn_confirm));
        dialog.findViewById(R.id.btn_confirm).performClick();
        // Waits up to 5 s for some dialog to be showing after the tap.
        AppStart.idleUntil(() -> shown() != null, 5);

        Dialog reminder = shown();
        // Only a showing dialog that has a tv_tip view is tapped; otherwise the flow goes straight
        // to the download wait.
        if (reminder != null && reminder.findViewById(R.id.tv_tip) != null) {
            AppStart.say("reminder: " + text(reminder, R.id.tv_tip) + "; player taps " + text(reminder, R.id.btn_confirm));
            reminder.findViewById(R.id.btn_confirm).performClick();
        }
        // A one-element array lets the lambda update the last printed progress, since lambdas
        // capture only effectively final locals. Only a changed text is printed.
        String[] last = {""};
        AppStart.idleUntil(() -> {
            Dialog now = shown();
            if (now != null && now.findViewById(R.id.tv_upgrade_progress) != null) {
                String progress = text(now, R.id.tv_upgrade_progress);
                if (!progress.equals(last[0])) {
                    last[0] = progress;
                    AppStart.say("downloading " + progress);
                }
            }
            // The wait ends once the showing dialog has btn_finish_upgrade, or after 30 s.
            return now != null && now.findViewById(R.id.btn_finish_upgrade) != null;
        }, 30);
        Dialog finish = shown();
        if (finish == null || finish.findViewById(R.id.btn_finish_upgrade) == null) {
            AppStart.say("no download result");
            return;
        }
        // If polling never saw a progress text (last is still empty), the last text of any shown
        // progress dialog is printed instead.
        for (Dialog each : ShadowDialog.getShownDialogs()) {
            if (each.findViewById(R.id.tv_upgrade_progress) != null && last[0].isEmpty()) {
                AppStart.say("progress dialog last showed " + text(each, R.id.tv_upgrade_progress));
            }
        }
        // listFiles returns null if the upgrade folder does not exist; that case, like an empty
        // folder, prints "no file".
        File apk = new File(main.getExternalFilesDir(null), "upgrade");
        File[] files = apk.listFiles();
        AppStart.say("result dialog: " + text(finish, R.id.tv_status) + " [" + text(finish, R.id.btn_finish_upgrade) + "]; "
                + (files == null || files.length == 0 ? "no file" : files[0].getName() + " " + files[0].length() + " bytes"));
        finish.findViewById(R.id.btn_finish_upgrade).performClick();
        // Started activities are popped until one with ACTION_VIEW, the install request, is found;
        // install ends as null if there is none.
        Intent install = Shadows.shadowOf(main).getNextStartedActivity();
        while (install != null && !Intent.ACTION_VIEW.equals(install.getAction())) {
            install = Shadows.shadowOf(main).getNextStartedActivity();
        }
        AppStart.say(install == null ? "nothing installs" : "installer asked: " + install.getData() + " (" + install.getType() + ")");
        finish.dismiss();

        AppStart.say("tryForceUpgrade with no release on the server");
        // Removes the server's release before the second ask.
        UpgradePaths.withdraw();
        upgrade.tryForceUpgrade(main);
        // outcome was cleared after the first round, so only the second answer ends this wait.
        AppStart.idleUntil(() -> outcome.get() != null, 15);
        AppStart.say(outcome.get());
    }

    /**
     * Returns the latest dialog only while it is still showing; a dismissed one counts as none.
     */
    private static Dialog shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Returns an empty string for a missing view or one that is not a TextView, so printing never
     * throws on an absent id.
     */
    private static String text(Dialog dialog, int id) {
        View view = dialog.findViewById(id);
        return view instanceof TextView ? String.valueOf(((TextView) view).getText()) : "";
    }
}
