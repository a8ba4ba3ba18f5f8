/*
 * Lays out one bar per dataset cell for a category chart, each running from the base value to the
 * cell's mean and paired with an "I"-shaped mark spanning mean ± standard deviation, and collects
 * the results into a RenderShapeCollection. drawAllItems validates its inputs and derives slot
 * widths from the category axis margins and the renderer's item margin. It then walks rows as
 * categories and columns as series, sizing and placing each bar and its mark. Each item is built
 * as a StatisticalBarChartShape and handed, with series j's fill, border and stroke, to
 * createItemShape. The paint and stroke arrays are renderer fields refreshed on every drawAllItems
 * call, and iShapedMaxWidth caps the width of the mark.
 */
package com.welmeren.xychart.render.category;

import com.welmeren.xychart.axis.category.CategoryAxis;
import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.StatisticalChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.shape.StatisticalBarChartShape;
import com.welmeren.xychart.ui.RectangleEdge;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * 描述：统计条形渲染器类<br>
 */
public class StatisticalBarRender extends AbstractBaseValueCategoryRender implements Cloneable, Serializable{
	
	private static final long serialVersionUID = 5983401517025046907L;
	
	/** “I”字型中横线默认最大宽度 */
    public static final double DEFAULT_ISHAPED_MAX_WIDTH = 10.0;
    
    /** “I”字型中横线最大宽度 */
    private double iShapedMaxWidth = DEFAULT_ISHAPED_MAX_WIDTH;
    
	
	/**
	 * 构造函数
	 *
	 * @param dataset 数据集
	 */
	public StatisticalBarRender(IMatrixDataset dataset) {
		// Only the dataset goes to the superclass; the cap width starts at
		// DEFAULT_ISHAPED_MAX_WIDTH.
		super(dataset);
	}


	/**
	 * 返回“I”字型中横线最大宽度<br>
	 *
	 * @return 返回“I”字型中横线最大宽度
	 */
	public double getIShapedMaxWidth() {
		return iShapedMaxWidth;
	}


	/**
	 * 设置“I”字型中横线最大宽度<br>
	 *
	 * @param maxWidth  “I”字型中横线最大宽度
	 */
	public void setIShapedMaxWidth(double maxWidth) {
		// A change event fires only when the value differs, so re-setting the current width
		// notifies nothing; the new cap is used on the next drawAllItems call.
		if(iShapedMaxWidth != maxWidth) {
			iShapedMaxWidth = maxWidth;
			fireRenderChanged();
		}
	}

	/** 
	 * 根据给定的轴和数据项的位置，对所有的数据项进行绘制<br>
	 *
	 * @param  categoryAxis      类别轴
	 * @param  valueAxis         值轴
	 * @param valueAxisEdge      值轴的位置
	 * @param  dataArea          　数据区域
	 * @param  orientation       图形方向
	 * @param renderShapes       图形渲染信息
	 * @param alpha              数据区的alpha透明度因子
	 */
	@Override
	public void drawAllItems(CategoryAxis categoryAxis,
			AbstractValueAxis valueAxis, RectangleEdge valueAxisEdge,
			Rectangle2D dataArea, ChartOrientation orientation,
			RenderShapeCollection renderShapes, float alpha) {
		//基本判断，每个参数均不能为空，否则抛出异常
		if (categoryAxis == null) {
			throw new IllegalArgumentException("Null 'categoryAxis' argument.");
		}
		if (valueAxis == null) {
			throw new IllegalArgumentException("Null 'valueAxis' argument.");
		}
		if (valueAxisEdge == null) {
			throw new IllegalArgumentException("Null 'valueAxisEdge' argument.");
		}
		if (dataArea == null) {
			throw new IllegalArgumentException("Null 'dataArea' argument.");
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument.");
		}
		if (renderShapes == null) {
			throw new IllegalArgumentException("Null 'renderShapes' argument.");
		}
		//判断图形透明度值，自定义参数
		if (alpha < 0.0f || alpha > 1.0f) {
			throw new IllegalArgumentException(
					"The 'alpha' value must be in the range 0.0f to 1.0f.");
		}

		//二维数据集
		IMatrixDataset dataset = getDataset();

		// An empty dataset returns before anything, even a null placeholder, is added to
		// renderShapes.
		if (dataset.isEmpty()) {
			return;
		}

		//得到数据集的行列数
		int columns = dataset.getColumnCount();
		// columns is the dataset-wide series count that sizes the paint and stroke arrays and the
		// bar widths, while each row's own count bounds the inner loop; paints are indexed by
		// series j.
		int rows = dataset.getRowCount();

		//得到基值
		double basePosition = valueAxis.valueToJava2D(dataArea, valueAxisEdge,
				getBaseValue(), true);
		//没有基值则不绘制节点
		if (basePosition == Double.MIN_VALUE) {
			// Double.MIN_VALUE is treated here as "no Java2D position"; without a base line no bar
			// can be anchored, so nothing is added.
			return;
		}

		//获取渲染器的填充颜色
		fillPaints = getFillPaints(columns);
		//获取渲染器的边框颜色
		borderPaints = getBorderPaints(columns);
		//获取渲染器的边框线型
		borderStrokes = getBorderStrokes(columns);

		//图形方向
		if (orientation.equals(ChartOrientation.VERTICAL)) {
			// BAR情况下的，种类间间距（像素）
			double gapSize = 0;
			// Worked through with width 400, lower and upper margins 0.05, category margin 0.2,
			// item margin 0.1, 4 rows and 2 columns: gapSize = 400*0.2/3 ≈ 26.67, axisMargin =
			// 0.3, categoryWidth = 400*0.7/4 = 70, categoryOneMargin = 400*0.9*0.1/4 = 9,
			// calculateBarWidth = (70-9)/2 = 30.5 and barItemMargin = 4.5, so the four categories
			// span 20 to 380. A single row has no gaps, so the category margin drops out of
			// axisMargin.
			if (rows > 1) {
				gapSize = dataArea.getWidth() * categoryAxis.getCategoryMargin()
						/ (rows - 1);
			}
			// 轴边距与种类间距所占的比例
			double axisMargin = categoryAxis.getLowerMargin()
					+ categoryAxis.getUpperMargin() + (rows == 1 ? 0
					: categoryAxis.getCategoryMargin());
			// 种类BAR总宽度（像素）
			double categoryWidth = dataArea.getWidth() * (1 - axisMargin)
					/ rows;
			//种类条形图中，对于各个子条形之间的间隙宽度
			double categoryOneMargin = dataArea.getWidth() * (1
					- categoryAxis.getLowerMargin()
					- categoryAxis.getUpperMargin()) * getItemMargin() / rows;
			//计算出BAR平均宽度（种类按照序列排序）
			double calculateBarWidth = (categoryWidth - categoryOneMargin)
					/ columns;
			//确定设置的BAR宽度，不超过最大宽度
			double reallyBarWidth = Math.min(calculateBarWidth,
					getMaximumBarWidth());
			//小于最小BAR宽度，则直接退出，不绘制。
			if (reallyBarWidth < getMinimumBarWidth()) {
				// Bars that are too thin abort the whole draw before any entry is added, not just
				// this item.
				return;
			}
			
			//条形图中，各个子条形之间的间隙宽度，一个种类有几个序列，就有几个间隙。
			double barItemMargin = categoryOneMargin / columns;
			
			//循环每一行
			for (int i = 0; i < rows; i++) {
				//获取到起始X坐标
				double startX = dataArea.getX() + dataArea.getWidth()
						* categoryAxis.getLowerMargin() + i
						* (categoryWidth + gapSize);
				int currRowCols = dataset.getColumnCount(i);
				//循环每一列
				for (int j = 0; j < currRowCols; j++) {
					IChartData data = dataset.getData(i, j);
					//数据不存在则变为空
					if (data == null || !(data instanceof StatisticalChartData)) {
						
						// The null placeholder keeps renderShapes at one entry per visited cell,
						// whether or not a shape is drawn.
						renderShapes.addDataItemShape(null);
						continue;
					}
					StatisticalChartData statisData = (StatisticalChartData)data;
					//平均值
					double mean = statisData.getMeanValue();
					
					
					double y = valueAxis.valueToJava2D(dataArea, valueAxisEdge, mean, false);
					// A mean with no position, or one mapping exactly onto the base line (a
					// zero-height bar), yields a placeholder instead of a shape.
					if (y == Double.MIN_VALUE || y == basePosition) {
						
						renderShapes.addDataItemShape(null);
						continue;
					}
					
					//矩形区域一个点的坐标
					double x11 = startX + 0.5 * barItemMargin + 0.5 * (calculateBarWidth - reallyBarWidth) + (calculateBarWidth + barItemMargin) * j;
					
					// x11 places the bar in its series slot of width calculateBarWidth +
					// barItemMargin. With the numbers above and no cap, series 1 starts at startX
					// + 2.25 + 0 + 35 = startX + 37.25, and a capped bar moves right by half the
					// trimmed width. The rectangle runs between the base line and the mean, on
					// whichever side of the base the mean falls.
					Rectangle2D rect = new Rectangle2D.Double(x11, Math.min(y,
			                basePosition), reallyBarWidth, Math.abs(basePosition
			                - y));
					
					//标准差
					double valueDelta = statisData.getStandDeviationValue();
					
					//double範囲外に値がある場合にnullとなるので、値無しとして描写しない
					double lowValue = valueAxis.valueToJava2D(dataArea,
	                        valueAxisEdge, mean - valueDelta, false);
					// Each end of mean ± standard deviation is mapped separately.
					double highValue = valueAxis.valueToJava2D(dataArea,
	                        valueAxisEdge, mean + valueDelta, false);
					
					
					// If either end has no position, the whole item, bar included, becomes a
					// placeholder.
					if(lowValue == Double.MIN_VALUE || highValue == Double.MIN_VALUE) {
						renderShapes.addDataItemShape(null);
						continue;
					}
					
					//double延长线的最小值
	                double minValue = Math.max(lowValue, highValue);
	                
	                //“I”字型中横线宽度
	                double iShapedWidth = Math.min(reallyBarWidth, iShapedMaxWidth);
	                // The mark width is the smaller of the bar width and iShapedMaxWidth, less 2
	                // when the bar is the limit and at least 4 wide: bar 6 gives 4, bar 30 gives
	                // 10, bar 3 stays 3. iShapedX11 then centres the mark on the bar by adding
	                // half the difference.
	                if(iShapedWidth == reallyBarWidth && iShapedWidth >= 4) {
	                	//与条形同宽时缩小2个像素
	                	iShapedWidth -= 2;
	                }
	                //“I”字型中横线一个点的坐标
	                double iShapedX11 = startX + 0.5 * barItemMargin+ 0.5 * (calculateBarWidth - reallyBarWidth) + (calculateBarWidth + barItemMargin) * j + 0.5 * (reallyBarWidth - iShapedWidth);
	                
	                //创建统计图形 
					StatisticalBarChartShape statisticalShape = new StatisticalBarChartShape(rect, null, iShapedX11, minValue,
	                		iShapedWidth, Math.abs(highValue - lowValue));
					
					//创建并将图形填充到集合中 
					IChartShape shape = createItemShape(orientation, valueAxis, i, j, rect,
							fillPaints[j], borderPaints[j], borderStrokes[j], alpha, statisticalShape);
					renderShapes.addDataItemShape(shape);
				}
			}
		} else if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			// BAR情况下的，种类间间距（像素）
			double gapSize = 0;
			// The same arithmetic as the vertical branch, with the data area's height in place of
			// its width; categories start after the upper margin and advance with increasing Y.
			if (rows > 1) {
				gapSize = dataArea.getHeight() * categoryAxis.getCategoryMargin()
						/ (rows - 1);
			}
			// 轴边距与种类间距所占的比例
			double axisMargin = categoryAxis.getLowerMargin()
					+ categoryAxis.getUpperMargin() + (rows == 1 ? 0
					: categoryAxis.getCategoryMargin());
			// 种类BAR平均宽度（像素）
			double categoryWidth = dataArea.getHeight() * (1 - axisMargin)
					/ rows;
			//种类条形图中，对于各个子条形之间的间隙宽度
			double categoryOneMargin = dataArea.getHeight() * (1
					- categoryAxis.getLowerMargin()
					- categoryAxis.getUpperMargin()) * getItemMargin() / rows;
			//计算出BAR平均宽度（种类按照序列排序）
			double calculateBarWidth = (categoryWidth - categoryOneMargin)
					/ columns;
			//确定设置的BAR宽度，不超过最大宽度
			double reallyBarWidth = Math.min(calculateBarWidth,
					getMaximumBarWidth());
			//小于最小BAR宽度，则直接退出，不绘制。
			if (reallyBarWidth < getMinimumBarWidth()) {
				return;
			}
			
			
			
			
			//条形图中，各个子条形之间的间隙宽度，一个种类有几个序列，就有几个间隙。
			double barItemMargin = categoryOneMargin / columns;
			
			//巡回する（BAR数） 分类轴的数据集数量
			for (int i = 0; i < rows; i++) {
				//获取到起始Y坐标
				double startY = dataArea.getY() + dataArea.getHeight()
						* categoryAxis.getUpperMargin() + i
						* (categoryWidth + gapSize);
				int currRowCols = dataset.getColumnCount(i);
				//迴轉的（資料集數量） 系列轴的数据集数量
				for (int j = 0; j < currRowCols; j++) {
					IChartData data = dataset.getData(i, j);
					if (data == null || !(data instanceof StatisticalChartData)) {
						
						renderShapes.addDataItemShape(null);
						continue;
					}
					
					
					
					StatisticalChartData statisData = (StatisticalChartData)data;
					//平均值
					double mean = statisData.getMeanValue();
					double x = valueAxis.valueToJava2D(dataArea, valueAxisEdge, mean, false);
					// The placeholder rules match the vertical branch.
					if (x == Double.MIN_VALUE || x == basePosition) {
						
						renderShapes.addDataItemShape(null);
						continue;
					}
					
					//标准差
					double valueDelta = statisData.getStandDeviationValue();
					
					//double範囲外に値がある場合にnullとなるので、値無しとして描写しない
					double lowValue = valueAxis.valueToJava2D(dataArea,
	                        valueAxisEdge, mean - valueDelta, false);
					double highValue = valueAxis.valueToJava2D(dataArea,
	                        valueAxisEdge, mean + valueDelta, false);
					
					if(lowValue == Double.MIN_VALUE || highValue == Double.MIN_VALUE) {
						renderShapes.addDataItemShape(null);
						continue;
					}
					
					
					//double延长线的最小值
	                double minValue = Math.min(lowValue, highValue);
	                
	                //“I”字型中横线宽度
	                double iShapedWidth = Math.min(reallyBarWidth, iShapedMaxWidth);
	                if(iShapedWidth == reallyBarWidth && iShapedWidth >= 4) {
	                	//与条形同宽时缩小2个像素
	                	iShapedWidth -= 2;
	                }
	                // y11 is the bar's slot position along Y, derived as x11 is vertically. The
	                // rectangle and shape below are given in the shape's frame before its π/2
	                // rotation: width is the bar thickness and height the bar length. x is
	                // anchored at the smaller error end minus half the thickness surplus. Since
	                // min(x, base) + |base - x| equals max(x, base), y sits max(x, base) -
	                // minValue before iShapedY11.
	                double y11 = startY + 0.5 * barItemMargin+ 0.5 * (calculateBarWidth - reallyBarWidth) + (calculateBarWidth + barItemMargin) * j;
	                //“I”字型中横线一个点的坐标
	                double iShapedY11 = y11 + 0.5 * (reallyBarWidth - iShapedWidth);
	                
	                //矩形区域
					Rectangle2D rect = new Rectangle2D.Double(minValue - 0.5 * (reallyBarWidth - iShapedWidth), y11 + 0.5 * (reallyBarWidth - iShapedWidth)
							- (Math.min(x, basePosition) + Math.abs(basePosition - x) - minValue), reallyBarWidth, Math.abs(basePosition - x));
					
					//创建统计图形 
					StatisticalBarChartShape statisticalShape = new StatisticalBarChartShape(rect, null, minValue, iShapedY11,
	                		iShapedWidth, Math.abs(highValue - lowValue));
					//旋转弧度
					statisticalShape.setRotate(Math.PI * 0.5);
					
					//创建并将图形填充到集合中 
					IChartShape shape = createItemShape(orientation, valueAxis, i, j, rect,
							fillPaints[j], borderPaints[j], borderStrokes[j], alpha, statisticalShape);
					renderShapes.addDataItemShape(shape);
				}
			}
		}
	}


	/** 
	 * 重写父类方法，只创建基本有信息的chart图形，不会其他的信息<br>
	 *
	 * @param rect 用于绘制图形的矩形
	 * @param text 显示的文本
	 * @param appendParam 附加参数
	 * @return chart图形接口实现类
	 */
	@Override
	protected IChartShape createItemShapeOnly(Rectangle2D rect, String text,
			Object appendParam) {
		// Builds nothing: the shape must arrive ready-made as appendParam and is cast to
		// IChartShape, so a non-shape value fails with ClassCastException.
		if (appendParam == null) {
			throw new IllegalArgumentException("Null 'appendParam' argument.");
		}
		return (IChartShape) appendParam;
	}

	/**
	 * 判断是否相等<br>
	 *
	 * @param obj 对象
	 * @return 是否相等
	 */
	public boolean equals(Object obj) {
		if(obj == this) {
			return true;
		}
		if (!(obj instanceof StatisticalBarRender)) {
			return false; 
		}
		if (!super.equals(obj)) { 
			return false; 
		}
		StatisticalBarRender that = (StatisticalBarRender)obj;
		// Beyond superclass state, only the cap width is compared.
		if(iShapedMaxWidth != that.iShapedMaxWidth) {
			return false;
		}
		return true;
	}
	
	
	/** 
	 * 重写Object类中的方法<br>
	 *
	 * @return hash值
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// The cap width is truncated to int before being added, so 10.2 and 10.9 contribute the
		// same amount.
		int result = super.hashCode() + (int)iShapedMaxWidth;
		return result;
	}


	/** 
	 * 重写Object类中的方法<br>
	 *
	 * @return 克隆对象
	 * @throws CloneNotSupportedException
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	/** 
	 * 重写Object类中的方法<br>
	 *
	 * @return 对象信息
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Only the cap width is printed; no superclass state appears.
		StringBuffer buffer = new StringBuffer();
		buffer.append("[iShapedMaxWidth=");
		buffer.append(iShapedMaxWidth);
		buffer.append("]");
		return buffer.toString();
	}

}
