package app.pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public abstract class PageAdapterBase {
    public DataSetObserver observer;
    public final DataSetObservable observable = new DataSetObservable();


    /**
     * Return the number of pages.
     */
    public abstract int getCount();

    /**
     * Create the page for the given position.
     */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /**
     * Remove the page for the given position.
     */
    public abstract void destroyItem(ViewGroup container, int position, Object object);

    /**
     * Determines whether a page View belongs to the given key object.
     */
    public abstract boolean isViewFromObject(View view, Object object);

    public void onAdapterAttached(ViewPager viewPager) {
    }

    public void onDetach() {
    }

    /**
     * Returns the title of the page at the given position; null by default.
     */
    public CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * Notifies the single attached observer, then every registered observer.
     */
    public final void notifyDataSetChanged() {
        // Reads the field once into a local under the lock, so the null check and the onChanged
        // call use the same observer.
        synchronized(this) {
            DataSetObserver observer = this.observer;
            if (observer != null) {
                observer.onChanged();
            }
        }
        // Runs outside the lock. Observers registered through observable are always told after the
        // single observer field.
        observable.notifyChanged();
    }

    public int getItemPosition(Object object) {
        // Every object gets -1 here. Subclasses that move or drop pages must override this.
        return -1;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public Parcelable saveState() {
        return null;
    }

    public void setPrimaryItem(ViewPager container, int position, Object object) {
    }
}
