/*
 * Lists the invoice layout types, each with a two-digit string code and a tip. Every constant name
 * ends with its own code, so InvoiceStyleType_12 holds "12". The codes are not contiguous: no
 * constant uses "08" or "19". There is no lookup method, so callers compare getCode against the
 * zero-padded form.
 */
package com.calnelor.evat.common.constant.enums.redLetter;

/**
 * 发票版式枚举
 */
public enum InvoiceStyleType {
    /**
     * 默认
     */
    InvoiceStyleType_00("00", "默认"),
    /**
     * 成品油
     */
    InvoiceStyleType_01("01", "成品油"),
    /**
     * 稀土
     */
    InvoiceStyleType_02("02", "稀土"),
    /**
     * 建筑服务
     */
    InvoiceStyleType_03("03", "建筑服务"),
    /**
     * 货物运输服务
     */
    InvoiceStyleType_04("04", "货物运输服务"),
    /**
     * 不动产销售
     */
    InvoiceStyleType_05("05", "不动产销售"),
    /**
     * 不动产经营租赁服务
     */
    InvoiceStyleType_06("06", "不动产经营租赁服务"),
    /**
     * 代收车船税
     */
    InvoiceStyleType_07("07", "代收车船税"),

    /**
     * 旅客运输服务
     */
    InvoiceStyleType_09("09", "旅客运输服务"),
    /**
     * 医疗服务（住院）
     */
    InvoiceStyleType_10("10", "医疗服务（住院）"),
    /**
     * 医疗服务（门诊）
     */
    InvoiceStyleType_11("11", "医疗服务（门诊）"),
    /**
     * 自产农产品销售
     */
    InvoiceStyleType_12("12", "自产农产品销售"),
    /**
     * 拖拉机和联合切割机
     */
    InvoiceStyleType_13("13", "拖拉机和联合切割机"),
    /**
     * 机动车
     */
    InvoiceStyleType_14("14", "机动车"),
    /**
     * 二手车
     */
    InvoiceStyleType_15("15", "二手车"),
    /**
     * 农产品收购
     */
    InvoiceStyleType_16("16", "农产品收购"),
    /**
     * 光伏收购
     */
    InvoiceStyleType_17("17", "光伏收购"),
    /**
     * 卷烟
     */
    InvoiceStyleType_18("18", "卷烟"),
    /**
     * 专票农产品
     */
    InvoiceStyleType_20("20", "专票农产品"),
    /**
     * 二手车*
     */
    InvoiceStyleType_21("21", "二手车*");

    /**
     * Two-digit string with a leading zero below ten, for example "04" for goods transport
     * services.
     */
    private String code;
    /**
     * 说明
     */
    private String tip;

    /**
     * The code and the tip are set once here, and the enum has no setters.
     */
    InvoiceStyleType(String code, String tip) {
        this.code = code;
        this.tip = tip;
    }

    public String getCode() {
        return code;
    }

    public String getTip() {
        return tip;
    }
}
