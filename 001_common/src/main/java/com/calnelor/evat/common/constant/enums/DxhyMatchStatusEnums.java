/*
 * Maps each match-state string code to a constant carrying a display tip, and groups the codes
 * into a matched list and an unmatched list. Callers resolve a code with getByCode or filter by
 * the code lists. Code "5" (match failed) is in neither list.
 */
package com.calnelor.evat.common.constant.enums;

import com.google.common.collect.Lists;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 功能描述: 匹配状态
 *
 */
public enum DxhyMatchStatusEnums {

    /**
     * D未匹配
     */
    D_MATCH_STATUS_0("0", "未匹配"),
    /**
     * D预匹配（没有发票）
     */
    D_MATCH_STATUS_1("1", "预匹配（没有发票）"),
    /**
     * D部分匹配
     */
    D_MATCH_STATUS_2("2", "部分匹配"),
    /**
     * D完全匹配
     */
    D_MATCH_STATUS_3("3", "完全匹配"),
    /**
     * D差异匹配
     */
    D_MATCH_STATUS_4("4", "差异匹配"),
    /**
     * D匹配失败
     */
    D_MATCH_STATUS_5("5", "匹配失败"),
    /**
     * D取消匹配
     */
    D_MATCH_STATUS_6("6", "取消匹配"),

    ;

    private final String code;

    private final String tip;

    DxhyMatchStatusEnums(String code, String tip) {
        this.code = code;
        this.tip = tip;
    }

    /**
     * Compares case-insensitively and returns the first constant in declaration order. An unknown
     * code such as "7", or a null code, finds no match and yields null.
     */
    public static DxhyMatchStatusEnums getByCode(String code) {
        for (DxhyMatchStatusEnums item : DxhyMatchStatusEnums.values()) {
            if (StringUtils.equalsAnyIgnoreCase(code, item.getCode())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Builds a new list of "2", "3" and "4" on each call.
     */
    public static List<String> isMatch() {
        return Lists.newArrayList(D_MATCH_STATUS_2.getCode(), D_MATCH_STATUS_3.getCode(), D_MATCH_STATUS_4.getCode());
    }

    /**
     * Builds a new list of "0", "1" and "6" on each call.
     */
    public static List<String> noMatch() {
        return Lists.newArrayList(D_MATCH_STATUS_0.getCode(), D_MATCH_STATUS_1.getCode(), D_MATCH_STATUS_6.getCode());
    }

    public String getCode() {
        return code;
    }

    public String getTip() {
        return tip;
    }
}
