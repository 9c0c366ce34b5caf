/*
 * Holds the fields of a payment request parsed from a JSON string. parsePayInfo reads the "data"
 * object. From sdk_info it takes the signing and app fields, accepting both underscored and joined
 * key spellings; from trade_info it takes the tt_sign fields and the pay way. When both objects
 * exist, it also builds signSource, a key-sorted key=value string joined by '&'. Parse errors are
 * caught and printed, so callers always get an object, possibly only partly filled;
 * AbstractPayment reads payWay and BasePaySession requires sign.
 */
package com.android.ttcjpaysdk.base.paymentbasis;

import android.text.TextUtils;

import com.android.ttcjpaysdk.base.paymentbasis.common.SortableParam;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class PayInfo {
    /**
     * Stays 0 when neither pay_way nor trade_info is present; AbstractPayment checks it against 3.
     */
    public int payWay;
    public String appId;
    /**
     * Read only from the "appid" key, whereas appId tries "app_id" first.
     */
    public String appIdRaw;
    public String packageValue;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timestamp;
    public String sign;
    /**
     * The sorted key=value text built from sign and the trade fields; null unless both sdk_info
     * and trade_info exist.
     */
    public String signSource;
    public String orderInfo;
    public String signType;
    public String url;
    public String ttSign;
    public String callBackUrl;
    public String ttSignType;
    public String fromHtml;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static PayInfo parsePayInfo(String json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, (Object)null, changeQuickRedirect, true, "4440f9fd0e8a6a7fe9fedff5d94e3164");
        if (proxyResult != null) {
            return (PayInfo)proxyResult.result;
        } else {
            PayInfo info = new PayInfo();

            try {
                // Without a "data" object every field stays null or 0; text that is not valid JSON
                // throws here and ends in the catch, with the same result.
                JSONObject data = (new JSONObject(json)).optJSONObject("data");
                if (data != null) {
                    JSONObject sdkInfo = data.optJSONObject("sdk_info");
                    JSONObject tradeInfo = data.optJSONObject("trade_info");
                    if (data.has("pay_way")) {
                        // getInt throws on a value that is not numeric, which jumps to the catch
                        // and leaves the later fields unset.
                        info.payWay = data.getInt("pay_way");
                    }

                    if (sdkInfo != null) {
                        // optString returns "" for a missing key, so once sdk_info exists these
                        // fields are empty strings rather than null.
                        info.sign = sdkInfo.optString("sign");
                        info.packageValue = sdkInfo.optString("package");
                        info.timestamp = sdkInfo.optString("timestamp");
                        info.partnerId = sdkInfo.optString("partner_id");
                        if (TextUtils.isEmpty(info.partnerId)) {
                            // Fallback spelling: for example, {"partnerid":"P"} with no
                            // "partner_id" gives partnerId "P".
                            info.partnerId = sdkInfo.optString("partnerid");
                        }

                        info.appId = sdkInfo.optString("app_id");
                        if (TextUtils.isEmpty(info.appId)) {
                            info.appId = sdkInfo.optString("appid");
                        }

                        info.prepayId = sdkInfo.optString("prepay_id");
                        if (TextUtils.isEmpty(info.prepayId)) {
                            info.prepayId = sdkInfo.optString("prepayid");
                        }

                        info.nonceStr = sdkInfo.optString("nonce_str");
                        if (TextUtils.isEmpty(info.nonceStr)) {
                            info.nonceStr = sdkInfo.optString("noncestr");
                        }

                        info.signType = sdkInfo.optString("sign_type");
                        info.orderInfo = sdkInfo.optString("order_info");
                        info.url = sdkInfo.optString("url");
                        info.appIdRaw = sdkInfo.optString("appid");
                        info.fromHtml = sdkInfo.optString("from_html");
                    }

                    if (tradeInfo != null) {
                        info.ttSign = tradeInfo.optString("tt_sign");
                        info.callBackUrl = tradeInfo.optString("call_back_url");
                        // Overrides pay_way from data whenever trade_info exists, defaulting to 1.
                        // For example, data {"pay_way":3,"trade_info":{}} ends with payWay 1.
                        info.payWay = tradeInfo.optInt("way", 1);
                        info.ttSignType = tradeInfo.optString("tt_sign_type");
                    }

                    // Build the key-sorted "key=value&..." string from the sign and the trade info
                    if (sdkInfo != null && tradeInfo != null) {
                        boolean first = true;
                        List<SortableParam> params = new ArrayList<>();
                        // Works on a copy so that removing the signature keys does not change
                        // tradeInfo.
                        JSONObject tradeCopy = new JSONObject(tradeInfo.toString());
                        // The sdk_info sign is added under the key "sign", next to the trade
                        // fields.
                        params.add(new SortableParam("sign", info.sign));
                        // The signature fields are left out of the signed text itself.
                        tradeCopy.remove("tt_sign");
                        tradeCopy.remove("tt_sign_type");
                        Iterator<String> keys = tradeCopy.keys();

                        String key;
                        while(keys.hasNext()) {
                            key = (String)keys.next();
                            // Keys are lowercased before sorting, and each value is read as a
                            // string. If two keys are equal after lowercasing, or a trade key is
                            // "sign", both entries appear in the output.
                            params.add(new SortableParam(key.toLowerCase(), tradeCopy.optString(key, "")));
                        }

                        // Sorts by String.compareTo on the keys, that is by UTF-16 code unit, so
                        // '_' (0x5F) sorts before any lowercase letter. Collections.sort is
                        // stable, so entries with equal keys keep the order they were added in.
                        Collections.sort(params, new Comparator<SortableParam>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public int compare(SortableParam left, SortableParam right) {
                                PatchProxyResult result = PatchProxy.proxy(new Object[]{left, right}, this, changeQuickRedirect, false, "ca737d82a1ffdc6cc7277deec25af573");
                                return result != null ? (Integer)result.result : this.compareByKey(left, right);
                            }

                            public int compareByKey(SortableParam left, SortableParam right) {
                                PatchProxyResult result = PatchProxy.proxy(new Object[]{left, right}, this, changeQuickRedirect, false, "f608926591b467b0dcbcb537ec3d65b4");
                                return result != null ? (Integer)result.result : left.getKey().compareTo(right.getKey());
                            }
                        });
                        StringBuilder builder = new StringBuilder();
                        Iterator<SortableParam> paramIter = params.iterator();

                        while(paramIter.hasNext()) {
                            SortableParam param = (SortableParam)paramIter.next();
                            // An '&' goes before every entry except the first. For example, sign
                            // "S" with trade {"Way":1,"amount":"5"} gives "amount=5&sign=S&way=1".
                            if (!first) {
                                builder.append("&");
                            }

                            builder.append(param.getKey());
                            builder.append("=");
                            builder.append(param.getValue());
                            first = false;
                        }

                        info.signSource = builder.toString();
                    }
                }
            } catch (Throwable e) {
                // Fields set before the failure keep their values, and the partly filled object is
                // still returned.
                e.printStackTrace();
            }

            return info;
        }
    }
}
