/*
 * Base for drawing steps: each instance owns a matrix, and subclasses draw using a transform,
 * shadow renderer, elevation and canvas.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.Matrix;

import shadow.ShadowRenderer;

public abstract class ShapeOperation {
  public static final Matrix IDENTITY_MATRIX = new Matrix();
  public final Matrix matrix = new Matrix();

  public abstract void draw(
      Matrix matrix, ShadowRenderer shadowRenderer, int shadowElevation, Canvas canvas);
}
