/*
 * Turns raw order, payment and other result codes into GSDKError values and wraps them into
 * RocketPayResult or RocketGoods results. Each converter returns a plain two-argument error for
 * code 0. For any other code it maps the raw code through a switch to a fixed code, then passes
 * the raw code and message as the extra pair so both survive. The string helpers read localized
 * text through the main internal service's app context.
 */
package com.bytedance.ttgame.channel.pay;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.channel.pay.entity.RocketGoodsResponse;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.pay.R;
import com.bytedance.ttgame.rocketapi.pay.RocketGoods;
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult;
import com.meituan.robust.ChangeQuickRedirect;

public class PayInnerTools {

    public static final int ERROR_CODE_PAY_NEED_VERIFY = -2022;
    public static final int I18N_ERROR_CODE_PAY_MINOR_LIMIT = -2081;
    public static final int CN_ERROR_CODE_PAY_MINOR_LIMIT = -2023;
    public static final int ERROR_VISITOR_NOT_ALLOW_PAY = -2019;
    public static final int SHARK_BLOCK_CODE = -4001;
    public static final int LOCAL_SHARK_BLOCK_CODE = -40001;
    public static final int ERROR_CHANNEL_ERROR = -1;
    public static final int ERROR_CREATE_ORDER = -2;
    public static final int ERROR_NO_PREREGISTER_AWARD = 1001;
    //国内支付失败返回101，取消返回104
    public static final int CN_PAY_PROCESS_ERROR = 101;
    public static final int CN_PAY_CANCEL_ERROR = 104;
    public static final int GOOGLE_PAY_ERROR = 203;
    public static final int I18N_PAY_CANCEL_ERROR = 206;
    public static final int I18N_PAY_PROCESS_ERROR = 208;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Codes -393001 and -390001 pass through unchanged. Both shark block codes collapse to -390005
     * and both minor-limit codes to -390008, and any unlisted code becomes -397000. Example: -2081
     * yields a GSDKError with code -390008 that keeps -2081 as the extra code.
     */
    public static GSDKError convertOrderError(int code, String message) {
        if (code == 0) {
            return new GSDKError(0, message);
        }
        int gsdkCode;
        switch (code) {
            case -393001:
            case -390001:
                gsdkCode = code;
                break;
            case SHARK_BLOCK_CODE:
            case LOCAL_SHARK_BLOCK_CODE:
                gsdkCode = -390005;
                break;
            case CN_ERROR_CODE_PAY_MINOR_LIMIT:
            case I18N_ERROR_CODE_PAY_MINOR_LIMIT:
                gsdkCode = -390008;
                break;
            case ERROR_VISITOR_NOT_ALLOW_PAY:
                gsdkCode = -390006;
                break;
            case ERROR_CODE_PAY_NEED_VERIFY:
                gsdkCode = -390007;
                break;
            default:
                gsdkCode = -397000;
                break;
        }
        return new GSDKError(gsdkCode, message, code, message);
    }

    /**
     * -390009 maps to itself, so a code that was already converted survives a second pass. Cancel
     * codes 104 and 206 join it, process codes 101 and 208 go to -390010, and 203 goes to -399000.
     * Unlisted codes go to -398000, unlike the -397000 default of the order and other converters.
     */
    public static GSDKError convertPayError(int code, String message) {
        if (code == 0) {
            return new GSDKError(code, message);
        }
        int gsdkCode;
        switch (code) {
            case SHARK_BLOCK_CODE:
            case LOCAL_SHARK_BLOCK_CODE:
                gsdkCode = -390005;
                break;
            case -390009:
            case CN_PAY_CANCEL_ERROR:
            case I18N_PAY_CANCEL_ERROR:
                gsdkCode = -390009;
                break;
            case CN_PAY_PROCESS_ERROR:
            case I18N_PAY_PROCESS_ERROR:
                gsdkCode = -390010;
                break;
            case GOOGLE_PAY_ERROR:
                gsdkCode = -399000;
                break;
            default:
                gsdkCode = -398000;
                break;
        }
        return new GSDKError(gsdkCode, message, code, message);
    }

    /**
     * Only ERROR_NO_PREREGISTER_AWARD (1001) gets its own code, -390011; every other nonzero code
     * falls to -397000.
     */
    public static GSDKError convertOtherError(int code, String message) {
        if (code == 0) {
            return new GSDKError(0, message);
        }
        int gsdkCode;
        switch (code) {
            case ERROR_NO_PREREGISTER_AWARD:
                gsdkCode = -390011;
                break;
            default:
                gsdkCode = -397000;
                break;
        }
        return new GSDKError(gsdkCode, message, code, message);
    }

    /**
     * The code is always read as a payment code. An order-stage code such as -2019 passed here
     * therefore lands in the -398000 default, not in its order mapping.
     */
    public static RocketPayResult newPayResult(int code, String message, String gameOrderId) {
        RocketPayResult result = new RocketPayResult();
        result.gsdkError = convertPayError(code, message);
        result.setGameOrderId(gameOrderId);
        return result;
    }

    /**
     * A null response gives -390001 with no goods. A nonzero server code becomes -397000 with the
     * fixed message "server error.", and the server code and msg are kept as the extra pair. The
     * response's goods are passed on even in that case.
     */
    public static RocketGoods convertToGoods(RocketGoodsResponse response) {
        if (response == null) {
            return new RocketGoods(new GSDKError(-390001, "RocketGoodsResponse is null"), null);
        }
        GSDKError gsdkError;
        int code = response.getCode();
        if (code == 0) {
            gsdkError = new GSDKError(response.getCode(), response.getMsg());
        } else {
            gsdkError = new GSDKError(-397000,
                    "server error.", response.getCode(), response.getMsg());
        }

        RocketGoods rocketGoods = new RocketGoods(gsdkError, response.getRocketGoods());
        return rocketGoods;
    }

    /**
     * Wraps the code and message as given, without any mapping, and always with null goods.
     */
    public static RocketGoods convertToGoods(int code, String message) {
        GSDKError gsdkError = new GSDKError(code, message);
        RocketGoods result = new RocketGoods(gsdkError, null);
        return result;
    }

    /**
     * Like the two-argument overload but also keeps the extra code and message; nothing is mapped
     * and goods are always null.
     */
    public static RocketGoods convertToGoods(int code, String message, int otherCode, String otherMessage) {
        GSDKError gsdkError = new GSDKError(code, message, otherCode, otherMessage);
        RocketGoods result = new RocketGoods(gsdkError, null);
        return result;
    }


    /**
     * Falls back to a fixed English message when the resource lookup yields null.
     */
    public static String getCryptErrorMessage() {
        String value = getString(R.string.gsdk_pay_crypt_error);
        return value == null ? "Pay error, please try again." : value;
    }

    /**
     * Needs the main internal service to be registered and its app context set. The string is
     * resolved again on each call, with no caching.
     */
    public static String getString(int id) {
        return ModuleManager.INSTANCE.getService(IMainInternalService.class)
                .getAppContext().getResources().getString(id);
    }
}
