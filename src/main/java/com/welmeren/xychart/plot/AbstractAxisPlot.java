package com.welmeren.xychart.plot;

import com.welmeren.xychart.axis.AbstractAxis;
import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.axis.value.NumberValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.AxisLocation;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.event.PlotChangeEvent;
import com.welmeren.xychart.listener.IRenderChangeListener;
import com.welmeren.xychart.range.NumberRange;
import com.welmeren.xychart.render.AbstractRender;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.shape.LineChartShape;
import com.welmeren.xychart.tickunit.INumberTickUnit;
import com.welmeren.xychart.tickunit.LogTickUnit;
import com.welmeren.xychart.ui.IEffect3D;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.ui.RectangleInsets;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 抽象有坐标轴的图表.
 * 
 */
public abstract class AbstractAxisPlot extends AbstractPlot implements IRenderChangeListener, Cloneable, Serializable {

    /**
     * Fixed stream version id; keep it unchanged while the serialized field layout stays
     * compatible, or streams written earlier fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 7141192581994435950L;

    /** 图表方向. */
    public static final ChartOrientation DEFAULT_CHART_ORIENTATION = ChartOrientation.VERTICAL;

    /** 默认值 - X坐标(Crosshair)是否可见. */
    public static final boolean DEFAULT_DOMAIN_CROSSHAIR_VISIBLE = false;

    /** 默认值 - X坐标(Crosshair)是否锁定数据. */
    public static final boolean DEFAULT_DOMAIN_CROSSHAIR_LOCKED_ON_DATA = true;

    /** 默认值 - X坐标(0条)是否可见. */
    public static final boolean DEFAULT_DOMAIN_ZERO_BASELINE_VISIBLE = false;

    /** 默认值 - Y坐标(Crosshair)是否可见. */
    public static final boolean DEFAULT_VALUE_CROSSHAIR_VISIBLE = false;

    /** 默认值 - Y坐标(Crosshair)是否锁定数据. */
    public static final boolean DEFAULT_VALUE_CROSSHAIR_LOCKED_ON_DATA = true;

    /** 默认值 - 是否显示X坐标缩格. */
    public static final boolean DEFAULT_DOMAIN_GRIDLINE_VISIBLE = true;

    /** 默认值 - 是否显示Y坐标缩格. */
    public static final boolean DEFAULT_VALUE_GRIDLINE_VISIBLE = true;

    /** 默认值 - 缩格线型. */
    public static final Stroke DEFAULT_GRIDLINE_STROKE =
            new BasicStroke(0.5f, 0, 2, 0, new float[] {2, 2}, 0);

    /** 默认值 - 缩格线色. */
    public static final Paint DEFAULT_GRIDLINE_PAINT = Color.WHITE;

    /** 默认值 - 交叉线型. */
    public static final Stroke DEFAULT_CROSSHAIR_STROKE = DEFAULT_GRIDLINE_STROKE;

    /** 默认值 - 交叉线色. */
    public static final Paint DEFAULT_CROSSHAIR_PAINT = Color.BLUE;

    // plot attributes...
    /** 图的方向. */
    private ChartOrientation orientation = DEFAULT_CHART_ORIENTATION;

    /** 坐标轴之间的补白像素. */
    private RectangleInsets axisOffset = RectangleInsets.INSETS_ZERO;

    /** X/Y轴的集合. */
    protected List domainAxes = new ArrayList();
    /**
     * Value axes by position, the sibling of domainAxes above. Slot 0 is the primary axis that
     * getValueAxis(), getValueAxisEdge() and drawValueGridlines rely on, and this plot is
     * registered as change listener on each non-null axis placed through setValueAxis.
     */
    protected List valueAxes = new ArrayList();

    /** 绘图索引与X/Y轴索引的映射. */
    protected Hashtable renderToDomainAxis;
    /**
     * Maps a renderer index (boxed Integer) to an index into valueAxes; it is filled by
     * mapRenderToValueAxis and read by getValueAxisByRenderIndex, while the table above plays the
     * same role for domain axes. Hashtable rejects null keys and values, which the boxing in the
     * mapping methods never produces.
     */
    protected Hashtable renderToValueAxis;

    /** Y轴的位置. */
    private List valueAxisLocations = new ArrayList();

    /** 轴和每个点信息的映射. */
    private Map valueAxisToRenderMap;

    /** X轴的缩格线是否可见. */
    private boolean domainGridlineVisible;

    /** X轴的缩格线线型. */
    private transient Stroke domainGridlineStroke;

    /** X轴的缩格线色. */
    private transient Paint domainGridlinePaint;

    /** Y轴的缩格线是否可见. */
    private boolean valueGridlineVisible;

    /** Y轴的缩格线线型. */
    private transient Stroke valueGridlineStroke;

    /** Y轴的缩格线色. */
    private transient Paint valueGridlinePaint;

    /** X轴的垂直Y轴的辅助交叉线是否可见. */
    private boolean domainCrosshairVisible;

    /** 垂直Y轴的辅助交叉线线型. */
    private transient Stroke domainCrosshairStroke;

    /** 垂直Y轴的辅助交叉线色. */
    private transient Paint domainCrosshairPaint;

    /** 垂直Y轴的辅助交叉线是否锁定网格. */
    private boolean domainCrosshairLockedOnData;

    /** Y轴的垂直X轴的辅助交叉线是否可见. */
    private boolean valueCrosshairVisible;

    /** Y轴的垂直X轴的辅助交叉线线型. */
    private transient Stroke valueCrosshairStroke;

    /** Y轴的垂直X轴的辅助交叉线色. */
    private transient Paint valueCrosshairPaint;

    /** Y轴的垂直X辅助轴的交叉线是否锁定网格. */
    private boolean valueCrosshairLockedOnData;

    /**
     * 构造函数.
     */
    public AbstractAxisPlot() {
        // After super() returns, the field initializers of this class run (orientation,
        // axisOffset, the axis lists) and only then the assignments below.
        super();
        this.renderToDomainAxis = new Hashtable();
        this.renderToValueAxis = new Hashtable();
        // All four gridline and crosshair strokes start as the single DEFAULT_GRIDLINE_STROKE
        // instance, a 0.5-pixel line with butt caps and bevel joins dashed 2 on and 2 off;
        // replacing one through its setter leaves the other three unchanged.
        this.domainGridlineVisible = DEFAULT_DOMAIN_GRIDLINE_VISIBLE;
        this.domainGridlineStroke = DEFAULT_GRIDLINE_STROKE;
        this.domainGridlinePaint = DEFAULT_GRIDLINE_PAINT;
        this.valueGridlineVisible = DEFAULT_VALUE_GRIDLINE_VISIBLE;
        this.valueGridlineStroke = DEFAULT_GRIDLINE_STROKE;
        this.valueGridlinePaint = DEFAULT_GRIDLINE_PAINT;
        this.domainCrosshairVisible = DEFAULT_DOMAIN_CROSSHAIR_VISIBLE;
        this.domainCrosshairStroke = DEFAULT_CROSSHAIR_STROKE;
        this.domainCrosshairPaint = DEFAULT_CROSSHAIR_PAINT;
        this.domainCrosshairLockedOnData = DEFAULT_DOMAIN_CROSSHAIR_LOCKED_ON_DATA;
        this.valueCrosshairVisible = DEFAULT_VALUE_CROSSHAIR_VISIBLE;
        this.valueCrosshairStroke = DEFAULT_CROSSHAIR_STROKE;
        this.valueCrosshairPaint = DEFAULT_CROSSHAIR_PAINT;
        this.valueCrosshairLockedOnData = DEFAULT_VALUE_CROSSHAIR_LOCKED_ON_DATA;
        // Starts empty, so getRenderShapeCollection returns null until allocateRenderShapesList
        // has filled it.
        this.renderShapesList = new ArrayList();
        // Starts with no axis-to-render links, so getRenderIndexForValueAxis returns -1 and
        // getRenderShapeCollection falls back to the first collection until mapValueAxisToRender
        // is called.
        this.valueAxisToRenderMap = new HashMap();
    }

    /**
     * 获取图表方向.
     * 
     * @return The orientation (never <code>null</code>).
     * 
     * @see #setOrientation(ChartOrientation)
     */
    public ChartOrientation getOrientation() {
        return this.orientation;
    }

    /**
     * 设置图表方向,并通报所有移监听该事件的监听器.
     * 
     * @param orientation 新的方向(参照{@link ChartOrientation#HORIZONTAL} 或者{@link ChartOrientation#VERTICAL}
     *        ).
     * 
     * @see #getOrientation()
     */
    public void setOrientation(ChartOrientation orientation) {
        // Rejecting null keeps getOrientation non-null, which zoomValueAxes and
        // translateMarkerShapes rely on when they call equals on the orientation without a check.
        if (orientation == null) {
            throw new IllegalArgumentException("Null 'orientation' argument.");
        }
        this.orientation = orientation;
        // The event fires even when the new orientation equals the old one; only the boolean
        // setters further down compare before notifying.
        notifyListeners(new PlotChangeEvent(this));
    }

    /**
     * 获取坐标轴的补白值. 这个补白值是(上/左/下/右)补白距离,单位:像素.用来在绘图的时候,坐标轴与坐标轴之间补空格.
     * 
     * @return The offset (never <code>null</code>).
     * 
     * @see #setAxisOffset(RectangleInsets)
     */
    public RectangleInsets getAxisOffset() {
        return this.axisOffset;
    }

    /**
     * 设置坐标轴的补白值.
     * 
     * @param offset 坐标轴的补白值.
     * 
     * @see #getAxisOffset()
     */
    public void setAxisOffset(RectangleInsets offset) {
        if (offset == null) {
            throw new IllegalArgumentException("Null 'offset' argument.");
        }
        this.axisOffset = offset;
        // As with the orientation, an event is raised on every call, including when the same
        // insets object is set again.
        notifyListeners(new PlotChangeEvent(this));
    }

    /**
     * 删除图中所有的X坐标轴.
     */
    public void clearDomainAxes() {
        // Each axis is detached as listener before the list is emptied, so an axis that is still
        // used elsewhere stops sending events to this plot; null slots are skipped.
        for (int i = 0; i < this.domainAxes.size(); i++) {
            AbstractAxis axis = (AbstractAxis) this.domainAxes.get(i);
            if (axis != null) {
                axis.removeChangeListener(this);
            }
        }
        this.domainAxes.clear();
        // One event covers the whole clear and is raised even when the list was already empty.
        notifyListeners(new PlotChangeEvent(this));
    }

    /**
     * 获取图第一个Y坐标轴（如果有Y轴的话）. 这方法主要用于只有Y轴只有一个的情况,避免不必要的循环.
     * 
     * @return 图第一个Y坐标轴(可能为 <code>null</code>).
     * 
     * @see #setValueAxis(AbstractValueAxis)
     */
    public AbstractValueAxis getValueAxis() {
        // Index 0 never trips the negative check, so this returns null only when no value axis was
        // set or slot 0 holds null.
        return getValueAxis(0);
    }

    /**
     * 根据索引值获取Y轴.
     * 
     * @param index Y轴 索引值(必须大于或等于0),如果索引大于或等于Y轴的个数,返回<code>null</code>.
     * 
     * @return 指定索引位置的Y轴(可能为 <code>null</code>).
     * 
     * @see #setValueAxis(int, AbstractValueAxis)
     */
    public AbstractValueAxis getValueAxis(int index) {
        // Negative indexes are an error, while indexes past the end are not: with two axes, index
        // 5 yields null instead of an exception.
        if (index < 0) {
            throw new IllegalArgumentException("Must be 'index'>=0.");
        }
        AbstractValueAxis result = null;
        if (index < this.valueAxes.size()) {
            result = (AbstractValueAxis) this.valueAxes.get(index);
        }
        return result;

    }
    
    public AbstractValueAxis getValueAxisByRenderIndex(int renderIndex) {
    	// Resolution order: an explicit link from mapRenderToValueAxis wins, and a linked index
    	// beyond the list falls back to the last axis; an unlinked renderer uses the axis with the
    	// same index, or the last axis when there is none. With two value axes, renderer 3 linked
    	// to axis 7 gets axis 1, and unlinked renderer 0 gets axis 0. The fallbacks call
    	// get(size()-1), so valueAxes must hold at least one entry when they are reached.
    	Integer axisIndex = (Integer) this.renderToValueAxis.get(new Integer(renderIndex));
    	
    	if(axisIndex != null){
    		int idx = axisIndex.intValue();
    		
    		if(idx < this.valueAxes.size()){
    			return (AbstractValueAxis)this.valueAxes.get(idx);
    		}
    		
    		return (AbstractValueAxis)this.valueAxes.get(this.valueAxes.size()-1);
    	}
    	
    	if(renderIndex < this.valueAxes.size()){
    		return (AbstractValueAxis)this.valueAxes.get(renderIndex);
    	}
    	
    	return (AbstractValueAxis)this.valueAxes.get(this.valueAxes.size()-1);
    }

    /**
     * 设置图形中第一个Y坐标轴,并通报所有监听该事件更改的监听器.
     * 
     * @param axis 轴 (允许为空).
     * 
     * @see #getValueAxis()
     * @see #getValueAxis(int)
     */
    public void setValueAxis(AbstractValueAxis axis) {
        // Always notifies; use the three-argument overload with notify false to batch changes.
        setValueAxis(0, axis, true);

    }

    /**
     * 根据index给图形中(第一个或者后来添加的)坐标轴赋值,并通报所有监听该事件更改的监听器.
     * 
     * @param index 轴的索引 (必须大于或等于0).
     * @param axis Y轴(允许为空).
     * 
     * @see #setValueAxis(AbstractValueAxis)
     */
    public void setValueAxis(int index, AbstractValueAxis axis) {
        setValueAxis(index, axis, true);
    }

    /**
     * 根据index给图形中(第一个或者后来添加的)坐标轴赋值.
     * 如果该位置之前有轴,则先移除该轴上的监听.
     * 
     * @param index 轴的索引 (必须大于或等于0).
     * @param axis 轴 (允许为空).
     * @param notify 是否通报所有监听该值改变事件的监听器.
     * 
     * @see #setValueAxis(AbstractValueAxis)
     */
    public void setValueAxis(int index, AbstractValueAxis axis, boolean notify) {
        // The axis currently in the slot is detached first so it stops notifying this plot once
        // replaced; an index at or past the end has no occupant to detach.
        if (index < this.valueAxes.size()) {
            AbstractValueAxis existing = (AbstractValueAxis) this.valueAxes.get(index);
            if (existing != null) {
                existing.removeChangeListener(this);
            }
        }

        // setListObject places the axis at the index in valueAxes; a null axis is handed over as
        // well, and then no listener is registered.
        setListObject(this.valueAxes, index, axis);
        if (axis != null) {
            // Registering this plot as listener is what lets later changes on the axis reach the
            // plot.
            axis.addChangeListener(this);
        }

        // With notify false the caller takes over raising the event, as setValueAxes does once
        // after its loop.
        if (notify) {
            notifyListeners(new PlotChangeEvent(this));
        }

    }

    /**
     * 给图表一次性添加几个y轴.
     * 
     * @param axes 轴数组 
     * 
     * @see #setValueAxis(int, AbstractValueAxis)
     */
    public void setValueAxes(AbstractValueAxis[] axes) {
        setValueAxes(axes, 0);
    }

    /**
     * 设置图表中多个Y轴.
     * 
     * @param axes Y轴的数组.
     * @param startIndex 存储第一个y轴的索引值(必须大于或等于0).
     * 
     * @see #setValueAxis(int, AbstractValueAxis, boolean)
     */
    public void setValueAxes(AbstractValueAxis[] axes, int startIndex) {

        // Both arguments are checked before any slot is touched, so a rejected call leaves
        // valueAxes as it was.
        if (axes == null) {
            throw new IllegalArgumentException("Null 'axes' argument.");
        }

        if (startIndex < 0) {
            throw new IllegalArgumentException("Must be 'startIndex'>=0.");
        }

        // Each axis is placed with notify false and a single PlotChangeEvent follows the loop; an
        // empty array changes nothing and raises no event. For example, two axes with startIndex 1
        // fill slots 1 and 2.
        if (axes.length > 0) {
            for (int i = 0; i < axes.length; i++) {
                setValueAxis(startIndex + i, axes[i], false);
            }
            notifyListeners(new PlotChangeEvent(this));
        }
    }

    /**
     * 获取图表中y轴的下标,如果图中不存在此轴返回-1.
     * 
     * @param axis 轴 (不能为空).
     */
    public int getValueAxisIndex(AbstractValueAxis axis) {
        if (axis == null) {
            throw new IllegalArgumentException("Null 'axis' argument.");
        }
        // indexOf compares with equals, so an equal but distinct axis object also matches, and the
        // first matching slot is returned.
        return this.valueAxes.indexOf(axis);
    }

    /**
     * 获取第一个y轴的位置.
     * 
     * @return 轴的位置.
     * 
     */
    public AxisLocation getValueAxisLocation() {
        return getValueAxisLocation(0);
    }

    /**
     * 获取指定索引处轴的位置.
     * 
     * @param index 轴的索引(必须大于或等于0).
     * 
     * @return 指定索引处轴的位置.
     * 
     * @see #setValueAxisLocation(int, AxisLocation)
     */
    public AxisLocation getValueAxisLocation(int index) {
        if (index < 0) {
            throw new IllegalArgumentException("Must be 'index'>=0.");
        }
        AxisLocation result = null;
        if (index < this.valueAxisLocations.size()) {
            result = (AxisLocation) this.valueAxisLocations.get(index);
        }
        // A slot above 0 without a stored location mirrors the primary axis: it takes
        // AxisLocation.getOpposite of the location at index 0, found through one recursive call.
        // Index 0 itself has no such fallback and can return null, which getValueAxisEdge replaces
        // with BOTTOM_OR_LEFT.
        if (result == null && index > 0) {
            result = AxisLocation.getOpposite(getValueAxisLocation(0));
        }
        return result;
    }

    /**
     * 设置第一个坐标轴的位置,并通报所有监听该事件更改的监听器.
     * 
     * @param location 位置 (不能为空).
     * 
     * @see #getValueAxisLocation()
     */
    public void setValueAxisLocation(AxisLocation location) {
        setValueAxisLocation(0, location, true);
    }

    /**
     * 映射点数据集和X坐标轴的索引.
     * 
     * @param renderIndex 点索引.
     * @param domainAxisIndex 轴的索引.
     */
    public void mapRenderToDomainAxis(int renderIndex, int domainAxisIndex) {
        // Hashtable.put replaces an earlier link for the same renderer index; neither this nor the
        // other mapping methods raises a change event.
        this.renderToDomainAxis.put(new Integer(renderIndex), new Integer(domainAxisIndex));
    }

    /**
     * 映射点数据集和Y坐标轴的索引.
     * 
     * @param renderIndex 点索引.
     * @param valueAxisIndex 轴索引.
     */
    public void mapRenderToValueAxis(int renderIndex, int valueAxisIndex) {
        // The axis index is not checked against valueAxes here; getValueAxisByRenderIndex handles
        // an index beyond the list by returning the last axis.
        this.renderToValueAxis.put(new Integer(renderIndex), new Integer(valueAxisIndex));
    }

    /**
     * 设置第一个坐标轴的位置,并通报所有监听该事件更改的监听器.
     * 
     * @param location 位置 (不能为空).
     * @param notify 通报所有监听该值改变事件的监听器.
     * 
     * @see #getValueAxisLocation()
     */
    public void setValueAxisLocation(AxisLocation location, boolean notify) {
        // Forwards to the indexed form with index 0, so the notify flag decides whether listeners
        // hear about the change.
        setValueAxisLocation(0, location, notify);
    }

    /**
     * 根据索引(index)设置对应Y轴的位置.
     * 
     * @param index 轴 (必须大于等于0).
     * @param location 位置 (不能为空).
     * 
     * @see #getValueAxisLocation(int)
     */
    public void setValueAxisLocation(int index, AxisLocation location) {
        setValueAxisLocation(index, location, true);
    }

    /**
     * 根据索引(index)设置对应Y轴的位置.
     * 
     * @param index 轴 (必须大于等于0).
     * @param location 位置 (不能为空).
     * @param notify 通报所有监听该值改变事件的监听器.
     * 
     * @see #getValueAxisLocation(int)
     */
    public void setValueAxisLocation(int index, AxisLocation location, boolean notify) {
        // Both checks run before anything is stored, so a rejected call leaves valueAxisLocations
        // unchanged.
        if (index < 0) {
            throw new IllegalArgumentException("Must be 'index'>=0");
        }
        if (location == null) {
            throw new IllegalArgumentException("Null 'location' argument.");
        }
        // valueAxisLocations is indexed in step with valueAxes but may be shorter; slots without a
        // stored location are resolved by getValueAxisLocation.
        setListObject(this.valueAxisLocations, index, location);
        if (notify) {
            notifyListeners(new PlotChangeEvent(this));
        }
    }

    /**
     * 获得第一个Y坐标的edge的图.
     * 
     * @return Y轴对应 edge.
     * 
     * @see #getValueAxisEdge(int)
     */
    public RectangleEdge getValueAxisEdge() {
        return getValueAxisEdge(0);
    }

    /**
     * 返回指定索引处Y轴的edge.
     * 
     * @param index 轴的索引 (必须大于等于0).
     * 
     * @return The edge.
     * 
     * @see #getValueAxisEdge()
     */
    public RectangleEdge getValueAxisEdge(int index) {
        AxisLocation location = getValueAxisLocation(index);
        // Null comes back, for example, for index 0 when no location was ever stored;
        // BOTTOM_OR_LEFT is then used before the location is turned into an edge for the current
        // orientation.
        if (location == null) {
            location = AxisLocation.BOTTOM_OR_LEFT;
        }
        RectangleEdge result = resolveValueAxisLocation(location, this.getOrientation());
        return result;
    }

    /**
     * 返回此图表{@code #valueAxes}列表中的值的数量.
     * 
     * @return Y轴的个数.
     */
    public int getValueAxisCount() {
        // List size counts every slot, so null slots left in valueAxes are included.
        return this.valueAxes.size();
    }

    /**
     * 删除图表中所有的y轴.
     */
    public void clearValueAxes() {
        // Same detach-then-clear order as clearDomainAxes; valueAxisLocations and the renderer
        // maps are left as they are, so axes added later at the same indexes pick up those
        // settings again.
        for (int i = 0; i < this.valueAxes.size(); i++) {
            AbstractValueAxis axis = (AbstractValueAxis) this.valueAxes.get(i);
            if (axis != null) {
                axis.removeChangeListener(this);
            }
        }
        this.valueAxes.clear();
        notifyListeners(new PlotChangeEvent(this));
    }

    /**
     * 判断X轴(Domain):  垂直于Y轴的(HORIZONTAL)缩格线是否可见.
     * 
     * @return True表示可见,false表示不可见.
     * 
     * @see #setDomainGridlineVisible(boolean)
     */
    public boolean isDomainGridlineVisible() {
        return this.domainGridlineVisible;
    }

    /**
     * 设置X轴(Domain): 垂直于Y轴的(HORIZONTAL)能否可见,并通报所有监听该事件变化的监听器.
     * 
     * @param visible 是否可用.
     * 
     * @see #isDomainGridlineVisible()
     */
    public void setDomainGridlineVisible(boolean visible) {
        // An event is raised only on a real change, so repeated calls with the same value stay
        // silent.
        if (this.domainGridlineVisible != visible) {
            this.domainGridlineVisible = visible;
            notifyListeners(new PlotChangeEvent(this));
        }
    }

    /**
     * 获取X轴的缩格线(Domain): 垂直Y轴(HORIZONTAL)的缩格线的线型.
     * 
     * @return 线型(不能为空).
     * 
     * @see #setDomainGridlineStroke(Stroke)
     */
    public Stroke getDomainGridlineStroke() {
        return this.domainGridlineStroke;
    }

    /**
     * 设置X轴(Domain): 垂直Y轴的缩格线的线型,并通报所有监听该事件变化的监听器.
     * 
     * @param stroke 线型 (不能为空).
     * 
     * @see #getDomainGridlineStroke()
     */
    public void setDomainGridlineStroke(Stroke stroke) {
        // Null is refused so getDomainGridlineStroke keeps its non-null result; unlike the
        // visibility setter this one notifies even when the same stroke is set again.
        if (stroke == null) {
            throw new IllegalArgumentException("Null 'stroke' not permitted.");
        }
        this.domainGridlineStroke = stroke;
        notifyListeners(new PlotChangeEvent(this));
    }

    /**
     * 获取X轴的缩格线(Domain): 垂直Y轴(HORIZONTAL)的缩格线的颜色.
     * 
     * @return 缩格线颜色(不能为空).
     * 
     * @see #setDomainGridlinePaint(Paint)
     */
    public Paint getDomainGridlinePaint() {
        return this.domainGridlinePaint;
    }

    /**
     * 设置X轴(Domain): 垂直Y轴的缩格线的颜色,并通报所用监听该事件变化的监听器.
     * 
     * @param paint 缩格线颜色(不能为空).
     * 
     * @see #getDomainGridlinePaint()
     */
    public void setDomainGridlinePaint(Paint paint) {
        // Same rule as the stroke setter: null is refused, and every accepted call raises an
        // event.
        if (paint == null) {
            throw new IllegalArgumentException("Null 'paint' argument.");
        }
        this.domainGridlinePaint = paint;
        notifyListeners(new PlotChangeEvent(this));
    }

    /**
     * 判断Y轴的(VERTICAL)的缩格线是否可见.
     * 
     * @return True表示可见,false表示不可见.
     * 
     * @see #setValueGridlineVisible(boolean)
     */
    public boolean isValueGridlineVisible() {
        return this.valueGridlineVisible;
    }

    /**
     * 设置Y轴的缩格线能否可见,并通报所有监听该事件变化的监听器.
     * 
     * @param visible 是否可用.
     * 
     * @see #isValueGridlineVisible()
     */
    public void setValueGridlineVisible(boolean visible) {
        // Compares before assigning, so an event is raised only when visibility actually flips.
        if (this.valueGridlineVisible != visible) {
            this.valueGridlineVisible = visible;
            notifyListeners(new PlotChangeEvent(this));
        }
    }

    /**
     * 获取Y轴的缩格线的线型.
     * 
     * @return 线型(不能为空).
     * 
     * @see #setValueGridlineStroke(Stroke)
     */
    public Stroke getValueGridlineStroke() {
        return this.valueGridlineStroke;
    }

    /**
     * 设置Y轴的缩格线的线型,并通报所有监听该事件变化的监听器.
     * 
     * @param stroke 线型(不能为空).
     * 
     * @see #getValueGridlineStroke()
     */
    public void setValueGridlineStroke(Stroke stroke) {
        if (stroke == null) {
            throw new IllegalArgumentException("Null 'stroke' argument.");
        }
        // Stored as is and handed to the primary value axis in drawValueGridlines, where it is
        // used for the value gridlines.
        this.valueGridlineStroke = stroke;
        notifyListeners(new PlotChangeEvent(this));
    }

    /**
     * 获取Y轴的缩格线的颜色.
     * 
     * @return 缩格线颜色(不能为空).
     * 
     * @see #setValueGridlinePaint(Paint)
     */
    public Paint getValueGridlinePaint() {
        return this.valueGridlinePaint;
    }

    /**
     * 设置Y轴的缩格线的颜色,并通报所有监听该事件更改的监听器.
     * 
     * @param paint 缩格线颜色(不能为空).
     * 
     * @see #getValueGridlinePaint()
     */
    public void setValueGridlinePaint(Paint paint) {
        if (paint == null) {
            throw new IllegalArgumentException("Null 'paint' argument.");
        }
        // Passed together with the stroke to the primary axis's drawGridLine call in
        // drawValueGridlines.
        this.valueGridlinePaint = paint;
        notifyListeners(new PlotChangeEvent(this));
    }

    /**
     * 判断X轴(Domain)辅助线是否可见.
     * 
     * @return 是否可见.
     * 
     * @see #setDomainCrosshairVisible(boolean)
     */
    public boolean isDomainCrosshairVisible() {
        return this.domainCrosshairVisible;
    }

    /**
     * 设置X轴(Domain)辅助线是否可见,并通报所有监听该事件的监听器.
     * 
     * @param flag 是否可见.
     * 
     * @see #isDomainCrosshairVisible()
     */
    public void setDomainCrosshairVisible(boolean flag) {
        // Visibility alone decides whether drawCrosshair builds a vertical line or clears the one
        // kept in plotShapes.
        if (this.domainCrosshairVisible != flag) {
            this.domainCrosshairVisible = flag;
            notifyListeners(new PlotChangeEvent(this));
        }
    }

    /**
     * 判断 X轴(Domain)的辅助线是否需要限定数据范围.
     * 
     * @return True表示需要限定，false表示不需要限定.
     * 
     * @see #setDomainCrosshairLockedOnData(boolean)
     */
    public boolean isDomainCrosshairLockedOnData() {
        return this.domainCrosshairLockedOnData;
    }

    /**
     * 设置是否X轴的鼠标辅助线需要限定到绘图的具体某个点,并通报所有监听该事件变化的监听器.
     * 
     * @param flag true限定在某个具体的点上， false不限定在某个具体的点.
     * 
     * @see #isDomainCrosshairLockedOnData()
     */
    public void setDomainCrosshairLockedOnData(boolean flag) {
        // The locked flag decides whether drawCrosshair and getCrosshairPoint place the vertical
        // line on the data lock point nearest the mouse in x instead of on the mouse x itself.
        if (this.domainCrosshairLockedOnData != flag) {
            this.domainCrosshairLockedOnData = flag;
            notifyListeners(new PlotChangeEvent(this));
        }
    }

    /**
     * 获取X轴(Domain)的辅助线的线型.
     * 
     * @return 辅助线线型(不能为空).
     * 
     * @see #setDomainCrosshairStroke(Stroke)
     */
    public Stroke getDomainCrosshairStroke() {
        return this.domainCrosshairStroke;
    }

    /**
     * 设置X轴(Domain)辅助线的线型,并通报所有监听该事件的监听器.
     * 
     * @param stroke 线型(不能为空)
     * 
     * @see #getDomainCrosshairStroke()
     */
    public void setDomainCrosshairStroke(Stroke stroke) {
        if (stroke == null) {
            throw new IllegalArgumentException("Null 'stroke' argument.");
        }
        this.domainCrosshairStroke = stroke;
        // The stroke is copied onto the line shape each time drawCrosshair runs, so a change shows
        // up with the next call to it.
        notifyListeners(new PlotChangeEvent(this));
    }

    /**
     * 获取X轴(Domain)辅助线的颜色.
     * 
     * @return X轴(Domain)辅助线的颜色(不能为空).
     * 
     * @see #setDomainCrosshairPaint(Paint)
     */
    public Paint getDomainCrosshairPaint() {
        return this.domainCrosshairPaint;
    }

    /**
     * 设置X轴(Domain)的垂直于Y轴的辅助线的颜色,并通报所有监听该事件的监听器.
     * 
     * @param paint 辅助线的颜色.
     * 
     * @see #getDomainCrosshairPaint()
     */
    public void setDomainCrosshairPaint(Paint paint) {
        if (paint == null) {
            throw new IllegalArgumentException("Null 'paint' argument.");
        }
        this.domainCrosshairPaint = paint;
        notifyListeners(new PlotChangeEvent(this));
    }

    /**
     * 判断 Y轴的辅助线是否可见.
     * 
     * @return true 可见, false 不可见.
     * 
     * @see #setValueCrosshairVisible(boolean)
     */
    public boolean isValueCrosshairVisible() {
        return this.valueCrosshairVisible;
    }

    /**
     * 设置Y轴的辅助线是否可见,并通报所有监听该事件的监听器.
     * 
     * @param flag 是否可见.
     * 
     * @see #isValueCrosshairVisible()
     */
    public void setValueCrosshairVisible(boolean flag) {
        // Visibility alone decides whether drawCrosshair builds a horizontal line or clears the
        // one kept in plotShapes.
        if (this.valueCrosshairVisible != flag) {
            this.valueCrosshairVisible = flag;
            notifyListeners(new PlotChangeEvent(this));
        }
    }

    /**
     * 判断Y轴辅助线是否限定鼠标在网格上.
     * 
     * @return true限定, false不限定.
     * 
     * @see #setValueCrosshairLockedOnData(boolean)
     */
    public boolean isValueCrosshairLockedOnData() {
        return this.valueCrosshairLockedOnData;
    }

    /**
     * 设置Y轴的鼠标辅助线是否被限定在某一个具体点上,并通报所有监听该事件的监听器. Y轴的辅助线限定方式是需要获取
     * X轴来确定,对应的那个具体的点的Y坐标的集合.
     * 
     * @param flag true：限定, false：不限定.
     * 
     * @see #isValueCrosshairLockedOnData()
     */
    public void setValueCrosshairLockedOnData(boolean flag) {
        // When locked, the horizontal line goes to the lock point nearest the mouse in y among
        // those lying within 0.1 pixels of the x chosen for the vertical line; see drawCrosshair.
        if (this.valueCrosshairLockedOnData != flag) {
            this.valueCrosshairLockedOnData = flag;
            notifyListeners(new PlotChangeEvent(this));
        }
    }

    /**
     * 获取Y轴辅助线的线型
     * 
     * @return 线型(不能为空).
     * 
     * @see #setValueCrosshairStroke(Stroke)
     */
    public Stroke getValueCrosshairStroke() {
        return this.valueCrosshairStroke;
    }

    /**
     * 设置Y轴辅助线的线型,并通报所有监听该事件的监听器.
     * 
     * @param stroke 线型(不能为空).
     * 
     * @see #getValueCrosshairStroke()
     */
    public void setValueCrosshairStroke(Stroke stroke) {
        if (stroke == null) {
            throw new IllegalArgumentException("Null 'stroke' argument.");
        }
        this.valueCrosshairStroke = stroke;
        // Read by drawCrosshair when it builds the horizontal line, so the new stroke applies from
        // its next call.
        notifyListeners(new PlotChangeEvent(this));
    }

    /**
     * 获取Y轴辅助线的颜色.
     * 
     * @return 辅助线颜色.
     * 
     * @see #setValueCrosshairPaint(Paint)
     */
    public Paint getValueCrosshairPaint() {
        return this.valueCrosshairPaint;
    }

    /**
     * 设置Y轴辅助线的颜色,并通报所有监听该事件变化的监听器.
     * 
     * @param paint 辅助线的颜色(不能为空).
     * 
     * @see #getValueCrosshairPaint()
     */
    public void setValueCrosshairPaint(Paint paint) {
        if (paint == null) {
            throw new IllegalArgumentException("Null 'paint' argument.");
        }
        this.valueCrosshairPaint = paint;
        // As with the stroke, the paint is read at the next drawCrosshair call.
        notifyListeners(new PlotChangeEvent(this));
    }

    /**
     * 绑定点与坐标轴.
     * 
     * @param valueAxisIndex 轴的索引.
     * @param renderIndex 呈现的索引.
     */
    public void mapValueAxisToRender(int valueAxisIndex, int renderIndex) {
        // Stores one renderer index per axis index; a second call for the same axis replaces the
        // first. This map points the other way from renderToValueAxis and is kept apart from it,
        // so neither mapping method updates the other.
        this.valueAxisToRenderMap.put(new Integer(valueAxisIndex), new Integer(renderIndex));
    }

    /**
     * 获取点的索引,找不到返回-1.
     * 
     * @param valueAxisIndex 轴的索引.
     * 
     * @return 点的索引,找不到返回-1.
     */
    public int getRenderIndexForValueAxis(int valueAxisIndex) {
        // Map.get on the boxed key yields null for an axis that was never linked, which becomes
        // -1.
        Object value = this.valueAxisToRenderMap.get(new Integer(valueAxisIndex));

        if (value != null) {
            return ((Integer) value).intValue();
        } else {
            return -1;
        }
    }

    /**
     * 在绘图中画辅助线.
     * 
     * @param mouseClickPoint 鼠标点击的点.
     * 
     * @return true表示需要重新绘制, false表示不需要重绘.
     */
    public boolean drawCrosshair(Point2D mouseClickPoint) {
        // Acts only when the point lies inside dataArea and shapes have been recorded; otherwise
        // the else branch clears both crosshairs. Inside, it gathers lock points, picks a snapped
        // x, builds the vertical line, then picks a snapped y in that column and builds the
        // horizontal line, storing both as LineChartShapes in plotShapes. It returns true whenever
        // it acted, meaning a repaint is needed.
        if (mouseClickPoint != null && this.plotShapes != null && this.dataArea != null
                && this.dataArea.contains(mouseClickPoint)) {
            List shapeLockPoints = null;
            // Lock points are gathered only when some crosshair is locked; otherwise
            // shapeLockPoints stays null, and the later loops never read it because each sits
            // behind a locked flag.
            if (isDomainCrosshairLockedOnData() || isValueCrosshairLockedOnData()) {
                shapeLockPoints = new ArrayList();
                // Walks the data item shapes of every render collection; null shapes and shapes
                // without a lock point are skipped, so the list may end up empty, leaving findX at
                // MAX_VALUE.
                List renderShapeList = this.plotShapes.getAllRenderShapes();
                for (int i = 0; i < renderShapeList.size(); i++) {
                    RenderShapeCollection renderShapes = (RenderShapeCollection) renderShapeList.get(i);
                    List dataItems = renderShapes.getDataItemShapes();
                    for (int j = 0; j < dataItems.size(); j++) {
                        IChartShape shape = (IChartShape) dataItems.get(j);
                        if (shape != null) {
                            Point2D lockPoint = shape.getLockPoint();
                            if (lockPoint != null) {
                                shapeLockPoints.add(lockPoint);
                            }
                        }
                    }
                }
            }

            double mouseX = mouseClickPoint.getX();
            double mouseY = mouseClickPoint.getY();

            // Double.MAX_VALUE stands for no snapped x; the branches below test against it.
            double findX = Double.MAX_VALUE;
            // The x search runs when either crosshair is both visible and locked, because the
            // horizontal line also needs the snapped x to pick its column of points.
            if ((isDomainCrosshairVisible() && isDomainCrosshairLockedOnData())
                    || (isValueCrosshairVisible() && isValueCrosshairLockedOnData())) {
                double minDis = Double.MAX_VALUE;
                int size = shapeLockPoints.size();
                for (int i = 0; i < size; i++) {
                    Point2D point = (Point2D) shapeLockPoints.get(i);
                    double distince = Math.abs(mouseX - point.getX());
                    // Strict less-than keeps the first of two equally distant points, and the
                    // search stops early once a point is within 0.5 pixels. Example: lock points
                    // (10,50), (10,80), (30,40) and mouse (12,75) give x distances 2, 2 and 18, so
                    // findX becomes 10.
                    if (distince < minDis) {
                        minDis = distince;
                        findX = point.getX();
                        if (minDis <= 0.5) {
                            break;
                        }
                    }
                }
            }

            if (isDomainCrosshairVisible()) {
                Line2D line = null;
                // If locked but no lock point exists, line stays null and the mouse-x line below
                // is built instead.
                if (isDomainCrosshairLockedOnData()) {
                    if (findX != Double.MAX_VALUE) {
                        line = new Line2D.Double(findX, this.dataArea.getMinY(), findX, this.dataArea
                                .getMaxY());
                    }
                }

                if (line == null) {
                    line =
                            new Line2D.Double(mouseX, this.dataArea.getMinY(), mouseX, this.dataArea
                                    .getMaxY());
                }

                // The line spans the full height of dataArea; the current domain crosshair paint
                // and stroke are copied onto the shape now, so later setter calls take effect with
                // the next call to this method.
                LineChartShape lineShape = new LineChartShape(line);
                lineShape.setBorderPaint(getDomainCrosshairPaint());
                lineShape.setBorderStroke(getDomainCrosshairStroke());
                this.plotShapes.setXCrossShape(lineShape);
            } else {
                // Hiding the vertical crosshair also drops a line kept from an earlier call.
                this.plotShapes.setXCrossShape(null);
            }

            double findY = Double.MAX_VALUE;
            if (isValueCrosshairVisible()) {
                if (isValueCrosshairLockedOnData()) {
                    // Without a snapped x there is no column of points to choose from, so the
                    // horizontal line follows the mouse y.
                    if (findX == Double.MAX_VALUE) {
                        findY = mouseY;
                    } else {
                        double minDis = Double.MAX_VALUE;
                        int size = shapeLockPoints.size();
                        for (int i = 0; i < size; i++) {
                            Point2D point = (Point2D) shapeLockPoints.get(i);
                            // Only points within 0.1 pixels of findX count, that is, the column
                            // under the vertical line; the point that supplied findX always
                            // qualifies, so findY is set whenever this loop runs. Continuing the
                            // example, (10,50) and (10,80) qualify with y distances 25 and 5, so
                            // findY becomes 80.
                            if (Math.abs(point.getX() - findX) <= 0.1) {
                                double distince = Math.abs(mouseY - point.getY());
                                if (distince < minDis) {
                                    minDis = distince;
                                    findY = point.getY();
                                    if (minDis <= 0.5) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // When the value crosshair is not locked, findY is still MAX_VALUE here, so the
                // fallback below draws the line through the mouse y.
                Line2D line = null;
                if (findY != Double.MAX_VALUE) {
                    line =
                            new Line2D.Double(this.dataArea.getMinX(), findY, this.dataArea
                                    .getMaxX(), findY);
                }

                if (line == null) {
                    line =
                            new Line2D.Double(this.dataArea.getMinX(), mouseY, this.dataArea
                                    .getMaxX(), mouseY);
                }
                // Spans the full width of dataArea, styled with the value crosshair paint and
                // stroke read at this moment.
                LineChartShape lineShape = new LineChartShape(line);
                lineShape.setBorderPaint(getValueCrosshairPaint());
                lineShape.setBorderStroke(getValueCrosshairStroke());
                this.plotShapes.setYCrossShape(lineShape);
            } else {
                this.plotShapes.setYCrossShape(null);
            }
            return true;
        } else {
            // With no recorded shapes there is nothing to clear and nothing to repaint.
            if (this.plotShapes == null) {
                return false;
            }
            IChartShape oldXCross = this.plotShapes.getXCrossShape();
            IChartShape oldYCross = this.plotShapes.getYCrossShape();
            this.plotShapes.setXCrossShape(null);
            this.plotShapes.setYCrossShape(null);
            // Both lines are cleared whenever the point is null or outside dataArea, but true
            // comes back only if one of them was showing, so once they are gone later calls
            // outside the area return false.
            return oldXCross != null || oldYCross != null;
        }
    }

    /**
     * 根据x, y获取辅助线的交汇点.
     * 
     * @param mouseClickPoint 鼠标点击的点.
     * 
     * @return 辅助线的交汇点.
     */
    public Point2D getCrosshairPoint(Point2D mouseClickPoint) {
        // Repeats the snapping of drawCrosshair without touching plotShapes and returns the point
        // where the two lines would cross; null when the point is null, outside dataArea, or no
        // shapes have been recorded.
        if (mouseClickPoint != null && this.plotShapes != null && this.dataArea != null
                && this.dataArea.contains(mouseClickPoint)) {
            List shapeLockPoints = null;
            if (isDomainCrosshairLockedOnData() || isValueCrosshairLockedOnData()) {
                shapeLockPoints = new ArrayList();
                List renderShapeList = this.plotShapes.getAllRenderShapes();
                for (int i = 0; i < renderShapeList.size(); i++) {
                    RenderShapeCollection renderShapes = (RenderShapeCollection) renderShapeList.get(i);
                    List dataItems = renderShapes.getDataItemShapes();
                    for (int j = 0; j < dataItems.size(); j++) {
                        IChartShape shape = (IChartShape) dataItems.get(j);
                        if (shape != null) {
                            Point2D lockPoint = shape.getLockPoint();
                            if (lockPoint != null) {
                                shapeLockPoints.add(lockPoint);
                            }
                        }
                    }
                }
            }

            double mouseX = mouseClickPoint.getX();
            double mouseY = mouseClickPoint.getY();

            // findX is searched under the same visible-and-locked condition as in drawCrosshair,
            // so with both crosshairs hidden it stays MAX_VALUE even when locking is on.
            double findX = Double.MAX_VALUE;
            if ((isDomainCrosshairVisible() && isDomainCrosshairLockedOnData())
                    || (isValueCrosshairVisible() && isValueCrosshairLockedOnData())) {
                double minDis = Double.MAX_VALUE;
                int size = shapeLockPoints.size();
                for (int i = 0; i < size; i++) {
                    Point2D point = (Point2D) shapeLockPoints.get(i);
                    double distince = Math.abs(mouseX - point.getX());
                    if (distince < minDis) {
                        minDis = distince;
                        findX = point.getX();
                        if (minDis <= 0.5) {
                            break;
                        }
                    }
                }
            }

            double pointX = Double.NaN;
            double pointY = Double.NaN;
            // pointX never ends up NaN: it is the snapped x when the domain crosshair is locked
            // and a snap was found, and the mouse x otherwise.
            if (isDomainCrosshairLockedOnData()) {
                if (findX != Double.MAX_VALUE) {
                    pointX = findX;
                } else {
                    pointX = mouseX;
                }
            } else {
                pointX = mouseX;
            }

            double findY = Double.MAX_VALUE;
            // Unlike drawCrosshair, the y search depends only on the value lock flag, not on
            // visibility. When the flag is false findY stays MAX_VALUE, pointY becomes NaN and the
            // method returns the mouse point unchanged, even if x was snapped.
            if (isValueCrosshairLockedOnData()) {
                if (findX == Double.MAX_VALUE) {
                    findY = mouseY;
                } else {
                    double minDis = Double.MAX_VALUE;
                    int size = shapeLockPoints.size();
                    for (int i = 0; i < size; i++) {
                        Point2D point = (Point2D) shapeLockPoints.get(i);
                        // Same column rule as in drawCrosshair: only lock points within 0.1 pixels
                        // of findX compete on y distance, and the search stops once one is within
                        // 0.5 pixels.
                        if (Math.abs(point.getX() - findX) <= 0.1) {
                            double distince = Math.abs(mouseY - point.getY());
                            if (distince < minDis) {
                                minDis = distince;
                                findY = point.getY();
                                if (minDis <= 0.5) {
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            if (findY != Double.MAX_VALUE) {
                pointY = findY;
            } else {
                pointY = Double.NaN;
            }

            // Since pointX is always set, this in effect tests whether y was resolved; the
            // fallback returns the very object passed in, not a copy.
            if (!Double.isNaN(pointX) && !Double.isNaN(pointY)) {
                return new Point2D.Double(pointX, pointY);
            } else {
                return mouseClickPoint;
            }
        } else {
            return null;
        }
    }

    /**
     * 根据拖动选中的选框来对Y轴进行缩放.
     * 
     * @param selectArea 选择缩放的选框.
     * @param dataArea 数据区域.
     * @param source 源点(不能为空).
     */
    public void zoomValueAxes(Rectangle2D selectArea, Rectangle2D dataArea, Point2D source) {
        if (source == null) {
            throw new IllegalArgumentException("Null 'source' argument.");
        }
        // A null selection or data area means reset: every number value axis gets its zoom range
        // cleared by setting it to null.
        boolean restore = (selectArea == null) || (dataArea == null);

        for (int i = 0; i < this.valueAxes.size(); i++) {
            AbstractAxis valueAxis = (AbstractAxis) this.valueAxes.get(i);
            // Null slots and axes that are not NumberValueAxis are skipped and keep their current
            // range.
            if (valueAxis != null) {
                // 负责缩放数字轴的对象
                if (valueAxis instanceof NumberValueAxis) {
                    NumberValueAxis numberAxis = (NumberValueAxis) valueAxis;
                    if (restore) {
                        numberAxis.setZoomDatasetRange(null);
                    } else {
                        // Zooming starts from the axis's current tick range; an axis that has none
                        // yet is left unchanged.
                        NumberRange datasetRange = numberAxis.getTickRange();
                        if (datasetRange != null) {
                            double lowerPercent = 0d;
                            double upperPercent = 0d;
                            // In vertical orientation the value axis runs along y. The margins are
                            // fractions of the data area height cut from each end, and since
                            // screen y grows downward the lower value end is at the bottom. The
                            // selection is clamped into the band between the margins, and each
                            // percent is the distance from a band end to the clamped selection
                            // edge. Example: dataArea y 0 and height 100 with margins 0.1 lower
                            // and 0.05 upper give a band from 5 to 90, 85 high; a selection from
                            // 20 to 60 yields lowerPercent 30/85 ≈ 0.35 and upperPercent 15/85 ≈
                            // 0.18.
                            if (getOrientation().equals(ChartOrientation.VERTICAL)) {
                                double lowerMarginLen = numberAxis.getLowerMargin() * dataArea.getHeight();
                                double upperMarginLen = numberAxis.getUpperMargin() * dataArea.getHeight();
                                double upperDataAreaY = dataArea.getY() + upperMarginLen;
                                double lowerDataAreaY = dataArea.getMaxY() - lowerMarginLen;

                                double selectAreaMinY = Math.max(selectArea.getMinY(), upperDataAreaY);
                                double selectAreaMaxY = Math.min(selectArea.getMaxY(), lowerDataAreaY);

                                double dataAreaDrawHeight = dataArea.getHeight() - lowerMarginLen - upperMarginLen;

                                lowerPercent = Math.abs(selectAreaMaxY - lowerDataAreaY) / dataAreaDrawHeight;
                                upperPercent = Math.abs(selectAreaMinY - upperDataAreaY) / dataAreaDrawHeight;
                            } else if (getOrientation().equals(ChartOrientation.HORIZONTAL)) {
                                double lowerMarginLen = numberAxis.getLowerMargin() * dataArea.getWidth();
                                double upperMarginLen = numberAxis.getUpperMargin() * dataArea.getWidth();
                                double lowerDataAreaX = dataArea.getX() + lowerMarginLen;
                                double upperDataAreaX = dataArea.getMaxX() - upperMarginLen;

                                double selectAreaMinX = Math.max(selectArea.getMinX(), lowerDataAreaX);
                                double selectAreaMaxX = Math.min(selectArea.getMaxX(), upperDataAreaX);

                                double dataAreaDrawWidth = dataArea.getWidth() - lowerMarginLen - upperMarginLen;

                                lowerPercent = Math.abs(selectAreaMinX - lowerDataAreaX) / dataAreaDrawWidth;
                                upperPercent = Math.abs(selectAreaMaxX - upperDataAreaX) / dataAreaDrawWidth;
                            }

                            INumberTickUnit tickUnit = numberAxis.getTickUnit();
                            // For a log tick unit the zoom is done on exponents: the first and
                            // last exponent labels are parsed as numbers to form a range, which is
                            // zoomed and then raised back with the logarithm base. If, say, the
                            // zoomed exponent range came out as 1 to 2 with base 10, the axis
                            // would get 10 to 100. The labels must parse as doubles, or
                            // parseDouble throws NumberFormatException.
                            if (tickUnit instanceof LogTickUnit) {
                                LogTickUnit logTickUnit = (LogTickUnit) tickUnit;
                                String[] labels = logTickUnit.getExponentLabels();
                                NumberRange range =
                                        new NumberRange(Double.parseDouble(labels[0]), Double
                                                .parseDouble(labels[labels.length - 1]));
                                NumberRange tmpZoomRange = range.zoomRange(lowerPercent, upperPercent, numberAxis
                                        .isInverted());

                                double rangeLower = Math.pow(logTickUnit.getLogarithmBase(), tmpZoomRange
                                        .getLowerBound());
                                double rangeUpper = Math.pow(logTickUnit.getLogarithmBase(), tmpZoomRange
                                        .getUpperBound());
                                NumberRange zoomRange = new NumberRange(rangeLower, rangeUpper);

                                numberAxis.setZoomDatasetRange(zoomRange);
                            } else {
                                // A linear axis zooms its tick range directly with the same two
                                // percents and the axis's inverted flag; no change event is raised
                                // by this method itself.
                                NumberRange zoomRange = datasetRange.zoomRange(lowerPercent, upperPercent, numberAxis
                                        .isInverted());
                                numberAxis.setZoomDatasetRange(zoomRange);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取点的集合列表,根据Y坐标定位.
     * 
     * @param valueAxisIndex 值的轴的索引. 
     * 
     * @return 符合条件的呈现点的集合.
     */
    protected RenderShapeCollection getRenderShapeCollection(int valueAxisIndex) {
        // Looks up the renderer index linked by mapValueAxisToRender; a missing or out-of-range
        // link falls back to the first collection, and null is returned only when renderShapesList
        // is empty. Example: with 3 collections, axis 1 linked to renderer 5 yields collection 0.
        Integer renderIndex = (Integer) this.valueAxisToRenderMap.get(new Integer(valueAxisIndex));
        if (renderIndex != null) {
            int index = renderIndex.intValue();
            if (index >= 0 && index < this.renderShapesList.size()) {
                return (RenderShapeCollection) this.renderShapesList.get(renderIndex.intValue());
            }
        }
        if (this.renderShapesList.size() > 0) {
            return (RenderShapeCollection) this.renderShapesList.get(0);
        }
        return null;
    }

    /**
     * 为绘图点的集合分配空间.
     * 
     * @param renderSize 绘图点的总数.
     */
    protected void allocateRenderShapesList(int renderSize) {
        // Clears and refills with new empty collections, so shapes from an earlier layout are
        // dropped.
        this.renderShapesList.clear();
        for (int i = 0; i < renderSize; i++) {
            this.renderShapesList.add(new RenderShapeCollection());
        }
        // A renderSize of 0 or less still yields one collection, which keeps
        // getRenderShapeCollection from returning null after this call.
        if (this.renderShapesList.size() == 0) {
            this.renderShapesList.add(new RenderShapeCollection());
        }
    }

    /**
     * 绘制Y轴的缩格线.
     * 
     * @param g2 画布.
     * @param dataArea 绘图区域.
     * @param renderShapes 点图形集合的对象.
     * @param valueAxesSize 轴的个数.
     * 
     * @see #renderShapesList
     */
    protected void drawValueGridlines(
            Graphics2D g2, Rectangle2D dataArea, RenderShapeCollection renderShapes, int valueAxesSize) {
        // Gridlines come from the primary value axis and its edge only; valueAxesSize just has to
        // be positive for drawing to happen, and slot 0 must then hold an axis.
        if (isValueGridlineVisible() && valueAxesSize > 0) {
            RectangleEdge axisEdge = getValueAxisEdge();
            Stroke gridStroke = getValueGridlineStroke();
            Paint gridPaint = getValueGridlinePaint();
            AbstractAxis axis = this.getValueAxis();
            axis.drawGridLine(g2, dataArea, axisEdge, renderShapes, gridStroke, gridPaint);
        }
    }

    /**
     * 按3D效果的偏移量移动标记图形.
     */
    protected void translateMarkerShapes() {
        // Only plots that also implement IEffect3D move anything. In vertical orientation each
        // marker is translated by minus the x offset along x, in horizontal orientation by the y
        // offset along y, with the other component 0. Example: vertical with an x offset of 8
        // translates every marker by (-8, 0).
        if (renderShapesList != null) {
            if (this instanceof IEffect3D) {
                IEffect3D effect = (IEffect3D) this;
                double offsetX = orientation.equals(ChartOrientation.VERTICAL) ? effect.getXOffset() : 0;
                double offsetY = orientation.equals(ChartOrientation.HORIZONTAL) ? effect.getYOffset() : 0;

                for (int j = 0; j < renderShapesList.size(); j++) {
                    RenderShapeCollection renderShapes = (RenderShapeCollection) renderShapesList.get(j);

                    // All four marker lists of every render collection, background and foreground,
                    // plain and interval, are moved by the same amount.
                    List markerShapes = renderShapes.getBackgroundMarkerShapes();
                    for (int i = 0; i < markerShapes.size(); i++) {
                        ((IChartShape) markerShapes.get(i)).translate(-offsetX, offsetY);
                    }

                    markerShapes = renderShapes.getForegroundMarkerShapes();
                    for (int i = 0; i < markerShapes.size(); i++) {
                        ((IChartShape) markerShapes.get(i)).translate(-offsetX, offsetY);
                    }

                    markerShapes = renderShapes.getBackgroundIntervalMarkerShapes();
                    for (int i = 0; i < markerShapes.size(); i++) {
                        ((IChartShape) markerShapes.get(i)).translate(-offsetX, offsetY);
                    }

                    markerShapes = renderShapes.getForegroundIntervalMarkerShapes();
                    for (int i = 0; i < markerShapes.size(); i++) {
                        ((IChartShape) markerShapes.get(i)).translate(-offsetX, offsetY);
                    }
                }
            }
        }
    }

    // ~ util methods
    // -------------------------------------------------------
    /**
     * 从渲染器中注销本轮廓的监听
     * 
     * @param renders the renders that stop telling this plot of their changes
     */
    protected void removeRenderListeners(Collection renders) {
        // Each non-null render stops notifying this plot; the collection passed in is not
        // modified.
        for (Iterator iter = renders.iterator(); iter.hasNext();) {
            AbstractRender render = (AbstractRender) iter.next();
            if (render != null) {
                render.removeChangeListener(this);
            }
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Each list and map below is replaced by a new copy with the same elements, so adding or
        // removing axes, locations or mappings on the clone leaves the original's containers
        // alone; the axes and render shape collections inside stay shared between the two plots.
        AbstractAxisPlot clone = (AbstractAxisPlot) super.clone();
        clone.domainAxes = new ArrayList(this.domainAxes);
        clone.valueAxes = new ArrayList(this.valueAxes);
        clone.renderToDomainAxis = (Hashtable) this.renderToDomainAxis.clone();
        clone.renderToValueAxis = (Hashtable) this.renderToValueAxis.clone();
        clone.valueAxisLocations = new ArrayList(this.valueAxisLocations);
        clone.valueAxisToRenderMap = new HashMap(this.valueAxisToRenderMap);
        clone.renderShapesList = new ArrayList(this.renderShapesList);
        return clone;
    }

    public boolean equals(Object obj) {

        // Compares superclass state first, then every configuration field of this class plus
        // renderShapesList. The two renderer-to-axis Hashtables are not compared, which matches
        // hashCode, built from the same set of fields.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AbstractAxisPlot)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        AbstractAxisPlot that = (AbstractAxisPlot) obj;
        if (!EqualsUtil.equals(this.orientation, that.orientation)) {
            return false;
        }
        if (!EqualsUtil.equals(this.axisOffset, that.axisOffset)) {
            return false;
        }
        if (!EqualsUtil.equals(this.valueAxisToRenderMap, that.valueAxisToRenderMap)) {
            return false;
        }
        if (!EqualsUtil.equals(this.domainAxes, that.domainAxes)) {
            return false;
        }
        if (!EqualsUtil.equals(this.valueAxes, that.valueAxes)) {
            return false;
        }
        if (!EqualsUtil.equals(this.valueAxisLocations, that.valueAxisLocations)) {
            return false;
        }
        if (this.domainGridlineVisible != that.domainGridlineVisible) {
            return false;
        }
        if (!EqualsUtil.equals(this.domainGridlineStroke, that.domainGridlineStroke)) {
            return false;
        }
        if (!EqualsUtil.equals(this.domainGridlinePaint, that.domainGridlinePaint)) {
            return false;
        }
        if (this.valueGridlineVisible != that.valueGridlineVisible) {
            return false;
        }
        if (!EqualsUtil.equals(this.valueGridlineStroke, that.valueGridlineStroke)) {
            return false;
        }
        if (!EqualsUtil.equals(this.valueGridlinePaint, that.valueGridlinePaint)) {
            return false;
        }
        if (this.domainCrosshairVisible != that.domainCrosshairVisible) {
            return false;
        }
        if (!EqualsUtil.equals(this.domainCrosshairStroke, that.domainCrosshairStroke)) {
            return false;
        }
        if (!EqualsUtil.equals(this.domainCrosshairPaint, that.domainCrosshairPaint)) {
            return false;
        }
        if (this.domainCrosshairLockedOnData != that.domainCrosshairLockedOnData) {
            return false;
        }
        if (this.valueCrosshairVisible != that.valueCrosshairVisible) {
            return false;
        }
        if (!EqualsUtil.equals(this.valueCrosshairStroke, that.valueCrosshairStroke)) {
            return false;
        }
        if (!EqualsUtil.equals(this.valueCrosshairPaint, that.valueCrosshairPaint)) {
            return false;
        }
        if (this.valueCrosshairLockedOnData != that.valueCrosshairLockedOnData) {
            return false;
        }
        if (!EqualsUtil.equals(this.renderShapesList, that.renderShapesList)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Multiplies by 29 before adding each field's hash, over the same fields equals compares,
        // so plots that are equal get equal codes.
        int result = super.hashCode();
        result = 29 * result + HashcodeUtil.hashCode(this.orientation);
        result = 29 * result + HashcodeUtil.hashCode(this.axisOffset);
        result = 29 * result + HashcodeUtil.hashCode(this.valueAxisToRenderMap);
        result = 29 * result + HashcodeUtil.hashCode(this.valueAxisLocations);
        result = 29 * result + HashcodeUtil.hashCode(this.domainAxes);
        result = 29 * result + HashcodeUtil.hashCode(this.valueAxes);
        result = 29 * result + HashcodeUtil.hashCode(this.domainGridlineVisible);
        result = 29 * result + HashcodeUtil.hashCode(this.domainGridlineStroke);
        result = 29 * result + HashcodeUtil.hashCode(this.domainGridlinePaint);
        result = 29 * result + HashcodeUtil.hashCode(this.valueGridlineVisible);
        result = 29 * result + HashcodeUtil.hashCode(this.valueGridlineStroke);
        result = 29 * result + HashcodeUtil.hashCode(this.valueGridlinePaint);
        result = 29 * result + HashcodeUtil.hashCode(this.domainCrosshairVisible);
        result = 29 * result + HashcodeUtil.hashCode(this.domainCrosshairStroke);
        result = 29 * result + HashcodeUtil.hashCode(this.domainCrosshairPaint);
        result = 29 * result + HashcodeUtil.hashCode(this.domainCrosshairLockedOnData);
        result = 29 * result + HashcodeUtil.hashCode(this.valueCrosshairVisible);
        result = 29 * result + HashcodeUtil.hashCode(this.valueCrosshairStroke);
        result = 29 * result + HashcodeUtil.hashCode(this.valueCrosshairPaint);
        result = 29 * result + HashcodeUtil.hashCode(this.valueCrosshairLockedOnData);
        result = 29 * result + HashcodeUtil.hashCode(this.renderShapesList);
        return result;
    }

    public String toString() {
        // Fixed text that carries none of the plot's state.
        return "[AbstractAxisPlot]";
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {

        // defaultWriteObject writes the non-transient fields, axes and maps included; the eight
        // transient strokes and paints then follow through SerialUtil in a fixed order, which
        // readObject must read back in exactly that order.
        stream.defaultWriteObject();
        SerialUtil.writeStroke(stream, this.domainGridlineStroke);
        SerialUtil.writePaint(stream, this.domainGridlinePaint);
        SerialUtil.writeStroke(stream, this.valueGridlineStroke);
        SerialUtil.writePaint(stream, this.valueGridlinePaint);
        SerialUtil.writeStroke(stream, this.domainCrosshairStroke);
        SerialUtil.writePaint(stream, this.domainCrosshairPaint);
        SerialUtil.writeStroke(stream, this.valueCrosshairStroke);
        SerialUtil.writePaint(stream, this.valueCrosshairPaint);
    }

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        // Reads in the order writeObject wrote; changing the order on one side only would hand the
        // wrong values to these fields.
        stream.defaultReadObject();
        this.domainGridlineStroke = SerialUtil.readStroke(stream);
        this.domainGridlinePaint = SerialUtil.readPaint(stream);
        this.valueGridlineStroke = SerialUtil.readStroke(stream);
        this.valueGridlinePaint = SerialUtil.readPaint(stream);

        this.domainCrosshairStroke = SerialUtil.readStroke(stream);
        this.domainCrosshairPaint = SerialUtil.readPaint(stream);
        this.valueCrosshairStroke = SerialUtil.readStroke(stream);
        this.valueCrosshairPaint = SerialUtil.readPaint(stream);

        for (int i = 0; i < this.domainAxes.size(); i++) {
            // Category plots hold category axes and XY plots value axes here.
            AbstractAxis xAxis = (AbstractAxis) this.domainAxes.get(i);
            if (xAxis != null) {
                // Listeners carried over with the deserialized axis are dropped and only this plot
                // is added, so each axis reports to the restored plot.
                xAxis.removeAllChangeListener();
                xAxis.addChangeListener(this);
            }
        }

        for (int i = 0; i < this.valueAxes.size(); i++) {
            AbstractValueAxis yAxis = (AbstractValueAxis) this.valueAxes.get(i);
            if (yAxis != null) {
                // Same re-attachment for value axes, so later axis changes reach the restored plot
                // just as after setValueAxis.
                yAxis.removeAllChangeListener();
                yAxis.addChangeListener(this);
            }
        }
    }

}
