package com.welmeren.xychart.function;

/**
 * 函数接口
 */
public interface IFunction {

	/**
	 * 由自变量x推算出因变量y
	 * @param x 自变量
	 * @return 因变量
	 */
	double getY(double x);
}
