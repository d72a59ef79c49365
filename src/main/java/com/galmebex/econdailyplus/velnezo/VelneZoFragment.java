/*
 * The tag page's fragment works in a set order. onCreate reads the arguments and takes the view
 * model shared on the host activity. onCreateView inflates the layout and posts TagPageBinder,
 * which runs bindView and then applyLayout only once the fragment is attached, and then marks it
 * ready. bindView wires the buttons, builds the news adapter, observes the view model's tag list,
 * count and news, and starts a load. Each new tag list rebuilds the chips in bindTagList. Request
 * code 20210810, which TagDeleteCallback sends to every instance after a delete, reloads the page.
 */
package com.galmebex.econdailyplus.velnezo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galmebex.econdailyplus.ChannelPageController;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.velnezo.data.TagListData;
import com.galmebex.econdailyplus.velnezo.data.TagNewsData;
import com.google.android.flexbox.FlexboxLayout;
import com.galmebex.econdailyplus.helper.MemberSession;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import velnezo.VelneZoViewModel;

/**
 * The tag-tracking page (追蹤): the member's followed tags as chips with the count "n/max", the
 * selected tag's news under them, delete mode and the manage page. A guest gets the login button.
 * Arguments: "tag" (the fragment tag it was added under), "from" and "containerResId".
 */
public class VelneZoFragment extends Fragment {
    public static final String TAG = "VelneZoFragment";
    public static final String FRAGMENT_TAG = "VelneZoFragment-fromContent";
    public static final String fragmentTag = "VelneZoFragment-fromDrawer";
    public static final String Companion = "VelneZoFragment-fromMenu";
    public static final String SOURCE_LOGIN = "VelneZoFragment-fromLogin";
    public static String pageName = "追蹤";
    public static String selectedTagName = "";
    public static String selectedTagPage = "";

    public TagList tagList;
    public VelneZoViewModel viewModel;
    /** The selected tag's news list (channel "3"). */
    public ChannelPageController trackingListener;
    /**
     * Stays "" when the fragment has no arguments.
     */
    public String entryTag = "";
    /** The container hidden when the closing animation ends (AnimationCallbackListener 0). */
    public int hideViewId;
    public int tabType;
    /** The view waiting to be bound (TaskRunnable 17). */
    public View pendingView;
    /**
     * Set only by TagPageBinder after binding; reload(false) does nothing until then.
     */
    public boolean ready;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, entryTag keeps "" and hideViewId keeps 0; a missing "containerResId"
        // also reads as 0.
        if (getArguments() != null) {
            entryTag = getArguments().getString("from", "");
            hideViewId = getArguments().getInt("containerResId");
        }
        MainActivity host = (MainActivity) requireActivity();
        // The view model is cached on the host, so every instance in that activity shares one
        // model and its LiveData; the first fragment creates it.
        if (host.tagViewModel == null) {
            host.tagViewModel = new ViewModelProvider(host).get(VelneZoViewModel.class);
        }
        viewModel = host.tagViewModel;
        tagList = new TagList(new VelneZoListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_velnezo, container, false);
        // Held until the posted binder runs; the binder clears it only if binding succeeds.
        pendingView = view;
        view.post(new TagPageBinder(this, view));
        return view;
    }

    public void bindView(View view) {
        // An empty login token is treated as a guest, which shows the login layout.
        boolean guest = MemberSession.getLoginToken(requireActivity()).equals("");
        view.findViewById(R.id.tag_login_layout).setVisibility(guest ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tag_login_btn).setOnClickListener(new VelneZoClickListener(this, 2));
        view.findViewById(R.id.ivDelete).setOnClickListener(new VelneZoClickListener(this, 0));
        view.findViewById(R.id.tag_manage).setOnClickListener(new VelneZoClickListener(this, 1));
        // A new adapter with an empty list is made on each bind, and applyLayout installs it; that
        // is why bindView must run before applyLayout.
        trackingListener = new ChannelPageController(requireContext(), requireActivity(), pageName, 0, "3",
                pageName, new ArrayList(), MainActivity.themeMode);
        // The emitted list is ignored; bindTagList reads the current value itself. Tying the
        // observers to the view lifecycle stops them when the view is destroyed.
        viewModel.getTagListData().observe(getViewLifecycleOwner(), list -> bindTagList(this, view));
        viewModel.getTagResponse().observe(getViewLifecycleOwner(), new TagCountObserver(view));
        FlowLiveDataConversions.asLiveData(viewModel.getTagNews())
                .observe(getViewLifecycleOwner(), new TagListObserver(this, view));
        // Forced, because ready is still false while binding.
        reload(true);
    }

    /** The news list: two columns, the first row across both when entered from a tag. */
    public static void applyLayout(VelneZoFragment f, View view) {
        RecyclerView list = view.findViewById(R.id.tag_news_rv);
        GridLayoutManager layoutManager = new GridLayoutManager(f.getContext(), 2);
        layoutManager.setSpanSizeLookup(new TagPagerAdapter(f));
        list.setLayoutManager(layoutManager);
        list.setAdapter(f.trackingListener);
    }

    /** One chip per followed tag; the selected tag stays selected, else the first is chosen. */
    public static void bindTagList(VelneZoFragment f, View view) {
        FlexboxLayout box = view.findViewById(R.id.tag_flexbox);
        // The selected id is read before the list is cleared, so the selection survives the
        // rebuild. For example, with tag "12" selected and "12" now at index 3, index 3 is chosen.
        TagView selected = f.tagList.getSelectedTag();
        String selectedId = selected == null ? null : selected.getVelneZo().tagId;
        box.removeAllViews();
        f.tagList.clear();
        List<TagListData> tags = f.viewModel.getTagListData().getValue();
        // A null value leaves the page with no chips, since the chips were already removed.
        if (tags == null) return;
        try {
            for (TagListData data : tags) {
                // The numeric tag id is stored as a string; TagDeleteCallback parses it back to
                // find the chip as a view id.
                TagView tag = new TagView(f.tagList, new TagItem(data.getCount(), String.valueOf(data.getTagId()),
                        data.getTagName()), data.getCount(), 1);
                f.tagList.add(tag);
                box.addView(tag);
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        if (!f.tagList.isEmpty()) {
            int index = selectedId == null ? -1 : f.tagList.indexOfTag(selectedId);
            // A negative index, as when nothing was selected, falls back to the first chip.
            f.tagList.host.onTagChanged(f.tagList.get(Math.max(index, 0)));
        }
    }

    /** The news of a tag (TagNewsData) as the list's NewsItem rows; empty when none came. */
    public static ArrayList toTagList(Object tagNews) {
        TagNewsData data = (TagNewsData) tagNews;
        // A null at any level of the nesting gives an empty list rather than an exception.
        if (data == null || data.getNewsList() == null || data.getNewsList().getCategory() == null
                || data.getNewsList().getCategory().getItem() == null) {
            return new ArrayList();
        }
        ArrayList items = new ArrayList();
        for (Object item : data.getNewsList().getCategory().getItem()) {
            // Rows from every item are flattened in order; items with 3 rows and null rows give 3
            // rows.
            List rows = ((com.galmebex.econdailyplus.result.NewHomeDataResult.CategoryBean.ItemBean) item).getSubCategoryItem();
            if (rows != null) items.addAll(rows);
        }
        Gson gson = new Gson();
        // A round trip through JSON re-reads the rows as the type declared by VelneZoFragment$1.
        return new ArrayList((List) gson.fromJson(gson.toJson(items), new VelneZoFragment$1().getType()));
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /** Loads the followed tags again (and with them the first tag's news). */
    public void reload(boolean force) {
        // force skips the ready check; a detached fragment never loads.
        if (isAdded() && (force || ready)) {
            viewModel.loadTag(requireActivity());
        }
    }

    /** Back leaves delete mode first; false when there was nothing to undo. */
    public boolean onKeyDownBack() {
        if (tagList == null || tagList.mode != 1 || getView() == null) return false;
        // Reuses the cover's own click handler, so Back and a tap on the cover leave delete mode
        // the same way.
        getView().findViewById(R.id.vVelneZoNewsListCover).performClick();
        return true;
    }

    /**
     * isPush is ignored.
     */
    public boolean onKeyDownBack(boolean isPush) {
        return onKeyDownBack();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20210810) {
            reload(true);
        }
    }
}
