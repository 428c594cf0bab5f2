/*
 * Classifies uploaded invoice files by a type code and, for electronic source files, by a suffix.
 * Three constants share type "3" and differ only by the suffix pdf, ofd or xml.
 */
package com.calnelor.evat.common.constant.enums;

import java.util.EnumSet;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

/**
 * 1发票图片、2附件、3电子发票源文件；
 * pdf发票：1发票图片、2附件、3电子发票源文件pdf；
 * ofd发票：3电子发票源文件ofd；
 * xml发票：3电子发票源文件xml
 */
public enum FileTypeEnum {
    PICTURE("1", "发票图片",null),
    ATTACHMENT("2", "附件",null),
    ELECTRONIC_INVOICE_PDF("3", "电子发票源文件","pdf"),
    ELECTRONIC_INVOICE_OFD("3", "电子发票源文件","ofd"),
    ELECTRONIC_INVOICE_XML("3", "电子发票源文件","xml");

    private String fileType;
    private String msgTip;
    private String suffix;

    FileTypeEnum(String fileType, String msgTip,String suffix){
        this.fileType = fileType;
        this.msgTip = msgTip;
        this.suffix = suffix;
    }

    /**
     * Checks the type code and the suffix separately against the three electronic constants, so
     * each must match some constant, not necessarily the same one. ("3", "PDF") gives true, while
     * ("1", "pdf") gives false. The suffix is lowercased first, so it must not be null.
     */
    public static Boolean isElectronicInvoice(String fileType,String suffix){
        List<FileTypeEnum> fileTypeCollect = electronicInvoices().stream().filter(fileTypeEnum -> StringUtils.equals(fileTypeEnum.fileType, fileType)).collect(Collectors.toList());
        List<FileTypeEnum> suffixCollect = electronicInvoices().stream().filter(fileTypeEnum -> StringUtils.equals(fileTypeEnum.suffix, suffix.toLowerCase())).collect(Collectors.toList());
        return !CollectionUtils.isEmpty(fileTypeCollect)&&!CollectionUtils.isEmpty(suffixCollect);
    }

    private static EnumSet<FileTypeEnum> electronicInvoices(){  return EnumSet.of(ELECTRONIC_INVOICE_PDF, ELECTRONIC_INVOICE_OFD, ELECTRONIC_INVOICE_XML);  }
}
