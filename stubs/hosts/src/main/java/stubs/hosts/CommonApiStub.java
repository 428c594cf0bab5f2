/*
 * STAND-IN for the "common API" service (file store, compliance check, scheduled-task switches).
 * Every answer is computed from what it was sent:
 * - POST .../download/{id}: a JsonResult whose data carries the name and Base64 content of the
 *   file in the files folder named "{id}_name" (or "{id}" alone); an unknown id answers code "1";
 * - POST .../compliance/check: checks the posted invoice (invoice number present, invoice code
 *   present unless the number has 20 digits, amountWithTax = amountWithoutTax + taxAmount, and a
 *   remark on special-industry invoices, isImmovables "1" or "Y") and answers what it found;
 * - POST .../scheduler/onoff: {"onOff": n} for a dictdetaNo listed in the switches file, an empty
 *   answer for any other key.
 */
package stubs.hosts;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Properties;

class CommonApiStub {

    static final String SPECIAL_INVOICE_REMARK_EMPTY_TIP = "特殊行业发票备注栏不能为空";

    private final File filesFolder;

    private final File switchesFile;

    CommonApiStub(File filesFolder, File switchesFile) {
        this.filesFolder = filesFolder;
        this.switchesFile = switchesFile;
    }

    void handle(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        String body = Http.text(exchange);
        System.out.printf("[common-api] %s %s%n", exchange.getRequestMethod(), path);
        if (path.contains("/download/")) {
            download(exchange, path.substring(path.lastIndexOf('/') + 1));
        } else if (path.endsWith("/compliance/check")) {
            Http.json(exchange, 200, compliance(JSON.parseObject(body)).toJSONString());
        } else if (path.endsWith("/scheduler/onoff")) {
            schedulerSwitch(exchange, JSON.parseObject(body).getString("dictdetaNo"));
        } else {
            Http.json(exchange, 404, "{\"code\":\"1\",\"message\":\"unknown path " + path + "\"}");
        }
    }

    private void download(HttpExchange exchange, String id) throws Exception {
        File[] matches = filesFolder.listFiles((dir, name) -> name.equals(id) || name.startsWith(id + "_"));
        JSONObject answer = new JSONObject(true);
        if (matches == null || matches.length == 0) {
            answer.put("code", "1");
            answer.put("message", "文件不存在: " + id);
        } else {
            String name = matches[0].getName();
            JSONObject data = new JSONObject(true);
            data.put("id", Long.valueOf(id));
            data.put("fileName", name.equals(id) ? name : name.substring(id.length() + 1));
            data.put("fileType", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "");
            data.put("fileEncode", Base64.getEncoder().encodeToString(Files.readAllBytes(matches[0].toPath())));
            answer.put("code", "0");
            answer.put("message", "success");
            answer.put("data", data);
        }
        Http.json(exchange, 200, answer.toJSONString());
    }

    static JSONObject compliance(JSONObject invoice) {
        List<String> messages = new ArrayList<>();
        String invoiceNo = invoice.getString("invoiceNo");
        if (invoiceNo == null || invoiceNo.trim().isEmpty()) {
            messages.add("发票号码不能为空");
        } else if (invoiceNo.length() != 20 && (invoice.getString("invoiceCode") == null || invoice.getString("invoiceCode").isEmpty())) {
            messages.add("发票代码不能为空");
        }
        BigDecimal withTax = invoice.getBigDecimal("amountWithTax");
        BigDecimal withoutTax = invoice.getBigDecimal("amountWithoutTax");
        BigDecimal tax = invoice.getBigDecimal("taxAmount");
        if (withTax == null || withoutTax == null || tax == null) {
            messages.add("金额、税额、含税金额不能为空");
        } else if (withTax.compareTo(withoutTax.add(tax)) != 0) {
            messages.add("含税金额" + withTax + "不等于金额" + withoutTax + "加税额" + tax);
        }
        String special = invoice.getString("isImmovables");
        String remark = invoice.getString("remark");
        if (("1".equals(special) || "Y".equalsIgnoreCase(special)) && (remark == null || remark.trim().isEmpty())) {
            messages.add(SPECIAL_INVOICE_REMARK_EMPTY_TIP);
        }
        JSONObject result = new JSONObject(true);
        result.put("invoiceNo", invoiceNo);
        result.put("pass", messages.isEmpty());
        result.put("messages", messages);
        return result;
    }

    private void schedulerSwitch(HttpExchange exchange, String dictdetaNo) throws Exception {
        Properties switches = new Properties();
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(switchesFile), StandardCharsets.UTF_8)) {
            switches.load(in);
        }
        String onOff = dictdetaNo == null ? null : switches.getProperty(dictdetaNo);
        System.out.printf("[common-api] switch %s = %s%n", dictdetaNo, onOff);
        if (onOff == null) {
            Http.send(exchange, 200, "application/json", new byte[0]);
            return;
        }
        Http.json(exchange, 200, "{\"onOff\":" + Integer.parseInt(onOff.trim()) + "}");
    }
}
