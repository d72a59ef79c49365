package com.galmebex.tools.snslogin;

import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Values the login screens share: the member host switch, the login trace and where the user
 * clicked to log in.
 */
public class PublicVariable {

    /** True selects the production member hosts, false the dev ones. */
    public static boolean isOfficial = true;

    /** A comma-separated trace of the login steps, appended by each step. */
    public static String memberLoginLogString = "";

    /** The status of a successful member login. */
    public static final String udn_loginStatus_Success = "200";
    /** The status of a member login that timed out. */
    public static final String udn_login_status_timeout_code = "408";

    /** The alert ForgotPasswordActivity shows for an empty e-mail. */
    public static final int alert_type_email_is_empty = 1;
    /** The old forgot-password page, and the kind of e-mail check it asks for. */
    public static final String udn_forgot_password_api = "https://accounts.example/member/member_getpassword";
    public static final String udn_check_email_forgot_password_type = "forgot";

    private static final List<String> clickFrom = new ArrayList<>();

    /** Records where a login started (udn, fb, google, line), for the login analytics. */
    public static void setClickFrom(String from) {
        clickFrom.add(from);
    }

    public static List<String> getClickFrom() {
        return clickFrom;
    }

    public static void clearClickFromList() {
        clickFrom.clear();
    }

    public static void facebook_logout() {
        LoginManager.getInstance().logOut();
    }
}
