/*
 * Boots the application under Robolectric and starts the launcher login screen. The package
 * manager lookups check that the two receivers and the push service are declared. `collect` then
 * walks the visible view tree and prints each text view's text, or its hint when the text is
 * empty. When native graphics mode is set, the drawn screen is also saved as a PNG. The test ends
 * by asserting that the four login form controls are visible.
 */
package com.example.jiulnghu;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.jiulnghu.model.JiguangReceiver;
import com.example.jiulnghu.model.JiguangService;
import com.example.jiulnghu.model.MyReceiver;
import com.example.jiulnghu.newsshow.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import java.util.ArrayList;
import java.util.List;

/** The app starts as its manifest says: App with its push parts, then the launcher LoginActivity with its form. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsOnTheLoginForm() throws Exception {
        // The cast throws ClassCastException unless the running Application is App, so this line
        // also checks which Application class the manifest names.
        App app = (App) RuntimeEnvironment.getApplication();
        PackageManager packageManager = app.getPackageManager();
        // getReceiverInfo and getServiceInfo throw PackageManager.NameNotFoundException for an
        // undeclared component, so these calls act as assertions even though their results are
        // dropped.
        packageManager.getReceiverInfo(new ComponentName(app, JiguangReceiver.class), 0);
        packageManager.getReceiverInfo(new ComponentName(app, MyReceiver.class), 0);
        packageManager.getServiceInfo(new ComponentName(app, JiguangService.class), 0);
        // setup() runs create, start, postCreate, resume and visible, so the layout is inflated
        // and attached before any view is read.
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + " shows: " + texts);
        // Only NATIVE mode draws real pixels, so the PNG is written only then. The decor view's
        // size comes from the layout pass done by setup; a zero width or height would make
        // createBitmap throw.
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) { // drawn pixels need native graphics
            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            new File("target").mkdirs();
            try (FileOutputStream out = new FileOutputStream("target/login-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // findViewById returns null for an id missing from the inflated layout, so a missing
        // control fails here with NullPointerException.
        for (int id : new int[]{R.id.login_et_name, R.id.login_et_password, R.id.login_cb, R.id.login_bt_login}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
    }

    /**
     * Depth-first walk in child order. isShown is false when this view or any ancestor is not
     * visible, so a hidden subtree is skipped whole.
     */
    static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty text falls back to the hint in brackets: an empty field with hint "x" is
            // recorded as "[x]", and one with no hint as "[null]".
            texts.add(text.length() > 0 ? text.toString() : "[" + ((TextView) view).getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
