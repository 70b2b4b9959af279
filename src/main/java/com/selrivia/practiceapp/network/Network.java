/*
 * Wraps the app's HTTP traffic behind a singleton that is created lazily. init stores the Context
 * and the logger. Callers then post encrypted form requests (sendServerReq) or multipart uploads
 * (uploadFile), or download files either by streaming over HttpURLConnection (downloadServerFile)
 * or through the system DownloadManager (downloadFile). Each request method returns a response
 * object instead of throwing: its code is 100 on success or a negative value that names the stage
 * that failed. Both download paths push progress into AppEngine.mAppEngine, and CancelDownload can
 * stop downloadServerFile through the shared mCancelDownload flag.
 */
package com.selrivia.practiceapp.network;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.appengine.EngineResponse;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.utility.AppUtility;
import com.selrivia.practiceapp.utility.CipherUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.util.Date;

import org.apache.http.conn.ConnectTimeoutException;

public class Network {
	
	/**
	 * Upload type codes for uploadFile's UPLOADREQUEST argument; they pick the Content-Type header
	 * and how the file at filePath is turned into bytes.
	 */
	public static final int IMAGE_UPLOAD = 1;
	public static final int FILE_UPLOAD = 2;

	public static final int VOICE_UPLOAD = 3;
	/**
	 * Connect timeout in milliseconds, applied by sendServerReq and downloadServerFile only; it
	 * bounds connecting, not reading, and uploadFile sets none.
	 */
	private final int CONN_TIME_OUT = 8000;
	/**
	 * CancelDownload sets this flag. downloadServerFile clears it when it starts and again when it
	 * acts on it, and checks it after the response code is read and after each chunk.
	 */
	public boolean mCancelDownload = false;

	private String 		TAG 					= "NETWORK";
	private LLogger 	mElogger 				= null;
	/**
	 * Created on the first getInstance call and reused afterwards, so every field below carries
	 * over between callers.
	 */
	private static	Network mNetwork			= null;
	private Context 	mContext 				= null;
	public static Network 	getInstance()
	{
		if( mNetwork == null )
		{
			mNetwork			= new Network();
		}


		return mNetwork;
	}

	/**
	 * Connection and stream of the running downloadServerFile call, kept as fields rather than
	 * locals; each call overwrites them.
	 */
	private HttpURLConnection mFiledldHttpUConn	= null;
	private InputStream mFileinStream 			= null;

	/**
	 * Set once init succeeds; after that, a second init returns true without replacing the stored
	 * Context.
	 */
	private boolean		initFlag		= false;
	/**
	 * 102400 bytes, used both as the reader buffer for replies and as the chunk size of streamed
	 * downloads.
	 */
	private int         MAX_IO_BUFFERSIZE	= 1024 * 100; 

	private Network()
	{

	}

	/**
	 * Must succeed before any method that reads mContext (isNetworkAvailable, image uploads, both
	 * downloads). It returns false if the logger singleton is missing or context is null, and
	 * leaves initFlag false so a later call can retry.
	 */
	public boolean init(Context context)
	{
		if( true == initFlag )
		{
			logInfo("init() : Network module is already initialized.");
			return initFlag;
		}

		mElogger = LLogger.getInstance();
		if( null == mElogger )
		{

			return false;
		}

		mElogger.setTag(TAG);

		if( null == context )
		{
			logError("Inside init() : Network : Context is null.");
			return initFlag;
		}

		mContext		= context;

		initFlag 		= true;

		logDebug("Exit init()");
		return initFlag;
	}

	// Info logging is disabled.
	public void logInfo(String info) {
	}


	// Debug logging is disabled.
	public void logDebug(String debugMessage) {
	}

	/**
	 * This method will print an error to log file.
	 * @param 	errorMessage - message to be printed in log file.
	 * @return  void.
	 */
	public void logError(String errorMessage) {
		// Errors are dropped until init has fetched the logger; each message is prefixed with the
		// course name and code from AppConfig.
		if( mElogger != null )
			mElogger.error("APPNAME_"+AppConfig.COURSE_NAME+"_"+ AppConfig.COURSE_CODE +" : "+errorMessage);
	}

	/**
	 * This method will find either network is available OR NOT.
	 * @return If network is available return true,Otherwise return false.
	 */
	public boolean isNetworkAvailable() {
		logDebug("Inside  isNetworkAvailable()");

		boolean status=false;
		try{
			// Throws if init never stored a Context; the catch below turns that into false.
			ConnectivityManager cm = (ConnectivityManager)mContext.getSystemService(mContext.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			if (netInfo != null && netInfo.getState()==NetworkInfo.State.CONNECTED) {
				status= true;
			}else {
				// When there is no active network or it is not connected, this falls back to
				// asking directly about network type 1.
				netInfo = cm.getNetworkInfo(1);
				if(netInfo != null && netInfo.getState()==NetworkInfo.State.CONNECTED)
					status= true;
			}
		}catch(Exception ex){
			logError("Inside isNetworkAvailable() : Exception is : "+ex);
			return false;
		}

		logDebug("Exit isNetworkAvailable() Network status : "+status);
		return status;

	}

	// Synchronous server request
	public NetworkResponse sendServerReq(String api,String jsonRequest) {
		// Encrypts jsonRequest with CipherUtils, posts it to SERVER_BASE + "live/" + api and
		// returns the decrypted reply in respStr with code 100. Codes: -10009 null input, -10011
		// no cipher helper, -10008 bad URL or unexpected error, -10004 or -10003 socket or timeout
		// errors, -10025 other IOException while sending, -10000 out of memory while reading.
		logDebug("Inside sendServerReq()");

		NetworkResponse mNetResp 	= new NetworkResponse();

		if(api == null || jsonRequest == null ){
			mNetResp.netRespCode = -10009;
			logError("Inside sendServerReq() : api is null.");
			return mNetResp;
		}
		CipherUtils mCUtils 		=  CipherUtils.getInstance();
		if( mCUtils == null )
		{
			mNetResp.netRespCode = -10011;
			logError("Inside sendServerReq() : mCUtils is null.");
			return mNetResp;
		}

		String encodeJsonStr 	=  mCUtils.encrypt(jsonRequest);
		HttpURLConnection	conn				= null;

		String 				respStr 	= null;

		InputStream 		mInputStream 		= null;
		OutputStream 		mOutputStream 		= null;

		StringBuffer 		mSBuffer 			= new StringBuffer();
		BufferedReader 		mBufferedReader  	= null;
		String              reqStr      		= null;
		try {
			// The cipher text goes into the form body exactly as encrypt returned it, followed by
			// encType=2.
			reqStr              = "obj="+encodeJsonStr+"&encType=2";
		} catch (Exception ex) {
			mNetResp.netRespCode = -10013;
			logError("Inside sendServerReq() : UnsupportedEncodingException : "+ex);
			return mNetResp;
		}

		URL mUrl;
		try {
			// For example, api "login" gives SERVER_BASE + "live/login".
			mUrl                    = new URL(AppConfig.SERVER_BASE+"live/"+api);
		} catch( Exception ex ) { 
			logError("Inside sendServerReq() : Exception : "+ex);
			mNetResp.netRespCode = -10008;
			return mNetResp; 
		}

		try {
			conn                       = (HttpURLConnection) mUrl.openConnection();   

			if( conn == null )
			{
				mNetResp.netRespCode = -10012;
				logError("Inside sendServerReq() : conn is null.");
				return mNetResp;
			}

			conn.setConnectTimeout(CONN_TIME_OUT);
			// setFollowRedirects is static, so this turns on redirect following for every
			// HttpURLConnection made afterwards in the process, not only for conn.
			HttpURLConnection.setFollowRedirects(true); 
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "close");
			
			// Opening the output stream connects to the server, so connection failures surface
			// here and are sorted by type in the catch blocks below.
			mOutputStream =  conn.getOutputStream();

			if( mOutputStream == null )
			{
				mNetResp.netRespCode = -10014;
				logError("Inside sendServerReq() : conn output stream is null.");
				return mNetResp;
			}

			Writer wout=new OutputStreamWriter(mOutputStream);
			wout.write(reqStr);
			wout.flush();
			// Closing the writer ends the request body; the reply is read only after this.
			wout.close();
		} catch(SocketException sEx) {
			logError("Inside sendSoapRequest() : SocketException : "+sEx);
			mNetResp.netRespCode = -10004;
			return mNetResp;
		} catch(ConnectTimeoutException cTIOEx) {
			logError("Inside sendSoapRequest() : ConnectTimeoutException : "+cTIOEx);
			mNetResp.netRespCode = -10003;
			return mNetResp;  
		} catch( IOException ex ) {
			logError("Inside sendServerReq() : IOException : "+ex);
			mNetResp.netRespCode = -10025;
			return mNetResp;
		} catch( Exception ex ) { 
			logError("Inside sendServerReq() : Exception : "+ex);
			mNetResp.netRespCode = -10008;
			return mNetResp; 
		}

		try {
			try {
				// If the server answers with an error status, getInputStream throws, and the
				// catches below map it by exception type to -10010, -10003 or -10008.
				mInputStream 	= conn.getInputStream();
				   
				if( mInputStream == null )
				{
					mNetResp.netRespCode = -10015;
					logError("Inside sendSoapRequest() : conn output stream is null.");
					return mNetResp;
				}

				mBufferedReader  = new BufferedReader(new InputStreamReader(mInputStream),MAX_IO_BUFFERSIZE);
				String result;
				// readLine drops line terminators, so a reply made of the lines "ab" and "cd"
				// becomes "abcd" before it is decrypted.
				while ((result = mBufferedReader.readLine()) != null)
				{
					mSBuffer.append(result);
				}
				respStr = mSBuffer.toString();
			}catch(java.lang.OutOfMemoryError outMemEx){
				logError("Inside sendServerRequest() : Exception(OutOfMemoryError) in reading line: Exception is :"+outMemEx);
				mNetResp.netRespCode 			= -10000;
				return mNetResp;
			}

			if( respStr == null )
			{
				logError("Inside sendServerRequest() : respStr is null.");
				mNetResp.netRespCode = -10023;
				return mNetResp;
			}            

			logDebug("Inside sendServerReq() resStr : "+respStr);

           // The whole joined body is decrypted in one call.
           respStr = mCUtils.decrypt(respStr);
		} catch(FileNotFoundException fNFEx) {
			logError("Inside sendServerReq() : FileNotFoundException : "+fNFEx);
			mNetResp.netRespCode = -10010;
			return mNetResp;	 
		} catch(ConnectTimeoutException cTIOEx) {
			logError("Inside sendServerReq() : ConnectTimeoutException : "+cTIOEx);
			mNetResp.netRespCode = -10003;
			return mNetResp;  
		} catch(SocketException sEx) {
			logError("Inside sendServerReq() : SocketException : "+sEx);
			mNetResp.netRespCode = -10003;
			return mNetResp;
		} catch( Exception ex ) { 
			logError("Inside sendServerReq() : Exception : "+ex);
			mNetResp.netRespCode = -10008;
			return mNetResp; 
		}



		mNetResp.netRespCode = 100;
		mNetResp.respStr     = respStr;

		logDebug("Exit sendServerReq() ");
		return mNetResp;
	}
	
	// Synchronous server request
		public NetworkResponse uploadFile(String api,String jsonRequest,String filePath,int UPLOADREQUEST) {
			// Sends jsonRequest as plain text together with one file, as a POST with a part named
			// obj and a part named uploadedfile, and returns the reply text as received. Unlike
			// sendServerReq, it sets no connect timeout and does no encryption or decryption. A
			// null api or jsonRequest gives -10011, and a missing file gives -10010.
			logDebug("Inside uploadFile()");
			NetworkResponse mNetResp 	= new NetworkResponse();

			HttpURLConnection conn = null;
			OutputStreamWriter wr = null;
			String lineEnd = "\r\n";
			String twoHyphens = "--";
			// Part separator: each part opens with --***** and the body ends with --*****--.
			String boundary = "*****";
          
			StringBuffer 		mSBuffer 			= new StringBuffer();

			InputStream 		mInputStream 		= null;
			OutputStream 		mOutputStream 		= null;
			String              reqStr              = null;
			if(api == null || jsonRequest == null ){
				mNetResp.netRespCode = -10011;
				logError("Inside sendServerReq() : api is null.");
				return mNetResp;
			}
			try {
				// reqStr is only logged; the body built below carries jsonRequest in its own part.
				reqStr              = "obj="+jsonRequest;
				logDebug("Inside sendServerReq() reqStr : "+reqStr);
			} catch (Exception ex) {
				mNetResp.netRespCode = -10013;
				logError("Inside sendServerReq() : UnsupportedEncodingException : "+ex);
				return mNetResp;
			}
			String respStr 			= null;
			try {
					URL url = new URL(AppConfig.SERVER_BASE+"live/"+api);
					try{
						conn = (HttpURLConnection) url.openConnection();
					} catch (Exception ex){
						// A failed open leaves conn null and is reported below.
					}
				if( conn == null )
				{
					mNetResp.netRespCode = -10012;
					logError("Inside sendServerReq() : conn is null.");
					return mNetResp;
				}

				HttpURLConnection.setFollowRedirects(true); 
				conn.setDoOutput(true);
				conn.setDoInput(true);
				conn.setRequestMethod("POST");
				// The header depends on the type, but the body below uses the same multipart
				// layout for every type that reaches it.
				if(UPLOADREQUEST == FILE_UPLOAD)
					conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
				else if(UPLOADREQUEST == IMAGE_UPLOAD)
					conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
				else if(UPLOADREQUEST == VOICE_UPLOAD)
					conn.setRequestProperty("Content-Type:", " audio/mpeg;boundary=" + boundary);
               else
			         conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

				
				try{
					mOutputStream =  conn.getOutputStream();
				} catch (Exception ex ){
					mNetResp.netRespCode = -10014;
					logError("Inside sendServerReq() : conn output stream is null.");
					return mNetResp;
				}


				if( mOutputStream == null )
				{
					mNetResp.netRespCode = -10014;
					logError("Inside sendServerReq() : oStrm is null.");
					return mNetResp;
				}

					byte[] dataByteArray = null;

					    // bs and the writer wr made below both wrap mOutputStream, so each is
					    // flushed before the other writes; this keeps text and file bytes in order
					    // on the wire.
					    BufferedOutputStream bs = new BufferedOutputStream(mOutputStream);

					// A case that finds an existing file breaks out of the switch with
					// dataByteArray set; if the file is not there, control falls out of the if
					// blocks to that case's -10010 return.
					switch (UPLOADREQUEST) {
					case IMAGE_UPLOAD:
						File imgFile = new File(filePath);
						if(imgFile != null){
							
								if (imgFile.exists()){
								// Decoding the file to a Bitmap and compressing it as PNG means
								// the uploaded bytes are PNG whatever the source format was.
								Bitmap bm = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), Uri.fromFile(imgFile));
								ByteArrayOutputStream blob = new ByteArrayOutputStream();
								bm.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, blob);
								dataByteArray = blob.toByteArray();
								break;
							
							}
						}
						mNetResp.netRespCode = -10010;
						logError("Inside sendServerReq() IMAGE_UPLOAD : file not found.");
						return mNetResp;
					// VOICE_UPLOAD falls through to FILE_UPLOAD, so both read the raw file bytes
					// into memory in 1024-byte chunks.
					case VOICE_UPLOAD:
					case FILE_UPLOAD:
						File logFile =new File(filePath);
						if(logFile != null){
							if(logFile.exists()){
							FileInputStream fIs=new FileInputStream(logFile);
							ByteArrayOutputStream bos = new ByteArrayOutputStream();
							byte[] b = new byte[1024];
							int bytesRead1 = 0;
							while ((bytesRead1 = fIs.read(b)) != -1) 
							{
								bos.write(b, 0, bytesRead1);
							}
							dataByteArray = bos.toByteArray();
								break;
						}
					}
						mNetResp.netRespCode = -10010;
						logError("Inside sendServerReq() VOICE_UPLOAD : file not found.");
						return mNetResp;
					// Any other type value leaves dataByteArray null, so the call ends at the null
					// check below with -10010.
					default:
						break;
					}

					
					wr = new OutputStreamWriter(mOutputStream);

					logDebug("Inside uploadFile() : "+jsonRequest);

					if (dataByteArray == null) {
						mNetResp.netRespCode = -10010;
						logError("Inside sendServerReq() dataByteArray is null.");
						return mNetResp;
					}

					try {

						wr.write(twoHyphens + boundary + lineEnd);
						wr.write("Content-Disposition: form-data; name=\"obj\"" + lineEnd + lineEnd + jsonRequest + lineEnd);
						//add file
						wr.write(twoHyphens + boundary + lineEnd);
						// The filename field carries filePath exactly as given, not only its last
						// segment.
						wr.write("Content-Disposition: form-data; name=\"uploadedfile\";" + "filename=\"" +filePath+ "\"" + lineEnd + lineEnd);
						// Flushing the writer here pushes the part headers out before bs writes
						// the file bytes.
						wr.flush();
						bs.write(dataByteArray);
						// Flushing bs before the writer resumes keeps the closing CRLF and
						// boundary after the file data.
						bs.flush();
						wr.write(lineEnd);
						//end of file
						wr.write(twoHyphens + boundary + twoHyphens + lineEnd);
						wr.flush();
						// Closing the writer also closes mOutputStream, which ends the request
						// body before the reply is read.
						wr.close();
					} catch(SocketException sEx) {
						logError("Inside sendSoapRequest() : SocketException : "+sEx);
						mNetResp.netRespCode = -10004;
						return mNetResp;
					} catch(ConnectTimeoutException cTIOEx) {
						logError("Inside sendSoapRequest() : ConnectTimeoutException : "+cTIOEx);
						mNetResp.netRespCode  = -10003;
						return mNetResp;
					} catch( IOException ex ) { 
						logError("Inside sendServerReq() : IOException : "+ex);
						mNetResp.netRespCode = -10025;
						return mNetResp; 
					} 
					logDebug("Inside uploadFile() : sent");
				try{
					try {
						// Reading the reply uses the same steps and error codes as sendServerReq,
						// except that the text is returned without decryption.
						mInputStream = conn.getInputStream();


						if( mInputStream == null )
						{
							mNetResp.netRespCode = -10015;
							logError("Inside sendSoapRequest() : conn output stream is null.");
							return mNetResp;
						}
						BufferedReader mBufferedReader  
						= new BufferedReader(new InputStreamReader(mInputStream),MAX_IO_BUFFERSIZE);

						String resLine="";
						while ((resLine = mBufferedReader.readLine()) != null)
						{
							mSBuffer.append(resLine);
						}
						respStr = mSBuffer.toString();
					}catch(java.lang.OutOfMemoryError outMemEx){
						logError("Inside sendServerRequest() : Exception(OutOfMemoryError) in reading line: Exception is :"+outMemEx);
						mNetResp.netRespCode 			= -10000;
						return mNetResp;
					}

					if( respStr == null )
					{
						logError("Inside sendServerRequest() : respStr is null.");
						mNetResp.netRespCode = -10023;
						return mNetResp;
					}
					logDebug("Inside sendServerReq() resStr : "+respStr);

				} catch(FileNotFoundException fNFEx) {
					logError("Inside sendServerReq() : FileNotFoundException : "+fNFEx);
					mNetResp.netRespCode = -10010;
					return mNetResp;	 
				} catch(ConnectTimeoutException cTIOEx) {
					logError("Inside sendServerReq() : ConnectTimeoutException : "+cTIOEx);
					mNetResp.netRespCode = -10003;
					return mNetResp;  
				} catch(SocketException sEx) {
					logError("Inside sendServerReq() : SocketException : "+sEx);
					mNetResp.netRespCode = -10003;
					return mNetResp;
				} catch( Exception ex ) { 
					logError("Inside sendServerReq() : Exception : "+ex);
					mNetResp.netRespCode = -10008;
					return mNetResp; 
				}
			} catch(FileNotFoundException fNFEx) {
				logError("Inside sendServerReq() : FileNotFoundException : "+fNFEx);
				mNetResp.netRespCode = -10010;
				return mNetResp;	 
			} catch(ConnectTimeoutException cTIOEx) {
				logError("Inside sendServerReq() : ConnectTimeoutException : "+cTIOEx);
				mNetResp.netRespCode = -10003;
				return mNetResp;  
			} catch(SocketException sEx) {
				logError("Inside sendServerReq() : SocketException : "+sEx);
				mNetResp.netRespCode = -10003;
				return mNetResp;
			} catch( Exception ex ) { 
				logError("Inside sendServerReq() : Exception : "+ex);
				mNetResp.netRespCode = -10008;
				return mNetResp; 
			}


			mNetResp.netRespCode = 100;
			mNetResp.respStr     = respStr;

			logDebug("Exit sendServerReq() ");
			return mNetResp;
		}

	/**
	 * This method used download the given file from the server
	 * @param severUrl - This file url from where should downloaded.
	 * @param fileName - Destination file path where it store.
	 * @param isModule - If true, severUrl is the full file url and download progress is reported.
	 * @return If successfully downloaded return 100,Otherwise will return respective error code.
	 */
	public EngineResponse downloadServerFile(String severUrl,String fileName,boolean isModule)
	{
		// Because the flag is cleared first, a CancelDownload call made before this method starts
		// has no effect; only a call made during the download stops it.
		mCancelDownload = false;
		logDebug("Inside downloadServerFile()");
		EngineResponse engResp = new EngineResponse();
		
		if( severUrl == null )
		{
			engResp.respCode = -10009;
			logError("Inside downloadServerFile() : severUrl is null.");
			return engResp;
		}

		if( fileName == null )
		{
			engResp.respCode = -10010;
			logError("Inside downloadServerFile() : fileName is null.");
			return engResp;
		}

		// Only zipName.getName() is used, and only to build the remote URL when isModule is false.
		File zipName 	= new File(fileName);

		mFileinStream = null;
		
		try {
			long startTime =  new Date().getTime();
			logDebug("Inside downloadServerFile() : startTime : "+startTime);
			URL mUrl;
			if(!isModule)
               mUrl 			= new URL(severUrl+File.separator+zipName.getName());
			else
			   mUrl			= new URL(severUrl);
			
			try {
					mFiledldHttpUConn    	= (HttpURLConnection) mUrl.openConnection();      

				if( mFiledldHttpUConn == null )
				{
					engResp.respCode 		= -10012;
					logError("Inside downloadServerFile() : conn is null.");
					return engResp;
				}

				mFiledldHttpUConn.setConnectTimeout(CONN_TIME_OUT);
				HttpURLConnection.setFollowRedirects(true); 
				mFiledldHttpUConn.setRequestMethod("GET");
				mFiledldHttpUConn.setUseCaches(false);
				mFiledldHttpUConn.setDefaultUseCaches(false);
				mFiledldHttpUConn.setDoOutput(false);
				
				// getResponseCode sends the GET and waits for the headers, so a cancel that
				// arrives during connection setup is caught here, before any local file is
				// created.
				mFiledldHttpUConn.getResponseCode();
				if (mCancelDownload) {
					// No streams are open yet at this point.
					mFiledldHttpUConn.disconnect();
					engResp.respCode = -10034;
					mCancelDownload = false;
					return engResp;
				}
			} catch(SocketException sEx) {
				logError("Inside downloadServerFile() : SocketException : "+sEx);
				engResp.respCode = -10004;
				return engResp;
			} catch(ConnectTimeoutException cTIOEx) {
				logError("Inside downloadServerFile() : ConnectTimeoutException : "+cTIOEx);
				engResp.respCode  = -10003;
				return engResp;
			} catch( IOException ex ) { 
				logError("Inside downloadServerFile() : IOException : "+ex);
				engResp.respCode = -10025;
				return engResp; 
			} catch( Exception ex ) { 
				logError("Inside downloadServerFile() : Exception : "+ex);
				// Unexpected errors at this stage give -10004, not the -10008 used by the outer
				// catch.
				engResp.respCode = -10004;
				return engResp; 
			} 
			// The value from getInternalSdSize less a fixed reserve of 5120; the download goes
			// ahead only if this is at least zipSizeInMB.
			double sdSizeInMB = new AppUtility(mContext, mElogger).getInternalSdSize() - 5120;
			
			logDebug("Inside downloadServerFile() : sdSizeInMB : "+sdSizeInMB+" mb");
			int fileSize = 0;
			// getContentLength returns -1 when the server sends no length.
			fileSize = mFiledldHttpUConn.getContentLength();
			mFiledldHttpUConn.getResponseCode();
			// The integer division happens before the conversion to double, so 3,500,000 bytes
			// gives 3, and anything under 1 MiB (including -1) gives 0, which the next check
			// raises to 1.
			double zipSizeInMB = fileSize/(1024*1024);
			if (zipSizeInMB < 1) {
				zipSizeInMB = 1;
			}
			logDebug("Inside downloadServerFile() : zipsize : "+fileSize+" mb");
			if (sdSizeInMB < zipSizeInMB) {
				logError("Inside downloadServerFile() : SD_SIZE_NOT_AVAILABLE");
				mFiledldHttpUConn.disconnect();
				engResp.respCode = -10030;
				return engResp;
			} else {
				// A missing or zero length is replaced by 4192 so that the progress total below is
				// defined.
				if (fileSize <1) {
					fileSize = 4192;
				}
				// Rounds bytes to the nearest KiB: 1,536,000 becomes 1,536,512/1024 = 1500. The
				// progress call then divides again, 1500/1024 = 1 MiB total. The 4192 fallback
				// becomes 4 KiB, which gives a total of 0.
				fileSize = (fileSize + 512)/1024;

				try
				{
				// The stream is kept in the mFileinStream field so that the cancel branch can
				// close it.
				mFileinStream = new BufferedInputStream(mFiledldHttpUConn.getInputStream());
				logDebug("Inside downloadServerFile() : filePath : "+fileName);
				File mFile = new File(fileName);
				FileOutputStream fileOutStream = null;
				BufferedOutputStream outStream = null;
				
					// Opening the output stream creates the file at fileName, or empties it if it
					// already exists.
					fileOutStream = new FileOutputStream(mFile);
					outStream = new BufferedOutputStream(fileOutStream,MAX_IO_BUFFERSIZE);
					byte[] data = new byte[MAX_IO_BUFFERSIZE];
					int count;
					int totalRead  = 0;
					boolean isNWER = false;
					// Loops until read returns -1 at the end of the stream.
					while( (count = mFileinStream.read(data, 0, data.length)) >= 0 )
					{  
						totalRead += count; 
						// The flag is checked after each read and before that chunk is written, so
						// a cancel returns -10034 and leaves the bytes written so far in the file.
						if (mCancelDownload) {
							outStream.close();
							fileOutStream.close();
							mFileinStream.close();
							mFiledldHttpUConn.disconnect();
							engResp.respCode = -10034;
							mCancelDownload = false;
							return engResp;
						}
						outStream.write(data,0,count);
						if( isModule ){
							 // With isModule set, losing the network stops the loop, and the
							 // method returns -10007 after closing the streams; without isModule,
							 // connectivity is not checked per chunk.
							 boolean isNWAvail = isNetworkAvailable();
								if (!isNWAvail) {
									isNWER = true;
									break;
								} else {
									
									// Progress is sent in whole MiB. Once 1 MiB or more has been
									// read since the last report, that count is sent and totalRead
									// restarts at 0; for example, 1,100,000 bytes reports 1 and
									// the other 51,424 bytes are not counted in later reports.
									// Smaller amounts report 0 against the total.
									if(totalRead/(1024*1024) >= 1){
										AppEngine.mAppEngine.incrementProgressBar(totalRead/(1024*1024), fileSize/1024);
										totalRead = 0;
									} else {
										AppEngine.mAppEngine.incrementProgressBar(0, fileSize/1024);
									}
								}
						}
					}  

					// Both a normal end and a network loss close the streams and disconnect here
					// before the result code is chosen.
					outStream.close();
					fileOutStream.close();
					mFileinStream.close();
					mFiledldHttpUConn.disconnect();
					if(isNWER){
					   engResp.respCode = -10007;
					   return engResp;
					}

				}
				catch(java.lang.OutOfMemoryError outMemEx){
					logError("Inside downloadServerFile() : OutOfMemoryError : "+outMemEx);
					engResp.respCode 			= -10000;
					return engResp;
				}

				long endTime =  new Date().getTime();
				logDebug("Inside downloadServerFile() : startTime : "+startTime+"endTime : "+endTime);
				logDebug("Inside downloadServerFile() : takeTime in ms : "+(endTime-startTime) + " ms");
				logDebug("Inside downloadServerFile() : takeTime in sec : "+(endTime-startTime)/(1000) + " sec");
			}

		}
		catch(FileNotFoundException fNFEx) {
			logError("Inside downloadServerFile() : FileNotFoundException : "+fNFEx);
			engResp.respCode = -10010;
			return engResp;
		}
		catch(ConnectTimeoutException cTIOEx) {
			logError("Inside downloadServerFile() : ConnectTimeoutException : "+cTIOEx);
			engResp.respCode = -10003;
			return engResp;  
		}
		catch(SocketException sEx) {
			logError("Inside downloadServerFile() : SocketException : "+sEx);
			engResp.respCode = -10004;
			return engResp;
		} catch( Exception ex ) {
			logError("Inside downloadServerFile() : Exception : "+ex);
			String mess			= ex.getMessage();
			// A message that contains ENOSPC after its first character is treated as a full disk
			// and gets the same -10030 as the space check.
			if (mess != null && mess.indexOf("ENOSPC") > 0) {
				engResp.respCode = -10030;
				return engResp;
			}
			engResp.respCode = -10008;
			return engResp;
		} 

		engResp.respCode = 100;
		logDebug("Exit downloadServerFile() respCode : "+engResp.respCode);
		return engResp;
	}
	
	/**
	 * Only sets the flag; downloadServerFile sees it at its next check and returns -10034, and
	 * downloadFile never reads it.
	 */
	public void CancelDownload() {
		mCancelDownload = true;
	}

	public EngineResponse downloadFile(String severUrl,String fileName,boolean isModule)
	{
		EngineResponse engResp = new EngineResponse();

		if( severUrl == null )
		{
			engResp.respCode = -10009;
			logError("Inside downloadServerFile() : severUrl is null.");
		} else if( fileName == null )
		{
			engResp.respCode = -10010;
			logError("Inside downloadServerFile() : fileName is null.");
		} else {
			try {
				File zipName 	= new File(fileName);

				long startTime =  new Date().getTime();
				logDebug("Inside downloadServerFile() : startTime : "+startTime);
				Uri mUrl;

				if(!isModule){
					// Builds the URL the same way as downloadServerFile: the file name part of
					// fileName is appended to severUrl when isModule is false.
					mUrl	= Uri.parse(severUrl+File.separator+zipName.getName());   
				} else {
					mUrl	= Uri.parse(severUrl);
				}

				File mFile			= new File(fileName);
				int fileSize 		= -1;
				
				DownloadManager.Request request = new DownloadManager.Request(mUrl);
			    request.setDescription("Testando");
			    request.setTitle("Download");
			    request.allowScanningByMediaScanner();
			    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			    System.out.println(mFile.getAbsoluteFile() + "-"  + mFile.getCanonicalPath());
			    request.setDestinationUri(Uri.parse("file://"+fileName));
			    DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
			    // enqueue returns at once; downloadId is used to find this download's row in the
			    // loop below.
			    long downloadId = manager.enqueue(request);
			    Cursor cursor = null;
			    // Poll the download manager until the download succeeds or fails.
			    boolean downloading = true;
			    // Each pass queries the row again with no wait between passes; a paused or running
			    // status keeps the loop going.
			    while (downloading) {
			    	
			    	DownloadManager.Query q = new DownloadManager.Query();
			        q.setFilterById(downloadId);

			        cursor = manager.query(q);
			        cursor.moveToFirst();
			        int bytes_downloaded = cursor.getInt(cursor
			                .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
			        // Total size in KiB. The DownloadManager reports -1 while the size is unknown,
			        // and -1/1024 gives 0 here.
			        fileSize = cursor.getInt(cursor
		                 .getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))/1024;
			        if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
			            downloading = false;
			            engResp.respCode = 100;
			           
			            
			        }else  if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
			            downloading = false;
			            if(cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON)) == DownloadManager.ERROR_HTTP_DATA_ERROR)
			                   engResp.respCode = -10008;
			            else if(cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON)) == DownloadManager.ERROR_FILE_ERROR)
			                engResp.respCode = -10010;
			            System.out.println(cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON)));
			        }
			        else if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_PAUSED) {
			        	  System.out.println(cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON)));
			          } 
			        // Progress goes to AppEngine in KiB downloaded so far against the total in
			        // KiB; for example, 2,048,000 bytes reports 2000, while 1024 bytes or fewer
			        // report 0.
			        if(bytes_downloaded>1024)
			    	   AppEngine.mAppEngine.incrementProgressBar(bytes_downloaded/1024, fileSize);
			    	  else
			    		  AppEngine.mAppEngine.incrementProgressBar(0, fileSize);
			          // Each pass opens a new cursor, and it is closed here before the next query.
			          cursor.close();
			    }
			} catch( Exception ex ) {
				// Any exception is logged and reported as -10008.
				Log.i(TAG, String.valueOf(ex.getMessage()));
				logError("Inside downloadFile() : Exception : "+ex);
				engResp.respCode = -10008;
			} 
		}

		return engResp;
	}

}
