/*
 * A CategoryBase subtype without data, reached through INSTANCE only.
 */
package analytics2;

public final class ListeningIndex extends CategoryBase {
    public static final ListeningIndex INSTANCE = new ListeningIndex();
}
