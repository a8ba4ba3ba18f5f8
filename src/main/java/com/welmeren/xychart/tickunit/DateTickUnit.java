/*
 * Computes date-axis ticks as epoch-millisecond strings: getTickUnits takes the configured unit,
 * or one from calculateDateTickUnitType when none is set, and turns the data range into a count of
 * that unit. LongTickUnit then picks integral steps over that count. The steps are mapped back to
 * milliseconds, either by multiplying by a fixed unit length or, for months and years, through
 * Calendar in the default time zone. A candidate extra tick is added so the labels can reach the
 * data maximum, and day ticks are then shifted by the time zone's hour at epoch 0 and trimmed at
 * both ends. getDataFormatter gives a display pattern for each unit.
 */
package com.welmeren.xychart.tickunit;

import com.welmeren.xychart.constant.DateTickUnitType;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * 时间刻度单位.
 */
public class DateTickUnit implements INumberTickUnit, Cloneable, Serializable {

    private static final long serialVersionUID = -6741996622656274726L;

    /**
     * 一小时对应的毫秒数. 
     */
    public static final long ONE_HOUR_MILLSECONDS = 3600000l;
  
    /**
     * 时间刻度单位类型.
     */
    private DateTickUnitType unitType;
    
    /**
     * 时间格式化器.
     */
    private DateFormat dateFormatter;
    
    /**
     * 时区.
     */
    private TimeZone timeZone;

    /**
     * 构造函数.
     * 
     * @param unitType    时间刻度单位类型
     */
    public DateTickUnit(DateTickUnitType unitType) {
        super();
        
        // A null type is allowed and makes getTickUnits choose the unit from the range on every
        // call.
        this.unitType = unitType;
    }

    /**
     * 构造函数.
     * 
     * @param unitType    时间刻度单位类型
     * @param formatter    时间格式化器
     */
    public DateTickUnit(DateTickUnitType unitType, DateFormat formatter) {
        super();
        
        this.unitType = unitType;
        // The formatter is only stored here; it is compared in equals and hashed in hashCode.
        this.dateFormatter = formatter;
    }
    
    /**
     * Returns the unit type of this tick unit.
     * 
     * @return the unit type.
     */
    public DateTickUnitType getUnitType() {
        return unitType;
    }
    
    /**
     * 设置时间单位类型.
     */
    public void setUnitType(DateTickUnitType unitType) {
        // Setting null switches getTickUnits back to choosing the unit automatically.
        this.unitType = unitType;
    }
    
    /**
     * 获取时间刻度格式化器.
     * 
     * @return 刻度时间格式化器
     */
    public DateFormat getDateFormatter() {
        return dateFormatter;
    }

    /**
     * 设置时间刻度格式化器.
     */
    public void setDateFormatter(DateFormat dateFormatter) {
        this.dateFormatter = dateFormatter;
    }

    /**
     * 获取时区.
     * 
     * @return 时区
     */
    public TimeZone getTimeZone() {
        return timeZone;
    }

    /**
     * 设置时区.
     * 
     * @param timeZone 时区
     */
    public void setTimeZone(TimeZone timeZone) {
        // Read only by the day branch of getTickUnits, where null means the JVM default zone;
        // equals and hashCode ignore it.
        this.timeZone = timeZone;
    }

    /**
     * Returns a String representing the tick label.
     * 
     * @param minValue           最小值, 应该是整数.
     * @param maxValue           最大值, 应该是整数.
     * @param maxCount           大约最大点数, 最大计算点数.
     * @param includeZero        是否包含零(暂不使用).
     */
    @Override
    public String[] getTickUnits(double minValue, double maxValue, int maxCount, boolean includeZero) {
        // Both bounds are epoch milliseconds, and the range checks run before later steps cast or
        // parse them as longs.
        if (minValue > maxValue) {
            throw new IllegalArgumentException("Must 'minValue'<='maxValue'.");
        }
        if (minValue < Long.MIN_VALUE || minValue > Long.MAX_VALUE) {
            throw new IllegalArgumentException("'minValue' must be a long value.");
        }
        if (maxValue < Long.MIN_VALUE || maxValue > Long.MAX_VALUE) {
            throw new IllegalArgumentException("'maxValue' must be a long value.");
        }
        if (maxCount <= 0) {
            throw new IllegalArgumentException("Argument 'maxCount' must be >=0.");
        }
        
        // A fixed unit wins; without one, the unit follows the span per tick, so one instance can
        // yield different units for different ranges.
        DateTickUnitType calUnitType = unitType;
        if (calUnitType == null) {
            calUnitType = DateTickUnit.calculateDateTickUnitType(minValue, maxValue, maxCount);
        }
        
        //计算有效最小值和刻度步长
        double minConverted = 0.0d;
        // Each branch sets minConverted to the start of the range and maxConverted to the span
        // length in that unit. For second to day the start is floored to a whole unit; for month
        // and year it is a count. The span is what LongTickUnit is asked to divide.
        double maxConverted = 0.0d;
        long oneTickUnit = 0L;
        if (calUnitType.equals(DateTickUnitType.DATE_UNIT_MILLISECOND)) {
            oneTickUnit = 1L;
            
            minConverted = minValue;
            maxConverted = maxValue - minValue;
            
        } else if (calUnitType.equals(DateTickUnitType.DATE_UNIT_SECOND)) {
            int second = 1000;
            oneTickUnit = 1000L;
            
            // Drops the sub-second part, e.g. 1241697662500 becomes 1241697662000; the span is not
            // rounded, so 37000 ms gives 37.0.
            minConverted = minValue - minValue % second;
            maxConverted = (maxValue - minValue) / second;
            
        } else if (calUnitType.equals(DateTickUnitType.DATE_UNIT_MINUTE)) {
            int minute = 1000 * 60;
            oneTickUnit = 1000L * 60L;
            
            minConverted = minValue - minValue % minute;
            maxConverted = (maxValue - minValue) / minute;
            
        } else if (calUnitType.equals(DateTickUnitType.DATE_UNIT_HOUR)) {
            int hour = 1000 * 60 * 60;
            oneTickUnit = 1000L * 60L * 60L;
            
            minConverted = minValue - minValue % hour;
            maxConverted = (maxValue - minValue) / hour;
            
        } else if (calUnitType.equals(DateTickUnitType.DATE_UNIT_DAY)) {
            // One day is 86400000 ms, which still fits in an int.
            int day = 1000 * 60 * 60 * 24;
            oneTickUnit = 1000L * 60L * 60L * 24L;
            
            minConverted = minValue - minValue % day;
            maxConverted = (maxValue - minValue) / day;
            
        } else if (calUnitType.equals(DateTickUnitType.DATE_UNIT_MONTH)) {
            //直接换算成月数, 即年*12+月数
            Calendar minCalendar = Calendar.getInstance();
            minCalendar.setTimeInMillis((long) minValue); 
            // Encodes the month as year*12 plus a 1-based month, so May 2009 gives 2009*12+5 =
            // 24113; convertMonthsToMilliseconds decodes this same form.
            int minMonth = minCalendar.get(Calendar.YEAR) * 12 + minCalendar.get(Calendar.MONTH) + 1;
            minConverted = minMonth;
            
            Calendar maxCalendar = Calendar.getInstance();
            maxCalendar.setTimeInMillis((long) maxValue);
            int maxMonth = maxCalendar.get(Calendar.YEAR) * 12 + maxCalendar.get(Calendar.MONTH) + 1;
            // The span is the difference of the two counts, so two instants in the same calendar
            // month give 0 whatever their day of month.
            maxConverted = maxMonth - minMonth;
            
        } else if (calUnitType.equals(DateTickUnitType.DATE_UNIT_YEAR)) {
            //直接获取年
            Calendar minCalendar = Calendar.getInstance();
            minCalendar.setTimeInMillis((long) minValue);
            int minYear = minCalendar.get(Calendar.YEAR);
            minConverted = minYear;
            
            Calendar maxCalendar = Calendar.getInstance();
            maxCalendar.setTimeInMillis((long) maxValue);
            int maxYear = maxCalendar.get(Calendar.YEAR);
            maxConverted = maxYear - minYear;
            
        }
        
        //根据「刻度长度」和「刻度步长」计算点数
        LongTickUnit longTickUnit = new LongTickUnit();
        // LongTickUnit works on the unit count starting at 0, so its labels are offsets in units,
        // not timestamps; the first two give the step and the first gives the starting offset.
        String[] tickLabels = longTickUnit.getTickUnits(0, maxConverted, maxCount, false);        
        if (tickLabels != null) {
            long step = 0L;
            // With a single label the step stays 0, so every generated tick repeats the first one.
            if (tickLabels.length > 1) {
                step = Math.abs(Long.parseLong(tickLabels[1], 10) - Long.parseLong(tickLabels[0], 10));
            }
            long firstTickValue = Long.parseLong(tickLabels[0], 10);
            
            // One slot more than LongTickUnit returned, so the last tick can still reach past the
            // maximum after the start has been moved down to a step boundary.
            String[] newTickLabels = new String[tickLabels.length + 1];
            if (calUnitType.equals(DateTickUnitType.DATE_UNIT_MONTH)) {
                //利用多加一个刻度值来保证起始值<=数据最小值, 结束值>=数据最大值
                Calendar minCalendar = Calendar.getInstance();
                minCalendar.setTimeInMillis((long) minValue); 
                int minMonth = minCalendar.get(Calendar.YEAR) * 12 + minCalendar.get(Calendar.MONTH) + 1;
                
                long[] units = new long[tickLabels.length + 1];
                for (int i = 0; i < units.length; i++) {
                    units[i] = firstTickValue + step * i;
                }
                
                //生成刻度标签
                for (int i = 0; i < newTickLabels.length; i++) {
                    // Each label is midnight on the first of month minMonth+offset in the default
                    // time zone, e.g. offset 0 from 24113 gives 1 May 2009.
                    newTickLabels[i] = String.valueOf(convertMonthsToMilliseconds(minMonth + units[i]));
                }
                
            } else if (calUnitType.equals(DateTickUnitType.DATE_UNIT_YEAR)) {
                //利用多加一个刻度值来保证起始值<=数据最小值, 结束值>=数据最大值
                Calendar minCalendar = Calendar.getInstance();
                minCalendar.setTimeInMillis((long) minValue);
                int minYear = minCalendar.get(Calendar.YEAR);
                
                long[] units = new long[tickLabels.length + 1];
                for (int i = 0; i < units.length; i++) {
                    units[i] = firstTickValue + step * i;
                }
                
                //生成刻度标签
                for (int i = 0; i < newTickLabels.length; i++) {
                    // Each label is midnight on 1 January of year minYear+offset in the default
                    // time zone.
                    newTickLabels[i] = String.valueOf(convertYearsToMilliseconds(minYear + units[i]));
                }
                
            } else {
                // Converts the step from units to milliseconds; for days this gives multiples of
                // 86400000 from epoch, which the time-zone block below corrects.
                step = step * oneTickUnit;
                
                //计算第一个点, 刻度步长整数倍
                firstTickValue = (long) minConverted - (step == 0 ? 0 : (long) minConverted % step);
                
                //第一个点
                newTickLabels[0] = String.valueOf(firstTickValue);
                
                //其它点
                for (int i = 1; i < newTickLabels.length; i++) {
                    // Ticks are evenly spaced from the start, the last one being a step beyond
                    // what LongTickUnit produced.
                    newTickLabels[i] = String.valueOf(firstTickValue + i * step);
                }
            }  
            
            //保证起始值<=数据最小值, 结束值>=数据最大值
            if (newTickLabels.length > 2) {
                long lastSecond = Long.parseLong(newTickLabels[newTickLabels.length - 2], 10);
                if (lastSecond >= maxValue) {
                    System.arraycopy(newTickLabels, 0, tickLabels, 0, tickLabels.length);
                } else {
                    tickLabels = newTickLabels;
                }
                
            } else {
                // With two or fewer candidates the extra tick is always kept.
                tickLabels = newTickLabels;
            }
            
        }
        
        //根据时区对日进行特殊处理
        if (tickLabels != null && calUnitType.equals(DateTickUnitType.DATE_UNIT_DAY)) {
            Calendar cal = null;
            // Calendar at epoch 0 gives the zone's hour of day at UTC midnight, e.g. 8 for UTC+8.
            // Subtracting that many hours from each tick moves a UTC-midnight tick to local
            // midnight.
            if (this.timeZone != null) {
                cal = Calendar.getInstance(timeZone);
            } else {
                cal = Calendar.getInstance();
            }
            cal.setTimeInMillis(0);
            int hours = cal.get(Calendar.HOUR_OF_DAY);
            
            long[] longArr = new long[tickLabels.length];
            int[] flagArr = new int[tickLabels.length];
            
            int removeCount = 0;
            for (int i = 0; i < tickLabels.length; i++) {
                longArr[i] = Long.parseLong(tickLabels[i]) - hours * DateTickUnit.ONE_HOUR_MILLSECONDS;
            }
            // Marks a leading tick below minValue when the next tick is also at or below minValue,
            // so only the last such tick stays.
            for (int i = 0; i < longArr.length - 1; i++) {
                if (longArr[i] < minValue && longArr[i + 1] <= minValue) {
                    flagArr[i] = 1;
                    removeCount++;
                }
            }
            // Marks a trailing tick at or above maxValue when the tick before it is already above
            // maxValue.
            for (int i = longArr.length - 1; i > 0; i--) {
                if (longArr[i] >= maxValue && longArr[i - 1] > maxValue) {
                    flagArr[i] = 1;
                    removeCount++;
                }
            }
            
            boolean addMax = false;
            long addMaxValue = 0;
            // If the shifted ticks stop short of maxValue, one more tick is added using the
            // spacing of the last two.
            if (longArr[longArr.length - 1] < maxValue && longArr.length > 1) {
                addMax = true;
                long step = longArr[longArr.length - 1] - longArr[longArr.length - 2];
                addMaxValue = longArr[longArr.length - 1] + step;
            }
            
            // Sized for the unmarked ticks plus the optional added one; marked ticks are skipped
            // while copying in order.
            tickLabels = new String[tickLabels.length - removeCount + (addMax ? 1 : 0)];
            int index = 0;
            for (int i = 0; i < longArr.length; i++) {
                if (flagArr[i] == 0) {
                    tickLabels[index++] = String.valueOf(longArr[i]);
                }
            }
            
            if (addMax) {
                tickLabels[tickLabels.length - 1] = String.valueOf(addMaxValue);
            }
        }
        
        return tickLabels;
    }
    
    /**
     * 计算日期刻度类型.
     * 
     * @return 日期刻度类型
     */
    public static DateTickUnitType calculateDateTickUnitType(double minMillis, double maxMillis, int maxCount) {
        if (minMillis > maxMillis) {
            throw new IllegalArgumentException("Must be 'minMillis'<='maxMillis'.");
        }
        if (maxCount <= 0) {
            throw new IllegalArgumentException("Argument 'maxCount' must be >=0.");
        }
        
        // Picks the unit from the span per tick. Up to 1 s gives milliseconds, 1 min gives
        // seconds, 1 h gives minutes, 1 day gives hours, 31 days gives days, 365 days gives months,
        // and anything larger gives years. For example, 140 ms over 3 ticks is about 47 ms, giving
        // milliseconds.
        double diff = (maxMillis - minMillis) / maxCount;
        DateTickUnitType calUnitType;
        if (diff <= 1000d) {
            calUnitType = DateTickUnitType.DATE_UNIT_MILLISECOND;
        } else if (diff <= 1000d * 60d) {
            calUnitType = DateTickUnitType.DATE_UNIT_SECOND;
        } else if (diff <= 1000d * 60d * 60d) {
            calUnitType = DateTickUnitType.DATE_UNIT_MINUTE;
        } else if (diff <= 1000d * 60d * 60d * 24d) {
            calUnitType = DateTickUnitType.DATE_UNIT_HOUR;
        } else if (diff <= 1000d * 60d * 60d * 24d * 31d) {
            calUnitType = DateTickUnitType.DATE_UNIT_DAY;
        } else if (diff <= 1000d * 60d * 60d * 24d * 365d) {
            calUnitType = DateTickUnitType.DATE_UNIT_MONTH;
        } else {
            calUnitType = DateTickUnitType.DATE_UNIT_YEAR;
        }   
        
        return calUnitType;                 
    }
    
    /**
     * 获取日期格式器.
     * 
     * @return 日期格式器
     */
    public static DateFormat getDataFormatter(DateTickUnitType unitType) {
        if (unitType == null) {
            throw new IllegalArgumentException("Null 'unitType' argument.");
        }
        
        // Fallback pattern for a type that none of the branches below match.
        String pattern = "yyyy-MM-dd HH:mm:ss";
        if (unitType.equals(DateTickUnitType.DATE_UNIT_MILLISECOND)) {
            pattern = "HH:mm:ss.SSS";
        } else if (unitType.equals(DateTickUnitType.DATE_UNIT_SECOND)) {
            pattern = "HH:mm:ss";
        } else if (unitType.equals(DateTickUnitType.DATE_UNIT_MINUTE)) {
            pattern = "HH:mm";
        } else if (unitType.equals(DateTickUnitType.DATE_UNIT_HOUR)) {
            // Coarser units drop the smaller fields, e.g. the hour unit shows only month, day and
            // hour; of the listed units, only month and year show the year.
            pattern = "MM-dd HH";
        } else if (unitType.equals(DateTickUnitType.DATE_UNIT_DAY)) {
            pattern = "MM-dd";
        } else if (unitType.equals(DateTickUnitType.DATE_UNIT_MONTH)) {
            pattern = "yyyy-MM";
        } else if (unitType.equals(DateTickUnitType.DATE_UNIT_YEAR)) {
            pattern = "yyyy";
        }       
        
        // A new formatter on each call, using the JVM default time zone rather than any instance's
        // timeZone, since the method is static.
        return new SimpleDateFormat(pattern);
    }

    /**
     * 按年计算时间毫秒数.
     */
    private static long convertYearsToMilliseconds(long years) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, so 0 here is January.
        calendar.set((int) years, 0, 1, 0, 0, 0);
        // The six-argument set keeps the milliseconds of the current time, so they are cleared
        // separately.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
    
    /**
     * 按月计算时间的毫秒数.
     */
    private static long convertMonthsToMilliseconds(long months) {
        Calendar calendar = Calendar.getInstance();
        
        // Decodes the year*12 + 1-based month form. 24113 gives year 2009 and remainder 5, stored
        // as 0-based 4 (May); a remainder of 0 means December of the year before, e.g. 24120 gives
        // 2009 and 11.
        int year = (int) (months / 12);
        int month = (int) (months % 12);
        if (month == 0) {
            year -= 1;
            month = 11;
        } else {
            month = month - 1;
        }
        
        calendar.set(year, month, 1, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        
        return calendar.getTimeInMillis();
    }
    
    /**
     * Checks this <code>DateTickUnit</code> instance for equality with an
     * arbitrary object.  This method returns <code>true</code> if and only
     * if:
     * <ul>
     * <li>the given object is not <code>null</code>;</li>
     * <li>the given object is an instance of {@link DateTickUnit};</li>
     * <li>both objects have the same unit type and date formatter.</li>
     * </ul>
     * 
     * @param obj  the object to test against for equality (<code>null</code>
     *     permitted).
     * 
     * @return A boolean. 
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        
        if (!(obj instanceof DateTickUnit)) {
            return false;
        }
        
        DateTickUnit that = (DateTickUnit) obj;
        
        // The time zone is not compared, so units that differ only in timeZone are equal.
        if (!EqualsUtil.equals(unitType, that.unitType)) {
            return false;
        }
        
        if (!EqualsUtil.equals(dateFormatter, that.dateFormatter)) {
            return false;
        }
        
        return true;
    }
    
    /**
     * 克隆对象.
     * 
     * @throws CloneNotSupportedException 
     */
    public Object clone() throws CloneNotSupportedException {
    	// Object.clone copies fields shallowly, so the clone shares the formatter and time zone
    	// objects with this instance.
    	return super.clone();
    }
    
    /**
     * 哈希值
     */
    public int hashCode() {
    	// Hashes the same two fields that equals compares, so equal units get equal hash codes.
    	int result = HashcodeUtil.hashCode(unitType);
    	result = result * 37 + HashcodeUtil.hashCode(dateFormatter);
    	return result;
    }
    
    public String toString() {
        return "DateTickUnit";
    }
}
