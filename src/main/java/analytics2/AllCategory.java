/*
 * Shared CategoryBase value reachable through INSTANCE; the class declares no fields.
 */
package analytics2;

public final class AllCategory extends CategoryBase {
    public static final AllCategory INSTANCE = new AllCategory();
}
