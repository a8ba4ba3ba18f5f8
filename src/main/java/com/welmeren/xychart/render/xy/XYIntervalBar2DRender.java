/*
 * Builds one axis-aligned rectangle for each data item that carries an X interval and a Y
 * interval. Both ends of each interval are converted to screen coordinates, and the rectangle is
 * passed to createItemShape with the row's fill colour, border paint and stroke. Rows are visited,
 * then columns. Items that are null, are not IntervalXYNumberChartData, or have an end mapped to
 * Double.MIN_VALUE add a null placeholder, so each item adds exactly one entry. The vertical and
 * horizontal branches differ only in swapping the rectangle's axes and in which axis goes to
 * createItemShape; any other orientation adds nothing. The class holds no state of its own, so
 * equals, hashCode and clone defer to the base renderer.
 */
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

import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * XY矩形长方型区间图渲染器。
 * <p>
 * 此渲染器根据数据集每个数据项上定义的X区间值、Y区间值生成一个长方形的图形元素，展示这个区间内的数据内容。
 * 
 */
public class XYIntervalBar2DRender extends AbstractXYRender implements Cloneable, Serializable 
{
	private static final long serialVersionUID = 3137611200332620865L;

	/**
	 * 此渲染器对应的数据集的构造器。
	 * 
	 * @param dataSet 此渲染器对应的数据集.
	 */
	public XYIntervalBar2DRender(IMatrixDataset dataSet) 
	{
		// Unlike the error renderer, no fill or border defaults are changed here, so the base
		// renderer's settings apply.
		super(dataSet);
	}
	
	/**
	 * 根据数据集生成自身Item。
	 * <p>
	 * 根据数据集和Item信任区、X轴、Y轴相关信息，以及Item内容显示的基本属性完成所有渲染计算，
	 * 设置自身的所有{@link AbstractRender#fillPaints}、{@link AbstractRender#borderPaints}、{@link AbstractRender#borderStrokes}
	 * 属性。
	 * <p>
	 * 此规则针对矩形区间图图表，根据X轴、Y轴以及数据，生成指定Item和数据相匹配的矩形图形，并添加到renderShapes中。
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
		// Both ends of the range are allowed, so 0.0f and 1.0f pass.
		if (alpha<0.0f || alpha>1.0f)
		{
			throw new IllegalArgumentException("The 'alpha' value must be in the range 0.0f to 1.0f.");
		}
		
		IMatrixDataset dataSet = getDataset();
		
		// Returning here happens before the paint and stroke arrays are recomputed, so those
		// fields keep values from any earlier call.
		if ( dataSet.isEmpty() )
		{
			return;
		}
		
		int rowcount = dataSet.getRowCount();
		
		//初始化自身的各种缺省颜色配置
		fillPaints = getFillPaints(rowcount);
		// Each array is requested with rowcount entries and is indexed by row i when the shapes
		// are built below.
		borderPaints = getBorderPaints(rowcount);
		borderStrokes =  getBorderStrokes(rowcount);
		
		//分竖向和横向两种绘制顺序
		if (orientation.equals(ChartOrientation.VERTICAL))
		{
			//遍历所有的数据情况
			for (int i=0; i<rowcount; i++)
			{
				int colcount = dataSet.getColumnCount(i);
				
				//遍历一行的数据
				for (int j=0; j<colcount; j++)
				{
					IChartData data = dataSet.getData(i, j);
					// The type test means data of another type gets a placeholder instead of
					// throwing, unlike the cast in the error renderer.
					if ( data==null || !(data instanceof IntervalXYNumberChartData) )
					{
						renderShapes.addDataItemShape(null);
					}
					else
					{
						//明确数据类型
						IntervalXYNumberChartData xyData = (IntervalXYNumberChartData)data;
						
						//需要获得区间的起始和终止位置
						double xStart = xyData.getStartXValue();
						double xEnd = xyData.getEndXValue();
						double yStart = xyData.getStartYValue();
						double yEnd = xyData.getEndYValue();
						
						// Start and end may map in either order on screen, which is why the
						// rectangle below is built with min and abs rather than from the start
						// point.
						double java2DXStart = xAxis.valueToJava2D(dataArea, xAxisEdge, xStart, false);
						double java2DXEnd = xAxis.valueToJava2D(dataArea, xAxisEdge, xEnd, false);
						//Y坐标可能是倒置的，下面用min和abs处理
						double java2DYStart = yAxis.valueToJava2D(dataArea, yAxisEdge, yStart, false);
						double java2DYEnd = yAxis.valueToJava2D(dataArea, yAxisEdge, yEnd, false);
						
						// One unplottable end, marked by Double.MIN_VALUE, drops the whole
						// rectangle but still adds a placeholder.
						if ((java2DXStart == Double.MIN_VALUE)
							|| (java2DXEnd == Double.MIN_VALUE)
							|| (java2DYStart == Double.MIN_VALUE) 
							|| (java2DYEnd == Double.MIN_VALUE)) 
						{
							//不显示则需要显示一个空标识
							renderShapes.addDataItemShape(null);
						} 
						else
						{
							// Example: X ends mapped to 50 and 150 and Y ends mapped to 300 and
							// 100 give a rectangle at x=50, y=100, width 100, height 200.
							Rectangle2D shapeArea = new Rectangle2D.Double(
									Math.min(java2DXStart, java2DXEnd),
									Math.min(java2DYStart, java2DYEnd),
									Math.abs(java2DXEnd-java2DXStart),
									Math.abs(java2DYEnd-java2DYStart)
									);
							
							// The Y axis goes to createItemShape in vertical charts; the
							// horizontal branch passes the X axis instead.
							IChartShape chartDataItemShape = 
								createItemShape(orientation, yAxis, i, j, shapeArea, 
										fillPaints[i], borderPaints[i], borderStrokes[i], 
										alpha,	null);

							renderShapes.addDataItemShape(chartDataItemShape);
						}
					}
				}
			}
		}
		else if ( orientation.equals(ChartOrientation.HORIZONTAL))
		{
			//遍历所有的数据情况
			for (int i=0; i<rowcount; i++)
			{
				int colcount = dataSet.getColumnCount(i);
				
				//遍历一行的数据
				for (int j=0; j<colcount; j++)
				{
					IChartData data = dataSet.getData(i, j);
					if ( data==null || !(data instanceof IntervalXYNumberChartData) )
					{
						renderShapes.addDataItemShape(null);
					}
					else
					{
						//明确数据类型
						IntervalXYNumberChartData xyData = (IntervalXYNumberChartData)data;
						
						//需要获得区间的起始和终止位置
						double xStart = xyData.getStartXValue();
						double xEnd = xyData.getEndXValue();
						double yStart = xyData.getStartYValue();
						double yEnd = xyData.getEndYValue();
						
						double java2DXStart = xAxis.valueToJava2D(dataArea, xAxisEdge, xStart, false);
						double java2DXEnd = xAxis.valueToJava2D(dataArea, xAxisEdge, xEnd, false);
						//Y坐标可能是倒置的，下面用min和abs处理
						double java2DYStart = yAxis.valueToJava2D(dataArea, yAxisEdge, yStart, false);
						double java2DYEnd = yAxis.valueToJava2D(dataArea, yAxisEdge, yEnd, false);
						
						// The same unplottable test as in the vertical branch, applied before the
						// rectangle's axes are swapped.
						if ((java2DXStart == Double.MIN_VALUE)
							|| (java2DXEnd == Double.MIN_VALUE)
							|| (java2DYStart == Double.MIN_VALUE) 
							|| (java2DYEnd == Double.MIN_VALUE)) 
						{
							//不显示则需要显示一个空标识
							renderShapes.addDataItemShape(null);
						} 
						else
						{
							//竖向和水平之间所有的数据显示区域正好倒置，注意！！！！！！
							Rectangle2D shapeArea = new Rectangle2D.Double(
									Math.min(java2DYStart, java2DYEnd),
									Math.min(java2DXStart, java2DXEnd),
									Math.abs(java2DYEnd-java2DYStart),
									Math.abs(java2DXEnd-java2DXStart)
									);
							
							//使用X轴的同样也需要转换表达
							IChartShape chartDataItemShape = 
								createItemShape(orientation, xAxis, i, j, shapeArea, 
										fillPaints[i], borderPaints[i], borderStrokes[i], 
										alpha,	null);

							// With the same numbers as the vertical example (X ends 50 and 150, Y
							// ends 300 and 100), this branch gives x=100, y=50, width 200, height
							// 100, because x comes from the Y axis and y from the X axis.
							renderShapes.addDataItemShape(chartDataItemShape);
						}
					}
				}
			}
		}
	}
	
	/**
	 * 返回正确的图例类型。
	 * 区间图形的图例类型为行，这样显示图例的时候能够实现正确的对应关系.
	 * 
	 * @return <b>LegendType.ROW</b> 图例类型
	 */
	public LegendType getLegendType() 
	{
		// Colours and strokes are chosen per row, so legend entries correspond to rows.
		return LegendType.ROW;
	}

	/**
	 * 判断是否指定的对象是本对象或者是本对象的一个克隆。重载了{@link AbstractRender#equals(Object)}.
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
		if (!(obj instanceof XYIntervalBar2DRender)) 
		{
			return false;
		}

		//- 判断父类的基本属性是否相同
		if (!super.equals(obj)) 
		{
			// No own fields are compared, so two instances are equal whenever the base renderer
			// says so.
			return false;
		}
		
		//- 正好没有自身特殊的属性，所以直接返回true

		return true;
	}

	/**
	 * 根据此对象的属性生成哈希码 hashcode 值。重载了{@link AbstractRender#hashCode()}
	 * 
	 * @return 本对象的哈希码 hashcode 值
	 */
	public int hashCode() 
	{
		// Returning the base hash unchanged keeps hashCode consistent with equals, which adds no
		// fields of its own.
		int hashcode = super.hashCode();
		
		return hashcode;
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
		// There are no own fields, so the copy made by super.clone is returned as is.
		Object obj = super.clone();

		// 没有需要克隆的自身属性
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
		return "XYIntervalBar2DRender";
	}
}
