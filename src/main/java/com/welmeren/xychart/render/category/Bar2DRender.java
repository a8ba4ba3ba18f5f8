/*
 * Draws grouped bars: each dataset row is a category group, and each column is one bar inside that
 * group, coloured by its column index. Bars run from the position of getBaseValue() to the item's
 * value, and their width is derived from the axis margins, the item margin and the minimum and
 * maximum bar widths. When the object is a Bar3DRender or CylinderRender, shapes for a group are
 * held in a Shape3DSortUtil and handed to add3DShapes at the group's last column; otherwise each
 * shape is added straight away. Skipped items add a null entry.
 */
package com.welmeren.xychart.render.category;

import com.welmeren.xychart.axis.category.CategoryAxis;
import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.NumberChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.render.util.Shape3DSortUtil;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.ui.RectangleEdge;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * 条形图形渲染
 */
public class Bar2DRender extends AbstractBaseValueCategoryRender implements Cloneable, Serializable {

	private static final long serialVersionUID = -8041338845692682282L;
	
	
	public Bar2DRender(IMatrixDataset dataset) {
		super(dataset);
	}
	
	@Override
	public void drawAllItems(CategoryAxis categoryAxis, AbstractValueAxis valueAxis,
			RectangleEdge valueAxisEdge, Rectangle2D dataArea, ChartOrientation orientation, RenderShapeCollection renderShapes,
			float alpha) {
		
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
	    if (dataset.isEmpty()) {
	    	return;
	    }
		int columns = dataset.getColumnCount();
		int rows = dataset.getRowCount();
	    
		// 获取基数位置
		double basePosition = valueAxis.valueToJava2D(dataArea, valueAxisEdge, getBaseValue(), true);
		if (basePosition == Double.MIN_VALUE) {
			return;
		}
		
		 // 根据当前渲染列数获取各区域颜色配置信息
	    fillPaints = getFillPaints(columns);
	    borderPaints = getBorderPaints(columns);
	    borderStrokes = getBorderStrokes(columns);
		
	    // 当前是否为三维形状
	    boolean is3D = this instanceof Bar3DRender || this instanceof CylinderRender;
	    // 形状 3D 排序工具类
	    Shape3DSortUtil sortUtil = new Shape3DSortUtil();
	    
	    if (orientation.equals(ChartOrientation.VERTICAL)) {  // 垂直方向分布
		
			// 计算组中各列间隙长度
			double gapSize = 0d;
			if (rows > 1) {
				// Gaps separate groups (rows); e.g. width 600, categoryMargin 0.1 and 3 rows give
				// 600*0.1/2 = 30.
				gapSize = dataArea.getWidth() * categoryAxis.getCategoryMargin() / (rows - 1);
			}
			
			// 计算一个区域宽度
			double axisMargin = categoryAxis.getLowerMargin() + categoryAxis.getUpperMargin() + 
					(rows == 1 ? 0d : categoryAxis.getCategoryMargin());
			double categoryWidth = dataArea.getWidth() * (1 - axisMargin) / rows;
			
			// 计算一个区域内包含每项的宽度
			double categoryOneMargin = dataArea.getWidth() * (1 - categoryAxis.getLowerMargin() - categoryAxis.getUpperMargin()) * 
					getItemMargin() / rows;
			double calculateBarWidth = (categoryWidth - categoryOneMargin) / columns;
			double reallyBarWidth = Math.min(calculateBarWidth, getMaximumBarWidth());
			// A bar narrower than the minimum stops the whole draw before any shape or null is
			// added.
			if (reallyBarWidth < getMinimumBarWidth()) {
				return;
			}
			// 计算每项间隙宽度
			double barItemMargin =  categoryOneMargin / columns;
			
			for (int i = 0; i < rows; i++) {

				// Each group is sorted on its own, so the buffer starts empty per row.
				sortUtil.clearShapes();
				
				// 计算起始 X 轴坐标
				double startX = dataArea.getX() + dataArea.getWidth() * categoryAxis.getLowerMargin() + 
						i * (categoryWidth + gapSize);
				
				for (int j = 0; j < columns; j++) {
					
					// 根据数据集得到当前数据项
					IChartData data = dataset.getData(i, j);
					if (data != null && data instanceof NumberChartData) {
						double value = ((NumberChartData) data).getValue();
						double y = valueAxis.valueToJava2D(dataArea, valueAxisEdge, value, false);
						// An unmappable or zero-length bar adds null. In 3D mode the group is
						// still flushed when this is the last column, so shapes held earlier are
						// not lost.
						if (y == Double.MIN_VALUE || y == basePosition) {
							if (is3D && j == columns - 1) {
								add3DShapes(renderShapes, orientation, sortUtil);
							}
							renderShapes.addDataItemShape((IChartShape) null);
							continue;
						}
						
						// 计算当前区域X轴坐标
						double x1 = startX + 0.5 * barItemMargin + 0.5 * (calculateBarWidth - reallyBarWidth) + 
								(calculateBarWidth + barItemMargin) * j;
						
						// 计算当前形状对象
						Rectangle2D rect = new Rectangle2D.Double(x1, Math.min(y, basePosition), reallyBarWidth, Math.abs(basePosition - y));
						
						// 创建数据项形状对象
						IChartShape shape = createItemShape(orientation, valueAxis, i, j, rect, fillPaints[j], 
								borderPaints[j], borderStrokes[j], alpha, null);
						
						// Buffered shapes reach renderShapes only at add3DShapes, while nulls are
						// added at once. In 3D mode the collection's order therefore follows the
						// flush rather than column order.
						if (is3D) {
							// 将要绘制的项放入集合中等待排序
							sortUtil.addShape(Math.min(y, basePosition), shape);
							
							if (j == columns - 1) {
								add3DShapes(renderShapes, orientation, sortUtil);
							}
						} else {
							// 将形状对象作为当前项的显示区域添加至收集中的宿主中
							renderShapes.addDataItemShape(shape);
						}
					} else {
						if (is3D && j == columns - 1) {
							add3DShapes(renderShapes, orientation, sortUtil);
						}
						renderShapes.addDataItemShape((IChartShape) null);
					}
				}
			}
		} else if (orientation.equals(ChartOrientation.HORIZONTAL)) {  // 水平方向分布
			
			// 计算组中各列间隙长度
			double gapSize = 0d;
			if (rows > 1) {
				// Mirrors the vertical branch: groups stack down the height from the upper margin,
				// and values map to x.
				gapSize = dataArea.getHeight() * categoryAxis.getCategoryMargin() / (rows - 1);
			}
			
			// 计算一个区域宽度
			double axisMargin = categoryAxis.getLowerMargin() + categoryAxis.getUpperMargin() + 
					(rows == 1 ? 0d : categoryAxis.getCategoryMargin());
			double categoryWidth = dataArea.getHeight() * (1 - axisMargin) / rows;
			
			// 计算一个区域内包含每项的宽度
			double categoryOneMargin = dataArea.getHeight() * (1 - categoryAxis.getLowerMargin() - 
					categoryAxis.getUpperMargin()) * getItemMargin() / rows;
			double calculateBarWidth = (categoryWidth - categoryOneMargin) / columns;
			double reallyBarWidth = Math.min(calculateBarWidth, getMaximumBarWidth());
			if (reallyBarWidth < getMinimumBarWidth()) {
				return;
			}
			// 计算每项间隙宽度
			double barItemMargin =  categoryOneMargin / columns;
			
			for (int i = 0; i < rows; i++) {

				sortUtil.clearShapes();
				
				// 计算起始 Y 轴坐标
				double startY = dataArea.getY() + dataArea.getHeight() * categoryAxis.getUpperMargin() + 
						i * (categoryWidth + gapSize);
				
				for (int j = 0; j < columns; j++) {
					
					// 根据数据集得到当前数据项
					IChartData data = dataset.getData(i, j);
					if (data != null && data instanceof NumberChartData) {
						double value = ((NumberChartData) data).getValue();
						double x = valueAxis.valueToJava2D(dataArea, valueAxisEdge, value, false);
						if (x == Double.MIN_VALUE || x == basePosition) {
							if (is3D && j == columns - 1) {
								add3DShapes(renderShapes, orientation, sortUtil);
							}
							renderShapes.addDataItemShape((IChartShape) null);
							continue;
						}
						
						// 计算当前区域Y轴坐标
						double y1 = startY + 0.5 * barItemMargin + 0.5 * (calculateBarWidth - reallyBarWidth) + 
								(calculateBarWidth + barItemMargin) * j;
						
						// 计算当前形状对象 X 轴所在矩形范围
						Rectangle2D rect = new Rectangle2D.Double(Math.min(x, basePosition), y1, Math.abs(basePosition - x), reallyBarWidth);
						
						// 创建数据项形状对象
						IChartShape shape = createItemShape(orientation, valueAxis, i, j, rect, fillPaints[j], 
								borderPaints[j], borderStrokes[j], alpha, null);
						
						if (is3D) {
							// 将要绘制的项放入集合中等待排序
							sortUtil.addShape(Math.min(x, basePosition), shape);
							
							if (is3D && j == columns - 1) {
								add3DShapes(renderShapes, orientation, sortUtil);
							}
						} else {
							// 将形状对象作为当前项的显示区域添加至收集中的宿主中
							renderShapes.addDataItemShape(shape);
						}
					} else {
						if (is3D && j == columns - 1) {
							add3DShapes(renderShapes, orientation, sortUtil);
						}
						renderShapes.addDataItemShape((IChartShape) null);
					}
				}
			}
		}
	}
		
	/**
     * 判断本对象是否与另一个图形渲染对象相等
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
        if (!(obj instanceof Bar2DRender)) {
            return false;
        }
        // No fields of its own, so equality rests entirely on the parent's state.
        if (!super.equals(obj)) {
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
    	return super.hashCode();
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
    	// Returns a fixed name with no field values.
    	return "Bar2DRender";
    }
	
	
}
