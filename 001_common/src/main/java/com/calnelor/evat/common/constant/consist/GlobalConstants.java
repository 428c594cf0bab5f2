package com.calnelor.evat.common.constant.consist;

public interface GlobalConstants {
	/**
	 * Plain longs; the seconds unit comes only from the name.
	 */
	long TIMEUNIT_SECONDS_60 = 60;

	long TIMEUNIT_SECONDS_30 = 30;

	long TIMEUNIT_SECONDS_10 = 10;

	//验真结果缓存key前缀
	String REDIS_KEY_VERIFY_REUSLT = "hub_verify_result::";

	/**
	 * Seven zeros; the suffixed constants below hold 12, 6 and 5 zeros.
	 */
	String HOST_INV_PREFIX = "0000000";

	String HOST_INV_PREFIX_12 = "000000000000";

	String HOST_INV_PREFIX_6 = "000000";

	String HOST_INV_PREFIX_5 = "00000";
	
	//特殊行业发票备注栏为空提示
	 public static final String SPECIAL_INVOICE_REMARK_EMPTY_TIP = "特殊行业发票备注栏不能为空";
}
