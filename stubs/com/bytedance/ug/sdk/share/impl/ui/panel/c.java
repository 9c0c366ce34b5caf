/*
 * Stand-in for the UG share SDK's share panel (com.bytedance.ug.sdk.share.impl.ui.panel, obfuscated
 * "c"): a dialog with one button per channel. A tap tells the listener the picked index and closes
 * the panel; closing it any other way (back, outside) is a cancel.
 */
package com.bytedance.ug.sdk.share.impl.ui.panel;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.List;

public class c extends SSDialog {
    public interface Listener {
        void onPick(int index);

        void onClose(boolean canceled);
    }

    private boolean picked;
    private final LinearLayout list;

    public c(Activity activity, List<String> names, final Listener listener) {
        super(activity, android.R.style.Theme_DeviceDefault_Dialog);
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < names.size(); i++) {
            final int index = i;
            Button button = new Button(activity);
            button.setText(names.get(i));
            button.setOnClickListener(v -> {
                picked = true;
                dismiss();
                listener.onPick(index);
            });
            list.addView(button);
        }
        setContentView(list);
        setOnDismissListener(d -> listener.onClose(!picked));
    }

    /** The channel button at index, in the order given. */
    public Button item(int index) {
        return (Button) list.getChildAt(index);
    }
}
