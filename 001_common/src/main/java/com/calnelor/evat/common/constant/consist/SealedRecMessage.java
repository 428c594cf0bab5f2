package com.calnelor.evat.common.constant.consist;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A received message-center message as the handlers see it, copied from the client's
 * SealedMessage.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SealedRecMessage {

    private Header header;

    private Payload payload;

    @Data
    @NoArgsConstructor
    public static class Header {
        private String msgId;
        private String requestName;
        private String userId;
        private Map<String, String> others;
    }

    @Data
    @NoArgsConstructor
    public static class Payload {
        private Object obj;
    }
}
