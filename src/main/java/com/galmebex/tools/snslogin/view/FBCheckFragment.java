/*
 * Lets the user confirm which existing member account to bind to a Facebook, Line or Google login,
 * and sends the binding request. onAttach stores the host as the result callback, and onCreateView
 * inflates the layout and calls init. init reads the arguments from newInstance, fills the labels
 * and, when more than one member matches, builds a radio list. The radio listener and the submit
 * handler share chooseEmail, chooseJsonObject and cas_id. Submit starts the provider-specific
 * task, and that task forwards the success JSON to the host.
 */
package com.galmebex.tools.snslogin.view;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galmebex.tools.snslogin.R;
import com.galmebex.tools.snslogin._tmp.Misc;
import com.galmebex.tools.snslogin.page.ForgotPasswordActivity;
import com.galmebex.tools.snslogin.task.GetFbLoginBinding;
import com.galmebex.tools.snslogin.task.GetGoogleLoginBinding;
import com.galmebex.tools.snslogin.task.GetLineLoginBinding;
import com.galmebex.tools.snslogin.utils.LogHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FBCheckFragment extends Fragment {
    private final static String TAG = "FBCheckFragment";

    private Button button_submit;
    /**
     * Host activity cast in onAttach. It stays null when the host does not implement the
     * interface.
     */
    private CallbackManager callbackManager;
    private ImageView icon_cancel;
    private TextView fb_account;
    private TextView title;
    private EditText password_editText;
    private TextView forgot_password;
    private RadioGroup radiogroup;
    private TextView your_account;
    /**
     * Either "fb" or "line"; any other value is handled as Google.
     */
    private String from;

    private String siteName;
    private JSONArray member_list;
    private View view;
    /**
     * Member chosen for binding. It is set in init only when there is exactly one member, and
     * otherwise by the radio listener.
     */
    private JSONObject chooseJsonObject;
    private String chooseEmail = "";
    /**
     * Used only by the Google request. init fills it from the first member and the radio listener
     * updates it.
     */
    private String cas_id = "";
    private String googleToken;
    String access_token;
    String currentAccount;
    private SharedPreferences settings;
    String udnAccount_Data = "udnAccountData";
    String currentAccount_KEY = "currentAccount";

    /**
     * Every value is stored as a string argument. member_list is serialised with toString here and
     * parsed back in init, so it must not be null when passed.
     */
    public static FBCheckFragment newInstance(String siteName, String json, JSONArray member_list, String from, String googleToken, String access_token) {
        Bundle bundle = new Bundle();
        bundle.putString("siteName", siteName);
        bundle.putString("json", json);
        bundle.putString("member_list", member_list.toString());
        bundle.putString("from", from);
        bundle.putString("googleToken", googleToken);
        bundle.putString("access_token", access_token);
        FBCheckFragment fragment = new FBCheckFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Implemented by the host activity, which receives the binding task's success response as a
     * JSON string.
     */
    public interface CallbackManager {
        void callback(String json);
    }

    private void init(View view) {

        // currentAccount is null when the preference key has never been written.
        settings = this.getContext().getSharedPreferences(udnAccount_Data, Context.MODE_PRIVATE);
        currentAccount = settings.getString(currentAccount_KEY, null);
        siteName = getArguments().getString("siteName");
        from = getArguments().getString("from");
        access_token = getArguments().getString("access_token");
        googleToken = getArguments().getString("googleToken");
        try {
            // When parsing fails, the error is only logged and member_list stays unset.
            member_list = new JSONArray(getArguments().getString("member_list"));
        } catch (JSONException e) {
            e.printStackTrace();
            Misc.logE("FBCheckFragment.init(): e = " + e);
        }
        icon_cancel = view.findViewById(R.id.icon_cancel);
        password_editText = view.findViewById(R.id.password_editText);
        fb_account = view.findViewById(R.id.fb_account);
        button_submit = view.findViewById(R.id.button_submit);
        forgot_password = view.findViewById(R.id.forgot_password);
        radiogroup = view.findViewById(R.id.radiogroup);
        title = view.findViewById(R.id.title);
        your_account = view.findViewById(R.id.your_account);
        // The password field is hidden for this site, so the request sends whatever text the
        // hidden field holds.
        if (siteName.equals("app_udnnews")) {
            password_editText.setVisibility(View.GONE);
        }
        try {
            // The first member supplies the shown account and the default chooseEmail for every
            // provider. Only the Google branch also takes cas_id from it.
            JSONObject data = member_list.getJSONObject(0);
            if (from.equals("fb")) {
                fb_account.setText(data.getString("email"));
                title.setText(getString(R.string.facebook_login_setting));
                your_account.setText(getString(R.string.facebook_account));
                chooseEmail = data.getString("email");
            } else if (from.equals("line")) {
                fb_account.setText(data.getString("email"));
                title.setText(getString(R.string.line_login_setting));
                your_account.setText(getString(R.string.line_account));
                chooseEmail = data.getString("email");
            } else {
                fb_account.setText(member_list.getJSONObject(0).getString("email"));
                title.setText(getString(R.string.google_login_setting));
                your_account.setText(getString(R.string.google_account));
                chooseEmail = member_list.getJSONObject(0).getString("email");
                cas_id = member_list.getJSONObject(0).getString("cas_id");
            }
            // The bind message is built only with an attached activity. Without one, the radio
            // list is not built and chooseJsonObject is not set, so fb and line submits later
            // return early.
            Context activity = getActivity();
            if (activity != null) {
                String bindMsg;
                String app;
                // The provider name fills the format argument of the bind message: "line" gives
                // Line, "fb" gives Facebook, and anything else gives Google.
                switch (from) {
                    case "line": {
                        app = "Line"; break;
                    }
                    case "fb": {
                        app = "Facebook"; break;
                    }
                    default: {
                        app = "Google"; break;
                    }
                }
                // With several members, none is selected at first. fb and line submits are ignored
                // until the user checks one, while Google falls back to the first member's cas_id.
                if (member_list.length() > 1) {
                    // 若是多筆的話，就要列出清單。
                    if (siteName.equals("app_udnnews")) {
                        bindMsg = activity.getString(R.string.bind_msg_2_for_udn, app);
                    } else {
                        bindMsg = activity.getString(R.string.bind_msg_2, app);
                    }
                    // 依據多筆結果來顯示清單
                    for (int j = 0; j < member_list.length(); j++) {
                        RadioButton radioButton = new RadioButton(getContext());
                        radioButton.setText(member_list.getJSONObject(j).getString("email"));
                        // The button id equals the member's index in member_list, for example ids
                        // 0, 1 and 2 for three members. The radio listener depends on this to map
                        // the checked id back to its entry.
                        radioButton.setId(j);
                        radioButton.setChecked(false);
                        radiogroup.addView(radioButton);
                    }
                } else {
                    // With one member it is chosen at once, and no radio buttons are added.
                    bindMsg = activity.getString(R.string.bind_msg_1, app);
                    // 若是單筆的話，就可以直接取值
                    chooseJsonObject = member_list.getJSONObject(0);
                }
                TextView tvBindMsg = view.findViewById(R.id.tvBindMsg);
                tvBindMsg.setText(bindMsg);
            } else {
                Misc.logE("FBCheckFragment.init(): act == null");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        forgot_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgotPassword();
            }
        });
        icon_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // requireActivity throws when the fragment is detached, and that exception is
                    // caught here.
                    requireActivity().getOnBackPressedDispatcher().onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        button_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Every listed site uses "2" except app_money_edn, which uses "23". Unlisted
                    // sites keep the default "2".
                    String bindType = "2";
                    if (siteName.equals("app_udnnews")) {
                        bindType = "2";
                    } else if (siteName.equals("app_money_edn")) {
                        bindType = "23";
                    } else if (siteName.equals("app_ccstore")) {
                        bindType = "2";
                    } else if (siteName.equals("DCStore")) {
                        bindType = "2";
                    } else if (siteName.equals("app_reading")) {
                        // 閱讀
                        bindType = "2";
                    }  else if (siteName.equals("app_jinfm")) {
                        bindType = "2";
                    }
                    // The fb and line requests send the cas_id of the chosen member object. The
                    // Google request sends cas_id, read from the first entry in init and updated
                    // when a member is checked.
                    if ((from.equals("fb") || from.equals("line")) && chooseJsonObject == null) {
                        return;
                    }
                    if (from.equals("fb")){
                        // The Facebook request sends the access token, the password text, the
                        // chosen email and the chosen member's cas_id.
                        GetFbLoginBinding getFbLoginBinding = new GetFbLoginBinding(
                                access_token,
                                bindType,
                                password_editText.getText().toString(),
                                chooseEmail,
                                chooseJsonObject.getString("cas_id"),
                                siteName);
                        getFbLoginBinding.setOnDataReceiveListener(new GetFbLoginBinding.OnMemberCheckListener() {
                            @Override
                            public void onReceiveSuccess(JSONObject jsonObject) {
                                // Success responses are passed to the host as a JSON string.
                                callbackManager.callback(jsonObject.toString());
                            }

                            @Override
                            public void onReceiveFailed(String errorMsg) {
                            }
                        });
                        // executeOnExecutor with THREAD_POOL_EXECUTOR lets the task run alongside
                        // other AsyncTasks instead of queuing on the default serial executor.
                        getFbLoginBinding.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else if (from.equals("line")) {
                        GetLineLoginBinding getLineLoginBinding = new GetLineLoginBinding(
                                access_token,
                                bindType,
                                password_editText.getText().toString(),
                                chooseEmail,
                                chooseJsonObject.getString("cas_id"),
                                siteName);
                        getLineLoginBinding.setOnDataReceiveListener(new GetLineLoginBinding.OnMemberCheckListener() {
                            @Override
                            public void onReceiveSuccess(JSONObject jsonObject) {
                                callbackManager.callback(jsonObject.toString());
                            }

                            @Override
                            public void onReceiveFailed(String errorMsg) {
                                // Of the three providers, only the Line path logs failures.
                                Misc.logE("OnMemberCheckListener.onReceiveFailed(): errorMsg = " + errorMsg);
                            }
                        });
                        getLineLoginBinding.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        // The Google request uses googleToken instead of access_token, and it
                        // sends the cas_id field in place of reading from chooseJsonObject.
                        GetGoogleLoginBinding getGoogleLoginBinding = new GetGoogleLoginBinding(googleToken,
                                bindType,
                                password_editText.getText().toString(),
                                chooseEmail,
                                cas_id,
                                siteName);
                        getGoogleLoginBinding.setOnDataReceiveListener(new GetGoogleLoginBinding.OnMemberCheckListener() {
                            @Override
                            public void onReceiveSuccess(JSONObject jsonObject) {
                                callbackManager.callback(jsonObject.toString());
                            }

                            @Override
                            public void onReceiveFailed(String errorMsg) {
                            }
                        });
                        getGoogleLoginBinding.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }  catch (JSONException e) {
                    Misc.logE("FBCheckFragment.init(): e = " + e);
                }
            }
        });
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The button is looked up in the fragment's view. Its text is the email of the
                // same member_list entry.
                int radioButtonId = radiogroup.getCheckedRadioButtonId();
                RadioButton rb = view.findViewById(radioButtonId);
                chooseEmail = rb.getText().toString();
                try {
                    // checkedId is the index set when the buttons were created. chooseJsonObject
                    // is assigned before cas_id is read, so a missing cas_id leaves the new object
                    // with the previous cas_id.
                    chooseJsonObject = member_list.getJSONObject(checkedId);
                    cas_id = chooseJsonObject.getString("cas_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the forgot-password screen for the same site, using a bottom-to-top slide animation.
     */
    private void ForgotPassword() {
        Intent intent = new Intent();
        intent.setClass(getContext(), ForgotPasswordActivity.class);
        intent.putExtra("siteName", siteName);
        ActivityOptions options = ActivityOptions.makeCustomAnimation(getActivity(), R.anim.slide_bottom_to_top, R.anim.nomove);
        startActivity(intent, options.toBundle());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogHelper.d(TAG, "onActivityResult requestCode: " + requestCode + ", resultCode: " + resultCode);
    }

    @Override
    public void onAttach(Context context) {
        try {
            // A host that is not a CallbackManager makes this cast throw, and that exception is
            // swallowed.
            callbackManager = (CallbackManager) context;
        } catch (Exception e) {
            // context 未實作 CallbackManager
        }
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept in a field because init and the radio listener look up views in it.
        view = inflater.inflate(R.layout.fragment_fb_member, container, false);
        init(view);
        return view;
    }
}
