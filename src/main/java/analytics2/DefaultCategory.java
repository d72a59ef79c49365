/*
 * Shared CategoryBase value exposed as INSTANCE; it declares no fields.
 */
package analytics2;

public final class DefaultCategory extends CategoryBase {
    public static final DefaultCategory INSTANCE = new DefaultCategory();
}
