/*
 * Wraps an OkHttp ResponseBody so that every read from its source reports cumulative progress to a
 * ProgressListener. Content type and length are passed straight through from the wrapped body.
 * source() builds the counting stream once and reuses it, so all reads share one running total.
 */
package com.dallafen.rentcar.http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    private final ProgressListener progressListener;
    private final ResponseBody responseBody;
    private BufferedSource cachedSource;

    public ProgressResponseBody(ResponseBody body, ProgressListener progressListener) {
        this.responseBody = body;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Created lazily and cached, so repeated source() calls neither wrap the stream again nor
        // reset the byte count.
        if (cachedSource == null) {
            cachedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return cachedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            long bytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                // A result of -1 means end of stream; it is not added to the total but is reported
                // as done=true. For example, a 12192-byte body read as 8192, 4000 and then -1
                // reports 8192, 12192 and 12192, with done set only on the last call.
                long bytesReaded = super.read(sink, byteCount);
                //如果bytesReaded为-1，就说明读取完毕了
                bytesRead += bytesReaded == -1 ? 0 : bytesReaded;
                // The length is passed on exactly as the wrapped body gives it, including -1 when
                // it is unknown.
                progressListener.onProgress(bytesRead, responseBody.contentLength(), bytesReaded == -1);
                return bytesReaded;
            }
        };
    }
}
