package com.welmeren.xychart.shape;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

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

}
