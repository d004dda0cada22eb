/*
 * Builds a QR code from stored account values plus the item id passed in the launching intent,
 * shows it, and lets the user save it as a JPEG to external storage. initLisenter reads the
 * "jiulinghu" preferences and the intent, joins the values with hyphens and renders them through
 * generateBitmap. The click handler then passes that same bitmap to saveImageToGallery.
 */
package com.example.jiulnghu.newsshow.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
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

public class QRCodeActivity extends BaseActivity {
    private ImageView register_iv_back;
    private ImageView qrcoded_iv;
    private Button qrcoded_bt;

    @Override
    public int initLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    public void initview() {
        register_iv_back = (ImageView) findViewById(R.id.register_iv_back);
        qrcoded_iv = (ImageView) findViewById(R.id.qrcoded_iv);

        qrcoded_bt = (Button) findViewById(R.id.qrcoded_bt);
    }

    @Override
    public void initLisenter() {
        SharedPreferences sp = getSharedPreferences("jiulinghu", MODE_PRIVATE);
        String topbindid = sp.getString("topbindid", "");
        int id = sp.getInt("id", 0);
        int topbindnum = sp.getInt("topbindnum", 11);
        int goodsId = getIntent().getIntExtra("id", 0);
        // The content has five hyphen-joined parts; with topbindid "A", id 3, topbindnum 11 and
        // goodsId 8 it reads "jiulinghu-A-3-11-8". Missing preference keys fall back to 0 for id
        // and 11 for topbindnum, and a missing intent extra gives 0.
        final Bitmap bitmap = generateBitmap("jiulinghu" + "-" + topbindid + "-" + id + "-" + topbindnum + "-" + goodsId, 200, 200);
        qrcoded_iv.setImageBitmap(bitmap);

//保存图片
        qrcoded_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every save uses the file name "111", so a later save writes over the earlier
                // image in the same folder.
                boolean saved = saveImageToGallery(QRCodeActivity.this, bitmap, "111");
                if (saved == true) {
                    Toast.makeText(QRCodeActivity.this, "保存成功!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(QRCodeActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
        register_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    public boolean saveImageToGallery(Context context, Bitmap bmp, String name) {
        //创建filePath（图片的文件夹）
        String rootData = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "qrcode";
        File appDir = new File(rootData);
        // mkdir creates only the last folder level and its result is not checked; if the folder is
        // still missing, opening the stream throws an IOException and the method returns false.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        File imageFile = new File(appDir, name);
        //将图片保存在filePath内
        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            //存储二维码
            boolean isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
            Uri uri = Uri.fromFile(imageFile);
            //去系统相册刷新一下，立马看到照片   send发送
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            //成功返回true
            if (isSuccess) {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }


    private Bitmap generateBitmap(String content, int width, int height) {
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        Map<EncodeHintType, String> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            // The UTF-8 hint lets non-ASCII preference values be encoded, and the writer renders
            // the code at the requested size, here 200 by 200.
            BitMatrix encode = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            // Row-major fill: pixel (l, h) goes to index h * width + l, so with width 200 the
            // point l = 5, h = 2 lands at 405.
            for (int h = 0; h < height; h++) {
                for (int l = 0; l < width; l++) {
                    if (encode.get(l, h)) {
                        // Set modules get 0x00000000 and the rest opaque white; RGB_565 keeps no
                        // alpha channel, so the set modules render black.
                        pixels[h * width + l] = 0x00000000;
                    } else {
                        pixels[h * width + l] = 0xffffffff;
                    }
                }
            }
            return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
