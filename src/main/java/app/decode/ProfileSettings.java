/*
 * An immutable set of profile values, copied from the fields a to k of a pa_2 builder, with each
 * value cast to its declared type.
 */
package app.decode;

import com.google.android.gms.internal.ads.pa_2;

public final class ProfileSettings {
    public final String accessKey;
    public final CredentialSource credentialSource;
    public final Integer retryCount;
    public final String roleArn;
    public final String secretKey;
    public final String sessionToken;
    public final Integer timeoutSeconds;
    public final String region;
    public final Boolean mfaEnabled;
    public final Boolean cacheEnabled;
    public final Boolean verbose;

    /**
     * Fields map in order: a accessKey, b secretKey, c sessionToken, d roleArn, e
     * credentialSource, f region, g mfaEnabled, h cacheEnabled, i verbose, j timeoutSeconds, k
     * retryCount. Nulls pass through because every field is a reference type. A value of another
     * type throws ClassCastException.
     */
    public ProfileSettings(pa_2 profileBuilder) {
        this.accessKey = (String)profileBuilder.a;
        this.secretKey = (String)profileBuilder.b;
        this.sessionToken = (String)profileBuilder.c;
        this.roleArn = (String)profileBuilder.d;
        this.credentialSource = (CredentialSource)profileBuilder.e;
        this.region = (String)profileBuilder.f;
        this.mfaEnabled = (Boolean)profileBuilder.g;
        this.cacheEnabled = (Boolean)profileBuilder.h;
        this.verbose = (Boolean)profileBuilder.i;
        this.timeoutSeconds = (Integer)profileBuilder.j;
        this.retryCount = (Integer)profileBuilder.k;
    }
}
