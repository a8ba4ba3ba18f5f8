/*
 * Renders a category chart in which each numeric value becomes a short tick line across its
 * category slot. When there are at least two series, each category also gets a marker pair
 * spanning the smallest and largest numeric value in that column. drawAllItems lays out the
 * category slots from the axis margins and converts values to Java2D coordinates through the value
 * axis. It appends shapes to a RenderShapeCollection instead of painting: one min-max entry per
 * column, one data-item entry per item (null where nothing is drawn), and optional lines joining
 * consecutive valid items of a series. The vertical and horizontal branches mirror each other with
 * x and y swapped, and the transient styling fields are serialized by hand.
 */
package com.welmeren.xychart.render.category;

import com.welmeren.xychart.axis.category.CategoryAxis;
import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.LegendType;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.NumberChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.shape.LineChartShape;
import com.welmeren.xychart.shape.MinMaxChartShape;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Styling set here is copied onto every MinMaxChartShape built in drawAllItems, so changes apply
 * on the next layout pass.
 */
public class MinMaxRender extends AbstractCategoryRender implements Cloneable, Serializable {

	private static final long serialVersionUID = -6215052698718246182L;
	/** 默认是否绘制一个类别内的线条 */
	public final static boolean DEFAULT_DRAW_GROUP_LINES = false;
	/** 类别内线条默认颜色 */
	public final static Paint DEFAULT_GROUP_LINE_PAINT = Color.BLACK;
	/** 类别内线条默认描边 */
	public final static Stroke DEFAULT_GROUP_LINE_STROKE = new BasicStroke(1.0f);
	/** 默认最小值标记 */
	@SuppressWarnings("all")
	public final static Shape DEFAULT_MIN_SHAPE = new Ellipse2D.Double(-4.0, -4.0, 8.0, 8.0); 
	/** 默认最大值标记 */
	@SuppressWarnings("all")
	public final static Shape DEFAULT_MAX_SHAPE = new Ellipse2D.Double(-4.0, -4.0, 8.0, 8.0); 
	
	/** 是否绘制一个类别（列）内上下点之间的线条（折线） */
	private boolean drawPlotLine;
	/** 类别内线条颜色 */
	private transient Paint groupLinePaint; 
	/** 类别内线条描边 */
	private transient Stroke groupLineStroke;
	/** 最小值的图形标记 */
	private transient Shape minShape;
	/** 最大值的图形标记 */
	private transient Shape maxShape;

	/**
	 * Both marker shapes start as the shared static 8x8 circles centred on the origin, so a marker
	 * is drawn centred on its point.
	 */
	public MinMaxRender(IMatrixDataset dataset) {
		super(dataset);
		drawPlotLine = DEFAULT_DRAW_GROUP_LINES;
		groupLinePaint = DEFAULT_GROUP_LINE_PAINT;
		groupLineStroke = DEFAULT_GROUP_LINE_STROKE;
		minShape = DEFAULT_MIN_SHAPE;
		maxShape = DEFAULT_MAX_SHAPE;
	}

	/**
	 * @return the drawPlotLine
	 */
	public boolean isDrawPlotLine() {
		return drawPlotLine;
	}

	/**
	 * @param drawPlotLine the drawPlotLine to set
	 */
	public void setDrawPlotLine(boolean drawPlotLine) {
		// Fires a change event only when the flag actually changes; the other setters fire on
		// every call, even when the new value equals the old one.
		if (this.drawPlotLine != drawPlotLine) {
			this.drawPlotLine = drawPlotLine;
			fireRenderChanged();
		}
	}

	/**
	 * @return the groupLinePaint
	 */
	public Paint getGroupLinePaint() {
		return groupLinePaint;
	}

	/**
	 * @param paint the groupLinePaint to set
	 */
	public void setGroupLinePaint(Paint paint) {
		// Null is rejected so drawAllItems and the built shapes can always rely on a styling value
		// being present.
		if (paint == null) {
			throw new IllegalArgumentException("Null 'paint' argument");
		}
		groupLinePaint = paint;
		fireRenderChanged();
	}

	/**
	 * @return the groupLineStroke
	 */
	public Stroke getGroupLineStroke() {
		return groupLineStroke;
	}

	/**
	 * @param stroke the groupLineStroke to set
	 */
	public void setGroupLineStroke(Stroke stroke) {
		if (stroke == null) {
			throw new IllegalArgumentException("Null 'stroke' argument");
		}
		groupLineStroke = stroke;
		fireRenderChanged();
	}

	/**
	 * @return the minShape
	 */
	public Shape getMinShape() {
		return minShape;
	}

	/**
	 * @param shape the minShape to set
	 */
	public void setMinShape(Shape shape) {
		if (shape == null) {
			throw new IllegalArgumentException("Null 'shape' argument");
		}
		minShape = shape;
		fireRenderChanged();
	}

	/**
	 * @return the maxShape
	 */
	public Shape getMaxShape() {
		return maxShape;
	}

	/**
	 * @param shape the maxShape to set
	 */
	public void setMaxShape(Shape shape) {
		if (shape == null) {
			throw new IllegalArgumentException("Null 'shape' argument");
		}
		maxShape = shape;
		fireRenderChanged();
	}
	
	/**
	 * Validates every argument first, so a null or an alpha outside 0 to 1 fails before any shape
	 * is added to renderShapes.
	 */
	@Override
	public void drawAllItems(CategoryAxis categoryAxis,
			AbstractValueAxis valueAxis, RectangleEdge valueAxisEdge,
			Rectangle2D dataArea, ChartOrientation orientation,
			RenderShapeCollection renderShapes, float alpha) {
		if (categoryAxis == null) {
			throw new IllegalArgumentException("Null 'categoryAxis' argument.");
		}
		if (valueAxis == null) {
			throw new IllegalArgumentException("Null 'valueAxis' argument.");
		}
		if (valueAxisEdge == null) {
			throw new IllegalArgumentException("Null 'valueAxisEdge' argument.");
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
		// An empty dataset adds no entries at all, not even null placeholders.
		if (dataset.isEmpty()) { //数据集合为空
			return;
		}
		int columns = dataset.getColumnCount();//计算分类（列数）
		int rows = dataset.getRowCount(); //计算序列（行数）

		//调用父类方法，获取填充图形和边线颜色、边线画笔描边
		fillPaints = getFillPaints(rows);
		this.borderPaints = getBorderPaints(columns);
		// The border paint array is replaced by the fill paint array, so each series' tick border
		// uses the same per-row paint as its fill.
		this.borderPaints = fillPaints;
		this.borderStrokes = getBorderStrokes(rows);

		//标记的宽度和高度
		double minMarkWidth = this.minShape.getBounds2D().getWidth();//获取标记宽度
		// With the default 8x8 circles both sizes are 8, so the tick length is capped at 8 pixels.
		double maxMarkHeight = this.maxShape.getBounds2D().getHeight();//标记高度
		
		double reallyLineLen = Math.min(minMarkWidth, maxMarkHeight);//真正绘制的柱形宽度
		
		if ( orientation.equals(ChartOrientation.VERTICAL) ) {//垂直方向
			//计算中心点之间的间隔
			double categoryMarginSum = 0.0;
			// The category margin is split across the columns-1 gaps; a single column has no gap,
			// which also avoids dividing by zero.
			if (columns > 1) {
				categoryMarginSum = dataArea.getWidth() * categoryAxis.getCategoryMargin() / (columns - 1);
			}
			
			//计算每个分类点的宽度
			double indexMarginSum = (columns == 1 ? 0.0 : categoryAxis.getCategoryMargin()); 
			double categoryPlotX = categoryAxis.getLowerMargin() + categoryAxis.getUpperMargin() + indexMarginSum;
			
			// Example: width 500, lower and upper margins 0.05, category margin 0.2 and 5 columns
			// give a gap of 500*0.2/4 = 25 and a slot width of 500*(1-0.3)/5 = 70.
			double categoryWidth = (dataArea.getWidth() * (1 - categoryPlotX)) / columns; //每个分类所占的宽度
			// The tick never exceeds the slot width, so narrow slots still keep ticks inside their
			// own category; in the example min(70, 8) = 8, giving a half length of 4.
			double reallyBarWidth = Math.min(categoryWidth, reallyLineLen);//真正绘制的柱形宽度
			double halfReallyLineLen = reallyBarWidth * 0.5;
			
			int currRowCols;
			//分类轴顶点X坐标
			double startPlotPointsX = dataArea.getX() + dataArea.getWidth() * categoryAxis.getLowerMargin(); 
			double[] minMaxValue;
			
			for (int i = 0; i < rows; i++) { //系列
				//当前项数
				currRowCols = dataset.getColumnCount(i);
				// Min-max markers are built once per column, during the first series pass, and
				// only when there are two or more series, because a single series has no spread to
				// show.
				if (rows > 1 && i == 0) {//绘制最小值和最大值
					for (int m = 0; m < columns; m++) { //绘制每列
						//计算每个分类点的最小值和最大值
						minMaxValue = calculateDatasetColumnMinMaxValue(dataset, rows, m);
						// Both bounds being NaN means the column had no numeric value; a null is
						// still added so the collection holds exactly one min-max entry per
						// column.
						if (!Double.isNaN(minMaxValue[0]) && !Double.isNaN(minMaxValue[1])) {
							double minValueToJava2D = valueAxis.valueToJava2D(dataArea, valueAxisEdge, minMaxValue[0], false);
							double maxValueToJava2D = valueAxis.valueToJava2D(dataArea, valueAxisEdge, minMaxValue[1], false);
							// Double.MIN_VALUE from valueToJava2D is treated as "cannot be
							// plotted", and the marker for that column is replaced by a null
							// entry.
							if (minValueToJava2D != Double.MIN_VALUE && maxValueToJava2D != Double.MIN_VALUE) {
								//柱形中间点X坐标
								double plotX = startPlotPointsX + (m + 0.5) * categoryWidth + (m * categoryMarginSum);
								Point2D minPoint = new Point2D.Double(plotX, minValueToJava2D);
								Point2D maxPoint = new Point2D.Double(plotX, maxValueToJava2D);
								MinMaxChartShape mmds = new MinMaxChartShape(minPoint, maxPoint);
								mmds.setMinShape(this.minShape);
								mmds.setMaxShape(this.maxShape);
								mmds.setGroupLinePaint(this.groupLinePaint);
								mmds.setGroupLineStroke(this.groupLineStroke);
								renderShapes.addMinMaxShape(mmds);
							} else {
								renderShapes.addMinMaxShape(null);
							}
						} else {
							renderShapes.addMinMaxShape(null);
						}
					}
				}
				double lastXPosition = Double.NaN;//最后一个点的X坐标
				double lastYPosition = Double.NaN;//最后一个点的Y坐标
				// Iterates this series' own column count, which may differ from the dataset-wide
				// count used for the markers.
				for (int j = 0; j < currRowCols; j++) { //项数
					IChartData person = dataset.getData(i, j); //数据
					// Missing or non-numeric data adds a null item entry and clears the last
					// position, so no connecting line bridges the gap.
					if (person == null || !(person instanceof NumberChartData)) {//非数值数据
						lastXPosition = Double.NaN;
						lastYPosition = Double.NaN;
						renderShapes.addDataItemShape(null);
						continue;
					} 
					double value = ((NumberChartData) person).getValue();//获取数值
					double valueToJava2D = valueAxis.valueToJava2D(dataArea, valueAxisEdge, value, false);
					// An unplottable value is handled like missing data: a null entry, and the
					// connecting line restarts after it.
					if (valueToJava2D == Double.MIN_VALUE) {//无效点
						renderShapes.addDataItemShape(null);
						lastXPosition = Double.NaN;
						lastYPosition = Double.NaN;
						continue;
					} else {
						//柱形中间点X坐标
						double plotX = startPlotPointsX + (j + 0.5) * categoryWidth + (j * categoryMarginSum);
						//创建当前分类点图形
						LineChartShape linePerson = new LineChartShape(plotX - halfReallyLineLen, valueToJava2D, 
								plotX + halfReallyLineLen, valueToJava2D);
						//创建分类项的基本图形
						IChartShape barPerson = createItemShape(orientation, valueAxis, i, j, null, fillPaints[i], borderPaints[i], borderStrokes[i], alpha, linePerson);
						renderShapes.addDataItemShape(barPerson);
						// A connecting line is added only when a previous point in this series was
						// valid; j > 0 together with the NaN check means the first point, and any
						// point just after a gap, starts a new run.
						if (this.drawPlotLine && j > 0 && !Double.isNaN(lastXPosition)) {//绘制点线
							LineChartShape personGroupShape = new LineChartShape(lastXPosition, lastYPosition, plotX, valueToJava2D);
							personGroupShape.setBorderPaint(fillPaints[i]);
							personGroupShape.setFillPaint(fillPaints[i]);
							renderShapes.addMinMaxValueLineShape(personGroupShape);
						}
						// The last position is remembered only after a valid point, and it is what
						// the next item's connecting line starts from.
						lastXPosition = plotX;
						lastYPosition = valueToJava2D;
					}
				}
			}
		} else if (orientation.equals(ChartOrientation.HORIZONTAL)) {//水平方向
			//计算中心点之间的间隔
			double categoryMarginSum = 0.0;
			// The horizontal layout reuses the vertical arithmetic on the height, and categories
			// run downward from the top edge.
			if (columns > 1) {
				categoryMarginSum = dataArea.getHeight() * categoryAxis.getCategoryMargin() / (columns - 1);
			}
			//计算每个分类点的宽度
			double indexMarginSum = (columns == 1 ? 0.0 : categoryAxis.getCategoryMargin());
			double categoryPlotY = categoryAxis.getLowerMargin() + categoryAxis.getUpperMargin() + indexMarginSum;
			
			double categoryHeight = (dataArea.getHeight() * (1 - categoryPlotY)) / columns; //每个分类所占的高度
			double reallyBarWidth = Math.min(categoryHeight, reallyLineLen);//真正绘制的柱形宽度
			double halfReallyLineLen = reallyBarWidth * 0.5;
			
			int currRowCols;
			//分类轴顶点Y坐标
			double startPlotPointsY = dataArea.getY() + dataArea.getHeight() * categoryAxis.getUpperMargin(); 
			double[] minMaxValue;		
			
			for (int i = 0; i < rows; i++) { //系列
				//当前项数
				currRowCols = dataset.getColumnCount(i);
				
				if (rows > 1 && i == 0) {//绘制最小值和最大值
					for (int m = 0; m < columns; m++) { //绘制每列
				        //计算每个分类点的最小值和最大值
						minMaxValue = calculateDatasetColumnMinMaxValue(dataset, rows, m);
						if (!Double.isNaN(minMaxValue[0]) && !Double.isNaN(minMaxValue[1])) {
							double minValueToJava2D = valueAxis.valueToJava2D(dataArea, valueAxisEdge, minMaxValue[0], false);
							double maxValueToJava2D = valueAxis.valueToJava2D(dataArea, valueAxisEdge, minMaxValue[1], false);
							if (minValueToJava2D != Double.MIN_VALUE && maxValueToJava2D != Double.MIN_VALUE) {
								//柱形中间点Y坐标
								double plotY = startPlotPointsY + (m + 0.5) * categoryHeight + (m * categoryMarginSum);
								Point2D minPoint = new Point2D.Double(minValueToJava2D, plotY);
								Point2D maxPoint = new Point2D.Double(maxValueToJava2D, plotY);
								MinMaxChartShape mmds = new MinMaxChartShape(minPoint, maxPoint);
								mmds.setMinShape(this.minShape);
								mmds.setMaxShape(this.maxShape);
								mmds.setGroupLinePaint(this.groupLinePaint);
								mmds.setGroupLineStroke(this.groupLineStroke);
								renderShapes.addMinMaxShape(mmds);
							} else {
								renderShapes.addMinMaxShape(null);
							}
						} else {
							renderShapes.addMinMaxShape(null);
						}
					}
				}
				double lastXPosition = Double.NaN;//最后一个点的X坐标
				double lastYPosition = Double.NaN;//最后一个点的Y坐标
				for (int j = 0; j < currRowCols; j++) { //项数
					IChartData person = dataset.getData(i, j); //数据
					if (person == null || !(person instanceof NumberChartData)) {//非数值数据
						lastXPosition = Double.NaN;
						lastYPosition = Double.NaN;
						renderShapes.addDataItemShape(null);
						continue;
					}
					double value = ((NumberChartData) person).getValue();//获取数值
					double valueToJava2D = valueAxis.valueToJava2D(dataArea, valueAxisEdge, value, false);
					if (valueToJava2D == Double.MIN_VALUE) { //无效点
						renderShapes.addDataItemShape(null);
						lastXPosition = Double.NaN;
						lastYPosition = Double.NaN;
						continue;
					} else {
						//柱形中间点Y坐标
						double plotY = startPlotPointsY + (j + 0.5) * categoryHeight + (j * categoryMarginSum);
						//创建当前分类点图形
						LineChartShape linePerson = new LineChartShape(valueToJava2D, plotY - halfReallyLineLen, valueToJava2D, 
								plotY + halfReallyLineLen);
						//创建分类项的基本图形
						IChartShape barPerson = createItemShape(orientation, valueAxis, i, j, null, fillPaints[i], borderPaints[i], borderStrokes[i], alpha, linePerson);
						renderShapes.addDataItemShape(barPerson);
						
						if (this.drawPlotLine && j > 0 && !Double.isNaN(lastXPosition)) {//绘制点线
							// Line end points follow the swapped axes: x is the value coordinate
							// and y is the category centre.
							LineChartShape personGroupShape = new LineChartShape(lastXPosition, lastYPosition, valueToJava2D, plotY);
							personGroupShape.setBorderPaint(fillPaints[i]);
							personGroupShape.setFillPaint(fillPaints[i]);
							renderShapes.addMinMaxValueLineShape(personGroupShape);
						}
						lastXPosition = valueToJava2D;
						lastYPosition = plotY;
					}

				}
			}
		}
	}

	/**
	 * 计算数据源当列最大值和最小值
	 * @param dataset - 数据源
	 * @param rowCount - 行总数
	 * @param column - 列数
	 * @return double[] 数组，double[0]为最小值，double[1]为最大值，NaN表示未计算到数据。
	 */
	private static double[] calculateDatasetColumnMinMaxValue(IMatrixDataset dataset, int rowCount, int column){
	    // Scans one column across all rows, skipping nulls, non-numeric data and NaN values.
	    // Example: 3, NaN, 7, 1 gives {1, 7}. If no value qualifies, both stay NaN.
	    double maxValue = Double.NaN;
	    double minValue = Double.NaN;
	    for (int i = 0; i < rowCount; i++) {
	        Object item = dataset.getData(i, column);
	        if (item != null && item instanceof NumberChartData) {
	    		NumberChartData data = (NumberChartData) item;
	    		double value = data.getValue();//获取数值
	    		if (!Double.isNaN(value)) {
	    			// The first valid value seeds both bounds, because Math.min and Math.max with
	    			// a NaN operand would return NaN.
	    			if (Double.isNaN(minValue)) {
	    				minValue = value;
	    			} else {
	    				minValue = Math.min(minValue, value);
	    			}
	    			if (Double.isNaN(maxValue)) {
	    				maxValue = value;
	    			} else {
	    				maxValue = Math.max(maxValue, value);
	    			}
	    		}
	       }
	    }
	    return new double[] { minValue, maxValue };
   }

	/**
	 * The legend is keyed by rows, which matches the per-row fill paints that color each series'
	 * ticks and lines.
	 */
	@Override
	public LegendType getLegendType() {
		return LegendType.ROW;
	}

	@Override
	protected IChartShape createItemShapeOnly(Rectangle2D rect, String columnKey, Object appendParam) {
		if (appendParam == null) {
			throw new IllegalArgumentException("Null 'appendParam' argument.");
		}
		return    ( IChartShape ) appendParam;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof MinMaxRender)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		MinMaxRender that = (MinMaxRender) obj;
		if (this.drawPlotLine != that.drawPlotLine) {
			return false;
		}
		if (!EqualsUtil.equals(this.groupLinePaint, that.groupLinePaint)) {
			return false;
		}
		if (!EqualsUtil.equals(this.groupLineStroke, that.groupLineStroke)) {
			return false;
		}
		if (!EqualsUtil.equals(this.minShape, that.minShape)) {
			return false;
		}
		if (!EqualsUtil.equals(this.maxShape, that.maxShape)) {
			return false;
		}
		return true;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		int hashcode = super.hashCode();
		hashcode = 37 * hashcode + HashcodeUtil.hashCode(this.drawPlotLine);
		hashcode = 37 * hashcode + HashcodeUtil.hashCode(this.groupLinePaint);
		hashcode = 37 * hashcode + HashcodeUtil.hashCode(this.groupLineStroke);
		hashcode = 37 * hashcode + HashcodeUtil.hashCode(this.minShape);
		hashcode = 37 * hashcode + HashcodeUtil.hashCode(this.maxShape);
		return hashcode;
	}


	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "MinMaxRender";
	}
	
	/**
	 * 自定义序列化写操作。
	 * @param stream
	 * @throws IOException
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException {
		stream.defaultWriteObject();
		SerialUtil.writePaint(stream, this.groupLinePaint);
		SerialUtil.writeStroke(stream, this.groupLineStroke);
		SerialUtil.writeShape(stream, this.minShape);
		SerialUtil.writeShape(stream, this.maxShape);
	}

	/**
	 * 自定义反序列化读操作。
	 * @param stream
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
		// Reads the transient values back in the same order they were written; reordering either
		// method would assign a stream value to the wrong field.
		stream.defaultReadObject();
		this.groupLinePaint = SerialUtil.readPaint(stream);
		this.groupLineStroke = SerialUtil.readStroke(stream);
		this.minShape = SerialUtil.readShape(stream);
		this.maxShape = SerialUtil.readShape(stream);
	}
}
