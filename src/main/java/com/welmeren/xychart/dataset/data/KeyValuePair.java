package com.welmeren.xychart.dataset.data;

import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.io.Serializable;

/**
 * One entry of a key-value dataset: a key and its value.
 * <p>
 * 键值对。键不能为空，值可以为空，也可以被替换。
 */
public class KeyValuePair implements Cloneable, Serializable {

	private static final long serialVersionUID = -3512785287631843201L;

	/** 键 */
	private Object key;

	/** 值 */
	private Object value;

	/**
	 * Creates a pair.
	 * 
	 * @param key the key (<code>null</code> not permitted).
	 * @param value the value (<code>null</code> permitted).
	 * @throws IllegalArgumentException if key is <code>null</code>.
	 */
	public KeyValuePair(Object key, Object value) {
		if (key == null) {
			throw new IllegalArgumentException("Null 'key' argument.");
		}
		this.key = key;
		this.value = value;
	}

	/**
	 * 取得键
	 * 
	 * @return The key, never <code>null</code>.
	 */
	public Object getKey() {
		return this.key;
	}

	/**
	 * 取得值
	 * 
	 * @return The value, may be <code>null</code>.
	 */
	public Object getValue() {
		return this.value;
	}

	/**
	 * 设置值
	 * 
	 * @param value the new value (<code>null</code> permitted).
	 */
	public void setValue(Object value) {
		this.value = value;
	}

	/**
	 * Two pairs are equal when their keys and their values are equal.
	 * 
	 * @param obj the object to test against (<code>null</code> permitted).
	 * @return A boolean.
	 */
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof KeyValuePair)) {
			return false;
		}
		KeyValuePair that = (KeyValuePair) obj;
		if (!EqualsUtil.equals(this.key, that.key)) {
			return false;
		}
		if (!EqualsUtil.equals(this.value, that.value)) {
			return false;
		}
		return true;
	}

	/**
	 * Returns a hash code from the key and the value.
	 * 
	 * @return The hash code.
	 */
	public int hashCode() {
		int result = HashcodeUtil.hashCode(this.key);
		result = 37 * result + HashcodeUtil.hashCode(this.value);
		return result;
	}

	/**
	 * Returns a copy of the pair. The copy shares the key and value objects.
	 * 
	 * @return The clone.
	 * @throws CloneNotSupportedException
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * Returns the pair as <code>[key=...,value=...]</code>.
	 * 
	 * @return The string.
	 */
	public String toString() {
		return new StringBuffer().append("[key=").append(this.key).append(
				",value=").append(this.value).append("]").toString();
	}
}
