package com.welmeren.xychart.render;

import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.GradientPaintTransformType;
import com.welmeren.xychart.constant.HorizontalAlignment;
import com.welmeren.xychart.constant.LegendType;
import com.welmeren.xychart.constant.TextPosition;
import com.welmeren.xychart.constant.VerticalAlignment;
import com.welmeren.xychart.label.ILabelGenerator;
import com.welmeren.xychart.listener.IRenderChangeListener;
import com.welmeren.xychart.tooltip.IToolTipGenerator;

import java.awt.Font;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;

/**
 * Interface for rendering chart without axis information/object involved.
 * 
 */
public interface IRender
{
	// overall draw object/item manipulation
	/**
	 * Returns a boolean indicating whether or not the specified item (or series
	 * or category) should be drawn by the render.
	 * 
	 * Allow user/plot to pass -1 other than real row/column number to indicate
	 * and/or pass request to other "parent" unit.
	 * 
	 * The order of drawing chart unit is using the last special setting, if all
	 * of these is not set, it will move to parent column/row/base setting.
	 * 
	 * @param row
	 *            the row index (zero-based).
	 * 
	 * @param column
	 *            the column index (zero-based).
	 * 
	 * @return A boolean.
	 */
	public abstract boolean isItemVisible(int row, int column);

	/**
	 * Sets the flag that controls whether or not an item is visible (draw
	 * chart) for the given series and category. Individual items can be set to
	 * invisible, or the settings can be applied to an entire series or
	 * category.
	 * 
	 * The order of drawing chart unit is using the last special setting, if all
	 * of these is not set, it will move to parent column/row/base setting.
	 * 
	 * @param row
	 *            the row index (zero based).
	 * 
	 * @param column
	 *            the column index (zero based).
	 * @param visible
	 *            the flag that controls whether or not the item(s) is drawn.
	 */
	public abstract void setItemVisible(int row, int column, boolean visible);

	/**
	 * Return the column visible setting based on the given column index.
	 * 
	 * Allow the render to return {@code null} to indicate an un-defined
	 * setting, at this case, render will move to parent unit for final column
	 * visible setting decision
	 * 
	 * @param column
	 *            given column index
	 * @return Boolean object means column visible related setting.
	 */
	public Boolean isColumnItemVisible(int column);

	/**
	 * Set the column visible setting for the given column
	 * 
	 * @param column
	 *            given column index
	 * @param visible
	 *            given column visible setting
	 */
	public void setColumnItemVisible(int column, boolean visible);

	/**
	 * Return the row visible setting based on the given row index.
	 * 
	 * Allow the render to return {@code null} to indicate an un-defined
	 * setting, at this case, render will move to parent unit for final row
	 * visible setting decision
	 * 
	 * @param row
	 *            given row index
	 * @return Boolean Object means row visible related setting
	 */
	public Boolean isRowItemVisible(int row);

	/**
	 * Set the row visible setting for the given row
	 * 
	 * @param row
	 *            given row
	 * @param visible
	 *            given row visible setting
	 */
	public void setRowItemVisible(int row, boolean visible);

	// below 4 item related interface is for render handle draw series process
	// each item color(part of/entire series) may have different render method
	/**
	 * Returns a boolean indicating for a paintUnit(row/column index pair)
	 * whether the related item is filled with color(fill some other color other
	 * than default background color) or not, in fact, in the last step.
	 * <p>
	 * If this flag is TRUE, the item will be filled with background color, or
	 * it will be filled with item paint related color. Some paint method like
	 * radia gradient and linear gragient has serials of color, at this case,
	 * the color will be picked by transform type
	 * <p>
	 * NOTE: If the chart don't have background draw setting, and this flag is
	 * FALSE, it causes strange view result when series intersecting each other.
	 * 
	 * Allow user/plot to pass -1 other than real row/column number to indicate
	 * and/or pass request to other "parent" unit.
	 * 
	 * The order of drawing chart unit is using the last special setting, if all
	 * of these is not set, it will move to parent column/row/base setting.
	 * 
	 * @param row
	 *            the row index. (zero-based)
	 * @param column
	 *            the column index. (zero-based)
	 * @return A Boolean.
	 */
	public boolean isItemFill(int row, int column);

	/**
	 * Sets the flag that controls whether or not the item for a paintUnit
	 * (series and category) is filled with color before draw border of that
	 * series.
	 * <p>
	 * After set the canvas background color, the whole canvas need to be filled
	 * with draw background color(white) or filled with color setting/design
	 * elsewhere. For some render need to intersect other's render, all of these
	 * will use fill background color method, then, use it's draw paint (or
	 * match color) to fill the between part.
	 * 
	 * NOTE: Bar render doesn't need this kind of implementation, since each
	 * column/row need to update axis value render and fill color related to
	 * axis range.
	 * 
	 * Allow user/plot to pass -1 other than real row/column number to indicate
	 * and/or pass request to other "parent" unit.
	 * 
	 * The order of drawing chart unit is using the last special setting, if all
	 * of these is not set, it will move to parent column/row/base setting.
	 * 
	 * @param row
	 *            the row index (zero based).
	 * 
	 * @param column
	 *            the column index (zero based).
	 * @param fill
	 *            the flag that controls whether the item is fill or not.
	 */
	public abstract void setItemFill(int row, int column, boolean fill);

	/**
	 * Return the column fill setting based on the given column index.
	 * 
	 * Allow the render to return {@code null} to indicate an un-defined
	 * setting, at this case, render will move to parent unit for final column
	 * fill setting decision
	 * 
	 * @param column
	 *            given column index
	 * @return Boolean object means column fill related setting.
	 */
	public Boolean isColumnItemFill(int column);

	/**
	 * Set the column fill setting for the given column
	 * 
	 * @param column
	 *            given column index
	 * @param fill
	 *            given column fill setting
	 */
	public void setColumnItemFill(int column, boolean fill);

	/**
	 * Return the row fill setting based on the given row index.
	 * 
	 * Allow the render to return {@code null} to indicate an un-defined
	 * setting, at this case, render will move to parent unit for final row
	 * fill setting decision
	 * 
	 * @param row
	 *            given row index
	 * @return Boolean Object means row fill related setting
	 */
	public Boolean isRowItemFill(int row);

	/**
	 * Set the row fill setting for the given row
	 * 
	 * @param row
	 *            given row
	 * @param fill
	 *            given row fill setting
	 */
	public void setRowItemFill(int row, boolean fill);

	/**
	 * Return the fill base draw flag.
	 * 
	 * <p>
	 * If user/plot not set this setting, then uses' render background draw flag
	 * instead.
	 * 
	 * @return the base draw flag.
	 */
	public abstract boolean isBaseItemFill();

	/**
	 * Set the fill base draw flag. The flag will store in Render.
	 * 
	 * <p>
	 * If this setting is not set, user/plot will try to get render's background
	 * color, or chart.renderbackground color setting - if the render has
	 * background color, render will use it, or use chart's.
	 * 
	 * @param fill
	 *            Base fill draw flag for Render.
	 */
	public abstract void setBaseItemFill(boolean fill);

	/**
	 * Returns the fill paint for an item specified by the row and column
	 * indices.
	 * <p>
	 * A fill paint can be one color or a gradient color set.
	 * 
	 * Allow user/plot to pass -1 other than real row/column number to indicate
	 * and/or pass request to other "parent" unit.
	 * 
	 * The order of drawing chart unit is using the last special setting, if all
	 * of these is not set, it will move to parent column/row/base setting.
	 * 
	 * @param row
	 *            the row index.
	 * @param column
	 *            the column index.
	 * @return The fill paint (possibly {@code null}).
	 * @see #setItemFillPaint(int, int, Paint)
	 */
	public abstract Paint getItemFillPaint(int row, int column);

	/**
	 * Sets the fill paint for an item specified by the series and category and
	 * sends a {@link com.welmeren.xychart.event.RenderChangeEvent} to all
	 * registered listeners.
	 * <p>
	 * The selection of the specific item overrides any other setting (disabled
	 * for now).
	 * <p>
	 * User need to set the fillPaint setting Null first, then the render will
	 * defer to the default setting.
	 * 
	 * Allow user/plot to pass -1 other than real row/column number to indicate
	 * and/or pass request to other "parent" unit.
	 * 
	 * The order of drawing chart unit is using the last special setting, if all
	 * of these is not set, it will move to parent column/row/base setting.
	 * 
	 * @param row
	 *            the series index (zero-based).
	 * @param column
	 *            the category index (zero-based).
	 * @param fillPaint
	 *            paint to fill the item (<code>null</code> permitted).
	 * @see #getItemFillPaint(int, int)
	 */
	public abstract void setItemFillPaint(int row, int column, Paint fillPaint);

	/**
	 * Return the column fill Paint setting based on the given column index.
	 * 
	 * Allow the render to return {@code null} to indicate an un-defined
	 * setting, at this case, render will move to parent unit for final column
	 * fill Paint setting decision
	 * 
	 * @param column
	 *            given column index
	 * @return Paint object means column fill Paint related setting.
	 */
	public Paint getColumnItemFillPaint(int column);

	/**
	 * Set the column fill Paint setting for the given column
	 * 
	 * Allow user/plot to pass {@code null} to indicate remove this setting.
	 * 
	 * @param column
	 *            given column index
	 * @param fillPaint
	 *            given column fill Paint setting
	 */
	public void setColumnItemFillPaint(int column, Paint fillPaint);

	/**
	 * Return the row fill setting based on the given row index.
	 * 
	 * Allow the render to return {@code null} to indicate an un-defined
	 * setting, at this case, render will move to parent unit for final row
	 * fill setting decision
	 * 
	 * @param row
	 *            given row index
	 * @return Paint Object means row fill Paint related setting
	 */
	public Paint getRowItemFillPaint(int row);

	/**
	 * Set the row fill setting for the given row
	 * 
	 * Allow user/plot to pass {@code null} to indicate remove this setting.
	 * 
	 * @param row
	 *            given row
	 * @param fillPaint
	 *            given row fill Paint setting
	 */
	public void setRowItemFillPaint(int row, Paint fillPaint);

	/**
	 * Returns the base fill paint for the render.
	 * 
	 * @return The base fill paint for the render (never {@code null} ).
	 */
	public abstract Paint getBaseItemFillPaint();

	/**
	 * Sets the base fill paint for the render and sends a
	 * {@link com.welmeren.xychart.event.RenderChangeEvent} to all registered
	 * listeners.
	 * <p>
	 * Made this step cannot be set to {@code null}. If user/plot doesn't want
	 * to use Render's base setting, then it will use render's background, or
	 * chart.renderbackground setting instead.
	 * <p>
	 * User/plot need to step back (usually chart) to use proper getter/setter
	 * and decide next step to do.
	 * 
	 * @param fillPaint
	 *            fillPaint the paint.
	 * @see #getBaseItemFillPaint
	 */
	public abstract void setBaseItemFillPaint(Paint fillPaint);

	/**
	 * Returns the "transformer" for the fillPaint for the item specified by the
	 * row and column indices.
	 * 
	 * Allow user/plot to pass -1 other than real row/column number to indicate
	 * and/or pass request to other "parent" unit.
	 * 
	 * The order of drawing chart unit is using the last special setting, if all
	 * of these is not set, it will move to parent column/row/base setting.
	 * 
	 * @param row
	 *            the row index.
	 * @param column
	 *            the column index.
	 * @return The transform type. can be {@code null}
	 * @see #setItemFillPaintTransformer(int, int, GradientPaintTransformType)
	 */
	public abstract GradientPaintTransformType getItemFillPaintTransformer(
			int row, int column);

	/**
	 * Sets the transformer for the fillPaint for the item specified by the row
	 * and column indices, and sends a
	 * {@link com.welmeren.xychart.event.RenderChangeEvent} to all registered
	 * listeners.
	 * <p>
	 * The selection of the specific item overrides any other setting (disabled
	 * for now).
	 * <p>
	 * User need to set the fillPaint setting Null first, then the render will
	 * defer to the default setting.
	 * 
	 * Allow user/plot to pass -1 other than real row/column number to indicate
	 * and/or pass request to other "parent" unit.
	 * 
	 * The order of drawing chart unit is using the last special setting, if all
	 * of these is not set, it will move to parent column/row/base setting.
	 * 
	 * @param row
	 *            the row index (zero-based).
	 * @param column
	 *            the column index (zero-based).
	 * @param paintTransformer
	 *            the transformer.
	 * @see #getItemFillPaintTransformer(int, int)
	 */
	public abstract void setItemFillPaintTransformer(int row, int column,
			GradientPaintTransformType paintTransformer);

	/**
	 * Return the column fill paint transformer setting based on the given
	 * column index.
	 * 
	 * Allow the render to return {@code null} to indicate an un-defined
	 * setting, at this case, render will move to parent unit for final column
	 * fill paint transformer setting decision
	 * 
	 * @param column
	 *            given column index
	 * @return GradientPaintTransformType object means column fill Paint
	 *         transformer related setting.
	 */
	public GradientPaintTransformType getColumnItemFillPaintTransformer(
			int column);

	/**
	 * Set the column fill paint transformer setting for the given column
	 * 
	 * Allow user/plot to pass {@code null} to indicate remove this setting.
	 * 
	 * @param column
	 *            given column index
	 * @param paintTransformer
	 *            column fill paint transformer setting
	 */
	public void setColumnItemFillPaintTransformer(int column,
			GradientPaintTransformType paintTransformer);

	/**
	 * Return the row fill paint transformer setting based on the given row
	 * index.
	 * 
	 * Allow the render to return {@code null} to indicate an un-defined
	 * setting, at this case, render will move to parent unit for final row
	 * fill paint transformer setting decision
	 * 
	 * @param row
	 *            given row index
	 * @return GradientPaintTransformType Object row fill Paint related setting
	 */
	public GradientPaintTransformType getRowItemFillPaintTransformer(int row);

	/**
	 * Set the row fill paint transformer setting for the given row
	 * 
	 * Allow user/plot to pass {@code null} to indicate remove this setting.
	 * 
	 * @param row
	 *            given row
	 * @param paintTransformer
	 *            given row fill paint transformer setting
	 */
	public void setRowItemFillPaintTransformer(int row,
			GradientPaintTransformType paintTransformer);

	/**
	 * Returns the base paint transformer.
	 * <p>
	 * NOTE: This is a fallback for no other gradient paint transformer are
	 * found in render. If there is more than one render exists in the plot, and
	 * each of them use different GradientPaint with Transform could cause out
	 * of index exception.
	 * <p>
	 * So the only solution is to make them the same on "GradientPaintTransform
	 * Type".
	 * 
	 * @return A {@link GradientPaintTransformType} (never {@code null}).
	 */
	public GradientPaintTransformType getBaseItemFillPaintTransformer();

	/**
	 * Sets the base paint transformer.
	 * <p>
	 * If the base is NULL, it will use "HORIZONTAL" as the default
	 * setting/architecture
	 * 
	 * @param paintTransformer
	 *            the paint transformer (<code>null</code> not permitted).
	 */
	public void setBaseItemFillPaintTransformer(
			GradientPaintTransformType paintTransformer);

	// for checking "should draw" item and methods related to border
	/**
	 * Returns a boolean indicating for a paintUnit(row/column index pair)
	 * whether the related item's border should be drawn or not.
	 * <p>
	 * After draw a series with filled color or not, it may need to draw certain
	 * border for looking good, or looking better, at this flag work with
	 * ItemDrawVisible flag, series only fill and border can be filled with
	 * different colors.
	 * <p>
	 * If this flag is FALSE, the border of that specific item will not be
	 * filled with any border color when border color is set. To make series
	 * more beautiful, or some other purpose, user want to create border for an
	 * series item. If many item doesn't need there border, user need to
	 * implement certain "coder control" around rendering procedure.
	 * 
	 * NOTE: At present, if this flag is FALSE, for special row/column, it will
	 * default to uses base setting.
	 * 
	 * @param row
	 *            the row index.
	 * @param column
	 *            the column index.
	 * @return A boolean.
	 */
	public boolean isItemDrawBorder(int row, int column);

	/**
	 * Sets the flag that controls for a paintUnit(row/column index pair)
	 * whether the related item's border should be drawn or not.
	 * <p>
	 * After draw a series with filled color or not, it may need to draw certain
	 * border for looking good, or looking better, at this flag work with
	 * ItemDrawVisible flag, series only fill and border can be filled with
	 * different colors.
	 * <p>
	 * If this flag is FALSE, the border of that specific item will not be
	 * filled with any border color when border color is set. To make series
	 * more beautiful, or some other purpose, user want to create border for an
	 * series item. If many item doesn't need there border, user need to
	 * implement certain "coder control" around rendering procedure.
	 * <p>
	 * NOTE: At present, if this flag is FALSE, for special row/column, it will
	 * default to uses base setting.
	 * 
	 * @param row
	 *            the row index.
	 * @param column
	 *            the column index.
	 * @param drawBorder
	 *            the flag that controls whether or not item border is drawn.
	 */
	public abstract void setItemDrawBorder(int row, int column,
			boolean drawBorder);

	/**
	 * Return the column draw border setting based on the given column index.
	 * 
	 * Allow the render to return {@code null} to indicate an un-defined
	 * setting, at this case, render will move to parent unit for final column
	 * draw border setting decision
	 * 
	 * @param column
	 *            given column index
	 * @return Boolean object means column draw border related setting.
	 */
	public Boolean isColumnItemDrawBorder(int column);

	/**
	 * Set the column draw border setting for the given column
	 * 
	 * @param column
	 *            given column index
	 * @param drawBorder
	 *            given column draw border setting
	 */
	public void setColumnItemDrawBorder(int column, boolean drawBorder);

	/**
	 * Return the row draw border setting based on the given row index.
	 * 
	 * Allow the render to return {@code null} to indicate an un-defined
	 * setting, at this case, render will move to parent unit for final row
	 * draw border setting decision
	 * 
	 * @param row
	 *            given row index
	 * @return Boolean Object means row draw border related setting
	 */
	public Boolean isRowItemDrawBorder(int row);

	/**
	 * Set the row draw border setting for the given row
	 * 
	 * @param row
	 *            given row
	 * @param drawBorder
	 *            given row draw border setting
	 */
	public void setRowItemDrawBorder(int row, boolean drawBorder);

	/**
	 * Return the base item border draw flag.
	 * 
	 * @return the item base border draw flag.
	 */
	public abstract boolean isBaseItemDrawBorder();

	/**
	 * Set the base item border draw flag. The flag will store in Render.
	 * 
	 * <p>
	 * User/plot will use render draw border flag as base setting - if the
	 * render set the flag, user/plot will uses render setting, or uses chart
	 * setting
	 * 
	 * @param drawBorder
	 *            Base series draw border flag for Render
	 */
	public abstract void setBaseItemDrawBorder(boolean drawBorder);

	// for checking and handling borderPaint
	/**
	 * Returns the border paint for an item.
	 * <p>
	 * A border paint can be one single color only.
	 * 
	 * Allow user/plot to pass -1 other than real row/column number to indicate
	 * and/or pass request to other "parent" unit.
	 * 
	 * The order of drawing chart unit is using the last special setting, if all
	 * of these is not set, it will move to parent column/row/base setting.
	 * 
	 * @param row
	 *            the series index.
	 * @param column
	 *            the index of the series element.
	 * @return The item border paint.
	 * @see #setItemBorderPaint(int, int, Paint)
	 */
	public abstract Paint getItemBorderPaint(int row, int column);

	/**
	 * Sets the border paint for an item.
	 * <p>
	 * The selection of the specific item overrides any other setting (disabled
	 * for now).
	 * <p>
	 * User need to set the borderPaint setting Null first, then the render will
	 * defer to the default setting.
	 * 
	 * Allow user/plot to pass -1 other than real row/column number to indicate
	 * and/or pass request to other "parent" unit.
	 * 
	 * The order of drawing chart unit is using the last special setting, if all
	 * of these is not set, it will move to parent column/row/base setting.
	 * 
	 * @param row
	 *            the series index (zero-based).
	 * @param column
	 *            the index of the series element (zero-based).
	 * @param borderPaint
	 *            the paint (<code>null</code> permitted).
	 * @see #getItemBorderPaint(int, int)
	 */
	public abstract void setItemBorderPaint(int row, int column,
			Paint borderPaint);

	/**
	 * Return the column border paint setting based on the given column index.
	 * 
	 * Allow the render to return {@code null} to indicate an un-defined
	 * setting, at this case, render will move to parent unit for final column
	 * border paint setting decision
	 * 
	 * @param column
	 *            given column index
	 * @return Paint object means column border paint related setting.
	 */
	public Paint getColumnItemBorderPaint(int column);

	/**
	 * Set the column border paint setting for the given column
	 * 
	 * Allow user/plot to pass {@code null} to indicate remove this setting.
	 * 
	 * @param column
	 *            given column index
	 * @param borderPaint
	 *            given column border paint setting
	 */
	public void setColumnItemBorderPaint(int column, Paint borderPaint);

	/**
	 * Return the row border paint setting based on the given row index.
	 * 
	 * Allow the render to return {@code null} to indicate an un-defined
	 * setting, at this case, render will move to parent unit for final row
	 * border paint setting decision
	 * 
	 * @param row
	 *            given row index
	 * @return Paint Object means row border paint related setting
	 */
	public Paint getRowItemBorderPaint(int row);

	/**
	 * Set the row border paint setting for the given row
	 * 
	 * Allow user/plot to pass {@code null} to indicate remove this setting.
	 * 
	 * @param row
	 *            given row
	 * @param borderPaint
	 *            given row border paint setting
	 */
	public void setRowItemBorderPaint(int row, Paint borderPaint);

	/**
	 * Returns the paint used to stroke the outline of items in a series.
	 * 
	 * @return The paint (not {@code null} ).
	 * 
	 */
	public abstract Paint getBaseItemBorderPaint();

	/**
	 * Sets the paint used to stroke the outline of items in a series.
	 * 
	 * @param borderPaint
	 *            the item's border paint. Don't set to null.
	 */
	public abstract void setBaseItemBorderPaint(Paint borderPaint);

	// for checking and handling borderStroke
	/**
	 * Returns the item's border stroke method.
	 * <p>
	 * A border stroke can be one single way only.
	 * 
	 * Allow user/plot to pass -1 other than real row/column number to indicate
	 * and/or pass request to other "parent" unit.
	 * 
	 * The order of drawing chart unit is using the last special setting, if all
	 * of these is not set, it will move to parent column/row/base setting.
	 * 
	 * @param series
	 *            the series index (zero-based).
	 * @param category
	 *            the index of the series element (zero-based).
	 * @return The Stroke object which related to one item. (never {@code null}
	 *         ).
	 * @see #setItemBorderStroke(int, int, Stroke)
	 */
	public abstract Stroke getItemBorderStroke(int series, int category);

	/**
	 * Sets the border stroke of one item by series/category and sends a
	 * {@link com.welmeren.xychart.event.RenderChangeEvent} to all registered
	 * listeners.
	 * <p>
	 * The selection of the specific item overrides any other setting (disabled
	 * for now).
	 * <p>
	 * User need to set the borderStroke setting Null first, then the render
	 * will defer to the default setting.
	 * 
	 * Allow user/plot to pass -1 other than real row/column number to indicate
	 * and/or pass request to other "parent" unit.
	 * 
	 * The order of drawing chart unit is using the last special setting, if all
	 * of these is not set, it will move to parent column/row/base setting.
	 * 
	 * @param series
	 *            the series index (zero-based).
	 * @param item
	 *            the index of the series element (zero-based).
	 * @param borderStroke
	 *            the stroke which will be used to draw on the item.( can be
	 *            {@code null}).
	 * 
	 * @see #getItemBorderStroke(int, int)
	 */
	public abstract void setItemBorderStroke(int series, int item,
			Stroke borderStroke);

	/**
	 * Return the column border stroke setting based on the given column index.
	 * 
	 * Allow the render to return {@code null} to indicate an un-defined
	 * setting, at this case, render will move to parent unit for final column
	 * border stroke setting decision
	 * 
	 * @param column
	 *            given column index
	 * @return Stroke object means column border stroke related setting.
	 */
	public Stroke getColumnItemBorderStroke(int column);

	/**
	 * Set the column border stroke setting for the given column
	 * 
	 * Allow user/plot to pass {@code null} to indicate remove this setting.
	 * 
	 * @param column
	 *            given column index
	 * @param borderStroke
	 *            given column border stroke setting
	 */
	public void setColumnItemBorderStroke(int column, Stroke borderStroke);

	/**
	 * Return the row border stroke setting based on the given row index.
	 * 
	 * Allow the render to return {@code null} to indicate an un-defined
	 * setting, at this case, render will move to parent unit for final row
	 * border stroke setting decision
	 * 
	 * @param row
	 *            given row index
	 * @return Stroke Object means row border stroke related setting
	 */
	public Stroke getRowItemBorderStroke(int row);

	/**
	 * Set the row border stroke setting for the given row
	 * 
	 * Allow user/plot to pass {@code null} to indicate remove this setting.
	 * 
	 * @param row
	 *            given row
	 * @param borderStroke
	 *            given row border stroke setting
	 */
	public void setRowItemBorderStroke(int row, Stroke borderStroke);

	/**
	 * Returns the stroke used to stroke the outline of items in a series.
	 * 
	 * @return The stroke (not {@code null} ).
	 * 
	 */
	public abstract Stroke getBaseItemBorderStroke();

	/**
	 * Sets the border stroke for all items in one render.
	 * 
	 * @param borderStroke
	 *            the stroke of item's border.
	 */
	public abstract void setBaseItemBorderStroke(Stroke borderStroke);

	/**
	 * Returns a boolean indicating whether or not the specified item (or series
	 * or category) should draw ItemLabel by render.
	 * 
	 * Allow user/plot to pass -1 other than real series/category number to
	 * indicate and/or pass request to other "parent" unit.
	 * 
	 * The order of drawing chart unit is using the last special setting, if all
	 * of these is not set, it will move to parent column/row/base setting.
	 * 
	 * @param row
	 *            the series index (zero-based).
	 * @param column
	 *            the category index (zero-based).
	 * @return A boolean.
	 */
	public abstract boolean isItemLabelVisible(int row, int column);

	/**
	 * Sets the flag that controls whether or not the item label for a paintUnit
	 * is visible and sends a {@link com.welmeren.xychart.event.RenderChangeEvent}
	 * to all registered listeners.
	 * 
	 * Allow user/plot to pass -1 other than real row/column number to indicate
	 * and/or pass request to other "parent" unit.
	 * 
	 * The order of drawing chart unit is using the last special setting, if all
	 * of these is not set, it will move to parent column/row/base setting.
	 * 
	 * @param row
	 *            the row of related item.
	 * @param column
	 *            the column of related item.
	 * @param visible
	 *            the flag.
	 */
	public abstract void setItemLabelVisible(int row, int column,
			boolean visible);

	/**
	 * Return the column item label draw flag setting based on the given column
	 * index.
	 * 
	 * Allow the render to return {@code null} to indicate an un-defined
	 * setting, at this case, render will move to parent unit for final column
	 * item label draw flag setting decision
	 * 
	 * @param column
	 *            given column index
	 * @return Boolean object means column item label draw related setting.
	 */
	public Boolean isColumnItemLabelVisible(int column);

	/**
	 * Set the column item label draw flag setting for the given column
	 * 
	 * @param column
	 *            given column index
	 * @param visible
	 *            given column item label draw flag setting
	 */
	public void setColumnItemLabelVisible(int column, boolean visible);

	/**
	 * Return the row item label draw flag setting based on the given row index.
	 * 
	 * Allow the render to return {@code null} to indicate an un-defined
	 * setting, at this case, render will move to parent unit for final row
	 * item label draw flag setting decision
	 * 
	 * @param row
	 *            given row index
	 * @return Boolean Object means row item label draw related setting
	 */
	public Boolean isRowItemLabelVisible(int row);

	/**
	 * Set the row item label draw flag setting for the given row
	 * 
	 * @param row
	 *            given row
	 * @param visible
	 *            given row item label draw flag setting
	 */
	public void setRowItemLabelVisible(int row, boolean visible);

	/**
	 * Returns the item label visible flag for the render.
	 * 
	 * @return The base item label visible flag for render.
	 */
	public abstract boolean getBaseItemLabelVisible();

	/**
	 * Sets the base item label visible flag and sends a
	 * {@link com.welmeren.xychart.event.RenderChangeEvent} to all registered
	 * listeners.
	 * 
	 * @param visible
	 *            default item label visible flag(draw or not)
	 */
	public abstract void setBaseItemLabelVisible(boolean visible);

	/**
	 * Returns the font to be used to display item labels for a specified cell
	 * <p>
	 * User/plot can return NULL Font if this kind of setting not existed.
	 * 
	 * Allow user/plot to pass -1 other than real row/column number to indicate
	 * and/or pass request to other "parent" unit.
	 * 
	 * The order of drawing chart unit is using the last special setting, if all
	 * of these is not set, it will move to parent column/row/base setting.
	 * 
	 * @param row
	 *            the series index (zero based).
	 * @param column
	 *            the category index (zero based).
	 * @return The font to be used to display item labels for a cell
	 */
	public abstract Font getItemLabelFont(int row, int column);

	/**
	 * Sets the font to be used to display item labels for a series, and
	 * sends a {@link com.welmeren.xychart.event.RenderChangeEvent} to all
	 * registered listeners.
	 * <p>
	 * NOTE: at this moment, don't set it to null, cause render's draw part will
	 * crash.
	 * 
	 * @param row
	 *            the series index (zero based).
	 * @param column
	 *            the category index (zero based).
	 * @param font
	 *            the font.
	 */
	public abstract void setItemLabelFont(int row, int column, Font font);

	/**
	 * Return the column item label font setting based on the given column
	 * index.
	 * 
	 * Allow the render to return {@code null} to indicate an un-defined
	 * setting, at this case, render will move to parent unit for final column
	 * item label font setting decision
	 * 
	 * @param column
	 *            given column index
	 * @return Font object means column item label font related setting.
	 */
	public Font getColumnItemLabelFont(int column);

	/**
	 * Set the column item label font setting for the given column
	 * 
	 * Allow user/plot to pass {@code null} to indicate remove this setting.
	 * 
	 * @param column
	 *            given column index
	 * @param font
	 *            given column item label font setting
	 */
	public void setColumnItemLabelFont(int column, Font font);

	/**
	 * Return the row item label font setting based on the given row index.
	 * 
	 * Allow the render to return {@code null} to indicate an un-defined
	 * setting, at this case, render will move to parent unit for final row
	 * item label font setting decision
	 * 
	 * @param row
	 *            given row index
	 * @return Font Object means row item label font related setting
	 */
	public Font getRowItemLabelFont(int row);

	/**
	 * Set the row item label font setting for the given row
	 * 
	 * Allow user/plot to pass {@code null} to indicate remove this setting.
	 * 
	 * @param row
	 *            given row
	 * @param font
	 *            given row item label font setting
	 */
	public void setRowItemLabelFont(int row, Font font);

	/**
	 * Returns the base item label font for the render.
	 * 
	 * @return The base item label font for the render (never {@code null} ).
	 */
	public abstract Font getBaseItemLabelFont();

	/**
	 * Sets the base item label font for the render and sends a
	 * {@link com.welmeren.xychart.event.RenderChangeEvent} to all registered
	 * listeners.
	 * 
	 * @param font
	 *            the font (not {@code null} ).
	 */
	public abstract void setBaseItemLabelFont(Font font);

	/**
	 * Returns the paint used to draw the item labels for a specified row and
	 * column
	 * <p>
	 * User/plot can return NULL paint if this kind of setting not existed.
	 * 
	 * Allow user/plot to pass -1 other than real row/column number to indicate
	 * and/or pass request to other "parent" unit.
	 * 
	 * The order of drawing chart unit is using the last special setting, if all
	 * of these is not set, it will move to parent column/row/base setting.
	 * 
	 * @param row
	 *            the row index (zero based).
	 * @param column
	 *            the column index (zero based).
	 * @return The item label paint.
	 * 
	 */
	public abstract Paint getItemLabelPaint(int row, int column);

	/**
	 * Sets the paint used to draw the item labels for a specified row and
	 * column and sends a {@link com.welmeren.xychart.event.RenderChangeEvent}
	 * to all registered listeners.
	 * 
	 * Allow user/plot to pass -1 other than real row/column number to indicate
	 * and/or pass request to other "parent" unit.
	 * 
	 * The order of drawing chart unit is using the last special setting, if all
	 * of these is not set, it will move to parent column/row/base setting.
	 * 
	 * @param row
	 *            the row index (zero based).
	 * 
	 * @param column
	 *            the column index (zero based).
	 * @param paint
	 *            the paint.
	 */
	public abstract void setItemLabelPaint(int row, int column, Paint paint);

	/**
	 * Return the column item label paint setting based on the given column
	 * index.
	 * 
	 * Allow the render to return {@code null} to indicate an un-defined
	 * setting, at this case, render will move to parent unit for final column
	 * item label paint setting decision
	 * 
	 * @param column
	 *            given column index
	 * @return Paint object means column item label paint related setting.
	 */
	public Paint getColumnItemLabelPaint(int column);

	/**
	 * Set the column item label paint setting for the given column
	 * 
	 * Allow user/plot to pass {@code null} to indicate remove this setting.
	 * 
	 * @param column
	 *            given column index
	 * @param paint
	 *            given column item label paint setting
	 */
	public void setColumnItemLabelPaint(int column, Paint paint);

	/**
	 * Return the row item label paint setting based on the given row index.
	 * 
	 * Allow the render to return {@code null} to indicate an un-defined
	 * setting, at this case, render will move to parent unit for final row
	 * item label paint setting decision
	 * 
	 * @param row
	 *            given row index
	 * @return Paint Object means row item label paint related setting
	 */
	public Paint getRowItemLabelPaint(int row);

	/**
	 * Set the row item label paint setting for the given row
	 * 
	 * Allow user/plot to pass {@code null} to indicate remove this setting.
	 * 
	 * @param row
	 *            given row
	 * @param paint
	 *            given row item label paint setting
	 */
	public void setRowItemLabelPaint(int row, Paint paint);

	/**
	 * Returns the base item label paint for the render.
	 * 
	 * @return The base item label paint for the render (never {@code null}).
	 */
	public abstract Paint getBaseItemLabelPaint();

	/**
	 * Sets the base item label paint for the render.
	 * 
	 * @param paint
	 *            the paint (not {@code null}).
	 */
	public abstract void setBaseItemLabelPaint(Paint paint);

	/**
	 * Returns the item label position for a specified row and column.
	 * 
	 * @param row
	 *            the row index (zero based).
	 * @param column
	 *            the column index (zero based).
	 * @return The item label position.
	 * 
	 * @see #setItemLabelPosition(int, int, TextPosition)
	 */
	public abstract TextPosition getItemLabelPosition(int row, int column);

	/**
	 * Sets the item label position for a specified row and column and sends a
	 * {@link com.welmeren.xychart.event.RenderChangeEvent} to all registered
	 * listeners.
	 * 
	 * 
	 * @param row
	 *            the row index (zero based).
	 * @param column
	 *            the column index (zero based).
	 * @param position
	 *            the position.
	 * 
	 * @see #getItemLabelPosition(int, int)
	 */
	public abstract void setItemLabelPosition(int row, int column,
			TextPosition position);

	/**
	 * Return the column item label position setting based on the given column
	 * index.
	 * 
	 * Allow the render to return {@code null} to indicate an un-defined
	 * setting, at this case, render will move to parent unit for final column
	 * item label position setting decision
	 * 
	 * @param column
	 *            given column index
	 * @return TextPosition object means column item label position related
	 *         setting.
	 */
	public TextPosition getColumnItemLabelPosition(int column);

	/**
	 * Set the column item label position setting for the given column
	 * 
	 * Allow user/plot to pass {@code null} to indicate remove this setting.
	 * 
	 * @param column
	 *            given column index
	 * @param position
	 *            given column item label position setting
	 */
	public void setColumnItemLabelPosition(int column, TextPosition position);

	/**
	 * Return the row item label position setting based on the given row index.
	 * 
	 * Allow the render to return {@code null} to indicate an un-defined
	 * setting, at this case, render will move to parent unit for final row
	 * item label position setting decision
	 * 
	 * @param row
	 *            given row index
	 * @return TextPosition Object means row item label position related
	 *         setting
	 */
	public TextPosition getRowItemLabelPosition(int row);

	/**
	 * Set the row item label position setting for the given row
	 * 
	 * Allow user/plot to pass {@code null} to indicate remove this setting.
	 * 
	 * @param row
	 *            given row
	 * @param position
	 *            given row item label position setting
	 */
	public void setRowItemLabelPosition(int row, TextPosition position);

	/**
	 * Returns the base item label position for the renderer.
	 * 
	 * @return The item label position (never {@code null}).
	 * 
	 * @see #setBaseItemLabelPosition(TextPosition)
	 */
	public abstract TextPosition getBaseItemLabelPosition();

	/**
	 * Sets the base item label position for the renderer and sends a
	 * {@link com.welmeren.xychart.event.RenderChangeEvent} to all registered
	 * listeners.
	 * 
	 * @param position
	 *            the position (not {@code null}).
	 * 
	 * @see #getBaseItemLabelPosition()
	 */
	public abstract void setBaseItemLabelPosition(TextPosition position);

	/**
	 * Returns the horizontal alignment for item labels drawn by this render, at
	 * the postion {@code TextAnchor.CENTER}.
	 * <p>
	 * User/plot can return NULL object if this kind of setting not existed.
	 * 
	 * Allow user/plot to pass -1 other than real row/column number to indicate
	 * and/or pass request to other "parent" unit.
	 * 
	 * The order of drawing chart unit is using the last special setting, if all
	 * of these is not set, it will move to parent column/row/base setting.
	 * 
	 * @param row
	 *            the row index (zero based).
	 * @param column
	 *            the column index (zero based).
	 */
	public abstract HorizontalAlignment getItemLabelHorizontalAlignment(int row,
			int column);

	/**
	 * Sets the horizontal alignment for item labels drawn by this render, at
	 * the postion {@code TextAnchor.CENTER}, then sends a
	 * {@link com.welmeren.xychart.event.RenderChangeEvent} to all registered
	 * listeners.
	 * 
	 * 
	 * Allow user/plot to pass -1 other than real row/column number to indicate
	 * and/or pass request to other "parent" unit.
	 * 
	 * The order of drawing chart unit is using the last special setting, if all
	 * of these is not set, it will move to parent column/row/base setting.
	 * 
	 * @param row
	 *            the row index (zero based).
	 * @param column
	 *            the column index (zero based).
	 * @param alignemnt
	 *            the alignment.
	 */
	public abstract void setItemLabelHorizontalAlignment(int row, int column,
			HorizontalAlignment alignemnt);

	/**
	 * Return the column item label Horizontal alignment setting based on the
	 * given column index.
	 * 
	 * Allow the render to return {@code null} to indicate an un-defined
	 * setting, at this case, render will move to parent unit for final column
	 * item label Horizontal alignment setting decision
	 * 
	 * @param column
	 *            given column index
	 * @return HorizontalAlignment object means column item label Horizontal
	 *         alignment related setting.
	 */
	public HorizontalAlignment getColumnItemLabelHorizontalAlignment(int column);

	/**
	 * Set the column item label Horizontal alignment setting for the given
	 * column
	 * 
	 * Allow user/plot to pass {@code null} to indicate remove this setting.
	 * 
	 * @param column
	 *            given column index
	 * @param alignemnt
	 *            given column item label Horizontal alignment setting
	 */
	public void setColumnItemLabelHorizontalAlignment(int column,
			HorizontalAlignment alignemnt);

	/**
	 * Return the row item label Horizontal alignment setting based on the given
	 * row index.
	 * 
	 * Allow the render to return {@code null} to indicate an un-defined
	 * setting, at this case, render will move to parent unit for final row
	 * item label Horizontal alignment setting decision
	 * 
	 * @param row
	 *            given row index
	 * @return HorizontalAlignment Object means row item label Horizontal
	 *         alignment related setting
	 */
	public HorizontalAlignment getRowItemLabelHorizontalAlignment(int row);

	/**
	 * Set the row item label Horizontal alignment setting for the given row
	 * 
	 * Allow user/plot to pass {@code null} to indicate remove this setting.
	 * 
	 * @param row
	 *            given row
	 * @param alignemnt
	 *            given row item label Horizontal alignment setting
	 */
	public void setRowItemLabelHorizontalAlignment(int row,
			HorizontalAlignment alignemnt);

	/**
	 * Returns the "negative item label" horizontal aligment (never
	 * {@code null}).
	 * <p>
	 * User/plot can return NULL object if this kind of setting not existed.
	 * 
	 * @return "negative item label" horizontal alignment.
	 */
	public abstract HorizontalAlignment getNegativeItemLabelHorizontalAlignment();

	/**
	 * Sets the "negative item label" horizontal aligment and sends a
	 * {@link com.welmeren.xychart.event.RenderChangeEvent} to all registered
	 * listeners.
	 * 
	 * @param alignment
	 *            the aligment (not {@code null}).
	 */
	public abstract void setNegativeItemLabelHorizontalAlignment(
			HorizontalAlignment alignment);

	/**
	 * Returns the "positive item label" horizontal aligment (never
	 * {@code null}).
	 * 
	 * @return "positive item label" horizontal alignment.
	 */
	public abstract HorizontalAlignment getPositiveItemLabelHorizontalAlignment();

	/**
	 * Sets the "positive item label" horizontal aligment and sends a
	 * {@link com.welmeren.xychart.event.RenderChangeEvent} to all registered
	 * listeners.
	 * 
	 * @param alignment
	 *            the aligment (not {@code null}).
	 */
	public abstract void setPositiveItemLabelHorizontalAlignment(
			HorizontalAlignment alignment);

	/**
	 * Returns the base item label horizontal alignment for the render.
	 * 
	 * @return The base item label horizontal alignment for the render (never
	 *         {@code null}).
	 */
	public abstract HorizontalAlignment getBaseItemLabelHorizontalAlignment();

	/**
	 * Sets the base item label horizontal alignment for the render and sends a
	 * {@link com.welmeren.xychart.event.RenderChangeEvent} to all registered
	 * listeners.
	 * 
	 * @param alignment
	 *            the alignment (not {@code null}).
	 */
	public abstract void setBaseItemLabelHorizontalAlignment(
			HorizontalAlignment alignment);

	/**
	 * Returns the vertical alignment for item labels drawn by this render, at
	 * the postion {@code TextAnchor.CENTER}.
	 * <p>
	 * User/plot can return NULL object if this kind of setting not existed.
	 * 
	 * Allow user/plot to pass -1 other than real row/column number to indicate
	 * and/or pass request to other "parent" unit.
	 * 
	 * The order of drawing chart unit is using the last special setting, if all
	 * of these is not set, it will move to parent column/row/base setting.
	 * 
	 * @param row
	 *            the row index (zero based).
	 * @param column
	 *            the column index (zero based).
	 */
	public abstract VerticalAlignment getItemLabelVerticalAlignment(int row,
			int column);

	/**
	 * Sets the vertical alignment for item labels drawn by this render, at the
	 * postion {@code TextAnchor.CENTER}, then sends a
	 * {@link com.welmeren.xychart.event.RenderChangeEvent} to all registered
	 * listeners.
	 * 
	 * Allow user/plot to pass -1 other than real row/column number to indicate
	 * and/or pass request to other "parent" unit.
	 * 
	 * The order of drawing chart unit is using the last special setting, if all
	 * of these is not set, it will move to parent column/row/base setting.
	 * 
	 * @param row
	 *            the row index (zero based).
	 * @param column
	 *            the column index (zero based).
	 * @param alignment
	 *            the alignment.
	 */
	public abstract void setItemLabelVerticalAlignment(int row, int column,
			VerticalAlignment alignment);

	/**
	 * Return the column item label vertical alignment setting based on the
	 * given column index.
	 * 
	 * Allow the render to return {@code null} to indicate an un-defined
	 * setting, at this case, render will move to parent unit for final column
	 * item label vertical alignment setting decision
	 * 
	 * @param column
	 *            given column index
	 * @return VerticalAlignment object means column item label vertical
	 *         alignment related setting.
	 */
	public VerticalAlignment getColumnItemLabelVerticalAlignment(int column);

	/**
	 * Set the column item label vertical alignment setting for the given column
	 * 
	 * Allow user/plot to pass {@code null} to indicate remove this setting.
	 * 
	 * @param column
	 *            given column index
	 * @param alignment
	 *            given column item label vertical alignment setting
	 */
	public void setColumnItemLabelVerticalAlignment(int column,
			VerticalAlignment alignment);

	/**
	 * Return the row item label vertical alignment setting based on the given
	 * row index.
	 * 
	 * Allow the render to return {@code null} to indicate an un-defined
	 * setting, at this case, render will move to parent unit for final row
	 * item label vertical alignment setting decision
	 * 
	 * @param row
	 *            given row index
	 * @return VerticalAlignment Object means row item label vertical related
	 *         setting
	 */
	public VerticalAlignment getRowItemLabelVerticalAlignment(int row);

	/**
	 * Set the row item label vertical alignment setting for the given row
	 * 
	 * Allow user/plot to pass {@code null} to indicate remove this setting.
	 * 
	 * @param row
	 *            given row
	 * @param alignment
	 *            given row item label vertical alignment setting
	 */
	public void setRowItemLabelVerticalAlignment(int row,
			VerticalAlignment alignment);

	/**
	 * Returns the "negative item label" vertical aligment (never {@code null}).
	 * <p>
	 * User/plot can return NULL object if this kind of setting not existed.
	 * 
	 * @return "negative item label" vertical alignment.
	 */
	public abstract VerticalAlignment getNegativeItemLabelVerticalAlignment();

	/**
	 * Sets the "negative item label" vertical aligment and sends a
	 * {@link com.welmeren.xychart.event.RenderChangeEvent} to all registered
	 * listeners.
	 * 
	 * @param alignment
	 *            the aligment (not {@code null}).
	 */
	public abstract void setNegativeItemLabelVerticalAlignment(
			VerticalAlignment alignment);

	/**
	 * Returns the "positive item label" vertical aligment (never
	 * {@code null}).
	 * 
	 * @return "positive item label" vertical alignment.
	 */
	public abstract VerticalAlignment getPositiveItemLabelVerticalAlignment();

	/**
	 * Sets the "positive item label" vertical aligment and sends a
	 * {@link com.welmeren.xychart.event.RenderChangeEvent} to all registered
	 * listeners.
	 * 
	 * @param alignment
	 *            the aligment (not {@code null}).
	 */
	public abstract void setPositiveItemLabelVerticalAlignment(
			VerticalAlignment alignment);

	/**
	 * Returns the base item label vertical alignment for the render.
	 * 
	 * @return The base item label vertical alignment for the render (never
	 *         {@code null}.
	 */
	public abstract VerticalAlignment getBaseItemLabelVerticalAlignment();

	/**
	 * Sets the base item label vertical alignment for the render and sends a
	 * {@link com.welmeren.xychart.event.RenderChangeEvent} to all registered
	 * listeners.
	 * 
	 * @param alignment
	 *            the alignment (not {@code null}).
	 */
	public abstract void setBaseItemLabelVerticalAlignment(
			VerticalAlignment alignment);

	/**
	 * Returns the item label generator.
	 * 
	 * @return The generator (possibly {@code null}).
	 * 
	 * @see #setLabelGenerator(ILabelGenerator)
	 */
	public abstract ILabelGenerator getLabelGenerator();

	/**
	 * Sets the item label generator and sends a
	 * {@link com.welmeren.xychart.event.RenderChangeEvent} to all registered
	 * listeners.
	 * 
	 * @param generator
	 *            the generator (null permitted).
	 * 
	 * @see #getLabelGenerator()
	 */
	public abstract void setLabelGenerator(ILabelGenerator generator);

	// tool tip part
	/**
	 * Return the ToopTip information generator.
	 * 
	 * @return The ToopTip information generator.
	 */
	public abstract IToolTipGenerator getToolTipGenerator();

	/**
	 * Set the ToopTip information generate method and sends a
	 * {@link com.welmeren.xychart.event.RenderChangeEvent} to all registered
	 * listeners.
	 * 
	 * @param toolTipGenerator
	 *            the render's ToopTip appearance
	 * */
	public abstract void setToolTipGenerator(IToolTipGenerator toolTipGenerator);

	// customer definition legend (XYItem)
	/**
	 * Set the custom legend setting.
	 * 
	 * @param legendType
	 *            the legend type used by this render.
	 */
	public abstract void setCustomLegendType(LegendType legendType);

	/**
	 * Return the render's legend type getter.
	 * 
	 * @return LegendType indicates how legend object looks like.
	 */
	public abstract LegendType getLegendType();

	// hook/advice methods handler related
	/**
	 * Need to call this method before any rendering step with chart in the
	 * render function.
	 * <p>
	 * It draw the background of chart with proper paint method from
	 * ChartComponent's configuration.
	 * 
	 * @param drawArea
	 *            the DrawArea of of chart where will be painted.
	 * @param chartOrientation
	 *            chart's orientation, need as the GradientTransform config.
	 * @param renderShapes
	 *            the basic chart component need to be updated.
	 */
	public abstract void drawBackground(Rectangle2D drawArea,
			ChartOrientation chartOrientation, RenderShapeCollection renderShapes);

	/**
	 * Draws the background image on the chart's drawArea.
	 * 
	 * @param drawArea
	 *            the DrawArea of of chart where will be painted.
	 * @param renderShapes
	 *            the ChartComponent's image need to be updated.
	 */
	public abstract void drawBackgroundImage(Rectangle2D drawArea,
			RenderShapeCollection renderShapes);

	/**
	 * Draws the border of the chart's drawArea.
	 * 
	 * @param drawArea
	 *            the DrawArea of chart where will be painted.
	 * @param renderShapes
	 *            the basic chart component need to be updated.
	 */
	public abstract void drawDrawAreaBorder(Rectangle2D drawArea,
			RenderShapeCollection renderShapes);

	/**
	 * Allow chart to add this part of change to it or other's listener.
	 * 
	 * @param listener
	 *            the chart add listener function.
	 */
	public abstract void addChangeListener(IRenderChangeListener listener);

	/**
	 * Allow chart to remove such listener if necessary.
	 * 
	 * @param listener
	 *            the chart remove listener function.
	 */
	public abstract void removeChangeListener(IRenderChangeListener listener);

	/**
	 * Removes all registered change listeners.
	 */
	public abstract void removeAllChangeListener();
}
