/*
 * Renders a matrix dataset of x/y/z points as shapes placed by x and y on the two axes and
 * coloured by z through a paint scale, with optional guide lines across the data area through each
 * distinct x and y value. drawAllItems walks every row and column, maps x and y to Java2D
 * positions, wraps them in a LineAndShapeChartShape passed to createItemShape, and appends one
 * entry per item to the render shape collection. The legend is a single PaintScaleLegendChartShape
 * built from the same paint scale and legend label. Guide line paint and stroke are transient, so
 * writeObject and readObject carry them separately.
 */
package com.welmeren.xychart.render.xy;

import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.XYZNumberChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.render.paint.IPaintScale;
import com.welmeren.xychart.render.paint.LookupPaintScale;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.shape.LineAndShapeChartShape;
import com.welmeren.xychart.shape.LineChartShape;
import com.welmeren.xychart.shape.PaintScaleLegendChartShape;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * XY图形绘制器
 */
public class XYShapeRender extends AbstractXYRender implements Cloneable, Serializable{
	private static final long serialVersionUID = 8622390584049679451L;
	
	/**
	 * The default paint scale.
	 */
	public static final IPaintScale DEFAULT_PAINT_SCALE = new LookupPaintScale();
	
	/**
	 * Label used by the single-argument constructor.
	 */
	public static final String DEFAULT_LEGEND_LABEL = "Legend";
	
	/**
	 * Guide line defaults, applied by the three-argument constructor that every constructor ends
	 * in.
	 */
	public static final boolean DEFAULT_GUIDE_LINE_VISIBLE = false;
	public static final Paint DEFAULT_GUIDE_LINE_PAINT = Color.black;
    public static final Stroke DEFAULT_GUIDE_LINE_STROKE = new BasicStroke(1.0f);
    
	/** X Y值的参考线是否可见 */
	private boolean guideLineVisible;
	
	/** The guide line paint. */
    private transient Paint guideLinePaint;
    
    /** The guide line stroke. */
    private transient Stroke guideLineStroke;
	
	/** 填充区域颜色的范围 */
	private IPaintScale paintScale;
	
	/** 在数据集图表形状之后显示的字符串标签 */
	private String legendLabel;
	
	//------------------------------------Constructors---------------------------------------
	
	public XYShapeRender(IMatrixDataset dataset){
		// Uses both the default paint scale and the default legend label.
		this(dataset, DEFAULT_PAINT_SCALE, DEFAULT_LEGEND_LABEL);
	}
	
	public XYShapeRender(IMatrixDataset dataset, String legendLabel){
		this(dataset, DEFAULT_PAINT_SCALE, legendLabel);
	}
	
	/**
	 * The paint scale must be non-null, but the legend label is stored unchecked and may be null;
	 * guide lines start hidden with the default paint and stroke.
	 */
	public XYShapeRender(IMatrixDataset dataset, IPaintScale paintScale, String legendLabel){
		super(dataset);
		if (paintScale == null) {
            throw new IllegalArgumentException("Null 'paintScale' argument");
        }
        this.paintScale = paintScale;
        this.legendLabel = legendLabel;
        
        this.guideLineVisible = DEFAULT_GUIDE_LINE_VISIBLE;
		this.guideLinePaint = DEFAULT_GUIDE_LINE_PAINT;
		this.guideLineStroke = DEFAULT_GUIDE_LINE_STROKE;
	}
	
	//-----------------------------------Accessor Methods-------------------------
	/**
	 * 获取X Y值的参考线是否显示
	 * 
	 * @return 如果X Y值的参考线是显示的，return 'true' ；
	 * 		否则，return 'false'
	 */
	public boolean isGuideLineVisible() {
		return guideLineVisible;
	}

	/**
	 * 设置X Y值的参考线是否显示
	 * 
	 * @param note 
	 * 		如果X Y值的参考线显示，note=true;否则，note=false
	 */
	public void setGuideLineVisible(boolean note) {
		// Fires a render change only when the flag actually flips, so setting the same value twice
		// notifies listeners once.
		if (this.guideLineVisible != note) {
            this.guideLineVisible = note;
            fireRenderChanged();
        }
	}

	/**
	 * 获取参考线颜色
	 * 
	 * @return 参考线颜色
	 * 
	 * @see #setGuideLinePaint(Paint)
	 */
	public Paint getGuideLinePaint() {
		return guideLinePaint;
	}

	/**
	 * 设置参考线颜色
	 * 
	 * @param paint 
	 * 		参考线颜色
	 * 
	 * @see #getGuideLinePaint()
	 */
	public void setGuideLinePaint(Paint paint) {
		// Unlike the visibility setter, this fires a change on every call, even if the same paint
		// is set again.
		if (paint == null) {
            throw new IllegalArgumentException("Null 'paint' argument.");
        }
        this.guideLinePaint = paint;
        fireRenderChanged();
	}

	/**
	 * 获取参考线的笔触
	 * 
	 * @return 参考线的笔触
	 * 
	 * @see #setGuideLineStroke(Stroke)
	 */
	public Stroke getGuideLineStroke() {
		return guideLineStroke;
	}

	/**
	 * 设置参考线的笔触
	 * 
	 * @param stroke 
	 * 		参考线的笔触
	 * 
	 * @see #getGuideLineStroke()
	 */
	public void setGuideLineStroke(Stroke stroke) {
		if (stroke == null) {
            throw new IllegalArgumentException("Null 'stroke' argument.");
        }
        this.guideLineStroke = stroke;
        fireRenderChanged();
	}
	
	/**
	 * 获取填充区域颜色的范围
	 * 
	 * @return 填充区域颜色的范围
	 * 
	 * @see #setPaintScale(IPaintScale) ;
	 */
	public IPaintScale getPaintScale(){
		return this.paintScale;
	}
	
	/**
	 * 设置填充区域颜色的范围
	 * 
	 * @param paintScale
	 * 		填充区域颜色的范围
	 * 
	 * @see #getPaintScale() ;
	 */
	public void setPaintScale(IPaintScale paintScale){
		// Null is rejected so drawAllItems and the legend shape can call the scale without a
		// check.
		if (paintScale == null) {
            throw new IllegalArgumentException("Null 'paintScale' argument");
        }
        this.paintScale = paintScale;
        fireRenderChanged();
	}
	
	/**
	 * 获取在数据集图表形状之后显示的字符串标签
	 * 
	 * @return 在数据集图表形状之后显示的字符串标签
	 * 
	 * @see #setLegendLabel(String) ;
	 */
	public String getLegendLabel() {
		return legendLabel;
	}
	
	/**
	 * 设置在数据集图表形状之后显示的字符串标签
	 * 
	 * @param label 
	 * 		在数据集图表形状之后显示的字符串标签
	 * 
	 * @see #getLegendLabel() ;
	 */
	public void setLegendLabel(String label) {
		// Notifies listeners only when EqualsUtil reports the label as different.
		if (!EqualsUtil.equals(this.legendLabel, label)) {
            this.legendLabel = label;
            fireRenderChanged();
        }
	}

	//--------------------------------Abstract Method Come From AbstractXYRender------------------------
	/**
	 * 渲染所有项目
	 * 
	 * @param xAxis 
	 * 		X轴
	 * @param xAxisEdge 
	 * 		X轴所在的边
	 * @param yAxis
	 * 		Y轴
	 * @param yAxisEdge 
	 * 		Y轴所在所在的边
	 * @param dataArea 
	 * 		图表形状区域
	 * @param orientation
	 * 		图表形状方向
	 * @param renderShapes
	 * 		要渲染的图表形状集合
	 * @param alpha
	 * 		alpha值（0.0-1.0）,图表形状透明度
	 */
	@Override
	public void drawAllItems(AbstractValueAxis xAxis, RectangleEdge xAxisEdge,
			AbstractValueAxis yAxis, RectangleEdge yAxisEdge,
			Rectangle2D dataArea, ChartOrientation orientation,
			RenderShapeCollection renderShapes, float alpha) {
		// All arguments are checked before any shape is added, so an invalid call leaves
		// renderShapes untouched.
		if (xAxis == null) {
            throw new IllegalArgumentException("Null 'xAxis' argument.");
        }
		if (xAxisEdge == null) {
            throw new IllegalArgumentException("Null 'xAxisEdge' argument.");
        }
		if (yAxis == null) {
            throw new IllegalArgumentException("Null 'yAxis' argument.");
        }
		if (yAxisEdge == null) {
            throw new IllegalArgumentException("Null 'yAxisEdge' argument.");
        }
		if (dataArea == null) {
            throw new IllegalArgumentException("Null 'dataArea' argument.");
        }
		if (orientation == null) {
            throw new IllegalArgumentException("Null 'orientation' argument.");
        }
        if (renderShapes == null) {
            throw new IllegalArgumentException("Null 'renderShapes' argument.");
        }
        if (alpha < 0.0f || alpha > 1.0f) {
            throw new IllegalArgumentException("The 'alpha' value must be in the range 0.0f to 1.0f.");
        }
        
        IMatrixDataset dataset = getDataset();
        // An empty dataset returns before any item or guide line is added.
        if (dataset.isEmpty()) {
            return;
        }
        
        // 此属性用于做图表形状切换用
        Shape shape = getDrawingSupplier().getNextShape();
        // A single shape and its bounds are taken once per call, so every item in this pass uses
        // the same marker shape.
        Rectangle2D shapeBound = shape.getBounds2D();
        
        int rows = dataset.getRowCount();
        getFillPaints(rows);
        getBorderPaints(rows);
        // One stroke per row; borderStrokes[i] below picks the stroke for row i.
        this.borderStrokes = getBorderStrokes(rows);
        
        boolean isVertical = orientation.equals(ChartOrientation.VERTICAL);
        // Keyed by data value rather than pixel position, these sets span all rows so a value
        // shared by several items gets a single guide line.
        Set drawnXs = new HashSet();
        Set drawnYs = new HashSet();
        for(int i=0;i < rows;i++){
        	int currRowCols = dataset.getColumnCount(i);
        	for (int j = 0; j < currRowCols; j++) {
        		IChartData data = dataset.getData(i, j);
        		// Every branch of the inner loop adds exactly one data item entry, a null for
        		// skipped items, so the collection keeps one slot per cell in row-major order.
        		if(data==null || !(data instanceof XYZNumberChartData)){
        			renderShapes.addDataItemShape(null);
        			continue;
        		}
        		XYZNumberChartData xyz = (XYZNumberChartData)data;
        		double x = xyz.getX();
        		double y = xyz.getY();
        		double z = xyz.getZ();
        		// A NaN in any of x, y or z skips the item, since it can be neither placed nor
        		// coloured.
        		if(Double.isNaN(x) || Double.isNaN(y) || Double.isNaN(z)){
        			renderShapes.addDataItemShape(null);
        			continue;
        		}
        		
        		//计算当前值在图表中的坐标
        		double xPos = xAxis.valueToJava2D(dataArea, xAxisEdge, x, false);
        		double yPos = yAxis.valueToJava2D(dataArea, yAxisEdge, y, false);
        		// A mapped position equal to Double.MIN_VALUE is treated as unplottable and the
        		// item is skipped.
        		if(xPos == Double.MIN_VALUE || yPos == Double.MIN_VALUE){
        			renderShapes.addDataItemShape(null);
        			continue;
        		}
        		// The z value alone picks the colour, and the same paint serves as both fill and
        		// border below.
        		Paint p = paintScale.getPaint(z);
        		LineAndShapeChartShape tmpShape = null;
        		if(isVertical){
        			tmpShape = new LineAndShapeChartShape(xPos, yPos, shape, null);
        		}
        		else{
        			// Horizontal orientation swaps the coordinates: if x maps to 120 and y to 40,
        			// the vertical shape sits at (120, 40) and the horizontal one at (40, 120).
        			tmpShape = new LineAndShapeChartShape(yPos, xPos, shape, null);
        		}
        		IChartShape chartShape = createItemShape(orientation, yAxis, i, j, shapeBound, 
        				p, p, borderStrokes[i], alpha, tmpShape);
        		renderShapes.addDataItemShape(chartShape);
        		
        		//添加X Y方向上的参考线
    	        if(guideLineVisible){
    	        	// result[0] marks an x, and result[1] a y, that an earlier drawn item already
    	        	// has a guide line for. Each distinct value gets one line, drawn at its first
    	        	// drawn occurrence.
    	        	boolean[] result = new boolean[]{!drawnXs.add(new Double(x + 0.0)), !drawnYs.add(new Double(y + 0.0))};
    	        	// Adding 0.0 turns -0.0 into 0.0, so Double.equals treats both zeros as one
    	        	// value and they share a single guide line.
    	        	if(!result[0]){
    	        		LineChartShape lineShape = null;
    	        		//如果图表处于垂直方向
    	        		if(isVertical){
    	        			// In vertical orientation x runs across, so its guide line is vertical
    	        			// and spans the full height of the data area.
    	        			lineShape = new LineChartShape(xPos, dataArea.getMinY(), xPos, dataArea.getMaxY());
    	        		}
    	        		//如果图表处于水平方向
    	        		else{
    	        			// In horizontal orientation x runs down, so its guide line is
    	        			// horizontal at xPos and spans the full width.
    	        			lineShape = new LineChartShape(dataArea.getMinX(), xPos, dataArea.getMaxX(), xPos);
        					
    	        		}
    	        		lineShape.setBorderPaint(guideLinePaint);
    	        		lineShape.setBorderStroke(guideLineStroke);
    	        		renderShapes.addGuideLineShape(lineShape);
    	        	}
    	        	if(!result[1]){
    	        		LineChartShape lineShape = null;
    	        		//如果图表处于垂直方向
    	        		if(isVertical){
    	        			// The y guide line mirrors the x case: horizontal across the width
    	        			// when vertical, vertical down the height when horizontal.
    	        			lineShape = new LineChartShape(dataArea.getMinX(), yPos, dataArea.getMaxX(), yPos);
    	        		}
    	        		//如果图表处于水平方向
    	        		else{
    	        			lineShape = new LineChartShape(yPos, dataArea.getMinY(), yPos, dataArea.getMaxY());
    	        		}
    	        		lineShape.setBorderPaint(guideLinePaint);
    	        		lineShape.setBorderStroke(guideLineStroke);
    	        		renderShapes.addGuideLineShape(lineShape);
    	        	}
    	        }
        	}
        }
	}
	
	/**
	 * 创建图表形状对象
	 * @param rect
	 * 		操作区域
	 * @param text(nullable)
	 * 		用于显示内容。如果不需要显示，那么传null
	 * @param appendParam
	 * 		附加参数
	 * @return
	 * 		图表形状对象
	 */
	@Override
	protected IChartShape createItemShapeOnly(Rectangle2D rect, String text, Object appendParam) {
		// appendParam carries the pre-built shape from drawAllItems; it is required because it
		// becomes the return value.
		if (appendParam == null) {
            throw new IllegalArgumentException("Null 'appendParam' argument.");
        }
		
        // Only a LineAndShapeChartShape receives the text; other shapes are returned without it.
        if(appendParam instanceof LineAndShapeChartShape){
        	LineAndShapeChartShape lineAndShape = (LineAndShapeChartShape)appendParam;
        	lineAndShape.setText(text);
        }
        
        // An appendParam that is not an IChartShape fails here with a ClassCastException.
        return (IChartShape)appendParam;
	}
	
	/**
	 * 图例项目数量
	 * @return
	 */
	@Override
	protected int getLegendItemCount() {
		// The whole dataset is described by one paint scale legend rather than one entry per row.
		return 1;
	}
	
	/**
	 * 图例项目显示的标签
	 * @return
	 */
	@Override
	protected String[] getLegendItemLabels(){
		// The label is empty because the legend shape draws legendLabel itself.
		return new String[]{""};
	}

	/**
	 * 创建图例图表形状对象数组
	 * @param legendCount
	 * 		图表形状对象数组的长度
	 * @return
	 * 		图表形状对象数组
	 */
	@Override
	protected IChartShape[] getLegendItemShapes(int legendCount) {
		// Only the first slot holds the legend shape; e.g. legendCount 3 gives [shape, null,
		// null], and a count of zero or less returns null.
		if(legendCount > 0){
			PaintScaleLegendChartShape shape = new PaintScaleLegendChartShape(paintScale, legendLabel,
					getLegendPositon(), getChartArea(), getDataset());
			IChartShape[] shapes = new IChartShape[legendCount];
			for(int i=0;i < legendCount;i++){
				if(i == 0){
					shapes[i] = shape;
				}
				else{
					shapes[i] = null;
				}
			}
			
			return shapes;
		}
		return null;
	}

	//---------------------------------------------Basic Overwrite Methods----------------------------------
	public boolean equals(Object obj) {
		if(this == obj){
			return true;
		}
		if(!(obj instanceof XYShapeRender)){
			return false;
		}
		// Superclass state is compared first, then the guide line settings, paint scale and legend
		// label.
		if(!super.equals(obj)){
			return false;
		}
		
		XYShapeRender that = (XYShapeRender)obj;
		if(this.guideLineVisible != that.guideLineVisible){
			return false;
		}
		if(!EqualsUtil.equals(this.guideLinePaint, that.guideLinePaint)){
            return false;
        }
		if(!EqualsUtil.equals(this.guideLineStroke, that.guideLineStroke)){
            return false;
        }
		if(!EqualsUtil.equals(this.paintScale, that.paintScale)){
			return false;
		}
		if(!EqualsUtil.equals(this.legendLabel, that.legendLabel)){
			return false;
		}
		
		return true;
	}

	public int hashCode() {
		// The hash builds up in a double, multiplied by 37 at each step; the final narrowing cast
		// saturates at the int bounds once the value grows past them.
		double hashcode = super.hashCode();
		hashcode = 37*hashcode + HashcodeUtil.hashCode(guideLineVisible);
		hashcode = 37*hashcode + HashcodeUtil.hashCode(this.guideLinePaint);
		hashcode = 37*hashcode + HashcodeUtil.hashCode(this.guideLineStroke);
		hashcode = 37*hashcode + HashcodeUtil.hashCode(this.paintScale);
		hashcode = 37*hashcode + HashcodeUtil.hashCode(this.legendLabel);
		
		return (int)hashcode;
	}
	
	public Object clone() throws CloneNotSupportedException {
		// Delegates wholly to the superclass; no field of this class is copied here.
		return super.clone();
	}

	private void writeObject(ObjectOutputStream stream) throws IOException {
		// The transient guide line paint and stroke follow the default fields in the stream.
		stream.defaultWriteObject();
		// The write order (paint, then stroke) must match the read order in readObject.
		SerialUtil.writePaint(stream, this.guideLinePaint);
		SerialUtil.writeStroke(stream, this.guideLineStroke);
	}

	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
		stream.defaultReadObject();
		// Without these reads the transient paint and stroke would be null after deserialization.
		this.guideLinePaint = SerialUtil.readPaint(stream);
		this.guideLineStroke = SerialUtil.readStroke(stream);
	}

	public String toString() {
		// Returns a fixed name with no field values.
		return "XYShapeRender";
	}
	
}
