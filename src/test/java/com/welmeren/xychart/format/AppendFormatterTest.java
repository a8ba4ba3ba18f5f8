/*
 * Checks AppendFormatter with null parts, with a null value and with a plain value.
 */
package com.welmeren.xychart.format;

import junit.framework.TestCase;

public class AppendFormatterTest extends TestCase {

  private AppendFormatter appendFormatter = null;

  public AppendFormatterTest(String name) {
    super(name);
  }

  @Override
  protected void setUp() throws Exception {
    super.setUp();
  }

  @Override
  protected void tearDown() throws Exception {
    appendFormatter = null;
    super.tearDown();
  }

  /**
   * Null prefix and suffix must add nothing, a null value must still give the prefix and suffix
   * ("#$"), and "123" must become "#123$".
   */
  public void testFormat() {
    appendFormatter = new AppendFormatter(null, null);
    Object obj = "123";
    // The index variable is never used, and every call passes 0 directly.
    int index = 0;
    String expectedReturn = "123";
    String actualReturn = appendFormatter.format(obj, 0);
    assertEquals("return value",expectedReturn,actualReturn);
    appendFormatter = new AppendFormatter("#", "$");
    obj = null;
    expectedReturn = "#$";
    actualReturn = appendFormatter.format(obj, 0);
    assertEquals("return value",expectedReturn,actualReturn);
    obj = "123";
    expectedReturn = "#123$";
    actualReturn = appendFormatter.format(obj, 0);
    assertEquals("return value",expectedReturn,actualReturn);
  }

}
