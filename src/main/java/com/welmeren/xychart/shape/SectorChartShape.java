/*
 * Models one pie sector as an Arc2D plus label and shadow styling, and paints it onto a
 * Graphics2D. draw moves the graphics origin to the arc's top-left corner and rotates by
 * getRotate(). It then paints, in order, the sector shadow, an optional 3D thickness, the fill and
 * border, and a boxed label on the sector's middle angle, and ends with the selection anchors from
 * drawSelect. getLockPoint, calculateTransformedShape and getHotspotShape repeat the same
 * translate-then-rotate mapping, so computed positions match what is painted. The Paint and Stroke
 * fields are transient: writeObject appends them after the default fields, and readObject must
 * read them back in that same order.
 */
package com.welmeren.xychart.shape;

import com.welmeren.xychart.constant.HorizontalAlignment;
import com.welmeren.xychart.constant.ShapeType;
import com.welmeren.xychart.ui.Graphics2DState;
import com.welmeren.xychart.ui.RectangleInsets;
import com.welmeren.xychart.util.AngleUtil;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.GeometryUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.MathUtil;
import com.welmeren.xychart.util.SerialUtil;
import com.welmeren.xychart.util.StringUtil;
import com.welmeren.xychart.util.StrokeUtil;
import com.welmeren.xychart.util.TextUtil;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 扇形图形类
 */
public class SectorChartShape extends AbstractRectangleTextChartShape
        implements Cloneable, Serializable {

    /** DEFAULT SERIALVERSIONUID */
    private static final long serialVersionUID = -7117940820413771251L;

    /** DEFAULT drawRadius */
    public static final boolean DEFAULT_DRAW_RADIUS = false;

    /** DEFAULT arcBorderPaint */
    public static final Paint DEFAULT_ARC_BORDER_PAINT = Color.lightGray;

    /** DEFAULT labelBackgroundPaint */
    public static final Paint DEFAULT_LABEL_BACKGROUND_PAINT = new Color(255,
            255, 192);

    /** DEFAULT labelOutlinePaint */
    public static final Paint DEFAULT_LABEL_OUTLINE_PAINT = Color.black;

    /** DEFAULT labelOutlineStroke */
    public static final Stroke DEFAULT_LABEL_OUTLINE_STROKE = new BasicStroke(
            0.5F);

    /** DEFAULT labelShadowPaint */
    public static final Paint DEFAULT_LABEL_SHADOW_PAINT = new Color(151, 151,
            151, 128);

    /** DEFAULT labelPadding */
    public static final RectangleInsets DEFAULT_LABEL_PADDING = new RectangleInsets(
            2.0, 2.0, 2.0, 2.0);

    /** DEFAULT labelShadowXOffset */
    public static final double DEFAULT_LABEL_SHADOW_X_OFFSET = 4.0;

    /** DEFAULT labelShadowYOffset */
    public static final double DEFAULT_LABEL_SHADOW_Y_OFFSET = 4.0;

    /** DEFAULT sectorShadowPaint */
    public static final Paint DEFAULT_SECTOR_SHADOW_PAINT = Color.gray;

    /** DEFAULT sectorShadowXOffset */
    public static final double DEFAULT_SECTOR_SHADOW_X_OFFSET = 4.0;

    /** DEFAULT sectorShadowYOffset */
    public static final double DEFAULT_SECTOR_SHADOW_Y_OFFSET = 4.0;

    /** DEFAULT sector3D */
    public static final boolean DEFAULT_SECTOR_IS_3D = false;

    /** DEFAULT depth3D */
    public static final double DEFAULT_DEPTH_3D = 8.0;

    /** arc */
    private Arc2D arc; // 圆弧

    /** drawRadius */
    private boolean drawRadius; // 是否画半径

    /** labelBackgroundPaint */
    private transient Paint labelBackgroundPaint; // 标签背景色

    /** labelOutlinePaint */
    private transient Paint labelOutlinePaint; // 标签外边线画笔

    /** labelOutlineStroke */
    private transient Stroke labelOutlineStroke; // 标签外边线

    /** labelShadowPaint */
    private transient Paint labelShadowPaint; // 标签阴影色

    /** labelPadding */
    private RectangleInsets labelPadding; // 标签内部边距

    /** labelShadowXOffset */
    private double labelShadowXOffset; // 标签阴影x轴偏移

    /** labelShadowYOffset */
    private double labelShadowYOffset; // 标签阴影y轴偏移

    /** sectorShadowPaint */
    private transient Paint sectorShadowPaint; // 扇形阴影色

    /** sectorShadowXOffset */
    private double sectorShadowXOffset; // 扇形阴影x轴偏移

    /** sectorShadowYOffset */
    private double sectorShadowYOffset; // 扇形阴影y轴偏移

    /** sector3D */
    private boolean sector3D; // 是否3D

    /** depth3D */
    private double depth3D; // 3D深度

    /**
     * 构造
     * 
     * @param arc
     * @param drawArea
     * @param text
     */
    public SectorChartShape(Arc2D arc, Rectangle2D drawArea, String text) {
        // Delegates with sector3D set to DEFAULT_SECTOR_IS_3D (false), so sectors built this way
        // are drawn flat until setSector3D(true) is called.
        this(arc, drawArea, text, DEFAULT_SECTOR_IS_3D);
    }

    /**
     * 构造
     * 
     * @param arc
     * @param drawArea
     * @param text
     * @param sector3D
     */
    public SectorChartShape(Arc2D arc, Rectangle2D drawArea, String text,
                            boolean sector3D) {
        // The parent constructor runs before the arc check, so a null arc throws only after the
        // parent has been initialised.
        super(drawArea, text);

        // A null arc is rejected because draw, drawSelect, translate, hashCode and clone all
        // dereference it without checking.
        if (arc == null) {
            throw new IllegalArgumentException("Null 'arc' argument.");
        }

        // The caller's Arc2D is stored by reference, not copied, so translate's in-place setArc
        // moves the caller's object too, and changes the caller makes to it show up here.
        this.arc = arc;
        this.drawRadius = DEFAULT_DRAW_RADIUS;
        this.labelBackgroundPaint = DEFAULT_LABEL_BACKGROUND_PAINT;
        this.labelOutlinePaint = DEFAULT_LABEL_OUTLINE_PAINT;
        this.labelOutlineStroke = DEFAULT_LABEL_OUTLINE_STROKE;
        this.labelPadding = DEFAULT_LABEL_PADDING;
        this.labelShadowPaint = DEFAULT_LABEL_SHADOW_PAINT;
        this.labelShadowXOffset = DEFAULT_LABEL_SHADOW_X_OFFSET;
        this.labelShadowYOffset = DEFAULT_LABEL_SHADOW_Y_OFFSET;
        this.sectorShadowPaint = DEFAULT_SECTOR_SHADOW_PAINT;
        this.sectorShadowXOffset = DEFAULT_SECTOR_SHADOW_X_OFFSET;
        this.sectorShadowYOffset = DEFAULT_SECTOR_SHADOW_Y_OFFSET;
        this.sector3D = sector3D;
        this.depth3D = DEFAULT_DEPTH_3D;

        // These inherited settings run after every field is set: the sector is filled, the border
        // flag is off with light gray kept as the border paint, and label text is centred
        // horizontally.
        setFillShape(true);
        setDrawBorder(false);
        setBorderPaint(DEFAULT_ARC_BORDER_PAINT);
        setTextHorizontalAlign(HorizontalAlignment.CENTER);
    }

    /**
     * 获取arc
     * 
     * @return arc
     */
    public Arc2D getArc() {
        return arc;
    }

    /**
     * 设置arc
     * 
     * @param arc
     */
    public void setArc(final Arc2D arc) {
        if (arc == null) {
            throw new IllegalArgumentException("Null 'arc' argument.");
        }

        this.arc = arc;
        // Fires the change notice on every call, even when the same Arc2D instance is passed
        // again.
        fireChartShapeChanged();
    }

    /**
     * 获取drawRadius
     * 
     * @return drawRadius
     */
    public boolean isDrawRadius() {
        return drawRadius;
    }

    /**
     * 设置drawRadius
     * 
     * @param drawRadius
     */
    public void setDrawRadius(final boolean drawRadius) {
        // Notifies only on a real change, so repeated calls with the same flag stay silent.
        if (this.drawRadius != drawRadius) {
            this.drawRadius = drawRadius;

            fireChartShapeChanged();
        }
    }

    /**
     * 获取labelBackgroundPaint
     * 
     * @return labelBackgroundPaint
     */
    public Paint getLabelBackgroundPaint() {
        return labelBackgroundPaint;
    }

    /**
     * 设置labelBackgroundPaint
     * 
     * @param labelBackgroundPaint
     */
    public void setLabelBackgroundPaint(final Paint labelBackgroundPaint) {
        // The update is skipped only when both the old and new values are null; a non-null value
        // equal to the current one still fires. A null value makes draw skip the label background
        // fill.
        if ((this.labelBackgroundPaint != null) || (labelBackgroundPaint != null)) {
            this.labelBackgroundPaint = labelBackgroundPaint;

            fireChartShapeChanged();
        }
    }

    /**
     * 获取labelOutlinePaint
     * 
     * @return labelOutlinePaint
     */
    public Paint getLabelOutlinePaint() {
        return labelOutlinePaint;
    }

    /**
     * 设置labelOutlinePaint
     * 
     * @param labelOutlinePaint
     */
    public void setLabelOutlinePaint(final Paint labelOutlinePaint) {
        // Same rule as the background paint: the only skipped case is null to null. A null paint
        // stops draw from outlining the label box.
        if ((this.labelOutlinePaint != null) || (labelOutlinePaint != null)) {
            this.labelOutlinePaint = labelOutlinePaint;

            fireChartShapeChanged();
        }
    }

    /**
     * 获取labelOutlineStroke
     * 
     * @return labelOutlineStroke
     */
    public Stroke getLabelOutlineStroke() {
        return labelOutlineStroke;
    }

    /**
     * 设置labelOutlineStroke
     * 
     * @param labelOutlineStroke
     */
    public void setLabelOutlineStroke(final Stroke labelOutlineStroke) {
        // Same null-to-null rule. A null stroke also stops draw from outlining the label, because
        // the outline needs both paint and stroke.
        if ((this.labelOutlineStroke != null) || (labelOutlineStroke != null)) {
            this.labelOutlineStroke = labelOutlineStroke;

            fireChartShapeChanged();
        }
    }

    /**
     * 获取labelShadowPaint
     * 
     * @return labelShadowPaint
     */
    public Paint getLabelShadowPaint() {
        return labelShadowPaint;
    }

    /**
     * 设置labelShadowPaint
     * 
     * @param labelShadowPaint
     */
    public void setLabelShadowPaint(final Paint labelShadowPaint) {
        // Same null-to-null rule. A null value removes the label's offset shadow box in draw.
        if ((this.labelShadowPaint != null) || (labelShadowPaint != null)) {
            this.labelShadowPaint = labelShadowPaint;

            fireChartShapeChanged();
        }
    }

    /**
     * 获取labelPadding
     * 
     * @return labelPadding
     */
    public RectangleInsets getLabelPadding() {
        return labelPadding;
    }

    /**
     * 设置labelPadding
     * 
     * @param labelPadding
     */
    public void setLabelPadding(final RectangleInsets labelPadding) {
        // Null padding is refused because draw calls createOutsetRectangle on it without a check.
        if (labelPadding == null) {
            throw new IllegalArgumentException("Null 'padding' argument");
        }

        this.labelPadding = labelPadding;

        fireChartShapeChanged();
    }

    /**
     * 获取labelShadowXOffset
     * 
     * @return labelShadowXOffset
     */
    public double getLabelShadowXOffset() {
        return labelShadowXOffset;
    }

    /**
     * 设置labelShadowXOffset
     * 
     * @param labelShadowXOffset
     */
    public void setLabelShadowXOffset(final double labelShadowXOffset) {
        // Negative offsets throw; an equal value is accepted without firing a change.
        if (labelShadowXOffset < 0.0) {
            throw new IllegalArgumentException(
                    "Argument 'offset' must be >=0.");
        }

        if (this.labelShadowXOffset != labelShadowXOffset) {
            this.labelShadowXOffset = labelShadowXOffset;

            fireChartShapeChanged();
        }
    }

    /**
     * 获取labelShadowYOffset
     * 
     * @return labelShadowYOffset
     */
    public double getLabelShadowYOffset() {
        return labelShadowYOffset;
    }

    /**
     * 设置labelShadowYOffset
     * 
     * @param labelShadowYOffset
     */
    public void setLabelShadowYOffset(final double labelShadowYOffset) {
        // Fires only when the stored value actually changes.
        if (this.labelShadowYOffset != labelShadowYOffset) {
            this.labelShadowYOffset = labelShadowYOffset;

            fireChartShapeChanged();
        }
    }

    /**
     * 获取sectorShadowPaint
     * 
     * @return sectorShadowPaint
     */
    public Paint getSectorShadowPaint() {
        return sectorShadowPaint;
    }

    /**
     * 设置sectorShadowPaint
     * 
     * @param sectorShadowPaint
     */
    public void setSectorShadowPaint(final Paint sectorShadowPaint) {
        // Stores and fires unconditionally. Null turns off the sector shadow, since draw tests
        // this field before filling the shadow.
        this.sectorShadowPaint = sectorShadowPaint;

        fireChartShapeChanged();
    }

    /**
     * 获取sectorShadowXOffset
     * 
     * @return sectorShadowXOffset
     */
    public double getSectorShadowXOffset() {
        return sectorShadowXOffset;
    }

    /**
     * 设置sectorShadowXOffset
     * 
     * @param sectorShadowXOffset
     */
    public void setSectorShadowXOffset(final double sectorShadowXOffset) {
        // Negative offsets throw; an equal value is accepted without firing a change.
        if (sectorShadowXOffset < 0.0) {
            throw new IllegalArgumentException(
                    "Argument 'offset' must be >=0.");
        }

        if (this.sectorShadowXOffset != sectorShadowXOffset) {
            this.sectorShadowXOffset = sectorShadowXOffset;

            fireChartShapeChanged();
        }
    }

    /**
     * 获取sectorShadowYOffset
     * 
     * @return sectorShadowYOffset
     */
    public double getSectorShadowYOffset() {
        return sectorShadowYOffset;
    }

    /**
     * 设置sectorShadowYOffset
     * 
     * @param sectorShadowYOffset
     */
    public void setSectorShadowYOffset(final double sectorShadowYOffset) {
        // Fires only when the stored value actually changes.
        if (this.sectorShadowYOffset != sectorShadowYOffset) {
            this.sectorShadowYOffset = sectorShadowYOffset;

            fireChartShapeChanged();
        }
    }

    /**
     * 获取sector3D
     * 
     * @return sector3D
     */
    public boolean isSector3D() {
        return sector3D;
    }

    /**
     * 设置sector3D
     * 
     * @param sector3D
     */
    public void setSector3D(final boolean sector3D) {
        // Fires only when the flag flips.
        if (this.sector3D != sector3D) {
            this.sector3D = sector3D;

            fireChartShapeChanged();
        }
    }

    /**
     * 获取depth3D
     * 
     * @return depth3D
     */
    public double getDepth3D() {
        return depth3D;
    }

    /**
     * 设置depth3D
     * 
     * @param depth3D
     */
    public void setDepth3D(final double depth3D) {
        // A negative depth is ignored silently rather than throwing: setDepth3D(-2) leaves the
        // value at 8.0 and fires nothing.
        if ((depth3D >= 0.0) && (this.depth3D != depth3D)) {
            this.depth3D = depth3D;

            fireChartShapeChanged();
        }
    }

    /**
     * 绘制扇形
     * 
     * @param g2
     *            Graphics2D
     * 
     */
    public void draw(Graphics2D g2) {
        // A null g2 throws. An invisible shape returns before any graphics state is saved or
        // altered.
        if (g2 == null) {
            throw new IllegalArgumentException("Null 'g2' argument.");
        }

        if (!isVisible()) {
            return;
        }

        // 保存到堆栈
        Graphics2DState state = new Graphics2DState(g2);
        // The state is saved before any translate, rotate or paint change, so the restore near the
        // end can hand g2 back as it arrived.
        state.saveOldState();

        double angleStart = arc.getAngleStart();
        double angleExtent = arc.getAngleExtent();

        double arcX = arc.getX();
        double arcY = arc.getY();
        double arcWidth = arc.getWidth();
        double arcHeight = arc.getHeight();

        // newArc is the same sector moved to the origin. Example: an 80x80 arc at (100,50) becomes
        // (0,0,80,80), and after g2.translate(100,50) it lands back at (100,50).
        Arc2D newArc = new Arc2D.Double(0, 0, arcWidth, arcHeight,
                angleStart, angleExtent, arc.getArcType());

        // 设置画布的位置，大小，角度(坐标系角度)
        g2.translate(arcX, arcY);
        // Rotating after translating makes the pivot the arc's bounding-box top-left corner, not
        // the sector centre.
        g2.rotate(getRotate());

        // 绘制之前
        beforeDraw(g2);

        // 绘制阴影.
        if (this.sectorShadowPaint != null) {
            // The shadow is newArc shifted by the offsets (4,4 by default, i.e. 4 right and 4
            // down). It is filled first so the sector body paints over it.
            AffineTransform transform = AffineTransform
                    .getTranslateInstance(this.sectorShadowXOffset,
                            this.sectorShadowYOffset);
            Shape shadowSector = transform.createTransformedShape(newArc);
            g2.setPaint(sectorShadowPaint);
            g2.fill(shadowSector);
        }

        // 绘制3D
        if (sector3D) {
            // 底部弧
            Arc2D arcBottom = new Arc2D.Double(newArc.getX(), newArc.getY()
                    + depth3D, newArc.getWidth(), newArc.getHeight(), newArc
                    .getAngleStart(), newArc.getAngleExtent(), newArc
                    .getArcType());

            // 获取圆弧三个点
            Point2D[] topPs = getPointsOfArc(newArc);
            // Each array is {centre, start point, end point} from getPointsOfArc. bottomPs belong
            // to arcBottom, which is newArc shifted down by depth3D.
            Point2D[] bottomPs = getPointsOfArc(arcBottom);

            // 绘制前面厚度
            GeneralPath front = new GeneralPath();
            // Traces top start, centre, top end, then bottom end, centre, bottom start, joining
            // the two faces along both radii. With depth 8 each bottom point sits 8 units below
            // its top twin.
            front.moveTo((float) topPs[1].getX(), (float) topPs[1].getY());
            front.lineTo((float) topPs[0].getX(), (float) topPs[0].getY());
            front.lineTo((float) topPs[2].getX(), (float) topPs[2].getY());
            front.lineTo((float) bottomPs[2].getX(), (float) bottomPs[2]
                    .getY());
            front.lineTo((float) bottomPs[0].getX(), (float) bottomPs[0]
                    .getY());
            front.lineTo((float) bottomPs[1].getX(), (float) bottomPs[1]
                    .getY());
            front.closePath();
            // Uniting the bottom sector with the joining polygon covers all the thickness visible
            // below the top face.
            Area frontSite = new Area(arcBottom);
            frontSite.add(new Area(front));

            // 绘制左边厚度
            GeneralPath left = new GeneralPath();
            // Left wall: top centre, top start, bottom start, then a point 3 units below the top
            // centre before closing.
            left.moveTo((float) topPs[0].getX(), (float) topPs[0].getY());
            left.lineTo((float) topPs[1].getX(), (float) topPs[1].getY());
            left.lineTo((float) bottomPs[1].getX(), (float) bottomPs[1]
                    .getY());
            left.lineTo((float) topPs[0].getX(), (float) topPs[0].getY()
                    + 3);
            left.closePath();
            Area leftSite = new Area(left);

            // 绘制右边厚度
            GeneralPath right = new GeneralPath();
            // Right wall: the same four-point shape built on the end points instead of the start
            // points.
            right.moveTo((float) topPs[0].getX(), (float) topPs[0].getY());
            right.lineTo((float) topPs[2].getX(), (float) topPs[2].getY());
            right.lineTo((float) bottomPs[2].getX(), (float) bottomPs[2]
                    .getY());
            right.lineTo((float) topPs[0].getX(), (float) topPs[0].getY()
                    + 3);
            right.closePath();
            Area rightSite = new Area(right);

            // 获取扇形背景色
            Paint fill = getFillPaint();
            // A solid Color is darkened with Color.darker() so the thickness reads as shaded; any
            // other Paint, such as a gradient, is used unchanged.
            if (fill instanceof java.awt.Color) {
                g2.setPaint(((java.awt.Color) fill).darker());
            } else {
                g2.setPaint(fill);
            }

            // The three side areas are filled before drawBackground, so the top face painted next
            // covers their overlap with it.
            g2.fill(frontSite);
            g2.fill(leftSite);
            g2.fill(rightSite);
        }

        // 绘制背景
        drawBackground(g2, newArc);

        // 绘制边界
        drawBorder(g2, newArc);

        // 绘制半径
        if (drawRadius) {
            // 修改弧形的圆弧类型
            newArc.setArcType(Arc2D.PIE);
            // Changes newArc's type in place after the first drawBorder, which used the caller's
            // arc type. PIE adds the two radii back to the centre; OPEN strokes only the curved
            // edge.
            drawBorder(g2, newArc);
        } else {
            // 修改弧形的圆弧类型
            newArc.setArcType(Arc2D.OPEN);
            drawBorder(g2, newArc);
        }

        // 绘制文字
        String label = getText();
        // The label box is drawn only when text drawing is on and the text is not empty.
        if (isDrawText() && !StringUtil.isEmpty(label)) {
            g2.setFont(getTextFont());

            // The text bounds come from the font just set, then grow by labelPadding (2 on each
            // side by default).
            Rectangle2D bounds = TextUtil.getStringBoundWithFm(g2, label);
            Rectangle2D out = getLabelPadding().createOutsetRectangle(
                    bounds);

            // A pie covering half the extent ends on the sector's middle angle. Example: start 30
            // and extent 60 give an end point at 60 degrees. It uses the untranslated arc, so arcX
            // and arcY are subtracted later.
            Arc2D middleArc = new Arc2D.Double(arc.getX(), arc.getY(),
                    arc.getWidth(), arc.getHeight(), arc.getAngleStart(), arc
                    .getAngleExtent() / 2, Arc2D.PIE);
            Point2D arcMiddle = middleArc.getEndPoint();
            Point2D arcCenter = new Point2D.Double(arc.getCenterX(), arc
                    .getCenterY());
            // The label centre sits 75% of the way from the ellipse centre to that mid-edge point.
            // On a circle of radius 40 this is 30 units out.
            double dis = GeometryUtil.distanceOfPoints(arcCenter, arcMiddle) * 0.75;

            Point2D labelPosition = GeometryUtil.extentPoint(arcCenter, arcMiddle,
                    dis);

            // Twice the stroke width is added to the box width and height, leaving room for the
            // outline.
            float strokeWidth = StrokeUtil.getStrokeWidth(labelOutlineStroke);

            // Changes the label position back to translated coordinates and centres the padded box
            // on it. Example: position (130,80), arc at (100,50), box 40x20 at (-2,-16) gives x =
            // -2 + 130 - 100 - 20 = 8.
            Rectangle2D labelBound = new Rectangle2D.Double(out.getX()
                    + labelPosition.getX() - arcX - (0.5 * out.getWidth()), out
                    .getY()
                    + labelPosition.getY() - arcY - (0.5 * out.getHeight()),
                    out.getWidth() + (2 * strokeWidth), out.getHeight()
                            + (2 * strokeWidth));

            // 绘制阴影
            if (labelShadowPaint != null) {
                // The label shadow is the label box shifted by the label offsets. It is filled
                // before the background so the box sits on top of it.
                Rectangle2D shadowBound = new Rectangle2D.Double(labelBound
                        .getX()
                        + labelShadowXOffset, labelBound.getY()
                        + labelShadowYOffset, labelBound.getWidth(),
                        labelBound.getHeight());
                g2.setPaint(labelShadowPaint);
                g2.fill(shadowBound);
            }

            // 绘制背景色
            if (labelBackgroundPaint != null) {
                // The background is filled before the outline, so the outline stroke stays visible
                // over the fill.
                g2.setPaint(labelBackgroundPaint);
                g2.fill(labelBound);
            }

            // 绘制边界
            if (labelOutlinePaint != null && labelOutlineStroke != null) {
                // The outline uses its own stroke, which stays set on g2 until the saved state is
                // restored.
                g2.setPaint(labelOutlinePaint);
                g2.setStroke(labelOutlineStroke);
                g2.draw(labelBound);
            }

            // 绘制文字
            drawTextWithTrimMarginRect(g2, labelBound);
        }

        // 绘制之后
        afterDraw(g2);

        // 图形旋转角度复原
        g2.rotate(-getRotate());

        // 由堆栈恢复
        state.restoreOldState();

        // 绘制选定图形
        drawSelect(g2);
    }

    /**
     * 绘制选定图形
     * 
     * @param g2
     *            Graphics2D
     */
    protected void drawSelect(Graphics2D g2) {
        // A null g2 throws. Unselected shapes return before anything is saved or drawn.
        if (g2 == null) {
            throw new IllegalArgumentException("Null 'g2' argument.");
        }

        if (!isSelected()) {
            return;
        }

        // 保存到堆栈
        Graphics2DState state = new Graphics2DState(g2);
        // Saved before the composite and transform changes, so that both return paths can restore
        // g2.
        state.saveOldState();

        double angleStart = arc.getAngleStart();
        double angleExtent = arc.getAngleExtent();

        double arcX = arc.getX();
        double arcY = arc.getY();
        double arcWidth = arc.getWidth();
        double arcHeight = arc.getHeight();

        // The same origin-based copy as in draw, so the anchors use the coordinates the sector was
        // painted in.
        Arc2D newArc = new Arc2D.Double(0, 0, arcWidth, arcHeight,
                angleStart, angleExtent, arc.getArcType());

        // The composite is set before drawing so every anchor square is blended with
        // getSelectRectAlpha.
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                this.getSelectRectAlpha()));

        g2.setPaint(getSelectAnchorPaint());
        // Same translate-then-rotate order as draw, so the anchors line up with the painted
        // sector.
        g2.translate(arcX, arcY);
        g2.rotate(getRotate());

        // halfRect centres each square anchor on its ellipse point.
        double rectWidth = getSelectRectWidth();
        double halfRect = rectWidth / 2;
        double halfArcWidth = 0.5 * arc.getWidth();
        double halfArcHeight = 0.5 * arc.getHeight();

        double drawAngle = angleStart;
        double endX = 0;
        double endY = 0;
        // sign gives the sweep direction, and a zero extent counts as positive. Anchors are
        // stepped every 30 degrees in that direction, so for extent -90 the step is -30.
        int sign = (angleExtent == 0) ? 1 : MathUtil.sign(angleExtent);
        double tickSizeAngle = 30 * sign;
        // actualMaxAngle, computed by GeometryUtil, is the angle the stepping loop stops at.
        double actualMaxAngle = GeometryUtil.calculateArcEndPointAngle(newArc);
        int anchorCount = 0;
        // Start and end points are in the origin-based frame, matching the translated g2.
        Point2D startPoint = newArc.getStartPoint();
        Point2D endPoint = newArc.getEndPoint();

        boolean drawEnd = false;
        while (true) {
            // The first anchor uses the exact start point; later ones are solved from the ellipse
            // equation at drawAngle.
            double radians = drawAngle / 180 * Math.PI;
            double tanAngle = Math.tan(radians);
            // AngleUtil's quadrant decides the sign of each offset: quadrants 1 and 4 sit right of
            // centre, and quadrants 1 and 2 sit above it.
            int quadrant = AngleUtil.getQuadrantByDegreeAngle(drawAngle);
            if (anchorCount == 0) {
                endX = startPoint.getX();
                endY = startPoint.getY();
            } else {
                // Solving x²/a² + (x·tanθ)²/b² = 1 gives this x. Example: a circle with a = b = 40
                // at 30 degrees gives x ≈ 34.64 and y = 20, so quadrant 1 yields (74.64, 20); y is
                // subtracted because screen y grows downward.
                double x = Math.sqrt(1 / (1 / Math.pow(halfArcWidth, 2.0) + (Math
                        .pow(tanAngle, 2.0) / Math.pow(halfArcHeight, 2.0))));
                double y = Math.abs(x * tanAngle);
                if (quadrant == 1 || quadrant == 4) {
                    endX = (halfArcWidth + x);
                } else {
                    endX = (halfArcWidth - x);
                }
                if (quadrant == 1 || quadrant == 2) {
                    endY = (halfArcHeight - y);
                } else {
                    endY = (halfArcHeight + y);
                }
            }
            g2.fill(new Rectangle2D.Double(endX - halfRect, endY - halfRect,
                    rectWidth, rectWidth));

            // Advance by 30 degrees and count the anchor just drawn.
            drawAngle += tickSizeAngle;
            anchorCount++;

            // Keeps stepping while drawAngle has not yet passed actualMaxAngle in the sweep
            // direction.
            if (!((sign == 1) && (drawAngle > actualMaxAngle)
                    || (sign == -1) && (drawAngle < actualMaxAngle))) {
                continue;
            }
            // Once past the end with at least two anchors drawn, the loop exits here. Otherwise
            // drawAngle jumps to the end angle for one more pass. Example: extent 20 draws 0,
            // jumps to 20, draws it, then exits with drawEnd set.
            if (anchorCount >= 2) {
                if (!drawEnd) {
                    double distince = Math.sqrt((endX - endPoint.getX())
                            * (endX - endPoint.getX()) + (endY - endPoint.getY())
                            * (endY - endPoint.getY()));
                    // After normal stepping, the exact end point gets its own anchor unless the
                    // last anchor lies within three anchor widths of it. With width 6 the limit is
                    // 18, so anchors never pile up.
                    if (distince > rectWidth * 3) {
                        g2.fill(new Rectangle2D.Double(endPoint.getX()
                                - halfRect, endPoint.getY() - halfRect, rectWidth,
                                rectWidth));
                    }
                }
                // 图形旋转角度复原
                g2.rotate(-getRotate());

                // 由堆栈恢复
                state.restoreOldState();

                // This is the loop's only exit, so the rotate reset and state restore must stay in
                // this branch.
                return;
            }

            drawAngle = actualMaxAngle;
            drawEnd = true;
        }
    }

    /**
     * 锁定点
     * 
     * @return 锁定点
     */
    public Point2D getLockPoint() {
        // Returns null when arc is null.
        if (arc == null) {
            return null;
        }

        double arcX = arc.getX();
        double arcY = arc.getY();

        // Uses the same mid-angle construction as the label in draw, but at 50% of the
        // centre-to-edge distance instead of 75%.
        Arc2D middleArc = new Arc2D.Double(arc.getX(), arc.getY(), arc
                .getWidth(), arc.getHeight(), arc.getAngleStart(), arc
                .getAngleExtent() / 2, Arc2D.PIE);
        Point2D arcMiddle = middleArc.getEndPoint();
        Point2D arcCenter = new Point2D.Double(arc.getCenterX(), arc
                .getCenterY());
        double dis = GeometryUtil.distanceOfPoints(arcCenter, arcMiddle) * 0.5;

        Point2D labelPos = GeometryUtil.extentPoint(arcCenter, arcMiddle, dis);

        // A 1x1 box at the point, relative to the arc origin, is pushed through translate then
        // rotate. Its transformed bounds' centre is the rotated point, offset by about half a
        // unit.
        Rectangle2D labelBound = new Rectangle2D.Double(labelPos.getX()
                - arcX, labelPos.getY() - arcY, 1.0, 1.0);

        AffineTransform transform = AffineTransform.getTranslateInstance(arcX,
                arcY);
        transform.rotate(getRotate());
        Shape rotateShape = transform.createTransformedShape(labelBound);
        Rectangle2D rotateBound = rotateShape.getBounds2D();
        return new Point2D.Double(rotateBound.getCenterX(), rotateBound
                .getCenterY());
    }

    /**
     * 计算转换后的图形
     */
    protected void calculateTransformedShape() {
        // Built only while transformedShape is null; this method never clears it, so it is rebuilt
        // only after something else sets it back to null.
        if (this.transformedShape == null) {
            double angleStart = arc.getAngleStart();
            double angleExtent = arc.getAngleExtent();

            double arcX = arc.getX();
            double arcY = arc.getY();

            Arc2D newArc = new Arc2D.Double(0, 0, arc.getWidth(), arc
                    .getHeight(), angleStart, angleExtent, arc.getArcType());

            // Translate first, then rotate, the same order draw uses on g2, so the cached shape
            // matches the painted one.
            AffineTransform transform = new AffineTransform();
            transform.translate(arcX, arcY);
            transform.rotate(getRotate());
            this.transformedShape = transform.createTransformedShape(newArc);
        }
    }

    /**
     * 水平和竖直方向上各平移一段距离
     * 
     * @param tx
     *            水平平移的距离，正值向右平移
     * @param ty
     *            竖直平移的距离，正值向下平移
     */
    public void translate(double tx, double ty) {
        // A zero move is skipped. Otherwise the Arc2D is changed in place, keeping size, angles
        // and type, and the change is fired.
        if ((tx != 0.0) || (ty != 0.0)) {
            arc.setArc(arc.getX() + tx, arc.getY() + ty, arc
                    .getWidth(), arc.getHeight(), arc.getAngleStart(), arc
                    .getAngleExtent(), arc.getArcType());
            fireChartShapeChanged();
        }

    }

    /**
     * 获取位图形左上角坐标.
     * 
     * @return Point2D
     */
    public Point2D getTopLeftPoint() {
        // This corner is also the rotation pivot used by draw and the hit shapes.
        return new Point2D.Double(arc.getX(), arc.getY());
    }

    /**
     * 获取热区的图形
     * 
     * @return Shape
     */
    protected Shape getHotspotShape() {
        // The closing point is the centre of the origin-based newArc, which matches the
        // translation applied below; closing the path there closes the arc edge back to the
        // centre.
        GeneralPath arcPath = GeometryUtil.getArcPath(arc);
        Arc2D newArc = new Arc2D.Double(0, 0, arc.getWidth(), arc.getHeight(),
                        arc.getAngleStart(), arc.getAngleExtent(), arc.getArcType());
        arcPath.lineTo((float) newArc.getCenterX(), (float) newArc.getCenterY());
        arcPath.closePath();

        AffineTransform transform = AffineTransform.getTranslateInstance(arc.getX(), arc.getY());
        transform.rotate(getRotate());
        return transform.createTransformedShape(arcPath);
    }

    /**
     * 获取形状的类型
     * 
     * @return 形状类型
     */
    public ShapeType getShapeType() {
        // Always reports SHAPE_ARC, whatever the arc type of the stored Arc2D.
        return ShapeType.SHAPE_ARC;
    }

    /**
     * 获取圆弧环绕的三个点，圆心,圆弧起点，圆弧终点
     * 
     * @param arc
     *            圆弧
     * @return 圆心,圆弧起点，圆弧终点
     */
    protected Point2D[] getPointsOfArc(Arc2D arc) {
        // The order {centre, start, end} matters: draw's 3D walls index these as 0, 1 and 2.
        Point2D center = new Point2D.Double(arc.getCenterX(), arc.getCenterY());
        Point2D left = arc.getStartPoint();
        Point2D right = arc.getEndPoint();
        return new Point2D[] { center, left, right };
    }

    /**
     * 返回扇形的哈希码
     * 
     * @return 哈希码
     */
    public int hashCode() {
        // Each field is folded in with a factor of 37 in the same order equals compares them, with
        // the sum kept in a double until the final cast.
        double result = super.hashCode();
        result = 37 * result + HashcodeUtil.hashCode(this.arc);
        result = 37 * result + HashcodeUtil.hashCode(this.drawRadius);
        result = 37 * result + HashcodeUtil
                .hashCode(this.labelBackgroundPaint);
        result = 37 * result + HashcodeUtil.hashCode(this.labelOutlinePaint);
        result = 37 * result + HashcodeUtil.hashCode(this.labelOutlineStroke);
        result = 37 * result + HashcodeUtil.hashCode(this.labelPadding);
        result = 37 * result + HashcodeUtil.hashCode(this.labelShadowPaint);
        result = 37 * result + this.labelShadowXOffset;
        result = 37 * result + this.labelShadowYOffset;
        result = 37 * result + HashcodeUtil.hashCode(this.sectorShadowPaint);
        result = 37 * result + this.sectorShadowXOffset;
        result = 37 * result + this.sectorShadowYOffset;
        result = 37 * result + HashcodeUtil.hashCode(this.sector3D);
        result = 37 * result + this.depth3D;

        return (int) result;
    }

    /**
     * 指定的Object是否等于此扇形图形
     * 
     * @param obj
     *            指定的对象
     * 
     * @return boolean
     */
    public boolean equals(Object obj) {
        // Checks run in order: identity, type, the parent's fields, then each field of this class;
        // the first mismatch returns false.
        if (this == obj) {
            return true;
        }

        // instanceof also admits subclasses, so the parent check and the field checks decide
        // equality for them.
        if (!(obj instanceof SectorChartShape)) {
            return false;
        }

        // 父类的判断
        if (!super.equals(obj)) {
            return false;
        }

        SectorChartShape that = (SectorChartShape) obj;
        // arc
        if (!EqualsUtil.equals(this.arc, that.arc)) {
            return false;
        }

        // drawRadius
        if (this.drawRadius != that.drawRadius) {
            return false;
        }

        // labelBackgroundPaint
        if (!EqualsUtil.equals(this.labelBackgroundPaint,
                that.labelBackgroundPaint)) {
            return false;
        }

        // labelOutlinePaint
        if (!EqualsUtil.equals(this.labelOutlinePaint, that.labelOutlinePaint)) {
            return false;
        }

        // labelOutlineStroke
        if (!EqualsUtil.equals(this.labelOutlineStroke, that.labelOutlineStroke)) {
            return false;
        }

        // labelPadding
        if (!EqualsUtil.equals(this.labelPadding, that.labelPadding)) {
            return false;
        }

        // labelShadowPaint
        if (!EqualsUtil.equals(this.labelShadowPaint, that.labelShadowPaint)) {
            return false;
        }

        // labelShadowXOffset
        if (this.labelShadowXOffset != that.labelShadowXOffset) {
            // Offsets and depth are compared with exact double inequality, so 4.0 and 4.000001
            // differ.
            return false;
        }

        // labelShadowYOffset
        if (this.labelShadowYOffset != that.labelShadowYOffset) {
            return false;
        }

        // sectorShadowPaint
        if (!EqualsUtil.equals(this.sectorShadowPaint, that.sectorShadowPaint)) {
            return false;
        }

        // sectorShadowXOffset
        if (this.sectorShadowXOffset != that.sectorShadowXOffset) {
            return false;
        }

        // sectorShadowYOffset
        if (this.sectorShadowYOffset != that.sectorShadowYOffset) {
            return false;
        }

        // sector3D
        if (this.sector3D != that.sector3D) {
            return false;
        }

        // depth3D
        if (this.depth3D != that.depth3D) {
            return false;
        }

        return true;
    }

    /**
     * 获取此实例的克隆
     * 
     * @return 返回克隆后的对象
     * @throws CloneNotSupportedException
     *             不支持克隆
     */
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly. Only arc is replaced with a copy, so translate on
        // the clone leaves the original in place, while Paint, Stroke and padding objects stay
        // shared.
        SectorChartShape clone = (SectorChartShape) super.clone();
        clone.arc = (Arc2D) this.arc.clone();
        return clone;
    }

    /**
     * 序列化写
     * 
     * @param stream
     *            输出流
     * @throws IOException
     */
    private void writeObject(final ObjectOutputStream stream) throws IOException {
        // 按照默认方式进行序列化
        stream.defaultWriteObject();
        // labelBackgroundPaint
        SerialUtil.writePaint(stream, labelBackgroundPaint);
        // labelOutlinePaint
        SerialUtil.writePaint(stream, labelOutlinePaint);
        // labelShadowPaint
        SerialUtil.writePaint(stream, labelShadowPaint);
        // labelOutlineStroke
        SerialUtil.writeStroke(stream, labelOutlineStroke);
        // sectorShadowPaint
        SerialUtil.writePaint(stream, sectorShadowPaint);
    }

    /**
     * 序列化读
     * 
     * @param stream
     *            输入流
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private void readObject(ObjectInputStream stream) throws IOException,
                                                     ClassNotFoundException {
        // 读取到默认状态
        stream.defaultReadObject();
        // labelBackgroundPaint
        labelBackgroundPaint = SerialUtil.readPaint(stream);
        // labelOutlinePaint
        labelOutlinePaint = SerialUtil.readPaint(stream);
        // labelShadowPaint
        labelShadowPaint = SerialUtil.readPaint(stream);
        // labelOutlineStroke
        labelOutlineStroke = SerialUtil.readStroke(stream);
        // sectorShadowPaint
        sectorShadowPaint = SerialUtil.readPaint(stream);
    }
}
