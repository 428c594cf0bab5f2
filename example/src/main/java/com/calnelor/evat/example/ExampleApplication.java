package com.calnelor.evat.example;

import com.alibaba.fastjson.JSON;
import com.calnelor.evat.common.domain.JsonResult;
import com.calnelor.evat.common.domain.verify.VerificationRequest;
import com.calnelor.evat.common.modules.verify.VerificationService;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * The example host: scans the library, then verifies the invoice given on the command line and
 * prints the result as JSON; without an invoice it stays up, receiving message-center messages.
 * Arguments: invoiceNo [invoiceCode paperDrewDate amount amountWithTax checkCode].
 */
@SpringBootApplication(scanBasePackages = "com.calnelor.evat")
public class ExampleApplication {

    public static void main(String[] args) throws InterruptedException {
        ConfigurableApplicationContext context = SpringApplication.run(ExampleApplication.class, args);
        String[] a = java.util.Arrays.stream(args).filter(arg -> !arg.startsWith("--")).toArray(String[]::new);
        if (a.length == 0) {
            System.out.println("No invoice given: the host stays up for message-center messages until it is stopped.");
            Thread.currentThread().join();
        }
        try {
            a = java.util.Arrays.copyOf(a, 6);
            VerificationRequest request = new VerificationRequest();
            request.setInvoiceNo(a[0]);
            request.setInvoiceCode(a[1]);
            request.setPaperDrewDate(a[2]);
            request.setAmount(a[3]);
            request.setAmountWithTax(a[4]);
            request.setCheckCode(a[5]);
            request.setSystemOrig("WALMART-WEB");
            JsonResult result = context.getBean(VerificationService.class).invoiceVerify(request);
            System.out.println(JSON.toJSONString(result));
        } finally {
            context.close();
        }
    }
}
