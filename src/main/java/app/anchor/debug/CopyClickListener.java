/*
 * On click, gathers the TextViews under the dialog's content view, joins their texts one per line,
 * places the result on the system clipboard as plain text and shows a short toast.
 */
package app.anchor.debug;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class CopyClickListener implements View.OnClickListener {
    public final DebugInfoDialog debugDialog;

    public CopyClickListener(DebugInfoDialog debugDialog) {
        this.debugDialog = debugDialog;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) debugDialog.context
                .getSystemService(Context.CLIPBOARD_SERVICE);

        // collectTextViews returns every descendant, not only text views, so the instanceof check
        // below does the filtering; any Button is a TextView subclass, so its label is copied too.
        List<View> views = debugDialog.collectTextViews(debugDialog.contentView);

        StringBuilder builder = new StringBuilder();

        for (View v : views) {
            if (v instanceof TextView) {
                CharSequence text = ((TextView) v).getText();

                builder.append(text);
                // Each text is followed by a newline, so the copied string ends with a trailing
                // line break.
                builder.append("\n");
            }
        }

        String text = builder.toString();
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);

        Toast.makeText(debugDialog.context, "复制成功！", Toast.LENGTH_SHORT).show();
    }
}
