/*
 * Blocking HTTP GET helper built on HttpURLConnection that returns the response body as text.
 */
package xps.and.uudaijia.userclient.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Util {

    /**
     * 同步 GET（在后台线程调用）：返回响应内容，HTTP 状态不是 200 时返回 null
     */
    public static String httpGet(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Ten seconds to connect and thirty to read; a timeout reaches the caller as an
        // IOException.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        try {
            // Sends the request and reads the status; the finally block still disconnects on this
            // early return.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            in.close();
            // Decodes as UTF-8 whatever charset the server declares.
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
