/*
 * Draws a shape's text inside or around a rectangular draw area, wrapping, truncating and aligning
 * it according to a set of flags. drawTextWithTrimMarginRect is the entry point: for outside
 * positions it passes the stored draw area to drawText, and for INSIDE it first moves the
 * Graphics2D origin past the border stroke and margin. drawText gets its lines from splitString
 * (word wrap by measured width) or splitStringManual (newline split only), keeps at most
 * textMaxShowLine of them, measures each, and draws them for the chosen position, direction and
 * alignment before restoring the saved graphics state. The flag setters fire a change event only
 * when the value actually changes. The transient draw area is serialized by hand.
 */
package com.welmeren.xychart.shape;

import com.welmeren.xychart.constant.HorizontalAlignment;
import com.welmeren.xychart.constant.TextDirection;
import com.welmeren.xychart.constant.TextPosition;
import com.welmeren.xychart.constant.VerticalAlignment;
import com.welmeren.xychart.ui.Graphics2DState;
import com.welmeren.xychart.ui.RectangleInsets;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;
import com.welmeren.xychart.util.StringUtil;
import com.welmeren.xychart.util.StrokeUtil;
import com.welmeren.xychart.util.TextUtil;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractRectangleTextChartShape extends AbstractTextChartShape implements Cloneable,Serializable
{
	private static final long serialVersionUID = -4114142933809897610L;
	
	public static final boolean DEFAULT_DRAW_AUTO_WRAP=true;
	public static final int DEFAULT_TEXT_MAX_SHOW_LINE=Integer.MAX_VALUE;
	public static final boolean DEFAULT_FORCE_INSIDE_TEXT_NO_WRAP=false;
	public static final boolean DEFAULT_FORCE_SHOW_ALL=false;

	
	/**
	 * Transient because writeObject and readObject serialize it through SerialUtil. It is moved in
	 * place by translate, so clone gives each copy its own rectangle.
	 */
	private transient Rectangle2D drawArea;
	
	private boolean autoWrap;
	private boolean forceInsideTextNoWrap;
	private boolean forceShowAll;//just for inside, due to limit height is insufficient
	/**
	 * drawText keeps only the first textMaxShowLine lines. The setter rejects values below 1, and
	 * the constructor starts it at Integer.MAX_VALUE, which means no limit.
	 */
	private int textMaxShowLine;
	
	protected AbstractRectangleTextChartShape(Rectangle2D drawArea,String text)	
	{
		// A null font makes the full constructor fall back to DEFAULT_TEXT_FONT.
		this(drawArea,text,null);	
	}
	
	public Rectangle2D getDrawArea()
	{
		return drawArea;	
	}
	
	/**
	 * Unlike the constructor, this keeps the caller's rectangle rather than a clone. It fires a
	 * change event even when the new area equals the old one.
	 */
	public void setDrawArea(Rectangle2D drawArea)
	{
		if(drawArea==null)
		   throw new IllegalArgumentException("Null 'drawArea' argument.");
		this.drawArea=drawArea;	
		
		fireChartShapeChanged();
	}
	
	public boolean isAutoWrap()
	{
		return this.autoWrap;	
	}
	
	public void setAutoWrap(boolean autoWrap)
	{
		if(this.autoWrap!=autoWrap)
		{
		   this.autoWrap=autoWrap;	
		
		   fireChartShapeChanged();
		}
	}
	
	public boolean isForceInsideTextNoWrap()
	{
		return this.forceInsideTextNoWrap;	
	}
	
	public void setForceInsideTextNoWrap(boolean flag)
	{
		if(this.forceInsideTextNoWrap!=flag)
		{
		   this.forceInsideTextNoWrap=flag;
		
		   fireChartShapeChanged();
		}
	}
	
	public int getTextMaxShowLine()
	{
		return this.textMaxShowLine;	
	}
	
	/**
	 * Zero or a negative value throws before any state changes, so drawText can always keep at
	 * least one line.
	 */
	public void setTextMaxShowLine(int textMaxShowLine)
	{
		if(textMaxShowLine<1)
		   throw new IllegalArgumentException("Must be textMaxShowLine>0;");	
		if(this.textMaxShowLine!=textMaxShowLine)
		{
		   this.textMaxShowLine=textMaxShowLine;	
		
		   fireChartShapeChanged();
		}
	}
	
	public boolean isForceShowAll()
	{
		return this.forceShowAll;	
	}
	
	public void setForceShowAllText(boolean flag)
	{	
	    if(this.forceShowAll!=flag)
	    {
	       this.forceShowAll=flag;
	
	       fireChartShapeChanged();
	    }
	}
	
	protected AbstractRectangleTextChartShape(Rectangle2D drawArea,String text,Font font)
	{
		super();
		
		if(drawArea==null)
		  throw new IllegalArgumentException("Null 'drawArea' argument.");	
		
		this.setText(text);
		// Cloned so that later changes to the caller's rectangle do not move this shape.
		this.drawArea=(Rectangle2D)drawArea.clone();
		if(font==null)
		  this.setTextFont(DEFAULT_TEXT_FONT);
		else
		  this.setTextFont(font);
		
		// The defaults are assigned to the fields directly, so construction fires no change
		// events. The values match the DEFAULT_ constants.
		this.forceInsideTextNoWrap=false;
		this.autoWrap=true;
		this.textMaxShowLine=Integer.MAX_VALUE;
		this.forceShowAll=false;
	}
	
	/**
	 * The area is taken in the current Graphics2D coordinates, with its top-left at the origin.
	 * For INSIDE horizontal text the area is enlarged in place, so the caller's rectangle is
	 * modified.
	 */
	protected void drawText(Graphics2D g2,Rectangle2D area)
	{
		if(g2==null)
		  throw new IllegalArgumentException("Null 'g2' argument.");	
		if(area==null)
		  throw new IllegalArgumentException("Null 'area' argument.");
		
		String[] strArr=null;
		TextPosition textPosition=this.getTextPosition();
		if(textPosition.equals(TextPosition.NONE))
		  return;
		
		// Outside text is split only at newlines. Inside text is wrapped to the area's width.
		if(textPosition.equals(TextPosition.OUTSIDE_TOP)||textPosition.equals(TextPosition.OUTSIDE_BOTTOM)
		   ||textPosition.equals(TextPosition.OUTSIDE_LEFT)||textPosition.equals(TextPosition.OUTSIDE_RIGHT))
		   strArr=this.splitStringManual();
		else
		{	
		   TextDirection textDirection=this.getTextDirection();
		   if(textDirection.equals(TextDirection.HORIZONTAL))
           {
		     strArr=this.splitString(g2,area);
           }
		   else
           if(textDirection.equals(TextDirection.VERTICAL))
		   {   
		     // Vertical text is drawn rotated by -90 degrees, so the area's height becomes the
		     // width available to each line.
		     strArr=this.splitString(g2,new Rectangle2D.Double(0,0,area.getHeight(),area.getWidth()));
           }
		}
		
		// Empty or blank text yields null here and returns before the graphics state is touched.
		if(strArr==null||strArr.length==0)
	       return;
		
		//limit to textMaxShowLine lines
		if(strArr.length>textMaxShowLine)
		{
		   String[] tmpArr=new String[textMaxShowLine];
		   System.arraycopy(strArr,0,tmpArr,0,textMaxShowLine);
		   strArr=tmpArr;
		}			
		
		//save old state
		Graphics2DState g2DState=new Graphics2DState(g2);
		// Paint, font and transform are changed below. Each rotation and translation is also
		// undone locally, and this saved state is restored at the end.
		g2DState.saveOldState();
		
		//text color and font
		g2.setPaint(this.getTextPaint());
		g2.setFont(this.getTextFont());
		
		
		//bounds of each line		
		Rectangle2D[] rect2DArr=new Rectangle2D[strArr.length];
		// The summed line height is the block height, used for the vertical alignment of stacked
		// lines.
		double textTotalHeight=0.0f;
		
		for(int i=0;i<strArr.length;i++)
		{
		    // The code treats Math.abs(getY()) of these bounds as the distance from a line's top
		    // to its baseline, and height minus that as the part below the baseline.
		    rect2DArr[i]=TextUtil.getStringBoundWithFm(g2,strArr[i]);
		    textTotalHeight+=rect2DArr[i].getHeight();
		}
		
		
		// OUTSIDE_TOP horizontal stacks lines upward from y = -1, drawing the last line first so
		// that it sits just above the area.
		if(textPosition.equals(TextPosition.OUTSIDE_TOP))
		{	
		   TextDirection textDirection=this.getTextDirection();	
		   if(textDirection.equals(TextDirection.HORIZONTAL))
		   {   
		      float y=-1.0f;
		      HorizontalAlignment tmpHorizontalAlign=this.getTextHorizontalAlign();
		      if(tmpHorizontalAlign.equals(HorizontalAlignment.LEFT))
		      {
		         for(int i=strArr.length-1;i>=0;i--)
			     {
				   // Subtracting the below-baseline part puts the line's bottom at y; for example,
				   // height 15 with ascent 12 at y = -1 gives baseline -4, and the next line's
				   // bottom is at -16.
				   double thisY=y-(rect2DArr[i].getHeight()-Math.abs(rect2DArr[i].getY()));
				   g2.drawString(strArr[i],(float)(0.0f),(float)(thisY));
				   y-=rect2DArr[i].getHeight();
	             }
		      }
		      else 
		      if(tmpHorizontalAlign.equals(HorizontalAlignment.CENTER))
		      {
		         for(int i=strArr.length-1;i>=0;i--)
			     {
				    double thisY=y-(rect2DArr[i].getHeight()-Math.abs(rect2DArr[i].getY()));
				    // Centers each line on its own width; for example, area width 100 and line
				    // width 40 give x = 30.
				    float thisTextStartX=(float)(0.5*(area.getWidth()-rect2DArr[i].getWidth()));
				    g2.drawString(strArr[i],thisTextStartX,(float)(thisY));
				    y-=rect2DArr[i].getHeight();
	             }
		      }
		      else
		      if(tmpHorizontalAlign.equals(HorizontalAlignment.RIGHT))
		      {
		         for(int i=strArr.length-1;i>=0;i--)
			     {
				    double thisY=y-(rect2DArr[i].getHeight()-Math.abs(rect2DArr[i].getY()));
				    float distanceToLeft=(float)(area.getWidth()-rect2DArr[i].getWidth());
				    g2.drawString(strArr[i],distanceToLeft,(float)(thisY));
				    y-=rect2DArr[i].getHeight();
	             }
		      }
		   }	
		   else 
		   {
		      // After this rotation, the rotated x axis points up the screen and the rotated y
		      // axis points right. Each line therefore reads upward from the area's top edge, and
		      // successive lines step rightward by distanceToLeft.
		      g2.rotate(-Math.PI/2);//rotate text by -90 degrees around the origin
		      //vAlign 
		      double distanceToLeft=0.0f;
		      VerticalAlignment tmpVertAlign=this.getTextVerticalAlign();
		      if(tmpVertAlign.equals(VerticalAlignment.TOP))
		         distanceToLeft=0.0f;
		      else
		      if(tmpVertAlign.equals(VerticalAlignment.CENTER))
		         distanceToLeft=0.5*(area.getWidth()-textTotalHeight);
		      else
		      if(tmpVertAlign.equals(VerticalAlignment.BOTTOM))
		         distanceToLeft=area.getWidth()-textTotalHeight;
		      
		      for(int i=0;i<strArr.length;i++)
		      {
		    	 g2.drawString(strArr[i], 0,(float)(distanceToLeft+Math.abs(rect2DArr[i].getY())));
		    	 distanceToLeft+=rect2DArr[i].getHeight();
		      }
		      g2.rotate(Math.PI/2);//return to preState
		   }
		}
		else
		if(textPosition.equals(TextPosition.OUTSIDE_BOTTOM))
		{
		   TextDirection textDirection=this.getTextDirection();	
		   if(textDirection.equals(TextDirection.HORIZONTAL))
		   {
		      // OUTSIDE_BOTTOM starts at the stored draw area's height, not the parameter's, and
		      // stacks lines downward, each baseline one ascent below the current y.
		      float y=(float)(drawArea.getHeight());
		      
		      HorizontalAlignment tmpHorizontalAlign=this.getTextHorizontalAlign();
		      if(tmpHorizontalAlign.equals(HorizontalAlignment.LEFT))
		      {
		         for(int i=0;i<strArr.length;i++)
			     {
				    double thisY=y+(Math.abs(rect2DArr[i].getY()));
				    g2.drawString(strArr[i],(float)(0.0f),(float)(thisY));
				    y+=rect2DArr[i].getHeight();
	             }
		      }
		      else 
		      if(tmpHorizontalAlign.equals(HorizontalAlignment.CENTER))
		      {
		         for(int i=0;i<strArr.length;i++)
			     {
				    double thisY=y+(Math.abs(rect2DArr[i].getY()));
				    float thisTextStartX=(float)(0.5*(area.getWidth()-rect2DArr[i].getWidth()));
				    g2.drawString(strArr[i],thisTextStartX,(float)(thisY));
				    y+=rect2DArr[i].getHeight();
	             }
		      }
		      else
		      if(tmpHorizontalAlign.equals(HorizontalAlignment.RIGHT))
		      {
		    	 for(int i=0;i<strArr.length;i++)
			     {
				    double thisY=y+(Math.abs(rect2DArr[i].getY()));
				    float distanceToLeft=(float)(area.getWidth()-rect2DArr[i].getWidth());
				    g2.drawString(strArr[i],distanceToLeft,(float)(thisY));
				    y+=rect2DArr[i].getHeight();
	             }
		      }
		   }
		   else 
		   {
		      //vAlign 
		      double distanceToLeft=0.0f;
		      VerticalAlignment tmpVertAlign=this.getTextVerticalAlign();
		      if(tmpVertAlign.equals(VerticalAlignment.TOP))
		         distanceToLeft=0.0f;
		      else
		      if(tmpVertAlign.equals(VerticalAlignment.CENTER))
		         distanceToLeft=0.5*(area.getWidth()-textTotalHeight);
		      else
		      if(tmpVertAlign.equals(VerticalAlignment.BOTTOM))
		         distanceToLeft=area.getWidth()-textTotalHeight;
		      
		      // Moves to the bottom edge. Each line is then moved down by its own width before
		      // rotating, so the rotated text reads upward and ends exactly at that edge.
		      g2.translate(0,drawArea.getHeight());
		      for(int i=0;i<strArr.length;i++)
		      {
		    	 g2.translate(0,rect2DArr[i].getWidth());
		         g2.rotate(-Math.PI/2);
		    	 g2.drawString(strArr[i], 0,(float)(distanceToLeft+Math.abs(rect2DArr[i].getY())));
		    	 distanceToLeft+=rect2DArr[i].getHeight();
		    	 g2.rotate(Math.PI/2);//return to preState
		    	 g2.translate(0,-rect2DArr[i].getWidth());
		      }
		      g2.translate(0,-drawArea.getHeight());
		   }
		}	
		else
		if(textPosition.equals(TextPosition.OUTSIDE_LEFT))	
		{ 
		   TextDirection textDirection=this.getTextDirection();	
		   if(textDirection.equals(TextDirection.HORIZONTAL))
		   {
			  //vAlign to use first Line y
			  double lineY=0.0f;
			  // OUTSIDE_LEFT horizontal aligns the whole block vertically against the area's
			  // height. The long divisor 2L still gives a double; for example, height 60 and block
			  // 30 start at 15.
			  if(this.getTextVerticalAlign().equals(VerticalAlignment.TOP))
			     lineY=0.0f;	
			  else
		      if(this.getTextVerticalAlign().equals(VerticalAlignment.CENTER))
			     lineY=(area.getHeight()-textTotalHeight)/2L;
	          else
		      if(this.getTextVerticalAlign().equals(VerticalAlignment.BOTTOM))
			     lineY=area.getHeight()-textTotalHeight;
			  
			  for(int i=0;i<strArr.length;i++)
			  {
			       // Each line ends 2 units left of the origin, which puts it to the left of the
			       // area.
			       g2.drawString(strArr[i],(float)(-(rect2DArr[i].getWidth()+2)),(float)(lineY+Math.abs(rect2DArr[i].getY())));
				   lineY+=rect2DArr[i].getHeight();
			  }
		   }	  
		   else
		   {
		      // Starts at the bottom-left corner and draws lines last to first. lineHeight goes
		      // negative, so lines stack leftward in screen terms.
		      g2.translate(0,area.getHeight());
			  //vAlign 
		      VerticalAlignment verticalAlignment=this.getTextVerticalAlign();
		      float lineHeight=0.0f;
			  for(int i=strArr.length-1;i>=0;i--)
			  {
			     double distanceToLeft=0.0f;//y
			     if(verticalAlignment.equals(VerticalAlignment.TOP))
			        distanceToLeft=0.0f;
			     else
			     if(verticalAlignment.equals(VerticalAlignment.CENTER))
			        distanceToLeft=0.5*(rect2DArr[i].getWidth()-area.getHeight());
			     else
			     if(verticalAlignment.equals(VerticalAlignment.BOTTOM))
			        distanceToLeft=rect2DArr[i].getWidth()-area.getHeight();
			         
			     g2.translate(0,distanceToLeft);
			     g2.rotate(-Math.PI/2);
			     double thisY=lineHeight-(rect2DArr[i].getHeight()-Math.abs(rect2DArr[i].getY()));
			     g2.drawString(strArr[i], 0,(float)(thisY));
			     lineHeight-=rect2DArr[i].getHeight();
			     g2.rotate(Math.PI/2);//return to preState
			     g2.translate(0,-distanceToLeft);
			  }
			  g2.translate(-area.getWidth(),-area.getHeight());
		   }
		}
		else
		if(textPosition.equals(TextPosition.OUTSIDE_RIGHT))	
		{ 
		   TextDirection textDirection=this.getTextDirection();	
		   if(textDirection.equals(TextDirection.HORIZONTAL))
		   {
			  //vAlign to use first Line y
			  double lineY=0.0f;
			  if(this.getTextVerticalAlign().equals(VerticalAlignment.TOP))
			     lineY=0.0f;	
			  else
		      if(this.getTextVerticalAlign().equals(VerticalAlignment.CENTER))
			     lineY=(area.getHeight()-textTotalHeight)/2L;
	          else
		      if(this.getTextVerticalAlign().equals(VerticalAlignment.BOTTOM))
			     lineY=area.getHeight()-textTotalHeight;
			  
			  for(int i=0;i<strArr.length;i++)
			  {
				  
			      // OUTSIDE_RIGHT horizontal lines start at the area's right edge.
			      g2.drawString(strArr[i],(float)(area.getWidth()),(float)(lineY+Math.abs(rect2DArr[i].getY())));
				  lineY+=rect2DArr[i].getHeight();
			  }
		   }	  
		   else
		   {
		      // Starts at the bottom-right corner and draws lines first to last. lineHeight grows,
		      // so lines stack rightward beyond the area.
		      g2.translate(area.getWidth(),area.getHeight());
			  //vAlign 
		      VerticalAlignment verticalAlignment=this.getTextVerticalAlign();
		      float lineHeight=0.0f;
			  for(int i=0;i<strArr.length;i++)
			  {
			     double distanceToLeft=0.0f;//y
			     if(verticalAlignment.equals(VerticalAlignment.TOP))
			        distanceToLeft=0.0f;
			     else
			     if(verticalAlignment.equals(VerticalAlignment.CENTER))
			        distanceToLeft=0.5*(rect2DArr[i].getWidth()-area.getHeight());
			     else
			     if(verticalAlignment.equals(VerticalAlignment.BOTTOM))
			        distanceToLeft=rect2DArr[i].getWidth()-area.getHeight();
			         
			     g2.translate(0,distanceToLeft);
			     g2.rotate(-Math.PI/2);
			     g2.drawString(strArr[i], 0,(float)(lineHeight+Math.abs(rect2DArr[i].getY())));
			     lineHeight+=rect2DArr[i].getHeight();
			     g2.rotate(Math.PI/2);//return to preState
			     g2.translate(0,-distanceToLeft);
			  }
			  g2.translate(-area.getWidth(),-area.getHeight());
		   }
		}	
		else
		if(textPosition.equals(TextPosition.INSIDE))	
		{ 
		   TextDirection textDirection=this.getTextDirection();	
		   if(textDirection.equals(TextDirection.HORIZONTAL))
		   {
			  // Adds half a unit to each dimension, so the fit tests below accept a line up to
			  // that much larger than the area.
			  area.setRect(area.getX(),area.getY(),area.getWidth()+0.5,area.getHeight()+0.5); 
			  double lineY=0.0f;
			  if(this.getTextVerticalAlign().equals(VerticalAlignment.TOP))
			     lineY=0.0f;	
			  else
		      if(this.getTextVerticalAlign().equals(VerticalAlignment.CENTER))
			     lineY=(area.getHeight()-textTotalHeight)/2L;
	          else
		      if(this.getTextVerticalAlign().equals(VerticalAlignment.BOTTOM))
			     lineY=area.getHeight()-textTotalHeight-2;
	          
	          // A block taller than the area is pinned to the top instead of starting above it.
	          if(lineY<0)
	        	  lineY=0.0f;
			  
			  for(int i=0;i<strArr.length;i++)
			  {
				 //calculate lineX by hAlign
				 double lineX=0.0f;	 
				 HorizontalAlignment horizontalAlignment=this.getTextHorizontalAlign();
				 if(horizontalAlignment.equals(HorizontalAlignment.LEFT))
					lineX=0.0f;	
				 else
				 if(horizontalAlignment.equals(HorizontalAlignment.CENTER))
				    lineX=(area.getWidth()-rect2DArr[i].getWidth())/2l;
				 else
				 if(horizontalAlignment.equals(HorizontalAlignment.RIGHT))
				    lineX=area.getWidth()-rect2DArr[i].getWidth();
	    		    
	            // A line wider than the area keeps its negative x, overflowing on the left, only
	            // when forceInsideTextNoWrap or forceShowAll is set; otherwise it starts at the
	            // left edge.
	            if(lineX<0)
	            {   
	               if(forceInsideTextNoWrap==true||forceShowAll==true)
	    		       ;
	               else 
	    		      lineX=0.0f;
	            }
	            
	            if(lineY+rect2DArr[i].getHeight()>(area.getHeight()))//no room for this line; the first line is always drawn
	            {   
	               if(i>0)
	                  break;  
	            }
	
	            //the next line won't fit, so shorten this one with an ellipsis
	            if(i!=strArr.length-1&&(lineY+rect2DArr[i].getHeight()+rect2DArr[i+1].getHeight()>area.getHeight()))
	    		{
	    	       if(this.forceShowAll==false)
	               {
	    		      // The line is narrower than the area. Characters are removed from the end
	    		      // one at a time, with "..." appended, until the measured width falls below
	    		      // the area width; for "abcdef" the tries run "abcdef...", "abcde...", and so
	    		      // on down to "a...".
	    		      if(rect2DArr[i].getWidth()<area.getWidth())//fix overflow
	    		      {
	    		    	 String allStr=strArr[i]+"...";
	    		         for(int k=0;k<strArr[i].length();k++)
	    		         {    
	    		            allStr=strArr[i].substring(0,strArr[i].length()-k)+"...";
	    		            if(TextUtil.getStringBoundWithFm(g2,allStr).getWidth()<area.getWidth())
	    		               break;
	    		         }
	    			      
	    		         strArr[i]=allStr;
	    		         // If even the shortest try is still too wide, up to two more trailing
	    		         // characters are cut.
	    		         if(TextUtil.getStringBoundWithFm(g2,strArr[i]).getWidth()>area.getWidth())
	    				    strArr[i]=strArr[i].substring(0,strArr[i].length()-1);
	    		         if(TextUtil.getStringBoundWithFm(g2,strArr[i]).getWidth()>area.getWidth())
	    				    strArr[i]=strArr[i].substring(0,strArr[i].length()-1);	  
	    		       } 
	    		       else
	    		       {   
	    		    	  // The line already fills the area: strings longer than 3 lose two
	    		    	  // characters and gain "...", so "abcdef" becomes "abcd..."; strings of
	    		    	  // length 2 or 3 lose one and gain "."; a single character is left
	    		    	  // unchanged.
	    		    	  if(strArr[i].length()>3)
	    		    		strArr[i]=strArr[i].substring(0,strArr[i].length()-2)+"...";
	    		    	  else if(strArr[i].length()>1)
	    		    		strArr[i]=strArr[i].substring(0,strArr[i].length()-1)+".";
	    		       }
	               }
	            }
			    
	            g2.drawString(strArr[i],(float)(lineX),(float)(lineY+Math.abs(rect2DArr[i].getY())));
			
				lineY+=rect2DArr[i].getHeight();
			  }
			 
		   }
		   
		   // INSIDE vertical moves to the bottom edge, at half the width plus half the block
		   // height, then draws lines last to first stacking leftward. For example, width 100 and
		   // block 30 place the block between x 35 and 65, centered.
		   if(textDirection.equals(TextDirection.VERTICAL))	
		   {
		      g2.translate(area.getWidth()*0.5+(0.5)*textTotalHeight,area.getHeight());
			  //vAlign 
		      VerticalAlignment verticalAlignment=this.getTextVerticalAlign();
		      float lineHeight=0.0f;
			  for(int i=strArr.length-1;i>=0;i--)
			  {
			     double distanceToLeft=0.0f;//y
			     if(verticalAlignment.equals(VerticalAlignment.TOP))
			        distanceToLeft=0.0f;
			     else
			     if(verticalAlignment.equals(VerticalAlignment.CENTER))
			        distanceToLeft=0.5*(rect2DArr[i].getWidth()-area.getHeight());
			     else
			     if(verticalAlignment.equals(VerticalAlignment.BOTTOM))
			        distanceToLeft=rect2DArr[i].getWidth()-area.getHeight();
			         
			     g2.translate(0,distanceToLeft);
			     g2.rotate(-Math.PI/2);
			     double thisY=lineHeight-(rect2DArr[i].getHeight()-Math.abs(rect2DArr[i].getY()));
			     g2.drawString(strArr[i], 0,(float)(thisY));
			     lineHeight-=rect2DArr[i].getHeight();
			     g2.rotate(Math.PI/2);//return to preState
			     g2.translate(0,-distanceToLeft);
			  }
			  g2.translate(-area.getWidth(),-area.getHeight());
		   }
		}
		
		//return to old state
		g2DState.restoreOldState();
	}
	
	/**
	 * The parameter shadows the field. Outside positions use the stored draw area, while INSIDE
	 * uses this parameter and overwrites it with the inner size at the origin.
	 */
	protected void drawTextWithTrimMarginRect(Graphics2D g2,java.awt.geom.Rectangle2D drawArea)
	{
		if(g2==null)
		   throw new IllegalArgumentException("Null 'g2' argument.");	
		if(drawArea==null)
		   throw new IllegalArgumentException("Null 'drawArea' argument.");
		
		if(this.isDrawText()==false)
		   return;
		
		//border stroke
		float strokeWidth=0.0f;
		// The border inset is counted only when a border is drawn; otherwise it stays 0.
		if(this.isDrawBorder()==true)
		   strokeWidth=StrokeUtil.getStrokeWidth(this.getBorderStroke());
		
		RectangleInsets margin=this.getMargin();
		
		//text position
		TextPosition textPosition=this.getTextPosition();
		if(textPosition.equals(TextPosition.NONE))
		  return;
		
		if(textPosition.equals(TextPosition.OUTSIDE_TOP)||textPosition.equals(TextPosition.OUTSIDE_BOTTOM)
		   ||textPosition.equals(TextPosition.OUTSIDE_LEFT)||textPosition.equals(TextPosition.OUTSIDE_RIGHT))
		{
		   //outside
		   drawText(g2,this.getDrawArea());
		}
		else 
		if(textPosition.equals(TextPosition.INSIDE))
		{	   
		   //inside
		   AffineTransform oldTransform=g2.getTransform();
		   // The origin moves by the area's position, then the stroke, then the margin's left and
		   // top. For example, area (10,20,100,50), stroke 1 and margin left 5, top 3 put the
		   // origin at (16,24), and the rectangle becomes 98 by 48 before the margin trim.
		   g2.translate(drawArea.getX(),drawArea.getY());
		   drawArea.setRect(0.0f,0.0f,drawArea.getWidth()-2*strokeWidth,drawArea.getHeight()-2*strokeWidth);
		   g2.translate(strokeWidth,strokeWidth);
		   //trim margin rect
		   Rectangle2D innerMarginRect2D=margin.getTrimArea(drawArea);//width,height
		   // The origin has already been translated, so the trimmed rectangle is reset to start at
		   // 0,0, as drawText expects.
		   innerMarginRect2D.setRect(0.0f,0.0f,innerMarginRect2D.getWidth(),innerMarginRect2D.getHeight());
		   g2.translate(margin.getLeft(),margin.getTop());
		   //draw text
		   this.drawText(g2,innerMarginRect2D);
		   // Restores the exact transform, undoing all three translations at once.
		   g2.setTransform(oldTransform);
		}
		
	}
	
	public void translate(double tx,double ty)
	{
		// A zero move changes nothing and fires no event.
		if(tx!=0||ty!=0)
		{
		   drawArea.setRect(drawArea.getX()+tx,drawArea.getY()+ty,
					   drawArea.getWidth(),drawArea.getHeight());	
		
		   fireChartShapeChanged();
		}
	}
	
	public Point2D getTopLeftPoint()
	{
	    return new Point2D.Double(drawArea.getX(),drawArea.getY());	
	}
	
	/**
	 * Rotates the draw area by getRotate() about its top-left corner and returns the center of the
	 * rotated bounding box. With no rotation this is simply the area's center.
	 */
	public Point2D getLockPoint()
	{
		Rectangle2D rect=this.getDrawArea();//width,height
		Rectangle2D rectangle2D=new Rectangle2D.Double(0.0f,0.0f,
				          rect.getWidth(),rect.getHeight());
		AffineTransform affineTransform=AffineTransform.getTranslateInstance(
			rect.getX(),rect.getY());
		affineTransform.rotate(this.getRotate());
		Shape shape=affineTransform.createTransformedShape(rectangle2D);
		Rectangle2D rect2d=shape.getBounds2D();
		double rectCenterX=rect2d.getCenterX();
		double rectCenterY=rect2d.getCenterY();
		return new Point2D.Double(rectCenterX,rectCenterY);
	}
	
	/**
	 * Returns null for blank text. It returns one line when wrapping is off or no-wrap is forced,
	 * and splits at newlines when forceShowAll is set or a newline is present. It returns one line
	 * when the text already fits; otherwise it wraps greedily word by word using measured
	 * character widths.
	 */
	protected String[] splitString(Graphics2D g2,Rectangle2D rectangle2D)
	{
		String allText=this.getText();
		if(StringUtil.isEmptyWithTrim(allText))
		  return null;
		
		if(autoWrap==false||this.forceInsideTextNoWrap==true)
		{   
		    return new String[]{allText};
		}
		else if(this.forceShowAll||allText.indexOf("\n")>=0)
		{
		    return allText.split("\n");
		}
		
		double rectToDrawRealWidth=rectangle2D.getWidth();
		
		//save old state
		Graphics2DState g2DState=new Graphics2DState(g2);
		// Saved only after the early returns, so those paths leave g2 untouched. The font is set
		// so that measurements match what drawText renders.
		g2DState.saveOldState();
		
		g2.setFont(this.getTextFont());
		double strWidth=TextUtil.getStringBoundWithFm(g2,allText).getWidth();
		if(strWidth<rectToDrawRealWidth)
		{   
		    g2DState.restoreOldState();
		    return new String[]{allText};
		}
		
		// Each character's width is measured within the whole string, and these widths drive all
		// the line-break decisions below.
		double[] charWidthArr=new double[allText.length()];
		for(int i=0;i<allText.length();i++)
		{
			charWidthArr[i]=TextUtil.getStringBound(g2,allText,i,i+1).getWidth();
		}
		
		//get cut words
		List wordList=new ArrayList();
		List wordWidthList=new ArrayList();
		// Word-instance breaking yields runs of spaces and punctuation as segments of their own,
		// so each word is followed by separate whitespace segments.
		BreakIterator breakIterator=BreakIterator.getWordInstance();
		breakIterator.setText(allText);
		int start=breakIterator.first();
		for(int end=breakIterator.next();end!=BreakIterator.DONE;start=end,end=breakIterator.next())
		{
			wordList.add(allText.substring(start,end));
			
			// The compound assignment into an int drops the fractional part after each addition,
			// so word widths are whole numbers.
			int tmpWidth=0;
		    for(int i=start;i<end;i++)
			{
			    tmpWidth+=charWidthArr[i];
			}
		    wordWidthList.add(new Integer(tmpWidth));
		}
		
		//开始进行字符判断
		int processIndex=0;
		// processIndex is the position in allText of the character being placed, and
		// lineBeginIndex is where the current line starts.
		int lineBeginIndex=0;
		
		double currentLineWidth=0.0f;
		
		List lineList=new ArrayList();
		
		for(int i=0;i<wordList.size();i++)
		{
			
			String currentWord=(String)(wordList.get(i));
			for(int j=0;j<currentWord.length();j++)
			{
				if(currentWord.charAt(j)=='\n')
				{
				   String tmpLine=allText.substring(lineBeginIndex,processIndex);	
				   lineList.add(tmpLine);
				   currentLineWidth=0.0f;
				   processIndex++;
				   lineBeginIndex=processIndex;
				   continue;
				}
				
				currentLineWidth+=charWidthArr[processIndex];
				
				// At the end of a word that fits, the line is broken right after it if the next
				// segment is a real word that would push the width past the area; for example,
				// width 100, current 70 and next word 40 end the line here.
				if(j==(currentWord.length()-1)&&currentLineWidth<rectToDrawRealWidth)
				{
				    //如果是一个完整的word，如果出现无法加载的情况就要将其加在下一个lineList中
				    if(i<wordList.size()-1)
				    {   
				    	if(isWhitespace((String)wordList.get(i+1))==false
				    	&&currentLineWidth+((Integer)wordWidthList.get(i+1)).intValue()>rectToDrawRealWidth)
				    	{
				    	   String tmpLine=allText.substring(lineBeginIndex,processIndex+1);	
			    	       lineList.add(tmpLine);
			    	       currentLineWidth=0.0f;
			    	       lineBeginIndex=processIndex+1;
				    	}
				    }	
				}
				else
				if(currentLineWidth>rectToDrawRealWidth)//line is wider than the area: the current char starts the next line
				{    
				    if(lineBeginIndex==processIndex)//maybe the rectTodraw is too small to draw a character
				                  //0<rect<charWidth
				    {
				       // A single character wider than the whole area becomes its own line.
				       String tmpLine=allText.substring(lineBeginIndex,lineBeginIndex+1);	
				       lineList.add(tmpLine);
				       currentLineWidth=0.0f;
			           lineBeginIndex=lineBeginIndex+1;
					}
					else
					{   
					    String tmpLine=allText.substring(lineBeginIndex,processIndex);	
					    lineList.add(tmpLine);
					    // The overflowing character starts the new line, so its width is carried
					    // over.
					    currentLineWidth=charWidthArr[processIndex];//exclude the extra char
					    lineBeginIndex=processIndex;
					}
				}
				
				processIndex++;
			}
			
		}
		
		//add the remaining chars as the last line
		if(lineBeginIndex<allText.length())
		{
			String tmpLine=allText.substring(lineBeginIndex);	
		    lineList.add(tmpLine);
		}
		
		//restore old state
		g2DState.restoreOldState();
			
		return ((String[])(lineList.toArray(new String[0])));
	}
	
	
	/**
	 * Returns true for null, for the empty string, and for strings made only of whitespace.
	 */
	private static boolean isWhitespace(String s)
	{
		if(s!=null)
		{
			char[] chars=s.toCharArray();
			for(int i=0;i<chars.length;i++)
			{
				if(Character.isWhitespace(chars[i])==false)
				  return false;
			}
		}
		return true;
	}
	
	/**
	 * Used for outside positions: it ignores the area width and the two force flags, and splits
	 * only at newlines. String.split drops trailing empty strings, so a final newline adds no
	 * blank line.
	 */
	private String[] splitStringManual()
	{  
		String allText=this.getText();
		if(StringUtil.isEmptyWithTrim(allText))
		   return null;
		
		if(autoWrap==false)
		   return new String[]{allText};
		
		// Text is split at each newline; text without a newline is returned as one line.
		if(allText.indexOf("\n")>=0)
		   return allText.split("\n");
		else
		   return new String[]{allText};
	}
	
	/**
	 * The top-left of the draw area, or null when no area is set.
	 */
	protected Point2D getTooltipShapeTranslatePoint()
	{
		if(this.drawArea!=null)
		   return new Point2D.Double(this.drawArea.getX(),this.drawArea.getY());
		else
		   return null;
	}
	
	/**
	 * Adds the draw area and the four wrapping fields to the superclass comparison.
	 */
	public boolean equals(Object obj)
	{
		if(this==obj)
		   return true; 
		if(!(obj instanceof AbstractRectangleTextChartShape))
		   return false;
		if(!super.equals(obj))
		   return false;
		
		AbstractRectangleTextChartShape that=(AbstractRectangleTextChartShape)obj;
		if(!EqualsUtil.equals(drawArea,that.drawArea))
		   return false;
		if(this.autoWrap!=that.autoWrap)
		   return false;
		if(this.forceInsideTextNoWrap!=that.forceInsideTextNoWrap)
		   return false;
		if(this.forceShowAll!=that.forceShowAll)
		   return false;
		if(this.textMaxShowLine!=that.textMaxShowLine)
		   return false;
		return true;
	}
	
	/**
	 * Combines the same fields that equals compares, so equal shapes get equal hashes.
	 */
	public int hashCode()
	{
		int hashCode=super.hashCode();
		hashCode=37*hashCode+HashcodeUtil.hashCode(drawArea);
		hashCode=37*hashCode+HashcodeUtil.hashCode(autoWrap);
		hashCode=37*hashCode+HashcodeUtil.hashCode(forceInsideTextNoWrap);
		hashCode=37*hashCode+HashcodeUtil.hashCode(forceShowAll);
		hashCode=37*hashCode+this.textMaxShowLine;
		return hashCode;
	}

	
	public Object clone() throws CloneNotSupportedException
	{
		// The draw area is cloned because translate moves it in place; without this, moving the
		// clone would move the original too.
		AbstractRectangleTextChartShape clone=(AbstractRectangleTextChartShape)super.clone();
		if(this.drawArea!=null)
		   clone.drawArea=(Rectangle2D)this.drawArea.clone();
		return clone;
	}
	
	public String toString()
	{
		// Lists only this class's fields, not those of the superclass.
		StringBuffer stringBuffer=new StringBuffer();
		stringBuffer.append("[drawArea="+drawArea);
		stringBuffer.append(",autoWrap="+autoWrap);
		stringBuffer.append(",forceInsideTextNoWrap="+forceInsideTextNoWrap);
		stringBuffer.append(",forceShowAll="+forceShowAll);
		stringBuffer.append(",textMaxShowLine="+textMaxShowLine);
		stringBuffer.append("]");
		return stringBuffer.toString();
	}
	
	private void writeObject(ObjectOutputStream stream) throws IOException
	{
		stream.defaultWriteObject();
		// The draw area is written after the default fields, and readObject must read it back in
		// the same order.
		SerialUtil.writeShape(stream,drawArea);
	}
	
	private void readObject(ObjectInputStream stream) throws IOException,ClassNotFoundException
	{
		stream.defaultReadObject();
		drawArea=(Rectangle2D)SerialUtil.readShape(stream);
	}

	
}
