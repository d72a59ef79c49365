/*
 * Runs a phone verification screen. It shows the account with part of a phone number masked, asks
 * CasResendVerifyPhone to send a code, collects a name and the code from four boxes, and submits
 * them through ActivateMemberByActtel. It reacts to each returned statusCode with inline errors,
 * alerts, or a dialog that leaves the screen. newInstance packs the arguments, and onCreateView
 * copies them into fields, builds the views and wires the listeners. onCreateView then sends the
 * first code when sendRegister_flag is true and starts a 25-second countdown on the resend button.
 * Both requests run on AsyncTask's thread pool, and their listeners toggle MemberListActivity's
 * loading indicator when that activity is the host.
 */
package com.galmebex.tools.snslogin.page;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import bundles.BundleFactory;

import com.galmebex.tools.snslogin.R;
import com.galmebex.tools.snslogin._tmp.Misc;
import com.galmebex.tools.snslogin.task.ActivateMemberByActtel;
import com.galmebex.tools.snslogin.task.CasResendVerifyPhone;
import com.galmebex.tools.snslogin.view.MemberListActivity;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Almost every step catches Exception and only prints the stack trace. A failure in one step
 * leaves the rest of that block undone and the screen in its last state instead of crashing. Code
 * added inside these blocks behaves the same way.
 */
public class Fragment_NativeRegisterMobile extends Fragment {

    private static final String TAG = "Fragment_NativeRegisterMobile";
    /**
     * Filled from the arguments in onCreateView. currentAccount is masked for display and sent by
     * resend, and cas_id is sent by activation. Misc.decideSiteId turns siteName into a site id on
     * every request.
     */
    String siteName, pageView, cas_id, currentAccount, password;
    private ImageView icon_cancel;
    private EditText editText_udn_real_name, otpBox1, otpBox2, otpBox3, otpBox4;
    private Button resendButton, member_page_submit_button, member_page_previous_step;
    private TextView member_native_verify_tv, member_page_account_error_tv, member_page_security_prompt_error_tv, member_page_enter_real_name_tv;
    private SharedPreferences settings;
    private Boolean OLD_MEMBER_IS_OFFICIAL = false;
    /**
     * Seconds left on the resend countdown. resendButtonTimerUI sets it to 25, and the
     * startResendTimer runnable lowers it by one per second until it reaches 0.
     */
    int resendTime = 25;
    /**
     * True while the automatic first send has not reported a result. The resend result handlers
     * set it to false, and handleResendClick calls resend only when it is false. As a result, no
     * outcome of the first send is ever shown as an alert.
     */
    private Boolean sendRegister_flag = true;

    /**
     * A null sendRegister_flag throws NullPointerException when it is unboxed for putBoolean.
     * cas_id and currentAccount must not be null either, because onCreateView trims them.
     */
    public static Fragment_NativeRegisterMobile newInstance(String siteName, String pageView,
                                                            String cas_id, String currentAccount, Boolean sendRegister_flag) {
        Fragment_NativeRegisterMobile w = new Fragment_NativeRegisterMobile();
        Bundle args = BundleFactory.create("siteName", siteName, "pageView", pageView);
        args.putString("cas_id", cas_id);
        args.putString("currentAccount", currentAccount);
        args.putBoolean("sendRegister_flag", sendRegister_flag);
        w.setArguments(args);
        return w;
    }

    /**
     * Returns this so it can follow newInstance in a chain. The value is kept in the field and in
     * the arguments bundle, so an instance built without this call sends false to both tasks.
     */
    public Fragment_NativeRegisterMobile setMemberIsOldOfficial(boolean IS_MEMBER_OLD_OFFICIAL) {
        OLD_MEMBER_IS_OFFICIAL = IS_MEMBER_OLD_OFFICIAL;
        // Without arguments only the field is set. With arguments the value also goes into the
        // bundle, which onCreateView reads back with the field as the default. Arguments outlive a
        // system recreation of the fragment while fields reset to false, so the bundle copy is the
        // one that survives.
        if (getArguments() != null) {
            getArguments().putBoolean("OLD_MEMBER_IS_OFFICIAL", IS_MEMBER_OLD_OFFICIAL);
        }
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_native_register_mobile, container, false);
        try {

            // This reads the stored currentWebAccount, but the currentAccount argument below
            // replaces it under the same null check. The preference value only remains if reading
            // the arguments throws before that assignment.
            if (getArguments() != null) {
                settings = getActivity().getSharedPreferences("udnAccountData", Context.MODE_PRIVATE);
                currentAccount = settings.getString("currentWebAccount", null);
            }
            if (getArguments() != null) {
                siteName = getArguments().getString("siteName");
                pageView = getArguments().getString("pageView");
                // Calling trim() on a missing cas_id or currentAccount throws. The outer catch
                // then skips initUI, the listeners, the first send and the countdown, and returns
                // a view with nothing wired.
                cas_id = getArguments().getString("cas_id").trim();
                currentAccount = getArguments().getString("currentAccount").trim();
                // getBoolean gives false when the key is absent, so a bundle built without
                // newInstance leaves the automatic first send off. OLD_MEMBER_IS_OFFICIAL instead
                // falls back to the current field value.
                sendRegister_flag = getArguments().getBoolean("sendRegister_flag");
                OLD_MEMBER_IS_OFFICIAL = getArguments().getBoolean("OLD_MEMBER_IS_OFFICIAL", OLD_MEMBER_IS_OFFICIAL);
            }

            // initUI must run first because initUIAction attaches listeners to the views it finds.
            // A view left unassigned makes initUIAction throw into the catch below.
            initUI(view);
            initUIAction();

            // Only the automatic first send happens here; every later send comes from
            // handleResendClick.
            if (sendRegister_flag) {
                resend();
            }
            // Resets the count to 25 and disables the button before the countdown starts. No new
            // code can be requested until the countdown ends, whether or not the first send ran.
            resendButtonTimerUI();
            startResendTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Looks up the views and writes the prompt text. An exception stops the lookups where it
     * happened and leaves the later views null, and initUIAction then dereferences those nulls.
     */
    private void initUI(View view) {
        try {

            icon_cancel = view.findViewById(R.id.icon_cancel);
            member_native_verify_tv = view.findViewById(R.id.member_native_verify_tv);
            String currentAccountFormat = currentAccount;
            // Only a PHONE result is masked; characters at index 4 to 6 become three asterisks, so
            // 0912345678 becomes 0912***678. An account shorter than four characters makes replace
            // throw. An account of four to six characters has its tail from index 4 replaced,
            // because replace clips the end to the length. Other types are shown unmasked.
            MemberListActivity.InputType type = MemberListActivity.checkFormat(currentAccount);
            if (type == MemberListActivity.InputType.PHONE) {
                StringBuilder accountBuilder = new StringBuilder(currentAccount);
                accountBuilder.replace(4, 7, "***");
                currentAccountFormat = accountBuilder.toString();
            }

            member_native_verify_tv.setText(getResources().getString(R.string.member_page_verification_info_1) + " " + currentAccountFormat + " " + getResources().getString(R.string.member_page_verification_info_2));
            member_page_account_error_tv = view.findViewById(R.id.member_page_account_error_tv);
            member_page_security_prompt_error_tv = view.findViewById(R.id.member_page_security_prompt_error_tv);
            member_page_enter_real_name_tv = view.findViewById(R.id.member_page_enter_real_name_tv);
            editText_udn_real_name = view.findViewById(R.id.editText_udn_real_name);
            otpBox1 = view.findViewById(R.id.otpBox1);
            otpBox2 = view.findViewById(R.id.otpBox2);
            otpBox3 = view.findViewById(R.id.otpBox3);
            otpBox4 = view.findViewById(R.id.otpBox4);

            resendButton = view.findViewById(R.id.resendButton);
            member_page_submit_button = view.findViewById(R.id.member_page_submit_button);
            member_page_previous_step = view.findViewById(R.id.member_page_previous_step);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initUIAction() {
        // Cancel and previous step each pop the activity's fragment back stack once, returning to
        // whatever was added before this screen.
        icon_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    requireActivity().getSupportFragmentManager().popBackStack();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        editText_udn_real_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The hint is shown while the field has text and set to INVISIBLE otherwise, so
                // its layout space stays reserved and nothing shifts as typing starts or stops.
                if (s != null && !s.toString().isEmpty()) {
                    member_page_enter_real_name_tv.setVisibility(View.VISIBLE);
                } else {
                    member_page_enter_real_name_tv.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Both checks always run, so an empty name and an incomplete code can show both error
        // views at once. Neither check hides an error view; only activation results do that.
        member_page_submit_button.setOnClickListener(v -> {
            try {
                boolean isReady = true;
                // A name made only of spaces is not empty, so it passes this check and is sent
                // untrimmed.
                if (editText_udn_real_name.getText().toString().equals("")) {
                    member_page_security_prompt_error_tv.setVisibility(View.VISIBLE);
                    isReady = false;
                }

                // Each box only has to be non-empty; its content is not checked for digits or
                // length. member_page_account_error_tv still carries any text an earlier A04
                // result wrote into it.
                if (otpBox1.getText().toString().equals("") || otpBox2.getText().toString().equals("")
                        || otpBox3.getText().toString().equals("") || otpBox4.getText().toString().equals("")) {
                    member_page_account_error_tv.setVisibility(View.VISIBLE);
                    isReady = false;
                }
                // Joins the boxes in order as typed; for example, boxes holding 1, 2, 3 and 4 give
                // 1234.
                String otpCode = otpBox1.getText().toString()
                        + otpBox2.getText().toString()
                        + otpBox3.getText().toString()
                        + otpBox4.getText().toString();
                if (isReady) {
                    activateMemberByActtel(editText_udn_real_name.getText().toString() ,otpCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        member_page_previous_step.setOnClickListener(v -> {
            try {
                requireActivity().getSupportFragmentManager().popBackStack();
            } catch (Exception e){
                e.printStackTrace();
            }
        });

        // OTP自動跳轉機制
        setupOTPInput();
        // The countdown leaves the button disabled at start, so the first possible tap comes only
        // after it ends.
        resendButton.setOnClickListener(this::handleResendClick);
    }

    // 事件處理方法
    private void handleResendClick(View view) {
        // The countdown restarts on every tap, even when no request is sent.
        resendButtonTimerUI();
        startResendTimer();
        // While sendRegister_flag is still true, the first send's result is pending, so a tap only
        // restarts the countdown instead of asking for a second code.
        if (!sendRegister_flag){
            resend();
        }

    }

    // OTP處理類別
    public static class OTPTextWatcher implements TextWatcher {
        private final EditText currentBox;
        private final EditText nextBox;

        public OTPTextWatcher(EditText currentBox, EditText nextBox) {
            this.currentBox = currentBox;
            this.nextBox = nextBox;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Focus moves forward as soon as the watched box holds text. Deleting text never moves
            // focus back, and a null next box leaves focus where it is.
            if (!s.toString().isEmpty() && nextBox != null) {
                nextBox.requestFocus();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {}
    }

    // UI更新方法
    private void showAlertGoLoginPage(String content) {
        try {
            // The content becomes the dialog title, and the message is empty.
            AlertDialog.Builder dialog = new AlertDialog.Builder(requireContext());
            dialog.setTitle(content);
            dialog.setMessage("");
            // The positive button does nothing itself, but tapping it dismisses the dialog. Every
            // dismissal, whether by the button, the back key or an outside tap, runs
            // onAlertDismissed, so any way of closing the dialog leaves this screen.
            dialog.setPositiveButton( "確定" , Fragment_NativeRegisterMobile::onAlertConfirmed);
            dialog.setOnDismissListener(this::onAlertDismissed);
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onAlertConfirmed(DialogInterface alertDialog, int position) {

    }

    /**
     * Returns to the screen registered under Fragment_NativeMember's class name if it is present.
     * Otherwise it closes MemberListActivity when that is the host, and with neither nothing
     * happens. If the fragment is already detached, getActivity() returns null and the
     * NullPointerException is caught.
     */
    private void onAlertDismissed(DialogInterface alertDialog) {
        try {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            String name = Fragment_NativeMember.class.getName();
            // The lookup uses the fragment tag, while popBackStack uses the back stack entry name.
            // This only works if that screen was added with its class name as both.
            if (fragmentManager.findFragmentByTag(name) != null) {
                // Flag 0 pops the entries above the named one and keeps that entry on top.
                fragmentManager.popBackStack(name, 0);
            } else {
                if (getActivity() instanceof MemberListActivity) {
                    ((MemberListActivity)getActivity()).close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows the loader and builds the request from cas_id, the typed name, the joined code,
     * OLD_MEMBER_IS_OFFICIAL and the site id, then runs it. Each result path hides the loader
     * before acting on the response.
     */
    private void activateMemberByActtel(String realName, String otpCode) {
        try {
            try {
                if (getActivity() instanceof MemberListActivity) {
                    ((MemberListActivity)getActivity()).showLoading();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String currentSiteId = Misc.decideSiteId(siteName);
            ActivateMemberByActtel memberByActtel = new ActivateMemberByActtel(requireContext(), OLD_MEMBER_IS_OFFICIAL, cas_id, realName, otpCode, currentSiteId);
            memberByActtel.setOnActivateMemberByActtelListener(new ActivateMemberByActtel.setOnActivateMemberByActtelListener() {
                @Override
                public void onReceiveSuccess(String data) {
                    try {
                        if (getActivity() instanceof MemberListActivity) {
                            ((MemberListActivity) getActivity()).hideLoading();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {

                        // The response must be JSON with a statusCode. Anything else throws into
                        // the catch below, which hides both inline errors and shows the same
                        // connection alert as an unknown code.
                        JSONObject jObjResult = new JSONObject(data);
                        final String statusCode = jObjResult.getString("statusCode");

                        // Codes 000, A04 and Q04 act on this screen: 000 opens the dialog that
                        // leaves it, and A04 and Q04 write text into an inline error view. The
                        // other listed codes hide both inline errors and pass a message to
                        // MemberListActivity.showAlert, which is skipped when another activity
                        // hosts the fragment.
                        switch(statusCode) {
                            case "000":
                                try {
                                    System.out.println("啟用成功，讓用戶重新登入");
                                    member_page_account_error_tv.setVisibility(View.INVISIBLE);
                                    member_page_security_prompt_error_tv.setVisibility(View.INVISIBLE);
                                    // The inline errors are cleared first; the dialog's dismissal
                                    // then navigates away.
                                    showAlertGoLoginPage("帳號啟用完成，請重新登入會員");
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                                break;
                            case "A01":
                                try {
                                    System.out.println("已啟用過");
                                    member_page_account_error_tv.setVisibility(View.INVISIBLE);
                                    member_page_security_prompt_error_tv.setVisibility(View.INVISIBLE);
                                    if (getActivity() instanceof MemberListActivity) {
                                        ((MemberListActivity) getActivity()).showAlert("已啟用過");
                                    }
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                                break;
                            case "A02":
                                try {
                                    System.out.println("啟用碼錯誤");
                                    member_page_account_error_tv.setVisibility(View.INVISIBLE);
                                    member_page_security_prompt_error_tv.setVisibility(View.INVISIBLE);
                                    if (getActivity() instanceof MemberListActivity) {
                                        ((MemberListActivity) getActivity()).showAlert("啟用碼錯誤");
                                    }
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                                break;
                            case "A03":
                                try {
                                    System.out.println("帳號錯誤");
                                    member_page_account_error_tv.setVisibility(View.INVISIBLE);
                                    member_page_security_prompt_error_tv.setVisibility(View.INVISIBLE);
                                    if (getActivity() instanceof MemberListActivity) {
                                        ((MemberListActivity) getActivity()).showAlert("帳號錯誤");
                                    }
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                                break;
                            // A04 writes its message into member_page_account_error_tv and shows
                            // it. The text stays there, so later empty-box errors from the submit
                            // button show it too.
                            case "A04":
                                try {
                                    System.out.println("驗證碼錯誤");
                                    member_page_account_error_tv.setText("驗證碼錯誤");
                                    member_page_account_error_tv.setVisibility(View.VISIBLE);
                                    member_page_security_prompt_error_tv.setVisibility(View.INVISIBLE);
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                                break;
                            case "A05":
                                try {
                                    System.out.println("非手機註冊");
                                    member_page_account_error_tv.setVisibility(View.INVISIBLE);
                                    member_page_security_prompt_error_tv.setVisibility(View.INVISIBLE);
                                    if (getActivity() instanceof MemberListActivity) {
                                        ((MemberListActivity) getActivity()).showAlert("非手機註冊");
                                    }
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                                break;
                            case "A06":
                                try {
                                    System.out.println("手機號碼尚未設定");
                                    member_page_account_error_tv.setVisibility(View.INVISIBLE);
                                    member_page_security_prompt_error_tv.setVisibility(View.INVISIBLE);
                                    if (getActivity() instanceof MemberListActivity) {
                                        ((MemberListActivity) getActivity()).showAlert("手機號碼尚未設定");
                                    }
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                                break;
                            case "A07":
                                try {
                                    System.out.println("手機號碼已被其他帳號驗證過");
                                    member_page_account_error_tv.setVisibility(View.INVISIBLE);
                                    member_page_security_prompt_error_tv.setVisibility(View.INVISIBLE);
                                    if (getActivity() instanceof MemberListActivity) {
                                        ((MemberListActivity) getActivity()).showAlert("手機號碼已被其他帳號驗證過");
                                    }
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                                break;
                            // Q04 is the only case that writes to
                            // member_page_security_prompt_error_tv and shows it. The text stays
                            // there for later empty-name errors from the submit button.
                            case "Q04":
                                try {
                                    System.out.println("安全性提示錯誤");
                                    member_page_account_error_tv.setVisibility(View.INVISIBLE);
                                    member_page_security_prompt_error_tv.setText("安全性提示錯誤");
                                    member_page_security_prompt_error_tv.setVisibility(View.VISIBLE);
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                                break;
                            case "999":
                                try {
                                    System.out.println("驗證與啟用出現問題，請稍後再試。若問題持續發生，請改用其他登入方式或聯絡客服取得協助。");
                                    member_page_account_error_tv.setVisibility(View.INVISIBLE);
                                    member_page_security_prompt_error_tv.setVisibility(View.INVISIBLE);
                                    if (getActivity() instanceof MemberListActivity) {
                                        ((MemberListActivity) getActivity()).showAlert("驗證與啟用出現問題，請稍後再試。若問題持續發生，請改用其他登入方式或聯絡客服取得協助。");
                                    }
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                                break;
                            // Any code not listed, including an empty string, gets the generic
                            // connection alert.
                            default:
                                System.out.println("未知的錯誤碼");
                                member_page_account_error_tv.setVisibility(View.INVISIBLE);
                                member_page_security_prompt_error_tv.setVisibility(View.INVISIBLE);
                                if (getActivity() instanceof MemberListActivity) {
                                    ((MemberListActivity) getActivity()).showAlert("連線異常，請稍後再試");
                                }
                                break;
                        }


                    } catch (Exception e){
                        e.printStackTrace();
                        try {
                            member_page_account_error_tv.setVisibility(View.INVISIBLE);
                            member_page_security_prompt_error_tv.setVisibility(View.INVISIBLE);
                            if (getActivity() instanceof MemberListActivity) {
                                ((MemberListActivity) getActivity()).showAlert("連線異常，請稍後再試");
                            }
                        } catch (Exception e2){
                            e2.printStackTrace();
                        }
                    }
                }

                @Override
                public void onReceiveFailed(int statusCode) {
                    // Every failure, whatever its statusCode, hides the loader and both inline
                    // errors and then shows the generic connection alert.
                    try {
                        if (getActivity() instanceof MemberListActivity) {
                            ((MemberListActivity) getActivity()).hideLoading();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        member_page_account_error_tv.setVisibility(View.INVISIBLE);
                        member_page_security_prompt_error_tv.setVisibility(View.INVISIBLE);
                        if (getActivity() instanceof MemberListActivity) {
                            ((MemberListActivity) getActivity()).showAlert("連線異常，請稍後再試");
                        }
                    } catch (Exception e2){
                        e2.printStackTrace();
                    }
                }
            });
            // THREAD_POOL_EXECUTOR lets this request run alongside a pending resend request
            // instead of queueing behind it on AsyncTask's serial executor.
            memberByActtel.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            // If building or starting the task throws, the loader shown above is hidden here so it
            // does not stay on screen.
            e.printStackTrace();
            try {
                if (getActivity() instanceof MemberListActivity) {
                    ((MemberListActivity) getActivity()).hideLoading();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
    /**
     * Asks for a code for currentAccount. One handler serves both the automatic first send and
     * later taps, and only the value of sendRegister_flag when the result arrives tells them
     * apart.
     */
    private void resend() {
        try {

            try {
                if (getActivity() instanceof MemberListActivity) {
                    ((MemberListActivity) getActivity()).showLoading();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String currentSiteId = Misc.decideSiteId(siteName);
            CasResendVerifyPhone casResendVerifyPhone = new CasResendVerifyPhone(requireContext(), currentAccount
                    , OLD_MEMBER_IS_OFFICIAL, currentSiteId);
            casResendVerifyPhone.setOnCasResendVerifyPhoneListener(new CasResendVerifyPhone.OnCasResendVerifyPhoneListener() {
                @Override
                public void onReceiveTaskStart() {
                }

                @Override
                public void onReceiveSuccess(JSONObject jObjResult) {
                    try {
                        if (getActivity() instanceof MemberListActivity) {
                            ((MemberListActivity)getActivity()).hideLoading();
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    try {
                        Objects.toString(jObjResult);

                        // status and statusCode are both read before branching, so a response
                        // missing either one throws into the catch. That catch shows nothing and
                        // leaves sendRegister_flag unchanged. If this was the first send, later
                        // taps then only restart the countdown.
                        boolean status = jObjResult.getBoolean("status");
                        final String statusCode = jObjResult.getString("statusCode");

                        // A true status ends here whatever statusCode says. For the first send it
                        // only clears the flag; for a later send it shows a success alert.
                        if (status) {
                            try {
                                if (sendRegister_flag) {
                                    sendRegister_flag = false;
                                } else {
                                    if (getActivity() instanceof MemberListActivity) {
                                        ((MemberListActivity) getActivity()).showAlert("發送成功");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        }

                        // Every case follows one pattern: on the first send only the flag is
                        // cleared, and on a later send the case's message is shown. For example, a
                        // first send answered with S08 clears the flag silently, while a tap after
                        // the countdown that gets S08 shows its alert. S01 to S03 share one
                        // message, as do S06 and S07.
                        switch(statusCode) {
                            case "S01":
                                try {
                                    if (sendRegister_flag) {
                                        sendRegister_flag = false;
                                    } else {
                                        if (getActivity() instanceof MemberListActivity) {
                                            ((MemberListActivity) getActivity()).showAlert("帳號錯誤");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "S02":
                                try {
                                    if (sendRegister_flag) {
                                        sendRegister_flag = false;
                                    } else {
                                        if (getActivity() instanceof MemberListActivity) {
                                            ((MemberListActivity) getActivity()).showAlert("帳號錯誤");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "S03":
                                try {
                                    if (sendRegister_flag) {
                                        sendRegister_flag = false;
                                    } else {
                                        if (getActivity() instanceof MemberListActivity) {
                                            ((MemberListActivity) getActivity()).showAlert("帳號錯誤");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "S05":
                                try {
                                    if (sendRegister_flag) {
                                        sendRegister_flag = false;
                                    } else {
                                        if (getActivity() instanceof MemberListActivity) {
                                            ((MemberListActivity) getActivity()).showAlert("驗證碼發送失敗");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "S06":
                                try {
                                    if (sendRegister_flag) {
                                        sendRegister_flag = false;
                                    } else {
                                        if (getActivity() instanceof MemberListActivity) {
                                            ((MemberListActivity) getActivity()).showAlert("已完成認證");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "S07":
                                try {
                                    if (sendRegister_flag) {
                                        sendRegister_flag = false;
                                    } else {
                                        if (getActivity() instanceof MemberListActivity) {
                                            ((MemberListActivity) getActivity()).showAlert("已完成認證");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "S08":
                                try {
                                    if (sendRegister_flag) {
                                        sendRegister_flag = false;
                                    } else {
                                        if (getActivity() instanceof MemberListActivity) {
                                            ((MemberListActivity) getActivity()).showAlert("超過今日發送簡訊上限");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "999":
                                try {
                                    if (sendRegister_flag) {
                                        sendRegister_flag = false;
                                    } else {
                                        if (getActivity() instanceof MemberListActivity) {
                                            ((MemberListActivity) getActivity()).showAlert("發送驗證碼出現問題，請稍後再試。若問題持續發生，請改用其他登入方式或聯絡客服取得協助。");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            // Unlisted codes, S04 among them, get the generic connection alert,
                            // and again only after the first send.
                            default:
                                try {
                                    if (sendRegister_flag) {
                                        sendRegister_flag = false;
                                    } else {
                                        if (getActivity() instanceof MemberListActivity) {
                                            ((MemberListActivity) getActivity()).showAlert("連線異常，請稍後再試");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }

                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }

                // Hides the loader and clears sendRegister_flag, so if this was the automatic
                // first send, later taps request a new code.
                @Override
                public void onReceiveFailed(String message) {
                    sendRegister_flag = false;
                    try {
                        if (getActivity() instanceof MemberListActivity) {
                            ((MemberListActivity)getActivity()).hideLoading();
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            casResendVerifyPhone.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            // sendRegister_flag is not changed here. If the automatic first send throws while
            // being built, taps keep only restarting the countdown.
            e.printStackTrace();
            try {
                if (getActivity() instanceof MemberListActivity) {
                    ((MemberListActivity)getActivity()).hideLoading();
                }
            } catch (Exception e2){
                e2.printStackTrace();
            }
        }

    }

    /**
     * Posts a self-rescheduling runnable on a Handler tied to the calling thread's looper; both
     * callers here run on the main thread. Starting from 25: after 1 s the label shows (25) and
     * the count drops to 24, and after 25 s it shows (1) and drops to 0. After 26 s the label
     * returns to plain text and the button is enabled and recolored.
     */
    private void startResendTimer() {
        // 初始化計時器
        try {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The label changes only at the first tick, so for the first second the
                        // button keeps its previous text.
                        if (resendTime > 0) {
                            resendButton.setText("重發(" + resendTime + ")");
                            resendTime--;
                            handler.postDelayed(this, 1000);
                        } else {
                            // Once the count is 0, no further posts are made, which ends the
                            // chain. No code here removes the callback earlier.
                            resendButton.setText("重發");
                            resendButton.setEnabled(true);
                            resendButton.setBackgroundColor(getResources().getColor(R.color.member_page_color8));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Must run before startResendTimer: it resets the count to 25 and disables the button with
     * color C4. The timer's final tick undoes this with color8.
     */
    private void resendButtonTimerUI(){
        resendTime = 25;
        resendButton.setBackgroundColor(getResources().getColor(R.color.member_page_C4));
        resendButton.setEnabled(false);
    }

    /**
     * Chains focus from box 1 to 2 to 3 to 4 as each gets text. Box 4 has no successor, so focus
     * stays there once the code is complete.
     */
    private void setupOTPInput() {
        otpBox1.addTextChangedListener(new OTPTextWatcher(otpBox1, otpBox2));
        otpBox2.addTextChangedListener(new OTPTextWatcher(otpBox2, otpBox3));
        otpBox3.addTextChangedListener(new OTPTextWatcher(otpBox3, otpBox4));
        otpBox4.addTextChangedListener(new OTPTextWatcher(otpBox4, null));
    }
}
