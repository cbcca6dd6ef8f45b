/*
 * Collects app-wide constants in one static holder: a signing value hashed at class load, server
 * endpoint URLs, SharedPreferences key names, integer codes named for intents, status flags and
 * input length limits. Most URLs are built by concatenating SERVER with a path when the class
 * initializes, so editing SERVER moves all of those together. Entries that end in "?" are meant to
 * have a query string appended directly, while the others stop at the path. The class has no
 * methods, and its only non-final field, key, is read just once to compute SIGN. LIKE and
 * SEND_HOST_HINT share one suffix and differ only in their prefix.
 */
package dahe.cn.dahelive.constant;

import dahe.cn.dahelive.tools.MD5;

/**
 * Static fields initialize in textual order, so key must stay declared above SIGN. If SIGN were
 * moved above it, MD5.md5 would receive null instead of the key string. SIGN is computed once,
 * when the class is first loaded, and it does not follow later changes to key.
 */
public class DHConstants {
    // 密钥
    private static String key = "YOUR_SIGN_KEY";
    // 密钥md5
    public static final String SIGN = MD5.md5(key);

    // 服务器地址
     public static final String SERVER = "http://live.example:80";
     /**
      * Host and port are also given separately here, and joining them with a colon gives the same
      * text as SERVER. They are not derived from SERVER or from each other, though, so changing
      * the server means editing SERVER, SERVER_HOST and SERVER_HTTP_PORT together to keep them in
      * step.
      */
     public static final String SERVER_HOST = "http://live.example";
     /**
      * The port is kept as a String, not an int, so it can be concatenated without conversion.
      * URL_SEARCHHOTWORDS, URL_YYNUMBER and URL_USER_DIAMONDSNUM spell out the host and port
      * literally instead of using SERVER, so they must be edited by hand whenever the server
      * changes.
      */
     public static final String SERVER_HTTP_PORT = "80";

    /*************** URL ***************/
    // 新启动页
    public static final String URL_NEW_STARTPAGE = SERVER + "/dahelive_ssm/appconfiguart/getstartpage.do";
    // 启动页
    public static final String URL_STARTPAGE = SERVER + "/dahelive_ssm/appconfiguart/getstartpageaddress.do";
    // 游客注册（获取usertoken）
    public static final String URL_VISITOR_REGISTERED = SERVER + "/dahelive_ssm/appuser/registervisitor.do";
    // 注册（获取usertoken）
    public static final String URL_USER_REGISTERED = SERVER + "/dahelive_ssm/appuser/register.do";
    // 更换头像
    public static final String URL_HEAD = SERVER + "/dahelive_ssm/appuser/updatehead.do";
    // 获取验证码
    public static final String URL_USER_GETVALIDATION = SERVER + "/dahelive_ssm/appuser/verificationPhone.do";
    // 快速登录
    public static final String URL_USER_LANDING = SERVER + "/dahelive_ssm/appuser/login.do";
    // 第三方登录
    public static final String URL_THIRD_LANDING = SERVER + "/dahelive_ssm/appuser/thirdlogin.do";
    // 忘记密码获取验证码
    public static final String URL_USER_FORGETGETVALIDATION = SERVER + "/dahelive_ssm/appuser/retrievePhone.do";
    // 忘记密码，修改（找回）密码
    public static final String URL_USER_FORGOT = SERVER + "/dahelive_ssm/appuser/retrievePassword.do";
    // 修改密码
    public static final String URL_CHANGEPWD = SERVER + "/dahelive_ssm/appuser/changepwd.do";
    // appliver手机验证
    public static final String URL_APPLYLIVER_VALIDATION = SERVER + "/dahelive_ssm/appuser/applyphone.do";
    // appliver提交数据
    public static final String URL_APPLY_LIVE = SERVER + "/dahelive_ssm/appuser/apply.do";
    // 直播间申请进度
    public static final String URL_APPLY_LIVE_PROGRESS = SERVER + "/dahelive_ssm/appuser/getStatus.do";

    // 配置资讯
    public static final String URL_CONFIGUARTION = SERVER + "/dahelive_ssm/appconfiguart/getaddress.do";
    // 点击选择类型
    public static final String URL_CHOOSE_TYPE = SERVER + "/dahelive_ssm/appchannel/list.do";
    // 点击此处开启播放
    public static final String URL_MAKE_LIVE = SERVER + "/dahelive_ssm/approom/getmakelive.do";
    // 直播图
    public static final String URL_LIVE_SHUFFLING = SERVER + "/dahelive_ssm/appbsimgs/byshowingrequest.do";
    // 直播室
    public static final String URL_LIVE_LIST = SERVER + "/dahelive_ssm/approom/getstudio.do";
    // 追播
    public static final String URL_MYLIVE = SERVER + "/dahelive_ssm/h5/mylivelist";
    // 查看追播直播室
    public static final String URL_LOOK_MYLIVE = SERVER + "/dahelive_ssm/approom/getmylive.do";
    // 禁播、封停查看直播室
    public static final String URL_LIVESTUDIO_PLAYER = SERVER + "/dahelive_ssm/approom/gestudioidtoinfo";
    // 预约时选择难道直播列表
    public static final String URL_SUBSCRIBE_LIST = SERVER + "/dahelive_ssm/approom/getreservestudio.do";
    // 用户协议
    public static final String URL_USER_AGREEMENT = SERVER + "/dahelive_ssm/h5/ua";
    // 删除我的直播
    public static final String URL_DELETE_MYLIVE = SERVER + "/dahelive_ssm/approom/deleteliveroom.do";
    // 开始直播
    public static final String URL_START_LIVE = SERVER + "/dahelive_ssm/approom/addRoom.do";
    // 直播列表
    public static final String URL_LIVE = SERVER + "/dahelive_ssm/h5/list";
    //直播间广告
    public static final String URL_LIVEROOMAD =SERVER + "/dahelive_ssm/appliveroomad/showad";

    //用户关注及点赞数据
    public static final String URL_SHORTVIDEODATA =SERVER + "/dahelive_ssm/appshortvideo/userfollowandfabulous?";
    //小视频数据
    public static final String URL_SHORTVIDEO =SERVER + "/dahelive_ssm/appshortvideo/shortvideodata?";
   //直播间推荐
    public static final String URL_HP_LIVE=SERVER + "/dahelive_ssm/appshortvideo/liveroomhomedata?";
    //主播首页
    public static final String URL_AUTHOR_HOMEPAGE =SERVER + "/dahelive_ssm/appuser/getuserdata?";
    //用户详细信息修改
    public static final String URL_REPLACEUSERDATA=SERVER + "/dahelive_ssm/appuser/updatetwo?";
    //小视频添加播放量
    public static final String URL_ADD_SHORTVIDEOBROWSE=SERVER + "/dahelive_ssm/appshortvideocb/editdata?";
    //首页推荐列表
    public static final String URL_HOMEPAGERCOMMED=SERVER + "/dahelive_ssm/appshortvideo/recommenddata?";
    //首页订阅列表
    public static final String URL_HOMEPAGERCOMMED_NEXTPAGE=SERVER + "/dahelive_ssm/appshortvideo/subscriptiondata?";
    //上传视频
    public static final String UPLOAD_VIDEO_TODAHE =SERVER + "/dahelive_ssm/appshortvideocb/addshortvideo?";
    //点赞小视频
    public static final String URL_SHORTVIDEO_THUMBUP=SERVER + "/dahelive_ssm/appshortvideo/thumbupaction?";
    //获取所有的评论
    public static final String URL_GETSHORTVIDEO_COMMENTLIST = SERVER + "/dahelive_ssm/appshortvideo/listcomments?";
    //发送小视频评论
    public static final String URL_SENDCOMMENT_SHORTVIDEO =SERVER + "/dahelive_ssm/appshortvideo/addcomments?";
    //点赞小视频评论
    public static final String URL_SHORTVIDEO_THUMBUP_COMMENT=SERVER + "/dahelive_ssm/appshortvideo/thumbupactioncomments?";
    //关注主播
    public static final String URL_SHORTVIDEO_FOLLOWAUTHOR=SERVER + "/dahelive_ssm/appnewuser/followaction?";
    //搜索小视频
    public static final String URL_SEARCHVIDEO =SERVER + "/dahelive_ssm/appsearch/searchlist?";
    //搜索小视频热词
    public static final String URL_SEARCHHOTWORDS="http://live.example:80/dahelive_ssm/appsearch/gethotkeyword?";

    /** ----- channel ----- **/
    //获取栏目视频列表
    public static final String URL_GET_SHORTVIDEO_CHANNEL_CONTENT =SERVER + "/dahelive_ssm/appshortvideo/shortvideolist";
    //获取视频栏目
    public static final String URL_GET_SHORTVIDEO_CHANNEL =SERVER + "/dahelive_ssm/appshortvideo/getshrotvideochannel";
    /** ----- channel ----- **/

    /** --------   礼物  -------  **/
    //赠送
    public static final String URL_SEND_GIFT =SERVER + "/dahelive_ssm/appgift/giveAGift?";
    //获取礼物单
    public static final String URL_GET_GIFTLIST = SERVER + "/dahelive_ssm/appgift/list?";
    //获取礼物记录
    public static final String URL_GET_GIFTRECORD = SERVER + "/dahelive_ssm/appgift/flowingWater?";
    //获取充值面板
    public static final String URL_GET_TOPUP_NUMLIST = SERVER + "/dahelive_ssm/appgift/giftConfig?";
    //充值
    public static final String URL_GO_TOPUP = SERVER + "/dahelive_ssm/appgift/rechargeOne?";
    /** --------  礼物 -------  **/

    //更新
    public static final String SHARED_UPDATE_URL = "advertising_address";

    //预告直播间数量
    public static final String URL_YYNUMBER="http://live.example:80/dahelive_ssm/apprecommend/getforeshowstudionum?";
    //用户钻石数量
      public static final String URL_USER_DIAMONDSNUM= "http://live.example:80/dahelive_ssm/appuser/getuser?";


    // 评论列表
    public static final String URL_DISCUSSION_LIST = SERVER + "/dahelive_ssm/appcomments/getcomments.do";
    // 用户预约精选推荐列表
    public static final String URL_ELECT_SUBSCRIBE = SERVER + "/dahelive_ssm/appsubscription/getrecommsub.do";
    // 用户预约精选推荐类型列表
    public static final String URL_ELECT_SUBSCRIBE_TYPE = SERVER + "/dahelive_ssm/appsubscription/getsubchannel.do";
    // 类型查找预约精选推荐
    public static final String URL_TYPE_SUBSCRIBE = SERVER + "/dahelive_ssm/appsubscription/getchanneltosub.do";
    // 关键字查找预约编辑精选推荐
    public static final String URL_SUBSCRIBE_SEARCH = SERVER + "/dahelive_ssm/appsubscription/getkwtosub.do";
    // 用户预约编辑精选推荐订阅
    public static final String URL_SUBSCRIBE_CHANGESTATE = SERVER + "/dahelive_ssm/appsubscription/arsubfollow.do";
    // 点击某一预约订阅信息
    public static final String URL_SUBSCRIBE_INGORMATION = SERVER + "/dahelive_ssm/appsubscription/getidtosubinfo.do";
    // 申请预约
    public static final String URL_APPLY_SUBSCRIBE = SERVER + "/dahelive_ssm/appsubscription/applysub.do";

    /*************** SharedPreferencesUtil名称 ***************/
    public static final String SHARED_FILE_NAME = "user_information";
    // user_information SharedPreference保存的信息
    // 游客注册成功标识
    public static final String SHARED_STATE = "state";
    // 按钮状态：禁用或者可用
    public static final String SHARED_AUDIT_STATE = "audit_state";
    // 手机验证码
    public static final String SHARED_PHONE_CODE = "code";
    // 忘记密码
    public static final String SHARED_FORGOTPHONE_CODE = "forgotcode";
    // 默认IM用户头像
    public static final String SHARED_DEAFULT_IMUSERHEAD = "default_head";
    // 用户头像
    public static final String SHARED_USER_HEAD = "user_head";
    // 用户Id
    public static final String SHARED_USER_ID = "user_id";
    // IM登录用户ID
    public static final String USER_LOGIN_NAME = "user_login_name";
    // 用户昵称
    public static final String SHARED_USER_NAME = "user_name";
    // 用户简介
    public static final String SHARED_USER_SIGNATURE = "user_title";
    // wifi网络状态
    public static final String SHARED_WIFI_STATE = "wifi_state";
    // 小视频搜索热词
    public static final String SHARED_SEARCHHOTWORDS = "save_searchvideoword";
    // 用户角色
    public static final String SHARED_USER_ROLES = "user_roles";
    // 腾讯云的用户sig
    public static final String SHARED_USER_SIG = "user_sig";
    // 直播间id
    public static final String SHARED_STUDIO_ID = "studio_id";
    // 直播间水印logo
    public static final String SHARED_STUDIO_WATERLOGO = "studio_water_logo";
    // 直播间播放地址
    public static final String SHARED_STUDIO_BROADCAST_ADDRESS = "studio_broadcast_address";
    // 直播间正在播放的地址
    public static final String SHARED_STUDIO_CURRENT_ADDRESS = "studio_current_address";
    // 直播间名称
    public static final String SHARED_STUDIO_NAME = "studio_name";
    // 直播间图片
    public static final String SHARED_STUDIO_PECTURE = "studio_picture";
    // 在线启动页视频路径
    public static final String SHARED_STARTPAGE_ONLINE_VIDEOPATH = "save_startpage_online_videopath";
    // 本地启动页视频路径
    public static final String SHARED_STARTPAGE_LOCAL_VIDEOPATH = "save_startpage_local_videopath";
    // top tab id
    public static final String TAB_ID = "tab_id";
    // top tab name
    public static final String TAB_NAME = "tab_name";
    // 上传短视频状态
    public static final String SHARED_UPLOAD_SHORTVIDEO_STATE = "upload_shortvideo_state";
    // Landing登录成功状态（游客自动登录/游客选择登录/普通用户正常登录）
    public static final String SHARED_LANDING_STATE = "landingstate";
    // 其他Landing登录成功状态（游客自动登录/游客选择登录/普通用户正常登录）
    public static final String SHARED_OTHERLANDING_STATE = "otherlanding_state";
    // 游客登录 state
    public static final String SHARED_VISITOR_LANDING_STATE = "visitor_landing";
    // 申请直播间是否通过
    public static final String SHARED_APPLY_STATE = "boolean";

    /*************** intent ***************/
    // GO
    public static final int INTENT_GO_REGISTERED = 1059;
    /**
     * Same value, 1059, as INTENT_GO_REGISTERED. Any comparison against one of these constants
     * also matches the other, so a handler cannot tell them apart by this number alone.
     */
    public static final int INTENT_GO_APPLYLIVE = 1059;
    /**
     * Same value, 1056, as INTENT_RETURN_LANDING on the next line.
     */
    public static final int INTENT_RETURN_MAIN = 1056;
    /**
     * Shares 1056 with INTENT_RETURN_MAIN, so a check for either value succeeds for both.
     */
    public static final int INTENT_RETURN_LANDING = 1056;
    /**
     * 1076 is used only here among these codes; INTENT_RETURN_PHONELAND is 3076, a different
     * value.
     */
    public static final int INTENT_RETURN_REGISTERED = 1076;
    /**
     * 1089 is also the value of INTENT_GO_LANDING further down.
     */
    public static final int INTENT_RETURN_PERSONALHOMEPAGE = 1089;
    /**
     * INTENT_GO_PERSONALHOMEPAGE is 1088 and INTENT_RETURN_PERSONALHOMEPAGE is 1089, so the two
     * are one apart and never equal.
     */
    public static final int INTENT_GO_PERSONALHOMEPAGE = 1088;
    /**
     * 3059 and 3076 are paired for the phone-landing flow and collide with no other code in this
     * block.
     */
    public static final int INTENT_GO_PHONELAND = 3059;
    public static final int INTENT_RETURN_PHONELAND = 3076;
    /**
     * 1000 appears only here among these codes.
     */
    public static final int INTENT_RESULT_CHOOSE_TYPE = 1000;
    /**
     * Equal to INTENT_RETURN_PERSONALHOMEPAGE (1089), so comparisons against either one match
     * both.
     */
    public static final int INTENT_GO_LANDING = 1089;

    // 预约ID
    public static final String INTENT_SUBSCRIBE_ID = "subscribe_id";

    /*************** 常量 ***************/
    // 状态
    public static final int STATE_NORMAL = 1; // 登录状态正常
    /**
     * Same numeric value as STATE_FAILURE, and STATE_NORMAL equals STATE_SUCCESS. A 0/1 value
     * therefore reads the same whichever pair is used to compare it.
     */
    public static final int STATE_NO_NORMAL = 0; // 登录状态不正常
    public static final int STATE_SUCCESS = 1; // 成功
    /**
     * Failure is 0 and success is 1, so any nonzero value other than 1 matches neither constant.
     */
    public static final int STATE_FAILURE = 0; // 失败

    // 短视频用户点赞
    public static final String LIKE = "love_msg_637586292ebf2c5fabab863734fc6a12";
    // 发送主播赞心的指令
    public static final String SEND_HOST_HINT = "host_hint_msg_637586292ebf2c5fabab863734fc6a12";
    // 用户是否有号码
    public static final int PHONE_HAVE = 1; // 有注册号码
    /**
     * Absence is encoded as 0 and presence as 1, the same convention as the STATE_* flags.
     */
    public static final int PHONE_NO_HAVE = 0; // 没有注册号码
    // 用户类别
    public static final int USER_TYPE_HOST = 1; // 主播
    /**
     * The three user types take the consecutive values 1, 2 and 3, and none of them is 0. A value
     * of 0 therefore matches no user type.
     */
    public static final int USER_TYPE_USER = 2; // 用户
    /**
     * Visitor is 3. Any value outside 1 to 3 corresponds to none of the USER_TYPE constants.
     */
    public static final int USER_TYPE_VISITOR = 3; // 游客

    /************** 长度限制 **************/
    // 密码
    public static final int PWD_MIN_LENGHT = 6; // 密码区域最小长度
    /**
     * Together with PWD_MIN_LENGHT, this gives a password length range of 6 to 18 characters.
     */
    public static final int PWD_MAX_LENGHT = 18; // 密码区域最大长度
    // 昵称
    public static final int NICKNAME_MIN_LENGHT = 3;// 昵称区域最小长度
    /**
     * Together with NICKNAME_MIN_LENGHT, this gives a nickname range of 3 to 8 characters.
     * NAME_MAX_LENGHT has no matching minimum.
     */
    public static final int NICKNAME_MAX_LENGHT = 8; //昵称区域最大长度
    //姓名长度
    public static final int NAME_MAX_LENGHT = 10;
    // 直播间名称最大长度
    public static final int LIVENAME_MAX_LENGHT = 30;
    // 直播间介绍最大长度
    public static final int LIVEINTRODUCE_MAX_LENGHT = 100;
    // 预约名称
    public static final int SUBSC_NAME_MIN_LENGHT = 2; // 最小长度
    /**
     * The subscription name range runs from 2 to 5 characters. The constant's name has a double
     * underscore, which any reference must copy exactly.
     */
    public static final int SUBSC_NAME__MAX_LENGHT = 5; // 最大长度
    // 预约介绍
    public static final int SUBSC_DESC_MIN_LENGHT = 9; // 最小长度
    /**
     * The subscription description range runs from 9 to 50 characters. Again the name has a double
     * underscore.
     */
    public static final int SUBSC_DESC__MAX_LENGHT = 50; // 最大长度
    // 状态
    public static final int APPLY_LIVE_NO = 94846; // 申请未通过
    /**
     * The two application statuses, 94846 and 1794, are distinct, so a status code can match at
     * most one of them.
     */
    public static final int APPLY_LIVE_SUCCESS = 1794; // 申请通过
    // 首页所有状态
    public static final int APPLY_IS = 1;// 是
    /**
     * Here "no" is 2 rather than 0, unlike the STATE_* and PHONE_* pairs. A 0 therefore matches
     * neither APPLY_IS nor APPLY_NO.
     */
    public static final int APPLY_NO = 2;// 否

    // 腾讯云Im sdkAppid
    public static final int IM_SDKAPPID = 0;

    /*************** more three login *******************/
    public static final int LANDING_SUCCESS = 8794;  // 登录成功
    /**
     * The login result codes 8794 and 97451 differ from each other and from the application status
     * codes above.
     */
    public static final int LANDING_NO = 97451;  // 登录失败

    /*************** config ***************/
    public static final int CONFIG_STARTPAGE = 1;  //启动页
    /**
     * The config types run consecutively from 1 to 6, each value distinct, and CONFIG_STARTPAGE is
     * 1.
     */
    public static final int CONFIG_FEEDBACK = 2;  //意见反馈
    /**
     * Help is 3, between feedback (2) and about (4).
     */
    public static final int CONFIG_HELP = 3;  //帮助
    public static final int CONFIG_ABOUT = 4;  //关于
    /**
     * Logo is 5.
     */
    public static final int CONFIG_LOGO = 5;  //logo
    /**
     * The update type, 6, is the highest config value, so any value above 6 or below 1 matches no
     * config type.
     */
    public static final int CONFIG_UPDATE = 6;  //第三方更新apk

    // 获取签名URL
    public static final String GET_ADDRESS_SIG = SERVER + "/dahelive_ssm/appshortvideocb/getsignature?";
}
