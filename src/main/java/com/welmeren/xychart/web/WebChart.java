package com.welmeren.xychart.web;

import com.welmeren.xychart.chartinfo.ChartShapeCollection;
import com.welmeren.xychart.client.WelmeRen;
import com.welmeren.xychart.constant.ChartShapeDrawType;
import com.welmeren.xychart.constant.ImageType;
import com.welmeren.xychart.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class WebChart
{
    // name of the parameter for the chart Id
    public static final String PARAM_CHART_ID = "WELMEREN_ID";
    
    // name of the parameter for the image width
    public static final String PARAM_CHART_IMAGE_WIDTH = "IMAGE_WIDTH";
    
    // name of the parameter for the image height
    public static final String PARAM_CHART_IMAGE_HEIGHT = "IMAGE_HEIGHT";
    
    // name of the parameter for the image type
    public static final String PARAM_CHART_IMAGE_TYPE = "IMAGE_TYPE";

    // default image width
    public static final int DEFAULT_IMAGE_WIDTH = 800;

    // default image height
    public static final int DEFAULT_IMAGE_HEIGHT = 600;

    // default image type
    public static final ImageType DEFAULT_IMAGE_TYPE = ImageType.PNG;

    // the WelmeRen object
    private WelmeRen chart;
    
    // the current request
    private HttpServletRequest request;
    
    // the image width
    private int imageWidth;
    
    // the image height
    private int imageHeight;
    
    // the image type
    private ImageType imageType;
    
    // the path of the servlet which shows images
    private String displayServletPath;
    
    // the current chart Id
    private long currentChartId;

    // a collection of chart shape draw types which need to be included 
    // when generating area tags for the img tag
    private List hotspotShapeType;

    // an instance used to generate extra fragment 
    // in each <area> html string
    private IAreaFragment areaFragment;
    
    /**
     * Create an instance by providing the current request.
     */
    public WebChart(HttpServletRequest request, WelmeRen chart)
    {
        this(request, chart, DEFAULT_IMAGE_WIDTH, DEFAULT_IMAGE_HEIGHT);
    }

    /**
     * Create an instance by providing the current request and 
     * default size of the image.
     */
    public WebChart(HttpServletRequest request, WelmeRen chart, int imageWidth, int imageHeight)
    {
        // arguments have to be valid
        if (request == null)
        {
            throw new IllegalArgumentException("Null 'request' argument.");
        }

        if (chart == null)
        {
            throw new IllegalArgumentException("Null 'chart' argument.");
        }
        
        if (imageWidth <= 0)
        {
            throw new IllegalArgumentException("Argument 'imageWidth' must be >0.");
        }

        if (imageHeight <= 0)
        {
            throw new IllegalArgumentException("Argument 'imageHeight' must be >0.");
        }

        this.chart = chart;
        this.request = request;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.imageType = DEFAULT_IMAGE_TYPE;

        // an instance of the default IAreaFragment
        this.areaFragment = new DefaultAreaFragment(chart);
        
        // initialize all other values
        this.hotspotShapeType = new ArrayList();
        hotspotShapeType.add(ChartShapeDrawType.RENDER_DATA_ITEM_SHAPE);
        
        // get the next chart id, and save it to session
        currentChartId = ChartID.getInstance().getNextChartId();
        request.getSession().setAttribute(String.valueOf(currentChartId), 
                this.chart);
    }
    
    /**
     * Return the chart.
     * 
     * @return the chart
     */
    public WelmeRen getChart()
    {
        return chart;
    }
    
    /**
     * Set the chart.
     * 
     * @param chart the chart to be set
     */
    public void setChart(WelmeRen chart)
    {
        // the chart has to be valid
        if (chart == null)
        {
            throw new IllegalArgumentException("Null 'chart' argument.");
        }
        
        this.chart = chart;
        
        // get the next chart id, and save it to session
        currentChartId = ChartID.getInstance().getNextChartId();
        request.getSession().setAttribute(String.valueOf(currentChartId), 
                this.chart);
    }
    
    /**
     * Return the current http request.
     * 
     * @return the current http request
     */
    public HttpServletRequest getRequest()
    {
        return request;
    }

    /**
     * Return the default image width.
     * 
     * @return the default image width
     */
    public int getImageWidth()
    {
        return imageWidth;
    }
    
    /**
     * Set the default image width.
     * 
     * @param imageWidth the image width to be set
     */
    public void setImageWidth(int imageWidth)
    {
        // the image width has to be valid
        if (imageWidth <= 0)
        {
            throw new IllegalArgumentException("Argument 'imageWidth' must be >0.");
        }

        this.imageWidth = imageWidth;
    }
    
    /**
     * Return the default image height.
     * 
     * @return the default image height
     */
    public int getImageHeight()
    {
        return imageHeight;
    }
    
    /**
     * Set the default image height.
     * 
     * @param imageHeight the image height to be set
     */
    public void setImageHeight(int imageHeight)
    {
        // the image height has to be valid
        if (imageHeight <= 0)
        {
            throw new IllegalArgumentException("Argument 'imageHeight' must be >0.");
        }

        this.imageHeight = imageHeight;
    }
    
    /**
     * Return the default image type.
     * 
     * @return the default image type
     */
    public ImageType getImageType()
    {
        return imageType;
    }
    
    /**
     * Set the default image type.
     * 
     * @param imageType the image type to be set
     */
    public void setImageType(ImageType imageType)
    {
        // the image type has to be valid
        if (imageType == null)
        {
            throw new IllegalArgumentException("Null 'imageType' argument.");
        }
            
        this.imageType = imageType;
    }

    /**
     * Return the path of the servlet which shows images.
     * 
     * @return the path of the servlet which shows images
     */
    public String getDisplayServletPath()
    {
        return displayServletPath;
    }
    
    /**
     * Return the current chart id.
     * 
     * @return the current chart id
     */
    public long getCurrentChartId()
    {
        return currentChartId;
    }

    /**
     * Set the path of the servlet which shows images.
     * 
     * @param servletPath the servlet path to be set
     */
    public void setDisplayServletPath(String servletPath)
    {
        this.displayServletPath = servletPath;
    }
    
    /**
     * Return the instance of IAreaFragment.
     * 
     * @return the instance of IAreaFragment
     */
    public IAreaFragment getAreaFragment()
    {
        return areaFragment;
    }
    
    /**
     * Set the instance of IAreaFragment.
     * 
     * @param areaFragment the area fragment to be set
     */
    public void setAreaFragment(IAreaFragment areaFragment)
    {
        this.areaFragment = areaFragment;
    }

    /**
     * Generate the value of the src of the img tag.
     * 
     * @return the value of the img tag
     */
    public String getImgTagSrcValue()
    {
        // generate the path of the servlet which shows images
        String context = request.getContextPath();
        String chartPath = null;
        
        if (StringUtil.isEmpty(displayServletPath))
        {
            chartPath = context + (context.endsWith("/") ? "" : "/") 
                    + "DisplayChartServlet";
        }
        else
        {
            chartPath = (displayServletPath.startsWith(context) ? "" : context) 
                + displayServletPath;
        }
        
        // construct the image src
        chartPath += ("?" + PARAM_CHART_ID + "=" + currentChartId + "&" 
                + PARAM_CHART_IMAGE_TYPE + "=" + imageType + "&"
                + PARAM_CHART_IMAGE_WIDTH + "=" + imageWidth + "&" 
                + PARAM_CHART_IMAGE_HEIGHT + "=" + imageHeight);
        
        return chartPath;
    }

    /**
     * Add the specified draw type of a shape to the collection so
     * when generating area tags for an image map, these kind of draw
     * type will be included.
     * 
     * @param drawType the drawType to be added
     */
    public void addHotspotShapeType(ChartShapeDrawType drawType)
    {
        if (drawType == null)
        {
            throw new IllegalArgumentException("Null 'drawType' argument.");
        }
        
        hotspotShapeType.add(drawType);
    }
    
    /**
     * Clear all the hotspot shape draw types.
     *
     */
    public void clearHotspotShapeType()
    {
        hotspotShapeType.clear();
    }
    
    /**
     * Return the collection of hotspot shape draw types.
     * 
     * @return the collection of hotspot shape draw types.
     */
    public Collection getHotspotShapeType()
    {
        return Collections.unmodifiableCollection(hotspotShapeType);
    }

    /**
     * Generate a series of <area> tags for clicking on chart for 
     * the img tag. If the chart has no shapes yet, it is first drawn
     * into a buffered image of the current image size.
     * <br>
     * The <i>shapeIndex</i> attribute will be added to each area tag 
     * to identify the shape which can be found in a collection returned 
     * by the chart's getChartShapes method.
     * 
     * @return <area> tags for clicking on chart for the img tag, 
     * <br>
     * such as 
     * <p>&lt;area shapeIndex="0" shape="rect" coords="0,0,0,0" 
     * href="#" style="cursor:hand"&gt;</p>
     * <p>&lt;area shapeIndex="1" shape="rect" coords="20,0,0,0" 
     * href="#" style="cursor:hand"&gt;</p>
     * 
     */
    public String getImageAreas()
    {
        ChartShapeCollection chartShapes = chart.getChartShapes();
        
        if (chartShapes == null)
        {
            chart.createBufferedImage(imageWidth, imageHeight);
            chartShapes = chart.getChartShapes();
        }

        // a counter for each area tag
        int count = 0;

        List areas = chartShapes.getHotspotAreas(hotspotShapeType, areaFragment);
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < areas.size(); i++)
        {
            if (areas.get(i) == null)
            {
                continue;
            }

            Object areaObj = areas.get(i);

            String tmpArea = null;
            
            if (areaObj != null)
            {
                tmpArea = areaObj.toString();
            }

            if (StringUtil.isEmpty(tmpArea))
            {
                continue;
            }

            String inStr = "<area";
            int index = tmpArea.toLowerCase().indexOf(inStr);
            
            if (index >= 0)
            {
                buffer
                        .append(tmpArea.substring(0, index + inStr.length())).append(
                                " shapeIndex=\"").append(count++)
                                .append("\"").append(
                                        tmpArea.substring(index
                                                + inStr.length())).append("\n");
            }
        }
        
        return buffer.toString();
    }
}
