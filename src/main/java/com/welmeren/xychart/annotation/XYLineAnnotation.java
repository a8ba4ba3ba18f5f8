/*
 * Holds a straight segment whose two endpoints are given in data values, together with the paint
 * and stroke used to draw it. drawAnnotation maps each endpoint through the two axes and stops
 * without output if any mapped coordinate equals Double.MIN_VALUE. It swaps screen coordinates for
 * horizontal charts and adds one LineChartShape to the shared annotation shape collection. The
 * setters report changes through fireAnnotationChanged. equals, hashCode and toString cover all
 * six fields of this class.
 */
package com.welmeren.xychart.annotation;

import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.AnnotationShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.shape.LineChartShape;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * 坐标系线段注释类
 */
public class XYLineAnnotation extends AbstractAnnotation implements IXYAnnotation, Cloneable, Serializable {

	private static final long serialVersionUID = 3311190899963418134L;

	/** 默认线段画笔 */
	public static final Paint DEFAULT_LINE_PAINT = Color.black;	

	/** 默认线段画刷 */
	public static final Stroke DEFAULT_LINE_STROKE = new BasicStroke(1.0f);  

	/** 线段起点x坐标值（数据值） */
	private double startX;				
	
	/** 线段起点y坐标值（数据值） */
	private double startY;				
	
	/** 线段终点x坐标值（数据值） */
	private double endX;

	/** 线段终点y坐标值（数据值） */
	private double endY;

	/** 线段画笔 */
	private Paint paint;				    

	/** 线段画刷 */
	private Stroke stroke;
	

	/**
	 * 构造函数，使用线段的起点和终点坐标值进行初始化
	 * @param startX 线段起点x坐标值（数据值）
	 * @param startY 线段起点y坐标值（数据值）
	 * @param endX 线段终点x坐标值（数据值）
	 * @param endY 线段终点y坐标值（数据值）
	 */
	public XYLineAnnotation(double startX, double startY, double endX, double endY) {
		// Delegates with black paint and a 1.0-wide BasicStroke, so the null checks in the full
		// constructor always pass on this path.
		this(startX, startY, endX, endY, DEFAULT_LINE_PAINT, DEFAULT_LINE_STROKE);
	}

	/**
	 * 构造函数，使用线段的起点和终点坐标值、画笔和画刷对象进行初始化
	 * @param startX 线段起点x坐标值（数据值）
	 * @param startY 线段起点y坐标值（数据值）
	 * @param endX 线段终点x坐标值（数据值）
	 * @param endY 线段终点y坐标值（数据值）
	 * @param paint 画笔对象，不可为null
	 * @param stroke 画刷对象，不可为null
	 */
	public XYLineAnnotation(double startX, double startY, double endX, double endY, Paint paint, Stroke stroke) {
		// Paint and stroke are refused when null, so drawAnnotation can hand them to the shape
		// without a check; the four coordinates are stored as given, with no range check.
		if (paint == null) {
			throw new IllegalArgumentException("Null 'paint' argument.");
		}

		if (stroke == null) {
			throw new IllegalArgumentException("Null 'stroke' argument.");
		}
		
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		this.paint = paint;
		this.stroke = stroke;
	}
	
	/**
	 * 获取线段起点x坐标值（数据值）
	 * @return 线段起点x坐标值
	 */
	public double getStartX() {
		return this.startX;
	}

	/**
	 * 设置线段的起点x坐标值（数据值）
	 * @param startX 线段起点x坐标值
	 */
	public void setStartX(double startX) {
		// Setting an equal value fires no change event, and the four coordinate setters share this
		// rule; because NaN != NaN, setting NaN fires on every call.
		if (this.startX != startX) {
			this.startX = startX;
			fireAnnotationChanged();
		}
	}
	
	/**
	 * 获取线段起点y坐标值（数据值）
	 * @return 线段起点y坐标值
	 */
	public double getStartY() {
		return this.startY;
	}

	/**
	 * 设置线段的起点y坐标值（数据值）
	 * @param startY 线段起点y坐标值
	 */
	public void setStartY(double startY) {
		if (this.startY != startY) {
			this.startY = startY;
			fireAnnotationChanged();
		}
	}
	
	/**
	 * 获取线段终点x坐标值（数据值）
	 * @return 线段终点x坐标值
	 */
	public double getEndX() {
		return this.endX;
	}

	/**
	 * 设置线段的终点x坐标值（数据值）
	 * @param endX 线段终点x坐标值
	 */
	public void setEndX(double endX) {
		if (this.endX != endX) {
			this.endX = endX;
			fireAnnotationChanged();
		}
	}
	
	/**
	 * 获取线段终点y坐标值（数据值）
	 * @return 线段终点y坐标值
	 */
	public double getEndY() {
		return this.endY;
	}

	/**
	 * 设置线段的终点y坐标值（数据值）
	 * @param endY 线段终点y坐标值
	 */
	public void setEndY(double endY) {
		if (this.endY != endY) {
			this.endY = endY;
			fireAnnotationChanged();
		}
	}
	
	/** 
	 * 返回线段颜色
	 * @return 颜色对象
	 */
    public Paint getPaint() {
        return this.paint;
    }

    /** 
     * 设置线段颜色
     * @param paint 颜色对象，不可为null
     */
    public void setPaint(Paint paint) {
    	// Unlike the coordinate setters, this fires a change even when the same paint is set
    	// again; only null is refused.
    	if (paint == null) {
			throw new IllegalArgumentException("Null 'paint' argument.");
		}
    	
        this.paint = paint;
        fireAnnotationChanged();
    }

    /** 
     * 返回线段画刷
     * @return 画刷对象
     */
    public Stroke getStroke() {
        return this.stroke;
    }

    /** 
     * 设置线段画刷
     * @param stroke 画刷对象，不可为null
     */
    public void setStroke(Stroke stroke) {
    	if (stroke == null) {
			throw new IllegalArgumentException("Null 'stroke' argument.");
		}
    	
        this.stroke = stroke;
        fireAnnotationChanged();
    }
	
	/** 
	 * 绘制坐标系注释对象
	 * @param xAxis 水平轴对象，不可为null
	 * @param xAxisEdge 水平轴边界
	 * @param yAxis 垂直轴对象，不可为null
	 * @param yAxisEdge 垂直轴边界
	 * @param dataArea 数据区域对象，不可为null
	 * @param orientation 图形朝向，不可为null
	 * @param annotationShapes 注释图形列表对象，不可为null
	 */	
	public void drawAnnotation(AbstractValueAxis xAxis, RectangleEdge xAxisEdge,
		AbstractValueAxis yAxis, RectangleEdge yAxisEdge, Rectangle2D dataArea, ChartOrientation orientation,
		AnnotationShapeCollection annotationShapes) {
		
		// All seven arguments are checked before any axis is queried, so a bad call throws instead
		// of adding a partial shape.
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
		
		if (annotationShapes == null) {
			throw new IllegalArgumentException("Null 'annotationShapes' argument.");
		}
		
		// 将起点x值转换为Java 2D坐标
		double startXPos = xAxis.valueToJava2D(dataArea, xAxisEdge, startX, false);
		
		// A Double.MIN_VALUE result from the axis ends the method with nothing added; the same
		// test follows each of the four conversions, so one coordinate that cannot be mapped drops
		// the whole segment.
		if (startXPos == Double.MIN_VALUE) {
			return;
		}
		
		// 将起点y值转换为Java 2D坐标
		double startYPos = yAxis.valueToJava2D(dataArea, yAxisEdge, startY, false);
		
		if (startYPos == Double.MIN_VALUE) {
			return;
		}
		
		// 将终点x值转换为Java 2D坐标
		double endXPos = xAxis.valueToJava2D(dataArea, xAxisEdge, endX, false);
		
		if (endXPos == Double.MIN_VALUE) {
			return;
		}
		
		// 将终点y值转换为Java 2D坐标
		double endYPos = yAxis.valueToJava2D(dataArea, yAxisEdge, endY, false);
		
		if (endYPos == Double.MIN_VALUE) {
			return;
		}

		LineChartShape lineShape = null;
		
		// In VERTICAL orientation the x-axis position is the horizontal screen coordinate;
		// HORIZONTAL swaps each pair, so an endpoint with x-position 120 and y-position 40 is
		// placed at (40, 120). Any other orientation leaves lineShape null and nothing is added.
		if (orientation.equals(ChartOrientation.VERTICAL)) {
			
			lineShape = new LineChartShape(startXPos, startYPos, endXPos, endYPos);
			
		} else if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			
			lineShape = new LineChartShape(startYPos, startXPos, endYPos, endXPos);
		}
		
		if (lineShape != null) {
			
			// The segment is drawn as the shape's border, so border drawing must be switched on
			// for it to use this paint and stroke; the tooltip text comes from the superclass.
			lineShape.setBorderPaint(this.paint);
			lineShape.setBorderStroke(this.stroke);
			lineShape.setDrawBorder(true);
			lineShape.setTooltipText(this.getTooltipText());
			
			annotationShapes.addAnnotationShape(lineShape);
		}
		
	}
	
	/**
	 * 判断指定对象是否与本对象相等，两个坐标系直线线段注释对象相等的条件是
	 * 其所有参数均相等
	 * @param obj 指定对象，可为null和非XYLineAnnotation对象，此时返回false
	 * @return true表示两对象相等，false表示两对象不相等
	 */  
    public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		
		if (!(obj instanceof XYLineAnnotation)) {
			return false;
		}
		
		// Superclass state must match first; then the coordinates are compared with != and paint
		// and stroke through EqualsUtil.
		if (!super.equals(obj)) {
			return false;
		}
		
		XYLineAnnotation that = (XYLineAnnotation) obj;
		
		if (this.startX != that.startX) {
			return false;
		}
		if (this.startY != that.startY) {
			return false;
		}
		if (this.endX != that.endX) {
			return false;
		}
		if (this.endY != that.endY) {
			return false;
		}
		if (!EqualsUtil.equals(this.paint, that.paint)) {
			return false;
		}
		if (!EqualsUtil.equals(this.stroke, that.stroke)) {
			return false;
		}
				
		return true;
    }
    
	/**
	 * 获取本对象的hash码
	 * @return 本对象的hash码
	 */ 
	public int hashCode() {
		// The hash is built as a double and narrowed to int only at the end, so fractional
		// coordinates still change it; for example a superclass hash of 1 and startX 2.5 give 37 *
		// 1 + 2.5 = 39.5 after the first step. A sum beyond int range is clamped by the cast.
		double hashcode = super.hashCode();
		
		hashcode = 37.0 * hashcode + this.startX;
		hashcode = 37.0 * hashcode + this.startY;
		hashcode = 37.0 * hashcode + this.endX;
		hashcode = 37.0 * hashcode + this.endY;
		hashcode = 37.0 * hashcode + HashcodeUtil.hashCode(this.paint);
		hashcode = 37.0 * hashcode + HashcodeUtil.hashCode(this.stroke);
		
		return (int) hashcode;
	}
	
	/**
	 * 克隆本对象
	 * @return 本对象的克隆
	 * @throws CloneNotSupportedException 如果对象不可克隆
	 */ 
	public Object clone() throws CloneNotSupportedException {
		// Adds no copying of its own beyond the superclass clone.
		return super.clone();
	}
 
	/**
	 * 获取本对象的字符串表示形式
	 * @return 本对象的字符串表示形式
	 */ 
	public String toString() {
		// Lists only the six fields of this class, in declaration order, and leaves out superclass
		// state.
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("[");
		
		buffer.append("startX=").append(this.startX);
		buffer.append(",");
		
		buffer.append("startY=").append(this.startY);
		buffer.append(",");
		
		buffer.append("endX=").append(this.endX);
		buffer.append(",");
		
		buffer.append("endY=").append(this.endY);
		buffer.append(",");
		
		buffer.append("paint=").append(this.paint);
		buffer.append(",");
		
		buffer.append("stroke=").append(this.stroke);
		
		buffer.append("]");
		
		return buffer.toString();
	}
}
