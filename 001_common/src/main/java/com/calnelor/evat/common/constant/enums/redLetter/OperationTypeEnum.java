/*
 * Defines the red-letter operation types, each with a lowercase code and a tip. isOperateEnum
 * tells apart the three confirm-or-cancel operations (agree, reject and revoke) from apply and
 * sync.
 */
package com.calnelor.evat.common.constant.enums.redLetter;

import java.util.EnumSet;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

/**
 * 冲红操作类型
 *
 */
public enum OperationTypeEnum {

    /**
     * 撤销操作
     */
    REVOKE("revoke", "撤销操作"),
    /**
     * 同意操作
     */
    AGREE("agree","同意操作"),
    /**
     * 拒绝操作
     */
    REJECT("reject","拒绝操作"),
    /**
     * 申请操作
     */
    APPLY("apply","申请操作"),
    /**
     * 同步操作
     */
    SYNC("sync","同步操作"),
    ;

    /**
     * 编码
     */
    private String code;

    /**
     * 提示
     */
    private String tip;

    OperationTypeEnum(String code, String tip) {
        this.code = code;
        this.tip = tip;
    }

    /**
     * Matches exactly and case-sensitively against the set from operateEnumList. For example,
     * "agree" returns true, while "AGREE", "sync", "apply" and null return false.
     */
    public static Boolean isOperateEnum(String operationType){
        List<OperationTypeEnum> collect = operateEnumList().stream().filter(operationTypeEnum -> StringUtils.equals(operationTypeEnum.getCode(), operationType)).collect(Collectors.toList());
        return !CollectionUtils.isEmpty(collect);
    }

    /**
     * Builds a new EnumSet on each call, so callers cannot alter a shared set, and the subset is
     * defined in one place.
     */
    private static EnumSet<OperationTypeEnum> operateEnumList(){
        return EnumSet.of(
                AGREE, REJECT, REVOKE
        );
    }

    public String getCode() {
        return code;
    }

    public String getTip() {
        return tip;
    }
}
