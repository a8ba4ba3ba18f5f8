/*
 * Unchecked, serializable exception for a duplicated x value in a row, built only with a message;
 * the fixed serialVersionUID keeps serialized forms compatible.
 */
package com.welmeren.xychart.exception;

import java.io.Serializable;

public final class RowXValueDuplicateException extends RuntimeException implements Serializable {

  private static final long serialVersionUID = -8211883139097145279L;

  public RowXValueDuplicateException(String message) {
    super(message);
  }

}
