package com.selrivia.practiceapp.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Schema of the local database. Each table is named after its DeviceTableType constant and has
 * the columns Database writes and reads. Text ids are TEXT, flags are INTEGER 1/0, scores REAL
 * and times INTEGER milliseconds.
 */
public class DeviceTables {

    /**
     * Course columns before the "action" column, which the version 3 to 6 upgrade adds.
     */
    private static final String COURSE_UPDATE_COLS = "cEdgeID TEXT PRIMARY KEY, name TEXT, data TEXT, desc TEXT, "
            + "currentVersion INTEGER, updateVersion INTEGER, imgPath TEXT, writeTime INTEGER";
    /**
     * Scenario columns before the "action" column, which the version 3 to 6 upgrade adds.
     * moduleID is selected by the GetSelectedScenario query.
     */
    private static final String SCENARIO_UPDATE_COLS = "scnEdgeID TEXT, catContEdgeID TEXT, moduleID TEXT, name TEXT, "
            + "data TEXT, zipurl TEXT, zipsize TEXT, desc TEXT, isComp INTEGER, writeTime INTEGER";
    private static final String SCN_SCORE_COLS = "scnEdgeID TEXT, moduleID TEXT, ir REAL, irPercenatge REAL, writeTime INTEGER";

    /**
     * Creates the whole current schema in a new database file.
     */
    public void createTables(SQLiteDatabase db) {
        create(db, DeviceTableType.UserInfoTable, "loginid TEXT, userName TEXT, password TEXT, courseCode TEXT, "
                + "loginType INTEGER, isImgCapture INTEGER, isScreenInst INTEGER, writeTime INTEGER");
        create(db, DeviceTableType.HonorTable, "honorID TEXT, isDone INTEGER");
        create(db, DeviceTableType.PurchaseTable, "prodID TEXT, isSendServer INTEGER, isProdPurchase INTEGER");
        create(db, DeviceTableType.CourseTable_UPdate, COURSE_UPDATE_COLS + ", action INTEGER");
        create(db, DeviceTableType.CatLogContentTable, "catContEdgeID TEXT, catEdgeID TEXT, catType INTEGER, name TEXT, "
                + "data TEXT, desc TEXT, packageCode TEXT, ir REAL, isLock INTEGER, isComp INTEGER, writeTime INTEGER, "
                + "action INTEGER, zipurl VARCHAR(512)");
        create(db, DeviceTableType.GameTable, "gameEdgeID TEXT, catContEdgeID TEXT, name TEXT, data TEXT, desc TEXT, "
                + "loss INTEGER, win INTEGER, isComp INTEGER, writeTime INTEGER");
        create(db, DeviceTableType.ScenarioTable_UPdate, SCENARIO_UPDATE_COLS + ", action INTEGER");
        create(db, DeviceTableType.ExerciseTable, "exEdgeID TEXT, scnEdgeID TEXT, catType INTEGER, name TEXT, data TEXT, "
                + "desc TEXT, isComp INTEGER, writeTime INTEGER");
        create(db, DeviceTableType.ActiviyTable, "actEdgeID TEXT, scnEdgeID TEXT, name TEXT, data TEXT, desc TEXT, "
                + "isComp INTEGER, writeTime INTEGER");
        // A practice's scnEdgeID is kept in exEdgeID (see Database).
        create(db, DeviceTableType.PracticeTable, "pracEdgeID TEXT, exEdgeID TEXT, watchEdgeID TEXT, enactEdgeID TEXT, "
                + "reviewEdgeID TEXT, catType INTEGER, name TEXT, data TEXT, desc TEXT, isComp INTEGER, writeTime INTEGER");
        // The conversation, question, answer, text segment and vocabulary ids are made by Database
        // (createConvID etc.) and are the keys of their tables.
        create(db, DeviceTableType.ConversationTable, "convUnitID TEXT PRIMARY KEY, pracEdgeID TEXT, idealTime INTEGER, "
                + "catType INTEGER, writeTime INTEGER");
        create(db, DeviceTableType.QuestionTable, "textID TEXT PRIMARY KEY, convUnitID TEXT, tag TEXT, videoPath TEXT, "
                + "recVideoPath TEXT, recAudioPath TEXT, isComplete INTEGER");
        create(db, DeviceTableType.AnswerTable, "textID TEXT PRIMARY KEY, convUnitID TEXT, tag TEXT, playPath TEXT, "
                + "recVideoPath TEXT, recAudioPath TEXT, isComplete INTEGER");
        create(db, DeviceTableType.TextSegmentTable, "textSegID TEXT PRIMARY KEY, textID TEXT, clickItemId TEXT, "
                + "simpleText TEXT, clickText TEXT");
        create(db, DeviceTableType.VocabularyTable, "vocabID TEXT PRIMARY KEY, vocabWordID TEXT, word TEXT, "
                + "pracEdgeID TEXT, isComp INTEGER");
        create(db, DeviceTableType.VocabWordTable, "vocabWordID TEXT, edgeID INTEGER, word TEXT, meaning TEXT, "
                + "pronunciation TEXT, partOfSpeech TEXT, etymologies TEXT, usage TEXT, wordAudioPath TEXT, "
                + "recWordAudioPath TEXT, pscore INTEGER, writeTime INTEGER, isComp boolean");
        // edgeID has numeric affinity so that MAX(edgeID) of GetMaxMcqEdgeId compares the ids as
        // numbers; it is still written and read as text.
        create(db, DeviceTableType.TrackingTable, "moduleID TEXT, scenarioID TEXT, edgeID INTEGER, courseCode TEXT, "
                + "package_code TEXT, trackType INTEGER, usageScore REAL, isComplete INTEGER, startTime INTEGER, "
                + "endTime INTEGER");
        create(db, DeviceTableType.PullIrTable, "edgeID TEXT, avgIR REAL, maxIR REAL, writeTime INTEGER");
        create(db, DeviceTableType.TrackSyncTime, "writeTime INTEGER");
        create(db, DeviceTableType.AudroApiTable, "audroApiID TEXT, apiType TEXT, pushTime INTEGER, pullTime INTEGER");
        create(db, DeviceTableType.ScreenInstTable, "screenID TEXT, title TEXT, titleType TEXT, msg TEXT, enable INTEGER");
        create(db, DeviceTableType.TestTable, "edgeId TEXT, testUid TEXT, queUid TEXT, ansUid TEXT, score INTEGER, "
                + "course_code TEXT, package_code TEXT, essay_answer TEXT, av_media_files TEXT, dateMS INTEGER");
        create(db, DeviceTableType.AssesmentTable, "catEdgeID TEXT, assesEdgeID TEXT, score INTEGER, isComp INTEGER");
        create(db, DeviceTableType.ScnScoreTable, SCN_SCORE_COLS);
        createPackageInfoTable(db);
        createPackageCourseMappingTable(db);
        createCategoryTable(db);
        createCategoryCourseMappingTable(db);
        createVisitorEntryTable(db);
        createCategoryPackageMappingTable(db);
    }

    public void createPackageInfoTable(SQLiteDatabase db) {
        create(db, DeviceTableType.PackageInfo_Table, "package_code TEXT, duration_in_days TEXT, product_name TEXT, "
                + "product_code TEXT, isBlock INTEGER, device_status TEXT, platform_status TEXT, writeTime INTEGER");
    }

    /**
     * The three mapping tables hold each pair once; a repeated pair fails as a constraint error,
     * which Database.insertRows reports as 1.
     */
    public void createPackageCourseMappingTable(SQLiteDatabase db) {
        create(db, DeviceTableType.PackageCourseMapInfo_Table, "package_code TEXT, cEdgeID TEXT, "
                + "PRIMARY KEY (package_code, cEdgeID)");
    }

    public void createCategoryTable(SQLiteDatabase db) {
        create(db, DeviceTableType.Category_Table, "categoryName TEXT, categoryID TEXT PRIMARY KEY");
    }

    public void createCategoryCourseMappingTable(SQLiteDatabase db) {
        create(db, DeviceTableType.Category_Course_Mapping_Table, "cEdgeID TEXT, categoryID TEXT, "
                + "PRIMARY KEY (cEdgeID, categoryID)");
    }

    public void createVisitorEntryTable(SQLiteDatabase db) {
        create(db, DeviceTableType.Visitor_Entry_table, "is_synch INTEGER, visit_date TEXT, writeTime INTEGER");
    }

    public void createCategoryPackageMappingTable(SQLiteDatabase db) {
        create(db, DeviceTableType.Category_Package_Mapping_Table, "package_code TEXT, categoryID TEXT, "
                + "PRIMARY KEY (package_code, categoryID)");
    }

    /**
     * Version 1 upgrade: creates CourseTable_UPdate without "action" (added by the version 3 to 6
     * step). Returns false when the table already exists.
     */
    public boolean createCourseUpdateTables(SQLiteDatabase db) {
        return createIfMissing(db, DeviceTableType.CourseTable_UPdate, COURSE_UPDATE_COLS);
    }

    /**
     * Version 1 upgrade: creates ScenarioTable_UPdate without "action". Returns false when the
     * table already exists.
     */
    public boolean createScenarioUpdateTablesV1(SQLiteDatabase db) {
        return createIfMissing(db, DeviceTableType.ScenarioTable_UPdate, SCENARIO_UPDATE_COLS);
    }

    /**
     * Version 2 upgrade: creates ScnScoreTable. Returns false when the table already exists.
     */
    public boolean createScnScoreTablesV2(SQLiteDatabase db) {
        return createIfMissing(db, DeviceTableType.ScnScoreTable, SCN_SCORE_COLS);
    }

    /**
     * Drops the version 1 tables once their rows are copied into the _UPdate tables.
     */
    public void dropOldVersionTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + DeviceTableType.CourseTable.name());
        db.execSQL("DROP TABLE IF EXISTS " + DeviceTableType.ScenarioTable.name());
    }

    private void create(SQLiteDatabase db, DeviceTableType table, String columns) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table.name() + " (" + columns + ")");
    }

    private boolean createIfMissing(SQLiteDatabase db, DeviceTableType table, String columns) {
        Cursor mCursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table.name()});
        boolean exists = mCursor.getCount() > 0;
        mCursor.close();
        if (exists) {
            return false;
        }
        create(db, table, columns);
        return true;
    }
}
