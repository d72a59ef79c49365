/*
 * Binds the page bar's single close button inside the given root and forwards its clicks to a
 * ClickPresenter. Variables come through the typed setters or the BR-keyed setVariable. With no
 * observed fields or expressions, the binding lifecycle hooks are empty.
 */
package com.galmebex.tools.snslogin.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.galmebex.tools.snslogin.BR;
import com.galmebex.tools.snslogin.R;
import com.galmebex.tools.snslogin.viewmodel.ClickPresenter;
import com.galmebex.tools.snslogin.viewmodel.MemberPageBarViewModel;

public class MemberPageBarBindingImpl extends MemberPageBarBinding {

    public MemberPageBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, root.findViewById(R.id.member_page_bar_close_btn));
        root.setTag(null);
    }

    @Override
    public void setVm(MemberPageBarViewModel vm) {
        mVm = vm;
    }

    @Override
    public void setPresenter(ClickPresenter presenter) {
        mPresenter = presenter;
        // A null presenter removes the listener rather than leaving the previous one attached.
        memberPageBarCloseBtn.setOnClickListener(presenter == null ? null : presenter::onClick);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Same contract as the list binding: true for vm or presenter, false for any other BR id.
        if (variableId == BR.vm) {
            setVm((MemberPageBarViewModel) variable);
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
