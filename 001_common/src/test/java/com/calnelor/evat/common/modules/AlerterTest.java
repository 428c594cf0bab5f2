/*
 * Checks that with the qa profile active the host's Alerter is the FeiShuAlerter, and that in the
 * cases shown only an alert carrying an IllegalStateException reaches the mock webhook. The event
 * it posts carries the title, content and stack text, a High severity and the day's date.
 */
package com.calnelor.evat.common.modules;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.calnelor.evat.common.GatewayTestSupport;
import com.calnelor.evat.common.alerter.Alerter;
import com.calnelor.evat.common.alerter.FeiShuAlerter;
import com.calnelor.evat.common.exception.RRException;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ActiveProfiles;

/**
 * Under the qa profile the FeiShu alerter posts events to the webhook.
 */
@ActiveProfiles("qa")
class AlerterTest extends GatewayTestSupport {

    @Autowired
    private Alerter alerter;

    @Test
    void alertsReachTheWebhookUnlessSkipped() throws Exception {
        assertThat(alerter).isInstanceOf(FeiShuAlerter.class);
        // One reply is queued for the single post this test expects.
        SERVER.enqueue(new MockResponse().setBody("{\"code\":0}"));
        alerter.alert("gateway down", "no answer", new IllegalStateException("timeout"));
        RecordedRequest sent = take();
        assertThat(sent.getPath()).isEqualTo("/webhook");
        JSONObject event = bodyOf(sent);
        // eventname is a bracketed prefix, then the title and content each on its own line, then
        // the exception text.
        assertThat(event.getString("eventname")).startsWith("[test][evat-test-qa]gateway down\nno answer\n")
                .contains("java.lang.IllegalStateException: timeout");
        assertThat(event.getString("severity")).isEqualTo("High");
        assertThat(event.getString("eventdate")).matches("\\d{4}-\\d{2}-\\d{2}");

        // None of these three calls may post: the first carries an RRException, and the other two
        // carry no exception at all.
        alerter.alert("business rule", new RRException("税率不能为空"));
        alerter.alert("ignored title");
        alerter.alert("another ignored title", "content");
        assertNothingSent();
    }
}
