/*
 * Lists where a red-letter information table record came from, using integer codes 0 (unknown)
 * through 5 (sync), with a tip for each.
 */
package com.calnelor.evat.common.constant.enums.redLetter;

/**
 * 红字信息表-数据来源枚举
 */
public enum RedLetterOriginEnum {
    /**
     * 未知
     */
    RED_LETTER_ORIGIN_0(0, "未知"),
    /**
     * 导入
     */
    RED_LETTER_ORIGIN_1(1, "导入"),
    /**
     * 接口
     */
    RED_LETTER_ORIGIN_2(2, "接口"),
    /**
     * 红字预制发票
     */
    RED_LETTER_ORIGIN_3(3, "红字预制发票"),

    /**
     * 原蓝票
     */
    RED_LETTER_ORIGIN_4(4, "原蓝票"),

    /**
     * 同步
     */
    RED_LETTER_ORIGIN_5(5, "同步");


    /**
     * 编码
     */
    private Integer code;

    /**
     * 提示
     */
    private String tip;;

    RedLetterOriginEnum(Integer code, String tip) {
        this.code = code;
        this.tip = tip;
    }

    /**
     * Returns a boxed Integer, so compare it with equals or intValue, because == between two
     * Integer objects tests identity.
     */
    public Integer getCode() {
        return code;
    }

    public String getTip() {
        return tip;
    }
}
