/*
 * Draws a box-and-whisker figure on a Graphics2D: a box with a whisker and end cap below and above
 * it, plus an optional mean dot, horizontal line, ring ellipses and two far-border marks in the
 * artifact paint. The geometry is stored as the bottom-left corner (leftX, bottomY) of the lower
 * cap, the total height and the two whisker lengths. Drawing, anchors, lock point, hit outline and
 * hotspot build their shapes in a local frame whose origin is that corner, with upward distances
 * as negative y, and then translate and rotate it. The optional ellipses and lineY are given in
 * chart coordinates and are shifted into that frame by subtracting leftX and bottomY. The box
 * alone is the base draw area passed to the superclass and the area the text is laid out in, and
 * the transient shapes and paint are written by hand during serialization.
 */
package com.welmeren.xychart.shape;

import com.welmeren.xychart.constant.ShapeType;
import com.welmeren.xychart.ui.Graphics2DState;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.GraphicsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class BoxAndWhiskerChartShape extends AbstractRectangleTextChartShape implements Serializable, Cloneable {

    /**
     * Fixed stream version; the hand-written transient section in writeObject/readObject must stay
     * in step with it.
     */
    private static final long serialVersionUID = 414550107535246547L;

    /**
     * Used by draw whenever artifactPaint is null, which only the constructors allow, since
     * setArtifactPaint rejects null.
     */
    public static final Paint DEFAULT_ARTIFACT_PAINT = Color.black;

    /** 矩形左上角的X坐标. */
    private double leftX;

    /** 矩形左下角的Y坐标. */
    private double bottomY;

    /** 矩形的宽. */
    private double width;

    /** 矩形的高. */
    private double height;

    /** 矩形上部线段的长度. */
    private double topLineLength;

    /** 矩形下部线段的长度. */
    private double bottomLineLength;

    /** 平均值圆点. */
    private transient Ellipse2D avgEllipse;

    /** 横线所在的Y坐标. */
    private double lineY;

    /** 平均值圆点、横线、平均值圆环以及边框远点的Paint. */
    private transient Paint artifactPaint;

    /** 平均值圆环. */
    private transient Ellipse2D[] averageValueEllipse;

    /** 上边界远点的折线. */
    private transient Shape highFarBorderTriangle;

    /** 底边界远点的折线. */
    private transient Shape lowFarBorderTriangle;

    /**
     * <pre>
     * 构造方法
     * </pre>
     *
     * @param leftX
     * @param bottomY
     * @param width
     * @param height
     * @param topLineLength
     * @param bottomLineLength
     * @param ellipse
     * @param lineY
     * @param artifactPaint
     */
    public BoxAndWhiskerChartShape(double leftX, double bottomY, double width, double height, double topLineLength, double bottomLineLength, Ellipse2D ellipse, double lineY,
            Paint artifactPaint) {
        // Delegates to the full constructor with no text, no ring ellipses and no far-border
        // marks.
        this(leftX, bottomY, width, height, topLineLength, bottomLineLength, ellipse, lineY, artifactPaint, null, null, null, null);
    }

    /**
     * <pre>
     * 构造方法
     * </pre>
     *
     * @param leftX
     * @param bottomY
     * @param width
     * @param height
     * @param topLineLength
     * @param bottomLineLength
     * @param ellipse
     * @param lineY
     * @param artifactPaint
     * @param text
     */
    public BoxAndWhiskerChartShape(double leftX, double bottomY, double width, double height, double topLineLength, double bottomLineLength, Ellipse2D ellipse, double lineY,
            Paint artifactPaint, String text) {
        // Same as the previous constructor but with a label drawn inside the box.
        this(leftX, bottomY, width, height, topLineLength, bottomLineLength, ellipse, lineY, artifactPaint, text, null, null, null);
    }

    /**
     * Variant with the ring ellipses and far-border marks but no text; all four convenience
     * constructors end in the last one.
     */
    public BoxAndWhiskerChartShape(double leftX, double bottomY, double width, double height, double topLineLength, double bottomLineLength, Ellipse2D ellipse, double lineY,
            Paint artifactPaint, Ellipse2D[] averageValueEllipse, Shape highFarBorderTriangle, Shape lawFarBorder) {
        this(leftX, bottomY, width, height, topLineLength, bottomLineLength, ellipse, lineY, artifactPaint, null, averageValueEllipse, highFarBorderTriangle, lawFarBorder);
    }

    /**
     * <pre>
     * 构造方法
     * </pre>
     *
     * @param leftX
     * @param bottomY
     * @param width
     * @param height
     * @param topLineLength
     * @param bottomLineLength
     * @param ellipse
     * @param lineY
     * @param artifactPaint
     * @param text
     * @param averageValueEllipse
     * @param highFarBorderTriangle
     * @param lowFarBorder
     */
    public BoxAndWhiskerChartShape(double leftX, double bottomY, double width, double height, double topLineLength, double bottomLineLength, Ellipse2D ellipse, double lineY,
            Paint artifactPaint, String text, Ellipse2D[] averageValueEllipse, Shape highFarBorderTriangle, Shape lowFarBorder) {
        // Hands the superclass only the box, without whiskers: e.g. leftX=10, bottomY=100,
        // width=20, height=60, top=15, bottom=10 gives x=10, y=100-45=55, w=20, h=60-15-10=35, so
        // the box spans y 55..90 while the whole figure spans 40..100.
        super(new Rectangle2D.Double(leftX, bottomY - (height - topLineLength), width, height - topLineLength - bottomLineLength), text, null);
        // The whiskers must leave a box of positive height; with height=60 a top of 30 and bottom
        // of 30 are rejected. This check runs after super, so the rectangle above is already built
        // when it throws.
        if (topLineLength + bottomLineLength >= height) {
            throw new IllegalArgumentException("Must be topLineLength+bottomLineLength<height.");
        }
        this.leftX = leftX;
        this.bottomY = bottomY;
        this.width = width;
        this.height = height;
        this.topLineLength = topLineLength;
        this.bottomLineLength = bottomLineLength;
        this.avgEllipse = ellipse;
        this.lineY = lineY;
        this.artifactPaint = artifactPaint;
        this.averageValueEllipse = averageValueEllipse;
        this.highFarBorderTriangle = highFarBorderTriangle;
        this.lowFarBorderTriangle = lowFarBorder;
        // A new figure is filled and outlined by default; draw passes the same path to both the
        // background and the border steps.
        setFillShape(true);
        setDrawBorder(true);
    }

    /**
     * @return Returns the leftX.
     */
    public double getLeftX() {
        return this.leftX;
    }

    /**
     * @param leftX
     *            The leftX to set.
     */
    public void setLeftX(double leftX) {
        // Position setters fire only on a real change and leave the draw area alone, since draw
        // reads only its width and height.
        if (this.leftX != leftX) {
            this.leftX = leftX;
            fireChartShapeChanged();
        }
    }

    /**
     * @return Returns the bottomY.
     */
    public double getBottomY() {
        return this.bottomY;
    }

    /**
     * @param bottomY
     *            The bottomY to set.
     */
    public void setBottomY(double bottomY) {
        if (this.bottomY != bottomY) {
            this.bottomY = bottomY;
            fireChartShapeChanged();
        }
    }

    /**
     * @return Returns the width.
     */
    public double getWidth() {
        return this.width;
    }

    /**
     * @param width
     *            The width to set.
     */
    public void setWidth(double width) {
        // Size setters also refresh the draw area, because its width and height size the text
        // rectangle in draw. They do not repeat the constructor's top+bottom<height check.
        if (this.width != width) {
            this.width = width;
            resetDrawArea();
            fireChartShapeChanged();
        }
    }

    /**
     * @return Returns the height.
     */
    public double getHeight() {
        return this.height;
    }

    /**
     * @param height
     *            The height to set.
     */
    public void setHeight(double height) {
        if (this.height != height) {
            this.height = height;
            resetDrawArea();
            fireChartShapeChanged();
        }
    }

    /**
     * @return Returns the topLineLength.
     */
    public double getTopLineLength() {
        return this.topLineLength;
    }

    /**
     * @param length
     *            The topLineLength to set.
     */
    public void setTopLineLength(double length) {
        if (this.topLineLength != length) {
            this.topLineLength = length;
            resetDrawArea();
            fireChartShapeChanged();
        }
    }

    /**
     * @return Returns the bottomLineLength.
     */
    public double getBottomLineLength() {
        return this.bottomLineLength;
    }

    /**
     * @param length
     *            The bottomLineLength to set.
     */
    public void setBottomLineLength(double length) {
        if (this.bottomLineLength != length) {
            this.bottomLineLength = length;
            resetDrawArea();
            fireChartShapeChanged();
        }

    }

    /**
     * @return Returns the avgEllipse.
     */
    public Ellipse2D getAvgEllipse() {
        return this.avgEllipse;
    }

    /**
     * @param ellipse
     *            The avgEllipse to set.
     */
    public void setAvgEllipse(Ellipse2D ellipse) {
        // Unlike the constructors, which accept a null dot, this setter rejects null, so a dot
        // once set can't be removed through it.
        if (ellipse == null) {
            throw new IllegalArgumentException("Null 'ellipse' argument.");
        }
        this.avgEllipse = ellipse;
        fireChartShapeChanged();
    }

    /**
     * @return Returns the lineY.
     */
    public double getLineY() {
        return this.lineY;
    }

    /**
     * @param lineY
     *            The lineY to set.
     */
    public void setLineY(double lineY) {
        // NaN turns the horizontal line off, since draw skips it when lineY is NaN.
        if (this.lineY != lineY) {
            this.lineY = lineY;
            fireChartShapeChanged();
        }

    }

    public Paint getArtifactPaint() {
        return artifactPaint;
    }

    /**
     * <pre>
     * 设置artifact的Paint
     * 平均值圆点、横线、平均值圆环以及边框远点
     * </pre>
     *
     * @param paint
     */
    public void setArtifactPaint(Paint paint) {
        if (paint == null) {
            throw new IllegalArgumentException("Null 'paint' argument.");
        }
        artifactPaint = paint;
        fireChartShapeChanged();
    }

    /**
     * @return Returns the averageValueEllipse.
     */
    public Ellipse2D[] getAverageValueEllipse() {
        return this.averageValueEllipse;
    }

    /**
     * @param ellipses
     *            The averageValueEllipse to set.
     */
    public void setAverageValueEllipse(Ellipse2D[] ellipses) {
        // Null is accepted and removes the rings; the event fires even when the same array is set
        // again.
        this.averageValueEllipse = ellipses;
        fireChartShapeChanged();
    }

    /**
     * @return Returns the highFarBorderTriangle.
     */
    public Shape getHighFarBorderTriangle() {
        return this.highFarBorderTriangle;
    }

    /**
     * @param lines
     *            The highFarBorderTriangle to set.
     */
    public void setHighFarBorderTriangle(Shape lines) {
        // Null removes the upper mark; the shape is drawn after moveShape and is appended as given
        // to the hit outline.
        this.highFarBorderTriangle = lines;
        fireChartShapeChanged();
    }

    /**
     * @return Returns the lowFarBorderTriangle.
     */
    public Shape getLowFarBorderTriangle() {
        return this.lowFarBorderTriangle;
    }

    /**
     * @param lines
     *            The lowFarBorderTriangle to set.
     */
    public void setLowFarBorderTriangle(Shape lines) {
        this.lowFarBorderTriangle = lines;
        fireChartShapeChanged();
    }

    /**
     * 显示矩形形状,文字
     */
    @Override
    public void draw(Graphics2D g2) {
        // Order matters: the state is saved, the frame moved and rotated, the figure and text
        // drawn, the state restored, and the selection anchors drawn last on the restored
        // graphics.
        if (g2 == null) {
            throw new IllegalArgumentException("Null 'g2' argument.");
        }
        if (!isVisible()) {
            return;
        }
        Graphics2DState state = new Graphics2DState(g2);
        state.saveOldState();

        // 移动
        g2.translate(leftX, bottomY);

        // Rotation turns about (leftX, bottomY), the bottom-left corner of the lower cap, not
        // about the box centre.
        g2.rotate(getRotate());

        beforeDraw(g2);

        // 画矩形形状
        // 使用通用的GeneralPath
        GeneralPath borderPath = new GeneralPath();

        // 主矩形
        // 左下角的点
        borderPath.moveTo(0, 0);
        // One path traces lower cap, lower whisker, box, upper whisker and upper cap, going out
        // and back along caps and whiskers so the only region it encloses is the box; filling it
        // therefore fills the box while the border strokes every line.
        borderPath.lineTo((float) width, 0);
        borderPath.lineTo((float) (0.5 * width), 0);
        borderPath.lineTo((float) (0.5 * width), (float) -bottomLineLength);
        borderPath.lineTo((float) width, (float) -bottomLineLength);
        borderPath.lineTo((float) width, (float) -(height - topLineLength));
        borderPath.lineTo((float) (0.5 * width), (float) -(height - topLineLength));
        borderPath.lineTo((float) (0.5 * width), (float) -height);
        borderPath.lineTo((float) width, (float) -height);
        borderPath.lineTo(0, (float) -height);
        borderPath.lineTo((float) (0.5 * width), (float) -height);
        borderPath.lineTo((float) (0.5 * width), (float) -(height - topLineLength));
        borderPath.lineTo(0, (float) -(height - topLineLength));
        borderPath.lineTo(0, (float) -bottomLineLength);
        borderPath.lineTo((float) (0.5 * width), (float) -bottomLineLength);
        // 沿中线回到底边
        borderPath.lineTo((float) (0.5 * width), 0);
        // 回到开始点
        borderPath.lineTo(0, 0);
        // 闭合
        borderPath.closePath();

        // 画背景
        drawBackground(g2, borderPath);

        // 画边框
        drawBorder(g2, borderPath);

        // 平均值圆点
        if (avgEllipse != null) {
            // The artifacts share one paint and the shape's fill alpha, so a translucent box gives
            // equally translucent markers.
            g2.setPaint(artifactPaint == null ? DEFAULT_ARTIFACT_PAINT : artifactPaint);
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, getFillAlpha())); // 透明度
            // The dot is stored in chart coordinates, so subtracting leftX and bottomY brings it
            // into the translated frame; e.g. x=18 with leftX=10 becomes local x=8.
            Ellipse2D newEllipse = new Ellipse2D.Double(avgEllipse.getX() - leftX, avgEllipse.getY() - bottomY, avgEllipse.getWidth(), avgEllipse.getHeight());
            g2.fill(newEllipse);
        }

        // 横线
        if (!Double.isNaN(lineY)) {
            g2.setPaint(artifactPaint == null ? DEFAULT_ARTIFACT_PAINT : artifactPaint);
            // Spans the full box width at lineY; e.g. lineY=75 with bottomY=100 is drawn at local
            // y=-25, a quarter of the way up a 60-high figure.
            Line2D line = new Line2D.Double(0, lineY - bottomY, width, lineY - bottomY);
            g2.draw(line);
        }

        // 平均值圆环
        if (this.averageValueEllipse != null) {
            g2.setPaint(artifactPaint == null ? DEFAULT_ARTIFACT_PAINT : artifactPaint);
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, getFillAlpha())); // 透明度
            // The rings are shifted into the local frame like the dot but stroked rather than
            // filled.
            for (int i = 0; i < this.averageValueEllipse.length; i++) {
                // 将图形恢复到原位
                final Ellipse2D newEllipse = new Ellipse2D.Double(this.averageValueEllipse[i].getX() - leftX, this.averageValueEllipse[i].getY() - bottomY,
                        averageValueEllipse[i].getWidth(), averageValueEllipse[i].getHeight());
                g2.draw(newEllipse);
            }
        }

        if (this.highFarBorderTriangle != null) {
            g2.setPaint(artifactPaint == null ? DEFAULT_ARTIFACT_PAINT : artifactPaint);
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, getFillAlpha())); // 透明度
            // The far-border marks are passed through moveShape, which hands leftX and bottomY to
            // GraphicsUtil.translateShapeByPath, unlike the ellipses, which are shifted by
            // subtraction.
            g2.draw(moveShape(this.highFarBorderTriangle));
        }
        if (this.lowFarBorderTriangle != null) {
            g2.setPaint(artifactPaint == null ? DEFAULT_ARTIFACT_PAINT : artifactPaint);
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, getFillAlpha())); // 透明度
            g2.draw(moveShape(this.lowFarBorderTriangle));
        }

        // 画文字串，为了计算矩形文字框，要把Y坐标转换到更高的位置，设置原点向上
        g2.translate(0, -(height - topLineLength));
        // 画文字
        Rectangle2D cloneArea = new Rectangle2D.Double(0, 0, getDrawArea().getWidth(), getDrawArea().getHeight());
        // The text box takes only the draw area's size, with origin at the box's top-left after
        // the translate above, so it stays inside the box.
        drawTextWithTrimMarginRect(g2, cloneArea);

        afterDraw(g2);

        // 旋转坐标系为了画锚点
        g2.rotate(-getRotate());

        // drawSelect runs after this on the restored graphics, which is why it gets leftX and
        // bottomY passed in explicitly.
        state.restoreOldState();

        // 判断是否需要绘制锚点
        drawSelect(g2);
    }

    /**
     * Sets the base draw rectangle to the box alone, as the constructor builds it.
     */
    private void resetDrawArea() {
        // Mirrors the rectangle built in the constructor; called from the size setters so the text
        // area follows the new box size.
        getDrawArea().setRect(leftX, bottomY - (height - topLineLength), width, height - topLineLength - bottomLineLength);
    }

    /**
     * <pre>
     * 按leftX、bottomY平移图形
     * </pre>
     * 
     */
    private Shape moveShape(Shape shape) {
        if (shape == null) {
            return null;
        }
        // The offsets are narrowed to float as the path helper takes them.
        return GraphicsUtil.translateShapeByPath(shape, (float) leftX, (float) bottomY);
    }

    /**
     * <pre>
     * 绘制锚点
     * </pre>
     *
     * @param g2
     */
    @Override
    protected void drawSelect(Graphics2D g2) {
        // 判断是否需要绘制锚点
        if (isSelected()) {
            // Centre anchors are dropped when the figure is no wider than two anchor squares, e.g.
            // width 10 with anchor width 6, so they don't overlap the corner anchors.
            final double halfWidth = 0.5 * width;
            final boolean drawCenter = width > 2 * getSelectRectWidth();

            // Four rows of three points, lower cap, box bottom, box top and upper cap, with left,
            // centre and right columns; null entries stand for skipped centre anchors.
            Point2D.Double[] points = new Point2D.Double[] { new Point2D.Double(0, 0), drawCenter ? new Point2D.Double(halfWidth, 0) : null, new Point2D.Double(width, 0),
                    new Point2D.Double(0, -bottomLineLength), drawCenter ? new Point2D.Double(halfWidth, -bottomLineLength) : null, new Point2D.Double(width, -bottomLineLength),
                    new Point2D.Double(0, -(height - topLineLength)), drawCenter ? new Point2D.Double(halfWidth, -(height - topLineLength)) : null,
                    new Point2D.Double(width, -(height - topLineLength)), new Point2D.Double(0, -height), drawCenter ? new Point2D.Double(halfWidth, -height) : null,
                    new Point2D.Double(width, -height), };

            drawAnchorByPoints(g2, leftX, bottomY, points);
        }
    }

    @Override
    public void translate(double tx, double ty) {
        // Only position moves; size and the draw area are untouched and no event fires for a zero
        // shift.
        if (tx != 0 || ty != 0) {
            leftX += tx;
            bottomY += ty;
            fireChartShapeChanged();
        }
    }

    @Override
    public Point2D getTopLeftPoint() {
        // The top of the upper cap in chart coordinates, ignoring rotation.
        return new Point2D.Double(leftX, bottomY - height);
    }

    @Override
    public Point2D getLockPoint() {
        // Uses only the box, rotated like in draw, and returns the centre of its bounds; with the
        // constructor example and no rotation this is (20, 72.5).
        GeneralPath path = new GeneralPath();
        path.moveTo(0, (float) -bottomLineLength);
        path.lineTo((float) width, (float) -bottomLineLength);
        path.lineTo((float) width, (float) -(height - topLineLength));
        path.lineTo(0, (float) -(height - topLineLength));
        path.closePath();
        AffineTransform transform = AffineTransform.getTranslateInstance(leftX, bottomY);
        transform.rotate(getRotate());
        Shape rotateShape = transform.createTransformedShape(path);
        Rectangle2D rotateBound = rotateShape.getBounds2D();
        return new Point2D.Double(rotateBound.getCenterX(), rotateBound.getCenterY());
    }
    
    /**
     * <pre>
     * 计算变换后的图形
     * </pre>
     * 
     */
    @Override
    protected void calculateTransformedShape() {
        // Built once and cached in transformedShape; the method itself never clears the cache.
        if (transformedShape == null) {
            float halfWidth = (float) (0.5 * width);
            float fWidth = (float) width;
            float fHeight = (float) height;
            // Half the thickness given to line parts of the figure, so thin caps and whiskers
            // become 3-unit-wide bands that can be hit with the mouse.
            float expandWidth = 1.5F;

            GeneralPath path = new GeneralPath();
            // A single outline: each cap is a band 1.5 above and below its line across the full
            // width, each whisker a strip 1.5 either side of the centre, and the box is grown 1.5
            // up and down but not sideways.
            path.moveTo(0, -expandWidth);
            path.lineTo(halfWidth - expandWidth, -expandWidth);
            path.lineTo(halfWidth - expandWidth, (float) -bottomLineLength + expandWidth);
            path.lineTo(0, (float) (-bottomLineLength + expandWidth));
            path.lineTo(0, (float) (-(fHeight - topLineLength + expandWidth)));
            path.lineTo(halfWidth - expandWidth, (float) (-(fHeight - topLineLength + expandWidth)));
            path.lineTo(halfWidth - expandWidth, -(fHeight - expandWidth));
            path.lineTo(0, -(fHeight - expandWidth));
            path.lineTo(0, -(fHeight + expandWidth));
            path.lineTo(fWidth, -(fHeight + expandWidth));
            path.lineTo(fWidth, -(fHeight - expandWidth));
            path.lineTo(halfWidth + expandWidth, -(fHeight - expandWidth));
            path.lineTo(halfWidth + expandWidth, (float) (-(fHeight - topLineLength + expandWidth)));
            path.lineTo(fWidth, (float) (-(fHeight - topLineLength + expandWidth)));
            path.lineTo(fWidth, (float) (-(bottomLineLength - expandWidth)));
            path.lineTo(halfWidth + expandWidth, (float) (-(bottomLineLength - expandWidth)));
            path.lineTo(halfWidth + expandWidth, -expandWidth);
            path.lineTo(fWidth, -expandWidth);
            path.lineTo(fWidth, expandWidth);
            path.lineTo(0, expandWidth);
            path.closePath();

            if (avgEllipse != null) {
                // 将图形恢复到原位
                final Ellipse2D newEllipse = new Ellipse2D.Double(avgEllipse.getX() - leftX, avgEllipse.getY() - bottomY, avgEllipse.getWidth(), avgEllipse.getHeight());
                // Appended without connecting, so each ellipse stays a separate subpath instead of
                // being joined to the outline by a line.
                path.append(newEllipse, false);
            }

            if (this.averageValueEllipse != null) {
                for (int i = 0; i < this.averageValueEllipse.length; i++) {
                    // 将图形恢复到原位
                    final Ellipse2D newEllipse = new Ellipse2D.Double(this.averageValueEllipse[i].getX() - leftX, this.averageValueEllipse[i].getY() - bottomY,
                            averageValueEllipse[i].getWidth(), averageValueEllipse[i].getHeight());
                    path.append(newEllipse, false);
                }
            }
            if (this.highFarBorderTriangle != null) {
                // The marks are appended as given, without the leftX/bottomY shift applied to the
                // ellipses, before the whole path is translated and rotated.
                path.append(this.highFarBorderTriangle, false);
            }
            if (this.lowFarBorderTriangle != null) {
                path.append(this.lowFarBorderTriangle, false);
            }
            // Translate then rotate matches draw, so the outline lines up with what was painted at
            // any rotation.
            AffineTransform transform = new AffineTransform();
            transform.translate(leftX, bottomY);
            transform.rotate(getRotate());
            this.transformedShape = transform.createTransformedShape(path);
        }
    }

    /**
     * <pre>
     * 获取用于鼠标选择热区的Shape
     * </pre>
     *
     * @return
     */
    @Override
    protected Shape getHotspotShape() {
        // Only the box counts as the hotspot; whiskers, caps and markers are left out.
        AffineTransform transform = AffineTransform.getTranslateInstance(leftX, bottomY);
        transform.rotate(getRotate());
        Rectangle2D rect = new Rectangle2D.Double(0, -(height - topLineLength), width, height - topLineLength - bottomLineLength);
        return transform.createTransformedShape(rect);
    }

    @Override
    public ShapeType getShapeType() {
        return ShapeType.SHAPE_BOXANDWHISKER;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // The superclass check comes before the type check, so anything it rejects never reaches
        // the field comparisons.
        if (!super.equals(obj)) {
            return false;
        }

        if (!super.equals(obj)) {
            return false;
        }

        if (!(obj instanceof BoxAndWhiskerChartShape)) {
            return false;
        }

        // Geometry doubles compare within 1.0E-5, so values that differ only by rounding count as
        // equal.
        double theta = 1.0E-5;
        BoxAndWhiskerChartShape that = (BoxAndWhiskerChartShape) obj;
        if (!EqualsUtil.equals(leftX, that.leftX, theta)) {
            return false;
        }

        if (!EqualsUtil.equals(bottomY, that.bottomY, theta)) {
            return false;
        }

        if (!EqualsUtil.equals(width, that.width, theta)) {
            return false;
        }

        if (!EqualsUtil.equals(height, that.height, theta)) {
            return false;
        }

        if (!EqualsUtil.equals(topLineLength, that.topLineLength, theta)) {
            return false;
        }

        if (!EqualsUtil.equals(bottomLineLength, that.bottomLineLength, theta)) {
            return false;
        }

        if (!EqualsUtil.equals(avgEllipse, that.avgEllipse)) {
            return false;
        }

        // lineY is compared exactly, not within the tolerance, so two figures with a NaN lineY are
        // not equal here.
        if (this.lineY != that.lineY) {
            return false;
        }

        if (!EqualsUtil.equals(this.artifactPaint, that.artifactPaint)) {
            return false;
        }

        if (!EqualsUtil.equals(this.averageValueEllipse, that.averageValueEllipse)) {
            return false;
        }

        if (!EqualsUtil.equals(this.highFarBorderTriangle, that.highFarBorderTriangle)) {
            return false;
        }

        if (!EqualsUtil.equals(this.lowFarBorderTriangle, that.lowFarBorderTriangle)) {
            return false;
        }

        return true;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Builds on the superclass hash and folds in each object field with the multiplier 37, in
        // the same order each time.
        int hashCode = super.hashCode();
        final int offsetNumber = 37;
        // Coordinates, sizes and lineY are left out, since equals compares them within a
        // tolerance or treats 0.0 and -0.0 alike.
        hashCode = offsetNumber * hashCode + HashcodeUtil.hashCode(this.avgEllipse);
        hashCode = offsetNumber * hashCode + HashcodeUtil.hashCode(this.artifactPaint);
        hashCode = offsetNumber * hashCode + HashcodeUtil.hashCode(this.averageValueEllipse);
        hashCode = offsetNumber * hashCode + HashcodeUtil.hashCode(this.highFarBorderTriangle);
        hashCode = offsetNumber * hashCode + HashcodeUtil.hashCode(this.lowFarBorderTriangle);
        return hashCode;
    }

    /**
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Adds no copying of its own; the ellipse, array, mark and paint fields are left as
        // super.clone sets them.
        return super.clone();
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        // Lists only the stored geometry; text, paint and the optional shapes are not shown.
        buffer.append("[leftX=").append(leftX);
        buffer.append(",bottomY=").append(bottomY);
        buffer.append(",width=").append(width);
        buffer.append(",height=").append(height);
        buffer.append(",topLineLength=").append(topLineLength);
        buffer.append(",bottomLineLength=").append(bottomLineLength);
        buffer.append(",lineY=").append(lineY);
        buffer.append("]");
        return buffer.toString();
    }

    /**
     * 序列化
     * 
     * @param stream
     *            output stream
     * @throws IOException
     *             I/O errors
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        // 缺省序列化非transient部分
        stream.defaultWriteObject();
        // 序列化transient部分
        SerialUtil.writeShape(stream, this.avgEllipse);
        // A leading flag, true meaning null, keeps a null array apart from an empty one; an array
        // of two writes false, 2 and then both ellipses.
        if (this.averageValueEllipse == null) {
            stream.writeBoolean(true);
        } else {
            stream.writeBoolean(false);
            stream.writeInt(this.averageValueEllipse.length);
            for (int i = 0; i < this.averageValueEllipse.length; i++) {
                SerialUtil.writeShape(stream, this.averageValueEllipse[i]);
            }
        }
        // The two marks and then the paint follow in a fixed order that readObject must match
        // field for field.
        SerialUtil.writeShape(stream, this.highFarBorderTriangle);
        SerialUtil.writeShape(stream, this.lowFarBorderTriangle);
        SerialUtil.writePaint(stream, this.artifactPaint);
    }

    /**
     * 序列化读
     * 
     * @param stream
     *            input stream
     * @throws IOException
     *             I/O errors
     * @throws ClassNotFoundException
     *             Couldn't find class
     */
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        // 缺省序列化非transient部分
        stream.defaultReadObject();
        // 序列化transient部分
        this.avgEllipse = (Ellipse2D) SerialUtil.readShape(stream);
        // Reads back in exactly the order writeObject wrote; a count of 0 gives an empty array
        // rather than null.
        boolean isNull = stream.readBoolean();
        if (isNull) {
            this.averageValueEllipse = null;
        } else {
            int count = stream.readInt();
            this.averageValueEllipse = new Ellipse2D[count];
            for (int i = 0; i < count; i++) {
                // The cast fails with ClassCastException if the stream holds a shape that is not
                // an Ellipse2D at this position.
                this.averageValueEllipse[i] = (Ellipse2D) SerialUtil.readShape(stream);
            }
        }
        this.highFarBorderTriangle = SerialUtil.readShape(stream);
        this.lowFarBorderTriangle = SerialUtil.readShape(stream);
        // The paint is restored last; if it comes back null, draw falls back to
        // DEFAULT_ARTIFACT_PAINT.
        this.artifactPaint = SerialUtil.readPaint(stream);
    }
}
