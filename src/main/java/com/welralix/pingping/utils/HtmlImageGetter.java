/*
 * Supplies the drawable for each img tag when HTML is rendered into a TextView. It checks three
 * sources in turn: the memory cache (mTitleBitmaps in MainApplication, keyed by source URL,
 * holding soft references), then a file under Contacts.FILM_TYPE_IMG named after the URL's last
 * segment, then a download. During a download, getDrawable returns a URLDrawable placeholder at
 * once. LoadImageAsync saves the stream to disk, decodes the saved file and caches it. On the main
 * thread it then swaps the result into the placeholder and requests a new layout of the TextView.
 */
package com.welralix.pingping.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.application.Contacts;
import com.welralix.pingping.application.MainApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 重写Html.ImageGetter的功能 现要求处理的功能：
 * 1.图片按照网络下载到本地后处理  2. 调整显示图片所占的大小，不超过所使用字体的大小
 */
public class HtmlImageGetter implements Html.ImageGetter {

    private static final String TAG = "IMAGE_GETTER";

    /**
     * Supplies Resources for every BitmapDrawable built here and for the placeholder icon.
     */
    Context context;
    /**
     * 设置显示图片使用的TextView
     */
    TextView textView;
    public HtmlImageGetter(Context context, TextView text) {
        this.context = context;
        textView = text;
    }

    /**
     * get the URLDrawable  at first
     * fetch the drawable asynchronously
     *
     * @param source source in image tag <img src="url">
     * @return drawable fetched
     */
    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = null;
        // 先判断内存中是否包含Bitmap,有则直接从内存中获取
        if (MainApplication.getInstance().mTitleBitmaps.containsKey(source)) {
            SoftReference<Bitmap> bitmapSoftReference = MainApplication.getInstance().mTitleBitmaps.get(source);
            // The key can map to a null reference, or the GC can clear the SoftReference; either
            // case falls through to the disk check.
            if (bitmapSoftReference != null) {
                Bitmap softBitmap = bitmapSoftReference.get();
                if (softBitmap != null) {
                    drawable = new BitmapDrawable(context.getResources(), softBitmap);
                    drawable.setBounds(getDefaultBitmapRounds(drawable));
                    return drawable;
                }
            }
        }
        // 内存中没有，再判断本地磁盘是否存在
        String fileName = source.substring(source.lastIndexOf("/") + 1);
        // The file name is the text after the last slash, e.g. a/b/c.png gives c.png. A source
        // without a slash is used whole, because lastIndexOf returns -1. Sources whose last
        // segments match share one file.
        File file = new File(Contacts.FILM_TYPE_IMG + fileName);
        if (file.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A disk hit is decoded here but is not added to mTitleBitmaps; only the download path
            // fills that cache.
            Bitmap bitmap = BitmapFactory.decodeFile(Contacts.FILM_TYPE_IMG + fileName, options);
            drawable = new BitmapDrawable(context.getResources(), bitmap);
            drawable.setBounds(getDefaultBitmapRounds(drawable));
        } else {
            // 去下载Bitmap
            URLDrawable placeholderDrawable = new URLDrawable(context);
            // The placeholder is returned at once so rendering doesn't wait on the network; the
            // task later replaces its inner drawable.
            LoadImageAsync loadBitmap = new LoadImageAsync(placeholderDrawable);
            // Argument order must match doInBackground, which reads source from params[0] and
            // fileName from params[1].
            loadBitmap.execute(source, fileName);
            drawable = placeholderDrawable;
        }
        return drawable;
    }

    /**
     * 图片在网络中下载后保存到本地
     *
     * @param in      文件流
     * @param dirPath 本地文件存储所在目录
     */
    public void saveBitmap2File(InputStream in, String dirPath, String imageFileName) throws IOException {
        // Returns without writing when an argument is empty or external storage is not mounted, so
        // callers must check for the file afterwards, as doInBackground does.
        if (in == null || TextUtils.isEmpty(dirPath) || TextUtils.isEmpty(imageFileName)) {
            return;
        }
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {  //判断sd卡是否挂载
            return;
        }
        File imageDirectory = new File(dirPath);
        if (!imageDirectory.exists()) {                 //如果该目录不存在，需要创建
            imageDirectory.mkdirs();
        }
        // dirPath is joined to the name without a separator, so it must end with one.
        File imgFile = new File(dirPath + imageFileName);
        if (!imgFile.exists()) {
            imgFile.createNewFile();
        }
        // FileOutputStream truncates an existing file, so a repeat download replaces its content.
        OutputStream out = new FileOutputStream(imgFile);
        try {
            // Copies in 1024-byte chunks until read returns -1; the caller closes the input
            // stream, not this method.
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();
        } finally {
            out.close();
        }
    }

    /**
     * 当本地没有该图片也没有在内存中缓存
     */
    public class URLDrawable extends BitmapDrawable {

        // the drawable that you need to set, you could set the initial drawing
        // with the loading image if you need to
        protected Drawable drawable;

        /**
         * Starts with the icon_movie_watched resource as its inner drawable and takes its bounds
         * from it. onPostExecute later replaces only the inner drawable, so these outer bounds
         * stay at the placeholder's size.
         */
        public URLDrawable(Context context) {
            drawable = context.getResources().getDrawable(R.drawable.icon_movie_watched);
            // set the bounds from the placeholder drawable
            drawable.setBounds(getDefaultBitmapRounds(drawable));
            this.setBounds(getDefaultBitmapRounds(drawable));
        }

        @Override
        public void draw(Canvas canvas) {
            // override the draw to facilitate refresh function later
            super.draw(canvas);
            // Drawing goes to whichever inner drawable is current, which is how the swap in
            // onPostExecute shows up.
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }

    /**
     * Loading image from network
     */
    public class LoadImageAsync extends AsyncTask<String, Void, Drawable> {

        URLDrawable mUrlDrawable;

        public LoadImageAsync(URLDrawable urlDrawable) {
            this.mUrlDrawable = urlDrawable;
        }

        /**
         * Runs off the main thread. It opens the URL, writes the stream to disk through
         * saveBitmap2File, and then decodes the saved file rather than the stream.
         */
        @Override
        protected Drawable doInBackground(String... params) {
            String source = params[0];
            String fileName = params[1];
            Drawable drawable = null;
            try {
                URL Url = new URL(source);
                InputStream in = Url.openStream();
                // The finally block closes the input stream even when saving throws.
                try {
                    saveBitmap2File(in, Contacts.FILM_TYPE_IMG, fileName);
                } finally {
                    in.close();
                }
                File file = new File(Contacts.FILM_TYPE_IMG + fileName);
                // The file is missing if saveBitmap2File returned early, e.g. with storage
                // unmounted; null is then returned and the placeholder remains.
                if (file.exists()) {
                    Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
                    // Adds a cache entry only when none exists yet for this source.
                    if (!MainApplication.getInstance().mTitleBitmaps.containsKey(source)) {
                        MainApplication.getInstance().mTitleBitmaps.put(source, new SoftReference<Bitmap>(bmp));
                    }
                    drawable = new BitmapDrawable(bmp);
                    drawable.setBounds(getDefaultBitmapRounds(drawable));
                }
            } catch (MalformedURLException e) {
                // URL and I/O failures are only printed; the null result leaves the placeholder in
                // place.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return drawable;
        }

        @Override
        protected void onPostExecute(Drawable result) {
            // onPostExecute runs on the main thread, so textView may be touched here;
            // requestLayout makes it redraw with the new inner drawable.
            if (result != null) {
                mUrlDrawable.drawable = result;
                textView.requestLayout();
            }

        }
    }

    /**
     * 获取显示图片的Rect：宽度不超过字体行高，
     * 高度按图片原始宽高比计算
     *
     * @param drawable
     * @return 显示图像所用的Rect
     */
    public Rect getDefaultBitmapRounds(Drawable drawable) {
        // Example: a 200x100 drawable with a 40 px line height gives ratio 0.5, width min(40, 200)
        // = 40 and height 20. A 30x60 drawable keeps width 30 and gets height 60.
        float bitmapRatio = drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth();
        int showImgWidth = getFontHeight() <= drawable.getIntrinsicWidth() ? getFontHeight() : drawable.getIntrinsicWidth();
        int showImgHeight = (int) (showImgWidth * bitmapRatio);
        return new Rect(0, 0, showImgWidth, showImgHeight);
    }

    /**
     * 获取TextView当前字体的行高
     *
     * @return
     */
    public int getFontHeight() {
        Paint paint = textView.getPaint();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so descent minus ascent is the full line height, rounded up; e.g.
        // ascent -28.2 and descent 7.4 give 35.6, then 36.
        return (int) Math.ceil(fm.descent - fm.ascent);
    }
}
