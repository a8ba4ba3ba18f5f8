package com.welmeren.xychart.shape;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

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

        try {
            File file = new File("E:\\IJChart\\images\\2002.jpg");
            BufferedImage image = ImageIO.read(file);
            // The image's graphics supplies the font metrics that getMinimumBound measures with.
            Graphics2D g2 = image.createGraphics();

            // The result is not checked, so the test passes as long as no exception is thrown.
            textShape.getMinimumBound(g2);

            g2.dispose();

        } catch (IOException ex) {
            // A read failure is only printed and does not fail the test.
            ex.printStackTrace();
        }
    }

}
