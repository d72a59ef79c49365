/*
 * Routes taps on list rows, with kind choosing the branch. Kinds 0 and 1 look up the tapped course
 * in a SchoolAdapter and pass its project and product ids to the adapter's CoursePageOpener. Any
 * other kind hands the position to a PaperAdapter's click callback. SchoolAdapter builds a new
 * instance on each bind, so position is the adapter position at bind time.
 */
package iab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import analytics2.AppAnalytics;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.result.SchoolDataResult;

import java.util.List;

import paper.view.PaperAdapter;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Cast in onClick to SchoolAdapter or PaperAdapter according to kind, so a mismatched pair
     * throws ClassCastException when the row is tapped.
     */
    public final RecyclerView.Adapter adapter;
    public final int position;
    // 0 = action button of a school item, 1 = school item body, otherwise a paper list item
    public final int kind;

    public ItemClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                SchoolAdapter adapter = (SchoolAdapter) this.adapter;
                int index0 = position;
                CoursePageOpener dispatcher = adapter.listener;
                SchoolDataResult dataResult0 = adapter.data;
                // With no opener set the tap does nothing. When data, its list or the entry is
                // null, both ids stay null and the opener receives nulls.
                if (dispatcher != null) {
                    Integer projectId = null;
                    Integer productId = null;
                    if (dataResult0 != null) {
                        List<SchoolDataResult.Product> list = dataResult0.getList();
                        SchoolDataResult.Product product = null;
                        if (list != null) {
                            // index0 was captured at bind time, so list.get throws
                            // IndexOutOfBoundsException if the list has since shrunk below it;
                            // this branch has no try block.
                            product = list.get(index0);
                        }
                        if (product != null) {
                            projectId = product.getProject_id();
                        }
                    }

                    if (dataResult0 != null) {
                        List<SchoolDataResult.Product> list = dataResult0.getList();
                        SchoolDataResult.Product product = null;
                        if (list != null) {
                            product = list.get(index0);
                        }
                        if (product != null) {
                            productId = product.getProduct_id();
                        }
                    }

                    // The third argument is true here and false in the kind 1 branch; that is the
                    // only difference in what the opener receives.
                    dispatcher.showSolnoTecPage(projectId, productId, true);
                }
                break;
            }
            case 1: {
                SchoolAdapter adapter = (SchoolAdapter) this.adapter;
                int index1 = position;
                try {
                    // Order is tracking first, then recording the previous page from
                    // MainActivity.menu_custom_page_url, then calling the opener; trackClick
                    // catches its own exceptions.
                    adapter.trackClick(index1);
                    SchoolDataResult dataResult1 = adapter.data;
                    AppAnalytics.setPreviousPage(MainActivity.menu_custom_page_url);
                    CoursePageOpener dispatcher = adapter.listener;
                    if (dispatcher != null) {
                        Integer projectId = null;
                        Integer productId = null;
                        if (dataResult1 != null) {
                            List<SchoolDataResult.Product> list = dataResult1.getList();
                            SchoolDataResult.Product product = null;
                            if (list != null) {
                                product = list.get(index1);
                            }
                            if (product != null) {
                                projectId = product.getProject_id();
                            }
                        }

                        if (dataResult1 != null) {
                            List<SchoolDataResult.Product> list = dataResult1.getList();
                            SchoolDataResult.Product product = null;
                            if (list != null) {
                                product = list.get(index1);
                            }
                            if (product != null) {
                                productId = product.getProduct_id();
                            }
                        }

                        dispatcher.showSolnoTecPage(projectId, productId, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                final PaperAdapter adapter = (PaperAdapter) this.adapter;
                // Only the position is passed on; the PaperAdapter callback decides what the tap
                // does.
                adapter.clickListener.invoke(position);
            }
        }
    }
}
