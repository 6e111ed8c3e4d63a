/*
 * Holds the settings a graph reads when it draws axis labels, grid lines and axes: label
 * alignment, size and color, label margin and padding, grid and axis colors, and a cap on how many
 * labels an axis shows. Each value is a plain field with a getter and a setter, and no setter
 * checks ranges.
 */
package com.jalnetix.bundesliga.ui.customView.graphView.graphview;

import android.graphics.Color;
import android.graphics.Paint;

/** How a GraphView draws its labels, grid and axes. */
public class GraphViewStyle {
    private Paint.Align horizontalAlign = Paint.Align.CENTER;
    /**
     * Margin, padding and the label cap have no initializer, so as Java int fields they start at
     * 0; by the getter's doc, a cap of 0 draws every label.
     */
    private int labelMargin;
    private int labelColor = Color.DKGRAY;
    private float textSize = 24f;
    private int labelPadding;
    private int gridColor = Color.LTGRAY;
    private int axisColor = Color.GRAY;
    private int maxLabelCount;

    public Paint.Align getHorizontalAlign() { return horizontalAlign; }
    public void setHorizontalAlign(Paint.Align align) { horizontalAlign = align; }
    public int getLabelMargin() { return labelMargin; }
    public void setLabelMargin(int margin) { labelMargin = margin; }
    public int getLabelColor() { return labelColor; }
    public void setLabelColor(int color) { labelColor = color; }
    public float getTextSize() { return textSize; }
    public void setTextSize(float size) { textSize = size; }
    public int getLabelPadding() { return labelPadding; }
    public void setLabelPadding(int padding) { labelPadding = padding; }
    public int getGridColor() { return gridColor; }
    public void setGridColor(int color) { gridColor = color; }
    public int getAxisColor() { return axisColor; }
    public void setAxisColor(int color) { axisColor = color; }
    /** The most labels drawn on an axis; 0 draws every label. */
    public int getMaxLabelCount() { return maxLabelCount; }
    public void setMaxLabelCount(int count) { maxLabelCount = count; }
}
