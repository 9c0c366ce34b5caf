/*
 * Declares a splash activity with no behavior of its own.
 */
package com.obdavex.sxd;

import com.bytedance.ttgame.rocketapi.SplashActivity;

public class GSplashActivity extends SplashActivity {
}
