/*
 * Draws an arbitrary GeneralPath together with a text box, rotated about the path's first MOVETO
 * point. draw, calculateTransformedShape, getHotspotShape and getLockPoint all call
 * getNewPathShape to find that point and a path positioned from it, then translate to the point
 * and rotate by getRotate(). An optional second path, hotspot, can replace the drawn path for
 * hit-testing. The path-walking loops use flattened iterators with flatness 1.0, so curves are
 * seen as line segments, and translate rebuilds the path in that flattened form. shape is
 * transient and is written and read through SerialUtil.
 */
package com.welmeren.xychart.shape;

import com.welmeren.xychart.constant.ShapeType;
import com.welmeren.xychart.ui.Graphics2DState;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.GraphicsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Gerneral图形类(和矩形包围盒结合，处理文字)
 */
public class GeneralPathChartShape extends AbstractRectangleTextChartShape
 implements Cloneable, Serializable
{    
    private static final long serialVersionUID = -160035045166140879L;
    
    /** 图形参数 */
    private transient GeneralPath shape;

    /** 图形对鼠标操作的可相应区域，不设定则使用和图形一样的区域 */
    private transient GeneralPath hotspot;
    

    /**
     * 构造函数
     * @param shape 图形参数
     */
    public GeneralPathChartShape(GeneralPath shape)
    {
        // This passes a zero-size draw area at the origin and null text. hotspot stays null, so
        // hit-testing uses shape itself.
        this(shape, new Rectangle2D.Double(0, 0, 0, 0), null);        
    }
    
    /**
     * 构造函数
     * @param shape 图形参数
     * @param hotspot 图形对鼠标操作的可相应区域
     */
    public GeneralPathChartShape(GeneralPath shape, GeneralPath hotspot)
    {
        // This uses the same zero-size draw area and null text, but keeps the given hotspot for
        // hit-testing.
        this(shape, hotspot, new Rectangle2D.Double(0, 0, 0, 0), null);        
    }

    /**
     * 构造函数
     * @param shape 图形参数
     * @param drawArea 绘制区域
     * @param text 文字内容，如果为null，则不显示文字
     */
    public GeneralPathChartShape(GeneralPath shape, 
                                 Rectangle2D drawArea, 
                                 String text)
    {        
        // shape is stored as given, without the null check that setShape performs.
        super(drawArea, text, null);
        
        this.shape = shape;
    }

    /**
     * 构造函数
     * @param shape 图形参数
     * @param hotspot 图形对鼠标操作的可相应区域
     * @param drawArea 绘制区域
     * @param text 文字内容，如果为null，则不显示文字
     */
    public GeneralPathChartShape(GeneralPath shape,
                                 GeneralPath hotspot,
                                 Rectangle2D drawArea, 
                                 String text)
    {        
        super(drawArea, text, null);
        
        this.shape = shape;
        this.hotspot = hotspot;
    }

    /**
     * 取得图形参数
     * @return 图形参数
     */
    public GeneralPath getShape()
    {
        return shape;
    }

    /**
     * 设定图形参数
     * @param shape 图形参数
     */
    public void setShape(GeneralPath shape)
    {
        // Null is rejected because draw, translate and the point methods all iterate over shape.
        // The new path is kept by reference, and an event fires even if it is the same object.
        if (shape == null)
        {
            throw new IllegalArgumentException("Null 'shape' argument.");
        }
        
        this.shape = shape;

        fireChartShapeChanged();
    }

    /**
     * 取得图形对鼠标操作的可相应区域 
     * @return 图形对鼠标操作的可相应区域
     */
    public GeneralPath getHotspot()
    {
        return hotspot;
    }

    /**
     * 设定图形对鼠标操作的可相应区域
     * @param hotspot 图形对鼠标操作的可相应区域
     */
    public void setHotspot(GeneralPath hotspot)
    {
        // An event fires whenever the old or the new hotspot is non-null; only a null-to-null call
        // is silent.
        if (this.hotspot != null || hotspot != null)
        {
            this.hotspot = hotspot;
    
            fireChartShapeChanged();
        }
    }

    /**
     * 绘制Gerneral图形
     * @param g2 图形上下文
     */
    public void draw(Graphics2D g2)
    {
        if (g2 == null)
        {
            throw new IllegalArgumentException("Null 'g2' argument.");
        }

        if ( ! isVisible())
        {
            return;
        }
        
        // 保存以前的图形状态信息
        Graphics2DState state = new Graphics2DState(g2);    
        // 保存原来的图形状态
        state.saveOldState();
        
        // getNewPathShape fills firstPoint with the path's starting coordinates. The context is
        // moved to that point before rotating, so the path turns about its own start.
        Point2D firstPoint = new Point2D.Double();
        Shape newPath = getNewPathShape(shape, firstPoint);

        g2.translate(firstPoint.getX(), firstPoint.getY());

        // rotate 
        g2.rotate(getRotate());
        
        beforeDraw(g2);

        // The fill and border go through the inherited helpers, in the translated and rotated
        // frame.
        drawBackground(g2, newPath);
        
        drawBorder(g2, newPath);
  
        // translate origin 
        g2.translate(getDrawArea().getX(), getDrawArea().getY());

        // After translating to the draw area's corner inside the rotated frame, the text is laid
        // out in a rectangle with the same size placed at 0,0.
        Rectangle2D cloneArea = new Rectangle2D.Double(
                0, 0, getDrawArea().getWidth(), getDrawArea().getHeight());
        drawTextWithTrimMarginRect(g2, cloneArea);        

        afterDraw(g2);
        
        // draw over, rotate back 
        g2.rotate(-getRotate());
        
        // 恢复原来的图形状态
        state.restoreOldState();
         
        // The selection anchors are drawn after the state is restored, because drawSelect sets up
        // its own translate and rotate.
        drawSelect(g2);
    }

    /**
     * 以Gerneral图形的起点为基准平移图形
     * @param pathShape Gerneral图形
     * @param firstPoint 用于返回图形的起点
     * @return 平移后的Gerneral图形
     */
    private static Shape getNewPathShape(Shape pathShape, Point2D firstPoint)
    {
        // The method reads the flattened path until it meets a MOVETO, which for a path built with
        // moveTo is its first segment. It records that point in both firstPoint and the start,
        // then hands the start to GraphicsUtil.translateShapeByPath as floats. For an empty path
        // the loop never runs, and the start stays at 0,0.
        Shape result;
        
        double[] coords = new double[6];
        double segX = 0.0f;
        double segY = 0.0f;
        
        double startX = 0.0D;
        double startY = 0.0D;
        
        PathIterator pathIterator = pathShape.getPathIterator(null, 1.0);
        while( ! pathIterator.isDone())
        {
            int type = pathIterator.currentSegment(coords);
            
            if (type == PathIterator.SEG_MOVETO)
            {
                segX = coords[0];
                segY = coords[1];
                startX = segX;
                startY = segY;
                
                firstPoint.setLocation(startX, startY);
                
                break;
            }
        }
        
        result = GraphicsUtil.translateShapeByPath(pathShape, (float) startX, (float) startY);
        
        return result;
    }

    /**
     * 绘制选择矩形框
     * @param g2 图形上下文
     */
    protected void drawSelect(Graphics2D g2)
    {
        if (g2 == null)
        {
            throw new IllegalArgumentException("Null 'g2' argument.");
        }

        // Squares mark the first MOVETO and every later LINETO of the flattened path. Later MOVETO
        // and CLOSE segments get none.
        if (isSelected())
        {
            // 保存以前的图形状态信息
            Graphics2DState state = new Graphics2DState(g2);
            // 保存原来的图形状态
            state.saveOldState();

            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, getSelectRectAlpha()));
            g2.setPaint(getSelectAnchorPaint());
            
            double rectWidth = getSelectRectWidth();
            double halfWidth = 0.5F * rectWidth;

            boolean first = true;

            double[] coords = new double[6];
            double startX = 0.0F;
            double startY = 0.0F;
    
            PathIterator pathIterator = shape.getPathIterator(null, 1.0);
            while( ! pathIterator.isDone())
            {
                if (first)
                {
                    first = false;
      
                    int type = pathIterator.currentSegment(coords);      
                    if (type == PathIterator.SEG_MOVETO)
                    {          
                        startX = coords[0];
                        startY = coords[1];
                        
                        // The first point becomes the origin and pivot, matching draw, so every
                        // later square is placed as an offset from it.
                        g2.translate(startX, startY);
                        g2.rotate(getRotate());
            
                        g2.fillRect((int)-halfWidth, (int)-halfWidth, (int)rectWidth, (int)rectWidth);
                    }
                }
                else
                {
                    int type = pathIterator.currentSegment(coords);
      
                    if (type == PathIterator.SEG_LINETO)
                    {
                        // For example, start (100,50), a LINETO at (130,90) and a rect width of 6
                        // give a 6 by 6 square at (27,37) in the rotated frame; all sides are
                        // truncated to int.
                        g2.fillRect((int)(coords[0] - startX - halfWidth), (int)(coords[1] - startY - halfWidth),
                                (int)rectWidth, (int)rectWidth);                       
                    }
                }
                    
                pathIterator.next();
            }

            if ( ! first)
            {
                g2.rotate(-getRotate());
            }
     
            // 恢复原来的图形状态
            state.restoreOldState();
        }
    }

    /**
     * 计算变换后的图形
     */
    protected void calculateTransformedShape() 
    {
        // This uses the same translate-then-rotate as draw, and is computed only while no cached
        // value exists.
        if (transformedShape == null)
        {
            // translate
            AffineTransform transform = new AffineTransform();
            
            Point2D firstPoint = new Point2D.Double();
            Shape newPath = getNewPathShape(shape, firstPoint);
            transform.translate(firstPoint.getX(), firstPoint.getY());
            
            transform.rotate(getRotate());
            
            transformedShape = transform.createTransformedShape(newPath);
        }
    }

    /**
     * 取得图形对鼠标操作的可相应区域
     * @return 图形对鼠标操作的可相应区域
     */
    protected Shape getHotspotShape()
    {
        Shape shapeResult;
        
        Point2D firstPoint = new Point2D.Double();
        
        // When set, hotspot is positioned on its own: its own first point becomes the pivot, not
        // the drawn shape's.
        if (hotspot != null)
        {
            shapeResult = getNewPathShape(hotspot, firstPoint);
        }
        else
        {
            shapeResult = getNewPathShape(shape, firstPoint);
        }

        AffineTransform transform = AffineTransform.getTranslateInstance(firstPoint.getX(), firstPoint.getY());
        transform.rotate(getRotate());
        
        return transform.createTransformedShape(shapeResult);
    }

    /**
     * 取得图形类型
     * @return 图形类型
     */
    public ShapeType getShapeType() 
    {
        return ShapeType.SHAPE_GENERALPATH;
    }

    /**
     * 取得图形左上角点的坐标
     * @return 左上角点的坐标
     */
    public Point2D getTopLeftPoint()
    {
        // The result is the path's start point, taken from its first segment if that segment is a
        // MOVETO, rather than a bounding-box corner. An empty path, or one that starts otherwise,
        // leaves it at (0,0).
        Point2D result = new Point2D.Double();
        
        boolean first = true;

        double[] coords = new double[6];    
        PathIterator pathIterator = shape.getPathIterator(null, 1.0);
        while( ! pathIterator.isDone())
        {
          if (first)
          {
            first = false;
      
            int type = pathIterator.currentSegment(coords);      
            if (type == PathIterator.SEG_MOVETO)
            {            
              result.setLocation(coords[0], coords[1]);
              
              break;
            }
          }
          
          pathIterator.next();
        }
        
        return result;
    }

    /**
     * 取得图形上一点重要的点，一般为包围图形的矩形框的中心点
     * @return 图形上一点重要的点
     */
    public Point2D getLockPoint()
    {
        Point2D result;
        
        // The result is the center of the rotated path's bounds, in absolute coordinates, so it
        // moves as the rotation changes. For example, a path from (0,0) to (10,0) rotated 90
        // degrees has bounds x 0..0 and y 0..10, giving (0,5).
        Point2D firstPoint = new Point2D.Double();
        Shape newPath = getNewPathShape(shape, firstPoint);

        AffineTransform transform = AffineTransform.getTranslateInstance(firstPoint.getX(), firstPoint.getY());
        transform.rotate(getRotate());
        
        Shape rotateShape = transform.createTransformedShape(newPath);
        
        Rectangle2D rotateBound = rotateShape.getBounds2D();
        
        result = new Point2D.Double(rotateBound.getCenterX(), rotateBound.getCenterY());

        return result;
    }

    /**
     * 平移图形
     * 
     * @param tx 平移横坐标
     * @param ty 平移纵坐标
     */
    public void translate(double tx, double ty)
    {           
        // A zero move is skipped, so no event fires. Otherwise shape is rebuilt from its flattened
        // iterator, where MOVETO, LINETO and CLOSE are the only segment types that occur. Curves
        // therefore become line segments, and the coordinates pass through float.
        if (tx != 0 || ty != 0)
        {
            boolean first = true;       
            double[] coords = new double[6];
  
            PathIterator pathIterator = shape.getPathIterator(null, 1.0);
  
            GeneralPath newPath = new GeneralPath();
            
            while( ! pathIterator.isDone())
            {
                if (first)
                {
                    first = false;
      
                    int type = pathIterator.currentSegment(coords);      
                    // The first segment is copied only if it is a MOVETO; each later segment is
                    // copied by its type.
                    if (type == PathIterator.SEG_MOVETO)
                    {
                        newPath.moveTo((float) (coords[0] + tx), (float) (coords[1] + ty));
                    }
                }
                else
                {
                    int type = pathIterator.currentSegment(coords);
                    if (type == PathIterator.SEG_LINETO)
                    {
                        newPath.lineTo((float) (coords[0] + tx), (float) (coords[1]  + ty));
                    }
                    else if (type == PathIterator.SEG_MOVETO)
                    {
                        newPath.moveTo((float) (coords[0] + tx), (float) (coords[1] + ty));
                    }
                    else if (type == PathIterator.SEG_CLOSE)
                    {
                        newPath.closePath();
                    }
                }
                
                pathIterator.next();
            }
  
            shape = newPath;

            if (hotspot != null)
            {
                // hotspot is moved with an AffineTransform instead, so its curves are kept as they
                // are.
                hotspot = new GeneralPath(AffineTransform.getTranslateInstance(tx, ty).createTransformedShape(hotspot));
            }

            fireChartShapeChanged();
        }        
    }    

    /**
     * 指定的对象和此Object是否相等
     * @param obj 指定的对象
     * @return 如果相等返回true，否则返回false
     */
    public boolean equals(Object obj) 
    {
        if (this == obj) 
        {
            return true;            
        }
  
        // Only shape is compared here beyond the superclass checks; hotspot plays no part in
        // equality.
        if ( ! (obj instanceof GeneralPathChartShape))
        {
            return false;
        }
  
        if ( ! super.equals(obj)) 
        {
            return false;
        }

        GeneralPathChartShape that = (GeneralPathChartShape) obj;

        if ( ! EqualsUtil.equals(shape, that.shape))
        {
            return false;
        }

        return true;
    }

    /**
     * 返回此对象的哈希代码值
     * @return 哈希代码值
     */
    public int hashCode() 
    {
        int hashCode = super.hashCode();
        // The hash matches equals: the superclass hash combined with shape's.
        hashCode = 37 * hashCode + HashcodeUtil.hashCode(shape);

        return hashCode;
    }

    /**
     * 克隆本实例，子类应该重载本方法支持自己的克隆
     * @return 克隆实例
     * @throws CloneNotSupportedException 克隆不支持
     */
    public Object clone() throws CloneNotSupportedException 
    {
        return super.clone();
    }

    /**
     * 返回本对象的字符串表示形式
     * 
     * @return 字符串表示形式
     **/
    public String toString() 
    {
        return new StringBuffer()
             .append("[")
             .append("shape=")
             .append(shape)
             .append("]")
             .toString();
    }    

    /**
     * 写入流
     * @param stream 流
     * @throws IOException IO异常
     */
    private void writeObject(ObjectOutputStream stream) throws IOException
    {
        // Default fields are written first and the path after them; readObject must read them in
        // the same order.
        stream.defaultWriteObject();
        
        SerialUtil.writeShape(stream, shape);
    }

    /**
     * 读入流
     * @param stream 流
     * @throws IOException IO异常
     * @throws ClassNotFoundException 类未找到
     */
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
    {
        stream.defaultReadObject();
        
        // The path is read back after the default fields and cast to GeneralPath. hotspot is
        // transient and not written, so it is null after deserialization.
        shape = (GeneralPath)SerialUtil.readShape(stream);
    }
}
