/*
 * Displays a practice PDF and records a tracking row when the user leaves. onCreate takes the
 * ActivityState stored under "intentdata", looks up the practice row whose pracEdgeID equals its
 * id, and uses that row's data as a path below AppConfig.SDCARD_ROOTPATH. A wait dialog covers the
 * load until the first render or an error. Both back routes call userTracking before finishing,
 * and userTracking pairs the startTime stamped in onCreate with an end time taken at exit.
 */
package com.selrivia.practiceapp.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.selrivia.practiceapp.appconstant.AppConstant;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.DateBean;
import com.selrivia.practiceapp.beans.PracticeBean;
import com.selrivia.practiceapp.beans.TrackingBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.statemachine.ActivityState;
import com.selrivia.practiceapp.statemachine.IntentHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import org.cambridge.languagelab.R;

public class Activity_Doc extends BaseUI {
	private String mPath = null;
	private String id = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doc);
		// Start of the session; userTracking pairs it with an end time taken at exit.
		startTime = new Date().getTime();

		mActivityState = (ActivityState) IntentHelper.getObjectForKey("intentdata");
		id = mActivityState.id;
		// For an id of e7 this builds pracEdgeID = "e7"; only the first row returned is used.
		String whereClause = "pracEdgeID = \"" + id + "\"";
		ArrayList<BaseBean> mPList = mAppEngine.getInfoList(10,whereClause);

		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText(AppConstant.EC_PRACNAME);

		if (mPList != null && mPList.size() > 0) {
			PracticeBean mBean = (PracticeBean) mPList.get(0);
			if (mBean != null) {
				try {
					mPath = mBean.getData();
				} catch (Exception e) {
					Toast.makeText(mContext, "There is some problem. Please try after some time.", Toast.LENGTH_SHORT).show();
					finish();
				}
			}
		}

		PDFView mPDF = (PDFView) findViewById(R.id.pdfView);
		progDialogShow("Please wait...");
		// The root and the stored path are joined with no separator added, so root /r/ and path
		// p.pdf give /r/p.pdf.
		mPDF.fromFile(new File(AppConfig.SDCARD_ROOTPATH + mPath)).enableSwipe(true).swipeHorizontal(false).pageSnap(true)
				.onRender(new OnRenderListener() {
					@Override
					public void onInitiallyRendered(int nbPages) {
						// The wait dialog closes after the first render, or when the load fails.
						progDialogDismiss();
					}
				}).onError(new OnErrorListener() {
					@Override
					public void onError(Throwable t) {
						progDialogDismiss();
						Toast.makeText(mContext, "There is some problem. Please try after some time.", Toast.LENGTH_SHORT).show();
					}
				}).autoSpacing(true).pageFling(true).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(true)
				.enableAntialiasing(true).spacing(0).pageFitPolicy(FitPolicy.WIDTH).load();

	}

	/**
	 * Takes a View so it can be bound as a click handler; it does the same as the system back key.
	 */
	public void BackPressed(View v) {
		userTracking();
		finish();
	}

	@Override
	public void onBackPressed() {
		userTracking();
		finish();
	}

	/**
	 * Writes a single TrackingBean to the tracking table, always marked complete with a usage
	 * score of 0. A failed insert (result 0 or less) is only logged, and both callers still finish
	 * the screen.
	 */
	private void userTracking() {
		logDebug("Inside userTracking()");
		endTime = new Date().getTime();
		ArrayList<BaseBean> mTrackList = new ArrayList<BaseBean>();
		TrackingBean mTrackObj = new TrackingBean();

		mTrackObj.setModuleID(mActivityState.moduleID);
		mTrackObj.setScenarioID(mActivityState.scenarioID);
		mTrackObj.setEdgeID(id);
		mTrackObj.setCourseCD(AppConfig.COURSE_CODE);
		mTrackObj.setPackage_code(ReleaseConstant.Static_Licence_Key);
		mTrackObj.setTrackType(instructionType);
		mTrackObj.setComplete(true);
		DateBean startDBean = new DateBean (startTime);
		mTrackObj.setStartTime(startDBean);
		DateBean endDBean = new DateBean(endTime);
		mTrackObj.setEndTime(endDBean);
		mTrackObj.setUsageScore(0);
		mTrackList.add(mTrackObj);
		int inst = mAppEngine.inserIntoDb(DeviceTableType.TrackingTable,mTrackList);

		if (inst <= 0)
			logError("Inside userTracking() : TrackingTable data not inserted.");

		logDebug("Exit userTracking()");
	}

}
