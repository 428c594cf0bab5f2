package com.calnelor.evat.common.constant.enums;

import java.util.EnumSet;

/**
 * 功能描述: host 回传状态
 *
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
    HOST_STATUS_999("999", "已付款");

    HostStatusEnum(String code, String tip) {
        this.code = code;
        this.tip = tip;
    }

    /**
     * Builds a new EnumSet on each call, so callers may modify it. HOST_STATUS_0, HOST_STATUS_1,
     * HOST_STATUS_13, HOST_STATUS_14 and HOST_STATUS_10 are outside this set.
     */
    public static EnumSet<HostStatusEnum> successStatus() {
        return EnumSet.of(HOST_STATUS_12, HOST_STATUS_11, HOST_STATUS_15, HOST_STATUS_19, HOST_STATUS_9, HOST_STATUS_99, HOST_STATUS_999);
    }

    private final String code;
    private final String tip;

    public String getCode() {
        return code;
    }

    public String getTip() {
        return tip;
    }
}
