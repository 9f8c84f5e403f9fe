/*
 * An ImageView that carries an extra int image id and a LightTypeEnum. Both are set by the
 * three-argument constructor or by the setters, and the one-argument constructor leaves them at 0
 * and null.
 */
package com.data.alvaza;

import android.content.Context;
import android.widget.ImageView;

public class ImageViewWithImgID extends ImageView{
    private int imageId;
    private LightTypeEnum lightType;

    public ImageViewWithImgID(Context context) {
        super(context);
    }

    public ImageViewWithImgID(Context context, int id, LightTypeEnum lightTypeENum) {
        super(context);
        this.imageId = id;
        this.lightType = lightTypeENum;
    }

    public void setImageID(int id) {
        this.imageId = id;
    }

    public int getImageID(){
        return this.imageId;
    }

    public LightTypeEnum getLightType() {
        return this.lightType;
    }

    public void setLightType(LightTypeEnum light) {
        this.lightType = light;
    }
}
