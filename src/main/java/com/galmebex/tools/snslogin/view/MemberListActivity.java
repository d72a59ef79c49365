package com.galmebex.tools.snslogin.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.api.ApiException;
import com.google.gson.Gson;
import com.galmebex.tools.snslogin.PublicVariable;
import com.galmebex.tools.snslogin.R;
import com.galmebex.tools.snslogin._tmp.Misc;
import com.galmebex.tools.snslogin.databinding.ActivityMemberListBinding;
import com.galmebex.tools.snslogin.member.WebMemberData;
import com.galmebex.tools.snslogin.retrofit.callback.MemberJsonResponseListener;
import com.galmebex.tools.snslogin.retrofit.data.FBLoginResultData;
import com.galmebex.tools.snslogin.retrofit.data.MemberChkEmailResultData;
import com.galmebex.tools.snslogin.retrofit.data.MemberRegBindResultData;
import com.galmebex.tools.snslogin.task.ActivateService;
import com.galmebex.tools.snslogin.task.GetFbLoginBinding;
import com.galmebex.tools.snslogin.task.GetFbLoginCheck;
import com.galmebex.tools.snslogin.task.GetGoogleLoginBinding;
import com.galmebex.tools.snslogin.task.GetGoogleLoginCheck;
import com.galmebex.tools.snslogin.task.GetLineLoginBinding;
import com.galmebex.tools.snslogin.task.GetLineLoginCheck;
import com.galmebex.tools.snslogin.utils.AlertDebugHelper;
import com.galmebex.tools.snslogin.utils.LogHelper;
import com.galmebex.tools.snslogin.utils.ScreenHelper;
import com.galmebex.tools.snslogin.view.callback.LoginStatusListener;
import com.galmebex.tools.snslogin.viewmodel.MemberListActViewModel;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  會員列表
 */
public class MemberListActivity extends BaseBindActivity<ActivityMemberListBinding> implements FBCheckFragment.CallbackManager {
    private static final String TAG = "MemberListActivity";
    public static final String IS_TABLE_OVER_TYPE = "isTableOverType";
    public static final String MEMBER_DATA_STATUS = "memberDataStatus";
    public static final String MEMBER_DATA_JSON = "memberDataJson";
    public static final String APP_ICON_RID = "appIconRid";//應用程式icon RID
    public static final String CLOSE_AUTO_LOGIN_DIALOG = "closeAutoLoginDialog";//FB登入dialog使用, true:自動關閉,false:不自動關閉

    /**
     * onActivityResult handles only results with this code as Google sign-in results.
     */
    private static final int REQUEST_CODE_GOOGLE_SIGN_IN = 1;
    private String siteName = "";//名稱
    private String pageView = "";//頁面名稱，非必要
    private String GA_TrackerID = "";
    private String subcategoryid = "";
    private String articleid = "";
    private boolean isOfficial = true;
    private boolean alertDebugTest = false;
    private String googleClinetId = "";
    private String lineChannelId = "";
    private int isTableOverType;
    private CallbackManager callbackManager;
    private MemberListActViewModel viewModel;
    private Gson gson;
    private int browser_color = 0;
    /**
     * Set through LoginStatusListener.from; onActivityResult sets it to 803 for Google sign-in.
     */
    private int callbackLoginType;
    private int appIconRid;//應用程式icon resource id
    private boolean closeAutoLoginDialog = true;//FB登入dialog使用, true:自動關閉,false:不自動關閉
    private boolean isNativeFBEnable = true;//是否開啟原生FB登入功能
    private boolean isNativeGoogleEnable = true;//是否開啟原生Google登入功能
    private boolean isNativeLineEnable = true;//是否開啟原生line登入功能
    private String memberLoginUrlValue = "";//會員登入頁面url value
    private SignInCredential credential;
    private FragmentManager fragmentManager;
    private String userEmail;

    private View loading_overlay;


    @Override
    public int getLayoutId() {
        return R.layout.activity_member_list;
    }

    /**
     * init must run first: initDataBinding needs siteName, and initFragment needs callbackManager
     * and the flags read from the intent.
     */
    @Override
    public void initAct() {
        init();
        initDataBinding();
        initFragment();
        initHandler();
    }

    /**
     * The launching intent must carry an extras bundle; every read below goes through it. A flag
     * whose key is absent keeps its field default.
     */
    private void init() {
        fragmentManager = getSupportFragmentManager();
        gson = new Gson();
        Bundle bundle = getIntent().getExtras();
        // Without this key ScreenHelper falls back to its own default table setup.
        if (bundle.containsKey(IS_TABLE_OVER_TYPE)) {
            isTableOverType = bundle.getInt(IS_TABLE_OVER_TYPE);
            ScreenHelper.initTableStatus(this, isTableOverType);
        } else  {
            ScreenHelper.initTableStatus(this);
        }
        callbackManager = CallbackManager.Factory.create();
        siteName = bundle.getString("siteName");
        pageView = bundle.getString("pageView");
        GA_TrackerID = bundle.getString("GA_TrackerID");
        subcategoryid = bundle.getString("subcategoryid");
        articleid = bundle.getString("articleid");
        if (bundle.containsKey("isOfficial")) {
            isOfficial = bundle.getBoolean("isOfficial");
            PublicVariable.isOfficial = bundle.getBoolean("isOfficial");
        }
        if (bundle.containsKey("googleClinetId")) {
            googleClinetId = bundle.getString("googleClinetId");
        }
        if (bundle.containsKey("channelId")) {
            lineChannelId= bundle.getString("channelId");
            if (lineChannelId == null) {  // 避免 channel_id 為 null，改為空字串。
                lineChannelId = "";
                Misc.logE(TAG + ".init(): lineChannelId == null");
            }
        }
        if (bundle.containsKey("isNativeFBEnable")) {
            isNativeFBEnable = bundle.getBoolean("isNativeFBEnable");
        }
        if (bundle.containsKey("isNativeGoogleEnable")) {
            isNativeGoogleEnable = bundle.getBoolean("isNativeGoogleEnable");
        }
        if (bundle.containsKey("isNativeLineEnable")) {
            isNativeLineEnable = bundle.getBoolean("isNativeLineEnable");
        }
        if (bundle.containsKey("memberLoginUrlValue")) {
            memberLoginUrlValue = bundle.getString("memberLoginUrlValue");
        }

        if (bundle.containsKey("browser_color")) {
            browser_color = bundle.getInt("browser_color");
            // 0 means no colour was given, so the browser colour is left as it is.
            if (browser_color != 0) {
                ScreenHelper.setBrowserColor(this, browser_color);
            }
        }
        if (bundle.containsKey("closeAutoLoginDialog")) {
            closeAutoLoginDialog = bundle.getBoolean("closeAutoLoginDialog");
        }
        //除錯用
        if (bundle.containsKey("alertDebugTest")) {
            alertDebugTest = bundle.getBoolean("alertDebugTest");
            AlertDebugHelper.setIsTest(alertDebugTest);
        }
        // Bundle.getInt returns 0 when the key is absent.
        appIconRid = bundle.getInt(APP_ICON_RID);

        // If the layout has no such view, the field stays null and the exception is printed;
        // showLoading and hideLoading check for null.
        try {
            loading_overlay = findViewById(R.id.loading_overlay);
            // 攔截點擊，避免穿透到下層畫面
            loading_overlay.setOnClickListener(view -> {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDataBinding() {
        viewModel = new MemberListActViewModel(siteName);
        mBinding.setVm(viewModel);
    }

    public void initFragment() {
        toFragment(MemberListFragment.newInstance(callbackManager, siteName, pageView, GA_TrackerID, subcategoryid, articleid, googleClinetId, lineChannelId).setAppIcon(appIconRid)
                .setMemberIsOfficial(isOfficial)
                .setNativeFBEnable(isNativeFBEnable)
                .setNativeGoogleEnable(isNativeGoogleEnable)
                .setNativeLineEnable(isNativeLineEnable)
                .setMemberLoginUrlValue(memberLoginUrlValue)
                .setLoginListener(new LoginStatusListener() {

                    @Override
                    public void from(int callbackLoginType) {
                        MemberListActivity.this.callbackLoginType = callbackLoginType;
                    }

                    @Override
                    public void onLoginFBSuccess(String token) {//FB登入成功
                        // Same mapping as decideSiteId: only "app_money_edn" gets "23".
                        String siteId = "2";
                        if (siteName.equals("app_udnnews")) {
                            siteId = "2";
                        } else if (siteName.equals("app_money_edn")) {
                            siteId = "23";
                        } else if (siteName.equals("app_ccstore")) {
                            siteId = "2";
                        } else if (siteName.equals("DCStore")) {
                            siteId = "2";
                        } else if (siteName.equals("app_reading")) {
                            siteId = "2";
                        } else if (siteName.equals("app_jinfm")) {
                            siteId = "2";
                        }
                        try {
                            // memberLoginLogString is a comma-separated trace of the login steps.
                            // Each step appends its own entry, and a failure to append never stops
                            // the login.
                            PublicVariable.memberLoginLogString = PublicVariable.memberLoginLogString + "62,";
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        FbCheck(token, siteId);
                    }

                    @Override
                    public void onLoginLineSuccess(String token) {  // LINE 登入成功
                        Misc.logD("checkLine LoginStatusListener.onLoginLineSuccess()");
                        try {
                            PublicVariable.memberLoginLogString = PublicVariable.memberLoginLogString + "63,";
                        } catch (Exception e) {
                            Misc.logE("checkLine LoginStatusListener.onLoginLineSuccess(): e = " + e);
                        }

                        lineCheck(token, decideSiteId(siteName));
                    }

                    // In AlertDebugHelper test mode the result is handled only after the debug
                    // alert is confirmed, and the "61," entry is not added.
                    @Override
                    public void onLoginSuccess(String json) {//登入成功，這取是取得json跟status
                        if (AlertDebugHelper.isIsTest()) {
                            AlertDebugHelper.show(MemberListActivity.this, MemberListActivity.this, "FBLogin",
                                    json,
                                    new AlertDebugHelper.CallBack() {
                                        @Override
                                        public void onPositiveClick() {
                                            onLoginResult(json);
                                        }
                                    });
                        } else {
                            try {
                                PublicVariable.memberLoginLogString = PublicVariable.memberLoginLogString + "61,";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            onLoginResult(json);
                        }


                    }

                    @Override
                    public void onLoginFailed(String error) {//登入失敗
                        try {
                            PublicVariable.memberLoginLogString = PublicVariable.memberLoginLogString + "64,";
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (AlertDebugHelper.isIsTest()) {
                            AlertDebugHelper.show(MemberListActivity.this, MemberListActivity.this, "FBLogin Error",
                                    error,
                                    new AlertDebugHelper.CallBack() {
                                        @Override
                                        public void onPositiveClick() {
                                            onLoginResultFailed("failed: " + error);
                                        }
                                    });
                        } else {
                            onLoginResultFailed("failed: " + error);
                        }


                    }
                }),

                FBLoginFragment.newInstance(callbackManager));
    }

    private void initHandler() {

    }

    /**
     * Only "app_money_edn" maps to "23". Every other name, unknown ones included, gives "2".
     */
    private String decideSiteId(String siteName){
        String siteId = "2";

        switch (siteName){
            case "app_udnnews":
                siteId = "2";
                break;
            case "app_money_edn":
                siteId = "23";
                break;
        }

        return siteId;
    }

    public enum VerifyType {
        /**
         * 忘記密碼
         */
        RESET_PASSWORD_EMAIL,
        /**
         * 手機忘記密碼
         */
        RESET_PASSWORD_PHONE,
        /**
         * 帳號註冊
         */
        ACTIVATION_EMAIL
    }

    public void onLoginResult(String json) {
        LogHelper.d(TAG, "onLoginResult json received");
        try {
            PublicVariable.memberLoginLogString = PublicVariable.memberLoginLogString + "611,";
        } catch (Exception e) {
            e.printStackTrace();
        }
        FBLoginResultData data = new Gson().fromJson(json, FBLoginResultData.class);
        // userEmail is kept because checkEmailSuccess later uses it as the account for
        // register-and-bind.
        userEmail = data.getEmail();
        // For callbackLoginType 801 or 803 nothing is saved; the status and json go straight to
        // the view model, and the dialog closes by itself.
        if (callbackLoginType == 801
                || callbackLoginType == 803) {
            onlyIntentResult(data.getStatus(), json);
        } else {
            switch (data.getStatus()) {
                // Only status "200" stores member data, and it does so before the dialog is shown.
                // Every other status only shows the dialog.
                case "200": {
                    WebMemberData memberData = FBLoginResultData.parseForWebMemberData(data);
                    // Only type 802 marks the stored data as coming from FB.
                    if (callbackLoginType == 802) {
                        memberData.setFrom(WebMemberData.WebMemberFrom.FB);
                    }
                    saveData(memberData);
                    showDialog(data.getStatus(), json);
                    break;
                }
                case "003": {
                    showDialog(data.getStatus(), json);
                    break;
                }
                default:
                    showDialog(data.getStatus(), json);
            }
        }
    }

    private void onlyIntentResult(String status, String json) {
        viewModel.showDialog(this, status, json, true, callbackLoginType);
    }

    /**
     * 發送checke email
     *
     * @param token
     * @param data
     */
    private void checkEmail(final String token, final FBLoginResultData data) {
        LogHelper.d(TAG, "jinfm checkEmail 沒人呼叫這段 code");
        try {
            viewModel.loadCheckEmail(getApplicationContext(), token, isOfficial, data, new MemberJsonResponseListener() {
                @Override
                public void onLoginSuccess(String json) {
                    if (AlertDebugHelper.isIsTest()) {
                        AlertDebugHelper.show(MemberListActivity.this, MemberListActivity.this, "CheckEmail",
                                json,
                                new AlertDebugHelper.CallBack() {
                                    @Override
                                    public void onPositiveClick() {
                                        checkEmailSuccess(data, json);
                                    }
                                });
                    } else {
                        checkEmailSuccess(data, json);

                    }

                }

                @Override
                public void onLoginFailed(String error) {
                    if (AlertDebugHelper.isIsTest()) {
                        AlertDebugHelper.show(MemberListActivity.this, MemberListActivity.this, "CheckEmail Error",
                                error,
                                new AlertDebugHelper.CallBack() {
                                    @Override
                                    public void onPositiveClick() {
                                        viewModel.showDialog(MemberListActivity.this, "error status", "error message", false, callbackLoginType);
                                    }
                                });
                    } else {
                        viewModel.showDialog(MemberListActivity.this, "error status", "error message", false, callbackLoginType);
                    }

                }
            });

        } catch (Exception e) {
            LogHelper.d(TAG, "checkEmail error: " + e.getMessage());
        }

    }

    private void checkEmailSuccess(FBLoginResultData data, String json) {
        LogHelper.d(TAG, "jinfm checkEmail 沒人呼叫這段 code");
        MemberChkEmailResultData resultData = gson.fromJson(json, MemberChkEmailResultData.class);
        String status = resultData.getStatus();

        // "200" opens the binding screen with both replies serialized to JSON. "001" registers,
        // binds and logs in with the email kept by the last onLoginResult. Any other status does
        // nothing.
        if (status.equals("200")) {
            String checkEmailJson = gson.toJson(resultData);
            String memberJson = gson.toJson(data);
            toFragment(MemberBindingFragment.newInstance(siteName, isOfficial, memberJson, checkEmailJson));
        } else if (status.equals("001")) {
            String accessToken = data.getUid();
            String casId = data.getCookie();
            regestBindAndFBLogin(MemberListActivity.this, this, userEmail, siteName, data);
        }
    }

    /**
     * 輸入格式
     */
    public enum InputType {
        PHONE, EMAIL, INVALID;
    }

    public static InputType checkFormat(String input) {
        try {
            if (input.matches("^[0-9]{10}$")) {
                return InputType.PHONE;
            } else if (input.matches("^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$")) {
                return InputType.EMAIL;
            } else {
                return InputType.INVALID;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return InputType.INVALID;
        }
    }

    public void close() {
        finish();
    }

    private void showDialog(String status, String json) {
        try {
            PublicVariable.memberLoginLogString = PublicVariable.memberLoginLogString + "611_641,";
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Only these four site names skip the dialog and run the FB check again with the token
            // from the reply. Every other site shows the dialog through the view model.
            if (siteName.equals("app_udnnews")
                    || siteName.equals("app_ccstore")
                    || siteName.equals("app_reading")
                    || siteName.equals("app_jinfm")) {
                // Forces the dialog to close by itself for these sites, whatever the launching
                // intent asked for.
                closeAutoLoginDialog = true;
                // Only the four names above reach this point, so siteId always ends up "2".
                String siteId = "";
                if (siteName.equals("app_udnnews")) {
                    siteId = "2";
                } else if (siteName.equals("app_money_edn")) {
                    siteId = "23";
                } else if (siteName.equals("app_ccstore")) {
                    siteId = "2";
                } else if (siteName.equals("DCStore")) {
                    siteId = "2";
                } else if (siteName.equals("app_reading")) {
                    siteId = "2";
                } else if (siteName.equals("app_jinfm")) {
                    siteId = "2";
                }
                try {
                    // An empty json comes from onLoginResultFailed and runs the check with an
                    // empty token. A reply without access_token throws JSONException, which is
                    // only printed, and nothing is shown.
                    if (!json.equals("")) {
                        JSONObject jsonObject = new JSONObject(json);
                        String access_token = jsonObject.getString("access_token");
                        FbCheck(access_token, siteId);
                    } else {
                        FbCheck("", siteId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                viewModel.showDialog(this, status, json, closeAutoLoginDialog, callbackLoginType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The status gets a second "failed: " prefix here. An error "x" from the login listener
     * reaches showDialog as "failed: failed: x", with an empty json.
     */
    private void onLoginResultFailed(String status) {
        try {
            PublicVariable.memberLoginLogString = PublicVariable.memberLoginLogString + "641,";
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogHelper.d(TAG, "onLoginResultFailed status: " + status);
        showDialog("failed: " + status, "");
    }

    private void saveData(WebMemberData data) {
        //存檔
        viewModel.saveMemberData(this, data, false, callbackLoginType);
    }


    /**
     * 需要重疊時可以
     *
     * @param fragments
     */
    public void toFragment(Fragment... fragments) {
        // Throws ArrayIndexOutOfBoundsException when called with no fragments, since fragments[0]
        // is always read.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.member_list_fragment, fragments[0], fragments[0].getClass().getName());
        fragmentManager.popBackStack(fragments[0].getId(), 0);
        for (int i = 0; i < fragments.length; i++) {
            if (i != 0) {
                ft.add(fragments[i], fragments[i].getClass().getName());
            }
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * 需要取代畫面, 單純只有一個fragment
     *
     * @param fragments
     */
    public void handleUdnNativeMemberFragment(Fragment... fragments) {
        // Only fragments[0] is used; any further fragments are ignored.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.member_list_fragment, fragments[0], fragments[0].getClass().getName());
        ft.addToBackStack(fragments[0].getClass().getName());

        ft.commitAllowingStateLoss();
    }
    public void fbFragment(String resultJson, JSONArray JSONArray, String from, String client, String access_token) {
        Misc.dProcD("================================================");
        Misc.dProcD(TAG + ".fbFragment(): siteName = " + siteName);
        Misc.dProcD(TAG + ".fbFragment(): member_list = " + JSONArray);

        boolean b_passwdBinding = Misc.needPasswdBinding(siteName);

        // Logs in directly only when the server returns exactly one member and the site needs no
        // password binding. Zero accounts, more than one, or a site that needs password binding
        // all open FBCheckFragment instead.
        if(JSONArray.length() == 1 &&
                !b_passwdBinding) {
            //直接登入
            Binding(siteName, JSONArray, from, client, access_token);
        } else {
            //開啟綁定畫面
            toFragment(FBCheckFragment.newInstance(siteName, resultJson, JSONArray, from, client, access_token));
        }
    }

    /**
     * Always binds the first entry of the member list, which must carry "email" and "cas_id". If
     * either is missing, the JSONException is logged and no request is sent.
     */
    public void Binding(String siteName, JSONArray JSONArray, String from, String client, String access_token) {
        Misc.dProcD("================================================");
        Misc.dProcD(TAG + ".Binding(): siteName = " + siteName);
        Misc.dProcD(TAG + ".Binding(): from = " + from);

        try {
            String siteId = Misc.decideSiteId(siteName);
            // "fb" and "line" send access_token. Any other value of from, "google" included, sends
            // client in its place.
            if(from.equals("fb")){
                GetFbLoginBinding getFbLoginBinding = new GetFbLoginBinding(access_token, siteId, "", JSONArray.getJSONObject(0).getString("email"), JSONArray.getJSONObject(0).getString("cas_id"),siteName);
                getFbLoginBinding.setOnDataReceiveListener(new GetFbLoginBinding.OnMemberCheckListener() {
                    @Override
                    public void onReceiveSuccess(JSONObject resultJson) {
                        callback(resultJson.toString());
                    }
                    @Override
                    public void onReceiveFailed(String errorMsg) {
                        // Binding failures are only logged; the user gets no dialog from this
                        // path.
                        Misc.logE("OnMemberCheckListener.onReceiveFailed(): errorMsg = " + errorMsg);
                    }
                });
                getFbLoginBinding.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (from.equals("line")) {
                GetLineLoginBinding getLineLoginBinding = new GetLineLoginBinding(access_token, siteId, "", JSONArray.getJSONObject(0).getString("email"), JSONArray.getJSONObject(0).getString("cas_id"),siteName);
                getLineLoginBinding.setOnDataReceiveListener(new GetLineLoginBinding.OnMemberCheckListener() {
                    @Override
                    public void onReceiveSuccess(JSONObject resultJson) {
                        callback(resultJson.toString());
                    }
                    @Override
                    public void onReceiveFailed(String errorMsg) {
                        Misc.logE("OnMemberCheckListener.onReceiveFailed(): errorMsg = " + errorMsg);
                    }
                });
                getLineLoginBinding.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            else {
                GetGoogleLoginBinding getGoogleLoginBinding = new GetGoogleLoginBinding(client, siteId, "", JSONArray.getJSONObject(0).getString("email"), JSONArray.getJSONObject(0).getString("cas_id"),siteName);
                getGoogleLoginBinding.setOnDataReceiveListener(new GetGoogleLoginBinding.OnMemberCheckListener() {
                    @Override
                    public void onReceiveSuccess(JSONObject resultJson) {
                        callback(resultJson.toString());
                    }
                    @Override
                    public void onReceiveFailed(String errorMsg) {
                        Misc.logE("OnMemberCheckListener.onReceiveFailed(): errorMsg = " + errorMsg);
                    }
                });
                getGoogleLoginBinding.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } catch (JSONException e) {
            Misc.logE("OnMemberCheckListener.onReceiveFailed(): e = " + e);
        }
    }

    /**
     * Turns a binding reply into the activity's result. "000" is passed on as "004", "001" as
     * "005" and "002" as "006". Any other return_code does nothing.
     */
    @Override
    public void callback(String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            if (jsonObject.getString("return_code").equals("000")) {
                //已登入,彈窗跟回呼
                viewModel.activityResult(this, "004", resultJson,siteName, callbackLoginType);
            } else if (jsonObject.getString("return_code").equals("001")) {
                //登入失敗
                viewModel.showDialog(this,"005",resultJson,false, callbackLoginType);
            } else if (jsonObject.getString("return_code").equals("002")) {
                viewModel.showDialog(this,"006",resultJson,false, callbackLoginType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Misc.logE(TAG + ".callback(): e = " + e);
        }
    }

    public void FbCheck(String access_token,String siteId){
        try {
            // Adds a trace entry built from both names. With siteId "2" and siteName "app_jinfm"
            // it appends "7_2_app_jinfm,".
            PublicVariable.memberLoginLogString = PublicVariable.memberLoginLogString + "7_" + siteId + "_" + siteName + ",";
        } catch (Exception e) {
            e.printStackTrace();
        }
        GetFbLoginCheck getFbLoginCheck = new GetFbLoginCheck(access_token, siteId,siteName);
        getFbLoginCheck.setOnDataReceiveListener(new GetFbLoginCheck.OnMemberCheckListener() {
            @Override
            public void onReceiveSuccess( JSONObject jsonObject) {
                try {
                    PublicVariable.memberLoginLogString = PublicVariable.memberLoginLogString + "71,";
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                try {

                    // A null reply only leaves a trace entry; no dialog is shown and the flow
                    // stops here.
                    if (jsonObject == null) {
                        try {
                            PublicVariable.memberLoginLogString = PublicVariable.memberLoginLogString + "78,";
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }



                    if (jsonObject.has("return_code")) {
                        try {
                            String return_code = jsonObject.getString("return_code");
                            PublicVariable.memberLoginLogString = PublicVariable.memberLoginLogString + "72_" + jsonObject.getString("return_code") + ",";
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // Reply handling: "000" shows the success dialog, "001" goes to the
                        // binding step with the account list, any other code shows return_message.
                        // A reply without return_code shows the "error" dialog instead.
                        if (jsonObject.getString("return_code").equals("000")) {
                            //已登入,彈窗跟回呼
                            try {
                                PublicVariable.memberLoginLogString = PublicVariable.memberLoginLogString + "73,";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            viewModel.showDialog(MemberListActivity.this,"200",jsonObject.toString(),closeAutoLoginDialog, callbackLoginType);
                        } else if (jsonObject.getString("return_code").equals("001")) {
                            try {
                                PublicVariable.memberLoginLogString = PublicVariable.memberLoginLogString + "74,";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            JSONArray JSONArray = jsonObject.getJSONArray("member_list");
                            //開啟綁定畫面
                            fbFragment(jsonObject.toString(), JSONArray,"fb","",access_token);
                        } else {

                            try {
                                String return_message = jsonObject.getString("return_message");
                                PublicVariable.memberLoginLogString = PublicVariable.memberLoginLogString + "75,";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            //登入失敗
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The dialog cannot be cancelled, so it closes only
                                        // through its confirm button.
                                        new AlertDialog.Builder(MemberListActivity.this)
                                                .setTitle(R.string.member_udn_login_dialog_title)
                                                .setMessage(jsonObject.getString("return_message"))
                                                .setCancelable(false)
                                                .setPositiveButton(R.string.member_udn_login_dialog_result_confirm, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        if (closeAutoLoginDialog) {

                                                        }
                                                    }
                                                }).show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        try {
                                            PublicVariable.memberLoginLogString = PublicVariable.memberLoginLogString + "76,";
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        try {
                            String return_message = jsonObject.getString("return_message");
                            PublicVariable.memberLoginLogString = PublicVariable.memberLoginLogString + "77_" + jsonObject.getString("return_message") + ",";
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        viewModel.showDialog(MemberListActivity.this,"error",jsonObject.toString(),false, callbackLoginType);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        PublicVariable.memberLoginLogString = PublicVariable.memberLoginLogString + "79,";
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            @Override
            public void onReceiveFailed( String errorMsg) {
                try {
                    PublicVariable.memberLoginLogString = PublicVariable.memberLoginLogString + "70,";
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
        getFbLoginCheck.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    public void callActivateService(String cas_id, int count) {
        try {
            String siteId = Misc.decideSiteId(siteName);
            // The counter sits in a one-element array so the anonymous listener can change it.
            // Each retry starts a new call with the lowered value.
            int[] retryCount = {count};
            ActivateService activateService = new ActivateService(this, isOfficial, cas_id, siteId, "");
            activateService.setOnActivateServiceListener(new ActivateService.setOnActivateServiceListener() {
                // A failed request is not retried; only a false status in a successful reply
                // starts another attempt.
                @Override
                public void onReceiveFailed(int responseCode) {

                }

                @Override
                public void onReceiveSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);

                        boolean status = jsonObject.getBoolean("status");
                        // Retries only while the service reports status false and the counter is
                        // not zero. With count 3 the service is called at most four times: the
                        // first call, then retries at 2, 1 and 0. Count must not be negative, or
                        // the counter never reaches zero and retries go on for as long as status
                        // stays false.
                        if (!status && retryCount[0] != 0) {//開通失敗，繼續試
                            retryCount[0]--;
                            callActivateService(cas_id, retryCount[0]);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            activateService.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs off the UI thread because Android does not allow network calls on the main thread.
     * AsyncTask.execute runs its jobs one at a time.
     */
    private void getEmailFromToken(String idToken) {
        AsyncTask.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) (URLConnection) (new URL("https://www.googleapis.com/oauth2/v3/tokeninfo?id_token=" + idToken).openConnection());
                connection.setRequestMethod("GET");
                connection.setDoInput(true);
                connection.setDoOutput(false);
                InputStreamReader inputStreamReader = new InputStreamReader(connection.getInputStream());
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                StringBuilder response = new StringBuilder();
                String line;
                // Reads the whole body line by line, then takes "email" from the joined JSON.
                while ((line = bufferedReader.readLine()) != null) {
                    response.append(line);
                }
                bufferedReader.close();
                inputStreamReader.close();
                String email = new JSONObject(response.toString()).getString("email");
                runOnUiThread(() -> Misc.logE("Email: " + email));
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(() -> Misc.logE("Failed to get email: " + e.getMessage()));
            }
        });
    }

    public void showAlert(String message){
        try {
            androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(MemberListActivity.this);
            // 設置要顯示的訊息
            dialogBuilder.setMessage(message);
            // 設置確定按鈕
            dialogBuilder.setPositiveButton("確定",
                    (dialog, which) -> dialog.dismiss());
            // 最後一步，將Dialog顯示在螢幕上
            dialogBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the fields in order. A missing key stops at that point: earlier fields stay set,
     * saveMemberData is skipped, and the partly filled object is still returned.
     */
    public WebMemberData setMemberData(JSONObject jsonObject) {
        WebMemberData webMemberData = new WebMemberData();

        try {
            webMemberData.setEmail(jsonObject.getString("email"));
            webMemberData.setCookies(jsonObject.getString("cookies"));
            webMemberData.setAccount(jsonObject.getString("account"));
            // "cookies" is read twice: once as a string and once as an object that must contain
            // "um2".
            webMemberData.setUm2(jsonObject.getJSONObject("cookies").getString("um2"));
            webMemberData.setTokenBusiness(jsonObject.getString("token_for_business"));

            viewModel.saveMemberData(this,webMemberData,true, callbackLoginType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return webMemberData;
    }

    public void showLoading() {
        try {
            if (loading_overlay != null)
                loading_overlay.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoading() {
        try {
            if (loading_overlay != null)
                loading_overlay.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same codes as FbCheck. "000" shows the success dialog, "001" starts binding with "line" as
     * the source and the id token as access token, and any other code shows return_message.
     */
    public void lineCheck(String idToken, String siteId) {
        GetLineLoginCheck getLineLoginCheck = new GetLineLoginCheck(idToken, siteId, siteName);
        getLineLoginCheck.setOnDataReceiveListener(new GetLineLoginCheck.OnMemberCheckListener() {
            @Override
            public void onReceiveSuccess(JSONObject jsonObject) {
                Misc.logD("checkLine OnMemberCheckListener.onReceiveSuccess(): jsonObject = " + jsonObject);

                if (jsonObject.has("return_code")) {
                    try {
                        switch (jsonObject.getString("return_code")) {
                            case "000":     //已登入,彈窗跟回呼
                                viewModel.showDialog(MemberListActivity.this, "200", jsonObject.toString(), closeAutoLoginDialog, callbackLoginType);
                                break;
                            case "001":     //開啟綁定流程
                                JSONArray JSONArray = jsonObject.getJSONArray("member_list");
                                fbFragment(jsonObject.toString(), JSONArray, "line",
                                        "", idToken);
                                break;
                            default:    //登入失敗
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            new AlertDialog.Builder(MemberListActivity.this)
                                                    .setTitle(R.string.member_udn_login_dialog_title)
                                                    .setMessage(jsonObject.getString("return_message"))
                                                    .setCancelable(false)
                                                    .setPositiveButton(R.string.member_udn_login_dialog_result_confirm, new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                            if (closeAutoLoginDialog) {

                                                            }
                                                        }
                                                    }).show();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            Misc.logE("checkLine OnMemberCheckListener.onReceiveSuccess().run(): e = " + e);
                                        }
                                    }
                                });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Misc.logE("checkLine OnMemberCheckListener.onReceiveSuccess(): e = " + e);
                    }
                } else {    //登入中發生異常
                    Misc.logE("checkLine OnMemberCheckListener.onReceiveSuccess(): !jsonObject.has(return_code)");
                    Misc.logE("checkLine OnMemberCheckListener.onReceiveSuccess(): jsonObject = " + jsonObject);
                }
            }

            @Override
            public void onReceiveFailed(String errorMsg) {
                Misc.logE("checkLine OnMemberCheckListener.onReceiveFailed(): errorMsg = " + errorMsg);
            }
        });
        getLineLoginCheck.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Every result goes to callbackManager so the FB SDK can finish its own login flow. Only
     * REQUEST_CODE_GOOGLE_SIGN_IN is then handled as a Google sign-in.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Misc.dProcD("================================================");
        Misc.dProcD(TAG + ".onActivityResult(): requestCode = " + requestCode);
        Misc.dProcD(TAG + ".onActivityResult(): resultCode = " + resultCode);
        Misc.dProcD(TAG + ".onActivityResult(): siteName = " + siteName);

        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);

        if(requestCode == REQUEST_CODE_GOOGLE_SIGN_IN) {
            Misc.dProcD(TAG + ".onActivityResult(): requestCode == REQUEST_CODE_GOOGLE_SIGN_IN");
            String siteId = Misc.decideSiteId(siteName);
            credential = null;  // 每次登入把憑證設成空值
            try {
                // Set before the credential is read, so every later dialog and save in this flow
                // runs with type 803.
                callbackLoginType = 803;
                credential = Identity.getSignInClient(MemberListActivity.this).getSignInCredentialFromIntent(data);
                // If reading the credential throws ApiException, it is only logged and no check
                // request is sent.
                GetGoogleLoginCheck getGoogleLoginCheck = new GetGoogleLoginCheck(credential.getGoogleIdToken(), siteId, siteName);
                getGoogleLoginCheck.setOnDataReceiveListener(new GetGoogleLoginCheck.OnMemberCheckListener() {
                    @Override
                    public void onReceiveSuccess(JSONObject jsonObject) {
                        Misc.dProcD("================================================");
                        Misc.dProcD("OnMemberCheckListener.onReceiveSuccess(): jsonObject = " + jsonObject);
                        if(jsonObject != null && jsonObject.has("return_code")) {
                            try {
                                Misc.dProcD("OnMemberCheckListener.onReceiveSuccess(): return_code = " + jsonObject.getString("return_code"));
                                if (jsonObject.getString("return_code").equals("000")) {
                                    // "000" saves the member data first and then shows a dialog
                                    // that always closes by itself, whatever closeAutoLoginDialog
                                    // holds.
                                    WebMemberData memberData = MemberListActivity.this.setMemberData(jsonObject);
                                    viewModel.showDialog(MemberListActivity.this,"200",jsonObject.toString(),true, callbackLoginType);
                                } else if (jsonObject.getString("return_code").equals("001")) {
                                    // The Google branch passes the credential value as client and
                                    // an empty access token, so Binding takes its last branch.
                                    JSONArray JSONArray = jsonObject.getJSONArray("member_list");
                                    fbFragment(jsonObject.toString(), JSONArray, "google", credential.getGoogleIdToken(),"");
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                new AlertDialog.Builder(MemberListActivity.this)
                                                        .setTitle(R.string.member_udn_login_dialog_title)
                                                        .setMessage(jsonObject.getString("return_message"))
                                                        .setCancelable(false)
                                                        .setPositiveButton(R.string.member_udn_login_dialog_result_confirm, new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
                                                                if (closeAutoLoginDialog) {

                                                                }
                                                            }
                                                        }).show();
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                Misc.logE("OnMemberCheckListener.onReceiveSuccess(): e = " + e);
                            }
                        }
                    }

                    @Override
                    public void onReceiveFailed(String errorMsg) {
                        Misc.logE("OnMemberCheckListener.onReceiveFailed(): errorMsg = " + errorMsg);
                    }
                });
                getGoogleLoginCheck.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (ApiException e) {
                Misc.logE(TAG + ".onActivityResult(): e = " + e);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view model's pending requests for all three request kinds.
        viewModel.checkEmailOnDestory();
        viewModel.memberRegBindOnDestory();
        viewModel.memberRegBindAndFBLoginOnDestory();
    }

    /**
     * 註冊綁定後進行 FB 登入
     *
     * @param siteName
     * @param data
     */
    private void regestBindAndFBLogin(final Activity activity, Context context, String account,String siteName, FBLoginResultData data) {
        try {

            viewModel.loadRegBindAndFBLogin(getApplicationContext(), account, siteName, isOfficial, "F", data, new MemberJsonResponseListener() {
                @Override
                public void onLoginSuccess(String json) {
                    // A reply that contains this marker is an error payload even though it arrives
                    // as a success. The marker is removed before the text is shown.
                    if(json.contains("MemberRegErrorData:")){
                        if (AlertDebugHelper.isIsTest()) {
                            AlertDebugHelper.show(activity, context, "MemberRegBind not 200",
                                    json.replace("MemberRegErrorData:", ""),
                                    new AlertDebugHelper.CallBack() {
                                        @Override
                                        public void onPositiveClick() {
                                            viewModel.showRegBindStatusDialog(MemberListActivity.this, MemberListActivity.this, json.replace("MemberRegErrorData:", ""));
                                        }
                                    });
                        } else {
                            viewModel.showRegBindStatusDialog(MemberListActivity.this, MemberListActivity.this, json.replace("MemberRegErrorData:", ""));
                        }
                    }else{
                        if (AlertDebugHelper.isIsTest()) {
                            AlertDebugHelper.show(activity, context, "MemberRegBind Success to FbLogin",
                                    json,
                                    new AlertDebugHelper.CallBack() {
                                        @Override
                                        public void onPositiveClick() {
                                            onLoginResult(json);
                                        }
                                    });
                        } else {
                            // A successful register-and-bind reply goes through the normal login
                            // result handling.
                            onLoginResult(json);
                        }
                    }
                }

                @Override
                public void onLoginFailed(String error) {
                    if (AlertDebugHelper.isIsTest()) {
                        AlertDebugHelper.show(activity, context, "MemberRegBind And FbLogin Error",
                                error,
                                new AlertDebugHelper.CallBack() {
                                    @Override
                                    public void onPositiveClick() {
                                        onLoginResultFailed("failed: " + error);
                                    }
                                });
                    } else {
                        onLoginResultFailed("failed: " + error);
                    }

                }
            });

        } catch (Exception e) {
            LogHelper.d(TAG, "regestBindAndFBLogin error: " + e.getMessage());
            // If starting the request throws, the user still sees a failure dialog.
            onLoginResultFailed("failed: " + e.getMessage());
        }

    }


    /**
     * 註冊綁定
     *
     * @param casId
     * @param csAppToken
     */
    private void regestAndBinding(String casId, String csAppToken) {
        try {

            viewModel.loadMemberRegBind(getApplicationContext(), casId, isOfficial, "F", csAppToken, new MemberJsonResponseListener() {
                @Override
                public void onLoginSuccess(String json) {
                    MemberRegBindResultData data = gson.fromJson(json, MemberRegBindResultData.class);
                    String memberRegBindJson = gson.toJson(data);

                }

                @Override
                public void onLoginFailed(String error) {

                }
            });

        } catch (Exception e) {
            LogHelper.d(TAG, "regestAndBinding error: " + e.getMessage());
        }

    }
}
