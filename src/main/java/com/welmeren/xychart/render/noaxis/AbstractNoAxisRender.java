/*
 * Base for renderers that lay chart items out around a center with no axis system, so subclasses
 * implement drawAllItems to place every item inside a given area. createItemShape is the shared
 * step that turns one dataset cell (group, item) into a styled shape. It checks visibility, builds
 * the label text and obtains the bare shape from createItemShapeOnly. It then applies fill,
 * border, text, tooltip and data settings taken from the inherited per-item style lookups. Hidden
 * items yield null instead of a shape, so callers must skip them.
 */
package com.welmeren.xychart.render.noaxis;

import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.label.ILabelGenerator;
import com.welmeren.xychart.render.AbstractRender;
import com.welmeren.xychart.shape.AbstractChartShape;
import com.welmeren.xychart.shape.AbstractRectangleTextChartShape;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.tooltip.IToolTipGenerator;
import com.welmeren.xychart.util.StringUtil;

import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * 无坐标系渲染基类
 * <p>
 * 无坐标系渲染就是无需坐标系关系可以直接进行占位渲染或这样的渲染，如饼图，南丁格尔图，仪表盘等，
 * 他们是根据中心点进行渲染的
 * </p>
 * 
 */
public abstract class AbstractNoAxisRender extends AbstractRender implements Cloneable, Serializable {

	private static final long serialVersionUID = -4897953022216086942L;
	
	
	/**
	 * 构造方法
	 * @param dataset 图表数据集合
	 */
	protected AbstractNoAxisRender(IMatrixDataset dataset) {
		super(dataset);
	}
	
	/**
	 * 绘制区域内所有对象
	 * @param chartAreaBounds 绘制范围
	 * @param renderShapeCollection 渲染对象集合
	 * @param alpha 渲染值
	 */
	abstract public void drawAllItems(Rectangle2D chartAreaBounds, RenderShapeCollection renderShapeCollection, float alpha);
	
	
	
	/**
	 * 创建图表中对象，该方法主要是通过样式和数据集合创建图表对象
	 * @param groupIndex 组索引
	 * @param itemIndex 数据索引
	 * @param autoFillPaint 渲染颜色
	 * @param autoBorderPaint 绘制边框颜色
	 * @param autoBorderStroke 绘制边框像素
	 * @param alpha 渲染值
	 * @param param 其他参数
	 * @return 渲染对象
	 */
	@SuppressWarnings("deprecation")
	protected IChartShape createItemShape(int groupIndex, int itemIndex, Paint autoFillPaint ,Paint autoBorderPaint , Stroke autoBorderStroke , float alpha , Object param) {
		/**
		 * 查看是否为可见节点，如果不是可见节点直接结束渲染
		 */
		if (!isItemVisible(groupIndex, itemIndex)) {
			// Hidden items produce no shape at all rather than an invisible one.
			return null;
		}
		
		/**
		 * 获取标签文本，该文本可能为null
		 * 注意标签设置是否可见
		 */
		String labelStr = null;
		ILabelGenerator labelGenerator = this.getLabelGenerator();
		if (labelGenerator != null && isItemLabelVisible(groupIndex, itemIndex)) {
			if(labelGenerator.isGroup())
			{
				int numberSelectIndex = 0;
				// For grouped label generators a Number param picks which value of the cell to
				// label, and any other or null param picks index 0; for example, param 2.7 gives
				// intValue 2.
				if(null != param &&param instanceof Number){
					numberSelectIndex = ((Number)param).intValue();
				}
				labelStr = labelGenerator.generateGroupLabel(getDataset(), groupIndex, itemIndex,numberSelectIndex);
			}else
			{
				labelStr = labelGenerator.generateLabel(getDataset(), groupIndex, itemIndex);
			}

		}
		
		
		/**
		 * 根据传入的参数获取图表对象
		 */
		IChartShape shape = this.createItemShapeOnly(null, labelStr, param);
		
		
		/**
		 * 进行节点渲染操作
		 */
		
		/**
		 * 设置节点状态，如填充模式、填充尺寸等
		 */
		/**
		 * 获取节点的填充颜色，为null时不设置
		 */
		Paint paint = getItemFillPaintHelper(autoFillPaint, groupIndex, itemIndex);
		// When the helper yields null, the shape keeps whatever fill paint it was created with.
		if(paint != null) {
			shape.setFillPaint(paint);
		}
		
		/**
		 * 获取节点是否要求渲染颜色
		 */
		shape.setFillShape(isItemFill(groupIndex, itemIndex));
		
		/**
		 * 获取渐变转换操作对象
		 */
		shape.setGradientPaintTransformType(getItemFillPaintTransformer(groupIndex, itemIndex));
		
		/**
		 * 根据情况设置节点的填充透明度
		 */
		if(shape instanceof AbstractChartShape) {
			((AbstractChartShape)shape).setFillAlpha(alpha);
		}
		
		/**
		 * 设置节点的绘制边框要求
		 */
		shape.setDrawBorder(isItemDrawBorder(groupIndex, itemIndex));
		
		/**
		 * 获取节点的绘制边框颜色
		 */
		if(isAutoSelectBorderPaint() && autoBorderPaint != null) {
			// The caller's automatic border paint wins only when auto-selection is enabled and a
			// paint was actually passed; otherwise the per-item border paint is used.
			shape.setBorderPaint(autoBorderPaint);
		}else {
			shape.setBorderPaint(getItemBorderPaint(groupIndex, itemIndex));
		}
		
		
		/**
		 * 获取节点的绘制边框样式
		 */
		if(isAutoSelectBorderStroke() && autoBorderStroke != null) {
			// Same rule as for the border paint: the automatic stroke is used only when
			// auto-selection is on and a stroke was passed.
			shape.setBorderStroke(autoBorderStroke);
		}else {
			shape.setBorderStroke(getItemBorderStroke(groupIndex, itemIndex));
		}
		
		/**
		 * 判断图表对象是否为AbstractRectangleTextChartShape类型，
		 * 该类型需要绘制文本，设置相应的文本信息等
		 */
		if(shape instanceof AbstractRectangleTextChartShape) {
			AbstractRectangleTextChartShape rectangleTextChartShape = (AbstractRectangleTextChartShape)shape;
			
			/**
			 * 设置渲染文本
			 * 如果节点无文本，则使用格式化化后的文本信息
			 */
			if(StringUtil.isEmpty(rectangleTextChartShape.getText())) {
				// Text already on the shape is kept, and the generated label fills only an empty
				// text; the label may itself be null when labels are hidden or no generator is
				// set.
				rectangleTextChartShape.setText(labelStr);
			}
			
			/**
			 * 设置文本相关渲染样式
			 */
			/**
			 * 设置文本的偏移位置
			 */
			rectangleTextChartShape.setTextPosition(getItemLabelPosition(groupIndex, itemIndex));
			/**
			 * 设置文本的绘制方向
			 */
			rectangleTextChartShape.setTextDirection(getItemLabelDirection(groupIndex, itemIndex));
			
			/**
			 * 设置文本是否为可见的
			 */
			rectangleTextChartShape.setDrawText(isItemLabelVisible(groupIndex, itemIndex));
			
			/**
			 * 设置文本的字体
			 */
			rectangleTextChartShape.setTextFont(getItemLabelFont(groupIndex, itemIndex));
			
			/**
			 * 设置文本的颜色
			 */
			rectangleTextChartShape.setTextPaint(getItemLabelPaint(groupIndex, itemIndex));
			
			/**
			 * 强制文本在图形内侧且不换行
			 */
			rectangleTextChartShape.setForceInsideTextNoWrap(true);
			
			/**
			 * 设置渲染值信息
			 */
			rectangleTextChartShape.setFillAlpha(alpha);
			
		}
		
		/**
		 * 判断是否存在toolTip生成器
		 * 如果存在的话，使用toolTip生成器生成toolTip文本
		 */
		IToolTipGenerator toolTipGenerator = this.getToolTipGenerator();
		if(toolTipGenerator != null && isGeneratorTooltip()) {
			
			String toolTipText = null;
   
			if(toolTipGenerator.isGroup())
			{
				
				int numberSelectIndex = 0;
				// Uses the same Number-to-index rule as the label, so a grouped cell's label and
				// tooltip refer to the same value.
				if(null != param &&param instanceof Number){
					numberSelectIndex = ((Number)param).intValue();
				}
				toolTipText = toolTipGenerator.generateGroupToolTip(getDataset(), groupIndex, itemIndex,numberSelectIndex);
			}else
			{
				toolTipText = toolTipGenerator.generateToolTip(getDataset(), groupIndex, itemIndex);
			}
			// Blank or whitespace-only tooltip text is not set, so the shape keeps any tooltip it
			// already had.
			if(!StringUtil.isEmptyWithTrim(toolTipText)) {
				shape.setTooltipText(toolTipText);
			}
		}
		
		
		/**
		 * 设置节点的附加数据
		 */
		if(shape != null) {
			// Attaches the dataset value of this cell to the shape after all styling has been
			// applied.
			shape.setData(getDataset().getData(groupIndex, itemIndex));
		}
		
		return shape;
		
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Any AbstractNoAxisRender subclass may compare equal here, because this class adds no
		// fields and equality rests wholly on the inherited comparison.
		if (!(obj instanceof AbstractNoAxisRender)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		return true;
	}
	
	@Override
	public int hashCode() {
		// Delegates to the parent so that objects equal under the inherited check share a hash
		// code.
		return super.hashCode();
	}
	
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Relies entirely on the parent's clone, since this class declares no instance fields
		// needing their own copy.
		AbstractNoAxisRender render = (AbstractNoAxisRender)super.clone();
		return render;
	}
	
	@Override
	public String toString() {
		// Returns a fixed name, the same for every subclass that does not override it.
		return "AbstractNoAxisRender";
	}
	
}
