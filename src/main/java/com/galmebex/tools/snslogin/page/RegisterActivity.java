/*
 * Registration screen that collects an email, password, phone number and optional account name,
 * checks them locally and then posts them to a registration endpoint on a background thread. The
 * focus listener restyles the floating titles, dividers and hints as the user moves between
 * fields. When the email field loses focus with a plausible address, it also starts
 * MemberEmailCheckTask, whose result listener mListener shows or hides the check icon. onCreate
 * must read the intent extras before initView, because initView inserts the terms and privacy URLs
 * into the license text. Static helpers forward to private instance methods so the anonymous
 * listeners and the inner task all reach the dialogs the same way.
 */
package com.galmebex.tools.snslogin.page;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.galmebex.lib.hybridad.inappbrowser.InAppBrowserActivity;
import com.galmebex.tools.snslogin.PublicVariable;
import com.galmebex.tools.snslogin.R;
import com.galmebex.tools.snslogin.member.MemberEmailCheckTask;
import com.galmebex.tools.snslogin.view.SnsloginBaseActivity;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends SnsloginBaseActivity {
  /**
   * Starts true and is flipped by imgBtn_checkMessage; at submit it picks the orderEdm value sent
   * to the server, "1" when true and "0" when false.
   */
  boolean checkMessage_status = true;
  /**
   * mAlertDialog keeps the latest validation alert so the next one can dismiss it first; dialog
   * keeps the server-result dialog built in onPostExecute.
   */
  AlertDialog mAlertDialog, dialog;
  ProgressDialog mProgressDialog;
  Button button_confirm;
  EditText editText_udn_email, editText_udn_password, editText_udn_phone, editText_udn_account;
  ImageButton imgBtn_checkMessage, imgBtn_close;
  ImageView udn_email_check_icon;
  /**
   * Filled from the "siteName" intent extra and sent as the site form field; it stays null when
   * the activity is started without extras.
   */
  String siteName;
  View email_divider, password_divider, phone_divider, account_divider;
  TextView udn_email_title, udn_password_title, udn_phone_title, udn_account_title, udn_email_info, udn_password_info, udn_phone_info, udn_account_info, textView_udnLicense;
  /**
   * Replaced by a new task each time the email field loses focus with a valid-looking address; all
   * such tasks report to the same mListener.
   */
  MemberEmailCheckTask emailCheckTask;
  MemberEmailCheckTask.CheckResultListener mListener;


  //自訂服務條款的網址
  private String member_binding_service_url = "https://api.example/member/m_register_app.html";
  //自訂隱私政策的網址
  private String member_binding_privacy_url = "https://group.example/members/privacy";
  /**
   * Read from the "browser_color" extra and used for the in-app browser's title text and close
   * icon; Bundle.getInt gives 0 when the key is absent.
   */
  int browser_color;

  /**
   * Used by the close button, the back handler and the success dialog, so all three exits share
   * the same closing animation.
   */
  public static void closeActivity(RegisterActivity activity) {
    activity.finishWithResult();
  }

  /**
   * Applies the fixed hint colour to the last character of the hint, the same colour initView uses
   * for the first three fields.
   */
  public static void setHintDefault(RegisterActivity activity, EditText editText, String hint) {
    activity.setTextDefault(editText, hint, -758784);
  }

  /**
   * overridePendingTransition must follow finish so the exit plays nomove for the screen below and
   * slide_top_to_bottom for this one; any exception is only printed.
   */
  private void finishWithResult()
  {
    try {
      finish();
      overridePendingTransition(R.anim.nomove, R.anim.slide_top_to_bottom);
    }catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * The title text gets the second colour and its last character the first, e.g. a 6-character
   * title has only index 5 recoloured.
   */
  public static void setTitleDefault(RegisterActivity activity, TextView textView, String hit) {
    activity.setTextDefault(textView, hit, -758784, -4276546);
  }

  /**
   * Lets code that holds only an activity reference, such as the anonymous click listener, raise
   * an alert by type.
   */
  public static void showAlert(RegisterActivity activity, int type, Context context) {
    activity.showAlertDialogByType(type, context);
  }

  /**
   * Called with true from the task's onPreExecute and with false from onPostExecute, which
   * brackets the network request.
   */
  public static void showProgress(RegisterActivity activity, boolean show) {
    activity.showProgressDialog(show);
  }

  /**
   * Binds every view and attaches the shared listeners. It sets coloured hints on the email,
   * password and phone fields and renders the license text with clickable links. It must run after
   * setContentView, and after the URL fields are set from the extras.
   */
  private void initView()
  {
    imgBtn_close = (ImageButton) findViewById(R.id.imgBtn_close);
    imgBtn_close.setOnClickListener(clickListener);

    udn_email_title = (TextView) findViewById(R.id.udn_email_title);
    udn_password_title = (TextView) findViewById(R.id.udn_password_title);
    udn_phone_title = (TextView) findViewById(R.id.udn_phone_title);
    udn_account_title = (TextView) findViewById(R.id.udn_account_title);
    udn_email_check_icon = (ImageView) findViewById(R.id.udn_email_check_icon);

    editText_udn_email = (EditText) findViewById(R.id.editText_udn_email);
    editText_udn_email.setOnFocusChangeListener(focusChangeListener);
    setTextDefault(editText_udn_email, getString(R.string.member_udn_register_email_hint), -758784);

    editText_udn_password = (EditText) findViewById(R.id.editText_udn_password);
    editText_udn_password.setOnFocusChangeListener(focusChangeListener);
    setTextDefault(editText_udn_password, getString(R.string.member_udn_register_password_hint), -758784);

    editText_udn_phone = (EditText) findViewById(R.id.editText_udn_phone);
    editText_udn_phone.setOnFocusChangeListener(focusChangeListener);
    setTextDefault(editText_udn_phone, getString(R.string.member_udn_register_phone_hint), -758784);

    editText_udn_account = (EditText) findViewById(R.id.editText_udn_account);
    // The account field gets no coloured hint here, so it keeps the layout's own hint until it
    // loses focus while empty.
    editText_udn_account.setOnFocusChangeListener(focusChangeListener);

    email_divider = (View) findViewById(R.id.email_divider);
    password_divider = (View) findViewById(R.id.password_divider);
    phone_divider = (View) findViewById(R.id.phone_divider);
    account_divider = (View) findViewById(R.id.account_divider);

    imgBtn_checkMessage = (ImageButton) findViewById(R.id.imgBtn_checkMessage);
    imgBtn_checkMessage.setOnClickListener(clickListener);
    button_confirm = (Button) findViewById(R.id.button_confirm);
    button_confirm.setOnClickListener(clickListener);
    textView_udnLicense = (TextView) findViewById(R.id.textView_udnLicense);
    String service_text = getString(R.string.member_udn_register_license_text);
    // The license string holds the literal words member_binding_service and
    // member_binding_privacy, which are swapped for the configured URLs before the text is parsed
    // as HTML; a URL equal to "" leaves its placeholder unchanged.
    if (!member_binding_service_url.equals("")) {
      service_text = service_text.replace("member_binding_service", member_binding_service_url);
    }
    if (!member_binding_privacy_url.equals("")) {
      service_text = service_text.replace("member_binding_privacy", member_binding_privacy_url);
    }
    // Turns the substituted HTML links into spans that open the in-app browser instead of an
    // external handler.
    setTextViewHTML(textView_udnLicense, service_text);

    udn_email_info = (TextView) findViewById(R.id.udn_email_info);
    udn_password_info = (TextView) findViewById(R.id.udn_password_info);
    udn_phone_info = (TextView) findViewById(R.id.udn_phone_info);
    udn_account_info = (TextView) findViewById(R.id.udn_account_info);
  }

  /**
   * Sets the whole text in titleColor, then overlays hitColor on just the last character. hit must
   * be non-empty, because the span starts at hit.length() - 1 and an empty string would give -1.
   */
  private void setTextDefault(TextView textView, String hit, int hitColor, int titleColor) {
    textView.setTextColor(titleColor);
    SpannableStringBuilder spannable = new SpannableStringBuilder(hit);
    spannable.setSpan(new ForegroundColorSpan(hitColor), (hit.length() - 1), hit.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    textView.setText(spannable);
  }

  /**
   * Same last-character colouring as the TextView variant, but applied as the EditText hint; hit
   * must likewise be non-empty.
   */
  private void setTextDefault(EditText editText, String hit, int hitColor) {
    SpannableStringBuilder spannable = new SpannableStringBuilder(hit);
    spannable.setSpan(new ForegroundColorSpan(hitColor), (hit.length() - 1), hit.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    editText.setHint(spannable);
  }


  /**
   * One listener shared by the close button, the consent toggle and the confirm button, branching
   * on the view id.
   */
  private View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (v.getId() == R.id.imgBtn_close) {
        RegisterActivity.closeActivity(RegisterActivity.this);
      } else if (v.getId() == R.id.imgBtn_checkMessage) {
        // Toggles consent and swaps the icon to match: icon_agree means true and btn_circle means
        // false.
        if (!checkMessage_status) {
          checkMessage_status = true;
          imgBtn_checkMessage.setImageResource(R.drawable.icon_agree);
        } else {
          checkMessage_status = false;
          imgBtn_checkMessage.setImageResource(R.drawable.btn_circle);
        }
      } else if (v.getId() == R.id.button_confirm) {
        // Checks run in a fixed order and only the first failure shows an alert: empty email,
        // empty password, empty phone, email format, password length, phone length.
        if (editText_udn_email.getText() == null || editText_udn_email.getText().length() == 0) {
          RegisterActivity.showAlert(RegisterActivity.this, PublicVariable.alert_type_email_is_empty, RegisterActivity.this);
        } else if (editText_udn_password.getText() == null || editText_udn_password.getText().length() == 0) {
          RegisterActivity.showAlert(RegisterActivity.this, PublicVariable.alert_type_password_is_empty, RegisterActivity.this);
        } else if (editText_udn_phone.getText() == null || editText_udn_phone.getText().length() == 0) {
          RegisterActivity.showAlert(RegisterActivity.this, PublicVariable.alert_type_phone_is_empty, RegisterActivity.this);
        } else if (!editText_udn_email.getText().toString().contains("@") || !editText_udn_email.getText().toString().contains(".com")) {
          RegisterActivity.showAlert(RegisterActivity.this, PublicVariable.alert_type_email_format_error, RegisterActivity.this);
        } else if (editText_udn_password.getText().toString().length() < 6) {
          RegisterActivity.showAlert(RegisterActivity.this, PublicVariable.alert_type_password_less_six, RegisterActivity.this);
        } else if (editText_udn_password.getText().toString().length() > 20) {
          RegisterActivity.showAlert(RegisterActivity.this, PublicVariable.alert_type_password_more_twenty, RegisterActivity.this);
        } else if (editText_udn_phone.getText().toString().length() != 10) {
          RegisterActivity.showAlert(RegisterActivity.this, PublicVariable.alert_type_phone_format_error, RegisterActivity.this);
        } else {
          // The two calls differ only in the orderEdm flag; the account text may be empty and is
          // then sent as an empty string.
          if (checkMessage_status) {
            new sendAccountRegister_task(editText_udn_email.getText().toString(), editText_udn_password.getText().toString(), editText_udn_account.getText().toString(), "1", siteName, editText_udn_phone.getText().toString()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

          } else {
            new sendAccountRegister_task(editText_udn_email.getText().toString(), editText_udn_password.getText().toString(), editText_udn_account.getText().toString(), "0", siteName, editText_udn_phone.getText().toString()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
          }


        }


      }
    }
  };

  /**
   * For the field gaining focus, this shows its info line, sets its divider and title to
   * member_page_color1 and clears its hint. It resets the other titles to their default styling.
   * On losing focus, it hides the info line, sets the divider to member_page_color3, and, if the
   * field is empty, hides the title and restores the hint.
   */
  private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

      if (v.getId() == R.id.editText_udn_email) {
        if (hasFocus) {
          udn_email_info.setVisibility(View.VISIBLE);
          email_divider.setBackgroundColor(getResources().getColor(R.color.member_page_color1));
          udn_email_title.setTextColor(getResources().getColor(R.color.member_page_color1));
          setTitleDefault(RegisterActivity.this, udn_password_title, getString(R.string.member_udn_register_password_title));
          setTitleDefault(RegisterActivity.this, udn_phone_title, getString(R.string.member_udn_register_phone_title));
          udn_account_title.setTextColor(getResources().getColor(R.color.member_page_color4));
          udn_email_title.setVisibility(View.VISIBLE);
          // Clearing the hint while focused leaves the visible title above the field as the only
          // label.
          editText_udn_email.setHint(null);

        } else {
          udn_email_info.setVisibility(View.GONE);

          email_divider.setBackgroundColor(getResources().getColor(R.color.member_page_color3));
          setTitleDefault(RegisterActivity.this, udn_email_title, getString(R.string.member_udn_register_email_title));
          setTitleDefault(RegisterActivity.this, udn_password_title, getString(R.string.member_udn_register_password_title));
          setTitleDefault(RegisterActivity.this, udn_phone_title, getString(R.string.member_udn_register_phone_title));
          udn_account_title.setTextColor(getResources().getColor(R.color.member_page_color4));

          // The remote availability check runs only when the local format test passes; otherwise
          // the icon is hidden at once so a stale tick does not remain.
          if (editText_udn_email.getText().toString().contains("@") && editText_udn_email.getText().toString().contains(".com")) {
            emailCheckTask = new MemberEmailCheckTask(editText_udn_email.getText().toString(), PublicVariable.udn_check_email_register_type);
            emailCheckTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // mListener receives onCheckFinish and makes udn_email_check_icon visible only when
            // the result is true.
            emailCheckTask.setLoginListener(mListener);
          } else {
            udn_email_check_icon.setVisibility(View.INVISIBLE);
          }

          // An empty field hides the floating title and puts back the coloured hint; a filled
          // field keeps the title visible as its label.
          if (editText_udn_email.getText().toString().length() == 0) {
            udn_email_title.setVisibility(View.INVISIBLE);
            setHintDefault(RegisterActivity.this, editText_udn_email, getString(R.string.member_udn_register_email_hint));
          } else {
            udn_email_title.setVisibility(View.VISIBLE);
          }


        }
      } else if (v.getId() == R.id.editText_udn_password) {
        if (hasFocus) {
          udn_password_info.setVisibility(View.VISIBLE);
          password_divider.setBackgroundColor(getResources().getColor(R.color.member_page_color1));
          setTitleDefault(RegisterActivity.this, udn_email_title, getString(R.string.member_udn_register_email_title));
          udn_password_title.setTextColor(getResources().getColor(R.color.member_page_color1));
          setTitleDefault(RegisterActivity.this, udn_phone_title, getString(R.string.member_udn_register_phone_title));
          udn_account_title.setTextColor(getResources().getColor(R.color.member_page_color4));
          udn_password_title.setVisibility(View.VISIBLE);
          editText_udn_password.setHint(null);

        } else {
          udn_password_info.setVisibility(View.GONE);

          password_divider.setBackgroundColor(getResources().getColor(R.color.member_page_color3));
          setTitleDefault(RegisterActivity.this, udn_email_title, getString(R.string.member_udn_register_email_title));
          setTitleDefault(RegisterActivity.this, udn_password_title, getString(R.string.member_udn_register_password_title));
          setTitleDefault(RegisterActivity.this, udn_phone_title, getString(R.string.member_udn_register_phone_title));
          udn_account_title.setTextColor(getResources().getColor(R.color.member_page_color4));

          if (editText_udn_password.getText().toString().length() == 0) {
            udn_password_title.setVisibility(View.INVISIBLE);
            setHintDefault(RegisterActivity.this, editText_udn_password, getString(R.string.member_udn_register_password_hint));
          } else {
            udn_password_title.setVisibility(View.VISIBLE);
          }


        }
      } else if (v.getId() == R.id.editText_udn_phone) {
        if (hasFocus) {
          udn_phone_info.setVisibility(View.VISIBLE);
          phone_divider.setBackgroundColor(getResources().getColor(R.color.member_page_color1));
          setTitleDefault(RegisterActivity.this, udn_email_title, getString(R.string.member_udn_register_email_title));
          setTitleDefault(RegisterActivity.this, udn_password_title, getString(R.string.member_udn_register_password_title));
          udn_phone_title.setTextColor(getResources().getColor(R.color.member_page_color1));
          udn_account_title.setTextColor(getResources().getColor(R.color.member_page_color4));
          udn_phone_title.setVisibility(View.VISIBLE);
          editText_udn_phone.setHint(null);

        } else {
          udn_phone_info.setVisibility(View.GONE);

          phone_divider.setBackgroundColor(getResources().getColor(R.color.member_page_color3));
          setTitleDefault(RegisterActivity.this, udn_email_title, getString(R.string.member_udn_register_email_title));
          setTitleDefault(RegisterActivity.this, udn_password_title, getString(R.string.member_udn_register_password_title));
          setTitleDefault(RegisterActivity.this, udn_phone_title, getString(R.string.member_udn_register_phone_title));
          udn_account_title.setTextColor(getResources().getColor(R.color.member_page_color4));

          if (editText_udn_phone.getText().toString().length() == 0) {
            udn_phone_title.setVisibility(View.INVISIBLE);
            setHintDefault(RegisterActivity.this, editText_udn_phone, getString(R.string.member_udn_register_phone_hint));
          } else {
            udn_phone_title.setVisibility(View.VISIBLE);
          }


        }
      } else if (v.getId() == R.id.editText_udn_account) {
        if (hasFocus) {
          udn_account_info.setVisibility(View.VISIBLE);
          account_divider.setBackgroundColor(getResources().getColor(R.color.member_page_color1));
          setTitleDefault(RegisterActivity.this, udn_email_title, getString(R.string.member_udn_register_email_title));
          setTitleDefault(RegisterActivity.this, udn_password_title, getString(R.string.member_udn_register_password_title));
          setTitleDefault(RegisterActivity.this, udn_phone_title, getString(R.string.member_udn_register_phone_title));
          udn_account_title.setTextColor(getResources().getColor(R.color.member_page_color1));
          udn_account_title.setVisibility(View.VISIBLE);
          editText_udn_account.setHint(null);

        } else {
          udn_account_info.setVisibility(View.GONE);


          account_divider.setBackgroundColor(getResources().getColor(R.color.member_page_color3));
          setTitleDefault(RegisterActivity.this, udn_email_title, getString(R.string.member_udn_register_email_title));
          setTitleDefault(RegisterActivity.this, udn_password_title, getString(R.string.member_udn_register_password_title));
          setTitleDefault(RegisterActivity.this, udn_phone_title, getString(R.string.member_udn_register_phone_title));
          udn_account_title.setTextColor(getResources().getColor(R.color.member_page_color4));

          if (editText_udn_account.getText().toString().length() == 0) {
            udn_account_title.setVisibility(View.INVISIBLE);
            // Unlike the other three fields, the restored account hint is a plain string with no
            // coloured last character.
            editText_udn_account.setHint(getResources().getString(R.string.member_udn_register_account_hint));
          } else {
            udn_account_title.setVisibility(View.VISIBLE);
          }


        }
      }

    }
  };

  /**
   * The callback is created enabled and registered with this activity as lifecycle owner, so back
   * presses close the screen with the same animation as the close button.
   */
  private void setupBackHandler() {
    OnBackPressedCallback callback = new OnBackPressedCallback(true) {
      @Override
      public void handleOnBackPressed() {
        try {
          RegisterActivity.closeActivity(RegisterActivity.this);
        }catch(Exception e)
        {
          e.printStackTrace();
        }
      }
    };
    getOnBackPressedDispatcher().addCallback(this, callback);
  }

  /**
   * Each known type first dismisses any earlier validation alert so repeated taps do not stack
   * dialogs, then builds a new one and stores it in mAlertDialog. An unknown type does nothing and
   * leaves the previous alert in place.
   */
  private void showAlertDialogByType(int type, Context context) {
    if (type == PublicVariable.alert_type_email_is_empty) {
      if (mAlertDialog != null) {
        mAlertDialog.dismiss();
      }
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.l(R.string.member_udn_register_dialog_title);
      builder.f(R.string.alert_message_email_is_empty);
      builder.i(R.string.member_udn_login_dialog_result_confirm, null);
      mAlertDialog = builder.m();
    } else if (type == PublicVariable.alert_type_password_is_empty) {
      if (mAlertDialog != null) {
        mAlertDialog.dismiss();
      }
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.l(R.string.member_udn_register_dialog_title);
      builder.f(R.string.alert_message_password_is_empty);
      builder.i(R.string.member_udn_login_dialog_result_confirm, null);
      mAlertDialog = builder.m();
    } else if (type == PublicVariable.alert_type_phone_is_empty) {
      if (mAlertDialog != null) {
        mAlertDialog.dismiss();
      }
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.l(R.string.member_udn_register_dialog_title);
      builder.f(R.string.alert_message_phone_is_empty);
      builder.i(R.string.member_udn_login_dialog_result_confirm, null);
      mAlertDialog = builder.m();
    } else if (type == PublicVariable.alert_type_email_format_error) {
      if (mAlertDialog != null) {
        mAlertDialog.dismiss();
      }
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.l(R.string.member_udn_register_dialog_title);
      builder.f(R.string.alert_message_email_format_error);
      builder.i(R.string.member_udn_login_dialog_result_confirm, null);
      mAlertDialog = builder.m();
    } else if (type == PublicVariable.alert_type_password_less_six) {
      if (mAlertDialog != null) {
        mAlertDialog.dismiss();
      }
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.l(R.string.member_udn_register_dialog_title);
      builder.f(R.string.alert_message_password_less_six);
      builder.i(R.string.member_udn_login_dialog_result_confirm, null);
      mAlertDialog = builder.m();
    } else if (type == PublicVariable.alert_type_password_more_twenty) {
      if (mAlertDialog != null) {
        mAlertDialog.dismiss();
      }
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.l(R.string.member_udn_register_dialog_title);
      builder.f(R.string.alert_message_password_more_twenty);
      builder.i(R.string.member_udn_login_dialog_result_confirm, null);
      mAlertDialog = builder.m();
    } else if (type == PublicVariable.alert_type_phone_format_error) {
      if (mAlertDialog != null) {
        mAlertDialog.dismiss();
      }
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.l(R.string.member_udn_register_dialog_title);
      builder.f(R.string.alert_message_phone_format_error);
      builder.i(R.string.member_udn_login_dialog_result_confirm, null);
      mAlertDialog = builder.m();
    }
  }

  private void showProgressDialog(boolean show) {
    if (show) {
      // Indeterminate and not cancelable, so the user cannot dismiss it; only the call with false
      // from onPostExecute hides it.
      mProgressDialog = ProgressDialog.show(this, getString(R.string.member_udn_register_dialog_title), getString(R.string.member_udn_register_dialog_message), true, false);
    } else {
      // The null guard covers a hide request that arrives before any progress dialog was ever
      // shown.
      if (mProgressDialog != null) {
        mProgressDialog.dismiss();
      }
    }
  }

  //設置TextView可以使用Html語法，並且支援點擊的連結
  public void setTextViewHTML(TextView text, String html) {
    // Html.fromHtml turns anchor tags into URLSpan objects; copying the result into a
    // SpannableStringBuilder lets those spans be replaced.
    CharSequence sequence = Html.fromHtml(html);
    SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
    // Collects every link span across the whole text so each can be converted by
    // makeLinkClickable.
    URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);

    for (URLSpan span : urls) {
      makeLinkClickable(strBuilder, span);
    }
    text.setText(strBuilder);
    // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpan onClick
    // handlers.
    text.setMovementMethod(LinkMovementMethod.getInstance());
  }

  //將URLSpan中support的網址拿出來做轉換點擊
  public void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
    // Range and flags are read before the URLSpan is removed, so the replacement span covers
    // exactly the same characters with the same behaviour.
    int start = strBuilder.getSpanStart(span);
    int end = strBuilder.getSpanEnd(span);
    int flags = strBuilder.getSpanFlags(span);
    ClickableSpan clickable = new ClickableSpan() {
      public void onClick(View view) {
        InAppBrowserActivity.InAppBrowserParameter parameter = new InAppBrowserActivity.InAppBrowserParameter();
        parameter.setAllowShare(false).setSupportSpinner(false);
        parameter.setSupportLandscape(true);
        parameter.setTvTitleTextColor(browser_color);
        parameter.setIvCloseFilterColor(browser_color);
        // Opens the span's own URL in InAppBrowserActivity with sharing and the spinner turned
        // off, landscape allowed, and browser_color applied.
        InAppBrowserActivity.show(RegisterActivity.this, span.getURL(), InAppBrowserActivity.PRIMARY_COLOR_WHITE, parameter);
      }
    };
    // The clickable span is added and the original URLSpan removed, so a tap runs only the in-app
    // browser and not the default URL handler as well.
    strBuilder.setSpan(clickable, start, end, flags);
    strBuilder.removeSpan(span);
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Window features have to be requested before super.onCreate and setContentView install the
    // content, or the request has no effect.
    supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    if (getSupportActionBar() != null) {
      getSupportActionBar().f();
    }
    setContentView(R.layout.activity_register);

    // All four values come from the extras; without extras, siteName stays null, browser_color
    // stays 0 and the URL fields keep their initial values.
    if (getIntent().getExtras() != null) {
      siteName = getIntent().getExtras().getString("siteName");
      browser_color = getIntent().getExtras().getInt("browser_color");
      member_binding_service_url = getIntent().getExtras().getString("member_binding_service");
      member_binding_privacy_url = getIntent().getExtras().getString("member_binding_privacy");
    }
    // initView runs after the extras are read so the license text uses the URLs passed in.
    initView();
    // mListener is set up here, before any focus change can start an email check that reports to
    // it.
    mListener = new MemberEmailCheckTask.CheckResultListener() {
      @Override
      public void onCheckFinish(Boolean result, String message) {
        if (result) {
          udn_email_check_icon.setVisibility(View.VISIBLE);
        } else {
          udn_email_check_icon.setVisibility(View.INVISIBLE);
        }
      }
    };

    setupBackHandler();
  }

  /**
   * Copies the form values when the confirm button is tapped. onPreExecute shows progress on the
   * UI thread, doInBackground posts the form and parses a JSONObject, and onPostExecute hides
   * progress and shows the outcome.
   */
  public class sendAccountRegister_task extends AsyncTask<Void, Void, JSONObject> {
    String email, password, account, orderEdm, site, mobile;

    public sendAccountRegister_task(String email, String password, String account, String orderEdm, String site, String mobile) {
      this.email = email;
      this.password = password;
      this.account = account;
      this.orderEdm = orderEdm;
      this.site = site;
      this.mobile = mobile;
    }

    @Override
    public void onPreExecute() {
      super.onPreExecute();
      RegisterActivity.showProgress(RegisterActivity.this, true);
    }

    // Form values are URL-encoded so that characters such as '&' or '+' are sent unchanged
    private String encode(String value) throws UnsupportedEncodingException {
      // String.valueOf turns a null value into the text "null" before encoding, e.g. a missing
      // siteName is sent as site=null.
      return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    @Override
    public JSONObject doInBackground(Void... params) {
      try {
        URL mUrl = new URL(PublicVariable.udn_register_account_api);
        String data = "email=" + encode(email) + "&account=" + encode(account) + "&password=" + encode(password) + "&orderedm=" + encode(orderEdm) + "&site=" + encode(site) + "&mobile=" + encode(mobile);
        // Content-Length is taken from the UTF-8 byte count rather than the character count, since
        // non-ASCII characters use more than one byte.
        byte[] postData = data.getBytes("UTF-8");
        HttpsURLConnection mHttpUrl = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(mUrl.openConnection());
        mHttpUrl.setRequestMethod("POST");
        // A connection that cannot be opened within 7000 ms throws, which the catch block turns
        // into a null result.
        mHttpUrl.setConnectTimeout(7000);
        mHttpUrl.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        mHttpUrl.setRequestProperty("charset", "utf-8");
        mHttpUrl.setRequestProperty("Content-Length", Integer.toString(postData.length));
        // setDoOutput must be true before getOutputStream, or the connection will not accept a
        // request body.
        mHttpUrl.setDoOutput(true);
        DataOutputStream out = new DataOutputStream(mHttpUrl.getOutputStream());
        out.write(postData);

        // Reading the input stream completes the request; an error status makes getInputStream
        // throw, which again ends in a null result.
        InputStream input = new BufferedInputStream(mHttpUrl.getInputStream());
        // The reader uses a buffer of 8 characters; the lines read are joined with newlines, which
        // JSON parsing ignores as whitespace.
        BufferedReader reader = new BufferedReader(new InputStreamReader(input, "utf-8"), 8);
        StringBuilder result = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
          result.append(line).append("\n");
        }
        input.close();
        reader.close();
        // A body that is not a JSON object throws JSONException, which is caught below like a
        // network failure.
        return new JSONObject(result.toString());
      } catch (Exception e) {
        e.printStackTrace();
      }
      return null;
    }

    @Override
    public void onPostExecute(JSONObject jsonObject) {
      super.onPostExecute(jsonObject);
      // Progress is hidden before any parsing, so it disappears even when the response cannot be
      // shown.
      RegisterActivity.showProgress(RegisterActivity.this, false);
      try {
        if (jsonObject != null) {
          AlertDialog.Builder ab = new AlertDialog.Builder(RegisterActivity.this);
          // Only status "000" counts as success; its confirm button closes the activity through
          // closeActivity.
          if (jsonObject.has("status") && jsonObject.getString("status").equals("000")) {
            ab.f(R.string.member_udn_register_success_message);
            ab.l(R.string.member_udn_register_dialog_title);
            ab.i(R.string.member_udn_register_dialog_confirm, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                RegisterActivity.closeActivity(RegisterActivity.this);
              }
            });
          } else {
            // On any other status the server's message is shown; a response without "message"
            // throws JSONException here, and then no dialog appears.
            String mMessage = jsonObject.getString("message");
            ((AlertController.AlertParams) ab.c).f = mMessage;
            ab.l(R.string.member_udn_register_dialog_title);
            ab.i(R.string.member_udn_register_dialog_confirm, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {

              }
            });
          }
          // The result dialog is kept in the dialog field and shown only when it is not already
          // showing.
          dialog = ab.a();
          if (!dialog.isShowing()) {
            dialog.show();
          }
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }


}
