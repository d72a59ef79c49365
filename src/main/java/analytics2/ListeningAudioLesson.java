/*
 * CategoryBase value for one audio lesson, built from two required strings and two nullable ones;
 * equals compares all four null-safely, and hashCode folds them in the same order with null
 * counted as 0, so equal instances always hash alike.
 */
package analytics2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only the lesson id and title are passed to Intrinsics.checkNotNullParameter. Both art fields are stored as given and may be
 * null.
 */
public final class ListeningAudioLesson extends CategoryBase {
    public final String audioLessonArtId;
    public final String audioLessonArtTitle;
    public final String audioLessonId;
    public final String audioLessonTitle;

    public ListeningAudioLesson(String audioLessonId, String audioLessonTitle, String audioLessonArtId, String audioLessonArtTitle) {
        Intrinsics.checkNotNullParameter(audioLessonId, "audioLessonId");
        Intrinsics.checkNotNullParameter(audioLessonTitle, "audioLessonTitle");
        this.audioLessonId = audioLessonId;
        this.audioLessonTitle = audioLessonTitle;
        this.audioLessonArtId = audioLessonArtId;
        this.audioLessonArtTitle = audioLessonArtTitle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListeningAudioLesson)) {
            return false;
        }
        ListeningAudioLesson listeningAudioLesson = (ListeningAudioLesson) obj;
        // Fields are checked in the order id, title, art id, art title, and the first mismatch
        // returns false; two null art values count as equal.
        if (Intrinsics.areEqual(this.audioLessonId, listeningAudioLesson.audioLessonId)) {
            if (Intrinsics.areEqual(this.audioLessonTitle, listeningAudioLesson.audioLessonTitle)) {
                if (Intrinsics.areEqual(this.audioLessonArtId, listeningAudioLesson.audioLessonArtId)) {
                    return Intrinsics.areEqual(this.audioLessonArtTitle, listeningAudioLesson.audioLessonArtTitle);
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // This is a 31-multiplier fold; the two required fields are hashed directly because the
        // constructor refused null for them.
        int m = (this.audioLessonId.hashCode() * 31 + this.audioLessonTitle.hashCode()) * 31;
        String str = this.audioLessonArtId;
        int i = 0;
        int hashCode = (m + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.audioLessonArtTitle;
        if (str2 != null) {
            i = str2.hashCode();
        }
        // For example, with id "a" (97), title "b" (98) and both art fields null: (97 * 31 + 98) *
        // 31 = 96255, plus 0, times 31 = 2983905, plus 0 gives 2983905.
        return hashCode + i;
    }

    @Override
    public final String toString() {
        String str = this.audioLessonId;
        String str2 = this.audioLessonTitle;
        return "listening(audioLessonId=" + str + ", audioLessonTitle=" + str2 + ", audioLessonArtId=" + this.audioLessonArtId + ", audioLessonArtTitle=" + this.audioLessonArtTitle + ")";
    }
}
