/*
 * Robolectric tests that launch Click_Activity through the manifest's launcher intent and check
 * its camera setup, permission request, preview lifecycle, flash-and-shoot sequence, flash toggle
 * and no-camera dialog. Each test registers a front camera with addFrontCamera before launch,
 * except the one checking the missing-camera error. The JpegCamera shadow, enabled per test with
 * @Config, supplies a real JPEG and counts shots. ScreensTest reuses the helpers here, and setUp
 * resets the static state kept by Click_Activity's preview and by the shadow.
 */
package fenratec.front.flash.camera.montage.llc.act;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowSurfaceView;

import fenratec.front.flash.camera.montage.llc.R;

@RunWith(RobolectricTestRunner.class)
public class ClickActivityTest
{
    /** Hands a real 64x48 JPEG to the picture callback and, like a camera, stops the preview. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera
    {
        /**
         * Static so tests can read it through the class; setUp resets it before each test.
         */
        static int shots;
        /**
         * Robolectric injects the Camera this shadow belongs to, which is passed to the callback
         * as a real camera would pass itself.
         */
        @RealObject Camera realCamera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg)
        {
            shots++;
            // Stopping first lets the save test check that the activity restarts the preview after
            // saving.
            stopPreview();
            shutter.onShutter();
            // The picture is landscape 64x48; the save test expects a 48x64 file, so the activity
            // must turn it.
            jpeg.onPictureTaken(jpeg(64, 48), realCamera);
        }
    }

    /**
     * Encodes a blank image of the given size through ImageIO; an IOException becomes an
     * AssertionError, so callers need no throws clause.
     */
    static byte[] jpeg(int width, int height)
    {
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
            return out.toByteArray();
        }
        catch(IOException e)
        {
            throw new AssertionError(e);
        }
    }

    /**
     * The same path that Activity_MyWork lists: external storage, then the account_name and
     * Folder_name strings.
     */
    static File photoFolder()
    {
        return new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication()
                .getString(R.string.account_name) + "/" + RuntimeEnvironment.getApplication().getString(R.string.Folder_name));
    }

    /**
     * Without any registered camera info, the launch takes the error path checked in
     * noFrontCameraShowsErrorAndOkCloses. With this sensor orientation of 270, the launch test
     * expects a display orientation of 90.
     */
    static void addFrontCamera()
    {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        info.orientation = 270;
        ShadowCamera.addCameraInfo(0, info);
    }

    /** Starts the manifest's launcher activity, as the user does. */
    static ActivityController<Click_Activity> launch()
    {
        // Resolving the package's launch intent also checks that the manifest's launcher is
        // Click_Activity; setup() drives create, start and resume and makes the activity visible.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("fenratec.front.flash.camera.montage.llc");
        assertEquals(Click_Activity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Click_Activity.class, intent).setup();
    }

    @Before
    public void setUp()
    {
        // Both are static and could otherwise carry over from an earlier test.
        CameraPreview.surfaceReady = false;
        JpegCamera.shots = 0;
    }

    @Test
    public void launchOpensFrontCameraFullScreenWithControlsOverPreview()
    {
        addFrontCamera();
        Click_Activity activity = launch().get();
        assertFalse(activity.isFinishing());
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        Camera camera = Click_Activity.cameraPreview.camera;
        // 320x470 screen: of 320x240 and 640x480 both within the ratio, the tallest wins
        assertEquals(480, camera.getParameters().getPreviewSize().height);
        assertEquals(90, shadowOf(camera).getDisplayOrientation());
        assertTrue(activity.findViewById(R.id.imageView1).isShown());
        // The flash overlay stays hidden until a shot is requested.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.screenflash).getVisibility());
    }

    @Test
    public void permissionsAreAskedUntilAllAreHeld()
    {
        addFrontCamera();
        // Only storage is granted, yet the request (code 1) lists all three permissions, so the
        // activity asks for the whole set rather than just the missing ones.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowActivity.PermissionsRequest request = shadowOf(launch().get()).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE }, request.requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE);
        // A new launch with every permission held makes no request at all.
        assertNull(shadowOf(launch().get()).getLastRequestedPermission());
    }

    @Test
    public void previewStartsWithSurfaceAndFollowsPauseAndResume()
    {
        addFrontCamera();
        ActivityController<Click_Activity> controller = launch();
        Camera first = Click_Activity.cameraPreview.camera;
        // The fake holder never fires surfaceCreated by itself, so no preview runs until the
        // callbacks are invoked by hand below.
        assertFalse(shadowOf(first).isPreviewing());
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(Click_Activity.cameraPreview).getFakeSurfaceHolder();
        for(SurfaceHolder.Callback callback : holder.getCallbacks()) { callback.surfaceCreated(holder); }
        assertTrue(shadowOf(first).isPreviewing());

        controller.pause();
        assertTrue(shadowOf(first).isReleased());
        assertNull(Click_Activity.cameraPreview.camera);
        // No surfaceDestroyed was sent, so surfaceReady is still true, and resume starts the
        // preview on the newly opened camera at once.
        controller.resume();
        Camera second = Click_Activity.cameraPreview.camera;
        assertNotEquals(first, second);
        assertTrue(shadowOf(second).isPreviewing());
    }

    @Test
    @Config(shadows = JpegCamera.class)
    public void tapFlashesThenSavesTurnedPhotoOnce() throws IOException
    {
        addFrontCamera();
        Click_Activity activity = launch().get();
        View overlay = activity.findViewById(R.id.screenflash);
        // The tap shows the overlay and raises window brightness to full (1) instead of shooting
        // at once.
        activity.findViewById(R.id.imageView1).performClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0f);
        // a second tap during the wait is ignored
        activity.findViewById(R.id.imageView1).performClick();
        assertEquals(0, JpegCamera.shots);

        // Advancing the main looper by one second runs the delayed shot, which shows the wait is
        // no longer than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, JpegCamera.shots);
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        // -1 is the no-override value, so the window returns to the system brightness.
        assertEquals(-1f, activity.getWindow().getAttributes().screenBrightness, 0f);
        File[] saved = photoFolder().listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        BufferedImage image = ImageIO.read(saved[0]);
        // The camera gave 64x48 and the file holds 48x64: the photo was turned a quarter.
        assertEquals(48, image.getWidth());
        assertEquals(64, image.getHeight());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
        // JpegCamera stopped the preview, so this shows the activity restarts it after saving.
        assertTrue(shadowOf(Click_Activity.cameraPreview.camera).isPreviewing());

        // after the shot, the camera key takes the next one
        activity.onKeyDown(KeyEvent.KEYCODE_CAMERA, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CAMERA));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, JpegCamera.shots);
    }

    @Test
    @Config(shadows = JpegCamera.class)
    public void pauseDuringFlashWaitTakesPhotoAfterResume()
    {
        addFrontCamera();
        ActivityController<Click_Activity> controller = launch();
        controller.get().findViewById(R.id.imageView1).performClick();
        // No shot fires while paused, even after the delay has passed.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, JpegCamera.shots);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After resume, the postponed shot is taken once and saved, and the overlay is hidden
        // again.
        assertEquals(1, JpegCamera.shots);
        assertEquals(1, photoFolder().listFiles().length);
        assertEquals(View.INVISIBLE, controller.get().findViewById(R.id.screenflash).getVisibility());
    }

    @Test
    public void flashToggleSwitchesIconAndSkipsOverlay()
    {
        addFrontCamera();
        Click_Activity activity = launch().get();
        ImageView flash = activity.findViewById(R.id.imageView3);
        flash.performClick();
        // getCreatedFromResId tells which drawable resource the icon now shows.
        assertEquals(R.drawable.btn_flash_off, shadowOf(flash.getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.imageView1).performClick();
        // With flash off, a tap neither shows the overlay nor raises brightness.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.screenflash).getVisibility());
        assertEquals(-1f, activity.getWindow().getAttributes().screenBrightness, 0f);
        flash.performClick();
        assertEquals(R.drawable.btn_flash_on, shadowOf(flash.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void noFrontCameraShowsErrorAndOkCloses()
    {
        // No camera info is added, so there is no front camera to open.
        Click_Activity activity = launch().get();
        AlertDialog dialog = (AlertDialog)ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.error), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.no_cam), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Runs the work the click queued on the main looper before checking that the activity
        // finishes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
