/*
 * Base for text annotations that holds the text and its styling (font, paint, anchor, rotation,
 * horizontal and vertical alignment, position, direction), which the constructor fills with the
 * class defaults. Each setter rejects null and reports changes through the inherited
 * fireAnnotationChanged. Most setters fire only when the value differs, but setTextFont and
 * setTextPaint fire on every call. Subclasses can turn a horizontal alignment into a TextAnchor
 * with horizontalAlignToAnchor. equals and hashCode extend the parent's tooltip comparison with
 * every style field, and the transient paint is written and read by hand after the default
 * serialized fields.
 */
package com.welmeren.xychart.annotation;

import com.welmeren.xychart.constant.HorizontalAlignment;
import com.welmeren.xychart.constant.TextAnchor;
import com.welmeren.xychart.constant.TextDirection;
import com.welmeren.xychart.constant.TextPosition;
import com.welmeren.xychart.constant.VerticalAlignment;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.Paint;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 圖表標註 [文字] 實作,實作通用的 text 的設定,包含位置判斷方法
 */
public abstract class AbstractTextAnnotation extends AbstractAnnotation
		implements Cloneable, Serializable {

	private static final long serialVersionUID = -3203881447311572840L;

	/** Default value for the text font. */
	public static final Font DEFAULT_FONT = new Font("SansSerif", Font.PLAIN,
			10);

	/** Default value for the text paint. */
	public static final Paint DEFAULT_PAINT = Color.black;

	/** Default value for the text rotation angle (to the horizontal). */
	public static final double DEFAULT_ROTATION_ANGLE = 0.0;

	/** 預設文字水平靠左 */
	public static final HorizontalAlignment DEFAULT_TEXT_HORIZONTAL_ALIGNMENT = HorizontalAlignment.LEFT;

	/** 預設文字垂直置中 */
	public static final VerticalAlignment DEFAULT_TEXT_VERTICAL_ALIGNMENT = VerticalAlignment.CENTER;

	/** 預設文字方向 */
	public static final TextPosition DEFAULT_TEXT_POSITION = TextPosition.INSIDE;

	/** 預設文字排列方向 */
	public static final TextDirection DEFAULT_TEXT_DIRECTION = TextDirection.HORIZONTAL;

	/** 文字 */
	private String text;

	/** 字型 */
	private Font textFont;

	/** 字型色彩 */
	private transient Paint textPaint;

	/** 文字對位錨點 */
	private TextAnchor textAnchor;

	/** 文字顯示角度 */
	private double rotationAngle;

	/** 文字對齊基準 */
	private HorizontalAlignment textHorizontalAlign;

	/** 文字對齊基準 */
	private VerticalAlignment textVerticalAlign;

	/** 設定文字顯示座標方向 */
	private TextPosition textPosition;

	/** 設定文字排列方向 */
	private TextDirection textDirection;

	/**
	 * 以文字實際建立資料群
	 * 
	 * @param text
	 *            圖表文字
	 */
	protected AbstractTextAnnotation(String text) {

		// setText keeps the same rule, so getText never returns null.
		if (text == null) {
			throw new IllegalArgumentException("Null 'text' argument.");
		}

		// 註解文字
		this.text = text;

		// 設定預設字型
		this.textFont = DEFAULT_FONT;

		// 設定預設字色
		this.textPaint = DEFAULT_PAINT;

		// textAnchor is not assigned here and stays null; equals and hashCode still include it.
		this.rotationAngle = DEFAULT_ROTATION_ANGLE;

		// 設定預設文字水平
		this.textHorizontalAlign = DEFAULT_TEXT_HORIZONTAL_ALIGNMENT;

		// 設定預設文字垂直
		this.textVerticalAlign = DEFAULT_TEXT_VERTICAL_ALIGNMENT;

		// 設定預設文字方向
		this.textPosition = DEFAULT_TEXT_POSITION;

		this.textDirection = DEFAULT_TEXT_DIRECTION;
	}

	// --------------------- 文字屬性 ---------------------

	/**
	 * 取得文字資料
	 * 
	 * @return
	 */
	public String getText() {
		return text;
	}

	/**
	 * 設定文字資料
	 * 
	 * @param text
	 *            文字資料
	 */
	public void setText(String text) {

		// Null 檢查
		if (text == null) {
			throw new IllegalArgumentException("Null 'text' argument.");
		}

		if (!EqualsUtil.equals(this.text, text)) {
			this.text = text;
			fireAnnotationChanged();
		}

	}

	/**
	 * 取得字型資料
	 * 
	 * @return
	 */
	public Font getTextFont() {
		return textFont;
	}

	/**
	 * 設定字型
	 * 
	 * @param font
	 *            字型資料
	 */
	public void setTextFont(Font font) {

		if (font == null) {
			throw new IllegalArgumentException("Null 'font' argument.");
		}

		// Unlike setText, there is no equality check, so listeners are notified even when the same
		// font is set again.
		this.textFont = font;
		fireAnnotationChanged();
	}

	/**
	 * 取得字型顏色
	 * 
	 * @return
	 */
	public Paint getTextPaint() {
		return textPaint;
	}

	/**
	 * 設定字型顏色
	 * 
	 * @param paint
	 * @see #getTextPaint()
	 */
	public void setTextPaint(Paint paint) {
		if (paint == null) {
			throw new IllegalArgumentException("Null 'paint' argument.");
		}

		this.textPaint = paint;
		fireAnnotationChanged();
	}

	/**
	 * 取得文字角度
	 * 
	 * @return
	 */
	public double getRotationAngle() {
		return rotationAngle;
	}

	/**
	 * 設定文字旋轉角度
	 * 
	 * @param angle
	 * @see #getRotationAngle()
	 */
	public void setRotationAngle(double angle) {

		// Plain != comparison: setting NaN always fires, since NaN never equals itself, while 0.0
		// and -0.0 count as equal and fire nothing.
		if (this.rotationAngle != angle) {
			this.rotationAngle = angle;
			fireAnnotationChanged();
		}

	}

	/**
	 * 取得文字對齊設定
	 * 
	 * @return
	 */
	public HorizontalAlignment getTextHorizontalAlign() {
		return textHorizontalAlign;
	}

	/**
	 * 設定文字水平對齊模式
	 * 
	 * @param horizontalAlign
	 *            HorizontalAlignment
	 */
	public void setTextHorizontalAlign(HorizontalAlignment horizontalAlign) {

		if (horizontalAlign == null) {
			throw new IllegalArgumentException(
					"Null 'horizontalAlign' argument.");
		}

		// The field can be dereferenced here because the constructor gives it a non-null default
		// and null is rejected above, keeping it non-null.
		if (!textHorizontalAlign.equals(horizontalAlign)) {
			textHorizontalAlign = horizontalAlign;
			fireAnnotationChanged();
		}

	}

	/**
	 * 取得文字垂直對齊模式
	 * 
	 * @return
	 */
	public VerticalAlignment getTextVerticalAlign() {
		return textVerticalAlign;
	}

	/**
	 * 設定文字垂直對齊模式
	 * 
	 * @param verticalAlign
	 */
	public void setTextVerticalAlign(VerticalAlignment verticalAlign) {

		if (verticalAlign == null) {
			throw new IllegalArgumentException("Null 'verticalAlign' argument.");
		}

		if (!textVerticalAlign.equals(verticalAlign)) {
			textVerticalAlign = verticalAlign;
			fireAnnotationChanged();
		}

	}

	/**
	 * 設定文字顯示位置
	 * 
	 * @param position
	 */
	public void setTextPosition(TextPosition position) {

		// Null 檢查
		if (position == null) {
			throw new IllegalArgumentException("Null 'position' argument.");
		}

		if (!this.textPosition.equals(position)) {
			this.textPosition = position;
			this.fireAnnotationChanged();
		}

	}

	/**
	 * 取得文字顯示位置
	 * 
	 * @return
	 */
	public TextPosition getTextPosition() {
		return this.textPosition;
	}

	/**
	 * 取得文字的顯示排列方向
	 * 
	 * @return
	 */
	public TextDirection getTextDirection() {
		return textDirection;
	}

	/**
	 * 設定文字的顯示排列方向
	 * 
	 * @param direction
	 *            TextDirection
	 */
	public void setTextDirection(TextDirection direction) {

		// Null 檢查
		if (direction == null) {
			throw new IllegalArgumentException("Null 'direction' argument.");
		}

		// 判斷是否為相同
		if (!this.textDirection.equals(direction)) {
			this.textDirection = direction;
			this.fireAnnotationChanged();
		}
	}

	// --------------------- 共用方法 ---------------------

	/**
	 * 將水平對齊模式轉成TextAnchor
	 * 
	 * @param align
	 *            水平對齊模式
	 * @return TextAnchor
	 */
	protected TextAnchor horizontalAlignToAnchor(HorizontalAlignment align) {

		// A null alignment yields null instead of throwing, unlike the setters.
		if (align == null) {
			return null;
		}

		// Maps LEFT to START, CENTER to MIDDLE and RIGHT to END; any other alignment value falls
		// through to null, so callers must handle a missing anchor.
		if (align.equals(HorizontalAlignment.LEFT)) {
			// 文字向左對齊
			return TextAnchor.START;
		} else if (align.equals(HorizontalAlignment.CENTER)) {
			// 文字向置中對齊
			return TextAnchor.MIDDLE;
		} else if (align.equals(HorizontalAlignment.RIGHT)) {
			// 文字向右對齊
			return TextAnchor.END;
		}

		return null;
	}

	public int hashCode() {
		// The hash is built in a double so rotationAngle can be added directly; the final (int)
		// cast truncates toward zero, clamps values outside the int range to Integer.MIN_VALUE or
		// Integer.MAX_VALUE, and turns NaN into 0.
		double result = super.hashCode();

		// Each field is folded in as result = 37 * result + fieldHash, starting from the parent's
		// hash; for a parent hash h this line gives 37h + hash(text).
		result = 37 * result + HashcodeUtil.hashCode(this.text);
		result = 37 * result + HashcodeUtil.hashCode(this.textFont);
		result = 37 * result + HashcodeUtil.hashCode(this.textPaint);
		result = 37 * result + HashcodeUtil.hashCode(this.textAnchor);
		result = 37 * result + this.rotationAngle;
		result = 37 * result
				+ HashcodeUtil.hashCode(this.textHorizontalAlign);
		result = 37 * result + HashcodeUtil.hashCode(this.textVerticalAlign);
		result = 37 * result + HashcodeUtil.hashCode(this.textPosition);
		result = 37 * result + HashcodeUtil.hashCode(this.textDirection);

		return (int) result;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		if (!(obj instanceof AbstractTextAnnotation))
			return false;

		// super.equals compares the tooltip text, so two text annotations with equal styling but
		// different tooltips are unequal.
		if (!super.equals(obj))
			return false;

		AbstractTextAnnotation that = (AbstractTextAnnotation) obj;

		if (!EqualsUtil.equals(this.text, that.text))
			return false;

		if (!EqualsUtil.equals(this.textFont, that.textFont))
			return false;

		if (!EqualsUtil.equals(this.textPaint, that.textPaint))
			return false;

		if (!EqualsUtil.equals(this.textAnchor, that.textAnchor))
			return false;

		// Compared with !=, so an annotation with NaN rotation is unequal to any other instance,
		// though equal to itself through the identity check above.
		if (this.rotationAngle != that.rotationAngle)
			return false;

		if (!EqualsUtil.equals(this.textHorizontalAlign,
				that.textHorizontalAlign))
			return false;

		if (!EqualsUtil
				.equals(this.textVerticalAlign, that.textVerticalAlign))
			return false;

		if (!EqualsUtil.equals(this.textPosition, that.textPosition))
			return false;

		if (!EqualsUtil.equals(this.textDirection, that.textDirection))
			return false;

		return true;
	}

	public Object clone() throws CloneNotSupportedException {
		// The parent clone supplies a fresh, empty listener list; all other fields, including the
		// Font and Paint references, are shared with the original.
		AbstractTextAnnotation clone = (AbstractTextAnnotation) super.clone();

		return clone;
	}

	public String toString() {
		// Returns only the text, without style or tooltip.
		return this.text;
	}

	/**
	 * 自訂序列化運作物件
	 * 
	 * @param stream
	 *            ObjectOutputStream
	 * @throws IOException
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException {
		// Writes every non-transient field first, then the paint; readObject must read them back
		// in this same order.
		stream.defaultWriteObject();

		// 因為 Paint 沒有實作 Serializable 介面,直接序列化會產生錯誤,
		// 所以自行實作序列物件

		// 將 Paint 物件內容序列化
		SerialUtil.writePaint(stream, this.textPaint);

	}

	/**
	 * 自訂反序列化運作物件
	 * 
	 * @param stream
	 *            ObjectInputStream
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	private void readObject(ObjectInputStream stream) throws IOException,
			ClassNotFoundException {
		// Restores the non-transient fields; the transient textPaint stays null until the
		// SerialUtil read below.
		stream.defaultReadObject();

		// 將 Paint 物件內容反序列化
		this.textPaint = SerialUtil.readPaint(stream);
	}

}
