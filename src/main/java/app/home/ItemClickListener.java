/*
 * Handles a click with one of six behaviours selected by the kind code, casting owner and payload
 * to the types that kind needs. Kind 0 reports a click to a ScreenDetail's callbacks and dismisses
 * it, and kind 1 builds and shows an overflow menu for an article. Kind 2 selects a record in a
 * SelbeLorAdapter and starts audio playback through the fragment behind the adapter's click
 * handler. Kinds 3, 4 and the default log a home_event analytics click; 3 and the default then
 * move the main pager to a category tab, while 4 opens a fixed page in the in-app browser. In
 * kinds 2, 3, 4 and the default, the analytics and navigation work runs inside try blocks that
 * print and swallow any exception.
 */
package app.home;

import messaging.ContentPageCaller;
import messaging.FavoriteHomeScreen;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import analytics2.AppAnalytics;
import analytics2.ArticleEventParameters;
import analytics2.EmptyArticleState;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.FinanceIndex;
import analytics2.ListeningIndex;
import analytics2.SpecialEventParameters;

import app.article.ArticleFragment;
import app.audio.player.AudioPlayerManager;
import app.home2.AuthorViewHolder;
import app.home2.ChannelPagerHolder;
import app.home2.SectionViewHolder2;
import app.workmanager.WorkSchemaHelper;
import selbelor.SelbeLorAdapter;
import selbelor.SelbeLorFragment;

import com.google.android.gms.internal.ads.dh0;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.result.MenuDataResult;
import com.galmebex.econdailyplus.result.SelbeLorResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import menuaction.MenuItemHandler;
import menuinflate.MenuXmlInflater;
import menupopup.PopupAnchorHelper;
import menupopup.PopupContent;
import menupopup.PopupMenuModel;
import popupmenu.OverflowPopup;

public final class ItemClickListener implements View.OnClickListener{

    public final Object owner;
    public final Object payload;
    public final int kind;

    /**
     * Parameters come in owner, kind, payload order, unlike the field order, and the payload type
     * is fixed by kind.
     */
    public ItemClickListener(Object owner, int kind, Object payload) {
        this.owner = owner;
        this.payload = payload;
        this.kind = kind;
    }


    @Override
    public final void onClick(View v) {
        // kind 0 needs a ScreenDetail owner with an Activity payload. 1 needs an ArticleFragment
        // with a View containing ivMore. 2 needs a SelbeLorAdapter with a ViewHolder. 3 needs
        // an AuthorViewHolder, 4 a SectionViewHolder2, and any other value a ChannelPagerHolder;
        // all three take a ChannelItem payload.
        switch (kind) {
            case 0: {
                // Unlike the link path in ActionClickListener, this only reports the CLICK and
                // dismisses, opening nothing; the callbacks are cast to dh0, so any other
                // implementation fails here.
                ScreenDetail screen = (ScreenDetail) owner;
                FavoriteHomeScreen callbacks = screen.callbacks;
                if (callbacks != null) {
                    ((dh0) callbacks).h(ContentPageCaller.CLICK);
                }
                // Both references are cleared after dismissing so a later click or load finds no
                // current item or callbacks.
                screen.dismiss((Activity) payload);
                screen.currentItem = null;
                screen.callbacks = null;
                break;
            }
            case 1: {
                ArticleFragment fragment = (ArticleFragment)owner;
                // The popup is anchored to the ivMore view inside the clicked view, not to the
                // clicked view itself.
                View moreButton = ((View) payload).findViewById(R.id.ivMore);
                Context context = fragment.requireContext();
                OverflowPopup popupMenu = new OverflowPopup(context, moreButton, 0);
                MenuXmlInflater inflater = new MenuXmlInflater(context);
                PopupMenuModel menu = (PopupMenuModel)popupMenu.menu;
                inflater.inflate(R.menu.menu_content, menu);
                // Item 0 of menu_content gets the active or plain save icon from the fragment's
                // favorited flag, so the menu resource must keep the save item first.
                if (fragment.favorited) {
                    menu.getItem(0).setIcon(R.mipmap.icon_save_active);
                } else {
                    menu.getItem(0).setIcon(R.mipmap.icon_save);
                }

                popupMenu.clickListener = new MenuItemHandler(27, fragment);
                PopupAnchorHelper helper = (PopupAnchorHelper)popupMenu.helper;
                // The flag is set on the helper and also on any popup it already holds, so both
                // carry it.
                helper.forceShowIcons = true;
                PopupContent popup = helper.popup;
                if (popup != null) {
                    popup.setForceShowIcons(true);
                }

                // A popup that is already showing is left as it is; otherwise it needs an anchor
                // view and is shown at offset 0, 0.
                if (!helper.isShowing()) {
                    if (helper.anchorView == null) {
                        throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                    }
                    helper.showPopup(0, 0, false, false);
                }
                break;
            }
            case 2: {
                SelbeLorAdapter adapter = (SelbeLorAdapter)owner;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) payload;
                Iterable records = (Iterable)adapter.records;
                Iterator iterator = records.iterator();

                // Every record is first reset to not changing music and not paused, so after the
                // tap only the tapped record is marked.
                while(iterator.hasNext()) {
                    Object element = iterator.next();
                    SelbeLorResult it = (SelbeLorResult)element;
                    it.setChangeMusic(false);
                    it.setPause(false);
                }

                ((SelbeLorResult)adapter.records.get(holder.getAdapterPosition())).setChangeMusic(true);
                adapter.updateItemState(holder);
                // The old selectedPosition is refreshed before it is overwritten below; with the
                // order reversed the previously selected row would never be rebound. Moving from
                // row 1 to row 4 refreshes rows 1 and 4, then stores 4.
                adapter.notifyItemChanged(adapter.selectedPosition);
                adapter.notifyItemChanged(holder.getAdapterPosition());
                adapter.selectedPosition = holder.getAdapterPosition();
                holder.getAdapterPosition();
                WorkSchemaHelper clickHandler = adapter.clickHandler;
                if (clickHandler != null) {
                    int position = holder.getAdapterPosition();
                    ((SelbeLorResult)adapter.records.get(holder.getAdapterPosition())).getTitle();
                    ((SelbeLorResult)adapter.records.get(holder.getAdapterPosition())).getId();
                    ((SelbeLorResult)adapter.records.get(holder.getAdapterPosition())).getDate();
                    SelbeLorFragment recordFragment = (SelbeLorFragment)clickHandler.target;
                    List fragmentRecords = recordFragment.records;
                    // Playback starts only when the fragment has both lists non-null and
                    // non-empty; otherwise the selection still changes but nothing plays and
                    // selectedIndex keeps its old value.
                    if (fragmentRecords != null && recordFragment.recordItems != null
                            && fragmentRecords.size() != 0 && recordFragment.recordItems.size() != 0) {
                        MainActivity.initialized = true;
                        // Session id and name are set on the player before show and playAtIndex,
                        // and are read back for the analytics event below.
                        recordFragment.player.appSessionId = MainActivity.defaultShareText;
                        recordFragment.player.appSessionName = AppAnalytics.getPreviousPage();
                        recordFragment.player.show();
                        // The adapter position also indexes recordItems, so records and
                        // recordItems must list the same items in the same order.
                        recordFragment.player.playAtIndex((int)position, recordFragment.recordItems);  //点击列表item播放audio
                        AudioPlayerManager player = recordFragment.player;
                        try {
                            // The event is sent only when the item now playing has the
                            // "selbeLor" category.
                            if (player.getCurrentItem() != null && player.getCurrentItem().category.equals("selbeLor")) {
                                AppAnalytics.getScreenName(FinanceIndex.INSTANCE);

                                String articleId = player.getCurrentItem().articleId;
                                ArticleEventParameters articleEventParameters = new ArticleEventParameters(articleId, null,null,null,null,"限付費訂戶",null, player.getAudioTitle(), null,null);

                                SpecialEventParameters specialEventParameters;
                                specialEventParameters = new SpecialEventParameters(null,"播放",null,null,null,null,null,null,null,null,null,null);

                                AppAnalytics.sendStoryEvent(player.context,"click_item","morning_event",player.appSessionId,player.appSessionName,AppAnalytics.buildTrackingPath(EventSource.app_tool, EmptyArticleState.INSTANCE), "app_tool", AppAnalytics.getSubTypeLabel(EmptyArticleState.INSTANCE), null,null , specialEventParameters , articleEventParameters );

                            }

                        } catch (Exception e) {
                            // A failure in the analytics block is printed and skipped, so
                            // selectedIndex is still updated once playback has started.
                            e.printStackTrace();
                        }
                        recordFragment.selectedIndex = position;
                    }
                }

                // The record id is registered with MainActivity on every tap, whether or not a
                // click handler exists or playback started.
                MainActivity.addPermissionKey("",  ((SelbeLorResult)adapter.records.get(holder.getAdapterPosition())).getId());
                break;
            }
            case 3: {
                AuthorViewHolder it = (AuthorViewHolder) owner;
                Context ctxs = null;
                try {
                    ctxs = it.context;
                    // Works only when the holder's context is a MainActivity; with a null or any
                    // other context the click does nothing.
                    if (ctxs != null && ctxs instanceof MainActivity) {

                        // An index found in categoryItems is passed straight to the main pager, so
                        // the two must line up entry for entry.
                        ArrayList mainDataArry = ((MainActivity) ctxs).categoryItems;
                        MainActivity.skipTracking = true;

                        String link = ((MainActivity) ctxs).getString(R.string.recycleview_item_webview_systex_seemore_btn);
                        // The event carries the see-more button text and a label joining a
                        // home-page prefix with the channel's name.
                        String time =  "首頁_" + (((ChannelItem) payload).getUdnMobileName());

                        SpecialEventParameters specialEventParameters;

                        specialEventParameters = new SpecialEventParameters(null,link,null,null,null,time,null,null,null,null,null,null);

                        EventCategory home_event = EventCategory.home_event;
                        AppAnalytics.sendEvent( it.context,"click_item","home_event", MainActivity.defaultShareText,AppAnalytics.buildTrackingPath(EventSource.app_index, ListeningIndex.INSTANCE), "app_index", AppAnalytics.getSubTypeLabel(ListeningIndex.INSTANCE), null,  null , specialEventParameters,  null, null );

                        // The custom_page tracking entry must be a String, or the cast throws and
                        // the catch swallows the rest of the click, pager move included.
                        AppAnalytics.setPreviousPage((String) MainActivity.trackingParams.get("custom_page"));

                        // 点击ViewAll 快速跳转Tab
                        int postion = 0;
                        // Searches for the category coded "5595"; with codes ["1", "7", "5595"]
                        // the pager moves to page 2, and with no match postion stays 0 and the
                        // first page is shown.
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
                SectionViewHolder2 holder = (SectionViewHolder2) owner;
                Context context = holder.context;

                try {
                    // The browser is opened before the event is built, so an exception while
                    // opening it also skips the analytics event.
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
                // Same flow as kind 3 but with a ChannelPagerHolder owner; only the category code
                // searched for differs.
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
                        for (int i = 0; i < mainDataArry.size(); i++) {
                            MenuDataResult result = (MenuDataResult) mainDataArry.get(i);
                            // Matches on code "123428"; as in kind 3, no match leaves postion at
                            // 0.
                            if ("123428".equals(result.getCode())) {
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
        }
    }
}
