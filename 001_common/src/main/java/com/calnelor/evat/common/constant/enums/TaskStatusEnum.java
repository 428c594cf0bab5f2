/*
 * Task request states as string codes with Chinese tips: not requested, requested but no result
 * yet, result obtained, and failure.
 */
package com.calnelor.evat.common.constant.enums;

/**
 * 任务状态枚举
 *
 *
 */


public enum TaskStatusEnum {

    TASK_STATUS_0("0", "未执行请求"),
    TASK_STATUS_1("1", "已请求未获取结果"),
    TASK_STATUS_2("2", "已成功获取结果"),
    /**
     * The failure code "-1" breaks the ordinal-to-code pattern of the first three constants.
     */
    TASK_STATUS_FAIL("-1", "获取结果失败")
    ;

    private String code;
    private String tip;

    TaskStatusEnum(String code, String tip) {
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
