package app.api2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * Holds the fab icon name, an item list, a position and an observable item holder.
 */
public final class FabViewModel extends ViewModel {
    public final String iconName;
    public List items;
    public int position;
    public final MutableLiveData itemsData;
    /** Whether the promotion (or the ad it stands beside) is shown; a close clears it. */
    public boolean visible;

    public FabViewModel() {
        iconName = "fabIcon";
        this.itemsData = new MutableLiveData();
    }
}
