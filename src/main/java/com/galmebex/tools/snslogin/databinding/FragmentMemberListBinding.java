/*
 * Declares the typed view holder of the member list screen. The four login buttons and the nested
 * page bar binding are fixed at construction. The view model and the click presenter sit in
 * protected fields that subclasses fill through the two abstract setters.
 */
package com.galmebex.tools.snslogin.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.galmebex.tools.snslogin.viewmodel.ClickPresenter;
import com.galmebex.tools.snslogin.viewmodel.MemberListFgViewModel;

/** The binding of fragment_member_list: the four login buttons and the page bar. */
public abstract class FragmentMemberListBinding extends ViewDataBinding {
    public final Button memberListUdnBtn;
    public final Button memberListFbBtn;
    public final Button memberListGoogleBtn;
    public final Button memberListLineBtn;
    public final MemberPageBarBinding memberPageBar;
    /**
     * Only stored by the implementation; no shown code reads it back to drive a view.
     */
    protected MemberListFgViewModel mVm;
    protected ClickPresenter mPresenter;

    protected FragmentMemberListBinding(Object bindingComponent, View root, Button memberListUdnBtn, Button memberListFbBtn,
                                        Button memberListGoogleBtn, Button memberListLineBtn, MemberPageBarBinding memberPageBar) {
        // The 0 tells ViewDataBinding that this binding observes no fields, which matches
        // onFieldChange always returning false in the implementation.
        super(bindingComponent, root, 0);
        this.memberListUdnBtn = memberListUdnBtn;
        this.memberListFbBtn = memberListFbBtn;
        this.memberListGoogleBtn = memberListGoogleBtn;
        this.memberListLineBtn = memberListLineBtn;
        this.memberPageBar = memberPageBar;
    }

    public abstract void setVm(MemberListFgViewModel vm);

    public abstract void setPresenter(ClickPresenter presenter);
}
