/*
 * Pairs a class with a metadata value to serve as a map or set key. equals and hashCode look only
 * at the class, so two keys for the same class match whatever metadata they carry.
 */
package app.workmanager;

import com.google.android.gms.internal.ads.rp_2;

import intrinsics.Intrinsics;

import text.StringUtils;

public final class ClassKey {
    public final Class clazz;
    public final rp_2 metadata;

    public ClassKey(Class cls, rp_2 metadata) {
        this.clazz = cls;
        this.metadata = metadata;
    }

    /**
     * Example: a class named a.b.C gives a/b/C.class, the path of its class file as a resource.
     */
    public final String getResourcePath() {
        return StringUtils.replaceChars(this.clazz.getName(), '.', '/') + ".class";
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ClassKey) && Intrinsics.areEqual(this.clazz, ((ClassKey) obj).clazz);
    }

    @Override
    public final int hashCode() {
        return this.clazz.hashCode();
    }

    @Override
    public final String toString() {
        return ClassKey.class.getName() + ": " + this.clazz;
    }
}
