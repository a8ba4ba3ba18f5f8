/*
 * JUnit 3 checks of StringUtil's emptiness tests, null-to-empty conversion and removal of repeated
 * array values, each written as expected-versus-actual pairs.
 */
package com.welmeren.xychart.util;

import junit.framework.TestCase;

public class StringUtilTest extends TestCase {

	public StringUtilTest(String name) {
		super(name);
	}

	protected void setUp() throws Exception {
		super.setUp();
	}

	protected void tearDown() throws Exception {
		super.tearDown();
	}

	/*
	 * Test method for 'com.welmeren.xychart.util.StringUtil.isEmpty(String)'
	 */
	public void testIsEmpty() {
		String str = null;
		boolean actualReturn = StringUtil.isEmpty(str);
		assertTrue(actualReturn);
		
		str = "";
		actualReturn = StringUtil.isEmpty(str);
		assertTrue(actualReturn);
		
		str = "123";
		actualReturn = StringUtil.isEmpty(str);
		assertFalse(actualReturn);
		
		// A single space is not empty for isEmpty; only isEmptyWithTrim, below, treats spaces and
		// a tab as empty.
		str = " ";
		actualReturn = StringUtil.isEmpty(str);
		assertFalse(actualReturn);
	}

	/*
	 * Test method for 'com.welmeren.xychart.util.StringUtil.isEmptyWithTrim(String)'
	 */
	public void testIsEmptyWithTrim() {
		String str = null;
		boolean actualReturn = StringUtil.isEmptyWithTrim(str);
		assertTrue(actualReturn);
		
		str = "";
		actualReturn = StringUtil.isEmptyWithTrim(str);
		assertTrue(actualReturn);
		
		str = " ";
		actualReturn = StringUtil.isEmptyWithTrim(str);
		assertTrue(actualReturn);
		
		str = "   ";
		actualReturn = StringUtil.isEmptyWithTrim(str);
		assertTrue(actualReturn);
		
		str = "123";
		actualReturn = StringUtil.isEmptyWithTrim(str);
		assertFalse(actualReturn);
		
		str = "\t";
		actualReturn = StringUtil.isEmptyWithTrim(str);
		assertTrue(actualReturn);
	}

	/*
	 * Test method for 'com.welmeren.xychart.util.StringUtil.nullToEmpty(String)'
	 */
	public void testNullToEmpty() {
		String str = null;
		String expectReturn = "";
		String actualReturn = StringUtil.nullToEmpty(str);
		assertEquals(expectReturn, actualReturn);
		
		str = "123";
		expectReturn = "123";
		actualReturn = StringUtil.nullToEmpty(str);
		assertEquals(expectReturn, actualReturn);
	}
	
	/*
	 * Test method for 'com.welmeren.xychart.util.StringUtil.isEmpty(String[], boolean)'
	 */
	public void testIsArrEmpty() {
		// With the flag true, a null array, a zero-length array and an array of only nulls are all
		// expected to be empty.
		String[] arr = null;
		assertTrue(StringUtil.isEmpty(arr, true));
		
		arr = new String[0];
		assertTrue(StringUtil.isEmpty(arr, true));
		
		arr = new String[2];
		arr[0] = null;
		arr[1] = null;
		assertTrue(StringUtil.isEmpty(arr, true));
		
		// With the flag false, " " keeps the array non-empty, while with true it counts as empty,
		// so the flag decides whether values are trimmed.
		arr[0] = "";
		arr[1] = " ";
		assertFalse(StringUtil.isEmpty(arr, false));
		assertTrue(StringUtil.isEmpty(arr, true));
		
		arr[0] = "123";
		assertFalse(StringUtil.isEmpty(arr, true));
		assertFalse(StringUtil.isEmpty(arr, false));
	}
	
	/*
	 * Test method for 'com.welmeren.xychart.util.StringUtil.removeRepeatValues(String[])'
	 */
	public void testRemoveRepeatValues() {
		String[] values = null;
		// A null array expects null back.
		assertNull(StringUtil.removeRepeatValues(values));
		
		// Each run of equal values keeps one copy at its middle index, start plus (length − 1) / 2
		// rounded down, and the other slots are expected null. The run "2","2" at indices 1 to 2
		// keeps index 1. Three "2"s at 2 to 4 keep index 3, and four "1"s at 0 to 3 keep index 1.
		values = new String[]{"1", "2", "2"};
		String[] expectReturn = new String[]{"1", "2", null};
		String[] actualReturn = StringUtil.removeRepeatValues(values);
		for (int i = 0; i < expectReturn.length; i++) {
			assertEquals(expectReturn[i], actualReturn[i]);
		}
		
		values = new String[]{"1", "1", "2", "2", "2"};
		expectReturn = new String[]{"1", null, null, "2", null};
		actualReturn = StringUtil.removeRepeatValues(values);
		for (int i = 0; i < expectReturn.length; i++) {
			assertEquals(expectReturn[i], actualReturn[i]);
		}
		
		values = new String[]{"1", "1", "1", "1", "2", "2", "2"};
		expectReturn = new String[]{null, "1", null, null, null, "2", null};
		actualReturn = StringUtil.removeRepeatValues(values);
		// Prints each returned value before asserting, so the actual array shows up when a
		// comparison fails.
		for (int i = 0; i < actualReturn.length; i++) {
			System.out.println("actualReturn " + i + " = " + actualReturn[i]);
		}
		for (int i = 0; i < expectReturn.length; i++) {
			assertEquals(expectReturn[i], actualReturn[i]);
		}
		
	}
}
