package com.welmeren.xychart.render.category.outlier;

import java.awt.geom.Point2D;

/**
 * 离群点.
 * <p>
 * An outlier of a box-and-whisker item, drawn as a small dot. It is built from the centre of the
 * dot (in Java2D space) and its radius. {@link #getPoint()} returns the top-left corner of the
 * square that bounds the dot, i.e. the centre moved back by the radius on both axes, which is
 * where the renders start drawing it.
 * </p>
 * <p>
 * Outliers are ordered by their point: first by x, then by y. Within one box all outliers share
 * the same coordinate across the bar, so the order follows the value axis.
 * </p>
 */
public class Outlier implements Comparable {

	/**
	 * 离群点的中心坐标.
	 */
	private Point2D centre;

	/**
	 * 离群点的半径.
	 */
	private double radius;

	/**
	 * Creates an outlier.
	 * 
	 * @param x
	 *            the x coordinate of the centre (Java2D space). 中心X坐标
	 * @param y
	 *            the y coordinate of the centre (Java2D space). 中心Y坐标
	 * @param radius
	 *            the radius of the dot. 半径
	 */
	public Outlier(double x, double y, double radius) {
		this.centre = new Point2D.Double(x, y);
		this.radius = radius;
	}

	/**
	 * Returns the top-left corner of the square bounding this outlier: the centre moved back by
	 * the radius on both axes. A new point is returned on every call.
	 * 
	 * @return the point (never <code>null</code>). 离群点的绘制起点
	 */
	public Point2D getPoint() {
		return new Point2D.Double(this.centre.getX() - this.radius, this.centre.getY()
				- this.radius);
	}

	/**
	 * Returns the x coordinate of the centre.
	 * 
	 * @return the x coordinate of the centre.
	 */
	public double getX() {
		return this.centre.getX();
	}

	/**
	 * Returns the y coordinate of the centre.
	 * 
	 * @return the y coordinate of the centre.
	 */
	public double getY() {
		return this.centre.getY();
	}

	/**
	 * Returns the radius.
	 * 
	 * @return the radius. 半径
	 */
	public double getRadius() {
		return this.radius;
	}

	/**
	 * Returns <code>true</code> if the dots of this outlier and the given one overlap, that is if
	 * the distance between their centres is less than the sum of their radii. Dots that only
	 * touch do not overlap.
	 * 
	 * @param other
	 *            the other outlier (<code>null</code> not permitted).
	 * 
	 * @return a boolean.
	 */
	public boolean overlaps(Outlier other) {
		if (other == null) {
			throw new IllegalArgumentException("Null 'other' argument.");
		}
		return this.centre.distance(other.centre) < this.radius + other.radius;
	}

	/**
	 * Compares this outlier to another by their points, first by x and then by y.
	 * 
	 * @param obj
	 *            the other outlier.
	 * 
	 * @return a negative integer, zero or a positive integer as this outlier is less than, equal
	 *         to or greater than the other.
	 */
	public int compareTo(Object obj) {
		Outlier that = (Outlier) obj;
		Point2D p1 = getPoint();
		Point2D p2 = that.getPoint();
		int result = compare(p1.getX(), p2.getX());
		if (result == 0) {
			result = compare(p1.getY(), p2.getY());
		}
		return result;
	}

	/**
	 * Compares two doubles.
	 */
	private static int compare(double d1, double d2) {
		if (d1 < d2) {
			return -1;
		}
		if (d1 > d2) {
			return 1;
		}
		return 0;
	}

}
