/*
 * Builds whole-number axis tick labels for a value range. getTickUnits picks a branch by the signs
 * of the bounds, chooses a step, counts how many ticks cover the range and formats each tick with
 * a "#" DecimalFormat. Unless a fixed step was given, calculateStep derives the step by rounding
 * an estimate of range/maxCount up the 1, 2, 5 series. When too many ticks result, the step just
 * tried becomes the next estimate, so the step grows, for at most five tries. The only state is
 * the step, which getTickUnits reads but never changes.
 */
package com.welmeren.xychart.tickunit;

import java.io.Serializable;
import java.text.DecimalFormat;

public class LongTickUnit implements INumberTickUnit,Cloneable,Serializable{
	private static final long serialVersionUID = 3148867211254682512L;
	
	/**
	 * The tick unit.
	 */
	private long step = Long.MIN_VALUE;
	
	/**
	 * Leaves step at its Long.MIN_VALUE marker, so every getTickUnits call derives its own step.
	 */
	public LongTickUnit() {
		
	}
	
	/**
	 * A fixed step is used as given in place of calculateStep, so each retry in getTickUnits sees
	 * the same step and the same tick count.
	 */
	public LongTickUnit(long step) {
		this.step = step;
	}
	
	public String[] getTickUnits(double minValue, double maxValue,
			int maxCount,boolean includeZero) {
		// Stays null if none of the five tries in a loop finds a tick count of at most maxCount.
		String[] tickLabels = null;
		
		if (minValue > maxValue) {
			throw new IllegalArgumentException(
					"Must be 'minValue'<='maxValue'."
					);
		}
		if (maxCount < 1) {
			throw new IllegalArgumentException("Must be 'maxCount'>0.");
		}
		// Stretches the range to reach zero: 10..70 becomes 0..70, and -70..-10 becomes -70..0,
		// which then takes the mixed-sign branch.
		if (includeZero) {
			if (maxValue < 0) {
				maxValue = 0;
			} else if (minValue > 0) {
				minValue = 0;
			}
		}
		
		DecimalFormat format = new DecimalFormat("#");
		// Equal bounds give one label. With maxCount above 1 and a fractional value, they give the
		// two whole numbers around it instead: 2.5 gives "2" and "3".
		if (minValue == maxValue) {
			if (maxCount > 1) {
				double floorValue = Math.floor(minValue);
				double ceilValue  = Math.ceil(minValue);
				if (ceilValue != floorValue) {
					tickLabels = new String[2];
					tickLabels[0] = format.format(floorValue);
					tickLabels[1] = format.format(ceilValue);
				} else {
					tickLabels = new String[1];
					tickLabels[0] = format.format(minValue);
				}
			} else {
				tickLabels = new String[1];
				tickLabels[0] = format.format(minValue);
			}
		} else if (minValue >= 0) {
			if (includeZero) {
				// Example: 10..70 stretched to 0..70 with maxCount 5 gives estimate 14 and step
				// 20. The count is 70/20=3, plus 1 for the remainder 10, plus 1 for zero, which is
				// 5, so the labels are 0, 20, 40, 60, 80.
				double estimateStep = (maxValue-0) / maxCount;
				int count = 0;
				while (count++ < 5) {
					long calcStep  = this.step;
					if (calcStep == Long.MIN_VALUE) {
						calcStep = calculateStep(estimateStep);
					}
					
					int unitCount = (int) (maxValue/calcStep) 
						+ (maxValue%calcStep>0?1:0) + 1;
					// Too many ticks: the step just tried becomes the estimate, and calculateStep
					// rounds it up to the next larger step, e.g. 20 becomes 50.
					if (unitCount > maxCount) {
						estimateStep = calcStep;
						continue;
					}
					tickLabels = new String[unitCount];
					for (int i=0; i<unitCount; i++) {
						long value = i*calcStep;
						// A product past the long range wraps negative, so the label is held at
						// Long.MAX_VALUE.
						if (value < 0) {
							value = Long.MAX_VALUE;
						}
						tickLabels[i] = format.format(value);
					}
					break;
				}
			} else {
				double minStartValue = minValue;
				double estimateStep = (maxValue-minStartValue) / maxCount;
				int count = 0;
				while (count++ < 5) {
					long calcStep = this.step;
					if (calcStep == Long.MIN_VALUE) {
						calcStep = calculateStep(estimateStep);
					}
					
					// Starts at the largest multiple of the step at or below minValue. For
					// 2001..5030 with maxCount 5 the estimate is 605.8, the step 1000, the first
					// tick 2000 and the count 3+1+1=5, so the labels run 2000 through 6000.
					double firstValue = Math.floor(minValue/calcStep) * calcStep;
					int unitCount = (int) ((maxValue-firstValue)/calcStep) 
						+ ((maxValue-firstValue)%calcStep>0?1:0) + 1;
					if (unitCount > maxCount) {
						estimateStep = calcStep;
						continue;
					}
					
					tickLabels = new String[unitCount];
					tickLabels[0] = format.format(firstValue);
					for (int i=1; i<unitCount; i++) {
						double tmpValue = firstValue + i*calcStep;
						if (tmpValue < 0) {
							tmpValue = Long.MAX_VALUE;
						}
						tickLabels[i] = format.format(tmpValue);
					}
					break;
				}
			}
		} else if (minValue < 0 && maxValue>=0) {
			double estimateStep = (maxValue-minValue) / maxCount;
			int count = 0;
			while (count++ < 5) {
				long calcStep = this.step;
				if (calcStep == Long.MIN_VALUE) {
					calcStep = calculateStep(estimateStep);
				}
				
				// Zero and the positive ticks are counted apart from the negative ones, so zero is
				// always a tick. For -5..7 with maxCount 5 the step is 5, with 3 ticks from 0 up
				// and 1 below, so the labels are -5, 0, 5, 10.
				int postiveCount = (int) (maxValue/calcStep) 
					+ (maxValue%calcStep>0?1:0) + 1;
				int negativeCount = (int) (-minValue/calcStep)
					+ (-minValue%calcStep>0?1:0);
				if (negativeCount+postiveCount > maxCount) {
					estimateStep = calcStep;
					continue;
				}
				
				tickLabels = new String[negativeCount+postiveCount];
				long value = 0;
				for (int i=0; i<negativeCount; i++) {
					// Negative ticks are written from the farthest one toward zero so the array
					// ascends.
					value = -(negativeCount-i)*calcStep;
					if (value >= 0) {
						value = Long.MIN_VALUE;
					}
					tickLabels[i] = format.format(value);
				}
				for (int i=0; i<postiveCount; i++) {
					value = i*calcStep;
					if (value < 0) {
						value = Long.MAX_VALUE;
					}
					tickLabels[negativeCount+i] = format.format(value);
				}
				break;
			}
		} else if (minValue < 0 && maxValue < 0) {
			if (includeZero) {
				double estimateStep = (-minValue-0) / maxCount;
				int count = 0;
				while (count++ < 5) {
					long calcStep  = this.step;
					if (calcStep == Long.MIN_VALUE) {
						calcStep = calculateStep(estimateStep);
					}
					
					int unitCount = (int) (-minValue/calcStep) 
						+ (-minValue%calcStep>0?1:0) + 1;
					if (unitCount > maxCount) {
						estimateStep = calcStep;
						continue;
					}
					tickLabels = new String[unitCount];
					long value = 0; 
					for (int i=0; i<unitCount; i++) {
						value = -calcStep*(unitCount-i-1);
						if (i!=(unitCount-1) && value >= 0) {
							value = Long.MIN_VALUE;
						}
						tickLabels[i] = format.format(value);
					}
					break;
				}
			} else {
				// Mirrors the all-negative range onto positive numbers and builds ticks as in the
				// positive branch. It then writes them negated from the back of the array so it
				// still ascends: -5030..-2001 gives -6000 through -2000.
				double tmpMinValue = -maxValue;
				double tmpMaxValue = -minValue;
				double minStartValue = tmpMinValue;
				double estimateStep = (tmpMaxValue-minStartValue)/maxCount;
				int count = 0;
				while (count++ < 5) {
					long calcStep = this.step;
					if (calcStep == Long.MIN_VALUE) {
						calcStep = calculateStep(estimateStep);
					}
					
					double firstValue = Math.floor(tmpMinValue/calcStep) * calcStep;
					int unitCount = (int) ((tmpMaxValue-firstValue)/calcStep) 
						+ ((tmpMaxValue-firstValue)%calcStep>0?1:0) + 1;
					if (unitCount > maxCount) {
						estimateStep = calcStep;
						continue;
					}
					
					tickLabels = new String[unitCount];
					// A first tick of zero keeps its plain form instead of being negated into a
					// negative zero.
					tickLabels[unitCount-1] = 
						format.format(firstValue!=0?-firstValue:firstValue);
					for (int i=1; i<unitCount; i++) {
						double tmpValue = firstValue + i*calcStep;
						if (tmpValue < 0) {
							tmpValue = -Long.MAX_VALUE;
						} else if (tmpValue != 0) {
							tmpValue *= -1;
						}
						tickLabels[unitCount-i-1] = format.format(tmpValue);
					}
					break;
				}
			}
		}
		return tickLabels;
	}
	

	/**
	 * Returns the next step of the 1, 2, 5 series (times a power of ten)
	 * above the estimated step.
	 */
	private static long calculateStep(double nStep) {
		// Estimates below 10 map by threshold to 1, 2, 5 or 10.
		if (nStep < 1.0) return 1L;
		if (nStep < 2.0) return 2L;
		if (nStep < 5.0)  return 5L;
		
		if(nStep < 10.0 ) {
			return 10L;
		} else {
			// From 10 up, the leading digit of the integer part picks 2, 5 or 10, padded with one
			// zero per remaining digit: 605.8 gives 1000, 14 gives 20, 429496729.4 gives
			// 500000000.
			String str = Long.toString((long)nStep);
			char[] charArr = str.toCharArray();
			String first = "";
			char c = charArr[0];
			if (c >= '1' && c < '2') {
				first = "2";
			} else if (c >= '2' && c < '5') {
				first = "5";
			} else {
				first = "10";
			}
			for (int i=1; i<charArr.length; i++) {
				first += "0";
			}
			return Long.parseLong(first, 10);
		}
	}
	
	/**
	 * Any two LongTickUnit instances are equal whatever their step, matching hashCode, which
	 * depends only on the class name.
	 */
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof LongTickUnit)) {
			return false;
		}
		return true;
	}
	
	/**
	 * Clone the LongTickUnit. The tick unit is an atomic value,
	 * we have the Object.clone() and super.clone() return a shallow copy
	 * of the LongTickUnit.
	 *
	 * @return Clone of this LongTickUnit.
	 *
	 * @exception CloneNotSupportedException If cloning is not supported.
	 */
	public Object clone() throws CloneNotSupportedException{
		return super.clone();
	}
	
	public int hashCode() {
		return this.getClass().getName().hashCode();
	}
	
	public String toString() {
		return "LongTickUnit";
	}
	

}
