/*
 * Turns a caller's dataset, axis labels, orientation and two flags into a fully wired chart
 * object, with one public static method per chart kind and no state kept between calls. Each
 * method hands the same dataset reference to the domain axis, the value axis and the render. For
 * stacked, grouped and some interval or clustered kinds, the render is also handed to an axis, so
 * those renders are built before their axes. Three-dimensional category charts start from an empty
 * Category3DPlot that the axes and render receive at construction, and the plot is filled through
 * setters afterwards. A few methods add a second render in slot 1, fed by a derived or second
 * dataset.
 */
package com.welmeren.xychart.client;

import com.welmeren.xychart.axis.category.CategoryAxis;
import com.welmeren.xychart.axis.category.CategoryAxis3D;
import com.welmeren.xychart.axis.category.GroupCategoryAxis;
import com.welmeren.xychart.axis.value.BoxAndWhiskerValueAxis;
import com.welmeren.xychart.axis.value.ErrorValueAxis;
import com.welmeren.xychart.axis.value.GranttValueAxis;
import com.welmeren.xychart.axis.value.GroupStackedNumberValueAxis;
import com.welmeren.xychart.axis.value.IntervalValueAxis;
import com.welmeren.xychart.axis.value.IntervalXNumberYBaseValueAxis;
import com.welmeren.xychart.axis.value.IntervalXYValueAxis;
import com.welmeren.xychart.axis.value.NumberValueAxis;
import com.welmeren.xychart.axis.value.NumberValueAxis3D;
import com.welmeren.xychart.axis.value.OHLCDateAxis;
import com.welmeren.xychart.axis.value.OHLCValueAxis;
import com.welmeren.xychart.axis.value.Stacked3DNumberValueAxis;
import com.welmeren.xychart.axis.value.StackedNumberValueAxis;
import com.welmeren.xychart.axis.value.StackedXYBarValueAxis;
import com.welmeren.xychart.axis.value.StackedXYValueAxis;
import com.welmeren.xychart.axis.value.StatisticalNumberValueAxis;
import com.welmeren.xychart.axis.value.SymbolValueAxis;
import com.welmeren.xychart.axis.value.WaterfallNumberValueAxis;
import com.welmeren.xychart.axis.value.WindValueAxis;
import com.welmeren.xychart.axis.value.XYNumberValueAxis;
import com.welmeren.xychart.axis.value.XYZNumberValueAxis;
import com.welmeren.xychart.axis.value.YIntervalValueAxis;
import com.welmeren.xychart.constant.AxisLabelType;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.HorizontalAlignment;
import com.welmeren.xychart.constant.TextDirection;
import com.welmeren.xychart.constant.TextPosition;
import com.welmeren.xychart.constant.VerticalAlignment;
import com.welmeren.xychart.constant.XYValueAxisType;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.dataset.SingleRowDataset;
import com.welmeren.xychart.plot.Category3DPlot;
import com.welmeren.xychart.plot.CategoryPlot;
import com.welmeren.xychart.plot.NoAxisPlot;
import com.welmeren.xychart.plot.XYPlot;
import com.welmeren.xychart.render.category.AreaRender;
import com.welmeren.xychart.render.category.Bar2DRender;
import com.welmeren.xychart.render.category.Bar3DRender;
import com.welmeren.xychart.render.category.BoxAndWhiskerRender;
import com.welmeren.xychart.render.category.CylinderRender;
import com.welmeren.xychart.render.category.GranttRender;
import com.welmeren.xychart.render.category.GroupStackedBarRender;
import com.welmeren.xychart.render.category.IntervalBarRender;
import com.welmeren.xychart.render.category.LayeredBarRender;
import com.welmeren.xychart.render.category.LevelRender;
import com.welmeren.xychart.render.category.Line3DRender;
import com.welmeren.xychart.render.category.LineAndShapeRender;
import com.welmeren.xychart.render.category.MinMaxRender;
import com.welmeren.xychart.render.category.StackedAreaRender;
import com.welmeren.xychart.render.category.StackedBar3DRender;
import com.welmeren.xychart.render.category.StackedBarRender;
import com.welmeren.xychart.render.category.StatisticalBarRender;
import com.welmeren.xychart.render.category.StatisticalLineRender;
import com.welmeren.xychart.render.category.StepRender;
import com.welmeren.xychart.render.category.WaterfallBarRender;
import com.welmeren.xychart.render.noaxis.MeterRender;
import com.welmeren.xychart.render.noaxis.PieRender;
import com.welmeren.xychart.render.noaxis.PolarRender;
import com.welmeren.xychart.render.noaxis.SpiderWebRender;
import com.welmeren.xychart.render.xy.DeviationRender;
import com.welmeren.xychart.render.xy.HighLowRender;
import com.welmeren.xychart.render.xy.IntervalXNumberYBaseBar2DRender;
import com.welmeren.xychart.render.xy.StockRender;
import com.welmeren.xychart.render.xy.VectorRender;
import com.welmeren.xychart.render.xy.WindRender;
import com.welmeren.xychart.render.xy.XYAreaRender;
import com.welmeren.xychart.render.xy.XYBlockRender;
import com.welmeren.xychart.render.xy.XYBoxAndWhiskerRender;
import com.welmeren.xychart.render.xy.XYBubbleRender;
import com.welmeren.xychart.render.xy.XYClusteredBar2DRender;
import com.welmeren.xychart.render.xy.XYDifferenceRender;
import com.welmeren.xychart.render.xy.XYDotRender;
import com.welmeren.xychart.render.xy.XYErrorRender;
import com.welmeren.xychart.render.xy.XYIntervalBar2DRender;
import com.welmeren.xychart.render.xy.XYLineAndShapeRender;
import com.welmeren.xychart.render.xy.XYShapeRender;
import com.welmeren.xychart.render.xy.XYStackedAreaRender;
import com.welmeren.xychart.render.xy.XYStackedBarRender;
import com.welmeren.xychart.render.xy.XYStackedStepAreaRender;
import com.welmeren.xychart.render.xy.XYStepLineRender;
import com.welmeren.xychart.render.xy.YIntervalRenderer;
import com.welmeren.xychart.tickunit.LongTickUnit;
import com.welmeren.xychart.tooltip.DefaultTooltipGenerator;
import com.welmeren.xychart.ui.supplier.DefaultDrawingSupplier;
import com.welmeren.xychart.util.DatasetUtil;

import java.awt.Color;
import java.awt.Paint;

/**
 * Static factory for every chart type in this package; it is abstract only so that it is never
 * instantiated. Each method follows the same order: reject null required arguments, build the
 * axes, build the render, wire them into a plot, then wrap the plot in an WelmeRen with
 * WelmeRen.DEFAULT_TITLE_FONT. Title and axis labels are never checked, so null labels pass
 * straight through to the axis constructors.
 */
public abstract class ChartFactory {

	/**
	 * Builds a plain 2D bar chart on a CategoryPlot from a CategoryAxis, a NumberValueAxis with
	 * its value line on, and a Bar2DRender, all given the one dataset. A null dataset or
	 * orientation throws IllegalArgumentException before any object is built, while title and
	 * labels may be null. Every call returns a new chart with new axes, render and plot, so
	 * restyling one result does not touch another.
	 */
	public static WelmeRen createCategoryBar2DChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips) {

		// Both null checks run first, so no axis or render constructor receives a null dataset and
		// the orientation comparisons below cannot throw NullPointerException.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}

		// create the axes...
		CategoryAxis domainAxis = new CategoryAxis(domainAxisLabel, dataset);

		NumberValueAxis valueAxis = new NumberValueAxis(rangeAxisLabel, dataset);
		valueAxis.setValueLineVisible(true);
		// HORIZONTAL turns the domain axis label by -Math.PI / 2 radians, a quarter turn, and
		// VERTICAL turns the value axis label instead. The branches are exclusive, so at most one
		// label is turned. An orientation equal to neither constant leaves both labels at the
		// axes' default angle.
		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			valueAxis.setAxisLabelAngle(-Math.PI / 2);
		}
		Bar2DRender bar2Drender = new Bar2DRender(dataset);
		// The tooltip flag and the generator are set separately. A DefaultTooltipGenerator is
		// attached whether tooltips is true or false, and only the flag carries the caller's
		// choice.
		bar2Drender.setGeneratorTooltip(tooltips);
		bar2Drender.setToolTipGenerator(new DefaultTooltipGenerator());

		// The plot receives the axes and render through its constructor. Orientation is stored on
		// it afterwards, using the same value that already chose the label angle above.
		CategoryPlot plot = new CategoryPlot(domainAxis, valueAxis, bar2Drender);
		plot.setOrientation(orientation);
		// legend goes straight to the chart constructor. The title font is always
		// WelmeRen.DEFAULT_TITLE_FONT, and this method offers no parameter to choose another.
		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	/**
	 * Builds a 3D bar chart. The Category3DPlot is created empty first because CategoryAxis3D,
	 * NumberValueAxis3D and Bar3DRender each take the plot in their constructors. Only after all
	 * three exist are they installed into that plot with setters. If the plot were created later,
	 * those constructors would have nothing to receive.
	 */
	public static WelmeRen createCategoryBar3DChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips) {

		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}

		Category3DPlot plot = new Category3DPlot();
		// create the axes...
		CategoryAxis3D domainAxis = new CategoryAxis3D(domainAxisLabel, dataset, plot);

		NumberValueAxis3D valueAxis = new NumberValueAxis3D(rangeAxisLabel, dataset, plot);
		valueAxis.setValueLineVisible(true);
		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			valueAxis.setAxisLabelAngle(-Math.PI / 2);
		}
		Bar3DRender bar3Drender = new Bar3DRender(plot, dataset);
		bar3Drender.setGeneratorTooltip(tooltips);
		bar3Drender.setToolTipGenerator(new DefaultTooltipGenerator());

		// These setters fill the same plot instance the axes and render were built with, so each
		// part and the plot holding it refer to one another.
		plot.setCategoryAxis(domainAxis);
		plot.setValueAxis(valueAxis);
		plot.setRender(bar3Drender);
		plot.setOrientation(orientation);
		// An alpha of 0.75F draws the plot foreground at 75 percent opacity, so the bars are
		// partly transparent.
		plot.setForegroundAlpha(0.75F);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	/**
	 * Builds a cylinder chart using the same plot-first order as the 3D bar chart. The
	 * CylinderRender also receives the orientation in its constructor, besides the plot's own
	 * setOrientation call below, so both are given the same value. A null orientation is rejected
	 * before it can reach the render.
	 */
	public static WelmeRen createCylinderChart(String title, String domainAxisLabel, String rangeAxisLabel,
			IMatrixDataset dataset, ChartOrientation orientation, boolean legend, boolean tooltips) {

		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}

		Category3DPlot plot = new Category3DPlot();
		// create the axes...
		CategoryAxis3D domainAxis = new CategoryAxis3D(domainAxisLabel, dataset, plot);

		NumberValueAxis3D valueAxis = new NumberValueAxis3D(rangeAxisLabel, dataset, plot);
		valueAxis.setValueLineVisible(true);
		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			valueAxis.setAxisLabelAngle(-Math.PI / 2);
		}
		CylinderRender cylinderRender = new CylinderRender(plot, dataset, orientation);
		cylinderRender.setGeneratorTooltip(tooltips);
		cylinderRender.setToolTipGenerator(new DefaultTooltipGenerator());

		plot.setCategoryAxis(domainAxis);
		plot.setValueAxis(valueAxis);
		plot.setRender(cylinderRender);
		plot.setOrientation(orientation);
		plot.setForegroundAlpha(0.75F);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// interval bar chart
	public static WelmeRen createIntervalBarChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips) {

		// Builds an interval bar chart on a CategoryPlot with an IntervalValueAxis for values.
		// Unlike the plain bar factories, the value axis line is not switched on here, so it keeps
		// the IntervalValueAxis default. Null dataset or orientation is rejected with
		// IllegalArgumentException.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}

		// create the axes...
		CategoryAxis domainAxis = new CategoryAxis(domainAxisLabel, dataset);

		IntervalValueAxis valueAxis = new IntervalValueAxis(rangeAxisLabel, dataset);
		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			valueAxis.setAxisLabelAngle(-Math.PI / 2);
		}
		IntervalBarRender intervalBarRender = new IntervalBarRender(dataset);
		intervalBarRender.setGeneratorTooltip(tooltips);
		intervalBarRender.setToolTipGenerator(new DefaultTooltipGenerator());

		CategoryPlot plot = new CategoryPlot(domainAxis, valueAxis, intervalBarRender);
		plot.setOrientation(orientation);
		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// layered bar chart
	public static WelmeRen createLayeredBarChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips) {

		// Builds a layered bar chart from a CategoryAxis, a NumberValueAxis and a
		// LayeredBarRender. As in the interval bar chart, setValueLineVisible is not called, so
		// the value line stays at the axis default.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}

		// create the axes...
		CategoryAxis domainAxis = new CategoryAxis(domainAxisLabel, dataset);

		NumberValueAxis valueAxis = new NumberValueAxis(rangeAxisLabel, dataset);
		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			valueAxis.setAxisLabelAngle(-Math.PI / 2);
		}
		LayeredBarRender layeredBarRender = new LayeredBarRender(dataset);
		layeredBarRender.setGeneratorTooltip(tooltips);
		layeredBarRender.setToolTipGenerator(new DefaultTooltipGenerator());

		CategoryPlot plot = new CategoryPlot(domainAxis, valueAxis, layeredBarRender);
		plot.setOrientation(orientation);
		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// stacked bar chart
	public static WelmeRen createStackedBarChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips) {

		// Builds a stacked bar chart. The StackedBarRender is created before the value axis
		// because StackedNumberValueAxis takes the render in its constructor. That ties the axis
		// to the same render instance the plot draws with.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}

		// create the axes...
		CategoryAxis domainAxis = new CategoryAxis(domainAxisLabel, dataset);

		StackedBarRender stackedBarRender = new StackedBarRender(dataset);

		// The same stackedBarRender goes to this axis and, further down, to the plot. If either
		// line is changed, keep them one object.
		StackedNumberValueAxis valueAxis = new StackedNumberValueAxis(rangeAxisLabel, dataset, stackedBarRender);
		valueAxis.setValueLineVisible(true);
		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			valueAxis.setAxisLabelAngle(-Math.PI / 2);
		}

		// The tooltip settings are applied after the axis already holds this render instance. They
		// land on the same object the plot will receive.
		stackedBarRender.setGeneratorTooltip(tooltips);
		stackedBarRender.setToolTipGenerator(new DefaultTooltipGenerator());

		CategoryPlot plot = new CategoryPlot(domainAxis, valueAxis, stackedBarRender);
		plot.setOrientation(orientation);
		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// stacked 3D bar chart
	public static WelmeRen createStackedBar3DChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips) {

		// Builds a stacked 3D bar chart by combining the two patterns above. The empty
		// Category3DPlot comes first for the 3D constructors. The StackedBar3DRender comes before
		// Stacked3DNumberValueAxis, which takes both the render and the plot. No foreground alpha
		// is set, unlike the 3D bar, cylinder and 3D line factories, so this plot keeps its
		// default.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}

		Category3DPlot plot = new Category3DPlot();
		// create the axes...
		CategoryAxis3D domainAxis = new CategoryAxis3D(domainAxisLabel, dataset, plot);

		StackedBar3DRender stackedBarRender = new StackedBar3DRender(plot, dataset);
		stackedBarRender.setGeneratorTooltip(tooltips);
		stackedBarRender.setToolTipGenerator(new DefaultTooltipGenerator());

		Stacked3DNumberValueAxis valueAxis = new Stacked3DNumberValueAxis(rangeAxisLabel, dataset, stackedBarRender, plot);
		valueAxis.setValueLineVisible(true);
		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			valueAxis.setAxisLabelAngle(-Math.PI / 2);
		}

		plot.setCategoryAxis(domainAxis);
		plot.setValueAxis(valueAxis);
		plot.setRender(stackedBarRender);
		plot.setOrientation(orientation);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// group stacked bar chart
	public static WelmeRen createGroupStackedBarChart(//
			String title, //
			String domainAxisLabel, /* sub category axis label */
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips) {

		// Builds a grouped stacked bar chart with a two-level domain axis. The
		// GroupStackedBarRender comes first because both GroupCategoryAxis and
		// GroupStackedNumberValueAxis take it. The caller's domainAxisLabel is given to the inner
		// CategoryAxis, not to the outer group axis.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}

		GroupStackedBarRender groupStackedBarRender = new GroupStackedBarRender(dataset);

		// The outer group axis is built with a null label. The only domain label text here comes
		// from the sub-category axis added below.
		GroupCategoryAxis domainAxis = new GroupCategoryAxis(groupStackedBarRender, null, dataset);
		CategoryAxis subCategoryAxis = new CategoryAxis(domainAxisLabel, dataset);
		// The sub-axis has its tick marks and axis line switched off, so it adds no tick marks or
		// axis line of its own inside the group axis.
		subCategoryAxis.setTickMarkVisible(false);
		subCategoryAxis.setAxisLineVisible(false);
		domainAxis.addSubCategoryAxis(subCategoryAxis);

		GroupStackedNumberValueAxis valueAxis = new GroupStackedNumberValueAxis(rangeAxisLabel, dataset, groupStackedBarRender);
		valueAxis.setValueLineVisible(true);
		// The HORIZONTAL case turns the outer group axis label, not the sub-axis that carries
		// domainAxisLabel.
		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			valueAxis.setAxisLabelAngle(-Math.PI / 2);
		}

		groupStackedBarRender.setGeneratorTooltip(tooltips);
		// DefaultTooltipGenerator(true) is the only use of the boolean constructor in this class;
		// every other factory uses the no-argument form.
		groupStackedBarRender.setToolTipGenerator(new DefaultTooltipGenerator(true));

		CategoryPlot plot = new CategoryPlot(domainAxis, valueAxis, groupStackedBarRender);
		plot.setOrientation(orientation);
		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// statistical bar chart
	public static WelmeRen createStaticalBarChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips) {

		// Builds a statistical bar chart with a StatisticalNumberValueAxis. The render is created
		// before the orientation branch because the HORIZONTAL case also restyles its item labels.
		// Once the plot exists, it is given a drawing supplier whose border paint is fixed to
		// black.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}

		// create the axes...
		CategoryAxis domainAxis = new CategoryAxis(domainAxisLabel, dataset);

		StatisticalNumberValueAxis valueAxis = new StatisticalNumberValueAxis(rangeAxisLabel, dataset);
		valueAxis.setValueLineVisible(true);
		StatisticalBarRender statisticalBarRender = new StatisticalBarRender(dataset);
		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			// In HORIZONTAL mode the base item labels are placed INSIDE, centred both ways and
			// written with VERTICAL text direction. VERTICAL orientation keeps the render's label
			// defaults and only turns the value axis label.
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
			statisticalBarRender.setBaseItemLabelPosition(TextPosition.INSIDE);
			statisticalBarRender.setBaseItemLabelVerticalAlignment(VerticalAlignment.CENTER);
			statisticalBarRender.setBaseItemLabelHorizontalAlignment(HorizontalAlignment.CENTER);
			statisticalBarRender.setBaseItemLabelDirection(TextDirection.VERTICAL);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			valueAxis.setAxisLabelAngle(-Math.PI / 2);
		}
		statisticalBarRender.setGeneratorTooltip(tooltips);
		statisticalBarRender.setToolTipGenerator(new DefaultTooltipGenerator());

		CategoryPlot plot = new CategoryPlot(domainAxis, valueAxis, statisticalBarRender);
		plot.setOrientation(orientation);
		// This anonymous DefaultDrawingSupplier overrides only getNextBorderPaint. Every border
		// paint requested from it is Color.BLACK, and all other supplier behaviour is inherited
		// unchanged.
		plot.setDrawingSupplier(new DefaultDrawingSupplier() {
			@Override
			public Paint getNextBorderPaint() {
				return Color.BLACK;
			}
		});

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// statistical line chart
	public static WelmeRen createStaticalLineChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips) {

		// Builds a statistical line chart. The category axis uses COLUMN label type and a category
		// margin of 0.0, so no extra gap is reserved between categories. In HORIZONTAL mode item
		// labels go OUTSIDE_LEFT, centred and vertical; the statistical bar chart uses INSIDE
		// instead.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}

		// create the axes...
		CategoryAxis domainAxis = new CategoryAxis(domainAxisLabel, dataset);
		domainAxis.setAxisLabelType(AxisLabelType.COLUMN);
		domainAxis.setCategoryMargin(0.0);

		StatisticalNumberValueAxis valueAxis = new StatisticalNumberValueAxis(rangeAxisLabel, dataset);
		valueAxis.setValueLineVisible(true);

		StatisticalLineRender statisticalLineRender = new StatisticalLineRender(dataset);
		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
			statisticalLineRender.setBaseItemLabelPosition(TextPosition.OUTSIDE_LEFT);
			statisticalLineRender.setBaseItemLabelVerticalAlignment(VerticalAlignment.CENTER);
			statisticalLineRender.setBaseItemLabelHorizontalAlignment(HorizontalAlignment.CENTER);
			statisticalLineRender.setBaseItemLabelDirection(TextDirection.VERTICAL);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			valueAxis.setAxisLabelAngle(-Math.PI / 2);
		}
		statisticalLineRender.setGeneratorTooltip(tooltips);
		statisticalLineRender.setToolTipGenerator(new DefaultTooltipGenerator());

		CategoryPlot plot = new CategoryPlot(domainAxis, valueAxis, statisticalLineRender);
		plot.setOrientation(orientation);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// waterfall bar chart
	public static WelmeRen createWaterfallBarChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips) {

		// Builds a waterfall bar chart with a WaterfallNumberValueAxis. Unlike the stacked
		// factories, the render is not passed to the axis. Domain labels use the COLUMN type.
		// Black borders come from the render's base item border paint, not from a drawing supplier
		// as in the statistical bar chart.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}

		// create the axes...
		CategoryAxis domainAxis = new CategoryAxis(domainAxisLabel, dataset);
		domainAxis.setAxisLabelType(AxisLabelType.COLUMN);

		WaterfallNumberValueAxis valueAxis = new WaterfallNumberValueAxis(rangeAxisLabel, dataset);
		valueAxis.setValueLineVisible(true);
		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			valueAxis.setAxisLabelAngle(-Math.PI / 2);
		}
		WaterfallBarRender waterfallBarRender = new WaterfallBarRender(dataset);
		waterfallBarRender.setBaseItemBorderPaint(Color.BLACK);
		waterfallBarRender.setGeneratorTooltip(tooltips);
		waterfallBarRender.setToolTipGenerator(new DefaultTooltipGenerator());

		CategoryPlot plot = new CategoryPlot(domainAxis, valueAxis, waterfallBarRender);
		plot.setOrientation(orientation);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// area chart
	public static WelmeRen createAreaChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips) {

		// Builds a category area chart with every margin zeroed. The category margin and both
		// domain margins are 0.0, and so are both value axis margins, so neither axis adds padding
		// beyond the data. The plot is drawn at 0.8F alpha so overlapping series stay partly
		// visible.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}

		// create the axes...
		CategoryAxis domainAxis = new CategoryAxis(domainAxisLabel, dataset);
		domainAxis.setAxisLabelType(AxisLabelType.COLUMN);
		domainAxis.setCategoryMargin(0.0);
		domainAxis.setLowerMargin(0.0);
		domainAxis.setUpperMargin(0.0);

		NumberValueAxis valueAxis = new NumberValueAxis(rangeAxisLabel, dataset);
		valueAxis.setValueLineVisible(true);
		valueAxis.setLowerMargin(0.0);
		valueAxis.setUpperMargin(0.0);

		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			valueAxis.setAxisLabelAngle(-Math.PI / 2);
		}
		AreaRender areaRender = new AreaRender(dataset);
		areaRender.setGeneratorTooltip(tooltips);
		areaRender.setToolTipGenerator(new DefaultTooltipGenerator());

		CategoryPlot plot = new CategoryPlot(domainAxis, valueAxis, areaRender);
		plot.setOrientation(orientation);
		plot.setForegroundAlpha(0.8F);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// category box-and-whisker chart
	public static WelmeRen createCategoryBoxAndWhiskerChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips) {

		// Builds a box-and-whisker chart on a CategoryPlot. The domain is a plain CategoryAxis.
		// The value axis is a BoxAndWhiskerValueAxis built with XY_VALUE_AXIS_Y, the same class
		// the XY box-and-whisker factory uses for both of its axes.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}

		// create the axes...
		CategoryAxis domainAxis = new CategoryAxis(domainAxisLabel, dataset);
		BoxAndWhiskerValueAxis valueAxis = new BoxAndWhiskerValueAxis(rangeAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_Y);
		valueAxis.setValueLineVisible(true);
		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			valueAxis.setAxisLabelAngle(-Math.PI / 2);
		}

		BoxAndWhiskerRender boxAndWhiskerRender = new BoxAndWhiskerRender(dataset);
		boxAndWhiskerRender.setGeneratorTooltip(tooltips);
		boxAndWhiskerRender.setToolTipGenerator(new DefaultTooltipGenerator());

		CategoryPlot plot = new CategoryPlot(domainAxis, valueAxis, boxAndWhiskerRender);
		plot.setOrientation(orientation);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// xy box-and-whisker chart
	public static WelmeRen createXYBoxAndWhiskerChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			SingleRowDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips, //
			boolean isXAxisDate, //
			boolean isYAxisDate) {

		// Builds the XY variant of the box-and-whisker chart. It takes a SingleRowDataset instead
		// of an IMatrixDataset and builds both axes from BoxAndWhiskerValueAxis on an XYPlot: X
		// with isXAxisDate and Y with isYAxisDate. The date flags go only to the axes; the render
		// is built from the dataset alone.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}

		// create the axes...
		BoxAndWhiskerValueAxis domainAxis = new BoxAndWhiskerValueAxis(domainAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_X, isXAxisDate);
		BoxAndWhiskerValueAxis rangeAxis = new BoxAndWhiskerValueAxis(rangeAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_Y, isYAxisDate);
		rangeAxis.setValueLineVisible(true);
		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			rangeAxis.setAxisLabelAngle(-Math.PI / 2);
		}

		XYBoxAndWhiskerRender boxAndWhiskerRender = new XYBoxAndWhiskerRender(dataset);
		boxAndWhiskerRender.setGeneratorTooltip(tooltips);
		boxAndWhiskerRender.setToolTipGenerator(new DefaultTooltipGenerator());

		XYPlot plot = new XYPlot(domainAxis, rangeAxis, boxAndWhiskerRender);
		plot.setOrientation(orientation);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// step line chart
	public static WelmeRen createCategoryStepChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips) {

		// Builds a step chart on a CategoryPlot with a NumberValueAxis. The domain axis has both
		// outer margins at 0.0, so the first and last categories are not padded in from the axis
		// ends. Domain labels use the COLUMN type, and the StepRender has setAutoSelectBorderPaint
		// switched on.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}

		// create the axes...
		CategoryAxis domainAxis = new CategoryAxis(domainAxisLabel, dataset);
		domainAxis.setLowerMargin(0.0);
		domainAxis.setUpperMargin(0.0);
		domainAxis.setAxisLabelType(AxisLabelType.COLUMN);

		// create the axes...
		NumberValueAxis rangeAxis = new NumberValueAxis(rangeAxisLabel, dataset);
		rangeAxis.setValueLineVisible(true);

		domainAxis.setLowerMargin(0.0);
		domainAxis.setUpperMargin(0.0);

		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			rangeAxis.setAxisLabelAngle(-Math.PI / 2);
		}
		StepRender stepRender = new StepRender(dataset);
		stepRender.setAutoSelectBorderPaint(true);
		stepRender.setGeneratorTooltip(tooltips);
		stepRender.setToolTipGenerator(new DefaultTooltipGenerator());

		CategoryPlot plot = new CategoryPlot(domainAxis, rangeAxis, stepRender);
		plot.setOrientation(orientation);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// gantt chart
	public static WelmeRen createGranttChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips) {

		// Builds a chart with a GranttValueAxis on a CategoryPlot. Outer margins are 0.0 on both
		// the category axis and the value axis. The GranttRender, like the step and level renders,
		// has auto-select border paint switched on.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}

		// create the axes...
		CategoryAxis domainAxis = new CategoryAxis(domainAxisLabel, dataset);
		domainAxis.setLowerMargin(0.0);
		domainAxis.setUpperMargin(0.0);
		// create the axes...
		GranttValueAxis rangeAxis = new GranttValueAxis(rangeAxisLabel, dataset);
		rangeAxis.setValueLineVisible(true);
		rangeAxis.setLowerMargin(0.0);
		rangeAxis.setUpperMargin(0.0);

		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			rangeAxis.setAxisLabelAngle(-Math.PI / 2);
		}
		GranttRender granttRender = new GranttRender(dataset);
		granttRender.setAutoSelectBorderPaint(true);
		granttRender.setGeneratorTooltip(tooltips);
		granttRender.setToolTipGenerator(new DefaultTooltipGenerator());

		CategoryPlot plot = new CategoryPlot(domainAxis, rangeAxis, granttRender);
		plot.setOrientation(orientation);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// level chart
	public static WelmeRen createCategoryLevelChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips) {

		// Builds a level chart that keeps the default CategoryAxis label type, unlike the
		// line-based category factories that switch the domain to COLUMN labels. The
		// NumberValueAxis shows its value line, and the LevelRender has auto-select border paint
		// on.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}

		// create the axes...
		CategoryAxis domainAxis = new CategoryAxis(domainAxisLabel, dataset);
		// create the axes...
		NumberValueAxis rangeAxis = new NumberValueAxis(rangeAxisLabel, dataset);
		rangeAxis.setValueLineVisible(true);

		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			rangeAxis.setAxisLabelAngle(-Math.PI / 2);
		}
		LevelRender levelRender = new LevelRender(dataset);
		levelRender.setAutoSelectBorderPaint(true);
		levelRender.setGeneratorTooltip(tooltips);
		levelRender.setToolTipGenerator(new DefaultTooltipGenerator());

		CategoryPlot plot = new CategoryPlot(domainAxis, rangeAxis, levelRender);
		plot.setOrientation(orientation);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// category line chart
	public static WelmeRen createCategoryLineAndShapeChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips) {

		// Builds a category line-and-shape chart from COLUMN domain labels, a NumberValueAxis with
		// its value line and a LineAndShapeRender. The symbol category line factory reuses the
		// same render class with the same settings and differs only by wrapping the value axis.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}

		// create the axes...
		CategoryAxis domainAxis = new CategoryAxis(domainAxisLabel, dataset);
		domainAxis.setAxisLabelType(AxisLabelType.COLUMN);
		// create the axes...
		NumberValueAxis rangeAxis = new NumberValueAxis(rangeAxisLabel, dataset);
		rangeAxis.setValueLineVisible(true);

		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			rangeAxis.setAxisLabelAngle(-Math.PI / 2);
		}

		LineAndShapeRender lineAndShapeRender = new LineAndShapeRender(dataset);
		lineAndShapeRender.setGeneratorTooltip(tooltips);
		lineAndShapeRender.setToolTipGenerator(new DefaultTooltipGenerator());

		CategoryPlot plot = new CategoryPlot(domainAxis, rangeAxis, lineAndShapeRender);
		plot.setOrientation(orientation);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// min-max line chart
	public static WelmeRen createCategoryMinMaxChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips) {

		// Builds a min-max chart. It matches the category line chart except for the MinMaxRender
		// and an upper margin of 0.03 on the value axis. Only the upper margin is set; the lower
		// margin stays at the NumberValueAxis default.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}

		// create the axes...
		CategoryAxis domainAxis = new CategoryAxis(domainAxisLabel, dataset);
		domainAxis.setAxisLabelType(AxisLabelType.COLUMN);
		// create the axes...
		NumberValueAxis rangeAxis = new NumberValueAxis(rangeAxisLabel, dataset);
		rangeAxis.setValueLineVisible(true);
		rangeAxis.setUpperMargin(0.03);

		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			rangeAxis.setAxisLabelAngle(-Math.PI / 2);
		}

		MinMaxRender lineMinMaxCategoryRender = new MinMaxRender(dataset);
		lineMinMaxCategoryRender.setGeneratorTooltip(tooltips);
		lineMinMaxCategoryRender.setToolTipGenerator(new DefaultTooltipGenerator());

		CategoryPlot plot = new CategoryPlot(domainAxis, rangeAxis, lineMinMaxCategoryRender);
		plot.setOrientation(orientation);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// line and shape chart
	public static WelmeRen createXYLineAndShapeChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips, //
			boolean isXAxisDate, //
			boolean isYAxisDate) {

		// Builds an XY line chart. Both XYNumberValueAxis instances are told not to force zero
		// into their range, so a series running from 950 to 1000 is not given an axis that must
		// reach down to 0. isXAxisDate and isYAxisDate go to the matching axis constructors.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}

		// create the axes...
		XYNumberValueAxis domainAxis = new XYNumberValueAxis(domainAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_X, isXAxisDate);
		domainAxis.setAxisLabelType(AxisLabelType.COLUMN);
		domainAxis.setAxisRangeIncludeZero(false);
		XYNumberValueAxis rangeAxis = new XYNumberValueAxis(rangeAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_Y, isYAxisDate);
		rangeAxis.setValueLineVisible(true);
		rangeAxis.setAxisRangeIncludeZero(false);

		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			rangeAxis.setAxisLabelAngle(-Math.PI / 2);
		}
		XYLineAndShapeRender xyLineAndShapeRender = new XYLineAndShapeRender(dataset);
		xyLineAndShapeRender.setGeneratorTooltip(tooltips);
		xyLineAndShapeRender.setToolTipGenerator(new DefaultTooltipGenerator());

		XYPlot plot = new XYPlot(domainAxis, rangeAxis, xyLineAndShapeRender);
		plot.setOrientation(orientation);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// step line chart
	public static WelmeRen createXYStepLineChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips, //
			boolean isXAxisDate, //
			boolean isYAxisDate) {

		// Builds an XY step line chart. Unlike the XY line chart, setAxisRangeIncludeZero is not
		// called, so both axes keep the XYNumberValueAxis default for that setting.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}

		// create the axes...
		XYNumberValueAxis domainAxis = new XYNumberValueAxis(domainAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_X, isXAxisDate);
		domainAxis.setAxisLabelType(AxisLabelType.COLUMN);
		XYNumberValueAxis rangeAxis = new XYNumberValueAxis(rangeAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_Y, isYAxisDate);
		rangeAxis.setValueLineVisible(true);

		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			rangeAxis.setAxisLabelAngle(-Math.PI / 2);
		}
		XYStepLineRender xyStepLineRender = new XYStepLineRender(dataset);
		xyStepLineRender.setGeneratorTooltip(tooltips);
		xyStepLineRender.setToolTipGenerator(new DefaultTooltipGenerator());

		XYPlot plot = new XYPlot(domainAxis, rangeAxis, xyStepLineRender);
		plot.setOrientation(orientation);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// xy interval chart
	public static WelmeRen createIntervalXYBar2DChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips, //
			boolean isXAxisDate, //
			boolean isYAxisDate) {

		// Builds an XY interval bar chart. The XYIntervalBar2DRender is created before the axes
		// because the domain IntervalXYValueAxis receives it through setRender. Only the domain
		// axis gets the render; the range axis is built from the dataset, the axis type and its
		// date flag alone.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}

		// create the axes...
		XYIntervalBar2DRender xyIntervalBar2DRender = new XYIntervalBar2DRender(dataset);

		IntervalXYValueAxis domainAxis = new IntervalXYValueAxis(domainAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_X, isXAxisDate);
		domainAxis.setAxisLabelType(AxisLabelType.COLUMN);
		domainAxis.setRender(xyIntervalBar2DRender);
		IntervalXYValueAxis rangeAxis = new IntervalXYValueAxis(rangeAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_Y, isYAxisDate);
		rangeAxis.setValueLineVisible(true);

		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			rangeAxis.setAxisLabelAngle(-Math.PI / 2);
		}
		xyIntervalBar2DRender.setGeneratorTooltip(tooltips);
		xyIntervalBar2DRender.setToolTipGenerator(new DefaultTooltipGenerator());

		XYPlot plot = new XYPlot(domainAxis, rangeAxis, xyIntervalBar2DRender);
		plot.setOrientation(orientation);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// xBase yNumber interval chart
	public static WelmeRen createIntervalXBaseYBar2DChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips, //
			boolean isXAxisDate, //
			boolean isYAxisDate) {

		// Builds an interval chart with IntervalXNumberYBaseValueAxis on both sides and an
		// IntervalXNumberYBaseBar2DRender. Neither axis receives the render, so it can be built
		// after the orientation branch.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}

		// create the axes...
		IntervalXNumberYBaseValueAxis domainAxis = new IntervalXNumberYBaseValueAxis(domainAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_X, isXAxisDate);
		domainAxis.setAxisLabelType(AxisLabelType.COLUMN);
		IntervalXNumberYBaseValueAxis rangeAxis = new IntervalXNumberYBaseValueAxis(rangeAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_Y, isYAxisDate);
		rangeAxis.setValueLineVisible(true);

		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			rangeAxis.setAxisLabelAngle(-Math.PI / 2);
		}
		IntervalXNumberYBaseBar2DRender xBaseYNumbeInterval2DRender = new IntervalXNumberYBaseBar2DRender(dataset);
		xBaseYNumbeInterval2DRender.setGeneratorTooltip(tooltips);
		xBaseYNumbeInterval2DRender.setToolTipGenerator(new DefaultTooltipGenerator());

		XYPlot plot = new XYPlot(domainAxis, rangeAxis, xBaseYNumbeInterval2DRender);
		plot.setOrientation(orientation);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// side by side chart
	public static WelmeRen createClusteredXYBar2DChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips, //
			boolean isXAxisDate, //
			boolean isYAxisDate) {

		// Builds a clustered XY bar chart. The domain IntervalXYValueAxis has both outer margins
		// at 0.0 and, once the render exists, receives the XYClusteredBar2DRender through
		// setRender. The render is built with true as its second constructor argument, while the
		// price-volume factory uses the one-argument form.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}
		// create the axes...
		IntervalXYValueAxis domainAxis = new IntervalXYValueAxis(domainAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_X, isXAxisDate);
		domainAxis.setAxisLabelType(AxisLabelType.COLUMN);
		domainAxis.setLowerMargin(0.0D);
		domainAxis.setUpperMargin(0.0D);

		IntervalXYValueAxis rangeAxis = new IntervalXYValueAxis(rangeAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_Y, isYAxisDate);
		rangeAxis.setValueLineVisible(true);

		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			rangeAxis.setAxisLabelAngle(-Math.PI / 2);
		}

		XYClusteredBar2DRender xyClusteredBar2DRender = new XYClusteredBar2DRender(dataset, true);
		// The domain axis and the plot below receive the same render instance, so any render swap
		// must update both.
		domainAxis.setRender(xyClusteredBar2DRender);
		xyClusteredBar2DRender.setGeneratorTooltip(tooltips);
		xyClusteredBar2DRender.setToolTipGenerator(new DefaultTooltipGenerator());

		XYPlot plot = new XYPlot(domainAxis, rangeAxis, xyClusteredBar2DRender);
		plot.setOrientation(orientation);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// symbol value axis line chart
	public static WelmeRen createSymbolCategoryLineChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			String[] symbols, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips) {

		// Builds a category line chart with a symbol value axis. A NumberValueAxis is built from
		// the dataset and wrapped by a SymbolValueAxis together with the caller's symbols array,
		// and only the wrapper goes onto the plot. symbols is checked after dataset and
		// orientation, so when several are null the dataset message is the one thrown.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}
		if (symbols == null) {
			throw new IllegalArgumentException("Null 'symbols' argument."); //$NON-NLS-1$
		}
		// create the axes...
		CategoryAxis domainAxis = new CategoryAxis(domainAxisLabel, dataset);
		domainAxis.setAxisLabelType(AxisLabelType.COLUMN);

		// create the axes...
		NumberValueAxis numberValueAxis = new NumberValueAxis(rangeAxisLabel, dataset);

		// rangeAxisLabel is passed to both the inner number axis and this wrapper. The value line
		// and label angle are set only on the wrapper.
		SymbolValueAxis rangeAxis = new SymbolValueAxis(rangeAxisLabel, numberValueAxis, symbols);
		rangeAxis.setValueLineVisible(true);

		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			rangeAxis.setAxisLabelAngle(-Math.PI / 2);
		}

		LineAndShapeRender lineAndShapeRender = new LineAndShapeRender(dataset);
		lineAndShapeRender.setGeneratorTooltip(tooltips);
		lineAndShapeRender.setToolTipGenerator(new DefaultTooltipGenerator());

		CategoryPlot plot = new CategoryPlot(domainAxis, rangeAxis, lineAndShapeRender);
		plot.setOrientation(orientation);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// symbol value axis xyline chart
	public static WelmeRen createSymbolXYLineChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			String[] symbols, //
			XYValueAxisType symbolValueAxisType, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips) {

		// Builds an XY line chart in which one axis may be a SymbolValueAxis. The checks run in
		// the order dataset, symbols, symbolValueAxisType, orientation, so the first null in that
		// order decides the message. Both locals are typed NumberValueAxis so they can hold either
		// a SymbolValueAxis or an XYNumberValueAxis; both must therefore be assignable to that
		// type.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (symbols == null) {
			throw new IllegalArgumentException("Null 'symbols' argument."); //$NON-NLS-1$
		}
		if (symbolValueAxisType == null) {
			throw new IllegalArgumentException("Null 'symbolValueAxisType' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}

		// create the axes...
		NumberValueAxis domainAxis = null;
		NumberValueAxis rangeAxis = null;
		// XY_VALUE_AXIS_X wraps the X axis and XY_VALUE_AXIS_Y wraps the Y axis. Any other value
		// falls to the else branch, which builds two plain non-date XYNumberValueAxis instances
		// and no SymbolValueAxis. The wrapped inner axis uses the three-argument constructor,
		// while its partner passes false for the date flag explicitly.
		if (symbolValueAxisType.equals(XYValueAxisType.XY_VALUE_AXIS_X)) {
			/* symbol value axis is X */
			XYNumberValueAxis numberValueAxis = new XYNumberValueAxis(domainAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_X);

			domainAxis = new SymbolValueAxis(domainAxisLabel, numberValueAxis, symbols);

			// create the axes...
			rangeAxis = new XYNumberValueAxis(rangeAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_Y, false);

		} else if (symbolValueAxisType.equals(XYValueAxisType.XY_VALUE_AXIS_Y)) {

			// create the axes...
			domainAxis = new XYNumberValueAxis(domainAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_X, false);

			/* symbol value axis is Y */
			XYNumberValueAxis numberValueAxis = new XYNumberValueAxis(rangeAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_Y);
			rangeAxis = new SymbolValueAxis(rangeAxisLabel, numberValueAxis, symbols);

		} else {
			domainAxis = new XYNumberValueAxis(domainAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_X, false);

			rangeAxis = new XYNumberValueAxis(rangeAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_Y, false);

		}

		// These calls run after the branch, so they apply to whichever objects were chosen, a
		// SymbolValueAxis or a plain number axis alike.
		domainAxis.setAxisLabelType(AxisLabelType.COLUMN);
		rangeAxis.setValueLineVisible(true);

		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			rangeAxis.setAxisLabelAngle(-Math.PI / 2);
		}
		XYLineAndShapeRender xyLineAndShapeRender = new XYLineAndShapeRender(dataset);
		xyLineAndShapeRender.setGeneratorTooltip(tooltips);
		xyLineAndShapeRender.setToolTipGenerator(new DefaultTooltipGenerator());

		XYPlot plot = new XYPlot(domainAxis, rangeAxis, xyLineAndShapeRender);
		plot.setOrientation(orientation);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// 3D line chart
	public static WelmeRen createLine3DChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips) {

		// Builds a 3D line chart using the same plot-first order as the 3D bar chart. Domain
		// labels use the COLUMN type, the Line3DRender centres its base item labels vertically and
		// horizontally, and the plot is drawn at 0.75F alpha.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}

		Category3DPlot plot = new Category3DPlot();
		// create the axes...
		CategoryAxis3D domainAxis = new CategoryAxis3D(domainAxisLabel, dataset, plot);
		domainAxis.setAxisLabelType(AxisLabelType.COLUMN);

		NumberValueAxis3D rangeAxis = new NumberValueAxis3D(rangeAxisLabel, dataset, plot);
		rangeAxis.setValueLineVisible(true);
		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			rangeAxis.setAxisLabelAngle(-Math.PI / 2);
		}
		Line3DRender line3DRender = new Line3DRender(plot, dataset);
		line3DRender.setBaseItemLabelVerticalAlignment(VerticalAlignment.CENTER);
		line3DRender.setBaseItemLabelHorizontalAlignment(HorizontalAlignment.CENTER);
		line3DRender.setGeneratorTooltip(tooltips);
		line3DRender.setToolTipGenerator(new DefaultTooltipGenerator());

		plot.setCategoryAxis(domainAxis);
		plot.setValueAxis(rangeAxis);
		plot.setRender(line3DRender);
		plot.setOrientation(orientation);
		plot.setForegroundAlpha(0.75F);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// stacked xybar chart
	public static WelmeRen createStackedXYBarChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips, //
			boolean isXAxisDate, //
			boolean isYAxisDate) {

		// Builds a stacked XY bar chart. The XYStackedBarRender is built first because both
		// StackedXYBarValueAxis instances take it along with their axis type and date flag. Only
		// the domain axis is told not to force zero into its range; the range axis keeps its
		// default.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}
		XYStackedBarRender xyStackedBarRender = new XYStackedBarRender(dataset);
		StackedXYBarValueAxis domainAxis = new StackedXYBarValueAxis(domainAxisLabel, dataset, xyStackedBarRender, XYValueAxisType.XY_VALUE_AXIS_X, isXAxisDate);
		domainAxis.setAxisLabelType(AxisLabelType.COLUMN);
		domainAxis.setAxisRangeIncludeZero(false);

		StackedXYBarValueAxis rangeAxis = new StackedXYBarValueAxis(rangeAxisLabel, dataset, xyStackedBarRender, XYValueAxisType.XY_VALUE_AXIS_Y, isYAxisDate);
		rangeAxis.setValueLineVisible(true);
		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			rangeAxis.setAxisLabelAngle(-Math.PI / 2);
		}

		xyStackedBarRender.setGeneratorTooltip(tooltips);
		xyStackedBarRender.setToolTipGenerator(new DefaultTooltipGenerator());

		XYPlot plot = new XYPlot(domainAxis, rangeAxis, xyStackedBarRender);
		plot.setOrientation(orientation);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// stacked xyarea chart
	public static WelmeRen createStackedXYAreaChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips, //
			boolean isXAxisDate, //
			boolean isYAxisDate) {

		// Builds a stacked XY area chart with StackedXYValueAxis on both sides. Unlike the stacked
		// XY bar chart, no render is passed to these axes, so the XYStackedAreaRender is built
		// after them. Only the domain axis is told not to force zero into its range.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}
		StackedXYValueAxis domainAxis = new StackedXYValueAxis(domainAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_X, isXAxisDate);
		domainAxis.setAxisLabelType(AxisLabelType.COLUMN);
		domainAxis.setAxisRangeIncludeZero(false);

		StackedXYValueAxis rangeAxis = new StackedXYValueAxis(rangeAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_Y, isYAxisDate);
		rangeAxis.setValueLineVisible(true);
		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			rangeAxis.setAxisLabelAngle(-Math.PI / 2);
		}
		XYStackedAreaRender xyStackedAreaRender = new XYStackedAreaRender(dataset);
		xyStackedAreaRender.setGeneratorTooltip(tooltips);
		xyStackedAreaRender.setToolTipGenerator(new DefaultTooltipGenerator());

		XYPlot plot = new XYPlot(domainAxis, rangeAxis, xyStackedAreaRender);
		plot.setOrientation(orientation);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// normal area chart
	public static WelmeRen createXYAreaChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips, //
			boolean isXAxisDate, //
			boolean isYAxisDate) {

		// Builds a plain XY area chart on XYNumberValueAxis. The domain range need not include
		// zero. The plot alpha is 0.5F, the lowest in this class apart from the stock chart's
		// 0.3F.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}
		XYNumberValueAxis domainAxis = new XYNumberValueAxis(domainAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_X, isXAxisDate);
		domainAxis.setAxisLabelType(AxisLabelType.COLUMN);
		domainAxis.setAxisRangeIncludeZero(false);

		// create the axes...
		XYNumberValueAxis rangeAxis = new XYNumberValueAxis(rangeAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_Y, isYAxisDate);
		rangeAxis.setValueLineVisible(true);

		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			rangeAxis.setAxisLabelAngle(-Math.PI / 2);
		}
		XYAreaRender xyAreaRender = new XYAreaRender(dataset);
		xyAreaRender.setGeneratorTooltip(tooltips);
		xyAreaRender.setToolTipGenerator(new DefaultTooltipGenerator());

		XYPlot plot = new XYPlot(domainAxis, rangeAxis, xyAreaRender);
		plot.setOrientation(orientation);
		plot.setForegroundAlpha(0.5F);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// xystacked step area chart
	public static WelmeRen createXYStackedStepAreaChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips, //
			boolean isXAxisDate, //
			boolean isYAxisDate) {

		// Builds a stacked step-area chart with the same axes and settings as the stacked XY area
		// chart, an XYStackedStepAreaRender and a plot alpha of 0.8F.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}
		StackedXYValueAxis domainAxis = new StackedXYValueAxis(domainAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_X, isXAxisDate);
		domainAxis.setAxisLabelType(AxisLabelType.COLUMN);
		domainAxis.setAxisRangeIncludeZero(false);

		StackedXYValueAxis rangeAxis = new StackedXYValueAxis(rangeAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_Y, isYAxisDate);
		rangeAxis.setValueLineVisible(true);
		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			rangeAxis.setAxisLabelAngle(-Math.PI / 2);
		}

		XYStackedStepAreaRender xyStackedStepAreaRender = new XYStackedStepAreaRender(dataset);
		xyStackedStepAreaRender.setGeneratorTooltip(tooltips);
		xyStackedStepAreaRender.setToolTipGenerator(new DefaultTooltipGenerator());

		XYPlot plot = new XYPlot(domainAxis, rangeAxis, xyStackedStepAreaRender);
		plot.setOrientation(orientation);
		plot.setForegroundAlpha(0.8F);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// stock chart
	public static WelmeRen createStockChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			SingleRowDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips) {

		// Builds a stock chart from a SingleRowDataset, with an OHLCDateAxis on the domain and an
		// OHLCValueAxis for prices. The price axis need not include zero, so a band of prices far
		// above zero is not stretched down to 0. Plot alpha is 0.3F, the most transparent setting
		// in this class.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}
		OHLCDateAxis domainAxis = new OHLCDateAxis(domainAxisLabel, dataset);

		// create the axes...
		OHLCValueAxis rangeAxis = new OHLCValueAxis(rangeAxisLabel, dataset);
		rangeAxis.setAxisRangeIncludeZero(false);
		rangeAxis.setValueLineVisible(true);
		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			rangeAxis.setAxisLabelAngle(-Math.PI / 2);
		}
		StockRender stockRender = new StockRender(dataset);
		stockRender.setGeneratorTooltip(tooltips);
		stockRender.setToolTipGenerator(new DefaultTooltipGenerator());

		XYPlot plot = new XYPlot(domainAxis, rangeAxis, stockRender);
		plot.setOrientation(orientation);
		plot.setForegroundAlpha(0.3F);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// high low chart
	public static WelmeRen createHighLowChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			SingleRowDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips) {

		// Builds a high-low chart with the same axes as the stock chart. setAxisRangeIncludeZero
		// is not called on the value axis, which therefore keeps its default.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}
		OHLCDateAxis domainAxis = new OHLCDateAxis(domainAxisLabel, dataset);

		// create the axes...
		OHLCValueAxis rangeAxis = new OHLCValueAxis(rangeAxisLabel, dataset);
		rangeAxis.setValueLineVisible(true);
		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			rangeAxis.setAxisLabelAngle(-Math.PI / 2);
		}
		HighLowRender highLowRender = new HighLowRender(dataset);
		highLowRender.setGeneratorTooltip(tooltips);
		highLowRender.setToolTipGenerator(new DefaultTooltipGenerator());

		XYPlot plot = new XYPlot(domainAxis, rangeAxis, highLowRender);
		plot.setOrientation(orientation);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// high low moving average chart
	public static WelmeRen createHighLowAndAverageChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			SingleRowDataset dataset, //
			String averageDatasetRowKeyPrefix, //
			String averageDatasetRowKeySuffix, //
			int averageLen, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips) {

		// Builds a high-low chart with a moving-average line. The main part is built exactly as in
		// createHighLowChart. Then DatasetUtil derives a new IMatrixDataset from the same
		// SingleRowDataset using the caller's row-key prefix, suffix and averageLen, and an
		// XYLineAndShapeRender draws it in render slot 1. Prefix, suffix and averageLen are not
		// checked here, and no second axis is added for slot 1.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}
		OHLCDateAxis domainAxis = new OHLCDateAxis(domainAxisLabel, dataset);

		// create the axes...
		OHLCValueAxis rangeAxis = new OHLCValueAxis(rangeAxisLabel, dataset);
		rangeAxis.setValueLineVisible(true);
		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			rangeAxis.setAxisLabelAngle(-Math.PI / 2);
		}
		HighLowRender highLowRender = new HighLowRender(dataset);
		highLowRender.setGeneratorTooltip(tooltips);
		highLowRender.setToolTipGenerator(new DefaultTooltipGenerator());

		XYPlot plot = new XYPlot(domainAxis, rangeAxis, highLowRender);
		plot.setOrientation(orientation);

		// The derived dataset is built only after the plot exists. It reaches the chart solely
		// through the slot-1 render; both axes were built from the original dataset.
		IMatrixDataset matrixDataset = DatasetUtil.createMovingAverageOHLCDataset(//
				dataset, //
				averageDatasetRowKeyPrefix, //
				averageDatasetRowKeySuffix, //
				averageLen);

		// set the line render
		// create line for moving average
		XYLineAndShapeRender xyLineAndShapeRender = new XYLineAndShapeRender(matrixDataset);
		// Marker shapes are switched off, so the average is drawn without a shape at each point.
		xyLineAndShapeRender.setBaseItemShapeVisible(false);
		// The render given to the XYPlot constructor sits at index 0, so index 1 adds a second
		// layer rather than replacing highLowRender.
		plot.setRender(1, xyLineAndShapeRender);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// price volume chart
	public static WelmeRen createPriceVolumeChart(//
			String title, //
			String volumeDomainAxisLabel, //
			String volumeRangeAxisLabel, //
			String priceDomainRangelabel, //
			SingleRowDataset volumeDataset, //
			SingleRowDataset priceDataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips) {

		// Builds a price-volume chart: volume bars from volumeDataset on a date X axis, with a
		// price line from priceDataset layered on top in slot 1. The date flags are fixed: true
		// for the volume X axis and false for both value axes, with no parameter to change them.
		// The three null checks run in the order volume, price, orientation.
		if (volumeDataset == null) {
			throw new IllegalArgumentException("Null 'volumeDataset' argument."); //$NON-NLS-1$
		}
		if (priceDataset == null) {
			throw new IllegalArgumentException("Null 'priceDataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}
		IntervalXYValueAxis volumeDomainAxis = new IntervalXYValueAxis(volumeDomainAxisLabel, volumeDataset, XYValueAxisType.XY_VALUE_AXIS_X, true);
		volumeDomainAxis.setAxisLabelType(AxisLabelType.COLUMN);

		// create the axes...
		IntervalXYValueAxis volumeRangeAxis = new IntervalXYValueAxis(volumeRangeAxisLabel, volumeDataset, XYValueAxisType.XY_VALUE_AXIS_Y, false);
		volumeRangeAxis.setValueLineVisible(true);
		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			volumeDomainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			volumeRangeAxis.setAxisLabelAngle(-Math.PI / 2);
		}

		XYClusteredBar2DRender xyClusteredBar2DRender = new XYClusteredBar2DRender(volumeDataset);
		// Each bar is centred on its start value. The render is then handed to the volume date
		// axis, as in the clustered XY bar chart.
		xyClusteredBar2DRender.setCenterBarAtStartValue(true);
		// create render for volume
		volumeDomainAxis.setRender(xyClusteredBar2DRender);
		xyClusteredBar2DRender.setGeneratorTooltip(tooltips);
		xyClusteredBar2DRender.setToolTipGenerator(new DefaultTooltipGenerator());

		XYPlot plot = new XYPlot(volumeDomainAxis, volumeRangeAxis, xyClusteredBar2DRender);
		plot.setOrientation(orientation);

		// The price domain axis gets a null label and is made invisible below. Only the volume
		// date axis is drawn along the domain, and it also maps the price dataset's X values.
		XYNumberValueAxis priceDomainAxis = new XYNumberValueAxis(null, priceDataset, XYValueAxisType.XY_VALUE_AXIS_X, true);
		priceDomainAxis.setAxisLabelType(AxisLabelType.COLUMN);
		priceDomainAxis.setVisible(false);

		// create the axes...
		XYNumberValueAxis priceRangeAxis = new XYNumberValueAxis(priceDomainRangelabel, priceDataset, XYValueAxisType.XY_VALUE_AXIS_Y, false);
		// Only the price value axis is told not to force zero into its range; the volume value
		// axis keeps its default.
		priceRangeAxis.setAxisRangeIncludeZero(false);

		// create line for price
		XYLineAndShapeRender xyLineAndShapeRender = new XYLineAndShapeRender(priceDataset);
		// Marker shapes are switched off, so no shape is drawn at each price point.
		xyLineAndShapeRender.setBaseItemShapeVisible(false);

		// The secondary domain and value axes go in slot 1, the same index the price render uses
		// below. A render and its axes are matched up by this shared index unless a mapping, as
		// for the price line's domain below, says otherwise.
		plot.setDomainAxis(1, priceDomainAxis);
		plot.setValueAxis(1, priceRangeAxis);

		plot.setRender(1, xyLineAndShapeRender);
		// The price line is drawn on the volume date axis, so each price point stands over its bar.
		plot.mapRenderToDomainAxis(1, 0);

		// This second orientation branch makes the same choice for the price axes. HORIZONTAL
		// turns the hidden price domain axis label, and VERTICAL turns the price value axis label.
		// It runs after the axes are installed in the plot, on the same instances the plot holds.
		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			priceDomainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			priceRangeAxis.setAxisLabelAngle(-Math.PI / 2);
		}

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// meter chart
	public static WelmeRen createMeterChart(//
			String title, //
			SingleRowDataset dataset, //

			boolean legend, //
			boolean tooltips) {

		// Builds a meter chart, which has no axes and no orientation parameter, so only the
		// dataset is checked. The MeterRender goes straight onto a NoAxisPlot.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}

		MeterRender meterRender = new MeterRender(dataset);

		meterRender.setGeneratorTooltip(tooltips);
		meterRender.setToolTipGenerator(new DefaultTooltipGenerator());

		NoAxisPlot plot = new NoAxisPlot(meterRender);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// xy block chart
	public static WelmeRen createXYBlockChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			String legendLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips, //
			boolean isXAxisDate, //
			boolean isYAxisDate) {

		// Builds a block chart on a pair of XYNumberValueAxis instances. legendLabel goes to
		// XYBlockRender, not to an axis.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}
		// create the axes...
		XYNumberValueAxis domainAxis = new XYNumberValueAxis(domainAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_X, isXAxisDate);
		domainAxis.setAxisLabelType(AxisLabelType.COLUMN);
		XYNumberValueAxis rangeAxis = new XYNumberValueAxis(rangeAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_Y, isYAxisDate);
		rangeAxis.setValueLineVisible(true);

		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			rangeAxis.setAxisLabelAngle(-Math.PI / 2);
		}
		// create the renderer for block
		XYBlockRender render = new XYBlockRender(dataset, legendLabel);
		render.setGeneratorTooltip(tooltips);
		render.setToolTipGenerator(new DefaultTooltipGenerator());
		// create xy plot for block
		XYPlot plot = new XYPlot(domainAxis, rangeAxis, render);
		plot.setOrientation(orientation);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		// The legend title border is hidden only when legend is true, the one case in which the
		// chart was built with a legend.
		if (legend) {
			chart.getLegendTitle().setBorderVisible(false);
		}
		return chart;
	}

	// draw shape chart
	public static WelmeRen createXYShapeChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			String legendLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips, //
			boolean isXAxisDate, //
			boolean isYAxisDate) {

		// Builds a shape chart that matches the block chart except for XYShapeRender. legendLabel
		// again goes to the render, and the legend border is hidden only when a legend was
		// requested.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}
		// create the axes...
		XYNumberValueAxis domainAxis = new XYNumberValueAxis(domainAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_X, isXAxisDate);
		domainAxis.setAxisLabelType(AxisLabelType.COLUMN);
		XYNumberValueAxis rangeAxis = new XYNumberValueAxis(rangeAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_Y, isYAxisDate);
		rangeAxis.setValueLineVisible(true);

		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			rangeAxis.setAxisLabelAngle(-Math.PI / 2);
		}
		// create the renderer for shape
		XYShapeRender render = new XYShapeRender(dataset, legendLabel);
		render.setGeneratorTooltip(tooltips);
		render.setToolTipGenerator(new DefaultTooltipGenerator());
		// create xy plot for shape
		XYPlot plot = new XYPlot(domainAxis, rangeAxis, render);
		plot.setOrientation(orientation);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		if (legend) {
			chart.getLegendTitle().setBorderVisible(false);
		}
		return chart;
	}

	// vector chart
	public static WelmeRen createVectorChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips, //
			boolean isXAxisDate, //
			boolean isYAxisDate) {

		// Builds a vector chart from the common XY pair of XYNumberValueAxis, with COLUMN domain
		// labels and the Y value line on, plus a VectorRender. No margins, zero handling or alpha
		// are changed.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}
		// create the axes...
		XYNumberValueAxis domainAxis = new XYNumberValueAxis(domainAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_X, isXAxisDate);
		domainAxis.setAxisLabelType(AxisLabelType.COLUMN);
		XYNumberValueAxis rangeAxis = new XYNumberValueAxis(rangeAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_Y, isYAxisDate);
		rangeAxis.setValueLineVisible(true);

		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			rangeAxis.setAxisLabelAngle(-Math.PI / 2);
		}
		VectorRender render = new VectorRender(dataset);
		render.setGeneratorTooltip(tooltips);
		render.setToolTipGenerator(new DefaultTooltipGenerator());
		// create xy plot
		XYPlot plot = new XYPlot(domainAxis, rangeAxis, render);
		plot.setOrientation(orientation);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// wind chart
	public static WelmeRen createWindChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips, //
			boolean isXAxisDate, //
			boolean isYAxisDate) {

		// Builds a wind chart on a pair of WindValueAxis instances.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}
		// create the axes...
		WindValueAxis domainAxis = new WindValueAxis(domainAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_X, isXAxisDate);
		domainAxis.setAxisLabelType(AxisLabelType.COLUMN);
		WindValueAxis rangeAxis = new WindValueAxis(rangeAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_Y, isYAxisDate);
		rangeAxis.setValueLineVisible(true);
		// Only the Y axis gets a LongTickUnit; the X axis keeps whatever tick unit WindValueAxis
		// starts with.
		rangeAxis.setTickUnit(new LongTickUnit());
		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			rangeAxis.setAxisLabelAngle(-Math.PI / 2);
		}
		WindRender render = new WindRender(dataset);
		render.setGeneratorTooltip(tooltips);
		render.setToolTipGenerator(new DefaultTooltipGenerator());
		// create xy plot
		XYPlot plot = new XYPlot(domainAxis, rangeAxis, render);
		plot.setOrientation(orientation);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// xydot chart
	public static WelmeRen createXYDotChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips, //
			boolean isXAxisDate, //
			boolean isYAxisDate) {

		// Builds a dot chart with the standard XY wiring: COLUMN domain labels, the Y value line
		// on, an XYDotRender, and no margin, zero or alpha changes.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}
		// create the axes...
		XYNumberValueAxis domainAxis = new XYNumberValueAxis(domainAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_X, isXAxisDate);
		domainAxis.setAxisLabelType(AxisLabelType.COLUMN);
		XYNumberValueAxis rangeAxis = new XYNumberValueAxis(rangeAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_Y, isYAxisDate);
		rangeAxis.setValueLineVisible(true);

		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			rangeAxis.setAxisLabelAngle(-Math.PI / 2);
		}
		// create the renderer
		XYDotRender render = new XYDotRender(dataset);
		render.setGeneratorTooltip(tooltips);
		render.setToolTipGenerator(new DefaultTooltipGenerator());
		// create xy plot
		XYPlot plot = new XYPlot(domainAxis, rangeAxis, render);
		plot.setOrientation(orientation);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// Pie chart
	public static WelmeRen createPieChart(//
			String title, //
			SingleRowDataset dataset, //
			boolean legend, //
			boolean tooltips) {

		// Builds a pie chart. Only the dataset is checked, since there are no axes, axis labels or
		// orientation. Item labels are switched on at the base level of the PieRender.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		PieRender pieRender = new PieRender(dataset);
		pieRender.setBaseItemLabelVisible(true);
		pieRender.setGeneratorTooltip(tooltips);
		pieRender.setToolTipGenerator(new DefaultTooltipGenerator());

		NoAxisPlot plot = new NoAxisPlot(pieRender);
		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// 3D Pie chart
	public static WelmeRen createPie3DChart(//
			String title, //
			SingleRowDataset dataset, //
			boolean legend, //
			boolean tooltips) {

		// Builds a 3D pie that is identical to createPieChart except that PieRender is constructed
		// with true as its second argument.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		PieRender pieRender = new PieRender(dataset, true);
		pieRender.setBaseItemLabelVisible(true);
		pieRender.setGeneratorTooltip(tooltips);
		pieRender.setToolTipGenerator(new DefaultTooltipGenerator());

		NoAxisPlot plot = new NoAxisPlot(pieRender);
		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// ring chart
	public static WelmeRen createRingChart(//
			String title, //
			SingleRowDataset dataset, //
			boolean legend, //
			boolean tooltips) {

		// Builds a ring chart like the 3D pie, with the same true constructor argument, plus
		// setDrawAsRing(true). The ring flag is the only difference from createPie3DChart.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		PieRender pieRender = new PieRender(dataset, true);
		pieRender.setBaseItemLabelVisible(true);
		pieRender.setDrawAsRing(true);
		pieRender.setGeneratorTooltip(tooltips);
		pieRender.setToolTipGenerator(new DefaultTooltipGenerator());

		NoAxisPlot plot = new NoAxisPlot(pieRender);
		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// histogram chart
	public static WelmeRen createHistogramChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips) {

		// Builds a histogram on interval axes. Both IntervalXYValueAxis instances are non-date
		// (false), with no date flags exposed. Unlike createIntervalXYBar2DChart, the
		// XYIntervalBar2DRender is not handed to the domain axis. Plot alpha is 0.85F.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}
		IntervalXYValueAxis domainAxis = new IntervalXYValueAxis(domainAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_X, false);
		domainAxis.setAxisLabelType(AxisLabelType.COLUMN);
		IntervalXYValueAxis rangeAxis = new IntervalXYValueAxis(rangeAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_Y, false);
		rangeAxis.setValueLineVisible(true);
		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			rangeAxis.setAxisLabelAngle(-Math.PI / 2);
		}
		XYIntervalBar2DRender xyIntervalBar2DRender = new XYIntervalBar2DRender(dataset);
		xyIntervalBar2DRender.setGeneratorTooltip(tooltips);
		xyIntervalBar2DRender.setToolTipGenerator(new DefaultTooltipGenerator());

		XYPlot plot = new XYPlot(domainAxis, rangeAxis, xyIntervalBar2DRender);
		plot.setOrientation(orientation);
		plot.setForegroundAlpha(0.85F);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// scatter chart
	public static WelmeRen createScatterChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips, //
			boolean isXAxisDate, //
			boolean isYAxisDate) {

		// Builds a scatter chart from XYLineAndShapeRender with lines turned off and shapes turned
		// on at the base level, so each point is drawn as a shape with no joining line. Everything
		// else matches the other plain XY factories.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}
		// create the axes...
		XYNumberValueAxis domainAxis = new XYNumberValueAxis(domainAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_X, isXAxisDate);
		domainAxis.setAxisLabelType(AxisLabelType.COLUMN);
		XYNumberValueAxis rangeAxis = new XYNumberValueAxis(rangeAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_Y, isYAxisDate);
		rangeAxis.setValueLineVisible(true);

		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			rangeAxis.setAxisLabelAngle(-Math.PI / 2);
		}
		XYLineAndShapeRender xyLineAndShapeRender = new XYLineAndShapeRender(dataset);
		xyLineAndShapeRender.setBaseItemLineVisible(false);
		xyLineAndShapeRender.setBaseItemShapeVisible(true);
		xyLineAndShapeRender.setGeneratorTooltip(tooltips);
		xyLineAndShapeRender.setToolTipGenerator(new DefaultTooltipGenerator());

		XYPlot plot = new XYPlot(domainAxis, rangeAxis, xyLineAndShapeRender);
		plot.setOrientation(orientation);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// xy error chart
	public static WelmeRen createXYErrorChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips, //
			boolean isXAxisDate, //
			boolean isYAxisDate) {

		// Builds an error chart with ErrorValueAxis on both sides and an XYErrorRender. Each axis
		// is told its side through XY_VALUE_AXIS_X or XY_VALUE_AXIS_Y together with its date flag.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}
		// create the axes...
		ErrorValueAxis domainAxis = new ErrorValueAxis(domainAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_X, isXAxisDate);
		domainAxis.setAxisLabelType(AxisLabelType.COLUMN);
		ErrorValueAxis rangeAxis = new ErrorValueAxis(rangeAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_Y, isYAxisDate);
		rangeAxis.setValueLineVisible(true);

		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			rangeAxis.setAxisLabelAngle(-Math.PI / 2);
		}
		XYErrorRender xyErrorRender = new XYErrorRender(dataset);
		xyErrorRender.setGeneratorTooltip(tooltips);
		xyErrorRender.setToolTipGenerator(new DefaultTooltipGenerator());

		XYPlot plot = new XYPlot(domainAxis, rangeAxis, xyErrorRender);
		plot.setOrientation(orientation);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// deviation chart
	public static WelmeRen createDeviationChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips, //
			boolean isXAxisDate, //
			boolean isYAxisDate) {

		// Builds a deviation chart with YIntervalValueAxis on both sides, the same axis class as
		// createYIntervalChart. Here neither axis is told to drop zero from its range.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}
		// create the axes...
		YIntervalValueAxis domainAxis = new YIntervalValueAxis(domainAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_X, isXAxisDate);
		domainAxis.setAxisLabelType(AxisLabelType.COLUMN);
		YIntervalValueAxis rangeAxis = new YIntervalValueAxis(rangeAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_Y, isYAxisDate);
		rangeAxis.setValueLineVisible(true);

		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			rangeAxis.setAxisLabelAngle(-Math.PI / 2);
		}
		DeviationRender deviationRender = new DeviationRender(dataset);
		deviationRender.setGeneratorTooltip(tooltips);
		deviationRender.setToolTipGenerator(new DefaultTooltipGenerator());

		XYPlot plot = new XYPlot(domainAxis, rangeAxis, deviationRender);
		plot.setOrientation(orientation);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// xy bubble chart
	public static WelmeRen createXYBubbleChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips, //
			boolean isXAxisDate, //
			boolean isYAxisDate) {

		// Builds a bubble chart on a pair of XYZNumberValueAxis instances, neither forced to
		// include zero. The bubble render's scale type is set after its tooltip settings.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}
		// create the axes...
		XYZNumberValueAxis domainAxis = new XYZNumberValueAxis(domainAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_X, isXAxisDate);
		domainAxis.setAxisLabelType(AxisLabelType.COLUMN);
		domainAxis.setAxisRangeIncludeZero(false);

		XYZNumberValueAxis rangeAxis = new XYZNumberValueAxis(rangeAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_Y, isYAxisDate);
		rangeAxis.setValueLineVisible(true);
		rangeAxis.setAxisRangeIncludeZero(false);

		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			rangeAxis.setAxisLabelAngle(-Math.PI / 2);
		}
		XYBubbleRender xyBubbleRender = new XYBubbleRender(dataset);
		xyBubbleRender.setGeneratorTooltip(tooltips);
		xyBubbleRender.setToolTipGenerator(new DefaultTooltipGenerator());
		xyBubbleRender.setScaleType(2);

		XYPlot plot = new XYPlot(domainAxis, rangeAxis, xyBubbleRender);
		plot.setOrientation(orientation);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// difference chart
	public static WelmeRen createXYDifferenceChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips, //
			boolean isXAxisDate, //
			boolean isYAxisDate) {

		// Builds a difference chart with the standard XY wiring: COLUMN domain labels, the Y value
		// line on and an XYDifferenceRender. Zero handling, margins and alpha keep their defaults.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}
		// create the axes...
		XYNumberValueAxis domainAxis = new XYNumberValueAxis(domainAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_X, isXAxisDate);
		domainAxis.setAxisLabelType(AxisLabelType.COLUMN);

		XYNumberValueAxis rangeAxis = new XYNumberValueAxis(rangeAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_Y, isYAxisDate);
		rangeAxis.setValueLineVisible(true);
		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			rangeAxis.setAxisLabelAngle(-Math.PI / 2);
		}

		XYDifferenceRender xyDifferenceRender = new XYDifferenceRender(dataset);
		xyDifferenceRender.setGeneratorTooltip(tooltips);
		xyDifferenceRender.setToolTipGenerator(new DefaultTooltipGenerator());

		XYPlot plot = new XYPlot(domainAxis, rangeAxis, xyDifferenceRender);
		plot.setOrientation(orientation);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// polar chart
	public static WelmeRen createPolarChart(//
			String title, //
			IMatrixDataset dataset, //
			boolean legend, //
			boolean tooltips) {

		// Builds a polar chart on a NoAxisPlot, with item labels switched on and a plot alpha of
		// 0.75F. It needs no orientation and has no axis labels.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}

		PolarRender polarRender = new PolarRender(dataset);
		polarRender.setBaseItemLabelVisible(true);
		polarRender.setGeneratorTooltip(tooltips);
		polarRender.setToolTipGenerator(new DefaultTooltipGenerator());

		NoAxisPlot plot = new NoAxisPlot(polarRender);
		plot.setForegroundAlpha(0.75F);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// spider web chart
	public static WelmeRen createSpiderWebChart(//
			String title, //
			IMatrixDataset dataset, //
			boolean legend, //
			boolean tooltips) {

		// Builds a spider web chart with minimal wiring: a SpiderWebRender with the usual tooltip
		// settings on a NoAxisPlot, and no item-label or alpha changes.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}

		SpiderWebRender spiderWebRender = new SpiderWebRender(dataset);
		spiderWebRender.setGeneratorTooltip(tooltips);
		spiderWebRender.setToolTipGenerator(new DefaultTooltipGenerator());

		NoAxisPlot plot = new NoAxisPlot(spiderWebRender);
		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// yinterval chart
	public static WelmeRen createYIntervalChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips, //
			boolean isXAxisDate, //
			boolean isYAxisDate) {

		// Builds a Y-interval chart with YIntervalValueAxis on both sides, each told not to force
		// zero into its range, and a YIntervalRenderer.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}
		YIntervalValueAxis domainAxis = new YIntervalValueAxis(domainAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_X, isXAxisDate);
		domainAxis.setAxisLabelType(AxisLabelType.COLUMN);
		domainAxis.setAxisRangeIncludeZero(false);
		// create the axes
		YIntervalValueAxis rangeAxis = new YIntervalValueAxis(rangeAxisLabel, dataset, XYValueAxisType.XY_VALUE_AXIS_Y, isYAxisDate);
		rangeAxis.setValueLineVisible(true);
		rangeAxis.setAxisRangeIncludeZero(false);

		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			rangeAxis.setAxisLabelAngle(-Math.PI / 2);
		}

		YIntervalRenderer render = new YIntervalRenderer(dataset);
		render.setGeneratorTooltip(tooltips);
		render.setToolTipGenerator(new DefaultTooltipGenerator());

		XYPlot plot = new XYPlot(domainAxis, rangeAxis, render);
		plot.setOrientation(orientation);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}

	// stack area chart
	public static WelmeRen createStackedAreaChart(//
			String title, //
			String domainAxisLabel, //
			String rangeAxisLabel, //
			IMatrixDataset dataset, //
			ChartOrientation orientation, //
			boolean legend, //
			boolean tooltips) {

		// Builds a category stacked area chart with COLUMN domain labels and zero outer domain
		// margins. The StackedAreaRender is created before StackedNumberValueAxis because the axis
		// takes the render, as in createStackedBarChart. Unlike createAreaChart, the category
		// margin and the value axis margins stay at their defaults and no alpha is set.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument."); //$NON-NLS-1$
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument."); //$NON-NLS-1$
		}
		// create the axes...
		CategoryAxis domainAxis = new CategoryAxis(domainAxisLabel, dataset);
		domainAxis.setAxisLabelType(AxisLabelType.COLUMN);
		domainAxis.setLowerMargin(0.0);
		domainAxis.setUpperMargin(0.0);

		StackedAreaRender stackedAreaRender = new StackedAreaRender(dataset);
		StackedNumberValueAxis rangeAxis = new StackedNumberValueAxis(rangeAxisLabel, dataset, stackedAreaRender);
		rangeAxis.setValueLineVisible(true);
		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			domainAxis.setAxisLabelAngle(-Math.PI / 2);
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			rangeAxis.setAxisLabelAngle(-Math.PI / 2);
		}
		stackedAreaRender.setGeneratorTooltip(tooltips);
		stackedAreaRender.setToolTipGenerator(new DefaultTooltipGenerator());
		CategoryPlot plot = new CategoryPlot(domainAxis, rangeAxis, stackedAreaRender);
		plot.setOrientation(orientation);

		WelmeRen chart = new WelmeRen(title, WelmeRen.DEFAULT_TITLE_FONT, plot, legend);
		return chart;
	}
}
