/*
 * Reports download progress by swapping in a counting body for each response whose request URL has
 * a registered listener. Listeners sit in a static concurrent map keyed by the full URL text, so
 * they can be added on one thread and looked up on the OkHttp thread. The key must match the
 * request's URL string exactly. intercept lets the request go through first, then wraps the body.
 * The percentage is worked out as the image loader reads the bytes.
 */
package com.velvoto.titan.glidelistener;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * OkHttp interceptor (for the client the image loader uses) that reports how far the download of
 * an image has got, in percent, to the ProgressListener added for that image's URL.
 */
public class ProgressInterceptor implements Interceptor {

    /**
     * Static, so every interceptor instance shares it. An entry stays until removeListener is
     * called for that URL, and a second addListener for the same URL replaces the first.
     */
    private static final Map<String, ProgressListener> LISTENERS = new ConcurrentHashMap<>();

    public static void addListener(String url, ProgressListener listener) {
        if (url != null && listener != null) {
            LISTENERS.put(url, listener);
        }
    }

    public static void removeListener(String url) {
        if (url != null) {
            LISTENERS.remove(url);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // The listener is looked up only after proceed returns, so one added while the request is
        // in flight still gets the progress.
        String url = chain.request().url().toString();
        ProgressListener listener = LISTENERS.get(url);
        if (listener == null || response.body() == null) {
            return response;
        }
        return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
    }

    private static class ProgressResponseBody extends ResponseBody {

        private final ResponseBody body;
        private final ProgressListener listener;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built once and cached, so repeated source() calls share one counting stream and the
            // byte count is never split across several wrappers.
            if (source == null) {
                source = Okio.buffer(new ProgressSource(body.source()));
            }
            return source;
        }

        private class ProgressSource extends ForwardingSource {
            private long read;
            private int lastProgress = -1;

            ProgressSource(Source delegate) {
                super(delegate);
            }

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long n = super.read(sink, byteCount);
                // contentLength is -1 when no length was sent; the total > 0 check below turns
                // that into a steady 0 percent.
                long total = contentLength();
                // At end of stream the count is set to the total, so the last report is 100
                // whenever the length is known.
                if (n == -1) {
                    read = total;
                } else {
                    read += n;
                }
                // Example: 30000 of 120000 bytes gives 100 * 30000 / 120000 = 25. Multiplying
                // before dividing keeps the integer result from dropping to 0.
                int progress = total > 0 ? (int) (100 * read / total) : 0;
                // Only a changed percentage is reported, so many small reads within the same
                // percent fire a single callback.
                if (progress != lastProgress) {
                    lastProgress = progress;
                    listener.onProgress(progress);
                }
                return n;
            }
        }
    }
}
