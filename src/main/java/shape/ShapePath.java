/*
 * Records an outline as path operations, plus a separate list of shadow operations. lineTo adds a
 * line to both lists and inserts an arc shadow at a corner where the heading turns. applyToPath
 * replays only the outline operations onto a Path.
 */
package shape;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class ShapePath {
  public final ArrayList operations = new ArrayList();
  public final ArrayList shadowOperations = new ArrayList();
  public float currentAngle;
  public float endShadowAngle;
  public float endX;
  public float endY;
  public float radius;

  public ShapePath() {
    reset(0f, 270f, 0f);
  }

  public final void arcTo(float endAngle) {
    float startAngle = currentAngle;
    if (startAngle == endAngle) {
      return;
    }
    // The sweep is the angle difference wrapped into 0 to 360: going from 270 to 0 gives 90 and
    // adds an arc. Going from 0 to 270 gives 270, which exceeds 180, so the method returns and
    // currentAngle is left unchanged.
    float sweepAngle = (endAngle - startAngle + 360f) % 360f;
    if (sweepAngle > 180f) {
      return;
    }
    float x = endX;
    float y = endY;
    PathArcOperation arcOperation = new PathArcOperation(x, y, x, y);
    arcOperation.startAngle = currentAngle;
    arcOperation.sweepAngle = sweepAngle;
    shadowOperations.add(new ArcShadowOperation(arcOperation));
    currentAngle = endAngle;
  }

  public final void applyToPath(Matrix matrix, Path path) {
    ArrayList arrayList = operations;
    int size = arrayList.size();
    for (int i = 0; i < size; i++) {
      ((PathOperation) arrayList.get(i)).applyToPath(matrix, path);
    }
  }

  public final void lineTo(float x, float y) {
    PathLineOperation lineOperation = new PathLineOperation();
    lineOperation.x = x;
    lineOperation.y = y;
    operations.add(lineOperation);
    LineShadowOperation shadowOperation = new LineShadowOperation(lineOperation, endX, endY);
    // The heading is the line's angle plus 270. arcTo joins the previous heading to it before the
    // line's shadow is appended, so shadows stay in corner-then-line order.
    float startAngle = shadowOperation.getAngle() + 270.0f;
    float endAngle = shadowOperation.getAngle() + 270.0f;
    arcTo(startAngle);
    shadowOperations.add(shadowOperation);
    currentAngle = endAngle;
    endX = x;
    endY = y;
  }

  public final void reset(float x, float y, float startAngle) {
    radius = x;
    endX = 0.0f;
    // The start point becomes (0, x); the constructor's reset(0, 270, 0) leaves both the heading
    // and the shadow end angle at 270.
    endY = x;
    currentAngle = y;
    endShadowAngle = (y + startAngle) % 360.0f;
    operations.clear();
    shadowOperations.clear();
  }
}
