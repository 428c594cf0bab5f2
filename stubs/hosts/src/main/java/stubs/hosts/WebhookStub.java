/*
 * STAND-IN for the alert webhook (FeiShu): prints each event it receives and answers ok.
 */
package stubs.hosts;

import com.sun.net.httpserver.HttpExchange;

class WebhookStub {

    void handle(HttpExchange exchange) throws Exception {
        System.out.println("[webhook] event: " + Http.text(exchange));
        Http.json(exchange, 200, "{\"code\":0,\"msg\":\"ok\"}");
    }
}
