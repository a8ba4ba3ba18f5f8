package com.welmeren.xychart.util;

/**
 * 数学相关的工具方法
 *
 */
public abstract class MathUtil {

	/**
	 * 求两个double的正负号（0/1/-1）
	 * 
	 * @param v1: 被减数
	 * @param v2: 减数
	 * @return 	如果v1 - v2 大于0则返回1 , 如果小于0则返回-1, 等于0则返回0
	 */
	public static int sign(double v1, double v2) {
		return sign(v1 - v2);
	}
	
	public static int sign(double val) {
		// -0.0 gives 0, and NaN gives 1 because it fails both comparisons.
		return val < 0.0 ? -1 : (val == 0.0 ? 0 : 1);
	}
	
}
