package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the course row (adapter_school): the row itself opens the course, the go-next text plays
 * or tries it, and one of the two badges tells whether it is owned.
 */
public abstract class BaseSchoolBinding extends ViewDataBinding {

    public final TextView trialBadge;

    public final TextView descriptionText;

    public final TextView actionButton;

    public final ImageView coverImage;

    public final LinearLayout detailButton;

    public final TextView ownedBadge;

    public final TextView titleText;

    public BaseSchoolBinding(DataBindingComponent bindingComponent, View root, TextView auditionText,
            TextView contentText, TextView goNextText, ImageView schoolImage, LinearLayout rowLayout,
            TextView purchasedText, TextView titleText) {
        super(bindingComponent, root, 0);
        this.trialBadge = auditionText;
        this.descriptionText = contentText;
        this.actionButton = goNextText;
        this.coverImage = schoolImage;
        this.detailButton = rowLayout;
        this.ownedBadge = purchasedText;
        this.titleText = titleText;
    }
}
