/*
 * Drives a screen where the user confirms a mobile-registered account by entering a real name and
 * a code split over four input boxes, then sends both to activate the account. The factory stores
 * site, account and id values as fragment arguments. onCreateView reads them, binds the views,
 * wires the listeners, may request a code at once, and starts a 25-second countdown on the resend
 * button. Submitting runs ActivateMemberByActtel and resending runs CasResendVerifyPhone, both on
 * the thread-pool executor, and each reply's status code is mapped to inline error labels, host
 * alerts or a final dialog that leaves the page. The sendRegister_flag field is shared by the
 * automatic first send and the resend button, and resendTime is shared by every countdown run.
 */
package com.galmebex.tools.snslogin.page;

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

import bg.BundleFactory;

import com.galmebex.tools.snslogin.R;
import com.galmebex.tools.snslogin._tmp.Misc;
import com.galmebex.tools.snslogin.task.ActivateMemberByActtel;
import com.galmebex.tools.snslogin.task.CasResendVerifyPhone;
import com.galmebex.tools.snslogin.verify.VerifyForAppActivity;
import com.galmebex.tools.snslogin.view.MemberListActivity;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Host-dependent calls are guarded or caught. Loading indicators and alerts reach the host only
 * when it is a MemberListActivity, while the cancel icon and the final dialog can also close a
 * VerifyForAppActivity.
 */
public class Fragment_NativeRegisterMobileForApp extends Fragment {
    private final static String TAG = "Fragment_NativeRegisterMobileForApp";
    /**
     * Preferences opened in onCreateView; used only to read currentWebAccount as an early value
     * for currentAccount.
     */
    private SharedPreferences settings;
    private Button member_page_submit_button, member_page_previous_step, resendButton;
    private ImageView icon_cancel;
    private TextView member_native_verify_tv, member_page_account_error_tv, member_page_security_prompt_error_tv, member_page_enter_real_name_tv;
    private EditText editText_udn_real_name, otpBox1, otpBox2, otpBox3, otpBox4;
    /**
     * Sent as a flag to both ActivateMemberByActtel and CasResendVerifyPhone. It is not kept in
     * the arguments Bundle, so a fragment recreated by the framework starts again with false.
     */
    private Boolean OLD_MEMBER_IS_OFFICIAL = false;
    /**
     * Seconds left in the resend countdown. resendButtonTimerUI resets it to 25, and the runnable
     * in startResendTimer lowers it by one each second.
     */
    int resendTime = 25;
    /**
     * True means the next resend reply belongs to the automatic first send, and its callback
     * clears the flag without any alert. Once the flag is false, a button click issues resend()
     * and every reply shows an alert. onCreateView overwrites it from the arguments, so this
     * initializer matters only when there are no arguments.
     */
    private Boolean sendRegister_flag = true;


    /**
     * Submits the real name and the joined code for activation. Loading is shown before the task
     * is built and hidden in both callbacks, and also in the catch if building or starting the
     * task throws. A failed connection and an unparsable reply both end in the same connection
     * alert.
     */
    private void activateMemberByActtel(String realName, String otpCode) {
        try {
            if (getActivity() instanceof MemberListActivity) ((MemberListActivity) getActivity()).showLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // decideSiteId maps the siteName argument to the id that the request carries; it is
            // computed again on every call rather than kept in a field.
            String siteId = Misc.decideSiteId(siteName);
            ActivateMemberByActtel activateMemberByActtel = new ActivateMemberByActtel(requireContext(), OLD_MEMBER_IS_OFFICIAL, cas_id, realName, otpCode, siteId);
            activateMemberByActtel.setOnActivateMemberByActtelListener(new ActivateMemberByActtel.setOnActivateMemberByActtelListener() {
                @Override
                public void onReceiveFailed(int resultCode) {
                    try {
                        if (getActivity() instanceof MemberListActivity) ((MemberListActivity) getActivity()).hideLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Both inline labels are hidden on failure, so a message from an earlier
                        // submit does not stay next to the alert.
                        member_page_account_error_tv.setVisibility(View.INVISIBLE);
                        member_page_security_prompt_error_tv.setVisibility(View.INVISIBLE);
                        if (getActivity() instanceof MemberListActivity) ((MemberListActivity) getActivity()).showAlert("連線異常，請稍後再試");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onReceiveSuccess(String s) {
                    try {
                        if (getActivity() instanceof MemberListActivity) ((MemberListActivity) getActivity()).hideLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // getString throws when statusCode is missing. That throw lands in the
                        // outer catch below and shows the connection alert, the same as a body
                        // that is not JSON.
                        String resultStatus = new JSONObject(s).getString("statusCode");
                        // Each case first hides both inline labels, then shows exactly one
                        // message. Only A04 and Q04 stay inline: A04 writes into the account
                        // label, which the submit check uses for the code boxes, and Q04 writes
                        // into the security prompt label, which it uses for the real name.
                        // Example: a reply {"statusCode":"A04"} leaves the account label visible
                        // with its new text and shows no alert.
                        switch (resultStatus) {
                            case "A01":
                                try {
                                    System.out.println("已啟用過");
                                    member_page_account_error_tv.setVisibility(View.INVISIBLE);
                                    member_page_security_prompt_error_tv.setVisibility(View.INVISIBLE);
                                    if (getActivity() instanceof MemberListActivity) ((MemberListActivity) getActivity()).showAlert("已啟用過");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            case "A02":
                                try {
                                    System.out.println("啟用碼錯誤");
                                    member_page_account_error_tv.setVisibility(View.INVISIBLE);
                                    member_page_security_prompt_error_tv.setVisibility(View.INVISIBLE);
                                    if (getActivity() instanceof MemberListActivity) ((MemberListActivity) getActivity()).showAlert("啟用碼錯誤");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            case "A03":
                                try {
                                    System.out.println("帳號錯誤");
                                    member_page_account_error_tv.setVisibility(View.INVISIBLE);
                                    member_page_security_prompt_error_tv.setVisibility(View.INVISIBLE);
                                    if (getActivity() instanceof MemberListActivity) ((MemberListActivity) getActivity()).showAlert("帳號錯誤");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            case "A04":
                               try {
                                   System.out.println("驗證碼錯誤");
                                   member_page_account_error_tv.setText("驗證碼錯誤");
                                   member_page_account_error_tv.setVisibility(View.VISIBLE);
                                   member_page_security_prompt_error_tv.setVisibility(View.INVISIBLE);
                               } catch (Exception e) {
                                   e.printStackTrace();
                               }
                                return;
                            case "A05":
                                try {
                                    System.out.println("非手機註冊");
                                    member_page_account_error_tv.setVisibility(View.INVISIBLE);
                                    member_page_security_prompt_error_tv.setVisibility(View.INVISIBLE);
                                    if (getActivity() instanceof MemberListActivity) ((MemberListActivity) getActivity()).showAlert("非手機註冊");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            case "A06":
                                try {
                                    System.out.println("手機號碼尚未設定");
                                    member_page_account_error_tv.setVisibility(View.INVISIBLE);
                                    member_page_security_prompt_error_tv.setVisibility(View.INVISIBLE);
                                    if (getActivity() instanceof MemberListActivity) ((MemberListActivity) getActivity()).showAlert("手機號碼尚未設定");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            case "A07":
                                try {
                                    System.out.println("手機號碼已被其他帳號驗證過");
                                    member_page_account_error_tv.setVisibility(View.INVISIBLE);
                                    member_page_security_prompt_error_tv.setVisibility(View.INVISIBLE);
                                    if (getActivity() instanceof MemberListActivity) ((MemberListActivity) getActivity()).showAlert("手機號碼已被其他帳號驗證過");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            case "Q04":
                                try {
                                    System.out.println("安全性提示錯誤");
                                    member_page_account_error_tv.setVisibility(View.INVISIBLE);
                                    member_page_security_prompt_error_tv.setText("安全性提示錯誤");
                                    member_page_security_prompt_error_tv.setVisibility(View.VISIBLE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            case "999":
                                try {
                                    System.out.println("驗證與啟用出現問題，請稍後再試。若問題持續發生，請改用其他登入方式或聯絡客服取得協助。");
                                    member_page_account_error_tv.setVisibility(View.INVISIBLE);
                                    member_page_security_prompt_error_tv.setVisibility(View.INVISIBLE);
                                    if (getActivity() instanceof MemberListActivity) ((MemberListActivity) getActivity()).showAlert("驗證與啟用出現問題，請稍後再試。若問題持續發生，請改用其他登入方式或聯絡客服取得協助。");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            // This is the only success path. The labels are cleared, and
                            // showActivatedAlert opens the dialog whose dismissal leaves this
                            // page.
                            case "000":
                                try {
                                    System.out.println("啟用成功，讓用戶重新登入");
                                    member_page_account_error_tv.setVisibility(View.INVISIBLE);
                                    member_page_security_prompt_error_tv.setVisibility(View.INVISIBLE);
                                    showActivatedAlert();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            // Unknown codes get the same alert as a connection failure. This
                            // branch has no try of its own, so a throw here falls to the outer
                            // catch, which hides the labels and shows the alert again.
                            default:
                                System.out.println("未知的錯誤碼");
                                member_page_account_error_tv.setVisibility(View.INVISIBLE);
                                member_page_security_prompt_error_tv.setVisibility(View.INVISIBLE);
                                if (getActivity() instanceof MemberListActivity) ((MemberListActivity) getActivity()).showAlert("連線異常，請稍後再試");
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            member_page_account_error_tv.setVisibility(View.INVISIBLE);
                            member_page_security_prompt_error_tv.setVisibility(View.INVISIBLE);
                            if (getActivity() instanceof MemberListActivity) ((MemberListActivity) getActivity()).showAlert("連線異常，請稍後再試");
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            });
            // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
            // queueing behind them on the default serial executor.
            activateMemberByActtel.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (getActivity() instanceof MemberListActivity) ((MemberListActivity) getActivity()).hideLoading();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Binds every view field and builds the intro text. A throw is only logged, and any fields not
     * yet bound stay null. When initUIAction then dereferences one of them, the throw ends in
     * onCreateView's catch.
     */
    private void initUI(View view) {
        try {
            icon_cancel = view.findViewById(R.id.icon_cancel);

            member_native_verify_tv = view.findViewById(R.id.member_native_verify_tv);
            String phone = currentAccount;
            // Only accounts that checkFormat classifies as PHONE are masked; other formats are
            // shown as stored.
            MemberListActivity.InputType inputType = MemberListActivity.checkFormat(phone);
            if (inputType == MemberListActivity.InputType.PHONE) {
                StringBuilder phoneBuilder = new StringBuilder(currentAccount);
                // replace(4, 7, "***") swaps the characters at indexes 4 to 6. Example: 0912345678
                // becomes 0912***678. A value shorter than four characters makes replace throw,
                // and the catch below handles it.
                phoneBuilder.replace(4, 7, "***");
                phone = phoneBuilder.toString();
            }
            String textPreffix = getResources().getString(R.string.member_page_verification_info_1);
            String textSuffix = getResources().getString(R.string.member_page_verification_info_2);
            String conjuction = " ";
            // Single spaces join the two string resources around the account, for example prefix,
            // space, 0912***678, space, suffix.
            String memberNativeVerifyText = textPreffix+conjuction+phone+conjuction+textSuffix;
            member_native_verify_tv.setText(memberNativeVerifyText);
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
            // The previous-step button is hidden on this page, so its back-stack listener acts
            // only if the button is made visible again.
            member_page_previous_step.setVisibility(View.GONE);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires all listeners and must run after initUI, because each statement dereferences a view
     * field that initUI assigns. Unlike the other methods here, it has no surrounding try, so a
     * null view throws out to onCreateView's catch.
     */
    private void initUIAction() {
        icon_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast assumes a VerifyForAppActivity host. Under any other host it throws,
                // and the click is only logged.
                try {
                    ((VerifyForAppActivity)getActivity()).finishActivity();
                } catch (Exception e) {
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
                // Shows the real-name caption only while the field holds text. It hides the
                // caption with INVISIBLE, which keeps its layout space, so the form does not
                // shift.
                if (s != null && !s.toString().isEmpty()) {
                    member_page_enter_real_name_tv.setVisibility(View.VISIBLE);
                } else {
                    member_page_enter_real_name_tv.setVisibility(View.INVISIBLE);
                }
            }
        });

        member_page_submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Both checks run even when the first fails, so an empty name together with an
                    // empty code box shows both labels at once. The labels keep whatever text they
                    // already hold, such as an earlier server message.
                    Boolean allValid = true;
                    if (editText_udn_real_name.getText().toString().equals("")) {
                        member_page_security_prompt_error_tv.setVisibility(View.VISIBLE);
                        allValid = false;
                    }

                    if (otpBox1.getText().toString().equals("") || otpBox2.getText().toString().equals("") || otpBox3.getText().toString().equals("") || otpBox4.getText().toString().equals("")) {
                        member_page_account_error_tv.setVisibility(View.VISIBLE);
                        allValid = false;
                    }

                    // The code is the four box texts joined in order, so 1, 2, 3 and 4 give 1234.
                    // It is built before the validity check but sent only while allValid is still
                    // true.
                    String otpCode = otpBox1.getText().toString() + otpBox2.getText().toString() + otpBox3.getText().toString() + otpBox4.getText().toString();
                    if (allValid) activateMemberByActtel(editText_udn_real_name.getText().toString(), otpCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        member_page_previous_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Pops the top entry of the host's fragment back stack and returns to whatever
                    // was shown before.
                    requireActivity().getSupportFragmentManager().popBackStack();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Chains focus across the four code boxes so that typing moves forward box by box.
        setupOTPInput();

        //計時器
        resendButton.setOnClickListener(view->{
            // The button is disabled during the countdown, so clicks arrive only after a previous
            // countdown has finished. The countdown restarts first. A request goes out only when
            // the flag is already false: after the first send has replied, or when no automatic
            // send was asked for.
            resendButtonTimerUI();
            startResendTimer();
            if(sendRegister_flag == false){
                resend();
            }
        });
    }

    /**
     * Requests a new verification code for currentAccount, showing and hiding loading in the same
     * way as activateMemberByActtel. Every path through the callbacks leaves sendRegister_flag
     * false, so only the first reply after an automatic send is silent.
     */
    private void resend() {
        try {
            if (getActivity() instanceof MemberListActivity) ((MemberListActivity) getActivity()).showLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String siteId = Misc.decideSiteId(siteName);
            CasResendVerifyPhone casResendVerifyPhone = new CasResendVerifyPhone(requireContext(), currentAccount, OLD_MEMBER_IS_OFFICIAL, siteId);
            casResendVerifyPhone.setOnCasResendVerifyPhoneListener(new CasResendVerifyPhone.OnCasResendVerifyPhoneListener() {
                @Override
                public void onReceiveFailed(String s) {
                    // A transport failure shows no alert, even for a manual resend. It only clears
                    // the flag and hides loading.
                    sendRegister_flag = false;
                    try {
                        if (getActivity() instanceof MemberListActivity) ((MemberListActivity) getActivity()).hideLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onReceiveSuccess(JSONObject jsonObject) {
                    try {
                        if (getActivity() instanceof MemberListActivity) ((MemberListActivity) getActivity()).hideLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        Objects.toString(jsonObject);
                        // Both fields are read before branching. A reply missing either one goes
                        // to the catch below, which logs and clears the flag.
                        boolean isSuccess = jsonObject.getBoolean("status");
                        String status_code = jsonObject.getString("statusCode");
                        // On success the first reply is silent, and later replies show a
                        // confirmation alert.
                        if (isSuccess) {
                            try{

                                if(sendRegister_flag == true){
                                    sendRegister_flag = false;
                                }else{
                                    if (getActivity() instanceof MemberListActivity) ((MemberListActivity) getActivity()).showAlert("發送成功");
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        } else {
                            // Failure codes map to alerts in groups. S01 to S03 share one text,
                            // S06 and S07 share another, and S05, S08 and 999 each have their own.
                            // Any other code gets the connection alert. Example: a manual resend
                            // that receives status false with statusCode S08 shows the S08 alert,
                            // while the same reply to the automatic first send only clears the
                            // flag.
                            switch (status_code) {
                                case "S01":
                                case "S02":
                                case "S03":
                                    try{

                                        if(sendRegister_flag == true){
                                            sendRegister_flag = false;
                                        }else{
                                            if (getActivity() instanceof MemberListActivity) ((MemberListActivity) getActivity()).showAlert("帳號錯誤");

                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    break;
                                case "S05":
                                    try{

                                        if(sendRegister_flag == true){
                                            sendRegister_flag = false;
                                        }else{
                                            if (getActivity() instanceof MemberListActivity) ((MemberListActivity) getActivity()).showAlert("驗證碼發送失敗");

                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    break;
                                case "S06":
                                case "S07":
                                    try{
                                        if(sendRegister_flag == true){
                                            sendRegister_flag = false;
                                        }else{
                                            if (getActivity() instanceof MemberListActivity) ((MemberListActivity) getActivity()).showAlert("已完成認證");
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    break;
                                case "S08":
                                    try{
                                        if(sendRegister_flag == true){
                                            sendRegister_flag = false;
                                        }else{
                                            if (getActivity() instanceof MemberListActivity) ((MemberListActivity) getActivity()).showAlert("超過今日發送簡訊上限");
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    break;
                                case "999":
                                    try{
                                        if(sendRegister_flag == true){
                                            sendRegister_flag = false;
                                        }else{
                                            if (getActivity() instanceof MemberListActivity) ((MemberListActivity) getActivity()).showAlert("發送驗證碼出現問題，請稍後再試。若問題持續發生，請改用其他登入方式或聯絡客服取得協助。");
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    break;
                                default:
                                    try{
                                        if(sendRegister_flag == true){
                                            sendRegister_flag = false;
                                        }else{
                                            if (getActivity() instanceof MemberListActivity) ((MemberListActivity) getActivity()).showAlert("連線異常，請稍後再試");
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        // A malformed reply also clears the flag, so the next resend click still
                        // sends a request.
                        sendRegister_flag = false;
                        e.printStackTrace();
                    }
                }

                // The task-start notification needs no handling, because loading was already shown
                // before the task was built.
                @Override
                public void onReceiveTaskStart() {

                }
            });
            casResendVerifyPhone.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (getActivity() instanceof MemberListActivity) ((MemberListActivity) getActivity()).hideLoading();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Moves focus forward as soon as a box has text. The class is static, so it holds references
     * only to the two boxes and not to the fragment. Deleting text never moves focus back, and the
     * last box passes null, so focus stays there.
     */
    public static class OTPTextWatcher implements TextWatcher {
        private final EditText currentBox;
        private final EditText nextBox;

        public OTPTextWatcher(EditText currentBox, EditText nextBox) {
            this.currentBox = currentBox;
            this.nextBox = nextBox;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Tests the whole current text rather than the change count, so editing a box that
            // still has text afterwards also jumps forward.
            if (!s.toString().isEmpty() && nextBox != null) {
                nextBox.requestFocus();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {}
    }
    //重發計時起始畫面
    private void resendButtonTimerUI(){
        // Puts the button into its waiting state: counter back to 25, grey background and
        // disabled. Both callers follow it with startResendTimer, which later restores the enabled
        // look.
        resendTime= 25;
        resendButton.setBackgroundColor(getResources().getColor(R.color.member_page_C4));
        resendButton.setEnabled(false);
    }
    /**
     * Each watcher links a box to the one after it, forming the chain 1 to 2 to 3 to 4. Box 4 has
     * no successor.
     */
    private void setupOTPInput() {
        otpBox1.addTextChangedListener(new OTPTextWatcher(otpBox1, otpBox2));
        otpBox2.addTextChangedListener(new OTPTextWatcher(otpBox2, otpBox3));
        otpBox3.addTextChangedListener(new OTPTextWatcher(otpBox3, otpBox4));
        otpBox4.addTextChangedListener(new OTPTextWatcher(otpBox4, null));

    }

    /**
     * Opens the final dialog with the fixed activation-complete title; any failure is only logged.
     */
    private void showActivatedAlert() {
        try{
            showAlertGoLoginPage("帳號啟用完成，請重新登入會員");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Builds a dialog whose title carries the message and whose body is empty. The OK button does
     * nothing by itself. The work happens in the dismiss listener, which also runs when the dialog
     * is cancelled by back press or by a tap outside it.
     */
    private void showAlertGoLoginPage(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setTitle(message);
            builder.setMessage("");
            builder.setPositiveButton("確定", (dialog, whichButton) -> {});
            builder.setOnDismissListener(dialogInterface -> {
                try {
                    String tag = Fragment_NativeMember.class.getName();
                    // If a lookup by Fragment_NativeMember's class name finds a match, that tag is
                    // passed to popBackStack. Otherwise the host activity is closed, through close() or
                    // finishActivity() depending on its type.
                    String fragTag = getActivity().getSupportFragmentManager().findFragmentByTag(tag) != null ? tag : null;
                    if (fragTag != null) {
                        // With flags 0 the stack is popped down to the back-stack entry with that
                        // name, and that entry stays, so it is shown again rather than removed.
                        getActivity().getSupportFragmentManager().popBackStack(fragTag, 0);
                    }else{
                        if (getActivity() instanceof MemberListActivity) ((MemberListActivity) getActivity()).close();
                        else if (getActivity() instanceof VerifyForAppActivity) ((VerifyForAppActivity)getActivity()).finishActivity();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Counts down on a Handler bound to the calling thread's Looper; both callers run on the main
     * thread. The runnable reposts itself every second while resendTime is above 0. Example from
     * 25: the runs at 1 s through 25 s show 25 down to 1, and the run at 26 s finds 0, restores
     * the plain label, enables the button and sets the active colour.
     */
    private void startResendTimer() {
        try {
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                public void run() {
                    try {

                        if (resendTime > 0) {
                            resendButton.setText("重發("+resendTime+")");
                            resendTime--;
                            handler.postDelayed(this, 1000);
                        } else {
                            resendButton.setText("重發");
                            resendButton.setEnabled(true);
                            resendButton.setBackgroundColor(getResources().getColor(R.color.member_page_color8));
                        }
                    } catch (Exception e) {
                        // A throw inside a tick is logged and ends the chain, because the repost
                        // is skipped, which leaves the button disabled.
                        e.printStackTrace();
                    }
                }
            };
            handler.postDelayed(runnable, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Filled from the arguments in onCreateView. siteName feeds decideSiteId in both requests,
     * cas_id goes to activation, and currentAccount goes to the resend request and the masked
     * intro text; pageView is only stored.
     */
    String currentAccount, cas_id,pageView,siteName,password;
    /**
     * All five values travel in the arguments Bundle, so they survive the framework recreating the
     * fragment. A null sendRegister_flag throws when it is unboxed for putBoolean. Passing true
     * makes onCreateView request a code immediately.
     */
    public static Fragment_NativeRegisterMobileForApp newInstance(String siteName, String pageView,String cas_id,String currentAccount,Boolean sendRegister_flag) {
        Fragment_NativeRegisterMobileForApp fragment = new Fragment_NativeRegisterMobileForApp();
        Bundle args = BundleFactory.create("siteName", siteName, "pageView", pageView);
        args.putString("cas_id", cas_id);
        args.putString("currentAccount", currentAccount);
        args.putBoolean("sendRegister_flag", sendRegister_flag);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_native_register_mobile, container, false);
        try {
            if (getArguments() != null) {
                // Mode 0 is MODE_PRIVATE. The next block shares this guard and replaces the
                // account read here with the trimmed argument value.
                settings = getActivity().getSharedPreferences("udnAccountData", 0);
                currentAccount = settings.getString("currentWebAccount", null);
            }
            if (getArguments() != null) {
                siteName = getArguments().getString("siteName");
                pageView = getArguments().getString("pageView");
                // Both the cas_id and currentAccount arguments must be present, because trim() is
                // called on them. If one is missing, the throw skips initUI, the listeners and the
                // timer, and only the inflated view is returned.
                cas_id = getArguments().getString("cas_id").trim();
                currentAccount = getArguments().getString("currentAccount").trim();
                sendRegister_flag = getArguments().getBoolean("sendRegister_flag");
            }

            // 產生畫面
            initUI(view);
            // 設定監聽
            initUIAction();
            //註冊發送簡訊
            if(sendRegister_flag){
                // Runs only when the caller asked for an automatic send. Its reply is silent
                // because the flag is still true when it arrives.
                resend();
            }
            // 重發定時
            resendButtonTimerUI();
            // Starts the first countdown right away, so the button stays disabled for about 26
            // seconds whether or not a code was requested here.
            startResendTimer();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Returns this so the call can chain onto newInstance. It must run before onCreateView for the
     * automatic first send to carry the value.
     */
    public Fragment_NativeRegisterMobileForApp setMemberIsOldOfficial(boolean isOfficial) {
        OLD_MEMBER_IS_OFFICIAL = isOfficial;
        return Fragment_NativeRegisterMobileForApp.this;
    }
}
