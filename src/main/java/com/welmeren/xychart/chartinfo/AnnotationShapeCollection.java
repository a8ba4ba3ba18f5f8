package com.welmeren.xychart.chartinfo;

import com.welmeren.xychart.constant.ChartShapeDrawType;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.web.IAreaFragment;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds annotation shapes. They are drawn clipped to the draw area and are searched and exported
 * only as ANNOTATION_SHAPE.
 */
public class AnnotationShapeCollection extends AbstractShapeCollection
  implements Cloneable, Serializable {

  /** The serialVersionUID. */
  private static final long serialVersionUID = -9094597196284573752L;
  /** The annotation shapes. */
  private List annotationShapes = new ArrayList();

  /**
   * Creates a new instance.
   */
  public AnnotationShapeCollection() {
    super();
  }

  /**
   * Appends the shape to the end of this shape collection.
   * 
   * @param shape the shape.
   */
  public void addAnnotationShape(IChartShape shape) {
    // Null is stored too, but gets no listener, type or id. draw, translate and find skip it.
    if (shape != null) {
      shape.addChangeListener(this);
      // The shape's earlier draw type is replaced. The id comes from the inherited sequence, so
      // ids repeat after resetShapeIdSequence.
      shape.setShapeDrawType(ChartShapeDrawType.ANNOTATION_SHAPE);
      shape.setId(shapeIdSequence++);
    }
    this.annotationShapes.add(shape);
    // The event is fired even when the shape is null.
    fireChartShapeChanged(shape);
  }

  /**
   * Returns the annotation shapes list. The list is unmodifiable.
   * 
   * @return a shapes list.
   */
  public List getAnnotationShapes() {
    return Collections.unmodifiableList(this.annotationShapes);
  }

  /**
   * Clears the annotation shapes list.
   */
  public void clearAnnotationShapes() {
    // Listeners are removed before the list is emptied, so removed shapes no longer send events
    // here. No event is fired, and the id sequence is not reset.
    removeShapesListener(this.annotationShapes, this);
    this.annotationShapes.clear();
  }

  /**
   * Draws all of the shapes in the list.  Uses the current paint, stroke and
   * other settings from the Graphics2D object.
   * 
   * @param g2 the graphics device (<code>null</code> not permitted).
   */
  public void draw(Graphics2D g2) {
    // clip throws if no draw area is set. clip and restoreClip must stay paired around the
    // drawing.
    super.clip(g2);
    draw(g2, this.annotationShapes);
    super.restoreClip(g2);
  }

  /**
   * Translates the drawing area.
   * 
   * @param transX the difference to be aded to the values for the x coordinates
   *          of points in this shape.
   * @param transY the difference to be aded to the values for the y coordinates
   *          of points in this shape.
   */
  public void translate(double transX, double transY) {
    if (transX == 0.0 && transY == 0.0) {
      return;
    }
    // The draw area and the shapes move by the same amount, so the shapes stay inside the same
    // area.
    super.translate(transX, transY);
    translate(transX, transY, this.annotationShapes);
  }

  /**
   * Clears all shapes listener, so that them no longer receives change
   * event notifications.
   */
  public void clearShapesListener() {
    clearShapesListener(this.annotationShapes);
  }

  /**
   * Clears all shapes selected status.
   */
  public void clearSelectedShapes() {
    clearSelectedShape(this.annotationShapes);
  }

  /**
   * Finds a shape whose area contains the specified point.
   * 
   * @param point the specified point.
   * @param drawType the shape is draw type.
   * @return a shape whose area contains the specified point, or null if no shape is found.
   */
  public IChartShape findChartShape(Point2D point, ChartShapeDrawType drawType) {
    if (point == null) {
      throw new IllegalArgumentException("Null 'point' argument");
    }
    // A point outside the draw area never hits. With no draw area, every point is tested.
    if (getDrawArea() != null && !getDrawArea().contains(point)) {
      return null;
    }
    boolean allShapesType = drawType == null
      || drawType.equals(ChartShapeDrawType.ANY_SHAPE);
    // Any type other than ANY_SHAPE or ANNOTATION_SHAPE cannot match here.
    if (!allShapesType
      && !drawType.equals(ChartShapeDrawType.ANNOTATION_SHAPE)) {
      return null;
    }
    return findShape(this.annotationShapes, point, drawType);
  }

  /**
   * Return the hotspot areas of the drawing shapes.
   * 
   * @return the hotspot areas of the drawing shapes.
   * @param drawTypeList the {@link ChartShapeDrawType} list.
   * @param informationFragment the {@link IAreaFragment}.
   */
  public List getHotspotAreas(List drawTypeList,
    IAreaFragment informationFragment) {
    if (drawTypeList == null) {
      throw new IllegalArgumentException("Null 'drawTypes' argument.");
    }
    // Only a request for ANNOTATION_SHAPE produces areas. Otherwise the shared, immutable empty
    // list is returned.
    if (drawTypeList.contains(ChartShapeDrawType.ANNOTATION_SHAPE)) {
      List tempList = new ArrayList();
      addHotspotArea(tempList, annotationShapes, informationFragment,
        ChartShapeDrawType.ANNOTATION_SHAPE);
      return tempList;
    } else {
      return Collections.EMPTY_LIST;
    }
  }

  /**
   * Clones the object that contains this <code>AnnotationShapeCollection</code>.
   * 
   * @return A clone.
   * @throws CloneNotSupportedException if not supported.
   */
  public Object clone() throws CloneNotSupportedException {
    // The shape list is copied, but the clone and the original share the shapes in it.
    AnnotationShapeCollection clone = (AnnotationShapeCollection) super.clone();
    clone.annotationShapes = new ArrayList(this.annotationShapes);
    return clone;
  }

  /**
   * Generates the hashcode for the object.
   * 
   * @return The hashcode.
   */
  public int hashCode() {
    int result = 0;
    // Only the shapes are hashed. equals also checks drawArea, so equal objects still get equal
    // hashes.
    result = HashcodeUtil.hashCode(this.annotationShapes);
    return result;
  }

  /**
   * Tests the object for equality with the current object.
   * 
   * @param obj The object to test (may be <code>null</code>).
   * @return A boolean.
   */
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof AnnotationShapeCollection)) {
      return false;
    }
    if (!super.equals(obj)) {
      return false;
    }
    AnnotationShapeCollection that = (AnnotationShapeCollection) obj;
    if (!EqualsUtil.equals(this.annotationShapes, that.annotationShapes)) {
      return false;
    }
    return true;
  }

  /**
   * Returns a string representation of the object, for debugging purposes only. 
   * 
   * @return A string.
   */
  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append("[").append("annotation shapes size=")
      .append(this.annotationShapes.size())
      .append("]");
    return buf.toString();
  }
}
