/*
 * Names the light overlays an image can take. ImageEntity offsets each directional light, places
 * wide and plain variants alike, and centres Horizontal, Vertical and Rounded.
 */
package com.data.alvaza;

public enum LightTypeEnum{
    BottomLight,
    BottomWideLight,
    HorizontalLight,
    VerticalLight,
    DiagonalLeftTopLight,
    DiagonalLeftTopWideLight,
    DiagonalRightTopWideLight,
    DiagonalRightTopLight,
    DiagonalRightBottomLight,
    DiagonalRightBottomWideLight,
    DiagonalLeftBottomLight,
    DiagonalLeftBottomWideLight,
    TopLight,
    TopWideLight,
    RoundedLight,
    LeftLight,
    RightLight,
    LeftWideLight,
    RightWideLight
}
