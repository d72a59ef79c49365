/*
 * Looks up the member list's views by id in an inflated root and builds the page bar's binding
 * from its included root. It routes clicks on all four login buttons to one ClickPresenter.
 * Variables arrive through the typed setters or through setVariable keyed by BR ids. No
 * expressions are evaluated, so the pending-binding hooks do nothing.
 */
package com.galmebex.tools.snslogin.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.galmebex.tools.snslogin.BR;
import com.galmebex.tools.snslogin.R;
import com.galmebex.tools.snslogin.viewmodel.ClickPresenter;
import com.galmebex.tools.snslogin.viewmodel.MemberListFgViewModel;

public class FragmentMemberListBindingImpl extends FragmentMemberListBinding {

    public FragmentMemberListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The lookups run against the given root, so it must already hold every id; an id it lacks
        // leaves that field null.
        super(bindingComponent, root, root.findViewById(R.id.member_list_udn_btn), root.findViewById(R.id.member_list_fb_btn),
                root.findViewById(R.id.member_list_google_btn), root.findViewById(R.id.member_list_line_btn),
                new MemberPageBarBindingImpl(bindingComponent, root.findViewById(R.id.member_page_bar)));
        root.setTag(null);
    }

    @Override
    public void setVm(MemberListFgViewModel vm) {
        mVm = vm;
    }

    /** Every button hands its click to the presenter. */
    @Override
    public void setPresenter(ClickPresenter presenter) {
        mPresenter = presenter;
        // One method reference serves all four buttons, and the clicked View is passed through to
        // onClick; a null presenter clears every listener.
        View.OnClickListener listener = presenter == null ? null : presenter::onClick;
        memberListUdnBtn.setOnClickListener(listener);
        memberListFbBtn.setOnClickListener(listener);
        memberListGoogleBtn.setOnClickListener(listener);
        memberListLineBtn.setOnClickListener(listener);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for vm and presenter; any other id returns false so the caller knows
        // the variable was not taken, and a value of the wrong type for either id throws
        // ClassCastException.
        if (variableId == BR.vm) {
            setVm((MemberListFgViewModel) variable);
        } else if (variableId == BR.presenter) {
            setPresenter((ClickPresenter) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
