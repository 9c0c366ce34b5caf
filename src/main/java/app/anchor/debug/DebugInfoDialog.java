/*
 * Builds a full-screen debug dialog that lists fields of an AnchorInfo. show2 maps six view ids to
 * values, inflates the layout and wires the copy and close controls to listeners that read
 * context, contentView and dialog back from this object. It then appends each value to its
 * TextView and shows the dialog. collectTextViews is the tree walk used by the copy listener.
 */
package app.anchor.debug;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.game.share.video.sdk.anchor.R;
import app.anchor.log.AnchorLogger;
import app.anchor.model.AnchorInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Show anchor info for debug
 */
public class DebugInfoDialog {
    public Map<Integer, String> infoMap;
    public Context context;
    public Dialog dialog;
    public View contentView;

    public DebugInfoDialog(Context context) {
        this.context = context;
    }

    public void show2(AnchorInfo anchorInfo) {
        // Insertion-ordered, so values are filled in the listed order; the map is rebuilt on every
        // call.
        infoMap = new LinkedHashMap<>();
        infoMap.put(R.id.debug_clientId_tv, anchorInfo.mClientId);
        infoMap.put(R.id.debug_gameExtra_tv, anchorInfo.mGameExtra);
        infoMap.put(R.id.debug_gameId_tv, anchorInfo.mGameId);
        infoMap.put(R.id.debug_gameName_tv, anchorInfo.mGameName);
        // Numeric ids are rendered with String.valueOf, so an AnchorInfo left at its defaults
        // shows "-1".
        infoMap.put(R.id.debug_activityId_tv, String.valueOf(anchorInfo.getActivityId()));
        infoMap.put(R.id.debug_entranceId_tv, String.valueOf(anchorInfo.getEntranceId()));

        contentView = LayoutInflater.from(context).inflate(R.layout.anchor_dialog_debug_info_layout, null, false);

        contentView.findViewById(R.id.debug_info_copy_btn)
                .setOnClickListener(new CopyClickListener(this));

        contentView.findViewById(R.id.debug_close_iv)
                .setOnClickListener(new CloseClickListener(this));

        for (Map.Entry<Integer, String> item : infoMap.entrySet()) {
            String info = item.getValue();
            // Null values become empty strings before being appended.
            if (info == null) {
                info = "";
            }

            View view = contentView.findViewById(item.getKey());

            // append keeps any label text already in the layout ahead of the value; ids that do
            // not resolve to a TextView are skipped.
            if (view instanceof TextView) {
                ((TextView) view).append(info);
            }
        }

        dialog = new Dialog(context, R.style.Anchor_FullScreenTransparentDialog);
        dialog.setContentView(contentView);
        // Cancelable, so the back key or an outside touch can also close it, not only the close
        // control.
        dialog.setCancelable(true);
        dialog.show();

        AnchorLogger.logDebug(DebugInfoDialog.class.getSimpleName(), "show()");
    }

    /**
     * Pre-order recursive walk that adds each child and then all of that child's descendants
     * before the next sibling. The root itself is excluded, and a root that is not a ViewGroup
     * yields an empty list.
     */
    public final List<View> collectTextViews(View root) {
        List<View> result = new ArrayList<>();

        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;

            for (int i = 0; i < group.getChildCount(); i++) {
                View view = group.getChildAt(i);

                result.add(view);

                result.addAll(collectTextViews(view));
            }
        }

        return result;
    }
}
