/*
 * Shared constants: second counts, a Redis key prefix for cached verification results, zero
 * strings of several lengths, and labels used to filter verification results.
 */
package com.calnelor.evat.common.constant.consist;

import java.util.Arrays;
import java.util.List;

public interface GlobalConstants {
	/**
	 * Interface fields are implicitly public static final, so each is a shared constant.
	 */
	long TIMEUNIT_SECONDS_60 = 60;

	long TIMEUNIT_SECONDS_30 = 30;

	long TIMEUNIT_SECONDS_10 = 10;

	//验真结果缓存key前缀
	String REDIS_KEY_VERIFY_REUSLT = "hub_verify_result::";

	/**
	 * Seven zeros; the suffixed names give their own length.
	 */
	String HOST_INV_PREFIX = "0000000";

	String HOST_INV_PREFIX_12 = "000000000000";

	String HOST_INV_PREFIX_6 = "000000";

	String HOST_INV_PREFIX_5 = "00000";
	
	//特殊行业发票备注栏为空提示
	 public static final String SPECIAL_INVOICE_REMARK_EMPTY_TIP = "特殊行业发票备注栏不能为空";

	//验真结果中表示无发票代码的标签,返回空串
	List<String> INVOICE_CODE_EXCLUDE_LIST = Arrays.asList("全电发票", "数电票");

	//验真结果中需移除的明细(清单票的汇总行)
	List<String> DETAILS_EXCLUDE_LIST = Arrays.asList("(详见销货清单)", "（详见销货清单）", "详见销货清单");
}
