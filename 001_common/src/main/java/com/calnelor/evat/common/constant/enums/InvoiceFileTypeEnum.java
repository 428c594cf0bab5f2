/*
 * Relates numeric invoice file type codes 0 to 4 to lowercase file suffixes. It groups them into
 * images (jpg, jpeg) and invoice source files (pdf, ofd, xml). Lookups go from a suffix to its
 * code, or test whether a code or suffix belongs to one of the groups.
 */
package com.calnelor.evat.common.constant.enums;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

/**
 * 文件类型，0：图片(jpg)，1：pdf，2：ofd，3：图片(jpeg)，4：xml。
 */
public enum InvoiceFileTypeEnum {
    TYPE_OF_JPG(0, "图片(jpg)","jpg"),
    TYPE_OF_PDF(1, "pdf","pdf"),
    TYPE_OF_OFD(2, "ofd","ofd"),
    TYPE_OF_JPEG(3, "图片(jpeg)","jpeg"),
    TYPE_OF_XML(4, "xml","xml");

    private Integer invoiceFileType;
    private String msgTip;
    private String suffix;

    InvoiceFileTypeEnum(Integer invoiceFileType, String msgTip,String suffix){
        this.invoiceFileType = invoiceFileType;
        this.msgTip = msgTip;
        this.suffix = suffix;
    }

    /**
     * Returns true only for the image codes 0 and 3. A null type gives false.
     */
    public static Boolean isImg(Integer type) {
        List<InvoiceFileTypeEnum> collect = getImgs().stream().filter(invoiceFileTypeEnum -> invoiceFileTypeEnum.invoiceFileType==type).collect(Collectors.toList());
        return !CollectionUtils.isEmpty(collect);
    }

    /**
     * Lowercases the suffix before matching, so "PDF" yields an Optional of 1 and "png" yields
     * empty. A null suffix throws NullPointerException.
     */
    public static Optional<Integer> getinvoiceFileTypeResult(String suffix) {
        return Arrays.stream(values())
                .filter(s -> StringUtils.equals(s.suffix, suffix.toLowerCase()))
                .findFirst()
                .map(InvoiceFileTypeEnum::getInvoiceFileType);
    }

    private static EnumSet<InvoiceFileTypeEnum> getImgs(){  return EnumSet.of(TYPE_OF_JPG, TYPE_OF_JPEG);  }

    private static EnumSet<InvoiceFileTypeEnum> getInvSourceFile(){  return EnumSet.of(TYPE_OF_PDF, TYPE_OF_OFD, TYPE_OF_XML);  }

    /**
     * Matches the suffix exactly without lowercasing, so "pdf" gives true and "PDF" gives false. A
     * null suffix gives false.
     */
    public static Boolean isInvSourceFile(String fileSuffix) {
        List<InvoiceFileTypeEnum> collect = getInvSourceFile().stream().filter(invoiceFileTypeEnum -> invoiceFileTypeEnum.suffix.equals(fileSuffix)).collect(Collectors.toList());
        return !CollectionUtils.isEmpty(collect);
    }

    public Integer getInvoiceFileType() { return invoiceFileType; }

    public String getMsgTip() { return msgTip; }

    public String getSuffix() { return suffix; }
}
