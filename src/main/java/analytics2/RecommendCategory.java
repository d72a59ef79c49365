/*
 * Shared CategoryBase value reachable through INSTANCE; no fields declared.
 */
package analytics2;

public final class RecommendCategory extends CategoryBase {
    public static final RecommendCategory INSTANCE = new RecommendCategory();
}
