/*
 * Process-wide cache that loads one Drawable per LightTypeEnum value from app resources, so
 * callers can fetch a light image without decoding it each time. initInstance must run before
 * getInstance returns anything but null. unload empties the map and drops the singleton, so the
 * next initInstance builds a new one from fresh resources.
 */
package com.helper.alvaza;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.data.alvaza.LightTypeEnum;
import com.alvaza.view.R;

import java.util.Hashtable;

public class LightImageHelper {
	
	/**
	 * Null until initInstance runs, and null again after unload.
	 */
	private static LightImageHelper _helper;
	private transient Hashtable<LightTypeEnum, Drawable> _arrDrawableLights = new Hashtable<LightTypeEnum, Drawable>();
	
	/**
	 * Only the first call creates and fills the cache. Later calls ignore res until unload clears
	 * _helper.
	 */
	public static void initInstance(Resources res) {
		if(_helper == null) {
			_helper = new LightImageHelper();
			_helper.initialize(res);
		}
	}
	
	/**
	 * Returns null if initInstance has not been called, or after unload.
	 */
	public static LightImageHelper getInstance(){
		return _helper;
	}
	
	private LightImageHelper(){}
	
	/**
	 * Puts one entry for every enum value. RoundedLight reuses the top-light image, and any value
	 * without a case falls back to the bottom image. A second call overwrites each existing entry.
	 */
	public void initialize(Resources res){
		int mImageResourceId = 0;
		for(LightTypeEnum lightType : LightTypeEnum.values()) {
			
			switch(lightType) {
				case BottomLight:
					mImageResourceId = R.drawable.bottomligth;
					break;
				case BottomWideLight:
					mImageResourceId = R.drawable.widelight;
					break;
				case HorizontalLight:
					mImageResourceId = R.drawable.horizontallight;
					break;
				case VerticalLight:
					mImageResourceId = R.drawable.verticallight;
					break;
				case DiagonalLeftTopLight:
					mImageResourceId = R.drawable.diagonallefttoplight;
					break;
				case DiagonalLeftTopWideLight:
					mImageResourceId = R.drawable.diagonallefttopwidelight;
					break;
				case DiagonalRightTopWideLight:
					mImageResourceId = R.drawable.diagonalrighttopwidelight;
					break;
				case DiagonalRightTopLight:
					mImageResourceId = R.drawable.diagonalrighttoplight;
					break;
				case DiagonalRightBottomLight:
					mImageResourceId = R.drawable.diagonalrightbottomlight;
					break;
				case DiagonalRightBottomWideLight:
					mImageResourceId = R.drawable.diagonalrightbottomwidelight;
					break;
				case DiagonalLeftBottomLight:
					mImageResourceId = R.drawable.diagonalleftbottomlight;
					break;
				case DiagonalLeftBottomWideLight:
					mImageResourceId = R.drawable.diagonalleftbottomwidelight;
					break;
				case TopLight:
					mImageResourceId = R.drawable.toplight;
					break;
				case TopWideLight:
					mImageResourceId = R.drawable.topwidelight;
					break;
				case RoundedLight:
					mImageResourceId = R.drawable.toplight;
					break;
				case LeftLight:
					mImageResourceId = R.drawable.leftlight;
					break;
				case RightLight:
					mImageResourceId = R.drawable.rightlight;
					break;
				case LeftWideLight:
					mImageResourceId = R.drawable.leftwidelight;
					break;
				case RightWideLight:
					mImageResourceId = R.drawable.rightwidelight;
					break;
				default:
					mImageResourceId = R.drawable.bottomligth;
					break;
			
			}
			
				// Resources.getDrawable throws Resources.NotFoundException if the id is not a
				// valid drawable, which leaves the map partly filled.
				Drawable dLight = res.getDrawable(mImageResourceId);
				this._arrDrawableLights.put(lightType, dLight);
			
			
		}
	}
	
	/**
	 * Anyone still holding the old instance gets null from getLight for every type, because the
	 * map is now empty.
	 */
	public void unload(){
		this._arrDrawableLights.clear();
		_helper = null;
	}
	
	public Drawable getLight(LightTypeEnum lightType){
		// Returns null for a type with no entry. A null lightType throws NullPointerException,
		// because Hashtable does not accept null keys.
		return this._arrDrawableLights.containsKey(lightType) ? this._arrDrawableLights.get(lightType) : null;
	}
}
