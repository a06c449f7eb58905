// 替身：外部图片加载库 com.image.loader 的 ImageLoader（加载器，连同网络判断与磁盘缓存目录）。
// 源自 Google BitmapFun（ImageWorker/ImageCache）：内存缓存 + 磁盘缓存 + 后台下载，滑动时可暂停。
package com.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

	// 磁盘缓存目录名（分享页按 <目录>/<hashKeyForDisk(url)>.0 读取已缓存的图片）
	private static final String DISK_CACHE_DIR = "pictures";

	private static ImageLoader instance;
	private static Context appContext;

	private final LruCache<String, Bitmap> memoryCache;
	private final File diskCacheDir;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	// 每个 ImageView 当前想显示的地址（只在主线程读写）
	private final Map<ImageView, String> wantedUrls = new WeakHashMap<ImageView, String>();
	private final Object pauseLock = new Object();
	private boolean paused;
	private ExecutorService executor;

	private ImageLoader(Context context) {
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
		memoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
			}
		};
		diskCacheDir = getDiskCacheDir(context, DISK_CACHE_DIR);
	}

	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null) {
			appContext = context.getApplicationContext();
			instance = new ImageLoader(appContext);
		}
		return instance;
	}

	// 当前网络是否为 Wi-Fi（滑动时：不是 Wi-Fi 就暂停加载）
	public static boolean isWifi() {
		ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	// 缓存目录：有外部存储用外部缓存目录，否则用应用内缓存目录
	public static File getDiskCacheDir(Context context, String uniqueName) {
		File cacheDir = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			cacheDir = context.getExternalCacheDir();
		}
		if (cacheDir == null) {
			cacheDir = context.getCacheDir();
		}
		File dir = new File(cacheDir, uniqueName);
		dir.mkdirs();
		return dir;
	}

	// 地址转成磁盘缓存的文件名（MD5）
	public static String hashKeyForDisk(String key) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest(key.getBytes());
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				String hex = Integer.toHexString(0xFF & b);
				if (hex.length() == 1) {
					sb.append('0');
				}
				sb.append(hex);
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			return String.valueOf(key.hashCode());
		}
	}

	public void displayImage(String url, ImageView view, int loadingRes, int failRes, int width, int height) {
		if (url == null) {
			wantedUrls.remove(view);
			view.setImageResource(failRes);
			return;
		}
		wantedUrls.put(view, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
			return;
		}
		view.setImageResource(loadingRes);
		synchronized (this) {
			if (executor == null || executor.isShutdown()) {
				executor = Executors.newFixedThreadPool(3);
			}
			executor.execute(new LoadTask(url, view, failRes, width, height));
		}
	}

	public void setPaused(boolean paused) {
		synchronized (pauseLock) {
			this.paused = paused;
			if (!paused) {
				pauseLock.notifyAll();
			}
		}
	}

	public synchronized void stop() {
		if (executor != null) {
			executor.shutdownNow();
			executor = null;
		}
	}

	private class LoadTask implements Runnable {
		final String url;
		final WeakReference<ImageView> viewRef;
		final int failRes;
		final int width;
		final int height;

		LoadTask(String url, ImageView view, int failRes, int width, int height) {
			this.url = url;
			this.viewRef = new WeakReference<ImageView>(view);
			this.failRes = failRes;
			this.width = width;
			this.height = height;
		}

		@Override
		public void run() {
			synchronized (pauseLock) {
				while (paused) {
					try {
						pauseLock.wait();
					} catch (InterruptedException e) {
						return;
					}
				}
			}
			Bitmap bitmap = null;
			try {
				File file = new File(diskCacheDir, hashKeyForDisk(url) + ".0");
				if (!file.exists()) {
					download(url, file);
				}
				bitmap = decodeSampled(file.getPath(), width, height);
				if (bitmap == null) {
					file.delete();
				}
			} catch (IOException e) {
				bitmap = null;
			}
			if (bitmap != null) {
				memoryCache.put(url, bitmap);
			}
			final Bitmap result = bitmap;
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					ImageView view = viewRef.get();
					if (view == null || !url.equals(wantedUrls.get(view))) {
						return;
					}
					if (result != null) {
						view.setImageBitmap(result);
					} else {
						view.setImageResource(failRes);
					}
				}
			});
		}
	}

	// 下载到临时文件，完成后改名为缓存文件
	private static void download(String url, File file) throws IOException {
		file.getParentFile().mkdirs();
		File tmp = new File(file.getPath() + ".tmp");
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(tmp);
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
		} finally {
			conn.disconnect();
		}
		if (!tmp.renameTo(file)) {
			tmp.delete();
			throw new IOException("rename failed: " + file);
		}
	}

	// 按要求的宽高缩小采样解码（0 表示该方向不限）
	private static Bitmap decodeSampled(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		if (reqWidth > 0 || reqHeight > 0) {
			while ((reqWidth <= 0 || options.outWidth / (sample * 2) >= reqWidth)
					&& (reqHeight <= 0 || options.outHeight / (sample * 2) >= reqHeight)) {
				sample *= 2;
			}
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
