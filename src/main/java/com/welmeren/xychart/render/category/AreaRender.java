/*
 * Draws each dataset row as one filled area made of per-item polygon pieces along the category
 * axis, with the baseline at value 0. For every item, drawAllItems works out the category slot
 * from the axis margins and builds a GeneralPath. The path runs from the previous piece's join
 * point to the value point, then to the midpoint toward the next value, and closes along the
 * baseline. The path and its bounding rectangle travel through createItemShape as an Object[] to
 * createItemShapeOnly, which wraps them in a GeneralPathChartShape. One shape or null is added to
 * renderShapes per visited item, and endType decides whether the ends taper to the baseline or
 * stop at the category centre.
 */
package com.welmeren.xychart.render.category;

import com.welmeren.xychart.axis.category.CategoryAxis;
import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.AreaRenderEndType;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.HorizontalAlignment;
import com.welmeren.xychart.constant.LegendType;
import com.welmeren.xychart.constant.TextPosition;
import com.welmeren.xychart.constant.VerticalAlignment;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.NumberChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.shape.GeneralPathChartShape;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * 面积图形渲染
 */
public class AreaRender extends AbstractCategoryRender implements Cloneable, Serializable {
	private static final long serialVersionUID = 5967956672101527995L;
	
	/** Default area render end type. */
	public static final AreaRenderEndType DEFAULT_END_TYPE = AreaRenderEndType.TAPER;
	
	/**
	 * Never null: both the constructor and setEndType reject null, and setEndType's equals call
	 * relies on that.
	 */
	private AreaRenderEndType endType;
	
	public AreaRender(IMatrixDataset dataset) {
		this(dataset, DEFAULT_END_TYPE);
	}
	
	public AreaRender(IMatrixDataset dataset, AreaRenderEndType endType) {
		super(dataset);
		if (endType == null) {
			throw new IllegalArgumentException("Null 'endType' argument.");
		}
		this.endType = endType;
	}
	
	public AreaRenderEndType getEndType() {
		return this.endType;
	}
	
	public void setEndType(AreaRenderEndType endType) {
		if (endType == null) {
			throw new IllegalArgumentException("Null 'endType' argument.");
		}

		// Fires a change event only when the type really changes, so setting the same value again
		// triggers no redraw.
		if (!this.endType.equals(endType)) {
			this.endType = endType;
			fireRenderChanged();
		}
	}

	@Override
	public void drawAllItems(CategoryAxis categoryAxis, AbstractValueAxis valueAxis,
			RectangleEdge valueAxisEdge, Rectangle2D dataArea, ChartOrientation orientation,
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
	    
	    // An empty dataset returns before any paint arrays are fetched or shapes are added.
	    IMatrixDataset dataset = getDataset();
	    if (dataset.isEmpty()) {
	    	return;
	    }
		int columns = dataset.getColumnCount();
		int rows = dataset.getRowCount();
	    
		// 获取基数位置
		double basePosition = valueAxis.valueToJava2D(dataArea, valueAxisEdge, 0, false);
		// A result of Double.MIN_VALUE means the zero baseline could not be placed, so nothing is
		// drawn at all.
		if (basePosition == Double.MIN_VALUE) {
			return;
		}
		
	    // These arrays are sized and indexed by row, because each row is one area series with its
	    // own colours.
	    fillPaints = getFillPaints(rows);
	    borderPaints = getBorderPaints(rows);
	    borderStrokes = getBorderStrokes(rows);
	    
		if (orientation.equals(ChartOrientation.VERTICAL)) {  // 垂直方向分布
			
			// 计算组中各列间隙长度
			double gapSize = 0d;
			if (columns > 1) {
				// Spreads the category margin over the gaps between slots; e.g. width 400,
				// categoryMargin 0.2 and 5 columns give 400*0.2/4 = 20 per gap.
				gapSize = dataArea.getWidth() * categoryAxis.getCategoryMargin() / (columns - 1);
			}
			
			// 计算数据显示宽度
			double axisMargin = categoryAxis.getLowerMargin() + categoryAxis.getUpperMargin() + 
					(columns == 1 ? 0d : categoryAxis.getCategoryMargin());
			// With lower and upper margins of 0.05, categoryMargin 0.2 and 5 columns, axisMargin
			// is 0.3 and each slot is 400*0.7/5 = 56. The slots start at offset 20, and the last
			// one ends at 20+76*4+56 = 380.
			double categoryWidth = dataArea.getWidth() * (1 - axisMargin) / columns;
			
			for (int i = 0; i < rows; i++) {
				// Reset for every row, so all rows share the same horizontal slots.
				double startX = dataArea.getX() + dataArea.getWidth() * categoryAxis.getLowerMargin(); 
				double lastY = Double.NaN;
				// This row's own column count bounds the loop, while the end-of-row tests and the
				// next-value lookup below compare against the overall column count.
				int currRowCols = dataset.getColumnCount(i);
				for (int j = 0; j < currRowCols; j++) {

					// 根据数据集得到当前数据项
					IChartData data = dataset.getData(i, j);
					if (data != null && data instanceof NumberChartData) {
						double value = ((NumberChartData) data).getValue();
						double y = valueAxis.valueToJava2D(dataArea, valueAxisEdge, value, false);
						// An unmappable value leaves a null entry so the collection stays one
						// entry per visited item. lastY is reset so the next piece starts again
						// from the baseline.
						if (y == Double.MIN_VALUE) {
							lastY = Double.NaN;
							renderShapes.addDataItemShape((IChartShape) null);
							continue;
						}
						
						// 计算当前对象的显示范围
						double x1 = 0d, x2 = 0d, x3 = 0d;
						HorizontalAlignment hAlign = null;
						// TRUNCATE starts the first piece at its slot centre (x1 == x2) and ends
						// the last piece at its centre (x2 == x3), so the area has vertical ends.
						// TAPER gives every piece the full slot width.
						if (endType.equals(AreaRenderEndType.TRUNCATE)) {
							if (j == 0) {
								x1 = startX + categoryWidth * 0.5;
								x2 = x1;
								x3 = startX + categoryWidth;
								hAlign = HorizontalAlignment.LEFT;
							} else if (j == columns - 1) {
								x1 = startX + (categoryWidth + gapSize)  * j;
								x2 = x1 + categoryWidth * 0.5;
								x3 = x2;
								hAlign = HorizontalAlignment.RIGHT;
							} else {
								x1 = startX + (categoryWidth + gapSize) * j;
								x2 = x1 + categoryWidth * 0.5;
								x3 = x1 + categoryWidth;
								hAlign = HorizontalAlignment.CENTER;
							}
						} else if (endType.equals(AreaRenderEndType.TAPER)) {
							x1 = startX + (categoryWidth + gapSize) * j;
							x2 = x1 + categoryWidth * 0.5;
							x3 = x1 + categoryWidth;
							hAlign = HorizontalAlignment.CENTER;
						}
						
						// 计算下一转折点位置
						double nextValue = 0d;
						if (j < columns - 1) {
							IChartData nextData = dataset.getData(i, j + 1);
							if (nextData != null && nextData instanceof NumberChartData) {
								nextValue = ((NumberChartData) nextData).getValue();
							}
						}
						
						// 计算拐点位置
						double y1 = Double.isNaN(lastY) ? basePosition : lastY;
						double y2 = y;
						double y3 = 0d;
						
						// In TAPER mode the last column slopes down to the baseline instead of
						// toward a next value.
						if (endType.equals(AreaRenderEndType.TAPER) && j == columns - 1) {
							y3 = basePosition;
						} else {
							y3 = valueAxis.valueToJava2D(dataArea, valueAxisEdge, (value + nextValue) * 0.5, false);
						}
						
						// 计算项标签显示位置
						TextPosition position = null;
						// Java2D y grows downward, so y at or below the baseline puts the label
						// under the point.
						if (y >= basePosition) {
							position = TextPosition.OUTSIDE_BOTTOM;
						} else {
							position = TextPosition.OUTSIDE_TOP;
						}
						
						// 获取当前形状对象
						GeneralPath path = new GeneralPath();
						path.moveTo((float) x1, (float) y1);
						path.lineTo((float) x2, (float) y2);
						path.lineTo((float) x3, (float) y3);
						path.lineTo((float) x3, (float) basePosition);
						path.lineTo((float) x1, (float) basePosition);
						path.closePath();
						
						// 设置项标签水平对齐方式
						setItemLabelHorizontalAlignment(i, j, hAlign);
						
						// 设置项标签显示位置
						setItemLabelPosition(i, j, position);
						
						// 计算当前图例标识的区域
						Rectangle2D drawArea = null;
						// The bounding box spans x1..x3 between the baseline and the value point;
						// it ignores y1 and y3.
						if (y >= basePosition) {
							drawArea = new Rectangle2D.Double(x1, basePosition, x3 - x1, y - basePosition);
						} else {
							drawArea = new Rectangle2D.Double(x1, y, x3 - x1, basePosition - y);
						}
						
						// 设置形状对象的附加参数
						Object[] params = new Object[] {path, drawArea};						
						
						// 根据项形状对象构造数据项形状对象
						IChartShape shape = createItemShape(orientation, valueAxis, i, j, (Rectangle2D) null, fillPaints[i],
								borderPaints[i], borderStrokes[i], alpha, params);
						
						// 将形状对象作为当前项的显示区域添加至收集中的宿主中
						renderShapes.addDataItemShape(shape);
						
						// Passes this piece's right-edge height on as the next piece's start.
						lastY = y3;
					} else {
						// A null or non-numeric item breaks the area, so the next piece restarts
						// at the baseline.
						lastY = Double.NaN;
						renderShapes.addDataItemShape((IChartShape) null);
					}
				}
			}
		} else if (orientation.equals(ChartOrientation.HORIZONTAL)) {  // 水平方向分布

			// 计算组中各列间隙长度
			double gapSize = 0d;
			if (columns > 1) {
				// Mirrors the vertical branch with the axes swapped: slots run down the height and
				// values map to x.
				gapSize = dataArea.getHeight() * categoryAxis.getCategoryMargin() / (columns - 1);
			}
			
			// 计算数据显示宽度
			double axisMargin = categoryAxis.getLowerMargin() + categoryAxis.getUpperMargin() + 
					(columns == 1 ? 0d : categoryAxis.getCategoryMargin());
			double categoryWidth = dataArea.getHeight() * (1 - axisMargin) / columns;
			
			for (int i = 0; i < rows; i++) {
				// Slots start below the upper margin, because this axis runs top to bottom.
				double startY = dataArea.getY() + dataArea.getHeight() * categoryAxis.getUpperMargin(); 
				double lastX = Double.NaN;
				// Unlike the vertical branch, this loop uses the overall column count for every
				// row.
				for (int j = 0; j < columns; j++) {

					// 根据数据集得到当前数据项
					IChartData data = dataset.getData(i, j);
					if (data != null && data instanceof NumberChartData) {
						double value = ((NumberChartData) data).getValue();
						double x = valueAxis.valueToJava2D(dataArea, valueAxisEdge, value, false);
						if (x == Double.MIN_VALUE) {
							lastX = Double.NaN;
							renderShapes.addDataItemShape((IChartShape) null);
							continue;
						}
						
						// 计算当前对象的显示范围
						double y1 = 0d, y2 = 0d, y3 = 0d;
						HorizontalAlignment hAlign = null;
						VerticalAlignment vAlign = null;
						// In horizontal layout, labels also get a vertical alignment that matches
						// the truncated ends.
						if (endType.equals(AreaRenderEndType.TRUNCATE)) {
							if (j == 0) {
								y1 = startY + categoryWidth * 0.5;
								y2 = y1;
								y3 = startY + categoryWidth;
								hAlign = HorizontalAlignment.LEFT;
								vAlign = VerticalAlignment.TOP;
							} else if (j == columns - 1) {
								y1 = startY + (categoryWidth + gapSize)  * j;
								y2 = y1 + categoryWidth * 0.5;
								y3 = y2;
								hAlign = HorizontalAlignment.RIGHT;
								vAlign = VerticalAlignment.BOTTOM;
							} else {
								y1 = startY + (categoryWidth + gapSize) * j;
								y2 = y1 + categoryWidth * 0.5;
								y3 = y1 + categoryWidth;
								hAlign = HorizontalAlignment.CENTER;
								vAlign = VerticalAlignment.CENTER;
							}
						} else if (endType.equals(AreaRenderEndType.TAPER)) {
							y1 = startY + (categoryWidth + gapSize) * j;
							y2 = y1 + categoryWidth * 0.5;
							y3 = y1 + categoryWidth;
							hAlign = HorizontalAlignment.CENTER;
							vAlign = VerticalAlignment.CENTER;
						}
						
						// 计算下一转折点位置
						double nextValue = 0d;
						if (j < columns - 1) {
							IChartData nextData = dataset.getData(i, j + 1);
							if (nextData != null && nextData instanceof NumberChartData) {
								nextValue = ((NumberChartData) nextData).getValue();
							}
						}
						
						// 计算拐点位置
						double x1 = Double.isNaN(lastX) ? basePosition : lastX;
						double x2 = x;
						double x3 = 0d;
						
						if (endType.equals(AreaRenderEndType.TAPER) && j == columns - 1) {
							x3 = basePosition;
						} else {
							x3 = valueAxis.valueToJava2D(dataArea, valueAxisEdge, (value + nextValue) * 0.5, false);
						}
						
						// 计算项标签显示位置
						TextPosition position = null;
						// At or right of the baseline, the label goes outside to the right;
						// otherwise it goes to the left.
						if (x >= basePosition) {
							position = TextPosition.OUTSIDE_RIGHT;
						} else {
							position = TextPosition.OUTSIDE_LEFT;
						}
						
						
						// 获取当前形状对象
						GeneralPath path = new GeneralPath();
						// Same polygon as the vertical case, transposed: baseline to left join,
						// peak, right join, and back to the baseline.
						path.moveTo((float) basePosition, (float) y1);
						path.lineTo((float) x1, (float) y1);
						path.lineTo((float) x2, (float) y2);
						path.lineTo((float) x3, (float) y3);
						path.lineTo((float) basePosition, (float) y3);
						path.closePath();
						
						// 设置项标签水平位置
						setItemLabelHorizontalAlignment(i, j, hAlign);
						
						// 设置项标签垂直位置
						setItemLabelVerticalAlignment(i, j, vAlign);
						
						// 设置项标签显示位置
						setItemLabelPosition(i, j, position);
				
						// 计算当前图例标识的区域
						Rectangle2D drawArea = null;
						if (x >= basePosition) {
							// Width is measured from the baseline to the value point; height spans
							// the slot from y1 to y3.
							drawArea = new Rectangle2D.Double(basePosition, y1, x - basePosition, y3 - y1);
						} else {
							drawArea = new Rectangle2D.Double(x, y1, basePosition - x, y3 - y1);
						}
						
						// 设置形状对象的附加参数
						Object[] params = new Object[] {path, drawArea};						
						
						// 根据项形状对象构造数据项形状对象
						IChartShape shape = createItemShape(orientation, valueAxis, i, j, (Rectangle2D) null, fillPaints[i],
								borderPaints[i], borderStrokes[i], alpha, params);
						
						// 将形状对象作为当前项的显示区域添加至收集中的宿主中
						renderShapes.addDataItemShape(shape);
						
						lastX = x3;
					} else {
						lastX = Double.NaN;
						renderShapes.addDataItemShape((IChartShape) null);
					}
				}
			}
		}
	}

	@Override
	public LegendType getLegendType() {
		// Legend entries are per row, matching the per-row paints used in drawing.
		return LegendType.ROW;
	}

	/**
	 * The rect argument is ignored; the geometry comes from appendParam, which must be an Object[]
	 * holding {GeneralPath, Rectangle2D}, otherwise the casts throw ClassCastException.
	 */
	@Override
	protected IChartShape createItemShapeOnly(Rectangle2D rect, String text, Object appendParam) {
		if (appendParam == null) {
			throw new IllegalArgumentException("Null 'appendParam' argument.");
		}
		
		Object[] params = (Object[]) appendParam;
		GeneralPath path = (GeneralPath) params[0];
		Rectangle2D drawArea = (Rectangle2D) params[1];
		
		GeneralPathChartShape shape = new GeneralPathChartShape(path, drawArea, null);
		shape.setText(text);
		
        return shape;
	}
	
	/**
     * 判断两个图形渲染是否相等
     * 
     * @param   obj  另一个渲染对象.
     *
     * @return  如果两个渲染相等则返回 true.
     */
    @Override
    public boolean equals(Object obj) {
    	if (obj == this) {
            return true;
        }
        if (!(obj instanceof AreaRender)) {
            return false;
        }
        if (!super.equals(obj)) {
        	return false;
        }
        AreaRender that = (AreaRender) obj;
        // Adds the end type to the inherited equality test.
        if (!EqualsUtil.equals(this.endType, that.endType)) {
            return false;
        }
        return true;
    }
    
    /**
     * 获取本对象 HASH 码.
     *
     * @return  The hashcode.
     */
    @Override
    public int hashCode() {
    	int result = super.hashCode();
        // Adds endType's hash to the parent's, so objects that are equal also hash alike.
        result = result + HashcodeUtil.hashCode(this.endType);
        return result;
    }
    
    /**
     * 复制本对象并返回被复制的对象.
     *
     * @return  被复制的对象.
     *
     * @throws CloneNotSupportedException
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
    	return super.clone();
    }
    
    /**
     * 根据本对象生产对应的字符串描述对象.
     *
     * @return  字符串描述对象.
     */
    @Override
    public String toString() {
    	StringBuffer str = new StringBuffer();
        // Reports only endType and leaves out inherited state.
        str.append("[endType=").append(endType).append("]");
        return str.toString();
    }

}
