/*
 * Collects chart-wide settings (titles, legend, plot, border, background, padding) and turns them
 * into drawable shapes. Each draw call creates a fresh ChartShapeCollection and fills it in a
 * fixed order: background, background image and border over the full area, then padding, then
 * titles and the legend, each cutting space from the area, and finally the plot in whatever area
 * remains. Title, legend and plot changes come back through titleChanged and plotChanged and are
 * re-sent as chart change events, but only while the notify flag is on. Progress events mark the
 * start and end of draw whatever that flag is. createBufferedImage and the save methods call draw
 * and then paint the collected shapes onto an image.
 */
package com.welmeren.xychart.client;

import com.welmeren.xychart.chartinfo.ChartShapeCollection;
import com.welmeren.xychart.chartinfo.draw.IChangeChartShape;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.GradientPaintTransformType;
import com.welmeren.xychart.event.ChartChangeEvent;
import com.welmeren.xychart.event.ChartProgressEvent;
import com.welmeren.xychart.event.PlotChangeEvent;
import com.welmeren.xychart.event.TitleChangeEvent;
import com.welmeren.xychart.listener.IChartChangeListener;
import com.welmeren.xychart.listener.IChartProgressListener;
import com.welmeren.xychart.listener.IPlotChangeListener;
import com.welmeren.xychart.listener.ITitleChangeListener;
import com.welmeren.xychart.plot.AbstractAxisPlot;
import com.welmeren.xychart.plot.AbstractPlot;
import com.welmeren.xychart.plot.NoAxisPlot;
import com.welmeren.xychart.render.AbstractRender;
import com.welmeren.xychart.shape.RectangleImageChartShape;
import com.welmeren.xychart.shape.RectangleTextChartShape;
import com.welmeren.xychart.title.AbstractTitle;
import com.welmeren.xychart.title.ITitle;
import com.welmeren.xychart.title.LegendTitle;
import com.welmeren.xychart.title.TextTitle;
import com.welmeren.xychart.ui.Align;
import com.welmeren.xychart.ui.Rectangle;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.ui.RectangleInsets;
import com.welmeren.xychart.ui.supplier.IDrawingSupplier;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;
import com.welmeren.xychart.util.StringUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.event.EventListenerList;

/**
 * A class that is responsible for driving the chart drawing process but has no
 * visual representation itself.
 */
public class WelmeRen implements ITitleChangeListener, IPlotChangeListener, Serializable, Cloneable {

	/** For serialization. */
	private static final long serialVersionUID = 5931509414010058549L;

	/** The default title font */
	public static final Font DEFAULT_TITLE_FONT = new Font("SansSerif", Font.BOLD, 18);

	/** The default background paint. */
	public static final Paint DEFAULT_BACKGROUND_PAINT = Color.white;

	/** The default gradient paint transform type. */
	public static final GradientPaintTransformType DEFAULT_GRADIENT_PAINT_TRANSFORM_TYPE = GradientPaintTransformType.HORIZONTAL;

	/** The default background image (null). */
	public static final Image DEFAULT_BACKGROUND_IMAGE = null;

	/** The default background image alignment. */
	public static final Align DEFAULT_BACKGROUND_IMAGE_ALIGNMENT = Align.FIT;

	/** The default background image alpha (0.5). */
	public static final float DEFAULT_BACKGROUND_IMAGE_ALPHA = 0.5f;

	/** The default value for the notify listeners flag. */
	public static final boolean DEFAULT_NOTIFY = true;

	/** The default border visible setting. */
	public static final boolean DEFAULT_BORDER_VISIBLE = false;

	/** The default background alpha. */
	public static final float DEFAULT_BACKGROUND_ALPHA = 1.0f;

	/**
	 * A flag that controls whether or not a border is drawn around the
	 * outside of the chart. The default is NO border.
	 */
	private boolean borderVisible;

	/**
	 * The border stroke. This is transient because some (but not all)
	 * implementations of Stroke are not serializable. The default stroke is for
	 * a basic black line.
	 */
	private transient Stroke borderStroke;

	/**
	 * The border paint. This is transient because some implementations of Paint
	 * are not serializable (i.e. the GradientPaint class). The default paint is
	 * black.
	 */
	private transient Paint borderPaint;

	/** The padding between the drawing area and the inside of the border. */
	private RectangleInsets padding;

	/** The font of the chart title. */
	private Font titleFont;

	/** The title of the chart (optional). */
	private ITitle title;

	/** Storage for the chart's subtitles. */
	private List subtitles;

	/** The legend (optional). */
	private LegendTitle legend;

	/**
	 * Both this flag and a non-null legend are needed for drawLengend to draw anything. The
	 * constructor sets it from createLegend, and setLegendTitle leaves it unchanged.
	 */
	private boolean showLegend;

	/** The plot for the chart. */
	private AbstractPlot plot;

	/**
	 * The paint used to draw the background of the chart. The default value
	 * is defined in the DEFAULT_BACKGROUND_PAINT field.
	 */
	private transient Paint backgroundPaint;

	/**
	 * The paint transform type used to draw the background of the chart. The
	 * default value is defined in the DEFAULT_GRADIENT_PAINT_TRANSFORM_TYPE
	 * field.
	 */
	private GradientPaintTransformType gradientPaintTransformType;

	/**
	 * The alpha transparency of the chart background. The default value is
	 * defined in the DEFAULT_BACKGROUND_ALPHA field.
	 */
	private float backgroundAlpha;

	/**
	 * The image used to draw the chart background (null permitted). The default
	 * value is defined by DEFAULT_BACKGROUND_IMAGE.
	 */
	private transient Image backgroundImage;

	/**
	 * The mode controlling how the background image is aligned within the
	 * chart area. The default is {@link Align#FIT}.
	 */
	private Align backgroundImageAlignment = Align.FIT;

	/**
	 * The alpha transparency for the background image. The default value is
	 * defined in the DEFAULT_BACKGROUND_IMAGE_ALPHA field.
	 */
	private float backgroundImageAlpha = 0.5f;

	/** Whether or not to notify listeners of changes to the chart. */
	private boolean notify;

	/** A collection of chart shapes */
	private ChartShapeCollection chartShapes;

	/**
	 * Storage for registered change listeners. This is marked as transient
	 * because, by default, we don't want the listeners to persist (if they
	 * did, all the plot elements would get serialized as well - and that can be
	 * a lot of work).
	 */
	private transient EventListenerList changeListeners;

	/** Storage for progress listeners registered with the chart. */
	private transient EventListenerList progressListeners;

	/**
	 * Handed to each new ChartShapeCollection that draw creates, so a new value takes effect only
	 * on the next draw. It is null until setChangeChartShape is called.
	 */
	private IChangeChartShape changeChartShape;

	/**
	 * Constructs a chart using the specified plot.
	 * 
	 * @param plot
	 *            the plot (<tt>null</tt> not permitted).
	 */
	public WelmeRen(AbstractPlot plot) {
		// Passes a null title and null font, so no title is built and titleFont stays null. A
		// bottom legend is still created.
		this(null, null, plot, true);
	}

	/**
	 * Uses the default title font and always creates a legend.
	 */
	public WelmeRen(String title, AbstractPlot plot) {
		this(title, DEFAULT_TITLE_FONT, plot, true);
	}

	/**
	 * Registers this chart as a listener on the plot, the legend and the text title, so a change
	 * in any of them reaches the chart's own listeners. The chartShapes field stays null until the
	 * first draw.
	 */
	public WelmeRen(String title, Font titleFont, AbstractPlot plot, boolean createLegend) {
		if (plot == null)
			throw new NullPointerException("Null 'plot' argument.");
		this.notify = DEFAULT_NOTIFY;
		this.borderVisible = DEFAULT_BORDER_VISIBLE;
		this.borderStroke = new BasicStroke(1f);
		this.borderPaint = Color.black;
		this.padding = RectangleInsets.INSETS_ZERO;
		this.plot = plot;
		this.plot.addChangeListener(this);
		this.subtitles = new ArrayList();
		// The legend is built from the plot's renders at construction time, placed at the bottom
		// edge and given a border.
		if (createLegend) {
			LegendTitle newLegend = new LegendTitle(this.plot.getRenders());
			newLegend.setPosition(RectangleEdge.BOTTOM);
			newLegend.setBorderVisible(true);
			newLegend.addChangeListener(this);
			this.legend = newLegend;
		}
		this.showLegend = createLegend;
		// No title is created when StringUtil.isEmptyWithTrim accepts the text, and titleFont then
		// stays null. setTitle(String) allows for that null.
		if (!StringUtil.isEmptyWithTrim(title)) {
			if (titleFont == null) {
				this.titleFont = DEFAULT_TITLE_FONT;
			} else {
				this.titleFont = titleFont;
			}
			TextTitle textTitle = new TextTitle(title, this.titleFont);
			textTitle.addChangeListener(this);
			this.title = textTitle;
		}
		this.backgroundPaint = DEFAULT_BACKGROUND_PAINT;
		this.gradientPaintTransformType = DEFAULT_GRADIENT_PAINT_TRANSFORM_TYPE;
		this.backgroundAlpha = DEFAULT_BACKGROUND_ALPHA;
		this.backgroundImage = DEFAULT_BACKGROUND_IMAGE;
		this.backgroundImageAlignment = DEFAULT_BACKGROUND_IMAGE_ALIGNMENT;
		this.backgroundImageAlpha = DEFAULT_BACKGROUND_IMAGE_ALPHA;

		this.chartShapes = null;
		this.changeChartShape = null;

		// The listener lists are transient, so readObject and clone create new ones instead of
		// relying on this constructor.
		this.progressListeners = new EventListenerList();
		this.changeListeners = new EventListenerList();

	}

	public boolean isBorderVisible() {
		return this.borderVisible;
	}

	/**
	 * Fires only on an actual change, so setting the same value again sends no event.
	 */
	public void setBorderVisible(boolean visible) {
		if (this.borderVisible != visible) {
			this.borderVisible = visible;
			fireChartChanged();
		}
	}

	public Stroke getBorderStroke() {
		return this.borderStroke;
	}

	/**
	 * Fires a change event even when the stroke passed in is the current one.
	 */
	public void setBorderStroke(Stroke stroke) {
		if (stroke == null)
			throw new IllegalArgumentException("Null 'stroke' argument.");
		this.borderStroke = stroke;
		fireChartChanged();
	}

	public Paint getBorderPaint() {
		return this.borderPaint;
	}

	/**
	 * Fires a change event even when the paint passed in is the current one.
	 */
	public void setBorderPaint(Paint paint) {
		if (paint == null)
			throw new IllegalArgumentException("Null 'paint' argument.");
		this.borderPaint = paint;
		fireChartChanged();
	}

	public RectangleInsets getPadding() {
		return this.padding;
	}

	/**
	 * Null is rejected because draw calls trim on the padding without checking it first.
	 */
	public void setPadding(RectangleInsets padding) {
		if (padding == null)
			throw new IllegalArgumentException("Null 'padding' argument.");
		this.padding = padding;
		fireChartChanged();
	}

	public ITitle getTitle() {
		return this.title;
	}

	/**
	 * A null-to-null call returns without an event. Only AbstractTitle instances are listened to,
	 * so changes made inside any other ITitle are never reported.
	 */
	public void setTitle(ITitle title) {
		if (this.title == null && title == null)
			return;
		// The chart detaches from the old title only when it is being replaced by a different
		// object. Re-setting the same title keeps its listener registration.
		if (this.title instanceof AbstractTitle && this.title != title)
			((AbstractTitle) this.title).removeChangeListener(this);
		this.title = title;
		if (this.title != null) {
			if (title instanceof AbstractTitle) {
				AbstractTitle abstractTitle = (AbstractTitle) title;
				// The hasListener check keeps the chart from registering twice, and so from being
				// notified twice per title change.
				if (!abstractTitle.hasListener(this))
					abstractTitle.addChangeListener(this);
			}
		}
		fireChartChanged();
	}

	/**
	 * Empty text removes the title. With a title already present, only a TextTitle has its text
	 * replaced; a title of any other kind is left alone and no event is fired.
	 */
	public void setTitle(String text) {
		if (!StringUtil.isEmpty(text)) {
			if (this.title == null) {
				// titleFont is null when the chart was built without title text; the default
				// title font is used then.
				TextTitle titleTmp = new TextTitle(text, this.titleFont != null ? this.titleFont : DEFAULT_TITLE_FONT);
				// Registering here is harmless, because the hasListener check in setTitle(ITitle)
				// then skips a second registration.
				titleTmp.addChangeListener(this);
				setTitle(titleTmp);
			} else if (this.title instanceof TextTitle) {
				((TextTitle) this.title).setText(text);
				// Fires explicitly in case the text change on the title does not itself report
				// back through titleChanged.
				fireChartChanged();
			}
		} else {
			setTitle((ITitle) null);
		}
	}

	/**
	 * Appends to the end of the list. Adding the same object twice stores it twice, but it is
	 * still listened to only once.
	 */
	public void addSubtitle(ITitle subtitle) {
		if (subtitle == null)
			throw new IllegalArgumentException("Null 'subtitle' argument.");
		if (subtitle instanceof AbstractTitle) {
			AbstractTitle abstractTitle = (AbstractTitle) subtitle;
			if (!abstractTitle.hasListener(this))
				abstractTitle.addChangeListener(this);
		}
		this.subtitles.add(subtitle);
		fireChartChanged();
	}

	/**
	 * Out-of-range indexes raise IllegalArgumentException rather than the list's own
	 * IndexOutOfBoundsException.
	 */
	public ITitle getSubtitle(int index) {
		if (index < 0 || index >= this.subtitles.size())
			throw new IllegalArgumentException("Index out of range.");
		return (ITitle) this.subtitles.get(index);
	}

	/**
	 * An index equal to the current count is accepted and appends, so 0 is valid on an empty list.
	 */
	public void addSubtitle(int index, ITitle subtitle) {
		if (index < 0 || index > getSubtitleCount())
			throw new IllegalArgumentException("The 'index' argument is out of range.");
		if (subtitle == null)
			throw new IllegalArgumentException("Null 'subtitle' argument.");

		if (subtitle instanceof AbstractTitle) {
			AbstractTitle abstractTitle = (AbstractTitle) subtitle;
			if (!abstractTitle.hasListener(this))
				abstractTitle.addChangeListener(this);
		}
		this.subtitles.add(index, subtitle);
		fireChartChanged();
	}

	/**
	 * Always fires a change event, even when the list was already empty. removeAllSubTitle fires
	 * only when something was removed.
	 */
	public void clearSubtitles() {
		Iterator iterator = this.subtitles.iterator();
		while (iterator.hasNext()) {
			ITitle t = (ITitle) iterator.next();
			if (t instanceof AbstractTitle) {
				AbstractTitle abstractTitle = (AbstractTitle) t;
				abstractTitle.removeChangeListener(this);
			}
		}
		this.subtitles.clear();
		fireChartChanged();
	}

	/**
	 * The chart stops listening to the title even when the title is not in the list. List.remove
	 * drops only the first element equal to it, and an event is fired either way.
	 */
	public void removeSubTitle(ITitle title) {
		if (title == null)
			throw new IllegalArgumentException("Null 'title' argument.");
		if (title instanceof AbstractTitle) {
			AbstractTitle abstractTitle = (AbstractTitle) title;
			abstractTitle.removeChangeListener(this);
		}
		this.subtitles.remove(title);
		fireChartChanged();
	}

	/**
	 * Does the same cleanup as clearSubtitles but stays silent when there are no subtitles.
	 */
	public void removeAllSubTitle() {
		if (this.subtitles.size() > 0) {
			for (int i = 0; i < this.subtitles.size(); i++) {
				Object obj = this.subtitles.get(i);
				if (obj instanceof AbstractTitle) {
					AbstractTitle abstractTitle = (AbstractTitle) obj;
					abstractTitle.removeChangeListener(this);
				}
			}
			this.subtitles.clear();
			fireChartChanged();
		}
	}

	/**
	 * Returns a read-only view rather than a copy, so later additions and removals show through
	 * it.
	 */
	public Collection getSubtitles() {
		return Collections.unmodifiableCollection(this.subtitles);
	}

	public int getSubtitleCount() {
		return this.subtitles.size();
	}

	public LegendTitle getLegendTitle() {
		return this.legend;
	}

	/**
	 * Replacing the legend detaches the chart from the old one. Whether the new legend is drawn
	 * still depends on showLegend.
	 */
	public void setLegendTitle(LegendTitle legend) {
		if (legend == null)
			throw new IllegalArgumentException("Null 'legend' argument.");
		if (this.legend != null && this.legend != legend)
			this.legend.removeChangeListener(this);
		if (!legend.hasListener(this))
			legend.addChangeListener(this);
		this.legend = legend;
		fireChartChanged();
	}

	public boolean isShowLegend() {
		return this.showLegend;
	}

	/**
	 * Fires only when the flag actually flips.
	 */
	public void setShowLegend(boolean flag) {
		if (this.showLegend != flag) {
			this.showLegend = flag;
			fireChartChanged();
		}
	}

	public AbstractPlot getPlot() {
		return this.plot;
	}

	public Paint getBackgroundPaint() {
		return this.backgroundPaint;
	}

	/**
	 * Null is accepted and leaves draw without a background shape. A null-to-null call fires
	 * nothing.
	 */
	public void setBackgroundPaint(Paint paint) {
		if (this.backgroundPaint == null && paint == null)
			return;

		this.backgroundPaint = paint;
		fireChartChanged();
	}

	public GradientPaintTransformType getGradientPaintTransformType() {
		return this.gradientPaintTransformType;
	}

	/**
	 * Null is stored as is, and drawBackground then leaves the shape's transform type at its own
	 * default.
	 */
	public void setGradientPaintTransformType(GradientPaintTransformType transformType) {
		this.gradientPaintTransformType = transformType;
		fireChartChanged();
	}

	public float getBackgroundAlpha() {
		return this.backgroundAlpha;
	}

	/**
	 * Values outside 0 to 1 are rejected, for example 1.5. Setting the current value fires
	 * nothing.
	 */
	public void setBackgroundAlpha(float alpha) {
		if (alpha < 0.0f || alpha > 1.0f)
			throw new IllegalArgumentException("The 'alpha' value must be in the range 0.0f to 1.0f.");
		if (this.backgroundAlpha != alpha) {
			this.backgroundAlpha = alpha;
			fireChartChanged();
		}
	}

	public Image getBackgroundImage() {
		return this.backgroundImage;
	}

	/**
	 * Null clears the image, so draw adds no background image shape. A null-to-null call fires
	 * nothing.
	 */
	public void setBackgroundImage(Image image) {
		if (this.backgroundImage == null && image == null)
			return;

		this.backgroundImage = image;
		fireChartChanged();
	}

	public Align getBackgroundImageAlignment() {
		return this.backgroundImageAlignment;
	}

	/**
	 * The comparison uses equals on the current value, so it fires only when the alignment really
	 * differs.
	 */
	public void setBackgroundImageAlignment(Align alignment) {
		if (!this.backgroundImageAlignment.equals(alignment)) {
			this.backgroundImageAlignment = alignment;
			fireChartChanged();
		}
	}

	public float getBackgroundImageAlpha() {
		return this.backgroundImageAlpha;
	}

	/**
	 * Fires only when the value differs from the current one.
	 */
	public void setBackgroundImageAlpha(float alpha) {
		if (this.backgroundImageAlpha != alpha) {
			this.backgroundImageAlpha = alpha;
			fireChartChanged();
		}
	}

	/**
	 * Reports the flag that gates chart change events; progress events are sent whatever its
	 * value.
	 */
	public boolean isNotify() {
		return this.notify;
	}

	/**
	 * Turning notification back on fires one change event, so listeners pick up any changes made
	 * while it was off. Turning it off fires nothing.
	 */
	public void setNotify(boolean notify) {
		this.notify = notify;
		if (notify) {
			fireChartChanged();
		}
	}

	/**
	 * Returns null before the first draw. Each draw replaces it with a new collection.
	 */
	public ChartShapeCollection getChartShapes() {
		return this.chartShapes;
	}

	public IChangeChartShape getChangeChartShape() {
		return this.changeChartShape;
	}

	/**
	 * The handler is only copied into the collection during draw, so the current collection keeps
	 * its old handler until the next draw.
	 */
	public void setChangeChartShape(IChangeChartShape change) {
		if (this.changeChartShape == null && change == null)
			return;
		this.changeChartShape = change;
		fireChartChanged();
	}

	/**
	 * Draws the chart on a Java 2D graphics device (such as the screen or a
	 * printer).
	 * 
	 * @param g2
	 *            the graphics device.
	 * @param chartArea
	 *            the area within which the chart should be drawn.
	 */
	public void draw(Graphics2D g2, Rectangle2D chartArea) {
		// check arguments...
		if (g2 == null)
			throw new IllegalArgumentException("Null 'g2' argument.");
		if (chartArea == null)
			throw new IllegalArgumentException("Null 'chartArea' argument.");

		// Before any shape is built, the plot's drawing supplier is reset and given to every
		// AbstractRender among the plot's renders. Null entries and other render types are
		// skipped.
		Iterator iter = this.plot.getRenders().iterator();
		IDrawingSupplier supplier = plot.getDrawingSupplier();
		supplier.setCanReset(true);
		supplier.reset();
		while (iter.hasNext()) {
			Object obj = iter.next();
			if (obj != null && obj instanceof AbstractRender)
				((AbstractRender) obj).setDrawingSupplier(plot.getDrawingSupplier(), false);
		}

		// Listeners on the old collection's shapes are cleared before the collection is dropped.
		if (this.chartShapes != null) {
			this.chartShapes.clearShapesListener();
		}
		// A new collection for every draw keeps shapes from an earlier draw from piling up.
		this.chartShapes = new ChartShapeCollection();
		this.chartShapes.setDrawArea(chartArea);
		this.chartShapes.setChangeChartShape(this.changeChartShape);

		// 1 = drawing started
		notifyListeners(new ChartProgressEvent(this, this, 1));

		// Background, background image and border take the full chart area, because padding has
		// not yet been removed.
		drawBackground(chartArea);
		drawBackgroundImage(chartArea);
		drawBorder(chartArea);

		// Padding is removed only after the border is set, so the border follows the outer edge
		// while titles, legend and plot sit inside the padding.
		this.padding.trim(chartArea);

		// Titles claim their edges first, and the legend is then placed in the smaller area that
		// remains. drawTitles and drawLengend shrink the caller's rectangle in place, so it has
		// changed by the time draw returns.
		drawTitles(g2, chartArea);
		drawLengend(g2, chartArea);

		// The supplier is reset again so the plot starts from the reset state, however the title
		// and legend steps used it.
		supplier.setCanReset(true);
		supplier.reset();
		this.plot.draw(g2, chartArea, chartShapes);

		// 2 = drawing finished
		notifyListeners(new ChartProgressEvent(this, this, 2));
		// The collection is linked back to this chart only after the finished event has been sent.
		this.chartShapes.setWelmeRen(this);
	}

	/**
	 * Returns false for a NoAxisPlot without asking the plot; any other plot decides for itself.
	 */
	public boolean drawCrosshair(Point2D mouseClickPoint) {
		if (this.plot instanceof NoAxisPlot) {
			return false;
		}
		return this.plot.drawCrosshair(mouseClickPoint);
	}

	/**
	 * Uses this.chartShapes, so it relies on draw having created the collection first. A
	 * GradientPaint on an axis plot is rebuilt to span the chart area. VERTICAL runs color1 at the
	 * bottom edge to color2 at the top, so a 300 by 200 area at the origin gives (150,200) to
	 * (150,0). HORIZONTAL runs left to right along the vertical centre. Any other paint, plot or
	 * orientation is used unchanged.
	 */
	protected void drawBackground(Rectangle2D chartArea) {
		if (this.backgroundPaint == null)
			return;

		Paint p = this.backgroundPaint;
		if (p instanceof GradientPaint && plot instanceof AbstractAxisPlot) {
			ChartOrientation orientation = ((AbstractAxisPlot) plot).getOrientation();
			GradientPaint gp = (GradientPaint) p;
			if (orientation.equals(ChartOrientation.VERTICAL)) {
				p = new GradientPaint((float) chartArea.getCenterX(), (float) chartArea.getMaxY(), gp.getColor1(),
						(float) chartArea.getCenterX(), (float) chartArea.getMinY(), gp.getColor2());
			} else if (orientation.equals(ChartOrientation.HORIZONTAL)) {
				p = new GradientPaint((float) chartArea.getMinX(), (float) chartArea.getCenterY(), gp.getColor1(),
						(float) chartArea.getMaxX(), (float) chartArea.getCenterY(), gp.getColor2());
			}
		}
		RectangleTextChartShape shape = new RectangleTextChartShape(chartArea, null);
		shape.setDrawBorder(false);
		shape.setFillPaint(p);
		shape.setFillShape(true);
		shape.setFillAlpha(backgroundAlpha);
		if (this.gradientPaintTransformType != null)
			shape.setGradientPaintTransformType(this.gradientPaintTransformType);
		this.chartShapes.setBackgroundShape(shape);
	}

	/**
	 * The image's own size is aligned into the chart area by Align.align. The result then grows by
	 * one unit in width and height, so 300 by 200 becomes 301 by 201. It is stored as an unfilled,
	 * borderless shape with the image alpha.
	 */
	protected void drawBackgroundImage(Rectangle2D chartArea) {
		if (this.backgroundImage != null) {
			Rectangle2D dest = new Rectangle2D.Double(0.0D, 0.0D, this.backgroundImage.getWidth(null),
					this.backgroundImage.getHeight(null));
			Rectangle2D imageRect = Align.align(dest, chartArea, this.backgroundImageAlignment);
			imageRect.setRect(imageRect.getX(), imageRect.getY(), imageRect.getWidth() + 1d, imageRect.getHeight() + 1d);
			RectangleImageChartShape shape = new RectangleImageChartShape(imageRect, this.backgroundImage);
			shape.setDrawBorder(false);
			shape.setFillShape(false);
			shape.setImageAlpha(backgroundImageAlpha);
			this.chartShapes.setBackgroundImageShape(shape);
		}
	}

	/**
	 * A border shape is added only when it is visible and both stroke and paint are set. It is
	 * never filled, so the background shape underneath stays visible.
	 */
	protected void drawBorder(Rectangle2D chartArea) {
		if (this.borderVisible && this.borderStroke != null && this.borderPaint != null) {
			RectangleTextChartShape shape = new RectangleTextChartShape(chartArea, null);
			shape.setDrawBorder(true);
			shape.setBorderPaint(this.borderPaint);
			shape.setBorderStroke(this.borderStroke);
			shape.setFillShape(false);
			this.chartShapes.setBorderShape(shape);
		}
	}

	/**
	 * Lays out the main title first and then the subtitles in list order, so earlier titles end up
	 * nearer the outer edge. Only AbstractTitle instances are drawn, because their position comes
	 * from AbstractTitle.
	 */
	protected void drawTitles(Graphics2D g2, Rectangle2D chartArea) {
		if (g2 == null)
			throw new IllegalArgumentException("Null 'g2' argument.");
		if (chartArea == null)
			throw new IllegalArgumentException("Null 'chartArea' argument.");

		// A null main title still enters this list, but the null check in the loop skips it.
		List tmpTitles = new ArrayList();
		tmpTitles.add(this.title);
		tmpTitles.addAll(subtitles);

		for (int i = 0; i < tmpTitles.size(); i++) {
			Object obj = tmpTitles.get(i);
			if (obj != null && obj instanceof AbstractTitle) {
				Rectangle titleRect = ((ITitle) obj).draw(g2, chartArea, chartShapes);
				if (titleRect != null) {
					AbstractTitle tmpTitle = (AbstractTitle) obj;
					RectangleEdge titlePosition = tmpTitle.getPosition();

					// Each drawn title takes its extent plus a 1-unit gap off its edge. A TOP
					// title 20 high on an area at y 0, 300 high, leaves y 21 and height 279. For
					// LEFT and RIGHT, the title rectangle's height is what is taken from the
					// width. A title whose draw returns null reserves no space.
					double space = 1;
					if (titlePosition.equals(RectangleEdge.TOP)) {
						chartArea.setRect(chartArea.getX(), chartArea.getY() + titleRect.getHeight() + space,
								chartArea.getWidth(), chartArea.getHeight() - titleRect.getHeight() - space);
					} else if (titlePosition.equals(RectangleEdge.BOTTOM)) {
						chartArea.setRect(chartArea.getX(), chartArea.getY(), chartArea.getWidth(),
								chartArea.getHeight() - titleRect.getHeight() - space);
					} else if (titlePosition.equals(RectangleEdge.LEFT)) {
						chartArea.setRect(chartArea.getX() + titleRect.getHeight() + space, chartArea.getY(),
								chartArea.getWidth() - titleRect.getHeight() - space, chartArea.getHeight());
					} else if (titlePosition.equals(RectangleEdge.RIGHT)) {
						chartArea.setRect(chartArea.getX(), chartArea.getY(), chartArea.getWidth()
								- titleRect.getHeight() - space, chartArea.getHeight());
					}
				}
			}

		}
	}

	/**
	 * Unlike drawTitles, LEFT and RIGHT legends take the rectangle's width. A RIGHT legend 60 wide
	 * on an area at x 0 and 300 wide leaves width 239. A legend whose draw returns null reserves
	 * no space.
	 */
	protected void drawLengend(Graphics2D g2, Rectangle2D chartArea) {
		if (g2 == null)
			throw new IllegalArgumentException("Null 'g2' argument.");
		if (chartArea == null)
			throw new IllegalArgumentException("Null 'chartArea' argument.");

		if (isShowLegend() && this.legend != null) {
			Rectangle titleRect = legend.draw(g2, chartArea, chartShapes);
			if (titleRect == null)
				return;

			RectangleEdge titlePosition = legend.getPosition();
			double space = 1;
			if (titlePosition.equals(RectangleEdge.TOP)) {
				chartArea.setRect(chartArea.getX(), chartArea.getY() + titleRect.getHeight() + space,
						chartArea.getWidth(), chartArea.getHeight() - titleRect.getHeight() - space);
			} else if (titlePosition.equals(RectangleEdge.BOTTOM)) {
				chartArea.setRect(chartArea.getX(), chartArea.getY(), chartArea.getWidth(), chartArea.getHeight()
						- titleRect.getHeight() - space);
			} else if (titlePosition.equals(RectangleEdge.LEFT)) {
				chartArea.setRect(chartArea.getX() + titleRect.getWidth() + space, chartArea.getY(), chartArea
						.getWidth()
						- titleRect.getWidth() - space, chartArea.getHeight());
			} else if (titlePosition.equals(RectangleEdge.RIGHT)) {
				chartArea.setRect(chartArea.getX(), chartArea.getY(),
						chartArea.getWidth() - titleRect.getWidth() - space, chartArea.getHeight());
			}
		}
	}

	/**
	 * Image type 1 is BufferedImage.TYPE_INT_RGB, and the layout size is the image size (before
	 * the 300 by 200 minimum).
	 */
	public BufferedImage createBufferedImage(int imageWidth, int imageHeight) {
		return createBufferedImage(imageWidth, imageHeight, imageWidth, imageHeight, 1);
	}

	/**
	 * The layout size is the image size (before the 300 by 200 minimum).
	 */
	public BufferedImage createBufferedImage(int imageWidth, int imageHeight, int imageType) {
		return createBufferedImage(imageWidth, imageHeight, imageWidth, imageHeight, imageType);
	}

	/**
	 * Uses image type 1, TYPE_INT_RGB.
	 */
	public BufferedImage createBufferedImage(int imageWidth, int imageHeight, double drawWidth, double drawHeight) {
		return createBufferedImage(imageWidth, imageHeight, drawWidth, drawHeight, 1);
	}

	public BufferedImage createBufferedImage(int imageWidth, int imageHeight, double drawWidth, double drawHeight,
			int imageType) {
		// the chart is laid out on at least 300 x 200 and scaled to the image size
		double tmpWidth = Math.max(drawWidth, 300.0);
		double tmpHeight = Math.max(drawHeight, 200.0);
		// BufferedImage rejects a zero or negative width or height with IllegalArgumentException.
		BufferedImage image = new BufferedImage(imageWidth, imageHeight, imageType);
		Graphics2D g2 = image.createGraphics();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		// The layout is scaled to fit the image. A 150 by 100 image is laid out at 300 by 200 and
		// scaled by 0.5 on each axis. A 600 by 400 image with a 600 by 400 layout uses scale 1.
		double scaleX = (double) imageWidth / tmpWidth;
		double scaleY = (double) imageHeight / tmpHeight;
		AffineTransform st = AffineTransform.getScaleInstance(scaleX, scaleY);
		g2.transform(st);

		// draw only builds shapes; painting happens when the collection's draw is called on the
		// same scaled graphics.
		draw(g2, new Rectangle2D.Double(0, 0, tmpWidth, tmpHeight));
		this.chartShapes.draw(g2);

		// The graphics context is released here, after painting.
		g2.dispose();
		return image;
	}

	/**
	 * The listener is stored under the IChartChangeListener class as its key. That class is looked
	 * up by name on first use and then cached in a static field.
	 */
	public void addChangeListener(IChartChangeListener listener) {
		if (listener == null)
			throw new IllegalArgumentException("Null 'listener' argument.");
		this.changeListeners.add(iChartChangeListenerClass == null ? (iChartChangeListenerClass = classForName("com.welmeren.xychart.listener.IChartChangeListener"))
				: iChartChangeListenerClass, listener);
	}

	/**
	 * Uses the same class key that addChangeListener used, so the pair can be matched and removed.
	 */
	public void removeChangeListener(IChartChangeListener listener) {
		if (listener == null)
			throw new IllegalArgumentException("Null 'listener' argument.");
		this.changeListeners.remove(iChartChangeListenerClass == null ? (iChartChangeListenerClass = classForName("com.welmeren.xychart.listener.IChartChangeListener"))
				: iChartChangeListenerClass, listener);
	}

	/**
	 * The event's source is this chart, and it is dropped while notify is off.
	 */
	public void fireChartChanged() {
		ChartChangeEvent event = new ChartChangeEvent(this);
		notifyListeners(event);
	}

	protected void notifyListeners(ChartChangeEvent event) {
		if (this.notify) {
			Object[] listeners = this.changeListeners.getListenerList();
			// EventListenerList stores (class, listener) pairs in a flat array. Stepping back by
			// two from the end calls the most recently added listener first. A listener added
			// twice is called twice.
			for (int i = listeners.length - 2; i >= 0; i -= 2) {
				if (listeners[i] == (iChartChangeListenerClass == null ? (iChartChangeListenerClass = classForName("com.welmeren.xychart.listener.IChartChangeListener"))
						: iChartChangeListenerClass)) {
					((IChartChangeListener) listeners[i + 1]).chartChanged(event);
				}
			}
		}
	}

	/**
	 * Progress listeners use their own list and class key, so they never receive change events.
	 */
	public void addProgressListener(IChartProgressListener listener) {
		if (listener == null)
			throw new IllegalArgumentException("Null 'listener' argument.");
		this.progressListeners.add(iChartProgressListenerClass == null ? (iChartProgressListenerClass = classForName("com.welmeren.xychart.listener.IChartProgressListener"))
				: iChartProgressListenerClass, listener);
	}

	public void removeProgressListener(IChartProgressListener listener) {
		if (listener == null)
			throw new IllegalArgumentException("Null 'listener' argument.");
		this.progressListeners.remove(iChartProgressListenerClass == null ? (iChartProgressListenerClass = classForName("com.welmeren.xychart.listener.IChartProgressListener"))
				: iChartProgressListenerClass, listener);
	}

	/**
	 * getListenerList returns an array that later removals replace rather than change, so walking
	 * it while removing still reaches every pair.
	 */
	public void removeAllProgressListener() {
		Object[] listeners = this.progressListeners.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2)
			this.progressListeners
					.remove(
							iChartProgressListenerClass == null ? (iChartProgressListenerClass = classForName("com.welmeren.xychart.listener.IChartProgressListener"))
									: iChartProgressListenerClass,
							(IChartProgressListener) listeners[i + 1]);
	}

	/**
	 * Not gated by notify, so the start and finish events of draw are sent even while change
	 * events are switched off.
	 */
	public void notifyListeners(ChartProgressEvent event) {
		Object[] listeners = this.progressListeners.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == (iChartProgressListenerClass == null ? (iChartProgressListenerClass = classForName("com.welmeren.xychart.listener.IChartProgressListener"))
					: iChartProgressListenerClass)) {
				((IChartProgressListener) listeners[i + 1]).chartProgress(event);
			}
		}
	}

	/**
	 * The event's source is the changed title, not the chart, unlike plotChanged.
	 */
	public void titleChanged(TitleChangeEvent event) {
		notifyListeners(new ChartChangeEvent(event.getTitle()));
	}

	/**
	 * Any plot change is sent with the chart as its source, subject to the notify flag.
	 */
	public void plotChanged(PlotChangeEvent event) {
		notifyListeners(new ChartChangeEvent(this));
	}

	/**
	 * Resolves the path to a File and uses the File overload. Output is TYPE_INT_RGB, laid out at
	 * the requested size but not below 300 by 200.
	 */
	public void saveChartAsJPEG(String filePath, int width, int height) throws IOException {
		if (filePath == null)
			throw new IllegalArgumentException("Null 'filePath' argument.");

		File file = new File(filePath);
		saveChartAsJPEG(file, width, height);
	}

	/**
	 * The catch only rethrows, so an IOException from ImageIO reaches the caller unchanged.
	 */
	public void saveChartAsJPEG(OutputStream stream, int width, int height) throws IOException {
		if (stream == null)
			throw new IllegalArgumentException("Null 'stream' argument.");

		BufferedImage bufferImg = createBufferedImage(width, height);
		try {
			ImageIO.write(bufferImg, "JPG", stream);
		} catch (IOException ex) {
			throw ex;
		}
	}

	/**
	 * Renders at the given size and writes it with ImageIO's JPG writer.
	 */
	public void saveChartAsJPEG(File imageFile, int width, int height) throws IOException {
		if (imageFile == null)
			throw new IllegalArgumentException("Null 'imageFile' argument.");

		BufferedImage bufferImg = createBufferedImage(width, height);
		try {
			ImageIO.write(bufferImg, "JPG", imageFile);
		} catch (IOException ex) {
			throw ex;
		}
	}

	/**
	 * Resolves the path to a File and uses the File overload.
	 */
	public void saveChartAsPNG(String filePath, int width, int height) throws IOException {
		if (filePath == null)
			throw new IllegalArgumentException("Null 'filePath' argument.");

		File file = new File(filePath);
		saveChartAsPNG(file, width, height);
	}

	/**
	 * Renders at the given size and writes it with ImageIO's PNG writer to a stream the caller
	 * still owns.
	 */
	public void saveChartAsPNG(OutputStream stream, int width, int height) throws IOException {
		if (stream == null)
			throw new IllegalArgumentException("Null 'stream' argument.");

		BufferedImage bufferImg = createBufferedImage(width, height);
		try {
			ImageIO.write(bufferImg, "PNG", stream);
		} catch (IOException ex) {
			throw ex;
		}
	}

	/**
	 * Renders at the given size and writes it with ImageIO's PNG writer to the file.
	 */
	public void saveChartAsPNG(File imageFile, int width, int height) throws IOException {
		if (imageFile == null)
			throw new IllegalArgumentException("Null 'imageFile' argument.");

		BufferedImage bufferImg = createBufferedImage(width, height);
		try {
			ImageIO.write(bufferImg, "PNG", imageFile);
		} catch (IOException ex) {
			throw ex;
		}
	}

	/**
	 * Compares settings, titles, legend, plot and the current shape collection. Change and
	 * progress listener registrations are left out.
	 */
	public boolean equals(Object obj) {

		// 1. check object equality
		if (obj == this)
			return true;

		// 2. check class equality
		if (!(obj instanceof WelmeRen))
			return false;

		// 3. cast object and compare fields
		WelmeRen that = (WelmeRen) obj;
		if (this.borderVisible != that.borderVisible)
			return false;
		if (!EqualsUtil.equals(this.borderStroke, that.borderStroke))
			return false;
		if (!EqualsUtil.equals(this.borderPaint, that.borderPaint))
			return false;
		if (!EqualsUtil.equals(this.padding, that.padding))
			return false;
		if (!EqualsUtil.equals(this.titleFont, that.titleFont))
			return false;
		if (!EqualsUtil.equals(this.title, that.title))
			return false;
		if (!EqualsUtil.equals(this.subtitles, that.subtitles))
			return false;
		if (!EqualsUtil.equals(this.legend, that.legend))
			return false;
		if (!EqualsUtil.equals(this.plot, that.plot))
			return false;
		if (!EqualsUtil.equals(this.backgroundPaint, that.backgroundPaint))
			return false;
		if (!EqualsUtil.equals(this.gradientPaintTransformType, that.gradientPaintTransformType))
			return false;
		if (this.backgroundAlpha != that.backgroundAlpha)
			return false;
		if (!EqualsUtil.equals(this.backgroundImage, that.backgroundImage))
			return false;
		if (!EqualsUtil.equals(this.backgroundImageAlignment, that.backgroundImageAlignment))
			return false;
		if (this.backgroundImageAlpha != that.backgroundImageAlpha)
			return false;
		if (this.notify != that.notify)
			return false;
		if (!EqualsUtil.equals(this.chartShapes, that.chartShapes))
			return false;
		if (!EqualsUtil.equals(this.changeChartShape, that.changeChartShape))
			return false;
		return true;
	}

	/**
	 * Each field's hash is added as 29 times result plus 29 times its hash. The alphas are
	 * truncated to ints: a background alpha of 1.0 adds 100, and an image alpha of 0.5 adds (int)
	 * 14.5, which is 14.
	 */
	public int hashCode() {
		int result = 17;
		result = 29 * result + 29 * HashcodeUtil.hashCode(this.borderVisible);
		result = 29 * result + 29 * HashcodeUtil.hashCode(this.borderStroke);
		result = 29 * result + 29 * HashcodeUtil.hashCode(this.borderPaint);
		result = 29 * result + 29 * HashcodeUtil.hashCode(this.padding);
		result = 29 * result + 29 * HashcodeUtil.hashCode(this.titleFont);
		result = 29 * result + 29 * HashcodeUtil.hashCode(this.title);
		result = 29 * result + 29 * HashcodeUtil.hashCode(this.subtitles);
		result = 29 * result + 29 * HashcodeUtil.hashCode(this.legend);
		result = 29 * result + 29 * HashcodeUtil.hashCode(this.plot);
		result = 29 * result + 29 * HashcodeUtil.hashCode(this.backgroundPaint);
		result = 29 * result + 29 * HashcodeUtil.hashCode(this.gradientPaintTransformType);
		result = 29 * result + (int) (100f * this.backgroundAlpha);
		result = 29 * result + 29 * HashcodeUtil.hashCode(this.backgroundImage);
		result = 29 * result + 29 * HashcodeUtil.hashCode(this.backgroundImageAlignment);
		result = 29 * result + (int) (29 * this.backgroundImageAlpha);
		result = 29 * result + 29 * HashcodeUtil.hashCode(this.notify);
		result = 29 * result + 29 * HashcodeUtil.hashCode(this.chartShapes);
		result = 29 * result + 29 * HashcodeUtil.hashCode(this.changeChartShape);
		return result;
	}

	/**
	 * The transient stroke and paints are written after the default fields, and readObject must
	 * read them back in the same order. The background image is transient and not written, so it
	 * comes back null.
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException {
		stream.defaultWriteObject();
		SerialUtil.writeStroke(stream, this.borderStroke);
		SerialUtil.writePaint(stream, this.borderPaint);
		SerialUtil.writePaint(stream, this.backgroundPaint);
	}

	/**
	 * Restores the stroke and paints in write order, creates new listener lists and registers with
	 * the title, subtitles, legend and plot again, so their changes reach this chart.
	 */
	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
		stream.defaultReadObject();

		// restore the border and background settings...
		this.borderStroke = SerialUtil.readStroke(stream);
		this.borderPaint = SerialUtil.readPaint(stream);
		this.backgroundPaint = SerialUtil.readPaint(stream);

		// initialise other (non-serialised) fields
		this.progressListeners = new EventListenerList();
		this.changeListeners = new EventListenerList();

		// register as a change listener with all components of the chart
		if (this.title != null && this.title instanceof AbstractTitle)
			((AbstractTitle) this.title).addChangeListener(this);

		for (int i = 0; i < subtitles.size(); i++) {
			Object obj = subtitles.get(i);
			if (obj != null && obj instanceof AbstractTitle)
				((AbstractTitle) obj).addChangeListener(this);
		}

		if (legend != null)
			this.legend.addChangeListener(this);
		this.plot.addChangeListener(this);

	}

	/**
	 * Creates a shallow clone of the chart that is registered as a change
	 * listener with the title, the subtitles, the legend and the plot.
	 * 
	 * @return A clone.
	 * 
	 * @throws CloneNotSupportedException
	 *             if the chart cannot be cloned.
	 */
	public Object clone() throws CloneNotSupportedException {
		// super.clone is shallow, so the clone shares the title, subtitle list, legend and plot
		// with the original. A subtitle added to one chart therefore shows in the other. Each
		// shared part gets the clone as an extra listener, so both charts hear its changes. The
		// new listener lists mean the original's listeners are not carried over.
		WelmeRen chart = (WelmeRen) super.clone();
		if (this.title != null) {
			if (chart.title instanceof AbstractTitle) {
				((AbstractTitle) chart.title).addChangeListener(chart);
			}
		}
		for (int i = 0; i < chart.getSubtitleCount(); i++) {
			Object subtitle = chart.subtitles.get(i);
			if (subtitle != null && subtitle instanceof AbstractTitle) {
				((AbstractTitle) subtitle).addChangeListener(chart);
			}
		}
		if (chart.legend != null) {
			chart.legend.addChangeListener(chart);
		}
		if (this.plot != null) {
			chart.plot.addChangeListener(chart);
		}
		chart.progressListeners = new EventListenerList();
		chart.changeListeners = new EventListenerList();

		return chart;
	}

	/**
	 * Lazily cached key for change listeners in the EventListenerList; null until first used.
	 */
	static Class iChartChangeListenerClass;

	/**
	 * Lazily cached key for progress listeners; null until first used.
	 */
	static Class iChartProgressListenerClass;

	/**
	 * Turns a ClassNotFoundException into an unchecked NoClassDefFoundError that keeps the
	 * original exception as its cause, so the listener methods need no checked-exception handling.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
