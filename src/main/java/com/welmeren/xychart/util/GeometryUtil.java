/*
 * Static plane-geometry helpers: distance and midpoint of two points, a point at a given distance
 * along a direction, the crossing of two segments, and conversion of an Arc2D into a polyline
 * GeneralPath. Every public method except calculateArcEndPointAngle rejects null arguments with
 * IllegalArgumentException. getArcPath copies the arc to a frame at (0,0) and then calls
 * calculateArcEndPointAngle. That method measures around (width/2, height/2), which is the centre
 * only for such an origin-based arc, and its result tells getArcPath where to stop stepping. No
 * state is shared between calls.
 */
package com.welmeren.xychart.util;

import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

/**
 * 平面几何相关的工具方法封装
 *
 */
public abstract class GeometryUtil {

	/**
	 * 求两点间的距离
	 * 
	 * @param p1: 需要计算的点1
	 * @param p2: 需要计算的点2
	 * @return 点1到点2的距离
	 */
	public static double distanceOfPoints(Point2D p1, Point2D p2) {
		if (p1 == null) {
			throw new IllegalArgumentException("Null 'p1' argument");
		}
		if (p2 == null) {
			throw new IllegalArgumentException("Null 'p2' argument");
		}
		
		double disX = p2.getX() - p1.getX();
		double disY = p2.getY() - p1.getY();
		// Plain Euclidean distance, so argument order does not matter; for (0,0) and (3,4) the
		// squares sum to 25, giving 5.
		double dis = Math.sqrt(disX * disX + disY * disY);
		
		return dis;
	}
	
	/**
	 * 求两点的中间点
	 *
	 * @param p1: 需要计算的点1
	 * @param p2: 需要计算的点2
	 * @return point2D : p1与p2的中间点
	 */
	public static Point2D middlePoint(Point2D p1, Point2D p2) {
		if (p1 == null) {
			throw new IllegalArgumentException("Null 'p1' argument");
		}
		if (p2 == null) {
			throw new IllegalArgumentException("Null 'p2' argument");
		}

		// Each coordinate is the average of the two, so (0,0) and (4,2) give (2,1); a new point is
		// returned.
		double x = (p1.getX() + p2.getX()) / 2d;
		double y = (p1.getY() + p2.getY()) / 2d;
		
		return new Point2D.Double(x, y);
	}
	
	/**
	 * 求startPoint,endPoint延长线上距离startPoint为disToStartPoint的点坐标
	 * 
	 * @param startPoint
	 * @param endPoint
	 * @param disToStartPoint
	 * @return
	 */
	public static Point2D extentPoint(Point2D startPoint, Point2D endPoint, double disToStartPoint) {
		if (startPoint == null) {
			throw new IllegalArgumentException("Null 'startPoint' argument");
		}
		
		if (endPoint == null) {
			throw new IllegalArgumentException("Null 'endPoint' argument");
		}
		
		// The result moves from startPoint along the unit direction towards endPoint. A distance
		// larger than the segment extends past endPoint, and a negative one goes the opposite way.
		// Example: start (0,0), end (3,4), distance 10 gives dis 5, cos 0.6, sin 0.8 and the point
		// (6,8). When both points coincide, dis is 0 and the divisions give NaN coordinates.
		double disX = endPoint.getX() - startPoint.getX();
		double disY = endPoint.getY() - startPoint.getY(); 
		double dis = Math.sqrt(disX * disX + disY * disY);

		double sin = (endPoint.getY() - startPoint.getY()) / dis;
		double cos = (endPoint.getX() - startPoint.getX()) / dis;
		
		double deltaX = disToStartPoint * cos;
		double deltaY = disToStartPoint * sin;
		
		return new Point2D.Double(startPoint.getX() + deltaX, startPoint.getY() + deltaY);
	}
	
	/**
	 * Returns the arc's end angle in degrees, counter-clockwise as seen on screen, measured around
	 * (width/2, height/2), so it assumes the arc's frame starts at (0,0). Screen y grows downward,
	 * so a point above the centre has the smaller y. Example: a 100 by 100 arc with start 0 and
	 * extent 90 ends at (50,0). dy/dx is -50/0, atan gives 90 degrees, the first branch applies
	 * and the sum 90 needs no shift, so 90 is returned.
	 */
	public static double calculateArcEndPointAngle(Arc2D arc) {
		
		double halfArcWidth = 0.5 * arc.getWidth();
		double halfArcHeight = 0.5 * arc.getHeight();
		double actualMaxAngle = 0.0;
		
		Point2D endPoint = arc.getEndPoint();
		double endPointX = endPoint.getX();
		double endPointY = endPoint.getY();
		
		// atan of the ratio, made positive, is the 0 to 90 degree angle to the horizontal. The
		// branches below place it by the side of the centre the point lies on, and on a tie with
		// the centre the first matching branch wins. A zero dx divides to an infinity and yields
		// 90.
		double endPointAngle = Math.abs(Math.atan((endPointY - halfArcHeight) / (endPointX - halfArcWidth)) / Math.PI * 180.0);
		if (endPointX >= halfArcWidth && endPointY <= halfArcHeight) {
			actualMaxAngle = endPointAngle;
		} else if (endPointX <= halfArcWidth && endPointY <= halfArcHeight) {
			actualMaxAngle = 180.0 - endPointAngle;
		} else if (endPointX <= halfArcWidth && endPointY >= halfArcHeight) {
			actualMaxAngle = 180.0 + endPointAngle;
		} else if (endPointX >= halfArcWidth && endPointY >= halfArcHeight) {
			actualMaxAngle = 360.0 - endPointAngle;
		}
		
		// When start plus extent reaches 360 or more, the result is lifted by a full turn. When
		// start plus extent falls below 0, it is lowered by a full turn.
		if (arc.getAngleStart() + arc.getAngleExtent() >= 360.0) {
			actualMaxAngle += 360.0;
		}
		
		if (arc.getAngleStart() + arc.getAngleExtent() < 0) {
			actualMaxAngle -= 360.0;
		}

		return actualMaxAngle;
	}
	
	/**
	 * 求两直线的交点
	 * @param line1
	 * @param line2
	 * @return 交点
	 */
	public static Point2D findLineCrossPoint(Line2D line1, Line2D line2) {
		if (line1 == null) {
			throw new IllegalArgumentException("Null 'line1' argument");
		}
		
		if (line2 == null) {
			throw new IllegalArgumentException("Null 'line2' argument");
		}
		
		Point2D p1 = line1.getP1();
		Point2D p2 = line1.getP2();
		Point2D p3 = line2.getP1();
		Point2D p4 = line2.getP2();
		
		 double xD1,xD2,yD1,yD2,xD3,yD3;    
		 double x1D1,x1D2,y1D1,y1D2;    
		 // xD1/yD1 and xD2/yD2 are the direction vectors of line1 and line2, and xD3/yD3 is the
		 // offset from line2's start to line1's start.
		 xD1=p2.getX()-p1.getX();    
		 xD2=p4.getX()-p3.getX();    
		 yD1=p2.getY()-p1.getY();    
		 yD2=p4.getY()-p3.getY();    
		 xD3=p1.getX()-p3.getX();    
		 yD3=p1.getY()-p3.getY();    
		    
		 x1D1=Math.sqrt(xD1*xD1+yD1*yD1);    
		 x1D2=Math.sqrt(xD2*xD2+yD2*yD2);    
		 // y1D2 is the cosine of the angle between the two directions. An exact value of 1 or -1,
		 // or a zero cross product, counts as parallel, collinear lines included.
		 y1D1=xD1*xD2+yD1*yD2;    
		 y1D2=y1D1/(x1D1*x1D2);    
		 // 两直线平行
		 if(Math.abs(y1D2)==1.0 || yD2*xD1-xD2*yD1 == 0) {
			 return null;
		 }
		    
		 // uA is the parameter along line1, so the crossing is p1 + uA·(p2 − p1). Example:
		 // (0,0)-(2,2) against (0,2)-(2,0) gives denominator -8, numerator -4, uA 0.5 and the
		 // point (1,1).
		 double uA = (xD2*yD3-yD2*xD3) / (yD2*xD1-xD2*yD1);    
		    
		 Point2D pt = new Point2D.Double(p1.getX()+uA*xD1, p1.getY()+uA*yD1);    
		    
		 // The direction variables are reused here to hold the offsets from the crossing to each
		 // end of line1, then to each end of line2.
		 xD1=pt.getX()-p1.getX();    
		 xD2=pt.getX()-p2.getX();    
		 yD1=pt.getY()-p1.getY();    
		 yD2=pt.getY()-p2.getY();    
		    
		 double segmentLen1 = Math.sqrt(xD1*xD1+yD1*yD1) + Math.sqrt(xD2*xD2+yD2*yD2);    
		 
		 xD1=pt.getX()-p3.getX();    
		 xD2=pt.getX()-p4.getX();    
		 yD1=pt.getY()-p3.getY();    
		 yD2=pt.getY()-p4.getY();       
		 double segmentLen2 = Math.sqrt(xD1*xD1+yD1*yD1) + Math.sqrt(xD2*xD2+yD2*yD2);
		    
		 // 交点须同时落在两条线段上
		 if (Math.abs(x1D1 - segmentLen1) > 0.01 || Math.abs(x1D2 - segmentLen2) > 0.01) {
			 return null;
		 }
		    
		 return pt;   
	}

	/**
	 * 将Arc2D转换为GeneralPath
	 * 
	 * @param arc
	 * @return arc描述的路径
	 */
	public static GeneralPath getArcPath(Arc2D arc) {
		if (arc == null) {
			throw new IllegalArgumentException("Null 'arc' argument.");
		}

		double angleStart = arc.getAngleStart();
		double angleExtent = Math.min(arc.getAngleExtent(), 360);
		double arcWidth = arc.getWidth();
		double arcHeight = arc.getHeight();
		// The copy sits at (0,0) with the same size, angles and type, with the extent capped at
		// 360 degrees. This lets the end-angle centre match, and it means all path points are
		// relative to the framing corner rather than the original x and y.
		Arc2D newArc = new Arc2D.Double(0, 0, arcWidth, arcHeight, angleStart, angleExtent, arc.getArcType());

		double halfArcWidth = 0.5 * arc.getWidth();
		double halfArcHeight = 0.5 * arc.getHeight();
		double drawAngle = angleStart;
		// Steps are 5 degrees in the direction of the extent's sign, so a negative extent walks
		// clockwise.
		int sign = MathUtil.sign(angleExtent);
		double tickSizeAngle = 5.0f * sign;
		double actualMaxAngle = calculateArcEndPointAngle(newArc);
		int anchorCount = 0;
		
		Point2D startPoint = newArc.getStartPoint();
		Point2D endPoint = newArc.getEndPoint();

		
		double endX = 0, endY = 0;
		// 实际GeneralPath点的数量不定
		GeneralPath path = new GeneralPath();
		path.moveTo((float)startPoint.getX(), (float)startPoint.getY());
		
		while (true) {
			double radians = (drawAngle / 180) * Math.PI;
			double tanAngle = Math.tan(radians);

			int quadrant = AngleUtil.getQuadrantByDegreeAngle(drawAngle);
			
			// The first anchor reuses Arc2D's exact start point instead of the ellipse formula.
			if (anchorCount == 0) {
				endX = startPoint.getX();
				endY = startPoint.getY();
			} else {
				// Solves x²/a² + y²/b² = 1 with y = x·tan(angle), where a and b are the half width
				// and half height, to get offsets from the centre; the quadrant then sets their
				// signs. For a circle of radius 50 at 60 degrees, x is 25 and y about 43.3, so in
				// quadrant 1 the point is (75, 6.7).
				double x = Math.sqrt(1 / (1 / Math.pow(halfArcWidth, 2) + Math.pow(tanAngle, 2) / Math.pow(halfArcHeight, 2)));
				double y = Math.abs(x * tanAngle);
				if (quadrant == 1 || quadrant == 4) {
					endX = halfArcWidth + x;
				} else {
					endX = halfArcWidth - x;
				}
				
				if (quadrant == 1 || quadrant == 2) {
					endY = halfArcHeight - y;
				} else {
					endY = halfArcHeight + y;
				}
			}
			
			path.lineTo((float)endX, (float)endY);
			
			drawAngle += tickSizeAngle;
			anchorCount++;
			
			// The loop stops once the angle passes the end angle, but only after two anchors. With
			// start 0 and extent 12, anchors fall at the start, 5 and 10 degrees, then 15 passes
			// 12 and the loop ends. With extent 3, the angle 5 passes at once, so it is reset to 3
			// for one more anchor before the loop breaks.
			if ((sign == 1 && drawAngle > actualMaxAngle) || (sign == -1 && drawAngle < actualMaxAngle)) {
				if (anchorCount < 2) {
					drawAngle = actualMaxAngle;
				} else {
					break;
				}
			}
		}

		// The final segment ends at Arc2D's exact end point, closing whatever gap the 5 degree
		// steps leave.
		path.lineTo((float)endPoint.getX(), (float)endPoint.getY());
		
		return path;
	}
}
