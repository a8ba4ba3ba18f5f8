package com.welmeren.xychart.util;

public class EqualsUtil {
}
