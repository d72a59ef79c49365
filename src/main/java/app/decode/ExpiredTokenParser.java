/*
 * Turns an STS error body into an ExpiredTokenException that carries the JSON "message" field. The
 * message is null when there is no payload or no such field. Before it is returned, the exception
 * is tagged with ErrorSource.Client under ErrorKeys.SOURCE.
 */
package app.decode;

import aws.sdk.kotlin.runtime.auth.credentials.internal.sts.model.ExpiredTokenException;
import app.proxy.BillingViewModel;
import connection.JsonReader;
import e6.ErrorKeys;
import e6.ErrorSource;
import e7.ErrorParser;
import mp.Intrinsics;
import n7.CallContext;
import u.FileNameBuilder;
import wo.Results;

public abstract class ExpiredTokenParser
implements ErrorParser {
    public static ExpiredTokenException parseExpiredToken(CallContext context, BillingViewModel call, byte[] payload) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(call, "call");
        String message = null;
        if (payload != null) {
            JsonReader reader = JsonParsers.create(JsonSources.fromBytes(payload));
            // Walks fields until nextField returns null. If "message" appears twice, the later
            // value overwrites the earlier one.
            while (true) {
                JsonReader field = reader.nextField();
                if (field == null) {
                    break;
                }
                if (Intrinsics.areEqual(field.name(), "message")) {
                    Object result;
                    try {
                        result = JsonSources.readString(field);
                    } catch (Throwable e) {
                        result = ResultUnwrapper.createFailure(e);
                    }
                    Throwable error = Results.exceptionOrNull(result);
                    if (error != null) {
                        result = FileNameBuilder.wrap("expected (string: `com.amazonaws.sts#expiredIdentityTokenMessage`)", error);
                    }
                    ResultUnwrapper.throwOnFailure(result);
                    message = (String)result;
                }
                // Runs after every field, including "message", before the next nextField call.
                field.skipValue();
            }
        }
        ExpiredTokenException exception = new ExpiredTokenException(message);
        exception.c.a.b(ErrorKeys.SOURCE, ErrorSource.Client);
        return exception;
    }
}
