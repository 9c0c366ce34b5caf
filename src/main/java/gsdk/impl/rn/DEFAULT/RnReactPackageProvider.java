/*
 * Supplies the default ReactPackage to the BRN React manager through its callback interface. Each
 * call returns a new GReactPackage, unless a patch returns a package in its place.
 */
package gsdk.impl.rn.DEFAULT;

import com.bytedance.react.framework.core.BRNReactManager;
import com.facebook.react.GReactPackage;
import com.facebook.react.ReactPackage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * BRN的依赖注入方式
 */
public class RnReactPackageProvider implements BRNReactManager.BRNReactCallBack {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ReactPackage getDefaultReactPackage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5677439826d8ba1899a3dd2e4b01b736");
        if (result != null) {
            return (ReactPackage) result.result;
        } else
            return new GReactPackage();
    }
}
