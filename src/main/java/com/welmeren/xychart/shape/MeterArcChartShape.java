/*
 * Draws a meter dial: an elliptical arc with a background and border, optional radius lines, tick
 * marks stepped by a fixed angle, and numeric labels taken in order from an array. draw moves the
 * graphics origin to the arc's top-left corner and rotates it, paints the arc and ticks in that
 * local space, and refills two lists: one with each tick line and one with each label box. The
 * labels are painted after the graphics state is restored. Changed settings call
 * fireChartShapeChanged. The selection outline places square anchors every 30 degrees along the
 * arc. The tick paint, tick stroke and label paint are transient and are written and read by hand,
 * so the order of writeObject and readObject must match.
 */
package com.welmeren.xychart.shape;

import com.welmeren.xychart.constant.ShapeType;
import com.welmeren.xychart.ui.Graphics2DState;
import com.welmeren.xychart.util.AngleUtil;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.GeometryUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;
import com.welmeren.xychart.util.StringUtil;
import com.welmeren.xychart.util.TextUtil;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * 仪表图轮廓形状对象。
 */
public class MeterArcChartShape extends AbstractChartShape implements Cloneable,
		Serializable {
	
	private static final long serialVersionUID = 4599910853361252882L;
	/** 默认绘制半径。 */
	public static final boolean DEFAULT_DRAW_RADIUS = false;
	/** 默认绘制刻度标签。 */
	public static final boolean DEFAULT_DRAW_TICK_LABEL = true;
	/** 默认绘制刻度。 */
	public static final boolean DEFAULT_DRAW_TICK = true;
	/** 默认刻度长度。 */
	public static final double DEFAULT_TICK_LENGTH = 8.0;
	/** 默认刻度画笔。 */
	public static final Paint DEFAULT_TICK_PAINT = Color.lightGray;
	/** 默认刻度线笔触。 */
	public static final Stroke DEFAULT_TICK_STROKE = new BasicStroke(2.5f);
	/** 默认刻度标签字体。 */
	public static final Font DEFAULT_TICK_LABEL_FONT = new Font(
			"SansSerif", Font.BOLD, 10);
	/** 默认刻度标签颜色。 */
	public static final Paint DEFAULT_TICK_LABEL_PAINT = Color.lightGray;
	/** 默认边线大小。 */
	public static final double DEFAULT_BORDER_SIZE = 2.0;
	/** 默认刻度标签格式化。 */
	public static final NumberFormat DEFAULT_TICK_LABEL_FORMAT =
			NumberFormat.getInstance();
	/** 默认弧形边线画笔。 */
	public static final Paint DEFAULT_ARC_BORDER_PAINT = Color.lightGray;
	
	/** 弧形。 */
	private Arc2D arc;
	/** 是否绘制半径。 */
	private boolean drawRadius;
	/** 是否绘制刻度标签。 */
	private boolean drawTickLabel;
	/** 是否绘制刻度。 */
	private boolean drawTick;
	/** 起始刻度角度。 */
	private double startTickAngle;
	/** 刻度间隔角度。 */
	private double tickSizeAngle;
	/** 刻度长度。 */
	private double tickLength;
	/** 刻度线画笔。 */
	private transient Paint tickPaint;
	/** 刻度线笔触。 */
	private transient Stroke tickStroke;
	/** 边线大小。 */
	private double borderSize;
	/** 刻度标签字体。 */
	private Font tickLabelFont;
	/** 刻度标签画笔。 */
	private transient Paint tickLabelPaint;
	/** 刻度标签格式化对象。 */
	private NumberFormat tickLabelFormat;
	/** 刻度标签列表。 */
	private Number[] tickLabels;
	/** 刻度线形状列表。 */
	private List tickLineShapes;
	/** 刻度标签形状列表。 */
	private List tickLabelShapes;
	
	/**
	 * 构造函数。
	 * 
	 * @param arc 弧形。
	 */
	public MeterArcChartShape(Arc2D arc) {
		// Ticks start at 0 degrees and step by 1 degree, with no labels, so a tick is drawn at
		// every whole degree the arc covers.
		this(arc, 0, 1, null);
	}
	
	/**
	 * 构造函数。
	 * 
	 * @param arc 弧形。
	 * @param startTickAngle 起始刻度的角度（度）。
	 * @param tickAngleSize 刻度间隔角度（度）。
	 * @param tickLabels 刻度标签列表。
	 */
	public MeterArcChartShape(Arc2D arc, double startTickAngle,
			double tickAngleSize, Number[] tickLabels) {
		if (arc == null) {
			throw new IllegalArgumentException("Null 'arc' argument.");
		}
		// A zero or negative step is rejected because draw adds this step to the angle until it
		// passes the arc's end, and such a step would never get there.
		if (tickAngleSize <= 0) {
			throw new IllegalArgumentException(
					"Argument 'tickAngleSize' must be >=0.");
		}
		this.arc = arc;
		this.drawRadius = DEFAULT_DRAW_RADIUS;
		this.drawTickLabel = DEFAULT_DRAW_TICK_LABEL;
		this.drawTick = DEFAULT_DRAW_TICK;
		this.startTickAngle = startTickAngle;
		this.tickSizeAngle = tickAngleSize;
		this.tickLength = DEFAULT_TICK_LENGTH;
		this.tickPaint = DEFAULT_TICK_PAINT;
		this.tickStroke = DEFAULT_TICK_STROKE;
		this.borderSize = DEFAULT_BORDER_SIZE;
		// The array is stored as given, so changes the caller makes to it later show up on the
		// next draw.
		this.tickLabels = tickLabels;
		this.tickLabelFormat = DEFAULT_TICK_LABEL_FORMAT;
		this.tickLabelFont = DEFAULT_TICK_LABEL_FONT;
		this.tickLabelPaint = DEFAULT_TICK_LABEL_PAINT;
		// Both lists are filled by draw and cleared at the start of each visible draw.
		this.tickLineShapes = new ArrayList();
		this.tickLabelShapes = new ArrayList();
		
		// A new shape fills its background and draws its border by default, using the light-gray
		// arc border paint.
		this.setFillShape(true);
		this.setDrawBorder(true);
		this.setBorderPaint(DEFAULT_ARC_BORDER_PAINT);
	}
	
	/**
	 * 返回弧形。
	 * 
	 * @return 弧形。
	 */
	public Arc2D getArc() {
		return arc;
	}
	
	/**
	 * 设置弧形。
	 * 
	 * @param arc 弧形。
	 */
	public void setArc(Arc2D arc) {
		if (arc == null) {
			throw new IllegalArgumentException("Null 'arc' argument.");
		}
		this.arc = arc;
		// An event fires on every call, even when the same arc is passed in again.
		fireChartShapeChanged();
	}
	
	/**
	 * 返回边线大小。
	 * 
	 * @return 边线大小。
	 */
	public double getBorderSize() {
		return borderSize;
	}
	
	/**
	 * 设置边线大小。
	 * 
	 * @param size 边线大小。
	 */
	public void setBorderSize(double size) {
		// An event fires only when the value actually changes; other numeric and boolean setters
		// follow the same rule.
		if (this.borderSize != size) {
			this.borderSize = size;
			fireChartShapeChanged();
		}
	}
	
	/**
	 * 是否绘制半径。
	 * 
	 * @return 如果绘制为true；否则为false。
	 */
	public boolean isDrawRadius() {
		return drawRadius;
	}
	
	/**
	 * 设置绘制半径。
	 * 
	 * @param flag 如果绘制为true；否则为false。
	 */
	public void setDrawRadius(boolean flag) {
		if (this.drawRadius != flag) {
			this.drawRadius = flag;
			fireChartShapeChanged();
		}
	}
	
	/**
	 * 是否绘制刻度线。
	 * 
	 * @return 如果绘制为true；否则为false。
	 */
	public boolean isDrawTick() {
		return drawTick;
	}
	
	/**
	 * 设置绘制刻度线。
	 * 
	 * @param flag 如果绘制为true；否则为false。
	 */
	public void setDrawTick(boolean flag) {
		if (this.drawTick != flag) {
			this.drawTick = flag;
			fireChartShapeChanged();
		}
	}

	/**
	 * 是否绘制刻度标签。
	 * 
	 * @return 如果绘制为true；否则为false。
	 */
	public boolean isDrawTickLabel() {
		return drawTickLabel;
	}
	
	/**
	 * 设置绘制刻度标签。
	 * 
	 * @param flag 如果绘制为true；否则为false。
	 */
	public void setDrawTickLabel(boolean flag) {
		if (this.drawTickLabel != flag) {
			this.drawTickLabel = flag;
			fireChartShapeChanged();
		}
	}
	
	/**
	 * 返回起始刻度角度（度）。
	 * 
	 * @return 起始刻度角度。
	 */
	public double getStartTickAngle() {
		return startTickAngle;
	}
	
	/**
	 * 设置起始刻度角度（度）。
	 * 
	 * @param angle 起始刻度角度。
	 */
	public void setStartTickAngle(double angle) {
		if (this.startTickAngle != angle) {
			this.startTickAngle = angle;
			fireChartShapeChanged();
		}
	}
	
	/**
	 * 返回刻度标签字体。
	 * 
	 * @return 刻度标签字体。
	 */
	public Font getTickLabelFont() {
		return tickLabelFont;
	}

	/**
	 * 设置刻度标签字体。
	 * 
	 * @param font 字体。
	 */
	public void setTickLabelFont(Font font) {
		if (font == null) {
			throw new IllegalArgumentException("Null 'font' argument.");
		}
		tickLabelFont = font;
		fireChartShapeChanged();
	}
	
	/**
	 * 返回刻度标签数字格式化。
	 * 
	 * @return 刻度标签数字格式化。
	 */
	public NumberFormat getTickLabelFormat() {
		return tickLabelFormat;
	}
	
	/**
	 * 设置刻度标签数字格式化。
	 * 
	 * @param format 刻度标签数字格式化。
	 */
	public void setTickLabelFormat(NumberFormat format) {
		// An event fires unless the old and new formats are both null. A null format is allowed,
		// and draw then labels each value with Number.toString.
		if (tickLabelFormat != null || format != null) {
			tickLabelFormat = format;
			fireChartShapeChanged();
		}
	}
	
	/**
	 * 返回刻度标签颜色。
	 * 
	 * @return 刻度标签颜色。
	 */
	public Paint getTickLabelPaint() {
		return tickLabelPaint;
	}

	/**
	 * 设置刻度标签颜色。
	 * 
	 * @param paint 颜色。
	 */
	public void setTickLabelPaint(Paint paint) {
		if (paint == null) {
			throw new IllegalArgumentException("Null 'paint' argument.");
		}
		tickLabelPaint = paint;
		fireChartShapeChanged();
	}
	
	/**
	 * 返回刻度标签列表。
	 * 
	 * @return 刻度标签列表。
	 */
	public Number[] getTickLabels() {
		return tickLabels;
	}
	
	/**
	 * 设置刻度标签列表。
	 * 
	 * @param labels 刻度标签列表。
	 */
	public void setTickLabels(Number[] labels) {
		// A null array is accepted and turns labels off. An array shorter than the tick count
		// leaves the extra ticks without labels.
		if (tickLabels != null || labels != null) {
			tickLabels = labels;
			fireChartShapeChanged();
		}
	}
	
	/**
	 * 返回刻度长度。
	 * 
	 * @return 刻度长度。
	 */
	public double getTickLength() {
		return tickLength;
	}
	
	/**
	 * 设置刻度长度。
	 * 
	 * @param length 刻度长度。
	 */
	public void setTickLength(double length) {
		// The length must be positive. It sets how far each tick reaches inward from its outer
		// end.
		if (length <= 0) {
			throw new IllegalArgumentException("Must be 'length'>0.");
		}
		if (tickLength != length) {
			tickLength = length;
			fireChartShapeChanged();
		}
	}

	/**
	 * 返回刻度线画笔。
	 * 
	 * @return 刻度线画笔。
	 */
	public Paint getTickPaint() {
		return tickPaint;
	}

	/**
	 * 设置刻度线画笔。
	 * 
	 * @param paint 刻度线画笔。
	 */
	public void setTickPaint(Paint paint) {
		// Like the format setter, this skips the event only when both the old and new values are
		// null.
		if (tickPaint != null || paint != null) {
			tickPaint = paint;
			fireChartShapeChanged();
		}
	}
	
	/**
	 * 返回刻度间隔角度（度）。
	 * 
	 * @return 刻度间隔角度（度）。
	 */
	public double getTickSizeAngle() {
		return tickSizeAngle;
	}
	
	/**
	 * 设置刻度间隔角度（度）。
	 * 
	 * @param size 刻度间隔角度（度）。
	 */
	public void setTickSizeAngle(double size) {
		// Uses the same positive-step rule as the constructor, for the same loop-ending reason.
		if (size <= 0) {
			throw new IllegalArgumentException("Must be 'size'>0.");
		}
		if (tickSizeAngle != size) {
			tickSizeAngle = size;
			fireChartShapeChanged();
		}
	}

	/**
	 * 返回刻度线笔触。
	 * 
	 * @return 刻度线笔触。
	 */
	public Stroke getTickStroke() {
		return tickStroke;
	}
	
	/**
	 * 设置刻度线笔触。
	 * 
	 * @param stroke 刻度线笔触。
	 */
	public void setTickStroke(Stroke stroke) {
		if (tickStroke != null || stroke != null) {
			tickStroke = stroke;
			fireChartShapeChanged();
		}
	}
	
	/**
	 * 返回刻度线形状列表。
	 * 
	 * @return 刻度线形状列表。
	 */
	public Collection getTickLineShapes() {
		// This is a read-only view of the list itself. Its contents are whatever the last visible
		// draw call recorded.
		return Collections.unmodifiableCollection(tickLineShapes);
	}
	
	/**
	 * 返回刻度标签形状列表。
	 * 
	 * @return 刻度标签形状列表。
	 */
	public Collection getTickLabelShapes() {
		return Collections.unmodifiableCollection(tickLabelShapes);
	}
	
	/**
	 * 绘图。
	 * 
	 * @param g2 绘图对象。
	 */
	public void draw(Graphics2D g2) {
		// A hidden shape returns before the lists are cleared, so they keep the results of the
		// last visible draw.
		if (g2 == null) {
			throw new IllegalArgumentException("Null 'g2' argument.");
		}
		if (!this.isVisible()) {
			return;
		}
		
		// Clearing first means the lists hold only the ticks and labels of this call.
		tickLineShapes.clear();
		tickLabelShapes.clear();
		
		// Saves the caller's graphics settings, which are restored before the labels are painted.
		Graphics2DState state = new Graphics2DState(g2);
		state.saveOldState();
		
		this.beforeDraw(g2);
		
		// 在原点绘制弧形
		double angleStart = arc.getAngleStart();
		double angleExtent = arc.getAngleExtent();
		double arcX = arc.getX();
		double arcY = arc.getY();
		double arcWidth = arc.getWidth();
		double arcHeight = arc.getHeight();
		// A copy of the arc is placed at the origin so the translate and rotate below turn it
		// about the arc's top-left corner.
		Arc2D newArc = new Arc2D.Double(0, 0, arcWidth, arcHeight,
				angleStart, angleExtent, arc.getArcType());
		// The translate has to come before the rotate; in the reverse order the arc would turn
		// about the chart origin.
		g2.translate(arcX, arcY);
		// 旋转
		g2.rotate(this.getRotate());
			
		// 绘制弧形背景
		drawBackground(g2, newArc);
		// 绘制弧形边线
		drawBorder(g2, newArc);
			
		// 绘制半径
		if (drawRadius) {
			// PIE adds the two radius lines to the border; otherwise OPEN redraws only the curve.
			// newArc keeps this type for the rest of the call.
			newArc.setArcType(Arc2D.PIE);
			drawBorder(g2, newArc);
		} else {
			newArc.setArcType(Arc2D.OPEN);
			drawBorder(g2, newArc);
		}
			
		// The tick ellipse is larger than the arc by borderSize, so tick ends sit outside the
		// border. For example, a width of 200 and a border of 2 give a horizontal radius of 102.
		double halfArcWidth = arcWidth * 0.5;
		double halfArcHeight = arcHeight * 0.5;
		double radiusWidth = halfArcWidth + borderSize;
		double radiusHeight = halfArcHeight + borderSize;
		
		// 绘制刻度
		double drawAngle = startTickAngle % 360;
		// Counts only the ticks that are drawn. It starts at -1 so the first drawn tick takes
		// tickLabels[0].
		int index = -1;
		// Ticks run up to this end angle plus a 0.001 tolerance. Java's % keeps the sign, so a
		// start angle of -30 stays -30.
		double actualMaxAngle = GeometryUtil.calculateArcEndPointAngle(newArc);	
		// 循环绘制每个角度
		while(drawAngle <= actualMaxAngle + 0.001 && tickSizeAngle != 0) {
			// 跳过小于起始角度的刻度
			if (drawAngle < angleStart) {
				// Tick angles below the arc's start are stepped past without drawing. With a start
				// tick of 0, a step of 10 and an arc start of 30, the angles 0, 10 and 20 are
				// skipped and the first tick is at 30.
				drawAngle += tickSizeAngle;
				continue;
			}
			// 求解椭圆在某个角度的交点
			// 圆心x,y=0 
			// 椭圆: (x*x)/(a*a)+(y*y)/(b*b)=1
			// 直线: y=x*k
			double radians = (double)drawAngle / 180 * Math.PI;
			// Putting y = kx into x²/a² + y²/b² = 1 gives |x| = 1/sqrt(1/a² + k²/b²). For a = b =
			// 102 at 45 degrees, k = 1, so x ≈ 72.1 and y ≈ 72.1. The quadrant then chooses the
			// signs.
			double tanAngle = Math.tan(radians);
			// 象限
			int quadrant = AngleUtil.getQuadrantByDegreeAngle(drawAngle);
			// 求交点坐标
			double x = Math.sqrt(1 / (1 / Math.pow(radiusWidth, 2) +
						Math.pow(tanAngle, 2) / Math.pow(radiusHeight, 2)));
			// Only the size of y is kept here; the quadrant tests below set its direction.
			double y = Math.abs(x * tanAngle);
				
			// 绘制刻度
			if (drawTick) {
				// 设置画笔
				g2.setPaint(tickPaint);
				// 设置笔触
				g2.setStroke(tickStroke);
				
				/*
				            y轴
				  第2象限--->|<---第1象限
				  -----------+---------------
				  第3象限--->|<---第4象限
				             | x轴
				  圆点
				*/
				
				// 刻度线的终点
				double endX = 0; 
				double endY = 0;
				// 刻度线的起始点
				double startX = 0;
				double startY = 0;
				// 刻度长度在x、y轴的偏移量
				double offsetX = Math.abs(tickLength * Math.cos(radians));
				// Splits the tick length along the angle. A length of 8 at 45 degrees gives about
				// 5.66 on each axis, and the start point is then set inward from the end point.
				double offsetY = Math.abs(tickLength * Math.sin(radians));
					
				// 计算刻度线的坐标
				// 第1、4象限
				if (quadrant == 1 || quadrant == 4) {
					// Local coordinates place the ellipse centre at (halfArcWidth, halfArcHeight).
					// On the right side, with a width of 200 and x ≈ 72.1, endX ≈ 172.1 and startX
					// ≈ 166.4.
					endX = halfArcWidth + x;
					startX = endX - offsetX;
				}
				// 第2、3象限
				else {
					endX = halfArcWidth - x;
					startX = endX + offsetX;
				}
				// 第1、2象限
				if (quadrant == 1 || quadrant == 2) {
					// Screen y grows downward, so the upper quadrants subtract y. With a height of
					// 200, endY ≈ 27.9 and startY ≈ 33.6.
					endY = halfArcHeight - y;
					startY = endY + offsetY;
				}
				// 第3、4象限
				else {
					endY = halfArcHeight + y;
					startY = endY - offsetY;
				}
					
				// 生成刻度线
				Line2D tickLine = new Line2D.Double(startX, startY, endX, endY);
				// Drawn in the rotated local space, so the tick follows the arc's rotation.
				g2.draw(tickLine);
				// 平移到绘制的位置
				Line2D beforeTransformTickLine = new Line2D.Double(
					arcX + startX, arcY + startY,
					arcX + endX, arcY + endY);
				// The recorded line is shifted by the arc position only. The rotation is not
				// applied to it.
				LineChartShape lineShape = new LineChartShape(
					beforeTransformTickLine);
				tickLineShapes.add(lineShape);
				
				// The label index advances only inside the drawTick branch, so turning ticks off
				// also turns off every label.
				index++;
				// 绘制刻度标签
				if (drawTickLabel && tickLabels != null &&
						index < tickLabels.length) {
					// A null entry in the array produces no label but still uses up its index, so
					// later labels stay paired with their own ticks.
					g2.setFont(tickLabelFont);
					g2.setPaint(tickLabelPaint);
					
					// 刻度标签内容
					String label = null;
					Number value = tickLabels[index];
					if (value != null) {
						if (tickLabelFormat != null) {
							// Values are formatted as doubles, so integer and decimal values are
							// formatted the same way.
							label = tickLabelFormat.format(value.doubleValue());
						}
						else {
							label = value.toString();
						}
					}
						
					// An empty or null label adds no text shape.
					if (!StringUtil.isEmpty(label)) {
						// 刻度标签外接矩形
						Rectangle2D textRect = TextUtil.getStringBound(g2, label);
						// 文本宽高
						double textWidth = textRect.getWidth();
						double textHeight = textRect.getHeight();
						// The box starts at the tick's inner point and is shifted to sit inward of
						// it. At 30 degrees it moves left by the text width plus 2 and up by half
						// the text height. At 90 degrees it is centred horizontally with its top
						// at the point, below the tick.
						double labelX = startX;
						double labelY = startY;
						
						// 计算刻度文本外接矩形起始点坐标
						// 刻度角度=90度、270度时
						if (drawAngle == 90 || drawAngle == 270) {
							labelX -= textWidth * 0.5;
						}
						// 刻度角度<90度或>270度时
						else if (drawAngle < 90 || drawAngle > 270) {
							labelX -= textWidth;
						}
						// x间隔
						double xGap = 2;
						// 刻度角度<=45度或>=315度时
						if (drawAngle <= 45 || drawAngle >= 315) {
							labelX -= xGap;
						}
						else if (drawAngle >= 135 && drawAngle <= 225) {
							labelX += xGap;
						}
						// 刻度角度在135-225度、0-45度、315-360度之间时
						if ((drawAngle > 135 && drawAngle < 225) ||
								drawAngle > 315 || drawAngle < 45) {
							labelY -= textHeight * 0.5;
						}
						// 刻度角度=225度-315度时
						else if (drawAngle >= 225 && drawAngle <= 315) {
							labelY -= textHeight;
						}
						
						// 生成刻度标签Shape
						AffineTransform labelTransform =
							AffineTransform.getTranslateInstance(arcX, arcY);
						// Uses the same translate-then-rotate as the drawing, but only to place
						// the anchor point.
						labelTransform.rotate(this.getRotate());
						// Only the tick's inner point is rotated. The box keeps the same offset
						// from it without rotation, so the text stays upright whatever the
						// rotation.
						Point2D anchor = labelTransform.transform(
							new Point2D.Double(startX, startY), null);
						// Adds the label's offset from the tick start to the rotated anchor,
						// giving chart coordinates for the box.
						Rectangle2D rect = new Rectangle2D.Double(
							labelX - startX + anchor.getX(),
							labelY - startY + anchor.getY(), textWidth, textHeight);
						RectangleTextChartShape textShape =
							new RectangleTextChartShape(rect, label, tickLabelFont);
						textShape.setTextFont(tickLabelFont);
						textShape.setTextPaint(tickLabelPaint);
						// 标签强制显示
						textShape.setForceShowAllText(true);
						// The label is only recorded here; it is painted after the local transform
						// is undone.
						tickLabelShapes.add(textShape);
					}
				}
			}
			
			// Each pass adds one step, so the ticks fall on startTickAngle plus whole steps within
			// the arc's range.
			drawAngle += tickSizeAngle;
		}
		
		// afterDraw still runs in the translated and rotated local space.
		this.afterDraw(g2);
		
		// 还原被旋转的状态
		g2.rotate(-this.getRotate());
			
		// 恢复原有状态
		state.restoreOldState();
		
		// The tick labels are laid out in chart coordinates, so they are drawn after the
		// arc-local transform is undone.
		for (int i = 0; i < tickLabelShapes.size(); i++) {
			((RectangleTextChartShape) tickLabelShapes.get(i)).draw(g2);
		}
		
		// 绘制选择框
		drawSelect(g2);
	}
	
	/**
	 * 绘制选择框。
	 * 
	 * @param g2 绘图对象。
	 */
	protected void drawSelect(Graphics2D g2) {
		if (g2 == null) {
			throw new IllegalArgumentException("Null 'g2' argument.");
		}
		// Anchors are drawn only while the shape is selected.
		if (!this.isSelected()) {
			return;
		}
		
		Graphics2DState state = new Graphics2DState(g2);
		state.saveOldState();
		
		// 在原点绘制弧形
		double angleStart = arc.getAngleStart();
		double angleExtent = arc.getAngleExtent();
		double arcX = arc.getX();
		double arcY = arc.getY();
		double arcWidth = arc.getWidth();
		double arcHeight = arc.getHeight();
		Arc2D newArc = new Arc2D.Double(0, 0, arcWidth, arcHeight,
				angleStart, angleExtent, arc.getArcType());
		
		// 画笔
		g2.setComposite(AlphaComposite.getInstance(
			AlphaComposite.SRC_OVER, this.getSelectRectAlpha()));
		// The anchors are painted with the selection transparency and the anchor paint.
		g2.setPaint(this.getSelectAnchorPaint());
		
		// 平移、旋转
		g2.translate(arcX, arcY);
		g2.rotate(this.getRotate());
			
		// 绘制选择框
		double rectWidth = this.getSelectRectWidth();
		// Half the anchor width centres each square on its point.
		double halfRect = rectWidth / 2.0;
		// 弧形半径
		double halfArcWidth = arc.getWidth() * 0.5;
		// Unlike ticks, these radii leave out borderSize, so anchors sit on the arc itself.
		double halfArcHeight = arc.getHeight() * 0.5;
		// 按角度调整绘制
		double drawAngle = arc.getAngleStart();
		// 每幅度绘制角度
		double anchorAngle = 30;
		// 循环递进绘制
		int ratio = 1;
			
		// 绘制
		double actualMaxAngle = GeometryUtil.calculateArcEndPointAngle(newArc);
		// A negative extent runs backward: an end angle above the start has wrapped past 360 and
		// is moved back by 360, and anchors then step backward.
		if (angleExtent < 0) {
			if (actualMaxAngle > angleStart) {
				actualMaxAngle -= 360;
			}
			// ratio sets the direction of each 30-degree step and which loop test applies.
			ratio = -1;
		}
		
		// Set when a short arc's end anchor has already been drawn inside the loop, which skips
		// the end check after it.
		boolean drawEnd = false;
		// 绘制矩形个数
		int anchorCount = 0;
		// Holds the most recent anchor centre; after the loop it is measured against the arc's end
		// point.
		double endX = 0;
		double endY = 0;
		// Both points are taken from the copy at the origin, so they share the local space of the
		// anchors.
		Point2D startPoint = newArc.getStartPoint();
		Point2D endPoint = newArc.getEndPoint();
		while ((ratio == 1 ? drawAngle <= actualMaxAngle + 0.001
				: drawAngle >= actualMaxAngle - 0.001) && tickSizeAngle != 0) {
			// 求解椭圆在某个角度的交点
			// 圆心x,y=0
			// 椭圆: (x*x)/(a*a)+(y*y)/(b*b)=1
			// 直线: y=x*k
			double radians = (double)drawAngle / 180 * Math.PI;
			double tanAngle = Math.tan(radians);
			// 象限
			int quadrant = AngleUtil.getQuadrantByDegreeAngle(drawAngle);
			// 起始点，强制绘制
			if (anchorCount == 0) {
				// The first anchor uses the exact start point rather than the ellipse formula.
				endX = startPoint.getX();
				endY = startPoint.getY();
			}
			else {
				// 求交点坐标
				double x = Math.sqrt(1 / (1 / Math.pow(halfArcWidth, 2) +
						Math.pow(tanAngle, 2) / Math.pow(halfArcHeight, 2)));
				// This is the same ellipse intersection used for ticks, but on the arc's own
				// radii.
				double y = Math.abs(x * tanAngle);
								
				/*
				     y轴
				     |
				第2象限|第1象限
				-------+-------x轴
				第3象限|第4象限
				     |
				*/
								
				// 第1、4象限
				if (quadrant == 1 || quadrant == 4) {
					// Right side: the centre x plus the intersection offset.
					endX = halfArcWidth + x;
				}
				// 第2、3象限
				else {
					endX = halfArcWidth - x;
				}
				// 第1、2象限
				if (quadrant == 1 || quadrant == 2) {
					// Upper side: subtracted because screen y grows downward.
					endY = halfArcHeight - y;
				}
				// 第3、4象限
				else {
					endY = halfArcHeight + y;
				}
			}
			// 绘制矩形
			Rectangle2D rect = new Rectangle2D.Double(endX - halfRect,
				endY - halfRect, rectWidth, rectWidth);
			// Each anchor is a filled square of width rectWidth centred on the computed point.
			g2.fill(rect);
									
			// Steps 30 degrees in the arc's direction.
			drawAngle += ratio * anchorAngle;
			anchorCount++;
			// 只强制绘制结束点
			if (ratio == 1 && drawAngle > actualMaxAngle) {
				// 只有结束角度不满一个绘制角度
				if (anchorCount < 2) {
					// If the first step already passes the end, the angle jumps to the end and one
					// more anchor is drawn. With a start of 0 and an end of 20, anchors fall at 0
					// and 20, and the next step to 50 breaks the loop.
					drawAngle = actualMaxAngle;
					drawEnd = true;
					continue;
				}
				else {
					// After the first anchor, going past the end stops the loop; the last anchor
					// may fall short of the end.
					break;
				}
			}
			if (ratio == -1 && drawAngle < actualMaxAngle) {
				// 只有结束角度不满一个绘制角度
				if (anchorCount < 2) {
					// This is the same short-arc rule for arcs that run backward.
					drawAngle = actualMaxAngle;
					drawEnd = true;
					continue;
				}
				else {
					break;
				}
			}
		}
		
		// 没有强制绘制结束点，最后一个点距离结束点大于3个矩形宽度，强制绘制
		if (!drawEnd) {
			// Measures from the last anchor drawn to the arc's end point.
			double distince = Math.sqrt((endX - endPoint.getX()) *
					(endX - endPoint.getX()) + (endY - endPoint.getY()) *
					(endY - endPoint.getY()));
			// The end anchor is added only when the gap is more than three anchor widths. With a
			// width of 6, the gap must exceed 18, which keeps the end from crowding the last
			// anchor.
			if (distince > rectWidth * 3.0) {
				// 绘制矩形
				Rectangle2D endRect = new Rectangle2D.Double(
					endPoint.getX() - halfRect,
					endPoint.getY() - halfRect, rectWidth, rectWidth);
				g2.fill(endRect);
			}
		}
		
		// 还原
		g2.rotate(-this.getRotate());
		// Restores the composite, paint and other settings saved at the start.
		state.restoreOldState();
	}
	
	/**
	 * 计算变形后Shape。
	 */
	protected void calculateTransformedShape() {
		// The shape is built only when the field is null; otherwise the stored shape is reused.
		if (transformedShape == null) {
			// 在原点绘制弧形
			double angleStart = arc.getAngleStart();
			double angleExtent = arc.getAngleExtent();
			double arcX = arc.getX();
			double arcY = arc.getY();
			Arc2D newArc = new Arc2D.Double(0, 0, arc.getWidth(), arc.getHeight(),
					angleStart, angleExtent, arc.getArcType());
			
			// 仿射变换
			AffineTransform transform = new AffineTransform();
			// Uses the same translate-then-rotate order as draw, so this outline matches the
			// painted arc.
			transform.translate(arcX, arcY);
			transform.rotate(this.getRotate());
			transformedShape = transform.createTransformedShape(newArc);
		}
	}
	
	/**
	 * 图形形状平移。
	 * 
	 * @param tx x坐标增量。
	 * @param ty y坐标增量。
	 */
	public void translate(double tx, double ty) {
		// A zero move changes nothing and fires no event.
		if (tx != 0 || ty != 0) {
			// Changes the stored Arc2D in place, so the object given to the constructor or setArc
			// moves as well.
			arc.setArc(arc.getX() + tx, arc.getY() + ty,
				arc.getWidth(), arc.getHeight(), arc.getAngleStart(),
				arc.getAngleExtent(), arc.getArcType());
			
			// 触发图形形状变化
			fireChartShapeChanged();
		}
	}
	
	/**
	 * 返回图形原始形状左上角点坐标。
	 * 
	 * @return 图形原始形状左上角点坐标。
	 */
	public Point2D getTopLeftPoint() {
		// This is the arc's own corner before rotation.
		return new Point2D.Double(arc.getX(), arc.getY());
	}
	
	/**
	 * 返回图形形状旋转锁定点。
	 * 
	 * @return 图形形状旋转锁定点。
	 */
	public Point2D getLockPoint() {
		// Returns null when there is no arc.
		if (arc == null) {
			return null;
		}
		// 在原点绘制弧形
		double angleStart = arc.getAngleStart();
		double angleExtent = arc.getAngleExtent();
		double arcX = arc.getX();
		double arcY = arc.getY();
		double arcWidth = arc.getWidth();
		double arcHeight = arc.getHeight();
		Arc2D newArc = new Arc2D.Double(0, 0, arcWidth, arcHeight,
				angleStart, angleExtent, arc.getArcType());
		// 仿射变换
		AffineTransform transform = AffineTransform.getTranslateInstance(
				arcX, arcY);
		transform.rotate(this.getRotate());
		Shape rotateShape = transform.createTransformedShape(newArc);
		// 返回旋转外接矩形的中心点
		Rectangle2D rotateBound = rotateShape.getBounds2D(); 
		// The centre of the rotated outline's bounds. For a partial arc this is not the ellipse
		// centre.
		return new Point2D.Double(rotateBound.getCenterX(),
			rotateBound.getCenterY());
	}
	
	/**
	 * 返回热点形状。
	 * 
	 * @return 形状。
	 */
	protected Shape getHotspotShape() {
		// Builds a closed wedge: the arc path, a line to the centre of the copy at the origin, and
		// a close. It then gets the same translate and rotate as draw.
		GeneralPath arcPath = GeometryUtil.getArcPath(arc);
		Arc2D newArc = new Arc2D.Double(0, 0, arc.getWidth(), arc.getHeight(),
				arc.getAngleStart(), arc.getAngleExtent(), arc.getArcType());
		arcPath.lineTo((float)newArc.getCenterX(), (float)newArc.getCenterY());
		arcPath.closePath();
		AffineTransform transform = AffineTransform.getTranslateInstance(
				arc.getX(), arc.getY());
		transform.rotate(this.getRotate());
		return transform.createTransformedShape(arcPath);
	}
	
	/**
	 * 返回形状类型。
	 * 
	 * @return 形状类型。
	 */
	public ShapeType getShapeType() {
		return ShapeType.SHAPE_METER_ARC;
	}

	/**
	 * 返回哈希码。
	 * 
	 * @return 哈希码。
	 */
	public int hashCode() {
		// Adds up in a double and narrows to int at the end. It covers the same fields as equals,
		// and leaves out both lists because they come from drawing.
		double result = super.hashCode();
		result = 37 * result + HashcodeUtil.hashCode(arc);
		result = 37 * result + HashcodeUtil.hashCode(drawRadius);
		result = 37 * result + HashcodeUtil.hashCode(drawTickLabel);
		result = 37 * result + HashcodeUtil.hashCode(drawTick);
		result = 37 * result + startTickAngle;
		result = 37 * result + tickSizeAngle;
		result = 37 * result + tickLength;
		result = 37 * result + HashcodeUtil.hashCode(tickPaint);
		result = 37 * result + HashcodeUtil.hashCode(tickStroke);
		result = 37 * result + borderSize;
		result = 37 * result + HashcodeUtil.hashCode(tickLabels);
		result = 37 * result + HashcodeUtil.hashCode(tickLabelFormat);
		result = 37 * result + HashcodeUtil.hashCode(tickLabelFont);
		result = 37 * result + HashcodeUtil.hashCode(tickLabelPaint);
		return (int)result;
	}
	
	/**
	 * 是否等于。
	 * 
	 * @param obj 比较对象。
	 * @return 如果等于为true；否则为false。
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof MeterArcChartShape)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		MeterArcChartShape that = (MeterArcChartShape)obj;
		// Primitive fields are compared first, then object fields through EqualsUtil.
		if (startTickAngle != that.startTickAngle) {
			return false;
		}
		if (tickSizeAngle != that.tickSizeAngle) {
			return false;
		}
		if (tickLength != that.tickLength) {
			return false;
		}
		if (borderSize != that.borderSize) {
			return false;
		}
		if (!EqualsUtil.equals(arc, that.arc)) {
			return false;
		}
		if (drawRadius != that.drawRadius) {
			return false;
		}
		if (drawTickLabel != that.drawTickLabel) {
			return false;
		}
		if (drawTick != that.drawTick) {
			return false;
		}
		if (!EqualsUtil.equals(tickPaint, that.tickPaint)) {
			return false;
		}
		if (!EqualsUtil.equals(tickStroke, that.tickStroke)) {
			return false;
		}
		if (!EqualsUtil.equals(tickLabels, that.tickLabels)) {
			return false;
		}
		if (!EqualsUtil.equals(tickLabelFormat, that.tickLabelFormat)) {
			return false;
		}
		if (!EqualsUtil.equals(tickLabelFont, that.tickLabelFont)) {
			return false;
		}
		if (!EqualsUtil.equals(tickLabelPaint, that.tickLabelPaint)) {
			return false;
		}
		return true;
	}
	
	/**
	 * 克隆函数。
	 * 
	 * @return 克隆后对象。
	 * @throws CloneNotSupportedException 克隆不支持异常。
	 */
	public Object clone() throws CloneNotSupportedException {
		// The arc is copied and the two shape lists start empty. This method makes no separate
		// copy of tickLabels.
		MeterArcChartShape shape = (MeterArcChartShape)super.clone();
		shape.arc = (Arc2D) arc.clone();
		shape.tickLineShapes = new ArrayList();
		shape.tickLabelShapes = new ArrayList();
		
		return shape;
	}
	
	/**
	 * 写对象函数。
	 * 
	 * @param stream 输出流。
	 * @throws IOException IO异常。
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException {
		// defaultWriteObject writes the fields that are not transient. The three values that
		// follow must stay in the same order as in readObject.
		stream.defaultWriteObject();
		// 序列化画笔
		SerialUtil.writePaint(stream, tickPaint);
		// 序列化笔触
		SerialUtil.writeStroke(stream, tickStroke);
		// 序列化画笔
		SerialUtil.writePaint(stream, tickLabelPaint);
	}
	
	/**
	 * 读对象函数。
	 * 
	 * @param stream 输入流。
	 * @throws IOException IO异常。
	 * @throws ClassNotFoundException 类没有找到异常。
	 */
	private void readObject(ObjectInputStream stream) throws IOException,
			ClassNotFoundException {
		// Reads the transient paints and stroke back in the order writeObject wrote them. The two
		// lists are restored by default reading.
		stream.defaultReadObject();
		// 反序列化画笔
		tickPaint = SerialUtil.readPaint(stream);
		// 反序列化笔触
		tickStroke = SerialUtil.readStroke(stream);
		// 反序列化画笔
		tickLabelPaint = SerialUtil.readPaint(stream);
	}
}
