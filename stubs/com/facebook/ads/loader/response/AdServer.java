// Stand-in for the Audience Network's servers (beacons, media, reward and event-log endpoints): a
// small HTTP server on this machine's loopback interface, on a free port. It answers 200 to
// everything; media is a plain placeholder image and the event log accepts (code 1) every event id
// of the posted payload.
package com.facebook.ads.loader.response;

import android.graphics.Bitmap;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class AdServer {
    public static String url;

    /** Base URL of the server, started on first use. */
    public static synchronized String a() {
        if (url == null) {
            try {
                final ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (true) {
                            try (Socket client = socket.accept()) {
                                answer(client);
                            } catch (Exception e) {
                                // the next request is served anyway
                            }
                        }
                    }
                }, "AdServer");
                thread.setDaemon(true);
                thread.start();
                url = "http://" + socket.getInetAddress().getHostAddress() + ":" + socket.getLocalPort();
            } catch (Exception e) {
                url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":9";
            }
        }
        return url;
    }

    static void answer(Socket client) throws Exception {
        InputStream in = client.getInputStream();
        String requestLine = line(in);
        int length = 0;
        for (String header = line(in); !header.isEmpty(); header = line(in)) {
            if (header.toLowerCase().startsWith("content-length:")) {
                length = Integer.parseInt(header.substring(15).trim());
            }
        }
        byte[] body = new byte[length];
        for (int read = 0; read < length; ) {
            read += Math.max(0, in.read(body, read, length - read));
        }
        String path = requestLine.split(" ")[1];
        byte[] out = "OK".getBytes(StandardCharsets.UTF_8);
        if (path.startsWith("/log")) {
            String form = new String(body, StandardCharsets.UTF_8);
            String payload = URLDecoder.decode(form.substring(form.indexOf('=') + 1), "UTF-8");
            JSONArray events = new JSONObject(payload).getJSONArray("events");
            JSONArray received = new JSONArray();
            for (int i = 0; i < events.length(); i++) {
                received.put(new JSONObject().put("id", events.getJSONObject(i).getString("id")).put("code", 1));
            }
            out = received.toString().getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/media")) {
            Bitmap image = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
            image.eraseColor(0xFF4080FF);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.PNG, 100, png);
            out = png.toByteArray();
        }
        OutputStream os = client.getOutputStream();
        os.write(("HTTP/1.1 200 OK\r\nContent-Length: " + out.length + "\r\nConnection: close\r\n\r\n")
                .getBytes(StandardCharsets.UTF_8));
        os.write(out);
        os.flush();
    }

    static String line(InputStream in) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') sb.append((char) c);
        }
        return sb.toString();
    }
}
