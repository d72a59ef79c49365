/*
 * Sends one automatic "player_listen" analytics event for the track that just changed, choosing
 * the block by the current item's type: content, school, morning or selbeLor. Each block takes its
 * item from that type's list at playbackController.lastIndex - 1. It fills ArticleEventParameters
 * with the headline and content level, and SpecialEventParameters with a play-source label, the
 * trigger "auto" and ui.eventCounter. The three try blocks run in order, and each catches and
 * prints its own exception, so a failure in one still lets the later ones run.
 */
package app.tts;

import android.content.Context;
import com.galmebex.econdailyplus.ArticleFragment;
import com.galmebex.econdailyplus.MainActivity;
import app.audio.player.AudioPlayerManager;
import app.solnotec.SolnoTecContentFragment;
import app.model.TtsItem;
import analytics2.AppAnalytics;
import analytics2.EmptyArticleState;
import analytics2.EventSource;
import analytics2.FinanceIndex;
import analytics2.ArticleEventParameters;
import analytics2.SpecialEventParameters;
import analytics2.FinanceAudioSchoolLessonContent;
import java.util.HashMap;

/**
 * The report of an automatic track change (playNext after a track ended), one event for the list
 * type that plays: content, school, morning or selbeLor, as TtsPlayerController.playNext (the old
 * player, kept out of the build) reports it.
 */
public final class TrackChangeReport {
    /**
     * A lastIndex of 0 gives index -1, which the list get rejects, and that block's catch drops
     * the event.
     */
    public static void report(AudioPlayerManager ui) {
        int contentCounter = ui.eventCounter;
        try {
            if (ui.getCurrentItem() != null && ui.getCurrentItem().type.equals("content")) {
                // The extras entry is read through toString, so a missing entry throws
                // NullPointerException and no content event is sent.
                String eventParams = ((TtsItem) ui.newsItems.get(ui.playbackController.lastIndex - 1)).extras.get("faArticleEventParameters").toString();
                // Drops the first 25 characters and the last one, then splits the rest into pairs
                // on ", " and "=". For example, a remainder of story_title=A, content_level=B
                // yields {story_title=A, content_level=B}. A pair without "=" makes keyValue[1]
                // throw, and no event is sent.
                String[] pairs = eventParams.substring(25, eventParams.length() - 1).split(", ");
                HashMap hashMap = new HashMap();
                for (String pair : pairs) {
                    String[] keyValue = pair.split("=");
                    hashMap.put(keyValue[0].trim(), keyValue[1].trim());
                }
                String storyTitle = (String) hashMap.get("story_title");
                String contentLevel = (String) hashMap.get("content_level");
                // pageFrom must parse as an int; anything else throws NumberFormatException into
                // the catch.
                int pageFrom = Integer.parseInt(((TtsItem) ui.newsItems.get(ui.playbackController.lastIndex - 1)).extras.get("pageFrom").toString());
                String playSource = "聽新聞_搜尋";
                if (pageFrom != 1) {
                    if (pageFrom == 2) {
                        playSource = "聽新聞_追蹤";
                    } else if (pageFrom == 3 || pageFrom == 7) {
                        int viewType = ArticleFragment.articleViewType;
                        if (viewType == 1) {
                            playSource = "聽新聞_搜尋";
                        } else if (viewType == 2) {
                            playSource = "聽新聞_追蹤";
                        } else if (viewType == 4) {
                            playSource = "聽新聞_收藏";
                        } else if (viewType == 8) {
                            playSource = "聽新聞_報紙";
                        } else {
                            playSource = MainActivity.selectedTabIndex == 101 ? "聽新聞_經濟VIP" : "聽新聞_新聞";
                        }
                    } else if (pageFrom == 4) {
                        playSource = "聽新聞_收藏";
                    } else if (pageFrom == 8) {
                        playSource = "聽新聞_報紙";
                    } else {
                        // Any other pageFrom falls back on the selected main tab: index 101 picks
                        // the VIP label, and every other index picks the general news label.
                        playSource = MainActivity.selectedTabIndex == 101 ? "聽新聞_經濟VIP" : "聽新聞_新聞";
                    }
                }
                // The parsed story title and content level fill the first and sixth slots, and the
                // player's audio title fills the eighth.
                ArticleEventParameters articleEventParameters = new ArticleEventParameters(storyTitle, null, null, null, null, contentLevel, null, ui.getAudioTitle(), null, null);
                SpecialEventParameters specialEventParameters = new SpecialEventParameters(null, null, null, null, null, null, playSource, null, "auto", Integer.valueOf(contentCounter), null, null);
                Context context = ui.context;
                String sessionId = ui.appSessionId;
                String sessionName = ui.appSessionName;
                String playerPage = AudioPlayerManager.toPlayerPage(ui.pageName);
                EventSource appNews = EventSource.app_news;
                AppAnalytics.sendStoryEvent(context, "player_listen", "player_event", sessionId, sessionName, playerPage, "app_player", ui.pageTag, ui.pageTagName, ui.pageExtra, specialEventParameters, articleEventParameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int schoolCounter = ui.eventCounter;
        try {
            if (ui.getCurrentItem() != null && ui.getCurrentItem().type.equals("school")) {
                // The school block reads courseItems at the same index and uses the lesson's
                // subTitle for both the screen name and the seventh article slot.
                String subTitle = ((TtsItem) ui.courseItems.get(ui.playbackController.lastIndex - 1)).subTitle;
                AppAnalytics.getScreenName(new FinanceAudioSchoolLessonContent(subTitle));
                ((TtsItem) ui.courseItems.get(ui.playbackController.lastIndex - 1)).extras.get("courseId").toString();
                ((TtsItem) ui.courseItems.get(ui.playbackController.lastIndex - 1)).getClass();
                String headline = ((TtsItem) ui.courseItems.get(ui.playbackController.lastIndex - 1)).headline;
                // A content_level of "0" picks the paid-only label, and any other value picks the
                // open label; a missing key throws into the catch.
                String contentLevel = ((TtsItem) ui.courseItems.get(ui.playbackController.lastIndex - 1)).extras.get("content_level").toString().equals("0") ? "限付費用戶" : "開放閱讀";
                String playSource;
                // purchased is a Boolean unboxed here, so a null value throws NullPointerException
                // and no school event is sent.
                if (SolnoTecContentFragment.purchased.booleanValue()) {
                    playSource = "課程_非試聽";
                } else {
                    playSource = "課程_試聽";
                }
                ArticleEventParameters articleEventParameters2 = new ArticleEventParameters(headline, null, null, null, null, contentLevel, subTitle, ui.getAudioTitle(), null, null);
                SpecialEventParameters specialEventParameters2 = new SpecialEventParameters(null, null, null, null, null, null, playSource, null, "auto", Integer.valueOf(schoolCounter), null, null);
                Context context2 = ui.context;
                String sessionId = ui.appSessionId;
                String sessionName = ui.appSessionName;
                String playerPage = AudioPlayerManager.toPlayerPage(ui.pageName);
                EventSource appNews = EventSource.app_news;
                AppAnalytics.sendStoryEvent(context2, "player_listen", "player_event", sessionId, sessionName, playerPage, "app_player", ui.pageTag, ui.pageTagName, ui.pageExtra, specialEventParameters2, articleEventParameters2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int morningCounter = ui.eventCounter;
        try {
            // Unlike the blocks above, this calls getCurrentItem() without a null check. A null
            // item therefore throws here, and the catch also skips the selbeLor check below.
            boolean isMorning = ui.getCurrentItem().type.equals("morning");
            EmptyArticleState emptyState = EmptyArticleState.INSTANCE;
            FinanceIndex financeIndex = FinanceIndex.INSTANCE;
            if (isMorning) {
                AppAnalytics.getScreenName(financeIndex);
                String morningHeadline = ((TtsItem) ui.morningItems.get(ui.playbackController.lastIndex - 1)).headline;
                // Morning and selbeLor events use a fixed content-level label and build their
                // tracking path from EventSource.app_player with the empty article state, rather
                // than from the page fields.
                ArticleEventParameters articleEventParameters3 = new ArticleEventParameters(morningHeadline, null, null, null, null, "限付費訂戶", null, ui.getAudioTitle(), null, null);
                SpecialEventParameters specialEventParameters3 = new SpecialEventParameters(null, null, null, null, null, null, "早安經濟日報_首頁", null, "auto", Integer.valueOf(morningCounter), null, null);
                AppAnalytics.sendStoryEvent(ui.context, "player_listen", "player_event", ui.appSessionId, ui.appSessionName, AppAnalytics.buildTrackingPath(EventSource.app_player, emptyState), "app_player", AppAnalytics.getSubTypeLabel(emptyState), null, null, specialEventParameters3, articleEventParameters3);
            }
            if (ui.getCurrentItem() != null && ui.getCurrentItem().type.equals("selbeLor")) {
                AppAnalytics.getScreenName(financeIndex);
                // selbeLor items come from selbeLorItems at the same index. The event differs from
                // the morning one only in its headline and play-source label.
                String recordHeadline = ((TtsItem) ui.selbeLorItems.get(ui.playbackController.lastIndex - 1)).headline;
                ArticleEventParameters articleEventParameters4 = new ArticleEventParameters(recordHeadline, null, null, null, null, "限付費訂戶", null, ui.getAudioTitle(), null, null);
                SpecialEventParameters specialEventParameters4 = new SpecialEventParameters(null, null, null, null, null, null, "早安經濟日報_聽經濟", null, "auto", Integer.valueOf(morningCounter), null, null);
                AppAnalytics.sendStoryEvent(ui.context, "player_listen", "player_event", ui.appSessionId, ui.appSessionName, AppAnalytics.buildTrackingPath(EventSource.app_player, emptyState), "app_player", AppAnalytics.getSubTypeLabel(emptyState), null, null, specialEventParameters4, articleEventParameters4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
