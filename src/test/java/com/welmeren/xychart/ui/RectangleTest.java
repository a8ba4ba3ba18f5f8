/*
 * JUnit 3 tests for a Rectangle built with (1.0, 2.0). The clone and equals tests each compare
 * against a new instance built with the same arguments. getWidth must return the first argument
 * and getHeight the second, exactly, and the object must pass the serialization check.
 */
package com.welmeren.xychart.ui;

import com.welmeren.xychart.test.SerialTestUtil;

import junit.framework.TestCase;

public class RectangleTest extends TestCase {

	private Rectangle rectangle = null;
	
	public RectangleTest(String name)
	{
		super(name);
	}

	protected void setUp() throws Exception {
		super.setUp();
		// setUp runs before each test, so every test gets a fresh instance.
		rectangle = new Rectangle(1.0,2.0);
	}

	protected void tearDown() throws Exception {
		rectangle = null;
		super.tearDown();
	}

	public void testClone() throws CloneNotSupportedException 
	{
		Object expectedReturn = new Rectangle(1.0,2.0);
		Object actualReturn = rectangle.clone();
		assertEquals(expectedReturn, actualReturn);

	}

	public void testEquals() 
	{
		Object obj = new Rectangle(1.0,2.0);
		boolean actualReturn = rectangle.equals(obj);
		assertTrue(actualReturn);

	}

	public void testGetHeight() 
	{
		assertEquals(2.0, rectangle.getHeight(),0.0);

	}

	public void testGetWidth() 
	{
		assertEquals(1.0, rectangle.getWidth(),0.0);

	}
	
	public void testSerial()
	{
		SerialTestUtil.testSerial(rectangle);
	}

}
