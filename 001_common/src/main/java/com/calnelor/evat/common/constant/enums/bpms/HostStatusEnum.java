package com.calnelor.evat.common.constant.enums.bpms;

import java.util.EnumSet;

/**
 * 推送数电状状态返回
 */
public enum HostStatusEnum {
    /**
     * 未处理
     */
    HOST_STATUS_0("0", "未处理"),

    /**
     * 未处理
     */
    HOST_STATUS_1("1", "未处理"),
    /**
     * 已删除
     */
    HOST_STATUS_13("13", "已删除"),
    /**
     * host匹配不成功
     */
    HOST_STATUS_14("14", "host匹配不成功"),
    /**
     * 未匹配收货记录
     */
    HOST_STATUS_10("10", "未匹配收货记录"),
    /**
     * 匹配成功，差异20以内
     */
    HOST_STATUS_12("12", "匹配成功，差异20以内"),
    /**
     * 匹配成功无差异匹配
     */
    HOST_STATUS_11("11", "匹配成功无差异匹配"),


    /**
     * 发票放行（人工）
     */
    HOST_STATUS_15("15", "发票放行（人工）"),
    /**
     * 发票放行（自动）
     */
    HOST_STATUS_19("19", "发票放行（自动）"),
    /**
     * 待付款（发票过账）
     */
    HOST_STATUS_9("9", "待付款（发票过账）"),
    /**
     * 待付款
     */
    HOST_STATUS_99("99", "待付款"),
    /**
     * 已付款
     */
    HOST_STATUS_999("999", "已付款"),;


    /**
     * Codes are strings, not in numeric or declaration order, so match on code rather than on
     * ordinal().
     */
    private final String code;
    private final String tip;

    HostStatusEnum(String code, String tip) {
        this.code = code;
        this.tip = tip;
    }

    /**
     * Statuses counted as a successful host result
     */
    public static EnumSet<HostStatusEnum> successStatus() {
        // A new EnumSet is built on each call, so a caller may modify it without touching other
        // callers. It iterates in declaration order, not argument order, and leaves out codes "0",
        // "1", "13", "14" and "10".
        return EnumSet.of(HOST_STATUS_12, HOST_STATUS_11, HOST_STATUS_15, HOST_STATUS_19, HOST_STATUS_9, HOST_STATUS_99, HOST_STATUS_999);
    }

    /**
     * get
     *
     * @return code
     */
    public String getCode() {
        return code;
    }

    /**
     * get
     *
     * @return tip
     */
    public String getTip() {
        return tip;
    }
}
