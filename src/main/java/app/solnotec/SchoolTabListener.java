package app.solnotec;

import android.graphics.Typeface;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.galmebex.econdailyplus.R;

/*
 * Styles the tab titles of the tax school content page
 */
public final class SchoolTabListener implements TabLayout.OnTabSelectedListener {

    public final SolnoTecContentFragment school;

    public SchoolTabListener(SolnoTecContentFragment school) {
        this.school = school;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) { }

    /*
     * Bold title and load the tab's description
     */
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {

        // Without a custom view, one is inflated from item_school_tab_layout and kept, so later
        // calls reuse that view.
        if (tab.getText() == null) {
            return;
        }
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.item_school_tab_layout);
        }
        TextView titleText = tab.getCustomView().findViewById(R.id.tv_school_tab_title);
        // Both states use size 16 and Gray1, so only the typeface shows the selection.
        titleText.setTextSize(16.0F);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        SolnoTecContentFragment content = school;
        titleText.setTextColor(content.getResources().getColor(R.color.Gray1));
        // summaries must have an entry at the tab's position. Its description is reloaded every time this tab
        // is selected.
        String data = content.summaries.get(tab.getPosition()).getDesc();
        content.loadHtml(data);
    }

    /*
     * Show unselected state
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

        if (tab == null || tab.getText() == null) {
            return;
        }
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.item_school_tab_layout);
        }
        // Same lookup as the selected state, but it loads no content.
        TextView titleText = tab.getCustomView().findViewById(R.id.tv_school_tab_title);
        titleText.setTextSize(16.0F);
        titleText.setTypeface(Typeface.DEFAULT);
        titleText.setTextColor(school.getResources().getColor(R.color.Gray1));

    }

}
