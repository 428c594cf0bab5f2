/*
 * Stand-in for the maker's message client library (com.calnelor.apollo), which no registry
 * serves: only the members this project calls, written from those calls. The wire form is its
 * own: one SealedMessage as one JSON line each way over a plain TCP connection.
 */
package com.calnelor.apollo.client.netty;

import com.calnelor.apollo.msg.SealedMessage;
import com.calnelor.apollo.utils.JacksonUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The process-wide connection to the message center. */
public final class MCFactory {

    private static final Logger log = LoggerFactory.getLogger(MCFactory.class);

    private static final MCFactory INSTANCE = new MCFactory();

    private volatile Socket socket;

    private MCFactory() {
    }

    public static MCFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Connects to host:port and hands every message line read to the listener on a daemon
     * thread. Throws when the center cannot be reached.
     */
    public synchronized void connect(String host, int port, IMessageListener listener) throws IOException {
        close();
        Socket s = new Socket();
        s.connect(new InetSocketAddress(host, port), 5000);
        socket = s;
        Thread reader = new Thread(() -> read(s, listener), "mc-reader");
        reader.setDaemon(true);
        reader.start();
    }

    private void read(Socket s, IMessageListener listener) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                try {
                    listener.onMessage(JacksonUtil.getInstance().fromJson(line, SealedMessage.class));
                } catch (IllegalArgumentException e) {
                    log.warn("message center sent a line that is no message: {}", line);
                }
            }
        } catch (IOException e) {
            log.info("message center connection closed: {}", e.getMessage());
        }
    }

    public boolean isConnected() {
        Socket s = socket;
        return s != null && s.isConnected() && !s.isClosed();
    }

    /** Writes the message as one JSON line; throws when there is no connection. */
    public synchronized void sendMessage(SealedMessage sealedMessage) throws IOException {
        if (!isConnected()) {
            throw new IllegalStateException("message center not connected");
        }
        OutputStream out = socket.getOutputStream();
        out.write((JacksonUtil.getInstance().toJson(sealedMessage) + "\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    public synchronized void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // closing anyway
            }
            socket = null;
        }
    }
}
