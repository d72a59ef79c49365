package com.galmebex.tools.snslogin.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The binding of fragment_member_binding (its screen is not in the build); it binds no variables. */
public abstract class FragmentMemberBindingBinding extends ViewDataBinding {
    protected FragmentMemberBindingBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
