package com.welmeren.xychart.dataset;

import com.welmeren.xychart.data.DateChartData;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.NumberChartData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import junit.framework.TestCase;

/**
 * TestCase for DefaultMatrixDataset.
 * 
 */
public class DefaultMatrixDatasetTest extends TestCase {

	/** The object under testing. */
	private DefaultMatrixDataset dataset = null;

	/**
	 * Create a new test.
	 * 
	 * @param name
	 *            the name of the test.
	 */
	public DefaultMatrixDatasetTest(String name) {
		super(name);
	}

	/**
	 * Set up the test.
	 * 
	 * @see junit.framework.TestCase#setUp()
	 */
	@Override
	protected void setUp() throws Exception {
		super.setUp();
		this.dataset = new DefaultMatrixDataset();
	}

	/**
	 * Tear down the test.
	 * 
	 * @see junit.framework.TestCase#tearDown()
	 */
	@Override
	protected void tearDown() throws Exception {
		this.dataset = null;
		super.tearDown();
	}

	/**
	 * Test for addColKey(Object) method.
	 */
	public void testAddColKey() {
		Object colKey = "key";
		this.dataset.addColKey(colKey);
		assertEquals(colKey, this.dataset.getColKey(0));
		// An index past the key list returns null instead of throwing.
		assertNull(this.dataset.getColKey(1));
	}

	/**
	 * Test for addRowData()/deleteRow(int) method.
	 */
	public void testAddRow() {
		this.dataset.addRowData();
		assertEquals(1, this.dataset.getRowCount());
		this.dataset.addRowData();
		assertEquals(2, this.dataset.getRowCount());
		this.dataset.deleteRow(0);
		assertEquals(1, this.dataset.getRowCount());
	}

	/**
	 * Test for isEmpty(): keys and a row of null cells leave the dataset empty, one value does not.
	 */
	public void testIsEmpty() {
		assertTrue(this.dataset.isEmpty());
		this.dataset.addRowKey("row");
		this.dataset.addColKey("col");
		this.dataset.addRowData();
		this.dataset.addData(0, null);
		assertTrue(this.dataset.isEmpty());
		this.dataset.setData(0, 0, new NumberChartData(1.0d));
		assertFalse(this.dataset.isEmpty());
	}

	/**
	 * Test for clone(): the clone's keys, rows and data are its own.
	 */
	public void testClone() throws CloneNotSupportedException {
		testGetRowData();
		this.dataset.addRowKey("row");
		DefaultMatrixDataset clone = (DefaultMatrixDataset) this.dataset.clone();
		assertEquals(this.dataset, clone);
		clone.setData(0, 0, new NumberChartData(99));
		clone.addRowData();
		clone.addRowKey("second");
		assertEquals(new NumberChartData(1.0d), this.dataset.getData(0, 0));
		assertEquals(1, this.dataset.getRowCount());
		assertNull(this.dataset.getRowKey(1));
	}

	/**
	 * Test for getData(int, int) on a single added row.
	 */
	public void testGetRowData() {
		this.dataset.addRowData();
		IChartData data = new NumberChartData(1.0d);
		this.dataset.addData(0, data);
		List tmpList = new ArrayList();
		tmpList.add(data);
		for (int i = 0; i < tmpList.size(); i++) {
			assertEquals(tmpList.get(i), this.dataset.getData(0, i));
		}
	}

	/**
	 * Test for setData(int, int, IChartData) method.
	 */
	public void testSetData() {
		// This seeds row 0 with one cell, so setData(0, 0, …) has an existing cell to replace.
		testGetRowData();
		IChartData data = new NumberChartData(2.0d);
		this.dataset.setData(0, 0, data);
		List tmpList = new ArrayList();
		tmpList.add(data);
		assertEquals(1, this.dataset.getRowCount());
		assertEquals(1, this.dataset.getColumnCount());

		data = new NumberChartData(3.0d);
		this.dataset.addData(0, data);
		assertEquals(2, this.dataset.getColumnCount());

		this.dataset.addRowData();
		data = new NumberChartData(1.0d);
		this.dataset.addData(1, data);

		data = new NumberChartData(2.0d);
		this.dataset.addData(1, data);

		data = new NumberChartData(3.0d);
		this.dataset.addData(1, data);

		assertEquals(2, this.dataset.getRowCount());
		// Row 1 holds 3 cells while row 0 holds 2, so the column count reports the wider row.
		assertEquals(3, this.dataset.getColumnCount());
	}

	/**
	 * Test for getData(int, int) method.
	 */
	public void testGetData() {
		this.dataset.addRowData();

		IChartData data = new NumberChartData(1.0d);
		this.dataset.addData(0, data);
		assertEquals(this.dataset.getData(0, 0), data);

		// A cell can be set to null, and getData then returns null for it.
		this.dataset.setData(0, 0, null);
		assertNull(this.dataset.getData(0, 0));

		boolean exception = false;
		try {
			// A row index out of range must throw.
			this.dataset.getData(2, 2); // rowIndex > rowCount
		} catch (Exception ex) {
			exception = true;
		}
		assertTrue(exception);

		// A column index out of range returns null rather than throwing.
		IChartData tmpChartData = this.dataset.getData(0, 2); // colIndex >
		// colCount
		assertNull(tmpChartData);
	}

	/**
	 * Test for deleteColKey method.
	 */
	public void testDeleteColKey() {
		String key = "1";
		this.dataset.addColKey(key);
		assertEquals(key, this.dataset.getColKey(0));

		Object obj = this.dataset.deleteColKey(0);
		assertEquals(obj, key);

		this.dataset.addColKey(key);
		// The second deleteColKey call removes by key value rather than by index.
		assertTrue(this.dataset.deleteColKey(key));
	}

	/**
	 * Test for isThisDataType(Class) method.
	 */
	public void testIsThisDataType() {
		boolean exception = false;
		try {
			// A null class is rejected with an exception.
			this.dataset.isThisDataType(null);
		} catch (Exception ex) {
			exception = true;
		}
		assertTrue(exception);

		this.dataset.addRowData();
		IChartData data = new NumberChartData(1.0d);
		this.dataset.addData(0, data);
		data = new NumberChartData(2.0d);
		this.dataset.addData(0, data);

		assertTrue(this.dataset
				.isThisDataType(classForName("com.welmeren.xychart.data.NumberChartData")));

		// A single cell of another type makes the whole check false.
		data = new DateChartData(Calendar.getInstance().getTime());
		this.dataset.addData(0, data);
		assertFalse(this.dataset
				.isThisDataType(classForName("com.welmeren.xychart.data.NumberChartData")));
	}

	/**
	 * translates ClassNotFoundException into NoClassDefFoundError.
	 * 
	 * @param name
	 *            The name of the desired class.
	 * @return desired class.
	 */
	static Class classForName(final String name) {
		// The checked exception is rethrown as an error, so test methods need not declare it.
		try {
			return Class.forName(name);
		} catch (final ClassNotFoundException cnfe) {
			throw (NoClassDefFoundError) new NoClassDefFoundError()
					.initCause(cnfe);
		}
	}
}
