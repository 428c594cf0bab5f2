package com.calnelor.evat.common.domain.file;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A file from the file store: its id, and the name, type and Base64 content (fileEncode) of the
 * file view.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class FileStoreResponse extends FileViewResponse implements Serializable {

    private Long id;
}
