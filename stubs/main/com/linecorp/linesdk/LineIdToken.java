package com.linecorp.linesdk;

/** Stand-in for the LINE SDK's ID token (the LINE SDK is not served): its raw string. */
public class LineIdToken {
    private final String rawString;

    public LineIdToken(String rawString) {
        this.rawString = rawString;
    }

    public String getRawString() {
        return rawString;
    }
}
