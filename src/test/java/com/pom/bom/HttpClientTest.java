/*
 * Tests the program end to end: each test serves a fixed HTML page from an in-process HTTP server,
 * redirects standard output while main fetches that page, and compares the captured text with the
 * expected lines.
 */
package com.pom.bom;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;
import org.junit.Test;

public class HttpClientTest {

    // Serves the page on a free local port, runs main against it and returns what it printed.
    private static String run(String page) throws Exception {
        // Port 0 lets the system choose a free port, which is read back from getAddress to build
        // the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = page.getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            // The declared length is the UTF-8 byte count, which can differ from the string's
            // character count.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            HttpClient.main(new String[] {"http://127.0.0.1:" + server.getAddress().getPort() + "/"});
        } finally {
            // Standard output is restored and the server stopped even when main throws.
            System.setOut(out);
            server.stop(0);
        }
        return printed.toString("UTF-8");
    }

    @Test
    public void printsEachImageAddressInOrder() throws Exception {
        String printed = run("<div id=\"gallery-view-media\"><img data-src=\"a/1.jpg?w=1&h=2\">"
                + "<p>none</p><img data-src=\"b/2.jpg\"></div>");
        // The expected text has each data-src value exactly as written, including the ampersand,
        // one per line in page order, and nothing for the paragraph.
        assertEquals("a/1.jpg?w=1&h=2\nb/2.jpg\n", printed);
    }

    @Test
    public void pageWithoutGalleryPrintsNothing() throws Exception {
        // A data-src outside any gallery container is expected to produce no output at all.
        assertEquals("", run("<p data-src=\"x.jpg\">no gallery</p>"));
    }
}
