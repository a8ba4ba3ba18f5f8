/*
 * Holds an ordered list of category sub-plots with a parallel list of positive weights and a gap
 * value, and presents them as one category plot. Adding a sub-plot subscribes this plot as a
 * change listener on each of the sub-plot's renders, and removing or clearing takes those
 * listeners off again. Each add, remove, clear, weight, gap or crosshair change is announced
 * through firePlotChanged. Crosshair settings are pushed down to each sub-plot that is an
 * AbstractAxisPlot and then stored on this plot. Crosshair drawing and value-axis zooming are
 * handed to the sub-plots that the given point reaches.
 */
package com.welmeren.xychart.plot.combine;

import com.welmeren.xychart.constant.AxisLocation;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.plot.AbstractAxisPlot;
import com.welmeren.xychart.plot.AbstractPlot;
import com.welmeren.xychart.plot.CategoryPlot;
import com.welmeren.xychart.render.AbstractRender;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Class<code>AbstractCombineCategoryPlot</code>defined:
 * 抽象的联合的轮廓
 */
public abstract class AbstractCombineCategoryPlot extends CategoryPlot
        implements Cloneable, Serializable {
    
    /**
     * constant<code>serialVersionUID</code>defined:
     * Class<code>AbstractCombineCategoryPlot</code>序列化版本
     */
    private static final long serialVersionUID = -3495602516175104655L;

    /**constant<code>DEFAULT_PLOT_GAP</code>defined: 子图之间的默认间隔*/
    public static final double DEFAULT_PLOT_GAP = 5.0D;
    
    /**
     * Sub-plots in insertion order. The same instance may appear more than once, since addSubPlot
     * does not check for it. Lookups elsewhere match by identity (==), not equals.
     */
    protected List subPlots;    //子图对象
    /**
     * Weights as Double objects, index-aligned with subPlots: entry i is the weight of sub-plot i.
     * Every add, remove and clear must change both lists together.
     */
    protected List subPlotWight;  //子图所占比例列表
    /**
     * Starts at DEFAULT_PLOT_GAP. setPlotGap stores any value it is given.
     */
    protected double plotGap;   //子图之间的间隔
    
    
    /**
     * Starts with no sub-plots, no weights and a gap of 5.0.
     */
    public AbstractCombineCategoryPlot() {
        super();
        this.subPlots = new ArrayList();
        this.subPlotWight = new ArrayList();
        this.plotGap = DEFAULT_PLOT_GAP;
    }
    
    
    /**
     * 将分类轮廓添加到列表的最后
     * @param plot
     */
    public void addSubPlot(CategoryPlot plot) {
        // Uses weight 1.0; the two-argument form does the validation and listener setup.
        addSubPlot(plot, 1.0D);
    }
    
    
    /**
     * 将分类子轮廓将其与子轮廓的比例添加到列表的末尾
     * 
     * @param plot
     * @param wight
     */
    public void addSubPlot(CategoryPlot plot, double wight) {
        // Both checks run before anything changes, so a rejected call leaves the lists untouched.
        // A weight of 0 or below throws; 0.5 is accepted.
        if (plot == null) {
            throw new IllegalArgumentException("Null 'plot' argument");
        }
        if (wight <= 0.0D) {
            throw new IllegalArgumentException("Argument 'wight' must greater than 0.");
        }
        // Subscribes to each non-null render of the sub-plot so that render changes reach this
        // plot. Null entries in the render collection are skipped.
        Collection renders = plot.getRenders();
        Iterator iter = renders.iterator();
        while (iter.hasNext()) {
            AbstractRender render = (AbstractRender)iter.next();
            if (render != null) {
                render.addChangeListener(this);
            }
        }
        // Appends the plot and its weight together so the two lists stay index-aligned.
        this.subPlots.add(plot);
        this.subPlotWight.add(new Double(wight));
        firePlotChanged();
    }
    
    
    /**
     * 从列表中删除一个子轮廓
     * 
     * @param plot
     */
    public void removeSubPlot(CategoryPlot plot) {
        if (plot == null) {
            throw new IllegalArgumentException("Null 'plot' argument");
        }
        boolean find = false;
        // Removes every occurrence of the instance. After a removal, i-- makes the next pass look
        // at the element that shifted into slot i. With [A, B, B, C] and plot B, index 1 is
        // removed and i returns to 1, so the second B is removed too, leaving [A, C].
        for (int i = 0; i < this.subPlots.size(); i++) {
            if (this.subPlots.get(i) == plot) {
                // Render listeners are taken off once per occurrence found, and the weight at the
                // same index goes with the plot.
                removeRenderListeners(plot.getRenders());
                this.subPlots.remove(i);
                this.subPlotWight.remove(i);
                i--;
                find = true;
            }
        }
        // Listeners are notified only if at least one occurrence was removed; an unknown plot is a
        // silent no-op.
        if (find) {
            firePlotChanged();
        }
    }
    
    
    /**
     * 获取子轮廓集合
     * 
     * @return 
     */
    public Collection getSubPlots() {
        // Returns a read-only view of the live list, so it reflects later adds and removes.
        // Changing it through the view throws UnsupportedOperationException.
        return Collections.unmodifiableCollection(this.subPlots);
    }
    
    
    /**
     * 清除子轮廓列表
     */
    public void clearSubPlots() {
        // Listener removal must come before the lists are cleared, because getRenders reads
        // subPlots and would return nothing afterwards. Listeners are notified even if the list
        // was already empty.
        removeRenderListeners(getRenders());
        this.subPlots.clear();
        this.subPlotWight.clear();
        firePlotChanged();
    }
    
    
    /**
     * 获取子轮廓的比例
     * 
     * @param plot 请使用子轮廓对象
     * 
     * @return 比例（小于0表示无此子轮廓对象）
     */
    public double getPlotWight(CategoryPlot plot) {
        if (plot == null) {
            throw new IllegalArgumentException("Null 'plot' argument");
        }
        // Returns the weight of the first identity match. The not-found marker -1.0 cannot clash
        // with a stored weight, since stored weights are always greater than 0.
        for (int i = 0; i < this.subPlots.size(); i++) {
            if (this.subPlots.get(i) == plot) {
                return ((Double)this.subPlotWight.get(i)).doubleValue();
            }
        }
        return -1.0D;
    }
    
    
    /**
     * 设置子轮廓的比例
     * 
     * @param plot
     * @param wight
     */
    public void setPlotWight(CategoryPlot plot, double wight) {
        if (plot == null)
            throw new IllegalArgumentException("Null 'plot' argument");
        if (wight <= 0.0D) {
            throw new IllegalArgumentException("Argument 'wight' must greater than 0.");
        }
        boolean find = false;
        // Updates every occurrence of the instance, while getPlotWight reads only the first.
        for (int i = 0; i < this.subPlots.size(); i++) {
            if (this.subPlots.get(i) == plot) {
                this.subPlotWight.set(i, new Double(wight));
                find = true;
            }
        }
        if (find) {
            firePlotChanged();
        }
    }
    
    
    /**
     * 获取子轮廓之间的间隔
     * 
     * @return 间隔数值
     */
    public double getPlotGap() {
        return this.plotGap;
    }
    
    
    /**
     * 设置子轮廓之间的间隔
     * 
     * @param gap
     */
    public void setPlotGap(double gap) {
        // Fires only on an actual change. With no range check, zero or negative gaps are stored as
        // given.
        if (this.plotGap != gap) {
            this.plotGap = gap;
            firePlotChanged();
        }
    }
    
    
    /**
     * 获取所有子轮廓的渲染器信息
     * 
     * @return 渲染器集合
     */
    public Collection getRenders() {
        // Builds a new list on each call by joining each sub-plot's renders in sub-plot order. It
        // does not call super.getRenders, and a sub-plot added twice contributes its renders
        // twice.
        List allRenders = new ArrayList();
        for (int i = 0; i < this.subPlots.size(); i++) {
            CategoryPlot plot = (CategoryPlot)this.subPlots.get(i);
            allRenders.addAll(plot.getRenders());
        }
        return Collections.unmodifiableCollection(allRenders);
    }
    
    
    /**
     * 设置分类定位线是否可见（同时作用于所有子轮廓）
     * 
     * @param flag
     */
    public void setDomainCrosshairVisible(boolean flag) {
        // The change check uses this plot's own flag, not the sub-plots' flags. Sub-plots that are
        // not AbstractAxisPlot are skipped. The flag is then stored here through super, and
        // listeners are notified once.
        if (isDomainCrosshairVisible() != flag) {
            for (int i = 0; i < this.subPlots.size(); i++) {
                AbstractPlot subPlot = (AbstractPlot)this.subPlots.get(i);
                if ((subPlot instanceof AbstractAxisPlot)) {
                    ((AbstractAxisPlot)subPlot).setDomainCrosshairVisible(flag);
                }
            }
            super.setDomainCrosshairVisible(flag);
            firePlotChanged();
        }
    }
    
    
    /**
     * 设置分类定位线是否锁定在数据上
     * 
     * @param flag
     */
    public void setDomainCrosshairLockedOnData(boolean flag) {
        // Same pattern as setDomainCrosshairVisible: only a change from this plot's own flag is
        // pushed down and announced.
        if (isDomainCrosshairLockedOnData() != flag) {
            for (int i = 0; i < this.subPlots.size(); i++) {
                AbstractPlot subPlot = (AbstractPlot)this.subPlots.get(i);
                if ((subPlot instanceof AbstractAxisPlot)) {
                    ((AbstractAxisPlot)subPlot).setDomainCrosshairLockedOnData(flag);
                }
            }
            super.setDomainCrosshairLockedOnData(flag);
            firePlotChanged();
        }
    }
    
    
    /**
     * 设置定位线的笔刷
     * 
     * @param stroke
     */
    public void setDomainCrosshairStroke(Stroke stroke) {
        // Null is rejected before any sub-plot is touched. Unlike the boolean setters there is no
        // equality check, so every call pushes the stroke down and notifies listeners.
        if (stroke == null) {
            throw new IllegalArgumentException("Null 'stroke' argument.");
        }
        for (int i = 0; i < this.subPlots.size(); i++) {
            AbstractPlot subPlot = (AbstractPlot)this.subPlots.get(i);
            if ((subPlot instanceof AbstractAxisPlot)) {
                ((AbstractAxisPlot)subPlot).setDomainCrosshairStroke(stroke);
            }
        }
        super.setDomainCrosshairStroke(stroke);
        firePlotChanged();
    }
    
    
    /**
     * 设置定位线的颜色
     * 
     * @param paint
     */
    public void setDomainCrosshairPaint(Paint paint) {
        // Same as setDomainCrosshairStroke: null fails before any sub-plot changes, and every call
        // notifies.
        if (paint == null) {
            throw new IllegalArgumentException("Null 'paint' argument.");
        }
        for (int i = 0; i < this.subPlots.size(); i++) {
            AbstractPlot subPlot = (AbstractPlot)this.subPlots.get(i);
            if ((subPlot instanceof AbstractAxisPlot)) {
                ((AbstractAxisPlot)subPlot).setDomainCrosshairPaint(paint);
            }
        }
        super.setDomainCrosshairPaint(paint);
        firePlotChanged();
    }
    
    
    /**
     * 设置是否显示数值定位线
     * 
     * @param flag
     */
    public void setValueCrosshairVisible(boolean flag) {
        // Compares with this plot's own value-crosshair flag before pushing the new one to the
        // axis sub-plots.
        if (isValueCrosshairVisible() != flag) {
            for (int i = 0; i < this.subPlots.size(); i++) {
                AbstractPlot subPlot = (AbstractPlot)this.subPlots.get(i);
                if ((subPlot instanceof AbstractAxisPlot)) {
                    ((AbstractAxisPlot)subPlot).setValueCrosshairVisible(flag);
                }
            }
            super.setValueCrosshairVisible(flag);
            firePlotChanged();
        }
    }
    
    
    /**
     * 设置数值定位线是否锁定在数据上
     * 
     * @param flag
     */
    public void setValueCrosshairLockedOnData(boolean flag) {
        // Same change check and push-down order as setValueCrosshairVisible.
        if (isValueCrosshairLockedOnData() != flag) {
            for (int i = 0; i < this.subPlots.size(); i++) {
                AbstractPlot subPlot = (AbstractPlot)this.subPlots.get(i);
                if ((subPlot instanceof AbstractAxisPlot)) {
                    ((AbstractAxisPlot)subPlot).setValueCrosshairLockedOnData(flag);
                }
            }
            super.setValueCrosshairLockedOnData(flag);
            firePlotChanged();
        }
    }
    
    
    /**
     * 设置数值定位线的笔刷
     */
    public void setValueCrosshairStroke(Stroke stroke) {
        // Null fails before any sub-plot changes; every call pushes down and notifies.
        if (stroke == null) {
            throw new IllegalArgumentException("Null 'stroke' argument.");
        }
        for (int i = 0; i < this.subPlots.size(); i++) {
            AbstractPlot subPlot = (AbstractPlot)this.subPlots.get(i);
            if ((subPlot instanceof AbstractAxisPlot)) {
                ((AbstractAxisPlot)subPlot).setValueCrosshairStroke(stroke);
            }
        }
        super.setValueCrosshairStroke(stroke);
        firePlotChanged();
    }
    
    
    /**
     * 设置数值定位线的颜色
     * 
     * @param paint
     */
    public void setValueCrosshairPaint(Paint paint) {
        // Null fails before any sub-plot changes; every call pushes down and notifies.
        if (paint == null) {
            throw new IllegalArgumentException("Null 'paint' argument.");
        }
        for (int i = 0; i < this.subPlots.size(); i++) {
            final AbstractPlot subPlot = (AbstractPlot)this.subPlots.get(i);
            if ((subPlot instanceof AbstractAxisPlot)) {
                ((AbstractAxisPlot)subPlot).setValueCrosshairPaint(paint);
            }
        }
        super.setValueCrosshairPaint(paint);
        firePlotChanged();
    }
    
    
    /**
     * 在各子轮廓中绘制定位线，任一子轮廓绘制成功时返回true
     */
    public boolean drawCrosshair(Point2D mouseClickPoint) {
        boolean isDrawOne = false;
        // Asks every axis sub-plot and does not stop at the first success, so each one that can
        // draw for the point does so. The result is true if any of them returned true.
        for (int i = 0; i < this.subPlots.size(); i++) {
            AbstractPlot subPlot = (AbstractPlot)this.subPlots.get(i);
            if ((subPlot instanceof AbstractAxisPlot)) {
                boolean isDraw = ((AbstractAxisPlot)subPlot).drawCrosshair(mouseClickPoint);
                if (isDraw) {
                    isDrawOne = true;
                }
            }
        }
        return isDrawOne;
    }
    
    
    /**
     * 对数据区域包含source点的子轮廓缩放数值轴
     * 
     * @param selectArea
     * @param dataArea
     * @param source
     */
    public void zoomValueAxes(Rectangle2D selectArea, Rectangle2D dataArea, Point2D source) {
        if (source == null) {
            throw new IllegalArgumentException("Null 'source' argument.");
        }
        // Only sub-plots whose own data area contains source are zoomed, and listeners are
        // notified once per zoomed sub-plot. The caller's selectArea and dataArea are passed
        // through unchanged. If source lies in no sub-plot's data area, nothing happens.
        for (int i = 0; i < this.subPlots.size(); i++) {
            AbstractPlot subPlot = (AbstractPlot)this.subPlots.get(i);
            if (((subPlot instanceof AbstractAxisPlot)) && (subPlot.getDataArea().contains(source))) {
                AbstractAxisPlot axisPlot = (AbstractAxisPlot)subPlot;
                axisPlot.zoomValueAxes(selectArea, dataArea, source);
                firePlotChanged();
            }
        }
    }
    
    
    /**
     * 根据方向和共同边界获取计数轴
     * 
     * @return 某方位的坐标轴数目
     */
    protected int getAxisCountByPosition(CategoryPlot plot, ChartOrientation orientation, RectangleEdge edge) {
        // A null edge or plot gives 0 rather than an exception.
        if ((edge == null) || (plot == null))
            return 0;
        // Counts the plot's category and value axes whose location, resolved for the orientation,
        // equals edge. Axes that resolve to null are not counted. For example, one category axis
        // resolving to another edge plus two value axes resolving to edge gives 0 + 2 = 2.
        int result = 0;
        int domainCount = plot.getCategoryAxisCount();
        for (int i = 0; i < domainCount; i++) {
            AxisLocation location = plot.getCategoryAxisLocation(i);
            RectangleEdge axisEdge = resolveDomainAxisLocation(location, orientation);
            if ((axisEdge != null) && (axisEdge.equals(edge))) {
                result++;
            }
        }
        int valueCount = plot.getValueAxisCount();
        for (int i = 0; i < valueCount; i++) {
            AxisLocation location = plot.getValueAxisLocation(i);
            RectangleEdge axisEdge = resolveValueAxisLocation(location, orientation);
            if ((axisEdge != null) && (axisEdge.equals(edge))) {
                result++;
            }
        }
        return result;
    }
    
    
    /**
     * 获取是否相等的标识
     */
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof AbstractCombineCategoryPlot))
            return false;
        if (!super.equals(obj))
            return false;
        AbstractCombineCategoryPlot that = (AbstractCombineCategoryPlot)obj;
        // Besides the inherited state, the sub-plot list, the weight list and the gap must all
        // match.
        if (!EqualsUtil.equals(this.subPlots, that.subPlots))
            return false;
        if (!EqualsUtil.equals(this.subPlotWight, that.subPlotWight))
            return false;
        if (this.plotGap != that.plotGap) {
            return false;
        }
        return true;
    }
    
    
    /**
     * 获取hash编码
     */
    public int hashCode() {
        // Accumulates in a double and casts at the end. Java's double-to-int cast drops the
        // fraction and clamps values beyond the int range to Integer.MAX_VALUE or MIN_VALUE. With
        // hashes 1, 2, 3 and gap 5.0: 29*1+2 = 31, 29*31+3 = 902, 29*902+5 = 26163.
        double result = super.hashCode();
        result = 29 * result + HashcodeUtil.hashCode(this.subPlots);
        result = 29 * result + HashcodeUtil.hashCode(this.subPlotWight);
        result = 29 * result + this.plotGap;
        return (int)result;
    }
    
    
    /**
     * 克隆对象
     */
    public Object clone() throws CloneNotSupportedException {
        AbstractCombineCategoryPlot clone = (AbstractCombineCategoryPlot)super.clone();
        // Copies both lists so that adding or removing sub-plots on the clone leaves this plot's
        // lists alone. The sub-plot objects themselves are shared by both.
        clone.subPlots = new ArrayList(this.subPlots);
        clone.subPlotWight = new ArrayList(this.subPlotWight);
        return clone;
    }

    /**
     * Reads the plot and registers it again with the renders of its sub-plots, as
     * addSubPlot does; render listeners are not serialized.
     */
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        // defaultReadObject has to run first, since getRenders walks the restored subPlots list.
        for (Iterator iter = getRenders().iterator(); iter.hasNext();) {
            AbstractRender render = (AbstractRender) iter.next();
            if (render != null) {
                render.addChangeListener(this);
            }
        }
    }

}
