/*
 * Lets the user frame an avatar by dragging a photo, given by the "pictureURI" extra, under a
 * square capture area as wide as the screen. The photo is decoded downsampled to the screen size.
 * When the content provider exposes a file path, the photo is also turned to match its EXIF
 * orientation. Layout sizing is finished by a global-layout listener, and the use button hands off
 * to UsePortraitListener. All decoded bitmaps are recycled in onDestroy.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elreza.appfactory.gui.widget.DragImageView;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppUtils;

import java.io.IOException;
import java.io.InputStream;

public class CutHeadPortraitActivity extends Activity{
	
	Resources resources;
	Context context;
	
	private RelativeLayout topLayout;
	private ImageButton returnButton;
	private Button useButton;
	
	View shotArea;

	DragImageView dragImageView;
	
	private Uri pictureUri;
	private Bitmap bitmap;
	private Bitmap sourceBitmap;
	private Bitmap rotatedBitmap;

	/**
	 * Not assigned in this class.
	 */
	int statusBarHeight;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.cutheadportrait);
		resources = getResources();
		context = this;
		
		Intent intent = getIntent();
		pictureUri = intent.getParcelableExtra("pictureURI");
		
		initViews();
	}
	
	private void initViews() {
		
		topLayout = (RelativeLayout) findViewById(R.id.cutheadportrait_top);
		topLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
		
		returnButton = (ImageButton) findViewById(R.id.cutheadportrait_return);
		returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		returnButton.setOnClickListener(new CutHeadPortraitBackListener(this));
		
		useButton = (Button) findViewById(R.id.cutheadportrait_use);
		
		useButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		useButton.setOnClickListener(new UsePortraitListener(this));
		
		WindowManager windowManager = getWindowManager();
		int width = windowManager.getDefaultDisplay().getWidth();
		
		int height = windowManager.getDefaultDisplay().getHeight();
		
		shotArea = findViewById(R.id.cutheadportrait_shotArea);
		ViewGroup.LayoutParams params = shotArea.getLayoutParams();
		// Making height equal to width gives a square crop area whose side is the screen width.
		params.height = width;
		params.width = width;
		shotArea.setLayoutParams(params);
		
		dragImageView = (DragImageView) findViewById(R.id.cutheadportrait_image);
		
		bitmap = decodeScaledBitmap(pictureUri, width, height);
		// A failed decode shows a toast ("获取图片失败") and finishes the activity.
		if(bitmap==null) {
			AppUtils.showCenteredToast(context, "获取图片失败", Toast.LENGTH_SHORT);
			finish();
		}
		dragImageView.setImageBitmap(bitmap);
		
		// The screen height and width are passed on so that work can run once dragImageView has
		// been measured.
		dragImageView.getViewTreeObserver().addOnGlobalLayoutListener(new PortraitLayoutListener(this, height, width));
	}
	
	@Override
	protected void onDestroy() {
		// Each field is checked with isRecycled because bitmap can be the same object as
		// sourceBitmap or rotatedBitmap, and recycling it twice must be avoided.
		if(bitmap!=null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
		if(sourceBitmap!=null && !sourceBitmap.isRecycled()) {
			sourceBitmap.recycle();
			sourceBitmap = null;
		}
		if(rotatedBitmap!=null && !rotatedBitmap.isRecycled()) {
			rotatedBitmap.recycle();
			rotatedBitmap = null;
		}
		super.onDestroy();
	}

	
	/**
	 * Decodes in two passes: the first reads only the bounds, the second decodes with the larger
	 * of the height and width ratios, each rounded up, as inSampleSize. For example, a 4000x3000
	 * photo on a 1080x1920 screen gives ceil(3000/1920)=2 and ceil(4000/1080)=4, so the sample
	 * size is 4. Returns null on an IOException or when decoding fails.
	 */
	private Bitmap decodeScaledBitmap(Uri uri, int maxDisplayWidth, int maxDisplayHeight) {
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			InputStream boundsStream = getContentResolver().openInputStream(pictureUri);
			sourceBitmap = BitmapFactory.decodeStream(boundsStream, null, options);
			boundsStream.close();
			int photoWidth = options.outWidth;
			int photoHeight = options.outHeight;

			// inSampleSize stays at its default when both ratios are 1 or less, so small photos
			// are not scaled.
			int scaleFactor = (int) Math.ceil((float)photoHeight / (float)maxDisplayHeight);
			int widthScaleFactor = (int) Math.ceil((float)photoWidth / (float)maxDisplayWidth);
			if ((scaleFactor > 1) || (widthScaleFactor > 1)) {
				if(scaleFactor>widthScaleFactor) {
					options.inSampleSize = scaleFactor;
				} else {
					options.inSampleSize = widthScaleFactor;
				}
			}
			
			options.inJustDecodeBounds = false;
			InputStream pictureStream = getContentResolver().openInputStream(pictureUri);
			sourceBitmap = BitmapFactory.decodeStream(pictureStream, null, options);
			pictureStream.close();
			if(sourceBitmap!=null) {
				
				Cursor cursor = getContentResolver().query(uri, null, null, null, null);
				// The "_data" column gives a file path for reading EXIF. Without it the unrotated
				// bitmap is returned.
				if (cursor != null && cursor.getColumnIndex("_data") >= 0 && cursor.moveToFirst()) {
				    String absolutePath = cursor.getString(cursor.getColumnIndex("_data"));
				    cursor.close();
				    int orientation = readExifOrientation(absolutePath);
				    
				    Matrix matrix = new Matrix();
				    int width = sourceBitmap.getWidth();
				    int height = sourceBitmap.getHeight();
				    matrix.setRotate(orientation);
				    // Bitmap.createBitmap may return sourceBitmap itself when the rotation is 0,
				    // which is why onDestroy checks isRecycled before each recycle.
				    rotatedBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, width, height, matrix, true);				 
				    return rotatedBitmap;
				} else {
					if (cursor != null) {
						cursor.close();
					}
					return sourceBitmap;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} 
		
		return null;
	}
	
	/**
	 * Maps the EXIF orientation tag to clockwise degrees. Any other tag value, or a file that
	 * cannot be read, gives 0.
	 */
	private int readExifOrientation(String filepath) {
		int degree = 0;
		ExifInterface exif;
		try {
			exif = new ExifInterface(filepath);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_180: degree = 180;
				break;
				case ExifInterface.ORIENTATION_ROTATE_90: degree = 90;
				break;
				case ExifInterface.ORIENTATION_ROTATE_270: degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return degree;
	}
    
    /**
     * Renders bytes as lowercase hex, two characters per byte: -1 becomes 255, giving "ff", and 10
     * gives "0a". Null or empty input returns null.
     */
    String bytesToHex(byte[] bytes) {
        StringBuilder md5str = new StringBuilder();
        if (null == bytes || bytes.length <= 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            int digital = bytes[i];

            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString();
    }
}
