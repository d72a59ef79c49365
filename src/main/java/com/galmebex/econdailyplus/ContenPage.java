/*
 * Shows news articles from a shared list in a swipeable pager, with a bottom bar for back,
 * favorite, listen, text size and share, and a floating menu for the stock tool, tag tracking and
 * favorites. onCreateView calls processBundle, initData, initView and initHandler in that order.
 * initData reads the arguments and the shared list, and drops docType "2" entries when pageFrom is
 * 0. initView builds the pager through setAdapter and then the floating menu, and initHandler
 * wires the bar buttons it found. The pager listener keeps nowPos, lastPos and tempPos for
 * analytics, read recording and favorite state, while a Handler with a Timer stops the article
 * left behind after a swipe.
 */
package com.galmebex.econdailyplus;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import c.e.e.s.g0.c3;
import com.galmebex.econdailyplus.analytics.FirebaseTracker;
import com.galmebex.econdailyplus.analytics.GaTracker;
import com.galmebex.econdailyplus.common.CommonUtils;
import com.galmebex.econdailyplus.data.NewsDataHolder;
import com.galmebex.econdailyplus.device.DeviceIdentity;
import com.galmebex.econdailyplus.helper.VelneZoHelper;
import com.galmebex.econdailyplus.member.SessionCookies;
import com.galmebex.econdailyplus.news.model.RecommendModel;
import com.galmebex.econdailyplus.news.model.RelatedNewsModel;
import com.galmebex.econdailyplus.recommend.contract.RecommendPresenter;
import com.galmebex.econdailyplus.recommend.contract.RecommendView;
import com.galmebex.econdailyplus.recommend.presenter.BasePresenter;
import com.galmebex.econdailyplus.recommend.presenter.RecommendPresenterImpl;
import com.galmebex.econdailyplus.record.BackToMemberListener;
import com.galmebex.econdailyplus.record.ReadRecorder;
import com.galmebex.econdailyplus.report.ClickReporter;
import com.galmebex.econdailyplus.velnezo.VelneZoFragment;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.galmebex.econdailyplus.awslambda.TagSynchronizerHelp;
import com.galmebex.econdailyplus.favorite.ArticleFavoriteRepository;
import com.galmebex.econdailyplus.favorite.room.ArticleFavoriteNewEntity;
import com.galmebex.econdailyplus.util.MyCustomViewPager;
import com.galmebex.lib.hybridad.inappbrowser.InAppBrowserActivity;

import i.u;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

// 新聞內文頁
public class ContenPage extends Fragment {
    public static final String TAG = "ContenPage";
    public static final String KEY_TYPE = "type"; // 新聞內文頁從哪個分類頁進來
    public static final String KEY_TTS_LIST = "ttsList";
    public static final String KEY_TTS_GROUP_ID = "ttsGroupId";
    public static final String KEY_TTS_GROUP_NAME = "ttsGroupName";
    /**
     * Message codes for underlayChangePageHandler. START_CHECK starts the one-second polling
     * timer. STOP_CHECK cancels it and clears isUnderlayChangePage.
     */
    public static final int START_CHECK=5000;
    public static final int STOP_CHECK=5001;
    /**
     * Built from the simple class name, so this yields "ContenPage-fromNewsList"; the two tags
     * below follow the same pattern.
     */
    public static final String TAG_FROM_NEWS_LIST = ContenPage.class.getSimpleName() + "-fromNewsList";
    public static final String TAG_FROM_TAG_TRACKING_FRAGMENT =
            ContenPage.class.getSimpleName() + "-fromVelneZoFragment";
    public static final String TAG_FROM_FAVORITE_FRAGMENT =
            ContenPage.class.getSimpleName() + "-fromTagFavoriteFragment";
    public static final String KEY_TAG = "tag";
    public static boolean enterRecommendContentPage = false;
    public static ContenPage context;

    public AppBarLayout ablAppBar;
    public FloatingActionMenu floatingActionMenu;
    public FloatingActionButton fab_favorite;
    public FloatingActionButton fab_look_stock;
    public FloatingActionButton fab_tag; //我的追蹤
    public View fab1;
    public View fab2;
    public View fab3;
    public View fab4;
    public View fabNewTagText;
    public BackToMemberListener backToMember;

    /**
     * Static, so the static changeViewPage and other code can reach it without an instance.
     * initView reassigns it each time a page view is created, so it refers to the pager of the
     * most recently created ContenPage.
     */
    public static MyCustomViewPager mPager;
    public PagerAdapter pagerAdapter;

    public View view;
    public View mCurrentView;

    /**
     * Static, and highlighted with btn_menu_listen when the audio player's current item is the
     * article on screen; onIvListen and onPageSelected update it.
     */
    public static ImageView ivListen;//底部列新聞聽list

    public ImageView ivBack; //底部列返回
    public ImageView ivShare; //底部列分享
    public ImageView ivText; //底部列調字
    public ImageView ivFavorite; //底部列收藏

    public SeekBar seekBar;

    public String mTTSList,mGroupName,mGroupId,mTag;
    /**
     * Computed as defaultSize + MainActivity.textSizeOffset, for example 15 + 4 = 19. It is pushed
     * to the shown NewsContentFragment on every page selection and when the size slider is
     * released.
     */
    public static int textSize ; //內文字體大小
    public ContentPagerAdapter adapter;



    /**
     * After initData with pageFrom 0, this is an index into the topic-free list, not into the list
     * the caller passed. onPageSelected keeps it equal to nowPos.
     */
    public int clickPosition; //點了新聞列表的指定新聞再進內文頁
    public String type;
    public Dialog dialog;
    public View customAlertView;

    /**
     * Base body text size: 15, or 18 when CommonUtils.isLargeText reports large text. initData
     * sets it before computing textSize.
     */
    public int defaultSize = 15;

    /**
     * When pageFrom is 0, initData replaces this with noTopicDataList, so pager positions and
     * every lookup index the filtered list. Otherwise it is the holder's list itself.
     */
    public List <Map<String, Object>> dataList; // 新聞列表的資料
    /**
     * Index of the selected page. onPageSelected updates it, and underlayPause, onIvShare, the
     * favorite check and the text-size analytics read it.
     */
    public int nowPos; //目前在第幾則新聞
    /**
     * Set once onPageScrolled has made its first reportAction call. No method here clears it
     * again, so that call happens only once per instance.
     */
    public boolean kinesisSetCheck = false;
    /**
     * Set when a swipe starts settling. The timer task stops the left-behind article only while
     * this is true, and STOP_CHECK clears it.
     */
    public boolean isUnderlayChangePage = false;
    /**
     * True from the first drag until the scroll goes idle, so repeated drag events don't start a
     * second timer.
     */
    public boolean isCallUnderlayHandler = false;
    /**
     * Holds the value of lastPos at the moment a drag begins. It starts at -1 before any drag.
     */
    public int tempPos = -1;
    public int lastPos;
    /**
     * False until the timer has stopped a left-behind article once. After that, a stop happens
     * only when lastPos has moved away from the tempPos snapshot.
     */
    public boolean isFirstChangePage = false; // 防止換頁過快，又回到原本頁
    public Timer underlayTimer;
    /**
     * Entry source read from the "pageFrom" argument. A value of 0 enables topic filtering. Values
     * 2, 3 and 4 hide the floating menu and choose the analytics labels in onPageSelected.
     */
    public int pageFrom;
    public String tagName; // 從符合頁籤進來此新聞的 tag name

    public boolean isFavorite;
    public ContentPageCaller mCaller;

    /**
     * Holds the entries that have a "docType" key whose value is not "2". It stays empty unless
     * pageFrom is 0 and the shared list is non-null.
     */
    public List<Map<String, Object>> noTopicDataList; //Contain only document list
    public RecommendPresenterImpl recommendDataPresenter;

    public View itemView;
    public Bundle bundle;

    public boolean isOpenTopic=false;

    /**
     * onContentPageAnimEnd is called when a non-enter transition animation of this fragment ends.
     * onClose is called after close() has committed the removal.
     */
    public interface ContentPageCaller {
        void onClose();
        void onContentPageAnimEnd();
    }

    // 新聞內文下層動畫開始企圖取一次就馬上從底下freeze抓一次，應該要延遲
    public Handler underlayChangePageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_CHECK:

                    // Marks a timer as running. onPageScrollStateChanged checks this flag before
                    // sending another START_CHECK.
                    isCallUnderlayHandler = true;
                    underlayTimer = new Timer();
                    // The task first runs after one second and then again every second until
                    // STOP_CHECK cancels it. This gives the page change time to settle before the
                    // old article is stopped.
                    underlayTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {

                            if(isUnderlayChangePage){
                                // The first settled swipe always qualifies. After that, the swipe
                                // must have moved lastPos away from the snapshot taken at drag
                                // start. Example: with lastPos 2 at drag start, tempPos becomes 2;
                                // selecting page 4 from page 3 sets lastPos to 3, so the fragment
                                // at 3 is stopped.
                                if(!isFirstChangePage || (lastPos >= 0 &&  lastPos != tempPos)) {
                                    //抓到 underlay 的 fragment
                                    ContentPagerAdapter pagerAdapter =
                                            (ContentPagerAdapter) mPager.getAdapter();
                                    // Looks the fragment up by position. It is null if the pager
                                    // has already destroyed that page, which is why the null check
                                    // follows.
                                    NewsContentFragment fragment = (NewsContentFragment) pagerAdapter.getCachedFragment(lastPos);

                                    // underlay 的 webView 要停止
                                    if (fragment != null) {
                                        fragment.stopWebView();
                                    }

                                    isFirstChangePage = true;
                                    if (underlayChangePageHandler!=null){
                                        // Ends the polling from the handler's thread once an
                                        // article has been stopped.
                                        underlayChangePageHandler.sendEmptyMessage(STOP_CHECK);
                                    }
                                }
                            }
                        }
                    }, 1000L, 1000L); // 延遲一秒
                    break;
                case STOP_CHECK:
                    // Cancels and releases the timer. isUnderlayChangePage is reset only if a
                    // timer existed.
                    if (underlayTimer!=null){
                        underlayTimer.cancel();
                        underlayTimer = null;
                        isUnderlayChangePage=false;
                    }
                    break;
            }
        }
    };

    /**
     * Handles the three floating menu items. Each branch first calls
     * floatingActionMenu.a(floatingActionMenu.U) when floatingActionMenu.s is set, and then does
     * its own work.
     */
    public View.OnClickListener fabClickListener = new View.OnClickListener() {
        public String categoryName = "股市看盤工具";
        public String catSys = "精誠看盤";
        // Sent as both the page name and the label of these events, and as the "origin" Firebase
        // parameter.
        private String origins="/fab";
        @Override
        public void onClick(View v) {
            switch (v.getId()){

                case R.id.floating_btn_item_look_stoke:
                    // 已登入則直接開啟看盤工具，未登入則詢問後前往會員頁

                    if(floatingActionMenu.s) {
                        floatingActionMenu.a(floatingActionMenu.U);
                    }

                    // Sent before the login check, so every click is counted; a second event below
                    // records the login outcome.
                    GaTracker.sendEvent(getContext(),origins,categoryName,"fab - " + catSys,"",0L);

                    Bundle param  = new Bundle();
                    param.putString( "origin",origins);
                    FirebaseTracker.logEvent("view_SYSTEX_market", param);

                    // A logged-in user goes straight to the in-app browser, tinted with Color1.
                    // Otherwise a dialog explains that login is needed first.
                    if(MainActivity.isLogin()){
                        GaTracker.sendEvent(getContext(),origins,categoryName,catSys+" - 已登入",origins,0L);

                        InAppBrowserActivity.Options browserOptions = new InAppBrowserActivity.Options();
                        browserOptions.setColor(getResources().getColor(R.color.Color1));
                        InAppBrowserActivity.start(getContext(),"https://portal.example/common/systex_login/mobile?pure=y",0,browserOptions);

                    }else{
                        // 確認後跳轉會員頁浮層
                        String hint = getResources().getString(R.string.before_open_systex_stock_hint);
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setMessage(hint);
                        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                GaTracker.sendEvent(getContext(),origins,categoryName,catSys+" - 未登入",origins,0L);
                                // Simulates a tap on the activity's member button to open the
                                // member page after the user agrees.
                                MainActivity.memberButton.callOnClick();
                            }
                        };
                        builder.setPositiveButton("確定", positiveListener);
                        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        };
                        builder.setNegativeButton("稍後再說", negativeListener);
                        builder.show();
                    }
                    break;
                case R.id.floating_btn_item_tag:
                    if(floatingActionMenu.s) {
                        floatingActionMenu.a(floatingActionMenu.U);
                    }
                    // The reminder refresh runs before checkFabRedHint, so the icons reflect the
                    // flag that was just set.
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).setTagFabClicked(true);
                        ((MainActivity) getActivity()).refreshTagReminder();
                        ContenPage.this.checkFabRedHint();
                    }
                    GaTracker.sendEvent(getContext(), origins,"新聞追蹤","fab - 我的追蹤","",0L);
                    // Pauses the current article's web view before the tracking fragment is shown
                    // over it.
                    ContenPage.this.underlayPause();

                    // Shows VelneZoFragment in the flVelneZoFragment container.
                    // onKeyDownBackCheckVelneZoFragment later looks it up by the same tag.
                    MainActivity.showFragment(getContext(), MainActivity.instance, R.id.flVelneZoFragment, VelneZoFragment.FRAGMENT_TAG, KEY_TAG);
                    break;
                case R.id.floating_btn_item_favorite:
                    if(floatingActionMenu.s) {
                        floatingActionMenu.a(floatingActionMenu.U);
                    }
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).openFavorite("fab");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Posts to the UI thread because setCurrentItem changes views, so any thread may call it. It
     * acts on the static pager and scrolls smoothly, which triggers the pager's onPageSelected.
     */
    public static void changeViewPage(Activity activity, final int position) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ContenPage.mPager.setCurrentItem(position, true);
            }
        });
    }

    /**
     * Shown when the insert request returns status "1003". The message comes from resources when
     * they are available, and otherwise from the inline text. The positive button closes the menu
     * and opens the favorites list with an empty origin.
     */
    private void hintFavoriteLimit(){
        String message = getContext() != null &&
                getContext().getResources() != null ?
                getContext().getResources().getString(R.string.favorite_limit_hint) :
                "抱歉！您收藏的新聞已超過 100 則上限，若要繼續新增，請先至收藏列表刪除部份內容。";

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(message);
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if(floatingActionMenu.s) {
                    floatingActionMenu.a(floatingActionMenu.U);
                }
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).openFavorite("");
                }
            }
        };
        builder.setPositiveButton("確定", positiveListener);
        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        builder.setNegativeButton("稍後再說", negativeListener);
        builder.show();
    }
    /**
     * Needs the "position" argument. It reads the arguments and the shared list, then, for
     * pageFrom 0, rebuilds the list without topics and shifts clickPosition to match.
     */
    private void initData() {

        //若是大字就 +3
        if(CommonUtils.isLargeText(getActivity())){
            defaultSize = 18 ;
        }else{
            defaultSize = 15 ;
        }
        // Example: large text (18) with MainActivity.textSizeOffset at -4 gives 14.
        textSize = defaultSize + MainActivity.textSizeOffset;
        bundle = getArguments();
        clickPosition = bundle.getInt("position");
        nowPos = clickPosition;

        mTTSList = bundle.getString(KEY_TTS_LIST);
        mGroupId = bundle.getString(KEY_TTS_GROUP_ID);
        mGroupName = bundle.getString(KEY_TTS_GROUP_NAME);
        type = bundle.getString(KEY_TYPE);


        // Takes the holder's list reference. Only reassigning dataList below switches this page to
        // a separate list; the holder's list is never altered.
        dataList = NewsDataHolder.getInstance().dataList;

        pageFrom = bundle.getInt("pageFrom");
        tagName = bundle.getString("pageFromTagName");

        //扣除掉 topic 的 document list
        noTopicDataList = new ArrayList<>();
        // Topic filtering applies only when entering from a news list (pageFrom 0). Entries that
        // are null or have no "docType" key are dropped as well, and docType is cast to String.
        if (dataList!=null && pageFrom == 0){
            for(int i=0; i < dataList.size(); i++) {
                if (dataList.get(i) != null) {
                    if (dataList.get(i).containsKey("docType")) {
                        String docType = (String) dataList.get(i).get("docType");
                        if (!docType.equals("2")) {//not topic
                            noTopicDataList.add(dataList.get(i));
                        }
                    }
                }
            }
            //Check Origin Position is Topic or not
            int topicCount=0;
            // Counts the topics that come before the clicked item so the index can be moved into
            // the filtered list. Example: clicking index 5 with topics at 1 and 3 gives topicCount
            // 2, and the new index is 3.
            for (int i=0; i < clickPosition; i++){
                if (dataList.get(i) != null) {
                    if (dataList.get(i).containsKey("docType")) {
                        String docType = (String) dataList.get(i).get("docType");
                        if (docType.equals("2")) {//topic
                            topicCount++;
                        }
                    }
                }
            }
            clickPosition = clickPosition - topicCount;
            nowPos = clickPosition;
            // Every later lookup, including the pager count, now uses the filtered list.
            dataList=noTopicDataList;
        }
    }

    private void processBundle() {
        // Defaults to an empty string when the "tag" argument is absent.
        mTag = getArguments().getString(KEY_TAG, "");
    }

    /**
     * Builds the text-size dialog, finds the bar views, sets the favorite and listen states for
     * the first article, attaches the pager adapter, records the first read and sets up the
     * floating menu, in that order.
     */
    private void initView(View inflaterView) {
        /* custom alert view */
        customAlertView = LayoutInflater.from(getActivity()).inflate(R.layout.settextsize_dialog,null);

        // The dialog is styled with custom_dialog and pinned to the top of the window. lp.y moves
        // it 180 pixels down from the top.
        dialog=new Dialog(getActivity(), R.style.custom_dialog);
        Window win=dialog.getWindow();
        WindowManager.LayoutParams lp=win.getAttributes();
        win.setGravity(Gravity.TOP);
        lp.y=180;
        win.setAttributes(lp);
        mPager = (MyCustomViewPager) inflaterView.findViewById(R.id.pager);

        // Taken from the page layout here; onIvText later replaces it with the slider inside the
        // dialog view.
        seekBar = (SeekBar)inflaterView.findViewById(R.id.textsize_dialog_seekBar);

        // 新聞內文bar的按鈕
        ivBack = (ImageView) inflaterView.findViewById(R.id.ivBack);
        ivText = (ImageView) inflaterView.findViewById(R.id.ivText);
        ivShare = (ImageView) inflaterView.findViewById(R.id.ivShare);
        ivListen = (ImageView) inflaterView.findViewById(R.id.ivListen);
        ivFavorite = (ImageView) inflaterView.findViewById(R.id.ivFavorite);
        // Must run after ivFavorite is found above, because initFavoriteBtn changes its image.
        initFavoriteBtn(clickPosition);

        ablAppBar = (AppBarLayout) inflaterView.findViewById(R.id.ablAppBar);

        try{
            // Highlights the listen button when the audio player's current item is this article.
            // An index past the end of the list throws IndexOutOfBoundsException, which is caught
            // and only printed.
            if (dataList != null && dataList.get(clickPosition).get("categoryId").equals(app.audio.player.AudioPlayerManager.getInstance(MainActivity.instance).getCurrentItem().categoryId) && dataList.get(clickPosition).get("articleId").equals(app.audio.player.AudioPlayerManager.getInstance(MainActivity.instance).getCurrentItem().articleId)){
                ivListen.setBackgroundResource(R.drawable.btn_menu_listen);
            }
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }

        // Must run after the views above exist. It creates the adapter and jumps to clickPosition.
        setAdapter(); // for ViewPager

        // 收集用户有哪些新闻阅读
        if (dataList!=null){
            try{
                // Records the opening article here, because the page listener is attached after
                // the first setCurrentItem and never reports the first page. A bad index is caught
                // and logged.
                MainActivity.registerReadNews(dataList.get(clickPosition).get("categoryId").toString(),
                        dataList.get(clickPosition).get("articleId").toString());
            } catch (ArrayIndexOutOfBoundsException e){
                e.printStackTrace();
                Log.d(TAG,"registerReadNews dataList clickPosition is ArrayIndexOutOfBoundsException");
            } catch (IndexOutOfBoundsException e){
                e.printStackTrace();
                Log.d(TAG,"registerReadNews dataList clickPosition is IndexOutOfBoundsException");
            }
        }



        // Uses the view field, which onCreateView assigns before calling initView.
        initFAB();
    }

    /**
     * Uses noTopicDataList for pageFrom 0 and dataList otherwise. The position must be valid in
     * the chosen list, or get throws.
     */
    private void initRelatedData(int pos) {
        if (pageFrom == 0) {
            loadRelatedData(noTopicDataList.get(pos).get("categoryId").toString(),
                    noTopicDataList.get(pos).get("articleId").toString());
        } else {
            loadRelatedData(dataList.get(pos).get("categoryId").toString(),
                    dataList.get(pos).get("articleId").toString());
        }
    }

    //Initial Favorite Button
    private void initFavoriteBtn(int pos) {
        isFavorite = false;

        if(dataList!=null) {
            String categoryId = String.valueOf(dataList.get(pos).get("categoryId"));
            String articleId = String.valueOf(dataList.get(pos).get("articleId"));
            Set<String> stringSet = ArticleFavoriteRepository.getInstance(getContext()).getCidAidsFromSimpleSP();
            if (stringSet != null) {
                isFavorite = stringSet.contains(categoryId + "::" + articleId);
            }
        }
        changeFavoriteBtnUi(isFavorite);
    }

    /**
     * Needs initView to have found the bar views first; each click is forwarded to its onIv
     * method.
     */
    public void initHandler() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onIvBack();
            }
        });

        ivFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the click animation before the favorite logic runs.
                CommonUtils.animateClick(getActivity(), ivFavorite, 1);
                onIvFavorite();
            }
        });

        ivListen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onIvListen();
            }
        });
        ivText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onIvText();
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onIvShare();
            }
        });
    }

    /**
     * Reads from the view field, so it needs onCreateView to have inflated the layout.
     */
    private void initFAB(){
        fab1 = (View)view.findViewById(R.id.fab1);
        fab2 = (View)view.findViewById(R.id.fab2);
        fab3 = (View)view.findViewById(R.id.fab3);
        fab4 = (View)view.findViewById(R.id.fab4);
        fabNewTagText = (TextView) view.findViewById(R.id.fab2_new_text);
        floatingActionMenu = (FloatingActionMenu) view.findViewById(R.id.floating_btn_menu);
        fab_look_stock = (FloatingActionButton)view.findViewById(R.id.floating_btn_item_look_stoke);
        fab_tag = (FloatingActionButton)view.findViewById(R.id.floating_btn_item_tag);
        fab_favorite = (FloatingActionButton)view.findViewById(R.id.floating_btn_item_favorite);

        //use custom elements
        floatingActionMenu.setIconAnimated(false);

        // Needs fab_tag, found above, because it sets its label and then calls checkFabRedHint.
        checkTagUpdateFab(true);

        floatingActionMenu.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {
                if (opened) {
                    floatingActionMenu.getMenuIconView().setImageResource(R.drawable.icon_fab_normalsize_close);
                } else {
                    floatingActionMenu.getMenuIconView().setImageResource(R.drawable.icon_fab_normalsize_more);
                }
            }
        });

        fab_look_stock.setOnClickListener(fabClickListener);
        fab_tag.setOnClickListener(fabClickListener);
        fab_favorite.setOnClickListener(fabClickListener);

        // The menu is hidden for entry sources 2, 3 and 4 and shown for every other value.
        if (pageFrom == 2 ||
                pageFrom == 3 ||
                pageFrom == 4) {
            floatingActionMenu.setVisibility(View.GONE);
        } else {
            floatingActionMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the "new" icons on the menu and on the tag item only for a logged-in user with tag
     * updates. In every other case it restores the normal icons.
     */
    private void checkFabRedHint() {
        boolean isShowFabRedHint = VelneZoHelper.hasNewTagUpdate(getContext());
        if (MainActivity.isLogin() && isShowFabRedHint) {
            floatingActionMenu.getMenuIconView().setImageResource(R.drawable.icon_fab_normalsize_new);
            fab_tag.setImageResource(R.drawable.icon_fab_normalsize_tag_new);
        } else {
            floatingActionMenu.getMenuIconView().setImageResource(R.drawable.icon_fab_normalsize_more);
            fab_tag.setImageResource(R.drawable.icon_fab_normalsize_tag);
        }
    }
    /**
     * Also stores the count in MainActivity.velneZoReminderCount. Counts above 20 are capped
     * in the label: 7 shows "(7)", 25 shows "(20+)". A count of 0, or normalShowCount false, shows
     * the plain label in white.
     */
    public void checkTagUpdateFab(boolean normalShowCount) {
        // 超過20就顯示20+
        Log.d(TAG, "getVelneZoReminderTotalCount from ContenPage checkTagUpdateFab");
        // The count is also written to a static field on MainActivity, so this call updates shared
        // state as well as the label.
        MainActivity.velneZoReminderCount = VelneZoHelper.getVelneZoReminderTotalCount(getContext());
        String fabLabelText = getResources().getString(R.string.fab_item_tag);
        if (MainActivity.velneZoReminderCount != 0 && normalShowCount) {
            String realCount = String.valueOf(MainActivity.velneZoReminderCount);
            if (MainActivity.velneZoReminderCount > 20) {
                realCount = "20+";
            }
            fab_tag.setLabelTextColor(getResources().getColor(R.color.fab_tag_notifi));
            fab_tag.setLabelText(fabLabelText + " (" + realCount + ")");
        } else {
            fab_tag.setLabelTextColor(getResources().getColor(R.color.White));
            fab_tag.setLabelText(fabLabelText);
        }
        checkFabRedHint();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){
        // Inflates the layout first, because initView and initFAB read views from it and the view
        // field is needed.
        view = inflater.inflate(R.layout.conten, container,false);
        processBundle();
        initData();
        initView(view);
        initHandler();
        return view;
    }

    /**
     * Syncs tags, sets the activity's backFromContentPage flag and closes. The cast assumes the
     * host is MainActivity.
     */
    private void onIvBack(){
        TagSynchronizerHelp.synchronizerTagDate(getContext(),getActivity(),false);
        ((MainActivity)getActivity()).backFromContentPage=true;
        close();
    }

    /**
     * Shows a toast and returns when there is no network. A logged-out user is sent to login, with
     * a redirect back to the article when it can be matched. A logged-in user toggles the favorite
     * state and sends insert or delete with the session cookie; the callbacks update the button or
     * undo the toggle.
     */
    private void onIvFavorite() {
        if (!CommonUtils.isNetworkAvailable(getActivity())) {
            String message = getContext().getResources().getString(R.string.favorite_toast_no_network);
            CommonUtils.showToast(getContext(),message);
            return;
        }

        if (!MainActivity.isLogin()) {
            if (dataList != null) {
                clickFavoriteGAFA(mPager.getCurrentItem(), dataList, false);
            }

            String loginUrlValue = "";
            // The redirect value is built only when the page at the pager position and the entry
            // at nowPos have the same headline. Otherwise loginUrlValue stays empty.
            if (dataList != null && pageFrom == 0 &&
                    noTopicDataList.size() != 0) {
                String nowPageHeadline = dataList.get(mPager.getCurrentItem()).get("headline").toString();
                String nowContentHeadline = noTopicDataList.get(nowPos).get("headline").toString();
                if (nowPageHeadline.equals(nowContentHeadline)) {
                    String url = noTopicDataList.get(nowPos).get("url").toString();
                    try {
                        // The article url is URL-encoded as UTF-8 so it can sit in the redirect
                        // parameter.
                        loginUrlValue = "site=app_money_edn&event=collectNews&redirect=" + URLEncoder.encode(url, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
            Log.d(TAG, "onFavoriteClick loginUrlValue: " + loginUrlValue);

            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).openLogin(loginUrlValue, null);
            }
        } else {
            // For pageFrom 0, it returns without action when the pager position and nowPos point
            // at articles with different headlines.
            if (dataList != null && pageFrom == 0 &&
                    noTopicDataList.size() != 0) {
                String nowPageHeadline = dataList.get(mPager.getCurrentItem()).get("headline").toString();
                String nowContentHeadline = noTopicDataList.get(nowPos).get("headline").toString();
                Log.d(TAG, "onIvFavorite nowPageHeadline: " + nowPageHeadline);
                Log.d(TAG, "onIvFavorite nowContentHeadline: " + nowContentHeadline);
                if (!nowPageHeadline.equals(nowContentHeadline)) {
                    return;
                }
            }

            // The state is flipped before the request, so isFavorite decides between insert and
            // delete. It is flipped back below when there is no cookie, leaving the button
            // unchanged.
            isFavorite = !isFavorite;
            String articleId = dataList.get(mPager.getCurrentItem()).get("articleId").toString();
            String categoryId = dataList.get(mPager.getCurrentItem()).get("categoryId").toString();
            String cookie = SessionCookies.getCookie(getActivity());

            Log.d(TAG, "onFavorite articleId: " + articleId);
            Log.d(TAG, "onFavorite categoryId: " + categoryId);
            Log.d(TAG, "onFavorite cookie present: " + (cookie != null && !cookie.equals("")));

            if (cookie != null && !cookie.equals("")) {
                ArticleFavoriteNewEntity article = new ArticleFavoriteNewEntity();
                // Integer.parseInt throws NumberFormatException if either id is not a decimal
                // integer.
                article.setArticleId(Integer.parseInt(articleId));
                article.setCategoryId(Integer.parseInt(categoryId));
                // Uses the same categoryId::articleId key format that initFavoriteBtn looks up.
                article.setCidAid(categoryId + "::" + articleId);
                if (isFavorite) {
                    Log.d(TAG, "onFavorite favorite aid: " + articleId);
                    insertFavoriteGAFA(mPager.getCurrentItem(), dataList);
                    insertFavoriteArticle(article, cookie);
                } else {
                    Log.d(TAG, "onFavorite cancel favorite aid: " + articleId);
                    deleteFavoriteArticle(article, cookie);
                }
            } else {
                isFavorite = !isFavorite;
                String message = getContext().getResources().getString(R.string.favorite_toast_error);
                CommonUtils.showToast(getContext(),message);
            }
        }
    }

    /**
     * On success, it shows the new state on the button with a toast. On error, it shows the error
     * toast and then flips isFavorite back; the image was never changed, so the button stays as it
     * was.
     */
    private void deleteFavoriteArticle(ArticleFavoriteNewEntity article, String cookie) {
        ArticleFavoriteRepository.getInstance(getContext())
                .deleteFavoriteRequest(article,
                        cookie,
                        new ArticleFavoriteRepository.CallBack() {
                            @Override
                            public void onComplete(String result) {
                                changeFavoriteBtnUi(isFavorite);
                                showFavoriteToast(isFavorite, false);
                            }

                            @Override
                            public void onError(Throwable e) {
                                showFavoriteToast(isFavorite, true);
                                isFavorite = !isFavorite;
                            }
                        });
    }

    /**
     * On success, it checks the server status. Status "1003" undoes the flip and shows the limit
     * dialog; any other status shows the new state. On error, it shows the error toast and undoes
     * the flip.
     */
    private void insertFavoriteArticle(
            ArticleFavoriteNewEntity article, String cookie) {
        ArticleFavoriteRepository.getInstance(getContext())
                .insertSingleFavoriteRequest(article,
                        cookie,
                        new ArticleFavoriteRepository.CallBack() {
                            @Override
                            public void onComplete(String status) {
                                // "1003": 收藏已達上限
                                if (status.equals("1003")) {
                                    isFavorite = !isFavorite;
                                    hintFavoriteLimit();
                                } else {
                                    changeFavoriteBtnUi(isFavorite);
                                    showFavoriteToast(isFavorite, false);
                                }
                            }
                            @Override
                            public void onError(Throwable e) {
                                showFavoriteToast(isFavorite, true);
                                isFavorite = !isFavorite;
                            }
                        });
    }

    /**
     * The parameter shadows the field, so the message follows the value passed in. Example: true
     * with no error shows favorite_toast_save.
     */
    private void showFavoriteToast(boolean isFavorite, boolean isError) {
        if (isError) {
            String message = getContext().getResources().getString(R.string.favorite_toast_error);
            CommonUtils.showToast(getContext(), message);
            return;
        }
        String message = isFavorite ? getContext().getResources().getString(R.string.favorite_toast_save)
                : getContext().getResources().getString(R.string.favorite_toast_cancel);
        CommonUtils.showToast(getContext(), message);
    }

    private void changeFavoriteBtnUi(boolean isFavorite) {
        if (isFavorite) {
            ivFavorite.setImageResource(R.drawable.btn_saved);
        } else {
            ivFavorite.setImageResource(R.drawable.btn_save);
        }
    }

    /**
     * Pauses the current article's web view, then hands the fields of the article at the pager
     * position and the whole list to TtsHelper. Each field is read with toString, so a missing key
     * throws NullPointerException.
     */
    private void onIvListen(){

        underlayPause();

        if(dataList!=null){

            TtsHelper.playNews(mTTSList,
                    dataList.get(mPager.getCurrentItem()).get("categoryId").toString(),
                    dataList.get(mPager.getCurrentItem()).get("articleId").toString(),
                    dataList.get(mPager.getCurrentItem()).get("headline").toString(),
                    dataList.get(mPager.getCurrentItem()).get("reporter").toString(),
                    this.mGroupId,
                    dataList.get(mPager.getCurrentItem()).get("categoryName").toString(),
                    "",
                    "false",
                    dataList.get(mPager.getCurrentItem()).get("offlineTime").toString(),
                    dataList.get(mPager.getCurrentItem()).get("publishTime").toString(),
                    mGroupId,
                    dataList.get(mPager.getCurrentItem()).get("postDate").toString(),
                    dataList, TAG,
                    dataList.get(mPager.getCurrentItem()).get("upperCategoryName").toString());

            // Marks the listen button as playing right after playback is requested.
            ivListen.setBackgroundResource(R.drawable.btn_menu_listen);
        }

    }

    /**
     * Sends the event only when isLogin is false; onIvFavorite calls it that way for logged-out
     * users.
     */
    private void clickFavoriteGAFA(int itemPosition, List<Map<String, Object>> dataList, boolean isLogin) {
        String pageName = c3.K(pageFrom, dataList.get(itemPosition), mGroupName, tagName);
        if (!isLogin) {
            String categoryName = "新聞收藏";
            String catName = "新增收藏 - 內文頁 - 未登入";
            GaTracker.sendEvent(getContext(),pageName,categoryName,catName,pageName,0L);
        }
    }

    /**
     * Sends the logged-in add-to-favorites event to both analytics services, with the page name
     * built by c3.K.
     */
    private void insertFavoriteGAFA(int itemPosition, List<Map<String, Object>> dataList) {
        String pageName = c3.K(pageFrom, dataList.get(itemPosition), mGroupName, tagName);

        String categoryName = "新聞收藏";
        String catName = "新增收藏 - 內文頁 - 已登入";
        GaTracker.sendEvent(getContext(),pageName,categoryName,catName,pageName,0L);

        Bundle param  = new Bundle();
        param.putString( "origin","內文頁");
        param.putString( "item_name",pageName);
        FirebaseTracker.logEvent("add_to_favorites", param);
    }

    /**
     * Pauses the article, shows the dialog, takes the slider from the dialog view and snaps it
     * through SetProgress before attaching the release listener.
     */
    private void onIvText(){

        underlayPause();
        dialog.setContentView(customAlertView);
        dialog.show();
        seekBar = (SeekBar)customAlertView.findViewById(R.id.textsize_dialog_seekBar);
        seekBar.getThumb().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN );
        seekBar.setProgress(MainActivity.textSizeProgress);
        SetProgress();

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, the slider snaps to one of four stops and sets the offset. 0–15
                // gives 0 and -4; 16–45 gives 30 and 0; 46–74 gives 60 and 4; 75 or more gives 100
                // and 8. Example: release at 50 gives 60, offset 4 and text size 19 with the
                // default base. The checks run in order, so 15 falls in the first band.
                int progress = seekBar.getProgress();
                String gaPageName = c3.K(0, dataList.get(nowPos), mGroupName, "");

                if(progress>=0 && progress<=15){
                    MainActivity.textSizeProgress = 0;
                    seekBar.setProgress(0);
                    MainActivity.textSizeOffset = -4;
                    GaTracker.sendEvent(MainActivity.instance,gaPageName,"設定","字體大小","小",0L);
                    Bundle param = new Bundle();
                    param.putString("type","小");
                    FirebaseTracker.logEvent("setting_font_size", param);
                }else if(progress>=15 && progress<=45){
                    MainActivity.textSizeProgress = 30;
                    seekBar.setProgress(30);
                    MainActivity.textSizeOffset = 0;
                    GaTracker.sendEvent(MainActivity.instance,gaPageName,"設定","字體大小","預設",0L);
                    Bundle param = new Bundle();
                    param.putString("type","預設");
                    FirebaseTracker.logEvent("setting_font_size", param);
                }else if(progress>45 && progress<75){
                    MainActivity.textSizeProgress = 60;
                    seekBar.setProgress(60);
                    MainActivity.textSizeOffset = 4;
                    GaTracker.sendEvent(MainActivity.instance,gaPageName,"設定","字體大小","中",0L);
                    Bundle param = new Bundle();
                    param.putString("type","中");
                    FirebaseTracker.logEvent("setting_font_size", param);
                }else if(progress>=75){
                    MainActivity.textSizeOffset = 8;
                    MainActivity.textSizeProgress = 100;
                    seekBar.setProgress(100);
                    GaTracker.sendEvent(MainActivity.instance,gaPageName,"設定","字體大小","大",0L);
                    Bundle param = new Bundle();
                    param.putString("type","大");
                    FirebaseTracker.logEvent("setting_font_size", param);
                }

                // Stores the raw released progress, not the snapped stop. SetProgress snaps this
                // stored value again the next time the dialog opens, so 50 becomes 60.
                MainActivity.textSizeProgress = progress;
                textSize = defaultSize + MainActivity.textSizeOffset;

                // Only the page on screen is resized here; other pages get textSize when
                // onPageSelected selects them.
                int nowPagerPosition = ContenPage.mPager.getCurrentItem();
                ContentPagerAdapter pagerAdapter = (ContentPagerAdapter) ContenPage.mPager.getAdapter();
                NewsContentFragment mCurrentFragment = (NewsContentFragment) pagerAdapter.getCachedFragment(nowPagerPosition);
                if(mCurrentFragment != null) {
                    mCurrentFragment.setTextSize(textSize); // 调整字体大小
                }
                int progressBarProgress = MainActivity.textSizeProgress;
                // Saves the stored progress under setting_seekBar_progress in
                // app_sharedpreferences, using apply for an asynchronous write.
                SharedPreferences shareInfo = MainActivity.instance.getSharedPreferences("app_sharedpreferences", Context.MODE_PRIVATE);
                if (shareInfo != null) {
                    SharedPreferences.Editor editor = shareInfo.edit();
                    editor.putInt("setting_seekBar_progress", progressBarProgress);
                    editor.apply();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });
    }

    /**
     * Needs the network. It sends analytics for the article at nowPos, reports a "share" action on
     * its cached fragment and then opens the share chooser. Exceptions from the reporting and the
     * chooser are swallowed.
     */
    private void onIvShare () {
        underlayPause();

        if (dataList != null) {
            if (CommonUtils.isNetworkAvailable(getActivity())) {

                String pageName = c3.K(pageFrom, dataList.get(nowPos), mGroupName, tagName);

                String categoryName = "SNS 互動";
                String catName = "分享文章 - 內文頁";

                GaTracker.sendEvent(MainActivity.instance,pageName,categoryName,catName,pageName,0L);
                /*導入firebase GA*/
                Bundle param  = new Bundle();
                param . putString( "content_type" , "內文頁分享文章");
                param . putString( "item_name" , pageName);
                FirebaseTracker.logEvent("share", param);

                try {
                    ContentPagerAdapter pagerAdapter = (ContentPagerAdapter) mPager.getAdapter();
                    NewsContentFragment fragment = (NewsContentFragment) pagerAdapter.getCachedFragment(nowPos);
                    if(fragment!=null){
                        fragment.reportAction("share");

                    }
                    onShareClick();
                }catch(Exception e) {
                }
            } else {

                //沒有網路
                Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A resource of 0 returns null, so the default transition is used.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean backToStack, int animRes) {
        if (animRes == 0) {
            return null;
        }
        Animation anim = AnimationUtils.loadAnimation(getActivity(), animRes);
        // The framework passes its enter flag as the second argument, so the end listener is
        // attached only to non-enter animations.
        if (!backToStack) {
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {}

                @Override
                public void onAnimationRepeat(Animation a) {}

                @Override
                public void onAnimationEnd(Animation a) {
                    if (mCaller != null) {
                        mCaller.onContentPageAnimEnd();
                    }
                }
            });
        }
        // AnimationSet(false) lets the loaded animation keep its own interpolator.
        AnimationSet animSet = new AnimationSet(false);
        animSet.addAnimation(anim);
        return animSet;
    }

    //SendMessage
    public void onShareClick() {

        // The mail body uses "mailShare" when present. Otherwise, when "memberOnly" is present, it
        // uses the summary if memberOnly is 1 and the body if not. With neither key, the body is
        // only the url.
        String url = CommonUtils.getShareUrl(dataList.get(mPager.getCurrentItem()).get("url").toString());
        String content = "";
        if(dataList.get(mPager.getCurrentItem()).containsKey("mailShare")){
            content = dataList.get(mPager.getCurrentItem()).get("mailShare").toString();
        }else if(dataList.get(mPager.getCurrentItem()).containsKey("memberOnly")){
            if(Integer.parseInt(dataList.get(mPager.getCurrentItem()).get("memberOnly").toString())==1){
                content = dataList.get(mPager.getCurrentItem()).get("summary").toString();
            }else{
                content = dataList.get(mPager.getCurrentItem()).get("body").toString();
            }
        }
        content = content + " <br/> <br/>" + url + " <br/> <br/>";

        // Plain-text share payload: the headline, a blank line, then the share url.
        String mailContent = dataList.get(mPager.getCurrentItem()).get("headline").toString() + "\n\n" + url;
        // Above API 28, it uses one plain chooser with the plain-text payload.
        if (Build.VERSION.SDK_INT > 28 ){
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, mailContent);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, dataList.get(mPager.getCurrentItem()).get("headline").toString());
            sharingIntent.setType("text/plain");
            startActivity(Intent.createChooser(sharingIntent, "Choose app to share"));
        }else {
            List<Intent> targetShareIntents = new ArrayList<>();
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setType("text/plain");
            // On API 28 and below, it makes one explicit intent per activity that handles
            // text/plain sharing. Matching mail apps get the HTML body rendered through
            // Html.fromHtml; others get the plain-text payload.
            List<ResolveInfo> resInfos = MainActivity.instance.getPackageManager().queryIntentActivities(share, 0);
            if (!resInfos.isEmpty()) {
                for (ResolveInfo info : resInfos) {
                    final String packageName = info.activityInfo.packageName;
                    // Mail apps are matched by the exact package name or by any package name that
                    // contains "mail".
                    if (TextUtils.equals(packageName, "com.google.android.gm") || packageName.contains("mail")) {
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName(packageName, info.activityInfo.name));
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(content));
                        intent.putExtra(Intent.EXTRA_SUBJECT, dataList.get(mPager.getCurrentItem()).get("headline").toString());
                        intent.setPackage(packageName);
                        targetShareIntents.add(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName(packageName, info.activityInfo.name));
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, mailContent);
                        intent.putExtra(Intent.EXTRA_SUBJECT, dataList.get(mPager.getCurrentItem()).get("headline").toString());
                        intent.setPackage(packageName);
                        targetShareIntents.add(intent);
                    }
                }
                if (!targetShareIntents.isEmpty()) {
                    // The first intent becomes the chooser's target and the rest go in as extra
                    // initial intents, so every resolved app shows once. If nothing resolves, only
                    // a log line results.
                    Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), "Choose app to share");
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[]{}));
                    startActivity(chooserIntent);
                } else {
                    Log.d(TAG, "onShareClick else~");
                }
            }
        }
    }

    /**
     * Returns true when the tracking overlay consumed the back key. Otherwise it syncs tags and
     * returns false, leaving the close to the caller.
     */
    public boolean onKeyDownBack() {
        if (onKeyDownBackCheckVelneZoFragment()) {
            return true;
        }
        TagSynchronizerHelp.synchronizerTagDate(getContext(), getActivity(), false);
        return false;
    }

    /**
     * Uses nowPos to find the page. The instanceof check also covers a null result when the page
     * is not cached.
     */
    private void underlayPause() {
        Fragment fragment = ((ContentPagerAdapter)mPager.getAdapter()).getCachedFragment(nowPos);
        if(fragment instanceof NewsContentFragment){
            NewsContentFragment f = (NewsContentFragment) fragment;
            //pause
            f.pauseWebView();
        }
    }

    /**
     * Uses the same four bands as the slider listener, for example 20 to 30 and 80 to 100. seekBar
     * must already be set.
     */
    public void SetProgress(){
        // 依不同progress值，对TeXTSIZE手拉bar的progress值再调整
        if(MainActivity.textSizeProgress>=0 && MainActivity.textSizeProgress<=15){
            MainActivity.textSizeProgress = 0;
        }else if(MainActivity.textSizeProgress>=15 && MainActivity.textSizeProgress<=45){
            MainActivity.textSizeProgress = 30;
        }else if(MainActivity.textSizeProgress>45 && MainActivity.textSizeProgress<75){
            MainActivity.textSizeProgress = 60;
        }else if(MainActivity.textSizeProgress>=75){
            MainActivity.textSizeProgress = 100;
        }
        seekBar.setProgress(MainActivity.textSizeProgress);
    }

    /**
     * Informs the activity when the network is up and clears ReadRecorder.webBridge. It reloads,
     * clears and detaches the current article's web view, then calls stopWebView. If
     * NewsContentFragment.closeBlocker is set, it stops there; otherwise it marks the page hidden,
     * commits a transaction on this fragment with the nomove and slide-right animations, and calls
     * onClose.
     */
    public void close() {
        if (CommonUtils.isNetworkAvailable(MainActivity.instance) && getActivity() instanceof MainActivity) {
            ((MainActivity)getActivity()).onContentPageClosed();
        }
        ReadRecorder.webBridge = "";
        ContentPagerAdapter adapter = (ContentPagerAdapter) mPager.getAdapter();
        NewsContentFragment fragment = (NewsContentFragment) adapter.getCachedFragment(nowPos);
        if(fragment!=null){
            WebView mWebViewCopy = fragment.webView;
            if(mWebViewCopy!=null){
                mWebViewCopy.reload();
            }
            mWebViewCopy = fragment.webView;
            if(mWebViewCopy!=null){
                mWebViewCopy.clearCache(true);
                fragment.webView=null;
            }
            fragment.stopWebView();
        }

        if (NewsContentFragment.closeBlocker != null) {
            return;
        }

        // Set only when the close actually goes ahead past the closeBlocker check.
        PageState.isContentPageShowing = false;
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.nomove, R.anim.translate_out_to_right);
        transaction.g(this);
        transaction.e();

        if (mCaller != null) {
            CommonUtils.isNetworkAvailable(MainActivity.instance);
            mCaller.onClose();
        }
    }

    /**
     * Needs getView() to be non-null. When the tracking container is visible and its fragment is
     * showing, the fragment handles back first; if it declines, it is taken off with nomove and
     * translate_b1. Either way the key counts as consumed.
     */
    private boolean onKeyDownBackCheckVelneZoFragment() {
        // check if need to remove
        View tagFragmentContainer = getView().findViewById(R.id.flVelneZoFragment);
        if (tagFragmentContainer.getVisibility() == View.VISIBLE) {
            VelneZoFragment velneZoFragment = (VelneZoFragment) getActivity()
                    .getSupportFragmentManager().findFragmentByTag(VelneZoFragment.FRAGMENT_TAG);
            if (velneZoFragment != null && velneZoFragment.isVisible()) {
                if (!velneZoFragment.onKeyDownBack()) {
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.setCustomAnimations(R.anim.nomove, R.anim.translate_b1);
                    ft.g(velneZoFragment);
                    ft.e();
                }
                return true;
            }
        }
        return false;
    }

    public void setCaller(ContentPageCaller caller) {
        mCaller = caller;
    }


    /**
     * Uses the child fragment manager, so the article pages are nested in this fragment. fragments
     * maps each live position to its page: getItem adds it and destroyItem removes it, so
     * getCachedFragment returns null for pages the pager no longer keeps.
     */
    public class ContentPagerAdapter extends FragmentStatePagerAdapter {
        public HashMap<Integer,Fragment> fragments = new HashMap<>();

        public ContentPagerAdapter() {
            super(getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            try{
                NewsContentFragment content = new NewsContentFragment();
                // Each page gets the same list reference and the shared dialog view, menu and app
                // bar, along with the entry source values.
                content.dataList = dataList;
                content.position = position;
                content.groupId = mGroupId;
                content.groupName = mGroupName;
                content.customAlertView = customAlertView;
                content.floatingActionMenu = floatingActionMenu;
                content.appBarLayout = ablAppBar;
                content.type = type;
                content.pageFrom = pageFrom;
                content.tagName = tagName;

                // The listener posts to the page view, so the host listener runs on the UI thread.
                // backToMember is read when the post runs, so setBackToMember still takes effect
                // for pages created before it.
                content.backToMemberListener = new BackToMemberListener() {
                    @Override
                    public void onBackToMember(String url) {
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                if (backToMember != null) {
                                    backToMember.onBackToMember(url);
                                }
                            }
                        });
                    }
                };

                fragments.put(position, content);
                return content;
            }catch (NullPointerException e){
                e.printStackTrace();
            }
            // Returns null when building the page throws NullPointerException.
            return null;
        }

        @Override
        public int getCount() {
            // Reports one page when there is no list, so the pager is never empty.
            if (dataList == null) {
                return 1;
            }
            return dataList.size();
        }

        public Fragment getCachedFragment(int position) {
            return (NewsContentFragment) fragments.get(position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            mCurrentView = container;
        }

        @Override
        public Parcelable saveState() {
            // Clears the saved "states" array, so restoreState has no saved page states to reuse.
            Bundle bundle = (Bundle)super.saveState();
            if (bundle != null) {
                bundle.putParcelableArray("states", null);
            }
            return bundle;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Forgets the page after the superclass has detached it, so it is not looked up later.
            fragments.remove(position);
        }
    }

    public void setBackToMember(BackToMemberListener backToMember){
        this.backToMember = backToMember;
    }

    // Pager listener over widget
    public void setAdapter(){
        boolean possibleFrom = MainActivity.possibleFrom;

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        adapter = new ContentPagerAdapter();
        mPager.setAdapter(adapter);
        mPager.setCurrentItem(clickPosition);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(final int position) {
                // Each field is read with toString, so an entry without categoryName, articleId or
                // memberOnly throws here.
                String categoryName = dataList.get(position).get("categoryName").toString();

                String articleId = dataList.get(position).get("articleId").toString();
                String memberOnly = dataList.get(position).get("memberOnly").toString();
                String loginInfo = MainActivity.isLogin() ? "會員文章 - 已登入": "會員文章 - 未登入";
                String origin = c3.K(pageFrom, dataList.get(position), mGroupName, tagName);
                String categoryNameGarFA = "";
                String catNameGarFA = "";
                // The Firebase category and subcategory depend on the entry source. pageFrom 0 and
                // 4 use the group and the category name, 2 uses the tag name under a fixed label,
                // and 3 joins group and category under another fixed label. For pageFrom 2 with an
                // empty tag name, both labels stay empty.
                if (pageFrom == 0) {
                    categoryNameGarFA = mGroupName;
                    catNameGarFA = categoryName;
                } else if (pageFrom == 2) {
                    if (!tagName.equals("")) {
                        catNameGarFA = tagName;
                        categoryNameGarFA ="我的追蹤";
                    }
                } else if (pageFrom == 3) {
                    catNameGarFA = mGroupName + "/" + categoryName;
                    categoryNameGarFA = "你可能喜歡";
                } else if (pageFrom == 4) {
                    categoryNameGarFA = mGroupName;
                    catNameGarFA = categoryName;
                }
                GaTracker.sendScreenView(MainActivity.instance, origin);
                FirebaseTracker.logScreen(MainActivity.instance,origin);
                if(memberOnly.equals("1")){
                    GaTracker.sendEvent(MainActivity.instance, origin, "閱讀新聞", loginInfo, origin, 0L);
                    /*導入firebase GA*/
                    Bundle param  = new Bundle();
                    param.putString("category", categoryNameGarFA);
                    param.putString("subcategory", catNameGarFA);
                    param. putString( "item_name" , origin);
                    FirebaseTracker.logEvent("member_view_storypage", param);
                }else{
                    GaTracker.sendEvent(MainActivity.instance, origin, "內文頁翻頁", "手勢操作", origin, 0L);
                }
                FirebaseTracker.logEvent("next_page_swipe", null);

                String docType = "";
                if (dataList.get(position).containsKey("docType")) {
                    docType = dataList.get(position).get("docType").toString();
                }
                // Posts a click only for non-member articles whose docType is "0"; a missing
                // docType counts as "" and is skipped.
                if (memberOnly.equals("0") && docType.equals("0")) {
                    ClickReporter.postClicks(MainActivity.instance, articleId,origin, MainActivity.isLogin());
                }

                // Favorite 去抓看哪個index裡面那個categoryId articleId快取 Set<String> 裡面有否

                initFavoriteBtn(position);

                // lastPos must take the old value before nowPos changes, because the timer task
                // stops the page at lastPos.
                lastPos=nowPos;  // 目前的 nowPos 存在 lastPos内

                nowPos = position;
                clickPosition=position;

                // equals is called on the raw map values, so this highlights only when their types
                // match the audio player's current track fields, not just their text.
                if (dataList.get(clickPosition).get("categoryId").equals(app.audio.player.AudioPlayerManager.getInstance(MainActivity.instance).getCurrentItem().categoryId) && dataList.get(clickPosition).get("articleId").equals(app.audio.player.AudioPlayerManager.getInstance(MainActivity.instance).getCurrentItem().articleId)){
                    ivListen.setBackgroundResource(R.drawable.btn_menu_listen);
                }else{
                    ivListen.setBackgroundResource(R.drawable.btn_listen);
                }

                ContentPagerAdapter pagerAdapter = (ContentPagerAdapter) mPager.getAdapter();

                // Null when the pager hasn't cached the page; then neither text size nor reporting
                // is applied.
                NewsContentFragment mCurrentFragment = (NewsContentFragment) pagerAdapter.getCachedFragment(position);

                if(mCurrentFragment!=null){
                    mCurrentFragment.setTextSize(textSize);// 当新闻字体大小改变时，新闻字体内容要一起变
                    mCurrentFragment.reportAction("");
                }

                NewsContentFragment newsFragmentPre = (NewsContentFragment) pagerAdapter.getCachedFragment(lastPos);
                if(mCurrentFragment != null) {
                    mCurrentFragment.setTextSize(textSize);
                }

                // Records each newly selected article as read, just as initView does for the first
                // one.
                MainActivity.registerReadNews(dataList.get(position).get("categoryId").toString(), dataList.get(position).get("articleId").toString());
            }

            // The pager calls this repeatedly during a scroll, so pausing, tag syncing and read
            // recording happen many times per swipe. position is the leftmost visible page. A
            // missing member id counts as "0".
            @Override
            public void onPageScrolled(int position, float positionOffset,
                          int positionOffsetPixels) {
                // 是否做 kinesis 我的追踪

                underlayPause();
                TagSynchronizerHelp.synchronizerTagDate(getContext(),getActivity(),false);
                try{
                    String memberId = SessionCookies.getMemberId(MainActivity.instance);
                    if (memberId == null || memberId.equals("")) {
                        memberId = "0";
                    }
                    String categoryId = "";
                    String articleId = "";
                    String upperCategoryId = mGroupId;

                    try{
                        if (dataList.get(position) != null) {
                            // When mGroupId is "?", the parent category comes from each article's
                            // upperCategoryId. With pageFrom 2 it comes from belongCategoryCode,
                            // and otherwise mGroupId is used.
                            if (mGroupId.equals("?")) {
                                upperCategoryId = dataList.get(position).get("upperCategoryId").toString();
                            } else {
                                if (pageFrom == 2) {
                                    upperCategoryId = dataList.get(position).get("belongCategoryCode").toString();
                                }
                            }
                            categoryId = dataList.get(position).get("categoryId").toString();
                            articleId = dataList.get(position).get("articleId").toString();
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                        articleId = "";
                    }

                    // A non-empty noTopicDataList takes priority, since it is the same filtered
                    // list the pager shows. An out-of-range position throws and is caught by the
                    // outer try, so nothing is recorded.
                    if (noTopicDataList.size() != 0 && noTopicDataList.get(position) != null) {
                        categoryId = noTopicDataList.get(position).get("categoryId").toString();
                        articleId = noTopicDataList.get(position).get("articleId").toString();

                        ReadRecorder.recordRead(articleId, categoryId, upperCategoryId, memberId);

                    }else if(dataList != null && !categoryId.equals("") && !articleId.equals("")) {
                        ReadRecorder.recordRead(articleId, categoryId, upperCategoryId, memberId);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }

                Log.d(TAG, "underlayStayHandler kinesisSetCheck: " + kinesisSetCheck);

                Log.d(TAG, "underlayStayHandler nowPos: " + nowPos +
                        ", lastPos: " + lastPos + ", tempPos: " + tempPos);

                // Reports the first page once per instance, on the first scroll callback.
                if (!kinesisSetCheck) {
                    //抓到 underlay 的 fragment
                    ContentPagerAdapter pagerAdapter =
                            (ContentPagerAdapter) mPager.getAdapter();
                    Fragment fragment = pagerAdapter.fragments.get(position);
                    if (fragment != null) {
                        if (fragment instanceof NewsContentFragment) {
                            NewsContentFragment f = (NewsContentFragment) fragment;
                            f.reportAction("");
                            kinesisSetCheck = true;
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
                switch (state) {
                    // A drag saves lastPos as tempPos and starts the timer unless one is already
                    // running.
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        tempPos = lastPos;
                        if (!isCallUnderlayHandler) {
                            underlayChangePageHandler.sendEmptyMessage(START_CHECK);
                        }
                        Log.d(TAG, "onPageScrollStateChanged STATE_DRAGGING");
                        break;
                    // Settling means a page change is about to finish, which lets the timer task
                    // act.
                    case ViewPager.SCROLL_STATE_SETTLING:
                        isUnderlayChangePage = true;
                        Log.d(TAG, "onPageScrollStateChanged STATE_SETTLING");
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        // Going idle allows the next drag to start a new timer.
                        isCallUnderlayHandler = false;
                        Log.d(TAG, "onPageScrollStateChanged STATE_IDLE");
                        break;
                }
            }
        });
    }

    //抓推薦新聞
    private void loadRecommendData() {
        RecommendModel model = new RecommendModel();
        RecommendView presenterCallback = new RecommendView() {
            @Override
            public void setPresenter(BasePresenter presenter) {
                ((RecommendPresenter) presenter).loadRecommend(DeviceIdentity.getId(getContext()), 15);
            }
        };
        recommendDataPresenter =
                new RecommendPresenterImpl(presenterCallback, model);
    }

    //抓相關新聞
    private void loadRelatedData(String categoryId, String articleId) {
        RelatedNewsModel model = new RelatedNewsModel();
        RelatedNewsModel.Callback callback =
                new RelatedNewsModel.Callback() {
                    @Override
                    public void onError(String message) {
                        Log.d(ContenPage.TAG, "loadRelatedData error:" + message);
                    }

                    @Override
                    public void onSuccess(String jsonString, int total) {
                        SharedPreferences preferences = VelneZoHelper.PreferenceStore.getInstance(MainActivity.instance).preferences;
                        preferences.edit().putString("999", jsonString).apply();
                        MainActivity.relatedNewsJson = jsonString;

                    }
                };
        model.loadRelatedNews(categoryId, articleId, callback, new u[]{null});
    }

}
