/*
 * Carries an account-management outcome together with an int event type as one Serializable value.
 * The two-argument constructor builds it, and the accessors read or replace either part
 * afterwards.
 */
package com.bytedance.ttgame.module.account.toutiao.account.api;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class AccountManageEvent implements Serializable {
    /**
     * SUCCESS and FAILED are a separate code space from the *_TYPE values below, so 1 means FAILED
     * as a status but opening account management as an event type.
     */
    public static final int SUCCESS                    = 0;
    public static final int FAILED                     = 1;
    public static final int OPEN_ACCOUNT_MANAGEMENT_TYPE    = 1;
    public static final int CLOSE_ACCOUNT_MANAGEMENT_TYPE    = 2;
    public static final int OPEN_BIND_PHONE_TYPE = 0;
    public static final int CLOSE_BIND_MOBILE_TYPE = 3;
    public static final int CLOSE_PROTOCOL_TYPE = 4;
    private AccountManageResult result;
    /**
     * Meant to hold one of the *_TYPE values (0 to 4), but nothing here checks it, so any int is
     * stored as given.
     */
    private int eventType;

    public AccountManageResult getResult() {
        return result;
    }

    public void setResult(AccountManageResult result) {
        this.result = result;
    }


    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public AccountManageEvent(AccountManageResult result,int eventType) {
        this.result = result;
        this.eventType = eventType;

    }

    @Override
    public String toString() {
        return "AccountManageEvent{" +
                "result=" + result +
                ", eventType=" + eventType +
                '}';
    }
}
