/*
 * Immutable set of eighteen optional event parameters, mostly strings, with price, value and
 * quantity held as Integer. A constructor sets each field once and never checks for null, so any
 * field may be null. equals, hashCode and toString all walk the fields in the full constructor's
 * argument order, so two instances are equal exactly when every field matches under null-tolerant
 * comparison. The four-argument constructor fills only the item category, name, id and price, sets
 * quantity to 1 and leaves the rest null.
 */
package analytics2;

import kotlin.jvm.internal.Intrinsics;

public final class FATransitionEventParameters {
    public final String affiliation;
    public final String creativeName;
    public final String creativeSlot;
    public final String currency;
    public final String itemCategory;
    public final String itemId;
    public final String itemName;
    public final String lastViewCate;
    public final String lastViewStory;
    public final String lastViewTag;
    public final String paymentType;
    /**
     * Boxed so it can be null; equals compares it by numeric value through Integer.equals, not by
     * reference.
     */
    public final Integer price;
    public final String promotionId;
    public final String promotionName;
    /**
     * The short constructor sets this to 1; the full constructor accepts any value, null included.
     */
    public final Integer quantity;
    public final String response;
    public final String transactionId;
    /**
     * Boxed Integer like price; its hash is its int value, and null contributes 0.
     */
    public final Integer value;

    /**
     * Folds the fields in full-constructor order as h = h*31 + field hash, using 0 for each null.
     * With every field null the result is 0; with only creativeName "a" and creativeSlot "b" set
     * it is 97*31+98 = 3105. Long chains wrap around in int arithmetic without error.
     */
    public int hashCode() {
        String str = this.itemCategory;
        int i = 0;
        int result = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.itemName;
        int result2 = (result + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.itemId;
        int result3 = (result2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.paymentType;
        int result4 = (result3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.currency;
        int result5 = (result4 + (str5 != null ? str5.hashCode() : 0)) * 31;
        Integer num = this.price;
        int result6 = (result5 + (num != null ? num.hashCode() : 0)) * 31;
        Integer num2 = this.value;
        int result7 = (result6 + (num2 != null ? num2.hashCode() : 0)) * 31;
        Integer num3 = this.quantity;
        int result8 = (result7 + (num3 != null ? num3.hashCode() : 0)) * 31;
        String str6 = this.transactionId;
        int result9 = (result8 + (str6 != null ? str6.hashCode() : 0)) * 31;
        String str7 = this.response;
        int result10 = (result9 + (str7 != null ? str7.hashCode() : 0)) * 31;
        String str8 = this.lastViewStory;
        int result11 = (result10 + (str8 != null ? str8.hashCode() : 0)) * 31;
        String str9 = this.lastViewTag;
        int result12 = (result11 + (str9 != null ? str9.hashCode() : 0)) * 31;
        String str10 = this.lastViewCate;
        int result13 = (result12 + (str10 != null ? str10.hashCode() : 0)) * 31;
        String str11 = this.affiliation;
        int result14 = (result13 + (str11 != null ? str11.hashCode() : 0)) * 31;
        String str12 = this.promotionId;
        int result15 = (result14 + (str12 != null ? str12.hashCode() : 0)) * 31;
        String str13 = this.promotionName;
        int result16 = (result15 + (str13 != null ? str13.hashCode() : 0)) * 31;
        String str14 = this.creativeName;
        int result17 = (result16 + (str14 != null ? str14.hashCode() : 0)) * 31;
        String str15 = this.creativeSlot;
        if (str15 != null) {
            i = str15.hashCode();
        }
        return result17 + i;
    }

    /**
     * Requires the same class, then compares all eighteen fields with Intrinsics.areEqual, where
     * null equals null; the chain stops at the first mismatch.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FATransitionEventParameters)) {
            return false;
        }
        FATransitionEventParameters fATransitionEventParameters = (FATransitionEventParameters) other;
        if (!Intrinsics.areEqual(this.itemCategory, fATransitionEventParameters.itemCategory) || !Intrinsics.areEqual(this.itemName, fATransitionEventParameters.itemName) || !Intrinsics.areEqual(this.itemId, fATransitionEventParameters.itemId) || !Intrinsics.areEqual(this.paymentType, fATransitionEventParameters.paymentType) || !Intrinsics.areEqual(this.currency, fATransitionEventParameters.currency) || !Intrinsics.areEqual(this.price, fATransitionEventParameters.price) || !Intrinsics.areEqual(this.value, fATransitionEventParameters.value) || !Intrinsics.areEqual(this.quantity, fATransitionEventParameters.quantity) || !Intrinsics.areEqual(this.transactionId, fATransitionEventParameters.transactionId) || !Intrinsics.areEqual(this.response, fATransitionEventParameters.response) || !Intrinsics.areEqual(this.lastViewStory, fATransitionEventParameters.lastViewStory) || !Intrinsics.areEqual(this.lastViewTag, fATransitionEventParameters.lastViewTag) || !Intrinsics.areEqual(this.lastViewCate, fATransitionEventParameters.lastViewCate) || !Intrinsics.areEqual(this.affiliation, fATransitionEventParameters.affiliation) || !Intrinsics.areEqual(this.promotionId, fATransitionEventParameters.promotionId) || !Intrinsics.areEqual(this.promotionName, fATransitionEventParameters.promotionName) || !Intrinsics.areEqual(this.creativeName, fATransitionEventParameters.creativeName) || !Intrinsics.areEqual(this.creativeSlot, fATransitionEventParameters.creativeSlot)) {
            return false;
        }
        return true;
    }

    public String toString() {
        // Labels use snake_case keys such as item_category and last_view_story instead of the
        // field names, and null fields print as "null".
        return "FATransitionEventParameters(item_category=" + this.itemCategory + ", item_name=" + this.itemName + ", item_id=" + this.itemId + ", payment_type=" + this.paymentType + ", currency=" + this.currency + ", price=" + this.price + ", value=" + this.value + ", quantity=" + this.quantity + ", transaction_id=" + this.transactionId + ", response=" + this.response + ", last_view_story=" + this.lastViewStory + ", last_view_tag=" + this.lastViewTag + ", last_view_cate=" + this.lastViewCate + ", affiliation=" + this.affiliation + ", promotion_id=" + this.promotionId + ", promotion_name=" + this.promotionName + ", creative_name=" + this.creativeName + ", creative_slot=" + this.creativeSlot + ")";
    }

    /**
     * Stores each argument exactly as given, with no null checks and no defaults; parameter order
     * matches hashCode, equals and toString.
     */
    public FATransitionEventParameters(String itemCategory2, String itemName2, String itemId2, String paymentType2, String currency2, Integer price2, Integer value2, Integer quantity2, String transactionId2, String response2, String lastViewStory2, String lastViewTag2, String lastViewCate2, String affiliation2, String promotionId2, String promotionName2, String creativeName2, String creativeSlot2) {
        this.itemCategory = itemCategory2;
        this.itemName = itemName2;
        this.itemId = itemId2;
        this.paymentType = paymentType2;
        this.currency = currency2;
        this.price = price2;
        this.value = value2;
        this.quantity = quantity2;
        this.transactionId = transactionId2;
        this.response = response2;
        this.lastViewStory = lastViewStory2;
        this.lastViewTag = lastViewTag2;
        this.lastViewCate = lastViewCate2;
        this.affiliation = affiliation2;
        this.promotionId = promotionId2;
        this.promotionName = promotionName2;
        this.creativeName = creativeName2;
        this.creativeSlot = creativeSlot2;
    }

    // Quantity is fixed at 1.
    public FATransitionEventParameters(String itemCategory2, String itemName2, String itemId2, Integer price2) {
        // The caller supplies only item category, name, id and price; every other field is passed
        // as null.
        this(itemCategory2, itemName2, itemId2, null, null, price2, null, Integer.valueOf(1), null, null, null, null, null, null, null, null, null, null);
    }
}
