/*
 * Builds Gumiho backend requests and hands them to BRNManager.requestNetwork, returning the
 * NetworkTask on which callers set their callback. Each endpoint method appends a fixed path to
 * BRNManager's Gumiho host and delegates to sendRequest or sendRequestWithStringParams. These two
 * senders differ only in whether the parameter map goes into the Object-valued or the
 * String-valued slot of requestNetwork. Every method first offers its arguments to
 * PatchProxy.proxy and returns that result's task instead whenever it is non-null.
 */
package com.bytedance.ttgame.rn.api;

import com.bytedance.react.framework.core.BRNManager;
import com.bytedance.ttgame.rn.model.ActivityProcessResponse;
import com.bytedance.ttgame.rn.network.NetworkTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

/**
 * Stateless apart from patchRedirect; every method except getActivityProcess is static.
 */
public class GumihoApi {
    public static ChangeQuickRedirect patchRedirect;
    
    public static <T> NetworkTask sendRequest(boolean z, boolean z2, String str, Map<String, Object> map, Map<String, Object> map2, Class<T> cls) {
        // Booleans are boxed as Byte 1 or 0 for the PatchProxy argument array. Static methods pass
        // null and true where the instance method getActivityProcess passes this and false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(z?(byte)1:(byte)0), new Byte(z2?(byte)1:(byte)0), str, map, map2, cls}, null, patchRedirect, true, "d2a5e2640c640a2d4d05a9801908417c");
        if (result != null) {
            return (NetworkTask) result.result;
        }
        // map fills the Object-valued slot and null fills the String-valued one; every trailing
        // option is null or false.
        return BRNManager.newInstance().requestNetwork(z, z2, str, map, null, map2, cls, null, null, null, false, false);
    }
    
    public static <T> NetworkTask sendRequestWithStringParams(boolean z, boolean z2, String str, Map<String, String> map, Map<String, Object> map2, Class<T> cls) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(z?(byte)1:(byte)0), new Byte(z2?(byte)1:(byte)0), str, map, map2, cls}, null, patchRedirect, true, "fe3398dc656266008d7eedf52daefd75");
        if (result != null) {
            return (NetworkTask) result.result;
        }
        // Mirror of sendRequest: null goes in the Object-valued slot and the String-valued map in
        // the slot after it.
        return BRNManager.newInstance().requestNetwork(z, z2, str, null, map, map2, cls, null, null, null, false, false);
    }
    
    public static <T> NetworkTask sendRequestFull(boolean z, boolean z2, String str, Map<String, Object> map, Map<String, String> map2, Map<String, Object> map3, Class<T> cls, Object obj, Map<String, String> map4, String str2, boolean z3) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(z?(byte)1:(byte)0), new Byte(z2?(byte)1:(byte)0), str, map, map2, map3, cls, obj, map4, str2, new Byte(z3?(byte)1:(byte)0)}, null, patchRedirect, true, "d7a870b07e6075ced5e863986b5a91eb");
        if (result != null) {
            return (NetworkTask) result.result;
        }
        // The only sender that forwards every optional argument, and the only one that passes true
        // as the eleventh argument; none of the endpoint methods in this class call it.
        return BRNManager.newInstance().requestNetwork(z, z2, str, map, map2, map3, cls, obj, map4, str2, true, z3);
    }
    
    public static <T> NetworkTask getGeckoPackage(Map<String, Object> map, Map<String, Object> map2, Class<T> cls) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, map2, cls}, null, patchRedirect, true, "adfe634ecfa4a1e7e28667cac18cb6a1");
        if (result != null) {
            return (NetworkTask) result.result;
        }
        // The host is joined directly to a path with no leading slash; for example, a host "h/"
        // gives "h/gumiho/api/v2/gecko_package". GeckoBundleProvider.getActivityBundleV2 reads the
        // response as a GeckoPackageResponse.
        return sendRequest(false, false, BRNManager.newInstance().getGumihoHost() + "gumiho/api/v2/gecko_package", map, map2, cls);
    }
    
    public static <T> NetworkTask getRuleList(Map<String, Object> map, Map<String, Object> map2, Class<T> cls) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, map2, cls}, null, patchRedirect, true, "8b6acc939e24675258015829acba20e4");
        if (result != null) {
            return (NetworkTask) result.result;
        }
        return sendRequest(false, false, BRNManager.newInstance().getGumihoHost() + "gumiho/api/v2/rule/list", map, map2, cls);
    }
    
    public static <T> NetworkTask getActivityList(Map<String, Object> map, Map<String, Object> map2, Class<T> cls) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, map2, cls}, null, patchRedirect, true, "5b4f91d95fecb0bcf3cad26e582d04ca");
        if (result != null) {
            return (NetworkTask) result.result;
        }
        // GeckoBundleProvider.getActivityBundle uses this v1 list and reads the response as an
        // ActivityListResponse.
        return sendRequest(false, false, BRNManager.newInstance().getGumihoHost() + "gumiho/api/v1/activity/list", map, map2, cls);
    }
    
    public static <T> NetworkTask getActivityListV2(Map<String, Object> map, Map<String, Object> map2, Class<T> cls) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, map2, cls}, null, patchRedirect, true, "2a7001136656d2cfc678457506cb3ae3");
        if (result != null) {
            return (NetworkTask) result.result;
        }
        // Same body and flags as getActivityList, with "/v2" appended to the path.
        return sendRequest(false, false, BRNManager.newInstance().getGumihoHost() + "gumiho/api/v1/activity/list/v2", map, map2, cls);
    }
    
    public static <T> NetworkTask getConfig(Map<String, Object> map, Map<String, Object> map2, Class<T> cls) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, map2, cls}, null, patchRedirect, true, "14d23781f1cf65bee1b0aca9cfc6890b");
        if (result != null) {
            return (NetworkTask) result.result;
        }
        return sendRequest(false, false, BRNManager.newInstance().getGumihoHost() + "gumiho/api/v1/config/get", map, map2, cls);
    }
    
    public static <T> NetworkTask preBindInvitation(Map<String, String> map, Map<String, Object> map2, Class<T> cls) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, map2, cls}, null, patchRedirect, true, "fbe1a3ea057cbbf90aee1737d77e3dc5");
        if (result != null) {
            return (NetworkTask) result.result;
        }
        // The two invitation pre-bind endpoints are the only fixed-path calls here that pass true
        // for both flags, and they send String-valued parameters.
        return sendRequestWithStringParams(true, true, BRNManager.newInstance().getGumihoHost() + "grelationship/api/v1/invitation/pre-bind", map, map2, cls);
    }
    
    public static <T> NetworkTask preBindInvitationV2(Map<String, String> map, Map<String, Object> map2, Class<T> cls) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, map2, cls}, null, patchRedirect, true, "77d74a297c9c9d0d99b3d7ad34f71777");
        if (result != null) {
            return (NetworkTask) result.result;
        }
        return sendRequestWithStringParams(true, true, BRNManager.newInstance().getGumihoHost() + "grelationship/api/v1/invitation/pre-bind/v2", map, map2, cls);
    }
    
    public static <T> NetworkTask checkInvitationCodeRegexp(Map<String, Object> map, Map<String, Object> map2, Class<T> cls) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, map2, cls}, null, patchRedirect, true, "2094ce45efcc9c8c92a5092e4db29565");
        if (result != null) {
            return (NetworkTask) result.result;
        }
        // Uses the grelationship path like the pre-bind calls, but sends an Object-valued body
        // with both flags false.
        return sendRequest(false, false, BRNManager.newInstance().getGumihoHost() + "grelationship/api/v1/invitation/code/regexp", map, map2, cls);
    }
    
    public static <T> NetworkTask getFrontCommon(Map<String, Object> map, Map<String, Object> map2, Class<T> cls) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, map2, cls}, null, patchRedirect, true, "5ac00c6f06e4e9d775d4110e76142045");
        if (result != null) {
            return (NetworkTask) result.result;
        }
        // GeckoBundleProvider.getCommonBundle uses this endpoint, and its handler expects a
        // CommonResponse whose data carries the common channel name.
        return sendRequest(false, false, BRNManager.newInstance().getGumihoHost() + "gumiho/api/v1/front/common", map, map2, cls);
    }
    
    public static <T> NetworkTask getNotifyList(Map<String, Object> map, Map<String, Object> map2, Class<T> cls) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, map2, cls}, null, patchRedirect, true, "039bfb6782747d30bc7cf8ccf5558f72");
        if (result != null) {
            return (NetworkTask) result.result;
        }
        return sendRequest(false, false, BRNManager.newInstance().getGumihoHost() + "gumiho/api/v2/notify/list", map, map2, cls);
    }
    
    /**
     * Instance method whose caller chooses both flags. str becomes a path segment, so "abc" yields
     * the host followed by "/act/abc/activities". The response class is fixed to
     * ActivityProcessResponse.
     */
    public NetworkTask<ActivityProcessResponse> getActivityProcess(boolean z, boolean z2, Map<String, String> map, String str, Map<String, Object> map2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(z?(byte)1:(byte)0), new Byte(z2?(byte)1:(byte)0), map, str, map2}, this, patchRedirect, false, "b7f22a994e68ec2750ce4f1918bda294");
        if (result != null) {
            return (NetworkTask) result.result;
        }
        return sendRequestWithStringParams(z, z2, BRNManager.newInstance().getGumihoHost() + "/act/" + str + "/activities", map, map2, ActivityProcessResponse.class);
    }
    
    public static <T> NetworkTask getFissionUrl(Map<String, Object> map, Map<String, Object> map2, Class<T> cls, boolean z) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, map2, cls, new Byte(z?(byte)1:(byte)0)}, null, patchRedirect, true, "67e78d8447eec0bbbeab9a23615aa6e5");
        if (result != null) {
            return (NetworkTask) result.result;
        }
        return sendRequest(false, false, BRNManager.newInstance().getGumihoHost() + "gumiho/api/fission/url", map, map2, cls);
    }
}
