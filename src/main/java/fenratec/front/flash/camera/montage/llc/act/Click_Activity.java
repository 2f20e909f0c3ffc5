/*
 * Runs a selfie camera screen that uses the front camera and lights up the display as a flash.
 * openCamera picks the camera, sets its parameters and preview size, and fixes its display
 * orientation; onCreate then builds the preview and button layout. A capture turns the screen to
 * full brightness with a white overlay, waits one second on a Handler, then calls takePicture.
 * PictureSaveCallback undoes the flash, rotates and mirrors the JPEG, saves it and restarts the
 * preview. The canCapture flag is shared by these steps, and the camera is released in onPause and
 * reopened in onResume.
 */
package fenratec.front.flash.camera.montage.llc.act;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.base.BaseActivity;
import fenratec.front.flash.camera.montage.llc.R;

public class Click_Activity extends BaseActivity
{


    /**
     * Screen size in pixels, set in onCreate before openCamera runs, because configurePreviewSize
     * matches the preview size against it.
     */
    public static int screenWidth;
    public static int screenHeight;

    public static Bitmap bitmap;
    public static int unusedCounterN;
    public static int unusedCounterO;

    /**
     * Screen brightness mode read in onCreate, or -1 if it could not be read, so that
     * PictureSaveCallback can put it back after the flash.
     */
    private int originalBrightnessMode;
    private Camera camera;
    public static Camera.Size previewSize;
    private Camera.PictureCallback pictureCallback;
    private Camera.ShutterCallback shutterCallback;
    /**
     * Built in updateCameraOrientation and applied to every decoded photo before it is saved.
     */
    private Matrix rotationMatrix;
    public static CameraPreview cameraPreview;
    private FrameLayout previewContainer;
    private AudioManager audioManager;
    private Resources resources;
    private Activity activity;
    private Context context;
    static boolean zoomSupported;
    public static int displayOrientation;
    ImageView flashButton;
    Camera.Parameters cameraParameters;
    /**
     * Kept so the no-camera dialog is created at most once and can be dismissed in onDestroy.
     */
    private AlertDialog dialog = null;

    private FrameLayout flashOverlay;


    /**
     * True only when all three permissions are granted.
     */
    private boolean hasAllPermissionsGranted() {
        int permissionCheck1 = ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionCheck2 = ContextCompat.checkSelfPermission(context,
                Manifest.permission.CAMERA);
        int permissionCheck3 = ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE);

        return permissionCheck1 == PackageManager.PERMISSION_GRANTED &&
                permissionCheck2 == PackageManager.PERMISSION_GRANTED &&
                permissionCheck3 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Builds the path external storage / account_name / Folder_name / IMG_yyyyMMdd_HHmmss.jpg, for
     * example IMG_20240131_142501.jpg. Returns null only when the folder is missing and cannot be
     * created, and the caller treats that as an error.
     */
    private File createImageFile()
    {
        File


                storageDir = new File(Environment.getExternalStorageDirectory() + "/"
                + getString(R.string.account_name) + "/" + getString(R.string.Folder_name));

        if(!storageDir.exists() && !storageDir.mkdirs()) { return null; }

        File image = new File(storageDir.getPath() + File.separator + "IMG_"
                + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())
                + ".jpg");


        // The scan broadcast is sent for the path before the file holds any bytes;
        // PictureSaveCallback scans it again after writing.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(image)));
        return image;
    }



    /**
     * Shows a non-cancelable error whose OK button releases the camera and finishes the activity.
     * Because of the dialog null check, repeated calls never stack dialogs.
     */
    private void showNoCameraDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(resources.getString(R.string.error));
        builder.setCancelable(false);
        builder.setMessage(resources.getString(R.string.no_cam));
        builder.setNeutralButton("OK", new NoCameraDialogListener());
        if (dialog == null)
        {
            dialog = builder.create();
            dialog.show();
            // The identifier lookup can find nothing, so the TextView is null-checked before its
            // gravity is set.
            TextView tv = dialog.findViewById(getResources().getIdentifier("Sorry!","ID",getPackageName()) );

            if (tv != null)
            {
                tv.setGravity(Gravity.CENTER);
            }
        }
    }

    /**
     * Index of the opened camera; updateCameraOrientation reads it to fetch that camera's mounting
     * orientation.
     */
    private int cameraId;

    /**
     * Does nothing while a camera is held, so onResume can call it safely after onCreate.
     * Exceptions from Camera.open are swallowed, and if no front camera opens, the dialog is shown
     * and parameters are never read.
     */
    private void openCamera() {
        if (camera == null) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            // The last front-facing camera that opens is kept
            for(int i = 0; i < Camera.getNumberOfCameras(); i++)
            {
                Camera.getCameraInfo(i, cameraInfo);
                if(cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
                {
                    try
                    {
                        camera = Camera.open(i);
                        cameraId = i;
                    }
                    catch(RuntimeException re)
                    {
                    }
                }
            }
            if(camera == null)
            {
                showNoCameraDialog();
                return;
            }
            // The preview size must go into cameraParameters before setParameters, and the
            // orientation step needs both cameraId and an open camera, which fixes the order of
            // the last three calls.
            cameraParameters = camera.getParameters();
            zoomSupported = cameraParameters.isZoomSupported();
            if(zoomSupported) { cameraParameters.getMaxZoom(); }
            if(cameraParameters.getWhiteBalance() != null) { cameraParameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO); }
            List<String> list = camera.getParameters().getSupportedFocusModes();
            // Continuous-video focus is set only when the camera lists it; otherwise the camera
            // keeps its default focus mode.
            if (list != null && list.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))
            {
                cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            configurePreviewSize();
            camera.setParameters(cameraParameters);
            updateCameraOrientation();
        }
    }

    /**
     * Stops the preview and detaches the preview callbacks before release, so nothing touches a
     * released camera. Setting camera to null lets the next openCamera reopen it.
     */
    private void releaseCamera() {
        if (camera != null)
        {
            try { camera.stopPreview(); } catch (Exception localException) { }
            camera.setPreviewCallback(null);
            // Removed here and added back in onResume, so the surface callbacks only drive a live
            // camera.
            cameraPreview.getHolder().removeCallback(cameraPreview);
            camera.release();
            camera = null;
        }
    }




    /**
     * Request code 1 is the value onRequestPermissionsResult switches on.
     */
    private void requestCameraPermissions() {
        ActivityCompat.requestPermissions(activity, new String[] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE }, 1);
    }

    /**
     * Works out the preview display rotation from the camera's mounting angle. Example: front
     * camera mounted at 270 with display rotation 0 gives degrees 0, then 270, then (360 - 270) %
     * 360 = 90. A back camera at 90 with ROTATION_270 gives (90 - 270 + 360) % 360 = 180.
     */
    private void updateCameraOrientation()
    {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        // Only a 270 degree rotation is taken into account
        switch(rotation)
        {
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        displayOrientation = 0;
        if(cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
        {
            // Front cameras are mirrored, so the angle is counted the other way by subtracting it
            // from 360.
            displayOrientation = (cameraInfo.orientation + degrees) % 360;
            displayOrientation = (360 - displayOrientation) % 360;
        }
        else
        {
            displayOrientation = (cameraInfo.orientation - degrees + 360) % 360;
        }

        Log.d("Zoomer", "orient: " + displayOrientation);

        camera.setDisplayOrientation(displayOrientation);
        // On SDK levels above HONEYCOMB_MR2, saved photos are turned -90 degrees and then flipped
        // left to right. The preview rotation set above does not affect the picture data.
        rotationMatrix = new Matrix();
        if(android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2)
        {
            rotationMatrix.postRotate(-90);
            rotationMatrix.postScale(-1, 1);
        }
    }

    /**
     * Chooses a preview size from the camera's list with getOptimalSize; when nothing is within
     * the aspect tolerance, the first listed size is used.
     */
    private void configurePreviewSize()
    {

        List<Camera.Size> sizeList = cameraParameters.getSupportedPreviewSizes();
        if(sizeList == null) {
            showNoCameraDialog();
        } else {
            previewSize =  getOptimalSize(sizeList, screenWidth, screenHeight);
        }
        if(previewSize == null) { previewSize = sizeList.get(0); }
        cameraParameters.setPreviewSize(previewSize.width, previewSize.height);
        for (Camera.Size size : sizeList)
        {

        }
    }

    /**
     * Decode options shared by every photo decode in PictureSaveCallback.
     */
    BitmapFactory.Options options  = new BitmapFactory.Options();

    boolean flashEnabled = true;
    /**
     * False from the moment a capture is scheduled until PictureSaveCallback finishes, so taps and
     * camera key presses in between are ignored.
     */
    protected boolean canCapture = true;
    private final Handler pictureHandler = new Handler();
    /**
     * A single task instance, so onPause can cancel a pending shot with removeCallbacks.
     */
    private final TakePictureTask takePictureTask = new TakePictureTask();
int clickSource;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {


        super.onCreate(savedInstanceState);
        resources = this.getResources();
        activity = this;
        // RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, halving the memory of each
        // full-size photo; inScaled false keeps the decoded size equal to the JPEG size.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inScaled = false;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            options.inMutable = true;
        }
        if(camera != null)
        {
            camera.release();
            camera = null;
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Display.getSize is available from HONEYCOMB_MR2; older versions read the same values
        // from DisplayMetrics.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
        {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
            screenHeight = size.y;
        } else
        {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        }
        // The camera is opened before CameraPreview is built so the preview receives it; it may
        // still be null if no front camera opened.
        openCamera();
        previewContainer = new FrameLayout(this);



        cameraPreview = new CameraPreview(this, camera);
        View cameraDrawView = LayoutInflater.from(this).inflate(R.layout.front_activity_main_flash, null);

        try {


            // If the flag reads "yes" it is reset to "no" and the default transition plays; any
            // other value, or a failure reading it, turns the transition animation off.
            String val = getSharedPreferences("localadsprefs", Context.MODE_PRIVATE).getString("localadsloaded", "no");
            if (val.equalsIgnoreCase("yes")) {
                SharedPreferences.Editor edit = getSharedPreferences("localadsprefs", Context.MODE_PRIVATE).edit();

                edit.putString("localadsloaded", "no");
                edit.commit();
            }
            else {
                overridePendingTransition(0, 0);
            }
        }
        catch (Exception e)
        {
            Log.e("Not data shared", e.toString());
            overridePendingTransition(0, 0);
        }

        
        // context stays null until here, and hasAllPermissionsGranted reads it, so this assignment
        // must come before the check below.
        context = Click_Activity.this;
        activity = Click_Activity.this;

        // Asks only on SDK 22 and above, and whenever any of the three permissions is missing.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && !hasAllPermissionsGranted()) {
            requestCameraPermissions();
        }


        // The preview goes in first, so the inflated button layout, including the flash overlay,
        // is drawn on top of it.
        previewContainer.addView(cameraPreview);
        previewContainer.addView(cameraDrawView);
        setContentView(previewContainer);
//Start APP Ad





        StartAppSDK.init(Click_Activity.this, getString(R.string.ApplicationID), false);

        // Turns off the StartApp splash ad.
        StartAppAd.disableSplash();

        // Stays -1 if the setting cannot be read, and PictureSaveCallback then never writes it
        // back.
        originalBrightnessMode = -1;
        try
        {
            originalBrightnessMode = android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE);
        }
        catch(Exception e)
        {

        }
        pictureCallback = new PictureSaveCallback();
        shutterCallback = new ShutterSoundCallback();
        findViewById(R.id.imageView1).setOnClickListener(new CaptureClickListener());
        findViewById(R.id.imageView2).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View paramView)
            {
                Intent intent = new Intent(Click_Activity.this, Activity_MyWork.class);
                startActivity(intent);
            }
        });

        flashButton = findViewById(R.id.imageView3);
        flashButton.setOnClickListener(new FlashToggleListener());

        flashOverlay = findViewById(R.id.screenflash);

        // The AudioManager is kept for ShutterSoundCallback; the volume read here is not stored.
        audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
    }

    /**
     * Keeps sizes whose height/width ratio is within 0.1 of w / h, and among those picks the
     * tallest, since targetHeight is Integer.MAX_VALUE. Example: w 1080, h 1920 gives 0.5625; a
     * 1920x1080 size gives 1080 / 1920 = 0.5625 and qualifies. On equal heights the first one
     * listed wins, because the comparison is strict. Returns null for a null list or when nothing
     * qualifies.
     */
    private Camera.Size getOptimalSize(List<Camera.Size> sizes, int w, int h) {
        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) w / h;
        if (sizes == null)
            return null;
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        int targetHeight = Integer.MAX_VALUE;
        // Try to find an size match aspect ratio and size
        for (Camera.Size size : sizes) {
            double ratio = (double) size.height / size.width;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }
        if (optimalSize == null) {
            return null;
        }
        return optimalSize;
    }

    /**
     * Runs only when a camera is open and no shot is pending. With flash on, the screen is made
     * fully bright and covered by the overlay, and the one-second delay lets that show before the
     * picture is taken.
     */
    protected void capturePhoto()
    {
        if(camera != null && canCapture)
        {
            if(flashEnabled)
            {
                // Front "flash": full screen brightness plus the overlay
                try {
                    // Only automatic mode is switched to manual, so the window brightness set
                    // below takes full effect. Writing the setting can throw without the
                    // needed permission, and the error is ignored.
                    if (originalBrightnessMode == android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
                    {
                        android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE,
                                android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                    }
                } catch (Exception e) { }
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Setting BRIGHTNESS_OVERRIDE_NONE later returns the window to the system
                // brightness.
                lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
                getWindow().setAttributes(lp);
                flashOverlay.setVisibility(View.VISIBLE);
            }
            pictureHandler.postDelayed(takePictureTask, 1000);
            // Cleared right after posting, so a second tap during the wait cannot post another
            // task.
            canCapture = false;
        }
    }

    /**
     * OK handler of the no-camera dialog: the activity cannot work without a camera, so it
     * releases any camera and closes.
     */
    class NoCameraDialogListener implements DialogInterface.OnClickListener
    {
        public void onClick(DialogInterface dialog, int which)
        {
            dialog.dismiss();
            if(camera != null) { releaseCamera(); }
            activity.finish();
        }
    }

    /**
     * Back opens Photoble_Back_Activity and finishes this screen instead of returning to the
     * previous one.
     */
    public void onBackPressed()
    {
        startActivity(new Intent(this, Photoble_Back_Activity.class));
        finish();
    }
    class CaptureClickListener implements View.OnClickListener
    {
        public void onClick(View v)
        {
            clickSource = 1;
            capturePhoto();
        }
    }

    /**
     * Only flips the flag and the button icon; capturePhoto reads flashEnabled the next time it
     * runs.
     */
    class FlashToggleListener implements View.OnClickListener
    {
        public void onClick(View v)
        {
            clickSource = 2;
            flashEnabled = !flashEnabled;
            if(flashEnabled)
            {
                flashButton.setImageResource(R.drawable.btn_flash_on);
                return;
            }

                flashButton.setImageResource(R.drawable.btn_flash_off);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A shot still waiting for the flash is held back and taken after onResume.
        pictureHandler.removeCallbacks(takePictureTask);
        releaseCamera();
        // Hands the now-null camera to the preview, so it does not keep the released one.
        cameraPreview.camera = camera;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the camera released in onPause; after onCreate it does nothing, because the
        // camera is already held.
        openCamera();
        cameraPreview.camera = camera;
        cameraPreview.getHolder().addCallback(cameraPreview);
        if (camera != null) {
            // Preview starts here only if the surface already exists; otherwise it has to wait for
            // the surface callbacks added above.
            if (CameraPreview.surfaceReady) {
                try {
                    camera.setPreviewDisplay(cameraPreview.holder);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                camera.startPreview();
            }
        }
        // A shot cut off by onPause (canCapture still false) is taken again after the flash wait.
        if (camera != null && !canCapture) {
            pictureHandler.postDelayed(takePictureTask, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Usually does nothing, because onPause has already released the camera and set it to
        // null.
        releaseCamera();
        if(dialog != null) { dialog.dismiss(); }
    }


    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }


    /**
     * Runs on the main thread through pictureHandler and needs a non-null camera. onPause removes
     * it before releasing the camera, and onResume posts it only when a camera is open.
     */
    class TakePictureTask implements Runnable
    {
        public void run()
        {
            camera.takePicture(shutterCallback, null, pictureCallback);
        }
    }



    class PictureSaveCallback implements Camera.PictureCallback
    {
        /**
         * Undoes the flash first whenever its overlay is showing, even if flash was switched off
         * during the wait, before saving the file. The brightness mode is put back only if it was
         * read and has since changed. canCapture is re-enabled and the preview restarted on every
         * path; a missing folder or an IOException shows the error.
         */
        public void onPictureTaken(byte[] data, Camera camera)
        {
            if(flashOverlay.getVisibility() == View.VISIBLE)
            {
                // Restore the brightness settings changed for the flash
                try
                {
                    if ((originalBrightnessMode != android.provider.Settings.System.getInt(getContentResolver(),
                            android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE)) && (originalBrightnessMode != -1))
                    {
                        android.provider.Settings.System.putInt(getContentResolver(),
                                android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE, originalBrightnessMode);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                activity.getWindow().setAttributes(lp);
                flashOverlay.setVisibility(View.INVISIBLE);
            }
            File pictureFile = createImageFile();
            if(pictureFile == null)
            {
                Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
                camera.startPreview();
                canCapture = true;
                return;
            }
            try
            {
                // Decodes with the shared RGB_565 options, then makes a second bitmap through
                // rotationMatrix, so the saved image is rotated and mirrored to match the screen.
                Bitmap tempBmp = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                tempBmp = Bitmap.createBitmap(tempBmp, 0, 0, tempBmp.getWidth(), tempBmp.getHeight(), rotationMatrix, false);
                FileOutputStream fos = new FileOutputStream(pictureFile);
                // Written as JPEG at quality 100, and scanned afterwards so the media store lists
                // the new file.
                tempBmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
                MediaScannerConnection.scanFile(activity, new String[] { pictureFile.getPath() }, new String[] { "image/jpeg" }, null);
                // takePicture stops the camera preview, so every exit from this callback restarts
                // it.
                camera.startPreview();
            }
            catch(IOException e)
            {
                Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
                camera.startPreview();
            }
            canCapture = true;
        }
    }





    /**
     * Plays a sound effect when the camera signals the moment of capture.
     */
    class ShutterSoundCallback implements Camera.ShutterCallback
    {
        public void onShutter()
        {
            audioManager.playSoundEffect(AudioManager.FX_FOCUS_NAVIGATION_RIGHT);
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The hardware camera key goes through capturePhoto, so it follows the same camera and
            // canCapture checks as the on-screen button.
            case KeyEvent.KEYCODE_CAMERA:

                capturePhoto();

                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
               if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                }
            }
        }

    }

}
