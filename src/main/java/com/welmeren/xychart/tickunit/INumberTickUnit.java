package com.welmeren.xychart.tickunit;

/**
 * <p>
 * Description: 提供指定范围及可以抽动的范围并获得标记单位的格式化字符串数组
 * </p>
 */
public interface INumberTickUnit {

  /**
   * @param minValue 最小值(inclusive)
   * @param maxValue 最大值(inclusive)
   * @param maxCount 数组元素(tick units)最大个数
   * @param includeZero 是否必须包含0点(0点也在min、max之间)
   * @return 格式化e后的字符串数组
   */
  public String[] getTickUnits(double minValue, double maxValue, int maxCount, boolean includeZero);
}
