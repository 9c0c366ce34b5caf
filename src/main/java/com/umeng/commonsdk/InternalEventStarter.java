/*
 * Starts at most one background thread per process. That thread sends event 32777, with the
 * handler registry's data protocol, to the work dispatcher. It does so only when running in the
 * app's main process and when envelope building is ready for the internal business type. The
 * synchronized method and the static started flag stop later calls from creating more threads.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.umeng.commonsdk.framework.UMEnvelopeBuild;
import com.umeng.commonsdk.framework.UMFrUtils;
import com.umeng.commonsdk.framework.UMLogDataProtocol;
import com.umeng.commonsdk.framework.UMWorkDispatch;
import com.umeng.commonsdk.internal.HandlerRegistry;
import com.umeng.commonsdk.statistics.common.ULog;

public class InternalEventStarter {
    /**
     * Set only after the thread has started, so a failure while creating it leaves this false and
     * a later call can try again.
     */
    private static boolean started;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 启动内部事件
     */
    public static synchronized void start2(final Context context) {
        // A non-null result from the patch proxy takes the place of the whole method body.
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "2f9905a2961d66bb642a9b0298ff9b9a") != null) {
            return;
        } else {
            try {
                // A null context or an earlier successful start makes the call a no-op.
                if (context == null || started) {
                    return;
                }
                new Thread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "27c1d55dc0dc7eabe8bc807efd21eaff") != null) {
                            return;
                        } else {
                            try {
                                String packageName = UMFrUtils.getCurrentProcessName(context);
                                String pkgName = context.getPackageName();
                                // If either name is null or empty, the thread ends without sending
                                // anything.
                                if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(pkgName)) {
                                    return;
                                }

                                // only dispatch from the main process
                                if (packageName.equals(pkgName)) {
                                    // If building is not ready, the thread ends quietly, and later
                                    // calls will not retry because started is already true.
                                    if (UMEnvelopeBuild.isReadyBuild(context, UMLogDataProtocol.UMBusinessType.U_INTERNAL)) {
                                        UMWorkDispatch.sendEvent(context, 32777,
                                                HandlerRegistry.getInstance(context).getDataProtocol(), null);
                                    }


                                }
                            } catch (Throwable e) {
                            }

                        }
                    }


                }).start();
                started = true;
            } catch (Throwable exception) {
                // Failures while creating or starting the thread are only logged, and started
                // stays false.
                ULog.e("internal", "e is " + exception.getMessage());
            }
        }
    }


}
