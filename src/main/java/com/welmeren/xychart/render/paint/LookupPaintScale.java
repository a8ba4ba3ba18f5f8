package com.welmeren.xychart.render.paint;

import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;

import java.awt.Color;
import java.awt.Paint;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 查找表颜色刻度.
 * <p>
 * A paint scale backed by a lookup table that the caller fills with {@link #add(double, Paint)}.
 * A value gets the paint of the table entry with the greatest value that is not above it. Values
 * below the first entry, NaN, and every value while the table is empty get the default paint.
 * </p>
 * <p>
 * An entry may carry a legend symbol ({@link #add(double, Paint, String)}). When at least one
 * entry has a symbol, {@link #getLegendSymbols()} returns the symbols of all entries in ascending
 * value order, and the paint scale legend shows them on its axis instead of numbers.
 * </p>
 */
public class LookupPaintScale implements IPaintScale, Cloneable, Serializable {

	/**
	 * 序列化版本号.
	 */
	private static final long serialVersionUID = -3574026178472390213L;

	/**
	 * The default paint of a scale built with the no-argument constructor.
	 */
	private static final Paint DEFAULT_PAINT = Color.GRAY;

	/**
	 * 默认颜色(用于查找表未覆盖的值).
	 */
	private transient Paint defaultPaint;

	/**
	 * 查找表, 按值升序排列的 {@link PaintItem} 列表.
	 */
	private List lookupTable;

	/**
	 * Creates an empty scale with grey ({@link Color#GRAY}) as its default paint, so that every
	 * value gets a visible paint until entries are added.
	 */
	public LookupPaintScale() {
		this(DEFAULT_PAINT);
	}

	/**
	 * Creates an empty scale.
	 * 
	 * @param defaultPaint
	 *            the paint for values the table does not cover (<code>null</code> not
	 *            permitted). 默认颜色
	 */
	public LookupPaintScale(Paint defaultPaint) {
		if (defaultPaint == null) {
			throw new IllegalArgumentException("Null 'defaultPaint' argument.");
		}
		this.defaultPaint = defaultPaint;
		this.lookupTable = new ArrayList();
	}

	/**
	 * Adds an entry without a legend symbol. An entry with the same value is replaced.
	 * 
	 * @param value
	 *            the lowest value that gets the paint. 起始值
	 * @param paint
	 *            the paint (<code>null</code> not permitted). 颜色
	 */
	public void add(double value, Paint paint) {
		add(value, paint, null);
	}

	/**
	 * Adds an entry. An entry with the same value is replaced.
	 * 
	 * @param value
	 *            the lowest value that gets the paint. 起始值
	 * @param paint
	 *            the paint (<code>null</code> not permitted). 颜色
	 * @param symbol
	 *            the legend symbol of the entry (<code>null</code> permitted). 图例符号
	 */
	public void add(double value, Paint paint, String symbol) {
		if (paint == null) {
			throw new IllegalArgumentException("Null 'paint' argument.");
		}
		if (Double.isNaN(value)) {
			throw new IllegalArgumentException("Argument 'value' must not be NaN.");
		}
		PaintItem item = new PaintItem(value, paint, symbol);
		int index = 0;
		while (index < this.lookupTable.size()) {
			PaintItem current = (PaintItem) this.lookupTable.get(index);
			if (current.value == value) {
				this.lookupTable.set(index, item);
				return;
			}
			if (current.value > value) {
				break;
			}
			index++;
		}
		this.lookupTable.add(index, item);
	}

	/**
	 * Returns the paint of the entry with the greatest value not above <code>value</code>, or the
	 * default paint if there is none.
	 * 
	 * @param value
	 *            the data value.
	 * 
	 * @return the paint (never <code>null</code>).
	 */
	public Paint getPaint(double value) {
		Paint result = this.defaultPaint;
		if (Double.isNaN(value)) {
			return result;
		}
		for (int i = 0; i < this.lookupTable.size(); i++) {
			PaintItem item = (PaintItem) this.lookupTable.get(i);
			if (item.value > value) {
				break;
			}
			result = item.paint;
		}
		return result;
	}

	/**
	 * Returns the legend symbols: one per entry, in ascending value order, with
	 * <code>null</code> for an entry added without a symbol. If no entry has a symbol, an empty
	 * array is returned.
	 * 
	 * @return the symbols (never <code>null</code>).
	 */
	public String[] getLegendSymbols() {
		int size = this.lookupTable.size();
		String[] symbols = new String[size];
		boolean hasSymbol = false;
		for (int i = 0; i < size; i++) {
			PaintItem item = (PaintItem) this.lookupTable.get(i);
			symbols[i] = item.symbol;
			if (item.symbol != null) {
				hasSymbol = true;
			}
		}
		return hasSymbol ? symbols : new String[0];
	}

	/**
	 * Tests this scale for equality with an object: equal if it is a
	 * <code>LookupPaintScale</code> with the same default paint and the same entries.
	 * 
	 * @param obj
	 *            the object (<code>null</code> permitted).
	 * 
	 * @return a boolean.
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof LookupPaintScale)) {
			return false;
		}
		LookupPaintScale that = (LookupPaintScale) obj;
		if (!EqualsUtil.equals(this.defaultPaint, that.defaultPaint)) {
			return false;
		}
		if (!EqualsUtil.equals(this.lookupTable, that.lookupTable)) {
			return false;
		}
		return true;
	}

	/**
	 * Returns a hash code.
	 * 
	 * @return a hash code.
	 */
	public int hashCode() {
		int result = 17;
		result = 37 * result + HashcodeUtil.hashCode(this.defaultPaint);
		result = 37 * result + HashcodeUtil.hashCode(this.lookupTable);
		return result;
	}

	/**
	 * Returns a clone with its own lookup table, so entries added to the clone do not change this
	 * scale. The entries themselves are immutable and are shared.
	 * 
	 * @return a clone.
	 * 
	 * @throws CloneNotSupportedException
	 *             not thrown by this class.
	 */
	public Object clone() throws CloneNotSupportedException {
		LookupPaintScale clone = (LookupPaintScale) super.clone();
		clone.lookupTable = new ArrayList(this.lookupTable);
		return clone;
	}

	/**
	 * 序列化对象处理, 默认颜色由 SerialUtil 写出.
	 * 
	 * @param stream
	 *            对象输出流
	 * @throws IOException
	 * @see SerialUtil
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException {
		stream.defaultWriteObject();
		SerialUtil.writePaint(stream, this.defaultPaint);
	}

	/**
	 * 反序列化对象处理, 默认颜色由 SerialUtil 读入.
	 * 
	 * @param stream
	 *            对象输入流
	 * @throws IOException
	 * @throws ClassNotFoundException
	 * @see SerialUtil
	 */
	private void readObject(ObjectInputStream stream) throws IOException,
			ClassNotFoundException {
		stream.defaultReadObject();
		this.defaultPaint = SerialUtil.readPaint(stream);
	}

	/**
	 * 查找表项: 起始值, 颜色和图例符号. Immutable.
	 */
	private static class PaintItem implements Serializable {

		/**
		 * 序列化版本号.
		 */
		private static final long serialVersionUID = 5310851256406373962L;

		/**
		 * 起始值.
		 */
		private double value;

		/**
		 * 颜色.
		 */
		private transient Paint paint;

		/**
		 * 图例符号, 可为 <code>null</code>.
		 */
		private String symbol;

		/**
		 * Creates an entry.
		 * 
		 * @param value
		 *            the lowest value that gets the paint.
		 * @param paint
		 *            the paint.
		 * @param symbol
		 *            the legend symbol (<code>null</code> permitted).
		 */
		PaintItem(double value, Paint paint, String symbol) {
			this.value = value;
			this.paint = paint;
			this.symbol = symbol;
		}

		/**
		 * Tests this entry for equality with an object.
		 * 
		 * @param obj
		 *            the object (<code>null</code> permitted).
		 * 
		 * @return a boolean.
		 */
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof PaintItem)) {
				return false;
			}
			PaintItem that = (PaintItem) obj;
			if (this.value != that.value) {
				return false;
			}
			if (!EqualsUtil.equals(this.paint, that.paint)) {
				return false;
			}
			if (!EqualsUtil.equals(this.symbol, that.symbol)) {
				return false;
			}
			return true;
		}

		/**
		 * Returns a hash code.
		 * 
		 * @return a hash code.
		 */
		public int hashCode() {
			int result = 17;
			long bits = Double.doubleToLongBits(this.value);
			result = 37 * result + (int) (bits ^ (bits >>> 32));
			result = 37 * result + HashcodeUtil.hashCode(this.paint);
			result = 37 * result + HashcodeUtil.hashCode(this.symbol);
			return result;
		}

		/**
		 * 序列化对象处理, 颜色由 SerialUtil 写出.
		 * 
		 * @param stream
		 *            对象输出流
		 * @throws IOException
		 */
		private void writeObject(ObjectOutputStream stream) throws IOException {
			stream.defaultWriteObject();
			SerialUtil.writePaint(stream, this.paint);
		}

		/**
		 * 反序列化对象处理, 颜色由 SerialUtil 读入.
		 * 
		 * @param stream
		 *            对象输入流
		 * @throws IOException
		 * @throws ClassNotFoundException
		 */
		private void readObject(ObjectInputStream stream) throws IOException,
				ClassNotFoundException {
			stream.defaultReadObject();
			this.paint = SerialUtil.readPaint(stream);
		}
	}

}
