/*
 * Starts a local socket in the message center's place, points the application's TCP client at it,
 * then plays the center's side of one connection. The test writes newline-terminated JSON messages
 * and reads the application's replies one line at a time, checking which messages get a receipt
 * and what it holds.
 */
package com.calnelor.evat.common.modules;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.evat.common.TestHost;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * A message from the message center reaches its handler and the receipt goes back.
 */
@SpringBootTest(classes = TestHost.class)
class TcpReceiveTest {

    /**
     * Opened before the context starts, kept for the whole class and closed after it.
     */
    private static ServerSocket center;

    @DynamicPropertySource
    static void messageCenter(DynamicPropertyRegistry registry) throws IOException {
        // Port 0 lets the system pick a free port, which then reaches the application through the
        // dynamic properties.
        center = new ServerSocket(0);
        registry.add("evat.calnelor.janus.tcp.open", () -> "true");
        registry.add("evat.calnelor.janus.tcp.host", () -> "127.0.0.1");
        registry.add("evat.calnelor.janus.tcp.port", () -> center.getLocalPort());
    }

    @AfterAll
    static void stop() throws IOException {
        center.close();
    }

    /**
     * Builds one message line; a null others or payload leaves that field out entirely, and the
     * trailing newline ends the line the reader waits for.
     */
    private static String message(String msgId, String requestName, String others, String payload) {
        return "{\"header\":{\"msgId\":\"" + msgId + "\",\"requestName\":\"" + requestName + "\",\"userId\":\"sender-1\""
                + (others == null ? "" : ",\"others\":" + others) + "}" + (payload == null ? "" : ",\"payload\":" + payload) + "}\n";
    }

    @Test
    void handledMessagesGetReceiptsAndOthersNone() throws Exception {
        // Timeouts on accept and on reads make a missing connection or missing receipt fail the
        // test instead of blocking it.
        center.setSoTimeout(10_000);
        try (Socket client = center.accept()) {
            client.setSoTimeout(10_000);
            OutputStream out = client.getOutputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
            out.write(message("M1", "invosult", "{\"customerNo\":\"C1\"}", "{\"obj\":\"data\"}").getBytes(StandardCharsets.UTF_8));
            JSONObject receipt = JSON.parseObject(in.readLine()).getJSONObject("header");
            assertThat(receipt.getString("requestName")).isEqualTo("request_receipt");
            assertThat(receipt.getString("userId")).isEqualTo("evat-test");
            assertThat(receipt.getJSONObject("others").getString("sourceMsgId")).isEqualTo("M1");
            assertThat(receipt.getJSONObject("others").getString("zt")).isEqualTo("true");
            // The receipt is addressed back to the sender's userId, as a JSON array written into a
            // string.
            assertThat(receipt.getJSONObject("others").getString("others_destinations")).isEqualTo("[\"sender-1\"]");

            // An empty others object still gets a reply, but zt is "false" and the payload says
            // why.
            out.write(message("M2", "invosult", "{}", "{\"obj\":\"data\"}").getBytes(StandardCharsets.UTF_8));
            JSONObject emptyOthers = JSON.parseObject(in.readLine());
            assertThat(emptyOthers.getJSONObject("header").getJSONObject("others").getString("zt")).isEqualTo("false");
            assertThat(emptyOthers.getJSONObject("payload").getString("obj")).isEqualTo("others empty");

            // The unknown request name and the message without a payload get no receipt, so the
            // next line read is the receipt for M5.
            out.write(message("M3", "unknown-request", "{\"customerNo\":\"C1\"}", "{\"obj\":\"data\"}").getBytes(StandardCharsets.UTF_8));
            out.write(message("M4", "invosult", "{\"customerNo\":\"C1\"}", null).getBytes(StandardCharsets.UTF_8));
            out.write(message("M5", "invosult", "{\"customerNo\":\"C1\"}", "{\"obj\":\"data\"}").getBytes(StandardCharsets.UTF_8));
            JSONObject next = JSON.parseObject(in.readLine()).getJSONObject("header").getJSONObject("others");
            assertThat(next.getString("sourceMsgId")).isEqualTo("M5");
        }
    }
}
