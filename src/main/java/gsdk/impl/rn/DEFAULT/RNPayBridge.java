/*
 * Connects RN payment requests to the IPayService found through ModuleManager. buildPayInfo turns
 * the map sent from RN into a RocketPayInfo, pay2 passes it and the callback to the service, and
 * buildPayResultMap turns the returned RocketPayResult back into a map for RN. isPayAvailable only
 * checks that the service can be found. The class holds no state: the service is looked up again
 * on each use, and each method first lets PatchProxy handle the call.
 */
package gsdk.impl.rn.DEFAULT;

import android.app.Activity;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.pay.api.IPayService;
import com.bytedance.ttgame.module.rn.modules.RNSafeMapUtils;
import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

/**
 * 使用ModuleManager直接调用支付接口
 */

public class RNPayBridge {

    /**
     * Returns null when no pay service is registered, so callers check before use.
     */
    private static  IPayService getPayService() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, patchRedirect,true,"f22e00db7708e5a48d6f7fc64f94a2f7");
        if (proxyResult != null) {
            return (IPayService) proxyResult.result;
        }
        return ModuleManager.INSTANCE.getService(IPayService.class);
    }

    public static void pay2(Activity activity, RocketPayInfo payInfo, IPayCallback<RocketPayResult> iPayCallback){
        if (PatchProxy.proxy(new Object[]{activity,payInfo,iPayCallback}, null, patchRedirect,true,"89bb146f495763fbdb0a1dffef936c6c") != null) {
         return;
        }
        // With no pay service the method returns quietly and iPayCallback is never called.
        if(getPayService()!=null){
            getPayService().pay(activity, payInfo, iPayCallback);
        }

    }

    public static boolean isPayAvailable(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, patchRedirect,true,"cfc50ab36f8cef66de7ba93386ecba44");
        if (proxyResult != null) {
            return (Boolean) proxyResult.result;
        }
        // True only when ModuleManager returns a service; it says nothing about whether a payment
        // will succeed.
        return getPayService()!= null;
    }

    /**
     * Returns null for a null map; otherwise every field is read through RNSafeMapUtils by a fixed
     * key, and the RN key "goodsType" feeds setGoodType.
     */
    public static RocketPayInfo buildPayInfo(HashMap rnPayInfo){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rnPayInfo}, null, patchRedirect,true,"1f1d94e09cde7b9fe006842730ddfa1c");
        if (proxyResult != null) {
            return (RocketPayInfo) proxyResult.result;
        }
        if(rnPayInfo == null){
            return null;
        }
        RocketPayInfo payInfo = new RocketPayInfo();
        payInfo.setSdkOpenId(RNSafeMapUtils.getString(rnPayInfo,"sdkOpenId"));
        payInfo.setProductId(RNSafeMapUtils.getString(rnPayInfo,"productId"));
        payInfo.setServerId(RNSafeMapUtils.getString(rnPayInfo,"serverId"));
        payInfo.setRoleId(RNSafeMapUtils.getString(rnPayInfo,"roleId"));
        payInfo.setCurrency(RNSafeMapUtils.getString(rnPayInfo,"currency"));
        payInfo.setRoleName(RNSafeMapUtils.getString(rnPayInfo,"roleName"));
        payInfo.setRoleLevel(RNSafeMapUtils.getString(rnPayInfo,"roleLevel"));
        // Numbers from RN arrive as doubles, and the int cast drops the fraction, so 3.0 becomes 3
        // and 2.9 becomes 2.
        payInfo.setRoleVipLevel((int) RNSafeMapUtils.getDouble(rnPayInfo,"roleVipLevel"));
        payInfo.setExtraInfo(RNSafeMapUtils.getString(rnPayInfo,"extraInfo"));
        payInfo.setActivity(RNSafeMapUtils.getString(rnPayInfo,"activity"));
        payInfo.setGoodType((int) RNSafeMapUtils.getDouble(rnPayInfo,"goodsType"));

        return payInfo;
    }

    /**
     * The result always has a "payResult" entry; "sdkCode", "sdkMessage", "gameOrderId" and
     * "gameProductId" are added as described below.
     */
    public static HashMap buildPayResultMap(RocketPayResult payResult){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{payResult}, null, patchRedirect,true,"6422f6901af37fd8e0cd30dcfaf69a23");
        if (proxyResult != null) {
            return (HashMap) proxyResult.result;
        }
        HashMap rnPayResult = new HashMap();
        WritableMap payResultMap = Arguments.createMap();
        if(payResult != null){
            // sdkCode and sdkMessage come from the extra error fields, not from the main error
            // code.
            if(payResult.gsdkError != null){
                rnPayResult.put("sdkCode",payResult.gsdkError.getExtraErrorCode());
                rnPayResult.put("sdkMessage",payResult.gsdkError.getExtraErrorMessage());
            }
            rnPayResult.put("gameOrderId",payResult.getGameOrderId());
            rnPayResult.put("gameProductId",payResult.getGameProductId());

            // With an error present, the nested map carries all five error fields; without one, it
            // gets the -999999 code and a fixed message, even though order and product IDs are
            // set.
            if(payResult.gsdkError != null){
                payResultMap.putInt("code",payResult.gsdkError.getCode());
                payResultMap.putString("message",payResult.gsdkError.getMessage());
                payResultMap.putInt("extraErrorCode",payResult.gsdkError.getExtraErrorCode());
                payResultMap.putString("extraErrorMessage",payResult.gsdkError.getExtraErrorMessage());
                payResultMap.putString("additionalInfo",payResult.gsdkError.getAdditionalInfo());
            }else {
                payResultMap.putInt("code", -999999); // 未知
                payResultMap.putString("message", "支付返回结果为空");
            }

        }else {
            // With no result, only sdkCode and the nested map are set, and no order or product ID
            // keys appear.
            rnPayResult.put("sdkCode",-999999);
            payResultMap.putInt("code", -999999); // 未知
            payResultMap.putString("message", "支付返回结果为空");
        }
        // The nested value is a React Native WritableMap stored inside a plain HashMap.
        rnPayResult.put("payResult",payResultMap);
        return rnPayResult;
    }

    public static ChangeQuickRedirect patchRedirect;
}
