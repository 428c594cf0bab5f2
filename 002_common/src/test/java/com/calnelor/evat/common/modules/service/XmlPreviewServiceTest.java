/*
 * Checks that the preview service renders an invoice request to HTML, PDF and JPG, and that bad
 * input comes back as an error message. The Spring context holds only the service implementation
 * plus Thymeleaf's auto-configuration. Results are vavr Either values: get reads the rendered
 * output on the right, and getLeft reads the error message. A last test pins RMBUtils'
 * capital-numeral amounts.
 */
package com.calnelor.evat.common.modules.service;

import static org.assertj.core.api.Assertions.assertThat;

import com.calnelor.evat.common.domain.XmlPreviewRequest;
import com.calnelor.evat.common.modules.service.impl.XmlPreviewServiceImpl;
import com.calnelor.evat.common.utils.RMBUtils;

import io.vavr.control.Either;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.ImportAutoConfiguration;
import org.springframework.boot.autoconfigure.thymeleaf.ThymeleafAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * An XML invoice rendered to HTML, JPG and PDF.
 */
@SpringBootTest(classes = XmlPreviewServiceImpl.class)
@ImportAutoConfiguration(ThymeleafAutoConfiguration.class)
class XmlPreviewServiceTest {

    @Autowired
    private XmlPreviewService xmlPreviewService;

    private static XmlPreviewRequest.InvoiceDetail detail(String name, String amount) {
        XmlPreviewRequest.InvoiceDetail detail = new XmlPreviewRequest.InvoiceDetail();
        detail.setCargoName(name);
        detail.setAmountWithoutTax(amount);
        detail.setTaxRate("13%");
        return detail;
    }

    /**
     * A complete invoice whose two detail lines, 60.00 and 40.00, add up to the 100.00 net amount,
     * with 13.00 tax for a 113.00 total.
     */
    private static XmlPreviewRequest request() {
        XmlPreviewRequest request = new XmlPreviewRequest();
        request.setInvoiceType("电子发票（普通发票）");
        request.setInvoiceNo("24312000000000000001");
        request.setPurchaserName("示例上海商贸有限公司");
        request.setSellerName("示例深圳科技有限公司");
        request.setAmountWithoutTax("100.00");
        request.setTaxAmount("13.00");
        request.setAmountWithTax("113.00");
        request.setInvoiceDetailList(Arrays.asList(detail("*水果*苹果", "60.00"), detail("*水果*香蕉", "40.00")));
        return request;
    }

    @Test
    void rendersHtmlPdfAndImage() throws Exception {
        // The 113.00 total shows up in capitals as 壹佰壹拾叁元整.
        assertThat(xmlPreviewService.genData2Html(request()).get()).contains("壹佰壹拾叁元整").contains("*水果*香蕉");

        // The PDF and the image come back as Base64 text and are decoded before reading.
        byte[] pdf = Base64.getDecoder().decode(xmlPreviewService.genData2Pdf(request()).get());
        try (PDDocument document = PDDocument.load(pdf)) {
            // Extracting text back out of the PDF checks that the Chinese item names and the
            // amount survive as readable text, not only as drawn shapes.
            assertThat(new PDFTextStripper().getText(document))
                    .contains("24312000000000000001").contains("*水果*苹果").contains("*水果*香蕉").contains("壹佰壹拾叁元整");
        }

        byte[] jpg = Base64.getDecoder().decode(xmlPreviewService.genData2Img(request()).get());
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(jpg));
        // Checks only that the bytes decode as an image of some width.
        assertThat(image.getWidth()).isGreaterThan(100);
    }

    @Test
    void missingDetailsOrAmountGiveTheirMessages() {
        XmlPreviewRequest noDetails = request();
        noDetails.setInvoiceDetailList(Collections.emptyList());
        // An empty detail list is refused with a no-business-data message.
        assertThat(xmlPreviewService.genData2Pdf(noDetails).getLeft()).isEqualTo("转换处理失败,未获取到业务数据。");
        XmlPreviewRequest badAmount = request();
        // A total written in words instead of digits makes the image call fail with the HTML-stage
        // message.
        badAmount.setAmountWithTax("一百");
        Either<String, String> image = xmlPreviewService.genData2Img(badAmount);
        assertThat(image.getLeft()).isEqualTo("转换HTML处理失败。");
    }

    @Test
    void amountsInCapitals() {
        assertThat(RMBUtils.getRMBCapitals(new BigDecimal("100"))).isEqualTo("壹佰元整");
        // For 10005.10, groups 1 and 0005 give 壹万零伍, jiao is 1, and fen 0 gives 整.
        assertThat(RMBUtils.getRMBCapitals(new BigDecimal("10005.10"))).isEqualTo("壹万零伍元壹角整");
        assertThat(RMBUtils.getRMBCapitals(new BigDecimal("1203.05"))).isEqualTo("壹仟贰佰零叁元零伍分");
        assertThat(RMBUtils.getRMBCapitals(new BigDecimal("0.56"))).isEqualTo("伍角陆分");
        assertThat(RMBUtils.getRMBCapitals(new BigDecimal("100000000"))).isEqualTo("壹亿元整");
        // The middle all-zero group produces the single 零 between 亿 and 伍仟.
        assertThat(RMBUtils.getRMBCapitals(new BigDecimal("100005000"))).isEqualTo("壹亿零伍仟元整");
        assertThat(RMBUtils.getRMBCapitals(BigDecimal.ZERO)).isEqualTo("零元整");
    }
}
