/*
 * Holds the text-label settings shared by chart shapes that draw a caption: whether to draw it,
 * and the string with its paint, font, alignment, position and direction. Setters reject null
 * where they check. They compare with the current value and call fireChartShapeChanged only on a
 * real change; setTextPaint is the exception and fires every time. textPaint is transient and is
 * moved through SerialUtil by writeObject and readObject, after the default fields. equals and
 * hashCode layer these settings on top of the superclass versions.
 */
package com.welmeren.xychart.shape;

import com.welmeren.xychart.constant.HorizontalAlignment;
import com.welmeren.xychart.constant.TextDirection;
import com.welmeren.xychart.constant.TextPosition;
import com.welmeren.xychart.constant.VerticalAlignment;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;

import java.awt.Font;
import java.awt.Paint;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public abstract class AbstractTextChartShape extends AbstractChartShape implements Cloneable, Serializable {

	/** Serial */
	private static final long serialVersionUID = 8411720145359236558L;

	public static final HorizontalAlignment DEFAULT_TEXT_HORIZONTAL_ALIGNMENT = HorizontalAlignment.LEFT;
	public static final VerticalAlignment DEFAULT_TEXT_VERTICAL_ALIGNMENT = VerticalAlignment.CENTER;
	public static final TextPosition DEFAULT_TEXT_POSITION = TextPosition.INSIDE;
	public static final TextDirection DEFAULT_TEXT_DIRECTION = TextDirection.HORIZONTAL;

	private boolean drawText = true;
	
	/**
	 * Transient; the paint travels only through the custom writeObject and readObject pair at the
	 * end of the class.
	 */
	private transient Paint textPaint = DEFAULT_CONTENT_PAINT;

	/**
	 * Starts null; setText accepts null too, so null means no text has been set.
	 */
	private String text = null;

	private Font textFont = DEFAULT_TEXT_FONT;

	private HorizontalAlignment textHorizontalAlign = DEFAULT_TEXT_HORIZONTAL_ALIGNMENT;

	private VerticalAlignment textVerticalAlign = DEFAULT_TEXT_VERTICAL_ALIGNMENT;

	private TextPosition textPosition = DEFAULT_TEXT_POSITION;

	private TextDirection textDirection = DEFAULT_TEXT_DIRECTION;

	protected AbstractTextChartShape() {
	}

	/**
	 * Unlike the other setters, this one fires even if the same paint is passed again.
	 */
	public void setTextPaint(final Paint paint) {
		if(paint == null) {
			throw new IllegalArgumentException("Null 'paint' argument.");
		}
		textPaint = paint;
		fireChartShapeChanged();
	}
	
	public Paint getTextPaint() {
		return textPaint;
	}
	
	public void setDrawText(final boolean flag) {
		if (drawText != flag) {
			drawText = flag;
			fireChartShapeChanged();
		}
	}
	
	public boolean isDrawText() {
		return drawText;
	}
	
	public String getText() {
		return text;
	}

	public Font getTextFont() {
		return textFont;
	}

	public HorizontalAlignment getTextHorizontalAlign() {
		return textHorizontalAlign;
	}

	public void setTextHorizontalAlign(final HorizontalAlignment horizontalAlign) {
		if(horizontalAlign == null) {
			throw new IllegalArgumentException("Null 'horizontalAlign' argument.");
		}
		// The field starts at an enum constant and the null check keeps it non-null, so calling
		// equals on it cannot throw.
		if (!textHorizontalAlign.equals(horizontalAlign)) {
			this.textHorizontalAlign = horizontalAlign;
			fireChartShapeChanged();
		}
	}

	public VerticalAlignment getTextVerticalAlign() {
		return textVerticalAlign;
	}

	public void setTextVerticalAlign(final VerticalAlignment verticalAlign) {
		if(verticalAlign == null) {
			throw new IllegalArgumentException("Null 'verticalAlign' argument.");
		}
		// Same reasoning as the horizontal setter: the field is never null, so it can be the
		// receiver of equals.
		if (!textVerticalAlign.equals(verticalAlign)) {
			this.textVerticalAlign = verticalAlign;
			fireChartShapeChanged();
		}
	}

	public void setText(final String text) {
		// There is no null check, so text may be cleared to null. The comparison goes through
		// EqualsUtil rather than this.text.equals because the current value can be null.
		if (!EqualsUtil.equals(this.text, text)) {
			this.text = text;
			fireChartShapeChanged();
		}
	}

	public void setTextFont(final Font font) {
		if(font == null) {
			throw new IllegalArgumentException("Null 'font' argument.");
		}
		if (!textFont.equals(font)) {
			this.textFont = font;
			fireChartShapeChanged();
		}
	}

	public void setTextPosition(final TextPosition position) {
		if(position == null) {
			throw new IllegalArgumentException("Null 'position' argument.");
		}
		// The null check keeps the position non-null, so equals on the field is a plain comparison
		// that fires only when the value changes.
		if (!textPosition.equals(position)) {
			this.textPosition = position;
			fireChartShapeChanged();
		}
	}

	public TextPosition getTextPosition() {
		return textPosition;
	}

	public TextDirection getTextDirection() {
		return textDirection;
	}

	public void setTextDirection(final TextDirection direction) {
		if(direction == null) {
			throw new IllegalArgumentException("Null 'direction' argument.");
		}
		// The direction field starts at an enum constant and null is rejected, so this comparison
		// always has a receiver.
		if (!textDirection.equals(direction)) {
			this.textDirection = direction;
			fireChartShapeChanged();
		}
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 37 * result + HashcodeUtil.hashCode(drawText);
		// The paint takes part in both hash and equality, so otherwise identical shapes with
		// different paints are unequal.
		result = 37 * result + HashcodeUtil.hashCode(textPaint);
		result = 37 * result + HashcodeUtil.hashCode(text);
		result = 37 * result + HashcodeUtil.hashCode(textFont);
		result = 37 * result + HashcodeUtil.hashCode(textHorizontalAlign);
		result = 37 * result + HashcodeUtil.hashCode(textVerticalAlign);
		result = 37 * result + HashcodeUtil.hashCode(textPosition);
		result = 37 * result + HashcodeUtil.hashCode(textDirection);
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}
		// Any subclass instance may match; superclass fields are compared first, then each text
		// setting in turn.
		if (!(obj instanceof AbstractTextChartShape)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		final AbstractTextChartShape that = (AbstractTextChartShape) obj;
		if(drawText != that.drawText) {
			return false;
		}
		if (!EqualsUtil.equals(textPaint, that.textPaint)) {
			return false;
		}
		if (!EqualsUtil.equals(text, that.text)) {
			return false;
		}
		if (!EqualsUtil.equals(textFont, that.textFont)) {
			return false;
		}
		if (!EqualsUtil.equals(textHorizontalAlign, that.textHorizontalAlign)) {
			return false;
		}
		if (!EqualsUtil.equals(textVerticalAlign, that.textVerticalAlign)) {
			return false;
		}
		if (!EqualsUtil.equals(textPosition, that.textPosition)) {
			return false;
		}
		if (!EqualsUtil.equals(textDirection, that.textDirection)) {
			return false;
		}
		return true;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// No field declared here gets any copying beyond what the superclass clone does.
		final AbstractTextChartShape clone = (AbstractTextChartShape) super.clone();
		return clone;
	}
	
	/**
	 * 序列化
	 */
	private void writeObject(final ObjectOutputStream stream) throws IOException {
		// Default fields go first and the paint second; readObject reads in exactly this order, so
		// changing one side breaks the other.
		stream.defaultWriteObject();
		SerialUtil.writePaint(stream, textPaint);
	}

	/**
	 * 序列化
	 */
	private void readObject(final ObjectInputStream stream) throws IOException, ClassNotFoundException {
		stream.defaultReadObject();
		// The paint is restored after the default fields, mirroring writeObject. Without this step
		// the transient field would be null after deserialization, because its initializer does
		// not run.
		textPaint = SerialUtil.readPaint(stream);
	}

}
