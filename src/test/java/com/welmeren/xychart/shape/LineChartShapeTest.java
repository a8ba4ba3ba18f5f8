/*
 * JUnit 3 tests for LineChartShape. setUp builds a fresh line from (1.1, 2.2) to (3.3, 4.4) before
 * each test, and the tests check the getters, the setters, the shape type and one containment
 * case. Point results are compared with Point2D equality, which is exact, while single coordinates
 * are compared with a small delta.
 */
package com.welmeren.xychart.shape;

import com.welmeren.xychart.constant.ShapeType;

import java.awt.geom.Point2D;

import junit.framework.TestCase;

public class LineChartShapeTest extends TestCase {
	private LineChartShape lineChartShape = null;

	protected void setUp() throws Exception {
		super.setUp();
		this.lineChartShape = new LineChartShape(1.1, 2.2, 3.3, 4.4);
	}

	protected void tearDown() throws Exception {
		this.lineChartShape = null;
		super.tearDown();
	}

	public LineChartShapeTest(String name) {
		super(name);
	}

	public void testContains() {
		double x = 0.0;
		double y = 0.0;
		boolean expectedReturn = false;
		// The origin lies on the line's extension y = 2x but before point 1, about 2.46 away, so
		// it is expected to fall outside the hit area.
		boolean actualReturn = this.lineChartShape.contains(0.0, 0.0);
		assertEquals("return value", expectedReturn, actualReturn);
	}

	public void testGetShapeType() {
		ShapeType expectedReturn = ShapeType.SHAPE_LINE;
		ShapeType actualReturn = this.lineChartShape.getShapeType();
		assertEquals("return value", expectedReturn, actualReturn);
	}

	public void testGetPoint1() {
		Point2D expectedReturn = new Point2D.Double(1.1, 2.2);
		Point2D actualReturn = this.lineChartShape.getPoint1();
		assertEquals("return value", expectedReturn, actualReturn);
	}

	public void testGetPoint2() {
		Point2D expectedReturn = new Point2D.Double(3.3, 4.4);
		Point2D actualReturn = this.lineChartShape.getPoint2();
		assertEquals("return value", expectedReturn, actualReturn);
	}

	public void testGetX1() {
		double expectedReturn = 1.1;
		double actualReturn = this.lineChartShape.getX1();
		// A delta of 0.001 absorbs floating-point rounding in the stored coordinate.
		assertEquals("return value", 1.1, actualReturn, 0.001);
	}

	public void testGetX2() {
		double expectedReturn = 3.3;
		double actualReturn = this.lineChartShape.getX2();
		assertEquals("return value", 3.3, actualReturn, 0.001);
	}

	public void testGetY1() {
		double expectedReturn = 2.2;
		double actualReturn = this.lineChartShape.getY1();
		assertEquals("return value", 2.2, actualReturn, 0.001);
	}

	public void testGetY2() {
		double expectedReturn = 4.4;
		double actualReturn = this.lineChartShape.getY2();
		assertEquals("return value", 4.4, actualReturn, 0.001);
	}

	public void testSetPoint1() {
		Point2D p = new Point2D.Double(5.5, 6.6);
		// The Point2D setter copies the coordinates and getPoint1 returns a new object, so this
		// equality is by value.
		this.lineChartShape.setPoint1(p);
		assertEquals(p, this.lineChartShape.getPoint1());
	}

	public void testSetPoint2() {
		Point2D p = new Point2D.Double(5.5, 6.6);
		this.lineChartShape.setPoint2(p);
		assertEquals(p, this.lineChartShape.getPoint2());
	}

	public void testSetX1() {
		double x1 = 3.0;
		// setX1 fires a change event here because 3.0 differs from the initial 1.1.
		this.lineChartShape.setX1(3.0);
		assertEquals(3.0, this.lineChartShape.getX1(), 0.01);
	}

	public void testSetX2() {
		double x2 = 22.0;
		this.lineChartShape.setX2(22.0);
		assertEquals(22.0, this.lineChartShape.getX2(), 0.01);
	}

	public void testSetY1() {
		double y1 = 3.2;
		this.lineChartShape.setY1(3.2);
		assertEquals(3.2, this.lineChartShape.getY1(), 0.01);
	}

	public void testSetY2() {
		double y2 = 8.85;
		this.lineChartShape.setY2(8.85);
		assertEquals(8.85, this.lineChartShape.getY2(), 0.01);
	}

	public void testSetPoint1_1() {
		Point2D p = new Point2D.Double(5.5, 6.6);
		// Covers the two-argument overload, which is expected to store the same coordinates as the
		// Point2D setter.
		this.lineChartShape.setPoint1(5.5, 6.6);
		assertEquals(p, this.lineChartShape.getPoint1());
	}

	public void testSetPoint2_2() {
		Point2D p = new Point2D.Double(5.5, 6.6);
		// The same check for the two-argument point 2 overload.
		this.lineChartShape.setPoint2(5.5, 6.6);
		assertEquals(p, this.lineChartShape.getPoint2());
	}
}
