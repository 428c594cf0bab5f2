/*
 * Holds one invoice record as a flat, serializable bean whose accessors, equals, hashCode and
 * toString are generated by Lombok's @Data from the instance fields. Every field, including
 * amounts, tax rate, dates, counts and Y/N or 0/1 flags, is kept as a String, so callers must
 * parse or compare text and no numeric or date check happens here. One object covers several
 * invoice kinds: the common purchaser, seller, amount and file-link fields come first, followed by
 * a block of vehicle fields and a block of used-car fields that are simply left unset for other
 * kinds. The class shares no state and requires no call order, since it only carries data between
 * the code that fills it and the code that reads it.
 */
package com.calnelor.evat.common.domain.verify;

import lombok.Data;

import java.io.Serializable;

/**
 * @description 发票记录实体
 */
@Data
public class InvoiceMain implements Serializable{


    /**
     * 发票种类编码
     */
    private String invoiceType;

    /**
     * 发票代码
     */
    private String invoiceCode;

    /**
     * 发票号码
     */
    private String invoiceNo;

    /**
     * 开票日期
     */
    private String paperDrewDate;
    /**
     * 购买方名称
     */
    private String purchaserName;


    /**
     * 购买方纳税人识别号
     */
    private String purchaserTaxNo;

    /**
     * 购方地址电话
     */
    private String purchaserAddrTel;

    /**
     * 购方开户行及账号
     */
    private String purchaserBankInfo;

    /**
     * 销售方名称
     */
    private String sellerName;

    /**
     * 销售方纳税人识别号
     */
    private String sellerTaxNo;

    /**
     * 销方地址电话
     */
    private String sellerAddrTel;

    /**
     * 销方开户行及账号
     */
    private String sellerBankInfo;

    /**
     * 发票合计金额（不含税金额合计）
     */
    private String amountWithoutTax;

    /**
     * 发票合计税额
     */
    private String taxAmount;

    /**
     * 发票总共金额
     */
    private String amountWithTax;

    /**
     * 机器编码
     */
    private String machineCode;

    /**
     * 校验码
     */
    private String checkCode;

    /**
     * 开票人
     */
    private String drawerName;

    /**
     * 复核人
     */
    private String checkerName;

    /**
     * '收款人',
     */
    private String cashierName;



    /**
     * 备注信息,分隔符;
     */
    private String remark;

    /**
     * 建议是否进销项一致'N/Y',
     */
    private String cpyStatus;

    /**
     * 建议是否明细清单一致,'N/Y',
     */
    private String ctStatus;

    /**
     * 是否清单票标识,'0/1',
     */
    private String goodsListFlag;

    /**
     * 校验次数 1-3,
     */
    private String checkNumber;

    /**
     * 校验时间
     */
    private String checkTime;

    /**
     * 地区编码
     */
    private String dqCode;

    /**
     * 省市
     */
    private String dqName;

    /**
     * OFD下载地址
     */
    private String ofdDownloadUrl;

    /**
     * PDF下载地址
     */
    private String pdfDownloadUrl;

    /**
     * OFD预览地址
     */
    private String ofdPreviewUrl;

    /**
     * 发票XML下载地址
     */
    private String xmlDownloadUrl;

    /**
     * OFD解析图片地址
     */
    private String ofdImageUrl;

    /**
     * 发票状态 1-未红冲,2-部分红冲，3-全额红冲'
     */
    private String status;

    /**
     * 红字标
     */
    private String redFlag;

    /** ---专票使用--------------------- start**/
    /**
     * 电机号码
     */
    private String engineNo;

    /**
     * 车辆识别号
     */
    private String vehicleNo;

    /**
     * 进口证明书编号
     */
    private String importCertificateNo;

    /**
     * 纳税人识别号或单位代码
     */
    private String purchaserId;

    /**
     * '车辆类型',
     */
    private String vehicleType;

    /**
     * '厂牌车型',
     */
    private String vehicleBrand;

    /**
     * '产地',
     */
    private String productionArea;

    /**
     * '合格证号',
     */
    private String certificationNo;

    /**
     * '商检单号',
     */
    private String commodityInspectionNo;

    /**
     * '税率',
     */
    private String taxRate;

    /**
     * '主管税务机关代码'
     */
    private String chargeTaxAuthorityCode;

    /**
     * '主管税务机关名称'
     */
    private String chargeTaxAuthorityName;

    /**
     * '完税凭证号码',
     */
    private String taxPaidProof;

    /**
     * '吨位',
     */
    private String tonnage;

    /**
     * '最大载重量',
     */
    private String maxCapacity;
    /** ---专票使用---------------------end**/

    /** ---二手车专票使用--------------------- start**/

    /**
     * '车牌号码',
     */
    private String carNumber;

    /**
     * '登记证号',
     */
    private String registrationNo;

    /**
     * '拍卖行名称',
     */
    private String auctioneersName;

    /**
     * '拍卖行地址',
     */
    private String auctioneersAddress;

    /**
     * '拍卖行纳税人识别号',
     */
    private String auctioneersTaxNo;

    /**
     * '拍卖行开户账号',
     */
    private String auctioneersBankInfo;

    /**
     * '拍卖行电话',
     */
    private String auctioneersTel;

    /**
     * '二手车市场名称',
     */
    private String usedCarMarketName;

    /**
     * '二手车市场纳税人识别号',
     */
    private String usedCarMarketTaxNo;

    /**
     * '二手车市场地址',
     */
    private String usedCarMarketAddress;

    /**
     * '二手车市场开户账号',
     */
    private String usedCarMarketBankInfo;

    /**
     * '二手车市场电话',
     */
    private String usedCarMarketTel;

    /** ---二手车专票使用---------------------end**/

    public static final String  ALREADY_RED = "1";
    public static final String  ALREADY_ALL_RED = "2";
    /**
     * The three codes are "0", "1" and "2" and are fixed by hand here. They are not the "1" to "3"
     * range given in the comment on the status field. Check which field and which set of codes the
     * calling code expects before adding or changing a value.
     */
    public static final String  NOT_RED = "0";
}
