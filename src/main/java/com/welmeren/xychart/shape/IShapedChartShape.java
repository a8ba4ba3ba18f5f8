/*
 * Draws an I-shaped outline: a bottom bar and a top bar joined by a vertical stem at half the
 * width, placed by its bottom-left corner (leftX, bottomY), width, height and rotation. The
 * setters and translate update the four geometric fields and call fireChartShapeChanged only when
 * something actually changes. draw moves the Graphics2D origin to the bottom-left corner, rotates
 * about that point, and strokes the outline in a local frame where the top edge lies at y =
 * -height. Hit testing goes through transformedShape, a thickened copy of the outline built under
 * the same translate-then-rotate transform. equals and hashCode add the four fields to the
 * superclass state.
 */
package com.welmeren.xychart.shape;

import com.welmeren.xychart.constant.ShapeType;
import com.welmeren.xychart.ui.Graphics2DState;
import com.welmeren.xychart.util.EqualsUtil;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * 工字型图形, 定位为该图形的左下角点、宽度、高度及角度
 *
 */
public class IShapedChartShape extends AbstractChartShape
        implements Serializable, Cloneable {

    /**
     * Ensures serialization compatibility across versions.
     */
    private static final long serialVersionUID = -1992891407282426360L;

    /**
     * 图形左侧边的水平坐标值
     */
    private double leftX;

    /**
     * 图形底边的垂直坐标值
     */
    private double bottomY;

    /**
     * 图形表现的宽度
     */
    private double width;

    /**
     * 图形表现的高度
     */
    private double height;

    /**
     * 默认构造函数
     *
     * @param leftX
     *            图形左侧边的水平坐标值
     * @param bottomY
     *            图形底边的垂直坐标值
     * @param width
     *            图形表现的宽度
     * @param height
     *            图形表现的高度
     */
    public IShapedChartShape(double leftX, double bottomY, double width, double height) {
        super();
        this.leftX = leftX;
        this.bottomY = bottomY;
        this.width = width;
        this.height = height;
    }

    /**
     * 构造函数
     *
     * @param bottomLeft 图形左下点，底边的水平、垂直坐标值
     * @param width 图形表现的宽度
     * @param height 图形表现的高度
     */
    public IShapedChartShape(Point2D bottomLeft, double width, double height) {
        super();
        if (bottomLeft == null) {
            // A null corner is rejected up front; the other constructor takes the coordinates as
            // plain doubles and has nothing to check.
            throw new IllegalArgumentException("Null 'bottomLeft' argument.");
        }
        this.leftX = bottomLeft.getX();
        this.bottomY = bottomLeft.getY();
        this.width = width;
        this.height = height;
    }

    /**
     * 返回图形左侧边的水平坐标值
     *
     * @return 图形左侧边的水平坐标值
     */
    public double getLeftX() {
        return leftX;
    }

    /**
     * 设置图形左侧边的水平坐标值
     *
     * @param leftX
     *            图形左侧边的水平坐标值
     */
    public void setLeftX(double leftX) {
        // Comparing first means that setting the same value fires no change event. A NaN argument
        // still fires every time, because NaN != NaN is always true in Java.
        if (this.leftX != leftX) {
            this.leftX = leftX;
            fireChartShapeChanged();
        }
    }

    /**
     * 返回图形底边的垂直坐标值
     *
     * @return 图形底边的垂直坐标值
     */
    public double getBottomY() {
        return bottomY;
    }

    /**
     * 设置图形底边的垂直坐标值
     *
     * @param bottomY
     *            图形底边的垂直坐标值
     */
    public void setBottomY(double bottomY) {
        if (this.bottomY != bottomY) {
            this.bottomY = bottomY;
            fireChartShapeChanged();
        }
    }

    /**
     * 返回图形表现的宽度
     *
     * @return 图形表现的宽度
     */
    public double getWidth() {
        return width;
    }

    /**
     * 设置图形表现的宽度
     *
     * @param width
     *            图形表现的宽度
     */
    public void setWidth(double width) {
        if (this.width != width) {
            this.width = width;
            fireChartShapeChanged();
        }
    }

    /**
     * 返回图形表现的高度
     *
     * @return 图形表现的高度
     */
    public double getHeight() {
        return height;
    }

    /**
     * 设置图形表现的高度
     *
     * @param height
     *            图形表现的高度
     */
    public void setHeight(double height) {
        if (this.height != height) {
            this.height = height;
            fireChartShapeChanged();
        }
    }

    /**
     * 绘制图形
     *
     * @param g2 图形绘制工具
     */
    @Override
    public void draw(Graphics2D g2) {
        if (g2 == null) {
            throw new IllegalArgumentException("Null 'g2' argument.");
        }
        if (!isVisible()) {
            return;
        }
        Graphics2DState state = new Graphics2DState(g2);
        state.saveOldState();
        // The translation comes before the rotation, so the rotation pivots on the bottom-left
        // corner and the path below can use local coordinates starting at (0, 0).
        g2.translate(leftX, bottomY);
        g2.rotate(getRotate());

        // beforeDraw and afterDraw run inside the translated and rotated frame, so whatever they
        // set applies to the outline in that frame.
        beforeDraw(g2);
        g2.setStroke(getBorderStroke());
        g2.setPaint(getBorderPaint());
        GeneralPath path = new GeneralPath();

        // The path is traced as one stroked line that goes back over the stem, not as a fillable
        // area. For width 10 and height 20: bottom bar (0,0)-(10,0), back to (5,0), up to (5,-20),
        // top bar (0,-20)-(10,-20), back to (5,-20), then down to (5,0).
        path.moveTo(0.0f, 0.0f);
        path.lineTo((float) width, 0.0f);
        path.lineTo((float) (0.5 * width), 0.0f);
        path.lineTo((float) (0.5 * width), (float) -height);
        path.lineTo(0.0f, (float) -height);
        path.lineTo((float) width, (float) -height);
        path.lineTo((float) (0.5 * width), (float) -height);
        path.lineTo((float) (0.5 * width), 0.0f);
        path.closePath();

        g2.draw(path);
        afterDraw(g2);
        // The rotation is undone before the saved state is restored, and drawSelect is called only
        // after that, so the selection anchors are drawn with the caller's original transform.
        g2.rotate(-getRotate());
        state.restoreOldState();

        drawSelect(g2);
    }

    /**
     * 绘制图形的扩充矩形
     *
     * @param g2 画笔
     */
    @Override
    protected void drawSelect(Graphics2D g2) {
        if (isSelected()) {
            double halfWidth = 0.5 * width;
            // The middle anchors on each bar are only added when the shape is wider than two
            // anchor boxes. With the default select width of 4, the width must be above 8; a width
            // of 6 leaves those two array entries null.
            boolean drawCenter = width > 2.0 * getSelectRectWidth();
            Point2D.Double[] points = new Point2D.Double[] {
                new Point2D.Double(0, 0),
                drawCenter ? new Point2D.Double(halfWidth, 0) : null,
                new Point2D.Double(width, 0),
                new Point2D.Double(0, -height),
                drawCenter ? new Point2D.Double(halfWidth, -height) : null,
                new Point2D.Double(width, -height)
            };

            // The points are given relative to the bottom-left corner, which is passed in
            // separately as the origin.
            drawAnchorByPoints(g2, leftX, bottomY, points);
        }
    }

    /**
     * 将图形所有 point 进行 translate
     *
     * @param tx
     *            x 轴平移距离
     * @param ty
     *            y 轴平移距离
     */
    @Override
    public void translate(double tx, double ty) {
        // A zero offset returns early, so it fires no change event.
        if (tx == 0 && ty == 0) {
            return;
        }
        leftX += tx;
        bottomY += ty;
        fireChartShapeChanged();
    }

    /**
     * 返回图形左上角的点
     *
     * @return 图形左上角的点
     */
    public Point2D getTopLeftPoint() {
        // The result is computed in the unrotated frame: the top edge is height above the bottom
        // edge, and the rotation is ignored.
        return new Point2D.Double(leftX, bottomY - height);
    }

    /**
     * 返回图形旋转后边界矩形的中心点, 作为图形被缩放, 旋转时不动的点
     *
     * @return 当图形被缩放, 旋转时, 不动的点
     */
    public Point2D getLockPoint() {
        // The same outline that draw uses is rebuilt here and transformed the way draw transforms
        // it, so the lock point follows the rotated shape. For leftX 100, bottomY 200, width 10,
        // height 20 and no rotation, the bounds span x 100..110 and y 180..200, which gives (105,
        // 190).
        GeneralPath path = new GeneralPath();
        path.moveTo(0.0f, 0.0f);
        path.lineTo((float) width, 0.0f);
        path.lineTo((float) (0.5 * width), 0.0f);
        path.lineTo((float) (0.5 * width), (float) -height);
        path.lineTo(0.0f, (float) -height);
        path.lineTo((float) width, (float) -height);
        path.lineTo((float) (0.5 * width), (float) -height);
        path.lineTo((float) (0.5 * width), 0.0f);
        path.closePath();

        AffineTransform transform = AffineTransform.getTranslateInstance(leftX, bottomY);
        transform.rotate(getRotate());
        Shape rotateShape = transform.createTransformedShape(path);
        Rectangle2D rotateBound = rotateShape.getBounds2D();

        return new Point2D.Double(rotateBound.getCenterX(), rotateBound.getCenterY());
    }

    /**
     * 计算图形的变换后图形 {@link AbstractChartShape#transformedShape transformedShape}.
     * 图形的变换后图形所需做的转化有旋转.
     */
    @Override
    protected void calculateTransformedShape() {
        // The shape is built only while the cached field is null; otherwise the existing value is
        // kept unchanged.
        if (transformedShape == null) {
            float halfWidth = (float) (0.5 * width);
            float fWidth =  (float) width;
            float fHeight = (float) height;
            float expandWidth = 1.5f;
            GeneralPath path = new GeneralPath();

            path.moveTo(0.0f, -expandWidth);
            path.lineTo(halfWidth - expandWidth, -expandWidth);

            path.lineTo(halfWidth - expandWidth, -fHeight + expandWidth);
            path.lineTo(0.0f, -fHeight + expandWidth);

            path.lineTo(0.0f, -fHeight - expandWidth);
            path.lineTo(fWidth, -fHeight - expandWidth);

            path.lineTo(fWidth, -fHeight + expandWidth);
            path.lineTo(halfWidth + expandWidth, -fHeight + expandWidth);

            path.lineTo(halfWidth + expandWidth, -expandWidth);
            path.lineTo(fWidth, -expandWidth);

            path.lineTo(fWidth, expandWidth);
            path.lineTo(0.0f, expandWidth);
            path.closePath();

            // This uses the same translate-then-rotate order as draw, so the hit area lines up
            // with what is drawn.
            AffineTransform transform = new AffineTransform();
            transform.translate(leftX, bottomY);
            transform.rotate(getRotate());
            transformedShape = transform.createTransformedShape(path);
        }
    }

    /**
     * 返回用于判断鼠标是否点中图形的区域图形
     *
     * @return Shape 变换后的图形区域
     */
    @Override
    protected Shape getHotspotShape() {
        // Calling this first makes sure the cached shape exists before it is returned.
        calculateTransformedShape();
        return transformedShape;
    }

    /**
     * 返回图形类型, 见com.welmeren.xychart.constant.ShapeType 中的定义的常量
     *
     * @return ShapeType 返回图形类型
     */
    public ShapeType getShapeType() {
        return ShapeType.SHAPE_I_SHAPED;
    }

    /**
     * 判断另一对象是否等于自身
     *
     * @param obj 待判断相等的另一个对象
     * @return 另一对象是否等于自身
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        if (!(obj instanceof IShapedChartShape)) {
            return false;
        }
        // Coordinates are compared with a tolerance of 1e-05, so positions that differ only by
        // floating-point rounding still count as equal.
        double theta = 1e-05;
        IShapedChartShape that = (IShapedChartShape) obj;
        if (!EqualsUtil.equals(this.leftX, that.leftX, theta)) {
            return false;
        }
        if (!EqualsUtil.equals(this.bottomY, that.bottomY, theta)) {
            return false;
        }
        if (!EqualsUtil.equals(this.width, that.width, theta)) {
            return false;
        }
        if (!EqualsUtil.equals(this.height, that.height, theta)) {
            return false;
        }
        return true;
    }

    /**
     * 计算图形的哈希码
     *
     * @return 图形的哈希码
     */
    public int hashCode() {
        // The hash is accumulated as a double and cast at the end, which truncates any fractional
        // part. Java's cast clamps values beyond the int range to Integer.MAX_VALUE or
        // Integer.MIN_VALUE.
        double hashCode = super.hashCode();
        hashCode = 37.0 * hashCode + this.leftX;
        hashCode = 37.0 * hashCode + this.bottomY;
        hashCode = 37.0 * hashCode + this.width;
        hashCode = 37.0 * hashCode + this.height;
        return (int) hashCode;
    }

    /**
     * 返回图形的一个副本.
     *
     * @return 图形的一个副本.
     * @throws CloneNotSupportedException 不支持复制对象异常
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // No extra copying is done here; the four geometric fields are primitives.
        return super.clone();
    }

    /**
     * 返回图形的字符串表示
     *
     * @return 图形字符串
     */
    public String toString() {
        // Only the geometry is printed; none of the styling or selection state from the superclass
        // is included.
        return new StringBuffer("[")
                .append("leftX=").append(leftX)
                .append(",bottomY=").append(bottomY)
                .append(",width=").append(width)
                .append(",height=").append(height)
                .append("]")
                .toString();
    }

}
