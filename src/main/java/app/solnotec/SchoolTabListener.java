package app.solnotec;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.google.android.material.tabs.e_2;
import com.google.android.material.tabs.h_2;
import com.galmebex.econdailyplus.R;

/*
 * Styles the tab titles of the tax school content page
 */
public final class SchoolTabListener implements e_2 {

    public final SolnoTecContentFragment school;

    public SchoolTabListener(SolnoTecContentFragment school) {
        this.school = school;
    }

    @Override
    public final void a(h_2 tab) { }

    /*
     * Bold title and load the tab's description
     */
    @Override
    public final void b(h_2 tab) {

        // If tab.c is null, it is inflated from item_school_tab_layout and stored, so later calls
        // reuse that view.
        if (tab.a == null) {
            return;
        }
        if (tab.c == null) {
            LayoutInflater inflater = LayoutInflater.from(tab.e.getContext());
            tab.c = inflater.inflate(R.layout.item_school_tab_layout, tab.e, false);
            com.google.android.material.tabs.k_2 view = tab.e;
            if (view != null) {
                view.d();
            }
        }
        TextView titleText = tab.c.findViewById(R.id.tv_school_tab_title);
        // Both states use size 16 and Gray1, so only the typeface shows the selection.
        titleText.setTextSize(16.0F);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        SolnoTecContentFragment content = school;
        titleText.setTextColor(content.getResources().getColor(R.color.Gray1));
        // summaries must have an entry at tab.b. Its description is reloaded every time this tab
        // is selected.
        String data = content.summaries.get(tab.b).getDesc();
        content.loadHtml(data);
    }

    /*
     * Show unselected state
     */
    @Override
    public final void c(h_2 tab) {

        if (tab == null || tab.a == null) {
            return;
        }
        if (tab.c == null) {
            LayoutInflater inflater = LayoutInflater.from(tab.e.getContext());
            tab.c = inflater.inflate(R.layout.item_school_tab_layout, tab.e, false);
            com.google.android.material.tabs.k_2 view = tab.e;
            if (view != null) {
                view.d();
            }
        }
        // Same lookup as the selected state, but it loads no content.
        TextView titleText = tab.c.findViewById(R.id.tv_school_tab_title);
        titleText.setTextSize(16.0F);
        titleText.setTypeface(Typeface.DEFAULT);
        titleText.setTextColor(school.getResources().getColor(R.color.Gray1));

    }

}
