package com.calnelor.evat.common.domain.file;

import java.io.Serializable;

import lombok.Data;

/**
 * A file from the file store: its name, type and Base64 content.
 */
@Data
public class FileStoreResponse implements Serializable {

    private Long id;

    private String fileName;

    private String fileType;

    private String fileEncode;
}
