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
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * Writes and reads the java.awt values that are not <code>Serializable</code> (paints,
 * strokes, shapes, points, images) and maps of paints and strokes, for the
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
	private static final int SHAPE_RECTANGLE = 1;
	private static final int SHAPE_LINE = 2;
	private static final int SHAPE_ELLIPSE = 3;
	private static final int SHAPE_ARC = 4;
	private static final int SHAPE_ROUND_RECTANGLE = 5;
	private static final int SHAPE_GENERAL_PATH = 6;
	private static final int SHAPE_PATH_FLOAT = 7;
	private static final int SHAPE_PATH_DOUBLE = 8;
	private static final int SHAPE_AREA = 9;

	/* Kinds of written points. */
	private static final int POINT_OBJECT = 0;
	private static final int POINT_FLOAT = 1;
	private static final int POINT_DOUBLE = 2;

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
			writeSerializable(stream, paint);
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
			writeSerializable(stream, stroke);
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
	 * Writes a rectangle. See {@link #writeShape(ObjectOutputStream, Shape)}.
	 *
	 * @param stream  the output stream.
	 * @param rect  the rectangle (<code>null</code> permitted).
	 * @throws IOException if there is an I/O error.
	 */
	public static void writeShape(ObjectOutputStream stream, Rectangle2D rect) throws IOException {
		writeShape(stream, (Shape) rect);
	}

	/**
	 * Writes a line. See {@link #writeShape(ObjectOutputStream, Shape)}.
	 *
	 * @param stream  the output stream.
	 * @param line  the line (<code>null</code> permitted).
	 * @throws IOException if there is an I/O error.
	 */
	public static void writeShape(ObjectOutputStream stream, Line2D line) throws IOException {
		writeShape(stream, (Shape) line);
	}

	/**
	 * Writes an ellipse. See {@link #writeShape(ObjectOutputStream, Shape)}.
	 *
	 * @param stream  the output stream.
	 * @param ellipse  the ellipse (<code>null</code> permitted).
	 * @throws IOException if there is an I/O error.
	 */
	public static void writeShape(ObjectOutputStream stream, Ellipse2D ellipse) throws IOException {
		writeShape(stream, (Shape) ellipse);
	}

	/**
	 * Writes a general path. See {@link #writeShape(ObjectOutputStream, Shape)}.
	 *
	 * @param stream  the output stream.
	 * @param path  the path (<code>null</code> permitted).
	 * @throws IOException if there is an I/O error.
	 */
	public static void writeShape(ObjectOutputStream stream, GeneralPath path) throws IOException {
		writeShape(stream, (Shape) path);
	}

	/**
	 * Writes a shape. The <code>Float</code> and <code>Double</code> forms of
	 * <code>Rectangle2D</code>, <code>Line2D</code>, <code>Ellipse2D</code>, <code>Arc2D</code>
	 * and <code>RoundRectangle2D</code>, and <code>GeneralPath</code>, <code>Path2D</code> and
	 * <code>Area</code> are written field by field (paths and areas as their path segments)
	 * and read back as the same class. Any other <code>Serializable</code> shape (for example
	 * <code>java.awt.Rectangle</code> or <code>java.awt.Polygon</code>) is written as an object.
	 * Any other shape is written as its path and read back as a <code>GeneralPath</code>.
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
		Class c = shape.getClass();
		if (c == Rectangle2D.Double.class || c == Rectangle2D.Float.class) {
			Rectangle2D r = (Rectangle2D) shape;
			stream.writeInt(SHAPE_RECTANGLE);
			stream.writeBoolean(c == Rectangle2D.Float.class);
			stream.writeDouble(r.getX());
			stream.writeDouble(r.getY());
			stream.writeDouble(r.getWidth());
			stream.writeDouble(r.getHeight());
		} else if (c == Line2D.Double.class || c == Line2D.Float.class) {
			Line2D l = (Line2D) shape;
			stream.writeInt(SHAPE_LINE);
			stream.writeBoolean(c == Line2D.Float.class);
			stream.writeDouble(l.getX1());
			stream.writeDouble(l.getY1());
			stream.writeDouble(l.getX2());
			stream.writeDouble(l.getY2());
		} else if (c == Ellipse2D.Double.class || c == Ellipse2D.Float.class) {
			Ellipse2D e = (Ellipse2D) shape;
			stream.writeInt(SHAPE_ELLIPSE);
			stream.writeBoolean(c == Ellipse2D.Float.class);
			stream.writeDouble(e.getX());
			stream.writeDouble(e.getY());
			stream.writeDouble(e.getWidth());
			stream.writeDouble(e.getHeight());
		} else if (c == Arc2D.Double.class || c == Arc2D.Float.class) {
			Arc2D a = (Arc2D) shape;
			stream.writeInt(SHAPE_ARC);
			stream.writeBoolean(c == Arc2D.Float.class);
			stream.writeDouble(a.getX());
			stream.writeDouble(a.getY());
			stream.writeDouble(a.getWidth());
			stream.writeDouble(a.getHeight());
			stream.writeDouble(a.getAngleStart());
			stream.writeDouble(a.getAngleExtent());
			stream.writeInt(a.getArcType());
		} else if (c == RoundRectangle2D.Double.class || c == RoundRectangle2D.Float.class) {
			RoundRectangle2D rr = (RoundRectangle2D) shape;
			stream.writeInt(SHAPE_ROUND_RECTANGLE);
			stream.writeBoolean(c == RoundRectangle2D.Float.class);
			stream.writeDouble(rr.getX());
			stream.writeDouble(rr.getY());
			stream.writeDouble(rr.getWidth());
			stream.writeDouble(rr.getHeight());
			stream.writeDouble(rr.getArcWidth());
			stream.writeDouble(rr.getArcHeight());
		} else if (c == GeneralPath.class) {
			stream.writeInt(SHAPE_GENERAL_PATH);
			writePath(stream, shape.getPathIterator(null));
		} else if (c == Path2D.Float.class) {
			stream.writeInt(SHAPE_PATH_FLOAT);
			writePath(stream, shape.getPathIterator(null));
		} else if (c == Path2D.Double.class) {
			stream.writeInt(SHAPE_PATH_DOUBLE);
			writePath(stream, shape.getPathIterator(null));
		} else if (c == Area.class) {
			stream.writeInt(SHAPE_AREA);
			writePath(stream, shape.getPathIterator(null));
		} else if (shape instanceof Serializable) {
			stream.writeInt(SHAPE_OBJECT);
			stream.writeObject(shape);
		} else {
			stream.writeInt(SHAPE_GENERAL_PATH);
			writePath(stream, shape.getPathIterator(null));
		}
	}

	/**
	 * Reads a shape written by {@link #writeShape(ObjectOutputStream, Shape)} (or one of its
	 * typed forms).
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
		switch (kind) {
		case SHAPE_RECTANGLE: {
			boolean isFloat = stream.readBoolean();
			double x = stream.readDouble();
			double y = stream.readDouble();
			double w = stream.readDouble();
			double h = stream.readDouble();
			Rectangle2D r = isFloat ? (Rectangle2D) new Rectangle2D.Float()
					: new Rectangle2D.Double();
			r.setRect(x, y, w, h);
			return r;
		}
		case SHAPE_LINE: {
			boolean isFloat = stream.readBoolean();
			double x1 = stream.readDouble();
			double y1 = stream.readDouble();
			double x2 = stream.readDouble();
			double y2 = stream.readDouble();
			Line2D l = isFloat ? (Line2D) new Line2D.Float() : new Line2D.Double();
			l.setLine(x1, y1, x2, y2);
			return l;
		}
		case SHAPE_ELLIPSE: {
			boolean isFloat = stream.readBoolean();
			double x = stream.readDouble();
			double y = stream.readDouble();
			double w = stream.readDouble();
			double h = stream.readDouble();
			Ellipse2D e = isFloat ? (Ellipse2D) new Ellipse2D.Float() : new Ellipse2D.Double();
			e.setFrame(x, y, w, h);
			return e;
		}
		case SHAPE_ARC: {
			boolean isFloat = stream.readBoolean();
			double x = stream.readDouble();
			double y = stream.readDouble();
			double w = stream.readDouble();
			double h = stream.readDouble();
			double start = stream.readDouble();
			double extent = stream.readDouble();
			int type = stream.readInt();
			Arc2D a = isFloat ? (Arc2D) new Arc2D.Float() : new Arc2D.Double();
			a.setArc(x, y, w, h, start, extent, type);
			return a;
		}
		case SHAPE_ROUND_RECTANGLE: {
			boolean isFloat = stream.readBoolean();
			double x = stream.readDouble();
			double y = stream.readDouble();
			double w = stream.readDouble();
			double h = stream.readDouble();
			double arcW = stream.readDouble();
			double arcH = stream.readDouble();
			RoundRectangle2D rr = isFloat ? (RoundRectangle2D) new RoundRectangle2D.Float()
					: new RoundRectangle2D.Double();
			rr.setRoundRect(x, y, w, h, arcW, arcH);
			return rr;
		}
		case SHAPE_GENERAL_PATH: {
			GeneralPath path = new GeneralPath();
			readPath(stream, path);
			return path;
		}
		case SHAPE_PATH_FLOAT: {
			Path2D path = new Path2D.Float();
			readPath(stream, path);
			return path;
		}
		case SHAPE_PATH_DOUBLE: {
			Path2D path = new Path2D.Double();
			readPath(stream, path);
			return path;
		}
		case SHAPE_AREA: {
			Path2D path = new Path2D.Double();
			readPath(stream, path);
			return new Area(path);
		}
		case SHAPE_OBJECT:
			return (Shape) stream.readObject();
		default:
			throw new IOException("Unknown shape kind " + kind);
		}
	}

	/**
	 * Writes a point. <code>Point2D.Float</code> and <code>Point2D.Double</code> are written
	 * as their coordinates; any other point (such as <code>java.awt.Point</code>) must be
	 * <code>Serializable</code> and is written as an object.
	 *
	 * @param stream  the output stream.
	 * @param point  the point (<code>null</code> permitted).
	 * @throws IOException if there is an I/O error, or the point cannot be written.
	 */
	public static void writePoint2D(ObjectOutputStream stream, Point2D point) throws IOException {
		stream.writeBoolean(point == null);
		if (point == null) {
			return;
		}
		Class c = point.getClass();
		if (c == Point2D.Float.class || c == Point2D.Double.class) {
			stream.writeInt(c == Point2D.Float.class ? POINT_FLOAT : POINT_DOUBLE);
			stream.writeDouble(point.getX());
			stream.writeDouble(point.getY());
		} else {
			stream.writeInt(POINT_OBJECT);
			writeSerializable(stream, point);
		}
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
		if (stream.readBoolean()) {
			return null;
		}
		int kind = stream.readInt();
		if (kind == POINT_OBJECT) {
			return (Point2D) stream.readObject();
		}
		double x = stream.readDouble();
		double y = stream.readDouble();
		if (kind == POINT_FLOAT) {
			return new Point2D.Float((float) x, (float) y);
		}
		if (kind == POINT_DOUBLE) {
			return new Point2D.Double(x, y);
		}
		throw new IOException("Unknown point kind " + kind);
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

	private static void writeSerializable(ObjectOutputStream stream, Object obj)
			throws IOException {
		if (!(obj instanceof Serializable)) {
			throw new NotSerializableException(obj.getClass().getName());
		}
		stream.writeObject(obj);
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
