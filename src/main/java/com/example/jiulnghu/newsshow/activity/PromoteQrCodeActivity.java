/*
 * Builds a QR code from stored account values and lets the user save it as an image. initLisenter
 * reads topbindid, id and topbindnum from shared preferences and joins them into one string. It
 * draws that string into a 200 by 200 bitmap with ZXing and shows it. The save button writes the
 * same bitmap to a JPEG on external storage, inserts it into the gallery, starts a media scan and
 * reports the result in a toast.
 */
package com.example.jiulnghu.newsshow.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.jiulnghu.R;
import com.example.jiulnghu.model.base.BaseActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PromoteQrCodeActivity extends BaseActivity {

    private ImageView promoteqrcode_iv_back;
    private ImageView promoteqrcode_iv;
    private Button promoteqrcode_bt;

    @Override
    public int initLayoutId() {
        return R.layout.activity_promote_qr_code;
    }

    @Override
    public void initview() {
        promoteqrcode_iv_back = findViewById(R.id.promoteqrcode_iv_back);
        promoteqrcode_iv = findViewById(R.id.promoteqrcode_iv);
        promoteqrcode_bt = findViewById(R.id.promoteqrcode_bt);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initLisenter() {
        SharedPreferences sharedPreferences = getSharedPreferences("jiulinghu", MODE_PRIVATE);
        String topbindid = sharedPreferences.getString("topbindid", "");
        int id = sharedPreferences.getInt("id", 0);
        int topbindnum = sharedPreferences.getInt("topbindnum", 0);
        //生成二维码需要拼接的字段
        String str = "jiulinghu-" + topbindid + "-" + id + "-" + topbindnum;
        // Final so the click handler saves exactly the image shown; generateBitmap returns null if
        // encoding fails.
        final Bitmap bitmap = generateBitmap(str,200,200);
        promoteqrcode_iv.setImageBitmap(bitmap);
        promoteqrcode_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                 boolean saved = saveImageToGallery(PromoteQrCodeActivity.this,bitmap);
                Toast.makeText(PromoteQrCodeActivity.this, saved ? "保存成功!" : "保存失败!", Toast.LENGTH_SHORT).show();
            }
        });

       promoteqrcode_iv_back.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               finish();
           }
       });
    }

    /**
     * 保存方法
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {

        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dearxy";
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            // mkdir creates only this single folder under the external storage root.
            appDir.mkdir();
        }
        // The current time in milliseconds names the file, so each save normally writes a new
        // file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);

        try {
            FileOutputStream fos = new FileOutputStream(file);
            //通过io流的方式来压缩保存图片
            boolean isSuccess;
            // Flushed and closed before MediaStore gets its own copy from the bitmap; closed also
            // when writing throws.
            try {
                // JPEG quality is 60 out of 100; compress returns false when the bitmap cannot be
                // written, and that value becomes the method's result.
                isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                fos.flush();
            } finally {
                fos.close();
            }

            //把文件插入到系统图库
            MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, fileName, null);

            //保存图片后发送广播通知更新数据库
            Uri uri = Uri.fromFile(file);
            // The scan broadcast asks the media scanner to index the new file so that gallery apps
            // show it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (isSuccess) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();

        }
        // Reached only when an IOException is caught, for example when the file cannot be opened.
        return false;

    }

    //生成二维码
    private Bitmap generateBitmap(String content, int width, int height) {
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        Map<EncodeHintType, String> hints = new HashMap<>();
        /** 使用基于UTF-8的默认字符集 */
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            BitMatrix encode = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major buffer: pixel x=j, y=i sits at i * width + j, so x=3, y=2 in a 200-wide
            // image is index 403.
            int[] pixels = new int[width * height];
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    if (encode.get(j, i)) {
                        // RGB_565 has no alpha channel, so 0x00000000 is drawn black and
                        // 0xffffffff white, which gives black modules on white.
                        pixels[i * width + j] = 0x00000000;
                    } else {
                        pixels[i * width + j] = 0xffffffff;
                    }
                }
            }
            return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // null tells the caller that encoding failed, and setImageBitmap then shows no image.
        return null;
    }
}
