/*
 * Drives a spinner-style "more" menu for the in-app browser. getView draws the collapsed button as
 * a more icon picked by the activity's color mode. getDropDownView builds one row per id in items,
 * either a back/forward arrow pair or an icon-and-title action row. Each clickable element gets a
 * NavClickListener with one of the FUNC_ codes, and that listener acts on the activity's WebView.
 * canGoBack and canGoForward are read only when a row is inflated, so changes show the next time
 * the dropdown rows are built.
 */
package app.inappbrowser.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.databinding.SpinnerMoreItem1Binding;
import com.galmebex.econdailyplus.databinding.SpinnerMoreItem2Binding;
import com.galmebex.econdailyplus.databinding.SpinnerViewBinding;
import com.galmebex.lib.inappbrowser.InAppBrowserActivity;

import java.util.ArrayList;
import java.util.Arrays;

public final class MoreMenuAdapter extends ArrayAdapter<Integer> {

    /**
     * Host activity; it supplies the config, drawables and color mode here, and the WebView
     * binding and log that NavClickListener uses.
     */
    public final InAppBrowserActivity activity;
    /**
     * Row ids in display order; position p shows the row for items.get(p), and getCount returns
     * this list's size.
     */
    public final ArrayList<Integer> items = new ArrayList<>();

    /**
     * These flags only choose between the normal and the dimmed arrow icon; the arrows stay
     * clickable and NavClickListener checks the WebView again itself.
     */
    public boolean canGoBack = false;
    public boolean canGoForward = false;

    /**
     * Action codes passed to NavClickListener; its default branch handles FUNC_REFRESH and any
     * code not listed here.
     */
    static final int FUNC_BACK = 0;
    static final int FUNC_FORWARD = 1;
    static final int FUNC_COPY_URL = 2;
    static final int FUNC_OPEN_URL = 3;
    static final int FUNC_REFRESH = 4;

    public MoreMenuAdapter(InAppBrowserActivity activity) {
        // No objects are passed to ArrayAdapter, so its own list stays empty and the row count and
        // content come from items instead.
        super(activity, R.layout.spinner_view);
        this.activity = activity;
        // item ids: 0 back/forward row, 1 copy URL, 2 open URL, 3 refresh
        items.addAll(Arrays.asList(1, 2, 3));
    }

    /**
     * Overridden so the spinner sizes itself from items; with the ids added in the constructor
     * this is 3.
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * A fresh row is inflated on every call and convertView is ignored, so a recycled view of the
     * other row layout is never reused.
     */
    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        int id = items.get(position);
        LayoutInflater inflater = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Id 0 is the navigation row with two separate arrow buttons; every other id uses the
        // single-action layout.
        if (id == 0) {
            SpinnerMoreItem1Binding binding1;
            binding1 = SpinnerMoreItem1Binding.inflate(inflater, parent, false);
            FinalConfig backConfig = activity.config.backConfig;
            // Enabled icon when the WebView can go back, dimmed icon otherwise; the click listener
            // is attached in both cases.
            if (canGoBack) {
                binding1.ivPreviousPage
                        .setImageDrawable(
                                activity.getDrawable(R.drawable.btn_arrowback));
            } else {
                binding1.ivPreviousPage.setImageResource(R.drawable.btn_arrowback_d);
            }
            binding1.ivPreviousPage.setOnClickListener(new NavClickListener(this, FUNC_BACK));

            FinalConfig nextConfig = activity.config.nextConfig;
            if (canGoForward) {
                binding1.ivNextPage
                        .setImageDrawable(
                                activity.getDrawable(R.drawable.btn_arrownext));
            } else {
                binding1.ivNextPage.setImageResource(R.drawable.btn_arrownext_d);
            }
            binding1.ivNextPage.setOnClickListener(new NavClickListener(this, FUNC_FORWARD));
            // Clears any click listener on the row itself so only the two arrow icons react to
            // taps.
            binding1.getRoot().setOnClickListener(null);
            return binding1.getRoot();
        } else {
            SpinnerMoreItem2Binding binding2 =
                    SpinnerMoreItem2Binding.inflate(inflater, parent, false);
            // The top separator shows only on the first row; with items [1, 2, 3] it appears above
            // the copy-URL row and is hidden for the open and refresh rows.
            binding2.vSepTop.setVisibility(position == 0 ?
                    View.VISIBLE : View.GONE);
            // Ids other than 1, 2 and 3 match no case, leaving the row with the layout's default
            // icon and title and no click listener.
            switch (items.get(position)) {
                case 1: {
                    BaseConfig copyUrlConfig = activity.config.copyUrlConfig;
                    binding2.ivIcon.setImageDrawable(
                            activity.getDrawable(R.drawable.btn_copylink));
                    binding2.tvTitle.setText(R.string.copy_url);
                    binding2.getRoot().setOnClickListener(
                            new NavClickListener(this, FUNC_COPY_URL));

                    break;
                }
                case 2: {
                    BaseConfig openConfig = activity.config.openConfig;
                    binding2.ivIcon.setImageDrawable(
                            activity.getDrawable(R.drawable.btn_anotheropen));
                    binding2.tvTitle.setText(R.string.open_url);
                    binding2.getRoot().setOnClickListener(
                            new NavClickListener(this, FUNC_OPEN_URL));
                    break;
                }
                case 3: {
                    BaseConfig refreshConfig = activity.config.refreshConfig;
                    binding2.ivIcon.setImageDrawable(
                            activity.getDrawable(R.drawable.btn_refresh));
                    binding2.tvTitle.setText(R.string.refresh);
                    binding2.getRoot().setOnClickListener(
                            new NavClickListener(this, FUNC_REFRESH));
                    break;
                }
            }
            return binding2.getRoot();
        }
    }

    /**
     * Builds the collapsed spinner view and reuses convertView when the spinner supplies one.
     */
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)
                    getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.spinner_view, parent,false);
        }

        SpinnerViewBinding binding;
        // If convertView lacks the views SpinnerViewBinding expects, bind throws; the error is
        // logged and the view is returned with its icon unchanged.
        try {
            binding = SpinnerViewBinding.bind(convertView);
        } catch (Exception e) {
             activity.log("PrvSpinnerAdapter.getView(): e = " + e);
             return convertView;
        }

        // color mode 1 uses the white icon
        int id = activity.colorMode == 1
                ? R.drawable.btn_more_w
                : R.drawable.btn_more_b;
        ExtendedConfig shareConfig = activity.config.shareConfig;
        binding.ivMore.setImageDrawable(
                activity.getDrawable(id));

        return convertView;
    }
}
