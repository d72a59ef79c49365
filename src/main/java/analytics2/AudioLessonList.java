/*
 * A stateless CategoryBase subtype exposed as a single INSTANCE.
 */
package analytics2;

public final class AudioLessonList extends CategoryBase {
    public static final AudioLessonList INSTANCE = new AudioLessonList();
}
