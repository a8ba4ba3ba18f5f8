package com.welmeren.xychart.example;

import com.welmeren.xychart.client.ChartFactory;
import com.welmeren.xychart.client.ChartPanel;
import com.welmeren.xychart.client.WelmeRen;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.data.NumberChartData;
import com.welmeren.xychart.dataset.DefaultMatrixDataset;
import com.welmeren.xychart.event.ChartMouseEvent;
import com.welmeren.xychart.listener.IChartMouseListener;
import com.welmeren.xychart.plot.AbstractAxisPlot;
import com.welmeren.xychart.shape.IChartShape;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Example program: a category bar chart shown in a Swing window through a {@link ChartPanel}.
 * <p>
 * Start it with
 * <code>mvn -q test-compile exec:java -Dexec.mainClass=com.welmeren.xychart.example.ChartPanelExample</code>
 * (it needs a display; use <code>xvfb-run -a</code> where there is none). Hover a bar for its
 * tooltip, drag a rectangle down and right to zoom, drag up or left to restore, click to place the
 * crosshair (the shape clicked is printed); trace lines follow the mouse.
 */
public class ChartPanelExample {

	/**
	 * Builds a small dataset: two series over four categories. In a matrix dataset each row is a
	 * category (row keys label the domain axis) and each column a series (column keys make the
	 * legend).
	 * 
	 * @return the dataset.
	 */
	public static DefaultMatrixDataset createDataset() {
		DefaultMatrixDataset dataset = new DefaultMatrixDataset();
		String[] categories = { "Q1", "Q2", "Q3", "Q4" };
		double[][] values = { { 4.0, 6.0 }, { 7.0, 3.0 }, { 5.0, 8.0 }, { 9.0, 2.0 } };
		dataset.addColKey("Series 1");
		dataset.addColKey("Series 2");
		for (int r = 0; r < categories.length; r++) {
			dataset.addRowKey(categories[r]);
			dataset.addRowData();
			for (int c = 0; c < values[r].length; c++) {
				dataset.addData(r, new NumberChartData(values[r][c]));
			}
		}
		return dataset;
	}

	/**
	 * Makes the bar chart of the example dataset.
	 * 
	 * @return the chart.
	 */
	public static WelmeRen createChart() {
		return ChartFactory.createCategoryBar2DChart("Sales by quarter", "Quarter", "Sales",
				createDataset(), ChartOrientation.VERTICAL, true, true);
	}

	/**
	 * Opens the window.
	 * 
	 * @param args
	 *            ignored.
	 */
	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				JFrame frame = new JFrame("ChartPanel example");
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				WelmeRen chart = createChart();
				// a click places the crosshair at the clicked value
				AbstractAxisPlot plot = (AbstractAxisPlot) chart.getPlot();
				plot.setDomainCrosshairVisible(true);
				plot.setValueCrosshairVisible(true);
				ChartPanel panel = new ChartPanel(chart, true);
				// trace lines follow the mouse over the data area
				panel.setHorizontalAxisTrace(true);
				panel.setVerticalAxisTrace(true);
				panel.addChartMouseListener(new IChartMouseListener() {
					public void chartMouseClicked(ChartMouseEvent event) {
						IChartShape shape = event.getShape();
						System.out.println("clicked: " + (shape == null ? "nothing" : shape.getShapeDrawType()
								+ " " + shape.getTooltipText()));
					}

					public void chartMouseMoved(ChartMouseEvent event) {
					}

					public void chartMousePressed(ChartMouseEvent event) {
					}

					public void chartMouseReleased(ChartMouseEvent event) {
					}

					public void chartMouseEntered(ChartMouseEvent event) {
					}

					public void chartMouseExited(ChartMouseEvent event) {
					}
				});
				frame.setContentPane(panel);
				frame.pack();
				frame.setLocationRelativeTo(null);
				frame.setVisible(true);
			}
		});
	}
}
