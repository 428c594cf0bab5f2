package com.calnelor.evat.common.modules.tcp;

/**
 * 顶层handler获取接口
 */
public interface ReceiveMsgServiceHandlerFactory {

    /**
     * 根据requestName获取对应的handler bean
     */
    IReceiveMsgServiceHandler getHandleBean(String requestName);


}
