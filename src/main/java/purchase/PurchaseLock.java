package purchase;

/** The lock PurchaseManager's single instance is made under. */
public final class PurchaseLock {
}
