/*
 * A field-less CategoryBase subtype, shared through one INSTANCE.
 */
package analytics2;

public final class AudioLessonDetail extends CategoryBase {
    public static final AudioLessonDetail INSTANCE = new AudioLessonDetail();
}
