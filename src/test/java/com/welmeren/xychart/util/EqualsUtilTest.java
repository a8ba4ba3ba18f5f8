/*
 * JUnit 3 checks that EqualsUtil.equals compares null-safely: two nulls are equal, a null against
 * a value is not, and other values are compared by content.
 */
package com.welmeren.xychart.util;

import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

public class EqualsUtilTest extends TestCase {

	public EqualsUtilTest(String name) {
		super(name);
	}

	protected void setUp() throws Exception {
		super.setUp();
	}

	protected void tearDown() throws Exception {
		super.tearDown();
	}

	/*
	 * Test method for 'com.welmeren.xychart.util.EqualsUtil.equals(Object, Object)'
	 */
	public void testEquals() {
		
		Object obj1 = null;
		Object obj2 = null;
		boolean actualReturn = EqualsUtil.equals(obj1, obj2);
		assertTrue(actualReturn);
		
		obj1 = "1";
		actualReturn = EqualsUtil.equals(obj1, obj2);
		assertFalse(actualReturn);
		
		obj1 = null;
		obj2 = "2";
		actualReturn = EqualsUtil.equals(obj1, obj2);
		assertFalse(actualReturn);
		
		obj1 = "1";
		obj2 = "2";
		actualReturn = EqualsUtil.equals(obj1, obj2);
		assertFalse(actualReturn);
		
		obj1 = "1";
		obj2 = "1";
		actualReturn = EqualsUtil.equals(obj1, obj2);
		assertTrue(actualReturn);
		
	}
	
	public void testListEqual() {
		
		List list1 = null;
		List list2 = null;
		
		assertTrue(EqualsUtil.equals(list1, list2));
		
		// Separate ArrayList instances are used, so expecting true for two empty lists and for two
		// lists each holding "1" shows content equality, not identity. Adding "1" to only one list
		// makes them unequal.
		list1 = new ArrayList();
		assertFalse(EqualsUtil.equals(list1, list2));
		
		list1 = null;
		list2 = new ArrayList();
		assertFalse(EqualsUtil.equals(list1, list2));
		
		list1 = new ArrayList();
		list2 = new ArrayList();
		assertTrue(EqualsUtil.equals(list1, list2));
		
		list1.add("1");
		assertFalse(EqualsUtil.equals(list1, list2));
		
		list2.add("1");
		assertTrue(EqualsUtil.equals(list1, list2));
		
	}
	
}
