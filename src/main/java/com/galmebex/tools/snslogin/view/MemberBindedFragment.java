/*
 * Shows the result of an account binding, based on the isComplete argument. "N" shows a
 * check-your-email message with resend and re-login hints, and "Y" shows a success message and
 * hides those hints. BaseBindFragment calls onBindView during view creation, which creates both
 * view models and attaches them to the binding. onActivityCreated runs later and calls init, which
 * configures the page bar, then applies the isComplete state. Clicks come back through the
 * ClickPresenter onClick, which routes them by view id.
 */
package com.galmebex.tools.snslogin.view;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.galmebex.tools.snslogin.R;
import com.galmebex.tools.snslogin.databinding.FragmentMemberBindedBinding;
import com.galmebex.tools.snslogin.utils.LogHelper;
import com.galmebex.tools.snslogin.utils.ScreenHelper;
import com.galmebex.tools.snslogin.viewmodel.ClickPresenter;
import com.galmebex.tools.snslogin.viewmodel.MemberBindedViewModel;
import com.galmebex.tools.snslogin.viewmodel.MemberPageBarViewModel;

public class MemberBindedFragment extends BaseBindFragment<FragmentMemberBindedBinding> implements ClickPresenter {
    private final static String TAG = "MemberBindedFragment";
    /**
     * Argument key for the completion flag, which holds "Y" or "N".
     */
    private final static String IS_COMPLETE = "isComplete";

    private boolean isTable;
    private String isComplete;

    private MemberPageBarViewModel barViewModel;
    private MemberBindedViewModel viewModel;

    /**
     * Defaults to the completed state, "Y".
     */
    public static MemberBindedFragment newInstance() {
        return newInstance("Y");
    }

    /**
     * Both factories always store the flag, so instances created through them always have
     * isComplete set.
     */
    public static MemberBindedFragment newInstance(String isComplete) {
        Bundle args = new Bundle();

        MemberBindedFragment fragment = new MemberBindedFragment();
        args.putString(IS_COMPLETE, isComplete);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_member_binded;
    }

    private void init() {
        // The result is handed to the page bar view model.
        isTable = ScreenHelper.isTableStatus(getContext());
        if(getArguments().containsKey(IS_COMPLETE)) {
            isComplete = getArguments().getString(IS_COMPLETE);
        }

        barViewModel.setTable(isTable);

        // The bar view model receives the close button's view id.
        barViewModel.setTitleRightOfRid(mBinding.memberPageBar.memberPageBarCloseBtn.getId());

        // 加底線
        mBinding.memberBindedResend.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    private void initHandler() {
        // Relies on init having read isComplete first.
        onBindedType();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Called after onBindView, so barViewModel and mBinding already exist.
        init();
        initHandler();
    }

    @Override
    public void onBindView(View view, ViewGroup container, Bundle savedInstanceState) {
        // Both view models are created here during onCreateView, before init uses them in
        // onActivityCreated.
        viewModel = new MemberBindedViewModel();
        barViewModel = new MemberPageBarViewModel();

        mBinding.setVm(viewModel);
        // This fragment is the click presenter for the page body and for the included page bar.
        mBinding.setPresenter(this);

        mBinding.memberPageBar.setVm(barViewModel);
        mBinding.memberPageBar.setPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from views with any other id are ignored.
        int id = v.getId();
        if(id == R.id.member_page_bar_close_btn) {
            onClose();
        } else if(id == R.id.member_binded_resend) {
            onResend();
        } else if(id == R.id.member_binded_relogin) {
            onRelogin();
        }
    }

    private void onBindedType() {
        // For a value other than "N" or "Y", the views keep their layout defaults.
        if(isComplete.equals("N")) {
            mBinding.memberBindedCheckEmail.setText(getContext().getResources().getString(R.string.member_binded_check_email));
            mBinding.memberBindedResendHint.setVisibility(View.VISIBLE);
            mBinding.memberBindedResend.setVisibility(View.VISIBLE);
            mBinding.memberBindedReloginHint.setVisibility(View.VISIBLE);
        } else if(isComplete.equals("Y")) {
            mBinding.memberBindedCheckEmail.setText(getContext().getResources().getString(R.string.member_binded_binding_success));
            mBinding.memberBindedResendHint.setVisibility(View.GONE);
            mBinding.memberBindedResend.setVisibility(View.GONE);
            mBinding.memberBindedReloginHint.setVisibility(View.GONE);
        }
    }

    private void onClose() {
        // Closing is delegated to the bar view model, which receives the host activity.
        barViewModel.onClose(getActivity());
    }

    private void onRelogin() {
        LogHelper.d(TAG, "重新登入");
        // Re-login works only when the host is MemberListActivity. Under any other host the click
        // does nothing.
        if(getActivity() instanceof MemberListActivity) {
            ((MemberListActivity) getActivity()).initFragment();
        }
    }

    private void onResend() {
        // Resending is delegated to the page view model, which receives the host activity.
        viewModel.onResend(getActivity());
    }
}
