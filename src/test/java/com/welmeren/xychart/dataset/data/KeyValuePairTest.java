/*
 * JUnit 3 tests for KeyValuePair. setUp builds a fresh pair with key "1" and value "2" before each
 * test. The tests check cloning, equality, accessors, the toString format, rejection of a null key
 * and serialization round trips.
 */
package com.welmeren.xychart.dataset.data;

import com.welmeren.xychart.test.SerialTestUtil;

import junit.framework.TestCase;

/**
 * KeyValuePair 的测试。
 */
public class KeyValuePairTest extends TestCase {

	private KeyValuePair keyValuePair = null;

	public KeyValuePairTest(String name) {
		super(name);
	}

	protected void setUp() throws Exception {
		super.setUp();
		keyValuePair = new KeyValuePair("1", "2");
	}

	protected void tearDown() throws Exception {
		keyValuePair = null;
		super.tearDown();
	}

	public void testClone() throws CloneNotSupportedException {

		// exercise
		Object actualReturn = keyValuePair.clone();

		// verify
		assertEquals("return value", keyValuePair, actualReturn);
	}

	public void testEquals() {
		// verify
		assertEquals("return value", keyValuePair, new KeyValuePair("1", "2"));
	}

	public void testGetKey() {

		// setup
		Object expectedReturn = "1";

		// exercise
		Object actualReturn = keyValuePair.getKey();

		// verify
		assertEquals("return value", expectedReturn, actualReturn);
	}

	public void testGetValue() {

		// setup
		Object expectedReturn = "2";
		Object actualReturn = keyValuePair.getValue();

		// verify
		assertEquals("return value", expectedReturn, actualReturn);
	}

	/**
	 * The test expects the hash of this pair to be strictly positive, not just stable.
	 */
	public void testHashCode() {

		// exercise
		int actualReturn = keyValuePair.hashCode();

		// verify
		assertTrue(actualReturn > 0);
	}

	/**
	 * A value may be replaced by null, unlike the key.
	 */
	public void testSetValue() {

		// exercise
		keyValuePair.setValue("3");

		// verify
		assertEquals("3", keyValuePair.getValue());

		// exercise
		keyValuePair.setValue(null);

		// verify
		assertNull(keyValuePair.getValue());
	}

	public void testToString() {

		// setup
		String expectedReturn = "[key=1,value=2]";

		// exercise
		String actualReturn = keyValuePair.toString();

		// verify
		assertEquals("return value", expectedReturn, actualReturn);
	}

	/**
	 * success is shared by both steps: the first step leaves it true, so the final assertFalse
	 * passes only if the null-key constructor throws.
	 */
	public void testKeyValuePair() {
		// key != null
		boolean success = true;
		Object key = "2";
		Object value = "3";
		try {
			keyValuePair = new KeyValuePair(key, value);
		}
		catch (Exception ex) {
			success = false;
		}

		assertTrue(success);

		// key == null
		key = null;
		try {
			keyValuePair = new KeyValuePair(key, value);
		}
		catch (Exception ex) {
			success = false;
		}

		assertFalse(success);
	}

	/**
	 * Each unserialObject call follows a serialObject call on the same pair. The round trip is
	 * checked again with a null value, so a missing value must also survive serialization.
	 */
	public void testSerial() {
		// exercise
		SerialTestUtil.serialObject(keyValuePair);
		Object obj = SerialTestUtil.unserialObject();

		// verify
		assertEquals(keyValuePair, obj);

		// setup
		keyValuePair.setValue(null);

		// exercise
		SerialTestUtil.serialObject(keyValuePair);
		obj = SerialTestUtil.unserialObject();
		// verify
		assertEquals(keyValuePair, obj);
	}
}
