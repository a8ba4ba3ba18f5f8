/*
 * Draws a single-row dataset of OHLC records as stock chart shapes, one per column: a body between
 * the open and close prices, a high-low line, and an optional volume bar scaled against the
 * largest volume. drawAllItems checks its arguments and works out a body width, either the fixed
 * shapeWidth or one derived from the axis length, autoWidthFactor and the count of non-null items,
 * capped by maxShapeWidthInPercent. It then maps values to Java2D coordinates through the axes and
 * appends either a shape or null to the RenderShapeCollection for each column. The three paints
 * are transient, so writeObject and readObject stream them by hand in a fixed order.
 */
package com.welmeren.xychart.render.xy;

import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.LegendType;
import com.welmeren.xychart.data.OHLCChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.dataset.SingleRowDataset;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.shape.StockChartShape;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A renderer for drawing stock chart shapes.
 */
public class StockRender extends AbstractXYRender
							  implements Cloneable, Serializable {

	/** 串行化UUID. */
	private static final long serialVersionUID = -1783389990451031444L;
	
	/** 默认的成交量的填充颜色. */
	public static final transient Paint DEFAULT_VOLUME_PAINT = Color.gray;
		
	/** 默认的上涨的填充颜色. */
	public static final transient Paint DEFAULT_UP_PAINT = Color.green;
	
	/** 默认的下跌的填充颜色. */
	public static final transient Paint DEFAULT_DOWN_PAINT = Color.red;
	
	/** 默认的自动计算的宽度系数. */
	public static final double DEFAULT_AUTO_WIDTH_FACTOR = 0.5714285714285714;
	
	/** 默认的最大的宽度百分率. */
	public static final double DEFAULT_MAX_SHAPE_WIDTH_IN_PERCENT = 0.1;
	
	/** 自动计算宽度的系数,只在宽度值不大于0而需要自动计算宽度时使用. */
	private double autoWidthFactor = 0.0;
	
	/** 自动计算宽度的间隙. */
	private double autoWidthGap = 0.0;
	
	/** 形状的宽度. 这个值是用户指定的;
	 * 当值不大于0时,绘制时自动计算宽度.
	 **/
	private double shapeWidth;

	/** 上涨的填充颜色. */
	private transient Paint upPaint;

	/** 下跌的填充颜色. */
	private transient Paint downPaint;

	/** Draw the volume? */
	private boolean drawVolume;

	/** 成交量的填充颜色. */
	private transient Paint volumePaint;
	
	/** 最大的宽度在百分比的表现形式,是占显示区域宽度的比例. */
	private double maxShapeWidthInPercent;
	
	/**
	 * 构造函数.
	 *
	 * @param dataset the dataset
	 */
	public StockRender(SingleRowDataset dataset) {
		
		// A width of -1.0 is not positive, so drawAllItems works out the body width itself on
		// every draw.
		this(dataset, -1.0);
	}

	/**
	 * 构造函数.
	 *
	 * @param dataset the dataset
	 * @param width defines the width of the bars
	 */
	public StockRender(SingleRowDataset dataset, double width) {
		
		// Volume bars are drawn by default.
		this(dataset, width, true);
	}

	/**
	 * 构造函数.
	 *
	 * @param dataset the dataset
	 * @param width defines the width of the candle body.
	 * @param drawVolume Draw the volume?
	 */
	public StockRender(
			SingleRowDataset dataset, double width, boolean drawVolume) {	
		super(dataset);
		this.shapeWidth = width;		
		this.drawVolume = drawVolume;
		this.volumePaint = DEFAULT_VOLUME_PAINT;		
		this.upPaint = DEFAULT_UP_PAINT;
		this.downPaint = DEFAULT_DOWN_PAINT;
		
		this.autoWidthFactor = DEFAULT_AUTO_WIDTH_FACTOR;
		this.maxShapeWidthInPercent = DEFAULT_MAX_SHAPE_WIDTH_IN_PERCENT;
		
		// getItemBorderPaint supplies the outline of each body and the colour of each high-low
		// line, so these defaults set both.
		this.setBaseItemBorderPaint(new Color(0xff5555));
		this.setBaseItemBorderStroke(new BasicStroke(0.5f));
	}
	
	/**
	 * 获取宽度.
	 *
	 * @return J 宽度
	 */
	public double getShapeWidth() {
		return shapeWidth;
	}

	/**
	 * 设置宽度.
	 *
	 * @param width J 宽度
	 */
	public void setShapeWidth(double width) {
		// The exact double comparison means a repeated equal value fires no change event. NaN
		// never equals itself, so setting NaN always fires one.
		if (this.shapeWidth != width) {
			this.shapeWidth = width;		
			fireRenderChanged();
		}
	}

	/**
	 * 获取自动计算宽度的因子值.
	 *
	 * @return J 自动计算宽度的因子值
	 */
	public double getAutoWidthFactor() {
		return autoWidthFactor;
	}
	
	/**
	 * 设置自动计算宽度的因子值.
	 *
	 * @param factor J 自动计算宽度的因子值,它必须在0.0-1.0之间.
	 */
	public void setAutoWidthFactor(double factor) {
		// The factor is the share of the usable axis length split among the non-null items. For
		// example, 0.5 leaves half of each item's slot empty.
		if (factor < 0.0 || factor > 1.0) {
			throw new IllegalArgumentException("Argument 'factor' must be in [0.0,1.0]");
		}
		if (this.autoWidthFactor != factor) {
			this.autoWidthFactor = factor;
			fireRenderChanged();
		}
	}
	
	/**
	 * 获取自动计算宽度的间隙.
	 * @return J 自动计算宽度的间隙
	 */
	public double getAutoWidthGap() {
		return autoWidthGap;
	}

	/**
	 * 设置自动计算宽度的间隙.
	 *
	 * @param autoWidthGap J 自动计算宽度的间隙
	 */
	public void setAutoWidthGap(double autoWidthGap) {

		// Only a real change fires an event.
		if (this.autoWidthGap != autoWidthGap) {
			this.autoWidthGap = autoWidthGap;
			fireRenderChanged();
		}
	}
	

	/**
	 * 获取上涨的填充颜色.
	 *
	 * @return J 上涨的填充颜色
	 */
	public Paint getUpPaint() {
		return upPaint;
	}

	/**
	 * 设置上涨的填充颜色.
	 * @param paint J 上涨的填充颜色
	 */
	public void setUpPaint(Paint paint) {
		
		// Notification is skipped only when both the old and the new paint are null. A null up
		// paint makes drawAllItems fall back to the item fill paint for rising items.
		if (upPaint != null || paint != null) {
			upPaint = paint;
			fireRenderChanged();
		}
	}

	/**
	 * 获取下跌的填充颜色.
	 *
	 * @return J 下跌的填充颜色
	 */
	public Paint getDownPaint() {
		return downPaint;
	}

	/**
	 * 设置下跌的填充颜色.
	 * @param paint J 下跌的填充颜色
	 */
	public void setDownPaint(Paint paint) {
		
		// Same rule as setUpPaint. A null down paint makes falling and unchanged items use the
		// item fill paint.
		if (downPaint != null || paint != null) {
			downPaint = paint;
			fireRenderChanged();
		}
	}

	/**
	 * 是否绘制成交量?
	 * 
	 * @return J True if the volume is drawn
	 */
	public boolean isDrawVolume() {
		return drawVolume;
	}

	/**
	 * 设置绘制成交量标志
	 * 
	 * @param flag J True 绘制成交量
	 */
	public void setDrawVolume(boolean flag) {
		// Fires only when the flag actually flips.
		if (drawVolume != flag) {
			drawVolume = flag;
			fireRenderChanged();
		}
	}
	

	/**
	 * 获取成交量的填充颜色.
	 *
	 * @return J 成交量的填充颜色,不能为空
	 */
	public Paint getVolumePaint() {
		return volumePaint;
	}

	/**
	 * 设置成交量的填充颜色.
	 * 这必须不能为空
	 * @param paint J 成交量的填充颜色
	 * @exception  IllegalArgumentException 参数为空值
	 */
	public void setVolumePaint(Paint paint) {
		// drawAllItems hands volumePaint straight to every StockChartShape, so null is rejected
		// here. Unlike the other setters, this one fires even when the same paint is set again.
		if (paint == null) {
			throw new IllegalArgumentException("Null 'paint' argument.");
		}
		this.volumePaint = paint;
		fireRenderChanged();
	}

	/**
	 * 获取最大的宽度在百分比的表现形式,是占显示区域宽度的比例.
	 *
	 * @return J 最大的宽度在百分比的表现形式
	 */
	public double getMaxShapeWidthInPercent() {
		return maxShapeWidthInPercent;
	}

	/**
	 * 设置最大的宽度在百分比的表现形式,是占显示区域宽度的比例.
	 *
	 * @param percent J 最大的宽度在百分比的表现形式
	 */
	public void setMaxShapeWidthInPercent(double percent) {
		// The percent caps automatic widths only. A positive shapeWidth is never limited by it.
		if (maxShapeWidthInPercent != percent) {

			this.maxShapeWidthInPercent = percent;
			fireRenderChanged();
		}
	}
	
	/**
	 * 绘制所有的数据项.
	 */
	public void drawAllItems(AbstractValueAxis xAxis, RectangleEdge xAxisEdge, 
			AbstractValueAxis yAxis, RectangleEdge yAxisEdge, 
			Rectangle2D dataArea, ChartOrientation orientation, 
			RenderShapeCollection renderShapes, float alpha) {
		// Every argument is required, and alpha must lie in the closed range [0, 1].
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
		if (alpha < 0.0f || alpha > 1.0f) {
			throw new IllegalArgumentException(
					"The 'alpha' value must be in the range 0.0f to 1.0f.");
		}
		
		// The dataset from the superclass is expected to be an IMatrixDataset. Only row 0 is ever
		// read.
		IMatrixDataset dataset = (IMatrixDataset)super.getDataset();
		if (dataset.isEmpty()) {
			return;
		}
		// 只是一行
		int columnCount = dataset.getColumnCount();
		
		// These arrays are refreshed on each draw with one entry per column, and the drawing loop
		// below indexes them with the column number i.
		fillPaints = this.getFillPaints(columnCount);
		borderPaints = this.getBorderPaints(columnCount);
		borderStrokes = this.getBorderStrokes(columnCount);

		boolean isVertical = orientation.equals(ChartOrientation.VERTICAL);
		if ( dataset.getRowCount() > 0 ) {
			// This is computed once before the loop. It can be NaN when no item has a volume that
			// is a number.
			double maxVolume = this.findMaxVolume();

			//注意 keyIndex是0，表示获取第一行数据.
			//由于本数据表是只有一行的,所以这里一直是获取的第一行,而不像其他的数据表可能有多行.
			// 所以同样的,我们这里也可以只处理第0行.
			int keyIndex = 0;
			// 判断是否全部为空,注意columnCount是getColumnCount()，
			// 表示处理完全部列.而下面的currRowCols(即getColumnCount(keyIndex))
			// 在处理当前行时,有可能是null.比如有些网站的数据，在中间的某一天没有开盘数据.
			boolean allIsNull = true;
			// 注意,必须所有的数值都为空才当做全部为空.
			// 这个标志一开始是true,循环到第一个非空值时被修改为false.
			int validCount = 0;
			// The count covers all columnCount columns, not just those of row 0. Once the all-null
			// check passes, validCount is at least 1, so the division in the width step cannot
			// divide by zero.
			for (int i = 0; i < columnCount; i++) {
				Object obj = dataset.getData(keyIndex, i);
				if (obj != null) {
					allIsNull = false;
					validCount++;
				}
			}
			// 当全部为空时,不绘制；直接返回
			if (allIsNull) {
				return;
			}

			// 计算宽度, 按照占显示区域的比例
			// dataArea的pixel width
			double lengAxis = (isVertical == true) ? dataArea.getWidth()
					: dataArea.getHeight();

			// volWidth follows the body width but has a floor of one pixel when the width is
			// computed automatically.
			double width = shapeWidth;
			double volWidth = shapeWidth;
			// Worked example: an axis length of 600 with 0.05 x-axis margins on each side gives
			// maxWidth0 = 540 and maxWidth = 54. With 20 items, 540 × 0.5714285714285714 / 20 ≈
			// 15.43, which stays under the cap. With 1000 items the width is ≈ 0.31, while
			// volWidth becomes 1.0.
			if (width <= 0.0) {	
				// 节点的矩形的宽度,不包括两边的加边距.
				double maxWidth0 = lengAxis
						* (1.0 - xAxis.getLowerMargin() - xAxis
								.getUpperMargin());
				// 最大的宽度
				double maxWidth = maxWidth0 * maxShapeWidthInPercent;

				width = maxWidth0 * this.autoWidthFactor / validCount;
				width = Math.min(width, maxWidth);
				volWidth = Math.max(width, 1.0);
			}

			// lockX and hightY bound the band that volume bars may fill: the y-axis span without
			// its margins. When the axis is inverted, the lower and upper margins swap ends.
			double lockX = 0.0;
			double hightY = 0.0;
			if (yAxis.isInverted()) {
				if (isVertical) {
					lockX = dataArea.getY()
							+ dataArea.getHeight() * yAxis.getLowerMargin();
					hightY = dataArea.getMaxY()
							- dataArea.getHeight() * yAxis.getUpperMargin();
				} else {
					lockX = dataArea.getX()
							+ dataArea.getWidth() * yAxis.getLowerMargin();
					hightY = dataArea.getMaxX()
							- dataArea.getWidth() * yAxis.getUpperMargin();
				}
			} else {
				if (isVertical) {
					lockX = dataArea.getY()
							+ dataArea.getHeight() * yAxis.getUpperMargin();
					hightY = dataArea.getMaxY()
							- dataArea.getHeight() * yAxis.getLowerMargin();
				} else {
					lockX = dataArea.getX()
							+ dataArea.getWidth() * yAxis.getUpperMargin();
					hightY = dataArea.getMaxX()
							- dataArea.getWidth() * yAxis.getLowerMargin();
				}
			}
			// This is the pixel length of a bar at the maximum volume.
			double maxVolumeHeight = Math.abs(hightY - lockX);

			//注意 keyIndex是0，表示获取第一行数据.
			// columnCount是表示本数据集最多有columnCount个列
			// 由于一行数据不一定是填满的，可能中间有几列数据是空.
			// 所以必须要找的当前数据行是几列，利用currCols=dataset.getColumnCount(keyIndex);就可以做到.
			int currRowCols = dataset.getColumnCount(keyIndex);

			// 遍历每一个值并绘制它
			for (int i = 0; i < currRowCols; i++) {

				OHLCChartData data = (OHLCChartData)dataset.getData(keyIndex, i);
				// Adding null instead of skipping keeps each entry in renderShapes at the same
				// index as its column.
				if (data == null) {
					renderShapes.addDataItemShape(null);
					continue;
				}
				long nextSec = data.getDate().getTime();
				double open = data.getOpen();
				double close = data.getClose();
				double high = data.getHigh();
				double low = data.getLow();
				double volume = data.getVolume();

				//这只要检查前四个属性值即可.
				if (Double.isNaN(open) || Double.isNaN(close)
						|| Double.isNaN(high) || Double.isNaN(low)) {
					renderShapes.addDataItemShape(null);
					continue;
				}
				
				// The x position comes from the item's time value in milliseconds.
				double x = xAxis.valueToJava2D(
						dataArea, xAxisEdge, nextSec, false);

				// 绘制成交量
				Rectangle2D volRect = null;
				
				// In this method, Double.MIN_VALUE is treated as the axis result for an unmappable
				// value, both for x here and for the y conversions below.
				if (drawVolume && (maxVolume != 0.0)
						&& (x != Double.MIN_VALUE)) {
					// Example: volume 300 with a maximum of 1200 gives percent 0.25 and y0 = 0.75
					// × H, so the bar is 0.25 × H long. It starts at lockX + y0 (the far end) on a
					// normal axis and at lockX on an inverted one.
					double percent = volume / maxVolume;
					double y0 = maxVolumeHeight * (1.0 - percent);
					if (isVertical) {
						if (yAxis.isInverted()) {
							volRect = new Rectangle2D.Double(x - 0.5 * volWidth,
									lockX, volWidth, maxVolumeHeight - y0);
						} else {
							volRect = new Rectangle2D.Double(x - 0.5 * volWidth,
									lockX + y0, volWidth, maxVolumeHeight - y0);
						}
					} else {
						if (yAxis.isInverted()) {
							volRect = new Rectangle2D.Double(lockX + y0,
									x - 0.5 * volWidth, maxVolumeHeight - y0,
									volWidth);

						} else {
							volRect = new Rectangle2D.Double(lockX,
									x - 0.5 * volWidth, maxVolumeHeight - y0,
									volWidth);
						}
					}
				}

				// 获取填充的颜色
				Paint openClosePaint = null;
				// An item whose close equals its open gets the down paint.
				if (close > open) {
					if (upPaint != null) {
						openClosePaint = this.upPaint;
					} else {
						openClosePaint = getItemFillPaint(0, i);
					}
				} else {
					if (downPaint != null) {
						openClosePaint = this.downPaint;
					} else {
						openClosePaint = getItemFillPaint(0, i);
					}
				}

				// 绘制开盘和收盘
				double yOpen = yAxis.valueToJava2D(
						dataArea, yAxisEdge, open, false);
				double yClose = yAxis.valueToJava2D(
						dataArea, yAxisEdge, close, false);
				// The item is dropped as a whole: the volume rectangle built above is discarded,
				// and a null keeps the index alignment.
				if ((yOpen == Double.MIN_VALUE) || (yClose == Double.MIN_VALUE)) {
					renderShapes.addDataItemShape(null);
					continue;
				}

				// 开盘与收盘位置中的较大值和较小值
				double yUp = Math.max(yOpen, yClose);
				// Taking the min and max gives a rectangle of non-negative size whichever way the
				// y axis runs.
				double yDown = Math.min(yOpen, yClose);
				Rectangle2D openCloseRect = null;

				if (isVertical) {

					openCloseRect = new Rectangle2D.Double(
							x - 0.5 * width, yDown, width,
							yUp - yDown);
				} else {
					// In horizontal orientation the value axis runs along x, so the rectangle's
					// position and size arguments swap.
					openCloseRect = new Rectangle2D.Double(
							yDown, x - 0.5 * width, yUp
									          - yDown, width);
				}

				// 绘制最高和最低项
				double yHigh = yAxis.valueToJava2D(
						dataArea, yAxisEdge, high, false);
				double yLow = yAxis.valueToJava2D(
						dataArea, yAxisEdge, low, false);
				if ((yHigh == Double.MIN_VALUE)
						|| (yLow == Double.MIN_VALUE)) {
					renderShapes.addDataItemShape(null);
					continue;
				}

				//区分X和Y轴的方向
				Line2D highLowLine = null;
				// The high-low line is drawn through the same x centre as the body.
				if (isVertical) {
					highLowLine = new Line2D.Double(x, yHigh, x, yLow);
				} else {
					highLowLine = new Line2D.Double(yHigh, x, yLow, x);
				}
				
				// One border paint is shared by the body outline and the high-low line.
				Paint itemPaint = getItemBorderPaint(0, i);				
				// The StockChartShape groups the volume bar, the body and the line with their
				// paints. The volume rectangle stays null when volume is not drawn.
				StockChartShape stockShape = new StockChartShape(null,
						volRect, volumePaint,
						openCloseRect, itemPaint,
						openClosePaint,
						highLowLine, itemPaint);

				// stockShape goes in as the last argument. createItemShapeOnly below returns that
				// argument unchanged as the item's shape.
				IChartShape chartShape = createItemShape(
						orientation, yAxis, 0, i,
						openCloseRect, this.fillPaints[i],
						this.borderPaints[i], this.borderStrokes[i], alpha,
						stockShape);
				renderShapes.addDataItemShape(chartShape);
			}
		}
	}

	/**
	 * 找到成交量的最大的一个值.
	 *
	 * @return the maximum
	 */
	private double findMaxVolume() {	
		// Starting from NaN lets the first non-null item seed the maximum.
		double result = Double.NaN;

		IMatrixDataset dataset = (IMatrixDataset)super.getDataset();

		int rowCount = dataset.getRowCount();
		if ( rowCount > 0 ) {
			// Like drawAllItems, this reads only row 0, using that row's own column count.
			int colCount = dataset.getColumnCount(0);
			for (int i = 0; i < colCount; i++) {
				OHLCChartData data = (OHLCChartData)dataset.getData(0, i);					
				if (data == null) {
					continue;
				}
				double volume = data.getVolume();
				
				// While the result is still NaN, any volume replaces it, including NaN. After
				// that, NaN volumes are ignored. Example: volumes NaN, 5, 9 give 9. If there are
				// no items, or every volume is NaN, the result is NaN.
				if (Double.isNaN(result)) {
					result = volume;
				} else {
					if (!Double.isNaN(volume)) {
						result = Math.max(result, volume);
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * 该 renderer 的 Legend 标识样式.
	 * 
	 * @return LegendType J Legend 类型
	 */
	public LegendType getLegendType() {
		// The legend shows one entry per row.
		return LegendType.ROW;	
	}
	
	/**
	 * 创建数据项的形状.
	 * 
	 * @param dataArea J 数据项的矩形区域
	 * @param flag J 文本
	 * @param appendParam J 附加参数,即要返回的形状,不能为空
	 * 
	 * @return J 数据项的形状
	 */
	protected IChartShape createItemShapeOnly(Rectangle2D dataArea,
			String flag, Object appendParam) {
		// The given object is returned cast and unchanged, so it must be an IChartShape.
		if (appendParam == null) {
			throw new IllegalArgumentException("Null 'appendParam' argument.");
		}
		return (IChartShape)appendParam;
	}

	/**
	 * 测试对象的相同性.
	 *  
	 * @param obj J 对象
	 *            
	 * @return J 两个对象相同则返回 true
	 */
	public boolean equals(Object obj) {
		// The superclass fields are compared first. After that every own field is compared, with
		// paints compared through EqualsUtil.
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof StockRender)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		
		StockRender that = (StockRender)obj;
		if (shapeWidth != that.shapeWidth) {
			return false;
		}
		if (!EqualsUtil.equals(upPaint, that.upPaint)) {
			return false;
		}
		if (!EqualsUtil.equals(downPaint, that.downPaint)) {
			return false;
		}
		if (drawVolume != that.drawVolume) {
			return false;
		}
		if (this.autoWidthFactor != that.autoWidthFactor) {
			return false;
		}
		if (this.autoWidthGap != that.autoWidthGap) {
			return false;
		}

		if (!EqualsUtil.equals(volumePaint, that.volumePaint)) {
			return false;
		}
		if (this.maxShapeWidthInPercent != that.maxShapeWidthInPercent ) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * 返回哈希码.
	 *
	 * @return J 哈希码
	 */
	public int hashCode() {
		// The hash is built in a double from the same fields that equals compares, so equal
		// renderers hash the same. Doubles are scaled by 100 before they are mixed in. The final
		// int cast truncates, and values past the int range saturate at Integer.MAX_VALUE.
		double hashcode = super.hashCode();
		hashcode = 37f * hashcode + 100d * this.autoWidthFactor;
		hashcode = 37f * hashcode + 100d * this.autoWidthGap;
		
		hashcode = 37f * hashcode + 100d * shapeWidth;
		hashcode = 37f * hashcode + HashcodeUtil.hashCode(upPaint);
		hashcode = 37f * hashcode + HashcodeUtil.hashCode(downPaint);
		hashcode = 37f * hashcode + HashcodeUtil.hashCode(drawVolume);

		hashcode = 37f * hashcode + HashcodeUtil.hashCode(volumePaint);		
		hashcode = 37f * hashcode + 100d * this.maxShapeWidthInPercent;
		return (int)hashcode;
	}

	/**
	 * 返回对象的克隆.
	 * 
	 * @return J 克隆
	 */
	public Object clone() throws CloneNotSupportedException {
		// The superclass clone does all the work. No field of this class is copied separately
		// here.
		return super.clone();
	}
	
	/**
	 * 返回当前对象的字符串描写.
	 * 
	 * @return J 当前对象的描写字符串
	 */
	public String toString() {
		// The string is fixed and does not reflect the field values.
		return "StockRender";
	}

	/**
	 * 提供串行化的支持.
	 * 
	 * @param stream J 输出流
	 * 
	 * @throws IOException 输出错误
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException {
		ObjectOutputStream out = stream;
		// defaultWriteObject writes only the non-transient fields. The paints are written after it
		// in the order up, down, volume.
		out.defaultWriteObject();
		SerialUtil.writePaint(out, upPaint);
		SerialUtil.writePaint(out, downPaint);
		SerialUtil.writePaint(out, volumePaint);
	}

	/**
	 * 提供串行化的支持.
	 * 
	 * @param stream J 输入流
	 * 
	 * @throws IOException IO 读入错误
	 * @throws ClassNotFoundException 类没发现
	 */
	private void readObject(ObjectInputStream stream) 
						throws IOException, ClassNotFoundException {
		ObjectInputStream in = stream;
		in.defaultReadObject();
		// The paints must be read back in the same order that writeObject wrote them.
		upPaint = SerialUtil.readPaint(in);
		downPaint = SerialUtil.readPaint(in);
		volumePaint = SerialUtil.readPaint(in);
	}
}
