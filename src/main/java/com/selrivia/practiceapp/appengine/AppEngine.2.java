package com.selrivia.practiceapp.appengine;

import com.selrivia.practiceapp.adurobeans.AudroCheckVersionReq;
import com.selrivia.practiceapp.adurobeans.AudroCheckVersionResp;
import com.selrivia.practiceapp.appconstant.AppConstant;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.CatLogContentBean;
import com.selrivia.practiceapp.beans.CourseBean;
import com.selrivia.practiceapp.beans.CoursePrefBean;
import com.selrivia.practiceapp.beans.DateBean;
import com.selrivia.practiceapp.beans.ScenarioBean;
import com.selrivia.practiceapp.beans.TrackSyncTimeBean;
import com.selrivia.practiceapp.database.Database;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.network.Network;
import com.selrivia.practiceapp.network.NetworkResponse;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.ui.BaseUI;
import com.selrivia.practiceapp.utility.FileEncDec;
import com.selrivia.practiceapp.utility.JSONHandler;
import com.selrivia.practiceapp.xmlhandler.ParserXmlHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class AppEngine {
 public static AppEngine mAppEngine = null;
 public static Database mDatabase = null;
 public static Network mNetwork = null;
 public boolean initFlag = false;

 private LLogger mElogger = null;

 public boolean parsingXML(String filePath, String fileName, int mXmlType) {
  logDebug("Inside parsingXML() ");
  if (filePath == null) {
   logError("Inside parsingXML() : filePath is null." );
   return false;
  }
  if (fileName == null) {
   logError("Inside parsingXML() : fileName is null.");
   return false;
  }
  try {

   SAXParserFactory saxPF = SAXParserFactory.newInstance();

   SAXParser saxP = saxPF.newSAXParser();

   XMLReader xmlR = saxP.getXMLReader();

   // Do not resolve external entities; ignore readers that do not support these features
   try {
    xmlR.setFeature("http://xml.org/sax/features/external-general-entities", false);
    xmlR.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
   } catch (Exception e) {
    logDebug("Inside parsingXML() : entity features not supported : " + e);
   }

   File file = null;
   InputStream mInputStream = null;

   switch (mXmlType) {
   // Scenario files are parsed as plain XML even when APP_CONTENT_ENC is set; only the concept,
   // conversation and practice, and vocabulary cases decrypt first.
   case 5:// SCENARIO_XML:

    // The shared result list is replaced before parsing, so a failed parse leaves it empty rather
    // than holding the previous file's data.
    AppConstant.mScenarioList = new ArrayList<BaseBean>();

    ParserXmlHandler mParserXmlHandler = new ParserXmlHandler(mXmlType);

    xmlR.setContentHandler(mParserXmlHandler);
    // filePath is joined directly to fileName, so it has to end with a separator.
    file = new File(filePath + fileName);
    if (file == null || !file.exists()) {
     logError("Inside parsingXML : SCENARIO_XML : " + filePath + fileName+ " not found.");
     return false;
    }
    logDebug("Inside parsingXML() : SCENARIO_XML : file.getPath() : " + file.getPath());
    mInputStream = new FileInputStream(file.getPath());
    xmlR.parse(new InputSource(mInputStream));
    break;

   // Concept, conversation and practice files all go through the conversation handler (type 8) and
   // fill mConversationList.
   case 6:// CONCEPT_XML:
   case 8:// CONVERSATION_XML:
   case 26:// PRACTICE_XML:
    AppConstant.mConversationList = new ArrayList<BaseBean>();

    mParserXmlHandler = new ParserXmlHandler(8);

    xmlR.setContentHandler(mParserXmlHandler);
    file = new File(filePath + fileName);
    if (!file.exists()) {
     logError("Inside parsingXML() : CONCEPT_XML or PRACTICE : "+ filePath + fileName + " not found.");
     return false;
    }
    String inputFile = file.getAbsolutePath();
    if (ReleaseConstant.APP_CONTENT_ENC) {
     // Decryption writes a sibling file named temp_ plus the original name in the same folder, and
     // that file is what gets parsed.
     String outPutFile = file.getParent() + File.separator + "temp_"
       + file.getName();
     FileEncDec mFDec = new FileEncDec(inputFile, outPutFile);
     mFDec.decrypt();
     logDebug("Inside parsingXML() : CONCEPT_XML or PRACTICE : inputFile : "+ inputFile);
     logDebug("Inside parsingXML() : CONCEPT_XML or PRACTICE : outPutFile : "+ outPutFile);
     mInputStream = new FileInputStream(outPutFile);
     xmlR.parse(new InputSource(mInputStream));
    } else {
     mInputStream = new FileInputStream(inputFile);
     xmlR.parse(new InputSource(mInputStream));
    }
    break;

   case 10:// VOCABULARY_XML:
    AppConstant.mVocabularyList = new ArrayList<BaseBean>();

    mParserXmlHandler = new ParserXmlHandler(10);

    xmlR.setContentHandler(mParserXmlHandler);
    file = new File(filePath + fileName);
    if (!file.exists()) {
     logError("Inside parsingXML : VOCABULARY_XML : " + filePath + fileName + " not found.");
     return false;
    }
    inputFile = file.getAbsolutePath();
    if (ReleaseConstant.APP_CONTENT_ENC) {
     String outPutFile = file.getParent() + File.separator + "temp_"
       + file.getName();
     FileEncDec mFDec = new FileEncDec(inputFile, outPutFile);
     mFDec.decrypt();
     logDebug("Inside parsingXML() : VOCABULARY_XML : inputFile : "+ inputFile);
     logDebug("Inside parsingXML() : VOCABULARY_XML : outPutFile : "+ outPutFile);
     mInputStream = new FileInputStream(outPutFile);
     xmlR.parse(new InputSource(mInputStream));
     // After a vocabulary parse the decrypted temp copy is deleted; a failed delete is only
     // logged.
     File mfile = new File(outPutFile);
     if (mfile.exists()) {
      boolean isDel = mfile.delete();
      if (!isDel)
       logError("Inside parsingXML() : VOCABULARY_XML : outPutFile not deleted. : "+ outPutFile);
     }
    } else {
     mInputStream = new FileInputStream(inputFile);
     xmlR.parse(new InputSource(mInputStream));
    }
    break;

   // An unknown type logs an error but still falls through to return true.
   default:
    logError("Inside parsingXML() : mXmlType not found.");
    break;
   }
  } catch (Exception e) {
   logError("Inside parsingXML() : Exception : " + e);
   return false;
  }
  logDebug("Exit parsingXML()");
  return true;
 }
 
 

 /**
  * Returns -1 when the engine is not initialised or has no database; otherwise it returns whatever
  * insertRows reports, which callers treat as failure when it is zero or less.
  */
 public int inserIntoDb(final DeviceTableType dbTableType, final ArrayList<BaseBean> beanList) {
  logDebug("Inside inserIntoDb()");
  if (!initFlag || mDatabase == null) {
   logError("Inside inserIntoDb(): Either Engine or DataBase is not initialized");
   return -1;
  }
  logDebug("Exit inserIntoDb()");
  if (dbTableType.equals(DeviceTableType.CourseTable_UPdate)) {
   System.out.print("Course Insert");
  }
  return mDatabase.insertRows(dbTableType, beanList);
 }

 /**
  * Returns false without touching the database unless initFlag is set and mDatabase exists.
  */
 public boolean updateRow(final DeviceTableType deviceTableType,
   final ArrayList<BaseBean> beanList, final String whereClause,
   final String[] whereArgs) {

  logDebug("Inside updateRow()");
  if (!initFlag || mDatabase == null) {
   logError("Inside updateRow(): Either Engine or DataBase is not initialized");
   return false;
  }
  logDebug("Exit updateRow()");
  if (deviceTableType.equals(DeviceTableType.CourseTable_UPdate)) {
   System.out.print("Course Insert");
  }
  return mDatabase.updateRows(deviceTableType, beanList, whereClause,whereArgs);
 }

 /**
  * A null where clause is passed straight through; the save path uses that to clear a whole table.
  */
 public boolean deleteRow(DeviceTableType deviceTableType,String whereClause, String[] whereArgs) {
  logDebug("Inside deleteRow()");
  if (!initFlag || mDatabase == null) {
   logError("Inside deleteRow(): Either Engine or DataBase is not initialized");
   return false;
  }
  logDebug("Exit deleteRow()");
  return mDatabase.deleteRows(deviceTableType, whereClause, whereArgs);
 }

 
  
 /**
  * Maps a numeric list type to a table and optional sort order. Types 17 and 18 read the same
  * tracking table, 18 newest endTime first; 24 and 25 do the same for scores by writeTime, and 2
  * and 26 for courses. Type 3, types 5 and 28 and above, and negative types log an error and
  * return null.
  */
 public ArrayList<BaseBean> getInfoList(int listType, String whereClause) {
  logDebug("Inside getInfoList()");
  ArrayList<BaseBean> dataList = null;
  if (listType <= -1 && listType >= 28) {
   return null;

  }
  try {
   switch (listType) {
   case 0:
    dataList = queryTable(DeviceTableType.UserInfoTable, null,
      whereClause, null, null, null, null);
    break;

   case 1:
    dataList = queryTable(DeviceTableType.HonorTable, null, whereClause,
      null, null, null, null);
    break;

   case 2:
    dataList = queryTable(DeviceTableType.CourseTable_UPdate, null,
      whereClause, null, null, null, null);
    break;

   case 4:
    dataList = queryTable(DeviceTableType.CatLogContentTable, null,
      whereClause, null, null, null, null);
    break;

   case 6:
    dataList = queryTable(DeviceTableType.GameTable, null, whereClause,
      null, null, null, null);
    break;

   case 7:
    dataList = queryTable(DeviceTableType.ScenarioTable_UPdate, null,
      whereClause, null, null, null, null);
    break;

   case 8:
    dataList = queryTable(DeviceTableType.ExerciseTable, null,
      whereClause, null, null, null, null);
    break;

   case 9:
    dataList = queryTable(DeviceTableType.ActiviyTable, null,
      whereClause, null, null, null, null);
    break;

   case 10:
    dataList = queryTable(DeviceTableType.PracticeTable, null,
      whereClause, null, null, null, null);
    break;

   case 11:
    dataList = queryTable(DeviceTableType.ConversationTable, null,
      whereClause, null, null, null, null);
    break;

   case 12:
    dataList = queryTable(DeviceTableType.VocabularyTable, null,
      whereClause, null, null, null, null);
    break;

   case 13:
    dataList = queryTable(DeviceTableType.VocabWordTable, null,
      whereClause, null, null, null, null);
    break;

   case 14:
    dataList = queryTable(DeviceTableType.QuestionTable, null,
      whereClause, null, null, null, null);
    break;
    
   case 15:
    dataList = queryTable(DeviceTableType.AnswerTable, null,
      whereClause, null, null, null, null);
    break;    

   case 16:
    dataList = queryTable(DeviceTableType.TextSegmentTable, null,
      whereClause, null, null, null, null);
    break; 
    
   case 17:
    dataList = queryTable(DeviceTableType.TrackingTable, null,
      whereClause, null, null, null, null);
    break;
    
   case 18:
    dataList = queryTable(DeviceTableType.TrackingTable, null,
      whereClause, null, null, null, "endTime desc");
    break;    
    
   case 19:
    dataList = queryTable(DeviceTableType.PullIrTable, null,
      whereClause, null, null, null, null);
    break;
    
   case 20:
    dataList = queryTable(DeviceTableType.TrackSyncTime, null,
      whereClause, null, null, null, null);
    break;
    
   case 21:
    dataList = queryTable(DeviceTableType.PurchaseTable, null,
      whereClause, null, null, null, null);
    break;
    
   case 22:
    dataList = queryTable(DeviceTableType.ScreenInstTable, null,
      whereClause, null, null, null, null);
    break;
    
   case 23:
    dataList = queryTable(DeviceTableType.TestTable, null,
      whereClause, null, null, null, null);
    break;
    
   case 24:
    dataList = queryTable(DeviceTableType.ScnScoreTable, null,
      whereClause, null, null, null, null);
    break;
    
   case 25:
    dataList = queryTable(DeviceTableType.ScnScoreTable, null,
      whereClause, null, null, null, "writeTime desc");
    break;
    
   case 26:
    dataList = queryTable(DeviceTableType.CourseTable_UPdate, null,
      whereClause, null, null, null, "writeTime desc");
    break;
    
   case 27:
     dataList = queryTable(DeviceTableType.PackageInfo_Table, null,
       whereClause, null, null, null, null);
     break;     
    
   default:
    logError("getInfoList(): Get unknown list type");
    break;

   }
  } catch (Exception e) {
   logError("getInfoList(): Exception " + e);

  }
  logDebug("Exit getInfoList()");
  return dataList;
 }

 /**
  * Returns null both when the engine is not initialised and when the database query throws.
  */
 public ArrayList<BaseBean> queryTable(DeviceTableType tableType,
   String[] columns, String whereClause, String[] selectionArgs,
   String groupBy, String having, String orderBy) {
  ArrayList<BaseBean> dataList = null;
  try {
   if (!initFlag || mDatabase == null) {
    mElogger
      .error("queryTable(): Either Engine or DataBase is not initialized");
    return null;
   }
   dataList = mDatabase.queryTable(tableType, columns, whereClause,
     selectionArgs, groupBy, having, orderBy);
  } catch (Exception e) {

  }
  return dataList;
 }

 /**
  * Progress is pushed to the UI under event 35, carrying the increment in respCode and the total
  * size in fileSize.
  */
 public void incrementProgressBar(int incr, int fileSzie) {
  EngineResponse engResp = new EngineResponse();
  engResp.respCode = incr;
  engResp.fileSize = fileSzie;
  BaseUI.notifyUI(35, engResp);
 }

 /**
  * Every outcome is reported through UI event 45. The codes used are -10001 for a null request or
  * no network object, -10007 when offline, -10023 for an empty, unparsable or unsuccessful reply,
  * -10024 for JSON mapping errors, -10025 for other I/O errors, and 100 on success.
  */
 private void checkUpdate_Course(AudroCheckVersionReq checkVersionReq) {
  logDebug("Inside networkAuthenticate()");
  EngineResponse engResp = new EngineResponse();
  if (checkVersionReq == null) {
   logError("Inside networkAuthenticate() : loginReq obj is null.");
   engResp.respCode = -10001;
   BaseUI.notifyUI(45, -1, engResp);
   return;
  }
  if (mNetwork == null) {
   logError("Inside networkvalidateCourseDownload() : mNetwork obj is null.");
   engResp.respCode = -10001;
   BaseUI.notifyUI(45, -1, engResp);
   return;
  }
  if (!mNetwork.isNetworkAvailable()) {
   logError("Inside networkvalidateCourseDownload() : Network is not Available.");
   engResp.respCode = -10007;
   BaseUI.notifyUI(45, -1, engResp);
   return;
  }
  // Call network service
  ObjectMapper mapper = new ObjectMapper();
  try {
   String reqStr = mapper.writeValueAsString(checkVersionReq);
   logDebug("Inside networkAuthenticate() : reqStr :" + reqStr);
   NetworkResponse netResp = mNetwork.sendServerReq(
     "service.php", reqStr);
   // The network code is copied first but is always overwritten before the UI is notified.
   engResp.respCode = netResp.netRespCode;
   engResp.resStr = netResp.respStr;
   // Response string from server
   if (engResp.resStr == null) {
    engResp.respCode = -10023;
    BaseUI.notifyUI(45, -1, engResp);
    logError("Inside networkAuthenticate() : resStr is null");
    return;
   }
   logDebug("Inside networkAuthenticate() : resStr :" + engResp.resStr);
   AudroCheckVersionResp mAudroCheckVersionResp = mapper.readValue(
     engResp.resStr, AudroCheckVersionResp.class);
   if (mAudroCheckVersionResp == null) {
    // Parsing error
    engResp.respCode = -10023;
    BaseUI.notifyUI(45, -1, engResp);
    logError("Inside networkAuthenticate() : mLoginResp is null");
    return;
   }
   if (mAudroCheckVersionResp.getRetCode() == null) {
    // Parsing error
    engResp.respCode = -10023;
    BaseUI.notifyUI(45, -1, engResp);
    logError("Inside networkAuthenticate() : mLoginResp.getRetVal() is null");
    return;
   }
   // SUCCESS is compared without regard to case, and a success reply still fails when its return
   // value is null.
   if (!mAudroCheckVersionResp.getRetCode().equalsIgnoreCase(
     "SUCCESS")
     || mAudroCheckVersionResp.getRetVal() == null) {
    engResp.respCode = -10023;
    BaseUI.notifyUI(45, -1, engResp);
    return;
   }
   // Only on success does the parsed response travel to the UI in mObject.
   engResp.respCode = 100;
   engResp.mObject = mAudroCheckVersionResp;
   BaseUI.notifyUI(45, -1, engResp);

  } catch (JsonGenerationException e) {
   logError("Inside networkAuthenticate() : JsonGenerationException : " + e);
   engResp.respCode = -10024;
   BaseUI.notifyUI(45, -1, engResp);
  } catch (JsonMappingException e) {
   logError("Inside networkAuthenticate() : JsonMappingException : " + e);
   engResp.respCode = -10024;
   BaseUI.notifyUI(45, -1, engResp);
  } catch (IOException e) {
   logError("Inside networkAuthenticate() : IOException : " + e);
   engResp.respCode = -10025;
   BaseUI.notifyUI(45, -1, engResp);
  }
  logDebug("Exit networkAuthenticate()");
 }

 // Save course data parsed from JSON to database
 public boolean saveCourseDatafromJSON() {
  logDebug("Inside saveCourseData() ");
  ArrayList<BaseBean> mCourseList = JSONHandler.mCourseList;
  ArrayList<BaseBean> mCatList = JSONHandler.mCatLogList;
  ArrayList<BaseBean> mSList = JSONHandler.mScnList;
  CoursePrefBean mCPrefBean = JSONHandler.mCPrefBean;
  // Course preferences are saved before anything else and regardless of whether the later steps
  // succeed.
  saveCoursePrefData(mCPrefBean);

  // Save course data to DB
  ArrayList<BaseBean> mCBList = getInfoList(2,
    null);
  // The first branch runs only when the course table already has rows: each course, category and
  // scenario bean is then upserted one at a time, updated when a row with its edge id exists and
  // inserted otherwise. With an empty table every list is bulk-inserted in the else branch
  // instead.
  if (mCBList != null && mCBList.size() > 0) {
   // A missing course list with existing course rows counts as failure, and the JSONHandler lists
   // are then left as they are rather than cleared.
   if (mCourseList == null)
    return false;
   int mCSize = mCourseList.size();
   String whereClause = null;
   CourseBean mCBean = null;
   boolean isUP = false;
   for (int i = 0; i < mCSize; i++) {
    mCBean = (CourseBean) mCourseList.get(i);
    // Null entries in the parsed lists are skipped one by one, so a single bad bean never stops
    // the remaining rows from being saved.
    if (mCBean == null)
     continue;
    // Double quotes in the id are escaped for the quoted SQL value
    whereClause = "cEdgeID = \"" + String.valueOf(mCBean.getcEdgeID()).replace("\"", "\"\"") + "\"";
    ArrayList<BaseBean> mCIDBList = getInfoList(
      2, whereClause);
    if (mCIDBList != null && mCIDBList.size() > 0) {
     ArrayList<BaseBean> mCUBList = new ArrayList<BaseBean>();
     mCUBList.add(mCBean);
     isUP = mAppEngine.updateRow(
       DeviceTableType.CourseTable_UPdate, mCUBList,
       whereClause, null);
     // A failed single update or insert is only logged; the loop goes on with the next bean and
     // the method still returns true.
     if (!isUP) {
      logError("Inside saveCourseData() : course data not update at at conent update.");
     }
    } else {
     ArrayList<BaseBean> mCIBList = new ArrayList<BaseBean>();
     mCIBList.add(mCBean);
     int courseInst = mAppEngine.inserIntoDb(
       DeviceTableType.CourseTable_UPdate, mCIBList);
     if (courseInst <= 0) {
      logError("Inside saveCourseData() : course data not inserted .");
     }
    }
   }
   // Save category log content data to DB
   int mCCSize = mCatList.size();
   CatLogContentBean mCCBean = null;
   for (int i = 0; i < mCCSize; i++) {
    mCCBean = (CatLogContentBean) mCatList.get(i);
    if (mCCBean == null)
     continue;
    // Category content rows are keyed by catContEdgeID, with the same double-quote doubling as the
    // course id.
    whereClause = "catContEdgeID = \"" + String.valueOf(mCCBean.getCatContEdgeID()).replace("\"", "\"\"") + "\"";
    ArrayList<BaseBean> mCCIDBList = getInfoList(
      4, whereClause);
    if (mCCIDBList != null && mCCIDBList.size() > 0) {
     ArrayList<BaseBean> mCCUBList = new ArrayList<BaseBean>();
     mCCUBList.add(mCCBean);
     isUP = updateRow(DeviceTableType.CatLogContentTable,
       mCCUBList, whereClause, null);
     if (!isUP) {
      logError("Inside saveCourseData() : CatLogContentTable data not update at conent update.");
     }
    } else {
     ArrayList<BaseBean> mCCIBList = new ArrayList<BaseBean>();
     mCCIBList.add(mCCBean);
     int ccInst = inserIntoDb(
       DeviceTableType.CatLogContentTable, mCCIBList);
     if (ccInst <= 0) {
      logError("Inside saveCourseData() : CatLogContentTable data not inserted at conent update.");
     }
    }
   }

   // Save scenario data to DB
   int mSSize = mSList.size();
   ScenarioBean mSBean = null;
   for (int i = 0; i < mSSize; i++) {
    mSBean = (ScenarioBean) mSList.get(i);
    if (mSBean == null)
     continue;
    // Scenario rows are keyed by scnEdgeID, with the same double-quote doubling as the course id.
    whereClause = "scnEdgeID = \"" + String.valueOf(mSBean.getScnEdgeID()).replace("\"", "\"\"") + "\"";
    ArrayList<BaseBean> mSIDBList = getInfoList(
      7, whereClause);
    if (mSIDBList != null && mSIDBList.size() > 0) {
     ArrayList<BaseBean> mSUBList = new ArrayList<BaseBean>();
     mSUBList.add(mSBean);
     isUP = updateRow(
       DeviceTableType.ScenarioTable_UPdate, mSUBList,
       whereClause, null);
     if (!isUP) {
      logError("Inside saveCourseData() : ScenarioTable data not update at conent update.");
     }
    } else {
     ArrayList<BaseBean> mSIBList = new ArrayList<BaseBean>();
     mSIBList.add(mSBean);
     int scnInst = inserIntoDb(
       DeviceTableType.ScenarioTable_UPdate, mSIBList);
     if (scnInst <= 0) {
      logError("Inside saveCourseData() : ScenarioTable data not inserted at conent update.");
     }
    }
   }
  } else {
   // Save course data to DB
   int courseInst = inserIntoDb(
     DeviceTableType.CourseTable_UPdate, mCourseList);
   if (courseInst <= 0) {
    logError("Inside saveCourseData() : course data not inserted.");
    return false;
   }

   // Save category log content data to DB
   int catLogInst = inserIntoDb(
     DeviceTableType.CatLogContentTable, mCatList);
   // An insert count of zero from an empty category list is not a failure; only a non-empty list
   // that inserts nothing rolls back by clearing the whole course table.
   if (catLogInst <= 0 && mCatList.size() > 0) {
    logError("Inside saveCourseData() : CatLogContentTable data not inserted.");
    deleteRow(DeviceTableType.CourseTable_UPdate, null, null);
    return false;
   }

   // Save scenario data to DB
   int scnInst = inserIntoDb(
     DeviceTableType.ScenarioTable_UPdate, mSList);
   // On scenario failure both earlier tables are cleared with a null where clause, undoing the
   // course and category inserts of this run.
   if (scnInst <= 0 && mSList.size() > 0) {
    logError("Inside saveCourseData() : ScenarioTable data not inserted.");
    deleteRow(DeviceTableType.CourseTable_UPdate, null, null);
    deleteRow(DeviceTableType.CatLogContentTable, null, null);
    return false;
   }

   // A sync-time row stamped with the current epoch milliseconds is written only on a first full
   // load, never on the per-row upsert path.
   TrackSyncTimeBean mTSBean = new TrackSyncTimeBean();
   DateBean mDBean = new DateBean();
   Date date = new Date();
   mDBean.setLongDate(date.getTime());
   mTSBean.setWriteTime(mDBean);
   ArrayList<BaseBean> mTSList = new ArrayList<BaseBean>();
   mTSList.add(mTSBean);
   // Save TrackSyncTime data to DB
   int tSyncTimeInst = inserIntoDb(
     DeviceTableType.TrackSyncTime, mTSList);
   // A missing sync-time row is logged but does not make the save fail.
   if (tSyncTimeInst <= 0) {
    logError("Inside saveCourseData() : TrackSyncTime not inserted.");
   }

  }
  // The shared JSONHandler results are cleared only after a save that reached this point, so the
  // same parsed data is not saved twice.
  JSONHandler.mCourseList = null;
  JSONHandler.mCatLogList = null;
  JSONHandler.mScnList = null;
  JSONHandler.mCPrefBean = null;
  logDebug("Exit saveCourseData() ");
  return true;
 }

}
