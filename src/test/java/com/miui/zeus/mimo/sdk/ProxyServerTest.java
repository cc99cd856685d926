package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ProxyServerTest {

    @Test
    public void servesOnLoopbackAndMapsUrlsToTheCache() throws Exception {
        // Building the server starts it listening, so it is alive before any request arrives.
        ProxyServer server = new ProxyServer(RuntimeEnvironment.getApplication());
        String url = "http://cdn.test/ad.mp4";
        assertTrue(server.isAlive());
        assertFalse(server.isCached(url));
        // the proxy url's format is hidden: an uncached url maps to ""
        assertEquals("", server.getProxyUrl(url));
        assertEquals("", server.getProxyUrl(url, false));

        // The cache file's folder may not exist yet. It is created so that writeBytes can make the
        // file.
        File cached = server.getCacheFile(url);
        cached.getParentFile().mkdirs();
        assertTrue(FileUtils.writeBytes(new byte[]{1, 2, 3}, cached));
        assertTrue(server.isCached(url));
        // Once a url is cached, its proxy url is the local file's uri, so playback reads the file
        // without the proxy.
        assertEquals(Uri.fromFile(cached).toString(), server.getProxyUrl(url));

        // a request whose cache can't be opened (its file mode is hidden) leaves no client counted
        java.lang.reflect.Field config = ProxyServer.class.getDeclaredField("config");
        // config is private. Reflection lets the client share the server's own cache settings.
        config.setAccessible(true);
        ProxyCacheClient client = new ProxyCacheClient(url, (CacheConfig) config.get(server));
        client.processRequest(HttpRequest.read(new java.io.ByteArrayInputStream("GET /ad HTTP/1.1\r\n\r\n".getBytes())),
                new java.net.Socket());
        assertEquals(0, client.getClientCount());

        server.shutdown();
        // the listening socket closes under the accept thread: give it a moment
        for (int i = 0; i < 20 && server.isAlive(); i++) {
            Thread.sleep(50);
        }
        assertFalse(server.isAlive());
        // without the server, an uncached url is handed back as it is
        assertEquals("http://cdn.test/other.mp4", server.getProxyUrl("http://cdn.test/other.mp4"));
    }
}
