/*
 * Holds the four views of the favorites screen as final fields, set once by the constructor, so
 * concrete bindings such as FavoriteBinding and their callers reach them without looking them up
 * again.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galmebex.econdailyplus.util.MyCustomRecyclerView;

public abstract class FavoriteBaseBinding extends ViewDataBinding {

    public final RelativeLayout noDataLayout;
    public final CardView noDataCard;
    public final RelativeLayout noLoginLayout;
    public final MyCustomRecyclerView favoriteRecyclerView;

    /**
     * Passes a local field count of 0 to ViewDataBinding, so no observable fields are registered;
     * the view arguments are stored as given, with no null checks.
     */
    public FavoriteBaseBinding(DataBindingComponent bindingComponent, View root,
            RelativeLayout favoriteNoDataLayout, CardView favoriteCard,
            RelativeLayout favoriteNoLoginRl,
            MyCustomRecyclerView favoriteRecyclerview) {
        super(bindingComponent, root, 0);
        this.noDataLayout = favoriteNoDataLayout;
        this.noDataCard = favoriteCard;
        this.noLoginLayout = favoriteNoLoginRl;
        this.favoriteRecyclerView = favoriteRecyclerview;
    }

}
