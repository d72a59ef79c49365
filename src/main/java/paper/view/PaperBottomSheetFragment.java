/*
 * Shows the newspaper pages in a bottom sheet dialog and forwards the page a user taps.
 * onCreateView inflates the layout and builds a PaperAdapter that highlights pageIndex and passes
 * clicked positions to listener. onActivityCreated then submits newsPaperDataList, sizes and
 * expands the sheet, and lets a tap on sheetLayout dismiss it. That order matters, because
 * onActivityCreated throws IllegalStateException if onCreateView has not set adapter and binding
 * first.
 */
package paper.view;

import app.binding.AbstractPaperTypeSheetBinding;
import app.paper.NetworkStateCallback;
import app.util.ScreenMetrics;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import dialog.BaseBottomSheetFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.galmebex.econdailyplus.R;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;

public final class PaperBottomSheetFragment extends BaseBottomSheetFragment {
    public AbstractPaperTypeSheetBinding binding;
    /**
     * Submitted to the adapter as is; when it is null, as after the no-argument constructor, the
     * differ shows an empty list.
     */
    public final List newsPaperDataList;
    public PaperAdapter adapter;
    public final int pageIndex;
    public final boolean isCollapsible;
    public final String paperDate;
    public final NetworkStateCallback listener;

    // The one the fragment manager uses when it re-creates the sheet.
    public PaperBottomSheetFragment() {
        this(null, 0, false, null, null, null, null);
    }

    public PaperBottomSheetFragment(List newsPaperList, int pageIndex, boolean isCollapsible, String pageOrder, String pageName, String paperDate, NetworkStateCallback listener) {
        this.newsPaperDataList = newsPaperList;
        this.pageIndex = pageIndex;
        this.isCollapsible = isCollapsible;
        this.paperDate = paperDate;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the dialog frame and applies the sheet's own style, which has to happen before the
        // dialog is created.
        setStyle(STYLE_NO_FRAME, R.style.BottomSheetDialogCircle);

        if (getActivity() != null) {
            try {
                String paperDateLocat = paperDate;
                if (paperDateLocat != null && !paperDateLocat.equals("")) {

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (getActivity()!=null){

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AbstractPaperTypeSheetBinding abstractPaperTypeSheetBinding = AbstractPaperTypeSheetBinding.inflate(inflater, container, false);
        this.binding = abstractPaperTypeSheetBinding;

        abstractPaperTypeSheetBinding.setLifecycleOwner(getViewLifecycleOwner());
        Context requireContext = requireContext();
        // Adapts to the Kotlin function type: the lambda forwards the position and returns
        // Unit.INSTANCE, as Function1 requires a return value.
        PaperAdapter paperAdapter = new PaperAdapter(requireContext, pageIndex, position -> {
            listener.invoke(position);
            return Unit.INSTANCE;
        });
        adapter = paperAdapter;

        AbstractPaperTypeSheetBinding abstractPaperTypeSheetBinding2 = this.binding;
        if (abstractPaperTypeSheetBinding2 == null) {
            throw new IllegalStateException("binding");
        }
        abstractPaperTypeSheetBinding2.typeRecyclerView.setAdapter(paperAdapter);
        AbstractPaperTypeSheetBinding abstractPaperTypeSheetBinding3 = this.binding;
        if (abstractPaperTypeSheetBinding3 != null) {
            return abstractPaperTypeSheetBinding3.getRoot();
        }
        throw new IllegalStateException("binding");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        PaperAdapter paperAdapter2 = adapter;
        List emptyList= newsPaperDataList;
        if (paperAdapter2 != null) {
            paperAdapter2.differ.submitList(emptyList);
            Dialog dialog = getDialog();
            // design_bottom_sheet is the frame that Material's bottom sheet dialog places content
            // in; requireNonNull throws if there is no dialog or no frame.
            View view = dialog != null ? (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet) : null;
            Objects.requireNonNull(view);

            // The container height and the peek height get the same value, so the expanded sheet
            // stops short of the top by the reserved space.
            view.getLayoutParams().height = computePeekHeight();
            BottomSheetBehavior paperBottomSheetBehavior = BottomSheetBehavior.from(view);
            paperBottomSheetBehavior.setPeekHeight(computePeekHeight());
            paperBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            AbstractPaperTypeSheetBinding abstractPaperTypeSheetBinding = binding;
            if (abstractPaperTypeSheetBinding != null) {
                abstractPaperTypeSheetBinding.sheetLayout.setOnClickListener(v -> dismiss());
            } else {
                throw new IllegalStateException("binding");
            }
        } else {
            throw new IllegalStateException("adapter");
        }
    }

    // 螢幕高度扣除保留空間：直向 150dp，橫向 50dp
    public final int computePeekHeight() {
        Context requireContext = requireContext();
        DisplayMetrics displayMetrics = requireContext.getResources().getDisplayMetrics();
        Objects.requireNonNull(displayMetrics);
        double d = displayMetrics.heightPixels;
        float f = 150f;
        // Orientation 1 is portrait; landscape and any other value reserve only 50dp.
        if (this.requireActivity().getResources().getConfiguration().orientation != 1) {
            f = 50f;
        }
        Context requireContext2 = requireContext();
        // Example: heightPixels 2000 minus a 450-pixel conversion gives 1550, and the cast drops
        // any fraction.
        return (int) (d - ScreenMetrics.INSTANCE.dpToPx((int) f, requireContext2));
    }
}
