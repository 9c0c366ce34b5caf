/*
 * Shows the privacy protection consent page: a list of text items plus agree and disagree buttons,
 * with the close icon acting as disagree. The list always starts with one fixed item. It then
 * shows either three default items or a single custom text taken from the "contentText" argument.
 * Each choice is stored in shared preferences under "is_agree_privacy_protection", the host
 * activity is finished, and a HandlerRegistry event carrying the result is posted on the default
 * EventBus.
 */
package com.bytedance.ttgame.module.compliance.impl.privacy.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.compliance.impl.privacy.R;
import com.bytedance.ttgame.sdk.module.ui.BaseFragment;

import gsdk.impl.compliance.privacy.AccountServiceCompanion;
import gsdk.impl.compliance.privacy.HandlerRegistry;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class PrivacyProtectionFragment extends BaseFragment implements View.OnClickListener {


    private AccountServiceCompanion adapter;
    private RecyclerView recyclerView;
    private ImageView closeImage;
    private Button disagreeButton;


    private Button agreeButton;
    /**
     * Holds the custom text from the "contentText" argument; it stays null when there are no
     * arguments or the key is absent.
     */
    private String contentText;

    @Override
    public int getRootResId() {
        return R.id.nav_host_fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            contentText = getArguments().getString("contentText");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        IMainInternalService mainService = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        // The portrait layout is used only when the config exists and says "sensorPortrait". A
        // missing config or any other value selects the landscape layout.
        if (mainService.getSdkConfig() != null && "sensorPortrait".equals(mainService.getSdkConfig().screenOrientation)) {
            return inflater.inflate(R.layout.gsdk_main_fragment_privacy_protection, container, false);

        } else {
            return inflater.inflate(R.layout.gsdk_main_fragment_privacy_protection_land, container, false);
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        closeImage =  view.findViewById(R.id.img_close);
        closeImage.setOnClickListener(this);

        recyclerView = view.findViewById(R.id.recyclerview);
        disagreeButton = view.findViewById(R.id.btn_disagree);
        disagreeButton.setOnClickListener(this);

        agreeButton = view.findViewById(R.id.btn_agree);
        agreeButton.setOnClickListener(this);

        // The list is built only after onCreate has read contentText, so the custom text is
        // already known here.
        setupRecyclerView();

    }

    private void setupRecyclerView() {
        // The adapter takes the host activity and the prepared strings; the activity must still be
        // attached when this runs.
        adapter = new AccountServiceCompanion(this.getActivity(), buildProtocolItems());
        LinearLayoutManager manager = new LinearLayoutManager(this.getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Example: with contentText null or "" the list has four entries, the fixed "forth" item then
     * the first, second and third items. With contentText "X" it has two entries, the fixed item
     * then "X".
     */
    private List<String> buildProtocolItems() {
        List<String> datas = new ArrayList<>();
        datas.add(getActivity().getResources().getString(R.string.gsdk_privacy_protection_item_forth));
        if (TextUtils.isEmpty(contentText)) {
            datas.add(getActivity().getResources().getString(R.string.gsdk_privacy_protection_item_first));
            datas.add(getActivity().getResources().getString(R.string.gsdk_privacy_protection_item_second));
            datas.add(getActivity().getResources().getString(R.string.gsdk_privacy_protection_item_third));
        } else {
            datas.add(contentText);
        }

        return datas;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_agree) {//同意
            // The agreement is stored before the activity check, so it is saved even if the
            // activity is already finishing.
            SpUtil.setSharedPreferences("is_agree_privacy_protection", true, getActivity());
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
                // finish后取消关闭动画

                try {
                    // Calling overridePendingTransition with zero right after finish removes the
                    // exit animation; any exception is only logged under the "gsdk" tag.
                    getActivity().overridePendingTransition(0, 0);
                } catch (Exception ex) {
                    Timber.tag("gsdk").e(ex);
                }
            }
            // The event is posted whether or not the activity was finished here, so listeners
            // always learn the result.
            EventBus.getDefault().post(new HandlerRegistry(true));
        } else if (id == R.id.btn_disagree || id == R.id.img_close) {//不同意
            // Disagree, and the close icon, store an explicit false rather than removing the key,
            // and keep the default close animation.
            SpUtil.setSharedPreferences("is_agree_privacy_protection", false, getActivity());
            // The guard avoids calling finish twice on an activity that is already finishing.
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
            // Listeners receive false for both the disagree button and the close icon.
            EventBus.getDefault().post(new HandlerRegistry(false));
        }
    }
}
