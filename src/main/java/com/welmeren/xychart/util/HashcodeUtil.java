package com.welmeren.xychart.util;

import java.awt.GradientPaint;
import java.awt.Image;
import java.awt.LinearGradientPaint;
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.Shape;
import java.awt.TexturePaint;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Hash codes for the values that the library mixes into its <code>hashCode</code> methods.
 * <p>
 * The hashes follow the rules of {@link EqualsUtil}: values that are equal there get the same
 * hash here. <code>null</code> hashes to 0.
 */
public abstract class HashcodeUtil {

	/**
	 * Returns a hash code for a boolean value.
	 *
	 * @param value  the value.
	 * @return 1231 for <code>true</code>, 1237 for <code>false</code>.
	 */
	public static int hashCode(boolean value) {
		return value ? 1231 : 1237;
	}

	/**
	 * Returns a hash code for an object. Paints, shapes, images, lists, maps and arrays are
	 * hashed by content as described for the typed methods of this class, and collections that
	 * are not sets like lists; any other object
	 * uses its own <code>hashCode</code> method.
	 *
	 * @param obj  the object (<code>null</code> permitted).
	 * @return the hash code, 0 for <code>null</code>.
	 */
	public static int hashCode(Object obj) {
		if (obj == null) {
			return 0;
		}
		if (obj instanceof Paint) {
			return hashCode((Paint) obj);
		}
		if (obj instanceof Shape) {
			return hashCode((Shape) obj);
		}
		if (obj instanceof Image) {
			return hashCode((Image) obj);
		}
		if (obj instanceof List) {
			return hashCode((List) obj);
		}
		if (obj instanceof Collection && !(obj instanceof Set)) {
			return hashCode(new ArrayList((Collection) obj));
		}
		if (obj instanceof Map) {
			return hashCode((Map) obj);
		}
		if (obj.getClass().isArray()) {
			return hashCodeArray(obj);
		}
		return obj.hashCode();
	}

	/**
	 * Returns a hash code for a paint. Gradient and texture paints are hashed from their
	 * points, colours and settings; other paints use their own <code>hashCode</code>.
	 *
	 * @param paint  the paint (<code>null</code> permitted).
	 * @return the hash code, 0 for <code>null</code>.
	 */
	public static int hashCode(Paint paint) {
		if (paint == null) {
			return 0;
		}
		if (paint instanceof GradientPaint) {
			GradientPaint gp = (GradientPaint) paint;
			int result = gp.getPoint1().hashCode();
			result = 37 * result + gp.getPoint2().hashCode();
			result = 37 * result + gp.getColor1().hashCode();
			result = 37 * result + gp.getColor2().hashCode();
			result = 37 * result + hashCode(gp.isCyclic());
			return result;
		}
		if (paint instanceof LinearGradientPaint) {
			LinearGradientPaint lgp = (LinearGradientPaint) paint;
			int result = lgp.getStartPoint().hashCode();
			result = 37 * result + lgp.getEndPoint().hashCode();
			result = 37 * result + Arrays.hashCode(lgp.getFractions());
			result = 37 * result + Arrays.hashCode(lgp.getColors());
			result = 37 * result + lgp.getCycleMethod().hashCode();
			result = 37 * result + lgp.getColorSpace().hashCode();
			result = 37 * result + lgp.getTransform().hashCode();
			return result;
		}
		if (paint instanceof RadialGradientPaint) {
			RadialGradientPaint rgp = (RadialGradientPaint) paint;
			int result = rgp.getCenterPoint().hashCode();
			result = 37 * result + rgp.getFocusPoint().hashCode();
			result = 37 * result + Float.floatToIntBits(rgp.getRadius());
			result = 37 * result + Arrays.hashCode(rgp.getFractions());
			result = 37 * result + Arrays.hashCode(rgp.getColors());
			result = 37 * result + rgp.getCycleMethod().hashCode();
			result = 37 * result + rgp.getColorSpace().hashCode();
			result = 37 * result + rgp.getTransform().hashCode();
			return result;
		}
		if (paint instanceof TexturePaint) {
			TexturePaint tp = (TexturePaint) paint;
			int result = tp.getAnchorRect().hashCode();
			result = 37 * result + hashCode(tp.getImage());
			return result;
		}
		return paint.hashCode();
	}

	/**
	 * Returns a hash code for a shape. Lines, paths, polygons, curves and areas are hashed
	 * from their winding rule and path segments; other shapes use their own
	 * <code>hashCode</code>.
	 *
	 * @param shape  the shape (<code>null</code> permitted).
	 * @return the hash code, 0 for <code>null</code>.
	 */
	public static int hashCode(Shape shape) {
		if (shape == null) {
			return 0;
		}
		if (!EqualsUtil.isComparedByPath(shape)) {
			return shape.hashCode();
		}
		PathIterator it = shape.getPathIterator(null);
		int result = it.getWindingRule();
		double[] coords = new double[6];
		while (!it.isDone()) {
			int type = it.currentSegment(coords);
			result = 37 * result + type;
			int count = EqualsUtil.coordCount(type);
			for (int i = 0; i < count; i++) {
				long bits = Double.doubleToLongBits(coords[i]);
				result = 37 * result + (int) (bits ^ (bits >>> 32));
			}
			it.next();
		}
		return result;
	}

	/**
	 * Returns a hash code for an image, made from its width and height.
	 *
	 * @param image  the image (<code>null</code> permitted).
	 * @return the hash code, 0 for <code>null</code>.
	 */
	public static int hashCode(Image image) {
		if (image == null) {
			return 0;
		}
		return 37 * image.getWidth(null) + image.getHeight(null);
	}

	/**
	 * Returns a hash code for a list, made from the hash codes of its elements in order.
	 *
	 * @param list  the list (<code>null</code> permitted).
	 * @return the hash code, 0 for <code>null</code>.
	 */
	public static int hashCode(List list) {
		if (list == null) {
			return 0;
		}
		int result = 1;
		Iterator it = list.iterator();
		while (it.hasNext()) {
			result = 31 * result + hashCode(it.next());
		}
		return result;
	}

	/**
	 * Returns a hash code for a map (for example a <code>Hashtable</code> of paints or
	 * strokes): the sum over its entries of the key hash XOR the value hash.
	 *
	 * @param map  the map (<code>null</code> permitted).
	 * @return the hash code, 0 for <code>null</code>.
	 */
	public static int hashCode(Map map) {
		if (map == null) {
			return 0;
		}
		int result = 0;
		Iterator it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			Object key = entry.getKey();
			int keyHash = key == null ? 0 : key.hashCode();
			result += keyHash ^ hashCode(entry.getValue());
		}
		return result;
	}

	/**
	 * Returns a hash code for an array, made from the hash codes of its elements in order.
	 *
	 * @param array  the array (<code>null</code> permitted).
	 * @return the hash code, 0 for <code>null</code>.
	 */
	public static int hashCode(Object[] array) {
		if (array == null) {
			return 0;
		}
		int result = 1;
		for (int i = 0; i < array.length; i++) {
			result = 31 * result + hashCode(array[i]);
		}
		return result;
	}

	private static int hashCodeArray(Object array) {
		if (array instanceof Object[]) {
			return hashCode((Object[]) array);
		}
		// Arrays of primitives: deepHashCode hashes them by content.
		return Arrays.deepHashCode(new Object[] { array });
	}

}
