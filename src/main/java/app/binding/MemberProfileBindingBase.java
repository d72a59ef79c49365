/*
 * Declares the member-profile binding. It holds eight views passed in at construction, plus a
 * WebMemberData and a nickname string that subclasses set through the abstract setters and that
 * the getters return. The static inflate returns a MemberCenterBinding under this base type, so
 * callers depend only on the fields and methods declared here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.galmebex.econdailyplus.R;
import com.galmebex.tools.snslogin.member.WebMemberData;

public abstract class MemberProfileBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_BR_ID;
    public WebMemberData mMember;
    public String mNickname;
    public final LinearLayout rootLayout;
    public final TextView nameView;
    public final FrameLayout avatarFrame;
    public final ImageView avatarImage;
    public final CardView cardBottom;
    public final CardView cardTop;
    public final RelativeLayout contentLayout;
    public final TextView emailView;

    static {
        DEFAULT_BR_ID = 0;
    }

    public MemberProfileBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root_,
            LinearLayout rootLayout, TextView nameView, FrameLayout avatarFrame, ImageView avatarImage,
            CardView cardBottom, CardView cardTop, RelativeLayout contentLayout, TextView emailView) {
        // 0 local observable fields, so no field-change callbacks are registered.
        super(bindingComponent, root_, 0);
        this.rootLayout = rootLayout;
        this.nameView = nameView;
        this.avatarFrame = avatarFrame;
        this.avatarImage = avatarImage;
        this.cardBottom = cardBottom;
        this.cardTop = cardTop;
        this.contentLayout = contentLayout;
        this.emailView = emailView;
    }

    public abstract void setMember(WebMemberData Member);

    public abstract void setNickname(String Nickname);

    public WebMemberData getMember() {
        // Returns the last value stored in mMember; the field is null until something stores a
        // member.
        return mMember;
    }

    public String getNickname() {
        return mNickname;
    }

    /**
     * Inflates fragment_member_for_setting and binds it (MemberCenterBinding).
     */
    public static MemberProfileBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true and a non-null parent, LayoutInflater returns the parent rather
        // than the inflated layout, so the binding is built on the parent view.
        return new MemberCenterBinding(inflater.inflate(R.layout.fragment_member_for_setting, root, attachToRoot));
    }
}
