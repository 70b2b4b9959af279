package com.selrivia.practiceapp.appengine;

import android.content.Context;

import com.selrivia.practiceapp.appconstant.ModuleType;
import com.selrivia.practiceapp.database.Database;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.network.Network;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.statemachine.StateMachine;
import com.selrivia.practiceapp.syncmgr.SyncManger;

/*
 *
 * This class represents manager of various modules of this mobile app.
 * Eg: Network, StateMachine, Database, SyncManger.
 * This class is singleton.
 * This has functionality to provide object of every module of this app
 *
 */
public class AppModuleMgr {

    /**
     * instance of self
     */
    private static AppModuleMgr mModuleMgr = null;

    public LLogger mElogger = null;

    private String TAG = "APPMODULEMGR";

    private boolean initFlag = false;

    /**
     * This stores application context which can be used in  modules of this app.
     */
    private Context mContext = null;

    /**
     * default constructor
     */
    private AppModuleMgr() {
    }

    /**
     * static method to get the single instance of this class
     * @return object of this class
     */
    public static AppModuleMgr getInstance() {
        // Lazy creation with no locking, so this relies on getInstance() being first reached from
        // one thread; two threads racing here could each build an instance.
        if(mModuleMgr == null)
            mModuleMgr = new AppModuleMgr();
        return mModuleMgr;
    }

    /**
     * method to initialize this module
     * @return status (true : successful ,  false: failed)
     */
    public boolean init(Context mContext) {
        // A second init() is a no-op that returns true; the context passed in later calls is
        // ignored and the first one stays.
        if(initFlag) {
            logDebug("Inside init() : AppModuleMgr is already initialized.");
            return initFlag;
        }

        // The logger must be fetched before the context check, because logError() dereferences
        // mElogger and would throw if it were still null.
        mElogger = LLogger.getInstance();
        if(mElogger == null)  {
            System.out.println("Inside init() : AppModuleMgr : Memory allocation is failed to ELogger.");
            return initFlag;
        }
        mElogger.setTag(TAG);


        // On a null context initFlag stays false, so every later getModuleObj() call logs an error
        // and returns null.
        if(mContext == null) {
            logError("Inside init() : AppModuleMgr : Context is null.");
            return initFlag;
        }
        this.mContext = mContext;

        // Set only after both the logger and the context are in place; getModuleObj() depends on
        // this flag.
        initFlag = true;
        logDebug("Exit init()");
        return initFlag;
    }

    /**
     * info logging; currently does nothing.
     * @param msg : message
     */
    public void logInfo(String msg) {
    }

    /**
     * debug logging; currently does nothing.
     * @param msg : message
     */
    public void logDebug(String msg) {
    }

    /**
     * method to log error's log into file.
     * @param msg : string which have to be log into file.
     */
    public void logError(String msg) {
        // Every error line is prefixed with the course name and code, e.g. "APPNAME_<name>_<code>
        // : msg".
        mElogger.error("APPNAME_" + AppConfig.COURSE_NAME + "_" + AppConfig.COURSE_CODE + " : "+ msg);
    }

    /**
     * method to get object of existing module
     * @param moduleType : module type
     * @param mContex : context
     * @return object of existing module or null
     */
    public Object getModuleObj(int moduleType,Context mContex) {
        Object mObj = null;
        logDebug("Inside getModuleObj()");

        if(!initFlag) {
            if(mElogger != null)
                logError("Inside getModuleObj() :AppModuleMgr have not initialized");
            return mObj;
        }

        // Types 0 to 5 pass this check, but createModuleObj() handles only 0 to 3, so 4 and 5
        // reach its default branch and return null.
        if(moduleType > 5 || moduleType < 0) {
            logError("Inside getModuleObj() : invalid module type");
            return mObj;
        }

        logDebug("Exit getModuleObj()");
        // Each call re-runs the module's init(); the returned object is the module singleton, not
        // a new instance.
        return createModuleObj(moduleType,mContex);
    }

    /**
     * method to create object of a module which does not exist
     * @param moduleType module type
     * @param mContex : context
     * @return object of non-existing module or null
     */
    private Object createModuleObj(int moduleType,Context mContex) {
        Object mObj = null;
        logDebug("Inside createModuleObj()");
        switch(moduleType) {
            // state machine
            case ModuleType.STATEMACHINE:
                StateMachine mStateMachine = StateMachine.getInstance();
                // Modules 0 to 2 are initialised with the context stored by init(), not the
                // mContex argument; only the sync manager uses the argument.
                if(!mStateMachine.init(mContext)) {
                    logError("Inside createModuleObj(): StateMachine module have not initialized");
                    break;
                }
                mObj = mStateMachine;
                break;

            // database
            case ModuleType.DATABASE:
                Database mDatabase = Database.getInstance();
                if(!mDatabase.init(mContext)) {
                    logError("Inside createModuleObj(): Database module is not initialized");
                    break;
                }
                mObj = mDatabase;
                break;

            // network
            case ModuleType.NETWORK:
                Network mNetwork = Network.getInstance();
                if(!mNetwork.init(mContext)) {
                    logError("Inside createModuleObj(): Network module not initialized");
                    break;
                }
                mObj = mNetwork;
                break;

            // sync manager
            case ModuleType.SYNCMGR:
                // The sync manager is returned without an init() call, so it is never
                // null-filtered by a failed init.
                SyncManger mSyncManger = SyncManger.getInstance(mContex);
                mObj = mSyncManger;
                break;

            // Reached for any type outside 0 to 3 and leaves the result null.
            default: logError("Inside createModuleObj(): Uncknown module type.");
        }

        return mObj;
    }



}
