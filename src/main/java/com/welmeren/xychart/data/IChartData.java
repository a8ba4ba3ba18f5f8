package com.welmeren.xychart.data;

/**
 * The type of every chart data item held by a dataset.
 * <p>
 * 图表数据项接口。数据集中的每个数据项都实现此接口，渲染器、坐标轴、标签和热点区域通过它读取数据。
 * <p>
 * Items are {@link Comparable}, so a row of a dataset can be sorted and the smallest and largest
 * items of a dataset found. An item compares only with items of its own kind; comparing with
 * another kind throws {@link ClassCastException}.
 * 
 * @see AbstractChartData
 * @see com.welmeren.xychart.data.group.AbstractGroupChartData
 */
public interface IChartData extends Comparable {

	/**
	 * Returns the text of the item's label.
	 * <p>
	 * 返回数据项的标签文本。
	 * 
	 * @return The label text, <code>null</code> if the item has none.
	 */
	public String getLabelText();

	/**
	 * Returns the item's values as the arguments of a script function called from a hotspot
	 * area, separated by commas.
	 * <p>
	 * 返回作为热点区域函数参数的数据值，以逗号分隔。
	 * 
	 * @return The function arguments, <code>null</code> if the item has none.
	 */
	public String getAreaFunctionArguments();

	/**
	 * Returns the item's values as a URL query fragment (<code>name=value</code> pairs joined
	 * by '&amp;', with no leading separator), used in the link of a hotspot area.
	 * <p>
	 * 返回热点区域链接中使用的URL参数片段。
	 * 
	 * @return The URL fragment, <code>null</code> if the item has none.
	 */
	public String getAreaURLFragment();
}
