/*
 * Paints only a rounded-rectangle stroke. The shape, stroke width and colour live in a public
 * State object: the setters update it and then call invalidateSelf, and draw reads it each time.
 * Nothing is drawn until a positive width and a colour list are set. The colour is picked from the
 * list for the current drawable state, its alpha is scaled by setAlpha's value, and a stateful
 * colour list makes the drawable redraw on state changes.
 */
package shape;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Draws the outline of its ShapeModel as a stroke of the given width and colour.
 */
public class ShapedDrawable extends Drawable implements ShapeAware {
    /**
     * Public, so helpers and tests can read or change the fields directly.
     */
    public final State state;
    /**
     * One paint reused across draws. draw sets its colour, alpha and width each time, while a
     * colour filter set here stays until it is replaced.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Drawable-level alpha, 0 to 255, multiplied into the stroke colour's own alpha in draw.
     */
    private int alpha = 255;

    public ShapedDrawable(ShapeModel shapeModel) {
        state = new State();
        state.shapeModel = shapeModel;
        // The stroke style is set once here; draw never changes it.
        paint.setStyle(Paint.Style.STROKE);
    }

    /** What the drawable draws; after changing it directly, call invalidateSelf. */
    public static final class State {
        public ShapeModel shapeModel;
        public float strokeWidth;
        public ColorStateList strokeColor;
    }

    @Override
    public void setShapeAppearanceModel(ShapeModel shapeModel) {
        state.shapeModel = shapeModel;
        invalidateSelf();
    }

    public void setStrokeTint(float strokeWidth, ColorStateList strokeColor) {
        state.strokeWidth = strokeWidth;
        state.strokeColor = strokeColor;
        invalidateSelf();
    }

    public void setStrokeColor(float strokeWidth, int strokeColor) {
        // valueOf gives a list with a single colour, so the drawable is not stateful afterwards.
        setStrokeTint(strokeWidth, ColorStateList.valueOf(strokeColor));
    }

    @Override
    public void draw(Canvas canvas) {
        // A zero or negative width, or no colour list, draws nothing; a new drawable starts in
        // this state because strokeWidth defaults to 0.
        if (state.strokeWidth <= 0 || state.strokeColor == null) {
            return;
        }
        // Falls back to the list's default colour when no entry matches the current state.
        int color = state.strokeColor.getColorForState(getState(), state.strokeColor.getDefaultColor());
        paint.setColor(color);
        // For example, a colour with alpha 128 and setAlpha(128) paints at 128 * 128 / 255 = 64.
        paint.setAlpha(Color.alpha(color) * alpha / 255);
        paint.setStrokeWidth(state.strokeWidth);
        // The stroke is drawn inside the bounds.
        float inset = state.strokeWidth / 2f;
        // With bounds 100 wide and a stroke of 4, the inset of 2 on each side puts the stroke's
        // outer edge exactly on the bounds.
        RectF rect = new RectF(getBounds());
        rect.inset(inset, inset);
        // A null model draws square corners.
        float radius = state.shapeModel != null ? state.shapeModel.cornerSize : 0f;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public boolean isStateful() {
        return state.strokeColor != null && state.strokeColor.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        // Returning true asks for a redraw, so a state change triggers one only when the colour
        // list depends on state.
        return isStateful();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, since only a stroke is painted and the rest of the
        // bounds is left see-through.
        return PixelFormat.TRANSLUCENT;
    }
}
