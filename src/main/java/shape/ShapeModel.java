/*
 * Immutable value holding one corner radius; changing the shape means passing a new instance
 * through ShapeAware.
 */
package shape;

/**
 * The outline of a shaped drawable: a rectangle whose corners are rounded by the given radius in
 * pixels.
 */
public final class ShapeModel {
    public final float cornerSize;

    public ShapeModel(float cornerSize) {
        this.cornerSize = cornerSize;
    }
}
