/*
 * A ScreenView subtype with no data, reached through one INSTANCE.
 */
package analytics2;

public final class FinanceHome extends ScreenView {
    public static final FinanceHome INSTANCE = new FinanceHome();
}
