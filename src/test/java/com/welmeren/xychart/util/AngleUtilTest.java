package com.welmeren.xychart.util;

import junit.framework.TestCase;

/**
 * JUnit 3 style: every method named test* is run between setUp and tearDown, which here only
 * delegate.
 */
public class AngleUtilTest extends TestCase {
	public AngleUtilTest(String name) {
		super(name);
	}

	protected void setUp() throws Exception {
		super.setUp();
	}

	protected void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * Inputs are odd multiples of PI/4, one inside each quadrant, followed by the same angles
	 * negated.
	 */
	public void testGetQuadrantByRadianAngle() {
		// The angle is first
		assertEquals(1, AngleUtil.getQuadrantByRadianAngle(0.78539816339744830961566084581988));
		// The angle is second
		assertEquals(2, AngleUtil.getQuadrantByRadianAngle(2.3561944901923448370695047893969));
		// The angle is third
		assertEquals(3, AngleUtil.getQuadrantByRadianAngle(3.9269908169872414645233487329739));
		// The angle is fourth
		assertEquals(4, AngleUtil.getQuadrantByRadianAngle(5.497787143782138292377192676651));


		// The angle is fourth and angle is negative
		assertEquals(4, AngleUtil.getQuadrantByRadianAngle(-0.78539816339744830961566084581988));
		// The angle is third and angle is negative
		assertEquals(3, AngleUtil.getQuadrantByRadianAngle(-2.3561944901923448370695047893969));
		// The angle is second and angle is negative
		assertEquals(2, AngleUtil.getQuadrantByRadianAngle(-3.9269908169872414645233487329739));
		// The angle is first and angle is negative
		assertEquals(1, AngleUtil.getQuadrantByRadianAngle(-5.497787143782138292377192676651));

		// Adding five full turns checks reduction of large positive angles; each result must match
		// the negative case above.
		double dDoublePI = 2 * Math.PI;
		// The angle is fourth
		assertEquals(4, AngleUtil.getQuadrantByRadianAngle(-0.78539816339744830961566084581988+dDoublePI*5));
		// The angle is third
		assertEquals(3, AngleUtil.getQuadrantByRadianAngle(-2.3561944901923448370695047893969+dDoublePI*5));
		// The angle is second
		assertEquals(2, AngleUtil.getQuadrantByRadianAngle(-3.9269908169872414645233487329739+dDoublePI*5));
		// The angle is first
		assertEquals(1, AngleUtil.getQuadrantByRadianAngle(-5.497787143782138292377192676651+dDoublePI*5));
	}

	public void testGetQuadrantByDegreeAngle() {
		// 0 and 360 give 1, and each multiple of 90 belongs to the quadrant below it, matching the
		// inclusive upper bounds.
		assertEquals(1, AngleUtil.getQuadrantByDegreeAngle(0));
		assertEquals(1, AngleUtil.getQuadrantByDegreeAngle(30));
		assertEquals(1, AngleUtil.getQuadrantByDegreeAngle(60));
		assertEquals(1, AngleUtil.getQuadrantByDegreeAngle(90));
		assertEquals(2, AngleUtil.getQuadrantByDegreeAngle(120));
		assertEquals(2, AngleUtil.getQuadrantByDegreeAngle(150));
		assertEquals(2, AngleUtil.getQuadrantByDegreeAngle(180));
		assertEquals(3, AngleUtil.getQuadrantByDegreeAngle(210));
		assertEquals(3, AngleUtil.getQuadrantByDegreeAngle(240));
		assertEquals(3, AngleUtil.getQuadrantByDegreeAngle(270));
		assertEquals(4, AngleUtil.getQuadrantByDegreeAngle(300));
		assertEquals(4, AngleUtil.getQuadrantByDegreeAngle(330));
		assertEquals(1, AngleUtil.getQuadrantByDegreeAngle(360));
	}

	/**
	 * Delta 0.0001 absorbs rounding; 3PI/4 and 7PI/4 map to -PI/4, and 5PI/4 maps to PI/4.
	 */
	public void testConversionAngle() {
		assertEquals(0.78539816339744830961566084581988, AngleUtil
				.conversionAngle(0.78539816339744830961566084581988), 0.0001);
		assertEquals(-0.78539816339744830961566084581988, AngleUtil
				.conversionAngle(2.3561944901923448370695047893969), 0.0001);
		assertEquals(0.78539816339744830961566084581988, AngleUtil
				.conversionAngle(3.9269908169872414645233487329739), 0.0001);
		assertEquals(-0.78539816339744830961566084581988, AngleUtil
				.conversionAngle(5.497787143782138292377192676651), 0.0001);
	}

	/**
	 * Only exact 0 and Math.PI are checked, since isHorizontal compares without tolerance.
	 */
	public void testIsHorizontal() {
		assertTrue(AngleUtil.isHorizontal(0));
		assertTrue(AngleUtil.isHorizontal(Math.PI));
		assertFalse(AngleUtil.isHorizontal(0.78539816339744830961566084581988));
	}

}// End.
