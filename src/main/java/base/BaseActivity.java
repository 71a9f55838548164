/*
 * Every subclass's onCreate overwrites current, so it holds only the latest created screen;
 * nothing in this class clears it.
 */
package base;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity that registers itself as the screen that BackNavigator leaves.
 */
public class BaseActivity extends AppCompatActivity {

    public static BaseActivity current;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
    }
}
