/* Stand-in for achartengine's PointStyle (not served by any registry): how a series marks its points. */
package org.achartengine.chart;

public enum PointStyle {
    CIRCLE
}
