/*
 * Builds a cross-shaped error marker for each item of a matrix dataset that holds error ranges.
 * The item's centre, low and high X and Y values are converted to screen coordinates through the
 * two axes, and an optional joining line can be drawn from the previous plotted point in the same
 * row. drawAllItems walks rows, then columns. It takes one marker shape from the drawing supplier
 * per row and uses that row's fill colour and stroke for every item in it. Items that are null,
 * hold NaN or map to Double.MIN_VALUE add a null placeholder and break the join line. Four
 * settings each fire a render-change event only when their value really changes, and all four take
 * part in equals and hashCode.
 */
package com.welmeren.xychart.render.xy;

import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.LegendType;
import com.welmeren.xychart.data.ErrorChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.shape.ErrorCrossChartShape;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.shape.LineChartShape;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.ui.supplier.IDrawingSupplier;
import com.welmeren.xychart.util.HashcodeUtil;

import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * XY散点误差线条渲染器.
 * <p>
 * 此渲染器会在各个以带误差范围的XY数据图表数据位置显示一个误差十字图形，可以根据属性配置决定显示水平线条和/或垂直线条。
 * <p>
 * 此渲染器自身提供基本Item边框的显示属性，而且默认为使用单色，默认的通道选择色彩获得是有效的。
 * 
 */
public class XYErrorRender extends AbstractXYRender implements Cloneable, Serializable 
{
	private static final long serialVersionUID = -3136019251937260767L;
	
	/** X错误显示的缺省参考值. */
	public static final boolean DEFAULT_DRAW_X_ERROR = true;

	/** Y错误显示的缺省参考值. */
	public static final boolean DEFAULT_DRAW_Y_ERROR = true;

	/** 错误线条帽子的缺省参考值. */
	public static final double DEFAULT_CAP_LENGTH = 4.0;
	
	/** 错误点是否加连线的缺省参考值. */
	public static final boolean DEFAULT_DRAW_JOIN_LINE = false;

	/** X错误的显示标志. */
	private boolean drawXError = DEFAULT_DRAW_X_ERROR;
	
	/** Y错误的显示标志. */
	private boolean drawYError = DEFAULT_DRAW_Y_ERROR;

	/** 错误线条帽子尺寸. */
	private double capLength = DEFAULT_CAP_LENGTH;
	
	/** 错误点是否加连线. */
	private boolean drawJoinLine = DEFAULT_DRAW_JOIN_LINE;
	
	/**
	 * 此渲染器对应的数据集的构造器。
	 * <p>
	 * 此渲染器会设置自身Item缺省基本填充的显示属性{@link AbstractRender#setBaseItemFill(boolean)}为true。
	 * <p>
	 * 此渲染器会设置自身Item缺省基本边框的显示属性{@link AbstractRender#setBaseItemDrawBorder(boolean)}为true，
	 * 即自动显示Item边框。
	 * <p>
	 * 此渲染器会设置自身Item缺省基本边框的颜色配置属性{@link AbstractRender#setAutoSelectBorderPaint(boolean)}为true，
	 * 即自动选择边框颜色.
	 * 
	 * @param dataSet 此渲染器对应的数据集.
	 */
	public XYErrorRender(IMatrixDataset dataSet) 
	{
		// These run after the base constructor, so they override whatever fill and border defaults
		// it leaves for this renderer.
		super(dataSet);

		/** 填充显示的缺省初始化. */
		setBaseItemFill(true);

		/** 边框显示的缺省初始化. */
		setBaseItemDrawBorder(true);

		/** 边框色彩颜色的缺省初始化. */
		setAutoSelectBorderPaint(true);
	}
	
	/**
	 * 获取是否显示X错误的参数.
	 * 
	 * @return boolean X错误是否显示.
	 */
	public boolean isDrawXError() 
	{
		return this.drawXError;
	}

	/**
	 * 设置是否显示X错误的参数.
	 * 
	 * @param flag 是否显示X错误参数.
	 */
	public void setDrawXError(boolean flag) 
	{
		// The event fires only on a real change, so setting the current value again sends no
		// render-change notification.
		if (this.drawXError != flag) 
		{
			this.drawXError = flag;
			fireRenderChanged();
		}
	}

	/**
	 * 获取是否显示Y错误的参数.
	 * 
	 * @return boolean Y错误是否显示.
	 */
	public boolean isDrawYError() 
	{
		return this.drawYError;
	}

	/**
	 * 设置是否显示Y错误的参数.
	 * 
	 * @param flag 是否显示Y错误参数.
	 */
	public void setDrawYError(boolean flag) 
	{
		if (this.drawYError != flag) 
		{
			this.drawYError = flag;
			fireRenderChanged();
		}
	}

	/**
	 * 获取错误线条帽子尺寸.
	 * 
	 * @return double 错误线条帽子尺寸.
	 */
	public double getCapLength() 
	{
		return this.capLength;
	}

	/**
	 * 设置错误线条帽子尺寸.
	 * 
	 * @param length 错误线条帽子尺寸.
	 */
	public void setCapLength(double length) 
	{
		// Negative lengths are rejected before anything changes and zero is accepted; as with the
		// flags, passing the current value fires no event.
		if (length < 0.0) 
		{
			throw new IllegalArgumentException("Argument 'length' must be >=0.");
		}

		if (this.capLength != length) 
		{
			this.capLength = length;
			fireRenderChanged();
		}
	}
	
	/**
	 * 获取错误点是否加连线.
	 * 
	 * @return boolean 错误点是否加连线.
	 */
	public boolean isDrawJoinLine() 
	{
		return drawJoinLine;
	}

	/**
	 * 设置错误点是否加连线.
	 * 
	 * @param flag 错误点是否加连线.
	 */
	public void setDrawJoinLine(boolean flag) 
	{
		// Only affects later drawAllItems calls: shapes already added to a RenderShapeCollection
		// are not changed here.
		if (this.drawJoinLine!=flag) 
		{
			drawJoinLine = flag;
			fireRenderChanged();
		}
	}

	/**
	 * 根据数据集生成自身Item。
	 * <p>
	 * 根据数据集和Item信任区、X轴、Y轴相关信息，以及Item内容显示的基本属性完成所有渲染计算，
	 * 设置自身的所有{@link AbstractRender#fillPaints}、{@link AbstractRender#borderPaints}、{@link AbstractRender#borderStrokes}
	 * 属性。
	 * <p>
	 * 此规则针对误差线散点图图表，根据X轴、Y轴以及数据，生成指定Item和数据相匹配的误差线条图形，并添加到renderShapes中。
	 * <p>
	 * @param xAxis X轴
	 * @param xAxisEdge X轴在信任区中的起始位置
	 * @param yAxis Y轴
	 * @param yAxisEdge Y轴在信任区中的起始位置
	 * @param dataArea 信任区
	 * @param orientation 图表的方向
	 * @param renderShapes 自身管理的所有Shape对象存放结果集合
	 * @param alpha 透明度
	 */
	@Override
	public void drawAllItems(AbstractValueAxis xAxis, RectangleEdge xAxisEdge,
			AbstractValueAxis yAxis, RectangleEdge yAxisEdge, Rectangle2D dataArea, 
			ChartOrientation orientation, RenderShapeCollection renderShapes, float alpha) 
	{
		// +++ 校验输入参数.
		if ( xAxis==null )
		{
			throw new IllegalArgumentException("Null 'xAxis' argument.");
		}
		if ( xAxisEdge==null )
		{
			throw new IllegalArgumentException("Null 'xAxisEdge' argument.");
		}
		if ( yAxis==null )
		{
			throw new IllegalArgumentException("Null 'yAxis' argument.");
		}
		if ( yAxisEdge==null )
		{
			throw new IllegalArgumentException("Null 'yAxisEdge' argument.");
		}
		if ( dataArea==null )
		{
			throw new IllegalArgumentException("Null 'dataArea' argument.");
		}
		if ( orientation==null )
		{
			throw new IllegalArgumentException("Null 'orientation' argument.");
		}
		if ( renderShapes==null )
		{
			throw new IllegalArgumentException("Null 'renderShapes' argument.");
		}
		// The range check is inclusive, so both 0.0f and 1.0f are accepted.
		if (alpha<0.0f || alpha>1.0f)
		{
			throw new IllegalArgumentException("The 'alpha' value must be in the range 0.0f to 1.0f.");
		}
		
		IMatrixDataset dataSet = getDataset();
		
		// Returning here happens before the paint and stroke arrays are recomputed, so those
		// fields keep whatever a previous call set.
		if ( dataSet.isEmpty() )
		{
			return;
		}
		
		int rowcount = dataSet.getRowCount();
		
		//初始化自身的各种缺省颜色配置
		fillPaints = getFillPaints(rowcount);
		//由于此规则不需要设置填充色，所以需要设置整个的线条颜色，即让边框色和填充色同色
		getBorderPaints(rowcount);
		// borderPaints becomes the same array object as fillPaints, so each row's error cross and
		// join lines use that row's fill colour; both arrays are indexed by row i below.
		this.borderPaints = fillPaints;
		borderStrokes =  getBorderStrokes(rowcount);
		
		//是否垂直图形
		boolean isVertical = orientation.equals(ChartOrientation.VERTICAL);
		
		IDrawingSupplier drawingSupplier = getDrawingSupplier();
		
		// These hold the screen coordinates of the previous plotted point in the current row; NaN
		// means there is no point to join from.
		double lastxVal = Double.NaN, lastyVal = Double.NaN;
		
		double xlow, xhigh, xval, ylow, yhigh, yval;
		double xlowVal, xhighVal, xVal, ylowVal, yhighVal, yVal;
		for (int i=0; i<rowcount; i++)
		{
			// The shape is fetched once per row, before the column loop, so every item in a row
			// shares one marker shape and each new row advances the supplier by one.
			Shape currShape = drawingSupplier.getNextShape();
			int colcount = dataSet.getColumnCount(i);
			
			//遍历一行的数据
			//每次都需要先复位Move状态
			lastxVal = Double.NaN;
			lastyVal = Double.NaN;

			// Because the previous point was reset to NaN just above, the first item of a row
			// never gets a join line back to the last point of the prior row.
			for (int j=0; j<colcount; j++)
			{
				
				// The cast is unchecked, so any non-null data of another type makes this loop
				// throw a ClassCastException.
				ErrorChartData data = (ErrorChartData)dataSet.getData(i, j);
				if ( data==null )
				{
					// Every branch for an item adds exactly one data-item entry, null or not, so
					// the entries stay one per visited item in row-then-column order.
					lastxVal = Double.NaN;
					lastyVal = Double.NaN;
					//不显示则需要显示一个空标识
					renderShapes.addDataItemShape(null);
				}
				else
				{
					xVal = data.getXValue();
					xlowVal = data.getXLowValue();
					xhighVal = data.getXHighValue();
					yVal = data.getYValue();
					ylowVal = data.getYLowValue();
					yhighVal = data.getYHighValue();
					// A single NaN among the six values skips the whole item, and clearing the
					// previous point keeps a join line from bridging the gap.
					if (Double.isNaN(xVal) || Double.isNaN(yVal) ||
						Double.isNaN(xlowVal) || Double.isNaN(ylowVal) ||
						Double.isNaN(xhighVal) || Double.isNaN(yhighVal))
					{
						lastxVal = Double.NaN;
						lastyVal = Double.NaN;
						//不显示则需要显示一个空标识
						renderShapes.addDataItemShape(null);
					}
					else
					{ 
						//下面开始计算各种值 
						xval = xAxis.valueToJava2D(dataArea, xAxisEdge, xVal, false);
						xlow = xAxis.valueToJava2D(dataArea, xAxisEdge, xlowVal, false);
						xhigh = xAxis.valueToJava2D(dataArea, xAxisEdge, xhighVal, false);
						yval = yAxis.valueToJava2D(dataArea, yAxisEdge, yVal, false);
						ylow = yAxis.valueToJava2D(dataArea, yAxisEdge, ylowVal, false);
						yhigh = yAxis.valueToJava2D(dataArea, yAxisEdge, yhighVal, false);

						// A coordinate equal to Double.MIN_VALUE is treated as not plottable and
						// handled the same way as a NaN value.
						if ((xval != Double.MIN_VALUE)
								&& (xlow != Double.MIN_VALUE)
								&& (xhigh != Double.MIN_VALUE)
								&& (yval != Double.MIN_VALUE)
								&& (ylow != Double.MIN_VALUE) 
								&& (yhigh != Double.MIN_VALUE)) 
						{	 
							ErrorCrossChartShape errorShape=null;
							if (isVertical)
							{
								// Each span is passed as min then max because screen coordinates
								// may run opposite to data values: if yhigh maps to 100 and ylow
								// to 300, the shape receives 100 and 300.
								errorShape = new ErrorCrossChartShape(
										Math.min(xlow,xhigh),
										Math.max(xlow,xhigh),
										xval, yval,
										Math.min(ylow,yhigh),
										Math.max(ylow,yhigh),
										currShape);
								errorShape.setDrawXError(drawXError);
								errorShape.setDrawYError(drawYError);
							}
							else
							{
								// In horizontal charts the roles swap: the Y span and yval fill
								// the first-axis slots and the X span the second, so the X and Y
								// draw flags are swapped as well to stay with their data.
								errorShape = new ErrorCrossChartShape(
										Math.min(ylow,yhigh),
										Math.max(ylow,yhigh),
										yval, xval,
										Math.min(xlow,xhigh),
										Math.max(xlow,xhigh),
										currShape);
								errorShape.setDrawXError(drawYError);
								errorShape.setDrawYError(drawXError);
							}
							// The cap length is applied after either constructor, so it is set the
							// same way in both orientations.
							errorShape.setCapLength(capLength);
							// No rectangle is passed; the error shape travels as the last
							// argument, which createItemShapeOnly in this class returns unchanged.
							IChartShape chartDataItemShape = 
								createItemShape(orientation, yAxis, i, j, null, 
									fillPaints[i], this.borderPaints[i], borderStrokes[i], 
									alpha,	errorShape);
							
							renderShapes.addDataItemShape(chartDataItemShape);
								
							// A line is drawn only when joining is on and the previous item in
							// this row was plotted; it is added as a join-line shape, separate
							// from the data-item entries.
							if ( j>0 && drawJoinLine && !Double.isNaN(lastxVal) && !Double.isNaN(lastyVal) )
							{
								LineChartShape lineChartShape=null;
								if (isVertical)
								{
									lineChartShape = new LineChartShape(lastxVal,lastyVal,
															xval, yval);
								}
								else
								{
									// The endpoints are swapped in the same way as the cross, so
									// in horizontal charts the line's first coordinate is the Y
									// screen value.
									lineChartShape = new LineChartShape(lastyVal,lastxVal,
															yval, xval);
								}
								IChartShape lineShape = 
									createItemShape(orientation, yAxis, i, j, null, 
										fillPaints[i], this.borderPaints[i], borderStrokes[i], 
										alpha,	lineChartShape);
								renderShapes.addJoinLineShape(lineShape);
							}

							//设置历史数据
							lastxVal=xval;
							// Only a plotted item becomes the previous point; the else branch
							// below clears it, so a gap never gets a join line across it.
							lastyVal=yval;
						}
						else
						{
							lastxVal = Double.NaN;
							lastyVal = Double.NaN;
							//不显示则需要显示一个空标识
							renderShapes.addDataItemShape(null);
						}
					}
				}
			}
		}
	}

	/**
	 * 返回正确的图例类型。
	 * 误差线图形的图例类型为行，这样显示图例的时候能够实现正确的对应关系.
	 * 
	 * @return <b>LegendType.ROW</b> 图例类型
	 */
	public LegendType getLegendType() 
	{
		// Each row has its own colour and marker shape, so legend entries correspond to rows.
		return LegendType.ROW;
	}

	/**
	 * 根据给定的参数组成图形元素，与具体的渲染规则相关.
	 * <p>
	 * 此渲染器的图形元素没有实际内容，直接返回传入的图形元素.
	 * 
	 * @param shapeRect 相对于绘制区域范围的图形区域.
	 * @param text 缺省绑定的文本.
	 * @param appendParam 继承的前一个定义
	 * @return IChartShape 图形元素对象.
	 */
	protected IChartShape createItemShapeOnly(Rectangle2D shapeRect,
			String text, Object appendParam) 
	{
		// The parameter must be a non-null IChartShape; a null argument throws
		// IllegalArgumentException and any other type fails the cast.
		if ( appendParam==null )
		{
			throw new IllegalArgumentException("Null 'appendParam' argument.");
		}

		return (IChartShape)appendParam;
	}

	/**
	 * 判断是否指定的对象是本对象或者是本对象的一个克隆。重载了{@link AbstractRender#equals(Object)}.
	 * <p>
	 * 根据自身独特属性进行判断。
	 * 
	 * @param obj
	 *            要比较的对象。
	 * @return 如果两个对象及其父类代表了相同的对象时，则为true，否则为false。
	 */
	public boolean equals(Object obj) 
	{
		//- 如果是它自己，算作相同
		if (this==obj) 
		{
			return true;
		}

		//- 如果不是它的类型（此时必然不会是为null），则为不同
		if (!(obj instanceof XYErrorRender)) 
		{
			return false;
		}

		//- 判断父类的基本属性是否相同
		if (!super.equals(obj)) 
		{
			return false;
		}
	
		//- 下面进行自身特有的属性比较
		XYErrorRender that = (XYErrorRender)obj;
		
		//- 是否显示X错误属性
		if (this.drawXError!=that.drawXError) 
		{
			return false;
		}
		
		//- 是否显示Y错误属性
		if (this.drawYError!=that.drawYError) 
		{
			return false;
		}

		//- 错误线条帽子尺寸
		if (this.capLength!=that.capLength) 
		{
			return false;
		}

		//- 错误点是否加连线
		if (this.drawJoinLine!=that.drawJoinLine) 
		{
			return false;
		}

		//- 如果完全相同，则代表相同
		return true;
	}

	/**
	 * 根据此对象的属性生成哈希码 hashcode 值。重载了{@link AbstractRender#hashCode()}
	 * <p>
	 * 根据自身独特属性进行计算。
	 * 
	 * @return 本对象的哈希码 hashcode 值
	 */
	public int hashCode() 
	{
		// The sum is built in double so the fractional part of capLength affects the value before
		// the final cast to int.
		double hashcode = super.hashCode();
		hashcode=37* hashcode+ HashcodeUtil.hashCode(drawXError);
		hashcode=37* hashcode+ HashcodeUtil.hashCode(drawYError);
		hashcode=37* hashcode+capLength;
		hashcode=37* hashcode+ HashcodeUtil.hashCode(drawJoinLine);
		return (int)hashcode;
	}

	/**
	 * 克隆此对象，由父类完成克隆.
	 * <p>
	 * 重载了 {@link AbstractRender#clone()}.
	 * 
	 * @return 克隆的对象。
	 * @exception CloneNotSupportedException
	 *                当不支持对象克隆（clone）时，将抛出异常。
	 */
	public Object clone() throws CloneNotSupportedException 
	{
		// All four own fields are primitives, so once super.clone has run nothing more needs
		// copying.
		Object obj = super.clone();

		// 因为自身的属性都属于不变对象，所以不需要进行克隆操作。
		return obj;
	}
	
	/**
	 * 返回渲染器名称。
	 * <p>
	 * 重载了{@link AbstractRender#toString()}
	 * 
	 * @return 渲染器名称字符串
	 */
	public String toString() 
	{
		//指出自身的名字
		return "XYErrorRender";
	}
}
