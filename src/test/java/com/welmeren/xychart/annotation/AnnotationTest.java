/*
 * Builds XY line charts and category bar charts in both orientations, adds text, line, pointer,
 * image and shape annotations to the render, and draws each chart into an image. Drawing has to
 * come first, because the chart shapes and the plot's draw area that the checks read are only
 * there once the chart is drawn. Each annotation's data coordinates are turned into pixels through
 * the axes, swapped by screen() for horizontal charts, looked up with find() and compared to the
 * found shape's bound within a few pixels. A third test serializes an annotation, reads it back
 * and checks that a listener added to the copy hears a change.
 */
package com.welmeren.xychart.annotation;

import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.client.ChartFactory;
import com.welmeren.xychart.client.WelmeRen;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.ChartShapeDrawType;
import com.welmeren.xychart.constant.TextAnchor;
import com.welmeren.xychart.data.NumberChartData;
import com.welmeren.xychart.data.XYNumberChartData;
import com.welmeren.xychart.dataset.DefaultMatrixDataset;
import com.welmeren.xychart.event.AnnotationChangeEvent;
import com.welmeren.xychart.listener.IAnnotationChangeListener;
import com.welmeren.xychart.plot.CategoryPlot;
import com.welmeren.xychart.plot.XYPlot;
import com.welmeren.xychart.render.xy.AbstractXYRender;
import com.welmeren.xychart.shape.IChartShape;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import junit.framework.TestCase;

/**
 * Draws every annotation kind on XY and category charts in both orientations and finds each one
 * at its data coordinates.
 */
public class AnnotationTest extends TestCase {

	/**
	 * Both tests loop over indexes 0 and 1 of this array, vertical first.
	 */
	private static final ChartOrientation[] ORIENTATIONS = { ChartOrientation.VERTICAL, ChartOrientation.HORIZONTAL };

	/**
	 * Takes a domain or category pixel a and a value pixel b; a vertical chart keeps them as (x,
	 * y), while a horizontal one puts the value on x, so (100, 300) becomes (300, 100).
	 */
	private static Point2D screen(double a, double b, ChartOrientation o) {
		return o.equals(ChartOrientation.VERTICAL) ? new Point2D.Double(a, b) : new Point2D.Double(b, a);
	}

	/**
	 * Only ANNOTATION_SHAPE shapes match, so a data line or bar under the same point is not
	 * returned; the result is null when no annotation covers p.
	 */
	private static IChartShape find(WelmeRen chart, Point2D p) {
		return chart.getChartShapes().findChartShape(p, ChartShapeDrawType.ANNOTATION_SHAPE);
	}

	/**
	 * Both coordinates may be off by up to 2 pixels.
	 */
	private static void assertAt(String msg, Point2D expected, double x, double y) {
		assertEquals(msg + " x", expected.getX(), x, 2.0);
		assertEquals(msg + " y", expected.getY(), y, 2.0);
	}

	/** XY annotations land at their data coordinates and are found there. */
	public void testXYAnnotations() {
		for (int o = 0; o < 2; o++) {
			ChartOrientation orientation = ORIENTATIONS[o];
			// One series X1 whose points are (0,0), (10,1), (20,4) and (30,9), from x = c * 10 and
			// y = c * c.
			DefaultMatrixDataset d = new DefaultMatrixDataset();
			d.addRowKey("X1");
			d.addRowData(1);
			for (int c = 0; c < 4; c++) {
				d.addData(0, new XYNumberChartData(c * 10, c * c));
			}
			WelmeRen chart = ChartFactory.createXYLineAndShapeChart("xy", "x", "y", d, orientation, true, false,
					false, false);
			XYPlot plot = (XYPlot) chart.getPlot();
			AbstractXYRender render = (AbstractXYRender) plot.getRender();
			render.addAnnotation(new XYTextAnnotation("text", 10, 1));
			render.addAnnotation(new XYLineAnnotation(0, 0, 20, 4, Color.red, new BasicStroke(2f)));
			render.addAnnotation(new XYPointerAnnotation("pointer", 25, 6));
			render.addAnnotation(new XYImageAnnotation(20, 8, new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB)));
			render.addAnnotation(new XYShapeAnnotation(new Rectangle2D.Double(2, 5, 6, 2), Color.blue,
					new BasicStroke(1f), Color.green));
			chart.createBufferedImage(600, 450);

			// The first render's draw area is the rectangle the axes map data values into, so it
			// must be passed to valueToJava2D.
			Rectangle2D area = ((RenderShapeCollection) chart.getChartShapes().getPlotShapes().getAllRenderShapes()
					.get(0)).getDrawArea();
			// Lookup tables of pixel positions for whole values: xs[i] holds the pixel of domain
			// value i for 0 to 30 and ys[i] the pixel of range value i for 0 to 9, enough for
			// every annotation coordinate below.
			double[] xs = new double[31];
			double[] ys = new double[10];
			for (int i = 0; i < xs.length; i++) {
				xs[i] = plot.getDomainAxis().valueToJava2D(area, plot.getDomainAxisEdge(), i, false);
			}
			for (int i = 0; i < ys.length; i++) {
				ys[i] = plot.getValueAxis().valueToJava2D(area, plot.getValueAxisEdge(), i, false);
			}
			String name = orientation.toString();

			Point2D text = screen(xs[10], ys[1], orientation);
			IChartShape shape = find(chart, text);
			assertNotNull(name + " text", shape);
			// The text's bound has its top-left corner at the anchor point (10, 1).
			assertAt(name + " text", text, shape.getBound().getX(), shape.getBound().getY());

			Point2D lineStart = screen(xs[0], ys[0], orientation);
			Point2D lineEnd = screen(xs[20], ys[4], orientation);
			// The probe is the midpoint between the pixels of (0,0) and (20,4); min and max are
			// taken because in a horizontal chart, or with the y axis pointing up, the first end
			// is not the top-left one.
			Point2D lineMiddle = new Point2D.Double((lineStart.getX() + lineEnd.getX()) / 2,
					(lineStart.getY() + lineEnd.getY()) / 2);
			shape = find(chart, lineMiddle);
			assertNotNull(name + " line", shape);
			Rectangle2D b = shape.getBound();
			assertAt(name + " line", new Point2D.Double(Math.min(lineStart.getX(), lineEnd.getX()),
					Math.min(lineStart.getY(), lineEnd.getY())), b.getMinX(), b.getMinY());
			assertAt(name + " line", new Point2D.Double(Math.max(lineStart.getX(), lineEnd.getX()),
					Math.max(lineStart.getY(), lineEnd.getY())), b.getMaxX(), b.getMaxY());

			Point2D tip = screen(xs[25], ys[6], orientation);
			// The probe sits 3 pixels below the tip on screen; only the bound's centre x is
			// checked against the tip, within 1 pixel.
			shape = find(chart, new Point2D.Double(tip.getX(), tip.getY() + 3));
			assertNotNull(name + " pointer", shape);
			assertEquals(name + " pointer", tip.getX(), shape.getBound().getCenterX(), 1.0);

			Point2D image = screen(xs[20], ys[8], orientation);
			// The 30 by 20 image is probed at its centre, 15 and 10 pixels from the anchor in
			// screen space, and its bound must start at the anchor.
			shape = find(chart, new Point2D.Double(image.getX() + 15, image.getY() + 10));
			assertNotNull(name + " image", shape);
			assertAt(name + " image", image, shape.getBound().getX(), shape.getBound().getY());

			// The rectangle spans x 2 to 8 and y 5 to 7, from Rectangle2D.Double(2, 5, 6, 2); its
			// drawn size is compared with 3 pixels of slack.
			Point2D corner1 = screen(xs[2], ys[5], orientation);
			Point2D corner2 = screen(xs[8], ys[7], orientation);
			shape = find(chart, new Point2D.Double((corner1.getX() + corner2.getX()) / 2,
					(corner1.getY() + corner2.getY()) / 2));
			assertNotNull(name + " shape", shape);
			assertEquals(name + " shape", Math.abs(corner1.getX() - corner2.getX()), shape.getBound().getWidth(), 3.0);
			assertEquals(name + " shape", Math.abs(corner1.getY() - corner2.getY()), shape.getBound().getHeight(), 3.0);
		}
	}

	/** Category annotations land at their category and value and are found there. */
	public void testCategoryAnnotations() {
		for (int o = 0; o < 2; o++) {
			ChartOrientation orientation = ORIENTATIONS[o];
			DefaultMatrixDataset d = new DefaultMatrixDataset();
			d.addColKey("A");
			// The row keys S1 and S2 are what the annotations and categoryToJava2D name as
			// categories; they hold the values 2 and 8.
			d.addRowKey("S1");
			d.addRowKey("S2");
			d.addRowData(2);
			d.addData(0, new NumberChartData(2));
			d.addData(1, new NumberChartData(8));
			WelmeRen chart = ChartFactory.createCategoryBar2DChart("cat", "c", "v", d, orientation, true, false);
			CategoryPlot plot = (CategoryPlot) chart.getPlot();
			plot.getRender().addAnnotation(new CategoryTextAnnotation("text", "S1", 6));
			plot.getRender().addAnnotation(new CategoryLineAnnotation("S1", 1, "S2", 7));
			plot.getRender().addAnnotation(new CategoryTextAndPointerAnnotation("pointer", "S2", 4));
			chart.createBufferedImage(600, 450);

			Rectangle2D area = ((RenderShapeCollection) chart.getChartShapes().getPlotShapes().getAllRenderShapes()
					.get(0)).getDrawArea();
			// MIDDLE gives the centre of a category's band and START its leading edge.
			double s1 = plot.getCategoryAxis().categoryToJava2D("S1", TextAnchor.MIDDLE);
			double s1Start = plot.getCategoryAxis().categoryToJava2D("S1", TextAnchor.START);
			double s2 = plot.getCategoryAxis().categoryToJava2D("S2", TextAnchor.MIDDLE);
			String name = orientation.toString();

			// a left-aligned text is anchored at the start of its category
			Point2D text = screen(s1Start, plot.getValueAxis().valueToJava2D(area, plot.getValueAxisEdge(), 6, false),
					orientation);
			IChartShape shape = find(chart, text);
			assertNotNull(name + " text", shape);
			assertAt(name + " text", text, shape.getBound().getX(), shape.getBound().getY());

			Point2D start = screen(s1, plot.getValueAxis().valueToJava2D(area, plot.getValueAxisEdge(), 1, false),
					orientation);
			Point2D end = screen(s2, plot.getValueAxis().valueToJava2D(area, plot.getValueAxisEdge(), 7, false),
					orientation);
			// The line runs from S1 at value 1 to S2 at value 7, so its bound must match the pixel
			// span between those two ends.
			shape = find(chart, new Point2D.Double((start.getX() + end.getX()) / 2, (start.getY() + end.getY()) / 2));
			assertNotNull(name + " line", shape);
			assertEquals(name + " line", Math.abs(start.getX() - end.getX()), shape.getBound().getWidth(), 3.0);
			assertEquals(name + " line", Math.abs(start.getY() - end.getY()), shape.getBound().getHeight(), 3.0);

			Point2D tip = screen(s2, plot.getValueAxis().valueToJava2D(area, plot.getValueAxisEdge(), 4, false),
					orientation);
			shape = find(chart, new Point2D.Double(tip.getX(), tip.getY() + 3));
			assertNotNull(name + " pointer", shape);
			assertEquals(name + " pointer", tip.getX(), shape.getBound().getCenterX(), 1.0);
		}
	}

	/** An annotation read back from a stream takes changes and tells its listeners. */
	public void testSerializedAnnotationListens() throws Exception {
		// The object is written to bytes and read back, so copy is a new instance.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(new XYTextAnnotation("text", 10, 1));
		out.close();
		XYTextAnnotation copy = (XYTextAnnotation) new ObjectInputStream(new ByteArrayInputStream(
				bytes.toByteArray())).readObject();
		// A one-element array lets the anonymous listener count events from inside its method.
		final int[] heard = new int[1];
		copy.addChangeListener(new IAnnotationChangeListener() {
			public void annotationChanged(AnnotationChangeEvent event) {
				heard[0]++;
			}
		});
		// A single setter call must fire exactly one change event.
		copy.setTooltipText("tip");
		assertEquals(1, heard[0]);
	}
}
