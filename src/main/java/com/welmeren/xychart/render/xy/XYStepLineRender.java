package com.welmeren.xychart.render.xy;

import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.HorizontalAlignment;
import com.welmeren.xychart.constant.LegendType;
import com.welmeren.xychart.constant.TextPosition;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.IXYChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.shape.DualBreakLineChartShape;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.ui.RectangleEdge;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * 阶梯线渲染器
 */
public class XYStepLineRender extends AbstractXYRender implements Cloneable,
		Serializable {
	
	/** 序列号 */
	private static final long serialVersionUID = -8591853263454319847L;

	/**
	 * 默认构造函数
	 * 
	 * @param dataset 数据集
	 */
	public XYStepLineRender(IMatrixDataset dataset) {
		// Borders are drawn by default, and their paint is chosen automatically.
		super(dataset);
		//默认绘制边框
		setBaseItemDrawBorder(true);
		//默认自动选择边框色
		setAutoSelectBorderPaint(true);
	}

	/**
	 * 绘制所有分组渲染图形
	 * <p>
	 * 此方法绘制数据集中每行每列每个数据项,此数据项渲染方式,即
	 * 上一个非null点绘制到此点.
	 *
	 * @param xAxis 横向轴
	 * @param xAxisEdge 横向轴位置,如底边位置或顶部位置
	 * @param yAxis 纵向轴
	 * @param yAxisEdge 纵向轴位置
	 * @param dataArea 图表数据绘制区域,轴和标题区等通过此区域...
	 * @param orientation 图表方向
	 * @param renderShapes 绘制的shape信息
	 * @param alpha 透明比例
	 */
	public void drawAllItems(AbstractValueAxis xAxis, RectangleEdge xAxisEdge,
			AbstractValueAxis yAxis, RectangleEdge yAxisEdge, Rectangle2D dataArea,
			ChartOrientation orientation, RenderShapeCollection renderShapes,
			float alpha) {
		
		if (xAxis == null) {
			throw new IllegalArgumentException("Null 'xAxis' argument.");
		}
		if (xAxisEdge == null) {
			throw new IllegalArgumentException("Null 'xAxisEdge' argument.");
		}
		if (yAxis == null) {
			throw new IllegalArgumentException("Null 'yAxis' argument.");
		}
		if (yAxisEdge == null) {
			throw new IllegalArgumentException("Null 'yAxisEdge' argument.");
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
		if (alpha < 0f || alpha > 1f) {
			throw new IllegalArgumentException(
					"The 'alpha' value must be in the range 0.0f to 1.0f.");
		}
		
		//基本参数
		IMatrixDataset dataset = getDataset();
		if (dataset.isEmpty()) {
			return;
		}
		int rows = dataset.getRowCount();
		//画笔线型,默认按序数量画笔
		fillPaints = getFillPaints(rows);
		getBorderPaints(rows);
		//边框色与同行填充色相同
		borderPaints = fillPaints;
		
		borderStrokes = getBorderStrokes(rows);
		
		// Only VERTICAL and HORIZONTAL are drawn. Any other orientation adds no shapes at all.
		if (orientation.equals(ChartOrientation.VERTICAL)) {
			//上个点的坐标,默认非值点X或Y位置
			double lastX = Double.NaN;
			// The previous point is kept across rows, but the j == 0 test forces a fresh start at
			// the beginning of each row.
			double lastY = Double.NaN;
			
			//循环绘制
			for (int i = 0; i < rows; ++i) {
				//每行最后非null值索引
				int lastNotNullValueIndex = getRowDataLastNotNullValue(dataset, i);
				//此分组的列总数
				int currRowCols = dataset.getColumnCount(i);
				for (int j = 0; j < currRowCols; ++j) {
					IChartData data = dataset.getData(i, j);
					//数据项非空值检测,或此数据不为IXYChartData
					if (data == null || !(data instanceof IXYChartData)) {
						//重置上个点坐标
						lastX = Double.NaN;
						lastY = Double.NaN;
						//空点,使得索引上生成对应空shape
						renderShapes.addDataItemShape(null);
						// A null shape keeps shape indexes aligned with columns. Clearing the
						// previous point makes the next item start a new line.
						continue;
					}
					//当前点坐标
					double xValue = ((IXYChartData) data).getX();
					double x = xAxis.valueToJava2D(dataArea, xAxisEdge, xValue, false);
					double yValue = ((IXYChartData) data).getY();
					double y = yAxis.valueToJava2D(dataArea, yAxisEdge, yValue, false);
					//超限,算为空点
					if (x == Double.MIN_VALUE || y == Double.MIN_VALUE) {
						//重置上个点坐标
						lastX = Double.NaN;
						lastY = Double.NaN;
						//空点
						renderShapes.addDataItemShape(null);
						continue;
					}
					
					//各shape对应矩形的起始XY位置,正确长宽:XY
					Rectangle2D rect = new Rectangle2D.Double(x, y, 1d, 1d);
					//折断线shape
					DualBreakLineChartShape breakLineShape = null;
					
					//首位点或上个点为空点
					if (j == 0 || (Double.isNaN(lastX) && Double.isNaN(lastY))) {
						//此行首位只需要横向横杠即可,且左对齐,超限在右边绘制
						setItemLabelHorizontalAlignment(i, j, HorizontalAlignment.LEFT);
						// A first point, or one after a gap, has nothing to step from, so it gets
						// a 1 pixel stub at its own y.
						breakLineShape = new DualBreakLineChartShape(rect, null,
								null,
								x, y, x + 1d, y, x + 1d, y);
					} else {
						//尾部点右对齐,超限在左边绘制
						if (j == lastNotNullValueIndex) {
							// Only the last non-null item is right-aligned. If that item is not
							// IXYChartData or is out of range, no drawn item gets this alignment.
							setItemLabelHorizontalAlignment(i, j, HorizontalAlignment.RIGHT);
						}
						// The step path runs from the previous point across at the previous screen
						// y to the current x, then straight to the current point.
						breakLineShape = new DualBreakLineChartShape(rect, null,
								null,
								lastX, lastY, x, lastY, x, y);
					}

					//获取指定数据项生成的shape
					IChartShape chartShape = createItemShape(orientation, yAxis, i, j,
							rect, fillPaints[i],
							borderPaints[i], borderStrokes[i], alpha, breakLineShape);
					renderShapes.addDataItemShape(chartShape);
					
					//赋值新的非空点坐标
					lastX = x;
					lastY = y;
				}
			}
		} else if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			//上个点坐标,默认非值点X或Y位置
			double lastX = Double.NaN;
			double lastY = Double.NaN;
			
			//循环绘制
			for (int i = 0; i < rows; ++i) {
				//每行最后非null值索引
				int lastNotNullValueIndex = getRowDataLastNotNullValue(dataset, i);
				//此分组的列总数
				int currRowCols = dataset.getColumnCount(i);
				for (int j = 0; j < currRowCols; ++j) {
					IChartData data = dataset.getData(i, j);
					//数据项非空检测,或此数据项不为IXYChartData
					if (data == null || !(data instanceof IXYChartData)) {
						lastX = Double.NaN;
						lastY = Double.NaN;
						renderShapes.addDataItemShape(null);
						continue;
					}
					//当前点坐标
					double xValue = ((IXYChartData) data).getX();
					// Horizontal charts swap roles: the x axis gives the screen y and the y axis
					// gives the screen x.
					double y = xAxis.valueToJava2D(dataArea, xAxisEdge, xValue, false);
					double yValue = ((IXYChartData) data).getY();
					double x = yAxis.valueToJava2D(dataArea, yAxisEdge, yValue, false);
					//超限,算为空点
					if (x == Double.MIN_VALUE || y == Double.MIN_VALUE) {
						//重置上个点坐标
						lastX = Double.NaN;
						lastY = Double.NaN;
						//空点
						renderShapes.addDataItemShape(null);
						continue;
					}
					
					//各shape对应矩形的起始XY位置,正确长宽:XY
					//此时竖向点高.横向点宽
					Rectangle2D rect = new Rectangle2D.Double(x, y, 1d, 1d);
					//折断线shape
					DualBreakLineChartShape breakLineShape = null;
					
					//首位点或上个点为空点
					if (j == 0 || (Double.isNaN(lastX) && Double.isNaN(lastY))) {
						//此行首位只需要横向横杠即可,且上侧绘制,超限在右边绘制
						setItemLabelPosition(i, j, TextPosition.OUTSIDE_TOP);
						breakLineShape = new DualBreakLineChartShape(rect, null,
								null,
								x, y, x + 1d, y, x + 1d, y);
					} else {
						//尾部点下侧绘制,超限在左边绘制
						if (j == lastNotNullValueIndex) {
							setItemLabelPosition(i, j, TextPosition.OUTSIDE_BOTTOM);
						}
						// As in the vertical case, the step holds the previous value first,
						// which here is the previous screen x.
						breakLineShape = new DualBreakLineChartShape(rect, null,
								null, lastX,
								lastY, lastX, y, x, y);
					}
					
					//获取指定数据项生成的shape
					IChartShape chartShape = createItemShape(orientation, yAxis, i, j,
							rect, fillPaints[i],
							borderPaints[i], borderStrokes[i], alpha, breakLineShape);
					renderShapes.addDataItemShape(chartShape);
					
					//赋值新的非空点坐标
					lastX = x;
					lastY = y;
				}
			}
		}
	}
	
	/**
	 * 获取指定行最后一个非null值,若行全为null,则返回0
	 * 
	 * @param dataset 矩阵数据集
	 * @param row 数据项所在行
	 * @return int 索引
	 */
	private static int getRowDataLastNotNullValue(IMatrixDataset dataset, int row) {
		// Only null is checked, not the data type. Example: [a, null, b, null] gives 2. An
		// all-null or empty row gives 0.
		int cols = dataset.getColumnCount(row);
		for (int i = cols - 1; i >= 0; --i) {
			//此项不为null
			if (dataset.getData(row, i) != null) {
				return i;
			}
		}
		//全为空值
		return 0;
	}
	
	/**
	 * 获取项目shape但不包含其他参数信息
	 * 
	 * @param rect 形生成的矩形框
	 * @param text 项目对应文本信息
	 * @param appendParam 其他关联参数
	 * @return IChartShape
	 */
	@Override
	protected IChartShape createItemShapeOnly(Rectangle2D rect, String text, Object appendParam) {
		if (appendParam == null) {
			throw new IllegalArgumentException("Null 'appendParam' argument.");
		}
		// The shape built in drawAllItems is returned as it is; rect and text are not used.
		return ((IChartShape) appendParam);
	}
	
	/**
	 * 获取图例指示项的形状类型
	 * 
	 * @return 图例形状类型
	 */
	@Override
	public LegendType getLegendType() {
		return LegendType.ROW;
	}
	
	/**
	 * 判断两实例是否相等
	 *
	 * @param obj the object (<code>null</code> permitted).
	 * @return A boolean.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof XYStepLineRender)) {
			return false;
		}
		// This class adds no fields, so equality and the hash code rest entirely on the
		// superclass.
		if (!super.equals(obj)) {
			return false;
		}
		return true;
	}
	
	/**
	 * 计算hash值
	 * 
	 * @return hash值
	 */
	@Override
	public int hashCode() {
		return super.hashCode();
	}
	
	/**
	 * Creates an independent copy of this object.
	 *
	 * @return The cloned object.
	 * @throws CloneNotSupportedException 不支持克隆时
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	/**
	 * 此实例的字符串形式值
	 * 
	 * @return 字符串
	 */
	@Override
	public String toString() {
		return "XYStepRender";
	}
}
