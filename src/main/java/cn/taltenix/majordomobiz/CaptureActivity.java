package cn.taltenix.majordomobiz;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * Scans a QR code with the back camera. Each preview frame is decoded until one holds a code;
 * its text goes back to the caller as RESULT_OK with the extra "content". Without a camera the
 * screen closes with RESULT_CANCELED.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	private static final String TAG = "CaptureActivity";
	private static final String EXTRA_CONTENT = "content";

	private SurfaceHolder mHolder;
	private boolean mHasSurface;
	private Camera mCamera;
	private boolean mPreviewing;
	private boolean mDone;
	private final QRCodeReader mReader = new QRCodeReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		mHolder = surfaceView.getHolder();
		mHolder.addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!mDone) {
			openCamera();
		}
	}

	@Override
	protected void onPause() {
		releaseCamera();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		releaseCamera();
		super.onDestroy();
	}

	private void openCamera() {
		if (mCamera != null) {
			return;
		}
		try {
			mCamera = Camera.open();
		} catch (RuntimeException e) {
			Log.e(TAG, "Camera.open failed", e);
			mCamera = null;
		}
		if (mCamera == null) {
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		// The preview is landscape; the screen is held upright.
		mCamera.setDisplayOrientation(90);
		// Set now, not when the surface appears, so that no delivered frame is missed.
		mCamera.setPreviewCallback(this);
		startPreview();
	}

	private void startPreview() {
		if (mCamera == null || !mHasSurface || mPreviewing) {
			return;
		}
		try {
			mCamera.setPreviewDisplay(mHolder);
			mCamera.startPreview();
			mPreviewing = true;
		} catch (IOException e) {
			Log.e(TAG, "preview failed", e);
		} catch (RuntimeException e) {
			Log.e(TAG, "preview failed", e);
		}
	}

	private void releaseCamera() {
		if (mCamera == null) {
			return;
		}
		if (mPreviewing) {
			mCamera.stopPreview();
			mPreviewing = false;
		}
		mCamera.setPreviewCallback(null);
		mCamera.release();
		mCamera = null;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (mDone || data == null || camera == null) {
			return;
		}
		String text = decode(data, camera);
		if (text != null) {
			mDone = true;
			Intent result = new Intent();
			result.putExtra(EXTRA_CONTENT, text);
			setResult(RESULT_OK, result);
			finish();
		}
	}

	/** Returns the text of a QR code in the NV21 frame, or null if there is none. */
	private String decode(byte[] data, Camera camera) {
		int width;
		int height;
		try {
			Camera.Size size = camera.getParameters().getPreviewSize();
			width = size.width;
			height = size.height;
		} catch (RuntimeException e) {
			return null;
		}
		if (width <= 0 || height <= 0 || data.length < width * height) {
			return null;
		}
		try {
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
					width, height, false);
			Result result = mReader.decode(new BinaryBitmap(new HybridBinarizer(source)));
			return result.getText();
		} catch (ReaderException e) {
			// No code in this frame: wait for the next one.
			return null;
		} finally {
			mReader.reset();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mHasSurface = true;
		startPreview();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		mHasSurface = false;
		if (mCamera != null && mPreviewing) {
			mCamera.stopPreview();
			mPreviewing = false;
		}
	}
}
