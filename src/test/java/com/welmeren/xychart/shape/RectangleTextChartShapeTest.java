package com.welmeren.xychart.shape;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import com.welmeren.xychart.shape.change.AbstractShapeChangeAdapter;

import junit.framework.TestCase;

/**
 * JUnit test cases for RectangleTextChartShape.
 * 
 */
public class RectangleTextChartShapeTest extends TestCase {

    /** The text box object to be tested. */
    private RectangleTextChartShape textShape = null;

    /**
     * Constructs a test case with the given name.
     * 
     * @param name
     *            the test name.
     */
    public RectangleTextChartShapeTest(String name) {
        super(name);
    }

    /**
     * Sets up the test fixture.
     */
    protected void setUp() throws Exception {

        super.setUp();

        // The text mixes ASCII, a comma and escaped non-ASCII characters.
        String text = "a,\u5929\u5730\u4eba";

        // The area is only 24 wide and 10 high.
        textShape = new RectangleTextChartShape(new Rectangle(0, 0, 24, 10),
                text);
    }

    /**
     * Tears down the test fixture.
     */
    protected void tearDown() throws Exception {

        textShape = null;
        super.tearDown();
    }

    public void testGetShapeBound() {

        // An in-memory image's graphics supplies the font metrics that getMinimumBound measures
        // with.
        BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2 = image.createGraphics();

        // The result is not checked, so the test passes as long as no exception is thrown.
        textShape.getMinimumBound(g2);

        g2.dispose();
    }

    /**
     * The text area, which is also the hotspot, follows a subclass's own geometry when that
     * changes after construction.
     */
    public void testTextAreaFollowsTheShape() {
        GranttChartShape grantt = new GranttChartShape(new Rectangle(0, 0, 50, 10), null, null);
        grantt.setGranttArea(new Rectangle(100, 0, 50, 10));
        assertTrue(grantt.contains(120, 5));
        assertFalse(grantt.contains(20, 5));

        HighLowChartShape highLow = new HighLowChartShape(new Rectangle(0, 0, 10, 40), null,
                new Line2D.Double(5, 0, 5, 40), null, null, null, null, null);
        highLow.translate(100, 0);
        assertTrue(highLow.getHotspotShape().contains(105, 20));

        // the box runs from y 120 to 190 and then, with height 150, from 70 to 190
        BoxAndWhiskerChartShape box = new BoxAndWhiskerChartShape(50, 200, 40, 100, 20, 10, null,
                Double.NaN, null, "box");
        box.setHeight(150);
        assertEquals(new Rectangle2D.Double(50, 70, 40, 120), box.getDrawArea());
    }

    /** A subclass of the adapter is taken as a shape's draw hook. */
    public void testShapeChangeAdapterIsAHook() {
        final int[] calls = new int[1];
        textShape.setShapeChange(new AbstractShapeChangeAdapter() {
            public void afterDraw(IChartShape shape, Graphics2D g2) {
                calls[0]++;
            }
        });
        BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        textShape.draw(image.createGraphics());
        assertEquals(1, calls[0]);
    }

}
