/*
 * Rx OnSubscribe that fetches one URL with OkHttp and emits the title text found near the start of
 * the body. Each subscription starts its own asynchronous request, so events arrive on OkHttp's
 * callback thread rather than the subscribing one. A match emits one string and then completes. A
 * transport failure, read error, non-2xx status, missing title or a synchronous build error each
 * end in a single onError.
 */
package com.lorbedor.data.util.onsubscribe;

import java.io.IOException;
import java.io.Reader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;

@SuppressWarnings("ThrowableInstanceNeverThrown")
public class TitleExtractorOnSubscribe implements Observable.OnSubscribe<String> {

    /**
     * The limit is checked before each read, not after, so a run of short reads can overshoot it:
     * reads of 1000 plus three of 1024 reach 4072, and one more full read makes 5096.
     */
    private static final int MAX_LENGTH = 4096;
    /**
     * The greedy .* with DOTALL spans line breaks and runs from the first <title> to the last
     * </title> in the buffer. CASE_INSENSITIVE also matches <TITLE>.
     */
    private static final Pattern TITLE_TAG =
            Pattern.compile("<title>(.*)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    private OkHttpClient mOkHttpClient;
    private String mUrl;

    public TitleExtractorOnSubscribe(OkHttpClient okHttpClient, String url) {
        mOkHttpClient = okHttpClient;
        mUrl = url;
    }

    @Override
    public void call(final Subscriber<? super String> subscriber) {
        try {
            Request request = new Request.Builder()
                    .url(mUrl)
                    .get()
                    .build();
            // enqueue returns at once, and the callbacks below deliver the result later.
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    subscriber.onError(e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A non-2xx status skips reading and falls through to the generic error below.
                    if (response.isSuccessful()) {
                        // charStream decodes using the charset from Content-Type, and OkHttp falls
                        // back to UTF-8 when none is given.
                        Reader stream = response.body().charStream();
                        char[] buffer = new char[1024];
                        StringBuilder sb = new StringBuilder();
                        try {
                            while (sb.length() < MAX_LENGTH) {
                                int nread = stream.read(buffer, 0, 1024);
                                if (nread == -1) {
                                    break;
                                }
                                sb.append(buffer, 0, nread);
                            }
                        } catch (IOException e) {
                            // The connection dropped or timed out mid-body: release it and report
                            // the failure (thrown on, OkHttp would only log it).
                            response.close();
                            subscriber.onError(e);
                            return;
                        }
                        // Matching uses only the copy in sb. If </title> lies past the cut-off
                        // point, no match is found and the request ends in the generic error.
                        stream.close();
                        Matcher matcher = TITLE_TAG.matcher(sb);
                        if (matcher.find()) {
                            subscriber.onNext(matcher.group(1));
                            subscriber.onCompleted();
                            return;
                        }
                    }
                    // Reached for a non-successful status or when the buffered text holds no title
                    // pair.
                    subscriber.onError(new Exception(
                            String.format("Request %s failed.", mUrl)));
                }
            });
        } catch (Exception e) {
            // Catches failures thrown before enqueue, such as the IllegalArgumentException
            // Request.Builder.url raises for an unparsable URL.
            subscriber.onError(e);
        }
    }
}
