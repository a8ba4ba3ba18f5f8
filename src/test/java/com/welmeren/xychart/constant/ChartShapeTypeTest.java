package com.welmeren.xychart.constant;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import junit.framework.TestCase;

/**
 * Shapes are tagged with a {@link ChartShapeDrawType} and looked up by it with equals, and charts
 * are Serializable, so a draw type must keep its identity through serialization and stay apart
 * from every other draw type.
 */
public class ChartShapeTypeTest extends TestCase {

	private ChartShapeDrawType[] drawTypes = null;

	public ChartShapeTypeTest(String name)
	{
		super(name);
	}

	protected void setUp() throws Exception {
		super.setUp();
		drawTypes = new ChartShapeDrawType[] { ChartShapeDrawType.ANY_SHAPE,
				ChartShapeDrawType.CHART_BACKGROUND_SHAPE,
				ChartShapeDrawType.CHART_BACKGROUND_IMAGE_SHAPE,
				ChartShapeDrawType.CHART_BORDER_SHAPE,
				ChartShapeDrawType.TITLE_SHAPE,
				ChartShapeDrawType.LEGEND_SHAPE,
				ChartShapeDrawType.LEGEND_BORDER_SHAPE,
				ChartShapeDrawType.AXIS_LABEL_SHAPE,
				ChartShapeDrawType.AXIS_LINE_SHAPE,
				ChartShapeDrawType.AXIS_LINE_3D_SHAPE,
				ChartShapeDrawType.AXIS_TICK_LABEL_SHAPE,
				ChartShapeDrawType.AXIS_TICK_MARK_SHAPE,
				ChartShapeDrawType.ANNOTATION_SHAPE,
				ChartShapeDrawType.RENDER_DATA_ITEM_SHAPE,
				ChartShapeDrawType.PLOT_BACKGROUND_SHAPE,
				ChartShapeDrawType.PLOT_BORDER_SHAPE,
				ChartShapeDrawType.PLOT_NO_DATA_MESSAGE_SHAPE,
				ChartShapeDrawType.PLOT_BASELINE_SHAPE,
				ChartShapeDrawType.PLOT_CROSSHAIR_SHAPE,
				ChartShapeDrawType.RENDER_BACKGROUND_SHAPE,
				ChartShapeDrawType.RENDER_BORDER_SHAPE,
				ChartShapeDrawType.RENDER_GRIDLINE_SHAPE,
				ChartShapeDrawType.RENDER_MARKER_SHAPE,
				ChartShapeDrawType.RENDER_ITEM_BACKGROUND_SHAPE,
				ChartShapeDrawType.RENDER_LINE_SHAPE,
				ChartShapeDrawType.RENDER_ITEM_EXTRA_SHAPE,
				ChartShapeDrawType.RENDER_LABEL_SHAPE };
	}

	protected void tearDown() throws Exception {
		drawTypes = null;
		super.tearDown();
	}

	public void testDistinct()
	{
		// Each draw type equals only itself, so a search for one type never finds another.
		for (int i = 0; i < drawTypes.length; i++) {
			for (int j = 0; j < drawTypes.length; j++) {
				assertEquals(i == j, drawTypes[i].equals(drawTypes[j]));
			}
		}
	}

	public void testSerial() throws IOException, ClassNotFoundException
	{
		// A copy read back is a new object but still equals the constant, with the same hash code.
		for (int i = 0; i < drawTypes.length; i++) {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(buffer);
			out.writeObject(drawTypes[i]);
			out.close();
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(
					buffer.toByteArray()));
			Object copy = in.readObject();
			in.close();
			assertEquals(drawTypes[i], copy);
			assertEquals(drawTypes[i].hashCode(), copy.hashCode());
		}
	}

}
