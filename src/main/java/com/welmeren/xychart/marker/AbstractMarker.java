/*
 * Holds the display settings every marker shares (fill, border, label text with its font, paint,
 * margin, alignment and position) and tells registered marker change listeners when a setter
 * alters them. Constructors and setters reject null for the paints, stroke, font, margin,
 * alignments and position, and reject alpha values outside 0.0 to 1.0. Listeners live in an
 * EventListenerList keyed by the lazily loaded IMarkerChangeListener class, and each reported
 * change ends in notifyListeners. Paints and the stroke are transient and travel through
 * SerialUtil in custom serialization, while clone and deserialization each give the marker a
 * fresh, empty listener list.
 */
package com.welmeren.xychart.marker;

import com.welmeren.xychart.constant.HorizontalAlignment;
import com.welmeren.xychart.constant.TextPosition;
import com.welmeren.xychart.constant.VerticalAlignment;
import com.welmeren.xychart.event.MarkerChangeEvent;
import com.welmeren.xychart.listener.IMarkerChangeListener;
import com.welmeren.xychart.ui.RectangleInsets;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Paint;
import java.awt.Stroke;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.EventListener;

import javax.swing.event.EventListenerList;

/**
 * 所有标记的抽象类，封装了所有标记的公共属性和操作方法
 * 
 *
 */
public abstract class AbstractMarker implements Cloneable,Serializable{
	private static final long serialVersionUID = -7478942750107485276L;
	//常量：---------------------------------------------------
	/**
	 * 默认填充绘画
	 */
	public static final transient Paint DEFAULT_FILL_PAINT = new Color(221,255,221,128);
	
	/**
	 * 默认标记文本位置
	 */
	public static final TextPosition DEFAULT_TEXT_POSITION = TextPosition.INSIDE;
	//成员属性:-----------------------------------------------
	/**
	 * 是否标记形状
	 */
	private boolean fillShape;
	/**
	 * 填充绘画
	 */
	private transient Paint fillPaint;
	/**
	 * 填充alpha混合值(alpha合成):0.0-1.0
	 */
	private float fillAlpha;
	/**
	 * 是否画标记边框
	 */
	private boolean drawBorder;
	/**
	 * 边框绘画
	 */
	private transient Paint borderPaint;
	/**
	 * 标记边框样式
	 */
	private transient Stroke borderStroke;
	/**
	 * 标记文本
	 */
	private String text;
	/**
	 * 标记边距
	 */
	private RectangleInsets margin;
	/**
	 * 是否画文本
	 */
	private boolean drawText;
	/**
	 * 标记文本字体
	 */
	private Font textFont;
	/**
	 * 标记文本绘画
	 */
	private transient Paint textPaint;
	/**
	 * 水平位置，文本应对齐
	 */
	private HorizontalAlignment textHorizontalAlign;
	/**
	 * 垂直位置，文本应对齐
	 */
	private VerticalAlignment textVerticalAlign;
	/**
	 * 标记文本位置
	 */
	private TextPosition textPosition;
	//事件监听器列表
	private transient EventListenerList listenerList;
	
	//构造器：-----------------------------------------------
	/**
	 * 默认构造器，因为是抽象构造体，所以需要子类调用
	 */
	protected AbstractMarker(){
		this(DEFAULT_FILL_PAINT);
	}

	/**
	 * 默认构造器，因为是抽象构造体，所以需要子类调用
	 * @param fillPaint 填充绘画
	 */
	protected AbstractMarker(Paint fillPaint){
		// Defaults used by both shorter constructors: gray border, a 1.0-wide BasicStroke and fill
		// alpha 0.8; the border itself stays off until setDrawBorder(true).
		this(fillPaint, Color.gray,new BasicStroke(1f),0.8f);
	}

	/**
	 * 默认构造器，因为是抽象构造体，所以需要子类调用
	 * @param fillPaint 填充绘画
	 * @param borderPaint 边框绘画
	 * @param borderStroke 边框样式
	 * @param alpha 填充alpha混合值
	 */
	protected AbstractMarker(Paint fillPaint,Paint borderPaint,Stroke borderStroke,float alpha){
		// Every argument is checked before any field is assigned, so a bad argument throws before
		// the marker is set up.
		if(fillPaint == null)
		   throw new IllegalArgumentException("Null 'fillPaint' argument.");
		if(borderPaint == null)
		   throw new IllegalArgumentException("Null 'borderPaint' argument.");
		if(borderStroke == null)
		   throw new IllegalArgumentException("Null 'borderStroke' argument.");
		// Bounds are inclusive: 0.0f and 1.0f are accepted, 1.01f throws.
		if (alpha < 0.0f || alpha > 1.0f) 
		   throw new IllegalArgumentException("The 'fillAlpha' value must be in the range 0.0f to 1.0f");
		this.fillShape = true;
		this.fillPaint = fillPaint;
		this.drawBorder = false;
		this.borderPaint = borderPaint;
		this.borderStroke = borderStroke;
		this.fillAlpha = alpha;
		this.text = null;
		// The text settings below are not constructor parameters; every marker starts with plain
		// 9-point SansSerif black text, centered both ways, a 3.0 margin on each side, and text
		// drawing on but the text itself null until setText.
		this.textFont = new Font("SansSerif",Font.PLAIN,9);
		this.textPaint = Color.black;
		this.drawText = true;
		this.margin = new RectangleInsets(3.0,3.0,3.0,3.0);
		this.textHorizontalAlign = HorizontalAlignment.CENTER;
		this.textVerticalAlign = VerticalAlignment.CENTER;
		this.textPosition = DEFAULT_TEXT_POSITION;
		// Every constructor path ends here, so each new marker has a list; clone and readObject
		// build their own because the field is transient and would otherwise be shared or null.
		this.listenerList = new EventListenerList();
	}
	
	//获取成员属性的值:-----------------------------------------
	/**
	 * 是否标记形状
	 * @return 是否标记形状 true or false
	 */
	public boolean isFillShape(){
		return this.fillShape;
	}

	/**
	 * 设置是否标记形状
	 * @param bFillShape 是否标记形状 true or false
	 */
	public void setFillShape(boolean bFillShape){
		// Fires only on an actual change, so setting the value it already holds notifies nobody.
		if(this.fillShape != bFillShape){
			this.fillShape = bFillShape;
			fireMarkerChanged();
		}
	}
	/**
	 * 获取填充绘画
	 * @return 填充绘画 
	 */
	public Paint getFillPaint(){
		return this.fillPaint;
	}
	
	/**
	 * 设置填充绘画
	 * @param paint 填充绘画 
	 */
	public void setFillPaint(Paint paint){
		if(paint == null)
		   throw new IllegalArgumentException("Null 'paint' argument.");
		// Unlike the boolean setters, this one fires even when the same paint is set again; the
		// border paint, border stroke, margin and text paint setters behave the same way.
		this.fillPaint = paint;
		fireMarkerChanged();
	}
	
	/**
	 * 设置填充alpha混合值
	 * @param alpha 填充alpha混合值
	 */
	public void setFillAlpha(float alpha){
		if(alpha < 0.0f || alpha > 1.0f)
		   throw new IllegalArgumentException(
			   "The 'alpha' value must be in the range 0.0f to 1.0f."
		   );
		if(this.fillAlpha != alpha){
		   this.fillAlpha = alpha;
		   fireMarkerChanged();
		}
	}
	
	/**
	 * 获取填充alpha混合值
	 * @return alpha 填充alpha混合值
	 */
	public float getFillAlpha(){
		return this.fillAlpha;
	}
	
	/**
	 * 获取边框绘画
	 * @return 边框绘画
	 */
	public Paint getBorderPaint(){
		return this.borderPaint;
	}
	
	/**
	 * 设置边框绘画
	 * @param paint 边框绘画
	 */
	public void setBorderPaint(Paint paint){
		if(paint == null)
		   throw new IllegalArgumentException("Null 'paint' argument.");
		this.borderPaint = paint;
		fireMarkerChanged();
	}
	
	/**
	 * 获取边框样式
	 * @return 边框样式
	 */
	public Stroke getBorderStroke(){
		return this.borderStroke;
	}
	
	/**
	 * 设置边框样式
	 * @param stroke 边框样式
	 */
	public void setBorderStroke(Stroke stroke){
		if(stroke == null)
		   throw new IllegalArgumentException("Null 'stroke' argument.");
		this.borderStroke = stroke;
		fireMarkerChanged();
	}
	
	/**
	 * 获取是否画边框
	 * @return 是否画边框 true or false
	 */
	public boolean isDrawBorder() {
		return this.drawBorder;
	}

	/**
	 * 设置是否画边框
	 * @param flag 是否画边框 true or false
	 */
	public void setDrawBorder(boolean flag) {
		if(this.drawBorder != flag){
			this.drawBorder = flag;
			fireMarkerChanged();
		}
	}
	
	/**
	 * 设置文本
	 * @param text 文本
	 */
	public void setText(String text){
		// Text is the only property the constructor leaves null, and null is accepted here as
		// well; listeners hear only when the value differs.
		if(!EqualsUtil.equals(this.text, text)){
			this.text = text;
			fireMarkerChanged();
		}
	}
	
	/**
	 * 获取文本
	 * @return 文本
	 */
	public String getText(){
		return this.text;
	}
	
	/**
	 * 设置边距
	 * @param margin 边距
	 */
	public void setMargin(RectangleInsets margin){
		if(margin == null){
		   throw new IllegalArgumentException("Null 'margin' argument.");
		}
		this.margin = margin;
		fireMarkerChanged();
	}
	
	/**
	 * 获取边距
	 * @return 边距
	 */
	public RectangleInsets getMargin(){
		return this.margin;
    }
	
	/**
	 * 获取文本字体
	 * @return 文本字体
	 */
	public Font getTextFont(){
		return this.textFont;
	}
	
	/**
	 * 设置文本字体
	 * @param font 文本字体
	 */
	public void setTextFont(Font font){
		if(font == null)
		   throw new IllegalArgumentException("Null 'font' argument.");
		// The font field can never be null here because the constructor sets it and this setter
		// rejects null, so the equals call is always possible; an equal font fires nothing.
		if (!this.textFont.equals(font)){
            this.textFont = font;
            fireMarkerChanged();
        }
	}
	
	/**
	 * 设置是否画文本
	 * @param flag 是否画文本 true or false
	 */
	public void setDrawText(boolean flag) {
		if (this.drawText != flag) {
			this.drawText = flag;
			fireMarkerChanged();
		}
	}

	/**
	 * 获取是否画文本
	 * @return 是否画文本 true or false
	 */
	public boolean isDrawText() {
		return this.drawText;
	}
	
	/**
	 * 设置文本绘画
	 * @param paint 文本绘画
	 */
	public void setTextPaint(Paint paint){
		if(paint == null){
		   throw new IllegalArgumentException("Null 'paint' argument.");
		}
		this.textPaint = paint;
		fireMarkerChanged();
	}
	
	/**
	 * 获取文本绘画
	 * @return 文本绘画
	 */
	public Paint getTextPaint(){
		return this.textPaint;
	}
	
	/**
	 * 设置水平位置，文本应对齐
	 * @param horizontalAlign 水平位置，文本应对齐
	 */
	public void setTextHorizontalAlign(HorizontalAlignment horizontalAlign){
		if(horizontalAlign == null)
		   throw new IllegalArgumentException("Null 'horizontalAlign' argument.");
		// The field and the argument are both known to be non-null, as with the font; an equal
		// alignment is a no-op.
		if(!this.textHorizontalAlign.equals(horizontalAlign)){
		   this.textHorizontalAlign = horizontalAlign;
		   fireMarkerChanged();
		}
	}
	
	/**
	 * 获取水平位置，文本应对齐
	 * @return 水平位置，文本应对齐
	 */
	public HorizontalAlignment getTextHorizontalAlign(){
		return this.textHorizontalAlign;
	}
	
	/**
	 * 设置垂直位置，文本应对齐
	 * @param verticalAlign 垂直位置，文本应对齐
	 */
	public void setTextVerticalAlign(VerticalAlignment verticalAlign){
		if(verticalAlign == null)
		   throw new IllegalArgumentException("Null 'verticalAlign' argument.");
		if(!this.textVerticalAlign.equals(verticalAlign)){
		   this.textVerticalAlign = verticalAlign;
		   fireMarkerChanged();
		}
	}
	
	/**
	 * 获取垂直位置，文本应对齐
	 * @return 垂直位置，文本应对齐
	 */
	public VerticalAlignment getTextVerticalAlign(){
		return this.textVerticalAlign;
	}
	
	/**
	 * 获取标记文本位置
	 * @return 标记文本位置
	 */
	public TextPosition getTextPosition(){
		return this.textPosition;
	}
	
	/**
	 * 设置标记文本位置
	 * @param position 标记文本位置
	 */
	public void setTextPosition(TextPosition position){
		if(position == null)
		   throw new IllegalArgumentException("Null 'position' argument.");
		if(!this.textPosition.equals(position)){
		   this.textPosition = position;
		   // Notifies directly instead of through fireMarkerChanged; both build the same
		   // MarkerChangeEvent for this marker, so listeners see no difference.
		   notifyListeners(new MarkerChangeEvent(this));
		}
	}
	
	/**
	 * 注册图表标记变化监听器
	 * @param listener 图表标记变化监听器
	 */
	public void addChangeListener(IMarkerChangeListener listener){
		// The class key is loaded on first use and cached in a static field; add, remove and
		// notify must use the same Class object because notifyListeners matches keys with ==.
		listenerList.add((markerChangeListenerClass == null
		   ? markerChangeListenerClass = classForName(
			   "com.welmeren.xychart.listener.IMarkerChangeListener"
		   )
		   : markerChangeListenerClass),listener
		);
	}
	
	/**
	 * 注销图表标记变化监听器
	 * @param listener 图表标记变化监听器
	 */
	public void removeChangeListener(IMarkerChangeListener listener){
		listenerList.remove((markerChangeListenerClass == null
		   ? markerChangeListenerClass = classForName(
			   "com.welmeren.xychart.listener.IMarkerChangeListener"
		   )
		   : markerChangeListenerClass),listener
		);
	}

	/**
	 * 通知图表标记变化监听器
	 * @param event 图表标记变化事件
	 */
    protected void notifyListeners(MarkerChangeEvent event) {
        // The array holds alternating class and listener entries, e.g. [type, L1, type, L2] for
        // two listeners.
        Object[] listeners = listenerList.getListenerList();
        // Starts at the last pair and steps by 2, so in that example L2 is told before L1: the
        // most recently added listener is notified first.
        for(int i = listeners.length-2; i >= 0; i -= 2){
           // Only entries registered under the marker listener class are called, which keeps the
           // cast below valid.
           if(listeners[i] == (markerChangeListenerClass == null
               ? markerChangeListenerClass = classForName(
                   "com.welmeren.xychart.listener.IMarkerChangeListener"
               )
               :markerChangeListenerClass)
           ){
              ((IMarkerChangeListener)listeners[i+1]).markerChanged(event);
           }
        }
    }
    
    /**
     * 
     * 获取事件监听器列表
     * @param listenerType 监听器类型
     * @return 事件监听器列表
     */
    public EventListener[] getListeners(Class listenerType){
        // Returns the listeners registered under the given type.
        return listenerList.getListeners(listenerType);
    }
	
    /**
	 * 触发图表标记发生变化的事件
	 */
    protected void fireMarkerChanged(){
        // Each call builds a new event whose source is this marker, so a listener on several
        // markers can tell which one changed.
        notifyListeners(new MarkerChangeEvent(this));
    }
    
    //重写Object类的方法:-----------------------------------------
	/**
	 * 对象的表示形式
	 * @return 对象的表示形式
	 */
	public String toString(){
		// Fixed string; no property value appears in it.
		return "AbstractMarker";
	}
	
    /**
	 * 是否为相同的对象
	 * @param obj 对象
	 * @return 是相则true,否则false
	*/
	public boolean equals(Object obj){
		if(obj == this)
	       return true;
		// Uses instanceof, so markers of two different subclasses compare equal when all these
		// fields match.
		if(!(obj instanceof AbstractMarker))
		   return false;
		AbstractMarker that = (AbstractMarker)obj;
		// The listener list is left out, so a marker and its clone compare equal even though their
		// listeners differ.
		if(this.fillShape != that.fillShape)
		   return false;
		if(!EqualsUtil.equals(this.fillPaint,that.fillPaint))
		   return false;
		if(this.drawBorder != that.drawBorder)
		   return false;
		if(!EqualsUtil.equals(this.borderPaint,that.borderPaint))
		   return false;
		if(!EqualsUtil.equals(this.borderStroke,that.borderStroke))
		   return false;
		if(!EqualsUtil.equals(this.text,that.text))
		   return false;
		if(!EqualsUtil.equals(this.textFont,that.textFont))
		   return false;
		if(!EqualsUtil.equals(this.textPaint,that.textPaint))
		   return false;
		if(this.drawText != that.drawText)
		   return false;
		// Exact float comparison: 0.8f and 0.80001f count as different.
		if(this.fillAlpha != that.fillAlpha)
		   return false;
		if(!EqualsUtil.equals(this.margin,that.margin))
		   return false;
		if(!EqualsUtil.equals(this.textHorizontalAlign,that.textHorizontalAlign))
		   return false;
		if(!EqualsUtil.equals(this.textVerticalAlign,that.textVerticalAlign))
		   return false;
		if(!EqualsUtil.equals(this.textPosition,that.textPosition))
		   return false;
		return true;
	}
	
	/**
	 * 返回对象的哈希码
	 * @return 对象的哈希码
	 */
	public int hashCode(){
		// Covers the same fields as equals, combined with multiplier 37, so equal markers get
		// equal hashes.
		int result = HashcodeUtil.hashCode(fillShape);
			result = 37*result + HashcodeUtil.hashCode(fillPaint);
			result = 37*result + HashcodeUtil.hashCode(drawBorder);
			result = 37*result + HashcodeUtil.hashCode(borderPaint);
			result = 37*result + HashcodeUtil.hashCode(borderStroke);
			result = 37*result + HashcodeUtil.hashCode(text);
			result = 37*result + HashcodeUtil.hashCode(textFont);
			result = 37*result + HashcodeUtil.hashCode(textPaint);
			result = 37*result + HashcodeUtil.hashCode(drawText);
			// The cast binds before the multiplication, so the alpha is truncated first: 0.8
			// contributes 0 and only 1.0 contributes 10.
			result = 37*result + ((int)fillAlpha*10);
			result = 37*result + HashcodeUtil.hashCode(margin);
			result = 37*result + HashcodeUtil.hashCode(textHorizontalAlign);
			result = 37*result + HashcodeUtil.hashCode(textVerticalAlign);
			result = 37*result + HashcodeUtil.hashCode(textPosition);
		return result;
	}
	
	/**
	 * 克隆一个对象
	 * @return 一个属性相同的标记
	 */
	public Object clone() throws CloneNotSupportedException{
		// This is a shallow copy, so the paints, stroke, font and margin are shared with the
		// original. The clone starts with its own empty listener list.
		AbstractMarker clone = (AbstractMarker) super.clone();
		// Without a new list the copy would share the original's list, and listeners added to
		// either marker would hear the other's changes.
		clone.listenerList = new EventListenerList();
		return clone;
	}
	
	/**
	 * 序列化对象处理，自定义处理
	 * @param stream 对象输出流
	 * @throws IOException
	 * @see SerialUtil
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException {
        // Non-transient fields go first, then the four transient objects in this exact order;
        // readObject reads them back in the same order, so the two methods must change together.
        stream.defaultWriteObject();
        SerialUtil.writePaint(stream,fillPaint);
        SerialUtil.writePaint(stream,this.borderPaint);
        SerialUtil.writeStroke(stream,this.borderStroke);
        SerialUtil.writePaint(stream,this.textPaint);
    }
	
	/**
	 * 反序列化对象处理，自定义处理
	 * @param stream 对象输入流
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	private void readObject(ObjectInputStream stream)
	        throws IOException, ClassNotFoundException{
	    // Reads back in the order writeObject wrote: fill paint, border paint, border stroke, text
	    // paint.
	    stream.defaultReadObject();
	    this.fillPaint = SerialUtil.readPaint(stream);
	    this.borderPaint = SerialUtil.readPaint(stream);
	    this.borderStroke = SerialUtil.readStroke(stream);
	    this.textPaint = SerialUtil.readPaint(stream);
		// The transient list comes back as null, so it is rebuilt empty; listeners are not
		// serialized and must be registered again.
		this.listenerList = new EventListenerList();
	}
	
	/**
	 * Shared by all markers and filled on first use by the add, remove and notify methods.
	 */
	static Class markerChangeListenerClass;
	/**
	 * Wraps a missing class in NoClassDefFoundError with the original exception as its cause, so
	 * callers handle no checked exception.
	 */
	static Class classForName(String name){
		try{
			return Class.forName(name);
		}catch(ClassNotFoundException e){
		    throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
