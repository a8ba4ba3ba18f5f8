package com.welmeren.xychart.web;

import com.welmeren.xychart.example.WebExample;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import junit.framework.TestCase;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;

/**
 * Runs WebChart and DisplayChartServlet in Jetty through the page of {@link WebExample}, over
 * real HTTP with the session kept in a cookie jar.
 */
public class WebChartTest extends TestCase {

	private Server server;

	private String base;

	private CookieManager cookies;

	/** The status of the last request. */
	private int status;

	/** The connection of the last request. */
	private HttpURLConnection last;

	protected void setUp() throws Exception {
		server = WebExample.start(0);
		base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
		cookies = new CookieManager();
	}

	protected void tearDown() throws Exception {
		server.stop();
	}

	/**
	 * GETs a path with the session cookie and returns the body (the error body on an error).
	 */
	private byte[] get(String path) throws IOException {
		URI uri = URI.create(base + path);
		HttpURLConnection conn = (HttpURLConnection) new URL(uri.toString()).openConnection();
		Map cookieHeaders = cookies.get(uri, new HashMap());
		for (Iterator it = cookieHeaders.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			for (Iterator v = ((List) e.getValue()).iterator(); v.hasNext();) {
				conn.addRequestProperty((String) e.getKey(), (String) v.next());
			}
		}
		status = conn.getResponseCode();
		cookies.put(uri, conn.getHeaderFields());
		last = conn;
		InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; in != null && (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	/** Fetches the page and returns the img src, after checking the tags of the page. */
	private String getPageImgSrc(String pagePath, String type) throws IOException {
		String html = new String(get(pagePath), "UTF-8");
		assertEquals(200, status);

		Matcher img = Pattern.compile("<img src=\"([^\"]*)\"[^>]*usemap=\"#chartmap\"").matcher(html);
		assertTrue(html, img.find());
		String src = img.group(1).replaceAll("&amp;", "&");
		assertTrue(src, src.matches("/DisplayChartServlet\\?WELMEREN_ID=\\d+&IMAGE_TYPE=" + type
				+ "&IMAGE_WIDTH=" + WebExample.WIDTH + "&IMAGE_HEIGHT=" + WebExample.HEIGHT));

		// one area per data item: 2 rows x 3 columns, each with its shape, coords and fragment
		assertTrue(html, html.indexOf("<map name=\"chartmap\">") >= 0);
		Matcher area = Pattern.compile("<AREA shapeIndex=\"(\\d+)\" shape=\"poly\" [^>]*COORDS=\"\\d+(,\\d+){5,}\""
				+ " title=\"\\((\\d+),(\\w+)\\) = (\\d+)\" onclick=\"return area_click\\(\\d+\\)\" href=\"#\""
				+ " style=\"cursor:hand\"").matcher(html);
		int count = 0;
		while (area.find()) {
			assertEquals(String.valueOf(count++), area.group(1));
		}
		assertEquals(html, 6, count);
		assertTrue(html, html.indexOf("title=\"(2024,West) = 11\"") > 0);
		return src;
	}

	/**
	 * The page gives an img src and areas; the src gives an image of the asked type and size
	 * with its headers.
	 */
	public void testPageAndImage() throws Exception {
		String[][] cases = { { "/", "PNG", "image/png", "png" }, { "/?type=JPEG", "JPEG", "image/jpeg", "jpeg" } };
		for (int i = 0; i < cases.length; i++) {
			String src = getPageImgSrc(cases[i][0], cases[i][1]);

			byte[] body = get(src);
			assertEquals(200, status);
			assertEquals(cases[i][2], last.getContentType());
			assertEquals(body.length, last.getContentLength());
			assertTrue(last.getLastModified() > 0);
			String format = ImageIO.getImageReaders(ImageIO.createImageInputStream(new ByteArrayInputStream(body)))
					.next().getFormatName().toLowerCase();
			assertEquals(cases[i][3], format);
			BufferedImage image = ImageIO.read(new ByteArrayInputStream(body));
			assertEquals(WebExample.WIDTH, image.getWidth());
			assertEquals(WebExample.HEIGHT, image.getHeight());
		}
	}

	/**
	 * A chart is served once: a second fetch of its id, like an unknown id, gets the servlet's
	 * "No chart found." error.
	 */
	public void testChartServedOnce() throws Exception {
		String src = getPageImgSrc("/", "PNG");
		get(src);
		assertEquals(200, status);

		String[] again = { src, "/DisplayChartServlet?WELMEREN_ID=1" };
		for (int i = 0; i < again.length; i++) {
			String body = new String(get(again[i]), "ISO-8859-1");
			assertEquals(500, status);
			assertTrue(body, body.indexOf("No chart found.") >= 0);
			assertFalse(String.valueOf(last.getContentType()).startsWith("image/"));
		}
	}

	/**
	 * A size beyond the servlet's largest is refused with an error instead of being drawn.
	 */
	public void testOversizedImageRefused() throws Exception {
		String src = getPageImgSrc("/", "PNG").replaceAll("IMAGE_WIDTH=\\d+",
				"IMAGE_WIDTH=" + (DisplayChartServlet.MAX_IMAGE_SIZE + 1));
		String body = new String(get(src), "ISO-8859-1");
		assertEquals(500, status);
		assertTrue(body, body.indexOf("Image size too large.") >= 0);
	}
}
