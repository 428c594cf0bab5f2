/*
 * Lombok data holder for a file view or download result, built with its builder or either
 * constructor.
 */
package com.calnelor.evat.common.domain.file;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 *文件上传下载
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class FileViewResponse {

    private String  downPath;
    private String  mediaType;
    private String  fileEncode;
    private String  fileName;
    private String  fileType;
    /**
     * Values are untyped Objects, so readers must cast each entry they take out.
     */
    private Map<String, Object> dataMap;
}
