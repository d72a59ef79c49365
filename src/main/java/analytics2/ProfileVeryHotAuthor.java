/*
 * ScreenView value for one author name, whose equality, hash and text form come only from that
 * name.
 */
package analytics2;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileVeryHotAuthor extends ScreenView {
    public final String authorName;

    public ProfileVeryHotAuthor(String author_name) {
        // A null name fails here, so hashCode can call authorName.hashCode() directly.
        Intrinsics.checkNotNullParameter(author_name, "author_name");
        this.authorName = author_name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileVeryHotAuthor)) {
            return false;
        }
        // Intrinsics.areEqual gives null-safe string equality, and since the class is final,
        // instanceof above admits only this exact type.
        if (!Intrinsics.areEqual(this.authorName, ((ProfileVeryHotAuthor) obj).authorName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.authorName.hashCode();
    }

    @Override
    public final String toString() {
        return "profileVeryHot(author_name=" + this.authorName + ")";
    }
}
