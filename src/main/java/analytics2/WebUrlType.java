/*
 * A ScreenView wrapping one web URL, equal by URL and printed with the url label.
 */
package analytics2;

import kotlin.jvm.internal.Intrinsics;

public final class WebUrlType extends ScreenView {
    public final String webUrl;

    public WebUrlType(String webUrl) {
        this.webUrl = webUrl;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof WebUrlType) && Intrinsics.areEqual(this.webUrl, ((WebUrlType) other).webUrl);
    }

    @Override
    public final int hashCode() {
        // Needs a non-null webUrl, although equals accepts null.
        return this.webUrl.hashCode();
    }

    @Override
    public final String toString() {
        return "url(webUrl=" + this.webUrl + ")";
    }
}
