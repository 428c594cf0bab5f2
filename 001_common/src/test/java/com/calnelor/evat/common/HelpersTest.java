/*
 * Runs the library's static helpers and code look-ups inside a started test host, so that
 * SpringUtils and JsonUtils, read statically here, already see the host's context and
 * ObjectMapper. The TestPropertySource entry maps business source S003 to a flow type, and the
 * look-up test reads that value back through the injected BusinessSourceProperties. The tests are
 * independent and check only return values. The last test checks only that the red-letter query
 * objects and their nested entries pass through Java serialization without throwing.
 */
package com.calnelor.evat.common;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.calnelor.evat.common.alerter.Alerter;
import com.calnelor.evat.common.alerter.DummyAlerter;
import com.calnelor.evat.common.constant.consist.BusinessSourceProperties;
import com.calnelor.evat.common.constant.enums.BusinessSourceEnum;
import com.calnelor.evat.common.constant.enums.CostInvoiceTypeEnum;
import com.calnelor.evat.common.constant.enums.HostStatusEnum;
import com.calnelor.evat.common.constant.enums.InvoiceTypeEnum;
import com.calnelor.evat.common.domain.ngs.TDxNgsInputInvoiceEntityDto;
import com.calnelor.evat.common.domain.ngs.TDxNgsOutputInvoiceEntityDto;
import com.calnelor.evat.common.domain.redLetter.TaxWareBlueInvoiceQuery;
import com.calnelor.evat.common.domain.redLetter.TaxWareRnfnDownloadQuery;
import com.calnelor.evat.common.exception.RRException;
import com.calnelor.evat.common.utils.CommonUtils;
import com.calnelor.evat.common.utils.JsonUtils;
import com.calnelor.evat.common.utils.SpringUtils;
import com.calnelor.evat.common.utils.TaxRateUtils;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.TestPropertySource;

/**
 * The static helpers, the look-ups, and SpringUtils once a host has started.
 */
@TestPropertySource(properties = "evat.internal.common.business-source-map.S003=flow-6")
class HelpersTest extends GatewayTestSupport {

    /**
     * Under this class's configuration the host's Alerter is the DummyAlerter, as the first test
     * asserts.
     */
    @Autowired
    private Alerter alerter;
    /**
     * Injected so the first test can check that JsonUtils hands out the context's own mapper
     * instance.
     */
    @Autowired
    private ObjectMapper objectMapper;
    /**
     * Bound from the host properties, including the S003 entry that the TestPropertySource above
     * adds.
     */
    @Autowired
    private BusinessSourceProperties businessSourceProperties;

    @Test
    void springUtilsAnswersFromTheHostContext() {
        // The app name, tenant code and tenant id come from the test host's configuration.
        // resolveStringValue expands a ${...} placeholder against the same properties.
        assertThat(SpringUtils.getAppName()).isEqualTo("evat-test");
        assertThat(SpringUtils.getProperty("evat.calnelor.janus.tenant-code")).isEqualTo("test-tenant");
        assertThat(SpringUtils.resolveStringValue("${evat.calnelor.janus.tenant-id}")).isEqualTo("1000");
        assertThat(JsonUtils.getObjectMapper()).isSameAs(objectMapper);
        // wrapJsonByClass returns an array whose first element is the parsed value. The map only
        // equals singletonMap("a", 1) if the JSON number comes back as an Integer, not a Long.
        assertThat(JsonUtils.wrapJsonByClass("{\"a\":1}", Map.class)[0]).isEqualTo(Collections.singletonMap("a", 1));
        assertThat(alerter).isInstanceOf(DummyAlerter.class);
    }

    @Test
    void gzipRoundTripsAndBlankUncompressIsNull() {
        // gzip returns text. Getting the input back from uncompress takes two Base64 decodes, with
        // the middle result read as ASCII; the last step yields the original UTF-8 bytes.
        String base64 = CommonUtils.gzip("发票".getBytes(StandardCharsets.UTF_8));
        String uncompressed = CommonUtils.uncompress(base64);
        assertThat(new String(java.util.Base64.getDecoder().decode(new String(java.util.Base64.getDecoder().decode(uncompressed), StandardCharsets.US_ASCII)), StandardCharsets.UTF_8))
                .isEqualTo("发票");
        // A blank input, here a single space, yields null rather than an empty string or an
        // exception.
        assertThat(CommonUtils.uncompress(" ")).isNull();
    }

    @Test
    void taxRatesAreReadAsPercent() {
        // taxRateHandle returns an Optional percentage: 0.13 is scaled to 13, 13% has its sign
        // dropped, and 1 stays 1 rather than becoming 100. Non-numeric text and the empty string
        // both give an empty Optional.
        assertThat(CommonUtils.taxRateHandle("0.13")).contains(new BigDecimal("13"));
        assertThat(CommonUtils.taxRateHandle("13%")).contains(new BigDecimal("13"));
        assertThat(CommonUtils.taxRateHandle("1")).contains(BigDecimal.ONE);
        assertThat(CommonUtils.taxRateHandle("free")).isEmpty();
        assertThat(CommonUtils.taxRateHandle("")).isEmpty();
        // strTaxRateToStr turns 0.13 into the two-decimal percent text 13.00. strTaxRateToSmallStr
        // goes the other way, 13 to 0.13, and leaves the fraction 0.06 as it is. Unparseable text
        // becomes 0, but an empty string throws RRException with a fixed message.
        assertThat(TaxRateUtils.strTaxRateToStr("0.13")).isEqualTo("13.00");
        assertThat(TaxRateUtils.strTaxRateToSmallStr("13")).isEqualTo("0.13");
        assertThat(TaxRateUtils.strTaxRateToSmallStr("0.06")).isEqualTo("0.06");
        assertThat(TaxRateUtils.strTaxRateToStr("x")).isEqualTo("0");
        assertThatThrownBy(() -> TaxRateUtils.strTaxRateToStr("")).isInstanceOf(RRException.class).hasMessage("税率不能为空");
    }

    @Test
    void invoiceNumbersAndGoodsNamesAreTrimmed() {
        // For a 20-digit number with no zero padding, the result holds the whole number. For
        // padded input it holds the digits after the padding, whether 8, 14 or 15 of them. A
        // 4-character input gives an empty result.
        assertThat(CommonUtils.getHostInv("24312000000000000001")).contains("24312000000000000001");
        assertThat(CommonUtils.getHostInv("00000000000012345678")).contains("12345678");
        assertThat(CommonUtils.getHostInv("00000012345678901234")).contains("12345678901234");
        assertThat(CommonUtils.getHostInv("00000123456789012345")).contains("123456789012345");
        assertThat(CommonUtils.getHostInv("1234")).isEmpty();
        // getGoodsName drops a leading prefix enclosed in asterisks and returns a plain name
        // unchanged.
        assertThat(CommonUtils.getGoodsName("*食品*苹果")).isEqualTo("苹果");
        assertThat(CommonUtils.getGoodsName("苹果")).isEqualTo("苹果");
        // The expected outputs show that dot runs, asterisks and the slash after a removed dot run
        // are all stripped. For example, dir/../etc/passwd* becomes dir/etc/passwd, and
        // ....//etc/passwd becomes etc/passwd with no leading slash.
        assertThat(CommonUtils.strSecurityFilter("dir/../etc/passwd*")).isEqualTo("dir/etc/passwd");
        assertThat(CommonUtils.strSecurityFilter("....//etc/passwd")).isEqualTo("etc/passwd");
        assertThat(CommonUtils.strSecurityFilter("..*/etc/passwd")).isEqualTo("etc/passwd");
        // True for the unpadded 20-digit number; false for a zero-padded 20-digit number and for
        // an 8-digit one.
        assertThat(CommonUtils.isQuanDian("24312000000000000001")).isTrue();
        assertThat(CommonUtils.isQuanDian("00000002431200000000")).isFalse();
        assertThat(CommonUtils.isQuanDian("12345678")).isFalse();
    }

    @Test
    void lookUpsMapCodes() {
        // Code 01 maps to s, the unknown code 99 gives an empty result, and the tip look-up
        // returns an Optional holding the display text.
        assertThat(InvoiceTypeEnum.getResultCode("01")).contains("s");
        assertThat(InvoiceTypeEnum.getResultCode("99")).isEmpty();
        assertThat(InvoiceTypeEnum.getResultTipByCode("QC")).isEqualTo(Optional.of("全电发票(普通发票)"));
        assertThat(CostInvoiceTypeEnum.getCostInvoiceType("ce")).contains("5");
        assertThat(CostInvoiceTypeEnum.isElectronic("qs")).isTrue();
        assertThat(CostInvoiceTypeEnum.isGeneralInvoice("s")).isFalse();
        assertThat(businessSourceProperties.getFlowTypeByBusinessSource(BusinessSourceEnum.S003)).isEqualTo("flow-6");
        // The success set contains status 12 but not status 14.
        assertThat(HostStatusEnum.successStatus()).contains(HostStatusEnum.HOST_STATUS_12).doesNotContain(HostStatusEnum.HOST_STATUS_14);
        TDxNgsOutputInvoiceEntityDto output = new TDxNgsOutputInvoiceEntityDto();
        // A fresh output DTO reports no Chinese type name. On the input DTO, the getter returns
        // the display text for the stored code qc instead of the code as it was set.
        assertThat(output.getInvoiceTypeChinese()).isNull();
        TDxNgsInputInvoiceEntityDto input = new TDxNgsInputInvoiceEntityDto();
        input.setInvoiceType("qc");
        assertThat(input.getInvoiceType()).isEqualTo("全电发票(普通发票)");
    }

    @Test
    void redLetterQueriesSerializeWithTheirEntries() throws Exception {
        TaxWareBlueInvoiceQuery blue = new TaxWareBlueInvoiceQuery();
        blue.setInvoiceAmount(new TaxWareBlueInvoiceQuery.InvoiceAmount());
        blue.setInvoiceDetailList(Collections.singletonList(new TaxWareBlueInvoiceQuery.InvoiceDetail()));
        blue.setPurchaser(new TaxWareBlueInvoiceQuery.Purchaser());
        blue.setSeller(new TaxWareBlueInvoiceQuery.Seller());
        TaxWareRnfnDownloadQuery download = new TaxWareRnfnDownloadQuery();
        download.setRnfnInfoDtoList(Collections.singletonList(new TaxWareRnfnDownloadQuery.RnfnInfoDto()));
        // ObjectOutputStream throws NotSerializableException if any object reachable from the
        // array is not Serializable. That includes the nested amount, detail, party and download
        // entries set above, so the test passes only if the whole graph serializes.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(new Object[]{blue, download});
    }
}
