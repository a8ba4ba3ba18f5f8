/*
 * Builds tooltip strings for one cell of a matrix dataset: a prefix made from the row and column
 * keys, followed by the cell's value text. The value text comes from the optional formatter when
 * one is set, otherwise from the cell's chart data label. generateToolTip writes a compact key
 * prefix that drops empty parts, while generateGroupToolTip always writes both keys in parentheses
 * and, when the group flag is on, asks for the text of one entry at the given index. The formatter
 * and the flag are fixed at construction and also drive equals, hashCode and toString.
 */
package com.welmeren.xychart.tooltip;

import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.group.AbstractGroupChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.format.IChartDataFormatter;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.StringUtil;

import java.io.Serializable;

/**
 * 缺省的工具提示生成器实现。
 * 
 */
public class DefaultTooltipGenerator ///
    extends AbstractToolTipGeneratorAdapter ///
    implements IToolTipGenerator, Cloneable, Serializable
{

    /** 默认标识码。 */
    private static final long serialVersionUID = -1416980213345505302L;

    /** 缺省分组值。 */
    public static final boolean DEFAULT_TOOLTIP_GENERATOR_GROUP = false;

    /** 格式化器。 */
    private IChartDataFormatter formatter;

    /** 是否分组数据。 */
    private boolean group;

    /** 构造函数。 */
    public DefaultTooltipGenerator()
    {
        // Defaults to no formatter and group off, so tooltips use the data's own label text.
        this(null, DEFAULT_TOOLTIP_GENERATOR_GROUP);
    }

    /**
     * 构造函数。
     * @param group 是否分组数据
     */
    public DefaultTooltipGenerator(boolean group)
    {
        this(null, group);
    }

    /**
     * 构造函数。
     * @param formatter 格式化器
     */
    public DefaultTooltipGenerator(IChartDataFormatter formatter)
    {
        this(formatter, DEFAULT_TOOLTIP_GENERATOR_GROUP);
    }

    /**
     * 构造函数。
     * @param formatter 格式化器
     * @param group 是否分组数据
     */
    public DefaultTooltipGenerator(IChartDataFormatter formatter, boolean group)
    {
        // The formatter may be null; both generate methods then fall back to the chart data's
        // label text.
        this.formatter = formatter;
        this.group = group;
    }

    /**
     * 获得格式化器。
     * @return 格式化器
     */
    public IChartDataFormatter getFormatter()
    {
        return this.formatter;
    }

    /**
     * 返回是否分组数据。
     * @return 是否分组数据
     */
    public boolean isGroup()
    {
        return this.group;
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
        // Indices are only checked for being non-negative; upper bounds are left to the dataset's
        // getters.
        if (dataset == null)
        {
            throw new IllegalArgumentException("Null 'dataset' argument.");
        }
        if (row < 0)
        {
            throw new IllegalArgumentException("Must be row>=0.");
        }
        if (column < 0)
        {
            throw new IllegalArgumentException("Must be column>=0.");
        }

        Object rowKey = dataset.getRowKey(row);
        Object colKey = dataset.getColKey(column);
        IChartData data = dataset.getData(row, column);
        StringBuffer label = new StringBuffer();
        label.append("(");
        if (rowKey != null)
        {
            label.append(rowKey.toString());
        }

        // addComma is set only when both a non-empty row key text and a non-empty column key text
        // are present, and it decides whether the parentheses are kept. Row A and column B give
        // "(A,B)="; row A with a null column gives "A="; a null row with column B gives "B=",
        // because the buffer still holds only "("; both null give "=".
        boolean addComma = false;
        if (colKey != null)
        {
            String colKeyStr = colKey.toString();
            // A length above 1 means row key text was appended after the opening parenthesis.
            if (label.length() > 1 && StringUtil.nullToEmpty(colKeyStr).length() > 0)
            {
                label.append(",").append(colKeyStr);
                addComma = true;
            } else
            {
                label.append(colKeyStr);
            }
        }

        if (addComma)
        {
            label.append(")=");
        } else
        {
            // Without a comma pair, the leading parenthesis added at the start is dropped, leaving
            // the single key text, or nothing, before '='.
            label.deleteCharAt(0);
            label.append("=");
        }
        if (label.toString().equals("()="))
        {
            label.delete(0, 3);
        }

        // The formatter takes precedence over the data; with no formatter and null cell data, the
        // tooltip ends at '='.
        if (this.formatter != null)
        {
            label.append(this.formatter.format(dataset, row, column));
        } else if (data != null)
        {
            label.append(data.getLabelText());
        }

        return label.toString();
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
        if (dataset == null)
        {
            throw new IllegalArgumentException("Null 'dataset' argument.");
        }
        if (row < 0)
        {
            throw new IllegalArgumentException("Must be row>=0.");
        }
        if (column < 0)
        {
            throw new IllegalArgumentException("Must be column>=0.");
        }

        // Unlike generateToolTip, this prefix is never shortened: null keys become empty text, so
        // both null give "(,)=" and row A alone gives "(A,)=".
        Object rowKey = dataset.getRowKey(row);
        Object colKey = dataset.getColKey(column);
        IChartData data = dataset.getData(row, column);
        StringBuffer label = new StringBuffer();
        label.append("(");
        if (rowKey != null)
        {
            label.append(rowKey.toString());
        }
        label.append(",");
        if (colKey != null)
        {
            label.append(colKey.toString());
        }
        label.append(")=");

        // The index is used only when group is on. With a formatter it goes to the four-argument
        // format. Without one it reaches the data only if the data is an AbstractGroupChartData;
        // otherwise the whole label text is used.
        if (this.formatter != null)
        {
            if (this.group)
            {
                label.append(this.formatter.format(dataset, row, column, index));
            } else
            {
                label.append(this.formatter.format(dataset, row, column));
            }
        } else if (data != null)
        {
            if (this.group && data instanceof AbstractGroupChartData)
            {
                label.append(((AbstractGroupChartData) data).toLabelText(index));
            } else
            {
                label.append(data.getLabelText());
            }
        }

        return label.toString();
    }

    /**
     * 比较两个对象是否相等。
     * @param obj 对象
     * @return 相等则返回true，否则返回false。
     */
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof DefaultTooltipGenerator))
        {
            return false;
        }
        DefaultTooltipGenerator that = (DefaultTooltipGenerator) obj;
        // Equality and hashCode both depend on exactly the formatter and the group flag, which
        // keeps them consistent.
        if (!EqualsUtil.equals(this.formatter, that.formatter))
        {
            return false;
        }
        if (this.group != that.group)
        {
            return false;
        }
        return true;
    }

    /**
     * 获得hash值。
     * @return hash值
     */
    public int hashCode()
    {
        int result = HashcodeUtil.hashCode(this.formatter);
        return 37 * result + HashcodeUtil.hashCode(this.group);
    }

    /**
     * 克隆对象。
     * @return 克隆后的对象
     */
    protected Object clone() throws CloneNotSupportedException
    {
        // Object.clone makes a shallow copy, so the clone shares the same formatter instance.
        return super.clone();
    }

    /**
     * 获得该对象的字符串表示。
     * @return 字符串
     */
    public String toString()
    {
        return new StringBuffer() //
            .append("[formatter=").append(this.formatter) //
            .append(",group=").append(this.group) //
            .append("]").toString();
    }

}
