/*
 * Fills a ViewPager with one ImageButton per drawable resource id in the given array and turns
 * taps on the first three slides into activity launches. Each page's button takes its position as
 * its view id, and the adapter registers itself as the click listener, so onClick can dispatch on
 * that id. Pages are added to the pager in instantiateItem and removed in destroyItem, and no
 * adapter state is saved.
 */
package com.adapter.alvaza;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.helper.alvaza.Utils;
import com.alvaza.view.CompromisoAhorro;
import com.alvaza.view.WebViewer;

public class SlideImageAdapter extends PagerAdapter implements OnClickListener {

    private Activity _activity;
    private int[] _imagePaths;

    Utils utils;

    public SlideImageAdapter(Activity activity, int[] imagePaths) {
        this._activity = activity;
        this._imagePaths = imagePaths;
        utils = new Utils(_activity.getApplicationContext());
    }

    @Override
    public int getCount() {
        return this._imagePaths.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the button itself as the page
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ImageButton imgDisplay;

        imgDisplay = new ImageButton(_activity);
        imgDisplay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The page position doubles as the view id so onClick can tell the slides apart.
        imgDisplay.setId(position);

        // Position must lie within _imagePaths; each entry is used as a drawable resource id.
        imgDisplay.setImageResource(_imagePaths[position]);
        ((ViewPager) container).addView(imgDisplay, 0);
        imgDisplay.setOnClickListener(this);
        return imgDisplay;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Parcelable saveState() {
        // Returning null leaves the pager no adapter state to restore.
        return null;
    }

    @Override
    public void onClick(View v) {
        // Slides 0 and 2 both open WebViewer, with "pagina" set to "carrito" or "web". Slide 1
        // opens CompromisoAhorro. Any other id, such as a fourth slide at position 3, falls
        // through and the tap does nothing.
        switch (v.getId()) {
            case 0:
                Intent i = new Intent(_activity.getApplicationContext(), WebViewer.class);
                Bundle bundle = new Bundle();

                bundle.putString("pagina", "carrito");
                i.putExtras(bundle);
                _activity.startActivity(i);
                break;
            case 1:
                i = new Intent(_activity.getApplicationContext(), CompromisoAhorro.class);
                _activity.startActivity(i);
                break;
            case 2:
                i = new Intent(_activity.getApplicationContext(), WebViewer.class);
                bundle = new Bundle();

                bundle.putString("pagina", "web");
                i.putExtras(bundle);
                _activity.startActivity(i);
                break;
        }
    }
}
