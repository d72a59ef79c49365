/*
 * Static table of endpoint URLs for member login, registration, verification and social-account
 * binding. Every method takes isProduction, and all but one choose between two hard-coded absolute
 * URLs: the production one when the flag is true, a development or test one otherwise. Nothing is
 * stored or cached, so the methods can be called in any order. The CAS, Facebook, LINE and Google
 * member endpoints share one path prefix on the member API hosts, while the login pages and
 * account web services sit on separate account or finance hosts.
 */
package com.galmebex.tools.snslogin;

public class MemberApiConnection {

  // Native members CAS API
  public static String AuthMobileCode(boolean isProduction) {
    // The two literals differ only in host and share the same path, so a new endpoint needs the
    // same path written into both branches.
    if (isProduction) {
      return "https://member-api.example/fb_member/member/authMobileCode";
    } else {
      return "https://member-api-dev.example/fb_member/member/authMobileCode";
    }
  }

  // Native members CAS API
  public static String Profile(boolean isProduction) {
    if (isProduction) {
      return "https://member-api.example/fb_member/member/profile";
    } else {
      return "https://member-api-dev.example/fb_member/member/profile";
    }
  }

  // Native members CAS API
  public static String ResendVerifyEmail(boolean isProduction) {
    if (isProduction) {
      return "https://member-api.example/fb_member/member/resendVerifyEmail";
    } else {
      return "https://member-api-dev.example/fb_member/member/resendVerifyEmail";
    }
  }

  // Native members CAS API
  public static String ResendVerifyPhone(boolean isProduction) {
    if (isProduction) {
      return "https://member-api.example/fb_member/member/resendVerifyPhone";
    } else {
      return "https://member-api-dev.example/fb_member/member/resendVerifyPhone";
    }
  }

  // Native members CAS API
  public static String ResetPasswordByEmail(boolean isProduction) {
    if (isProduction) {
      return "https://member-api.example/fb_member/member/resetPasswordByEmail";
    } else {
      return "https://member-api-dev.example/fb_member/member/resetPasswordByEmail";
    }
  }

  // Native members CAS API
  public static String ResetPasswordByPhone(boolean isProduction) {
    if (isProduction) {
      return "https://member-api.example/fb_member/member/resetPasswordByPhone";
    } else {
      return "https://member-api-dev.example/fb_member/member/resetPasswordByPhone";
    }
  }

  // Native members CAS API
  public static String UDN_NATIVE_CAS_MEMBER_LOGIN_URL_BY_EMAIL(boolean isProduction) {
    // The email and phone variants of login (here and below) and of register differ only in the
    // last path segment.
    if (isProduction) {
      return "https://member-api.example/fb_member/member/casLoginByEmail";
    } else {
      return "https://member-api-dev.example/fb_member/member/casLoginByEmail";
    }
  }

  // Native members CAS API
  public static String UDN_NATIVE_CAS_MEMBER_LOGIN_URL_BY_PHONE(boolean isProduction) {
    if (isProduction) {
      return "https://member-api.example/fb_member/member/casLoginByPhone";
    } else {
      return "https://member-api-dev.example/fb_member/member/casLoginByPhone";
    }
  }

  // Native members CAS API
  public static String UDN_NATIVE_CAS_MEMBER_REGISTER_BY_EMAIL(boolean isProduction) {
    if (isProduction) {
      return "https://member-api.example/fb_member/member/casRegisterByEmail";
    } else {
      return "https://member-api-dev.example/fb_member/member/casRegisterByEmail";
    }
  }

  // Native members CAS API
  public static String UDN_NATIVE_CAS_MEMBER_REGISTER_BY_PHONE(boolean isProduction) {
    if (isProduction) {
      return "https://member-api.example/fb_member/member/casRegisterByPhone";
    } else {
      return "https://member-api-dev.example/fb_member/member/casRegisterByPhone";
    }
  }

  // Native members CAS API
  public static String ActivateService(boolean isProduction) {
    if (isProduction) {
      return "https://member-api.example/fb_member/member/activateService";
    } else {
      return "https://member-api-dev.example/fb_member/member/activateService";
    }
  }

  // Native members CAS API
  public static String ActivateMemberByActtel(boolean isProduction) {
    // Both acttel methods here and the two that follow keep the same production/development host
    // pair as the CAS methods above.
    if (isProduction) {
      return "https://member-api.example/fb_member/member/activateMemberByActtel";
    } else {
      return "https://member-api-dev.example/fb_member/member/activateMemberByActtel";
    }
  }

  // Native members CAS API
  public static String CasGetMemberByActtel(boolean isProduction) {
    if (isProduction) {
      return "https://member-api.example/fb_member/member/getMemberByActtel";
    } else {
      return "https://member-api-dev.example/fb_member/member/getMemberByActtel";
    }
  }

  // Native members CAS API
  public static String CasGetFastWaitActivateMemberByActtel(boolean isProduction) {
    if (isProduction) {
      return "https://member-api.example/fb_member/member/getFastWaitActivateMemberByActtel";
    } else {
      return "https://member-api-dev.example/fb_member/member/getFastWaitActivateMemberByActtel";
    }
  }
  /**
   * From here the FACEBOOK_* methods target account hosts rather than the member API, and
   * production and development use different account hosts.
   */
  public static String FACEBOOK_LOGIN_RESULT(boolean isProduction) {
    if (isProduction) {
      return "https://account-api.example/member/sns_set.jsp";
    } else {
      return "https://account.example/member/sns_set.jsp";
    }
  }

  /**
   * Sits under the fb/ segment; FbLoginBinding below uses a member-binding path directly under the
   * prefix instead.
   */
  public static String FbLoginCheck(boolean isProduction) {
    if (isProduction) {
      return "https://member-api.example/fb_member/fb/login";
    } else {
      return "https://member-api-dev.example/fb_member/fb/login";
    }
  }

  public static String FbLoginBinding(boolean isProduction) {
    if (isProduction) {
      return "https://member-api.example/fb_member/member-binding";
    } else {
      return "https://member-api-dev.example/fb_member/member-binding";
    }
  }

  public static String FACEBOOK_ACTIVE_ACCOUNT(boolean isProduction) {
    if (isProduction) {
      return "https://account-api.example/member/ProcessSnsLogin";
    } else {
      return "https://account.example/member/ProcessSnsLogin";
    }
  }

  /**
   * ProcessMember, ProcessSnsLogin and ProcessSnsSave differ only in the final path segment and
   * share one host pair.
   */
  public static String FACEBOOK_ACTIVE_OTHERS_ACCOUNT(boolean isProduction) {
    if (isProduction) {
      return "https://account-api.example/member/ProcessMember";
    } else {
      return "https://account.example/member/ProcessMember";
    }
  }

  public static String FACEBOOK_ACTIVE_UDN_ACCOUNT(boolean isProduction) {
    if (isProduction) {
      return "https://account-api.example/member/ProcessSnsSave";
    } else {
      return "https://account.example/member/ProcessSnsSave";
    }
  }

  /**
   * The literal already carries a query string (app=y), so any further parameter must be appended
   * with & rather than ?.
   */
  public static String NEWS_MEMBER_LOGIN_URL(boolean isProduction) {
    if (isProduction) {
      return  "https://account-api.example/member/login.jsp?app=y";
    } else {
      return  "https://account.example/member/login.jsp?app=y";
    }
  }

  /**
   * Unlike the other login pages, this one uses the finance hosts and a member_login path.
   */
  public static String EDN_MEMBER_LOGIN_URL(boolean isProduction) {
    if (isProduction) {
      return  "https://finance.example/member/member_login?app=y";
    } else {
      return  "https://lab7-finance.example/member/member_login?app=y";
    }
  }
  /**
   * JINFM, CCSTORE, NEWS and BOOK native login pages share login.jsp with app=ya and differ in the
   * site parameter; their non-production hosts also differ between methods.
   */
  public static String JINFM_NATIVE_MODE_UDN_MEMBER_LOGIN_URL(boolean isProduction) {
    if (isProduction) {
      return  "https://account-api.example/member/login.jsp?site=app_jinfm&app=ya";
    } else {
      return  "https://account-cas.example/member/login.jsp?site=app_jinfm&app=ya";
    }
  }

  // 會員中心移除綁定
  public static String NEWS_REMOVE_BINDING_URL(boolean isProduction) {
    // Both modes end in sns_cancel.jsp and differ only in host.
    if (isProduction) {
      return "https://account.example/member/sns_cancel.jsp";
    } else {
      return "https://account-new.example/member/sns_cancel.jsp";
    }
  }

  public static String CCSTORE_NATIVE_MODE_UDN_MEMBER_LOGIN_URL(boolean isProduction) {
    if (isProduction) {
      return "https://account-api.example/member/login.jsp?site=app_ccstore&app=ya";
    } else {
      return "https://account-new.example/member/login.jsp?site=app_ccstore&app=ya";
    }
  }

  /**
   * Shares its production URL with READING_MEMBER_LOGIN_RESULT and
   * NEWS_NATIVE_MODE_FB_MEMBER_LOGIN_FINISH_URL, but its non-production host differs from theirs.
   */
  public static String MEMBER_UDN_LOGIN_RESULT(boolean isProduction) {
    if (isProduction) {
      return "https://account-api.example/member/wbs/MemberAppLogin";
    } else {
      return "https://account.example/member/wbs/MemberAppLogin";
    }
  }

  public static String NEWS_NATIVE_MODE_UDN_MEMBER_LOGIN_URL(boolean isProduction) {
    if (isProduction) {
      return "https://account-api.example/member/login.jsp?site=app_udnnews&app=ya";
    } else {
      return "https://account-cas.example/member/login.jsp?site=app_udnnews&app=ya";
    }
  }

  public static String BOOK_NATIVE_MODE_UDN_MEMBER_LOGIN_URL(boolean isProduction) {
    if (isProduction) {
      return "https://account-api.example/member/login.jsp?site=app_reading&app=ya";
    } else {
      return "https://account-new.example/member/login.jsp?site=app_reading&app=ya";
    }
  }

  // App login response
  public static String READING_MEMBER_LOGIN_RESULT(boolean isProduction) {
    // The non-production path uses membernew instead of member, unlike the other MemberAppLogin
    // URLs.
    if (isProduction) {
      return "https://account-api.example/member/wbs/MemberAppLogin";
    } else {
      return "https://account-new.example/membernew/wbs/MemberAppLogin";
    }
  }

  // Google Account API
  public static String NEWS_NATIVE_MODE_GOOGLE_MEMBER_LOGIN_URL(boolean isProduction) {
    // The Google and Facebook 2Auth endpoints below share this host pair and site parameter and
    // differ only in the service name.
    if (isProduction) {
      return "https://account-api.example/member/wbs/Google2Auth?site=app_udnnews";
    } else {
      return "https://account-new.example/member/wbs/Google2Auth?site=app_udnnews";
    }
  }

  // Google login result
  public static String NEWS_NATIVE_MODE_GOOGLE_MEMBER_LOGIN_FINISH_URL(boolean isProduction) {
    // isProduction is not read; both modes get the same empty string.
    return "";
  }

  // FB API
  public static String NEWS_NATIVE_MODE_FB_MEMBER_LOGIN_URL(boolean isProduction) {
    if (isProduction) {
      return "https://account-api.example/member/wbs/FB2Auth?site=app_udnnews";
    } else {
      return "https://account-new.example/member/wbs/FB2Auth?site=app_udnnews";
    }
  }

  // FB-login result
  public static String NEWS_NATIVE_MODE_FB_MEMBER_LOGIN_FINISH_URL(boolean isProduction) {
    if (isProduction) {
      return "https://account-api.example/member/wbs/MemberAppLogin";
    } else {
      return "https://account-new.example/member/wbs/MemberAppLogin";
    }
  }

  // Google API
  public static String EDN_NATIVE_MODE_GOOGLE_MEMBER_LOGIN_URL(boolean isProduction) {
    // Only the non-production branch has a googleAuth URL; production returns an empty string.
    if (isProduction) {
      return "";
    } else {
      return "https://lab2-finance.example/api/v1/user/login/googleAuth";
    }
  }

  // FB API
  public static String EDN_NATIVE_MODE_FB_MEMBER_LOGIN_URL(boolean isProduction) {
    // Both modes reach facebookAuth, on the finance production host or on the development host
    // used by the Google method above.
    if (isProduction) {
      return "https://finance.example/api/v1/user/login/facebookAuth";
    } else {
      return "https://lab2-finance.example/api/v1/user/login/facebookAuth";
    }
  }

  // SNS login/binding line API
  public static String lineLoginCheck(boolean isProduction) {
    // The LINE and Google methods below follow one pattern: the member API prefix, then the
    // provider segment, then login or binding.
    if (isProduction) {
      return "https://member-api.example/fb_member/line/login";
    } else {
      return "https://member-api-dev.example/fb_member/line/login";
    }
  }

  // SNS login/binding line API
  public static String lineLoginBinding(boolean isProduction) {
    if (isProduction) {
      return "https://member-api.example/fb_member/line/binding";
    } else {
      return "https://member-api-dev.example/fb_member/line/binding";
    }
  }

  // SNS login/binding google API
  public static String GoogleLoginCheck(boolean isProduction) {
    // Same host pair as the LINE methods; only the provider segment changes.
    if (isProduction) {
      return "https://member-api.example/fb_member/google/login";
    } else {
      return "https://member-api-dev.example/fb_member/google/login";
    }
  }

  // SNS login/binding google API
  public static String GoogleLoginBinding(boolean isProduction) {
    if (isProduction) {
      return "https://member-api.example/fb_member/google/binding";
    } else {
      return "https://member-api-dev.example/fb_member/google/binding";
    }
  }
}
