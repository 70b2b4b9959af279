/*
 * Runs the chapter catalogue page and, when a picked chapter or assessment is not yet on the
 * device, downloads and unpacks it before opening it. A pick from the page goes to openChapter or
 * openAssessment; each first asks getChapterState or getAssessmentState whether the content is
 * present, and if so stores an ActivityState under "intentdata" and moves on. Otherwise the bean
 * is kept in mSelScnBean or mSelAssBean, only one of them non-null at a time, and the download
 * dialog is shown. handleMessage then steps through the engine's replies, and the final step calls
 * openChapter or openAssessment again, which now finds the content.
 */
package com.selrivia.practiceapp.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.selrivia.practiceapp.adapter.RecyclerViewResetChapterAdapter;
import com.selrivia.practiceapp.adurobeans.AudroChapterContentDldResp;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.CatLogContentBean;
import com.selrivia.practiceapp.beans.ScenarioBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.jsinterface.HtmlResponse;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.statemachine.ActivityState;
import com.selrivia.practiceapp.statemachine.IntentHelper;
import com.selrivia.practiceapp.statemachine.StateMachine;
import com.selrivia.practiceapp.utility.AppUtility;
import com.selrivia.practiceapp.utility.JSONHandler;
import com.selrivia.practiceapp.utility.LinearLayoutManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.cambridge.languagelab.R;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chapter catalogue (state 10): the modules, chapters and assessments of the course
 * (JSInterface.initialise(10)). Opening a chapter whose content is not on the device downloads
 * it: chapComponent (what 48), the chapter zip (progress what 35, done what 8), unzip, then the
 * XML parse (what 6), and goes on to ScenarioActivity.
 */
public class CatlogActivity extends BaseUI {

	/**
	 * Passed to LLogger in onCreate so this screen's log lines carry it.
	 */
	private String TAG = "CatlogActivity";

	private static final String PAGE_URL = "file:///android_asset/Interviewprep/src/moduleCatlog/ModuleCatlog.html";

	/**
	 * Built in onCreate; it requests chapter content and deletes chapters.
	 */
	private AppUtility mAppUtility = null;

	// The chapter or the assessment being downloaded, and where its zip goes and is unpacked.
	private ScenarioBean mSelScnBean = null;
	private CatLogContentBean mSelAssBean = null;
	/**
	 * Both are set together by downloadZip; the zip path is always the unpack folder plus ".zip".
	 */
	private String mZipPath = null;
	private String mUnzipPath = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the layout cannot be inflated, onCreate returns before the widgets and listeners are
		// bound.
		try {
			mView = mInflater.inflate(R.layout.scenario_activity, null);
			base_ll.addView(mView);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		mElogger = LLogger.getInstance();
		mElogger.setTag(TAG);
		mStateMachine = StateMachine.getInstance();
		mAppUtility = new AppUtility(mContext, mElogger);

		getWidgetId();
		setListener();
	}

	private void getWidgetId() {
		back_btn = (ImageButton) findViewById(R.id.back_btn);
		share_btn = (ImageButton) findViewById(R.id.share_btn);
		home_btn = (ImageButton) findViewById(R.id.home_btn);
		header_tv = (TextView) findViewById(R.id.header_tv);
		web_view = (WebView) findViewById(R.id.web_view);
	}

	private void setListener() {
		back_btn.setOnClickListener(mClickListener);
		home_btn.setOnClickListener(mClickListener);
		share_btn.setOnClickListener(mClickListener);
		// Only this screen shows the reset control and wires it to the reset dialog.
		reset_view.setVisibility(View.VISIBLE);
		reset_view.setOnClickListener(mClickListener);
	}

	View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back_btn:
			case R.id.home_btn:
				mStateMachine.nextState(CatlogActivity.this, 2, true, 10);
				break;
			case R.id.share_btn:
				shareUrlSocialSide();
				break;
			case R.id.reset:
				showResetChapterDialog();
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		if (header_tv != null) {
			header_tv.setText(getString(R.string.H_CHAPTERS));
		}
		// The page is loaded again on every resume, so chapters downloaded or deleted since the
		// last visit show.
		setJSInterface(PAGE_URL);
	}

	@Override
	public void onBackPressed() {
		mStateMachine.nextState(this, 2, true, 10);
	}

	/**
	 * A chapter (type 5, setScnCatLogResp) or an assessment (type 3, setMCatLogResp) picked on the
	 * page. The page calls in on its own thread, so the work is done on the UI thread.
	 */
	@Override
	public void handleHtmlResp(final HtmlResponse mCLResp) {
		// A missing uid is rejected here, before any work is posted to the UI thread.
		if (mCLResp == null || mCLResp.getUid() == null) {
			logError("Inside handleHtmlResp() : mCLResp is null.");
			return;
		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mCLResp.getType() == 3) {
					openAssessment(mCLResp.getUid());
				} else if (mCLResp.getType() == 5) {
					openChapter(mCLResp.getUid());
				} else {
					logError("Inside handleHtmlResp() : type not match : " + mCLResp.getType());
				}
			}
		});
	}

	private void openChapter(String scnEdgeID) {
		ActivityState mAState = getChapterState(scnEdgeID);
		// Content already on the device skips the download and opens state 11 at once.
		if (mAState != null) {
			IntentHelper.addObjectForKey("intentdata", mAState);
			mStateMachine.nextState(this, 11, false, 10);
			return;
		}
		ScenarioBean mSBean = getScenario(scnEdgeID);
		if (mSBean == null || mSBean.getData() == null || mSBean.getData().length() == 0) {
			logError("Inside openChapter() : chapter not found : " + scnEdgeID);
			return;
		}
		// Clearing the other selection keeps downloadNowScnZip and the unzip step to the chapter
		// branch.
		mSelScnBean = mSBean;
		mSelAssBean = null;
		int zipSize = 0;
		// If zipsize is not a number the bar's maximum stays 0.
		try {
			zipSize = Integer.parseInt(mSBean.getZipsize());
		} catch (NumberFormatException e) {
			logError("Inside openChapter() : zipsize : " + e);
		}
		showIncrProgressBar(getString(R.string.DOWNLOAD_MSG), zipSize);
	}

	private void openAssessment(String catContEdgeID) {
		ActivityState mAState = getAssessmentState(catContEdgeID);
		if (mAState != null) {
			IntentHelper.addObjectForKey("intentdata", mAState);
			mStateMachine.nextState(this, 18, false, 10);
			return;
		}
		CatLogContentBean mCCBean = getCatLogContent(catContEdgeID);
		if (mCCBean == null || mCCBean.getData() == null || mCCBean.getData().length() == 0) {
			logError("Inside openAssessment() : assessment not found : " + catContEdgeID);
			return;
		}
		mSelAssBean = mCCBean;
		mSelScnBean = null;
		showIncrProgressBar(getString(R.string.DOWNLOAD_MSG), mCCBean.getZipsize());
	}

	/**
	 * "Yes" of the download dialog: a chapter starts with its chapComponent, an assessment with its
	 * zip, which holds the folder of its XML.
	 */
	@Override
	protected void downloadNowScnZip() {
		if (mSelScnBean != null) {
			mAppUtility.downloadChapterContent(AppConfig.COURSE_CODE, mSelScnBean.getScnEdgeID());
		} else if (mSelAssBean != null) {
			// The assessment's data is a file path, so its parent folder is the unpack target;
			// data "m1/a1/test.xml" unpacks into ROOT + "m1/a1" from the zip ROOT + "m1/a1.zip".
			String assPath = new File(AppConfig.SDCARD_ROOTPATH + mSelAssBean.getData()).getParent();
			downloadZip(mSelAssBean.getZipurl(), assPath, 3);
		}
	}

	@Override
	protected void downloadLater() {
		// Dropping both selections makes any later reply for this download stop at the null checks
		// in handleMessage.
		mSelScnBean = null;
		mSelAssBean = null;
	}

	/**
	 * The engine downloads from AUDRO_SCN_ZIP_URL into the given file; the zip is put next to the
	 * folder it is unpacked into.
	 */
	private void downloadZip(String zipUrl, String unzipPath, int zipType) {
		// The URL has to be set before downloadFileReq, since the engine reads it from there.
		AppConfig.AUDRO_SCN_ZIP_URL = zipUrl;
		mUnzipPath = unzipPath;
		mZipPath = unzipPath + ".zip";
		// The parent folders are created so the zip file can be written.
		new File(mZipPath).getParentFile().mkdirs();
		mAppEngine.downloadFileReq(mZipPath, zipType, 10);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 48:
			// A chapter the server refuses (status not "1") comes as -10000 with the reply and its message.
			if (msg.arg1 == -10000 && msg.obj instanceof AudroChapterContentDldResp) {
				dismissIncrProgressBar();
				createCustomAlert(AppConfig.COURSE_NAME, ((AudroChapterContentDldResp) msg.obj).getRetVal().getMsg());
				return;
			}
			// A failed reply, or no chapter still pending, ends the flow here.
			if (!checkResponse(48, 48, msg.arg1) || mSelScnBean == null) {
				return;
			}
			AudroChapterContentDldResp mResp = (AudroChapterContentDldResp) msg.obj;
			// The chapter zip is fetched only after its chapComponent has been parsed and saved;
			// if either step fails the bar is closed and nothing is downloaded.
			if (!new JSONHandler(1).parseChapter(mResp.getRetVal().getChapComponent())
					|| !mAppEngine.saveChapterDatafromJSON()) {
				logError("Inside handleMessage() : chapter content not saved.");
				dismissIncrProgressBar();
				showToastMsg("Please Try Again.");
				return;
			}
			// The chapter folder is ROOT + data, so data "m1/ch2" gives the zip ROOT +
			// "m1/ch2.zip".
			downloadZip(mSelScnBean.getZipurl(), AppConfig.SDCARD_ROOTPATH + mSelScnBean.getData(), 2);
			break;

		case 35:
			// arg1 is the number of whole MB read since the last report; the bar counts KB.
			if (mPdialog != null) {
				// A report of arg1 2 moves the bar on by 2048.
				mPdialog.incrementProgressBy(msg.arg1 * 1024);
			}
			break;

		case 8:
			if (!checkResponse(8, 8, msg.arg1)) {
				return;
			}
			// arg2 carries the download type on to unzipDownload.
			unzipDownload(msg.arg2);
			break;

		case 6:
			if (!checkResponse(6, 6, msg.arg1) || mSelScnBean == null) {
				return;
			}
			dismissIncrProgressBar();
			// With the folder and exercise rows now present, openChapter finds the chapter's state
			// and moves on to state 11.
			openChapter(mSelScnBean.getScnEdgeID());
			break;

		default:
			break;
		}
	}

	/**
	 * Unpacks the downloaded zip off the UI thread; a chapter (arg2 11) is then parsed into the
	 * tables (what 6), an assessment (arg2 49) opens.
	 */
	private void unzipDownload(final int zipType) {
		// The paths are copied before the thread starts, so a later downloadZip cannot change them
		// mid-unzip.
		final String zipPath = mZipPath;
		final String unzipPath = mUnzipPath;
		new Thread(new Runnable() {
			@Override
			public void run() {
				final boolean isUnzip = unzip(zipPath, unzipPath);
				// The zip is deleted whether or not the unpack worked.
				new File(zipPath).delete();
				// On a chapter the bar stays open; the parse reply (what 6) closes it.
				if (isUnzip && zipType == 11 && mSelScnBean != null) {
					mAppEngine.addEvFrPracParse(mSelScnBean.getScnEdgeID());
					return;
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissIncrProgressBar();
						// After a good unzip openAssessment finds the XML file and opens it; any
						// other outcome asks the user to try again.
						if (isUnzip && mSelAssBean != null) {
							openAssessment(mSelAssBean.getCatContEdgeID());
						} else {
							showToastMsg("Please Try Again.");
						}
					}
				});
			}
		}).start();
	}

	private boolean unzip(String zipPath, String unzipPath) {
		try {
			File mDir = new File(unzipPath);
			ZipInputStream mZIStream = new ZipInputStream(new FileInputStream(zipPath));
			byte[] buffer = new byte[8192];
			ZipEntry mEntry;
			while ((mEntry = mZIStream.getNextEntry()) != null) {
				File mFile = new File(mDir, mEntry.getName());
				// An entry whose resolved path falls outside the target folder aborts the whole
				// unpack, and unzip returns false.
				if (!mFile.getCanonicalPath().startsWith(mDir.getCanonicalPath() + File.separator)) {
					throw new IOException("Entry outside target folder : " + mEntry.getName());
				}
				if (mEntry.isDirectory()) {
					mFile.mkdirs();
					continue;
				}
				// Entries may come without their folder entries, so each file's parent is created
				// first.
				mFile.getParentFile().mkdirs();
				OutputStream mOStream = new FileOutputStream(mFile);
				int length;
				while ((length = mZIStream.read(buffer)) > 0) {
					mOStream.write(buffer, 0, length);
				}
				mOStream.close();
			}
			mZIStream.close();
			return true;
		} catch (IOException e) {
			logError("Inside unzip() : IOException : " + e);
			return false;
		}
	}

	/**
	 * Row of the reset dialog: deletes the rows and the folder of one chapter, or of every chapter
	 * on the device when name is "All" with an empty edgeId; the chapter rows stay, so the chapters
	 * can be downloaded again.
	 */
	public void deleteChapter(JSONObject tag) {
		try {
			// The "All" row works through every chapter getChaptersOnDevice finds; names() is null
			// when there are none, so the loop is skipped.
			if (tag.getString("name").equals("All") && tag.getString("edgeId").length() == 0) {
				JSONObject mChapters = getChaptersOnDevice();
				JSONArray keys = mChapters.names();
				for (int i = 0; keys != null && i < keys.length(); i++) {
					String edgeId = keys.getString(i);
					mAppUtility.deleteChapter(mChapters.getJSONObject(edgeId).getString("path"), edgeId, 0);
				}
			} else {
				mAppUtility.deleteChapter(tag.getString("path"), tag.getString("edgeId"), 0);
			}
		} catch (JSONException e) {
			logError("Inside deleteChapter() : JSONException : " + e);
		}
		// The page is reloaded so the deleted chapters show as not downloaded.
		setJSInterface(PAGE_URL);
	}

	private void showResetChapterDialog() {
		AlertDialog mResetDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle).create();
		View dialogView = LayoutInflater.from(this).inflate(R.layout.share_dialog, null);
		mResetDialog.setView(dialogView);
		mResetDialog.setCancelable(true);

		RecyclerView rv = (RecyclerView) dialogView.findViewById(R.id.share_link_rv);
		rv.setHasFixedSize(true);
		rv.setLayoutManager(new LinearLayoutManager(this));
		// The rows are the chapters on the device at the moment the dialog opens.
		rv.setAdapter(new RecyclerViewResetChapterAdapter(this, mElogger, mResetDialog, getChaptersOnDevice(), this));

		Window window = mResetDialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.gravity = Gravity.CENTER;
		window.setAttributes(wlp);
		// A colour of 0 is fully transparent, so only the layout's own background shows.
		mResetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		mResetDialog.show();
	}

	/**
	 * The chapters of the course whose content is on the device, keyed by edgeId: {name, path}.
	 */
	private JSONObject getChaptersOnDevice() {
		JSONObject mChapters = new JSONObject();
		ArrayList<BaseBean> mCCList = mAppEngine.queryTable(DeviceTableType.CatLogContentTable, null,
				"catEdgeID = ?", new String[] { String.valueOf(AppConfig.COURSE_EDGEID) }, null, null, null);
		for (int i = 0; mCCList != null && i < mCCList.size(); i++) {
			ArrayList<BaseBean> mSList = mAppEngine.queryTable(DeviceTableType.ScenarioTable_UPdate, null,
					"catContEdgeID = ?", new String[] { ((CatLogContentBean) mCCList.get(i)).getCatContEdgeID() },
					null, null, null);
			for (int j = 0; mSList != null && j < mSList.size(); j++) {
				ScenarioBean mSBean = (ScenarioBean) mSList.get(j);
				ActivityState mAState = getChapterState(mSBean.getScnEdgeID());
				if (mAState == null) {
					continue;
				}
				try {
					JSONObject mChapter = new JSONObject();
					mChapter.put("name", mSBean.getName());
					mChapter.put("path", mAState.modulePath);
					mChapters.put(mSBean.getScnEdgeID(), mChapter);
				} catch (JSONException e) {
					logError("Inside getChaptersOnDevice() : JSONException : " + e);
				}
			}
		}
		return mChapters;
	}

	private static ScenarioBean getScenario(String scnEdgeID) {
		ArrayList<BaseBean> mSList = mAppEngine.queryTable(DeviceTableType.ScenarioTable_UPdate, null,
				"scnEdgeID = ?", new String[] { scnEdgeID }, null, null, null);
		// If several rows match, only the first is used.
		return (mSList != null && mSList.size() > 0) ? (ScenarioBean) mSList.get(0) : null;
	}

	private static CatLogContentBean getCatLogContent(String catContEdgeID) {
		ArrayList<BaseBean> mCCList = mAppEngine.queryTable(DeviceTableType.CatLogContentTable, null,
				"catContEdgeID = ?", new String[] { catContEdgeID }, null, null, null);
		return (mCCList != null && mCCList.size() > 0) ? (CatLogContentBean) mCCList.get(0) : null;
	}

	/**
	 * The ScenarioActivity state of a chapter whose content is on the device (its folder and its
	 * exercise rows), else null.
	 */
	static ActivityState getChapterState(String scnEdgeID) {
		ScenarioBean mSBean = getScenario(scnEdgeID);
		if (mSBean == null || mSBean.getData() == null || mSBean.getData().length() == 0) {
			return null;
		}
		String modulePath = AppConfig.SDCARD_ROOTPATH + mSBean.getData();
		ArrayList<BaseBean> mExList = mAppEngine.queryTable(DeviceTableType.ExerciseTable, null,
				"scnEdgeID = ?", new String[] { scnEdgeID }, null, null, null);
		// All three must hold: a non-empty data path, a folder at ROOT + data, and at least one
		// exercise row for the chapter; otherwise null.
		if (!new File(modulePath).isDirectory() || mExList == null || mExList.size() <= 0) {
			return null;
		}
		ActivityState mAState = new ActivityState();
		// The catalogue content the chapter belongs to becomes the module.
		mAState.moduleID = mSBean.getCatContEdgeID();
		mAState.scenarioID = scnEdgeID;
		mAState.modulePath = modulePath;
		return mAState;
	}

	/**
	 * The state of a catalogue assessment (exerciseType 0) whose XML is on the device, else null.
	 */
	static ActivityState getAssessmentState(String catContEdgeID) {
		CatLogContentBean mCCBean = getCatLogContent(catContEdgeID);
		// Here the data path must point to a file, the assessment's XML, not to a folder.
		if (mCCBean == null || !new File(AppConfig.SDCARD_ROOTPATH + mCCBean.getData()).isFile()) {
			return null;
		}
		ActivityState mAState = new ActivityState();
		// The catalogue content id serves as both the module and the assessment id.
		mAState.moduleID = catContEdgeID;
		mAState.assesmentID = catContEdgeID;
		mAState.exerciseType = 0;
		return mAState;
	}
}
