/*
 * Evaluates the normal (Gaussian) probability density for a mean and standard deviation set once
 * in the constructor.
 */
package com.welmeren.xychart.function;

import java.io.Serializable;

/**
 * 正规分布函数
 */
public class NormalDistributionFunction implements IFunction,Serializable {
	
    /**
     * 默认版本号
     */
    private static final long serialVersionUID = 4381270345160495350L;
	
    /**
     * 均值
     */
    private double mean;
    
    /**
     * 标准方差
     */
    private double stDev;
    
    /**
     * 构造方法
     * @param mean 均值
     * @param stDev 标准方差
     */
    public NormalDistributionFunction(double mean,double stDev){
    	this.mean = mean;
    	this.stDev = stDev;
    }
    
	/**
	 * 取得均值
	 * @return 均值
	 */
	public double getMean() {
		return mean;
	}

	/**
	 * 取得标准方差
	 * @return 标准方差
	 */
	public double getStDev() {
		return stDev;
	}

	/**
	 * 由自变量x推算出因变量y
	 * @param x 自变量
	 * @return 因变量
	 */
	public double getY(double x) {
		// Computes exp(-(x-mean)^2/(2*stDev^2)) divided by sqrt(2*pi*stDev^2); with mean 0 and
		// stDev 1, x = 0 gives about 0.3989. Only the square of stDev appears, so a negative value
		// acts like its absolute value, and a stDev of 0 gives NaN for every x.
		return Math.exp(-1.0*(x-mean)*(x-mean)/(2*stDev*stDev))/
		       Math.sqrt(2*Math.PI*stDev*stDev);
	}
	
	/**
	 * 判断相等性
	 */
	public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }  
        if (!(obj instanceof NormalDistributionFunction)) {
            return false;
        }   
        NormalDistributionFunction that = (NormalDistributionFunction)obj;
        return this.mean == that.mean && this.stDev == that.stDev;
	}
	
	/**
	 * 转换为字符串输出
	 */
	public String toString() {
		return new StringBuffer().append("[mean=").append(this.mean).
		 append(",stDev=").append(this.stDev).append("]").toString();
	}
	
	/**
	 * HASH
	 */
	public int hashCode() {
		// Scales the sum by 1000 and truncates it, so mean 1.5 and stDev 0.25 give 1750; objects
		// that equals matches have equal sums and therefore equal hashes.
		return (int)((mean+stDev)*1000);
	}
}
