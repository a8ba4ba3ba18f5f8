/*
 * Writes paints, strokes, shapes, points, an image and paint or stroke maps through SerialUtil
 * into one in-memory object stream, then reads them back in exactly the write order, so any new
 * case needs a write and a read at the same position. assertRoundTrip does the per-value check for
 * all but the image.
 */
package com.welmeren.xychart.util;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import junit.framework.TestCase;

public class SerialUtilTest extends TestCase {

	public SerialUtilTest(String name) {
		super(name);
	}

	/*
	 * Every kind SerialUtil handles reads back as the same class and equal by EqualsUtil,
	 * with an equal hash by HashcodeUtil; null reads back as null.
	 */
	public void testRoundTrip() throws Exception {
		// Each array starts with null so the null case of every writer and reader is covered.
		Paint[] paints = new Paint[] { null, Color.red,
				new GradientPaint(1f, 2f, Color.red, 3f, 4f, Color.blue, true) };
		Stroke[] strokes = new Stroke[] { null, new BasicStroke(2.5f),
				new BasicStroke(1f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_BEVEL, 5f,
						new float[] { 2f, 3f }, 1f) };
		// Even-odd winding plus move, line, quadratic, cubic and close segments exercise every
		// path segment type.
		GeneralPath path = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
		path.moveTo(1f, 2f);
		path.lineTo(3f, 4f);
		path.quadTo(5f, 6f, 7f, 8f);
		path.curveTo(9f, 10f, 11f, 12f, 13f, 14f);
		path.closePath();
		// Rectangle2D.Double and Rectangle2D.Float are kept apart because assertRoundTrip compares
		// the exact class.
		Shape[] shapes = new Shape[] { null, new Rectangle2D.Double(1, 2, 3, 4),
				new Rectangle2D.Float(1, 2, 3, 4), new Line2D.Double(1, 2, 3, 4),
				new Ellipse2D.Double(1, 2, 3, 4), new Arc2D.Double(1, 2, 3, 4, 10, 90, Arc2D.PIE),
				path, new Polygon(new int[] { 0, 5, 9 }, new int[] { 1, 6, 2 }, 3) };
		Point2D[] points = new Point2D[] { null, new Point2D.Double(1.5, 2.5),
				new Point2D.Float(3f, 4f) };
		// One pixel is set so the image is not uniform and a lost pixel would show in the
		// comparison.
		BufferedImage image = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
		image.setRGB(1, 1, 0x123456);
		Image[] images = new Image[] { null, image };
		Map paintMap = new HashMap();
		paintMap.put("a", Color.green);
		// Keys of two types, String and Integer, with the GradientPaint as one value.
		paintMap.put(new Integer(2), paints[2]);
		// The Hashtable holds the same entries as the map.
		Hashtable paintTable = new Hashtable(paintMap);
		Hashtable strokeTable = new Hashtable();
		strokeTable.put("s", strokes[2]);

		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(buffer);
		for (int i = 0; i < paints.length; i++) {
			SerialUtil.writePaint(out, paints[i]);
		}
		for (int i = 0; i < strokes.length; i++) {
			SerialUtil.writeStroke(out, strokes[i]);
		}
		for (int i = 0; i < shapes.length; i++) {
			SerialUtil.writeShape(out, shapes[i]);
		}
		for (int i = 0; i < points.length; i++) {
			SerialUtil.writePoint2D(out, points[i]);
		}
		for (int i = 0; i < images.length; i++) {
			SerialUtil.writeImage(out, images[i]);
		}
		SerialUtil.writePaintMap(out, paintMap);
		// Null maps and tables are written too and must come back as null.
		SerialUtil.writePaintMap(out, null);
		SerialUtil.writeHashtablePaint(out, paintTable);
		SerialUtil.writeHashtablePaint(out, null);
		SerialUtil.writeHashtableStroke(out, strokeTable);
		SerialUtil.writeHashtableStroke(out, null);
		// Closing flushes the buffered object data before the bytes are taken.
		out.close();

		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(buffer.toByteArray()));
		for (int i = 0; i < paints.length; i++) {
			assertRoundTrip(paints[i], SerialUtil.readPaint(in));
		}
		for (int i = 0; i < strokes.length; i++) {
			assertRoundTrip(strokes[i], SerialUtil.readStroke(in));
		}
		for (int i = 0; i < shapes.length; i++) {
			assertRoundTrip(shapes[i], SerialUtil.readShape(in));
		}
		for (int i = 0; i < points.length; i++) {
			assertRoundTrip(points[i], SerialUtil.readPoint2D(in));
		}
		// The image is checked apart from assertRoundTrip: only its type and EqualsUtil equality,
		// not its exact class or hash.
		assertNull(SerialUtil.readImage(in));
		Image readImage = SerialUtil.readImage(in);
		assertTrue(readImage instanceof BufferedImage);
		assertTrue(EqualsUtil.equals(image, readImage));
		assertRoundTrip(paintMap, SerialUtil.readPaintMap(in));
		assertNull(SerialUtil.readPaintMap(in));
		assertRoundTrip(paintTable, SerialUtil.readHashtablePaint(in));
		assertNull(SerialUtil.readHashtablePaint(in));
		assertRoundTrip(strokeTable, SerialUtil.readHashtableStroke(in));
		assertNull(SerialUtil.readHashtableStroke(in));
		in.close();
	}

	/**
	 * Asserts that a value read back is of the class written, equal by EqualsUtil and hashed
	 * alike by HashcodeUtil (or both null).
	 */
	private static void assertRoundTrip(Object written, Object read) {
		// A written null must read back as null, and nothing else is checked.
		if (written == null) {
			assertNull(read);
			return;
		}
		assertNotNull(read);
		// The exact class must survive, so a Float shape coming back as Double fails.
		assertEquals(written.getClass(), read.getClass());
		assertTrue(written + " != " + read, EqualsUtil.equals(written, read));
		// Equal objects must also hash alike under HashcodeUtil.
		assertEquals(HashcodeUtil.hashCode(written), HashcodeUtil.hashCode(read));
	}

}
