/*
 * Supplies a list or grid with square image cells, one per resource ID in the static images array.
 * The array starts empty, so the view shows no cells until other code assigns it.
 */
package com.calvaro.uchia;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter
{
    private Context context;
    public static Integer[] images = {};
    public ImageAdapter(Context c)
    {
        this.context = c;
    }
    @Override
    public int getCount()
    {
        return images.length;
    }
    @Override
    public Object getItem(int i)
    {
        return images[i];
    }
    @Override
    public long getItemId(int i)
    {
        // Every position reports the same ID, 0.
        return 0;
    }
    @Override
    public View getView(int i, View view, ViewGroup parent)
    {
        // A new ImageView is built on every call; the recycled view passed in is not reused.
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(images[i]);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;

        // Each cell is square and half the screen width on a side. For example, a 1080 px wide
        // screen gives 540×540 cells, and the 10 px padding on every side insets the cropped image
        // inside that.
        imageView.setLayoutParams(new AbsListView.LayoutParams(screenWidth/2,screenWidth/2));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setPadding(10,10,10,10);
        return imageView;
    }
}
