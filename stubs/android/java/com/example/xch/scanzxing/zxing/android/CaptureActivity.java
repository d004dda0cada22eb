// Stand-in for the scanner module's com.example.xch.scanzxing.zxing.android.CaptureActivity (a camera QR scanner,
// no published package). There is no camera here: it decodes with ZXing core the QR code in the image file named by
// the setting (system property) "scanzxing.image" and returns its text in the extra "codedContent" with RESULT_OK;
// with no setting or no readable code it returns RESULT_CANCELED.
package com.example.xch.scanzxing.zxing.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String image = System.getProperty("scanzxing.image");
        Bitmap bitmap = image == null ? null : BitmapFactory.decodeFile(image);
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
        } else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            try {
                Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
                setResult(RESULT_OK, new Intent().putExtra("codedContent", result.getText()));
            } catch (ReaderException e) {
                Log.d("CaptureActivity", "no QR code in " + image + ": " + e);
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }
}
