/*
 * Drives MainActivity's default input panel, the engine's own text fields, key routing, pause and
 * resume, the in-app request and the accelerometer. Each check reads what reached the engine
 * through engine.calls, whose entries read like "keyDown:4" or "userInput:77,0,2". Each test gets
 * a fresh activity. Setup clears the calls made during start-up and sets userInputStringOrigin to
 * "Hero" for the panel tests.
 */
package com.daldavel.caligochaser.normal.freefull.china360.cn.android.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Looper;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daldavel.wrapper.Engine;
import com.daldavel.wrapper.GyroManager;
import com.daldavel.wrapper.WrapperActivity;
import com.daldavel.wrapper.WrapperJinterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Input panel, game text fields, keys, life cycle, in-app request, accelerometer. */
@RunWith(RobolectricTestRunner.class)
public class InputAndLifeCycleTest {

	private Engine engine;
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private SensorManager sensors;

	@Before
	public void start() throws Exception {
		sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer is added before the activity is built, so the activity's GyroManager
		// has a sensor to register on.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		engine = Engine.install();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		// Drops the calls made during start-up, so lastCall and the exact-list checks see only
		// what the test itself causes.
		engine.calls.clear();
		WrapperJinterface.userInputStringOrigin = "Hero";
	}

	private EditText field() {
		return activity.findViewById(R.id.userinput);
	}

	private String lastCall() {
		// Throws if nothing has been recorded; callers use it only after an action that records a
		// call.
		return engine.calls.get(engine.calls.size() - 1);
	}

	@Test
	public void inputPanelHandsTheTypedTextToTheEngine() {
		activity.showInputControls(true);
		View panel = activity.findViewById(R.id.hideDefaultInputContainer);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals("Hero", field().getText().toString());
		// Selection 4 is the length of "Hero": the panel opens pre-filled with the origin text and
		// the cursor at its end.
		assertEquals(4, field().getSelectionStart());
		assertTrue(WrapperJinterface.IsShowInputControls);

		field().setText("Ann");
		// Enter hands the typed text over and keeps it in userInputString. It also empties the
		// field, hides the panel and clears the shared flag.
		activity.findViewById(R.id.enter).performClick();
		assertEquals("defaultUserInput:Ann", lastCall());
		assertEquals("Ann", WrapperJinterface.userInputString);
		assertEquals("", field().getText().toString());
		assertEquals(View.GONE, panel.getVisibility());
		assertFalse(WrapperJinterface.IsShowInputControls);
	}

	@Test
	public void inputPanelKeysAndCancel() {
		activity.showInputControls(true);
		field().setText("typed");
		// Cancel and the back key both send the origin text "Hero" and drop what was typed; only
		// the enter key sends "typed".
		activity.findViewById(R.id.cancel).performClick();
		assertEquals("defaultUserInput:Hero", lastCall());

		activity.showInputControls(true);
		field().setText("typed");
		field().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("defaultUserInput:Hero", lastCall());

		activity.showInputControls(true);
		field().setText("typed");
		field().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals("defaultUserInput:typed", lastCall());
	}

	@Test
	public void inputTypeSwitchesBetweenTextAndNumber() {
		TextView info = activity.findViewById(R.id.InputInfoText);
		// Type 1 switches to numbers with the InfoTel hint, and 0 switches back to text with
		// InfoElse. The text check masks the class because other flag bits may be set along with
		// it.
		activity.setEditTextInputType(1);
		assertEquals(InputType.TYPE_CLASS_NUMBER, field().getInputType());
		assertEquals(activity.getString(R.string.InfoTel), info.getText().toString());
		activity.setEditTextInputType(0);
		assertEquals(InputType.TYPE_CLASS_TEXT, field().getInputType() & InputType.TYPE_MASK_CLASS);
		assertEquals(activity.getString(R.string.InfoElse), info.getText().toString());
	}

	@Test
	public void gameTextFieldTakesEveryPropertyAndReportsToTheEngine() {
		// The arguments are x, y, width and height, then two more values; the last, 77, comes back
		// first in each userInput report. The first field gets slot 0. The position lands in the
		// wrapping frame's padding and the size in the edit's layout params.
		int id = activity.UicCreateTextInput(10, 20, 100, 40, 0, 77);
		assertEquals(0, id);
		FrameLayout frame = (FrameLayout) ((FrameLayout) activity.findViewById(R.id.InputContainer)).getChildAt(0);
		EditText edit = (EditText) frame.getChildAt(0);
		assertEquals(10, frame.getPaddingLeft());
		assertEquals(20, frame.getPaddingTop());
		assertEquals(100, edit.getLayoutParams().width);
		assertEquals(40, edit.getLayoutParams().height);

		// Setting the text answers 0 and reports state 2 for callback 77; the length then reads
		// back as 3 for "abc".
		assertEquals(0, activity.UicSetTextInputProperty_TEXT(id, "abc"));
		assertEquals("abc", activity.UicGetTextInputProperty_TEXT(id));
		assertEquals(3, activity.UicGetTextInputProperty_TEXT_LENGTH(id));
		assertEquals("userInput:77,0,2", lastCall());
		activity.UicSetTextInputProperty_TEXT_COLOR(id, 0xFF112233);
		activity.UicSetTextInputProperty_BACK_COLOR(id, 0xFF445566);
		assertEquals(0xFF112233, activity.UicGetTextInputProperty_TEXT_COLOR(id));
		assertEquals(0xFF445566, activity.UicGetTextInputProperty_BACK_COLOR(id));
		activity.UicSetTextInputProperty_TEXT_SIZE(id, 18);
		assertEquals(18, activity.UicGetTextInputProperty_TEXT_SIZE(id));
		// Horizontal values 3, 2 and 4 and vertical values 0, 2 and 1 each read back as set. The
		// vertical loop ends on 1, which the gravity check then shows as bottom.
		for (int align : new int[] { 3, 2, 4 }) {
			activity.UicSetTextInputProperty_TEXT_ALIGNMENT_HORIZONTAL(id, align);
			assertEquals(align, activity.UicGetTextInputProperty_TEXT_ALIGNMENT_HORIZONTAL(id));
		}
		for (int align : new int[] { 0, 2, 1 }) {
			activity.UicSetTextInputProperty_TEXT_ALIGNMENT_VERTICAL(id, align);
			assertEquals(align, activity.UicGetTextInputProperty_TEXT_ALIGNMENT_VERTICAL(id));
		}
		assertEquals(Gravity.BOTTOM, edit.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
		// The frame is x, y, width, height; the new width of 70 reaches the edit's layout params.
		activity.UicSetTextInputProperty_FRAME(id, new int[] { 5, 6, 70, 30 });
		assertArrayEquals(new int[] { 5, 6, 70, 30 }, activity.UicGetTextInputProperty_FRAME(id));
		assertEquals(70, edit.getLayoutParams().width);
		activity.UicSetTextInputProperty_SECURE(id, true);
		assertEquals(1, activity.UicGetTextInputProperty_SECURE(id));
		activity.UicSetTextInputProperty_SECURE(id, false);
		assertEquals(0, activity.UicGetTextInputProperty_SECURE(id));
		// Keyboard type 3 is accepted and gives the number class; type 4 is refused with -1.
		assertEquals(0, activity.UicSetTextInputProperty_KEYBOARD_TYPE(id, 3));
		assertEquals(3, activity.UicGetTextInputProperty_KEYBOARD_TYPE(id));
		assertEquals(InputType.TYPE_CLASS_NUMBER, edit.getInputType() & InputType.TYPE_MASK_CLASS);
		assertEquals(-1, activity.UicSetTextInputProperty_KEYBOARD_TYPE(id, 4));

		// Taking focus reports state 0, and the Done action drops focus and reports state 1.
		activity.UicSetTextInputProperty_FOCUS(id, true);
		assertEquals(1, activity.UicGetTextInputProperty_FOCUS(id));
		assertEquals("userInput:77,0,0", lastCall());
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(0, activity.UicGetTextInputProperty_FOCUS(id));
		assertEquals("userInput:77,0,1", lastCall());
	}

	@Test
	public void destroyedTextFieldAnswersMinusOneAndFreesItsSlot() {
		// The two fields take slots 0 and 1.
		int first = activity.UicCreateTextInput(0, 0, 50, 20, 0, 1);
		int second = activity.UicCreateTextInput(0, 0, 50, 20, 1, 2);
		assertEquals(1, second);
		assertEquals(0, activity.UicDestroyTextInput(first));
		assertEquals(1, ((FrameLayout) activity.findViewById(R.id.InputContainer)).getChildCount());
		// Once destroyed, a slot answers -1 for int results and null for the text and frame, and a
		// second destroy is refused as well. The next create reuses the freed slot 0.
		assertEquals(-1, activity.UicDestroyTextInput(first));
		assertEquals(-1, activity.UicSetTextInputProperty_TEXT(first, "x"));
		assertEquals(-1, activity.UicSetTextInputProperty_FOCUS(first, true));
		assertEquals(-1, activity.UicGetTextInputProperty_TEXT_LENGTH(first));
		assertEquals(-1, activity.UicGetTextInputProperty_SECURE(first));
		assertNull(activity.UicGetTextInputProperty_TEXT(first));
		assertNull(activity.UicGetTextInputProperty_FRAME(first));
		assertEquals(first, activity.UicCreateTextInput(0, 0, 50, 20, 0, 3));
	}

	@Test
	public void keysGoToTheEngineButVolumeKeys() {
		// Back (code 4) is consumed and sent both down and up. The volume keys never reach the
		// engine, so the list holds only these two calls.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		activity.onKeyUp(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals("[keyDown:4, keyUp:4]", engine.calls.toString());
	}

	@Test
	public void pauseHoldsTheGameAndResumeGivesItBack() throws Exception {
		// The music volume is raised by 2 while the game runs. Pausing must restore the volume
		// found outside, unregister the accelerometer, set isGoingtostartActivity and drop keys.
		// Resuming must undo all four.
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		Thread.sleep(1000);
		int outside = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, outside + 2, 0);
		assertTrue(shadowOf(sensors).hasListener(activity.getGyroManager()));

		controller.pause();
		assertTrue(WrapperActivity.isGoingtostartActivity);
		activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		assertFalse(engine.calls.contains("keyDown:" + KeyEvent.KEYCODE_A));
		Thread.sleep(1000);
		assertEquals(outside, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertFalse(shadowOf(sensors).hasListener(activity.getGyroManager()));

		controller.resume();
		assertFalse(WrapperActivity.isGoingtostartActivity);
		activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		assertTrue(engine.calls.contains("keyDown:" + KeyEvent.KEYCODE_A));
		Thread.sleep(1000);
		assertEquals(outside + 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(shadowOf(sensors).hasListener(activity.getGyroManager()));

		// A pause, resume, pause sequence still ends with no listener, so repeated cycles leave no
		// extra registration behind.
		controller.pause();
		controller.resume();
		controller.pause();
		Thread.sleep(1000);
		assertFalse(shadowOf(sensors).hasListener(activity.getGyroManager()));
	}

	@Test
	public void inAppRequestReachesTheEngineOnceOnFocus() {
		// Two focus gains after one request give a single purchase call, because the stored item
		// is cleared once it is handed to the engine.
		activity.runInAppPurchase(3, "gold", 0);
		activity.onWindowFocusChanged(true);
		activity.onWindowFocusChanged(true);
		assertEquals("[purchase:3,gold]", engine.calls.toString());
	}

	@Test
	public void accelerometerValuesAreKeptForTheEngine() throws Exception {
		Thread.sleep(1000);
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// The activity's manager keeps the values exactly as sent, as in the rotation 0 case.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 1, 2, 9 }).build());
		assertArrayEquals(new float[] { 1, 2, 9 }, activity.getGyroManager().getValues(), 0);
	}

	@Test
	public void accelerometerValuesTurnWithTheDisplay() {
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Row r is the stored result for Surface rotation r from input (1, 2, 9). For example,
		// rotation 1 stores (-y, x) = (-2, 1), and z stays 9 in every row.
		float[][] turned = { { 1, 2, 9 }, { -2, 1, 9 }, { -1, -2, 9 }, { 2, -1, 9 } };
		for (int rotation = 0; rotation < 4; rotation++) {
			GyroManager gyro = new GyroManager(0, rotation);
			gyro.onSensorChanged(SensorEventBuilder.newBuilder(accelerometer, new float[] { 1, 2, 9 }).build());
			assertArrayEquals(turned[rotation], gyro.getValues(), 0);
		}
	}
}
