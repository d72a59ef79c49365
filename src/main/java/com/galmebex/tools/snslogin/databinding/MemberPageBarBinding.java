/*
 * Declares the typed holder of the page bar. The close ImageView is fixed at construction. The
 * view model and the presenter sit in protected fields, set through the abstract setters.
 */
package com.galmebex.tools.snslogin.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.galmebex.tools.snslogin.viewmodel.ClickPresenter;
import com.galmebex.tools.snslogin.viewmodel.MemberPageBarViewModel;

/** The binding of member_page_bar: the close button, bound to the presenter's onClick. */
public abstract class MemberPageBarBinding extends ViewDataBinding {
    public final ImageView memberPageBarCloseBtn;
    protected MemberPageBarViewModel mVm;
    protected ClickPresenter mPresenter;

    protected MemberPageBarBinding(Object bindingComponent, View root, ImageView memberPageBarCloseBtn) {
        super(bindingComponent, root, 0);
        this.memberPageBarCloseBtn = memberPageBarCloseBtn;
    }

    public abstract void setVm(MemberPageBarViewModel vm);

    public abstract void setPresenter(ClickPresenter presenter);
}
