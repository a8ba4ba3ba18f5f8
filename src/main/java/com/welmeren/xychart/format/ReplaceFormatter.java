/*
 * Maps an object to a display string by finding it among the source values and returning the
 * string form of the replacement at the same position. The two arrays are parallel and are kept by
 * reference as passed to the constructor, so the getters hand back those same arrays.
 */
package com.welmeren.xychart.format;

import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.io.Serializable;

/**
 * 替换转换器，将一个对象转换为字符串表示
 * 
 */
public class ReplaceFormatter implements IFormatter, Serializable {

	/**
	 * 默认的序列版本号
	 */
	private static final long serialVersionUID = -1474052070375729515L;

	/**
	 * 原值
	 */
	private Object[] sourceValues;

	/**
	 * 替换值
	 */
	private Object[] replaceValues;

	/**
	 * 构造函数
	 * 
	 * @param sourceValues
	 *            原值
	 * @param replaceValues
	 *            替换值
	 */
	public ReplaceFormatter(Object[] sourceValues, Object[] replaceValues) {
		if (sourceValues == null) {
			throw new IllegalArgumentException(
					"Null 'sourceValues' argument.");
		}

		if (replaceValues == null) {
			throw new IllegalArgumentException(
					"Null 'replaceValues' argument.");
		}

		this.sourceValues = sourceValues;
		this.replaceValues = replaceValues;
	}

	/**
	 * 取得原值
	 * @return 原值
	 */
	public Object[] getSourceValues() {
		return sourceValues;
	}

	/**
	 * 取得替换值
	 * @return 替换值
	 */
	public Object[] getReplaceValues() {
		return replaceValues;
	}
	
	/**
	 * 转换
	 */
	public String format(Object obj,int index) {
		if(obj == null){
			return "";
		}
		
		// A linear scan stops at the first source value whose equals matches, so with duplicates
		// the earliest wins, and replaceValues needs at least as many entries as sourceValues. The
		// index argument plays no part. With sources {1, 2} and replacements {"low", "high"},
		// formatting 2 returns "high".
		for(int i=0;i<sourceValues.length;i++){
			if(sourceValues[i].equals(obj)){
				Object toValue = replaceValues[i];
				if(toValue != null){
					return toValue.toString();
				}else{
					return "";
				}
			}
		}
		// No match yields null, which callers can tell apart from the empty string returned for a
		// null input or a null replacement.
		return null;
	}

	/**
	 * 判断相等性
	 * @param obj 被判定的对象
	 * @return 判断结果
	 */
	public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReplaceFormatter)) {
            return false;
        }
        ReplaceFormatter that = (ReplaceFormatter) obj;
        if (!EqualsUtil.equals(this.sourceValues, that.sourceValues)) {
            return false;
        }
        if (!EqualsUtil.equals(this.replaceValues, that.replaceValues)) {
            return false;
        }
        return true;
	}
	
	/**
	 * HASH
	 * @return HASH结果
	 */
	public int hashCode() {
        int hashcode = 17;
        hashcode = 37 * hashcode + HashcodeUtil.hashCode(this.sourceValues);
        hashcode = 37 * hashcode + HashcodeUtil.hashCode(this.replaceValues);
        return hashcode;
	}
	
	/**
	 * 转换为字符串显示
	 * @return 字符串显示
	 */
	public String toString() {
		return "ReplaceFormatter";
	}
	
	
}
