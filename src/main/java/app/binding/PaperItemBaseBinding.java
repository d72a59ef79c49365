/*
 * Holds the image and title views of a newspaper item layout and the Item variable a subclass
 * reads when it binds. The class registers no observable fields and has no inflate helper of its
 * own.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galmebex.econdailyplus.paper.model.Item;

public abstract class PaperItemBaseBinding extends ViewDataBinding  {

    public final ImageView imageView;
    public final TextView titleText;

    public Item mItem;

    public PaperItemBaseBinding(DataBindingComponent bindingComponent, View root, android.widget.ImageView imageView,
        android.widget.TextView titleText) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.titleText = titleText;
    }
}
