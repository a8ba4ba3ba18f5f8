/*
 * Holds the image settings shared by chart shapes that draw a picture: the image, its horizontal
 * and vertical alignment, a repeat flag for each axis, a fill flag and an opacity. Setters reject
 * illegal arguments where they check them, then call fireChartShapeChanged. The repeat and alpha
 * setters skip that call when the value is unchanged. equals and hashCode extend the superclass
 * versions with these settings.
 */
package com.welmeren.xychart.shape;

import com.welmeren.xychart.constant.HorizontalAlignment;
import com.welmeren.xychart.constant.VerticalAlignment;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.awt.Image;
import java.io.Serializable;

public abstract class AbstractImageChartShape extends AbstractChartShape implements Serializable, Cloneable {

	/** Serial  */
	private static final long serialVersionUID = -5769374486037226525L;

	public static final HorizontalAlignment DEFAULT_IMAGE_HORIZONTAL_ALIGNMENT = HorizontalAlignment.CENTER;
	public static final VerticalAlignment DEFAULT_IMAGE_VERTICAL_ALIGNMENT = VerticalAlignment.CENTER;
	public static final float DEFAULT_IMAGE_ALPHA = 1.0f;
	
	private HorizontalAlignment imageHorizontalAlign = DEFAULT_IMAGE_HORIZONTAL_ALIGNMENT;
	private VerticalAlignment imageVerticalAlign = DEFAULT_IMAGE_VERTICAL_ALIGNMENT;

	private boolean horizontalRepeat = false;
	
	private boolean verticalRepeat = false;
	
	private boolean fillShape = false;

	/**
	 * Transient, so default serialization does not write the image.
	 */
	private transient Image image;
	
	private float imageAlpha = DEFAULT_IMAGE_ALPHA;
	
	/**
	 * Stores the image as given; neither this constructor nor setImage rejects null.
	 */
	protected AbstractImageChartShape(final Image image) {
		this.image = image;
	}
	
	/**
	 * Rejecting null keeps the field non-null from its default onward; unlike the repeat setters,
	 * this fires even when the same alignment is passed again.
	 */
	public void setImageHorizontalAlign(final HorizontalAlignment horizontalAlign) {
		if(horizontalAlign == null) {
			throw new IllegalArgumentException("Null 'horizontalAlign' argument.");
		}
		this.imageHorizontalAlign = horizontalAlign;
		fireChartShapeChanged();
	}

	public HorizontalAlignment getImageHorizontalAlign() {
		return imageHorizontalAlign;
	}

	/**
	 * Same rule as the horizontal setter: null throws, and every accepted call fires, changed or
	 * not.
	 */
	public void setImageVerticalAlign(final VerticalAlignment verticalAlign) {
		if(verticalAlign == null) {
			throw new IllegalArgumentException("Null 'verticalAlign' argument.");
		}
		this.imageVerticalAlign = verticalAlign;
		fireChartShapeChanged();
	}

	public VerticalAlignment getImageVerticalAlign() {
		return imageVerticalAlign;
	}

	/**
	 * Fires on every call, even if the same image or null is passed.
	 */
	public void setImage(final Image image) {
		this.image = image;
		fireChartShapeChanged();
	}

	public Image getImage() {
		return image;
	}
	
	public void setHorizontalRepeat(final boolean horizontalRepeat) {
		if(this.horizontalRepeat != horizontalRepeat) {
			this.horizontalRepeat = horizontalRepeat;
			fireChartShapeChanged();
		}
	}

	public boolean isHorizontalRepeat() {
		return horizontalRepeat;
	}

	public void setVerticalRepeat(final boolean verticalRepeat) {
		if(this.verticalRepeat != verticalRepeat) {
			this.verticalRepeat = verticalRepeat;
			fireChartShapeChanged();
		}
	}

	public boolean isVerticalRepeat() {
		return verticalRepeat;
	}

	/**
	 * Both bounds are inclusive, so 1.0f is stored while 1.5f throws; passing the current value
	 * returns without firing.
	 */
	public void setImageAlpha(final float alpha) {
		if((alpha < 0.0f) || (alpha > 1.0f)) {
			throw new IllegalArgumentException("The 'alpha' value must be in the range 0.0f to 1.0f.");
		}
		if(imageAlpha != alpha) {
			imageAlpha = alpha;
			fireChartShapeChanged();
		}
	}
	
	public float getImageAlpha() {
		return imageAlpha;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 37 * result + HashcodeUtil.hashCode(imageHorizontalAlign);
		result = 37 * result + HashcodeUtil.hashCode(imageVerticalAlign);
		result = 37 * result + HashcodeUtil.hashCode(horizontalRepeat);
		result = 37 * result + HashcodeUtil.hashCode(verticalRepeat);
		result = 37 * result + HashcodeUtil.hashCode(fillShape);
		// Alpha is scaled and truncated, so 0.755f gives 75. Alphas within the same hundredth
		// share this term even though equals compares them exactly.
		result = 37 * result + (int) (imageAlpha * 100.0f);
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if(obj == this) {
			return true;
		}
		// instanceof lets any subclass instance match, and the superclass fields are checked
		// before the ones declared here.
		if(!(obj instanceof AbstractImageChartShape)) {
			return false;
		}
		if(!super.equals(obj)) {
			return false;
		}
		final AbstractImageChartShape that = (AbstractImageChartShape) obj;
		if(!EqualsUtil.equals(imageHorizontalAlign, that.imageHorizontalAlign)) {
			return false;
		}
		if(!EqualsUtil.equals(imageVerticalAlign, that.imageVerticalAlign)) {
			return false;
		}
		if(horizontalRepeat != that.horizontalRepeat) {
			return false;
		}
		if(verticalRepeat != that.verticalRepeat) {
			return false;
		}
		if(fillShape != that.fillShape) {
			return false;
		}
		if(imageAlpha != that.imageAlpha) {
			return false;
		}
		return true;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		// No field declared here gets any copying beyond what the superclass clone does.
		final AbstractImageChartShape clone = (AbstractImageChartShape) super.clone();
		return clone;
	}

}
