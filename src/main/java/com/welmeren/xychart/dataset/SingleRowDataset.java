package com.welmeren.xychart.dataset;

import java.io.Serializable;

/**
 * The matrix dataset only has one row. The row count only can be one and cannot be changed.
 */
public class SingleRowDataset extends DefaultMatrixDataset implements Serializable, Cloneable {

	private static final long serialVersionUID = 5441539696179883241L;
	
	 /**
     * Add the row of dataset. Only one row can be added; if a row
     * already exists, an exception is thrown.
     */
	@Override
	public void addRowData() {
	   	// Only an empty dataset accepts a row; otherwise this throws.
	   	if(getRowCount() == 0){
	   		super.addRowData(1);
	   	}else{
	   		throw new RuntimeException("The rows of dataset can not greater than 0.");
	   	}
	}

    /**
     * Add the row of dataset. Only one row can be added; if a row already
	 * exists or count is greater than 1, an exception is thrown.
     */
	@Override
	public void addRowData(int count) {
		// Any count of 1 or less, including 0 or a negative count, adds exactly one row.
		if((getRowCount() > 0) || (count > 1)){
			throw new RuntimeException("The rows of dataset can not greater than 0.");
        }else if (getRowCount() == 0) {
            super.addRowData(1);
            fireDatasetChanged();
        }
	}
}
