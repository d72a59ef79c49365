/*
 * Provides the password-reset screen, which either shows a native email form or, for one site
 * name, loads a web page in a WebView in its place. The site name comes from the launching intent
 * in onCreate and picks the mode in initView. Typing an address that contains "@" and ".com"
 * starts a MemberEmailCheckTask whose listener shows or hides a check icon. Confirming, through
 * the button or the keyboard's Done action, runs sendForgotPassword_task, which posts the address
 * and site name and shows the server's message in a dialog. Closing and back both leave through
 * finishWithResult, which plays a slide-down exit animation.
 */
package com.galmebex.tools.snslogin.page;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;

import com.galmebex.tools.snslogin.PublicVariable;
import com.galmebex.tools.snslogin.R;
import com.galmebex.tools.snslogin.member.MemberEmailCheckTask;
import com.galmebex.tools.snslogin.view.SnsloginBaseActivity;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordActivity extends SnsloginBaseActivity {
    ImageButton imgBtn_close;
    TextView udn_email_title;
    EditText editText_udn_email;
    private WebView password_web;
    private LinearLayout native_layout;
    View email_divider;
    Button button_confirm;
    String siteName;
    /**
     * Holds the most recent email check; each qualifying edit replaces it with a new task.
     */
    MemberEmailCheckTask emailCheckTask;
    MemberEmailCheckTask.CheckResultListener mListener;
    ImageView udn_email_check_icon;

    /**
     * Holds the latest result dialog built by sendForgotPassword_task.
     */
    AlertDialog dialog;

    /**
     * Holds the current validation alert so that showAlertDialogByType can dismiss it before
     * opening another.
     */
    AlertDialog mAlertDialog;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imgBtn_close) {
                finishWithResult();
            }
            else if (v.getId() == R.id.button_confirm) {
                // The empty-field check applies only to the button; an empty field raises the
                // alert and sends no request.
                if (editText_udn_email.getText() == null
                || editText_udn_email.getText().length() == 0) {
                    openAlertDialog(ForgotPasswordActivity.this, PublicVariable.alert_type_email_is_empty, ForgotPasswordActivity.this);
                    return;
                }
                new sendForgotPassword_task(editText_udn_email.getText().toString(), siteName)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    };
    /**
     * Acts as a floating label: while the field has focus, the title sits above it in the accent
     * color and the hint is cleared. On blur, the title stays visible only if text was entered;
     * otherwise the hint comes back.
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (v.getId() == R.id.editText_udn_email) {
                if (hasFocus) {
                    email_divider.setBackgroundColor(getResources().getColor(R.color.member_page_color1));
                    udn_email_title.setTextColor(getResources().getColor(R.color.member_page_color1));
                    udn_email_title.setVisibility(View.VISIBLE);
                    editText_udn_email.setHint(null);
                } else {
                    email_divider.setBackgroundColor(getResources().getColor(R.color.member_page_color3));
                    // The title text is restyled on every blur, so its last character is colored
                    // again.
                    setTitleStyled(ForgotPasswordActivity.this, udn_email_title, getString(R.string.member_udn_forgotPassword_hint));
                    if(editText_udn_email.getText().toString().length() != 0){
                        udn_email_title.setVisibility(View.VISIBLE);
                    }
                    else {
                        udn_email_title.setVisibility(View.INVISIBLE);
                        setEmailHint(ForgotPasswordActivity.this, editText_udn_email,
                                getString(R.string.member_udn_register_email_hint));
                    }
                }
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView, or the
        // framework rejects the request.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        if(getSupportActionBar() != null){
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_forgotpassword);
        // siteName has to be read before initView, which chooses between the web and native modes
        // from it. With no extras it stays null, and the native form is used.
        if (getIntent().getExtras() != null) {
            siteName = getIntent().getExtras().getString("siteName");
        }
        initView();
        // Created after initView, but afterTextChanged only reads mListener when the user edits,
        // which happens after onCreate has finished.
        mListener = new MemberEmailCheckTask.CheckResultListener() {
            @Override
            public void onCheckFinish(Boolean isSuccess, String error_message) {
                if(isSuccess) {
                    udn_email_check_icon.setVisibility(View.VISIBLE);
                }
                else {
                    udn_email_check_icon.setVisibility(View.INVISIBLE);
                }
            }
        };
        setupBackHandler();
    }

    private void initView() {
        imgBtn_close = (ImageButton) findViewById(R.id.imgBtn_close);
        imgBtn_close.setOnClickListener(clickListener);
        udn_email_title = (TextView) findViewById(R.id.udn_email_title);
        editText_udn_email = (EditText) findViewById(R.id.editText_udn_email);

        password_web =(WebView)findViewById(R.id.password_web);
        native_layout=(LinearLayout)findViewById(R.id.native_layout);
        if("app_money_edn".equals(siteName)){
            // this site resets the password through a web page instead of the native form
            native_layout.setVisibility(View.GONE);
            password_web.setVisibility(View.VISIBLE);
            // JavaScript is enabled before loadUrl so the page's scripts run from the first load.
            password_web.getSettings().setJavaScriptEnabled(true);
            password_web.loadUrl("https://accounts.example/member/member_getpassword?app=y");
        }
        else{
            native_layout.setVisibility(View.VISIBLE);
            password_web.setVisibility(View.GONE);
        }
        editText_udn_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editText_udn_email.getText().toString().contains("@") &&
                        editText_udn_email.getText().toString().contains(".com")) {
                    emailCheckTask = new MemberEmailCheckTask(editText_udn_email.getText().toString(),
                            PublicVariable.udn_check_email_forgot_password_type);
                    emailCheckTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    emailCheckTask.setLoginListener(mListener);
                } else {
                    // Hides any tick left over from an earlier valid address once the text no
                    // longer qualifies.
                    udn_email_check_icon.setVisibility(View.INVISIBLE);
                }
            }
        });

        editText_udn_email.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing Done submits the field's current text directly and consumes the event;
                // other actions return false, so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    new sendForgotPassword_task(editText_udn_email.getText().toString(), siteName)
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    return true;
                }
                return false;
            }
        });
        editText_udn_email.setOnFocusChangeListener(focusChangeListener);
        email_divider = findViewById(R.id.email_divider);
        udn_email_check_icon = (ImageView) findViewById(R.id.udn_email_check_icon);
        button_confirm = (Button) findViewById(R.id.button_confirm);
        button_confirm.setOnClickListener(clickListener);
    }
    /**
     * Colors the last character of content with hintColor and the rest with titleColor. For
     * example, with "Email*" (length 6), the span covers the range [5,6), which is the "*".
     * content must be non-empty: an empty string would give a span start of -1, which
     * SpannableStringBuilder rejects.
     */
    private void setTextDefault(TextView view, String content, int hintColor, int titleColor) {
        view.setTextColor(titleColor);
        SpannableStringBuilder spannableStr = new SpannableStringBuilder(content);
        spannableStr.setSpan(new ForegroundColorSpan(hintColor),
                (content.length() - 1), (content.length()),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        view.setText(spannableStr);
    }


    /**
     * Same last-character coloring as above, but the result is set as the field's hint, not its
     * text, so the field's typed-text color is left alone.
     */
    private void setTextDefault(EditText view, String content, int hintColor) {
        SpannableStringBuilder spannableStr = new SpannableStringBuilder(content);
        spannableStr.setSpan(new ForegroundColorSpan(hintColor),
                (content.length() - 1), (content.length()),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        view.setHint(spannableStr);
    }

    /**
     * A static entry point that calls the private instance styling through the given activity,
     * with fixed hint and title colors.
     */
    static public void setTitleStyled(ForgotPasswordActivity activity, TextView view, String content) {
        activity.setTextDefault(view, content, 0xFFF46C00, 0xFFBEBEBE);
    }
    static public void setEmailHint(ForgotPasswordActivity activity, EditText view, String content) {
        activity.setTextDefault(view, content, 0xFFF46C00);
    }

    private void setupBackHandler() {
        // Passing true registers the callback as enabled, so it takes over back presses.
        // Registering it with this as the owner ties it to the activity's lifecycle.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                try {
                    finishWithResult();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    private void finishWithResult() {
        try {
            // overridePendingTransition has to follow finish() directly so that the exit uses
            // these animations instead of the default ones.
            finish();
            this.overridePendingTransition(R.anim.nomove, R.anim.slide_top_to_bottom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the empty-email type is handled; any other type value does nothing. Dismissing the
     * previous alert first keeps repeated taps from stacking dialogs.
     */
    private void showAlertDialogByType(int type, Context context) {
        if (type == PublicVariable.alert_type_email_is_empty) {
            if (mAlertDialog != null) {
                mAlertDialog.dismiss();
            }
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog.setTitle(R.string.member_udn_register_dialog_title);
            dialog.setMessage(R.string.alert_message_email_is_empty);
            dialog.setPositiveButton(R.string.member_udn_login_dialog_result_confirm, null);
            mAlertDialog = dialog.show();
        }
    }

    static public void openAlertDialog(ForgotPasswordActivity activity, int type, Context context) {
        activity.showAlertDialogByType(type, context);
    }

    /**
     * Declared as an inner, non-static class so that onPostExecute can use the activity's context,
     * its dialog field and isFinishing().
     */
    public class sendForgotPassword_task extends AsyncTask<Void, Void, JSONObject> {
        String email;
        String site;
        public sendForgotPassword_task(String email, String site) {
            super();
            this.email = email;
            this.site = site;
        }
        @Override
        public JSONObject doInBackground(Void... params) {
            try{
                JSONObject json;
                URL url = new URL(PublicVariable.udn_forgot_password_api);
                HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
                String postParameter = "email=" + URLEncoder.encode(email, "UTF-8") + "&site=" + site;
                byte[] postData = postParameter.getBytes("UTF-8");
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                urlConnection.setRequestProperty("charset", "utf-8");
                // Content-Length uses the UTF-8 byte count, not the string length, so multibyte
                // characters in the body are counted correctly.
                urlConnection.setRequestProperty("Content-Length", Integer.toString(postData.length));
                urlConnection.setDoOutput(true);
                OutputStream outputStream = urlConnection.getOutputStream();
                outputStream.write(postData);
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                // Decodes the response as UTF-8 into the string builder, line by line.
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "utf-8"), 8);
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    // Lines are joined with "\n", so the original line breaks are lost but the
                    // JSON text still parses.
                    sb.append(line).append("\n");
                }
                in.close();
                reader.close();
                // Any failure, whether network, HTTP error stream, or a body that is not JSON,
                // lands in the catch and returns null.
                json = new JSONObject(sb.toString());
                return json;
            }
            catch(Exception e){
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(JSONObject json) {
            super.onPostExecute(json);
            // A null result means the request or parse failed, and no dialog is shown; nor is one
            // once the screen is closing.
            if(json != null && !isFinishing()){
                try{
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ForgotPasswordActivity.this);
                    // getString throws JSONException if "message" is missing; the catch then drops
                    // the result without showing a dialog.
                    String message = json.getString("message");
                    dialogBuilder.setMessage(message);
                    dialogBuilder.setTitle(R.string.member_udn_forgotPwd_dialog_title);
                    dialogBuilder.setPositiveButton(R.string.member_udn_forgotPwd_dialog_confirm, null);
                    // A new dialog is built on every result, replacing the field's reference, so
                    // isShowing is false here and show() always runs.
                    dialog = dialogBuilder.create();
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
                catch(JSONException e){
                    e.printStackTrace();
                }
            }
        }
    }
}
