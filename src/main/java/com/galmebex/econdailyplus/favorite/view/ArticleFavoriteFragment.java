/*
 * Shows the user's favorite articles in a RecyclerView, an empty-state layout when there are none,
 * and a login prompt when no member is logged in. onBindView checks login, gets the ViewModel and
 * observes its favorites LiveData, and each emission rebuilds the list through initRecyclerview.
 * Between onResume and onPause the fragment listens for a broadcast whose action is its own class
 * name. setUserVisibleHint sends that broadcast, so a visibility change runs favoriteLeave and
 * then reloads the favorites. The exit animation and favoriteBackBtn report back through the
 * optional ContentPageCaller.
 */
package com.galmebex.econdailyplus.favorite.view;

import app.binding.FavoriteBaseBinding;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.base.mvvm.DataBindingFragment;
import com.galmebex.econdailyplus.favorite.ArticleFavoriteRepository;
import com.galmebex.econdailyplus.favorite.ArticleFavoriteViewModel;
import com.galmebex.econdailyplus.favorite.retrofit.ArticleFavoriteViewData;

import analytics2.AppAnalytics;
import analytics2.EventSource;
import analytics2.HotCategory;
import analytics2.SpecialEventParameters;

public class ArticleFavoriteFragment extends DataBindingFragment<FavoriteBaseBinding> {
    private static final String TAG = "ArticleFavoriteFragment";
    /**
     * Replaced by a new adapter each time non-empty data arrives.
     */
    private ArticleFavoriteAdapter favoriteAdapter;
    private ArticleFavoriteViewModel viewModel;
    /**
     * Set through setCaller and may stay null; every call site checks for null before use.
     */
    private ContentPageCaller mCaller;
    // Saves pending changes and reloads the favorites when the visibility broadcast arrives.
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // favoriteLeave runs before the reload is requested; any exception here, such as
                // requireContext on a detached fragment, is printed and the broadcast is otherwise
                // ignored.
                favoriteLeave();
                viewModel.getFavoriteData(requireContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * onContentPageAnimEnd fires when an exit animation ends; onClose fires after
     * favoriteBackBtn's ViewModel callback finishes, whether it succeeded or failed.
     */
    public interface ContentPageCaller{
        void onContentPageAnimEnd();
        void onClose();
    }


    private void init() {
    }

    public void setCaller(ContentPageCaller cc){
        this.mCaller = cc;
    }

    private void initHandler() {
    }

    private void initRecyclerview(ArticleFavoriteViewData favoriteLiveData) {
        // The null check comes first so getResponses is not called on a null emission; for
        // example, data with zero responses hides the list and shows noDataLayout.
        if (favoriteLiveData == null || favoriteLiveData.getResponses().size() == 0) {
            mBinding.favoriteRecyclerView.setVisibility(View.GONE);
            mBinding.noDataLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.favoriteRecyclerView.setVisibility(View.VISIBLE);
            mBinding.noDataLayout.setVisibility(View.GONE);

            mBinding.favoriteRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mBinding.favoriteRecyclerView.setHasFixedSize(true);
            // A fresh adapter and layout manager are set on every non-empty emission, so the list
            // is rebuilt from the data instead of being updated in place.
            favoriteAdapter = new ArticleFavoriteAdapter(getContext(), getActivity(), this, viewModel);
            mBinding.favoriteRecyclerView.setAdapter(favoriteAdapter);
            favoriteAdapter.setItemData(favoriteLiveData);
        }
    }

    public static ArticleFavoriteFragment newInstance() {
        Bundle args = new Bundle();
        ArticleFavoriteFragment fragment = new ArticleFavoriteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void observeDataAndSendFa() {
        // The fragment itself is the lifecycle owner, so onChanged is delivered only while it is
        // at least started and the observer is removed when it is destroyed.
        viewModel.getFavoriteLiveDatas().observe(this, new Observer<ArticleFavoriteViewData>() {
            @Override
            public void onChanged(ArticleFavoriteViewData favoriteLiveData) {
                initRecyclerview(favoriteLiveData);
            }
        });
    }


    public void checkLogin() {
        // A logged-in member only has the prompt hidden; no click handler is attached in this
        // branch.
        if (MainActivity.isLoggedIn()) {
            mBinding.noLoginLayout.setVisibility(View.GONE);
            MainActivity.isLoggedIn();
        } else {
            mBinding.noLoginLayout.setVisibility(View.VISIBLE);
            mBinding.noDataCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // loginSource is set before anything else so it is already in place when the
                    // login flow starts from the drawer button.
                    MainActivity.loginSource = "favorite";
                    // Analytics failures are caught here so the click still reaches the drawer
                    // member button afterwards.
                    try {
                        SpecialEventParameters defaultParams = new SpecialEventParameters(null,"memberwall_login&signup",null,null,
                                null,null,null,null,null,null,null,null);
                        AppAnalytics.sendEvent(requireContext(), "click_member_exclusive",
                                "collect_event",
                                MainActivity.defaultShareText,
                                AppAnalytics.buildTrackingPath(EventSource.app_tool, HotCategory.INSTANCE),
                                "app_tool",
                                AppAnalytics.getSubTypeLabel(HotCategory.INSTANCE),
                                null,
                                null,
                                defaultParams,
                                null,
                                null);
                        AppAnalytics.setPreviousPage(MainActivity.defaultShareText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ((MainActivity) getActivity()).drawerMemberButton.callOnClick();
                }
            });
        }
    }


    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Zero means no animation resource was given, and returning null keeps the framework's
        // default behaviour.
        if (nextAnim == 0) return null;

        Animation animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);

        // Only exit animations get the listener, so onContentPageAnimEnd is reported for leaving,
        // not entering.
        if (!enter) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if(mCaller != null){
                        mCaller.onContentPageAnimEnd();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        // With shareInterpolator set to false, the loaded animation keeps its own interpolator
        // inside the set.
        AnimationSet result = new AnimationSet(false);
        result.addAnimation(animation);
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The action is the fully qualified class name, matching the Intent built in
            // setUserVisibleHint.
            IntentFilter filter = new IntentFilter(ArticleFavoriteFragment.class.getName());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // With RECEIVER_NOT_EXPORTED the receiver gets only broadcasts sent from inside
                // this app.
                requireActivity().registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                requireActivity().registerReceiver(broadcastReceiver, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Pairs with the registration in onResume; unregisterReceiver throws
            // IllegalArgumentException if registration had failed, and that is caught here.
            requireActivity().unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_article_favorite;
    }

    public void initViewModel() {
        ViewModelProvider viewModelProvider = new ViewModelProvider(this.getViewModelStore(),
                getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras());
        // Scoped to this fragment's ViewModelStore, so the same instance is returned for as long
        // as that store lives.
        this.viewModel = viewModelProvider.get(ArticleFavoriteViewModel.class);
        observeDataAndSendFa();
    }

    /**
     * Results arrive through the LiveData and are drawn by initRecyclerview, not returned here.
     */
    public void getFavorite() {
        viewModel.getFavoriteData(requireContext());
        observeDataAndSendFa();
    }

    @Override
    public void onBindView(View view, ViewGroup container, Bundle savedInstanceState) {
        // initViewModel only sets up observation; loading starts from getFavorite or from the
        // visibility broadcast.
        checkLogin();
        initViewModel();
        mBinding.setLifecycleOwner(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        initHandler();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            // The system can call setUserVisibleHint before the fragment is attached, and
            // requireContext would then throw, so isAdded is checked first.
            if (isAdded() && requireContext() != null) {
                Intent intent = new Intent(ArticleFavoriteFragment.class.getName());
                // On Android 13 and later, setting the package limits delivery to this app's own
                // package.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.setPackage("com.galmebex.econdailyplus");
                }
                requireContext().sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void favoriteBackBtn() {
        // onClose is called on both success and error, so the page closes even if saving fails.
        viewModel.favoriteBackBtn(getActivity(), new ArticleFavoriteRepository.CallBack() {
            @Override
            public void onComplete(String str) {
                if(mCaller != null){
                    mCaller.onClose();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.getMessage();

                if(mCaller != null){
                    mCaller.onClose();
                }
            }
        });
    }

    public void favoriteLeave() {
        try {
            // Both callbacks leave the result unused; this call only tells the ViewModel the user
            // is leaving.
            viewModel.favoriteLeave(getActivity(), new ArticleFavoriteRepository.CallBack() {
                @Override
                public void onComplete(String str) {

                }

                @Override
                public void onError(Throwable e) {
                    e.getMessage();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
