/*
 * Lays out a line chart of statistical points for a category chart. Each dataset cell becomes an
 * "I"-shaped mark spanning mean ± standard deviation, centred in its category slot and joined by a
 * segment to the next cell of the same row when that cell maps. drawAllItems validates its inputs
 * and divides the data area evenly among the dataset's columns. It then walks rows as series and
 * columns as categories, building a StatisticalLineChartShape per cell and passing it, with the
 * row's paint and stroke, to createItemShape. The paint and stroke arrays are renderer fields
 * reset on each call, with borders taking the fill paints, and getLegendType reports ROW to match
 * this per-row colouring.
 */
package com.welmeren.xychart.render.category;

import com.welmeren.xychart.axis.category.CategoryAxis;
import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.LegendType;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.StatisticalChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.shape.StatisticalLineChartShape;
import com.welmeren.xychart.ui.RectangleEdge;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * 描述：统计折线渲染器类<br>
 */
public class StatisticalLineRender extends AbstractCategoryRender implements Cloneable, Serializable{
	
	private static final long serialVersionUID = -2691860229484187307L;
	
	/** “I”字型中横线默认最大宽度 */
    public static final double DEFAULT_ISHAPED_MAX_WIDTH = 10.0;
    
    /** “I”字型中横线最大宽度 */
    private double iShapedMaxWidth = DEFAULT_ISHAPED_MAX_WIDTH;
	
	
	/**
	 * 构造函数
	 *
	 * @param dataset 数据集
	 */
	public StatisticalLineRender(IMatrixDataset dataset) {
		// Borders are switched on for items and border paint is auto-selected from construction
		// onward.
		super(dataset);
		setBaseItemDrawBorder(true);
		setAutoSelectBorderPaint(true);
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
		// A change event fires only when the value differs; the new cap is used on the next
		// drawAllItems call.
		if(iShapedMaxWidth != maxWidth) {
			iShapedMaxWidth = maxWidth;
			fireRenderChanged();
		}
	}

	/** 
	 * 重写抽象数据节点绘制方法<br>
	 *
	 * @param categoryAxis 类别轴
	 * @param valueAxis 值轴
	 * @param valueAxisEdge 值轴显示的位置
	 * @param dataArea 绘制区域
	 * @param orientation 图形方向
	 * @param renderShapes 渲染信息
	 * @param alpha 透明度因子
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

		// An empty dataset returns before any entry, placeholder or not, is added.
		if (dataset.isEmpty()) {
			return;
		}

		//得到数据集的行列数
		int columns = dataset.getColumnCount();
		// Here rows are series and columns are categories, the reverse of the bar renderer, so
		// paints and strokes are sized and indexed by row.
		int rows = dataset.getRowCount();

		//得到基值
		double basePosition = valueAxis.valueToJava2D(dataArea, valueAxisEdge, 0, false);
		//没有基值则不绘制节点
		if (basePosition == Double.MIN_VALUE) {
			// Zero on the value axis must map to a position, otherwise nothing is drawn.
			return;
		}

		//获取渲染器的填充颜色
		fillPaints = getFillPaints(rows);
		getBorderPaints(rows);
		//边框颜色与填充颜色相同
		borderPaints = fillPaints;
		//获取渲染器的边框线型
		borderStrokes = getBorderStrokes(rows);

		//图形方向
		if (orientation.equals(ChartOrientation.VERTICAL)) {
			// 轴边距所占的比例
			double axisMargin = categoryAxis.getLowerMargin()
					+ categoryAxis.getUpperMargin();
			// 每个种类的宽度（像素）
			double categoryWidth = dataArea.getWidth() * (1 - axisMargin) / columns;
			
			//巡回する（数据） 分类轴的数据集数量
			for (int i = 0; i < rows; i++) {
				//获取到起始X坐标
				double startX = dataArea.getX() + dataArea.getWidth() * categoryAxis.getLowerMargin();
				// Every row starts at the same X because categories run along columns. With width
				// 400, margins 0.05 and 5 columns, categoryWidth = 400*0.9/5 = 72, so column 2
				// centres at startX + 72*2.5 = startX + 180.
				int currRowCols = dataset.getColumnCount(i);
				//迴轉的（資料集數量） 系列轴的数据集数量
				for (int j = 0; j < currRowCols; j++) {
					IChartData data = dataset.getData(i, j);
					if (data == null || !(data instanceof StatisticalChartData)) {
						
						// Placeholders keep renderShapes at one entry per visited cell.
						renderShapes.addDataItemShape(null);
						continue;
					}
					
					StatisticalChartData statisData = (StatisticalChartData)data;
					//平均值
					double mean = statisData.getMeanValue();
					
					double y = valueAxis.valueToJava2D(dataArea, valueAxisEdge, mean, false);
					
					// Unlike the bar renderer, a mean lying on zero is still drawn; only a mean
					// with no position is skipped.
					if (y == Double.MIN_VALUE) {
						renderShapes.addDataItemShape(null);
					}else {
						//“I”字型中横线一个点的坐标（X轴）
		                double x11 = startX + categoryWidth * (j + 0.5);
		                
		                //标准差
						double valueDelta = statisData.getStandDeviationValue();

						//double範囲外に値がある場合にnullとなるので、値無しとして描写しない
						double lowValue = valueAxis.valueToJava2D(dataArea,
		                        valueAxisEdge, mean - valueDelta, false);
						double highValue = valueAxis.valueToJava2D(dataArea,
		                        valueAxisEdge, mean + valueDelta, false);
						
						
						// If either end of mean ± standard deviation lacks a position, the cell
						// becomes a placeholder.
						if(lowValue == Double.MIN_VALUE || highValue == Double.MIN_VALUE) {
							renderShapes.addDataItemShape(null);
							continue;
						}
						
						//double延长线的最小值
						double minValue = Math.max(lowValue, highValue);
		                
		                
		                //“I”字型中横线宽度
						double iShapedWidth = Math.min(categoryWidth, iShapedMaxWidth);
						// The mark width is the smaller of the slot width and iShapedMaxWidth,
						// less 2 when the slot is the limit and at least 4 wide. With a 72-wide
						// slot the mark is 10 wide and starts at x11 - 5. The rectangle is exactly
						// the mark's box, from minValue over |low - high|.
						if( iShapedWidth == categoryWidth && iShapedWidth >= 4) {
							//与种类同宽时缩小2个像素
							iShapedWidth -= 2;
						}
						
						
						//加的矩形区域
						Rectangle2D rect = new Rectangle2D.Double(x11 - 0.5 * iShapedWidth , minValue ,
								iShapedWidth,  Math.abs(lowValue - highValue));
						//“I”字型中横线一个点的坐标（X轴）
		                double iShapedX11 = x11 - 0.5 * iShapedWidth;
		               //创建统计图形 
						StatisticalLineChartShape statisticalShape = new StatisticalLineChartShape(rect, null, iShapedX11, minValue,
								iShapedWidth, Math.abs(highValue - lowValue), null, null);
						
						
						//如果当前点的右侧有数据，则设置线的起点和终点
			            if(j + 1 <= columns - 1) {
			            	// A segment runs from this mean to the next column's mean, one slot to
			            	// the right. It is set only when the next index is below the
			            	// dataset-wide column count, the next cell holds StatisticalChartData
			            	// (null fails instanceof) and its mean maps. Otherwise the shape keeps
			            	// the null end points it was built with.
			            	IChartData nextData = dataset.getData(i, j + 1);
			            	if(nextData instanceof StatisticalChartData) {
			            		StatisticalChartData nextStatisData = (StatisticalChartData)nextData;
			                    //平均值
			                    double nextMean = nextStatisData.getMeanValue();
			                    double nextY = valueAxis.valueToJava2D(dataArea, valueAxisEdge, nextMean, false);
			                    if(nextY != Double.MIN_VALUE) {
			                        //起始点
			                    	//“I”字型中横线的中心点
			                        statisticalShape.setLineStartPoint(new Point2D.Double(x11, y));
			                        //终止点
			                        statisticalShape.setLineEndPoint(new Point2D.Double(x11 + categoryWidth, nextY));
			                    }
			            	}
			            }
			            //创建并将图形填充到集合中
			            IChartShape shape = createItemShape(orientation, valueAxis, i, j, rect,
								fillPaints[i], borderPaints[i], borderStrokes[i], alpha, statisticalShape);
			            
			            renderShapes.addDataItemShape(shape);
					}
				}
			}
		} else if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			// 轴边距所占的比例
			double axisMargin = categoryAxis.getLowerMargin()
					+ categoryAxis.getUpperMargin();
			// 每个种类的宽度（像素）
			double categoryWidth = dataArea.getHeight() * (1 - axisMargin) / columns;
			
			//巡回する（BAR数） 分类轴的数据集数量
			for (int i = 0; i < rows; i++) {
				//获取到起始Y坐标
				double startY = dataArea.getY() + dataArea.getHeight() * categoryAxis.getUpperMargin();
				// Every row starts after the upper margin, and slot j centres at startY +
				// categoryWidth*(j + 0.5).
				int currRowCols = dataset.getColumnCount(i);
				//迴轉的（資料集數量） 系列轴的数据集数量
				for (int j = 0; j < currRowCols; j++) {
					IChartData data = dataset.getData(i, j);
					if (data == null || !(data instanceof StatisticalChartData)) {
						
						renderShapes.addDataItemShape(null);
						continue;
					}
					
					//统计数据
					StatisticalChartData statisData = (StatisticalChartData)data;
					//平均值
					double mean = statisData.getMeanValue();
					//值坐标
					double x = valueAxis.valueToJava2D(dataArea, valueAxisEdge, mean, false);
					if (x == Double.MIN_VALUE) {
						renderShapes.addDataItemShape(null);
					}else {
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
		                double iShapedWidth = Math.min(categoryWidth, iShapedMaxWidth);
		                if(iShapedWidth == categoryWidth && iShapedWidth >= 4) {
		                	//与种类同宽时缩小2个像素
		                	iShapedWidth -= 2;
		                }
		                //“I”字型中横线一个点的坐标（Y轴）
		                double y11 = startY + categoryWidth * (j + 0.5);
		                // The box is written for the π/2-rotated shape: x starts at the smaller
		                // error end and y half the mark width before the slot centre; the width is
		                // the mark width and the height the error span.
		                double iShapedY11 = y11  - 0.5 * iShapedWidth;
		                double iShapedHeight = Math.abs(highValue - lowValue);
		                
		                //加的矩形区域
						Rectangle2D rect = new Rectangle2D.Double(minValue , y11  - 0.5 * iShapedWidth,
								iShapedWidth, iShapedHeight);
						//创建统计图形 
						StatisticalLineChartShape statisticalShape = new StatisticalLineChartShape(rect, null, minValue, iShapedY11,
		                		iShapedWidth, iShapedHeight, null, null);
						//旋转弧度
						statisticalShape.setRotate(Math.PI * 0.5);
						//如果当前点的下侧有数据，则设置线的起点和终点
				        if(j + 1 <= columns - 1) {
				        	// The test for a next point matches the vertical branch, but the
				        	// segment's points are given in the shape's unrotated frame.
				        	IChartData nextData = dataset.getData(i, j + 1);
				        	if(nextData instanceof StatisticalChartData) {
				        		StatisticalChartData nextStatisData = (StatisticalChartData)nextData;
			                    //平均值
			                    double nextMean = nextStatisData.getMeanValue();
			                    double nextX = valueAxis.valueToJava2D(dataArea, valueAxisEdge, nextMean, false);
			                    if(nextX != Double.MIN_VALUE) {
			                        //起始点
			                    	//“I”字型中横线的中心点
			                        double startPointX = minValue + 0.5 * iShapedWidth;
			                        // The start point sits half the mark width past minValue and
			                        // half the error span before y11 - 0.5*iShapedWidth; minValue
			                        // 100, mark 10, span 40 and y11 200 give (105, 175).
			                        double startPointY = y11  - 0.5 * iShapedWidth - 0.5 * iShapedHeight;
			                        Point2D startPoint = new Point2D.Double(startPointX, startPointY);
			                        statisticalShape.setLineStartPoint(startPoint);
			                        //终止点
			                        double endPointX = startPointX + categoryWidth;
			                        // The end point steps one slot along X and moves along Y by
			                        // the negated value offset: with nextX - x = 30 and
			                        // categoryWidth 72, the start (105, 175) leads to (177, 145).
			                        double endPointY = startPointY - (nextX - x);
			                        statisticalShape.setLineEndPoint(new Point2D.Double(endPointX, endPointY));
			                    }
				        	}
				        }
						//创建并将图形填充到集合中
						IChartShape shape = createItemShape(orientation, valueAxis, i, j, rect,
								fillPaints[i], borderPaints[i], borderStrokes[i], alpha, statisticalShape);
						renderShapes.addDataItemShape(shape);
					}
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
		if (appendParam == null) {
			throw new IllegalArgumentException("Null 'appendParam' argument.");
		}
		// Builds nothing: appendParam must already be the shape and is cast to IChartShape, so a
		// non-shape value fails with ClassCastException.
		return (IChartShape) appendParam;
	}

	/** 
	 * 重写父类方法<br>
	 *
	 * @return 图例类型
	 */
	@Override
	public LegendType getLegendType() {
		// ROW matches the row-indexed paints used in drawAllItems.
		return LegendType.ROW;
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
		if (!(obj instanceof StatisticalLineRender)) {
			return false; 
		}
		if (!super.equals(obj)) { 
			return false; 
		}
		StatisticalLineRender that = (StatisticalLineRender)obj;
		// Beyond superclass state, only the cap width counts.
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
		// Truncating to int makes caps such as 10.2 and 10.9 contribute the same amount.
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
		// Only the cap width is printed.
		StringBuffer buffer = new StringBuffer();
		buffer.append("[iShapedMaxWidth=");
		buffer.append(iShapedMaxWidth);
		buffer.append("]");
		return buffer.toString();
	}

}
