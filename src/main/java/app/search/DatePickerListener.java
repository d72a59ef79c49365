/*
 * Writes a date chosen in a date-picker dialog back into the search filter held by a
 * SearchFragment, which it reaches through the FilterClickListener passed in as the listener. Mode
 * 0 fills the end date and any other mode fills the start date. In each case the matching calendar
 * is set, formatted into the filter value and shown in gray in the matching text view. When that
 * text then differs from the default-time string, the sixth child of the date radio group becomes
 * the fragment's defaultRadio and is checked, so picking a date selects that option.
 */
package app.search;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioButton;

import com.galmebex.econdailyplus.R;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    /**
     * Declared as a plain click listener but always cast to FilterClickListener in onDateSet, so
     * any other implementation throws ClassCastException there.
     */
    public final View.OnClickListener listener;
    /**
     * 0 selects the end date; every other value selects the start date.
     */
    public final int mode;

    public DatePickerListener(View.OnClickListener onClickListener, int mode) {
        this.mode = mode;
        this.listener = onClickListener;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        RadioButton radioButton;
        switch (this.mode) {
            case 0:
                FilterClickListener filterClickListener = (FilterClickListener) this.listener;
                // DatePicker and Calendar both count months from zero, so month passes straight
                // through: the picker's first month, 0, sets the calendar's first month.
                filterClickListener.fragment.endCalendar.set(year, month, dayOfMonth);
                SearchFragment searchFragment = filterClickListener.fragment;
                // The end date is formatted with apiDateFormat, while the start date below uses
                // dateFormat, so the two filter values may have different layouts.
                searchFragment.filterValueB = searchFragment.apiDateFormat.format(searchFragment.endCalendar.getTime());
                SearchFragment searchFragment2 = filterClickListener.fragment;
                searchFragment2.date2Text.setTextColor(searchFragment2.getResources().getColor(R.color.Gray1));
                SearchFragment searchFragment3 = filterClickListener.fragment;
                searchFragment3.date2Text.setText(searchFragment3.filterValueB);
                SearchFragment searchFragment4 = filterClickListener.fragment;
                int stateD = searchFragment4.filterStateD;
                int stateE = searchFragment4.filterStateE;
                int stateF = searchFragment4.filterStateF;
                // When the shown text equals the default-time string, the method returns early and
                // leaves the radio group untouched.
                if (!searchFragment4.date2Text.getText().equals(filterClickListener.fragment.getString(R.string.search_filter_time_default_time))) {
                    SearchFragment searchFragment5 = filterClickListener.fragment;
                    // getChildAt(5) is the sixth child; the cast throws if that child is not a
                    // RadioButton, and the result is null if the group has fewer than six
                    // children.
                    searchFragment5.defaultRadio = (RadioButton) searchFragment5.dateRadioGroup.getChildAt(5);
                    radioButton = filterClickListener.fragment.defaultRadio;
                    break;
                } else {
                    return;
                }
            default:
                FilterClickListener filterClickListener2 = (FilterClickListener) this.listener;
                filterClickListener2.fragment.startCalendar.set(year, month, dayOfMonth);
                SearchFragment searchFragment6 = filterClickListener2.fragment;
                searchFragment6.filterValueA = searchFragment6.dateFormat.format(searchFragment6.startCalendar.getTime());
                SearchFragment searchFragment7 = filterClickListener2.fragment;
                searchFragment7.date1Text.setTextColor(searchFragment7.getResources().getColor(R.color.Gray1));
                SearchFragment searchFragment8 = filterClickListener2.fragment;
                searchFragment8.date1Text.setText(searchFragment8.filterValueA);
                SearchFragment searchFragment9 = filterClickListener2.fragment;
                int stateA = searchFragment9.filterStateA;
                int stateB = searchFragment9.filterStateB;
                int stateC = searchFragment9.filterStateC;
                String startText = searchFragment9.filterValueA;
                if (!searchFragment9.date1Text.getText().equals(filterClickListener2.fragment.getString(R.string.search_filter_time_default_time))) {
                    SearchFragment searchFragment10 = filterClickListener2.fragment;
                    searchFragment10.defaultRadio = (RadioButton) searchFragment10.dateRadioGroup.getChildAt(5);
                    radioButton = filterClickListener2.fragment.defaultRadio;
                    break;
                } else {
                    return;
                }
        }
        // Reached only through the break in either branch, so radioButton is always assigned here.
        radioButton.setChecked(true);
    }
}
