/*
 * Resizes the view an image was loaded into once Universal Image Loader reports completion, acting
 * as its ImageLoadingListener. The two-int constructor fixes both target dimensions. The other
 * constructor fixes one side to length and derives the other side from the loaded bitmap's aspect
 * ratio. Only onLoadingComplete does any work. The computed sizes live in fields, so each
 * completed load on a shared instance overwrites them.
 */
package com.welralix.pingping.interfaces;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageMatchUtil implements ImageLoadingListener {
    private int bmpWidth;
    private int bmpHeight;
    private float ratio;

    /**
     * With ImagAll, onLoadingComplete skips every switch case and applies bmpWidth and bmpHeight
     * unchanged; only the two-int constructor keeps this default.
     */
    private ImageBasis mImageBasis = ImageBasis.ImagAll;
    private int length;

    public ImageMatchUtil(int bmpWidth, int bmpHeight) {
        this.bmpWidth = bmpWidth;
        this.bmpHeight = bmpHeight;
    }

    public ImageMatchUtil(int length, ImageBasis imageBasis) {
        this.length = length;
        this.mImageBasis = imageBasis;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            switch (mImageBasis) {
                case ImgWidth :
                    bmpWidth = length;
                    // The float cast keeps the division from truncating. Example: length 300 and a
                    // 600x400 bitmap give ratio 0.5 and height 200.
                    ratio = bmpWidth / (float) loadedImage.getWidth();
                    bmpHeight = (int) (loadedImage.getHeight() * ratio);
                    break;
                case ImgHeight :
                    bmpHeight = length;
                    ratio = bmpHeight / (float) loadedImage.getHeight();
                    bmpWidth = (int) (loadedImage.getWidth() * ratio);
            }
            // Writes into the view's existing LayoutParams, so the view needs LayoutParams before
            // the load completes.
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = bmpWidth;
            lp.height = bmpHeight;
            view.setLayoutParams(lp);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

    public enum ImageBasis {
        ImagAll, ImgWidth, ImgHeight
    }
}
