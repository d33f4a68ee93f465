// Stand-in for qiniu-android-sdk (not served): a small working upload: the bytes are POSTed to the storage on this machine,
// the setting "app.storage.url" (else "app.server.url", else http://localhost:8089/) + "qiniu/upload?key=<key>", with the
// upload token in the header "Authorization: UpToken <token>"; the answer (or the network failure) is handed to
// the completion handler on the main thread, as the SDK does.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class UploadManager {

    public UploadManager() {
    }

    public void put(final byte[] data, final String key, final String token,
                    final UpCompletionHandler complete, final UploadOptions options) {
        new Thread(() -> {
            ResponseInfo info;
            JSONObject response = null;
            try {
                // Unlike the SDK, which sends a multipart form to Qiniu's upload hosts and accepts
                // a null key, this stub posts the raw bytes to a URL taken from system properties.
                // A null key fails in URLEncoder and is reported as NetworkError.
                URL url = new URL(System.getProperty("app.storage.url", System.getProperty("app.server.url", "http://localhost:8089/"))
                        + "qiniu/upload?key=" + URLEncoder.encode(key, "UTF-8"));
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Authorization", "UpToken " + token);
                connection.setRequestProperty("Content-Type", "application/octet-stream");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(data);
                }
                int status = connection.getResponseCode();
                String body = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
                connection.disconnect();
                if (body != null && body.startsWith("{")) {
                    response = new JSONObject(body);
                }
                info = new ResponseInfo(status, status == 200 ? null
                        : response != null ? response.optString("error", body) : body);
            } catch (Exception e) {
                info = new ResponseInfo(ResponseInfo.NetworkError, String.valueOf(e));
            }
            final ResponseInfo result = info;
            final JSONObject json = response;
            new Handler(Looper.getMainLooper()).post(() -> complete.complete(key, result, json));
        }, "qiniu-upload").start();
    }

    private static String read(InputStream in) throws java.io.IOException {
        if (in == null) {
            return null;
        }
        try (InputStream input = in) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = input.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toString("UTF-8");
        }
    }
}
