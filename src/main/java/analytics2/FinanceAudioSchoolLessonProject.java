/*
 * ScreenView value that carries one project name, with equality, hashing and text form all taken
 * from that single string.
 */
package analytics2;

import kotlin.jvm.internal.Intrinsics;

public final class FinanceAudioSchoolLessonProject extends ScreenView {
    public final String projectName;

    public FinanceAudioSchoolLessonProject(String project_name) {
        // A null name fails here, so hashCode can call projectName.hashCode() without checking for
        // null.
        Intrinsics.checkNotNullParameter(project_name, "project_name");
        this.projectName = project_name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FinanceAudioSchoolLessonProject)) {
            return false;
        }
        // areEqual is null-safe string equality; because the class is final, the instanceof test
        // above admits only this exact type.
        if (!Intrinsics.areEqual(this.projectName, ((FinanceAudioSchoolLessonProject) obj).projectName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.projectName.hashCode();
    }

    @Override
    public final String toString() {
        return "financeAudioSchoolLessonSummary(project_name=" + this.projectName + ")";
    }
}
