/*
 * Stand-in for ExoPlayer's OkHttp extension (com.google.android.exoplayer2.ext.okhttp), which the
 * registry does not serve at the version of the ExoPlayer core in use: an HttpDataSource that loads
 * through an OkHttp Call.Factory, so the player's requests go through the app's own client.
 */
package com.google.android.exoplayer2.ext.okhttp;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.common.base.Predicate;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpDataSource extends BaseDataSource implements HttpDataSource {
    private final Call.Factory callFactory;
    @Nullable private final String userAgent;
    @Nullable private final Predicate<String> contentTypePredicate;
    private final RequestProperties requestProperties = new RequestProperties();

    @Nullable private DataSpec dataSpec;
    @Nullable private Response response;
    @Nullable private InputStream stream;
    private long bytesRemaining;
    private boolean opened;

    public OkHttpDataSource(Call.Factory callFactory, @Nullable String userAgent,
            @Nullable Predicate<String> contentTypePredicate) {
        super(true);
        this.callFactory = callFactory;
        this.userAgent = userAgent;
        this.contentTypePredicate = contentTypePredicate;
    }

    @Override
    public long open(DataSpec dataSpec) throws HttpDataSourceException {
        this.dataSpec = dataSpec;
        transferInitializing(dataSpec);
        Request.Builder builder = new Request.Builder().url(dataSpec.uri.toString());
        for (Map.Entry<String, String> header : requestProperties.getSnapshot().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        for (Map.Entry<String, String> header : dataSpec.httpRequestHeaders.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
            String end = dataSpec.length == C.LENGTH_UNSET ? "" : String.valueOf(dataSpec.position + dataSpec.length - 1);
            builder.header("Range", "bytes=" + dataSpec.position + "-" + end);
        }
        if (userAgent != null) {
            builder.header("User-Agent", userAgent);
        }
        RequestBody body = null;
        if (dataSpec.httpBody != null) {
            body = RequestBody.create((MediaType) null, dataSpec.httpBody);
        } else if (dataSpec.httpMethod == DataSpec.HTTP_METHOD_POST) {
            body = RequestBody.create((MediaType) null, new byte[0]);
        }
        builder.method(dataSpec.getHttpMethodString(), body);

        Response opened;
        try {
            opened = callFactory.newCall(builder.build()).execute();
        } catch (IOException e) {
            throw new HttpDataSourceException("Unable to connect", e, dataSpec, HttpDataSourceException.TYPE_OPEN);
        }
        response = opened;
        if (!opened.isSuccessful()) {
            Map<String, List<String>> headers = opened.headers().toMultimap();
            closeResponse();
            throw new InvalidResponseCodeException(opened.code(), opened.message(), headers, dataSpec);
        }
        MediaType mediaType = opened.body().contentType();
        String contentType = mediaType == null ? "" : mediaType.toString();
        if (contentTypePredicate != null && !contentTypePredicate.apply(contentType)) {
            closeResponse();
            throw new InvalidContentTypeException(contentType, dataSpec);
        }
        stream = opened.body().byteStream();

        // A server that ignores the range sends the whole body from its start.
        long skip = opened.code() == 200 && dataSpec.position != 0 ? dataSpec.position : 0;
        if (dataSpec.length != C.LENGTH_UNSET) {
            bytesRemaining = dataSpec.length;
        } else {
            long contentLength = opened.body().contentLength();
            bytesRemaining = contentLength != -1 ? contentLength - skip : C.LENGTH_UNSET;
        }
        try {
            byte[] skipBuffer = new byte[4096];
            while (skip > 0) {
                int read = stream.read(skipBuffer, 0, (int) Math.min(skip, skipBuffer.length));
                if (read == -1) {
                    throw new IOException("the body ended before the requested position");
                }
                skip -= read;
            }
        } catch (IOException e) {
            closeResponse();
            throw new HttpDataSourceException(e, dataSpec, HttpDataSourceException.TYPE_OPEN);
        }
        this.opened = true;
        transferStarted(dataSpec);
        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws HttpDataSourceException {
        if (readLength == 0) {
            return 0;
        }
        if (bytesRemaining == 0) {
            return C.RESULT_END_OF_INPUT;
        }
        int toRead = bytesRemaining == C.LENGTH_UNSET ? readLength : (int) Math.min(bytesRemaining, readLength);
        int read;
        try {
            read = stream.read(buffer, offset, toRead);
        } catch (IOException e) {
            throw new HttpDataSourceException(e, dataSpec, HttpDataSourceException.TYPE_READ);
        }
        if (read == -1) {
            return C.RESULT_END_OF_INPUT;
        }
        if (bytesRemaining != C.LENGTH_UNSET) {
            bytesRemaining -= read;
        }
        bytesTransferred(read);
        return read;
    }

    @Override
    public void close() {
        if (opened) {
            opened = false;
            transferEnded();
        }
        closeResponse();
    }

    private void closeResponse() {
        if (response != null) {
            response.close();
        }
        stream = null;
    }

    @Nullable
    @Override
    public Uri getUri() {
        return response == null ? null : Uri.parse(response.request().url().toString());
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return response == null ? Collections.emptyMap() : response.headers().toMultimap();
    }

    @Override
    public int getResponseCode() {
        return response == null ? -1 : response.code();
    }

    @Override
    public void setRequestProperty(String name, String value) {
        requestProperties.set(name, value);
    }

    @Override
    public void clearRequestProperty(String name) {
        requestProperties.remove(name);
    }

    @Override
    public void clearAllRequestProperties() {
        requestProperties.clear();
    }

    RequestProperties getRequestProperties() {
        return requestProperties;
    }
}
