package com.welmeren.xychart.example;

import com.welmeren.xychart.client.ChartFactory;
import com.welmeren.xychart.client.WelmeRen;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.ImageType;
import com.welmeren.xychart.data.NumberChartData;
import com.welmeren.xychart.dataset.DefaultMatrixDataset;
import com.welmeren.xychart.web.DisplayChartServlet;
import com.welmeren.xychart.web.WebChart;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * Runs the web part in Jetty: {@link DisplayChartServlet} at <code>/DisplayChartServlet</code>
 * and a page at the context root <code>/</code> that shows a bar chart through a {@link WebChart}.
 * <br>
 * Start: <code>mvn -q test-compile exec:java -Dexec.mainClass=com.welmeren.xychart.example.WebExample</code>
 * (port from the system property <code>port</code>, default 8080), then open
 * http://localhost:8080/ . The page takes the parameter <code>type=JPEG</code> for a JPEG image.
 */
public class WebExample {

	/** The default port. */
	public static final int DEFAULT_PORT = 8080;

	/** The width of the image. */
	public static final int WIDTH = 500;

	/** The height of the image. */
	public static final int HEIGHT = 300;

	/**
	 * The page: builds a chart, hands it to a WebChart and writes the img tag and its map.
	 */
	public static class ChartPageServlet extends HttpServlet {

		private static final long serialVersionUID = 1L;

		/**
		 * Writes the page.
		 *
		 * @param request the request
		 * @param response the response
		 * @throws IOException when the page can't be written
		 */
		protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
			WebChart webChart = new WebChart(request, createChart(), WIDTH, HEIGHT);
			if ("JPEG".equals(request.getParameter("type"))) {
				webChart.setImageType(ImageType.JPEG);
			}
			String areas = webChart.getImageAreas();

			response.setContentType("text/html;charset=UTF-8");
			PrintWriter out = response.getWriter();
			out.println("<html><head><title>Web chart</title>");
			out.println("<script type=\"text/javascript\">function area_click(i) { alert('area ' + i); return false; }</script>");
			out.println("</head><body>");
			out.println("<img src=\"" + webChart.getImgTagSrcValue().replaceAll("&", "&amp;") + "\" width=\"" + WIDTH
					+ "\" height=\"" + HEIGHT + "\" border=\"0\" usemap=\"#chartmap\">");
			out.println("<map name=\"chartmap\">");
			out.print(areas);
			out.println("</map>");
			out.println("</body></html>");
		}
	}

	/**
	 * Builds the chart of the page.
	 *
	 * @return a bar chart of two rows and three columns
	 */
	public static WelmeRen createChart() {
		DefaultMatrixDataset dataset = new DefaultMatrixDataset();
		dataset.addRowKey("2023");
		dataset.addRowKey("2024");
		dataset.addColKey("North");
		dataset.addColKey("South");
		dataset.addColKey("West");
		dataset.addRowData(2);
		dataset.addDatas(0, new NumberChartData[] { new NumberChartData(12), new NumberChartData(7),
				new NumberChartData(9) });
		dataset.addDatas(1, new NumberChartData[] { new NumberChartData(15), new NumberChartData(4),
				new NumberChartData(11) });
		return ChartFactory.createCategoryBar2DChart("Sales", "Region", "Units", dataset,
				ChartOrientation.VERTICAL, true, true);
	}

	/**
	 * Starts Jetty on 127.0.0.1 with the chart servlet and the page.
	 *
	 * @param port the port, 0 for a free one
	 * @return the started server
	 * @throws Exception when the server can't start
	 */
	public static Server start(int port) throws Exception {
		Server server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		connector.setPort(port);
		server.addConnector(connector);

		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		context.setContextPath("/");
		context.addServlet(DisplayChartServlet.class, "/DisplayChartServlet");
		context.addServlet(ChartPageServlet.class, "");
		server.setHandler(context);
		server.start();
		return server;
	}

	/**
	 * Starts the server and waits until it stops.
	 *
	 * @param args not used
	 * @throws Exception when the server can't start
	 */
	public static void main(String[] args) throws Exception {
		int port = Integer.getInteger("port", DEFAULT_PORT).intValue();
		Server server = start(port);
		System.out.println("Open http://localhost:" + port + "/");
		server.join();
	}
}
