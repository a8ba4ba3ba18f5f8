/*
 * Draws each XY item of a matrix dataset as a bar whose x extent comes from an interval width and
 * whose y extent is stacked on the same-signed values of earlier rows at the same x. drawAllItems
 * checks its arguments, optionally rejects repeated x values within a row, works out the interval
 * width, then walks every row and column and adds exactly one entry per cell to the shape
 * collection, null where nothing can be drawn. The duplicate check and the automatic width both
 * ask the dataset to sort each row ascending before they scan it. Every setter fires a change
 * event only when the value actually changes.
 */
package com.welmeren.xychart.render.xy;

import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.LegendType;
import com.welmeren.xychart.constant.SortType;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.IXYChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.exception.RowXValueDuplicateException;
import com.welmeren.xychart.range.NumberRange;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.util.DatasetUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class XYStackedBarRender extends AbstractXYRender implements Cloneable,
		Serializable {

	private static final long serialVersionUID = -2566429058476610401L;

	public static final boolean DEFAULT_AUTO_WIDTH = true;

	/**
	 * A factor of 0.5 centres each bar on its x value.
	 */
	public static final double DEFAULT_INTERVAL_POSITION_FACTOR = 0.5;

	public static final double DEFAULT_FIXED_INTERVAL_WIDTH = 1.0;

	public static final double DEFAULT_BAR_MARGIN = 0.1;
	
	public static final boolean DEFAULT_ALLOW_DUPLICATE_X_VALUE = false;

	private boolean renderAsPercentages;

	private boolean autoWidth;

	/**
	 * Share of the interval width placed before the x value: 0 puts the bar wholly right of x, 1
	 * wholly left of it.
	 */
	private double intervalPositionFactor;

	private double fixedIntervalWidth;

	/**
	 * Fraction of each bar's pixel width trimmed away, half on each side, to leave gaps between
	 * neighbouring bars.
	 */
	private double margin;
	
	private boolean allowDuplicateXValues;

	public XYStackedBarRender(IMatrixDataset dataset) {
		this(dataset, false);
	}

	public XYStackedBarRender(IMatrixDataset dataset, boolean renderAsPercentages) {
		super(dataset);
		this.renderAsPercentages = renderAsPercentages;
		this.autoWidth = DEFAULT_AUTO_WIDTH;
		this.intervalPositionFactor = DEFAULT_INTERVAL_POSITION_FACTOR;
		this.fixedIntervalWidth = DEFAULT_FIXED_INTERVAL_WIDTH;
		this.margin = DEFAULT_BAR_MARGIN;
		this.allowDuplicateXValues=DEFAULT_ALLOW_DUPLICATE_X_VALUE;
	}

	public boolean isRenderAsPercentages() {
		return this.renderAsPercentages;
	}

	public void setRenderAsPercentages(boolean asPercentages) {
		if (this.renderAsPercentages != asPercentages) {
			this.renderAsPercentages = asPercentages;
			fireRenderChanged();
		}
	}

	public boolean isAutoWidth() {
		return this.autoWidth;
	}

	public void setAutoWidth(boolean autoWidth) {
		if (this.autoWidth != autoWidth) {
			this.autoWidth = autoWidth;
			fireRenderChanged();
		}
	}

	public double getIntervalPositionFactor() {
		return this.intervalPositionFactor;
	}

	public void setIntervalPositionFactor(double factor) {
		if ((factor < 0.0) || (factor > 1.0)) {
			throw new IllegalArgumentException(
					"Argument 'factor' must be in interval [0.0,1.0]");
		}
		if (this.intervalPositionFactor != factor) {
			this.intervalPositionFactor = factor;
			fireRenderChanged();
		}
	}

	public double getFixedIntervalWidth() {
		return this.fixedIntervalWidth;
	}

	public void setFixedIntervalWidth(double fixedIntervalWidth) {
		if (this.fixedIntervalWidth != fixedIntervalWidth) {
			this.fixedIntervalWidth = fixedIntervalWidth;
			fireRenderChanged();
		}
	}
	
	/**
	 * With autoWidth on, uses the smallest x gap found in any row; falls back to the fixed width
	 * when no row has two usable x values, which calculateInterval reports as positive infinity.
	 */
	public double getIntervalWidth(){
		double intervalWidth=this.fixedIntervalWidth;
		if(this.autoWidth){
			double autoInterval=calculateInterval();
			if(!Double.isInfinite(autoInterval)){
				intervalWidth=autoInterval;
			}
		}
		return intervalWidth;
	}

	public double getMargin() {
		return this.margin;
	}

	public void setMargin(double margin) {
		if ((margin < 0.0) || (margin >= 1.0)) {
			throw new IllegalArgumentException(
					"Argument 'margin' must be in interval [0.0,1.0).");
		}
		if (this.margin != margin) {
			this.margin = margin;
			fireRenderChanged();
		}
	}
	
	public boolean isAllowDuplicateXValues(){
		return this.allowDuplicateXValues;
	}
	
	public void setAllowDuplicateXValues(boolean flag){
		if(this.allowDuplicateXValues!=flag){
			this.allowDuplicateXValues=flag;
			fireRenderChanged();
		}
	}

	public void drawAllItems(AbstractValueAxis xAxis, RectangleEdge xAxisEdge,
			AbstractValueAxis yAxis, RectangleEdge yAxisEdge, Rectangle2D dataArea,
			ChartOrientation orientation, RenderShapeCollection renderShapes,
			float alpha) {
		if (xAxis == null) {
			throw new IllegalArgumentException("Null 'xAxis' argument.");
		}
		if (xAxisEdge == null) {
			throw new IllegalArgumentException(
					"Null 'xAxisEdge' argument.");
		}
		if (yAxis == null) {
			throw new IllegalArgumentException("Null 'yAxis' argument.");
		}
		if (yAxisEdge == null) {
			throw new IllegalArgumentException(
					"Null 'yAxisEdge' argument.");
		}
		if (dataArea == null) {
			throw new IllegalArgumentException("Null 'dataArea' argument.");
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument.");
		}
		if (renderShapes == null) {
			throw new IllegalArgumentException(
					"Null 'renderShapes' argument.");
		}
		if ((alpha < 0.0f) || (alpha > 1.0f)) {
			throw new IllegalArgumentException(
					"The 'alpha' value must be in the range 0.0f to 1.0f.");
		}
		IMatrixDataset dataset=getDataset();
		if (dataset.isEmpty()) {
			return;
		}
		// Skipped when duplicates are allowed; otherwise a repeated x in one row throws before
		// anything is drawn.
		if(!allowDuplicateXValues){
			checkRowDataDuplicate();
		}
		double intervalWidth = getIntervalWidth();
		int rows = dataset.getRowCount();
		// One paint and stroke per row, indexed by row number when each shape is built.
		this.fillPaints = getFillPaints(rows);
		this.borderPaints = getBorderPaints(rows);
		this.borderStrokes = getBorderStrokes(rows);
		double rangeValue = 0.0;
		// In percentage mode every stacked bound is divided by the span of the stacked y range and
		// scaled to 100; for a range of -20 to 80 the span is 100, so a bar from 30 to 50 stays 30
		// to 50 percent. A zero span is replaced by 1 to avoid dividing by zero.
		if (this.renderAsPercentages) {
			NumberRange range = DatasetUtil.getDatasetYRangeForStackBarRender(dataset);
			rangeValue = Math
					.abs(range.getUpperBound() - range.getLowerBound());
			if (rangeValue == 0.0) {
				rangeValue = 1.0;
			}
		}
		for(int i=0;i<rows;i++){
			int currRowCols=dataset.getColumnCount(i);
			for(int j=0;j<currRowCols;j++){
				IChartData data=dataset.getData(i, j);
				if (data != null && data instanceof IXYChartData) {
					IXYChartData xyData=(IXYChartData)data;
					double xValue = xyData.getX();
					double yValue = xyData.getY();
					// A NaN coordinate still adds a null entry, so shapes stay aligned with
					// dataset cells.
					if (Double.isNaN(xValue) || Double.isNaN(yValue)) {
						renderShapes.addDataItemShape(null);
						continue;
					}
					
					// For x = 3, width 1 and factor 0.5, the bar spans 2.5 to 3.5 in data units.
					double startXValue = xValue - (this.intervalPositionFactor * intervalWidth);
					double endXValue = xValue + ((1.0 - this.intervalPositionFactor) * intervalWidth);
					double startX = xAxis.valueToJava2D(dataArea, xAxisEdge, startXValue,false);
					double endX = xAxis.valueToJava2D(dataArea, xAxisEdge, endXValue,false);
					
					// bars stack on the same-signed values of earlier rows at this x
					double yTotal=getYValueTotal(dataset,i,xValue,yValue);
					double startYValue=yTotal;
					double endYValue=yTotal+yValue;
					if (this.renderAsPercentages) {
						startYValue = startYValue / rangeValue;
						startYValue = startYValue * 100.0;
						endYValue = endYValue / rangeValue;
						endYValue = endYValue * 100.0;
					}
					double startY = yAxis.valueToJava2D(dataArea, yAxisEdge, startYValue,false);
					double endY = yAxis.valueToJava2D(dataArea, yAxisEdge, endYValue,false);
					// A Double.MIN_VALUE result from any axis mapping is treated as unmappable,
					// and the item gets a null shape.
					if (startX == Double.MIN_VALUE || endX == Double.MIN_VALUE
							|| startY == Double.MIN_VALUE || endY == Double.MIN_VALUE) {
						renderShapes.addDataItemShape(null);
						continue;
					}
					
					Rectangle2D rect = null;
					if (orientation.equals(ChartOrientation.VERTICAL)) {
						// A non-zero value keeps at least one pixel of thickness even when the
						// margin would shrink the bar below that; a zero value may collapse to
						// nothing. With a 40 pixel slot and margin 0.1, 2 pixels come off each
						// side, leaving 36.
						double min = (yValue == 0) ? 0 : 1;
						double rectWidth = Math.abs(startX - endX);
						double offsetX = this.margin * rectWidth * 0.5;
						rect = new Rectangle2D.Double(Math.min(startX, endX)+offsetX, Math.min(startY, endY),
								Math.max(min, rectWidth - offsetX*2), Math.abs(startY - endY));

					} else if (orientation.equals(ChartOrientation.HORIZONTAL)) {
						double min = (yValue == 0) ? 0 : 1;
						double rectHeight = Math.abs(startX - endX);
						double offsetX = this.margin * rectHeight * 0.5;
						rect = new Rectangle2D.Double(Math.min(startY, endY), Math.min(startX, endX)+offsetX,
								Math.abs(startY - endY), Math.max(min, rectHeight-offsetX*2));
					}
					
					IChartShape shape = createItemShape(orientation,yAxis, i, j, rect, fillPaints[i], borderPaints[i], borderStrokes[i],alpha,null);
					renderShapes.addDataItemShape(shape);
					
				} else {
					renderShapes.addDataItemShape(null);
				}
			}
		}
	}

	/**
	 * Sums y over all rows before the given row, counting only cells with exactly the same x and
	 * the same sign as yValue, so positive and negative values build separate stacks. With rows 0,
	 * 1 and 2 holding 5, -3 and 4 at one x, row 2 starts at 5 and ends at 9, while row 1 starts at
	 * 0 and ends at -3. A zero value sums only earlier zeros and so starts at 0.
	 */
	private static double getYValueTotal(IMatrixDataset dataset,int row,double xValue,double yValue){
		double totalY=0;
		int yValueSign=sign(yValue);
		for(int i=0;i<row;i++){
			int currRowCols=dataset.getColumnCount(i);
			for(int j=0;j<currRowCols;j++){
				IXYChartData xyData = (IXYChartData)dataset.getData(i, j);
				if(xyData==null){
					continue;
				}
				double x=xyData.getX();
				double y=xyData.getY();
				if(Double.isNaN(x)||Double.isNaN(y)||x!=xValue||sign(y)!=yValueSign){
					continue;
				}
				totalY+=y;
			}
		}
		return totalY;
	}
	
	/**
	 * Returns -1, 0 or 1; NaN yields 1 but callers filter NaN first.
	 */
	private static int sign(double value){
		return value<0?-1:(value==0?0:1);
	}

	/**
	 * Legend entries are per row, matching the per-row paints.
	 */
	public LegendType getLegendType() {
		return LegendType.ROW;
	}

	/**
	 * For each row, sorts it ascending, finds the first non-null item with a real x, then takes
	 * the smallest difference between consecutive real x values; the result is the minimum over
	 * all rows. For x values 1, 3 and 4 the gaps are 2 and 1, giving 1. A row with fewer than two
	 * real x values contributes positive infinity.
	 */
	private double calculateInterval() {
		double result = Double.POSITIVE_INFINITY;
		IMatrixDataset dataset=getDataset();
		int rowCount = dataset.getRowCount();
		for (int i = 0; i < rowCount; i++) {
			double minRowInterval = Double.POSITIVE_INFINITY;
			List rowData = new ArrayList();
			dataset.sortRowData(i, SortType.ASCENDING);
			int currRowCols=dataset.getColumnCount(i);
			for(int j=0;j<currRowCols;j++){
				rowData.add(dataset.getData(i, j));
			}
			int itemCount = rowData.size();
			double prevValue = Double.POSITIVE_INFINITY;
			int prevPos = -1;
			for (int j = 0; j < itemCount; j++) {
				IXYChartData data = (IXYChartData) rowData.get(j);
				if(data==null){
					continue;
				}
				if (!Double.isNaN(data.getX())) {
					prevValue = data.getX();
					prevPos = j;
					break;
				}
			}
			for (int j = prevPos + 1; j < itemCount; j++) {
				IXYChartData data = (IXYChartData) rowData.get(j);
				if(data==null){
					continue;
				}
				if (!Double.isNaN(data.getX())) {
					minRowInterval = Math.min(minRowInterval, data.getX() - prevValue);
					prevValue = data.getX();
				}
			}
			result = Math.min(result, minRowInterval);
		}
		return result;
	}
	
	/**
	 * After sorting a row, compares each x with the previous one and throws
	 * RowXValueDuplicateException naming the row and column of the second occurrence. Null cells
	 * are skipped without resetting the previous value, while a NaN x resets it, so values on
	 * either side of a NaN are not compared.
	 */
	private void checkRowDataDuplicate(){
		IMatrixDataset dataset=getDataset();
		int rowCount = dataset.getRowCount();
		for (int i = 0; i < rowCount; i++) {
			dataset.sortRowData(i, SortType.ASCENDING);
			int itemCount = dataset.getColumnCount(i);
			double prevValue = Double.NaN;
			for (int j = 0; j < itemCount; j++) {
				IXYChartData data = (IXYChartData) dataset.getData(i, j);
				if(data==null){
					continue;
				}
				double currValue=data.getX();
				if(!Double.isNaN(prevValue)&&!Double.isNaN(currValue)&&prevValue==currValue){
					String msg = new StringBuffer().append("Dataset row ").append(i)
							.append(" column ").append(j).append(" x value duplicated.").toString();
					throw new RowXValueDuplicateException(msg);
				}
				prevValue=currValue;
			}
		}
	}

	/**
	 * Equal only when the superclass state and all six settings of this class match.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof XYStackedBarRender)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		XYStackedBarRender that = (XYStackedBarRender) obj;
		if (this.renderAsPercentages != that.renderAsPercentages) {
			return false;
		}
		if (this.autoWidth != that.autoWidth) {
			return false;
		}
		if (this.intervalPositionFactor != that.intervalPositionFactor) {
			return false;
		}
		if (this.fixedIntervalWidth != that.fixedIntervalWidth) {
			return false;
		}
		if (this.margin != that.margin) {
			return false;
		}
		if (this.allowDuplicateXValues != that.allowDuplicateXValues) {
			return false;
		}
		return true;
	}

	/**
	 * Mixes the superclass hash with the percentage flag, the auto-width flag, the position factor
	 * and the fixed width in double arithmetic, then casts to int; margin and the duplicate flag
	 * are left out, so renders differing only in those settings share a hash.
	 */
	@Override
	public int hashCode() {
		double hashcode=super.hashCode() * 37
				+ HashcodeUtil.hashCode(this.renderAsPercentages);
		hashcode = hashcode * 37.0
				+ HashcodeUtil.hashCode(this.autoWidth);
		hashcode = hashcode * 37.0 + 10 * this.intervalPositionFactor;
		hashcode = hashcode * 37.0 + 10 * this.fixedIntervalWidth;
		return (int)hashcode;
	}

	/**
	 * Delegates entirely to the superclass; no field of this class needs its own copy because all
	 * are primitives.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * Reports every setting except margin.
	 */
	@Override
	public String toString() {
		return new StringBuffer().append("[renderAsPercentages=")
				.append(this.renderAsPercentages).append(",autoWidth=")
				.append(this.autoWidth).append(",intervalPositionFactor=")
				.append(this.intervalPositionFactor)
				.append(",fixedIntervalWidth=").append(this.fixedIntervalWidth)
				.append(",allowDuplicateXValues=").append(this.allowDuplicateXValues).append("]").toString();
	}

}
