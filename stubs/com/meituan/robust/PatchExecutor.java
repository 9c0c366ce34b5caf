/*
 * Stand-in for the Robust hot-patch runtime (com.meituan.robust): the thread that applies patches.
 * For each patch the PatchManipulate lists (and that is not applied yet) it ensures the file is on
 * disk, verifies it, loads it and points every patched class's static ChangeQuickRedirect field at
 * the patch class, then reports through the RobustCallBack and, at the end, the listener.
 * Loading needs a dex class loader, which only an Android runtime has; where a patch can't be
 * loaded (always on a JVM) it is reported as not applied, so PatchProxy keeps answering null.
 */
package com.meituan.robust;

import android.content.Context;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class PatchExecutor extends Thread {

    public interface PatchExecuteListener {
        void onPatchExecute(boolean success);
    }

    protected final Context context;
    protected final PatchManipulate patchManipulate;
    protected final RobustCallBack robustCallBack;
    private volatile PatchExecuteListener patchExecuteListener;

    public PatchExecutor(Context context, PatchManipulate patchManipulate, RobustCallBack robustCallBack) {
        this.context = context;
        this.patchManipulate = patchManipulate;
        this.robustCallBack = robustCallBack;
    }

    public void setPatchExecuteListener(PatchExecuteListener patchExecuteListener) {
        this.patchExecuteListener = patchExecuteListener;
    }

    /** The listener hears true only when every listed patch is applied (an empty list counts). */
    @Override
    public void run() {
        boolean allApplied = true;
        try {
            List<Patch> patches = patchManipulate.fetchPatchList(context);
            if (patches != null) {
                for (Patch patch : patches) {
                    if (patch == null || patch.isAppliedSuccess()) {
                        continue;
                    }
                    boolean applied = patchManipulate.ensurePatchExist(patch)
                            && patchManipulate.verifyPatch(context, patch)
                            && patch(patch);
                    patch.setAppliedSuccess(applied);
                    allApplied &= applied;
                    robustCallBack.onPatchApplied(applied, patch);
                }
            }
        } catch (Throwable t) {
            allApplied = false;
            robustCallBack.exceptionNotify(t, "PatchExecutor.run");
        }
        PatchExecuteListener listener = patchExecuteListener;
        if (listener != null) {
            listener.onPatchExecute(allApplied);
        }
    }

    protected boolean patch(Patch patch) {
        // A patch holding native libraries only has no classes to redirect.
        if (patch.isOnlySo()) {
            patch.setPatchedClasses(new ArrayList<PatchedClassInfo>());
            return true;
        }
        try {
            ClassLoader appLoader = PatchExecutor.class.getClassLoader();
            ClassLoader patchLoader = new DexClassLoader(patch.getTempPath(), null, null, appLoader);
            PatchesInfo patchesInfo = (PatchesInfo) patchLoader.loadClass(patch.getPatchesInfoImplClassFullName())
                    .getDeclaredConstructor().newInstance();
            List<PatchedClassInfo> patchedClasses = new ArrayList<>();
            for (PatchedClassInfo info : patchesInfo.getPatchedClassesInfo()) {
                Class<?> patchedClass = appLoader.loadClass(info.patchedClassName.trim());
                Field redirectField = findRedirectField(patchedClass);
                if (redirectField == null) {
                    continue;
                }
                Object redirect = patchLoader.loadClass(info.patchClassName.trim()).getDeclaredConstructor().newInstance();
                redirectField.setAccessible(true);
                redirectField.set(null, redirect);
                patchedClasses.add(info);
            }
            patch.setPatchedClasses(patchedClasses);
            return true;
        } catch (Throwable t) {
            robustCallBack.exceptionNotify(t, "PatchExecutor.patch " + patch.getName());
            return false;
        }
    }

    private static Field findRedirectField(Class<?> patchedClass) {
        for (Field field : patchedClass.getDeclaredFields()) {
            if (field.getType() == ChangeQuickRedirect.class && Modifier.isStatic(field.getModifiers())) {
                return field;
            }
        }
        return null;
    }
}
