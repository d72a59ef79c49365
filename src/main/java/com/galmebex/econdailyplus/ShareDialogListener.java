/*
 * Turns each action on the share-quota panel and on the member and pay walls into an analytics
 * event for the article the fragment's pager is showing. Every handler looks up the data-list
 * entry at mPager's current item. It passes that entry, an event name and a
 * SpecialEventParameters, or null, to the fragment's FA_main_content_event. Share-panel actions
 * report "share", wall impressions report with no parameters, and wall clicks report
 * "click_member_exclusive".
 */
package com.galmebex.econdailyplus;

import com.galmebex.econdailyplus.share.VipShareBottomDialog;

import analytics2.PageFromType;
import analytics2.SpecialEventParameters;

/**
 * 分享對話框的監聽器實作。
 * <p>
 * 當用戶在分享對話框中操作時，紀錄相應的 Analytics 事件。
 */
public final class ShareDialogListener implements VipShareBottomDialog.GAListener {
    /**
     * Supplies the context and the current article for every event; requireContext throws
     * IllegalStateException if the fragment is not attached when a handler fires.
     */
    public final ContenMainPageFragment fragment;
    /**
     * shareInfo.label goes into the seventh event parameter of every share-panel event; the two
     * member-wall click events leave that slot null.
     */
    public final PageFromType shareInfo;

    public ShareDialogListener(ContenMainPageFragment fragment,
                               PageFromType shareInfo) {
        this.fragment = fragment;
        // shareInfo is dereferenced only in the share-panel handlers, so a null one fails only
        // there.
        this.shareInfo = shareInfo;
    }

    /**
     * 當用戶點擊 "產生連結" 按鈕時觸發。
     */
    @Override
    public void onGenShareLink() {
        // The five share-panel handlers build the same parameters and differ only in the second
        // argument. The panel name sits sixth, shareInfo.label seventh and the share feature name
        // last.
        SpecialEventParameters variousEventParameters = new SpecialEventParameters(
                null,
                "產生連結",
                null,
                null,
                null,
                "分享額度面板",
                shareInfo.label,
                null,
                null,
                null,
                null,
                null,
                "訂戶專屬分享"
        );

        // The article is the data-list entry at the pager's current page, so pages and list must
        // line up: page 3 logs entry 3, and a page past the list's end makes get throw.
        fragment.FA_main_content_event(fragment.requireContext(),
                ContenMainPageFragment.getDataList(fragment).get(fragment.mPager.getCurrentItem()),
                "share",
                variousEventParameters);
    }

    /**
     * 當用戶點擊 "複製連結" 按鈕时觸發。
     */
    @Override
    public void onCopyShareLink() {
        // The action text 複製連結 is the only value that sets this event apart from the other
        // share-panel events, since all report the event name share.
        SpecialEventParameters variousEventParameters = new SpecialEventParameters(
                null,
                "複製連結",
                null,
                null,
                null,
                "分享額度面板",
                shareInfo.label,
                null,
                null,
                null,
                null,
                null,
                "訂戶專屬分享"
        );

        fragment.FA_main_content_event(fragment.requireContext(),
                ContenMainPageFragment.getDataList(fragment).get(fragment.mPager.getCurrentItem()),
                "share",
                variousEventParameters);
    }

    /**
     * 当用户点击“查看分享說明”按钮时触发。
     */
    @Override
    public void onGoToShareDesc() { //查看分享說明
        SpecialEventParameters variousEventParameters = new SpecialEventParameters(
                null,
                "查看分享說明",
                null,
                null,
                null,
                "分享額度面板",
                shareInfo.label,
                null,
                null,
                null,
                null,
                null,
                "訂戶專屬分享"
        );

        fragment.FA_main_content_event(fragment.requireContext(),
                ContenMainPageFragment.getDataList(fragment).get(fragment.mPager.getCurrentItem()),
                "share",
                variousEventParameters);
    }

    /**
     * 当用户点击“查看分享紀錄與說明”时触发。
     */
    @Override
    public void onGoToShareRecord() {
        SpecialEventParameters variousEventParameters = new SpecialEventParameters(
                null,
                "查看分享紀錄與說明",
                null,
                null,
                null,
                "分享額度面板",
                shareInfo.label,
                null,
                null,
                null,
                null,
                null,
                "訂戶專屬分享"
        );

        fragment.FA_main_content_event(fragment.requireContext(),
                ContenMainPageFragment.getDataList(fragment).get(fragment.mPager.getCurrentItem()),
                "share",
                variousEventParameters);
    }

    /**
     * 付費牆曝光时，进行分析事件记录。
     */
    @Override
    public void onPayIab() {
        // Wall impressions send null parameters, so neither the panel name nor shareInfo.label is
        // recorded.
        fragment.FA_main_content_event(fragment.requireContext(),
                ContenMainPageFragment.getDataList(fragment).get(fragment.mPager.getCurrentItem()),
                "impress_paywall",
                null);
    }

    /**
     * 會員牆曝光时，进行分析事件记录。
     */
    @Override
    public void onMemberLogin() {
        fragment.FA_main_content_event(fragment.requireContext(),
                ContenMainPageFragment.getDataList(fragment).get(fragment.mPager.getCurrentItem()),
                "impress_memberwall",
                null);
    }

    /**
     * 当触发选择分享方式事件时，进行分析事件记录。
     */
    @Override
    public void onShareMethod() {
        SpecialEventParameters variousEventParameters = new SpecialEventParameters(
                null,
                "選擇分享方式",
                null,
                null,
                null,
                "分享額度面板",
                shareInfo.label,
                null,
                null,
                null,
                null,
                null,
                "訂戶專屬分享"
        );

        fragment.FA_main_content_event(fragment.requireContext(),
                ContenMainPageFragment.getDataList(fragment).get(fragment.mPager.getCurrentItem()),
                "share",
                variousEventParameters);
    }

    /**
     * 当用户点击會員登入/註冊时，进行分析事件记录。
     */
    @Override
    public void onClickMemberLogin() {
        // Twelve arguments select a different SpecialEventParameters constructor than the share
        // events' thirteen; only the action slot is filled, so no panel or feature name is
        // recorded.
        SpecialEventParameters variousEventParameters = new SpecialEventParameters(
                null,
                "memberwall_login&signup",
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null
        );

        // Shares the event name click_member_exclusive with onClickPayIab; the action text in the
        // second slot tells them apart.
        fragment.FA_main_content_event(fragment.requireContext(),
                ContenMainPageFragment.getDataList(fragment).get(fragment.mPager.getCurrentItem()),
                "click_member_exclusive",
                variousEventParameters);
    }

    /**
     * 当用户点击訂購时，依登入狀態进行分析事件记录。
     */
    @Override
    public void onClickPayIab() {
        // The event name depends on login state only; VIP status is not checked here.
        String event_name;
        // A logged-in user's tap is logged as paywall_order, anyone else's as memberwall_order.
        if (MainActivity.isLoggedIn()) {
            event_name = "paywall_order";
        } else {
            event_name = "memberwall_order";
        }

        // This uses a different panel name from the share-panel events, and the seventh slot is
        // null instead of shareInfo.label.
        SpecialEventParameters variousEventParameters = new SpecialEventParameters(
                null,
                event_name,
                null,
                null,
                null,
                "App_訂戶專屬分享面板",
                null,
                null,
                null,
                null,
                null,
                null
        );

        // Uses the same article lookup as the share events, so it also needs the pager page to be
        // within the data list.
        fragment.FA_main_content_event(fragment.requireContext(),
                ContenMainPageFragment.getDataList(fragment).get(fragment.mPager.getCurrentItem()),
                "click_member_exclusive",
                variousEventParameters);
    }
}
