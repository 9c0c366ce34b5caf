package com.bytedance.ttgame.module.rn.modules;

import android.app.Activity;

import java.util.HashMap;

/** Payment a page starts. Implemented by PayModule2. */
public interface IPayInterface {
    void setName(String name);

    void pay(Activity activity, HashMap params, IRNCallback callback);
}
