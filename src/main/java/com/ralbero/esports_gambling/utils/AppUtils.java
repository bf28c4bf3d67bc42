/*
 * Collects the server endpoints the app talks to as public static final String constants, with no
 * methods and no state. Nearly every value is a path that begins with a slash and carries no
 * scheme or host, while API_H5_SLYDER_ADVENTURES and API_ABOUT_US are complete http URLs. Several
 * differently named constants hold the identical path, so editing one of them does not move its
 * twin.
 */
package com.ralbero.esports_gambling.utils;

/**
 * Description：和接口相关的常量
 */

public class AppUtils {

    /**
     * A complete URL ending in a slash, unlike the host-less paths below; appending one of those
     * slash-led paths to it as is would give a doubled slash.
     */
    public static final String API_H5_SLYDER_ADVENTURES = "http://luck.gamesite.example/";

    /**
     * Login and logout both sit under /user, the prefix shared by most account, address and goods
     * calls in this class.
     */
    public static final String API_LOGIN = "/user/login";
    public static final String API_LOGIN_OUT = "/user/logout";
    /**
     * 注册
     */
    public static final String API_REGISTER = "/user/register";
    /**
     * 注册时验证用户名
     */
    public static final String API_REGISTER_CHENGK_USERNAME = "/user/checkUsername";
    /***
     * 发送验证码
     */
    public static final String API_SENDSMS = "/user/sendSms";
    /**
     * 通过手机号找回密码
     */
    public static final String API_FIND_PASSWORD_BY_PHONE = "/user/forgePwd";
    /**
     * 保存用户的默认地址信息
     */
    public static final String API_SAVE_ADDRESS = "/user/saveUserAddress";
    /**
     * 获取用户信息
     */
    public static final String API_FIND_USER_INFO = "/user/getUser";
    /**
     * 修改了某一个信息，比如：昵称
     */
    public static final String API_MODIFY_NICKNAME = "/user/changeNickName";
    /**
     * The configuration lookup lives under /djparam rather than /user, even though it is placed
     * among the account calls.
     */
    public static final String API_GET_CONFIGURATION_INFO = "/djparam/type";
    /**
     * 修改用户的头像
     */
    public static final String API_UPLOAD_PHOTO_AS_AVATAR = "/user/changeAvatar";
    /**
     * Not the same path as API_SAVE_ADDRESS (/user/saveUserAddress) above, so the two constants
     * cannot be swapped for each other.
     */
    public static final String API_ADD_ADDRESS = "/user/saveAddress";
    /**
     * Reading the address uses /user/getAddressInfo, a path separate from both address-saving
     * constants.
     */
    public static final String API_GET_ADDRESS = "/user/getAddressInfo";
    /**
     * Changing a known password goes to /user/changePwd, while recovering it by phone uses
     * API_FIND_PASSWORD_BY_PHONE at /user/forgePwd instead.
     */
    public static final String API_CHANGE_PASSWORD = "/user/changePwd";
    /**
     * Recharge channels are listed here under /djpaychannel, while API_GET_SILK_BAG_LIST further
     * down queries channels at /djccontext/pay/type; the two paths differ.
     */
    public static final String API_GET_RECHARE_CHANNEL_LIST = "/djpaychannel/list";
    /**
     * Today's sign-in status, the sign-in action and API_QUERY_SIGN_IN all share the /userSign
     * prefix, written with a capital S.
     */
    public static final String API_SIGN_IN_TODAY_INFO = "/userSign/signinToday";
    public static final String API_SIGN_IN = "/userSign/signIn";
    /**
     * 查询签到状态
     */
    public static final String API_QUERY_SIGN_IN = "/userSign/getSignInInfo";
    /**
     * 获取赛程的赛事类别
     */
    public static final String API_MATCH_TYPE = "/match/selectLegue";
    /**
     * 获取赛程的赛事类别的对应的时间列表
     */
    public static final String API_MATCH_TYPE_TIME_LIST = "/game/queryDate";
    /**
     * 获取赛程的赛事类别的对应的列表
     */
    public static final String API_MATCH_TYPE_LIST = "/game/list";
    /**
     * 获取赛果预览的列表
     */
    public static final String API_MATCH_RESULT_PREVIEW = "/match/selectEndMatchResult";
    /**
     * 获取赛程和赛果详情页面
     */
    public static final String API_MATCH_RESULT_DETAIL = "/game/matchDetail";
    /**
     * Historical data for a match is fetched from /match, while the detail page itself
     * (API_MATCH_RESULT_DETAIL) comes from /game/matchDetail.
     */
    public static final String API_MATCH_RESULT_DETAIL_HISTORICAL_DATA="/match/selectShowMatchDetailOfHis";
    /**
     * 盘路统计接口
     */
    public static final String API_TOURNAMENT_INFO = "/statistics/selectStatisticsTeamData";
    /**
     * 获取盘路统计页面的列表
     */
    public static final String API_TOURNAMENT_LIST = "/statistics/selectStatisticsTournament";
    /**
     * 获取球队数据
     */
    public static final String API_TEANS_OR_PLAYERS_DETAILS = "/statistics/selectTeamOrPlayersDetailDataVo";
    /**
     * 获取主客队历史交锋
     */
    public static final String API_GET_MATCH_DETAIL = "/statistics/selectHistoryByTwoTeam";
    /**
     * 获取赛事投注信息
     */
    public static final String API_MATCH_INFO = "/game/selectMatches";
    /**
     * 获取资讯列表
     */
    public static final String API_CONSULATION_LIST = "/djinformation/list";
    /**
     * Tags for the news list come from /djtaginformation/list, whereas API_GET_LABEL uses the
     * different /djtagarticle/list. API_CONSULATION_LIST above holds the same path as
     * API_NEWS_IN_BRIEF below.
     */
    public static final String API_CONSULATION_TAB = "/djtaginformation/list";
    /**
     *
     * @Description: 磨币兑换列表
     */
    public static final String API_COCOMALL = "/product/cocoMall";
    /**
     *
     * @Description: 磨币兑换
     */
    public static final String API_COCOEXCHANGE = "/product/cocoExchange";
    /**
     * Holds exactly the same path as API_COCOEXCHANGE just above, so both names reach one
     * endpoint.
     */
    public static final String API_CHANGE_YEZIFEN = "/product/cocoExchange";

    /**
     * Another complete http URL, this one without a trailing slash, in contrast to the relative
     * paths around it.
     */
    public static final String API_ABOUT_US = "http://activity.gamesite.example/aboutme";
    /**
     * 兑换记录列表
     */
    public static final String API_MALL_GOOD_EXCHANGE_RECORD = "/djProduct/myOrderList";
    /**
     *
     * @Description: 使用实物
     */
    public static final String API_EXCHANGE_PHYSICAL_GOOD = "/djProduct/useProduct";
    /**
     * 提交商品兑换订单
     */
    public static final String API_MALL_GOOD_EXCHANGE = "/product/submitOrder";

    /**
     * 获取未使用的商品
     */
    public static final String API_GOODS_NOT_USED = "/user/selectUsingGoods";
    /**
     * 获取已使用的商品
     */
    public static final String API_GOODS_HAS_USE = "/user/selectUsedGoods";
    /**
     * 收起商品
     */
    public static final String API_REBACK_GOODS = "/user/revokeGoods";
    /**
     * 获取指定的商品列表
     */
    public static final String API_MALL_GOOD_LIST = "/product/cattaLog/list";
    /**
     *商城里的商品列表
     */
    public static final String API_MALL_MORE_GOOD_LIST = "/product/list";
    /**
     * 根据商品id 获取商品的详情
     */
    public static final String API_MALL_GOOD_DETAIL = "/product/goodsDetail";
    /**
     * 获取用户的余额信息
     */
    public static final String API_QUERY_PEEL_DETAIL = "/bill/melonList";
    /**
     * 获取用户的兑换充值记录
     */
    public static final String API_RECHARGE_DETAIL = "/bill/orderList";
    /**
     * 获取用户的兑换订单记录
     */
    public static final String API_QUERY_SEED_DETAIL = "/bill/seedsList";
    /**
     * 兑换充值参数
     */
    public static final String API_PARAMMELONSEEDS_RATE = "/djbetpredictionrecord/paramMelonSeeds";
    /**
     * 兑换积分
     */
    public static final String API_POST_EXCHANGE_PEEL = "/user/exchangeMelons";
    /**
     * 检测能不能提交记录
     */
    public static final String API_CHECK_COMMIT = "/game/checkBet";
    /**
     * Betting records are read from /bill, alongside the balance and order lists, rather than from
     * the /djbetpredictionrecord group that follows.
     */
    public static final String API_QUERY_PREDICT = "/bill/userBetting";
    /**
     * The rank list and the two virtual-coin queries below share the /djbetpredictionrecord prefix
     * with API_PARAMMELONSEEDS_RATE.
     */
    public static final String API_QUERY_RANK_LIST = "/djbetpredictionrecord/queryRankList";
    public static final String API_QUERY_CLOSE_VIRTUAL_ICON = "/djbetpredictionrecord/queryVirtualStatus";
    public static final String API_QUERY_VIRTUALICON_FORCAST = "/djbetpredictionrecord/queryVirtualPericarpDetailed";
    /**
     * 查询赛程下面的标签是否可以投注
     */
    public static final String API_BET_TIP = "/game/quotaTips";

    /**
     * 版本检查
     * 初始化
     */
    public static final String API_VERSION_CHECK_NEW = "/configure/initPlatform";
    /**
     * 获取分享奖励
     */
    public static final String API_GET_SHARE_AWARD = "/djdial/invite";
    /**
     * 查询轮播图
     * API_GET_BANNER_LIST
     */
    public static final String API_GET_BANNER_LIST = "/djinformation/bannerlist";
    /**
     * 资讯标签
     */
    public static final String API_GET_LABEL = "/djtagarticle/list";
    /**
     * 最新优惠
     */
    public static final String API_NEWS_IN_BRIEF = "/djinformation/list";
    /**
     * 活动
     */
    public static final String API_CHECK_EVENTS = "/activity/homepage";
    /**
     * Event details and the two activity lists each have their own path under /activity. The list
     * constants differ only by the NoLoginin suffix.
     */
    public static final String API_GET_HOT_EVENTS_LIST = "/activity/activityDetails";
    public static final String API_ACTIVITY_LIST = "/activity/activityList";
    public static final String API_ACTIVITY_NOT_LOGIN_LIST = "/activity/activityListNoLoginin";
    /**
     * The only path here that ends in a slash, so a record identifier can be appended straight
     * after it; for example, an id of 42 gives /djbetrecord/detail/42.
     */
    public static final String API_EVENTS_QUIZZES = "/djbetrecord/detail/";
    //实名认证 验证 信息
    public static final String API_VERIFY_IDENTITY = "/identification/verify_identity";
    //实名认证 查看 信息
    public static final String API_IDENTIFICATION_STATUS = "/identification/status";
    /**
     * Both identity-card uploads go through /file, separate from the verify and status calls under
     * /identification above. Their paths mix an underscore with a capital I.
     */
    public static final String API_UPLOAD_IDENTCARD_FRONT = "/file/upload_Identcard_front";
    public static final String API_UPLOAD_IDENTCARD_BACK = "/file/upload_Identcard_back";
    // 获取花费金币的详情
    public static final String  API_CONSUMPTION_DETAIL = "/gold/detail";
    // 获取充值的通道
    public static final String  API_GET_SILK_BAG_LIST = "/djccontext/pay/type";
    // 获取点击充值的二维码
    public static final String  API_RECHARGE_PAY = "/djrechargerecord/save";
    /**
     * Unlike its neighbours, this path starts with a capital letter and has only one segment.
     */
    public static final String  API_RECHARGE = "/RechargeAppPage";

    // 第三方请求绑定
    public static final String API_THREEPART_BIND = "/djweixinuser/callback/wx";
    // 获取第三方授权
    public static final String API_THREEPART_ACCREDIT = "/djweixinuser/accredit";
    // 第三方取消绑定
    public static final String API_THREEPART_UNBIND = "/djweixinuser/unbind/thirdparty";
    /**
     * 立即兑换金币
     */
    public static final String  API_RECHARGE_NEW = "/djccontext/buyCcontext";

    /**
     * 投注
     */
    public static final String API_BET = "/djbetrecord/save";


    /**
     * 投注服务器的接口
     */
    public static final String API_MATCH_INFO_NEW = "/game";
    /**
     * The switch list and daily rewards sit under dj-prefixed groups. API_MATCH_INFO_NEW just
     * above is the bare /game segment, which is also the prefix of the other /game paths.
     */
    public static final String API_MATCH_TYPE_SWITCH = "/djswitch/list";
    public static final String API_DAILY_REWARDS_ENQUIRY = "/djactivity/everyday";
    /**
     * The QR-code request lives under /djsupplementorders, apart from API_RECHARGE_PAY at
     * /djrechargerecord/save.
     */
    public static final String API_GET_CLIENT_WECHAT="/djsupplementorders/createQRCode";
    // 投注
    public static final String API_BET_NEW = "/game/savePredictionRecord";
    /**
     * Same path as API_BET_NEW above, while API_BET at /djbetrecord/save is a different endpoint.
     */
    public static final String API_BET_COMMIT = "/game/savePredictionRecord";

    /**
     * 弹出框
     */
    public static final String API_NOTICE = "/djMessage/list";
    /**
     * 检查是否有最新消息
     */
    public static final String API_NOTICE_CHECK_NEW = "/djMessage/msgStatus";
    /**
     * 更新新的消息
     */
    public static final String API_NOTICE_MARK = "/djMessage/updateMsg";
    /**
     * 查询一天里面还有多少次抽免费奖励卷的资格
     */
    public static final String API_FREE_COUPON_AMOUNT = "/djdial/bonus/freecoupon/count";
    //    获取中奖列表
    public static final String API_WINNERS_LIST = "/djdialmsg/list";
    /**
     * The spin and consume calls share /djdial/bonus with API_FREE_COUPON_AMOUNT, while the
     * winners list comes from /djdialmsg.
     */
    public static final String API_BONUS_ROTARY = "/djdial/bonus/rotary";
    public static final String API_BONUS_CONSUME = "/djdial/bonus/consume";
    // 兑换商品列表接口
    public static final String API_GOODS_LIST = "/djdial/list";
    // 兑换商品使用
    public static final String API_GOODS_USE_ELSE = "/djhorn/useFairyBeanAndSaleAndFrame";
    // 获取给仙豆的剩余时间
    public static final String API_GOD_BEAN_TIME_LEFT = "/djgoodsrecord/use/bean";
    // 新的商品使用
    public static final String API_GOODS_USE_NEW = "/user/useMyGoods";
    /**
     * Horn use has its own path, /user/useHorn, separate from the general /user/useMyGoods call
     * just above.
     */
    public static final String API_GOODS_USE_TRUMPET = "/user/useHorn";

    // 获取LOL大区列表
    public static final String API_LOL_AREA = "/user/selLolAreaList";
    // 获取邀请好友与奖励信息
    public static final String API_GET_INVITE_FRIENDS_AND_AWARD_INFO = "/user/invite";
    // 邀请好友
    public static final String API_INVITE_COUNT = "/invite";
    /**
     * Collecting an invite reward is under /invite, whose bare form is API_INVITE_COUNT.
     * API_GET_INVITE_FRIENDS_AND_AWARD_INFO uses /user/invite instead.
     */
    public static final String API_INVITE_RECEIVE = "/invite/receiveAward";
    // 获取邀请好友与奖励详情
    public static final String API_GET_INVITE_FRIENDS_AND_AWARD_DETAILS = "/invite/details";
    // 获取某一个的详情
    public static final String API_GET_GOODS_ORDER_DETAILS = "/djorder/info";
//    常见问题列表接口
    public final static String API_COMMUNITY_LIST = "/comment/record";
    //    常见问题详情接口
    public final static String API_COMMUNITY_POST_DETAILS = "/comment/list";
    //    发布评论接口
    public final static String API_COMMUNITY_MAKE_COMMENTS = "/comment/reply";
    //    发布帖子接口
    public final static String API_COMMUNITY_POST_MESSAGE = "/comment/publish";
    //    删除举报接口
    public final static String API_COMMUNITY_DELETE_INFORM = "/comment/remove";
    //    删除留言接口
    public final static String API_COMMUNITY_DELETE_REPLY = "/reply/remove";
    //    点赞接口
    public final static String API_COMMUNITY_GIVE_A_LIKE = "/comment/thumb_up";
    //    取消点赞接口
    public final static String API_COMMUNITY_CANCEL_LIKE = "/comment/cancel_thumb_up";
//    我的帖子接口
    public final static String API_MY_POST_LIST = "/comment/meinvitation";

}
