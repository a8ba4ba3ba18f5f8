package com.welmeren.xychart.tickunit;

import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * <p>
 * Description:提供指定范围及可以抽动的范围并获得标记单位的格式化字符串数组
 * </p>
 */
public class DoubleTickUnit implements INumberTickUnit, Cloneable, Serializable {

  /** Serial ID */
  private static final long serialVersionUID = -5778222236112511491L;

  /** 常规formatter */
  private DecimalFormat format;

  /** 强制排序需要的step */
  private double step;

  /**
   * <p>
   * Description: 构造函数
   * </p>
   */
  public DoubleTickUnit() {

    this(Double.NaN);
  }

  /**
   * <p>
   * Description: 构造函数，使用指定的step的排序
   * </p>
   * 
   * @param steParam step
   */
  public DoubleTickUnit(double steParam) {

    // A non-NaN step is used unchanged on every attempt, so a retry cannot enlarge it.
    // calculateStep is then never called, so labels use a format with as many decimals as the step.
    this.step = steParam;
    if(!Double.isNaN(steParam) && !Double.isInfinite(steParam)) {

      this.format = createStepFormat(steParam);
    }
  }

  /**
   * 按照step的小数位数创建format
   * 
   * @param stepValue step
   * @return format
   */
  private static DecimalFormat createStepFormat(double stepValue) {

    int scale = new BigDecimal(Double.toString(stepValue)).stripTrailingZeros().scale();
    StringBuffer pattern = new StringBuffer("#");
    if(scale > 0) {

      pattern.append('.');
      for(int i = 0; i < scale; i++) {

        pattern.append('0');
      }
    }

    return new DecimalFormat(pattern.toString());
  }

  /**
   * <p>
   * Description: 获取当前的step
   * </p>
   * 
   * @return step
   */
  public double getStep() {

    return step;
  }

  /**
   * @param minValue 最小值(inclusive)
   * @param maxValue 最大值(inclusive)
   * @param maxCount 数组元素(tick units)最大个数
   * @param includeZero 是否必须包含0点(0点也在min、max之间)
   * @return 格式化e后的字符串数组
   */
  public String[] getTickUnits(
          double minValue, double maxValue, int maxCount, boolean includeZero) {

    //SEE IChart ->排序计算后的数组元素中，第一个元素为最小值; 最后一个元素为最大值
    
    if(minValue > maxValue) {
      
      throw new IllegalArgumentException("Must be 'minValue'<='maxValue'.");
    }

    if(maxCount < 1) {

      throw new IllegalArgumentException("Must be 'maxCount'>0.");
    }

    //必须包含0点
    if(includeZero) {

      // Widening to 0 turns an all-negative range into one with max 0, so it is handled by the
      // min<0, max>=0 branch.
      if(maxValue < 0) {

        maxValue = 0;

      } else if(minValue > 0) {

        minValue = 0;
      }
    }

    //SEE IChart ->1、odd case:min==max, 只返回一个元素
    if(minValue == maxValue) {

      // Without a fixed step this yields a single label with at most one decimal; a fixed step
      // keeps the format that matches it.
      if(Double.isNaN(this.step)) {

        this.format = new DecimalFormat("#.#");
      }
      return new String[] { formatValue(minValue) };
    }

    String[] result = new String[0];

    //SEE IChart ->2、min/max都大于0
    if(minValue >= 0) {

      //0点必须包含
      if(includeZero) {

        //预估的step
        double estimateStep = (maxValue - 0) / maxCount;

        //计算多到5次
        int count = 0;
        // On a failed attempt calcStep becomes the new estimate, and calculateStep then returns
        // the next larger step (1 → 2.5 → 5 → 10, 0.1 → 0.25 → 0.5 → 1). After five failures the
        // empty array created above is returned.
        while(count++ < 5) {

          double calcStep = this.step;
          if(Double.isNaN(calcStep)) {
            //SEE IChart ->方法之后给出解释，在计算得到的step之外还要创建format
            calcStep = calculateStep(estimateStep);
          }

          // This counts the whole steps up to max, one more if max falls between multiples, and
          // one for 0. Max 7.3 with step 2.5 gives 2 + 1 + 1 = 4 labels, from 0 to 7.5.
          int unitCount = (int)(maxValue / calcStep) + (needAddOne(maxValue, calcStep) ? 1 : 0) + 1;
          if(unitCount > maxCount) {

            estimateStep = calcStep;
            continue;
          }

          result = new String[unitCount];
          for(int i = 0; i < unitCount; i++) {

            result[i] = formatValue(i * calcStep); //SEE IChart ->0点是必须的，所以直接从0开始算
          }

          return result;
        }

        return result;
      }

      //min/max都大于0,0点不一定必须包含
      double minStartValue = 0;
      if(!includeZero) {

        minStartValue = minValue;
      }

      //预估的step
      double estimateStep = (maxValue - minStartValue) / maxCount;

      //计算多到5次
      int count = 0;
      while(count++ < 5) {

        double calcStep = this.step;
        if(Double.isNaN(calcStep)) {
          //SEE IChart ->方法之后给出解释，在计算得到的step之外还要创建format
          calcStep = calculateStep(estimateStep);
        }

        //找出最小的step倍数可以比min小
        double firstValue = Math.floor(minValue / calcStep) * calcStep;

        // firstValue is the largest step multiple not above min, so labels sit on multiples and
        // may start below min. Min 200000, max 399999 and step 50000 give firstValue 200000 and 3
        // + 1 + 1 = 5 labels.
        int unitCount = (int)((maxValue - firstValue) / calcStep)
                        + (needAddOne(maxValue - firstValue, calcStep) ? 1 : 0) + 1;
        if(unitCount > maxCount) {

          estimateStep = calcStep;
          continue;
        }

        result = new String[unitCount];
        result[0] = formatValue(firstValue);
        for(int i = 1; i < unitCount; i++) {

          double tmpValue = firstValue + (i * calcStep);
          result[i] = formatValue(tmpValue);
        }

        return result;
      }

      return result;
    }

    //SEE IChart ->3、min小于0,max大于等于0
    if(minValue < 0 && maxValue >= 0) {

      //预估的step
      double estimateStep = (maxValue - minValue) / maxCount;

      int count = 0;
      while(count++ < 5) {

        double calcStep = this.step;
        if(Double.isNaN(calcStep)) {
          //SEE IChart ->方法之后给出解释，在计算得到的step之外还要创建format
          calcStep = calculateStep(estimateStep);
        }

        //正轴包含0点，所以补个1
        int postiveCount = (int)(maxValue / calcStep) + (needAddOne(maxValue, calcStep) ? 1 : 0) + 1;

        //负轴在min不是step整数倍时补1
        int negativeCount = (int)((-1 * minValue) / calcStep) + (needAddOne(-1 * minValue, calcStep) ? 1 : 0);

        // Zero is counted on the positive side only. Min -2 with step 2.5 gives 0 + 1 = 1 negative
        // label, "-2.5".
        if((negativeCount + postiveCount) > maxCount) {

          estimateStep = calcStep;
          continue;
        }

        //最后数组的元素个数
        result = new String[negativeCount + postiveCount];

        for(int i = 0; i < negativeCount; i++) {

          // Filling starts from the most negative value so that the array ascends.
          result[i] = formatValue(-1 * (negativeCount - i) * calcStep);
        }

        for(int i = 0; i < postiveCount; i++) {

          result[negativeCount + i] = formatValue(i * calcStep);
        }

        return result;
      }

      return result;
    }

    //SEE IChart ->4、min和max都小于0
    if(minValue < 0 && maxValue < 0) {

      //SEE IChart ->1、必须包含0
      if(includeZero) {

        double estimateStep = (-1 * minValue) / maxCount;

        //计算多到5次
        int count = 0;
        while(count++ < 5) {

          double calcStep = this.step;
          if(Double.isNaN(calcStep)) {
            //SEE IChart ->方法之后给出解释，在计算得到的step之外还要创建format
            calcStep = calculateStep(estimateStep);
          }

          //负轴是必定要补1的
          int unitCount = (int)((-1 * minValue) / calcStep)
                          + (needAddOne((-1 * minValue), calcStep) ? 1 : 0) + 1;
          if(unitCount > maxCount) {

            estimateStep = calcStep;
            continue;
          }

          //最后数组的元素个数
          result = new String[unitCount];
          for(int i = 0; i < unitCount; i++) {

            result[i] = formatValue((-1 * calcStep) * (unitCount - i - 1));
          }

          return result;
        }

        return result;
      }

      //不包含0点，转换values，调用正轴计算逻辑取反
      //转换minValue,maxValue到正轴
      double tmpMinValue = (-1) * maxValue;
      // The range is mirrored onto the positive axis and run through the positive logic, then
      // negated and reversed.
      double tmpMaxValue = (-1) * minValue;

      //SEE IChart ->预估的step
      double minStartValue = tmpMinValue;
      double estimateStep = (tmpMaxValue - minStartValue) / maxCount;

      //计算多到5次
      int count = 0;
      while(count++ < 5) {

        double calcStep = this.step;
        if(Double.isNaN(calcStep)) {
          //SEE IChart ->方法之后给出解释，在计算得到的step之外还要创建format
          calcStep = calculateStep(estimateStep);
        }

        //找出最小的step倍数可以比min小
        double firstValue = Math.floor(tmpMinValue / calcStep) * calcStep;

        int unitCount = (int)((tmpMaxValue - firstValue) / calcStep)
                        + (needAddOne(tmpMaxValue - firstValue, calcStep) ? 1 : 0) + 1;

        if(unitCount > maxCount) {

          estimateStep = calcStep;
          continue;
        }

        //SEE IChart ->正轴值,firstValue是在所有元素的最右边
        //SEE IChart ->转换到负轴,反向填充结果
        result = new String[unitCount];
        // The zero check keeps 0 from being negated into -0.0. Mirrored values are written back to
        // front so that the result ascends.
        result[unitCount - 1] = formatValue(firstValue == 0 ? firstValue : (-1) * firstValue);

        for(int i = 1; i < unitCount; i++) {

          double tmpValue = firstValue + (i * calcStep);
          result[unitCount - 1 - i] = formatValue(tmpValue == 0 ? tmpValue : (-1) * tmpValue);
        }

        return result;
      }
    }

    return result;
  }

  /**
   * 判断数值value是否需要补一个情况
   * 
   * @param value 比较的值
   * @param step step,要倍数的单位
   * @return true表示需要补一个,false不需要
   */
  private static boolean needAddOne(double value, double step) {

    //当最大值value,刚好是step的整数倍，则count也能被整除
    //当最大值value,不是step的整数倍，则最大值会落入最后一个元素中，则需要补一个
    //但是有一些测试数据，已经得到了结果，但是我们发现在值刚好接近整数的情况下，
    //而有一点点误差导致需要补一个，所以我们增加了一些逻辑判断，当误差在1e-10范围内则认为已经被整除了
    double valueofMod = value - ((int)(value / step)) * (step);
    // The tolerance is absolute, not scaled to step. For value 7.3 and step 2.5 the remainder is
    // 2.3, so one more label is needed.
    if(Math.abs(valueofMod) > 1e-10) {

      return true;
    }

    return false;
  }

  /**
   * <p>
   * Description: 计算排序的step
   * </p>
   * 
   * @param nStep 预估的排序step,max_value/<能显示多少个>
   * @return step
   */
  private double calculateStep(double nStep) {

    // A zero estimate gives step 0 with the one-decimal format from createFormatter(1, false).
    if(nStep == 0) {

      createFormatter(1, false);
      return 0;
    }

    double step1 = 0;
    double step2 = 0;
    double step3 = 0;
    double baseVal = 1;

    //比较大的数，直接调整formatter
    if(nStep >= 1) {

      // baseVal is multiplied before the comparisons, so createFormatter gets ten times the decade
      // of the chosen step: nStep 1.2 returns 2.5 with baseVal 10, and nStep 12 returns 25 with
      // baseVal 100. The first pass cannot match nStep < step1.
      while(true) {

        step1 = 1 * baseVal;
        step2 = 2.5 * baseVal;
        step3 = 5 * baseVal;
        baseVal = baseVal * 10;

        if(nStep < step1) {

          //<1>倍,创建formatter
          createFormatter(baseVal, false);
          return step1;

        } else if(nStep < step2) {

          createFormatter(baseVal, true);
          //<2.5>倍，创建formatter
          return step2;

        } else if(nStep < step3) {

          //<5>倍，创建formatter
          createFormatter(baseVal, false);
          return step3;
        }
      }
    }

    //0.5到1之间的数，step直接取1
    if(nStep >= 0.5) {

      // Estimates in [0.5, 1) round up to step 1, formatted "#.0".
      createFormatter(1, false);
      return 1;
    }

    //SEE IChart ->0.5以下的小数
    while(true) {

      // Each pass covers [0.05, 0.5) of the current decade, and baseVal ends equal to step1:
      // [0.1,0.25) gives 0.25, [0.25,0.5) gives 0.5, and [0.05,0.1) gives 0.1.
      step1 = 0.1 * baseVal;
      step2 = 0.25 * baseVal;
      step3 = 0.5 * baseVal;
      baseVal = baseVal * 0.1;

      if(nStep >= step1 && nStep < step2) {

        //<0.1,0.25>倍,创建formatter
        createFormatter(baseVal, true);
        return step2;

      } else if(nStep >= step2 && nStep < step3) {

        //<0.25,0.5>倍,创建formatter
        createFormatter(baseVal, false);
        return step3;

      } else if(nStep >= step1 * 0.5 && nStep < step1) {

        //<0.5,1>倍,创建formatter
        createFormatter(baseVal, false);
        return step1;
      }
    }
  }

  /**
   * <p>
   * Description:创建format
   * </p>
   * 
   * @param baseVal baseVal
   * @param has5 是否为2.5倍的step
   */
  private void createFormatter(double baseVal, boolean has5) {

    //SEE IChart ->10,100,1000
    if(Math.abs(baseVal) > 1) {

      //SEE IChart ->10st,2.5st情况下，不能舍弃个位数
      if(has5 && Math.abs(baseVal) <= 10) {

        // Only step 2.5 reaches this (has5 with baseVal 10), so it keeps one decimal; 25, 250 and
        // larger steps print as integers.
        this.format = new DecimalFormat("#.0");

      } else {

        this.format = new DecimalFormat("#");
      }

      return;
    }

    //SEE IChart ->0.1,0.01,0.001
    //每乘一次10补一个小数位
    String pattern = "#.";
    // Each factor of ten below 1 adds one decimal digit, with at least one: baseVal 1 gives "#.0"
    // and 0.01 gives "#.00". A 2.5-type step adds one more, so 0.025 uses "#.000".
    double value = baseVal;
    do {

      value = value * 10;
      pattern = pattern + "0";

    } while(value < 1);

    //SEE IChart ->2st., 2.5st.
    if(has5) {

      pattern = pattern + "0";
    }

    this.format = new DecimalFormat(pattern);
  }

  /**
   * <p>
   * Description: 格式化数值value
   * </p>
   * 
   * @param value value
   * @return 格式化后的字符串
   */
  private String formatValue(double value) {

    String text = null;
    if(format == null) {

      text = new DecimalFormat("#.#").format(value);

    } else {

      text = format.format(value);
    }

    //SEE IChart ->正轴
    if(value >= 0) {

      int dotIndex = text.indexOf(".");
      if(dotIndex == 0) {

        boolean isZero = true;
        for(int i = 1; i < text.length(); i++) {

          if(text.charAt(i) != '0') {

            isZero = false;
          }
        }

        //防止0.00，0.000这类数被显示出来
        if(isZero) return "0";

        //SEE IChart ->.12->0.12,.00001->0.00001
        return new StringBuffer("0").append(text).toString();
      }

      //-0.0被格式化为-.00这类的情况
      if(dotIndex == 1 && text.indexOf("-") == 0) {

        boolean isZero = true;
        for(int i = 2; i < text.length(); i++) {

          if(text.charAt(i) != '0') {

            isZero = false;
          }
        }

        //防止0.00，0.000这类数被显示出来
        if(isZero) return "0";
      }

    } else {

      //SEE IChart ->负数
      int dotIndex = text.indexOf(".");
      // "-.25" becomes "-0.25".
      if(dotIndex == 1) {

        //SEE IChart ->-.12->-0.12
        return new StringBuffer("-0.").append(text.substring(dotIndex + 1)).toString();
      }
    }

    // Negative zero formatted with "#" prints "-0".
    if(text.equals("-0")) {

      return "0";
    }

    return text;
  }

  /**
   * <p>
   * Description: 重写equals()方法
   * </p>
   * 
   * @see java.lang.Object#equals(java.lang.Object)
   * @param obj obj
   * @return true equal,false not equal
   */
  public boolean equals(Object obj) {

    if(obj == this) {

      return true;
    }

    if(!(obj instanceof DoubleTickUnit)) {

      return false;
    }

    DoubleTickUnit that = (DoubleTickUnit)obj;
    // The formatter takes part in equality, so calls to getTickUnits that replace it change the
    // results of equals and hashCode.
    if(!EqualsUtil.equals(this.format, that.format)) {

      return false;
    }

    //默认step为NaN，两者都为NaN时视为相等
    if(this.step != that.step && !(Double.isNaN(this.step) && Double.isNaN(that.step))) {

      return false;
    }

    return true;
  }

  /**
   * <p>
   * Description: clone当前的对象
   * </p>
   * 
   * @see java.lang.Object#clone()
   * @return 当前对象
   * @throws CloneNotSupportedException CloneNotSupportedException
   */
  public Object clone() throws CloneNotSupportedException {

    // The copy shares the same DecimalFormat until either instance creates a new one.
    return super.clone();
  }

  /**
   * <p>
   * Description: 计算hash值
   * </p>
   * 
   * @see java.lang.Object#hashCode()
   * @return result
   */
  public int hashCode() {

    double result = 17;
    result = 37 * result + HashcodeUtil.hashCode(this.format);
    // With the default NaN step the sum is NaN, and the int cast turns it into 0 whatever the
    // format is.
    result = 37 * result + this.step;

    return (int)result;
  }

  /**
   * <p>
   * Description: DoubleTickUnit
   * </p>
   * 
   * @see java.lang.Object#toString()
   * @return name
   */
  public String toString() {

    return "DoubleTickUnit";
  }
}
