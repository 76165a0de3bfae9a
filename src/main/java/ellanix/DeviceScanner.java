/*
 * Runs one SSDP discovery at a time on a background thread. start() closes any earlier socket,
 * opens a new one with a receive timeout and hands it to scan(). scan() sends the probe, collects
 * answers and sends again whenever the timeout passes. Each new address and port is reported once,
 * through a post to the main thread, with the SERVER header as its model. The socket field links
 * these steps: stop() closes it to end the loop, and posted results are dropped unless their
 * socket is still the current one.
 */
package ellanix;

import android.os.Handler;
import android.os.Looper;

import com.daldato.backend.DXBackendConfig;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

/**
 * Finds the devices on the local network: it sends an SSDP search (M-SEARCH) to the probe targets
 * of the setting scan_targets and reports each device that answers, until stop().
 */
public class DeviceScanner {
    private static final DeviceScanner INSTANCE = new DeviceScanner();

    /**
     * SSDP discovery request that asks all services to answer within MX seconds; the empty line
     * ends the headers.
     */
    private static final String PROBE = "M-SEARCH * HTTP/1.1\r\n"
            + "HOST: 239.255.255.250:1900\r\n"
            + "MAN: \"ssdp:discover\"\r\n"
            + "MX: 2\r\n"
            + "ST: ssdp:all\r\n\r\n";

    /**
     * How long to wait for answers before the probe is sent again.
     */
    private static final int RESEND_MS = 3000;

    /**
     * volatile because the main-thread check in scan() reads it while start() and stop() change it
     * on other threads.
     */
    private volatile DatagramSocket socket;

    public static DeviceScanner getInstance() {
        return INSTANCE;
    }

    /**
     * Starts a new scan; listener hears of each device once, on the main thread.
     */
    public synchronized void start(final DeviceListener listener) {
        // Ends any earlier scan first; that thread leaves its loop once its socket is closed.
        stop();
        final DatagramSocket scanSocket;
        try {
            scanSocket = new DatagramSocket();
            // The timeout makes receive() return after RESEND_MS without an answer, which drives
            // the re-sends in scan().
            scanSocket.setSoTimeout(RESEND_MS);
        } catch (IOException e) {
            Logger.logWarningWithException("DeviceScanner", "no socket", e);
            return;
        }
        socket = scanSocket;
        new Thread(new Runnable() {
            @Override
            public void run() {
                scan(scanSocket, listener);
            }
        }, "DeviceScanner").start();
    }

    public synchronized void stop() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    private void scan(final DatagramSocket scanSocket, final DeviceListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        // Keys are address:port, so one host answering from two ports counts as two devices; the
        // set lasts for this scan only.
        Set<String> seen = new HashSet<String>();
        byte[] probe = PROBE.getBytes(StandardCharsets.UTF_8);
        // Answers longer than 2048 bytes are cut to the buffer. The buffer is reused, but each
        // answer's text is copied out before the next receive.
        byte[] buffer = new byte[2048];
        try {
            sendProbe(scanSocket, probe);
            while (!scanSocket.isClosed()) {
                DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
                try {
                    scanSocket.receive(reply);
                } catch (SocketTimeoutException e) {
                    // The probe is sent again only after 3 s with no answer at all; while answers
                    // keep arriving, it is not re-sent.
                    sendProbe(scanSocket, probe);
                    continue;
                }
                // This IP address text becomes deviceId, and the SERVER header becomes
                // deviceModel.
                String address = reply.getAddress().getHostAddress();
                if (!seen.add(address + ":" + reply.getPort())) {
                    continue;
                }
                final DeviceInfo info = new DeviceInfo(address, header(new String(reply.getData(),
                        0, reply.getLength(), StandardCharsets.UTF_8), "SERVER"));
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // A device that answers after stop() belongs to no scan.
                        if (socket == scanSocket) {
                            listener.onDeviceDiscovered(info);
                        }
                    }
                });
            }
        } catch (IOException e) {
            // stop() closed the socket.
        }
    }

    private static void sendProbe(DatagramSocket scanSocket, byte[] probe) throws IOException {
        for (String target : DXBackendConfig.get("scan_targets").split(",")) {
            String[] hostPort = target.trim().split(":");
            scanSocket.send(new DatagramPacket(probe, probe.length,
                    new InetSocketAddress(hostPort[0], Integer.parseInt(hostPort[1]))));
        }
    }

    /**
     * The value of a header of an SSDP answer, or "" without it.
     */
    static String header(String answer, String name) {
        // Example: the line "Server: Linux/3.0 UPnP/1.0" yields "Linux/3.0 UPnP/1.0". Names match
        // without regard to case, and the first match wins.
        for (String line : answer.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return "";
    }

    /**
     * deviceId holds the sender's IP address text, not an identifier reported by the device.
     */
    public static class DeviceInfo {
        public final String deviceId;
        public final String deviceModel;

        public DeviceInfo(String deviceId, String deviceModel) {
            this.deviceId = deviceId;
            this.deviceModel = deviceModel;
        }
    }

    public interface DeviceListener {
        void onDeviceDiscovered(DeviceInfo info);
    }
}
