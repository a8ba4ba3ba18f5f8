/*
 * Draws a text box together with a separate arrow shape, both placed by the draw area's origin and
 * rotated by getRotate(). draw saves the graphics state, translates to the draw-area origin and
 * rotates, renders the text and then the arrow, undoes the rotation and restores the state, and
 * draws selection anchors last. The cached hit outline (calculateTransformedShape) covers the box
 * plus the arrow, while getHotspotShape and getLockPoint use the arrow alone. The arrow passes
 * through GraphicsUtil.translateShapeByPath with the draw-area origin everywhere it is used, so
 * these paths stay consistent with one another.
 */
package com.welmeren.xychart.shape;

import com.welmeren.xychart.constant.ShapeType;
import com.welmeren.xychart.ui.Graphics2DState;
import com.welmeren.xychart.util.AnchorUtil;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.GraphicsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 具有箭头指向的文字区域。
 */
public class TextAndPointerChartShape extends AbstractRectangleTextChartShape
    implements
        Cloneable,
        Serializable {

    /** 序列号。 */
    private static final long serialVersionUID = 1569931309907294416L;

    /** 标识默认箭头的绘制色彩 */
    public static final Paint DEFAULT_ARROW_PAINT = Color.black;

    /** 标识默认箭头的绘制笔触 */
    public static final Stroke DEFAULT_ARROW_STROKE = new BasicStroke(1.0f);

    /** 箭头区域 */
    private transient Shape arrowShape;

    /** 箭头的绘制色彩 */
    private transient Paint arrowPaint;

    /** 箭头的绘制笔触 */
    private transient Stroke arrowStroke;

    // //////////////////////////////////////////////////////////////////////////
    // Constructors.

    /**
     * 构造函数。
     * 
     * @param drawArea
     *            绘制区域
     * @param text
     *            文字
     * @param arrowShape
     *            箭头区域
     */
    public TextAndPointerChartShape(Rectangle2D drawArea, String text,
            Shape arrowShape) {
        // Delegates with the black one-pixel defaults, so all validation happens in the
        // five-argument constructor.
        this(drawArea, text, arrowShape, DEFAULT_ARROW_PAINT,
                DEFAULT_ARROW_STROKE);
    }

    /**
     * 构造函数。
     * 
     * @param drawArea
     *            绘制区域
     * @param text
     *            文字
     * @param arrowShape
     *            箭头区域
     * @param arrowPaint
     *            箭头的绘制色彩
     * @param arrowStroke
     *            箭头的绘制笔触
     */
    public TextAndPointerChartShape(Rectangle2D drawArea, String text,
            Shape arrowShape, Paint arrowPaint, Stroke arrowStroke) {
        // Text and draw area go to the parent first; the checks below cover only the arrow
        // arguments.
        super(drawArea, text);

        // The arrow shape, paint and stroke must all be non-null, because draw and the hit-test
        // code use them without checks.
        if (arrowShape == null) {
            throw new IllegalArgumentException("Null 'arrowShape' argument.");
        }
        if (arrowPaint == null) {
            throw new IllegalArgumentException("Null 'arrowPaint' argument.");
        }
        if (arrowStroke == null) {
            throw new IllegalArgumentException("Null 'arrowStroke' argument.");
        }

        // The arrow shape is stored by reference. Outside changes to it take effect on the next
        // draw, but fire no change event.
        this.arrowShape = arrowShape;
        this.arrowPaint = arrowPaint;
        this.arrowStroke = arrowStroke;
    }

    // //////////////////////////////////////////////////////////////////////////
    // Property operation methods.

    /**
     * 获得箭头区域。
     * 
     * @return 箭头区域
     */
    public Shape getArrowShape() {
        // Returns the stored shape itself, not a copy.
        return this.arrowShape;
    }

    /**
     * 设置箭头区域。
     * 
     * @param shape
     *            箭头区域
     */
    public void setArrowShape(Shape shape) {
        // The arrow cannot be removed, only replaced.
        if (shape == null) {
            throw new IllegalArgumentException("Null 'shape' argument.");
        }
        // Each setter fires a change event after assigning, even when the value is unchanged.
        this.arrowShape = shape;
        this.fireChartShapeChanged();
    }

    /**
     * 获得箭头的绘制色彩。
     * 
     * @return 箭头的绘制色彩
     */
    public Paint getArrowPaint() {
        // Returns the shared Paint instance.
        return this.arrowPaint;
    }

    /**
     * 设置箭头的绘制色彩。
     * 
     * @param paint
     *            箭头的绘制色彩
     */
    public void setArrowPaint(Paint paint) {
        // Null is rejected because draw sets this paint unconditionally.
        if (paint == null) {
            throw new IllegalArgumentException("Null 'paint' argument.");
        }
        // Fires a change event so listeners can redraw.
        this.arrowPaint = paint;
        this.fireChartShapeChanged();
    }

    /**
     * 获得箭头的绘制笔触。
     * 
     * @return 箭头的绘制笔触
     */
    public Stroke getArrowStroke() {
        // Returns the shared Stroke instance.
        return this.arrowStroke;
    }

    /**
     * 设置箭头的绘制笔触。
     * 
     * @param stroke
     *            箭头的绘制笔触
     */
    public void setArrowStroke(Stroke stroke) {
        // Null is rejected because draw sets this stroke unconditionally.
        if (stroke == null) {
            throw new IllegalArgumentException("Null 'stroke' argument.");
        }
        // Fires a change event so listeners can redraw.
        this.arrowStroke = stroke;
        this.fireChartShapeChanged();
    }

    // Property operation methods.
    // //////////////////////////////////////////////////////////////////////////

    /**
     * 绘制图形对象。
     * 
     * @param g2
     *            绘图实例
     */
    public void draw(Graphics2D g2) {
        // Null is rejected before the visibility check, so even a hidden shape throws on null.
        if (g2 == null) {
            throw new IllegalArgumentException("Null 'g2' argument.");
        }

        // When hidden, neither the text, the arrow nor the selection anchors are drawn.
        if (!this.isVisible()) {
            return;
        }

        // Saves the caller's graphics state so the translate, paint and stroke below can be
        // undone.
        Graphics2DState state = new Graphics2DState(g2);
        state.saveOldState();

        // The draw area moved to the local origin. Text is laid out in this box after g2 has been
        // translated.
        Rectangle2D clone = new Rectangle2D.Double(0, 0, this.getDrawArea().getWidth(), this.getDrawArea().getHeight());

        // These origin values are used both for translating g2 and as the offset given to
        // translateShapeByPath for the arrow.
        double tranlateX = this.getDrawArea().getX();
        double tranlateY = this.getDrawArea().getY();
        // Translation before rotation makes the turn pivot on the draw area's top-left corner.
        g2.translate(tranlateX, tranlateY);
        // Everything until the matching negative rotate is drawn rotated.
        g2.rotate(this.getRotate());

        // 绘制前做的事情。
        this.beforeDraw(g2);

        // 绘制文字
        this.drawTextWithTrimMarginRect(g2, clone);

        // 绘制箭头区域
        Shape newArrowShape =
                GraphicsUtil.translateShapeByPath(this.arrowShape,
                        (float) tranlateX, (float) tranlateY);

        // 绘制箭头。
        g2.setPaint(this.arrowPaint);
        // The stroke affects only the outline drawn next; fill ignores it.
        g2.setStroke(this.arrowStroke);
        // The arrow is outlined and then filled with the same paint, so the stroke width adds to
        // the filled area.
        g2.draw(newArrowShape);
        // Filling after drawing means the interior covers the inner half of the stroke.
        g2.fill(newArrowShape);

        // 绘制后做的事情。
        this.afterDraw(g2);

        // The rotation is undone before the saved state is restored.
        g2.rotate(-this.getRotate());
        // Selection is drawn after the restore, in the caller's frame, and drawSelect applies its
        // own transform.
        state.restoreOldState();

        // Runs for every visible shape; drawSelect itself checks whether the shape is selected.
        this.drawSelect(g2);
    }

    /**
     * 绘制选中效果，绘制八个方向的锚点。
     * 
     * @param g2
     *            绘图实例
     */
    protected void drawSelect(Graphics2D g2) {
        // Throws on null even when the shape is not selected.
        if (g2 == null) {
            throw new IllegalArgumentException("Null 'g2' argument.");
        }
        // An unselected shape draws no anchors and leaves g2 untouched.
        if (this.isSelected()) {
            // Saves state separately, because the composite and paint set below must not leak to
            // later drawing.
            Graphics2DState state = new Graphics2DState(g2);
            state.saveOldState();

            // The draw area itself, still in page coordinates, is what AnchorUtil receives.
            Rectangle2D rect = this.getDrawArea();

            double tranlateX = rect.getX();
            double tranlateY = rect.getY();
            // The same translate-then-rotate pair as draw, so the anchors turn with the box.
            g2.translate(tranlateX, tranlateY);
            g2.rotate(this.getRotate());
            // 设置alpha。
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                    this.getSelectRectAlpha()));

            // 绘制八个方向的锚点。
            double anchorSize = this.getSelectRectWidth();
            // Anchor paint and size come from the inherited selection settings.
            g2.setPaint(this.getSelectAnchorPaint());
            // AnchorUtil places the anchors from the rectangle and anchorSize; the method doc
            // names eight anchors.
            AnchorUtil.drawAnchor(g2, rect, anchorSize);

            // The rotation is undone before the state restore.
            g2.rotate(-this.getRotate());
            // Restores the composite and paint changed for the anchors.
            state.restoreOldState();
        }
    }

    /**
     * 获取控件锁定点，此点对控件的摆放位置有影响。 如果某图形有旋转，则此点一定是旋转后产生的点。 如果绘制区域为空，则返回null。
     * 
     * @return 锁定点
     */
    public Point2D getLockPoint() {
        // Returns null when there is no draw area, before any arrow work.
        if (this.getDrawArea() == null) {
            return null;
        }

        // The draw-area origin serves both as the arrow offset and as the transform's translation.
        double tranlateX = this.getDrawArea().getX();
        double tranlateY = this.getDrawArea().getY();

        // 箭头区域
        Shape newArrayShape =
                GraphicsUtil.translateShapeByPath(this.arrowShape,
                        (float) tranlateX, (float) tranlateY);

        // 旋转区域
        AffineTransform transform =
                AffineTransform.getTranslateInstance(tranlateX, tranlateY);
        // Rotation follows translation, matching draw, so the lock point follows the rotated
        // arrow.
        transform.rotate(this.getRotate());
        // The arrow in page space after the offset, translate and rotate.
        Shape rotateShape = transform.createTransformedShape(newArrayShape);

        // The bounding box of the rotated arrow, not of the text box.
        Rectangle2D rotateBound = rotateShape.getBounds2D();

        // The bounding-box center. Example: bounds x 40..60 and y 10..30 give a lock point of
        // (50,20).
        return new Point2D.Double(rotateBound.getCenterX(),
                rotateBound.getCenterY());
    }

    /**
     * 计算最终可能被点中的图形对象。
     */
    protected void calculateTransformedShape() {

        // Built only when the cached field is null, otherwise the stored outline is reused.
        if (this.transformedShape == null) {
            // The draw-area origin used for both the translation and the arrow offset.
            double tranlateX = this.getDrawArea().getX();
            double tranlateY = this.getDrawArea().getY();

            // Translate then rotate, in the same order as draw.
            AffineTransform transform = new AffineTransform();
            transform.translate(tranlateX, tranlateY);
            transform.rotate(this.getRotate());

            // The text box at the local origin with the draw area's size.
            Rectangle2D newArea =
                    new Rectangle2D.Double(0, 0, this.getDrawArea().getWidth(),
                            this.getDrawArea().getHeight());
            // The box is the path's first subpath; the arrow is added after it.
            GeneralPath path = new GeneralPath(newArea);

            // 级联箭头区域
            Shape newArrayShape =
                    GraphicsUtil.translateShapeByPath(this.arrowShape,
                            (float) tranlateX, (float) tranlateY);
            // connect=false keeps the arrow a separate subpath, with no segment linking it to the
            // box.
            path.append(newArrayShape, false);

            // Caches the page-space outline of the box and the arrow.
            this.transformedShape = transform.createTransformedShape(path);
        }
    }

    /**
     * 获取图形当前点击区域。
     * 
     * @return 当前点击区域
     */
    protected Shape getHotspotShape() {
        // Only the arrow is clickable here. The text box is not included.
        double tranlateX = this.getDrawArea().getX();
        double tranlateY = this.getDrawArea().getY();

        // Translate then rotate, so the hotspot matches the drawn arrow.
        AffineTransform transform = new AffineTransform();
        transform.translate(tranlateX, tranlateY);
        transform.rotate(this.getRotate());

        // The arrow is offset the same way as in draw and calculateTransformedShape.
        Shape shape =
                GraphicsUtil.translateShapeByPath(this.arrowShape,
                        (float) tranlateX, (float) tranlateY);

        // A fresh shape on every call, with no caching.
        return transform.createTransformedShape(shape);
    }

    /**
     * 获取此对象的类型，可以用来识别。
     * 
     * @return 此对象的类型
     */
    public ShapeType getShapeType() {
        // A constant type tag from ShapeType that identifies text-with-arrow shapes.
        return ShapeType.SHAPE_TEXT_ARROW;
    }

    // //////////////////////////////////////////////////////////////////////////
    // Overriding method of Object.

    /**
     * 判断两个对象相等。
     * 
     * @param obj
     *            另外一个对象
     * @return 是否相等
     */
    public boolean equals(Object obj) {
        // Identity short-circuits the field comparisons.
        if (this == obj) {
            return true;
        }

        // The type test runs before super.equals, so other types are rejected without the parent
        // comparison.
        if (!(obj instanceof TextAndPointerChartShape)) {
            return false;
        }

        // Compares inherited properties such as text and draw area before the arrow fields.
        if (!super.equals(obj)) {
            return false;
        }

        // The cast is safe after the instanceof test.
        TextAndPointerChartShape that = (TextAndPointerChartShape) obj;

        // 箭头区域比较。
        if (!EqualsUtil.equals(this.arrowShape, that.arrowShape)) {
            return false;
        }

        // 箭头绘制色彩比较。
        if (!EqualsUtil.equals(this.arrowPaint, that.arrowPaint)) {
            return false;
        }

        // 箭头绘制笔触比较。
        if (!EqualsUtil.equals(this.arrowStroke, that.arrowStroke)) {
            return false;
        }

        // True only when the parent and all three arrow fields match.
        return true;
    }

    /**
     * 获取此对象的hash code值。
     * 
     * @return hash code值
     */
    public int hashCode() {
        // int arithmetic with multiplier 37, in the same field order as equals. Overflow wraps,
        // per Java int semantics.
        int result = super.hashCode();

        // 箭头区域
        result = result * 37 + HashcodeUtil.hashCode(this.arrowShape);

        // 箭头绘制色彩
        result = result * 37 + HashcodeUtil.hashCode(this.arrowPaint);

        // 箭头绘制笔触
        result = result * 37 + HashcodeUtil.hashCode(this.arrowStroke);

        // Equal objects give equal results as long as HashcodeUtil agrees with EqualsUtil.
        return result;
    }

    /**
     * 克隆此对象。
     * 
     * @return 此对象的克隆品
     * @exception CloneNotSupportedException
     *                不支持克隆
     */
    public Object clone() throws CloneNotSupportedException {
        // Adds no copying of the arrow fields of its own.
        return super.clone();
    }

    /**
     * 获取值字符串。此字符串中包含内容方便调试。
     * 
     * @return 值字符串
     */
    public String toString() {
        // Only the simple class name is returned, with no field values.
        return TextAndPointerChartShape.class.getSimpleName();
    }

    // Overriding method of Object.
    // //////////////////////////////////////////////////////////////////////////

    // //////////////////////////////////////////////////////////////////////////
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

        // 箭头区域的序列化
        SerialUtil.writeShape(stream, this.arrowShape);

        // 箭头绘制色彩的序列化
        SerialUtil.writePaint(stream, this.arrowPaint);

        // 箭头绘制笔触的序列化
        SerialUtil.writeStroke(stream, this.arrowStroke);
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
    private void readObject(ObjectInputStream stream) throws IOException,
            ClassNotFoundException {
        // 默认反序列化普通字段。
        stream.defaultReadObject();

        // 箭头区域的反序列化
        this.arrowShape = SerialUtil.readShape(stream);

        // 箭头绘制色彩的反序列化
        this.arrowPaint = SerialUtil.readPaint(stream);

        // 箭头绘制笔触的反序列化
        this.arrowStroke = SerialUtil.readStroke(stream);
    }

    // Serializable
    // //////////////////////////////////////////////////////////////////////////
}
