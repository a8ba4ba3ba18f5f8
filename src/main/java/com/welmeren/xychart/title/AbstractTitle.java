package com.welmeren.xychart.title;

import com.welmeren.xychart.constant.HorizontalAlignment;
import com.welmeren.xychart.constant.VerticalAlignment;
import com.welmeren.xychart.event.TitleChangeEvent;
import com.welmeren.xychart.listener.ITitleChangeListener;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.ui.RectangleInsets;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;
import java.awt.Stroke;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import javax.swing.event.EventListenerList;

/**
 * 标题的抽象类，封装了所有标题（文本标题、图像标题、图例）的公共属性：
 * 位置、对齐方式、内边距、边框、背景、提示与链接文本，以及标题变化监听器.
 * 子类实现 {@link ITitle#draw} 把自身绘制为图形数据.
 */
public abstract class AbstractTitle implements ITitle, Cloneable, Serializable {

	private static final long serialVersionUID = 6171519093214426736L;

	/** The default title position. */
	public static final RectangleEdge DEFAULT_TITLE_POSITION = RectangleEdge.TOP;

	/** The default horizontal alignment. */
	public static final HorizontalAlignment DEFAULT_HORIZONTAL_ALIGNMENT = HorizontalAlignment.CENTER;

	/** The default vertical alignment. */
	public static final VerticalAlignment DEFAULT_VERTICAL_ALIGNMENT = VerticalAlignment.CENTER;

	/** The default padding. */
	public static final RectangleInsets DEFAULT_PADDING = new RectangleInsets(4.0, 4.0, 4.0, 4.0);

	/** The default border visibility. */
	public static final boolean DEFAULT_BORDER_VISIBLE = false;

	/** The default border paint. */
	public static final Paint DEFAULT_BORDER_PAINT = Color.gray;

	/** The default border stroke. */
	public static final Stroke DEFAULT_BORDER_STROKE = new BasicStroke(1.0f);

	/** The default flag for filling the background. */
	public static final boolean DEFAULT_FILL_BACKGROUND = false;

	/** The default background paint. */
	public static final Paint DEFAULT_BACKGROUND_PAINT = Color.white;

	/** The default background alpha. */
	public static final float DEFAULT_BACKGROUND_ALPHA = 1.0f;

	/** 位置 */
	private RectangleEdge position;

	/** 水平对齐方式 */
	private HorizontalAlignment horizontalAlignment;

	/** 垂直对齐方式 */
	private VerticalAlignment verticalAlignment;

	/** 内边距 */
	private RectangleInsets padding;

	/** 是否绘制边框 */
	private boolean borderVisible;

	/** 边框绘画 */
	private transient Paint borderPaint;

	/** 边框样式 */
	private transient Stroke borderStroke;

	/** 是否填充背景 */
	private boolean fillBackground;

	/** 背景绘画 */
	private transient Paint backgroundPaint;

	/** 背景alpha混合值：0.0-1.0 */
	private float backgroundAlpha;

	/** 提示文本 */
	private String toolTipText;

	/** 链接文本 */
	private String urlText;

	/** 标题变化监听器列表 */
	private transient EventListenerList listenerList;

	/**
	 * 以缺省的位置、对齐方式和内边距构造标题.
	 */
	protected AbstractTitle() {
		this(DEFAULT_TITLE_POSITION, DEFAULT_HORIZONTAL_ALIGNMENT,
				DEFAULT_VERTICAL_ALIGNMENT, DEFAULT_PADDING);
	}

	/**
	 * 构造标题.
	 * 
	 * @param position
	 *            位置（<code>null</code> 不允许）
	 * @param horizontalAlignment
	 *            水平对齐方式（<code>null</code> 不允许）
	 * @param verticalAlignment
	 *            垂直对齐方式（<code>null</code> 不允许）
	 * @param padding
	 *            内边距（<code>null</code> 不允许）
	 */
	protected AbstractTitle(RectangleEdge position,
			HorizontalAlignment horizontalAlignment,
			VerticalAlignment verticalAlignment, RectangleInsets padding) {
		if (position == null) {
			throw new IllegalArgumentException("Null 'position' argument.");
		}
		if (horizontalAlignment == null) {
			throw new IllegalArgumentException(
					"Null 'horizontalAlignment' argument.");
		}
		if (verticalAlignment == null) {
			throw new IllegalArgumentException(
					"Null 'verticalAlignment' argument.");
		}
		if (padding == null) {
			throw new IllegalArgumentException("Null 'padding' argument.");
		}
		this.position = position;
		this.horizontalAlignment = horizontalAlignment;
		this.verticalAlignment = verticalAlignment;
		this.padding = padding;
		this.borderVisible = DEFAULT_BORDER_VISIBLE;
		this.borderPaint = DEFAULT_BORDER_PAINT;
		this.borderStroke = DEFAULT_BORDER_STROKE;
		this.fillBackground = DEFAULT_FILL_BACKGROUND;
		this.backgroundPaint = DEFAULT_BACKGROUND_PAINT;
		this.backgroundAlpha = DEFAULT_BACKGROUND_ALPHA;
		// Set directly, not through the setters, which a subclass may override to refuse them.
		this.toolTipText = null;
		this.urlText = null;
		this.listenerList = new EventListenerList();
	}

	/**
	 * 获取位置.
	 * 
	 * @return 位置（不会为 <code>null</code>）
	 */
	public RectangleEdge getPosition() {
		return this.position;
	}

	/**
	 * 设置位置，并通知监听器.
	 * 
	 * @param position
	 *            位置（<code>null</code> 不允许）
	 */
	public void setPosition(RectangleEdge position) {
		if (position == null) {
			throw new IllegalArgumentException("Null 'position' argument.");
		}
		if (!this.position.equals(position)) {
			this.position = position;
			fireTitleChanged();
		}
	}

	/**
	 * 获取水平对齐方式.
	 * 
	 * @return 水平对齐方式（不会为 <code>null</code>）
	 */
	public HorizontalAlignment getHorizontalAlignment() {
		return this.horizontalAlignment;
	}

	/**
	 * 设置水平对齐方式，并通知监听器.
	 * 
	 * @param alignment
	 *            水平对齐方式（<code>null</code> 不允许）
	 */
	public void setHorizontalAlignment(HorizontalAlignment alignment) {
		if (alignment == null) {
			throw new IllegalArgumentException("Null 'alignment' argument.");
		}
		if (!this.horizontalAlignment.equals(alignment)) {
			this.horizontalAlignment = alignment;
			fireTitleChanged();
		}
	}

	/**
	 * 获取垂直对齐方式.
	 * 
	 * @return 垂直对齐方式（不会为 <code>null</code>）
	 */
	public VerticalAlignment getVerticalAlignment() {
		return this.verticalAlignment;
	}

	/**
	 * 设置垂直对齐方式，并通知监听器.
	 * 
	 * @param alignment
	 *            垂直对齐方式（<code>null</code> 不允许）
	 */
	public void setVerticalAlignment(VerticalAlignment alignment) {
		if (alignment == null) {
			throw new IllegalArgumentException("Null 'alignment' argument.");
		}
		if (!this.verticalAlignment.equals(alignment)) {
			this.verticalAlignment = alignment;
			fireTitleChanged();
		}
	}

	/**
	 * 获取内边距.
	 * 
	 * @return 内边距（不会为 <code>null</code>）
	 */
	public RectangleInsets getPadding() {
		return this.padding;
	}

	/**
	 * 设置内边距，并通知监听器.
	 * 
	 * @param padding
	 *            内边距（<code>null</code> 不允许）
	 */
	public void setPadding(RectangleInsets padding) {
		if (padding == null) {
			throw new IllegalArgumentException("Null 'padding' argument.");
		}
		if (!this.padding.equals(padding)) {
			this.padding = padding;
			fireTitleChanged();
		}
	}

	/**
	 * 是否绘制边框.
	 * 
	 * @return true：是 / false：否
	 */
	public boolean isBorderVisible() {
		return this.borderVisible;
	}

	/**
	 * 设置是否绘制边框，并通知监听器.
	 * 
	 * @param visible
	 *            true：是 / false：否
	 */
	public void setBorderVisible(boolean visible) {
		if (this.borderVisible != visible) {
			this.borderVisible = visible;
			fireTitleChanged();
		}
	}

	/**
	 * 获取边框绘画.
	 * 
	 * @return 边框绘画（不会为 <code>null</code>）
	 */
	public Paint getBorderPaint() {
		return this.borderPaint;
	}

	/**
	 * 设置边框绘画，并通知监听器.
	 * 
	 * @param paint
	 *            边框绘画（<code>null</code> 不允许）
	 */
	public void setBorderPaint(Paint paint) {
		if (paint == null) {
			throw new IllegalArgumentException("Null 'paint' argument.");
		}
		if (!EqualsUtil.equals(this.borderPaint, paint)) {
			this.borderPaint = paint;
			fireTitleChanged();
		}
	}

	/**
	 * 获取边框样式.
	 * 
	 * @return 边框样式（不会为 <code>null</code>）
	 */
	public Stroke getBorderStroke() {
		return this.borderStroke;
	}

	/**
	 * 设置边框样式，并通知监听器.
	 * 
	 * @param stroke
	 *            边框样式（<code>null</code> 不允许）
	 */
	public void setBorderStroke(Stroke stroke) {
		if (stroke == null) {
			throw new IllegalArgumentException("Null 'stroke' argument.");
		}
		if (!EqualsUtil.equals(this.borderStroke, stroke)) {
			this.borderStroke = stroke;
			fireTitleChanged();
		}
	}

	/**
	 * 是否填充背景.
	 * 
	 * @return true：是 / false：否
	 */
	public boolean isFillBackground() {
		return this.fillBackground;
	}

	/**
	 * 设置是否填充背景，并通知监听器.
	 * 
	 * @param fill
	 *            true：是 / false：否
	 */
	public void setFillBackground(boolean fill) {
		if (this.fillBackground != fill) {
			this.fillBackground = fill;
			fireTitleChanged();
		}
	}

	/**
	 * 获取背景绘画.
	 * 
	 * @return 背景绘画（不会为 <code>null</code>）
	 */
	public Paint getBackgroundPaint() {
		return this.backgroundPaint;
	}

	/**
	 * 设置背景绘画，并通知监听器.
	 * 
	 * @param paint
	 *            背景绘画（<code>null</code> 不允许）
	 */
	public void setBackgroundPaint(Paint paint) {
		if (paint == null) {
			throw new IllegalArgumentException("Null 'paint' argument.");
		}
		if (!EqualsUtil.equals(this.backgroundPaint, paint)) {
			this.backgroundPaint = paint;
			fireTitleChanged();
		}
	}

	/**
	 * 获取背景alpha混合值.
	 * 
	 * @return 背景alpha混合值（0.0-1.0）
	 */
	public float getBackgroundAlpha() {
		return this.backgroundAlpha;
	}

	/**
	 * 设置背景alpha混合值，并通知监听器.
	 * 
	 * @param alpha
	 *            背景alpha混合值（0.0-1.0）
	 */
	public void setBackgroundAlpha(float alpha) {
		if (alpha < 0.0f || alpha > 1.0f) {
			throw new IllegalArgumentException(
					"The 'alpha' value must be in the range 0.0f to 1.0f.");
		}
		if (this.backgroundAlpha != alpha) {
			this.backgroundAlpha = alpha;
			fireTitleChanged();
		}
	}

	/**
	 * 获取提示文本.
	 * 
	 * @return 提示文本（可能为 <code>null</code>）
	 */
	public String getToolTipText() {
		return this.toolTipText;
	}

	/**
	 * 设置提示文本，并通知监听器.
	 * 
	 * @param tooltip
	 *            提示文本（允许 <code>null</code>）
	 */
	public void setToolTipText(String tooltip) {
		if (!EqualsUtil.equals(this.toolTipText, tooltip)) {
			this.toolTipText = tooltip;
			fireTitleChanged();
		}
	}

	/**
	 * 获取链接文本.
	 * 
	 * @return 链接文本（可能为 <code>null</code>）
	 */
	public String getURLText() {
		return this.urlText;
	}

	/**
	 * 设置链接文本，并通知监听器.
	 * 
	 * @param url
	 *            链接文本（允许 <code>null</code>）
	 */
	public void setURLText(String url) {
		if (!EqualsUtil.equals(this.urlText, url)) {
			this.urlText = url;
			fireTitleChanged();
		}
	}

	/**
	 * 注册标题变化监听器.
	 * 
	 * @param listener
	 *            标题变化监听器
	 */
	public void addChangeListener(ITitleChangeListener listener) {
		this.listenerList.add(ITitleChangeListener.class, listener);
	}

	/**
	 * 注销标题变化监听器.
	 * 
	 * @param listener
	 *            标题变化监听器
	 */
	public void removeChangeListener(ITitleChangeListener listener) {
		this.listenerList.remove(ITitleChangeListener.class, listener);
	}

	/**
	 * 是否已注册了指定的监听器.
	 * 
	 * @param listener
	 *            监听器
	 * @return true：是 / false：否
	 */
	public boolean hasListener(ITitleChangeListener listener) {
		List list = Arrays.asList(this.listenerList.getListenerList());
		return list.contains(listener);
	}

	/**
	 * 触发标题变化事件，通知所有已注册的监听器.
	 */
	protected void fireTitleChanged() {
		notifyListeners(new TitleChangeEvent(this));
	}

	/**
	 * 通知所有已注册的标题变化监听器.
	 * 
	 * @param event
	 *            标题变化事件
	 */
	protected void notifyListeners(TitleChangeEvent event) {
		Object[] listeners = this.listenerList.getListenerList();
		// Pairs of (class, listener), walked from the end so the latest listener hears first.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ITitleChangeListener.class) {
				((ITitleChangeListener) listeners[i + 1]).titleChanged(event);
			}
		}
	}

	/**
	 * 是否为相同的对象. 监听器不参与比较.
	 * 
	 * @param obj
	 *            对象
	 * @return true：相同 / false：不同
	 */
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof AbstractTitle)) {
			return false;
		}
		AbstractTitle that = (AbstractTitle) obj;
		if (!EqualsUtil.equals(this.position, that.position)) {
			return false;
		}
		if (!EqualsUtil.equals(this.horizontalAlignment,
				that.horizontalAlignment)) {
			return false;
		}
		if (!EqualsUtil.equals(this.verticalAlignment, that.verticalAlignment)) {
			return false;
		}
		if (!EqualsUtil.equals(this.padding, that.padding)) {
			return false;
		}
		if (this.borderVisible != that.borderVisible) {
			return false;
		}
		if (!EqualsUtil.equals(this.borderPaint, that.borderPaint)) {
			return false;
		}
		if (!EqualsUtil.equals(this.borderStroke, that.borderStroke)) {
			return false;
		}
		if (this.fillBackground != that.fillBackground) {
			return false;
		}
		if (!EqualsUtil.equals(this.backgroundPaint, that.backgroundPaint)) {
			return false;
		}
		if (this.backgroundAlpha != that.backgroundAlpha) {
			return false;
		}
		if (!EqualsUtil.equals(this.toolTipText, that.toolTipText)) {
			return false;
		}
		if (!EqualsUtil.equals(this.urlText, that.urlText)) {
			return false;
		}
		return true;
	}

	/**
	 * 返回对象的哈希码，使用与 equals 相同的属性.
	 * 
	 * @return 哈希码
	 */
	public int hashCode() {
		int result = HashcodeUtil.hashCode(this.position);
		result = 29 * result + HashcodeUtil.hashCode(this.horizontalAlignment);
		result = 29 * result + HashcodeUtil.hashCode(this.verticalAlignment);
		result = 29 * result + HashcodeUtil.hashCode(this.padding);
		result = 29 * result + HashcodeUtil.hashCode(this.borderVisible);
		result = 29 * result + HashcodeUtil.hashCode(this.borderPaint);
		result = 29 * result + HashcodeUtil.hashCode(this.borderStroke);
		result = 29 * result + HashcodeUtil.hashCode(this.fillBackground);
		result = 29 * result + HashcodeUtil.hashCode(this.backgroundPaint);
		result = 29 * result + Float.floatToIntBits(this.backgroundAlpha);
		result = 29 * result + HashcodeUtil.hashCode(this.toolTipText);
		result = 29 * result + HashcodeUtil.hashCode(this.urlText);
		return result;
	}

	/**
	 * 克隆标题. 克隆体不带原标题的监听器.
	 * 
	 * @return 克隆体
	 * @throws CloneNotSupportedException
	 *             不能克隆时
	 */
	public Object clone() throws CloneNotSupportedException {
		AbstractTitle clone = (AbstractTitle) super.clone();
		clone.listenerList = new EventListenerList();
		return clone;
	}

	/**
	 * 序列化：绘画和样式由 SerialUtil 写出.
	 * 
	 * @param stream
	 *            对象输出流
	 * @throws IOException
	 *             写出失败时
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException {
		stream.defaultWriteObject();
		SerialUtil.writePaint(stream, this.borderPaint);
		SerialUtil.writeStroke(stream, this.borderStroke);
		SerialUtil.writePaint(stream, this.backgroundPaint);
	}

	/**
	 * 反序列化：按写出的顺序读回绘画和样式，监听器列表重新创建为空.
	 * 
	 * @param stream
	 *            对象输入流
	 * @throws IOException
	 *             读取失败时
	 * @throws ClassNotFoundException
	 *             类不存在时
	 */
	private void readObject(ObjectInputStream stream) throws IOException,
			ClassNotFoundException {
		stream.defaultReadObject();
		this.borderPaint = SerialUtil.readPaint(stream);
		this.borderStroke = SerialUtil.readStroke(stream);
		this.backgroundPaint = SerialUtil.readPaint(stream);
		this.listenerList = new EventListenerList();
	}

}
