/*
 * Handles the result of a member-data fetch by filling the MainActivity drawer with the signed-in
 * member. On a non-null result it stores the data in the static MainActivity.memberData and labels
 * the login provider, resizing the bottom bar to fit. It then shows the member's decoded name or
 * email, picks an avatar image and saves the um2 value through MemberSession. A null result
 * changes nothing. It writes MainActivity's static views and fields and the activity's own views,
 * so it has to run on the main thread after those views exist.
 */
package com.galmebex.econdailyplus;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.galmebex.econdailyplus.helper.MemberSession;
import com.galmebex.tools.snslogin.member.GetWebMemberDataTask;
import com.galmebex.tools.snslogin.member.WebMemberData;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;


public final class MemberLoginListener implements GetWebMemberDataTask.OnGetMemberDataListener {
    public final MainActivity activity;

    public MemberLoginListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Everything after the null check sits in one try, so any exception abandons the remaining
     * steps but keeps what was already applied, such as the logout label.
     */
    @Override // com.galmebex.tools.snslogin.member.GetWebMemberDataTask.OnGetMemberDataListener
    public final void onFinished(WebMemberData webMemberData) {
        String decode;
        if (webMemberData != null) {
            MainActivity.memberData = webMemberData;
            MainActivity mainActivity = this.activity;
            try {
                // This label is replaced by the member name further down, so it stays visible only
                // if a step in between throws.
                MainActivity.drawerMemberButton.setText(mainActivity.getResources().getString(R.string.logout));
                if (webMemberData.getTokenBusiness() != null) {
                    // Density converts dp to pixels: at a density of 2.0, 135 dp becomes 270 px
                    // and 111 dp becomes 222 px.
                    float f = mainActivity.getResources().getDisplayMetrics().density;
                    // A token containing ':' is judged by its part after the first colon, so
                    // 'x:google' gives 'google'. A token with nothing after the colon, such as
                    // 'x:', has no index 1, so the lookup throws and the outer catch ends the
                    // update.
                    if (webMemberData.getTokenBusiness().contains(":")) {
                        if (webMemberData.getTokenBusiness().split(":")[1].equals("FB")) {
                            MainActivity.drawerMemberType.setVisibility(View.VISIBLE);
                            MainActivity.drawerMemberType.setText(R.string.fb_login);
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mainActivity.bottomBar.getLayoutParams();
                            // A recognised provider shows its label, so the bar gets the taller
                            // 135 dp height. Width -1 is MATCH_PARENT.
                            layoutParams.height = (int) (135.0f * f);
                            layoutParams.width = -1;
                            mainActivity.bottomBar.setLayoutParams(layoutParams);
                        } else if (webMemberData.getTokenBusiness().split(":")[1].equals("google")) {
                            MainActivity.drawerMemberType.setVisibility(View.VISIBLE);
                            MainActivity.drawerMemberType.setText(R.string.google_login);
                            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) mainActivity.bottomBar.getLayoutParams();
                            layoutParams2.height = (int) (f * 135.0f);
                            layoutParams2.width = -1;
                            mainActivity.bottomBar.setLayoutParams(layoutParams2);
                        } else if (webMemberData.getTokenBusiness().split(":")[1].equals("Line")) {
                            MainActivity.drawerMemberType.setVisibility(View.VISIBLE);
                            MainActivity.drawerMemberType.setText(R.string.line_login);
                            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) mainActivity.bottomBar.getLayoutParams();
                            layoutParams3.height = (int) (f * 135.0f);
                            layoutParams3.width = -1;
                            mainActivity.bottomBar.setLayoutParams(layoutParams3);
                        } else {
                            // An unrecognised provider hides and empties the label, and the bar
                            // shrinks to 111 dp.
                            MainActivity.drawerMemberType.setVisibility(View.GONE);
                            MainActivity.drawerMemberType.setText("");
                            LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) mainActivity.bottomBar.getLayoutParams();
                            layoutParams4.height = (int) (f * 111.0f);
                            layoutParams4.width = -1;
                            mainActivity.bottomBar.setLayoutParams(layoutParams4);
                        }
                    } else {
                        // Without a colon the whole token is compared, case-sensitively. Here
                        // Facebook matches the lowercase 'fb', while the colon form expects 'FB'.
                        if (webMemberData.getTokenBusiness().equals("fb")) {
                            MainActivity.drawerMemberType.setVisibility(View.VISIBLE);
                            MainActivity.drawerMemberType.setText(R.string.fb_login);
                            LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) mainActivity.bottomBar.getLayoutParams();
                            layoutParams5.height = (int) (f * 135.0f);
                            layoutParams5.width = -1;
                            mainActivity.bottomBar.setLayoutParams(layoutParams5);
                        } else if (webMemberData.getTokenBusiness().equals("google")) {
                            MainActivity.drawerMemberType.setVisibility(View.VISIBLE);
                            MainActivity.drawerMemberType.setText(R.string.google_login);
                            LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) mainActivity.bottomBar.getLayoutParams();
                            layoutParams6.height = (int) (f * 135.0f);
                            layoutParams6.width = -1;
                            mainActivity.bottomBar.setLayoutParams(layoutParams6);
                        } else if (webMemberData.getTokenBusiness().equals("Line")) {
                            MainActivity.drawerMemberType.setVisibility(View.VISIBLE);
                            MainActivity.drawerMemberType.setText(R.string.line_login);
                            LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) mainActivity.bottomBar.getLayoutParams();
                            layoutParams7.height = (int) (f * 135.0f);
                            layoutParams7.width = -1;
                            mainActivity.bottomBar.setLayoutParams(layoutParams7);
                        } else {
                            MainActivity.drawerMemberType.setVisibility(View.GONE);
                            MainActivity.drawerMemberType.setText("");
                            LinearLayout.LayoutParams layoutParams8 = (LinearLayout.LayoutParams) mainActivity.bottomBar.getLayoutParams();
                            layoutParams8.height = (int) (f * 111.0f);
                            layoutParams8.width = -1;
                            mainActivity.bottomBar.setLayoutParams(layoutParams8);
                        }
                    }
                }
                // A null or empty name falls back to the email. Otherwise the name is URL-decoded,
                // so 'Ann%20Lee' or 'Ann+Lee' becomes 'Ann Lee'.
                if (webMemberData.getName() == null || webMemberData.getName().toString().equals("")) {
                    decode = webMemberData.getEmail();
                } else {
                    try {
                        decode = URLDecoder.decode(webMemberData.getName().toString(), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        // If decoding fails, the email is shown instead of the raw name.
                        decode = webMemberData.getEmail();
                    }
                }
                MainActivity.drawerMemberButton.setText(decode);
                // The avatar area is shown for every non-null result, whichever image is chosen
                // next.
                mainActivity.avatarContainer.setVisibility(View.VISIBLE);
                // Only a token containing uppercase 'FB' can load a remote avatar. A null token,
                // or the lowercase 'fb' form, takes the local image branch.
                if (webMemberData.getTokenBusiness() == null || !webMemberData.getTokenBusiness().contains("FB")) {
                    if (MainActivity.themeMode == 2001) {
                        mainActivity.avatarImage.setImageResource(R.mipmap.light_img_login);
                    }
                    if (MainActivity.themeMode == 2003 && !MainActivity.themeHelper.isForcedNightMode(mainActivity)) {
                        mainActivity.avatarImage.setImageResource(R.mipmap.light_img_login);
                    }
                    if (MainActivity.themeMode == 2002) {
                        mainActivity.avatarImage.setImageResource(R.mipmap.dark_img_login);
                    }
                    if (MainActivity.themeMode == 2003 && MainActivity.themeHelper.isForcedNightMode(mainActivity)) {
                        mainActivity.avatarImage.setImageResource(R.mipmap.dark_img_login);
                    }
                    mainActivity.avatarImage.setImageResource(R.mipmap.img_login);
                } else if (webMemberData.getAvatar() != null && !webMemberData.getAvatar().equals("")) {
                    String avatarUrl = webMemberData.getAvatar().replace("http://", "https://") + "?type=large";
                    com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> imageRequest = com.bumptech.glide.Glide.with(mainActivity).load(avatarUrl);
                    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.img_default_s).error(R.mipmap.img_default_s);
                    // Glide shows img_default_s while loading and on failure, crops the result to
                    // a circle, and reports the outcome to an AvatarLoadListener given the same
                    // URL.
                    imageRequest.apply(options.circleCrop()).listener(new AvatarLoadListener(mainActivity, avatarUrl)).into(mainActivity.avatarImage);
                }
                MainActivity.memberData = webMemberData;
                // A direct um2 value takes precedence; the cookie string is searched only when it
                // is null.
                if (webMemberData.getUm2() != null) {
                    MemberSession.saveUm2(mainActivity, webMemberData.getUm2());
                    mainActivity.getSharedPreferences("udnAccountData", Context.MODE_PRIVATE).getString("currentUm2", null);
                } else if (webMemberData.getCookies() != null && webMemberData.getCookies().contains(";")) {
                    // without a direct um2 value, take it from the matching cookie entry
                    for (int i2 = 0; i2 < webMemberData.getCookies().split(";").length; i2++) {
                        // Every segment containing 'um2' is saved as it stands, key and any
                        // leading space included: for 'a=1; um2=xyz' the saved text is ' um2=xyz'.
                        // A cookie string without ';' is never searched, even if it holds um2.
                        if (webMemberData.getCookies().split(";")[i2].contains("um2")) {
                            MemberSession.saveUm2(mainActivity, webMemberData.getCookies().split(";")[i2]);
                            mainActivity.getSharedPreferences("udnAccountData", Context.MODE_PRIVATE).getString("currentUm2", null);
                        }
                    }
                }
            } catch (Exception e2) {
                // Failures are only printed, and the drawer keeps whatever changes were made
                // before the exception.
                e2.printStackTrace();
            }
        }
    }
}
