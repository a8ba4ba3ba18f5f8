package com.welmeren.xychart.web;

import com.welmeren.xychart.client.WelmeRen;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.plot.AbstractPlot;
import com.welmeren.xychart.render.AbstractRender;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.StringUtil;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.Iterator;

/**
 * Default implementation of a IAreaFragment.
 * <br>
 * The default fragment uses the title to show the data value and
 * adds a javascript onclick handler for the clicking of the area.
 * 
 */
public class DefaultAreaFragment implements IAreaFragment, Cloneable, Serializable
{
    private static final long serialVersionUID = 1800676616032068102L;

    // the default style for each area tag
    public static final String DEFAULT_STYLE = " style=\"cursor:hand\"";
    
    // the default URL prefix for each area tag
    public static final String DEFAULT_URL_PREFIX = "#";
    
    // whether or not to generate an URL for each area tag
    public static final boolean DEFAULT_GENERATE_URL = true;

    // the default name of the javascript's onclick function
    public static final String DEFAULT_CLICK_FUNCTION_NAME = "area_click";    

    // the reference chart
    private WelmeRen chart;
    
    // the style
    private String style;

    // whether or not to generate an URL for each area tag
    private boolean generateURL;
    
    // the URL prefix
    private String URLPrefix;
    
    // the name of the javascript's onclick function
    private String clickFunctionName;
    
    /**
     * Create an instance by providing the reference chart.
     * 
     * @param chart chart used as a reference
     */
    public DefaultAreaFragment(WelmeRen chart)
    {
        this(chart, DEFAULT_STYLE);
    }

    /**
     * Create an instance by providing a reference chart and
     * a style.  The style replaces the default style.
     * 
     * @param chart chart used as a reference
     * @param style style used for each area tag
     */
    public DefaultAreaFragment(WelmeRen chart, String style)
    {
        if (chart == null)
        {
            throw new IllegalArgumentException("Null 'chart' argument.");
        }

        this.chart = chart;
        this.style = style;
        this.generateURL = DEFAULT_GENERATE_URL;
        this.URLPrefix = DEFAULT_URL_PREFIX;
        this.clickFunctionName = DEFAULT_CLICK_FUNCTION_NAME;
    }

    /**
     * Return the reference chart.
     * 
     * @return the reference chart
     */
    public WelmeRen getChart()
    {
        return chart;
    }

    /**
     * Set the reference chart.
     * 
     * @param chart the reference chart to be set
     */
    public void setChart(WelmeRen chart)
    {
        if (chart == null)
        {
            throw new IllegalArgumentException("Null 'chart' argument.");
        }

        this.chart = chart;
    }
    
    /**
     * Return the style.
     * 
     * @return the style
     */
    public String getStyle()
    {
        return style;
    }
    
    /**
     * Set the style for the area tag.
     * 
     * @param style the style to be set
     */
    public void setStyle(String style)
    {
        this.style = style;
    }
    
    /**
     * Return whether or not to generate an URL for each area tag.
     * 
     * @return whether or not to generate an URL for each area tag
     */
    public boolean getGenerateURL()
    {
        return generateURL;
    }
    
    /**
     * Set whether or not to generate an URL for each area tag.
     * 
     * @param flag the flag to say whether or not to generate an 
     * URL for each area tag
     */
    public void setGenerateURL(boolean flag)
    {
        this.generateURL = flag;
    }

    /**
     * Return the URL prefix.
     * 
     * @return the URL prefix
     */
    public String getURLPrefix()
    {
        return URLPrefix;
    }

    /**
     * Set the URL prefix.
     * 
     * @param url the URL prefix to be set
     */
    public void setURLPrefix(String url)
    {
        this.URLPrefix = url;
    }
    
    /**
     * Return the name of the javascript's onclick function.
     * 
     * @return the name of the onclick function
     */
    public String getClickFunctionName()
    {
        return clickFunctionName;
    }
    
    /**
     * Set the name of the onclick function of javascript.
     * 
     * @param functionName the name of the onclick function
     */
    public void setClickFunctionName(String functionName)
    {
        this.clickFunctionName = functionName;
    }
    

    /**
     * Produce an area tag for an image map.
     * 
     * @param shapeIndex the shape index
     * @param data a chart data
     * 
     * @return the fragment, never be null
     */
    public String getFragment(int shapeIndex, IChartData data)
    {
        String appendFragment = getAppendAreaFragment(shapeIndex, data);
        appendFragment = StringUtil.nullToEmpty(appendFragment);
        if (!appendFragment.startsWith(" ")) 
        {
            appendFragment = " " + appendFragment;
        }

        String clickFunction = "";
        
        if (!StringUtil.isEmpty(clickFunctionName))
        {
            clickFunction = " onclick=\"return " + clickFunctionName + "(" + shapeIndex + ")\"";
        }
        
        // the data is null
        if (data == null)
        {
            String urlStr = ""; 

            if (generateURL)
            {
                urlStr = " href=\"" + DEFAULT_URL_PREFIX + "\"";
            }

            return clickFunction + urlStr + StringUtil.nullToEmpty(style)
                    + appendFragment;
        }

        // try to find the data's row key and column key
        Object rowKey = null;
        Object colKey = null;
        boolean isFind = false;

        AbstractPlot plot = chart.getPlot();
        Collection renders = plot.getRenders();
        Iterator iter = renders.iterator();

        while (iter.hasNext() && !isFind)
        {
            AbstractRender render = (AbstractRender) iter.next();
            IMatrixDataset dataset = render.getDataset();

            int rowCnt = dataset.getRowCount();
            int columnCnt = dataset.getColumnCount();

            for (int i = 0; i < rowCnt && !isFind; i++)
            {
                for (int j = 0; j < columnCnt && !isFind; j++)
                {
                    IChartData otherData = dataset.getData(i, j);
                    
                    if (data == otherData)
                    {
                        rowKey = dataset.getRowKey(i);
                        colKey = dataset.getColKey(j);
                        isFind = true;
                    }
                }
            }
        }
        
        String urlStr = "";
        StringBuffer buffer = new StringBuffer();
        
        if (isFind)
        {
            String rowKeyStr = null;
            if (rowKey != null)
            {
                rowKeyStr = rowKey.toString();
            }

            String colKeyStr = null;
            if (colKey != null)
            {
                colKeyStr = colKey.toString();
            }

            boolean rowKeyNull = StringUtil.isEmpty(rowKeyStr);
            boolean colKeyNull = StringUtil.isEmpty(colKeyStr);

            // generate the title
            String titleText = "";

            if (!rowKeyNull)
            {
                titleText += StringUtil.javascriptEscape(rowKeyStr);
            }

            if (!colKeyNull)
            {
                if (!rowKeyNull)
                {
                    titleText += ",";
                }

                titleText += StringUtil.javascriptEscape(colKeyStr);
            }

            if (!StringUtil.isEmpty(titleText))
            {
                titleText = "(" + titleText + ")";
            }

            // get the data's text of label
            String labelText = data.getLabelText();

            if (!StringUtil.isEmpty(labelText))
            {
                titleText += " = " + StringUtil.javascriptEscape(labelText);
            }

            // get the final title text
            buffer.append(" title=\"" + titleText + "\"");

            // generate the URL
            if (generateURL)
            {
                if (StringUtil.isEmpty(URLPrefix))
                {
                    urlStr = " href=\"" + DEFAULT_URL_PREFIX + "\"";
                }
                else
                {
                    String url = URLPrefix;

                    if (!url.equals(DEFAULT_URL_PREFIX))
                    {
                        int idx = url.indexOf("?");

                        if (idx < 0)
                        {
                            url += "?";
                        }

                        url += "ROW_KEY=" + encodeURLParam(rowKeyStr) + "&COLUMN_KEY="
                                + encodeURLParam(colKeyStr);

                        String dataUrl = data.getAreaURLFragment();

                        if (dataUrl != null)
                        {
                            url += (dataUrl.startsWith("&") ? dataUrl : "&" + dataUrl);
                        }
                    }

                    urlStr = " href=\"" + url + "\"";
                }
            }
        }
        
        buffer.append(clickFunction);
        buffer.append(urlStr);
        buffer.append(StringUtil.nullToEmpty(style)); 
        buffer.append(appendFragment);
        
        return buffer.toString();
    }

    /**
     * Add extra string to the fragment.  The method should be sub-classed.
     * 
     * @param shapeIndex the shape index
     * @param data a chart data
     * 
     * @return the fragment, such as <i>	onmouseover="alert('1,2')"</i>
     */
    protected String getAppendAreaFragment(int shapeIndex, IChartData data)
    {
        return null;
    }
    
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }

        if (!(obj instanceof DefaultAreaFragment))
        {
            return false;
        }

        DefaultAreaFragment that = (DefaultAreaFragment)obj;

        // check the style
        if (!EqualsUtil.equals(style, that.style))
        {
            return false;
        }

        // check generate URL flag
        if (generateURL != that.generateURL)
        {
            return false;
        }
        
        // check the URL
        if (!EqualsUtil.equals(URLPrefix, that.URLPrefix))
        {
            return false;
        }

        // check the chart
        if (!EqualsUtil.equals(chart, that.chart))
        {
            return false;
        }

        // check the click function name
        if (!EqualsUtil.equals(clickFunctionName, that.clickFunctionName))
        {
            return false;
        }

        return true;
    }
    
    public int hashCode()
    {
        int result = HashcodeUtil.hashCode(chart);
        result = 37 * result + HashcodeUtil.hashCode(style);
        result = 37 * result + HashcodeUtil.hashCode(generateURL);
        result = 37 * result + HashcodeUtil.hashCode(URLPrefix);

        return result;
    }
    
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    private static String encodeURLParam(String value)
    {
        try
        {
            return URLEncoder.encode(StringUtil.nullToEmpty(value), "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
