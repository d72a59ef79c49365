/*
 * Runs a native member login screen: the user types an account (phone number or email) and
 * password, the input is classified by MemberListActivity.checkFormat, and a CasLoginByPhone or
 * CasLoginByEmail task is started in the background. The JSON reply is turned into a cookie string
 * and a um2 value, then handleCasLoginResult maps its statusCode to an error label, an alert, a
 * verification page, or a GetProfile call. A successful profile is rewritten into a status/message
 * JSON, parsed into WebMemberData with values from the cookie string, and committed by onLogin to
 * SharedPreferences, the SQLite helper and the listener. The fields currentAccount, password,
 * cookie, um2 and cas_id carry state between these steps, and settings is loaded only when the
 * fragment was built with arguments, so newInstance must come before display.
 */
package com.galmebex.tools.snslogin.page;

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

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.galmebex.tools.snslogin.PublicVariable;
import com.galmebex.tools.snslogin.R;
import com.galmebex.tools.snslogin._tmp.Misc;
import com.galmebex.tools.snslogin.member.WebMemberData;
import com.galmebex.tools.snslogin.sqlite.WebMemberDBHelper;
import com.galmebex.tools.snslogin.task.CasLoginByEmail;
import com.galmebex.tools.snslogin.task.CasLoginByPhone;
import com.galmebex.tools.snslogin.task.GetProfile;
import com.galmebex.tools.snslogin.view.MemberListActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen fragment whose navigation, loading spinner and alerts are delegated to the host; every
 * such call is guarded by an instanceof MemberListActivity check, so under any other host those
 * actions silently do nothing.
 */
public class Fragment_NativeMember extends Fragment {
    private static final String TAG = "Fragment_NativeMember";
    /**
     * Callback for the embedding code: onLoginSuccess fires after the account has been written to
     * preferences and the database, onLoginFailed receives the raw status string of a non-success
     * member result.
     */
    public interface LoginStatusListener {
        void onLoginSuccess(WebMemberData memberData);
        void onLoginFailed(String status);
    }
    /**
     * Both come from the argument bundle; siteName selects the site id for the login tasks, gates
     * the app_udnnews special cases, and is compared with equals in many places, so a null value
     * throws inside the surrounding try blocks.
     */
    String siteName;
    String pageView;
    /**
     * Preference file "udnAccountData"; assigned only in onCreateView when arguments exist, and
     * later written by the login callbacks, handleCasLoginResult and onLogin.
     */
    private SharedPreferences settings;
    /**
     * Starts as the stored currentWebAccount, is replaced by the typed text on each login click,
     * and is reread by checkInputTypeByVerify to choose and fill the verification page.
     */
    String currentAccount;
    /**
     * Forwarded unchanged to every login and profile task and to each child fragment created from
     * this screen.
     */
    private Boolean OLD_MEMBER_IS_OFFICIAL = false;
    /**
     * Semicolon-joined "key=value" pairs built by handleCookie from the last login reply;
     * getMemberData later extracts um2, udnmember, fg_avatar and fg_user from it.
     */
    private String cookie = "";
    private String um2 = "";
    /**
     * Set only by handleCasLoginResult for app_udnnews replies with RETURNCODE L14, L03 or L07;
     * otherwise it keeps its initial empty value when passed to the verification fragments.
     */
    private String cas_id = "";
    String password;
    private final static String LOGIN_FROM_UDN = "udn";
    private final static String LOGIN_FROM_FB = "fb";
    private final static String LOGIN_FROM_GOOGLE = "google";
    /**
     * Nothing in this class reassigns it, so handleMemberData tags every result with the UDN
     * origin.
     */
    private String loginFrom = LOGIN_FROM_UDN;
    /**
     * Tracks the eye toggle; false matches the password field starting hidden.
     */
    private boolean isPasswordVisible = false;
    private LoginStatusListener mLoginListener;
    /**
     * Last result dialog shown, dismissed before a new one is built so dialogs do not stack.
     */
    AlertDialog mAlertDialog;
    private ImageView icon_cancel;
    private RelativeLayout imageView_toggle_password_visibility_rl;
    private ImageView imageView_toggle_password_visibility;
    private TextView member_page_login_member_tv;
    private TextView member_udn_password_title_tv;
    private TextView member_page_account_error_tv;
    private TextView member_page_password_error_text;
    private TextView member_page_forgot_password_text;
    private TextView member_page_resend_activation_text;
    private EditText editText_udn_email_or_phone;
    private EditText editText_udn_password;
    private Button member_page_login_button;
    private Button member_page_register_new_member;

    public Fragment_NativeMember(){
        // Required empty public constructor
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
    /**
     * Both argument checks guard the same condition, so without arguments neither settings nor
     * siteName is set; initUI must run before initUIAction because the listeners attach to the
     * views it looks up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_member_native, container, false);

        // 讀取目前的會員帳號
        if(getArguments() != null) {
            // Fragment is attached during onCreateView, so getActivity() is available for reading
            // the stored account here.
            settings = getActivity().getSharedPreferences("udnAccountData", Context.MODE_PRIVATE);
            currentAccount = settings.getString("currentWebAccount", null);
        }

        if (getArguments() != null) {
            siteName = getArguments().getString("siteName");
            pageView = getArguments().getString("pageView");
        }
        // 初始化 view
        initUI(view);
        // 設定按鈕動作
        initUIAction();

        return view;
    }
    /**
     * Looks up every view the listeners use; an id missing from fragment_member_native leaves a
     * null field and makes initUIAction throw when it adds a listener.
     */
    private void initUI(View view){
        // x 按鈕
        icon_cancel = view.findViewById(R.id.icon_cancel); 
        // 顯示密碼按鈕區塊
        imageView_toggle_password_visibility_rl = view.findViewById(R.id.imageView_toggle_password_visibility_rl);
        // 眼睛 icon
        imageView_toggle_password_visibility = view.findViewById(R.id.imageView_toggle_password_visibility); 
        // 會員帳號/手機字眼
        member_page_login_member_tv = view.findViewById(R.id.member_page_login_member_tv); 
        // 密碼字眼
        member_udn_password_title_tv = view.findViewById(R.id.member_udn_password_title_tv); 
        // 帳號異常警示字眼
        member_page_account_error_tv = view.findViewById(R.id.member_page_account_error_tv); 
        // 密碼異常警示字眼
        member_page_password_error_text = view.findViewById(R.id.member_page_password_error_text); 
        // 忘記密碼
        member_page_forgot_password_text = view.findViewById(R.id.member_page_forgot_password_text); 
        // 重發驗證信
        member_page_resend_activation_text = view.findViewById(R.id.member_page_resend_activation_text);
        // 會員帳號/手機
        editText_udn_email_or_phone = view.findViewById(R.id.editText_udn_email_or_phone); 
        // 密碼
        editText_udn_password = view.findViewById(R.id.editText_udn_password); 
        // 登入按鈕
        member_page_login_button = view.findViewById(R.id.member_page_login_button);
        // 註冊
        member_page_register_new_member = view.findViewById(R.id.member_page_register_new_member); 
    }
    /**
     * Wires all user actions; login runs validation then a network task, while forgot-password and
     * register push new fragments through the host activity.
     */
    private void initUIAction(){
        // 登入頁叉叉符號，返回上一個 fragment
        icon_cancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                try{
                    // requireActivity throws IllegalStateException when the fragment is detached;
                    // the catch keeps a late tap from crashing.
                    requireActivity().getSupportFragmentManager().popBackStack();
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // 會員帳號/手機
        editText_udn_email_or_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {
                // 更新標題樣式
                if (editable != null && !editable.toString().isEmpty()) {
                    member_page_login_member_tv.setVisibility(View.VISIBLE);
                } else {
                    member_page_login_member_tv.setVisibility(View.INVISIBLE);
                }
            }
        });
        // 密碼
        editText_udn_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {
                // 更新標題樣式
                if (editable != null && !editable.toString().isEmpty()) {
                    member_udn_password_title_tv.setVisibility(View.VISIBLE);
                } else {
                    member_udn_password_title_tv.setVisibility(View.INVISIBLE);
                }
            }
        });
        // 顯示密碼按鈕區塊
        imageView_toggle_password_visibility_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果目前狀態是顯示密碼，切換成隱藏
                if (isPasswordVisible) {
                    imageView_toggle_password_visibility.setImageResource(R.drawable.ic_view_off);
                    editText_udn_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isPasswordVisible = false;
                } 
                else {
                    imageView_toggle_password_visibility.setImageResource(R.drawable.ic_view_on);
                    editText_udn_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    isPasswordVisible = true;
                }
            }
        });
        // 忘記密碼
        member_page_forgot_password_text.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                try{
                    hideKeyboard();
                    // The child screen receives the same site name, page view and official-member
                    // flag so it can run its own requests for the same site.
                    Fragment_NativeForgetPassword fragment = Fragment_NativeForgetPassword.newInstance(siteName, pageView).setMemberIsOldOfficial(OLD_MEMBER_IS_OFFICIAL);
                    if (getActivity() instanceof MemberListActivity) {
                    	((MemberListActivity) getActivity()).handleUdnNativeMemberFragment(fragment);
                	}
                }
                catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
        // 重發驗證信
        member_page_resend_activation_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // 登入按鈕
        member_page_login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    hideKeyboard();
                    // The stored account loaded in onCreateView is replaced here, so later steps
                    // work on what the user typed, untrimmed.
                    currentAccount = editText_udn_email_or_phone.getText().toString();
                    password = editText_udn_password.getText().toString();
                    // The two blank checks run independently, so both error labels can appear from
                    // one tap; a label shown here stays visible until a later result handler hides
                    // it.
                    if (currentAccount.trim().equals("")){
                        // 未輸入帳號
                        member_page_account_error_tv.setVisibility(View.VISIBLE);
                        member_page_account_error_tv.setText("帳號錯誤");                         
                    }
                    if(password.trim().equals("")){
                        // 未輸入密碼
                        System.out.println("密碼錯誤");
                        member_page_password_error_text.setText("密碼錯誤");
                        member_page_password_error_text.setVisibility(View.VISIBLE);
                    }            
                    // A request starts only when both fields are non-blank; for example "  " as
                    // the password shows the password error and stops here.
                    if(!currentAccount.trim().equals("") && !password.trim().equals("")){
                        // The classification decides which CAS task runs; INVALID shows the
                        // account error without any network call.
                        MemberListActivity.InputType accountType = MemberListActivity.checkFormat(currentAccount);
                        switch (accountType){
                            case PHONE:
                                // 手機
                                // 登入
                                // 將結果儲存到本地端
                                // 接著去打 getProfile 儲存本地端
                                try { 
                                    loginCasLoginByPhone(); 
                                }
                                catch (Exception e) { 
                                    e.printStackTrace(); 
                                }  
                                break;
                            case EMAIL:
                                // Email
                                // 登入
                                // 將結果儲存到本地端
                                // 接著去打 getProfile 儲存本地端
                                try { 
                                    loginCasLoginByEmail(); 
                                } 
                                catch (Exception e){ 
                                    e.printStackTrace(); 
                                }
                                break;
                            case INVALID:
                                // 帳號格式不符
                                try{
                                    member_page_account_error_tv.setText("帳號錯誤"); 
                                    member_page_account_error_tv.setVisibility(View.VISIBLE);                                  
                                }
                                catch (Exception e) { 
                                    e.printStackTrace(); }
                                break;
                        }
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }                        
            }
        });
        // 註冊
        member_page_register_new_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){                
                try{
                    hideKeyboard();
                    Fragment_NativeRegister fragment = Fragment_NativeRegister.newInstance(siteName, pageView).setMemberIsOldOfficial(OLD_MEMBER_IS_OFFICIAL);
                    if (getActivity() instanceof MemberListActivity) {
                    	((MemberListActivity) getActivity()).handleUdnNativeMemberFragment(fragment);
                	}
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Packs siteName and pageView into the argument bundle; creating the fragment through the bare
     * constructor leaves getArguments() null, so settings and siteName stay unset.
     */
    public static Fragment_NativeMember newInstance(String siteName, String pageView) {
        Fragment_NativeMember fragment = new Fragment_NativeMember();
        Bundle args = new Bundle();
        args.putString("siteName", siteName);
        args.putString("pageView", pageView);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Returns this so it can be chained after newInstance; the listener may stay null and onLogin
     * checks for that.
     */
    public Fragment_NativeMember setLoginListener(LoginStatusListener loginListener) {
        this.mLoginListener = loginListener;
        return this;
    }
    public Fragment_NativeMember setMemberIsOldOfficial(boolean memberIsOldOfficial){
        this.OLD_MEMBER_IS_OFFICIAL = memberIsOldOfficial;
        return this;
    }
    /**
     * Shows the host's loading indicator, builds the email task with the site id from
     * Misc.decideSiteId, and runs it; both callbacks hide the indicator before handling the
     * outcome.
     */
    private void loginCasLoginByEmail(){
        try{
            if (getActivity() instanceof MemberListActivity){
                ((MemberListActivity) getActivity()).showLoading();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        try{
            String decideSiteId = Misc.decideSiteId(siteName);
            CasLoginByEmail casLoginByEmail = new CasLoginByEmail(requireContext(), OLD_MEMBER_IS_OFFICIAL, currentAccount, password,  decideSiteId);
            casLoginByEmail.setOnCasLoginByEmailListener(new CasLoginByEmail.setOnCasLoginByEmailListener() {
                @Override
                public void onReceiveSuccess(String result) {
                    try{
                        if (getActivity() instanceof MemberListActivity){
                            ((MemberListActivity) getActivity()).hideLoading();
                        }
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                    try {
                        // A reply without statusCode, or without data in the checks below, throws
                        // JSONException, which clears both error labels and shows the generic
                        // connection alert.
                        JSONObject resultJson = new JSONObject(result);
                        String statusCode = resultJson.getString("statusCode");
                        // handleCookie and getUm2 return an empty string instead of null, so the
                        // guard below passes whenever parsing reaches it.
                        cookie = handleCookie(resultJson);
                        um2 = getUm2(resultJson);
                        if(cookie != null && um2 != null){
                            // For app_udnnews, replies whose data.RETURNCODE is L14, L03 or L07
                            // record "email" as the login type; the phone path records "acttel"
                            // under the same key.
                            if(siteName.equals("app_udnnews")){
                                if (resultJson.getJSONObject("data").optString("RETURNCODE", "").trim().equals("L14")
                                    || resultJson.getJSONObject("data").optString("RETURNCODE", "").trim().equals("L03")
                                    || resultJson.getJSONObject("data").optString("RETURNCODE", "").trim().equals("L07")
                                ){ 
                                    // 紀錄登入方式
                                    settings.edit().putString("sp_c03_udn_login_type_key", "email").apply();
                                    String loginType = settings.getString("sp_c03_udn_login_type_key", "");
                                }
                            }
                        }
                        // Hands the whole parsed reply to the shared status dispatcher, which also
                        // works out cas_id and the final status.
                        handleCasLoginResult(resultJson);
                    }
                    catch (JSONException e){
                        e.printStackTrace();
                        // 未知的錯誤
                        member_page_account_error_tv.setVisibility(View.INVISIBLE);
                        member_page_password_error_text.setVisibility(View.INVISIBLE);
                        System.out.println("未知的錯誤");
                        showAlert("連線異常，請稍後再試");
                    }
                }
                @Override
                public void onReceiveFailed(int errorCode) {
                    try{
                        if (getActivity() instanceof MemberListActivity){
                            ((MemberListActivity) getActivity()).hideLoading();
                        }
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                    // 未知的錯誤
                    try{
                        System.out.println("未知的錯誤");
                        showAlert("連線異常，請稍後再試");
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of
            // queuing behind them on the default serial executor.
            casLoginByEmail.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Same flow as loginCasLoginByEmail but with the phone task and "acttel" as the recorded login
     * type; here the outer catch also hides the loading indicator when the task cannot be built or
     * started.
     */
    private void loginCasLoginByPhone(){
        try{
            if (getActivity() instanceof MemberListActivity){
                ((MemberListActivity) getActivity()).showLoading();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        
        try{
            String decideSiteId = Misc.decideSiteId(siteName);
            CasLoginByPhone casLoginByPhone = new CasLoginByPhone(requireContext(), OLD_MEMBER_IS_OFFICIAL, currentAccount, password,  decideSiteId);
            casLoginByPhone.setOnCasLoginByPhoneListener(new CasLoginByPhone.setOnCasLoginByPhoneListener(){
                @Override
                public void onReceiveSuccess(String result) {
                    try{
                        if (getActivity() instanceof MemberListActivity){
                            ((MemberListActivity) getActivity()).hideLoading();
                        }
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                    try{
                        JSONObject resultJson = new JSONObject(result);
                        String statusCode = resultJson.getString("statusCode");
                        cookie = handleCookie(resultJson);
                        um2 = getUm2(resultJson);
                        if(cookie != null && um2 != null){
                            if(siteName.equals("app_udnnews")){
                                if (resultJson.getJSONObject("data").optString("RETURNCODE", "").trim().equals("L14")
                                    || resultJson.getJSONObject("data").optString("RETURNCODE", "").trim().equals("L03")
                                    || resultJson.getJSONObject("data").optString("RETURNCODE", "").trim().equals("L07")
                                ){ 
                                    // 紀錄登入方式
                                    settings.edit().putString("sp_c03_udn_login_type_key", "acttel").apply();
                                    String loginType = settings.getString("sp_c03_udn_login_type_key", "");
                                }
                            }
                        }
                        handleCasLoginResult(resultJson);
                    }
                    catch (JSONException e){
                        e.printStackTrace();
                        // 未知的錯誤
                        member_page_account_error_tv.setVisibility(View.INVISIBLE);
                        member_page_password_error_text.setVisibility(View.INVISIBLE);
                        System.out.println("未知的錯誤");
                        showAlert("連線異常，請稍後再試");
                    }
                }
                @Override
                public void onReceiveFailed(int errorCode) {
                    try{
                        if (getActivity() instanceof MemberListActivity){
                            ((MemberListActivity) getActivity()).hideLoading();
                        }
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                    // 未知的錯誤
                    System.out.println("未知的錯誤");
                    showAlert("連線異常，請稍後再試");
                }
            });
            // Started on the thread pool like the email task; results arrive through the listener
            // set above.
            casLoginByPhone.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        catch(Exception e){
            // Reached when building or starting the task throws, for example requireContext on a
            // detached fragment, so the spinner shown above must be removed here.
            e.printStackTrace();
            try{
                if (getActivity() instanceof MemberListActivity){
                    ((MemberListActivity) getActivity()).hideLoading();
                }
            }
            catch (Exception e2){
                e2.printStackTrace();
            }
        }
    }
    /**
     * Builds the cookie string from data.setCookie in the order keys() returns, skipping blank
     * values; for {"um2":"abc","udnmember":" x ","k":""} the result is "um2=abc; udnmember=x". No
     * data key, or data without setCookie, yields "".
     */
    private String handleCookie( JSONObject resultJson){
        try{
            if (resultJson.has("data")) {
                JSONObject setCookieObject = resultJson.getJSONObject("data").getJSONObject("setCookie");
                // 動態生成 cookie 字串
                StringBuilder cookieBuilder = new StringBuilder();
                Iterator<String> keys = setCookieObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = setCookieObject.optString(key).trim();
                    if (!value.isEmpty()) {
                        cookieBuilder.append(key).append("=").append(value).append("; ");
                    }
                }
                if (cookieBuilder.length() > 0) {
                    // Drops the trailing "; " added after the last pair, so "um2=abc; " becomes
                    // "um2=abc".
                    cookieBuilder.setLength(cookieBuilder.length() - 2); // 移除最後一個 "; "
                }
                return cookieBuilder.toString();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Reads the trimmed um2 entry from data.setCookie; a missing entry, missing data or missing
     * setCookie all give "".
     */
    private String getUm2(JSONObject resultJson){
        try{
            if (resultJson.has("data")) {
                JSONObject setCookieObject = resultJson.getJSONObject("data").getJSONObject("setCookie");
                String currentUm2 = setCookieObject.optString("um2", "").trim();
                return currentUm2.toString();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Central dispatcher for a login reply: refreshes cookie and um2, may store cas_id and force
     * success for app_udnnews, then branches on statusCode to clear or show the error labels, show
     * an alert, open a verification page, or start GetProfile.
     */
    private void handleCasLoginResult(JSONObject resultJson){
        try{
            String statusCode = resultJson.getString("statusCode");
            // Recomputed from the same reply the callers already parsed, so the fields reflect
            // exactly this result before the switch uses um2.
            cookie = handleCookie(resultJson);
            um2 = getUm2(resultJson);
            // app_udnnews 尚未完成註冊的帳號，記錄 cas_id
            if (resultJson.has("data") && siteName.equals("app_udnnews")) {
                if (resultJson.getJSONObject("data").optString("RETURNCODE", "").trim().equals("L14")
                    || resultJson.getJSONObject("data").optString("RETURNCODE", "").trim().equals("L03")
                    || resultJson.getJSONObject("data").optString("RETURNCODE", "").trim().equals("L07")
                ){
                    cas_id = resultJson.getJSONObject("data").optString("cas_id", "").trim();
                    settings.edit().putString("sp_c03_cas_id", cas_id).apply();
                    String savedCasId = settings.getString("sp_c03_cas_id", "");
                }
            }
            String resultStr = resultJson.toString();
            // app_udnnews 尚未完成註冊的帳號，視為登入成功
            if (resultJson.has("data") && siteName.equals("app_udnnews")
                    && (resultJson.getJSONObject("data").optString("RETURNCODE", "").trim().equals("L14")
                    || resultJson.getJSONObject("data").optString("RETURNCODE", "").trim().equals("L03")
                    || resultJson.getJSONObject("data").optString("RETURNCODE", "").trim().equals("L07"))
            ){
                settings.edit().putBoolean("sp_c03_status", true).apply();
                boolean savedStatus = settings.getBoolean("sp_c03_status", false);
                statusCode = "000";
            }
            // String switch on the top-level code; any value not listed, including an empty
            // string, falls to the default generic alert.
            switch(statusCode){
                case "000":
                    // 登入成功
                    System.out.println("登入成功，直接登入 APP");
                    member_page_account_error_tv.setVisibility(View.INVISIBLE);
                    member_page_password_error_text.setVisibility(View.INVISIBLE);
                    // Continues the login with the um2 read from setCookie; an empty um2 is still
                    // passed on.
                    GetProfile(um2);
                    break;
                case "L01":
                    // 帳號錯誤
                    member_page_account_error_tv.setVisibility(View.VISIBLE);
                    member_page_account_error_tv.setText("帳號錯誤");
                    member_page_password_error_text.setVisibility(View.INVISIBLE);
                    break;
                case "L02":
                    // 密碼錯誤
                    System.out.println("密碼錯誤");
                    member_page_account_error_tv.setVisibility(View.INVISIBLE);
                    member_page_password_error_text.setText("密碼錯誤");
                    member_page_password_error_text.setVisibility(View.VISIBLE);
                    break;
                // L03 and L13 take the same route: both labels are cleared and
                // checkInputTypeByVerify opens the email or phone verification page based on the
                // account format.
                case "L03":
                    // email 未啟用，切換至驗證頁
                    System.out.println("Email 未啟用，切換至提示啟用頁");
                    member_page_account_error_tv.setVisibility(View.INVISIBLE);
                    member_page_password_error_text.setVisibility(View.INVISIBLE);
                    // 檢查 account 是 Email 還是手機，再做分流
                    checkInputTypeByVerify();
                    break;
                case "L04":
                    // 帳號錯誤
                    member_page_account_error_tv.setVisibility(View.VISIBLE);
                    member_page_account_error_tv.setText("帳號錯誤");
                    member_page_password_error_text.setVisibility(View.INVISIBLE);
                    break;
                case "L05":
                    // email 已存在多組會員資料 
                    System.out.println("Email 已存在多組會員資料");
                    showAlert("Email 已存在多組會員資料");
                    break;
                case "L06":
                    // 帳號錯誤
                    member_page_account_error_tv.setVisibility(View.VISIBLE);
                    member_page_account_error_tv.setText("帳號錯誤");
                    member_page_password_error_text.setVisibility(View.INVISIBLE);
                    break;
                // Unlike L14, this code keeps the user on this page and only shows an alert.
                case "L07":
                    // 手機尚未完成認證，沒有 CAS_ID，停留在這一頁
                    // 顯示尚未認證的彈窗
                    System.out.println("手機尚未完成認證，原本要切換至手機驗證碼頁，但由於無法取得 CAS_ID 因此停留在本頁面");
                    member_page_account_error_tv.setVisibility(View.INVISIBLE);
                    member_page_password_error_text.setVisibility(View.INVISIBLE);
                    showAlert("手機尚未完成認證");
                    break;
                case "L13":
                    // email 未啟用，切換至驗證頁
                    System.out.println("Email 未啟用，切換至提示啟用頁");
                    member_page_account_error_tv.setVisibility(View.INVISIBLE);
                    member_page_password_error_text.setVisibility(View.INVISIBLE);
                    // 檢查 account 是 Email 還是手機，再做分流
                    checkInputTypeByVerify();
                    break;
                // Phone verification route; the next page receives cas_id, which is empty unless
                // the app_udnnews block above set it.
                case "L14":
                    // 手機未啟用，切換至手機驗證碼頁
                    System.out.println("手機尚未完成認證，切換至手機驗證碼頁");
                    member_page_account_error_tv.setVisibility(View.INVISIBLE);
                    member_page_password_error_text.setVisibility(View.INVISIBLE);                   
                    checkInputTypeByVerify();
                    break;
                case "L15":
                    // 手機號碼對應多組待啟用帳號
                    System.out.println("手機號碼對應多組待啟用帳號");
                    showAlert("手機號碼對應多組待啟用帳號");
                    break;
                case "999":
                    // 系統異常
                    System.out.println("系統異常");
                    showAlert("連線異常，請稍後再試");
                    break;
                default:{
                    System.out.println("未知的錯誤碼");
                    showAlert("連線異常，請稍後再試");
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
            // 未知的錯誤
            member_page_account_error_tv.setVisibility(View.INVISIBLE);
            member_page_password_error_text.setVisibility(View.INVISIBLE);
            System.out.println("未知的錯誤");
            showAlert("連線異常，請稍後再試");
        }
    }
    private void GetProfileCAS(String cookie){

    }
    /**
     * Fetches the member profile with um2; on success app_udnnews also stores the raw profile
     * JSON, then the result is reshaped and passed to handleMemberData. A failure is only logged,
     * and the user sees no message.
     */
    private void GetProfile(String um2){
        GetProfile getProfile = new GetProfile(getActivity(), um2, OLD_MEMBER_IS_OFFICIAL);
        getProfile.setOnDataReceiveListener(new GetProfile.OnMemberCheckListener() {
            @Override
            public void onReceiveTaskStart() {}
            @Override
            public void onReceiveSuccess(JSONObject result) {
                try {
                    String resultStr = result.toString();
                    if (siteName.equals("app_udnnews")){
                        settings.edit().putString("sp_c03_udn_login_get_profile", result.toString()).apply();
                        String getProfileStr = settings.getString("sp_c03_udn_login_get_profile", "");
                    }
                    // transformProfile returns null when the profile has no data object;
                    // getMemberData then returns null and handleMemberData does nothing.
                    String outputJson = transformProfile(result);
                    handleMemberData(outputJson);
                } 
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onReceiveFailed(String errorMsg) {
                Misc.logE("OnMemberCheckListener.onReceiveFailed(): errorMsg = " + errorMsg);
            }
        });
        getProfile.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    /**
     * Builds the login-result JSON that getMemberData expects; {"data":{"cas_id":" 123
     * ","email":"a@b"}} becomes status "200", message 登入成功, account "123", email "a@b",
     * activeService "N", from "udn".
     */
    private String transformProfile(JSONObject profileJson) {
        try {
            JSONObject data = profileJson.getJSONObject("data");
            JSONObject outputJson = new JSONObject();
            // A fixed "200" means getMemberData always takes its success branch for profiles that
            // reach this point.
            outputJson.put("status", "200");
            outputJson.put("message", "登入成功");
            String getEmail = data.optString("email", "");
            outputJson.put("account", data.optString("cas_id", "").trim());
            outputJson.put("email", getEmail);
            outputJson.put("activeService", "N");
            outputJson.put("from", "udn");

            Misc.logD("OnMemberCheckListener.onReceiveSuccess() outputJson.toString():   " + outputJson.toString());
            return outputJson.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Combines the reshaped profile with the cookie field from the login reply, tags the origin
     * from loginFrom, and passes the result to showAlertDialog; a null member result ends the flow
     * silently.
     */
    private void handleMemberData(String result) {
        try {
            WebMemberData memberData = getMemberData(result, cookie);
            if(memberData != null) {
                if(loginFrom.equals(LOGIN_FROM_UDN)) {
                    memberData.setFrom(WebMemberData.WebMemberFrom.UDN);
                } else if(loginFrom.equals(LOGIN_FROM_FB)) {
                    memberData.setFrom(WebMemberData.WebMemberFrom.FB);
                } else if(loginFrom.equals(LOGIN_FROM_GOOGLE)) {
                    memberData.setFrom(WebMemberData.WebMemberFrom.GOOGLE);
                }
                showAlertDialog(memberData.getStatus(), memberData.getMessage(), memberData);
            }
        }
        catch (JSONException e) {
            e.getMessage();
            e.printStackTrace();
        }
    }
    /**
     * Returns null for null, empty or non-object text and for JSON without status; status "200"
     * yields full member data with cookie-derived values, any other status a two-field object
     * holding status and message.
     */
    private WebMemberData getMemberData(String result, String cookie) throws JSONException {
        WebMemberData memberData = null;

        // Only a leading "{" is accepted, so text starting with whitespace or "[" returns null.
        if (result == null || result.length() == 0 || !result.startsWith("{"))
            return memberData;

        JSONObject rootObj = new JSONObject(result);
        if (!rootObj.has("status"))
            return memberData;

        String status = rootObj.getString("status");
        if (status.equals("200")) {
            // 成功
            String statusTmp = rootObj.optString("status", null);
            String message = rootObj.optString("message", null);
            String account = rootObj.optString("account", null);
            // um2 is read back out of the cookie string rather than from the um2 field; both come
            // from the same setCookie object.
            String um2 = getCookie(cookie, "um2");
            String udnMember = getCookie(cookie, "udnmember");
            String email = rootObj.optString("email", null);
            // optString with a null fallback returns null when the key is absent, as bindingMember
            // is in transformProfile's output.
            String bindingMember = rootObj.optString("bindingMember", null);
            String activeService = rootObj.optString("activeService", null);
            String from;
            // A JSON value under from wins; otherwise token_for_business fills the same slot.
            if (rootObj.has("from"))
                from = rootObj.optString("from", null);
            else
                from = rootObj.optString("token_for_business", null);
            String avatar = getCookie(cookie, "fg_avatar");
            String name = getCookie(cookie, "fg_user");
            memberData = new WebMemberData(statusTmp, message, account, um2, udnMember, cookie, email, bindingMember, activeService, from, avatar, name);
        }
        else {
            //會員資料有錯
            String message = rootObj.optString("message", null);
            memberData = new WebMemberData(status, message);
        }

        return memberData;
    }
    /**
     * Removes every space, splits on ";", and returns the text after the first "=" of the entry
     * whose prefix is name followed by "="; for "a=1; udnmember=xyz" and udnmember it returns
     * "xyz". The "=" in the prefix keeps um2 from matching an um22 entry. A value containing "="
     * is cut there, so "x=a=b" gives "a". Returns null when no entry matches.
     */
    private String getCookie(String cookie , String name) {
        String s = cookie.replace(" ", "");
        String[] temp = s.split(";");
        for (String ss : temp) {
            if (ss.startsWith(name + "=")) {
                String result = ss.split("=")[1];
                // Quote characters are removed only from the avatar value.
                if(result != null && name.equals("fg_avatar")) {
                    result = result.replace("\"", "");
                }
                return result;
            }
        }
        return null;
    }
    /**
     * Re-classifies the typed account to pick a page: phone opens Fragment_NativeRegisterMobile,
     * email opens Fragment_NativeEmailVerify set to ACTIVATION_EMAIL, both given cas_id and the
     * account; an invalid format only shows the account error.
     */
    private void checkInputTypeByVerify(){
        MemberListActivity.InputType accountType = MemberListActivity.checkFormat(currentAccount);
        switch (accountType) {
            case PHONE:
                // 手機
                try{
                    hideKeyboard();
                    Fragment_NativeRegisterMobile fragment = Fragment_NativeRegisterMobile.newInstance(siteName, pageView, cas_id, currentAccount, true).setMemberIsOldOfficial(OLD_MEMBER_IS_OFFICIAL);
                    if (getActivity() instanceof MemberListActivity) {
                    	((MemberListActivity) getActivity()).handleUdnNativeMemberFragment(fragment);
                	}
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case EMAIL:
                try{
                    hideKeyboard();
                    Fragment_NativeEmailVerify fragment = Fragment_NativeEmailVerify.newInstance(siteName, pageView, cas_id, currentAccount, true).setMemberIsOldOfficial(OLD_MEMBER_IS_OFFICIAL).setVerifyType(MemberListActivity.VerifyType.ACTIVATION_EMAIL);
                    if (getActivity() instanceof MemberListActivity) {
                    	((MemberListActivity) getActivity()).handleUdnNativeMemberFragment(fragment);
                	}
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case INVALID:
                // 帳號格式不符
                try{
                    member_page_account_error_tv.setText("帳號錯誤"); 
                    member_page_account_error_tv.setVisibility(View.VISIBLE);             
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }
    /**
     * Routes the message to the host's alert; with any other host nothing is shown.
     */
    private void showAlert(String title){
        try {
            if (getActivity() instanceof MemberListActivity){
                ((MemberListActivity) getActivity()).showAlert(title);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Commits a login only when status equals PublicVariable.udn_loginStatus_Success: account and
     * cookies go into preferences, then the database, then the listener; any other status,
     * including null, goes to onLoginFailed.
     */
    private void onLogin(String status, WebMemberData memberData) {
        if(status != null && status.equals(PublicVariable.udn_loginStatus_Success)){
            SharedPreferences.Editor spe = this.settings.edit();
            spe.putString("currentWebAccount", memberData.getAccount());
            spe.putString("currentWebCookies", memberData.getCookies());
            // putStringSet is skipped when there is no cookie set, leaving any earlier stored set
            // in place.
            if(memberData.getCookieSet() != null) {
                spe.putStringSet("currentWebCookieSet", memberData.getCookieSet());
        }
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the listener below already reads the new account.
            spe.apply();
            saveMemberData(memberData);
            if(mLoginListener != null) mLoginListener.onLoginSuccess(memberData);
        } else {
            if(mLoginListener != null) mLoginListener.onLoginFailed(status);
        }
    }
    /**
     * Writes the result to the member database only while the fragment is attached; a non-null
     * business token selects the social-login row, stored as "token:FROM" (token "t1" with origin
     * FB gives "t1:FB"), otherwise a plain member row is written.
     */
    private void saveMemberData(WebMemberData memberData) {
        if(isAdded() && memberData != null) {
            // 將此次登入結果, 更新至 SqlDB 內
            WebMemberDBHelper memberDBHelper = new WebMemberDBHelper(getActivity());
            if(memberData.getTokenBusiness() != null) {//Insert FB
                String from = memberData.getFrom() != null ? memberData.getFrom().name() : "";
                memberDBHelper.insertFacebookUser(
                        memberData.getAccount(),
                        memberData.getTokenBusiness() + ":" + from,
                        null,
                        memberData.getBindingMember(),
                        null,
                        memberData.getCookies(),
                        memberData.getUm2(),
                        memberData.getActiveService(),
                        memberData.getAvatar(),
                        memberData.getEmail(),
                        memberData.getName(),
                        memberData.getStatus(),
                        memberData.getMessage(),
                        memberData.getFrom().name());

            } else{//Insert UDN
                memberDBHelper.insertUdnUser(
                        memberData.getAccount(),
                        memberData.getEmail(),
                        memberData.getActiveService(),
                        memberData.getCookies(),
                        memberData.getUm2(),
                        memberData.getStatus(),
                        memberData.getMessage(),
                        memberData.getFrom().name());
            }
        }
    }
    /**
     * For the four listed sites the login is committed at once without a dialog; for other sites
     * the message is filled in or extended (message "bad" with status "401" becomes "bad\nStatus:
     * 401") and onLogin runs only after the user confirms.
     */
    private void showAlertDialog(String status, String message, WebMemberData memberData) {
        if (siteName.equals("app_udnnews") || siteName.equals("app_money_edn") || siteName.equals("app_reading") || siteName.equals("app_jinfm")) {
            onLogin(status, memberData);
            return;
        }
        if(status != null && status.equals(PublicVariable.udn_loginStatus_Success)) {
            if(message == null || message.length() <= 0) {
                message = getString(R.string.member_udn_login_dialog_result_success);
            }
        } else {
            if(message != null && message.length() > 0) {
                message += "\nStatus: " + status;
            } else {
                message = getString(R.string.member_udn_login_dialog_result_failed);
            }
        }

        if (isAdded()) {
            if (mAlertDialog != null) mAlertDialog.dismiss();

            final String messageText = message; //message 會被重新賦值，內部類別需使用 final 的副本
            // The dialog is built on the UI thread through runOnUiThread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
                    alertBuilder.setTitle(R.string.member_udn_login_dialog_title);
                    alertBuilder.setMessage(messageText);
                    // The back key and outside touches cannot close the dialog, leaving the
                    // confirm button as the user's way to finish the login.
                    alertBuilder.setCancelable(false);
                    alertBuilder.setPositiveButton(R.string.member_udn_login_dialog_result_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onLogin(status, memberData);
                        }
                    });
                    mAlertDialog = alertBuilder.show();
                }
            });
        }
    }

    private void memberBarCloseClick() {
        if (getActivity() instanceof MemberListActivity) {
        	((MemberListActivity) getActivity()).close();
    	}
    }
    /**
     * Hides the soft keyboard using the window token of the focused view; with no focused view
     * nothing happens, and requireActivity throws when detached, which the callers catch.
     */
    private void hideKeyboard() {
        View view = requireActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
