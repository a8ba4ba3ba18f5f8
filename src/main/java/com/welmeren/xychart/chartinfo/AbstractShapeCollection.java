package com.welmeren.xychart.chartinfo;

import com.welmeren.xychart.constant.ChartShapeDrawType;
import com.welmeren.xychart.event.ChartShapeChangeEvent;
import com.welmeren.xychart.listener.IChartShapeChangeListener;
import com.welmeren.xychart.shape.AbstractTextChartShape;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.ui.Graphics2DState;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;
import com.welmeren.xychart.util.StringUtil;
import com.welmeren.xychart.web.IAreaFragment;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.event.EventListenerList;

/**
 * Base for a list of chart shapes. It listens to its own shapes and passes their change events on
 * to its own listeners. The draw area and the listener list are transient. The draw area is
 * written by writeObject, and a new empty listener list is made on read and on clone.
 */
public abstract class AbstractShapeCollection
  implements IChartShapeChangeListener, IShapeCollection, Cloneable,
  Serializable {

  /** The serialVersionUID. */
  private static final long serialVersionUID = -456688030173690834L;

  /** The drawing area. */
  private transient Rectangle2D drawArea = null;

  /** The state backup, used in <code>clip()</code> and <code>restoreClip()</code>. */
  private transient Graphics2DState state;

  /** The list of listeners. */
  private transient EventListenerList listenerList;

  /** The shape's id sequence. */
  protected int shapeIdSequence = 0;

  /** The clip backup, used in <code>clip()</code> and <code>restoreClip()</code>. */
  private transient Shape oldClip;

  /**
   * Creates a new instance.  By default, draw area is null.
   */
  public AbstractShapeCollection() {
    listenerList = new EventListenerList();
  }

  /**
   * Sets the drawing area, which is the total area of the plot to which the
   * rendering applies.
   * 
   * @param drawArea the drawing area (<code>null</code> not permitted).
   */
  public void setDrawArea(Rectangle2D drawArea) {
    if (drawArea == null) {
      throw new IllegalArgumentException("Null 'drawArea' argument.");
    }
    // The rectangle is copied, so later changes to the caller's object do not move this draw area.
    // translate then changes this copy in place.
    this.drawArea = (Rectangle2D)(Rectangle2D) drawArea.clone();
  }

  /**
   * Returns the drawing area.
   * 
   * @return the drawing area.
   */
  public Rectangle2D getDrawArea() {
    // Returns the stored rectangle itself, so changes made through it apply to this collection.
    return drawArea;
  }

  /**
   * Resets the shape's id sequence to zero.
   */
  public void resetShapeIdSequence() {
    shapeIdSequence = 0;
  }

  /**
   * Return whether the point is on the drawing area.
   * 
   * @param point the point.
   * @return whether the point is on the drawing area.
   */
  public boolean isDrawAreaContains(Point2D point) {
    if (point == null) {
      throw new IllegalArgumentException("Null 'point' argument.");
    }
    // Until a draw area is set, no point counts as inside.
    if (drawArea == null) {
      return false;
    } else {
      return drawArea.contains(point);
    }
  }

  /**
   * Registers an object to receive change event notifications whenever the
   * object changes.
   * 
   * @param listener the object to register.
   */
  public void addChangeListener(IChartShapeChangeListener listener) {
    // EventListenerList keys each entry by a class. Add, remove and notify must all use this same
    // cached class, or entries will not be found.
    listenerList.add(chartShapeChangeListenerClass == null
        ? (chartShapeChangeListenerClass = loadClass("com.welmeren.xychart.listener.IChartShapeChangeListener"))
        : chartShapeChangeListenerClass, listener);
  }

  /**
   * Deregisters an object, so that it no longer receives change event
   * notifications.
   * 
   * @param listener the object to deregister.
   */
  public void removeChangeListener(IChartShapeChangeListener listener) {
    listenerList.remove(chartShapeChangeListenerClass == null
        ? (chartShapeChangeListenerClass = loadClass("com.welmeren.xychart.listener.IChartShapeChangeListener"))
        : chartShapeChangeListenerClass, listener);
  }

  /**
   * Deregister all object listener, so that them no longer receives change
   * event notifications.
   */
  public void removeAllChangeListener() {
    Object[] listeners = listenerList.getListenerList();
    // The array holds class and listener pairs, as [class0, l0, class1, l1, ...], so the loop
    // steps by two from the last pair. Removing replaces the list's internal array, so this copy
    // stays stable while the loop runs.
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      listenerList.remove(chartShapeChangeListenerClass == null
              ? (chartShapeChangeListenerClass = loadClass("com.welmeren.xychart.listener.IChartShapeChangeListener"))
              : chartShapeChangeListenerClass, (IChartShapeChangeListener)listeners[i + 1]);
    }
  }

  /**
   * Whether this object already includes a listener.
   * 
   * @param listener the listener.
   * @return <code>true</code> if listener is already in the list,
   * <code>false</code>otherwise.
   */
  public boolean hasListener(IChartShapeChangeListener listener) {
    // The array mixes class entries and listeners, so this is a plain identity and equals test
    // over both.
    List list = Arrays.asList(listenerList.getListenerList());
    return list.contains(listener);
  }

  /**
   * Sends a {@link ChartShapeChangeEvent} to all registered listeners.
   * 
   * @param event contains information about the event that triggered the
   *          notification.
   */
  protected void notifyListeners(ChartShapeChangeEvent event) {
    Object[] listeners = listenerList.getListenerList();
    // Walking backwards means the listener added last is notified first.
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == (chartShapeChangeListenerClass == null
        ? (chartShapeChangeListenerClass = loadClass("com.welmeren.xychart.listener.IChartShapeChangeListener"))
        : chartShapeChangeListenerClass)) {
        ((IChartShapeChangeListener) listeners[i + 1])
          .chartShapeChanged(event);
      }
    }
  }

  /**
   * Sends a {@link ChartShapeChangeEvent} to all registered listeners.
   * 
   * @param shape the shape(may be <code>null</code>).
   */
  protected void fireChartShapeChanged(IChartShape shape) {
    notifyListeners(new ChartShapeChangeEvent(this, shape));
  }

  /**
   * Receives notification of a change to one of the shapes this shape list is
   * managing.
   * 
   * @param event information about the change.
   */
  public void chartShapeChanged(ChartShapeChangeEvent event) {
    // The event is passed on unchanged, so its source stays the shape that changed, not this
    // collection.
    notifyListeners(event);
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
    // A zero shift leaves the draw area as it is.
    if (transX == 0.0 && transY == 0.0) {
      return;
    }
    if (drawArea != null) {
      // Only the position moves. Width and height stay the same.
      drawArea.setRect(drawArea.getX() + transX, drawArea.getY() + transY,
        drawArea.getWidth(), drawArea.getHeight());
    }

  }

  /**
   * Return the hotspot areas of the drawing shapes.
   * 
   * @return the hotspot areas of the drawing shapes.
   * @param drawTypeList the {@link ChartShapeDrawType} list.
   * @param informationFragment the {@link IAreaFragment}.
   */
  public List getHotspotAreas(List drawTypeList, IAreaFragment informationFragment) {
    // By default there are no hotspots. A subclass that owns shapes returns its own areas.
    return Collections.EMPTY_LIST;
  }

  /**
   * Sets a clip in the graphics device.  Note that this method and the
   * <code>restoreClip()</code> method are a matched pair, if you call one you
   * must call the other or the clipping state of the graphics device will be (incorrectly)
   * modified.
   * 
   * @param g2 the graphics device (<code>null</code> not permitted).
   */
  protected void clip(Graphics2D g2) {
    if (g2 == null) {
      throw new IllegalArgumentException("Null 'g2' argument.");
    }
    if (drawArea == null) {
      throw new RuntimeException("'drawArea' can not be null.");
    }
    // The graphics state and the clip are kept in fields, so only one clip and restoreClip pair
    // can be open per instance. A second clip call before the restore overwrites the saved clip.
    this.state = new Graphics2DState(g2);
    this.state.saveOldState();
    oldClip = g2.getClip();
    g2.setClip(drawArea);
  }

  /**
   * Restore the previous clip.  Note that this method and the <code>clip()</code>
   * method are a matched pair, if you call one you must call the other or the
   * clipping state of the graphics device will be (incorrectly) modified.
   * 
   * @param g2 the graphics device (<code>null</code> not permitted).
   */
  protected void restoreClip(Graphics2D g2) {
    // If clip was never called, this does nothing. The saved state is kept afterwards, so calling
    // it again applies the same saved clip once more.
    if (this.state != null) {
      g2.setClip(oldClip);
      this.state.restoreOldState();
    }
  }

  /**
   * Finds a shape whose area contains the specified point.
   * 
   * @param shapes the shapes(<code>null</code> not permitted).
   * @param point the specified point.
   * @param drawType the shape is draw type.
   * @return a shape whose area contains the specified point, or null if no shape is found.
   */
  protected IChartShape findShape(List shapes, Point2D point,
    ChartShapeDrawType drawType) {
    if (shapes == null) {
      return null;
    }
    if (point == null) {
      return null;
    }
    if (drawType == null) {
      return null;
    }
    // search the shape list backwards as we want to return the shape that is
    // 'on top'...
    for (int i = shapes.size() - 1; i >= 0; i--) {
      Object obj = (Object) shapes.get(i);
      if (obj == null) {
        continue;
      }
      if (obj instanceof IChartShape) {
        IChartShape shape = (IChartShape) obj;
        // A request for ANY_SHAPE matches every shape, and a shape whose own type is ANY_SHAPE
        // matches every requested type. Any other shape matches only the requested type.
        if (drawType.equals(ChartShapeDrawType.ANY_SHAPE)
          || shape.getShapeDrawType().equals(ChartShapeDrawType.ANY_SHAPE)) {
          if (shape.contains(point)) {
            return shape;
          }
        } else if (shape.getShapeDrawType().equals(drawType)) {
          if (shape.contains(point)) {
            return shape;
          }
        }
      } else if (obj instanceof IShapeCollection) {
        // A nested collection applies its own area and type tests.
        IShapeCollection shapeCollection = (IShapeCollection) obj;
        IChartShape shape = shapeCollection.findChartShape(point, drawType);
        if (shape != null) {
          return shape;
        }
      }
    }
    return null;
  }

  /**
   * Draws all of the shapes in the list.  Uses the current paint, stroke and
   * other setting from the Graphics2D object.
   * 
   * @param g2 the graphics device (<code>null</code> not permitted).
   * @param shapes the shapes(<code>null</code> not permitted).
   */
  protected void draw(Graphics2D g2, List shapes) {
    if (g2 == null) {
      return;
    }
    if (shapes == null) {
      return;
    }
    // Shapes are drawn in list order, so later shapes paint over earlier ones. This matches the
    // backward search in findShape. Entries that are not IChartShape, such as nested collections,
    // are not drawn here.
    int count = shapes.size();
    for (int i = 0; i < count; i++) {
      Object obj = shapes.get(i);
      if (obj != null) {
        if (obj instanceof IChartShape) {
          IChartShape shape = (IChartShape) obj;
          shape.draw(g2);
        }
      }
    }
  }

  /**
   * Translates the shapes by the specified amount in the horizontal and vertical directions.
   * 
   * @param transX the translation distance in the horizontal direction.
   * @param transY the translation distance in the vertical direction.
   * @param shapes the shapes
   */
  protected void translate(double transX, double transY, List shapes) {
    if (transX == 0.0 && transY == 0.0) {
      return;
    }
    if (shapes == null) {
      return;
    }
    // Only IChartShape entries are moved. Nested collections in the list are left where they are.
    int count = shapes.size();
    for (int i = 0; i < count; i++) {
      Object obj = shapes.get(i);
      if (obj != null) {
        if (obj instanceof IChartShape) {
          IChartShape shape = (IChartShape) obj;
          shape.translate(transX, transY);
        }
      }
    }
  }

  /**
   * Replaces a single shape. The old shape stops being listened to; a non-null new shape gets
   * the next id, the draw type and this collection as listener. A change event is sent.
   *
   * @param oldShape the shape being replaced (<code>null</code> permitted).
   * @param shape the new shape (<code>null</code> permitted).
   * @param drawType the draw type.
   * @return the new shape.
   */
  protected IChartShape replaceShape(IChartShape oldShape, IChartShape shape,
      ChartShapeDrawType drawType) {
    if (oldShape != null && oldShape != shape) {
      oldShape.removeChangeListener(this);
    }
    if (shape != null) {
      shape.setId(shapeIdSequence++);
      shape.setShapeDrawType(drawType);
      shape.addChangeListener(this);
    }
    fireChartShapeChanged(shape);
    return shape;
  }

  /**
   * Clears all shapes listener, so that they no longer receives change event
   * notifications.
   * 
   * @param shapes the shapes(<code>null</code> not permitted).
   */
  protected void clearShapesListener(List shapes) {
    if (shapes == null) {
      return;
    }
    int count = shapes.size();
    for (int i = 0; i < count; i++) {
      Object obj = shapes.get(i);
      if (obj != null) {
        if (obj instanceof IChartShape) {
          IChartShape shape = (IChartShape) obj;
          shape.removeAllChangeListener();
        }
      }
    }
  }

  /**
   * Clears the shape selected status.
   * 
   * @param shape the shape(<code>null</code> not permitted).
   */
  protected void clearSelectedShape(IChartShape shape) {
    if (shape == null) {
      return;
    }
    shape.setSelected(false);
  }

  /**
   * Clears all shapes selected status.
   * 
   * @param shapes the shapes(<code>null</code> not permitted).
   */
  protected void clearSelectedShape(List shapes) {
    if (shapes == null) {
      return;
    }
    int count = shapes.size();
    for (int i = 0; i < count; i++) {
      Object obj = shapes.get(i);
      if (obj != null) {
        if (obj instanceof IChartShape) {
          IChartShape shape = (IChartShape) obj;
          shape.setSelected(false);
        }
      }
    }
  }

  /**
   * Removes all shapes listener, so that they no longer receives change event
   * notifications.
   * 
   * @param shapes the shapes.
   * @param listener the listener(<code>null</code> not permitted).
   * 
   * @see IChartShapeChangeListener
   */
  protected void removeShapesListener(List shapes, IChartShapeChangeListener listener) {
    if (shapes == null) {
      return;
    }
    if (listener == null) {
      return;
    }
    int count = shapes.size();
    for (int i = 0; i < count; i++) {
      Object obj = shapes.get(i);
      if (obj != null) {
        if (obj instanceof IChartShape) {
          IChartShape shape = (IChartShape) obj;
          shape.removeChangeListener((IChartShapeChangeListener) listener);
        }
      }
    }
  }

  /**
   * Add the shape hotspot area to the list.
   * 
   * @param result the list.
   * @param shapes the shapes(<code>null</code> not permitted).
   * @param informationFragment the {@link IAreaFragment}.
   * @param drawType the shape is draw type.
   */
  protected void addHotspotArea(List result, List shapes,
    IAreaFragment informationFragment, ChartShapeDrawType drawType) {
    if (result == null) {
      throw new IllegalArgumentException("Null 'result' argument.");
    }
    if (shapes == null) {
      return;
    }
    int count = shapes.size();
    for (int i = 0; i < count; i++) {
      Object obj = shapes.get(i);
      if (obj != null) {
        if (obj instanceof IChartShape) {
          IChartShape shape = (IChartShape) obj;
          // One AREA string is built per shape. The index given to the fragment is the position in
          // the list, and null entries still take up a position. For example, with a drawType and
          // some text the result is: <AREA shape="type" shape_type="drawType" COORDS="coords" tag
          // areaText="text">.
          String shapeValue = shape.getHotspotType();
          String tag = "";
          if (informationFragment != null) {
            // The fragment text is appended as it is. Only the shape text is escaped below.
            tag = informationFragment.getFragment(i, shape.getData());
          }
          String areaText = null;
          if (shape instanceof AbstractTextChartShape) {
            AbstractTextChartShape tempText = (AbstractTextChartShape) shape;
            areaText = tempText.getText();
          }
          // Null or empty text adds no areaText attribute.
          if (!StringUtil.isEmpty(areaText)) {
            areaText = " areaText=\""
              + StringUtil.javascriptEscape(areaText)
              + "\"";
          } else {
            areaText = "";
          }
          StringBuffer buf = new StringBuffer();
          buf.append("<AREA").append(" shape=\"").append(shapeValue).append(
            "\"").append(" shape_type=\"").append(
            drawType == null ? "" : drawType.toString()).append("\" COORDS=\"").append(
            shape.getHotspotPolyCoords(drawArea)).append("\"");
          buf.append(tag).append(areaText).append(">");
          result.add(buf.toString());
        }
      }
    }
  }

  /**
   * Add the shape hotspot area to the list.
   * 
   * @param result the list.
   * @param shape the shape.
   * @param informationFragment the {@link IAreaFragment}.
   * @param drawType the shape is draw type.
   */
  protected void addHotspotArea(List result, IChartShape shape,
    IAreaFragment informationFragment, ChartShapeDrawType drawType) {
    if (result == null) {
      throw new IllegalArgumentException("Null 'result' argument.");
    }
    if (shape != null) {
      String shapeValue = shape.getHotspotType();
      String tag = "";
      if (informationFragment != null) {
        // A single shape is always reported to the fragment as index 0.
        tag = informationFragment.getFragment(0, shape.getData());
      }
      String areaText = null;
      if (shape instanceof AbstractTextChartShape) {
        AbstractTextChartShape tempText = (AbstractTextChartShape) shape;
        areaText = tempText.getText();
      }
      if (!StringUtil.isEmpty(areaText)) {
        areaText = " areaText=\""
          + StringUtil.javascriptEscape(areaText)
          + "\"";
      } else {
        areaText = "";
      }
      StringBuffer buf = new StringBuffer();
      buf.append("<AREA").append(" shape=\"").append(shapeValue).append("\"")
        .append(" shape_type=\"").append(
          drawType == null ? "" : drawType.toString()).append("\" COORDS=\"").append(
          shape.getHotspotPolyCoords(drawArea)).append("\"");
      buf.append(tag).append(areaText).append(">");
      result.add(buf.toString());
    }
  }

  /**
   * Clones the object that contains this <code>AbstractShapeCollection</code>.
   * 
   * @return A clone.
   * @throws CloneNotSupportedException if not supported.
   */
  public Object clone() throws CloneNotSupportedException {
    // The superclass copy shares field values with the original. The draw area is copied and the
    // listener list is new, so the clone starts with no listeners.
    AbstractShapeCollection clone = (AbstractShapeCollection) super.clone();
    if (drawArea != null) {
      clone.drawArea = (Rectangle2D) drawArea.clone();
    }
    clone.listenerList = new EventListenerList();
    return clone;
  }

  /**
   * Generates the hashcode for the object.
   * 
   * @return The hashcode.
   */
  public int hashCode() {
    int result = 0;
    // Only drawArea is hashed, which matches the field compared in equals.
    result = HashcodeUtil.hashCode(this.drawArea);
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
    if (!(obj instanceof AbstractShapeCollection)) {
      return false;
    }
    AbstractShapeCollection that = (AbstractShapeCollection) obj;

    if (!EqualsUtil.equals(this.drawArea, that.drawArea)) {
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
    buf.append("[").append("drawArea=").append(drawArea).append("]");
    return buf.toString();
  }

  /**
   * Provides serialization support.
   * 
   * @param stream the output stream.
   * @exception IOException if there's an I/O error.
   */
  private void writeObject(ObjectOutputStream stream)
    throws IOException {
    stream.defaultWriteObject();
    // drawArea is transient, so it is written here after the default fields. readObject must read
    // it back in the same order.
    SerialUtil.writeShape(stream, drawArea);
  }

  /**
   * Provides serialization support.
   * 
   * @param stream the input stream.
   * @exception IOException if there's an I/O error.
   * @exception ClassNotFoundException if a class cannot be found.
   */
  private void readObject(ObjectInputStream stream) throws IOException,
    ClassNotFoundException {
    stream.defaultReadObject();
    drawArea = (Rectangle2D) SerialUtil.readShape(stream);
    // Listeners are not serialized, so a read instance starts with none.
    listenerList = new EventListenerList();
  }
 
  /**
   * A ClassNotFoundException is wrapped in a NoClassDefFoundError. Any throwable is then rethrown
   * without being declared.
   */
  static Class loadClass(String name) {
    try {
      try {
        return Class.forName(name);
      } catch (ClassNotFoundException e) {
        throw ((NoClassDefFoundError)((NoClassDefFoundError)new NoClassDefFoundError().initCause(e)));
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Rethrows the given throwable without requiring it to be declared.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased, so checked exceptions pass through without a throws clause.
    throw (T) thrown;
  }

  /**
   * Cached listener class, filled on first use and shared by all instances.
   */
  static Class chartShapeChangeListenerClass;
}
