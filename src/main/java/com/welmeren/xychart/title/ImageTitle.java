package com.welmeren.xychart.title;

import com.welmeren.xychart.chartinfo.ChartShapeCollection;
import com.welmeren.xychart.chartinfo.TitleShapeCollection;
import com.welmeren.xychart.shape.RectangleImageChartShape;
import com.welmeren.xychart.ui.Rectangle;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ImageTitle extends AbstractTitle implements Cloneable, Serializable {

	private static final long serialVersionUID = 4325932975796078834L;

	/** Default value for the "image fill title area" attribute. */
	public static final boolean DEFAULT_IMAGE_FILL_TITLE_AREA = false;

	/** 图像 */
	private transient Image image;

	/** 绘制宽度 */
	private int imageDrawWidth;
	
	/** 绘制高度 */
	private int imageDrawHeight;
	
	/** 图像填充标题区域 */
	private boolean imageFill;

	/**
	 * 构造一个图像标题实例.
	 * 
	 * @param image
	 *            图像
	 */
	public ImageTitle(Image image) {
		// A null image gives a 0 by 0 draw size. For an image not yet loaded, getWidth and
		// getHeight return -1.
		this(image, image != null ? image.getWidth(null) : 0, image != null ? image.getHeight(null) : 0);
	}

	/**
	 * 构造一个图像标题实例.
	 * 
	 * @param image
	 *            图像
	 * @param imageDrawWidth
	 *            图像绘制宽度
	 * @param imageDrawHeight
	 *            图像绘制高度
	 */
	public ImageTitle(Image image,int imageDrawWidth, int imageDrawHeight) {
		super();
		this.image = image;
		this.imageDrawWidth = imageDrawWidth;
		this.imageDrawHeight = imageDrawHeight;
		this.imageFill = DEFAULT_IMAGE_FILL_TITLE_AREA;
	}

	public Image getImage() {
		return image;
	}

	public void setImage(Image image) {
		// Setting null over null does nothing. Any other call, even with the same image, fires a
		// change.
		if (this.image != null || image != null) {
			this.image = image;
			fireTitleChanged();
		}
	}

	public int getImageDrawWidth() {
		return imageDrawWidth;
	}

	public void setImageDrawWidth(int imageDrawWidth) {
		if (this.imageDrawWidth != imageDrawWidth) {
			this.imageDrawWidth = imageDrawWidth;
			fireTitleChanged();
		}
	}

	public int getImageDrawHeight() {
		return imageDrawHeight;
	}

	public void setImageDrawHeight(int imageDrawHeight) {
		if (this.imageDrawHeight != imageDrawHeight) {
			this.imageDrawHeight = imageDrawHeight;
			fireTitleChanged();
		}
	}

	public boolean isImageFill() {
		return imageFill;
	}

	public void setImageFill(boolean fill) {
		if (this.imageFill != fill) {
			this.imageFill = fill;
			fireTitleChanged();
		}
	}

	public Rectangle draw(Graphics2D g2, Rectangle2D chartArea, ChartShapeCollection shapeCollection) {
		if (g2 == null) {
			throw new IllegalArgumentException("Null 'g2' argument.");
		}
		if (chartArea == null) {
			throw new IllegalArgumentException("Null 'chartArea' argument.");
		}
		if (shapeCollection == null) {
			throw new IllegalArgumentException("Null 'shapeCollection' argument.");
		}
		
		// Without an image nothing is added to shapeCollection and a zero size is returned.
		if (this.image == null) {
			return Rectangle.RECTANGLE_ZERO;
		}
		
		// 位置
		RectangleEdge position = this.getPosition();
		
		// The draw height below comes from the scaled image, so imageDrawHeight rules the title's
		// thickness.
		Image drawImage = this.scaleImage();
		if (drawImage == null) {
			return Rectangle.RECTANGLE_ZERO;
		}
		
		// 计算绘制区域
		// The title is as thick as the image plus the padding the shape trims off around it.
		double drawImageHeight = (drawImage.getHeight(null) >= 0 ? drawImage.getHeight(null) : this.imageDrawHeight) + this.getPadding().getTop() + this.getPadding().getBottom();
		RectangleImageChartShape imageShape = null;
		Rectangle2D drawArea = null;
		if (RectangleEdge.isTopOrBottom(position)) {
			double drawAreaWidth = chartArea.getWidth();
			// The title spans the full chart width. Its height is the image height with padding,
			// capped at the chart height.
			double drawAreaHeight = Math.min(drawImageHeight, chartArea.getHeight());
			// 顶部
			if (position.equals(RectangleEdge.TOP)) {
				drawArea = new Rectangle2D.Double(chartArea.getX(), chartArea.getY(), drawAreaWidth, drawAreaHeight);
			}
			// 底部
			else if (position.equals(RectangleEdge.BOTTOM)) {
				drawArea = new Rectangle2D.Double(chartArea.getX(), chartArea.getMaxY() - drawAreaHeight, drawAreaWidth, drawAreaHeight);
			}
			imageShape = new RectangleImageChartShape(drawArea, drawImage);
		} else if (RectangleEdge.isLeftOrRight(position)) {
			// The area is laid out before the -90 degree rotation below, so its width spans the
			// chart height and its y sits at the chart bottom. For example, a 400x300 chart at
			// (0,0) with a 50-high image and padding 4 on the LEFT gives the area (0, 300, 300, 58).
			double drawAreaWidth = chartArea.getHeight();
			double drawAreaHeight = Math.min(drawImageHeight, chartArea.getWidth());
			// 左边
			if (position.equals(RectangleEdge.LEFT)) {
				drawArea = new Rectangle2D.Double(chartArea.getX(), chartArea.getMaxY(), drawAreaWidth, drawAreaHeight);
			}
			// 右边
			else if (position.equals(RectangleEdge.RIGHT)) {
				drawArea = new Rectangle2D.Double(chartArea.getMaxX() - drawAreaHeight, chartArea.getMaxY(), drawAreaWidth, drawAreaHeight);
			}
			imageShape = new RectangleImageChartShape(drawArea, drawImage);
			imageShape.setRotate(-Math.PI / 2.0);
		}

		imageShape.setMargin(this.getPadding());
		imageShape.setImageHorizontalAlign(this.getHorizontalAlignment());
		imageShape.setImageVerticalAlign(this.getVerticalAlignment());
		imageShape.setMargin(this.getPadding());
		imageShape.setTooltipText(getToolTipText());
		imageShape.setURL(getURLText());
		imageShape.setDrawBorder(this.isBorderVisible());
		imageShape.setBorderStroke(this.getBorderStroke());
		imageShape.setBorderPaint(this.getBorderPaint());
		imageShape.setFillShape(this.isFillBackground());
		imageShape.setFillPaint(this.getBackgroundPaint());
		imageShape.setFillAlpha(this.getBackgroundAlpha());
		imageShape.setImageFill(this.isImageFill());

		TitleShapeCollection titleShapes = new TitleShapeCollection();
		// The clip is the shape's bound, which for left and right is the rotated area on the chart.
		titleShapes.setDrawArea(imageShape.getBound());
		titleShapes.addTitleShape(imageShape);

		shapeCollection.addTitleShapes(titleShapes);
		// For left and right titles this is the unrotated size: chart height by image height.
		return new Rectangle(drawArea.getWidth(), drawArea.getHeight());
	}

	/**
	 * Returns the image unchanged when it already has the draw size, for example after the
	 * one-argument constructor. Otherwise it returns a smoothly scaled copy.
	 */
	protected Image scaleImage() {

		if (this.image == null) {
			return null;
		}

		if (this.image.getWidth(null) == imageDrawWidth && this.image.getHeight(null) == imageDrawHeight) {
			return image;
		}

		return this.image.getScaledInstance(imageDrawWidth, imageDrawHeight, Image.SCALE_SMOOTH);
	}

	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof ImageTitle)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		ImageTitle that = (ImageTitle) obj;
		if (!EqualsUtil.equals(this.image, that.image)) {
			return false;
		}
		if (this.imageDrawWidth != that.imageDrawWidth) {
			return false;
		}
		if (this.imageDrawHeight != that.imageDrawHeight) {
			return false;
		}
		if (this.imageFill != that.imageFill) {
			return false;
		}

		return true;
	}

	/**
	 * This uses the same fields as equals, so equal titles hash alike.
	 */
	public int hashCode() {
		int result = super.hashCode();
		result = 29 * result + HashcodeUtil.hashCode(this.image);
		result = 29 * result + this.imageDrawWidth;
		result = 29 * result + this.imageDrawHeight;
		result = 29 * result + HashcodeUtil.hashCode(this.imageFill);
		return result;
	}

	/**
	 * Returns a clone of the title.
	 * 
	 * @return A clone.
	 * 
	 * @throws CloneNotSupportedException
	 *             if some component of the title does not support cloning.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * The image is transient, so it is written after the default fields. readObject must read it
	 * back in the same order.
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException {
		stream.defaultWriteObject();
		SerialUtil.writeImage(stream, this.image);
	}

	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
		stream.defaultReadObject();
		this.image = SerialUtil.readImage(stream);
	}
}
