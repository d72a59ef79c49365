package vip;

/**
 * Whether the article page shows its ad slots (the banners and the underlay); on unless turned off.
 */
public final class VipState {
    public static boolean showAd = true;

    private VipState() {
    }
}
