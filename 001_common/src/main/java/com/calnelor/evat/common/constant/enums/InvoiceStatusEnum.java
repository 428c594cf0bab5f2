/*
 * Lists invoice states as constants keyed by string codes "0" to "5", each with a description, and
 * resolves a code back to its constant.
 */
package com.calnelor.evat.common.constant.enums;

import java.util.Objects;

/**
 * 功能描述: 发票状态
 */
public enum InvoiceStatusEnum {

    /**
     * 正常
     */
    NORMAL("0","正常"),

    /**
     * 失控
     */
    LOSE("1","失控"),

    /**
     * 作废
     */
    CANCEL("2","作废"),

    /**
     * 红冲
     */
    SEND_RED("3","红冲"),

    /**
     * 异常
     */
    EXCEPTION("4","异常"),

    /**
     * 蓝冲
     */
    SEND_BLUE("5","蓝冲"),
    ;

    private String code;
    private String desc;

    InvoiceStatusEnum(String code,String desc){
        this.code = code;
        this.desc = desc;
    }

    /**
     * Uses Objects.equals for an exact match. An unknown code such as "6", or null, returns null,
     * so callers must check the result.
     */
    public static InvoiceStatusEnum getInvoiceStatusEnum(String code){
        for (InvoiceStatusEnum value : InvoiceStatusEnum.values()) {
            if(Objects.equals(value.getCode(), code)){
                return value;
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

}
