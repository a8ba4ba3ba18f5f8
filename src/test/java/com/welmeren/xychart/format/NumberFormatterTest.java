/*
 * Checks NumberFormatter rounding with the "#.##" mask on a small and a large double.
 */
package com.welmeren.xychart.format;

import junit.framework.TestCase;

public class NumberFormatterTest extends TestCase {

  private NumberFormatter numberFormatter = null;
  
  public NumberFormatterTest(String name) {
    super(name);
  }

  @Override
  protected void setUp() throws Exception {
    super.setUp();
  }

  @Override
  protected void tearDown() throws Exception {
    numberFormatter = null;
    super.tearDown();
  }

  /**
   * 2.3333 rounds to "2.33", and 2147483646.87655 keeps every integer digit with no grouping,
   * giving "2147483646.88". Both expectations assume a default locale whose decimal separator is a
   * period.
   */
  public void testFormat() {
    Number number = new Double(2.3333);
    numberFormatter = new NumberFormatter("#.##");
    String expectedReturn = "2.33";
    String actualReturn = numberFormatter.format(number, 0);
    assertEquals("return value",expectedReturn,actualReturn);
    expectedReturn = "2147483646.88";
    number = new Double(2.14748364687655E09);
    actualReturn = numberFormatter.format(number, 0);
    assertEquals("return value",expectedReturn,actualReturn);
  }

}
