/*
 * The concrete binding for the member list screen. It finds the container by id and stores the
 * view model given through setVariable. Its binding pass writes nothing to the views, so the view
 * model only sits in mVm.
 */
package com.galmebex.tools.snslogin.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.galmebex.tools.snslogin.BR;
import com.galmebex.tools.snslogin.R;
import com.galmebex.tools.snslogin.viewmodel.MemberListActViewModel;

public class ActivityMemberListBindingImpl extends ActivityMemberListBinding {

    public ActivityMemberListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, root.findViewById(R.id.member_list_fragment));
        // Clears the root's tag after the container is looked up.
        root.setTag(null);
    }

    @Override
    public void setVm(MemberListActViewModel vm) {
        mVm = vm;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.vm is accepted; any other id returns false.
        if (variableId == BR.vm) {
            setVm((MemberListActViewModel) variable);
            return true;
        }
        return false;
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
