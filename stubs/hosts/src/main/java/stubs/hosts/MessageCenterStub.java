/*
 * STAND-IN for the message center: a TCP relay that passes each line one connection sends to
 * every other connection. A message typed into `nc localhost PORT` reaches the connected hosts,
 * and their receipts come back to nc.
 */
package stubs.hosts;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Accepts loopback connections, reading each on its own daemon thread; each line read is written
 * to every other listed socket, and a socket leaves the list when its reads end or a write to it
 * fails.
 */
class MessageCenterStub {

    private final List<Socket> connections = new CopyOnWriteArrayList<>();

    void start(int port) throws IOException {
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    connections.add(socket);
                    Thread reader = new Thread(() -> relay(socket));
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException e) {
                    System.out.println("[message-center] " + e.getMessage());
                }
            }
        });
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private void relay(Socket from) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(from.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                System.out.println("[message-center] " + line);
                for (Socket to : connections) {
                    if (to != from) {
                        send(to, line);
                    }
                }
            }
        } catch (IOException e) {
            System.out.println("[message-center] connection closed: " + e.getMessage());
        } finally {
            connections.remove(from);
        }
    }

    private void send(Socket to, String line) {
        try {
            OutputStream out = to.getOutputStream();
            synchronized (to) {
                out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (IOException e) {
            connections.remove(to);
        }
    }
}
