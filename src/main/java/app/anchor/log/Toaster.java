/*
 * Shows a short toast on the main thread, so show can be called from any thread.
 */
package app.anchor.log;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * A short toast, shown on the main thread.
 */
public class Toaster {
    public static void show(final Context context, final String text) {
        // A null context posts nothing and shows no toast.
        if (context == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
