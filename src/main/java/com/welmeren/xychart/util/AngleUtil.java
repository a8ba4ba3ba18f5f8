package com.welmeren.xychart.util;

/**
 * The angle utility.
 * 
 *
 */
public abstract class AngleUtil {

	/**
	 * Calculates the quadrant by radian angle value.
	 * 
	 * @param theta  the radian angle.
	 * @return the quadrant:
	 *         return value is between 1 and 4.
	 */
	public static int getQuadrantByRadianAngle(double theta){
		
		/* Do mod(2 * pi) theta. */
		theta = theta % (Math.PI * 2);
	    // Java's % keeps the sign of the dividend, so -PI/4 stays negative until shifted to 7PI/4.
	    if(theta < 0.0){
	    	theta += (Math.PI * 2); 
	    }
	    
		// Each quadrant includes its upper bound: PI/2 is 1, PI is 2, 3PI/2 is 3, and 0 or 2PI is
		// 1. NaN fails every test and yields 4.
		if(theta <= Math.PI / 2){
			/* The first quadrant. */
			return 1; // return one.
		}else if(theta <= Math.PI){
			/* The second quadrant. */
			return 2; // return two.
		}else if(theta <=  Math.PI * 1.5){
			/* The third quadrant. */
			return 3; // return three.
		}else{
			/* The fourth quadrant. */
			return 4; // return four.
		}
	}// End.
	
	
	/**
	 * Calculates the quadrant by degree angle value.
	 * 
	 * @param theta  the degree angle.
	 * @return the quadrant:
	 *         return value is between 1 and 4.
	 */
	public static int getQuadrantByDegreeAngle(double theta){

		/* Do mod 360. */
		theta = theta % 360;
	    // Same shift as the radian version: -45 becomes 315, quadrant 4.
	    if(theta < 0.0){
	    	theta += 360; 
	    }
	    
		if(theta <= 90){
			/* The first quadrant, return one. */
			return 1; 
		}else if(theta <= 180){
			/* The second quadrant, return two. */
			return 2; 
		}else if(theta <= 270){
			/* The third quadrant, return three. */
			return 3; 
		}else{
			/* The fourth quadrant, return four. */
			return 4;
		}
	}// End.

	
	/**
	 * The angle conversion.
	 * 
	 * @param theta  the angle value to be conversion of using radian.
	 * @return the conversion angle.
	 */
	public static double conversionAngle(double theta){
		
		/* Do mod Math.PI * 2. */
		theta = theta % (Math.PI * 2);
		
		/* Conversion dealing. */
	    if(theta < 0.0){
	    	theta += (Math.PI * 2); 
	    }
	    
	    // The result lies in -PI/2 to PI/2 with the same tangent: 3PI/4 gives -PI/4, 5PI/4 gives
	    // PI/4, 7PI/4 gives -PI/4.
	    if(theta <= Math.PI / 2){
			return theta;
		}else if(theta <= Math.PI){
			return theta - Math.PI;
		}else if(theta < Math.PI * 1.5){
			return theta - Math.PI;
		}else{
			return theta - Math.PI * 2.0;
		}
	}
	
	/**
	 * Judges whether the theta is horizontal.
	 * <p>
	 * The theta is reduced to the range 0 to Math.PI * 2.
	 * 
	 * @param theta  the radian angle.
	 * @return theta is horizontal or not, if angle is 0 or Math.PI, returns true.
	 */
	public static boolean isHorizontal(double theta){
		
		theta = theta % (Math.PI * 2);
		
	    if(theta < 0.0){
	    	theta += (Math.PI * 2); 
	    }
	    
	    // The comparison is exact, so a value that differs from 0 or Math.PI by rounding returns
	    // false.
	    if( theta == 0 || theta == Math.PI){
	    	return true;
	    }
		
		return false;
	}// End.
	
	/**
	 * Judges whether the theta is vertical.
	 * <p>
	 * The theta is reduced to the range 0 to Math.PI * 2.
	 * 
	 * @param theta  the radian angle.
	 * @return theta is vertical or not, if angle is Math.PI/2 or 3PI/2, returns true.
	 */
	public static boolean isVertical(double theta){
		
		theta = theta % (Math.PI * 2);
		
	    if(theta < 0.0){
	    	theta += (Math.PI * 2); 
	    }
	    
	    if( theta == Math.PI / 2 || theta == Math.PI * 3 / 2){
	    	return true;
	    }
		
		return false;
	}// End.
}
