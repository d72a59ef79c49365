/*
 * ScreenView value for an art item, holding a project name and an art title that must both be
 * non-null at construction. equals and hashCode use both fields with the project name first, so
 * swapping the two strings gives a different value.
 */
package analytics2;

import kotlin.jvm.internal.Intrinsics;

public final class FinanceAudioSchoolArtContent extends ScreenView {
    public final String artTitle;
    public final String projectName;

    /**
     * Project name hash times 31 plus art title hash; "a" and "b" give 97*31+98 = 3105, while
     * swapped they give 98*31+97 = 3135.
     */
    public int hashCode() {
        String str = this.projectName;
        int i = 0;
        int result = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.artTitle;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return result + i;
    }

    /**
     * Identity short-circuits; otherwise the other object must be this class with matching project
     * name and art title.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FinanceAudioSchoolArtContent)) {
            return false;
        }
        FinanceAudioSchoolArtContent financeAudioSchoolArtContent = (FinanceAudioSchoolArtContent) other;
        if (!Intrinsics.areEqual(this.projectName, financeAudioSchoolArtContent.projectName) || !Intrinsics.areEqual(this.artTitle, financeAudioSchoolArtContent.artTitle)) {
            return false;
        }
        return true;
    }

    public String toString() {
        // The label starts with a lower-case letter and uses project_name and art_title as keys.
        return "financeAudioSchoolArtContent(project_name=" + this.projectName + ", art_title=" + this.artTitle + ")";
    }

    public FinanceAudioSchoolArtContent(String project_name, String art_title) {
        super();
        // Intrinsics.checkNotNullParameter throws on a null argument, reporting the given name,
        // before either field is set.
        Intrinsics.checkNotNullParameter(project_name, "project_name");
        Intrinsics.checkNotNullParameter(art_title, "art_title");
        this.projectName = project_name;
        this.artTitle = art_title;
    }
}
