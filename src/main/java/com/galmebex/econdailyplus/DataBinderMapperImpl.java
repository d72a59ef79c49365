/*
 * Turns an inflated layout of this app module into its binding object for the data binding
 * framework. A static table maps each layout resource id to a small local code, and getDataBinder
 * switches on that code. Each case checks the root view's tag against the tag expected for that
 * layout and configuration, builds the matching binding, clears the binding tags, attaches the
 * binding to the root and calls invalidateAll. Layouts outside the table yield null;
 * collectDependencies lists the mappers of dependency modules that the framework consults for
 * those. getLayoutId and convertBrIdToString answer reverse lookups from a tag string to a layout
 * id and from a variable id to a field name.
 */
package com.galmebex.econdailyplus;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.MapperAccess;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.github.chrisbanes.photoview.PhotoView;
import com.galmebex.econdailyplus.util.MyCustomRecyclerView;
import com.galmebex.econdailyplus.util.MyCustomWebview;

import app.binding.DateSelectBinding;
import app.binding.FavoriteBinding;
import app.binding.FavoriteFooterBinding;
import app.binding.FavoriteHeaderBinding;
import app.binding.FavoriteItemBinding;
import app.binding.GiftDialogBindingImpl;
import app.binding.GiftItemBinding;
import app.binding.HistoryPushBinding;
import app.binding.HistoryPushBinding2;
import app.binding.IabProductBinding;
import app.binding.IabProductBinding2;
import app.binding.IabSubItemBinding;
import app.binding.IabSubsBinding;
import app.binding.InappGiftBindingImpl;
import app.binding.MemberCenterBinding;
import app.binding.NewsPaperBinding;
import app.binding.PaperContainerBindingImpl;
import app.binding.PaperContentTopBarBinding;
import app.binding.PaperDateSelectBinding;
import app.binding.PaperListBinding;
import app.binding.PaperListContentTopBarBinding;
import app.binding.PaperPageBinding;
import app.binding.PaperPhotoBinding;
import app.binding.PaperPhotoBinding2;
import app.binding.PaperTypeSheetBinding;
import app.binding.QuestionWebBinding;
import app.binding.RefundDialogBinding;
import app.binding.SchoolBinding;
import app.binding.SchoolItemBinding;
import app.binding.SubscriptionBinding;
import app.binding.SubscriptionNoteBinding;
import app.binding.SubscriptionStatusBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * All four overrides are final, so a subclass cannot change how layouts, tags or variable ids are
 * resolved here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout codes run from 1 to 31 without gaps. 0 is left free because SparseIntArray.get
   * returns 0 for a missing key, and getDataBinder reads 0 as "not one of this module's layouts".
   * Adding a layout needs a new code, a put in the static block and a case in the switch, or it is
   * never bound here.
   */
  private static final int LAYOUT_ACTIVITYPAPER = 1;

  private static final int LAYOUT_ADAPTERARTICLEFAVORITEFOOTER = 2;

  private static final int LAYOUT_ADAPTERARTICLEFAVORITEHEADER = 3;

  private static final int LAYOUT_ADAPTERARTICLEFAVORITEITEM = 4;

  private static final int LAYOUT_ADAPTERHISTORYPUSH = 5;

  private static final int LAYOUT_ADAPTERIABINAPP = 6;

  private static final int LAYOUT_ADAPTERIABSUBS = 7;

  private static final int LAYOUT_ADAPTERIABSUBSGIFTDIALOG = 8;

  private static final int LAYOUT_ADAPTERSCHOOL = 9;

  private static final int LAYOUT_DIALOGDATESELECT = 10;

  private static final int LAYOUT_DIALOGDATESELECTHORIZONTAL = 11;

  private static final int LAYOUT_FRAGMENTARTICLEFAVORITE = 12;

  private static final int LAYOUT_FRAGMENTHISTORYPUSH = 13;

  private static final int LAYOUT_FRAGMENTIAB = 14;

  private static final int LAYOUT_FRAGMENTIABINAPP = 15;

  private static final int LAYOUT_FRAGMENTIABQUESTION = 16;

  private static final int LAYOUT_FRAGMENTIABSUBS = 17;

  private static final int LAYOUT_FRAGMENTIABSUBSNEW = 18;

  private static final int LAYOUT_FRAGMENTMEMBERDELETE = 19;

  private static final int LAYOUT_FRAGMENTMEMBERFORSETTING = 20;

  private static final int LAYOUT_FRAGMENTPAPER = 21;

  private static final int LAYOUT_FRAGMENTPAPERBOTTOM = 22;

  private static final int LAYOUT_FRAGMENTPAPERCONTENT = 23;

  private static final int LAYOUT_FRAGMENTPAPERLIST = 24;

  private static final int LAYOUT_FRAGMENTPAPERLISTCONTENT = 25;

  private static final int LAYOUT_FRAGMENTPAPERVIEWPAGER = 26;

  private static final int LAYOUT_FRAGMENTSCHOOL = 27;

  private static final int LAYOUT_IABSUBSFOOTER = 28;

  private static final int LAYOUT_IABSUBSHEADER = 29;

  private static final int LAYOUT_ITEMPAPER = 30;

  private static final int LAYOUT_ITEMPAPERLIST = 31;

  /**
   * Keys are R.layout resource ids and values are the local codes above. The initial capacity of
   * 31 matches the 31 puts below. The table is filled once in the static initializer and only read
   * by the code shown here.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(31);

  static {
    // Each put pairs one layout resource with one code. If a resource id were put twice, only the
    // last code would be kept. A layout left out of this table makes getDataBinder return null for
    // it, even if a case for its code exists.
    layoutIds.put(R.layout.activity_paper, LAYOUT_ACTIVITYPAPER);
    layoutIds.put(R.layout.adapter_article_favorite_footer, LAYOUT_ADAPTERARTICLEFAVORITEFOOTER);
    layoutIds.put(R.layout.adapter_article_favorite_header, LAYOUT_ADAPTERARTICLEFAVORITEHEADER);
    layoutIds.put(R.layout.adapter_article_favorite_item, LAYOUT_ADAPTERARTICLEFAVORITEITEM);
    layoutIds.put(R.layout.adapter_historypush, LAYOUT_ADAPTERHISTORYPUSH);
    layoutIds.put(R.layout.adapter_iab_inapp, LAYOUT_ADAPTERIABINAPP);
    layoutIds.put(R.layout.adapter_iab_subs, LAYOUT_ADAPTERIABSUBS);
    layoutIds.put(R.layout.adapter_iab_subs_giftdialog, LAYOUT_ADAPTERIABSUBSGIFTDIALOG);
    layoutIds.put(R.layout.adapter_school, LAYOUT_ADAPTERSCHOOL);
    layoutIds.put(R.layout.dialog_date_select, LAYOUT_DIALOGDATESELECT);
    layoutIds.put(R.layout.dialog_date_select_horizontal, LAYOUT_DIALOGDATESELECTHORIZONTAL);
    layoutIds.put(R.layout.fragment_article_favorite, LAYOUT_FRAGMENTARTICLEFAVORITE);
    layoutIds.put(R.layout.fragment_historypush, LAYOUT_FRAGMENTHISTORYPUSH);
    layoutIds.put(R.layout.fragment_iab, LAYOUT_FRAGMENTIAB);
    layoutIds.put(R.layout.fragment_iab_inapp, LAYOUT_FRAGMENTIABINAPP);
    layoutIds.put(R.layout.fragment_iab_question, LAYOUT_FRAGMENTIABQUESTION);
    layoutIds.put(R.layout.fragment_iab_subs, LAYOUT_FRAGMENTIABSUBS);
    layoutIds.put(R.layout.fragment_iab_subs_new, LAYOUT_FRAGMENTIABSUBSNEW);
    layoutIds.put(R.layout.fragment_member_delete, LAYOUT_FRAGMENTMEMBERDELETE);
    layoutIds.put(R.layout.fragment_member_for_setting, LAYOUT_FRAGMENTMEMBERFORSETTING);
    layoutIds.put(R.layout.fragment_paper, LAYOUT_FRAGMENTPAPER);
    layoutIds.put(R.layout.fragment_paper_bottom, LAYOUT_FRAGMENTPAPERBOTTOM);
    layoutIds.put(R.layout.fragment_paper_content, LAYOUT_FRAGMENTPAPERCONTENT);
    layoutIds.put(R.layout.fragment_paper_list, LAYOUT_FRAGMENTPAPERLIST);
    layoutIds.put(R.layout.fragment_paper_list_content, LAYOUT_FRAGMENTPAPERLISTCONTENT);
    layoutIds.put(R.layout.fragment_paper_view_pager, LAYOUT_FRAGMENTPAPERVIEWPAGER);
    layoutIds.put(R.layout.fragment_school, LAYOUT_FRAGMENTSCHOOL);
    layoutIds.put(R.layout.iab_subs_footer, LAYOUT_IABSUBSFOOTER);
    layoutIds.put(R.layout.iab_subs_header, LAYOUT_IABSUBSHEADER);
    layoutIds.put(R.layout.item_paper, LAYOUT_ITEMPAPER);
    layoutIds.put(R.layout.item_paper_list, LAYOUT_ITEMPAPERLIST);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added. Each entry is a new mapper for one
    // dependency module, starting with the framework's base adapters. This lets layouts and
    // variable ids from those modules be resolved when this mapper returns null or 0.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.linecorp.linesdk.DataBinderMapperImpl());
    result.add(new com.galmebex.tools.dynamiclinkmodule.DataBinderMapperImpl());
    result.add(new com.galmebex.tools.pushmodule.DataBinderMapperImpl());
    result.add(new com.galmebex.tools.snslogin.DataBinderMapperImpl());
    return result;
  }

  /**
   * Takes the root of a freshly inflated layout and its resource id. The component argument is not
   * passed on: every binding built below gets null in its place.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Turns the resource id into a local code. For an id not in the table the result is 0, the if
    // below is skipped and the method falls through to return null. Example:
    // R.layout.fragment_school gives 27 and reaches the LAYOUT_FRAGMENTSCHOOL case.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root of each layout carries a string tag of the form folder/name_0. The tag tells
      // which configuration variant was inflated, so one resource id can lead to different binding
      // classes.
      final Object tag = view.getTag();
      if(tag == null) {
        // Every case in the switch needs a tagged root, because the tag is what picks the variant.
        // Without a tag the call fails with an unchecked exception instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPAPER: {
          // Calling equals on the literal keeps this check safe from nulls and rejects the tags of
          // other variants; those end in the exception below.
          if("layout/activity_paper_0".equals(tag)) {
            // mapBindings walks the view tree once and fills an array of the given length, here 2.
            // It finds views through their binding tags or through the ids listed in
            // sViewsWithIds, and slot 0 is the root. Any index used below at or past that length
            // would throw ArrayIndexOutOfBoundsException.
            Object[] bindings = MapperAccess.mapBindings(null, view, 2, null, PaperContainerBindingImpl.sViewsWithIds);
            FrameLayout container = (FrameLayout) bindings[1];
            PaperContainerBindingImpl binding = new PaperContainerBindingImpl(null, view, container);
            // Setting the flags to -1 turns on all 64 bits, so every binding expression counts as
            // changed before the first bind.
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            // The binding tags are cleared only after mapBindings has read them; clearing them
            // earlier would keep mapBindings from finding the views. Attaching the binding to the
            // root lets later lookups on this view return this same binding.
            MapperAccess.setRootTag(binding, view);
            // invalidateAll runs only after the tags are cleared and the root is attached, so it
            // acts on a binding that is fully set up.
            binding.invalidateAll();
            return binding;
          }
          // The resource id is known but the tag matches no variant. The message includes the tag
          // received, which shows when a new qualifier folder has added a variant with no branch
          // here.
          throw new IllegalArgumentException("The tag for activity_paper is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERARTICLEFAVORITEFOOTER: {
          if("layout/adapter_article_favorite_footer_0".equals(tag)) {
            Object[] bindings = MapperAccess.mapBindings(null, view, 3, null, FavoriteFooterBinding.sViewsWithIds);
            RelativeLayout rootLayout = (RelativeLayout) bindings[0];
            ProgressBar progressBar = (ProgressBar) bindings[1];
            TextView footerText = (TextView) bindings[2];
            // The three mapped views are passed in slot order 0, 1, 2, which is also the order of
            // the constructor's parameters.
            FavoriteFooterBinding binding = new FavoriteFooterBinding(null, view, rootLayout, progressBar, footerText);
            binding.mDirtyFlags = -1L;
            binding.loadingLayout.setTag(null);
            MapperAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for adapter_article_favorite_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERARTICLEFAVORITEHEADER: {
          if("layout/adapter_article_favorite_header_0".equals(tag)) {
            // This constructor receives only the root view, so the mapping and tag clearing for
            // this layout happen inside the binding class, not here. Only the tag check is done in
            // this method.
            return new FavoriteHeaderBinding(view);
          }
          throw new IllegalArgumentException("The tag for adapter_article_favorite_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERARTICLEFAVORITEITEM: {
          if("layout/adapter_article_favorite_item_0".equals(tag)) {
            // Setup is handed to the constructor in the same way as for the header.
            return new FavoriteItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for adapter_article_favorite_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERHISTORYPUSH: {
          if("layout/adapter_historypush_0".equals(tag)) {
            return new HistoryPushBinding(view);
          }
          throw new IllegalArgumentException("The tag for adapter_historypush is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERIABINAPP: {
          if("layout/adapter_iab_inapp_0".equals(tag)) {
            return new IabProductBinding(view);
          }
          throw new IllegalArgumentException("The tag for adapter_iab_inapp is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERIABSUBS: {
          if("layout/adapter_iab_subs_0".equals(tag)) {
            // The phone variant maps 11 slots. Slot 0 is the root and slot 1 a nested layout, and
            // both have their tags cleared below. Slots 2 to 10 go to the constructor in parameter
            // order, not index order: for example 5 comes first, then 9.
            Object[] bindings = MapperAccess.mapBindings(null, view, 11, null, IabSubItemBinding.sViewsWithIds);
            RelativeLayout itemLayout = (RelativeLayout) bindings[5];
            CardView cardView = (CardView) bindings[9];
            LinearLayout infoLayout = (LinearLayout) bindings[6];
            LinearLayout actionLayout = (LinearLayout) bindings[8];
            View divider = (View) bindings[4];
            TextView descriptionText = (TextView) bindings[7];
            TextView subtitleText = (TextView) bindings[3];
            TextView titleText = (TextView) bindings[2];
            TextView buttonText = (TextView) bindings[10];
            IabSubItemBinding binding = new IabSubItemBinding(null, view, itemLayout, cardView, infoLayout, actionLayout, divider, descriptionText, subtitleText,
                titleText, buttonText);
            // The flag field is mDirtyFlags in some binding classes and dirtyFlags in others. Copy
            // the name from the class being built in each case.
            binding.mDirtyFlags = -1L;
            ((RelativeLayout) bindings[0]).setTag(null);
            ((RelativeLayout) bindings[1]).setTag(null);
            // projectDescView and discountView are fields on the new binding. Their binding tags
            // are cleared here, after mapBindings, for the same reason as the tags in slots 0 and
            // 1.
            binding.projectDescView.setTag(null);
            binding.discountView.setTag(null);
            MapperAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          // The sw600dp qualifier marks the variant inflated on devices whose smallest width is at
          // least 600dp. The same resource id then needs IabProductBinding2 and a 13-slot array,
          // because this variant holds two more LinearLayouts, in slots 6 and 9.
          if("layout-sw600dp/adapter_iab_subs_0".equals(tag)) {
            Object[] bindings = MapperAccess.mapBindings(null, view, 13, null, IabProductBinding2.sViewsWithIds);
            RelativeLayout itemLayout = (RelativeLayout) bindings[5];
            CardView cardView = (CardView) bindings[11];
            LinearLayout infoLayout = (LinearLayout) bindings[7];
            LinearLayout actionLayout = (LinearLayout) bindings[10];
            LinearLayout extraInfoLayout = (LinearLayout) bindings[6];
            LinearLayout extraActionLayout = (LinearLayout) bindings[9];
            View divider = (View) bindings[4];
            TextView descriptionText = (TextView) bindings[8];
            TextView subtitleText = (TextView) bindings[3];
            TextView titleText = (TextView) bindings[2];
            TextView buttonText = (TextView) bindings[12];
            // The tag alone decides between the two classes. The method returns ViewDataBinding,
            // so callers of this layout cannot assume either concrete class.
            IabProductBinding2 binding = new IabProductBinding2(null, view, itemLayout, cardView, infoLayout, actionLayout, divider, descriptionText, subtitleText,
                titleText, buttonText);
            binding.dirtyFlags = -1L;
            ((RelativeLayout) bindings[0]).setTag(null);
            ((RelativeLayout) bindings[1]).setTag(null);
            binding.projectDescView.setTag(null);
            binding.discountView.setTag(null);
            MapperAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for adapter_iab_subs is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERIABSUBSGIFTDIALOG: {
          if("layout/adapter_iab_subs_giftdialog_0".equals(tag)) {
            // Two slots: the root and one text view, passed in that order.
            Object[] bindings = MapperAccess.mapBindings(null, view, 2, null, GiftItemBinding.sViewsWithIds);
            RelativeLayout rootLayout = (RelativeLayout) bindings[0];
            TextView giftText = (TextView) bindings[1];
            GiftItemBinding binding = new GiftItemBinding(null, view, rootLayout, giftText);
            binding.dirtyFlags = -1L;
            binding.containerLayout.setTag(null);
            MapperAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for adapter_iab_subs_giftdialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSCHOOL: {
          if("layout/adapter_school_0".equals(tag)) {
            // Nine slots are mapped. The constructor receives seven of them in parameter order,
            // taken from slots 6, 5, 7, 3, 0, 4 and 1.
            Object[] bindings = MapperAccess.mapBindings(null, view, 9, null, SchoolItemBinding.sViewsWithIds);
            TextView detailText = (TextView) bindings[6];
            TextView infoText = (TextView) bindings[5];
            TextView noteText = (TextView) bindings[7];
            ImageView coverImage = (ImageView) bindings[3];
            RelativeLayout coverLayout = (RelativeLayout) bindings[2];
            LinearLayout rootLayout = (LinearLayout) bindings[0];
            TextView labelText = (TextView) bindings[4];
            TextView titleText = (TextView) bindings[1];
            ImageView arrowImage = (ImageView) bindings[8];
            SchoolItemBinding binding = new SchoolItemBinding(null, view, detailText, infoText, noteText, coverImage, rootLayout, labelText, titleText);
            binding.dirtyFlags = -1L;
            // Only detailButton has its binding tag cleared in this case; the root gets the
            // binding attached on the next line.
            binding.detailButton.setTag(null);
            MapperAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for adapter_school is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDATESELECT: {
          if("layout/dialog_date_select_0".equals(tag)) {
            // Slots 4 to 10 hold seven radio buttons, slot 3 is their group, slot 1 the title and
            // slot 2 the divider. The binding keeps only the group and the divider.
            Object[] bindings = MapperAccess.mapBindings(null, view, 11, null, DateSelectBinding.sViewsWithIds);
            RadioButton dateButton1 = (RadioButton) bindings[4];
            RadioButton dateButton2 = (RadioButton) bindings[5];
            RadioButton dateButton3 = (RadioButton) bindings[6];
            RadioButton dateButton4 = (RadioButton) bindings[7];
            RadioButton dateButton5 = (RadioButton) bindings[8];
            RadioButton dateButton6 = (RadioButton) bindings[9];
            RadioButton dateButton7 = (RadioButton) bindings[10];
            RadioGroup dateGroup = (RadioGroup) bindings[3];
            TextView titleText = (TextView) bindings[1];
            View divider = (View) bindings[2];
            DateSelectBinding binding = new DateSelectBinding(null, view, dateGroup, divider);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            MapperAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for dialog_date_select is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDATESELECTHORIZONTAL: {
          if("layout/dialog_date_select_horizontal_0".equals(tag)) {
            // These are the same eleven view types as the vertical dialog, but in a different slot
            // order. The group is slot 1, the buttons slots 2 to 8, the title slot 9 and the
            // divider slot 10, following PaperDateSelectBinding's id list rather than
            // DateSelectBinding's.
            Object[] bindings = MapperAccess.mapBindings(null, view, 11, null, PaperDateSelectBinding.viewIds);
            RadioButton dateButton1 = (RadioButton) bindings[2];
            RadioButton dateButton2 = (RadioButton) bindings[3];
            RadioButton dateButton3 = (RadioButton) bindings[4];
            RadioButton dateButton4 = (RadioButton) bindings[5];
            RadioButton dateButton5 = (RadioButton) bindings[6];
            RadioButton dateButton6 = (RadioButton) bindings[7];
            RadioButton dateButton7 = (RadioButton) bindings[8];
            RadioGroup dateGroup = (RadioGroup) bindings[1];
            TextView titleText = (TextView) bindings[9];
            View divider = (View) bindings[10];
            PaperDateSelectBinding binding = new PaperDateSelectBinding(null, view, dateGroup, divider);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            MapperAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for dialog_date_select_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARTICLEFAVORITE: {
          if("layout/fragment_article_favorite_0".equals(tag)) {
            // Slot 1 is cast to the app's custom recycler view type. If the layout declares a
            // plain RecyclerView there, the cast throws ClassCastException.
            Object[] bindings = MapperAccess.mapBindings(null, view, 11, null, FavoriteBinding.viewIds);
            ImageView hintImage = (ImageView) bindings[3];
            RelativeLayout hintLayout = (RelativeLayout) bindings[2];
            TextView hintTitleText = (TextView) bindings[4];
            TextView hintMessageText = (TextView) bindings[5];
            CardView promptCard = (CardView) bindings[10];
            ImageView promptImage = (ImageView) bindings[7];
            TextView promptTitleText = (TextView) bindings[8];
            TextView promptMessageText = (TextView) bindings[9];
            RelativeLayout promptLayout = (RelativeLayout) bindings[6];
            MyCustomRecyclerView articleList = (MyCustomRecyclerView) bindings[1];
            FavoriteBinding binding = new FavoriteBinding(null, view, hintLayout, promptCard, promptLayout, articleList);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            MapperAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_article_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORYPUSH: {
          if("layout/fragment_historypush_0".equals(tag)) {
            // The root here is a NestedScrollView, so its cast below differs from the
            // ConstraintLayout roots of other layouts. Casting a root to the wrong class throws at
            // runtime.
            Object[] bindings = MapperAccess.mapBindings(null, view, 2, null, HistoryPushBinding2.viewIds);
            RecyclerView historyList = (RecyclerView) bindings[1];
            HistoryPushBinding2 binding = new HistoryPushBinding2(null, view, 0);
            binding.mDirtyFlags = -1L;
            ((NestedScrollView) bindings[0]).setTag(null);
            MapperAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_historypush is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIAB: {
          if("layout/fragment_iab_0".equals(tag)) {
            // fragment_iab is bound by GiftDialogBindingImpl, so the class name does not match the
            // layout name. When changing a mapping, find it by layout code rather than by class
            // name.
            return new GiftDialogBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_iab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIABINAPP: {
          if("layout/fragment_iab_inapp_0".equals(tag)) {
            // Eight slots, two of them WebViews, in slots 3 and 7. The constructor is given slots
            // 0, 4, 7, 3 and 2 in that order.
            Object[] bindings = MapperAccess.mapBindings(null, view, 8, null, InappGiftBindingImpl.sViewsWithIds);
            RelativeLayout rootLayout = (RelativeLayout) bindings[0];
            NestedScrollView scrollView = (NestedScrollView) bindings[1];
            TextView noteText = (TextView) bindings[6];
            RecyclerView productList = (RecyclerView) bindings[4];
            WebView footerWebView = (WebView) bindings[7];
            WebView headerWebView = (WebView) bindings[3];
            ImageView bannerImage = (ImageView) bindings[2];
            LinearLayout noteLayout = (LinearLayout) bindings[5];
            InappGiftBindingImpl binding = new InappGiftBindingImpl(null, view, rootLayout, productList, footerWebView, headerWebView, bannerImage);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            MapperAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_iab_inapp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIABQUESTION: {
          if("layout/fragment_iab_question_0".equals(tag)) {
            // Slot 5 is cast to the app's custom web view type. The root in slot 0 is a
            // LinearLayout and has its tag cleared through a cast, not through a field of the
            // binding.
            Object[] bindings = MapperAccess.mapBindings(null, view, 6, null, QuestionWebBinding.sViewsWithIds);
            TextView titleText = (TextView) bindings[2];
            RelativeLayout toolbarLayout = (RelativeLayout) bindings[1];
            ImageButton closeButton = (ImageButton) bindings[3];
            FrameLayout webContainer = (FrameLayout) bindings[4];
            MyCustomWebview webView = (MyCustomWebview) bindings[5];
            QuestionWebBinding binding = new QuestionWebBinding(null, view, titleText, closeButton, webContainer, webView);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            MapperAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_iab_question is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIABSUBS: {
          if("layout/fragment_iab_subs_0".equals(tag)) {
            // The subscription list binding's constructor takes only the root, so its setup
            // happens inside the class.
            return new SubscriptionBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_iab_subs is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIABSUBSNEW: {
          if("layout/fragment_iab_subs_new_0".equals(tag)) {
            // Two slots, the root and the custom recycler view, both passed straight to the
            // constructor.
            Object[] bindings = MapperAccess.mapBindings(null, view, 2, null, IabSubsBinding.sViewsWithIds);
            RelativeLayout rootLayout = (RelativeLayout) bindings[0];
            MyCustomRecyclerView productList = (MyCustomRecyclerView) bindings[1];
            IabSubsBinding binding = new IabSubsBinding(null, view, rootLayout, productList);
            binding.mDirtyFlags = -1L;
            binding.containerLayout.setTag(null);
            MapperAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_iab_subs_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERDELETE: {
          if("layout/fragment_member_delete_0".equals(tag)) {
            // Seven slots, all passed to the constructor. headerLayout is the only view whose
            // binding tag is cleared here.
            Object[] bindings = MapperAccess.mapBindings(null, view, 7, null, RefundDialogBinding.sViewsWithIds);
            LinearLayout rootLayout = (LinearLayout) bindings[0];
            RelativeLayout actionLayout = (RelativeLayout) bindings[4];
            RelativeLayout headerLayout = (RelativeLayout) bindings[3];
            ImageView backImage = (ImageView) bindings[1];
            TextView titleText = (TextView) bindings[2];
            TextView messageText = (TextView) bindings[5];
            TextView actionText = (TextView) bindings[6];
            RefundDialogBinding binding = new RefundDialogBinding(null, view, rootLayout, actionLayout, headerLayout, backImage, titleText, messageText, actionText);
            binding.mDirtyFlags = -1L;
            binding.headerLayout.setTag(null);
            MapperAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_member_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERFORSETTING: {
          if("layout/fragment_member_for_setting_0".equals(tag)) {
            // The setup for this layout is handed to the constructor, which takes only the root
            // view.
            return new MemberCenterBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_for_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAPER: {
          if("layout/fragment_paper_0".equals(tag)) {
            // Slot 2 is cast to PhotoView from the PhotoView library, so the layout must declare
            // that view type there for the cast to succeed.
            Object[] bindings = MapperAccess.mapBindings(null, view, 4, null, PaperPhotoBinding2.sViewsWithIds);
            ProgressBar progressBar = (ProgressBar) bindings[1];
            PhotoView photoView = (PhotoView) bindings[2];
            RelativeLayout overlayLayout = (RelativeLayout) bindings[3];
            RelativeLayout rootLayout = (RelativeLayout) bindings[0];
            PaperPhotoBinding2 binding = new PaperPhotoBinding2(null, view, progressBar, photoView, overlayLayout, rootLayout);
            binding.dirtyFlags = -1L;
            binding.containerLayout.setTag(null);
            MapperAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_paper is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAPERBOTTOM: {
          if("layout/fragment_paper_bottom_0".equals(tag)) {
            // The root in slot 0 is a CoordinatorLayout. The binding receives the header layout
            // from slot 2 and the page list from slot 4.
            Object[] bindings = MapperAccess.mapBindings(null, view, 5, null, PaperTypeSheetBinding.sViewsWithIds);
            ImageView handleImage = (ImageView) bindings[3];
            RelativeLayout headerLayout = (RelativeLayout) bindings[2];
            RelativeLayout sheetLayout = (RelativeLayout) bindings[1];
            RecyclerView pageList = (RecyclerView) bindings[4];
            PaperTypeSheetBinding binding = new PaperTypeSheetBinding(null, view, headerLayout, pageList);
            binding.dirtyFlags = -1L;
            ((CoordinatorLayout) bindings[0]).setTag(null);
            MapperAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_paper_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAPERCONTENT: {
          if("layout/fragment_paper_content_0".equals(tag)) {
            // fragment_paper_content and fragment_paper_list_content use the same slot plan: root,
            // page layout, image, text. Their roots differ, though: ConstraintLayout here and
            // RelativeLayout in the list content case, so the casts on slot 0 cannot be swapped.
            Object[] bindings = MapperAccess.mapBindings(null, view, 4, null, PaperContentTopBarBinding.sViewsWithIds);
            ImageView pageImage = (ImageView) bindings[2];
            TextView pageText = (TextView) bindings[3];
            RelativeLayout pageLayout = (RelativeLayout) bindings[1];
            PaperContentTopBarBinding binding = new PaperContentTopBarBinding(null, view, 0);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            MapperAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_paper_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAPERLIST: {
          if("layout/fragment_paper_list_0".equals(tag)) {
            // Three slots: the root, a scroll view in slot 1 and the list in slot 2.
            Object[] bindings = MapperAccess.mapBindings(null, view, 3, null, PaperListBinding.sViewsWithIds);
            RecyclerView paperList = (RecyclerView) bindings[2];
            NestedScrollView scrollView = (NestedScrollView) bindings[1];
            PaperListBinding binding = new PaperListBinding(null, view, 0);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            MapperAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_paper_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAPERLISTCONTENT: {
          if("layout/fragment_paper_list_content_0".equals(tag)) {
            Object[] bindings = MapperAccess.mapBindings(null, view, 4, null, PaperListContentTopBarBinding.sViewsWithIds);
            ImageView pageImage = (ImageView) bindings[2];
            TextView pageText = (TextView) bindings[3];
            RelativeLayout pageLayout = (RelativeLayout) bindings[1];
            PaperListContentTopBarBinding binding = new PaperListContentTopBarBinding(null, view, 0);
            binding.dirtyFlags = -1L;
            ((RelativeLayout) bindings[0]).setTag(null);
            MapperAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_paper_list_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAPERVIEWPAGER: {
          if("layout/fragment_paper_view_pager_0".equals(tag)) {
            // The largest layout, with 20 slots and the root in slot 0. The constructor takes
            // thirteen views in parameter order, for example backImage from slot 6 first and
            // viewPager from slot 2 last. Adding a bound view to this layout means changing both
            // the array length and this argument list.
            Object[] bindings = MapperAccess.mapBindings(null, view, 20, null, NewsPaperBinding.viewIds);
            ImageView guideImage = (ImageView) bindings[15];
            ImageView backImage = (ImageView) bindings[6];
            RelativeLayout backLayout = (RelativeLayout) bindings[5];
            RelativeLayout dateLayout = (RelativeLayout) bindings[9];
            FrameLayout adContainer = (FrameLayout) bindings[16];
            ImageView dateArrowImage = (ImageView) bindings[11];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            RelativeLayout contentLayout = (RelativeLayout) bindings[1];
            RelativeLayout toolbarLayout = (RelativeLayout) bindings[8];
            RelativeLayout pagerLayout = (RelativeLayout) bindings[3];
            ImageView menuImage = (ImageView) bindings[18];
            ImageView listImage = (ImageView) bindings[17];
            ImageView settingImage = (ImageView) bindings[19];
            TextView backText = (TextView) bindings[7];
            TextView pageText = (TextView) bindings[14];
            TextView sectionText = (TextView) bindings[13];
            RelativeLayout sectionLayout = (RelativeLayout) bindings[12];
            TextView dateText = (TextView) bindings[10];
            RelativeLayout headerLayout = (RelativeLayout) bindings[4];
            ViewPager2 viewPager = (ViewPager2) bindings[2];
            NewsPaperBinding binding = new NewsPaperBinding(null, view, backImage, dateLayout, adContainer, rootLayout, toolbarLayout, pagerLayout, menuImage,
                listImage, settingImage, pageText, sectionText, dateText, viewPager);
            binding.mDirtyFlags = -1L;
            binding.constraintContainer.setTag(null);
            MapperAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_paper_view_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHOOL: {
          if("layout/fragment_school_0".equals(tag)) {
            // Six slots. The root, scroll view, empty-state layout, list and banner image go to
            // the constructor, taken from slots 0, 1, 4, 3 and 2.
            Object[] bindings = MapperAccess.mapBindings(null, view, 6, null, SchoolBinding.viewIds);
            RelativeLayout rootLayout = (RelativeLayout) bindings[0];
            NestedScrollView scrollView = (NestedScrollView) bindings[1];
            ImageView emptyImage = (ImageView) bindings[5];
            RelativeLayout emptyLayout = (RelativeLayout) bindings[4];
            RecyclerView schoolList = (RecyclerView) bindings[3];
            ImageView bannerImage = (ImageView) bindings[2];
            SchoolBinding binding = new SchoolBinding(null, view, rootLayout, scrollView, emptyLayout, schoolList, bannerImage);
            binding.mDirtyFlags = -1L;
            binding.noNetworkLayout.setTag(null);
            MapperAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_school is invalid. Received: " + tag);
        }
        case  LAYOUT_IABSUBSFOOTER: {
          if("layout/iab_subs_footer_0".equals(tag)) {
            // The binding receives only the WebView in slot 3; the root in slot 0 is a
            // LinearLayout.
            Object[] bindings = MapperAccess.mapBindings(null, view, 4, null, SubscriptionNoteBinding.sViewsWithIds);
            TextView noteText = (TextView) bindings[2];
            WebView noteWebView = (WebView) bindings[3];
            LinearLayout noteLayout = (LinearLayout) bindings[1];
            SubscriptionNoteBinding binding = new SubscriptionNoteBinding(null, view, noteWebView);
            binding.dirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            MapperAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for iab_subs_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_IABSUBSHEADER: {
          if("layout/iab_subs_header_0".equals(tag)) {
            // The header binding's constructor takes only the root view and does its own setup.
            return new SubscriptionStatusBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for iab_subs_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAPER: {
          if("layout/item_paper_0".equals(tag)) {
            // Six slots. Besides the root, titleView also has its binding tag cleared, so two tags
            // are removed before the binding is attached.
            Object[] bindings = MapperAccess.mapBindings(null, view, 6, null, PaperPageBinding.sViewsWithIds);
            ImageView pageImage = (ImageView) bindings[3];
            LinearLayout labelLayout = (LinearLayout) bindings[5];
            RelativeLayout imageLayout = (RelativeLayout) bindings[2];
            TextView titleText = (TextView) bindings[1];
            View selectedMark = (View) bindings[4];
            PaperPageBinding binding = new PaperPageBinding(null, view, pageImage, titleText, selectedMark);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.titleView.setTag(null);
            MapperAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_paper is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAPERLIST: {
          if("layout/item_paper_list_0".equals(tag)) {
            // Three tags are cleared in this case: imageView, the root in slot 0 and titleText.
            // All are cleared after mapBindings has finished reading them.
            Object[] bindings = MapperAccess.mapBindings(null, view, 6, null, PaperPhotoBinding.sViewsWithIds);
            CardView cardView = (CardView) bindings[3];
            ImageView badgeImage = (ImageView) bindings[4];
            ImageView markImage = (ImageView) bindings[5];
            ImageView coverImage = (ImageView) bindings[1];
            TextView titleText = (TextView) bindings[2];
            PaperPhotoBinding binding = new PaperPhotoBinding(null, view, coverImage, titleText);
            binding.mDirtyFlags = -1L;
            binding.imageView.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.titleText.setTag(null);
            MapperAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_paper_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in layoutIds. Each of the 31 codes has a case that
    // returns a binding or throws, so null here always means the layout does not belong to this
    // module.
    return null;
  }

  /**
   * Looks up a layout resource id from a root tag string, using the generated
   * DataBindingLayoutMap.
   */
  @Override
  public final int getLayoutId(String tag) {
    // The map is keyed by the full tag, such as layout/fragment_school_0, and returns null when
    // the tag is missing.
    Integer tmpVal = DataBindingLayoutMap.layoutMap.get(tag);
    // An unknown tag gives 0, the same "absent" value getDataBinder uses. The null check comes
    // first because unboxing a null Integer would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Name of a variable id, read off the app's BR, which stands in the snslogin package.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // Scans every public field of the BR class by reflection and returns the name of the first
    // field whose value equals localId. getFields guarantees no order, so if two fields shared a
    // value, either name could come back.
    for (java.lang.reflect.Field field : com.galmebex.tools.snslogin.BR.class.getFields()) {
      try {
        // Passing null as the target reads the field as a static field.
        if (field.getInt(null) == localId) {
          return field.getName();
        }
      } catch (IllegalAccessException e) {
        // An inaccessible field ends the whole search with null; the loop does not go on to the
        // next field.
        return null;
      }
    }
    // Reached when no public field holds localId.
    return null;
  }

  /**
   * This overload handles layouts inflated into several root views, such as layouts with a merge
   * root.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // An empty array has no first view to read a tag from, so the method returns null before any
    // lookup.
    if(views.length == 0) {
      return null;
    }
    // Only layouts in this module's table are checked, and only through the tag of the first view.
    if(layoutIds.get(layoutId) > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here. This overload builds no binding for any layout:
    // after the tag check it always returns null.
    return null;
  }
}
