/*
 * Exercises DefaultKeyValueDataset through its public operations: adding, looking up, replacing
 * and removing pairs by key and by index, cloning, serialization and value-type checks. The test
 * class registers itself as the dataset's change listener in setUp. Its datasetChanged callback
 * sets a flag, which tests read to confirm that mutations fire events. Each test starts from a
 * fresh, empty dataset, so no test depends on another's data.
 */
package com.welmeren.xychart.dataset;

import com.welmeren.xychart.data.DateChartData;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.NumberChartData;
import com.welmeren.xychart.event.DatasetChangeEvent;
import com.welmeren.xychart.listener.IDatasetChangeListener;
import com.welmeren.xychart.test.SerialTestUtil;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import junit.framework.TestCase;

public class DefaultKeyValueDatasetTest extends TestCase implements
		IDatasetChangeListener {

	/**
	 * Declaration for DefaultKeyValueDataset
	 */
	private DefaultKeyValueDataset defaultKeyValueDataset = null;
	// Tells if the dataset has changed
	private boolean datasetChanged;

	public DefaultKeyValueDatasetTest(String name) {
		super(name);
	}

	/**
	 * The flag is reset and the listener is registered on a new dataset before every test, so
	 * change assertions see only events fired within that test.
	 */
	protected void setUp() throws Exception {
		super.setUp();
		datasetChanged = false;
		this.defaultKeyValueDataset = new DefaultKeyValueDataset();
		this.defaultKeyValueDataset.addChangeListener(this);
	}

	protected void tearDown() throws Exception {
		this.defaultKeyValueDataset = null;
		super.tearDown();
	}

	/**
	 * A null value is accepted and counted. A null key is expected to fail before the pair is
	 * stored or any event fires, which is why the size stays 1 and the flag stays false.
	 */
	public void testAddChartData1() {
		Object key = "1";
		IChartData value = null;
		this.defaultKeyValueDataset.addChartData(key, value);
		assertTrue(this.defaultKeyValueDataset.getDataSize() == 1);
		assertTrue(datasetChanged);

		boolean exception = false;
		// The flag is cleared here so that the later assertFalse checks only the failed add.
		datasetChanged = false;
		key = null;
		try {
			this.defaultKeyValueDataset.addChartData(key, value);
		} catch (Exception ex) {
			exception = true;
		}
		assertTrue(this.defaultKeyValueDataset.getDataSize() == 1);
		assertTrue(exception);
		assertFalse(datasetChanged);
	}

	public void testGetAllKeys() {
		List actualReturn = defaultKeyValueDataset.getAllKeys();
		assertTrue(actualReturn.size() == 0);
		defaultKeyValueDataset.addChartData("1", null);
		actualReturn = this.defaultKeyValueDataset.getAllKeys();
		assertEquals(Arrays.asList(new String[] { "1" }), actualReturn);
		assertTrue(this.defaultKeyValueDataset.getDataSize() == 1);
	}

	/**
	 * A key mapped to a null value returns null, just as a missing key does. The lookup cannot
	 * tell these two cases apart.
	 */
	public void testGetDataByKey() {
		Object key = "1";
		this.defaultKeyValueDataset.addChartData(key, null);
		IChartData actualReturn = this.defaultKeyValueDataset.getDataByKey(key);
		assertNull(actualReturn);
		this.defaultKeyValueDataset.removeAllChartData();
		assertEquals(this.defaultKeyValueDataset.getDataSize(), 0);

		IChartData data = new NumberChartData(1.0);
		this.defaultKeyValueDataset.addChartData(key, data);
		actualReturn = this.defaultKeyValueDataset.getDataByKey(key);
		assertEquals(data, actualReturn);
	}

	public void testGetDataByIndex() {
		Object key = "1";
		IChartData data = new NumberChartData(1.0);
		this.defaultKeyValueDataset.addChartData(key, data);
		IChartData actualReturn = this.defaultKeyValueDataset.getDataByIndex(0);
		assertEquals(data, actualReturn);
		// labels keep a '.' decimal mark whatever the default locale
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals("2.5", new NumberChartData(2.5).getLabelText());
			assertEquals("1000", new NumberChartData(1000).getLabelText());
		} finally {
			Locale.setDefault(locale);
		}
		boolean exception = false;
		try {
			// Using the size as the index is the first out-of-range value, and it must raise.
			actualReturn = this.defaultKeyValueDataset.getDataByIndex(this.defaultKeyValueDataset.getDataSize());
		} catch (Exception ex) {
			exception = true;
		}
		assertTrue(exception);
	}

	public void testGetKeyIndex() {
		Object key = "1";
		IChartData data = new NumberChartData(1.0);
		this.defaultKeyValueDataset.addChartData(key, data);
		int expectedReturn = 0;
		int actualReturn = this.defaultKeyValueDataset.getKeyIndex(key);
		assertEquals("return value", expectedReturn, actualReturn);
	}

	public void testRemoveAllChartData() {
		Object key = "1";
		IChartData data = new NumberChartData(1.0);
		this.defaultKeyValueDataset.addChartData(key, data);
		assertEquals(this.defaultKeyValueDataset.getDataSize(), 1);
		this.defaultKeyValueDataset.removeAllChartData();
		assertEquals(this.defaultKeyValueDataset.getDataSize(), 0);
	}

	/**
	 * Removal by key returns the position the pair occupied, here 0 for the only entry.
	 */
	public void testRemoveChartDataByKey() {
		Object key = "1";
		IChartData data = new NumberChartData(1.0);
		this.defaultKeyValueDataset.addChartData(key, data);
		int expectedReturn = 0;
		int actualReturn = this.defaultKeyValueDataset.removeChartDataByKey(key);
		assertEquals("return value", expectedReturn, actualReturn);
		assertEquals(this.defaultKeyValueDataset.getDataSize(), 0);
	}

	public void testAddChangeListener() {
		this.defaultKeyValueDataset.addChangeListener(this);
		this.defaultKeyValueDataset.removeChangeListener(this);
	}

	/**
	 * Clone builds new pair objects, so this equality holds only if pairs compare by content
	 * rather than by identity.
	 */
	public void testClone() throws CloneNotSupportedException {
		Object key = "1";
		IChartData data = new NumberChartData(1.0);
		this.defaultKeyValueDataset.addChartData(key, data);
		Object actualReturn = this.defaultKeyValueDataset.clone();
		assertEquals(this.defaultKeyValueDataset, actualReturn);
	}

	/**
	 * forceDataSetChanged is expected to notify listeners even though the data is unchanged.
	 */
	public void testForceDataSetChanged() {
		this.defaultKeyValueDataset.forceDataSetChanged();
		assertTrue(datasetChanged);
	}

	public void testHasListener() {
		boolean actualReturn = this.defaultKeyValueDataset.hasListener(this);
		assertTrue(actualReturn);
		this.defaultKeyValueDataset.removeAllChangeListener();
		actualReturn = this.defaultKeyValueDataset.hasListener(this);
		assertFalse(actualReturn);
	}

	public void testRemoveChangeListener() {
		this.defaultKeyValueDataset.removeChangeListener(this);
		boolean actualReturn = this.defaultKeyValueDataset.hasListener(this);
		assertFalse(actualReturn);
	}

	/**
	 * Called by the dataset on every change event. It only records that an event arrived, not how
	 * many or of what kind.
	 */
	public void datasetChanged(DatasetChangeEvent event) {
		datasetChanged = true;
	}

	/**
	 * setUp adds no data, so only an empty dataset with a registered listener is serialized here.
	 */
	public void testSerializ() {

		boolean actualReturn = SerialTestUtil.testSerial(this.defaultKeyValueDataset);
		assertTrue(actualReturn);
	}

	public void testSetDataByIndex() {
		Object key = "1";
		IChartData data = new NumberChartData(1.0);
		this.defaultKeyValueDataset.addChartData(key, data);

		IChartData data2 = new NumberChartData(2.0);
		this.defaultKeyValueDataset.setDataByIndex(0, data2);

		assertEquals(data2, this.defaultKeyValueDataset.getDataByIndex(0));

		boolean exception = false;
		try {
			// With one entry, index 1 is out of range and must raise rather than append.
			this.defaultKeyValueDataset.setDataByIndex(1, data2);
		} catch (Exception ex) {
			exception = true;
		}
		assertTrue(exception);
	}

	public void testRemoveChartDataByIndex() {
		Object key = "1";
		IChartData data = new NumberChartData(1.0);
		this.defaultKeyValueDataset.addChartData(key, data);
		assertEquals(this.defaultKeyValueDataset.getDataSize(), 1);
		boolean exception = false;
		try {
			this.defaultKeyValueDataset.removeChartDataByIndex(1);
		} catch (Exception ex) {
			exception = true;
		}
		assertTrue(exception);
		this.defaultKeyValueDataset.removeChartDataByIndex(0);
		assertEquals(this.defaultKeyValueDataset.getDataSize(), 0);
	}

	public void testSetDataByKey() {
		Object key = "1";
		IChartData data = new NumberChartData(1.0);
		this.defaultKeyValueDataset.addChartData(key, data);
		assertEquals(this.defaultKeyValueDataset.getDataSize(), 1);
		boolean exception = false;
		try {
			// A null key must raise IllegalArgumentException before any lookup is made.
			this.defaultKeyValueDataset.setDataByKey(null, null);
		} catch (Exception ex) {
			exception = true;
		}
		assertTrue(exception);

		IChartData data2 = new NumberChartData(2.0);
		this.defaultKeyValueDataset.setDataByKey(key, data2);
		assertEquals(this.defaultKeyValueDataset.getDataByIndex(0), data2);
	}

	public void testIsThisDataType() {
		Object key = "1";
		IChartData data = new NumberChartData(1.0);
		this.defaultKeyValueDataset.addChartData(key, data);

		IChartData data2 = new NumberChartData(2.0);
		this.defaultKeyValueDataset.addChartData("2", data2);

		// Every stored value is a NumberChartData, so the check passes.
		assertTrue(this.defaultKeyValueDataset.isThisDataType(NumberChartData.class));

		IChartData data3 = new DateChartData(Calendar.getInstance().getTime());
		this.defaultKeyValueDataset.addChartData("3", data3);

		// A single value of another class is enough to make the check fail.
		assertFalse(this.defaultKeyValueDataset.isThisDataType(NumberChartData.class));
	}
}
