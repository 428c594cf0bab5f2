package com.calnelor.evat.common.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

import lombok.Data;

/**
 * The gateway's answer: code "0" for success, any other code with a message for failure, and the
 * operation's result. The response classes of each operation extend it with their result type.
 */
@Data
public class JanusResponse<T> implements Serializable {

    public static final String SUCCESS = "0";

    private String code;

    private String message;

    private T result;

    @JsonIgnore
    @JSONField(serialize = false)
    public boolean isOK() {
        return SUCCESS.equals(code);
    }

    @JsonIgnore
    @JSONField(serialize = false)
    public boolean isOk() {
        return isOK();
    }
}
