package com.welmeren.xychart.util;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.geom.Rectangle2D;

public abstract class TextUtil
{
    /**
     * Get the bounds of a string for the given graphics.
     * 
     * @param g2 a graphics
     * @param str a string
     * 
     * @return the bounds of the string.  If the string is empty, return
     * an empty rectangle.
     */
    public static Rectangle2D getStringBound(Graphics g2, String str)
    {
        return getStringBound(g2, str, 0, str == null ? 0 : str.length());
    }
    
    /**
     * Get the bounds of a substring for the given graphics.
     * 
     * @param g2 a graphics
     * @param str a string
     * @param beginIndex starting index, inclusive
     * @param endIndex ending index, exclusive
     * 
     * @return the bounds of the string.  If the string is empty, return
     * an empty rectangle.
     */
    public static Rectangle2D getStringBound(Graphics g2, String str, int beginIndex, int endIndex)
    {
        if (g2 == null)
        {
            throw new IllegalArgumentException("Null 'g2' argument.");
        }

        // return an empty rectangle if the string is null
        if (StringUtil.isEmpty(str))
        {
            return new Rectangle2D.Double();
        }
        
        // get the FontMetrics
        FontMetrics fm = g2.getFontMetrics();
        int descent = fm.getDescent();

        // get the bounds of a substring
        double maxWidth = 0d;
        double totalHeight = 0d;

        String substr = str.substring(beginIndex, endIndex);
        String[] strArr = substr.split("\n");

        for (int i = 0; i < strArr.length; i++)
        {
            Rectangle2D bound = fm.getStringBounds(strArr[i], g2);
            maxWidth = Math.max(bound.getWidth() + 2, maxWidth);
            totalHeight += bound.getHeight();
        }

        totalHeight += descent * strArr.length;

        return new Rectangle2D.Double(0d, 0d, maxWidth, totalHeight);
    }

    /**
     * Get the bounds of a string for the given font.
     * 
     * @param font a font
     * @param str a string
     * 
     * @return the bounds of the string.  If the font is null or the
     * string is empty, return an empty rectangle.
     */
    public static Rectangle2D getStringBound(Font font, String str)
    {
        if ((font == null) || StringUtil.isEmpty(str))
        {
            return new Rectangle2D.Double();
        }
        
        // get the FontMetrics
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        FontMetrics fm = toolkit.getFontMetrics(font);

        // get the bounds of the string
        String[] strArr = str.split("\n");
        double maxWidth = 0;
        double totalHeight = 0;

        for (int i = 0; i < strArr.length; i++)
        {
            maxWidth = Math.max(maxWidth, fm.stringWidth(strArr[i]));
            totalHeight += fm.getHeight();
        }

        return new Rectangle2D.Double(0d, 0d, maxWidth, totalHeight);
    }

    /**
     * Get the bounds of a single-line string, positioned relative to
     * the baseline, using the font metrics of the graphics.
     * 
     * @param g2 a graphics
     * @param str a string
     * @return the bounds of the string
     */
    public static Rectangle2D getStringBoundWithFm(Graphics g2, String str)
    {
        FontMetrics fm = g2.getFontMetrics();
        return new Rectangle2D.Double(0, -fm.getAscent() + fm.getDescent(), fm.stringWidth(str), fm.getHeight() - 2 * fm.getDescent() + 1);
    }
    
    /**
     * Get the width of a string for the given graphics.
     * 
     * @param g2 a graphics
     * @param str a string
     * @return the width of the string
     */
    public static double getStringWidth(Graphics g2, String str)
    {
        return getStringBound(g2, str, 0, str.length()).getWidth();
    }
    
    /**
     * Get the height of a string for the given graphics.
     * 
     * @param g2 a graphics
     * @param str a string
     * @return the height of the string
     */
    public static double getStringHeight(Graphics g2, String str)
    {
        return getStringBound(g2, str, 0, str.length()).getHeight();
    }
    
    /**
     * Get the bounds of a text split into lines at each line break.
     * 
     * @param text a text
     * @param font a font
     * @return the bounds of the text
     */
    public static Rectangle2D getStringWrapBounds(String text, Font font)
    {
        if (StringUtil.isEmpty(text))
        {
            return new Rectangle2D.Double();
        }
        
        if (font == null)
        {
            throw new IllegalArgumentException("Null 'font' argument.");
        }
        
        double maxWidth = 0;
        double totalHeight = 0;
        
        FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(font);
        String[] strArr = text.split("\n");
        
        for (int i = 0; i < strArr.length; i++)
        {
            double width = fm.stringWidth(strArr[i]);
            
            if (width > maxWidth)
            {
                maxWidth = width;
            }
            
            totalHeight += fm.getHeight();
        }
        
        return new Rectangle2D.Double(0, 0, maxWidth, totalHeight);
    }

    /**
     * Get the bounds of a text drawn as a single line.
     * 
     * @param text a text
     * @param font a font
     * @return the bounds of the text
     */
    public static Rectangle2D getStringNoWrapBounds(String text, Font font)
    {
        if (StringUtil.isEmpty(text))
        {
            return new Rectangle2D.Double();
        }
        
        if (font == null)
        {
            throw new IllegalArgumentException("Null 'font' argument.");
        }
        
        FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(font);
        return new Rectangle2D.Double(0, 0, fm.stringWidth(text), fm.getHeight());
    }
}
