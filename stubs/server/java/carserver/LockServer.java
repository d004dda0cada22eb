// Stand-in for the lock server that Fragment_Homepage.conn() opens a raw socket to (it relays lock/unlock commands
// to the cars). The app writes one command (the car's gps id in hex + "01" lock / "02" unlock, as bytes), sends
// nothing else, reads no reply and closes. This reads each connection to its end, prints the bytes in hex and
// keeps them for tests.
package carserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class LockServer {
    private final ServerSocket socket;
    private final List<String> commands = new ArrayList<>();
    private Thread thread;

    private LockServer(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
    }

    public static LockServer start(int port) {
        try {
            final LockServer s = new LockServer(port);
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    s.serve();
                }
            }, "LockServer-" + port);
            t.setDaemon(true);
            t.start();
            s.thread = t;
            System.out.println("LockServer on 127.0.0.1:" + port);
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket c = socket.accept(); InputStream in = c.getInputStream()) {
                StringBuilder hex = new StringBuilder();
                for (byte b : in.readAllBytes()) hex.append(String.format("%02X", b));
                System.out.println("LockServer: command " + hex);
                synchronized (commands) {
                    commands.add(hex.toString());
                }
            } catch (IOException e) {
                if (!socket.isClosed()) e.printStackTrace();
            }
        }
    }

    /** the commands received so far, each as upper-case hex, oldest first */
    public List<String> commands() {
        synchronized (commands) {
            return new ArrayList<>(commands);
        }
    }

    /** closes the port; it refuses connections once this returns */
    public void stop() {
        try {
            socket.close();
            thread.join(); // a blocked accept keeps the port open until it returns
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
