/*
 * Immutable holder that bundles a MainActivityRef owner with an int code and two strings, all set
 * once in the constructor.
 */
package com.galmebex.econdailyplus;

public final class ArgsHolder {
    public final int code;
    public final String extra;
    public final MainActivityRef owner;
    public final String text;

    public ArgsHolder(MainActivityRef mainActivityRef, int code, String text, String extra) {
        this.owner = mainActivityRef;
        this.code = code;
        this.text = text;
        this.extra = extra;
    }
}
