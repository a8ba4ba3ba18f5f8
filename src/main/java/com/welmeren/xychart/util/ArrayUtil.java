package com.welmeren.xychart.util;

/**
 * The utility class for array.
 * 
 *
 */
public abstract class ArrayUtil {

    /**
     * Inversion array.
     *
     * @param arr  the array to be reversed.
     *
     * @return The array which has reversed.
     */
    public static String[] reverseArray(String[] arr) {

        if (arr == null) {
            return null;
        }

        int len = arr.length;
        
        // Swaps in place and returns the same array; len / 2 leaves the middle of an odd length
        // alone, e.g. length 5 swaps 0 with 4 and 1 with 3. An empty array is returned unchanged.
        for (int i = 0; i < len / 2; i++) {
            String tmp = arr[i];
            arr[i] = arr[len - i - 1];
            arr[len - i - 1] = tmp;
        }

        return arr;
    }// End.
    
    /**
     * Inversion array.
     * 
     * @param arr  the array to be reversed.
     * @return the array.
     */
    public static double[] reverseArray(double[] arr) {

        if (arr == null) {
            return null;
        }

        int len = arr.length;
        
        for (int i = 0; i < len / 2; i++) {
            double tmp = arr[i];
            arr[i] = arr[len - i - 1];
            arr[len - i - 1] = tmp;
        }

        return arr;
    }// End.

    /**
     * Inversion array.
     * 
     * @param arr  the array to be reversed.
     * @return the array.
     */
    public static int[] reverseArray(int[] arr) {

        if (arr == null) {
            return null;
        }

        int len = arr.length;
        
        for (int i = 0; i < len / 2; i++) {
            int tmp = arr[i];
            arr[i] = arr[len - i - 1];
            arr[len - i - 1] = tmp;
        }

        return arr;
    }// End.
    
    /**
     * Gets cumulative percent.
     * 
     * @param datas  cumulative values.
     * @return the cumulative percent.
     */
    public static double[] calculateCumulativePercentData(double[] datas) {

    	if (datas == null) {
    		return null;
    	}

    	double[] result = new double[datas.length];
    	double total = 0;

    	for (int i = 0; i < datas.length; i++) {

    		// NaN entries are left out of the total and copied through to the result.
    		if (!Double.isNaN(datas[i])) {
    			total += datas[i];
    		}
    	}// End of for.

    	// If the total is 0 (empty, all NaN, or values that cancel), every entry stays 0. Results
    	// are fractions, not times 100: {1, NaN, 3} gives {0.25, NaN, 1.0}.
    	if (total != 0) {
    		double currTotal = 0;
    		for (int i = 0; i < datas.length; i++) {

    			if (Double.isNaN(datas[i])) {
    				result[i] = datas[i];
    			} else {
    				currTotal += datas[i];
    				result[i] = currTotal / total;
    			}
    		}// End of for.
    	}// End of if.

    	return result;
    }// End.

    /**
     * Gets cumulative percent.
     * 
     * @param datas  cumulative values.
     * @return the cumulative percent.
     */
    public static double[] calculateCumulativePercentData(int[] datas) {

    	if (datas == null) {
    		return null;
    	}

    	double[] result = new double[datas.length];
    	// Summing into a double keeps large int totals from overflowing; {1, 2, 1} gives {0.25,
    	// 0.75, 1.0}.
    	double total = 0;

    	for (int i = 0; i < datas.length; i++) {
    		if (!Double.isNaN(datas[i])) {
    			total += datas[i];
    		}
    	}

    	if (total != 0) {
    		double currTotal = 0;
    		for (int i = 0; i < datas.length; i++) {

    			if (Double.isNaN(datas[i])) {
    				result[i] = datas[i];
    			} else {
    				currTotal += datas[i];
    				result[i] = currTotal / total;
    			}
    		}
    	}

    	return result;
    }
    
    /**
     * Gets percent.
     * 
     * @param datas  values.
     * @return the percent.
     */
    public static double[] calculatePercentData(double[] datas) {

    	if (datas == null) {
    		return null;
    	}

    	double[] result = new double[datas.length];
    	double total = 0;

    	for (int i = 0; i < datas.length; i++) {

    		if (!Double.isNaN(datas[i])) {
    			total += datas[i];
    		}
    	}

    	if (total != 0) {
    		for (int i = 0; i < datas.length; i++) {
    			if (Double.isNaN(datas[i])) {
    				result[i] = datas[i];
    			} else {
    				// {1, NaN, 3} gives {0.25, NaN, 0.75}; negative values can fall outside 0 to
    				// 1, e.g. {3, -1} gives {1.5, -0.5}.
    				result[i] = datas[i] / total;
    			}
    		}
    	}

    	return result;
    }// End.
    
    /**
     * Gets percent.
     * 
     * @param datas  values.
     * @return the percent.
     */
    public static double[] calculatePercentData(int[] datas) {

    	if (datas == null) {
    		return null;
    	}

    	double[] result = new double[datas.length];
    	double total = 0;

    	for (int i = 0; i < datas.length; i++) {
    		if (!Double.isNaN(datas[i])) {
    			total += datas[i];
    		}

    	}

    	if (total != 0) {

    		for (int i = 0; i < datas.length; i++) {
    			if (Double.isNaN(datas[i])) {
    				result[i] = datas[i];
    			} else {
    				result[i] = datas[i] / total;
    			}
    		}

    	}

    	return result;
    }// End.

}// End.
