/*
 * Draws each WindChartData cell as a wind arrow. The shaft starts at the y = 0 baseline at the
 * cell's date and ends at a tip whose offset comes from wind force and direction. Two head strokes
 * lead into the tip, and a "direction-force" text label is attached. drawAllItems checks its
 * arguments, fetches per-row paints and strokes, and computes the baseline pixel once. For each
 * cell it then builds three line segments, a closed hotspot polygon and a 1x1 label anchor, and
 * passes them to createItemShape inside a GeneralPathChartShape. Each cell adds one entry, or
 * null, to renderShapes. The class holds no fields of its own beyond the serial id, so equality
 * and hashing defer to the superclass.
 */
package com.welmeren.xychart.render.xy;

import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.LegendType;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.WindChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.shape.GeneralPathChartShape;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.ui.RectangleEdge;

import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

public class WindRender extends AbstractXYRender implements
		Cloneable, Serializable {

	private static final long serialVersionUID = 4023049878429210319L;
	
	public WindRender(IMatrixDataset dataset) {
		super(dataset);
		this.setBaseItemDrawBorder(true);
		this.setAutoSelectBorderPaint(true);
	}

	
	@Override
	public void drawAllItems(AbstractValueAxis xAxis, 
							 RectangleEdge xAxisEdge,
							 AbstractValueAxis yAxis, 
							 RectangleEdge yAxisEdge,
							 Rectangle2D dataArea, 
							 ChartOrientation orientation,
							 RenderShapeCollection renderShapes,
							 float alpha) {
		if (xAxis == null) {
			throw new java.lang.IllegalArgumentException(
					"Null 'xAxis' argument.");
		}
		if (xAxisEdge == null) {
			throw new java.lang.IllegalArgumentException(
					"Null 'xAxisEdge' argument.");
		}
		if (yAxis == null) {
			throw new java.lang.IllegalArgumentException(
					"Null 'yAxis' argument.");
		}
		if (yAxisEdge == null) {
			throw new java.lang.IllegalArgumentException(
					"Null 'yAxisEdge' argument.");
		}
		if (dataArea == null) {
			throw new java.lang.IllegalArgumentException(
					"Null 'dataArea' argument.");
		}
		if (orientation == null) {
			throw new java.lang.IllegalArgumentException(
					"Null 'orientation' argument.");
		}
		if (renderShapes == null) {
			throw new java.lang.IllegalArgumentException(
					"Null 'renderShapes' argument.");
		}
		if ((alpha < 0.0f) || (alpha > 1.0f))
			throw new IllegalArgumentException("The 'alpha' value must be in the range 0.0f to 1.0f.");
        if (this.getDataset().isEmpty()) {
            return;
        }
        IMatrixDataset dataset = this.getDataset();
		final int rows = dataset.getRowCount();
		fillPaints = this.getFillPaints(rows);
		borderPaints = this.getBorderPaints(rows);
		borderStrokes = this.getBorderStrokes(rows);
		
		// Pixel position of data value 0 on the y axis, computed once outside the loops. Every
		// shaft starts on this line whatever the cell holds, so all arrows hang from a common
		// baseline.
		double zeroYPos = yAxis.valueToJava2D(dataArea, yAxisEdge, 0.0, false);
		
		for (int i = 0; i < rows; i++) {
			final int currRowCols = dataset.getColumnCount(i);

			for (int j = 0; j < currRowCols; j++) {
				final IChartData data = dataset.getData(i, j);
				// Null or non-wind cells still add a null placeholder, so renderShapes keeps one
				// entry per cell.
				if (data == null || !(data instanceof WindChartData)) {
					renderShapes.addDataItemShape(null);
					continue;
				}
				WindChartData windData = (WindChartData) data;

				final double date = windData.getDateValue();
				final double direction = windData.getWindDirection();
				final double force = windData.getWindForce();

				// Direction is turned by -30 degrees per unit and offset by -90. Direction 0 gives
				// -90 degrees, so the tip lies straight at y = -force. Direction 3 gives -180
				// degrees, so the tip lies at y = 0, left of the date.
				double directionRad = Math.toRadians(direction * (-30) - 90); 

				double ax1 = 0;
				double ax2 = 0;
				double ay2 = 0;
				double rax2 = 0;
				double ray2 = 0;
					
				//参照备注部分1
				ax1 = xAxis.valueToJava2D(dataArea, xAxisEdge, date, false);
				// The x offset is scaled by 8E06 because x carries date values, while the y offset
				// uses force directly. With force 2 and direction 3, the tip lands 1.6E07 x units
				// before the date.
				rax2 = date + force * Math.cos(directionRad) * 8E06;
				ray2 = force * Math.sin(directionRad);
				ax2 = xAxis.valueToJava2D(dataArea, xAxisEdge, rax2, false);
				ay2 = yAxis.valueToJava2D(dataArea, yAxisEdge, ray2, false);
				
				//风向与风力的标签文字
				int diri = windData.getWindDirectionData().intValue();
				int forcei = windData.getWindForceData().intValue();
				String dirforceText = new StringBuffer().append(diri).append("-").append(forcei).toString();
				
				// The hotspot starts as a strip 1 pixel wide along the shaft: tip, base, shifted
				// base, shifted tip, tip. The shift runs along screen x when vertical and along
				// screen y when horizontal.
				GeneralPath hotspot = new GeneralPath();
				float delta = 1f;
		        Line2D line = null;
		        if (orientation.equals(ChartOrientation.VERTICAL)) {
			        line = new Line2D.Double(ax1, zeroYPos, ax2, ay2);
		        	hotspot.moveTo((float)ax2, (float)ay2);
		        	hotspot.lineTo((float)ax1, (float)zeroYPos);
		        	hotspot.lineTo((float)ax1 - delta, (float)zeroYPos);
		        	hotspot.lineTo((float)ax2-delta, (float)ay2);
		        	hotspot.lineTo((float)ax2, (float)ay2);
				} else {
			        // Horizontal orientation swaps every coordinate pair, as does each later
			        // horizontal branch.
			        line = new Line2D.Double(zeroYPos, ax1, ay2, ax2);
		        	hotspot.moveTo((float)ay2, (float)ax2);
		        	hotspot.lineTo((float)zeroYPos, (float)ax1);
		        	hotspot.lineTo((float)zeroYPos, (float)ax1-delta);
		        	hotspot.lineTo((float)ay2, (float)ax2-delta);
		        	hotspot.lineTo((float)ay2, (float)ax2);
				}
		        
				double alx2 = 0;
				double aly2 = 0;
				double arx2 = 0;
				double ary2 = 0;
				double ralx2 = 0;
				double raly2 = 0;
				double rarx2 = 0;
				double rary2 = 0;
				// Left head point: the shaft direction turned by a further -5 degrees, at 80% of
				// the force. Its x offset is scaled by 8E06 and shifted by the date, like the tip.
				double aldir = Math.toRadians(direction * (-30) - 90 - 5); 
				ralx2 = force * Math.cos(aldir) * 8E06 * 0.8 + date;
				raly2 = force * Math.sin(aldir) * 0.8;
				alx2 = xAxis.valueToJava2D(dataArea, xAxisEdge, ralx2, false);
				aly2 = yAxis.valueToJava2D(dataArea, yAxisEdge, raly2, false);

				Line2D line1 = null;
		        if (orientation.equals(ChartOrientation.VERTICAL)) {
		        	line1 = new Line2D.Double(alx2, aly2, ax2, ay2);
		        	// Extends the hotspot from the strip to the left head point.
		        	hotspot.lineTo((float)alx2, (float)aly2);	
		        } else {
		        	line1 = new Line2D.Double(aly2, alx2, ay2, ax2);
		        	hotspot.lineTo((float)aly2, (float)alx2);	
				}

				// Right head point: the mirror of the left one, at +5 degrees and 80% of the
				// force.
				double ardir = Math.toRadians(direction * (-30) - 90 + 5); 
				rarx2 = force * Math.cos(ardir) * 8E06 * 0.8 + date;
				rary2 = force * Math.sin(ardir) * 0.8;
				arx2 = xAxis.valueToJava2D(dataArea, xAxisEdge, rarx2, false);
				ary2 = yAxis.valueToJava2D(dataArea, yAxisEdge, rary2, false);

				Line2D line2 = null;
		        if (orientation.equals(ChartOrientation.VERTICAL)) {
		        	line2 = new Line2D.Double(arx2, ary2, ax2, ay2);
		        	// The hotspot returns to the tip and then reaches the right head point. The
		        	// next branch goes back through the left head point to the tip, so the closed
		        	// outline covers the head triangle as well as the strip.
		        	hotspot.lineTo((float)ax2, (float)ay2);
		        	hotspot.lineTo((float)arx2, (float)ary2);
				} else {
		        	line2 = new Line2D.Double(ary2, arx2, ay2, ax2);
		        	hotspot.lineTo((float)ay2, (float)ax2);
		        	hotspot.lineTo((float)ary2, (float)arx2);
				}
		        if (orientation.equals(ChartOrientation.VERTICAL)) {
			        hotspot.lineTo((float)alx2, (float)aly2);
			        hotspot.lineTo((float)ax2, (float)ay2);
				} else {
			        hotspot.lineTo((float)aly2, (float)alx2);
			        hotspot.lineTo((float)ay2, (float)ax2);
				}
		        hotspot.closePath();
		        
				// Any Double.MIN_VALUE from a conversion is taken as unmappable. The arrow then
				// becomes a null entry, and the hotspot already built is dropped.
				if (ax1 == Double.MIN_VALUE
						|| zeroYPos == Double.MIN_VALUE
						|| ax2 == Double.MIN_VALUE
						|| ay2 == Double.MIN_VALUE
						|| alx2 == Double.MIN_VALUE
						|| aly2 == Double.MIN_VALUE
						|| arx2 == Double.MIN_VALUE
						|| ary2 == Double.MIN_VALUE) {
					renderShapes.addDataItemShape(null);
					// no need to do any further processing
				} else {
					GeneralPath path = new GeneralPath();
			        // The three segments are appended unconnected, so they stroke as separate
			        // lines rather than one polyline.
			        path.append(line, false);
			        path.append(line1, false);
			        path.append(line2, false);
			        
			        // A 1x1 rectangle at the shaft's base pixel is passed, together with the label
			        // text, to GeneralPathChartShape.
			        Rectangle2D rect = null;
			        if (orientation.equals(ChartOrientation.VERTICAL)) {
				        rect = new Rectangle2D.Double(ax1,zeroYPos, 1, 1);
					} else {
				        rect = new Rectangle2D.Double(zeroYPos, ax1, 1, 1);
					}
			        GeneralPathChartShape chartShape = new GeneralPathChartShape(
	        				path, hotspot,rect, dirforceText);
	            	chartShape.setForceInsideTextNoWrap(true);
			        // The row's fill paint and stroke style the arrow; the composed shape goes in
			        // as the last argument, with i and j identifying the cell.
			        IChartShape pathShape = this.createItemShape(orientation,
			        		yAxis, i, j, null, fillPaints[i], fillPaints[i],
                            borderStrokes[i], alpha,chartShape);
			        renderShapes.addDataItemShape(pathShape);
				}
			}
		}
		
		
	}
	//备注部分1：
	//1.序列score的数据非常大,可当作一系列日期毫秒时间;
	//2.向量的x值=点的x值加上风的力度乘以cos方向角;
	//3.向量的y值=风的力度乘以sin方向角.
    /**
     * 获取图例类型
     * 
     */
    public LegendType getLegendType() {
        // Legend entries are per row, matching the per-row paints used when drawing.
        return LegendType.ROW;
    }

    /**
     * Returns appendParam unchanged; null is rejected, and an object that is not an IChartShape
     * would fail the cast.
     */
    protected IChartShape createItemShapeOnly(Rectangle2D rect, String text, Object appendParam) {
    	if(appendParam == null)
    		throw new IllegalArgumentException("Null 'appendParam' argument.");
        return (IChartShape)appendParam;
    }

    /**
     * 判断两个对象的值是否相等
     * 
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // With no fields of its own, equality past the type check is entirely the superclass's,
        // and hashCode stays consistent with it.
        if (!(obj instanceof WindRender)) {
            return false;
        }
        return super.equals(obj);
    }

    /**
     * 返回HASH码
     * 
     */
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * 复制
     * 
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * 获取此渲染的描述
     * 
     */
    public String toString() {
        return "WindRender";
    }

}
