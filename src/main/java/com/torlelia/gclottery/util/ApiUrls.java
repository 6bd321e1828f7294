/*
 * Holds the server endpoint addresses as mutable public static strings, one per backend operation.
 * They are grouped by area: sign-in and registration, SMS verification, game actions, account and
 * password changes, shipping addresses, and wallet and recharge operations. A shared token string
 * sits alongside them.
 */
package com.torlelia.gclottery.util;

/**
 * 封装所有的接口URL地址
 */
public class ApiUrls {
    /**
     * Shared, mutable session value that stays empty until something assigns it.
     */
    public static String token = "";
    public static String      shareUrl=          "http://pre.im/JxRC";


    /**
     * Entries ending in ? take a query string appended directly after them, for example sign? plus
     * a=1.
     */
    public static String     signUrl=          "http://api.server.example:8001/sign?";  //签到
    public static String     loginUrl=          "http://api.server.example:8001/login?"; //登录
    public static String     logoutUrl=          "http://api.server.example:8001/logout?"; //注销

    /**
     * Ends in a slash, so the next path segment is concatenated straight onto it.
     */
    public static String     registerMobileUrl = "http://api.server.example:8001/register/mobile/"; //检查手机账号是否已经注册
    /**
     * Has no trailing ? or /, unlike most entries, so parameters are not appended onto the address
     * text.
     */
    public static String     registerUrl ="http://api.server.example:8001/register"; //用户注册
    public static String     forgetPasswordUrl ="http://api.server.example:8001/users/password/forget?"; //忘记登录密码
    public static String     smsSendUrl ="http://api.server.example:8001/sms/send?"; //发送验证码
    public static String     smsCheckUrl ="http://api.server.example:8001/sms/check?"; //检查验证码

    public static String     duobaoScanUrl ="http://api.server.example:8001/games/duobao/scan"; //扫码
    public static String     duobaoJudgeUrl ="http://api.server.example:8001/games/duobao/judge"; //掷塞子游戏
    public static String     usersUrl ="http://api.server.example:8001/users?"; //   用户信息获取，修改
    public static String     passwordUrl ="http://api.server.example:8001/users/password?"; //登录密码修改
    public static String     passwordCheckUrl ="http://api.server.example:8001/users/password/check?"; //检查登录密码是否正确

    public static String     tradePasswordCheckUrl ="http://api.server.example:8001/users/tradePassword/check?"; //检查支付密码是否正确
    public static String     tradePasswordUrl ="http://api.server.example:8001/users/tradePassword?"; //支付密码修改
    public static String     tradePasswordForgetUrl ="http://api.server.example:8001/users/tradePassword/forget?"; //忘记支付密码

    public static String     nicknameUrl ="http://api.server.example:8001/users/nickname?"; //用户名，昵称修改
    public static String     authenticationUrl ="http://api.server.example:8001/users/authentication?"; //实名认证
    public static String     ordersUrl ="http://api.server.example:8001/orders?"; //查询订单信息

    public static String     locationsUrl ="http://api.server.example:8001/users/locations?"; //保存收货人地址、默认收货人地址获取、收货人地址获取
    /**
     * Holds the same address as locationsUrl.
     */
    public static String     locationsQueryUrl ="http://api.server.example:8001/users/locations?"; //查询收货人地址
    /**
     * Ends in a slash, so a path segment is appended to address a single entry.
     */
    public static String     locationDetailUrl ="http://api.server.example:8001/users/locations/"; //查询收货人地址详情

    public static String     balanceUrl ="http://api.server.example:8001/buy/qbalance?"; //查询钱包余额
    public static String     rechargeUrl ="http://api.server.example:8001/buy/pRcharge?"; //钱包充值
    public static String     buySubmitUrl ="http://api.server.example:8001/buy/submit?"; //提交参与购买
    public static String     denominationsUrl ="http://api.server.example:8001/recharge/denominations?"; //钱包充值的面额选择项
    public static String     goPayUrl ="http://api.server.example:8001/recharge/goPay?"; //充值提交
}
