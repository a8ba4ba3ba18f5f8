package com.welmeren.xychart.shape;

import com.welmeren.xychart.constant.HorizontalAlignment;
import com.welmeren.xychart.constant.ShapeType;
import com.welmeren.xychart.constant.TextPosition;
import com.welmeren.xychart.ui.Graphics2DState;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;
import com.welmeren.xychart.util.StrokeUtil;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 绘制双头火柴棍|双箭头形状
 */
public class DblHeadMatchstickChartShape extends AbstractRectangleTextChartShape
		implements Cloneable, Serializable {

	/**
	 * For serialization.
	 */
	private static final long serialVersionUID = 1771132206661071501L;
	
	/** 0框 */
	public static final Rectangle2D ZERO_RECT = new Rectangle2D.Double(0, 0, 0, 0);
	
	/** 形状 */
	private transient Shape shape;
	
	/** 线段 */
	private transient Line2D line;
	
	/**
	 * 通过指定shape、line构造图形
	 * @param shape {@link Shape}
	 * @param line {@link Line2D}
	 */
	public DblHeadMatchstickChartShape(Shape shape, Line2D line) {
		this(shape, line, null);
	}
	
	/**
	 * 通过指定shape、line、text构造图形
	 * @param shape {@link Shape}
	 * @param line {@link Line2D}
	 * @param text {@link String}
	 */
	public DblHeadMatchstickChartShape(Shape shape, Line2D line, String text) {
		// A null shape gives a zero-size draw area. The bounds are taken once here, and setShape
		// does not update them.
		super(shape == null ? ZERO_RECT : shape.getBounds2D(), text);
		if(line == null){
			throw new IllegalArgumentException("Null 'line' argument");
		}
		this.shape = shape;
		this.line = line;
		//显示全部文本
		setForceShowAllText(true);
		//设置默认文字位置
		//默认文字在正上方并居中显示
		setTextPosition(TextPosition.OUTSIDE_TOP);
		setTextHorizontalAlign(HorizontalAlignment.CENTER);
	}
	
	/**
	 * 获取Shape对象
	 * @return {@link Shape}
	 */
	public Shape getShape(){
		return this.shape;
	}
	
	/**
	 * 设置Shape对象
	 * @param shape {@link Shape}
	 */
	public void setShape(Shape shape){
		// Skips the event only when both old and new values are null. Assigning any non-null shape
		// fires, even the same instance.
		if((this.shape != null) || (shape != null)){
			this.shape = shape;
			fireChartShapeChanged();
		}
	}
	
	/**
	 * 获取line对象
	 * @return {@link Line2D}
	 */
	public Line2D getLine(){
		return this.line;
	}
	
	/**
	 * 设置line对象
	 * @param line {@link Line2D}
	 */
	public void setLine(Line2D line){
		if(line == null){
			throw new IllegalArgumentException("Null 'line' argument");
		}
		// The line is kept by reference, and translate changes it in place, so the caller's Line2D
		// moves too.
		this.line = line;
		fireChartShapeChanged();
	}
	
	/**
	 * 绘制形状
	 * @param g2 {@link Graphics2D}
	 */
	public void draw(Graphics2D g2) {
		if(null == g2){
			throw new IllegalArgumentException("Null 'g2' argument.");
		}
		if(!isVisible()){
			return;
		}
		//保存旧状态
		Graphics2DState s = new Graphics2DState(g2);
		s.saveOldState();
		//构造变换
		g2.translate(line.getX1(), line.getY1());
		//旋转坐标(以当前坐标原点)
		g2.rotate(getRotate());
		beforeDraw(g2);
		//构造直线
		Line2D line1 = new Line2D.Double(0, 0, line.getX2() - line.getX1(),
				(line.getY2() - line.getY1()));
		//绘制直线边框
		drawBorder(g2, line1);
		//绘制第一个形状
		drawBackground(g2, shape);
		drawBorder(g2, shape);
		//绘制文本(注意，文本是画到刚才的坐标下)
		drawText(g2, getDrawArea());
		
		// The text is drawn before this move, in the start-point frame. The translation then
		// repeats the same shape at the line's end point.
		g2.translate(line1.getX2(), line1.getY2());
		//绘制另一个形状
		drawBackground(g2, shape);
		drawBorder(g2, shape);
		
    	afterDraw(g2);
		//恢复原状态
		s.restoreOldState();
		//绘制选择区
		drawSelect(g2);
		
	}
	
	/**
	 * 绘制选择区域
	 * @param g2 {@link Graphics2D}
	 */
	protected void drawSelect(Graphics2D g2) {
		if(null == g2){
			throw new IllegalArgumentException("Null 'g2' argument.");
		}
		if(isSelected()){
			double x1 = line.getX1();
			double y1 = line.getY1();
			double x2 = line.getX2();
			double y2 = line.getY2();
			//保存旧状态
			Graphics2DState s = new Graphics2DState(g2);
			s.saveOldState();
			//设置透明度
			g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, getSelectRectAlpha()));
			//选择框大小
    		double selectRectWidth = getSelectRectWidth();
    		double halfSelectRectWidth = (selectRectWidth) / 2.0;
    		//设置绘制画笔颜色
    		g2.setPaint(getSelectAnchorPaint());
    		//构造变换
			g2.translate(x1, y1);
			//旋转坐标(以当前坐标原点)
			g2.rotate(getRotate());
    		if(y1 == y2){
    			//绘制选择框
    			g2.fill(new Rectangle2D.Double(0, -halfSelectRectWidth, selectRectWidth, selectRectWidth));
    			g2.fill(new Rectangle2D.Double(x2 - x1 - selectRectWidth, -halfSelectRectWidth, selectRectWidth, selectRectWidth));
    		}else if(x1 == x2){
    			//绘制选择框
    			g2.fill(new Rectangle2D.Double(-halfSelectRectWidth, 0, selectRectWidth, selectRectWidth));
    			g2.fill(new Rectangle2D.Double(-halfSelectRectWidth, y2 - y1 - selectRectWidth, selectRectWidth, selectRectWidth));
    		}else{
    			//计算角度
    			double theta = Math.atan((y2 - y1) / (x2 - x1));
    			// atan only covers -90 to 90 degrees. When the end is to the left, π is
    			// subtracted so the axis points from start to end. For example, (10,10) to (0,0)
    			// gives π/4 - π = -3π/4.
    			if(x1 > x2){
    				theta -= Math.PI;
    			}
    			//计算直线段长度
    			double lineLen = Math.sqrt(((x1 - x2) * (x1 - x2)
    					+ (y1 - y2) * (y1 - y2)));
    			g2.rotate(theta);
    			//绘制选择框
    			g2.fill(new Rectangle2D.Double(0, -halfSelectRectWidth, selectRectWidth, selectRectWidth));
    			g2.fill(new Rectangle2D.Double(lineLen - selectRectWidth, -halfSelectRectWidth, selectRectWidth, selectRectWidth));
    			g2.rotate(-theta);
    		}
    		g2.rotate(-getRotate());
    		//恢复旧状态
    		s.restoreOldState();
		}
	}

	/**
	 * 计算旋转后的Shape
	 */
	protected void calculateTransformedShape() {
		if(null == transformedShape){
			AffineTransform trans = new AffineTransform();
			//构造变换
			trans.translate(line.getX1(), line.getY1());
			trans.rotate(getRotate());
			//构造组合图形
			GeneralPath gp = new GeneralPath();
			//直线
			Line2D line1 = new Line2D.Double(0, 0, line.getX2() - line.getX1(),
					(line.getY2() - line.getY1()));
			//先将形状添加到组合图形
			if(null != shape){
				gp.append(shape.getPathIterator(null), false);
			}
			//将线段转换成矩形并添加到组合图形
			Shape s2 = StrokeUtil.lineToRectangle(line1, getBorderStroke(), 0);
			gp.append(s2, false);
			//连接到线段终点
			gp.lineTo((float)line1.getX2(), (float)line1.getY2());
			//再将形状添加到组合图形
			if(null != shape){
				gp.append(shape.getPathIterator(null), false);
			}
			transformedShape = trans.createTransformedShape(gp);
		}
	}
	
	/**
	 * 移动形状
	 * @param tx tx
	 * @param ty ty
	 */
	public void translate(double tx, double ty) {
		// Only the line is moved. The shape is relative to the line start, so it follows. A zero
		// move fires no event.
		if((tx != 0) || (ty != 0)){
			if(null != line){
				line.setLine(line.getX1() + tx, line.getY1() + ty, line.getX2() + tx, line.getY2() + ty);
			}
			fireChartShapeChanged();
		}
	}
	
	/**
	 * 获取包围框左侧顶点
	 * @return {@link Point2D}
	 */
	public Point2D getTopLeftPoint(){
		// Unrotated corner of the line's bounds. Rotation and the end shapes are ignored.
		return new Point2D.Double(Math.min(line.getX1(), line.getX2())
				, Math.min(line.getY1(), line.getY2()));
	}
	
	/**
	 * 获取锁定点
	 * @return {@link Point2D}
	 */
	public Point2D getLockPoint(){
		//构造变换
		AffineTransform trans = AffineTransform.getTranslateInstance(line.getX1(), line.getY1());
		//旋转坐标
		trans.rotate(getRotate());
		Line2D line1 = new Line2D.Double(0, 0, line.getX2() - line.getX1(), line.getY2() - line.getY1());
		// Centre of the rotated line's bounds; an unrotated (0,0) to (10,0) gives (5,0).
		Shape rotateShape = trans.createTransformedShape(line1);
		//获取旋转后的包围框
		Rectangle2D rotateBound = rotateShape.getBounds2D();
		return new Point2D.Double(rotateBound.getCenterX(), rotateBound.getCenterY());
	}
	
	/**
	 * 获取鼠标事件热区，注意，该热区是根据line属性变换的
	 * @return 返回Shape
	 */
	protected Shape getHotspotShape() {
		//先将线段用矩形表示
		AffineTransform trans = AffineTransform.getTranslateInstance(line.getX1(), line.getY1());
		//旋转坐标
		trans.rotate(getRotate());
		//构造组合图形
		GeneralPath gp = new GeneralPath();
		//通过连接四个顶点构造多边形
		double dx = line.getX2() - line.getX1();
		double dy = line.getY2() - line.getY1();
		float ox = Math.abs(dx) >= Math.abs(dy) ? 0 : 1;
		float oy = 1 - ox;
		//左上
		gp.moveTo(-ox, -oy);
		//右上
		gp.lineTo((float)dx - ox, (float)dy - oy);
		//右下
		gp.lineTo((float)dx + ox, (float)dy + oy);
		//左下
		gp.lineTo(ox, oy);
		gp.closePath();
		return trans.createTransformedShape(gp);
	}

	/**
	 * 返回形状的类型
	 * @return {@link ShapeType}
	 */
	public ShapeType getShapeType() {
		return ShapeType.SHAPE_DBL_HEAD_MATCHSTICK;
	}
	
	/**
	 * Tests this <code>ChartShape</code> instance for equality with an
	 * arbitrary object.  This method returns <code>true</code> if and only if:
	 * <ul>
	 * <li><code>obj</code> is not null;</li>
	 * <li><code>obj</code> is an instance of the
	 *         {@link DblHeadMatchstickChartShape} class;</li>
	 * <li><code>this</code> and <code>obj</code> have the same field values.</li>
	 * </ul>
	 *
	 * @param obj  the object (<code>null</code> permitted).
	 *
	 * @return A boolean.
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof DblHeadMatchstickChartShape)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		DblHeadMatchstickChartShape that = (DblHeadMatchstickChartShape) obj;
		if (!EqualsUtil.equals(this.shape, that.shape)) {
			return false;
		}
		if (!EqualsUtil.equals(this.line, that.line)) {
			return false;
		}
		return true;
	}
	
	/**
	 * Returns a hash code for this instance.
	 *
	 * @return A hash code.
	 */
	public int hashCode() {
		// Summed in double and cast at the end. Java's cast clamps out-of-range values to
		// Integer.MIN_VALUE or Integer.MAX_VALUE rather than wrapping.
		double result = super.hashCode();
		result = 37 * result + HashcodeUtil.hashCode(this.shape);
		result = 37 * result + HashcodeUtil.hashCode(this.line);
		return (int)result;
	}
	
	/**
	 * Returns a clone of the {@link DblHeadMatchstickChartShape}.
	 *
	 * @return A clone.
	 */
	public Object clone() throws CloneNotSupportedException {
		DblHeadMatchstickChartShape clone = (DblHeadMatchstickChartShape) super.clone();
		clone.line = (Line2D) this.line.clone();
		return clone;
	}
	
	/**
	 * Returns a string representing this {@link DblHeadMatchstickChartShape}.
	 *
	 * @return A string.
	 */
	public String toString() {
		return new StringBuffer()
			.append("[")
			.append("shape=")
			.append(this.shape)
			.append(",")
			.append("line=")
			.append(this.line)
			.append("]")
			.toString();
		
	}
	
	/**
	 * Provides serialization support.
	 *
	 * @param stream  the output stream (<code>null</code> not permitted).
	 *
	 * @throws IOException if there is an I/O error.
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException {
		stream.defaultWriteObject();
		// Shape and line are transient, so they are written by hand. The order must match
		// readObject: shape, then line.
		SerialUtil.writeShape(stream, shape);
		SerialUtil.writeShape(stream, line);
	}
	
	/**
	 * Provides serialization support.
	 *
	 * @param stream  the input stream.
	 *
	 * @throws IOException if there is an I/O error.
	 * @throws ClassNotFoundException if there is a classpath problem.
	 */
	private void readObject(ObjectInputStream stream)
			throws IOException, ClassNotFoundException {
		stream.defaultReadObject();
		this.shape = SerialUtil.readShape(stream);
		// The cast relies on the second stored shape being the Line2D written by writeObject.
		this.line = (Line2D) SerialUtil.readShape(stream);
	}
}
