/*
 * Builds one JUnit 3 suite from a fixed list of test classes named by string, grouped by package.
 * The suite method resets the shared static suite, then each group method loads its classes and
 * adds them to it in a set order. Each loaded Class is kept in a static field, so later calls to
 * suite() skip the lookup. If any named class cannot be found, suite() fails at once instead of
 * skipping it.
 */
package com.welmeren.xychart.test;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class TestAllClassesSuite extends TestCase {
    /**
     * Static and shared; each call to suite() replaces it with a fresh suite before adding the test classes.
     */
    private static TestSuite testSuite = new TestSuite();

    /**
     * JUnit 3 needs this constructor; the name picks which test method a TestCase instance runs.
     */
    public TestAllClassesSuite(String name){
    	super(name);
    }

    /**
     * The suite is replaced first because it is static: without this, a second call would add
     * every test class again on top of the first call's entries. The group calls add 6, 3, 1, 1,
     * 2, 3 and 3 classes, 19 in all, and their order is the order in which the tests run.
     */
    public static Test suite() {
    	testSuite = new TestSuite();
    	addUtilPackageClasses();
    	addDatasetPackageClasses();
    	addConstantPackageClasses();
    	addUiPackageClasses();
    	addShapePackageClasses();
    	addFormatPackageClasses();
    	addTickunitPackageClasses();

		return testSuite;
    }

    private static void addUtilPackageClasses() {
    	// Each line loads its class only when the cache field is still null, stores it in the
    	// field inside the same expression, and otherwise reuses the stored Class; addTestSuite
    	// then builds tests from that class.
    	testSuite.addTestSuite(stringUtilTestClass == null ? (stringUtilTestClass = loadClass("com.welmeren.xychart.util.StringUtilTest")) : stringUtilTestClass);
    	testSuite.addTestSuite(dateUtilTestClass == null ? (dateUtilTestClass = loadClass("com.welmeren.xychart.util.DateUtilTest")) : dateUtilTestClass);
    	testSuite.addTestSuite(equalsUtilTestClass == null ? (equalsUtilTestClass = loadClass("com.welmeren.xychart.util.EqualsUtilTest")) : equalsUtilTestClass);
    	testSuite.addTestSuite(strokeUtilTestClass == null ? (strokeUtilTestClass = loadClass("com.welmeren.xychart.util.StrokeUtilTest")) : strokeUtilTestClass);
    	testSuite.addTestSuite(angleUtilTestClass == null ? (angleUtilTestClass = loadClass("com.welmeren.xychart.util.AngleUtilTest")) : angleUtilTestClass);
    	testSuite.addTestSuite(datasetUtilTestClass == null ? (datasetUtilTestClass = loadClass("com.welmeren.xychart.util.DatasetUtilTest")) : datasetUtilTestClass);
    }

    private static void addDatasetPackageClasses(){
    	testSuite.addTestSuite(keyValuePairTestClass == null ? (keyValuePairTestClass = loadClass("com.welmeren.xychart.dataset.data.KeyValuePairTest")) : keyValuePairTestClass);
    	testSuite.addTestSuite(defaultKeyValueDatasetTestClass == null ? (defaultKeyValueDatasetTestClass = loadClass("com.welmeren.xychart.dataset.DefaultKeyValueDatasetTest")) : defaultKeyValueDatasetTestClass);
    	testSuite.addTestSuite(defaultMatrixDatasetTestClass == null ? (defaultMatrixDatasetTestClass = loadClass("com.welmeren.xychart.dataset.DefaultMatrixDatasetTest")) : defaultMatrixDatasetTestClass);
    }

    private static void addConstantPackageClasses(){
    	testSuite.addTestSuite(chartShapeTypeTestClass == null ? (chartShapeTypeTestClass = loadClass("com.welmeren.xychart.constant.ChartShapeTypeTest")) : chartShapeTypeTestClass);
    }

    private static void addUiPackageClasses(){
    	testSuite.addTestSuite(rectangleTestClass == null ? (rectangleTestClass = loadClass("com.welmeren.xychart.ui.RectangleTest")) : rectangleTestClass);
    }

    private static void addShapePackageClasses(){
    	testSuite.addTestSuite(rectangleTextChartShapeTestClass == null ? (rectangleTextChartShapeTestClass = loadClass("com.welmeren.xychart.shape.RectangleTextChartShapeTest")) : rectangleTextChartShapeTestClass);
    	testSuite.addTestSuite(lineChartShapeTestClass == null ? (lineChartShapeTestClass = loadClass("com.welmeren.xychart.shape.LineChartShapeTest")) : lineChartShapeTestClass);
    }

    private static void addFormatPackageClasses(){
    	testSuite.addTestSuite(dateFormatterTestClass == null ? (dateFormatterTestClass = loadClass("com.welmeren.xychart.format.DateFormatterTest")) : dateFormatterTestClass);
    	testSuite.addTestSuite(numberFormatterTestClass == null ? (numberFormatterTestClass = loadClass("com.welmeren.xychart.format.NumberFormatterTest")) : numberFormatterTestClass);
    	testSuite.addTestSuite(appendFormatterTestClass == null ? (appendFormatterTestClass = loadClass("com.welmeren.xychart.format.AppendFormatterTest")) : appendFormatterTestClass);
    }

    private static void addTickunitPackageClasses(){
    	testSuite.addTestSuite(longTickUnitTestClass == null ? (longTickUnitTestClass = loadClass("com.welmeren.xychart.tickunit.LongTickUnitTest")) : longTickUnitTestClass);
    	testSuite.addTestSuite(doubleTickUnitTestClass == null ? (doubleTickUnitTestClass = loadClass("com.welmeren.xychart.tickunit.DoubleTickUnitTest")) : doubleTickUnitTestClass);
    	testSuite.addTestSuite(dateTickUnitTestClass == null ? (dateTickUnitTestClass = loadClass("com.welmeren.xychart.tickunit.DateTickUnitTest")) : dateTickUnitTestClass);
    }

    /**
     * Per-class cache fields read and written by the group methods; each stays null until its
     * class is first loaded.
     */
    static Class stringUtilTestClass;
    static Class dateUtilTestClass;
    static Class equalsUtilTestClass;
    static Class strokeUtilTestClass;
    static Class angleUtilTestClass;
    static Class datasetUtilTestClass;

    static Class keyValuePairTestClass;
    static Class defaultKeyValueDatasetTestClass;
    static Class defaultMatrixDatasetTestClass;

    static Class chartShapeTypeTestClass;

    static Class rectangleTestClass;

    static Class rectangleTextChartShapeTestClass;
    static Class lineChartShapeTestClass;

    static Class dateFormatterTestClass;
    static Class numberFormatterTestClass;
    static Class appendFormatterTestClass;

    static Class longTickUnitTestClass;
    static Class doubleTickUnitTestClass;
    static Class dateTickUnitTestClass;

    /**
     * Resolves a class by its full name and returns it; nothing here ever returns null.
     */
    static Class loadClass(final String className) {
        try {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                // ClassNotFoundException is turned into a NoClassDefFoundError with the original
                // as cause. Since initCause is typed to return Throwable, the outer catch and
                // sneakyThrow are what let the unchecked error leave a method that declares no
                // exceptions.
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable t) { throw sneakyThrow(t); }
    }
    /**
     * The cast to T is erased at run time, so the exact Throwable passed in is rethrown unchanged;
     * the method never returns, and its RuntimeException return type only lets callers write throw
     * before the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T { throw (T) t; }
}
