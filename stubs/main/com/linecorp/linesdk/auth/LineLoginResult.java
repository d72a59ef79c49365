/*
 * Carries a response code, an ID token and an error, and moves them through a parcel as the code's
 * name and two strings; the SDK's own result also holds the member's profile, credential and more,
 * which this stub neither keeps nor offers getters for.
 */
package com.linecorp.linesdk.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineIdToken;

/**
 * Stand-in for the LINE SDK's login result, carried in the "authentication_result" extra: a code,
 * the ID token on success, the error otherwise.
 */
public class LineLoginResult implements Parcelable {
    private final LineApiResponseCode responseCode;
    private final LineIdToken lineIdToken;
    private final LineApiError errorData;

    private LineLoginResult(LineApiResponseCode responseCode, LineIdToken lineIdToken, LineApiError errorData) {
        this.responseCode = responseCode;
        this.lineIdToken = lineIdToken;
        this.errorData = errorData;
    }

    public static LineLoginResult success(LineIdToken idToken) {
        return new LineLoginResult(LineApiResponseCode.SUCCESS, idToken, null);
    }

    public static LineLoginResult internalError(String message) {
        return new LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, null, new LineApiError(message));
    }

    public LineApiResponseCode getResponseCode() {
        return responseCode;
    }

    public LineIdToken getLineIdToken() {
        return lineIdToken;
    }

    public LineApiError getErrorData() {
        return errorData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(responseCode.name());
        out.writeString(lineIdToken == null ? null : lineIdToken.getRawString());
        out.writeString(errorData == null ? null : errorData.getMessage());
    }

    public static final Creator<LineLoginResult> CREATOR = new Creator<LineLoginResult>() {
        @Override
        public LineLoginResult createFromParcel(Parcel in) {
            LineApiResponseCode code = LineApiResponseCode.valueOf(in.readString());
            String token = in.readString();
            String message = in.readString();
            return new LineLoginResult(code, token == null ? null : new LineIdToken(token), message == null ? null : new LineApiError(message));
        }

        @Override
        public LineLoginResult[] newArray(int size) {
            return new LineLoginResult[size];
        }
    };
}
