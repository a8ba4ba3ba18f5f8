/*
 * Draws stacked step-area charts: each dataset row becomes closed polygons, one per distinct x
 * value, whose flat top spans halfway to the neighbouring x values. drawAllItems maps the distinct
 * x values and the zero baseline to screen coordinates once. It then walks the rows in order,
 * keeping two running stacks of edge positions, one for values on the positive side of the
 * baseline and one for the other side, so each row's band sits on the earlier rows. Each path and
 * a thin measuring rectangle are packed into an array that createItemShapeOnly later unpacks into
 * a GeneralPathChartShape. Each row and distinct x adds exactly one entry to the shape collection,
 * either a shape or null.
 */
package com.welmeren.xychart.render.xy;

import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.shape.GeneralPathChartShape;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.ui.RectangleEdge;

import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * XY阶梯面积堆叠渲染器
 */
public class XYStackedStepAreaRender extends AbstractXYAreaRender implements Cloneable,
		Serializable {
	
	/** 序列号 */
	private static final long serialVersionUID = 3414596793385691311L;
	
	/**
	 * 构造函数
	 * 
	 * @param dataset 数据集
	 */
	public XYStackedStepAreaRender(IMatrixDataset dataset) {
		super(dataset);
	}
	
	/**
	 * 绘制所有分组的堆叠阶梯面积图形,正值向上堆叠,负值向下堆叠
	 *
	 * @param xAxis 轴
	 * @param xAxisEdge 轴边
	 * @param yAxis 轴
	 * @param yAxisEdge 轴边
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
		
		//------------------------------------------
		//初始化基础参数
		IMatrixDataset dataset = getDataset();
		// Returning here adds no entries at all to renderShapes, not even nulls.
		if (dataset.isEmpty()) {
			return;
		}
		int rows = dataset.getRowCount();
		//初始化画笔线型等适应现有行
		fillPaints = this.getFillPaints(rows);
		// These arrays are fetched with the current row count and later indexed by row i, so they
		// must cover every row.
		borderPaints = this.getBorderPaints(rows);
		borderStrokes = this.getBorderStrokes(rows);
		
		//检测重复性
		checkRowDataDuplicate();
		
		//重新处理现有数据集
		Object[] newDataset = processDataset();
		//X轴唯一值
		int uniqueXCount = uniqueXValues.size();
		//X轴各位置
		double[] xValuePosition = new double[uniqueXCount];
		// Each distinct x value is mapped once, and every row reuses these positions, so the rows
		// line up on the same x columns.
		for (int i = 0; i < uniqueXCount; ++i) {
			Number xData = (Number) uniqueXValues.get(i);
			xValuePosition[i] = xAxis.valueToJava2D(dataArea, xAxisEdge, xData.doubleValue(),
					false);
		}
		
		//基础 point的高度位置
		double basePosition = yAxis.valueToJava2D(dataArea, yAxisEdge, 0.0, false);
		// The screen position of value 0 is the baseline for both stacks; if the y axis reports
		// Double.MIN_VALUE for it, nothing is drawn.
		if (basePosition == Double.MIN_VALUE) {
			return;
		}
		//上下分布各基础线,所有系列,每X轴位置三点
		//因此长度为uniqueXCount*3
		double[] allLowPos = new double[uniqueXCount * 3];
		// There are three slots per distinct x: j*3 is the left edge, j*3+1 the centre and j*3+2
		// the right edge. allLowPos holds the current top of the positive stack and allHighPos
		// that of the negative stack; both start on the baseline.
		double[] allHighPos = new double[uniqueXCount * 3];
		for (int i = 0; i < allLowPos.length; ++i) {
			allLowPos[i] = basePosition;
			allHighPos[i] = basePosition;
		}
		
		//绘制图形数据
		//当前X轴位置的左、中、右三个位置点
		double[] posArr = new double[3];
		//左右两半部分宽度
		double leftCategoryWidth = 0;
		double rightCategoryWidth = 0;
		
		//垂直方向？
		boolean isVertical = orientation.equals(ChartOrientation.VERTICAL);
		
		//开始绘制各组渲染图形
		for (int i = 0; i < rows; ++i) {
			//各组绘图区置空
			arrToNull(posArr);
			//当前组完整数据
			double[][] currRowDouble = (double[][]) newDataset[i];
			//当前组遍历
			for (int j = 0; j < uniqueXCount; ++j) {
				//当前x轴坐标位置
				double shapeX = xValuePosition[j];
				// Half widths are reset for each point. The first x has no left half and the last
				// has no right half, so the outermost shapes end exactly on their x position.
				// Example: positions 100, 140 and 200 give the middle point a left half of 20 and
				// a right half of 30.
				leftCategoryWidth = 0;
				rightCategoryWidth = 0;
				//水平和垂直方向固定左,或右，或左右都有
				//分别对应分类坐标轴刻度线左,或右,或左右
				if (j == 0) {
					//起始无左宽,终点无右宽
					//只可能存在右宽
					if (j < uniqueXCount - 1) {
						rightCategoryWidth = (xValuePosition[j + 1] - xValuePosition[j]) * 0.5;
					}
				} else {
					//至少存在左宽
					leftCategoryWidth = (xValuePosition[j] - xValuePosition[j - 1]) * 0.5;
					if (j < uniqueXCount - 1) {
						rightCategoryWidth = (xValuePosition[j + 1] - xValuePosition[j]) * 0.5;
					}
				}
				//获取高度坐标位置
				double[] data = currRowDouble[j];
				//空点检测,包含单独空值,和x或y值任意为空
				if (data == null || Double.isNaN(data[0]) || Double.isNaN(data[1])) {
					// A missing point still adds a null shape, so shape indices stay aligned with
					// row and x index. It leaves both stacks untouched, so the next row stacks on
					// whatever lies below.
					arrToNull(posArr);
					renderShapes.addDataItemShape(null);
					continue;
				}
				//当前点的y坐标位置
				double currYPos = yAxis.valueToJava2D(dataArea, yAxisEdge, data[1], false);
				//下个点的y坐标位置
				double nextYPos = Double.NaN;
				// The next point is mapped only to check it for Double.MIN_VALUE; a failed mapping
				// there also drops the current point.
				if (j < uniqueXCount - 1) {
					double[] nextData = currRowDouble[j + 1];
					if (nextData != null) {
						double nextValue = nextData[1];
						if (!Double.isNaN(nextValue)) {
							nextYPos = yAxis.valueToJava2D(dataArea, yAxisEdge,
									nextValue, false);
						}
					}
				}
				//y值出现异常值?
				if (currYPos == Double.MIN_VALUE || nextYPos == Double.MIN_VALUE) {
					arrToNull(posArr);
					renderShapes.addDataItemShape(null);
					continue;
				}
				
				//当前种类是上半部分是反向的
				//下半部才是正向的
				boolean isCurrPositive = currYPos <= basePosition;
				//实际的y位置,根据高低部分加上不同值
				double realCurrPos;
				// isCurrPositive (value at or above the baseline on screen) chooses the stack, and
				// the value's offset from the baseline is added to that stack's centre. Example:
				// baseline 300, earlier rows reached 250, value maps to 280; the offset of -20
				// gives 230.
				if (isCurrPositive) {
					realCurrPos = allLowPos[j * 3 + 1] + currYPos - basePosition;
				} else {
					realCurrPos = allHighPos[j * 3 + 1] + currYPos - basePosition;
				}
				
				//Shape数据
				Rectangle2D drawArea = null;
				// The path runs along the new top from left to right, then back along the stack's
				// current top, so the polygon is exactly the band between them.
				GeneralPath path = new GeneralPath();
				
				if (isVertical) {
					//垂直方向
					if (j == 0) {
						// At the first x there is no left half, so the polygon has four points,
						// from shapeX to the right half. posArr[0] stores the baseline for the
						// unused left slot.
						path.moveTo((float) shapeX, (float) realCurrPos);
						//起始中位前无左宽
						posArr[0] = basePosition;
						posArr[1] = realCurrPos;
						posArr[2] = realCurrPos;
						
						path.lineTo((float) (shapeX + rightCategoryWidth), (float) posArr[2]);
						path.lineTo((float) (shapeX + rightCategoryWidth),
								(float) (isCurrPositive ? allLowPos[j * 3 + 2]
										: allHighPos[j * 3 + 2]));
						path.lineTo((float) shapeX, (float) (isCurrPositive ? allLowPos[j * 3 + 1]
								: allHighPos[j * 3 + 1]));
						path.closePath();
					} else {
						// All three top points share one height, which gives the flat step. The
						// bottom follows the three stored slots, which can differ where earlier
						// rows stepped.
						posArr[2] = realCurrPos;
						posArr[1] = realCurrPos;
						posArr[0] = realCurrPos;
						
						//普通中位同时存在左右宽
						path.moveTo((float) (shapeX - leftCategoryWidth), (float) posArr[0]);
						path.lineTo((float) shapeX, (float) posArr[1]);
						path.lineTo((float) (shapeX + rightCategoryWidth), (float) posArr[2]);
						path.lineTo((float) (shapeX + rightCategoryWidth),
								(float) (isCurrPositive ? allLowPos[j * 3 + 2]
										: allHighPos[j * 3 + 2]));
						path.lineTo((float) shapeX, (float) (isCurrPositive ? allLowPos[j * 3 + 1]
								: allHighPos[j * 3 + 1]));
						path.lineTo((float) (shapeX - leftCategoryWidth),
								(float) (isCurrPositive ? allLowPos[j * 3] : allHighPos[j * 3]));
						path.closePath();
					}
					
					// drawArea is a one-pixel-wide column at shapeX spanning only this row's own
					// band, from the previous stack centre to the new one. For negative values it
					// starts one band height above posArr[1], because the new centre lies below
					// the old one.
					if (isCurrPositive) {
						drawArea = new Rectangle2D.Double(shapeX, posArr[1], 1,
								Math.abs(currYPos - basePosition));
					} else {
						drawArea = new Rectangle2D.Double(shapeX, posArr[1]
								- Math.abs(currYPos - basePosition), 1, Math.abs(currYPos
								- basePosition));
					}
				} else {
					//水平方向
					if (j == 0) {
						// Horizontal charts swap roles: realCurrPos and the stack values are
						// screen x, while shapeX and the half widths are screen y. Otherwise the
						// path follows the vertical case point for point.
						path.moveTo((float) realCurrPos, (float) shapeX);
						//起始中位前无左宽
						posArr[0] = basePosition;
						posArr[1] = realCurrPos;
						posArr[2] = realCurrPos;
						
						path.lineTo((float) posArr[2], (float) (shapeX + rightCategoryWidth));
						path.lineTo((float) (isCurrPositive ? allLowPos[j * 3 + 2]
								: allHighPos[j * 3 + 2]), (float) (shapeX + rightCategoryWidth));
						path.lineTo((float) (isCurrPositive ? allLowPos[j * 3 + 1]
								: allHighPos[j * 3 + 1]), (float) shapeX);
						path.closePath();
					} else {
						posArr[2] = realCurrPos;
						posArr[1] = realCurrPos;
						posArr[0] = realCurrPos;
						
						//普通中位同时存在左右宽
						path.moveTo((float) posArr[0], (float) (shapeX - leftCategoryWidth));
						path.lineTo((float) posArr[1], (float) shapeX);
						path.lineTo((float) posArr[2], (float) (shapeX + rightCategoryWidth));
						path.lineTo((float) (isCurrPositive ? allLowPos[j * 3 + 2]
								: allHighPos[j * 3 + 2]), (float) (shapeX + rightCategoryWidth));
						path.lineTo((float) (isCurrPositive ? allLowPos[j * 3 + 1]
								: allHighPos[j * 3 + 1]), (float) shapeX);
						path.lineTo(
								(float) (isCurrPositive ? allLowPos[j * 3] : allHighPos[j * 3]),
								(float) (shapeX - leftCategoryWidth));
						path.closePath();
					}
					
					// This is the same band as in the vertical case, turned into a one-pixel-high
					// row.
					if (isCurrPositive) {
						drawArea = new Rectangle2D.Double(posArr[1], shapeX, Math.abs(currYPos
								- basePosition), 1);
					} else {
						drawArea = new Rectangle2D.Double(posArr[1]
								- Math.abs(currYPos - basePosition), shapeX,
								Math.abs(currYPos - basePosition), 1);
					}
				}
				
				//创建shape信息
				Object[] params = new Object[] { path, drawArea };
				// data[2] carries the item's column index into createItemShape. The path and
				// drawArea travel as one array that createItemShapeOnly unpacks.
				IChartShape shape = createItemShape(orientation, yAxis, i, (int) data[2], null,
						fillPaints[i], borderPaints[i], borderStrokes[i], alpha, params);
				renderShapes.addDataItemShape(shape);
				//赋值各坐标Y轴,
				if (isCurrPositive) {
					// The stack moves to this row's top only after a shape has been made, so later
					// rows build on it and skipped points leave it unchanged.
					allLowPos[j * 3] = posArr[0];
					allLowPos[j * 3 + 1] = posArr[1];
					allLowPos[j * 3 + 2] = posArr[2];
				} else {
					allHighPos[j * 3] = posArr[0];
					allHighPos[j * 3 + 1] = posArr[1];
					allHighPos[j * 3 + 2] = posArr[2];
				}
			}
		}
	}
	
	/**
	 * 创建项目shape但不包含其他参数信息
	 * 
	 * @param rect 形生成的矩形框
	 * @param text 项目对应文本信息
	 * @param appendParam 其他关联参数
	 * @return IChartShape
	 */
	@Override
	protected IChartShape createItemShapeOnly(Rectangle2D rect, String text, Object appendParam) {
		// The array must hold the GeneralPath at index 0 and the Rectangle2D at index 1, as packed
		// by drawAllItems; any other layout fails the casts.
		if (appendParam == null) {
			throw new IllegalArgumentException("Null 'appendParam' argument.");
		}
		Object[] params = (Object[]) appendParam;
		GeneralPath path = (GeneralPath) params[0];
		Rectangle2D drawArea = (Rectangle2D) params[1];
		
		GeneralPathChartShape shape = new GeneralPathChartShape(path, drawArea, null);
		shape.setText(text);
		//设置内部不换行
		shape.setForceInsideTextNoWrap(true);
		return shape;
	}
	
	/**
	 * 数组置空值,用来置空不正常值时的,上下分布的位置点重置
	 * 
	 * @param arr 置空值的数组
	 */
	private static void arrToNull(double[] arr) {
		// Setting NaN marks the three position slots as unset between points and between rows.
		for (int i = 0; i < arr.length; ++i) {
			arr[i] = Double.NaN;
		}
	}

	/**
	 * 判断两实例是否相等
	 *
	 * @param obj the object (<code>null</code> permitted).
	 * @return A boolean.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof XYStackedStepAreaRender)) {
			return false;
		}
		// The class has no fields of its own, so equality is the instanceof check plus whatever
		// the superclass compares.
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
		// This stays consistent with equals, which adds no state of its own.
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
		// The class has no fields of its own to copy, and drawAllItems reassigns the paint and
		// stroke arrays on each call.
		return super.clone();
	}
	
	/**
	 * 此实例的字符串形式值
	 * 
	 * @return 字符串
	 */
	@Override
	public String toString() {
		return "XYStackedStepAreaRender";
	}
}
