package com.welmeren.xychart.axis.value;

import com.welmeren.xychart.constant.XYValueAxisType;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.tickunit.DateTickUnit;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.io.Serializable;

/**
 * Number value axis that also carries an XYValueAxisType. The type is never null through the
 * constructors or the setter, it takes part in equals and hashCode, and changing it fires an axis
 * change event.
 */
public class AbstractNumberValueAxisWithType extends NumberValueAxis implements Cloneable,
                                                                                Serializable {

    /**
     * serialver for this class
     */
    private static final long serialVersionUID = -1868873737599640990L;
    
    /** 价值轴类型 */
    private XYValueAxisType valueAxisType;



    /**
     * Creates a new axis without a label.
     * 
     * @param dataset
     * @param valueAxisType
     */
    public AbstractNumberValueAxisWithType(IMatrixDataset dataset, XYValueAxisType valueAxisType) {
        this(null, dataset, valueAxisType, false);
    }
    
    /**
     * Creates a new axis without a label.
     * 
     * @param dataset
     * @param valueAxisType
     * @param isDateAxis
     */
    public AbstractNumberValueAxisWithType(IMatrixDataset dataset, XYValueAxisType valueAxisType,boolean isDateAxis) {
        this(null, dataset, valueAxisType, isDateAxis);
    }



    /**
     * Creates a new axis with the given label.  Note that
     * the label can be <code>null</code>.
     * 
     * @param label
     * @param dataset
     * @param valueAxisType
     */
    public AbstractNumberValueAxisWithType(String label, IMatrixDataset dataset, XYValueAxisType valueAxisType) {
        this(label, dataset, valueAxisType, false);
    }



    /**
     * Creates a new axis with the given label.  Note that
     * the label can be <code>null</code>.
     * 
     * @param label
     * @param dataset
     * @param valueAxisType
     * @param isDateAxis
     */
    public AbstractNumberValueAxisWithType(String label, IMatrixDataset dataset, XYValueAxisType valueAxisType,
                                          boolean isDateAxis) {
        super(label, dataset);
        // The check has to come after super(label, dataset) because Java requires the super call
        // first. A null type is rejected here and in setValueAxisType, so the getter does not
        // return null for a constructed axis.
        if (valueAxisType == null) {
            throw new IllegalArgumentException("Null 'valueAxisType' argument.");
        }
        this.valueAxisType = valueAxisType;
        // Date axes replace the superclass's tick unit with a DateTickUnit. Other axes keep the
        // inherited tick unit unchanged.
        if (isDateAxis) {
            this.tickUnit = new DateTickUnit(null);
        }
    }



    public XYValueAxisType getValueAxisType() {
        return valueAxisType;
    }



    public void setValueAxisType(XYValueAxisType valueAxisType) {
        if (valueAxisType == null) {
            throw new IllegalArgumentException("Null 'valueAxisType' argument.");
        }
        // An event fires only when the type actually differs, so setting the same type again
        // notifies no one.
        if (!EqualsUtil.equals(this.valueAxisType, valueAxisType)) {
            this.valueAxisType = valueAxisType;
            fireAxisChanged();
        }
    }

    /**
     * Tests this axis for equality with an arbitrary
     * object.
     * 
     * @param obj
     *            the object (<code>null</code> permitted).
     * @return <code>true</code> or <code>false</code>.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbstractNumberValueAxisWithType)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        AbstractNumberValueAxisWithType that = (AbstractNumberValueAxisWithType) obj;
        if (!EqualsUtil.equals(this.valueAxisType, that.valueAxisType)) {
            return false;
        }
        return true;
    }



    /**
     * Returns a hash code for this instance.
     * 
     * @return A hash code.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Combines the parent hash with the type using multiplier 37. This uses the same field as
        // equals, so equal axes hash alike.
        result = 37 * result + (HashcodeUtil.hashCode(valueAxisType));
        return result;
    }



    /**
     * Creates a copy of this axis instance.
     * 
     * @return The cloned instance.
     * 
     * @throws CloneNotSupportedException
     *             should not happen, since this class implements
     *             <code>Cloneable</code>.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }


    @Override
    public String toString() {
        return "AbstractNumberValueAxisWithType";
    }

}
