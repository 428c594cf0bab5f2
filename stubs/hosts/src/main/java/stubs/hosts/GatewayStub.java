/*
 * STAND-IN for the Janus tax-invoice gateway. It is not the tax platform: it verifies nothing
 * with any tax authority. It serves one URL and picks the operation by the "action" header (the
 * action names of example/src/main/resources/application.yml), reads the serialNo, tenant-id
 * (refused when missing), taskId and taskIds headers and the body, and answers
 * {"code","message","result"}: code "0" on success, "1" with a message otherwise. Every answer
 * is computed from what it was sent:
 *
 * - asynchronous submissions (ncp-use-invoice-query, ncp-kc-invoice-query, national-tax-entry,
 *   entry-account, taxware-check, discern, verification with infoLevel 1) answer a new task id
 *   and keep the submitted body under it; the result actions (ncp-use-invoice-result,
 *   ncp-kc-invoice-result, national-tax-entry-task, entry-account-result, taxware-check-result,
 *   discern-query) answer that body's invoice with a status and time, an unknown id a failure;
 *   a discern task answers "not finished" (discernStatus 3) to its first query, 1 afterwards;
 * - verification (infoLevel 2) answers the invoice the request names, its type taken from the
 *   number's form (20 digits: 32, a 10-digit code: 01, otherwise 04), with one detail line of the
 *   request's amount;
 * - verification-xml (xmlEncode: Base64 XML) and ofd-discern (ofdEncode: Base64 zip, its first
 *   .xml entry) read this layout, every element optional but InvoiceNo:
 *     <Invoice><InvoiceType/><InvoiceCode/><InvoiceNo/><IssueDate/><CheckCode/>
 *       <SellerName/><SellerTaxNo/><BuyerName/><BuyerTaxNo/>
 *       <AmountWithoutTax/><TaxAmount/><AmountWithTax/>
 *       <Item><Name/><Spec/><Unit/><Quantity/><UnitPrice/><Amount/><TaxRate/><TaxAmount/></Item>...
 *     </Invoice>
 * - discern (PDF recognition) reads the PDF's text: 发票号码, 发票代码, 开票日期, 校验码, 销售方税号
 *   and 价税合计 / 金额 followed by their values;
 * - company-login-status-batch filters data/taxno.csv by the conditions sent (in, like, eq);
 * - red-confirmation-apply builds a sheet from the first letter sent (status 2); operate finds it
 *   by redLetterNumber and sets the status from operationType (agree 4, reject 5, revoke 8);
 * - janus-html2pdf renders the posted HTML file with openhtmltopdf and answers the PDF bytes;
 *   oss-file-download answers the Base64 content of the local file that ossUrlLaws names;
 *   dingding-alert prints what it got and answers success.
 */
package stubs.hosts;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.openhtmltopdf.pdfboxout.PdfRendererBuilder;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.jsoup.Jsoup;
import org.jsoup.helper.W3CDom;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class GatewayStub {

    private static final String[][] MAIN_FIELDS = {
            {"InvoiceType", "invoiceType"}, {"InvoiceCode", "invoiceCode"}, {"InvoiceNo", "invoiceNo"},
            {"IssueDate", "paperDrewDate"}, {"CheckCode", "checkCode"}, {"SellerName", "sellerName"},
            {"SellerTaxNo", "sellerTaxNo"}, {"BuyerName", "purchaserName"}, {"BuyerTaxNo", "purchaserTaxNo"},
            {"AmountWithoutTax", "amountWithoutTax"}, {"TaxAmount", "taxAmount"}, {"AmountWithTax", "amountWithTax"}};

    private static final String[][] ITEM_FIELDS = {
            {"Name", "cargoName"}, {"Spec", "itemSpec"}, {"Unit", "quantityUnit"}, {"Quantity", "quantity"},
            {"UnitPrice", "unitPrice"}, {"Amount", "amountWithoutTax"}, {"TaxRate", "taxRate"}, {"TaxAmount", "taxAmount"}};

    private final Map<String, JSONObject> tasks = new ConcurrentHashMap<>();

    private final Map<String, JSONObject> sheets = new ConcurrentHashMap<>();

    private final AtomicInteger sheetNumbers = new AtomicInteger();

    private final Path taxNoTable;

    GatewayStub(Path taxNoTable) {
        this.taxNoTable = taxNoTable;
    }

    void handle(HttpExchange exchange) throws Exception {
        String action = String.valueOf(exchange.getRequestHeaders().getFirst("action"));
        String taskId = exchange.getRequestHeaders().getFirst("taskId");
        byte[] raw = Http.body(exchange);
        String body = new String(raw, StandardCharsets.UTF_8);
        String tenantId = exchange.getRequestHeaders().getFirst("tenant-id");
        System.out.printf("[gateway] %s %s serialNo=%s tenant-id=%s taskId=%s%n", exchange.getRequestMethod(), action,
                exchange.getRequestHeaders().getFirst("serialNo"), tenantId, taskId);
        if (isBlank(tenantId)) {
            fail(exchange, "tenant-id header missing");
            return;
        }
        switch (action) {
            case "verification":
                verification(exchange, JSON.parseObject(body));
                return;
            case "verification-xml":
                parsed(exchange, readXml(decode(JSON.parseObject(body).getString("xmlEncode"))));
                return;
            case "ofd-discern":
                parsed(exchange, readXml(firstXmlEntry(decode(JSON.parseObject(body).getString("ofdEncode")))));
                return;
            case "discern":
                discern(exchange, JSON.parseObject(body));
                return;
            case "discern-query":
                discernQuery(exchange, String.valueOf(exchange.getRequestHeaders().getFirst("taskIds")));
                return;
            case "ncp-use-invoice-query":
            case "ncp-kc-invoice-query":
            case "national-tax-entry":
            case "entry-account":
            case "taxware-check":
                submit(exchange, action, JSON.parseObject(body));
                return;
            case "ncp-use-invoice-result":
            case "ncp-kc-invoice-result":
            case "national-tax-entry-task":
            case "entry-account-result":
            case "taxware-check-result":
                taskResult(exchange, taskId);
                return;
            case "company-login-status-batch":
                companyLoginStatus(exchange, JSON.parseObject(body));
                return;
            case "red-confirmation-apply":
                redApply(exchange, JSON.parseObject(body));
                return;
            case "red-confirmation-operate":
                redOperate(exchange, JSON.parseObject(body));
                return;
            case "janus-html2pdf":
                Http.send(exchange, 200, "application/pdf", htmlToPdf(multipartFile(exchange, raw)));
                return;
            case "oss-file-download":
                ossDownload(exchange);
                return;
            case "dingding-alert":
                System.out.println("[gateway] dingding alert: " + body);
                answer(exchange, "alert received", new JSONObject());
                return;
            default:
                fail(exchange, "unknown action: " + action);
        }
    }

    private void verification(HttpExchange exchange, JSONObject request) throws Exception {
        String invoiceNo = request.getString("invoiceNo");
        if (isBlank(invoiceNo)) {
            fail(exchange, "发票号码不能为空");
            return;
        }
        if ("1".equals(request.getString("infoLevel"))) {
            submit(exchange, "verification", request);
            return;
        }
        String code = request.getString("invoiceCode");
        JSONObject main = new JSONObject(true);
        main.put("invoiceType", invoiceNo.length() == 20 ? "32" : code != null && code.length() == 10 ? "01" : "04");
        main.put("invoiceCode", isBlank(code) && invoiceNo.length() == 20 ? "数电票" : code);
        main.put("invoiceNo", invoiceNo);
        main.put("paperDrewDate", request.getString("paperDrewDate"));
        main.put("checkCode", request.getString("checkCode"));
        main.put("amountWithoutTax", request.getString("amount"));
        main.put("amountWithTax", request.getString("amountWithTax"));
        BigDecimal amount = number(request.getString("amount"));
        BigDecimal withTax = number(request.getString("amountWithTax"));
        BigDecimal tax = amount != null && withTax != null ? withTax.subtract(amount) : null;
        main.put("taxAmount", tax == null ? null : tax.toPlainString());
        main.put("checkTime", now());
        main.put("status", "1");
        JSONObject detail = new JSONObject(true);
        detail.put("rowNum", "1");
        detail.put("cargoName", "*服务*" + invoiceNo);
        detail.put("amountWithoutTax", request.getString("amount"));
        detail.put("taxAmount", main.getString("taxAmount"));
        detail.put("amountWithTax", request.getString("amountWithTax"));
        detail.put("taxRate", tax == null || amount.signum() == 0 ? "0" : tax.divide(amount, 2, RoundingMode.HALF_UP).toPlainString());
        JSONObject result = new JSONObject(true);
        result.put("invoiceMain", main);
        result.put("invoiceDetails", new JSONArray(java.util.Collections.singletonList(detail)));
        answer(exchange, "查验成功", result);
    }

    private void parsed(HttpExchange exchange, JSONObject invoice) throws Exception {
        if (invoice == null || isBlank(invoice.getJSONObject("invoiceMain").getString("invoiceNo"))) {
            fail(exchange, "文件无法解析或未找到发票号码");
            return;
        }
        answer(exchange, "解析成功", invoice);
    }

    private void discern(HttpExchange exchange, JSONObject request) throws Exception {
        JSONObject invoice;
        try {
            byte[] base64Text = gunzip(decode(request.getString("file")));
            byte[] pdf = Base64.getDecoder().decode(new String(base64Text, StandardCharsets.US_ASCII).trim());
            try (PDDocument document = PDDocument.load(pdf)) {
                invoice = readPdfText(new PDFTextStripper().getText(document));
            }
        } catch (Exception e) {
            fail(exchange, "文件无法识别: " + e.getMessage());
            return;
        }
        String id = newTask("discern", invoice);
        JSONObject result = new JSONObject();
        result.put("taskId", id);
        answer(exchange, "识别任务已提交", result);
    }

    private void discernQuery(HttpExchange exchange, String taskIds) throws Exception {
        JSONArray results = new JSONArray();
        for (String id : taskIds.split(",")) {
            JSONObject task = tasks.get(id.trim());
            if (task == null) {
                fail(exchange, "任务不存在: " + id);
                return;
            }
            int queries = task.getIntValue("queries") + 1;
            task.put("queries", queries);
            JSONObject result = queries == 1 ? new JSONObject() : new JSONObject(task.getJSONObject("body"));
            result.put("taskId", id.trim());
            result.put("discernStatus", queries == 1 ? 3 : 1);
            results.add(result);
        }
        answer(exchange, "查询成功", results);
    }

    private void submit(HttpExchange exchange, String action, JSONObject request) throws Exception {
        String id = newTask(action, request);
        if ("verification".equals(action)) {
            answer(exchange, "查验任务已提交", id);
            return;
        }
        JSONObject result = new JSONObject();
        result.put("taskId", id);
        answer(exchange, "任务已提交", result);
    }

    private void taskResult(HttpExchange exchange, String taskId) throws Exception {
        JSONObject task = taskId == null ? null : tasks.get(taskId);
        if (task == null) {
            fail(exchange, "任务不存在: " + taskId);
            return;
        }
        JSONObject body = task.getJSONObject("body");
        JSONObject result = new JSONObject(true);
        result.put("taskId", taskId);
        result.put("invoiceNo", body.getString("invoiceNo"));
        result.put("invoiceCode", body.getString("invoiceCode"));
        result.put("buyerTaxNo", body.getString("taxNo"));
        result.put("taxNo", body.getString("taxNo"));
        result.put("status", "1");
        result.put("handleFlag", "0");
        result.put("handleTime", now());
        switch (task.getString("action")) {
            case "ncp-use-invoice-query":
                result.put("ncpType", body.getString("ncpType"));
                result.put("handleType", body.getString("handleType"));
                result.put("taxAmount", body.getBigDecimal("amount"));
                break;
            case "ncp-kc-invoice-query":
                result.put("isCheck", body.getString("isCheck"));
                result.put("authUse", body.getString("authUse"));
                result.put("currentTaxAmount", body.getBigDecimal("amount"));
                break;
            case "taxware-check":
                result.putAll(body);
                result.put("checkTime", now());
                break;
            default:
                result.put("entryStatus", body.getString("entryStatus"));
                result.put("certificateNo", "RZ" + taskId.substring(0, 8));
                result.put("certificateTime", now());
        }
        answer(exchange, "获取结果成功", result);
    }

    private void companyLoginStatus(HttpExchange exchange, JSONObject request) throws Exception {
        List<String> lines = Files.readAllLines(taxNoTable, StandardCharsets.UTF_8);
        String[] columns = lines.get(0).split(",");
        JSONArray data = new JSONArray();
        for (String line : lines.subList(1, lines.size())) {
            if (line.trim().isEmpty()) {
                continue;
            }
            String[] cells = line.split(",", -1);
            JSONObject row = new JSONObject(true);
            for (int i = 0; i < columns.length; i++) {
                row.put(columns[i], i < cells.length ? cells[i] : "");
            }
            if (matches(row, request.getJSONArray("conditions"))) {
                data.add(row);
            }
        }
        JSONObject result = new JSONObject();
        result.put("data", data);
        answer(exchange, "查询成功", result);
    }

    private static boolean matches(JSONObject row, JSONArray conditions) {
        for (int i = 0; conditions != null && i < conditions.size(); i++) {
            JSONObject condition = conditions.getJSONObject(i);
            String actual = row.getString(condition.getString("field"));
            String op = condition.getString("conditionOP");
            boolean ok = "in".equals(op) ? condition.getJSONArray("values").contains(actual)
                    : "like".equals(op) ? actual != null && actual.contains(condition.getString("value"))
                    : condition.getString("value").equals(actual);
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    private void redApply(HttpExchange exchange, JSONObject request) throws Exception {
        JSONArray letters = request.getJSONArray("redLetters");
        if (letters == null || letters.isEmpty()) {
            fail(exchange, "红字信息不能为空");
            return;
        }
        JSONObject letter = letters.getJSONObject(0);
        JSONObject sheet = new JSONObject(true);
        sheet.put("redLetterNumber", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%08d", sheetNumbers.incrementAndGet()));
        for (String field : new String[]{"sellerName", "sellerTaxNo", "buyerName", "buyerTaxNo", "amountWithTax",
                "amountWithoutTax", "taxAmount", "originalInvoiceNo", "originalAmountWithTax", "originalAmountWithoutTax",
                "originalTaxAmount", "originalInvoiceType", "applyReason", "customerSerialNo", "details"}) {
            sheet.put(field, letter.get(field));
        }
        if (isBlank(sheet.getString("originalInvoiceNo"))) {
            sheet.put("originalInvoiceNo", letter.getString("originalAllElectricInvoiceNo"));
        }
        sheet.put("originalPaperInvoiceCode", letter.getString("originalInvoiceCode"));
        sheet.put("pricingMethod", letter.getInteger("pricingMethod"));
        sheet.put("accountType", request.getString("accountType"));
        sheet.put("applyUser", request.getString("issuer"));
        sheet.put("applyStatus", 2);
        sheet.put("applyDate", System.currentTimeMillis());
        sheets.put(sheet.getString("redLetterNumber"), sheet);
        answer(exchange, "申请成功", sheet);
    }

    private void redOperate(HttpExchange exchange, JSONObject request) throws Exception {
        JSONObject sheet = sheets.get(String.valueOf(request.getString("redLetterNumber")));
        if (sheet == null) {
            fail(exchange, "红字确认单不存在: " + request.getString("redLetterNumber"));
            return;
        }
        String operation = String.valueOf(request.getString("operationType"));
        sheet.put("applyStatus", "agree".equals(operation) ? 4 : "reject".equals(operation) ? 5 : "revoke".equals(operation) ? 8 : sheet.getInteger("applyStatus"));
        sheet.put("updateTime", now());
        sheet.put("updateUserId", request.getString("issuer"));
        answer(exchange, operation + "成功", sheet);
    }

    private void ossDownload(HttpExchange exchange) throws Exception {
        String location = Http.params(exchange.getRequestURI().getRawQuery()).get("ossUrlLaws");
        File file = location == null ? null : location.startsWith("file:") ? new File(URI.create(location)) : new File(location);
        if (file == null || !file.isFile()) {
            Http.send(exchange, 404, "text/plain;charset=utf-8", ("文件不存在: " + location).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Http.send(exchange, 200, "text/plain", Base64.getEncoder().encode(Files.readAllBytes(file.toPath())));
    }

    static byte[] htmlToPdf(String html) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PdfRendererBuilder builder = new PdfRendererBuilder();
        builder.withW3cDocument(new W3CDom().fromJsoup(Jsoup.parse(html)), "/");
        builder.toStream(out);
        builder.run();
        return out.toByteArray();
    }

    /** The content of the first part of a multipart/form-data body. */
    private static String multipartFile(HttpExchange exchange, byte[] raw) {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String body = new String(raw, StandardCharsets.UTF_8);
        int start = body.indexOf("\r\n\r\n", body.indexOf(boundary)) + 4;
        return body.substring(start, body.indexOf("\r\n" + boundary, start));
    }

    static JSONObject readXml(byte[] xml) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
            Element root = document.getDocumentElement();
            JSONObject main = new JSONObject(true);
            for (String[] field : MAIN_FIELDS) {
                main.put(field[1], child(root, field[0]));
            }
            JSONArray details = new JSONArray();
            NodeList items = root.getElementsByTagName("Item");
            for (int i = 0; i < items.getLength(); i++) {
                JSONObject detail = new JSONObject(true);
                detail.put("rowNum", String.valueOf(i + 1));
                for (String[] field : ITEM_FIELDS) {
                    detail.put(field[1], child((Element) items.item(i), field[0]));
                }
                details.add(detail);
            }
            JSONObject invoice = new JSONObject(true);
            invoice.put("invoiceMain", main);
            invoice.put("invoiceDetails", details);
            return invoice;
        } catch (Exception e) {
            return null;
        }
    }

    private static String child(Element parent, String name) {
        NodeList nodes = parent.getElementsByTagName(name);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
    }

    private static byte[] firstXmlEntry(byte[] zip) throws Exception {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                if (entry.getName().toLowerCase().endsWith(".xml")) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    return out.toByteArray();
                }
            }
        }
        return new byte[0];
    }

    private static JSONObject readPdfText(String text) {
        JSONObject invoice = new JSONObject(true);
        invoice.put("invoiceNo", find(text, "发票号码"));
        invoice.put("invoiceCode", find(text, "发票代码"));
        invoice.put("paperDrewDate", find(text, "开票日期"));
        invoice.put("checkCode", find(text, "校验码"));
        invoice.put("sellerTaxNo", find(text, "销售方税号"));
        invoice.put("amountWithTax", find(text, "价税合计"));
        invoice.put("amount", find(text, "金额"));
        if (isBlank(invoice.getString("invoiceNo"))) {
            throw new IllegalArgumentException("未找到发票号码");
        }
        return invoice;
    }

    private static String find(String text, String label) {
        Matcher matcher = Pattern.compile(label + "[^:：]*[:：]\\s*[¥￥]?\\s*([0-9A-Za-z.\\-]+)").matcher(text);
        return matcher.find() ? matcher.group(1) : null;
    }

    private String newTask(String action, JSONObject body) {
        String id = UUID.randomUUID().toString().replace("-", "");
        JSONObject task = new JSONObject();
        task.put("action", action);
        task.put("body", body);
        tasks.put(id, task);
        return id;
    }

    private static byte[] decode(String base64) {
        return Base64.getMimeDecoder().decode(base64 == null ? "" : base64);
    }

    private static byte[] gunzip(byte[] gzip) throws Exception {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(gzip))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static BigDecimal number(String text) {
        try {
            return text == null ? null : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static void answer(HttpExchange exchange, String message, Object result) throws Exception {
        JSONObject answer = new JSONObject(true);
        answer.put("code", "0");
        answer.put("message", message);
        answer.put("result", result);
        Http.json(exchange, 200, answer.toJSONString());
    }

    private static void fail(HttpExchange exchange, String message) throws Exception {
        JSONObject answer = new JSONObject(true);
        answer.put("code", "1");
        answer.put("message", message);
        Http.json(exchange, 200, answer.toJSONString());
    }
}
