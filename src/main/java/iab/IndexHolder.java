/*
 * Wraps a single int index that is fixed once the object is constructed.
 */
package iab;

public final class IndexHolder {
   public final int index;

   public IndexHolder(int index) {
      this.index = index;
   }
}
