/*
 * Shows the screen that follows an email activation or password reset request and lets the user
 * resend that request. newInstance and the chained setters configure the fragment, and
 * onCreateView reads that configuration. It then fills the text views by verify type in initUI,
 * wires the buttons in initUIAction, and sends an activation email at once while send_flag is
 * true. resend and resetPasswordByEmail run background tasks, toggle the host activity's loading
 * view, and report server status codes in alert dialogs. The setters must run before the view is
 * created, because initUI and resend read the fields they set.
 */
package com.galmebex.tools.snslogin.page;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import bundles.BundleFactory;

import com.galmebex.tools.snslogin.R;
import com.galmebex.tools.snslogin._tmp.Misc;
import com.galmebex.tools.snslogin.task.CasResendVerifyEmail;
import com.galmebex.tools.snslogin.task.ResetPasswordByEmail;
import com.galmebex.tools.snslogin.view.MemberListActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The verify type selects both the texts shown and the action run by the resend link; send_flag
 * decides whether a resend result is reported to the user.
 */
public class Fragment_NativeEmailVerify extends Fragment {
    private static final String TAG = "Fragemtn_NativeEmailActivation";
    private SharedPreferences settings;
    private ImageView icon_cancel;
    private TextView member_page_resend_email_if_not_received;
    private Button member_page_login_member;
    private Button member_page_previous_step;

    /**
     * Passed to both background tasks as their official-member flag; it can only be set through
     * setMemberIsOldOfficial.
     */
    private Boolean OLD_MEMBER_IS_OFFICIAL = false;
    String currentAccount, password;
    String pageView, siteName;
    /**
     * True means the next resend response is consumed silently and clears this flag, so only the
     * first send after creation goes unreported.
     */
    private Boolean send_flag = true;
    /**
     * Taken from the arguments, then replaced by data.cas_id whenever handleResult receives a
     * response that carries a data object.
     */
    String cas_id;
    /**
     * 這裡會定義他要做甚麼
     */
    private MemberListActivity.VerifyType verifyType = null;

    private TextView title_tv;
    private TextView member_page_verification_info_tv;
    private TextView member_page_verification_email_sent_to;
    private TextView member_page_verification_email;
    private TextView member_page_verification_email_info;
    /**
     * Response handed in by setJSONObject; initUI reads only its data.REDIRECTURL, and only for
     * phone resets.
     */
    private JSONObject jsonObject = null;

    /**
     * Maps a password-reset statusCode to one alert. A missing statusCode makes getString throw,
     * so the catch shows the generic connection message instead.
     */
    private void handleResult(JSONObject jsonObject, MemberListActivity.VerifyType verifyType) {


        try {
            String response = jsonObject.getString("statusCode");

            // An empty or missing cas_id inside data leaves cas_id as the empty string, not the
            // previous value.
            if (jsonObject.has("data")) {
                JSONObject data = jsonObject.getJSONObject("data");
                cas_id = data.optString("cas_id", "").trim();
            }

            // Each known code shows its own message. For example, "P03" and "P11" share the
            // mail-failed message, and "999" asks the user to retry later or use another sign-in
            // method.
            switch (response) {
                case "000": //更新成功
                    System.out.println("更新成功");
                    showAlert("更新成功");
                    break;

                case "P02":
                    System.out.println("帳號錯誤");
                    showAlert("帳號錯誤");
                    break;

                case "P07":
                    System.out.println("手機尚未認證");
                    showAlert("手機尚未認證");
                    break;

                case "P03":
                case "P11":
                    System.out.println("重設密碼信件發送失敗");
                    showAlert("重設密碼信件發送失敗");
                    break;

                case "P10":
                    System.out.println("超過今日重設密碼上限");
                    showAlert("超過今日重設密碼上限");
                    break;

                case "999":
                    System.out.println("重設密碼出現問題，請稍後再試。若問題持續發生，請改用其他登入方式或聯絡客服取得協助。");
                    showAlert("重設密碼出現問題，請稍後再試。若問題持續發生，請改用其他登入方式或聯絡客服取得協助。");
                    break;
                case "P12":
                    System.out.println("未設定安全性問答，請改用 Email 重設密碼");
                    showAlert("未設定安全性問答，請改用 Email 重設密碼");
                    break;

                // Any unlisted code, including an unexpected success shape, falls back to the
                // generic connection-error alert.
                default:
                    System.out.println("未知的錯誤碼");
                    showAlert("連線異常，請稍後再試");
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("未知的錯誤");
            showAlert("連線異常，請稍後再試");
        }
    }

    /**
     * Called after the arguments are read, so currentAccount already holds the trimmed login id
     * shown in the email field.
     */
    private void initUI(View v) {
        icon_cancel = v.findViewById(R.id.icon_cancel);
        member_page_resend_email_if_not_received = v.findViewById(R.id.member_page_resend_email_if_not_received);
        member_page_login_member = v.findViewById(R.id.member_page_login_member);
        member_page_previous_step = v.findViewById(R.id.member_page_previous_step);

        title_tv = v.findViewById(R.id.title_tv);
        member_page_verification_info_tv = v.findViewById(R.id.member_page_verification_info_tv);
        member_page_verification_email_sent_to = v.findViewById(R.id.member_page_verification_email_sent_to);
        member_page_verification_email = v.findViewById(R.id.member_page_verification_email);
        member_page_verification_email_info = v.findViewById(R.id.member_page_verification_email_info);

        // Sets the title before the switch runs; the ACTIVATION_EMAIL branch below replaces it
        // again.
        if (isForgetPassword) {
            title_tv.setText(R.string.member_page_forgot_or_change_password);
            member_page_verification_info_tv.setText(R.string.member_page_forgot_or_change_password);
        }

        // verifyType must be set before onCreateView, because a switch on a null enum throws.
        // Types not listed here keep the layout's default texts.
        switch (verifyType) {
            case ACTIVATION_EMAIL:
                title_tv.setText(R.string.member_page_email_verification);
                member_page_verification_email.setText(currentAccount);
                break;

            case RESET_PASSWORD_PHONE:
                try {
                    String target = currentAccount;
                    // Masking is applied only when checkFormat classifies the account as a phone
                    // number; other formats are shown unchanged.
                    MemberListActivity.InputType inputType = MemberListActivity.checkFormat(target);
                    if (inputType == MemberListActivity.InputType.PHONE) {
                        StringBuilder currentAccountStringBuilder = new StringBuilder(currentAccount);
                        // Replaces characters 4 to 6. For example, "0912345678" becomes
                        // "0912***678". A value shorter than four characters throws here, and the
                        // catch below then skips the rest of this branch.
                        currentAccountStringBuilder.replace(4, 7, "***");
                        target = currentAccountStringBuilder.toString();
                    }
                    member_page_verification_email.setText(target);
                    member_page_verification_email_sent_to.setText(R.string.member_page_verification_phone_sent_to);
                    member_page_verification_email_info.setText(R.string.member_page_verification_phone_sent_info);
                    // For a phone reset, a non-empty data.REDIRECTURL is opened at once with an
                    // ACTION_VIEW intent as the screen is built.
                    if (jsonObject != null && jsonObject.has("data")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data.has("REDIRECTURL")) {
                            String url = data.getString("REDIRECTURL");
                            if (url != null && !url.isEmpty()) {
                                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                                requireContext().startActivity(intent);
                            }
                        }
                    }
                    // INVISIBLE rather than GONE keeps the link's space in the layout; phone
                    // resets offer no resend.
                    member_page_resend_email_if_not_received.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case RESET_PASSWORD_EMAIL:
                member_page_verification_email.setText(currentAccount);
                member_page_verification_email_sent_to.setText(R.string.member_page_verification_email_password_sent_to);
                break;
        }


    }

    /**
     * Every click handler is wrapped in try/catch, so failures such as a detached fragment are
     * only printed.
     */
    private void initUIAction() {

        icon_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Removes this screen from the back stack, returning to whatever screen added
                    // it.
                    requireActivity().getSupportFragmentManager().popBackStack();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        member_page_resend_email_if_not_received.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // Only the two email types trigger a request; a click under any other verify
                    // type does nothing.
                    switch (verifyType) {
                        case ACTIVATION_EMAIL:
                            resend();
                            break;
                        case RESET_PASSWORD_EMAIL:
                            resetPasswordByEmail();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        member_page_login_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                try {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    // The member screen counts as present only if it was added with its class name
                    // as the tag.
                    if (fm.findFragmentByTag(Fragment_NativeMember.class.getName()) != null) {
                        // With flag 0, the stack is popped down to the entry named after
                        // Fragment_NativeMember, and that entry stays on top.
                        fm.popBackStack(Fragment_NativeMember.class.getName(), 0);
                    } else {
                        // Without a member screen to return to, the host is closed, but only when
                        // it is a MemberListActivity.
                        if (getActivity() instanceof MemberListActivity)
                            ((MemberListActivity) getActivity()).close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

        member_page_previous_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    requireActivity().getSupportFragmentManager().popBackStack();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Helper used as a dialog button handler; it only dismisses the dialog.
     */
    private static void dismissAlertDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    /**
     * send_flag true makes onCreateView send an activation email immediately. cas_id and loginId
     * must be non-null, because onCreateView trims both.
     */
    public static Fragment_NativeEmailVerify newInstance(String siteName, String pageView, String cas_id, String loginId, Boolean send_flag) {
        Fragment_NativeEmailVerify fragemtn_email_verification = new Fragment_NativeEmailVerify();

        // BundleFactory builds the bundle from the alternating key and value pairs; the remaining
        // values are then added by hand.
        Bundle args = BundleFactory.create("siteName", siteName, "pageView", pageView);
        args.putString("cas_id", cas_id);
        args.putString("currentAccount", loginId);
        args.putBoolean("send_flag", send_flag);

        fragemtn_email_verification.setArguments(args);

        return fragemtn_email_verification;
    }

    public static void dismissDialog(DialogInterface dialog, int which) {
        dismissAlertDialog(dialog, which);
    }

    /**
     * Static accessors such as this one let the anonymous listeners and outside callers read or
     * change the instance's private state.
     */
    public static Boolean getSendFlag(Fragment_NativeEmailVerify fragment_nativeEmailVerify) {
        return fragment_nativeEmailVerify.send_flag;
    }

    /**
     * Resends the activation email for cas_id. Loading is shown first and hidden in each callback,
     * or in the catch when the task cannot be built or started.
     */
    private void resend() {
        try {
            if (getActivity() instanceof MemberListActivity) ((MemberListActivity) getActivity()).showLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Misc turns the site name from the arguments into the site id the server expects.
            String site_id = Misc.decideSiteId(siteName);
            CasResendVerifyEmail casResendVerifyEmail = new CasResendVerifyEmail(requireContext(), cas_id, OLD_MEMBER_IS_OFFICIAL, site_id);
            casResendVerifyEmail.setOnCasResendVerifyEmailListener(new CasResendVerifyEmail.OnCasResendVerifyEmailListener() {

                @Override
                public void onReceiveTaskStart() {

                }

                @Override
                public void onReceiveSuccess(JSONObject jsonObject) {
                    try {
                        if (getActivity() instanceof MemberListActivity) ((MemberListActivity) getActivity()).hideLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        String t = jsonObject.toString();
                        // getBoolean throws if status is missing or not a boolean, and the outer
                        // catch then drops the response without an alert.
                        Boolean verify = jsonObject.getBoolean("status");
                        String code = jsonObject.getString("statusCode");

                        // In both the success and failure branches, a pending first send only
                        // clears send_flag. A later send shows the matching alert through the host
                        // activity.
                        if (verify) {
                            try {
                                if (Fragment_NativeEmailVerify.getSendFlag(Fragment_NativeEmailVerify.this)) {
                                    disableSendFlag(Fragment_NativeEmailVerify.this);
                                } else if (getActivity() instanceof MemberListActivity) {
                                    ((MemberListActivity) getActivity()).showAlert("驗證信發送成功");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // Codes other than E01 and E02 show the generic connection message
                            // once send_flag is already false.
                            switch (code) {
                                case "E01": //重送失敗

                                    try {
                                        if (Fragment_NativeEmailVerify.getSendFlag(Fragment_NativeEmailVerify.this)) {
                                            disableSendFlag(Fragment_NativeEmailVerify.this);
                                        } else if (getActivity() instanceof MemberListActivity) {
                                            ((MemberListActivity) getActivity()).showAlert("重送失敗");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case "E02": //帳號錯誤

                                    try {
                                        if (Fragment_NativeEmailVerify.getSendFlag(Fragment_NativeEmailVerify.this)) {
                                            disableSendFlag(Fragment_NativeEmailVerify.this);
                                        } else if (getActivity() instanceof MemberListActivity) {
                                            ((MemberListActivity) getActivity()).showAlert("帳號錯誤");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;

                                default:
                                    try {
                                        if (Fragment_NativeEmailVerify.getSendFlag(Fragment_NativeEmailVerify.this)) {
                                            disableSendFlag(Fragment_NativeEmailVerify.this);
                                        } else if (getActivity() instanceof MemberListActivity) {
                                            ((MemberListActivity) getActivity()).showAlert("連線異常，請稍後再試");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A failed request hides the loading view but shows no alert, and it leaves
                // send_flag unchanged.
                @Override
                public void onReceiveFailed(String jsonData) {
                    try {
                        if (getActivity() instanceof MemberListActivity) ((MemberListActivity) getActivity()).hideLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
            // Runs on the shared thread pool, so this task can run in parallel with other tasks.
            casResendVerifyEmail.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // If building or starting the task throws, no callback will arrive, so the loading
                // view is hidden here.
                if(getActivity() instanceof MemberListActivity) ((MemberListActivity) getActivity()).hideLoading();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Requests a password-reset email for currentAccount. The reply is parsed here and passed to
     * handleResult, which shows one alert for the status code.
     */
    private void resetPasswordByEmail() {
        try {
            if(getActivity() instanceof MemberListActivity) ((MemberListActivity) getActivity()).showLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String site_id = Misc.decideSiteId(siteName);
            // This task uses the login id rather than cas_id, unlike the activation resend.
            ResetPasswordByEmail resetPasswordByEmail = new ResetPasswordByEmail(requireContext(), OLD_MEMBER_IS_OFFICIAL, currentAccount, site_id);
            resetPasswordByEmail.setOnResetPasswordByEmailListener(new ResetPasswordByEmail.setOnResetPasswordByEmailListener() {
                @Override
                public void onReceiveSuccess(String jsonData) {
                    try {
                        if(getActivity() instanceof MemberListActivity) ((MemberListActivity) getActivity()).hideLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // A reply that is not valid JSON, or has no statusCode, ends in the
                        // JSONException branch with the generic connection alert.
                        JSONObject jsonObject = new JSONObject(jsonData);
                        String statusCode = jsonObject.getString("statusCode");
                        handleResult(jsonObject, MemberListActivity.VerifyType.RESET_PASSWORD_EMAIL);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        System.out.println("未知的錯誤");
                        showAlert("連線異常，請稍後再試");
                    }
                }

                @Override
                public void onReceiveFailed(int responseCode) {
                    try {
                        if(getActivity() instanceof MemberListActivity) ((MemberListActivity) getActivity()).hideLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    System.out.println("未知的錯誤");
                    showAlert("連線異常，請稍後再試");
                }
            });
            // Both request paths use the same thread pool executor.
            resetPasswordByEmail.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if(getActivity() instanceof MemberListActivity) ((MemberListActivity) getActivity()).hideLoading();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Returns the value from setVerifyType, or null if it was never set.
     */
    public static MemberListActivity.VerifyType getVerifyType(Fragment_NativeEmailVerify fragment_nativeEmailVerify) {
        return fragment_nativeEmailVerify.verifyType;
    }

    /**
     * requireContext throws when the fragment is not attached, for example after the user left the
     * screen. The catch then drops the alert.
     */
    private void showAlert(String msg) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setMessage(msg);
            // The confirm button's behavior is delegated to DialogButtonClickListener with
            // argument 1.
            builder.setPositiveButton("確定", new DialogButtonClickListener(1));
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After this call, the next resend response produces a visible alert.
     */
    public static void disableSendFlag(Fragment_NativeEmailVerify fragment_nativeEmailVerify) {
        fragment_nativeEmailVerify.send_flag = false;
    }

    /**
     * Lets outside code feed a reset-password response into this fragment's alert mapping.
     */
    public static void dispatchResult(Fragment_NativeEmailVerify fragment_nativeEmailVerify, JSONObject jsonObject, MemberListActivity.VerifyType verifyType) {
        fragment_nativeEmailVerify.handleResult(jsonObject, verifyType);
    }

    /**
     * Static entry points such as this run the same request as the resend link, including the
     * loading-view handling.
     */
    public static void callResend(Fragment_NativeEmailVerify fragment_nativeEmailVerify) {
        fragment_nativeEmailVerify.resend();
    }

    public static void callResetPasswordByEmail(Fragment_NativeEmailVerify fragment_nativeEmailVerify) {
        fragment_nativeEmailVerify.resetPasswordByEmail();
    }

    /**
     * Shows the same message used for unknown codes and failed requests.
     */
    public static void showConnectionError(Fragment_NativeEmailVerify fragment_nativeEmailVerify) {
        fragment_nativeEmailVerify.showAlert("連線異常，請稍後再試");
    }

    /**
     * The order matters. Arguments are read before initUI uses currentAccount, and listeners are
     * wired before the automatic resend, so the screen is ready when its result arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(
                R.layout.fragment_member_native_email_verify,
                container, false);

        // Loads the stored account from preferences, but the arguments block below always replaces
        // currentAccount whenever arguments exist.
        if (getArguments() != null) {
            settings = getActivity().getSharedPreferences("udnAccountData", Context.MODE_PRIVATE);
            currentAccount = settings.getString("currentWebAccount", null);
        }
        // send_flag defaults to false if the key is absent. Fragments built by newInstance always
        // carry the key.
        if (getArguments() != null) {
            siteName = getArguments().getString("siteName");
            pageView = getArguments().getString("pageView");
            // Trimming removes stray spaces from the login id and the cas_id.
            currentAccount = getArguments().getString("currentAccount").trim();
            cas_id = getArguments().getString("cas_id").trim();
            send_flag = getArguments().getBoolean("send_flag");
        }

        initUI(v);
        initUIAction();

        // Sends the activation email automatically on each view creation while send_flag is still
        // true. The first response then clears the flag, so a later view creation does not resend.
        if (Fragment_NativeEmailVerify.getSendFlag(Fragment_NativeEmailVerify.this)) {
            resend();
        }

        return v;
    }

    /**
     * Returns this so the setters can be chained after newInstance.
     */
    public Fragment_NativeEmailVerify setJSONObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;

        return this;
    }

    /**
     * Read only when a request is built, so it must be set before onCreateView triggers the
     * automatic resend.
     */
    public Fragment_NativeEmailVerify setMemberIsOldOfficial(boolean isOfficial) {
        this.OLD_MEMBER_IS_OFFICIAL = isOfficial;

        return this;
    }

    /**
     * Decides the texts in initUI and what the resend link does; it must be non-null by the time
     * the view is created.
     */
    public Fragment_NativeEmailVerify setVerifyType(MemberListActivity.VerifyType verifyType) {
        this.verifyType = verifyType;

        return this;
    }

    /**
     * Read only in initUI, where it sets the forgot-or-change-password title and info text.
     */
    private Boolean isForgetPassword = false;
    public Fragment_NativeEmailVerify isForgetPassword(Boolean isForgetPassword) {
        this.isForgetPassword = isForgetPassword;

        return this;
    }
}
