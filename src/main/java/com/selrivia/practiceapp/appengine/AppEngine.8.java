package com.selrivia.practiceapp.appengine;

import android.content.Context;
import android.database.DatabaseUtils;
import com.selrivia.practiceapp.appconstant.AppConstant;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.CatLogContentBean;
import com.selrivia.practiceapp.beans.CourseBean;
import com.selrivia.practiceapp.beans.DateBean;
import com.selrivia.practiceapp.beans.ExerciseBean;
import com.selrivia.practiceapp.beans.PracticeBean;
import com.selrivia.practiceapp.beans.ScenarioBean;
import com.selrivia.practiceapp.beans.VocabWordBean;
import com.selrivia.practiceapp.database.Database;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.ui.BaseUI;
import com.selrivia.practiceapp.utility.AppUtility;
import com.selrivia.practiceapp.xmlhandler.VocabUnit;
import com.selrivia.practiceapp.xmlhandler.Vocabulary;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class AppEngine {
	public static AppEngine mAppEngine=null;
	public static Database mDatabase=null;
	private LLogger mElogger=null;
	
	private Context mContext=null; 
		
		/**
		 * Inner (non-static) thread class; its helpers read the outer mAppEngine, mDatabase,
		 * mContext and mElogger, so those must be set before these methods run.
		 */
		public class LoopThread extends Thread 
		{
			/**
			 * Parses the practice's vocabulary XML, turns every non-null unit of the first parsed
			 * Vocabulary into a VocabWordBean and inserts them in one batch. Returns true only
			 * when at least one row is inserted.
			 */
			private boolean saveVocabularyXml(PracticeBean mPracticeBean)
			  {
				logDebug("Inside saveVocabularyXml()");
				boolean z;
			    if (mPracticeBean == null) {
			      logError("Inside saveVocabularyXml() : xmlName is null.");
			      z = false;
			    }
			    else
			    {
			      // The parse fills AppConstant.mVocabularyList as a side effect; the steps below
			      // read that shared list, not a return value.
			      boolean isVSParse = mAppEngine.parsingXML(AppConfig.SDCARD_ROOTPATH,
			        mPracticeBean.getData(), 10);
			      if (!isVSParse)
			      {
			        logDebug("Inside saveVocabularyXml() : " + mPracticeBean.getData() + " not parse.");
			        z = false;
			      }
			      else
			      {
			    	  ArrayList mVocabList = AppConstant.mVocabularyList;
			    	  if ((mVocabList != null) && (mVocabList.size() > 0))
			    	  {
			    		  // Only the first Vocabulary entry is used; any further entries in the
			    		  // list are ignored.
			    		  ArrayList mVocabUList = ((Vocabulary)mVocabList.get(0)).getmVocabUnitList();
			    	      if ((mVocabUList != null) && (mVocabUList.size() > 0))
			    	      {
			    	    	  int size = mVocabUList.size();
			    	    	  logDebug("Inside saveVocabularyXml() : size : " + size);
			    	    	  ArrayList mVWBeanList = new ArrayList();
			    	    	  for (int i = 0; i < size; i++) 
			    	    	  {
			    	    		  VocabUnit mVWord = (VocabUnit)mVocabUList.get(i);
			    	                if (mVWord != null)
			    	                {
			    	                  VocabWordBean mVWBean = new VocabWordBean();
			    	                  // Vocab IDs are stored lower-cased. A null vocab ID throws
			    	                  // here and is not caught in this method.
			    	                  mVWBean.setVocabWordID(((VocabUnit)mVocabUList.get(i)).getVocabId().toLowerCase());
			    	                  mVWBean.setWord(mVWord.getWord());
			    	                  // The practice edge ID must be a decimal integer string, or
			    	                  // NumberFormatException ends the whole save.
			    	                  mVWBean.setEdgeID(Integer.parseInt(mPracticeBean.getPracEdgeID()));
			    	                  mVWBean.setMeaning(mVWord.getMeaning());
			    	                  mVWBean.setPronunciation(mVWord.getPronunciation());
			    	                  mVWBean.setPartOfSpeech(mVWord.getPartOfSpeech());
			    	                  mVWBean.setEtymologies(mVWord.getEtymologies());
			    	                  mVWBean.setUsage(mVWord.getUsage());
			    	                  mVWBean.setWordAudioPath(mVWord.getVocabAudioPath());
			    	                  
			    	                  DateBean mDateBean = new DateBean();
			    	                  // Every word in one batch gets its own write time in epoch
			    	                  // milliseconds, taken as the loop runs.
			    	                  mDateBean.setLongDate(new Date(System.currentTimeMillis()).getTime());
			    	                  mVWBean.setWriteTime(mDateBean);
			    	                  
			    	                  mVWBeanList.add(mVWBean);
			    	                }
			    	    	  }
			    	    	  // A batch in which every unit was null is still passed to
			    	    	  // insertRows; the save counts as done only if it reports one or more
			    	    	  // rows.
			    	    	  boolean done = mDatabase.insertRows(DeviceTableType.VocabWordTable, mVWBeanList) >= 1;
			    	          if (!done)
			    	          {
			    	        	  logError("Inside saveVocabularyXml() : not insert : ");
			    	              z = false;
			    	          }
			    	      
			    	          else
			    	          {
			    	              // The shared parse result is cleared only on success, so after a
			    	              // failed insert the parsed list is left in AppConstant.
			    	              AppConstant.mVocabularyList = null;
			    	              logDebug("Exit saveVocabularyXml()");
			    	              z = true;
			    	          }
		    	      
			    	      } else {
			    	          logError("Inside saveVocabularyXml() : mVocabUList is null.");
			    	          z = false;
			    	        }
			    	      } else {
			    	        logError("Inside saveVocabularyXml() : mVocabList is null.");
			    	        z = false;
			    	      }
			      }
			    }
			    return z;
			  }
			
			/**
			 * Removes a course's catalogue content and the rows below it, then reports through
			 * notifyUI event 39 with source echoed in mObject. With source 0 practice, exercise,
			 * tracking, score and course rows and the course directory are removed too; with
			 * source 1 those are kept. Any exception reports -10000.
			 */
			private void deleteCourse(String ccode,int source)
			{
				
				EngineResponse mEResp=new EngineResponse();
				mEResp.mObject=source;
				try
				{
					if(ccode==null)
					{
						logError("Inside deleteCourse() : ccode is null.");
						// A null code counts as success (100) for source 1 but as -10001 for any
						// other source.
						if(source==1)
						{
							mEResp.respCode=100;
						}
						else
						{
							mEResp.respCode=-10001;
						}
						
						BaseUI.notifyUI(39, mEResp);
						return;
					}
					
					// The code is trimmed and quoted with sqlEscapeString before being joined into
					// the where clause.
					String whereClause="data = "+DatabaseUtils.sqlEscapeString(ccode.trim());			
					ArrayList<BaseBean> mCList= getInfoList(2,whereClause);	
					if(mCList!=null && mCList.size()>0)
					{
						CourseBean mCBean=(CourseBean) mCList.get(0);
						whereClause="catEdgeID = "+DatabaseUtils.sqlEscapeString(String.valueOf(mCBean.getcEdgeID()));
						ArrayList<BaseBean> mCCList= mAppEngine.getInfoList(4,whereClause);
						// Assessment entries (catType 3) of the course are deleted straight away,
						// apart from the loop over mCCList below, which was fetched before this
						// delete.
						whereClause="catEdgeID = ? AND catType = ?";
						boolean assDel=deleteRow(DeviceTableType.CatLogContentTable,whereClause,new String[]{String.valueOf(mCBean.getcEdgeID()),String.valueOf(3)});
						if(!assDel)
							logError("Inside deleteCourse() : ASSISMENT data not deleted from CatLogContentTable.");
						if(mCCList==null)
						{
							logError("Inside deleteCourse() : CATLOG_LIST is null.");
						}
						else
						{							
							int ccSize=mCCList.size();
							for(int i=0;i<ccSize;i++)
							{
								CatLogContentBean mCCBean=(CatLogContentBean) mCCList.get(i);
								whereClause="catContEdgeID = "+DatabaseUtils.sqlEscapeString(String.valueOf(mCCBean.getCatContEdgeID()));
								ArrayList<BaseBean> mSList= mAppEngine.getInfoList(7,whereClause);
								if(mSList!=null && mSList.size()>0)
								{
									// Scenario children are walked only for source 0; for other
									// sources only the catalogue content rows themselves are
									// deleted.
									if(source==0)
									{
										int mSSize=mSList.size();
										for(int j=0;j<mSSize;j++)
										{
											ScenarioBean mSBean=(ScenarioBean) mSList.get(j);
											whereClause="scnEdgeID = "+DatabaseUtils.sqlEscapeString(String.valueOf(mSBean.getScnEdgeID()));
											ArrayList<BaseBean> mExList= mAppEngine.getInfoList(8,whereClause);
											if(mExList!=null && mExList.size()>0)
											{
												String newargs=null;
												int exSize=mExList.size();
												for(int k=0;k<exSize;k++)
												{
													ExerciseBean mExBean=(ExerciseBean) mExList.get(k);
													if(mExBean!=null)
													{
														// Exercise catType picks the cleanup: 6 conversation
														// data keyed by the exercise ID, 7 activity rows, 8
														// the practices under the exercise.
														switch(mExBean.getCatType())
														{
															case 6:
															{
																String argsE[]={mExBean.getExEdgeID()};															
																newargs=mDatabase.getNewArguments(argsE);															
																//Delete TextSegmentBean ....															
																whereClause="textID in (select textID from QuestionTable where convUnitID in (select convUnitID from ConversationTable where pracEdgeID in ("+newargs+ ")))";															
																boolean isTS=deleteRow(DeviceTableType.TextSegmentTable,whereClause,argsE);
																if(!isTS)
																	logError("Inside deleteCourse() : TextSegmentTable data not deleted.");
																//Delete QuestionBean ....															
																whereClause="convUnitID in (select convUnitID from ConversationTable where pracEdgeID in ("+newargs+ "))";
																boolean isQ=deleteRow(DeviceTableType.QuestionTable,whereClause,argsE);	
																if(!isQ)
																	logError("Inside deleteCourse() : QuestionTable data not deleted.");
																//Delete AnswertBean ....															
																whereClause="convUnitID in (select convUnitID from ConversationTable where pracEdgeID in ("+newargs+ "))";
																boolean isA=deleteRow(DeviceTableType.AnswerTable,whereClause,argsE);
																if(!isA)
																	logError("Inside deleteCourse() : AnswerTable data not deleted.");
																//Delete ConversationBean ....															
																whereClause="pracEdgeID in ("+newargs+ ")";
																boolean isC=deleteRow(DeviceTableType.ConversationTable,whereClause,argsE);
																if(!isC)
																	logError("Inside deleteCourse() : ConversationTable data not deleted.");															
																														
																break;
															}
															case 7:
																whereClause="scnEdgeID = ?";
																// The exercise edge ID is matched against the
																// scnEdgeID column of ActiviyTable.
																boolean isAT=deleteRow(DeviceTableType.ActiviyTable,whereClause,new String[]{String.valueOf(mExBean.getExEdgeID())});
																if(!isAT)
																	logError("Inside deleteCourse() : ActiviyTable data not deleted.");
																break;
															case 8:
																whereClause="exEdgeID = "+DatabaseUtils.sqlEscapeString(String.valueOf(mExBean.getExEdgeID()));
																ArrayList<BaseBean> mPList= mAppEngine.getInfoList(10,whereClause);
																if(mPList!=null && mPList.size()>0)
																{
																	int pSize=mPList.size();
																	for(int l=0;l<pSize;l++)
																	{
																		PracticeBean mPBean=(PracticeBean) mPList.get(l);
																		if(mPBean!=null){
																		// Practice catType 8 clears conversation data by
																		// practice ID; 10 clears vocabulary words whose
																		// edgeID is that practice ID.
																		switch(mPBean.getCatType())
																		{
																			case 8:
																					String argsS[]={mPBean.getPracEdgeID()};															
																					newargs=mDatabase.getNewArguments(argsS);															
																					//Delete TextSegmentBean ....															
																					whereClause="textID in (select textID from QuestionTable where convUnitID in (select convUnitID from ConversationTable where pracEdgeID in ("+newargs+ ")))";															
																					boolean isTS=deleteRow(DeviceTableType.TextSegmentTable,whereClause,argsS);
																					if(!isTS)
																						logError("Inside deleteCourse() : TextSegmentTable data not deleted.");
																					//Delete QuestionBean ....															
																					whereClause="convUnitID in (select convUnitID from ConversationTable where pracEdgeID in ("+newargs+ "))";
																					boolean isQ=deleteRow(DeviceTableType.QuestionTable,whereClause,argsS);	
																					if(!isQ)
																						logError("Inside deleteCourse() : QuestionTable data not deleted.");
																					//Delete AnswertBean ....															
																					whereClause="convUnitID in (select convUnitID from ConversationTable where pracEdgeID in ("+newargs+ "))";
																					boolean isA=deleteRow(DeviceTableType.AnswerTable,whereClause,argsS);
																					if(!isA)
																						logError("Inside deleteCourse() : AnswerTable data not deleted.");
																					//Delete ConversationBean ....															
																					whereClause="pracEdgeID in ("+newargs+ ")";
																					boolean isC=deleteRow(DeviceTableType.ConversationTable,whereClause,argsS);
																					if(!isC)
																						logError("Inside deleteCourse() : ConversationTable data not deleted.");
																					break;
																			case 10:
																				String argsP[]={mPBean.getPracEdgeID()};															
																				newargs=mDatabase.getNewArguments(argsP);
																				whereClause="edgeID in  ("+newargs+ ")";															
																				boolean isV=mAppEngine.deleteRow(DeviceTableType.VocabWordTable,whereClause,argsP);
																				if(!isV)
																					logError("Inside deleteCourse() : VocabularyTable data not deleted.");
																				break;
																		}
																		}
																		// The practice row is removed after its dependent
																		// rows, whatever its catType.
																		if(source==0){
																			whereClause="pracEdgeID = ?";															
																			boolean isP=deleteRow(DeviceTableType.PracticeTable,whereClause,new String[]{String.valueOf(mPBean.getPracEdgeID())});															
																			if(!isP)
																				logError("Inside deleteCourse() : PracticeTable data not deleted.");
																		}
																	}
																}
																else
																{
																	logError("Inside deleteCourse() : mPList is null.");
																}
																break;												
														}
													}
													// The exercise row is removed after its children;
													// for a null bean getExEdgeID would throw and jump
													// to the catch.
													if(source==0)
													{
														whereClause="exEdgeID = ?";												
														boolean isE=deleteRow(DeviceTableType.ExerciseTable,whereClause,new String[]{String.valueOf(mExBean.getExEdgeID())});													
														if(!isE)
															logError("Inside deleteCourse() : ExerciseTable data not deleted.");
													}
												}
											}
											else
											{
												logError("Inside deleteCourse() : mExList is null.");
											}
											whereClause="scnEdgeID = ?";
											// The scenario row is deleted for every source that
											// reaches here, while tracking and score rows go only
											// for source 0.
											boolean isS=deleteRow(DeviceTableType.ScenarioTable_UPdate,whereClause,new String[]{String.valueOf(mSBean.getScnEdgeID())});
											if(!isS)
												logError("Inside deleteCourse() : ScenarioTable_UPdate data not deleted.");
											if(source==0)
											{
												whereClause="scenarioID = ?";
												// Tracking rows use scenarioID for the same scenario
												// edge ID.
												boolean isT=deleteRow(DeviceTableType.TrackingTable,whereClause,new String[]{String.valueOf(mSBean.getScnEdgeID())});
												if(!isT)
													logError("Inside deleteCourse() : TrackingTable data not deleted.");
												
												whereClause="scnEdgeID = ?";
												boolean isChC=mAppEngine.deleteRow(DeviceTableType.ScnScoreTable,whereClause,new String[]{String.valueOf(mSBean.getScnEdgeID())});
												if(!isChC)
													logError("Inside deleteCourse() : Chapter Course data not deleted.");
											}
										}	
									}	
								}
								else
								{
									logError("Inside deleteCourse() : mSList is null.");
								}								
								whereClause="catContEdgeID = ?";
								// Each catalogue content row is deleted after its scenarios, even
								// when no scenarios were found.
								boolean isCC=deleteRow(DeviceTableType.CatLogContentTable,whereClause,new String[]{String.valueOf(mCCBean.getCatContEdgeID())});
								if(!isCC)
									logError("Inside deleteCourse() : CatLogContentTable data not deleted.");
							}	
						}
						if(source==0)
						{
							whereClause="cEdgeID = ?";
							boolean isC=deleteRow(DeviceTableType.CourseTable_UPdate,whereClause,new String[]{String.valueOf(mCBean.getcEdgeID())});
							if(!isC)
								logError("Inside deleteCourse() : CourseTable_UPdate data not deleted.");
							
							// The course folder is named after the untrimmed code under
							// APP_ROOT_DIR.
							String path=AppConfig.APP_ROOT_DIR+File.separator+ccode;						
							AppUtility mAPUtility=new AppUtility(mContext,mElogger);
							mAPUtility.deleteDirectory(new File(path));
						}
						// Success is reported even when single deletes failed; those failures are
						// only logged.
						mEResp.respCode=100;
						BaseUI.notifyUI(39,mEResp);
						
					}
					else
					{
						logError("Inside deleteCourse() : mCList is null.");
						// A course that is not found counts as success for source 1 and as -10000
						// otherwise.
						if(source==1)
						{
							mEResp.respCode=100;
						}
						else
						{
							mEResp.respCode=-10000;
						}
						
						BaseUI.notifyUI(39,mEResp);
					}	
				}
				catch (Exception e) 
				{
					logError("Inside deleteCourse() Exception : "+e);
					mEResp.respCode=-10000;
					BaseUI.notifyUI(39,mEResp);
				}
				
			}
		}
}
