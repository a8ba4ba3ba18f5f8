/*
 * Builds high-low (open-high-low-close) item shapes for row 0 of the dataset. Each non-null item's
 * date becomes an x pixel, and its high, low, open and close values become y pixels. In vertical
 * orientation that gives a high-low line with an open tick on the left and a close tick on the
 * right; horizontal orientation swaps the axes. Once drawing proceeds, each column adds one entry
 * to the RenderShapeCollection, null when the item is missing, incomplete or mapped off the data
 * area, so entries stay aligned with column indexes. The finished HighLowChartShape goes through
 * createItemShape as appendParam, and createItemShapeOnly hands it back unchanged.
 */
package com.welmeren.xychart.render.xy;

import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.LegendType;
import com.welmeren.xychart.data.OHLCChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.dataset.SingleRowDataset;
import com.welmeren.xychart.shape.HighLowChartShape;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;

import java.awt.Paint;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class HighLowRender extends AbstractXYRender implements Cloneable,
		Serializable {

	private static final long serialVersionUID = -439407848678868990L;

	// 缺省值
	public static final boolean DEFAULT_DRAW_OPEN_LINE = true;
	public static final boolean DEFAULT_DRAW_CLOSE_LINE = true;

	// 是否绘制open、close 线
	private boolean drawOpenLine = DEFAULT_DRAW_OPEN_LINE;
	private boolean drawCloseLine = DEFAULT_DRAW_CLOSE_LINE;

	// Open、Close线颜色
	private transient Paint openLinePaint = null;
	private transient Paint closeLinePaint = null;

	/**
	 * 创建一个新的 HighLowRender 对象。
	 */
	public HighLowRender(SingleRowDataset dataset) {
		super(dataset);
	}

	/**
	 * 返回是否绘制开始线
	 */
	public boolean isDrawOpenLine() {
		return drawOpenLine;
	}

	/**
	 * 设置是否绘制开始线
	 */
	public void setDrawOpenLine(boolean flag) {
		// Listeners are notified only on an actual change, so setting the current value again
		// triggers no repaint.
		if (this.drawOpenLine != flag) {
			this.drawOpenLine = flag;
			fireRenderChanged();
		}
	}

	/**
	 * 返回是否绘制结束线
	 */
	public boolean isDrawCloseLine() {
		return drawCloseLine;
	}

	/**
	 * 设置是否绘制结束线
	 */
	public void setDrawCloseLine(boolean flag) {
		if (this.drawCloseLine != flag) {
			this.drawCloseLine = flag;
			fireRenderChanged();
		}
	}

	/**
	 * 返回开始线颜色
	 */
	public Paint getOpenLinePaint() {
		return openLinePaint;
	}

	/**
	 * 设置开始线颜色
	 */
	public void setOpenLinePaint(Paint paint) {
		// No event fires only when both the old and new paint are null; replacing a paint with the
		// same non-null paint still notifies listeners.
		if (this.openLinePaint != null || paint != null) {
			this.openLinePaint = paint;
			fireRenderChanged();
		}
	}

	/**
	 * 返回结束线颜色
	 */
	public Paint getCloseLinePaint() {
		return closeLinePaint;
	}

	/**
	 * 设置结束线颜色
	 */
	public void setCloseLinePaint(Paint paint) {
		if (this.closeLinePaint != null || paint != null) {
			this.closeLinePaint = paint;
			fireRenderChanged();
		}
	}

	/**
	 * 绘制某个区间上所有数据项
	 * 
	 * @param xAxis
	 *            x 坐标轴对象
	 * @param xAxisEdge
	 *            x 坐标轴位于绘图区的边
	 * @param yAxis
	 *            y 坐标轴对象
	 * @param yAxisEdge
	 *            y 坐标轴位于绘图区的边
	 * @param dataArea
	 *            要绘制数据的绘图区域
	 * @param orientation
	 *            绘图方向类型
	 * @param renderShapes
	 *            数据项列表
	 * @param alpha
	 *            alpha透明率
	 */
	public void drawAllItems(AbstractValueAxis xAxis, RectangleEdge xAxisEdge,
			AbstractValueAxis yAxis, RectangleEdge yAxisEdge,
			Rectangle2D dataArea, ChartOrientation orientation,
			RenderShapeCollection renderShapes, float alpha) {

		// 参数校验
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

		if (alpha < 0 || alpha > 1) {
			throw new IllegalArgumentException(
					"The 'alpha' value must be in the range 0.0f to 1.0f.");
		}

		// 取得数据集
		IMatrixDataset dataset = getDataset();
		if (dataset.isEmpty()) {
			return;
		}

		// 生成可复用的数据项外观对象
		int rows = dataset.getRowCount();
		// These inherited per-row arrays are rebuilt on every draw and indexed by rowIndex below
		// for the fill, border paint and stroke of each item.
		fillPaints = getFillPaints(rows);
		borderPaints = getBorderPaints(rows);
		borderStrokes = getBorderStrokes(rows);

		// 是否垂直显示
		boolean isVertical = orientation.equals(ChartOrientation.VERTICAL);

		// 只绘制第一行
		if (dataset.getRowCount() > 0) {
			int rowIndex = 0;

			// 取得当前行所有列
			int currRowCols = dataset.getColumnCount(rowIndex);

			// 检查本行上数据项是否都为null
			{
				// If every item in the row is null, the method returns without adding any entries,
				// rather than one null per column.
				boolean allIsNull = true;
				for (int index = 0; index < currRowCols; index++) {
					Object obj = dataset.getData(rowIndex, index);
					if (obj != null) {
						allIsNull = false;
						break;
					}
				}
				if (allIsNull) { // 如果都为null,不绘制
					return;
				}
			}

			// Half-width in pixels: ticks are 2 px long and the hit area is 4 px wide, centred on
			// xPos. Example: xPos=100, high at y=40, low at y=90 gives the line (100,40)-(100,90)
			// and drawArea x=98, y=40, w=4, h=50.
			double delta = 2d; // +/- 2个像素
			Paint openPaint = null;
			Paint closePaint = null;
			Paint fillPaint = fillPaints[rowIndex];

			// 设置开始线及结束线颜色
			if (currRowCols > 0) {
				if (this.openLinePaint == null) {
					openPaint = fillPaint;
				} else {
					openPaint = this.openLinePaint;
				}
				if (this.closeLinePaint == null) {
					closePaint = fillPaint;
				} else {
					closePaint = this.closeLinePaint;
				}
			}

			// 遍历本行每个数据项
			for (int index = 0; index < currRowCols; index++) {
				// 取得数据项
				OHLCChartData data = (OHLCChartData) dataset.getData(rowIndex,
						index);
				if (data != null) {
					long dateMills = data.getDate().getTime(); // 日期
					double open = data.getOpen(); // open
					double close = data.getClose(); // close
					double high = data.getHigh(); // high
					double low = data.getLow(); // low

					// 如果数据不完整,生成空数据项,退出
					if (Double.isNaN(open) || Double.isNaN(close)
							|| Double.isNaN(high) || Double.isNaN(low)) {
						renderShapes.addDataItemShape(null);
						continue;
					}

					// 取得数据项X坐标
					double xPos = xAxis.valueToJava2D(dataArea, xAxisEdge,
							dateMills, false); // 取得x坐标
					// 如果坐标位于绘图区外,生成空数据项,退出
					if (xPos == Double.MIN_VALUE) {
						renderShapes.addDataItemShape(null);
						continue;
					}

					// 准备最高最低线ShAPE
					Line2D highLowLine = null;
					Rectangle2D drawArea = null;
					if (!Double.isNaN(high) && !Double.isNaN(low)) {
						double highPos = yAxis.valueToJava2D(dataArea,
								yAxisEdge, high, false); // 取得y坐标
						double lowPos = yAxis.valueToJava2D(dataArea, yAxisEdge,
								low, false); // 取得y坐标
						// 如果坐标位于绘图区外,生成空数据项,退出
						if (highPos == Double.MIN_VALUE
								|| lowPos == Double.MIN_VALUE) {
							renderShapes.addDataItemShape(null);
							continue;
						}

						// min and abs keep the hit rectangle's height positive whichever way the y
						// axis runs, whether high maps above or below low.
						double minPos = Math.min(highPos, lowPos);
						double posLen = Math.abs(highPos - lowPos);

						// 生成最高最低线ShAPE
						if (isVertical) {
							highLowLine = new Line2D.Double(xPos, highPos, xPos,
									lowPos);
							// 生成拖动区
							drawArea = new Rectangle2D.Double(xPos - delta,
									minPos, delta * 2, posLen);
						} else {
							// In horizontal orientation the value axis runs along screen x, so the
							// line goes from lowPos to highPos at height xPos.
							highLowLine = new Line2D.Double(lowPos, xPos,
									highPos, xPos);
							// 生成拖动区
							drawArea = new Rectangle2D.Double(minPos, xPos
									- delta, posLen, delta * 2);
						}
					} else {
						// 生成最高最低拖动区
						if (isVertical) {
							double yCenter = dataArea.getCenterY();
							drawArea = new Rectangle2D.Double(xPos - delta,
									yCenter, delta * 2, 1d);
						} else {
							double yCenter = dataArea.getCenterY();
							drawArea = new Rectangle2D.Double(yCenter, xPos
									- delta, 1d, delta * 2);
						}
					}

					Line2D openLine = null;
					Line2D closeLine = null;

					// 准备开始线ShAPE
					if (this.drawOpenLine && !Double.isNaN(open)) {
						double openPos = yAxis.valueToJava2D(dataArea,
								yAxisEdge, open, false); // 取得y坐标
						// 如果坐标位于绘图区外,生成空数据项,退出
						if (openPos == Double.MIN_VALUE) {
							renderShapes.addDataItemShape(null);
							continue;
						}
						// 生成开始线ShAPE
						if (isVertical) {
							openLine = new Line2D.Double(xPos - delta, openPos,
									xPos, openPos);
						} else {
							// In horizontal orientation the open tick runs from xPos to xPos+delta
							// at screen x openPos.
							openLine = new Line2D.Double(openPos, xPos,
									openPos, xPos + delta);
						}
					}

					// 准备结束线ShAPE
					if (this.drawCloseLine && !Double.isNaN(close)) {
						double closePos = yAxis.valueToJava2D(dataArea,
								yAxisEdge, close, false); // 取得y坐标
						// 如果坐标位于绘图区外,生成空数据项,退出
						if (closePos == Double.MIN_VALUE) {
							renderShapes.addDataItemShape(null);
							continue;
						}
						// 生成结束线ShAPE
						if (isVertical) {
							// Example (vertical): xPos=100, closePos=70 gives the close tick
							// (100,70)-(102,70), to the right of the high-low line.
							closeLine = new Line2D.Double(xPos, closePos, xPos
									+ delta, closePos);
						} else {
							closeLine = new Line2D.Double(closePos, xPos
									- delta, closePos, xPos);
						}
					}

					// 创建STOCK外观
					HighLowChartShape stockShape = new HighLowChartShape(
							drawArea, null, highLowLine, fillPaint, openLine,
							openPaint, closeLine, closePaint);

					// 创建统一DataItem外观
					IChartShape chartShape = createItemShape(orientation,
							yAxis, rowIndex, index, drawArea,
							fillPaints[rowIndex], borderPaints[rowIndex],
							borderStrokes[rowIndex], alpha, stockShape);

					// 增加外观列表
					renderShapes.addDataItemShape(chartShape);

				} else {
					// 生成空数据项
					renderShapes.addDataItemShape(null);
				}
			}
		}
	}

	/**
	 * 返回图例类型 此方法必须实现
	 */
	public LegendType getLegendType() {
		// One legend entry per dataset row.
		return LegendType.ROW;
	}

	/**
	 * 创建数据项外观对象(由具体Render自己重载实现)
	 * 
	 * @param rect
	 *            绘制区域
	 * @param text
	 *            文本
	 * @param appendParam
	 *            附加参数对象（用于创建统一外观时不能传递的参数）
	 * @return 数据项外观对象
	 */
	protected IChartShape createItemShapeOnly(Rectangle2D rect, String text,
			Object appendParam) {

		// 参数校验
		if (appendParam == null) {
			// appendParam must be the prebuilt shape from drawAllItems; the cast below throws
			// ClassCastException for any non-IChartShape.
			throw new IllegalArgumentException("Null 'appendParam' argument.");
		}

		// 由组合做好的shape,直接返回
		return (IChartShape) appendParam;
	}

	/**
	 * 比较两个HighLowRender是否相等 重载方法
	 * 
	 * @param obj
	 *            比较的对象
	 * @return boolean 比较结果
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (!(obj instanceof HighLowRender)) {
			return false;
		}
		// Inherited state is compared first; the lines below then compare the two flags and the
		// two paints.
		if (!super.equals(obj)) {
			return false;
		}

		// 进行具体类属性值的比较
		HighLowRender that = (HighLowRender) obj;
		if (this.drawOpenLine != that.drawOpenLine) {
			return false;
		}
		if (this.drawCloseLine != that.drawCloseLine) {
			return false;
		}
		// EqualsUtil compares the paints, so two null paints count as equal.
		if (!EqualsUtil.equals(this.openLinePaint, that.openLinePaint)) {
			return false;
		}
		if (!EqualsUtil.equals(this.closeLinePaint, that.closeLinePaint)) {
			return false;
		}

		return true;
	}

	/**
	 * 求对象hashcode 重载方法
	 * 
	 * @return int hashcode
	 */
	public int hashCode() {
		// The hash is accumulated in a double and narrowed to int only at the end.
		double hashcode = super.hashCode();
		// 通过自身属性计算Hash值
		hashcode = 37 * hashcode + HashcodeUtil.hashCode(this.drawOpenLine);
		hashcode = 37 * hashcode + HashcodeUtil.hashCode(this.drawCloseLine);
		hashcode = 37 * hashcode + HashcodeUtil.hashCode(this.openLinePaint);
		hashcode = 37 * hashcode + HashcodeUtil.hashCode(this.closeLinePaint);
		return (int) hashcode;
	}

	/**
	 * 对象克隆处理 重载方法
	 * 
	 * @return Object 克隆出来的对象
	 */
	public Object clone() throws CloneNotSupportedException {
		// 直接调用父类缺省克隆
		return super.clone();
	}

	/**
	 * 对象显示字符串 重载方法
	 * 
	 * @return String 显示字符串
	 */
	public String toString() {
		return "HighLowRender";
	}

	/**
	 * 序列化方法 重载方法
	 * 
	 * @param stream
	 *            序列化流对象
	 * 
	 * @exception IOException
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException {
		// defaultWriteObject writes the non-transient flags; the two paints then follow in a fixed
		// order that readObject must mirror.
		stream.defaultWriteObject();
		SerialUtil.writePaint(stream, this.openLinePaint); // 使用自定义处理
		SerialUtil.writePaint(stream, this.closeLinePaint); // 使用自定义处理
	}

	/**
	 * 反序列化方法 重载方法
	 * 
	 * @param stream
	 *            序列化流对象
	 * 
	 * @exception IOException
	 * @exception ClassNotFoundException
	 */
	private void readObject(ObjectInputStream stream) throws IOException,
			ClassNotFoundException {
		// Paints are read back in the order writeObject wrote them: open, then close.
		stream.defaultReadObject();
		this.openLinePaint = SerialUtil.readPaint(stream); // 使用自定义处理
		this.closeLinePaint = SerialUtil.readPaint(stream); // 使用自定义处理
	}
}
