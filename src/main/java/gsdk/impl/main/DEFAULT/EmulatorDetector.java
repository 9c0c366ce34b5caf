/*
 * Reads the Build fields on each detect call, lower-cased with null taken as empty, and checks
 * them in a fixed order: Genymotion signs, then Nox signs, then generic emulator signs. The first
 * match wins, so a build showing both vbox86 and nox reports "genymotion". The result goes to the
 * callback's onSuccess before detect returns.
 */
package gsdk.impl.main.DEFAULT;

import android.os.Build;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.main.internal.EmulatorResult;

import java.util.Locale;

/**
 * Tells an emulator from a phone by what the system build says of itself. The brand names the
 * emulator found ("genymotion", "nox", "android_emulator"), empty on a phone.
 */
public final class EmulatorDetector {
    private static final EmulatorDetector INSTANCE = new EmulatorDetector();

    private EmulatorDetector() {
    }

    public static EmulatorDetector getInstance() {
        return INSTANCE;
    }

    public void detect(ICallback<EmulatorResult> callback) {
        String brand = emulatorBrand();
        if (callback != null) {
            // With a null callback the checks still run, but nothing is reported.
            callback.onSuccess(new EmulatorResult(brand != null, brand == null ? "" : brand));
        }
    }

    private static String emulatorBrand() {
        String manufacturer = lower(Build.MANUFACTURER);
        String hardware = lower(Build.HARDWARE);
        String product = lower(Build.PRODUCT);
        String model = lower(Build.MODEL);
        String fingerprint = lower(Build.FINGERPRINT);
        if (manufacturer.contains("genymotion") || product.contains("vbox86") || hardware.contains("vbox86")) {
            return "genymotion";
        }
        if (hardware.contains("nox") || product.contains("nox") || lower(Build.BOARD).contains("nox")) {
            return "nox";
        }
        // Hardware and product are matched exactly here so that names merely containing those
        // words do not count; for the last test, both BRAND and DEVICE must start with "generic".
        if (hardware.equals("goldfish") || hardware.equals("ranchu")
                || fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || model.contains("google_sdk") || model.contains("android sdk built for")
                || product.equals("sdk") || product.startsWith("sdk_") || product.contains("google_sdk")
                || (lower(Build.BRAND).startsWith("generic") && lower(Build.DEVICE).startsWith("generic"))) {
            return "android_emulator";
        }
        return null;
    }

    private static String lower(String s) {
        // Locale.ROOT keeps lower-casing the same in every locale; for example, "I" stays "i"
        // under a Turkish locale.
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }
}
