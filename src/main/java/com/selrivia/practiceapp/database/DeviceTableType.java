package com.selrivia.practiceapp.database;

/**
 * Tables of the local database. The constant's name is the SQL table name (Database passes
 * name() and toString() to SQLite), so toString() is not overridden.
 */
public enum DeviceTableType {
    UserInfoTable,
    HonorTable,
    PurchaseTable,
    CourseTable,
    CourseTable_UPdate,
    CatLogContentTable,
    GameTable,
    ScenarioTable,
    ScenarioTable_UPdate,
    ExerciseTable,
    ActiviyTable,
    PracticeTable,
    ConversationTable,
    QuestionTable,
    AnswerTable,
    TextSegmentTable,
    VocabularyTable,
    VocabWordTable,
    TrackingTable,
    PullIrTable,
    TrackSyncTime,
    AudroApiTable,
    ScreenInstTable,
    TestTable,
    AssesmentTable,
    ScnScoreTable,
    PackageInfo_Table,
    PackageCourseMapInfo_Table,
    Category_Table,
    Category_Course_Mapping_Table,
    Category_Package_Mapping_Table,
    Visitor_Entry_table;

    /**
     * The SQL table name, the same as name().
     */
    public String getTableName() {
        return name();
    }
}
