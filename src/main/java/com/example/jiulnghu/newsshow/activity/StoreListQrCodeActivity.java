/*
 * Draws a QR code for a store and lets the user save it as a JPEG. initLisenter builds the code
 * text from the "jiulinghu" preferences (topbindid and id) and the numstatus extra. It renders
 * that text into a 200x200 bitmap with generateBitmap and shows it beside the store name from the
 * "name" extra. The save button passes that same bitmap to saveImageToGallery and toasts the
 * boolean it returns. saveImageToGallery is static and needs only a Context.
 */
package com.example.jiulnghu.newsshow.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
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

public class StoreListQrCodeActivity extends BaseActivity {

    private ImageView promoteqrcode_iv_back;
    private TextView promoteqrcode_tv;
    private ImageView promoteqrcode_iv;
    private Button promoteqrcode_bt;

    @Override
    public void initview() {
        promoteqrcode_iv_back = findViewById(R.id.promoteqrcode_iv_back);
        promoteqrcode_tv = findViewById(R.id.promoteqrcode_tv);
        promoteqrcode_iv = findViewById(R.id.promoteqrcode_iv);
        promoteqrcode_bt = findViewById(R.id.promoteqrcode_bt);
    }

    @Override
    public void initLisenter() {
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        //接收店铺名和店铺状态
        int numstatus = intent.getIntExtra("numstatus",11);
        SharedPreferences sharedPreferences = getSharedPreferences("jiulinghu", MODE_PRIVATE);
        String topbindid = sharedPreferences.getString("topbindid", "");
        int id = sharedPreferences.getInt("id", 0);

        Log.e("sss","Numstatus: "+numstatus);

        // Example: topbindid "A7", id 42 and no numstatus extra give "jiulinghu-A7-42-11". With
        // empty preferences the text is "jiulinghu--0-11". The bitmap is final so the click
        // listener can capture it.
        final Bitmap bitmap = generateBitmap("jiulinghu-"+topbindid+"-"+id+"-"+numstatus, 200, 200);
        promoteqrcode_iv.setImageBitmap(bitmap);
        promoteqrcode_tv.setText(name);

        promoteqrcode_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean saved = saveImageToGallery(StoreListQrCodeActivity.this,bitmap);

                Toast.makeText(StoreListQrCodeActivity.this,saved ? "保存成功!" : "保存失败!",Toast.LENGTH_SHORT).show();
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
     * Writes bmp as a JPEG at quality 60 into a "dearxy" folder under the external storage root.
     * The file is named after the current time in milliseconds. The method then adds the bitmap to
     * MediaStore and broadcasts a media scan of the written file. It returns the result of
     * compress, or false when an IOException is caught.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + "dearxy";
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            // mkdir creates only this last level. If it fails, opening the stream below throws and
            // the method returns false.
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // 通过io流的方式来压缩保存图片
            boolean isSuccess;
            try {
                isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                fos.flush();
            } finally {
                // Closing in finally releases the stream even when compress or flush throws.
                fos.close();
            }

            // 最后通知图库更新
            MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, fileName, null);
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            // Only the compress result decides the return value. The MediaStore insert and the
            // broadcast do not affect it.
            if (isSuccess) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Encodes content as a UTF-8 QR code of width by height modules. It copies the matrix into an
     * RGB_565 bitmap pixel by pixel and returns null if encoding throws WriterException.
     */
    private Bitmap generateBitmap(String content,int width,int height){
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        Map<EncodeHintType,String> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET,"utf-8");

        try {
            BitMatrix encode = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height,hints);
            int[] pixels = new int[width*height];
            // Pixels are stored row by row. With width 200, the module at w=3, h=2 lands at index
            // 2*200+3 = 403.
            for (int h = 0; h < height; h++){
                for (int w = 0; w < width; w++){
                    if (encode.get(w,h)){
                        // RGB_565 has no alpha, so 0x00000000 shows as black and 0xFFFFFFFF as
                        // white.
                        pixels[h*width+w] = 0x00000000;
                    }else {
                        pixels[h*width+w] = 0xFFFFFFFF;
                    }
                }
            }
            return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }



    @Override
    public void initData() {

    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_store_list_qr_code;
    }
}
