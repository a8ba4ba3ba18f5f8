package com.welmeren.xychart.constant;

import java.io.Serializable;

/**
 * {@code TextPosition.java}<br>
 * <br>
 * Constants for specifying the text position.
 * 用于指定文本位置的常量。
 *
 */
public final class TextPosition implements Serializable {

    /** For serialization. */
    private static final long serialVersionUID = 7102364970022089634L;

    /** None. */
    public static final TextPosition NONE = new TextPosition("TextPosition.NONE");

    /** Inside. */
    public static final TextPosition INSIDE = new TextPosition("TextPosition.INSIDE");

    /** Outside the top. */
    public static final TextPosition OUTSIDE_TOP = new TextPosition("TextPosition.OUTSIDE_TOP");

    /** Outside the bottom. */
    public static final TextPosition OUTSIDE_BOTTOM = new TextPosition("TextPosition.OUTSIDE_BOTTOM");

    /** Outside the left. */
    public static final TextPosition OUTSIDE_LEFT = new TextPosition("TextPosition.OUTSIDE_LEFT");

    /** Outside the right. */
    public static final TextPosition OUTSIDE_RIGHT = new TextPosition("TextPosition.OUTSIDE_RIGHT");

    /** Provides the type name for each enum constant. */
    private String name;

    /**
     * Constructor.
     *
     * @param name  provides the type name of each text position.
     */
    private TextPosition(String name) {
        super();
        this.name = name;
    }

    /**
     * Returns the opposite position of the given position
     * based on the orientation of the chart.
     *
     * TextPosition.INSIDE 跟图的方向性没关系
     * TextPosition.NONE 跟图的方向性没关系
     *
     *
     * @param orientation  the orientation.
     *
     * @return the opposite position.
     */
    public TextPosition getOppositePosition(ChartOrientation orientation) {

        // Checked first, so a null orientation fails here with a clear message rather than on the
        // equals calls below.
        if (orientation == null) {
            throw new IllegalArgumentException("Null 'orientation' argument.");
        }

        // Under VERTICAL only top and bottom swap. OUTSIDE_LEFT, OUTSIDE_RIGHT, INSIDE and NONE
        // come back unchanged.
        if (orientation.equals(ChartOrientation.VERTICAL)) {
            if (this.equals(TextPosition.OUTSIDE_TOP)) {
                return TextPosition.OUTSIDE_BOTTOM;
            } else if (this.equals(TextPosition.OUTSIDE_BOTTOM)){
                return TextPosition.OUTSIDE_TOP;
            }
        } else if (orientation.equals(ChartOrientation.HORIZONTAL)) {
            // Under HORIZONTAL only left and right swap. OUTSIDE_TOP and OUTSIDE_BOTTOM are
            // returned as they are.
            if (this.equals(TextPosition.OUTSIDE_LEFT)) {
                return TextPosition.OUTSIDE_RIGHT;
            } else if (this.equals(TextPosition.OUTSIDE_RIGHT)) {
                return TextPosition.OUTSIDE_LEFT;
            }
        }

        // Reached by every position that has no opposite under the given orientation, and by any
        // orientation other than VERTICAL and HORIZONTAL.
        return this;

    }

    /**
     * {@see java.lang.Object#equals(java.lang.Object)}.
     *
     * @param obj  the object to compare to.
     *
     * @return a boolean.
     */
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextPosition)) {
            return false;
        }
        TextPosition tmp = (TextPosition) obj;
        // Compares names, not identity, so deserialized copies still match the constants used in
        // the checks above.
        return this.name.equals(tmp.name);
    }

    /**
     * Returns the name of the <code>TextPosition</code>.<br>
     *
     * <br>
     *
     *
     *
     * @return the name of the <code>TextPosition</code>.
     */
    public String toString() {
        return "[name=" + this.name + "]";
    }

    /**
     * Get hash code.
     *
     * @return the hash code.
     */
    public int hashCode() {
        // Uses the same name as equals, keeping equal positions on one hash code.
        return (this.name == null ? 0 : this.name.hashCode());
    }

}
