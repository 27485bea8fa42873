package tunnel;

import com.free.vpn.proxy.master.proxy.FastVpnService;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * FastVpnService's upstream relay: reads each packet from the tun interface and writes it to the
 * server channel framed as the service reads the downstream ("Content-Length: n", CRLFCRLF, then
 * n payload bytes). Ends when the service stops or the tun or the channel closes.
 */
public class TunnelTask implements Runnable {
    public final FastVpnService service;
    public final int kind;
    public final FileInputStream tunnelIn;

    public TunnelTask(FastVpnService service, int kind, FileInputStream tunnelIn) {
        this.service = service;
        this.kind = kind;
        this.tunnelIn = tunnelIn;
    }

    @Override
    public void run() {
        byte[] packet = new byte[service.maxBufferSize];
        try {
            while (!service.stopped) {
                int n = tunnelIn.read(packet);
                if (n < 0) {
                    break;
                }
                if (n == 0) {
                    continue;
                }
                byte[] header = ("Content-Length: " + n + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII);
                ByteBuffer frame = ByteBuffer.allocate(header.length + n);
                frame.put(header).put(packet, 0, n).flip();
                // the relay's reads take the same lock
                synchronized ("tcp_lock") {
                    while (frame.hasRemaining()) {
                        service.serverChannel.write(frame);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
