/*
 * Holds one incoming request as a serializable bean: its validation result and message, payload
 * ID, params and header maps, action, data with its type name, queue names, request method and
 * tenant. Lombok supplies accessors, a no-argument constructor, and a builder backed by the
 * package-private all-arguments constructor; Jackson omits null or empty values when writing JSON.
 */
package com.calnelor.evat.common.domain;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.io.Serializable;
import java.util.Map;

/**
 * 请求入参 领域对象
 */
@Getter
@Setter
@JsonInclude(JsonInclude.Include.NON_EMPTY)
@NoArgsConstructor
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class JanusRequest implements Serializable {
    /**
     * Keeping this value fixed lets Java-serialized instances still deserialize after compatible
     * field changes; changing it rejects earlier serialized forms.
     */
    private static final long serialVersionUID = 6159686182367413615L;
    /**
     * 是否合法
     */
    private int isValid = 0;
    /**
     * 校验msg
     */
    private String validMsg;
    /**
     * 数据唯一ID
     */
    private String payLoadId;
    /**
     * 入参
     */
    private Map<String, String> params;

    /**
     * 请求头
     */
    private Map<String, String> header;
    /**
     * 动作
     */
    private String action;

    /**
     * 正式数据
     */
    private Object data;

    /**
     * 数据类型
     */
    private String dataType;

    /**
     * mq name
     */
    private String queueNames;

    /**
     * 请求方法
     */
    private String requestMethod;

    /**
     * Like the other fields, it is left out of JSON output when null or empty.
     */
    private String tenantId;
}
