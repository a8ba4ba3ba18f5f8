/*
 * Draws an I-shaped marker (a bottom bar and a top bar joined by a vertical stem), anchored at its
 * bottom-left corner, with an optional lead line and a text box, all rotated about that anchor.
 * draw, drawSelect, calculateTransformedShape and getHotspotShape each build their geometry
 * relative to (iShapedLeftX, iShapedBottomY), with upward distances as negative y, and then
 * translate and rotate by getRotate(), so the painted, hit-test and selection shapes stay aligned.
 * Each geometry method uses the lead line only when both endpoints are non-null. The setters and
 * translate call fireChartShapeChanged after they change state, and the two endpoints are
 * transient and are serialized by hand.
 */
package com.welmeren.xychart.shape;

import com.welmeren.xychart.constant.ShapeType;
import com.welmeren.xychart.ui.Graphics2DState;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;
import com.welmeren.xychart.util.StrokeUtil;

import java.awt.Graphics2D;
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
 * The I-shape is held as an anchor plus width and height, and the text box comes from the
 * inherited draw area; the lead line is held in absolute coordinates and made relative to the
 * anchor only while drawing or hit-testing.
 */
public class StatisticalLineChartShape extends AbstractRectangleTextChartShape
		implements Serializable, Cloneable {
    /**
     * Fixed so that streams written by this class stay readable; changing it makes earlier
     * serialized shapes fail to load.
     */
    private static final long serialVersionUID = 5081692699005968098L;

    /**
     * 形状左边X坐标
     */
    private double iShapedLeftX;

    /**
     * 形状底部Y坐标
     */
    private double iShapedBottomY;

    /**
     * 形状宽度
     */
    private double iShapedWidth;

    /**
     * 形状高度
     */
    private double iShapedHeight;

    /**
     * 线头坐标
     */
    private transient Point2D lineStartPoint;

    /**
     * 线尾坐标
     */
    private transient Point2D lineEndPoint;

    /**
     * 统计线图形构造
     *
     * @param drawArea 绘图区域
     * @param text 文本框
     * @param iShapedLeftX 形状左边X坐标
     * @param iShapedBottomY 形状底部Y坐标
     * @param iShapedWidth 形状宽度
     * @param iShapedHeight 形状高度
     * @param lineStartPoint 线头坐标
     * @param lineEndPoint 线尾坐标
     */
    public StatisticalLineChartShape(Rectangle2D drawArea, String text,
    		double iShapedLeftX, double iShapedBottomY, double iShapedWidth, double iShapedHeight,
    		Point2D lineStartPoint, Point2D lineEndPoint) {
        // The superclass stores the draw area and text; the fields below are assigned afterwards
        // without validation, so null endpoints are accepted and simply mean that no lead line is
        // drawn.
        super(drawArea, text);
        this.iShapedLeftX = iShapedLeftX;
        this.iShapedBottomY = iShapedBottomY;
        this.iShapedWidth = iShapedWidth;
        this.iShapedHeight = iShapedHeight;
        this.lineStartPoint = lineStartPoint;
        this.lineEndPoint = lineEndPoint;
    }

    /**
     * 获取形状左边X坐标
     */
    public double getIShapedLeftX() {
        return this.iShapedLeftX;
    }

    /**
     * 设置形状左边X坐标
     */
    public void setIShapedLeftX(double value) {
        // The guard skips the change event when the value is unchanged; exact double comparison is
        // used here, unlike the tolerance in equals.
        if (this.iShapedLeftX != value) {
            this.iShapedLeftX = value;
            this.fireChartShapeChanged();
        }
    }

    /**
     * 获取形状底部Y坐标
     */
    public double getIShapedBottomY() {
        return this.iShapedBottomY;
    }

    /**
     * 设置形状底部Y坐标
     */
    public void setIShapedBottomY(double value) {
        if (this.iShapedBottomY != value) {
            this.iShapedBottomY = value;
            this.fireChartShapeChanged();
        }
    }

    /**
     * 获取形状宽度
     */
    public double getIShapedWidth() {
        return this.iShapedWidth;
    }

    /**
     * 设置形状宽度
     */
    public void setIShapedWidth(double value) {
        if (this.iShapedWidth != value) {
            this.iShapedWidth = value;
            this.fireChartShapeChanged();
        }
    }

    /**
     * 获取形状高度
     */
    public double getIShapedHeight() {
        return this.iShapedHeight;
    }

    /**
     * 设置形状高度
     */
    public void setIShapedHeight(double value) {
        if (this.iShapedHeight != value) {
            this.iShapedHeight = value;
            this.fireChartShapeChanged();
        }
    }

    /**
     * 获取线头坐标
     */
    public Point2D getLineStartPoint() {
        return this.lineStartPoint;
    }

    /**
     * 设置线头坐标
     */
    public void setLineStartPoint(Point2D value) {
        // Skips the event only when both the old and the new value are null; any non-null case
        // fires, even if the same point object is set again.
        if (this.lineStartPoint != null || value != null) {
        	this.lineStartPoint = value;
            this.fireChartShapeChanged();
        }
    }

    /**
     * 获取线尾坐标
     */
    public Point2D getLineEndPoint() {
        return this.lineEndPoint;
    }

    /**
     * 设置线尾坐标
     */
    public void setLineEndPoint(Point2D value) {
        // Same rule as setLineStartPoint: the event is skipped only when both references are null.
        if (this.lineEndPoint != null || value != null) {
        	this.lineEndPoint = value;
            this.fireChartShapeChanged();
        }
    }

    /**
     * 绘图方法
     */
    public void draw(Graphics2D g2) {
        // Rejects a null context before the visibility check, so a null g2 throws even for a
        // hidden shape.
        if (g2 == null) {
            throw new IllegalArgumentException("Null 'g2' argument.");
        }
        if (!this.isVisible()) {
            return;
        }

        // The old state is saved before any translate or rotate, so restoreOldState below undoes
        // the whole transform.
        Graphics2DState state = new Graphics2DState(g2);
        state.saveOldState();
        // Translating first and then rotating makes the rotation pivot on the bottom-left anchor,
        // so a point (x, y) in local coordinates lands at anchor + R·(x, y).
        g2.translate(this.iShapedLeftX, this.iShapedBottomY);
        g2.rotate(this.getRotate());

        // 在绘制前调用
        this.beforeDraw(g2);

        // 图形本质位置为默认，需要进行变换才能绘图
        Rectangle2D drawArea = this.getDrawArea();
        // Re-expresses the draw area relative to the anchor, shifted up by its own height; e.g.
        // draw area (100, 50, 40, 20) with anchor (80, 60) gives (20, -30, 40, 20).
        Rectangle2D cloneArea = new Rectangle2D.Double(drawArea.getX() - this.iShapedLeftX, drawArea.getY()
                - this.iShapedBottomY - drawArea.getHeight(), this.getDrawArea().getWidth(), this.getDrawArea()
                .getHeight());

        // 绘制I形状
        GeneralPath iShapedPath = new GeneralPath();
        // The path traces the bottom bar, returns to its middle, rises up the stem, runs the top
        // bar and comes back down; retracing is harmless because the path is only stroked, never
        // filled.
        iShapedPath.moveTo(0, 0);
        iShapedPath.lineTo((float) this.iShapedWidth, 0);
        iShapedPath.lineTo((float) (0.5 * this.iShapedWidth), 0);
        iShapedPath.lineTo((float) (0.5 * this.iShapedWidth), (float) (-this.iShapedHeight));
        iShapedPath.lineTo(0, (float) (-this.iShapedHeight));
        iShapedPath.lineTo((float) (this.iShapedWidth), (float) (-this.iShapedHeight));
        iShapedPath.lineTo((float) (0.5 * this.iShapedWidth), (float) (-this.iShapedHeight));
        iShapedPath.lineTo((float) (0.5 * this.iShapedWidth), 0);
        iShapedPath.closePath();

        // 绘制引线
        Line2D line = null;

        // Lead line endpoints are absolute, so subtracting the anchor puts them into the same
        // local frame as the I-path before rotation.
        if (this.lineStartPoint != null && this.lineEndPoint != null) {
            line = new Line2D.Double((this.lineStartPoint.getX() - this.iShapedLeftX), (this.lineStartPoint.getY()
                    - this.iShapedBottomY), (this.lineEndPoint.getX() - this.iShapedLeftX), (this.lineEndPoint.getY()
                    - this.iShapedBottomY));
        }

        // The lead line and the I-shape share the border paint, and the line is drawn first so the
        // I-shape strokes over it where they cross.
        g2.setPaint(this.getBorderPaint());

        if (line != null) {
            g2.draw(line);
        }

        g2.draw(iShapedPath);

        // 绘制文本框
        g2.translate(0, -cloneArea.getHeight());
        // The extra upward translate by the box height is applied only to the text, after the line
        // and I-shape have been painted.
        this.drawTextWithTrimMarginRect(g2, cloneArea);

        // 在绘制后调用
        this.afterDraw(g2);
        // Anchors are drawn after the restore, so drawSelect receives the untransformed context
        // and supplies the anchor offset itself.
        g2.rotate(-this.getRotate());
        state.restoreOldState();
        this.drawSelect(g2);
    }

    /**
     * 绘制选中形状
     */
    protected void drawSelect(Graphics2D g2) {
        // Anchor points are given relative to (iShapedLeftX, iShapedBottomY) and passed with that
        // offset; entries are null for a lead line that is not fully set and for the stem anchors
        // when the shape is too narrow.
        if (this.isSelected()) {
            double rectWidth = this.getSelectRectWidth();
            double halfWidth = 0.5 * this.iShapedWidth;
            // Stem anchors need room for two anchor squares; with rectWidth 6, a width of 10 gives
            // 10 > 12 false and no centre anchors, while a width of 20 shows them.
            boolean drawCenter = this.iShapedWidth > 2 * rectWidth;

            Point2D.Double[] points = new Point2D.Double[]{// 线头起始点
            this.lineStartPoint != null && this.lineEndPoint != null ? new Point2D.Double(
                            this.lineStartPoint.getX()
                                    - this.iShapedLeftX, this.lineStartPoint.getY() - this.iShapedBottomY) :
            		null,
                    // 线尾起始点
                    this.lineStartPoint != null && this.lineEndPoint != null ? new Point2D.Double(
                            this.lineEndPoint.getX() - this.iShapedLeftX, this.lineEndPoint.getY() - this.iShapedBottomY)
                            :
                            null,
                    // 左下起始点
                    new Point2D.Double(0, 0),
                    // 中下起始点
                    drawCenter ? new Point2D.Double(halfWidth, 0) : null,
                    // 右下起始点
                    new Point2D.Double(this.iShapedWidth, 0),
                    // 左上起始点
                    new Point2D.Double(0, -this.iShapedHeight),
                    // 中上起始点
                    drawCenter ? new Point2D.Double(halfWidth, -this.iShapedHeight) : null,
                    // 右上起始点
                    new Point2D.Double(this.iShapedWidth, -this.iShapedHeight)};
            this.drawAnchorByPoints(g2, iShapedLeftX, iShapedBottomY, points);
        }
    }

    /**
     * 平移图形
     */
    public void translate(double tx, double ty) {
        // A zero move returns before firing, so listeners see no change event.
        if (tx == 0 && ty == 0) {
            return;
        }
        Rectangle2D rect = this.getDrawArea();
        // The move is written into the rectangle returned by getDrawArea through setRect, rather
        // than by passing a new rectangle to a setter.
        rect.setRect(rect.getX() + tx, rect.getY() + ty, rect.getWidth(), rect.getHeight());
        this.iShapedLeftX += tx;
        this.iShapedBottomY += ty;
        // The endpoints are moved in place with setLocation, so any caller holding the same
        // Point2D objects sees them move too; a single non-null endpoint is left where it is.
        if (this.lineStartPoint != null && this.lineEndPoint != null) {
        	this.lineStartPoint.setLocation(this.lineStartPoint.getX() + tx, this.lineStartPoint.getY() + ty);
        	this.lineEndPoint.setLocation(this.lineEndPoint.getX() + tx, this.lineEndPoint.getY() + ty);
        }
        this.fireChartShapeChanged();
    }

    /**
     * 获取左上角坐标
     */
    public Point2D getTopLeftPoint() {
        // Takes the minimum over the text box origin, the I-shape's top-left (left x, bottom minus
        // height) and both line endpoints; e.g. box (100, 50), anchor (80, 60), height 40 and no
        // line give (80, 20). Rotation is not applied here.
        Rectangle2D rect = this.getDrawArea();
        double minX = Math.min(rect.getX(), this.iShapedLeftX);
        double minY = Math.min(rect.getY(), (iShapedBottomY - this.iShapedHeight));
        if (this.lineStartPoint != null && this.lineEndPoint != null) {
        	minX = Math.min(minX, Math.min(this.lineStartPoint.getX(), this.lineEndPoint.getX()));
        	minY = Math.min(minY, Math.min(this.lineStartPoint.getY(), this.lineEndPoint.getY()));
        }
        return new Point2D.Double(minX, minY);
    }

    /**
     * 获取固定坐标
     */
    public Point2D getLockPoint() {
        // The line runs from the start point to itself, so its bounds centre is the start point
        // turned by getRotate() about the anchor; null is returned when either endpoint is null.
        if (this.lineStartPoint != null && this.lineEndPoint != null) {
        	Line2D line =
                    new Line2D.Double(this.lineStartPoint.getX() - iShapedLeftX, this.lineStartPoint.getY()
                            - iShapedBottomY, this.lineStartPoint.getX() - iShapedLeftX, this.lineStartPoint.getY()
                            - iShapedBottomY);
            AffineTransform transform = AffineTransform.getTranslateInstance(this.iShapedLeftX, this.iShapedBottomY);
            transform.rotate(this.getRotate());
            Shape rotateShape = transform.createTransformedShape(line);
            Rectangle2D rotateBound = rotateShape.getBounds2D();
            return new Point2D.Double(rotateBound.getCenterX(), rotateBound.getCenterY());
        }
        return null;
    }

    /**
     * 计算图形的变换
     */
    protected void calculateTransformedShape() {
        // The result is cached in transformedShape and rebuilt only while that field is null.
        if (this.transformedShape == null) {
            AffineTransform transform = new AffineTransform();
            transform.translate(this.iShapedLeftX, this.iShapedBottomY);
            transform.rotate(this.getRotate());

            float halfWidth = (float) (0.5 * this.iShapedWidth);
            float fWidth = (float) iShapedWidth;
            float fHeight = (float) iShapedHeight;
            // Widens each stroke by 1.5 on both sides; with width 20 and height 40 the bottom bar
            // spans y -1.5..1.5, the stem x 8.5..11.5 and the top bar y -41.5..-38.5.
            float expandWidth = 1.5f; // 默认增加1.5px
            // Walks one closed outline around the I-shape, so the bars and the stem form a single
            // fillable region instead of the open polyline that draw strokes.
            GeneralPath path = new GeneralPath();
            path.moveTo(0, -expandWidth);
            path.lineTo(halfWidth - expandWidth, -expandWidth);
            path.lineTo(halfWidth - expandWidth, -fHeight + expandWidth);
            path.lineTo(0, -fHeight + expandWidth);
            path.lineTo(0, -fHeight - expandWidth);
            path.lineTo(fWidth, -fHeight - expandWidth);
            path.lineTo(fWidth, -fHeight + expandWidth);
            path.lineTo(halfWidth + expandWidth, -fHeight + expandWidth);
            path.lineTo(halfWidth + expandWidth, -expandWidth);
            path.lineTo(fWidth, -expandWidth);
            path.lineTo(fWidth, expandWidth);
            path.lineTo(0, expandWidth);
            path.closePath();

            // 包含线条绘制的路径
            if (this.lineStartPoint != null && this.lineEndPoint != null) {
            	Line2D line =
            			new Line2D.Double(this.lineStartPoint.getX() - iShapedLeftX, this.lineStartPoint.getY()
            					- iShapedBottomY, this.lineEndPoint.getX() - iShapedLeftX, this.lineEndPoint.getY()
            					- iShapedBottomY);
            	Shape shape = StrokeUtil.lineToRectangle(line, this.getBorderStroke(), 0);
            	path.append(shape, false);
            }

            // The same translate-then-rotate as draw, so the cached shape covers the painted
            // pixels.
            this.transformedShape = transform.createTransformedShape(path);
        }
    }

    /**
     * 获取热点形状
     */
    protected Shape getHotspotShape() {
        // Built fresh on every call rather than cached, using the same anchor transform and
        // outline as calculateTransformedShape.
        AffineTransform transform = new AffineTransform();
        transform.translate(this.iShapedLeftX, this.iShapedBottomY);
        transform.rotate(this.getRotate());

        float halfWidth = (float) (0.5 * this.iShapedWidth);
        float fWidth = (float) iShapedWidth;
        float fHeight = (float) iShapedHeight;
        float expandWidth = 1.5f; // 默认增加1.5px
        GeneralPath path = new GeneralPath();
        path.moveTo(0, -expandWidth);
        path.lineTo(halfWidth - expandWidth, -expandWidth);
        path.lineTo(halfWidth - expandWidth, -fHeight + expandWidth);
        path.lineTo(0, -fHeight + expandWidth);
        path.lineTo(0, -fHeight - expandWidth);
        path.lineTo(fWidth, -fHeight - expandWidth);
        path.lineTo(fWidth, -fHeight + expandWidth);
        path.lineTo(halfWidth + expandWidth, -fHeight + expandWidth);
        path.lineTo(halfWidth + expandWidth, -expandWidth);
        path.lineTo(fWidth, -expandWidth);
        path.lineTo(fWidth, expandWidth);
        path.lineTo(0, expandWidth);
        path.closePath();

        // With a lead line, open segments up the left edge of the stem to mid-height are added
        // around the appended line band.
        if (this.lineStartPoint != null && this.lineEndPoint != null) {
        	// 上侧缺口
            path.moveTo(0, -expandWidth);
            path.lineTo(halfWidth - expandWidth, -expandWidth);
            path.lineTo(halfWidth - expandWidth, -0.5f * fHeight + expandWidth);
        	Line2D line =
        			new Line2D.Double(this.lineStartPoint.getX() - iShapedLeftX, this.lineStartPoint.getY()
        					- iShapedBottomY, this.lineEndPoint.getX() - iShapedLeftX, this.lineEndPoint.getY()
        					- iShapedBottomY);
        	Shape shape = StrokeUtil.lineToRectangle(line, this.getBorderStroke(), 0);
        	path.append(shape, false);
        	// 下侧缺口
        	path.moveTo(halfWidth - expandWidth, -0.5f * fHeight + expandWidth);
            path.lineTo(halfWidth - expandWidth, -expandWidth);
        }

        // Closes only the subpath that is open at this point; the subpaths before it are not
        // affected.
        path.closePath();

        return transform.createTransformedShape(path);
    }

    /**
     * 获取形状类型编码
     */
    public ShapeType getShapeType() {
        return ShapeType.SHAPE_STATISTICAL_LINE;
    }

    /**
     * 重载equals方法
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Superclass fields are compared first, then the type, then this class's fields.
        if (!super.equals(obj)) {
            return false;
        }
        if (!(obj instanceof StatisticalLineChartShape)) {
            return false;
        }
        // The four dimensions match within 0.00001, so tiny rounding differences from translate or
        // scaling still compare equal; endpoints are compared with EqualsUtil's two-argument form.
        double theta = 0.00001;
        StatisticalLineChartShape that = (StatisticalLineChartShape) obj;
        if (!EqualsUtil.equals(this.iShapedLeftX, that.iShapedLeftX, theta)) {
            return false;
        }
        if (!EqualsUtil.equals(this.iShapedBottomY, that.iShapedBottomY, theta)) {
            return false;
        }
        if (!EqualsUtil.equals(this.iShapedWidth, that.iShapedWidth, theta)) {
            return false;
        }
        if (!EqualsUtil.equals(this.iShapedHeight, that.iShapedHeight, theta)) {
            return false;
        }
        if (!EqualsUtil.equals(this.lineStartPoint, that.lineStartPoint)) {
            return false;
        }
        if (!EqualsUtil.equals(this.lineEndPoint, that.lineEndPoint)) {
            return false;
        }
        return true;
    }

    /**
     * 重载hashCode方法
     */
    public int hashCode() {
        // Mixes the raw double fields into a double accumulator with factor 37 and casts to int at
        // the end.
        double hashCode = super.hashCode();
        hashCode = 37 * hashCode + this.iShapedLeftX;
        hashCode = 37 * hashCode + this.iShapedBottomY;
        hashCode = 37 * hashCode + this.iShapedWidth;
        hashCode = 37 * hashCode + this.iShapedHeight;
        hashCode = 37 * hashCode + HashcodeUtil.hashCode(this.lineStartPoint);
        hashCode = 37 * hashCode + HashcodeUtil.hashCode(this.lineEndPoint);
        return (int) hashCode;
    }

    /**
     * 重载clone方法
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * 重载toString方法
     */
    public String toString() {
        // Lists only this class's six fields; superclass state such as the text and draw area is
        // not included.
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        sb.append("iShapedLeftX=").append(this.iShapedLeftX);
        sb.append(",iShapedBottomY=").append(this.iShapedBottomY);
        sb.append(",iShapedWidth=").append(this.iShapedWidth);
        sb.append(",iShapedHeight=").append(this.iShapedHeight);
        sb.append(",lineStartPoint=").append(this.lineStartPoint);
        sb.append(",lineEndPoint=").append(this.lineEndPoint);
        sb.append("]");
        return sb.toString();
    }

    /**
     * 序列化方法
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        // The endpoints are written after the default fields, and readObject must read them back
        // in this same order (start, then end) for the stream to line up.
        stream.defaultWriteObject();
        SerialUtil.writePoint2D(stream, this.lineStartPoint);
        SerialUtil.writePoint2D(stream, this.lineEndPoint);
    }

    /**
     * 反序列化方法
     */
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        // Restores the transient endpoints that defaultReadObject leaves null, in the order
        // writeObject wrote them.
        this.lineStartPoint = SerialUtil.readPoint2D(stream);
        this.lineEndPoint = SerialUtil.readPoint2D(stream);
    }
}
