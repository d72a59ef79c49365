/*
 * A field-less CategoryBase subtype held in one shared INSTANCE.
 */
package analytics2;

public final class AudioLessonPlay extends CategoryBase {
    public static final AudioLessonPlay INSTANCE = new AudioLessonPlay();
}
