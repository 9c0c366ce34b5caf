/*
 * Account events registered through onAccountStatusChangedListener: logout, account switch, and
 * game exit.
 */
package com.bytedance.ttgame.rocketapi.account;

public interface IAccountStatusChangeListener {
    void onLogout();

    void onSwitchAccount(UserInfoResult userInfoResult);

    void onExitGame(boolean confirm);
}
