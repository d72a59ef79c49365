/*
 * Sorts instance metadata errors into retry categories. An EC2MetadataError whose status falls in
 * the server-error class, or equals w6.s_2.d, becomes ServerSide. Any other EC2MetadataError is
 * logged and gets null, and so does every other throwable.
 */
package app.client;

import aws.sdk.kotlin.runtime.config.imds.EC2MetadataError;

import app.decode.i8_2;
import app.decode.x9;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import mp.y_2;

public final class ImdsErrorMapper extends q7.h_2 {
   public final CoroutineContext callContext;

   public ImdsErrorMapper(CoroutineContext callContext) {
      super();
      Intrinsics.checkNotNullParameter(callContext, "callContext");
      this.callContext = callContext;
   }

   @Override
   public final q7.e_2 a(Throwable ex) {
      Intrinsics.checkNotNullParameter(ex, "ex");
      if (ex instanceof EC2MetadataError) {
         w6.s_2 status = ((EC2MetadataError)ex).d;
         if (i8_2.a(status) == w6.r_2.SERVER_ERROR) {
            return new q7.b_2(q7.f_2.ServerSide);
         }

         if (status.equals(w6.s_2.d)) {
            return new q7.b_2(q7.f_2.ServerSide);
         }

         // The logger name comes from this class's name, which an anonymous class lacks.
         String loggerName = y_2.a.b(ImdsErrorMapper.class).c();
         if (loggerName == null) {
            throw new IllegalArgumentException("logger<T> cannot be used on an anonymous object");
         }

         // The message is passed as LazyMessageSupplier kind 0, which builds the "IMDS error:
         // statusCode=…" text only when invoked.
         x9.b(this.callContext, loggerName).X(null, new LazyMessageSupplier(status, 0, ex));
         return null;
      } else {
         return null;
      }
   }
}
