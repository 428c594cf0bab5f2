/*
 * Flags whether a file is to be stored, where "1" means store and "0" means do not store.
 */
package com.calnelor.evat.common.constant.enums;

/**
 * 文件是否需要进行存储的
 */
public enum StorageTypeEnum {
    SAVE("1", "存储"),
    NO_SAVE("0", "不存储");

    private String storageType;
    private String msgTip;

    StorageTypeEnum(String storageType, String msgTip){
        this.storageType = storageType;
        this.msgTip = msgTip;
    }

    public String getStorageType() { return storageType; }

    public String getMsgTip() { return msgTip; }
}
