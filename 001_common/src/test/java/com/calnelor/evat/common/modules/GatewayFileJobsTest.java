/*
 * Covers the services that call the gateway with an action header: OFD and XML parsing with
 * optional verification, PDF recognition with polling, tax-number device state, VAT and customs
 * certification, OSS download and HTML to PDF conversion. Each test queues gateway replies with
 * answer, answerFailure or SERVER.enqueue, in the order the service will use them. It then calls
 * the service and takes the recorded requests in the same order to check headers and body.
 * parsedInvoice and certification build the shared inputs. Each test ends with blank-parameter and
 * failure cases whose results carry a fixed message.
 */
package com.calnelor.evat.common.modules;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.evat.common.GatewayTestSupport;
import com.calnelor.evat.common.domain.JsonResult;
import com.calnelor.evat.common.domain.customs.CustomsTaxCheckRequest;
import com.calnelor.evat.common.domain.device.TaxNoDeviceStateQuery;
import com.calnelor.evat.common.domain.pdfDiscern.DiscernRequest;
import com.calnelor.evat.common.domain.pdfDiscern.DiscernResult;
import com.calnelor.evat.common.domain.verify.AnalysisOfdRequest;
import com.calnelor.evat.common.domain.verify.AnalysisOfdResponse;
import com.calnelor.evat.common.domain.verify.AnalysisXmlRequest;
import com.calnelor.evat.common.domain.verify.AnalysisXmlResult;
import com.calnelor.evat.common.domain.verify.OSSRequest;
import com.calnelor.evat.common.domain.verify.TaxWareCheckRequest;
import com.calnelor.evat.common.domain.verify.VerificationResponse;
import com.calnelor.evat.common.modules.device.TaxNoDeviceService;
import com.calnelor.evat.common.modules.invoice.JanusHtml2PdfService;
import com.calnelor.evat.common.modules.invoice.JanusHtmlToPdfService;
import com.calnelor.evat.common.modules.pdf.PdfDiscernService;
import com.calnelor.evat.common.modules.taxware.CustomsTaxService;
import com.calnelor.evat.common.modules.taxware.TaxWareOSSService;
import com.calnelor.evat.common.modules.taxware.TaxWareService;
import com.calnelor.evat.common.modules.verify.OfdService;
import com.calnelor.evat.common.modules.verify.XmlService;
import com.calnelor.evat.common.utils.CommonUtils;

import io.vavr.control.Either;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The file, certification, device and PDF calls: what each sends to the gateway and what it
 * hands back.
 */
class GatewayFileJobsTest extends GatewayTestSupport {

    @Autowired
    private OfdService ofdService;
    @Autowired
    private XmlService xmlService;
    @Autowired
    private PdfDiscernService pdfDiscernService;
    @Autowired
    private TaxNoDeviceService taxNoDeviceService;
    @Autowired
    private TaxWareService taxWareService;
    @Autowired
    private CustomsTaxService customsTaxService;
    @Autowired
    private TaxWareOSSService taxWareOSSService;
    @Autowired
    private JanusHtmlToPdfService janusHtmlToPdfService;
    @Autowired
    private JanusHtml2PdfService janusHtml2PdfService;

    /**
     * Builds a gateway parse answer made of invoiceMain and invoiceDetails. amountWithoutTax is
     * fixed at 100, and there is one detail per tax-rate string, in the order given, so tests can
     * see how each rate is rewritten.
     */
    private static JSONObject parsedInvoice(String invoiceNo, String type, String... taxRates) {
        JSONObject main = new JSONObject();
        main.put("invoiceNo", invoiceNo);
        main.put("invoiceType", type);
        main.put("amountWithoutTax", "100");
        JSONArray details = new JSONArray();
        for (String taxRate : taxRates) {
            details.add(Collections.singletonMap("taxRate", taxRate));
        }
        JSONObject invoice = new JSONObject();
        invoice.put("invoiceMain", main);
        invoice.put("invoiceDetails", details);
        return invoice;
    }

    @Test
    void ofdParseRewritesTaxRatesAndParseWithVerifyVerifiesTheInvoiceRead() throws Exception {
        AnalysisOfdRequest request = new AnalysisOfdRequest();
        request.setSerialNo("S-OFD");
        request.setOfdEncode("b2Zk");
        // Five rate forms. The expected list below shows 13% and 6.00 rewritten as 0.13 and 0.06,
        // 0.09 kept, 1% passed through unchanged, and the unparseable abc replaced by 0.
        answer(parsedInvoice("11110001", "10", "13%", "6.00", "0.09", "1%", "abc"));
        AnalysisOfdResponse.OfdResponseResult parsed = (AnalysisOfdResponse.OfdResponseResult) ofdService.analysisOfd(request).getData();
        RecordedRequest sent = take();
        assertThat(sent.getHeader("action")).isEqualTo("ofd-discern");
        assertThat(sent.getHeader("serialNo")).isEqualTo("S-OFD");
        // The OFD parse sends type 1 in its body, and the gateway's invoice type 10 comes back
        // mapped to ce.
        assertThat(bodyOf(sent).getString("type")).isEqualTo("1");
        assertThat(parsed.getInvoiceMain().getInvoiceType()).isEqualTo("ce");
        assertThat(parsed.getInvoiceDetails()).extracting("taxRate").containsExactly("0.13", "0.06", "0.09", "1%", "0");

        // analysisOfdSync makes two gateway calls, and each uses one queued answer in order: the
        // first serves the parse, the second the verification. The verification request is built
        // from the parsed invoice, taking its number and the amountWithoutTax of 100 as amount.
        answer(parsedInvoice("11110002", "04", "13"));
        answer(parsedInvoice("11110002", "04", "0.13"));
        JsonResult<?> verified = ofdService.analysisOfdSync(request);
        take();
        JSONObject verification = bodyOf(take());
        assertThat(verification.getString("invoiceNo")).isEqualTo("11110002");
        assertThat(verification.getString("amount")).isEqualTo("100");
        // The verified result maps the gateway's type 04 to c.
        assertThat(((VerificationResponse.VerificationResult) verified.getData()).getInvoiceMain().getInvoiceType()).isEqualTo("c");

        // A blank ofdEncode, here a single space, is refused with a fixed required-parameter
        // message.
        request.setOfdEncode(" ");
        assertThat(ofdService.analysisOfd(request).getMessage()).isEqualTo("ofdEncode参数必填，请确认。");
    }

    @Test
    void xmlParseRewritesTaxRatesAndParseWithVerifyVerifiesTheInvoiceRead() throws Exception {
        AnalysisXmlRequest request = new AnalysisXmlRequest();
        request.setSerialNo("S-XML");
        request.setXmlEncode("eG1s");
        // The XML parse sends the configured tenant code in its body. Gateway type 01 maps to s,
        // and the 9% rate becomes 0.09.
        answer(parsedInvoice("22220001", "01", "9%"));
        AnalysisXmlResult parsed = (AnalysisXmlResult) xmlService.analysisXml(request).getData();
        RecordedRequest sent = take();
        assertThat(sent.getHeader("action")).isEqualTo("verification-xml");
        assertThat(bodyOf(sent).getString("tenantCode")).isEqualTo("test-tenant");
        assertThat(parsed.getInvoiceMain().getInvoiceType()).isEqualTo("s");
        assertThat(parsed.getInvoiceDetails().get(0).getTaxRate()).isEqualTo("0.09");

        // As with OFD, the sync form parses and then verifies, each step using one queued answer.
        // The second request carries the parsed invoice number.
        answer(parsedInvoice("22220002", "01", "9"));
        answer(parsedInvoice("22220002", "01", "0.09"));
        assertThat(xmlService.analysisXmlSync(request).isSuccess()).isTrue();
        take();
        assertThat(bodyOf(take()).getString("invoiceNo")).isEqualTo("22220002");

        // An empty xmlEncode gets the fixed required-parameter message.
        request.setXmlEncode("");
        assertThat(xmlService.analysisXml(request).getMessage()).isEqualTo("xmlEncode参数必填，请确认。");
    }

    @Test
    void pdfRecognitionSendsTheGzippedFileAndPollsUntilTheTaskIsFinished() throws Exception {
        // The file is given to the service as Base64 text of a few PDF bytes.
        String pdfBase64 = Base64.getEncoder().encodeToString("%PDF-1.4 test".getBytes(StandardCharsets.US_ASCII));
        DiscernRequest request = new DiscernRequest();
        request.setSerialNo("S-PDF");
        request.setFile(pdfBase64);
        // Three answers for three calls. The submit returns a task id, the first poll returns
        // discernStatus 3, and the second returns status 1 with the invoice. pdfDiscernSync polls
        // again after 3 and returns the data it gets with 1.
        answer(Collections.singletonMap("taskId", "T-PDF"));
        answer(Collections.singletonList(Collections.singletonMap("discernStatus", 3)));
        JSONObject finished = new JSONObject();
        finished.put("discernStatus", 1);
        finished.put("invoiceNo", "33330001");
        answer(Collections.singletonList(finished));
        JsonResult<?> result = pdfDiscernService.pdfDiscernSync(request);

        RecordedRequest sent = take();
        assertThat(sent.getHeader("action")).isEqualTo("discern");
        JSONObject body = bodyOf(sent);
        // The file field holds the gzip form of the Base64 input. uncompress of it, decoded from
        // Base64 and read as ASCII, gives back the original Base64 text.
        assertThat(new String(Base64.getDecoder().decode(CommonUtils.uncompress(body.getString("file"))), StandardCharsets.US_ASCII)).isEqualTo(pdfBase64);
        assertThat(body.getString("scene")).isEqualTo("4");
        // customerNo is the host's app name.
        assertThat(body.getString("customerNo")).isEqualTo("evat-test");
        // The first poll passes the task id in a taskIds header; the second poll is identified by
        // its discern-query action.
        assertThat(take().getHeader("taskIds")).isEqualTo("T-PDF");
        assertThat(take().getHeader("action")).isEqualTo("discern-query");
        assertThat(result.isSuccess()).isTrue();
        assertThat(((DiscernResult) result.getData()).getInvoiceNo()).isEqualTo("33330001");

        // A blank task id and an empty file are each refused with a fixed required-parameter
        // message.
        assertThat(pdfDiscernService.pdfDiscernQuery(" ").getMessage()).isEqualTo("taskIds参数必填，请确认。");
        request.setFile("");
        assertThat(pdfDiscernService.pdfDiscern(request).getMessage()).isEqualTo("file参数必填，请确认。");
    }

    @Test
    void taxNumberStateSendsTheConditionsAndTheOnlineCheckReadsTheAnswer() throws Exception {
        TaxNoDeviceStateQuery query = new TaxNoDeviceStateQuery();
        // Two tax numbers and a company name give two conditions: in for the number list and like
        // for the name.
        query.setCompanyTaxNo(Arrays.asList("TAX-A", "TAX-B"));
        query.setCompanyName("示例");
        answer(Collections.singletonMap("data", Collections.singletonList(Collections.singletonMap("companyTaxNo", "TAX-A"))));
        JsonResult<List<String>> found = taxNoDeviceService.TaxNoDeviceStateQuery(query);
        RecordedRequest sent = take();
        assertThat(sent.getHeader("action")).isEqualTo("company-login-status-batch");
        // The batch query uses the first tax number as its serialNo header and sends version v1.
        assertThat(sent.getHeader("serialNo")).isEqualTo("TAX-A");
        assertThat(sent.getHeader("version")).isEqualTo("v1");
        JSONArray conditions = bodyOf(sent).getJSONArray("conditions");
        assertThat(conditions).hasSize(2);
        assertThat(conditions.getJSONObject(0).getString("conditionOP")).isEqualTo("in");
        assertThat(conditions.getJSONObject(1).getString("conditionOP")).isEqualTo("like");
        // The result is the list of companyTaxNo values from the answer's data list.
        assertThat(found.getData()).containsExactly("TAX-A");

        // TaxNoDeviceOnLine is false when data is empty and true when it holds an entry. Its
        // second condition carries the value 1. A null serial number falls back to the tax number
        // for the serialNo header.
        answer(Collections.singletonMap("data", Collections.emptyList()));
        assertThat(taxNoDeviceService.TaxNoDeviceOnLine("TAX-C", "S-ONLINE")).isFalse();
        RecordedRequest online = take();
        assertThat(online.getHeader("serialNo")).isEqualTo("S-ONLINE");
        assertThat(bodyOf(online).getJSONArray("conditions").getJSONObject(1).getInteger("value")).isEqualTo(1);

        answer(Collections.singletonMap("data", Collections.singletonList(Collections.singletonMap("companyTaxNo", "TAX-D"))));
        assertThat(taxNoDeviceService.TaxNoDeviceOnLine("TAX-D", null)).isTrue();
        assertThat(take().getHeader("serialNo")).isEqualTo("TAX-D");
    }

    /**
     * Fills every field the certification calls need. The generic bound lets the same filler serve
     * both TaxWareCheckRequest and the CustomsTaxCheckRequest passed to it, and each test clears
     * single fields afterwards to reach the error cases.
     */
    private static <T extends TaxWareCheckRequest> T certification(T request) {
        request.setCustomsPaymentNo("440120260000000001");
        request.setTaxNo("91440300MA5G00002B");
        request.setDateIssued("2026-12-01");
        request.setTaxPeriod("202612");
        request.setAuthUse("1");
        return request;
    }

    @Test
    void vatCertificationSubmitsAndFetchesItsResult() throws Exception {
        answer(Collections.singletonMap("taskId", "T-VAT"));
        // Submits with the taxware-check action; the result data holds the task id from the
        // answer.
        JsonResult<?> submitted = taxWareService.check(certification(new TaxWareCheckRequest()));
        RecordedRequest sent = take();
        assertThat(sent.getHeader("action")).isEqualTo("taxware-check");
        assertThat(bodyOf(sent).getString("taxPeriod")).isEqualTo("202612");
        assertThat(JSONObject.toJSONString(submitted.getData())).contains("T-VAT");

        answer(Collections.singletonMap("customsPaymentNo", "440120260000000001"));
        // checkResult sends the task id as a header and returns the answer's data.
        JsonResult<?> fetched = taxWareService.checkResult("T-VAT");
        assertThat(take().getHeader("taskId")).isEqualTo("T-VAT");
        assertThat(JSONObject.toJSONString(fetched.getData())).contains("440120260000000001");

        // With the tax period and authUse cleared, check returns a fixed missing-period message.
        TaxWareCheckRequest noPeriod = certification(new TaxWareCheckRequest());
        noPeriod.setTaxPeriod(null);
        noPeriod.setAuthUse(null);
        assertThat(taxWareService.check(noPeriod).getMessage()).isEqualTo("所属期不能为空");

        // A 502 from the gateway becomes a result with the generic send-failure message, for both
        // the submit and the result call, not an exception.
        SERVER.enqueue(new MockResponse().setResponseCode(502));
        assertThat(taxWareService.check(certification(new TaxWareCheckRequest())).getMessage()).isEqualTo("发送平台失败，请稍后重试！");
        SERVER.enqueue(new MockResponse().setResponseCode(502));
        assertThat(taxWareService.checkResult("T-VAT").getMessage()).isEqualTo("发送平台失败，请稍后重试！");
    }

    @Test
    void customsCertificationSubmitsAndFetchesItsResult() throws Exception {
        answer(Collections.singletonMap("taskId", "T-CUSTOMS"));
        JsonResult<?> submitted = customsTaxService.check(certification(new CustomsTaxCheckRequest()));
        RecordedRequest sent = take();
        // The customs check uses the payment number as its serialNo header.
        assertThat(sent.getHeader("serialNo")).isEqualTo("440120260000000001");
        assertThat(JSONObject.toJSONString(submitted.getData())).contains("T-CUSTOMS");

        answer(Collections.singletonMap("status", "1"));
        JsonResult<?> fetched = customsTaxService.checkResult("T-CUSTOMS");
        assertThat(take().getHeader("action")).isEqualTo("taxware-check-result");
        // The answer data is returned as given and serializes back to the same JSON.
        assertThat(JSONObject.toJSONString(fetched.getData())).isEqualTo("{\"status\":\"1\"}");
        // The code and message of a gateway failure reply are passed through to the result
        // unchanged.
        answerFailure("1", "任务不存在: T-NONE", null);
        JsonResult<?> unknown = customsTaxService.checkResult("T-NONE");
        assertThat(unknown.getCode()).isEqualTo("1");
        assertThat(unknown.getMessage()).isEqualTo("任务不存在: T-NONE");

        CustomsTaxCheckRequest noNumber = certification(new CustomsTaxCheckRequest());
        // With both the payment number and the tax number empty, the message returned is the one
        // about the payment number.
        noNumber.setCustomsPaymentNo("");
        noNumber.setTaxNo("");
        assertThat(customsTaxService.check(noNumber).getMessage()).isEqualTo("请海关缴款书号码不能为空");
        // A blank task id is refused with its own message, and a 502 on submit yields the same
        // send-failure message as for VAT.
        assertThat(customsTaxService.checkResult(" ").getMessage()).isEqualTo("taskId不能为空");
        SERVER.enqueue(new MockResponse().setResponseCode(502));
        assertThat(customsTaxService.check(certification(new CustomsTaxCheckRequest())).getMessage()).isEqualTo("发送平台失败，请稍后重试！");
    }

    @Test
    void ossDownloadSendsBothUrlFormsAndReturnsTheAnswer() throws Exception {
        OSSRequest request = new OSSRequest();
        request.setSerialNo("S-OSS");
        // Only the plain path is set. The request below carries it both as ossUrlLaws and,
        // Base64-encoded from UTF-8, as ossUrl, with no class parameter.
        request.setOssUrlLaws("/data/invoice.pdf");
        SERVER.enqueue(new MockResponse().setBody("UERG"));
        // The raw response body becomes the Right value.
        Either<String, String> downloaded = taxWareOSSService.ossDownload(request);
        RecordedRequest sent = take();
        assertThat(sent.getHeader("action")).isEqualTo("oss-file-download");
        assertThat(sent.getRequestUrl().queryParameter("ossUrlLaws")).isEqualTo("/data/invoice.pdf");
        assertThat(sent.getRequestUrl().queryParameter("ossUrl")).isEqualTo(Base64.getEncoder().encodeToString("/data/invoice.pdf".getBytes(StandardCharsets.UTF_8)));
        assertThat(sent.getRequestUrl().queryParameter("class")).isNull();
        assertThat(downloaded.get()).isEqualTo("UERG");

        // A 404 gives a Left. A null serialNo gives a Left holding the required-parameter message.
        SERVER.enqueue(new MockResponse().setResponseCode(404).setBody("missing"));
        assertThat(taxWareOSSService.ossDownload(request).isLeft()).isTrue();
        take();
        request.setSerialNo(null);
        assertThat(taxWareOSSService.ossDownload(request).getLeft()).isEqualTo("serialNo参数必填，请确认。");
    }

    @Test
    void htmlToPdfSendsTheHtmlAsAFileAndReturnsTheBytes() throws Exception {
        // Both bodies are queued before either converter runs, and requests are taken only
        // afterwards, in call order. The first request is checked for its action, serialNo and
        // multipart form; the second only for its body containing the HTML. Each service returns
        // the response body as bytes.
        SERVER.enqueue(new MockResponse().setBody("%PDF-first"));
        SERVER.enqueue(new MockResponse().setBody("%PDF-second"));
        JsonResult<byte[]> first = janusHtmlToPdfService.janusHtmlToPdf("<p>第一</p>", "S-H1");
        JsonResult<?> second = janusHtml2PdfService.janusHtml2Pdf("<p>第二</p>", "S-H2");
        RecordedRequest sent = take();
        assertThat(sent.getHeader("action")).isEqualTo("janus-html2pdf");
        assertThat(sent.getHeader("serialNo")).isEqualTo("S-H1");
        assertThat(sent.getHeader("Content-Type")).startsWith("multipart/form-data");
        assertThat(sent.getBody().readUtf8()).contains("<p>第一</p>");
        assertThat(take().getBody().readUtf8()).contains("<p>第二</p>");
        assertThat(new String(first.getData(), StandardCharsets.UTF_8)).isEqualTo("%PDF-first");
        assertThat(new String((byte[]) second.getData(), StandardCharsets.UTF_8)).isEqualTo("%PDF-second");

        // A 500 gives a failed result whose message is the response body.
        SERVER.enqueue(new MockResponse().setResponseCode(500).setBody("render failed"));
        JsonResult<byte[]> failed = janusHtmlToPdfService.janusHtmlToPdf("<p/>", "S-H3");
        take();
        assertThat(failed.isFail()).isTrue();
        assertThat(failed.getMessage()).isEqualTo("render failed");
    }
}
