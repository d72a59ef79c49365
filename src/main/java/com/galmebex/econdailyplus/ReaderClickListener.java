/*
 * Runs one of several click behaviours picked by the integer action code: closing the
 * text-to-speech player with height animations, choosing single or automatic play mode in a
 * dialog, stepping to the prior or next article and reopening the player, opening the member
 * drawer, or passing a search action to its current host. The listener holds only the action code.
 * Every other piece of state is read from or written to static fields on TtsPlayerController,
 * MainActivity, NewsListAdapter and SearchFragment. The prior and next steps work through the
 * cursor stored on the adapter's article list, then hand the chosen article's fields to
 * TtsPlayerController.showPlayer.
 */
package com.galmebex.econdailyplus;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import app.handlers.PlayerNoiseReceiver;
import app.search.SearchFragment;
import app.news.feed.AlbumEntry;
import app.news.feed.AnimationHelper;
import app.news.feed.Article;
import app.news.feed.ArticleList;
import app.news.feed.Logger;
import app.news.feed.PlaylistQueue;
import app.news.feed.TrackInfo;

import java.util.List;
import java.util.Objects;

public final class ReaderClickListener
    implements View.OnClickListener
{

    /**
     * Selects the branch in onClick; codes not matched by any case return without doing anything.
     */
    public final int action;

    public ReaderClickListener(int action)
    {
        this.action = action;
    }

    private final void onRefreshView(View view)
    {
    }

    private final void onBindView(View view)
    {
    }

    private final void onHideView(View view)
    {
    }

    private final void onShowView(View view)
    {
    }

    private final void onResetView(View view)
    {
    }

    private final void onUpdateView(View view)
    {
    }

    private final void onLoadView(View view)
    {
    }

    private final void onDetachView(View view)
    {
    }

    @Override
    public final void onClick(View view)
    {
        // Codes 0, 1, 4 and 8 to 12 end with no visible effect; the other listed codes each run
        // one self-contained branch.
        switch(action) {
        default:
            return;

        case 4: // '\004'
            PlayerNoiseReceiver receiver = TtsPlayerController.receiver;
            return;

        case 0: // '\0'
        case 1: // '\001'
            return;

        case 6: // '\006'
            // Both views animate from the full screen height to the space left above the
            // navigation bar and player, e.g. screenHeight 2000, navBarHeight 100 and playerHeight
            // 200 give a target of 1700.
            Animation animation = new HeightAnimation(MainActivity.coordinatorLayout, TtsPlayerController.screenHeight, (TtsPlayerController.screenHeight - TtsPlayerController.navBarHeight) - TtsPlayerController.playerHeight, 300);
            Animation animation1 = new HeightAnimation(MainActivity.velneZoFrame, TtsPlayerController.screenHeight, (TtsPlayerController.screenHeight - TtsPlayerController.navBarHeight) - TtsPlayerController.playerHeight, 300);
            // A failure while starting an animation is only printed, so the cover frame, listeners
            // and state reset below still run.
            try
            {
                MainActivity.coordinatorLayout.startAnimation(animation);
                MainActivity.velneZoFrame.startAnimation(animation1);
                MainActivity.musicFrame.startAnimation(MainActivity.playerOutAnimation);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            if(MainActivity.playerCoverFrame != null)
            {
                // 0 is View.VISIBLE; the cover frame is shown and given a HomeScreen(11) touch
                // listener, but only when it exists.
                MainActivity.playerCoverFrame.setVisibility(0);
                MainActivity.playerCoverFrame.setOnTouchListener(new HomeScreen(11));
            }
            // Each animation gets its own end-listener code, 2 for the coordinator layout and 0
            // for the other frame.
            animation.setAnimationListener(new AnimationEndListener(2));
            animation1.setAnimationListener(new AnimationEndListener(0));
            // Clears the player's shared state; because actions 3 and 5 dereference
            // TtsPlayerController.newsListAdapter.articles, they need an adapter set again before
            // they run.
            TtsPlayerController.lastRequestedNewsId = "";
            NewsListAdapter.animateItems = false;
            TtsPlayerController.newsListAdapter = null;
            // A null MainActivity.instance surfaces here as a NullPointerException, which is
            // printed instead of propagated.
            try
            {
                MainActivity.instance.onPlayerClosed();
                return;
            }
            catch(NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
            }
            return;

        case 2: // '\002'
            // The two labels are read from MainActivity.instance, so this action needs that field
            // set.
            CharSequence as[] = {
                MainActivity.instance.getString(R.string.tts_single), MainActivity.instance.getString(R.string.tts_automatic)
            };
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MainActivity.instance);
            // Preselects index 1, the automatic label, when MainActivity.isCycle is true,
            // otherwise index 0; the dialog listener receives the label array.
            builder.setSingleChoiceItems(as, MainActivity.isCycle ? 1 : 0, new DialogClickListener(2, as));
            // The only button is the negative one, labelled with tts_ok and handled by
            // PlayModeOkListener.
            builder.setNegativeButton(MainActivity.instance.getString(R.string.tts_ok), new PlayModeOkListener());
            builder.show();
            return;

        case 3: // '\003'
            // On the push page, stepping backward is refused with a short toast; pageName must be
            // non-null for this equals call.
            if(!TtsPlayerController.pageName.equals("PushPage"))
            {
                ArticleList articleList = TtsPlayerController.newsListAdapter.articles;
                // A null cursor means no article is current yet, so the first available article is
                // used instead of a prior one.
                TrackInfo cursor = (TrackInfo)articleList.cursor;
                Article article = null;
                findPrior:
                {
                    Article candidate;
                    if(cursor == null)
                    {
                        // no current position: take the first article found in any group
                        int groupIndex = 0;
                        while(true)
                        {
                            // Groups are tried in order from index 0 with item position 0; if no
                            // group yields an article, the labelled block is left with article
                            // still null and the player is not reopened.
                            if(groupIndex >= articleList.size())
                                break findPrior;
                            Logger logger = AnimationHelper.instance;
                            candidate = articleList.findArticle(groupIndex, 0, false);
                            if(candidate != null)
                                break;
                            groupIndex++;
                        }
                        article = candidate;
                    } else
                    {
                        // A cursor whose group key is no longer in the list leaves article null.
                        int groupIndex = articleList.indexOfGroup(cursor.groupKey);
                        if(groupIndex >= 0)
                        {
                            AlbumEntry entry = (AlbumEntry)articleList.get(groupIndex);
                            TrackInfo current = (TrackInfo)articleList.cursor;
                            // A stale cursor has its index looked up again from the category and
                            // article ids; if the lookup fails the old index is kept, but the
                            // stale flag is cleared either way.
                            if(current.stale)
                            {
                                // resync the stored index with the article ids
                                int found = entry.items.findIndex(current.categoryId, current.articleId);
                                if(found >= 0)
                                    ((TrackInfo)articleList.cursor).index = found;
                                ((TrackInfo)articleList.cursor).stale = false;
                            }
                            int currentIndex = ((TrackInfo)articleList.cursor).index;
                            int priorIndex;
                            // Steps back within the current group only, clamped at 0: index 3
                            // gives 2, and index 0 stays 0 and replays the group's first item
                            // instead of moving to an earlier group.
                            if(currentIndex > 0)
                                priorIndex = currentIndex - 1;
                            else
                                priorIndex = 0;
                            candidate = (Article)entry.items.get(priorIndex);
                            // The cursor is replaced by a new TrackInfo pointing at the chosen
                            // item, so the next prior or next click starts from it.
                            articleList.cursor = new TrackInfo(entry.header.key, candidate.getCategoryId(), priorIndex, candidate.getArticleId());
                            article = candidate;
                        }
                    }
                }
                // Stored even when null, so a failed lookup also clears the previous playlist
                // article.
                TtsPlayerController.playlistView = article;
                NewsListAdapter.animateItems = false;
                if(article != null)
                {
                    Logger logger = AnimationHelper.instance;
                    String s = String.valueOf(TtsPlayerController.playlistView.getCategoryId());
                    String s1 = String.valueOf(TtsPlayerController.playlistView.getArticleId());
                    String s2 = TtsPlayerController.playlistView.get("headline").toString();
                    TtsPlayerController.playlistView.get("reporter").toString();
                    String s4 = TtsPlayerController.listKey;
                    String s5 = TtsPlayerController.playlistView.get("categoryName").toString();
                    String s6 = TtsPlayerController.playlistView.get("offlineTime").toString();
                    TtsPlayerController.playlistView.getPublishTime();
                    TtsPlayerController.playlistView.get("belongCategoryCode").toString();
                    TtsPlayerController.playlistView.get("postDate").toString();
                    List list = TtsPlayerController.newsItems;
                    String s9 = TtsPlayerController.pageName;
                    TtsPlayerController.playlistView.getUpperCategoryName();
                    // The first argument is empty, the category id, article id, headline, list key
                    // and category name follow, then the direction "prior", "false", the offline
                    // time, the shared news items and the page name.
                    TtsPlayerController.showPlayer("", s, s1, s2, s4, s5, "prior", "false", s6, list, s9);
                }
                return;
            } else
            {
                Context context = MainActivity.instance;
                Toast.makeText(context, context.getString(R.string.tts_can_not_play_for_forward), 0).show();
                return;
            }

        case 5: // '\005'
            // Same push-page guard as the prior action, with the forward-specific toast message.
            if(!TtsPlayerController.pageName.equals("PushPage"))
            {
                ArticleList articleList = TtsPlayerController.newsListAdapter.articles;
                TrackInfo cursor = (TrackInfo)articleList.cursor;
                Article article = null;
                findNext:
                {
                    Article candidate;
                    if(cursor == null)
                    {
                        // no current position: take the first article found in any group
                        int groupIndex = 0;
                        while(true)
                        {
                            if(groupIndex >= articleList.size())
                                break findNext;
                            Logger logger = AnimationHelper.instance;
                            candidate = articleList.findArticle(groupIndex, 0, false);
                            if(candidate != null)
                                break;
                            groupIndex++;
                        }
                        article = candidate;
                    } else
                    {
                        int groupIndex = articleList.indexOfGroup(cursor.groupKey);
                        if(groupIndex >= 0)
                        {
                            // Same stale-index resync as the prior action, using the group's item
                            // queue directly.
                            if(((TrackInfo)articleList.cursor).stale)
                            {
                                // resync the stored index with the article ids
                                PlaylistQueue items = ((AlbumEntry)articleList.get(groupIndex)).items;
                                TrackInfo current = (TrackInfo)articleList.cursor;
                                int found = items.findIndex(current.categoryId, current.articleId);
                                if(found >= 0)
                                    ((TrackInfo)articleList.cursor).index = found;
                                ((TrackInfo)articleList.cursor).stale = false;
                            }
                            // Asks for the item after the cursor, e.g. index 4 requests position
                            // 5; null means the current group is exhausted.
                            candidate = articleList.findArticle(groupIndex, ((TrackInfo)articleList.cursor).index + 1, false);
                            if(candidate == null)
                            {
                                // end of this group: continue with the following groups
                                int nextGroup = groupIndex + 1;
                                // Scans the following groups from their first item and takes the
                                // first article found; if none is found, article stays null.
                                while(true)
                                {
                                    if(nextGroup >= articleList.size())
                                        break findNext;
                                    candidate = articleList.findArticle(nextGroup, 0, false);
                                    if(candidate != null)
                                        break;
                                    nextGroup++;
                                }
                                article = candidate;
                            } else
                            {
                                // Unlike the prior action, this branch does not write a new cursor
                                // to the article list before opening the player.
                                article = candidate;
                            }
                        }
                    }
                }
                // As with the prior action, this field is overwritten even when no article was
                // found.
                TtsPlayerController.playlistView = article;
                NewsListAdapter.animateItems = false;
                if(article != null)
                {
                    String s11 = article.getCategoryId();
                    String s12 = TtsPlayerController.playlistView.getArticleId();
                    String s13 = TtsPlayerController.playlistView.get("headline").toString();
                    TtsPlayerController.playlistView.get("reporter").toString();
                    String s15 = TtsPlayerController.listKey;
                    String s16 = TtsPlayerController.playlistView.get("categoryName").toString();
                    String s17 = TtsPlayerController.playlistView.get("offlineTime").toString();
                    TtsPlayerController.playlistView.getPublishTime();
                    TtsPlayerController.playlistView.get("belongCategoryCode").toString();
                    TtsPlayerController.playlistView.get("postDate").toString();
                    List list1 = TtsPlayerController.newsItems;
                    String s20 = TtsPlayerController.pageName;
                    TtsPlayerController.playlistView.getUpperCategoryName();
                    // Same argument order as the prior action, with direction "next"; the category
                    // id comes from the local article, which is the same object as playlistView.
                    TtsPlayerController.showPlayer("", s11, s12, s13, s15, s16, "next", "false", s17, list1, s20);
                    return;
                }
            } else
            {
                Context context = MainActivity.instance;
                Toast.makeText(context, context.getString(R.string.tts_can_not_play_for_next), 0).show();
                return;
            }
            // Reached only when no next article was found; nothing happens beyond clearing
            // playlistView.
            return;

        case 7: // '\007'
            // callOnClick runs the drawer button's listener at once, so that listener sees
            // memberDrawerRequested before it is set to true on the next line.
            MainActivity.drawerMemberButton.callOnClick();
            MainActivity.memberDrawerRequested = true;
            return;

        case 14: // '\016'
            // Action 14 repeats action 7 exactly.
            MainActivity.drawerMemberButton.callOnClick();
            MainActivity.memberDrawerRequested = true;
            return;

        case 8: // '\b'
        case 9: // '\t'
        case 10: // '\n'
        case 11: // '\013'
        case 12: // '\f'
            break;

        case 13: // '\r'
            Objects.toString(SearchFragment.hostActivity);
            TaggedValue taggedvalue = SearchFragment.hostActivity;
            // A null host means no search action runs.
            if(taggedvalue != null)
            {
                // The tag fixes the value's type: tag 0 holds MainActivity, tag 1 holds a
                // MainMenuClickListener with an activity field, and any other tag holds a
                // ContentHolder whose item's activity is a MainActivity; each path ends in
                // onSearchAction.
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
