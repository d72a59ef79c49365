package callbacks;

/** Holds the PurchasePresenter that PurchaseManager reports purchases to (its target). */
public final class PurchaseCallback {
    public final Object target;

    public PurchaseCallback(Object target) {
        this.target = target;
    }
}
