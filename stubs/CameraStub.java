/*
 * Stand-in for a camera on the local network, used by runs and tests; not part of the app.
 * Answers SSDP-style M-SEARCH discovery probes over UDP on 127.0.0.1.
 */
package stubs;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class CameraStub {
    private final DatagramSocket socket;
    private final String model;
    private final String uuid = UUID.randomUUID().toString();

    private CameraStub(DatagramSocket socket, String model) {
        this.socket = socket;
        this.model = model;
    }

    /** Binds 127.0.0.1:port (0 = any free port) and answers probes on a daemon thread. */
    public static CameraStub start(int port, String model) throws IOException {
        DatagramSocket s = new DatagramSocket(new InetSocketAddress("127.0.0.1", port));
        CameraStub stub = new CameraStub(s, model);
        Thread t = new Thread(stub::serve, "camera-stub-" + s.getLocalPort());
        t.setDaemon(true);
        t.start();
        return stub;
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() {
        socket.close();
    }

    private void serve() {
        byte[] buf = new byte[8192];
        while (!socket.isClosed()) {
            try {
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                socket.receive(in);
                String text = new String(in.getData(), in.getOffset(), in.getLength(), StandardCharsets.UTF_8);
                if (!text.startsWith("M-SEARCH")) continue;
                byte[] out = reply(searchTarget(text)).getBytes(StandardCharsets.UTF_8);
                socket.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
            } catch (IOException e) {
                if (socket.isClosed()) return; // stopped
            }
        }
    }

    private String reply(String st) {
        // The reply lacks the LOCATION header that UPnP requires, and it echoes any ST, where a
        // real device answers only targets it supports.
        return "HTTP/1.1 200 OK\r\n"
                + "CACHE-CONTROL: max-age=1800\r\n"
                + "ST: " + st + "\r\n"
                + "USN: uuid:" + uuid + "\r\n"
                + "SERVER: " + model + "\r\n"
                + "\r\n";
    }

    /** The ST header value of a probe, or upnp:rootdevice if it has none. */
    private static String searchTarget(String probe) {
        for (String line : probe.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("ST")) {
                String v = line.substring(colon + 1).trim();
                if (!v.isEmpty()) return v;
            }
        }
        return "upnp:rootdevice";
    }

    public static void main(String[] args) throws Exception {
        int port = 0;
        String model = null;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port") && i + 1 < args.length) {
                port = Integer.parseInt(args[++i]);
            } else if (model == null && !args[i].startsWith("--")) {
                model = args[i];
            } else {
                model = null;
                break;
            }
        }
        if (model == null) {
            System.err.println("usage: java stubs/CameraStub.java [--port N] MODEL");
            System.exit(2);
        }
        CameraStub stub = start(port, model);
        System.out.println("camera \"" + model + "\" answering on 127.0.0.1:" + stub.port());
        Thread.currentThread().join();
    }
}
