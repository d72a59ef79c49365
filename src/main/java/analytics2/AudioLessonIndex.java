/*
 * A CategoryBase subtype with no state, reached only via INSTANCE.
 */
package analytics2;

public final class AudioLessonIndex extends CategoryBase {
    public static final AudioLessonIndex INSTANCE = new AudioLessonIndex();
}
