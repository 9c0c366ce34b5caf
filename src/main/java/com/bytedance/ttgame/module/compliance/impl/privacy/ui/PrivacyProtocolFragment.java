/*
 * Shows protocol documents in an embedded web view, with radio buttons as tabs. The documents
 * arrive as a serialized list of ProtocolItem under the "protocol_info" argument. When the list
 * holds exactly one item, its URL is loaded and its name becomes the only tab. With more than one
 * item, checking the first tab loads the first URL. The back and close icons both navigate up in
 * the host's navigation graph.
 */
package com.bytedance.ttgame.module.compliance.impl.privacy.ui;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.compliance.impl.privacy.R;
import com.bytedance.ttgame.sdk.module.ui.BaseFragment;
import com.just.agentweb.AgentWeb;

import gsdk.impl.compliance.privacy.ProtocolItem;

import java.util.ArrayList;
import java.util.List;

public class PrivacyProtocolFragment extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private RadioGroup radioGroup;
    private RadioButton firstRadio;
    private RadioButton secondRadio;
    private ImageView closeImage;
    private AgentWeb.PreAgentWeb agentWeb;
    private ImageView backImage;
    /**
     * Starts empty, but is replaced by the argument value in onCreate, which is null when the key
     * is missing.
     */
    private List<ProtocolItem> protocolList = new ArrayList<>();

    @Override
    public int getRootResId() {
        return R.id.nav_host_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The cast is unchecked, so a stored value of another element type fails only when
            // items are read.
            protocolList = (List<ProtocolItem>) getArguments().getSerializable("protocol_info");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gsdk_main_fragment_privacy_protocol, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        FrameLayout frameLayout = view.findViewById(R.id.webview_parent);
        // The web view is built with web settings and an SSL-aware client supplied by the main
        // internal service, under strict security checking. ready() returns a pre-loaded handle,
        // and pages are loaded later through go.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(frameLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setAgentWebWebSettings(ModuleManager.INSTANCE.getService(IMainInternalService.class).generateWebSettings())
                .setWebViewClient(ModuleManager.INSTANCE.getService(IMainInternalService.class).newSslWebViewClient())
                .closeWebViewClientHelper()
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready();

        closeImage = view.findViewById(R.id.img_close);
        closeImage.setOnClickListener(this);

        backImage = view.findViewById(R.id.img_back);
        backImage.setOnClickListener(this);
        // The back icon is always made visible; its click only navigates up, like the close icon.
        backImage.setVisibility(View.VISIBLE);

        radioGroup = view.findViewById(R.id.rg);
        firstRadio = view.findViewById(R.id.rb_one);
        applyStrokeStyle(firstRadio);
        // onClick ignores the first tab's id, so tab switching is driven by the group's
        // checked-change listener.
        firstRadio.setOnClickListener(this);

        secondRadio = view.findViewById(R.id.rb_two);
        applyStrokeStyle(secondRadio);
        radioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * A one-pixel stroke combined with fill draws the tab text slightly bolder than the font
     * alone.
     */
    private void applyStrokeStyle(TextView textView) {
        Paint tvPaint = textView.getPaint();
        tvPaint.setStrokeWidth(1.0f);
        tvPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    private void showProtocolInfo(List<ProtocolItem> contents) {
        // Only a list of exactly one item is shown here; with zero or two or more items nothing is
        // loaded at this point.
        if (contents != null && !contents.isEmpty() && contents.size() == 1) {
            // With exactly one item, index size - 1 is 0.
            ProtocolItem item = contents.get(contents.size() - 1);
            agentWeb.go(item.url);
            firstRadio.setText(item.name);
            // The second tab is hidden and the first tab loses its tag and background, so it reads
            // as a plain title.
            secondRadio.setVisibility(View.GONE);
            firstRadio.setChecked(true);
            closeImage.setVisibility(View.VISIBLE);
            firstRadio.setTag(null);
            firstRadio.setBackground(null);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has built agentWeb and the tabs, which this method uses.
        showProtocolInfo(protocolList);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the first tab is handled, and it loads a URL only when the list has more than one
        // item.
        if (R.id.rb_one == checkedId) {
            if (protocolList != null && !protocolList.isEmpty() && protocolList.size() > 1) {
                agentWeb.go(protocolList.get(0).url);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_close) {
            // Closing returns to the previous destination in the graph instead of finishing the
            // activity.
            Navigation.findNavController(v).navigateUp();
        } else if (id == R.id.img_back) {
            Navigation.findNavController(v).navigateUp();
        }

    }
}
