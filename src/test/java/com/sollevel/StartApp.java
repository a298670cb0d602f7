package com.sollevel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.gamemarket.R;
import fragment.HomeFragment;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher would, under Robolectric as its host, against the stub API
 * server; prints what the screen shows and writes it to target/screen.png. Not part of the test
 * suite: README's start command runs it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity activity = launch();
        HomeFragment home = waitForScreen(activity, HomeFragment.class);
        ViewPager pager = home.getView().findViewById(R.id.vpHome);
        // Waits for the first page's icon, so the screenshot shows the loaded image, not an empty
        // slot.
        waitFor(() -> pager.getChildCount() > 0
                && ((ImageView) pager.getChildAt(0).findViewById(R.id.ivAppIcon)).getDrawable() != null);
        View screen = activity.getWindow().getDecorView();
        List<TextView> texts = new ArrayList<>();
        collect(screen, texts);
        for (TextView text : texts) {
            // Only texts that are shown and not empty are printed.
            if (text.isShown() && text.getText().length() > 0) {
                System.out.println("Screen shows: " + text.getText());
            }
        }
        // The bitmap takes the decor view's size. NATIVE graphics mode is what makes draw produce
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist; FileOutputStream does not create folders.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }
}
