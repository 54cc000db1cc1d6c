/*
 * Connects a Cocos2d-x Lua game to the QuickSDK account and payment library and to the ReYun
 * statistics libraries. initSDK must run first: it stores the Activity, publishes this object as
 * the static instance, checks runtime permissions, and then either starts QuickSDK at once or
 * leaves that to onRequestPermissionsResult. Lua registers callback function ids through
 * setLoginCallBack and pay. The SDK notifiers and PayCallback send results back through
 * resultBackToLua, which calls each id on the GL thread. Each payment request travels as a
 * QuickPayStru message through the Handler that initSDK builds.
 */
package org.cocos2dx.lua;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.reyun.sdk.ReYunGame;
import com.reyun.tracking.sdk.Tracking;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class QuickHelper {
	private static String Tag = "QuickHelper";
	public static QuickHelper instance;
	/**
	 * Message codes for mMainHandler; both codes are handled the same way, by posting the
	 * QuickPayStru carried in the message.
	 */
	public static int Event_PaySuccess = 1000;
	public static int Event_PayFailed = 1001;
	/**
	 * Last result code given to PayCallback; its Runnable reads this field when it runs, so a
	 * later call made before then overwrites the earlier code.
	 */
	public static String PayResult = "";
	/**
	 * An id of 0 means no Lua function is registered, and resultBackToLua skips such calls.
	 */
	private static int m_loginSuccesFunctionId = 0 ; //传递到Lua的回调函数ID
	private static int m_loginFailedFunctionId = 0 ;
	private static int m_changefunctionId = 0 ;
	private static int m_payFunctionId = 0 ;

	static private String m_orderid = "";
	private static Activity s_context = null;
	private static String uid = "";// 用户id
	private static String token = "";// token
	/**
	 * QuickSDK channel type, read after SDK init and sent to Lua as the middle part of the login
	 * result.
	 */
	private static int channelType = 0;// 渠道id
	private static String PushId = "";// 通知id
	public static OrderInfo orderInfo;
	public static GameRoleInfo roleInfo;
	private Handler mMainHandler = null;
	/**
	 * Channel id taken from BundleToChannel; the value 19 changes how the login uid is parsed.
	 */
	public static int channelId = 0;
	public static boolean isEnableTracking = false;

	/**
	 * Permissions that are checked on API 23 and above before QuickSDK is started.
	 */
	public String[] OrderPermissions = new String[] {
			"android.permission.READ_PHONE_STATE",
			"android.permission.WRITE_EXTERNAL_STORAGE",
			"android.permission.READ_EXTERNAL_STORAGE" };

	@SuppressLint("HandlerLeak")
	@TargetApi(23)
	public boolean initSDK(Activity context) {
		s_context = context;// 初始Activity
		instance = this;
		boolean AllPermissionGranted = false;
		try {
			// Fixed buffer of 20 slots; only the first PermissionSize entries are copied out
			// below.
			String[] UnGrantedPermissions = new String[20];
			int PermissionSize = 0;
			if (android.os.Build.VERSION.SDK_INT >= 23) {
				for (int i = 0; i < OrderPermissions.length; i++) {
					if (context.checkSelfPermission(OrderPermissions[i])!= PackageManager.PERMISSION_GRANTED) {
						UnGrantedPermissions[PermissionSize] = OrderPermissions[i];
						PermissionSize++;
					}
				}
				if (PermissionSize == 0) {
					AllPermissionGranted = true;
				} else {
					AllPermissionGranted = false;
				}
			} else {
				AllPermissionGranted = true;
			}

			if (!AllPermissionGranted) {
				// Trimmed copy, because requestPermissions takes the whole array and would
				// otherwise get null slots.
				String[] ungrantedarr = new String[PermissionSize]; 
				for(int i = 0; i < PermissionSize; i++)
				{
					ungrantedarr[i] = UnGrantedPermissions[i];
				}
				
				Log.d(Tag, "initSDK a");
				// QuickSDK init is left to onRequestPermissionsResult, so initSDK returns false on
				// this path.
				context.requestPermissions(ungrantedarr, 1); //用户自己处理权限授权结果
			} else {
				Log.d(Tag, "initSDK init quick sdk");
				initQkNotifiers();
				Sdk.getInstance().init((AppActivity) s_context,
						"YOUR_QUICKSDK_PRODUCT_CODE", "YOUR_QUICKSDK_PRODUCT_KEY");
				channelType = Extend.getInstance().getChannelType();
				Log.d(Tag, "initSDK init getChannelType " + channelType);
			}
			// Runs whether or not permissions were granted, so ReYun starts even while QuickSDK
			// init waits for the user.
			AppActivity refactivity = (AppActivity) context;
			channelId = BundleToChannel.getChannelId(refactivity);
			// The trackio flag from BundleToChannel decides whether the Tracking library is
			// started and called anywhere in this class.
			isEnableTracking = BundleToChannel.trackio == 1;
			Log.d(Tag, "initReyunSDK " + channelType);
			// The channel passed here comes from BundleToChannel, not from the QuickSDK channel
			// type in channelType.
			ReYunGame.initWithKeyAndChannelId(context, "YOUR_REYUN_GAME_APPKEY", String.valueOf(channelId));// appKey需要申请的
			
			if( isEnableTracking)
			{
				Tracking.setDebugMode(true);
				Tracking.initWithKeyAndChannelId(refactivity.getApplication(), "YOUR_REYUN_TRACKING_APPKEY", "_default_");// appKey需要申请的
			}

		} catch (Exception e1) {
			Log.d(Tag, "initSDK c");
		}
		// Built after the try, so it exists even if a step above threw. With no arguments the
		// Handler binds to the calling thread's Looper, so initSDK must be called on a thread that
		// has one; each pay message is handled there and its QuickPayStru runs 100 ms later.
		mMainHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == Event_PaySuccess) {
					QuickPayStru stru = (QuickPayStru) msg.obj;
					new Handler().postDelayed(stru, 100);
				}

				if (msg.what == Event_PayFailed) {
					QuickPayStru stru = (QuickPayStru) msg.obj;
					new Handler().postDelayed(stru, 100);
				}
			}
		};
		// True when every listed permission is granted or the API level is below 23.
		return AllPermissionGranted;
	}

	@TargetApi(23)
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// Only the first grant result decides. A refusal that Android will no longer ask about
		// (never ask again) still inits the SDK. Any other refusal, or an interrupted request with
		// empty results, requests two permissions again with the same code, so this method runs again.
		if( grantResults.length > 0 && ( grantResults[0] ==  PackageManager.PERMISSION_GRANTED
				|| !s_context.shouldShowRequestPermissionRationale(permissions[0]) ) ){
			// Same init sequence as the granted branch of initSDK.
			initQkNotifiers();
			Sdk.getInstance().init((AppActivity) s_context,
					"YOUR_QUICKSDK_PRODUCT_CODE", "YOUR_QUICKSDK_PRODUCT_KEY");
			channelType = Extend.getInstance().getChannelType();
		}else
		{
			s_context.requestPermissions(
				    new String[] {"android.permission.READ_PHONE_STATE",
				    		"android.permission.WRITE_EXTERNAL_STORAGE" },
				    1);
		}
	}

	// 设置SDK各回调通知
	public void initQkNotifiers() {

		// Both init paths call this before Sdk init, so the notifiers are in place before any SDK
		// callback can fire.
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() { // 初始化回调

					@Override
					public void onSuccess() {
						// 初始化成功
					}

					@Override
					public void onFailed(String message, String trace) {
						// 初始化失败
					}
				});

		QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() { // 登录回调

					@Override
					public void onSuccess(UserInfo userInfo) {// 收到登录成功回调后，进入游戏

						Log.d(Tag, "game login: onSuccess");
						try {
							// 解析UserInfo，获得UID和Token等信息
							token = userInfo.getToken();
							uid = userInfo.getUID();
							Log.i(Tag, "LoginSuccess uid " + uid + "token "
									+ token);
							// For channel 19 a uid of the form "abc-123" becomes "123"; a uid with
							// no dash or with more than one dash is kept as it is.
							if( channelId == 19 ) //国盘处理  
							{
								String[] strarr = uid.split("-");
								if( strarr.length == 2 )
								{
									uid = strarr[1];
									Log.i(Tag, "LoginSuccessGuoPan uid " + uid + "token "
											+ token);
								}
							}

							Toast.makeText((AppActivity) s_context, "登录成功",
									Toast.LENGTH_LONG).show();
							
							// Lua receives uid, channel type and PushId joined by dashes; for
							// example uid "123" and channel type 5 give "123-5-" while PushId is
							// empty.
							resultBackToLua(m_loginSuccesFunctionId, uid +"-"+ channelType +"-"+ PushId);
						
						} catch (Exception e) {
							e.printStackTrace();
						}
						// 调用热云统计sdk Login接口，无法获取的参数用“18”传输
						ReYunGame.setLoginWithAccountID(
								ReYunGame.getDeviceId(), -1, "", "",
								ReYunGame.Gender.UNKNOWN, "18");
						if (isEnableTracking) {
							Tracking.setLoginSuccessBusiness(Tracking.getDeviceId());
						}
						// Runs after every login success, even if the block above threw.
						verifyRealName();
					}

					@Override
					public void onCancel() {
						// 取消登录
						Log.d(Tag, "game login: onCancel");
						// Cancel and failure both report "0" to the failure callback.
						resultBackToLua(m_loginFailedFunctionId, "0");
					}

					@Override
					public void onFailed(String message, String trace) {
						// 登录失败
						Log.d(Tag, "game login: onFailed" + " " + message
								+ " trace " + trace);
						resultBackToLua(m_loginFailedFunctionId, "0");
					}
				});

		QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {// 登出回调

					@Override
					public void onSuccess() {
						// 切换账号，游戏调用该登出游戏角色接口后，在回调中跳转到登陆界面，并调用QuickSDK的登录接口
						Log.d(Tag, "setLogoutNotifier a");
						// Logout reports "0" through the change callback, while a successful
						// account switch reports "1" through the same id.
						resultBackToLua(m_changefunctionId, "0"); // 切换账号退出  如果不在回到登陆界面 那么这里就不用写了
					}

					@Override
					public void onFailed(String message, String trace) {
						// 接口返回注销失败，游戏可不用理会，该回调为了扩展使用
						Log.d(Tag, "setLogoutNotifier" + " " + message
								+ " trace " + trace);
					}
				});

		QuickSDK.getInstance().setSwitchAccountNotifier(
				new SwitchAccountNotifier() {

					@Override
					public void onSuccess(UserInfo userInfo) {// 切换账号登录成功回调
						Log.d(Tag, "setSwitchAccountNotifier a");
						// 热云SDK
						if (isEnableTracking) {
							Tracking.setLoginSuccessBusiness(Tracking.getDeviceId());
						}
						// Unlike resultBackToLua, this call does not release the Lua function
						// afterwards.
						AppActivity.instance.runOnGLThread(new Runnable() {
							public void run() {
								Cocos2dxLuaJavaBridge.callLuaFunctionWithString(m_changefunctionId, "1");
							}
						});
					}

					@Override
					public void onCancel() {
						// 取消切换账号
						Log.d(Tag, "setSwitchAccountNotifier b");
					}

					@Override
					public void onFailed(String message, String trace) {
						// 切换账号失败
						Log.d(Tag, "setSwitchAccountNotifier c");
					}
				});

		QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {// 退出回调

					@Override
					public void onSuccess() {
						// 游戏在这里结束进程
						Log.d(Tag, "setExitNotifier a");
						// The process is killed 100 ms after the exit callback, through a Handler
						// on the current thread's Looper.
						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								android.os.Process.killProcess(android.os.Process.myPid());
								System.exit(0);
							}
						}, 100);
					}

					@Override
					public void onFailed(String message, String trace) {

					}

				});
	}

	// 设置Lua回调
	public void setLoginCallBack(int succfunctionId, int failedfunctionId, int changefunctionId) {
		// The ids stay stored until this is called again.
		m_loginSuccesFunctionId = succfunctionId;
		m_loginFailedFunctionId = failedfunctionId;
		m_changefunctionId = changefunctionId;
	}

	// 登陆
	public void login() {
		Log.d(Tag, "game login: begin");
		((AppActivity) s_context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d(Tag, "game login: begin run");
				User.getInstance().login((AppActivity) s_context);
			}
		});
	}

	// 登出
	public void logout() {
		Log.d(Tag, "game logout: out");
		((AppActivity) s_context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d(Tag, "game logout: out");
				User.getInstance().logout((AppActivity) s_context);
			}
		});
	}

	// 支付
	public void pay(String args, int functionId) {
		Log.d(Tag, "game pay" + args);
		// Stored statically and used by returnToLua, so a new pay replaces the id of any payment
		// still pending.
		m_payFunctionId = functionId;
		try {
			JSONObject jsonObject = new JSONObject(args);
			// Price must be an int; the other values are cast to String, so a numeric JSON value
			// for them throws and is reported below as "1". The keys must match those Lua sends,
			// spelling included.
			int price = jsonObject.getInt("price");
			String goodsid = (String) jsonObject.get("goodsid");
			String name = (String) jsonObject.get("name");
			String playerId = (String) jsonObject.get("plyerid");
			String playerName = (String) jsonObject.get("plyername");
			String playerLevel = (String) jsonObject.get("plyerlvl");
			String playerVip = (String) jsonObject.get("plyervip");
			String serverid = (String) jsonObject.get("serverid");
			String orderid = (String) jsonObject.get("orderid");
			String diamond = (String) jsonObject.get("diamond");

			GameRoleInfo roleInfo = new GameRoleInfo();
			roleInfo.setServerID(serverid);
			roleInfo.setServerName("服务器" + serverid);
			roleInfo.setGameRoleName(playerName);
			roleInfo.setGameRoleID(playerId);
			roleInfo.setGameUserLevel(playerLevel);
			roleInfo.setVipLevel(playerVip);
			roleInfo.setGameBalance(diamond);
			roleInfo.setPartyName("xx联盟");
			
			OrderInfo orderInfo = new OrderInfo();
			orderInfo.setGoodsID(goodsid);
			orderInfo.setGoodsName(name);
			orderInfo.setCpOrderID(orderid);
			orderInfo.setCount(1); //购买数量
			// Count is fixed at 1, and both amount and price are set to the price.
			orderInfo.setAmount(price);
			orderInfo.setPrice(price);
			orderInfo.setExtrasParams(orderid);// 设置的额外参数

			// The latest order and role are also kept in static fields.
			QuickHelper.orderInfo = orderInfo;
			QuickHelper.roleInfo = roleInfo;
			// false selects the path in QuickPayStru.run that pays from the current activity.
			QuickPayStru stru = new QuickPayStru((AppActivity) s_context,
					orderInfo, roleInfo, false);
			Message message = new Message();
			message.obj = stru;
			message.what = Event_PaySuccess;
			// Handled on mMainHandler's thread, which posts the QuickPayStru to run 100 ms later.
			mMainHandler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
			// "1" is the same code PayCallback uses for a failed or cancelled payment.
			resultBackToLua(m_payFunctionId, "1");
		}
	}

	public void returnToLua(String param) {
		// Uses the id from the most recent pay call.
		resultBackToLua(m_payFunctionId, param);
	}

	public void onEnterGame(String args) {
		try {
			JSONObject jsonObject = new JSONObject(args);
			String userId = jsonObject.getString("userId");
			String serverId = jsonObject.getString("serverId");
			String userLv = jsonObject.getString("userLv");
			String extraInfo = jsonObject.getString("extraInfo");
			String serverName = jsonObject.getString("serverName");
			String roleName = jsonObject.getString("roleName");
			String vipLevel = jsonObject.getString("vipLevel");
			String factionName = jsonObject.getString("factionName");
			// The key is read as "senceType", exactly as spelled.
			int sceneType = jsonObject.getInt("senceType");
			String role_id = jsonObject.getString("role_id");
			String diamondLeft = jsonObject.getString("diamondLeft");
			long times = jsonObject.getLong("times");
			String stimes = "";
			if (times != 0) {
				stimes = String.valueOf(times);
			} else {
				stimes = String.valueOf(System.currentTimeMillis());
			}

			GameRoleInfo roleInfo = new GameRoleInfo();
			roleInfo.setServerID(serverId);
			roleInfo.setServerName(serverName);
			roleInfo.setGameRoleName(roleName);
			roleInfo.setGameRoleID(userId);
			roleInfo.setGameBalance(diamondLeft); // 角色拥有的游戏币数量
			roleInfo.setVipLevel(vipLevel); // vip等级
			roleInfo.setGameUserLevel(userLv); // 角色等级
			roleInfo.setPartyName(factionName); // 工会名称
			roleInfo.setRoleCreateTime("1473141432"); // 游戏角色创建时间
			roleInfo.setPartyId("1"); // 工会ID
			roleInfo.setGameRoleGender("男"); // 角色性别
			roleInfo.setGameRolePower("1"); // 角色战力
			roleInfo.setPartyRoleId("11"); // 角色在工会的ID
			roleInfo.setPartyRoleName("1"); // 角色在工会中的名称
			roleInfo.setProfessionId("1"); // 角色职业ID
			roleInfo.setProfession("默认"); // 角色职业名称
			roleInfo.setFriendlist("无"); // 好友列表
			
			// A blank level skips role submission. Type 2 submits a newly created role and type 4
			// a level-up; other types submit nothing. The login statistic below takes a blank or
			// non-numeric level as -1.
			if (userLv == null || userLv.trim().equals("")) {
				
			} else {
				int level = Integer.parseInt(userLv);
				// Only type 2 also sends the ReYun registration statistic, and the Tracking one
				// when tracking is enabled.
				if (sceneType == 2) // 创建角色的提交
				{
					// 游戏角色信息提交
					User.getInstance().setGameRoleInfo((AppActivity) s_context, roleInfo, true);
					// 热云注册统计，无法获取的参数用“18”传输
					ReYunGame.setRegisterWithAccountID(  ReYunGame.getDeviceId() ,
							   "unknown", ReYunGame.Gender.UNKNOWN, "18", serverName, roleName);
					if( isEnableTracking )
					{
						Tracking.setRegisterWithAccountID(Tracking.getDeviceId());
					}

				} else if (sceneType == 4) // 用户升级的提交
				{
					User.getInstance().setGameRoleInfo(
							(AppActivity) s_context, roleInfo, false);
				}
			}

			// 热云登入统计
			ReYunGame.setLoginWithAccountID( ReYunGame.getDeviceId(), roleLevel(roleInfo), serverName, roleName, ReYunGame.Gender.UNKNOWN, "18");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 退出弹框
	public void DialogExit(final Activity activity) {
		AppActivity.instance.runOnUiThread(new Runnable() {
			public void run() {
				// When the channel shows its own exit dialog, exit starts at once; otherwise the
				// game shows its own confirm dialog, and "取消" only closes it.
				if (Sdk.getInstance().isSDKShowExitDialog()) {
					// 热云统计 sdk 退出
					ReYunGame.exitSdk();
					if( isEnableTracking )
					{
						Tracking.exitSdk();
					}
					// 第三方游戏在这里做关闭操作
					Sdk.getInstance().exit(activity);
				} else {

					AlertDialog.Builder builder = new AlertDialog.Builder(
							activity);
					builder.setTitle("退出").setMessage("是否退出游戏?")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {
									// 热云统计 sdk 退出
									ReYunGame.exitSdk();
									if( isEnableTracking )
									{
										Tracking.exitSdk();
									}
									// 第三方游戏在这里做关闭操作
									Sdk.getInstance().exit(activity);
								}
							})
							.setNegativeButton("取消", null).show();
				}
			}
		});
	}

	// 通知SDK，游戏退出
	public void exit() {
		Log.d(Tag, "exit");
		// Exit through the Activity stored by initSDK.
		Sdk.getInstance().exit((AppActivity) s_context);
	}

	// 判断当前渠道是否支持SDK的退出功能
	// 1:支持退出，执行exit()
	// 如果不支持，游戏自行处理退出逻辑
	public int isShowExitDialog() {
		Log.d(Tag, "isShowExitDialog");
		// Returned as an int (1 or 0) so that Lua can read it.
		return QuickSDK.getInstance().isShowExitDialog() ? 1 : 0;
	}

	public void resultBackToLua(final int functionId, final String result) {
		// Id 0 is ignored. Otherwise the Lua function is called on the GL thread and then
		// released, so each registered id is meant for one result.
		if (functionId != 0) {
			AppActivity.instance.runOnGLThread(new Runnable() {
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
							functionId, result);
					Cocos2dxLuaJavaBridge.releaseLuaFunction(functionId);
				}
			});
		}
	}

	public void PayCallback(final String Result, final String OrderId) {
		PayResult = Result;
		// Off the main thread the result is posted to the UI thread; on the main thread it is
		// delayed 500 ms through a Handler on that Looper. Both paths end in returnToLua with the
		// stored pay id.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			AppActivity.instance.runOnUiThread(new Runnable() {
				public void run() {
					instance.returnToLua(PayResult);
				}
			});
		} else {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					instance.returnToLua(PayResult);
				}
			}, 500);
		}
	}

	// The role level for ReYun's statistics; -1, as at login, when it is blank or not a whole number.
	static int roleLevel(GameRoleInfo info) {
		try {
			// Integer.parseInt throws NumberFormatException for null as well as for text like
			// "12a", so both cases give -1.
			return Integer.parseInt(info.getGameRoleLevel());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	public void downLoadApk(String url, String apkname) {
		// The download runs in the system DownloadManager service; enqueue returns as soon as the
		// request is queued.
		Uri uri = Uri.parse(url);
		DownloadManager manager = (DownloadManager) s_context
				.getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Request requestApk = new DownloadManager.Request(uri);
		// 设置允许使用的网络类型，这里是移动网络和wifi都可以
		requestApk.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
				| DownloadManager.Request.NETWORK_WIFI);
		// Roaming is allowed in addition to mobile and wifi networks.
		requestApk.setAllowedOverRoaming(true);
		// 设置下载后文件存放的位置
		requestApk.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkname);
		// 设置下载中通知栏提示的标题
		requestApk.setTitle("下载");
		// 设置下载中通知栏提示的介绍
		requestApk.setDescription("下载新版本");
		// 将下载请求放入队列
		manager.enqueue(requestApk);
	}
    
    private void verifyRealName(){
    	final Activity activity = s_context;
      	
    	// The real-name check is run on the UI thread of the Activity stored by initSDK.
    	activity.runOnUiThread(new Runnable() {
			public void run() {
		// 调用实名制功能
				if( Extend.getInstance().isFunctionSupported(105) ){//105是特殊功能的固定值
	                        Extend.getInstance().callFunctionWithParamsCallBack(
	                        		activity, 105,new BaseCallBack() {
										
										@Override
										public void onFailed(Object... arg0) {
										}
										
										@Override
										public void onSuccess(Object... arg0) {
											// The first callback argument is cast to JSONObject
											// and only logged and read here.
											if(arg0!=null&&arg0.length>0){
								                JSONObject jsonObject=(JSONObject) arg0[0];
								                Log.d(Tag, "=========="+jsonObject.toString());
								                  /*以下字段请参照<Extend接口说明文档>
								                 *bool realName 是否是实名用户   
								                 *bool resumeGame 是否继续游戏
								                 *int age 年龄
								                 *string uid 参数
								                 *string other 额外参数
								                 */
								                try{
									                String uid = jsonObject.getString("uid");
									                int age = jsonObject.getInt("age");
									                boolean realName = jsonObject.getBoolean("realName");
									                boolean resumeGame = jsonObject.getBoolean("resumeGame");
									                String other = jsonObject.getString("other");
								                
								                }catch(JSONException e)
								                {
								                	
								                }
								                
							                
								            }
									
										}
									});
				}
			}
    	});
    }

}
