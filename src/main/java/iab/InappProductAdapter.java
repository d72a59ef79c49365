package iab;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.o0_2;
import androidx.recyclerview.widget.d1_2;
import androidx.recyclerview.widget.g2_2;

import app.core.SignerAdapter;
import app.binding.ProductBindingBase;
import app.author.ClickHandler;
import analytics2.AppAnalytics;
import analytics2.EventSource;
import analytics2.FATransitionEventParameters;
import analytics2.ReadArticleState;
import analytics2.ScrollContentEvent;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.api.model.ServerIABDataResult;
import com.galmebex.econdailyplus.api.model.VipAuthorityResult;

import bs.s_2;
import mp.m_2;

import java.text.SimpleDateFormat;
import java.util.List;

public final class InappProductAdapter extends d1_2 {
    public final Activity activity;
    public final Context context;

    public SignerAdapter listener;
    public final androidx.room.a0_2 refreshCallback;
    public final List products;
    public final VipAuthorityResult vipAuthority;

    public InappProductAdapter(Context context, o0_2 activity, VipAuthorityResult vipAuthority, List inappProductArrayList_origon, String custom_page_url, androidx.room.a0_2 refreshCallback) {
        m_2.f(inappProductArrayList_origon, "inappProductArrayList_origon");
        m_2.f(custom_page_url, "custom_page_url");
        try {
            this.refreshCallback = refreshCallback;
            m_2.e(((androidx.appcompat.app.m_2) context).getSupportFragmentManager(), "getSupportFragmentManager(...)");
            this.context = context;
            m_2.c(activity);
            this.activity = activity;
            this.vipAuthority = vipAuthority;
            this.products = inappProductArrayList_origon;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            // Sorts the products by online time, newest first; restarts after every swap.
            sort:
            while (true) {
                for (int i = 0; i < this.products.size() - 1; i++) {
                    long time = simpleDateFormat.parse(((ServerIABDataResult.Product) this.products.get(i)).getProduct_onlinetime()).getTime();
                    long nextTime = simpleDateFormat.parse(((ServerIABDataResult.Product) this.products.get(i + 1)).getProduct_onlinetime()).getTime();
                    ((ServerIABDataResult.Product) this.products.get(i)).getProduct_name();
                    ((ServerIABDataResult.Product) this.products.get(i)).getProduct_onlinetime();
                    ((ServerIABDataResult.Product) this.products.get(i + 1)).getProduct_name();
                    ((ServerIABDataResult.Product) this.products.get(i + 1)).getProduct_onlinetime();
                    if (nextTime > time) {
                        ServerIABDataResult.Product product = (ServerIABDataResult.Product) this.products.get(i);
                        List list = this.products;
                        list.set(i, list.get(i + 1));
                        this.products.set(i + 1, product);
                        continue sort;
                    }
                }
                break;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void trackOrderEvent(String action, ServerIABDataResult.Product product) {
        try {
            Integer price;
            if (MainActivity.isLoggedIn()) {
                price = product.getProduct_originalprice_twd();
            } else {
                Integer discountPrice = product.getProduct_discountprice_twd();
                price = (discountPrice != null ? discountPrice.intValue() : 0) <= 0 ? product.getProduct_originalprice_twd() : product.getProduct_discountprice_twd();
            }
            String product_name = product.getProduct_name();
            String product_name2 = product.getProduct_name();
            FATransitionEventParameters params = new FATransitionEventParameters(
                    product_name,
                    product_name2,
                    product.getStore_id(),
                    price);
            String screenName = AppAnalytics.getScreenName(ScrollContentEvent.INSTANCE);
            EventSource appOther = EventSource.app_other;
            ReadArticleState state = ReadArticleState.INSTANCE;

            AppAnalytics.sendEvent(
                    this.context,
                    action,
                            "order_event",
                    screenName,
                    AppAnalytics.buildTrackingPathWithParent(appOther, state, null),
                            "app_other",
                    AppAnalytics.getSubTypeLabel(state),
                    null,
                    null,
                    null,
                    null,
                    params
            );
        } catch (Exception e) {
            e.printStackTrace();
            e.toString();
        }
    }

    @Override // androidx.recyclerview.widget.d1_2
    public final int getItemCount() {
        return this.products.size();
    }

    @Override // androidx.recyclerview.widget.d1_2
    public final void onBindViewHolder(final g2_2 holder, final int position) {
        final Context context = this.context;
        m_2.f(holder, "holder");
        try {
            final ServerIABDataResult.Product product = (ServerIABDataResult.Product) this.products.get(position);
            ((ProductViewHolder) holder).binding.setProduct(product);
            VipAuthorityResult vipAuthorityResult = this.vipAuthority;
            List<VipAuthorityResult.Data> data = vipAuthorityResult != null ? vipAuthorityResult.getData() : null;
            final Activity activity = this.activity;
            if (data != null) {
                ((ProductViewHolder) holder).binding.buyButton.setTextColor(context.getColor(R.color.white));
                ((ProductViewHolder) holder).binding.buyButton.setBackgroundResource(R.drawable.btv_primary_roundedcorners_4);
                ((ProductViewHolder) holder).binding.buyButton.setText(activity != null ? activity.getString(R.string.iab_inapp_buynow) : null);
                VipAuthorityResult vipAuthorityResult2 = this.vipAuthority;
                if (vipAuthorityResult2 != null) {
                    final List<VipAuthorityResult.Data> data2 = vipAuthorityResult2.getData();
                    if (data2 != null) {
                        for (VipAuthorityResult.Data data3 : data2) {
                            data3.getType().equals("inapp");
                            data3.getProduct_id();
                            data3.getProduct_id();
                            product.getProduct_id();
                            data3.getProduct_id();
                            data3.getAuthority();
                            if (data3.getType().equals("inapp") && product.getProduct_id() == data3.getProduct_id() && data3.getAuthority() == 1) {
                                ((ProductViewHolder) holder).binding.buyButton.setTextColor(context.getColor(R.color.Gray1));
                                ((ProductViewHolder) holder).binding.buyButton.setBackgroundResource(R.drawable.btv_grey5_roundedcorners_4);
                                ((ProductViewHolder) holder).binding.buyButton.setText(activity.getString(R.string.iab_inapp_bought));

                                ((ProductViewHolder) holder).binding.listenButton.setText(R.string.iab_inapp_listen);
                                this.refreshCallback.invoke(true);
                            }
                        }
                    }
                }
            }
            Integer numValueOf = null;
            ((ProductViewHolder) holder).binding.setPriceUnit("");
            try {
                if (product.getProduct_price_unit() == null || s_2.h(product.getProduct_price_unit(), "TWD", false)) {
                    ProductBindingBase productBinding = ((ProductViewHolder) holder).binding;
                    Resources resources;
                    String priceUnit;
                    if (activity != null && (resources = activity.getResources()) != null) {
                        priceUnit = resources.getString(R.string.iab_priceunit);
                    } else {
                        priceUnit = null;
                    }
                    m_2.c(priceUnit);
                    productBinding.setPriceUnit("" + priceUnit);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (product != null) {
                List<ServerIABDataResult.Product.Gift> gift = product.getGift();
                Integer numValueOf2 = gift != null ? Integer.valueOf(gift.size()) : null;
                m_2.c(numValueOf2);
                if (numValueOf2.intValue() >= 1) {
                    List<ServerIABDataResult.Product.Gift> gift2 = product.getGift();
                    m_2.c(gift2);
                    ServerIABDataResult.Product.Gift gift3 = gift2.get(0);
                    if (!s_2.h(gift3 != null ? gift3.getGift_desc() : null, "", false)) {
                        TextView giftText = ((ProductViewHolder) holder).binding.giftText1;
                        List<ServerIABDataResult.Product.Gift> gift4 = product.getGift();
                        m_2.c(gift4);
                        ServerIABDataResult.Product.Gift gift5 = gift4.get(0);
                        giftText.setText("\uff0e" + (gift5 != null ? gift5.getGift_desc() : null));
                    }
                }
                List<ServerIABDataResult.Product.Gift> gift6 = product.getGift();
                Integer numValueOf3 = gift6 != null ? Integer.valueOf(gift6.size()) : null;
                m_2.c(numValueOf3);
                if (numValueOf3.intValue() >= 2) {
                    List<ServerIABDataResult.Product.Gift> gift7 = product.getGift();
                    m_2.c(gift7);
                    ServerIABDataResult.Product.Gift gift8 = gift7.get(1);
                    if (!s_2.h(gift8 != null ? gift8.getGift_desc() : null, "", false)) {
                        TextView giftText2 = ((ProductViewHolder) holder).binding.giftText2;
                        List<ServerIABDataResult.Product.Gift> gift9 = product.getGift();
                        m_2.c(gift9);
                        ServerIABDataResult.Product.Gift gift10 = gift9.get(1);
                        giftText2.setText("\uff0e" + (gift10 != null ? gift10.getGift_desc() : null));
                    }
                }
                List<ServerIABDataResult.Product.Gift> gift11 = product.getGift();
                Integer numValueOf4 = gift11 != null ? Integer.valueOf(gift11.size()) : null;
                m_2.c(numValueOf4);
                if (numValueOf4.intValue() >= 3) {
                    List<ServerIABDataResult.Product.Gift> gift12 = product.getGift();
                    m_2.c(gift12);
                    ServerIABDataResult.Product.Gift gift13 = gift12.get(2);
                    if (!s_2.h(gift13 != null ? gift13.getGift_desc() : null, "", false)) {
                        TextView giftText3 = ((ProductViewHolder) holder).binding.giftText3;
                        List<ServerIABDataResult.Product.Gift> gift14 = product.getGift();
                        m_2.c(gift14);
                        ServerIABDataResult.Product.Gift gift15 = gift14.get(2);
                        giftText3.setText("\uff0e" + (gift15 != null ? gift15.getGift_desc() : null));
                    }
                }
                List<ServerIABDataResult.Product.Gift> gift16 = product.getGift();
                if (gift16 != null) {
                    numValueOf = Integer.valueOf(gift16.size());
                }
                m_2.c(numValueOf);
                if (numValueOf.intValue() >= 4) {
                    ((ProductViewHolder) holder).binding.moreGiftsView.setVisibility(0);
                }
            }
            if (product.getProduct_total_value() == 0) {
                ((ProductViewHolder) holder).binding.totalValueView.setVisibility(4);
            } else {
                ((ProductViewHolder) holder).binding.totalValueView.setVisibility(0);
            }
            ((ProductViewHolder) holder).binding.buyButton.setOnClickListener(new ClickHandler2(holder, this, product));
            ((ProductViewHolder) holder).binding.listenButton.setOnClickListener(new ClickHandler2(this, product, holder));
            ((ProductViewHolder) holder).binding.detailButton.setOnClickListener(new ClickHandler(this, position, product));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // androidx.recyclerview.widget.d1_2
    public final g2_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        m_2.f(parent, "parent");
        androidx.databinding.a0_2 inflated = androidx.databinding.h_2.c(LayoutInflater.from(parent.getContext()), R.layout.adapter_iab_inapp, parent, false);
        m_2.e(inflated, "inflate(...)");
        ProductBindingBase binding = (ProductBindingBase) inflated;
        ProductViewHolder productViewHolder = new ProductViewHolder(binding.getRoot());
        productViewHolder.binding = binding;
        return productViewHolder;
    }

    // Rethrows checked exceptions such as a ParseException without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
