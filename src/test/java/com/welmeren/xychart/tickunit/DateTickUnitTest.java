/*
 * Runs getTickUnits on a unit with no fixed type, so every case also exercises automatic unit
 * selection. Each returned label array is compared with EqualsUtil against expected
 * epoch-millisecond strings. The cases climb from sub-second spans to multi-year ones, all with a
 * maximum of three ticks, and cover minimums that do and do not sit on a step boundary.
 */
package com.welmeren.xychart.tickunit;

import com.welmeren.xychart.util.EqualsUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import junit.framework.TestCase;

public class DateTickUnitTest extends TestCase {

    /**
     * Rebuilt in setUp before each test, so cases never share unit state.
     */
    private DateTickUnit dateTickUnit = null;
    
    public DateTickUnitTest(String name) {
        super(name);
    }
    
    /* (non-Javadoc)
     * @see junit.framework.TestCase#setUp()
     */
    @Override
    protected void setUp() throws Exception {
        super.setUp();
        
        // A null type makes each getTickUnits call pick its unit from the span divided by
        // maxCount.
        dateTickUnit = new DateTickUnit(null);
    }
    
    /* (non-Javadoc)
     * @see junit.framework.TestCase#tearDown()
     */
    @Override
    protected void tearDown() throws Exception {
        dateTickUnit = null;
        
        super.tearDown();
    }
    
    public void testGetTickUnits() {        
        //精确到「毫秒」
        long minValue = 1241694731100L;
        long maxValue = 1241694731240L;
        
        int maxCount = 3;
        String[] expectedReturn = new String[]{"1241694731100", "1241694731200", "1241694731300"};
        // includeZero is passed as true, but getTickUnits does not read it.
        String[] actualReturn = dateTickUnit.getTickUnits(minValue, maxValue, 3, true);
        assertTrue(EqualsUtil.equals(expectedReturn, actualReturn));
        
        minValue = 1241694731100L;
        maxValue = 1241694731640L;
        // The 540 ms span gets a 500 ms step, and 1241694731100 floors to 1241694731000.
        expectedReturn = new String[]{"1241694731000", "1241694731500", "1241694732000"};
        actualReturn = dateTickUnit.getTickUnits(minValue, maxValue, 3, true);
        assertTrue(EqualsUtil.equals(expectedReturn, actualReturn));
        
        minValue = 1241694731099L;
        maxValue = 1241694731240L;
        // Moving the minimum just below the 100 ms boundary pulls the first tick down to
        // 1241694731000, so four labels are needed to reach the maximum.
        expectedReturn = new String[]{"1241694731000", "1241694731100", "1241694731200", "1241694731300"};
        actualReturn = dateTickUnit.getTickUnits(minValue, maxValue, 3, true);
        assertTrue(EqualsUtil.equals(expectedReturn, actualReturn));
        
        minValue = 1241694731099L;
        maxValue = 1241694731440L;
        expectedReturn = new String[]{"1241694731000", "1241694731200", "1241694731400", "1241694731600"};
        actualReturn = dateTickUnit.getTickUnits(minValue, maxValue, 3, true);
        assertTrue(EqualsUtil.equals(expectedReturn, actualReturn));
        
        //一分钟内
        minValue = 1241697662000L;
        // A 37 s span is about 12.3 s per tick, selecting seconds; 1241697662000 floors to the 20
        // s boundary 1241697660000.
        maxValue = 1241697699000L;
        expectedReturn = new String[]{"1241697660000", "1241697680000", "1241697700000"};
        actualReturn = dateTickUnit.getTickUnits(minValue, maxValue, 3, true);
        assertTrue(EqualsUtil.equals(expectedReturn, actualReturn));
        
        minValue = 1241697659000L;
        // 1241697659000 lies just before a 20 s boundary, so the start drops to 1241697640000 and
        // the fourth tick is kept.
        maxValue = 1241697692200L;
        expectedReturn = new String[]{"1241697640000", "1241697660000", "1241697680000", "1241697700000"};
        actualReturn = dateTickUnit.getTickUnits(minValue, maxValue, 3, true);
        assertTrue(EqualsUtil.equals(expectedReturn, actualReturn));
        
        minValue = 1241697662000L;
        maxValue = 1241697719000L;
        expectedReturn = new String[]{"1241697650000", "1241697700000", "1241697750000"};
        actualReturn = dateTickUnit.getTickUnits(minValue, maxValue, 3, true);
        assertTrue(EqualsUtil.equals(expectedReturn, actualReturn));
        
        //一小时内
        minValue = 1241697662000L;
        // A 117 s span is about 39 s per tick, which still selects seconds, here with a 100 s
        // step.
        maxValue = 1241697779000L;
        expectedReturn = new String[]{"1241697600000", "1241697700000", "1241697800000"};
        actualReturn = dateTickUnit.getTickUnits(minValue, maxValue, 3, true);
        assertTrue(EqualsUtil.equals(expectedReturn, actualReturn));
        
        minValue = 1241697662000L;
        // A 1737 s span is about 579 s per tick, selecting minutes with a 20-minute step.
        maxValue = 1241699399000L;
        expectedReturn = new String[]{"1241697600000", "1241698800000", "1241700000000"};
        actualReturn = dateTickUnit.getTickUnits(minValue, maxValue, 3, true);
        assertTrue(EqualsUtil.equals(expectedReturn, actualReturn));
        
        minValue = 1241696632000L;
        // 1241696632000 floors to the 50-minute boundary 1241694000000.
        maxValue = 1241699399000L;
        expectedReturn = new String[]{"1241694000000", "1241697000000", "1241700000000"};
        actualReturn = dateTickUnit.getTickUnits(minValue, maxValue, 3, true);
        assertTrue(EqualsUtil.equals(expectedReturn, actualReturn));
        
        //一天内
        minValue = 1241697662000L;
        // About 70 minutes per tick selects hours; the minimum floors to the 2-hour boundary
        // 1241697600000.
        maxValue = 1241710199000L;
        expectedReturn = new String[]{"1241697600000", "1241704800000", "1241712000000"};
        actualReturn = dateTickUnit.getTickUnits(minValue, maxValue, 3, true);
        assertTrue(EqualsUtil.equals(expectedReturn, actualReturn));
        
        //不足一月内, 以天为精度
        minValue = 1241636462000L;
        // About 6.8 hours per tick still selects the hour unit, here with a 20-hour step.
        maxValue = 1241710199000L;
        expectedReturn = new String[]{"1241568000000", "1241640000000", "1241712000000"};
        actualReturn = dateTickUnit.getTickUnits(minValue, maxValue, 3, true);
        assertTrue(EqualsUtil.equals(expectedReturn, actualReturn));
        
        //约三周, 以天为精度
        minValue = 1241636462000L;
        // About 7.3 days per tick selects days, the first case that goes through the time-zone
        // shift, so its expected values depend on the default zone.
        maxValue = 1243524599000L;
        expectedReturn = new String[]{"1240675200000", "1242403200000", "1244131200000"};
        actualReturn = dateTickUnit.getTickUnits(minValue, maxValue, 3, true);
        assertTrue(EqualsUtil.equals(expectedReturn, actualReturn));
        
        //不足一月内, 以天为精度
        minValue = 1241636462000L;
        maxValue = 1242142199000L;
        expectedReturn = new String[]{"1241539200000", "1241971200000", "1242403200000"};
        actualReturn = dateTickUnit.getTickUnits(minValue, maxValue, 3, true);
        assertTrue(EqualsUtil.equals(expectedReturn, actualReturn));
        
        minValue = 1241636462000L;
        maxValue = 1247412599000L;
        expectedReturn = new String[]{"1239811200000", "1244131200000", "1248451200000"};
        actualReturn = dateTickUnit.getTickUnits(minValue, maxValue, 3, true);
        assertTrue(EqualsUtil.equals(expectedReturn, actualReturn));
        
        //以「年」为单位
        minValue = 1241636462000L;
        // About 73 days per tick selects months, with ticks built by Calendar in the default time
        // zone.
        maxValue = 1260631799000L;
        expectedReturn = new String[]{"1241107200000", "1254326400000", "1267372800000"};
        actualReturn = dateTickUnit.getTickUnits(minValue, maxValue, 3, true);
        assertTrue(EqualsUtil.equals(expectedReturn, actualReturn));
        
        minValue = 1241636462000L;
        // About 195 days per tick still selects months.
        maxValue = 1292167799000L;
        expectedReturn = new String[]{"1241107200000", "1267372800000", "1293811200000"};
        actualReturn = dateTickUnit.getTickUnits(minValue, maxValue, 3, true);
        assertTrue(EqualsUtil.equals(expectedReturn, actualReturn));
        
        minValue = 1241636462000L;
        // About 438 days per tick is past 365 days and selects years.
        maxValue = 1355326199000L;
        expectedReturn = new String[]{"1230739200000", "1293811200000", "1356969600000"};
        actualReturn = dateTickUnit.getTickUnits(minValue, maxValue, 3, true);
        assertTrue(EqualsUtil.equals(expectedReturn, actualReturn));
    }
    
    /**
     * Parses each label as epoch milliseconds and wraps it in a Date.
     */
    private static void outputTime(String[] arr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (int i = 0; i < arr.length; i++) {
            String str = arr[i];
            long value = Long.parseLong(str);
            Date date = new Date(value);
        }
    }
    
    private static void outputTime(long value) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(value);
    }
}
