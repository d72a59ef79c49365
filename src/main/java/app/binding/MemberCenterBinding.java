/*
 * Binds a member's profile and login method into the member center screen. The public constructor
 * locates 18 views with mapBindings and hands those the base class needs to its constructor. It
 * keeps six text views itself, clears their lookup tags and ends with invalidateAll. setNickname
 * and setMember store their value, set dirty bit 0x1 or 0x2, notify observers and request a
 * rebind, while invalidateAll sets 0x4. executeBindings takes and clears the flags under the lock.
 * It then writes fixed strings, the account and email, and a login label chosen from the nickname,
 * touching only views whose bits are dirty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.decode.TextBindingAdapter;

import com.galmebex.econdailyplus.R;
import com.galmebex.tools.snslogin.member.WebMemberData;

public final class MemberCenterBinding extends MemberProfileBindingBase  {

    /**
     * Maps layout view ids to slots 9 through 17 of the 18-entry array that mapBindings builds.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 9);
        sViewsWithIds.put(R.id.contentToolBarLayout, 10);
        sViewsWithIds.put(R.id.icon_back, 11);
        sViewsWithIds.put(R.id.member_copy_btn, 12);
        sViewsWithIds.put(R.id.member_center, 13);
        sViewsWithIds.put(R.id.member_goto_MemberCenter_text, 14);
        sViewsWithIds.put(R.id.member_goto_MemberDelete_layout, 15);
        sViewsWithIds.put(R.id.member_goto_MemberDelete_image, 16);
        sViewsWithIds.put(R.id.fragment_delet, 17);
    }
    /**
     * Starts with every bit set, but the constructor ends by replacing that with 0x4.
     */
    public long dirtyFlags = -1L;
    public final TextView accountText;
    public final TextView accountBindingText;
    public final TextView emailText;
    public final TextView loginTypeText;
    public final TextView loginButtonText;
    public final TextView emailLabelText;

    public MemberCenterBinding(final View root) {
        // 18 is the size of the bindings array, and the null component means no
        // DataBindingComponent is used.
        this(root, mapBindings(null, root, 18, null, sViewsWithIds));
    }
    private MemberCenterBinding(final View root, final Object[] bindings) {
        // The base class gets slots 9, 2, 17, 11, 13, 12, 15 and 1, each cast to its expected
        // type. A different view type at any slot fails here with ClassCastException.
        super(null, root, (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.ImageView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[1]
            );
        // Resets to null the tags that mapBindings used to locate the bound views.
        this.nameView.setTag(null);
        android.widget.RelativeLayout rootLayout = (android.widget.RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        this.accountText = (android.widget.TextView) bindings[3];
        this.accountText.setTag(null);
        this.accountBindingText = (android.widget.TextView) bindings[4];
        this.accountBindingText.setTag(null);
        this.emailText = (android.widget.TextView) bindings[5];
        this.emailText.setTag(null);
        this.loginTypeText = (android.widget.TextView) bindings[6];
        this.loginTypeText.setTag(null);
        this.loginButtonText = (android.widget.TextView) bindings[7];
        this.loginButtonText.setTag(null);
        this.emailLabelText = (android.widget.TextView) bindings[8];
        this.emailLabelText.setTag(null);
        this.emailView.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, which fills every bound
        // text.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. Since 0x4 & 0x5 and 0x4 & 0x6 are both non-zero,
                // the nickname and member branches in executeBindings also run.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable)  {
        boolean variableSet = true;
        // Ids 9 and 3 match the property ids that setNickname and setMember notify.
        if (9 == variableId) {
            setNickname((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setMember((com.galmebex.tools.snslogin.member.WebMemberData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setMember(final com.galmebex.tools.snslogin.member.WebMemberData Member) {
        this.mMember = Member;
        synchronized(this) {
            // Bit 0x2 alone refreshes the account and email texts, not the login label.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public final void setNickname(final java.lang.String Nickname) {
        this.mNickname = Nickname;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
        default :
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits 0x8 and above are never stored in the field. They are only added to this local
            // copy to chain the nickname tests.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final java.lang.String nickname = this.mNickname;
        final com.galmebex.tools.snslogin.member.WebMemberData member = this.mMember;
        boolean nicknameFB = false;
        java.lang.String loginTypeTmp = null;
        boolean nicknameNF = false;
        boolean nicknameLF = false;
        java.lang.String memberAccount = null;
        java.lang.String memberEmail = null;
        java.lang.String loginType = null;
        if ((dirtyFlags & 0x5L) != 0) {
             // A null nickname counts as not matching, here and in the two tests below.
             nicknameFB = nickname != null ? nickname.equals("fb")  : false;
            if((dirtyFlags & 0x5L) != 0) {
                if(nicknameFB) {
                        // 0x10 means the nickname is fb. 0x8 means it is not, which enables the
                        // line test.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                if (member != null) {
                    // read member.account
                    memberAccount = member.getAccount();
                    // read member.email
                    memberEmail = member.getEmail();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
             nicknameLF = nickname != null ? nickname.equals("line")  : false;
            if((dirtyFlags & 0x8L) != 0) {
                if(nicknameLF) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {
             nicknameNF = nickname != null ? nickname.equals("udn")  : false;
            if((dirtyFlags & 0x80L) != 0) {
                if(nicknameNF) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // For nickname udn the label is the literal udn. Any other value that is not fb or
            // line, null included, gets the google_login string.
            loginType = nicknameNF ? "udn" : this.loginButtonText.getResources().getString(R.string.google_login);
        }
        // Runs after the udn branch so that a line nickname replaces the label. When 0x8 is clear,
        // as for fb or when only the member changed, the label is reset to null.
        if ((dirtyFlags & 0x8L) != 0) {
                if (nicknameLF) {
                    // read @string/line_login
                    loginType = this.loginButtonText.getResources().getString(R.string.line_login);
                }
        }
        else {
            loginType = null;
        }
        // Examples: fb gives fb_login, line gives line_login, udn gives udn, and null or any other
        // value gives google_login.
        if((dirtyFlags & 0x5L) != 0) {
            if(nicknameFB) {
                loginTypeTmp = this.loginButtonText.getResources().getString(R.string.fb_login);
            }
            else {
                loginTypeTmp = loginType;
            }
        }
        // The fixed labels are written only on a full refresh, since no setter changes them.
        if ((dirtyFlags & 0x4L) != 0) {
            TextBindingAdapter.setText(this.nameView, this.nameView.getResources().getString(R.string.member_title));
            TextBindingAdapter.setText(this.accountBindingText, this.accountBindingText.getResources().getString(R.string.vip_member_account_binding));
            TextBindingAdapter.setText(this.loginTypeText, this.loginTypeText.getResources().getString(R.string.vip_member_logintype));
            TextBindingAdapter.setText(this.emailView, this.emailView.getResources().getString(R.string.logout));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(this.accountText, memberAccount);
            TextBindingAdapter.setText(this.emailText, memberEmail);
            TextBindingAdapter.setText(this.emailLabelText, memberEmail);
        }
        if((dirtyFlags & 0x5L) != 0) {
            TextBindingAdapter.setText(this.loginButtonText, loginTypeTmp);
        }
    }
}
