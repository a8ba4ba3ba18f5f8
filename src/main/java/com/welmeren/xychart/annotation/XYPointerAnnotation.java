/*
 * Extends the text annotation with an arrow whose tip sits on the anchor point (x, y), and places
 * the label beyond the arrow's tail. drawAnnotation maps the anchor through both axes and builds
 * an arrow with its tip at the origin and its tail along +x. It moves the arrow to the anchor,
 * rotates it by arrowAngle, and puts a 1x1 text box at distance arrowLength + baseRadius +
 * labelOffset along the same ray. Text and arrow go into the collection as one
 * TextAndPointerChartShape. Arrow paint and stroke are transient and are carried by custom
 * writeObject and readObject.
 */
package com.welmeren.xychart.annotation;

import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.AnnotationShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.shape.TextAndPointerChartShape;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.util.AngleUtil;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;
import com.welmeren.xychart.util.TextUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 坐标系带指针注释类
 */
public class XYPointerAnnotation extends XYTextAnnotation implements IXYAnnotation, Cloneable, Serializable {

	private static final long serialVersionUID = 4082080123817861415L;

	/** 默认注释弧度角度为PI/2（90度） */
	public static final double DEFAULT_ARROW_ANGLE = Math.PI / 2.0;

	/** 默认注释弧半径长度为30.0 */
	public static final double DEFAULT_BASE_RADIUS = 30.0;

	/** 默认注释指针长度为5.0 */
	public static final double DEFAULT_ARROW_LENGTH = 5.0;

	/** 默认注释指针宽度为3.0 */
	public static final double DEFAULT_ARROW_WIDTH = 3.0;

	/** 默认注释指针画笔为黑色 */
	public static final Paint DEFAULT_ARROW_PAINT = Color.black;

	/** 默认注释指针画刷 */
	public static final Stroke DEFAULT_ARROW_STROKE = new BasicStroke(1.0f);

	/** 默认坐标系带指针注释文本离原点距离的补偿值 */
	public static final double DEFAULT_LABEL_OFFSET = 3.0;
	
	/** 坐标系带指针注释指针指向与水平轴的弧度角度 */
	private double arrowAngle;						// 坐标系带指针注释指针指向与水平轴的弧度角度

	/** 坐标系带指针注释指针尾部离原点的距离（Java 2D 坐标系尺度） */
	private double baseRadius;						// 坐标系带指针注释指针尾部离原点的距离（Java 2D 坐标系尺度）

	/** 坐标系带指针注释指针长度（Java 2D 坐标系尺度） */
	private double arrowLength;						// 坐标系带指针注释指针长度（Java 2D 坐标系尺度）

	/** 坐标系带指针注释指针宽度（Java 2D 坐标系尺度） */
	private double arrowWidth;						// 坐标系带指针注释指针宽度（Java 2D 坐标系尺度）
	
	/** 坐标系带指针注释指针颜色，不可为null */
	private transient Paint arrowPaint;

	/** 坐标系带指针注释指针画刷，不可为null */
	private transient Stroke arrowStroke;

	/** 
	 * 坐标系带指针注释文本离原点距离的补偿值（文本由baseRadius + arrowLength + labelOffset确定）
	 */
	private double labelOffset;						// 坐标系带指针注释文本离原点距离的补偿值（文本由baseRadius + arrowLength + labelOffset确定）	
	
	/**
	 * 构造函数，使用注释文本标签和位置进行初始化。指针指向90度角度
	 * @param text 注释文本内容
	 * @param x 注释参照点x坐标值
	 * @param y 注释参照点y坐标值
	 */
	public XYPointerAnnotation(String text, double x, double y) {
		// Uses the default angle PI/2; Java 2D's y axis grows downward, so the tail and label then
		// lie below the anchor.
		this(text, x, y, XYPointerAnnotation.DEFAULT_ARROW_ANGLE);
	}
	
	/**
	 * 构造函数，使用注释文本标签、位置和指针指向角度进行初始化
	 * @param text 注释文本内容
	 * @param x 注释参照点x坐标值
	 * @param y 注释参照点y坐标值
	 * @param arrowAngle 坐标系带指针注释指针指向与水平轴的弧度角度
	 */
	public XYPointerAnnotation(String text, double x, double y, double arrowAngle) {
		// Only the angle comes from the caller; sizes, offset, paint and stroke start from the
		// class defaults. The tail therefore ends 5 + 30 = 35 units from the anchor and the label
		// starts 38 units away until the setters change them.
		super(text, x, y);
		
		this.arrowAngle = arrowAngle;
		
		this.baseRadius = DEFAULT_BASE_RADIUS;
		this.arrowLength = DEFAULT_ARROW_LENGTH;
		this.arrowWidth = DEFAULT_ARROW_WIDTH;
		this.labelOffset = DEFAULT_LABEL_OFFSET;
		
		this.arrowStroke = XYPointerAnnotation.DEFAULT_ARROW_STROKE;
		this.arrowPaint = XYPointerAnnotation.DEFAULT_ARROW_PAINT;
	}
	
	/**
	 * 返回坐标系带指针注释指针指向与水平轴的弧度角度
	 * @return 坐标系带指针注释指针指向与水平轴的弧度角度
	 */
	public double getArrowAngle() {
		return this.arrowAngle;
	}

	/**
	 * 设置坐标系带指针注释指针指向与水平轴的弧度角度
	 * @param arrowAngle 坐标系带指针注释指针指向与水平轴的弧度角度
	 */
	public void setArrowAngle(double arrowAngle) {
		
		// The angle is stored in radians as given, with no normalisation; an equal value fires no
		// change event, a rule shared by the other numeric setters.
		if (this.arrowAngle != arrowAngle) {
			this.arrowAngle = arrowAngle;
			fireAnnotationChanged();
		}
	}
	
	/**
	 * 返回坐标系带指针注释指针尾部离坐标系原点的距离（Java 2D 坐标系尺度）
	 * @return 坐标系带指针注释指针尾部离坐标系原点的距离（Java 2D 坐标系尺度）
	 */
	public double getBaseRadius() {
		return this.baseRadius;
	}

	/** 
	 * 设置坐标系带指针注释指针尾部离坐标系原点的距离（Java 2D 坐标系尺度）
	 * @param baseRadius 坐标系带指针注释指针尾部离坐标系原点的距离（Java 2D 坐标系尺度）
	 */
	public void setBaseRadius(double baseRadius) {
		
		if (this.baseRadius != baseRadius) {
			this.baseRadius = baseRadius;
			fireAnnotationChanged();
		}
	}

	/**
	 * 返回坐标系带指针注释指针长度（Java 2D 坐标系尺度）
	 * @return 坐标系带指针注释指针长度（Java 2D 坐标系尺度）
	 */
	public double getArrowLength() {
		return this.arrowLength;
	}
	
	/** 
	 * 设置坐标系带指针注释指针长度（Java 2D 坐标系尺度）
	 * @param arrowLength 坐标系带指针注释指针长度（Java 2D 坐标系尺度）
	 */
	public void setArrowLength(double arrowLength) {
		
		if (this.arrowLength != arrowLength) {
			this.arrowLength = arrowLength;
			fireAnnotationChanged();
		}
	}

	/** 
	 * 返回坐标系带指针注释指针宽度（Java 2D 坐标系尺度）
	 * @return 坐标系带指针注释指针宽度（Java 2D 坐标系尺度）
	 */
	public double getArrowWidth() {
		return this.arrowWidth;
	}
	
	/** 
	 * 设置坐标系带指针注释指针宽度（Java 2D 坐标系尺度）
	 * @param arrowWidth 坐标系带指针注释指针宽度（Java 2D 坐标系尺度）
	 */
	public void setArrowWidth(double arrowWidth) {
		
		// arrowWidth is a half-width: drawAnnotation places the base corners at -arrowWidth and
		// +arrowWidth, so the default 3.0 gives a base 6.0 wide.
		if (this.arrowWidth != arrowWidth) {
			this.arrowWidth = arrowWidth;
			fireAnnotationChanged();
		}
	}
	
	/** 
	 * 返回坐标系带指针注释文本离坐标系原点的补偿距离
	 * @return 坐标系带指针注释文本离坐标系原点的补偿距离
	 */
	public double getLabelOffset() {
		return this.labelOffset;
	}

	/** 
	 * 设置坐标系带指针注释文本离坐标系原点的补偿距离
	 * @param labelOffset 坐标系带指针注释文本离坐标系原点的补偿距离
	 */
	public void setLabelOffset(double labelOffset) {
		
		if (this.labelOffset != labelOffset) {
			this.labelOffset = labelOffset;
			fireAnnotationChanged();
		}
	}
	
	/** 
	 * 返回坐标系带指针注释指针颜色
	 * @return 坐标系带指针注释指针画笔
	 */
	public Paint getArrowPaint() {
		return this.arrowPaint;
	}

	/**
	 * 设置坐标系带指针注释指针颜色
	 * @param paint 坐标系带指针注释指针画笔，不可为null
	 */
	public void setArrowPaint(Paint paint) {
		// Fires a change on every call, even when the same paint is set again; only null is
		// refused.
		if (paint == null) {
			throw new IllegalArgumentException("Null 'paint' argument.");
		}
		
		this.arrowPaint = paint;
		fireAnnotationChanged();
	}

	/** 
	 * 返回坐标系带指针注释指针画刷
	 * @return 坐标系带指针注释指针画刷
	 */
	public Stroke getArrowStroke() {
		return this.arrowStroke;
	}

	/**
	 * 设置坐标系带指针注释指针画刷
	 * @param stroke 坐标系带指针注释指针画刷，不可为null
	 */
	public void setArrowStroke(Stroke stroke) {
		if (stroke == null) {
			throw new IllegalArgumentException("Null 'stroke' argument.");
		}
		
		this.arrowStroke = stroke;
		fireAnnotationChanged();
	}
	
	/** 
	 * 绘制坐标系带指针注释对象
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
		
		// Every argument is checked before the anchor is mapped, so a bad call throws before
		// anything is added.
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
		
		double xPos = xAxis.valueToJava2D(dataArea, xAxisEdge, this.getX(), false);
		// A Double.MIN_VALUE result from either axis ends the method with nothing added, so the
		// arrow and label are dropped together.
		if (xPos == Double.MIN_VALUE) {
			return;
		}
		
		double yPos = yAxis.valueToJava2D(dataArea, yAxisEdge, this.getY(), false);
		if (yPos == Double.MIN_VALUE) {
			return;
		}

		// 箭头尖端位于原点，箭身沿x轴正方向
		GeneralPath arrowPath = new GeneralPath();
		// The triangle has its tip at the origin and its base at x = arrowLength, from -arrowWidth
		// to +arrowWidth; with the defaults its corners are (0,0), (5,-3) and (5,3).
		arrowPath.moveTo(0.0f, 0.0f);
		arrowPath.lineTo((float) this.arrowLength, (float) (-this.arrowWidth));
		arrowPath.lineTo((float) this.arrowLength, (float) this.arrowWidth);
		arrowPath.closePath();

		// 指针尾线自箭头底部沿x轴正方向延伸baseRadius
		Line2D arrowLine = new Line2D.Double(this.arrowLength, 0.0, this.arrowLength + this.baseRadius, 0.0);
			
		// Passing false keeps the tail a separate subpath from the closed triangle; with the
		// defaults it runs from x = 5 to x = 35.
		arrowPath.append(arrowLine, false);

		// 将指针平移到注释参照点
		AffineTransform transform = new AffineTransform();
		
		// translate is set before rotate, so each point is first rotated about the tip and then
		// moved to the anchor, and the tip stays on the anchor at any angle. HORIZONTAL swaps the
		// two axis positions, and any other orientation leaves the transform with no translation.
		if (orientation.equals(ChartOrientation.VERTICAL)) {
			
			transform.translate(xPos, yPos);
			
		} else if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			
			transform.translate(yPos, xPos);
		}

		// 角度设置为this.arrowAngle（弧度角）
		transform.rotate(this.arrowAngle);

		// 应用旋转变换到指针
		Shape arrowShape = arrowPath.createTransformedShape(transform);
		
		// 计算注释文本相对参照点的位置
		double totalArrowLen = this.arrowLength + this.baseRadius + this.labelOffset;
		// The label point lies on the same ray as the tail, one labelOffset beyond its end: with
		// the defaults, angle 0 puts it 38 units right of the anchor and PI/2 about 38 units below
		// it.
		double circleX = totalArrowLen * Math.cos(this.arrowAngle);  // 指向的相对point的x坐标值
		double circleY = totalArrowLen * Math.sin(this.arrowAngle);  // 指向的相对point的y坐标值

		// When the quadrant is 3 or 4, the label box is moved up by the height of the unwrapped
		// text in the current font; other quadrants leave it at the end of the ray.
		int quadrant = AngleUtil.getQuadrantByRadianAngle(this.arrowAngle);
		
		// 指针指向第三和第四象限时，注释文本向上移动文本高度
		double minusValue = 0.0;
		if (quadrant == 3 || quadrant == 4) {
			
			minusValue = -1.0 * TextUtil.getStringNoWrapBounds(this.getText(), this.getTextFont()).getHeight();
		}

        Rectangle2D textRect = null;
        
		// In HORIZONTAL orientation the axis positions are swapped but circleX and circleY are
		// added unchanged, matching the arrow, which is also rotated in screen space. Any other
		// orientation leaves textRect null.
		if (orientation.equals(ChartOrientation.VERTICAL)) {
			
			textRect = new Rectangle2D.Double(xPos + circleX, yPos + circleY + minusValue, 1.0, 1.0);
			
		} else if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			
			textRect = new Rectangle2D.Double(yPos + circleX, xPos + circleY + minusValue, 1.0, 1.0);
		}

		TextAndPointerChartShape annotation = new TextAndPointerChartShape(textRect, this.getText(), arrowShape);
		// Border drawing and shape filling are switched off, and the arrow takes its own paint and
		// stroke. The label's rotation, alignment, position and direction are copied from the
		// inherited text settings.
		annotation.setDrawBorder(false);
		annotation.setTextPaint(this.getTextPaint());
		
		annotation.setFillShape(false);
		annotation.setRotate(this.getRotationAngle());
		annotation.setForceShowAllText(true);
		annotation.setArrowPaint(this.arrowPaint);
		annotation.setTooltipText(this.getTooltipText());
		annotation.setArrowStroke(this.arrowStroke);
		
		annotation.setTextHorizontalAlign(this.getTextHorizontalAlign());
		annotation.setTextVerticalAlign(this.getTextVerticalAlign());
		annotation.setTextPosition(this.getTextPosition());
		annotation.setTextDirection(this.getTextDirection());
		
		annotationShapes.addAnnotationShape(annotation);
	}
	
	/**
	 * 判断指定对象是否与本对象相等，两个坐标系散点带指针注释对象相等的条件是
	 * 其所有参数均相等
	 * @param obj 指定对象，可为null和非XYPointerAnnotation对象，此时返回false
	 * @return true表示两对象相等，false表示两对象不相等
	 */  
    public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		
		if (!(obj instanceof XYPointerAnnotation)) {
			return false;
		}
		
		// Inherited text state must match first; then the five numeric fields are compared with !=
		// and the arrow paint and stroke through EqualsUtil.
		if (!super.equals(obj)) {
			return false;
		}
		
		XYPointerAnnotation that = (XYPointerAnnotation) obj;
		
		if (this.arrowAngle != that.arrowAngle) {
			return false;
		}
		if (this.baseRadius != that.baseRadius) {
			return false;
		}
		if (this.arrowLength != that.arrowLength) {
			return false;
		}
		if (this.arrowWidth != that.arrowWidth) {
			return false;
		}
		if (this.labelOffset != that.labelOffset) {
			return false;
		}
		if (!EqualsUtil.equals(this.arrowPaint, that.arrowPaint)) {
			return false;
		}
		if (!EqualsUtil.equals(this.arrowStroke, that.arrowStroke)) {
			return false;
		}
		
		return true;
    }
    
	/**
	 * 获取本对象的hash码
	 * @return 本对象的hash码
	 */ 
	public int hashCode() {
		double hashcode = super.hashCode();
		
		// Each numeric field is scaled by 100 before mixing, so a difference of a hundredth still
		// moves the double sum before the final int cast; the default angle PI/2 adds about 157.08
		// at this step.
		hashcode = 37.0 * hashcode + 100.0 * this.arrowAngle;
		hashcode = 37.0 * hashcode + 100.0 * this.baseRadius;
		hashcode = 37.0 * hashcode + 100.0 * this.arrowLength;
		hashcode = 37.0 * hashcode + 100.0 * this.arrowWidth;
		hashcode = 37.0 * hashcode + 100.0 * this.labelOffset;
		hashcode = 37.0 * hashcode + HashcodeUtil.hashCode(this.arrowStroke);
		hashcode = 37.0 * hashcode + HashcodeUtil.hashCode(this.arrowPaint);
		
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
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("[");
		
		// Lists only the five numeric fields; the text, anchor, arrow paint and arrow stroke are
		// left out.
		buffer.append("arrowAngle=").append(this.arrowAngle);
		buffer.append(",");
		
		buffer.append("baseRadius=").append(this.baseRadius);
		buffer.append(",");
		
		buffer.append("arrowLength=").append(this.arrowLength);
		buffer.append(",");
		
		buffer.append("arrowWidth=").append(this.arrowWidth);
		buffer.append(",");
		
		buffer.append("labelOffset=").append(this.labelOffset);
		
		buffer.append("]");
		
		return buffer.toString();
	}
	
    /**
     * 写入对象输出流
     * @param stream 对象输出流，不可为null
     * @throws IOException 如果需要
     */
    private void writeObject(ObjectOutputStream stream) throws IOException  {
        // arrowPaint and arrowStroke are transient, so they are written after the default fields
        // through SerialUtil, paint first and then stroke; readObject must read them in that same
        // order.
        stream.defaultWriteObject();
        SerialUtil.writePaint(stream, this.arrowPaint);
        SerialUtil.writeStroke(stream, this.arrowStroke);
    }

    /**
     * 自对象输入流中读取
     * @param stream 对象输入流，不可为null
     * @throws IOException 如果需要
     * @throws ClassNotFoundException 如果需要
     */
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        // Restores the transient arrow paint and stroke in the order writeObject wrote them;
        // without these reads both fields would be null after deserialization.
        stream.defaultReadObject();
        this.arrowPaint = SerialUtil.readPaint(stream);
        this.arrowStroke = SerialUtil.readStroke(stream);
    }
}
