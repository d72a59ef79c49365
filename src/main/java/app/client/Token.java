/*
 * Holds a byte array together with an expiry and gives them value semantics, so the array is
 * compared and hashed by its contents rather than by identity.
 */
package app.client;

import java.util.Arrays;

public final class Token {

   public final byte[] value;

   public final e8.b_2 expires;

   public Token(byte[] value, e8.b_2 expires) {
      this.value = value;
      this.expires = expires;
   }

   public String toString() {
      // Arrays.toString prints the bytes, for example [1, 2], instead of the array's identity.
      return "Token(value=" + Arrays.toString(this.value) + ", expires=" + this.expires + ")";
   }

   public int hashCode() {
      // Computed as 31 * contentHash(value) + hash(expires.a), so two tokens holding different
      // arrays with the same bytes hash alike.
      return (Arrays.hashCode(this.value) * 31 + this.expires.a.hashCode());
   }

   public boolean equals(Object object)  {
      if (this == object) {
         return true;
      } else if (object != null && Token.class == object.getClass()) {
         Token other = (Token)object;
         if (!Arrays.equals(this.value, other.value)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.expires, other.expires)) {
            return false;
         } else {
            return true;
         }
      } else {
         return false;
      }
   }
}
