/*
 * Checks DateFormatter with the long mask, the short mask and a custom mask against one fixed
 * date-time.
 */
package com.welmeren.xychart.format;

import java.util.Calendar;
import java.util.Date;

import junit.framework.TestCase;

public class DateFormatterTest extends TestCase {

  private DateFormatter dateFormatter = null;

  public DateFormatterTest(String name) {
    super(name);
  }

  @Override
  protected void setUp() throws Exception {
    super.setUp();
  }

  @Override
  protected void tearDown() throws Exception {
    dateFormatter = null;
    super.tearDown();
  }

  /**
   * Calendar months are zero-based, so month 07 (an octal literal equal to 7) is August. The
   * leftover milliseconds from getInstance do not appear in any of the masks.
   */
  public void testFormat() {
    Calendar cal = Calendar.getInstance();
    cal.set(2008, 07, 8, 8, 8, 8);
    Date date = cal.getTime();
    
    dateFormatter = new DateFormatter(DateFormatter.DATE_MASK_LONG);
    String expectedReturn = "2008-08-08 08:08:08";
    String actualReturn = dateFormatter.format(date, 0);
    assertEquals("return value", expectedReturn, actualReturn);
    dateFormatter = new DateFormatter(DateFormatter.DATE_MASK_SHORT);
    expectedReturn = "2008-08-08";
    actualReturn = dateFormatter.format(date, 0);
    assertEquals("return value", expectedReturn, actualReturn);
    // "HH:mm" uses 24-hour hours, so 8:08 in the morning gives "08:08". The expected strings
    // assume the default locale prints ASCII digits.
    String mask = "HH:mm";
    dateFormatter = new DateFormatter(mask);
    expectedReturn = "08:08";
    actualReturn = dateFormatter.format(date, 0);
    assertEquals("return value", expectedReturn, actualReturn);
  }

}
