package com.bytedance.ttgame.framework.gbridge;

import android.app.Activity;
import android.app.Application;

/**
 * What the bridge modules need of the game's app: its activity on top, and the Application.
 */
public interface IApplicationProvider {
    Activity getCurrentActivity();

    Application getApplication();
}
