package com.selrivia.practiceapp.database;

/**
 * Fixed queries of Database.rawQuery; the SQL of each lives in Database.
 */
public enum QueryTypes {
    GetMaxMcqEdgeId,
    GetMaxScnTrackSore,
    GetMaxMcqTrackSore,
    GetMaxAssessMentTrackSore,
    GetSelectedScenario,
    GetSelectedConversation,
    GetConceptExcercise,
    GetSelVocabulary,
    GetSelectedPractice,
    GetSelVocabularyComp,
    chkVocabListInVocabWordTable
}
