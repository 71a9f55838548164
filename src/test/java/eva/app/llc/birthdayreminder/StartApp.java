/*
 * A single test run with native graphics, so drawing the decor view into the bitmap yields real
 * pixels instead of a blank image. The main looper is idled once for the full splash delay and
 * once more after the next screen is set up.
 */
package eva.app.llc.birthdayreminder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app on its host: launches the splash, lets 1.5 s pass, opens the activity the splash
 * started, prints the texts on that screen and writes a PNG of it to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The next activity is built from the intent the splash itself started, loaded by class
        // name, so whichever screen the splash chooses is the one shown.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\"");
        printTexts(root);
        // Each side is at least 1, because createBitmap rejects a zero width or height, which a
        // view that was never laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The result of mkdirs is ignored; if the folder cannot be made, opening the stream fails
        // instead.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/main.png")) {
            // For PNG, which is lossless, the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/screens/main.png");
    }

    private static void printTexts(View view) {
        // A hidden or gone view skips its whole subtree; empty texts are not printed, and children
        // are walked depth-first in child order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
