// Stand-in for qiniu-android-sdk (not served): optional upload settings (none are used by the app, which passes null).
package com.qiniu.android.storage;

public final class UploadOptions {
}
