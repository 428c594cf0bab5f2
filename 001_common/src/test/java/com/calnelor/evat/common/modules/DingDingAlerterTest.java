/*
 * Activates the fat profile through a property so that the host's Alerter is the DingDingAlerter.
 * An alert then becomes one gateway request with the dingding-alert action header and the
 * configured token in its body. Its msgParam includes the title, the content and the profile name.
 */
package com.calnelor.evat.common.modules;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.calnelor.evat.common.GatewayTestSupport;
import com.calnelor.evat.common.alerter.Alerter;
import com.calnelor.evat.common.alerter.DingDingAlerter;

import okhttp3.mockwebserver.RecordedRequest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.TestPropertySource;

/**
 * Under the fat profile the DingDing alerter goes through the gateway's alert action.
 */
@TestPropertySource(properties = "spring.profiles.active=fat")
class DingDingAlerterTest extends GatewayTestSupport {

    @Autowired
    private Alerter alerter;

    @Test
    void alertsGoThroughTheGatewayAction() throws Exception {
        assertThat(alerter).isInstanceOf(DingDingAlerter.class);
        // Queues one gateway reply, with no data, for the single alert request.
        answer(null);
        alerter.alert("entry failed", "task T-1");
        RecordedRequest sent = take();
        assertThat(sent.getHeader("action")).isEqualTo("dingding-alert");
        JSONObject body = bodyOf(sent);
        assertThat(body.getString("token")).isEqualTo("test-secret");
        assertThat(body.getString("msgParam")).contains("entry failed").contains("task T-1").contains("fat");
    }
}
