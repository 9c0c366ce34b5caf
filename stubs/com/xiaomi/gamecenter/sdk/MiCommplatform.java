/*
 * Stand-in for Xiaomi's game center SDK (com.xiaomi.gamecenter.sdk.MiCommplatform), the channel's
 * sign-in and billing service. A plain stand-in with no game center app behind it: Init finishes at
 * once; miLogin signs in this device's test account (a uid made once and kept in
 * SharedPreferences) with a new session each time; miUniPay answers that the player cancelled, so
 * nothing is ever paid; miAppExit answers that the player stayed (nobody confirms leaving here),
 * unless the caller's side sets exitAnswer to 10001 (the player confirms leaving).
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MiCommplatform {
    /**
     * The bill status miUniPay answers: cancelled, unless code among the tests sets it (0 = paid,
     * -18003 = failed). Nothing in the program sets it.
     */
    public static volatile int payAnswer = -18004;
    /**
     * The code the exit dialog answers: the player stays (10002), unless the game's side sets 10001
     * (the player confirms leaving). RealChannel ends the process on 10001, so only the combine
     * example and tests, whose container doesn't, set it.
     */
    public static volatile int exitAnswer = 10002;

    /**
     * The login status miLogin answers: signed in (0), unless a test sets another (-12 = the player
     * closed the login window). Nothing in the program sets it.
     */
    public static volatile int loginAnswer = 0;
    private static final String TAG = "MiCommplatform";
    private static final String PREFS = "mi_gamecenter_account";
    private static final String KEY_UID = "uid";

    /** The player cancelled the purchase. */
    private static final int PAY_CANCELLED = -18004;

    private static MiCommplatform instance;

    private MiAppInfo appInfo;
    private boolean userAgreed;

    private MiCommplatform() {
    }

    public static synchronized MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        MiCommplatform platform = getInstance();
        platform.appInfo = appInfo;
        Log.i(TAG, "init appId=" + (appInfo == null ? null : appInfo.getAppId()));
        List<String> uidList = new ArrayList<>();
        String uid = prefs(context).getString(KEY_UID, null);
        if (uid != null) {
            uidList.add(uid);
        }
        if (listener != null) {
            listener.finishInitProcess(uidList, 1);
            listener.onMiSplashEnd();
        }
    }

    public void requestPermission(Activity activity) {
        Log.i(TAG, "requestPermission");
    }

    public void onUserAgreed(Activity activity) {
        userAgreed = true;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        if (loginAnswer != 0) {
            Log.i(TAG, "login answered " + loginAnswer);
            listener.finishLoginProcess(loginAnswer, null);
            return;
        }
        SharedPreferences prefs = prefs(activity);
        String uid = prefs.getString(KEY_UID, null);
        if (uid == null) {
            uid = String.valueOf(Math.abs(new SecureRandom().nextLong() % 1000000000000L) + 1);
            prefs.edit().putString(KEY_UID, uid).apply();
        }
        String session = UUID.randomUUID().toString();
        Log.i(TAG, "login uid=" + uid + " agreed=" + userAgreed);
        listener.finishLoginProcess(0, new MiAccountInfo(uid, session));
    }

    public void submitRoleData(Activity activity, RoleData roleData) {
        Log.i(TAG, "submitRoleData " + roleData);
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        if (payAnswer != PAY_CANCELLED) {
            Log.i(TAG, "pay cpOrderId=" + buyInfo.getCpOrderId() + " amount=" + buyInfo.getAmount() + ": answer " + payAnswer);
            listener.finishPayProcess(payAnswer);
            return;
        }
        Log.i(TAG, "pay cpOrderId=" + buyInfo.getCpOrderId() + " amount=" + buyInfo.getAmount() + ": not paid");
        listener.finishPayProcess(PAY_CANCELLED);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        Log.i(TAG, "exit: answer " + exitAnswer);
        listener.onExit(exitAnswer);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
