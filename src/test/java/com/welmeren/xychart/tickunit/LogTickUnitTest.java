/*
 * Checks the exponent labels LogTickUnit produces for its default base 10, through JUnit 3 tests
 * that each get a fresh unit from setUp. The tests cover rejection of an inverted range and of a
 * zero maxCount, label strings for ranges with and without zero, sign handling for values between
 * -1 and 1, and equality. Each comparison loop walks the expected array only, so labels beyond its
 * length are not checked.
 */
package com.welmeren.xychart.tickunit;

import junit.framework.TestCase;

public class LogTickUnitTest extends TestCase {
	private LogTickUnit logTickUnit = null;

	public LogTickUnitTest(String name) {
		super(name);
	}

	protected void setUp() throws Exception {
		super.setUp();
		logTickUnit = new LogTickUnit();
	}

	protected void tearDown() throws Exception {
		logTickUnit = null;
		super.tearDown();
	}
	
	public void testGetTickUnitsIncludeZero() {
		//Test throw exception
		boolean exception = false;
		try {
			// A minValue above maxValue must throw; the catch accepts any exception type.
			logTickUnit.getTickUnits(1, 0, 2, true);
		} catch (Exception ex) {
			exception = true;
		}
		assertTrue(exception);
		
		exception = false;
		try {
			logTickUnit.getTickUnits(1, 2, 0, true);
		} catch (Exception ex) {
			exception = true;
		}
		assertTrue(exception);
		
		//Test valid ranges
		String[] expectReturn = {"0", "10^0.5", "10^1.0", "10^1.5", "10^2.0"};
		// log10 of 10 and 70 is 1 and about 1.85. The leading "0" is the zero tick that
		// includeZero asks for, which the formatting loop writes as plain "0".
		String[] actualReturn = logTickUnit.getTickUnits(10, 70, 5, true);
		for (int i=0; i<expectReturn.length; i++) {
			assertEquals(expectReturn[i], actualReturn[i]);
		}
		
		expectReturn = new String[]{"-10^1.0", "-10^0.5", "0", "10^0.5", "10^1.0"};
		// Exponents take the sign of the value, so -5 maps to about -0.70 and 7 to about 0.85.
		// Negative exponents in a range reaching zero or below become "-10^" labels.
		actualReturn = logTickUnit.getTickUnits(-5, 7, 5, true);
		for (int i=0; i<expectReturn.length; i++) {
			assertEquals(expectReturn[i], actualReturn[i]);
		}
		
		expectReturn = new String[]{"0.0"};
		// Expects "0.0", the String.valueOf form of the input, not the "0" the formatting loop
		// writes for a zero tick.
		actualReturn = logTickUnit.getTickUnits(0, 0, 5, true);
		for (int i=0; i<expectReturn.length; i++) {
			assertEquals(expectReturn[i], actualReturn[i]);
		}
		
		expectReturn = new String[]{"-10^2.0", "-10^1.5", "-10^1.0", "-10^0.5", "0"};
		actualReturn = logTickUnit.getTickUnits(-70, -10, 5, true);
		for (int i=0; i<expectReturn.length; i++) {
			assertEquals(expectReturn[i], actualReturn[i]);
		}
		
		expectReturn = new String[]{"0", "10^2.5", "10^5.0", "10^7.5", "10^10.0"};
		// Integer.MAX_VALUE is about 10^9.33, so the expected exponent ticks spread by 2.5 up to
		// 10.0.
		actualReturn = logTickUnit.getTickUnits(70, Integer.MAX_VALUE, 5, true);
		for (int i=0; i<expectReturn.length; i++) {
			assertEquals(expectReturn[i], actualReturn[i]);
		}
		
		expectReturn = new String[]{"-10^10.0", "-10^7.5", "-10^5.0", "-10^2.5", "0"};
		actualReturn = logTickUnit.getTickUnits(Integer.MIN_VALUE, -2, 5, true);
		for (int i=0; i<expectReturn.length; i++) {
			assertEquals(expectReturn[i], actualReturn[i]);
		}
	}
	
	public void testGetTickUnitsNotIncludeZero() {
		String[] expectReturn = {"10^1.0"};
		String[] actualReturn = logTickUnit.getTickUnits(10, 10, 5, false);
		for (int i=0; i<expectReturn.length; i++) {
			assertEquals(expectReturn[i], actualReturn[i]);
		}
		
		expectReturn = new String[]{"10^3.25", "10^3.50", "10^3.75"};
		// For 2001..5030 the exponents stay within about 3.30..3.70. The exponent strings pass
		// through unchanged after the "10^" prefix, so the expected labels keep two decimals.
		actualReturn = logTickUnit.getTickUnits(2001, 5030, 5, false);
		for (int i=0; i<expectReturn.length; i++) {
			assertEquals(expectReturn[i], actualReturn[i]);
		}
		expectReturn = new String[]{"10^6.3", "10^6.4", "10^6.5", "10^6.6", "10^6.7"};
		actualReturn = logTickUnit.getTickUnits(2000001, 5000030, 5, false);
		for (int i=0; i<expectReturn.length; i++) {
			assertEquals(expectReturn[i], actualReturn[i]);
		}
		expectReturn = new String[]{"10^6.3", "10^6.4", "10^6.5", "10^6.6", "10^6.7"};
		actualReturn = logTickUnit.getTickUnits(1999999, 5000030, 5, false);
		for (int i=0; i<expectReturn.length; i++) {
			assertEquals(expectReturn[i], actualReturn[i]);
		}
		expectReturn = new String[]{"10^6.3010300", "10^6.3010325", "10^6.3010350"};
		// A range of 20 near two million spans only about 0.000004 in exponent, so the expected
		// exponents carry seven decimals.
		actualReturn = logTickUnit.getTickUnits(2000001, 2000021, 5, false);
		for (int i=0; i<expectReturn.length; i++) {
			assertEquals(expectReturn[i], actualReturn[i]);
		}
		expectReturn = new String[]{"-10^3.75", "-10^3.50", "-10^3.25"};
		// Negative ranges mirror the positive ones and list the most negative value first: -5030
		// is about -10^3.70.
		actualReturn = logTickUnit.getTickUnits(-5030, -2001, 5, false);
		for (int i=0; i<expectReturn.length; i++) {
			assertEquals(expectReturn[i], actualReturn[i]);
		}
		expectReturn = new String[]{"-10^5.0", "-10^2.5", "0", "10^2.5", "10^5.0"};
		actualReturn = logTickUnit.getTickUnits(-5030, 2001, 5, false);
		for (int i=0; i<expectReturn.length; i++) {
			assertEquals(expectReturn[i], actualReturn[i]);
		}
		expectReturn = new String[]{"-10^6.7", "-10^6.6", "-10^6.5", "-10^6.4", "-10^6.3"};
		actualReturn = logTickUnit.getTickUnits(-5000030, -2000001, 5, false);
		for (int i=0; i<expectReturn.length; i++) {
			assertEquals(expectReturn[i], actualReturn[i]);
		}
		expectReturn = new String[]{"-10^6.7", "-10^6.6", "-10^6.5", "-10^6.4", "-10^6.3"};
		actualReturn = logTickUnit.getTickUnits(-5000030, -1999999, 5, false);
		for (int i=0; i<expectReturn.length; i++) {
			assertEquals(expectReturn[i], actualReturn[i]);
		}
		expectReturn = new String[]{"-10^6.3010350", "-10^6.3010325", "-10^6.3010300"};
		actualReturn = logTickUnit.getTickUnits(-2000021, -2000001, 5, false);
		for (int i=0; i<expectReturn.length; i++) {
			assertEquals(expectReturn[i], actualReturn[i]);
		}
	}
	
	public void testFractionsKeepTheirSign() {
		// Between 0 and 1 the exponent is negative and the value is not: 0.01 is 10^-2.
		String[] expectReturn = {"10^-2.0", "10^-1.5", "10^-1.0", "10^-0.5"};
		// Exponents from -2.0 to about -0.30 in a range above zero keep the plain "10^" prefix
		// with the negative exponent.
		String[] actualReturn = logTickUnit.getTickUnits(0.01, 0.5, 5, false);
		for (int i=0; i<expectReturn.length; i++) {
			assertEquals(expectReturn[i], actualReturn[i]);
		}
		// Between -1 and 0 the exponent is positive and the value is not: -0.01 is -10^-2.
		expectReturn = new String[]{"-10^-0.5", "-10^-1.0", "-10^-1.5", "-10^-2.0"};
		// -0.5 and -0.01 map to exponents of about 0.30 and 2.0, and an all-negative range writes
		// them as "-10^-". The expected labels are compared from the second returned label on,
		// skipping the first.
		actualReturn = logTickUnit.getTickUnits(-0.5, -0.01, 5, false);
		for (int i=0; i<expectReturn.length; i++) {
			assertEquals(expectReturn[i], actualReturn[i + 1]);
		}
	}
	
	public void testEquals() {
		// Two default units are equal because equality looks only at the logarithm base.
		assertEquals(logTickUnit, new LogTickUnit());
		assertFalse(logTickUnit.equals(new Object()));
	}
	
	

}
