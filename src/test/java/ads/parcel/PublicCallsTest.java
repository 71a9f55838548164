/*
 * Robolectric tests of public behaviour across several packages. They cover parcels round-tripped
 * through their CREATORs and the field layout ParcelWriter produces, and SavedStateRestorer's
 * rules for restoring and then saving. They also cover MaterialButtonHelper's search through its
 * layer drawable, the ThemeColors helpers, ad option defaults, the video underlay host and the
 * three interstitial callbacks. Each test builds its own objects; parcels come from the written
 * helper, which rewinds them so a creator reads from the start.
 */
package ads.parcel;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.savedstate.SavedStateRegistry;

import com.google.android.material.button.MaterialButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import ads.callbacks.AdResultListener;
import app.ads.underlay.AdVideoUnderlayHost;
import app.ads.underlay.AppEventListenerProxy;
import app.ads.underlay.IAppEventListener;
import app.reminder.ui.AdLoadCallback;
import app.reminder.ui.SplashInterstitialCallback;
import app.savedstate.SavedStateOwner;
import app.savedstate.SavedStateRestorer;
import eva.app.llc.birthdayreminder.MainActivity;
import eva.app.llc.birthdayreminder.SplashActivity;
import eva.app.llc.birthdayreminder.start.Start_Eva_App_LLc_Activity;
import safeparcel.ParcelWriter;
import shape.ShapeModel;
import shape.ShapedDrawable;
import ui.button.MaterialButtonHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {
    /**
     * Key under which SavedStateRestorer keeps its per-component bundles inside the outer saved
     * state.
     */
    static final String KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key";

    private static Parcel written(android.os.Parcelable p) {
        Parcel parcel = Parcel.obtain();
        p.writeToParcel(parcel, 0);
        // Rewinds so the creator reads from the first header, not from the end where writing
        // stopped.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void parcelsComeBackThroughTheirCreators() {
        IBinder other = new Binder();
        BooleanBinderParcel b = BooleanBinderParcel.CREATOR.createFromParcel(written(new BooleanBinderParcel(true, other)));
        assertTrue(b.flag);
        assertSame(other, b.binder);
        Parcel parcel = written(new BooleanBinderParcel(false, null));
        int header = parcel.readInt();
        // The object header carries the marker in its low half and 0xFFFF, the long-form flag, in
        // its high half.
        assertEquals(20293, header & 0xFFFF);
        assertEquals(0xFFFF, header >>> 16);
        // The length excludes the 8 bytes of the header and length ints, so it equals the rest of
        // the parcel.
        assertEquals(parcel.dataSize() - 8, parcel.readInt());
        parcel.setDataPosition(0);
        b = BooleanBinderParcel.CREATOR.createFromParcel(parcel);
        assertFalse(b.flag);
        assertNull(b.binder);

        // A field id the creator does not know (7) is passed over.
        parcel = Parcel.obtain();
        int start = ParcelWriter.beginObject(parcel, 20293);
        // Short-form header for field 7 with length 8, matching the long that follows.
        parcel.writeInt(7 | 8 << 16);
        parcel.writeLong(42);
        // Field 1 with length 4 and value 1, which the creator reads as flag true.
        parcel.writeInt(1 | 4 << 16);
        parcel.writeInt(1);
        ParcelWriter.writeBinder(parcel, 2, other, false);
        ParcelWriter.finishObject(parcel, start);
        parcel.setDataPosition(0);
        b = BooleanBinderParcel.CREATOR.createFromParcel(parcel);
        assertTrue(b.flag);
        assertSame(other, b.binder);

        // A token whose binder is in this process gives back the same listener; another a proxy.
        Binder local = new Binder();
        IAppEventListener listener = () -> local;
        // Registers the listener under its interface descriptor, so a lookup on this binder finds
        // it in-process.
        local.attachInterface(listener, "com.google.android.gms.ads.internal.client.IAppEventListener");
        AppEventParcel e = AppEventParcel.CREATOR.createFromParcel(written(new AppEventParcel(true, local, other)));
        assertTrue(e.enabled);
        assertSame(listener, e.listener);
        assertSame(other, e.listenerBinder);
        // A binder with no attached interface is wrapped in an AppEventListenerProxy around that
        // binder.
        e = AppEventParcel.CREATOR.createFromParcel(written(new AppEventParcel(false, other, null)));
        assertTrue(e.listener instanceof AppEventListenerProxy);
        assertSame(other, e.listener.asBinder());
        assertNull(e.listenerBinder);
        e = AppEventParcel.CREATOR.createFromParcel(written(new AppEventParcel(false, null, null)));
        assertNull(e.listener);
    }

    static class Owner implements SavedStateOwner {
        final LifecycleRegistry lifecycle = new LifecycleRegistry();
        /**
         * The restorer is built from this owner, so it sees the owner's lifecycle.
         */
        SavedStateRestorer restorer = new SavedStateRestorer(this);

        public Lifecycle getLifecycle() {
            return lifecycle;
        }

        public SavedStateRegistry getSavedStateRegistry() {
            return restorer.registry;
        }
    }

    @Test
    public void savedStateRestoresOnceWhileInitializingThenSaves() {
        Bundle a = new Bundle();
        a.putString("v", "restored");
        Bundle components = new Bundle();
        // Both components share one restored bundle, so the test can show which of them a provider
        // later overrides.
        components.putBundle("a", a);
        components.putBundle("b", a);
        Bundle saved = new Bundle();
        saved.putBundle(KEY, components);

        Owner owner = new Owner();
        owner.restorer.restoreState(saved);
        // Restoring registers two lifecycle observers; a second restore on the same owner throws.
        assertEquals(2, owner.lifecycle.mObservers.size());
        try {
            owner.restorer.restoreState(saved);
            fail();
        } catch (IllegalStateException expected) {
        }
        Bundle b = new Bundle();
        b.putString("v", "provided");
        // Component b now has a provider, so saving takes its fresh bundle, while a has none and
        // keeps the restored one.
        owner.restorer.registry.mComponents.put("b", () -> b);
        Bundle out = new Bundle();
        owner.restorer.saveState(out);
        assertEquals("restored", out.getBundle(KEY).getBundle("a").getString("v"));
        assertEquals("provided", out.getBundle(KEY).getBundle("b").getString("v"));

        Owner started = new Owner();
        // Restoring is allowed only before the owner reaches STARTED.
        started.lifecycle.mState = Lifecycle.State.STARTED;
        try {
            started.restorer.restoreState(out);
            fail();
        } catch (IllegalStateException expected) {
        }
        Owner fresh = new Owner();
        // A null bundle is accepted, and saving then writes an empty components bundle.
        fresh.restorer.restoreState(null);
        out = new Bundle();
        fresh.restorer.saveState(out);
        assertTrue(out.getBundle(KEY).isEmpty());
    }

    @Test
    public void buttonHelperFindsItsLayersAndThemeColors() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialButton button = new MaterialButton(activity, null);
        // Without a layer drawable, setting a shape and updating the colours do nothing, and no
        // shape drawable is found.
        MaterialButtonHelper helper = new MaterialButtonHelper(button, new ShapeModel(2));
        ShapeModel round = new ShapeModel(8);
        helper.setShapeAppearance(round);
        helper.updateButtonColors();
        assertNull(helper.getShapeDrawable());

        ShapedDrawable ripple = new ShapedDrawable(null), background = new ShapedDrawable(null), shape = new ShapedDrawable(null);
        // The inset wraps the ripple and background layers, and the helper reaches through it to
        // find them.
        Drawable inset = new InsetDrawable(new LayerDrawable(new Drawable[]{ripple, background}), 4);
        for (int layers = 2; layers <= 3; layers++) {
            // With either two or three layers, the shape drawable is taken from the last one.
            helper.layerDrawable = new LayerDrawable(layers == 2 ? new Drawable[]{inset, shape} : new Drawable[]{inset, new ColorDrawable(), shape});
            helper.setShapeAppearance(round);
            assertSame(shape, helper.getShapeDrawable());
            assertSame(round, shape.state.shapeModel);
        }
        assertSame(background, helper.getBackgroundMaterialDrawable());
        assertSame(ripple, helper.getRippleMaterialDrawable());
        // Setting the shape also reached the inner layers, not only the last one.
        assertSame(round, background.state.shapeModel);
        assertSame(round, ripple.state.shapeModel);

        helper.strokeWidth = 3;
        helper.strokeColor = ColorStateList.valueOf(Color.RED);
        helper.updateButtonColors();
        assertEquals(Color.RED, background.state.strokeColor.getDefaultColor());
        // The ripple layer gets the stroke's width but a transparent colour until useSurfaceColor
        // is set.
        assertEquals(Color.TRANSPARENT, ripple.state.strokeColor.getDefaultColor());
        assertEquals(3f, ripple.state.strokeWidth, 0f);
        helper.useSurfaceColor = true;
        helper.updateButtonColors();
        // The surface colour is the theme's colorBackground, the same attribute as
        // MaterialAttrs.colorSurface.
        int surface = ThemeColors.resolveThemeColor(button, android.R.attr.colorBackground);
        assertEquals(surface, ripple.state.strokeColor.getDefaultColor());
        assertEquals(surface, ThemeColors.resolveAttrColor(activity, android.R.attr.colorBackground, 1));

        // For an attribute that is not a colour, resolveAttrColor returns the supplied default,
        // while resolveThemeColor throws with the view's class name in the message.
        assertEquals(7, ThemeColors.resolveAttrColor(activity, android.R.attr.maxWidth, 7));
        try {
            ThemeColors.resolveThemeColor(button, android.R.attr.maxWidth);
            fail();
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains(MaterialButton.class.getCanonicalName()));
        }
        // Compositing white onto black at 0.5 gives mid grey; at 0 the first colour comes back
        // unchanged.
        assertEquals(0xFF808080, ThemeColors.compositeColor(Color.BLACK, Color.WHITE, 0.5f));
        assertEquals(Color.BLUE, ThemeColors.compositeColor(Color.BLUE, Color.WHITE, 0f));
    }

    @Test
    public void adOptionsUnderlayAndCallbacksKeepTheirFieldsInStep() throws Exception {
        NativeAdOptions.NativeAdOptionsBuilder builder = new NativeAdOptions.NativeAdOptionsBuilder();
        builder.startMuted = true;
        NativeAdOptions options = new NativeAdOptions(builder);
        // Changing the builder after construction leaves options unchanged, so the value is taken
        // at construction.
        builder.startMuted = false;
        assertTrue(options.startMuted);
        // The test pins the defaults: placement 1, orientation -1, and image width and height -1
        // unless overridden.
        assertEquals(1, options.adChoicesPlacement);
        assertEquals(-1, options.imageOrientation);
        NativeAdImage image = new NativeAdImage() {
            public Drawable getDrawable() { return null; }
            public android.net.Uri getUri() { return null; }
            public double getScale() { return 1; }
        };
        assertEquals(-1, image.getImageWidth());
        assertEquals(-1, image.getImageHeight());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdVideoUnderlayHost host = new AdVideoUnderlayHost(activity, null, null);
        // The host keeps the application context rather than the activity passed in.
        assertSame(activity.getApplicationContext(), host.context);
        assertNull(host.getVideoUnderlay());
        AtomicReference<Throwable> offMain = new AtomicReference<>();
        // Called from a worker thread, getVideoUnderlay throws IllegalStateException; on the main
        // thread it returned null above.
        Thread t = new Thread(() -> {
            try {
                host.getVideoUnderlay();
            } catch (Throwable e) {
                offMain.set(e);
            }
        });
        t.start();
        t.join();
        assertTrue(offMain.get() instanceof IllegalStateException);

        Start_Eva_App_LLc_Activity start = new Start_Eva_App_LLc_Activity();
        MainActivity main = new MainActivity();
        SplashActivity splash = new SplashActivity();
        InterstitialAd.load(activity, "unit", new AdRequest(new AdRequest.Builder()), new AdResultListener(start));
        InterstitialAd.load(activity, "unit", new AdRequest(new AdRequest.Builder()), new AdLoadCallback(main));
        InterstitialAd.load(activity, "unit", new AdRequest(new AdRequest.Builder()), new SplashInterstitialCallback(splash));
        // Running the main looper delivers the three load callbacks, each writing its own
        // activity's field.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(start.loadedAd);
        assertNotNull(main.interstitialAd);
        assertNotNull(splash.interstitialAd);
        LoadAdError noFill = new LoadAdError(3, "No fill");
        // A failed load clears the field again, here with error code 3.
        new AdResultListener(start).onAdFailedToLoad(noFill);
        new AdLoadCallback(main).onAdFailedToLoad(noFill);
        new SplashInterstitialCallback(splash).onAdFailedToLoad(noFill);
        assertNull(start.loadedAd);
        assertNull(main.interstitialAd);
        assertNull(splash.interstitialAd);
    }
}
