/*
 * A CategoryBase subtype with no fields, used through INSTANCE.
 */
package analytics2;

public final class AudioLessonSearch extends CategoryBase {
    public static final AudioLessonSearch INSTANCE = new AudioLessonSearch();
}
