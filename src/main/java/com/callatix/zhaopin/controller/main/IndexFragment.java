/*
 * Home tab of the app. It shows the chosen work area, education level and employer as search
 * criteria, reads them from the "config" SharedPreferences, and sends taps on to the search,
 * resume, application, collection and info screens. onCreateView inflates the layout, binds the
 * views, fills the labels from preferences and registers five receivers on the host activity. Each
 * receiver rereads the preferences rather than the broadcast extras (except the resume id one), so
 * a value must already be stored in "config" when its broadcast arrives. The cached fields gate
 * the click handlers, and onDestroy must unregister every receiver registered here.
 */
package com.callatix.zhaopin.controller.main;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.callatix.zhaopin.R;
import com.callatix.zhaopin.controller.applicant.ApplicationActivity;
import com.callatix.zhaopin.controller.collect.CollectionActivity;
import com.callatix.zhaopin.controller.common.BaseFragment;
import com.callatix.zhaopin.controller.dict.DictAreaActivity;
import com.callatix.zhaopin.controller.dict.DictEducationActivity;
import com.callatix.zhaopin.controller.dict.SetUnitsActivity;
import com.callatix.zhaopin.controller.question.ContactUsActivity;
import com.callatix.zhaopin.controller.recruitment.RecruitSearchList;
import com.callatix.zhaopin.controller.user.MyResumeActivity;
import com.callatix.zhaopin.view.InfoItemView;
import com.callatix.zhaopin.view.SearchItemView;

public class IndexFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Root view inflated in onCreateView; initcompment finds every child through it, so it must be
     * set before that method runs.
     */
    private View view;

    private TextView id_btn_search;
    private SearchItemView id_city;
    private SearchItemView id_school;
    private SearchItemView id_unit;
    private InfoItemView contact_us;
    private InfoItemView main_recruit_notice;
    private InfoItemView recruit_process;
    private InfoItemView recruit;
    private InfoItemView collection;
    private InfoItemView myresume;
    private TextView id_history_tv;
    private RelativeLayout history_rela;

    /**
     * Cached copies of "config" values, empty when absent; search needs the first two non-empty,
     * and the resume, application and collection entries need resumeid non-empty.
     */
    private String areaName, educationName, companyName, resumeid;

    /**
     * Opened in initSearchName and read later by initHistory and all preference-based receivers,
     * so initSearchName must run before any of them.
     */
    private SharedPreferences sp;

    @Override
    @SuppressLint("NewApi")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.main_index, container, false);

        // The order matters: views must be bound before initSearchName sets their text, and
        // initSearchName opens sp, which initHistory reads.
        initcompment();
        initSearchName();
        initHistory();

        // Receivers are registered on the host activity, so they stay active until onDestroy; the
        // maximum priority only affects delivery order for ordered broadcasts.
        IntentFilter filtercitys = new IntentFilter("jason.broadcastcity.action");
        filtercitys.setPriority(Integer.MAX_VALUE);
        getActivity().registerReceiver(this.broadcastReceivercity, filtercitys);

        IntentFilter filterschools = new IntentFilter("jason.broadcastschool.action");
        filterschools.setPriority(Integer.MAX_VALUE);
        getActivity().registerReceiver(this.broadcastReceiverschool, filterschools);

        IntentFilter filterunits = new IntentFilter("jason.broadcastunits.action");
        filterunits.setPriority(Integer.MAX_VALUE);
        getActivity().registerReceiver(this.broadcastReceiverunits, filterunits);

        // Uses the same action as the city filter, so one city broadcast triggers both
        // broadcastReceivercity and broadcastReceiverhistory and refreshes the area label and the
        // history text together.
        IntentFilter filterhistory = new IntentFilter("jason.broadcastcity.action");
        filterhistory.setPriority(Integer.MAX_VALUE);
        getActivity().registerReceiver(this.broadcastReceiverhistory, filterhistory);

        // Listens for the platform edit action; the matching receiver takes the resume id from the
        // intent's extras instead of from preferences.
        IntentFilter filterresumeid = new IntentFilter("android.intent.action.EDIT");
        filterresumeid.setPriority(Integer.MAX_VALUE);
        getActivity().registerReceiver(this.broadcastReceiverresumeid, filterresumeid);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initcompment();

        } else {
            initcompment();
        }
    }

    @Override
    protected void initcompment() {
        super.initcompment();
        id_btn_search = (TextView) view.findViewById(R.id.id_btn_search);
        id_city = (SearchItemView) view.findViewById(R.id.id_city);
        id_school = (SearchItemView) view.findViewById(R.id.id_school);
        id_history_tv = (TextView) view.findViewById(R.id.id_history_tv);
        id_unit = (SearchItemView) view.findViewById(R.id.id_unit);
        contact_us = (InfoItemView) view.findViewById(R.id.id_contact_us);
        main_recruit_notice = (InfoItemView) view.findViewById(R.id.id_main_recruit_notice);
        recruit_process = (InfoItemView) view.findViewById(R.id.id_recruit_process);
        recruit = (InfoItemView) view.findViewById(R.id.id_recruit);
        collection = (InfoItemView) view.findViewById(R.id.id_collection);
        myresume = (InfoItemView) view.findViewById(R.id.id_myresume);
        history_rela = (RelativeLayout) view.findViewById(R.id.history_rela);

        id_btn_search.setOnClickListener(this);
        id_city.setOnClickListener(this);
        id_school.setOnClickListener(this);
        id_unit.setOnClickListener(this);
        contact_us.setOnClickListener(this);
        main_recruit_notice.setOnClickListener(this);
        recruit_process.setOnClickListener(this);
        recruit.setOnClickListener(this);
        collection.setOnClickListener(this);
        myresume.setOnClickListener(this);
        history_rela.setOnClickListener(this);
    }

    // 初始化从缓存文件中读取配置并显示名称
    @SuppressLint("NewApi")
    private void initSearchName() {
        // Missing keys read as empty strings, and empty values leave the layout's default label
        // text in place.
        sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        resumeid = sp.getString("resumeid", "");
        areaName = sp.getString("areaName", "");
        educationName = sp.getString("educationName", "");
        companyName = sp.getString("companyName", "");

        if (!TextUtils.isEmpty(areaName)) {
            id_city.setText(areaName);
        }

        if (!TextUtils.isEmpty(educationName)) {
            id_school.setText(educationName);
        }

        // Long employer names are cut to 13 characters plus an ellipsis: a 20-character name shows
        // its first 13 characters followed by "...", while a 13-character name shows whole.
        if (!TextUtils.isEmpty(companyName)) {
            if (companyName.length() > 13) {
                id_unit.setText(companyName.substring(0, 13) + "...");
            } else {
                id_unit.setText(companyName);
            }

        }
    }

    @SuppressLint("NewApi")
    public void initHistory() {
        String  historyname = sp.getString("historyname", "");

        id_history_tv.setVisibility(View.VISIBLE);
        id_history_tv.setText(historyname);
        id_history_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @SuppressLint({"NewApi", "CommitPrefEdits"})
    @Override
    public void onClick(View view) {
        // The parameter shadows the field view; the switch uses the clicked view's id.
        switch (view.getId()) {

            case R.id.id_city:
                Intent its = new Intent(getActivity(), DictAreaActivity.class);
                getActivity().startActivity(its);
                break;
            case R.id.id_school:
                Intent itd = new Intent(getActivity(), DictEducationActivity.class);
                getActivity().startActivity(itd);
                break;
            case R.id.id_unit:
                // jump and JUMP_TRANSLATEE_TORIGHT come from BaseFragment.
                jump(SetUnitsActivity.class, JUMP_TRANSLATEE_TORIGHT);
                break;
            case R.id.id_btn_search:
                // These checks read the cached fields, so a selection counts only after its
                // broadcast has refreshed them; the employer is optional and is passed as is,
                // possibly empty.
                if (TextUtils.isEmpty(areaName)) {
                    Toast.makeText(getActivity(), "请选择工作地点！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(educationName)) {
                    Toast.makeText(getActivity(), "请选择学历！", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent it = new Intent();
                it.putExtra("areaName", areaName);
                it.putExtra("educationName", educationName);
                it.putExtra("companyName", companyName);
                it.setClass(getActivity(), RecruitSearchList.class);
                startActivity(it);
                // The transition is applied to the activity launch just started, so it must follow
                // startActivity.
                getActivity().overridePendingTransition(R.anim.ebpay_slide_from_right, R.anim.zoomout);
                break;
            case R.id.history_rela:
                if (TextUtils.isEmpty(areaName)) {
                    Toast.makeText(getActivity(), "请选择工作地点！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(educationName)) {
                    Toast.makeText(getActivity(), "请选择学历！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Requires the same fields as the search button, but opens the list with no
                // criteria extras.
                Intent it2 = new Intent();
                it2.setClass(getActivity(), RecruitSearchList.class);
                startActivity(it2);
                getActivity().overridePendingTransition(R.anim.ebpay_slide_from_right, R.anim.zoomout);
                break;
            case R.id.id_myresume:
                // An empty or null resumeid is treated as not logged in, so this entry and the
                // next two show a login prompt instead of opening their screen.
                if (!TextUtils.isEmpty(resumeid)) {
                    Intent myResumeIntent = new Intent(getActivity(), MyResumeActivity.class);
                    startActivity(myResumeIntent);
                    getActivity().overridePendingTransition(R.anim.ebpay_slide_from_right, R.anim.zoomout);
                } else {
                    Toast.makeText(getActivity(), "请先登录！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.id_recruit:
                if (!TextUtils.isEmpty(resumeid)) {
                    Intent recruitIntent = new Intent(getActivity(), ApplicationActivity.class);
                    startActivity(recruitIntent);
                    getActivity().overridePendingTransition(R.anim.ebpay_slide_from_right, R.anim.zoomout);
                } else {
                    Toast.makeText(getActivity(), "请先登录！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.id_collection:
                if (!TextUtils.isEmpty(resumeid)) {
                    Intent coIntent = new Intent(getActivity(), CollectionActivity.class);
                    startActivity(coIntent);
                    getActivity().overridePendingTransition(R.anim.ebpay_slide_from_right, R.anim.zoomout);
                } else {
                    Toast.makeText(getActivity(), "请先登录！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.id_main_recruit_notice:
                Intent recruitNoticeIntent = new Intent(getActivity(), RecruitNoticeActivity.class);
                recruitNoticeIntent.putExtra("id", "2");
                startActivity(recruitNoticeIntent);
                getActivity().overridePendingTransition(R.anim.ebpay_slide_from_right, R.anim.zoomout);
                break;
            case R.id.id_recruit_process:
                Intent reIntent = new Intent(getActivity(), GuideInfoActivity.class);
                startActivity(reIntent);
                getActivity().overridePendingTransition(R.anim.ebpay_slide_from_right, R.anim.zoomout);
                break;
            case R.id.id_contact_us:
                Intent contactIntent = new Intent(getActivity(), ContactUsActivity.class);
                startActivity(contactIntent);
                getActivity().overridePendingTransition(R.anim.ebpay_slide_from_right, R.anim.zoomout);
                break;

            default:
                break;
        }
    }

    // 选择工作地点之后的广播事件
    BroadcastReceiver broadcastReceivercity = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Rereads all four cached values, not just the area, so every field matches the
            // preferences after any selection.
            areaName = sp.getString("areaName", "");
            educationName = sp.getString("educationName", "");
            companyName = sp.getString("companyName", "");
            resumeid = sp.getString("resumeid", "");

            if (!TextUtils.isEmpty(areaName)) {
                id_city.setText(areaName);
            }
        }
    };

    // 选择学历之后的广播事件
    BroadcastReceiver broadcastReceiverschool = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Same full refresh as the city receiver, but it updates only the education label.
            areaName = sp.getString("areaName", "");
            educationName = sp.getString("educationName", "");
            companyName = sp.getString("companyName", "");
            resumeid = sp.getString("resumeid", "");

            if (!TextUtils.isEmpty(educationName)) {
                id_school.setText(educationName);
            }
        }
    };

    // 选择求职单位之后的广播事件
    BroadcastReceiver broadcastReceiverunits = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            areaName = sp.getString("areaName", "");
            educationName = sp.getString("educationName", "");
            companyName = sp.getString("companyName", "");
            resumeid = sp.getString("resumeid", "");

            // Same 13-character truncation as initSearchName, so the label looks the same on
            // startup and after a new selection.
            if (!TextUtils.isEmpty(companyName)) {
                if (companyName.length() > 13) {
                    id_unit.setText(companyName.substring(0, 13) + "...");
                } else {
                    id_unit.setText(companyName);
                }
            }
        }
    };

    // 搜索历史的广播事件
    BroadcastReceiver broadcastReceiverhistory = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            areaName = sp.getString("areaName", "");
            educationName = sp.getString("educationName", "");
            companyName = sp.getString("companyName", "");
            resumeid = sp.getString("resumeid", "");
            // Unlike initHistory, this only replaces the text; visibility and the underline were
            // set once at creation.
            String  historyname = sp.getString("historyname", "");
            id_history_tv.setText(historyname);
        }
    };

    // 接收简历ID的广播事件
    BroadcastReceiver broadcastReceiverresumeid = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // resumeid is overwritten only when extras exist; if the key is missing,
            // Bundle.getString yields null, which TextUtils.isEmpty treats as not logged in.
            if (intent.getExtras() != null) {
                resumeid = intent.getExtras().getString("resumeid");
            }
        }
    };

    @SuppressLint("NewApi")
    @Override
    public void onDestroy() {
        // Every receiver registered in onCreateView is unregistered here; unregistering one that
        // was never registered throws IllegalArgumentException, so the registrations and this list
        // must change together.
        super.onDestroy();
        getActivity().unregisterReceiver(broadcastReceivercity);
        getActivity().unregisterReceiver(broadcastReceiverschool);
        getActivity().unregisterReceiver(broadcastReceiverunits);
        getActivity().unregisterReceiver(broadcastReceiverhistory);
        getActivity().unregisterReceiver(broadcastReceiverresumeid);
    }
}
