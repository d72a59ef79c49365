/*
 * Holds DEFAULT_FLAGS. It is assigned 0 in a static block rather than at its declaration, so it is
 * not a compile-time constant.
 */
package app.decode;

import java.util.HashMap;

public abstract class Constants {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        new HashMap<>();
    }

}
