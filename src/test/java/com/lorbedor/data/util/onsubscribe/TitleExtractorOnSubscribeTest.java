/*
 * Starts a one-shot HTTP server on a free local port that reads the request head, replies with
 * headers that promise a 5000-byte body, sends only a fragment, and closes the socket. The title
 * extractor is then subscribed with a plain OkHttpClient against that URL. The test waits up to
 * ten seconds for a terminal event and expects no title and an IOException.
 */
package com.lorbedor.data.util.onsubscribe;

import org.junit.Test;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rx.Observable;
import rx.observers.TestSubscriber;

/**
 * Reading a page's title: a page whose connection drops while its body is being read ends the
 * stream with that error (it does not leave the subscriber waiting).
 */
public class TitleExtractorOnSubscribeTest {

    @Test
    public void aBodyCutOffMidwayEndsWithAnError() throws Exception {
        // Port 0 lets the system choose a free port, and try-with-resources closes the listener
        // even if an assertion fails.
        try (final ServerSocket server = new ServerSocket(0)) {
            Thread serve = new Thread(new Runnable() {
                @Override
                public void run() {
                    try (Socket socket = server.accept()) {
                        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
                        // Reading up to the blank line consumes the request head, so the reply is
                        // written only after the client has sent its request.
                        for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                            // the request's head
                        }
                        OutputStream out = socket.getOutputStream();
                        // 5000 bytes announced, a few sent, then the connection drops.
                        out.write(("HTTP/1.1 200 OK\r\nContent-Type: text/html\r\nContent-Length: 5000\r\n\r\n"
                                + "<html><head>").getBytes(StandardCharsets.ISO_8859_1));
                        // Leaving the try closes the socket with far fewer bytes sent than
                        // Content-Length promised, which makes the client's body read fail.
                        out.flush();
                    } catch (IOException ignored) {
                    }
                }
            });
            serve.start();
            TestSubscriber<String> subscriber = new TestSubscriber<>();
            Observable.create(new TitleExtractorOnSubscribe(new OkHttpClient(), "http://127.0.0.1:" + server.getLocalPort() + "/page"))
                    .subscribe(subscriber);
            // The bounded wait keeps a stream that never ends from blocking the test forever; the
            // assertions below then fail instead.
            subscriber.awaitTerminalEvent(10, TimeUnit.SECONDS);
            subscriber.assertNoValues();
            subscriber.assertError(IOException.class);
            // Joined with a timeout so a stuck server thread cannot hold the test open.
            serve.join(10000);
        }
    }
}
