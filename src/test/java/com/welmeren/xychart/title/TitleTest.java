/*
 * Tests how the chart lays out its main title, subtitles and legend, using 600 by 450 bar or line
 * charts over one small three-column, two-row dataset. After each draw the test reads the
 * ChartShapeCollection. It checks that every title lies inside the chart and its own clip and
 * stays off the plot and the other titles, and that an expanded title fills its side. It also
 * measures an image title's size and padding from the rendered pixels, matches legend items to
 * series paints, and counts the change events fired by title and legend setters.
 */
package com.welmeren.xychart.title;

import com.welmeren.xychart.axis.category.CategoryAxis;
import com.welmeren.xychart.axis.value.NumberValueAxis;
import com.welmeren.xychart.chartinfo.ChartShapeCollection;
import com.welmeren.xychart.chartinfo.LegendShapeCollection;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.chartinfo.TitleShapeCollection;
import com.welmeren.xychart.client.WelmeRen;
import com.welmeren.xychart.constant.HorizontalAlignment;
import com.welmeren.xychart.data.NumberChartData;
import com.welmeren.xychart.dataset.DefaultMatrixDataset;
import com.welmeren.xychart.event.ChartChangeEvent;
import com.welmeren.xychart.listener.IChartChangeListener;
import com.welmeren.xychart.plot.CategoryPlot;
import com.welmeren.xychart.render.category.AbstractCategoryRender;
import com.welmeren.xychart.render.category.Bar2DRender;
import com.welmeren.xychart.render.category.LineAndShapeRender;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.shape.LegendItemChartShape;
import com.welmeren.xychart.shape.RectangleTextChartShape;
import com.welmeren.xychart.ui.RectangleEdge;

import java.awt.Color;
import java.awt.Paint;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import junit.framework.TestCase;

/**
 * Draws charts with a main title, subtitles and the legend at each edge, and checks where they and
 * the plot land.
 */
public class TitleTest extends TestCase {

	/**
	 * Matches the 600 by 450 size every test renders at.
	 */
	private static final Rectangle2D CHART = new Rectangle2D.Double(0, 0, 600, 450);

	/**
	 * Builds a bar or line render over the same data. A null title selects the constructor without
	 * a title.
	 */
	private static WelmeRen chart(String title, boolean line) {
		DefaultMatrixDataset d = new DefaultMatrixDataset();
		d.addColKey("A");
		d.addColKey("B");
		d.addColKey("C");
		d.addRowKey("S1");
		d.addRowKey("S2");
		d.addRowData(2);
		for (int r = 0; r < 2; r++) {
			for (int c = 0; c < 3; c++) {
				// Values are 1 + 3r + 2c, so S1 holds 1, 3, 5 and S2 holds 4, 6, 8.
				d.addData(r, new NumberChartData(1 + r * 3 + c * 2));
			}
		}
		AbstractCategoryRender render = line ? (AbstractCategoryRender) new LineAndShapeRender(d) : new Bar2DRender(d);
		CategoryPlot plot = new CategoryPlot(new CategoryAxis("c", d), new NumberValueAxis("v", d), render);
		return title == null ? new WelmeRen(plot) : new WelmeRen(title, plot);
	}

	private static void assertInside(String msg, Rectangle2D outer, Rectangle2D inner) {
		// Allows half a pixel on each side for rounding.
		assertTrue(msg + ": " + inner + " not inside " + outer, inner.getMinX() >= outer.getMinX() - 0.5
				&& inner.getMinY() >= outer.getMinY() - 0.5 && inner.getMaxX() <= outer.getMaxX() + 0.5
				&& inner.getMaxY() <= outer.getMaxY() + 0.5);
	}

	private static boolean overlap(Rectangle2D a, Rectangle2D b) {
		// Counts as overlap only when the intersection exceeds half a pixel both ways, so
		// rectangles that merely touch pass. Disjoint rectangles give a negative width here.
		return a.createIntersection(b).getWidth() > 0.5 && a.createIntersection(b).getHeight() > 0.5;
	}

	/**
	 * Builds a text subtitle at the given edge and alignment with its border shown.
	 */
	private static TextTitle subtitle(String text, RectangleEdge edge, HorizontalAlignment align) {
		TextTitle t = new TextTitle(text);
		t.setPosition(edge);
		t.setHorizontalAlignment(align);
		t.setBorderVisible(true);
		return t;
	}

	/**
	 * Titles at all four edges, image titles on the sides and an expanded title on the right: each
	 * title is drawn inside the chart and inside its own clip, and the plot takes the room left
	 * between them.
	 */
	public void testTitlesAtEachEdge() {
		WelmeRen chart = chart("Main", false);
		chart.addSubtitle(subtitle("left", RectangleEdge.LEFT, HorizontalAlignment.LEFT));
		chart.addSubtitle(subtitle("top after left", RectangleEdge.TOP, HorizontalAlignment.RIGHT));
		chart.addSubtitle(subtitle("bottom", RectangleEdge.BOTTOM, HorizontalAlignment.CENTER));
		TextTitle expanded = subtitle("right", RectangleEdge.RIGHT, HorizontalAlignment.CENTER);
		expanded.setExpandToFitSpace(true);
		chart.addSubtitle(expanded);
		// Dated with the current time. Its text varies between runs, but only its position is
		// checked.
		DateTitle date = new DateTitle(Calendar.getInstance());
		date.setPosition(RectangleEdge.BOTTOM);
		chart.addSubtitle(date);
		RectangleEdge[] imageEdges = { RectangleEdge.LEFT, RectangleEdge.RIGHT, RectangleEdge.TOP };
		for (int i = 0; i < imageEdges.length; i++) {
			ImageTitle image = new ImageTitle(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB));
			image.setPosition(imageEdges[i]);
			chart.addSubtitle(image);
		}
		// The legend is turned off, so only the titles and the plot share the chart.
		chart.setShowLegend(false);
		chart.createBufferedImage(600, 450);

		ChartShapeCollection shapes = chart.getChartShapes();
		List titles = shapes.getTitleShapesList();
		// Nine titles: the main one, four text subtitles, the date title and three image titles.
		assertEquals(1 + 5 + 3, titles.size());
		Rectangle2D plotArea = shapes.getPlotShapes().getDrawArea();
		assertInside("plot", CHART, plotArea);
		List bounds = new ArrayList();
		for (int i = 0; i < titles.size(); i++) {
			TitleShapeCollection title = (TitleShapeCollection) titles.get(i);
			Rectangle2D bound = ((IChartShape) title.getTitleShapes().get(0)).getBound();
			assertInside("title " + i, CHART, bound);
			assertInside("clip of title " + i, title.getDrawArea(), bound);
			assertFalse("title " + i + " over plot", overlap(bound, plotArea));
			// Each bound is compared with every earlier one, so no two titles overlap.
			for (int j = 0; j < bounds.size(); j++) {
				assertFalse("titles " + j + " and " + i, overlap(bound, (Rectangle2D) bounds.get(j)));
			}
			bounds.add(bound);
		}
		// the expanded right title runs the height left by the titles before it
		Rectangle2D right = (Rectangle2D) bounds.get(4);
		// The expanded right title is index 4, after the main, left, top and bottom titles. It
		// reaches the chart's right edge and is taller than 80% of 450, which is 360 pixels.
		assertEquals(CHART.getMaxX(), right.getMaxX(), 0.5);
		assertTrue(right.getHeight() > CHART.getHeight() * 0.8);
	}

	/** An image title shows its image at its own size, with the padding around it, at every edge. */
	public void testImageTitleKeepsItsSize() throws Exception {
		RectangleEdge[] edges = { RectangleEdge.LEFT, RectangleEdge.TOP, RectangleEdge.RIGHT, RectangleEdge.BOTTOM };
		for (int i = 0; i < edges.length; i++) {
			BufferedImage picture = new BufferedImage(60, 24, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 60; x++) {
				for (int y = 0; y < 24; y++) {
					// The image is solid magenta, so its pixels can be picked out of the rendered
					// chart. The rest of the chart must draw no magenta for this to work.
					picture.setRGB(x, y, Color.magenta.getRGB());
				}
			}
			ImageTitle title = new ImageTitle(picture);
			title.setPosition(edges[i]);
			WelmeRen chart = chart(null, false);
			chart.addSubtitle(title);
			BufferedImage image = chart.createBufferedImage(600, 450);
			Rectangle2D seen = null;
			for (int x = 0; x < 600; x++) {
				for (int y = 0; y < 450; y++) {
					if (image.getRGB(x, y) == Color.magenta.getRGB()) {
						Rectangle2D pixel = new Rectangle2D.Double(x, y, 1, 1);
						// Grows a union over every magenta pixel into the image's visible bounding
						// box.
						seen = seen == null ? pixel : seen.createUnion(pixel);
					}
				}
			}
			boolean side = RectangleEdge.isLeftOrRight(edges[i]);
			// On the left and right the 60-pixel side runs along the edge, so the box there is 60
			// high and 24 wide. On the top and bottom it is 60 wide and 24 high.
			assertEquals(edges[i] + " length", 60, side ? seen.getHeight() : seen.getWidth(), 0.0);
			assertEquals(edges[i] + " thickness", 24, side ? seen.getWidth() : seen.getHeight(), 0.0);
			double gap = edges[i] == RectangleEdge.LEFT ? seen.getMinX() : edges[i] == RectangleEdge.TOP ? seen.getMinY()
					: edges[i] == RectangleEdge.RIGHT ? 600 - seen.getMaxX() : 450 - seen.getMaxY();
			// The image sits exactly 4 pixels from the chart edge it is placed on.
			assertEquals(edges[i] + " padding", 4, gap, 0.0);
		}
		// a loaded image drawn at another size: the title is as thick as the draw size
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(60, 24, BufferedImage.TYPE_INT_RGB), "png", png);
		// The PNG is encoded and reloaded through ImageIcon to get a plain Image, which is drawn
		// at 120 by 48 instead of 60 by 24.
		ImageTitle scaled = new ImageTitle(new ImageIcon(png.toByteArray()).getImage(), 120, 48);
		WelmeRen chart = chart(null, false);
		chart.addSubtitle(scaled);
		chart.createBufferedImage(600, 450);
		// The chart has no main title, so title collection 0 is this subtitle. Its height is 48
		// plus 4 above and 4 below, which is 56.
		IChartShape shape = (IChartShape) chart.getChartShapes().getTitleShapes(0).getTitleShapes().get(0);
		assertEquals("scaled image title thickness", 48 + 4 + 4, shape.getBound().getHeight(), 0.0);
	}

	/**
	 * The legend at each edge has one item per series, coloured like the series' items, inside
	 * the chart and apart from the plot and from a title on the same edge.
	 */
	public void testLegendAtEachEdge() {
		RectangleEdge[] edges = { RectangleEdge.TOP, RectangleEdge.BOTTOM, RectangleEdge.LEFT, RectangleEdge.RIGHT };
		for (int e = 0; e < edges.length; e++) {
			for (int kind = 0; kind < 2; kind++) {
				// bars take their series from the columns, lines from the rows
				boolean line = kind == 1;
				WelmeRen chart = chart("Legend", line);
				TextTitle sub = subtitle("sub", edges[e], HorizontalAlignment.CENTER);
				chart.addSubtitle(sub);
				// The legend is moved to the same edge as the subtitle, so the two must be laid
				// out apart.
				chart.getLegendTitle().setPosition(edges[e]);
				chart.createBufferedImage(600, 450);

				String name = edges[e] + (line ? " line" : " bar");
				ChartShapeCollection shapes = chart.getChartShapes();
				LegendShapeCollection legend = shapes.getLegendShapes();
				List items = legend.getLegendShapes();
				// Bars give series A, B, C and lines give series S1, S2, in the order the legend
				// must list them.
				String[] labels = line ? new String[] { "S1", "S2" } : new String[] { "A", "B", "C" };
				assertEquals(name, labels.length, items.size());
				Rectangle2D plotArea = shapes.getPlotShapes().getDrawArea();
				// Title collection 1 is the subtitle, after the main title Legend at 0.
				Rectangle2D subBound = ((IChartShape) shapes.getTitleShapes(1).getTitleShapes().get(0)).getBound();
				assertInside(name, CHART, legend.getDrawArea());
				assertFalse(name + " legend over plot", overlap(legend.getDrawArea(), plotArea));
				assertFalse(name + " legend over subtitle", overlap(legend.getDrawArea(), subBound));

				RenderShapeCollection render = (RenderShapeCollection) shapes.getPlotShapes().getAllRenderShapes().get(0);
				List itemPaints = new ArrayList();
				for (int i = 0; i < render.getDataItemShapes().size(); i++) {
					itemPaints.add(((IChartShape) render.getDataItemShapes().get(i)).getFillPaint());
				}
				List legendPaints = new ArrayList();
				for (int i = 0; i < items.size(); i++) {
					LegendItemChartShape item = (LegendItemChartShape) items.get(i);
					assertEquals(name, labels[i], item.getLabel());
					assertInside(name + " item " + i, legend.getDrawArea(), item.getDrawArea());
					Paint paint = item.getShape().getFillPaint();
					// Every legend paint must be one of the item paints and differ from the
					// earlier legend paints. This ties each legend item to a distinct series
					// colour.
					assertTrue(name + " paint " + paint, itemPaints.contains(paint));
					assertFalse(name + " paint repeated", legendPaints.contains(paint));
					legendPaints.add(paint);
				}
			}
		}
	}

	/**
	 * A title can be set on a chart built without one, and changing a title or the legend fires
	 * a chart change.
	 */
	public void testTitleChangesRedraw() {
		WelmeRen chart = chart(null, false);
		final int[] events = new int[1];
		chart.addChangeListener(new IChartChangeListener() {
			public void chartChanged(ChartChangeEvent event) {
				events[0]++;
			}
		});
		chart.setTitle("late");
		// Only checks that at least one event fired, not an exact count.
		assertTrue(events[0] > 0);
		chart.createBufferedImage(600, 450);
		RectangleTextChartShape shape = (RectangleTextChartShape) chart.getChartShapes().getTitleShapes(0)
				.getTitleShapes().get(0);
		assertEquals("late", shape.getText());
		// A title set later is still laid out at the top, at y near 0.
		assertEquals(0.0, shape.getBound().getY(), 0.5);

		TextTitle sub = new TextTitle("sub");
		chart.addSubtitle(sub);
		// Reset after addSubtitle, so only the three changes below count: the title text, the
		// subtitle background and the legend position, one event each.
		events[0] = 0;
		((TextTitle) chart.getTitle()).setText("changed");
		sub.setBackgroundPaint(Color.red);
		chart.getLegendTitle().setPosition(RectangleEdge.LEFT);
		assertEquals(3, events[0]);
	}
}
