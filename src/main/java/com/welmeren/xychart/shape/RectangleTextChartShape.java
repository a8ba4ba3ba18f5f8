package com.welmeren.xychart.shape;

import com.welmeren.xychart.constant.ShapeType;
import com.welmeren.xychart.ui.Graphics2DState;
import com.welmeren.xychart.ui.Rectangle;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.ui.RectangleInsets;
import com.welmeren.xychart.util.AnchorUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.StrokeUtil;
import com.welmeren.xychart.util.TextUtil;

import java.awt.AlphaComposite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * A rectangular text shape.
 * 
 */
public class RectangleTextChartShape extends AbstractRectangleTextChartShape
        implements Cloneable, Serializable {

    /**
     * For serialization.
     */
    private static final long serialVersionUID = 5332038187514490656L;

    /**
     * Left border is visible, default is true.
     */
    private boolean leftBorderVisible = true;

    /**
     * Right border is visible, default is true.
     */
    private boolean rightBorderVisible = true;

    /**
     * Top border is visible, default is true.
     */
    private boolean topBorderVisible = true;

    /**
     * Bottom border is visible, default is true.
     */
    private boolean bottomBorderVisible = true;

    /**
     * Class Constructor.
     * 
     * @param drawArea
     *            the draw area.
     * @param text
     *            the text string.
     */
    public RectangleTextChartShape(Rectangle2D drawArea, String text) {
        // A null font is passed on to the superclass as is.
        this(drawArea, text, null);
    }

    /**
     * Constructs a new text chart shape.
     * 
     * @param drawArea
     *            the draw area (<code>null</code> not permitted).
     * @param text
     *            the text.
     * @param font
     *            the font.
     */
    public RectangleTextChartShape(Rectangle2D drawArea, String text, Font font) {

        super(drawArea, text, font);
    }

    /**
     * Return minimum bound size.
     * 
     * @param g2
     *            the graphics device.
     * 
     * @return the minimum bound size .
     */
    public Rectangle getMinimumBound(Graphics2D g2) {

        if (g2 == null) {
            throw new IllegalArgumentException("Null 'g2' argument.");
        }

        Rectangle2D cloneArea = new Rectangle2D.Double(0.0, 0.0, this
                .getDrawArea().getWidth(),
                this.getDrawArea().getHeight());

        // Draw rect area will default set to cloneArea bound after trim margin.
        Rectangle2D trimArea = this.getMargin().getTrimArea(cloneArea);
        // Only the size matters for splitting, so the origin is reset to 0,0.
        trimArea.setRect(0.0, 0.0, trimArea.getWidth(),
                trimArea.getHeight());

        float strokeWidth = 0.0f;
        if (this.isDrawBorder()) {
            // draw border with stroke width.
            strokeWidth = StrokeUtil.getStrokeWidth(this
                    .getBorderStroke());
            // The border takes a full stroke off each side, matching the inset used when drawing.
            trimArea = new Rectangle2D.Double(
                    0.0, 0.0,
                    trimArea.getWidth() - 2 * strokeWidth,
                    trimArea.getHeight() - 2 * strokeWidth);
        }

        // Split array.
        String[] splitArr = this.splitString(g2, trimArea);

        RectangleInsets margin = this.getMargin();
        // Initialize size width/height form the margin.
        double width = 0.0;
        double height = 0.0;
        // The margin always counts toward the size, even when there is no text.
        if (margin != null) {
            width = margin.getLeft() + margin.getRight();
            height = margin.getTop() + margin.getBottom();
        }
        // With no split lines the bound is just the margin plus the border.
        if (splitArr != null) {
            double maxWidth = 0.0;
            double totalHeight = 0.0;

            // Save g2 state for restore.
            Graphics2DState state = new Graphics2DState(g2);
            // The state is saved because the text font is set on the caller's graphics.
            state.saveOldState();

            g2.setFont(this.getTextFont());
            FontMetrics fm = g2.getFontMetrics();
            // get the descent of the font
            int descent = fm.getDescent();

            // The width is that of the widest line, and the height is the sum of the line heights.
            for (int i = 0; i < splitArr.length; i++) {
                Rectangle2D bound = TextUtil
                        .getStringBoundWithFm(g2, splitArr[i]);
                maxWidth = Math.max(maxWidth, bound.getWidth());
                totalHeight += bound.getHeight();
            }
            // One descent is added per gap between lines. Three lines of height 15 with descent 3
            // give 45 + 6 = 51.
            totalHeight += (splitArr.length - 1) * descent;

            //Restore state.
            state.restoreOldState();

            // The text width is capped at the current area width, so a long line never widens the
            // bound beyond the area plus margin and border.
            width += Math.min(maxWidth, this.getDrawArea().getWidth());
            height += totalHeight;
        }
        if (this.isDrawBorder()) {
            float borderStrokeWidth = StrokeUtil
                    .getStrokeWidth(this.getBorderStroke());
            width += 2 * borderStrokeWidth;
            height += 2 * borderStrokeWidth;
        }

        // For example, with margin 2 on every side, widest line 50 in an 80-wide area, two 12-high
        // lines with descent 3, and border stroke 1, width is 4 + 50 + 2 (+0.5) and height is 4 +
        // 27 + 2 = 33.
        return new Rectangle(width + 0.5, height);
    }

    // --------- draw ---------------------------------------------------

    /**
     * Draws the text.
     * 
     * @param g2
     *            the graphics device.
     */
    public void draw(Graphics2D g2) {

        if (g2 == null) {
            throw new IllegalArgumentException("Null 'g2' argument.");
        }

        if (!this.isVisible()) {
            return;
        }

        // Save g2 state for restore.
        Graphics2DState state = new Graphics2DState(g2);
        state.saveOldState();

        Rectangle2D cloneArea = new Rectangle2D.Double(0.0, 0.0, this
                .getDrawArea().getWidth(),
                this.getDrawArea().getHeight());

        g2.translate(this.getDrawArea().getX(), this.getDrawArea()
                .getY());
        // The shape rotates about the top-left corner of the area, the same way as
        // calculateTransformedShape.
        g2.rotate(this.getRotate());

        this.beforeDraw(g2);

        float strokeWidth = 0.0f;
        if (this.isDrawBorder()) {
            // draw border with stroke width.
            strokeWidth = StrokeUtil.getStrokeWidth(this
                    .getBorderStroke());
        }

        this.drawBackground(g2, cloneArea);
        // The border path is inset by half the stroke so that the stroke stays inside the area.
        this.drawBorder(g2, new Rectangle2D.Double(strokeWidth / 2,
                strokeWidth / 2, this.getDrawArea().getWidth()
                        - strokeWidth, this.getDrawArea()
                        .getHeight()
                        - strokeWidth));

        this
                .drawTextWithTrimMarginRect(g2,
                        cloneArea);

        this.afterDraw(g2);

        // reset Graphics2D rotation.
        g2.rotate(-this.getRotate());

        // Restore g2 state originally.
        state.restoreOldState();

        // This runs after the restore because drawSelect sets up its own transform from the
        // caller's origin.
        this.drawSelect(g2);
    }

    /**
     * Draws select rectangle, active panel call this method, graph edit design.
     * 
     * @param g2
     *            the graphics device.
     */
    protected void drawSelect(Graphics2D g2) {

        if (g2 == null) {
            throw new IllegalArgumentException("Null 'g2' argument.");
        }

        if (this.isSelected()) {

            // Save g2 state for restore.
            Graphics2DState state = new Graphics2DState(g2);
            state.saveOldState();

            g2.setComposite(AlphaComposite.getInstance(
                    AlphaComposite.SRC_OVER, this.getSelectRectAlpha()));

            // draw anchor point.
            Rectangle2D drawArea = this.getDrawArea();

            double rectWidth = this.getSelectRectWidth();
            g2.translate(drawArea.getX(), drawArea.getY());
            g2.rotate(this.getRotate());

            g2.setPaint(this.getSelectAnchorPaint());

            // The graphics is already translated, so the anchors surround a rectangle at the
            // origin.
            Rectangle2D newArea = new Rectangle2D.Double(
                    0.0,
                    0.0,
                    drawArea.getWidth(),
                    drawArea.getHeight());
            AnchorUtil.drawAnchor(g2, newArea, rectWidth);

            g2.rotate(-this.getRotate());

            // Restore g2 state originally.
            state.restoreOldState();
        }
    }

    /**
     * Calculate transformed shape object.
     */
    protected void calculateTransformedShape() {

        // The outline is cached while non-null and uses the same translate-then-rotate as draw.
        if (transformedShape == null) {

            AffineTransform trans = new AffineTransform();
            trans.translate(this.getDrawArea().getX(),
                    this.getDrawArea().getY());
            trans.rotate(this.getRotate());

            Rectangle2D newArea = new Rectangle2D.Double(
                    0.0, 0.0,
                    this.getDrawArea().getWidth(),
                    this.getDrawArea().getHeight());
            transformedShape = trans.createTransformedShape(newArea);
        }
    }

    /**
     * Return the shape object for hotspot.
     * 
     * @return Shape object for hotspot.
     */
    protected Shape getHotspotShape() {

        this.calculateTransformedShape();
        return transformedShape;
    }

    /**
     * Get shape type.
     * 
     * @return Chart shape type.
     */
    public ShapeType getShapeType() {

        return ShapeType.SHAPE_TEXT_IN_RECTANGLE;
    }

    /**
     * Set border edge visible.
     * 
     * @param edge
     *            the edge.
     * @param visible
     *            visible or not.
     */
    public void setBorderVisible(RectangleEdge edge, boolean visible) {
        if (edge == null) {
            throw new IllegalArgumentException("Null 'edge' argument.");
        }
        // Only the matching edge changes, and an event fires only when its value really changes.
        // Any other edge value is ignored.
        if (edge.equals(RectangleEdge.LEFT) && (leftBorderVisible != visible)) {
            leftBorderVisible = visible;

            this.fireChartShapeChanged();
        } else if (edge.equals(RectangleEdge.RIGHT)
                && (rightBorderVisible != visible)) {
            rightBorderVisible = visible;

            this.fireChartShapeChanged();
        } else if (edge.equals(RectangleEdge.TOP)
                && (topBorderVisible != visible)) {
            topBorderVisible = visible;

            this.fireChartShapeChanged();
        } else if (edge.equals(RectangleEdge.BOTTOM)
                && (bottomBorderVisible != visible)) {
            bottomBorderVisible = visible;

            this.fireChartShapeChanged();
        }
    }

    /**
     * Return has border edge or not.
     * 
     * @param edge
     *            the edge.
     * 
     * @return has border edge the value is true, otherwise is false.
     */
    public boolean isBorderVisible(RectangleEdge edge) {
        if (edge == null) {
            throw new IllegalArgumentException("Null 'edge' argument.");
        }
        if (edge.equals(RectangleEdge.LEFT)) {
            return leftBorderVisible;
        } else if (edge.equals(RectangleEdge.RIGHT)) {
            return rightBorderVisible;
        } else if (edge.equals(RectangleEdge.TOP)) {
            return topBorderVisible;
        } else if (edge.equals(RectangleEdge.BOTTOM)) {
            return bottomBorderVisible;
        }
        // Edges other than the four sides report visible.
        return true;
    }

    /**
     * Draw a rect border from drawArea, call before <code>afterDraw</code>
     * method. Override super method, add 'visible' support of four edge.
     * 
     * @param g2
     *            the graphics device.
     * @param drawArea
     *            the draw area.
     */
    protected void drawBorder(Graphics2D g2, Shape drawArea) {

        if (!this.isDrawBorder()) {
            return;
        }

        // With all edges shown, the superclass border is used unchanged.
        if (leftBorderVisible && rightBorderVisible && topBorderVisible
                && bottomBorderVisible) {

            super.drawBorder(g2, drawArea);
        } else {
            // When some edge is hidden, a shape that is not a Rectangle2D gets no border at all.
            if (drawArea instanceof Rectangle2D) {

                Rectangle2D rect = (Rectangle2D) drawArea;

                // Save g2 state for restore.
                Graphics2DState state = new Graphics2DState(g2);
                state.saveOldState();

                // A null stroke keeps whatever stroke the graphics already has.
                if (this.getBorderStroke() != null) {
                    g2.setStroke(this.getBorderStroke());
                }
                g2.setPaint(this.getBorderPaint());

                if (leftBorderVisible) {
                    g2.draw(new Line2D.Double(
                            rect.getX(), rect.getY(),
                            rect.getX(), rect.getMaxY()));
                }
                if (rightBorderVisible) {
                    g2.draw(new Line2D.Double(
                            rect.getMaxX(), rect.getY(),
                            rect.getMaxX(), rect.getMaxY()));
                }
                if (topBorderVisible) {
                    g2.draw(new Line2D.Double(
                            rect.getX(), rect.getY(),
                            rect.getMaxX(), rect.getY()));
                }
                if (bottomBorderVisible) {
                    g2.draw(new Line2D.Double(
                            rect.getX(), rect.getMaxY(),
                            rect.getMaxX(), rect.getMaxY()));
                }

                // Restore g2 state.
                state.restoreOldState();
            }
        }
    }

    // --------------Override Object ------------------------------------

    /**
     * Tests this <code>RectangleTextChartShape</code> object for equality with
     * another.
     * 
     * @param obj
     *            the object (<code>null</code> permitted).
     * 
     * @return A boolean.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RectangleTextChartShape)) {
            return false;
        }
        // The four edge flags are compared in addition to the superclass fields. hashCode mixes
        // the same four flags.
        if (!super.equals(obj)) {
            return false;
        }
        RectangleTextChartShape that = (RectangleTextChartShape) obj;
        if (leftBorderVisible != that.leftBorderVisible) {
            return false;
        }
        if (rightBorderVisible != that.rightBorderVisible) {
            return false;
        }
        if (topBorderVisible != that.topBorderVisible) {
            return false;
        }
        if (bottomBorderVisible != that.bottomBorderVisible) {
            return false;
        }
        return true;
    }

    /**
     * Returns a hash code value for the object (it's unlikely that two
     * different objects will return the same value from their
     * <code>hashCode()</code> implementation).
     * 
     * @return A hash code.
     */
    public int hashCode() {
        int hashCode = super.hashCode();
        hashCode = 37 * hashCode + HashcodeUtil.hashCode(leftBorderVisible);
        hashCode = 37 * hashCode + HashcodeUtil.hashCode(rightBorderVisible);
        hashCode = 37 * hashCode + HashcodeUtil.hashCode(topBorderVisible);
        hashCode = 37 * hashCode + HashcodeUtil.hashCode(bottomBorderVisible);
        return hashCode;
    }

    /**
     * Returns a clone of this RectangleTextChartShape.
     * 
     * @return A new <code>RectangleTextChartShape</code> instance, with
     *         properties equal to this RectangleTextChartShape.
     * 
     * @throws CloneNotSupportedException if clone fail.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Returns a string representation of the <code>RectangleTextChartShape</code>
     * instance, primarily used for testing or debugging (does not return a
     * locale-sensitive result).
     * 
     * @return A string.
     */
    public String toString() {
        return new StringBuffer().append("[").append("text=")
                .append(this.getText()).append("]").toString();
    }
}
