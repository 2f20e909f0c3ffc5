/*
 * Lists the .jpg files in a folder on external storage, named by two string resources, and shows
 * them newest first as center-cropped thumbnails in a grid, with a separate view shown when there
 * are none. The adapter decodes each cell's image through decodeThumbnail when the cell is bound,
 * so only downsampled bitmaps are held.
 */
package fenratec.front.flash.camera.montage.llc.act;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Collections;

import app.base.BaseActivity;
import fenratec.front.flash.camera.montage.llc.R;

/**
 * The user's own work: the photos that Click_Activity saved, newest first, in a grid.
 */
public class Activity_MyWork extends BaseActivity
{
    /**
     * Used both as each grid cell's height in pixels and as the target for a thumbnail's longer
     * side.
     */
    private static final int THUMBNAIL_SIZE = 256;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_work);
        // The same folder as Click_Activity.createImageFile()
        File storageDir = new File(Environment.getExternalStorageDirectory() + "/"
                + getString(R.string.account_name) + "/" + getString(R.string.Folder_name));
        // listFiles gives null when the folder is missing or unreadable; the suffix test is
        // case-sensitive, so a name ending in .JPG is left out.
        File[] photos = storageDir.listFiles(new FilenameFilter()
        {
            public boolean accept(File dir, String name)
            {
                return name.endsWith(".jpg");
            }
        });
        // With an empty array the adapter has no items, and the grid shows the empty view instead
        // of itself.
        if(photos == null) { photos = new File[0]; }
        // IMG_yyyyMMdd_HHmmss.jpg names sort by time
        Arrays.sort(photos, Collections.reverseOrder());

        GridView grid = findViewById(R.id.grid);
        grid.setEmptyView(findViewById(R.id.empty));
        // Resource id 0 is never inflated, because getView builds its own views.
        grid.setAdapter(new ArrayAdapter<File>(this, 0, photos)
        {
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                // A recycled cell is reused as is; the cast holds since this adapter only ever
                // returns ImageViews.
                ImageView imageView = (ImageView)convertView;
                if(imageView == null)
                {
                    imageView = new ImageView(getContext());
                    imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, THUMBNAIL_SIZE));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                imageView.setImageBitmap(decodeThumbnail(getItem(position)));
                return imageView;
            }
        });
    }

    /**
     * Decodes with a sample size that brings the longer side near THUMBNAIL_SIZE, not at full size.
     */
    private static Bitmap decodeThumbnail(File photo)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.getPath(), options);
        // Integer division clamped to 1: a 640x480 photo gives 640/256 = 2 and decodes at 320x240,
        // while a 200-pixel photo gives 0, raised to 1. If the bounds pass failed, outWidth is -1,
        // the size becomes 1, the second decode returns null and the cell's image is cleared.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / THUMBNAIL_SIZE);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(photo.getPath(), options);
    }
}
