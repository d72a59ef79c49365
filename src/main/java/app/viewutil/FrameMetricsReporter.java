/*
 * Copies frame counts onto a Trace as custom metrics. A count of zero or below adds no metric, so
 * a trace with no frames carries none of the three keys.
 */
package app.viewutil;

import com.google.firebase.perf.metrics.Trace;

import perflog.PerfLogger;
import perfmetrics.FrameCounts;

public abstract class FrameMetricsReporter {
  public static final PerfLogger LOGGER = PerfLogger.getInstance();

  public static void recordFrameMetrics(Trace trace, FrameCounts metrics) {
    int total = metrics.totalFrames;
    int frozen = metrics.frozenFrames;
    int slow = metrics.slowFrames;
    if (total > 0) {
      trace.putMetric("_fr_tot", total);
    }
    if (slow > 0) {
      trace.putMetric("_fr_slo", slow);
    }
    if (frozen > 0) {
      trace.putMetric("_fr_fzn", frozen);
    }
    String traceName = trace.d;
    LOGGER.debug();
  }
}
