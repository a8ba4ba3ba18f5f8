package com.welmeren.xychart.render.xy;

import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.LegendType;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.IntervalXYNumberChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.util.HashcodeUtil;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * 描述 二维簇柱状图绘制
 */
public class XYClusteredBar2DRender extends AbstractXYRender implements Cloneable, Serializable {
	/** The serialVersionUID */
	private static final long serialVersionUID = -8513426114955865638L;
	
	/** The default start percent margin value of row */
	public static final float DEFAULT_START_PERCENT_MARGIN_OF_ROW_VALUE = 0.05f;
	
	/** The default end percent margin value of row */
	public static final float DEFAULT_END_PERCENT_MARGIN_OF_ROW_VALUE = 0.05f;
	
	/** 条是否以起始值为中心 */
	private boolean centerBarAtStartValue;
	
	/** 距离起点百分比边距 */
	private float startPercentMarginOfRowValue;
	
	/** 距离终点百分比边距 */
	private float endPercentMarginOfRowValue;

	/**
	 * 构造方法 (条不以起始值为中心).
	 *
	 * @param dataset  dataset
	 *
	 */
	public XYClusteredBar2DRender(final IMatrixDataset dataset) {
		this(dataset, false);
	}
	
	/**
	 * 构造方法
	 *
	 * @param dataset  dataset
	 * @param center  条是否以x轴的起始值为中心.
	 *
	 */
	public XYClusteredBar2DRender(final IMatrixDataset dataset, final boolean center) {
		super(dataset);
		this.centerBarAtStartValue = center;
		// Both margins are fractions of the interval width, not pixels. The defaults of 0.05 keep
		// 5% free at each end.
		this.startPercentMarginOfRowValue = DEFAULT_START_PERCENT_MARGIN_OF_ROW_VALUE;
		this.endPercentMarginOfRowValue = DEFAULT_END_PERCENT_MARGIN_OF_ROW_VALUE;
	}
	
	/**
	 * 绘制所有的item 
	 * 
	 * @param xAxis X轴 (<code>null</code> 不允许).
	 * @param xAxisEdge X轴 的edge
	 * @param yAxis Y轴 (<code>null</code> 不允许).
	 * @param yAxisEdge Y轴 的edge
	 * @param dataArea 绘图区域(<code>null</code> 不允许).
	 * @param orientation 图表的方向(永远不能为 null)
	 * @param renderShapes 参数node  (<code>null</code> 不允许).
	 * @param alpha 透明度在0.0 - 1.0之间 0 完全透明， 1 不透明.
	 *
	 */
	@Override
	public void drawAllItems(final AbstractValueAxis xAxis, final RectangleEdge xAxisEdge,
			final AbstractValueAxis yAxis, final RectangleEdge yAxisEdge, final Rectangle2D dataArea,
			final ChartOrientation orientation, final RenderShapeCollection renderShapes, final float alpha) {
		if(xAxis == null){
			String msg = "Null 'xAxis' argument.";
			throw new IllegalArgumentException(msg);
		}
		if(xAxisEdge == null){
			String msg = "Null 'xAxisEdge' argument.";
			throw new IllegalArgumentException(msg);
		}
		if(yAxis == null){
			String msg = "Null 'yAxis' argument.";
			throw new IllegalArgumentException(msg);
		}
		if(yAxisEdge == null){
			String msg = "Null 'yAxisEdge' argument.";
			throw new IllegalArgumentException(msg);
		}
		if(dataArea == null){
			String msg = "Null 'dataArea' argument.";
			throw new IllegalArgumentException(msg);
		}
		if(orientation == null){
			String msg = "Null 'orientation' argument.";
			throw new IllegalArgumentException(msg);
		}
		if(renderShapes == null){
			String msg = "Null 'renderShapes' argument.";
			throw new IllegalArgumentException(msg);
		}
        if ((alpha < 0.0f) || (alpha > 1.0f)) {
            String msg = "The 'alpha' value must be in the range 0.0f to 1.0f.";
            throw new IllegalArgumentException(msg);
        }

		// 如果数据集是空的, 应该直接就返回了
		IMatrixDataset dataset = getDataset();
		if (dataset.isEmpty()) {
			return;
		}
		
		// 行个数
		int rows = dataset.getRowCount();
		// These arrays are indexed by row, so all bars of one row share a fill, border and stroke.
		this.fillPaints = getFillPaints(rows);
		this.borderPaints = getBorderPaints(rows);
		this.borderStrokes = getBorderStrokes(rows);
		
		// 根据图表的方向，进行绘制。
		// 绘制所有的item
		if (orientation.equals(ChartOrientation.VERTICAL)) {//垂直柱形图
			for(int i = 0; i < rows; i++){
				int currRowCols = dataset.getColumnCount(i);//当前行的列数
				for(int j = 0; j < currRowCols; j++){//遍历当前行的数据
					IChartData data = dataset.getData(i, j);
					if (data != null && (data instanceof IntervalXYNumberChartData)) {
						IntervalXYNumberChartData xyData = (IntervalXYNumberChartData)data;
						double x0 = xyData.getStartXValue();
						double x1 = xyData.getEndXValue();
						double y0 = xyData.getStartYValue();
						double y1 = xyData.getEndYValue();
						// A centred bar moves back by half its interval, so its middle stands at the start value.
						double shift = this.centerBarAtStartValue ? (x1 - x0) / 2 : 0;
						double transx0 = xAxis.valueToJava2D(dataArea, xAxisEdge, x0 - shift, false);
						double transx1 = xAxis.valueToJava2D(dataArea, xAxisEdge, x1 - shift, false);
						double transy0 = yAxis.valueToJava2D(dataArea, yAxisEdge, y0, false);
						double transy1 = yAxis.valueToJava2D(dataArea, yAxisEdge, y1, false);
						
						// A Double.MIN_VALUE from valueToJava2D is treated as a coordinate that
						// could not be mapped. The bar is skipped, but a null entry is still
						// added.
						if (transx0 != Double.MIN_VALUE && transx1 != Double.MIN_VALUE
								&& transy0 != Double.MIN_VALUE && transy1 != Double.MIN_VALUE) {
							// The interval from x0 to x1 is one cluster slot. Margins are cut from
							// both ends, and the rest is split evenly among all rows.
							double allBarWidth = Math.abs(transx1 - transx0);//总像素宽度
							double rowBeginInvisiableWidth = allBarWidth * startPercentMarginOfRowValue;//距离开始
							double rowEndInvisiableWidth = allBarWidth * endPercentMarginOfRowValue;//距离结束
							// For example, if x0 maps to 100 and x1 to 200 with 0.05 margins and 3
							// rows, then allBarWidth is 100, each margin is 5, and barWidth is
							// (100 - 5 - 5) / 3 = 30.
							double barWidth = (allBarWidth - rowBeginInvisiableWidth - rowEndInvisiableWidth) / rows;//簇柱状图每个宽度
							double preRowsWidth = i * barWidth;//前几列像素偏移
							// Row i lies i bar widths from the start end of the interval. When the
							// axis is not inverted, that end is on the left: in the example, row 1
							// gets 5 + 30 = 35, so its bar starts at 135.
							double wOffset = xAxis.isInverted() ? rowEndInvisiableWidth + (rows - 1 - i) * barWidth : rowBeginInvisiableWidth + preRowsWidth;
							// Height runs from the smaller to the larger mapped y, so the order of
							// the start and end y values does not matter.
							Rectangle2D rect = new Rectangle2D.Double(Math.min(transx0, transx1) + wOffset, Math.min(transy0, transy1), barWidth,  Math.abs(transy1 - transy0));
							IChartShape shape = this.createItemShape(orientation, yAxis, i, j, rect, fillPaints[i], borderPaints[i], borderStrokes[i], alpha, null);
							renderShapes.addDataItemShape(shape);
						}else{
							// A null entry is added for every skipped cell, so renderShapes always
							// holds exactly one entry per cell, in row-major order.
							renderShapes.addDataItemShape(null);
						}
					}else{
						renderShapes.addDataItemShape(null);
					}
				}
			}
		}else if(orientation.equals(ChartOrientation.HORIZONTAL)){//水平条形图
			for(int i = 0; i < rows; i++){
				int currRowCols = dataset.getColumnCount(i);//当前行的列数
				for(int j = 0; j < currRowCols; j++){//遍历当前行的数据
					IChartData data = dataset.getData(i, j);
					if (data != null && (data instanceof IntervalXYNumberChartData)) {
						IntervalXYNumberChartData xyData = (IntervalXYNumberChartData)data;
						double x0 = xyData.getStartXValue();
						double x1 = xyData.getEndXValue();
						double y0 = xyData.getStartYValue();
						double y1 = xyData.getEndYValue();
						// A centred bar moves back by half its interval, so its middle stands at the start value.
						double shift = this.centerBarAtStartValue ? (x1 - x0) / 2 : 0;
						double transx0 = xAxis.valueToJava2D(dataArea, xAxisEdge, x0 - shift, false);
						double transx1 = xAxis.valueToJava2D(dataArea, xAxisEdge, x1 - shift, false);
						double transy0 = yAxis.valueToJava2D(dataArea, yAxisEdge, y0, false);
						double transy1 = yAxis.valueToJava2D(dataArea, yAxisEdge, y1, false);
						
						if (transx0 != Double.MIN_VALUE && transx1 != Double.MIN_VALUE
								&& transy0 != Double.MIN_VALUE && transy1 != Double.MIN_VALUE) {
							double allBarWidth = Math.abs(transx1 - transx0);//总像素宽度
							double rowBeginInvisiableWidth = allBarWidth * startPercentMarginOfRowValue;//距离开始
							double rowEndInvisiableWidth = allBarWidth * endPercentMarginOfRowValue;//距离结束
							double barWidth = (allBarWidth - rowBeginInvisiableWidth - rowEndInvisiableWidth) / rows;//簇柱状图每个宽度
							double preRowsWidth = i * barWidth;//前几列像素偏移
							// Along screen y the start end of the interval is at the top only when
							// the axis is inverted.
							double wOffset = xAxis.isInverted() ? rowBeginInvisiableWidth + preRowsWidth : rowEndInvisiableWidth + (rows - 1 - i) * barWidth;
							// In horizontal charts the mapped y values give the bar length along
							// screen x, and the x interval gives the position along screen y.
							Rectangle2D rect = new Rectangle2D.Double(Math.min(transy0, transy1), Math.min(transx0, transx1) + wOffset,  Math.abs(transy1 - transy0), barWidth);
							IChartShape shape = this.createItemShape(orientation, xAxis, i, j, rect, fillPaints[i], borderPaints[i], borderStrokes[i], alpha, null);
							renderShapes.addDataItemShape(shape);
						}else{
							renderShapes.addDataItemShape(null);
						}
					}else{
						renderShapes.addDataItemShape(null);
					}
				}
			}
		}
		
	}

	/**
	 * 判断是否中心绘图.
	 *
	 */
	public boolean isCenterBarAtStartValue() {
		return this.centerBarAtStartValue;
	}

	/**
	 * 设置中心绘图. 
	 *
	 * @param flag 判断是否中心绘图
	 *
	 */
	public void setCenterBarAtStartValue(final boolean flag) {
		// 如果渲染图已经更改，则记录并触发所有侦听器的事件。
		if (this.centerBarAtStartValue != flag) {
			this.centerBarAtStartValue = flag;
			fireRenderChanged();
		}
	}
	
	/**
	 * 获取开始的百分比边距.
	 *
	 */
	public float getStartPercentMarginOfRowValue() {
		return this.startPercentMarginOfRowValue;
	}

	/**
	 * 设置开始的百分比边距.
	 *
	 * @param margin 参数 包含 start value.
	 *
	 */
	public void setStartPercentMarginOfRowValue(final float margin) {
		// 如果渲染图已经更改，则记录并触发所有侦听器的事件。
		if (this.startPercentMarginOfRowValue != margin) {
			// No range check is made. If the start and end margins add up to more than 1, barWidth
			// in drawAllItems becomes negative.
			this.startPercentMarginOfRowValue = margin;
			fireRenderChanged();
		}
	}
	
	/**
	 * 获取结束的百分比边距.
	 *
	 */
	public float getEndPercentMarginOfRowValue() {
		return this.endPercentMarginOfRowValue;
	}

	/**
	 * 设置结束的百分比边距.
	 *
	 * @param margin 参数 包含 end value.
	 *
	 */
	public void setEndPercentMarginOfRowValue(final float margin) {
		// 如果渲染图已经更改，则记录并触发所有侦听器的事件。
		if (this.endPercentMarginOfRowValue != margin) {
			this.endPercentMarginOfRowValue = margin;
			fireRenderChanged();
		}
	}
	
	/**
	 * 获取图例绘图类型为 LegendType.ROW.
	 *
	 * @return The legend type.
	 *
	 */	
	@Override
	public LegendType getLegendType() {
		return LegendType.ROW;
	}

	/**
	 * 测试当前对象与参数对象是否相等. 
	 *
	 * @param obj  判断对象 (<code>null</code> 允许)
	 *
	 */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof XYClusteredBar2DRender)) {//如果不是本类类型，返回false.
			return false;
		}
		if (!super.equals(obj)) {//父类不相等，返回false.
			return false;
		}
		XYClusteredBar2DRender that = (XYClusteredBar2DRender) obj;
		if (this.centerBarAtStartValue != that.centerBarAtStartValue) {
			return false;
		}
		// The margins are compared exactly as floats, matching how the setters decide whether a
		// value has changed.
		if (this.startPercentMarginOfRowValue != that.startPercentMarginOfRowValue) {
			return false;
		}
		if (this.endPercentMarginOfRowValue != that.endPercentMarginOfRowValue) {
			return false;
		}
		return true;
	}
	
	@Override
	public int hashCode() {
		float result = super.hashCode();
		result = 37 * result + HashcodeUtil.hashCode(this.centerBarAtStartValue);
		// The float margins are multiplied by 1000 so that a fraction still changes the integer
		// hash. For example, 0.05 adds 50.
		result = 37 * result + 1000 * this.startPercentMarginOfRowValue;
		result = 37 * result + 1000 * this.endPercentMarginOfRowValue;
		return (int) result;
	}

	/**
	 * 返回本类对象的浅拷贝对象.
	 *
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// This is a shallow copy from the superclass, and all fields declared here are primitives.
		return super.clone();
	}

	/**
	 * 返回 "XYClusteredBar2DRender".
	 *
	 */
	@Override
	public String toString() {
		return "XYClusteredBar2DRender";
	}
	
}
