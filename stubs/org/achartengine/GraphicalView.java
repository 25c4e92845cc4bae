/*
 * Stand-in for achartengine's GraphicalView (not served by any registry): a view that draws a
 * line chart of its dataset: title, axes, Y labels, X text labels, grid, one polyline per series
 * in its renderer's colour, point marks, point values and a legend.
 */
package org.achartengine;

import java.text.DecimalFormat;
import java.util.Map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Unlike achartengine's GraphicalView, which pans and zooms on touch, this stub draws a fixed
 * chart and handles no touch events at all.
 */
public class GraphicalView extends View {

    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat valueFormat = new DecimalFormat("#.##");

    GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

    public void repaint() {
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        XYMultipleSeriesRenderer r = renderer;
        int[] m = r.getMargins();
        float legendHeight = r.getLegendTextSize() * 1.5f;
        float left = m[1];
        float top = m[0] + r.getChartTitleTextSize();
        float right = width - m[3];
        float bottom = height - m[2] - legendHeight - r.getLabelsTextSize() - r.getAxisTitleTextSize();
        if (right <= left || bottom <= top) {
            return;
        }

        canvas.drawColor(r.getMarginsColor());

        // value ranges
        double minX = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE;
        double minY = Double.MAX_VALUE;
        double maxY = -Double.MAX_VALUE;
        int count = dataset.getSeriesCount();
        for (int s = 0; s < count; s++) {
            XYSeries series = dataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                minX = Math.min(minX, series.getX(i));
                maxX = Math.max(maxX, series.getX(i));
                minY = Math.min(minY, series.getY(i));
                maxY = Math.max(maxY, series.getY(i));
            }
        }
        Map<Double, String> textLabels = r.getXTextLabels();
        for (Double x : textLabels.keySet()) {
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
        }
        if (minX > maxX) {
            minX = 0;
            maxX = 1;
        }
        if (!Double.isNaN(r.getYAxisMin())) {
            minY = r.getYAxisMin();
        }
        if (!Double.isNaN(r.getYAxisMax())) {
            maxY = r.getYAxisMax();
        }
        if (minY > maxY) {
            minY = 0;
            maxY = 1;
        }
        if (maxX == minX) {
            maxX = minX + 1;
        }
        if (maxY == minY) {
            maxY = minY + 1;
        }

        // title
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(r.getLabelsColor());
        paint.setTextSize(r.getChartTitleTextSize());
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(r.getChartTitle(), width / 2f, m[0] + r.getChartTitleTextSize() * 0.8f, paint);

        // Y labels and horizontal grid
        paint.setTextSize(r.getLabelsTextSize());
        int yLabels = r.getYLabels();
        for (int i = 0; yLabels > 0 && i <= yLabels; i++) {
            double value = minY + (maxY - minY) * i / yLabels;
            float y = toY(value, minY, maxY, top, bottom);
            paint.setColor(r.getYLabelsColor());
            paint.setTextAlign(r.getYLabelsAlign());
            float textX = r.getYLabelsAlign() == Paint.Align.RIGHT ? left - 4
                    : (r.getYLabelsAlign() == Paint.Align.LEFT ? 2 : left / 2);
            canvas.drawText(valueFormat.format(value), textX, y + r.getLabelsTextSize() / 3, paint);
            if (r.isShowGrid()) {
                paint.setColor(0x40808080);
                canvas.drawLine(left, y, right, y, paint);
            }
        }

        // X labels: numeric ones, then text labels, with vertical grid
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(r.getXLabelsColor());
        int xLabels = r.getXLabels();
        for (int i = 0; xLabels > 0 && i <= xLabels; i++) {
            double value = minX + (maxX - minX) * i / xLabels;
            float x = toX(value, minX, maxX, left, right);
            paint.setColor(r.getXLabelsColor());
            canvas.drawText(valueFormat.format(value), x, bottom + r.getLabelsTextSize(), paint);
            if (r.isShowGrid()) {
                paint.setColor(0x40808080);
                canvas.drawLine(x, top, x, bottom, paint);
            }
        }
        for (Map.Entry<Double, String> label : textLabels.entrySet()) {
            float x = toX(label.getKey(), minX, maxX, left, right);
            paint.setColor(r.getXLabelsColor());
            canvas.drawText(label.getValue(), x, bottom + r.getLabelsTextSize(), paint);
            if (r.isShowGrid()) {
                paint.setColor(0x40808080);
                canvas.drawLine(x, top, x, bottom, paint);
            }
        }

        // axes and axis titles
        paint.setColor(r.getAxesColor());
        paint.setStrokeWidth(1);
        canvas.drawLine(left, bottom, right, bottom, paint);
        canvas.drawLine(left, top, left, bottom, paint);
        paint.setColor(r.getLabelsColor());
        paint.setTextSize(r.getAxisTitleTextSize());
        canvas.drawText(r.getXTitle(), (left + right) / 2, bottom + r.getLabelsTextSize() + r.getAxisTitleTextSize(), paint);
        canvas.save();
        canvas.rotate(-90, r.getAxisTitleTextSize(), (top + bottom) / 2);
        canvas.drawText(r.getYTitle(), r.getAxisTitleTextSize(), (top + bottom) / 2, paint);
        canvas.restore();

        // series
        float legendX = left;
        float legendY = height - m[2] - legendHeight / 4;
        for (int s = 0; s < count; s++) {
            XYSeries series = dataset.getSeriesAt(s);
            // A series with no renderer is drawn in blue here, whereas achartengine's ChartFactory
            // refuses a dataset and renderer whose series counts differ.
            XYSeriesRenderer sr = s < r.getSeriesRendererCount() ? r.getSeriesRendererAt(s) : null;
            int color = sr == null ? Color.BLUE : sr.getColor();

            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
            Path path = new Path();
            int n = series.getItemCount();
            for (int i = 0; i < n; i++) {
                float x = toX(series.getX(i), minX, maxX, left, right);
                float y = toY(series.getY(i), minY, maxY, top, bottom);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, paint);

            for (int i = 0; sr != null && i < n; i++) {
                float x = toX(series.getX(i), minX, maxX, left, right);
                float y = toY(series.getY(i), minY, maxY, top, bottom);
                if (sr.getPointStyle() == PointStyle.CIRCLE) {
                    paint.setStyle(sr.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
                    canvas.drawCircle(x, y, r.getPointSize(), paint);
                }
                if (sr.isDisplayChartValues()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextSize(r.getLabelsTextSize());
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(valueFormat.format(series.getY(i)), x, y - r.getPointSize() - sr.getChartValuesSpacing(), paint);
                }
            }

            // legend entry
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(r.getLegendTextSize());
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawLine(legendX, legendY - r.getLegendTextSize() / 3, legendX + 20, legendY - r.getLegendTextSize() / 3, paint);
            String title = series.getTitle() == null ? "" : series.getTitle();
            canvas.drawText(title, legendX + 26, legendY, paint);
            legendX += 40 + paint.measureText(title);
        }
    }

    private static float toX(double value, double min, double max, float left, float right) {
        return (float) (left + (value - min) / (max - min) * (right - left));
    }

    private static float toY(double value, double min, double max, float top, float bottom) {
        return (float) (bottom - (value - min) / (max - min) * (bottom - top));
    }
}
