/*
 * Client-side model of a logged-in user: identity, token, verification, payment and binding flags,
 * platform nicknames, anti-addiction data and linked accounts. Most state is private behind
 * getters and setters, but several fields are public and can be read or written directly as well.
 * Linked accounts are stored as TTBindInfo and converted to and from the database type
 * ConnectInfoData by setConnectInfos and parseConnectInfos. Their mapping is symmetric on user
 * type, id, nickname and avatar. toString produces a single log line covering most fields.
 */
package com.bytedance.ttgame.module.account.toutiao.account.api;

import androidx.annotation.Nullable;

import com.bytedance.ttgame.module.database.api.ConnectInfoData;

import java.util.ArrayList;
import java.util.List;

public class TTUserInfo {

    /**
     * Public and also exposed through isHasPwd/setHasPwd, so both paths change the same value.
     */
    public boolean hasPwd;

    public boolean isHasPwd() {
        return hasPwd;
    }

    public void setHasPwd(boolean hasPwd) {
        this.hasPwd = hasPwd;
    }

    /**
     * Public field mirrored by getMobile/setMobile; the setter stores the value as given, with no
     * format check.
     */
    public String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    // 用户 ID
    private long userId;

    // 用户昵称
    private String nickname;

    // 用户头像 URL
    private String avatarUrl;

    // 该用户的凭证 token
    private String token;

    // 是否实名认证
    private boolean isVerified;

    // 用户类型，1：访客
    private int userType;

    // 是否有充值信息
    private boolean isPay;

    // 该账号是否存在第三方平台绑定信息
    private boolean isBound;

    // 登录时间
    private long loginTime;

    // 用户唯一id
    private String sdkOpenId;

    /**
     * 该用户邮箱信息
     */
    private String email;

    /**
     * 抖音昵称
     */
    public String  awemeName;

    /**
     * Public with a getter but no setter, so it can only be assigned by writing the field
     * directly.
     */
    public String awemeSecPlatformUid;
    /**
     * 头条昵称
     */
    public String  toutiaoName;

    /**
     * 火山昵称
     */
    private String  huoshanName;

    /**
     * 西瓜昵称
     */
    private String  xiguaName;
    /**
     * TapTap昵称
     */
    private String  taptapName;

    /**
     * canBindVisitor and loginWay are public and also have accessors.
     */
    public boolean canBindVisitor;

    public int loginWay;

    private int age;

    private String anti_addiction_tips;

    /**
     * Set to null, never to an empty list, when setConnectInfos receives null or an empty list;
     * getConnect_infos reads it back.
     */
    private List<TTBindInfo> connect_infos;

    /**
     * Public with no accessor; within this class only toString reads it.
     */
    public String accountCode;

    /**
     * Compare getUserType against this constant to detect a guest.
     */
    public static final int USER_TYPE_GUEST = 1;

    /**
     * bindType and bindStatus are stored exactly as given; no constants in this class define their
     * values.
     */
    private int bindType;
    private int bindStatus;

    /**
     * passport uid
     */
    private long passportUid;

    private long conflictUserId;

    /**
     * Starts false, the same as Java's default, and only setCancelLogoff changes it.
     */
    private boolean cancelLogoff = false;

    /**
     * Leaves every field at its default; all values come later from setters or direct field
     * writes.
     */
    public TTUserInfo() {

    }

    // ======================== GETTERS, SETTERS, TOSTRING =========================
    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public void setVerified(boolean verified) {
        isVerified = verified;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public boolean isPay() {
        return isPay;
    }

    public void setPay(boolean pay) {
        isPay = pay;
    }

    public boolean isBound() {
        return isBound;
    }

    public void setBound(boolean bound) {
        isBound = bound;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public String getSdkOpenId() {
        return sdkOpenId;
    }

    public void setSdkOpenId(String sdkOpenId) {
        this.sdkOpenId = sdkOpenId;
    }

    public String getEmail() { return email; }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAwemeName() {
        return awemeName;
    }

    public void setAwemeName(String awemeName) {
        this.awemeName = awemeName;
    }

    public String getToutiaoName() {
        return toutiaoName;
    }

    public void setToutiaoName(String toutiaoName) {
        this.toutiaoName = toutiaoName;
    }

    @Nullable
    public String getHuoshanName() {
        return huoshanName;
    }

    public void setHuoshanName(String huoshanName) {
        this.huoshanName = huoshanName;
    }

    public String getXiguaName() {
        return xiguaName;
    }

    public void setXiguaName(String xiguaName) {
        this.xiguaName = xiguaName;
    }
    @Nullable
    public String getTaptapName() {
        return taptapName;
    }

    public void setTaptapName(String taptapName) {
        this.taptapName = taptapName;
    }

    public boolean isCanBindVisitor() {
        return canBindVisitor;
    }

    public void setCanBindVisitor(boolean canBindVisitor) {
        this.canBindVisitor = canBindVisitor;
    }

    public int getLoginWay() {
        return loginWay;
    }

    public void setLoginWay(int loginWay) {
        this.loginWay = loginWay;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getAnti_addiction_tips() {
        return anti_addiction_tips;
    }

    public void setAnti_addiction_tips(String anti_addiction_tips) {
        this.anti_addiction_tips = anti_addiction_tips;
    }

    public String getAwemeSecPlatformUid() {
        return awemeSecPlatformUid;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it affect this object.
     */
    public List<TTBindInfo> getConnect_infos() {
        return connect_infos;
    }

    /**
     * Takes ConnectInfoData but stores TTBindInfo, so its parameter type differs from the return
     * type of getConnect_infos.
     */
    public void setConnectInfos(List<ConnectInfoData> connectInfos) {
        if (connectInfos == null || connectInfos.isEmpty()) {
            this.connect_infos = null;
        } else {
            // Builds a new list, copying user_type, puid (into userId), nickname and avatar_url
            // from each entry; for example, two entries give a two-item list in the same order.
            List<TTBindInfo> ttBindInfos = new ArrayList<>();
            for (int i = 0; i < connectInfos.size(); i++) {
                TTBindInfo info = new TTBindInfo();
                info.user_type = connectInfos.get(i).user_type;
                info.userId = connectInfos.get(i).puid;
                info.nickname = connectInfos.get(i).nickname;
                info.avatar_url = connectInfos.get(i).avatar_url;
                ttBindInfos.add(info);
            }
            this.connect_infos = ttBindInfos;
        }
    }

    public int getBindType() {
        return bindType;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public int getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    public long getConflictUserId() {
        return conflictUserId;
    }

    public void setConflictUserId(long conflictUserId) {
        this.conflictUserId = conflictUserId;
    }

    public long getPassportUid() {
        return passportUid;
    }

    public void setPassportUid(long passportUid) {
        this.passportUid = passportUid;
    }

    public boolean isCancelLogoff() {
        return cancelLogoff;
    }

    public void setCancelLogoff(boolean cancelLogoff) {
        this.cancelLogoff = cancelLogoff;
    }

    /**
     * Inverse of setConnectInfos: turns TTBindInfo back into ConnectInfoData, with userId going to
     * puid. It works only on its argument, not on this object's connect_infos.
     */
    @Nullable
    public List<ConnectInfoData> parseConnectInfos(List<TTBindInfo> connectInfos) {
        if (connectInfos == null || connectInfos.isEmpty()) {
            return null;
        } else {
            List<ConnectInfoData> connectInfoList = new ArrayList<>();
            for (int i = 0; i < connectInfos.size(); i++) {
                ConnectInfoData info = new ConnectInfoData();
                TTBindInfo ttBindInfo = connectInfos.get(i);
                // Null elements are skipped, so a list of three with one null yields two entries;
                // the result stays non-null even if every element was null.
                if (ttBindInfo != null) {
                    info.user_type = ttBindInfo.user_type;
                    info.puid = ttBindInfo.userId;
                    info.nickname = ttBindInfo.nickname;
                    info.avatar_url = ttBindInfo.avatar_url;
                    connectInfoList.add(info);
                }
            }
            return connectInfoList;
        }
    }

    @Override
    public String toString() {
        // The log line is labelled UserInfoData, prints sdkOpenId under userUniqueId and
        // huoshanName under hsName, prints loginTime in two places, and omits fields such as
        // mobile, hasPwd, bindType, bindStatus, passportUid, conflictUserId and taptapName.
        return "UserInfoData{" +
                "userId=" + userId +
                ", nickname='" + nickname + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", token='" + token + '\'' +
                ", isVerified=" + isVerified +
                ", userType=" + userType +
                ", isPay=" + isPay +
                ", isBound=" + isBound +
                ", loginTime=" + loginTime +
                ", userUniqueId='" + sdkOpenId + '\'' +
                ", loginTime=" + loginTime +
                ", email='" + email + '\'' +
                ", toutiaoName='" + toutiaoName + '\'' +
                ", awemeName='" + awemeName + '\'' +
                ", canBindVisitor='" + canBindVisitor + '\'' +
                ", loginWay=" + loginWay + '\'' +
                ", age='" + age + '\'' +
                ", anti_addiction_tips='" + anti_addiction_tips + '\'' +
                ", connect_infos='" + connect_infos + '\'' +
                ", accountCode='" + accountCode + '\'' +
                ", hsName='" + huoshanName + '\'' +
                ", cancelLogoff='" + cancelLogoff + '\'' +
                ", xiguaName='" + xiguaName + '\'' +
                '}';
    }
}
