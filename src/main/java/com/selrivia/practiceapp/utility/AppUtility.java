/*
 * Gathers app-wide helpers around one Context: SharedPreferences storage, bitmap cropping,
 * circling and scaling, share intents aimed at one app package with a store-page fallback, copying
 * a bundled asset to a file, and removal of downloaded chapter content from disk and the local
 * database. Database reads, updates and deletes all go through the AppEngine singleton, with
 * string values quoted by sqlValue before they are built into where clauses. Chapter updates flow
 * from a JSON list kept under "updates" in the "courseUpdate" preferences. updateActiononChapters
 * applies that list to rows and folders, and update_courseUpdates_Pref and delete_SharedPref edit
 * the stored list itself. The methods that touch preferences, assets or activities rely on the
 * Context passed to the constructor.
 */
package com.selrivia.practiceapp.utility;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Display;
import android.view.WindowManager;

import com.selrivia.practiceapp.adurobeans.AudroChapterDldCourseParam;
import com.selrivia.practiceapp.adurobeans.AudroChapterDldReq;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.appengine.EngineResponse;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.CatLogContentBean;
import com.selrivia.practiceapp.beans.CourseBean;
import com.selrivia.practiceapp.beans.CourseListPref;
import com.selrivia.practiceapp.beans.ExerciseBean;
import com.selrivia.practiceapp.beans.PracticeBean;
import com.selrivia.practiceapp.beans.ScenarioBean;
import com.selrivia.practiceapp.beans.UserInfoBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.ui.BaseUI;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtility {

	/**
	 * Preference file shared by the language, session-count and course-list helpers and by the
	 * game-entry removal in deleteChapterContentfromDB; the "courseUpdate" file and the default
	 * preferences read by getTokenFromPref are separate files.
	 */
	public static final String MY_PREF = "MyPreferences";
	/**
	 * Static, so each call of a MY_PREF helper on any instance overwrites it with the handle it
	 * just fetched; the "courseUpdate" methods declare a local of the same name and leave this
	 * field unchanged.
	 */
	public static SharedPreferences mSPreferences = null;

	private AppUtility mAppUtility = null;
	private boolean initFlag = false;
	private LLogger mElogger = null;
	private Context mContext = null;
	private String TAG = null;

	/**
	 * Only stores the two references, without checks; the preference helpers test mContext for
	 * null, while the share, asset and update methods call through it directly.
	 */
	public AppUtility(Context conObj, LLogger logObj) {
		mContext = conObj;
		mElogger = logObj;
	}

	public void logInfo(String msg) {
	}

	public void logDebug(String msg) {
	}

	/**
	 * Prefixes the course identity from AppConfig, so with COURSE_NAME "X" and COURSE_CODE "Y" the
	 * message "boom" is sent as "APPNAME_X_Y : boom"; with no logger the message is dropped.
	 */
	public void logError(String msg) {
		if (mElogger != null) {
			mElogger.error("APPNAME_" + AppConfig.COURSE_NAME + "_" + AppConfig.COURSE_CODE + " : " + msg);
		}
	}

	/**
	 * Stores the enum constant's name() under "langType", so code reading it back must map the
	 * string with LanguageType.valueOf. A null language type takes the same else branch as a null
	 * context. commit() writes synchronously and its boolean result is ignored.
	 */
	public void saveLanguagePreference(AppConfig.LanguageType mLanType) {
		if (mContext != null && mLanType != null) {
			try {
				mSPreferences = mContext.getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = mSPreferences.edit();
				edit.putString("langType", mLanType.name());
				edit.commit();
			} catch (Exception e) {
				logDebug("Inside saveLanguagePreference() Exception : " + e);
			}
		} else {
			logError("Inside saveLanguagePreference() : mContext is null");
		}
	}

	/**
	 * Overwrites the single int under "sCount" with the value given; nothing is added to the
	 * previous count.
	 */
	public void saveSessionCount(int sCount) {
		if (mContext == null) {
			logError("Inside saveLanguagePreference() : mContext is null");
		} else {
			try {
				mSPreferences = mContext.getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = mSPreferences.edit();
				edit.putInt("sCount", sCount);
				edit.commit();
			} catch (Exception e) {
				logDebug("Inside saveLanguagePreference() Exception : " + e);
			}
		}
	}

	/**
	 * Serializes the whole CourseListPref to a JSON string with Jackson and keeps it under
	 * "cListPObj", the key getCourseListPrefObj reads. If serialization throws, the exception is
	 * logged before edit() and the previously stored string stays in place.
	 */
	public void saveCoursePref(CourseListPref mCPListObj) {
		if (mContext == null) {
			logError("Inside saveCoursePref() : mContext is null");
		} else {
			try {
				ObjectMapper mapper = new ObjectMapper();
				String cListStr = mapper.writeValueAsString(mCPListObj);
				mSPreferences = mContext.getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = mSPreferences.edit();
				edit.putString("cListPObj", cListStr);
				edit.commit();
			} catch (Exception e) {
				logError("Inside saveCoursePref() Exception : " + e);
			}
		}
	}

	/**
	 * Returns null in three cases: no context, no stored or an empty "cListPObj" string, or
	 * Jackson failing to bind the stored JSON back into CourseListPref.
	 */
	public CourseListPref getCourseListPrefObj() {
		CourseListPref mCPListObj = null;
		if (mContext == null) {
			logError("Inside getCourseListPrefObj() : mContext is null");
		} else {
			try {
				mSPreferences = mContext.getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
				String cListStr = mSPreferences.getString("cListPObj", null);
				if (cListStr != null && cListStr.length() > 0) {
					ObjectMapper mapper = new ObjectMapper();
					mCPListObj = mapper.readValue(cListStr, CourseListPref.class);
				} else {
					logError("Inside getCourseListPrefObj() : cListStr is null");
				}
			} catch (Exception e) {
				logError("Inside getCourseListPrefObj() Exception : " + e);
			}
		}
		return mCPListObj;
	}

	/**
	 * Center-crops the source to the target aspect ratio and then scales that region into a new
	 * targetWidth by targetHeight ARGB bitmap. A null source returns null. If createBitmap throws,
	 * the result is null; if drawing throws, the new but blank bitmap is returned.
	 */
	public Bitmap cropImage(Bitmap bitmapOrig, Context appContext, int targetWidth, int targetHeight) {
		Bitmap targetBitmap = null;

		logDebug("Inside cropImage()");

		if (bitmapOrig == null) {
			logError("Inside cropImage() : bitmapOrig is null.");
			return null;
		}

		int bitmapOrgHeight = bitmapOrig.getHeight();
		int bitmapOrgWidth = bitmapOrig.getWidth();

		// Both ratios are height over width, so a larger value means a taller shape; a zero
		// targetWidth gives an infinite outRatio, which sends the method into the second branch.
		double inRatio = (double) bitmapOrgHeight / (double) bitmapOrgWidth;
		double outRatio = (double) targetHeight / (double) targetWidth;
		
		logDebug("Inside cropImage() bitmapOrgHeight : " + bitmapOrgHeight);
		logDebug("Inside cropImage() bitmapOrgWidth : " + bitmapOrgWidth);
		logDebug("Inside cropImage() inRatio : " + inRatio);
		logDebug("Inside cropImage() outRatio : " + outRatio);

		int x1 = 0, y1 = 0, x2 = bitmapOrgWidth, y2 = bitmapOrgHeight;
		int wNew, hNew;
		int wCut, hCut;
		double temp;

		// Source taller than the target: keep full width, cut height. A 400 wide by 800 high
		// source into 200 by 200 gives inRatio 2 and outRatio 1, hNew 400, hCut 400, y1 100, y2
		// 500.
		if (inRatio > outRatio) {
			temp = outRatio * x2;
			hNew = (int) temp;
			hCut = (y2 - hNew);
			// Only a quarter of the surplus height is taken off the top and three quarters off the
			// bottom, so the kept band sits toward the upper part of the image.
			y1 = hCut / 4;
			y2 = y1 + hNew;
			
			logDebug("Inside cropImage() outRatio* : " + outRatio);
			logDebug("Inside cropImage() x2 : " + x2);
			logDebug("Inside cropImage() temp : " + temp);
			logDebug("Inside cropImage() hNew : " + hNew);
			logDebug("Inside cropImage() y2 : " + y2);
			logDebug("Inside cropImage() hCut : " + hCut);
			logDebug("Inside cropImage() y1 : " + y1);
			logDebug("Inside cropImage() y2 : " + y2);
		} else if (inRatio < outRatio) {
			temp = y2 / outRatio;
			wNew = (int) temp;
			wCut = (x2 - wNew);
			x1 = wCut / 2;
			x2 = x1 + wNew;
			
			logDebug("Inside cropImage() outRatio/ : " + outRatio);
			logDebug("Inside cropImage() y2 : " + y2);
			logDebug("Inside cropImage() temp : " + temp);
			logDebug("Inside cropImage() wNew : " + wNew);
			logDebug("Inside cropImage() wCut : " + wCut);
			logDebug("Inside cropImage() x1 : " + x1);
			logDebug("Inside cropImage() x2 : " + x2);
		}

		// Filtering smooths the scaling, since the kept rectangle is rarely the same pixel size as
		// the target.
		Paint paint = new Paint();
		paint.setFilterBitmap(true);

		try {
			targetBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);

			Canvas canvas = new Canvas(targetBitmap);

			canvas.drawBitmap(bitmapOrig, new Rect(x1, y1, x2, y2), new Rect(0, 0, targetWidth, targetHeight), paint);
		} catch (Exception e) {
			logError("Inside cropImage() Exception : " + e);
		}

		logDebug("Exit cropImage()");

		return targetBitmap;
	}

	/**
	 * Produces a square bitmap whose side is the smaller source dimension, with the pixels outside
	 * an inscribed circle left transparent.
	 */
	public Bitmap getCircularBitmap(Bitmap bitmap) {
		logDebug("Inside getCircularBitmap()");

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		logDebug("Inside getCircularBitmap() width :" + width);
		logDebug("Inside getCircularBitmap() height : " + height);

		Bitmap output;
		if (width > height) {
			output = Bitmap.createBitmap(height, height, Bitmap.Config.ARGB_8888);
		} else {
			output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
		}

		Canvas canvas = new Canvas(output);

		final int pColor = 0xff424242;
		final Paint paint = new Paint();
		// The source is drawn at full size from the top-left corner, so a wider or taller source
		// keeps its left or top square. For 300 by 200 the output is 200 by 200 and columns 200 to
		// 299 fall off the canvas.
		final Rect rect = new Rect(0, 0, width, height);

		float r = 0;

		if (width > height) {
			// height / 2 is integer division done before conversion to float, so an odd side such
			// as 201 gives r 100 and the circle is one pixel short of the far edge.
			r = height / 2;
		} else {
			r = width / 2;
		}

		logDebug("Inside getCircularBitmap() r : " + r);
		
		paint.setAntiAlias(true);
		// Clears the new canvas to fully transparent so that everything outside the circle stays
		// see-through after the masked draw.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(pColor);
		canvas.drawCircle(r, r, r, paint);
		// SRC_IN keeps the bitmap's pixels only where the circle was already painted; the grey
		// circle colour itself is replaced, so it never shows in the result.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		logDebug("Exit getCircularBitmap()");

		return output;
	}

	/**
	 * Sends plain text straight to one app by fixing the package on an ACTION_SEND intent.
	 * FLAG_ACTIVITY_NEW_TASK lets mContext start it when that context is not an Activity. Any
	 * failure, not only a missing app, opens that app's store page through installApp.
	 */
	public void shareViaFb(String text) {

		logDebug("Inside shareViaFb()");

		String fbPkgName = "com.facebook.katana";

		try {
			Intent fbIntent = new Intent(Intent.ACTION_SEND);

			fbIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			fbIntent.setPackage(fbPkgName);
			fbIntent.setAction(Intent.ACTION_SEND);
			fbIntent.setType("text/plain");
			fbIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
			mContext.startActivity(fbIntent);
		} catch (ActivityNotFoundException e) {
			logError("Inside shareViaFb() Exception : " + e);
			installApp(fbPkgName);
		} catch (Exception e) {
			logError("Inside shareViaFb() Exception : " + e);
			installApp(fbPkgName);
		}

		logDebug("Inside shareViaFb()");
	}

	/**
	 * Same flow as shareViaFb, with a subject added as EXTRA_SUBJECT; any exception leads to
	 * installApp for this package.
	 */
	public void shareViaGPlus(String subject, String text) {
		logDebug("Inside shareViaGPlus()");
		String gPlusPkgID = "com.google.android.apps.plus";

		try {
			Intent gpIntent = new Intent(Intent.ACTION_SEND);

			gpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			gpIntent.setPackage(gPlusPkgID);
			gpIntent.setAction(Intent.ACTION_SEND);
			gpIntent.setType("text/plain");
			gpIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
			gpIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
			mContext.startActivity(gpIntent);
		} catch (ActivityNotFoundException e) {
			logError("Inside shareViaGPlus() Exception : " + e);
			installApp(gPlusPkgID);
		} catch (Exception e) {
			logError("Inside shareViaGPlus() Exception : " + e);
			installApp(gPlusPkgID);
		}

		logDebug("Inside shareViaGPlus()");
	}

	/**
	 * Same flow as shareViaGPlus, aimed at another package; the subject and text travel as
	 * EXTRA_SUBJECT and EXTRA_TEXT, and any exception opens the store page for that package.
	 */
	public void shareViaGmail(String subject, String text) {

		logDebug("Inside shareViaGmail()");
		String gmailPkgID = "com.google.android.gm";

		try {
			Intent gpIntent = new Intent(Intent.ACTION_SEND);

			gpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			gpIntent.setPackage(gmailPkgID);
			gpIntent.setAction(Intent.ACTION_SEND);
			gpIntent.setType("text/plain");
			gpIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
			gpIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
			mContext.startActivity(gpIntent);
		} catch (ActivityNotFoundException e) {
			logError("Inside shareViaGmail() Exception : " + e);
			installApp(gmailPkgID);
		} catch (Exception e) {
			logError("Inside shareViaGmail() Exception : " + e);
			installApp(gmailPkgID);
		}

		logDebug("Inside shareViaGmail()");

	}

	/**
	 * Same flow as the other share methods, with subject and text sent to this package and
	 * installApp called on any exception.
	 */
	public void shareViaTwitter(String subject, String text) {

		logDebug("Inside shareViaTwitter()");

		String twitterPkgID = "com.twitter.android";
		try {
			Intent gpIntent = new Intent(Intent.ACTION_SEND);

			gpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			gpIntent.setPackage(twitterPkgID);
			gpIntent.setAction(Intent.ACTION_SEND);
			gpIntent.setType("text/plain");
			gpIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
			gpIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
			mContext.startActivity(gpIntent);
		} catch (ActivityNotFoundException e) {
			logError("Inside shareViaTwitter() Exception : " + e);
			installApp(twitterPkgID);
		} catch (Exception e) {
			logError("Inside shareViaTwitter() Exception : " + e);
			installApp(twitterPkgID);
		}

		logDebug("Inside shareViaTwitter()");
	}

	/**
	 * type 0 sends text only; type 1 sends the image Uri as EXTRA_STREAM and grants the receiver
	 * read permission on it, which a content Uri needs for the other app to open it. Any other
	 * type starts the intent with no MIME type or extras set.
	 */
	public void shareViaWhatsapp(int type, String text, Uri imageUri) {
		logDebug("Inside shareViaWhatsapp()");

		String whatsappPkgID = "com.whatsapp";
		Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
		whatsappIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		whatsappIntent.setPackage(whatsappPkgID);

		try {

			// 0 shares text only, 1 shares an image with text
			switch (type) {
			case 0:
				whatsappIntent.setType("text/plain");
				whatsappIntent.putExtra(Intent.EXTRA_TEXT, text);
				break;
			case 1:
				whatsappIntent.setType("image/jpeg");
				whatsappIntent.putExtra(Intent.EXTRA_TEXT, text);
				whatsappIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
				whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				break;
			}

			mContext.startActivity(whatsappIntent);
		} catch (ActivityNotFoundException e) {
			logError("Inside shareViaWhatsapp() Exception : " + e);
			installApp(whatsappPkgID);
		} catch (Exception e) {
			logError("Inside shareViaWhatsapp() Exception : " + e);
			installApp(whatsappPkgID);
		}

		logDebug("Inside shareViaWhatsapp()");

	}

	private void installApp(String appPackageName) {

		logDebug("Inside installApp()");

		try {
			Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
			mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(mIntent);
		} catch (android.content.ActivityNotFoundException anfe) {
			logDebug("Inside installApp() ActivityNotFoundException  : " + anfe);
			try {
				Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
				mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(mIntent);
			} catch (Exception e) {
				logDebug("Inside installApp() Exception  : " + e);
			}
		}

		logDebug("Inside installApp()");
	}

	/**
	 * Copies an asset under the source asset folder to the file path dest, matching the asset by
	 * dest's own file name, then reports the result to the UI. An empty source lists the asset
	 * root.
	 */
	public void dataCopyAssetToSDCard(String source, String dest) {

		logDebug("Inside dataCopyAssetToSDCard()");

		AssetManager assets = mContext.getAssets();
		File outFile;
		EngineResponse engResp = new EngineResponse();
		boolean retVal = true;

		String files[] = null;
		outFile = new File(dest);
		String fName = outFile.getName();
		logDebug("Inside dataCopyAssetToSDCard() fName : " + fName);
		try {
			files = assets.list(source);

			// The match ignores case, so "Data.ZIP" in assets satisfies dest ".../data.zip". If
			// several names match, each is copied over dest in turn and the last copy's result
			// code wins.
			for (String filename : files) {
				if (filename.equalsIgnoreCase(fName)) {
					InputStream inStream = null;
					OutputStream outStream = null;

					try {
						String str = source.length() > 0 ? source + File.separator + filename : filename;
						// The asset is opened by its path under source, since the match came from
						// the source listing.
						inStream = assets.open(str);
						outStream = new FileOutputStream(outFile);
						// Result codes used here: 100 after a full copy and -10000 for any copy,
						// open or close failure.
						retVal = this.fileCopy(inStream, outStream);

						if (!retVal) {
							engResp.respCode = -10000;
						} else {
							engResp.respCode = 100;
						}
					} catch (IOException e) {
						logError("Inside dataCopyAssetToSDCard() Failed to copy asset file : IOException : " + e + " filename : " + filename);
						engResp.respCode = -10000;
					} finally {
						if (inStream != null) {
							try {
								inStream.close();
							} catch (IOException e) {
								logError("Inside dataCopyAssetToSDCard() mIStream : IOException : " + e);
								engResp.respCode = -10000;
							}
						}

						if (outStream != null) {
							try {
								outStream.close();
							} catch (IOException e) {
								logError("Inside dataCopyAssetToSDCard() mOStream : IOException : " + e);
								engResp.respCode = -10000;
							}
						}
					}
				}
			}
		} catch (IOException e) {
			logError("Inside dataCopyAssetToSDCard() IOException : " + e);
			engResp.respCode = -10000;
		}

		// The UI is notified once the scan ends, whether or not any asset matched; only an
		// exception other than IOException skips this call.
		BaseUI.notifyUI(9, -1, engResp);
		logDebug("Exit dataCopyAssetToSDCard()");
	}

	/**
	 * Copies in 1024-byte chunks until read() returns -1 and leaves both streams open for the
	 * caller to close. Returns true only if every read and write succeeded, false on a null stream
	 * or any exception.
	 */
	private boolean fileCopy(InputStream mIStream, OutputStream mOStream) {
		
		logDebug("Inside fileCopy()");
		
		boolean retVal = false;

		if (mIStream != null && mOStream != null) {
			byte[] buffer = new byte[1024];
			int length;

			try {
				while ((length = mIStream.read(buffer)) != -1) {
					mOStream.write(buffer, 0, length);
				}

			} catch (Exception e) {
				logError("Inside fileCopy() Exception : " + e);
				return retVal;
			}

			retVal = true;
			logDebug("Exit fileCopy()");
		} else {
			logError("Inside fileCopy() : mIStream or mOStream obj is null.");
		}

		return retVal;
	}

	/**
	 * Reports the free space of the external storage directory, or 0 if StatFs throws.
	 */
	public double getInternalSdSize() {

		// Available space on the external storage

		logDebug("Exit getInternalSdSize()");

		double mbAvailable = 0;
		try {
			StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());

			// Both factors are widened to double before multiplying, so large block counts cannot
			// overflow int arithmetic.
			double sdAvailSize = (double) stat.getAvailableBlocks() * (double) stat.getBlockSize();
			// Dividing by 1024 and multiplying by 1024 cancel out, so the value returned is the
			// byte count: 2,000 free blocks of 4,096 bytes return 8,192,000.
			mbAvailable = ((sdAvailSize / 1024) * 1024);

		} catch (Exception e) {
			logError("Inside getInternalSdSize() : " + e);
		}

		logDebug("Exit getInternalSdSize()");

		return mbAvailable;
	}

	/**
	 * Deletes the children of path depth-first, then path itself. A null path returns true without
	 * deleting anything; a missing path returns false from the final delete.
	 */
	public boolean deleteDirectory(File path) {

		logDebug("Inside deleteDirectory()");

		boolean result = true;

		if (path == null) {
			logError("Inside deleteDirectory() : path is null.");
			return result;
		}

		try {
			if (path.exists()) {
				File[] files = path.listFiles();
				if (files == null) {
					// Not a directory or not readable
					return result;
				}
				for (int i = 0; i < files.length; i++) {
					if (files[i].isDirectory()) {
						// The child's own result is not checked; if anything inside it survives,
						// path.delete() below fails and the method returns false.
						deleteDirectory(files[i]);
					} else {
						files[i].delete();
					}
				}
			}
		} catch (Exception e) {
			logError("Inside deleteDirectory() : " + e);
		}

		logDebug("Inside deleteDirectory()");

		// The return value comes only from deleting path itself, which also runs after an
		// exception during the walk.
		return (path.delete());
	}

	/**
	 * Removes a downloaded catalog-content item: its folder under PRAC_APP_COURSE_DIR_PATH and
	 * then its CatLogContentTable row. Returns true on every path, including when no row matches.
	 */
	public boolean deleteAssisment(String edgeId) {
		AppEngine mAppEngine = AppEngine.getInstance();
		String whereClause = "catContEdgeID = " + sqlValue(edgeId);

		ArrayList<BaseBean> mAssisList = mAppEngine.getInfoList(4, whereClause);

		if (mAssisList != null && mAssisList.size() > 0) {
			CatLogContentBean cBean = (CatLogContentBean) mAssisList.get(0);
			// This folder root is PRAC_APP_COURSE_DIR_PATH, whereas getChapterDir and
			// updateActiononChapters build chapter paths from SDCARD_ROOTPATH.
			String assisPath = AppConfig.PRAC_APP_COURSE_DIR_PATH + cBean.getData();
			File mFile = new File(assisPath);
			if (mFile.exists()) {
				boolean isDeleted = deleteDirectory(mFile);
				// The row is removed only after the folder is gone, so a failed or skipped delete
				// leaves the row pointing at the data.
				if (isDeleted) {
					mAppEngine.deleteRow(DeviceTableType.CatLogContentTable, whereClause, null);
				}
			}
		}

		return true;
	}

	/**
	 * typeDelete 0 removes exercise content only, 2 also removes the chapter's scenario, tracking
	 * and score rows; both then delete chapterPath from disk. Other values do nothing, and true is
	 * returned in every case.
	 */
	public boolean deleteChapter(String chapterPath, String chapterEdgeId, int typeDelete) {
		switch (typeDelete) {
		
		case 0:
			deleteChapterContentfromDB(chapterEdgeId, 0);
			
			File file = new File(chapterPath);
			deleteDirectory(file);
			
			break;
		case 2:
			deleteChapterContentfromDB(chapterEdgeId, 2);
			
			File file2 = new File(chapterPath);
			deleteDirectory(file2);
			
			break;
		}
		return true;
	}

	/**
	 * Removes one chapter's exercise content from the database, child tables before parent tables.
	 * Each exercise is dispatched on its catType, then its ExerciseTable row is deleted. Failed
	 * deletes are logged and the next step still runs; any exception ends the whole method.
	 */
	private void deleteChapterContentfromDB(String scnEdgeId,
			int deleteType) {

		AppEngine mAppEngine = AppEngine.getInstance();
		EngineResponse mEResp = new EngineResponse();

		try {
			if (scnEdgeId == null) {
				logError("Inside deleteCourse() : ccode is null.");
				mEResp.respCode = -10001;
			} else {
				/*************************
				 * Delete All Exercise Data
				 ************************/
				String whereClause = "scnEdgeID = " + sqlValue(scnEdgeId);
				// Loads every exercise whose scnEdgeID is this chapter's edge id; each one is
				// cleared before the next is read.
				ArrayList<BaseBean> mExList = mAppEngine.getInfoList(8, whereClause);
				if (mExList != null && mExList.size() > 0) {

					ExerciseBean mExBean = null;
					int exSize = mExList.size();

					for (int k = 0; k < exSize; k++) {

						mExBean = (ExerciseBean) mExList.get(k);
						if (mExBean != null) {

							String exEdgeId = null;
							String newargs = null;

							switch (mExBean.getCatType()) {
							case 6: {
								exEdgeId = mExBean.getExEdgeID();
								String[] args5 = { exEdgeId };
								// args5 carries the exercise's edge id; getNewArguments turns it
								// into the text placed inside each "in (...)" list, and the same
								// array is passed to deleteRow with the clause.
								newargs = AppEngine.mDatabase.getNewArguments(args5);

								// delete TextSegmentTable of the questions
								whereClause = "textID in (select textID from QuestionTable where convUnitID in (select convUnitID from ConversationTable where pracEdgeID in ("
										+ newargs + ")))";

								// For catType 6 the exercise id is used as pracEdgeID. The order
								// matters: text segments are found through QuestionTable and
								// AnswerTable, which are found through ConversationTable, so
								// deleting a parent first would empty the subselects and leave
								// orphaned child rows.
								boolean istxtSeg = mAppEngine.deleteRow(DeviceTableType.TextSegmentTable, whereClause,
										args5);

								if (!istxtSeg) {
									logError("Inside deleteCourse() : TextSegmentTable data not deleted.");
								}

								// delete QuestionTable of the conversations
								whereClause = "convUnitID in (select convUnitID from ConversationTable where pracEdgeID in ("
										+ newargs + "))";

								boolean isQues = mAppEngine.deleteRow(DeviceTableType.QuestionTable, whereClause,
										args5);

								if (!isQues) {
									logError("Inside deleteCourse() : QuestionTable data not deleted.");
								}

								// delete TextSegmentTable of the answers
								whereClause = "textID in (select textID from AnswerTable where convUnitID in (select convUnitID from ConversationTable where pracEdgeID in ("
										+ newargs + ")))";

								// The answer text-segment delete's result is not checked, unlike
								// the other steps.
								mAppEngine.deleteRow(DeviceTableType.TextSegmentTable, whereClause, args5);

								// delete AnswerTable of the conversations
								whereClause = "convUnitID in (select convUnitID from ConversationTable where pracEdgeID in ("
										+ newargs + "))";

								boolean isAns = mAppEngine.deleteRow(DeviceTableType.AnswerTable, whereClause, args5);

								if (!isAns) {
									logError("Inside deleteCourse() : AnswerTable data not deleted.");
								}

								// delete the conversations
								whereClause = "pracEdgeID in (" + newargs + ")";

								boolean isConv = mAppEngine.deleteRow(DeviceTableType.ConversationTable, whereClause,
										args5);

								if (!isConv) {
									logError("Inside deleteCourse() : ConversationTable data not deleted.");
								}

								break;
							}
							case 7: {
								// For catType 7, activity rows are keyed by their scnEdgeID column
								// holding the exercise's edge id.
								whereClause = "scnEdgeID = " + sqlValue(mExBean.getExEdgeID());

								boolean isAct = mAppEngine.deleteRow(DeviceTableType.ActiviyTable, whereClause, null);

								if (!isAct) {
									logError("Inside deleteCourse() : ActiviyTable data not deleted.");
								}

								break;
							}
							case 8: {
								// delete the practices of this exercise
								whereClause = "exEdgeID = " + sqlValue(mExBean.getExEdgeID());
								// For catType 8, every practice of the exercise is cleared by its
								// own catType and then has its PracticeTable row deleted.
								ArrayList<BaseBean> mPList = mAppEngine.getInfoList(10, whereClause);
								if (mPList != null && mPList.size() > 0) {
									int pSize = mPList.size();
									for (int l = 0; l < pSize; l++) {
										PracticeBean mPBean = (PracticeBean) mPList.get(l);
										if (mPBean != null) {
											switch (mPBean.getCatType()) {
											case 8: {
												String[] pracArgs = { mPBean.getPracEdgeID() };
												newargs = AppEngine.mDatabase.getNewArguments(pracArgs);

												// Practice catType 8 repeats the conversation
												// cascade of exercise catType 6, keyed by the
												// practice's edge id, in the same child-first order.
												whereClause = "textID in (select textID from QuestionTable where convUnitID in (select convUnitID from ConversationTable where pracEdgeID in ("
														+ newargs + ")))";
												boolean istxtSeg = mAppEngine.deleteRow(DeviceTableType.TextSegmentTable,
														whereClause, pracArgs);
												if (!istxtSeg) {
													logError("Inside deleteCourse() : TextSegmentTable data not deleted.");
												}

												whereClause = "convUnitID in (select convUnitID from ConversationTable where pracEdgeID in ("
														+ newargs + "))";
												boolean isQues = mAppEngine.deleteRow(DeviceTableType.QuestionTable,
														whereClause, pracArgs);
												if (!isQues) {
													logError("Inside deleteCourse() : QuestionTable data not deleted.");
												}

												whereClause = "textID in (select textID from AnswerTable where convUnitID in (select convUnitID from ConversationTable where pracEdgeID in ("
														+ newargs + ")))";
												mAppEngine.deleteRow(DeviceTableType.TextSegmentTable, whereClause,
														pracArgs);

												whereClause = "convUnitID in (select convUnitID from ConversationTable where pracEdgeID in ("
														+ newargs + "))";
												boolean isAns = mAppEngine.deleteRow(DeviceTableType.AnswerTable,
														whereClause, pracArgs);
												if (!isAns) {
													logError("Inside deleteCourse() : AnswerTable data not deleted.");
												}

												whereClause = "pracEdgeID in (" + newargs + ")";
												boolean isConv = mAppEngine.deleteRow(DeviceTableType.ConversationTable,
														whereClause, pracArgs);
												if (!isConv) {
													logError("Inside deleteCourse() : ConversationTable data not deleted.");
												}
												break;
											}
											case 10: {
												String[] vocabArgs = { mPBean.getPracEdgeID() };
												// Practice catType 10 removes the vocabulary rows
												// whose edgeID is the practice's edge id.
												whereClause = "edgeID = " + sqlValue(mPBean.getPracEdgeID());
												boolean isVb = mAppEngine.deleteRow(DeviceTableType.VocabWordTable,
														whereClause, null);
												if (!isVb) {
													logError("Inside deleteCourse() : VocabularyTable data not deleted.");
												}
												break;
											}
											case 22: {
												// Practice catType 22 keeps its data in MY_PREF
												// under "<pracEdgeID>_Games", so that key is removed
												// instead of a table row.
												SharedPreferences mSP = mContext.getSharedPreferences(MY_PREF,
														Context.MODE_PRIVATE);
												mSP.edit().remove(mPBean.getPracEdgeID() + "_Games").commit();
												break;
											}
											default:
												break;
											}
										}

										// The practice row goes after its content, whatever its
										// catType was.
										whereClause = "pracEdgeID = " + sqlValue(mPBean.getPracEdgeID());
										boolean isP = mAppEngine.deleteRow(DeviceTableType.PracticeTable, whereClause,
												null);
										if (!isP) {
											logError("Inside deleteCourse() : PracticeTable data not deleted.");
										}
									}
								} else {
									logError("Inside deleteCourse() : mPList is null.");
								}
								break;
							}
							default:
								break;
							}
						}

						/************************
						 * delete ExerciseTable
						 ************************/
						whereClause = "exEdgeID = " + sqlValue(mExBean.getExEdgeID());
						// The exercise row is removed after all of its children, with the same id
						// it was listed under.
						boolean isEx = mAppEngine.deleteRow(DeviceTableType.ExerciseTable, whereClause, null);
						if (!isEx) {
							logError("Inside deleteCourse() : ExerciseTable data not deleted.");
						}
					}
				} else {
					logError("Inside deleteCourse() : mExList is null.");
				}
				// Only a full removal (type 2) drops the chapter's scenario row, its tracking rows
				// for this package and its score rows; type 0 keeps them.
				if (deleteType == 2) {
					whereClause = "scnEdgeID = " + sqlValue(scnEdgeId);
					boolean isScn = mAppEngine.deleteRow(DeviceTableType.ScenarioTable_UPdate, whereClause, null);
					if (!isScn) {
						logError("Inside deleteCourse() : ScenarioTable_UPdate data not deleted.");
					}
					
					// Tracking rows are limited to the current package_code from ReleaseConstant,
					// so tracking kept for other packages stays.
					whereClause = "scenarioID = " + sqlValue(scnEdgeId) + " AND "
					+ "package_code = \"" + ReleaseConstant.Static_Licence_Key + "\"";
					boolean isTScn = mAppEngine.deleteRow(DeviceTableType.TrackingTable, whereClause, null);
					if (!isTScn) {
						logError("Inside deleteCourse() : TrackingTable data not deleted.");
					}

					whereClause = "scnEdgeID = " + sqlValue(scnEdgeId);
					boolean isIR = mAppEngine.deleteRow(DeviceTableType.ScnScoreTable, whereClause, null);
					if (!isIR) {
						logError("Inside deleteCourse() : Chapter Course data not deleted.");
					}
				}
			}
		} catch (Exception e) {
			logError("Inside deleteCourse() Exception : " + e);
		}

	}

	/**
	 * Builds a "chapComponent" request carrying the course code, chapter edge id and the session
	 * token held in AppEngine.token, and passes it to the engine's chapterContentDld.
	 */
	public void downloadChapterContent(String courseCode, String edgeId) {
		AppEngine mAppEngine = AppEngine.getInstance();
		AudroChapterDldCourseParam param = new AudroChapterDldCourseParam();
		param.setCourse_code(courseCode);
		param.setEdge_id(edgeId);
		AudroChapterDldReq mAudroChapterdldReq = new AudroChapterDldReq();
		mAudroChapterdldReq.setParam(param);
		mAudroChapterdldReq.setDecree("chapComponent");
		mAudroChapterdldReq.setToken(AppEngine.token);

		mAppEngine.chapterContentDld(mAudroChapterdldReq);
	}

	/**
	 * Returns SDCARD_ROOTPATH plus the scenario's data path only when the scenario row exists, its
	 * data path is non-empty and that path exists on disk; every other case returns "".
	 */
	public String getChapterDir(String chapterEdgeId) {
		AppEngine mAppEngine = AppEngine.getInstance();
		String whereClause = "scnEdgeID = " + sqlValue(chapterEdgeId);
		ArrayList<BaseBean> mScnList = mAppEngine.getInfoList(7, whereClause);
		String chapterPath = "";

		if (mScnList != null && mScnList.size() > 0) {
			ScenarioBean mScnBean = (ScenarioBean) mScnList.get(0);
			if (mScnBean == null) {
				logError("Inside chkPurchase() : mScnBean is null.");
				chapterPath = "";
			} else {

				String dataPath = mScnBean.getData();

				if (dataPath == null) {
					chapterPath = "";
				} else if (dataPath.equals("")) {
					chapterPath = "";
				} else {
					chapterPath = AppConfig.SDCARD_ROOTPATH + dataPath;
					logDebug("Inside chkScnData() : chapterPath : " + chapterPath);

					File mFile = new File(chapterPath);

					if (!mFile.exists()) {
						chapterPath = "";
					}
				}
			}
		} else {
			logError("Inside chkPurchase() : mScnList is null.");
			chapterPath = "";
		}
		return chapterPath;
	}

	/**
	 * Returns the largest size that fits inside the target box while keeping the aspect ratio. The
	 * parameter order is height before width for the target, the reverse of the original size.
	 */
	public JSONObject scaledDimensions(int origWidth, int origHeight, int targetHeight, int targetWidth) {

		float heightScaleFactor = (float) targetHeight / origHeight;
		float widthScaleFactor = (float) targetWidth / origWidth;
		float scaleFactor;
		// The smaller factor wins so that neither side exceeds the box: 1000 wide by 500 high into
		// height 800 and width 600 gives 1.6 and 0.6, so 0.6 is used.
		if (heightScaleFactor > widthScaleFactor) {
			scaleFactor = widthScaleFactor;
		} else {
			scaleFactor = heightScaleFactor;
		}

		// Continuing the example, 1000 × 0.6 and 500 × 0.6 round to 600 by 300.
		int newWidth = Math.round(origWidth * scaleFactor);
		int newHeight = Math.round(origHeight * scaleFactor);

		JSONObject result = new JSONObject();

		try {
			result.put("width", newWidth);
			result.put("height", newHeight);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Applies the pending update actions stored for one course. For each chapter, action "3"
	 * deletes its content and any other action is written onto its scenario or catalog-content
	 * row. The course row is then given the new version and action "0". The stored JSON list is
	 * read but not rewritten here.
	 */
	public void updateActiononChapters(String courseCode) {
		SharedPreferences mSPreferences = mContext.getSharedPreferences("courseUpdate", Context.MODE_PRIVATE);
		AppEngine mAppEngine = AppEngine.getInstance();

		String updates_course = mSPreferences.getString("updates", "");
		if (!updates_course.equals("")) {
			try {
				// Expected layout: an array of courses, each with course_code, edgeId, version and
				// chapters, where each chapter has edgeId and action.
				JSONArray course_list = new JSONArray(updates_course);
				for (int i = 0; i < course_list.length(); i++) {
					JSONObject course = (JSONObject) course_list.get(i);
					if (course.getString("course_code").equals(courseCode)) {
						JSONArray chapters = course.getJSONArray("chapters");
						for (int j = 0; j < chapters.length(); j++) {
							ArrayList<BaseBean> mScenUpList = new ArrayList<BaseBean>();
							JSONObject chapter = (JSONObject) chapters.get(j);
							String action = chapter.get("action").toString();
							System.out.println("");
							// Action "3" removes the chapter. A scenario row means a full chapter
							// delete, type 2; otherwise an existing catalog-content row with that
							// edge id is removed through deleteAssisment.
							if (action.equals("3")) {

								String whereClause = "scnEdgeID = " + sqlValue(chapter.get("edgeId"));
								ArrayList<BaseBean> mScnList = mAppEngine.getInfoList(7,
										whereClause);
								if (mScnList != null && mScnList.size() > 0) {

									ScenarioBean scenario = (ScenarioBean) mScnList.get(0);
									deleteChapter(AppConfig.SDCARD_ROOTPATH + scenario.getData(),
											scenario.getScnEdgeID(), 2);

								} else {

									String whereClause1 = "catContEdgeID = "
											+ sqlValue(chapter.get("edgeId"));
									ArrayList<BaseBean> mAssisList = mAppEngine
											.getInfoList(4, whereClause1);
									if (mAssisList != null && mAssisList.size() > 0) {

										deleteAssisment(chapter.get("edgeId").toString());

									}
								}

							} else {

								String whereClause = "scnEdgeID = " + sqlValue(chapter.get("edgeId"));
								ArrayList<BaseBean> mScnList = mAppEngine.getInfoList(7,
										whereClause);
								if (mScnList != null && mScnList.size() > 0) {

									ScenarioBean scenario = (ScenarioBean) mScnList.get(0);
									// Any other action is copied onto the first matching scenario
									// row, or failing that onto the catalog-content row, and saved
									// through updateRow.
									scenario.setAction(action);
									mScenUpList.add(scenario);
									mAppEngine.updateRow(DeviceTableType.ScenarioTable_UPdate, mScenUpList,
											whereClause, null);

								} else {

									whereClause = "catContEdgeID = "
											+ sqlValue(chapter.get("edgeId"));
									ArrayList<BaseBean> mAssisList = mAppEngine
											.getInfoList(4, whereClause);
									if (mAssisList != null && mAssisList.size() > 0) {
										CatLogContentBean catBean = (CatLogContentBean) mAssisList.get(0);
										catBean.setAction(action);
										mScenUpList.add(catBean);
										mAppEngine.updateRow(DeviceTableType.CatLogContentTable, mScenUpList,
												whereClause, null);

									}
								}

							}
						}
						// The course row is looked up by its cEdgeID. A missing row, missing key
						// or non-numeric version throws, which ends the pass for every remaining
						// course, since the single catch encloses the whole loop.
						String whereClause = "cEdgeID = " + sqlValue(course.get("edgeId").toString());
						ArrayList<BaseBean> mCIDBList = mAppEngine.getInfoList(2, whereClause);

						CourseBean cb = (CourseBean) mCIDBList.get(0);
						cb.setCurrentVersion(Integer.parseInt(course.getString("version")));
						cb.setAction("0");

						ArrayList<BaseBean> mCupList = new ArrayList<BaseBean>();
						mCupList.add(cb);
						mAppEngine.updateRow(DeviceTableType.CourseTable_UPdate, mCupList, whereClause, null);

					}

				}

			} catch (Exception e) {
				System.out.println(e.getMessage());
			}

		}

	}

	/**
	 * Rewrites the stored update list without the courses whose course_code equals the argument,
	 * keeping the others in order.
	 */
	public void delete_SharedPref(String edgeId) {

		SharedPreferences mSPreferences = mContext.getSharedPreferences("courseUpdate", Context.MODE_PRIVATE);
		String pre_updates_course = mSPreferences.getString("updates", "");
		if (pre_updates_course != null && !pre_updates_course.equals("")) {
			try {
				JSONArray pre_course_list = new JSONArray(pre_updates_course);
				JSONArray new_list = new JSONArray();

				for (int i = 0; i < pre_course_list.length(); i++) {
					JSONObject pre_course = (JSONObject) pre_course_list.get(i);
					// Compares the stored value with equals, so only a course_code stored as a
					// JSON string can match the String argument.
					if (!pre_course.get("course_code").equals(edgeId)) {
						new_list.put(pre_course);
					}
				}

				// The list is written back even when no course was removed; a parse or missing-key
				// error skips the write and leaves the stored list as it was.
				SharedPreferences.Editor edit = mSPreferences.edit();
				edit.putString("updates", new_list.toString());
				edit.commit();

			} catch (Exception e) {
				System.out.println(e.getMessage());
			}

		}
	}

	/**
	 * Saves the picked gallery image as the user picture: the old file is removed, the image is
	 * rotated by the orientation the MediaStore reports, written as JPEG, and the first
	 * UserInfoTable row is marked as having a captured image.
	 */
	public void saveGallaryImage(Intent returnIntent, ContentResolver mContentResolver) {
		AppEngine mAppEngine = AppEngine.getInstance();
		if (returnIntent != null) {
			File fimage;

			try {

				fimage = new File(AppConfig.USER_PIC);

				if (fimage.exists()) {
					fimage.delete();
				}

				String[] orientationColumn = { MediaStore.Images.Media.ORIENTATION };
				Cursor cur = null;
				int orientation = -1;
				if (returnIntent != null && mContentResolver != null) {
					// Reads the ORIENTATION column, in degrees, for the picked Uri; when the
					// provider has no row, orientation stays -1.
					cur = mContentResolver.query(returnIntent.getData(), orientationColumn, null, null, null);
					if (cur != null && cur.moveToFirst()) {
						orientation = cur.getInt(cur.getColumnIndex(orientationColumn[0]));
					}
				}

				Uri uriImage = returnIntent.getData();

				Bitmap bmp = MediaStore.Images.Media.getBitmap(mContentResolver, uriImage);
				Matrix matrix = new Matrix();
				// -1 means the orientation is unknown
				if (orientation != -1) {
					matrix.postRotate(orientation);
				}
				// Creates a rotated copy with filtering; with an identity matrix this is a plain
				// copy of the decoded bitmap.
				bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
				FileOutputStream fos;

				fos = new FileOutputStream(fimage);

				// Quality 90 on the 0 to 100 JPEG scale; fos is closed right after, before the
				// database is touched.
				bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);

				fos.close();
				// Only the first user row is read and flagged, with no where clause for the
				// update.
				ArrayList<BaseBean> mUList = mAppEngine.queryTable(DeviceTableType.UserInfoTable, null, null, null, null,
						null, null);
				if (mUList != null && mUList.size() > 0) {
					UserInfoBean mUIBean = (UserInfoBean) mUList.get(0);
					if (mUIBean == null) {
						logError("Inside capturing_btn : mUIBean is null.");
					} else {
						mUIBean.setImgCapture(true);
						ArrayList<BaseBean> mUIList = new ArrayList<BaseBean>();
						mUIList.add(mUIBean);
						boolean isUp = mAppEngine.updateRow(DeviceTableType.UserInfoTable, mUIList, null, null);
						if (!isUp) {
							logError("Inside capturing_btn : UserInfoTable data not updated.");
						}
					}
				} else {
					logError("Inside capturing_btn : mUList is null.");
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}
	/**
	 * Same saving and flagging as saveGallaryImage, but the bitmap comes from the camera result's
	 * "data" extra, which holds the small preview bitmap the camera returns inline. No rotation is
	 * applied.
	 */
	public void saveCameraImage(Intent returnIntent, ContentResolver mContentResolver) {
		AppEngine mAppEngine = AppEngine.getInstance();
		if (returnIntent != null) {

			File fimage;

			try {

				fimage = new File(AppConfig.USER_PIC);
				if (fimage.exists()) {
					fimage.delete();
				}
				Bitmap bmp;
				bmp = (Bitmap) returnIntent.getExtras().get("data");

				FileOutputStream fos;

				fos = new FileOutputStream(fimage);

				bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);

				fos.close();
				ArrayList<BaseBean> mUList = mAppEngine.queryTable(DeviceTableType.UserInfoTable, null, null, null, null,
						null, null);
				if (mUList != null && mUList.size() > 0) {
					UserInfoBean mUIBean = (UserInfoBean) mUList.get(0);
					if (mUIBean == null) {
						logError("Inside capturing_btn : mUIBean is null.");
					} else {
						mUIBean.setImgCapture(true);
						ArrayList<BaseBean> mUIList = new ArrayList<BaseBean>();
						mUIList.add(mUIBean);
						boolean isUp = mAppEngine.updateRow(DeviceTableType.UserInfoTable, mUIList, null, null);
						if (!isUp) {
							logError("Inside capturing_btn : UserInfoTable data not updated.");
						}
					}
				} else {
					logError("Inside capturing_btn : mUList is null.");
				}

				
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Fits the bitmap inside the screen size reported by the default display, then rotates it by
	 * mOrientation degrees. Returns null if scaling or rotation throws.
	 */
	public Bitmap ResizeBitmap(Bitmap bmp, WindowManager wm, int mOrientation) {
		Display display = wm.getDefaultDisplay();
		Point size = new Point();

		display.getSize(size);

		int width = size.x;
		int height = size.y;

		Matrix matrix = new Matrix();

		Bitmap bitmap = null;
		// Screen height is passed before width to match scaledDimensions' target parameter order.
		JSONObject newSized = scaledDimensions(bmp.getWidth(), bmp.getHeight(), height, width);
		float rotation = mOrientation;

		try {
			matrix.postRotate(rotation);
			// JSONObject stores the put ints as Integer, so the casts unbox back to int. Filtering
			// is off for this scale step.
			Bitmap scaled_bmp = Bitmap.createScaledBitmap(bmp, (int) newSized.get("width"), (int) newSized.get("height"), false);

			// Rotation is applied after scaling, so the size fits the screen before rotating; a
			// 90-degree turn swaps the fitted width and height.
			bitmap = Bitmap.createBitmap(scaled_bmp, 0, 0, scaled_bmp.getWidth(), scaled_bmp.getHeight(), matrix, false);

		} catch (Exception e) {
			e.printStackTrace();
		}


		return bitmap;
	}

	/**
	 * Resets to "0" the action of every chapter with this edge id, in all stored courses, and
	 * writes the list back.
	 */
	public void update_courseUpdates_Pref(String edgeId) {
		SharedPreferences mSPreferences = mContext.getSharedPreferences("courseUpdate", Context.MODE_PRIVATE);

		String updates_course = mSPreferences.getString("updates", "");
		if (updates_course != null && !updates_course.equals("")) {
			try {

				JSONArray course_list = new JSONArray(updates_course);

				for (int i = 0; i < course_list.length(); i++) {
					JSONObject course = (JSONObject) course_list.get(i);

					JSONArray chapters = course.getJSONArray("chapters");

					for (int j = 0; j < chapters.length(); j++) {

						ArrayList<BaseBean> mScenUpList = new ArrayList<BaseBean>();
						JSONObject chapter = (JSONObject) chapters.get(j);

						// equals against the String argument matches only an edgeId stored as a
						// JSON string; a course without a "chapters" array throws and nothing is
						// written.
						if (chapter.get("edgeId").equals(edgeId)) {
							chapter.put("action", "0");
						}
					}
				}

				String courseAction = course_list.toString();

				SharedPreferences.Editor edit = mSPreferences.edit();
				edit.putString("updates", courseAction);
				edit.commit();
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}
	}

	
	/**
	 * True when at least one item under this catalog has a tracking row for the current package.
	 * Catalog content of catType 3 is checked directly; every other catalog-content row is
	 * expanded to its scenarios and each scenario is checked. A null or empty id returns false.
	 */
	public boolean isShowProfile(String cEdgeId) {
		boolean result = false;
		if (cEdgeId != null && cEdgeId.length() > 0) {
			AppEngine mAppEngine = AppEngine.getInstance();

			String whereClause = "catEdgeID = " + sqlValue(cEdgeId);
			ArrayList<BaseBean> mCCList = mAppEngine.getInfoList(4, whereClause);
			int mTotalCount = 0;

			if (mCCList != null && mCCList.size() > 0) {
				CatLogContentBean mCCBean = null;
				ScenarioBean mSBean = null;

				int ccSize = mCCList.size();
				for (int i = 0; i < ccSize; i++) {
					mCCBean = (CatLogContentBean) mCCList.get(i);

					if (mCCBean != null) {
						// catType 3 items are looked up in TrackingTable by their own
						// catalog-content edge id.
						if (mCCBean.getCatType() == 3) {
							whereClause = "edgeID = " + sqlValue(mCCBean.getCatContEdgeID()) + " AND "
									+ "package_code = \"" + ReleaseConstant.Static_Licence_Key + "\"";

							ArrayList<BaseBean> mTList = mAppEngine.queryTable(DeviceTableType.TrackingTable, null, whereClause, null, null, null,
									null);

							if (mTList != null && mTList.size() > 0) {
								mTotalCount++;
							}
						} else {
							// Other items are looked up through their scenarios' scnEdgeID values,
							// so one catalog entry can add several matches to the count.
							whereClause = "catContEdgeID = " + sqlValue(mCCBean.getCatContEdgeID());
							ArrayList<BaseBean> mSList = mAppEngine.getInfoList(7, whereClause);
							if (mSList != null && mSList.size() > 0) {

								int mSize = mSList.size();
								for (int j = 0; j < mSize; j++) {
									mSBean = (ScenarioBean) mSList.get(j);
									if (mSBean != null) {
										whereClause = "edgeID = " + sqlValue(mSBean.getScnEdgeID()) + " AND "
												+ "package_code = \"" + ReleaseConstant.Static_Licence_Key + "\"";

										ArrayList<BaseBean> mTList = mAppEngine.queryTable(DeviceTableType.TrackingTable, null, whereClause, null, null,
												null, null);

										if (mTList != null && mTList.size() > 0) {
											mTotalCount++;
										}
									}
								}
							}
						}

					}
				}
			}
			result = mTotalCount > 0;
		} else {
			logError("Inside getCourseCompDuration() : cEdgeId is null.");
		}
		return result;
	}
	
	/**
	 * Quotes any value as an SQL string literal: String.valueOf and then sqlEscapeString wraps it
	 * in single quotes and doubles inner quotes, so O'Neil becomes 'O''Neil' and a null becomes
	 * 'null'.
	 */
	private static String sqlValue(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * Reads "registration_id" from the app's default SharedPreferences, not MY_PREF, returning
	 * null when it was never stored.
	 */
	public String getTokenFromPref(){
		return PreferenceManager.getDefaultSharedPreferences(mContext).getString("registration_id", null);
		
	}

}
