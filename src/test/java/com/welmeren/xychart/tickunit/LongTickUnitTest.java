/*
 * Checks the whole-number labels LongTickUnit builds with a computed step, through JUnit 3 tests
 * that each get a fresh step-less unit from setUp. The tests cover the two argument rejections,
 * ranges stretched to zero, ranges kept as given on either side of zero, and equality. Each loop
 * compares only as many labels as the expected array holds.
 */
package com.welmeren.xychart.tickunit;

import junit.framework.TestCase;

public class LongTickUnitTest extends TestCase {
	private LongTickUnit longTickUnit = null;

	public LongTickUnitTest(String name) {
		super(name);
	}

	protected void setUp() throws Exception {
		super.setUp();
		longTickUnit = new LongTickUnit();
	}

	protected void tearDown() throws Exception {
		longTickUnit = null;
		super.tearDown();
	}
	
	public void testGetTickUnitsIncludeZero() {
		//Test throw exception
		boolean exception = false;
		try {
			longTickUnit.getTickUnits(1, 0, 2, true);
		} catch (Exception ex) {
			exception = true;
		}
		assertTrue(exception);
		
		exception = false;
		try {
			longTickUnit.getTickUnits(1, 2, 0, true);
		} catch (Exception ex) {
			exception = true;
		}
		assertTrue(exception);
		
		//Test valid ranges
		String[] expectReturn = {"0", "20", "40", "60", "80"};
		String[] actualReturn = longTickUnit.getTickUnits(10, 70, 5, true);
		for (int i=0; i<expectReturn.length; i++) {
			assertEquals(expectReturn[i], actualReturn[i]);
		}
		
		expectReturn = new String[]{"-5", "0", "5", "10"};
		// -5..7 already spans zero, so includeZero changes nothing, and step 5 gives one tick
		// below zero and three from zero up.
		actualReturn = longTickUnit.getTickUnits(-5, 7, 5, true);
		for (int i=0; i<expectReturn.length; i++) {
			assertEquals(expectReturn[i], actualReturn[i]);
		}
		
		expectReturn = new String[]{"0"};
		actualReturn = longTickUnit.getTickUnits(0, 0, 5, true);
		for (int i=0; i<expectReturn.length; i++) {
			assertEquals(expectReturn[i], actualReturn[i]);
		}
		
		expectReturn = new String[]{"-80", "-60", "-40", "-20", "0"};
		// includeZero lifts maxValue to 0, so this runs the mixed-sign branch: step 20, with four
		// ticks below zero plus zero.
		actualReturn = longTickUnit.getTickUnits(-70, -10, 5, true);
		for (int i=0; i<expectReturn.length; i++) {
			assertEquals(expectReturn[i], actualReturn[i]);
		}
		
		expectReturn = new String[]{"0", "1000000000", "2000000000", "3000000000"};
		// Estimate 429496729.4 first gives step 500000000 and six ticks, too many. The retry
		// rounds 500000000 up to 1000000000, and four ticks result.
		actualReturn = longTickUnit.getTickUnits(70, Integer.MAX_VALUE, 5, true);
		for (int i=0; i<expectReturn.length; i++) {
			assertEquals(expectReturn[i], actualReturn[i]);
		}
		
		expectReturn = new String[]{"-3000000000", "-2000000000", "-1000000000", "0"};
		actualReturn = longTickUnit.getTickUnits(Integer.MIN_VALUE, -2, 5, true);
		for (int i=0; i<expectReturn.length; i++) {
			assertEquals(expectReturn[i], actualReturn[i]);
		}
	}
	
	public void testGetTickUnitsNotIncludeZero() {
		String[] expectReturn = {"2000", "3000", "4000", "5000", "6000"};
		String[] actualReturn = longTickUnit.getTickUnits(2001, 5030, 5, false);
		for (int i=0; i<expectReturn.length; i++) {
			assertEquals(expectReturn[i], actualReturn[i]);
		}
		expectReturn = new String[]{"2000000", "3000000", "4000000", "5000000", "6000000"};
		actualReturn = longTickUnit.getTickUnits(2000001, 5000030, 5, false);
		for (int i=0; i<expectReturn.length; i++) {
			assertEquals(expectReturn[i], actualReturn[i]);
		}
		expectReturn = new String[]{"0", "2000000", "4000000", "6000000"};
		// Step 1000000 from a first tick of 1000000 needs six ticks, so the retry doubles the step
		// to 2000000 and the first tick drops to 0.
		actualReturn = longTickUnit.getTickUnits(1999999, 5000030, 5, false);
		for (int i=0; i<expectReturn.length; i++) {
			assertEquals(expectReturn[i], actualReturn[i]);
		}
		expectReturn = new String[]{"2000000", "2000010", "2000020", "2000030"};
		// Step 5 needs six ticks here, so the retry moves up to 10.
		actualReturn = longTickUnit.getTickUnits(2000001, 2000021, 5, false);
		for (int i=0; i<expectReturn.length; i++) {
			assertEquals(expectReturn[i], actualReturn[i]);
		}
		expectReturn = new String[]{"-6000", "-5000", "-4000", "-3000", "-2000"};
		actualReturn = longTickUnit.getTickUnits(-5030, -2001, 5, false);
		for (int i=0; i<expectReturn.length; i++) {
			assertEquals(expectReturn[i], actualReturn[i]);
		}
		expectReturn = new String[]{"-10000", "-5000", "0", "5000"};
		// Step 2000 would need three ticks on each side of zero, six in all. The retry uses 5000
		// instead, giving two ticks below zero and two from zero up.
		actualReturn = longTickUnit.getTickUnits(-5030, 2001, 5, false);
		for (int i=0; i<expectReturn.length; i++) {
			assertEquals(expectReturn[i], actualReturn[i]);
		}
		expectReturn = new String[]{"-6000000", "-5000000", "-4000000", "-3000000", "-2000000"};
		actualReturn = longTickUnit.getTickUnits(-5000030, -2000001, 5, false);
		for (int i=0; i<expectReturn.length; i++) {
			assertEquals(expectReturn[i], actualReturn[i]);
		}
		expectReturn = new String[]{"-6000000", "-4000000", "-2000000", "0"};
		// Mirrored, this is the 1999999..5000030 case, so its labels come back negated and
		// reversed.
		actualReturn = longTickUnit.getTickUnits(-5000030, -1999999, 5, false);
		for (int i=0; i<expectReturn.length; i++) {
			assertEquals(expectReturn[i], actualReturn[i]);
		}
		expectReturn = new String[]{"-2000030", "-2000020", "-2000010", "-2000000"};
		actualReturn = longTickUnit.getTickUnits(-2000021, -2000001, 5, false);
		for (int i=0; i<expectReturn.length; i++) {
			assertEquals(expectReturn[i], actualReturn[i]);
		}
	}
	
	public void testEquals() {
		// Any two LongTickUnit instances are equal, whatever their step.
		assertEquals(longTickUnit, new LongTickUnit());
		assertFalse(longTickUnit.equals(new Object()));
	}

}
