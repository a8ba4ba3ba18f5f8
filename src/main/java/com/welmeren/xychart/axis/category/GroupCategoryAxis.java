/*
 * A category axis whose tick labels are the group objects of the dataset's items, one label per
 * item, with further category axes stacked beyond it on the same edge. calculateAxisSpace and draw
 * handle the stack the same way: first this axis's own space, then for each sub axis a fixed gap
 * plus that axis's space. While drawing, a private copy of the label area is narrowed after each
 * axis, so the next axis sits farther from the data area. Item positions follow the layout the
 * category render uses, built from the axis margins, the category margin and the render's item
 * margin.
 */
package com.welmeren.xychart.axis.category;

import com.welmeren.xychart.axis.AbstractAxis;
import com.welmeren.xychart.chartinfo.AxisShapeCollection;
import com.welmeren.xychart.data.group.AbstractGroupChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.format.IFormatter;
import com.welmeren.xychart.listener.IMarkerChangeListener;
import com.welmeren.xychart.render.category.AbstractCategoryRender;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.ui.RectangleInsets;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.StringUtil;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 分组分类坐标轴，以数据的组对象作为标签，可附带多个子坐标轴
 *
 */
public class GroupCategoryAxis extends CategoryAxis implements IMarkerChangeListener,Cloneable,Serializable{
	/**
	 * The sub axes list is exposed only through a read-only view and the add and remove methods,
	 * which all fire an axis change.
	 */
	private static final long serialVersionUID = -3865482239482396447L;
	
	/** 坐标轴之间的间隔*/
	private final static int AXIS_GAP = 5;
	
	/** 子索引*/
	private List subCategoryAxes;
	
	/** 分类风格渲染器*/
	private AbstractCategoryRender categoryRender;
	
	/**
	 * 构造函数
	 * @param categoryRender
	 * @param dataset
	 */
	public GroupCategoryAxis(AbstractCategoryRender categoryRender,IMatrixDataset dataset){
		this(categoryRender,null,dataset);
	}
	
	/**
	 * 构造函数
	 * @param categoryRender
	 * @param label
	 * @param dataset
	 */
	public GroupCategoryAxis(AbstractCategoryRender categoryRender,String label,IMatrixDataset dataset){
		// The dataset is handed to CategoryAxis; the render is kept here because its item margin
		// drives the label layout in drawTickLabel.
		super(label,dataset);
		if(categoryRender == null){
			throw new IllegalArgumentException("Null 'categoryRender' argument.");
		}
		this.categoryRender = categoryRender;
		subCategoryAxes = new ArrayList();
	}
	
	public void addSubCategoryAxis(CategoryAxis categoryAxis){
		if(categoryAxis == null){
			throw new IllegalArgumentException("Null 'categoryAxis' axis.");
		}
		subCategoryAxes.add(categoryAxis);
		fireAxisChanged();
	}
	
	public int getSubCategoryAxisCount(){
		return subCategoryAxes.size();
	}
	
	public List getSubCategoryAxes(){
		return Collections.unmodifiableList(subCategoryAxes);
	}
	
	public CategoryAxis removeSubCategoryAxis(int index){
		// An index outside the list throws IndexOutOfBoundsException from ArrayList before any
		// change event fires.
		CategoryAxis removed = (CategoryAxis)subCategoryAxes.remove(index);
		fireAxisChanged();
		return removed;
	}
	
	public void removeAllSubCategoryAxes(){
		subCategoryAxes.clear();
		fireAxisChanged();
	}
	
	public AbstractCategoryRender getCategoryRender(){
		return categoryRender;
	}
	
	public void setCategoryRender(AbstractCategoryRender categoryRender){
		if(categoryRender == null){
			throw new IllegalArgumentException("Null 'categoryRender' argument.");
		}
		this.categoryRender = categoryRender;
		fireAxisChanged();
	}
	
	public double calculateAxisSpace(Graphics2D g,
			Rectangle2D dataArea,Rectangle2D maxTickLabelArea,RectangleEdge edge){
		// With no sub axes the result is exactly the plain category axis space. Otherwise, for
		// example, an own space of 20 with sub axes needing 15 and 10 gives 20 + 5 + 15 + 5 + 10 =
		// 55, which matches what draw returns for the same axes.
		if(subCategoryAxes.size() == 0){
			return super.calculateAxisSpace(g,dataArea,maxTickLabelArea,edge);
		}
		double result = 0;
		result = super.calculateAxisSpace(g,dataArea,maxTickLabelArea,edge);
		for(int i = 0;i < subCategoryAxes.size();i++){
			AbstractAxis axis = (AbstractAxis)subCategoryAxes.get(i);
			result += AXIS_GAP;
			result += axis.calculateAxisSpace(g,dataArea,maxTickLabelArea,edge);
		}
		return result;
	}	
	
	/**
	 * 绘制坐标轴
	 * @param g
	 * @param dataArea 绘制区域
	 * @param maxTickLabelArea 标签栏绘制区域
	 * @param edge 坐标轴位置
	 * @param shapeCollection	图形信息收集器
	 * @return 绘制所占轴空间
	 */
	public double draw(Graphics2D g,Rectangle2D dataArea,Rectangle2D maxTickLabelArea,RectangleEdge edge,
			AxisShapeCollection shapeCollection,boolean alignEdge){
		if(subCategoryAxes.size() == 0){
			//没有子索引
			return super.draw(g,dataArea,maxTickLabelArea,edge,shapeCollection,alignEdge);
		}
		double result = 0;
		// The label area is copied so that narrowing it for each sub axis leaves the caller's
		// rectangle untouched. It is still needed intact for the edge alignment below.
		Rectangle2D cloneArea = (Rectangle2D)maxTickLabelArea.clone();
		AxisShapeCollection axisShapes = new AxisShapeCollection();
		// The own axis is drawn with alignEdge false into its own collection, so its shapes can be
		// shifted later as one set.
		double axisHeight = super.draw(g,dataArea,cloneArea,edge,axisShapes,false);
		axisHeight += AXIS_GAP;
		shapeCollection.copyShapes(axisShapes);
		result = axisHeight;
		for(int i = 0;i < subCategoryAxes.size(); i++){
			double x = cloneArea.getX();
			double y = cloneArea.getY();
			double w = cloneArea.getWidth();
			double h = cloneArea.getHeight();
			// The area shrinks by the previous axis's space on the side facing the data area. For
			// BOTTOM and RIGHT the origin moves outward; for TOP and LEFT only the size drops and
			// the outer side stays put.
			if(edge.equals(RectangleEdge.TOP)){
				h = h - axisHeight;
			}else if(edge.equals(RectangleEdge.BOTTOM)){
				y = y + axisHeight;
				h = h - axisHeight;
			}else if(edge.equals(RectangleEdge.LEFT)){
				w = w - axisHeight;
			}else if(edge.equals(RectangleEdge.RIGHT)){
				x = x + axisHeight;
				w = w - axisHeight;
			}
			cloneArea.setFrame(x,y,w,h);
			
			AbstractAxis axis = (AbstractAxis)subCategoryAxes.get(i);
			AxisShapeCollection subAxisShapes = new AxisShapeCollection();
			axisHeight = axis.draw(g,dataArea,cloneArea,edge,subAxisShapes,false);
			// The gap follows every sub axis except the last, so the total matches
			// calculateAxisSpace.
			if(i != subCategoryAxes.size() - 1){
				//最后一个坐标没有间隔
				axisHeight += AXIS_GAP;
			}
			shapeCollection.copyShapes(subAxisShapes);
			result += axisHeight;
		}
		// When the full label area is larger than the space used, the own axis's shapes are moved
		// toward the outer edge by the difference. For example, on BOTTOM a height of 80 against a
		// result of 55 gives ty = 25, and on TOP or LEFT the shift is negative.
		if(alignEdge){
			double tx = 0;
			double ty = 0;
			if(edge.equals(RectangleEdge.TOP)){
				double height = maxTickLabelArea.getHeight();
				if(height > result){
					ty = -(height - result);
				}
			}else if(edge.equals(RectangleEdge.BOTTOM)){
				double height = maxTickLabelArea.getHeight();
				if(height > result){
					ty = height - result;
				}
			}else if(edge.equals(RectangleEdge.LEFT)){
				double width = maxTickLabelArea.getWidth();
				if(width > result){
					tx = -(width - result);
				}
			}else if(edge.equals(RectangleEdge.RIGHT)){
				double width = maxTickLabelArea.getWidth();
				if(width > result){
					tx = width - result;
				}
			}
			if(tx != 0 || ty != 0){
				axisShapes.translate(tx,ty);
			}
		}
		return result;
	}

	//--------------重写方法---------------------//
	protected double drawTickLabel(Graphics2D g,Rectangle2D dataArea,Rectangle2D axisArea,RectangleEdge edge,
			AxisShapeCollection shapeCollection,double cursor){
		// A hidden axis or hidden labels returns the cursor unchanged, so no space is used.
		if(!isVisible() || !isTickLabelsVisible()){
			return cursor;
		}
		IMatrixDataset dataset = getDataset();
		int columns = dataset.getColumnCount();
		int rows = dataset.getRowCount();
		
		// Positions from a previous draw are dropped before they are recomputed.
		categoryLabelPosition.clear();
		//default formated
		String[] keyArr = getFormatedTickLabels(null,null,null);
		// The labels come from the override below, one per item in row order, so their count is
		// the total number of items.
		if(StringUtil.isEmpty(keyArr,true)){
			return cursor;
		}
		int tickMarkCount = keyArr.length;
		int labelIndex = 0;
		double tickLabelMaxHeight = getLabelMaxDrawWidth(g,dataArea,edge);
		Rectangle2D tickLabelDrawRect = null;
		// Layout along the axis, example width 600, lower and upper margin 0.05, category margin
		// 0.2, 3 rows: gapSize = 600*0.2/2 = 60, categoryWidth = 600*0.7/3 = 140, and 30 + 3*140 +
		// 2*60 + 30 = 600. With item margin 0.2 and 4 columns, categoryOneMargin = 600*0.9*0.2/3 =
		// 36, bar width = (140-36)/4 = 26 and barItemMargin = 9.
		if(RectangleEdge.isTopOrBottom(edge)){
			double gapSize = 0;
			if(rows > 1){
				gapSize = (axisArea.getWidth() * getCategoryMargin()) / (rows - 1);
			}
			double axisMargin = getLowerMargin() + getUpperMargin() + (rows == 1 ? 0 : getCategoryMargin());
			double categoryWidth = axisArea.getWidth() * (1 - axisMargin) / rows;
			
			double categoryOneMargin = axisArea.getWidth() * (1 - getLowerMargin() - getUpperMargin()) *
				categoryRender.getItemMargin() / rows;
			// The bar width divides by the dataset's overall column count, but each row below only
			// walks its own getColumnCount(i) items.
			double calculateBarWidth = (categoryWidth - categoryOneMargin) / columns;
			double barItemMargin = categoryOneMargin / columns;
			
			Rectangle2D labelRect = calculateLabelBound(g,calculateBarWidth,tickLabelMaxHeight,
					getTickLabelAngle(),edge,keyArr,getTickLabelFont(),RectangleInsets.INSETS_ZERO);
			for (int i = 0; i < rows; i++) {
				double startX = axisArea.getX() + axisArea.getWidth() * getLowerMargin() + i * (categoryWidth + gapSize);
				int currRowCols = dataset.getColumnCount(i);
				for (int j = 0; j < currRowCols; j++) {
					// Each item starts half an item margin into its slot, then moves one bar width
					// plus one margin per column.
					double x11 = startX + 0.5 * barItemMargin + 
						(calculateBarWidth + barItemMargin) * j;
					//label position
					Object dataObj = dataset.getData(i,j);
					Object group = getGroupObject(dataObj);
					// The map is keyed by the group's string form. Items that share a group
					// overwrite one another, so the last such item's position is kept.
					categoryLabelPosition.put(StringUtil.nullToString(group),new Double(x11 + labelRect.getX()));
					if(edge.equals(RectangleEdge.TOP)){
						tickLabelDrawRect = 
							new Rectangle2D.Double(x11 + labelRect.getX(),cursor + labelRect.getY(),
									labelRect.getWidth(),labelRect.getHeight());
						// The cursor moves only once, after the last label, by the height of that
						// label's rotated bounds. All labels share one label rectangle size, so
						// one step covers the row of labels.
						if(labelIndex == tickMarkCount - 1){
							cursor = cursor - getTickLabelRotateBound(tickLabelDrawRect,getTickLabelAngle()).getHeight();
						}
					}else if(edge.equals(RectangleEdge.BOTTOM)){
						tickLabelDrawRect = 
							new Rectangle2D.Double(x11 + labelRect.getX(),cursor + labelRect.getY(),
									labelRect.getWidth(),labelRect.getHeight());
						if(labelIndex == tickMarkCount - 1){
							cursor = cursor + getTickLabelRotateBound(tickLabelDrawRect,getTickLabelAngle()).getHeight();
						}
					}
					// keyArr is flat and filled row by row, so a running index follows it.
					String label = keyArr[labelIndex++];
					shapeCollection.addTickLabelShape(createChartShape(tickLabelDrawRect,label,i));
				}
			}
		}else if(RectangleEdge.isLeftOrRight(edge)){
			double gapSize = 0;
			if(rows > 1){
				gapSize = axisArea.getHeight() * getCategoryMargin() / (rows - 1);
			}
			//bar and line margin
			double axisMargin = getLowerMargin() + getUpperMargin() + (rows == 1 ? 0 : getCategoryMargin());
			// Same layout as the horizontal case, with height in place of width and positions
			// running down the axis.
			double categoryWidth = axisArea.getHeight() * (1 - axisMargin) / rows;
			//一个条目点
			double categoryOneMargin = axisArea.getHeight() * (1 - getLowerMargin() - getUpperMargin()) *
				categoryRender.getItemMargin() / rows;
			double calculateBarWidth = (categoryWidth - categoryOneMargin) / columns;
			
			double barItemMargin = categoryOneMargin / columns;
			Rectangle2D labelRect = calculateLabelBound(g,calculateBarWidth,tickLabelMaxHeight,
					getTickLabelAngle(),edge,keyArr,getTickLabelFont(),RectangleInsets.INSETS_ZERO);
			for (int i = 0; i < rows; i++) {
				double startY = axisArea.getY() + axisArea.getHeight() * getLowerMargin() + i * (categoryWidth + gapSize);
				int currRowCols = dataset.getColumnCount(i);
				for (int j = 0; j < currRowCols; j++) {
					double y11 = startY + 0.5 * barItemMargin + 
						(calculateBarWidth + barItemMargin) * j;
					//label position
					Object dataObj = dataset.getData(i,j);
					Object group = getGroupObject(dataObj);
					categoryLabelPosition.put(StringUtil.nullToString(group),
							new Double(y11 + labelRect.getY()));
					// Here the cursor moves by the rotated bounds' width, since labels on a side
					// edge stack horizontally away from the axis.
					if(edge.equals(RectangleEdge.LEFT)){
						tickLabelDrawRect = 
							new Rectangle2D.Double(cursor + labelRect.getX(),y11 + labelRect.getY(),
									labelRect.getWidth(),labelRect.getHeight());
						if(labelIndex == tickMarkCount - 1){
							cursor = cursor - getTickLabelRotateBound(tickLabelDrawRect,getTickLabelAngle()).getWidth();
						}
					}else if(edge.equals(RectangleEdge.RIGHT)){
						tickLabelDrawRect = 
							new Rectangle2D.Double(cursor + labelRect.getX(),y11 + labelRect.getY(),
									labelRect.getWidth(),labelRect.getHeight());
						if(labelIndex == tickMarkCount - 1){
							cursor = cursor + getTickLabelRotateBound(tickLabelDrawRect,getTickLabelAngle()).getWidth();
						}
					}
					String label = keyArr[labelIndex++];
					shapeCollection.addTickLabelShape(createChartShape(tickLabelDrawRect,label,i));
				}
			}
		}
		return cursor;
	}
	
	/**
	 * 获取数据的组对象，非分组数据返回null
	 */
	private static Object getGroupObject(Object dataObj){
		// Non-group data and null both give null, which later becomes the key through
		// nullToString.
		Object group = null;
		if(dataObj == null){
			group = null;
		}else if(dataObj instanceof AbstractGroupChartData){
			AbstractGroupChartData groupData = (AbstractGroupChartData) dataObj;
			group = groupData.getGroup();
		}else{
			group = null;
		}
		return group;
	}
	
	//--------------重写方法---------------------//
	/**
	 * 获取经过格式化的标签，每个数据项取其组对象
	 */
	protected String[] getFormatedTickLabels(Graphics2D g,Rectangle2D dataArea,RectangleEdge edge){
		// This produces one entry per item, row by row, with null for non-group items. The order
		// must match the running label index in drawTickLabel.
		List labelList = new ArrayList();
		// The arguments are ignored; drawTickLabel calls this with nulls.
		IMatrixDataset dataset = getDataset();
		IFormatter formatter = getRowKeyFormatter();
		int rowCount = dataset.getRowCount();
		for (int i = 0; i < rowCount; i++) {
			//当前系列
			int currRowCols = dataset.getColumnCount(i);
			for (int j = 0; j < currRowCols; j++) {
				Object dataObj = dataset.getData(i,j);
				if(dataObj == null){
					labelList.add(null);
				}else if(dataObj instanceof AbstractGroupChartData){
					AbstractGroupChartData groupData = (AbstractGroupChartData) dataObj;
					if(formatter == null){
						// With no formatter the group's toString is used, and a null group gives a
						// null label.
						Object group = groupData.getGroup();
						labelList.add(group == null ? null : group.toString());
					}else{
						// The formatter gets the group object and the row index, not the item's
						// column.
						labelList.add(formatter.format(groupData.getGroup(),i));
					}
				}else{
					labelList.add(null);
				}
			}
		}
		return (String[])(String[])labelList.toArray(new String[0]);
	}
	
	//--------------public method---------------------//
	/**
	 * 克隆
	 */
	public Object clone() throws CloneNotSupportedException{
		// The sub axis list is copied, so adding or removing on the clone leaves the original's
		// list alone. The sub axis objects themselves are shared.
		GroupCategoryAxis clone = (GroupCategoryAxis)super.clone();
		clone.subCategoryAxes = new ArrayList(subCategoryAxes);
		return clone;
	}
	
	public boolean equals(Object obj){
		if(obj == this){
			return true;
		}
		if(!(obj instanceof GroupCategoryAxis)){
			return false;
		}
		if(!super.equals(obj)){
			return false;
		}
		GroupCategoryAxis that = (GroupCategoryAxis) obj;
		// Sub axes are compared as an ordered list, so the same axes in a different order are not
		// equal.
		if(!EqualsUtil.equals(subCategoryAxes,that.subCategoryAxes)){
			return false;
		}
		if(!EqualsUtil.equals(categoryRender,that.categoryRender)){
			return false;
		}
		return true;
	}
	
	public int hashCode(){
		int result = super.hashCode();
		result = 29 * result + HashcodeUtil.hashCode(subCategoryAxes);
		result = 29 * result + HashcodeUtil.hashCode(categoryRender);
		return result;
	}
}
