/*
 * Draws a stacked area chart from a matrix dataset, where each row is a series stacked onto the
 * rows drawn before it and each column is a category slot on the category axis. drawAllItems walks
 * the rows in order and, for each cell, builds a closed GeneralPath. The path's outer edge runs
 * through three points: the slot start, the slot middle at the data value, and the slot end. Its
 * inner edge follows the stack already built for that column. Two per-column arrays carry the
 * stack outline from one row to the next, one for each side of the zero line, so row order decides
 * stacking order. The path and a thin marker rectangle reach createItemShapeOnly through the
 * Object[] extra parameter of createItemShape, and in percentage mode values are first rescaled
 * against the largest column total from getDatasetMaxRowTotal.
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
import com.welmeren.xychart.exception.InvalidChartDataException;
import com.welmeren.xychart.render.IStackedRender;
import com.welmeren.xychart.shape.GeneralPathChartShape;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.util.HashcodeUtil;

import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * 堆积面积render
 */
public class StackedAreaRender extends AbstractCategoryRender implements
		IStackedRender, Cloneable, Serializable {
	
	private static final long serialVersionUID = 9019533399157015587L;
	
	/** 是否显示百分比的标识 */
	private boolean renderAsPercentages;
	
	/**
	 * 构造
	 * @param dataset IMatrixDataset对象
	 */
	public StackedAreaRender(IMatrixDataset dataset) {
		// Stacks raw values; percentage mode stays off unless the two-argument constructor or the
		// setter turns it on.
		this(dataset, false);
	}

	/**
	 * 构造
	 * @param dataset IMatrixDataset对象
	 * @param renderAsPercentages 是否显示百分比的标识
	 */
	public StackedAreaRender(IMatrixDataset dataset,
			boolean renderAsPercentages) {
		super(dataset);
		this.renderAsPercentages = renderAsPercentages;
	}
	
	public boolean isRenderAsPercentages() {
		return renderAsPercentages;
	}

	/**
	 * Fires a render-changed event only when the flag actually changes, so setting the same value
	 * again notifies no one.
	 */
	public void setRenderAsPercentages(boolean asPercentages) {
		if (renderAsPercentages != asPercentages) {
			renderAsPercentages = asPercentages;
			fireRenderChanged();
		}
	}
	
	/**
	 * Adds exactly one entry to renderShapes per visited cell, row by row and column by column
	 * within a row, with null for cells that are skipped, so entry order maps back to (row,
	 * column). Each call starts from fresh stack arrays, so no stacking state survives between
	 * calls apart from the per-row paint arrays it stores in fields.
	 */
	public void drawAllItems(
            CategoryAxis categoryAxis,
            AbstractValueAxis valueAxis, 
            RectangleEdge valueAxisEdge,
            Rectangle2D dataArea,
            ChartOrientation orientation,
            RenderShapeCollection renderShapes,
            float alpha) {
		if(categoryAxis == null) {
			throw new IllegalArgumentException("Null 'categoryAxis' argument.");
		}
		if(valueAxis == null) {
			throw new IllegalArgumentException("Null 'valueAxis' argument.");
		}
		if(valueAxisEdge == null) {
			throw new IllegalArgumentException("Null 'valueAxisEdge' argument.");
		}
		if(dataArea == null) {
			throw new IllegalArgumentException("Null 'dataArea' argument.");
		}
		if(orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument.");
		}
		if(renderShapes == null) {
			throw new IllegalArgumentException("Null 'renderShapes' argument.");
		}
		// Both bounds are inclusive, so 0.0 and 1.0 are accepted.
		if((alpha < 0.0F) || (alpha > 1F)){
			throw new IllegalArgumentException(
					"The 'alpha' value must be in the range 0.0f to 1.0f.");
		}
		
		IMatrixDataset dataset = getDataset();
		// An empty dataset returns before any paints are fetched, leaving renderShapes untouched.
		if(dataset.isEmpty()){
			return;
		}
		
        int rows = dataset.getRowCount();
        int columns = dataset.getColumnCount();
		
		// Pixel position of the value zero, the baseline every stack grows from; when the axis
		// yields Double.MIN_VALUE for it, the whole chart is skipped and no shapes are added.
		double origin = valueAxis.valueToJava2D(dataArea, valueAxisEdge, 0.0D, false); // 参考线的位置
		if(origin == Double.MIN_VALUE) {
			return;
		}
		// 当前render数据最大值
		double datasetMax = getDatasetMaxRowTotal();
		
		// 获得item paint
		this.fillPaints = getFillPaints(rows);
		// Paint and stroke arrays are indexed by row, so every item of one series shares one fill,
		// one border paint and one border stroke.
		this.borderPaints = getBorderPaints(rows);
		this.borderStrokes = getBorderStrokes(rows);
		
		// 记录所有列已堆积到的位置，每列3个值
		// [col * 3]，起始位置
		// [col * 3 + 1]，中点位置
		// [col * 3 + 2]，结束位置
		double[] allLowPos = new double[columns * 3];
		// Each column owns three slots in both arrays (start, middle and end of its slot), holding
		// how far the stack has grown. allLowPos tracks items whose pixel coordinate is less than
		// or equal to origin and allHighPos the others, so the two sides stack independently.
		double[] allHighPos = new double[columns * 3];
		// Starting every slot at origin makes the first row's inner edge lie on the zero line.
		for(int i = 0; i < allLowPos.length; i++) {
			allLowPos[i] = origin;
			allHighPos[i] = origin;
		}
		
		// Holds the start, middle and end positions of the previous item in the current row; its
		// end becomes the next column's start, and resetting it to NaN breaks that link after a
		// gap.
		double[] posArr = new double[3];
		if(orientation.equals(ChartOrientation.VERTICAL)) {
            double categorygap = categoryAxis.getLowerMargin() + categoryAxis.getUpperMargin();
            // Width available per column after removing both axis margins. For example, a
            // 600-pixel area with margins 0.05 and 0.05 and 6 columns gives 600 × 0.9 / 6 = 90
            // pixels, so halfitemgap is 45 and each data point sits 45 pixels into its slot.
            double itemgap = dataArea.getWidth() * (1.0D - categorygap) / (double) columns;
            double halfitemgap = itemgap * 0.5D;
			for(int rowIndex = 0; rowIndex < rows; rowIndex++) {
            	// Left edge of column 0, shifted right by the lower-margin share of the width; it
            	// is the same for every row.
            	double baseX = dataArea.getX() + dataArea.getWidth() * categoryAxis.getLowerMargin();
            	// A row may hold fewer cells than the dataset's column count; only its own cells
            	// are visited, and the last of them is treated as the row's final column.
            	int currRowCols = dataset.getColumnCount(rowIndex);

            	// 重置当前行的位置记录
            	arrToNull(posArr);
            	for(int colIndex = 0; colIndex < currRowCols; colIndex++) {
            		double shapeX = baseX + (double) colIndex * itemgap;
            		
            		// 当前数据点value的各个点的坐标位置
            		IChartData data = dataset.getData(rowIndex, colIndex);
            		// Cells that are null or not NumberChartData fall to the else branch, which
            		// adds a null shape and resets posArr.
            		if(data != null && data instanceof NumberChartData) {
            			double value = ((NumberChartData) data).getValue();
            			
            			// 无效数据的处理
                        if (Double.isNaN(value)) {
                        	// A NaN value breaks the area: the next column cannot continue from
                        	// this one's end and starts at its own stacked value instead.
                        	arrToNull(posArr);
                        	renderShapes.addDataItemShape(null);
                            continue;
                        }
                        
                        // 获得当前数据点的y点位置
                        value = (renderAsPercentages && datasetMax != 0) ? (100 * value / datasetMax) : value;
                		// In percentage mode with a nonzero maximum, a value of 20 against a
                		// largest column total of 80 becomes 25 before being mapped to a pixel.
                		double currYPos = valueAxis.valueToJava2D(dataArea, valueAxisEdge, value, false);
                        
            			// 下一个数据点的位置
            			double nextYPos = Double.NaN;
            			// The next cell is looked up only inside this row; nextYPos stays NaN for
            			// the last column or when the next cell is missing, non-numeric or NaN,
            			// and that NaN later selects the closing branch.
            			if(colIndex < currRowCols - 1) {
            				IChartData nextData = dataset.getData(rowIndex, colIndex + 1);
                    		if(nextData != null && nextData instanceof NumberChartData) {
                    			double nextValue = ((NumberChartData) nextData).getValue();
                    			// 无效数据的处理
                        		if (!Double.isNaN(nextValue)) {
                        			// 获得下一个数据点的y点位置
                        			nextValue = (renderAsPercentages && datasetMax != 0) ? (100 * nextValue / datasetMax) : nextValue;
                                    nextYPos = valueAxis.valueToJava2D(dataArea, valueAxisEdge, nextValue, false);
                        		}
                    		}
            			}
                		// A Double.MIN_VALUE from the axis for either this value or the next one
                		// drops this item and breaks the row's continuity, just as a NaN does.
                		if(currYPos == Double.MIN_VALUE || nextYPos == Double.MIN_VALUE) {
                			renderShapes.addDataItemShape(null);
                			arrToNull(posArr);
                			continue;
                		}
                		
                		// 计算当前数据点的数据位置
                		boolean isCurrPositive = (currYPos <= origin); // 当前数据是否为正数
                		// The false default for a missing next point is never consulted, because
                		// every use of isNextPositive sits behind a check that nextYPos is a
                		// number.
                		boolean isNextPositive = (Double.isNaN(nextYPos) ? false : (nextYPos <= origin)); // 下一个数据点是否为正数
            			// The item's own offset from origin is added onto the middle of the stack
            			// on its side. With origin 300, a stack middle already at 250 and this
            			// value mapping to 280, the top lands at 250 + 280 − 300 = 230.
            			double realCurrPos = isCurrPositive ? (allLowPos[colIndex * 3 + 1] + currYPos - origin) 
            					: (allHighPos[colIndex * 3 + 1] + currYPos - origin);
            			// The next point is stacked the same way against the next column's middle,
            			// so this slot's end can be placed between the two stacked tops.
            			double realNextPos = Double.isNaN(nextYPos) ? Double.NaN
            					: isNextPositive ? (allLowPos[(colIndex + 1) * 3 + 1] + nextYPos - origin) 
            					: (allHighPos[(colIndex + 1) * 3 + 1] + nextYPos - origin);
            			
            			// 堆积区域当前数据的area
                		GeneralPath path = new GeneralPath();
                		// The first column has no previous end to continue from, so its outer edge
                		// starts level at the stacked value and runs flat to the slot middle.
                		if(colIndex == 0) {
                			path.moveTo((float) shapeX, (float) realCurrPos);
                			path.lineTo((float) (shapeX + halfitemgap), (float) realCurrPos);
                			posArr[1] = realCurrPos;
                			posArr[0] = realCurrPos;
                			if(Double.isNaN(nextYPos)) {
                				// With no usable next point, the last column keeps the edge level
                				// out to its slot end. A column followed by a gap instead drops
                				// the edge onto the stack end, so the area closes against what
                				// lies beneath it.
                				if(colIndex == currRowCols - 1) {
                    				posArr[2] = realCurrPos;
                    			}
                				else {
                					posArr[2] = isCurrPositive ? allLowPos[colIndex * 3 + 2]
                							: allHighPos[colIndex * 3 + 2];
                				}
                				path.lineTo((float) (shapeX + itemgap), (float) posArr[2]);
                				path.lineTo((float) (shapeX + itemgap), 
                						(float) (isCurrPositive ? allLowPos[colIndex * 3 + 2] 
                    					: allHighPos[colIndex * 3 + 2]));
                			}
                			else {
                				// Stacked tops of 230 and 210 give an end at 220, so neighbouring
                				// slots meet at the same height. When the two points fall on
                				// opposite sides of origin, the end instead returns to the current
                				// side's stack end, so the area does not cross the baseline.
                				posArr[2] = (realCurrPos + realNextPos) * 0.5D;
                				if(isCurrPositive && !isNextPositive) {
                					posArr[2] = allLowPos[colIndex * 3 + 2];
                    			}
                				else if(!isCurrPositive && isNextPositive) {
                					posArr[2] = allHighPos[colIndex * 3 + 2];
                				}
                				path.lineTo((float) (shapeX + itemgap), (float) posArr[2]);
                				path.lineTo((float) (shapeX + itemgap), 
                						(float) (isCurrPositive ? allLowPos[colIndex * 3 + 2] 
                    					: allHighPos[colIndex * 3 + 2]));
                			}
                			// The inner edge retraces the existing stack from end to middle to
                			// start, so the polygon covers only the band this row adds on top of
                			// earlier rows.
                			path.lineTo((float) (shapeX + halfitemgap), 
                					(float) (isCurrPositive ? allLowPos[colIndex * 3 + 1] 
                					: allHighPos[colIndex * 3 + 1]));
                			path.lineTo((float) shapeX, (float) (isCurrPositive ? 
                					allLowPos[colIndex * 3] : allHighPos[colIndex * 3]));
                			path.closePath();
                		}
                		else {
                			// Later columns continue from the previous item's end, so adjacent
                			// slots join without a step; after a reset the start falls back to
                			// this item's own stacked value.
                			posArr[0] = Double.isNaN(posArr[2]) ? realCurrPos : posArr[2];
                			if(isCurrPositive) {
                				// Clamping against the stack's recorded start keeps the outer edge
                				// from dipping inside the existing stack. On the low side a
                				// smaller coordinate lies farther from origin, so min is used here
                				// and max on the high side.
                				posArr[0] = Math.min(posArr[0], allLowPos[colIndex * 3]);
                			}
                			else {
                				posArr[0] = Math.max(posArr[0], allHighPos[colIndex * 3]);
                			}
                			path.moveTo((float) shapeX, (float) posArr[0]);
                			
                			// 当前数据点位置
                			posArr[1] = realCurrPos;
                			path.lineTo((float) (shapeX + halfitemgap), (float) posArr[1]);
                			// The end point follows the same rules as in the first-column branch.
                			if(Double.isNaN(nextYPos)) {
                				if(colIndex == currRowCols - 1) {
                    				posArr[2] = realCurrPos;
                    			}
                				else {
                					posArr[2] = isCurrPositive ? allLowPos[colIndex * 3 + 2]
                							: allHighPos[colIndex * 3 + 2];
                				}
                				path.lineTo((float) (shapeX + itemgap), (float) posArr[2]);
                				path.lineTo((float) (shapeX + itemgap), 
                						(float) (isCurrPositive ? allLowPos[colIndex * 3 + 2] 
                    					: allHighPos[colIndex * 3 + 2]));
                			}
                			else {
                				posArr[2] = (realCurrPos + realNextPos) * 0.5D;
                				if(isCurrPositive && !isNextPositive) {
                					posArr[2] = allLowPos[colIndex * 3 + 2];
                    			}
                				else if(!isCurrPositive && isNextPositive) {
                					posArr[2] = allHighPos[colIndex * 3 + 2];
                				}
                				path.lineTo((float) (shapeX + itemgap), (float) posArr[2]);
                				path.lineTo((float) (shapeX + itemgap), 
                						(float) (isCurrPositive ? allLowPos[colIndex * 3 + 2] 
                    					: allHighPos[colIndex * 3 + 2]));
                			}
                			
                			// 结束path
                			path.lineTo((float) (shapeX + halfitemgap), (float) (isCurrPositive ? 
                					allLowPos[colIndex * 3 + 1] : allHighPos[colIndex * 3 + 1]));
                			path.lineTo((float) shapeX, (float) (isCurrPositive ? 
                					allLowPos[colIndex * 3] : allHighPos[colIndex * 3]));
                			path.closePath();
                		}
                		// A one-pixel-wide rectangle at the slot middle, as tall as this item's
                		// own extent from origin, placed so it spans between the stacked top and
                		// the stack beneath it; it goes to the shape together with the path.
                		Rectangle2D drawArea = null;
                		if(isCurrPositive) {
                			drawArea = new Rectangle2D.Double((shapeX + halfitemgap), 
									posArr[1], 1, Math.abs(currYPos - origin));
                		}
                		else {
                			drawArea = new Rectangle2D.Double((shapeX + halfitemgap), 
									posArr[1] - Math.abs(currYPos - origin), 1, Math.abs(currYPos - origin));
                		}
                		// The order, path then drawArea, is what createItemShapeOnly expects when
                		// it unpacks this array.
                		Object[] params = new Object[] {path, drawArea};
                		
                		// 数据点shape生成
                		IChartShape shape = createItemShape(
                				orientation, valueAxis, rowIndex, colIndex, 
                        		null, fillPaints[rowIndex], 
                        		borderPaints[rowIndex], 
                        		borderStrokes[rowIndex], 
                        		alpha, params);
                		// The shape is built before the stack arrays advance, so all of its
                		// geometry refers to the stack as earlier rows left it.
                		renderShapes.addDataItemShape(shape);
                		
                		// 记录所有的坐标系区域
                		if(isCurrPositive) {
        					// Only the side this item lies on advances; the other side's outline
        					// for this column stays where earlier rows left it.
        					allLowPos[colIndex * 3] = posArr[0];
            				allLowPos[colIndex * 3 + 1] = posArr[1];
            				allLowPos[colIndex * 3 + 2] = posArr[2];
            			}
            			else {
            				allHighPos[colIndex * 3] = posArr[0];
            				allHighPos[colIndex * 3 + 1] = posArr[1];
            				allHighPos[colIndex * 3 + 2] = posArr[2];
            			}
            		}
            		else {
            			// 无效数据处理
            			arrToNull(posArr);
            			// Keeps one entry per cell even for data that cannot be drawn.
            			renderShapes.addDataItemShape(null);
            		}
            	}
			}
		}
		else if(orientation.equals(ChartOrientation.HORIZONTAL)){
			// 分类占位大小
            double categorygap = categoryAxis.getLowerMargin() + categoryAxis.getUpperMargin();
            // Same slot layout as the vertical branch, but slots run down the height and value
            // positions become x coordinates.
            double itemgap = dataArea.getHeight() * (1.0D - categorygap) / (double) columns;
            double halfitemgap = itemgap * 0.5D;
			for(int rowIndex = 0; rowIndex < rows; rowIndex++) {
            	// The top of column 0 is offset by the upper-margin share of the height, whereas
            	// the vertical branch offsets by the lower margin.
            	double baseY = dataArea.getY() + dataArea.getHeight() * categoryAxis.getUpperMargin();
            	int currRowCols = dataset.getColumnCount(rowIndex);
            	
            	// 重置当前行的位置记录
            	arrToNull(posArr);
            	for(int colIndex = 0; colIndex < currRowCols; colIndex++) {
            		double shapeY = baseY + (double) colIndex * itemgap;
            		
            		// 当前数据点value的各个点的坐标位置
            		IChartData data = dataset.getData(rowIndex, colIndex);
            		if(data != null && data instanceof NumberChartData) {
            			double value = ((NumberChartData) data).getValue();
            			
            			// 无效数据的处理
                        if(Double.isNaN(value)) {
                        	arrToNull(posArr);
                        	renderShapes.addDataItemShape(null);
                            continue;
                        }
                        
                        // 获得当前数据点的x点位置
                        value = (renderAsPercentages && datasetMax != 0) ? (100 * value / datasetMax) : value;
                		double currXPos = valueAxis.valueToJava2D(dataArea, valueAxisEdge, value, false);
                        
            			// 下一个数据点的位置
            			double nextXPos = Double.NaN;
            			if(colIndex < currRowCols - 1) {
            				IChartData nextData = dataset.getData(rowIndex, colIndex + 1);
                    		if(nextData != null && nextData instanceof NumberChartData) {
                    			double nextValue = ((NumberChartData) nextData).getValue();
                    			// 无效数据的处理
                        		if (!Double.isNaN(nextValue)) {
                        			// 获得下一个数据点的x点位置
                        			nextValue = (renderAsPercentages && datasetMax != 0) ? (100 * nextValue / datasetMax) : nextValue;
                                    nextXPos = valueAxis.valueToJava2D(dataArea, valueAxisEdge, nextValue, false);
                        		}
                    		}
            			}
                		if(currXPos == Double.MIN_VALUE || nextXPos == Double.MIN_VALUE) {
                			renderShapes.addDataItemShape(null);
                			arrToNull(posArr);
                			continue;
                		}
                		
                		// 计算当前数据点的数据位置
                		boolean isCurrPositive = (currXPos <= origin); // 当前数据是否为正数
                		// Here the flag means the x coordinate is less than or equal to origin,
                		// and it selects allLowPos or allHighPos exactly as in the vertical
                		// branch.
                		boolean isNextPositive = (Double.isNaN(nextXPos) ? false : (nextXPos <= origin)); // 下一个数据点是否为正数
            			double realCurrPos = isCurrPositive ? (allLowPos[colIndex * 3 + 1] + currXPos - origin) 
            					: (allHighPos[colIndex * 3 + 1] + currXPos - origin);
            			double realNextPos = Double.isNaN(nextXPos) ? Double.NaN
            					: isNextPositive ? (allLowPos[(colIndex + 1) * 3 + 1] + nextXPos - origin) 
            					: (allHighPos[(colIndex + 1) * 3 + 1] + nextXPos - origin);
            			
            			// 堆积区域当前数据的area
                		GeneralPath path = new GeneralPath();
                		if(colIndex == 0) {
                			// start path
                			path.moveTo((float) realCurrPos, (float) shapeY);
                			// Points are given as (value position, slot position), the transpose
                			// of the vertical branch, with every stacking rule unchanged.
                			path.lineTo((float) realCurrPos, (float) (shapeY + halfitemgap));
                			posArr[1] = realCurrPos;
                			posArr[0] = realCurrPos;
                			if(Double.isNaN(nextXPos)) {
                				if(colIndex == currRowCols - 1) {
                    				posArr[2] = realCurrPos;
                    			}
                				else {
                					posArr[2] = isCurrPositive ? allLowPos[colIndex * 3 + 2]
                							: allHighPos[colIndex * 3 + 2];
                				}
                				path.lineTo((float) posArr[2], (float) (shapeY + itemgap));
                				path.lineTo((float) (isCurrPositive ? allLowPos[colIndex * 3 + 2] 
                    					: allHighPos[colIndex * 3 + 2]), (float) (shapeY + itemgap));
                			}
                			else {
                				posArr[2] = (realCurrPos + realNextPos) * 0.5D;
                				if(isCurrPositive && !isNextPositive) {
                					posArr[2] = allLowPos[colIndex * 3 + 2];
                    			}
                				else if(!isCurrPositive && isNextPositive) {
                					posArr[2] = allHighPos[colIndex * 3 + 2];
                				}
                				path.lineTo((float) posArr[2], (float) (shapeY + itemgap));
                				path.lineTo((float) (isCurrPositive ? allLowPos[colIndex * 3 + 2] 
                    					: allHighPos[colIndex * 3 + 2]), (float) (shapeY + itemgap));
                			}
                			path.lineTo((float) (isCurrPositive ? allLowPos[colIndex * 3 + 1] 
                					: allHighPos[colIndex * 3 + 1]), (float) (shapeY + halfitemgap));
                			path.lineTo((float) (isCurrPositive ? allLowPos[colIndex * 3] 
                    				: allHighPos[colIndex * 3]), (float) shapeY);
                			// close path
                			path.closePath();
                		}
                		else {
                			// Continues from the previous end and clamps against the stack start,
                			// as the vertical branch does.
                			posArr[0] = Double.isNaN(posArr[2]) ? realCurrPos : posArr[2];
                			if(isCurrPositive) {
                				posArr[0] = Math.min(posArr[0], allLowPos[colIndex * 3]);
                			}
                			else {
                				posArr[0] = Math.max(posArr[0], allHighPos[colIndex * 3]);
                			}
                			path.moveTo((float) posArr[0], (float) shapeY);
                			
                			// 当前数据点位置
                			posArr[1] = realCurrPos;
                			path.lineTo((float) posArr[1], (float) (shapeY + halfitemgap));
                			if(Double.isNaN(nextXPos)) {
                				if(colIndex == currRowCols - 1) {
                    				posArr[2] = realCurrPos;
                    			}
                				else {
                					posArr[2] = isCurrPositive ? allLowPos[colIndex * 3 + 2]
                							: allHighPos[colIndex * 3 + 2];
                				}
                				path.lineTo((float) posArr[2], (float) (shapeY + itemgap));
                				path.lineTo((float) (isCurrPositive ? allLowPos[colIndex * 3 + 2] 
                    					: allHighPos[colIndex * 3 + 2]), (float) (shapeY + itemgap));
                			}
                			else {
                				posArr[2] = (realCurrPos + realNextPos) * 0.5D;
                				if(isCurrPositive && !isNextPositive) {
                					posArr[2] = allLowPos[colIndex * 3 + 2];
                    			}
                				else if(!isCurrPositive && isNextPositive) {
                					posArr[2] = allHighPos[colIndex * 3 + 2];
                				}
                				path.lineTo((float) posArr[2], (float) (shapeY + itemgap));
                				path.lineTo((float) (isCurrPositive ? allLowPos[colIndex * 3 + 2] 
                    					: allHighPos[colIndex * 3 + 2]), (float) (shapeY + itemgap));
                			}
                			
                			// 结束path
                			path.lineTo((float) (isCurrPositive ? allLowPos[colIndex * 3 + 1] 
                					: allHighPos[colIndex * 3 + 1]), (float) (shapeY + halfitemgap));
                			path.lineTo((float) (isCurrPositive ? allLowPos[colIndex * 3] 
                    				: allHighPos[colIndex * 3]), (float) shapeY);
                			path.closePath();
                		}
                		Rectangle2D drawArea = null;
                		if(isCurrPositive) {
                			// The marker rectangle here is one pixel high and as wide as the
                			// item's own extent from origin.
                			drawArea = new Rectangle2D.Double(posArr[1], 
									(shapeY + halfitemgap), Math.abs(currXPos - origin), 1);
                		}
                		else {
                			drawArea = new Rectangle2D.Double(posArr[1] - Math.abs(currXPos - origin), 
									(shapeY + halfitemgap), Math.abs(currXPos - origin), 1);
                		}
                		Object[] params = new Object[] {path, drawArea};
                		
                		// 数据点shape生成
                		IChartShape shape = createItemShape(
                				orientation, valueAxis, rowIndex, colIndex, 
                        		null, fillPaints[rowIndex], 
                        		borderPaints[rowIndex], 
                        		borderStrokes[rowIndex], 
                        		alpha, params);
                		renderShapes.addDataItemShape(shape);
                		
                		// 记录所有的坐标系区域
                		if(isCurrPositive) {
        					allLowPos[colIndex * 3] = posArr[0];
            				allLowPos[colIndex * 3 + 1] = posArr[1];
            				allLowPos[colIndex * 3 + 2] = posArr[2];
            			}
            			else {
            				allHighPos[colIndex * 3] = posArr[0];
            				allHighPos[colIndex * 3 + 1] = posArr[1];
            				allHighPos[colIndex * 3 + 2] = posArr[2];
            			}
            		}
            		else {
            			// 无效数据处理
            			arrToNull(posArr);
            			renderShapes.addDataItemShape(null);
            		}
            	}
			}
		}
	}
	
	/**
	 * Marks every slot as absent; NaN is used because the drawing code tests posArr with
	 * Double.isNaN.
	 */
	private static void arrToNull(double[] arr) {
		for(int i = 0; i < arr.length; i++) {
			arr[i] = Double.NaN;
		}
	}
	
	/**
	 * For each column, sums the absolute values of its cells over all rows and returns the largest
	 * sum; columns summing to 40 and 80 give 80. Null and NaN cells add nothing. Outside
	 * percentage mode it returns 0 without reading any cells, and drawAllItems treats 0 as no
	 * scaling.
	 */
	private double getDatasetMaxRowTotal() {
		double maxColTotal = 0.0D;
		
		// 各列数据绝对值之和的最大值
		IMatrixDataset dataset = getDataset();
		int rows = dataset.getRowCount();
        int cols = dataset.getColumnCount();
		
		if(dataset != null && renderAsPercentages) {
			for(int i = 0; i < cols; i++) {
				double totalCol = 0.0D;
				for(int j = 0; j < rows; j++) {
					Object data = dataset.getData(j, i);
					if(data != null) {
						// drawAllItems skips non-numeric cells, but this scan throws
						// InvalidChartDataException for them, and only in percentage mode.
						if(! (data instanceof NumberChartData)) {
							throw new InvalidChartDataException("Invalid chart data type,"
									+ "musts be 'NumberChartData'.");
						}
						NumberChartData numberData = (NumberChartData) data;
						if(!Double.isNaN(numberData.getValue())) {
							totalCol += Math.abs(numberData.getValue());
						}
					}
				}
				// One maximum is shared by all columns, so only the largest column's scaled
				// absolute values add up to 100 and the other columns stay below that.
				maxColTotal = Math.max(maxColTotal, totalCol);
			}
		}
		
		return maxColTotal;
	}
	
	/**
	 * Legend entries follow rows, matching the per-row paints used to draw each series.
	 */
	public LegendType getLegendType() {
		return LegendType.ROW;
	}
	
	/**
	 * 只生成shape实体
	 * @param rect Rectangle2D对象
	 * @param text 该shape关联的数据文本信息
     * @param appendParam 扩展参数
	 * @return IChartShape对象
	 */
	@Override
	protected IChartShape createItemShapeOnly(Rectangle2D rect,
			String text, Object appendParam){
		// The rect argument is not used; geometry comes only from appendParam, which must be the
		// two-element Object[] built in drawAllItems, or the casts below throw ClassCastException.
		if(appendParam == null){
			throw new IllegalArgumentException("Null 'appendParam' argument.");
		}
		Object[] params = (Object[]) appendParam;
		GeneralPath path = (GeneralPath) params[0];
		Rectangle2D drawArea = (Rectangle2D) params[1];
		GeneralPathChartShape shape = new GeneralPathChartShape(path, drawArea, null);
		shape.setText(text);
		shape.setForceInsideTextNoWrap(true);
		return shape;
	}
	
    /**
     * Tests the StackedAreaRender for equality with an arbitrary object.  This 
     * method returns true if and only if:
     * <ul>
     * <li><code>obj</code> is not null;</li>
     * <li><code>obj</code> is an instance of the StackedAreaRender class;</li>
     * <li>both Renders have the same attributes.</li>
     * </ul>
     *
     * @param obj  the renderer (<code>null</code> permitted).
     *
     * @return A boolean. 
     */
	@Override
	public boolean equals(Object obj) {
		if(this == obj) {
			return true;
		}
		if(!(obj instanceof StackedAreaRender)) {
			return false;
		}
		// Parent attributes are compared first, then the only field this class adds.
		if(!super.equals(obj)) {
			return false;
		}
		StackedAreaRender that = (StackedAreaRender) obj;
		if(renderAsPercentages != that.renderAsPercentages) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Uses the same two parts as equals, the parent state and the percentage flag.
		return super.hashCode() * 37 + HashcodeUtil.hashCode(renderAsPercentages);
	}
	
    @Override
	public Object clone() throws CloneNotSupportedException {
		// No extra copying is done for this class's own state.
		return super.clone();
	}
    
    @Override
	public String toString() {
		// Reports only the percentage flag, not any inherited settings.
		return new StringBuffer().append(
				"[renderAsPercentages=").append(renderAsPercentages).append("]")
				.toString();
	}
}
