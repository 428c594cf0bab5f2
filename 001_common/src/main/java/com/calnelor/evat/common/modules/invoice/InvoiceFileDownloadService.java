package com.calnelor.evat.common.modules.invoice;

import com.calnelor.evat.common.domain.JsonResult;
import com.calnelor.evat.common.domain.file.FileStoreResponse;

/**
 * InvoiceFileDownloadService
 *
 */
public interface InvoiceFileDownloadService {

    /**
     * 发票下载
     *
     * @param id id
     * @return JsonResult<FileStoreResponse>
     */
    JsonResult<FileStoreResponse> download(Long id);
}
