/*
 * Holds one account's login profile as a single object that Room stores as a row of the user_info
 * table keyed by userId, and that Gson maps to and from JSON. Gson uses each @SerializedName key,
 * or the field name where a field has none. Many fields carry @NeedEncryption, among them token,
 * nickname, email and the per-platform names, and the encrypted flag carries @EncryptionMark and
 * starts false. toString renders most fields as one line of text. clone returns a copy whose
 * connect_infos list is rebuilt from cloned entries, so the copy's list and the original's are
 * separate.
 */
package com.bytedance.ttgame.module.database.api;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.bytedance.ttgame.module.api.EncryptionMark;
import com.bytedance.ttgame.module.api.NeedEncryption;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementing Cloneable is what lets super.clone in clone below copy the object instead of
 * throwing CloneNotSupportedException.
 */
@NeedEncryption
@Entity(tableName = "user_info")
@Keep
public class UserInfoData implements Serializable, Cloneable {

    // 用户 game user id
    @PrimaryKey
    @NonNull
    @SerializedName("user_id")
    @ColumnInfo(name = "user_id")
    public long userId;

    // 用户nickname
    @NeedEncryption
    @SerializedName("nickname")
    @ColumnInfo(name = "nickname")
    public String nickname;

    // 用户avatar
    @NeedEncryption
    @SerializedName("avatar_url")
    @ColumnInfo(name = "avatar_url")
    public String avatarUrl;

    // 用户token
    @NeedEncryption
    @SerializedName("token")
    @ColumnInfo(name = "token")
    public String token;

    // 是否有实名认证
    @SerializedName("is_verified")
    @ColumnInfo(name = "is_verified")
    public boolean isVerified;

    // 用户账号类型
    @SerializedName("user_type")
    @ColumnInfo(name = "user_type")
    public int userType;

    // 是否付费
    @SerializedName("is_pay")
    @ColumnInfo(name = "is_pay")
    public boolean isPay;

    // 是否绑定
    @SerializedName("is_bound")
    @ColumnInfo(name = "is_bound")
    public boolean isBound;

    // login时间
    @SerializedName("login_time")
    @ColumnInfo(name = "login_time")
    public long loginTime;

    /**
     * toString prints this field under the label userUniqueId, not sdkOpenId.
     */
    @SerializedName("sdk_open_id")
    @ColumnInfo(name = "sdk_open_id")
    public String sdkOpenId;

    /**
     * The JSON key client_uuid differs from the column name uuid, so JSON payloads and database
     * rows name this value differently.
     */
    @NeedEncryption
    @SerializedName("client_uuid")
    @ColumnInfo(name = "uuid")
    public String uuid;

    @NeedEncryption
    @ColumnInfo(name = "tt_user_id")
    public long ttUserId;

    @NeedEncryption
    @ColumnInfo(name = "email")
    public String email;

    @SerializedName("mobile")
    @ColumnInfo(name = "mobile")
    public String mobile;

    @NeedEncryption
    @ColumnInfo(name = "aweme_name")
    public String awemeName;

    @NeedEncryption
    @ColumnInfo(name = "toutiao_name")
    public String toutiaoName;

    @ColumnInfo(name = "is_sc_login")
    public int isScLogin;

    /**
     * The true default comes from the field initializer. It therefore holds for objects made with
     * new and for Gson parses lacking the canBindVisitor key, since Gson builds through the
     * no-argument constructor. A row read by Room takes the stored column value.
     */
    @ColumnInfo(name = "can_bind_visitor")
    public boolean canBindVisitor = true; //默认可绑定游客

    @ColumnInfo(name = "account_code")
    @SerializedName("account_code")
    public String accountCode;

    @ColumnInfo(name = "login_way")
    public int loginWay;

    //  列表型数据需要设置TypeConverters
    @NeedEncryption
    @TypeConverters(ConnectListConverter.class)
    @SerializedName("connect_infos")
    @ColumnInfo(name = "connect_infos")
    public List<ConnectInfoData> connect_infos;

    @NeedEncryption
    @ColumnInfo(name = "aweme_sec_platform_uid")
    public String awemeSecPlatformUid;

    // 标记数据是否是加密的
    @EncryptionMark
    @ColumnInfo(name = "encrypted")
    @SerializedName("encrypted")
    public boolean encrypted = false;

    // 火山用户名
    @NeedEncryption
    @ColumnInfo(name = "huoshan_name")
    @SerializedName("huoshan_name")
    public String huoshanName;

    // 西瓜用户名
    @NeedEncryption
    @ColumnInfo(name = "xigua_name")
    @SerializedName("xigua_name")
    public String xiguaName;

    // taptap用户名
    @NeedEncryption
    @ColumnInfo(name = "taptap_name")
    @SerializedName("taptap_name")
    public String taptapName;

    /**
     * Defaults to true like canBindVisitor; the JSON key is isAwemeNew and the column is
     * aweme_is_new.
     */
    @ColumnInfo(name = "aweme_is_new")
    public boolean isAwemeNew = true;
    @ColumnInfo(name = "toutiao_is_new")
    public boolean isToutiaoNew = true;

    @SerializedName("cancel_logoff")
    @ColumnInfo(name = "cancel_logoff")
    public boolean cancelLogoff = false;

    /**
     * 多角色登录特性
     */
    @SerializedName("multi_bind_status")
    @ColumnInfo(name = "multi_bind_status")
    public boolean multiBindStatus;
    @SerializedName("conflict_user_id")
    @ColumnInfo(name = "conflict_user_id")
    public long conflictUserId;

    @SerializedName("has_pwd")
    @ColumnInfo(name = "has_pwd")
    public boolean hasPwd;

    /**
     * 需要进行亲子验证
     */
    @SerializedName("need_parent_verify")
    @ColumnInfo(name = "need_parent_verify")
    public boolean needParentVerify;

    /**
     * Builds the text by plain concatenation in a fixed order. Null strings and a null
     * connect_infos print as null. mobile, accountCode and hasPwd are not included.
     */
    @Override
    public String toString() {
        return "UserInfoData{"
                + "userId="
                + userId
                + ", nickname='"
                + nickname
                + '\''
                + ", avatarUrl='"
                + avatarUrl
                + '\''
                + ", token='"
                + token
                + '\''
                + ", isVerified="
                + isVerified
                + ", userType="
                + userType
                + ", isPay="
                + isPay
                + ", isBound="
                + isBound
                + ", loginTime="
                + loginTime
                + ", userUniqueId='"
                + sdkOpenId
                + '\''
                + ", ttUserId="
                + ttUserId
                + ", loginTime="
                + loginTime
                + ", email="
                + email
                + ", awemeName="
                + awemeName
                + ", toutiaoName="
                + toutiaoName
                + ", canBindVisitor="
                + canBindVisitor
                + ", login_way="
                + loginWay
                + ", connect_infos="
                + connect_infos
                +", awemeSecPlatformUid="
                +awemeSecPlatformUid
                + ", uuid='"
                + uuid
                + '\''
                + ", multiBindStatus ="
                + multiBindStatus
                + ", conflictUserId ="
                + conflictUserId
                + ", isScLogin ="
                + isScLogin
                + ", encrypted ="
                + encrypted
                + ", huoshanName ="
                + huoshanName
                + ", xiguaName = "
                + xiguaName
                + ", taptapName = "
                + taptapName
                + ", cancelLogoff = "
                + cancelLogoff
                + ", isAwemeNew="
                + isAwemeNew
                + ", isToutiaoNew="
                + isToutiaoNew
                + ", needParentVerify = "
                + needParentVerify
                + '}';
    }

    /**
     * Returns a copy that shares every field value with this object except connect_infos, which
     * gets a new list of cloned entries; strings and primitives need no deeper copy.
     */
    @NonNull
    @Override
    public UserInfoData clone() throws CloneNotSupportedException {
        // super.clone copies fields one by one, so at this point the copy still points at this
        // object's list.
        UserInfoData clone = (UserInfoData)super.clone();
        // deep copy of the connect info list
        List<ConnectInfoData> cloneList = null;
        List<ConnectInfoData> connect_infos = this.connect_infos;
        // A null list stays null in the copy; an empty list yields a new empty list.
        if (connect_infos != null) {
            cloneList = new ArrayList<>();
            for (ConnectInfoData connectInfoData : connect_infos) {
                // Entries are cloned in order, so the copy keeps the same ordering; a null entry
                // would throw NullPointerException here.
                cloneList.add(connectInfoData.clone());
            }
        }
        // Assigned even when cloneList is null, which replaces the shared reference left by
        // super.clone.
        clone.connect_infos = cloneList;
        return clone;
    }
}
