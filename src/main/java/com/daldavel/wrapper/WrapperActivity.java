/*
 * An abstract base Activity that holds the shared state for an OpenGL-backed app: a renderer and a
 * GLSurfaceView, sensor and audio handles, several singletons fetched through getInstance, and
 * static flags. Subclasses must supply the progress, download view, background, skin, billing
 * socket, in-app purchase and exit-button hooks. They must also supply a family of text-input
 * operations that take an integer id. Their per-input state lives in parallel arrays that all
 * share the length MAX_NUM_OF_EDITTEXT, so one index reaches matching entries in every array.
 */
package com.daldavel.wrapper;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.daldavel.wrapper.module.Notice;

/**
 * This class-level suppression silences deprecation warnings for every member declared below.
 */
@SuppressWarnings("deprecation")
public abstract class WrapperActivity extends Activity {
	
	/**
	 * Nothing in this class assigns the renderer or the view, so a subclass must set both before
	 * anything uses them.
	 */
	protected WrapperRenderer wrapperRenderer;
	protected GLSurfaceView wrapperView;
	
	/**
	 * Returns null until a subclass assigns gyroManager, because the field starts as null.
	 */
	public GyroManager getGyroManager()
	{
		return gyroManager;
	}

	protected SensorManager sensorManager = null;
	protected Sensor accelerometer_sensor = null;
	protected GyroManager gyroManager = null;
	
	/**
	 * Static, so every instance of any subclass shares one message slot.
	 */
	protected static String resMsg = null;
	
	/**
	 * Field initializers run while the activity object is constructed, before onCreate, so these
	 * singletons are resolved before any lifecycle callback.
	 */
	protected SoundManager soundManager = SoundManager.getInstance();
	protected WrapperData wrapperData = WrapperData.getInstance();
	protected WrapperUserDefined wrapperUserDefined= WrapperUserDefined.getInstance();
	protected WrapperJinterface wrapperJinterface = WrapperJinterface.getInstance();
	protected WrapperStatistics wrapperStatistics = WrapperStatistics.getInstance();
	protected AudioManager audioManager = null;
	protected WrapperEventHandler wrapperEventHandler = WrapperEventHandler.getInstance();
	protected WrapperInAppPurchase wrapperInAppPurchase = WrapperInAppPurchase.getInstance();	
	/**
	 * Starts null, and this class never creates it.
	 */
	protected Notice wrapperNotice = null;

	/**
	 * Subclasses receive a count and a total and decide how to show progress.
	 */
	public abstract void ProgressBarStatus(int cnt, int total);
	public abstract void InitializeProgressStatus(String text);
	public abstract void InitializeExitButton();
	public abstract void runInAppPurchase(int itemNumber, String itemID, int byMarket);
	
	public abstract void showInputControls(boolean show);
	
	protected int previousMediaVolInGame, previousMediaVolOutOfGame;
	
	/**
	 * This size is used for all nine per-input arrays below, so changing it resizes them together.
	 */
	protected final int MAX_NUM_OF_EDITTEXT = 32;
	
	protected EditText g_focusededitText = null;
	protected EditText[] g_editText = new EditText[MAX_NUM_OF_EDITTEXT];
	protected TextWatcher[] g_TextWatcher = new TextWatcher[MAX_NUM_OF_EDITTEXT];
	protected String[] g_Text = new String[MAX_NUM_OF_EDITTEXT];
	protected FrameLayout[] g_frameLayout = new FrameLayout[MAX_NUM_OF_EDITTEXT];
	protected boolean[] g_checkflag = new boolean[MAX_NUM_OF_EDITTEXT];
	/**
	 * Only the outer array is allocated, so each row is null until it is assigned. Indexing a row
	 * before then throws.
	 */
	protected int[][] g_frameData = new int[MAX_NUM_OF_EDITTEXT][];
	protected int[] g_BackColor = new int[MAX_NUM_OF_EDITTEXT];
	protected int[] g_TextColor = new int[MAX_NUM_OF_EDITTEXT];
	
	protected int[] g_keyboardType = new int[MAX_NUM_OF_EDITTEXT];
	protected int[] g_userInputCB = new int[MAX_NUM_OF_EDITTEXT];
	/**
	 * Both flags start false, and nothing in this class sets them.
	 */
	protected boolean g_justSecureChanged = false;
	protected boolean g_justkeyboardChanged = false;
	
	public abstract void setBackgroundImageProperty(final int ViewPortFlag);
	public abstract void initializeBackgroundImage();
	public abstract void dismissBackgroundImage();
	/**
	 * Returns an int to the caller, and the Uic getters and setters below each take an int
	 * textInputId.
	 */
	public abstract int UicCreateTextInput(int x, int y, int width, int height, int inputType, int cb);
	public abstract void setEditTextInputType(int type);
	
	/**
	 * These dialog codes are char constants, and all eleven values differ, so a switch on them has
	 * no clashing cases.
	 */
	public static final char Dialog_type_sdcard_notice = 0x011;
	public static final char Dialog_type_sdcard_error = 0x012;
	public static final char Dialog_type_wifi_notice = 0x013;
	public static final char Dialog_type_wifi_not_active = 0x014;
	public static final char Dialog_type_wifi_re_check = 0x015;
	public static final char Dialog_type_download_error = 0x016;
	public static final char Dialog_type_License = 0x010;
	public static final char Dialog_type_SKT_ARM_ERROR = 0x022;
	public static final char Dialog_type_KT_ARM_ERROR = 0x0021;
	public static final char Dialog_type_LGU_ARM_ERROR = 0x0020; 
	
	public static final char Dialog_Google_Licensing_Error = 0x0030;
	
	/**
	 * Both stay null until a subclass assigns them.
	 */
	protected String AppID=null, ArmID=null;
	
	/**
	 * This is a charset name that defaults to EUC-KR; it is public and mutable, so any caller can
	 * change it.
	 */
	public String TextEncodingType = "EUC-KR";
	
	public abstract void initializeDownloadView();
	public abstract void showDownloadView(boolean visible);
	
	public boolean isExitAppIfCracked = false;
	
	/**
	 * Volatile, so a write from one thread is seen at once by reads on other threads.
	 */
	public static volatile boolean isGoingtostartActivity = false;
	
	/**
	 * These static flags are not volatile and are shared by every instance.
	 */
	public static boolean FOCUS_CHANGED = false;
	
    public static boolean GXG_CHECK_FLAG = false;
	public static boolean DSP_CHECK_FLAG = false;
	public static boolean GXG_STARTED = false;
	
	/**
	 * Each billing call carries a platform int, which lets a subclass route one call to different
	 * backends.
	 */
	public abstract void NetBillClose(int platform);
	public abstract void NetBillConnect(int platform);
	public abstract void NetBillSocketConnect(String strServerIP, int port, boolean usesNetworkOperator, int platform);
	public abstract void NetBillSocketClose(int platform);
	public abstract void NetBillSocketRead(byte[] buf, int len, int platform);
	public abstract void NetBillSocketWrite(byte[] buf, int len, int platform);
	public abstract void setSkinProperty(final int ViewPortFlag);
	public abstract int UicSetTextInputProperty_BACK_COLOR(int textInputId, int color);
	public abstract int UicSetTextInputProperty_TEXT_COLOR(int textInputId, int color);
	public abstract int UicSetTextInputProperty_TEXT_SIZE(int textInputId, int size);
	public abstract int UicSetTextInputProperty_TEXT(int textInputId, String text);
	public abstract int UicSetTextInputProperty_FOCUS(int textInputId, boolean isFocused);
	public abstract int UicSetTextInputProperty_TEXT_ALIGNMENT_VERTICAL(int textInputId, int align);
	public abstract int UicSetTextInputProperty_TEXT_ALIGNMENT_HORIZONTAL(int textInputId, int align);
	public abstract int UicSetTextInputProperty_FRAME(int textInputId, int[] frame);
	public abstract int UicSetTextInputProperty_SECURE(int textInputId, boolean isPassword);
	public abstract int UicSetTextInputProperty_KEYBOARD_TYPE(int textInputId, int type);
	public abstract int UicDestroyTextInput(int textInputId);
	public abstract Object UicGetTextInputProperty_TEXT(int textInputId);
	public abstract int UicGetTextInputProperty_SECURE(int textInputId);
	public abstract int[] UicGetTextInputProperty_FRAME(int textInputId);
	public abstract int UicGetTextInputProperty_TEXT_LENGTH(int textInputId);
	public abstract int UicGetTextInputProperty_TEXT_ALIGNMENT_HORIZONTAL(int textInputId);
	public abstract int UicGetTextInputProperty_TEXT_ALIGNMENT_VERTICAL(int textInputId);
	public abstract int UicGetTextInputProperty_FOCUS(int textInputId);
	public abstract int UicGetTextInputProperty_TEXT_SIZE(int textInputId);
	public abstract int UicGetTextInputProperty_TEXT_COLOR(int textInputId);
	public abstract int UicGetTextInputProperty_BACK_COLOR(int textInputId);
	public abstract int UicGetTextInputProperty_KEYBOARD_TYPE(int textInputId);
}
