/*
 * Stacks several category subplots into one plot area, bottom to top or left to right according to
 * their weights, so that their value axes line up. draw makes every subplot use the first one's
 * orientation. It then asks calculateMaxValueAxisSpace for the largest value-axis space any
 * subplot needs, and changetPlotInsets pads the plots that have fewer axes on an edge. Each
 * subplot then gets that fixed axis space, the first plot's drawing supplier and its own weighted
 * slice before its own draw runs. Only the first subplot keeps visible category axes.
 */
package com.welmeren.xychart.plot.combine;

import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.ChartShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.PlotType;
import com.welmeren.xychart.plot.CategoryPlot;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.ui.RectangleInsets;
import com.welmeren.xychart.ui.supplier.IDrawingSupplier;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * 将多个CategoryPlot合并为一个区域,并将数值坐标轴对齐
 */
public class CombineCategoryAxisCategoryPlot extends AbstractCombineCategoryPlot
		implements Cloneable, Serializable {

	private static final long serialVersionUID = -4030488473543729085L;

	/**
	 * 这是一个最为核心的方法，通过这个方法来绘图，对于每一个原始plot，都调用每个原始plot的draw方法，只是传给它们不同的plotArea
	 * 
	 * @param g2
	 *            绘图对象
	 * @param plotArea
	 *            整个合并图的绘图区域
	 * @param chartShapes
	 *            图形信息集合
	 */
	public void draw(Graphics2D g2, Rectangle2D plotArea, ChartShapeCollection chartShapes) {
		if (g2 == null) {
			throw new IllegalArgumentException("Null 'g2' argument.");
		}
		if (plotArea == null) {
			throw new IllegalArgumentException("Null 'plotArea' argument.");
		}
		if (chartShapes == null) {
			throw new IllegalArgumentException("Null 'chartShapes' argument.");
		}

		// dataArea is recorded before the empty check, so it holds the latest area even when there
		// is nothing to draw.
		this.dataArea = plotArea;

		int plotCount = this.subPlots.size();
		if (plotCount == 0) {
			return;
		}
		
		// The first subplot decides the orientation and the drawing supplier for all subplots. A
		// subplot with a different orientation is changed in place, and that change stays after
		// drawing.
		CategoryPlot firstPlot = (CategoryPlot) subPlots.get(0);
		ChartOrientation orientation = firstPlot.getOrientation();

		// 遍历所有子Plot, 使得所有子Plot的方向是一致的
		for (int i = 0; i < plotCount; i++) {
			CategoryPlot subPlot = (CategoryPlot) subPlots.get(i);
			if (!subPlot.getOrientation().equals(orientation)) {
				subPlot.setOrientation(orientation);
			}
		}

		// 计算坐标轴的宽度(it is valid for both x and y value axis)
		double maxSpace = calculateMaxValueAxisSpace(g2, plotArea);
		// 设置插入区域
		changetPlotInsets(maxSpace);

		// 获取各个图表权重的总数
		double totalWight = 0;
		// Each slice gets weight divided by this total of the length left after gaps. Axis sizing
		// and insets were already set above because both must be in place before any subplot
		// draws.
		for (int i = 0; i < plotCount; i++) {
			Double wight = (Double) subPlotWight.get(i);
			totalWight += wight.doubleValue();
		}

		// 所有绘图的DrawingSupplier应该应用同一种
		IDrawingSupplier supplier = firstPlot.getDrawingSupplier();
		// The first subplot's supplier is marked resettable for the first draw. From the second
		// subplot on, it is handed to each later subplot and made non-resettable.
		supplier.setCanReset(true);

		// 计算所有绘图间距的总和，不能超过绘图区域的大小
		double totalGap = (plotCount - 1) * this.plotGap;
		// Gaps are taken from the stacking length before weighting, so they must leave room. For
		// example, with height 400, three subplots and plotGap 200, totalGap is 400 and this
		// throws. For any orientation other than VERTICAL or HORIZONTAL, no check is made and no
		// subplot is drawn below.
		if (orientation.equals(ChartOrientation.VERTICAL)) {
			if (totalGap >= plotArea.getHeight()) {
				throw new RuntimeException(
						"Total gap size is greater than the height of plotArea.");
			}
		} else if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			if (totalGap >= plotArea.getWidth()) {
				throw new RuntimeException(
						"Total gap size is greater than the width of plotArea.");
			}
		}
		// 计算剩余可用的绘图空间大小以及各个定向坐标轴的初始点
		double plotX = plotArea.getX();
		double plotY = plotArea.getY();
		double plotMaxY = plotArea.getMaxY();
		double plotWidth = plotArea.getWidth();
		double plotHeight = plotArea.getHeight();

		// 依次进行绘图
		double totalPlotHeight = 0;
		// totalPlotHeight is the running offset of the slices and gaps already placed. It is
		// measured up from the bottom edge in vertical layout and right from the left edge in
		// horizontal layout.
		for (int i = 0; i < subPlots.size(); i++) {
			CategoryPlot subPlot = (CategoryPlot) subPlots.get(i);
			
			double plotWight = ((Double) subPlotWight.get(i)).doubleValue();

			// 从第2个图形开始，分类坐标轴就不可见了
			if (i > 0) {
				// From the second subplot on, its category axes are hidden. Only the first subplot
				// (the bottom one in vertical layout, the leftmost in horizontal) shows category
				// axes.
				subPlot.setDrawingSupplier(supplier);
				supplier.setCanReset(false);
				
				int categoryAxisCount = subPlot.getCategoryAxisCount();
				for(int j=0; j<categoryAxisCount; j++) {
					subPlot.getCategoryAxis(j).setVisible(false);
				}
			}

			// 设置ValueAxis在一条直线中
			int valueAxisCount = subPlot.getValueAxisCount();
			for (int j = 0; j < valueAxisCount; j++) {
				AbstractValueAxis valueAxis = subPlot.getValueAxis(j);
				// Every value axis is given the same fixed space. Together with the padding from
				// changetPlotInsets, this puts every subplot's data area at the same offset so the
				// axes line up.
				valueAxis.setFixedAxisSpace(maxSpace);
			}

			// 在绘制之前，需要确定plotArea的相关值
			if (orientation.equals(ChartOrientation.VERTICAL)) {
				// 垂直方向，按照权重计算高度，从下往上排列
				double plotWidthOrHeight = (plotHeight - totalGap) * plotWight / totalWight;
				// Example: height 400 at y 0, weights 1, 1 and 2, plotGap 10. totalGap is 20, so
				// the slices are 95, 95 and 190 high. The first sits at y 305 and the offset grows
				// to 105, the second sits at y 200, and the third at y 0.
				totalPlotHeight += plotWidthOrHeight;
				Rectangle2D subPlotArea = new Rectangle2D.Double(plotX, plotMaxY - totalPlotHeight,
						plotWidth, plotWidthOrHeight);
				subPlot.draw(g2, subPlotArea, chartShapes);
				// 累加绘图间的间距影响
				totalPlotHeight += plotGap;
			} else if (orientation.equals(ChartOrientation.HORIZONTAL)) {
				// 水平方向，按照权重计算宽度，从左往右排列
				double plotWidthOrHeight = (plotWidth - totalGap) * plotWight / totalWight;
				// Here the offset grows after the rectangle is built, so the slices run left to
				// right. With width 400 and the same weights, they start at x 0, 105 and 210.
				Rectangle2D subPlotArea = new Rectangle2D.Double(plotX + totalPlotHeight, plotY,
						plotWidthOrHeight, plotHeight);
				// 累加绘图间的间距影响
				totalPlotHeight += (plotWidthOrHeight + plotGap);
				subPlot.draw(g2, subPlotArea, chartShapes);
			}
		}
	}
	
	/**
	 * 根据最大的坐标空间，设置每个图中的Padding
	 * 
	 * @param maxSpace
	 *            单个坐标轴所需的最大空间
	 */
	protected void changetPlotInsets(double maxSpace) {
		// Example: with maxSpace 30, a subplot with one left axis next to one with two left axes
		// gets a left inset of 30, and the other gets 0.
		int plotCount = this.subPlots.size();
		if (plotCount == 0) {
			return;
		}
		
		CategoryPlot firstPlot = (CategoryPlot)subPlots.get(0);
		ChartOrientation orientation = firstPlot.getOrientation();
		
		if (orientation.equals(ChartOrientation.VERTICAL)) {
			int maxLeftCount = 0;
			int maxRightCount = 0;
			int[] leftAxisCount = new int[plotCount];
			int[] rightAxisCount = new int[plotCount];
			
			for (int i = 0; i < plotCount; i++) {
				CategoryPlot plot = (CategoryPlot) subPlots.get(i);
				leftAxisCount[i] = getAxisCountByPosition(plot, orientation, RectangleEdge.LEFT);
				rightAxisCount[i] = getAxisCountByPosition(plot, orientation, RectangleEdge.RIGHT);
				maxLeftCount = Math.max(maxLeftCount, leftAxisCount[i]);
				maxRightCount = Math.max(maxRightCount, rightAxisCount[i]);
			}
			
			for(int i=0; i<plotCount; i++) {
				double leftSpace = (maxLeftCount - leftAxisCount[i]) * maxSpace;
				double rightSpace = (maxRightCount - rightAxisCount[i]) * maxSpace;
				
				CategoryPlot plot = (CategoryPlot) subPlots.get(i);
				
				RectangleInsets insets = plot.getInsets();
				// The computed padding replaces the old left and right insets. The unit type, top
				// and bottom are kept.
				plot.setInsets(new RectangleInsets(insets.getUnitType(), insets.getTop(), leftSpace,
						insets.getBottom(), rightSpace));
			}
		} else if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			int maxTopCount = 0;
			int maxBottomCount = 0;
			int[] topAxisCount = new int[plotCount];
			int[] bottomAxisCount = new int[plotCount];
			
			for (int i = 0; i < plotCount; i++) {
				CategoryPlot plot = (CategoryPlot) subPlots.get(i);
				topAxisCount[i] = getAxisCountByPosition(plot, orientation, RectangleEdge.TOP);
				bottomAxisCount[i] = getAxisCountByPosition(plot, orientation, RectangleEdge.BOTTOM);
				maxTopCount = Math.max(maxTopCount, topAxisCount[i]);
				maxBottomCount = Math.max(maxBottomCount, bottomAxisCount[i]);
			}
			
			for(int i=0; i<plotCount; i++) {
				double topSpace = (maxTopCount - topAxisCount[i]) * maxSpace;
				double bottomSpace = (maxBottomCount - bottomAxisCount[i]) * maxSpace;
				
				CategoryPlot plot = (CategoryPlot) subPlots.get(i);

				RectangleInsets insets = plot.getInsets();
				// Here only top and bottom are replaced; the unit type, left and right are carried
				// over.
				plot.setInsets(new RectangleInsets(insets.getUnitType(), topSpace, insets.getLeft(),
						bottomSpace, insets.getRight()));
			}
		} 
	}

	/**
	 * 计算各个子Plot需要的坐标轴空间之中的最大值
	 * 
	 * @param g2
	 *            绘图对象
	 * @param plotArea
	 *            整个合并图的绘图区域
	 * @return 坐标轴所需空间的最大值
	 */
	protected double calculateMaxValueAxisSpace(Graphics2D g2, Rectangle2D plotArea) {
		if (g2 == null) {
			throw new IllegalArgumentException("Null 'g2' argument.");
		}
		if (plotArea == null) {
			throw new IllegalArgumentException("Null 'plotArea' argument.");
		}

		double maxSpace = 0;
		
		// A copy of plotArea is resized to each subplot's weighted slot, keeping x and y and
		// changing only the stacked dimension. Each axis measures its space against that slot
		// while plotArea itself stays unchanged.
		Rectangle2D clonePlotArea = (Rectangle2D) plotArea.clone();
		int plotSize = this.subPlots.size();
		
		CategoryPlot firstPlot = (CategoryPlot)subPlots.get(0);
		ChartOrientation orientation = firstPlot.getOrientation();
		
		double plotWidth = plotArea.getWidth();
		double plotHeight = plotArea.getHeight();

		double totalGap = this.plotGap * (plotSize - 1);

		// 获取各个图表权重的总数
		double totalWight = 0;
		for (int i = 0; i < plotSize; i++) {
			Double wight = (Double) subPlotWight.get(i);
			totalWight += wight.doubleValue();
		}

		for (int i = 0; i < plotSize; i++) {
			CategoryPlot plot = (CategoryPlot) subPlots.get(i);
			Double wight = (Double) subPlotWight.get(i);
			double plotWidthOrHeight = 0;
			if (orientation.equals(ChartOrientation.VERTICAL)) {
				// 垂直方向，按照权重计算高度
				plotWidthOrHeight = (plotHeight - totalGap) * wight / totalWight;
				clonePlotArea.setRect(clonePlotArea.getX(), clonePlotArea.getY(),
						clonePlotArea.getWidth(), plotWidthOrHeight);
			} else if (orientation.equals(ChartOrientation.HORIZONTAL)) {
				// 水平方向，按照权重计算宽度
				plotWidthOrHeight = (plotWidth - totalGap) * wight / totalWight;
				clonePlotArea.setRect(clonePlotArea.getX(), clonePlotArea.getY(),
						plotWidthOrHeight, clonePlotArea.getHeight());
			}

			// 处理每一个数据区域的坐标轴
			int axisCnt = plot.getValueAxisCount();
			for (int j = 0; j < axisCnt; j++) {
				AbstractValueAxis valueAxis = plot.getValueAxis(j);
				// 计算坐标轴所需的空间
				double axisSpace = valueAxis.calculateAxisSpace(g2, plotArea, clonePlotArea,
						plot.getValueAxisEdge(j));
				// The result is the largest space over every value axis of every subplot, or 0 if
				// none has a value axis.
				maxSpace = Math.max(maxSpace, axisSpace);
			}
		}

		return maxSpace;
	}

	/**
	 * 返回Plot的类型
	 * 
	 * @return Plot的类型
	 */
	public PlotType getPlotType() {
		return PlotType.PLOT_TYPE_COMBINE_CATEGORY_AXIS_CATEGORY_PLOT;
	}

	/**
	 * 判断两个CombineCategoryAxisCategoryPlot对象是否相等
	 * 
	 * @param obj
	 *            要比较的对象
	 * 
	 * @return 如果两个对象相同，则返回true，否则返回false.
	 */
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		// No state is added here. Equality and hashCode both rest on the superclass, so they stay
		// consistent.
		if (!(obj instanceof CombineCategoryAxisCategoryPlot)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		
		return true;
	}

	/**
	 * 获取对象的HashCode
	 * 
	 * @return HashCode
	 */
	public int hashCode() {
		return super.hashCode();
	}

	/**
	 * 拷贝方法
	 * @return 拷贝后的对象
	 * @throws CloneNotSupportedException 不支持拷贝时抛出
	 */
	public Object clone() throws CloneNotSupportedException {
		// Copying is left wholly to the superclass.
		return super.clone();
	}
}
