/*
 * Holds a succession id and code as strings, with accessors named after the snake-case fields and
 * a toString for logs.
 */
package com.bytedance.ttgame.module.account.toutiao.account.api;

import androidx.annotation.NonNull;

public class TTSuccessionCodeInfo {

    /**
     * Both fields default to "-1", which the no-argument constructor keeps; the two-argument
     * constructor overwrites them with whatever it gets, null included.
     */
    public String succession_id = "-1";

    public String succession_code = "-1";

    public TTSuccessionCodeInfo() {
    }


    public TTSuccessionCodeInfo(String succession_id, String succession_code) {
        this.succession_id = succession_id;
        this.succession_code = succession_code;
    }

    public String getSuccession_id() {
        return succession_id;
    }

    public void setSuccession_id(String succession_id) {
        this.succession_id = succession_id;
    }

    public String getSuccession_code() {
        return succession_code;
    }

    public void setSuccession_code(String succession_code) {
        this.succession_code = succession_code;
    }
    @NonNull
    @Override
    public String toString() {
        return "TTSuccessionCodeInfo" + " {" +
                "succession_id =" + succession_id +
                ", succession_code =" + succession_code +
                "}";
    }
}
