package com.galmebex.tools.snslogin.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.galmebex.tools.snslogin.R;
import com.galmebex.tools.snslogin.databinding.FragmentMemberBindingBinding;

/**
 * The page that binds a social login to the member whose e-mail it shares (fragment_member_binding).
 * It keeps the site, host switch and the two replies it is opened with.
 */
public class MemberBindingFragment extends BaseBindFragment<FragmentMemberBindingBinding> {

    public static MemberBindingFragment newInstance(String siteName, boolean isOfficial, String memberJson, String checkEmailJson) {
        Bundle args = new Bundle();
        args.putString("siteName", siteName);
        args.putBoolean("isOfficial", isOfficial);
        args.putString("memberJson", memberJson);
        args.putString("checkEmailJson", checkEmailJson);
        MemberBindingFragment fragment = new MemberBindingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_member_binding;
    }

    @Override
    public void onBindView(View view, ViewGroup container, Bundle savedInstanceState) {
    }
}
