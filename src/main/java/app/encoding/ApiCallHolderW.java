/*
 * Mutable holder for a single Retrofit Call, kept raw-typed.
 */
package app.encoding;

import retrofit2.Call;

public final class ApiCallHolderW {
    public Call call;
}
