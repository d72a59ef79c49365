package com.galmebex.econdailyplus;

import android.view.View;

import java.util.Objects;

import app.search.SearchFragment;

/**
 * The search page's actions of ReaderClickListener, moved here so that the page builds without
 * the rest of that class: 10 to 12 take the taps of the filter panels and the tip's mask and do
 * nothing, 13 (back) closes the search through the activity that opened it, 14 (the results'
 * login button) opens the member entry.
 */
public final class SearchPageClickListener implements View.OnClickListener
{
    public final int action;

    public SearchPageClickListener(int action)
    {
        this.action = action;
    }

    @Override
    public final void onClick(View view)
    {
        switch(action) {
        default:
            return;

        // Code 14 does the same as code 7.
        case 14: // '\016'
            MainActivity.drawerMemberButton.callOnClick();
            MainActivity.memberDrawerRequested = true;
            return;

        case 10: // '\n'
        case 11: // '\013'
        case 12: // '\f'
            break;

        case 13: // '\r'
            Objects.toString(SearchFragment.hostActivity);
            TaggedValue taggedvalue = SearchFragment.hostActivity;
            // With no host recorded, the search action does nothing.
            if(taggedvalue != null)
            {
                // The tag selects how the held value is read: 0 holds a MainActivity, 1 a
                // MainMenuClickListener, and any other tag a ContentHolder whose item refers to
                // the activity.
                switch(taggedvalue.tag) {
                case 0: // '\0'
                    ((MainActivity)taggedvalue.value).onSearchAction();
                    break;

                case 1: // '\001'
                    ((MainMenuClickListener)taggedvalue.value).activity.onSearchAction();
                    break;

                default:
                    ((MainActivity)((ContentHolder)taggedvalue.value).item.activity).onSearchAction();
                    break;
                }
            }
            break;
        }
    }
}
