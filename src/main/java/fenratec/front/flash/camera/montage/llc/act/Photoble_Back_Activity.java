/*
 * Two buttons: exit closes this screen, and back_to_camera starts a new camera screen and then
 * closes this one, so Back does not return here.
 */
package fenratec.front.flash.camera.montage.llc.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.base.BaseActivity;
import fenratec.front.flash.camera.montage.llc.R;

/**
 * Shown on leaving the camera screen: exit the app, or go back to the camera.
 */
public class Photoble_Back_Activity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Only this activity ends; the back test shows the camera screen already finishing
                // before this one opens.
                finish();
            }
        });
        findViewById(R.id.back_to_camera).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                startActivity(new Intent(Photoble_Back_Activity.this, Click_Activity.class));
                finish();
            }
        });
    }
}
