package com.welmeren.xychart.data;

import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.io.Serializable;
import java.util.Date;

/**
 * {@code DateChartData.java}<br>
 * <br>
 * Defines a chart data item based on a date on the domain
 * and no range value.
 *
 */
public class DateChartData extends AbstractChartData
                           implements Cloneable, Serializable {

	
	/**
	 * Changing this value breaks reading previously serialized DateChartData objects.
	 */
	private static final long serialVersionUID = -2970092047088215956L;

	/** The date. */
    private Date date;

    /**
     * Constructs a new chart data item based on the given date.
     *
     * @param date  the date.
     */
    public DateChartData(Date date) {
        // Keeps the caller's Date reference, so later changes to that Date show up in this item.
        this.date = date;
    }

    /**
     * Returns the date.
     *
     * @return The date.
     */
    public Date getDate() {
        // Returns the stored Date itself, not a copy.
        return this.date;
    }

    /*
     * @see com.welmeren.xychart.data.IChartData#getLabelText()
     */
    public String getLabelText() {
        return formatDate(this.date);
    }

    /*
     * @see com.welmeren.xychart.data.IChartData#getAreaFunctionArguments()
     */
    public String getAreaFunctionArguments() {
        return formatDateForFunction(this.date);
    }

    /*
     * @see com.welmeren.xychart.data.IChartData#getAreaURLFragment()
     */
    public String getAreaURLFragment() {
        // A null date yields "date=null", because formatDate returns null and string concatenation
        // prints it.
        return "date=" + formatDate(this.date);
    }

    /**
     * Compares the date of this <code>DateChartData</code> with the date of
     * a given <code>DateChartData</code>. Returns -1 if the given object is
     * null or this date is null; throws <code>ClassCastException</code> if
     * the given object is not a <code>DateChartData</code>.
     *
     * @param o  the object to compare.
     *
     * @return a negative, zero or positive value depending on whether this
     *         <code>DateChartData</code> is less than, equal to, or greater
     *         than the given <code>DateChartData</code>.
     */
    public int compareTo(Object o) {

        // A null argument always yields -1.
        if (o == null) {
            return -1;
        }

        if (!(o instanceof DateChartData)) {
            throw new ClassCastException("Must be 'DateChartData'.");
        }

        DateChartData other = (DateChartData) o;

        // A null date on this side yields -1 whatever the other item's date is.
        if(date == null) {
            return -1;
        } else if (other.date == null) {
            return 1;
        } else {
            // Only dates are compared. Nothing else in the item affects the order.
            return this.date.compareTo(other.date);
        }

    }

    /**
     * 使用任意对象，测试此{@link AbstractChartData}的统等性。
     * 此方法返回true 如果且仅当对象不为null，并且是对该对象的引用。
     * Tests this {@link AbstractChartData} for equality with an arbitrary
     * object. This method returns true if and only if the object is not null
     * and is a reference to this object.
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DateChartData)) {
            return false;
        }

        if(!super.equals(obj)){
            return false;
        }

        DateChartData that = (DateChartData) obj;
        if (!EqualsUtil.equals(this.date, that.date)) {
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
        int result = super.hashCode();
        // The date is mixed into the base hash with the same factor of 37 the superclass uses.
        result = 37 * result + HashcodeUtil.hashCode(this.date);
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
        // Shows the date formatted as for labels, e.g. "[date=<day> 10:30]".
        return "[date=" + getLabelText() + "]";
    }

}
