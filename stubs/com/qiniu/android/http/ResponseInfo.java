// Stand-in for qiniu-android-sdk (not served): the outcome of an upload: the HTTP status and an error message, if any.
package com.qiniu.android.http;

public final class ResponseInfo {
    /** Status used when the request got no HTTP answer (e.g. connection refused). */
    public static final int NetworkError = -1;

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{statusCode:" + statusCode + ", error:" + error + "}";
    }
}
