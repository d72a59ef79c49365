/*
 * A ScreenView subtype without fields, used via its one INSTANCE.
 */
package analytics2;

public final class FinanceTagSearch extends ScreenView {
    public static final FinanceTagSearch INSTANCE = new FinanceTagSearch();
}
