/*
 * A ScreenView subtype without fields, shared as a single INSTANCE.
 */
package analytics2;

public final class FinanceIndex extends ScreenView {
    public static final FinanceIndex INSTANCE = new FinanceIndex();
}
