/*
 * Checks DeviceScanner against loopback UDP sockets. Socket a is the only scan target; it receives
 * the M-SEARCH probe, and the replies are sent back to the probe's source address. Two replies
 * from one sender are reported once. The SERVER header is matched whatever its case and spacing,
 * and a sender without that header is reported with an empty model. Finally, a reply already
 * queued for the main thread when stop() is called is not delivered.
 */
package ellanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.daldato.backend.DXBackendConfig;
import com.daldato.optimizer.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceScannerTest {
    @Test
    public void eachSenderIsReportedOnceWithItsServerHeaderAndNothingAfterStop() throws Exception {
        TestSupport.awaitStart();
        DatagramSocket a = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        DatagramSocket b = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        // Only a's port is listed, yet b's reply to the same address is still reported, so the
        // scanner accepts answers from any sender.
        System.setProperty("dxbackend.scan_targets", "127.0.0.1:" + a.getLocalPort());
        DXBackendConfig.loadConfig();
        List<String> found = new ArrayList<>();
        // Reports arrive as "deviceId/deviceModel"; deviceId is the sender's IP, so every entry
        // here starts with 127.0.0.1.
        DeviceScanner.getInstance().start(info -> found.add(info.deviceId + "/" + info.deviceModel));
        DatagramPacket probe = new DatagramPacket(new byte[2048], 2048);
        a.receive(probe);
        assertTrue(new String(probe.getData(), 0, probe.getLength(), StandardCharsets.UTF_8)
                .startsWith("M-SEARCH * HTTP/1.1\r\n"));
        // Both headers come from one sender and differ only in case and spacing; only the first
        // yields a report.
        reply(a, probe, "server : Cam A");
        reply(a, probe, "SERVER: Cam A");
        reply(b, probe, "ST: upnp:rootdevice");
        TestSupport.waitFor(() -> found.size() == 2);
        // The first report carries a's model. b's reply has no SERVER header, so its model is
        // empty.
        assertEquals("[127.0.0.1/Cam A, 127.0.0.1/]", found.toString());

        // An answer already on its way to the main thread when the scan stops is dropped.
        reply(new DatagramSocket(0, InetAddress.getLoopbackAddress()), probe, "SERVER: Late");
        // Waits up to 1000 * 5 ms = 5 s for the reply's task to reach the main looper, so stop()
        // runs while the task is queued but not yet run.
        for (int i = 0; i < 1000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(5);
        }
        DeviceScanner.getInstance().stop();
        // The queued task runs only now, after stop(), and must add nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, found.size());
    }

    private static void reply(DatagramSocket from, DatagramPacket probe, String header) throws Exception {
        byte[] answer = ("HTTP/1.1 200 OK\r\n" + header + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
        from.send(new DatagramPacket(answer, answer.length, probe.getSocketAddress()));
    }
}
