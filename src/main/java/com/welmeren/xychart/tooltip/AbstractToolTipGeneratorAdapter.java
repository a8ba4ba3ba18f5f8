package com.welmeren.xychart.tooltip;

import com.welmeren.xychart.dataset.IMatrixDataset;

/**
 * 抽象工具提示生成器。
 * 
 */
public abstract class AbstractToolTipGeneratorAdapter ///
    implements IToolTipGenerator
{

    /** 构造函数。 */
    public AbstractToolTipGeneratorAdapter()
    {
        super();
    }

    /**
     * 生成数据集中指定数据项的工具提示文本项。
     * @param dataset 数据集
     * @param row 数据行索引
     * @param column 数据列索引
     * @return 工具提示文本项。
     */
    public String generateToolTip(IMatrixDataset dataset, int row, int column)
    {
        // Returns null so a subclass need only override the method it uses; callers must accept a
        // null tooltip.
        return null;
    }

    /**
     * 生成数据集中指定下标的数据项的分组工具提示文本项。
     * @param dataset 数据集
     * @param row 数据行索引
     * @param column 数据列索引
     * @param index 分组数据的索引，范围在[0,n]之间
     * @return 工具提示文本项。
     */
    public String generateGroupToolTip(IMatrixDataset dataset, ///
        int row, int column, int index)
    {
        // Returns null unless overridden, like the single-item variant.
        return null;
    }

}
