/*
 * Builds the shapes for a polar chart from a matrix dataset. Each row becomes a closed polygon
 * whose vertices are (angle, radius) pairs, laid over circular radius gridlines and spoke-like
 * angle gridlines. drawAllItems does all the geometry and only records shapes into a
 * RenderShapeCollection; it paints nothing itself. Radius values are turned into pixels through
 * the XYNumberValueAxis given to setAxis, so that axis must be in place before drawAllItems meets
 * any numeric point. The setters for margin, visibility, font, paints and strokes call
 * fireRenderChanged, but setAxis does not, and the transient Paint and Stroke fields are carried
 * by the custom writeObject/readObject pair.
 */
package com.welmeren.xychart.render.noaxis;

import com.welmeren.xychart.axis.value.XYNumberValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.DataBackgroundShapeDrawType;
import com.welmeren.xychart.constant.HorizontalAlignment;
import com.welmeren.xychart.constant.LegendType;
import com.welmeren.xychart.constant.TextPosition;
import com.welmeren.xychart.constant.TransformShapeType;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.XYNumberChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.render.INoAxisRender;
import com.welmeren.xychart.shape.EllipseTextChartShape;
import com.welmeren.xychart.shape.GeneralPathChartShape;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.shape.LineChartShape;
import com.welmeren.xychart.shape.RectangleTextChartShape;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.util.AngleUtil;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 极坐标渲染器
 * 
 *
 */
public class PolarRender extends AbstractNoAxisRender implements INoAxisRender, Cloneable, Serializable{

	private static final long serialVersionUID = -1729867463882569495L;

	/** The default margin. */
    public static final double DEFAULT_MARGIN = 20.0;
	
	/** The default grid line stroke. */
    public static final Stroke DEFAULT_GRIDLINE_STROKE
        = new BasicStroke(0.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL,
                          0.0f, new float[] {2.0f, 2.0f}, 0.0f);

    /** The default grid line paint. */
    public static final Paint DEFAULT_GRIDLINE_PAINT = Color.gray;
    
    /** The default angle labels visible state. */
    public static final boolean DEFAULT_ANGLE_LABELS_VISIBLE = true;
    
    /** The default label font. */
    public static final Font DEFAULT_ANGLE_LABEL_FONT = new Font("SansSerif",
                                                           Font.PLAIN, 12);
    
    /** The default label paint. */
    public static final Paint DEFAULT_LABEL_PAINT = Color.black;
    
    /** The default grid line (angle and radius) visibility. */
    public static final boolean DEFAULT_ANGLE_GRIDLINES_VISIBLE = true;

    /** The default grid line (angle and radius) visibility. */
    public static final boolean DEFAULT_RADIUS_GRIDLINES_VISIBLE = true;
    
	/** 极坐标区域与数据区域边缘之间的留白 */
	private double margin = DEFAULT_MARGIN;
    
	/** An flag that controls whether or not the angle labels are visible. */
	private boolean angleLabelsVisible;
    
	/** The font used to display the angle labels. */
	private Font angleLabelFont;
    
	/** The paint used to draw the angle labels. */
    private transient Paint angleLabelPaint;
    
    /** An flag that controls whether or not the angle grid lines are displayed. */
	private boolean angleGridlinesVisible;

	/** The stroke used for the angle grid lines. */
    private transient Stroke angleGridlineStroke;

    /** The paint used for the angle grid lines. */
    private transient Paint angleGridlinePaint;
    
    
    /** An flag that controls whether or not the radius grid lines are displayed. */
    private boolean radiusGridlinesVisible;
    
    /** The stroke used for the radius grid lines. */
    private transient Stroke radiusGridlineStroke;

    /** The paint used for the radius grid lines. */
    private transient Paint radiusGridlinePaint;

    /**
     * 正在使用的X轴
     */
    private XYNumberValueAxis axis;
    
    
    /**
     * 创建一个渲染器
     * 
     * @param dataset	矩阵数据集
     */
    public PolarRender(IMatrixDataset dataset){
    	// The same static dashed stroke and gray paint serve both gridline kinds until a setter
    	// replaces one of them.
    	super(dataset);
    	this.margin = DEFAULT_MARGIN;
    	this.angleLabelsVisible = DEFAULT_ANGLE_LABELS_VISIBLE;
    	this.angleLabelFont = DEFAULT_ANGLE_LABEL_FONT;
    	this.angleLabelPaint = DEFAULT_LABEL_PAINT;
    	this.angleGridlinesVisible = DEFAULT_ANGLE_GRIDLINES_VISIBLE;
    	this.angleGridlineStroke = DEFAULT_GRIDLINE_STROKE;
    	this.angleGridlinePaint = DEFAULT_GRIDLINE_PAINT;
    	this.radiusGridlinesVisible = DEFAULT_RADIUS_GRIDLINES_VISIBLE;
    	this.radiusGridlineStroke = DEFAULT_GRIDLINE_STROKE;
    	this.radiusGridlinePaint = DEFAULT_GRIDLINE_PAINT;
    	// While axis is null, drawAllItems skips the radius circles, yet it still needs the axis
    	// to place data points.
    	this.axis = null;
    }
    
    /**
     * 返回极坐标区域与数据区域边缘之间的留白
     * 
     * @return 留白值
     */
    public double getMargin(){
    	return this.margin;
    }
    
    /**
     * 设置极坐标区域与数据区域边缘之间的留白
     * 
     * @param m	新值
     */
    public void setMargin(double m){
    	// Only negatives are rejected, so a margin above half the shorter side of the data area
    	// gives drawAllItems a negative maximum radius.
    	if (m < 0.0) {
            throw new IllegalArgumentException("Argument 'margin' must be >=0.");
        }
    	// An unchanged value fires no event, unlike the font, paint and stroke setters below,
    	// which fire on every accepted call.
    	if (this.margin != m) {
            this.margin = m;
            fireRenderChanged();
        }
    }
    
    /**
     * 获取角度标签是否可见
     * 
     * @return 是否可见
     */
    public boolean isAngleLabelsVisible() {
        return this.angleLabelsVisible;
    }
    
    /**
     * 设置角度标签是否可见
     * 
     * @param flag 可见则为true,不可见则为false
     */
    public void setAngleLabelsVisible(boolean flag) {
        if (this.angleLabelsVisible != flag) {
            this.angleLabelsVisible = flag;
            fireRenderChanged();
        }
    }
    
    /**
     * 获取角度标签所使用的字体
     * 
     * @return 字体
     */
    public Font getAngleLabelFont() {
        return this.angleLabelFont;
    }

    /**
     * 设置角度标签所使用的字体
     * 
     * @param font 新值
     */
    public void setAngleLabelFont(Font font) {
        // Null is refused here because the font is handed unchanged to every angle label shape
        // that drawAllItems builds.
        if (font == null) {
            throw new IllegalArgumentException("Null 'font' argument");
        }
        this.angleLabelFont = font;
        fireRenderChanged();
    }

    /**
     * 获取角度标签所使用的画笔
     * 
     * @return 画笔
     */
    public Paint getAngleLabelPaint() {
        return this.angleLabelPaint;
    }
    
    /**
     * 设置角度标签所使用的画笔
     * 
     * @param paint 新值
     */
    public void setAngleLabelPaint(Paint paint) {
        if (paint == null) {
            throw new IllegalArgumentException("Null 'paint' argument");
        }
        this.angleLabelPaint = paint;
        fireRenderChanged();
    }
    
    /**
     * 获取角度网格线是否可见
     * 
     * @return 角度网格线是否可见
     */
    public boolean isAngleGridlinesVisible() {
        return this.angleGridlinesVisible;
    }
    
    /**
     * 设置角度网格线是否可见
     * 
     * @param flag 可见则为true,不可见则为false
     */
    public void setAngleGridlinesVisible(boolean flag) {
        if (this.angleGridlinesVisible != flag) {
            this.angleGridlinesVisible = flag;
            fireRenderChanged();
        }
    }
    
    /**
     * 返回角度网格线画笔线型
     * 
     * @return 画笔线型
     */
    public Stroke getAngleGridlineStroke() {
        return this.angleGridlineStroke;
    }

    /**
     * 设置角度网格线画笔线型
     * 
     * @param stroke 新值
     */
    public void setAngleGridlineStroke(Stroke stroke) {
        if (stroke == null) {
            throw new IllegalArgumentException("Null 'stroke' argument");
        }
        this.angleGridlineStroke = stroke;
        fireRenderChanged();
    }
    
    /**
     * 返回角度网格线画笔
     * 
     * @return 画笔
     */
    public Paint getAngleGridlinePaint() {
        return this.angleGridlinePaint;
    }

    /**
     * 设置角度网格线画笔
     * 
     * @param paint 新值
     */
    public void setAngleGridlinePaint(Paint paint) {
        if (paint == null) {
            throw new IllegalArgumentException("Null 'paint' argument");
        }
        this.angleGridlinePaint = paint;
        fireRenderChanged();
    }
    
    /**
     * 获取半径网格线是否可见
     * 
     * @return 半径网格线是否可见
     */
    public boolean isRadiusGridlinesVisible() {
        return this.radiusGridlinesVisible;
    }
    
    /**
     * 设置半径网格线是否可见
     * 
     * @param flag 可见则为true,不可见则为false
     */
    public void setRadiusGridlinesVisible(boolean flag) {
        if (this.radiusGridlinesVisible != flag) {
            this.radiusGridlinesVisible = flag;
            fireRenderChanged();
        }
    }
    
    /**
     * 获取半径网格线画笔线型
     * 
     * @return 画笔线型
     */
    public Stroke getRadiusGridlineStroke() {
        return this.radiusGridlineStroke;
    }

    /**
     * 设置半径网格线画笔线型
     * 
     * @param stroke 新值
     */
    public void setRadiusGridlineStroke(Stroke stroke) {
        if (stroke == null) {
            throw new IllegalArgumentException("Null 'stroke' argument");
        }
        this.radiusGridlineStroke = stroke;
        fireRenderChanged();
    }
    
    /**
     * 获取半径网格线画笔
     * 
     * @return 画笔
     */
    public Paint getRadiusGridlinePaint() {
        return this.radiusGridlinePaint;
    }

    /**
     * 设置半径网格线画笔
     * 
     * @param paint 新值
     */
    public void setRadiusGridlinePaint(Paint paint) {
        if (paint == null) {
            throw new IllegalArgumentException("Null 'paint' argument");
        }
        this.radiusGridlinePaint = paint;
        fireRenderChanged();
    }
    
	/**
	 * Returns the axis that turns radius values into pixel distances in drawAllItems; it is null
	 * until setAxis is called.
	 */
	public XYNumberValueAxis getAxis() {
		return this.axis;
	}
	
	/**
	 * Swaps the radius axis without calling fireRenderChanged, unlike the other setters. Passing
	 * null turns off the radius circles on the next draw.
	 */
	public void setAxis(XYNumberValueAxis axis){
		this.axis = axis;
	}

	/**
	 * Records shapes in this order: radius circles, then angle spokes with their labels, then for
	 * each row one line entry per column and one fill entry. It rejects a null area or collection
	 * and an alpha outside 0 to 1, and it returns without adding shapes when the dataset is empty.
	 */
	public void drawAllItems(Rectangle2D dataArea, RenderShapeCollection renderShapes, float dataItemAlpha){
		if (dataArea == null) {
			throw new IllegalArgumentException("Null 'dataArea' argument.");
        }
		if (renderShapes == null) {
            throw new IllegalArgumentException("Null 'renderShapes' argument.");
        }
		
		if (dataItemAlpha < 0.0f || dataItemAlpha > 1.0f) {
            throw new IllegalArgumentException("The 'alpha' value must be in the range 0.0f to 1.0f.");
        }
		
		IMatrixDataset dataset = getDataset();
		if (dataset.isEmpty()){
			return ;
		}
		
		int rowCount = dataset.getRowCount();
		// Per-row styles are fetched for rowCount rows into inherited fields. The row loop below
		// reads fillPaints[row] and borderStrokes[row].
		fillPaints = this.getFillPaints(rowCount);
		borderPaints = this.getBorderPaints(rowCount);
		borderStrokes = this.getBorderStrokes(rowCount);
		
		//获取极坐标中心点的坐标
		double cx = dataArea.getCenterX();
        double cy = dataArea.getCenterY();
        
		// Declares one data background shape per row, which matches the single fill entry added at
		// the end of each row iteration.
		renderShapes.setDataBackgroundShapeDrawType(DataBackgroundShapeDrawType.ONE_BY_ROW);
		
		//设置坐标轴轴参数
		double maxRadius = 0.0;
		// The largest usable radius is half the shorter side less the margin. For example, a 400
		// by 300 area at the origin gives cx 200, cy 150 and 0.5*300-20 = 130 pixels.
		double maxIconWidth = Math.min(dataArea.getWidth(), dataArea.getHeight())* 0.5  - margin;
		RectangleEdge axisEdge = RectangleEdge.TOP;
		// The axis maps values into this rectangle, whose left edge sits at cx and whose width is
		// the maximum radius. The mapped result minus cx is therefore a distance from the center:
		// with the example, a value mapped to 265 becomes a 65 pixel radius.
		Rectangle2D r2d = new Rectangle2D.Double(cx, cy, maxIconWidth, maxIconWidth);
		
		//画半径网格
		if(axis != null && this.radiusGridlinesVisible){
			// Each tick string must parse as a double, or parseDouble throws
			// NumberFormatException.
			String[] radiusTicks = axis.getNumberTicks();
			if(radiusTicks != null && radiusTicks.length > 0){
				for (int r = 0; r < radiusTicks.length; r++) {
					double number = Double.parseDouble(radiusTicks[r]);
					double radius = axis.valueToJava2D(r2d, axisEdge, number, false);
					// Double.MIN_VALUE is treated as no position. A null entry is still added so
					// the collection keeps one slot per tick.
					if(radius == Double.MIN_VALUE){
						renderShapes.addRadiusGridlineShape(null);
					} else {
						radius -= cx;
				
						// maxRadius keeps the largest circle so that the angle spokes end on the
						// outermost ring.
						maxRadius = Math.max(maxRadius, radius);
						// The circle's bounds are the square centred on (cx, cy) with side
						// 2*radius. For example, radius 65 in the example area gives a box at
						// (135, 85) that is 130 wide.
						double x = cx - radius;
						double y = cy - radius;
						Rectangle2D shapeRect = new Rectangle2D.Double(x, y, radius * 2, radius * 2);
						EllipseTextChartShape ets = new EllipseTextChartShape(shapeRect, null);
						ets.setTransformShapeType(TransformShapeType.OUTLINE);
						ets.setBorderPaint(this.radiusGridlinePaint);
						ets.setBorderStroke(this.radiusGridlineStroke);
						ets.setFillShape(false);
						ets.setDrawBorder(true);
						
						renderShapes.addRadiusGridlineShape(ets);
					}
				}
			}
		}
		
		//画角度网格
		String[][] angleTicks = this.getAngleTicks();
		// Labels are created only inside this branch, so turning the angle gridlines off also
		// removes the angle labels, whatever angleLabelsVisible says.
		if(angleGridlinesVisible && angleTicks != null){
			// With no circles recorded, maxRadius is still 0, so the spokes fall back to the same
			// half-side-minus-margin length used for the axis rectangle.
			if(maxRadius <= 0.0){
				maxRadius = Math.min(dataArea.getWidth(), dataArea.getHeight()) * 0.5 - margin;
			}
			
			for (int a = 0; a < angleTicks.length; a++) {
				// Subtracting 90 makes tick 0 point straight up, because Java2D y grows downward.
				// Tick 0 gives -90, cos 0 and sin -1, so the end is (cx, cy - maxRadius); tick 90
				// points right, and larger ticks turn clockwise.
				double angle = Double.parseDouble(angleTicks[a][0]) - 90.0;
				
				double x = cx + maxRadius * Math.cos((angle/180.0) * Math.PI);
				double y = cy + maxRadius * Math.sin((angle/180.0) * Math.PI);
				
				LineChartShape lcs = new LineChartShape(cx, cy, x, y);
				lcs.setDrawBorder(true);
				lcs.setBorderPaint(angleGridlinePaint);
				lcs.setBorderStroke(angleGridlineStroke);
				renderShapes.addAngleGridlineShape(lcs);

				//标签显示的位置
				Rectangle2D labelRect = new Rectangle2D.Double(x, y, 1.0, 1.0);
				RectangleTextChartShape rts = new RectangleTextChartShape(labelRect, angleTicks[a][1]);
				rts.setTextFont(angleLabelFont);
				rts.setTextPaint(angleLabelPaint);
				rts.setFillShape(false);
				rts.setDrawBorder(false);
				
				// Java's % keeps the dividend's sign, so the default ticks give -90 up to 225
				// here. The values -90, 0, 90 and 180 are the top, right, bottom and left spokes,
				// and each gets a fixed side.
				double modAngle = angle % 360.0;
				if(modAngle == -90.0){
					rts.setTextPosition(TextPosition.OUTSIDE_TOP);
					rts.setTextHorizontalAlign(HorizontalAlignment.CENTER);
				} else if(modAngle == 0.0){
					rts.setTextPosition(TextPosition.OUTSIDE_RIGHT);
					// Shifts the right-hand label by 5 in x and -3 in y from its anchor.
					rts.translate(5, -3);
				} else if(modAngle == 90.0){
					rts.setTextPosition(TextPosition.OUTSIDE_BOTTOM);
					rts.setTextHorizontalAlign(HorizontalAlignment.CENTER);
				} else if(modAngle == 180.0){
					rts.setTextPosition(TextPosition.OUTSIDE_LEFT);
				} else {
					// Any other angle, such as tick 45 (angle -45) or tick 135 (angle 45), takes
					// its side from the quadrant AngleUtil reports. Quadrants 1 and 4 put the
					// label right, 2 and 3 left, and any other result leaves the shape's own
					// default position.
					int quadrant = AngleUtil.getQuadrantByDegreeAngle(angle);
					switch(quadrant){
					case 1:
						rts.setTextPosition(TextPosition.OUTSIDE_RIGHT);
						break;
					case 2:
						rts.setTextPosition(TextPosition.OUTSIDE_LEFT);
						break;
					case 3:
						rts.setTextPosition(TextPosition.OUTSIDE_LEFT);
						break;
					case 4:
						rts.setTextPosition(TextPosition.OUTSIDE_RIGHT);
						break;
					}
				}
				
				// Visible angle labels go into the pie label collection, one per tick.
				if(angleLabelsVisible){
					renderShapes.addPieLabelShape(rts);
				}
			}
		}
		
		//画每一行的所有数据
		for (int row = 0; row < rowCount; row++) {
			// Column counts may differ per row. currRowPoints keeps one slot per column, null for
			// a missing item, a non-XYNumberChartData item, a NaN value or an unmappable radius,
			// so the later loops can index by column.
			int columnCount = dataset.getColumnCount(row);
			Point2D[] currRowPoints = new Point2D.Double[columnCount];
			
			for (int column = 0; column < columnCount; column++) {
				IChartData datai = dataset.getData(row, column);
				if(datai != null && datai instanceof XYNumberChartData){
					XYNumberChartData xycd = (XYNumberChartData)datai;
					double angle = xycd.getX(); //角度
					double radius = xycd.getY(); //半径
					
					if(Double.isNaN(angle) || Double.isNaN(radius)){
						currRowPoints[column] = null;
						continue;
					}

					// The same -90 turn as the spokes, so a point at angle 0 lies on the top
					// spoke.
					angle = angle - 90;
					
					// This needs setAxis to have been called, since axis is used here directly.
					// The mapping and the cx subtraction match the radius circles, so a point
					// whose value equals a tick lies on that tick's circle.
					radius = axis.valueToJava2D(r2d, axisEdge, radius, false);
					if(radius == Double.MIN_VALUE){
						currRowPoints[column] = null;
					} else {
						//半径的真实值为值减去圆心在Java2D中的位置
						radius = radius - cx;
						
						// For example, angle 90 becomes 0 after the turn, so radius 65 in the
						// example area puts the point at (265, 150).
						double x = cx + radius * Math.cos((angle / 180.0) * Math.PI);
						double y = cy + radius * Math.sin((angle / 180.0) * Math.PI);
						
						currRowPoints[column] = new Point2D.Double(x, y);
					}
				} else {
					currRowPoints[column] = null;
				}
			}
			
			// Each non-null point is joined to the next non-null point after it, or, when none
			// follows, to the first non-null point before it, which closes the ring. With points
			// in columns 0, 2 and 3 and column 1 empty, the segments are 0 to 2, 2 to 3 and 3 to
			// 0, and column 1 gets null.
			for (int c = 0; c < columnCount; c++) {
				if(currRowPoints[c] != null){
					LineChartShape currItemShape = null;
					
					//构造数据当前项的线条区域对象
					boolean calcNext = false;
					for (int c2 = c + 1; c2 < columnCount; c2++) {
						if(currRowPoints[c2] != null){
							currItemShape = new LineChartShape(currRowPoints[c].getX(), 
									currRowPoints[c].getY(), 
									currRowPoints[c2].getX(), 
									currRowPoints[c2].getY());
							calcNext = true;
							break;
						}
					}
					
					if(calcNext == false){
						for (int c2 = 0; c2 < c; c2++) {
							if(currRowPoints[c2] != null){
								currItemShape = new LineChartShape(currRowPoints[c].getX(), 
										currRowPoints[c].getY(), 
										currRowPoints[c2].getX(), 
										currRowPoints[c2].getY());
								break;
							}
						}
					}
					
					// A lone point has no partner and gets a null entry. Every column adds exactly
					// one entry, so the item shapes stay aligned with the column indexes.
					if(currItemShape != null){
						// The line is passed as the extra parameter; createItemShapeOnly in this
						// class returns that parameter as the item's shape.
						IChartShape currItemChartShape = this.createItemShape(row, c, null, fillPaints[row], borderStrokes[row], dataItemAlpha, currItemShape);
						renderShapes.addDataItemShape(currItemChartShape);
					} else {
						renderShapes.addDataItemShape(null);
					}
				} else {
					renderShapes.addDataItemShape(null);
				}
			}
			
			Boolean isFill = this.isRowItemFill(row);
			// A row is filled when its own flag is true or when the base fill flag is true.
			if(isFill != null && isFill == true || this.isBaseItemFill()){
				// The polygon follows column order and skips nulls. With no points the path stays
				// empty, yet an empty shape is still recorded.
				GeneralPath itemPath = new GeneralPath();
				boolean startPoint = false;
				for (int pi = 0; pi < columnCount; pi++) {
					if(currRowPoints[pi] != null){
						if(startPoint == false){
							itemPath.moveTo((float)currRowPoints[pi].getX(), (float)currRowPoints[pi].getY());
							startPoint = true;
						} else {
							itemPath.lineTo((float)currRowPoints[pi].getX(), (float)currRowPoints[pi].getY());
						}
					}
				}
				if(startPoint){
					itemPath.closePath();
				}
				
				GeneralPathChartShape pathChartShape = new GeneralPathChartShape(itemPath);
				pathChartShape.setFillShape(true);
				pathChartShape.setDrawBorder(false);
				pathChartShape.setFillPaint(fillPaints[row]);
				pathChartShape.setFillAlpha(dataItemAlpha);
				
				renderShapes.addDataItemBackgroundShape(pathChartShape);
			} else {
				// The null keeps exactly one background entry per row, as ONE_BY_ROW expects.
				renderShapes.addDataItemBackgroundShape(null);
			}
		}
		
	}
	
	/**
	 * Each pair is {degrees, label}: index 0 is parsed as the spoke angle and index 1 is the label
	 * text. The default gives eight spokes 45 degrees apart, and an override returning null skips
	 * both spokes and labels.
	 */
	protected String[][] getAngleTicks(){
		return new String[][]{{"0","0"}, {"45","45"}, {"90","90"}, {"135","135"}, {"180","180"}, {"225","225"}, {"270","270"}, {"315","315"}};
	}
	
	/**
	 * Legend entries are per row, matching one polygon per row.
	 */
	public LegendType getLegendType(){
		return LegendType.ROW;
	}
	
	/**
	 * The line built in drawAllItems arrives as appendParam and is returned as it is. rect and
	 * labelText are ignored, and an argument that is not an IChartShape fails with
	 * ClassCastException.
	 */
	protected IChartShape createItemShapeOnly(Rectangle2D rect, String labelText, Object appendParam){
		if(appendParam == null){
			throw new IllegalArgumentException("Null 'appendParam' argument.");
		}
		
		return (IChartShape)appendParam;
	}
	
	/**
	 * 画图表背景
	 * 
	 * @param dataArea		数据绘制区域
	 * @param orientation	图表方向
	 * @param renderShapes	用于保存使用的图形对象
	 */
	public void drawBackground(Rectangle2D dataArea, ChartOrientation orientation, RenderShapeCollection renderShapes){
		if (dataArea == null) {
            throw new IllegalArgumentException("Null 'dataArea' argument.");
        }
		if (orientation == null) {
            throw new IllegalArgumentException("Null 'orientation' argument.");
        }
		if (renderShapes == null) {
            throw new IllegalArgumentException("Null 'renderShapes' argument.");
        }
		
		// Without a background paint, no background shape is set.
		Paint p = this.getBackgroundPaint();
		if (p == null) {
            return;
        }
		
		// A gradient is re-anchored to the data area. VERTICAL runs from color1 at the bottom
		// centre to color2 at the top centre, HORIZONTAL runs from left to right, and any other
		// orientation keeps the original paint.
		if (p instanceof GradientPaint) {
            GradientPaint gp = (GradientPaint) p;
            if(orientation.equals(ChartOrientation.VERTICAL)){
            	p = new GradientPaint((float) dataArea.getCenterX(), (float) dataArea.getMaxY(), 
            			gp.getColor1(), (float) dataArea.getCenterX(), (float) dataArea.getMinY(), gp.getColor2());
            } else if (orientation.equals(ChartOrientation.HORIZONTAL)) {
                p = new GradientPaint((float) dataArea.getMinX(), (float) dataArea.getCenterY(),  
                		gp.getColor1(), (float) dataArea.getMaxX(), (float) dataArea.getCenterY(), gp.getColor2());
            }
        }
		
		// The background is a filled, borderless ellipse shape built on the data area's bounds.
		EllipseTextChartShape shape = new EllipseTextChartShape(dataArea, null);
        shape.setDrawBorder(false);
        shape.setFillPaint(p);
        shape.setFillShape(true);
        renderShapes.setBackgroundShape(shape);
	}
	
	/**
	 * After the superclass check, compares every field of this class except axis; fonts, paints
	 * and strokes go through EqualsUtil.
	 */
	public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PolarRender)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        PolarRender that = (PolarRender) obj;
        if (this.margin != that.margin) {
            return false;
        }
        if (this.angleLabelsVisible != that.angleLabelsVisible) {
            return false;
        }
        if (!EqualsUtil.equals(this.angleLabelFont, that.angleLabelFont)) {
            return false;
        }
        if (!EqualsUtil.equals(this.angleLabelPaint, that.angleLabelPaint)) {
            return false;
        }
        if (this.angleGridlinesVisible != that.angleGridlinesVisible) {
            return false;
        }
        if (!EqualsUtil.equals(this.angleGridlineStroke, that.angleGridlineStroke)) {
            return false;
        }
        if (!EqualsUtil.equals(this.angleGridlinePaint, that.angleGridlinePaint)) {
            return false;
        }
        if (this.radiusGridlinesVisible != that.radiusGridlinesVisible) {
            return false;
        }
        if (!EqualsUtil.equals(this.radiusGridlineStroke, that.radiusGridlineStroke)) {
            return false;
        }
        if (!EqualsUtil.equals(this.radiusGridlinePaint, that.radiusGridlinePaint)) {
            return false;
        }
        return true;
	}
	
	/**
	 * Mixes the same fields as equals, also leaving out axis. The arithmetic runs in double, and
	 * the final (int) cast turns values beyond the int range into Integer.MAX_VALUE or
	 * Integer.MIN_VALUE.
	 */
	public int hashCode() {
        double result = super.hashCode();
        result = 37 * result + this.margin;
        result = 37 * result + HashcodeUtil.hashCode(this.angleLabelsVisible);
        result = 37 * result + HashcodeUtil.hashCode(this.angleLabelFont);
        result = 37 * result + HashcodeUtil.hashCode(this.angleLabelPaint);
        result = 37 * result + HashcodeUtil.hashCode(this.angleGridlinesVisible);
        result = 37 * result + HashcodeUtil.hashCode(this.angleGridlineStroke);
        result = 37 * result + HashcodeUtil.hashCode(this.angleGridlinePaint);
        result = 37 * result + HashcodeUtil.hashCode(this.radiusGridlinesVisible);
        result = 37 * result + HashcodeUtil.hashCode(this.radiusGridlineStroke);
        result = 37 * result + HashcodeUtil.hashCode(this.radiusGridlinePaint);
        return (int)result;
	}
	
	/**
	 * Adds no copying of its own, so the axis and style references are whatever super.clone leaves
	 * them.
	 */
	public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

	/**
	 * Returns a fixed name and includes no field values.
	 */
	public String toString(){
		return "PolarRender";
	}
	
	/**
     * Provides serialization support.
     *
     * @param stream  the output stream.
     *
     * @throws IOException  if there is an I/O error.
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        // Writes the default fields first, then the five transient values in a fixed order of
        // three paints and then two strokes, which readObject must repeat exactly.
        stream.defaultWriteObject();
        SerialUtil.writePaint(stream, this.angleLabelPaint);
        SerialUtil.writePaint(stream, this.angleGridlinePaint);
        SerialUtil.writePaint(stream, this.radiusGridlinePaint);
        SerialUtil.writeStroke(stream, this.angleGridlineStroke);
        SerialUtil.writeStroke(stream, this.radiusGridlineStroke);
    }

    /**
     * Provides serialization support.
     *
     * @param stream  the input stream.
     *
     * @throws IOException  if there is an I/O error.
     * @throws ClassNotFoundException  if there is a classpath problem.
     */
    private void readObject(ObjectInputStream stream)
        throws IOException, ClassNotFoundException {
        // Reads back in write order, three paints and then two strokes; any change to one method's
        // order must be made in the other as well.
        stream.defaultReadObject();
        this.angleLabelPaint = SerialUtil.readPaint(stream);
        this.angleGridlinePaint = SerialUtil.readPaint(stream);
        this.radiusGridlinePaint = SerialUtil.readPaint(stream);
        this.angleGridlineStroke = SerialUtil.readStroke(stream);
        this.radiusGridlineStroke = SerialUtil.readStroke(stream);
    }
	
}
