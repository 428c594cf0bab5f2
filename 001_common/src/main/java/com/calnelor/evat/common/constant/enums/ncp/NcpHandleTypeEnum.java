/*
 * Links each handling-type code to a display tip and to the NcpTypeEnum it belongs to: codes "1",
 * "2" and "5" belong to SELF_NCP, and "3" and "4" belong to BUY3_NCP. check uses that link to
 * validate a pair of codes. getByCode and getTipByCode resolve a single code.
 */
package com.calnelor.evat.common.constant.enums.ncp;

import java.util.Arrays;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * 处理类型
 */
public enum NcpHandleTypeEnum {
    /**
     * 1=属于自产农产品销售发票
     */
    NCP_HANDLE_TYPE_1("1", "属于自产农产品销售发票", NcpTypeEnum.SELF_NCP),
    /**
     * 2=不属于自产农产品销售发票
     */
    NCP_HANDLE_TYPE_2("2", "不属于自产农产品销售发票", NcpTypeEnum.SELF_NCP),
    /**
     * 5=部分属于自产农产品销售发票
     */
    NCP_HANDLE_TYPE_5("5", "部分属于自产农产品销售发票", NcpTypeEnum.SELF_NCP),
    /**
     * 3=按票面税额抵扣
     */
    NCP_HANDLE_TYPE_3("3", "按票面税额抵扣", NcpTypeEnum.BUY3_NCP),
    /**
     * 4=按票面金额和基础折扣路计算抵扣
     */
    NCP_HANDLE_TYPE_4("4", "按票面金额和基础折扣路计算抵扣", NcpTypeEnum.BUY3_NCP),

    ;

    private String code;
    private String tip;
    private NcpTypeEnum ncpTypeEnum;

    NcpHandleTypeEnum(final String code, final String tip, final NcpTypeEnum ncpTypeEnum) {
        this.code = code;
        this.tip = tip;
        this.ncpTypeEnum = ncpTypeEnum;
    }

    /**
     * The match ignores case and returns an empty Optional for null or unknown codes.
     */
    public static Optional<String> getTipByCode(final String code) {
        return Arrays.stream(NcpHandleTypeEnum.values())
                .filter(s -> s.getCode().equalsIgnoreCase(code))
                .findFirst()
                .map(NcpHandleTypeEnum::getTip);
    }

    /**
     * Returns true only when one constant has this handle code and its linked NcpTypeEnum's code
     * equals ncpTypeCode. For example, "3" with BUY3_NCP's code passes, but "3" with SELF_NCP's
     * code fails. A null handle code never matches.
     */
    public static Boolean check(String ncpTypeCode, String ncpHandleTypeCode) {

        for (NcpHandleTypeEnum handleTypeEnum : NcpHandleTypeEnum.values()) {
            if (StringUtils.equals(handleTypeEnum.getCode(), ncpHandleTypeCode) && StringUtils.equals(handleTypeEnum.getNcpTypeEnum().getCode(), ncpTypeCode)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Unlike getTipByCode, this lookup is exact and case-sensitive, and it returns null rather
     * than an Optional for unknown or null codes, so callers must null-check.
     */
    public static NcpHandleTypeEnum getByCode(String code) {

        for (NcpHandleTypeEnum handleTypeEnum : NcpHandleTypeEnum.values()) {
            if (StringUtils.equals(handleTypeEnum.getCode(), code)) {
                return handleTypeEnum;
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public String getTip() {
        return tip;
    }

    public NcpTypeEnum getNcpTypeEnum() {
        return ncpTypeEnum;
    }
}
