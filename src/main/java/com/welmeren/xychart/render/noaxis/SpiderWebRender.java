/*
 * Turns a matrix dataset into the shapes of a spider-web (radar) chart: one axis per column
 * radiating from the centre of a square plot area, and each row drawn as points along those axes,
 * scaled by the largest non-NaN value found across the whole dataset. drawAllItems builds
 * everything in one pass and adds it to the supplied RenderShapeCollection in a fixed order: axis
 * lines and their labels, then, for each row, one data item shape per column followed by one
 * background polygon entry. The setters store configuration and notify listeners through
 * fireRenderChanged; the next drawAllItems call picks up the new values. The paints and the axis
 * stroke are transient, so writeObject and readObject carry them by hand in a matching order.
 */
package com.welmeren.xychart.render.noaxis;

import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.DataBackgroundShapeDrawType;
import com.welmeren.xychart.constant.HorizontalAlignment;
import com.welmeren.xychart.constant.LegendType;
import com.welmeren.xychart.constant.Rotation;
import com.welmeren.xychart.constant.TextPosition;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.NumberChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.render.INoAxisRender;
import com.welmeren.xychart.shape.EllipseTextChartShape;
import com.welmeren.xychart.shape.GeneralPathChartShape;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.shape.LineAndShapeChartShape;
import com.welmeren.xychart.shape.LineChartShape;
import com.welmeren.xychart.shape.RectangleTextChartShape;
import com.welmeren.xychart.util.AngleUtil;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 蜘蛛网图渲染器。
 */
public class SpiderWebRender extends AbstractNoAxisRender implements INoAxisRender, Cloneable, Serializable
{
  private static final long serialVersionUID = -3314147370814917609L;

  /**
   * 头部形状大小（数据集中的点）的缺省比例。
   */
  public static final double DEFAULT_HEAD_SIZE = 0.01;

  /**
   * 数据区域的缺省空白比例。
   */
  public static final double DEFAULT_INTERIOR_GAP = 0.25;

  /**
   * 轴线的缺省画笔。
   */
  public static final Paint DEFAULT_AXIS_LINE_PAINT = Color.black;

  /**
   * 轴线的缺省画线。
   */
  public static final Stroke DEFAULT_AXIS_LINE_STROKE = new BasicStroke(1.0f);

  /**
   * 缺省的旋转方向。
   */
  public static final Rotation DEFAULT_DIRECTION = Rotation.CLOCKWISE;

  /**
   * 缺省的起始角度。
   */
  public static final double DEFAULT_START_ANGLE = 75d;

  /**
   * 标签的缺省字体。
   */
  public static final Font DEFAULT_LABEL_FONT = new Font("SansSerif", Font.PLAIN, 10);

  /**
   * 标签的缺省画笔。
   */
  public static final Paint DEFAULT_LABEL_PAINT = Color.black;

  /**
   * 头部形状大小（数据集中的点）的比例。
   */
  private double headSize = DEFAULT_HEAD_SIZE;

  /**
   * 数据区域的空白比例。
   */
  private double interiorGap = DEFAULT_INTERIOR_GAP;

  /**
   * 轴线的画笔。
   */
  private transient Paint axisLinePaint;

  /**
   * 轴线的画线。
   */
  private transient Stroke axisLineStroke;

  /**
   * 图的转动方向。
   */
  private Rotation direction = DEFAULT_DIRECTION;

  /**
   * 起始角度。
   */
  private double startAngle = DEFAULT_START_ANGLE;

  /**
   * 标签的字体。
   */
  private Font labelFont;

  /**
   * 标签的画笔。
   */
  private transient Paint labelPaint;

  /**
   * 头部形状。
   */
  private transient Ellipse2D headShape;

  /**
   * 构造一个蜘蛛网图渲染器。
   *
   * @param dataset
   *        矩阵数据集。
   */
  public SpiderWebRender(IMatrixDataset dataset)
  {
    // Paints, stroke and font are assigned here and not at their declarations; the base
    // constructor runs before these lines, so the fields are still unset while it executes.
    super(dataset);

    this.axisLinePaint = DEFAULT_AXIS_LINE_PAINT;
    this.axisLineStroke = DEFAULT_AXIS_LINE_STROKE;
    this.labelFont = DEFAULT_LABEL_FONT;
    this.labelPaint = DEFAULT_LABEL_PAINT;

    // Turns border drawing on by default, with border paint and stroke chosen automatically; the
    // data item shapes built in drawAllItems rely on these base settings.
    setAutoSelectBorderPaint(true);
    setAutoSelectBorderStroke(true);
    setBaseItemDrawBorder(true);
  }

  /**
   * 获取头部形状大小。
   *
   * @return the headSize
   */
  public double getHeadSize()
  {
    return headSize;
  }

  /**
   * 设置头部形状大小。
   *
   * @param size
   *        大小，此值必须大于 0。如果传入 0 或负数则抛出 <code>IllegalArgumentException</code> 异常。
   */
  public void setHeadSize(double size)
  {
    // Zero and negative sizes are rejected; listeners are notified only when the stored value
    // actually changes.
    if (size <= 0d)
    {
      throw new IllegalArgumentException("Argument size must be >0.");
    }
    else if (headSize != size)
    {
      headSize = size;
      fireRenderChanged();
    }
  }

  /**
   * 获取数据区域的空白比例。
   *
   * @return the interiorGap
   */
  public double getInteriorGap()
  {
    return interiorGap;
  }

  /**
   * 设置数据区域的空白比例。
   *
   * @param gap
   *        空白的比例。
   */
  public void setInteriorGap(double gap)
  {
    // The gap is a fraction of the data area's width and height that drawAllItems removes before
    // fitting the plot; the value is not range-checked here.
    if (interiorGap != gap)
    {
      interiorGap = gap;
      fireRenderChanged();
    }
  }

  /**
   * 返回轴线的画笔。
   *
   * @return 画笔。
   */
  public Paint getAxisLinePaint()
  {
    return this.axisLinePaint;
  }

  /**
   * 设置轴线的画笔，并通知侦听者。
   *
   * @param paint
   *        画笔，如果为空则抛出 <code>IllegalArgumentException</code> 异常。
   */
  public void setAxisLinePaint(Paint paint)
  {
    if (paint == null)
    {
      throw new IllegalArgumentException("Null 'paint' argument");
    }

    // Unlike the numeric setters, this fires a change event even when the same paint is set again.
    this.axisLinePaint = paint;
    fireRenderChanged();
  }

  /**
   * 返回轴线的画线。
   *
   * @return 画线。
   */
  public Stroke getAxisLineStroke()
  {
    return this.axisLineStroke;
  }

  /**
   * 设置轴线的画线，并通知侦听者。
   *
   * @param stroke
   *        画线，如果为空则抛出 <code>IllegalArgumentException</code> 异常。
   */
  public void setAxisLineStroke(Stroke stroke)
  {
    if (stroke == null)
    {
      throw new IllegalArgumentException("Null 'stroke' argument");
    }

    this.axisLineStroke = stroke;
    fireRenderChanged();
  }

  /**
   * 返回图的转动方向。
   *
   * @return the direction
   */
  public Rotation getDirection()
  {
    return direction;
  }

  /**
   * 设置图的转动方向。
   *
   * @param direction
   *        转动方向, 如果为空，则抛出 <code>IllegalArgumentException</code> 异常。
   */
  public void setDirection(Rotation direction)
  {
    // The current direction is never null: it starts at DEFAULT_DIRECTION, and null arguments are
    // rejected before the comparison.
    if (direction == null)
    {
      throw new IllegalArgumentException("Null 'direction' argument");
    }
    else if (this.direction.equals(direction) == false)
    {
      this.direction = direction;
      fireRenderChanged();
    }
  }

  /**
   * 获取起始角度。
   *
   * @return the startAngle
   */
  public double getStartAngle()
  {
    return startAngle;
  }

  /**
   * 设置起始角度。缺省是 75 度。
   *
   * @param angle
   *        起始角度，以度为单位。
   */
  public void setStartAngle(double angle)
  {
    // The angle is in degrees; drawAllItems negates it, so that with screen y growing downward,
    // larger angles place the first axis further counter-clockwise.
    if (startAngle != angle)
    {
      startAngle = angle;
      fireRenderChanged();
    }
  }

  /**
   * 获取标签字体。
   *
   * @return 标签字体。
   */
  public Font getLabelFont()
  {
    return this.labelFont;
  }

  /**
   * 设置标签字体。
   *
   * @param font
   *        字体, 如果为空，则抛出 <code>IllegalArgumentException</code> 异常。
   */
  public void setLabelFont(Font font)
  {
    if (font == null)
    {
      throw new IllegalArgumentException("Null 'font' argument");
    }

    this.labelFont = font;
    fireRenderChanged();
  }

  /**
   * 绘制全部数据项形状。
   *
   * @param dataArea
   *        图区域，如果为空则抛出 <code>IllegalArgumentException</code> 异常。
   * @param renderShapes
   *        渲染形状集合，如果为空则抛出 <code>IllegalArgumentException</code> 异常。
   * @param alpha
   *        Alpha 透明度。
   */
  @SuppressWarnings("deprecation")
  @Override
  public void drawAllItems(Rectangle2D dataArea, RenderShapeCollection renderShapes, float alpha)
  {
    if (dataArea == null)
    {
      throw new IllegalArgumentException("Null 'dataArea' argument.");
    }
    if (renderShapes == null)
    {
      throw new IllegalArgumentException("Null 'renderShapes' argument.");
    }
    if ((alpha < 0.0f) || (alpha > 1.0f))
    {
      throw new IllegalArgumentException("The 'alpha' value must be in the range 0.0f to 1.0f.");
    }

    // An empty dataset returns before any paints are cached or shapes added, so the collection
    // receives nothing for this render.
    IMatrixDataset dataset = getDataset();

    if (dataset.isEmpty() == true)
    {
      return;
    }

    // cols is used only for the angle step and the axis count; each row's own getColumnCount(i)
    // bounds how many points it has.
    int rows = dataset.getRowCount();
    int cols = dataset.getColumnCount();

    // Per-row paints and strokes are cached on the render, indexed by row, and drawAllItems reads
    // them later for item and background shapes.
    this.fillPaints = getFillPaints(rows);
    this.borderPaints = getBorderPaints(rows);
    this.borderStrokes = getBorderStrokes(rows);

    // ONE_BY_ROW matches the loop below, which adds exactly one background entry per row, with
    // null when the row is not filled.
    renderShapes.setDataBackgroundShapeDrawType(DataBackgroundShapeDrawType.ONE_BY_ROW);

    // 计算绘图区域
    double gapHorizontal, gapVertical;
    double x, y, w, h;
    // 区域大小
    double areaSize;

    // The gap is split evenly on both sides. For example, a 400x300 area with gap 0.25 gives
    // gapHorizontal 100 and gapVertical 75, so the inset box starts 50 and 37.5 in and is 300x225.
    gapHorizontal = dataArea.getWidth() * this.interiorGap;
    gapVertical = dataArea.getHeight() * this.interiorGap;
    x = dataArea.getX() + gapHorizontal * 0.5;
    y = dataArea.getY() + gapVertical * 0.5;
    w = dataArea.getWidth() - gapHorizontal;
    h = dataArea.getHeight() - gapVertical;

    // The head ellipse is sized from the full data area, not the inset box. With 400x300 and
    // headSize 0.01 it is 4x3, centred on (0,0), and one instance is shared by every point drawn
    // in this call.
    double headWidth = dataArea.getWidth() * this.headSize;
    double headHeight = dataArea.getHeight() * this.headSize;
    this.headShape = new Ellipse2D.Double(-headWidth / 2, -headHeight / 2, headWidth, headHeight);

    // Fits a square into the inset box and centres it. With 300x225 the radius is 112.5, x moves
    // right by 150 - 112.5 = 37.5, y stays put, and w and h both become 225.
    areaSize = Math.min(w, h) * 0.5;
    x = x + w * 0.5 - areaSize;
    y = y + h * 0.5 - areaSize;
    w = h = 2 * areaSize;

    // 中心点
    double startX = x + areaSize;
    double startY = y + areaSize;
    // 计算终点
    double endX;
    double endY;
    // 角
    double tempAngle;

    // 绘制轴线和标签
    String[] ticks = new String[cols];
    // Columns with a null key leave their entry in ticks null, so that axis label gets null text.
    Object key;

    for (int i = 0; i < cols; i++)
    {
      key = dataset.getColKey(i);

      if (key != null)
      {
        ticks[i] = key.toString();
      }
    }

    for (int i = 0; i < cols; i++)
    {
      // Axis i lies at -startAngle minus i*360/cols degrees, with the step's sign taken from the
      // direction's factor. With startAngle 75, axis 0 is at -75°: cos 0.259 and sin -0.966 place
      // its end above and slightly right of the centre.
      tempAngle = (-this.startAngle) - this.direction.getFactor() * i * 360.0 / cols;
      endX = startX + areaSize * Math.cos(tempAngle / 180 * Math.PI);
      endY = startY + areaSize * Math.sin(tempAngle / 180 * Math.PI);

      // 绘制轴线
      LineChartShape lineShape = new LineChartShape(startX, startY, endX, endY);
      lineShape.setDrawBorder(true);
      lineShape.setBorderPaint(this.axisLinePaint);
      lineShape.setBorderStroke(this.axisLineStroke);

      renderShapes.addAngleGridlineShape(lineShape);

      // 绘制标签
      Rectangle2D area = new Rectangle2D.Double(endX, endY, 1d, 1d);
      RectangleTextChartShape shape = new RectangleTextChartShape(area, ticks[i]);
      shape.setFillShape(false);
      shape.setDrawBorder(false);
      shape.setTextFont(this.labelFont);
      shape.setTextPaint(this.labelPaint);

      // 按轴线角度决定标签位置
      double modAngle = tempAngle % 360;

      // Java's % keeps the dividend's sign, so modAngle lies in (-360, 360). Only exact -90, 0, 90
      // and 180 get the fixed placements; -90 points straight up on screen, so its label goes
      // above and is centred.
      if (modAngle == -90d)
      {
        shape.setTextPosition(TextPosition.OUTSIDE_TOP);
        shape.setTextHorizontalAlign(HorizontalAlignment.CENTER);
      }
      else if (modAngle == 0d)
      {
        shape.setTextPosition(TextPosition.OUTSIDE_RIGHT);
        shape.translate(5, -3);
      }
      else if (modAngle == 90d)
      {
        shape.setTextPosition(TextPosition.OUTSIDE_BOTTOM);
        shape.setTextHorizontalAlign(HorizontalAlignment.CENTER);
      }
      else if (modAngle == 180d)
      {
        shape.setTextPosition(TextPosition.OUTSIDE_LEFT);
      }
      else
      {
        // Any other angle, including 270 or -180 after the modulo, takes its placement from the
        // quadrant: quadrants 1 and 4 put text on the right, 2 and 3 on the left, and any other
        // result keeps the shape's default position.
        int quadrant = AngleUtil.getQuadrantByDegreeAngle(tempAngle);

        switch (quadrant)
        {
          case 1:
          case 4:
            shape.setTextPosition(TextPosition.OUTSIDE_RIGHT);
            break;
          case 2:
          case 3:
            shape.setTextPosition(TextPosition.OUTSIDE_LEFT);
            break;
          default:
            break;
        }
      }
      // Labels go through the pie-label list, one per axis, in column order after that axis's
      // gridline.
      renderShapes.addPieLabelShape(shape);
    }
    // 绘制数据项形状
    IChartData tempData;
    NumberChartData numberData;
    double value;
    // The maximum starts at 0, so NaN values and non-numeric data are ignored. If every value is
    // negative it stays 0, and all points then collapse onto the centre.
    double maxValue = 0d;

    // 获取最大值
    for (int i = 0; i < rows; i++)
    {
      int currRowCols = dataset.getColumnCount(i);

      for (int j = 0; j < currRowCols; j++)
      {
        tempData = dataset.getData(i, j);

        if (tempData != null)
        {
          if (tempData instanceof NumberChartData)
          {
            numberData = (NumberChartData) tempData;
            value = numberData.getValue();

            if (!Double.isNaN(value))
            {
              maxValue = Math.max(maxValue, value);
            }
          }
        }
      }
    }

    // Points are computed on the same axis angles as above, indexed by column j. Each point is
    // placed at value/maxValue of the radius, so 5 against a maximum of 10 with radius 112.5 lands
    // 56.25 from the centre.
    for (int i = 0; i < rows; i++)
    {
      int currRowCols = dataset.getColumnCount(i);
      Point2D[] points = new Point2D.Double[currRowCols];

      for (int j = 0; j < currRowCols; j++)
      {
        tempData = dataset.getData(i, j);

        if (tempData != null)
        {
          if (tempData instanceof NumberChartData)
          {
            numberData = (NumberChartData) tempData;
            value = numberData.getValue();

            // Negative, NaN, null and non-numeric entries all become null points. They produce no
            // head or line, and the row's polygon skips them.
            if (!Double.isNaN(value) && (value >= 0))
            {
              tempAngle = (-this.startAngle) - this.direction.getFactor() * j * 360.0 / cols;
              endX = startX + areaSize * Math.cos(tempAngle / 180 * Math.PI) * (maxValue > 0 ? value / maxValue : 0d);
              endY = startY + areaSize * Math.sin(tempAngle / 180 * Math.PI) * (maxValue > 0 ? value / maxValue : 0d);

              points[j] = new Point2D.Double(endX, endY);
            }
            else
            {
              points[j] = null;
            }
          }
          else
          {
            points[j] = null;
          }
        }
        else
        {
          points[j] = null;
        }
      }

      // 绘制数据形状
      for (int m = 0; m < currRowCols; m++)
      {
        // Every column slot in the row adds exactly one data item entry, a shape or null, so item
        // indices stay aligned with column indices.
        if (points[m] != null)
        {
          LineAndShapeChartShape shape = null;
          boolean findNotNull = false;

          // Each present point draws a line to the next present point after it. The line is given
          // as an offset from the point, matching the origin-centred head shape.
          for (int n = m + 1; n < currRowCols; n++)
          {
            if (points[n] != null)
            {
              Line2D line = new Line2D.Double(0, 0, points[n].getX() - points[m].getX(), points[n].getY() - points[m].getY());
              shape = new LineAndShapeChartShape(points[m].getX(), points[m].getY(), this.headShape, line);
              findNotNull = true;
              break;
            }
          }
          // 如果没有找到下一个点，找上一个点
          if (!findNotNull)
          {
            // The last present point wraps to the first present point, closing the web. For points
            // [A, null, C] this gives A→C and C→A; a row with a single present point finds no
            // partner and gets null.
            for (int n = 0; n < m; n++)
            {
              if (points[n] != null)
              {
                Line2D line = new Line2D.Double(0, 0, points[n].getX() - points[m].getX(), points[n].getY() - points[m].getY());
                shape = new LineAndShapeChartShape(points[m].getX(), points[m].getY(), this.headShape, line);
                break;
              }
            }
          }

          // The prebuilt shape travels through createItemShape as its last argument and comes back
          // via createItemShapeOnly with the row's fill paint, border stroke and alpha applied.
          if (shape != null)
          {
            IChartShape itemShape = createItemShape(i, m, this.fillPaints[i], this.fillPaints[i], this.borderStrokes[i], alpha, shape);
            renderShapes.addDataItemShape(itemShape);
          }
          else
          {
            renderShapes.addDataItemShape(null);
          }
        }
        else
        {
          renderShapes.addDataItemShape(null);
        }
      }

      // 绘制数据背景形状
      // 行或基础设置为填充时绘制
      Boolean fill = isRowItemFill(i);

      // A row is filled when its own flag is true or when the base flag is true. A row-level false
      // does not override a true base setting.
      if (((fill != null) && (fill == true)) || (isBaseItemFill() == true))
      {
        // 绘制多边形
        GeneralPath path = new GeneralPath();
        // The polygon joins the present points in column order, skipping nulls, and closes back to
        // the first point.
        boolean hasMove = false;

        for (int m = 0; m < currRowCols; m++)
        {
          if (points[m] != null)
          {
            if (hasMove == false)
            {
              path.moveTo((float) points[m].getX(), (float) points[m].getY());
              hasMove = true;
            }
            else
            {
              path.lineTo((float) points[m].getX(), (float) points[m].getY());
            }
          }
        }
        if (hasMove == true)
        {
          path.closePath();
        }

        // The background shape is added even when no point was present, in which case the path is
        // empty; the fill alpha is fixed at 0.1 whatever alpha was passed in.
        GeneralPathChartShape pathShape = new GeneralPathChartShape(path);
        pathShape.setFillAlpha(0.1f);
        pathShape.setFillShape(true);
        pathShape.setDrawBorder(false);
        pathShape.setFillPaint(this.fillPaints[i]);
        renderShapes.addDataItemBackgroundShape(pathShape);
      }
      else
      {
        // The null entry keeps exactly one background slot per row, as ONE_BY_ROW requires.
        renderShapes.addDataItemBackgroundShape(null);
      }
    }
  }

  /**
   * 获取图例项形状。
   *
   * @param legendCount
   *        图例项数量。
   * @return 图例项形状数组
   */
  @Override
  protected IChartShape[] getLegendItemShapes(int legendCount)
  {
    // Builds one 8x8 ellipse per legend item, with no text and the text set to sit on the right; a
    // count of zero or less returns null rather than an empty array.
    if (legendCount > 0)
    {
      int legendWidth = 8;
      int legendHeight = 8;

      IChartShape[] shapes = new IChartShape[legendCount];
      Rectangle2D rect;
      EllipseTextChartShape shape;

      for (int i = 0; i < legendCount; i++)
      {
        rect = new Rectangle2D.Double(0, 0, legendWidth, legendHeight);
        shape = new EllipseTextChartShape(rect, null);
        shape.setTextPosition(TextPosition.OUTSIDE_RIGHT);

        shapes[i] = shape;
      }

      return shapes;
    }

    return null;
  }

  /**
   * 获取图例类型。
   *
   * @return 图例类型。
   */
  @Override
  public LegendType getLegendType()
  {
    // One legend entry per dataset row, matching the per-row colours used in drawAllItems.
    return LegendType.ROW;
  }

  /**
   * 创建项形状。
   *
   * @param rect
   *        矩形。
   * @param text
   *        文本。
   * @param appendParam
   *        附加参数，如果为空则抛出 <code>IllegalArgumentException</code> 异常。
   *
   * @return 图形。
   */
  @Override
  protected IChartShape createItemShapeOnly(Rectangle2D rect, String text, Object appendParam)
  {
    // The rectangle and text are ignored; the caller's shape passed as appendParam is returned
    // unchanged.
    if (appendParam == null)
    {
      throw new IllegalArgumentException("Null 'appendParam' argument.");
    }
    else
    {
      return ((IChartShape) appendParam);
    }
  }

  /**
   * 判断两个对象是不是等同的。
   *
   * @param object
   *        对象。
   *
   * @return 如果两个对象等同则返回 true，否则返回 false。
   */
  @Override
  public boolean equals(Object object)
  {
    if (object == this)
    {
      return true;
    }

    if ((object instanceof SpiderWebRender) == false)
    {
      return false;
    }

    if (super.equals(object) == false)
    {
      return false;
    }

    SpiderWebRender that = (SpiderWebRender) object;

    // Compares all configuration fields, including the transient paints and stroke. headShape is
    // left out because drawAllItems rebuilds it on every call.
    if (this.headSize != that.headSize)
    {
      return false;
    }
    if (this.interiorGap != that.interiorGap)
    {
      return false;
    }
    if (EqualsUtil.equals(this.axisLinePaint, that.axisLinePaint) == false)
    {
      return false;
    }
    if (EqualsUtil.equals(this.axisLineStroke, that.axisLineStroke) == false)
    {
      return false;
    }
    if (EqualsUtil.equals(this.direction, that.direction) == false)
    {
      return false;
    }
    if (this.startAngle != that.startAngle)
    {
      return false;
    }
    if (EqualsUtil.equals(this.labelFont, that.labelFont) == false)
    {
      return false;
    }
    if (EqualsUtil.equals(this.labelPaint, that.labelPaint) == false)
    {
      return false;
    }

    return true;
  }

  /**
   * 返回对象的哈希代码。
   *
   * @return 整型值。
   */
  @Override
  public int hashCode()
  {
    // The hash is accumulated as a double and then cast. Equal objects give equal doubles and so
    // equal ints, and the cast clamps any out-of-range result to the int limits.
    double result = super.hashCode();
    result = 37d * result + this.headSize;
    result = 37d * result + this.interiorGap;
    result = 37d * result + HashcodeUtil.hashCode(this.axisLinePaint);
    result = 37d * result + HashcodeUtil.hashCode(this.axisLineStroke);
    result = 37d * result + HashcodeUtil.hashCode(this.direction);
    result = 37d * result + this.startAngle;
    result = 37d * result + HashcodeUtil.hashCode(this.labelFont);
    result = 37d * result + HashcodeUtil.hashCode(this.labelPaint);

    return (int) result;
  }

  /**
   * 克隆此对象并返回复制品。
   *
   * @return 对象。
   *
   * @throws CloneNotSupportedException
   *         如果对象不支持克隆则抛出异常。
   */
  @Override
  public Object clone() throws CloneNotSupportedException
  {
    // Adds no copying of this class's own fields beyond what the superclass clone does.
    return super.clone();
  }

  /**
   * 获取此对象的字符串表示。
   *
   * @return 字符串。
   */
  @Override
  public String toString()
  {
    return "SpiderWebRender";
  }

  /**
   * 提供自定义序列化功能的私有方法。
   *
   * @param stream
   *        将序列化对象的输出流。
   *
   * @throws IOException
   *         如果序列化时输出错误则抛出异常。
   */
  private void writeObject(ObjectOutputStream stream) throws IOException
  {
    // headSize, interiorGap, direction, startAngle and labelFont are written by the default
    // mechanism. headShape is transient and not written.
    stream.defaultWriteObject();

    // Transient fields are written after the default fields: axis line paint, axis line stroke,
    // then label paint. readObject must read them in this same order.
    SerialUtil.writePaint(stream, this.axisLinePaint);
    SerialUtil.writeStroke(stream, this.axisLineStroke);
    SerialUtil.writePaint(stream, this.labelPaint);
  }

  /**
   * 提供自定义序列化功能的私有方法。
   *
   * @param stream
   *        读取序列化对象的输入流。
   *
   * @throws IOException
   *         如果反序列化时输入错误则抛出异常。
   * @throws ClassNotFoundException
   *         如果反序列化时出现找不到合适的类则抛出异常。
   */
  private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
  {
    // After reading, headShape stays null until the next drawAllItems call recreates it.
    stream.defaultReadObject();

    this.axisLinePaint = SerialUtil.readPaint(stream);
    this.axisLineStroke = SerialUtil.readStroke(stream);
    // The reads must follow the write order exactly: axis paint, axis stroke, then label paint.
    this.labelPaint = SerialUtil.readPaint(stream);
  }
}
