/*
 * Mutable holder for one Retrofit Call, stored as a raw type.
 */
package app.encoding;

import retrofit2.Call;

public final class ApiCallHolderK {
    public Call call;
}
