package proxy;

import android.net.VpnService;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * One connection to SimpleVpnService's socket-protect server (the leaf engine's
 * SOCKET_PROTECT_SERVER): the engine sends the descriptor of a socket it opens (4 bytes, big
 * endian); the service protects it from the tunnel and answers 0, or 1 when protecting failed.
 */
public class ProxyConnectionTask implements Runnable {
    public final Socket socket;
    public final VpnService service;

    public ProxyConnectionTask(Socket socket, VpnService service) {
        this.socket = socket;
        this.service = service;
    }

    @Override
    public void run() {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            int fd = in.readInt();
            out.writeInt(service.protect(fd) ? 0 : 1);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
