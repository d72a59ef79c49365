/*
 * OAuth error carrying a non-null value string. Unlike the singleton errors, instances compare by
 * value, so two with equal strings are equal and hash alike. toString wraps the value in
 * SdkUnknown(...).
 */
package auth;

import format.FileNameBuilder;

import runtime.Intrinsics;

public final class SdkUnknownError extends OAuthError {
    public final String value;

    public SdkUnknownError(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        this.value = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SdkUnknownError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, ((SdkUnknownError) obj).value)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return FileNameBuilder.build(new StringBuilder("SdkUnknown("), this.value, ')');
    }
}
