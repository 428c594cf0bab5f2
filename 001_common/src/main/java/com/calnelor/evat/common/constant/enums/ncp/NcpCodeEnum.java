package com.calnelor.evat.common.constant.enums.ncp;

import org.apache.commons.lang3.StringUtils;

/**
 * An NCP enum whose constants carry a code.
 */
public interface NcpCodeEnum {

    String getCode();

    /**
     * The constant of the enum with exactly this code; null for an unknown or null code.
     */
    static <E extends Enum<E> & NcpCodeEnum> E byCode(Class<E> type, String code) {
        for (E item : type.getEnumConstants()) {
            if (StringUtils.equals(item.getCode(), code)) {
                return item;
            }
        }
        return null;
    }
}
