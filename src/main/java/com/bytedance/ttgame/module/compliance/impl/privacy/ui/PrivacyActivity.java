/*
 * Shows a full-screen privacy consent screen that cannot be closed with the back key. It hosts a
 * navigation graph that always starts at the privacy protection page and passes the launching
 * intent's extras to that page as its arguments. The window orientation comes from the SDK config.
 * In "sensorLandscape" the window is resized to fixed landscape dimensions once it is attached.
 * When the activity is destroyed it tells the privacy service that the panel is no longer open.
 */
package com.bytedance.ttgame.module.compliance.impl.privacy.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.fragment.NavHostFragment;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.compliance.api.privacy.IPrivacyService;
import com.bytedance.ttgame.module.compliance.impl.privacy.R;
import com.bytedance.ttgame.sdk.module.ui.BaseGameActivity;

import java.util.Objects;

public class PrivacyActivity extends BaseGameActivity {
    NavController navController;
    NavGraph navGraph;

    @Override
    public void onBackPressed() {
        //不允许通过返回键关闭界面
    }

    @Override
    public int getRootResId() {
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // The full-screen flag is set after setContentView, so it applies to the window that
        // already holds the privacy layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // If the layout has no nav host fragment, no graph is set and the activity stays empty.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        if (navHostFragment != null) {
            navController = navHostFragment.getNavController();
            NavInflater navInflater = navController.getNavInflater();
            navGraph = navInflater.inflate(R.navigation.nav_privacy_graph);
            // The start destination is set in code, so the start declared inside the navigation
            // resource does not apply here.
            navGraph.setStartDestination(R.id.privacy_protection);


            // Extras such as "contentText" reach the protection page through these start
            // arguments; getExtras returns null when the intent carries none, so the graph may get
            // null arguments.
            Bundle bundle = new Bundle();
            if (getIntent() != null) {
                bundle = getIntent().getExtras();
            }

            navController.setGraph(navGraph, bundle);
        }
    }

    @Override
    protected String provideScreenOrientation() {
        // An empty string is returned when the SDK config is missing, so no orientation value
        // matches and the landscape resize is skipped.
        if (ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig() != null) {
            return ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().screenOrientation;
        } else {
            return "";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // requireNonNull throws if the privacy service is not registered, rather than skipping the
        // reset of the open-panel flag.
        Objects.requireNonNull(ModuleManager.INSTANCE.getService(IPrivacyService.class)).setOpenPrivacyPanel(false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The resize runs here because the decor view's layout params are window params once the
        // view is attached.
        adjustLandscapeWindow();
    }

    private void adjustLandscapeWindow() {
        // Only the exact value "sensorLandscape" triggers the resize; every other orientation
        // keeps the default window size.
        if ("sensorLandscape".equals(provideScreenOrientation())) {
            View view = getWindow().getDecorView();
            ViewGroup.LayoutParams ll = view.getLayoutParams();
            ((WindowManager.LayoutParams) ll).height = getApplicationContext().getResources().getDimensionPixelSize(com.bytedance.ttgame.module.common.impl.R.dimen.gsdk_base_layout_landscape_height);
            ((WindowManager.LayoutParams) ll).width = getApplicationContext().getResources().getDimensionPixelSize(com.bytedance.ttgame.module.common.impl.R.dimen.gsdk_base_layout_landscape_width);
            // The new width and height take effect only after updateViewLayout pushes the changed
            // params to the window manager.
            getWindowManager().updateViewLayout(view, ll);
        }
    }
}
