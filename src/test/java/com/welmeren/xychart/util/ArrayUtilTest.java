/*
 * Checks the String overload of ArrayUtil.reverseArray on null, empty, single, null-element, even
 * and odd inputs, comparing each result element by element with a hand-reversed array.
 */
package com.welmeren.xychart.util;

import junit.framework.TestCase;

public class ArrayUtilTest extends TestCase {

	public ArrayUtilTest(String name) {
		super(name);
	}

	protected void setUp() throws Exception {
		super.setUp();
	}

	protected void tearDown() throws Exception {
		super.tearDown();
	}

	public void testInverseArray() {
		String[] arr = null;
		String[] expectedReturn = null;
		// A null array comes back as null rather than throwing.
		String[] actualReturn = ArrayUtil.reverseArray(arr);

		// null
		assertNull(actualReturn);

		// empty
		arr = new String[] {};
		expectedReturn = new String[] {};
		// reverseArray swaps in place and returns its argument, so actualReturn and arr are the
		// same array; with length 0 the loop below asserts nothing.
		actualReturn = ArrayUtil.reverseArray(arr);
		for (int i = 0; i < arr.length; i++) {
			assertEquals(actualReturn[i], expectedReturn[i]);
		}

		// length 1
		arr = new String[] { "1" };
		expectedReturn = new String[] { "1" };
		actualReturn = ArrayUtil.reverseArray(arr);
		for (int i = 0; i < arr.length; i++) {
			assertEquals(actualReturn[i], expectedReturn[i]);
		}

		// null element
		arr = new String[] { null };
		expectedReturn = new String[] { null };
		actualReturn = ArrayUtil.reverseArray(arr);
		for (int i = 0; i < arr.length; i++) {
			// assertEquals treats two nulls as equal, so a null element passes.
			assertEquals(actualReturn[i], expectedReturn[i]);
		}

		// length 2
		arr = new String[] { "1", "2" };
		expectedReturn = new String[] { "2", "1" };
		actualReturn = ArrayUtil.reverseArray(arr);
		for (int i = 0; i < arr.length; i++) {
			assertEquals(actualReturn[i], expectedReturn[i]);
		}

		// length 3
		arr = new String[] { "1", "2", "3" };
		expectedReturn = new String[] { "3", "2", "1" };
		// With length 3 the swap loop runs 3 / 2 = 1 time, leaving "2" at index 1.
		actualReturn = ArrayUtil.reverseArray(arr);
		for (int i = 0; i < arr.length; i++) {
			assertEquals(actualReturn[i], expectedReturn[i]);
		}

		// length 4
		arr = new String[] { "1", "2", "3", "4" };
		expectedReturn = new String[] { "4", "3", "2", "1" };
		actualReturn = ArrayUtil.reverseArray(arr);
		for (int i = 0; i < arr.length; i++) {
			assertEquals(actualReturn[i], expectedReturn[i]);
		}

		// length 5
		arr = new String[] { "1", "2", null, "3", "4" };
		expectedReturn = new String[] { "4", "3", null, "2", "1" };
		// Length 5 gives two swaps, so the middle null at index 2 is never moved.
		actualReturn = ArrayUtil.reverseArray(arr);
		for (int i = 0; i < arr.length; i++) {
			assertEquals(actualReturn[i], expectedReturn[i]);
		}
	}
}// End.
