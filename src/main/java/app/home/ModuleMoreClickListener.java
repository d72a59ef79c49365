/*
 * Handles the "more" buttons on home modules, and each branch sends the same click_item analytics
 * event labelled with a fixed prefix plus the module's name. Kind 3 and the default branch set
 * skipTracking, record the previous page from trackingParams, and then move MainActivity's view
 * pager to the tab whose menu code matches a fixed value. Kind 4 opens an in-app browser before
 * sending the event. Exceptions inside each try are only printed, but the owner casts sit outside
 * the try blocks.
 */
package app.home;

import android.content.Context;
import android.view.View;
import analytics2.AppAnalytics;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.ListeningIndex;
import analytics2.SpecialEventParameters;
import app.home2.AuthorViewHolder;
import app.home2.ChannelPagerHolder;
import app.home2.SectionViewHolder2;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.result.MenuDataResult;
import java.util.ArrayList;

/**
 * The home modules' "more" clicks: ItemClickListener's kinds 3, 4 and its default, moved here with
 * their lines unchanged (its other kinds belong to the in-app messaging display, the article's
 * overflow menu and the SelbeLor list). 3 needs an AuthorViewHolder, 4 a SectionViewHolder2, and
 * any other value a ChannelPagerHolder; all three take a ChannelItem payload.
 */
public final class ModuleMoreClickListener implements View.OnClickListener {

    public final Object owner;
    public final Object payload;
    public final int kind;

    /**
     * Here kind comes between owner and payload, unlike the field order.
     */
    public ModuleMoreClickListener(Object owner, int kind, Object payload) {
        this.owner = owner;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 3: {
                // The owner cast is outside the try, so a wrong holder type throws out of onClick
                // instead of being printed.
                AuthorViewHolder it = (AuthorViewHolder) owner;
                Context ctxs = null;
                try {
                    ctxs = it.context;
                    // Only a MainActivity context is handled; a null context or any other context
                    // makes the click do nothing.
                    if (ctxs != null && ctxs instanceof MainActivity) {

                        ArrayList mainDataArry = ((MainActivity) ctxs).categoryItems;
                        MainActivity.skipTracking = true;

                        String link = ((MainActivity) ctxs).getString(R.string.recycleview_item_webview_systex_seemore_btn);
                        // Example: a ChannelItem whose getUdnMobileName returns "X" gives "首頁_X";
                        // a null name gives "首頁_null" through Java string concatenation.
                        String time =  "首頁_" + (((ChannelItem) payload).getUdnMobileName());

                        SpecialEventParameters specialEventParameters;

                        // Only the second and sixth of the twelve parameters are filled: the
                        // button's string resource and the module label.
                        specialEventParameters = new SpecialEventParameters(null,link,null,null,null,time,null,null,null,null,null,null);

                        EventCategory home_event = EventCategory.home_event;
                        AppAnalytics.sendEvent( it.context,"click_item","home_event", MainActivity.defaultShareText,AppAnalytics.buildTrackingPath(EventSource.app_index, ListeningIndex.INSTANCE), "app_index", AppAnalytics.getSubTypeLabel(ListeningIndex.INSTANCE), null,  null , specialEventParameters,  null, null );

                        // A non-String under "custom_page" throws here inside the try, so the
                        // pager is then not moved; a missing key passes null.
                        AppAnalytics.setPreviousPage((String) MainActivity.trackingParams.get("custom_page"));

                        // 点击ViewAll 快速跳转Tab
                        int postion = 0;
                        // The first entry whose code is "5595" wins; with codes [A, 5595, B]
                        // postion becomes 1, and with no match it stays 0, so the first tab is
                        // chosen.
                        for (int i = 0; i < mainDataArry.size(); i++) {
                            MenuDataResult result = (MenuDataResult) mainDataArry.get(i);
                            if ("5595".equals(result.getCode())) {
                                postion = i;
                                break;
                            }
                        }

                        MainActivity.mainViewPager.setCurrentItem(postion);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 4: {
                // Unlike the other branches, this one does not check the context's type, and it
                // neither moves the pager nor records the previous page.
                SectionViewHolder2 holder = (SectionViewHolder2) owner;
                Context context = holder.context;

                try {
                    // The browser opens before the event is built, so an error in the analytics
                    // steps still leaves the page opened.
                    AppAnalytics.openInAppBrowser(context, "https://finance.example/industry/index", true);
                    String link = context.getString(R.string.recycleview_item_webview_systex_seemore_btn);
                    String time =  "首頁_" + (((ChannelItem) payload).getUdnMobileName());

                    SpecialEventParameters specialEventParameters;

                    specialEventParameters = new SpecialEventParameters(null,link,null,null,null,time,null,null,null,null,null,null);

                    EventCategory home_event = EventCategory.home_event;
                    AppAnalytics.sendEvent( holder.context,"click_item","home_event", MainActivity.defaultShareText,AppAnalytics.buildTrackingPath(EventSource.app_index, ListeningIndex.INSTANCE), "app_index", AppAnalytics.getSubTypeLabel(ListeningIndex.INSTANCE), null,  null , specialEventParameters,  null, null );
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                // Any kind other than 3 or 4 lands here, so owner must then be a
                // ChannelPagerHolder.
                ChannelPagerHolder it = (ChannelPagerHolder) owner;
                Context ctxs = null;
                try {
                    ctxs = it.context;
                    if (ctxs != null && ctxs instanceof MainActivity) {
                        ArrayList mainDataArry = ((MainActivity) ctxs).categoryItems;

                        MainActivity.skipTracking = true;

                        String link =((MainActivity) ctxs).getString(R.string.recycleview_item_webview_systex_seemore_btn);
                        String time =  "首頁_" + (((ChannelItem) payload).getUdnMobileName());

                        SpecialEventParameters specialEventParameters;

                        specialEventParameters = new SpecialEventParameters(null,link,null,null,null,time,null,null,null,null,null,null);
                        EventCategory home_event = EventCategory.home_event;
                        AppAnalytics.sendEvent( it.context,"click_item","home_event", MainActivity.defaultShareText,AppAnalytics.buildTrackingPath(EventSource.app_index, ListeningIndex.INSTANCE), "app_index", AppAnalytics.getSubTypeLabel(ListeningIndex.INSTANCE), null,  null , specialEventParameters,  null, null );
                        AppAnalytics.setPreviousPage((String) MainActivity.trackingParams.get("custom_page"));

                        // 点击ViewAll 快速跳转Tab
                        int postion = 0;
                        // This is the same search as in kind 3 but for code "123428", again
                        // falling back to index 0 when nothing matches.
                        for (int i = 0; i < mainDataArry.size(); i++) {
                            MenuDataResult result = (MenuDataResult) mainDataArry.get(i);
                            if ("123428".equals(result.getCode())) {
                                postion = i;
                                break;
                            }
                        }

                        // The pager is reached through a static field of MainActivity, not through
                        // ctxs.
                        MainActivity.mainViewPager.setCurrentItem(postion);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
