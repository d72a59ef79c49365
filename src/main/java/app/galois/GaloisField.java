/*
 * Builds power and logarithm tables for arithmetic in a binary finite field of size elements and
 * multiplies through them; shared instances are created once in the static block.
 */
package app.galois;

public final class GaloisField {
    public static final GaloisField FIELD_4096;
    public static final GaloisField FIELD_1024;
    public static final GaloisField FIELD_64;
    public static final GaloisField FIELD_16;
    public static final GaloisField FIELD_256_ZERO_BASE;
    public static final GaloisField FIELD_256;
    public final int primitivePoly;
    public final int size;
    public final int generatorBase;
    public final int[] expTable;
    public final int[] logTable;
    public final ZeroPoly zeroPoly;

    public GaloisField(int primitivePoly, int size, int generatorBase) {
        this.primitivePoly = primitivePoly;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        int x = 1;

        // successive powers of the generator, reduced by the primitive polynomial
        for(int i = 0; i < size; ++i) {
            this.expTable[i] = x;
            x <<= 1;
            // Once the shift reaches size, XOR with primitivePoly and the mask keep x below size:
            // in FIELD_16 (19), after 1, 2, 4 and 8, the value 16 becomes (16^19)&15 = 3.
            if (x >= size) {
                x = (x ^ primitivePoly) & size - 1;
            }
        }

        // Only exponents 0 to size-2 are recorded, matching the modulus in multiply; logTable[0]
        // stays 0 and multiply never looks it up.
        for(int i = 0; i < size - 1; ++i) {
            this.logTable[this.expTable[i]] = i;
        }

        this.zeroPoly = new ZeroPoly(this, new int[]{0});
    }

    public final int multiply(int a, int b) {
        // Zero has no logarithm, so a zero operand gives 0. In FIELD_16, 2*8: the logs 1 and 3 sum
        // to 4, and expTable[4] is 3.
        return a != 0 && b != 0 ? this.expTable[(this.logTable[a] + this.logTable[b]) % (this.size - 1)] : 0;
    }

    @Override
    public final String toString() {
        return "GF(0x" + Integer.toHexString(this.primitivePoly) + ',' + this.size + ')';
    }

    static {
        FIELD_4096 = new GaloisField(4201, 4096, 1);
        FIELD_1024 = new GaloisField(1033, 1024, 1);
        FIELD_64 = new GaloisField(67, 64, 1);
        FIELD_16 = new GaloisField(19, 16, 1);
        FIELD_256_ZERO_BASE = new GaloisField(285, 256, 0);
        FIELD_256 = new GaloisField(301, 256, 1);
    }
}
