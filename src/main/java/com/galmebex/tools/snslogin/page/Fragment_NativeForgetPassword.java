/*
 * A password-reset screen where the user types an email address or a phone number. On submit,
 * MemberListActivity.checkFormat classifies the text, and the matching reset task runs in the
 * background. Its reply goes through handleResult, which maps the statusCode to an inline error
 * label, an alert dialog, or a next fragment handed to the host activity: email verification on
 * success, or mobile registration when a phone account is still pending activation. The fields
 * currentAccount, cas_id, siteName, pageView and OLD_MEMBER_IS_OFFICIAL are shared across these
 * steps and passed on to every task and next fragment. A loading indicator is shown and hidden
 * only when the host is a MemberListActivity.
 */
package com.galmebex.tools.snslogin.page;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.galmebex.tools.snslogin.R;
import com.galmebex.tools.snslogin._tmp.Misc;
import com.galmebex.tools.snslogin.task.CasGetFastWaitActivateMemberByActtel;
import com.galmebex.tools.snslogin.task.ResetPasswordByEmail;
import com.galmebex.tools.snslogin.task.ResetPasswordByPhone;
import com.galmebex.tools.snslogin.view.MemberListActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_NativeForgetPassword extends Fragment {
    private static final String TAG = "Fragment_NativeForgetPassword";

    private ImageView icon_cancel;
    private TextView member_page_login_member_tv;
    private TextView member_page_account_error_tv;
    private EditText editText_udn_email_or_phone;

    private Button member_page_submit_button;

    /**
     * Read from the "siteName" argument in onCreateView; converted to a site id for the reset
     * tasks and forwarded to the next fragments.
     */
    String siteName;

    /**
     * Read from the "pageView" argument and only forwarded to the next fragments.
     */
    String pageView;

    /**
     * Set to "" when the view is created and on every submit, so an id from an earlier reply is
     * never carried into a new request. Filled from the "data" object of a reply.
     */
    String cas_id;

    // 會員帳號
    String currentAccount;
    // 密碼
    String password;
    // SharedPreferences
    private SharedPreferences settings;
    // 帳號是否為舊會員
    private Boolean OLD_MEMBER_IS_OFFICIAL = false;

    /**
     * Factory that puts both values into the argument bundle. Because onCreateView reads the
     * arguments, a fragment built with the plain constructor keeps siteName, pageView and cas_id
     * as null.
     */
    public static Fragment_NativeForgetPassword newInstance(String siteName, String pageView) {
        Fragment_NativeForgetPassword fragment = new Fragment_NativeForgetPassword();
        Bundle args = new Bundle();
        args.putString("siteName", siteName);
        args.putString("pageView", pageView);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so the flag can be chained onto newInstance. It defaults to false and is passed
     * to every task and next fragment, so it must be set before submit runs.
     */
    public Fragment_NativeForgetPassword setMemberIsOldOfficial(boolean isOfficial) {
        this.OLD_MEMBER_IS_OFFICIAL = isOfficial;
        return this;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View alertDialogView = inflater.inflate(R.layout.fragment_member_forget_password, container, false);

        // Without arguments, settings is never loaded and currentAccount stays null until the user
        // submits.
        if (getArguments() != null) {
            settings = getActivity().getSharedPreferences("udnAccountData", Context.MODE_PRIVATE);
            currentAccount = settings.getString("currentWebAccount", null);
        }

        if (getArguments() != null) {
            siteName = getArguments().getString("siteName");
            pageView = getArguments().getString("pageView");
            cas_id = "";
        }

        // initUI must run first, because the listeners attached in initUIAction use the views it
        // looks up.
        initUI(alertDialogView);
        initUIAction();

        return alertDialogView;
    }

    private void initUI(View alertDialogView) {
        icon_cancel = alertDialogView.findViewById(R.id.icon_cancel);
        member_page_login_member_tv = alertDialogView.findViewById(R.id.member_page_login_member_tv);
        member_page_account_error_tv= alertDialogView.findViewById(R.id.member_page_account_error_tv);
        editText_udn_email_or_phone= alertDialogView.findViewById(R.id.editText_udn_email_or_phone);
        member_page_submit_button= alertDialogView.findViewById(R.id.member_page_submit_button);
    }

    private void initUIAction() {
        icon_cancel.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                try{
                    // Closes this screen by popping the host's back stack. A failure, such as the
                    // fragment no longer being attached, is only logged.
                    requireActivity().getSupportFragmentManager().popBackStack();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
        editText_udn_email_or_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // INVISIBLE keeps the label's layout space, so the form does not shift as the
                // field empties and fills.
                if(s != null && !s.toString().isEmpty()){
                    //如果有字串
                    member_page_login_member_tv.setVisibility(View.VISIBLE);
                }
                else {
                    member_page_login_member_tv.setVisibility(View.INVISIBLE);
                }
            }
        });


        member_page_submit_button.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                try {
                    // The typed text replaces any value loaded from preferences, without trimming,
                    // so the value that is classified and sent is exactly what was typed.
                    currentAccount = editText_udn_email_or_phone.getText().toString();
                    cas_id = "";

                    hideKeyboard();
                    submit();

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows loading, then builds and starts the email reset task. Every exit path hides loading
     * again: the failure callback, the success callback, and the catch if building the task
     * throws.
     */
    private void resetPasswordByEmail() { //以 Email 重設密碼
        try{
            if (getActivity() instanceof MemberListActivity) {
                (((MemberListActivity)getActivity())).showLoading();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try{

            // For example, whatever Misc.decideSiteId returns for siteName is passed to the task
            // together with the account text and the old-member flag.
            String siteId = Misc.decideSiteId(siteName);
            ResetPasswordByEmail loginTask = new ResetPasswordByEmail(requireContext(), OLD_MEMBER_IS_OFFICIAL, currentAccount, siteId);
            loginTask.setOnResetPasswordByEmailListener(new ResetPasswordByEmail.setOnResetPasswordByEmailListener() {
                public void onReceiveFailed(int statusCode) {
                    try{
                        if (getActivity() instanceof MemberListActivity) {
                            (((MemberListActivity)getActivity())).hideLoading();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    member_page_account_error_tv.setVisibility(View.INVISIBLE);
                    System.out.println("未知的錯誤");
                    showNetworkError();
                }

                public void onReceiveSuccess(String memberData) {
                    try{
                        if (getActivity() instanceof MemberListActivity) {
                            (((MemberListActivity)getActivity())).hideLoading();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    try{
                        JSONObject resultData = new JSONObject(memberData);
                        // Reading statusCode here makes a reply without it throw JSONException, so
                        // it is shown as a network error instead of reaching handleResult.
                        resultData.getString("statusCode");
                        handleResult(resultData, MemberListActivity.VerifyType.RESET_PASSWORD_EMAIL);
                    }catch(JSONException e){
                        e.printStackTrace();

                        member_page_account_error_tv.setVisibility(View.INVISIBLE);
                        System.out.println("未知的錯誤");
                        showNetworkError();
                    }

                }
            });

            // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of
            // queueing behind them on the default serial executor.
            loginTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }catch (Exception e){
            e.printStackTrace();
            try{
                if (getActivity() instanceof MemberListActivity) {
                    (((MemberListActivity)getActivity())).hideLoading();
                }
            }catch (Exception f){
                f.printStackTrace();
            }

        }
    }

    /**
     * Same flow as resetPasswordByEmail, using the phone reset task. Success is tagged
     * RESET_PASSWORD_PHONE so the verification screen knows how the code was sent.
     */
    private void resetPasswordByPhone() {
        try{
            if (getActivity() instanceof MemberListActivity) {
                (((MemberListActivity)getActivity())).showLoading();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            String siteId = Misc.decideSiteId(siteName);

            ResetPasswordByPhone loginTask = new ResetPasswordByPhone(requireContext(), OLD_MEMBER_IS_OFFICIAL, currentAccount, siteId);
            loginTask.setOnResetPasswordByPhoneListener(new ResetPasswordByPhone.setOnResetPasswordByPhoneListener() {
                public void onReceiveFailed(int statusCode) {
                    try{
                        if (getActivity() instanceof MemberListActivity) {
                            (((MemberListActivity)getActivity())).hideLoading();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    member_page_account_error_tv.setVisibility(View.INVISIBLE);
                    System.out.println("未知的錯誤");
                    showNetworkError();
                }

                public void onReceiveSuccess(String memberData) {
                    try{
                        if (getActivity() instanceof MemberListActivity) {
                            (((MemberListActivity)getActivity())).hideLoading();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    try{
                        JSONObject resultData = new JSONObject(memberData);
                        resultData.getString("statusCode");
                        // The whole reply object is passed on, because a "000" result forwards it
                        // to the verification fragment.
                        handleResult(resultData, MemberListActivity.VerifyType.RESET_PASSWORD_PHONE);
                    }catch(JSONException e){
                        e.printStackTrace();

                        member_page_account_error_tv.setVisibility(View.INVISIBLE);
                        System.out.println("未知的錯誤");
                        showNetworkError();
                    }

                }
            });

            loginTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }catch (Exception e){
            e.printStackTrace();
            try{
                if (getActivity() instanceof MemberListActivity) {
                    (((MemberListActivity)getActivity())).hideLoading();
                }
            }catch (Exception f){
                f.printStackTrace();
            }

        }
    }

    /**
     * Takes cas_id from the reply, then switches on the string statusCode. P02 and P07 show the
     * inline label. P12, 999, P10, P03 and P11 open a dialog, and 000 moves to email verification.
     * For example, {"statusCode":"000","data":{"cas_id":" a1 "}} sets cas_id to "a1", hides the
     * label and opens the next fragment.
     */
    private void handleResult(JSONObject resultData, MemberListActivity.VerifyType verifyType){
        try{
            String resultCode = resultData.getString("statusCode");
            if (resultData.has("data")) {
                JSONObject statusData = resultData.getJSONObject("data");
                // optString returns "" when the key is absent, so trim() never sees null. If
                // "data" is missing, cas_id keeps the "" set at submit.
                cas_id = statusData.optString("cas_id", "");
                cas_id = cas_id.trim();
            }

            switch(resultCode){
                case "P02":
                    // 帳號內容錯誤
                    member_page_account_error_tv.setText("帳號錯誤");
                    member_page_account_error_tv.setVisibility(View.VISIBLE);
                    break;
                case "P08":
                    //手機註冊會員尚未完成啟用
                    System.out.println("手機註冊會員尚未完成啟用");
                    // The text is shown in the error label. The flow then looks up the
                    // pending phone activation, which opens mobile registration when that lookup
                    // returns a cas_id.
                    member_page_account_error_tv.setText("手機註冊會員尚未完成啟用");
                    member_page_account_error_tv.setVisibility(View.VISIBLE);
                    // Starts a second request with the same account text. What happens next is
                    // decided in that lookup's callback.
                    getFastWaitActivateMemberByActtel();
                    break;
                case "P12":
                    //未設定安全性問答，請改用 Email 重設密碼
                    System.out.println("未設定安全性問答，請改用 Email 重設密碼");
                    member_page_account_error_tv.setVisibility(View.INVISIBLE);
                    showAlert("未設定安全性問答，請改用 Email 重設密碼");
                    break;
                // Unlike the other dialog cases, this one leaves the error label as it was.
                case "999":
                    System.out.println("重設密碼出現問題，請稍後再試。若問題持續發生，請改用其他登入方式或聯絡客服取得協助。");
                    showAlert("重設密碼出現問題，請稍後再試。若問題持續發生，請改用其他登入方式或聯絡客服取得協助。");
                    break;
                case "P10":
                    //超過今日重設密碼上限
                    System.out.println("超過今日重設密碼上限");
                    member_page_account_error_tv.setVisibility(View.INVISIBLE);
                    showAlert("超過今日重設密碼上限");
                    break;
                // Both codes share one branch and show the same send-failure dialog.
                case "P03":
                case "P11":
                    //重設密碼信件發送失敗
                    System.out.println("重設密碼信件發送失敗");
                    member_page_account_error_tv.setVisibility(View.INVISIBLE);
                    showAlert("重設密碼信件發送失敗");
                    break;
                case "P07":
                    //手機尚未認證
                    System.out.println("手機尚未認證");
                    member_page_account_error_tv.setText("手機尚未認證");
                    member_page_account_error_tv.setVisibility(View.VISIBLE);
                    break;
                case "000":
                    System.out.println("更新成功");
                    member_page_account_error_tv.setVisibility(View.INVISIBLE);
                    showAlertGoNextFragment("更新成功", resultData, verifyType);
                    break;
                // Any code not listed above gets the generic connection dialog.
                default:
                    System.out.println("未知的錯誤碼");
                    member_page_account_error_tv.setVisibility(View.INVISIBLE);
                    showAlert("連線異常，請稍後再試");
                    break;
            }
        }catch(Exception e){
            e.printStackTrace();
            member_page_account_error_tv.setVisibility(View.INVISIBLE);
            System.out.println("未知的錯誤");
            showAlert("連線異常，請稍後再試");
        }
    }

    /**
     * The window token of the focused view is needed to close the soft keyboard. If nothing has
     * focus, nothing happens.
     */
    private void hideKeyboard() {
        View view = requireActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Routes on the format of currentAccount: EMAIL and PHONE each start their reset request, and
     * INVALID only shows the account error label. Any other value leaves the screen unchanged.
     */
    private void submit() {
        try{

            MemberListActivity.InputType inputType = MemberListActivity.checkFormat(currentAccount);

            switch (inputType) {
                case EMAIL:
                    try{
                        resetPasswordByEmail();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case PHONE:
                    try{
                        resetPasswordByPhone();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case INVALID:
                    try{
                        member_page_account_error_tv.setText("帳號錯誤");
                        member_page_account_error_tv.setVisibility(View.VISIBLE);
                    }catch (Exception f){
                        f.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Looks up a phone account that is waiting for activation. No site id is sent, only the
     * account text and the old-member flag.
     */
    private void getFastWaitActivateMemberByActtel() {
        try{
            getActivity();
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            CasGetFastWaitActivateMemberByActtel loginTask = new CasGetFastWaitActivateMemberByActtel(requireContext(), OLD_MEMBER_IS_OFFICIAL, currentAccount);
            loginTask.setOnCasGetFastWaitActivateMemberByActtelListener(new CasGetFastWaitActivateMemberByActtel.setOnCasGetFastWaitActivateMemberByActtelListener() {
                public void onReceiveFailed(int statusCode) {
                    System.out.println("未知的錯誤");
                    showNetworkError();
                }

                public void onReceiveSuccess(String memberData) {
                    try{
                        if (getActivity() instanceof MemberListActivity) {
                            (((MemberListActivity)getActivity())).hideLoading();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    try{
                        JSONObject resultData = new JSONObject(memberData);
                        resultData.getString("statusCode");

                        if (resultData.has("data")) {
                            JSONObject statusData = resultData.getJSONObject("data");

                            // Mobile registration opens only when the reply's data holds a cas_id.
                            // Otherwise the P08 label stays as the only feedback. Here the value
                            // is read with getString and is not trimmed, unlike in handleResult.
                            if (statusData.has("cas_id"))  {

                                cas_id = resultData.getJSONObject("data").getString("cas_id");

                                goToPhoneRegister();
                            }
                        }
                    }catch(JSONException e){
                        e.printStackTrace();
                        System.out.println("未知的錯誤");
                        showNetworkError();
                    }

                }
            });

            loginTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }catch (Exception e){
            e.printStackTrace();
            try{
                if (getActivity() instanceof MemberListActivity) {
                    (((MemberListActivity)getActivity())).hideLoading();
                }
            }catch (Exception f){
                f.printStackTrace();
            }

        }
    }


    /**
     * All network-type failures funnel here, so they share one generic message.
     */
    private void showNetworkError() {
        showAlert("連線異常，請稍後再試");
    }

    /**
     * Passes an empty message, so registration opens with no text of its own.
     */
    private void goToPhoneRegister() {
        showAlertGoNextFragmentPhone("");
    }

    /**
     * A single confirm button dismisses the dialog. requireContext throws IllegalStateException
     * when the fragment is detached, and that exception is caught and logged here, so a late reply
     * after leaving the screen shows nothing.
     */
    private void showAlert(String message) {
        try{

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireContext());
            alertDialogBuilder.setMessage(message);
            alertDialogBuilder.setPositiveButton("確定", Fragment_NativeForgetPassword::dismissAlert);
            alertDialogBuilder.show();

            return;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Static so it can be used as a method reference matching DialogInterface.OnClickListener.
     */
    private static void dismissAlert(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Opens mobile registration with the cas_id from the activation lookup and the current
     * account. The trailing true is passed unchanged to Fragment_NativeRegisterMobile.newInstance.
     * Navigation happens only when the host is a MemberListActivity.
     */
    private void showAlertGoNextFragmentPhone(String message) {
        try{
            hideKeyboard();

            Fragment_NativeRegisterMobile fragment = Fragment_NativeRegisterMobile
                    .newInstance(siteName, pageView, cas_id, currentAccount, true)
                    .setMemberIsOldOfficial(OLD_MEMBER_IS_OFFICIAL);

            if (getActivity() instanceof MemberListActivity) {
                (((MemberListActivity)getActivity())).handleUdnNativeMemberFragment(fragment);
            }
            return;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens email verification marked as a forget-password flow. It carries the verify type, the
     * full reset reply and the cas_id taken from it, with false as the last newInstance argument.
     * As with the phone path, only a MemberListActivity host receives the fragment.
     */
    private void showAlertGoNextFragment(String message, JSONObject resultJSONObject, MemberListActivity.VerifyType verifyType) {
        try{
            hideKeyboard();

            Fragment_NativeEmailVerify fragment = Fragment_NativeEmailVerify.newInstance(siteName, pageView, cas_id, currentAccount, false)
                    .setMemberIsOldOfficial(OLD_MEMBER_IS_OFFICIAL)
                    .setVerifyType(verifyType)
                    .setJSONObject(resultJSONObject)
                    .isForgetPassword(true);

            if (getActivity() instanceof MemberListActivity) {
                (((MemberListActivity)getActivity())).handleUdnNativeMemberFragment(fragment);
            }
            return;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
