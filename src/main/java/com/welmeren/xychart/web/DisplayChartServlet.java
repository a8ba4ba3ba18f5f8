package com.welmeren.xychart.web;

import com.welmeren.xychart.client.WelmeRen;
import com.welmeren.xychart.constant.ImageType;
import com.welmeren.xychart.util.StringUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * General purpose servlet for producing a chart. The servlet should
 * be configured in the web.xml file.
 * <br>
 * <i>
 * <p>&lt;web-app&gt;</p>
 * <p>&lt;servlet&gt;</p>
 * <p>&lt;servlet-name&gt;DisplayChartServlet</p>
 * <p>&lt;servlet-class&gt;com.welmeren.xychart.web.DisplayChartServlet</p>
 * <p>&lt;/servlet&gt;</p>
 * <p>...</p>
 * <p>&lt;servlet-mapping&gt;</p>
 * <p>&lt;servlet-name&gt;DisplayChartServlet</p>
 * <p>&lt;url-pattern&gt;/DisplayChartServlet/p&gt;</p>
 * <p>&lt;/servlet-mapping&gt;</p>
 * <p>...</p>
 * <p>&lt;web-app&gt;</p>
 * </i>
 * 
 */
public class DisplayChartServlet extends HttpServlet
{
    /** The largest width or height, in pixels, that a request may ask for. */
    public static final int MAX_IMAGE_SIZE = 4096;

    /**
     * Go to the session to find the WelmeRen object, then
     * produce the requested image.
     * 
     * @param request http request
     * @param response http response
     * 
     * @throws ServletException when an error occurs
     * @throws IOException when an error occurs
     */
    public void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        String chartId = request.getParameter(WebChart.PARAM_CHART_ID);

        // get the WelmeRen object from the session
        HttpSession session = request.getSession();
        WelmeRen chart = (WelmeRen) session.getAttribute(chartId);
        session.removeAttribute(chartId);

        // a chart object has to be provided
        if (chart != null)
        {
            String imageType = request.getParameter(WebChart.PARAM_CHART_IMAGE_TYPE);

            if (StringUtil.isEmpty(imageType))
            {
                imageType = WebChart.DEFAULT_IMAGE_TYPE.toString();
            }

            String imageWidth = request
                    .getParameter(WebChart.PARAM_CHART_IMAGE_WIDTH);

            if (StringUtil.isEmpty(imageWidth))
            {
                imageWidth = String.valueOf(WebChart.DEFAULT_IMAGE_WIDTH);
            }

            String imageHeight = request
                    .getParameter(WebChart.PARAM_CHART_IMAGE_HEIGHT);

            if (StringUtil.isEmpty(imageHeight))
            {
                imageHeight = String.valueOf(WebChart.DEFAULT_IMAGE_HEIGHT);
            }

            int imgWidth = Integer.parseInt(imageWidth);
            int imgHeight = Integer.parseInt(imageHeight);
            if (imgWidth > MAX_IMAGE_SIZE || imgHeight > MAX_IMAGE_SIZE)
            {
                throw new ServletException("Image size too large.");
            }

            // produce the image based on the type
            String mimeType = null;
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();

            if (imageType.equals(ImageType.JPEG.toString()))
            {
                chart.saveChartAsJPEG(outStream, imgWidth, imgHeight);
                mimeType = "image/jpeg";
            }
            else if (imageType.equals(ImageType.PNG.toString()))
            {
                chart.saveChartAsPNG(outStream, imgWidth, imgHeight);
                mimeType = "image/png";
            }

            // set the mimeType
            if (mimeType != null)
            {
                response.setHeader("Content-Type", mimeType);
            }

            response.setHeader("Content-Length", String.valueOf(outStream
                    .size()));

            // set the last modified time and send the image
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            response.setHeader("Last-Modified", sdf.format(Calendar
                    .getInstance().getTime()));

            BufferedOutputStream bos = new BufferedOutputStream(response
                    .getOutputStream());
            bos.write(outStream.toByteArray());
            bos.flush();
            outStream.close();
            bos.close();
        }
        else
        {
            throw new ServletException("No chart found.");
        }
    }
}
