/*
 * Handles the clicks on the search screen's filter bar, date pickers, tip overlay, keyboard
 * dismissal, history clearing and subscribe prompt, choosing the action from the kind fixed at
 * construction. It reads and writes many fields of the shared SearchFragment. The date and sort
 * panels stage a choice in timeSelectedIndex or sortSelectedIndex, which FilterCheckedListener
 * writes. The apply actions turn that choice into startDate, endDate or sortOrder, record the
 * committed option in filterIndexA or filterIndexB, hide the panels and call startSearch. Opening
 * a panel rechecks the committed option, so a choice that was staged but not applied is dropped.
 */
package app.search;

import android.app.DatePickerDialog;
import android.graphics.Typeface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galmebex.econdailyplus.helper.AppUtils;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.DismissOnCancelListener;

import app.audio.player.StatusDialogFragment;
import analytics2.AppAnalytics;
import analytics2.SpecialEventParameters;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class FilterClickListener implements View.OnClickListener {
    public final int kind;
    public final SearchFragment fragment;

    public FilterClickListener(SearchFragment searchFragment, int i) {
        this.kind = i;
        this.fragment = searchFragment;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 14 have their own cases; any other value falls to default, which opens the
        // start-date picker.
        switch (this.kind) {
            case 0:
                // Opens the end-date picker on today. Calendar fields 1, 2 and 5 are YEAR, MONTH
                // (zero-based) and DAY_OF_MONTH, and the picker takes the month in that same
                // zero-based form.
                this.fragment.endCalendar = Calendar.getInstance();
                this.fragment.endYear = this.fragment.endCalendar.get(1);
                this.fragment.endMonth = this.fragment.endCalendar.get(2);
                this.fragment.endDay = this.fragment.endCalendar.get(5);
                this.fragment.endDateFormat = new SimpleDateFormat("yyyy/MM/dd");
                DatePickerDialog endDatePickerDialog = new DatePickerDialog(this.fragment.requireContext(), new DatePickerListener(this, 0), this.fragment.endYear, this.fragment.endMonth, this.fragment.endDay);
                // The upper bound is set before endCalendar is moved back, so today stays
                // selectable. The add calls then shift the same object, which leaves endCalendar
                // at the lower bound once the dialog opens.
                endDatePickerDialog.getDatePicker().setMaxDate(this.fragment.endCalendar.getTimeInMillis());
                // Paid users may reach four years back and others one year. Opened on day D of
                // year Y, the earliest selectable date is day D of Y-4 or of Y-1.
                if (this.fragment.isPaidUser()) {
                    this.fragment.endCalendar.add(1, -4);
                    endDatePickerDialog.getDatePicker().setMinDate(this.fragment.endCalendar.getTimeInMillis());
                } else {
                    this.fragment.endCalendar.add(1, -1);
                    endDatePickerDialog.getDatePicker().setMinDate(this.fragment.endCalendar.getTimeInMillis());
                }
                endDatePickerDialog.show();
                return;
            case 1:
                SearchFragment.trackSearchEvent(this.fragment, "click_item", new SpecialEventParameters(null, "指定時間", null, null, null, null, null, null, null, null, null, null));
                // Rechecks the committed date option before the panel shows, which discards any
                // choice that was staged but not applied last time.
                this.fragment.defaultRadio = (RadioButton) this.fragment.dateRadioGroup.getChildAt(this.fragment.filterIndexA);
                this.fragment.defaultRadio.setChecked(true);
                // Visibility 8 is GONE and 0 is VISIBLE. Three states are handled: with nothing
                // open, the date panel shows; with the date panel open, it closes; with the sort
                // panel open, that panel closes and the date panel opens. Any other combination,
                // such as an INVISIBLE panel, does nothing.
                if (this.fragment.datePanel.getVisibility() == 8 && this.fragment.sortPanel.getVisibility() == 8) {
                    SearchFragment.showFilterView(this.fragment, this.fragment.datePanel);
                    this.fragment.timeFilterButton.setBackgroundResource(R.drawable.bg_search_filter_pressed);
                    this.fragment.timeFilterArrow.setBackgroundResource(R.mipmap.icon_up_m);
                    this.fragment.filterMask.setVisibility(View.VISIBLE);
                    return;
                } else if (this.fragment.datePanel.getVisibility() == 0) {
                    SearchFragment.hideFilterPanels(this.fragment);
                    return;
                } else if (this.fragment.datePanel.getVisibility() == 8 && this.fragment.sortPanel.getVisibility() == 0) {
                    SearchFragment.hideFilterPanels(this.fragment);
                    // The pressed background and up arrow are set after hideFilterPanels, so
                    // whatever that call does to the buttons cannot undo them.
                    this.fragment.timeFilterButton.setBackgroundResource(R.drawable.bg_search_filter_pressed);
                    this.fragment.timeFilterArrow.setBackgroundResource(R.mipmap.icon_up_m);
                    SearchFragment.showFilterView(this.fragment, this.fragment.datePanel);
                    this.fragment.filterMask.setVisibility(View.VISIBLE);
                    return;
                } else {
                    return;
                }
            case 2:
                SearchFragment.trackSearchEvent(this.fragment, "click_item", new SpecialEventParameters(null, "新舊排序", null, null, null, null, null, null, null, null, null, null));
                // Same toggle as the date panel, for the sort panel, rechecking the committed sort
                // option filterIndexB first.
                this.fragment.defaultRadio = (RadioButton) this.fragment.sortRadioGroup.getChildAt(this.fragment.filterIndexB);
                this.fragment.defaultRadio.setChecked(true);
                if (this.fragment.sortPanel.getVisibility() == 8 && this.fragment.datePanel.getVisibility() == 8) {
                    SearchFragment.showFilterView(this.fragment, this.fragment.sortPanel);
                    this.fragment.sortFilterButton.setBackgroundResource(R.drawable.bg_search_filter_pressed);
                    this.fragment.sortFilterArrow.setBackgroundResource(R.mipmap.icon_up_m);
                    this.fragment.filterMask.setVisibility(View.VISIBLE);
                    return;
                } else if (this.fragment.sortPanel.getVisibility() == 0) {
                    SearchFragment.hideFilterPanels(this.fragment);
                    return;
                } else if (this.fragment.sortPanel.getVisibility() == 8 && this.fragment.datePanel.getVisibility() == 0) {
                    SearchFragment.hideFilterPanels(this.fragment);
                    this.fragment.sortFilterButton.setBackgroundResource(R.drawable.bg_search_filter_pressed);
                    this.fragment.sortFilterArrow.setBackgroundResource(R.mipmap.icon_up_m);
                    SearchFragment.showFilterView(this.fragment, this.fragment.sortPanel);
                    this.fragment.filterMask.setVisibility(View.VISIBLE);
                    return;
                } else {
                    return;
                }
            case 3:
                // Resets only the staged date choice to the first option; nothing is searched
                // until the apply action runs.
                this.fragment.defaultRadio = (RadioButton) this.fragment.dateRadioGroup.getChildAt(0);
                this.fragment.defaultRadio.setChecked(true);
                return;
            case 4:
                // Applies the staged date option. endDate defaults to today in yyyyMMdd form, and
                // the option index picks the start: 0 clears both dates, 1 makes the start equal
                // the end, 2 to 4 step today back by a week, a month or a year, and any higher
                // index is the custom range.
                Calendar instance = Calendar.getInstance();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                this.fragment.endDate = simpleDateFormat.format(instance.getTime());
                int i = this.fragment.timeSelectedIndex;
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                if (i != 4) {
                                    // Custom range: a start or end that is still unpicked is
                                    // flagged in Primary with an alert. While either one is
                                    // unpicked, the else branch below restores the label and
                                    // returns without searching.
                                    if (this.fragment.date1Text.getText().equals(this.fragment.getString(R.string.search_filter_time_default_time))) {
                                        this.fragment.date1Text.setTextColor(this.fragment.getResources().getColor(R.color.Primary));
                                        this.fragment.loadingDialog = StatusDialogFragment.newImageInstance(R.drawable.toast_icon_alert, this.fragment.getString(R.string.search_filter_start_time));
                                        this.fragment.loadingDialog.show(((MainActivity) this.fragment.requireContext()).getSupportFragmentManager(), "dialog");
                                    } else if (this.fragment.date2Text.getText().equals(this.fragment.getString(R.string.search_filter_time_default_time))) {
                                        this.fragment.date2Text.setTextColor(this.fragment.getResources().getColor(R.color.Primary));
                                        this.fragment.loadingDialog = StatusDialogFragment.newImageInstance(R.drawable.toast_icon_alert, this.fragment.getString(R.string.search_filter_end_time));
                                        this.fragment.loadingDialog.show(((MainActivity) this.fragment.requireContext()).getSupportFragmentManager(), "dialog");
                                    }
                                    // With both dates chosen, the range is rejected when AppUtils.isLater
                                    // holds for start and end, or both labels match. The panel
                                    // then stays open, no search runs, and the label goes back to
                                    // the last applied option.
                                    if (!this.fragment.date1Text.getText().equals(this.fragment.getString(R.string.search_filter_time_default_time)) && !this.fragment.date2Text.getText().equals(this.fragment.getString(R.string.search_filter_time_default_time))) {
                                        if (AppUtils.isLater(this.fragment.startCalendar.getTime(), this.fragment.endCalendar.getTime()) || this.fragment.date1Text.getText().equals(this.fragment.date2Text.getText())) {
                                            this.fragment.loadingDialog = StatusDialogFragment.newImageInstance(R.drawable.toast_icon_alert, this.fragment.getString(R.string.search_filter_end_than_start_time));
                                            this.fragment.loadingDialog.show(((MainActivity) this.fragment.requireContext()).getSupportFragmentManager(), "dialog");
                                            this.fragment.date1Text.setTextColor(this.fragment.getResources().getColor(R.color.Primary));
                                            this.fragment.date2Text.setTextColor(this.fragment.getResources().getColor(R.color.Primary));
                                            this.fragment.timeFilterText.setText(((RadioButton) this.fragment.dateRadioGroup.getChildAt(this.fragment.filterIndexA)).getText().toString());
                                            return;
                                        }
                                        this.fragment.date1Text.setTextColor(this.fragment.getResources().getColor(R.color.Gray1));
                                        this.fragment.date2Text.setTextColor(this.fragment.getResources().getColor(R.color.Gray1));
                                        // Index 5 is stored as the committed option, so the label
                                        // update after the search reads the sixth radio child.
                                        this.fragment.filterIndexA = 5;
                                        // Removing every slash turns a yyyy/MM/dd value into
                                        // yyyyMMdd, the same form the preset branches produce.
                                        this.fragment.startDate = this.fragment.filterValueA.replace("/", "");
                                        this.fragment.endDate = this.fragment.filterValueB.replace("/", "");
                                    } else {
                                        this.fragment.timeFilterText.setText(((RadioButton) this.fragment.dateRadioGroup.getChildAt(this.fragment.filterIndexA)).getText().toString());
                                        return;
                                    }
                                } else {
                                    this.fragment.filterIndexA = 4;
                                    // Field 1 is YEAR. Calendar clamps the day, so stepping back
                                    // one year from 29 February lands on 28 February.
                                    instance.add(1, -1);
                                    this.fragment.startDate = simpleDateFormat.format(instance.getTime());
                                }
                            } else {
                                this.fragment.filterIndexA = 3;
                                // Field 2 is MONTH. Calendar clamps the day when the earlier month
                                // is shorter, so the 31st becomes the last day of a 30-day month.
                                instance.add(2, -1);
                                this.fragment.startDate = simpleDateFormat.format(instance.getTime());
                            }
                        } else {
                            this.fragment.filterIndexA = 2;
                            // Field 5 is DAY_OF_MONTH. Subtracting six days gives a seven-day span
                            // that includes today; for example, today being the 10th gives a start
                            // on the 4th.
                            instance.add(5, -6);
                            this.fragment.startDate = simpleDateFormat.format(instance.getTime());
                        }
                    } else {
                        // Today only: the start and end are the same yyyyMMdd string.
                        this.fragment.filterIndexA = 1;
                        this.fragment.startDate = this.fragment.endDate;
                    }
                } else {
                    // All time: both dates become empty strings, which overwrites the today value
                    // set above.
                    this.fragment.filterIndexA = 0;
                    this.fragment.startDate = "";
                    this.fragment.endDate = this.fragment.startDate;
                }
                // Preset ranges and valid custom ranges all reach this point. The panels close,
                // the search reruns with the current query text, and the label is taken from the
                // committed option's radio text.
                SearchFragment.hideFilterPanels(this.fragment);
                this.fragment.startSearch(this.fragment.searchEditText.getText().toString());
                this.fragment.timeFilterText.setText(((RadioButton) this.fragment.dateRadioGroup.getChildAt(this.fragment.filterIndexA)).getText().toString());
                return;
            case 5:
                SearchFragment.hideFilterPanels(this.fragment);
                // Applies the staged sort: index 0 gives sortOrder desc, and any other index gives
                // asc. The label is set before startSearch, so it already shows the new order
                // while the search runs.
                if (this.fragment.sortSelectedIndex == 0) {
                    this.fragment.filterIndexB = 0;
                    this.fragment.sortOrder = "desc";
                } else {
                    this.fragment.filterIndexB = 1;
                    this.fragment.sortOrder = "asc";
                }
                this.fragment.sortFilterText.setText(((RadioButton) this.fragment.sortRadioGroup.getChildAt(this.fragment.filterIndexB)).getText().toString());
                this.fragment.startSearch(this.fragment.searchEditText.getText().toString());
                return;
            case 6:
                // Kinds 6 and 10 only close the filter panels.
                SearchFragment.hideFilterPanels(this.fragment);
                return;
            case 7:
                // Shows the search tip overlay after closing any open filter panel; kind 8 hides
                // the same two views.
                SearchFragment.trackSearchEvent(this.fragment, "click_item", new SpecialEventParameters(null, "搜尋範例", null, null, null, null, null, null, null, null, null, null));
                SearchFragment.hideFilterPanels(this.fragment);
                this.fragment.filterTipMask.setVisibility(View.VISIBLE);
                this.fragment.filterTipLayout.setVisibility(View.VISIBLE);
                return;
            case 8:
                this.fragment.filterTipMask.setVisibility(View.GONE);
                this.fragment.filterTipLayout.setVisibility(View.GONE);
                return;
            case 9:
                // Kinds 9 and 11 clear focus from the search box and hide the soft keyboard for
                // its window.
                this.fragment.searchEditText.clearFocus();
                ((InputMethodManager) this.fragment.requireContext().getSystemService("input_method")).hideSoftInputFromWindow(this.fragment.searchEditText.getWindowToken(), 0);
                return;
            case 10:
                SearchFragment.hideFilterPanels(this.fragment);
                return;
            case 11:
                this.fragment.searchEditText.clearFocus();
                ((InputMethodManager) this.fragment.requireContext().getSystemService("input_method")).hideSoftInputFromWindow(this.fragment.searchEditText.getWindowToken(), 0);
                return;
            case 12:
                ((InputMethodManager) this.fragment.requireContext().getSystemService("input_method")).hideSoftInputFromWindow(this.fragment.searchEditText.getWindowToken(), 0);
                // Builds a confirm dialog after hiding the keyboard. The positive button delegates
                // to SearchDialogClickListener kind 6 with the fragment, and the negative button
                // to kind 27 with no fragment.
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.fragment.requireContext());
                builder.setMessage("清除搜尋紀錄？");
                builder.setPositiveButton("清除", new SearchDialogClickListener(6, this.fragment));
                builder.setNegativeButton("取消", new SearchDialogClickListener(27, null));
                builder.setOnCancelListener(new DismissOnCancelListener(2));
                // The message view is styled on the dialog returned by builder.show().
                TextView messageView = (TextView) builder.show().findViewById(android.R.id.message);
                messageView.setTextColor(this.fragment.getResources().getColor(R.color.dialog_msg_text));
                messageView.setTypeface(Typeface.DEFAULT_BOLD);
                return;
            case 13:
                // Resets the screen to a fresh search: recent searches are shown, the query,
                // results and tags are cleared, and isFirstLoad goes back to true. The search box
                // is focused before showSoftInput, which needs a focused view. Flag 1 is
                // SHOW_IMPLICIT.
                SearchFragment.showRecentSearch(this.fragment);
                this.fragment.searchEditText.setText("");
                this.fragment.isFirstLoad = true;
                this.fragment.resultItems.clear();
                this.fragment.filterTags.clear();
                this.fragment.tagLayout.setVisibility(View.VISIBLE);
                this.fragment.searchLayout.setVisibility(View.GONE);
                this.fragment.searchEditText.requestFocus();
                ((InputMethodManager) this.fragment.requireContext().getSystemService("input_method")).showSoftInput(this.fragment.searchEditText, 1);
                return;
            case 14:
                // Logs the subscribe click and records subscribeSource as the previous page, both
                // before MainActivity opens the subscription page.
                SearchFragment.trackSearchEvent(this.fragment, "click_subscribe", new SpecialEventParameters(null, null, null, null, null, "App_搜尋頁", null, null, null, null, null, null));
                AppAnalytics.setPreviousPage(this.fragment.subscribeSource);
                ((MainActivity) this.fragment.getActivity()).openSubscriptionPage("Seach");
                return;
            default:
                // Opens the start-date picker on today, storing today's year, zero-based month and
                // day in filterStateA to filterStateC.
                this.fragment.startCalendar = Calendar.getInstance();
                this.fragment.filterStateA = this.fragment.startCalendar.get(1);
                this.fragment.filterStateB = this.fragment.startCalendar.get(2);
                this.fragment.filterStateC = this.fragment.startCalendar.get(5);
                this.fragment.dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                DatePickerDialog startDatePickerDialog = new DatePickerDialog(this.fragment.requireContext(), new DatePickerListener(this, 1), this.fragment.filterStateA, this.fragment.filterStateB, this.fragment.filterStateC);
                startDatePickerDialog.setCancelable(false);
                startDatePickerDialog.setCanceledOnTouchOutside(true);
                // The latest selectable start is yesterday, one day before the end picker's limit,
                // so a start always falls before today. The lower bound then steps back from
                // yesterday, for example to four years before yesterday for paid users.
                this.fragment.startCalendar.add(5, -1);
                startDatePickerDialog.getDatePicker().setMaxDate(this.fragment.startCalendar.getTimeInMillis());
                if (this.fragment.isPaidUser()) {
                    this.fragment.startCalendar.add(1, -4);
                    startDatePickerDialog.getDatePicker().setMinDate(this.fragment.startCalendar.getTimeInMillis());
                } else {
                    this.fragment.startCalendar.add(1, -1);
                    startDatePickerDialog.getDatePicker().setMinDate(this.fragment.startCalendar.getTimeInMillis());
                }
                startDatePickerDialog.show();
                return;
        }
    }
}
