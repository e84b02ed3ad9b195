/*
 * Fetches a list of home-screen ad entries from a stats server on a background thread and walks
 * them in order. The first entry that is flagged enabled, fits the device API level and whose
 * target package is not installed supplies the picture URL, button rectangles and show odds, all
 * stored in static fields. The picture is cached in an external storage folder or in the app's
 * private files; if it is missing, it is downloaded on another thread. An activity is then
 * launched with a chance of mAdsShowValidRange out of mAdsShowRange. loadHomeAds must run first,
 * because init sets mActivity and PackageName, which the other methods use.
 */
package com.LandeTo.API;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Random;

/*
 * 首页广告使用说明
 * 本类初始化(初始化包括:加载完广告情况)会访问服务器，获取数据
 * 
 * */

public class CCHomeAds {
	
	public static final int     PictureBuffLen    = 30*1024;
	public static final String  ServerUrl         = "http://stats.example/w/BasCount/adAll?pd=";
	public static final String  FolderName        = "temp";
	public static final long    ConnectTime       = 4500;  
	public static final String  PreferencesFileName = "homePre";
	
	/**
	 * Default rectangles given in left, top, right, bottom order; getAdsInfo overwrites them from
	 * the server's closepos and freepos strings.
	 */
	public static CRect    mCloseBtn    = new CRect(274, 6, 313, 43);
	public static CRect    mFreeAdsBtn  = new CRect(12, 428, 106, 467);
	public static Activity mActivity           = null;
	
	public static String  mAdsDate           = null;
	public static String  mFreeAdsUrl        = null;    //免费推广地址
	public static String  mPictureUrl        = null;
	public static String  mFileName          = null;
	public static String  mTargetPackageName = null;
	public static boolean mClienVisible;
	/**
	 * An ad shows when a random int in [0, mAdsShowRange) is below this value; with the init
	 * values 1 and 2, only a draw of 0 shows, a 50% chance.
	 */
	public static int     mAdsShowValidRange;
	public static int     mAdsShowRange;
	public static int     mAdsShowTime;
	public static Random  mRandom            = new Random();
	/**
	 * Set by isStorageExit; it stays null when external storage is not mounted, and then pictures
	 * are read from and written to the app's private files dir.
	 */
	public static String  mFileFolderPath    = null;
	public static boolean mIsLandscape       = false;
	/**
	 * Set by getAdsInfo; getHomeAds does nothing while it is false.
	 */
	public static boolean mIsVisible         = false;
	public static String  PackageName;
	
	
	protected static final void init(Activity activity) {
		mActivity = activity;
		
		mClienVisible      = true;
		mAdsShowValidRange = 1;
		mAdsShowRange      = 2;
		mAdsShowTime       = 5000;
		
		mRandom.setSeed(System.nanoTime());
		PackageName = activity.getApplication().getPackageName();
		
	}
	
	public static boolean isNetWorkAvailable(Context context)
	{
	  ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	  NetworkInfo info = cm.getActiveNetworkInfo();
	  // No active network, or one that is not connected, counts as unavailable.
	  if(info != null && info.isConnected()){
	    return true;
	  }
	  return false;
	}	
	
	/*loadHomeAds (初始化)*/
	public static final void loadHomeAds(Activity activity) {
		init(activity);
		
		if(!isNetWorkAvailable(activity)) {
			Log.d("TAG", "net error!");
			return;
		}
				
		// Must run before getAdsInfo because it sets mFileFolderPath, which decides where the
		// picture is read and written.
		isStorageExit(FolderName);
		
		// Returns at once; the fetch and everything after it run on a new thread.
		getAdsInfo();
		
	}
	
	//检查本地广告图片，缺失则下载，否则按概率显示
	protected static final void  getHomeAds() {
		if(mIsVisible == false) {
			return;
		}
	
		
		Bitmap bitmap = null;   
		
		if(mFileFolderPath != null) {
			// Decoding acts as the check that a usable picture exists; the bitmap is recycled
			// right after, so it is never displayed from here.
			bitmap = BitmapFactory.decodeFile(mFileFolderPath + "/" + mFileName); 
		} else {
			bitmap = BitmapFactory.decodeFile(mActivity.getFilesDir().getAbsolutePath() + "/" + mFileName);
		}
		
		if(bitmap == null) {
			downloadAds();		
		} else {
			bitmap.recycle();
			
			String file = mFileFolderPath + "/" + mFileName;
			//without an SD card the picture is in the app's own files, read above
			if(mFileFolderPath == null || chkFileIsExist(file)) {
				// With range 2 and valid 1, nextInt yields 0 or 1, and only 0 shows the ad.
				int    randomValue  = mRandom.nextInt(mAdsShowRange);
				
				if(randomValue < mAdsShowValidRange && mClienVisible == true) {
					showAds(mFileName);
				}
			} else {
				// The picture decoded but the file under the folder is missing or empty, so it is
				// fetched again.
				downloadAds();
			}
		
		}
	}
	
	//设置广告可见性
	public static final void setHomeAdsVisible(boolean v) {
		mClienVisible = v;
	}
	
	
	
	
	//开启线程下载保存照片
	protected static final void downloadAds() {
		
		if (mFileFolderPath != null) {
			downloadAds(mPictureUrl, mFileFolderPath + "/"+ mFileName);
			
		} else {
			// With no external folder, the bare file name is passed, and
			// downloadAds(String,String) opens it with openFileOutput in the private dir.
			downloadAds(mPictureUrl, mFileName);
		}
		
	}
	
	
	/*获取广告信息*/
	public static final void getAdsInfo() {
		Thread t = new Thread() {
			
			@Override
			public void run() {
				// A null result is retried once; a second null gives up silently.
				List<Map> list = (List<Map>)HttpClient.doRequest2Object(ServerUrl + PackageName);
				
				if(list == null) {
					list = (List<Map>)HttpClient.doRequest2Object(ServerUrl + PackageName);
					if(list == null) {
						return;
					}
				}
				
				int  API_LEVEL = Integer.parseInt(android.os.Build.VERSION.SDK);    //得到手机的API_LEVEL
				try {
					for(int i=0; i<list.size(); i++)	{
						
						Map<String, String> map = list.get(i);
						String  adFlag = map.get("flag");
						// An entry not flagged "1" hides ads and ends the scan, so entries after
						// it are ignored.
						if(!"1".equals(adFlag)) {
							mIsVisible = false;
							return;
						}
												
						mIsVisible = true;
						
						if(i == 0) {
							// The date is taken only from the first entry.
							mAdsDate   = map.get("date");            //日期
						}
						
						int    curApiLevel = Integer.parseInt(map.get("v"));   //最低版本
						
							//版本判断
							if (curApiLevel <= API_LEVEL) {
								mFreeAdsUrl              = (map.get("freeurl"));  //跳转网址
								// For a freeurl ending in "?id=com.a.b", lastIndexOf finds "id="
								// and the +3 skips it, yielding "com.a.b".
								mTargetPackageName       = mFreeAdsUrl.substring(mFreeAdsUrl.lastIndexOf("id=")+3);
								
								if(chkApkIsInstalled(mTargetPackageName) == false) {																														
									mPictureUrl        			  = (map.get("adurl"));    //下载广告图片地址	
									mFileName                    = mPictureUrl.substring(mPictureUrl.lastIndexOf("/")+1);
									// For an adurl ending in "/pics/banner.png", this gives
									// "banner.png", then "banner", then "banner.pkg"; a name with
									// no dot makes indexOf return -1, and substring throws into
									// the catch below.
									mFileName                    = mFileName.substring(0, mFileName.indexOf('.'));
									mFileName                    = mFileName + ".pkg";
									
									// Expects four comma-separated ints in left, top, right,
									// bottom order; fewer than four throws an index exception,
									// which is caught below.
									String[] str               = (map.get("closepos")).split(",");    //广告位置
									mCloseBtn. left                = Integer.parseInt(str[0]);
									mCloseBtn. top               = Integer.parseInt(str[1]);
									mCloseBtn.right               = Integer.parseInt(str[2]);
									mCloseBtn.bottom              = Integer.parseInt(str[3]);
									
									str                         = (map.get("freepos")).split(",");     //推广按钮位置
									mFreeAdsBtn. left               = Integer.parseInt(str[0]);
									mFreeAdsBtn. top              = Integer.parseInt(str[1]);
									mFreeAdsBtn.right              = Integer.parseInt(str[2]);          
									mFreeAdsBtn.bottom             = Integer.parseInt(str[3]);
									
									// For example, "10,3,5000" shows the ad when a draw in 0..9 is
									// below 3, a 30% chance.
									str                         = (map.get("art")).split(",");              //广告出现概率
									mAdsShowRange                = Integer.parseInt(str[0]);        //广告出现概率范围
									mAdsShowValidRange           = Integer.parseInt(str[1]);        //随机值小于此值时显示广告
									mAdsShowTime                 = Integer.parseInt(str[2]);        //广告出现时间
									
									// Runs on this background thread, so any download or activity
									// start begins from here.
									getHomeAds();
									return;
								}	
								
							}
						
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		};
		
		t.start();
	}
	
	//检测目标软件是否安装
	protected final static boolean chkApkIsInstalled(String packageName) {
		
		// Scans every installed package linearly for an exact name match.
		List<PackageInfo> packages = mActivity.getPackageManager().getInstalledPackages(0);
		boolean isGetApk  = false;
		
		for (int i = 0; i < packages.size(); i++) {
		    PackageInfo packageInfo = packages.get(i);
		     if (packageInfo.packageName.equals(packageName)){
		    	 isGetApk = true;
		    	 break;
		     }
		}
		
		return isGetApk;
	}
	
	//保存图片名称
	public static final void savePreferences() {
		SharedPreferences sp = mActivity.getSharedPreferences(PreferencesFileName, Context.MODE_PRIVATE);
		// commit writes synchronously; getAdsInfo's download failure path stores an empty name
		// here.
		sp.edit().putString("picname", mFileName).commit();
	}
	
	
	//检测文件是否存在且非空 true存在 false不存在
	protected static final boolean chkFileIsExist(String filename) {
		boolean isExist = false;
		File f = new File(filename);
		
		if(f.exists()) {
			// An existing but zero-length file counts as missing.
			isExist = (f.length() != 0);
		}
		
		return isExist;	
	}
	
	//删除文件夹或文件
	protected static final void deleteFile(String filename) {
		File f = new File(filename); 
		
		if(f.exists()) {
			f.delete();
		}	
	}
	
	/**
	 * 检测Storage是否存在 并且在该路径下创建文件夹
	 * @param fileName      要创建的文件夹名字
	 * @return  返回true 有这个路劲 false 不能得到这个路径
	 */
	public static final boolean isStorageExit(String fileName) {
		boolean isExist = false;
		
		boolean sdCardExist = Environment.getExternalStorageState() 
				.equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在 
		
		if(sdCardExist) {
			 
			 File sdcardDir       = Environment.getExternalStorageDirectory();  
			 // The folder sits under the external storage root; the method returns true whenever
			 // storage is mounted, whether or not mkdirs succeeds.
			 mFileFolderPath        = sdcardDir.getPath() + "/"+ fileName;  		 
			 File path            = new File(mFileFolderPath);  
			 
			 isExist = true;
			 
			   if(!path.exists()) {   
			       path.mkdirs(); 
			    }
			}
		
		return isExist;
	}
	
	/*出去流量*/
	public  static final void adOutFlow() {
		CCWebConn.connectServer(mActivity, "http://stats.example/w/BasCount/adoutflow?pd=" + PackageName);
	}
	
	/*入去流量*/
	public static final void adInFlow() {
		CCWebConn.connectServer(mActivity, "http://stats.example/w/BasCount/adinflow?pd=" + PackageName);
	}
	 

	/*下载广告图片*/
	public static final void downloadAds(final String urlAddr, final String picName)  {
	    Thread t = new Thread(){
			
			public  void run() {
				
				OutputStream     outstream   = null;
				InputStream      instream    = null;
				try {
		    		URL              url                     = new URL(urlAddr);
		    		File             outFile                 = new File(picName);
		    		 
		    		// In this branch picName must be a bare file name, because openFileOutput puts
		    		// it in the private files dir.
		    		if (mFileFolderPath == null) {
		    			outstream                            = mActivity.openFileOutput(picName, Context.MODE_PRIVATE);
		    			 
		    		} else {
		    			outstream                            = new FileOutputStream(outFile);
		    		}
		    		
		    		instream                                 = url.openStream();
		    		byte[]           buff                    = new byte[PictureBuffLen];
		            
		            while (true) {
		            	int readed                           = instream.read(buff);
		            	
		            	if (readed == -1) {
		            		break;
		            	}
		            	
		            	// A short read is copied out, so only the bytes actually read are written.
		            	if(readed < PictureBuffLen) {
		            		byte []temp = new byte[readed];
		            		System.arraycopy(buff, 0, temp, 0, readed);
		            		outstream.write(temp);
		            	} else {
		            		outstream.write(buff);
		            	}
		            	
					}//结束while
		     		 
		     		Log.d("TAG", " c ");
		            
			        	outstream.flush();
			       		instream.close();
			       		outstream.close();

			            //显示广告
			            int    randomValue     = mRandom.nextInt(mAdsShowRange);
			    		
			    		if(randomValue < mAdsShowValidRange && mClienVisible == true) {
			    			showAds(mFileName);
			    		}
			        		
		    	} catch (Exception e) {
		    		e.printStackTrace();
		    		try {
		    			if (instream != null) instream.close();
		    			if (outstream != null) outstream.close();
		    		} catch (Exception e1) {
		    		}
		    		// The partial file is deleted from the same location it was written to, and
		    		// the cleared name is saved to preferences.
		    		new File(mFileFolderPath == null ? mActivity.getFilesDir() + "/" + picName : picName).delete();
		    		mFileName = "";
		    		savePreferences();
		    	}	
					
			}
			
			
		};
		
		t.setName("loadads");
		t.start();
	}
	
	
	
	/*显示广告*/
	public static final void showAds(String picName) {
		// Starts CCHomeAdsActivity from the stored activity; callers reach this from background
		// threads.
		Intent intent = new Intent(mActivity, CCHomeAdsActivity.class);
		mActivity.startActivity(intent);
	}
	
	
	//矩形类
	public static class CRect {
		public int top;
		public int left;
		public int right;
		public int bottom;
		
		/**
		 * The arguments come in left, top, right, bottom order, which differs from the field
		 * declaration order.
		 */
		public CRect(int l,int t, int r, int b) {
			top    = t;
			left   = l;
			right  = r;
			bottom = b;
		}
	}

}
