package com.galmebex.econdailyplus;

/** The table of contents as a tablet opens it (MainActivity.tabletMode): the same list. */
public class PadTitleListActivity extends TitleListActivity {
}
