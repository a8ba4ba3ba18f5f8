/*
 * Holds an ordered list of XY sub-plots with a parallel list of positive weights and a gap, and
 * presents them as one XY plot. Adding a sub-plot subscribes this plot to its renders' changes,
 * and removing or clearing unsubscribes. Each add, remove, clear, weight or gap change is
 * announced through firePlotChanged. Domain-axis and value-axis zooming go only to the sub-plots
 * whose data area contains the source point. getAxisCountByPosition counts how many of one
 * sub-plot's axes fall on a given edge.
 */
package com.welmeren.xychart.plot.combine;

import com.welmeren.xychart.constant.AxisLocation;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.plot.AbstractAxisPlot;
import com.welmeren.xychart.plot.AbstractPlot;
import com.welmeren.xychart.plot.XYPlot;
import com.welmeren.xychart.render.AbstractRender;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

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
 * Class<code>AbstractCombineXYPlot</code>defined:
 * 
 * 抽象的的XY图集合
 */
public abstract class AbstractCombineXYPlot extends XYPlot 
        implements Cloneable, Serializable {

    /**
     * constant<code>serialVersionUID</code>defined:
     * Class<code>AbstractCombineXYPlot</code>序列化版本
     */
    private static final long serialVersionUID = -3995467853951697942L;

    /**constant<code>DEFAULT_PLOT_GAP</code>defined: 子图之间的默认间隔*/
    public static final double DEFAULT_PLOT_GAP = 5.0D;
    
    
    /**
     * Insertion order. Duplicates are possible, and lookups match by identity (==).
     */
    protected List subPlots;    //子图对象
    /**
     * Double weights aligned by index with subPlots; both lists must change together.
     */
    protected List subPlotWight;  //子图所占比例列表
    /**
     * Starts at DEFAULT_PLOT_GAP; any value is accepted later.
     */
    protected double plotGap;   //子图之间的间隔
    
    
    /**
     * Starts with empty lists and a gap of 5.0.
     */
    public AbstractCombineXYPlot() {
        super();
        this.subPlots = new ArrayList();
        this.subPlotWight = new ArrayList();
        this.plotGap = DEFAULT_PLOT_GAP;
    }
    
    
    /**
     * 添加
     * @param plot
     */
    public void addSubPlot(XYPlot plot) {
        addSubPlot(plot, 1.0D);
    }
    
    
    /**
     * 添加
     * @param plot
     * @param wight
     */
    public void addSubPlot(XYPlot plot, double wight) {
        // Validation happens before any state changes, so weights of 0 or below throw with nothing
        // altered.
        if (plot == null) {
            throw new IllegalArgumentException("Null 'plot' argument");
        }
        if (wight <= 0.0D) {
            throw new IllegalArgumentException("Argument 'wight' must greater than 0.");
        }
        // Registers this plot on each non-null render before storing the sub-plot; null renders
        // are skipped.
        Collection renders = plot.getRenders();
        Iterator iter = renders.iterator();
        while (iter.hasNext()) {
            AbstractRender render = (AbstractRender) iter.next();
            if (render != null) {
                render.addChangeListener(this);
            }
        }
        
        // Plot and weight are appended together to keep both lists index-aligned.
        this.subPlots.add(plot);
        this.subPlotWight.add(new Double(wight));
        firePlotChanged();
    }
    
    
    /**
     * 移除
     * @param plot
     */
    public void removeSubPlot(XYPlot plot) {
        if (plot == null) {
            throw new IllegalArgumentException("Null 'plot' argument");
        }
        boolean find = false;
        // Removes every identity match. i-- re-checks the slot that the next element shifted into,
        // so [A, B, B] without B becomes [A].
        for (int i = 0; i < this.subPlots.size(); i++) {
            if (this.subPlots.get(i) == plot) {
                removeRenderListeners(plot.getRenders());
                this.subPlots.remove(i);
                this.subPlotWight.remove(i);
                find = true;
                i--;
            }
        }
        // No notification when the plot was not present.
        if (find) {
            firePlotChanged();
        }
    }
    
    
    /**
     * 获取所有集合
     */
    public Collection getSubPlots() {
        // Read-only live view: it reflects later changes and rejects modification.
        return Collections.unmodifiableCollection(this.subPlots);
    }
    
    
    /**
     * 清除所有
     */
    public void clearSubPlots() {
        // Listeners come off before the lists are cleared, because getRenders depends on subPlots.
        removeRenderListeners(getRenders());
        this.subPlots.clear();
        this.subPlotWight.clear();
        firePlotChanged();
    }
    
    
    /**
     * 获取子图比例
     * @param plot
     * @return
     */
    public double getPlotWight(XYPlot plot) {
        if (plot == null) {
            throw new IllegalArgumentException("Null 'plot' argument");
        }
        // Returns the first match's weight, or -1.0, which no stored weight can equal because
        // stored weights are always greater than 0.
        for (int i = 0; i < this.subPlots.size(); i++) {
            if (this.subPlots.get(i) == plot) {
                return ((Double)this.subPlotWight.get(i)).doubleValue();
            }
        }
        return -1.0D;
    }
    
    
    /**
     * 设置子图比例
     * @param plot
     * @param wight
     */
    public void setPlotWight(XYPlot plot, double wight) {
        if (plot == null)
            throw new IllegalArgumentException("Null 'plot' argument");
        if (wight <= 0.0D) {
            throw new IllegalArgumentException("Argument 'wight' must greater than 0.");
        }
        boolean find = false;
        // Sets the weight of every occurrence of the instance.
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
     * 获取子图间隔
     * @return
     */
    public double getPlotGap() {
        return this.plotGap;
    }
    
    
    /**
     * 设置子图间隔
     * @param gap
     */
    public void setPlotGap(double gap) {
        // Fires only when the value differs; no range check.
        if (this.plotGap != gap) {
            this.plotGap = gap;
            firePlotChanged();
        }
    }
    
    
    /**
     * 获取所有渲染器列表
     * @return
     */
    public Collection getRenders() {
        // Returns a new read-only list joining each sub-plot's renders in sub-plot order.
        List allRenders = new ArrayList();
        for (int i = 0; i < this.subPlots.size(); i++) {
            XYPlot plot = (XYPlot)this.subPlots.get(i);
            allRenders.addAll(plot.getRenders());
        }
        return Collections.unmodifiableCollection(allRenders);
    }

    
    /**
     * 对数据区域包含source点的子图缩放X轴
     */
    public void zoomDomainAxes(Rectangle2D selectArea, Rectangle2D dataArea, Point2D source) {
        if (source == null) {
            throw new IllegalArgumentException("Null 'source' argument.");
        }
        // Zooms the domain axes of each axis sub-plot whose data area contains source, notifying
        // once per zoomed sub-plot. Nothing happens if no data area contains source.
        for (int i = 0; i < this.subPlots.size(); i++) {
            AbstractPlot subPlot = (AbstractPlot)this.subPlots.get(i);
            if (((subPlot instanceof AbstractAxisPlot)) && (subPlot.getDataArea().contains(source))) {
                AbstractAxisPlot axisPlot = (AbstractAxisPlot)subPlot;
                axisPlot.zoomDomainAxes(selectArea, dataArea, source);
                firePlotChanged();
            }
        }
    }
    
    
    /**
     * 对数据区域包含source点的子图缩放Y轴
     */
    public void zoomValueAxes(Rectangle2D selectArea, Rectangle2D dataArea, Point2D source) {
        if (source == null) {
            throw new IllegalArgumentException("Null 'source' argument.");
        }
        // Same selection as zoomDomainAxes, applied to the value axes.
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
    protected int getAxisCountByPosition(XYPlot plot, ChartOrientation orientation, RectangleEdge edge) {
        // A null edge or plot returns 0.
        if ((edge == null) || (plot == null))
            return 0;
        // Counts domain and value axes whose location resolves to edge for the orientation; an
        // axis resolving to null is never counted.
        int result = 0;
        int domainCount = plot.getDomainAxisCount();
        for (int i = 0; i < domainCount; i++) {
            AxisLocation location = plot.getDomainAxisLocation(i);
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
        if (!(obj instanceof AbstractCombineXYPlot))
            return false;
        if (!super.equals(obj))
            return false;
        
        AbstractCombineXYPlot that = (AbstractCombineXYPlot)obj;
        // The sub-plot list, the weight list and the gap must all match in addition to the
        // inherited state.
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
        // The double sum is cast to int at the end, which drops the fraction and clamps at the int
        // limits. Hashes 1, 2, 3 with gap 5.0 give 31, 902, then 26163.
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
        AbstractCombineXYPlot clone = (AbstractCombineXYPlot) super.clone();
        // New lists, shared sub-plot objects: list changes on the clone do not reach this plot.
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
        // Runs after defaultReadObject, because getRenders needs the restored subPlots.
        for (Iterator iter = getRenders().iterator(); iter.hasNext();) {
            AbstractRender render = (AbstractRender) iter.next();
            if (render != null) {
                render.addChangeListener(this);
            }
        }
    }
    
}
