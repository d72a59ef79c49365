/*
 * Fragment that shows a member login page with buttons for site, Facebook, Google and LINE login,
 * and reports outcomes to a LoginStatusListener set by the host. newInstance packs configuration
 * into the arguments Bundle, onBindView copies it into fields through initData and registers the
 * Facebook callback, and onActivityCreated then runs init, which hides the buttons whose native
 * flag is off. onClick records the chosen provider in PublicVariable and dispatches to a
 * per-provider method, most of which delegate to MemberListFgViewModel. Facebook results come back
 * through the LoginManager callback, LINE results through onActivityResult, and Google sign-in is
 * started on the host activity. The chainable setters must run before onActivityCreated for the
 * values that init reads.
 */
package com.galmebex.tools.snslogin.view;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineIdToken;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.galmebex.tools.snslogin.PublicVariable;
import com.galmebex.tools.snslogin.R;
import com.galmebex.tools.snslogin._tmp.Misc;
import com.galmebex.tools.snslogin.databinding.FragmentMemberListBinding;
import com.galmebex.tools.snslogin.retrofit.model.CallBackFromModel;
import com.galmebex.tools.snslogin.retrofit.model.FBLoginGraphModel;
import com.galmebex.tools.snslogin.utils.ScreenHelper;
import com.galmebex.tools.snslogin.view.callback.LoginStatusListener;
import com.galmebex.tools.snslogin.viewmodel.ClickPresenter;
import com.galmebex.tools.snslogin.viewmodel.MemberListFgViewModel;
import com.galmebex.tools.snslogin.viewmodel.MemberPageBarViewModel;

import java.util.Objects;

public class MemberListFragment extends BaseBindFragment<FragmentMemberListBinding> implements ClickPresenter {

    private static final String TAG = "MemberListFragment";

    /**
     * onActivityResult matches this code to route a result to the LINE handler; it is public, so
     * code outside this class can start the LINE login with the same value.
     */
    public static final int REQ_CODE_LINE_LOG_IN = 2;
    /**
     * Passed to Activity.startIntentSenderForResult, so the Google sign-in result is delivered to
     * the host activity's onActivityResult rather than to this fragment's.
     */
    private static final int REQUEST_CODE_GOOGLE_SIGN_IN = 1;




    /**
     * Receives login outcomes; it may be null, and the callbacks in this class check for null
     * before using it, logging or dropping the result otherwise.
     */
    private LoginStatusListener mLoginListener;


    /**
     * Held only in this field and never put in the arguments, so it is set only when the fragment
     * is built through newInstance.
     */
    private CallbackManager callbackManager;
    private LoginManager loginManager;
    //FB native使用
    private FBLoginGraphModel fbLoginGraphModel;

    private MemberListFgViewModel viewModel;
    private MemberPageBarViewModel barViewModel;

    /**
     * Stays true unless setMemberIsOfficial changes it; it is read at click time by the udn login
     * calls.
     */
    private boolean isOfficial = true;
    /**
     * Replaced by the "siteName" argument when that key is present, even if its value is null.
     */
    private String site = "app_ccstore";
    private String pageView = "";
    private String GA_TrackerID = "";
    private String subcategoryid = "";
    private String articleid = "";
    private boolean isTable;
    private int appIconRid;


    /**
     * Default to true; the setters or matching argument keys can turn them off, and init then
     * hides the corresponding button.
     */
    private boolean isNativeFBEnable = true;
    private boolean isNativeGoogleEnable = true;
    private boolean isNativeLineEnable = true;

    private String memberLoginUrlValue = "";
    /**
     * Refreshed in every onStart; null when no Google account has signed in before.
     */
    GoogleSignInAccount account;


    //原生google登入
    private SignInClient oneTapClient;
    private BeginSignInRequest signInRequest;
    private String googleClinetId; //google的oaath client id
    public String lineChannelId = "";




    /**
     * Only the Facebook CallbackManager bypasses the Bundle; the LINE channel id is stored under
     * "channelId", and no native-enable keys are written, so those flags keep their defaults or
     * setter values.
     */
    public static MemberListFragment newInstance(CallbackManager callbackManager, String siteName,
                                                 String pageView, String GATrackerID, String subcategoryid,
                                                 String articleid, String GoogleClinetId,String lineChannelId) {
        Bundle args = new Bundle();
        MemberListFragment fragment = new MemberListFragment();
        fragment.setCallbackManager(callbackManager);
        args.putString("siteName", siteName);
        args.putString("pageView", pageView);
        args.putString("GA_TrackerID", GATrackerID);
        args.putString("subcategoryid", subcategoryid);
        args.putString("articleid", articleid);
        args.putString("googleClinetId", GoogleClinetId);
        args.putString("channelId", lineChannelId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Each field is overwritten only when its key is present, so absent keys keep their defaults;
     * getArguments() must be non-null or the first check throws NullPointerException.
     */
    private void initData(){
        if (getArguments().containsKey("siteName"))
            site = getArguments().getString("siteName");

        if (getArguments().containsKey("pageView"))
            pageView = getArguments().getString("pageView");

        if(getArguments().containsKey("GA_TrackerID"))
            GA_TrackerID = getArguments().getString("GA_TrackerID");

        if(getArguments().containsKey("subcategoryid"))
            subcategoryid = getArguments().getString("subcategoryid");

        if(getArguments().containsKey("articleid"))
            articleid = getArguments().getString("articleid");

        if(getArguments().containsKey("isNativeFBEnable"))
            this.isNativeFBEnable = getArguments().getBoolean("isNativeFBEnable");

        if(getArguments().containsKey("isNativeGoogleEnable"))
            this.isNativeGoogleEnable = getArguments().getBoolean("isNativeGoogleEnable");

        if(getArguments().containsKey("isNativeLineEnable"))
            this.isNativeLineEnable = getArguments().getBoolean("isNativeLineEnable");

        if(getArguments().containsKey("googleClinetId"))
            googleClinetId = getArguments().getString("googleClinetId");

        // Only the channel id is guarded against a null value: a present but null "channelId" is
        // logged and becomes "", while other keys with null values leave their fields null.
        if(getArguments().containsKey("channelId")) {
            lineChannelId = getArguments().getString("channelId");

            if (lineChannelId == null) {
                Misc.logE("MemberListFragment.initData(): lineChannelId == null");
                lineChannelId = "";
            }
        }
    }

    private void setCallbackManager(CallbackManager callbackManager){
        this.callbackManager = callbackManager;
    }

    /**
     * The anonymous callbacks go through this accessor, which reads the field at call time, so a
     * listener set after the callback was registered is still reached.
     */
    public static LoginStatusListener getLoginListener(MemberListFragment fragment) {
        return fragment.mLoginListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_member_list;
    }



    @Override
    public void onBindView(View it, ViewGroup container, Bundle savedInstanceState) {
        // Must run first, because the view models and init rely on the fields it fills.
        initData();

        // <fb>
        loginManager = LoginManager.getInstance();

        // Registered on the LoginManager singleton with this fragment's CallbackManager, so
        // outcomes reach these methods only when activity results are forwarded to that manager.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                try{
                    String fb_token = loginResult.getAccessToken().getToken();
                    // The codes appended here, 51 for success, 52 for cancel and 53 for error,
                    // extend the string that onClick and fbLogin start; a successful login yields
                    // "fb,1" + "2" + "51," = "fb,1251,".
                    PublicVariable.memberLoginLogString += "51,";

                }catch (Exception e){
                    e.printStackTrace();
                }
                // The raw access token goes to onLoginFBSuccess, and
                // PublicVariable.facebook_logout is called after every outcome, including success.
                if (getLoginListener(MemberListFragment.this) != null) {
                    getLoginListener(MemberListFragment.this).onLoginFBSuccess(loginResult.getAccessToken().getToken());
                }
                PublicVariable.facebook_logout();
            }

            // Cancel only logs and logs out; the listener is not notified.
            @Override
            public void onCancel() {
                try {
                    PublicVariable.memberLoginLogString += "52,";
                }catch (Exception e){
                    e.printStackTrace();
                }
                PublicVariable.facebook_logout();
            }

            @Override
            public void onError(FacebookException exception) {
                try {
                    String errorMessage = exception.getMessage();
                    PublicVariable.memberLoginLogString += "53,";
                }catch(Exception e){
                    try {
                        e.printStackTrace();
                    }catch (Exception e2){
                        e2.printStackTrace();
                        return;
                    }
                }
                // Logout runs before the listener gets the exception message, and any exception
                // from either is only printed.
                try {
                    PublicVariable.facebook_logout();
                    if (getLoginListener(MemberListFragment.this) != null) {
                        getLoginListener(MemberListFragment.this).onLoginFailed(exception.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        //註冊callback結束
        // </fb>
        viewModel = new MemberListFgViewModel();
        // Both the main layout and the included page bar get a view model and this fragment as
        // presenter, which is how their button clicks arrive at onClick.
        barViewModel = new MemberPageBarViewModel();
        mBinding.setVm(viewModel);
        mBinding.setPresenter(this);

        mBinding.memberPageBar.setVm(barViewModel);
        mBinding.memberPageBar.setPresenter(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onBindView, so viewModel and barViewModel already exist when init uses them.
        init();
        initHandler();
    }


    private void initHandler(){
    }

    private void init(){
        isTable = ScreenHelper.isTableStatus(getContext());
        viewModel.setAppicon(appIconRid);
        barViewModel.setTable(isTable);
        // The bar's title is laid out to the right of the close button, referenced by its view id.
        barViewModel.setTitleRightOfRid(mBinding.memberPageBar.memberPageBarCloseBtn.getId());

        if(isNativeFBEnable == false)
            mBinding.memberListFbBtn.setVisibility(View.GONE);

        if(isNativeGoogleEnable == false)
            mBinding.memberListGoogleBtn.setVisibility(View.GONE);

        if(isNativeLineEnable == false)
            mBinding.memberListLineBtn.setVisibility(View.GONE);

    }

    /**
     * Builds a fresh FBLoginGraphModel, which onDestroyView cleans up; its responses go to
     * onLoginSuccess rather than onLoginFBSuccess, and exceptions thrown while starting the login
     * are reported as failures.
     */
    private void initRxJavaFB() {
        loginManager = LoginManager.getInstance();
        fbLoginGraphModel = new FBLoginGraphModel();
        try {
            fbLoginGraphModel.loginAndCheckBinding(getContext().getApplicationContext(), loginManager, callbackManager,
                    site, isOfficial, new CallBackFromModel() {
                @Override
                public void onResponse(String response) {
                    if (getLoginListener(MemberListFragment.this) != null) {
                        getLoginListener(MemberListFragment.this).onLoginSuccess(response);
                    }
                }

                @Override
                public void onFailure(String error) {
                    if (getLoginListener(MemberListFragment.this) != null) {
                        getLoginListener(MemberListFragment.this).onLoginFailed(error);
                    }
                }
            });
        } catch (Exception e) {
            if (mLoginListener != null) {
                mLoginListener.onLoginFailed(e.getMessage());
            }
        }
    }


    @Override
    public void onClick(View it) {
        // Each provider branch records the click source through PublicVariable.setClickFrom before
        // starting its login; an unmatched id is only logged.
        int id = it.getId();

        if (id == R.id.member_list_udn_btn) {

            Misc.dProcD("MemberListFragment.onClick(): id == R.id.member_list_udn_btn");

            PublicVariable.setClickFrom("udn");

            udnLogin();
        } else if (id == R.id.member_list_fb_btn) {

            Misc.dProcD("MemberListFragment.onClick(): id == R.id.member_list_fb_btn");

            try {
                // Resets the Facebook log string, so each click starts a new "fb,1..." record that
                // fbLogin and the callback extend.
                PublicVariable.memberLoginLogString = "fb,1";
            } catch (Exception e) {
                Misc.logE("MemberListFragment.onClick(): e = " + e);
            }


            PublicVariable.setClickFrom("fb");

            fbLogin();
        } else if (id == R.id.member_list_google_btn) {

            Misc.dProcD("MemberListFragment.onClick(): id == R.id.member_list_google_btn");

            PublicVariable.setClickFrom("google");

            googleLogin();
        } else if (id == R.id.member_list_line_btn) {

            Misc.dProcD("MemberListFragment.onClick(): id == R.id.member_list_line_btn");

            PublicVariable.setClickFrom("line");

            lineLogin();
        } else if (id == R.id.member_page_bar_close_btn){

            Misc.dProcD("MemberListFragment.onClick(): "
                    + "id == R.id.member_page_bar_close_btn");

            onClose();

        } else {

            Misc.logE("MemberListFragment.onClick(): Unexpected id <" + id + ">");

        }
    }

    /**
     * Reads the site name from the arguments again rather than from the site field; for example
     * "app_udnnews" or "app_money_edn" take the native flow, and any other value takes udnLogin.
     */
    private void udnLogin(){
        try {

            String siteName = "";

            if(getArguments() != null && getArguments().containsKey("siteName")){
                siteName = getArguments().getString("siteName");
            }

            // A present but null "siteName" makes equals throw NullPointerException here; the
            // catch below only prints it and the listener is not notified.
            if(siteName.equals("app_udnnews") || siteName.equals("app_money_edn"))
                viewModel.udnLoginNative(getActivity(), site, pageView, GA_TrackerID, mLoginListener, isOfficial, memberLoginUrlValue);
            else
                viewModel.udnLogin(getActivity(), site, pageView, GA_TrackerID, mLoginListener, isOfficial, memberLoginUrlValue);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void fbLogin() {
        try {
            // Appends "2" to the "fb,1" that onClick set.
            PublicVariable.memberLoginLogString += "2";
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewModel.fbLogin(this, loginManager, mLoginListener);
    }

    private void lineLogin() {
        viewModel.lineLogin(this, mLoginListener);
    }


    /**
     * The request is built from googleClinetId; requireNonNull throws NullPointerException when no
     * id was supplied, and that exception is not caught here, so it leaves onClick.
     */
    private void googleLogin() {
        final FragmentActivity act = getActivity();

        if(act == null) {
            Misc.logE("MemberListFragment.googleLogin(): act == null");
            return;
        }

        String googleClinetIdVerified = googleClinetId;

        Objects.requireNonNull(googleClinetIdVerified);

        final GetSignInIntentRequest signInIntentRequest = GetSignInIntentRequest.builder()
                .setServerClientId(googleClinetIdVerified).build();

        SignInClient client = Identity.getSignInClient(act);

        Task<PendingIntent> task = client.getSignInIntent(signInIntentRequest);

        // The success listener is tied to the activity, so the sign-in intent is launched on the
        // activity; a failure is only logged.
        task.addOnSuccessListener(act, pendingIntent -> launchSignInIntent(act, pendingIntent));

        task.addOnFailureListener(e -> logSignInFailure(e));
    }

    public static void logSignInFailure(Exception e) {
        logSignInFailureMessage(e);
    }

    private static void logSignInFailureMessage(Exception e) {
        Misc.logE("MemberListFragment.googleLogin().onFailure(): e = " + e);
    }

    /**
     * Starts the sign-in PendingIntent on the activity with request code 1, no fill-in intent and
     * zero flags; a SendIntentException is only logged.
     */
    private static void startSignInIntent(final Activity activity, final PendingIntent pendingIntent) {
        try {
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), REQUEST_CODE_GOOGLE_SIGN_IN, null,
                    0, 0, 0, null);
        } catch(final IntentSender.SendIntentException e) {
            Misc.logE("MemberListFragment.googleLogin().onSuccess(): e = " + e);
        }
    }

    private void handleSignInResult(final Task<GoogleSignInAccount> itemParams) {
        try {
            // getResult throws ApiException when the task failed, and the catch reads its status
            // code.
            final GoogleSignInAccount signedInAccount =
                    itemParams.getResult(ApiException.class);

        } catch(final ApiException e) {
            final int statusCode = e.getStatusCode();

        }
    }

    /**
     * Builds a One Tap client and a BeginSignInRequest combining password and Google ID token
     * options; it needs an attached activity (NullPointerException otherwise) and a non-empty
     * client id.
     */
    private void signInClient(){
        final FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        this.oneTapClient =
                Identity.getSignInClient(activity);

        final BeginSignInRequest.GoogleIdTokenRequestOptions googleRequestOptions =
                new BeginSignInRequest.GoogleIdTokenRequestOptions(
                        false,
                        null,
                        null,
                        true,
                        null,
                        null,
                        false,
                        null,
                        null);

        final BeginSignInRequest.PasskeysRequestOptions passkeysRequestOption =
                new BeginSignInRequest.PasskeysRequestOptions(
                        null,
                        false,
                        null);

        final BeginSignInRequest.PasskeyJsonRequestOptions passkeyRequestOption =
                new BeginSignInRequest.PasskeyJsonRequestOptions(
                        false,
                        null);

        final BeginSignInRequest.PasswordRequestOptions passwordRequestOption =
                new BeginSignInRequest.PasswordRequestOptions(true);

        {
            final String clientId = googleClinetId;
            // Rejects a null or empty client id with IllegalArgumentException before any request
            // is built.
            if (clientId == null || clientId.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");

            final BeginSignInRequest.GoogleIdTokenRequestOptions googleIdTokenRequestOption = new BeginSignInRequest.GoogleIdTokenRequestOptions(
                    true,
                    clientId,
                    null,
                    true,
                    null,
                    null,
                    false,
                    null,
                    null
            );

            this.signInRequest = new BeginSignInRequest(
                    passwordRequestOption, // password
                    googleIdTokenRequestOption, // google
                    null,
                    true,
                    0,
                    passkeysRequestOption, // passkeysRequestOptions
                    passkeyRequestOption, // passkeyJsonRequestOptions
                    false);
        }
    }

    /**
     * Public static entry point used by the success listener in googleLogin.
     */
    public static void launchSignInIntent(FragmentActivity activity, PendingIntent pendingIntent) {
        startSignInIntent(activity, pendingIntent);
    }

    @Override
    public void onStart() {
        // Check for existing Google Sign In account, if the user is already signed in
        // the GoogleSignInAccount will be non-null.
        account = GoogleSignIn.getLastSignedInAccount(getActivity());
        super.onStart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only LINE results are handled here; any other code, including Google's 1 if it arrives,
        // is logged with its result code and data and passed to super.
        if(requestCode == REQ_CODE_LINE_LOG_IN) {
            onActResultLine(data);
        }
        else {
            Misc.logE("MemberListFragment.onActivityResult(): Unknown requestCode <" + requestCode + ">");
            Misc.logE("MemberListFragment.onActivityResult(): resultCode = " + resultCode);
            Misc.logE("MemberListFragment.onActivityResult(): data = " + data);

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //FB native快取清理
        if(fbLoginGraphModel !=null){
            fbLoginGraphModel.onDestory();
        }
    }

    private void onClose(){
        // Closing is delegated to the bar view model with the current activity.
        barViewModel.onClose(getActivity());
    }


    /**
     * A null intent or a missing "authentication_result" extra is turned into an internal-error
     * result, so the switch always has a result to inspect.
     */
    private void onActResultLine(Intent data){
        try {
            LineLoginResult loginResult = null;

            if(data == null) {
                loginResult = LineLoginResult.internalError(
                        "Callback intent is null");
            }
            else {
                loginResult = data.getParcelableExtra("authentication_result");

                if(loginResult == null) {
                    loginResult = LineLoginResult.internalError(
                            "Authentication result is not found.");
                }
            }

            // Dispatches on the response code's enum ordinal: 0 sends the raw ID token to the
            // listener, 4 ends without notifying anyone, and every other ordinal goes to
            // onActResultLineErr.
            switch(loginResult.getResponseCode().ordinal()) {
                case 0: {
                    LineIdToken idToken = loginResult.getLineIdToken();

                    // A result without an ID token is only logged; the listener is not called.
                    if(idToken == null) {
                        Misc.logE("MemberListFragment.onActResultLine(): idToken == null");
                    }
                    else if(mLoginListener != null) {
                        mLoginListener.onLoginLineSuccess(idToken.getRawString());
                    }
                    else {
                        Misc.logE("MemberListFragment.onActResultLine(): mLoginListener == null");
                    }

                    break;
                }

                case 4: {
                    break;
                }

                default: {
                    onActResultLineErr(loginResult);

                    break;
                }
            }
        }
        catch (Exception e){
            Misc.logE("MemberListFragment.onActResultLine(): e = " + e);
        }
    }

    private void onActResultLineErr(LineLoginResult loginResult) {
        // If the result carries no error data, the calls on err throw, and the caller's catch logs
        // the exception.
        LineApiError err = loginResult.getErrorData();

        Misc.logE("MemberListFragment.onActResultLineErr(): err = " + err);
        Misc.logE("MemberListFragment.onActResultLineErr(): err.getMessage() = " + err.getMessage());

        if(mLoginListener != null) {
            mLoginListener.onLoginFailed(err.getMessage());
        }
        else {
            Misc.logE("MemberListFragment.onActResultLineErr(): mLoginListener == null");
        }
    }

    public MemberListFragment setMemberIsOfficial(boolean isOfficial){
        // Read when the udn login starts, so it can change any time before a click.
        this.isOfficial = isOfficial;
        return this;
    }


    public MemberListFragment setAppIcon(int rId){
        // Read once in init, so a value set after onActivityCreated does not reach the view model.
        this.appIconRid = rId;
        return this;
    }



    /**
     * 會員登入url字串
     */
    public MemberListFragment setMemberLoginUrlValue(String memberLoginUrlValue){
        // Passed as the last argument to the udn login calls on each click.
        this.memberLoginUrlValue = memberLoginUrlValue;
        return this;
    }

    public MemberListFragment setLoginListener(LoginStatusListener mLoginListener){
        // Read when each result arrives, so it can be set or replaced after the fragment is shown.
        this.mLoginListener = mLoginListener;
        return this;
    }

    public MemberListFragment setNativeFBEnable(boolean status){
        // Read by init to hide the Facebook button, so it must be set before onActivityCreated;
        // the Google and LINE setters below follow the same rule.
        this.isNativeFBEnable = status;

        return this;
    }

    public MemberListFragment setNativeGoogleEnable(boolean status){
        this.isNativeGoogleEnable = status;
        return this;
    }

    public MemberListFragment setNativeLineEnable(boolean status){
        this.isNativeLineEnable = status;
        return this;
    }



}
