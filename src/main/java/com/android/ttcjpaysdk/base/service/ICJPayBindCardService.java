/*
 * Declares the service contract through which callers start bank-card binding flows from an
 * Activity, register a callback for a newly added card, and obtain an embeddable binding Fragment.
 * Each entry point receives a SourceType naming the entry point the request came from, together
 * with JSON arguments.
 */
package com.android.ttcjpaysdk.base.service;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

public interface ICJPayBindCardService extends ICJPayService {

    void setPayNewCardCallback(ICJPayNewCardCallback newCardCallback);

    void startFrontBindCardProcess(Activity activity, JSONObject arg, String bizContent, SourceType sourceType, JSONObject extraParams, boolean flag, ICJPayServiceCallBack callBack);

    void startMyBankCardBindCardProcess(Activity activity, boolean flag, String bizContent, String redirectParam, SourceType sourceType, JSONObject params, ICJPayServiceCallBack callBack);

    /**
     * Unlike the other start methods this one takes no ICJPayServiceCallBack, so no result comes
     * back through a callback parameter; the source also arrives as a plain String beside the
     * SourceType.
     */
    void startIndependentBindCardProcess(Activity activity, boolean flag, String bizContent, String redirectParam, String source, SourceType sourceType, JSONObject params);

    Fragment getQuickBindCardFragment(Activity activity, JSONObject arg, SourceType sourceType, boolean flag, boolean first, boolean second, String app_id, String third, boolean lastFlag, JSONObject params);

    void startBindCardProcess(Activity activity, JSONObject arg, SourceType sourceType, String app_id, String merchant_id, JSONObject params, ICJPayServiceCallBack callBack);

    enum SourceType {
        Pay(0, "支付收银台"),
        Charge(1, "充值收银台"),
        WithDraw(2, "提现收银台"),
        CardList(3, "卡列表"),
        MyBindCard(4, "我的银行卡绑卡"),
        MyBindCardTwo(5, "我的银行卡首页"),
        ChargeMain(6, "充值收银台入口"),
        WithDrawMain(7, "提现收银台入口"),
        FrontPay(8, "电商前置收银台"),
        IndependentBindCard(9, "H5独立绑卡入口");

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Each constant's mType equals its position in the declaration, 0 through 9, so it matches
         * ordinal() only while that order is kept.
         */
        public int mType;

        public String mDesc;

        SourceType(int type, String desc) {
            mType = type;
            mDesc = desc;
        }
    };

    void setSourceForMyCards(String source);

    void release();
}
