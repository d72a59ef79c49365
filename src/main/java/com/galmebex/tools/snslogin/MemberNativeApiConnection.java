package com.galmebex.tools.snslogin;

public class MemberNativeApiConnection {

  private static final String TAG = "MemberNativeApiConnect";
  /**
   * Matched with equals, so case and spelling must be exact.
   */
  private static final String UDN_NEWS_SITE_NAME = "app_udnnews";
  private static final String EDN_SITE_NAME = "app_money_edn";

  /**
   * FB Authentication API
   */
  public static String FB_LOGIN(String siteName, boolean isProduction) {
    // Example: FB_LOGIN("app_udnnews", false) joins the non-production account host with
    // /member/wbs/FBLogin; a null siteName throws NullPointerException here.
    if (siteName.equals(UDN_NEWS_SITE_NAME)) {
      return "https://" + getDomain(siteName, isProduction)
          + "/member/wbs/FBLogin";
    } else if (siteName.equals(EDN_SITE_NAME)) {
      return "https://" + getDomain(siteName, isProduction)
          + "/api/v1/app/FBLogin";
    }

    return "";
  }

  /**
   * Apple Authentication API
   */
  public static String APPLE_LOGIN(String siteName, boolean isProduction) {
    // Only the news site gets an Apple URL; the EDN branch is empty, so control reaches the final
    // return.
    if (siteName.equals(UDN_NEWS_SITE_NAME)) {
      return "https://" + getDomain(siteName, isProduction)
          + "/member/wbs/AppleLogin";
    } else if (siteName.equals(EDN_SITE_NAME)) {
    }

    return "";
  }

  /**
   * 會員綁定 API
   */
  public static String MEMBER_BIND(String siteName, boolean isProduction) {
    if (siteName.equals(UDN_NEWS_SITE_NAME)) {
      return "https://" + getDomain(siteName, isProduction)
          + "/member/wbs/MemberBind";
    } else if (siteName.equals(EDN_SITE_NAME)) {
      return "https://" + getDomain(siteName, isProduction)
          + "/api/v1/app/MemberBind";
    }

    return "";
  }

  /**
   * 會員註冊綁定 API
   */
  public static String MEMBER_REG_BIND(String siteName, boolean isProduction) {
    if (siteName.equals(UDN_NEWS_SITE_NAME)) {
      return "https://" + getDomain(siteName, isProduction)
          + "/member/wbs/MemberRegBind";
    } else if (siteName.equals(EDN_SITE_NAME)) {
      return "https://" + getDomain(siteName, isProduction)
          + "/api/v1/app/MemberRegBind";
    }

    return "";
  }

  /**
   * 會員撤銷綁定 API
   */
  public static String MEMBER_CANCEL_BIND(String siteName, boolean isProduction) {
    if (siteName.equals(UDN_NEWS_SITE_NAME)) {
      return "https://" + getDomain(siteName, isProduction)
          + "/member/wbs/MemberCancelBind";
    } else if (siteName.equals(EDN_SITE_NAME)) {
    }

    return "";
  }

  /**
   * 會員 重設密碼 API
   */
  public static String MEMBER_PASSWORD(String siteName, boolean isProduction) {
    // For EDN this bypasses getDomain and returns full literals with a member_getpassword path and
    // app=y, not the /api/v1/app/ prefix.
    if (siteName.equals(UDN_NEWS_SITE_NAME)) {
      return "https://" + getDomain(siteName, isProduction)
          + "/member/memberPassword.jsp";
    } else if (siteName.equals(EDN_SITE_NAME)) {
      if (isProduction) {
        return "https://finance.example/member/member_getpassword?app=y";
      } else {
        return "https://lab2-finance.example/member/member_getpassword?app=y";
      }
    }

    return "";
  }

  /**
   * 會員驗證 API
   */
  public static String MEMBER_CHK_EMAIL(String siteName, boolean isProduction) {
    // Both sites support this endpoint, with the same final segment under their own prefixes.
    if (siteName.equals(UDN_NEWS_SITE_NAME)) {
      return "https://" + getDomain(siteName, isProduction)
          + "/member/wbs/MemberChkEmail";
    } else if (siteName.equals(EDN_SITE_NAME)) {
      return "https://" + getDomain(siteName, isProduction)
          + "/api/v1/app/MemberChkEmail";
    }

    return "";
  }

  /**
   * 遊客登入 API
   */
  public static String GUEST_LOGIN(String siteName, boolean isProduction) {
    if (siteName.equals(UDN_NEWS_SITE_NAME)) {
      return "https://" + getDomain(siteName, isProduction)
          + "/member/wbs/GuestLogin";
    } else if (siteName.equals(EDN_SITE_NAME)) {
    }

    return "";
  }

  /**
   * Returns an empty host for an unknown name, but every caller reaches it only inside a branch
   * that has already matched a known site, so the empty host is never joined into a URL.
   */
  private static String getDomain(String siteName, boolean isProduction){
    if (siteName.equals(UDN_NEWS_SITE_NAME)) {
      if (isProduction) {
        return "account-api.example";
      } else {
        return "account-new.example";
      }
    } else if (siteName.equals(EDN_SITE_NAME)) {
      if (isProduction) {
        return "finance.example";
      } else {
        return "lab2-finance.example";
      }
    }

    return "";
  }
}
