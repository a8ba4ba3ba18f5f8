package com.welmeren.xychart.render.xy;

import com.welmeren.xychart.annotation.IXYAnnotation;
import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.AnnotationShapeCollection;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.render.AbstractWithAxisRender;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * <code>AbstractXYRender</code>是 xy 数据集渲染器的基类，
 * 它提供了注解的管理与绘制，具体的图形绘制由其子类实现。
 */
public abstract class AbstractXYRender extends AbstractWithAxisRender
		implements Cloneable, Serializable {
	
	/**
	 * 保证序列化版本的唯一性
	 */
	private static final long serialVersionUID = 7954551675645972588L;

	/** 注解存储 */
	private List annotations;

	/**
	 * 构造方法
	 * 
	 * @param dataset 需要绘制的数据集，不能为<code>null</code>
	 */
	protected AbstractXYRender(IMatrixDataset dataset) {
		super(dataset);
		// The list is created here and only replaced by a copy in clone, so annotations is never null.
		annotations = new ArrayList();
	}

	/**
	 * 向渲染器中添加一个注解
	 * 
	 * @param annotation 需要添加的注解， 不能为<code>null</code>
	 */
	public void addAnnotation(IXYAnnotation annotation) {
		if(annotation == null) {
			throw new IllegalArgumentException("Null 'annotation' argument.");
		}
		annotations.add(annotation);
		fireRenderChanged();
	}

	/**
	 * 完全删除渲染器中当前储存的所有注解信息
	 */
	public void removeAllAnnotation() {
		annotations.clear();
		fireRenderChanged();
	}

	/**
	 * 获得渲染器中当前储存的所有注解信息集合
	 * 
	 * @return 不可修改的注解集合
	 */
	public Collection getAllAnnotations() {
		// The wrapper is a read-only view, not a copy: later adds and clears show through it, and
		// changing it through this view throws UnsupportedOperationException.
		return Collections.unmodifiableCollection(annotations);
	}

	/**
	 * 在指定坐标系统中绘制存储的所有注解信息
	 * 
	 * @param xAxis x 轴，不能为<code>null</code>
	 * @param xAxisEdge x 轴的安放位置，不能为<code>null</code>
	 * @param yAxis y 轴，不能为<code>null</code>
	 * @param yAxisEdge y 轴的安放位置，不能为<code>null</code>
	 * @param dataArea 图形绘制的具体区域，可以理解为画布中当前可用的部分
	 * 		（这里为扣除了画着其他内容后剩余的部分），不能为<code>null</code>
	 * @param orientation 图表的方向，不能为<code>null</code>
	 * @param annotationShapes 渲染器中所有注解的图形信息，
	 * 		用于存储所绘制的注解信息，不能为<code>null</code>
	 */
	public void drawAllAnnotation(
			AbstractValueAxis xAxis, RectangleEdge xAxisEdge, 
			AbstractValueAxis yAxis, RectangleEdge yAxisEdge, 
			Rectangle2D dataArea, ChartOrientation orientation, 
			AnnotationShapeCollection annotationShapes) {
		
		// Annotations are drawn in insertion order, each storing its shapes in annotationShapes.
		for(int i = 0; i < annotations.size(); i ++) {
			IXYAnnotation annotation = (IXYAnnotation)annotations.get(i);
			if(annotation != null) {
				annotation.drawAnnotation(
						xAxis, xAxisEdge, yAxis, yAxisEdge, 
						dataArea, orientation, annotationShapes);
			}
		}
	}

	/**
	 * 绘制数据集中的所有函数曲线
	 * 
	 * @param xAxis x 轴，不能为<code>null</code>
	 * @param xAxisEdge x 轴的安放位置，不能为<code>null</code>
	 * @param yAxis y 轴，不能为<code>null</code>
	 * @param yAxisEdge y 轴的安放位置，不能为<code>null</code>
	 * @param dataArea 图形绘制的具体区域，可以理解为画布中当前可用的部分
	 * 		（这里为扣除了画着其他内容后剩余的部分），不能为<code>null</code>
	 * @param orientation 图表的方向，不能为<code>null</code>
	 * @param renderShapes 用于存储所绘制的函数曲线的图形信息，不能为<code>null</code>
	 * @param alpha 颜色的透明度，取值范围在 [0, 1] 之间
	 */
	public abstract void drawAllItems(
			AbstractValueAxis xAxis, RectangleEdge xAxisEdge, 
			AbstractValueAxis yAxis, RectangleEdge yAxisEdge, 
			Rectangle2D dataArea, ChartOrientation orientation, 
			RenderShapeCollection renderShapes, 
			float alpha);

	/**
	 * 判断两个对象是否相同，
	 * 判断相同的逻辑依据为配置属性相同
	 * 
	 * @param obj 需要进行相等性比较的对象
	 * @return
	 * 		<code>true</code> 两个对象所有配置属性相同<br/>
	 * 		<code>false</code> 两个对象存在至少一个属性内容不同<br/>
	 */
	public boolean equals(Object obj) {
		if(this == obj) {
			return true;
		}
		if(! (obj instanceof AbstractXYRender)) {
			return false;
		}
		if(! super.equals(obj)) {
			return false;
		}
		
		AbstractXYRender that = (AbstractXYRender)obj;
		
		// Annotations take part in equality, so renderers with the same settings but different
		// annotations are unequal.
		if(! EqualsUtil.equals(annotations, that.annotations))  {
			return false;
		}
		
		return true;
	}

	/**
	 * 根据对象配置属性计算对象哈希值
	 */
	public int hashCode() {
		int hashcode = super.hashCode();
		// The annotation hash is mixed in with multiplier 37 so the result agrees with equals,
		// which also compares annotations.
		hashcode = 37 * hashcode + HashcodeUtil.hashCode(annotations);
		return hashcode;
	}
	
	/**
	 * 构造自身一个具有所有配置属性的新实例
	 */
	public Object clone() throws CloneNotSupportedException {
		AbstractXYRender clone = (AbstractXYRender)super.clone();
		clone.annotations = new ArrayList(annotations);
		return clone;
	}
	
	/**
	 * 返回类名，用于调试用
	 */
	public String toString() {
		return "AbstractXYRender";
	}

}
