/*
 * Holds one cost-center-to-JV mapping row, with Lombok generating its accessors, equality methods
 * and constructors.
 */
package com.calnelor.evat.common.domain.ngs;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * 成本中心和jv 对照表实体
 * @ClassName: com.calnelor.evat.common.domain.ngs.CostDeptIdJv.java
 *
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class CostDeptIdJv implements Serializable{

	/**
	 * Declared first, so the all-args constructor takes costDeptId before jvCode.
	 */
	private String costDeptId;
	
	private String jvCode;
}
