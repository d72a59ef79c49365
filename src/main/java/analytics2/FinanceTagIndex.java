package analytics2;

import mp.m_2;
import strings.StringConcats;

/**
 * Screen view identified by a single tag; equals and hashCode both use only tag, so they stay
 * consistent.
 */
public final class FinanceTagIndex extends ScreenView {
    public final String tag;

    public FinanceTagIndex(String tag) {
        m_2.f(tag, "tag");
        this.tag = tag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FinanceTagIndex)) {
            return false;
        }
        if (!m_2.a(this.tag, ((FinanceTagIndex) obj).tag)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.tag.hashCode();
    }

    @Override
    public final String toString() {
        return StringConcats.concat3("financeTagIndex(tag=", this.tag, ")");
    }
}
