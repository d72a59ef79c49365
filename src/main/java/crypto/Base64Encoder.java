/*
 * Function object that turns a byte array into a single-line Base64 string, shared through its one
 * static instance.
 */
package crypto;

import android.util.Base64;

import functions.Function1;
import runtime.Intrinsics;
import runtime.Lambda;

public final class Base64Encoder extends Lambda implements Function1 {

    public static final Base64Encoder instance = new Base64Encoder(1);

    @Override
    public final Object invoke(Object obj) {
        byte[] it = (byte[]) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // Flag 0x2 is Base64.NO_WRAP, so the output has no line breaks. A null array fails the
        // parameter check before encoding.
        String string = Base64.encodeToString(it, 0x2);
        Intrinsics.checkNotNullExpressionValue(string, "encodeToString(this, Base64.NO_WRAP)");
        return string;
    }

    public Base64Encoder(int arity) {
        super(arity);
    }

}
