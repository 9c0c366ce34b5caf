/*
 * Hosts a React Native screen inside an AndroidX Fragment. Setters store the component name,
 * module, bundle names, params and mode before the view exists. onCreateView inflates a layout
 * holding a ReactRootView, and onViewCreated passes those values to a BRNLayoutInit, which sets up
 * the layout and supplies the ReactInstanceManager. Later lifecycle calls (pause, resume, destroy,
 * activity result) go to that manager only when it is non-null. The name, params, module and
 * bundle name are saved to the instance-state Bundle and read back in onCreate and
 * onViewStateRestored. Each method starts with a PatchProxy.proxy check; a non-null result makes
 * it return early.
 */
package com.facebook.react;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bytedance.react.framework.RNUtil;
import com.bytedance.react.framework.core.BRNLayoutInit;
import com.bytedance.react.framework.core.BRNLogger;
import com.bytedance.react.framework.core.BRNManager;
import com.bytedance.react.framework.core.RNNotSupportException;
import com.facebook.react.bridge.Callback;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nullable;

public abstract class BaseReactFragment extends Fragment implements DefaultHardwareBackBtnHandler {

    private static final String TAG = "BaseReactFragment";
    /**
     * Shared by every PatchProxy.proxy call in this class; the nested anonymous classes declare
     * their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected ReactRootView mReactRootView;
    private ReactInstanceManager mReactInstanceManager;
    protected String mComponentName = "";
    protected Bundle mComponentParams = null;
    protected String mComponentModule = "";
    protected String mCommonBundle = "";
    protected String mBundleName = "";
    protected Bundle mCommonInfo = new Bundle();
    /**
     * Passed unchanged to BRNLayoutInit.setupLayout; it stays 1 unless setMode is called before
     * the view is created.
     */
    protected int mMode = 1;

    private Callback mPermissionsCallback;
    private PermissionListener mPermissionListener;
    private BRNLayoutInit mBRNLayoutInit;

    /**
     * Starts false and is only read in addErrorView's runnable, where true stops the error page
     * from being shown.
     */
    private AtomicBoolean mAtomicBoolean = new AtomicBoolean(false);

    @Nullable
    protected String getMainComponentName() {
        return mComponentName;
    }

    public void setComponentName(String name) {
        mComponentName = name;
    }

    public void setComponentParams(Bundle bundle) {
        mComponentParams = bundle;
    }

    public void setComponentModule(String module) {
        mComponentModule = module;
    }

    public void setBundleName(String bundleName) {
        mBundleName = bundleName;
    }

    public void setCommonBundle(String bundle) {
        mCommonBundle = bundle;
    }

    /**
     * This overload takes a Bundle and fills mCommonInfo, not mCommonBundle, although it shares a
     * name with the String overload above.
     */
    public void setCommonBundle(Bundle bundle) {
        mCommonInfo = bundle;
    }

    public void setMode(int mode) {
        this.mMode = mode;
    }

    /**
     * Falls back to the module name when no bundle name is set, and stores it. For example, with
     * mBundleName "" and mComponentModule "home", it returns "home" and mBundleName becomes
     * "home". TextUtils.isEmpty also treats null as empty, so a null restored from saved state
     * takes the same path.
     */
    public String getBunleName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a33f82400537f8112dd0bb723109e02b");
        if (result != null) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(mBundleName)) {
            mBundleName = mComponentModule;
        }
        return mBundleName;
    }

    @Override
    @androidx.annotation.Nullable
    public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "923b5f192f4fb30b79843bc14ae99811");
        if (result != null) {
            return (View) result.result;
        }
        // When the view is created again for the same fragment, the old React app is unmounted and
        // the old manager is destroyed first. Without this, a second instance would be set up
        // while the first one is still alive.
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
        }
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostDestroy(getActivity());
            mReactInstanceManager.destroy();
            mReactInstanceManager = null;
        }
        // Inflated with no parent; the returned view becomes this fragment's view.
        mRootLayout = inflater.inflate(com.bytedance.gumiho.sdk.R.layout.activity_base_rn, null);
        // onViewCreated hands this root view to BRNLayoutInit, so the layout must contain this id.
        mReactRootView = (ReactRootView) mRootLayout.findViewById(com.bytedance.gumiho.sdk.R.id.rrv_root);
        return mRootLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "c084cee71e6cab9d34a9e531812c1b62") != null) {
            return;
        }
        super.onCreate(savedInstanceState);
        // On first creation savedInstanceState is null, so values from the setters stay as they
        // are.
        restoreParamsFromBundle(savedInstanceState);
    }

    protected View mRootLayout = null;

    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "9d6bb8d8e8ac1d99b71d37c821ab368c") != null) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // With no host activity nothing is set up, mReactInstanceManager stays null, and the later
        // lifecycle forwards do nothing.
        if (getActivity() == null) {
            return;
        }
        final Activity activity = getActivity();
        // When React Native is unsupported, the error is reported with the component params. The
        // host is finished only if it is a BaseReactActivity; any other host keeps this fragment
        // with an empty root view.
        if (!RNUtil.isSupportRN()) {
            BRNManager.newInstance().handleError(new RNNotSupportException(), mComponentParams);
            if (activity instanceof BaseReactActivity) {
                activity.finish();
            }
        } else {
            mBRNLayoutInit = new BRNLayoutInit();
            mBRNLayoutInit.setRootView(mReactRootView);
            // The bundle name goes through getBunleName, so the module fallback applies here. The
            // main component name is passed twice, in two argument positions.
            mBRNLayoutInit.setupLayout(getMainComponentName(), mComponentModule, getBunleName(), mCommonBundle, mCommonInfo, mMode, getActivity(), mComponentParams, getMainComponentName());
            // Read only after setupLayout has run, because the manager comes from that setup.
            mReactInstanceManager = mBRNLayoutInit.getReactInstanceManager();
        }
    }

    /**
     * Posting to the root view's message queue runs the error page on the UI thread after the
     * current frame's work.
     */
    private void addErrorView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a2cfef2c798d5f8053c67729b80a8147") != null) {
            return;
        }
        if (mReactRootView != null) {
            mReactRootView.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "aa193ca3fb5df0940951cfe49c6bddb9") != null) {
                        return;
                    }
                    if (mAtomicBoolean.get()) {
                        return;
                    }
                    // The root view is passed only as a weak reference, so a pending error page
                    // does not keep the view alive.
                    ScriptLoadUtil.showLoadErrorClearPage(new WeakReference<>(mReactRootView));
                }
            });
        }
    }

    @Override
    public void onViewStateRestored(@androidx.annotation.Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "db63f48cde358ef595e72ce44f065d9d") != null) {
            return;
        }
        super.onViewStateRestored(savedInstanceState);
        // Reads the same keys as onCreate. A Bundle restored here overwrites any values set
        // through setters since onCreate.
        restoreParamsFromBundle(savedInstanceState);

    }

    private void restoreParamsFromBundle(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "f963dcdd70e8f0fbac82e5d83b4c04a4") != null) {
            return;
        }
        if (savedInstanceState == null) {
            return;
        }
        // Keys must match those written in onSaveInstanceState. A missing key yields null, which
        // replaces the default empty string. mCommonBundle, mCommonInfo and mMode are not saved,
        // so after restore they keep their field defaults.
        mComponentName = savedInstanceState.getString("rctModule");
        mComponentParams = savedInstanceState.getBundle("rctModuleParams");
        mComponentModule = savedInstanceState.getString("rctModuleName");
        mBundleName = savedInstanceState.getString("bundleName");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, "a53185dc1684ca26ddd98098dc9a78bd") != null) {
            return;
        }
        super.onSaveInstanceState(outState);
        BRNLogger.i(TAG, "onSaveInstanceState");
        outState.putString("rctModule", mComponentName);
        outState.putString("bundleName", mBundleName);
        outState.putBundle("rctModuleParams", mComponentParams);
        outState.putString("rctModuleName", mComponentModule);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "bbf20ea74b89164dce33de8707c21652") != null) {
            return;
        }
        super.onPause();
        // The manager receives this only after onViewCreated has set it; before that the pause is
        // not forwarded.
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostPause(getActivity());
        }

    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "37d7aa2311acd31c6f7a993144f40726") != null) {
            return;
        }
        super.onResume();
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostResume(getActivity());
        }
        // A permission result stored by onRequestPermissionsResult is delivered here, once the
        // fragment is resumed. It is then cleared so a later resume does not deliver it again.
        if (mPermissionsCallback != null) {
            mPermissionsCallback.invoke();
            mPermissionsCallback = null;
        }
    }

    /**
     * Left empty, so a back press passed to this handler by React Native has no default action.
     */
    @Override
    public void invokeDefaultOnBackPressed() {
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0e83c7920a73fc6bf9cf213d52d3500e") != null) {
            return;
        }
        super.onDestroy();
        // The React app is unmounted and the root view reference dropped before the manager is
        // told the host is destroyed.
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
            mReactRootView = null;
        }
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostDestroy(getActivity());
            mReactInstanceManager.destroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "171e653c4ac12b657cce3bcd3539094b") != null) {
            return;
        }
        // The result is forwarded to the manager if one exists. The share handling below runs
        // either way.
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onActivityResult(getActivity(), requestCode, resultCode, data);
        }
        BRNManager.newInstance().handleShareResultOnActivityResult(requestCode, resultCode, data);
    }

    public void requestPermissions(String[] permissions,
                                   int requestCode,
                                   PermissionListener listener) {
        if (PatchProxy.proxy(new Object[]{permissions, new Integer(requestCode), listener}, this, changeQuickRedirect, false, "0870aa8838e648b34e7047691954c7fc") != null) {
            return;
        }
        mPermissionListener = listener;
        // Below API 23 no request is sent, but the listener is still stored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, requestCode);
        }
    }

    /**
     * rn调用requestpermission申请权限回调
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, "623acc9786063c27f89ec7ca45901521") != null) {
            return;
        }
        // Only the latest result is kept; a new result replaces a pending one that onResume has
        // not yet run.
        mPermissionsCallback = new Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void invoke(Object... args) {
                if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, "06166f101b3622b4b0f9158d4349e30e") != null) {
                    return;
                }
                // The listener is cleared only when it returns true. If it returns false, it stays
                // set and receives later results too.
                if (mPermissionListener != null &&
                    mPermissionListener.onRequestPermissionsResult(
                    requestCode, permissions, grantResults)) {
                    mPermissionListener = null;
                }
            }
        };
    }
}
