/*
 * One click listener serves several screens: kind picks what a click does, and target and payload
 * hold the objects that branch casts them to. Kind 0 hands an author item to its adapter's
 * callback. Kind 1 passes a product's store id to the adapter's listener and then checks the VIP
 * authority list. Kind 3 runs a chain of callbacks that ends in IabFragment.launchPurchase with
 * "subs". Kinds 2, 4 and 5 start an ACTION_VIEW intent for a link, and any other kind forwards to
 * LoginButton.f.
 */
package app.author;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.room.a0_2;

import com.linecorp.linesdk.widget.LoginButton;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.api.model.ServerIABDataResult;
import com.galmebex.econdailyplus.api.model.VipAuthorityResult;
import com.galmebex.econdailyplus.profile.model.AuthorItem;

import app.core.SignerAdapter;

import features.DelegatingHandler;

import iab.IabBannerViewHolder;
import iab.IabFragment;
import iab.IabSubsFragment;
import iab.IabViewPagerAdapter;
import iab.InappFragment;
import iab.InappProductAdapter;
import iab.SchoolFragment;
import iab.SubsProductViewHolder;

import java.util.Iterator;
import java.util.List;

import mp.m_2;
import mp.x_2;

import app.workmanager.WorkSchemaHelper;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Each branch casts target and payload to its own types, so the
     * caller must pair them to match or the click fails at the first cast.
     */
    public final int kind;
    public final Object payload;
    public final Object target;

    // Product click handler; the kind argument is ignored
    public ClickHandler(InappProductAdapter target, int kind, ServerIABDataResult.Product payload) {
        this.kind = 1;
        this.target = target;
        this.payload = payload;
    }

    /**
     * General form for every kind except the product click; kind, target and payload are stored
     * exactly as given.
     */
    public ClickHandler(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        List<VipAuthorityResult.Data> data;
        switch (this.kind) {
            case 0:
                AuthorAdapter authorAdapter = (AuthorAdapter) this.target;
                AuthorItem item = (AuthorItem) this.payload;
                // The callback may be unset, and then the click does nothing.
                a0_2 clickCallback = authorAdapter.cache;
                if (clickCallback != null) {
                    clickCallback.invoke(item);
                }
                return;
            case 1:
                InappProductAdapter inappProductAdapter = (InappProductAdapter) this.target;
                ServerIABDataResult.Product product = (ServerIABDataResult.Product) this.payload;
                try {
                    // The store id goes to the listener before the authority list is read,
                    // whatever that list later holds.
                    SignerAdapter signerAdapter = inappProductAdapter.listener;
                    if (signerAdapter != null) {
                        signerAdapter.showProductForStore(product.getStore_id());
                    }
                    VipAuthorityResult vipAuthorityResult = inappProductAdapter.vipAuthority;
                    // A missing VIP authority result leaves data null; the catch below prints and
                    // swallows whatever exception that leads to.
                    if (vipAuthorityResult == null) {
                        data = null;
                    } else {
                        data = vipAuthorityResult.getData();
                    }
                    m_2.c(data);
                    Iterator it2 = data.iterator();
                    // The first entry of type "inapp" with the same product id and an authority of
                    // 1 or 0 decides the outcome. With 1 the click ends; with 0 the store id is
                    // passed to the listener a second time. Entries with other types, ids or
                    // authority values are skipped, and with no match the loop ends with nothing
                    // more done.
                    while (it2.hasNext()) {
                        VipAuthorityResult.Data data2 = (VipAuthorityResult.Data) it2.next();
                        if (data2.getType().equals("inapp") && product.getProduct_id() == data2.getProduct_id() && data2.getAuthority() == 1) {
                            return;
                        }
                        if (data2.getType().equals("inapp") && product.getProduct_id() == data2.getProduct_id() && data2.getAuthority() == 0) {
                            SignerAdapter signerAdapter2 = inappProductAdapter.listener;
                            if (signerAdapter2 != null) {
                                signerAdapter2.showProductForStore(product.getStore_id());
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
                x_2 linkRef = (x_2) this.target;
                InappFragment inappFragment = (InappFragment) this.payload;
                // The link in linkRef.a is opened only when m_2.a(link, "") returns false;
                // otherwise the click does nothing.
                if (!m_2.a(linkRef.a, "")) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse((String) linkRef.a));
                    inappFragment.startActivity(intent);
                    return;
                }
                return;
            case 3:
                SubsProductViewHolder viewHolder = (SubsProductViewHolder) this.target;
                ServerIABDataResult.Product.ProductGroup productGroup = (ServerIABDataResult.Product.ProductGroup) this.payload;
                productGroup.getStore_id();
                // Members, and groups whose button flag is 0, get no tracking and no purchase.
                // Otherwise add_to_cart is tracked and purchaseSource is set before the callback
                // chain is tried, so both happen even if a later hop is missing.
                if (!MainActivity.isMember && productGroup.getProject_button_enable() != 0) {
                    viewHolder.trackEvent("add_to_cart", productGroup);
                    MainActivity.purchaseSource = "iab";
                    WorkSchemaHelper workSchemaHelper = viewHolder.callback;
                    if (workSchemaHelper != null) {
                        String storeId = productGroup.getStore_id();
                        // The chain has three hops: the holder's callback target as
                        // IabSubsFragment, its purchaseHandler target as IabViewPagerAdapter, then
                        // its purchaseDelegate target as IabFragment. Any null hop ends the click
                        // silently.
                        WorkSchemaHelper purchaseHandler = ((IabSubsFragment) workSchemaHelper.target).purchaseHandler;
                        if (purchaseHandler != null) {
                            DelegatingHandler purchaseDelegate = ((IabViewPagerAdapter) purchaseHandler.target).purchaseDelegate;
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
                x_2 bannerLinkRef = (x_2) this.target;
                IabBannerViewHolder bannerHolder = (IabBannerViewHolder) this.payload;
                Object link = bannerLinkRef.a;
                // Unlike kind 2, a null link is checked before m_2.a is called, and the intent is
                // started from the holder's context rather than a fragment.
                if (link != null) {
                    if (!m_2.a(link, "")) {
                        Intent intent2 = new Intent("android.intent.action.VIEW");
                        intent2.setData(Uri.parse((String) bannerLinkRef.a));
                        bannerHolder.context.startActivity(intent2);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                x_2 schoolLinkRef = (x_2) this.target;
                SchoolFragment schoolFragment = (SchoolFragment) this.payload;
                // Here m_2.a runs first and the null check second; both must pass before the
                // intent is started.
                if (!m_2.a(schoolLinkRef.a, "")) {
                    Object schoolLink = schoolLinkRef.a;
                    if (schoolLink != null) {
                        Intent intent3 = new Intent("android.intent.action.VIEW");
                        intent3.setData(Uri.parse((String) schoolLinkRef.a));
                        schoolFragment.startActivity(intent3);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Kinds outside 0 to 5 pass the button, the wrapped listener and the clicked view
                // to LoginButton.f.
                LoginButton.f((LoginButton) this.target, (View.OnClickListener) this.payload, it);
                return;
        }
    }
}
