package com.daldavel.caligochaser.normal.freefull.china360.cn.android.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldavel.downcheck.DownloadCheck;
import com.daldavel.hub.activity.HubConstant;
import com.daldavel.module.c2dm.C2DM;
import com.daldavel.module.inapp.InApp;
import com.daldavel.weibo.WeiboEntry;
import com.daldavel.wrapper.LBilling;
import com.daldavel.wrapper.WrapperActivity;
import com.daldavel.wrapper.WrapperData;
import com.daldavel.wrapper.WrapperDirtyRenderer;
import com.daldavel.wrapper.WrapperJinterface;
import com.daldavel.wrapper.module.Notice;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.File;
import java.io.InputStream;

public class MainActivity extends WrapperActivity {

	public WeiboEntry weiboEntry;
	/************************************************************GOOGLE MARKET BEGIN**********************************************************/
	DownloadCheck wrapperDownloadCheck = null;
	private static final float __APP_SND_SIZE = 1.24f;
	private static final float __APP_PACKAGE_SIZE = 1.91f;
	
	/************************************************************GOOGLE MARKET END************************************************************/
	public static MainActivity mainactivity = null;
	private ConnectivityManager connectivityManager = null;
	
	//Display Ad(admob).
	private static AdView adView;
	
    private static ADHandler adHandler;
    public static final String KEY_NAME_HUB_ALERT = "HUB_GETREWARD_ALERT";
    private static Hubhandler hubhandler;
    public static boolean Hub_getreward;
    private static boolean isAdEnabled = false;
	final private DialogInterface.OnKeyListener DialogKeyListener = new DialogInterface.OnKeyListener(){
        @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) { return true; }
    };
    final private DialogInterface.OnClickListener ClicktoFinish = new DialogInterface.OnClickListener(){
        @Override
        public void onClick(DialogInterface dialog, int whichButton){ MainActivity.this.finish(); }
    };
	
    //in app purchase (lebi)
    public static LBilling lBilling;
    
    static {
        System.loadLibrary( "game" );
        mainactivity = null;
    }
    
	InApp c2sInapp = null;
	
	
	
	
	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		
		/**PRE PROCESS*/
		/***********************************************************************************************************************************/
		mainactivity = this;
		
		wrapperData.setPackageName( getPackageName() );
		
		setContentView( R.layout.main );	
		wrapperView = ( GLSurfaceView )findViewById( R.id.glsurfaceview );
		
        //1. admob
        adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        LinearLayout layout_Admob = (LinearLayout) findViewById(R.id.linearLayout);
        layout_Admob.addView(adView);
        layout_Admob.setGravity(Gravity.RIGHT);
        AdRequest adRequest = new AdRequest();
        adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
        adView.loadAd(adRequest);
        adView.setVisibility(View.GONE);
        adHandler = new ADHandler();
        hubhandler= new Hubhandler();
        
        //in app purchase (lebi)
        lBilling = new LBilling();
        lBilling.setActivity(mainactivity);
        
		wrapperRenderer = new WrapperDirtyRenderer( wrapperView, mainactivity );
		wrapperNotice = new Notice( mainactivity, wrapperView );

		// 2.downloadcheck
		wrapperDownloadCheck = new DownloadCheck(mainactivity);

		wrapperUserDefined.setActivity( mainactivity );
		wrapperJinterface.setActivity( mainactivity );
		wrapperStatistics.setActivity( mainactivity );
		
		c2sInapp = new InApp( mainactivity, wrapperView, false);
	
		
		wrapperJinterface.setGLSurfaceView( wrapperView, wrapperRenderer );
		Window wd = getWindow();
		wd.setFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
		
		sensorManager = (SensorManager)mainactivity.getSystemService( SENSOR_SERVICE );
		accelerometer_sensor = sensorManager.getDefaultSensor( Sensor.TYPE_ACCELEROMETER );
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
    	{
    		
    		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE); 
            Display display = windowManager.getDefaultDisplay();
               
            
    	   gyroManager = new com.daldavel.wrapper.GyroManager(getResources().getConfiguration().orientation, display.getRotation());
    	}
        else
        {
    	    gyroManager = new com.daldavel.wrapper.GyroManager();
        }
		
		TelephonyManager telephonyManager = (TelephonyManager)mainactivity.getSystemService( TELEPHONY_SERVICE );
		wrapperJinterface.setTelephonyManager( telephonyManager );
		
		soundManager.setActivity( mainactivity );
		
		Vibrator vibrator = (Vibrator)mainactivity.getSystemService( VIBRATOR_SERVICE );
		wrapperJinterface.setVibrator( vibrator );
		
		WifiManager wifiManager = (WifiManager)mainactivity.getSystemService( WIFI_SERVICE );
		wrapperJinterface.setWifiManager( wifiManager );
		
		audioManager = (AudioManager)mainactivity.getSystemService( AUDIO_SERVICE );
		previousMediaVolInGame = audioManager.getStreamVolume( AudioManager.STREAM_MUSIC );
		mainactivity.setVolumeControlStream( AudioManager.STREAM_MUSIC );
		
		connectivityManager = (ConnectivityManager)mainactivity.getSystemService( CONNECTIVITY_SERVICE );
		wrapperJinterface.setConnectivityManager( connectivityManager );
		
		
	//text field(edittext) initial setting
		FrameLayout layout = ( FrameLayout )findViewById( R.id.hideDefaultInputContainer );
		EditText editField = ( EditText )findViewById( R.id.userinput );
		Button enterButton = ( Button )findViewById( R.id.enter );
		Button cancelButton = ( Button )findViewById( R.id.cancel );
		layout.setBackgroundColor( 0xBB000000 );
		editField.setText( null );
		setControlWidthbyPercent( editField, 64 );
		setControlWidthbyPercent( enterButton, 32 );
		setControlWidthbyPercent( cancelButton, 32 );
		// add OnKeyListener (for enter Key and Back Key)
		setEditTextOnKeyListener( editField );
		// add TextChangeListener & FocusChangeListener
		setDefaultEditTextTextChangedListener( editField );
		// add button event - onclickListener
		setButtonOnClickListener();
		
		
		wrapperData.setAppRunning( true );
		/**PRE PROCESS FINISH*/
		/***********************************************************************************************************************************/
		
		/**GET CURRENT INFO, IF POSSIBLE*/
		/***********************************************************************************************************************************/
		PackageManager packManager = mainactivity.getPackageManager();
		try {
			ApplicationInfo appInfo = packManager.getApplicationInfo( wrapperData.getPackageName(), 0 );
			wrapperData.setApkFilePath( appInfo.sourceDir );
		
		
		
		} catch ( Exception e ) {
			e.printStackTrace();
		}
		/**GET CURRENT INFO FINISH*/
		/***********************************************************************************************************************************/
		

		
		/**FILE(*.FRY, *.SND, IMAGE(LOADING)) SETUP*/
		/***********************************************************************************************************************************/
		removeFileRecursive( "/data/data/" + wrapperData.getPackageName() + "/C2S_Res/" );
       	removeFileRecursive( "/sdcard/Android/data/" + wrapperData.getPackageName() + "/files/SE/" );
		wrapperData.setAssetManager( mainactivity.getAssets() );
		
		

       	/************************************************************HOWSERVICE BEGIN************************************************************/
		
	   	weiboEntry = new WeiboEntry();
    	WeiboEntry.setActivity(mainactivity);
    	new C2DM( mainactivity, true, false );
		
    	/*************************************************************HOWSERVICE END*************************************************************/

		
		// Hub
		HubConstant.HubInitializeJNI(this);
		HubConstant.APPID = "com.daldavel.caligochaser.normal.freefull.china360.cn.android.common";
		/***********************************************************************************************************************************/
		
	}
	
    private void InitializeSecurityModule()
    {
    }
	
    // Deletes the file or directory at path, including all of its contents.
    private void removeFileRecursive( String path ) {
		File thisfile = new File( path );
		if( thisfile.exists() ) {
			if( thisfile.isDirectory() ) {
				String[] childfiles = thisfile.list();
				if( childfiles != null ) {
					for( int i = 0; i < childfiles.length; i++ ) {
						removeFileRecursive( new File( thisfile, childfiles[i] ).getPath() );
					}
				}
			}
			thisfile.delete();
		}
	}
    
    @Override
	public void setBackgroundImageProperty( final int ViewPortFlag ) {
		ImageView imageView = (ImageView) findViewById( R.id.image_bg );
		switch( ViewPortFlag ) {
		case 1:
			imageView.setScaleType( ImageView.ScaleType.FIT_START );
			break;
		case 2:
			imageView.setScaleType( ImageView.ScaleType.FIT_CENTER );
			break;
		case 3:
			imageView.setScaleType( ImageView.ScaleType.FIT_END );
			break;
		}
	}
	
	@Override
	public void initializeBackgroundImage() {
		final String imagefilename = "MainBackgroundImage";
		final ImageView imageView = (ImageView) findViewById( R.id.image_bg );
		try ( InputStream is = wrapperData.getAssetManager().open( WrapperData.GAME_ASSETS_PATH + "/" + imagefilename + WrapperData.RES_NAME_APPEND ) ) {
			
			Bitmap bitmap = BitmapFactory.decodeStream( is );
			imageView.setImageBitmap( bitmap );
		} catch ( Exception e ) {
			e.printStackTrace();
			return;
		}
		runOnUiThread( new Runnable() {
			@Override
			public void run() {
				imageView.setVisibility( View.VISIBLE );
			}
		});
	}
	
	@Override
	public void dismissBackgroundImage() {
		ImageView imageView = (ImageView) findViewById( R.id.image_bg );
		imageView.setVisibility( View.GONE );
	}

	@Override
	public void ProgressBarStatus( int cur, int total ) {
		ProgressBar progress = (ProgressBar) findViewById( R.id.progress_bar );
		progress.setProgress( (int)( 100.0*cur/total ) );
	}
	
	@Override
	public void InitializeProgressStatus( String text ) {
		TextView progress_text = (TextView) findViewById( R.id.progress_text );
		progress_text.setText( text );

		ProgressBarStatus( 0, 1 );

		RelativeLayout progresslayout = (RelativeLayout) findViewById( R.id.ProgressStatus );
		RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) progresslayout.getLayoutParams();
		
		View skin_bottom = mainactivity.findViewById( R.id.Skin_for_CENTER_BOTTOM );
		if( skin_bottom.getVisibility() == View.GONE ) {
			rlp.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM );
		}
		else {
			rlp.addRule( RelativeLayout.ABOVE, skin_bottom.getId() );
		}
		
		progresslayout.setLayoutParams( rlp );
	}
	/********************************ACTIVITY LIFE-CYCLE****************************************************/
	/**************************************pause and resume**********************************************************/
	@Override
	protected void onPause() {
		super.onPause();
		wrapperData.setAppRunning( false );
		wrapperEventHandler.setHoldEvent( true );
		isGoingtostartActivity = true;
		wrapperEventHandler.ResetPointCount();
		
		/*****Hide Soft Keyboard half state*****/
		if ( WrapperJinterface.IsShowInputControls || g_focusededitText != null ) {
			InputMethodManager IMM = (InputMethodManager)mainactivity.getSystemService(INPUT_METHOD_SERVICE);
			IMM.hideSoftInputFromWindow( wrapperView.getWindowToken(), 0 );
		}
		InApp.pause();
		Thread delayedThread = new Thread() {
			public void run() {				
				try {
					Thread.sleep( 400 );
				} catch( Exception e ) {
					e.printStackTrace();
				}
				
				previousMediaVolInGame = audioManager.getStreamVolume( AudioManager.STREAM_MUSIC );
				audioManager.setStreamVolume( AudioManager.STREAM_MUSIC, previousMediaVolOutOfGame, 0 );
				sensorManager.unregisterListener( gyroManager);
			}
		};
		
		delayedThread.start();
		wrapperRenderer.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		wrapperRenderer.onResume();
		wrapperData.setAppRunning( true );



	   	Thread delayedThread = new Thread() {
			public void run() {			
				try {
					Thread.sleep( 450 );
				} catch( Exception e ) {
					e.printStackTrace();
				}
				// Paused again meanwhile: the pause has left the game's volume and the sensor off.
				if( isGoingtostartActivity )
					return;
				previousMediaVolOutOfGame = audioManager.getStreamVolume( AudioManager.STREAM_MUSIC );
				audioManager.setStreamVolume( AudioManager.STREAM_MUSIC, previousMediaVolInGame, 0 );
				sensorManager.registerListener( gyroManager, accelerometer_sensor, SensorManager.SENSOR_DELAY_FASTEST );
			}
		};
		delayedThread.start();
		InApp.resume();
		wrapperEventHandler.ResetPointCount();
		
		/*****Show Soft Keyboard half state*****/
		if ( WrapperJinterface.IsShowInputControls || g_focusededitText != null ) {
			final EditText text;
			if ( g_focusededitText == null )
				text = (EditText)findViewById(R.id.userinput);
			else
				text = g_focusededitText;
			Thread showSoftkeyboard = new Thread() {
				public void run() {			
					try {
						Thread.sleep( 500 );
					} catch( Exception e ) {
						e.printStackTrace();
					}
					InputMethodManager IMM = (InputMethodManager)mainactivity.getSystemService(INPUT_METHOD_SERVICE);
					IMM.showSoftInput( text, InputMethodManager.SHOW_FORCED );
				}
			};
			showSoftkeyboard.start();
		}
		isGoingtostartActivity = false;
		wrapperEventHandler.setHoldEvent(false);
	}
	
	/**************************************pause and resume**********************************************************/
	/**************************************Destroy and block*********************************************************/
	@Override
	public void onDestroy() {
        Log.i("GameMain","onDestroy Start");
        if (adView != null) adView.destroy();
        super.onDestroy();
    	soundManager.StopAll( true );
        Thread delayedThread = new Thread() {
            public void run() { 
	    
	    		try {
	    			Thread.sleep( 450 );
	    		} catch( Exception e ) {
	    			e.printStackTrace();
	    		}
	    		
                // Android Specific - Exit does not dead process
                System.exit( 0 );
	    	}
	    };
        
        delayedThread.start();
        Log.i("GameMain","onDestroy End");
	}
	
	/**************************************Destroy and block*********************************************************/
	/**************************************sd card related alert dialog*********************************************************/
    
    @Override
    protected Dialog onCreateDialog(int id) 
    {
    
        Dialog dialog=null;
        /********************************************checking sd-card status dialog*********************************************/
        if(id == Dialog_type_License)
        {
            String INSTALLGUIDE = "Install Guide\n\nPlease make sure your SD-Card is inserted before installing this game. More than 3.15 MB space is required to download the additional resources within your SD-Card.\n\n\n";
            String RECOMMENDATIONS = "Recommendations\n\n";
            String RECOMMENDATIONS_1 = "* Installing additional resources will not affect any data loss to the players with previous versions.\n";
            RECOMMENDATIONS += RECOMMENDATIONS_1;
            String RECOMMENDATIONS_2 = "* If this screen appears, even if you have successfully loaded the game after downloading the additional resources, check the status of your SD-Card and restart your application.\n";
            RECOMMENDATIONS += RECOMMENDATIONS_2;
            String RECOMMENDATIONS_3 = "* If your SD-Card does not hold any problem, this might have occurred due to the few possible malfunctions. Please re-install the additional resources.\n";
            RECOMMENDATIONS += RECOMMENDATIONS_3;
            
            String LICENSETERMS_LICENSE =
                "\n\nLicense Terms\n\nPlease read the below License Terms carefully and if you do not accept these terms, you shall not install and use this game software.\n\n" +
                "1. LICENSE\n\n"+
                "DaldaVel grants you a non-exclusive, non-transferable, limited right and license to install and use the software.\n"+
                "Any terms and the rights granted to you, the user, by DaldaVel do not give you any title to or ownership of this game software and should not be construed as a sale or transfer of any intellectual property rights in or to this game software.\n\n";

            String LICENSETERMS_RESTRICTION = "2. RESTRICTIONS:\n\nYou shall not,\n1) Use, copy, transfer or distribute this game software or part of it;\n2) Modify, merge, translate, decompile or reverse engineer or create derivative works out of this game software;\n3) Rent, loan, charge or otherwise deal in this game software or any part or interest therein or under this License Terms;\n4) Use the software for any illegal or immoral purposes;\n5) Sell, license, distribute or otherwise transfer this software or and copies without the express consent of us.\n\nInstallation will be proceeded if you accept these License Terms."; 

            resMsg = INSTALLGUIDE + RECOMMENDATIONS + LICENSETERMS_LICENSE + LICENSETERMS_RESTRICTION; 
            dialog = new AlertDialog.Builder( mainactivity )
            .setIcon( R.drawable.alert_dialog_icon )
            .setTitle("License")
            .setMessage(resMsg)
            .setPositiveButton("ACCEPT",new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int whichButton){
                showDialog(Dialog_type_sdcard_notice);
                }
            })
            .setNegativeButton("Decline", ClicktoFinish)
            .setOnKeyListener(DialogKeyListener)
            .create(); 
        }
        else if(id == Dialog_type_sdcard_notice)
        {   
            
            //Additional resources will be downloaded to your SD card. Do you agree?
            resMsg = "Additional resources will be downloaded to your SD card.\nDo you agree?";
            dialog = new AlertDialog.Builder( mainactivity )
            .setIcon( R.drawable.alert_dialog_icon )
            .setTitle("SD-Card Notice")
            .setMessage( resMsg )
            .setPositiveButton( "Agree", new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    if( Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED ) ) {
                        if( WrapperJinterface.GetActiveWifi() == '\u0001' )
                            showDialog( Dialog_type_wifi_notice );                           
                        else                                                                                                            
                            showDialog( Dialog_type_wifi_not_active );                         
                    }
                    else{
                        showDialog( Dialog_type_sdcard_error );
                    }
                }
            } )
            .setNegativeButton( "Disagree", ClicktoFinish )
            .setOnKeyListener( DialogKeyListener )
            .create(); 
        }
        else if(id == Dialog_type_sdcard_error) 
        {
            resMsg = "Unwritable SD-card.\nYou need a writable SD-card.";
            dialog = new AlertDialog.Builder(mainactivity).setIcon(R.drawable.alert_dialog_icon).setTitle("SD-Card Error").setMessage(resMsg)
                .setPositiveButton("ACCEPT", ClicktoFinish)
                .setOnKeyListener(DialogKeyListener)
                .create();
        }
        /********************************************sd card status cheking dialog*********************************************/
        /********************************************checking wifi status dialog*********************************************/
        else if(id == Dialog_type_wifi_notice)	
        {
            resMsg = "Wi-fi connection is available, now.\nDo you want to download the additional resources by using Wi-fi networks?";
            dialog = new AlertDialog.Builder( mainactivity )
            .setIcon( R.drawable.alert_dialog_icon )
            .setTitle("Wi-fi Notice")
            .setMessage( resMsg )
            .setPositiveButton( "Agree", new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    wrapperJinterface.callNativeDownloadProcess();
                }
            } )
            .setNegativeButton( "Disagree", ClicktoFinish )
            .setOnKeyListener( DialogKeyListener )
            .create(); 
        }
        else if(id == Dialog_type_wifi_not_active) 
        {       
            resMsg = "Currently, Wi-fi connection is not available. Use 3g Networks or go to the 'Settings' to check your Wi-fi Networks.";                  
            dialog = new AlertDialog.Builder( mainactivity )
            .setIcon( R.drawable.alert_dialog_icon )
            .setTitle("Wi-fi Error")
            .setMessage( resMsg )
            .setPositiveButton("Retry", new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    if( WrapperJinterface.GetActiveWifi() == '\u0001' )
                        showDialog( Dialog_type_wifi_notice );
                    else                    
                        showDialog( Dialog_type_wifi_re_check );
                }
            })
            .setNeutralButton("Use 3G Network", new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    wrapperJinterface.callNativeDownloadProcess();
                }
            })
            .setNegativeButton("Exit", ClicktoFinish)
            .setOnKeyListener(DialogKeyListener)
            .create();
        }
        else if(id == Dialog_type_wifi_re_check) 
        {
            resMsg = "Still, unable to connect to Wi-fi networks. Would you like to use 3g networks to download it?";
            dialog = new AlertDialog.Builder( mainactivity )
            .setIcon( R.drawable.alert_dialog_icon )
            .setTitle("Wi-fi recheck error")
            .setMessage( resMsg )
            .setPositiveButton( "Use 3G Network", new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    wrapperJinterface.callNativeDownloadProcess();
                }
            } )
            .setNegativeButton( "Refuse", ClicktoFinish )
            .setOnKeyListener(DialogKeyListener)
            .create();
        }
        else if(id == Dialog_type_download_error)
        {   
            
            resMsg = "Download failed. Please restart application.";
            dialog = new AlertDialog.Builder( mainactivity )
            .setIcon( R.drawable.alert_dialog_icon )
            .setTitle("Download error")
            .setMessage( resMsg )
            .setPositiveButton( "ACCEPT", ClicktoFinish )
            .setOnKeyListener(DialogKeyListener)
            .create();
        }
        /********************************************checking wifi status dialog*********************************************/
        
        return dialog;
    }
    /**************************************sd card related alert dialog*********************************************************/
    /**********************************************NetBill**********************************************************/
	@Override
	public void NetBillConnect( int platform ) {
		switch( platform ) {
		case WrapperJinterface.NETBILL_PLATFORM_GOOGLE_MARKET:
				
			break;
		}
	}
	
	@Override
	public void NetBillSocketConnect( String addr, int port, boolean _mode, int platform ) {
		switch( platform ) {
		case WrapperJinterface.NETBILL_PLATFORM_GOOGLE_MARKET:
			
			break;
		}
	}
	
	@Override
	public void NetBillSocketWrite( byte buf[], int len, int platform ) {
		switch( platform ) {
		case WrapperJinterface.NETBILL_PLATFORM_GOOGLE_MARKET:
			
			break;
		}
	}
	
	@Override
	public void NetBillSocketRead( byte buf[], int len, int platform ) {
		switch( platform ) {
		case WrapperJinterface.NETBILL_PLATFORM_GOOGLE_MARKET:
			
			break;
		}
	}
	
	@Override
	public void NetBillSocketClose( int platform ) {
		switch( platform ) {
		case WrapperJinterface.NETBILL_PLATFORM_GOOGLE_MARKET:
			
			break;
		}
	}
	
	@Override
	public void NetBillClose( int platform ) {
		switch( platform ) {
		case WrapperJinterface.NETBILL_PLATFORM_GOOGLE_MARKET:
			
			break;
		}
	}
	/**********************************************NetBill**********************************************************/
	@Override
	public void runInAppPurchase( final int itemNumber, final String itemID, final int byMarket ) {
		wrapperInAppPurchase.setItemNumber( itemNumber );
		wrapperInAppPurchase.setItemID( itemID );
		runOnUiThread( new Runnable() {
			public void run() {
				switch( byMarket ) {
					default:
						break;
				}
			}
		});
	}
	
	/************************************TEXT FIELD(EDITTEXT)************************************************************/
	// top control function block
	@Override
	public void showInputControls( boolean show ) {
		FrameLayout layout = ( FrameLayout )findViewById( R.id.hideDefaultInputContainer );
		layout.setVisibility( show ? View.VISIBLE : View.GONE );
		wrapperEventHandler.setShowInputControls(show);
		
		InputMethodManager IMM = (InputMethodManager)mainactivity.getSystemService(INPUT_METHOD_SERVICE);
        if (  !show )
  	  	{
  	  		IMM.hideSoftInputFromWindow( wrapperView.getWindowToken(), 0 );
  	  		wrapperView.requestFocus();
  	  	}
  	    else
  	  	{
  	  		EditText editField = ( EditText )findViewById( R.id.userinput );
  	  		editField.setText( WrapperJinterface.userInputStringOrigin );
  	  		editField.setSelection( WrapperJinterface.userInputStringOrigin.length() );
  	  		editField.requestFocus();
  	  		IMM.showSoftInput( editField, InputMethodManager.SHOW_FORCED );
  	  	}
	}
	
	@Override 
	public void InitializeExitButton() { 
		Button exit_btn = (Button) findViewById( R.id.DView_Exit_Btn );
		RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) exit_btn.getLayoutParams();
		
		View skin_top = mainactivity.findViewById( R.id.Skin_for_CENTER_TOP );
		if( skin_top.getVisibility() == View.GONE ) {
			rlp.addRule( RelativeLayout.ALIGN_PARENT_TOP );
		}
		else {
			rlp.addRule( RelativeLayout.BELOW, skin_top.getId() );
		}
		
		exit_btn.setLayoutParams( rlp );
	}
	
	@Override
	public void showDownloadView( boolean show ) {
		Button exit_btn = (Button) findViewById( R.id.DView_Exit_Btn );
		RelativeLayout progresslayout = (RelativeLayout) findViewById( R.id.ProgressStatus );
		if( show ) {
			exit_btn.setVisibility( View.VISIBLE );
			progresslayout.setVisibility( View.VISIBLE );
		}
		else {
			exit_btn.setVisibility( View.GONE );
			progresslayout.setVisibility( View.GONE );
		}
	}
	
	@Override 
	public void initializeDownloadView() { 
		Button ExitButton = (Button) findViewById( R.id.DView_Exit_Btn );
    	ExitButton.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v ){ 
				wrapperJinterface.callNativeForceStopDownload();
			}
		});
	}
	
	@Override
	public void setSkinProperty( final int ViewPortFlag ) {
		int screen_height = WrapperJinterface.GetRealScreenHeight();
		int game_height = WrapperJinterface.GetScreenHeight();
		int screen_width = WrapperJinterface.GetRealScreenWidth();
		int game_width = WrapperJinterface.GetScreenWidth();
		double rate_height = (double)(screen_height - game_height )/screen_height*100;
		double rate_width = (double)(screen_width-game_width)/screen_width*100;
		
		//adjust skin(height)
		View skin_top = findViewById( R.id.Skin_for_CENTER_TOP );
		View skin_bottom = findViewById( R.id.Skin_for_CENTER_BOTTOM );
		if( screen_height != game_height ) {
			
			switch( ViewPortFlag) {
				case 1:
				skin_bottom.setVisibility( View.VISIBLE );
				setControlHeightbyPercent(skin_bottom, rate_height);
				break;
			case 2:
				skin_top.setVisibility( View.VISIBLE );
				setControlHeightbyPercent( skin_top, rate_height/2 );
				skin_bottom.setVisibility( View.VISIBLE );
				setControlHeightbyPercent( skin_bottom, rate_height/2 );
				break;
			case 3:
				 skin_top.setVisibility( View.VISIBLE );
				 setControlHeightbyPercent( skin_top, rate_height );
				 break;
			}
		}
		
		//adjust skin(width)
		View skin_center_left = findViewById( R.id.Skin_for_CENTER_LEFT );
		View skin_center_right = findViewById( R.id.Skin_for_CENTER_RIGHT );
		if( ( screen_width != game_width ) && ViewPortFlag == 2 ) {
			skin_center_left.setVisibility( View.VISIBLE );
			skin_center_right.setVisibility( View.VISIBLE );
			setControlWidthbyPercent( skin_center_left, rate_width/2 );
			setControlWidthbyPercent( skin_center_right, rate_width/2 );
		}
		else {
			skin_center_left.setVisibility( View.GONE );
			skin_center_right.setVisibility( View.GONE );
		}
	}
	
	private void setControlWidthbyPercent( View view, double percent ) {
		Display disp = getWindowManager().getDefaultDisplay();
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.width = (int)( disp.getWidth()*percent/100 + 0.5 );
		view.setLayoutParams( lp );
	}
	
	private void setControlHeightbyPercent( View view, double percent ) {
		Display disp = getWindowManager().getDefaultDisplay();
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.height = (int)( disp.getHeight()*percent/100 + 0.5 );
		view.setLayoutParams( lp );
	}
	
	private void setControlWidthbyPixel( View view, int width ) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.width = width;
		view.setLayoutParams( lp );
	}
	
	private void setControlHeightbyPixel( View view, int height ) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.height = height;
		view.setLayoutParams( lp );
	}
	
	private void UserInputOver( EditText editField, String text )
	{
		editField.setText( null );
		WrapperJinterface.userInputString = text;
		wrapperJinterface.callNativeDefaultUserInput();
		
		
	}
	private void setEditTextOnKeyListener( EditText edit ) {
		edit.setOnKeyListener( new EditText.OnKeyListener() {		
			@Override
			public boolean onKey( View v, int keyCode, KeyEvent event ) {
				// if the event is a key-down event on the "enter" button, hide the inputcontrol and get user input
				if( event.getAction() == KeyEvent.ACTION_DOWN ) {
					if( KeyEvent.KEYCODE_ENTER == keyCode ) {
						EditText editField = ( EditText )findViewById( R.id.userinput );
						UserInputOver( editField, editField.getText().toString() );
						return true;
					}
					else if( KeyEvent.KEYCODE_BACK == keyCode )
					{
						EditText editField = ( EditText )findViewById( R.id.userinput );
						UserInputOver( editField, WrapperJinterface.userInputStringOrigin );
					}
				}
				
				return false;
			}
		});
	}
	
	private void setButtonOnClickListener() {
		Button enterButton = ( Button )findViewById( R.id.enter );
		enterButton.setOnClickListener( new View.OnClickListener() {
			public void onClick( View view ) {
				EditText editField = ( EditText )findViewById( R.id.userinput );
				UserInputOver( editField, editField.getText().toString() );
			}
		});
		
		Button cancelButton = ( Button )findViewById( R.id.cancel );
		cancelButton.setOnClickListener( new View.OnClickListener() {
			public void onClick( View view ) {
				EditText editField = ( EditText )findViewById( R.id.userinput );
				UserInputOver( editField, WrapperJinterface.userInputStringOrigin );
			}
		});
	}
	
	private void setDefaultEditTextTextChangedListener( EditText edit ) {
		
		edit.addTextChangedListener( new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged( CharSequence s, int start, int count, int after ) {}
			
			@Override
			public void afterTextChanged( Editable s ) {
				// don't need to change char in JNI native code.
			}
			
		});
	}
	
	
	// -----------------------edit text field--------------------------
	private void setEditTextFocusChangedListener( EditText edit, final int index ) {
		edit.setOnFocusChangeListener( new EditText.OnFocusChangeListener() {
			@Override
			public void onFocusChange( View view, boolean focused ) {
				if( focused )
					g_focusededitText = (EditText)view;
				else
					g_focusededitText = null;
				// 0: editor activated, 1: editor deactivated
				wrapperJinterface.callNativeUserInput( g_userInputCB[index], index, focused?0:1 );
			}
		});
	}
	
	private void setEditTextTextChangedListener( EditText edit, final int index ) {
		g_TextWatcher[index] = new TextWatcher() {
			public void onTextChanged( CharSequence s, int start, int before, int count ) {
				if( g_justSecureChanged == false && g_justkeyboardChanged == false ) {
					g_Text[index] = g_editText[index].getText().toString();
					// 2: editor text changed
					wrapperJinterface.callNativeUserInput( g_userInputCB[index], index, 2 );
				}
				else {
					if( g_justSecureChanged == true )
						g_justSecureChanged = false;
					else if( g_justkeyboardChanged == true )
						g_justkeyboardChanged = false;
				}
			}
			
			public void beforeTextChanged( CharSequence s, int start, int count, int after ) {}
			
			public void afterTextChanged( Editable s ) {
				// don't need to change char in JNI native code.
			}
		};
		edit.addTextChangedListener( g_TextWatcher[index] );
	}
	
	private void setEditTextEditorActionListener( EditText edit, final int index ) {
		edit.setOnEditorActionListener( new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction( TextView v, int actionId, KeyEvent event ) {
				if( actionId == EditorInfo.IME_ACTION_DONE ) {
					UicSetTextInputProperty_FOCUS( index, false );
				}
				return false;
			}
		});
	}
	
	private int GetAvailableIndexOfEditText() {
		for( int index = 0; index < MAX_NUM_OF_EDITTEXT; index++ ) {
			if( g_checkflag[index] == false )
				return index;
		}
		return -1;
	}

	@Override
	public int UicCreateTextInput( final int x, final int y, final int w, final int h, final int type, final int cb ) {
		final int index = GetAvailableIndexOfEditText();
		g_checkflag[index] = true;
		g_Text[index] = "";
		g_frameData[index] = new int[4];
		g_frameData[index][0] = x;
		g_frameData[index][1] = y;
		g_frameData[index][2] = w;
		g_frameData[index][3] = h;
		g_BackColor[index] = 0xFFFFFFFF;
		g_TextColor[index] = 0xFF000000;
		g_keyboardType[index] = 0;
		runOnUiThread( new Runnable() {
			public synchronized void run() {
				g_frameLayout[index] = new FrameLayout( mainactivity );
				g_frameLayout[index].setLayoutParams( new FrameLayout.LayoutParams( FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT ) );
				g_editText[index] = new EditText( mainactivity );
				g_frameLayout[index].addView( g_editText[index] );
				g_frameLayout[index].setPadding( x, y, 0, 0 );
				g_editText[index].setPadding( 0, 0, 0, 0 );
				setControlWidthbyPixel( g_editText[index], w );
				setControlHeightbyPixel( g_editText[index], h );
				FrameLayout layout = ( FrameLayout )findViewById( R.id.InputContainer );
				layout.addView( g_frameLayout[index] );
				if( type == 0 )
					g_editText[index].setInputType( InputType.TYPE_CLASS_TEXT );
				else if( type == 1 )
					g_editText[index].setInputType( InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT );

				//Regist Listener
				g_userInputCB[index] = cb;
				setEditTextTextChangedListener( g_editText[index], index );
				setEditTextFocusChangedListener( g_editText[index], index );
				setEditTextEditorActionListener( g_editText[index], index );
			}
		});
		return index;
	}

	@Override
	public int UicDestroyTextInput( final int handle ) {
		int result = 0;
		if( g_checkflag[handle] == false )
			result = -1;
		else {
			g_checkflag[handle] = false;
			g_Text[handle] = null;
			g_frameData[handle] = null;
			runOnUiThread( new Runnable() {
				public synchronized void run() {
					//Remove Listener
					g_editText[handle].setOnFocusChangeListener( null );
					g_editText[handle].removeTextChangedListener( g_TextWatcher[handle] );
					g_editText[handle].setOnEditorActionListener( null );
					g_TextWatcher[handle] = null;
					g_frameLayout[handle].removeView( g_editText[handle] );
					FrameLayout layout = ( FrameLayout )findViewById( R.id.InputContainer );
					layout.removeView( g_frameLayout[handle] );
					InputMethodManager IMM = (InputMethodManager)mainactivity.getSystemService(INPUT_METHOD_SERVICE);
					IMM.hideSoftInputFromWindow( wrapperView.getWindowToken(), 0 );
					wrapperView.requestFocus();
	
					//Unlocking Objects & Garbage Collect
					g_editText[handle] = null;
					g_frameLayout[handle] = null;
					
					g_userInputCB[handle] = 0;
				}
			});
		}
		return result;
	}

	@Override
	public int UicSetTextInputProperty_TEXT( final int handle, String text ) {
		int result = 0;
		if( g_checkflag[handle] == false )
			result = -1;
		else {
			g_Text[handle] = text;
			runOnUiThread( new Runnable() {
				public synchronized void run() {
					g_editText[handle].setText( g_Text[handle] );
				}
			});
		}
		return result;
	}

	@Override
	public int UicSetTextInputProperty_TEXT_ALIGNMENT_HORIZONTAL( final int handle, final int align ) {
		int result = 0;
		if( g_checkflag[handle] == false )
			result = -1;
		else {
			runOnUiThread( new Runnable() {
				public synchronized void run() {
					int beforeGravity = g_editText[handle].getGravity();
					beforeGravity = ( beforeGravity & ( ~Gravity.HORIZONTAL_GRAVITY_MASK ) );
					switch( align ) {
						case 3:
							g_editText[handle].setGravity( beforeGravity | Gravity.LEFT );
							break;
						case 2:
							g_editText[handle].setGravity( beforeGravity | Gravity.CENTER_HORIZONTAL );
							break;
						case 4:
							g_editText[handle].setGravity( beforeGravity | Gravity.RIGHT );
							break;
					}
				}
			});
		}
		return result;
	}

	@Override
	public int UicSetTextInputProperty_TEXT_ALIGNMENT_VERTICAL( final int handle, final int align ) {
		int result = 0;
		if( g_checkflag[handle] == false )
			result = -1;
		else {
			runOnUiThread( new Runnable() {
				public synchronized void run() {
					int beforeGravity = g_editText[handle].getGravity();
					beforeGravity = ( beforeGravity & ( ~Gravity.VERTICAL_GRAVITY_MASK ) );
					switch( align ) {
						case 0:
							g_editText[handle].setGravity( beforeGravity | Gravity.TOP );
							break;
						case 2:
							g_editText[handle].setGravity( beforeGravity | Gravity.CENTER_VERTICAL );
							break;
						case 1:
							g_editText[handle].setGravity( beforeGravity | Gravity.BOTTOM );
							break;
					}
				}
			});
		}
		return result;
	}

	@Override
	public int UicSetTextInputProperty_FRAME( final int handle, int[] frame ) {
		int result = 0;
		if( g_checkflag[handle] == false )
			result = -1;
		else {
			g_frameData[handle][0] = frame[0];
			g_frameData[handle][1] = frame[1];
			g_frameData[handle][2] = frame[2];
			g_frameData[handle][3] = frame[3];
			runOnUiThread( new Runnable() {
				public synchronized void run() {
					g_frameLayout[handle].setPadding( g_frameData[handle][0], g_frameData[handle][1], 0, 0 );
					setControlWidthbyPixel( g_editText[handle], g_frameData[handle][2] );
					setControlHeightbyPixel( g_editText[handle], g_frameData[handle][3] );
				}
			});
		}
		return result;
	}

	@Override
	public int UicSetTextInputProperty_TEXT_COLOR( final int handle, int color ) {
		int result = 0;
		if( g_checkflag[handle] == false )
			result = -1;
		else {
			g_TextColor[handle] = color;
			runOnUiThread( new Runnable() {
				public synchronized void run() {
					g_editText[handle].setTextColor( g_TextColor[handle] );
				}
			});
		}
		return result;
	}

	@Override
	public int UicSetTextInputProperty_BACK_COLOR( final int handle, int color ) {
		int result = 0;
		if( g_checkflag[handle] == false )
			result = -1;
		else {
			g_BackColor[handle] = color;
			runOnUiThread( new Runnable() {
				public synchronized void run() {
					g_editText[handle].setBackgroundColor( g_BackColor[handle] );
				}
			});
		}
		return result;
	}

	@Override
	public int UicSetTextInputProperty_KEYBOARD_TYPE( final int handle, final int type ) {		
		int result = 0;
		if( ( g_checkflag[handle] == false ) || ( type < 0 || type > 3 ))
			result = -1;
		else {
			g_keyboardType[handle] = type;
			runOnUiThread( new Runnable() {
				public synchronized void run() {
					int beforeType = g_editText[handle].getInputType();
					switch( g_keyboardType[handle] ) {
						case 0:
							//The current keyboard is INPUT_TYPE_CLASS_TEXT
							if( ( ( (beforeType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_TEXT ) ) && 
								( ( beforeType & InputType.TYPE_MASK_VARIATION ) == InputType.TYPE_TEXT_VARIATION_NORMAL ) )
								break;
							if( (beforeType & InputType.TYPE_MASK_CLASS) != InputType.TYPE_CLASS_TEXT ) {
								g_justkeyboardChanged = true;
								beforeType = ( beforeType & ( ~InputType.TYPE_MASK_CLASS ) ) | InputType.TYPE_CLASS_TEXT;
							}
							boolean secure = UicGetTextInputProperty_SECURE(handle)==1 ? true:false;
							beforeType =  beforeType & (~InputType.TYPE_MASK_VARIATION);
							if( secure )
								beforeType |= InputType.TYPE_TEXT_VARIATION_PASSWORD;
							g_editText[handle].setInputType( beforeType );
							break;
						case 2:
							//The current keyboard is TYPE_TEXT_VARIATION_EMAIL_ADDRESS
							if( ( ( beforeType & InputType.TYPE_MASK_CLASS ) == InputType.TYPE_CLASS_TEXT  ) &&
								( ( beforeType & InputType.TYPE_MASK_VARIATION ) == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS ) )
								break;
							if( ( beforeType & InputType.TYPE_MASK_CLASS) != InputType.TYPE_CLASS_TEXT ) {
								g_justkeyboardChanged = true;
								beforeType = ( beforeType & (~InputType.TYPE_MASK_CLASS) ) | InputType.TYPE_CLASS_TEXT;
							}
							beforeType = (beforeType & (~InputType.TYPE_MASK_VARIATION)) | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
							g_editText[handle].setInputType( beforeType );
							break;
						case 1:
							//The current keyboard is TYPE_TEXT_VARIATION_URI;
							if( ( ( beforeType & InputType.TYPE_MASK_CLASS ) == InputType.TYPE_CLASS_TEXT ) &&
								( ( beforeType & InputType.TYPE_MASK_VARIATION ) == InputType.TYPE_TEXT_VARIATION_URI ) )
								break;
							if( ( beforeType & InputType.TYPE_MASK_CLASS) != InputType.TYPE_CLASS_TEXT ) {
								g_justkeyboardChanged = true;
								beforeType = ( beforeType & (~InputType.TYPE_MASK_CLASS) ) | InputType.TYPE_CLASS_TEXT;
							}
							beforeType = (beforeType & (~InputType.TYPE_MASK_VARIATION)) | InputType.TYPE_TEXT_VARIATION_URI;
							g_editText[handle].setInputType( beforeType );
							break;
						case 3:
							//The current keyboard is TYPE_CLASS_NUMBER;
							if( ( beforeType & InputType.TYPE_MASK_CLASS ) != InputType.TYPE_CLASS_NUMBER ) {
								g_justkeyboardChanged = true;
								beforeType = ( beforeType & (~InputType.TYPE_MASK_CLASS) ) | InputType.TYPE_CLASS_NUMBER;
								beforeType = (beforeType & (~InputType.TYPE_MASK_VARIATION));
								g_editText[handle].setInputType( beforeType );
							}
							break;
					}
				}
			});
		}
		return result;
	}

	@Override
	public int UicSetTextInputProperty_SECURE( final int handle, final boolean isPassword ) {
		int result = 0;
		if( g_checkflag[handle] == false )
			result = -1;
		else {
			runOnUiThread( new Runnable() {
				public synchronized void run() {
					int beforeType = g_editText[handle].getInputType();
					if( isPassword ) {
						if( UicGetTextInputProperty_SECURE( handle ) == 0 ) {
							if( ( (beforeType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_TEXT ) && 
								( ( beforeType & InputType.TYPE_MASK_VARIATION ) == InputType.TYPE_TEXT_VARIATION_NORMAL ) )
								g_justSecureChanged = true;
							g_editText[handle].setInputType( beforeType | InputType.TYPE_TEXT_VARIATION_PASSWORD );
						}
					}
					else {
						if( UicGetTextInputProperty_SECURE( handle ) == 1 ) {
							if( ( (beforeType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_TEXT ) && 
									( ( beforeType & InputType.TYPE_MASK_VARIATION ) == InputType.TYPE_TEXT_VARIATION_NORMAL ) )
								g_justSecureChanged = true;
							g_editText[handle].setInputType( beforeType & (~InputType.TYPE_TEXT_VARIATION_PASSWORD) );
						}
					}
				}
			});
		}
		return result;
	}

	@Override
	public int UicSetTextInputProperty_FOCUS( final int handle, final boolean isFocused ) {
		int result = 0;
		if( g_checkflag[handle] == false )
			result = -1;
		else {
			runOnUiThread( new Runnable() {
				public synchronized void run() {
					if( isFocused ) {
						if( g_editText[handle].hasFocus() == false ) {
							g_editText[handle].requestFocus();
							InputMethodManager IMM = (InputMethodManager)mainactivity.getSystemService(INPUT_METHOD_SERVICE);
							IMM.showSoftInput(g_editText[handle], InputMethodManager.SHOW_FORCED );
						}
					}
					else {
						if( g_editText[handle].hasFocus() == true ) {
							InputMethodManager IMM = (InputMethodManager)mainactivity.getSystemService(INPUT_METHOD_SERVICE);
							IMM.hideSoftInputFromWindow( wrapperView.getWindowToken(), 0 );
							wrapperView.requestFocus();
						}
					}
				}
			});
		}
		return result;
	}

	@Override
	public int UicSetTextInputProperty_TEXT_SIZE( final int handle, final int size ) {
		int result = 0;
		if( g_checkflag[handle] == false )
			result = -1;
		else {
			runOnUiThread( new Runnable() {
				public synchronized void run() {
					g_editText[handle].setTextSize( TypedValue.COMPLEX_UNIT_PX, size );
				}
			});
		}
		return result;
	}

	@Override
	public Object UicGetTextInputProperty_TEXT( int handle ) {
		Object result;
		if( g_checkflag[handle] == false )
			return null;
		else
			result = g_Text[handle];
		return result;
	}

	@Override
	public int UicGetTextInputProperty_TEXT_LENGTH( int handle ) {
		int result;
		if( g_checkflag[handle] == false )
			result = -1;
		else
			result = g_Text[handle].length();
		return result;
	}

	@Override
	public int UicGetTextInputProperty_TEXT_ALIGNMENT_HORIZONTAL( int handle ) {
		int result;
		if( g_checkflag[handle] == false )
			return -1;
		else {
			switch( g_editText[handle].getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK ) {
				case Gravity.LEFT:
					result = 3;
					break;
				case Gravity.CENTER_HORIZONTAL:
					result = 2;
					break;
				case Gravity.RIGHT:
					result = 4;
					break;
				default:
					result = -1;
					break;
			}
		}
		return result;
	}

	@Override
	public int UicGetTextInputProperty_TEXT_ALIGNMENT_VERTICAL( int handle ) {
		int result;
		if( g_checkflag[handle] == false )
			return -1;
		else {
			switch( g_editText[handle].getGravity() & Gravity.VERTICAL_GRAVITY_MASK ) {
				case Gravity.TOP:
					result = 0;
					break;
				case Gravity.CENTER_VERTICAL:
					result = 2;
					break;
				case Gravity.BOTTOM:
					result = 1;
					break;
				default:
					result = -1;
					break;
			}
		}
		return result;
	}

	@Override
	public int[] UicGetTextInputProperty_FRAME( int handle ) {
		int[] result;
		if( g_checkflag[handle] == false )
			return null;
		else
			result = g_frameData[handle];
		return result;
	}

	@Override
	public int UicGetTextInputProperty_TEXT_COLOR( int handle ) {
		int result;
		if( g_checkflag[handle] == false )
			return -1;
		else
			result = g_TextColor[handle];
		return result;
	}

	@Override
	public int UicGetTextInputProperty_BACK_COLOR( int handle ) {
		int result;
		if( g_checkflag[handle] == false )
			return -1;
		else
			result = g_BackColor[handle];
		return result;
	}

	@Override
	public int UicGetTextInputProperty_KEYBOARD_TYPE( int handle ) {
		int result;
		if( g_checkflag[handle] == false )
			return -1;
		else
			result = g_keyboardType[handle];
		return result;
	}

	@Override
	public int UicGetTextInputProperty_SECURE( int handle ) {
		int result;
		if( g_checkflag[handle] == false )
			return -1;
		else {
			int type = g_editText[handle].getInputType();
			result = ( type & InputType.TYPE_TEXT_VARIATION_PASSWORD ) == InputType.TYPE_TEXT_VARIATION_PASSWORD ? 1 : 0;
		}
		return result;
	}

	@Override
	public int UicGetTextInputProperty_FOCUS( int handle ) {
		int result;
		if( g_checkflag[handle] == false )
			return -1;
		else
			result = g_editText[handle].hasFocus() == true ? 1 : 0;
		return result;
	}

	@Override
	public int UicGetTextInputProperty_TEXT_SIZE( int handle ) {
		int result;
		if( g_checkflag[handle] == false )
			return -1;
		else
			result = (int)g_editText[handle].getTextSize();
		return result;
	}
	
	/************************************TEXT FIELD(EDITTEXT)************************************************************/
	/*******************************TEXT FIELD(EDITTEXT) post process************************************************************/
	@Override
	public void setEditTextInputType( final int type ) {
		runOnUiThread( new Runnable() {
			public synchronized void run() {
				EditText edit = ( EditText )findViewById( R.id.userinput );
				TextView textView = (TextView) findViewById( R.id.InputInfoText );
				switch( type ) {
					case 0:
						edit.setInputType( InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE | InputType.TYPE_CLASS_TEXT );
						textView.setText( R.string.InfoElse );
						break;
					case 1:
						edit.setInputType( InputType.TYPE_CLASS_NUMBER );
						textView.setText( R.string.InfoTel );
						break;
				}
			}
		});
	}
	/*******************************TEXT FIELD(EDITTEXT) post process************************************************************/
    
    /***************************key listener*************************************/
    @Override
	public boolean onKeyDown( int keyCode, KeyEvent event ) {
    	if( keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_UP )
    		wrapperEventHandler.getKeyDown( keyCode );
		return( keyCode == KeyEvent.KEYCODE_BACK ) ? true : super.onKeyDown( keyCode, event );
	}

	@Override
	public boolean onKeyUp( int keyCode, KeyEvent event ) {	
		if( keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_UP )
			wrapperEventHandler.getKeyUp( keyCode );
		return super.onKeyUp( keyCode, event );
	}
	
	@Override
	public void onWindowFocusChanged( boolean hasFocus ){
		super.onWindowFocusChanged( hasFocus );
		
		if(hasFocus) {
			wrapperRenderer.InappPurchase();
		}
		
		if( !FOCUS_CHANGED ) {
			FOCUS_CHANGED = true;
		}
	}
	/***************************key listener*************************************/
	
	//for lebi api
	  public static void setUserName(String value) {
	    lBilling.setUserName(value);
	  }
	  public static void setUserID(String value) {
	    lBilling.setUserID(value);
	  }
	  public static void setUserEmail(String value) {
	    lBilling.setUserEmail(value);
	  }
	  public static int SetPrice() {
	    // Post item prices from server to java
	        lBilling.httpRequest(0);
	        return lBilling.itemPriceAvailable;
	  }
	  public static int getPrice(int value) {
	    // Price of the item with the given index.
	    return lBilling.itemPrice[value];
	  }
	  public static int getBalance(String id) {
		lBilling.setUserID(id);
	    lBilling.httpRequest(1);
	    return lBilling.userBalance;
	  }
	  public static int buyItem(int value) {
		  lBilling.setBuyItem(value);
		  lBilling.httpRequest(2);
		  return lBilling.blnBuySuccess;
	  }
	  public static void goCharge() {
	    lBilling.showWebview();
	  }
	  public static void getFreeLebi() {
		  lBilling.showGetFreeLebi();
	  }
	  public static int getStatus() {
	      return lBilling.status;
	  }
	    
	  public static int setAdmobOn(int flag) {
		  return 0;
	  }
	  
	  // DISPLAY AD (ADMOB)
	  public static void AdViewGone() {
	        if(adView==null){Log.d("KERNEL","adView null");adView=(AdView)mainactivity.findViewById(R.id.linearLayout);adView.loadAd(new AdRequest());} else {Log.d("KERNEL","adView set");}
	        if(adView != null) {adView.setVisibility(View.GONE);Log.d("KERNEL","adView off");  }
	  }
	  
	  public static void AdViewShow() {
	        if(adView==null){Log.d("KERNEL","adView null");adView=(AdView)mainactivity.findViewById(R.id.linearLayout);adView.loadAd(new AdRequest());} else {Log.d("KERNEL","adView set");}
	        if(adView != null) {adView.setVisibility(View.VISIBLE);Log.d("KERNEL","adView on");}
	  }
	  public static void AdViewGoneValue(){
	        isAdEnabled=false;
	        Message msg = new Message();
	        msg.what = 0;
	        adHandler.sendMessage(msg);
	    }

	    public static void AdViewShowValue()
	    {
	        isAdEnabled=true;
	        Message msg = new Message();
	        msg.what = 1;
	        adHandler.sendMessage(msg);
	    }
	  
	  //HUB
	  class Hubhandler extends Handler {   
	        public Hubhandler() { }
	        public Hubhandler(Looper l) { super(l); }
	        @Override
	        public void handleMessage(Message msg) {
	             switch (msg.what) {
	             case 0:
	                      resMsg = "\u9996\u6b21?\ufffd\u9646Com2uS Hub! \u5956\u52b15000?\ufffd\u5e01.";
	                      new AlertDialog.Builder(mainactivity).setMessage(resMsg)
	                     .setNeutralButton("OK", new DialogInterface.OnClickListener() {
	                            @Override
	                            public void onClick(DialogInterface dialog, int which) {
	                            }
	                        }).show();	               
	                     break;
	             }           
	        }
	   }
	   public static void GetHubLoginRewardAlert() {
	        Message msg = new Message();
	        msg.what = 0;
	        if(checkHubRewardSaved()==false)
	        {
	            hubhandler.sendMessage(msg);
	            saveHubGetReward(mainactivity);
	        }
	   }
	   public static void saveHubGetReward(Context context)
	    {
	        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
	        final SharedPreferences.Editor edit = prefs.edit();
	        edit.putString(KEY_NAME_HUB_ALERT,"GETREWARD");
	        edit.commit();
	    }
	   public static boolean checkHubRewardSaved()
	    {
	        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mainactivity);
	        String isRewardSaved = prefs.getString(KEY_NAME_HUB_ALERT, "n/a");
	        if(isRewardSaved.equals("n/a"))
	            Hub_getreward = false;
	        else
	            Hub_getreward = true;
	        return Hub_getreward;
	    }
	   
	    // DISPLAY AD (ADMOB)
	    class ADHandler extends Handler
	    {
	        public ADHandler() { }
	        public ADHandler(Looper l) { super(l); }
	        @Override
	        public void handleMessage(Message msg)
	        {
	             switch (msg.what)
	             {
	             case 0:
	                  MainActivity.AdViewGone();
	                 break;
	                                    
	             case 1:
	                  MainActivity.AdViewShow();
	                 break;
	             }
	           
	        }
	    }
	
}
