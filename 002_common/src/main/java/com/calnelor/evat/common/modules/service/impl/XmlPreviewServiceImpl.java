/*
 * Turns an invoice preview request into HTML through a Thymeleaf template, then optionally into a
 * Base64 JPEG of the first page or a Base64 PDF. The image and PDF methods both call genData2Html
 * first and pass its Left through unchanged, so request checking and the capital-amount step
 * happen in one place. The three request methods report failures as Left messages, while
 * genHtml2Pdf and genHtml2Img rethrow to their callers. The PDF path takes a builder from
 * HtmlToPdfRendererFactory and hands it back in finally.
 */
package com.calnelor.evat.common.modules.service.impl;

import com.openhtmltopdf.java2d.api.BufferedImagePageProcessor;
import com.openhtmltopdf.java2d.api.Java2DRendererBuilder;
import com.openhtmltopdf.pdfboxout.PdfRendererBuilder;
import com.calnelor.evat.common.constant.HtmlToPdfRenderBuilder;
import com.calnelor.evat.common.constant.HtmlToPdfRendererFactory;
import com.calnelor.evat.common.domain.XmlPreviewRequest;
import com.calnelor.evat.common.modules.service.XmlPreviewService;
import com.calnelor.evat.common.utils.RMBUtils;

import io.vavr.control.Either;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;

import javax.imageio.ImageIO;

import org.apache.commons.codec.binary.Base64;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.jsoup.Jsoup;
import org.jsoup.helper.W3CDom;
import org.jsoup.nodes.Document;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.thymeleaf.TemplateEngine;
import org.thymeleaf.context.Context;

@Service
public class XmlPreviewServiceImpl implements XmlPreviewService {

    private static final Logger log = LoggerFactory.getLogger(XmlPreviewServiceImpl.class);

    @Autowired
    private TemplateEngine templateEngine;


    @Override
    public Either<String,String> genData2Html(XmlPreviewRequest xmlPreviewRequest){
        // A null request and a request with an empty invoice detail list both take the else branch
        // with the same Left message, so a valid request needs at least one detail line.
        if(xmlPreviewRequest != null && !CollectionUtils.isEmpty(xmlPreviewRequest.getInvoiceDetailList())){
            // If the amount can't be parsed, the BigDecimal constructor throws, and the catch
            // below turns that into the HTML failure Left.
            try {
                //大写金额
                BigDecimal bigDecimal = new BigDecimal(xmlPreviewRequest.getAmountWithTax());
                // This writes onto the caller's own request object, which is then handed whole to
                // the template.
                xmlPreviewRequest.setAmountWithTaxCN(RMBUtils.getRMBCapitals(bigDecimal));

                Context context = new Context();
                // The template reaches every request field through the variable name "data".
                context.setVariable("data", xmlPreviewRequest);
                //使用thymeleaf模板解析后输出新的页面内容,pdf需要使用
                String content = templateEngine.process("preview_xml", context);
                return Either.right(content);
            } catch (Exception e){
                log.error("error=", e);
                return Either.left("转换HTML处理失败。");
            }
        }else {
            log.info("转换处理失败,未获取到业务数据。");
            return Either.left("转换处理失败,未获取到业务数据。");
        }
    }


    @Override
    public Either<String,String> genData2Img(XmlPreviewRequest xmlPreviewRequest){
        Either<String,String> either = genData2Html(xmlPreviewRequest);
        if(either.isLeft()){
            // Returning the Left as is keeps the HTML step's specific message for the caller.
            return either;
        }
        try {
            String content = either.get();
            ByteArrayOutputStream byteArrayOutputStream = genHtml2Img(content);
            String fileEncode = Base64.encodeBase64String(byteArrayOutputStream.toByteArray());
            return Either.right(fileEncode);
        } catch (Exception e) {
            log.error("error=", e);
            return Either.left("转换PDF处理失败。");
        }
    }


    @Override
    public Either<String,String> genData2Pdf(XmlPreviewRequest xmlPreviewRequest){
        Either<String,String> either = genData2Html(xmlPreviewRequest);
        if(either.isLeft()){
            return either;
        }
        try {
            String content = either.get();
            ByteArrayOutputStream byteArrayOutputStream = genHtml2Pdf(content);
            String fileEncode = Base64.encodeBase64String(byteArrayOutputStream.toByteArray());
            return Either.right(fileEncode);
        } catch (Exception e) {
            log.error("error=", e);
            return Either.left("转换PDF处理失败。");
        }
    }


    @Override
    public ByteArrayOutputStream genHtml2Pdf(String htmlContent) throws Exception{

        //openhtmltopdf(pdfbox)转pdf文件流,渲染器取自池中,用后归还
        Document htmlDoc = Jsoup.parse(htmlContent);
        // These are declared before the try so the finally block can reach the builder.
        HtmlToPdfRenderBuilder htmlToPdfRenderBuilder = null;
        PdfRendererBuilder pdfRendererBuilder = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            htmlToPdfRenderBuilder = HtmlToPdfRendererFactory.getPdfRendererBuilderInstance();
            pdfRendererBuilder = htmlToPdfRenderBuilder.getPdfRendererBuilder();
            W3CDom w3cDom = new W3CDom();
            org.w3c.dom.Document w3cDoc = w3cDom.fromJsoup(htmlDoc);
            // "/" is the base URI that relative resource references in the document resolve
            // against.
            pdfRendererBuilder.withW3cDocument(w3cDoc, "/");
            pdfRendererBuilder.toStream(out);
            pdfRendererBuilder.run();
        } catch (Exception e) {
            log.error("error=", e);
            throw e;
        } finally {
            // This runs on both success and failure, so a builder is not kept after an exception
            // in the render.
            HtmlToPdfRendererFactory.returnPdfBoxRenderer(htmlToPdfRenderBuilder);
        }
        //经PDDocument重新加载并保存
        PDDocument pdDoc = PDDocument.load(out.toByteArray());

        // The document is written to a fresh stream, so the first stream's bytes are only used as
        // input to the load.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        pdDoc.save(baos);
        pdDoc.close();

        return baos;
    }



    public ByteArrayOutputStream genHtml2Img(String htmlContent) throws Exception{
        //Java2D渲染html首页,按2倍比例输出为jpg图片流
        Java2DRendererBuilder builder = new Java2DRendererBuilder();
        // With a null base URI, relative resource links in the HTML have no base to resolve
        // against.
        builder.withHtmlContent(htmlContent, null);

        // The second argument is a scale factor, so the image has twice the pixel size of the
        // laid-out page.
        BufferedImagePageProcessor bufferedImagePageProcessor = new BufferedImagePageProcessor(BufferedImage.TYPE_INT_RGB,2);
        builder.toSinglePage(bufferedImagePageProcessor);

        // Fonts are read from the class path as streams, so they load from inside a jar too.
        builder.useFont(() -> XmlPreviewServiceImpl.class.getResourceAsStream("/fonts/SimSun.ttf"), "SimSun");
        // The template's CSS must use the family names "SimSun" and "Kaiti" for these fonts to
        // apply.
        builder.useFont(() -> XmlPreviewServiceImpl.class.getResourceAsStream("/fonts/Kaiti.ttf"),"Kaiti");
        try {
            // Only the first page is rendered, so a multi-page invoice yields an image of page one
            // alone.
            builder.runFirstPage();
        } catch (Exception e) {
            log.error("error=", e);
            throw e;
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // toSinglePage gives one entry, read at index 0; TYPE_INT_RGB has no alpha channel, which
        // the JPEG writer needs.
        ImageIO.write(bufferedImagePageProcessor.getPageImages().get(0), "jpg", byteArrayOutputStream);
        return byteArrayOutputStream;
    }




}
