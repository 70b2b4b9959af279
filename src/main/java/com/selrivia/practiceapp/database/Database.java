/*
 * Keeps one on-device SQLite database for the app behind a shared instance. init opens the
 * existing file or creates a new one, applies one schema version step, and leaves the open handle
 * in mDb, which the table methods read. Writes go from bean lists through convertObjToVal, which
 * turns each bean into ContentValues for its table, into insertRows or updateRows. Reads go from
 * queryTable or rawQuery through a Cursor into convertCurToBeanList or convertQueryCurToBeanList,
 * which rebuild beans column by column. The query methods return null both for an empty result and
 * for a failure, and init must succeed before any table method is used.
 */
package com.selrivia.practiceapp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.selrivia.practiceapp.adurobeans.CategoryBean;
import com.selrivia.practiceapp.adurobeans.CategoryCourseMapBean;
import com.selrivia.practiceapp.adurobeans.PackageCategoryMapBean;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.beans.ActivityBean;
import com.selrivia.practiceapp.beans.AnswerBean;
import com.selrivia.practiceapp.beans.AudroApiBean;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.CatLogContentBean;
import com.selrivia.practiceapp.beans.ConversationBean;
import com.selrivia.practiceapp.beans.CourseBean;
import com.selrivia.practiceapp.beans.DateBean;
import com.selrivia.practiceapp.beans.ExerciseBean;
import com.selrivia.practiceapp.beans.GameBean;
import com.selrivia.practiceapp.beans.HonorBean;
import com.selrivia.practiceapp.beans.PackageCourseMapBean;
import com.selrivia.practiceapp.beans.PracticeBean;
import com.selrivia.practiceapp.beans.ProductInfoBean;
import com.selrivia.practiceapp.beans.PullIRBean;
import com.selrivia.practiceapp.beans.PurchaseBean;
import com.selrivia.practiceapp.beans.QuestionBean;
import com.selrivia.practiceapp.beans.ScenarioBean;
import com.selrivia.practiceapp.beans.ScnScoreBean;
import com.selrivia.practiceapp.beans.ScreenInstBean;
import com.selrivia.practiceapp.beans.TestTableBean;
import com.selrivia.practiceapp.beans.TextSegmentBean;
import com.selrivia.practiceapp.beans.TrackSyncTimeBean;
import com.selrivia.practiceapp.beans.TrackingBean;
import com.selrivia.practiceapp.beans.UserInfoBean;
import com.selrivia.practiceapp.beans.VisitorInfoBean;
import com.selrivia.practiceapp.beans.VocabWordBean;
import com.selrivia.practiceapp.beans.VocabularyBean;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.utility.AppUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

/**
 * getInstance is the one place that calls the private constructor, so callers share one object. It
 * holds the database handle, logger, context and table creator that init fills in, plus static
 * counters used to build text IDs.
 */
public class Database {
    /**
     * File name of the database. checkDataBase resolves its directory into DB_PATH, and
     * createDatabase joins the two to open or create the file.
     */
    private final String DB_NAME;
    private String TAG;
    /**
     * Shared logger fetched in init. logError dereferences it, so errors can be written only after
     * init has reached the point where it is assigned.
     */
    private LLogger mELogger;
    private Context mContext;
    /**
     * Open handle to the database file. It stays null until checkDataBase opens an existing file
     * or createDatabase creates one; while it is null, insertRows returns -1, updateRows and
     * deleteRows return false, and queryTable and rawQuery return null.
     */
    private SQLiteDatabase mDb;
    /**
     * Counters for createConvID, createQuestionID, createAnswerID and createTextSegID. They start
     * at -1 and are incremented before use, so the first ID of each kind adds 0 to the current
     * time. Being static, they are shared by every caller and restart at -1 whenever the class is
     * loaded again.
     */
    public static int CONVERSATION_ID = -1;
    public static int QUE_TXT_ID = -1;
    public static int ANS_TXT_ID = -1;
    public static int TXT_SEG_ID = -1;
    public static int VOCABULARY_ID = -1;
    /**
     * Table creator used by createDatabase and by the schema version steps. init creates it just
     * before createDatabase, and createNewTablesAtUpdateDbVerssion returns false if it is still
     * null.
     */
    private DeviceTables tablesObj;
    /**
     * Directory of the database file with a trailing slash. It is set as a side effect of
     * checkDataBase, and createDatabase relies on that value when no file exists yet.
     */
    private String DB_PATH;
    /**
     * Becomes true once createDatabase succeeds inside init; later init calls return it at once
     * without reopening anything.
     */
    private boolean initFlag;
    private static Database mDatabase;
    private Database() {
        DB_NAME = "SelriviaDatabase.db";
        TAG = "DATABASE";
        mELogger = null;
        mContext = null;
        mDb = null;
        tablesObj = null;
        DB_PATH = null;
        initFlag = false;
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call. It
     * does not open the database; that is left to init.
     */
    public static Database getInstance() {
        if(mDatabase == null) {
            mDatabase = new Database();
        }
        return mDatabase;
    }

    /**
     * Returns true once the database is open and its version step has run, and false if the
     * logger, the context or createDatabase fails. The order matters: the logger is fetched first
     * because logError needs it, the context is stored before createDatabase uses it for paths,
     * and initFlag is set before the version 6 clean-up, so that clean-up cannot change the
     * result.
     */
    public boolean init(Context mContext) {

        // A second call after success logs through the logger assigned by the first call and
        // returns true.
        if(initFlag) {
            mELogger.info("Inside init() :  Database module is already initialized ");
            return initFlag;
        }
        // The logger is fetched before any other step because logError uses it; if it cannot be
        // had, the message goes to standard output instead.
        mELogger = LLogger.getInstance();
        if(mELogger == null) {
            System.out.println("Inside init() : Database : Memory allocation is failed to ELogger.");
            return false;
        }
        mELogger.setTag(TAG);
        // This checks the parameter, which shadows the field. initFlag is still false here, so the
        // call returns false.
        if(mContext == null) {
            logError("Inside init() : Database : Context is null.");
            return initFlag;
        }
        // The stored context gives checkDataBase the database directory and createDatabase its
        // openOrCreateDatabase call; the version 6 clean-up below also passes it on.
        this.mContext = mContext;
        tablesObj = new DeviceTables();
        // createDatabase both opens the file into mDb and runs the schema version step. If either
        // fails, initFlag stays false, and a later init call tries again from the start.
        if(!createDatabase()) {
            logError("Inside init() : Database : Error while creating database");
            return false;
        }
        initFlag = true;
        logDebug("Exit init() : Database : init()");
        // Database at version 6: move to 7 and delete the downloaded chapters of all non-game catalog content
        try{
            // Runs only when the version is exactly 6. The version is raised to 7 before any
            // deletion, so the clean-up happens once even if a later step throws. Example: a file
            // created new in this call is stamped 6 by createDatabase and becomes 7 here; a file
            // at version 5 reaches 6 in createNewTablesAtUpdateDbVerssion and also becomes 7 here
            // in the same call.
            if((mDb.getVersion() == 6)){
                mDb.setVersion(7);
                AppEngine.getInstance().init(mContext);
                // Walks every row of CourseTable_UPdate. queryTable returns null when the table is
                // empty or the query fails, and then nothing is deleted.
                ArrayList<BaseBean> mCList = queryTable(DeviceTableType.CourseTable_UPdate,null,null,null,null,null,null);
                // A single AppUtility, built with the context and logger, supplies both the
                // chapter path and the deletion for each scenario below.
                AppUtility mApputility = new AppUtility(mContext,mELogger);
                if(mCList != null){
                    for(int i=0;i < mCList.size();i++){
                        CourseBean mCourseBean = (CourseBean) mCList.get(i);
                        // Selects the catalog content rows of this course. The ID is written into
                        // the SQL text in double quotes; SQLite reads a double-quoted token that
                        // names no column as a string literal, so this compares catEdgeID with the
                        // course ID.
                        String whereClause = "catEdgeID = \""+mCourseBean.getcEdgeID()+"\"";
                        // queryTable returns null for a course with no catalog content, which
                        // moves straight on to the next course.
                        ArrayList<BaseBean> mList = queryTable(DeviceTableType.CatLogContentTable,null,whereClause,null,null,null,null);
                        if(mList != null){

                            for(int j=0;j < mList.size();j++){

                                CatLogContentBean mBean = (CatLogContentBean) mList.get(j);
                                if(mBean != null) {
                                    // Rows with catType 3 are passed over; for each other non-null
                                    // row, every scenario under it has its chapter directory
                                    // removed.
                                    if(mBean.getCatType() != 3) {
                                        whereClause = "catContEdgeID = \""+mBean.getCatContEdgeID()+"\"";
                                        // Scenario rows are read from ScenarioTable_UPdate, the
                                        // table the version 1 step copies ScenarioTable into.
                                        ArrayList<BaseBean> scnList = queryTable(DeviceTableType.ScenarioTable_UPdate,null,whereClause,null,null,null,null);
                                        if(scnList != null){
                                            for(int k = 0;k < scnList.size(); k++){
                                                ScenarioBean mSBeanObj = (ScenarioBean)scnList.get(k);
                                                // Any exception from here on, such as a null
                                                // scenario ID, ends the whole clean-up through the
                                                // catch below while the version stays at 7, so the
                                                // remaining chapters are not revisited on later
                                                // launches.
                                                StringBuffer chapterpathBuffer = new StringBuffer(mApputility.getChapterDir(mSBeanObj.getScnEdgeID()));
                                                mApputility.deleteChapter(chapterpathBuffer.toString(),mSBeanObj.getScnEdgeID().toString(),0);
                                                System.out.println(chapterpathBuffer.toString());
                                            }
                                        }

                                    }
                                }
                            }

                        }

                    }
                }

            }
        }catch (Exception ex){

        }
        // Reached with true after any successful open, including when the version 6 clean-up
        // threw, because its exceptions are swallowed.
        return initFlag;
    }

    /**
     * Empty, as is logDebug, so the logInfo and logDebug calls in this class write nothing; their
     * string arguments are still built before each call. Only logError reaches the logger.
     */
    public void logInfo(String msg) {
    }

    public void logDebug(String msg) {
    }

    /**
     * Prefixes each message with the course name and course code from AppConfig before passing it
     * to the shared logger's error level.
     */
    public void logError(String msg) {
        mELogger.error("APPNAME_"+ AppConfig.COURSE_NAME+"_"+ AppConfig.COURSE_CODE+" : "+msg);
    }

    /**
     * Builds an ID from the current time in milliseconds plus the incremented counter, so calls
     * made within the same millisecond still differ. Example: two calls at time 5000 give
     * CVUD-5000 and then CVUD-5001; a third call at time 5001 gives CVUD-5003.
     */
    public String createConvID(){
        CONVERSATION_ID++;
        return "CVUD-"+(new Date().getTime()+CONVERSATION_ID);
    }

    /**
     * Same scheme as createConvID with its own counter and the QTID- prefix, so a question ID and
     * a conversation ID can carry the same number but never the same string.
     */
    public String createQuestionID(){
        QUE_TXT_ID++;
        return "QTID-"+(new Date().getTime()+QUE_TXT_ID);
    }

    /**
     * Same scheme with the answer counter and the ATID- prefix.
     */
    public String createAnswerID(){
        ANS_TXT_ID++;
        return "ATID-"+(new Date().getTime()+ANS_TXT_ID);
    }

    /**
     * Same scheme with the text segment counter and the TSID- prefix.
     */
    public String createTextSegID(){
        TXT_SEG_ID++;
        return "TSID-"+(new Date().getTime()+TXT_SEG_ID);
    }

    /**
     * function is used to create data base if database is not created
     * @return be true if all database is created successfully or false if any error is there
     */
    private boolean createDatabase() {
        // Takes one of two paths. If checkDataBase opens an existing file, six further tables are
        // created and the schema version step decides the result. Otherwise a new file is created
        // at DB_PATH plus DB_NAME, stamped version 6 and filled by createTables, so none of the
        // older version steps run for it. Any exception makes the method return false.
        logDebug("Inside createDatabase()");
        try {
            if(checkDataBase()) {
                logDebug("Inside init() : DB exist no need to create");
                // These six table creations run on each open of an existing file, before the
                // schema version step.
                tablesObj.createPackageInfoTable(mDb);
                tablesObj.createPackageCourseMappingTable(mDb);
                tablesObj.createCategoryTable(mDb);
                tablesObj.createCategoryCourseMappingTable(mDb);
                tablesObj.createVisitorEntryTable(mDb);
                tablesObj.createCategoryPackageMappingTable(mDb);
                // The version step's result becomes this method's result, so a failed step makes
                // init fail even though mDb is already open.
                return createNewTablesAtUpdateDbVerssion();
            }
            logDebug("createDatabase() : creating db");
            // DB_PATH was filled in by the checkDataBase call above, even though that call found
            // no file.
            String path = DB_PATH+DB_NAME;
            mDb = mContext.openOrCreateDatabase(path, SQLiteDatabase.CREATE_IF_NECESSARY, null);
            if(mDb == null) {
                logError("Inside createDatabase() : sqlite database mDb is null");
                return false;
            }
            else {
                // A new file starts at version 6. createNewTablesAtUpdateDbVerssion is not called
                // on this path, and init then moves the file to 7 and runs its chapter clean-up.
                mDb.setVersion(6);
                mDb.setLocale(Locale.getDefault());
                tablesObj.createTables(mDb);
                logDebug("Inside createDatabase() : Succefully created");
            }
        }catch(SQLiteException e) {
            logError("Inside createDatabase() : SQLiteException : created or not open : "+e);
            return false;
        }catch(Exception e) {
            logError("Inside createDatabase() : Exception : created or not open : "+e);
            return false;
        }
        logDebug("Exit createDatabase()");
        return true;
    }

    /**
     * Lists the names of the tables recorded in sqlite_master. Returns null when mDb or the cursor
     * is null; after an exception it returns whatever names were read before it.
     */
    private ArrayList<String> getTableList(){
        ArrayList<String> mTList = null;
        if(mDb == null){
            logError("Inside getTableList() : mDb is null.");
            return mTList;
        }
        try{
            Cursor mCursor =  mDb.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
            if (mCursor == null) {
                logError("Inside getTableList() : mCursor is null.");
                return mTList;
            }
            mTList = new ArrayList<String>();
            if (mCursor.moveToFirst()) {
                while (mCursor.isAfterLast() == false) {
                    logDebug("Inside getTableList() : "+mCursor.getString(0));
                    mTList.add(mCursor.getString(0));
                    mCursor.moveToNext();
                }
            }
        }catch(Exception e){
            logError("Inside getTableList() Exception : "+e);
        }
        return mTList;
    }

    /**
     * Applies at most one version step per call, chosen by the current schema version in an
     * if-else chain. Example: a file at version 1 goes to 3 in one init, to 6 in the next (which
     * init then raises to 7), and into the version 8 step in the one after. Returns true when the
     * chosen step finishes or no step applies (version 8 or more), false when mDb or tablesObj is
     * null or a step throws outside its own handling.
     */
    private boolean createNewTablesAtUpdateDbVerssion(){
        logDebug("Inside createNewTablesAtUpdateDbVerssion()");
        boolean retVal = false;
        try{
            if(mDb == null || tablesObj == null){
                return retVal;
            }

            // Version 0 or 1 copies the old course and scenario tables into their _UPdate tables,
            // then sets version 3 and drops the old tables. The version is written before the
            // drop, so a failed drop still leaves the file at 3 while this method returns false.
            if(mDb.getVersion() <= 1){
                logDebug("Inside createNewTablesAtUpdateDbVerssion() : 1");
                // createCourseUpdateTables returning false is treated as the table already
                // existing, and the copy is skipped, so its rows are not inserted a second time.
                if(!tablesObj.createCourseUpdateTables(mDb)){
                    logError("Inside createNewTablesAtUpdateDbVerssion() : 1 : CourseTable_UPdate is already exit");
                }else{
                    logError("Inside createNewTablesAtUpdateDbVerssion() : 1 : data copy of CourseTable into CourseTable_UPdate");
                    // Rows are read through the CourseTable reader and written through the
                    // CourseTable_UPdate converter. The copies get cEdgeID, name, data, desc and
                    // writeTime from the old table, with entities decoded on the way in; version,
                    // action and image fields take whatever a fresh CourseBean holds.
                    ArrayList<BaseBean> mCList = queryTable(DeviceTableType.CourseTable,null,null,null,null,null,null);
                    int inst = 0;
                    if(mCList != null && mCList.size() > 0){
                        // insertRows reports the row ID of the last insert; zero or less is logged
                        // but does not stop the step.
                        inst = insertRows(DeviceTableType.CourseTable_UPdate,mCList);
                        if(inst <= 0){
                            logError("Inside createNewTablesAtUpdateDbVerssion() : 1 : CourseTable_UPdate data not inserted.");
                        }
                    }
                }

                // Same copy for scenarios: ScenarioTable rows supply scnEdgeID, catContEdgeID,
                // name, data, zipurl, desc, isComp and writeTime, and the ScenarioTable_UPdate
                // converter adds zipsize and action from the bean's own values.
                if(!tablesObj.createScenarioUpdateTablesV1(mDb)){
                    logError("Inside createNewTablesAtUpdateDbVerssion() : 1 : ScenarioTable_UPdate is already exit");
                }else{
                    logError("Inside createNewTablesAtUpdateDbVerssion() : 1 : data copy of ScenarioTable into ScenarioTable_UPdate");
                    ArrayList<BaseBean> mSList = queryTable(DeviceTableType.ScenarioTable,null,null,null,null,null,null);
                    int inst = 0;
                    if(mSList != null && mSList.size() > 0){
                        inst = insertRows(DeviceTableType.ScenarioTable_UPdate,mSList);
                        if(inst <= 0){
                            logError("Inside createNewTablesAtUpdateDbVerssion() : 1 : ScenarioTable_UPdate data not inserted.");
                        }
                    }
                }

                mDb.setVersion(3);
                tablesObj.dropOldVersionTable(mDb);
            }else if((mDb.getVersion() > 1)&&(mDb.getVersion() <= 2)){
                logDebug("Inside createNewTablesAtUpdateDbVerssion() : 2");
                if(!tablesObj.createScnScoreTablesV2(mDb)){
                    logError("Inside createNewTablesAtUpdateDbVerssion() : 2 : ScnScoreTable is already exit");
                }
                mDb.setVersion(3);
            }else if((mDb.getVersion() > 2)&&(mDb.getVersion() < 3)){
                logDebug("Inside createNewTablesAtUpdateDbVerssion() : 3");

            }else if((mDb.getVersion() < 6)){
                logDebug("Inside createNewTablesAtUpdateDbVerssion() : 3");
                mDb.execSQL("ALTER TABLE CourseTable_UPdate \n" +
                        "ADD action INTEGER");
               mDb.execSQL("ALTER TABLE ScenarioTable_UPdate \n" +
                        "ADD action INTEGER");
               mDb.setVersion(6);
            }else if((mDb.getVersion() < 8)){
                logDebug("Inside createNewTablesAtUpdateDbVerssion() : 8");
                try{
                    mDb.execSQL("ALTER TABLE CatLogContentTable \n" +
                            "ADD action INTEGER");
                    mDb.setVersion(8);
                    mDb.execSQL("ALTER TABLE VocabWordTable \n" +
                            "ADD isComp boolean");
                    mDb.execSQL("ALTER TABLE CatLogContentTable \n" +
                            "ADD zipurl VARCHAR(512)");
                }catch (Exception ex){
                    System.out.println("");
                }
            }
            retVal = true;

        }catch(Exception e){
            logError("Inside createNewTablesAtUpdateDbVerssion() Exception : "+e);
        }
        logDebug("Inside createNewTablesAtUpdateDbVerssion()");
        return retVal;
    }

    /**
     * Returns the size in bytes of the file behind mDb, or 0 when mDb is null. The debug lines
     * below still evaluate their arguments, including the context path lookup, even though
     * logDebug writes nothing.
     */
    public long getDbSize() {
        long size = 0;
        if(mDb != null) {
            File f = new File(mDb.getPath());
            size = f.length();
            logDebug("Inside getDbSize() size : "+size);
            logDebug("Inside getDbSize() size : "+mContext.getDatabasePath(mDb.getPath()).length());
            logDebug("Inside getDbSize() size : "+mDb.getMaximumSize());
            logDebug("Inside getDbSize() size : "+mDb.getPageSize());
        }
        return size;
    }

    /**
     * function is used to check data base is created or not
     * @return true if data base exit or false if not
     */
    private boolean checkDataBase(){
        // Opens the file read-write without the create flag, so a file that does not exist raises
        // SQLiteException and the method returns false. On success the handle becomes mDb. DB_PATH
        // is set before the open and keeps its value either way.
        logDebug("Inside checkDataBase()");
        SQLiteDatabase checkDB = null;
        try{
            // getParent drops the file name from the platform's database path, and the slash is
            // appended so that DB_PATH plus DB_NAME forms the full path again.
            DB_PATH = mContext.getApplicationContext().getDatabasePath(DB_NAME).getParent()+"/";
            String myPath = DB_PATH + DB_NAME;
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        }catch(SQLiteException e){
            logError("Inside checkDataBase() : SQLiteException : opening database : "+e);
            checkDB = null;
        }catch(Exception e){
            logError("Inside checkDataBase() : Exception opening database : "+e);
        }
        if(checkDB != null)
            mDb = checkDB;
        logDebug("Exit checkDataBase()");
        return checkDB != null ? true : false;
    }

    /**
     * Function is used to drop table
     * @param deviceTableType is enum type
     * @return be true if table droped or false if any error is occurred
     */
    public boolean dropTable(DeviceTableType deviceTableType) {
        logDebug("Inside dropTable()");
        try {
            // DROP TABLE IF EXISTS makes a table that does not exist a success. The name comes
            // from toString(), as in queryTable, while the row methods use name(); for an enum
            // these agree unless toString is overridden. mDb is used without a null check, so init
            // must have succeeded first.
            mDb.execSQL("DROP TABLE IF EXISTS "+deviceTableType.toString());
        }catch(Exception e) {
            logError("Inside dropTable() : Exception is : "+e);
            return false;
        }
        logDebug("Exit dropTable()");
        return true;
    }

    /**
     * Function is used to delete all rows from the app's tables
     * @return always true
     */
    public boolean dropAllTable() {
        // Empties 23 tables row by row; the tables themselves stay. AudroApiTable, TrackSyncTime,
        // GameTable, ScnScoreTable, ScreenInstTable, HonorTable, CourseTable and ScenarioTable are
        // not touched and keep their rows. There is no try block, so the first delete that throws
        // ends the method with that exception, and the tables after it keep their rows.
        logDebug("Inside dropTable()");
        // A read-only handle is only reported on standard output; the deletes below are still
        // attempted.
        if(mDb.isReadOnly()){
            System.out.println("Inside dropAllTable() : database is read-only");
        }
        mDb.delete(DeviceTableType.UserInfoTable.name(), null, null);
        mDb.delete(DeviceTableType.PurchaseTable.name(), null, null);
        mDb.delete(DeviceTableType.CourseTable_UPdate.name(), null, null);
        mDb.delete(DeviceTableType.CatLogContentTable.name(), null, null);
        mDb.delete(DeviceTableType.ScenarioTable_UPdate.name(), null, null);
        mDb.delete(DeviceTableType.ActiviyTable.name(), null, null);
        mDb.delete(DeviceTableType.ExerciseTable.name(), null, null);
        mDb.delete(DeviceTableType.PracticeTable.name(), null, null);

        mDb.delete(DeviceTableType.ConversationTable.name(), null, null);
        mDb.delete(DeviceTableType.QuestionTable.name(), null, null);
        mDb.delete(DeviceTableType.AnswerTable.name(), null, null);
        mDb.delete(DeviceTableType.TextSegmentTable.name(), null, null);
        mDb.delete(DeviceTableType.VocabularyTable.name(), null, null);
        mDb.delete(DeviceTableType.VocabWordTable.name(), null, null);

        mDb.delete(DeviceTableType.TrackingTable.name(), null, null);
        mDb.delete(DeviceTableType.PullIrTable.name(), null, null);
        mDb.delete(DeviceTableType.TestTable.name(), null, null);

        mDb.delete(DeviceTableType.PackageInfo_Table.name(), null, null);
        mDb.delete(DeviceTableType.PackageCourseMapInfo_Table.name(), null, null);
        mDb.delete(DeviceTableType.Category_Table.name(), null, null);
        mDb.delete(DeviceTableType.Category_Course_Mapping_Table.name(), null, null);
        mDb.delete(DeviceTableType.Category_Package_Mapping_Table.name(), null, null);
        mDb.delete(DeviceTableType.Visitor_Entry_table.name(), null, null);
        return true;
    }

    /**
     * Function is used to insert data in table
     * @param tableType is the type of the table
     * @param rowList is arraylist of bean which contain the data which need to be insertd into database
     * @return the row id of the last insert, 1 after a constraint error, or -1 if any other error comes
     */
    public int insertRows(DeviceTableType tableType, ArrayList<BaseBean> rowList) {
        // Inserts each converted row on its own, with no enclosing transaction, so rows inserted
        // before a failure stay. The result describes only the last row. Example: three beans
        // inserted as row IDs 10 and 11 followed by a duplicate give 1; if the third became row
        // 12, the result is 12. When every bean in the list is null the value list is empty, no
        // insert runs and the result stays 0.
        logDebug("Inside insertRows() ");
        System.out.println("Course Insert = "+tableType.getTableName());
        int retVal = 0;
        if(mDb == null) {
            logError("Inside insertRows() : mDb is  null");
            return -1;
        }

        if(rowList == null || tableType == null || rowList.size() <= 0) {
            logError("insertToDb() : Rowlist or table type is null or rowlist size is zero");
            return -1;
        }
        // convertObjToVal skips null beans and returns an empty list for a table type it does not
        // handle, so values can be shorter than rowList.
        ArrayList<ContentValues> values = convertObjToVal(tableType, rowList);
        if(values == null) {
            logError("Inside insertToDb() : content values are null");
            return -1;
        }
        try {
            for(int i=0;i<values.size();i++){
                try{
                    // insertOrThrow returns the new row ID as a long, which is narrowed to int
                    // here.
                    retVal = (int)mDb.insertOrThrow(tableType.name(), null, values.get(i));
                    logInfo("Inside insertToDb() : data inserted into the Table:"+tableType.name()+retVal);
                }catch(SQLiteConstraintException e){
                    retVal = 1;
                    logError("insertDbIntoTable() : Exception while inserting : "+e);
                }
            }
        } catch (Exception e) {
            logError("insertDbIntoTable() : Exception while inserting : "+e);
            return -1;
        }
        logDebug("Exit insertRows() ");
        return retVal;
    }

    /**
     * Function is used to update row in table
     * @param tableName is type of table
     * @param rowList is list of bean type data
     * @return be true if data updated successfully or false if any error is occurred
     */
    public boolean updateRows(DeviceTableType tableName, ArrayList<BaseBean> rowList, String whereClause, String[] args) {
        logDebug("Inside updateRows()");
        int updatedRowCount = 0;
        if(mDb == null) {
            logError("Inside updateRows() : mDb is  null");
            return false;
        }

        else if(tableName == null || rowList == null) {
            logError("updateRows() : Invalid data pass in function call");
            return false;
        }
        // An empty rowList makes convertObjToVal return null, so the method ends here with false.
        ArrayList<ContentValues> values = convertObjToVal(tableName, rowList);

        if(values == null || values.size() < 0) {
            logError("updateRows() : Unable to covert data into cotent value");
            return false;
        }

        for(ContentValues mContentValue : values) {

            try {
                // The first exception returns false at once; updates already applied for earlier
                // beans are kept.
                mDb.update(tableName.name(), mContentValue, whereClause, args);
                updatedRowCount++;
            } catch (Exception e) {
                logError("updateRows() : Unable to update data into database Exception : "+e);
                return false;
            }
        }
        logDebug("Inside updateRows()");
        return updatedRowCount == rowList.size();
    }

    /**
     * Function is used to delete row from table
     * @param tableName is type of table
     * @param whereClause is where clause
     * @param whereArgs is where clause args
     * @return be true of deletion is done successfully or false if any error is occurred
     */
    public boolean deleteRows(DeviceTableType tableName, String whereClause, String[] whereArgs) {
        logDebug("Inside deleteRows()");

        if(mDb == null) {
            logError("Inside deleteRows() : mDb is  null");
            return false;
        }
        if(tableName == null) {
            logError("Inside deleteRows() : Get Table name is null");
            return false;
        }
        int affectedrows;
        try {
            affectedrows = mDb.delete(tableName.name(), whereClause, whereArgs);
        }catch(Exception e) {
            logError("Inside deleteRows() : Unable to delete row from table");
            return false;
        }
        logDebug("Exit deleteRows()");
        return affectedrows > 0 ? true : false;
    }

    /**
     * Turns each non-null bean into ContentValues for its table's columns, choosing the column set
     * by tableType and casting the bean to that table's bean class; a bean of another class throws
     * ClassCastException, which this method does not catch. A null or empty rowList returns null;
     * an unhandled table type returns an empty list. Flags are mostly stored as 1 or 0, and dates
     * as the long from getLongDate.
     */
    private ArrayList<ContentValues> convertObjToVal(DeviceTableType tableType, ArrayList<BaseBean> rowList) {
        logDebug("Inside convertObjToVal() ");
        if(rowList == null || rowList.size() == 0) {
            logError("convertObjToVal() : Get row data null into function");
            return null;
        }


        ArrayList<ContentValues> mContentValuesList = new ArrayList<ContentValues>();
        switch (tableType) {
            case TrackingTable:
                for(BaseBean mBean : rowList) {
                    if(mBean != null) {
                        ContentValues value = new ContentValues();
                        value.put("moduleID", ((TrackingBean)mBean).getModuleID());
                        value.put("scenarioID", ((TrackingBean)mBean).getScenarioID());
                        value.put("edgeID", ((TrackingBean)mBean).getEdgeID());
                        value.put("courseCode", ((TrackingBean)mBean).getCourseCD());
                        value.put("package_code", ((TrackingBean)mBean).getPackage_code());
                        value.put("trackType", ((TrackingBean)mBean).getTrackType());
                        value.put("usageScore", ((TrackingBean)mBean).getUsageScore());
                        value.put("isComplete", ((TrackingBean)mBean).isComplete()==true ? 1 : 0);
                        // Optional dates are put only when non-null. On insert an absent key
                        // leaves the column to its default; in updateRows it leaves the column's
                        // current value unchanged.
                        if(((TrackingBean)mBean).getStartTime() != null) {
                            value.put("startTime", ((TrackingBean)mBean).getStartTime().getLongDate());
                        }
                        if(((TrackingBean)mBean).getEndTime() != null) {
                            value.put("endTime", ((TrackingBean)mBean).getEndTime().getLongDate());
                        }
                        mContentValuesList.add(value);
                    }
                }
                break;

            case ActiviyTable:
                for(BaseBean mBean : rowList) {
                    if(mBean != null) {
                        ContentValues value = new ContentValues();
                        // Activity text is stored as given, without the entity decoding that the
                        // practice, vocabulary word, course update, catalog, scenario update and
                        // exercise cases apply.
                        value.put("actEdgeID", ((ActivityBean)mBean).getActEdgeID());
                        value.put("scnEdgeID", ((ActivityBean)mBean).getScnEdgeID());
                        value.put("name", ((ActivityBean)mBean).getName());
                        value.put("data", ((ActivityBean)mBean).getData());
                        value.put("desc", ((ActivityBean)mBean).getDesc());
                        value.put("isComp", ((ActivityBean)mBean).isComp()==true ? 1 : 0);
                        if(mBean.getWriteTime() != null) {
                            value.put("writeTime", ((ActivityBean)mBean).getWriteTime().getLongDate());
                        }
                        mContentValuesList.add(value);
                    }
                }
                break;

            case ConversationTable:
                for(BaseBean mBean : rowList) {
                    if(mBean != null) {
                        ObjectMapper mapper = new ObjectMapper();
                        ContentValues value = new ContentValues();
                        value.put("convUnitID", ((ConversationBean)mBean).getConvUnitID());
                        value.put("pracEdgeID", ((ConversationBean)mBean).getPracEdgeID());
                        value.put("idealTime", ((ConversationBean)mBean).getIdealTime());
                        value.put("catType", ((ConversationBean)mBean).getCatType());
                        if(mBean.getWriteTime() != null) {
                            value.put("writeTime", ((ConversationBean)mBean).getWriteTime().getLongDate());
                        }
                        mContentValuesList.add(value);
                    }
                }
                break;

            case PracticeTable:
                for(BaseBean mBean : rowList) {
                    if(mBean != null) {
                        ContentValues value = new ContentValues();
                        String pracName = ((PracticeBean)mBean).getName();
                        if(pracName != null){
                            // The entity for "&" is replaced first. For example, "&#38;lt;"
                            // becomes "&lt;" and then "<", so text that was encoded twice is
                            // decoded twice. The same order is used in every other table case
                            // below.
                            pracName = pracName.replaceAll("&#38;","&");
                            pracName = pracName.replaceAll("&lt;","<");
                            pracName = pracName.replaceAll("&gt;",">");
                            // Only these four entities are decoded; others, such as &amp; or
                            // &quot;, are stored as they arrive.
                            pracName = pracName.replaceAll("&#39;","'");
                        }
                        String pracDesc = ((PracticeBean)mBean).getDesc();
                        if(pracDesc != null){
                            pracDesc = pracDesc.replaceAll("&#38;","&");
                            pracDesc = pracDesc.replaceAll("&lt;","<");
                            pracDesc = pracDesc.replaceAll("&gt;",">");
                            pracDesc = pracDesc.replaceAll("&#39;","'");
                        }
                        value.put("pracEdgeID", ((PracticeBean)mBean).getPracEdgeID());
                        // The bean's scenario edge ID goes into the exEdgeID column, and the
                        // PracticeTable reader puts that column back through setScnEdgeID, so the
                        // pairing holds in both directions.
                        value.put("exEdgeID", ((PracticeBean)mBean).getScnEdgeID());

                        value.put("watchEdgeID", ((PracticeBean)mBean).getWatchEdgeID());
                        value.put("enactEdgeID", ((PracticeBean)mBean).getEnactEdgeID());
                        value.put("reviewEdgeID", ((PracticeBean)mBean).getReviewEdgeID());

                        value.put("catType", ((PracticeBean)mBean).getCatType());
                        value.put("name", pracName);
                        value.put("data", ((PracticeBean)mBean).getData());
                        value.put("desc", pracDesc);
                        value.put("isComp", ((PracticeBean)mBean).isComp()==true ? 1 : 0);
                        if(mBean.getWriteTime() != null) {
                            value.put("writeTime", ((PracticeBean)mBean).getWriteTime().getLongDate());
                        }
                        mContentValuesList.add(value);
                    }
                }
                break;

            case QuestionTable:
                for(BaseBean mBean : rowList) {
                    if(mBean != null) {
                        ContentValues value = new ContentValues();
                        value.put("textID", ((QuestionBean)mBean).getTextID());
                        value.put("convUnitID", ((QuestionBean)mBean).getConvUnitID());
                        value.put("tag", ((QuestionBean)mBean).getTag());
                        value.put("videoPath", ((QuestionBean)mBean).getVideoPath());
                        value.put("recVideoPath", ((QuestionBean)mBean).getRecVideoPath());
                        value.put("recAudioPath", ((QuestionBean)mBean).getRecAudioPath());
                        value.put("isComplete", ((QuestionBean)mBean).isComplete()==true ? 1 : 0);
                        mContentValuesList.add(value);
                    }
                }
                break;

            case AnswerTable:
                for(BaseBean mBean : rowList) {
                    if(mBean != null) {
                        ContentValues value = new ContentValues();
                        value.put("textID", ((AnswerBean)mBean).getTextID());
                        value.put("convUnitID", ((AnswerBean)mBean).getConvUnitID());
                        value.put("tag", ((AnswerBean)mBean).getTag());
                        value.put("playPath", ((AnswerBean)mBean).getPlayPath());
                        value.put("recVideoPath", ((AnswerBean)mBean).getRecVideoPath());
                        value.put("recAudioPath", ((AnswerBean)mBean).getRecAudioPath());
                        value.put("isComplete", ((AnswerBean)mBean).isComplete()==true ? 1 : 0);
                        mContentValuesList.add(value);
                    }
                }
                break;

            case TextSegmentTable:
                for(BaseBean mBean : rowList) {
                    if(mBean != null) {
                        ContentValues value = new ContentValues();
                        value.put("textSegID", ((TextSegmentBean)mBean).getTextSegID());
                        value.put("textID", ((TextSegmentBean)mBean).getTextID());
                        value.put("clickItemId", ((TextSegmentBean)mBean).getClickItemId());
                        value.put("simpleText", ((TextSegmentBean)mBean).getSimpleText());
                        value.put("clickText", ((TextSegmentBean)mBean).getClickText());
                        mContentValuesList.add(value);
                    }
                }
                break;

            case VocabularyTable:
                for(BaseBean mBean : rowList) {
                    if(mBean != null) {
                        ObjectMapper mapper = new ObjectMapper();
                        ContentValues value = new ContentValues();
                        value.put("vocabID", ((VocabularyBean)mBean).getVocabID());
                        value.put("vocabWordID", ((VocabularyBean)mBean).getVocabWordID());
                        value.put("word", ((VocabularyBean)mBean).getWord());
                        value.put("pracEdgeID", ((VocabularyBean)mBean).getPracEdgeID());
                        value.put("isComp", ((VocabularyBean)mBean).isComp()==true ? 1 : 0);

                        mContentValuesList.add(value);
                    }
                }
                break;

            case VocabWordTable:
                for(BaseBean mBean : rowList) {
                    if(mBean != null) {
                        ObjectMapper mapper = new ObjectMapper();
                        ContentValues value = new ContentValues();
                        String vocabWord = ((VocabWordBean)mBean).getWord();
                        if(vocabWord != null) {
                            vocabWord = vocabWord.replaceAll("&#38;","&");
                            vocabWord = vocabWord.replaceAll("&lt;","<");
                            vocabWord = vocabWord.replaceAll("&gt;",">");
                            vocabWord = vocabWord.replaceAll("&#39;","'");
                        }

                        String vocabMeaning = ((VocabWordBean)mBean).getMeaning();
                        if(vocabMeaning != null){
                            vocabMeaning = vocabMeaning.replaceAll("&#38;","&");
                            vocabMeaning = vocabMeaning.replaceAll("&lt;","<");
                            vocabMeaning = vocabMeaning.replaceAll("&gt;",">");
                            vocabMeaning = vocabMeaning.replaceAll("&#39;","'");
                        }

                        value.put("vocabWordID", ((VocabWordBean)mBean).getVocabWordID());
                        value.put("edgeID", ((VocabWordBean)mBean).getEdgeID());
                        value.put("word", vocabWord);
                        value.put("meaning", vocabMeaning);
                        value.put("pronunciation", ((VocabWordBean)mBean).getPronunciation());
                        value.put("partOfSpeech", ((VocabWordBean)mBean).getPartOfSpeech());
                        value.put("etymologies", ((VocabWordBean)mBean).getEtymologies());
                        value.put("usage", ((VocabWordBean)mBean).getUsage());
                        value.put("wordAudioPath", ((VocabWordBean)mBean).getWordAudioPath());
                        value.put("recWordAudioPath", ((VocabWordBean)mBean).getRecWordAudioPath());
                        value.put("pscore", ((VocabWordBean)mBean).getPscore());
                        value.put("isComp", ((VocabWordBean)mBean).isComp()==true ? 1 : 0);
                        if(mBean.getWriteTime() != null) {
                            value.put("writeTime", ((VocabWordBean)mBean).getWriteTime().getLongDate());
                        }
                        mContentValuesList.add(value);
                    }
                }
                break;

            case AudroApiTable:
                for(BaseBean mBean : rowList) {
                    if(mBean != null) {
                        ContentValues value = new ContentValues();
                        value.put("audroApiID", ((AudroApiBean)mBean).getAudroApiID());
                        // The API type is stored by enum name, and the reader turns it back with
                        // valueOf, so renaming an enum constant makes reading rows stored under
                        // the old name throw.
                        if(((AudroApiBean)mBean).getApiType() != null) {
                            value.put("apiType", ((AudroApiBean)mBean).getApiType().name());
                        }
                        // pull and push times are stored in each other's columns; reading swaps them back
                        if(((AudroApiBean)mBean).getPullTime() != null) {
                            value.put("pushTime", ((AudroApiBean)mBean).getPullTime().getLongDate());
                        }
                        if(((AudroApiBean)mBean).getPushTime() != null) {
                            value.put("pullTime", ((AudroApiBean)mBean).getPushTime().getLongDate());
                        }
                        mContentValuesList.add(value);
                    }
                }
                break;

            case PullIrTable:
                for(BaseBean mBean : rowList) {
                    if(mBean != null) {
                        ContentValues value = new ContentValues();
                        value.put("edgeID", ((PullIRBean)mBean).getEdgeID());
                        value.put("avgIR", ((PullIRBean)mBean).getAvgIR());
                        value.put("maxIR", ((PullIRBean)mBean).getMaxIR());
                        if(mBean.getWriteTime() != null) {
                            value.put("writeTime", ((PullIRBean)mBean).getWriteTime().getLongDate());
                        }
                        mContentValuesList.add(value);
                    }
                }
                break;

            case TrackSyncTime:
                for(BaseBean mBean : rowList) {
                    if(mBean != null) {
                        ContentValues value = new ContentValues();
                        // A TrackSyncTime row carries only the write time; a bean without one
                        // yields ContentValues with no keys.
                        if(mBean.getWriteTime() != null) {
                            value.put("writeTime", mBean.getWriteTime().getLongDate());
                        }
                        mContentValuesList.add(value);
                    }
                }
                break;

            case UserInfoTable:
                for(BaseBean mBean : rowList) {
                    if(mBean != null) {
                        ContentValues value = new ContentValues();
                        value.put("loginid", ((UserInfoBean)mBean).getLoginid());
                        value.put("userName", ((UserInfoBean)mBean).getUserName());
                        value.put("password", ((UserInfoBean)mBean).getPassword());
                        value.put("courseCode", ((UserInfoBean)mBean).getCourseCode());
                        value.put("loginType", ((UserInfoBean)mBean).getLoginType());
                        // These two flags are put as Boolean objects rather than 1 or 0; Android
                        // binds a Boolean as 1 or 0, which the getInt checks in the reader expect.
                        // The purchase, screen instruction and honor cases do the same.
                        value.put("isImgCapture", ((UserInfoBean)mBean).isImgCapture());
                        value.put("isScreenInst", ((UserInfoBean)mBean).isScreenInst());

                        if(mBean.getWriteTime() != null) {
                            value.put("writeTime", ((UserInfoBean)mBean).getWriteTime().getLongDate());
                        }
                        mContentValuesList.add(value);
                    }
                }
                break;

            case PurchaseTable:
                for(BaseBean mBean :rowList) {
                    if(mBean != null) {
                        ContentValues value = new ContentValues();
                        value.put("prodID", ((PurchaseBean)mBean).getProdID());
                        value.put("isSendServer", ((PurchaseBean)mBean).isSendServer());
                        value.put("isProdPurchase", ((PurchaseBean)mBean).isProdPurchase());
                        mContentValuesList.add(value);
                    }
                }
                break;

            case CourseTable:
                for(BaseBean mBean :rowList) {
                    if(mBean != null) {
                        ContentValues value = new ContentValues();
                        value.put("cEdgeID", ((CourseBean)mBean).getcEdgeID());
                        value.put("name", ((CourseBean)mBean).getName());
                        value.put("data", ((CourseBean)mBean).getData());
                        value.put("desc", ((CourseBean)mBean).getDesc());
                        if(mBean.getWriteTime() != null) {
                            value.put("writeTime", ((CourseBean)mBean).getWriteTime().getLongDate());
                        }
                        mContentValuesList.add(value);
                    }
                }
                break;

            case CourseTable_UPdate:
                // The zip file name is worked out once, before the loop, from
                // AppConfig.AUDRO_ZIP_URL; it stays null when that setting is null or empty.
                File mFile = null;
                if(AppConfig.AUDRO_ZIP_URL != null && !AppConfig.AUDRO_ZIP_URL.equals("")){
                    mFile = new File(AppConfig.AUDRO_ZIP_URL);
                }
                for(BaseBean mBean :rowList) {
                    if(mBean != null) {
                        ContentValues value = new ContentValues();
                        String courseName = ((CourseBean)mBean).getName();
                        if( courseName != null){
                            courseName = courseName.replaceAll("&#38;","&");
                            courseName = courseName.replaceAll("&lt;","<");
                            courseName = courseName.replaceAll("&gt;",">");
                            courseName = courseName.replaceAll("&#39;","'");
                        }

                        String courseDesc = ((CourseBean)mBean).getDesc();
                        if(courseDesc != null){
                            courseDesc = courseDesc.replaceAll("&#38;","&");
                            courseDesc = courseDesc.replaceAll("&lt;","<");
                            courseDesc = courseDesc.replaceAll("&gt;",">");
                            courseDesc = courseDesc.replaceAll("&#39;","'");
                        }
                        value.put("cEdgeID", ((CourseBean)mBean).getcEdgeID());
                        value.put("name", courseName);

                        // An empty data value is replaced by the last path segment of
                        // AUDRO_ZIP_URL when one is set. Example: with the setting a/b/course.zip
                        // and data "", the row stores course.zip; any non-empty data is stored
                        // unchanged.
                        if(((CourseBean)mBean).getData().equals("") && mFile != null)
                            value.put("data", mFile.getName());
                        else
                        value.put("data", ((CourseBean)mBean).getData());

                        value.put("desc", courseDesc);
                        value.put("currentVersion", ((CourseBean)mBean).getCurrentVersion());
                        value.put("updateVersion", ((CourseBean)mBean).getUpdateVersion());
                        value.put("action", ((CourseBean)mBean).getAction());
                        value.put("imgPath", ((CourseBean)mBean).getImgPath());
                        if(mBean.getWriteTime() != null) {
                            value.put("writeTime", ((CourseBean)mBean).getWriteTime().getLongDate());
                        }
                        mContentValuesList.add(value);
                    }
                }
                break;

            case CatLogContentTable:
                for(BaseBean mBean :rowList) {
                    if(mBean != null) {
                        ContentValues value = new ContentValues();
                        String catlogName = ((CatLogContentBean)mBean).getName();
                        if(catlogName != null){
                            catlogName = catlogName.replaceAll("&#38;","&");
                            catlogName = catlogName.replaceAll("&lt;","<");
                            catlogName = catlogName.replaceAll("&gt;",">");
                            catlogName = catlogName.replaceAll("&#39;","'");
                        }

                        String catlogDec = ((CatLogContentBean)mBean).getDesc();
                        if(catlogDec != null){
                            catlogDec = catlogDec.replaceAll("&#38;","&");
                            catlogDec = catlogDec.replaceAll("&lt;","<");
                            catlogDec = catlogDec.replaceAll("&gt;",">");
                            catlogDec = catlogDec.replaceAll("&#39;","'");
                        }
                        // zipurl and action are written here and read back by the
                        // CatLogContentTable reader; on older files the version 8 step is what
                        // adds those two columns.
                        value.put("catContEdgeID", ((CatLogContentBean)mBean).getCatContEdgeID());
                        value.put("catEdgeID", ((CatLogContentBean)mBean).getCatEdgeID());
                        value.put("catType", ((CatLogContentBean)mBean).getCatType());
                        value.put("name", catlogName);
                        value.put("data", ((CatLogContentBean)mBean).getData());
                        value.put("desc", catlogDec);
                        value.put("packageCode", ((CatLogContentBean)mBean).getPackageCode());
                        value.put("ir", ((CatLogContentBean)mBean).getIr());
                        value.put("zipurl", ((CatLogContentBean)mBean).getZipurl());
                        value.put("action", ((CatLogContentBean)mBean).getAction());
                        value.put("isLock", ((CatLogContentBean)mBean).isLock()==true ? 1 : 0);
                        value.put("isComp", ((CatLogContentBean)mBean).isComp()==true ? 1 : 0);
                        if(mBean.getWriteTime() != null) {
                            value.put("writeTime", ((CatLogContentBean)mBean).getWriteTime().getLongDate());
                        }
                        mContentValuesList.add(value);
                    }
                }
                break;

            case GameTable:
                for(BaseBean mBean :rowList) {
                    if(mBean != null) {
                        ContentValues value = new ContentValues();
                        value.put("gameEdgeID", ((GameBean)mBean).getGameEdgeID());
                        value.put("catContEdgeID", ((GameBean)mBean).getCatContEdgeID());
                        value.put("name", ((GameBean)mBean).getName());
                        value.put("data", ((GameBean)mBean).getData());
                        value.put("desc", ((GameBean)mBean).getDesc());
                        value.put("loss", ((GameBean)mBean).getLoss());
                        value.put("win", ((GameBean)mBean).getWin());
                        value.put("isComp", ((GameBean)mBean).isComp()==true ? 1 : 0);
                        if(mBean.getWriteTime() != null) {
                            value.put("writeTime", ((GameBean)mBean).getWriteTime().getLongDate());
                        }
                        mContentValuesList.add(value);
                    }
                }
                break;

            case ScenarioTable_UPdate:
                for(BaseBean mBean :rowList) {
                    if(mBean != null) {
                        ContentValues value = new ContentValues();
                        String scenarioName = ((ScenarioBean)mBean).getName();
                        if(scenarioName != null) {
                            scenarioName = scenarioName.replaceAll("&#38;", "&");
                            scenarioName = scenarioName.replaceAll("&lt;", "<");
                            scenarioName = scenarioName.replaceAll("&gt;", ">");
                            scenarioName = scenarioName.replaceAll("&#39;", "'");
                        }

                        String scenarioDesc = ((ScenarioBean)mBean).getDesc();
                        if(scenarioDesc != null){
                            scenarioDesc = scenarioDesc.replaceAll("&#38;","&");
                            scenarioDesc = scenarioDesc.replaceAll("&lt;","<");
                            scenarioDesc = scenarioDesc.replaceAll("&gt;",">");
                            scenarioDesc = scenarioDesc.replaceAll("&#39;","'");
                        }

                        value.put("scnEdgeID", ((ScenarioBean)mBean).getScnEdgeID());
                        value.put("catContEdgeID", ((ScenarioBean)mBean).getCatContEdgeID());
                        value.put("name", scenarioName);
                        value.put("data", ((ScenarioBean)mBean).getData());
                        // zipsize and action exist only in this _UPdate table; the plain
                        // ScenarioTable case below writes neither and decodes no entities.
                        value.put("zipurl", ((ScenarioBean)mBean).getZipurl());
                        value.put("zipsize", ((ScenarioBean)mBean).getZipsize());
                        value.put("desc", scenarioDesc);
                        value.put("action", ((ScenarioBean)mBean).getAction());
                        value.put("isComp", ((ScenarioBean)mBean).isComp()==true ? 1 : 0);
                        if(mBean.getWriteTime() != null) {
                            value.put("writeTime", ((ScenarioBean)mBean).getWriteTime().getLongDate());
                        }
                        mContentValuesList.add(value);
                    }
                }
                break;

            case ScenarioTable:
                for(BaseBean mBean :rowList) {
                    if(mBean != null) {
                        ContentValues value = new ContentValues();
                        value.put("scnEdgeID", ((ScenarioBean)mBean).getScnEdgeID());
                        value.put("catContEdgeID", ((ScenarioBean)mBean).getCatContEdgeID());
                        value.put("name", ((ScenarioBean)mBean).getName());
                        value.put("data", ((ScenarioBean)mBean).getData());
                        value.put("zipurl", ((ScenarioBean)mBean).getZipurl());
                        value.put("desc", ((ScenarioBean)mBean).getDesc());
                        value.put("isComp", ((ScenarioBean)mBean).isComp()==true ? 1 : 0);
                        if(mBean.getWriteTime() != null) {
                            value.put("writeTime", ((ScenarioBean)mBean).getWriteTime().getLongDate());
                        }
                        mContentValuesList.add(value);
                    }
                }
                break;

            case ScnScoreTable:
                for(BaseBean mBean :rowList) {
                    if(mBean != null) {
                        ContentValues value = new ContentValues();
                        value.put("scnEdgeID", ((ScnScoreBean)mBean).getScnEdgeId());
                        value.put("moduleID", ((ScnScoreBean)mBean).getModuleID());
                        value.put("ir", ((ScnScoreBean)mBean).getIr());
                        value.put("irPercenatge", ((ScnScoreBean)mBean).getIrPercenatge());
                        if(mBean.getWriteTime() != null) {
                            value.put("writeTime", ((ScnScoreBean)mBean).getWriteTime().getLongDate());
                        }
                        mContentValuesList.add(value);
                    }
                }
                break;

            case ExerciseTable:
                for(BaseBean mBean :rowList) {
                    if(mBean != null) {
                        ContentValues value = new ContentValues();
                        String exName = ((ExerciseBean)mBean).getName();
                        if(exName != null){
                            exName = exName.replaceAll("&#38;","&");
                            exName = exName.replaceAll("&lt;","<");
                            exName = exName.replaceAll("&gt;",">");
                            exName = exName.replaceAll("&#39;","'");
                        }

                        String exDec = ((ExerciseBean)mBean).getDesc();
                        if(exDec != null) {
                            exDec = exDec.replaceAll("&#38;", "&");
                            exDec = exDec.replaceAll("&lt;", "<");
                            exDec = exDec.replaceAll("&gt;", ">");
                            exDec = exDec.replaceAll("&#39;", "'");
                        }

                        value.put("exEdgeID", ((ExerciseBean)mBean).getExEdgeID());
                        value.put("scnEdgeID", ((ExerciseBean)mBean).getScnEdgeID());
                        value.put("catType", ((ExerciseBean)mBean).getCatType());
                        value.put("name", exName);
                        value.put("data", ((ExerciseBean)mBean).getData());
                        value.put("desc", exDec);
                        value.put("isComp", ((ExerciseBean)mBean).isComp()==true ? 1 : 0);
                        if(mBean.getWriteTime() != null) {
                            value.put("writeTime", ((ExerciseBean)mBean).getWriteTime().getLongDate());
                        }
                        mContentValuesList.add(value);
                    }
                }
                break;

            case TestTable:
                for(BaseBean mBean : rowList) {
                    if(mBean != null) {
                        ContentValues value = new ContentValues();
                        value.put("edgeId", ((TestTableBean)mBean).getEdgeId());
                        value.put("testUid", ((TestTableBean)mBean).getTestUid());
                        value.put("queUid", ((TestTableBean)mBean).getQueUid());
                        value.put("ansUid", ((TestTableBean)mBean).getAnsUid());
                        value.put("score", ((TestTableBean)mBean).getScore());
                        value.put("course_code", ((TestTableBean)mBean).getCourse_code());
                        value.put("package_code", ((TestTableBean)mBean).getPackage_code());
                        value.put("essay_answer", ((TestTableBean)mBean).getEssay_answer());
                        value.put("av_media_files", ((TestTableBean)mBean).getAv_media_files());
                        value.put("dateMS", ((TestTableBean)mBean).getDateMS());
                        mContentValuesList.add(value);
                    }
                }
                break;

            case ScreenInstTable:
                for(BaseBean mBean : rowList) {
                    if(mBean != null) {
                        ContentValues value = new ContentValues();
                        value.put("screenID", ((ScreenInstBean)mBean).getScreenID());
                        value.put("title", ((ScreenInstBean)mBean).getTitle());
                        // titleType is stored by enum name only when present; the reader turns the
                        // stored name back with valueOf.
                        if(((ScreenInstBean)mBean).getTitleType() != null) {
                            value.put("titleType", ((ScreenInstBean)mBean).getTitleType().name());
                        }
                        value.put("msg", ((ScreenInstBean)mBean).getMsg());
                        value.put("enable", ((ScreenInstBean)mBean).isEnable());
                        mContentValuesList.add(value);
                    }
                }
                break;

            case PackageInfo_Table:
                for(BaseBean mBean : rowList) {
                    if(mBean != null) {
                        ContentValues value = new ContentValues();
                        value.put("package_code", ((ProductInfoBean)mBean).getPackage_code());
                        value.put("duration_in_days", ((ProductInfoBean)mBean).getDuration_in_days());
                        value.put("product_name", ((ProductInfoBean)mBean).getProduct_name());
                        value.put("product_code", ((ProductInfoBean)mBean).getProduct_code());
                        value.put("isBlock", ((ProductInfoBean)mBean).getIsBlock());
                        value.put("device_status", ((ProductInfoBean)mBean).getDevice_status());
                        value.put("platform_status", ((ProductInfoBean)mBean).getPlatform_status());
                        if(mBean.getWriteTime() != null) {
                            value.put("writeTime", ((ProductInfoBean)mBean).getWriteTime().getLongDate());
                        }
                        mContentValuesList.add(value);
                    }
                }
                break;

            case Visitor_Entry_table:
                for(BaseBean mBean : rowList) {
                    if(mBean != null) {
                        ContentValues value = new ContentValues();
                        value.put("is_synch", ((VisitorInfoBean)mBean).getIs_synch());
                        value.put("visit_date", ((VisitorInfoBean)mBean).getVisit_date());
                        if(mBean.getWriteTime() != null) {
                            value.put("writeTime", mBean.getWriteTime().getLongDate());
                        }
                        mContentValuesList.add(value);
                    }
                }
                break;

            case PackageCourseMapInfo_Table:
                for(BaseBean mBean : rowList) {
                    if(mBean != null) {
                        ContentValues value = new ContentValues();
                        value.put("package_code", ((PackageCourseMapBean)mBean).getPackage_code());
                        value.put("cEdgeID", ((PackageCourseMapBean)mBean).getcEdgeID());
                        mContentValuesList.add(value);
                    }
                }
                break;

            case Category_Table:
                for(BaseBean mBean : rowList) {
                    if(mBean != null) {
                        ContentValues value = new ContentValues();
                        value.put("categoryName", ((CategoryBean)mBean).getCategoryName());
                        value.put("categoryID", ((CategoryBean)mBean).getCategoryID());
                        mContentValuesList.add(value);
                    }
                }
                break;

            case Category_Package_Mapping_Table:
                for(BaseBean mBean : rowList) {
                    if(mBean != null) {
                        ContentValues value = new ContentValues();
                        value.put("package_code", ((PackageCategoryMapBean)mBean).getPackage_code());
                        value.put("categoryID", ((PackageCategoryMapBean)mBean).getCategoryID());
                        mContentValuesList.add(value);
                    }
                }
                break;

            case Category_Course_Mapping_Table:
                for(BaseBean mBean : rowList) {
                    if(mBean != null) {
                        ContentValues value = new ContentValues();
                        value.put("cEdgeID", ((CategoryCourseMapBean)mBean).getcEdgeID());
                        value.put("categoryID", ((CategoryCourseMapBean)mBean).getCategoryID());
                        mContentValuesList.add(value);
                    }
                }
                break;

            case HonorTable:
                for(BaseBean mBean : rowList) {
                    if(mBean != null) {
                        ContentValues value = new ContentValues();
                        value.put("honorID", ((HonorBean)mBean).getHonorID());
                        value.put("isDone", ((HonorBean)mBean).isDone());
                        mContentValuesList.add(value);
                    }
                }
                break;

            // An unhandled table type leaves the list empty instead of null, so insertRows returns
            // 0 and updateRows returns false for it.
            default:
                logError("Unknown table type");
                break;
        }
        logDebug("Exit convertObjToVal() ");
        return mContentValuesList;
    }

    /**
     * Runs SQLiteDatabase.query with the given pieces and converts the rows into beans for
     * tableName. Returns null for no rows, a null cursor, a null mDb or an exception, so callers
     * cannot tell an empty table from a failure; init and the version steps treat null as nothing
     * to process. A columns projection must include every column the table's reader looks up, or
     * the reader stops early.
     */
    public ArrayList<BaseBean> queryTable(DeviceTableType tableName, String[] columns, String whereClause, String[] selectionArgs, String groupBy, String having, String orderBy) {
        logDebug("Inside queryTable()");
        if(tableName == null) {
            logError("Inside queryTable(): Get table name null");
            return null;
        }
        ArrayList<BaseBean> mList = null;
        try  {
            if(mDb == null) {
                logError("Inside queryTable(): mDb is null.");
                return null;
            }
            // tableName.toString() names the table, so the enum constant's text must match the
            // table name in the file.
            Cursor mCursor = mDb.query(tableName.toString(), columns, whereClause, selectionArgs, groupBy, having, orderBy);

            if(mCursor == null || mCursor.getCount() <= 0){
                if(mCursor != null) {
                    mCursor.close();
                }
                logError("Inside queryTable(): In "+tableName.toString()+" mCursor is null or mCursor.getCount() is less than zero.");
                return null;
            }
            mList = convertCurToBeanList(tableName, mCursor);
            mCursor.close();
        }catch (Exception e) {
            logError("Inside queryTable():  Exception "+e);
            return null;
        }
        logDebug("Exit queryTable()");
        return mList;
    }

    /**
     * Reads each row, from the first onward, into a new bean of the table's class, looking up
     * every column by name. A non-zero integer in a flag column becomes true. Readers with time
     * columns build a DateBean even when the column is NULL, using whatever getLong gives. If any
     * lookup throws, such as an absent column or a bad enum name, the beans built so far are
     * returned; an unhandled table type returns null.
     */
    private ArrayList<BaseBean> convertCurToBeanList(DeviceTableType tableName, Cursor mCursor) {
        logDebug("Inside convertCurToBeanList()");
        if(mCursor == null || mCursor.isClosed()) {
            logError("Inside convertCurToBeanList() : Cursor is null ");
            return null;
        }

        ArrayList<BaseBean> curData = null;

        // queryTable passes only cursors with at least one row, so moveToFirst lands on row 0 and
        // the loop runs at least once.
        mCursor.moveToFirst();
        try {
            switch (tableName) {
                case TrackingTable:
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        TrackingBean mTrackBean = new TrackingBean();
                        // getColumnIndex returns -1 for a column the cursor lacks, and reading
                        // index -1 throws, ending the read through the catch at the bottom.
                        int idx = mCursor.getColumnIndex("moduleID");
                        mTrackBean.setModuleID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("scenarioID");
                        mTrackBean.setScenarioID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("edgeID");
                        mTrackBean.setEdgeID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("courseCode");
                        mTrackBean.setCourseCD(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("trackType");
                        mTrackBean.setTrackType(mCursor.getInt(idx));
                        idx = mCursor.getColumnIndex("package_code");
                        mTrackBean.setPackage_code(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("usageScore");
                        mTrackBean.setUsageScore(mCursor.getFloat(idx));
                        idx = mCursor.getColumnIndex("isComplete");
                        if(mCursor.getInt(idx) == 0) {
                            mTrackBean.setComplete(false);
                        } else {
                            mTrackBean.setComplete(true);
                        }
                        DateBean mDateBean = new DateBean();
                        idx = mCursor.getColumnIndex("startTime");
                        mDateBean.setLongDate(mCursor.getLong(idx));
                        mTrackBean.setStartTime(mDateBean);
                        // Start and end times each get their own DateBean; reusing one object
                        // would make both fields share the same value.
                        mDateBean = new DateBean();
                        idx = mCursor.getColumnIndex("endTime");
                        mDateBean.setLongDate(mCursor.getLong(idx));
                        mTrackBean.setEndTime(mDateBean);
                        curData.add(mTrackBean);
                        mCursor.moveToNext();
                    }
                    break;

                case ActiviyTable:
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        ActivityBean mABean = new ActivityBean();
                        int idx = mCursor.getColumnIndex("actEdgeID");
                        mABean.setActEdgeID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("scnEdgeID");
                        mABean.setScnEdgeID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("name");
                        mABean.setName(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("data");
                        mABean.setData(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("desc");
                        mABean.setDesc(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("isComp");
                        if(mCursor.getInt(idx) == 0) {
                            mABean.setComp(false);
                        } else {
                            mABean.setComp(true);
                        }
                        DateBean mDateBean = new DateBean();
                        idx = mCursor.getColumnIndex("writeTime");
                        mDateBean.setLongDate(mCursor.getLong(idx));
                        mABean.setWriteTime(mDateBean);
                        curData.add(mABean);
                        mCursor.moveToNext();
                    }
                    break;

                case ConversationTable:
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        ConversationBean mConvBean = new ConversationBean();
                        int idx = mCursor.getColumnIndex("convUnitID");
                        mConvBean.setConvUnitID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("pracEdgeID");
                        mConvBean.setPracEdgeID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("idealTime");
                        mConvBean.setIdealTime(mCursor.getInt(idx));
                        idx = mCursor.getColumnIndex("catType");
                        mConvBean.setCatType(mCursor.getInt(idx));
                        DateBean mDateBean = new DateBean();
                        idx = mCursor.getColumnIndex("writeTime");
                        mDateBean.setLongDate(mCursor.getLong(idx));
                        mConvBean.setWriteTime(mDateBean);
                        curData.add(mConvBean);
                        mCursor.moveToNext();
                    }
                    break;

                case PracticeTable:
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        PracticeBean mPracBean = new PracticeBean();
                        int idx = mCursor.getColumnIndex("pracEdgeID");
                        mPracBean.setPracEdgeID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("exEdgeID");
                        mPracBean.setScnEdgeID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("watchEdgeID");
                        mPracBean.setWatchEdgeID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("enactEdgeID");
                        mPracBean.setEnactEdgeID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("reviewEdgeID");
                        mPracBean.setReviewEdgeID(mCursor.getString(idx));

                        idx = mCursor.getColumnIndex("catType");
                        mPracBean.setCatType(mCursor.getInt(idx));
                        idx = mCursor.getColumnIndex("name");
                        mPracBean.setName(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("data");
                        mPracBean.setData(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("desc");
                        mPracBean.setDesc(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("isComp");
                        if(mCursor.getInt(idx) == 0) {
                            mPracBean.setComp(false);
                        } else {
                            mPracBean.setComp(true);
                        }
                        DateBean mDateBean = new DateBean();
                        idx = mCursor.getColumnIndex("writeTime");
                        mDateBean.setLongDate(mCursor.getLong(idx));
                        mPracBean.setWriteTime(mDateBean);
                        curData.add(mPracBean);
                        mCursor.moveToNext();
                    }
                    break;

                case QuestionTable:
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        QuestionBean mQTable = new QuestionBean();
                        int idx = mCursor.getColumnIndex("textID");
                        mQTable.setTextID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("convUnitID");
                        mQTable.setConvUnitID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("tag");
                        mQTable.setTag(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("videoPath");
                        mQTable.setVideoPath(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("recVideoPath");
                        mQTable.setRecVideoPath(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("recAudioPath");
                        mQTable.setRecAudioPath(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("isComplete");
                        if(mCursor.getInt(idx) == 0) {
                            mQTable.setComplete(false);
                        } else {
                            mQTable.setComplete(true);
                        }
                        curData.add(mQTable);
                        mCursor.moveToNext();
                    }
                    break;

                case AnswerTable:
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        AnswerBean mATable = new AnswerBean();
                        int idx = mCursor.getColumnIndex("textID");
                        mATable.setTextID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("convUnitID");
                        mATable.setConvUnitID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("tag");
                        mATable.setTag(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("playPath");
                        mATable.setPlayPath(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("recVideoPath");
                        mATable.setRecVideoPath(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("recAudioPath");
                        mATable.setRecAudioPath(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("isComplete");
                        if(mCursor.getInt(idx) == 0) {
                            mATable.setComplete(false);
                        } else {
                            mATable.setComplete(true);
                        }
                        curData.add(mATable);
                        mCursor.moveToNext();
                    }
                    break;

                case TextSegmentTable:
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        TextSegmentBean mTextSegTable = new TextSegmentBean();
                        int idx = mCursor.getColumnIndex("textSegID");
                        mTextSegTable.setTextSegID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("textID");
                        mTextSegTable.setTextID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("clickItemId");
                        mTextSegTable.setClickItemId(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("simpleText");
                        mTextSegTable.setSimpleText(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("clickText");
                        mTextSegTable.setClickText(mCursor.getString(idx));
                        curData.add(mTextSegTable);
                        mCursor.moveToNext();
                    }
                    break;

                case VocabularyTable:
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        VocabularyBean mVocabBean = new VocabularyBean();
                        int idx = mCursor.getColumnIndex("vocabID");
                        mVocabBean.setVocabID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("vocabWordID");
                        mVocabBean.setVocabWordID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("word");
                        mVocabBean.setWord(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("pracEdgeID");
                        mVocabBean.setPracEdgeID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("isComp");
                        if(mCursor.getInt(idx) == 0) {
                            mVocabBean.setComp(false);
                        } else {
                            mVocabBean.setComp(true);
                        }
                        curData.add(mVocabBean);
                        mCursor.moveToNext();
                    }
                    break;

                case VocabWordTable:
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        ObjectMapper mapper = new ObjectMapper();
                        TypeReference<HashMap<String, String>> typeRef = new TypeReference<HashMap<String, String>>() {};
                        VocabWordBean mVWBean = new VocabWordBean();
                        int idx = mCursor.getColumnIndex("vocabWordID");
                        mVWBean.setVocabWordID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("edgeID");
                        // edgeID is read as an int for vocabulary words, while the tracking and IR
                        // readers read their edgeID columns as strings.
                        mVWBean.setEdgeID(mCursor.getInt(idx));
                        idx = mCursor.getColumnIndex("word");
                        mVWBean.setWord(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("meaning");
                        mVWBean.setMeaning(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("pronunciation");
                        mVWBean.setPronunciation(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("partOfSpeech");
                        mVWBean.setPartOfSpeech(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("etymologies");
                        mVWBean.setEtymologies(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("usage");
                        mVWBean.setUsage(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("wordAudioPath");
                        mVWBean.setWordAudioPath(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("recWordAudioPath");
                        mVWBean.setRecWordAudioPath(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("pscore");
                        mVWBean.setPscore(mCursor.getInt(idx));
                        idx = mCursor.getColumnIndex("isComp");
                        if(mCursor.getInt(idx) == 0) {
                            mVWBean.setComp(false);
                        } else {
                            mVWBean.setComp(true);
                        }
                        DateBean mDateBean = new DateBean();
                        idx = mCursor.getColumnIndex("writeTime");
                        mDateBean.setLongDate(mCursor.getLong(idx));
                        mVWBean.setWriteTime(mDateBean);
                        curData.add(mVWBean);
                        mCursor.moveToNext();
                    }
                    break;

                case AudroApiTable:
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        AudroApiBean mApiBean = new AudroApiBean();
                        int idx = mCursor.getColumnIndex("audroApiID");
                        mApiBean.setAudroApiID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("apiType");
                        // apiType is left unset when the column is NULL; a stored name that
                        // matches no AudroApi constant makes valueOf throw, which ends the whole
                        // read early.
                        if(mCursor.getString(idx) != null) {
                            mApiBean.setApiType(AudroApiBean.AudroApi.valueOf(mCursor.getString(idx)));
                        }
                        DateBean mDateBean = new DateBean();
                        idx = mCursor.getColumnIndex("pushTime");
                        mDateBean.setLongDate(mCursor.getLong(idx));
                        mApiBean.setPullTime(mDateBean);
                        mDateBean = new DateBean();
                        idx = mCursor.getColumnIndex("pullTime");
                        mDateBean.setLongDate(mCursor.getLong(idx));
                        mApiBean.setPushTime(mDateBean);
                        curData.add(mApiBean);
                        mCursor.moveToNext();
                    }
                    break;

                case PullIrTable:
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        PullIRBean mUGBean = new PullIRBean();
                        int idx = mCursor.getColumnIndex("edgeID");
                        mUGBean.setEdgeID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("avgIR");
                        mUGBean.setAvgIR(mCursor.getFloat(idx));
                        idx = mCursor.getColumnIndex("maxIR");
                        mUGBean.setMaxIR(mCursor.getFloat(idx));
                        DateBean mDateBean = new DateBean();
                        idx = mCursor.getColumnIndex("writeTime");
                        mDateBean.setLongDate(mCursor.getLong(idx));
                        mUGBean.setWriteTime(mDateBean);
                        curData.add(mUGBean);
                        mCursor.moveToNext();
                    }
                    break;

                case TrackSyncTime:
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        TrackSyncTimeBean mTrackBean = new TrackSyncTimeBean();
                        DateBean mDateBean = new DateBean();
                        int idx = mCursor.getColumnIndex("writeTime");
                        mDateBean.setLongDate(mCursor.getLong(idx));
                        mTrackBean.setWriteTime(mDateBean);
                        curData.add(mTrackBean);
                        mCursor.moveToNext();
                    }
                    break;

                case UserInfoTable:
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        UserInfoBean mUITable = new UserInfoBean();
                        int idx = mCursor.getColumnIndex("loginid");
                        mUITable.setLoginid(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("userName");
                        mUITable.setUserName(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("password");
                        mUITable.setPassword(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("courseCode");
                        mUITable.setCourseCode(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("loginType");
                        mUITable.setLoginType(mCursor.getInt(idx));
                        idx = mCursor.getColumnIndex("isImgCapture");
                        if(mCursor.getInt(idx) == 0) {
                            mUITable.setImgCapture(false);
                        } else {
                            mUITable.setImgCapture(true);
                        }
                        idx = mCursor.getColumnIndex("isScreenInst");
                        if(mCursor.getInt(idx) == 0) {
                            mUITable.setScreenInst(false);
                        } else {
                            mUITable.setScreenInst(true);
                        }

                        DateBean mDateBean = new DateBean();
                        idx = mCursor.getColumnIndex("writeTime");
                        mDateBean.setLongDate(mCursor.getLong(idx));
                        mUITable.setWriteTime(mDateBean);
                        curData.add(mUITable);
                        mCursor.moveToNext();
                    }
                    break;

                case PurchaseTable:
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        PurchaseBean mPBean = new PurchaseBean();
                        int idx = mCursor.getColumnIndex("prodID");
                        mPBean.setProdID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("isSendServer");
                        if(mCursor.getInt(idx) == 0) {
                            mPBean.setSendServer(false);
                        } else {
                            mPBean.setSendServer(true);
                        }
                        idx = mCursor.getColumnIndex("isProdPurchase");
                        if(mCursor.getInt(idx) == 0) {
                            mPBean.setProdPurchase(false);
                        } else {
                            mPBean.setProdPurchase(true);
                        }
                        curData.add(mPBean);
                        mCursor.moveToNext();
                    }
                    break;

                case CourseTable:
                    // The old course table has no version, action or image columns, so those bean
                    // fields are left unset; the version 1 step copies courses through this
                    // reader.
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        CourseBean mCBean = new CourseBean();
                        int idx = mCursor.getColumnIndex("cEdgeID");
                        mCBean.setcEdgeID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("name");
                        mCBean.setName(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("data");
                        mCBean.setData(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("desc");
                        mCBean.setDesc(mCursor.getString(idx));
                        DateBean mDateBean = new DateBean();
                        idx = mCursor.getColumnIndex("writeTime");
                        mDateBean.setLongDate(mCursor.getLong(idx));
                        mCBean.setWriteTime(mDateBean);
                        curData.add(mCBean);
                        mCursor.moveToNext();
                    }
                    break;

                case CourseTable_UPdate:
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        CourseBean mCBean = new CourseBean();
                        int idx = mCursor.getColumnIndex("cEdgeID");
                        mCBean.setcEdgeID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("name");
                        mCBean.setName(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("data");
                        mCBean.setData(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("desc");
                        mCBean.setDesc(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("imgPath");
                        mCBean.setImgPath(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("currentVersion");
                        mCBean.setCurrentVersion(mCursor.getInt(idx));
                        idx = mCursor.getColumnIndex("updateVersion");
                        mCBean.setUpdateVersion(mCursor.getInt(idx));
                        idx = mCursor.getColumnIndex("action");
                        mCBean.setAction(mCursor.getString(idx));
                        DateBean mDateBean = new DateBean();
                        idx = mCursor.getColumnIndex("writeTime");
                        mDateBean.setLongDate(mCursor.getLong(idx));
                        mCBean.setWriteTime(mDateBean);
                        curData.add(mCBean);
                        mCursor.moveToNext();
                    }
                    break;

                case CatLogContentTable:
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        CatLogContentBean mCLBean = new CatLogContentBean();
                        int idx = mCursor.getColumnIndex("catContEdgeID");
                        mCLBean.setCatContEdgeID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("catEdgeID");
                        mCLBean.setCatEdgeID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("catType");
                        mCLBean.setCatType(mCursor.getInt(idx));
                        idx = mCursor.getColumnIndex("name");
                        mCLBean.setName(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("data");
                        mCLBean.setData(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("desc");
                        mCLBean.setDesc(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("packageCode");
                        mCLBean.setPackageCode(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("ir");
                        mCLBean.setIr(mCursor.getFloat(idx));
                        idx = mCursor.getColumnIndex("zipurl");
                        mCLBean.setZipurl(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("action");
                        mCLBean.setAction(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("isLock");
                        if(mCursor.getInt(idx) == 0) {
                            mCLBean.setLock(false);
                        } else {
                            mCLBean.setLock(true);
                        }
                        idx = mCursor.getColumnIndex("isComp");
                        if(mCursor.getInt(idx) == 0) {
                            mCLBean.setComp(false);
                        } else {
                            mCLBean.setComp(true);
                        }
                        DateBean mDateBean = new DateBean();
                        idx = mCursor.getColumnIndex("writeTime");
                        mDateBean.setLongDate(mCursor.getLong(idx));
                        mCLBean.setWriteTime(mDateBean);
                        curData.add(mCLBean);
                        mCursor.moveToNext();
                    }
                    break;

                case GameTable:
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        GameBean mGBean = new GameBean();
                        int idx = mCursor.getColumnIndex("gameEdgeID");
                        mGBean.setGameEdgeID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("catContEdgeID");
                        mGBean.setCatContEdgeID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("name");
                        mGBean.setName(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("data");
                        mGBean.setData(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("desc");
                        mGBean.setDesc(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("loss");
                        mGBean.setLoss(mCursor.getInt(idx));
                        idx = mCursor.getColumnIndex("win");
                        mGBean.setWin(mCursor.getInt(idx));
                        idx = mCursor.getColumnIndex("isComp");
                        if(mCursor.getInt(idx) == 0) {
                            mGBean.setComp(false);
                        } else {
                            mGBean.setComp(true);
                        }
                        DateBean mDateBean = new DateBean();
                        idx = mCursor.getColumnIndex("writeTime");
                        mDateBean.setLongDate(mCursor.getLong(idx));
                        mGBean.setWriteTime(mDateBean);
                        curData.add(mGBean);
                        mCursor.moveToNext();
                    }
                    break;

                case ScenarioTable_UPdate:
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        ScenarioBean mScnTBean = new ScenarioBean();
                        int idx = mCursor.getColumnIndex("scnEdgeID");
                        mScnTBean.setScnEdgeID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("catContEdgeID");
                        mScnTBean.setCatContEdgeID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("name");
                        mScnTBean.setName(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("data");
                        mScnTBean.setData(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("zipurl");
                        mScnTBean.setZipurl(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("zipsize");
                        mScnTBean.setZipsize(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("action");
                        mScnTBean.setAction(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("desc");
                        mScnTBean.setDesc(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("isComp");
                        if(mCursor.getInt(idx) == 0) {
                            mScnTBean.setComp(false);
                        } else {
                            mScnTBean.setComp(true);
                        }
                        DateBean mDateBean = new DateBean();
                        idx = mCursor.getColumnIndex("writeTime");
                        mDateBean.setLongDate(mCursor.getLong(idx));
                        mScnTBean.setWriteTime(mDateBean);
                        curData.add(mScnTBean);
                        mCursor.moveToNext();
                    }
                    break;

                case ScenarioTable:
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        ScenarioBean mScnTBean = new ScenarioBean();
                        int idx = mCursor.getColumnIndex("scnEdgeID");
                        mScnTBean.setScnEdgeID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("catContEdgeID");
                        mScnTBean.setCatContEdgeID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("name");
                        mScnTBean.setName(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("data");
                        mScnTBean.setData(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("zipurl");
                        mScnTBean.setZipurl(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("desc");
                        mScnTBean.setDesc(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("isComp");
                        if(mCursor.getInt(idx) == 0) {
                            mScnTBean.setComp(false);
                        } else {
                            mScnTBean.setComp(true);
                        }
                        DateBean mDateBean = new DateBean();
                        idx = mCursor.getColumnIndex("writeTime");
                        mDateBean.setLongDate(mCursor.getLong(idx));
                        mScnTBean.setWriteTime(mDateBean);
                        curData.add(mScnTBean);
                        mCursor.moveToNext();
                    }
                    break;

                case ScnScoreTable:
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        ScnScoreBean mScnTBean = new ScnScoreBean();
                        int idx = mCursor.getColumnIndex("scnEdgeID");
                        mScnTBean.setScnEdgeId(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("moduleID");
                        mScnTBean.setModuleID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("ir");
                        mScnTBean.setIr(mCursor.getFloat(idx));
                        idx = mCursor.getColumnIndex("irPercenatge");
                        mScnTBean.setIrPercenatge(mCursor.getFloat(idx));
                        DateBean mDateBean = new DateBean();
                        idx = mCursor.getColumnIndex("writeTime");
                        mDateBean.setLongDate(mCursor.getLong(idx));
                        mScnTBean.setWriteTime(mDateBean);
                        curData.add(mScnTBean);
                        mCursor.moveToNext();
                    }
                    break;

                case ExerciseTable:
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        ExerciseBean mExTBean = new ExerciseBean();
                        int idx = mCursor.getColumnIndex("exEdgeID");
                        mExTBean.setExEdgeID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("scnEdgeID");
                        mExTBean.setScnEdgeID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("catType");
                        mExTBean.setCatType(mCursor.getInt(idx));
                        idx = mCursor.getColumnIndex("name");
                        mExTBean.setName(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("data");
                        mExTBean.setData(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("desc");
                        mExTBean.setDesc(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("isComp");
                        if(mCursor.getInt(idx) == 0) {
                            mExTBean.setComp(false);
                        } else {
                            mExTBean.setComp(true);
                        }
                        DateBean mDateBean = new DateBean();
                        idx = mCursor.getColumnIndex("writeTime");
                        mDateBean.setLongDate(mCursor.getLong(idx));
                        mExTBean.setWriteTime(mDateBean);
                        curData.add(mExTBean);
                        mCursor.moveToNext();
                    }
                    break;

                case TestTable:
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        TestTableBean mTBean = new TestTableBean();
                        int idx = mCursor.getColumnIndex("edgeId");
                        mTBean.setEdgeId(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("testUid");
                        mTBean.setTestUid(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("queUid");
                        mTBean.setQueUid(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("ansUid");
                        mTBean.setAnsUid(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("course_code");
                        mTBean.setCourse_code(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("package_code");
                        mTBean.setPackage_code(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("score");
                        mTBean.setScore(mCursor.getInt(idx));
                        idx = mCursor.getColumnIndex("dateMS");
                        mTBean.setDateMS(mCursor.getLong(idx));
                        idx = mCursor.getColumnIndex("av_media_files");
                        mTBean.setAv_media_files(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("essay_answer");
                        mTBean.setEssay_answer(mCursor.getString(idx));
                        curData.add(mTBean);
                        mCursor.moveToNext();
                    }
                    break;

                case ScreenInstTable:
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        ScreenInstBean mSIBean = new ScreenInstBean();
                        int idx = mCursor.getColumnIndex("screenID");
                        mSIBean.setScreenID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("title");
                        mSIBean.setTitle(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("titleType");
                        mSIBean.setTitleType(ScreenInstBean.TitleType.valueOf(mCursor.getString(idx)));
                        idx = mCursor.getColumnIndex("msg");
                        mSIBean.setMsg(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("enable");
                        if(mCursor.getInt(idx) == 0) {
                            mSIBean.setEnable(false);
                        } else {
                            mSIBean.setEnable(true);
                        }
                        curData.add(mSIBean);
                        mCursor.moveToNext();
                    }
                    break;

                case PackageInfo_Table:
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        ProductInfoBean mUITable = new ProductInfoBean();
                        int idx = mCursor.getColumnIndex("package_code");
                        mUITable.setPackage_code(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("product_name");
                        mUITable.setProduct_name(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("isBlock");
                        mUITable.setIsBlock(mCursor.getInt(idx));
                        idx = mCursor.getColumnIndex("duration_in_days");
                        mUITable.setDuration_in_days(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("device_status");
                        mUITable.setDevice_status(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("platform_status");
                        mUITable.setPlatform_status(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("product_code");
                        mUITable.setProduct_code(mCursor.getString(idx));

                        curData.add(mUITable);
                        mCursor.moveToNext();
                    }
                    break;

                case Visitor_Entry_table:
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        VisitorInfoBean mBean = new VisitorInfoBean();
                        int idx = mCursor.getColumnIndex("is_synch");
                        mBean.setIs_synch(mCursor.getInt(idx));
                        idx = mCursor.getColumnIndex("visit_date");
                        mBean.setVisit_date(mCursor.getString(idx));


                        DateBean mDateBean = new DateBean();
                        idx = mCursor.getColumnIndex("writeTime");
                        mDateBean.setLongDate(mCursor.getLong(idx));
                        mBean.setWriteTime(mDateBean);
                        curData.add(mBean);
                        mCursor.moveToNext();
                    }
                    break;

                case PackageCourseMapInfo_Table:
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        PackageCourseMapBean mUITable = new PackageCourseMapBean();
                        int idx = mCursor.getColumnIndex("package_code");
                        mUITable.setPackage_code(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("cEdgeID");
                        mUITable.setcEdgeID(mCursor.getString(idx));
                        curData.add(mUITable);
                        mCursor.moveToNext();
                    }
                    break;

                case Category_Table:
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        CategoryBean mUITable = new CategoryBean();
                        int idx = mCursor.getColumnIndex("categoryName");
                        mUITable.setCategoryName(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("categoryID");
                        mUITable.setCategoryID(mCursor.getString(idx));
                        curData.add(mUITable);
                        mCursor.moveToNext();
                    }
                    break;

                case Category_Package_Mapping_Table:
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        PackageCategoryMapBean mUITable = new PackageCategoryMapBean();
                        int idx = mCursor.getColumnIndex("package_code");
                        mUITable.setPackage_code(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("categoryID");
                        mUITable.setCategoryID(mCursor.getString(idx));
                        curData.add(mUITable);
                        mCursor.moveToNext();
                    }
                    break;

                case Category_Course_Mapping_Table:
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        CategoryCourseMapBean mUITable = new CategoryCourseMapBean();
                        int idx = mCursor.getColumnIndex("cEdgeID");
                        mUITable.setcEdgeID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("categoryID");
                        mUITable.setCategoryID(mCursor.getString(idx));
                        curData.add(mUITable);
                        mCursor.moveToNext();
                    }
                    break;

                case HonorTable:
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        HonorBean mHBean = new HonorBean();
                        int idx = mCursor.getColumnIndex("honorID");
                        mHBean.setHonorID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("isDone");
                        if(mCursor.getInt(idx) == 0) {
                            mHBean.setDone(false);
                        } else {
                            mHBean.setDone(true);
                        }
                        curData.add(mHBean);
                        mCursor.moveToNext();
                    }
                    break;

                default:
                    logError("Inside convertCurToBeanList(): Uncknown table type.");
                    break;
            }
        }catch(Exception e) {
            // Any exception inside a reader lands here; curData keeps the beans already added and
            // is returned as it is.
            logError("Inside convertCurToBeanList() : Exception : "+e);
        }

        logDebug("Exit convertCurToBeanList()");
        return curData;
    }

    /**
     * Returns one ? placeholder per element of args, comma separated, for an IN list. Example:
     * three args build ",?,?,?" in the loop, and substring(1) trims the leading comma to "?,?,?".
     * An empty array leaves "" and substring(1, 0) throws, which rawQuery catches and turns into
     * null.
     */
    public String getNewArguments(String [] args){
        String val = "";
        String vv = "?";
        for(int i = 0;i <args.length;i++){
            val = val+","+vv;
        }
        return val.substring(1,val.length());
    }

    /**
     * Runs one of a fixed set of SQL statements chosen by queryTypes, binding args to its ?
     * placeholders, and converts the rows with convertQueryCurToBeanList. Only placeholder text
     * from getNewArguments is joined into the SQL, so arg values are always bound, never spliced
     * in. Returns null for a null type or mDb, a type with no case here, no rows, or any
     * exception.
     */
    public ArrayList<BaseBean> rawQuery(QueryTypes queryTypes, String[] args){

        logDebug("Inside rawQuery()");
        if(queryTypes == null) {
            logError("Inside rawQuery() : Get queryTypes name null");
            return null;
        }
        try{
            if(mDb == null)
            {
                logError("Inside rawQuery() : mDb is  null");
                return null;
            }

            Cursor mCursor = null;
            // A type with no case leaves mCursor null, which the check after the switch turns into
            // null.
            switch(queryTypes) {
                case GetMaxMcqEdgeId:
                    // MAX with no GROUP BY always yields exactly one row, and SQLite fills the
                    // other plain columns from the row holding the maximum. When no row has the
                    // given trackType, that one row is all NULLs, so getCount is 1 and a single
                    // bean with empty values comes back rather than null. The same holds for the
                    // three MAX(usageScore) statements below.
                    String query = "Select moduleID, scenarioID,  MAX(edgeID) edgeID , trackType, usageScore , isComplete, startTime, endTime  from TrackingTable  where  trackType = ?";

                    mCursor = mDb.rawQuery(query, args);
                    break;
                case GetMaxScnTrackSore:
                    // args are scenarioID then trackType, in that order.
                    query = "Select moduleID, scenarioID, edgeID, trackType,  MAX(usageScore) usageScore , isComplete, startTime, endTime  from TrackingTable where scenarioID = ? and trackType = ?";
                    mCursor = mDb.rawQuery(query, args);
                    break;

                case GetMaxMcqTrackSore:
                    // Same statement and argument order as the scenario score query; only the
                    // reader case differs, and both readers fill the same TrackingBean fields.
                    query = "Select moduleID, scenarioID, edgeID, trackType,  MAX(usageScore) usageScore , isComplete, startTime, endTime  from TrackingTable where scenarioID = ? and trackType = ?";
                    mCursor = mDb.rawQuery(query, args);
                    break;

                case GetMaxAssessMentTrackSore:
                    // Filters by moduleID instead of scenarioID; args are moduleID then trackType.
                    query = "Select moduleID, scenarioID, edgeID, trackType,  MAX(usageScore) usageScore , isComplete, startTime, endTime  from TrackingTable where moduleID = ? and trackType = ?";
                    mCursor = mDb.rawQuery(query, args);
                    break;

                case GetSelectedScenario:
                    // Every element of args becomes one placeholder in the IN list and the same
                    // array is bound, so the counts always match.
                    String newArgs = getNewArguments(args);
                    query = "Select * from ScenarioTable_UPdate where moduleID in ("+newArgs+") ";
                    mCursor = mDb.rawQuery(query, args);
                    break;
                case GetSelectedConversation:
                    newArgs = getNewArguments(args);
                    // Conversations whose practice edge ID is an exercise with catType 6 under the
                    // given scenarios; args are scenario edge IDs.
                    query = "Select * from ConversationTable where pracEdgeID in (Select exEdgeID from ExerciseTable where scnEdgeID in ("+newArgs+") and catType = 6) ";
                    mCursor = mDb.rawQuery(query, args);
                    break;

                case GetConceptExcercise:
                    newArgs = getNewArguments(args);
                    // Exercises with catType 6 under scenarios that belong to the given catalog
                    // content IDs; args are catalog content edge IDs.
                    query = "Select * from ExerciseTable where scnEdgeID in (Select scnEdgeID from ScenarioTable_UPdate where catContEdgeID in ("+newArgs+")) and catType = 6";
                    mCursor = mDb.rawQuery(query, args);
                    break;
                case GetSelVocabulary:
                    newArgs = getNewArguments(args);
                    // Three levels down from the given scenarios: exercises with catType 8, their
                    // practices with catType 10, then those practices' vocabulary rows.
                    // PracticeTable's exEdgeID column links a practice to its exercise.
                    query =  "Select * from VocabularyTable where pracEdgeID in (Select pracEdgeID from PracticeTable where exEdgeID in (Select exEdgeID from ExerciseTable where scnEdgeID in  ("+newArgs+") and catType in (8)) and catType in (10))";
                    mCursor = mDb.rawQuery(query, args);
                    break;

                case GetSelectedPractice:
                    newArgs = getNewArguments(args);
                    // Same chain as the vocabulary query, stopping at the practice rows.
                    query = "Select * from PracticeTable where exEdgeID in (Select exEdgeID from ExerciseTable where scnEdgeID in  ("+newArgs+") and catType in (8)) and catType in (10) ";
                    mCursor = mDb.rawQuery(query, args);
                    break;

                case GetSelVocabularyComp:
                    newArgs = getNewArguments(args);
                    // Same as the vocabulary query, kept to rows whose isComp is 1.
                    query =  "Select * from VocabularyTable where pracEdgeID in (Select pracEdgeID from PracticeTable where exEdgeID in (Select exEdgeID from ExerciseTable where scnEdgeID in  ("+newArgs+") and catType in (8)) and catType in (10)) and isComp = 1 ";
                    mCursor = mDb.rawQuery(query, args);
                    break;

                case chkVocabListInVocabWordTable:
                    newArgs = getNewArguments(args);
                    // Goes one level past the vocabulary query, to the VocabWordTable rows that
                    // those vocabulary entries name by vocabWordID.
                    query =  "Select * from VocabWordTable where vocabWordID in (Select vocabWordID from VocabularyTable where pracEdgeID in (Select pracEdgeID from PracticeTable where exEdgeID in (Select exEdgeID from ExerciseTable where scnEdgeID in  ("+newArgs+") and catType in (8)) and catType in (10)))";
                    mCursor = mDb.rawQuery(query, args);
                    break;
            }

            if(mCursor == null || mCursor.getCount() == 0) {
                logError("Inside rawQuery() : Get invalid data cursor from database");
                return null;
            }
            ArrayList<BaseBean> mList = convertQueryCurToBeanList(queryTypes,mCursor);
            mCursor.close();
            logDebug("Exit rawQuery()");
            return mList;

        }catch (Exception e){
            logError("Inside rawQuery() : Unable to fetch data from database Exception is : "+e);
            return null;
        }

    }

    /**
     * Builds beans from a rawQuery cursor, with one reader per query type. curData is created
     * before the switch, so an unhandled type returns an empty list rather than null, unlike
     * convertCurToBeanList, and an exception returns the beans built so far.
     */
    private ArrayList<BaseBean> convertQueryCurToBeanList(QueryTypes queryTypes, Cursor mCursor){
        logDebug("Inside convertQueryCurToBeanList");
        if(mCursor == null || mCursor.isClosed()) {
            logError("Inside convertQueryCurToBeanList() : mCursor is found null");
            return null;
        }

        ArrayList<BaseBean> curData = null;
        mCursor.moveToFirst();
        try{
            curData = new ArrayList<BaseBean>();
            switch (queryTypes){
                // Three query types share this reader; it reads the columns that all the tracking
                // statements select.
                case GetMaxMcqEdgeId:
                case GetMaxMcqTrackSore:
                case GetMaxAssessMentTrackSore:
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        TrackingBean mTrackBean = new TrackingBean();
                        int idx = mCursor.getColumnIndex("moduleID");
                        mTrackBean.setModuleID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("scenarioID");
                        mTrackBean.setScenarioID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("edgeID");
                        mTrackBean.setEdgeID(mCursor.getString(idx));
                        mTrackBean.setCourseCD("");
                        idx = mCursor.getColumnIndex("trackType");
                        mTrackBean.setTrackType(mCursor.getInt(idx));
                        idx = mCursor.getColumnIndex("usageScore");
                        // usageScore is read with getInt, so a stored 7.5 arrives as 7, while the
                        // TrackingTable reader keeps the fraction with getFloat.
                        mTrackBean.setUsageScore(mCursor.getInt(idx));
                        idx = mCursor.getColumnIndex("isComplete");
                        if(mCursor.getInt(idx) == 0) {
                            mTrackBean.setComplete(false);
                        } else {
                            mTrackBean.setComplete(true);
                        }
                        DateBean mDateBean = new DateBean();
                        idx = mCursor.getColumnIndex("startTime");
                        mDateBean.setLongDate(mCursor.getLong(idx));
                        mTrackBean.setStartTime(mDateBean);
                        mDateBean = new DateBean();
                        idx = mCursor.getColumnIndex("endTime");
                        mDateBean.setLongDate(mCursor.getLong(idx));
                        mTrackBean.setEndTime(mDateBean);
                        curData.add(mTrackBean);
                        mCursor.moveToNext();
                    }
                    break;

                case GetMaxScnTrackSore:
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        TrackingBean mTrackBean = new TrackingBean();
                        int idx = mCursor.getColumnIndex("moduleID");
                        mTrackBean.setModuleID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("scenarioID");
                        mTrackBean.setScenarioID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("edgeID");
                        mTrackBean.setEdgeID(mCursor.getString(idx));
                        // courseCode is not in this query's SELECT list, so it is set to "" instead
                        // of read.
                        mTrackBean.setCourseCD("");
                        idx = mCursor.getColumnIndex("trackType");
                        mTrackBean.setTrackType(mCursor.getInt(idx));
                        idx = mCursor.getColumnIndex("usageScore");
                        mTrackBean.setUsageScore(mCursor.getInt(idx));
                        idx = mCursor.getColumnIndex("isComplete");
                        if(mCursor.getInt(idx) == 0) {
                            mTrackBean.setComplete(false);
                        } else {
                            mTrackBean.setComplete(true);
                        }
                        DateBean mDateBean = new DateBean();
                        idx = mCursor.getColumnIndex("startTime");
                        mDateBean.setLongDate(mCursor.getLong(idx));
                        mTrackBean.setStartTime(mDateBean);
                        mDateBean = new DateBean();
                        idx = mCursor.getColumnIndex("endTime");
                        mDateBean.setLongDate(mCursor.getLong(idx));
                        mTrackBean.setEndTime(mDateBean);
                        curData.add(mTrackBean);
                        mCursor.moveToNext();
                    }
                    break;

                // Fills the same fields as the ScenarioTable_UPdate reader except isComp and
                // action, which keep the bean's defaults; it adds to the list created before the
                // switch.
                case GetSelectedScenario:
                    while(!mCursor.isAfterLast()) {
                        ScenarioBean mScnTBean = new ScenarioBean();
                        int idx = mCursor.getColumnIndex("scnEdgeID");
                        mScnTBean.setScnEdgeID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("catContEdgeID");
                        mScnTBean.setCatContEdgeID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("name");
                        mScnTBean.setName(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("data");
                        mScnTBean.setData(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("zipurl");
                        mScnTBean.setZipurl(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("zipsize");
                        mScnTBean.setZipsize(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("desc");
                        mScnTBean.setDesc(mCursor.getString(idx));
                        DateBean mDateBean = new DateBean();
                        idx = mCursor.getColumnIndex("writeTime");
                        mDateBean.setLongDate(mCursor.getLong(idx));
                        mScnTBean.setWriteTime(mDateBean);
                        curData.add(mScnTBean);
                        mCursor.moveToNext();
                    }
                    break;
                case GetConceptExcercise:
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        ExerciseBean mExTBean = new ExerciseBean();
                        int idx = mCursor.getColumnIndex("exEdgeID");
                        mExTBean.setExEdgeID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("scnEdgeID");
                        mExTBean.setScnEdgeID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("catType");
                        mExTBean.setCatType(mCursor.getInt(idx));
                        idx = mCursor.getColumnIndex("name");
                        mExTBean.setName(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("data");
                        mExTBean.setData(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("desc");
                        mExTBean.setDesc(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("isComp");
                        if(mCursor.getInt(idx) == 0) {
                            mExTBean.setComp(false);
                        } else {
                            mExTBean.setComp(true);
                        }
                        DateBean mDateBean = new DateBean();
                        idx = mCursor.getColumnIndex("writeTime");
                        mDateBean.setLongDate(mCursor.getLong(idx));
                        mExTBean.setWriteTime(mDateBean);
                        curData.add(mExTBean);
                        mCursor.moveToNext();
                    }
                    break;
                case GetSelectedPractice:
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        PracticeBean mPracBean = new PracticeBean();
                        int idx = mCursor.getColumnIndex("pracEdgeID");
                        mPracBean.setPracEdgeID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("exEdgeID");
                        mPracBean.setScnEdgeID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("watchEdgeID");
                        mPracBean.setWatchEdgeID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("enactEdgeID");
                        mPracBean.setEnactEdgeID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("reviewEdgeID");
                        mPracBean.setReviewEdgeID(mCursor.getString(idx));

                        idx = mCursor.getColumnIndex("catType");
                        mPracBean.setCatType(mCursor.getInt(idx));
                        idx = mCursor.getColumnIndex("name");
                        mPracBean.setName(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("data");
                        mPracBean.setData(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("desc");
                        mPracBean.setDesc(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("isComp");
                        if(mCursor.getInt(idx) == 0) {
                            mPracBean.setComp(false);
                        } else {
                            mPracBean.setComp(true);
                        }
                        DateBean mDateBean = new DateBean();
                        idx = mCursor.getColumnIndex("writeTime");
                        mDateBean.setLongDate(mCursor.getLong(idx));
                        mPracBean.setWriteTime(mDateBean);
                        curData.add(mPracBean);
                        mCursor.moveToNext();
                    }
                    break;

                case GetSelVocabulary:
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        VocabularyBean mVocabBean = new VocabularyBean();
                        int idx = mCursor.getColumnIndex("vocabID");
                        mVocabBean.setVocabID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("vocabWordID");
                        mVocabBean.setVocabWordID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("word");
                        mVocabBean.setWord(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("pracEdgeID");
                        mVocabBean.setPracEdgeID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("isComp");
                        if(mCursor.getInt(idx) == 0) {
                            mVocabBean.setComp(false);
                        } else {
                            mVocabBean.setComp(true);
                        }
                        curData.add(mVocabBean);
                        mCursor.moveToNext();
                    }
                    break;

                case GetSelVocabularyComp:
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        VocabularyBean mVocabBean = new VocabularyBean();
                        int idx = mCursor.getColumnIndex("vocabID");
                        mVocabBean.setVocabID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("vocabWordID");
                        mVocabBean.setVocabWordID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("word");
                        mVocabBean.setWord(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("pracEdgeID");
                        mVocabBean.setPracEdgeID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("isComp");
                        if(mCursor.getInt(idx) == 0) {
                            mVocabBean.setComp(false);
                        } else {
                            mVocabBean.setComp(true);
                        }
                        curData.add(mVocabBean);
                        mCursor.moveToNext();
                    }
                    break;

                // Reads only the unit ID, practice edge ID and write time; idealTime and catType
                // keep the bean's defaults even though the statement selects every column.
                case GetSelectedConversation :
                    while(!mCursor.isAfterLast()) {
                        ObjectMapper mapper = new ObjectMapper();
                        TypeReference<HashMap<String, String>> typeRef = new TypeReference<HashMap<String, String>>() {};
                        ConversationBean mConvBean = new ConversationBean();
                        int idx = mCursor.getColumnIndex("convUnitID");
                        mConvBean.setConvUnitID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("pracEdgeID");
                        mConvBean.setPracEdgeID(mCursor.getString(idx));
                        DateBean mDateBean = new DateBean();
                        idx = mCursor.getColumnIndex("writeTime");
                        mDateBean.setLongDate(mCursor.getLong(idx));
                        mConvBean.setWriteTime(mDateBean);
                        curData.add(mConvBean);
                        mCursor.moveToNext();
                    }
                    break;

                // Reads the same columns as the VocabWordTable reader except isComp, which keeps
                // the bean's default.
                case chkVocabListInVocabWordTable :
                    curData = new ArrayList<BaseBean>();
                    while(!mCursor.isAfterLast()) {
                        VocabWordBean mVWBean = new VocabWordBean();
                        int idx = mCursor.getColumnIndex("vocabWordID");
                        mVWBean.setVocabWordID(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("edgeID");
                        mVWBean.setEdgeID(mCursor.getInt(idx));
                        idx = mCursor.getColumnIndex("word");
                        mVWBean.setWord(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("meaning");
                        mVWBean.setMeaning(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("pronunciation");
                        mVWBean.setPronunciation(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("partOfSpeech");
                        mVWBean.setPartOfSpeech(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("etymologies");
                        mVWBean.setEtymologies(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("usage");
                        mVWBean.setUsage(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("wordAudioPath");
                        mVWBean.setWordAudioPath(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("recWordAudioPath");
                        mVWBean.setRecWordAudioPath(mCursor.getString(idx));
                        idx = mCursor.getColumnIndex("pscore");
                        mVWBean.setPscore(mCursor.getInt(idx));
                        DateBean mDateBean = new DateBean();
                        idx = mCursor.getColumnIndex("writeTime");
                        mDateBean.setLongDate(mCursor.getLong(idx));
                        mVWBean.setWriteTime(mDateBean);
                        curData.add(mVWBean);
                        mCursor.moveToNext();
                    }
                    break;

                default:
                    logError("Inside convertQueryCurToBeanList(): Unknown query type");

                    break;
            }
        }catch (Exception e){
            // The message carries no exception text; the beans built before the failure are still
            // returned.
            logError("Inside convertQueryCurToBeanList() : Get Exception in convert cursor into bean");
        }
        logDebug("Exit convertQueryCurToBeanList");
        return curData;
    }

}
