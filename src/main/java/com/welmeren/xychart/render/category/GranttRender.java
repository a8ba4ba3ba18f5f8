/*
 * Draws Gantt-style bars on a category chart. Each dataset row is a category band, and each column
 * is an item whose GranttChartData start and end dates are mapped through the value axis into a
 * bar spanning that time range. drawAllItems first lays out the bands and bar widths from the axis
 * margins and the draw type. PARALLELA places a row's columns side by side in its band; VERTICAL
 * puts every column at the same full-band position. Each bar is then split into complete and
 * incomplete rectangles using the item's percent complete and the startPercent/endPercent
 * sub-band. These are packed into a GranttChartShape, which reaches createItemShapeOnly through
 * createItemShape's last argument; every visited cell adds exactly one renderShapes entry (null
 * when undrawable), keeping entries aligned with cells.
 */
package com.welmeren.xychart.render.category;

import com.welmeren.xychart.axis.category.CategoryAxis;
import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.GranttDrawType;
import com.welmeren.xychart.data.GranttChartData;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.shape.GranttChartShape;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;

import java.awt.Color;
import java.awt.Paint;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

/**
 * 横道图
 */
public class GranttRender extends AbstractCategoryRender implements Cloneable,Serializable{
    private static final long serialVersionUID=-56526401736677787L;
    
    /** The default draw type. **/
    public static final GranttDrawType DEFAULT_DRAW_TYPE=GranttDrawType.PARALLELA;
    
    /** The default complete paint. */
    public static final Paint DEFAULT_COMPLETE_PAINT=Color.GREEN;
    
    /** The default incomplete paint. */
    public static final Paint DEFAULT_INCOMPLETE_PAINT=Color.RED;
    
    /** The default start percent. */
    public static final double DEFAULT_START_PERCENT=0.35;
    
    /** The default end percent. */
    public static final double DEFAULT_END_PERCENT=0.65;

    /**
     * 默认绘制完成项和未完成项的分界线.
     */
    public static final boolean DEFAULT_DRAW_COMPLETE_AND_INCOMPLETE=true;
    
    /**绘制类型**/
    private GranttDrawType drawType=GranttRender.DEFAULT_DRAW_TYPE;
    
    /** The paint. */
    private transient Paint completePaint=GranttRender.DEFAULT_COMPLETE_PAINT;
    
    /** The paint. */
    private transient Paint incompletePaint=GranttRender.DEFAULT_INCOMPLETE_PAINT;

    /** The start percent. */
    private double startPercent=DEFAULT_START_PERCENT;

    /** The end percent. */
    private double endPercent=DEFAULT_END_PERCENT;
    
    /** The 绘制完成项和未完成项的分界线. */
    private boolean drawCompleteAndIncomplete=DEFAULT_DRAW_COMPLETE_AND_INCOMPLETE;
    
    /**
     * Creates a new renderer.
     * 
     * @param dataset  the 数据集 (null not permitted).
     */
    public GranttRender(IMatrixDataset dataset){
        super(dataset);
    }
    
    /**
     * 返回绘图类型.
     * 
     * @return the draw type.
     * @see #setDrawType(GranttDrawType)
     */
    public GranttDrawType getDrawType(){
        return this.drawType;
    }

    /**
     * 设置绘图类型.
     *
     * @param drawType  the new draw type
     * \throws IllegalArgumentException  if drawType is null.
     * @see #getDrawType()
     */
    public void setDrawType(GranttDrawType drawType){
        if(drawType==null){
            throw new IllegalArgumentException("Null 'drawType' argument.");
        }
        // Compared through EqualsUtil so that setting the current type again fires no change
        // event.
        if(!EqualsUtil.equals(this.drawType,drawType)){
            this.drawType=drawType;
            fireRenderChanged();
        }
    }

    /**
     * 返回完成区域的Paint.
     *
     * @return The paint (never null).
     * @see #setCompletePaint(Paint)
     */
    public Paint getCompletePaint(){
        return this.completePaint;
    }

    /**
     * 设置完成区域的Paint.
     * 
     * @param paint the paint (null not permitted).
     * @see #getCompletePaint()
     */
    public void setCompletePaint(Paint paint){
        if(paint==null){
            throw new IllegalArgumentException("Null 'paint' argument.");
        }
        // There is no equality check here, so every call fires a change event, even with the same
        // paint.
        this.completePaint=paint;
        fireRenderChanged();
    }

    /**
     * 返回未完成区域的Paint.
     * 
     * @return The paint (never null).
     * @see #setIncompletePaint(Paint)
     */
    public Paint getIncompletePaint(){
        return this.incompletePaint;
    }
    
    /**
     * 设置未完成区域的Paint.
     *
     * @param paint  the paint (null not permitted).
     * @see #getIncompletePaint()
     */
    public void setIncompletePaint(Paint paint){
        if(paint==null){
            throw new IllegalArgumentException("Null 'paint' argument.");
        }
        this.incompletePaint=paint;
        fireRenderChanged();
    }

    /**
     * 返回 完成/未完成区域在条形宽度方向上的 开始绘图点  百分比：0.0-1.0.
     *
     * @return The start percent.
     * @see #setStartPercent(double)
     */
    public double getStartPercent(){
        return this.startPercent;
    }

    /**
     * 设置 完成/未完成区域在条形宽度方向上的 开始绘图点  百分比：0.0-1.0.
     * 
     * @param percent  the new start percent.
     * \throws IllegalArgumentException    if 'percent' is not within the
     *                                     specified range.
     * @see #getStartPercent()
     */
    public void setStartPercent(double percent){
        // Written in negated form so that NaN is rejected as well, because every comparison with
        // NaN is false.
        if(!(percent>=0.0&&percent<=1.0)){
            throw new IllegalArgumentException("Argument 'percent' must be in [0.0,1.0].");
        }
        // Start may exceed end: the rectangle builders use min and abs. So start 0.65 with end
        // 0.35 gives the same 0.35–0.65 band as the defaults.
        if(startPercent!=percent){
            startPercent=percent;
            fireRenderChanged();
        }
    }

    /**
     * 返回 完成/未完成区域在条形宽度方向上的 结束绘图点  百分比：0.0-1.0.
     * 
     * @return The percent.
     * @see #setEndPercent(double)
     */
    public double getEndPercent(){
        return this.endPercent;
    }

    /**
     * 设置 完成/未完成区域在条形宽度方向上的 结束绘图点  百分比：0.0-1.0.
     * 
     * @param percent  the new end percent.
     * \throws IllegalArgumentException    if 'percent' is not within the
     *                                     specified range.
     * @see #getEndPercent()
     */
    public void setEndPercent(double percent){
        // Same range rule as setStartPercent, NaN included; there is no check that end is above
        // start.
        if(!(percent>=0.0&&percent<=1.0)){
            throw new IllegalArgumentException("Argument 'percent' must be in [0.0,1.0].");
        }
        if(endPercent!=percent){
            endPercent=percent;
            fireRenderChanged();
        }
    }

    /**
     * 返回是否绘制完成项和未完成项的分界线.
     *
     * @return A boolean.
     * @see #setDrawCompleteAndIncomplete(boolean)
     */
    public boolean isDrawCompleteAndIncomplete(){
        return this.drawCompleteAndIncomplete;
    }

    /**
     * 设置是否绘制完成项和未完成项的分界线.
     *
     * @param flag  the flag.
     * @see #isDrawCompleteAndIncomplete()
     */
    public void setDrawCompleteAndIncomplete(boolean flag){
        if(drawCompleteAndIncomplete!=flag){
            drawCompleteAndIncomplete=flag;
            fireRenderChanged();
        }
    }
    
    /**
     * 继承于AbstractCategoryRender  for HORIZONTAL and VERTICAL charts 横道图.
     * @param categoryAxis
     * @param valueAxis
     * @param valueAxisEdge
     * @param dataArea
     * @param orientation - the chart orientation.
     * @param renderShapes - a collection that the renderer must add its
     *            rendered shapes to.
     * @param alpha - shape alpha.
     * \throws IllegalArgumentException    if 'alpha' is not within the range 0.0 to 1.0.
     */
    @Override
    public void drawAllItems(CategoryAxis categoryAxis,AbstractValueAxis valueAxis,RectangleEdge valueAxisEdge,
            java.awt.geom.Rectangle2D dataArea,ChartOrientation orientation,RenderShapeCollection renderShapes,float alpha){
        // Each argument is checked before any layout work, so a bad call adds nothing to
        // renderShapes.
        if(categoryAxis==null){
            throw new IllegalArgumentException("Null 'categoryAxis' argument.");
        }
        if(valueAxis==null){
            throw new  IllegalArgumentException("Null 'valueAxis' argument.");
        }
        if(valueAxisEdge==null){
            throw  new  IllegalArgumentException("Null 'valueAxisEdge' argument.");
        }
        if(dataArea==null){
            throw  new  IllegalArgumentException("Null 'dataArea' argument.");
        }
        if(orientation==null){
            throw new  IllegalArgumentException("Null 'orientation' argument.");
        }
        if(renderShapes==null){
            throw new  IllegalArgumentException("Null 'renderShapes' argument.");
        }
        // Alpha is checked here even though it is only forwarded to createItemShape.
        if(alpha<0.0f||alpha>1.0f){
            throw new  IllegalArgumentException("The 'alpha' value must be in the range 0.0f to 1.0f.");
        }
        
        IMatrixDataset matrixDataset=this.getDataset();
        // An empty dataset returns before any entry is added, so renderShapes gets no placeholders
        // at all.
        if(matrixDataset.isEmpty()){
            return;
        }
        // columnCount is the dataset-wide column count used to size every bar and the paint array.
        // A single row may hold fewer values (see valueCount below).
        int columnCount=matrixDataset.getColumnCount();
        int rowCount=matrixDataset.getRowCount();
        // fillPaints has one entry per column and is indexed by columnIndex when each item shape
        // is created.
        fillPaints=this.getFillPaints(columnCount);
        this.getBorderPaints(columnCount);
        this.getBorderStrokes(columnCount);

        // Vertical layout: categories run along x, and the time values run along y.
        if(orientation.equals(ChartOrientation.VERTICAL)){// for VERTICAL charts
            // 默认gapSize=0
            double gapSize=0;
            if(rowCount>1){
                // 分类之间的间隔 = 绘图区域宽度*分类间隔百分比 平分到各个间隙
                gapSize=dataArea.getWidth()*categoryAxis.getCategoryMargin()/(rowCount-1);
            }
            // 分类轴: 空白空间/绘图区域总宽高  百分比
            double axisMargin=categoryAxis.getLowerMargin()+categoryAxis.getUpperMargin()+(
                    rowCount==1 ? 0 : categoryAxis.getCategoryMargin());
            // 每个分类空间宽度  填满 绘图区域宽度(减去空白空间，因此 / (1-axisMargin) 就是 绘图区域宽度) ,再除以 案例数 = 每个分类空间宽度
            double categoryWidth=dataArea.getWidth()*(1-axisMargin)/rowCount;
            // item左右间隔大小=分类空间大小*分类内item之间的间隔百分比
            double categoryOneMargin=dataArea.getWidth()*(1-categoryAxis.getLowerMargin()-categoryAxis.getUpperMargin())*getItemMargin()/rowCount;
            // Example: itemMargin 0.2 gives 400*0.9*0.2/3 = 24 px of item spacing per band. Only
            // the outer margins are removed here, not the category gaps.
            double calculateBarWidth=0;
            double barItemMargin=0;
            if(drawType.equals(GranttDrawType.PARALLELA)){
                // Example: 2 columns gives (93.33-24)/2 ≈ 34.67 px per slot, with 12 px of spacing
                // per slot.
                calculateBarWidth=(categoryWidth-categoryOneMargin)/columnCount;// 预计Bar的宽度
                barItemMargin=categoryOneMargin/columnCount;
            }else if(drawType.equals(GranttDrawType.VERTICAL)){
                // In VERTICAL mode every column gets the whole band with no spacing, so the
                // columns overlap.
                calculateBarWidth=categoryWidth;
                barItemMargin=0;
            }
            // 可变Bar的宽度，将预计Bar的宽度与规定的最大Bar的宽度 相比较 得到真正Bar的宽度
            double reallyBarWidth=Math.min(calculateBarWidth,getMaximumBarWidth());
            // This return ends the whole method, not one item. Every remaining cell gets no entry
            // when bars are narrower than the minimum.
            if(reallyBarWidth<getMinimumBarWidth()){// 假如 可变Bar的宽度 小于规定的最小Bar的宽度 则不绘制
                return;
            }

            for(int rowIndex=0;rowIndex<rowCount;rowIndex++){
                // 每个分类空间 的开头x位置
                double startX=dataArea.getX()+dataArea.getWidth()*categoryAxis.getLowerMargin()+rowIndex*(categoryWidth+gapSize);
                // 本系列的数据个数
                int valueCount=matrixDataset.getColumnCount(rowIndex);

                for(int columnIndex=0;columnIndex<valueCount;columnIndex++){
                    // 取出数据
                    IChartData chartData=matrixDataset.getData(rowIndex,columnIndex);
                    // Cells that are null or not GranttChartData still add a null entry, so the
                    // positions in renderShapes stay in step.
                    if(chartData!=null&&chartData instanceof GranttChartData){

                        GranttChartData granttChartData=(GranttChartData)chartData;
                        Date startDate=granttChartData.getStart();// 计划开始时间
                        Date endDate=granttChartData.getEnd();// 计划结束时间
                        if(startDate!=null&&endDate!=null){

                            long startMills=startDate.getTime();
                            long endMills=endDate.getTime();
                            // 通过值轴 将 时间毫秒值 转为Java2D坐标
                            double value0=valueAxis.valueToJava2D(dataArea,valueAxisEdge,startMills,false);
                            double value1=valueAxis.valueToJava2D(dataArea,valueAxisEdge,endMills,false);
                            // A mapped value equal to Double.MIN_VALUE is treated as having no
                            // position, and the item gets a null entry.
                            if((value0!=Double.MIN_VALUE)&&(value1!=Double.MIN_VALUE)){

                                double x1=0;
                                if(drawType.equals(GranttDrawType.PARALLELA)){
                                    // This centres the clamped bar in its slot. Example: slot
                                    // 34.67, spacing 12, bar 20, column 1 gives startX + 6 + 7.33
                                    // + 46.67 = startX + 60.
                                    x1=startX+0.5*(barItemMargin)+0.5*(calculateBarWidth-reallyBarWidth)+(calculateBarWidth+barItemMargin)*columnIndex;
                                }else if(drawType.equals(GranttDrawType.VERTICAL)){
                                    x1=startX+0.5*(barItemMargin)+0.5*(calculateBarWidth-reallyBarWidth);
                                }
                                // min and abs keep the height non-negative whichever date maps to
                                // the smaller y.
                                Rectangle2D bar=new Rectangle2D.Double(x1,Math.min(value0,value1),reallyBarWidth,Math.abs(value1-value0));

                                // A null percent complete yields null rectangles here, and those
                                // are passed unchanged into the shape.
                                Rectangle2D barComplete=getCompleteRect(bar, granttChartData.getPercentComplete(),orientation, valueAxis.isInverted());
                                Rectangle2D barIncomplete=getIncompleteRect(bar, granttChartData.getPercentComplete(),orientation, valueAxis.isInverted());
                                GranttChartShape granttChartShape=new GranttChartShape(bar, barComplete, barIncomplete);
                                granttChartShape.setCompleteAreaPaint(completePaint);
                                granttChartShape.setIncompleteAreaPaint(incompletePaint);

                                // The prebuilt shape goes in as the last argument;
                                // createItemShapeOnly hands it back, so the shape carries the
                                // sub-rectangles and paints.
                                IChartShape chartShape=createItemShape(orientation,valueAxis,rowIndex,columnIndex,bar,fillPaints[columnIndex],
                                        null,null,alpha,granttChartShape);
                                renderShapes.addDataItemShape(chartShape);
                            }else{
                                renderShapes.addDataItemShape(null);
                            }
                        }else{
                            renderShapes.addDataItemShape(null);
                        }

                    }else{
                        renderShapes.addDataItemShape(null);
                    }
                }
            }
        }else if(orientation.equals(ChartOrientation.HORIZONTAL)){// for HORIZONTAL charts 横向绘图
            double gapSize=0;
            if(rowCount>1){
                gapSize=dataArea.getHeight()*categoryAxis.getCategoryMargin()/(rowCount-1);
            }

            double axisMargin=categoryAxis.getLowerMargin()+categoryAxis.getUpperMargin()+(
                    rowCount==1 ? 0 : categoryAxis.getCategoryMargin());

            double categoryWidth=dataArea.getHeight()*(1-axisMargin)/rowCount;
            double categoryOneMargin=dataArea.getHeight()*(1-categoryAxis.getLowerMargin()-categoryAxis.getUpperMargin())*getItemMargin()/rowCount;

            double calculateBarWidth=0;
            double barItemMargin=0;
            if(drawType.equals(GranttDrawType.PARALLELA)){
                calculateBarWidth=(categoryWidth-categoryOneMargin)/columnCount;
                barItemMargin=categoryOneMargin/columnCount;
            }else if(drawType.equals(GranttDrawType.VERTICAL)){
                calculateBarWidth=categoryWidth;
                barItemMargin=0;
            }

            double reallyBarWidth=Math.min(calculateBarWidth,getMaximumBarWidth());
            if(reallyBarWidth<getMinimumBarWidth()){
                return;
            }

            for(int rowIndex=0;rowIndex<rowCount;rowIndex++){
                // Bands are measured from the top using the upper margin, whereas the vertical
                // branch starts from the left using the lower margin.
                double startY=dataArea.getY()+dataArea.getHeight()*categoryAxis.getUpperMargin()+rowIndex*(categoryWidth+gapSize);

                int valueCount=matrixDataset.getColumnCount(rowIndex);

                for(int columnIndex=0;columnIndex<valueCount;columnIndex++){

                    IChartData chartData=matrixDataset.getData(rowIndex,columnIndex);
                    if(chartData!=null&&chartData instanceof GranttChartData){

                        GranttChartData granttChartData=(GranttChartData)chartData;
                        Date startDate=granttChartData.getStart();
                        Date endDate=granttChartData.getEnd();
                        if(startDate!=null&&endDate!=null){

                            long startMills=startDate.getTime();
                            long endMills=endDate.getTime();
                            double value0=valueAxis.valueToJava2D(dataArea,valueAxisEdge,startMills,false);
                            double value1=valueAxis.valueToJava2D(dataArea,valueAxisEdge,endMills,false);

                            if((value0!=Double.MIN_VALUE)&&(value1!=Double.MIN_VALUE)){

                                // 横向绘图
                                double y1=0;
                                if(drawType.equals(GranttDrawType.PARALLELA)){
                                    y1=startY+0.5*barItemMargin+0.5*(calculateBarWidth-reallyBarWidth)+(calculateBarWidth+barItemMargin)*columnIndex;
                                }else{
                                    y1=startY+0.5*(barItemMargin)+0.5*(calculateBarWidth-reallyBarWidth);
                                }
                                // The bar starts at the earlier mapped time and is as wide as the
                                // span between the two mapped times.
                                Rectangle2D bar=new Rectangle2D.Double(Math.min(value0,value1),y1,Math.abs(value1-value0),reallyBarWidth);

                                Rectangle2D barComplete=getCompleteRect(bar, granttChartData.getPercentComplete(),orientation, valueAxis.isInverted());
                                Rectangle2D barIncomplete=getIncompleteRect(bar, granttChartData.getPercentComplete(),orientation, valueAxis.isInverted());

                                GranttChartShape granttChartShape=new GranttChartShape(bar, barComplete, barIncomplete);
                                granttChartShape.setCompleteAreaPaint(completePaint);
                                granttChartShape.setIncompleteAreaPaint(incompletePaint);

                                IChartShape chartShape=createItemShape(orientation,valueAxis,rowIndex,columnIndex,bar,fillPaints[columnIndex],
                                        null,null,alpha,granttChartShape);
                                renderShapes.addDataItemShape(chartShape);

                            }else{
                                renderShapes.addDataItemShape(null);
                            }
                        }else{
                            renderShapes.addDataItemShape(null);
                        }

                    }else{
                        renderShapes.addDataItemShape(null);
                    }
                }
            }
        }
        
    }
    
    /**
     * 获取 GranttChartShape的完成区域.
     * @param granttRect
     * @param completePercent
     * @param orientation
     * @param invert
     * @return 完成区域 (null if any argument is null).
     */
    private Rectangle2D getCompleteRect(Rectangle2D granttRect,Double completePercent,ChartOrientation orientation, boolean invert){
        Rectangle2D result=null;
        // If any input is null the result is null; the callers only ever pass a possibly null
        // percent.
        if((granttRect!=null)&&(completePercent!=null)&&(orientation!=null)){
            // The percent is used as given, without clamping; 0.0 gives an empty rectangle and 1.0
            // gives the full bar length.
            double complete=completePercent;
            // Using min with abs below keeps the sub-band correct whichever percent is larger.
            double minStartPercent=Math.min(startPercent, endPercent);
            if(orientation.equals(ChartOrientation.VERTICAL)){
                double x=granttRect.getX()+granttRect.getWidth()*minStartPercent;
                double w=granttRect.getWidth()*Math.abs(endPercent-startPercent);
                double h=granttRect.getHeight()*(complete);// complete max=height
                if(invert){
                    // With an inverted axis the complete part starts at the top edge instead.
                    double y=granttRect.getY();
                    result=new Rectangle2D.Double(x,y,w,h);
                }else{
                    // Example: bar y=100, h=200, complete 0.25 gives y=250 and h=50. The complete
                    // part fills the bottom quarter.
                    double y=granttRect.getY()+(1-complete)*granttRect.getHeight();
                    result=new Rectangle2D.Double(x,y,w,h);
                }
            }else if(orientation.equals(ChartOrientation.HORIZONTAL)){
                double y=granttRect.getY()+granttRect.getHeight()*minStartPercent;
                double w=granttRect.getWidth()*(complete);// complete max=width
                double h=granttRect.getHeight()*Math.abs(endPercent-startPercent);
                if(invert){
                    // With an inverted axis the complete part is anchored at the right edge of the
                    // bar.
                    double x=granttRect.getX()+granttRect.getWidth()*(1-complete);
                    result=new Rectangle2D.Double(x,y,w,h);
                }else{
                    // On a normal axis the complete part grows from the left, the earlier-time
                    // end.
                    double x=granttRect.getX();
                    result=new Rectangle2D.Double(x,y,w,h);
                }
            }
        }
        return result;
    }
    
    /**
     * 获取 GranttChartShape的未完成区域.
     * @param granttRect
     * @param completePercent
     * @param orientation
     * @param invert
     * @return 未完成区域 (null if any argument is null).
     */
    private Rectangle2D getIncompleteRect(Rectangle2D granttRect,Double completePercent,ChartOrientation orientation, boolean invert){
        Rectangle2D result=null;
        if((granttRect!=null)&&(completePercent!=null)&&(orientation!=null)){
            double complete=completePercent;
            double minStartPercent=Math.min(startPercent, endPercent);
            
            if(orientation.equals(ChartOrientation.VERTICAL)){
                double x=granttRect.getX()+granttRect.getWidth()*minStartPercent;
                double w=granttRect.getWidth()*Math.abs(endPercent-startPercent);
                // The incomplete height is the remainder of the bar. Example: 200*(1-0.25) = 150,
                // which covers the 50 px complete part exactly.
                double h=granttRect.getHeight()*(1-complete);// 1-complete
                if(invert){
                    // This mirrors getCompleteRect: inverted complete is at the top, so the
                    // incomplete part begins below it. Example: 100+0.25*200 = 150.
                    double y=granttRect.getY()+complete*granttRect.getHeight();
                    result=new Rectangle2D.Double(x,y,w,h);
                }else{
                    // On a normal axis the incomplete part is the top portion, above the
                    // bottom-anchored complete part.
                    double y=granttRect.getY();
                    result=new Rectangle2D.Double(x,y,w,h);
                }
            }else if(orientation.equals(ChartOrientation.HORIZONTAL)){
                double w=granttRect.getWidth()*(1-complete);// 1-complete
                double h=granttRect.getHeight()*Math.abs(endPercent-startPercent);
                double y=granttRect.getY()+granttRect.getHeight()*minStartPercent;
                if(invert){
                    // Inverted: the complete part is on the right, so the incomplete part starts
                    // at the left edge.
                    double x=granttRect.getX();
                    result=new Rectangle2D.Double(x,y,w,h);
                }else{
                    // Normal: the incomplete part begins where the left-anchored complete part
                    // ends.
                    double x=granttRect.getX()+granttRect.getWidth()*complete;
                    result=new Rectangle2D.Double(x,y,w,h);
                }
            }
        }
        return result;
    }

    // appendParam 即 drawAllItems 中预先构建好的 GranttChartShape
    @Override
    protected IChartShape createItemShapeOnly(Rectangle2D rect,String labelText,Object appendParam){
        // rect and labelText are ignored. The shape comes only from appendParam, which must be
        // non-null and an IChartShape, otherwise the cast throws ClassCastException.
        if(appendParam==null){
            throw new  IllegalArgumentException("Null 'appendParam' argument.");
        }
        
        
        return (IChartShape)appendParam;
    }
    
    /**
     * 测试另外一个Object是否跟当前对象相等.
     *
     * @param obj  the object (null permitted).
     * 
     * @return A boolean.
     */
    @Override
    public boolean equals(Object obj){
        if(obj==this){
            return true;
        }
        if(!(obj instanceof GranttRender)){
            return false;
        }
        // Parent state is compared first, so two renderers with equal fields here can still
        // differ.
        if(!super.equals(obj)){
            return false;
        }
        GranttRender that=(GranttRender)obj;
        if(!EqualsUtil.equals(drawType,that.drawType)){
            return false;
        }
        if(!EqualsUtil.equals(completePaint,that.completePaint)){
            return false;
        }
        if(!EqualsUtil.equals(incompletePaint,that.incompletePaint)){
            return false;
        }
        // The percents are compared exactly with !=, so any tiny difference makes the two
        // renderers unequal.
        if(startPercent!=that.startPercent){
            return false;
        }
        if(endPercent!=that.endPercent){
            return false;
        }
        if(drawCompleteAndIncomplete!=that.drawCompleteAndIncomplete){
            return false;
        }
        return true;
    }

    /**
     * Returns a hash code.
     *
     * @return A hash code.
     */
    @Override
    public int hashCode(){
        // The hash is accumulated in a double; the float literals 37f and 1000f are promoted to
        // double.
        double result=super.hashCode();// 先将父级的hashCode值,然后乘以统一的37

        result=37f*result+HashcodeUtil.hashCode(drawType);

        result=37f*result+HashcodeUtil.hashCode(completePaint);
        result=37f*result+HashcodeUtil.hashCode(incompletePaint);

        // Scaling by 1000 makes fractional percents such as 0.35 and 0.36 change the hash
        // noticeably.
        result=37f*result+1000f*startPercent;
        result=37f*result+1000f*endPercent;
        result=37f*result+HashcodeUtil.hashCode(drawCompleteAndIncomplete);
        // 贴近整数打包 以用于 返回
        return (int)result;
    }

    /**
     * 克隆当前对象并 返回该克隆对象.
     */
    @Override
    public Object clone() throws CloneNotSupportedException{
        // Adds no copying of its own; the fields here keep whatever values the parent clone
        // produces.
        return super.clone();
    }

    @Override
    public String toString(){
        // Only this class's settings are listed; parent state is not included.
        return "[drawType="+drawType+",completePaint="+completePaint+",incompletePaint="+incompletePaint+",startPercent="+
                startPercent+",endPercent="+endPercent+",drawCompleteAndIncomplete="+drawCompleteAndIncomplete+"]";
    }

    /**
     * 对象序列化: 将当前类的非 static 和 transient 字段写入到此流.
     * 将本类不能序列化的字段 单独序列化传入流.
     *
     * @param stream  the output stream.
     * \throws IOException  if there is an I/O error.
     */
    private void writeObject(ObjectOutputStream stream)throws IOException{
        // The non-transient fields are written first, then the two transient paints, in this
        // order.
        stream.defaultWriteObject();
        SerialUtil.writePaint(stream,completePaint);
        SerialUtil.writePaint(stream,incompletePaint);
    }

    /**
     * 对象序列化: 从此流读取 当前类的非 static 和 transient 字段.
     * 将本类不能序列化的字段 单独序列化传出流.
     *
     * @param stream  the input stream.
     * \throws IOException    if there is an I/O error.
     * \throws ClassNotFoundException  if there is a classpath problem.
     */
    private void readObject(ObjectInputStream stream)throws IOException,ClassNotFoundException{
        stream.defaultReadObject();
        // The paints must be read back in the same order they were written: complete first, then
        // incomplete.
        completePaint=SerialUtil.readPaint(stream);
        incompletePaint=SerialUtil.readPaint(stream);
    }
}
