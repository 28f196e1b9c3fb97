/*
 * Declares an empty class with no fields or methods.
 */
package com.calmedex.baidumap;

public class LandMarker {
}
