package com.calnelor.evat.common.domain.verify;

import lombok.Data;

/**
 * An OSS file download: the file's URL, plain (ossUrlLaws) or Base64 (ossUrl).
 */
@Data
public class OSSRequest {

    private String serialNo;

    private String ossUrl;

    private String ossUrlLaws;
}
