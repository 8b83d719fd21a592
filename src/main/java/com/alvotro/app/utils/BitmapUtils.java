/*
 * Static helpers for sizing, cropping and fetching images. decodeSampledBitmap reads the image
 * dimensions first and uses calculateInSampleSize to pick a subsampling factor.
 * saveCompressedCache builds on it to write a JPEG copy into a cache directory. toRoundBitmap
 * crops a centered square and masks it to a circle, and loadBitmapFromUrl buffers the whole
 * response in memory before decoding it.
 */
package com.alvotro.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.alvotro.app.data2.ImageSize;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;

public final class BitmapUtils {

    /**
     * Rounds each dimension's ratio and takes the smaller, so neither side shrinks far below the
     * request: 4000x3000 against 1000x1000 gives heightRatio 3 and widthRatio 4, so 3. It returns
     * 1 when neither side exceeds the request.
     */
    public static int calculateInSampleSize(BitmapFactory.Options opts, int reqWidth, int reqHeight) {
        final int height = opts.outHeight;
        final int width = opts.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * The square side is the shorter dimension; landscape images lose equal margins on the left
     * and right, while portrait images keep the top square. For 300x200, clip is 50, src spans x
     * 50 to 250, and the output is 200x200 with radius 100.
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
        if (width <= height) {
            roundPx = width / 2;
            top = 0;
            bottom = width;
            left = 0;
            right = width;
            height = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundPx = height / 2;
            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;
            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);

        // The canvas is cleared to fully transparent first, so pixels outside the mask stay empty.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps bitmap pixels only where the rounded rect was drawn, which cuts away the
        // corners.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }

    /**
     * Percent-encodes every occurrence of that one character in UTF-8 before parsing the URL. It
     * returns null on IOException, and null also when the bytes cannot be decoded.
     */
    public static Bitmap loadBitmapFromUrl(String url) {
        Bitmap bm = null;
        try {
            url=url.replaceAll("月",URLEncoder.encode("月","utf-8"));
            URL aURL = new URL(url);

            InputStream is = new BufferedInputStream(aURL.openStream(), 2048);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            BufferedOutputStream osw = new BufferedOutputStream(out, 2048);
            copyStream(is, osw);
            osw.flush();
            byte[] data = out.toByteArray();
            bm=BitmapFactory.decodeByteArray(data, 0, data.length);
            is.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            bm = null;
        }
        return bm;
    }

    /**
     * The first pass, with inJustDecodeBounds, only fills outWidth and outHeight without
     * allocating pixels; the second decodes with the chosen sample size.
     */
    public static Bitmap decodeSampledBitmap(String pathName, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * save bitmap to a temp file
     */
    public static String saveCompressedCache(String srcFile, String cachePath, ImageSize imageSize) {
        // The result stays empty when an input is null or decoding fails; otherwise it is the path
        // of a new file under cachePath named after the current time in milliseconds.
        String result = "";
        Bitmap b = null;
        if (srcFile == null) return result;
        if (imageSize == null) return result;
        if (srcFile != null && imageSize != null) {
            b = decodeSampledBitmap(srcFile, imageSize.getWidth(), imageSize.getHeight());
            if (b == null) return result;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            File compressedFile = new File(cachePath, System.currentTimeMillis() + ".cache");
            StreamUtils.writeStreamToFile(compressedFile, bais);
            // Recycling is done after the JPEG bytes have been copied out, so the file content no
            // longer depends on the bitmap.
            if (b != null && !b.isRecycled()) b.recycle();
            result = compressedFile.toString();
        }
        return result;
    }
    /**
     * Copies in 2 KiB chunks until end of stream and closes neither stream.
     */
    private static void copyStream(InputStream in,OutputStream out) throws IOException {
        int bytes_read;
        byte[] buffer = new byte[2048];
        while((bytes_read = in.read(buffer)) != -1){
            out.write(buffer, 0, bytes_read);
        }
    }
}
