/*
 * Draws a bubble chart: each dataset cell holding XYZ data becomes an ellipse centred at its X and
 * Y, with a size taken from Z along the x axis, the y axis or both, as scaleType selects.
 * drawAllItems checks its arguments and loads the per-row paints and strokes into inherited
 * fields. It then walks every row and column in order and adds exactly one entry to renderShapes
 * per cell: a shape, or null when the cell cannot be drawn. The ellipse for a bubble goes in as
 * the last argument of createItemShape, and createItemShapeOnly returns that argument unchanged.
 * setScaleType notifies listeners, and equals and hashCode both include scaleType.
 */
package com.welmeren.xychart.render.xy;

import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.LegendType;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.XYZNumberChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.shape.EllipseTextChartShape;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.ui.RectangleEdge;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * 描述 二维气泡图绘制器
 */
public class XYBubbleRender extends AbstractXYRender implements Cloneable, Serializable {
	/** The serialVersionUID */
	private static final long serialVersionUID = 5641551178654361705L;

	/** * The scaling type 0 - scale on X 和 Y Axes */
	public static final int SCALE_ON_BOTH_AXES = 0;

	/** * The scaling type 1 - 只有X轴 */
	public static final int SCALE_ON_DOMAIN_AXIS = 1;

	/** * The scaling type 2 - 只有Y轴 */
	public static final int SCALE_ON_RANGE_AXIS = 2;

	/** * The scale type. */
	private int scaleType;

	/**
	 * 构造方法 Creates a new <code>XYBubbleRender</code> instance,
	 *             with scaling across both axes.
	 *
	 * @param dataset  the dataset.
	 *
	 */
	public XYBubbleRender(final IMatrixDataset dataset) {
		this(dataset, SCALE_ON_BOTH_AXES);
	}

	/**
	 * 构造方法 Creates a new <code>XYBubbleRender</code> instance.
	 *
	 * @param dataset  the dataset.
	 * @param scaleType 可为 SCALE_ON_BOTH_AXES,
	 *                     SCALE_ON_DOMAIN_AXIS, SCALE_ON_RANGE_AXIS.
	 *
	 */
	public XYBubbleRender(final IMatrixDataset dataset, final int scaleType) {
		super(dataset);
		// The range check works only because the three constants are consecutive (0 to 2), so any
		// other int is rejected before it is stored.
		if (scaleType < SCALE_ON_BOTH_AXES || scaleType > SCALE_ON_RANGE_AXIS) {
			String msg = "Invalid 'scaleType'.";
			throw new IllegalArgumentException(msg);
		}
		this.scaleType = scaleType;
	}
	
	/**
	 * 返回 the scale type (默认 SCALE_ON_BOTH_AXES).
	 *
	 * @return The scale type.
	 *
	 */
	public int getScaleType() {
		return this.scaleType;
	}

	/**
	 * 设置 the scale type (either SCALE_ON_BOTH_AXES,  
	 * SCALE_ON_DOMAIN_AXIS or SCALE_ON_RANGE_AXIS).
	 * 
	 * @param scaleType The scale type.
	 * 
	 */
	public void setScaleType(final int scaleType) {
		if (scaleType < SCALE_ON_BOTH_AXES || scaleType > SCALE_ON_RANGE_AXIS) {
			String msg = "Invalid 'scaleType'.";
			throw new IllegalArgumentException(msg);
		}
		// Setting the current value again is a no-op and fires no event, but an invalid value
		// still throws first.
		if (this.scaleType != scaleType) {
			this.scaleType = scaleType;
			fireRenderChanged();
		}
	}

	/**
	 * 绘制所有item 在当前的上下文环境中.
	 *
	 * @param xAxis X轴 (<code>null</code> 不允许).
	 * @param xAxisEdge X轴 的edge
	 * @param yAxis Y轴 (<code>null</code> 不允许).
	 * @param yAxisEdge Y轴 的edge
	 * @param dataArea 绘图空间(<code>null</code> 不允许).
	 * @param orientation 图表的方向
	 *              (<code>null</code> 不允许).
	 * @param renderShapes 用来为详细信息鼠标点击等事件进行信息存储(<code>null</code> 不允许).
	 * @param alpha 透明度值(在0.0 - 1.0之间，0.0f表示透明，1.0f表示不透明).
	 *
	 */
	@Override
	public void drawAllItems(final AbstractValueAxis xAxis,
			final RectangleEdge xAxisEdge, final AbstractValueAxis yAxis,
			final RectangleEdge yAxisEdge, final Rectangle2D dataArea,
			final ChartOrientation orientation, final RenderShapeCollection renderShapes,
			final float alpha) {
		// Every argument is checked before anything is drawn, so a rejected call leaves
		// renderShapes untouched.
		if(xAxis == null){
			String msg = "Null 'xAxis' argument.";
			throw new IllegalArgumentException(msg);
		}
		if(xAxisEdge == null){
			String msg = "Null 'xAxisEdge' argument.";
			throw new IllegalArgumentException(msg);
		}
		if(yAxis == null){
			String msg = "Null 'yAxis' argument.";
			throw new IllegalArgumentException(msg);
		}
		if(yAxisEdge == null){
			String msg = "Null 'yAxisEdge' argument.";
			throw new IllegalArgumentException(msg);
		}
		if(dataArea == null){
			String msg = "Null 'dataArea' argument.";
			throw new IllegalArgumentException(msg);
		}
		if(orientation == null){
			String msg = "Null 'orientation' argument.";
			throw new IllegalArgumentException(msg);
		}
		if(renderShapes == null){
			String msg = "Null 'renderShapes' argument.";
			throw new IllegalArgumentException(msg);
		}
        if ((alpha < 0.0f) || (alpha > 1.0f)) {
            String msg = "The 'alpha' value must be in the range 0.0f to 1.0f.";
            throw new IllegalArgumentException(msg);
        }

		// 如果数据集是空的, 应该直接就返回了
		IMatrixDataset dataset = getDataset();
		// An empty dataset adds no entries at all, not even null placeholders.
		if (dataset.isEmpty()) {
			return;
		}
		
		// 行个数
		int rows = dataset.getRowCount();
		// These arrays are indexed by row below, so every row needs its own paint and stroke
		// entry.
		this.fillPaints = getFillPaints(rows);
		this.borderPaints = getBorderPaints(rows);
		this.borderStrokes = getBorderStrokes(rows);

		// 绘制所有的item
		for(int i = 0; i < rows; i++){
			int currRowCols = dataset.getColumnCount(i);//当前行的列数
			for(int j = 0; j < currRowCols; j++){//遍历当前行的数据
				IChartData data = dataset.getData(i, j);
				// Cells of any other data type still get a null entry, which keeps renderShapes
				// aligned with the cell order.
				if (data != null && (data instanceof XYZNumberChartData)) {
					// X、Y的值决定气泡的中心位置，Z的值决定气泡的大小。
					XYZNumberChartData xyz = (XYZNumberChartData)data;
					double x = xyz.getX();
					double y = xyz.getY();
					double z = xyz.getZ();
					if (!Double.isNaN(x) && !Double.isNaN(y) && !Double.isNaN(z)) {
						// 中心点坐标
						double transX = xAxis.valueToJava2D(dataArea, xAxisEdge, x, false);
						double transY = yAxis.valueToJava2D(dataArea, yAxisEdge, y, false);
						double transDomain = 0.0; // 宽
						double transRange = 0.0; // 高
						double zero = 0.0;//零值所在位置
						boolean isInvalid = false;
						switch (scaleType) {
						case SCALE_ON_DOMAIN_AXIS: // 仅按X轴缩放
							// The bubble's size is the pixel distance between Z and 0 on the x
							// axis, used for both width and height, so the bubble is a circle.
							// Example: 0 maps to 100 and z maps to 150, giving a 50 by 50 bubble.
							zero = xAxis.valueToJava2D(dataArea, xAxisEdge, 0.0, false);
							transDomain = xAxis.valueToJava2D(dataArea, xAxisEdge, z, false);
							isInvalid = (zero == Double.MIN_VALUE) || (transDomain == Double.MIN_VALUE);
							transDomain = transDomain - zero; //宽度为Z值位置与零值位置的差值。
							transRange = transDomain;
							break;
						case SCALE_ON_RANGE_AXIS: // 仅按Y轴缩放
							// The subtraction runs the other way round from the x case, but the
							// sign does not matter because the width and height are made absolute
							// later.
							zero = yAxis.valueToJava2D(dataArea, yAxisEdge, 0.0, false);
							double zPos = yAxis.valueToJava2D(dataArea, yAxisEdge, z, false);
							transRange = zero - zPos;
							transDomain = transRange;
							isInvalid = (zero == Double.MIN_VALUE) || (zPos == Double.MIN_VALUE);
							break;
						default:
							// SCALE_ON_BOTH_AXES
							double zero1 = xAxis.valueToJava2D(dataArea, xAxisEdge, 0.0, false);
							double zero2 = yAxis.valueToJava2D(dataArea, yAxisEdge, 0.0, false);
							transDomain = xAxis.valueToJava2D(dataArea, xAxisEdge, z, false);
							double tmpZPos = yAxis.valueToJava2D(dataArea, yAxisEdge, z, false);
							transRange = zero2 - tmpZPos;
							isInvalid = (zero1 == Double.MIN_VALUE) || (zero2 == Double.MIN_VALUE)
									|| (transDomain == Double.MIN_VALUE) || (tmpZPos == Double.MIN_VALUE);
							transDomain = transDomain - zero1; //宽度为Z值位置与零值位置的差值。
							break;
						}
						
						//如果坐标都是有效的
						if (transX != Double.MIN_VALUE && transY != Double.MIN_VALUE && zero != Double.MIN_VALUE && !isInvalid) {
							// The pixel differences can be negative depending on the axis
							// direction, and a Rectangle2D needs non-negative sizes.
							transDomain = Math.abs(transDomain);//宽  取绝对值
							transRange = Math.abs(transRange);
							
							//计算气泡所在的矩形区域
							Rectangle2D rect = null;
							if (orientation.equals(ChartOrientation.VERTICAL)) {//垂直方向
								// The rectangle is centred on the mapped point. Example: the
								// centre is (200, 300) and the size is 50 by 20, giving x 175, y
								// 290, width 50 and height 20.
								rect = new Rectangle2D.Double(transX - transDomain / 2.0, transY - transRange / 2.0,
										transDomain, transRange);
							}
							else if (orientation.equals(ChartOrientation.HORIZONTAL)) {//水平方向  实际是X、Y轴调换了位置。
								// In horizontal charts the Y position goes along the screen's x
								// axis, so the centre coordinates and the width and height swap
								// roles.
								rect = new Rectangle2D.Double(transY - transRange / 2.0, transX - transDomain / 2.0,
										transRange, transDomain);
							}
							
							// 生成椭圆形状
							EllipseTextChartShape shape = new EllipseTextChartShape(rect, null);
							IChartShape chartShape = this.createItemShape(orientation, yAxis, i, j,
									rect, fillPaints[i], borderPaints[i], borderStrokes[i], alpha, shape);
							renderShapes.addDataItemShape(chartShape);
						}else{
							// A bubble whose centre or size could not be mapped still takes its
							// slot, as a null entry.
							renderShapes.addDataItemShape(null);
						}
					}else{
						// A NaN in any of X, Y or Z skips the bubble but keeps the slot.
						renderShapes.addDataItemShape(null);
					}
				}else{
					renderShapes.addDataItemShape(null);
				}
			}
		}
	}
	
	/**
	 * 获取图例绘图类型为 LegendType.ROW.
	 *
	 * @return  LegendType.ROW.
	 */
	public LegendType getLegendType() {
		// There is one legend entry per row, matching the per-row paints used in drawAllItems.
		return LegendType.ROW;
	}

	/**
	 * 返回图例中的椭圆形状对象 (using the default size).
	 *
	 * @param legendnum the number of legends (greater than 0).
	 *
	 */
	@Override
	protected IChartShape[] getLegendItemShapes(final int legendnum) {
		// A count of zero or less returns null rather than an empty array; otherwise each entry
		// gets its own 8 by 8 ellipse at the origin.
		if(legendnum > 0){
			int ellipseWidth = 8;
			int ellipseHeight = 8;
			
			IChartShape shapes[] = new IChartShape[legendnum];//图例个数
			for(int i = 0; i < legendnum; i++){
				Rectangle2D rect = new Rectangle2D.Double(0, 0, ellipseWidth, ellipseHeight);
				shapes[i] = new EllipseTextChartShape(rect, null);
			}
			return shapes;
		}else{
			return null;
		}
	}


	@Override
	protected IChartShape createItemShapeOnly(final Rectangle2D rect,
			final String text, final Object appendParam) {
		// The rect and text are ignored: the shape given as appendParam is returned as it is, and
		// a non-shape object fails the cast.
		if(appendParam == null){
			String msg = "Null 'appendParam' argument.";
			throw new IllegalArgumentException(msg);
		}
		return (IChartShape)appendParam;
	}

	/**
	 * 测试当前对象与参数对象是否相等.
	 *
	 * @param obj 判断对象 (<code>null</code>允许)
	 *
	 */
	@Override
	public boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof XYBubbleRender)) {//如果不是本类类型，返回false.
			return false;
		}
		// The superclass state is compared first; the only field this class adds is scaleType.
		if (!super.equals(obj)) {//父类不相等，返回false.
			return false;
		}
		XYBubbleRender that = (XYBubbleRender) obj;
		if (this.scaleType != that.scaleType) {
			return false;
		}
		return true;
	}
	
	@Override
	public int hashCode() {
		int result = super.hashCode();
		// scaleType is mixed into the superclass hash with multiplier 37, so objects that are
		// equal under equals also hash alike.
		result = 37 * result + this.scaleType;
		return result;
	}

	/**
	 * 返回本类对象的浅拷贝对象.
	 *
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * 返回 "XYBubbleRender".
	 *
	 */
	@Override
	public String toString() {
		return "XYBubbleRender";
	}
	
}
