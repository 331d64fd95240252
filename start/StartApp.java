/*
 * Builds the launcher screen from its intent, draws the window's decor view into a bitmap under
 * native graphics and writes it as a PNG. It asserts nothing, so it passes whenever the screen
 * opens.
 */
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubs.WebServiceStub;

/**
 * Starts the app as a device would, under Robolectric (its host here), with the stand-ins of
 * stubs/ (the web service's on a free port of this machine), and saves a screenshot of the launcher screen as target/screenshot.png. Run it with
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        System.out.println("Web service stand-in at http://" + WebServiceStub.start() + "/");
        // Creates PicassoProvider and runs its onCreate, which keeps the context Picasso uses,
        // before any screen loads an image.
        Robolectric.setupContentProvider(PicassoProvider.class);
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                .setup().get();
        View decor = activity.getWindow().getDecorView();
        // setup() left the window laid out, so the decor has a size; a zero width or height would
        // make createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + activity.getClass().getSimpleName() + " saved in " + file);
    }
}
