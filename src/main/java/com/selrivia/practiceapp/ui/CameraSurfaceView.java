/*
 * Shows a live camera preview for a camera opened elsewhere and reacts to the lifecycle of its own
 * surface. The constructor registers the view as its holder's callback only when both the holder
 * and the camera exist. surfaceCreated attaches the camera to the surface and starts the preview.
 * surfaceChanged stops the preview, attaches the same holder again and restarts it.
 * surfaceDestroyed leaves the camera as it is, so whoever opened the camera must stop and release
 * it.
 */
package com.selrivia.practiceapp.ui;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.selrivia.practiceapp.llooger.LLogger;

import java.io.IOException;

/**
 * A SurfaceView that shows the camera preview.
 * 
 */
public class CameraSurfaceView extends SurfaceView implements
		SurfaceHolder.Callback {

	private String TAG = "CameraSurfaceView";

	private LLogger mElogger = null;

	private SurfaceHolder mHolder = null;
	private Camera mCamera = null;

	/**
	 * CameraSurfaceView constructor
	 * 
	 * @param context
	 * @param camera
	 */
	@SuppressWarnings("deprecation")
	public CameraSurfaceView(Context context, Camera camera) {
		super(context);

		// Keeps the camera reference for its own lifetime. It is not replaced when the owner opens
		// a new camera.
		mCamera = camera;
		mElogger = LLogger.getInstance();
		mElogger.setTag(TAG);
		mElogger.debug("Inside CameraSurfaceView()");
		mHolder = getHolder();
		if (mHolder == null || mCamera == null)
			logError("Inside CameraSurfaceView() : mHolder is null.");
		else {
			mHolder.addCallback(this);
		}
	}

	/**
	 * Debug messages are not written to the log.
	 * 
	 * @param msg
	 */
	public void logDebug(String msg) {
		if ((msg != null) && (mElogger == null)) {
		}
	}

	/**
	 * Log fatal error messages to the Android logging utility
	 * 
	 * @param msg
	 */
	public void logError(String msg) {
		// Writes nothing when the message or the logger is null.
		if ((msg == null) || (mElogger == null)) {
		} else
			mElogger.error(msg);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.view.SurfaceHolder.Callback#surfaceCreated(android.view.SurfaceHolder
	 * )
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		logDebug("Inside surfaceCreated()");
		if (mCamera == null)
			logError("Inside surfaceCreated() : mCamera is null.");
		else {
			try {
				// The display must be attached before the preview starts. If attaching fails with
				// IOException, the preview is not started.
				mCamera.setPreviewDisplay(holder);
				mCamera.startPreview();
			} catch (IOException e) {
				logError("Inside surfaceCreated() : IOException : " + e);
			}
			logDebug("Exit surfaceCreated()");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.view.SurfaceHolder.Callback#surfaceDestroyed(android.view.SurfaceHolder
	 * )
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		logDebug("Inside surfaceDestroyed()");
		logDebug("Exit surfaceDestroyed()");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.view.SurfaceHolder.Callback#surfaceChanged(android.view.SurfaceHolder
	 * , int, int, int)
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int weight,
			int height) {
		logDebug("Inside surfaceChanged()");
		if (mHolder.getSurface() == null || mCamera == null) {
			logError("Inside surfaceChanged() : mHolder.getSurface() is null");
		} else {
			try {
				// The preview is stopped before the display is attached again, and each step has
				// its own try, so a failed stop still lets the restart run.
				mCamera.stopPreview();
			} catch (Exception e) {
				logError("Inside surfaceChanged() : Exception : " + e);
			}
			try {
				mCamera.setPreviewDisplay(mHolder);
				mCamera.startPreview();
			} catch (Exception e) {
				logError("Inside surfaceChanged() : Exception : " + e);
			}
			logDebug("Exit surfaceChanged()");
		}
	}
}
