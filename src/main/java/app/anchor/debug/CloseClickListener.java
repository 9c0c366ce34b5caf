/*
 * Dismisses the debug dialog when the close view is clicked. The dialog field is read at click
 * time and nothing happens if it is null.
 */
package app.anchor.debug;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final DebugInfoDialog debugDialog;

    public CloseClickListener(DebugInfoDialog debugDialog) {
        this.debugDialog = debugDialog;
    }

    @Override
    public void onClick(View view) {
        if (debugDialog.dialog != null) {
            debugDialog.dialog.dismiss();
        }
    }
}
