package com.selrivia.practiceapp.llooger;

import android.os.Environment;
import android.util.Log;

import com.selrivia.practiceapp.utility.ZipUitilty;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This class perform logging operation. When app start call init(filename) method.
 * This filename(ex.logInfo.log) log file created at root of external storage.
 * LLogger class methods name should be followed tag name level.
 * ex.info() method is used for print information message.
 */

public class LLogger {
    /**
     * This field is public and not final, so getInstance builds a new one if it has been set to
     * null.
     */
    public static LLogger mLLogger = new LLogger();
    private static boolean initFlag = false;
    private static String logFileName = null;
    private static File mLogFileObj = null;
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes, the size at which the log is zipped and restarted.
     */
    private static final long FILE_SIZE = 5 * 1024 * 1024;
    /**
     * The default is DEBUG, so verbose messages reach logcat but not the file until the level is
     * lowered.
     */
    private static int LOGLABEL = 1;

    /**
     * A message is written to the file only when LOGLABEL <= its level, so a higher constant means
     * more severe.
     */
    public static final int VERBOSE = 0;
    public static final int DEBUG = 1;
    public static final int INFO = 2;
    public static final int WARNING = 3;
    public static final int ERROR = 4;
    private String TAG = null;

    private LLogger() {
    }

    /**
     * LLogger is a singalton class. This method return object of this class.
     *
     * @return mLLogger
     */
    public static LLogger getInstance() {
        if (mLLogger == null) {
            mLLogger = new LLogger();
        }
        return mLLogger;
    }

    /**
     * This Method intialize global mLogFieObj.
     * call this first
     *
     * @param mLogFileObjName name of the log file in the root of external storage
     * @return true: if success. false: if fails.
     */
    public static synchronized boolean init(String mLogFileObjName) {
        boolean result = false;
        // Calling init again drops the previous file, so only one log file is ever active.
        if (initFlag) {
            if (mLogFileObj != null) {
                mLogFileObj = null;
                logFileName = null;
            }
            initFlag = false;
        }

        // With a null name, or with storage not mounted, this returns false and nothing is written
        // to the file.
        if (mLogFileObjName != null) {
            logFileName = mLogFileObjName;
            String state = Environment.getExternalStorageState();
            if (!state.equals(Environment.MEDIA_MOUNTED)) {
                System.out.println("Inside init() : SD Card is not mounted.");
            } else {
                mLogFileObj = new File(Environment.getExternalStorageDirectory(), logFileName);

                if (mLogFileObj == null) {
                    System.out.println("Inside init() : mLogFileObj is null.");
                } else {
                    if (!mLogFileObj.exists()) {
                        try {
                            mLogFileObj.createNewFile();
                        } catch (IOException e) {
                            mLogFileObj = null;
                            System.out.println("Inside init() IOException : " + e);
                            e.printStackTrace();
                            return result;
                        }
                        initFlag = true;
                        result = true;
                    } else {
                        // An existing file already at the limit is rotated before any new lines
                        // are appended.
                        if (mLogFileObj.length() >= FILE_SIZE) {
                            createZipFrBackUp();
                        }
                        initFlag = true;
                        result = true;
                    }
                }
            }

        }
        return result;
    }

    /**
     * This method zips the existing log file into a backup named like
     * logInfo_yyyy.MM.dd.HH.mm.ss.zip and starts a new empty log file.
     *
     * @return true if the new log file was created, false otherwise.
     */
    private static synchronized boolean createZipFrBackUp() {
        // Static synchronized methods share the class lock, so this cannot run at the same time as
        // init().
        boolean result = false;
        if (logFileName != null && mLogFileObj != null) {
            String sdCardPath = Environment.getExternalStorageDirectory() + File.separator;
            Date mDate = new Date();
            // The name is only precise to the second, so two rotations in the same second give the
            // same zip name, and the line below deletes the earlier backup.
            SimpleDateFormat mSFormat = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss");
            String dateStr = mSFormat.format(mDate);
            String tempFName = logFileName;
            // Every ".log" in the name is replaced with "_", so logInfo.log gives logInfo_ plus
            // the timestamp plus .zip. A name without ".log" keeps its full name before the
            // timestamp.
            String mZipFName = (tempFName.replace(".log", "_")) + dateStr + ".zip";
            System.out.print("Inside createZipFrBackUp() createZipFrBackUpFileName : " + mZipFName);

            File backUpFile = new File(Environment.getExternalStorageDirectory(), mZipFName);
            if (backUpFile.exists())
                backUpFile.delete();

            ZipUitilty mZUitilty = new ZipUitilty();
            String sourceFPath = sdCardPath + logFileName;
            String source[] = {sourceFPath};
            String zipDestination = sdCardPath + mZipFName;
            // If zipping fails the old log is not deleted, so createNewFile below finds it already
            // there and does nothing. Logging then keeps appending to the oversized file, and
            // rotation is tried again on every write.
            if (!mZUitilty.isZipCreated(source, zipDestination)) {
                System.out.print("Inside createZipFrBackUp() : " + " error in zip created.");
            } else {
                mLogFileObj.delete();
            }
            mLogFileObj = new File(Environment.getExternalStorageDirectory(), logFileName);
            try {
                mLogFileObj.createNewFile();
            } catch (IOException e) {
                System.out.print("Inside createZipFrBackUp() IOException : " + e);
                return result;
            }
            result = true;
        } else {
            System.out.print("Inside createZipFrBackUp() : logFileName or mLogFileObj is null.");
        }
        return result;
    }

    /**
     * Set log level for logging messages
     *
     * @param logLevel minimum level written to the log file
     */
    public static void setLogLevel(int logLevel) {
        // The value is not checked. Anything above ERROR stops all file output, and anything below
        // VERBOSE writes everything.
        LOGLABEL = logLevel;
    }

    /**
     * When app close call this method.
     */
    public static synchronized void close() {
        // After this, the level methods still send messages to logcat but skip the file until init
        // runs again.
        logFileName = null;
        mLogFileObj = null;
        initFlag = false;
    }

    /**
     * This method use for log verbose message.
     * ex. LLogger.getInstance().verbose("");
     *
     * @param msg message to log
     */
    public void verbose(String msg) {
        // Logcat always gets the message. The file needs both a successful init and a level low
        // enough.
        Log.v(TAG, msg);
        String logMsg = "[VERBOSE] " + msg;
        if (mLogFileObj != null) {
            if (LOGLABEL <= VERBOSE)
                saveLogMsgToFile(logMsg);
        }
    }

    /**
     * This method use for log debug message.
     * ex. LLogger.getInstance().debug("");
     *
     * @param msg message to log
     */
    public void debug(String msg) {
        Log.d(TAG, msg);
        String logMsg = "[DEBUG] " + msg;
        if (mLogFileObj != null) {
            if (LOGLABEL <= DEBUG)
                saveLogMsgToFile(logMsg);
        }
    }

    /**
     * This method use for log information message.
     * ex. LLogger.getInstance().info("");
     *
     * @param msg message to log
     */
    public void info(String msg) {
        Log.i(TAG, msg);
        String logMsg = "[INFO] " + msg;
        if (mLogFileObj != null) {
            if (LOGLABEL <= INFO)
                saveLogMsgToFile(logMsg);
        }
    }

    /**
     * This method use for log warning message.
     * ex. LLogger.getInstance().warn("");
     *
     * @param msg message to log
     */
    public void warn(String msg) {
        Log.w(TAG, msg);
        String logMsg = "[WARNING] " + msg;
        if (mLogFileObj != null) {
            if (LOGLABEL <= WARNING)
                saveLogMsgToFile(logMsg);
        }
    }

    /**
     * This method use for log error message.
     * ex. LLogger.getInstance().error("");
     *
     * @param msg message to log
     */
    public void error(String msg) {
        Log.e(TAG, msg);
        String logMsg = "[ERROR] " + msg;
        if (mLogFileObj != null) {
            if (LOGLABEL <= ERROR)
                saveLogMsgToFile(logMsg);
        }
    }

    /**
     * This is private method uesd to save message to file.
     *
     * @param msg message to write
     */
    private synchronized void saveLogMsgToFile(String msg) {
        SimpleDateFormat mSFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String cuuentMS = mSFormat.format(System.currentTimeMillis());
        long threadID = Thread.currentThread().getId();
        // A line looks like "[yyyy-MM-dd HH:mm:ss] [thread id]  TAG  [INFO] msg". If setTag was
        // never called, the text "null" stands in for the tag.
        String logStr = "[" + cuuentMS + "] [" + threadID + "]  " + TAG + "  " + msg;

        // The size is checked before appending, so the file can pass 5,242,880 bytes by one line
        // before it is rotated.
        File logFile;
        synchronized (LLogger.class) {
            if (mLogFileObj == null) {
                return;
            }
            if (mLogFileObj.length() >= FILE_SIZE) {
                createZipFrBackUp();
            }
            logFile = mLogFileObj;
        }
        try {
            // The file is opened in append mode and closed for every message, so no handle is held
            // between calls and each line is flushed at once.
            BufferedWriter mBWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logFile, true)));
            if (mBWriter != null) {
                mBWriter.append(logStr);
                mBWriter.newLine();
                mBWriter.flush();
                mBWriter.close();
            }
        } catch (Exception e) {
            System.out.println("Inside saveLogMsgToFile() Exception : " + e);
        }
    }

    /**
     * This method used to set tag name.
     *
     * @param tag tag used for log messages
     */
    public void setTag(String tag) {
        TAG = tag;
    }

}
