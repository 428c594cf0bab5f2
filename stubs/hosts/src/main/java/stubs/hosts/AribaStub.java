/*
 * STAND-IN for the Ariba endpoint that takes received-invoice status. It compares the Basic
 * authorisation with its configured user and password: a match answers a JSON receipt counting
 * the records posted (a JSON array counts its elements, an object one), a mismatch a refusal.
 */
package stubs.hosts;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

class AribaStub {

    private final String expectedAuthorization;

    AribaStub(String user, String password) {
        this.expectedAuthorization = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
    }

    void handle(HttpExchange exchange) throws Exception {
        String body = Http.text(exchange);
        JSONObject answer = new JSONObject(true);
        if (!expectedAuthorization.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            System.out.println("[ariba] refused: wrong credentials");
            answer.put("status", "refused");
            answer.put("message", "unauthorized");
            Http.json(exchange, 401, answer.toJSONString());
            return;
        }
        Object records = JSON.parse(body);
        int count = records instanceof JSONArray ? ((JSONArray) records).size() : records == null ? 0 : 1;
        System.out.println("[ariba] received " + count + " record(s)");
        answer.put("status", "accepted");
        answer.put("received", count);
        Http.json(exchange, 200, answer.toJSONString());
    }
}
