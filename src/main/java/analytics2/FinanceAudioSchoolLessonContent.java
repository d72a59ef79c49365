/*
 * ScreenView value identified by a single non-null project name; equality and hashing both use
 * only that field.
 */
package analytics2;

import kotlin.jvm.internal.Intrinsics;

public final class FinanceAudioSchoolLessonContent extends ScreenView {
    public final String projectName;

    /**
     * Returns the project name's own String hash, e.g. 97 for "a", and 0 when the field is null.
     */
    public int hashCode() {
        String str = this.projectName;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    /**
     * Identity returns true at once; otherwise the other object must be this class with an equal
     * project name under Intrinsics.areEqual.
     */
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof FinanceAudioSchoolLessonContent) && Intrinsics.areEqual(this.projectName, ((FinanceAudioSchoolLessonContent) other).projectName);
        }
        return true;
    }

    public String toString() {
        return "financeAudioSchoolLessonContent(project_name=" + this.projectName + ")";
    }

    public FinanceAudioSchoolLessonContent(String project_name) {
        super();
        // The argument goes to Intrinsics.checkNotNullParameter under the name "project_name" before assignment.
        Intrinsics.checkNotNullParameter(project_name, "project_name");
        this.projectName = project_name;
    }
}
