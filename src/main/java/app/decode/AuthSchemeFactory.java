/*
 * Builds the SigV4 auth scheme for the "sts" service. The region, the service name and the
 * unsigned-payload setting are added as signing attributes, and a flag bit can drop each one. The
 * fixed id "aws.auth#sigv4" and the resulting attribute map go to af_2.a, whose result is
 * returned.
 */
package app.decode;

import bs.StringsKt;
import com.google.android.gms.internal.mlkit_vision_face_bundled.af_2;
import f6.AuthScheme;
import signing.SigningKeys;
import mp.Intrinsics;
import r6.AttributeKey;
import r6.AttributeMap;
import r6.Attributes;
import r6.AttributesBuilder;

public abstract class AuthSchemeFactory {
    // Bits 2, 4 and 8 of flags drop the service, region and payload option respectively.
    public static AuthScheme createSigV4Scheme(int flags, String region) {
        Boolean payloadFlag = Boolean.FALSE;
        String service;
        if ((flags & 2) != 0) {
            service = null;
        } else {
            service = "sts";
        }
        if ((flags & 4) != 0) {
            region = null;
        }
        if ((flags & 8) != 0) {
            payloadFlag = null;
        }
        AttributeMap attributes;
        // When all three are dropped, the shared EMPTY map is used and no builder is made. Flags
        // 14 (2|4|8) do this, and so do flags 10 with a null region.
        if (service == null && region == null && payloadFlag == null) {
            attributes = Attributes.EMPTY;
        } else {
            AttributesBuilder builder = AttributeBuilders.builder();
            attributes = builder;
            AttributeKey regionKey = SigningKeys.REGION;
            Intrinsics.checkNotNullParameter(regionKey, "key");
            // A null or blank region is left out even when bit 4 is clear. Flags 0 with region "r"
            // give region r, service sts and unsigned payload true.
            if (region != null && !StringsKt.isBlank(region)) {
                builder.set(regionKey, region);
            }
            AttributeKey serviceKey = SigningKeys.SERVICE;
            Intrinsics.checkNotNullParameter(serviceKey, "key");
            if (service != null && !StringsKt.isBlank(service)) {
                builder.set(serviceKey, service);
            }
            if (payloadFlag != null) {
                builder.set(SigningKeys.UNSIGNED_PAYLOAD, !payloadFlag);
            }
        }
        return af_2.a("aws.auth#sigv4", attributes);
    }
}
