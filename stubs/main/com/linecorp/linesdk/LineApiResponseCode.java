package com.linecorp.linesdk;

/** Stand-in for the LINE SDK's result codes, in the order the app's switch reads them. */
public enum LineApiResponseCode {
    SUCCESS, SERVER_ERROR, NETWORK_ERROR, INTERNAL_ERROR, CANCEL, AUTHENTICATION_AGENT_ERROR
}
