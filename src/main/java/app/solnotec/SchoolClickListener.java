/*
 * Click handler for the tax school content fragment, with the action chosen by an integer fixed at
 * construction. The two tab actions (0 for content, the default for introduction) restyle both tab
 * headers and record the chosen heading. They also send a click and a screen-view analytics event
 * and move the fragment's pageKey to the new screen. The other actions hide the script area, share
 * the project code and summary as plain text, or record a buy click and stop playback through the
 * fragment's SchoolPlayer. All state read and written lives in public fields of the shared
 * fragment.
 */
package app.solnotec;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galmebex.econdailyplus.R;

import analytics2.AppAnalytics;
import analytics2.ArticleEventParameters;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.FATransitionEventParameters;
import analytics2.FinanceAudioSchoolLessonContent;
import analytics2.FinanceAudioSchoolLessonProject;
import analytics2.ListeningAudioLesson;
import analytics2.SpecialEventParameters;

/*
 * Click handling of the tax school content page
 */
public final class SchoolClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Values 0 to 4 have their own cases, and any other value
     * selects the introduction tab.
     */
    public final int action;
    public final SolnoTecContentFragment school;

    public SchoolClickListener(SolnoTecContentFragment school, int action) {
        this.action = action;
        this.school = school;
    }

    @Override
    public final void onClick(View icon) {

        switch (action) {
            /*
             * Select the content tab
             */
            case 0: {
                SolnoTecContentFragment school = this.school;
                // The introduction header is dimmed and its container hidden, then the content
                // header is highlighted and its container shown, so the two panels swap
                // visibility.
                SolnoTecContentFragment.styleTab(school, school.introText, R.color.Gray8, school.introDecoration, R.color.Gray6, school.introContainer, View.GONE);
                SolnoTecContentFragment.styleTab(school, school.contentText, R.color.Gray1, school.contentDecoration, R.color.Gray1, school.contentContainer, View.VISIBLE);
                // The heading text is captured here because the click event below sends it as the
                // item name in its special parameters.
                school.defaultHeading = school.contentText.getText().toString();

                // Tracking failures are printed and swallowed. The tab styling above has already
                // happened, so it stays even when analytics throws.
                try {
                    SolnoTecContentFragment.trackEvent(school, "click_item", null, new SpecialEventParameters(null, school.defaultHeading, null, null, null, null, null, null, null, null, null, null), new ArticleEventParameters(null, null, null, null, null, null, school.projectCode, null, null, null));
                    // When type is "Audition" the previous page is left as it is. Otherwise the
                    // current pageKey becomes the previous page and type is reset to an empty
                    // string, so later clicks also take this path. A null type throws here, is
                    // caught below and skips the screen view.
                    if (!school.type.equals("Audition")) {
                        String previous = school.pageKey;
                        AppAnalytics.setPreviousPage(previous);
                        school.type = "";
                    }
                    // pageKey is updated before the screen view is sent, because that event
                    // reports the new key.
                    school.pageKey = AppAnalytics.getScreenName(new FinanceAudioSchoolLessonContent(school.projectCode));
                    Context context = school.requireContext();
                    EventCategory homeEvent = EventCategory.home_event;
                    String pageKey = school.pageKey;
                    // The tracking path and the sub-type label come from the same lesson
                    // descriptor built from product id and project code.
                    String path = AppAnalytics.buildTrackingPath(EventSource.app_tool, new ListeningAudioLesson(String.valueOf(school.productId), school.projectCode, null, null));
                    String sub = AppAnalytics.getSubTypeLabel(new ListeningAudioLesson(String.valueOf(school.productId), school.projectCode, null, null));
                    String projectCode = school.projectCode;
                    AppAnalytics.sendScreenViewFull(context, EventCategory.course_event, pageKey, path, "app_tool", sub, null, null, null, null, null, projectCode, null, null, null, null);
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            }
            /*
             * Hide the script area
             */
            case 1: {
                // Only visibility and pageKey change here, and no event is sent. The next event
                // from this page uses the content-lesson screen name.
                SolnoTecContentFragment school2 = school;
                school2.scriptArea.setVisibility(View.GONE);
                school2.pageKey = AppAnalytics.getScreenName(new FinanceAudioSchoolLessonContent(school2.projectCode));
                break;
            }
            /*
             * Share the project
             */
            case 2: {
                SolnoTecContentFragment schoolContentFragment = school;
                // Unlike the tab actions, this tracking call is not wrapped, so an exception from
                // it propagates before the chooser opens.
                SolnoTecContentFragment.trackEvent(schoolContentFragment, "share", null, null, new ArticleEventParameters(null, null, null, null, null, null, schoolContentFragment.projectCode, null, null, null));
                String projectCode1 = schoolContentFragment.projectCode;
                String summary = schoolContentFragment.summary;
                // Example: projectCode "A12" and summary "Tax basics" give "A12", two newlines,
                // then "Tax basics". The summary alone becomes the subject.
                String text = projectCode1 + "\n\n" + summary;
                Intent sharing = new Intent();
                sharing.setAction(Intent.ACTION_SEND);
                sharing.putExtra(Intent.EXTRA_TEXT, text);
                sharing.putExtra(Intent.EXTRA_SUBJECT, schoolContentFragment.summary);
                sharing.setType("text/plain");
                schoolContentFragment.startActivity(Intent.createChooser(sharing, "Choose app to share"));
                break;
            }
            /*
             * Call release() on the host callbacks, if set
             */
            case 3: {
                // helper is optional, and without a host callback the click does nothing.
                SchoolPlayer helper = school.helper;
                if (helper != null) {
                    helper.release();
                }
                break;
            }
            /*
             * Track the buy click and pass it on to the host callbacks
             */
            case 4: {
                SolnoTecContentFragment school = this.school;
                // Integer.valueOf boxes the original price, or parses it if it is text, which
                // would throw outside the try below. It is sent as the price, with a quantity of
                // 1.
                Integer price = Integer.valueOf(school.solnoTecContent.getProduct_originalprice());
                Integer quantity = Integer.valueOf(1);
                FATransitionEventParameters transitionParams = new FATransitionEventParameters(school.solnoTecContent.getProject_name(), school.solnoTecContent.getProject_name(), school.solnoTecContent.getStore_id(), null, null, price, null, quantity, null, null, null, null, null, null, null, null, null, null);
                String projectCode = school.projectCode;
                ArticleEventParameters articleParams = new ArticleEventParameters(null, null, null, null, null, null, projectCode, null, null, null);
                // Only the send is guarded. Its failure is turned into a string and discarded, and
                // the buy flow continues.
                try {
                    Context context = school.requireContext();
                    EventCategory homeEvent = EventCategory.home_event;
                    AppAnalytics.sendEvent(context, "click_buy_class", "course_event", school.pageKey,
                            AppAnalytics.buildTrackingPath(EventSource.app_tool, new ListeningAudioLesson(String.valueOf(school.productId), school.projectCode, null, null)), "app_tool",
                            AppAnalytics.getSubTypeLabel(new ListeningAudioLesson(String.valueOf(school.productId), school.projectCode, null, null)), null, null, null, articleParams, transitionParams);
                }
                catch (Exception exception) {
                    exception.toString();
                }
                // Runs even when the send failed, since the try above ends before this step.
                String previous = school.pageKey;
                AppAnalytics.setPreviousPage(previous);
                SchoolPlayer helper = school.helper;
                if (helper != null) {
                    helper.stop();
                }
                break;
            }
            /*
             * Select the introduction tab
             */
            default: {
                // Mirror of case 0: the introduction header is highlighted and shown, and the
                // content header is dimmed and hidden.
                SolnoTecContentFragment school = this.school;
                SolnoTecContentFragment.styleTab(school, school.introText, R.color.Gray1, school.introDecoration, R.color.Gray1, school.introContainer, View.VISIBLE);
                SolnoTecContentFragment.styleTab(school, school.contentText, R.color.Gray8, school.contentDecoration, R.color.Gray6, school.contentContainer, View.GONE);
                school.defaultHeading = school.introText.getText().toString();
                try {
                    SolnoTecContentFragment.trackEvent(school, "click_item", null, new SpecialEventParameters(null, school.defaultHeading, null, null, null, null, null, null, null, null, null, null), new ArticleEventParameters(null, null, null, null, null, null, school.projectCode, null, null, null));
                    // Unlike the content tab, the previous page is updated whatever type holds.
                    // The new screen name comes from the project descriptor rather than the
                    // lesson-content one.
                    AppAnalytics.setPreviousPage(school.pageKey);
                    school.pageKey = AppAnalytics.getScreenName(new FinanceAudioSchoolLessonProject(school.projectCode));
                    Context context = school.requireContext();
                    EventCategory homeEvent = EventCategory.home_event;
                    String pageKey = school.pageKey;
                    String path = AppAnalytics.buildTrackingPath(EventSource.app_tool, new ListeningAudioLesson(String.valueOf(school.productId), school.projectCode, null, null));
                    String sub = AppAnalytics.getSubTypeLabel(new ListeningAudioLesson(String.valueOf(school.productId), school.projectCode, null, null));
                    String projectCode = school.projectCode;
                    AppAnalytics.sendScreenViewFull(context, EventCategory.course_event, pageKey, path, "app_tool", sub, null, null, null, null, null, projectCode, null, null, null, null);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }

    }

}
