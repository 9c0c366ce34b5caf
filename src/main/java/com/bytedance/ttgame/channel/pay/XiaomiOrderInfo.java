/*
 * Models signed order data that arrives Base64 encoded; getOrderInfo decodes the text and lets
 * Gson fill the fields by their serialized names. Fields absent from the JSON stay null, or 0 for
 * amount. The getters and toString only read the public fields.
 */
package com.bytedance.ttgame.channel.pay;

import com.bytedance.ttgame.channelapi.SmallUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class XiaomiOrderInfo {
    @SerializedName("cpOrderId")
    public String cpOrderId;

    /**
     * An int, so a JSON amount with a fraction or outside int range makes Gson throw, and
     * getOrderInfo then returns null.
     */
    @SerializedName("amount")
    public int amount;

    @SerializedName("cpUserInfo")
    public String cpUserInfo;

    public String getCpOrderId() {
        return cpOrderId;
    }

    public int getAmount() {
        return amount;
    }

    public String getCpUserInfo() {
        return cpUserInfo;
    }

    public String getGAME_USER_BALANCE() {
        return GAME_USER_BALANCE;
    }

    public String getGAME_USER_GAMER_VIP() {
        return GAME_USER_GAMER_VIP;
    }

    public String getGAME_USER_LV() {
        return GAME_USER_LV;
    }

    public String getGAME_USER_PARTY_NAME() {
        return GAME_USER_PARTY_NAME;
    }

    public String getGAME_USER_ROLEI() {
        return GAME_USER_ROLEI;
    }

    public String getGAME_USER_ROLE_NAME() {
        return GAME_USER_ROLE_NAME;
    }

    public String getGAME_USER_SERVER_NAME() {
        return GAME_USER_SERVER_NAME;
    }


    /**
     * Keys must match these serialized names exactly, case included; unknown JSON keys are
     * ignored.
     */
    @SerializedName("GAME_USER_BALANCE")
    public String GAME_USER_BALANCE;

    @SerializedName("GAME_USER_GAMER_VIP")
    public String GAME_USER_GAMER_VIP;

    @SerializedName("GAME_USER_LV")
    public String GAME_USER_LV;

    @SerializedName("GAME_USER_PARTY_NAME")
    public String GAME_USER_PARTY_NAME;

    @SerializedName("GAME_USER_ROLEI")
    public String GAME_USER_ROLEI;

    @SerializedName("GAME_USER_ROLE_NAME")
    public String GAME_USER_ROLE_NAME;

    @SerializedName("GAME_USER_SERVER_NAME")
    public String GAME_USER_SERVER_NAME;



    /**
     * Returns null for null input and for any exception during decoding or parsing, after printing
     * the stack trace, so callers must check for null. The decoded text has to be a JSON object
     * for Gson to fill the fields.
     */
    public static XiaomiOrderInfo getOrderInfo(String signData){
        if (signData == null) {
            return null;
        }
        try {
            String stringBase64 = SmallUtils.decodeBase64(signData);//对 Base64 编码的数据进行解码
            Gson gson = new Gson();
            XiaomiOrderInfo orderInfo= gson.fromJson(stringBase64, XiaomiOrderInfo.class);
            return orderInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, with unset strings shown as the text null.
        return "QihooOrderInfo{" +
                "cpOrderId=" + cpOrderId +
                ", amount=" + amount +
                ", cpUserInfo=" + cpUserInfo +

                ", GAME_USER_BALANCE=" + GAME_USER_BALANCE +
                ", GAME_USER_GAMER_VIP=" + GAME_USER_GAMER_VIP +
                ", GAME_USER_LV=" + GAME_USER_LV +
                ", GAME_USER_PARTY_NAME=" + GAME_USER_PARTY_NAME +
                ", GAME_USER_ROLEI=" + GAME_USER_ROLEI +
                ", GAME_USER_ROLE_NAME=" + GAME_USER_ROLE_NAME +
                ", GAME_USER_SERVER_NAME=" + GAME_USER_SERVER_NAME +
                '}';
    }
}
