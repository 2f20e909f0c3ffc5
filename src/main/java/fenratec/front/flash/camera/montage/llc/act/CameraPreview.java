package fenratec.front.flash.camera.montage.llc.act;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * The camera preview under the controls of Click_Activity. The activity sets camera on pause and
 * resume, and starts the preview itself only once surfaceReady is true.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback
{
    public static boolean surfaceReady;
    public Camera camera;
    public SurfaceHolder holder;

    public CameraPreview(Context context, Camera camera)
    {
        super(context);
        this.camera = camera;
        holder = getHolder();
        holder.addCallback(this);
    }

    public void surfaceCreated(SurfaceHolder surfaceHolder)
    {
        surfaceReady = true;
        if(camera != null)
        {
            try
            {
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
            }
            catch(IOException e)
            {
                Log.e("CameraPreview", e.toString());
            }
        }
    }

    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height)
    {
    }

    public void surfaceDestroyed(SurfaceHolder surfaceHolder)
    {
        surfaceReady = false;
    }
}
