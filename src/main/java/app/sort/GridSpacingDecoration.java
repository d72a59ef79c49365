/*
 * Adds spacing to the items of a multi-column RecyclerView grid. The constructor converts the
 * horizontal spacing from dp to pixels once; getItemOffsets then gives each column a left and
 * right share based on its index and puts a fixed 10 dp gap below every item.
 */
package app.sort;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galmebex.econdailyplus.helper.AppUtils;
import com.galmebex.econdailyplus.MainActivity;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final Context context;
    public final int spacing;
    public final int spanCount;

    public GridSpacingDecoration(MainActivity mainActivity, int spanCount, int spacingDp) {
        Paint paint = new Paint();
        context = mainActivity;
        this.spanCount = spanCount;
        paint.setColor(Color.BLUE);
        spacing = (int) AppUtils.dpToPx( (float) spacingDp, mainActivity);
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        int position = holder != null ? holder.getAbsoluteAdapterPosition() : -1;
        int column = position % this.spanCount;
        int spacing = (int) AppUtils.dpToPx(10.0f, this.context);
        rect.top = 0;
        rect.bottom = spacing;
        // Share the horizontal spacing between the columns of a row
        int totalSpacing = this.spacing;
        rect.left = (column * totalSpacing) / this.spanCount;
        // Example with spanCount 3 and 30 px: column 0 gets left 0 and right 20, column 1 gets 10
        // and 10, column 2 gets 20 and 0, so each inner gap sums to 30 and the outer edges get 0.
        rect.right = totalSpacing - (((column + 1) * totalSpacing) / this.spanCount);
    }
}
