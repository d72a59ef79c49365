/*
 * Runs a sign-up screen as a Fragment: the user types an account (email or phone) and a password,
 * ticks the agreement box and presses register. The press copies both fields into currentAccount
 * and password, classifies the account with MemberListActivity.checkFormat, and starts either the
 * phone or the email registration task on the thread pool. A response with status true and code
 * "000" opens a success dialog, and dismissing it moves to the mobile or email verification
 * fragment with cas_id and the account. Other responses are mapped to inline error text or an
 * alert. OLD_MEMBER_IS_OFFICIAL, from the arguments or setMemberIsOldOfficial, is forwarded to
 * both tasks and to the next fragment.
 */
package com.galmebex.tools.snslogin.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.galmebex.tools.snslogin.R;
import com.galmebex.tools.snslogin._tmp.Misc;
import com.galmebex.tools.snslogin.task.CasRegisterByEmail;
import com.galmebex.tools.snslogin.task.CasRegisterByPhone;
import com.galmebex.tools.snslogin.view.MemberListActivity;

import org.json.JSONObject;

/**
 * 一般註冊頁面
 */
public class Fragment_NativeRegister extends Fragment {

    /**
     * View references filled by initUI. They stay null until onCreateView runs, so the listeners
     * and the static accessors below depend on the view having been created.
     */
    private ImageView icon_cancel;
    private RelativeLayout imageView_toggle_password_visibility_rl;
    private ImageView imageView_toggle_password_visibility;
    private TextView member_page_login_member_tv;
    private TextView member_udn_password_title_tv;
    /**
     * Inline error labels for the account and password fields. The response handlers and
     * handleRegisterResultErrorCode set their text and visibility.
     */
    private TextView member_page_account_error_tv, member_page_password_error_text;
    private EditText editText_udn_email_or_phone;
    private EditText editText_udn_password;
    private ImageView my_checkbox;
    private Button member_page_register_button;
    /**
     * Loaded only in onCreateView, and only when the fragment has arguments. Nothing else in this
     * class reads it.
     */
    private SharedPreferences settings;

    /**
     * Both come from the arguments. siteName is turned into a site id for the registration tasks,
     * and both values are passed on to the next fragment.
     */
    String siteName, pageView;
    /**
     * First set from the stored "currentWebAccount" preference. The register click overwrites it
     * with the edit text content before any request, so the value sent and forwarded is always
     * what the user typed.
     */
    String currentAccount; // 預帶中間頁第一次登入帳號
    String password; // 密碼
    /**
     * Set only from a response that carries a data object. A response without one leaves the
     * earlier value in place, and goToMobileRegister or goToEmailVerify forward whatever it holds.
     */
    String cas_id = ""; // 回傳的 cas_id

    /**
     * Boxed Boolean starting false. onCreateView may replace it from the arguments, and it is
     * passed unchanged to CasRegisterByEmail, CasRegisterByPhone and the next fragment's
     * setMemberIsOldOfficial.
     */
    private Boolean OLD_MEMBER_IS_OFFICIAL = false;  // 舊會員是否預設未正式會員

    /**
     * Starts false, which matches the masked password input. Each tap on the toggle flips it
     * together with the input type and the eye icon, so the three stay in step.
     */
    private boolean isPasswordVisible = false;
    private static final String TAG = "Fragemtn_NativeRegister";

    /**
     * Starts true, so the agreement counts as accepted until the user taps the box. The register
     * button only proceeds while this is true.
     */
    private Boolean my_checkbox_flag = true;

    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout
        View view = inflater.inflate(R.layout.fragment_member_register, container, false);

        // The preference lookup is tied to having arguments. A fragment created without
        // newInstance leaves settings and currentAccount null here.
        if (getArguments() != null) {
            settings = getActivity().getSharedPreferences("udnAccountData", Context.MODE_PRIVATE);
            currentAccount = settings.getString("currentWebAccount", null);
        }

        // Keys must match the ones written in newInstance and setMemberIsOldOfficial.
        if (getArguments() != null) {
            // Missing keys leave siteName and pageView null. The boolean read falls back to the
            // current field value, so a value set through setMemberIsOldOfficial before arguments
            // existed is kept.
            siteName = getArguments().getString("siteName");
            pageView = getArguments().getString("pageView");
            OLD_MEMBER_IS_OFFICIAL = getArguments().getBoolean("memberIsOldOfficial", OLD_MEMBER_IS_OFFICIAL);
        }

        // initUI must run before initUIAction, because the listeners are attached to the views
        // that initUI looks up.
        initUI(view);
        initUIAction();

        return view;
    }

    /**
     * 新會員(舊會員)
     */
    public Fragment_NativeRegister setMemberIsOldOfficial(boolean memberIsOfficial) {
        // Returns this so the call can be chained after newInstance. The value is also kept in the
        // arguments when they exist, so a fragment recreated by the system keeps it.
        this.OLD_MEMBER_IS_OFFICIAL = memberIsOfficial;
        if (getArguments() != null) {
            getArguments().putBoolean("memberIsOldOfficial", memberIsOfficial);
        }
        // Example: newInstance("site", "pv").setMemberIsOldOfficial(true) stores true both in the
        // field and in the arguments created by newInstance.
        return this;
    }

    /**
     * Factory that puts siteName and pageView into a fresh Bundle under the keys onCreateView
     * reads back. Callers should use this rather than the constructor so those values survive
     * recreation.
     */
    public static Fragment_NativeRegister newInstance(String siteName, String pageView) {
        Fragment_NativeRegister fragment = new Fragment_NativeRegister();
        Bundle args = new Bundle();
        args.putString("siteName", siteName);
        args.putString("pageView", pageView);
        fragment.setArguments(args);
        return fragment;
    }

    private void callActivateService() {

    }

    /**
     * Looks up every widget in the inflated layout by id. Any id missing from
     * fragment_member_register gives a null field, which would fail later inside the listeners.
     */
    private void initUI(View view) {
        icon_cancel = view.findViewById(R.id.icon_cancel);
        imageView_toggle_password_visibility_rl = view.findViewById(R.id.imageView_toggle_password_visibility_rl);
        imageView_toggle_password_visibility = view.findViewById(R.id.imageView_toggle_password_visibility);
        member_page_login_member_tv = view.findViewById(R.id.member_page_login_member_tv);
        member_udn_password_title_tv = view.findViewById(R.id.member_udn_password_title_tv);
        member_page_account_error_tv = view.findViewById(R.id.member_page_account_error_tv);
        member_page_password_error_text = view.findViewById(R.id.member_page_password_error_text);
        editText_udn_email_or_phone = view.findViewById(R.id.editText_udn_email_or_phone);
        editText_udn_password = view.findViewById(R.id.editText_udn_password);
        my_checkbox = view.findViewById(R.id.my_checkbox);
        member_page_register_button = view.findViewById(R.id.member_page_register_button);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initUIAction() {

        // Closes the screen by popping the activity's fragment back stack. A popBackStack failure,
        // or the fragment being detached when requireActivity runs, is caught and only printed.
        icon_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 左上角 cancel ic 關閉整個加入會員頁
                try {
                    // 手動處理返回
                    requireActivity().getSupportFragmentManager().popBackStack();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //電子信箱輸入處理---START
        editText_udn_email_or_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Floating-label behaviour: the account title shows while the field has text.
                // INVISIBLE rather than GONE keeps its layout space, so the form does not shift as
                // the user types or clears the field.
                if (s != null) {
                    if (!s.toString().isEmpty()) {
                        member_page_login_member_tv.setVisibility(View.VISIBLE);
                    } else {
                        member_page_login_member_tv.setVisibility(View.INVISIBLE);
                    }
                } else {
                    member_page_login_member_tv.setVisibility(View.INVISIBLE);
                }
            }
        });
        //電子信箱輸入處理---END

        //密碼輸入處理---START
        editText_udn_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule for the password title: visible with any text, invisible when empty or
                // null.
                if (s != null) {
                    if (!s.toString().isEmpty()) {
                        member_udn_password_title_tv.setVisibility(View.VISIBLE);
                    } else {
                        member_udn_password_title_tv.setVisibility(View.INVISIBLE);
                    }
                } else {
                    member_udn_password_title_tv.setVisibility(View.INVISIBLE);
                }
            }
        });
        //密碼輸入處理---END

        //密碼是否隱藏或顯示---START
        imageView_toggle_password_visibility_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current flag picks the branch. Example: when it is false, the tap shows the
                // open-eye icon, switches to the visible-password variation and sets the flag
                // true. The next tap reverses all three.
                if (isPasswordVisible) {
                    // 密碼隱藏
                    imageView_toggle_password_visibility.setImageResource(R.drawable.ic_view_off);  // 假設眼睛閉著的圖標
                    editText_udn_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isPasswordVisible = false;
                } else {
                    // 密碼顯示
                    imageView_toggle_password_visibility.setImageResource(R.drawable.ic_view_on);  // 假設眼睛打開的圖標
                    // EditText 設為可見密碼
                    editText_udn_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    isPasswordVisible = true;
                }
            }
        });
        //密碼是否隱藏或顯示---END

        //checkbox同意會員服務條款---START
        my_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Flips the agreement flag and redraws the box image to match. Only the flag
                    // is consulted when register is pressed, not the image.
                    my_checkbox_flag = !my_checkbox_flag;
                    if (my_checkbox_flag) {
                        my_checkbox.setImageResource(R.drawable.btn_checkbox_on);
                    } else {
                        my_checkbox.setImageResource(R.drawable.btn_checkbox_off);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //checkbox同意會員服務條款---END

        //「註冊」按鈕按下
        member_page_register_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // B.密碼檢查
                try {
                    // Registration runs only with the agreement ticked. Otherwise an alert asks
                    // the user to accept the terms, and no field is read. No length or format
                    // check of the password happens here; the server's R03 code is mapped to the
                    // password error later.
                    if (my_checkbox_flag) {
                        // 「會員服務條款」與「隱私權聲明」打勾狀況
                        currentAccount = editText_udn_email_or_phone.getText().toString();
                        password = editText_udn_password.getText().toString();
                        hideKeyboard();
                        // Hands off to the account-type check, which picks the phone or email API
                        // from the value just copied into currentAccount.
                        checkRegisterInputType();
                    } else {
                        // 「會員服務條款」與「隱私權聲明」尚未打勾
                        showAlert("請勾選同意「會員服務條款」與「隱私權聲明」");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 呼叫加入會員註冊：電子郵件
    private void casRegisterByEmail(String account, String password) {
        // 呼叫加入會員註冊：電子郵件
        // 轉跳至email加入會員頁面: 帶拉fragment
        try {
            // 開始註冊 -> 顯示loading
            try {
                // Loading is shown only when the host is a MemberListActivity. Every exit path
                // below, success, failure or an exception while starting the task, hides it again
                // under the same check.
                if (getActivity() instanceof MemberListActivity) {
                    ((MemberListActivity) getActivity()).showLoading();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The site id is derived from siteName. It is sent along with the account, the
                // password and the old-member flag.
                String siteId = Misc.decideSiteId(siteName);
                CasRegisterByEmail casRegisterByEmail = new CasRegisterByEmail(requireContext(), OLD_MEMBER_IS_OFFICIAL, account, password, siteId);
                casRegisterByEmail.setOnCasRegisterByEmailListener(new CasRegisterByEmail.setOnCasRegisterByEmailListener() {
                    @Override
                    public void onReceiveSuccess(String result) {
                        try {
                            if (getActivity() instanceof MemberListActivity) {
                                ((MemberListActivity) getActivity()).hideLoading();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // The response must be a JSON object with a boolean "status" and a
                            // string "statusCode". A missing key or malformed text throws, which
                            // the catch below only prints, so the user then sees no message.
                            JSONObject resultObject = new JSONObject(result);

                            boolean status = resultObject.getBoolean("status");
                            String statusCode = resultObject.getString("statusCode");
                            if(resultObject.has("data")) {
                                JSONObject data = resultObject.getJSONObject("data");
                                // cas_id is trimmed before being kept for the verification screen.
                                // A data object without "cas_id" throws here, and the status
                                // handling below is then skipped.
                                cas_id = data.getString("cas_id").trim();
                            }



                            // Only the pair status true and code "000" counts as success: both
                            // error labels are hidden and the email success dialog opens. status
                            // true with any other code falls into the default branch and does
                            // nothing beyond hiding loading.
                            if (status) {
                                switch (statusCode) {
                                    case "000":
                                        System.out.println("註冊成功，將 cas_id 和 email 帶到下一頁");
                                        getAccountErrorTv(Fragment_NativeRegister.this).setVisibility(View.INVISIBLE);
                                        getPasswordErrorText(Fragment_NativeRegister.this).setVisibility(View.INVISIBLE);
                                        showEmailSuccessAlert(Fragment_NativeRegister.this);
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                // 邏輯錯誤
                                handleRegisterError(Fragment_NativeRegister.this,statusCode);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onReceiveFailed(int code) {
                        // The failure code is not used. This path hides loading and shows a
                        // generic connection alert.
                        try {
                            if (getActivity() instanceof MemberListActivity) {
                                ((MemberListActivity) getActivity()).hideLoading();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        showAlert("連線異常，請稍後再試");
                    }
                });
                // Runs on the shared thread pool instead of AsyncTask's default serial executor,
                // so this request does not wait behind other queued tasks.
                casRegisterByEmail.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {
                e.printStackTrace();
                // Reached when building or starting the task throws. Loading was already shown
                // above, so it is hidden here to avoid leaving the spinner up.
                try {
                    if (getActivity() instanceof MemberListActivity) {
                        ((MemberListActivity) getActivity()).hideLoading();
                    }
                } catch (Exception er) {
                    er.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 呼叫加入會員註冊：手機門號
    private void casRegisterByPhone(String account, String password) {
        // 呼叫加入會員註冊：手機門號
        // 轉跳至手機加入會員頁面: 帶拉fragment
        try {
            // 開始註冊 -> 顯示loading
            try {
                // Mirrors the email flow step for step. The differences are the CasRegisterByPhone
                // task and, on success, the phone dialog that leads to mobile verification.
                if (getActivity() instanceof MemberListActivity) {
                    ((MemberListActivity) getActivity()).showLoading();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String siteId = Misc.decideSiteId(siteName);
                // Takes the same inputs as the email task: context, old-member flag, account,
                // password and site id.
                CasRegisterByPhone casRegisterByPhone = new CasRegisterByPhone(requireContext(), OLD_MEMBER_IS_OFFICIAL, account, password, siteId);
                casRegisterByPhone.setOnCasRegisterByPhoneListener(new CasRegisterByPhone.setOnCasRegisterByPhoneListener() {
                    @Override
                    public void onReceiveSuccess(String result) {
                        try {
                            if (getActivity() instanceof MemberListActivity) {
                                ((MemberListActivity) getActivity()).hideLoading();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            JSONObject resultObject = new JSONObject(result);

                            boolean status = resultObject.getBoolean("status");
                            String statusCode = resultObject.getString("statusCode");
                            if(resultObject.has("data")) {
                                JSONObject data = resultObject.getJSONObject("data");
                                cas_id = data.getString("cas_id").trim();
                            }


                            // The success condition is the same: status true with "000". Error
                            // codes go to the same mapping as the email flow, including R32 for a
                            // phone number already verified.
                            if (status) {
                                switch (statusCode) {
                                    case "000":
                                        System.out.println("註冊成功，將 cas_id 和 email 帶到下一頁");
                                        getAccountErrorTv(Fragment_NativeRegister.this).setVisibility(View.INVISIBLE);
                                        getPasswordErrorText(Fragment_NativeRegister.this).setVisibility(View.INVISIBLE);
                                        showPhoneSuccessAlert(Fragment_NativeRegister.this);
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                // 邏輯錯誤
                                handleRegisterError(Fragment_NativeRegister.this,statusCode);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onReceiveFailed(int code) {
                        try {
                            if (getActivity() instanceof MemberListActivity) {
                                ((MemberListActivity) getActivity()).hideLoading();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The failure code is ignored. The user only sees a generic connection
                        // alert after loading is hidden.
                        showAlert("連線異常，請稍後再試");
                    }
                });
                casRegisterByPhone.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    if (getActivity() instanceof MemberListActivity) {
                        ((MemberListActivity) getActivity()).hideLoading();
                    }
                } catch (Exception er) {
                    er.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Static accessors that hand out the fragment's private views and flags. The response
     * callbacks above reach the error labels, the error mapping and the success dialogs through
     * them. Each returns null for a view until onCreateView has run.
     */
    public static ImageView getPasswordToggleImage(Fragment_NativeRegister fragment) {
        return fragment.imageView_toggle_password_visibility;
    }

    public static boolean isPasswordVisible(Fragment_NativeRegister fragment) {
        return fragment.isPasswordVisible;
    }

    public static void setPasswordVisible(Fragment_NativeRegister fragment, boolean isVisible) {
        fragment.isPasswordVisible = isVisible;
    }

    public static TextView getLoginMemberTv(Fragment_NativeRegister fragment) {
        return fragment.member_page_login_member_tv;
    }

    public static EditText getAccountEditText(Fragment_NativeRegister fragment) {
        return fragment.editText_udn_email_or_phone;
    }

    public static EditText getPasswordEditText(Fragment_NativeRegister fragment) {
        return fragment.editText_udn_password;
    }

    public static TextView getPasswordTitleTv(Fragment_NativeRegister fragment) {
        return fragment.member_udn_password_title_tv;
    }

    public static TextView getAccountErrorTv(Fragment_NativeRegister fragment) {
        return fragment.member_page_account_error_tv;
    }

    public static TextView getPasswordErrorText(Fragment_NativeRegister fragment) {
        return fragment.member_page_password_error_text;
    }

    public static ImageView getCheckbox(Fragment_NativeRegister fragment) {
        return fragment.my_checkbox;
    }

    /**
     * Returns the boxed flag, so callers that unbox it get the same true or false the register
     * button checks.
     */
    public static Boolean getCheckboxFlag(Fragment_NativeRegister fragment) {
        return fragment.my_checkbox_flag;
    }

    /**
     * Accepts a boxed Boolean. Setting null would make the next register click fail while
     * unboxing, and that failure is caught and only printed.
     */
    public static void setCheckboxFlag(Fragment_NativeRegister fragment, Boolean flag) {
        fragment.my_checkbox_flag = flag;
    }

    /**
     * Runs the account-type check for a fragment, using whatever currentAccount and password
     * currently hold.
     */
    public static void checkRegisterInput(Fragment_NativeRegister fragment) {
        fragment.checkRegisterInputType();
    }

    public static void handleRegisterError(Fragment_NativeRegister fragment, String statusCode) {
        fragment.handleRegisterResultErrorCode(statusCode);
    }

    public static void hideKeyboardOf(Fragment_NativeRegister fragment) {
        fragment.hideKeyboard();
    }

    public static void showAgreementAlert(Fragment_NativeRegister fragment) {
        fragment.showAlert("請勾選同意「會員服務條款」與「隱私權聲明」");
    }

    /**
     * Both success wrappers show a "註冊成功" dialog. Which one is used decides whether dismissal
     * leads to email verification or mobile verification.
     */
    public static void showEmailSuccessAlert(Fragment_NativeRegister fragment) {
        fragment.showAlertGoEmailNextFragmentEmail("註冊成功");
    }

    public static void showPhoneSuccessAlert(Fragment_NativeRegister fragment) {
        fragment.showAlertGoNextFragmentPhone("註冊成功");
    }


    /**
     * Dispatch on the format of currentAccount: PHONE and EMAIL start the matching registration,
     * and INVALID only shows "帳號錯誤" under the account field without touching the password label. A
     * null result from checkFormat would make the switch throw, which the outer catch absorbs.
     */
    private void checkRegisterInputType() {
        try {
            MemberListActivity.InputType type = MemberListActivity.checkFormat(currentAccount);
            switch (type) {
                case PHONE:
                    // 手機，使用「手機作為帳號註冊」API呼叫
                    try {
                        // The keyboard was already hidden by the click handler. Hiding it again is
                        // harmless because hideKeyboard does nothing when no view has focus.
                        hideKeyboard();
                        casRegisterByPhone(currentAccount, password);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case EMAIL:
                    // 電子信箱，使用「使用email註冊」API呼叫
                    try {
                        hideKeyboard();
                        casRegisterByEmail(currentAccount, password);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case INVALID:
                    // 帳號格式錯誤
                    try {
                        member_page_account_error_tv.setText("帳號錯誤");
                        member_page_account_error_tv.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 處理註冊失敗的錯誤碼顯示
     *
     * @param statusCode 註冊失敗的 statusCode
     */
    private void handleRegisterResultErrorCode(String statusCode) {
        try {
            // Groups server codes by the field they concern. Account problems (R01, R04, R43
            // duplicate; R02, R05, R18, R19, R41 format) show the account label and hide the
            // password label. R03 does the reverse. R32 and 999 use alerts, and any other code
            // gets the generic connection alert.
            switch (statusCode) {
                case "R01":
                case "R04":
                case "R43":
                    System.out.println("已有相同的帳號");
                    member_page_account_error_tv.setText("已有相同的帳號");
                    member_page_account_error_tv.setVisibility(View.VISIBLE);
                    // Hiding the other label leaves only one inline error on screen, even when an
                    // earlier attempt had shown the other one.
                    member_page_password_error_text.setVisibility(View.INVISIBLE);
                    break;
                case "R02":
                case "R05":
                case "R18":
                case "R19":
                case "R41":
                    System.out.println("帳號格式錯誤");
                    member_page_account_error_tv.setVisibility(View.VISIBLE);
                    member_page_account_error_tv.setText("帳號格式錯誤");
                    member_page_password_error_text.setVisibility(View.INVISIBLE);
                    break;
                case "R03":
                    System.out.println("密碼須為 6~20 碼");
                    member_page_account_error_tv.setVisibility(View.INVISIBLE);
                    member_page_password_error_text.setText("密碼須為 6~20 碼");
                    member_page_password_error_text.setVisibility(View.VISIBLE);
                    break;
                case "R32":
                    System.out.println("此手機號碼已被認證使用過");
                    showAlert("此手機號碼已被認證使用過");
                    break;
                case "999":
                    System.out.println("註冊出現問題，請稍後再試。若問題持續發生，請改用其他登入方式或聯絡客服取得協助。");
                    showAlert("註冊出現問題，請稍後再試。若問題持續發生，請改用其他登入方式或聯絡客服取得協助。");
                    break;
                default:
                    System.out.println("未知的錯誤碼");
                    showAlert("連線異常，請稍後再試");
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideKeyboard() {
        // 隱藏鍵盤
        View view = requireActivity().getCurrentFocus();
        // getCurrentFocus returns null when nothing has focus, in which case there is no window
        // token to pass and the call is skipped.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void showAlert(String message) {
        try {
            // Plain alert with one confirm button. Exceptions such as the fragment being detached
            // when requireContext runs are caught, so a failed alert is silent.
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setMessage(message);
            builder.setPositiveButton("確定", new DialogButtonClickListener(5));
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The success dialog for the phone flow. Its dismiss listener gets this fragment, so closing
     * the dialog in any way, including the confirm button, can trigger the next step.
     */
    private void showAlertGoNextFragmentPhone(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setTitle(message);
            builder.setMessage("");
            builder.setPositiveButton("確定", new DialogButtonClickListener(4));
            builder.setOnDismissListener(new RegisterAlertDismissListener(this, 1));
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The click hook does no work of its own. Navigation comes from the dialog's dismissal,
     * because an AlertDialog button dismisses the dialog after its click handler.
     */
    public static void onPhoneSuccessAlertClick(DialogInterface dialog, int which) {
        ignorePhoneSuccessClick(dialog, which);
    }

    private static void ignorePhoneSuccessClick(DialogInterface dialog, int which) {
    }

    /**
     * Entry point for the phone dialog's dismissal. It forwards to goToMobileRegister, which runs
     * outside any try block.
     */
    public static void onPhoneAlertDismiss(Fragment_NativeRegister fragment, DialogInterface dialog) {
        fragment.goToMobileRegister(dialog);
    }

    private void goToMobileRegister(DialogInterface dialog) {
        // 轉跳至手機驗證信頁面: 帶拉fragment
        hideKeyboard();

        // Builds the mobile verification fragment from the state kept since the register click:
        // siteName, pageView, the cas_id from the response, the account the user typed, false, and
        // the old-member flag.
        Fragment_NativeRegisterMobile fragment_nativeRegisterMobile =
                Fragment_NativeRegisterMobile.newInstance(siteName, pageView, cas_id,
                                currentAccount, false)
                        .setMemberIsOldOfficial(OLD_MEMBER_IS_OFFICIAL);
        /**
         * 向UdnMemberFragment拉取
         */
        if (getActivity() instanceof MemberListActivity) {
            ((MemberListActivity) getActivity())
                    .handleUdnNativeMemberFragment(fragment_nativeRegisterMobile);
        }

    }


    /**
     * The email counterpart of the phone success dialog. It differs only in the button listener's
     * number and the dismiss listener's number, which lead to email verification.
     */
    private void showAlertGoEmailNextFragmentEmail(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setTitle(message);
            builder.setMessage("");
            builder.setPositiveButton("確定", new DialogButtonClickListener(3));
            builder.setOnDismissListener(new RegisterAlertDismissListener(this, 0));
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onEmailSuccessAlertClick(DialogInterface dialog, int which) {
        ignoreEmailSuccessClick(dialog, which);
    }

    /**
     * Entry point for the email dialog's dismissal, forwarding to goToEmailVerify.
     */
    public static void onEmailAlertDismiss(Fragment_NativeRegister fragment, DialogInterface dialog) {
        fragment.goToEmailVerify(dialog);
    }

    private static void ignoreEmailSuccessClick(DialogInterface dialog, int which) {
    }

    /**
     * A click handler that simply dismisses the dialog it belongs to.
     */
    public static void onAlertDismissClick(DialogInterface dialog, int which) {
        dismissAlert(dialog, which);
    }

    private static void dismissAlert(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    /**
     * Same hand-off as the mobile path, but the verification fragment is also set to the
     * ACTIVATION_EMAIL verify type before it goes to the host MemberListActivity.
     */
    private void goToEmailVerify(DialogInterface dialog) {
        // 轉跳至email驗證信頁面: 帶拉fragment
        hideKeyboard();
        Fragment_NativeEmailVerify newFragment =
                Fragment_NativeEmailVerify.newInstance(siteName, pageView,cas_id,
                                currentAccount, false)
                        .setMemberIsOldOfficial(OLD_MEMBER_IS_OFFICIAL)
                        .setVerifyType(MemberListActivity.VerifyType.ACTIVATION_EMAIL);

        /**
         * 向UdnMemberFragment拉取
         */
        if (getActivity() instanceof MemberListActivity) {
            ((MemberListActivity) getActivity())
                    .handleUdnNativeMemberFragment(newFragment);
        }


    }


}
