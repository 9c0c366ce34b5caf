/*
 * Answers device-state questions for the game and keeps at most one headset receiver and one
 * battery receiver, each in a static field. The state queries read current values once: audio
 * output devices for the headset, and the sticky battery broadcast for charging and level. Each
 * register call first unregisters the earlier receiver of its kind under the class lock, so a
 * later registration replaces the earlier one. Brightness is read from the window or, failing
 * that, from the system setting.
 */
package com.bytedance.ttgame.channel.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.provider.Settings;
import android.view.WindowManager;

import com.bytedance.ttgame.rocketapi.callback.StateChangedCallback;

/**
 * Device state for the game: headset and battery (with receivers that report changes) and the
 * screen brightness of an activity.
 */
public final class Manager {
    private static BroadcastReceiver headsetReceiver;
    private static BroadcastReceiver batteryReceiver;

    private Manager() {
    }

    public static boolean isHeadsetPlugged(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio == null) {
            return false;
        }
        // One matching output is enough: a wired headset or headphones, Bluetooth A2DP, or a USB
        // headset. Speakers and every other output type are passed over.
        for (AudioDeviceInfo device : audio.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            int type = device.getType();
            if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                    || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || type == AudioDeviceInfo.TYPE_USB_HEADSET) {
                return true;
            }
        }
        return false;
    }

    public static synchronized void headsetRegisterReceiver(Context context, final StateChangedCallback callback) {
        // Dropping the earlier receiver first keeps a single headset receiver, so a second call
        // replaces the callback instead of adding a second one.
        headsetUnregisterReceiver(context);
        headsetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (callback != null) {
                    // ACTION_HEADSET_PLUG carries state 1 when plugged and 0 when unplugged, and a
                    // missing extra counts as unplugged.
                    callback.stateChanged(intent.getIntExtra("state", 0) == 1);
                }
            }
        };
        context.registerReceiver(headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
    }

    public static synchronized void headsetUnregisterReceiver(Context context) {
        if (headsetReceiver != null) {
            context.unregisterReceiver(headsetReceiver);
            headsetReceiver = null;
        }
    }

    public static boolean isCharging(Context context) {
        // Passing a null receiver registers nothing and returns only the last sticky battery
        // broadcast; null means none is available.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return false;
        }
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery counts as charging, the same as one that is still charging.
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    public static synchronized void batteryRegisterReceiver(Context context, final StateChangedCallback callback) {
        batteryUnregisterReceiver(context);
        batteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (callback != null) {
                    // The filter admits only connect and disconnect, so true means power was just
                    // connected and false means it was just disconnected.
                    callback.stateChanged(Intent.ACTION_POWER_CONNECTED.equals(intent.getAction()));
                }
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        context.registerReceiver(batteryReceiver, filter);
    }

    public static synchronized void batteryUnregisterReceiver(Context context) {
        if (batteryReceiver != null) {
            context.unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
    }

    /**
     * The battery level from 0 to 1, or -1 when it is unknown.
     */
    public static double getBatteryLevel(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return -1;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // For example, level 45 on scale 100 gives 0.45. A missing level, or a zero or missing
        // scale, gives -1 instead of a division.
        return level < 0 || scale <= 0 ? -1 : (double) level / scale;
    }

    /**
     * The activity's brightness from 0 to 1; when the window follows the system, the system's.
     */
    public static float getScreenBrightness(Activity activity) {
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        // A negative window value, such as BRIGHTNESS_OVERRIDE_NONE (-1), means the window follows
        // the system setting.
        if (brightness >= 0) {
            return brightness;
        }
        // The system setting runs from 0 to 255 and defaults to 255 when absent, so 128 gives
        // about 0.50.
        int systemBrightness = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
        return systemBrightness / 255f;
    }

    public static void setScreenBrightness(Activity activity, float brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness;
        // Changing the params object alone does not reach the window; setAttributes applies it.
        activity.getWindow().setAttributes(params);
    }
}
