package com.calnelor.evat.common.domain.device;

import java.util.List;

import lombok.Data;

/**
 * Conditions of a tax number login/device state query.
 */
@Data
public class TaxNoDeviceStateQuery {

    private String serialNo;

    private List<String> companyTaxNo;

    private String companyName;

    private Integer status;
}
