package callbacks;

/** Told once the billing client is connected and the purchase queries are issued. */
public interface SetupCallback {
    void onBillingReady();
}
