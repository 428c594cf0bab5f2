/*
 * Stand-in for the maker's message client library (com.calnelor.apollo), which no registry
 * serves: only the members this project calls, written from those calls.
 */
package com.calnelor.apollo.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * JSON through Jackson. toJson(obj, names...) leaves the named properties out of the top-level
 * object, e.g. a large "file-base64" field that should not be logged or sent twice.
 */
public final class JacksonUtil {

    private static final JacksonUtil INSTANCE = new JacksonUtil();

    private final ObjectMapper mapper = new ObjectMapper()
            .disable(SerializationFeature.FAIL_ON_EMPTY_BEANS)
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

    private JacksonUtil() {
    }

    public static JacksonUtil getInstance() {
        return INSTANCE;
    }

    public String toJson(Object obj) {
        return toJson(obj, new String[0]);
    }

    public String toJson(Object obj, String... excludeProperties) {
        try {
            if (excludeProperties == null || excludeProperties.length == 0) {
                return mapper.writeValueAsString(obj);
            }
            JsonNode node = mapper.valueToTree(obj);
            if (node instanceof ObjectNode) {
                ((ObjectNode) node).remove(java.util.Arrays.asList(excludeProperties));
            }
            return mapper.writeValueAsString(node);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot write JSON: " + e.getMessage(), e);
        }
    }

    public <T> T fromJson(String json, Class<T> type) {
        try {
            return mapper.readValue(json, type);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot read JSON: " + e.getMessage(), e);
        }
    }
}
