/*
 * Shows a fixed list of symbol labels, spread evenly across the range of a wrapped base numeric
 * axis, in place of numeric tick labels. The range comes entirely from the base axis. Margins,
 * label angles and fonts, axis label type and render are copied from the base axis once, at
 * construction. calculateLabels places one tick per symbol from the lower bound to the upper
 * bound, keeps the ticks inside the zoomed range plus one unlabeled neighbour on each side, and
 * writes the results into the inherited tick arrays.
 */
package com.welmeren.xychart.axis.value;

import com.welmeren.xychart.range.NumberRange;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 符号数值坐标轴类.
 * <p>
 * 提供根据数据集自动计算坐标轴数据值范围的接口.
 * </p>
 */
public class SymbolValueAxis extends NumberValueAxis implements Cloneable, Serializable {
	/**
	 * 序列化版本号.
	 */
	private static final long serialVersionUID = 762013884978039822L;

	/**
	 * 基本数值坐标轴对象.
	 */
	private NumberValueAxis valueAxis;

	/**
	 * 基本数值坐标轴上刻度值的标签数组.
	 */
	private String[] symbols;

	/**
	 * 构造符号数值坐标轴对象.
	 * 
	 * @param valueAxis
	 *            基本坐标轴对象
	 * @param symbols
	 *            基本数值坐标轴上刻度值的标签数组.
	 */
	public SymbolValueAxis(NumberValueAxis valueAxis,String[] symbols) {
		this(null,valueAxis,symbols);
	}
	
	/**
	 * 构造符号数值坐标轴对象.
	 * 
	 * @param label
	 *            数值坐标轴显示标签
	 * @param valueAxis 基本坐标轴对象
	 * @param symbols
	 *            基本数值坐标轴上刻度值的标签数组.
	 */
	public SymbolValueAxis(String label,NumberValueAxis valueAxis, String[] symbols) {
		super(label,valueAxis.getDataset());
		// At least one symbol is required because calculateLabels makes one tick per symbol and
		// divides the range by the symbol count minus one. setSymbols enforces the same rule.
		if (symbols == null) {
			throw new IllegalArgumentException("Null 'symbols' argument.");
		}
		if(symbols.length == 0){
			throw new IllegalArgumentException("Argument 'symbols' length must be >0.");
		}
		this.valueAxis = valueAxis;
		this.symbols = symbols;
		// Grid bands are switched on, so the bands between symbol ticks are visible by default.
		this.setGridBandVisible(true);
		this.setLowerMargin(valueAxis.getLowerMargin());
		this.setUpperMargin(valueAxis.getUpperMargin());
		this.setAxisLabelAngle(valueAxis.getAxisLabelAngle());
		this.setAxisLabelFont(valueAxis.getAxisLabelFont());
		this.setTickLabelAngle(valueAxis.getTickLabelAngle());
		this.setTickLabelFont(valueAxis.getTickLabelFont());
		this.setAxisLabelType(valueAxis.getAxisLabelType());
		this.setRender(valueAxis.getRender());
	}
	
	/**
	 * 返回基本数值坐标轴对象.
	 * 
	 * @return 基本数值坐标轴对象
	 */
	public NumberValueAxis getValueAxis() {
		return valueAxis;
	}

	/**
	 * 设置基本数值坐标轴对象，该方法不影响返回值.
	 * 
	 * @param valueAxis
	 *            基本数值坐标轴对象
	 */
	public void setValueAxis(NumberValueAxis valueAxis) {
		if (valueAxis == null) {
			throw new IllegalArgumentException("Null 'valueAxis' argument");
		}
		if(symbols.length == 0){
			throw new IllegalArgumentException("Argument 'symbols' length must be >0.");
		}
		this.valueAxis = valueAxis;
		fireAxisChanged();
	}

	/**
	 * 返回基本数值坐标轴上刻度值的标签数组.
	 * 
	 * @return 基本数值坐标轴上刻度值的标签数组.
	 */
	public String[] getSymbols() {
		return this.symbols;
	}

	/**
	 * 设置基本数值坐标轴上刻度值的标签数组,该方法不影响返回值.
	 * 
	 * @param symbols
	 *            基本数值坐标轴上刻度值的标签数组
	 */
	public void setSymbols(String[] symbols) {
		if (symbols == null) {
			throw new IllegalArgumentException("Null 'symbols' argument.");
		}
		if(symbols.length == 0){
			throw new IllegalArgumentException("Argument 'symbols' length must be >0.");
		}
		this.symbols = symbols;
		fireAxisChanged();
	}

	/**
	 * 返回坐标轴上数据范围.
	 * <p>
	 * 返回计算后的基本数值坐标轴上数据范围.
	 * </p>
	 * 
	 * @return 坐标轴上显示该坐标轴上数据范围.
	 */
	public NumberRange getDatasetRange() {
		// A user-defined range set on this axis is not consulted here; the base axis's own
		// getDatasetRange decides the span.
		return valueAxis.getDatasetRange();
	}

	/**
	 * 计算坐标轴上刻度值.
	 * 
	 * @param g2
	 *            二维画笔
	 * @param axisArea
	 *            坐标轴所在位置区域
	 * @param edge
	 *            坐标轴所在位置定位类型
	 * @see com.welmeren.xychart.axis.value.NumberValueAxis#calculateLabels(java.awt.Graphics2D,
	 *      java.awt.geom.Rectangle2D, com.welmeren.xychart.ui.RectangleEdge)
	 */
	protected void calculateLabels(Graphics2D g2, Rectangle2D axisArea, RectangleEdge edge) {
		NumberRange range = getDatasetRange();
		
		int labelCount = symbols.length;
		double[] tickValues = new double[labelCount];
		// Ticks are evenly spaced. Five symbols over 0..100 give a step of 25 and ticks at 0, 25,
		// 50, 75 and 100. A single symbol gets step 0 and one tick at the lower bound.
		double step = labelCount == 1? 0:range.getLength()/(labelCount - 1);
		for(int i=0;i<labelCount;i++){
			tickValues[i] = range.getLowerBound() + i*step;
		}
		
		// The zoom range, when set, decides which ticks are visible; otherwise the full range
		// does.
		NumberRange realRange = this.getZoomDatasetRange() == null?range:this.getZoomDatasetRange();
		
		List tmpLabels = new ArrayList();
		List tmpValueTicks = new ArrayList();
		boolean ignoreLeft = false;
		boolean addData=false;
		// Tracing the five ticks above with a zoom range of 30..80 gives labels null, C, D, null
		// at ticks 25, 50, 75 and 100. The null labels mark boundary ticks that carry no symbol
		// text.
		for(int i=0;i<labelCount;i++){
			if(realRange.contains(tickValues[i])){
				addData = true;
				// After a tick below the visible span has been skipped, the first visible tick is
				// preceded by an unlabeled tick at the position before it.
				if(ignoreLeft && i > 0){
					tmpLabels.add(null);
					tmpValueTicks.add(new Double(tickValues[i - 1]));
					ignoreLeft = false;
				}
				tmpLabels.add(symbols[i]);
				tmpValueTicks.add(new Double(tickValues[i]));
			}else{
				// After the first tick past the visible span, the loop stops, so at most one
				// trailing tick is kept.
				if(addData){
					tmpLabels.add(null);
					tmpValueTicks.add(new Double(tickValues[i]));
					break;
				}
				ignoreLeft = true;
				continue;
			}
		}
		
		//若缩放范围后没有要显示的值标尺,则显示范围上下限值
		if(tmpValueTicks.size() == 0){
			tmpValueTicks.add(new Double(realRange.getLowerBound()));
			tmpValueTicks.add(new Double(realRange.getUpperBound()));
		}
		
		//设置计算后的刻度值
		tickLabels = (String[]) ((String[]) tmpLabels.toArray(new String[0]));
		valueTicks = new double [tmpValueTicks.size()];
		numberTicks = new String[tmpValueTicks.size()];
		for(int i=0;i<tmpValueTicks.size();i++){
			valueTicks[i] = ((Double)tmpValueTicks.get(i)).doubleValue();
			// numberTicks hold the Double text form of each tick value, for example "25.0".
			numberTicks[i] = tmpValueTicks.get(i).toString();
		}
	}
	
	/**
	 * 对象克隆.
	 * 
	 * @return 克隆后的对象
	 * @exception CloneNotSupportedException
	 *                组件不支持克隆
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	/**
	 * 对象比较.
	 * 
	 * @param obj
	 *            对象
	 * @return 比较结果
	 */
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof SymbolValueAxis)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		SymbolValueAxis that = (SymbolValueAxis) obj;
		// Equality also compares the symbol arrays and the base axes through EqualsUtil, and
		// hashCode mixes both into the superclass hash with multiplier 29.
		if (!EqualsUtil.equals(this.symbols, that.symbols)) {
			return false;
		}
		if (!EqualsUtil.equals(this.valueAxis, that.valueAxis)) {
			return false;
		}
		return true;
	}

	/**
	 * 获取哈希码.
	 * 
	 * @return 哈希码
	 */
	public int hashCode() {
		int result = super.hashCode();
		result = 29 * result + HashcodeUtil.hashCode(this.valueAxis);
		result = 29 * result + HashcodeUtil.hashCode(this.symbols);
		return result;
	}

	/**
	 * 转化为字符串
	 * 
	 * @return 字符串
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("SymbolValueAxis");
		return buf.toString();
	}
}
