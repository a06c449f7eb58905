/*
 * Turns what the user sees inside the crop frame into a JPEG, keeps it on disk and starts the
 * upload. onClick measures the frame's offset from the image view and redraws the image view into
 * a frame-sized bitmap shifted by that offset. It compresses the bitmap and writes the file, then
 * records the file path. Last, it hands a Base64 copy, named by its MD5, to UploadPicTask, which
 * closes the screen on success.
 */
package com.elreza.appfactory.gui.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.dto.UploadPicDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.AppUtils;
import com.image.loader.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 使用所选头像：截取取景框（shotArea）内显示的图片，存为本地文件并记下路径（headPortraitPath），再上传到服务器
 */
class UsePortraitListener implements View.OnClickListener {

	UsePortraitListener(CutHeadPortraitActivity activity) {
		this.activity = activity;
	}

	final CutHeadPortraitActivity activity;

	@Override
	public void onClick(View v) {
		// 取景框相对图片控件的位置
		int[] shotLocation = new int[2];
		int[] imageLocation = new int[2];
		activity.shotArea.getLocationInWindow(shotLocation);
		activity.dragImageView.getLocationInWindow(imageLocation);
		// Example: frame at (100, 300) and image view at (0, 200) in the window give left 100 and
		// top 100.
		int left = shotLocation[0] - imageLocation[0];
		int top = shotLocation[1] - imageLocation[1];
		int width = activity.shotArea.getWidth();
		int height = activity.shotArea.getHeight();
		// Before layout the frame measures zero, and createBitmap would throw on a zero size, so
		// the click does nothing.
		if (width <= 0 || height <= 0) {
			return;
		}

		// 把图片控件在取景框内的部分画到新图上
		Bitmap portrait = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(portrait);
		// Shifting by (-left, -top) puts the image view's point (left, top) at the bitmap's
		// origin, so only the part under the frame lands in the bitmap.
		canvas.translate(-left, -top);
		activity.dragImageView.draw(canvas);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		portrait.compress(Bitmap.CompressFormat.JPEG, 90, out);
		// The compressed bytes are already in out, so the bitmap's pixel memory can be freed now.
		portrait.recycle();
		byte[] bytes = out.toByteArray();

		// The same file name is used each time, so a new portrait overwrites the previous one.
		File file = new File(ImageLoader.getDiskCacheDir(activity.getApplicationContext(), "pictures"), "headportrait.jpg");
		try {
			file.getParentFile().mkdirs();
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(bytes);
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
			AppUtils.showCenteredToast(activity.context, "保存头像失败", Toast.LENGTH_SHORT);
			// When the file cannot be written, no path is saved and nothing is uploaded.
			return;
		}
		// The path is saved before the upload, so it is kept even if the upload later fails.
		AppHelper.saveString(activity.getApplicationContext(), "headPortraitPath", file.getPath());

		// 上传：图片以 base64 发送，文件名取图片内容的 MD5
		String fileName = "headportrait.jpg";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			fileName = activity.bytesToHex(md.digest(bytes)) + ".jpg";
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		UploadPicDto uploadPicDto = new UploadPicDto();
		uploadPicDto.setMerchantid(activity.resources.getString(R.string.merchantid));
		uploadPicDto.setFilename(fileName);
		// NO_WRAP keeps the Base64 text on a single line with no inserted line breaks.
		uploadPicDto.setPic(Base64.encodeToString(bytes, Base64.NO_WRAP));
		new UploadPicTask(activity).execute(uploadPicDto);
	}

}
