/*
 * Gives the four states of the additional deduction, with values "0" (none) through "3" (not
 * deductible), and a readable description for each.
 */
package com.calnelor.evat.common.constant.enums.ncp;

import java.util.Arrays;
import java.util.Optional;

/**
 * ncp-加计扣除状态
 */
public enum NcpJjkcStatusEnum {

    /**
     * 未加计扣除
     */
    NO("0", "未加计扣除"),
    /**
     * 部分加计扣除
     */
    SECTION("1", "部分加计扣除"),
    /**
     * 完成加计扣除
     */
    DONE("2", "完成加计扣除"),

    /**
     * 不可加计扣除
     */
    NOT("3", "不可加计扣除"),


    ;

    private final String value;
    private final String desc;


    /**
     * This static overload takes a value and returns the matching description, ignoring case. It
     * returns an empty Optional for a null or unknown value. It differs from the no-argument
     * instance getDesc only by its parameter.
     */
    public static Optional<String> getDesc(final String value) {
        return Arrays.stream(NcpJjkcStatusEnum.values())
                .filter(s -> s.getValue().equalsIgnoreCase(value))
                .findFirst()
                .map(NcpJjkcStatusEnum::getDesc);
    }


    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    NcpJjkcStatusEnum(final String value, final String desc) {
        this.value = value;
        this.desc = desc;
    }
}
