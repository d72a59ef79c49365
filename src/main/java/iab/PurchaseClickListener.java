/*
 * Handles clicks for five purchase-page views. kind chooses the branch and fixes what target and
 * payload must be, and each branch casts them on click. Kind 1 opens a product's store page
 * through the adapter's listener and then checks the member's in-app authority. Kinds 2, 4 and 5
 * open an ObjectRef's link with a VIEW intent, and kind 3 starts a subscription purchase through a
 * chain of PurchaseCallback targets. Any other kind does nothing.
 */
package iab;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.api.model.ServerIABDataResult;
import com.galmebex.econdailyplus.api.model.VipAuthorityResult;

import callbacks.PurchaseCallback;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * The purchase pages' clicks, kinds 1 to 5 of app.author.ClickHandler moved here unchanged (the
 * merged class stays out of the build): 1 a course row, 2 the course tab's banner, 3 a
 * subscription's buy button, 4 a subscription banner, 5 the course list's banner. kind fixes the
 * runtime types of target and payload.
 */
public final class PurchaseClickListener implements View.OnClickListener {
    /**
     * A target or payload whose type does not fit kind throws ClassCastException when clicked,
     * because these casts sit outside any try.
     */
    public final int kind;
    public final Object payload;
    public final Object target;

    // Product click handler; the kind argument is ignored
    public PurchaseClickListener(InappProductAdapter target, int kind, ServerIABDataResult.Product payload) {
        this.kind = 1;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The expected types per kind: 2 takes an ObjectRef and an InappFragment, 3 a
     * SubsProductViewHolder and a ProductGroup, 4 an ObjectRef and an IabBannerViewHolder, and 5
     * an ObjectRef and a Fragment.
     */
    public PurchaseClickListener(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        List<VipAuthorityResult.Data> data;
        switch (this.kind) {
            case 1:
                InappProductAdapter inappProductAdapter = (InappProductAdapter) this.target;
                ServerIABDataResult.Product product = (ServerIABDataResult.Product) this.payload;
                try {
                    // The store page opens first, before any authority is checked.
                    PurchaseCallback signerAdapter = inappProductAdapter.listener;
                    if (signerAdapter != null) {
                        ((InappFragment) signerAdapter.target).showProductForStore(product.getStore_id());
                    }
                    VipAuthorityResult vipAuthorityResult = inappProductAdapter.vipAuthority;
                    if (vipAuthorityResult == null) {
                        data = null;
                    } else {
                        data = vipAuthorityResult.getData();
                    }
                    // A missing authority or missing data throws here. The catch below then
                    // handles it, so the store page already shown is the only effect.
                    Intrinsics.checkNotNull(data);
                    Iterator it2 = data.iterator();
                    while (it2.hasNext()) {
                        VipAuthorityResult.Data data2 = (VipAuthorityResult.Data) it2.next();
                        // For example, if product id 7 has an "inapp" entry for 7 with authority
                        // 1, the branch returns. Authority 0 opens the store page a second time.
                        // If no entry matches, the loop ends and the branch returns.
                        if (data2.getType().equals("inapp") && product.getProduct_id() == data2.getProduct_id() && data2.getAuthority() == 1) {
                            return;
                        }
                        if (data2.getType().equals("inapp") && product.getProduct_id() == data2.getProduct_id() && data2.getAuthority() == 0) {
                            PurchaseCallback signerAdapter2 = inappProductAdapter.listener;
                            if (signerAdapter2 != null) {
                                ((InappFragment) signerAdapter2.target).showProductForStore(product.getStore_id());
                            }
                            return;
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                Ref.ObjectRef linkRef = (Ref.ObjectRef) this.target;
                InappFragment inappFragment = (InappFragment) this.payload;
                // The link is opened only when Intrinsics.areEqual(link, "") returns false. It is cast to String
                // and parsed into the intent data.
                if (!Intrinsics.areEqual(linkRef.element, "")) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse((String) linkRef.element));
                    inappFragment.startActivity(intent);
                    return;
                }
                return;
            case 3:
                SubsProductViewHolder viewHolder = (SubsProductViewHolder) this.target;
                ServerIABDataResult.Product.ProductGroup productGroup = (ServerIABDataResult.Product.ProductGroup) this.payload;
                productGroup.getStore_id();
                // Members, and groups whose button is disabled (0), get no purchase.
                if (!MainActivity.isMember && productGroup.getProject_button_enable() != 0) {
                    // The event and purchaseSource are set before the callback chain, so they are
                    // recorded even when a later link is null.
                    viewHolder.trackEvent("add_to_cart", productGroup);
                    MainActivity.purchaseSource = "iab";
                    PurchaseCallback workSchemaHelper = viewHolder.callback;
                    if (workSchemaHelper != null) {
                        String storeId = productGroup.getStore_id();
                        // The chain goes from the holder's callback to
                        // IabSubsFragment.subsBinding, then to
                        // IabViewPagerAdapter.purchaseDelegate, and finally to
                        // IabFragment.launchPurchase with "subs". Any null link ends the click
                        // with no purchase.
                        PurchaseCallback purchaseHandler = ((IabSubsFragment) workSchemaHelper.target).subsBinding;
                        if (purchaseHandler != null) {
                            PurchaseCallback purchaseDelegate = ((IabViewPagerAdapter) purchaseHandler.target).purchaseDelegate;
                            if (purchaseDelegate != null) {
                                String fromPage = IabFragment.fromPage;
                                ((IabFragment) purchaseDelegate.target).launchPurchase("subs", storeId);
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            case 4:
                Ref.ObjectRef bannerLinkRef = (Ref.ObjectRef) this.target;
                IabBannerViewHolder bannerHolder = (IabBannerViewHolder) this.payload;
                Object link = bannerLinkRef.element;
                // Unlike case 2, a null link is rejected before areEqual is called.
                if (link != null) {
                    if (!Intrinsics.areEqual(link, "")) {
                        Intent intent2 = new Intent("android.intent.action.VIEW");
                        intent2.setData(Uri.parse((String) bannerLinkRef.element));
                        // The banner holder has no fragment, so the intent starts from its
                        // context.
                        bannerHolder.context.startActivity(intent2);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                Ref.ObjectRef schoolLinkRef = (Ref.ObjectRef) this.target;
                // The course list (SchoolFragment) opens the link as any fragment would.
                androidx.fragment.app.Fragment schoolFragment = (androidx.fragment.app.Fragment) this.payload;
                if (!Intrinsics.areEqual(schoolLinkRef.element, "")) {
                    // Here areEqual runs before the null test, so a null link reaches that call.
                    Object schoolLink = schoolLinkRef.element;
                    if (schoolLink != null) {
                        Intent intent3 = new Intent("android.intent.action.VIEW");
                        intent3.setData(Uri.parse((String) schoolLinkRef.element));
                        schoolFragment.startActivity(intent3);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
