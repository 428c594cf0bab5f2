/*
 * Lists the file type codes with their message tips and checks a code against them.
 */
package com.calnelor.evat.common.constant.enums;

import org.apache.commons.lang3.StringUtils;

/**
 * 文件类型
 */
public enum XfFileType {

  /**
   * 发票文件
   */
  INVOICE("0","发票文件"),
  /**
   * 附件文件
   */
  ATTACHMENTS("1","附件文件"),
  ;

  private String fileType;
  private String msgTip;

  XfFileType(String fileType, String msgTip){
    this.fileType = fileType;
    this.msgTip =msgTip;
  }

  /**
   * Returns the stored code rather than the argument, and null when no code matches, including for
   * null input.
   */
  public static String getFileType(String code){

    for (XfFileType ele : XfFileType.values()) {
      if(StringUtils.equalsAnyIgnoreCase(code,ele.getFileType())){
        return ele.getFileType();
      }
    }
    return null;
  }

  public String getFileType() {
    return fileType;
  }

  public String getMsgTip() {
    return msgTip;
  }
}
