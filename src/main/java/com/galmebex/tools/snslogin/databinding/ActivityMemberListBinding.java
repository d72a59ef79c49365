/*
 * The data-binding base for the member list screen. It exposes the fragment container and a view
 * model slot that the generated subclass fills through setVm.
 */
package com.galmebex.tools.snslogin.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.galmebex.tools.snslogin.viewmodel.MemberListActViewModel;

/** The binding of activity_member_list: the fragment container. */
public abstract class ActivityMemberListBinding extends ViewDataBinding {
    public final FrameLayout memberListFragment;
    protected MemberListActViewModel mVm;

    protected ActivityMemberListBinding(Object bindingComponent, View root, FrameLayout memberListFragment) {
        // Passes 0 observable fields, so no field changes are tracked.
        super(bindingComponent, root, 0);
        this.memberListFragment = memberListFragment;
    }

    public abstract void setVm(MemberListActViewModel vm);
}
