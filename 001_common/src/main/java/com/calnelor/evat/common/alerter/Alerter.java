package com.calnelor.evat.common.alerter;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;

/**
 * Sends an alert about a failure. Exactly one implementation is active per profile:
 * FeiShuAlerter (qa, uat, prod), DingDingAlerter (fat, sit), DummyAlerter otherwise.
 */
public interface Alerter {

    void alert(String title);

    void alert(String title, String content);

    void alert(String title, String content, Exception exception);

    void alert(Exception exception);

    void alert(String title, Exception exception);

    /**
     * The local address in InetAddress form, "hostname/ip"; "unknown" when it cannot be read.
     */
    default String obtainHostname() {
        try {
            return InetAddress.getLocalHost().toString();
        } catch (Exception e) {
            return "unknown";
        }
    }

    /**
     * The full stack trace of the exception, or "" when there is none.
     */
    default String obtainStacktrace(Exception exception) {
        if (exception == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        exception.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
