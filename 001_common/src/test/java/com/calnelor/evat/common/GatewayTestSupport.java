/*
 * A test base that shares one MockWebServer across all subclasses. The server starts once when the
 * class loads, and its URLs replace the gateway, common API, Ariba and webhook hosts before the
 * context starts. Before each test the answer queue is replaced and leftover requests are drained.
 * Tests queue answers in the order the code will make its calls, then use take or
 * assertNothingSent to check what was sent.
 */
package com.calnelor.evat.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * Starts the library in a test host whose gateway, common API and Ariba URLs point at one local
 * HTTP server; each test queues that server's answers and reads what the job sent.
 */
@SpringBootTest(classes = TestHost.class)
public abstract class GatewayTestSupport {

    /**
     * Static, so every Spring context built for a subclass points at the same port. It is never
     * shut down, so it lives as long as the test JVM.
     */
    protected static final MockWebServer SERVER = new MockWebServer();

    static {
        try {
            SERVER.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @DynamicPropertySource
    static void remoteUrls(DynamicPropertyRegistry registry) {
        registry.add("evat.calnelor.janus.http.base-host", () -> SERVER.url("/janus").toString());
        registry.add("evat.commonapi.base-host", () -> SERVER.url("/api").toString());
        registry.add("evat.external.ariba.tax-information-url", () -> SERVER.url("/ariba").toString());
        registry.add("alerter.webhook-api", () -> SERVER.url("/webhook").toString());
    }

    @BeforeEach
    void resetServer() throws InterruptedException {
        // A fresh QueueDispatcher drops answers that an earlier test queued but never used.
        SERVER.setDispatcher(new QueueDispatcher());
        // With a zero wait, takeRequest returns null at once when nothing is recorded, so the loop
        // ends when the backlog is empty.
        while (SERVER.takeRequest(0, TimeUnit.MILLISECONDS) != null) {
            // drop what an earlier test left
        }
    }

    /** Queues a gateway answer: code "0" and the result, or the given code and message. */
    protected static void answer(Object result) {
        JSONObject body = new JSONObject();
        body.put("code", "0");
        body.put("message", "ok");
        body.put("result", result);
        SERVER.enqueue(new MockResponse().setBody(body.toJSONString()));
    }

    /**
     * Builds the same envelope as answer, but with a caller's code such as "500".
     * JanusResponse.isOK reads that as a failure, since only "0" is a success.
     */
    protected static void answerFailure(String code, String message, Object result) {
        JSONObject body = new JSONObject();
        body.put("code", code);
        body.put("message", message);
        body.put("result", result);
        SERVER.enqueue(new MockResponse().setBody(body.toJSONString()));
    }

    protected static RecordedRequest take() throws InterruptedException {
        // Waits up to five seconds, so a request sent from another thread is still caught.
        RecordedRequest request = SERVER.takeRequest(5, TimeUnit.SECONDS);
        if (request == null) {
            throw new AssertionError("nothing was sent");
        }
        return request;
    }

    protected static void assertNothingSent() throws InterruptedException {
        // Watches only a 100 ms window. A request sent later goes unnoticed here and is dropped by
        // the next test's drain.
        if (SERVER.takeRequest(100, TimeUnit.MILLISECONDS) != null) {
            throw new AssertionError("a request was sent");
        }
    }

    protected static JSONObject bodyOf(RecordedRequest request) {
        // Expects a JSON body. A form-encoded body makes parseObject throw.
        return JSON.parseObject(request.getBody().readUtf8());
    }
}
