/*
 * Serves the paper fragment in two roles, picked by the type code. Type 0 reacts to a
 * ConnectionModel. When it is connected with type 1 or 2, it marks the fragment online and reruns
 * its text, data, instruction and click-listener setup. When it is disconnected, it marks the
 * fragment offline, shows the no-network dialog if no papers are loaded, installs offline click
 * listeners and shows a toast. Any other type takes a page index, sends a click_category analytics
 * event for the current paper, records the previous page and moves the pager. ObserverDelegate
 * wraps an instance so it can observe LiveData.
 */
package app.paper;

import app.binding.AbstractMainBinding;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.galmebex.econdailyplus.paper.model.internet.ConnectionModel;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import analytics2.AppAnalytics;
import analytics2.ArticleEventParameters;
import analytics2.ClickArticleState;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.Newspaper;
import analytics2.SpecialEventParameters;
import analytics2.SubCategory;

import kotlin.Unit;

public final class NetworkStateCallback implements Function1 {
    public final int type;
    public final PaperFragment fragment;

    public NetworkStateCallback(PaperFragment paperFragment, int i) {
        this.type = i;
        this.fragment = paperFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int type = this.type;
        PaperFragment paperFragment = this.fragment;
        Unit unit = Unit.INSTANCE;
        // type 0: connection state changed; otherwise: a page index was selected
        switch (type) {
            case 0:
                ConnectionModel connectionModel = (ConnectionModel) obj;
                // A null model is ignored and the fragment's state is left unchanged.
                if (connectionModel != null) {
                    if (connectionModel.isConnected()) {
                        int type2 = connectionModel.getType();
                        // Connected states with a type other than 1 or 2 change nothing: type 3
                        // leaves isOnline as it was. Types 1 and 2 run the same setup.
                        if (type2 != 1) {
                            if (type2 == 2) {
                                // The online state is stored first, then the four setup steps run
                                // in this order. Every reconnect reruns all of them, including
                                // registering the click listeners again.
                                paperFragment.isOnline = Boolean.TRUE;
                                paperFragment.updateTextViews();
                                paperFragment.observeData();
                                paperFragment.checkInstructionShown();
                                paperFragment.setupClickListeners();
                            }
                        } else {
                            paperFragment.isOnline = Boolean.TRUE;
                            paperFragment.updateTextViews();
                            paperFragment.observeData();
                            paperFragment.checkInstructionShown();
                            paperFragment.setupClickListeners();
                        }
                    } else {
                        paperFragment.isOnline = Boolean.FALSE;
                        // The dialog appears only when no papers have been loaded yet; when papers
                        // are already loaded, only the listeners and the toast change.
                        if (paperFragment.paperList.isEmpty()) {
                            paperFragment.showNoNetworkDialog();
                        }
                        AbstractMainBinding abstractMainBinding = paperFragment.binding;
                        if (abstractMainBinding != null) {
                            // Offline listeners replace the ones the online setup installed on the
                            // top, left and home views, using PaperClickListener codes 6, 0 and 5.
                            abstractMainBinding.topLayout.setOnClickListener(new PaperClickListener(paperFragment, 6));
                            AbstractMainBinding abstractMainBinding2 = paperFragment.binding;
                            if (abstractMainBinding2 != null) {
                                abstractMainBinding2.leftLayout.setOnClickListener(new PaperClickListener(paperFragment, 0));
                                // homeButton is checked in the same way as binding, and is
                                // reported under the name btn_paper_navigate_to_home when it is
                                // unset.
                                View view = paperFragment.homeButton;
                                if (view != null) {
                                    view.setOnClickListener(new PaperClickListener(paperFragment, 5));
                                    Toast.makeText(paperFragment.requireContext(), String.format("Connection turned OFF", Arrays.copyOf(new Object[0], 0)), Toast.LENGTH_SHORT).show();
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("btn_paper_navigate_to_home");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                }
                return unit;
            default:
                // Types other than 0 expect an Integer page index; any other value fails the cast.
                int intValue = ((Integer) obj).intValue();
                Context context = paperFragment.getContext();
                // With no context, which means the fragment is detached, neither the analytics
                // event nor the page change happens.
                if (context != null) {
                    // Joins the product and section codes with a hyphen: product ABC and section
                    // 01 give ABC-01.
                    String sectionKey = paperFragment.productCode + "-" + paperFragment.sectionCode;
                    // Any exception while building or sending the event is caught and only turned
                    // into a string, so an analytics failure does not stop the previous-page
                    // record or the page change below.
                    try {
                        SpecialEventParameters specialEventParameters = new SpecialEventParameters(null, sectionKey, null, null, null, null, null, null, null, null, null, null, 8189);
                        // The article time is the current date string followed by a fixed 00:00.
                        ArticleEventParameters articleEventParameters = new ArticleEventParameters(null, null, paperFragment.currentDate + " 00:00", null, null, null, 1019);
                        EventCategory eventCategory = EventCategory.home_event;
                        String screenName = AppAnalytics.getScreenName(new Newspaper(paperFragment.currentDate, paperFragment.productCode, paperFragment.sectionCode));
                        EventSource eventSource = EventSource.app_newspaper;
                        ClickArticleState clickArticleState = ClickArticleState.INSTANCE;
                        AppAnalytics.sendEvent(context, "click_category", "newspaper_event", screenName, AppAnalytics.buildTrackingPathWithParent(eventSource, clickArticleState, new SubCategory(paperFragment.productCode, paperFragment.sectionCode)), "app_newspaper", AppAnalytics.getSubTypeLabel(clickArticleState), AppAnalytics.getSubTypeKey(new SubCategory(paperFragment.productCode, paperFragment.sectionCode)), AppAnalytics.getItemKey(new SubCategory(paperFragment.productCode, paperFragment.sectionCode)), specialEventParameters, articleEventParameters, null);
                    } catch (Exception e) {
                        e.toString();
                    }
                    // Runs outside the try, so the previous page is recorded even when the event
                    // fails.
                    String screenName2 = AppAnalytics.getScreenName(new Newspaper(paperFragment.currentDate, paperFragment.productCode, paperFragment.sectionCode));
                    AppAnalytics.setPreviousPage(screenName2);
                    paperFragment.isPendingBack = true;
                    AbstractMainBinding abstractMainBinding3 = paperFragment.binding;
                    if (abstractMainBinding3 != null) {
                        // ViewPager2 clamps the index to the adapter's range and ignores the call
                        // when the adapter is empty or missing.
                        abstractMainBinding3.pager.setCurrentItem(intValue);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return unit;
        }
    }
}
