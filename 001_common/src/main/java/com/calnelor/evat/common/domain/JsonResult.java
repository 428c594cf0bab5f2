/*
 * A generic service reply made by static factories. The ok variants set code "0", and the error
 * variants use "1" or a code the caller gives. The reply is judged by its code alone, and data
 * stays null until it is set.
 */
package com.calnelor.evat.common.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * What every service hands back: code "0" for success, "1" (or the remote side's own code) for
 * failure, a message and the data.
 */
@Data
@NoArgsConstructor
public class JsonResult<T> implements Serializable {

    public static final String SUCCESS = "0";

    public static final String FAIL = "1";

    private String code;

    private String message;

    private T data;

    public JsonResult(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public static <T> JsonResult<T> ok() {
        return ok("success");
    }

    public static <T> JsonResult<T> ok(String message) {
        return new JsonResult<>(SUCCESS, message);
    }

    public static <T> JsonResult<T> error() {
        return error("fail");
    }

    public static <T> JsonResult<T> error(String message) {
        return error(FAIL, message);
    }

    /**
     * Any code other than "0" counts as a failure, so a remote side's own code passes through
     * unchanged. Passing "0" here would make the error read as a success.
     */
    public static <T> JsonResult<T> error(String code, String message) {
        return new JsonResult<>(code, message);
    }

    /**
     * Left out of both Jackson and fastjson output, so the serialised reply carries only code,
     * message and data. A null code is not a success.
     */
    @JsonIgnore
    @JSONField(serialize = false)
    public boolean isSuccess() {
        return SUCCESS.equals(code);
    }

    @JsonIgnore
    @JSONField(serialize = false)
    public boolean isFail() {
        return !isSuccess();
    }
}
