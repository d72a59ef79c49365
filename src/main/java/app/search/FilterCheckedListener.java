/*
 * Turns a radio-button change in the search filter panels into a pending selection index on the
 * shared SearchFragment. Kind 0 serves the date group: it finds the checked button's position
 * among the group's children, stores it in timeSelectedIndex and recolours the custom-range date
 * fields. Any other kind finds the position in the sort group and stores it in sortSelectedIndex.
 * These indexes only stage a choice, and the apply actions in FilterClickListener read them later
 * to run a search.
 */
package app.search;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galmebex.econdailyplus.R;

public final class FilterCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final int kind;
    public final SearchFragment fragment;

    public FilterCheckedListener(SearchFragment searchFragment, int i) {
        this.kind = i;
        this.fragment = searchFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Both branches scan the children in order and return on the first id match. If nothing
        // matches, as when the group reports -1 after its check is cleared, the stored index keeps
        // its old value. defaultRadio is overwritten on every step, so afterwards it holds the
        // matched button or the last child scanned.
        switch (this.kind) {
            case 0:
                int timeIndex = 0;
                while (true) {
                    if (timeIndex >= this.fragment.dateRadioGroup.getChildCount()) {
                        return;
                    }
                    this.fragment.defaultRadio = (RadioButton) this.fragment.dateRadioGroup.getChildAt(timeIndex);
                    if (this.fragment.defaultRadio.getId() == i) {
                        // The custom-range option is recognised by its label text, so the string
                        // resource and the button text must stay equal. The underlines then turn
                        // Primary, and only a date already picked turns Gray1; a field still
                        // showing the placeholder keeps its colour.
                        if (this.fragment.defaultRadio.getText().toString().equals(this.fragment.getString(R.string.search_filter_time_special_time))) {
                            this.fragment.date1Line.setBackgroundColor(this.fragment.getResources().getColor(R.color.Primary));
                            this.fragment.date2Line.setBackgroundColor(this.fragment.getResources().getColor(R.color.Primary));
                            if (!this.fragment.date1Text.getText().equals(this.fragment.getString(R.string.search_filter_time_default_time))) {
                                this.fragment.date1Text.setTextColor(this.fragment.getResources().getColor(R.color.Gray1));
                            }
                            if (!this.fragment.date2Text.getText().equals(this.fragment.getString(R.string.search_filter_time_default_time))) {
                                this.fragment.date2Text.setTextColor(this.fragment.getResources().getColor(R.color.Gray1));
                            }
                        } else {
                            this.fragment.date1Line.setBackgroundColor(this.fragment.getResources().getColor(R.color.Gray3));
                            this.fragment.date2Line.setBackgroundColor(this.fragment.getResources().getColor(R.color.Gray3));
                            this.fragment.date1Text.setTextColor(this.fragment.getResources().getColor(R.color.Gray2));
                            this.fragment.date2Text.setTextColor(this.fragment.getResources().getColor(R.color.Gray2));
                        }
                        this.fragment.timeSelectedIndex = timeIndex;
                        return;
                    }
                    timeIndex++;
                }
            default:
                int sortIndex = 0;
                while (true) {
                    if (sortIndex >= this.fragment.sortRadioGroup.getChildCount()) {
                        return;
                    }
                    this.fragment.defaultRadio = (RadioButton) this.fragment.sortRadioGroup.getChildAt(sortIndex);
                    if (this.fragment.defaultRadio.getId() == i) {
                        this.fragment.sortSelectedIndex = sortIndex;
                        return;
                    }
                    sortIndex++;
                }
        }
    }
}
