package com.welmeren.xychart.util;

/**
 * Text helpers used by the library.
 */
public abstract class StringUtil {

	/**
	 * Tells whether a string is <code>null</code> or has no characters. The string is not
	 * trimmed, so a blank such as <code>" "</code> is not empty.
	 *
	 * @param str  the string (<code>null</code> permitted).
	 * @return <code>true</code> if the string is <code>null</code> or "".
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * Tells whether a string is <code>null</code> or holds only whitespace (spaces, tabs and
	 * other characters that {@link String#trim()} removes).
	 *
	 * @param str  the string (<code>null</code> permitted).
	 * @return <code>true</code> if the string is <code>null</code> or blank.
	 */
	public static boolean isEmptyWithTrim(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * Tells whether an array of strings holds no text: the array is <code>null</code> or
	 * empty, or every element is empty.
	 *
	 * @param arr  the array (<code>null</code> permitted).
	 * @param trim  <code>true</code> to test the elements with {@link #isEmptyWithTrim(String)},
	 *              <code>false</code> to test them with {@link #isEmpty(String)}.
	 * @return <code>true</code> if no element holds text.
	 */
	public static boolean isEmpty(String[] arr, boolean trim) {
		if (arr == null) {
			return true;
		}
		for (int i = 0; i < arr.length; i++) {
			boolean empty = trim ? isEmptyWithTrim(arr[i]) : isEmpty(arr[i]);
			if (!empty) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns the string, or "" for <code>null</code>.
	 *
	 * @param str  the string (<code>null</code> permitted).
	 * @return the string, never <code>null</code>.
	 */
	public static String nullToEmpty(String str) {
		return str == null ? "" : str;
	}

	/**
	 * Returns the string form of an object, or "" for <code>null</code>.
	 *
	 * @param obj  the object (<code>null</code> permitted).
	 * @return <code>obj.toString()</code>, or "" for <code>null</code>.
	 */
	public static String nullToString(Object obj) {
		return obj == null ? "" : obj.toString();
	}

	/**
	 * Escapes text to be written as the body of a JavaScript string literal inside a
	 * double-quoted HTML attribute. Backslashes, quotes and line breaks get JavaScript escapes;
	 * then the HTML special characters (<code>&amp; &lt; &gt; "</code>) become entities, so
	 * the text can neither end the attribute nor the string literal.
	 *
	 * @param str  the text (<code>null</code> permitted).
	 * @return the escaped text, "" for <code>null</code>.
	 */
	public static String javascriptEscape(String str) {
		if (str == null) {
			return "";
		}
		StringBuffer buf = new StringBuffer(str.length() + 16);
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			switch (c) {
			case '\\':
				buf.append("\\\\");
				break;
			case '\'':
				buf.append("\\'");
				break;
			case '"':
				buf.append("\\&quot;");
				break;
			case '&':
				buf.append("&amp;");
				break;
			case '<':
				buf.append("&lt;");
				break;
			case '>':
				buf.append("&gt;");
				break;
			case '\n':
				buf.append("\\n");
				break;
			case '\r':
				buf.append("\\r");
				break;
			case '\t':
				buf.append("\\t");
				break;
			default:
				if (c < 0x20) {
					String hex = Integer.toHexString(c);
					buf.append("\\u00");
					if (hex.length() < 2) {
						buf.append('0');
					}
					buf.append(hex);
				} else {
					buf.append(c);
				}
			}
		}
		return buf.toString();
	}

	/**
	 * Thins out runs of equal neighbouring values. The result has the length of the input;
	 * of each run of equal neighbours one copy is kept, at index
	 * <code>runStart + (runLength - 1) / 2</code> (the middle, or the left one of the two
	 * middles), and the other slots of the run are <code>null</code>.
	 *
	 * @param values  the values (<code>null</code> permitted).
	 * @return a new array, or <code>null</code> for <code>null</code> input.
	 */
	public static String[] removeRepeatValues(String[] values) {
		if (values == null) {
			return null;
		}
		String[] result = new String[values.length];
		int start = 0;
		while (start < values.length) {
			int end = start + 1;
			while (end < values.length && EqualsUtil.equals(values[start], values[end])) {
				end++;
			}
			int runLength = end - start;
			result[start + (runLength - 1) / 2] = values[start];
			start = end;
		}
		return result;
	}

}
