package com.welmeren.xychart.util;

public class StringUtil {
}
