/*
 * Stand-in for the Qiniu Android SDK 6.x form upload: the file is posted as multipart form data
 * (token, key, crc32, custom params, file) to the upload host, on a background thread, over OkHttp.
 * The upload host is the server that the setting "supra.server" (a system property) names, else
 * Qiniu's. The listener hears back on the main thread.
 */
package com.qiniu.io;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.qiniu.auth.Authorizer;
import com.qiniu.rs.CallBack;
import com.qiniu.rs.CallRet;
import com.qiniu.rs.PutExtra;
import com.qiniu.rs.UploadCallRet;

import java.io.File;
import java.io.InputStream;
import java.util.Map;
import java.util.zip.CRC32;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class IO {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler main = new Handler(Looper.getMainLooper());

    static String upHost() {
        String server = System.getProperty("supra.server");
        return server != null ? server.replaceAll("/+$", "") : "https://up.qiniup.com";
    }

    public static void putFile(Context context, Authorizer auth, String key, Uri uri, PutExtra extra, CallBack callback) {
        new Thread(() -> {
            try {
                byte[] data = read(context, uri);
                MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("token", auth.getUploadToken());
                if (key != null) form.addFormDataPart("key", key);
                if (extra != null) {
                    if (extra.checkCrc == 1) {
                        CRC32 crc = new CRC32();
                        crc.update(data);
                        form.addFormDataPart("crc32", String.valueOf(crc.getValue()));
                    }
                    for (Map.Entry<String, String> param : extra.params.entrySet()) {
                        form.addFormDataPart(param.getKey(), param.getValue());
                    }
                }
                String name = key != null ? key : "file";
                form.addFormDataPart("file", name, RequestBody.create(data, MediaType.get("application/octet-stream")));
                main.post(() -> callback.onProcess(data.length, data.length));
                Request request = new Request.Builder().url(upHost() + "/").post(form.build()).build();
                try (Response response = client.newCall(request).execute()) {
                    String body = response.body() != null ? response.body().string() : "";
                    if (response.isSuccessful()) {
                        UploadCallRet ret = new UploadCallRet(response.code(), body);
                        main.post(() -> callback.onSuccess(ret));
                    } else {
                        CallRet ret = new CallRet(response.code(), body, null);
                        main.post(() -> callback.onFailure(ret));
                    }
                }
            } catch (Exception e) {
                main.post(() -> callback.onFailure(new CallRet(-1, null, e)));
            }
        }, "qiniu-upload").start();
    }

    private static byte[] read(Context context, Uri uri) throws java.io.IOException {
        // A plain path or a file: Uri is read from the file, any other Uri through the resolver.
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return java.nio.file.Files.readAllBytes(new File(uri.getPath()).toPath());
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) throw new java.io.IOException("cannot open " + uri);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }
}
