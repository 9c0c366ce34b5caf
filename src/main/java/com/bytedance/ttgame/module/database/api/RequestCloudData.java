/*
 * One row of cloud config that is also the Gson model of the server's data. SerializedName maps
 * the JSON keys and ColumnInfo maps the columns. CloudListConverter turns the list fields into
 * JSON text for storage. Fields without SerializedName are filled from JSON only under their own
 * field names.
 */
package com.bytedance.ttgame.module.database.api;

import androidx.annotation.Keep;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The cloud config of the SDK, as the server sends it in the data of its answer; the last one is
 * kept in table request_cloud under id 1. The keys are those of ICloudService.fetchValue.
 */
@Entity(tableName = "request_cloud")
@TypeConverters(CloudListConverter.class)
@Keep
public class RequestCloudData {

    /**
     * Has no SerializedName, so Gson fills it only from a JSON key named id and otherwise leaves
     * it 0. Under REPLACE, this id alone decides which stored row a new config overwrites.
     */
    @PrimaryKey
    @ColumnInfo(name = "id")
    public int id;

    @SerializedName("gate_type")
    @ColumnInfo(name = "gate_type")
    public int gateType;

    @SerializedName("gate_cd")
    @ColumnInfo(name = "gate_cd")
    public int gateCd;

    /**
     * Gson keeps field defaults for keys absent from the answer, so a missing boolean here stays
     * false and a missing int stays 0.
     */
    @SerializedName("little_helper")
    @ColumnInfo(name = "little_helper")
    public boolean littleHelper;

    @SerializedName("bind_limit")
    @ColumnInfo(name = "bind_limit")
    public int bindLimit;

    @SerializedName("multi_bind_status")
    @ColumnInfo(name = "multi_bind_status")
    public boolean multiBindStatus;

    @SerializedName("pass_emulator")
    @ColumnInfo(name = "pass_emulator")
    public boolean passEmulator;

    @SerializedName("pass_emulator_payment")
    @ColumnInfo(name = "pass_emulator_payment")
    public boolean passEmulatorPayment;

    @SerializedName("display_visitor")
    @ColumnInfo(name = "display_visitor")
    public boolean displayVisitor;

    @SerializedName("unlimited_visitor_status")
    @ColumnInfo(name = "unlimited_visitor_status")
    public boolean unlimitedVisitorStatus;

    /**
     * Stored as JSON text through CloudListConverter; a list absent from the answer stays null in
     * the row.
     */
    @SerializedName("login_list")
    @ColumnInfo(name = "login_list")
    public List<Integer> loginList;

    @SerializedName("is_can_unbind")
    @ColumnInfo(name = "is_can_unbind")
    public boolean isCanUnbind;

    @SerializedName("identity_type")
    @ColumnInfo(name = "identity_type")
    public int identityType;

    @SerializedName("identity_is_can_skip")
    @ColumnInfo(name = "identity_is_can_skip")
    public boolean identityIsCanSkip;

    @SerializedName("identity_verify_type")
    @ColumnInfo(name = "identity_verify_type")
    public int identityVerifyType;

    @SerializedName("protocol_check")
    @ColumnInfo(name = "protocol_check")
    public boolean protocolCheck;

    @SerializedName("protocol_url")
    @ColumnInfo(name = "protocol_url")
    public String protocolUrl;

    @SerializedName("policy_url")
    @ColumnInfo(name = "policy_url")
    public String policyUrl;

    @SerializedName("zb_protocol_url")
    @ColumnInfo(name = "zb_protocol_url")
    public String zbProtocolUrl;

    @SerializedName("display_visitor_conf")
    @ColumnInfo(name = "display_visitor_conf")
    public String displayVisitorConf;

    @SerializedName("logo_url")
    @ColumnInfo(name = "logo_url")
    public String logoUrl;

    @SerializedName("one_key_conf")
    @ColumnInfo(name = "one_key_conf")
    public String oneKeyConf;

    /**
     * Login ways the login panel hides (3, 4, 13, 14, 16 are looked up).
     */
    @ColumnInfo(name = "hide_login_way")
    public List<Integer> hide_login_way;

    @SerializedName("age_limit")
    @ColumnInfo(name = "age_limit")
    public int ageLimit;

    /**
     * Has no SerializedName, so Gson fills it only from a JSON key spelled to_resolve_domains, the
     * field's own name; the same holds for game_net_quality_report.
     */
    @ColumnInfo(name = "to_resolve_domains")
    public List<String> to_resolve_domains;

    @ColumnInfo(name = "game_net_quality_report")
    public boolean game_net_quality_report;

    @Override
    public String toString() {
        // Prints only a few fields: the URLs, the identity types, the emulator flags and the
        // hidden login ways.
        return "RequestCloudData{id=" + id + ", protocolUrl='" + protocolUrl + "', policyUrl='" + policyUrl
                + "', identityType=" + identityType + ", identityVerifyType=" + identityVerifyType
                + ", passEmulator=" + passEmulator + ", passEmulatorPayment=" + passEmulatorPayment
                + ", hide_login_way=" + hide_login_way + '}';
    }
}
