/*
 * Stand-in for Unity's player activity (the engine host): a plain Activity in which the game would run.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
