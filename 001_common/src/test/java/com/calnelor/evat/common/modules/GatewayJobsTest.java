/*
 * Exercises the gateway-facing services against a mock HTTP server supplied by GatewayTestSupport.
 * The services covered are agricultural-product use and deduction, national tax entry, entry
 * account, red-letter confirmation sheets and invoice verification. Most tests follow one order:
 * stage the gateway's reply with answer, call the service, then take the recorded request and
 * check its action header and JSON body before checking what the service returned. Submit calls
 * hand back a task id that a second call uses to fetch the result. Validation tests check that bad
 * input gets a message and nothing reaches the server, and one test briefly blanks the tenant id
 * on the shared JanusConfig bean.
 */
package com.calnelor.evat.common.modules;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.evat.common.GatewayTestSupport;
import com.calnelor.evat.common.constant.consist.JanusConfig;
import com.calnelor.evat.common.domain.JsonResult;
import com.calnelor.evat.common.domain.invoiceEntryAccount.EntryAccountRequest;
import com.calnelor.evat.common.domain.nationalTaxEntry.NationalTaskDto;
import com.calnelor.evat.common.domain.nationalTaxEntry.NationalTaxEntryQuery;
import com.calnelor.evat.common.domain.ncp.NcpInvoiceResult;
import com.calnelor.evat.common.domain.ncp.NcpJjkcInvoiceResquestDto;
import com.calnelor.evat.common.domain.ncp.NcpJjkcInvoiceResult;
import com.calnelor.evat.common.domain.ncp.NcpUseInvoiceRequestDto;
import com.calnelor.evat.common.domain.redLetter.ApplyConfirmationSheetQuery;
import com.calnelor.evat.common.domain.redLetter.ApplyConfirmationSheetQueryRedLetter;
import com.calnelor.evat.common.domain.redLetter.ApplyConfirmationSheetResult;
import com.calnelor.evat.common.domain.redLetter.OperateConfirmationSheetQuery;
import com.calnelor.evat.common.domain.verify.InvoiceMain;
import com.calnelor.evat.common.domain.verify.VerificationRequest;
import com.calnelor.evat.common.domain.verify.VerificationResponse;
import com.calnelor.evat.common.modules.invoice.EntryAccountService;
import com.calnelor.evat.common.modules.invoice.InvoiceEntryAccountService;
import com.calnelor.evat.common.modules.nationalTaxEntry.NationalTaxEntryService;
import com.calnelor.evat.common.modules.ncp.NcpInvoiceService;
import com.calnelor.evat.common.modules.redLetter.ConfirmationSheetService;
import com.calnelor.evat.common.modules.verify.VerificationService;
import com.calnelor.evat.common.modules.verify.VerifyService;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.zip.GZIPInputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StreamUtils;

/**
 * The agricultural, tax entry, entry account, red-letter and verification calls: what each
 * sends to the gateway and what it hands back.
 */
class GatewayJobsTest extends GatewayTestSupport {

    @Autowired
    private NcpInvoiceService ncpInvoiceService;
    @Autowired
    private NationalTaxEntryService nationalTaxEntryService;
    @Autowired
    private InvoiceEntryAccountService invoiceEntryAccountService;
    @Autowired
    private EntryAccountService entryAccountService;
    @Autowired
    private ConfirmationSheetService confirmationSheetService;
    @Autowired
    private VerificationService verificationService;
    @Autowired
    private VerifyService verifyService;
    /**
     * The same JanusConfig instance the services read, so changing its tenant id here changes what
     * they see.
     */
    @Autowired
    private JanusConfig janusConfig;

    /**
     * Builds the reply body a submit call gets back; the tests expect the service to return this
     * id as its data.
     */
    private static JSONObject taskId(String id) {
        JSONObject result = new JSONObject();
        result.put("taskId", id);
        return result;
    }

    /**
     * A use request that passes every check; the validation test copies it and breaks one field at
     * a time, so type "1" with handle type "5" must stay an accepted pair.
     */
    private static NcpUseInvoiceRequestDto ncpUse() {
        NcpUseInvoiceRequestDto request = new NcpUseInvoiceRequestDto();
        request.setTaxNo("91310000MA1FL0001A");
        request.setInvoiceNo("12345678");
        request.setNcpType("1");
        request.setHandleType("5");
        request.setAmount(new BigDecimal("9.00"));
        return request;
    }

    @Test
    void ncpUseInvoiceSubmitsAndFetchesItsResult() throws Exception {
        answer(taskId("T-USE"));
        // The submit call's data is the taskId taken from the staged reply, "T-USE" here.
        JsonResult<String> submitted = ncpInvoiceService.ncpUseInvoiceQuery(ncpUse());
        RecordedRequest sent = take();
        // The action header selects the gateway operation, and the serial number header carries
        // the invoice number.
        assertThat(sent.getHeader("action")).isEqualTo("ncp-use-invoice-query");
        assertThat(sent.getHeader("serialNo")).isEqualTo("12345678");
        assertThat(sent.getHeader("tenantCode")).isEqualTo("test-tenant");
        JSONObject body = bodyOf(sent);
        // Neither bb nor debug is set on the request, so both come from the service while it
        // builds the body.
        assertThat(body.getString("bb")).isEqualTo("4");
        assertThat(body.getString("debug")).isEqualTo("1");
        assertThat(submitted.isSuccess()).isTrue();
        assertThat(submitted.getData()).isEqualTo("T-USE");

        JSONObject result = new JSONObject();
        result.put("invoiceNo", "12345678");
        result.put("handleType", "5");
        answer(result);
        // Second step of the round trip: the task id from the submit call asks for the outcome.
        JsonResult<? extends NcpInvoiceResult> fetched = ncpInvoiceService.ncpUseInvoiceTaskResult("T-USE");
        RecordedRequest query = take();
        // The result is fetched with GET, the task id going in a header rather than in a body.
        assertThat(query.getMethod()).isEqualTo("GET");
        assertThat(query.getHeader("action")).isEqualTo("ncp-use-invoice-result");
        assertThat(query.getHeader("taskId")).isEqualTo("T-USE");
        assertThat(fetched.getData().getInvoiceNo()).isEqualTo("12345678");
        assertThat(fetched.getData().getHandleType()).isEqualTo("5");
    }

    @Test
    void ncpDeductionSubmitsAndFetchesItsResult() throws Exception {
        NcpJjkcInvoiceResquestDto request = new NcpJjkcInvoiceResquestDto();
        request.setTaxNo("91310000MA1FL0001A");
        request.setInvoiceNo("87654321");
        request.setIsCheck("1");
        request.setAuthUse("3");
        request.setAmount(new BigDecimal("4.50"));
        answer(taskId("T-KC"));
        // The deduction submit follows the same pattern, returning the task id from the reply as
        // its data.
        assertThat(ncpInvoiceService.ncpJjkcInvoiceQuery(request).getData()).isEqualTo("T-KC");
        RecordedRequest sent = take();
        assertThat(sent.getHeader("action")).isEqualTo("ncp-kc-invoice-query");
        // The request's fields, such as authUse, travel unchanged in the JSON body.
        assertThat(bodyOf(sent).getString("authUse")).isEqualTo("3");

        JSONObject result = new JSONObject();
        result.put("invoiceNo", "87654321");
        result.put("currentTaxAmount", "4.50");
        answer(result);
        JsonResult<? extends NcpJjkcInvoiceResult> fetched = ncpInvoiceService.ncpJjkcInvoiceTaskResult("T-KC");
        assertThat(take().getHeader("action")).isEqualTo("ncp-kc-invoice-result");
        // Compared by value, so a difference in scale between the reply text and the BigDecimal
        // would not fail the check.
        assertThat(fetched.getData().getCurrentTaxAmount()).isEqualByComparingTo("4.50");
    }

    @Test
    void ncpRequestChecksReportTheFirstFailingField() throws Exception {
        // Both the tax number and the invoice number are bad here, yet the message names the tax
        // number, so it is checked first and a blank string counts as empty.
        NcpUseInvoiceRequestDto noTaxNo = ncpUse();
        noTaxNo.setTaxNo(" ");
        noTaxNo.setInvoiceNo(null);
        assertThat(ncpInvoiceService.ncpUseInvoiceQuery(noTaxNo).getMessage()).isEqualTo("购方税号不能为空");
        NcpUseInvoiceRequestDto unknownType = ncpUse();
        unknownType.setNcpType("9");
        assertThat(ncpInvoiceService.ncpUseInvoiceQuery(unknownType).getMessage()).isEqualTo("农产品类型错误");
        NcpUseInvoiceRequestDto mismatched = ncpUse();
        // Handle type "3" is refused with agricultural type "1", while "5" is accepted.
        mismatched.setHandleType("3");
        assertThat(ncpInvoiceService.ncpUseInvoiceQuery(mismatched).getMessage()).isEqualTo("处理类型与农产品类型不对应");
        NcpUseInvoiceRequestDto noAmount = ncpUse();
        noAmount.setAmount(null);
        assertThat(ncpInvoiceService.ncpUseInvoiceQuery(noAmount).getMessage()).isEqualTo("农产品部分税额不能为空");

        NcpJjkcInvoiceResquestDto deduction = new NcpJjkcInvoiceResquestDto();
        deduction.setTaxNo("91310000MA1FL0001A");
        deduction.setInvoiceNo("87654321");
        // Each step fixes the previous failure so the next check in order is reached: check type
        // "7" is rejected, then check type "1" needs an auth use, then auth use "3" needs the
        // deduction tax amount.
        deduction.setIsCheck("7");
        assertThat(ncpInvoiceService.ncpJjkcInvoiceQuery(deduction).getMessage()).isEqualTo("勾选类型错误");
        deduction.setIsCheck("1");
        assertThat(ncpInvoiceService.ncpJjkcInvoiceQuery(deduction).getMessage()).isEqualTo("加计扣除勾选用途不能为空");
        deduction.setAuthUse("3");
        assertThat(ncpInvoiceService.ncpJjkcInvoiceQuery(deduction).getMessage()).isEqualTo("用于加计扣除勾选时本次加计扣除税额不能为空");
        // Every one of these failures is caught before any request is made.
        assertNothingSent();
    }

    @Test
    void gatewayFailuresComeBackAsErrors() throws Exception {
        // An HTTP 500 becomes a failed result with no data rather than an exception.
        SERVER.enqueue(new MockResponse().setResponseCode(500).setBody("down"));
        JsonResult<String> down = ncpInvoiceService.ncpUseInvoiceQuery(ncpUse());
        assertThat(down.isFail()).isTrue();
        assertThat(down.getData()).isNull();

        JSONObject failResult = new JSONObject();
        failResult.put("failResult", Collections.singletonMap("reason", "invoice locked"));
        // A business failure keeps the gateway's code, and the reason inside failResult is carried
        // into the message.
        answerFailure("E100", "business failure", failResult);
        JsonResult<String> refused = ncpInvoiceService.ncpUseInvoiceQuery(ncpUse());
        assertThat(refused.getCode()).isEqualTo("E100");
        assertThat(refused.getMessage()).contains("invoice locked");

        // Without a failResult, the gateway's message is passed through unchanged, here on a
        // result fetch.
        answerFailure("E404", "task unknown", null);
        JsonResult<?> unknownTask = ncpInvoiceService.ncpJjkcInvoiceTaskResult("T-NONE");
        assertThat(unknownTask.getCode()).isEqualTo("E404");
        assertThat(unknownTask.getMessage()).isEqualTo("task unknown");
    }

    @Test
    void missingTenantIdStopsBeforeSending() throws Exception {
        String tenantId = janusConfig.getTenantId();
        // A blank tenant id stops both services with the same configuration message before
        // anything is sent.
        janusConfig.setTenantId("");
        try {
            assertThat(ncpInvoiceService.ncpUseInvoiceQuery(ncpUse()).getMessage()).isEqualTo("calnelor.janus.tenantId没有配置");
            assertThat(verificationService.invoiceVerify(new VerificationRequest()).getMessage()).isEqualTo("calnelor.janus.tenantId没有配置");
        } finally {
            // Restored in finally because the bean is shared with the other tests in the same
            // context.
            janusConfig.setTenantId(tenantId);
        }
        assertNothingSent();
    }

    @Test
    void nationalTaxEntrySubmitsAndItsResultIsFetchedByBothServices() throws Exception {
        NationalTaxEntryQuery query = new NationalTaxEntryQuery();
        query.setInvoiceNo("11112222");
        query.setEntryStatus("01");
        answer(taskId("T-ENTRY"));
        JsonResult<?> submitted = nationalTaxEntryService.invoiceEntryDeal(query);
        RecordedRequest sent = take();
        assertThat(sent.getHeader("action")).isEqualTo("national-tax-entry");
        // The entry submit marks its body with bb "2", where the agricultural calls use "4".
        assertThat(bodyOf(sent).getString("bb")).isEqualTo("2");
        assertThat(JSONObject.toJSONString(submitted.getData())).contains("T-ENTRY");

        JSONObject result = new JSONObject();
        result.put("invoiceNo", "11112222");
        result.put("entryStatus", "01");
        // Two replies are staged because the direct service and the entry-account service each
        // send their own result query.
        answer(result);
        answer(result);
        NationalTaskDto direct = nationalTaxEntryService.invEntryResultDeal("T-ENTRY").getData();
        NationalTaskDto throughEntryAccount = invoiceEntryAccountService.getEntryAccountResule("T-ENTRY").getData();
        // The first recorded query is checked for the action and the second for the task id; both
        // services parse the same kind of result.
        assertThat(take().getHeader("action")).isEqualTo("national-tax-entry-task");
        assertThat(take().getHeader("taskId")).isEqualTo("T-ENTRY");
        assertThat(direct.getEntryStatus()).isEqualTo("01");
        assertThat(throughEntryAccount.getInvoiceNo()).isEqualTo("11112222");
    }

    @Test
    void entryAccountStartsAndFetchesItsResult() throws Exception {
        EntryAccountRequest request = new EntryAccountRequest();
        request.setInvoiceNo("33334444");
        answer(taskId("T-ACC"));
        JsonResult<?> started = entryAccountService.entryAccount(request);
        RecordedRequest sent = take();
        // Entry account uses its own actions rather than the national tax entry ones, and the
        // invoice number travels in the body.
        assertThat(sent.getHeader("action")).isEqualTo("entry-account");
        assertThat(bodyOf(sent).getString("invoiceNo")).isEqualTo("33334444");
        assertThat(JSONObject.toJSONString(started.getData())).contains("T-ACC");

        JSONObject result = new JSONObject();
        result.put("invoiceNo", "33334444");
        answer(result);
        JsonResult<?> fetched = entryAccountService.getEntryAccountResule("T-ACC");
        assertThat(take().getHeader("action")).isEqualTo("entry-account-result");
        assertThat(((NationalTaskDto) fetched.getData()).getInvoiceNo()).isEqualTo("33334444");
    }

    @Test
    void redLetterApplySendsTheApplyActionAndOperateTheOperateAction() throws Exception {
        ApplyConfirmationSheetQueryRedLetter letter = new ApplyConfirmationSheetQueryRedLetter();
        letter.setOriginalInvoiceNo("55556666");
        ApplyConfirmationSheetQuery apply = new ApplyConfirmationSheetQuery();
        apply.setSystemOrig("WALMART-WEB");
        apply.setRedLetters(Collections.singletonList(letter));
        JSONObject sheet = new JSONObject();
        sheet.put("redLetterNumber", "R-1");
        sheet.put("applyStatus", 2);
        answer(sheet);
        JsonResult<?> applied = confirmationSheetService.applyConfirmationSheet(apply);
        RecordedRequest sent = take();
        assertThat(sent.getHeader("action")).isEqualTo("red-confirmation-apply");
        // The serial number header comes from the first red letter's original invoice number, and
        // this call also sends version "v1".
        assertThat(sent.getHeader("serialNo")).isEqualTo("55556666");
        assertThat(sent.getHeader("version")).isEqualTo("v1");
        assertThat(bodyOf(sent).getJSONArray("redLetters").getJSONObject(0).getString("originalInvoiceNo")).isEqualTo("55556666");
        // The reply is parsed into an ApplyConfirmationSheetResult, so the red-letter number is
        // read straight off the typed result.
        assertThat(((ApplyConfirmationSheetResult) applied.getData()).getRedLetterNumber()).isEqualTo("R-1");

        OperateConfirmationSheetQuery operate = new OperateConfirmationSheetQuery();
        operate.setSystemOrig("WALMART-WEB");
        operate.setRedLetterNumber("R-1");
        operate.setOperationType("agree");
        // The same reply object is reused with apply status 4, so the check below shows that the
        // operate result is read from the new reply.
        sheet.put("applyStatus", 4);
        answer(sheet);
        JsonResult<?> operated = confirmationSheetService.operateConfirmationSheet(operate);
        RecordedRequest operateSent = take();
        assertThat(operateSent.getHeader("action")).isEqualTo("red-confirmation-operate");
        assertThat(bodyOf(operateSent).getString("operationType")).isEqualTo("agree");
        assertThat(((ApplyConfirmationSheetResult) operated.getData()).getApplyStatus()).isEqualTo(4);

        // An unrecognised system source is refused with a not-configured message, while the
        // earlier source was accepted.
        operate.setSystemOrig("UNKNOWN-SYSTEM");
        assertThat(confirmationSheetService.operateConfirmationSheet(operate).getMessage()).isEqualTo("系统来源[systemOrig]字段未配置");
    }

    /**
     * Builds a verification reply with one invoice header and one detail line per cargo name,
     * every line at tax rate "0.130".
     */
    private static JSONObject verifiedInvoice(String invoiceCode, String invoiceType, String... cargoNames) {
        JSONObject main = new JSONObject();
        main.put("invoiceNo", "24312000000000000001");
        main.put("invoiceCode", invoiceCode);
        main.put("invoiceType", invoiceType);
        JSONObject result = new JSONObject();
        result.put("invoiceMain", main);
        com.alibaba.fastjson.JSONArray details = new com.alibaba.fastjson.JSONArray();
        for (String cargoName : cargoNames) {
            JSONObject detail = new JSONObject();
            detail.put("cargoName", cargoName);
            detail.put("taxRate", "0.130");
            details.add(detail);
        }
        result.put("invoiceDetails", details);
        return result;
    }

    @Test
    void verificationSendsTheInvoiceAndNormalisesTheResult() throws Exception {
        VerificationRequest request = new VerificationRequest();
        request.setInvoiceNo("24312000000000000001");
        request.setAmount("100");
        answer(verifiedInvoice("数电票", "32", "*服务*咨询费"));
        JsonResult<?> verified = verificationService.invoiceVerify(request);
        RecordedRequest sent = take();
        assertThat(sent.getHeader("action")).isEqualTo("verification");
        JSONObject body = bodyOf(sent);
        // This service asks for info level "2" and sends the configured customer number, not a
        // value taken from the request.
        assertThat(body.getString("infoLevel")).isEqualTo("2");
        assertThat(body.getString("customerNo")).isEqualTo("evat-test");
        VerificationResponse.VerificationResult result = (VerificationResponse.VerificationResult) verified.getData();
        // The reply is normalised: the invoice code is emptied, type "32" becomes "qc", and the
        // rate "0.130" becomes the percentage "13".
        assertThat(result.getInvoiceMain().getInvoiceCode()).isEmpty();
        assertThat(result.getInvoiceMain().getInvoiceType()).isEqualTo("qc");
        assertThat(result.getInvoiceDetails().get(0).getTaxRate()).isEqualTo("13");
    }

    @Test
    void aRequestOverTheGzipThresholdIsSentCompressed() throws Exception {
        VerificationRequest request = new VerificationRequest();
        request.setInvoiceNo("24312000000000000001");
        // 950 × 1024 = 972,800 characters of "7", far larger than any ordinary request, so
        // compression must apply.
        request.setCheckCode(String.join("", Collections.nCopies(950 * 1024, "7")));
        answer(verifiedInvoice("数电票", "32", "*服务*咨询费"));
        verificationService.invoiceVerify(request);
        RecordedRequest sent = take();
        assertThat(sent.getHeader("Content-Encoding")).isEqualTo("gzip");
        // Repetitive text compresses well, so the body on the wire stays under 100 × 1024 =
        // 102,400 bytes.
        assertThat(sent.getBodySize()).isLessThan(100 * 1024);
        // Decompressing the body shows the whole check code and the invoice number arrived intact.
        try (GZIPInputStream in = new GZIPInputStream(sent.getBody().inputStream())) {
            JSONObject arrived = JSON.parseObject(StreamUtils.copyToString(in, StandardCharsets.UTF_8));
            assertThat(arrived.getString("checkCode")).isEqualTo(request.getCheckCode());
            assertThat(arrived.getString("invoiceNo")).isEqualTo("24312000000000000001");
        }
    }

    @Test
    void verifyServiceAsyncGivesTheTaskIdAndSyncTheNormalisedInvoice() throws Exception {
        VerificationRequest request = new VerificationRequest();
        request.setInvoiceNo("87651234");
        request.setSystemOrig("WALMART-BMS");
        answer("T-VERIFY");
        // The async call returns the raw reply text as the task id, sends info level "1" and uses
        // the request's system source as the customer number.
        assertThat(verifyService.invoiceVerify(request).getData()).isEqualTo("T-VERIFY");
        JSONObject body = bodyOf(take());
        assertThat(body.getString("infoLevel")).isEqualTo("1");
        assertThat(body.getString("customerNo")).isEqualTo("WALMART-BMS");

        answer(verifiedInvoice("全电发票", "01", "*服务*咨询费", "(详见销货清单)"));
        VerificationResponse.VerificationResult result =
                (VerificationResponse.VerificationResult) verifyService.invoiceVerifySync(request).getData();
        // The sync call asks for info level "2" instead.
        assertThat(bodyOf(take()).getString("infoLevel")).isEqualTo("2");
        InvoiceMain main = result.getInvoiceMain();
        assertThat(main.getInvoiceCode()).isEmpty();
        // Type "01" becomes "s", and the invoice code is emptied as in the other verification
        // path.
        assertThat(main.getInvoiceType()).isEqualTo("s");
        // The "(详见销货清单)" line, which refers to a separate goods list, is dropped, leaving only the
        // real item.
        assertThat(result.getInvoiceDetails()).extracting("cargoName").containsExactly("*服务*咨询费");
        assertThat(result.getInvoiceDetails().get(0).getTaxRate()).isEqualTo("13");

        SERVER.enqueue(new MockResponse().setResponseCode(502));
        // A 502 from the gateway becomes a retry-later message.
        assertThat(verifyService.invoiceVerify(request).getMessage()).isEqualTo("发送平台失败，请稍后重试！");

        request.setSystemOrig("NOT-A-SYSTEM");
        assertThat(verifyService.invoiceVerify(request).getMessage()).isEqualTo("系统来源[systemOrig]字段未配置");
    }
}
