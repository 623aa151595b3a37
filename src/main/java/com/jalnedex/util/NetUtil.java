/*
 * Sends a form-encoded POST over HttpURLConnection and returns the whole reply as one string. The
 * body is built first, then written, then the response is drained in 4 KB chunks, and the finally
 * block disconnects whether or not a step throws.
 */
package com.jalnedex.util;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public class NetUtil {

    /**
     * POSTs the params form-encoded in UTF-8 and returns the response body.
     */
    public static String getHttpRespByPost(String url, List<NameValuePair> params) throws IOException {
        StringBuilder body = new StringBuilder();
        for (NameValuePair param : params) {
            // Puts '&' only between pairs, so one pair gives a=b and an empty list gives an empty
            // body.
            if (body.length() > 0) {
                body.append('&');
            }
            // Names and values are both URL-encoded, so a value "a b&c" is sent as a+b%26c.
            body.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // For an error status this throws IOException, which reaches the caller after the
            // disconnect.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream resp = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                resp.write(buf, 0, n);
            }
            in.close();
            return resp.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
