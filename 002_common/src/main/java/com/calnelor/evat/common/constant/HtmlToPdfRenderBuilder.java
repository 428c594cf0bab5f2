package com.calnelor.evat.common.constant;

import com.openhtmltopdf.pdfboxout.PdfRendererBuilder;

/**
 * A PDF renderer builder with the layout's fonts (SimSun, Kaiti) registered from the class path.
 * Instances are lent out and taken back by HtmlToPdfRendererFactory.
 */
public class HtmlToPdfRenderBuilder {

    private final PdfRendererBuilder pdfRendererBuilder = new PdfRendererBuilder();

    public HtmlToPdfRenderBuilder() {
        pdfRendererBuilder.useFont(() -> HtmlToPdfRenderBuilder.class.getResourceAsStream("/fonts/SimSun.ttf"), "SimSun");
        pdfRendererBuilder.useFont(() -> HtmlToPdfRenderBuilder.class.getResourceAsStream("/fonts/Kaiti.ttf"), "Kaiti");
    }

    public PdfRendererBuilder getPdfRendererBuilder() {
        return pdfRendererBuilder;
    }
}
