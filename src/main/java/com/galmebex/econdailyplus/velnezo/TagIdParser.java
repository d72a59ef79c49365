/*
 * Turns a tag id string into an Integer; non-numeric text throws NumberFormatException.
 */
package com.galmebex.econdailyplus.velnezo;

import java.util.function.Function;

public final class TagIdParser implements Function {
    @Override
    public final Object apply(Object obj) {
        return Integer.parseInt((String) obj);
    }
}
