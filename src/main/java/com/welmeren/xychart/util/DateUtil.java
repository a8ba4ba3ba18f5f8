package com.welmeren.xychart.util;

import java.util.Calendar;

/**
 * Holds static helpers only. Being abstract, it cannot be instantiated.
 */
public abstract class DateUtil {

    /**
     * 获得 起始时间点 与 终止事件点 间经历的秒数.<br>
     * 相等时返回 1, 不满足整 1 秒返回 ceil(结束时间 - 起始时间 秒数)
     *
     * @param startDateMills 起始时间点
     * @param endDateMills 终止事件点
     * @return 两个时间点 之间经历的秒数
     */
    public static long getSecondsBetween(long startDateMills, long endDateMills) {
        // Equal instants count as one unit, not zero. The same rule holds in every ...Between
        // method here.
        if (startDateMills == endDateMills) {
            return 1;
        }

        // Argument order does not matter, since the earlier instant always becomes min.
        long min = Math.min(startDateMills, endDateMills);
        long max = Math.max(startDateMills, endDateMills);

        int second = 1000;

        long minSeconds = min / second;
        long maxSeconds = max / second;

        long maxMills = max % second;

        // Counts the whole seconds the span touches: min is floored to its second, and a partial
        // second at max adds one. For 500 and 1500 ms this gives 1 - 0 + 1 = 2, while 0 and 1000
        // ms give 1.
        return maxSeconds - minSeconds + (maxMills > 0 ? 1 : 0);
    }

    /**
     * 获得 起始时间点 与 终止事件点 间经历的 分钟数.<br>
     * 相等时返回 1, 不满足整 1 分钟返回 ceil(结束时间 - 起始时间 分钟数)
     *
     * @param startDateMills 起始时间点
     * @param endDateMills 终止事件点
     * @return 两个时间点 之间经历的 分钟数
     */
    public static long getMinutesBetween(long startDateMills, long endDateMills) {
        if (startDateMills == endDateMills) {
            return 1;
        }

        long min = Math.min(startDateMills, endDateMills);
        long max = Math.max(startDateMills, endDateMills);

        int minute = 1000 * 60;

        long minMinutes = min / minute;
        long maxMinutes = max / minute;

        long maxMills = max % minute;

        // Same counting as getSecondsBetween, with a unit of 60,000 ms.
        return maxMinutes - minMinutes + (maxMills > 0 ? 1 : 0);
    }

    /**
     * 获得 起始时间点 与 终止事件点 间经历的 小时数.<br>
     * 相等时返回 1, 不满足整 1 小时返回 ceil(结束时间 - 起始时间 小时数)
     *
     * @param startDateMills 起始时间点
     * @param endDateMills 终止事件点
     * @return 两个时间点 之间经历的 小时数
     */
    public static long getHoursBetween(long startDateMills, long endDateMills) {
        if (startDateMills == endDateMills) {
            return 1;
        }

        long min = Math.min(startDateMills, endDateMills);
        long max = Math.max(startDateMills, endDateMills);

        int hour = 1000 * 60 * 60;

        long minHours = min / hour;
        long maxHours = max / hour;

        long maxMills = max % hour;

        // Same counting as getSecondsBetween, with a unit of 3,600,000 ms.
        return maxHours - minHours + (maxMills > 0 ? 1 : 0);
    }

    /**
     * 获得 起始时间点 与 终止事件点 间经历的 天数.<br>
     * 相等时返回 1, 不满足整 1 天返回 ceil(结束时间 - 起始时间 天数)
     *
     * @param startDateMills 起始时间点
     * @param endDateMills 终止事件点
     * @return 两个时间点 之间经历的 天数
     */
    public static long getDaysBetween(long startDateMills, long endDateMills) {
        if (startDateMills == endDateMills) {
            return 1;
        }

        long min = Math.min(startDateMills, endDateMills);
        long max = Math.max(startDateMills, endDateMills);

        int day = 1000 * 60 * 60 * 24;

        // Shifting both instants by eight hours places day boundaries at midnight UTC+8, whatever
        // the default time zone. For min = 0 and max 17 h after it, the shifted values fall on
        // days 0 and 1 with 1 h left over, giving 1 - 0 + 1 = 2.
        int eightHours = 8 * 60 * 60 * 1000;
        min += eightHours;
        max += eightHours;

        long minDays = min / day;
        long maxDays = max / day;

        long maxMills = max % day;

        return maxDays - minDays + (maxMills > 0 ? 1 : 0);
    }

    /**
     * 获得 起始时间点 与 终止事件点 间经历的 月份数. 相等时返回 1.
     *
     * @param startDateMills 起始时间点
     * @param endDateMills 终止事件点
     * @return 两个时间点 之间经历的 月份数
     */
    public static long getMonthsBetween(long startDateMills, long endDateMills) {
        if (startDateMills == endDateMills) {
            return 1;
        }

        long min = Math.min(startDateMills, endDateMills);
        long max = Math.max(startDateMills, endDateMills);

        Calendar minCalendar = Calendar.getInstance();
        minCalendar.setTimeInMillis(min);

        int minYear = minCalendar.get(Calendar.YEAR);
        int minMonth = minCalendar.get(Calendar.MONTH) + 1;

        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.setTimeInMillis(max);

        int maxYear = maxCalendar.get(Calendar.YEAR);
        int maxMonth = maxCalendar.get(Calendar.MONTH) + 1;

        // Counts calendar months from min's month through max's month inclusive, ignoring the day.
        // January to March of one year gives 11 + 1 - 12 + 3 = 3, and two instants in the same
        // month give 1. Months are read in the default time zone.
        return (12 - minMonth) + 1 + (maxYear - minYear - 1) * 12 + maxMonth;
    }

    /**
     * 获得 起始时间点 与 终止事件点 间经历的 年 数. 相等时返回 1.
     *
     * @param startDateMills 起始时间点
     * @param endDateMills 终止事件点
     * @return 两个时间点 之间经历的 年数
     */
    public static long getYearsBetween(long startDateMills, long endDateMills) {
        if (startDateMills == endDateMills) {
            return 1;
        }

        long min = Math.min(startDateMills, endDateMills);
        long max = Math.max(startDateMills, endDateMills);

        Calendar minCalendar = Calendar.getInstance();
        minCalendar.setTimeInMillis(min);

        int minYear = minCalendar.get(Calendar.YEAR);

        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.setTimeInMillis(max);

        int maxYear = maxCalendar.get(Calendar.YEAR);

        // Counts calendar years inclusive, read in the default time zone, so 2001 to 2003 gives 3
        // and two instants in the same year give 1.
        return maxYear - minYear + 1;
    }

    /**
     * 把时间转换成时间点, 时间精度为年
     *
     * @param year
     */
    public static long dateToTimeInMillis(int year) {
        // Resolves to 00:00:00.000 on 1 January of the given year.
        return dateToTimeInMillis(year, 1, 1, 0, 0, 0, 0);
    }

    /**
     * 把时间转换成时间点, 时间精度为月
     *
     * @param year
     * @param month 取值范围[1, 12]
     */
    public static long dateToTimeInMillis(int year, int month) {
        return dateToTimeInMillis(year, month, 1, 0, 0, 0, 0);
    }

    /**
     * 把时间转换成时间点, 时间精度为日
     *
     * @param year
     * @param month 取值范围[1, 12]
     * @param day
     */
    public static long dateToTimeInMillis(int year, int month, int day) {
        return dateToTimeInMillis(year, month, day, 0, 0, 0, 0);
    }

    /**
     * 把时间转换成时间点, 时间精度为小时
     *
     * @param year
     * @param month 取值范围[1, 12]
     * @param day
     * @param hour [0, 23]
     */
    public static long dateToTimeInMillis(int year, int month, int day, int hour) {
        return dateToTimeInMillis(year, month, day, hour, 0, 0, 0);
    }

    /**
     * 把时间转换成时间点, 时间精度为分钟
     *
     * @param year
     * @param month 取值范围[1, 12]
     * @param day
     * @param hour [0, 23]
     * @param minute
     */
    public static long dateToTimeInMillis(int year, int month, int day, int hour, int minute) {
        return dateToTimeInMillis(year, month, day, hour, minute, 0, 0);
    }

    /**
     * 把时间转换成时间点, 时间精度为秒
     *
     * @param year
     * @param month 取值范围[1, 12]
     * @param day
     * @param hour [0, 23]
     * @param minute
     * @param second
     */
    public static long dateToTimeInMillis(int year, int month, int day, int hour, int minute, int second) {
        return dateToTimeInMillis(year, month, day, hour, minute, second, 0);
    }

    /**
     * 把时间转换成时间点, 时间精度为毫秒
     *
     * @param year
     * @param month 取值范围[1, 12]
     * @param day
     * @param hour [0, 23]
     * @param minute
     * @param second
     * @param millisecond
     */
    public static long dateToTimeInMillis(int year, int month, int day, int hour, int minute, int second,
            int millisecond) {
        // Uses the default time zone, so the same arguments map to different instants in different
        // zones.
        Calendar cal = Calendar.getInstance();
        // Calendar months are 0-based, hence month - 1. Calendar is lenient by default, so month
        // 13 rolls over to January of the next year.
        cal.set(year, month - 1, day, hour, minute, second);
        // getInstance() starts from the current time, and set() above leaves MILLISECOND
        // untouched. It must be set explicitly, or the result carries the current millisecond.
        cal.set(Calendar.MILLISECOND, millisecond);
        return cal.getTimeInMillis();
    }

}
