package com.example;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.education.adapter.MyPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as its host would: MainActivity under Robolectric, against the stand-in server,
 * then saves a picture of the screen to target/main-screen.png. Run by name:
 * mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends StandInSupport {

    @Test
    public void start() throws Exception {
        MainActivity activity = start(MainActivity.class, new Intent());
        ViewPager pager = activity.findViewById(R.id.view_pager);
        View home = ((MyPagerAdapter) pager.getAdapter()).getItem(0).getView();
        RecyclerView goods = home.findViewById(R.id.recyclerView);
        waitUntil(() -> goods.getAdapter().getItemCount() > 0);
        // Let the cover images arrive too.
        idleFor(3000);
        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/main-screen.png: " + goods.getAdapter().getItemCount() + " goods on the home tab");
    }
}
