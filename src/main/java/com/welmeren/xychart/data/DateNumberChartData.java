package com.welmeren.xychart.data;

import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.io.Serializable;
import java.util.Date;

/**
 * {@code DateNumberChartData.java}<br>
 * <br>
 * An x-y chart data item based on a {@link Date} and {@link Number} object.
 * 基于 java.util.Date 和 java.lang.Number 定义坐标点数据项
 *
 */
public class DateNumberChartData extends AbstractChartData
                                 implements IXYChartData,
                                            Cloneable,
                                            Serializable {

    /**
     * Changing this value breaks reading previously serialized DateNumberChartData objects.
     */
    private static final long serialVersionUID = 3692028203947214798L;

    /** The date object. */
    private Date date;

    /** The number. */
    private Number value;

    /**
     * Creates an XY chart data item based
     * on a date and a number.
     *
     * @param date   the date.
     * @param value  the value.
     */
    public DateNumberChartData(Date date, Number value) {
        this.date = date;
        // Both references are kept as passed, so a later change to the Date shows up in this item.
        this.value = value;
    }

    /**
     * Returns the date.
     *
     * @return The date.
     */
    public Date getDate() {
        return this.date;
    }

    /**
     * Returns the number.
     * 
     * @return The number.
     */
    public Number getValue() {
        return this.value;
    }

    /**
     * Returns the domain value which is the time value of the date,
     * or Double.NaN if the date is null.
     * 此时，坐标x点的值是java.util.Date的時間
     * @return The domain value.
     */
    public double getX() {
        // Epoch milliseconds as a double, exact while below 2^53. NaN stands for a null date.
        return (this.date == null ? Double.NaN : this.date.getTime());
    }

    /**
     * Returns the range value which is the double value of the number,
     * or Double.NaN if the number is null.
     * 
     * 此时，坐标y点的值是java.lang.Number的数值
     * 
     * @return The range value.
     */
    public double getY() {
        // NaN stands for a null value. Long values beyond 2^53 lose precision in the conversion.
        return (this.value == null ? Double.NaN : this.value.doubleValue());
    }

    /*
     * @see com.welmeren.xychart.data.IChartData#getLabelText()
     */
    public String getLabelText() {
        // E.g. "(<day> 10:30,1234.5)". A null date or value prints as "null" inside the
        // parentheses.
        return ("(" + formatDate(this.date)
                + "," + formatNumber(this.value) + ")");
    }

    /*
     * @see com.welmeren.xychart.data.IChartData#getAreaFunctionArguments()
     */
    public String getAreaFunctionArguments() {
        // The date is quoted and the number is not: "'<day> 10:30',1234.5". Null parts become ''.
        return (formatDateForFunction(this.date)
                + "," + formatNumberForFunction(this.value));
    }

    /*
     * @see com.welmeren.xychart.data.IChartData#getAreaURLFragment()
     */
    public String getAreaURLFragment() {
        // E.g. "date=<day> 10:30&value=1234.5". Null parts print as "null".
        return ("date=" + formatDate(this.date)
                + "&value=" + formatNumber(this.value));
    }

    /**
     * Compares the date of this <code>DateNumberChartData</code> with the date
     * of a given <code>DateNumberChartData</code>. Returns -1 if the given
     * object is null or this date is null; throws
     * <code>ClassCastException</code> if the given object is not a
     * <code>DateNumberChartData</code>.
     * 按日期比较两个 DateNumberChartData。
     * 
     * @param o  the object to compare.
     *
     * @return a negative, zero or positive value depending on whether this
     *         <code>DateNumberChartData</code> is less than, equal to, or
     *         greater than the given <code>DateNumberChartData</code>.
     */
    public int compareTo(Object o) {

        if (o == null) {
            return -1;
        }

        if (!(o instanceof DateNumberChartData)) {
            throw new ClassCastException("Must be 'DateNumberChartData'.");
        }

        DateNumberChartData other = (DateNumberChartData) o;

        // A null date on this side yields -1 whatever the other item holds.
        if(date == null) {
            return -1;
        } else if (other.date == null) {
            return 1;
        } else {
            // Only the date orders items. The value never takes part.
            return this.date.compareTo(other.date);
        }

    }

    /**
     * Tests this {@link DateNumberChartData} for equality with an arbitrary
     * object. This method returns true if and only if the object is not null
     * and is a reference to this object.
     * 使用任意对象测试{@link DateNumberChartData}是否相等。
     * 仅当对象不为null且为对该对象的引用时，此方法才返回true。
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DateNumberChartData)) {
            return false;
        }

        if(!super.equals(obj)){
            return false;
        }

        DateNumberChartData that = (DateNumberChartData) obj;
        if (!EqualsUtil.equals(this.date, that.date)) {
            return false;
        }
        // Date and value must both match, on top of the superclass checks.
        if (!EqualsUtil.equals(this.value, that.value)) {
            return false;
        }

        return true;

    }

    /**
     * Get hash code.
     *
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Combines the base hash, date and value, the same fields equals compares.
        int result = super.hashCode();
        result = 37 * result + HashcodeUtil.hashCode(this.date);
        result = 37 * result + HashcodeUtil.hashCode(this.value);
        return result;
    }

    /**
     * Creates a clone of this instance.
     *
     * @return Clone of this instance.
     * @exception CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Get the string representation.
     *
     * @return The string representation.
     */
    public String toString() {
        // Unlike getLabelText, this prints the raw Date.toString and Number.toString without
        // formatting.
        return ("[date=" + this.date
                + ",value=" + this.value
                + "]");
    }

}
