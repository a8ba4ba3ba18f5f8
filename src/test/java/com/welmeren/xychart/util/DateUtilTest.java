/*
 * JUnit 3 checks of DateUtil's between-counts on millisecond timestamps, where each expected value
 * fixes how partial units and argument order are counted. setUp and tearDown only call the
 * superclass.
 */
package com.welmeren.xychart.util;

import junit.framework.TestCase;

public class DateUtilTest extends TestCase {

	public DateUtilTest(String name) {
		super(name);
	}

	protected void setUp() throws Exception {
		super.setUp();
	}

	protected void tearDown() throws Exception {
		super.tearDown();
	}

	/*
	 * Test method for 'com.welmeren.xychart.util.DateUtil.getSecondsBetween(long, long)'
	 */
	public void testGetSecondsBetween() {
		
		// Equal instants and a 1 ms gap either way expect 1, a 1000 ms gap expects 2 and 5001 ms
		// expects 6, so the count is whole seconds elapsed plus one.
		assertEquals(1, DateUtil.getSecondsBetween(1241537070703L, 1241537070703L));
		assertEquals(1, DateUtil.getSecondsBetween(1241537070703L, 1241537070704L));
		assertEquals(1, DateUtil.getSecondsBetween(1241537070703L, 1241537070702L));
		assertEquals(2, DateUtil.getSecondsBetween(1241537070703L, 1241537071703L));
		assertEquals(6, DateUtil.getSecondsBetween(1241537070703L, 1241537075704L));
		
	}

	/*
	 * Test method for 'com.welmeren.xychart.util.DateUtil.getMinutesBetween(long, long)'
	 */
	public void testGetMinutesBetween() {
		
		// Here an exact 60000 ms gap still expects 1, and only 60001 ms expects 2. Gaps of 160000
		// and 190000 ms expect 3 and 4, so partial minutes round up, with a minimum of 1.
		assertEquals(1, DateUtil.getMinutesBetween(1241611200000L, 1241611200000L));
		assertEquals(1, DateUtil.getMinutesBetween(1241611200000L, 1241611200001L));
		assertEquals(1, DateUtil.getMinutesBetween(1241611200000L, 1241611260000L));
		assertEquals(2, DateUtil.getMinutesBetween(1241611200000L, 1241611260001L));
		assertEquals(2, DateUtil.getMinutesBetween(1241611200000L, 1241611269001L));
		assertEquals(3, DateUtil.getMinutesBetween(1241611200000L, 1241611360000L));
		assertEquals(4, DateUtil.getMinutesBetween(1241611200000L, 1241611390000L));
		
	}

	/*
	 * Test method for 'com.welmeren.xychart.util.DateUtil.getHoursBetween(long, long)'
	 */
	public void testGetHoursBetween() {
		
		// A gap of 10800000 ms, three whole hours, expects 3, and one more millisecond expects 4.
		// The last two calls pass the later instant first, with 64800000 ms expecting 18 and one
		// more millisecond 19, so order does not matter.
		assertEquals(3, DateUtil.getHoursBetween(1241611200000L, 1241622000000L));
		assertEquals(4, DateUtil.getHoursBetween(1241611200000L, 1241622000001L));
		assertEquals(4, DateUtil.getHoursBetween(1241611200000L, 1241622000001L));
		assertEquals(18, DateUtil.getHoursBetween(1241611200000L, 1241546400000L));
		assertEquals(19, DateUtil.getHoursBetween(1241611200000L, 1241546399999L));
		
	}

	/*
	 * Test method for 'com.welmeren.xychart.util.DateUtil.getDaysBetween(long, long)'
	 */
	public void testGetDaysBetween() {
		
		// Gaps of 0, 10800000 and 57240000 ms expect 1, and an exact 86400000 ms expects 2. Gaps
		// of 230040000 and 230220000 ms, each given later instant first, expect 3.
		assertEquals(1, DateUtil.getDaysBetween(1241611200000L, 1241611200000L));
		assertEquals(1, DateUtil.getDaysBetween(1241611200000L, 1241622000000L));
		assertEquals(1, DateUtil.getDaysBetween(1241611200000L, 1241553960000L));
		assertEquals(2, DateUtil.getDaysBetween(1241611200000L, 1241697600000L));
		assertEquals(3, DateUtil.getDaysBetween(1241611200000L, 1241381160000L));
		assertEquals(3, DateUtil.getDaysBetween(1241611384000L, 1241381164000L));
		
		
	}

	/*
	 * Test method for 'com.welmeren.xychart.util.DateUtil.getMonthsBetween(long, long)'
	 */
	public void testGetMonthsBetween() {
		
		// A gap of 86400000 ms expects 1 month. The last two calls swap the same pair and both
		// expect 17.
		assertEquals(1, DateUtil.getMonthsBetween(1233504000000L, 1233590400000L));
		assertEquals(5, DateUtil.getMonthsBetween(1233504000000L, 1243958400000L));
		assertEquals(17, DateUtil.getMonthsBetween(1233504000000L, 1275494400000L));
		assertEquals(17, DateUtil.getMonthsBetween(1275494400000L, 1233504000000L));
	}

	/*
	 * Test method for 'com.welmeren.xychart.util.DateUtil.getYearsBetween(long, long)'
	 */
	public void testGetYearsBetween() {
		
		// The first two pairs expect 1, and the swapped pair from the month test expects 2.
		assertEquals(1, DateUtil.getYearsBetween(1233504000000L, 1233590400000L));
		assertEquals(1, DateUtil.getYearsBetween(1233504000000L, 1243958400000L));
		assertEquals(2, DateUtil.getYearsBetween(1275494400000L, 1233504000000L));
		
	}

}
