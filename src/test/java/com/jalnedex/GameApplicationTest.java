/*
 * Tests that GameApplication reports an uncaught exception by POSTing form fields to Common's
 * exception address. The @Before method starts an HttpServer whose handler records the request
 * line and body into got and then releases the posted latch. The test calls uncaughtException
 * directly and compares what arrived.
 */
package com.jalnedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GameApplicationTest {

    // A local server stands in for the game's report server; the JVM's proxy settings reach it.
    private HttpServer server;
    /**
     * The server's handler thread writes this list and the test reads it after the latch opens;
     * countDown followed by await makes those writes visible.
     */
    private final List<String> got = new ArrayList<>();
    private final CountDownLatch posted = new CountDownLatch(1);

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS choose a free port, which is read back through getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", (HttpExchange ex) -> {
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                body.write(buf, 0, n);
            }
            got.add(ex.getRequestMethod() + " " + ex.getRequestURI());
            got.add(body.toString("UTF-8"));
            // A length of 2 matches the two bytes of "ok".
            ex.sendResponseHeaders(200, 2);
            ex.getResponseBody().write("ok".getBytes());
            ex.close();
            posted.countDown();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // Clearing the proxy properties stops later tests in the same JVM from sending HTTP to a
        // stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    @Test
    public void crashIsReportedToTheExceptionAddress() throws Exception {
        GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
        assertSame(app, GameApplication.getContext());

        Exception crash = new IllegalStateException("boom & bust");
        app.uncaughtException(Thread.currentThread(), crash);

        // The report may be sent from another thread, so the test waits up to 10 seconds instead
        // of checking at once.
        assertTrue(posted.await(10, TimeUnit.SECONDS));
        assertEquals("POST " + Common.getExceptionAddr(), got.get(0));
        // imei is empty because the device id cannot be read here, and the sender URL-encodes the
        // spaces and '&' in the message.
        assertEquals("platform=10&ver=99&imei=&model=" + URLEncoder.encode(Build.MODEL, "UTF-8")
                + "&dataType=2&data=" + URLEncoder.encode(crash.toString(), "UTF-8"), got.get(1));
    }
}
