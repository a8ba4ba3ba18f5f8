/*
 * Unchecked exception for chart data that is rejected as invalid, with or without a message.
 */
package com.welmeren.xychart.exception;

public class InvalidChartDataException extends RuntimeException {

  public InvalidChartDataException() {
    super();
  }

  public InvalidChartDataException(String message) {
    super(message);
  }

}
