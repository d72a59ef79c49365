/*
 * Callback that receives a replacement shape appearance model.
 */
package shape;

public interface ShapeAppearanceObserver {
  void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
