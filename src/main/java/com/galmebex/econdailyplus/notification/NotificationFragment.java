/*
 * Shows the notification list and a settings sheet, sharing state through NotificationViewModel.
 * onCreateView finds the views and wires the clicks, picks the view model, registers the list
 * observer and then requests the list. Each list delivery is written to local storage, read back
 * and bound to a new adapter, and the all-read control is enabled or greyed from the view model's
 * read check. The settings control shows a login prompt, or for a logged-in user requests the
 * saved settings and opens a bottom sheet. Its four switches are filled from the settings LiveData
 * and sent back when the sheet closes. Clicks on the all-read action, the settings control and
 * each switch also send an analytics event.
 */
package com.galmebex.econdailyplus.notification;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.notification.data.NotificationSettingParam;
import com.galmebex.econdailyplus.notification.data.NotificationSubItemData;
import com.galmebex.econdailyplus.util.MyCustomNestedScrollView;

import java.util.ArrayList;
import java.util.List;

import analytics2.EventSource;
import analytics2.SpecialEventParameters;
import analytics2.AppAnalytics;
import analytics2.AudioLessonSearch;

/**
 * Views are looked up once in initView and reused by the observers and dialogs, so those can only
 * run after onCreateView has set mView.
 */
public class NotificationFragment extends Fragment {
    private static final String TAG = "NotificationFragment";
    private View mView;

    private RecyclerView notify_list_rv;
    private NotificationViewModel viewModel;
    private NotificationAdapter notificationAdapter;
    /**
     * Holds the list as last read back from local storage, not the raw network delivery. It is
     * replaced on each delivery and after marking all read, and the same object is handed to the
     * adapter.
     */
    private List<NotificationSubItemData> notificationList;
    private TextView notification_all_read;
    private TextView notification_setting;
    private MyCustomNestedScrollView iab_notify_nestedscrollview;
    private LinearLayout non_login_layout;

    @SuppressLint("FragmentLiveDataObserve")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_notification, container, false);
        // initView must run first because the list observer and checkIsAllRead touch these views.
        // initViewModel must come before initData so that viewModel is set and the observer is
        // registered when the list request is made.
        initView();
        initViewModel();
        initData();
        return mView;
    }

    /**
     * Only sets the color by login state. The settings click handler checks login again, so the
     * color does not gate the action.
     */
    public void checkLogin(){
        if(MainActivity.isLoggedIn()){
            notification_setting.setTextColor(getResources().getColor(R.color.Primary));
        }else {
            notification_setting.setTextColor(getResources().getColor(R.color.Gray2));
        }
    }

    private void initView() {
        notification_all_read = mView.findViewById(R.id.notification_all_read);
        notification_setting = mView.findViewById(R.id.notification_setting);
        iab_notify_nestedscrollview = mView.findViewById(R.id.iab_notify_nestedscrollview);
        notify_list_rv = mView.findViewById(R.id.notify_list_rv);
        non_login_layout=mView.findViewById(R.id.non_login_layout);

        notification_all_read.setOnClickListener(view -> {
             showAllReadDialog();
        });

        notification_setting.setOnClickListener(view -> {

            // Analytics event
            try {
                // The second argument carries the label of the clicked control, and the other
                // eleven are null.
                SpecialEventParameters evParam = new SpecialEventParameters(
                        null, "設定", null, null, null, null, null, null,
                        null, null, null, null
                );

                // Event name, category, share text and tracking path are the same for every
                // control in this file; only the label in evParam differs.
                AppAnalytics.sendEvent(
                        requireContext(),
                        "click_item",
                        "notify_event",
                        MainActivity.defaultShareText,
                        AppAnalytics.buildTrackingPath(EventSource.app_mine, AudioLessonSearch.INSTANCE),
                        "app_myedn",
                        AppAnalytics.getSubTypeLabel(AudioLessonSearch.INSTANCE),
                        null, null, evParam, null, null
                );
            } catch (Exception e) {
                // An analytics failure is only logged, so the settings or login step below still
                // runs.
                e.printStackTrace();
                e.toString();
            }

            // Settings are requested before the sheet is built so the response can reach the
            // sheet's observer. A logged-out user gets the login prompt and no request is made.
            if(MainActivity.isLoggedIn()) {
                viewModel.getNotifySettingData(getContext());
                showSettingDialog();
            }else {
                showLoginDialog();
            }
        });
        // Applies the initial color as soon as the view has been found.
        checkLogin();
    }

    public void initData(){
        // The result does not come back as a return value; it arrives through getNotifyLiveData,
        // which is observed in initViewModel.
        viewModel.getNotifyListData(getContext());
    }

    private void initViewModel(){
        // Reuses the activity's view model when it has one, so list and settings state are shared
        // with the activity. Otherwise a fragment-scoped instance is created that lives only as
        // long as this fragment.
        if(((MainActivity)requireActivity()).notificationViewModel != null){
            viewModel=((MainActivity)requireActivity()).notificationViewModel;
        }else {
            viewModel = new ViewModelProvider(this, (ViewModelProvider.Factory) getDefaultViewModelProviderFactory()).get(NotificationViewModel.class);
        }
        // Bound to the view lifecycle, so deliveries stop when the view is destroyed and a
        // recreated view registers again.
        viewModel.getNotifyLiveData().observe(getViewLifecycleOwner(), notifyList -> {
            // The delivery is stored first and the list is then read back from local storage, so
            // the screen shows the stored copy rather than the raw delivery.
            viewModel.storeNotifyListToLocal(requireContext(), notifyList);
            notificationList=viewModel.getNotifyListFromLocal(requireContext());

            // A null or empty stored list hides the list and the all-read control and shows
            // non_login_layout in their place.
            if (notificationList != null && !notificationList.isEmpty()) {
                notification_all_read.setVisibility(View.VISIBLE);
                notify_list_rv.setVisibility(View.VISIBLE);
                non_login_layout.setVisibility(View.GONE);
                // A new adapter is built on every non-empty delivery.
                initSelbeLorAdapter();
            } else {
                notification_all_read.setVisibility(View.GONE);
                notify_list_rv.setVisibility(View.GONE);
                non_login_layout.setVisibility(View.VISIBLE);
            }
            checkIsAllRead();

            // Runs after every delivery, whether or not the list was empty.
            viewModel.setTabRead(requireContext());
        });
    }

    private void initSelbeLorAdapter() {
        notify_list_rv = mView.findViewById(R.id.notify_list_rv);
        notify_list_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        notificationAdapter = new NotificationAdapter(getContext(), notificationList);
        notificationAdapter.setOnItemClickListener(new NotificationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(NotificationSubItemData notificationSubItemData) {
                // Items with no sub-items are ignored. Otherwise the first sub-item's comId names
                // the notification to mark read, and the all-read control is refreshed.
                if (notificationSubItemData != null && notificationSubItemData.getSubCategoryItem()!=null && !notificationSubItemData.getSubCategoryItem().isEmpty()) {
                    viewModel.setNotifyRead(requireContext(), notificationSubItemData.getSubCategoryItem().get(0).getInfo().getComId());
                    checkIsAllRead();
                }
            }
        });
        notify_list_rv.setAdapter(notificationAdapter);
    }

    private void showAllReadDialog(){
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireContext());
        builder.setMessage("全部標示為已讀？")
                .setPositiveButton("全部已讀", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Analytics event
                        try{
                            SpecialEventParameters evParam = new SpecialEventParameters(
                                    null, "全部已讀", null, null, null, null, null, null,
                                    null, null, null, null
                            );

                            AppAnalytics.sendEvent(
                                    requireContext(),
                                    "click_item",
                                    "notify_event",
                                    MainActivity.defaultShareText,
                                    AppAnalytics.buildTrackingPath(EventSource.app_mine, AudioLessonSearch.INSTANCE),
                                    "app_myedn",
                                    AppAnalytics.getSubTypeLabel(AudioLessonSearch.INSTANCE),
                                    null, null, evParam, null, null
                            );

                        }catch (Exception e){
                            e.printStackTrace();
                            e.toString();
                        }

                        // Marks everything read in storage, reads the list back and pushes it into
                        // the existing adapter instead of building a new one. In the observer,
                        // this control is made visible only in the branch that also builds the
                        // adapter.
                        viewModel.setAllNotifyRead(requireContext());
                        notificationList=viewModel.getNotifyListFromLocal(requireContext());
                        notificationAdapter.updateData(notificationList);
                        checkIsAllRead();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
        // The dialog builds its content in show(), so the message view can only be found and
        // styled after show() returns.
        final androidx.appcompat.app.AlertDialog dialog = builder.show();
        TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
        messageText.setTextColor(getResources().getColor(R.color.dialog_msg_text));
        messageText.setTypeface(Typeface.DEFAULT_BOLD);
    }

    private void showLoginDialog(){
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireContext());
        builder.setMessage("請先登入會員")
                .setPositiveButton("前往登入", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MainActivity activity = ((MainActivity) getActivity());
                        // Opens the member entry by clicking the activity's static drawer button.
                        // AlertDialog closes itself after a button handler runs.
                        MainActivity.drawerMemberButton.callOnClick();
                    }
                })
                .setNegativeButton("稍後再說", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
        final androidx.appcompat.app.AlertDialog dialog = builder.show();
        TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
        messageText.setTextColor(getResources().getColor(R.color.dialog_msg_text));
        messageText.setTypeface(Typeface.DEFAULT_BOLD);
    }

    private void showSettingDialog(){
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(requireContext(), R.style.BottomSheetDialogCircle);
        View bottomSheet = LayoutInflater.from(getContext()).inflate(R.layout.notification_setting_bottom_sheet, null);

        Switch notification_head_news_swich = bottomSheet.findViewById(R.id.notification_head_news_swich);
        Switch notification_content_recommend_swich = bottomSheet.findViewById(R.id.notification_content_recommend_swich);
        Switch notification_activity_quick_swich = bottomSheet.findViewById(R.id.notification_activity_quick_swich);
        Switch notification_service_announce_swich = bottomSheet.findViewById(R.id.notification_service_announce_swich);

        // A one-element array so the lambdas can set it. It records whether a settings value was
        // delivered after the sheet was opened.
        final boolean[] settingLoaded = {false};
        // Each delivery mirrors the saved list into the switches: a switch is on exactly when the
        // list contains its parameter value.
        viewModel.getNotifySettingLiveData().observe(getViewLifecycleOwner(), notifySetting -> {
            settingLoaded[0] = true;
            notification_head_news_swich.setChecked(notifySetting.contains(NotificationSettingParam.HEAD_NEWS.getValue()));
            notification_content_recommend_swich.setChecked(notifySetting.contains(NotificationSettingParam.CONTENT_RECOMMEND.getValue()));
            notification_activity_quick_swich.setChecked(notifySetting.contains(NotificationSettingParam.ACTIVITY_MESSAGE.getValue()));
            notification_service_announce_swich.setChecked(notifySetting.contains(NotificationSettingParam.SERVICE_ANNOUNCE.getValue()));
        });
        // A value applied at once on registration is the earlier one, not the requested data.
        settingLoaded[0] = false;

        // The switch listeners only send analytics; the chosen state is sent when the sheet
        // closes. They are attached after observe, so a value applied on registration fires no
        // event, but a later delivery that flips a switch does fire one.
        notification_head_news_swich.setOnCheckedChangeListener((buttonView, isChecked) -> {

            // Analytics event
            try {

                String pageName = "";

                if (isChecked) {
                    // The label joins the setting name, the sub-setting name and ON or OFF with
                    // underscores. Turning head news off gives notify_setting text + "_" +
                    // notify_head_news_setting text + "_OFF".
                    pageName = requireContext().getString(R.string.notify_setting) + "_" + requireContext().getString(R.string.notify_head_news_setting) + "_" + "ON";
                } else {
                    pageName = requireContext().getString(R.string.notify_setting) + "_" + requireContext().getString(R.string.notify_head_news_setting) + "_" + "OFF";
                }

                SpecialEventParameters evParam = new SpecialEventParameters(
                        null, pageName, null, null, null, null, null, null,
                        null, null, null, null
                );

                AppAnalytics.sendEvent(
                        requireContext(),
                        "click_item",
                        "notify_event",
                        MainActivity.defaultShareText,
                        AppAnalytics.buildTrackingPath(EventSource.app_mine, AudioLessonSearch.INSTANCE),
                        "app_myedn",
                        AppAnalytics.getSubTypeLabel(AudioLessonSearch.INSTANCE),
                        null, null, evParam, null, null
                );
            } catch (Exception e) {
                e.printStackTrace();
                e.toString();
            }
        });

        // Same pattern as the head-news switch, using the content-recommend label.
        notification_content_recommend_swich.setOnCheckedChangeListener((buttonView, isChecked) -> {

            // Analytics event
            try {

                String pageName = "";
                if (isChecked) {
                    pageName = requireContext().getString(R.string.notify_setting) + "_" + requireContext().getString(R.string.notify_content_recommend_setting) + "_" + "ON";
                } else {


                    pageName = requireContext().getString(R.string.notify_setting) + "_" + requireContext().getString(R.string.notify_content_recommend_setting) + "_" + "OFF";
                }

                SpecialEventParameters evParam = new SpecialEventParameters(
                        null, pageName, null, null, null, null, null, null,
                        null, null, null, null
                );

                AppAnalytics.sendEvent(
                        requireContext(),
                        "click_item",
                        "notify_event",
                        MainActivity.defaultShareText,
                        AppAnalytics.buildTrackingPath(EventSource.app_mine, AudioLessonSearch.INSTANCE),
                        "app_myedn",
                        AppAnalytics.getSubTypeLabel(AudioLessonSearch.INSTANCE),
                        null, null, evParam, null, null
                );
            } catch (Exception e) {
                e.printStackTrace();
                e.toString();
            }
        });

        // Same pattern, using the activity label.
        notification_activity_quick_swich.setOnCheckedChangeListener((buttonView, isChecked) -> {

            // Analytics event
            try {

                String pageName = "";
                if (isChecked) {
                    pageName = requireContext().getString(R.string.notify_setting) + "_" + requireContext().getString(R.string.notify_activity_quick_setting) + "_" + "ON";
                } else {
                    pageName = requireContext().getString(R.string.notify_setting) + "_" + requireContext().getString(R.string.notify_activity_quick_setting) + "_" + "OFF";

                }

                SpecialEventParameters evParam = new SpecialEventParameters(
                        null, pageName, null, null, null, null, null, null,
                        null, null, null, null
                );

                AppAnalytics.sendEvent(
                        requireContext(),
                        "click_item",
                        "notify_event",
                        MainActivity.defaultShareText,
                        AppAnalytics.buildTrackingPath(EventSource.app_mine, AudioLessonSearch.INSTANCE),
                        "app_myedn",
                        AppAnalytics.getSubTypeLabel(AudioLessonSearch.INSTANCE),
                        null, null, evParam, null, null
                );
            } catch (Exception e) {
                e.printStackTrace();
                e.toString();
            }
        });

        // Same pattern, using the service-announce label.
        notification_service_announce_swich.setOnCheckedChangeListener((buttonView, isChecked) -> {

            // Analytics event
            try {

                String pageName = "";
                if (isChecked) {
                    pageName = requireContext().getString(R.string.notify_setting) + "_" + requireContext().getString(R.string.notify_service_announce_setting) + "_" + "ON";
                } else {
                    pageName = requireContext().getString(R.string.notify_setting) + "_" + requireContext().getString(R.string.notify_service_announce_setting) + "_" + "OFF";

                }

                SpecialEventParameters evParam = new SpecialEventParameters(
                        null, pageName, null, null, null, null, null, null,
                        null, null, null, null
                );

                AppAnalytics.sendEvent(
                        requireContext(),
                        "click_item",
                        "notify_event",
                        MainActivity.defaultShareText,
                        AppAnalytics.buildTrackingPath(EventSource.app_mine, AudioLessonSearch.INSTANCE),
                        "app_myedn",
                        AppAnalytics.getSubTypeLabel(AudioLessonSearch.INSTANCE),
                        null, null, evParam, null, null
                );
            } catch (Exception e) {
                e.printStackTrace();
                e.toString();
            }
        });

        // This runs on every dismissal, including back press and outside taps, which
        // setCancelable(true) allows. Once the requested data has arrived, the current switch
        // state is sent, even when nothing was changed.
        dialog.setOnDismissListener(dialogInterface -> {
            // Removes this sheet's settings observers so that repeated openings do not leave older
            // observers writing into switches that are gone.
            viewModel.getNotifySettingLiveData().removeObservers(getViewLifecycleOwner());
            // With no value delivered, the switches hold only their layout state, so nothing is
            // saved.
            if (!settingLoaded[0]) {
                return;
            }
            // Collects values in a fixed order: head news, content recommend, activity message,
            // service announce. With only the first and last switches on, nums holds the HEAD_NEWS
            // and SERVICE_ANNOUNCE values in that order. With every switch off, an empty array is
            // sent.
            List<Integer> selectSetting = new ArrayList<>();
            if (notification_head_news_swich.isChecked()) {
                selectSetting.add(NotificationSettingParam.HEAD_NEWS.getValue());
            }
            if (notification_content_recommend_swich.isChecked()) {
                selectSetting.add(NotificationSettingParam.CONTENT_RECOMMEND.getValue());
            }
            if (notification_activity_quick_swich.isChecked()) {
                selectSetting.add(NotificationSettingParam.ACTIVITY_MESSAGE.getValue());
            }
            if (notification_service_announce_swich.isChecked()) {
                selectSetting.add(NotificationSettingParam.SERVICE_ANNOUNCE.getValue());
            }

            int[] nums = new int[selectSetting.size()];
            for (int i = 0; i < selectSetting.size(); i++) {
                nums[i] = selectSetting.get(i);
            }
            // Sends the whole selection, not just the switches that changed.
            viewModel.setNotifySettingData(getContext(),nums);
        });
        // The content is set after all listeners are wired. Closing the sheet by any route
        // reaches the dismiss listener, which saves once the data has arrived.
        dialog.setContentView(bottomSheet);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Called after each list delivery, each item click and mark-all. Once the view model reports
     * everything read, the control becomes unclickable and grey; otherwise it is clickable and
     * uses the primary color.
     */
    private void checkIsAllRead(){
        if(viewModel.checkIsAllRead(getContext())){
            notification_all_read.setClickable(false);
            notification_all_read.setTextColor(getResources().getColor(R.color.Gray2));
        }else {
            notification_all_read.setClickable(true);
            notification_all_read.setTextColor(getResources().getColor(R.color.Primary));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
