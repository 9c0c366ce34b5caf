/*
 * Checks both ways of turning down the privacy guide, the disagree button and the close icon,
 * through one shared helper. The helper sets up the game activity, asks IPrivacyService for
 * protection, takes the PrivacyActivity intent that request started, builds that activity from it
 * and clicks the given view. The callback must have answered exactly once with false. The guide
 * must be finishing, and the service must still report no agreement and a need for verification.
 */
package com.bytedance.ttgame.module.compliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.compliance.api.privacy.IPrivacyService;
import com.bytedance.ttgame.module.compliance.impl.privacy.R;
import com.bytedance.ttgame.module.compliance.impl.privacy.ui.PrivacyActivity;
import com.bytedance.ttgame.rocketapi.RocketApplication;
import com.obdavex.sxd.GameMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Refusing the guide, or closing it, answers false (RocketCn then ends the app, so the answer is checked where the
 * guide gives it) and keeps the refusal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RocketApplication.class)
public class PrivacyGuideRefuseTest {
    @Test
    public void refusingTheGuideAnswersFalseAndIsKept() {
        refuseWith(R.id.btn_disagree);
    }

    @Test
    public void closingTheGuideRefusesIt() {
        refuseWith(R.id.img_close);
    }

    private void refuseWith(int button) {
        Activity game = Robolectric.buildActivity(GameMainActivity.class).setup().get();
        IPrivacyService privacy = ModuleManager.INSTANCE.getService(IPrivacyService.class);
        assertTrue(privacy.isNeedPrivateVerify());
        List<Boolean> answers = new ArrayList<>();
        // onFailed records null, so a failure still counts in the size check but then throws when
        // assertFalse unboxes it.
        privacy.privacyProtection(game, "", new ICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean agreed) {
                answers.add(agreed);
            }

            @Override
            public void onFailed(Boolean agreed) {
                answers.add(null);
            }
        });
        // Robolectric does not run started activities by itself, so the intent is read from the
        // shadow application and the guide is built from it by hand.
        Intent guide = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), guide.getComponent().getClassName());

        ActivityController<PrivacyActivity> shown = Robolectric.buildActivity(PrivacyActivity.class, guide).setup();
        Activity activity = shown.get();
        activity.findViewById(button).performClick();

        // Exactly one answer is required, so a callback that fired twice would fail here.
        assertEquals(1, answers.size());
        assertFalse(answers.get(0));
        assertTrue(activity.isFinishing());
        assertFalse(privacy.isAgreedPrivacyProtection());
        // A refusal is not stored as a decision: verification is still needed, so the guide would
        // be asked for again.
        assertTrue(privacy.isNeedPrivateVerify());
        // The guide is gone: the next launch shows it again.
        shown.destroy();
    }
}
