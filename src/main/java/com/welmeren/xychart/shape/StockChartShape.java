/*
 * Renders a candlestick from geometry that stays in page coordinates, and converts that geometry
 * into a rotated local frame whenever it draws, hit-tests or builds its cached outline. The body
 * rectangle is the reference: draw, calculateTransformedShape and getHotspotShape all subtract its
 * origin from the volume rectangle and the high-low line, then translate back and rotate by
 * getRotate(). translate and every setter change state and then call fireChartShapeChanged.
 * Geometry and paints are transient, so writeObject and readObject must handle them in the same
 * fixed order.
 */
package com.welmeren.xychart.shape;

import com.welmeren.xychart.constant.ShapeType;
import com.welmeren.xychart.ui.Graphics2DState;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;
import com.welmeren.xychart.util.StrokeUtil;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * K线图对象。
 * 
 * <p>
 *     有交易量，收盘价开盘价，最高价最低价<br>
 *     主要由三个部分构成，一个交易量是矩形，一个收盘价开盘价也是用矩形，另外一个最高价最低价用直线。其中收盘价开盘价矩形不能为空，
 *     交易量矩形允许为空，代表此k线图不带交易量。
 *     在绘制的时候，收盘价开盘价矩形区域是整个k线图的定位框，所以先把坐标系平移到收盘价开盘价矩形的左上角并旋转，
 *     然后依次绘制交易量矩形、最高价最低价直线和收盘价开盘价矩形，最后恢复坐标系。
 * </p>
 * 
 */
public class StockChartShape extends AbstractRectangleTextChartShape implements Serializable, Cloneable {
    
    /** 序列号。 */
    private static final long serialVersionUID = 8230063775354436222L;

    /** 成交量矩形区域。 */
    private transient Rectangle2D volumeRect;
    
    /** 成交量矩形绘制格式。 */
    private transient Paint volumePaint;
    
    /** 收盘价和开盘价矩形区域。 */
    private transient Rectangle2D openCloseRect;
    
    /** 收盘价和开盘价边框绘制格式。 */
    private transient Paint openCloseBorderPaint;
    
    /** 收盘价和开盘价内部填充格式。 */
    private transient Paint openCloseFillPaint;
    
    /** 最低价和最高价直线区域。 */
    private transient Line2D highLowLine;
    
    /** 最低价和最高价直线绘制格式。 */
    private transient Paint highLowPaint;
    
    /**
     * 构造函数。
     * 
     * @param text				文字
     * @param volumeRect			成交量矩形区域
     * @param volumePaint			成交量矩形绘制格式
     * @param openCloseRect		收盘价和开盘价矩形区域
     * @param openCloseBorderPaint		收盘价和开盘价边框绘制格式
     * @param openCloseFillPaint			收盘价和开盘价内部填充格式
     * @param highLowLine			最低价和最高价直线区域
     * @param highLowPaint			最低价和最高价直线绘制格式
     */
    public StockChartShape(
    		final String text,
    		final Rectangle2D volumeRect, 
    		final Paint volumePaint, 
    		final Rectangle2D openCloseRect,
            final Paint openCloseBorderPaint,
            final Paint openCloseFillPaint,
            final Line2D highLowLine,
            final Paint highLowPaint) {
    	// The body rectangle becomes the parent's draw area, so text layout and the parent's own
    	// geometry follow the same box. The null check runs only after it has been handed to
    	// super.
    	super(openCloseRect, text);
    	
        // Every argument except text and the two volume values must be non-null. The volume pair
        // may be null, which yields a candlestick without volume.
        if (openCloseRect == null) {
            throw new IllegalArgumentException("Null 'openCloseRect' argument.");
        }
        if (openCloseBorderPaint == null) {
            throw new IllegalArgumentException("Null 'openCloseBorderPaint' argument.");
        }
        if (openCloseFillPaint == null) {
            throw new IllegalArgumentException("Null 'openCloseFillPaint' argument.");
        }
        if (highLowLine == null) {
            throw new IllegalArgumentException("Null 'highLowLine' argument.");
        }
        if (highLowPaint == null) {
            throw new IllegalArgumentException("Null 'highLowPaint' argument.");
        }
        
        // The caller's objects are stored as they are, not copied, so translate later moves the
        // caller's rectangles and line too.
        this.volumeRect = volumeRect;
        this.volumePaint = volumePaint;
        this.openCloseRect = openCloseRect;
        this.openCloseBorderPaint = openCloseBorderPaint;
        this.openCloseFillPaint = openCloseFillPaint;
        this.highLowLine = highLowLine;
        this.highLowPaint = highLowPaint;
    }

	/**
	 * 获得成交量矩形区域。
	 * 
	 * @return 成交量矩形区域
	 */
	public Rectangle2D getVolumeRect() {
		// Returns the live field, so changes made through it bypass fireChartShapeChanged.
		return volumeRect;
	}

	/**
	 * 设置成交量矩形区域。
	 * 
	 * @param rect  成交量矩形区域
	 */
	public void setVolumeRect(Rectangle2D rect) {
        
		// The early return happens only when both the old and the new value are null. Any other
		// call assigns and fires a change event, even if the same object is passed again.
		if (volumeRect == null && rect == null) {
			return;
		}
		
        // Passing null removes the volume bar. draw and calculateTransformedShape then skip it,
        // and getTopLeftPoint falls back to the body rectangle.
        this.volumeRect = rect;

        // 形状变化。
        fireChartShapeChanged();
	}

	/**
	 * 获得成交量矩形绘制格式。
	 * 
	 * @return 成交量矩形绘制格式
	 */
	public Paint getVolumePaint() {
		return volumePaint;
	}

	/**
	 * 设置成交量矩形绘制格式。
	 * 
	 * @param paint 成交量矩形绘制格式
	 */
	public void setVolumePaint(Paint paint) {
        
		// A null paint is allowed. With a volume rectangle present, draw and
		// calculateTransformedShape still leave the volume bar out, because both require the
		// rectangle and the paint together.
		if (volumePaint == null && paint == null) {
			return;
		}
		
        this.volumePaint = paint;

        // 形状变化。
        fireChartShapeChanged();
	}
	
	/**
	 * 获得收盘价和开盘价矩形区域。
	 * 
	 * @return 收盘价和开盘价矩形区域
	 */
	public Rectangle2D getOpenCloseRect() {
		return openCloseRect;
	}

	/**
	 * 设置收盘价和开盘价矩形区域。
	 * 
	 * @param rect  收盘价和开盘价矩形区域
	 */
	public void setOpenCloseRect(Rectangle2D rect) {
        
		// The body rectangle cannot be cleared, because draw, translate and the hit-test code all
		// dereference it without checks.
		if (rect == null) {
            throw new IllegalArgumentException("Null 'rect' argument.");
        }
		
        this.openCloseRect = rect;

        // 形状变化。
        fireChartShapeChanged();
	}

	/**
	 * 获得收盘价和开盘价边框绘制格式。
	 * 
	 * @return 收盘价和开盘价边框绘制格式
	 */
	public Paint getOpenCloseBorderPaint() {
		return openCloseBorderPaint;
	}

	/**
	 * 设置收盘价和开盘价边框绘制格式。
	 * 
	 * @param paint  收盘价和开盘价边框绘制格式
	 */
	public void setOpenCloseBorderPaint(Paint paint) {
		
		// The border paint is required because draw sets it without a null check.
		if (paint == null) {
            throw new IllegalArgumentException("Null 'paint' argument.");
        }
		
        this.openCloseBorderPaint = paint;
        fireChartShapeChanged();
	}

	/**
	 * 获得收盘价和开盘价内部填充格式。
	 * 
	 * @return 收盘价和开盘价内部填充格式
	 */
	public Paint getOpenCloseFillPaint() {
		return openCloseFillPaint;
	}

	/**
	 * 设置收盘价和开盘价内部填充格式。
	 * 
	 * @param paint  收盘价和开盘价内部填充格式
	 */
	public void setOpenCloseFillPaint(Paint paint) {
		
		if (paint == null) {
            throw new IllegalArgumentException("Null 'paint' argument.");
        }
		
        this.openCloseFillPaint = paint;
        fireChartShapeChanged();
	}
	
	/**
	 * 获取最低价和最高价直线区域。
	 * 
	 * @return 最低价和最高价直线区域
	 */
	public Line2D getHighLowLine() {
		return highLowLine;
	}
	
	/**
	 * 设置最低价和最高价直线区域。
	 * 
	 * @param line          最低价和最高价直线区域
	 */
	public void setHighLowLine(Line2D line) {
        
		if (line == null) {
            throw new IllegalArgumentException("Null 'line' argument.");
        }
		
        this.highLowLine = line;

        // 形状变化。
        fireChartShapeChanged();
	}

	/**
	 * 获得最低价和最高价直线绘制格式。
	 * 
	 * @return 最低价和最高价直线绘制格式
	 */
	public Paint getHighLowPaint() {
		return highLowPaint;
	}

	/**
	 * 设置最低价和最高价直线绘制格式。
	 * 
	 * @param paint  最低价和最高价直线绘制格式
	 */
	public void setHighLowPaint(Paint paint) {
		
		if (paint == null) {
            throw new IllegalArgumentException("Null 'paint' argument.");
        }
		
        this.highLowPaint = paint;
        fireChartShapeChanged();
	}
	
    /**
     * 绘制图形对象。
     * 
     * @param g2 	绘图实例
     */
	@Override
	public void draw(Graphics2D g2) {
        // A null Graphics2D is rejected even when the shape is hidden, because this check runs
        // before the visibility test.
        if (g2 == null) {
            throw new IllegalArgumentException("Null 'g2' argument.");
        }

        // A hidden shape draws nothing, including the selection anchors.
        if (!isVisible()) {
            return;
        }
        
        // Saves the caller's graphics state so that the translate, paints and composites below can
        // be undone by restoreOldState.
        Graphics2DState state = new Graphics2DState(g2);
        state.saveOldState();
        
        // The body's page origin is the pivot. For example, with the body at (100,50), a line from
        // (105,40) to (105,90) becomes (5,-10) to (5,40) in the local frame.
        double x = this.openCloseRect.getX();
        double y = this.openCloseRect.getY();
        // Translation comes before rotation, so the rotation turns around the body's top-left
        // corner rather than the page origin.
        g2.translate(x, y);
        g2.rotate(getRotate());
        
        // 绘制前做的事情。
        beforeDraw(g2);
        
        // 绘制成交量矩形。
        Composite oldComposite = g2.getComposite();
        // Only the volume fill is drawn with the fill alpha. The previous composite is restored
        // right after, so the line and body stay opaque.
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                getFillAlpha()));
        // The volume bar needs both a rectangle and a paint; if either is null it is silently
        // skipped.
        if (this.volumeRect != null && this.volumePaint != null) {
        	g2.setPaint(this.volumePaint);
        	// Shifts the volume rectangle by the body origin into the local frame. With the volume
        	// at (98,120) and the body at (100,50), it is drawn at (-2,70).
        	Rectangle2D newVolumeRect = new Rectangle2D.Double(
        			this.volumeRect.getX() - x, this.volumeRect.getY() - y,
        			this.volumeRect.getWidth(), this.volumeRect.getHeight());
        	g2.fill(newVolumeRect);
        }
        // The composite is restored before the line is drawn, so the alpha above does not leak
        // into later steps.
        g2.setComposite(oldComposite);

        // 绘制最高价和最低价直线
        Line2D newHighLowLine = new Line2D.Double(this.highLowLine.getX1() - x, this.highLowLine.getY1() - y,
        		this.highLowLine.getX2() - x, this.highLowLine.getY2() - y);
        // The line uses whatever stroke is currently set on g2, because this method never sets
        // one.
        g2.setPaint(this.highLowPaint);
        g2.draw(newHighLowLine);
        
        // 绘制收盘价和开盘价矩形。
        Rectangle2D newOpenCloseRect = new Rectangle2D.Double(0, 0, this.openCloseRect.getWidth(), this.openCloseRect.getHeight());
        // The body is filled and then outlined in the same local rectangle at (0,0). The border is
        // drawn second so the fill cannot cover it.
        g2.setPaint(this.openCloseFillPaint);
        g2.fill(newOpenCloseRect);
        
        // The border comes last among the shapes, so it sits on top of the line wherever they
        // overlap.
        g2.setPaint(this.openCloseBorderPaint);
        g2.draw(newOpenCloseRect);
        
        // 绘制文字。
        drawTextWithTrimMarginRect(g2, newOpenCloseRect);
        
        // 绘制后做的事情。
        afterDraw(g2);
        
        // Undoes the rotation explicitly before restoring the saved state.
        g2.rotate(-getRotate());
        // Selection anchors are drawn after this restore, so drawSelect works in the caller's own
        // coordinate frame.
        state.restoreOldState();
        
        // 绘制选中效果，绘制四个角的锚点。
        this.drawSelect(g2);
	}
	
	/**
	 * 绘制选中效果，绘制四个角的锚点。
	 * 
	 * @param g2 	绘图实例
	 */
	protected void drawSelect(Graphics2D g2) {
    	
        // The anchor points are corner offsets relative to the body's origin. drawAnchorByPoints
        // receives that origin separately and does the placement.
        if (this.isSelected()) {
        	
        	// The four body corners in local coordinates. With a body of width 10 and height 30,
        	// they are (0,0), (10,0), (0,30) and (10,30).
        	Point2D.Double[] points = new Point2D.Double[] {
        		// 左上角点
        		new Point2D.Double(0, 0),
        		// 右上角
        		new Point2D.Double(this.openCloseRect.getWidth(), 0), 
        		// 左下角
        		new Point2D.Double(0, this.openCloseRect.getHeight()), 
        		// 右下角
        		new Point2D.Double(this.openCloseRect.getWidth(), this.openCloseRect.getHeight())
        		};
        	// 绘制锚点。
        	drawAnchorByPoints(g2, this.openCloseRect.getX(), this.openCloseRect.getY(), points);
        }
    }
	
    /**
     * 根据偏移量设置图形对象位置。
     * 
     * @param tx 横向偏移量
     * @param ty 纵向偏移量
     */
    public void translate(double tx, double ty) {
        // A zero offset returns without firing a change event.
        if (tx == 0 && ty == 0) {
            return;
        }
        
        // Each geometry object is changed in place with setRect or setLine, so anyone holding a
        // reference, including getter callers, sees the move.
        if (this.volumeRect != null) {
	        this.volumeRect.setRect(this.volumeRect.getX() + tx,
	                this.volumeRect.getY() + ty, this.volumeRect.getWidth(), this.volumeRect.getHeight());
        }
        
        // The width and height are passed back unchanged, so only the position moves.
        this.openCloseRect.setRect(this.openCloseRect.getX() + tx,
                this.openCloseRect.getY() + ty, this.openCloseRect.getWidth(), this.openCloseRect.getHeight());
        
        // Both endpoints move by the same offset, so the line keeps its length and direction.
        this.highLowLine.setLine(this.highLowLine.getX1() + tx, this.highLowLine.getY1() + ty,
        		this.highLowLine.getX2() + tx, this.highLowLine.getY2() + ty);
        
        // 形状变化。
        fireChartShapeChanged();
    }

	/**
	 * 获取控件最上部最左边的点。此方法不受控件旋转角度的影响。
	 *
	 * @return 控件最上部最左边的点
	 */
    public Point2D getTopLeftPoint() {
    	// Without a volume rectangle, the body's minimum stands in, so it cannot lower the result.
    	// The result is taken from unrotated page geometry.
    	double volumeRect1X = this.volumeRect == null ? this.openCloseRect.getMinX() : this.volumeRect.getMinX();
    	double volumeRect1Y = this.volumeRect == null ? this.openCloseRect.getMinY() : this.volumeRect.getMinY();
    	
    	double openCloseRect1X = this.openCloseRect.getMinX();
    	double openCloseRect1Y = this.openCloseRect.getMinY();
    	
    	double highLowLine1X = this.highLowLine.getX1();
    	double highLowLine1Y = this.highLowLine.getY1();
    	double highLowLine2X = this.highLowLine.getX2();
    	double highLowLine2Y = this.highLowLine.getY2();
    	
    	// Example: body (100,50), volume min (98,120), line (105,40) to (105,90). Then x =
    	// min(98,100,105,105) = 98 and y = min(120,50,40,90) = 40.
    	double x = Math.min(Math.min(volumeRect1X, openCloseRect1X), Math.min(highLowLine1X, highLowLine2X));
    	double y = Math.min(Math.min(volumeRect1Y, openCloseRect1Y), Math.min(highLowLine1Y, highLowLine2Y));
    	
    	// The x and y minima may come from different parts, so this point need not lie on any
    	// part.
    	return new Point2D.Double(x, y);
    }
    
    /**
     * 计算最终可能被点中的图形对象。
     */
    protected void calculateTransformedShape() {
    	
    	// The outline is built only while the cached field is null, otherwise the stored shape is
    	// kept.
    	if (this.transformedShape == null) {
    		// The same origin offset as in draw, so the hit outline lines up with what is painted.
    		double x = this.openCloseRect.getX();
    		double y = this.openCloseRect.getY();
    		
    		// Each part is appended as a separate subpath (connect=false), so no joining segments
    		// are added between the volume bar, the line and the body.
    		GeneralPath path = new GeneralPath();
    		
    		// 级联成交量矩形。
    		if (this.volumeRect != null && this.volumePaint != null) {
	        	// The same condition as in draw, so a volume bar that is not painted adds no area
	        	// here.
	        	Rectangle2D newVolumeRect = new Rectangle2D.Double(
	        			this.volumeRect.getX() - x, this.volumeRect.getY() - y,
	        			this.volumeRect.getWidth(), this.volumeRect.getHeight());
	        	// A null transform means the rectangle's path is taken as is, in the local frame.
	        	path.append(newVolumeRect.getPathIterator(null), false);
    		}
    		
    		// 级联最高价和最低价直线
            Line2D newHighLowLine = new Line2D.Double(this.highLowLine.getX1() - x, this.highLowLine.getY1() - y,
            		this.highLowLine.getX2() - x, this.highLowLine.getY2() - y);
            // The line is first converted by StrokeUtil.lineToRectangle, using the border stroke,
            // into a shape appended to the path in place of the bare line.
            Shape rectShape = StrokeUtil.lineToRectangle(newHighLowLine, getBorderStroke(), 0);
            path.append(rectShape, false);
            
            // 级联收盘价和开盘价矩形。
            Rectangle2D newOpenCloseRect = new Rectangle2D.Double(0, 0, this.openCloseRect.getWidth(), this.openCloseRect.getHeight());
            // The body is always appended last, at the local origin with its page size.
            path.append(newOpenCloseRect.getPathIterator(null), false);
            
            // 设置形状位置和旋转。
            AffineTransform transform = new AffineTransform();
            // Translation then rotation, the same order as in draw, so the cached outline matches
            // the drawn image.
            transform.translate(x, y);
            transform.rotate(getRotate());
            
            // Stores the page-space outline. It stays cached until this field is set back to null.
            this.transformedShape = transform.createTransformedShape(path);
    	}
    }
    
    /**
     * 获取图形当前点击区域。
     * 
     * @return 当前点击区域
     */
    protected Shape getHotspotShape() {
    	
    	// 收盘价和开盘价矩形区域是k线图的位置框，此处点击区域也用此区域。
		double x = this.openCloseRect.getX();
		// Both origin coordinates are read from openCloseRect before the null test below.
		double y = this.openCloseRect.getY();
    	
    	// The hotspot covers only the body rectangle. The volume bar and the line are not part of
    	// it.
    	GeneralPath path = new GeneralPath();
    	
    	// openCloseRect has already been dereferenced above, so the volume branch is reached only
    	// when this field is non-null.
    	if (this.openCloseRect != null) {
        	Rectangle2D newOpenCloseRect = new Rectangle2D.Double(0, 0, 
        			this.openCloseRect.getWidth(), this.openCloseRect.getHeight());
        	// Appended with connect=true, though it is the first subpath of an empty path.
        	path.append(newOpenCloseRect.getPathIterator(null), true);
    	} else if (this.volumeRect != null) {
        	Rectangle2D newVolumeRect = new Rectangle2D.Double(
        			this.volumeRect.getX() - x, this.volumeRect.getY() - y,
        			this.volumeRect.getWidth(), this.volumeRect.getHeight());
        	path.append(newVolumeRect.getPathIterator(null), true);
    	}
    	
        // The same translate-then-rotate pair as draw, mapping the local body back to page space.
        AffineTransform transform = new AffineTransform();
        transform.translate(x, y);
        transform.rotate(getRotate());

        // A new shape is built on every call and not cached, unlike transformedShape.
        return transform.createTransformedShape(path);
    }
    
	/**
	 * 获取此对象的类型，可以用来识别。
	 *
	 * @return 此对象的类型
	 */
	public ShapeType getShapeType() {
		// A constant type tag from ShapeType that identifies stock shapes.
		return ShapeType.SHAPE_STOCK;
	}

    // Overriding method of Object.
    // ////////////////////////////////////////////////////////////////////////
    
    /**
     * 判断两个对象相等。
     * 
     * @param obj 另外一个对象
     * @return 是否相等
     */
    public boolean equals(Object obj) {
        
    	// Identity is checked first and short-circuits the field comparisons.
    	if (this == obj) {
            return true;
        }
        
        // The parent comparison covers the inherited properties, such as the text and the draw
        // area.
        if (!super.equals(obj)) {
            return false;
        }
        
        if (!super.equals(obj)) {
        	return false;
        }
        
        // Ensures the cast below succeeds.
        if (!(obj instanceof StockChartShape)) {
            return false;
        }
        
        // All seven geometry and paint fields are compared with EqualsUtil, which decides how null
        // values match.
        StockChartShape that = (StockChartShape) obj;
        
        // 成交量矩形比较。
        if (!EqualsUtil.equals(this.volumeRect, that.volumeRect)) {
            return false;
        }
    	
        // 成交量矩形内容比较。
        if (!EqualsUtil.equals(this.volumePaint, that.volumePaint)) {
            return false;
        }
    	
        // 收盘价和开盘价矩形比较。
        if (!EqualsUtil.equals(this.openCloseRect, that.openCloseRect)) {
            return false;
        }
    	
        // 收盘价和开盘价边框内容比较。
        if (!EqualsUtil.equals(this.openCloseBorderPaint, that.openCloseBorderPaint)) {
            return false;
        }
    	
        // 收盘价和开盘价填充内容比较。
        if (!EqualsUtil.equals(this.openCloseFillPaint, that.openCloseFillPaint)) {
            return false;
        }
    	
        // 最高价最低价直线比较。
        if (!EqualsUtil.equals(this.highLowLine, that.highLowLine)) {
            return false;
        }
    	
        // 最高价最低价直线内容比较。
        if (!EqualsUtil.equals(this.highLowPaint, that.highLowPaint)) {
            return false;
        }
    	
        // Reached only when every field comparison passed.
        return true;
    }

    /**
     * 获取此对象的hashcode值。
     * 
     * @return hashcode值
     */
    public int hashCode() {
        // The accumulation is done in double with multiplier 37, one step per field in the same
        // order as equals, and the result is narrowed to int at the end.
        double result = super.hashCode();
        
        // 成交量矩形
        result = 37d * result + HashcodeUtil.hashCode(this.volumeRect);
        
        // 成交量矩形绘制内容
        result = 37d * result + HashcodeUtil.hashCode(this.volumePaint);
        
        // 收盘价和开盘价矩形
        result = 37d * result + HashcodeUtil.hashCode(this.openCloseRect);
        
        // 收盘价和开盘价边框内容
        result = 37d * result + HashcodeUtil.hashCode(this.openCloseBorderPaint);
        
        // 收盘价和开盘价填充内容
        result = 37d * result + HashcodeUtil.hashCode(this.openCloseFillPaint);
        
        // 最高价最低价直线
        result = 37d * result + HashcodeUtil.hashCode(this.highLowLine);
        
        // 最高价最低价直线内容
        result = 37d * result + HashcodeUtil.hashCode(this.highLowPaint);

        // Truncates the double accumulator to int.
        return (int) result;
    }

    /**
     * 克隆此对象。
     * 
     * @return          此对象的克隆品
     * @exception CloneNotSupportedException 不支持克隆
     */
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies the field references. The geometry is copied below so translate on
        // the clone cannot move this object. The paints stay shared.
        StockChartShape clone = (StockChartShape) super.clone();
        // The volume rectangle is copied only when present; a null stays null in the clone.
        if (this.volumeRect != null) {
            clone.volumeRect = (Rectangle2D) this.volumeRect.clone();
        }
        // The body and the line are always present, so they are cloned without a null check.
        clone.openCloseRect = (Rectangle2D) this.openCloseRect.clone();
        clone.highLowLine = (Line2D) this.highLowLine.clone();
        // The returned clone has independent geometry but the same Paint objects.
        return clone;
    }
    
    /**
     * 获取值字符串。此字符串中包含内容方便调试。
     * 
     * @return 值字符串
     */
    public String toString() {
    	// Returns only the class name, with no field values.
    	return StockChartShape.class.getSimpleName();
    }
    
    // ////////////////////////////////////////////////////////////////////////
    // Serializable
	
    /**
     * 自定义_序列化_操作。
     * 
     * @param stream
     *            输出流
     * @throws IOException
     *             IO操作的异常
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        // 默认序列化普通字段。
        stream.defaultWriteObject();
        
        // 成交量矩形的序列化
        SerialUtil.writeShape(stream, this.volumeRect);
        
        // 成交量矩形绘制格式序列化
        SerialUtil.writePaint(stream, this.volumePaint);
        
        // 收盘价和开盘价矩形的序列化
        SerialUtil.writeShape(stream, this.openCloseRect);
        
        // 收盘价和开盘价边框绘制格式序列化
        SerialUtil.writePaint(stream, this.openCloseBorderPaint);
        
        // 收盘价和开盘价填充格式序列化
        SerialUtil.writePaint(stream, this.openCloseFillPaint);
        
        // 最低价和最高价直线的序列化
        SerialUtil.writeShape(stream, this.highLowLine);
        
        // 最低价和最高价直线绘制格式序列化
        SerialUtil.writePaint(stream, this.highLowPaint);
    }

    /**
     * 自定义_反序列化_操作。
     * 
     * @param stream
     *            输入流
     * @throws IOException
     *             IO操作的异常
     * @throws ClassNotFoundException
     *             类没找到异常时候的异常
     */
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        // 默认反序列化普通字段。
        stream.defaultReadObject();
        
        // 成交量矩形的反序列化
        this.volumeRect = (Rectangle2D) SerialUtil.readShape(stream);
        
        // 成交量矩形绘制格式反序列化
        this.volumePaint = SerialUtil.readPaint(stream);
        
        // 收盘价和开盘价矩形的反序列化
        this.openCloseRect = (Rectangle2D) SerialUtil.readShape(stream);
        
        // 收盘价和开盘价边框绘制格式反序列化
        this.openCloseBorderPaint = SerialUtil.readPaint(stream);
        
        // 收盘价和开盘价填充格式反序列化
        this.openCloseFillPaint = SerialUtil.readPaint(stream);
        
        // 最低价和最高价直线的反序列化
        this.highLowLine = (Line2D) SerialUtil.readShape(stream);
        
        // 最低价和最高价直线绘制格式反序列化
        this.highLowPaint = SerialUtil.readPaint(stream);
    }
}
