/*
 * Drives an in-game purchase flow against a remote billing service and the screens around it.
 * httpRequest builds a URL with makeUrl, fetches it synchronously through getData, and passes the
 * body to requestFinished. requestFinished parses prices, balance or purchase results into fields
 * and queues a message for LBHandler, and a successful buy step immediately issues the confirm
 * request. Every visible change, from the progress dialog to the web page, guide flipper and
 * result alerts, is made in LBHandler.handleMessage on the Looper of the thread that built the
 * instance. setActivity must be called before any view or dialog work, and the user ID must be set
 * before any request.
 */
package com.daldavel.wrapper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.daldavel.caligochaser.normal.freefull.china360.cn.android.common.MainActivity;
import com.daldavel.hub.R;

import java.io.IOException;
import java.net.URISyntaxException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

/**
 * The activity, handler, user record, item codes and price-availability flag are static, so every
 * instance shares them, and each new instance replaces the shared handler.
 */
public class LBilling {
	//Message Type
	public static final int MSG_SHOW_WEB = 0;
	public static final int MSG_HIDE_WEB = 1;
	/**
	 * Request codes select the URL body in makeUrl and the parser branch in requestFinished.
	 */
	public static final int HttpRequestPrice = 0;		// Get commodity price code
	public static final int HttpRequestBalance = 1;		// Get user balance code
	public static final int HttpRequestBuy = 2;			// Get Buy ready code
	public static final int HttpRequestBuyConfirm = 3;	// Get Buy confirm code
	public static final int MSG_HTTP_NOT_ENOUGH_MONEY = 2;
	public static final int MSG_HTTP_ITEM_NOT_FOUND = 3;
	public static final int MSG_HTTP_BUY_SUCCESS = 4;
	public static final int MSG_HTTP_BUY_FAILED = 5;
	public static final int MSG_SHOW_INDICATOR = 6;
	public static final int MSG_HIDE_INDICATOR = 7;
	public static final int MSG_HTTP_CONNECT_ERROR = 8;
	public static final int MSG_SHOW_FREELEBI = 9;

	/**
	 * makeUrl appends the encoded request to this prefix, and initWebview appends the user's email
	 * to the charge prefix.
	 */
	private static final String URL_BILL_REQUEST_PREFIX = "https://m.billapp.example/module/BillRequest.c2s?value=";
	public static final String URL_BILL_CHARGE_PREFIX = "https://m.bill.example:447/cn/login/BillLogin.jsp?eml=";

	//Values for status
	public static final int STATE_NONE = 0;
	public static final int STATUS_WEBVIEW = 1;
	public static final int STATUS_FREELEBI = 2;
	
	private GestureDetector mGestureDetector;
	private static LBHandler lbHandler;

	public WebView webview;
	public ViewFlipper mViewFlipper;

	public Button btnBack;
	public Button btnNext;
	public Button btnPrev;

	public Button btBack;
	public Button btForward;
	public Button btToGame;

	public TextView textView;

	/**
	 * Only the first two entries of items are sent in a price request and parsed from its
	 * response.
	 */
	private static final int MAX_ITEM_COUNT = 2;
	/**
	 * Indexes into the shared user array.
	 */
	private static final int ID = 0;
	private static final int NAME = 1;
	private static final int EMAIL = 2;

	private ProgressDialog progressDialog;
	public String buyItem = "";
	/**
	 * setBuyItem accepts indexes 0 to 14 into this table.
	 */
	private static String[] items = {	"010101040001", "010101040002",
										"010101040002", "010101040002",
										"010101040002", "010101040002",
										"010101040002", "010101040002",
										"010101040002", "010101040002",
										"010101040002", "010101040002",
										"010101040002", "010101040002",
										"010101040002"};
	/**
	 * One slot per priced item, filled by a price response; itemPriceAvailable becomes 1 only
	 * after both slots are parsed.
	 */
	public int[] itemPrice = new int[2];
	public static int itemPriceAvailable;
	/**
	 * Nine-character code cut from a successful buy response and sent back in the confirm request.
	 */
	private String billingCode;
	public 	static String[] user = {"", "", ""};
	public int userBalance = 0;
	/**
	 * Set to 1 after a confirmed purchase, and to 0 by setBuyItem or by any failed buy step.
	 */
	public int blnBuySuccess;
	/**
	 * Becomes STATUS_FREELEBI while the guide is open, and its back button sets it back to
	 * STATE_NONE.
	 */
	public int status = STATE_NONE;
	private static MainActivity activity = null;
	
	/**
	 * Raw body of the last request, cut to the text between the result tags for all but price
	 * requests; after a network exception it holds the exception message.
	 */
	private String response;
	/**
	 * The no-argument handler binds to the calling thread's Looper, so the instance must be built
	 * on the UI thread for the handler's view changes to be allowed.
	 */
	public LBilling() {
		lbHandler = new LBHandler();
	}
	public void setActivity(MainActivity _activity) {
		activity = _activity;
	}
	public void setUserID(String str) {
		user[ID] = str;
	}
	public void setUserName(String str) {
		user[NAME] = str;
	}
	public void setUserEmail(String str) {
		user[EMAIL] = str;
	}
	public void setBalance(int balance) {
		userBalance = balance;
	}

	/**
	 * num must be 0 to 14. Clearing the success flag keeps a result from an earlier purchase from
	 * being read as this one's.
	 */
	public void setBuyItem(int num){
		buyItem = items[num];
		blnBuySuccess = 0;
	}
	
	
	public String getUserName() {
		return user[NAME];
	}

	public String getUserEmail() {
		return user[EMAIL];
	}

	public int getBalance() {
		return userBalance;
	}

	/**
	 * Builds a non-cancelable spinner. MSG_SHOW_INDICATOR creates it on first use, so activity
	 * must already be set by then.
	 */
	private void initProgressDialog() {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("连接网络,请稍候...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
	}

	/**
	 * Binds the web page area and its three buttons, then loads the charge page for the current
	 * email. It must run before MSG_SHOW_WEB or MSG_HIDE_WEB is handled, since those touch the
	 * views it looks up.
	 */
	public void initWebview() {
		
		webview = (WebView)activity.findViewById(R.id.webviewL);
		
		webview.getSettings().setJavaScriptEnabled(true);
		webview.loadUrl(URL_BILL_CHARGE_PREFIX + user[EMAIL]);

		//If you press linked site,don't move google browser.
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link in this same WebView and returning true keeps navigation inside
				// the page instead of handing it to an outside browser.
				view.loadUrl(url);
				return true;
			}
			@Override
			public void onReceivedError(WebView view, int errorCode, 
					String description, String failingUrl) {
				Toast.makeText(activity, "Sorry!" + description, Toast.LENGTH_LONG).show();
			}
			// An SSL error was detected.  Do not load the page.
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {       	
				handler.cancel();
			}
		});
		webview.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
	       		  // WebView progress runs 0 to 100, while Activity.setProgress takes 0 to 10000,
	       		  // hence the factor: 50 percent becomes 5000.
	       		  activity.setProgress(progress * 100);
    	   		  if(progress == 100){
        	   		 // Closes the spinner that showWebview opened, once the page has fully loaded.
        	   		 hideProgressIndicator();
    	   		  }
			}
		});

		//Webview Back button handle
		btBack =  (Button)activity.findViewById(R.id.btnBackward);
		//Webview Forward button handle
		btForward = (Button)activity.findViewById(R.id.btnForward);
		//Go back to game button handle
		btToGame = (Button)activity.findViewById(R.id.btnBackToGame);
				
		btBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {					
				if (webview.canGoBack()) {
					webview.goBack();
				}			
			}
		});
		btForward.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (webview.canGoForward()) {
					webview.goForward();
				}			
			}
		});
		btToGame.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Asks for confirmation before hiding the web page.
				alertBacktoGame();
			}
		});

		textView = (TextView)activity.findViewById(R.id.textViewL);
	}

	//This is a Get Lebi Guide View
	public void showGetFreeLebi(){
		// Looks up the flipper and its buttons again on every call and registers fresh listeners,
		// then posts MSG_SHOW_FREELEBI so the views become visible through the handler.
		status = STATUS_FREELEBI;
		mViewFlipper = (ViewFlipper)(activity.findViewById(R.id.instructions));

		btnPrev = (Button)activity.findViewById(R.id.Button_prev);
		btnPrev.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Going back uses right-push animations, and going forward uses the left-push
				// pair.
				mViewFlipper.setInAnimation(activity, R.anim.push_right_in);
				mViewFlipper.setOutAnimation(activity, R.anim.push_right_out);
				mViewFlipper.showPrevious();
			}
		});

		btnNext = (Button)activity.findViewById(R.id.Button_next);
		btnNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				mViewFlipper.setInAnimation(activity, R.anim.push_left_in);
				mViewFlipper.setOutAnimation(activity, R.anim.push_left_out);
				mViewFlipper.showNext();
			}
		});

		btnBack =  (Button)activity.findViewById(R.id.Button_back);
		btnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Hides every guide view and clears status, which undoes what MSG_SHOW_FREELEBI
				// showed.
				mViewFlipper.setVisibility(View.GONE);
				btnBack.setVisibility(View.GONE);
				btnPrev.setVisibility(View.GONE);
				btnNext.setVisibility(View.GONE);
				status = STATE_NONE;
			}
		});

		Message msg = new Message();
        msg.what = MSG_SHOW_FREELEBI;
        lbHandler.sendMessage(msg);
	}

	public void showProgressIndicator() {
		Message msg = new Message();
		msg.what = MSG_SHOW_INDICATOR;
		lbHandler.sendMessage(msg);
	}
	public void hideProgressIndicator() {
		Message msg = new Message();
		msg.what = MSG_HIDE_INDICATOR;
		lbHandler.sendMessage(msg);
	}
	
	public void showWebview() {		
		// The spinner is shown before the first-time setup so that the page load's progress
		// callback can close it.
		showProgressIndicator();
		// initWebview runs only on the first call; later calls keep the loaded page and its
		// history.
		if (webview == null) {
			initWebview();
		}
		Message msg = new Message();
		msg.what = MSG_SHOW_WEB;
		lbHandler.sendMessage(msg);
	}

	public void hideWebview() {		
		Message msg = new Message();
		msg.what = MSG_HIDE_WEB;
		lbHandler.sendMessage(msg);
	}

	/**
	 * Builds the full request URL from a two-digit prefix for each request code, followed by that
	 * request's fields, all appended to URL_BILL_REQUEST_PREFIX. An unknown requestCode yields the
	 * bare prefix.
	 */
	public String makeUrl(int requestCode) {		
		String url = "";
		int otherDigit = 9;
		String userZero = user[ID];

		// This null check guards only the log. The padding loop below calls length() and needs a
		// non-null ID.
		if (user[ID] != null) {
			Log.v("HttpSend--User ID==============================:", userZero);
		}
		// Left-pad the user ID with zeros to nine digits
		for (int j = 0; j < otherDigit - user[ID].length(); j++) {
			// The bound reads user[ID], which does not change, so 9 minus its length zeros are
			// added: ID 123 becomes 000000123. IDs of nine or more characters stay as they are,
			// and after SetErrorValues the empty ID becomes nine zeros.
			userZero = "0" + userZero;
		}
		
		Log.v("HttpSend--User String Init==============================:", userZero);
		switch(requestCode) {
			case HttpRequestPrice :
				// Joins both priced item codes with a colon and marks prices unavailable until the
				// response is parsed.
				url = "07";
				for (int i = 0; i < MAX_ITEM_COUNT; i++) {
					url += items[i];
					if (i != 1) url += ":";
				}
				itemPriceAvailable = 0;
				break;
			case HttpRequestBalance : 
				url = "06";
				url += userZero;
				break;
			case HttpRequestBuy : 
				// Places the item code, the padded ID, the fixed 0501 field and the padded ID
				// again, in that order.
				url = "02";
				url += buyItem;
				url += userZero;
				url += "0501";
				url += userZero;
				break;
			case HttpRequestBuyConfirm : 
				// Needs the billingCode stored from the preceding buy response.
				url = "04";
				url += billingCode;
				url += userZero;
				break;
		}
		Log.v("HttpSend--Url Code String===========================: ", url);
		url = URL_BILL_REQUEST_PREFIX + url;
		return url;
	}


	/**
	 * Runs the GET synchronously through HttpManager and logs how long it took. It returns the
	 * body as text, or an empty string for a 404; any other status, including a server error,
	 * still returns its body.
	 */
	public String getData(String url) throws HttpException,
											ClientProtocolException,
											IOException, URISyntaxException {
		HttpGet request = new HttpGet(url);
		long tStart = System.currentTimeMillis();
		HttpResponse response = HttpManager.execute(request);
		String result = "";

		long tStop = System.currentTimeMillis();
		long time = tStop - tStart;
		Log.i("TestHttpsClient", "getData: url=" + url + "took " + Long.toString(time) + " ms");

		final int httpStatusCode = response.getStatusLine().getStatusCode();
		if (httpStatusCode != HttpStatus.SC_NOT_FOUND) {
			HttpEntity entity = response.getEntity();
			result = EntityUtils.toString(entity);
		}

		return result;
	}

	/**
	 * Runs one request end to end on the calling thread. msg stays -1 on success, because
	 * requestFinished posts its own message, and becomes MSG_HTTP_CONNECT_ERROR when any of the
	 * four caught exceptions occurs.
	 */
	public void httpRequest(int requestCode)  {
		String url = makeUrl(requestCode);
		Message msg = new Message();
		msg.what = -1;
		showProgressIndicator();
		Log.v("Http Url =========================: ", url );
		try {
			response = getData(url);
			requestFinished(requestCode);
		} catch (ClientProtocolException e) {
			Log.v("ClientProtocolException =========================: ", e.getMessage() );
			// Any network failure wipes prices, balance and the user record, so the user must be
			// set again before the next request.
			SetErrorValues();
			response = e.getMessage();
			msg.what = MSG_HTTP_CONNECT_ERROR;
		} catch (IOException e) {
			Log.v("IOException =========================: ", e.getMessage() );
			SetErrorValues();
			response = e.getMessage();
			msg.what = MSG_HTTP_CONNECT_ERROR;			
		} catch (URISyntaxException e) {
			Log.v("URISyntaxException =========================: ", e.getMessage() );
			SetErrorValues();
			response = e.getMessage();
			msg.what = MSG_HTTP_CONNECT_ERROR;
		} catch (HttpException e) {
			Log.v("HttpException =========================: ", e.getMessage() );
			SetErrorValues();
			response = e.getMessage();
			msg.what = MSG_HTTP_CONNECT_ERROR;
		}

		Log.v("Http Response =========================: ", response );

		// The spinner is hidden on both paths. For a buy that chains a confirm, the nested call
		// shows and hides it once more before this point.
		hideProgressIndicator();

		if (msg.what >= 0)
			lbHandler.sendMessage(msg);
	}
 
	/**
	 * Resets every value a response could have filled, plus the user fields set by the setters.
	 */
	private void SetErrorValues() {
		itemPriceAvailable = 0;
		itemPrice[0] = 0;
		itemPrice[1] = 0;
		userBalance = 0;
		user[ID] = "";
		user[NAME] = "";
		user[EMAIL] = "";
	}


	/**
	 * Parses response according to requestCode and posts at most one result message. Price and
	 * balance results only update fields and post nothing.
	 */
	private void requestFinished(int requestCode) {
		int ni,n;
		
		if (response != null) {
			// Non-price bodies are cut to the text between <result> and </result>, and n skips the
			// 8 characters of the opening tag. Both tags must be present.
			if(requestCode != HttpRequestPrice){
				ni = response.indexOf("<result>");
				n = ni + 8;
				ni = response.indexOf("</result>");
				
				Log.v("Http Request =========start Index: ", ""+n );
				Log.v("Http Request =========end   Index: ", "" + ni);
				
				response = response.substring(n, ni);
			}
			Message msg = new Message();
			msg.what = -1;
			int i;

			switch(requestCode) {

				case HttpRequestPrice :
					Log.v("Http Request =========================Get Item Price codeStr: ", response);
					for (i = 0; i < MAX_ITEM_COUNT; i++) {
						// For each item, the price starts one character past its code and ends one
						// character before the next code, or at the closing tag for the last item.
						// In "<result>CODE0:300;CODE1:500</result>", item 0 yields "300" and item
						// 1 yields "500".
						ni = response.indexOf(items[i]) + items[i].length() + 1;
						if (i == (MAX_ITEM_COUNT - 1)) 
							n = response.indexOf("</result>");
						else  
							n = response.indexOf(items[i+1]) - 1;
						itemPrice[i] = Integer.parseInt(response.substring(ni, n));
						Log.v("Http Request =========================Get Item Price: ", itemPrice[i] + "");
					}

					itemPriceAvailable = 1;
					break;
				case HttpRequestBalance : 
					Log.v("In requestFinished =========================response code: ", response);
					// After trimming, the two leading characters are skipped, the next nine are
					// the balance, and the rest is mileage; both are added. For
					// "ab000001500000000020", balance 1500 plus mileage 20 stores 1520.
					int balance = Integer.parseInt(response.substring(2,11));
					int mileage = Integer.parseInt(response.substring(11));
					setBalance(balance + mileage);
					Log.v("Http Request =======================Get Balance: ", "" + (balance + mileage));
					break;
				case HttpRequestBuy : 
					// In the trimmed buy response, characters 2 to 5 hold the status, 6 to 14 the
					// billing code, 15 to 23 the balance, and 24 onward the bonus.
					String status = response.substring(2,6);
					if (status.equals("0001")) {
						balance = Integer.parseInt(response.substring(15,24));
						int length, bonusLebi;
						length = 33;
						// A body of 33 characters or fewer takes the bonus from position 24 to the
						// end; a longer one takes exactly nine digits.
						if ((length) >= response.length()) {
							bonusLebi = Integer.parseInt(response.substring(24));
						}
						else {
							bonusLebi = Integer.parseInt(response.substring(24,33));
						}
						setBalance(balance + bonusLebi);
						Log.v("Http Request ================================== Buy Ready->Get Balance: ", "" + (balance + bonusLebi));
						billingCode = response.substring(6,15);
						// Chains the confirm request synchronously inside this call, using the
						// billingCode just stored. Its outcome posts BUY_SUCCESS or BUY_FAILED.
						httpRequest(HttpRequestBuyConfirm);
					}
					else if (status.equals("1001")) {
						blnBuySuccess = 0;
						msg.what = MSG_HTTP_NOT_ENOUGH_MONEY;
						Log.v("Http Request ================================ Not Enough Money!!!", "");
					}
					else if (status.equals("1000")) {
						blnBuySuccess = 0;
						msg.what = MSG_HTTP_ITEM_NOT_FOUND;
						Log.v("Http Request ================================= Item Not Found!!!", "");
					}
					break;
				case HttpRequestBuyConfirm : 
					// Only status 0001 counts as success; anything else posts the failure alert.
					if (response.substring(2, 6).equals("0001")) {
						blnBuySuccess = 1;
						msg.what = MSG_HTTP_BUY_SUCCESS;	//Buy succeeded.
						Log.v("Http Request ===================================== BuyConfirm", "Succeed");
					}
					else {
						blnBuySuccess = 0;
						msg.what = MSG_HTTP_BUY_FAILED;		//Buy Failed.
						Log.v("Http Request ======================================= BuyConfirm", "Failed");
					}
					break;
			}
			//Send the message to Handler to show the matching alert.
			if (msg.what >= 0)
				lbHandler.sendMessage(msg);
		}
	}

	/**
	 * OK hides the web page through the handler. Cancel and an outside tap just close the dialog.
	 */
	public void alertBacktoGame() {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("");
		builder.setMessage("您确定要返回游戏吗？");

		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				hideWebview();
			}
		});

		builder.setNeutralButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// User cancelled the dialog
			}
		});

		builder.setCancelable(true);
		builder.create();

		builder.show();
	}

	/**
	 * OK opens the charge page so the balance can be topped up.
	 */
	public void alertNotEnouphMoney() {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("");
		builder.setMessage("你的乐币余额不足，要立即 充值吗？");

		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				showWebview();
			}
		});

		builder.setNeutralButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// User cancelled the dialog
			}
		});

		builder.setCancelable(true);
		builder.create();

		builder.show();
	}

	/**
	 * This and the following alerts only inform: their single OK button just closes the dialog.
	 */
	public void alertItemNotFound() {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("");
		builder.setMessage("错误道具代码。");

		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		builder.setCancelable(true);
		builder.create();

		builder.show();
	}

	public void alertBuySucceed() {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("");
		builder.setMessage("购买成功。");

		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		builder.setCancelable(true);
		builder.create();

		builder.show();
	}

	public void alertBuyFailed() {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("");
		builder.setMessage("购买失败！");

		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		builder.setCancelable(true);
		builder.create();

		builder.show();
	}

	public void alertHttpError() {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("");
		builder.setMessage("网络请求错误！");

		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		builder.setCancelable(true);
		builder.create();

		builder.show();
	}

	/**
	 * Applies each UI change on the thread of its Looper, so the network code can run elsewhere
	 * and only post message codes here.
	 */
	public class LBHandler extends Handler {
		public LBHandler(Looper looper) {
			super(looper);
		}
		/**
		 * Binds to the Looper of the constructing thread.
		 */
		public LBHandler() {
	
		}
	
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
			case MSG_SHOW_WEB:
				// Requires initWebview to have run; showWebview guarantees that for this message.
				webview.setVisibility(View.VISIBLE);
				btBack.setVisibility(View.VISIBLE);
				btForward.setVisibility(View.VISIBLE);
				btToGame.setVisibility(View.VISIBLE);
				textView.setVisibility(View.VISIBLE);
				webview.requestFocus();
				break;
			case MSG_HIDE_WEB:
				webview.setVisibility(View.GONE);
				btBack.setVisibility(View.GONE);
				btForward.setVisibility(View.GONE);
				btToGame.setVisibility(View.GONE);
				textView.setVisibility(View.GONE);
				break;
			case MSG_HTTP_NOT_ENOUGH_MONEY:
				alertNotEnouphMoney();
				break;
			case MSG_HTTP_ITEM_NOT_FOUND:
				alertItemNotFound();
				break;
			case MSG_HTTP_BUY_SUCCESS:
				alertBuySucceed();
				break;
			case MSG_HTTP_BUY_FAILED:
				alertBuyFailed();
				break;
			case MSG_SHOW_INDICATOR:
	        	// Builds the dialog on its first show.
	        	if (progressDialog == null) {
	        		initProgressDialog();
	        	}
	        	progressDialog.show();
				break;
			case MSG_HIDE_INDICATOR:					
				// hide keeps the dialog for reuse, and a hide that arrives before any show is
				// ignored.
				if (progressDialog != null) {
					progressDialog.hide();
				}
				break;
				
			case MSG_HTTP_CONNECT_ERROR :
				alertHttpError();
				break;
			case MSG_SHOW_FREELEBI:
				mViewFlipper.setVisibility(View.VISIBLE);
				btnBack.setVisibility(View.VISIBLE);
				btnPrev.setVisibility(View.VISIBLE);
				btnNext.setVisibility(View.VISIBLE);
				// An alpha of 0 makes the guide button backgrounds fully transparent.
				btnBack.getBackground().setAlpha(0);
				btnPrev.getBackground().setAlpha(0);
				btnNext.getBackground().setAlpha(0);
				break;
			default:
				break;
			}
		}
	}
}
