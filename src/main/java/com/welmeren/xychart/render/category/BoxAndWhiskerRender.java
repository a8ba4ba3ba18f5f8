/*
 * Turns a matrix dataset of box-and-whisker statistics into one chart shape per item, with rows
 * laid out as groups along the category axis and columns as side-by-side boxes within each group.
 * drawAllItems checks its arguments and computes the shared layout widths once. For each row and
 * column it then maps the quartiles, whisker ends, mean, median and outliers to pixels through the
 * value axis. It packs them into a BoxAndWhiskerChartShape, passes that to createItemShape, and
 * adds the result to the RenderShapeCollection. The horizontal branch uses the same layout
 * arithmetic on height instead of width, builds the shape in an unrotated frame and sets a
 * quarter-turn rotation on it. artifactPaint is handed to every shape and is carried through
 * equals, hashCode and custom serialization.
 */
package com.welmeren.xychart.render.category;

import com.welmeren.xychart.axis.category.CategoryAxis;
import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.axis.value.BoxAndWhiskerValueAxis;
import com.welmeren.xychart.axis.value.NumberValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.data.BoxAndWhiskerData;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.range.NumberRange;
import com.welmeren.xychart.render.category.outlier.Outlier;
import com.welmeren.xychart.render.category.outlier.OutlierList;
import com.welmeren.xychart.render.category.outlier.OutlierListCollection;
import com.welmeren.xychart.shape.BoxAndWhiskerChartShape;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;

import java.awt.Color;
import java.awt.Paint;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 盒须渲染器
 * 
 */
public class BoxAndWhiskerRender extends AbstractCategoryRender implements
		Cloneable, Serializable {
	/**
	 * artifactPaint is transient because Paint does not extend Serializable; writeObject and
	 * readObject write and read it explicitly after the default fields, so this id goes with that
	 * stream order.
	 */
	private static final long serialVersionUID = -5135255509579561756L;

	/** 默认工件面漆为黑色 */
	public static final Paint DEFAULT_ARTIFACT_PAINT = Color.black;

	/** The paint used to draw the median, average and whisker lines. */
	private transient Paint artifactPaint = DEFAULT_ARTIFACT_PAINT;

	/**
	 * 创建新的盒须渲染器
	 * 
	 */
	public BoxAndWhiskerRender(IMatrixDataset dataset) {
		// The dataset given here is what drawAllItems later reads through getDataset.
		super(dataset);
		// Every item is drawn with a border by default unless a caller turns it off later.
		this.setBaseItemDrawBorder(true);
	}

	/**
	 * 返回用于绘制中间、平均、须线的面漆。
	 * 
	 */
	public Paint getArtifactPaint() {
		return this.artifactPaint;
	}

	/**
	 * 设置用于绘制中间、平均、须线的面漆。
	 * 
	 */
	public void setArtifactPaint(Paint paint) {
		// A null paint is rejected, so artifactPaint is never null after construction or after
		// this setter.
		if (paint == null) {
			throw new IllegalArgumentException("Null 'paint' argument.");
		}
		this.artifactPaint = paint;
		// The change is fired only after the new paint is stored, so anything reacting to it
		// already sees the new value.
		this.fireRenderChanged();
	}

	/**
	 * 根据给定的坐标轴信息，绘制数据集的数据项。
	 */
	@Override
	public void drawAllItems(CategoryAxis categoryAxis,
			AbstractValueAxis valueAxis, RectangleEdge valueAxisEdge,
			Rectangle2D dataArea, ChartOrientation orientation,
			RenderShapeCollection renderShapes, float alpha) {
		// Every argument is checked before any work is done, so a bad call adds nothing to
		// renderShapes.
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

		// alpha is an opacity passed unchanged to createItemShape and must lie in 0.0 to 1.0
		// inclusive.
		if (alpha < 0.0f || alpha > 1.0f) {
			throw new IllegalArgumentException(
					"The 'alpha' value must be in the range 0.0f to 1.0f.");
		}

		IMatrixDataset dataset = this.getDataset();
		// An empty dataset returns without adding any entries to renderShapes.
		if (dataset.isEmpty()) {
			return;
		}
		// columnCount sizes the paint and stroke arrays and divides each row group's width;
		// rowCount is the number of groups along the category axis.
		int columnCount = dataset.getColumnCount();
		int rowCount = dataset.getRowCount();

		// An inverted axis swaps which screen direction is "high", which changes the dot offsets,
		// the triangle directions and the half-box heights below.
		boolean invertedAxis = valueAxis.isInverted(); // 值坐标轴是否反向

		// The NaN defaults remain when the axis is not a NumberValueAxis, and isBetween then
		// always returns false, so the mean circle, outlier dots and far-out triangles are all
		// left out.
		double yyMinTickValueJava2D = Double.NaN; // 坐标轴最小刻度值的Y坐标
		double yyMaxTickValueJava2D = Double.NaN; // 坐标轴最大刻度值的Y坐标
		if (valueAxis instanceof NumberValueAxis) {
			NumberValueAxis numberAxis = ((NumberValueAxis) valueAxis);
			String[] ticksStr = numberAxis.getNumberTicks();
			// The first and last tick strings are parsed and mapped to pixels; they bound every
			// visibility check below and are x pixels in the horizontal branch.
			yyMinTickValueJava2D = Double.parseDouble(ticksStr[0]);
			yyMinTickValueJava2D = valueAxis.valueToJava2D(dataArea,
					valueAxisEdge, yyMinTickValueJava2D, false);
			yyMaxTickValueJava2D = Double.parseDouble(ticksStr[ticksStr.length - 1]);
			yyMaxTickValueJava2D = valueAxis.valueToJava2D(dataArea,
					valueAxisEdge, yyMaxTickValueJava2D, false);
		}

		// ====================================================================================

		// 在columnCount的范围内刷新填充面漆，边框面漆和样式
		this.fillPaints = this.getFillPaints(columnCount); // 填充面漆
		this.getBorderPaints(columnCount);
		// Border paints are set to the same array as the fill paints, so each box is outlined in
		// its own fill colour.
		this.borderPaints = this.fillPaints;
		// fillPaints, borderPaints and borderStrokes are all indexed by columnIndex when shapes
		// are created.
		this.borderStrokes = this.getBorderStrokes(columnCount); // 样式

		// 第一步：预先定值
		// 在类别轴上计算平均数据分类分配
		double rowXPosition; // 条形图开始x坐标（水平时是y坐标）
		double catGapWidth = 0.0; // 类别间隔距离（水平时是间隔高度）
		double categoryWidth; // 行的总宽度（水平时是高度）
		double categoryOneMargin; // 列的两边的整体空余空间（水平时是上下空间）
		double categoryItemWidth = 0.0; // 列的原始宽度（水平时是高度）
		double categoryRealItemWidth; // 列的实际宽度（水平时是高度）
		double barItemMargin; // 列之间的间隔（水平时是高度方向间隔）

		// 垂直方向的情况
		if (orientation.equals(ChartOrientation.VERTICAL)) {
			// 第二步：定类别宽度
			if (rowCount > 1) {
				// Example: width 400, lower and upper margins 0.05, category margin 0.2, two rows
				// gives a gap of 400*0.2/1 = 80 and a categoryWidth of 400*0.7/2 = 140, so
				// 20+140+80+140+20 fills the 400 pixels; with one row there is no gap.
				catGapWidth = dataArea.getWidth()
						* categoryAxis.getCategoryMargin() / (double) (rowCount - 1);
			}
			// 行整体空余空间：边空+类间距
			double totalAxisEdgePercent = categoryAxis.getLowerMargin()
					+ categoryAxis.getUpperMargin()
					+ (rowCount == 1 ? 0.0 : categoryAxis.getCategoryMargin()); 
			// 行分类总宽
			categoryWidth = dataArea.getWidth()
					* (1 - totalAxisEdgePercent) / rowCount; 
			// 行的两边空余空距
			categoryOneMargin = dataArea.getWidth()
					* (1.0 - categoryAxis.getLowerMargin() - categoryAxis.getUpperMargin())
					* this.getItemMargin() / rowCount;
			// Continuing the example with an item margin of 0.1 and three columns,
			// categoryOneMargin = 400*0.9*0.1/2 = 18 and categoryItemWidth = (140-18)/3 ≈ 40.67.
			categoryItemWidth = (categoryWidth - categoryOneMargin)
					/ columnCount; 
			// The drawn width is capped at the maximum bar width, and any leftover slot width is
			// split evenly on both sides of the box.
			categoryRealItemWidth = Math.min(categoryItemWidth,
					this.getMaximumBarWidth()); // 条形的实际宽度（不超过最大宽度）

			// If the boxes would be narrower than the minimum bar width, the whole method returns
			// and no item gets an entry.
			if (categoryRealItemWidth < this.getMinimumBarWidth()) { // 小于最小宽度不绘制
				return;
			}

			// Continuing the example, barItemMargin = 18/3 = 6. With a maximum width of 30,
			// xColumnX for column 0 is rowX + 3 + 0.5*10.67 ≈ rowX + 8.33, and each later column
			// adds 40.67 + 6 = 46.67. Row 1 starts at x + 20 + 1*(140+80) = x + 240.
			barItemMargin = categoryOneMargin / (columnCount); // 列的左右间隔

			// 逐行Shape构建
			for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
				// 行x坐标：边距+行号*（分类宽+间隔）
				rowXPosition = dataArea.getX() + dataArea.getWidth()
						* categoryAxis.getLowerMargin() + rowIndex
						* (categoryWidth + catGapWidth); 

				// A row may hold fewer columns than columnCount; the loop uses the per-row count,
				// while the paint arrays keep the overall size.
				int currRowColCount = dataset.getColumnCount(rowIndex); // 当前行列数目

				// 逐列输出Shape
				for (int columnIndex = 0; columnIndex < currRowColCount; columnIndex++) {
					double yyaveragemarker = 0.0; // 平均值Y坐标
					double yyoutliermarker = 0.0; // 离群值Y坐标
					double aRadius = 0.0; // 平均值圆形的半径
					double oRadius;

					// Null or non-box data is skipped without adding any entry, unlike the NaN and
					// MIN_VALUE cases below, which add a null entry.
					IChartData data = dataset.getData(rowIndex, columnIndex);
					if (data == null) {
						continue;
					}
					if (!(data instanceof BoxAndWhiskerData)) { // 判断是否盒式数据
						continue;
					}

					BoxAndWhiskerData boxAndWhiskerData = (BoxAndWhiskerData) data;
					// 计算Y坐标刻度数值
					double yQ1 = boxAndWhiskerData.getQ1(); // 第一四分位数
					double yQ3 = boxAndWhiskerData.getQ3(); // 第三四分位数
					double yMax = boxAndWhiskerData.getMaxRegularValue(); 
					double yMin = boxAndWhiskerData.getMinRegularValue(); 

					// 跳过任何的填充或边框信息
					if (Double.isNaN(yQ1) || Double.isNaN(yQ3)
							|| Double.isNaN(yMax)
							|| Double.isNaN(yMin)) {
						// A NaN quartile or whisker end still adds a null entry for this item, so
						// no shape is built for it.
						renderShapes.addDataItemShape(null);
						continue;
					}

					// 计算Y坐标Pixel数值
					double yyQ1 = valueAxis.valueToJava2D(dataArea, valueAxisEdge,
							yQ1, false);
					double yyQ3 = valueAxis.valueToJava2D(dataArea, valueAxisEdge,
							yQ3, false);
					double yyMax = valueAxis.valueToJava2D(dataArea, valueAxisEdge,
							yMax, false);
					double yyMin = valueAxis.valueToJava2D(dataArea, valueAxisEdge,
							yMin, false);

					// 跳过任何填充和边界信息
					if (yyQ1 == Double.MIN_VALUE || yyQ3 == Double.MIN_VALUE
							|| yyMax == Double.MIN_VALUE
							|| yyMin == Double.MIN_VALUE) {
						// An item whose mapped pixel for any of the four values equals
						// Double.MIN_VALUE is treated like the NaN case and gets a null entry.
						renderShapes.addDataItemShape(null);
						continue;
					}

					// 计算列的整体起点值
					double xColumnX = rowXPosition
							+ 0.5 * barItemMargin
							+ 0.5 * (categoryItemWidth - categoryRealItemWidth)
							+ (categoryItemWidth + barItemMargin) * columnIndex;

					Ellipse2D avgEllipse = null; // 平均点圆
					double yMean = boxAndWhiskerData.getMean();
					if (!Double.isNaN(yMean)) {
						yyaveragemarker = valueAxis.valueToJava2D(dataArea,
								valueAxisEdge, yMean, false);
						// The circle's diameter is half the box width, and it is drawn only if
						// both its top and bottom lie inside the tick pixel range.
						aRadius = categoryRealItemWidth / 4.0; // 点圆半径
						// 平均点圆在坐标轴范围外不输出
						if (isBetween(yyMinTickValueJava2D, yyMaxTickValueJava2D, yyaveragemarker+aRadius) 
								&& isBetween(yyMinTickValueJava2D, yyMaxTickValueJava2D, yyaveragemarker-aRadius)) {
							// The circle spans xColumnX + aRadius to xColumnX + 3*aRadius, so its
							// centre sits at 2*aRadius, the middle of a box that is 4*aRadius
							// wide.
							avgEllipse = new Ellipse2D.Double(xColumnX+aRadius, yyaveragemarker - aRadius,
															  aRadius * 2.0, aRadius * 2.0); // 平均点圆
						}
					}

					// 中位线
					double yyMedian = Double.NaN;
					double yMedian = boxAndWhiskerData.getMedian();
					if (!Double.isNaN(yMedian)) {
						// A NaN median stays NaN and is passed to the shape that way.
						yyMedian = valueAxis.valueToJava2D(dataArea,
								valueAxisEdge, yMedian, false);
					}

					// 值坐标轴是BoxAndWhiskerValueAxis时输出离群点和出界线
					if (valueAxis instanceof BoxAndWhiskerValueAxis) {
						// Only this axis type produces a box shape; any other value axis gets a
						// null entry for every valid item.
						BoxAndWhiskerValueAxis axis = (BoxAndWhiskerValueAxis) valueAxis;
						NumberRange yAxisRange = axis.getZoomDatasetRange();
						// A zoomed dataset range takes precedence over the full dataset range, and
						// its bounds anchor the far-out triangles.
						if (yAxisRange == null) {
							yAxisRange = axis.getDatasetRange();
						}
						double yMaxAxis = valueAxis.valueToJava2D(dataArea,
								valueAxisEdge, yAxisRange.getUpperBound(), false);
						double yMinAxis = valueAxis.valueToJava2D(dataArea,
								valueAxisEdge, yAxisRange.getLowerBound(), false);

						// oRadius is a third of the box width and is used as the dot diameter, not
						// as its radius.
						oRadius = categoryRealItemWidth / 3.0; // 点圆半径
						List outliers = new ArrayList(); // 离群点
						OutlierListCollection outlierListCollection = new OutlierListCollection(); // 离群层链表

						List yOutliers = boxAndWhiskerData.getOutliers();
						List ellipseList = new ArrayList();
						GeneralPath highFarBorders = null; // 高方向出界线
						GeneralPath lowFarBorders = null; // 低方向出界线
						if (yOutliers != null) {
							// 计算离群点坐标线
							for (int k = 0; k < yOutliers.size(); k++) {
								// Each outlier falls into one class. Example: with regular 10..50
								// and outlier limits 0..80, a value of 90 only sets the high
								// far-out flag, 60 becomes a dot, and 30 (inside the regular
								// range) is ignored.
								double outlier = ((Number) yOutliers.get(k)).doubleValue();
								double yMinOutlier = boxAndWhiskerData.getMinOutlier();
								double yMaxOutlier = boxAndWhiskerData.getMaxOutlier();
								double yMinRegular = boxAndWhiskerData.getMinRegularValue();
								double yMaxRegular = boxAndWhiskerData.getMaxRegularValue();
								if (outlier > yMaxOutlier) {
									outlierListCollection.setHighFarOut(true); // 高方向出界
								} else if (outlier < yMinOutlier) {
									outlierListCollection.setLowFarOut(true); // 低方向出界
								} else if (outlier > yMaxRegular) { // 边沿
									yyoutliermarker = valueAxis.valueToJava2D(
											dataArea, valueAxisEdge, outlier, false);
									outliers.add(new Outlier(xColumnX + categoryRealItemWidth / 2.0, yyoutliermarker,
												 oRadius)); // 正常出界
								} else if (outlier < yMinRegular) {
									yyoutliermarker = valueAxis.valueToJava2D(
											dataArea, valueAxisEdge, outlier, false);
									outliers.add(new Outlier(xColumnX + categoryRealItemWidth / 2.0, yyoutliermarker,
												 oRadius)); // 正常出界
								}
								// The list is re-sorted after every value, so it is in ascending
								// order before the grouping step below.
								Collections.sort(outliers); // 对集合升序排序
							}

							// 构建离群层合集
							Outlier outlier;
							Iterator outliersIterator = outliers.iterator();
							while (outliersIterator.hasNext()) {
								outlier = (Outlier) outliersIterator.next();
								// Outliers are added in sorted order; the collection groups them
								// into lists, and each list reports one averaged outlier and
								// whether it holds several.
								outlierListCollection.add(outlier);
							}

							// 输出离群点
							Outlier avgOutlier;
							Point2D point;
							Iterator iterator = outlierListCollection.iterator();
							while (iterator.hasNext()) {
								OutlierList list = (OutlierList) iterator.next();
								avgOutlier = list.getAveragedOutlier();
								point = avgOutlier.getPoint();
								// A list with several outliers is drawn as two dots side by side
								// at the averaged position, and a single outlier as one dot.
								if (list.isMultiple()) { // 该位置有多个离群点
									// On an inverted axis the dots are shifted down by oRadius,
									// and the visibility check tests the shifted top and bottom
									// edges.
									if (invertedAxis) {
										// 输出可见圆
										if (isBetween(yyMinTickValueJava2D, yyMaxTickValueJava2D, point.getY()+2.0*oRadius) 
											&& isBetween(yyMinTickValueJava2D, yyMaxTickValueJava2D, point.getY()+oRadius)) {
											// The first dot starts oRadius right of the box's left
											// edge, and the second starts at the box's right edge,
											// so the pair straddles the box.
											Ellipse2D dot1 = new Ellipse2D.Double(point.getX()
														 - categoryRealItemWidth / 2.0 + oRadius,
														 point.getY() + oRadius, oRadius, oRadius); // 点圆

											ellipseList.add(dot1);
											Ellipse2D dot2 = new Ellipse2D.Double(point.getX()
														 + categoryRealItemWidth / 2.0,
														 point.getY() + oRadius, oRadius, oRadius); // 点圆
											ellipseList.add(dot2);
										}
									} else {
										// 输出可见圆
										if (isBetween(yyMinTickValueJava2D, yyMaxTickValueJava2D, point.getY()) 
											&& isBetween(yyMinTickValueJava2D, yyMaxTickValueJava2D, point.getY()+oRadius)) {
											Ellipse2D dot1 = new Ellipse2D.Double(point.getX()
														   - categoryRealItemWidth / 2.0 + oRadius,
														   point.getY(), oRadius, oRadius); // 点圆
											ellipseList.add(dot1);
											Ellipse2D dot2 = new Ellipse2D.Double(point.getX()
														   + categoryRealItemWidth / 2.0, point.getY(),
														   oRadius, oRadius); // 点圆
											ellipseList.add(dot2);
										}
									}
								} else { // 该位置只有一个离群点
									// A lone outlier dot starts oRadius/2 right of the box centre.
									if (invertedAxis) {
										if (isBetween(yyMinTickValueJava2D, yyMaxTickValueJava2D, point.getY()+2.0*oRadius) 
											&& isBetween(yyMinTickValueJava2D, yyMaxTickValueJava2D, point.getY()+oRadius)) {
											Ellipse2D dot = new Ellipse2D.Double(point.getX() + oRadius / 2.0,
														point.getY() + oRadius, 
														oRadius, oRadius); // 点圆
											ellipseList.add(dot);
										}
									} else {
										if (isBetween(yyMinTickValueJava2D, yyMaxTickValueJava2D, point.getY()) 
											&& isBetween(yyMinTickValueJava2D, yyMaxTickValueJava2D, point.getY()+oRadius)) {
											Ellipse2D dot = new Ellipse2D.Double(point
														.getX() + oRadius / 2.0, point.getY(), 
														oRadius, oRadius); // 点圆
											ellipseList.add(dot);
										}
									}
								}
							}

							// 输出出界线
							if (outlierListCollection.isHighFarOut()) {
								// x0 is the box centre. direction is +1 when not inverted, which
								// puts the triangle's base one aRadius below its apex in screen y,
								// so it points up toward the top of the axis range.
								double x0 = xColumnX + categoryRealItemWidth / 2.0;
								int direction = invertedAxis ? -1 : +1;
								// 高方向出界三角线
								if (isBetween(yyMinTickValueJava2D, yyMaxTickValueJava2D, yMaxAxis+direction*aRadius) 
										&& isBetween(yyMinTickValueJava2D, yyMaxTickValueJava2D, yMaxAxis)) {
									// The triangle is 2*aRadius wide and aRadius tall. aRadius is
									// set only when the mean is present and is otherwise 0.
									highFarBorders = new GeneralPath();
										highFarBorders.moveTo(
												(float) (x0 - aRadius), (float) (yMaxAxis + direction * aRadius));
										highFarBorders.lineTo(
												(float) (x0 + aRadius), (float) (yMaxAxis + direction * aRadius));
										highFarBorders.lineTo((float) x0, (float) yMaxAxis);
										highFarBorders.lineTo(
												(float) (x0 - aRadius), (float) (yMaxAxis + direction * aRadius));
										highFarBorders.closePath();
								}
							}
							if (outlierListCollection.isLowFarOut()) {
								double x0 = xColumnX + categoryRealItemWidth / 2.0;
								// The low triangle uses the opposite direction from the high one,
								// so it points toward the bottom of the axis range.
								int direction = invertedAxis ? +1 : -1;
								// 低方向出界三角线
								if (isBetween(yyMinTickValueJava2D, yyMaxTickValueJava2D, yMinAxis+direction*aRadius) 
										&& isBetween(yyMinTickValueJava2D, yyMaxTickValueJava2D, yMinAxis)) {
									lowFarBorders = new GeneralPath();
									lowFarBorders.moveTo(
											(float) (x0 - aRadius), (float) (yMinAxis + direction * aRadius));
									lowFarBorders.lineTo(
											(float) (x0 + aRadius), (float) (yMinAxis + direction * aRadius));
									lowFarBorders.lineTo((float) x0, (float) yMinAxis);
									lowFarBorders.lineTo(
											(float) (x0 - aRadius), (float) (yMinAxis + direction * aRadius));
									lowFarBorders.closePath();
								}
							}
						}

						// 构建BoxAndWhisker Shape
						BoxAndWhiskerChartShape boxShape = new BoxAndWhiskerChartShape(
								xColumnX, // X坐标
								Math.max(yyMax, yyMin),//Y坐标
								categoryRealItemWidth, // 宽度
								Math.abs(yyMax - yyMin), // 高度(整个Box高度)
								invertedAxis ? Math.abs(yyMin-yyQ1) : Math.abs(yyQ3 - yyMax), // 上半箱高度
								invertedAxis ? Math.abs(yyQ3 - yyMax) : Math.abs(yyMin-yyQ1), // 下半箱高度
								avgEllipse, yyMedian, this.artifactPaint,
								null,
								(Ellipse2D[]) ellipseList.toArray(new Ellipse2D[0]),
								highFarBorders, // 高方向出界
								lowFarBorders // 低方向出界
						); // 盒须线Shape

						// The bounds rectangle is empty, and boxShape travels as the last
						// argument; createItemShapeOnly in this class returns that argument
						// unchanged.
						IChartShape item = this.createItemShape(orientation, valueAxis,
								rowIndex, columnIndex, new Rectangle2D.Double(),
								fillPaints[columnIndex], this.borderPaints[columnIndex],
								borderStrokes[columnIndex], alpha, boxShape);
						
						renderShapes.addDataItemShape(item);
					} else {
						// A box item on an axis that is not a BoxAndWhiskerValueAxis still gets a
						// null entry.
						renderShapes.addDataItemShape(null);
					}
				}
			}
		} else if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			// >>>>>>>>>>>>>>>>>>>>>>>>水平情况<<<<<<<<<<<<<<<<<<<<<<<
			// 第二步：定类别宽度
			if (rowCount > 1) {
				// The horizontal layout repeats the vertical arithmetic with the data area's
				// height, so rows stack top to bottom from dataArea.getY().
				catGapWidth = dataArea.getHeight()
						* categoryAxis.getCategoryMargin()
						/ (double) (rowCount - 1);
			}
			// 行整体空余空间
			double totalAxisEdgePercent;
			totalAxisEdgePercent = categoryAxis.getLowerMargin()
					+ categoryAxis.getUpperMargin()
					+ (rowCount == 1 ? 0.0 : categoryAxis.getCategoryMargin()); 
			categoryWidth = dataArea.getHeight() * (1 - totalAxisEdgePercent)
					/ rowCount; // 行分类总宽
			// 行的两边空余空距
			categoryOneMargin = dataArea.getHeight()
					* (1.0 - categoryAxis.getLowerMargin() - categoryAxis.getUpperMargin())
					* this.getItemMargin() / rowCount; 
			categoryItemWidth = (categoryWidth - categoryOneMargin)
					/ columnCount; // 列的原始宽度
			categoryRealItemWidth = Math.min(categoryItemWidth,
					this.getMaximumBarWidth()); // 条形的实际宽度（不超过最大宽度）
			// The half width locates the box's centre line, where outlier points are placed.
			double categoryRealItemWidthHalf = 0.5 * categoryRealItemWidth; // 列的实际半宽

			if (categoryRealItemWidth < this.getMinimumBarWidth()) { // 小于最小宽度不绘制
				return;
			}
			
			barItemMargin = categoryOneMargin / (columnCount); // 列的左右间隔

			// 逐行Shape构建
			for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
				// 行y坐标：边距+行号*（分类宽+间隔）
				rowXPosition = (dataArea.getY() + dataArea.getHeight()
						* categoryAxis.getLowerMargin())
						+ (rowIndex) * (categoryWidth + catGapWidth); 
				// Each row's columns are iterated as in the vertical branch, using the per-row
				// count.
				int currRowColCount = dataset.getColumnCount(rowIndex); // 当前行列数目

				// 逐列输出Shape
				for (int columnIndex = 0; columnIndex < currRowColCount; columnIndex++) {
					double xxaveragemarker = 0.0; // 平均值X坐标
					double aRadius = 0.0; // 平均值圆形的半径
					double oRadius; // 离群点圆半径
					double xxoutliermarker = 0.0; // 离群值X坐标

					IChartData data = dataset.getData(rowIndex, columnIndex);
					if (data == null) {
						continue;
					}
					if (!(data instanceof BoxAndWhiskerData)) { // 判断是否盒式数据
						continue;
					}

					BoxAndWhiskerData boxAndWhiskerData = (BoxAndWhiskerData) data;
					// 计算X坐标刻度数值
					double xQ1 = boxAndWhiskerData.getQ1(); // 第一四分位数
					double xQ3 = boxAndWhiskerData.getQ3(); // 第三四分位数
					double xMax = boxAndWhiskerData.getMaxRegularValue(); 
					double xMin = boxAndWhiskerData.getMinRegularValue();

					// 跳过任何填充和边界信息
					if (Double.isNaN(xQ1) || Double.isNaN(xQ3)
							|| Double.isNaN(xMax)
							|| Double.isNaN(xMin)) {
						renderShapes.addDataItemShape(null);
						continue;
					}

					// 计算X坐标Pixel数值
					double xxQ1 = valueAxis.valueToJava2D(dataArea, valueAxisEdge,
							xQ1, false);
					double xxQ3 = valueAxis.valueToJava2D(dataArea, valueAxisEdge,
							xQ3, false);
					double xxMax = valueAxis.valueToJava2D(dataArea, valueAxisEdge,
							xMax, false);
					double xxMin = valueAxis.valueToJava2D(dataArea, valueAxisEdge,
							xMin, false);
					// minxMaxMin is the left pixel of the whisker span. Value positions below are
					// stored as distances from it and placed upward from yBar0 in the shape's
					// unrotated frame.
					double minxMaxMin = Math.min(xxMin, xxMax);

					// 跳过任何填充和边界信息
					if (xxQ1 == Double.MIN_VALUE || xxQ3 == Double.MIN_VALUE
							|| xxMax == Double.MIN_VALUE
							|| xxMin == Double.MIN_VALUE) {
						renderShapes.addDataItemShape(null);
						continue;
					}

					// 计算列的整体起点值
					double yBar0 = rowXPosition + 0.5 * barItemMargin + 0.5
							* (categoryItemWidth - categoryRealItemWidth)
							+ (categoryItemWidth + barItemMargin) * columnIndex;

					// The mean circle is placed in the unrotated frame: its vertical position is
					// yBar0 minus its distance from minxMaxMin, and its horizontal position is
					// fixed at minxMaxMin + aRadius.
					Ellipse2D avgEllipse = null; // 平均点圆
					double xMean = boxAndWhiskerData.getMean();
					if (!Double.isNaN(xMean)) {
						xxaveragemarker = valueAxis.valueToJava2D(dataArea,
								valueAxisEdge, xMean, false);
						aRadius = categoryRealItemWidth / 4.0; // 点圆半径
						// 平均点圆在坐标轴范围外不输出
						if (isBetween(yyMinTickValueJava2D, yyMaxTickValueJava2D, xxaveragemarker - aRadius)
								&& isBetween(yyMinTickValueJava2D, yyMaxTickValueJava2D, xxaveragemarker + aRadius)) {
							// Example: with minxMaxMin 100, a mean at pixel 160, aRadius 5 and
							// yBar0 300, the circle's box starts at (105, 235) and is 10 wide.
							avgEllipse = new Ellipse2D.Double(minxMaxMin+aRadius, 
								yBar0-Math.abs(xxaveragemarker-minxMaxMin)-aRadius,
								aRadius * 2.0, 
								aRadius * 2.0); // 平均点圆
						}
					}

					// 中位
					double xxMedian = Double.NaN;
					double xMedian = boxAndWhiskerData.getMedian();
					if (!Double.isNaN(xMedian)) {
						xxMedian = valueAxis.valueToJava2D(dataArea,
								valueAxisEdge, xMedian, false);
						// The median pixel becomes yBar0 minus its distance from minxMaxMin.
						// Example: with yBar0 300, minxMaxMin 100 and median 150, it becomes 250.
						xxMedian = yBar0-(xxMedian-minxMaxMin);
					}

					// 值坐标轴是BoxAndWhiskerValueAxis时输出离群点和出界线
					if (valueAxis instanceof BoxAndWhiskerValueAxis) {
						BoxAndWhiskerValueAxis axis = (BoxAndWhiskerValueAxis) valueAxis;
						NumberRange xAxisRange = axis.getZoomDatasetRange();
						if (xAxisRange == null) {
							xAxisRange = axis.getDatasetRange();
						}
						double xMaxAxis = valueAxis.valueToJava2D(dataArea,
								valueAxisEdge, xAxisRange.getUpperBound(), false);
						double xMinAxis = valueAxis.valueToJava2D(dataArea,
								valueAxisEdge, xAxisRange.getLowerBound(), false);

						oRadius = categoryRealItemWidth / 3.0; // 点圆半径
						List outliers = new ArrayList(); // 离群点链表
						OutlierListCollection outlierListCollection = new OutlierListCollection(); // 离群值链表

						List xOutliers = boxAndWhiskerData.getOutliers();
						List ellipseList = new ArrayList();
						GeneralPath highFarBorder = null;
						GeneralPath lowFarBorder = null;
						if (xOutliers != null) {
							// 计算离群点坐标点
							for (int k = 0; k < xOutliers.size(); k++) {
								double outlier = ((Number) xOutliers.get(k)).doubleValue();
								double xMinOutlier = boxAndWhiskerData.getMinOutlier();
								double xMaxOutlier = boxAndWhiskerData.getMaxOutlier();
								double xMinRegular = boxAndWhiskerData.getMinRegularValue();
								double xMaxRegular = boxAndWhiskerData.getMaxRegularValue();
								// The classification matches the vertical branch, but each Outlier
								// stores the value pixel as x and the box centre line as y.
								if (outlier > xMaxOutlier) { // 高方向出界
									outlierListCollection.setHighFarOut(true); 
								} else if (outlier < xMinOutlier) { // 低方向出界
									outlierListCollection.setLowFarOut(true); 
								} else if (outlier > xMaxRegular) { // 增加正常出界点
									xxoutliermarker = valueAxis.valueToJava2D(
											dataArea, valueAxisEdge, outlier, false);
									outliers.add(new Outlier(xxoutliermarker,
												 yBar0 + categoryRealItemWidthHalf, oRadius)); // 正常出界
								} else if (outlier < xMinRegular) { // 增加正常出界点
									xxoutliermarker = valueAxis.valueToJava2D(
											dataArea, valueAxisEdge, outlier, false);
									outliers.add(new Outlier(xxoutliermarker,
												 yBar0 + categoryRealItemWidthHalf, oRadius)); // 正常出界
								} 
								Collections.sort(outliers); // 对集合升序排序
							}
							// 计算离群层链表
							Outlier outlier;
							Iterator outliersIterator = outliers.iterator();
							while (outliersIterator.hasNext()) {
								outlier = (Outlier) outliersIterator.next();
								outlierListCollection.add(outlier);
							}

							// 输出离群点
							Outlier avgOutlier;
							Point2D point;
							Iterator iterator = outlierListCollection
									.iterator();
							while (iterator.hasNext()) {
								OutlierList list = (OutlierList) iterator.next();
								avgOutlier = list.getAveragedOutlier();
								point = avgOutlier.getPoint();
								if (list.isMultiple()) { // 该位置有多个离群点
									// The visibility checks rebuild a value-axis pixel from the
									// offset and compare it with the tick range, while the dots
									// are placed at yBar0 minus that offset.
									if (invertedAxis) { // 值坐标轴是否反向
										// 输出二点圆
										if (isBetween(yyMinTickValueJava2D, yyMaxTickValueJava2D, minxMaxMin+Math.abs(point.getX()-minxMaxMin)-1.5*oRadius)
												&& isBetween(yyMinTickValueJava2D, yyMaxTickValueJava2D, minxMaxMin+Math.abs(point.getX()-minxMaxMin)-0.5*oRadius)) {
											// The two dots sit oRadius*1.5 left of and oRadius/2
											// right of minxMaxMin plus half the width, one dot
											// diameter apart.
											Ellipse2D dot1 = new Ellipse2D.Double(minxMaxMin + categoryRealItemWidthHalf
													- oRadius * 1.5,
													yBar0 - (point.getX()-minxMaxMin) - oRadius * 1.5,
													oRadius, oRadius); // 点圆
											ellipseList.add(dot1);
											Ellipse2D dot2 = new Ellipse2D.Double(minxMaxMin + categoryRealItemWidthHalf
													+ oRadius / 2.0,
													yBar0 - (point.getX()-minxMaxMin) - oRadius * 1.5,
													oRadius, oRadius); // 点圆
											ellipseList.add(dot2);
										}
									} else {
										// 输出二点圆
										if (isBetween(yyMinTickValueJava2D, yyMaxTickValueJava2D, minxMaxMin+Math.abs(point.getX()-minxMaxMin)-1.0*oRadius)
												&& isBetween(yyMinTickValueJava2D, yyMaxTickValueJava2D, minxMaxMin+Math.abs(point.getX()-minxMaxMin)-2.0*oRadius)) {
											Ellipse2D dot1 = new Ellipse2D.Double(minxMaxMin + categoryRealItemWidthHalf
													- oRadius * 1.5, yBar0 - (point.getX()-minxMaxMin) - oRadius,
													oRadius, oRadius); // 点圆
											ellipseList.add(dot1);
											Ellipse2D dot = new Ellipse2D.Double(minxMaxMin + categoryRealItemWidthHalf 
													+ oRadius / 2.0, yBar0 - (point.getX()-minxMaxMin) - oRadius,
													oRadius, oRadius); // 点圆
											ellipseList.add(dot);
										}
									}
								} else { // 该位置只有一个离群点
									if (invertedAxis) {
										if (isBetween(yyMinTickValueJava2D, yyMaxTickValueJava2D, minxMaxMin+Math.abs(point.getX()-minxMaxMin)-1.5*oRadius)
												&& isBetween(yyMinTickValueJava2D, yyMaxTickValueJava2D, minxMaxMin+Math.abs(point.getX()-minxMaxMin)-0.5*oRadius)) {
											// A single dot is centred horizontally on minxMaxMin
											// plus half the width, with its vertical position
											// derived from the offset.
											Ellipse2D dot = new Ellipse2D.Double(minxMaxMin
												+ categoryRealItemWidthHalf - oRadius / 2.0,
												yBar0 - (point.getX()-minxMaxMin) - oRadius * 1.5,
												oRadius, oRadius); // 点圆
											ellipseList.add(dot);
										}
									} else {
										if (isBetween(yyMinTickValueJava2D, yyMaxTickValueJava2D, minxMaxMin+Math.abs(point.getX()-minxMaxMin)-1.0*oRadius)
												&& isBetween(yyMinTickValueJava2D, yyMaxTickValueJava2D, minxMaxMin+Math.abs(point.getX()-minxMaxMin)-2.0*oRadius)) {
											Ellipse2D dot = new Ellipse2D.Double(minxMaxMin
												+ categoryRealItemWidthHalf - oRadius / 2.0,
												yBar0 - (point.getX()-minxMaxMin) - oRadius,
												oRadius, oRadius); // 点圆
											ellipseList.add(dot);
										}
									}
								}
							}

							// 输出离群边界
							if (outlierListCollection.isHighFarOut()) {
								// On an inverted axis the high triangle is anchored at the
								// distance from minxMaxMin to the range's upper bound, and its
								// apex is at yBar0 + len.
								if (invertedAxis) {
									double len = xMaxAxis - minxMaxMin;
									// 高方向出界三角线
									if (isBetween(yyMinTickValueJava2D, yyMaxTickValueJava2D, minxMaxMin-len) 
											&& isBetween(yyMinTickValueJava2D, yyMaxTickValueJava2D, minxMaxMin-(len-aRadius))) {
										highFarBorder = new GeneralPath();
										highFarBorder.moveTo(
												(float) (minxMaxMin + categoryRealItemWidthHalf - aRadius), 
												(float) (yBar0 + len - aRadius));
										highFarBorder.lineTo(
												(float) (minxMaxMin + categoryRealItemWidthHalf + aRadius), 
												(float) (yBar0 + len - aRadius));
										highFarBorder.lineTo((float) (minxMaxMin + categoryRealItemWidthHalf),(float) (yBar0 + len));
										highFarBorder.lineTo(
												(float) (minxMaxMin + categoryRealItemWidthHalf - aRadius), 
												(float) (yBar0 + len - aRadius));
										highFarBorder.closePath();
									}
								} else {
									// Without inversion the high triangle's length is the whisker
									// span, so its apex sits at yBar0 minus the span.
									double len = Math.abs(xxMax-xxMin);
									// 高方向出界三角线
									if (isBetween(yyMinTickValueJava2D, yyMaxTickValueJava2D, minxMaxMin+len-aRadius) 
											&& isBetween(yyMinTickValueJava2D, yyMaxTickValueJava2D, minxMaxMin+len)) {
										highFarBorder = new GeneralPath();
										highFarBorder.moveTo(
												(float) (minxMaxMin+categoryRealItemWidthHalf - aRadius), 
												(float) (yBar0 - len + aRadius));
										highFarBorder.lineTo(
												(float) (minxMaxMin+categoryRealItemWidthHalf + aRadius), 
												(float) (yBar0 - len + aRadius));
										highFarBorder.lineTo((float) (minxMaxMin+categoryRealItemWidthHalf),(float) (yBar0 - len));
										highFarBorder.lineTo(
												(float) (minxMaxMin+categoryRealItemWidthHalf - aRadius), 
												(float) (yBar0 - len + aRadius));
										highFarBorder.closePath();
									}
								}
							}
							if (outlierListCollection.isLowFarOut()) {
								if (invertedAxis) {
									// On an inverted axis the low triangle's length is the
									// distance to the range's lower bound, and its apex is at
									// yBar0 - len.
									double len = xMinAxis - minxMaxMin;
									// 低方向出界三角线
									if (isBetween(yyMinTickValueJava2D, yyMaxTickValueJava2D, minxMaxMin+len) 
											&& isBetween(yyMinTickValueJava2D, yyMaxTickValueJava2D, minxMaxMin+len-aRadius)) {
										lowFarBorder = new GeneralPath();
										lowFarBorder.moveTo(
												(float) (minxMaxMin + categoryRealItemWidthHalf - aRadius), 
												(float) (yBar0 - len + aRadius));
										lowFarBorder.lineTo(
												(float) (minxMaxMin + categoryRealItemWidthHalf + aRadius), 
												(float) (yBar0 - len + aRadius));
										lowFarBorder.lineTo((float) (minxMaxMin + categoryRealItemWidthHalf), (float) (yBar0 - len));
										lowFarBorder.lineTo(
												(float) (minxMaxMin + categoryRealItemWidthHalf - aRadius), 
												(float) (yBar0 - len + aRadius));
										lowFarBorder.closePath();
									}
								} else {
									// Without inversion the length is the distance from the first
									// tick pixel to minxMaxMin, minus aRadius.
									double len = Math.abs(yyMinTickValueJava2D - minxMaxMin) - aRadius;
									// 低方向出界三角线
									if (isBetween(yyMinTickValueJava2D, yyMaxTickValueJava2D, minxMaxMin-len+aRadius) 
											&& isBetween(yyMinTickValueJava2D, yyMaxTickValueJava2D, minxMaxMin-len)) {
										lowFarBorder = new GeneralPath();
										lowFarBorder.moveTo(
												(float) (minxMaxMin +  categoryRealItemWidthHalf - aRadius), 
												(float) (yBar0 + len - aRadius));
										lowFarBorder.lineTo(
												(float) (minxMaxMin +  categoryRealItemWidthHalf + aRadius),
												(float) (yBar0 + len - aRadius));
										lowFarBorder.lineTo((float) (minxMaxMin +  categoryRealItemWidthHalf), 
												(float) (yBar0 + len));
										lowFarBorder.lineTo(
												(float) (minxMaxMin +  categoryRealItemWidthHalf - aRadius), 
												(float) (yBar0 + len - aRadius));
										lowFarBorder.closePath();
									}
								}
							}
						}
						// 绘制Box
						BoxAndWhiskerChartShape boxShape = new BoxAndWhiskerChartShape(
								minxMaxMin, // X坐标
								yBar0, // Y坐标
								categoryRealItemWidth, // 宽度
								Math.abs(xxMax-xxMin), // 高度(整个Box高度)
								invertedAxis ? Math.abs(xxMin - xxQ1)
										: Math.abs(xxQ3 - xxMax), // 上半箱高度
								invertedAxis ? Math.abs(xxQ3 - xxMax)
										: Math.abs(xxMin - xxQ1), // 下半箱高度
								avgEllipse, xxMedian, this.artifactPaint,
								(Ellipse2D[]) ellipseList.toArray(new Ellipse2D[0]),
								highFarBorder, // 高方向出界
								lowFarBorder // 低方向出界
								); // 盒须线Shape
						// The rotation is set after construction, so the vertical-frame
						// coordinates above are turned a quarter turn when the shape applies it.
						boxShape.setRotate(Math.PI/2);
						IChartShape item = this.createItemShape(orientation, valueAxis,
								rowIndex, columnIndex, new Rectangle2D.Double(),
								fillPaints[columnIndex], this.borderPaints[columnIndex],
								borderStrokes[columnIndex], alpha, boxShape);
						
						renderShapes.addDataItemShape(item);
						
					} else {
						renderShapes.addDataItemShape(null);
					}
				}
			}
		}

	}


	/**
	 * 判断值是否在二个值之间
	 */
	private static boolean isBetween(double minValue, double maxValue, double value) {
		// The check is inclusive and accepts its bounds in either order. For example,
		// isBetween(300, 20, 150) is true. Any NaN argument returns false.
		if (!Double.isNaN(minValue) && !Double.isNaN(maxValue) && !Double.isNaN(value)) {
			return value>=minValue && value<=maxValue ||
				   value>=maxValue && value<=minValue;
		} else {
			return false;
		}
	}
	
	/**
	 * 构建Shape
	 */
	protected IChartShape createItemShapeOnly(Rectangle2D boundBox, String iconName, 
											  Object appendParam) {
		// boundBox and iconName are ignored; the prebuilt shape passed in appendParam is returned
		// cast to IChartShape, and a missing one is an error.
		if (appendParam == null) {
			throw new IllegalArgumentException("Null 'appendParam' argument.");
		} else {
			return (IChartShape) appendParam;
		}
	}
	

	// ==================================================================================

	public boolean equals(Object obj) {
		// Equality requires the superclass to agree and then compares only artifactPaint.
		if (obj == this) {
			return true;
		}

		if (!(obj instanceof BoxAndWhiskerRender)) {
			return false;
		}

		if (!super.equals(obj)) { // 基类判断
			return false;
		}

		BoxAndWhiskerRender that = (BoxAndWhiskerRender) obj;

		if (!EqualsUtil.equals(this.artifactPaint, that.artifactPaint)) { // 面漆
			return false;
		}

		return true;
	}

	public int hashCode() {
		// The hash adds artifactPaint's hash to the superclass hash, which matches the fields
		// equals compares.
		int hash = super.hashCode();
		hash = hash + HashcodeUtil.hashCode(artifactPaint);
		return hash;
	}

	public Object clone() throws CloneNotSupportedException {
			// No copying is added here beyond what the superclass clone does.
			return super.clone();
	}

	public String toString() {
		// Only artifactPaint is shown, not the superclass state.
		return ("[" + "artifactPaint=" + artifactPaint + "]");
	}

	private void writeObject(ObjectOutputStream stream) throws IOException {
		// The default fields are written first and the transient artifactPaint after them;
		// readObject must read them in the same order.
		stream.defaultWriteObject();
		SerialUtil.writePaint(stream, this.artifactPaint);
	}

	private void readObject(ObjectInputStream stream) throws IOException,
			ClassNotFoundException {
		stream.defaultReadObject();
		// This restores the transient paint, which default deserialization leaves unset.
		this.artifactPaint = SerialUtil.readPaint(stream);
	}
	

}
