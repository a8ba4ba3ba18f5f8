/*
 * Exercises DoubleTickUnit.getTickUnits through one default instance whose step is NaN, so each
 * call picks its own step and rewrites the instance's formatter before the labels are formatted.
 * Each case passes a range, a label limit and the includeZero flag, then compares the returned
 * labels position by position with a hand-written array. The two label tests run largely the same
 * inputs with includeZero true and false. They cover invalid arguments, tiny and huge ranges,
 * ranges that straddle zero and wholly negative ranges, including ranges where the first step
 * gives too many labels and is enlarged. A last test checks that two default instances are equal.
 */
package com.welmeren.xychart.tickunit;

import junit.framework.TestCase;

/**
 * <p>
 * Description: DoubleTickUnitTest
 * </p>
 * 
 */
public class DoubleTickUnitTest extends TestCase {

  /** 测试类对应的实例 */
  private DoubleTickUnit doubleTickUnit = null;

  /**
   * <p>
   * Description: 构造函数
   * </p>
   * 
   * @param name name
   */
  public DoubleTickUnitTest(String name) {

    super(name);
  }

  /**
   * <p>
   * Description: 创建测试实例
   * </p>
   * 
   * @see junit.framework.TestCase#setUp()
   * @throws Exception Exception
   */
  protected void setUp() throws Exception {

    super.setUp();
    // A fresh instance before each test method keeps the formatter left by one method's calls out
    // of the next; testEquals compares this instance with a new one, and neither has a formatter
    // yet.
    doubleTickUnit = new DoubleTickUnit();
  }

  /**
   * <p>
   * Description: 释放测试实例
   * </p>
   * 
   * @see junit.framework.TestCase#tearDown()
   * @throws Exception Exception
   */
  protected void tearDown() throws Exception {

    doubleTickUnit = null;
    super.tearDown();
  }

  /**
   * 测试getTicks()
   */
  public void testGetTickUnitsIncludeZero() {

    // case0:异常case
    // maxValue<最小值
    boolean exception = false;
    try {

      // minValue 1 above maxValue 0 fails the first check and throws IllegalArgumentException
      // before maxCount or includeZero are looked at.
      doubleTickUnit.getTickUnits(1, 0, 2, true);

    } catch(Exception ex) {

      exception = true;
    }

    assertTrue(exception);

    // case0:异常case
    // maxCount<1
    exception = false;
    try {

      // The range is valid, so this call gets past the range check and throws at the maxCount < 1
      // check.
      doubleTickUnit.getTickUnits(1, 2, 0, true);

    } catch(Exception ex) {

      exception = true;
    }

    assertTrue(exception);

    // case1:测试max_value/count等于1,必须包含0点
    String[] expectReturn = new String[] { "0", "0.001", "0.002", "0.003", "0.004", "0.005",
                                          "0.006", "0.007", "0.008" };
    // includeZero pulls minValue down to 0. The estimate 0.0074 / 10 = 0.00074 lies in [0.0005,
    // 0.001), so the step is 0.001, and 0.0074 / 0.001 truncates to 7. One more label for the
    // remainder and one for zero give 9. formatValue turns the all-zero label into "0" and puts a
    // leading 0 before the others.
    String[] actualReturn = doubleTickUnit.getTickUnits(0.001, 0.0074, 10, true);
    for(int i = 0; i < expectReturn.length; i++) {

      assertEquals(expectReturn[i], actualReturn[i]);
    }

    // case1:测试max_value/count接近2.5,必须包含0点
    expectReturn = new String[] { "0", "2.5", "5.0", "7.5" };
    // 7.3 / 6 is about 1.22, below 2.5, so the step is 2.5 and the formatter keeps one decimal,
    // which prints 5 as "5.0". 7.3 / 2.5 truncates to 2, and the remainder and zero bring the
    // count to 4.
    actualReturn = doubleTickUnit.getTickUnits(1, 7.3, 6, true);
    for(int i = 0; i < expectReturn.length; i++) {

      assertEquals(expectReturn[i], actualReturn[i]);
    }

    // case1:测试max_value/count是个小数点后4位,必须包含0点
    expectReturn = new String[] { "0", "0.000025", "0.000050", "0.000075" };
    // A 2.5-style step adds one decimal to the pattern, so 0.00005 keeps its trailing zero.
    actualReturn = doubleTickUnit.getTickUnits(0.00001, 0.000073, 6, true);
    for(int i = 0; i < expectReturn.length; i++) {

      assertEquals(expectReturn[i], actualReturn[i]);
    }

    // case1:测试max_value/count是个小数点后6位,必须包含0点
    expectReturn = new String[] { "0", "0.00000025", "0.00000050", "0.00000075" };
    actualReturn = doubleTickUnit.getTickUnits(0.0000001, 0.00000073, 6, true);
    for(int i = 0; i < expectReturn.length; i++) {

      assertEquals(expectReturn[i], actualReturn[i]);
    }

    // case1:测试超大数字，max_value/count刚好利于5点,必须有0
    expectReturn = new String[] { "0", "100000", "200000", "300000", "400000" };
    // 399999 / 6 is about 66667, above 50000, so the step climbs to 100000. Three whole steps, one
    // for the remainder and one for zero make 5 labels.
    actualReturn = doubleTickUnit.getTickUnits(200000, 399999, 6, true);
    for(int i = 0; i < expectReturn.length; i++) {

      assertEquals(expectReturn[i], actualReturn[i]);
    }

    // case1:测试超大数字，max_value/count刚好在5到10之间,必须有0
    expectReturn = new String[] { "0", "50000", "100000", "150000", "200000", "250000",
                                 "300000", "350000", "400000" };
    // With 9 labels allowed the estimate is about 44444, under 50000, so the step is 50000, and 7
    // + 1 + 1 = 9 labels fit exactly.
    actualReturn = doubleTickUnit.getTickUnits(200000, 399999, 9, true);
    for(int i = 0; i < expectReturn.length; i++) {

      assertEquals(expectReturn[i], actualReturn[i]);
    }

    // case2:min大于0，max>=maxCount*1.5
    expectReturn = new String[] { "0", "2.5", "5.0", "7.5" };
    actualReturn = doubleTickUnit.getTickUnits(2, 7.4, 6, true);
    for(int i = 0; i < expectReturn.length; i++) {

      assertEquals(expectReturn[i], actualReturn[i]);
    }

    // case3:min小于0,max大于等于0
    expectReturn = new String[] { "-2.5", "0", "2.5", "5.0", "7.5" };
    // The estimate 9.4 / 6 gives step 2.5. The positive side counts 2 + 1 + 1 = 4 labels from zero
    // and the negative side (int)(0.8) + 1 = 1, so -2.5 comes first.
    actualReturn = doubleTickUnit.getTickUnits(-2, 7.4, 6, true);
    for(int i = 0; i < expectReturn.length; i++) {

      assertEquals(expectReturn[i], actualReturn[i]);
    }

    // case3:min小于0,max大于等于0,小数Case
    expectReturn = new String[] { "-0.25", "0", "0.25", "0.50", "0.75" };
    actualReturn = doubleTickUnit.getTickUnits(-0.000234, 0.556, 6, true);
    for(int i = 0; i < expectReturn.length; i++) {

      assertEquals(expectReturn[i], actualReturn[i]);
    }

    // case3:min小于0,max大于等于0,大数字5点Case
    expectReturn = new String[] { "-2500", "0", "2500", "5000", "7500", "10000" };
    actualReturn = doubleTickUnit.getTickUnits(-2345, 7895, 9, true);
    for(int i = 0; i < expectReturn.length; i++) {

      assertEquals(expectReturn[i], actualReturn[i]);
    }

    // case4:min小于0,max小于0
    expectReturn = new String[] { "-2500", "-2000", "-1500", "-1000", "-500", "0" };
    // includeZero raises maxValue from -88 to 0, so this goes through the mixed-sign branch. The
    // step is 500 from 2345 / 9, with one label for zero and 4 + 1 = 5 below it.
    actualReturn = doubleTickUnit.getTickUnits(-2345, -88, 9, true);
    for(int i = 0; i < expectReturn.length; i++) {

      assertEquals(expectReturn[i], actualReturn[i]);
    }

    // case4:min小于0,max小于0,小数Case
    expectReturn = new String[] { "-0.25", "-0.20", "-0.15", "-0.10", "-0.05", "0" };
    // formatValue rewrites the formatter's "-.25" style output as "-0.25".
    actualReturn = doubleTickUnit.getTickUnits(-0.2345, -0.0088, 9, true);
    for(int i = 0; i < expectReturn.length; i++) {

      assertEquals(expectReturn[i], actualReturn[i]);
    }
  }

  /**
   * 测试getTicks()
   */
  public void testGetTickUnitsNotIncludeZero() {

    // case0:异常case
    // maxValue<最小值
    boolean exception = false;
    try {

      doubleTickUnit.getTickUnits(1, 0, 2, false);

    } catch(Exception ex) {

      exception = true;
    }

    assertTrue(exception);

    // case0:异常case
    // maxCount<1
    exception = false;
    try {

      doubleTickUnit.getTickUnits(1, 2, 0, false);

    } catch(Exception ex) {

      exception = true;
    }

    assertTrue(exception);

    // case1:测试max_value/count等于1
    String[] expectReturn = new String[] { "0", "0.001", "0.002", "0.003", "0.004", "0.005",
                                          "0.006", "0.007", "0.008" };
    String[] actualReturn = doubleTickUnit.getTickUnits(0.001, 0.0074, 10, false);
    for(int i = 0; i < expectReturn.length; i++) {

      assertEquals(expectReturn[i], actualReturn[i]);
    }

    // case1:测试max_value/count接近2.5
    expectReturn = new String[] { "0", "2.5", "5.0", "7.5" };
    // Without zero forced, the first label is the step multiple at or below minValue: 6.3 / 6
    // gives step 2.5, and floor(1 / 2.5) * 2.5 = 0.
    actualReturn = doubleTickUnit.getTickUnits(1, 7.3, 6, false);
    for(int i = 0; i < expectReturn.length; i++) {

      assertEquals(expectReturn[i], actualReturn[i]);
    }

    // case1:测试max_value/count是个小数点后4位
    expectReturn = new String[] { "0", "0.000025", "0.000050", "0.000075" };
    actualReturn = doubleTickUnit.getTickUnits(0.00001, 0.000073, 6, false);
    for(int i = 0; i < expectReturn.length; i++) {

      assertEquals(expectReturn[i], actualReturn[i]);
    }

    // case1:测试max_value/count是个小数点后6位
    expectReturn = new String[] { "0", "0.00000025", "0.00000050", "0.00000075" };
    actualReturn = doubleTickUnit.getTickUnits(0.0000001, 0.00000073, 6, false);
    for(int i = 0; i < expectReturn.length; i++) {

      assertEquals(expectReturn[i], actualReturn[i]);
    }

    // case1:测试超大数字，max_value/count刚好利于5点
    expectReturn = new String[] { "200000", "250000", "300000", "350000", "400000" };
    // Here minValue counts. (399999 - 200000) / 6 is about 33333, which gives step 50000, and the
    // labels start at floor(200000 / 50000) * 50000 = 200000 rather than 0.
    actualReturn = doubleTickUnit.getTickUnits(200000, 399999, 6, false);
    for(int i = 0; i < expectReturn.length; i++) {

      assertEquals(expectReturn[i], actualReturn[i]);
    }

    // case1:测试超大数字，max_value/count刚好在5到10之间
    expectReturn = new String[] { "200000", "225000", "250000", "275000", "300000", "325000",
                                 "350000", "375000", "400000" };
    actualReturn = doubleTickUnit.getTickUnits(200000, 399999, 9, false);
    for(int i = 0; i < expectReturn.length; i++) {

      assertEquals(expectReturn[i], actualReturn[i]);
    }

    // case2:min大于0，max>=maxCount*1.5
    expectReturn = new String[] { "0", "2.5", "5.0", "7.5" };
    // The estimate 5.4 / 6 = 0.9 yields step 1, which would need 7 labels from 2. The loop retries
    // from 1, gets 2.5, and the start falls to floor(2 / 2.5) * 2.5 = 0.
    actualReturn = doubleTickUnit.getTickUnits(2, 7.4, 6, false);
    for(int i = 0; i < expectReturn.length; i++) {

      assertEquals(expectReturn[i], actualReturn[i]);
    }

    // case3:min小于0,max大于等于0
    expectReturn = new String[] { "-2.5", "0", "2.5", "5.0", "7.5" };
    actualReturn = doubleTickUnit.getTickUnits(-2, 7.4, 6, false);
    for(int i = 0; i < expectReturn.length; i++) {

      assertEquals(expectReturn[i], actualReturn[i]);
    }

    // case3:min小于0,max大于等于0,小数Case
    expectReturn = new String[] { "-0.25", "0", "0.25", "0.50", "0.75" };
    actualReturn = doubleTickUnit.getTickUnits(-0.000234, 0.556, 6, false);
    for(int i = 0; i < expectReturn.length; i++) {

      assertEquals(expectReturn[i], actualReturn[i]);
    }

    // case3:min小于0,max大于等于0,大数字5点Case
    expectReturn = new String[] { "-2500", "0", "2500", "5000", "7500", "10000" };
    actualReturn = doubleTickUnit.getTickUnits(-2345, 7895, 9, false);
    for(int i = 0; i < expectReturn.length; i++) {

      assertEquals(expectReturn[i], actualReturn[i]);
    }

    // case4:min小于0,max小于0
    expectReturn = new String[] { "-2500", "0" };
    // Both values are negative, so the range is mirrored to 88..2345. The first step, 1000, needs
    // 4 labels against a limit of 3. The retry starts from 1000 and moves to 2500, giving 0 and
    // 2500, which are negated and stored in reverse.
    actualReturn = doubleTickUnit.getTickUnits(-2345, -88, 3, false);
    for(int i = 0; i < expectReturn.length; i++) {

      assertEquals(expectReturn[i], actualReturn[i]);
    }

    // case4:min小于0,max小于0,大数
    expectReturn = new String[] { "-2500", "-2000", "-1500", "-1000", "-500", "0" };
    actualReturn = doubleTickUnit.getTickUnits(-2345, -88, 9, false);
    for(int i = 0; i < expectReturn.length; i++) {

      assertEquals(expectReturn[i], actualReturn[i]);
    }

    // case4:min小于0,max小于0,小数Case
    expectReturn = new String[] { "-0.25", "-0.20", "-0.15", "-0.10", "-0.05", "0" };
    actualReturn = doubleTickUnit.getTickUnits(-0.2345, -0.0088, 9, false);
    for(int i = 0; i < expectReturn.length; i++) {

      assertEquals(expectReturn[i], actualReturn[i]);
    }

    // case4:min小于0,max小于0,边界点，刚好是5点
    expectReturn = new String[] { "-20000", "-10000", "0" };
    // Mirrored to 9998..20000, step 5000 starts at 5000 and needs 15000 / 5000 + 1 = 4 labels. The
    // retry takes 10000 and starts at floor(0.9998) * 10000 = 0; an exact multiple adds no
    // remainder label.
    actualReturn = doubleTickUnit.getTickUnits(-20000, -9998, 3, false);
    for(int i = 0; i < expectReturn.length; i++) {

      assertEquals(expectReturn[i], actualReturn[i]);
    }

    // case4:min小于0,max小于0,边界点，刚好是5点
    expectReturn = new String[] { "-20000", "-15000", "-10000" };
    // With 10001 the start is floor(2.0002) * 5000 = 10000, so step 5000 fits in 3 labels without
    // a retry.
    actualReturn = doubleTickUnit.getTickUnits(-20000, -10001, 3, false);
    for(int i = 0; i < expectReturn.length; i++) {

      assertEquals(expectReturn[i], actualReturn[i]);
    }

    // case4:min小于0,max小于0,边界点，刚好是5点
    expectReturn = new String[] { "-20000", "-17500", "-15000", "-12500", "-10000" };
    actualReturn = doubleTickUnit.getTickUnits(-20000, -10001, 5, false);
    for(int i = 0; i < expectReturn.length; i++) {

      assertEquals(expectReturn[i], actualReturn[i]);
    }

    // case4:min小于0,max小于0,边界点，刚好是10点
    expectReturn = new String[] { "-20000", "-15000", "-10000", "-5000" };
    // Step 2500 would start at floor(3.6004) * 2500 = 7500 and need 6 labels. The retry uses 5000,
    // starts at 5000 and gives 4.
    actualReturn = doubleTickUnit.getTickUnits(-20000, -9001, 5, false);
    // Prints the actual labels in the same array-literal form that the expectations use.
    outArr(actualReturn);
    for(int i = 0; i < expectReturn.length; i++) {

      assertEquals(expectReturn[i], actualReturn[i]);
    }

    // case3:min小于0,max大于等于0,边界点，刚好是5点
    expectReturn = new String[] { "-20000", "-10000", "0", "10000" };
    // 29001 / 5 gives step 10000. That yields 0 + 1 + 1 = 2 labels from zero upward and exactly 2
    // below, since 20000 divides evenly.
    actualReturn = doubleTickUnit.getTickUnits(-20000, 9001, 5, false);
    for(int i = 0; i < expectReturn.length; i++) {

      assertEquals(expectReturn[i], actualReturn[i]);
    }
  }

  /**
   * <p>
   * Description: 输出数组
   * </p>
   * 
   * @param arr 输出的数组
   */
  private void outArr(String[] arr) {

    // Writes the array as Java source text on standard output, with a comma between items and none
    // after the last.
    System.out.print(" expectReturn = new String[] {");
    for(int i = 0; i < arr.length; i++) {

      System.out.print("\"" + arr[i] + "\"");
      if(i != arr.length - 1) {

        System.out.print(",");
      }
    }

    System.out.println("};");

    System.out.println();
  }

  /**
   * 测试equals()
   */
  public void testEquals() {

    // case1:相等的对象
    assertEquals(this.doubleTickUnit, new DoubleTickUnit());

    // case2:不同类型的对象
    assertFalse(this.doubleTickUnit.equals(new Object()));
  }
}
