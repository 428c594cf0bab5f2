/*
 * Covers the service calls that go to fixed paths on the mock server: file download, compliance
 * check, the scheduled-task on/off switch, and the sign-in status push. Each test queues the
 * server's reply first, calls the service, then takes the recorded request to check its method,
 * path, headers and body. HostTasks is imported into the context as a host's own scheduled bean.
 * Calling its method directly shows whether the switch reply lets the method body run, which the
 * static counter records.
 */
package com.calnelor.evat.common.modules;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.calnelor.evat.common.GatewayTestSupport;
import com.calnelor.evat.common.domain.JsonResult;
import com.calnelor.evat.common.domain.compliance.ComplianceResult;
import com.calnelor.evat.common.domain.compliance.InvoiceEntity;
import com.calnelor.evat.common.domain.file.FileStoreResponse;
import com.calnelor.evat.common.modules.compliance.ComplianceCheck;
import com.calnelor.evat.common.modules.invoice.InvoiceFileDownloadService;
import com.calnelor.evat.common.modules.invoice.InvoiceSendBusinessSystemService;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Import;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * The common API calls, the scheduled-task switch and the Ariba push.
 */
@Import(CommonApiJobsTest.HostTasks.class)
class CommonApiJobsTest extends GatewayTestSupport {

    /** A host's scheduled task, counting its runs. */
    @Component
    @EnableScheduling
    static class HostTasks {
        /**
         * Static and never reset. The scheduling test compares against a snapshot taken at its
         * start, not against zero.
         */
        static int runs;

        /**
         * The one-hour initial delay keeps the scheduler from firing during a test, so only the
         * direct calls below change runs.
         */
        @Scheduled(fixedDelay = 3_600_000, initialDelay = 3_600_000)
        public void nightlyTask() {
            runs++;
        }
    }

    @Autowired
    private InvoiceFileDownloadService invoiceFileDownloadService;
    @Autowired
    private ComplianceCheck complianceCheck;
    @Autowired
    private InvoiceSendBusinessSystemService invoiceSendBusinessSystemService;
    @Autowired
    private HostTasks hostTasks;

    @Test
    void downloadPostsTheIdAndReadsTheStoredFile() throws Exception {
        // A success envelope with the string code 0 and the file data. download returns it as a
        // JsonResult whose isSuccess is true.
        SERVER.enqueue(new MockResponse().setBody("{\"code\":\"0\",\"message\":\"success\",\"data\":{\"id\":1001,\"fileName\":\"a.pdf\",\"fileEncode\":\"JVBERg==\"}}"));
        JsonResult<FileStoreResponse> downloaded = invoiceFileDownloadService.download(1001L);
        RecordedRequest sent = take();
        assertThat(sent.getMethod()).isEqualTo("POST");
        assertThat(sent.getPath()).isEqualTo("/api/file/download/1001");
        assertThat(downloaded.isSuccess()).isTrue();
        assertThat(downloaded.getData().getFileName()).isEqualTo("a.pdf");
        assertThat(downloaded.getData().getFileEncode()).isEqualTo("JVBERg==");

        // A body that is not JSON becomes a result with a fixed failure message, not an exception.
        // The request is still taken so it does not stay queued for a later assertion.
        SERVER.enqueue(new MockResponse().setBody("not json"));
        assertThat(invoiceFileDownloadService.download(1002L).getMessage()).isEqualTo("下载失败");
        take();
    }

    @Test
    void complianceCheckPostsTheInvoiceAndReadsTheAnswer() throws Exception {
        InvoiceEntity invoice = new InvoiceEntity();
        invoice.setInvoiceNo("44440001");
        invoice.setAmountWithTax(new BigDecimal("113"));
        // The compliance answer is read directly as a ComplianceResult with pass and messages
        // fields.
        SERVER.enqueue(new MockResponse().setBody("{\"invoiceNo\":\"44440001\",\"pass\":false,\"messages\":[\"特殊行业发票备注栏不能为空\"]}"));
        ComplianceResult result = complianceCheck.sendComplianceCheck(invoice);
        RecordedRequest sent = take();
        assertThat(sent.getPath()).isEqualTo("/api/compliance/check");
        assertThat(sent.getHeader("Content-Type")).startsWith("application/json");
        assertThat(bodyOf(sent).getString("invoiceNo")).isEqualTo("44440001");
        assertThat(result.isPass()).isFalse();
        assertThat(result.getMessages()).containsExactly("特殊行业发票备注栏不能为空");
    }

    @Test
    void scheduledTaskRunsOrIsSkippedByItsSwitch() throws Exception {
        // Snapshot of the counter before the three calls below.
        int runs = HostTasks.runs;
        SERVER.enqueue(new MockResponse().setBody("{\"onOff\":1}"));
        hostTasks.nightlyTask();
        RecordedRequest sent = take();
        assertThat(sent.getPath()).isEqualTo("/api/scheduler/onoff");
        // The switch key joins the app name, the bean's class name and the method name with
        // underscores.
        assertThat(bodyOf(sent).getString("dictdetaNo")).isEqualTo("evat-test_" + HostTasks.class.getName() + "_nightlyTask");
        assertThat(HostTasks.runs).isEqualTo(runs + 1);

        // onOff 0 switches the task off: the switch is still asked, but the body does not run, so
        // runs stays at the snapshot plus one.
        SERVER.enqueue(new MockResponse().setBody("{\"onOff\":0}"));
        hostTasks.nightlyTask();
        take();
        assertThat(HostTasks.runs).isEqualTo(runs + 1);

        // When the switch connection drops at the start, the task body still runs and the count
        // rises to the snapshot plus two.
        SERVER.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        hostTasks.nightlyTask();
        assertThat(HostTasks.runs).isEqualTo(runs + 2);
    }

    @Test
    void aribaPushSendsTheConfiguredCredentials() throws Exception {
        SERVER.enqueue(new MockResponse().setBody("{\"status\":\"accepted\",\"received\":2}"));
        // The push takes a JSON array as text and returns the server's reply parsed as a
        // JSONObject.
        JSONObject receipt = invoiceSendBusinessSystemService.invoiceSginInStatusPushAriba("[{\"invoiceNo\":\"1\"},{\"invoiceNo\":\"2\"}]");
        RecordedRequest sent = take();
        assertThat(sent.getPath()).isEqualTo("/ariba");
        // The Authorization header is HTTP Basic: the configured user and password joined by a
        // colon, then Base64-encoded from UTF-8.
        assertThat(sent.getHeader("Authorization")).isEqualTo("Basic " + Base64.getEncoder().encodeToString("ariba:ariba-secret".getBytes(StandardCharsets.UTF_8)));
        assertThat(sent.getBody().readUtf8()).contains("\"invoiceNo\":\"2\"");
        assertThat(receipt.getIntValue("received")).isEqualTo(2);
    }
}
