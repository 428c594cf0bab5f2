/*
 * Holds remote service endpoints read from evat.commonapi properties; Spring Boot binds each field
 * through the Lombok-generated setters, so a key such as evat.commonapi.ofd-verify-url fills
 * ofdVerifyUrl.
 */
package com.calnelor.evat.common.constant.consist;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConfigurationProperties(prefix = "evat.commonapi")
@Data
public class CommonApiProperties {
	
	//基础地址
	public String baseHost;
	
	//OFD验签URL
	public String ofdVerifyUrl;
	
	//PDFSYNC验签URL
	public String pdfSyncVerifyUrl;
	
	// XML验签URL
	public String xmlVerifyUrl;

	// 文件上传地址
	public String fileUploadUrl;

	// 文件上传地址 V2
	private String fileUploadV2Url;

	// 文件预览地址
	private String filePreviewUrl;

	// 发票税目映射请求url
	private String invoiceTaxMappingUrl;

	// 发票文件下载地址
	private String invoiceDownloadUrl;

	// 合规性校验地址
	private String complianceCheckUrl;

	// 定时任务开关查询地址
	private String querySchedulerOnOffConfig;
}
