/*
 * Keeps a MaterialButton's appearance settings and reaches into its layered background to update
 * shapes and stroke colors. Layer 0 of layerDrawable must be an InsetDrawable wrapping a
 * LayerDrawable whose layer 0 is the ripple ShapedDrawable and whose layer 1 is the background
 * ShapedDrawable. A ShapeAware drawable sits at layer 2 when there are three or more layers, and
 * at layer 1 otherwise. While layerDrawable is null, every getter returns null, setShapeAppearance
 * only stores the model, and updateButtonColors does nothing.
 */
package ui.button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;

import com.google.android.material.button.MaterialButton;

import ads.parcel.ThemeColors;

import res.MaterialAttrs;

import shape.ShapeAware;
import shape.ShapeModel;
import shape.ShapedDrawable;

public class MaterialButtonHelper {

  public final MaterialButton button;

  public ShapeModel shapeModel;

  public int insetLeft;
  public int insetRight;
  public int insetTop;
  public int insetBottom;

  public int cornerRadius;
  public int strokeWidth;

  public ColorStateList backgroundTint;
  public ColorStateList strokeColor;
  public ColorStateList rippleColor;

  public LayerDrawable layerDrawable;
  public Drawable rippleDrawable;
  public boolean useSurfaceColor = false;

  public boolean toggleable = false;
  public boolean checked = false;
  public boolean pressed;
  public PorterDuff.Mode tintMode;
  public MaterialButtonHelper(MaterialButton button, ShapeModel shapeModel) {
    this.button = button;
    this.shapeModel = shapeModel;
  }

  public void setShapeAppearance(ShapeModel shapeModel) {
    // The model is stored before the drawable checks, so it is kept even when no background exists
    // yet.
    this.shapeModel = shapeModel;
    if (getBackgroundMaterialDrawable() != null) {
      ShapedDrawable backgroundMaterialDrawable = getBackgroundMaterialDrawable();
      backgroundMaterialDrawable.state.shapeModel = shapeModel;
      backgroundMaterialDrawable.invalidateSelf();
    }
    if (getRippleMaterialDrawable() != null) {
      ShapedDrawable rippleMaterialDrawable = getRippleMaterialDrawable();
      rippleMaterialDrawable.state.shapeModel = shapeModel;
      rippleMaterialDrawable.invalidateSelf();
    }
    if (getShapeDrawable() != null) {
      getShapeDrawable().setShapeAppearanceModel(shapeModel);
    }
  }

  public ShapeAware getShapeDrawable() {
    if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
      // Layer counts of 0 or 1 return null; a drawable at the chosen index that is not ShapeAware
      // fails the cast.
      return (ShapeAware) (layerDrawable.getNumberOfLayers() > 2
          ? layerDrawable.getDrawable(2)
          : layerDrawable.getDrawable(1));
    } else {
      return null;
    }
  }

  /** Can be used to retrieve the background material drawable, rather than the wrapper. */
  public ShapedDrawable getBackgroundMaterialDrawable() {
    return getMaterialDrawable(false);
  }

  public final ShapedDrawable getMaterialDrawable(boolean forRippleDrawable) {
    if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0) {
      // Both casts rely on the layer layout described above; any other drawable at layer 0 throws
      // ClassCastException instead of returning null.
      return (ShapedDrawable) ((LayerDrawable) ((InsetDrawable) layerDrawable.getDrawable(0)).getDrawable())
          .getDrawable(!forRippleDrawable ? 1 : 0);
    }

    return null;
  }

  /** Can be used to retrieve the ripple material drawable, rather than the wrapper. */
  public final ShapedDrawable getRippleMaterialDrawable() {
    return getMaterialDrawable(true);
  }

  public final void updateButtonColors() {
    // Nothing changes when there is no background drawable, and the ripple drawable is only
    // updated together with it.
    ShapedDrawable backgroundMaterialDrawable = getBackgroundMaterialDrawable();
    ShapedDrawable rippleMaterialDrawable = getRippleMaterialDrawable();
    if (backgroundMaterialDrawable != null) {
      backgroundMaterialDrawable.setStrokeTint(strokeWidth, strokeColor);
      if (rippleMaterialDrawable != null) {
        // With useSurfaceColor set, the ripple's stroke takes the theme's colorSurface, resolved
        // from the button's context; otherwise it is transparent, while its width still follows
        // strokeWidth.
        int rippleColor = useSurfaceColor
            ? ThemeColors.resolveThemeColor(button, MaterialAttrs.colorSurface)
            : Color.TRANSPARENT;
        rippleMaterialDrawable.setStrokeColor(strokeWidth, rippleColor);
      }
    }
  }
}
