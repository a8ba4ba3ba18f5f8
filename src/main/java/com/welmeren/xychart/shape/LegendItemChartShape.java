/*
 * Combines a wrapped chart shape with a one-line text label into one legend entry laid out inside
 * drawArea. A caller can size the entry with estimateDrawBound and then assigns the area through
 * setDrawArea. Until an area is set, draw and drawSelect do nothing, and translate and
 * getTopLeftPoint require one to be present. When drawing, the area is shrunk by the margin, the
 * wrapped shape is moved to the area's left edge and centred vertically, and the label is drawn in
 * the width left over after the gap. Selection anchors, hit testing and the rotated outline all
 * come from drawArea. labelPaint and drawArea are transient and are written by hand during
 * serialization.
 */
package com.welmeren.xychart.shape;

import com.welmeren.xychart.constant.HorizontalAlignment;
import com.welmeren.xychart.constant.ShapeType;
import com.welmeren.xychart.ui.Graphics2DState;
import com.welmeren.xychart.ui.Rectangle;
import com.welmeren.xychart.ui.RectangleInsets;
import com.welmeren.xychart.util.AnchorUtil;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;
import com.welmeren.xychart.util.StringUtil;
import com.welmeren.xychart.util.TextUtil;

import java.awt.AlphaComposite;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 图表图标图形. 表示图形及其所显示的文字为一体, 之间间隔一定距离, 定位属性以 drawArea 为主.
 *
 */
public class LegendItemChartShape extends AbstractChartShape implements Cloneable, Serializable {

    /**
     * Ensures serialization compatibility across versions.
     */
    private static final long serialVersionUID = -5715021675582103546L;

    /**
     * 默认绘制图形旁边的 label
     */
    public static final boolean DEFAULT_DRAW_LABEL = true;

    /**
     * 默认 shape 和 label 的间距
     */
    public static final double DEFAULT_GAP_SIZE = 5.0;

    /**
     * 被包装的图形
     */
    private IChartShape shape;

    /**
     * 是否绘制图形旁边的 label
     */
    private boolean drawLabel;

    /**
     * label 的颜色
     */
    private transient Paint labelPaint;

    /**
     * label 文字内容
     */
    private String label;

    /**
     * label 文字字体
     */
    private Font labelFont;

    /**
     * shape 和 label 的间距
     */
    private double gapSize;

    /**
     * 图形边框图形 (无旋转)
     */
    private transient Rectangle2D drawArea;

    /**
     * 默认构造函数
     *
     * @param shape
     *            待被包装的图形, 如为空, 则将抛出异常
     * @param label
     *            图形旁边的文字
     */
    public LegendItemChartShape(IChartShape shape, String label) {
        super();
        if (shape == null) {
            throw new IllegalArgumentException("Null 'shape' argument.");
        }
        // Wrapping another legend item is refused here and in setShape, so a legend item never
        // contains a nested legend item.
        if (shape instanceof LegendItemChartShape) {
            throw new IllegalArgumentException("'shape' can not be LegendItemChartShape.");
        }
        this.shape = shape;
        this.drawLabel = DEFAULT_DRAW_LABEL;
        this.label = label;
        this.labelPaint = DEFAULT_CONTENT_PAINT;
        this.labelFont = DEFAULT_TEXT_FONT;
        this.gapSize = DEFAULT_GAP_SIZE;
        // drawArea starts out null, so the entry draws nothing until setDrawArea gives it a place.
        this.drawArea = null;
    }

    /**
     * 返回被包装的图形
     *
     * @return IChartShape 被包装的图形
     */
    public IChartShape getShape() {
        return shape;
    }

    /**
     * 设置被包装的图形
     *
     * @param shape
     *            待设置的被包装的图形
     */
    public void setShape(IChartShape shape) {
        if (shape == null) {
            throw new IllegalArgumentException("Null 'shape' argument.");
        }
        if (shape instanceof LegendItemChartShape) {
            throw new IllegalArgumentException("'shape' can not be LegendItemChartShape.");
        }
        this.shape = shape;
    }

    /**
     * 设置是否绘制图形旁边的 label
     *
     * @param drawLabel
     *            待设置的 是否绘制图形旁边的 label
     */
    public void setDrawLabel(boolean drawLabel) {
        if (this.drawLabel != drawLabel) {
            this.drawLabel = drawLabel;
            fireChartShapeChanged();
        }
    }

    /**
     * 返回是否绘制图形旁边的 label
     *
     * @return 是否绘制图形旁边的 label
     */
    public boolean isDrawLabel() {
        return drawLabel;
    }

    /**
     * 设置 label 的颜色
     *
     * @param paint
     *            待设置的 label 的颜色, 不能为空
     */
    public void setLabelPaint(Paint paint) {
        if (paint == null) {
            throw new IllegalArgumentException("Null 'paint' argument.");
        }
        this.labelPaint = paint;
        fireChartShapeChanged();
    }

    /**
     * 返回 label 的颜色
     *
     * @return label 的颜色
     */
    public Paint getLabelPaint() {
        return labelPaint;
    }

    /**
     * 返回 label 文字内容
     *
     * @return label 文字内容
     */
    public String getLabel() {
        return label;
    }

    /**
     * 设置 label 文字内容
     *
     * @param label
     *            待设置的 label 文字内容
     */
    public void setLabel(String label) {
        // The label may be null, since the constructor does not check it, so the comparison goes
        // through EqualsUtil rather than calling label.equals.
        if (!EqualsUtil.equals(this.label, label)) {
            this.label = label;
            fireChartShapeChanged();
        }
    }

    /**
     * 返回 label 文字字体
     *
     * @return label 文字字体
     */
    public Font getLabelFont() {
        return labelFont;
    }

    /**
     * 设置 label 文字字体
     *
     * @param font
     *            待设置的 label 文字字体
     */
    public void setLabelFont(Font font) {
        if (font == null) {
            throw new IllegalArgumentException("Null 'font' argument.");
        }
        // Calling labelFont.equals directly cannot fail, because labelFont starts as
        // DEFAULT_TEXT_FONT and this setter rejects null.
        if (!labelFont.equals(font)) {
            labelFont = font;
            fireChartShapeChanged();
        }
    }

    /**
     * 返回shape 和 label 的间距
     *
     * @return shape 和 label 的间距
     */
    public double getGapSize() {
        return gapSize;
    }

    /**
     * 设置shape 和 label 的间距
     *
     * @param gap
     *            待设置的 shape 和 label 的间距
     */
    public void setGapSize(double gap) {
        if (gapSize != gap) {
            gapSize = gap;
            fireChartShapeChanged();
        }
    }

    /**
     * 返回图形边框图形 (无旋转)
     *
     * @return 图形边框图形 (无旋转)
     */
    public Rectangle2D getDrawArea() {
        return drawArea;
    }

    /**
     * 设置图形边框图形 (无旋转)
     *
     * @param drawArea
     *            图形边框图形 (无旋转)
     */
    public void setDrawArea(Rectangle2D drawArea) {
        // The only case that skips the change event is null replaced by null; any other call
        // stores the new area and fires, even if it equals the old one.
        if ((this.drawArea == null) && (drawArea == null)) {
            return;
        }
        this.drawArea = drawArea;
        // A wrapped paint-scale legend is given the same area, so it lays itself out in the region
        // this entry occupies.
        if (shape instanceof PaintScaleLegendChartShape) {
            ((PaintScaleLegendChartShape) shape).setDrawArea(drawArea);
        }
        fireChartShapeChanged();
    }

    /**
     * 返回 LegendItemChartShape 粗略的总矩形面积, 由被包装图形的边框与 label 文字的边框估算得出.
     *
     * @param g2 图形绘制器
     * @return rect LegendItemChartShape 粗略的总矩形面积
     */
    public Rectangle estimateDrawBound(Graphics2D g2) {
        if (g2 == null) {
            throw new IllegalArgumentException("Null 'g2' argument.");
        }
        // Width adds up across the shape, the gap, the label and the left and right margins, while
        // height is the taller of shape and label with no vertical margin. For a 12x12 shape, a
        // 40x14 label, a gap of 5 and margins of 2: width 12+5+40+4 = 61, height 14.
        double width  = 0.0;
        double height = 0.0;

        Rectangle2D rect = shape.getBound();
        width = rect.getWidth();
        height = rect.getHeight();

        // The label only counts when it will be drawn and is not blank; otherwise neither its size
        // nor the gap is added.
        if ((drawLabel == true) && (!StringUtil.isEmptyWithTrim(label))) {
            Graphics2DState state = new Graphics2DState(g2);
            // The label font is set only long enough to measure the text, and the caller's font is
            // restored afterwards.
            state.saveOldState();
            g2.setFont(labelFont);
            Rectangle2D textBound = TextUtil.getStringBound(g2, label);
            width += textBound.getWidth();
            width += gapSize;
            height = Math.max(height, textBound.getHeight());
            state.restoreOldState();
        }
        RectangleInsets margin = getMargin();
        width += margin.getLeft() + margin.getRight();

        return new Rectangle(width, height);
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
        if (drawArea == null) {
            return;
        }

        /* 绘制 shape */
        Rectangle2D shapeBound = shape.getBound();
        // Working on a copy keeps the margin trim and the label placement below from changing the
        // stored drawArea.
        Rectangle2D cloneArea = (Rectangle2D) drawArea.clone();

        RectangleInsets margin = this.getMargin();
        margin.trim(cloneArea);
        // If the wrapped shape does not fit inside the trimmed area in either direction, nothing
        // is drawn at all: no shape, no label and no selection.
        if (shapeBound.getWidth() > cloneArea.getWidth()) {
            return;
        }
        if (shapeBound.getHeight() > cloneArea.getHeight()) {
            return;
        }

        // The two translate calls together put the wrapped shape's top-left corner at the area's
        // left edge, lowered by half the spare height. For an area at (10, 20) that is 30 tall and
        // a shape 12 tall, offsetY is 9 and the top-left ends at (10, 29). This moves the wrapped
        // shape itself each time draw runs.
        shape.translate(cloneArea.getX(), cloneArea.getY());
        Point2D leftTopOfShape = shape.getTopLeftPoint();
        double offsetY = 0.0;
        if (shapeBound.getHeight() < cloneArea.getHeight()) {
            offsetY = 0.5 * (cloneArea.getHeight() - shapeBound.getHeight());
        }
        shape.translate(cloneArea.getX() - leftTopOfShape.getX(),
            cloneArea.getY() - leftTopOfShape.getY() + offsetY);

        // beforeDraw is paired with the afterDraw call further down, so both the shape and the
        // label are drawn between the two hooks.
        beforeDraw(g2);
        shape.draw(g2);

        // 绘制 label
        cloneArea.setRect(cloneArea.getX() + shapeBound.getWidth() + gapSize,
            cloneArea.getY(),
            cloneArea.getWidth() - shapeBound.getWidth() - gapSize,
            cloneArea.getHeight());
        // The label area starts right after the shape and the gap. For an area 100 wide, a shape
        // 12 wide and a gap of 5, it is 83 wide and starts 17 to the right. A negative width ends
        // drawing here, so afterDraw and drawSelect are not reached.
        if (cloneArea.getWidth() < 0) {
            return;
        }

        // The label is drawn as one line of text, aligned left, with no fill and no border. The
        // text shape is built even when drawLabel is false, but it is only drawn when drawLabel is
        // true.
        RectangleTextChartShape textShape = new RectangleTextChartShape(cloneArea, label);
        textShape.setTextFont(this.getLabelFont());
        textShape.setFillShape(false);
        textShape.setDrawBorder(false);
        textShape.setTextMaxShowLine(1);
        textShape.setTextHorizontalAlign(HorizontalAlignment.LEFT);
        if (drawLabel) {
            textShape.draw(g2);
        }

        afterDraw(g2);
        drawSelect(g2);
    }

    /**
     * 绘制图形的扩充矩形
     *
     * @param g2 画笔
     */
    protected void drawSelect(Graphics2D g2) {
        if (g2 == null) {
            throw new IllegalArgumentException("Null 'g2' argument.");
        }
        if (drawArea == null) {
            return;
        }
        if (!isSelected()) {
            return;
        }
        Graphics2DState state = new Graphics2DState(g2);
        state.saveOldState();
        // The anchors are blended using the select-rect alpha; the saved state is restored at the
        // end, so the caller's composite, paint and transform are unaffected.
        g2.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, getSelectRectAlpha()));

        double rectWidth = getSelectRectWidth();
        g2.translate(drawArea.getX(), drawArea.getY());
        g2.setPaint(getSelectAnchorPaint());
        AnchorUtil.drawAnchor(g2, drawArea, rectWidth);

        state.restoreOldState();
    }

    /**
     * 计算图形的变换后图形 {@link AbstractChartShape#transformedShape transformedShape}.
     * 图形的变换后图形所需做的转化有旋转. 通过变换仅仅旋转, 不进行缩放, 之后的图形区域默认从 (0, 0)
     * 坐标开始, 到 {@code (drawArea.getWidth(), drawArea.getHeight())}
     */
    @Override
    protected void calculateTransformedShape() {
        // The rectangle is rotated about drawArea's top-left corner and then cached. Nothing is
        // computed while drawArea is still null.
        if ((transformedShape == null) && (drawArea != null)) {
            AffineTransform transform = new AffineTransform();
            transform.translate(drawArea.getX(), drawArea.getY());
            transform.rotate(getRotate());
            Rectangle2D newArea = new Rectangle2D.Double(
                0, 0, drawArea.getWidth(), drawArea.getHeight());
            transformedShape = transform.createTransformedShape(newArea);
        }
    }

    /**
     * 将图形放置的边框水平距离(x) 和垂直距离(y) 进行相应的平移
     *
     * @param tx
     *            x 轴平移距离
     * @param ty
     *            y 轴平移距离
     */
    @Override
    public void translate(double tx, double ty) {
        // Only drawArea moves; the wrapped shape is not moved here, because draw places it again
        // from drawArea on the next paint.
        if (tx == 0 && ty == 0) {
            return;
        }

        drawArea.setRect(drawArea.getX() + tx, drawArea.getY() + ty,
            drawArea.getWidth(), drawArea.getHeight());
        fireChartShapeChanged();
    }

    /**
     * 返回图形左上角的点, 即 drawArea 的左上角.
     *
     * @return 图形左上角的点
     */
    @Override
    public Point2D getTopLeftPoint() {
        return new Point2D.Double(drawArea.getX(), drawArea.getY());
    }

    /**
     * 返回图形显示为超链接时的坐标字符串. drawArea 不为空时按 drawArea 计算, 否则取被包装图形的坐标.
     *
     * @return String 超链接字符串坐标系统为屏幕坐标系统. <br>
     */
    public String getHotspotPolyCoords() {
        // With an area set, the coordinates come from this entry's own hotspot shape; without one,
        // the wrapped shape supplies them.
        if (drawArea != null) {
            return super.getHotspotPolyCoords(null);
        }
        return shape.getHotspotPolyCoords(null);
    }

    /**
     * 返回用于判断鼠标是否点中图形的区域图形, 为旋转后的 drawArea; drawArea 为空时返回 null.
     *
     * @return Shape 处理后的图形
     */
    protected Shape getHotspotShape() {
        // This is the same rotated rectangle that calculateTransformedShape produces, but it is
        // built anew on every call instead of being read from the cache.
        if (drawArea != null) {
            AffineTransform transform = AffineTransform.getTranslateInstance(
                    drawArea.getX(), drawArea.getY());
            transform.rotate(getRotate());
            Rectangle2D rect = new Rectangle2D.Double(0.0, 0.0, drawArea.getWidth(), drawArea.getHeight());
            return transform.createTransformedShape(rect);
        }
        return null;
    }

    /**
     * 返回图形类型, 见com.welmeren.xychart.constant.ShapeType 中的定义的常量
     *
     * @return ShapeType 返回图形类型
     */
    @Override
    public ShapeType getShapeType() {
        return ShapeType.SHAPE_LEGEND;
    }

    /**
     * 计算图形的哈希码
     *
     * @return 图形的哈希码
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 37 * result + HashcodeUtil.hashCode(shape);
        result = 37 * result + HashcodeUtil.hashCode(drawLabel);
        result = 37 * result + HashcodeUtil.hashCode(labelPaint);
        result = 37 * result + HashcodeUtil.hashCode(label);
        result = 37 * result + HashcodeUtil.hashCode(labelFont);
        // gapSize is truncated to an int, so gaps of 5.0 and 5.9 give the same hash value; equal
        // gaps still always hash the same.
        result = 37 * result + (int) gapSize;
        result = 37 * result + HashcodeUtil.hashCode(drawArea);
        return result;
    }

    /**
     * 判断另一对象是否等于自身
     *
     * @param obj
     *            待判断相等的另一个对象
     * @return 另一对象是否等于自身
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The type check comes before super.equals, so objects of any other class are rejected
        // before any of the superclass comparisons run.
        if (!(obj instanceof LegendItemChartShape)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        LegendItemChartShape that = (LegendItemChartShape) obj;
        if (!EqualsUtil.equals(this.shape, that.shape)) {
            return false;
        }
        if (this.drawLabel != that.drawLabel) {
            return false;
        }
        if (!EqualsUtil.equals(this.labelPaint, that.labelPaint)) {
            return false;
        }
        if (!EqualsUtil.equals(this.label, that.label)) {
            return false;
        }
        if (!EqualsUtil.equals(this.labelFont, that.labelFont)) {
            return false;
        }
        if (this.gapSize != that.gapSize) {
            return false;
        }
        if (!EqualsUtil.equals(this.drawArea, that.drawArea)) {
            return false;
        }
        return true;
    }

    /**
     * 返回图形的一个副本.
     *
     * @return 图形的一个副本.
     * @throws CloneNotSupportedException
     *             不支持复制对象异常
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        LegendItemChartShape clone = (LegendItemChartShape) super.clone();
        // The clone gets its own copy of drawArea, so translating or resizing the clone does not
        // move the original's area.
        if (this.drawArea != null) {
            clone.drawArea = (Rectangle2D) this.drawArea.clone();
        }
        return clone;
    }

    /**
     * labelPaint, drawArea 包装进行序列化
     *
     * @param stream
     *            ObjectOutputStream
     * @throws IOException
     *             java.io.IOException
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        // The paint is written before the shape, and readObject must read them back in that same
        // order.
        stream.defaultWriteObject();
        SerialUtil.writePaint(stream, this.labelPaint);
        SerialUtil.writeShape(stream, this.drawArea);
    }

    /**
     * labelPaint, drawArea 包装进行反序列化
     *
     * @param stream
     *            ObjectInputStream
     * @throws IOException
     *             java.io.IOException
     * @throws ClassNotFoundException
     *             ClassNotFoundException
     */
    private void readObject(ObjectInputStream stream)
            throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        this.labelPaint = SerialUtil.readPaint(stream);
        // The area is read back through SerialUtil as a generic Shape and cast back to
        // Rectangle2D.
        this.drawArea = (Rectangle2D) SerialUtil.readShape(stream);
    }

}
