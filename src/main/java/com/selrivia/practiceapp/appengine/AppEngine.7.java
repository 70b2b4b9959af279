package com.selrivia.practiceapp.appengine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import com.selrivia.practiceapp.adurobeans.AudroCheckVersionReq;
import com.selrivia.practiceapp.adurobeans.RegistrationReq;
import com.selrivia.practiceapp.appconstant.AppConstant;
import com.selrivia.practiceapp.beans.AnswerBean;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.ConversationBean;
import com.selrivia.practiceapp.beans.DateBean;
import com.selrivia.practiceapp.beans.QuestionBean;
import com.selrivia.practiceapp.beans.TextSegmentBean;
import com.selrivia.practiceapp.beans.UserInfoBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.network.Connectivity;
import com.selrivia.practiceapp.network.Network;
import com.selrivia.practiceapp.network.NetworkResponse;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.ui.BaseUI;
import com.selrivia.practiceapp.xmlhandler.Conversation;
import com.selrivia.practiceapp.xmlhandler.ConversationUnit;
import com.selrivia.practiceapp.xmlhandler.RenderClick;
import com.selrivia.practiceapp.xmlhandler.RenderText;
import com.selrivia.practiceapp.xmlhandler.RenderUnitData;
import com.selrivia.practiceapp.xmlhandler.TextSegment;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * <code><pre>
 * CLASS NAME   : AppEngine
 * </pre></code>
 *
 */
public class AppEngine 
{
	
	
	public static AppEngine mAppEngine=null;
	public static Network mNetwork=null;
	 
	 
	private Handler mAppEngHandler=null;
	private String loginId="";
	private String password="";
	private Context mContext = null;
	 /**
     * 
     * 
     * <code><pre>
     * CLASS NAME   : LoopThread
     * </pre></code>
     *
     */
    
    public class LoopThread extends Thread
    {
    	
    	/**
    	 * Method : registration()
    	 **/ 
    	private void registration(RegistrationReq mRegReq)
    	{
    		logDebug("Inside registration()");
    		
    		EngineResponse engResp= new EngineResponse();
    		
    		
    		if(mRegReq==null)
    		{
    			logError("Inside registration() : mRegReq obj is null.");
    			engResp.respCode=-10001;
    			BaseUI.notifyUI(20,-1,engResp);
    			return;
    		}
    		
    		if(mNetwork==null)
    		{
    			logError("Inside registration() : mNetwork obj is null.");
    			engResp.respCode=-10001;
    			BaseUI.notifyUI(20,-1,engResp);
    			return;
    		}
    		
    		if(!mNetwork.isNetworkAvailable())
    		{
    			logError("Inside registration() : Network is not Available.");
    			engResp.respCode=-10007;
    			BaseUI.notifyUI(20,-1,engResp);
    			return;
    		}
    		
    		loginId=mRegReq.getParam().getEmail_id();
    		password=mRegReq.getParam().getPassword();
    		
    		ObjectMapper mapper=new ObjectMapper();
    		
    		try
    		{
    			String reqStr=mapper.writeValueAsString(mRegReq);
    			// the request carries the password, so its body is not logged
    			logDebug("Inside registration() : reqStr prepared");
    			
    			NetworkResponse netResp=mNetwork.sendServerReq("service.php", reqStr);
    			engResp.respCode=netResp.netRespCode;
    			engResp.resStr=netResp.respStr;
    			if(engResp.resStr==null)
    			{
    				engResp.respCode=-10023;
    				BaseUI.notifyUI(20,-1,engResp);
    				logError("Inside registration() : resStr is null");
    				return;
    			}
    			
    			logDebug("Inside registration() : resStr :"+engResp.resStr);
                JSONObject mObj=new JSONObject(engResp.resStr);
                if(mObj==null)
    			{
    				engResp.respCode=-10023;
    				BaseUI.notifyUI(20,-1,engResp);
    				logError("Inside networkAuthenticate() : mLoginResp is null");
    				return;
    			}
    			if(mObj.getString("retCode")==null)
    			{
    				engResp.respCode=-10023;
    				BaseUI.notifyUI(20,-1,engResp);
    				logError("Inside networkAuthenticate() : mLoginResp.getRetVal() is null");
    				return;
    			}
    			if(!(mObj.getString("retCode").equalsIgnoreCase("SUCCESS")) || mObj.getString("retCode")==null)
    			{
    				if(mObj.getString("retCode").equalsIgnoreCase("LOGIN_FAILED"))
    				{
    					logError("Inside networkAuthenticate() : LOGIN_FAILED");
						engResp.respCode=-10027;
						BaseUI.notifyUI(20,-1,engResp);
						return;
						
    				}
    				else if(mObj.getString("retCode").equalsIgnoreCase("FAILURE"))
    				{
    					logError("Inside networkAuthenticate() : LOGIN_FAILED DUE TO UNIQUE CODE INVALID");
						engResp.respCode=-10000;
						JSONObject obj= mObj.getJSONObject("retVal");
						engResp.mObject=obj.getString("msg");
						BaseUI.notifyUI(20,-1,engResp);
						return;
						
    				}
    				else
    				{
    					engResp.respCode=-10023;
        				BaseUI.notifyUI(20,-1,engResp);
        				return;
    				}
    			}
    			
    			Message msg=mAppEngHandler.obtainMessage(1, "Login Resp");
	    		msg.obj=mObj;
	    		mAppEngHandler.sendMessage(msg);
	    		
    		}
    		catch (JsonGenerationException e)
    		{
    			logError("Inside registration() : JsonGenerationException : "+e);
    			engResp.respCode=-10024;
    			BaseUI.notifyUI(20,-1,engResp);
			}
    		catch (JsonMappingException e)
    		{
    			logError("Inside registration() : JsonMappingException : "+e);
    			engResp.respCode=-10024;
    			BaseUI.notifyUI(20,-1,engResp);
			}
    		catch(JSONException e)
    		{
    			logError("Inside registration() : JsonMappingException : "+e);
    			engResp.respCode=-10024;
    			BaseUI.notifyUI(20,-1,engResp);
			}
    		catch(IOException e)
    		{
    			logError("Inside registration() : IOException : "+e);
    			engResp.respCode=-10025;
    			BaseUI.notifyUI(20,-1,engResp);
    		}
    		
    		logDebug("Exit registration()");
    		
    	}
    	/**
    	 * Method : getCourseStatus()
    	 **/ 
    	private void getCourseStatus(AudroCheckVersionReq mRegReq)
    	{
    		logDebug("Inside registration()");
    		
    		EngineResponse engResp= new EngineResponse();
    		
    		
    		if(mRegReq==null)
    		{
    			logError("Inside registration() : mRegReq obj is null.");
    			engResp.respCode=-10001;
    			BaseUI.notifyUI(59,-1,engResp);
    			return;
    		}
    		
    		if(mNetwork==null)
    		{
    			logError("Inside registration() : mNetwork obj is null.");
    			engResp.respCode=-10001;
    			BaseUI.notifyUI(59,-1,engResp);
    			return;
    		}
    		
    		if(!mNetwork.isNetworkAvailable())
    		{
    			logError("Inside registration() : Network is not Available.");
    			engResp.respCode=-10007;
    			BaseUI.notifyUI(59,-1,engResp);
    			return;
    		}
    		
    		
    		ObjectMapper mapper=new ObjectMapper();
    		
    		try
    		{
    			String reqStr=mapper.writeValueAsString(mRegReq);
    			logDebug("Inside registration() : reqStr :"+reqStr);
    			
    			NetworkResponse netResp=mNetwork.sendServerReq("service.php", reqStr);
    			engResp.respCode=netResp.netRespCode;
    			engResp.resStr=netResp.respStr;
    			if(engResp.resStr==null)
    			{
    				engResp.respCode=-10023;
    				BaseUI.notifyUI(59,-1,engResp);
    				logError("Inside registration() : resStr is null");
    				return;
    			}
    			
    			logDebug("Inside registration() : resStr :"+engResp.resStr);
                JSONObject mObj=new JSONObject(engResp.resStr);
                JSONObject courseStatusObject = mObj.getJSONObject("retVal");
                SharedPreferences mSPreferences = mContext.getSharedPreferences("MyPreferences",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = mSPreferences.edit();
                editor.putString("courseStatus", courseStatusObject.toString());
                editor.commit();
                BaseUI.notifyUI(59,-1,engResp);
	    		
    		}
    		catch(JSONException e)
    		{
    			logError("Inside registration() : JsonGenerationException : "+e);
    			engResp.respCode=-10024;
    			BaseUI.notifyUI(59,-1,engResp);
			}
    		catch (JsonGenerationException e)
    		{
    			logError("Inside registration() : JsonGenerationException : "+e);
    			engResp.respCode=-10024;
    			BaseUI.notifyUI(59,-1,engResp);
			}
    		catch (JsonMappingException e)
    		{
    			logError("Inside registration() : JsonMappingException : "+e);
    			engResp.respCode=-10024;
    			BaseUI.notifyUI(59,-1,engResp);
			}
    		
    		catch(IOException e)
    		{
    			logError("Inside registration() : IOException : "+e);
    			engResp.respCode=-10025;
    			BaseUI.notifyUI(59,-1,engResp);
    		}
    		
    		logDebug("Exit registration()");
    		
    	}
    	/**
    	 * 
    	 * <code><pre>
    	 * Method Name  :  saveUserInfoFromAudro()
    	 * </pre></code>
    	 *
    	 * @param loginId
    	 * @param Password
    	 * @param name 
    	 */
    	private boolean saveUserInfoFromAudro(String loginId,String Password, String name)
    	{
    		
    		boolean isInsert=false;
    		
    		logDebug("Inside saveUserInfoFromAudro()");
    		
    		
    		if(loginId!=null && Password!=null)
    		{
    			UserInfoBean mUITable= new UserInfoBean();
    			mUITable.setLoginid(loginId);
    			mUITable.setPassword(Password);
        		mUITable.setCourseCode("");
        		mUITable.setLoginType(1);
        		mUITable.setUserName(name);
        		mUITable.setScreenInst(true);
        		DateBean mDBean= new DateBean();
        		mDBean.setLongDate(new Date().getTime());
        		mUITable.setWriteTime(mDBean);
        		
        		ArrayList<BaseBean> mList= new  ArrayList<BaseBean>();
        		mList.add(mUITable);
        	
        		int inst=mAppEngine.inserIntoDb(DeviceTableType.UserInfoTable, mList);
        		if(inst<=0)
        		{
        			logError("Inside saveUserInfoFromAudro() : not insert in UserInfoTable.");
        		}
        		else{
        			isInsert=true;
        		
        			logDebug("Exit saveUserInfoFromAudro()");
        		}
    		}else
    		{
    			logError("Inside saveUserInfoFromAudro() : loginID is null.");
    		}
    		return isInsert;
    	}
    	private boolean saveProductInfoFromAudro(String loginId,String Password, String name)
    	{
    		
    		boolean isInsert=false;
    		
    		logDebug("Inside saveUserInfoFromAudro()");
    		
    		
    		if(loginId!=null && Password!=null)
    		{
    			UserInfoBean mUITable= new UserInfoBean();
    			mUITable.setLoginid(loginId);
    			mUITable.setPassword(Password);
        		mUITable.setCourseCode("");
        		mUITable.setLoginType(1);
        		mUITable.setUserName(name);
        		mUITable.setScreenInst(true);
        		DateBean mDBean= new DateBean();
        		mDBean.setLongDate(new Date().getTime());
        		mUITable.setWriteTime(mDBean);
        		
        		ArrayList<BaseBean> mList= new  ArrayList<BaseBean>();
        		mList.add(mUITable);
        	
        		int inst=mAppEngine.inserIntoDb(DeviceTableType.UserInfoTable, mList);
        		if(inst<=0)
        		{
        			logError("Inside saveUserInfoFromAudro() : not insert in UserInfoTable.");
        		}
        		else{
        			isInsert=true;
        		
        			logDebug("Exit saveUserInfoFromAudro()");
        		}
    		}else
    		{
    			logError("Inside saveUserInfoFromAudro() : loginID is null.");
    		}
    		return isInsert;
    	}
    	
    	
    	/**
    	 * Method : dowloadFile()
    	 * 
    	 **/ 
    	private void dowloadFile(String fName,int setZipPath,int source)
    	{
    		logDebug("Inside dowloadFile()");
    		
    		EngineResponse engResp= new EngineResponse();
    		engResp.source=source;
    		
    	
    		if(mNetwork==null || fName==null)
    		{
    			logError("Inside dowloadFile() : mNetwork obj is null.");
    			engResp.respCode=-10001;
    			BaseUI.notifyUI(8,-1,engResp);
    			return;
    		}
    		if(!mNetwork.isNetworkAvailable())
    		{
    			logError("Inside dowloadFile() : Network is not Available.");
    			engResp.respCode=-10007;
    			BaseUI.notifyUI(8,-1,engResp);
    			return;
    		}
    		if(setZipPath==2)
    		{
    			if(Connectivity.isConnectedWifi(mContext))
        		{
    				engResp = mNetwork.downloadServerFile(AppConfig.AUDRO_SCN_ZIP_URL, fName, true);
        		}
        		else
        		{
        			if(mNetwork.isNetworkAvailable())
        			{
        				engResp = mNetwork.downloadServerFile(AppConfig.AUDRO_SCN_ZIP_URL, fName, true);
        				engResp.source=source;
        			}
        			else
        			{
        				logError("Inside dowloadFile() : Network is not Available.");
            			engResp.respCode=-10007;
            			BaseUI.notifyUI(8,11,engResp);
            			return;
        			}
        			
        		}
    			BaseUI.notifyUI(8,11,engResp);
    		}
    		else if(setZipPath==3)
    		{
    			if(Connectivity.isConnectedWifi(mContext))
        		{
    				engResp = mNetwork.downloadServerFile(AppConfig.AUDRO_SCN_ZIP_URL, fName, true);
        		}
        		else
        		{
        			if(mNetwork.isNetworkAvailable())
        			{
        				engResp = mNetwork.downloadServerFile(AppConfig.AUDRO_SCN_ZIP_URL, fName, true);
        				engResp.source=source;
        			}
        			else
        			{
        				logError("Inside dowloadFile() : Network is not Available.");
            			engResp.respCode=-10007;
            			BaseUI.notifyUI(8,49,engResp);
            			return;
        			}
        		}
    			BaseUI.notifyUI(8,49,engResp);
    		}
    		
    		logDebug("Exit dowloadFile()");
    		
    	}
    	
    	/**
    	 * <code><pre>
    	 * Method Name  :  saveConvXml()
    	 * </pre></code>
    	 *
    	 * @param practiceEdgeID
    	 * @param path
    	 * @param catType
    	 * @return
    	 */
        private boolean saveConvXml(String practiceEdgeID, String path, int catType)
        {
        	boolean isInsert=true;
        	logDebug("Inside saveConvXml()");
        	if(practiceEdgeID!=null && path!=null)
        	{
        		boolean isCParse=false;
        		isCParse = mAppEngine.parsingXML( AppConfig.SDCARD_ROOTPATH,path,catType);
        		
        		if(!isCParse)
        		{
        			logDebug("Inside saveConvXml() : "+path+"not parse.");
        			isInsert=false;
        		}
        		else
        		{
        			
        			
        			ArrayList<Conversation> mConvList=AppConstant.mConversationList;
        			if(mConvList!=null && mConvList.size()>0)
        			{
        				ArrayList<ConversationUnit> mConvUnitList=mConvList.get(0).getmConvUnitList();
        				if(mConvUnitList!=null && mConvUnitList.size()>0)
        				{
        					int size=mConvUnitList.size();
        					logDebug("Inside saveConvXml() : size : "+size);
        					ArrayList<BaseBean> mConvBeanList= new ArrayList<BaseBean>();
        					ArrayList<BaseBean> mQBeanList= new ArrayList<BaseBean>();
        					ArrayList<BaseBean> mABeanList= new ArrayList<BaseBean>();
        					ArrayList<BaseBean> mTxtSegBeanList= new ArrayList<BaseBean>();
        					
        					for(int i=0;i<size;i++)
        					{
        						ConversationBean mConvTblBean= new ConversationBean(); 
        						String convID=getConvID();
        						logDebug("Inside saveConvXml() : convID : "+convID);
	        					
	        					mConvTblBean.setPracEdgeID(practiceEdgeID);
	        					mConvTblBean.setConvUnitID(convID);
	        					mConvTblBean.setIdealTime(mConvList.get(0).getIdealTime());
	        					mConvTblBean.setCatType(catType);
        						DateBean mDateBean=new DateBean();
        						mDateBean.setLongDate(new Date().getTime());
        						mConvTblBean.setWriteTime(mDateBean);
        						mConvBeanList.add(mConvTblBean);	
        							
        						ArrayList<RenderUnitData> mQList=mConvUnitList.get(i).getmQuestion();
        						if(mQList!=null && mQList.size()>0)
	    						{
	        						
	        						int mQListSize=mQList.size();
	        						for(int j=0;j<mQListSize;j++)
	        						{
	        							QuestionBean mQTableBean= new QuestionBean();
	        							
	        							RenderText mRText=mQList.get(j).getmRenderText();
	        							String videoPath=mQList.get(j).getVideo();
	        							String queTxtId=getQuesTxtID();
	        							String tag=mQList.get(j).getTag();
	        							
	        							if(mRText!=null)
	        							{
	        								ArrayList<TextSegment> mSList=mRText.getmSegList();
	        								if(mSList!=null && mSList.size()>0)
	        								{
	        									int mSSize=mSList.size();
	        									for(int k=0;k<mSSize;k++)
	        									{
	        										TextSegment mTSBean=mSList.get(k);
	        										if(mTSBean!=null)
	        										{
	        											TextSegmentBean mTxtSegTableBean=new TextSegmentBean();
	        											mTxtSegTableBean.setTextSegID(getTxtSegID());
	        											mTxtSegTableBean.setTextID(queTxtId);
	        											mTxtSegTableBean.setSimpleText(mTSBean.getSimpleStr());
	        											RenderClick mRClick=mTSBean.getmRClick();
	        											if(mRClick!=null)
	        											{
	        												mTxtSegTableBean.setClickItemId(mRClick.getVocabId());
	        												mTxtSegTableBean.setClickText(mRClick.getValue());
	        												
	        											}
	        											mTxtSegBeanList.add(mTxtSegTableBean);
	        										}
	        										
	        									}
	        								}
	        							}
	        							
	        							mQTableBean.setTextID(queTxtId);
	        					    	mQTableBean.setConvUnitID(convID);
	        					    	mQTableBean.setVideoPath(videoPath);
	        					    	mQTableBean.setTag(tag);
	        					    	mQTableBean.setComplete(false);
	        					    	mQBeanList.add(mQTableBean);
	        						}
	    						}
        						ArrayList<RenderUnitData> mAList=mConvUnitList.get(i).getmAnswer();
        						if(mAList!=null && mAList.size()>0)
    							{
        							for(int j=0;j<mAList.size();j++)
	        						{
	        							AnswerBean mATableBean= new AnswerBean();
	        							
	        							RenderText mRText=mAList.get(j).getmRenderText();
	        							String playPath=mAList.get(j).getVideo();
	        							String tag=mAList.get(j).getTag();
	        							String ansTxtId = getAnsTxtID();
	    								
	        							if(mRText!=null)
	        							{
	        								ArrayList<TextSegment> mSList=mRText.getmSegList();
	        								if(mSList!=null && mSList.size()>0)
	        								{
	        									int mSSize=mSList.size();
	        									for(int k=0;k<mSSize;k++)
	        									{
	        										TextSegment mTSBean=mSList.get(k);
	        										if(mTSBean!=null)
	        										{
	        											TextSegmentBean mTxtSegTableBean=new TextSegmentBean();
	        											mTxtSegTableBean.setTextSegID(getTxtSegID());
	        											mTxtSegTableBean.setTextID(ansTxtId);
	        											mTxtSegTableBean.setSimpleText(mTSBean.getSimpleStr());
	        											RenderClick mRClick=mTSBean.getmRClick();
	        											if(mRClick!=null)
	        											{
	        												mTxtSegTableBean.setClickItemId(mRClick.getVocabId());
	        												mTxtSegTableBean.setClickText(mRClick.getValue());
	        												
	        											}
	        											mTxtSegBeanList.add(mTxtSegTableBean);
	        										}
	        										
	        									}
	        								}
	        							}
	        							
	        							mATableBean.setTextID(ansTxtId);
	        							mATableBean.setConvUnitID(convID);
	        							mATableBean.setPlayPath(playPath);
	        							mATableBean.setTag(tag);
	        							mATableBean.setComplete(false);
	        							mABeanList.add(mATableBean);
	        						}
    							}
        						
        						
        					}
        					
        					int insert=mAppEngine.inserIntoDb(DeviceTableType.ConversationTable,mConvBeanList);
        					insert=mAppEngine.inserIntoDb(DeviceTableType.QuestionTable,mQBeanList);
        					insert=mAppEngine.inserIntoDb(DeviceTableType.AnswerTable,mABeanList);
    						insert=mAppEngine.inserIntoDb(DeviceTableType.TextSegmentTable,mTxtSegBeanList);
        					
    						if(insert<=0)
    						{
    							logError("Inside saveConvXml() : not insert : "+insert);
	        					isInsert=true;
	        				}
	        				else
	        				{
	        					AppConstant.mConversationList=null;
	        					logDebug("Exit saveConvXml()");
	        					isInsert=true;
	        				}
        					
        				}
        				else
        				{
        					logError("Inside saveConvXml() : mScenarioUnitList is null.");
        					isInsert=false;
        				}
        			}
        			else
        			{
        				logError("Inside saveConvXml() : mConvList is null.");
    					isInsert=false;
        			}
        		}
        	}
        	else
        	{
        		logError("Inside saveConvXml() : path is null.");
				isInsert=false;
        	}
    		return isInsert;
    	}
    	
    	
    }
}
