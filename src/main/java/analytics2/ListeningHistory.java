/*
 * A stateless CategoryBase subtype held in one shared INSTANCE.
 */
package analytics2;

public final class ListeningHistory extends CategoryBase {
    public static final ListeningHistory INSTANCE = new ListeningHistory();
}
