/*
 * Holds bounds, a shape model and a clip path for a navigation view; subclasses decide how to
 * attach and whether clipping applies.
 */
package shape;

import android.graphics.Path;
import android.graphics.RectF;

import com.google.android.material.navigation.NavigationView;

public abstract class ShapeAppearanceDrawable {
  public final Path clipPath = new Path();
  public ShapeAppearanceModel shapeAppearanceModel;
  public RectF bounds = new RectF();
  public boolean clipped = false;
  public boolean invalidated = false;

  public abstract void attachTo(NavigationView navigationView);

  public abstract boolean shouldClip();

  public final void updateClipPath() {
    RectF bounds = this.bounds;
    // The path is recomputed only for non-inverted bounds with a non-null model. A zero-size rect
    // such as (0,0,0,0) passes; otherwise the previous path stays.
    if ((bounds.left <= bounds.right) && (bounds.top <= bounds.bottom)) {
      ShapeAppearanceModel shapeAppearance = this.shapeAppearanceModel;
      if (shapeAppearance != null) {
        Path path = this.clipPath;
        ShapeAppearancePathProvider.INSTANCE.calculatePath(shapeAppearance, null, 1.0f, bounds, null, path);
      }
    }
  }
}
