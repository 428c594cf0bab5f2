/*
 * Stand-in for the maker's message client library (com.calnelor.apollo), which no registry
 * serves: only the members this project calls, written from those calls.
 */
package com.calnelor.apollo.msg;

import java.util.Map;
import java.util.UUID;

/**
 * One message of the message center: a header naming sender, request and extra values, and a
 * payload object.
 */
public class SealedMessage {

    private Header header;

    private Payload payload;

    public SealedMessage() {
    }

    public SealedMessage(Header header, Payload payload) {
        this.header = header;
        this.payload = payload;
    }

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    public static class Header {
        private String msgId;
        private String requestName;
        private String userId;
        private Map<String, String> others;

        public Header() {
        }

        /** A new message from customerNo: it gets a fresh msgId, and the sender is its userId. */
        public Header(String customerNo, String requestName, Map<String, String> others) {
            this.msgId = UUID.randomUUID().toString().replace("-", "");
            this.userId = customerNo;
            this.requestName = requestName;
            this.others = others;
        }

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public String getRequestName() {
            return requestName;
        }

        public void setRequestName(String requestName) {
            this.requestName = requestName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public Map<String, String> getOthers() {
            return others;
        }

        public void setOthers(Map<String, String> others) {
            this.others = others;
        }
    }

    public static class Payload {
        private Object obj;

        public Payload() {
        }

        public Payload(Object obj) {
            this.obj = obj;
        }

        public Object getObj() {
            return obj;
        }

        public void setObj(Object obj) {
            this.obj = obj;
        }
    }
}
