/*
 * Exposes the upload root paths bound from evat.file.nasuploadroot as a Spring bean, with one
 * String per directory key that stays null when its key is absent.
 */
package com.calnelor.evat.common.constant.consist;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(prefix = "evat.file.nasuploadroot")
@Data
public class NasuploadrootProperties {
  private String tmpDir;
  private String cost;
  private String noneBusiness;
  private String woInvoice;
  private String lowCode;
  private String exportRootPath;
}
