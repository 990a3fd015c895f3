package ns.com.chick;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import res.IdRes;

/**
 * The start (mvn -q -Pstart test), not part of the test run: Robolectric is the host that boots
 * the app from its launcher activity, ends the splash video, lands on the main screen, prints the
 * category titles and writes target/main_screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-xhdpi")
public class StartLauncher extends AppTest {

    @Test
    public void start() throws Exception {
        SplashActivity splash = launchApp();
        VideoView video = splash.findViewById(IdRes.splash_video_view);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        MainActivity main = next(splash);
        ShadowLooper.idleMainLooper();

        GridView grid = main.findViewById(IdRes.category_grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println(((TextView) grid.getChildAt(i).findViewById(IdRes.itemTitle)).getText());
        }
        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main_screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/main_screen.png");
    }
}
