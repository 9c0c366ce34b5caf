package com.bytedance.ttgame.module.rn.api;

import com.bytedance.ttgame.module.rn.api.model.UnityMessage;

/** Hears the messages React Native pages send to the game. */
public interface IUnityNotificationListener {
    void OnUnityRegisterUpdateListener(UnityMessage message);
}
