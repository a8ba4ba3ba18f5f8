package com.welmeren.xychart.annotation;

import com.welmeren.xychart.axis.category.CategoryAxis;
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
 * This draws a straight line between two (category, value) points. Both categories, the paint and
 * the stroke are never null, because the constructors and setters reject null.
 */
public class CategoryLineAnnotation extends AbstractAnnotation implements
		ICategoryAnnotation, Cloneable, Serializable {

	private static final long serialVersionUID = 6126983644321821246L;

	public static final Paint DEFAULT_LINE_PAINT = Color.black;

	public static final Stroke DEFAULT_LINE_STROKE = new BasicStroke(1.0f);

	/** An arbitrary category for the start of the line. */
	private Object startCategory;

	/** A value for the start of the line. */
	private double startValue;

	/** An arbitrary category for the end of the line. */
	private Object endCategory;

	/** A value for the end of the line. */
	private double endValue;

	/** The paint. */
	private Paint paint;

	/** The stroke. */
	private Stroke stroke;

	public CategoryLineAnnotation(Object startCategory, double startValue,
			Object endCategory, double endValue) {
		// The defaults are a black paint and a 1.0-wide BasicStroke.
		this(startCategory, startValue, endCategory, endValue,
				DEFAULT_LINE_PAINT, DEFAULT_LINE_STROKE);
	}

	/**
	 * Creates a new <code>CategoryLineAnnotation</code> instance.
	 * 
	 * @param startCategory
	 *            the start category (<code>null</code> not permitted).
	 * @param startValue
	 *            the start value.
	 * @param endCategory
	 *            the end category (<code>null</code> not permitted).
	 * @param endValue
	 *            the end value.
	 * @param paint
	 *            the paint (<code>null</code> not permitted).
	 * @param stroke
	 *            the stroke (<code>null</code> not permitted).
	 */
	public CategoryLineAnnotation(Object startCategory, double startValue,
			Object endCategory, double endValue, Paint paint, Stroke stroke) {

		super();

		if (startCategory == null) {
			throw new IllegalArgumentException("Null 'startCategory' argument.");
		}

		if (endCategory == null) {
			throw new IllegalArgumentException("Null 'endCategory' argument.");
		}

		if (paint == null) {
			throw new IllegalArgumentException("Null 'paint' argument.");
		}

		if (stroke == null) {
			throw new IllegalArgumentException("Null 'stroke' argument.");
		}

		this.startCategory = startCategory;
		this.startValue = startValue;
		this.endCategory = endCategory;
		this.endValue = endValue;
		this.paint = paint;
		this.stroke = stroke;
	}

	/**
	 * Returns the start category.
	 * 
	 * @return The start category (never <code>null</code>).
	 */
	public Object getStartCategory() {
		return this.startCategory;
	}

	/**
	 * Sets the start category and sends an {@link AnnotationChangeEvent} to all
	 * registered listeners.
	 * 
	 * @param category
	 *            the category (<code>null</code> not permitted).
	 */
	public void setStartCategory(Object category) {
		if (category == null) {
			throw new IllegalArgumentException("Null 'category' argument.");
		}
		// This fires on every call, even when the same category is set again. The value setters
		// fire only on a change.
		this.startCategory = category;
		fireAnnotationChanged();
	}

	/**
	 * Returns the start value for the line.
	 * 
	 * @return The start value.
	 */
	public double getStartValue() {
		return this.startValue;
	}

	/**
	 * Sets the start value for the line and sends an
	 * {@link AnnotationChangeEvent} to all registered listeners.
	 * 
	 * @param value
	 *            the value.
	 */
	public void setStartValue(double value) {

		// This is an exact double comparison, so any different value fires an event.
		if (this.startValue != value) {
			this.startValue = value;
			fireAnnotationChanged();
		}

	}

	/**
	 * Returns the end category.
	 * 
	 * @return The end category (never <code>null</code>).
	 */
	public Object getEndCategory() {
		return this.endCategory;
	}

	/**
	 * Sets the end category and sends an {@link AnnotationChangeEvent} to all
	 * registered listeners.
	 * 
	 * @param category
	 *            the category (<code>null</code> not permitted).
	 */
	public void setEndCategory(Object category) {
		if (category == null) {
			throw new IllegalArgumentException("Null 'category' argument.");
		}
		this.endCategory = category;
		fireAnnotationChanged();
	}

	/**
	 * Returns the end value for the line.
	 * 
	 * @return The end value.
	 */
	public double getEndValue() {
		return this.endValue;
	}

	/**
	 * Sets the end value for the line and sends an
	 * {@link AnnotationChangeEvent} to all registered listeners.
	 * 
	 * @param value
	 *            the value.
	 */
	public void setEndValue(double value) {

		if (this.endValue != value) {
			this.endValue = value;
			fireAnnotationChanged();
		}

	}

	/**
	 * Returns the paint used for drawing the line.
	 * 
	 * @return The paint (never <code>null</code>).
	 */
	public Paint getPaint() {
		return this.paint;
	}

	/**
	 * Sets the paint used for the line and sends an
	 * {@link AnnotationChangeEvent} to all registered listeners.
	 * 
	 * @param paint
	 *            the paint.
	 */
	public void setPaint(Paint paint) {
		if (paint == null) {
			throw new IllegalArgumentException("Null 'paint' argument.");
		}
		this.paint = paint;
		fireAnnotationChanged();
	}

	/**
	 * Returns the stroke used to draw the line.
	 * 
	 * @return The stroke (never <code>null</code>).
	 */
	public Stroke getStroke() {
		return this.stroke;
	}

	/**
	 * Sets the stroke used to draw the line and sends an
	 * {@link AnnotationChangeEvent} to all registered listeners.
	 * 
	 * @param stroke
	 *            the stroke.
	 */
	public void setStroke(Stroke stroke) {
		if (stroke == null) {
			throw new IllegalArgumentException("Null 'stroke' argument.");
		}
		this.stroke = stroke;
		fireAnnotationChanged();
	}

	/**
	 * Draws the annotation.
	 * 
	 * @param categoryAxis
	 *            the category axis (<code>null</code> not permitted).
	 * @param valueAxis
	 *            the value axis (<code>null</code> not permitted).
	 * @param valueAxisEdge
	 *            相對於 value 值的範圍邊界位置(<code>null</code> not permitted).
	 * @param dataArea
	 *            the dataArea (<code>null</code> not permitted).
	 * @param orientation
	 *            the chart orientation.
	 * @param annotationShapes
	 *            the list of shapes drawn (<code>null</code> not permitted).
	 */
	public void drawAnnotation(CategoryAxis categoryAxis,
			AbstractValueAxis valueAxis, RectangleEdge valueAxisEdge,
			Rectangle2D dataArea, ChartOrientation orientation,
			AnnotationShapeCollection annotationShapes) {

		// Every argument except orientation is checked here, before any axis conversion takes
		// place.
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

		if (annotationShapes == null) {
			throw new IllegalArgumentException(
					"Null 'annotationShapes' argument.");
		}

		// 取出 start category x value
		double startXPos = categoryAxis.categoryToJava2D(startCategory, null);

		// 負值表示無法取得分類位置
		if (startXPos < 0) {
			// If either category cannot be placed, the whole line is skipped and no partial line
			// is added.
			return;
		}

		// 取出 end category x value
		double endXPos = categoryAxis.categoryToJava2D(endCategory, null);

		// 負值表示無法取得分類位置
		if (endXPos < 0) {
			return;
		}

		// 取出 start y value
		double startYPos = valueAxis.valueToJava2D(dataArea, valueAxisEdge,
				startValue, false);

		// Double.MIN_VALUE is the smallest positive double, not a negative number. It is taken
		// here to mean the value has no position, and the line is skipped.
		if (startYPos == Double.MIN_VALUE) {
			return;
		}

		// 取出 end y value
		double endYPos = valueAxis.valueToJava2D(dataArea, valueAxisEdge,
				endValue, false);

		if (endYPos == Double.MIN_VALUE) {
			return;
		}

		// 建立線條外觀
		LineChartShape lineShape = null;

		// 依據圖形的方向設定 Shape 的繪製參數
		if (orientation.equals(ChartOrientation.VERTICAL)) {
			// 垂直圖形設定
			lineShape = new LineChartShape(startXPos, startYPos, endXPos,
					endYPos);

		} else if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			// 水平圖形型態
			lineShape = new LineChartShape(startYPos, startXPos, endYPos,
					endXPos);
		}

		// For a HORIZONTAL chart the coordinates were swapped, so the category position becomes y.
		// A category position of 40 and a value position of 120 give a start point of (40, 120)
		// when vertical and (120, 40) when horizontal. lineShape stays null for any other
		// orientation, and then nothing is added.
		if (lineShape != null) {

			// 設定繪圖顏色
			lineShape.setBorderPaint(this.paint);

			// 設定繪圖圖形筆刷
			lineShape.setBorderStroke(this.stroke);

			// 設定繪製圖形邊框
			lineShape.setDrawBorder(true);

			// 設定顯示文字
			lineShape.setTooltipText(getTooltipText());

			annotationShapes.addAnnotationShape(lineShape);

		} // end if ( lineShape )

	}

	/**
	 * This compares the same fields that hashCode uses, with tooltipText compared through super.
	 */
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}

		if (!(obj instanceof CategoryLineAnnotation)) {
			return false;
		}

		if (!super.equals(obj)) {
			return false;
		}

		CategoryLineAnnotation that = (CategoryLineAnnotation) obj;

		if (!EqualsUtil.equals(this.startCategory, that.startCategory)) {
			return false;
		}

		if (this.startValue != that.startValue) {
			return false;
		}

		if (!EqualsUtil.equals(this.endCategory, that.endCategory)) {
			return false;
		}

		if (this.endValue != that.endValue) {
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

	public int hashCode() {
		double hashcode = super.hashCode();

		hashcode = 37 * hashcode + HashcodeUtil.hashCode(this.startCategory);
		// Values are scaled by 100 so that two decimals show up before the int cast. For example,
		// a startValue of 1.25 adds 125.0 at this step.
		hashcode = 37 * hashcode + 100 * this.startValue;
		hashcode = 37 * hashcode + HashcodeUtil.hashCode(this.endCategory);
		hashcode = 37 * hashcode + 100 * this.endValue;
		hashcode = 37 * hashcode + HashcodeUtil.hashCode(this.paint);
		hashcode = 37 * hashcode + HashcodeUtil.hashCode(this.stroke);

		return (int) hashcode;
	}

	public Object clone() throws CloneNotSupportedException {
		// This is a shallow copy: categories, paint and stroke are shared with the original.
		// AbstractAnnotation.clone gives the copy its own empty listener list.
		return super.clone();
	}

	public String toString() {
		// For example, this gives
		// [startCategory=A,startValue=1.0,endCategory=B,endValue=2.0,paint=...,stroke=...].
		StringBuffer buffer = new StringBuffer();

		buffer.append("[");

		buffer.append("startCategory=").append(this.startCategory);
		buffer.append(",startValue=").append(this.startValue);
		buffer.append(",endCategory=").append(this.endCategory);
		buffer.append(",endValue=").append(this.endValue);
		buffer.append(",paint=").append(this.paint);
		buffer.append(",stroke=").append(this.stroke);
		buffer.append("]");

		return buffer.toString();
	}
}
