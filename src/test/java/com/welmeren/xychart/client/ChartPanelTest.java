package com.welmeren.xychart.client;

import com.welmeren.xychart.axis.value.NumberValueAxis;
import com.welmeren.xychart.constant.ChartShapeDrawType;
import com.welmeren.xychart.event.ChartMouseEvent;
import com.welmeren.xychart.example.ChartPanelExample;
import com.welmeren.xychart.listener.IChartMouseListener;
import com.welmeren.xychart.plot.AbstractAxisPlot;
import com.welmeren.xychart.range.NumberRange;
import com.welmeren.xychart.title.TextTitle;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import junit.framework.TestCase;

/**
 * The jobs a user does with a {@link ChartPanel}: painting, tooltips, zooming, the crosshair,
 * trace lines and chart mouse listeners. The panel sits in a packed (displayable, not shown)
 * frame, so it has an off-screen buffer and graphics; this needs a display (CI runs under
 * xvfb-run). Mouse events are dispatched to the panel as the toolkit would.
 */
public class ChartPanelTest extends TestCase {

	private static final int W = 680;

	private static final int H = 420;

	private JFrame frame;

	private WelmeRen chart;

	private ChartPanel panel;

	protected void setUp() throws Exception {
		this.chart = ChartPanelExample.createChart();
		this.panel = new ChartPanel(this.chart, true);
		this.frame = new JFrame();
		this.frame.setContentPane(this.panel);
		this.frame.pack();
	}

	protected void tearDown() throws Exception {
		this.frame.dispose();
	}

	/** Paints the panel as Swing would and returns the pixels. */
	private BufferedImage paint() {
		BufferedImage image = new BufferedImage(this.panel.getWidth(), this.panel.getHeight(),
				BufferedImage.TYPE_INT_RGB);
		Graphics2D g2 = image.createGraphics();
		this.panel.paint(g2);
		g2.dispose();
		return image;
	}

	private void mouse(int id, int x, int y) {
		int mods = (id == MouseEvent.MOUSE_DRAGGED || id == MouseEvent.MOUSE_PRESSED) ? InputEvent.BUTTON1_DOWN_MASK : 0;
		int button = (id == MouseEvent.MOUSE_MOVED || id == MouseEvent.MOUSE_DRAGGED) ? MouseEvent.NOBUTTON
				: MouseEvent.BUTTON1;
		this.panel.dispatchEvent(new MouseEvent(this.panel, id, System.currentTimeMillis(), mods, x, y, 1, false,
				button));
	}

	private void drag(int x1, int y1, int x2, int y2) {
		mouse(MouseEvent.MOUSE_PRESSED, x1, y1);
		mouse(MouseEvent.MOUSE_DRAGGED, (x1 + x2) / 2, (y1 + y2) / 2);
		mouse(MouseEvent.MOUSE_DRAGGED, x2, y2);
		mouse(MouseEvent.MOUSE_RELEASED, x2, y2);
	}

	private String tooltipAt(int x, int y) {
		return this.panel.getToolTipText(new MouseEvent(this.panel, MouseEvent.MOUSE_MOVED, 0L, 0, x, y, 0, false));
	}

	private NumberRange valueRange() {
		return ((NumberValueAxis) ((AbstractAxisPlot) this.chart.getPlot()).getValueAxis()).getTickRange();
	}

	/** The first x from x0 rightwards on row y where a bar starts (bar = true) or ends (bar = false). */
	private static int barEdge(BufferedImage image, int x0, int y, boolean bar) {
		for (int x = x0; x < image.getWidth(); x++) {
			Color c = new Color(image.getRGB(x, y));
			// bars are saturated colours, the plot background and gridlines grey
			int spread = Math.max(c.getRed(), Math.max(c.getGreen(), c.getBlue()))
					- Math.min(c.getRed(), Math.min(c.getGreen(), c.getBlue()));
			if ((spread > 60) == bar) {
				return x;
			}
		}
		return -1;
	}

	/** The left edge of the first bar (Q1, Series 1) on row y of the data area. */
	private static int firstBarX(BufferedImage image, Rectangle2D dataArea, int y) {
		return barEdge(image, (int) dataArea.getMinX() + 2, y, true);
	}

	/** The chart is painted in the panel at its size, and a chart change paints it anew. */
	public void testPaintAndRepaintOnChartChange() {
		assertEquals(new Dimension(W, H), this.panel.getSize());
		BufferedImage image = paint();
		assertEquals(1.0, this.panel.getScaleX(), 0.0);
		Rectangle2D dataArea = this.panel.getScreenDataArea();
		assertTrue(dataArea.getWidth() > W / 2 && dataArea.getHeight() > H / 2);
		assertTrue("bars drawn", firstBarX(image, dataArea, (int) dataArea.getMaxY() - 5) > 0);
		assertEquals(Color.white.getRGB(), image.getRGB(2, H / 2));

		this.chart.setBackgroundPaint(Color.green);
		assertEquals(Color.green.getRGB(), paint().getRGB(2, H / 2));
	}

	/** A painted panel survives serialization and paints its chart again. */
	public void testSerializePaintedPanel() throws Exception {
		paint();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(this.panel);
		out.close();
		ChartPanel copy = (ChartPanel) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))
				.readObject();
		this.frame.setContentPane(copy);
		this.frame.pack();
		this.panel = copy;
		BufferedImage image = paint();
		Rectangle2D dataArea = copy.getScreenDataArea();
		assertTrue("bars drawn", firstBarX(image, dataArea, (int) dataArea.getMaxY() - 5) > 0);
	}

	/** Tooltips: a bar shows its data item, a tick label and the title their own text, empty space none. */
	public void testTooltips() {
		((TextTitle) this.chart.getTitle()).setToolTipText("title tip");
		BufferedImage image = paint();
		Rectangle2D dataArea = this.panel.getScreenDataArea();
		int y = (int) dataArea.getMaxY() - 5;
		int barX = firstBarX(image, dataArea, y);
		assertEquals("(Q1,Series 1)=4", tooltipAt(barX + 3, y));
		// left of the first bar is empty plot space
		assertNull(tooltipAt(barX - 10, y));
		// the first category's tick label sits below the middle of its two bars
		int q1 = (barEdge(image, barX, y, false) + barEdge(image, barEdge(image, barX, y, false), y, true)) / 2;
		assertEquals("Q1", tooltipAt(q1, (int) dataArea.getMaxY() + 12));
		assertEquals("title tip", tooltipAt(W / 2, 5));
	}

	/** Dragging a rectangle zooms, a short drag does not, restoreAutoBounds brings the range back. */
	public void testZoomAndRestore() {
		paint();
		NumberRange auto = valueRange();
		Rectangle2D dataArea = this.panel.getScreenDataArea();
		int x = (int) dataArea.getCenterX();
		int top = (int) (dataArea.getMinY() + dataArea.getHeight() / 4);
		int bottom = (int) (dataArea.getMaxY() - dataArea.getHeight() / 4);

		drag(x, top, x + 5, top + 5);
		paint();
		assertEquals("shorter than the trigger distance", auto, valueRange());

		drag(x, top, x + 100, bottom);
		paint();
		NumberRange zoomed = valueRange();
		assertTrue(zoomed.toString(), zoomed.getLowerBound() > auto.getLowerBound()
				&& zoomed.getUpperBound() < auto.getUpperBound());
		assertTrue(zoomed.getLength() < auto.getLength() * 0.7);

		this.panel.restoreAutoBounds();
		paint();
		assertEquals(auto, valueRange());
	}

	private static boolean isMagenta(BufferedImage image, int x, int y) {
		Color c = new Color(image.getRGB(x, y));
		return c.getRed() - c.getGreen() > 60 && c.getBlue() - c.getGreen() > 60;
	}

	/** A click draws both crosshair lines through the clicked point, also when the panel is scaled. */
	public void testCrosshairOnClick() {
		AbstractAxisPlot plot = (AbstractAxisPlot) this.chart.getPlot();
		plot.setDomainCrosshairVisible(true);
		plot.setDomainCrosshairLockedOnData(false);
		plot.setValueCrosshairVisible(true);
		plot.setValueCrosshairLockedOnData(false);
		plot.setDomainCrosshairPaint(Color.magenta);
		plot.setValueCrosshairPaint(Color.magenta);
		plot.setDomainCrosshairStroke(new BasicStroke(2f));
		plot.setValueCrosshairStroke(new BasicStroke(2f));
		// half the minimum draw size: the chart is laid out at 300 x 200 and scaled by 0.5
		this.panel.setPreferredSize(new Dimension(150, 100));
		this.frame.pack();
		paint();
		assertEquals(0.5, this.panel.getScaleX(), 0.0);
		Rectangle2D dataArea = this.panel.getScreenDataArea();
		int x = (int) dataArea.getCenterX();
		int y = (int) dataArea.getCenterY();

		mouse(MouseEvent.MOUSE_PRESSED, x, y);
		mouse(MouseEvent.MOUSE_RELEASED, x, y);
		mouse(MouseEvent.MOUSE_CLICKED, x, y);
		BufferedImage image = paint();
		int onVertical = 0;
		int onHorizontal = 0;
		for (int i = (int) dataArea.getMinY() + 2; i < dataArea.getMaxY() - 2; i++) {
			if (isMagenta(image, x, i) || isMagenta(image, x - 1, i)) {
				onVertical++;
			}
		}
		for (int i = (int) dataArea.getMinX() + 2; i < dataArea.getMaxX() - 2; i++) {
			if (isMagenta(image, i, y) || isMagenta(image, i, y - 1)) {
				onHorizontal++;
			}
		}
		assertTrue("vertical line " + onVertical, onVertical > dataArea.getHeight() / 3);
		assertTrue("horizontal line " + onHorizontal, onHorizontal > dataArea.getWidth() / 3);
	}

	/** A click that draws no crosshair (on the title) leaves the chart shown; a later change is drawn. */
	public void testClickWithoutCrosshairKeepsChart() {
		paint();
		Rectangle2D dataArea = this.panel.getScreenDataArea();
		mouse(MouseEvent.MOUSE_CLICKED, W / 2, 5);
		assertTrue("bars drawn", firstBarX(paint(), dataArea, (int) dataArea.getMaxY() - 5) > 0);
		mouse(MouseEvent.MOUSE_CLICKED, W / 2, 5);
		this.chart.setBackgroundPaint(Color.green);
		assertEquals(Color.green.getRGB(), paint().getRGB(2, H / 2));
	}

	/** Axis trace lines follow the mouse over the data area when turned on. */
	public void testAxisTraces() {
		paint();
		Rectangle2D dataArea = this.panel.getScreenDataArea();
		mouse(MouseEvent.MOUSE_MOVED, 300, 200);
		assertNull(this.panel.getVerticalTraceLine());
		assertNull(this.panel.getHorizontalTraceLine());

		this.panel.setHorizontalAxisTrace(true);
		this.panel.setVerticalAxisTrace(true);
		mouse(MouseEvent.MOUSE_MOVED, 300, 200);
		mouse(MouseEvent.MOUSE_MOVED, 310, 220);
		assertEquals(310.0, this.panel.getVerticalTraceLine().getX1(), 0.0);
		assertEquals(dataArea.getMinY(), this.panel.getVerticalTraceLine().getY1(), 0.0);
		assertEquals(dataArea.getMaxY(), this.panel.getVerticalTraceLine().getY2(), 0.0);
		assertEquals(220.0, this.panel.getHorizontalTraceLine().getY1(), 0.0);
		assertEquals(dataArea.getMinX(), this.panel.getHorizontalTraceLine().getX1(), 0.0);
	}

	/** A chart mouse listener hears clicks and moves, with the chart shape under the mouse. */
	public void testChartMouseListener() {
		BufferedImage image = paint();
		Rectangle2D dataArea = this.panel.getScreenDataArea();
		int y = (int) dataArea.getMaxY() - 5;
		int barX = firstBarX(image, dataArea, y);
		final List events = new ArrayList();
		this.panel.addChartMouseListener(new IChartMouseListener() {
			public void chartMouseClicked(ChartMouseEvent event) {
				events.add("clicked");
				events.add(event);
			}

			public void chartMouseMoved(ChartMouseEvent event) {
				events.add("moved");
				events.add(event);
			}

			public void chartMousePressed(ChartMouseEvent event) {
			}

			public void chartMouseReleased(ChartMouseEvent event) {
			}

			public void chartMouseEntered(ChartMouseEvent event) {
			}

			public void chartMouseExited(ChartMouseEvent event) {
			}
		});
		mouse(MouseEvent.MOUSE_MOVED, barX + 3, y);
		mouse(MouseEvent.MOUSE_CLICKED, W / 2, 5);
		assertEquals(4, events.size());
		assertEquals("moved", events.get(0));
		ChartMouseEvent moved = (ChartMouseEvent) events.get(1);
		assertSame(this.chart, moved.getChart());
		assertEquals(barX + 3, moved.getTrigger().getX());
		assertEquals(ChartShapeDrawType.RENDER_DATA_ITEM_SHAPE, moved.getShape().getShapeDrawType());
		assertEquals("(Q1,Series 1)=4", moved.getShape().getTooltipText());
		assertEquals("clicked", events.get(2));
		assertEquals(ChartShapeDrawType.TITLE_SHAPE, ((ChartMouseEvent) events.get(3)).getShape().getShapeDrawType());
	}
}
