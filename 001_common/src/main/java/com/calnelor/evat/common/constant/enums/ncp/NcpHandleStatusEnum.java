/*
 * Maps the two handling-status codes, "0" and "1", to display tips. getTipByCode checks each
 * constant and returns the tip of the first one whose code matches, or an empty Optional.
 */
package com.calnelor.evat.common.constant.enums.ncp;

import java.util.Arrays;
import java.util.Optional;

/**
 * ncp-处理状态枚举
 */
public enum NcpHandleStatusEnum {
    /**
     * 未处理
     */
    NCP_HANDLE_STATUS_0("0", "未处理"),
    /**
     * 已处理
     */
    NCP_HANDLE_STATUS_1("1", "已处理"),
    ;

    private String code;
    private String tip;

    NcpHandleStatusEnum(final String code, final String tip) {
        this.code = code;
        this.tip = tip;
    }

    /**
     * A null or unknown code gives an empty Optional, because equalsIgnoreCase returns false for
     * null instead of throwing.
     */
    public static Optional<String> getTipByCode(final String code) {
        return Arrays.stream(NcpHandleStatusEnum.values())
                .filter(s -> s.getCode().equalsIgnoreCase(code))
                .findFirst()
                .map(NcpHandleStatusEnum::getTip);
    }

    public String getCode() {
        return code;
    }

    public String getTip() {
        return tip;
    }
}
