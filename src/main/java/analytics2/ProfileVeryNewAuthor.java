package analytics2;

import mp.m_2;
import strings.StringConcats;

/**
 * Screen view identified only by the author name; two instances with the same name are equal and
 * share a hash.
 */
public final class ProfileVeryNewAuthor extends ScreenView {
    public final String authorName;

    public ProfileVeryNewAuthor(String author_name) {
        m_2.f(author_name, "author_name");
        this.authorName = author_name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileVeryNewAuthor)) {
            return false;
        }
        if (!m_2.a(this.authorName, ((ProfileVeryNewAuthor) obj).authorName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses only the name's hash, matching equals; a null name would throw here.
        return this.authorName.hashCode();
    }

    @Override
    public final String toString() {
        return StringConcats.concat3("profileVeryNew(author_name=", this.authorName, ")");
    }
}
