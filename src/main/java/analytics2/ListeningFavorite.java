/*
 * A CategoryBase subtype with no fields, exposed as INSTANCE.
 */
package analytics2;

public final class ListeningFavorite extends CategoryBase {
    public static final ListeningFavorite INSTANCE = new ListeningFavorite();
}
