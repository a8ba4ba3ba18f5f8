/*
 * Draws an error cross: a horizontal bar from startX to endX and a vertical bar from startY to
 * endY, each ending in short perpendicular caps, around the point (centerX, centerY), with an
 * optional marker shape at that point. The bar ends are stored as absolute coordinates. draw,
 * drawSelect, calculateTransformedShape and getHotspotShape all turn them into offsets from the
 * center, in a frame translated to the center and rotated by getRotate(). Setters and translate
 * call fireChartShapeChanged so listeners learn of each change. calculateTransformedShape fills
 * the inherited transformedShape only while it is null.
 */
package com.welmeren.xychart.shape;

import com.welmeren.xychart.constant.ShapeType;
import com.welmeren.xychart.ui.Graphics2DState;
import com.welmeren.xychart.util.AnchorUtil;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * 误差十字型图形类 
 **/
public class ErrorCrossChartShape extends AbstractChartShape implements Serializable, Cloneable
{       
    private static final long serialVersionUID = -2021724350541778888L;
    
    /** 默认是否绘制x轴误差 */
    public static final boolean DEFAULT_DRAW_X_ERROR = true;
    
    /** 默认是否绘制y轴误差 */
    public static final boolean DEFAULT_DRAW_Y_ERROR = true;

    /** 默认误差横线段长度 */
    public static final double DEFAULT_CAP_LENGTH = 4.0;
    
    /** x轴上前段·点·的坐标 */
    private double startX;

    /** x轴上后段·点·的坐标 */
    private double endX;
    
    /** 中心点x坐标 */
    private double centerX;

    /** 中心点y坐标 */
    private double centerY;       
           
    /** y轴上前段·点·的坐标 */
    private double startY;

    /** y轴上后段·点·的坐标 */
    private double endY; 
    
    /** 中心图形 */
    private Shape centerShape;
    
    /** 是否绘制x轴误差 */
    private boolean drawXError;
    
    /** 是否绘制y轴误差 */
    private boolean drawYError;
    
    /** 误差横线段长度 */
    private double capLength;
    
    /**
     * The six coordinates are stored as given, with no check that start lies before center or
     * center before end. centerShape may be null: draw then paints no marker, while the
     * transformed shape and hotspot fall back to a built-in circle or square. Both bars start
     * enabled, with a cap length of 4.0.
     */
    public ErrorCrossChartShape(double startX, double endX, double centerX, double centerY, double startY, double endY, 
            Shape centerShape)
    {
        this.startX = startX;
        this.endX = endX;
        this.centerX = centerX;
        this.centerY = centerY;
        this.startY = startY;
        this.endY = endY;
        this.centerShape = centerShape;

        drawXError = DEFAULT_DRAW_X_ERROR;
        drawYError = DEFAULT_DRAW_Y_ERROR;
        capLength = DEFAULT_CAP_LENGTH;

        // Border and fill are both switched on because draw passes each bar path and the marker
        // through drawBackground and drawBorder.
        setDrawBorder(true);
        setFillShape(true);
    }

    /**
     * 取得x轴上前段·点·的坐标
     * @return x轴上前段·点·的坐标
     */
    public double getStartX() 
    {
        return startX;
    }
    
    /**
     * 设定x轴上前段·点·的坐标
     * @param startX x轴上前段·点·的坐标
     */
    public void setStartX(double startX) 
    {
        // This is an exact double comparison, so setting the same value again fires no change
        // event; the other coordinate setters follow the same rule.
        if (this.startX != startX)
        {
            this.startX = startX;
    
            fireChartShapeChanged();
        }
    }

    /**
     * 取得x轴上后段·点·的坐标
     * @return x轴上后段·点·的坐标
     */
    public double getEndX() 
    {
        return endX;
    }

    /**
     * 设定x轴上后段·点·的坐标
     * @param endX x轴上后段·点·的坐标
     */
    public void setEndX(double endX) 
    {
        if (this.endX != endX)
        {
            this.endX = endX;
    
            fireChartShapeChanged();
        }
    }

    /**
     * 取得中心点的x坐标
     * @return 中心点的x坐标
     **/
    public double getCenterX() 
    {
        return centerX;
    }

    /**
     * 设定中心点的x坐标
     * @param centerX 中心点的x坐标
     */
    public void setCenterX(double centerX) 
    {
        if (this.centerX != centerX)
        {
            this.centerX = centerX;
    
            fireChartShapeChanged();
        }
    }

    /**
     * 取得中心点的y坐标
     * @return 中心点的y坐标
     */
    public double getCenterY() 
    {
        return centerY;
    }

    /**
     * 设定中心点的y坐标
     * @param centerY 中心点的y坐标
     */
    public void setCenterY(double centerY) 
    {
        if (this.centerY != centerY)
        {
            this.centerY = centerY;
    
            fireChartShapeChanged();
        }
    }

    /**
     * 取得y轴前段坐标
     * @return y轴前段坐标
     */
    public double getStartY() 
    {
        return startY;
    }

    /**
     * 设定y轴前段坐标
     * @param startY y轴前段坐标
     */
    public void setStartY(double startY) 
    {
        if (this.startY != startY)
        {
            this.startY = startY;
    
            fireChartShapeChanged();
        }
    }

    /**
     * 取得y轴后段坐标
     * @return y轴后段坐标
     */
    public double getEndY() 
    {
        return endY;
    }

    /**
     * 设定y轴后段坐标
     * @param endY y轴后段坐标
     */
    public void setEndY(double endY) 
    {
        if (this.endY != endY)
        {
            this.endY = endY;
    
            fireChartShapeChanged();
        }
    }

    /**
     * 取得中心图形 
     * @return 中心图形 
     */
    public Shape getCenterShape()
    {
        return centerShape;
    }

    /**
     * 设定中心图形
     * @param shape 中心图形
     */
    public void setCenterShape(Shape shape)
    {
        // An event fires whenever the old or the new shape is non-null, even if it is the same
        // object; only a null-to-null call is silent.
        if (centerShape != null || shape != null)
        {
            centerShape = shape;
            fireChartShapeChanged();
        }
    }

    /**
     * 取得误差横线段长度
     * @return 误差横线段长度
     */
    public double getCapLength()
    {
        return capLength;
    }

    /**
     * 设定误差横线段长度
     * @param length 误差横线段长度
     */
    public void setCapLength(double length)
    {
        // Negative lengths are rejected before any state changes. Zero is accepted and flattens
        // each cap onto the bar line.
        if (length < 0.0d)
        {
            throw new IllegalArgumentException("Argument 'length' must be >=0.");
        }
        
        if (capLength != length)
        {
            capLength = length;
            fireChartShapeChanged();
        }
        
    }

    /**
     * 是否绘制x轴误差
     * @return 是否绘制x轴误差
     */
    public boolean isDrawXError()
    {
        return drawXError;
    }

    /**
     * 设定是否绘制x轴误差
     * @param flag 是否绘制x轴误差
     */
    public void setDrawXError(boolean flag)
    {
        if (drawXError != flag)
        {
            drawXError = flag;
            fireChartShapeChanged();
        }
    }

    /**
     * 是否绘制y轴误差
     * @return 是否绘制y轴误差
     */
    public boolean isDrawYError()
    {
        return drawYError;
    }

    /**
     * 设定是否绘制y轴误差
     * @param flag 是否绘制y轴误差
     */
    public void setDrawYError(boolean flag)
    {
        if (drawYError != flag)
        {
            drawYError = flag;
            fireChartShapeChanged();
        }
    }

//  ------------------------------------------------------------------------

    /**
     * 图形绘制
     * @param g2 图形上下文
     **/
    public void draw(Graphics2D g2)
    {
        if (g2 == null)
        {
            throw new IllegalArgumentException("Null 'g2' argument.");
        }
        
        if ( ! isVisible())
        {
            return;
        }
      
        // get old state 
        Graphics2DState state = new Graphics2DState(g2);    
        // The state is captured before the translate and rotate below, and it is restored before
        // drawSelect sets up its own transform.
        state.saveOldState();

        // translate g2 to the center point
        g2.translate(centerX, centerY);
        // The origin already sits at the center, so this rotates the whole cross about the center
        // point.
        g2.rotate(getRotate());
      
        // before draw 
        beforeDraw(g2);        
    
        // half cap length         
        float halfCapLen = (float) (capLength * 0.5F);
    
        // For example, startX=10, centerX=30, endX=60 and capLength 4 give leftX=-20, rightX=30,
        // and caps running from y=+2 to y=-2 at each end.
        if (drawXError)
        {
            float leftX = (float) (startX - centerX);
            float rightX = (float) (endX - centerX);
    
            GeneralPath errorXPath = new GeneralPath();
            // The outline runs up the left cap, along the bar, up the right cap and back along the
            // bar. It is a line figure with no enclosed area, which the border stroke makes
            // visible.
            errorXPath.moveTo(leftX, +halfCapLen);
            errorXPath.lineTo(leftX, -halfCapLen);
            errorXPath.lineTo(leftX, 0);
            errorXPath.lineTo(rightX, 0);
            errorXPath.lineTo(rightX, -halfCapLen);
            errorXPath.lineTo(rightX, +halfCapLen);
            errorXPath.lineTo(rightX, 0);
            errorXPath.lineTo(leftX, 0);
            errorXPath.closePath();
  
            drawBackground(g2, errorXPath);
            drawBorder(g2, errorXPath);
        }

        if (drawYError)
        {
            // This is the same construction turned a quarter turn: the caps lie horizontally at
            // topY and bottomY, and the bar runs along x=0.
            float topY = (float) (startY - centerY);
            float bottomY = (float) (endY - centerY);
    
            GeneralPath errorYPath = new GeneralPath();
            errorYPath.moveTo(+halfCapLen, topY);
            errorYPath.lineTo(-halfCapLen, topY);
            errorYPath.lineTo(0, topY);
            errorYPath.lineTo(0, bottomY);
            errorYPath.lineTo(-halfCapLen, bottomY);
            errorYPath.lineTo(+halfCapLen, bottomY);
            errorYPath.lineTo(0, bottomY);
            errorYPath.lineTo(0, topY);
            errorYPath.closePath();
  
            drawBackground(g2, errorYPath);
            drawBorder(g2, errorYPath);
        }

        // The marker is drawn last, on top of both bars, and its coordinates are read relative to
        // the center.
        if (centerShape != null)
        {
            drawBackground(g2, centerShape);
            drawBorder(g2, centerShape);
        }
        
        // afterDraw still runs in the rotated, center-based frame, before the rotation is undone.
        afterDraw(g2);
        
        // draw over, rotate back         
        g2.rotate(-getRotate());
        
        // recover old state 
        state.restoreOldState();
        
        // draw select rect 
        drawSelect(g2);
    }

    /**
     * 绘制选择矩形框
     * @param g2 图形上下文
     */
    protected void drawSelect(Graphics2D g2)
    {
        if (g2 == null)
        {
            throw new IllegalArgumentException("Null 'g2' argument.");
        }

        // Anchor squares go at both ends of each enabled bar, and always at the center. They are
        // placed in the same translated and rotated frame as draw, so they follow the rotation.
        if (isSelected())
        {
            // 保存以前的图形状态信息
            Graphics2DState state = new Graphics2DState(g2);
            // 保存原来的图形状态
            state.saveOldState();

            // The selection alpha and paint are set before the transform, and restoreOldState
            // removes both afterwards.
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, getSelectRectAlpha()));
            
            double rectWidth = getSelectRectWidth();
            g2.setPaint(getSelectAnchorPaint());

            // 平移到中心点
            g2.translate(centerX, centerY);
            g2.rotate(getRotate());

            if (drawXError)
            {
                Point2D leftPoint = new Point2D.Double(startX - centerX, 0);
                // Each anchor rectangle is built by AnchorUtil around the bar end, at the width
                // returned by getSelectRectWidth.
                Rectangle2D anchorLeft = AnchorUtil.getAnchorRect(leftPoint, rectWidth);
                g2.fill(anchorLeft);
                Point2D rightPoint = new Point2D.Double(endX - centerX, 0);
                Rectangle2D anchorRight = AnchorUtil.getAnchorRect(rightPoint, rectWidth);
                g2.fill(anchorRight);
            }
            
            if (drawYError)
            {
                Point2D topPoint = new Point2D.Double(0, startY - centerY);
                Rectangle2D anchorTop = AnchorUtil.getAnchorRect(topPoint, rectWidth);
                g2.fill(anchorTop);
                Point2D bottomPoint = new Point2D.Double(0, endY - centerY);
                Rectangle2D anchorBottom = AnchorUtil.getAnchorRect(bottomPoint, rectWidth);
                g2.fill(anchorBottom);
            }
            
            // The center anchor is filled even when both bars are turned off.
            Point2D centerPoint = new Point2D.Double(0, 0);
            Rectangle2D anchorCenter = AnchorUtil.getAnchorRect(centerPoint, rectWidth);
            g2.fill(anchorCenter);
            
            g2.rotate(-getRotate());
     
            // 恢复原来的图形状态
            state.restoreOldState();
        }
    }

    /**
     * 平移图形
     * 
     * @param tx 平移横坐标
     * @param ty 平移纵坐标
     */
    public void translate(double tx, double ty)
    {           
        // A zero move is skipped, so no event fires. Otherwise all six coordinates shift together,
        // so every bar offset from the center, and with it the rotated look, stays the same.
        if (tx != 0 || ty != 0)
        {
            startX += tx;
            endX += tx;
            centerX += tx;
            
            centerY += ty;
            startY += ty;
            endY += ty;
            
            fireChartShapeChanged();
        }        
    }

    /**
     * 取得图形左上角点的坐标 
     * @return 左上角点的坐标
     */
    public Point2D getTopLeftPoint() 
    {
        // The result is the per-axis minimum of start, end and center, in unrotated coordinates;
        // cap length, marker size and rotation are left out. For example, startX=10, endX=60,
        // centerX=30 give minX=10.
        double minX = Math.min(Math.min(startX, endX), centerX);
        double minY = Math.min(Math.min(startY, endY), centerY);
        
        Point2D topLeft = new Point2D.Double(minX, minY);

        return topLeft;
    }
    
    /**
     * 取得图形上一点重要的点，一般为包围图形的矩形框的中心点 
     * @return 图形上一点重要的点
     */
    public Point2D getLockPoint()
    {
        // The center is also the pivot that every rotation in this class turns about.
        return new Point2D.Double(centerX, centerY);
    }

    /**
     * 计算变换后的图形
     */
    protected void calculateTransformedShape() 
    {
        // The outline is built only while no cached value exists; any later change needs
        // transformedShape cleared before it shows up here.
        if (transformedShape == null)
        {
            // half cap length         
            float halfCapLen = (float) (capLength * 0.5F);
            
            // leftX and rightX are computed even when the x bar is disabled; they are used only
            // inside the drawXError branch.
            float leftX = (float) (startX - centerX);
            float rightX = (float) (endX - centerX);

            // Unlike draw, each bar here gets a half-thickness of 1.0 on each side, so the cached
            // outline is a band 2 units thick that encloses area.
            float lineWidth = 1.0f;
            
            GeneralPath transformShapePath = new GeneralPath();
            
            if (drawXError)
            {
                GeneralPath errorXPath = new GeneralPath();
                errorXPath.moveTo(leftX, +halfCapLen);
                errorXPath.lineTo(leftX, -halfCapLen);
                errorXPath.lineTo(leftX, -lineWidth);
                errorXPath.lineTo(rightX, -lineWidth);
                errorXPath.lineTo(rightX, -halfCapLen);
                errorXPath.lineTo(rightX, +halfCapLen);
                errorXPath.lineTo(rightX, lineWidth);
                errorXPath.lineTo(leftX, lineWidth);
                errorXPath.closePath();
                
                // Passing false keeps each piece as a separate subpath, so the bars and the marker
                // are not joined by connecting lines.
                transformShapePath.append(errorXPath, false);
            }

            if (drawYError)
            {
                float topY = (float) (startY - centerY);
                float bottomY = (float) (endY - centerY);

                GeneralPath errorYPath = new GeneralPath();
                errorYPath.moveTo(+halfCapLen, topY);
                errorYPath.lineTo(-halfCapLen, topY);
                errorYPath.lineTo(-lineWidth, topY);
                errorYPath.lineTo(-lineWidth, bottomY);
                errorYPath.lineTo(-halfCapLen, bottomY);
                errorYPath.lineTo(+halfCapLen, bottomY);
                errorYPath.lineTo(lineWidth, bottomY);
                errorYPath.lineTo(lineWidth, topY);
                errorYPath.closePath();
                
                transformShapePath.append(errorYPath, false);
            }

            if (centerShape != null)
            {
                transformShapePath.append(centerShape, false);
            }
            else
            {
                // When there is no marker, a circle of diameter 8 centered on the origin gives the
                // center point an area in the cached outline.
                double size = 8.0;
                double delta = size * 0.5;
                Shape circle = new Ellipse2D.Double(-delta, -delta, size, size);

                transformShapePath.append(circle, false);
            }
    
            // The shape is translated first and then rotated, so points turn about the origin
            // before moving to the center, the same as in draw.
            AffineTransform transform = new AffineTransform();
            transform.translate(centerX, centerY);
            transform.rotate(getRotate());
    
            transformedShape = transform.createTransformedShape(transformShapePath);
        }
    }

    /**
     * 取得图形对鼠标操作的可相应区域
     * @return 图形对鼠标操作的可相应区域
     */
    protected Shape getHotspotShape()
    {
        // Hit-testing uses only the marker, or a small square at the center; the bars and the
        // drawXError and drawYError flags play no part here.
        AffineTransform transform = AffineTransform.getTranslateInstance(centerX, centerY);
        transform.rotate(getRotate());

        if (centerShape != null)
        {
            return transform.createTransformedShape(centerShape);
        }
        else
        {
            // The square's side is the shortest of the four bar-end distances, clamped to between
            // 2 and 20. For example, center (30,40), x ends 10 and 60, and y ends 35 and 100 give
            // distances 20, 30, 5 and 60, so the side is 5 and half of it is 2.5.
            double minXWidth = Math.min(Math.abs(centerX - startX), Math.abs(endX - centerX));
            double minYHeight = Math.min(Math.abs(centerY - startY), Math.abs(endY - centerY));
            
            double rectWidth = Math.min(minXWidth, minYHeight);
            rectWidth = Math.max(2.0,  rectWidth);
            rectWidth = Math.min(rectWidth, 20.0);
            
            double halfRectWidth = 0.5F * rectWidth;
            
            Rectangle2D rect = new Rectangle2D.Double(-halfRectWidth, -halfRectWidth, rectWidth, rectWidth);
            
            return transform.createTransformedShape(rect);
        }        
    }

    /**
     * 返回图形类型
     * @return 图形类型
     */
    public ShapeType getShapeType() 
    {
        return ShapeType.SHAPE_ERROR_CROSS;
    }

    /**
     * 指定的对象和此Object是否相等
     * @param obj 指定的对象
     * @return 如果相等返回true，否则返回false
     */
    public boolean equals(Object obj) 
    {
        if (this == obj) 
        {
            return true;            
        }
  
        if (!super.equals(obj)) 
        {
            return false;
        }

        if ( ! super.equals(obj))
        {
            return false;
        }
  
        if ( ! (obj instanceof ErrorCrossChartShape))
        {
            return false;
        }
  
        // The six coordinates are compared through EqualsUtil with a tolerance of 1e-05, while
        // capLength is compared exactly.
        double theta = 1e-05;
        ErrorCrossChartShape that = (ErrorCrossChartShape) obj;

        if ( ! EqualsUtil.equals(startX, that.startX, theta)) 
        {
            return false;
        }
        
        if ( ! EqualsUtil.equals(endX, that.endX, theta)) 
        {
            return false;
        }

        if ( ! EqualsUtil.equals(centerX, that.centerX, theta)) 
        {
            return false;
        }

        if ( ! EqualsUtil.equals(centerY, that.centerY, theta)) 
        {
            return false;    
        }
  
        if ( ! EqualsUtil.equals(startY, that.startY, theta)) 
        {
            return false;
        }
  
        if ( ! EqualsUtil.equals(endY, that.endY, theta)) 
        {
            return false;
        }

        // The center shapes are compared through EqualsUtil rather than by reference.
        if ( ! EqualsUtil.equals(centerShape, that.centerShape))
        {
            return false; 
        }

        if (drawXError != that.drawXError)
        {
            return false;
        }

        if (drawYError != that.drawYError)
        {
            return false;
        }

        if (capLength != that.capLength)
        {
            return false;
        }

        return true;
    }

    /**
     * 返回此对象的哈希代码值
     * @return 哈希代码值
     */
    public int hashCode() 
    {
        // The hash is accumulated as a double with a factor of 37, with coordinates added as raw
        // values, and is truncated to int at the end.
        double hashCode = super.hashCode();
        hashCode = 37.0d * hashCode + startX;
        hashCode = 37.0d * hashCode + endX;
        hashCode = 37.0d * hashCode + centerX;
        hashCode = 37.0d * hashCode + centerY;
        hashCode = 37.0d * hashCode + startY;
        hashCode = 37.0d * hashCode + endY;
        hashCode = 37.0d * hashCode + HashcodeUtil.hashCode(centerShape);
        hashCode = 37.0d * hashCode + HashcodeUtil.hashCode(drawXError);
        hashCode = 37.0d * hashCode + HashcodeUtil.hashCode(drawYError);
        hashCode = 37.0d * hashCode + capLength;

        return (int) hashCode;
    }

    /**
     * 克隆本实例，子类应该重载本方法支持自己的克隆
     * @return 克隆实例
     * @throws CloneNotSupportedException 克隆不支持
     */
    public Object clone() throws CloneNotSupportedException 
    {
        return super.clone();
    }

    /**
     * 返回本对象的字符串表示形式
     * 
     * @return 字符串表示形式
     **/
    public String toString() 
    {
        // Only the six coordinates are listed; the flags, cap length and center shape are left
        // out.
        return new StringBuffer()
             .append("[")
             .append("startX=")
             .append(startX)
             .append(",endX=")
             .append(endX)
             .append(",centerX=")
             .append(centerX)
             .append(",centerY=")
             .append(centerY)
             .append(",startY=")
             .append(startY)
             .append(",endY=")
             .append(endY)
             .append("]")
             .toString();
    }    
}
