/*
 * Gathers the app's shared constants in one class: a request signature derived once from a private
 * key, integer codes for screen transitions, string keys for locally stored user and studio
 * values, server endpoint URLs, server status codes and input length limits. Only SIGN is computed
 * at run time; every other field is a literal or a constant expression that callers compare
 * against or use as a key. Each URL is built by concatenating a path onto SERVER_HOST, either
 * directly or through its alias SERVER, so moving the host means editing one literal. Compile-time
 * constants are copied into calling classes when those are compiled, so a changed value only
 * reaches callers after they are rebuilt.
 */
package dahe.cn.dahelive.view.video.constant;

import dahe.cn.dahelive.view.video.tools.MD5;

/***
 * 网络请求外网地址
 */
public class DHConstants {
	/**
	 * Read only by the SIGN initializer. Static initializers run in textual order, so this
	 * declaration must stay above SIGN. The field is not final, and reassigning it after the class
	 * has loaded would leave SIGN holding the hash of the earlier value.
	 */
	private static String key= "YOUR_REST_KEY";
    /**
     * Generic success and failure flags, 1 and 0.
     */
    public static final int STATE_SUCCESS=1;
    public static final int STATE_FAILURE=0;
	/**
	 * Computed by MD5.md5 during class initialization, because a method call is not a constant
	 * expression. Unlike the other fields, this value is read from this class at run time rather
	 * than inlined into callers.
	 */
	public static final String SIGN=MD5.md5(key);

	/**
	 * Lookup key for the login name, in the same style as the SHARED_ keys below.
	 */
	public static final String USER_LOGIN_NAME = "user_login_name";
	/**转场*	 */
	public static final int INTENT_RESULT_CHOOSE_TYPE=1000;
	/**
	 * Evaluates to 1000 + 89 = 1089, the same value as INTENT_RETURN_PERSONALHOMEPAGE. Code that
	 * checks only the integer cannot tell the two apart, and one switch cannot list both as case
	 * labels.
	 */
	public static final int INTENT_GO_LANDING=1000+89;//跳登录界面
	/**
	 * Evaluates to 1056, the same value as INTENT_RETURN_MAIN.
	 */
	public static final int INTENT_RETURN_LANDING=1000+56;
	/**
	 * Evaluates to 1059, the same value as INTENT_GO_REGISTERED.
	 */
	public static final int INTENT_GO_APPLYLIVE=1000+59;//跳申请直播界面
	//个人首页
	public static final int INTENT_GO_PERSONALHOMEPAGE=1000+88;//跳个人首页界面
	/**
	 * Also 1089; see INTENT_GO_LANDING.
	 */
	public static final int INTENT_RETURN_PERSONALHOMEPAGE=1000+89;

	public static final int INTENT_GO_REGISTERED=1000+59;//跳注册界面
	/**
	 * Evaluates to 1000 + 76 = 1076.
	 */
	public static final int INTENT_RETURN_REGISTERED=1000+76;
	/**
	 * Two application states, 1 and 2. Code comparing against them must use these exact values.
	 */
	public static final int APPLY_IS=1;
    public static final int APPLY_NO=2;
	/**从直播间跳回首页*/
	public static final int INTENT_RETURN_MAIN=1056;
	/**
	 * Key under which a subscription id is passed or stored.
	 */
	public static final String INTENT_SUBSCRIBE_ID="subscribe_id";

	public static final String SHARED_FILE_NAME="user_information";
	public static final String SHARED_LANDING_STATE="landingstate";//未登录 0 登录 1 (第三方登录不算)
	public static final String SHARED_USER_ID="user_id";
	/**
	 * The key text is the literal word "boolean"; only this string, not the field name, identifies
	 * the stored entry.
	 */
	public static final String SHARED_APPLY_STATE="boolean";//未申请 0 申请 1
	public static final String SHARED_USER_HEAD="user_head";
	public static final String SHARED_USER_NAME="user_name";
	public static final String SHARED_USER_SIGNATURE="user_title";

	//三种角色
	public static final int USER_TYPE_HOST = 1;
	/**
	 * The three roles are 1 for host, 2 for user and 3 for visitor. A value read back under
	 * SHARED_USER_ROLES is compared against these.
	 */
	public static final int USER_TYPE_USER = 2;
	public static final int USER_TYPE_VISITOR = 3;

	public static final String SHARED_USER_ROLES="user_roles";//用户角色
	public static final String SHARED_WIFI_STATE="wifi_state";//二次wifi提示
	public static final String SHARED_UPDATE_URL="advertising_address";//版本更新的广告地址
	public static final String SHARED_AUDIT_STATE="audit_state";//审核状态

	/**
	 * Each SHARED_STUDIO_ key is a distinct string, so the studio values stored under them never
	 * overwrite one another.
	 */
	public static final String SHARED_STUDIO_ID = "studio_id"; //记录直播间id，在次创建房间使用
	public static final String SHARED_STUDIO_NAME="studio_name";//录制视频上水印标语
	public static final String SHARED_STUDIO_WATERLOGO = "studio_water_logo";//录制视频上水印logo
	public static final String SHARED_STUDIO_CURRENT_ADDRESS = "studio_current_address";//当前背景地址
	public static final String SHARED_STUDIO_BROADCAST_ADDRESS = "studio_broadcast_address";
	/**
	 * The name is spelled PECTURE; callers must use it exactly as written.
	 */
	public static final String SHARED_STUDIO_PECTURE = "studio_picture";
	public static final String SHARED_DEAFULT_IMUSERHEAD="default_head";
	//第三方登陆或未登录 参数为 1
	public static final String SHARED_OTHERLANDING_STATE="otherlanding_state";

	/**
	 * Keys for the user signature string and for visitor login state. They are separate from
	 * SHARED_LANDING_STATE, so each is tracked on its own.
	 */
	public static final String SHARED_USER_SIG="user_sig";
	public static final int IM_SDKAPPID = 0;
	public static final String IM_APPIDAT3RD="YOUR_IM_APPID";
	public static final String IM_ACCOUNTTYPE="YOUR_IM_ACCOUNTTYPE";
	public static final String SHARED_VISITOR_LANDING_STATE="visitor_landing";//游客登录
	public static final String SHARED_SEARCHHOTWORDS="save_searchvideoword";

	/**请求主机*/
	public static final String SERVER_HOST="http://live.example";
    /**请求主机*/
    public static final String SERVER=SERVER_HOST;
	/**游客登录*/
	public static final String URL_VISITOR_REGISTERED=SERVER+"/dahelive_ssm/appuser/.do";
    /**一、启动页图片地址*/
    public static final String URL_STARTPAGE=SERVER+"/dahelive_ssm/appconfiguart/getstartpageaddress.do";
	/**新启动页图片地址*/
	public static final String URL_NEW_STARTPAGE=SERVER+"/dahelive_ssm/appconfiguart/getstartpage.do";

	/**登录页用户协议*/
	public static final String URL_USER_AGREEMENT=SERVER+"/dahelive_ssm/h5/ua";
    /**获取配置页面地址*/
    public static final String URL_CONFIGUARTION=SERVER+"/dahelive_ssm/appconfiguart/getaddress.do";
    /**
     * Configuration kinds numbered 1 to 6. CONFIG_FEEDBACK is written as 1 + 1 and so equals 2,
     * keeping the run without gaps.
     */
    public static final int CONFIG_STARTPAGE=1;
	public static final int CONFIG_FEEDBACK=1+1;
	public static final int CONFIG_HELP=3;
	public static final int CONFIG_ABOUT=4;
	public static final int CONFIG_LOGO=5;
	public static final int CONFIG_UPDATE=6;
	/**主页广告背景*/
	public static final String URL_LIVEROOMAD=SERVER_HOST+"/dahelive_ssm/appliveroomad/showad";
    /**我的求直播URL*/
    public static final String URL_MAKE_LIVE = SERVER + "/dahelive_ssm/approom/getmakelive.do";
    /**我要看直播URL*/
    public static final String URL_LOOK_MYLIVE = SERVER + "/dahelive_ssm/approom/getmylive.do";
	/**新建预约*/
	public static final String URL_APPLY_SUBSCRIBE=SERVER + "/dahelive_ssm/appsubscription/applysub.do";
	/**关注(取关)预约*/
	public static final String URL_SUBSCRIBE_CHANGESTATE=SERVER + "/dahelive_ssm/appsubscription/arsubfollow.do";
	/**推荐预约订阅Type*/
	public static final String URL_TYPE_SUBSCRIBE=SERVER + "/dahelive_ssm/appsubscription/getchanneltosub.do";
	/**	关注预约列表*/
	public static final String URL_SUBSCRIBE_LIST=SERVER + "/dahelive_ssm/approom/getreservestudio.do";
    /**热门预约料表*/
    public static final String URL_ELECT_SUBSCRIBE=SERVER + "/dahelive_ssm/appsubscription/getrecommsub.do";
	/**预约订阅频道类型*/
	public static final String URL_ELECT_SUBSCRIBE_TYPE=SERVER + "/dahelive_ssm/appsubscription/getsubchannel.do";
	/**预约搜索*/
	public static final String URL_SUBSCRIBE_SEARCH=SERVER + "/dahelive_ssm/appsubscription/getkwtosub.do";
	/**预约ID查信息*/
	public static final String URL_SUBSCRIBE_INGORMATION=SERVER+"/dahelive_ssm/appsubscription/getidtosubinfo.do";

    /**删除我的直播URL*/
    public static final String URL_DELETE_MYLIVE = SERVER + "/dahelive_ssm/approom/deleteliveroom.do";

	/**个人主页用户信息修改*/
	public static final String URL_REPLACEUSERDATA=SERVER + "/dahelive_ssm/appuser/updatetwo?";
	/**大河用户信息个人主页*/
	public static final String URL_AUTHOR_HOMEPAGE=SERVER + "/dahelive_ssm/appuser/getuserdata?";
	/**新建预约复选字段*/
    public static final String URL_YYNUMBER=SERVER + "/dahelive_ssm/apprecommend/getforeshowstudionum?";
	/**更改密码*/
    public static final String URL_CHANGEPWD = SERVER + "/dahelive_ssm/appuser/changepwd.do";
    /**获取直播间主播视频*/
    public static final String URL_LIVESTUDIO_PLAYER=SERVER + "/dahelive_ssm/approom/gestudioidtoinfo";
    /**第三方登录*/
    public static final String URL_THIRD_LANDING = SERVER + "/dahelive_ssm/appuser/thirdlogin.do";
	/**首页头像和背景*/
	public static final String URL_HEAD = SERVER + "/dahelive_ssm/appuser/updatehead.do";
    /**登录URL*/
    public static final String URL_USER_LANDING = SERVER + "/dahelive_ssm/appuser/login.do";
    /**获取验证码*/
	public static final String URL_USER_GETVALIDATION=SERVER + "/dahelive_ssm/appuser/verificationPhone.do";
	/**忘记密码_获取验证码*/
	public static final String URL_USER_FORGETGETVALIDATION = SERVER + "/dahelive_ssm/appuser/retrievePhone.do";
    /**注册URL*/
    public static final String URL_USER_REGISTERED = SERVER + "/dahelive_ssm/appuser/register.do";
    /**忘记密码URL*/
    public static final String URL_USER_FORGOT = SERVER + "/dahelive_ssm/appuser/retrievePassword.do";
    /**直播列表URL*/
    public static final String URL_LIVE_LIST = SERVER + "/dahelive_ssm/approom/getstudio.do";
    /**讨论区URL*/
    public static final String URL_DISCUSSION_LIST = SERVER+"/dahelive_ssm/appcomments/getcomments.do";
    /**开始直播URL*/
    public static final String URL_START_LIVE = SERVER + "/dahelive_ssm/approom/addRoom.do";
    /**申请直播进度URL*/
    public static final String URL_APPLY_LIVE_PROGRESS = SERVER + "/dahelive_ssm/appuser/getStatus.do";
    /**申请直播URL*/
    public static final String URL_APPLY_LIVE = SERVER + "/dahelive_ssm/appuser/apply.do";
	/**主播验证码*/
	public static final String URL_APPLYLIVER_VALIDATION = SERVER + "/dahelive_ssm/appuser/applyphone.do";
    /**礼物查询*/
    public static final String URL_GET_GIFTLIST = SERVER + "/dahelive_ssm/appgift/list?";
    /**短视频--礼物配置信息*/
    public static final String URL_GET_TOPUP_NUMLIST = SERVER + "/dahelive_ssm/appgift/giftConfig?";
    /**短视频--获取评论*/
    public static final String URL_GETSHORTVIDEO_COMMENTLIST = SERVER + "/dahelive_ssm/appshortvideo/listcomments?";
    /**短视频--发直播间视频评论*/
    public static final String URL_SENDCOMMENT_SHORTVIDEO = SERVER + "/dahelive_ssm/appshortvideo/adddahecomments?";
	/**关注作者*/
	public static final String URL_SHORTVIDEO_FOLLOWAUTHOR = SERVER + "/dahelive_ssm/appnewuser/followaction?";
    /**点赞视频*/
    public static final String URL_SHORTVIDEO_THUMBUP = SERVER + "/dahelive_ssm/appshortvideo/thumbupaction?";
    /**点赞评论*/
    public static final String URL_SHORTVIDEO_THUMBUP_COMMENT = SERVER + "/dahelive_ssm/appshortvideo/thumbupactioncomments?";
    /**获取用户钻石数量*/
    public static final String URL_USER_DIAMONDSNUM = SERVER + "/dahelive_ssm/appuser/getuser?";
	/**分享视频上报与统计*/
	public static final String UPLOAD_VIDEO_TODAHE = SERVER + "/dahelive_ssm/appshortvideocb/addshortvideo?";
    /**获取上传签名*/
    public static final String GET_ADDRESS_SIG = SERVER + "/dahelive_ssm/appshortvideocb/getsignature?";
    /**视频录播广告*/
    public static final String URL_SHORTVIDEO = SERVER_HOST+"/dahe/appdaheadv/shortvideodata?";
	/**视频数据修改*/
	public static final String URL_ADD_SHORTVIDEOBROWSE = SERVER_HOST+"/dahelive_ssm/appshortvideocb/editdata?";
	/**视频点赞数据修改*/
    public static final String LIKE = "love_msg_637586292ebf2c5fabab863734fc6a12";
    /**首页推荐*/
    public static final String URL_HOMEPAGERCOMMED=SERVER_HOST+"/dahelive_ssm/appshortvideo/recommenddata?";
	/**首页推荐*/
	public static final String URL_HOMEPAGERCOMMED_NEXTPAGE=SERVER_HOST+"/dahelive_ssm/appshortvideo/subscriptiondata?";
    /**首页我的直播(页面h5)*/
    public static final String URL_HP_LIVE = SERVER + "/dahelive_ssm/appshortvideo/liveroomhomedata?";
	/**新首页我的直播(页面h5)*/
	public static final String URL_MYLIVE = SERVER_HOST+"/dahelive_ssm/h5/mylivelist";

	/**首页直播(页面h5)*/
	public static final String URL_LIVE = SERVER_HOST+"/dahelive_ssm/h5/list";
	/**短视界面搜索词库*/
	public static final String URL_SEARCHHOTWORDS=SERVER_HOST + "/dahelive_ssm/appsearch/gethotkeyword?";
	/**短视频搜索*/
	public static final String URL_SEARCHVIDEO=SERVER + "/dahelive_ssm/appsearch/searchlist?";
	/**首页小窗口获取URL*/
	public static final String URL_LIVE_SHUFFLING = SERVER + "/dahelive_ssm/appbsimgs/byshowingrequest.do";
	/**热门推荐的选择类型列表*/
	public static final String URL_CHOOSE_TYPE = SERVER + "/dahelive_ssm/appchannel/list.do";

	/*常量的认证*/
	public static final int NICKNAME_MAX_LENGHT = 8;
	/**
	 * Nickname length runs from 3 to 8, password from 6 to 18, while live-room name, introduction
	 * and name have only upper bounds of 30, 100 and 10.
	 */
	public static final int NICKNAME_MIN_LENGHT = 3;
	public static final int PWD_MAX_LENGHT = 18;
	public static final int PWD_MIN_LENGHT = 6;
	public static final int LIVENAME_MAX_LENGHT = 30;
	public static final int LIVEINTRODUCE_MAX_LENGHT = 100;
	public static final int NAME_MAX_LENGHT = 10;


	/**本地储存手机验证码的key*/
	public static final String SHARED_PHONE_CODE = "code";
	/**本地储存忘记密码中手机验证码的key*/
	public static final String SHARED_FORGOTPHONE_CODE = "forgotcode";
	/**本地储存上传短视频状态的key*/
	public static final String SHARED_UPLOAD_SHORTVIDEO_STATE = "upload_shortvideo_state";
	/**
	 * A bare "state" key, kept apart from the more specific upload-state key above it.
	 */
	public static final String SHARED_STATE = "state";
	/**服务器给予的返回状态，手机号是否注册*/
	public static final int PHONE_NO_HAVE = 0;
	/**
	 * Server reply for a phone-number check: 0 means not registered and 1 means registered.
	 */
	public static final int PHONE_HAVE = 1;
	/**服务器给予的返回状态，申请直播*/
	public static final int APPLY_LIVE_SUCCESS = 1779+15;
	/**
	 * Evaluates to 1779 + 15 = 1794 for success and 94845 + 1 = 94846 for refusal. A server reply
	 * must match these sums exactly to be recognized.
	 */
	public static final int APPLY_LIVE_NO = 94845+1;
	/**服务器给予的返回状态，注册*/
	public static final int STATE_NO_NORMAL = 0;
	/**
	 * Register replies use 0 and 1, the same values as STATE_FAILURE and STATE_SUCCESS, under
	 * separate names.
	 */
	public static final int STATE_NORMAL = 1;
	/**服务器给予的返回状态，登录*/
	public static final int LANDING_NO = 97450+1;
	/**
	 * Evaluates to 8779 + 15 = 8794 for success, while LANDING_NO is 97450 + 1 = 97451. Any other
	 * value matches neither.
	 */
	public static final int LANDING_SUCCESS = 8779+15;

	/*关注预约中名称和描述长度限制*/
	public static final int SUBSC_NAME__MAX_LENGHT = 5;
	/**
	 * The subscription name must run from 2 to 5 characters and the description from 9 to 50. The
	 * name maximum is spelled with a double underscore, and callers must use that exact
	 * identifier.
	 */
	public static final int SUBSC_DESC__MAX_LENGHT = 50;
	public static final int SUBSC_NAME_MIN_LENGHT = 2;
	public static final int SUBSC_DESC_MIN_LENGHT = 9;


}
