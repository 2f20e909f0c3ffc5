/*
 * Navigation tests that start from a launched camera screen, take the intent it started, and build
 * the target activity from that intent. One covers the My Work grid, first empty and then with two
 * saved photos; the other covers the exit screen reached with Back and both of its buttons.
 */
package fenratec.front.flash.camera.montage.llc.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fenratec.front.flash.camera.montage.llc.R;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest
{
    @Test
    public void myWorkShowsSavedPhotosOrEmptyText() throws IOException
    {
        // A front camera keeps the launch off the no-camera error path.
        ClickActivityTest.addFrontCamera();
        Click_Activity camera = ClickActivityTest.launch().get();
        // getNextStartedActivity returns the intent the click recorded, without starting anything.
        camera.findViewById(R.id.imageView2).performClick();
        Intent intent = shadowOf(camera).getNextStartedActivity();
        assertEquals(Activity_MyWork.class.getName(), intent.getComponent().getClassName());

        // No photo has been written yet, so the grid has no items and its empty view shows.
        Activity_MyWork empty = Robolectric.buildActivity(Activity_MyWork.class, intent).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty).getVisibility());

        File folder = ClickActivityTest.photoFolder();
        folder.mkdirs();
        // The two names differ only in their date digits, and the later name must sort first.
        Files.write(new File(folder, "IMG_20260101_100000.jpg").toPath(), ClickActivityTest.jpeg(640, 480));
        Files.write(new File(folder, "IMG_20260102_100000.jpg").toPath(), ClickActivityTest.jpeg(640, 480));
        // visible() attaches the window so the grid lays out and creates its child views; the
        // folder is listed again at this create, so both files are seen.
        Activity_MyWork work = Robolectric.buildActivity(Activity_MyWork.class, intent).setup().visible().get();
        GridView grid = work.findViewById(R.id.grid);
        assertEquals(View.GONE, work.findViewById(R.id.empty).getVisibility());
        assertEquals(2, grid.getChildCount());
        // A 640x480 JPEG decodes with sample size 2, giving a non-null thumbnail.
        assertTrue(((ImageView)grid.getChildAt(0)).getDrawable() != null);
        assertEquals("IMG_20260102_100000.jpg", ((File)grid.getItemAtPosition(0)).getName());
    }

    @Test
    public void backLeavesCameraForExitScreen()
    {
        ClickActivityTest.addFrontCamera();
        Click_Activity camera = ClickActivityTest.launch().get();
        // Back finishes the camera screen and starts the exit screen.
        camera.onBackPressed();
        assertTrue(camera.isFinishing());
        Intent intent = shadowOf(camera).getNextStartedActivity();
        assertEquals(Photoble_Back_Activity.class.getName(), intent.getComponent().getClassName());

        Photoble_Back_Activity exit = Robolectric.buildActivity(Photoble_Back_Activity.class, intent).setup().get();
        exit.findViewById(R.id.exit).performClick();
        assertTrue(exit.isFinishing());

        // A fresh instance is built, since the first one is already finishing.
        Photoble_Back_Activity back = Robolectric.buildActivity(Photoble_Back_Activity.class, intent).setup().get();
        back.findViewById(R.id.back_to_camera).performClick();
        assertTrue(back.isFinishing());
        assertEquals(Click_Activity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
    }
}
