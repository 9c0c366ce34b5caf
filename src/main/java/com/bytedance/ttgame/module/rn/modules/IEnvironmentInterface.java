/*
 * Every query answers through an IRNCallback rather than a return value, except getConstants,
 * which returns a raw Map directly. setModuleName takes a name and answers nothing.
 */
package com.bytedance.ttgame.module.rn.modules;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Map;

/** The environment a page asks about: app, device, player. Implemented by EnvironmentModule. */
public interface IEnvironmentInterface {
    void setModuleName(String name);

    void getCommonInfo(IRNCallback callback);

    void getCommonParams(IRNCallback callback);

    void getEnv(IRNCallback callback);

    void getGameRoleAndServer(IRNCallback callback);

    void getSecretUid(IRNCallback callback);

    void getUserInfo(IRNCallback callback);

    void isEmulator(IRNCallback callback);

    void isLogin(IRNCallback callback);

    /**
     * The only call here that also needs the current Activity and the React context.
     */
    void showDebugOption(Activity activity, ReactApplicationContext context, IRNCallback callback);

    Map getConstants();
}
