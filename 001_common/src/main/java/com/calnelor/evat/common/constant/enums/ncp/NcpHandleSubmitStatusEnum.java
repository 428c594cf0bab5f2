/*
 * Maps the four submit-status codes, "0" (not handled) through "3" (handled successfully), to
 * display tips. getTipByCode is the only lookup.
 */
package com.calnelor.evat.common.constant.enums.ncp;

import java.util.Arrays;
import java.util.Optional;

/**
 * ncp-提交状态枚举
 */
public enum NcpHandleSubmitStatusEnum {
    /**
     * 未处理
     */
    NO_HANDLE("0", "未处理"),
    /**
     * 处理中
     */
    HANDLING("1", "处理中"),
    /**
     * 处理失败
     */
    HANDLE_FAIL("2", "处理失败"),
    /**
     * 处理成功
     */
    HANDLE_SUCCESS("3", "处理成功"),
    ;

    private String code;
    private String tip;

    NcpHandleSubmitStatusEnum(final String code, final String tip) {
        this.code = code;
        this.tip = tip;
    }

    /**
     * The match ignores case, which changes nothing for these digit codes. For example, "2"
     * returns HANDLE_FAIL's tip. A null or unknown code returns an empty Optional.
     */
    public static Optional<String> getTipByCode(final String code) {
        return Arrays.stream(NcpHandleSubmitStatusEnum.values())
                .filter(s -> s.getCode().equalsIgnoreCase(code))
                .findFirst()
                .map(NcpHandleSubmitStatusEnum::getTip);
    }

    public String getCode() {
        return code;
    }

    public String getTip() {
        return tip;
    }
}
