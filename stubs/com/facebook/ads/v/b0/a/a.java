// Stand-in for the Audience Network SDK's HTTP client: d sends a GET, h a form POST.
package com.facebook.ads.v.b0.a;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class a {
    public int b = 30000;
    public String c;

    public k_2 d(String url, l params) throws Exception {
        String full = params == null || params.a.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + params.b();
        return send((HttpURLConnection) new URL(full).openConnection(), null);
    }

    public k_2 h(h_2 request) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.a).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        return send(connection, request.b.b().getBytes(StandardCharsets.UTF_8));
    }

    public k_2 send(HttpURLConnection connection, byte[] body) throws Exception {
        connection.setConnectTimeout(b);
        connection.setReadTimeout(b);
        if (c != null) connection.setRequestProperty("User-Agent", c);
        try {
            if (body != null) {
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                byte[] buffer = new byte[4096];
                for (int n; in != null && (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            }
            return new k_2(status, bytes.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
