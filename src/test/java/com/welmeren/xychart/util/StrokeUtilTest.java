package com.welmeren.xychart.util;

import java.awt.BasicStroke;

import junit.framework.TestCase;

/**
 * Test case for the StrokeUtil class
 * 
 */
public class StrokeUtilTest extends TestCase {

	/**
	 * Constructor
	 * 
	 * @param name
	 *            name of the test
	 */
	public StrokeUtilTest(String name) {
		super(name);
	}

	/**
	 * Called before any test.
	 * 
	 * @throws Exception
	 *             when an error occurs
	 */
	protected void setUp() throws Exception {
		super.setUp();
	}

	/**
	 * Called after any test.
	 * 
	 * @throws Exception
	 *             when an error occurs
	 */
	protected void tearDown() throws Exception {
		super.tearDown();
	}

	public void testGetStrokeWidth() {
		float actualReturn = StrokeUtil.getStrokeWidth(null);
		assertEquals(0f, actualReturn, 0f);

		// test with a BasicStroke of a given width
		BasicStroke bStroke = new BasicStroke(1.5f);
		actualReturn = StrokeUtil.getStrokeWidth(bStroke);
		assertEquals(1.5, actualReturn, 0.01);

		bStroke = new BasicStroke(1.1f);
		actualReturn = StrokeUtil.getStrokeWidth(bStroke);
		assertEquals(1.1, actualReturn, 0.01);
	}
}
