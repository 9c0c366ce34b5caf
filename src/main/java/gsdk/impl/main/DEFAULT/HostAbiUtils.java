/*
 * Reports the device's primary ABI and whether the host process runs as 32- or 64-bit. On Android
 * 6.0 and later, bitness comes from Process.is64Bit. On older releases, isLib64Bit reflectively
 * calls ClassLoader.findLibrary("art") and checks whether the returned path contains lib64.
 * Bitness is returned as the string "32" or "64".
 */
package gsdk.impl.main.DEFAULT;

import android.content.Context;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * 获取宿主应用的abi及位数
 */
public class HostAbiUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static String cachedAbi;
    /**
     * A static table from ABI name to bitness string, filled once by the static initializer below.
     */
    private static Map<String, String> abiBitness = new HashMap<>();

    /**
     * 建立abi与应用位数的映射
     */
    static {
        abiBitness.put("arm64-v8a", "64");
        abiBitness.put("armeabi-v7a", "32");
        abiBitness.put("armeabi", "32");
        abiBitness.put("x86_64", "64");
        abiBitness.put("x86", "32");
        abiBitness.put("mips64","64");
        abiBitness.put("mips","32");
    }

    /**
     * 获取本机的abi架构
     */
    public static String getPrimaryAbi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // SUPPORTED_ABIS is ordered by preference, so index 0 is the primary ABI; the static
            // field is recomputed on every call.
            cachedAbi = Build.SUPPORTED_ABIS[0];
        } else {
            cachedAbi = Build.CPU_ABI;
        }
        return cachedAbi;
    }

    /**
     * 获取宿主APP的位数
     */
    public static String getHostBitness(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "2aa52ff810e775bbd6333fcbf365a86e");
        if (result != null) {
            return (String) result.result;
        } else {
            // Every branch below replaces this with "32" or "64", so the empty string is never
            // returned from this path.
            String bitness = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //android6.0+
                if (android.os.Process.is64Bit()) {
                    bitness = "64";
                } else {
                    bitness = "32";
                }
            } else {
                //android6.0以下
                if (isLib64Bit(context)) {
                    bitness = "64";
                } else {
                    bitness = "32";
                }
            }
            Timber.tag("HostAbiUtils").d("abi is " + bitness);
            return bitness;
        }
    }

    /**
     * 是否是64位
     */
    public static boolean isLib64Bit(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "14a3b9946f8e73439681a192656dbe05");
        if (result != null) {
            return (Boolean) result.result;
        }
        boolean is64bits = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            // findLibrary is a protected ClassLoader method, so it is looked up on ClassLoader
            // itself and made accessible before being invoked on the context's loader.
            Method method_findLiberary = ClassLoader.class.getDeclaredMethod("findLibrary", String.class);
            method_findLiberary.setAccessible(true);
            // The call returns the full path of the native library named art when the loader finds
            // it; a path containing /system/lib64/ gives true, and null leaves false.
            Object libraryPath = method_findLiberary.invoke(classLoader, "art");
            if (libraryPath != null) {
                is64bits = ((String) libraryPath).contains("lib64");
            }
        } catch (Exception e) {
            Timber.tag("HostAbiUtils").d(e.toString());
        }
        final boolean is64bit_f = is64bits;
        Timber.tag("HostAbiUtils").d("is64bits : " + is64bit_f);
        return is64bit_f;
    }
}
