package com.welmeren.xychart.util;

import java.awt.GradientPaint;
import java.awt.Image;
import java.awt.LinearGradientPaint;
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.Shape;
import java.awt.TexturePaint;
import java.awt.geom.Area;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.Polygon;
import java.awt.geom.QuadCurve2D;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Null-safe equality tests used by the <code>equals</code> methods of the library.
 * <p>
 * Two <code>null</code> values are equal, and <code>null</code> never equals a value. Where the
 * JDK gives no value equality (gradient and texture paints, paths, lines, polygons, images),
 * the values are compared by their content. Lists, maps and arrays are compared element by
 * element with the same rules; other collections that are not sets (such as read-only views)
 * are compared in iteration order like lists. {@link HashcodeUtil} hashes by the same rules.
 */
public abstract class EqualsUtil {

	/**
	 * Tests two objects for equality. Paints, shapes, images, lists, maps and arrays are
	 * compared by content as described for the typed methods of this class; any other object
	 * is compared with its own <code>equals</code> method.
	 *
	 * @param obj1  the first object (<code>null</code> permitted).
	 * @param obj2  the second object (<code>null</code> permitted).
	 * @return <code>true</code> if both are <code>null</code> or both are equal.
	 */
	public static boolean equals(Object obj1, Object obj2) {
		if (obj1 == obj2) {
			return true;
		}
		if (obj1 == null || obj2 == null) {
			return false;
		}
		if (obj1 instanceof Paint && obj2 instanceof Paint) {
			return equals((Paint) obj1, (Paint) obj2);
		}
		if (obj1 instanceof Shape && obj2 instanceof Shape) {
			return equals((Shape) obj1, (Shape) obj2);
		}
		if (obj1 instanceof Image && obj2 instanceof Image) {
			return equals((Image) obj1, (Image) obj2);
		}
		if (obj1 instanceof List && obj2 instanceof List) {
			return equals((List) obj1, (List) obj2);
		}
		if (obj1 instanceof Collection && obj2 instanceof Collection && !(obj1 instanceof Set)
				&& !(obj2 instanceof Set)) {
			return equals(new ArrayList((Collection) obj1), new ArrayList((Collection) obj2));
		}
		if (obj1 instanceof Map && obj2 instanceof Map) {
			return equals((Map) obj1, (Map) obj2);
		}
		if (obj1.getClass().isArray() && obj2.getClass().isArray()) {
			return equalsArray(obj1, obj2);
		}
		return obj1.equals(obj2);
	}

	/**
	 * Tests two double values for equality within a tolerance.
	 *
	 * @param d1  the first value.
	 * @param d2  the second value.
	 * @param tolerance  the largest difference for which the values still count as equal.
	 * @return <code>true</code> if the values differ by no more than <code>tolerance</code>
	 *         (two NaN values are equal).
	 */
	public static boolean equals(double d1, double d2, double tolerance) {
		if (Double.compare(d1, d2) == 0) {
			return true;
		}
		return Math.abs(d1 - d2) <= tolerance;
	}

	/**
	 * Tests two paints for equality. Gradient paints (<code>GradientPaint</code>,
	 * <code>LinearGradientPaint</code>, <code>RadialGradientPaint</code>) are equal when they
	 * are of the same class with the same points, colours and settings; texture paints are
	 * equal when their anchors and images are equal. Other paints use their own
	 * <code>equals</code> method.
	 *
	 * @param p1  the first paint (<code>null</code> permitted).
	 * @param p2  the second paint (<code>null</code> permitted).
	 * @return <code>true</code> if both are <code>null</code> or both are equal.
	 */
	public static boolean equals(Paint p1, Paint p2) {
		if (p1 == p2) {
			return true;
		}
		if (p1 == null || p2 == null) {
			return false;
		}
		if (p1 instanceof GradientPaint || p1 instanceof LinearGradientPaint
				|| p1 instanceof RadialGradientPaint || p1 instanceof TexturePaint) {
			if (p1.getClass() != p2.getClass()) {
				return false;
			}
		}
		if (p1 instanceof GradientPaint) {
			GradientPaint g1 = (GradientPaint) p1;
			GradientPaint g2 = (GradientPaint) p2;
			return g1.getPoint1().equals(g2.getPoint1())
					&& g1.getPoint2().equals(g2.getPoint2())
					&& g1.getColor1().equals(g2.getColor1())
					&& g1.getColor2().equals(g2.getColor2())
					&& g1.isCyclic() == g2.isCyclic();
		}
		if (p1 instanceof LinearGradientPaint) {
			LinearGradientPaint l1 = (LinearGradientPaint) p1;
			LinearGradientPaint l2 = (LinearGradientPaint) p2;
			return l1.getStartPoint().equals(l2.getStartPoint())
					&& l1.getEndPoint().equals(l2.getEndPoint())
					&& Arrays.equals(l1.getFractions(), l2.getFractions())
					&& Arrays.equals(l1.getColors(), l2.getColors())
					&& l1.getCycleMethod() == l2.getCycleMethod()
					&& l1.getColorSpace() == l2.getColorSpace()
					&& l1.getTransform().equals(l2.getTransform());
		}
		if (p1 instanceof RadialGradientPaint) {
			RadialGradientPaint r1 = (RadialGradientPaint) p1;
			RadialGradientPaint r2 = (RadialGradientPaint) p2;
			return r1.getCenterPoint().equals(r2.getCenterPoint())
					&& r1.getFocusPoint().equals(r2.getFocusPoint())
					&& Float.compare(r1.getRadius(), r2.getRadius()) == 0
					&& Arrays.equals(r1.getFractions(), r2.getFractions())
					&& Arrays.equals(r1.getColors(), r2.getColors())
					&& r1.getCycleMethod() == r2.getCycleMethod()
					&& r1.getColorSpace() == r2.getColorSpace()
					&& r1.getTransform().equals(r2.getTransform());
		}
		if (p1 instanceof TexturePaint) {
			TexturePaint t1 = (TexturePaint) p1;
			TexturePaint t2 = (TexturePaint) p2;
			return t1.getAnchorRect().equals(t2.getAnchorRect())
					&& equals(t1.getImage(), t2.getImage());
		}
		return p1.equals(p2);
	}

	/**
	 * Tests two shapes for equality. Lines, paths (including <code>GeneralPath</code>),
	 * polygons, curves and areas are equal when they are of the same class and give the same
	 * winding rule and the same path segments. Other shapes (rectangles, ellipses, arcs, ...)
	 * use their own <code>equals</code> method.
	 *
	 * @param s1  the first shape (<code>null</code> permitted).
	 * @param s2  the second shape (<code>null</code> permitted).
	 * @return <code>true</code> if both are <code>null</code> or both are equal.
	 */
	public static boolean equals(Shape s1, Shape s2) {
		if (s1 == s2) {
			return true;
		}
		if (s1 == null || s2 == null) {
			return false;
		}
		if (isComparedByPath(s1)) {
			if (s1.getClass() != s2.getClass()) {
				return false;
			}
			return equalsPath(s1.getPathIterator(null), s2.getPathIterator(null));
		}
		return s1.equals(s2);
	}

	/**
	 * Tests two images for equality: equal images have the same width, height and ARGB
	 * pixels.
	 *
	 * @param image1  the first image (<code>null</code> permitted).
	 * @param image2  the second image (<code>null</code> permitted).
	 * @return <code>true</code> if both are <code>null</code> or both are equal.
	 */
	public static boolean equals(Image image1, Image image2) {
		if (image1 == image2) {
			return true;
		}
		if (image1 == null || image2 == null) {
			return false;
		}
		int[] pixels1 = getPixels(image1);
		int[] pixels2 = getPixels(image2);
		if (pixels1 == null || pixels2 == null) {
			return false;
		}
		return image1.getWidth(null) == image2.getWidth(null)
				&& image1.getHeight(null) == image2.getHeight(null)
				&& Arrays.equals(pixels1, pixels2);
	}

	/**
	 * Tests two lists for equality: equal lists have the same size and, position by position,
	 * elements that are equal by {@link #equals(Object, Object)}.
	 *
	 * @param list1  the first list (<code>null</code> permitted).
	 * @param list2  the second list (<code>null</code> permitted).
	 * @return <code>true</code> if both are <code>null</code> or both are equal.
	 */
	public static boolean equals(List list1, List list2) {
		if (list1 == list2) {
			return true;
		}
		if (list1 == null || list2 == null) {
			return false;
		}
		if (list1.size() != list2.size()) {
			return false;
		}
		Iterator it1 = list1.iterator();
		Iterator it2 = list2.iterator();
		while (it1.hasNext() && it2.hasNext()) {
			if (!equals(it1.next(), it2.next())) {
				return false;
			}
		}
		return !it1.hasNext() && !it2.hasNext();
	}

	/**
	 * Tests two maps (for example <code>Hashtable</code>s of paints or strokes) for equality:
	 * equal maps have the same keys, and for each key values that are equal by
	 * {@link #equals(Object, Object)}.
	 *
	 * @param map1  the first map (<code>null</code> permitted).
	 * @param map2  the second map (<code>null</code> permitted).
	 * @return <code>true</code> if both are <code>null</code> or both are equal.
	 */
	public static boolean equals(Map map1, Map map2) {
		if (map1 == map2) {
			return true;
		}
		if (map1 == null || map2 == null) {
			return false;
		}
		if (map1.size() != map2.size()) {
			return false;
		}
		Iterator it = map1.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			Object key = entry.getKey();
			if (!map2.containsKey(key)) {
				return false;
			}
			if (!equals(entry.getValue(), map2.get(key))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Tests two arrays for equality: equal arrays have the same length and, position by
	 * position, elements that are equal by {@link #equals(Object, Object)}.
	 *
	 * @param array1  the first array (<code>null</code> permitted).
	 * @param array2  the second array (<code>null</code> permitted).
	 * @return <code>true</code> if both are <code>null</code> or both are equal.
	 */
	public static boolean equals(Object[] array1, Object[] array2) {
		if (array1 == array2) {
			return true;
		}
		if (array1 == null || array2 == null) {
			return false;
		}
		if (array1.length != array2.length) {
			return false;
		}
		for (int i = 0; i < array1.length; i++) {
			if (!equals(array1[i], array2[i])) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Tests two maps whose values are paints for equality. Each key must map to equal paints
	 * in both maps, paints being compared by {@link #equals(Paint, Paint)}.
	 *
	 * @param map1  the first map (<code>null</code> permitted).
	 * @param map2  the second map (<code>null</code> permitted).
	 * @return <code>true</code> if both are <code>null</code> or both are equal.
	 */
	public static boolean equalsPaintMap(Map map1, Map map2) {
		return equals(map1, map2);
	}

	/**
	 * Tells whether a shape is compared (and hashed) by its path rather than by its own
	 * <code>equals</code>: these are the JDK shapes without value equality.
	 *
	 * @param shape  the shape (not <code>null</code>).
	 * @return <code>true</code> for lines, paths, polygons, curves and areas.
	 */
	static boolean isComparedByPath(Shape shape) {
		return shape instanceof Line2D || shape instanceof Path2D
				|| shape instanceof Polygon || shape instanceof QuadCurve2D
				|| shape instanceof CubicCurve2D || shape instanceof Area;
	}

	/**
	 * Reads the ARGB pixels of an image, row by row.
	 *
	 * @param image  the image (not <code>null</code>).
	 * @return the pixels, or <code>null</code> if they could not be read.
	 */
	static int[] getPixels(Image image) {
		if (image instanceof BufferedImage) {
			BufferedImage bi = (BufferedImage) image;
			int w = bi.getWidth();
			int h = bi.getHeight();
			return bi.getRGB(0, 0, w, h, null, 0, w);
		}
		PixelGrabber grabber = new PixelGrabber(image, 0, 0, -1, -1, true);
		try {
			if (!grabber.grabPixels()) {
				return null;
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return null;
		}
		return (int[]) grabber.getPixels();
	}

	private static boolean equalsPath(PathIterator it1, PathIterator it2) {
		if (it1.getWindingRule() != it2.getWindingRule()) {
			return false;
		}
		double[] coords1 = new double[6];
		double[] coords2 = new double[6];
		while (!it1.isDone() && !it2.isDone()) {
			int type1 = it1.currentSegment(coords1);
			int type2 = it2.currentSegment(coords2);
			if (type1 != type2) {
				return false;
			}
			int count = coordCount(type1);
			for (int i = 0; i < count; i++) {
				if (Double.doubleToLongBits(coords1[i]) != Double.doubleToLongBits(coords2[i])) {
					return false;
				}
			}
			it1.next();
			it2.next();
		}
		return it1.isDone() && it2.isDone();
	}

	/**
	 * Returns the number of coordinates that a path segment of the given type uses.
	 *
	 * @param segmentType  a <code>PathIterator.SEG_*</code> constant.
	 * @return the number of coordinates.
	 */
	static int coordCount(int segmentType) {
		switch (segmentType) {
		case PathIterator.SEG_MOVETO:
		case PathIterator.SEG_LINETO:
			return 2;
		case PathIterator.SEG_QUADTO:
			return 4;
		case PathIterator.SEG_CUBICTO:
			return 6;
		default:
			return 0;
		}
	}

	private static boolean equalsArray(Object array1, Object array2) {
		if (array1 instanceof Object[] && array2 instanceof Object[]) {
			return equals((Object[]) array1, (Object[]) array2);
		}
		// Arrays of primitives: deepEquals compares them by type and content.
		return Arrays.deepEquals(new Object[] { array1 }, new Object[] { array2 });
	}

}
