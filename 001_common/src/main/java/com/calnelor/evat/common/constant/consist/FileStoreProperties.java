/*
 * Injects file storage settings from evat.file keys: a default method plus, for NAS and FTP each,
 * a temporary directory and cost and non-business upload roots.
 */
package com.calnelor.evat.common.constant.consist;

import lombok.Data;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
@Data
public class FileStoreProperties {
	/**
	 * No placeholder has a default, so any missing key stops this bean being created.
	 */
	@Value("${evat.file.defalutMehtod}")
	private String fileDefalutMehtod;
	@Value("${evat.file.nasuploadroot.tmpDir}")
	private String nasTmpDir;
	@Value("${evat.file.nasuploadroot.cost}")
	private String nasuploadrootCost;
	@Value("${evat.file.nasuploadroot.noneBusiness}")
	private String nasuploadrootNoneBusiness;
	@Value("${evat.file.ftpuploadroot.tmpDir}")
	private String ftpTmpDir;
	@Value("${evat.file.ftpuploadroot.cost}")
	private String ftpuploadrootCost;
	@Value("${evat.file.ftpuploadroot.noneBusiness}")
	private String ftpuploadrootNoneBusiness;

}
