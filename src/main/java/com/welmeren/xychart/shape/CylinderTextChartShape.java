/*
 * Draws an upright or lying cylinder with text inside its draw area, choosing the layout from
 * direction. xOffset and yOffset set the width or height of the elliptical ends. draw moves and
 * rotates the Graphics2D to the draw area's top-left, fills the body and cap, draws the text,
 * restores the graphics state and then paints the selection anchors. calculateTransformedShape
 * builds the outline for the same translation and rotation, while getHotspotShape uses only the
 * rotated rectangle. Each setter fires a change event only when the value really differs.
 */
package com.welmeren.xychart.shape;

import com.welmeren.xychart.constant.Direction;
import com.welmeren.xychart.constant.ShapeType;
import com.welmeren.xychart.ui.DefaultGradientPaintTransformer;
import com.welmeren.xychart.ui.Graphics2DState;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * 绘制圆柱形状
 */
public class CylinderTextChartShape extends AbstractRectangleTextChartShape
		implements Cloneable, Serializable {

	/** For serialization. */
	private static final long serialVersionUID = 1613074859067556756L;
	
	/** 默认的方向 */
	public static final Direction DEFAULT_DIRECTION = Direction.VERTICAL;
	
	/** 默认X偏移量 */
	public static final double DEFAULT_X_OFFSET = 8.0D;
	
	/** 默认Y偏移量 */
	public static final double DEFAULT_Y_OFFSET = 8.0D;
	
	/** x偏移量 */
	private double xOffset = DEFAULT_X_OFFSET;
	
	/** y偏移量 */
	private double yOffset = DEFAULT_Y_OFFSET;
	
	/** 方向。水平|垂直 */
	private Direction direction = DEFAULT_DIRECTION;
	
	/**
	 * 构造一个图形,由一个外包矩形和显示文本组成。x,y为外接矩形的定位点。
	 */
	public CylinderTextChartShape(Rectangle2D drawArea, String text){
		// Passes a null font, so font handling is left to the superclass.
		this(drawArea, text, null);
	}
	
	/**
	 * 构造一个图形,由一个外包矩形和显示文本组成。x,y为外接矩形的定位点。
	 */
	public CylinderTextChartShape(Rectangle2D drawArea,
			String text, Font font){
		super(drawArea, text, font);
	}

	/**
	 * 获取x偏移量
	 */
	public double getXOffset(){
		return this.xOffset;
	}

	/**
	 * 设置x偏移量
	 */
	public void setXOffset(double offset){
		// The comparison is an exact double check, so setting NaN always counts as a change and
		// fires an event.
		if(this.xOffset != offset){
			this.xOffset = offset;
			fireChartShapeChanged();
		}
	}

	/**
	 * 获取y偏移量
	 */
	public double getYOffset(){
		return this.yOffset;
	}

	/**
	 * 设置y偏移量
	 */
	public void setYOffset(double offset){
		// In vertical mode yOffset is the full height of the top and bottom ellipses, and half of
		// it reaches above the draw area. For example, 8 makes the cap span y from -4 to 4.
		if(this.yOffset != offset){
			this.yOffset = offset;
			fireChartShapeChanged();
		}
	}

	/**
	 * 获取方向。水平|垂直
	 */
	public Direction getDirection(){
		return this.direction;
	}

	/**
	 * 设置方向。水平|垂直
	 */
	public void setDirection(Direction direction){
		// Rejecting null keeps the field non-null, which draw, drawSelect and
		// calculateTransformedShape rely on when they call direction.equals.
		if(direction == null){
			throw new IllegalArgumentException("Null 'direction' argument.");
		}
		if(!this.direction.equals(direction)){
			this.direction = direction;
			fireChartShapeChanged();
		}
	}
	
	/**
	 * 绘制图形
	 */
	public void draw(Graphics2D g2) {
		if(null == g2){
			throw new IllegalArgumentException("Null 'g2' argument.");
		}
		if(!isVisible()){
			return;
		}
		//保存旧状态
		Graphics2DState s = new Graphics2DState(g2);
		// The saved state is put back after the text and afterDraw, so the translate and rotate
		// below do not leak to the caller.
		s.saveOldState();
		
		Rectangle2D r1 = getDrawArea();
		// The geometry is built at the local origin because g2 is already translated, so the
		// rotation pivots on the draw area's top-left corner.
		Rectangle2D r = new Rectangle2D.Double(0, 0, r1.getWidth(), r1.getHeight());
		//平移坐标
		g2.translate(r1.getX(), r1.getY());
		//旋转坐标(以当前坐标原点)
		g2.rotate(getRotate());
    	beforeDraw(g2);
		
		Paint paint = getFillPaint();
		// If direction is neither VERTICAL nor HORIZONTAL, no cylinder is drawn and only the text
		// is.
		if(direction.equals(Direction.VERTICAL)){
			// 绘制圆柱顶面
			double halfYOffset = yOffset * 0.5;
			// The cap is centred on the top edge. With width 100 and yOffset 8 it covers x 0..100
			// and y -4..4.
			Ellipse2D ellipse = new Ellipse2D.Double(r.getX(), r.getY() - halfYOffset,
					r.getWidth(), yOffset);
			fillShape(g2, paint, ellipse);
			drawShapeBorder(g2, ellipse);
			
			// 绘制圆柱体,下面是正面
			GeneralPath path = new GeneralPath();
			path.moveTo((float)r.getX(), (float)r.getY());
			// Start 180 with extent +180 runs from the left point through the bottom to the right
			// point. This is the front half of the cap, so the body's top edge curves under the
			// cap.
			Arc2D.Double upperArc = new Arc2D.Double(r.getX(), r.getY() - halfYOffset,
					r.getWidth(), yOffset, 180, 180, Arc2D.OPEN);
			path.append(upperArc, true);
			path.lineTo((float)r.getMaxX(), (float)r.getMaxY());
			Arc2D.Double lowerArc = new Arc2D.Double(r.getX(), r.getMaxY() - halfYOffset,
					r.getWidth(), yOffset, 0, -180, Arc2D.OPEN);
			path.append(lowerArc, true);
			path.closePath();
			
			// 如果有渐变色,对上面的多边形做渐变处理
			if ((paint instanceof GradientPaint) && (getGradientPaintTransformType() != null)) {
				DefaultGradientPaintTransformer t = new DefaultGradientPaintTransformer(getGradientPaintTransformType());
				paint = t.transform((GradientPaint) paint, path);
			}else if(paint instanceof Color){
				paint = ((Color)paint).darker();
			}
			// 绘制圆柱体正面
			fillShape(g2, paint, path);
			drawShapeBorder(g2, path);
			
		}else if(direction.equals(Direction.HORIZONTAL)){
			// 先绘制圆柱体外面
			double halfXOffset = xOffset * 0.5;
			//生成圆柱体轮廓
			GeneralPath path = new GeneralPath();
			path.moveTo((float)r.getX(), (float)r.getY());
			path.lineTo((float)r.getMaxX(), (float)r.getY());
			// This arc is centred on the right edge, and 90 through 180 traces its left half. The
			// body therefore stops where the right cap begins.
			Arc2D.Double rightArc = new Arc2D.Double(r.getMaxX() - halfXOffset, r.getY(),
					xOffset, r.getHeight(), 90, 180, Arc2D.OPEN);
			path.append(rightArc, true);
			path.lineTo((float)r.getX(), (float)r.getMaxY());
			// Start 270 with extent -180 bulges out to the left, so the body extends halfXOffset
			// past the draw area's left edge.
			Arc2D.Double leftArc = new Arc2D.Double(r.getX() - halfXOffset, r.getY(),
					xOffset, r.getHeight(), 270, -180, Arc2D.OPEN);
			path.append(leftArc, true);
			path.closePath();
			//采用渐变色
			// 如果有渐变色,对上面的多边形做渐变处理
			if ((paint instanceof GradientPaint) && (getGradientPaintTransformType() != null)) {
				DefaultGradientPaintTransformer t = new DefaultGradientPaintTransformer(getGradientPaintTransformType());
				paint = t.transform((GradientPaint) paint, path);
			}else if(paint instanceof Color){
				paint = ((Color)paint).darker();
			}
			// 绘制圆柱体
			fillShape(g2, paint, path);
			drawShapeBorder(g2, path);
			
			// 再绘制圆柱体顶面椭圆
			paint = getFillPaint();
			Ellipse2D ellipse = new Ellipse2D.Double(r.getMaxX() - xOffset * 0.5, r.getY(),
					xOffset, r.getHeight());
			fillShape(g2, paint, ellipse);
			drawShapeBorder(g2, ellipse);
		}
		//绘制文本(注意，文本是画到刚才的坐标下)
		drawTextWithTrimMarginRect(g2, r);
    	afterDraw(g2);
		//恢复原状态
		g2.rotate(-getRotate());
		s.restoreOldState();
		//绘制选择区
		drawSelect(g2);
	}
	/**
	 * 绘制选择区域
	 * @param g2 {@link Graphics2D}
	 */
	protected void drawSelect(Graphics2D g2){
		if(isSelected()){
			//绘制选择区
			Rectangle2D r2 = this.getDrawArea();
    		Rectangle2D r = new Rectangle2D.Double(0, 0, r2.getWidth(), r2.getHeight());
    		// This empty array is kept when direction matches neither case.
    		Point2D.Double[] points = new Point2D.Double[0];
    		if(direction.equals(Direction.VERTICAL)){
    			double halfYOffset = 0.5 * yOffset;
    			double halfRectWidth = 0.5 * r.getWidth();
    			// There are seven anchors: the rectangle corners plus the cap's top and front and
    			// the bottom ellipse's lowest point. With width 100 and yOffset 8 they are (0,0),
    			// (50,-4), (50,4), (100,0), (0,h), (50,h+4) and (100,h).
    			points = new Point2D.Double[] {
    					new Point2D.Double(r.getX(), r.getY()),
    					new Point2D.Double(r.getX() + halfRectWidth, r.getY() - halfYOffset),
    					new Point2D.Double(r.getX() + halfRectWidth, r.getY() + halfYOffset),
    					new Point2D.Double(r.getMaxX(), r.getY()),
    					new Point2D.Double(r.getX(), r.getMaxY()),
    					new Point2D.Double(r.getX() + halfRectWidth, r.getMaxY() + halfYOffset),
    					new Point2D.Double(r.getMaxX(), r.getMaxY())
    			};
    		}else if(direction.equals(Direction.HORIZONTAL)){
    			double halfXOffset = 0.5 * xOffset;
    			double halfRectHeight = 0.5 * r.getHeight();
    			// These are the rectangle corners plus the right cap's left and right extremes and
    			// the left bulge's outermost point, all at mid-height.
    			points = new Point2D.Double[] {
    					new Point2D.Double(r.getX(), r.getY()),
    					new Point2D.Double(r.getMaxX(), r.getY()),
    					new Point2D.Double(r.getMaxX() - halfXOffset, r.getY() + halfRectHeight),
    					new Point2D.Double(r.getMaxX() + halfXOffset, r.getY() + halfRectHeight),
    					new Point2D.Double(r.getMaxX(), r.getMaxY()),
    					new Point2D.Double(r.getX(), r.getMaxY()),
    					new Point2D.Double(r.getX() - halfXOffset, r.getY() + halfRectHeight)
    			};
    		}
    		// The points are local, and the draw area's x and y are passed so they can be offset
    		// to the caller's coordinates.
    		drawAnchorByPoints(g2, r2.getX(), r2.getY(), points);
		}
	}

	/**
	 * 计算转换后的形状
	 */
	protected void calculateTransformedShape() {
		// The outline is built only when transformedShape is null; otherwise the existing shape is
		// kept.
		if(null == transformedShape){
			Rectangle2D r = getDrawArea();
			//构造（平移|旋转）变换
			AffineTransform trans = new AffineTransform();
			// Translating and then rotating, as draw does, makes the outline line up with the
			// drawn pixels.
			trans.translate(r.getX(), r.getY());
			trans.rotate(getRotate());
			//生成矩形
			Rectangle2D r1 = new Rectangle2D.Double(0, 0, getDrawArea().getWidth(),
					getDrawArea().getHeight());
			//生成轮廓
			GeneralPath path = new GeneralPath();
			if(direction.equals(Direction.VERTICAL)){
				double halfYOffset = yOffset * 0.5;
				//生成圆柱体轮廓
				path.moveTo((float)r1.getX(), (float)r1.getY());
				// Unlike draw, extent -180 traces the cap's back half, so the outline encloses the
				// whole top ellipse and not just the body.
				Arc2D.Double upperArc = new Arc2D.Double(r1.getX(), r1.getY() - halfYOffset,
						r1.getWidth(), yOffset, 180, -180, Arc2D.OPEN);
				path.append(upperArc, true);
				path.lineTo((float)r1.getMaxX(), (float)r1.getMaxY());
				Arc2D.Double lowerArc = new Arc2D.Double(r1.getX(), r1.getMaxY() - halfYOffset,
						r1.getWidth(), yOffset, 0, -180, Arc2D.OPEN);
				path.append(lowerArc, true);
				path.closePath();
			}else if(direction.equals(Direction.HORIZONTAL)){
				double halfXOffset = xOffset * 0.5;
				//生成圆柱体轮廓
				path.moveTo((float)r1.getX(), (float)r1.getY());
				path.lineTo((float)r1.getMaxX(), (float)r1.getY());
				// Extent -180 from 90 traces the right cap's outer half, so the outline includes
				// the full right cap.
				Arc2D.Double rightArc = new Arc2D.Double(r1.getMaxX() - halfXOffset, r1.getY(),
						xOffset, r1.getHeight(), 90, -180, Arc2D.OPEN);
				path.append(rightArc, true);
				path.lineTo((float)r1.getX(), (float)r1.getMaxY());
				Arc2D.Double leftArc = new Arc2D.Double(r1.getX() - halfXOffset, r1.getY(),
						xOffset, r1.getHeight(), 270, -180, Arc2D.OPEN);
				path.append(leftArc, true);
				path.closePath();
			}
			transformedShape = trans.createTransformedShape(path);
		}
	}

	/**
	 * 获取点击热区剪切区
	 */
	protected Shape getHotspotShape() {
		// The hotspot is the rotated draw rectangle only, so the cap and end bulges that lie
		// outside it do not respond to clicks.
		Rectangle2D r = getDrawArea();
		//构造变换
		AffineTransform trans = AffineTransform.getTranslateInstance(r.getX(), r.getY());
		trans.rotate(getRotate());
		Rectangle2D r1 = new Rectangle2D.Double(0, 0, r.getWidth(), r.getHeight());
		return trans.createTransformedShape(r1);
	}
	
	/**
	 * 获取形状类型
	 */
	public ShapeType getShapeType(){
		return ShapeType.SHAPE_CYLINDER;
	}
	
	/**
	 * Tests this <code>ChartShape</code> instance for equality with an
	 * arbitrary object.  This method returns <code>true</code> if and only if:
	 * <ul>
	 * <li><code>obj</code> is not null;</li>
	 * <li><code>obj</code> is an instance of the
	 *         {@link CylinderTextChartShape} class;</li>
	 * <li><code>this</code> and <code>obj</code> have the same field values.</li>
	 * </ul>
	 *
	 * @param obj  the object (<code>null</code> permitted).
	 *
	 * @return A boolean.
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if(!(obj instanceof CylinderTextChartShape)){
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		CylinderTextChartShape that = (CylinderTextChartShape) obj;
		// The offsets are compared with exact double equality.
		if (this.xOffset != that.xOffset) {
			return false;
		}
		if (this.yOffset != that.yOffset) {
			return false;
		}
		if (!EqualsUtil.equals(this.direction, that.direction)) {
			return false;
		}
		return true;
		
	}
	
	/**
	 * Returns a hash code for this instance.
	 *
	 * @return A hash code.
	 */
	public int hashCode() {
		int result = super.hashCode();
		// The cast truncates, so offsets of 8.2 and 8.9 add the same amount. Equal objects still
		// get equal hashes.
		result = 37 * result + (int)this.xOffset;
		result = 37 * result + (int)this.yOffset;
		result = 37 * result + HashcodeUtil.hashCode(this.direction);
		return result;
	}

	/**
	 * Returns a clone of the {@link CylinderTextChartShape}.
	 *
	 * @return A clone.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * Returns a string representing this {@link CylinderTextChartShape}.
	 *
	 * @return A string.
	 */
	public String toString() {
		// Only this class's fields are listed; the draw area and text are not included.
		return new StringBuffer()
			.append("[")
			.append("direction=")
			.append(this.direction)
			.append(",")
			.append("xOffset=")
			.append(this.xOffset)
			.append(",")
			.append("yOffset=")
			.append(this.yOffset)
			.append("]")
			.toString();
	}
}
