/*
 * Builds a Cognito Identity ResourceNotFoundException from a JSON error body, keeping only the
 * "message" field. A schema with that single field is compiled into a StructDeserializer that
 * walks the body by field index. The exception is tagged with ErrorSource.Client under
 * ErrorKeys.SOURCE.
 */
package app.decode;

import aws.sdk.kotlin.services.cognitoidentity.model.ResourceNotFoundException;
import app.proxy.BillingViewModel;
import bg.BundleFactory;
import ek.StringConcats;
import e6.ErrorKeys;
import e6.ErrorSource;
import e7.ErrorParser;
import mp.Intrinsics;
import n7.CallContext;
import r7.FieldIndexer;
import r7.FieldSpec;
import r7.StructDeserializer;
import r7.StructSchema;
import t7.FieldNameSpec;
import t7.JsonByteReader;
import xo.SetUtils;

import java.util.Set;

public abstract class ResourceNotFoundParser
implements ErrorParser {
    public static ResourceNotFoundException parseResourceNotFound(CallContext context, BillingViewModel call, byte[] payload) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(call, "call");
        String message = null;
        // A null payload skips parsing entirely, so the exception carries a null message.
        if (payload != null) {
            JsonByteReader jsonByteReader = new JsonByteReader(payload);
            StructSchema structSchema = StructSchema.ROOT;
            Set fields = SetUtils.of(new FieldSpec[]{new FieldNameSpec("message")});
            // The indexer is compiled into the deserializer, and its index is compared against
            // each index the deserializer reports.
            FieldIndexer fieldIndexer = new FieldIndexer(structSchema, fields, 0);
            StructDeserializer deserializer = BundleFactory.deserializer(StringConcats.compile(fieldIndexer), jsonByteReader);
            while (true) {
                Integer fieldIndex = deserializer.nextFieldIndex();
                // Re-read on each pass. Only a match reads the string, and no skipField follows
                // it. A repeated message field keeps the last value.
                int messageIndex = fieldIndexer.index;
                // A null index ends the loop, and any other non-matching index is skipped with
                // skipField. For a body holding only "message": "m", the first pass reads m and
                // the next pass gets null and breaks.
                if (fieldIndex == null || fieldIndex.intValue() != messageIndex) {
                    if (fieldIndex != null) {
                        deserializer.skipField();
                        continue;
                    }
                    break;
                }
                message = deserializer.readString();
            }
        }
        ResourceNotFoundException exception = new ResourceNotFoundException(message);
        exception.c.a.b(ErrorKeys.SOURCE, ErrorSource.Client);
        return exception;
    }
}
