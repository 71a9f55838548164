/*
 * Lets callers hand a new ShapeModel to a drawable, as MaterialButtonHelper does for
 * ShapedDrawable in the tests.
 */
package shape;

/**
 * Something drawn in the outline of a ShapeModel, which can be changed.
 */
public interface ShapeAware {
    void setShapeAppearanceModel(ShapeModel shapeModel);
}
