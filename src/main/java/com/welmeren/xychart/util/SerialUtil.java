package com.welmeren.xychart.util;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Image;
import java.awt.LinearGradientPaint;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * Writes and reads java.awt values, many of them not <code>Serializable</code> (paints,
 * strokes, shapes, points, images), and maps of paints and strokes, for the
 * <code>writeObject</code>/<code>readObject</code> methods of the library's classes.
 * <p>
 * Every <code>writeXxx</code> method has a <code>readXxx</code> partner that reads back a value
 * equal by {@link EqualsUtil} to the one written, <code>null</code> included. Shapes, points
 * and paints are read back as the same class as they were written, with the exceptions noted
 * on {@link #writeShape(ObjectOutputStream, Shape)}.
 */
public abstract class SerialUtil {

	/* Kinds of written paints. */
	private static final int PAINT_OBJECT = 0;
	private static final int PAINT_GRADIENT = 1;
	private static final int PAINT_LINEAR_GRADIENT = 2;
	private static final int PAINT_RADIAL_GRADIENT = 3;
	private static final int PAINT_TEXTURE = 4;

	/* Kinds of written strokes. */
	private static final int STROKE_OBJECT = 0;
	private static final int STROKE_BASIC = 1;

	/* Kinds of written shapes. */
	private static final int SHAPE_OBJECT = 0;
	private static final int SHAPE_GENERAL_PATH = 1;
	private static final int SHAPE_AREA = 2;

	/**
	 * Writes a paint. <code>GradientPaint</code>, <code>LinearGradientPaint</code>,
	 * <code>RadialGradientPaint</code> and <code>TexturePaint</code> are written field by
	 * field; any other paint (such as <code>Color</code>) must be <code>Serializable</code>
	 * and is written as an object.
	 *
	 * @param stream  the output stream.
	 * @param paint  the paint (<code>null</code> permitted).
	 * @throws IOException if there is an I/O error, or the paint cannot be written.
	 */
	public static void writePaint(ObjectOutputStream stream, Paint paint) throws IOException {
		stream.writeBoolean(paint == null);
		if (paint == null) {
			return;
		}
		if (paint.getClass() == GradientPaint.class) {
			GradientPaint gp = (GradientPaint) paint;
			stream.writeInt(PAINT_GRADIENT);
			stream.writeFloat((float) gp.getPoint1().getX());
			stream.writeFloat((float) gp.getPoint1().getY());
			stream.writeObject(gp.getColor1());
			stream.writeFloat((float) gp.getPoint2().getX());
			stream.writeFloat((float) gp.getPoint2().getY());
			stream.writeObject(gp.getColor2());
			stream.writeBoolean(gp.isCyclic());
		} else if (paint.getClass() == LinearGradientPaint.class) {
			LinearGradientPaint lgp = (LinearGradientPaint) paint;
			stream.writeInt(PAINT_LINEAR_GRADIENT);
			writePoint2D(stream, lgp.getStartPoint());
			writePoint2D(stream, lgp.getEndPoint());
			writeGradientSettings(stream, lgp);
		} else if (paint.getClass() == RadialGradientPaint.class) {
			RadialGradientPaint rgp = (RadialGradientPaint) paint;
			stream.writeInt(PAINT_RADIAL_GRADIENT);
			writePoint2D(stream, rgp.getCenterPoint());
			stream.writeFloat(rgp.getRadius());
			writePoint2D(stream, rgp.getFocusPoint());
			writeGradientSettings(stream, rgp);
		} else if (paint.getClass() == TexturePaint.class) {
			TexturePaint tp = (TexturePaint) paint;
			stream.writeInt(PAINT_TEXTURE);
			writeImage(stream, tp.getImage());
			writeShape(stream, tp.getAnchorRect());
		} else {
			stream.writeInt(PAINT_OBJECT);
			stream.writeObject(paint);
		}
	}

	/**
	 * Reads a paint written by {@link #writePaint(ObjectOutputStream, Paint)}.
	 *
	 * @param stream  the input stream.
	 * @return the paint (possibly <code>null</code>).
	 * @throws IOException if there is an I/O error.
	 * @throws ClassNotFoundException if the class of a written object is not found.
	 */
	public static Paint readPaint(ObjectInputStream stream) throws IOException,
			ClassNotFoundException {
		if (stream.readBoolean()) {
			return null;
		}
		int kind = stream.readInt();
		switch (kind) {
		case PAINT_GRADIENT: {
			float x1 = stream.readFloat();
			float y1 = stream.readFloat();
			Color c1 = (Color) stream.readObject();
			float x2 = stream.readFloat();
			float y2 = stream.readFloat();
			Color c2 = (Color) stream.readObject();
			boolean cyclic = stream.readBoolean();
			return new GradientPaint(x1, y1, c1, x2, y2, c2, cyclic);
		}
		case PAINT_LINEAR_GRADIENT: {
			Point2D start = readPoint2D(stream);
			Point2D end = readPoint2D(stream);
			float[] fractions = (float[]) stream.readObject();
			Color[] colors = (Color[]) stream.readObject();
			MultipleGradientPaint.CycleMethod cycle =
					(MultipleGradientPaint.CycleMethod) stream.readObject();
			MultipleGradientPaint.ColorSpaceType space =
					(MultipleGradientPaint.ColorSpaceType) stream.readObject();
			AffineTransform transform = (AffineTransform) stream.readObject();
			return new LinearGradientPaint(start, end, fractions, colors, cycle, space,
					transform);
		}
		case PAINT_RADIAL_GRADIENT: {
			Point2D center = readPoint2D(stream);
			float radius = stream.readFloat();
			Point2D focus = readPoint2D(stream);
			float[] fractions = (float[]) stream.readObject();
			Color[] colors = (Color[]) stream.readObject();
			MultipleGradientPaint.CycleMethod cycle =
					(MultipleGradientPaint.CycleMethod) stream.readObject();
			MultipleGradientPaint.ColorSpaceType space =
					(MultipleGradientPaint.ColorSpaceType) stream.readObject();
			AffineTransform transform = (AffineTransform) stream.readObject();
			return new RadialGradientPaint(center, radius, focus, fractions, colors, cycle,
					space, transform);
		}
		case PAINT_TEXTURE: {
			BufferedImage image = (BufferedImage) readImage(stream);
			Rectangle2D anchor = (Rectangle2D) readShape(stream);
			return new TexturePaint(image, anchor);
		}
		case PAINT_OBJECT:
			return (Paint) stream.readObject();
		default:
			throw new IOException("Unknown paint kind " + kind);
		}
	}

	/**
	 * Writes a stroke. A <code>BasicStroke</code> is written field by field; any other stroke
	 * must be <code>Serializable</code> and is written as an object.
	 *
	 * @param stream  the output stream.
	 * @param stroke  the stroke (<code>null</code> permitted).
	 * @throws IOException if there is an I/O error, or the stroke cannot be written.
	 */
	public static void writeStroke(ObjectOutputStream stream, Stroke stroke) throws IOException {
		stream.writeBoolean(stroke == null);
		if (stroke == null) {
			return;
		}
		if (stroke.getClass() == BasicStroke.class) {
			BasicStroke bs = (BasicStroke) stroke;
			stream.writeInt(STROKE_BASIC);
			stream.writeFloat(bs.getLineWidth());
			stream.writeInt(bs.getEndCap());
			stream.writeInt(bs.getLineJoin());
			stream.writeFloat(bs.getMiterLimit());
			stream.writeObject(bs.getDashArray());
			stream.writeFloat(bs.getDashPhase());
		} else {
			stream.writeInt(STROKE_OBJECT);
			stream.writeObject(stroke);
		}
	}

	/**
	 * Reads a stroke written by {@link #writeStroke(ObjectOutputStream, Stroke)}.
	 *
	 * @param stream  the input stream.
	 * @return the stroke (possibly <code>null</code>).
	 * @throws IOException if there is an I/O error.
	 * @throws ClassNotFoundException if the class of a written object is not found.
	 */
	public static Stroke readStroke(ObjectInputStream stream) throws IOException,
			ClassNotFoundException {
		if (stream.readBoolean()) {
			return null;
		}
		int kind = stream.readInt();
		if (kind == STROKE_BASIC) {
			float width = stream.readFloat();
			int cap = stream.readInt();
			int join = stream.readInt();
			float miterLimit = stream.readFloat();
			float[] dash = (float[]) stream.readObject();
			float dashPhase = stream.readFloat();
			return new BasicStroke(width, cap, join, miterLimit, dash, dashPhase);
		}
		if (kind == STROKE_OBJECT) {
			return (Stroke) stream.readObject();
		}
		throw new IOException("Unknown stroke kind " + kind);
	}

	/**
	 * Writes a shape. A <code>Serializable</code> shape (the <code>java.awt.geom</code> shapes,
	 * <code>GeneralPath</code>, <code>java.awt.Rectangle</code>, <code>java.awt.Polygon</code>, ...)
	 * is written as an object and read back as the same class. An <code>Area</code> is written as
	 * its path and read back as an <code>Area</code>; any other shape is written as its path and
	 * read back as a <code>GeneralPath</code>.
	 *
	 * @param stream  the output stream.
	 * @param shape  the shape (<code>null</code> permitted).
	 * @throws IOException if there is an I/O error.
	 */
	public static void writeShape(ObjectOutputStream stream, Shape shape) throws IOException {
		stream.writeBoolean(shape == null);
		if (shape == null) {
			return;
		}
		if (shape instanceof Serializable) {
			stream.writeInt(SHAPE_OBJECT);
			stream.writeObject(shape);
		} else {
			stream.writeInt(shape instanceof Area ? SHAPE_AREA : SHAPE_GENERAL_PATH);
			writePath(stream, shape.getPathIterator(null));
		}
	}

	/**
	 * Reads a shape written by {@link #writeShape(ObjectOutputStream, Shape)}.
	 *
	 * @param stream  the input stream.
	 * @return the shape (possibly <code>null</code>).
	 * @throws IOException if there is an I/O error.
	 * @throws ClassNotFoundException if the class of a written object is not found.
	 */
	public static Shape readShape(ObjectInputStream stream) throws IOException,
			ClassNotFoundException {
		if (stream.readBoolean()) {
			return null;
		}
		int kind = stream.readInt();
		if (kind == SHAPE_OBJECT) {
			return (Shape) stream.readObject();
		}
		if (kind == SHAPE_AREA) {
			Path2D path = new Path2D.Double();
			readPath(stream, path);
			return new Area(path);
		}
		if (kind == SHAPE_GENERAL_PATH) {
			GeneralPath path = new GeneralPath();
			readPath(stream, path);
			return path;
		}
		throw new IOException("Unknown shape kind " + kind);
	}

	/**
	 * Writes a point. The points of <code>java.awt.geom</code> and <code>java.awt.Point</code> are
	 * <code>Serializable</code> and are written as objects.
	 *
	 * @param stream  the output stream.
	 * @param point  the point (<code>null</code> permitted).
	 * @throws IOException if there is an I/O error, or the point is not serializable.
	 */
	public static void writePoint2D(ObjectOutputStream stream, Point2D point) throws IOException {
		stream.writeObject(point);
	}

	/**
	 * Reads a point written by {@link #writePoint2D(ObjectOutputStream, Point2D)}.
	 *
	 * @param stream  the input stream.
	 * @return the point (possibly <code>null</code>).
	 * @throws IOException if there is an I/O error.
	 * @throws ClassNotFoundException if the class of a written object is not found.
	 */
	public static Point2D readPoint2D(ObjectInputStream stream) throws IOException,
			ClassNotFoundException {
		return (Point2D) stream.readObject();
	}

	/**
	 * Writes an image as its width, height and ARGB pixels. An image that is not loaded yet
	 * is waited for.
	 *
	 * @param stream  the output stream.
	 * @param image  the image (<code>null</code> permitted).
	 * @throws IOException if there is an I/O error, or the pixels cannot be read.
	 */
	public static void writeImage(ObjectOutputStream stream, Image image) throws IOException {
		stream.writeBoolean(image == null);
		if (image == null) {
			return;
		}
		int[] pixels = EqualsUtil.getPixels(image);
		if (pixels == null) {
			throw new IOException("The pixels of the image could not be read.");
		}
		stream.writeInt(image.getWidth(null));
		stream.writeInt(image.getHeight(null));
		stream.writeObject(pixels);
	}

	/**
	 * Reads an image written by {@link #writeImage(ObjectOutputStream, Image)}.
	 *
	 * @param stream  the input stream.
	 * @return a <code>BufferedImage</code> of type <code>TYPE_INT_ARGB</code> (possibly
	 *         <code>null</code>).
	 * @throws IOException if there is an I/O error.
	 * @throws ClassNotFoundException if the class of a written object is not found.
	 */
	public static Image readImage(ObjectInputStream stream) throws IOException,
			ClassNotFoundException {
		if (stream.readBoolean()) {
			return null;
		}
		int width = stream.readInt();
		int height = stream.readInt();
		int[] pixels = (int[]) stream.readObject();
		if (width <= 0 || height <= 0 || pixels.length != width * height) {
			throw new IOException("Bad image data.");
		}
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(0, 0, width, height, pixels, 0, width);
		return image;
	}

	/**
	 * Writes a map whose values are paints. The keys must be <code>Serializable</code>; the
	 * values are written with {@link #writePaint(ObjectOutputStream, Paint)}.
	 *
	 * @param stream  the output stream.
	 * @param map  the map (<code>null</code> permitted).
	 * @throws IOException if there is an I/O error.
	 */
	public static void writePaintMap(ObjectOutputStream stream, Map map) throws IOException {
		writeMap(stream, map, false);
	}

	/**
	 * Reads a map written by {@link #writePaintMap(ObjectOutputStream, Map)}.
	 *
	 * @param stream  the input stream.
	 * @return a <code>HashMap</code> (possibly <code>null</code>).
	 * @throws IOException if there is an I/O error.
	 * @throws ClassNotFoundException if the class of a written object is not found.
	 */
	public static Map readPaintMap(ObjectInputStream stream) throws IOException,
			ClassNotFoundException {
		return readMap(stream, new HashMap(), false);
	}

	/**
	 * Writes a hashtable whose values are paints. The keys must be <code>Serializable</code>;
	 * the values are written with {@link #writePaint(ObjectOutputStream, Paint)}.
	 *
	 * @param stream  the output stream.
	 * @param table  the hashtable (<code>null</code> permitted).
	 * @throws IOException if there is an I/O error.
	 */
	public static void writeHashtablePaint(ObjectOutputStream stream, Hashtable table)
			throws IOException {
		writeMap(stream, table, false);
	}

	/**
	 * Reads a hashtable written by
	 * {@link #writeHashtablePaint(ObjectOutputStream, Hashtable)}.
	 *
	 * @param stream  the input stream.
	 * @return the hashtable (possibly <code>null</code>).
	 * @throws IOException if there is an I/O error.
	 * @throws ClassNotFoundException if the class of a written object is not found.
	 */
	public static Hashtable readHashtablePaint(ObjectInputStream stream) throws IOException,
			ClassNotFoundException {
		return (Hashtable) readMap(stream, new Hashtable(), false);
	}

	/**
	 * Writes a hashtable whose values are strokes. The keys must be <code>Serializable</code>;
	 * the values are written with {@link #writeStroke(ObjectOutputStream, Stroke)}.
	 *
	 * @param stream  the output stream.
	 * @param table  the hashtable (<code>null</code> permitted).
	 * @throws IOException if there is an I/O error.
	 */
	public static void writeHashtableStroke(ObjectOutputStream stream, Hashtable table)
			throws IOException {
		writeMap(stream, table, true);
	}

	/**
	 * Reads a hashtable written by
	 * {@link #writeHashtableStroke(ObjectOutputStream, Hashtable)}.
	 *
	 * @param stream  the input stream.
	 * @return the hashtable (possibly <code>null</code>).
	 * @throws IOException if there is an I/O error.
	 * @throws ClassNotFoundException if the class of a written object is not found.
	 */
	public static Hashtable readHashtableStroke(ObjectInputStream stream) throws IOException,
			ClassNotFoundException {
		return (Hashtable) readMap(stream, new Hashtable(), true);
	}

	/**
	 * Writes a map's size, then each key as an object and each value as a stroke or a paint.
	 */
	private static void writeMap(ObjectOutputStream stream, Map map, boolean strokes)
			throws IOException {
		stream.writeBoolean(map == null);
		if (map == null) {
			return;
		}
		stream.writeInt(map.size());
		Iterator it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			stream.writeObject(entry.getKey());
			if (strokes) {
				writeStroke(stream, (Stroke) entry.getValue());
			} else {
				writePaint(stream, (Paint) entry.getValue());
			}
		}
	}

	/**
	 * Reads what {@link #writeMap(ObjectOutputStream, Map, boolean)} wrote into the given map.
	 *
	 * @return the map, or <code>null</code> if a null map was written.
	 */
	private static Map readMap(ObjectInputStream stream, Map map, boolean strokes)
			throws IOException, ClassNotFoundException {
		if (stream.readBoolean()) {
			return null;
		}
		int size = stream.readInt();
		for (int i = 0; i < size; i++) {
			Object key = stream.readObject();
			map.put(key, strokes ? (Object) readStroke(stream) : readPaint(stream));
		}
		return map;
	}

	private static void writeGradientSettings(ObjectOutputStream stream,
			MultipleGradientPaint paint) throws IOException {
		stream.writeObject(paint.getFractions());
		stream.writeObject(paint.getColors());
		stream.writeObject(paint.getCycleMethod());
		stream.writeObject(paint.getColorSpace());
		stream.writeObject(paint.getTransform());
	}

	private static void writePath(ObjectOutputStream stream, PathIterator it) throws IOException {
		stream.writeInt(it.getWindingRule());
		double[] coords = new double[6];
		while (!it.isDone()) {
			int type = it.currentSegment(coords);
			stream.writeBoolean(true);
			stream.writeInt(type);
			int count = EqualsUtil.coordCount(type);
			for (int i = 0; i < count; i++) {
				stream.writeDouble(coords[i]);
			}
			it.next();
		}
		stream.writeBoolean(false);
	}

	private static void readPath(ObjectInputStream stream, Path2D path) throws IOException {
		path.setWindingRule(stream.readInt());
		double[] coords = new double[6];
		while (stream.readBoolean()) {
			int type = stream.readInt();
			int count = EqualsUtil.coordCount(type);
			for (int i = 0; i < count; i++) {
				coords[i] = stream.readDouble();
			}
			switch (type) {
			case PathIterator.SEG_MOVETO:
				path.moveTo(coords[0], coords[1]);
				break;
			case PathIterator.SEG_LINETO:
				path.lineTo(coords[0], coords[1]);
				break;
			case PathIterator.SEG_QUADTO:
				path.quadTo(coords[0], coords[1], coords[2], coords[3]);
				break;
			case PathIterator.SEG_CUBICTO:
				path.curveTo(coords[0], coords[1], coords[2], coords[3], coords[4], coords[5]);
				break;
			case PathIterator.SEG_CLOSE:
				path.closePath();
				break;
			default:
				throw new IOException("Unknown path segment type " + type);
			}
		}
	}

}
