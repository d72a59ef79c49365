/*
 * Shared CategoryBase value exposed as INSTANCE; declares no fields.
 */
package analytics2;

public final class HotCategory extends CategoryBase {
    public static final HotCategory INSTANCE = new HotCategory();
}
