/*
 * Runs one challenge round for a scanned game. It shows the challenge value from the "gameInfo"
 * intent extra, requests a share URL for the record, and lets the player press the go button
 * through GameTouchListener and share through the Umeng social service. Each request gets a
 * callback object built with this activity. The package-visible methods startGame, loadUserInfo,
 * shareGame, addShareBonus and submitChallengeResult are never called within this class, so they
 * are entry points for those helper objects. While the "guideGame" preference is true, a
 * full-screen guide image is laid over the window, and onDestroy removes it if it is still
 * attached.
 */
package com.torlelia.gclottery.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hugo.android.scanner.CaptureActivity;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.bean.GameInfo;
import com.torlelia.gclottery.manage.BaseApplication;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.http.TaskExecutor;
import com.torlelia.gclottery.ui.base.BaseActivity;
import com.torlelia.gclottery.util.ApiUrls;
import com.torlelia.gclottery.util.PrefsUtil;
import com.torlelia.gclottery.util.ScreenUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class GameActivity extends BaseActivity implements View.OnClickListener {
    WindowManager windowManager;
    ImageView guideView;
    Button goButton;
    TextView tvTime1;
    TextView tvTime2;
    TextView tvTime3;
    TextView tvTime4;
    float pendingScore;// 分数
    GameInfo gameInfo;
    TextView tvNiub;
    /**
     * requestShareUrl sets this on every call and addShareBonus sends it, so the bonus always
     * targets the record whose share URL was requested last.
     */
    private int savedRecordId;// 分享的id

    private TextView tvChallengeNum;
    private Button changeButton;
    private LinearLayout buyLayout;
    /**
     * The same service is configured once by setupShareSdk, loaded with content by each shareGame
     * call and stripped of listeners in onDestroy.
     */
    final UMSocialService shareService = UMServiceFactory.getUMSocialService(
            "com.umeng.share", RequestType.SOCIAL);

    @Override
    protected void initViews() {
        BaseApplication.getInstance().addActivity(this);
        com.umeng.socialize.utils.Log.LOG = true;
        setContentView(R.layout.activity_game);
        goButton = (Button) findViewById(R.id.btn_go);

        tvTime1 = (TextView) findViewById(R.id.tv_time1);

        tvTime2 = (TextView) findViewById(R.id.tv_time2);

        tvTime3 = (TextView) findViewById(R.id.tv_time3);

        tvTime4 = (TextView) findViewById(R.id.tv_time4);

        tvChallengeNum = (TextView) findViewById(R.id.tv_game_challengeNum);

        tvNiub = (TextView) findViewById(R.id.tv_niub);

        changeButton = (Button) findViewById(R.id.btn_change);

        buyLayout = (LinearLayout) findViewById(R.id.ll_buy);

        setupShareSdk();

        // The default of true means the guide keeps appearing until false is stored under
        // "guideGame".
        boolean guideValue = PrefsUtil.getBooleanFromFile(getApplicationContext(),"guideGame",true);
        if(guideValue){
            showGuide();
        }
    }
    private void setupShareSdk() {
        // Together the two removePlatform calls drop Renren, Douban and Tencent, and the Sina SSO
        // handler is set on each pass.
        shareService.getConfig().removePlatform(SHARE_MEDIA.RENREN , SHARE_MEDIA.DOUBAN);
        shareService.getConfig().setSsoHandler(new SinaSsoHandler());
        shareService.getConfig().removePlatform(SHARE_MEDIA.RENREN, SHARE_MEDIA.TENCENT);
        shareService.getConfig().setSsoHandler(new SinaSsoHandler());
        shareService.getConfig().closeToast();
        // Two WeChat handlers are registered: the first for chats, and the second, with
        // setToCircle(true), for Moments.
        UMWXHandler wxHandler = new UMWXHandler(
                GameActivity.this, "", "");
        wxHandler.addToSocialSDK();
        wxHandler.showCompressToast(false);
        UMWXHandler wxCircleHandler = new UMWXHandler(GameActivity.this, "", "");
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
        wxCircleHandler.showCompressToast(false);
    }
    final void shareGame(String shareUrl) {
        String shareContent = getString(R.string.share1);
        // (int)(random*50)+1 lies in 1..50, and 25 of those values are even, so share2 replaces
        // share1 about half the time.
        if(((int)(Math.random() * 50)+1) % 2 == 0) {
            shareContent = getString(R.string.share2);
        }
        shareService.getConfig().setSsoHandler(new SinaSsoHandler());
        shareService.setShareContent(shareContent + shareUrl);
        UMImage localImage = new UMImage(
                GameActivity.this, R.drawable.gclogo);
        shareService.setShareImage(localImage);
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(shareContent);
        weixinContent.setTitle(getString(R.string.scan_indiana));
        weixinContent.setTargetUrl(shareUrl);
        weixinContent.setShareImage(new UMImage(GameActivity.this, R.drawable.logo2));
        shareService.setShareMedia(weixinContent);
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(shareContent);
        circleMedia.setTitle(shareContent);
        circleMedia.setShareImage(new UMImage(GameActivity.this, R.drawable.logo2));
        circleMedia.setTargetUrl(shareUrl);
        shareService.setShareMedia(circleMedia);
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(
                GameActivity.this, "", "");
        qqSsoHandler.addToSocialSDK();
        qqSsoHandler.setTargetUrl(shareUrl);
        QZoneSsoHandler qzoneSsoHandler = new QZoneSsoHandler(
                GameActivity.this, "", "");
        qzoneSsoHandler.addToSocialSDK();
        qzoneSsoHandler.setTargetUrl(shareUrl);
        // This replaces the earlier text-plus-URL content with the text alone. The URL still
        // reaches WeChat, Moments, QQ and QZone through their target URLs.
        shareService.setShareContent(shareContent);
        SinaShareContent sinaContent = new SinaShareContent();
        sinaContent.setShareContent(shareContent);
        sinaContent.setShareImage(new UMImage(GameActivity.this, R.drawable.gclogo));
        shareService.setShareMedia(sinaContent);
        // Listeners are cleared before registering, so repeated shares do not stack
        // GameShareListeners.
        shareService.getConfig().cleanListeners();
        shareService.registerListener(new GameShareListener(this));
    }

    @Override
    protected void initData() {
        changeButton.setOnClickListener(this);
        buyLayout.setOnClickListener(this);
        // The extra must be present: without it gameInfo is null and getChallengeNum throws
        // NullPointerException.
        gameInfo = (GameInfo) getIntent().getSerializableExtra("gameInfo");
        // The pattern gives three fixed decimals and at least one integer digit, so 1.5 shows as
        // 1.500 and 0.25 as 0.250.
        DecimalFormat df = new DecimalFormat("##0.000");
        float challengeNum = gameInfo.getChallengeNum();
        String challengeNumText = df.format(challengeNum);
        //获取分享url
        requestShareUrl(gameInfo.getRecordId());

        tvChallengeNum.setText(challengeNumText);

        goButton.setOnClickListener(this);
        goButton.setOnTouchListener(new GameTouchListener(this));
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("GameActivity");
        MobclickAgent.onResume(this);

        // This is queued on every resume, not only the first one.
        TaskExecutor.getInstance().execute(new GameDelayRunnable(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GameActivity");
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener that shareGame registered on the shared service.
        shareService.getConfig().cleanListeners();
        // The guide is still shown when it was not tapped away.
        if (guideView != null && guideView.getParent() != null) {
            windowManager.removeView(guideView);
        }
    }
    final void loadUserInfo() {
        ApiClient.get(GameActivity.this, ApiUrls.usersUrl, new UserInfoCallback(this));
    }
    /**
     * 请求分享的url地址
     */
    private void requestShareUrl(int recordId) {
        this.savedRecordId = recordId;
        Map<String, Object> params = new HashMap<String, Object>();
        // The record id is sent as a string here, while addShareBonus and submitChallengeResult
        // put it in as a number.
        params.put("recordId", recordId + "");
        ApiClient.post(this, params, "http://api.example:8001/app/share/getshareurl", new GameUrlCallback(this));
    }
    /**
     * 开始下一局：显示新的挑战值并获取分享url
     */
    final void startGame(int recordId) {
        // The value is read from the current gameInfo, so that object must already hold the new
        // round's challenge value before this call.
        tvChallengeNum.setText(new DecimalFormat("##0.000").format(gameInfo.getChallengeNum()));
        requestShareUrl(recordId);
    }
    final void addShareBonus() {
        Map<String, Object> params = new HashMap<String, Object>();
        // This uses the record saved by the last requestShareUrl call, which can differ from
        // gameInfo's record.
        params.put("recordId", savedRecordId);
        // 请求网络，添加牛B币
        ApiClient.postJson(params, "http://api.example:8001/app/share/addsharenb", new ShareInfoCallback(this));
    }

    /**
     * 提交挑战结果
     */
    void submitChallengeResult(float challengeResult) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("recordId", gameInfo.getRecordId());
        params.put("challengeResult", challengeResult);
        ApiClient.postJson(params, ApiUrls.duobaoJudgeUrl, new GameResultCallback(this));
        // The scan-code request is issued right after the judge request, without waiting for the
        // judge request's callback.
        submitScanCode();

    }
    /**
     * 提交扫码结果
     */
    private void submitScanCode() {
        Map<String, Object> params = new HashMap<String, Object>();
        // The code is read from config storage under "scanCode", and an empty string is sent when
        // none is stored.
        params.put("lotteryCode",	PrefsUtil.getConfigString(GameActivity.this,"scanCode",""));
        ApiClient.postJson(params, "http://api.example:8001/games/duobao/scan", new GameInfoCallback(this));
    }
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_buy :// 购买牛B币
                intent = new Intent(this,BuyNiuBActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_change:
                intent = new Intent(this,CaptureActivity.class);
                startActivity(intent);
                // Finishing here means returning from the scanner does not land back on this
                // round.
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SSO authorization results are forwarded to the handler matching the request code, and
        // results with no handler are ignored.
        UMSsoHandler handler = shareService.getConfig().getSsoHandler(requestCode);
        if (handler != null) {
            handler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
    private void showGuide(){
        windowManager=getWindowManager();
        guideView=new ImageView(this);
        WindowManager.LayoutParams lp=new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        guideView.setLayoutParams(lp);
        guideView.setScaleType(ImageView.ScaleType.FIT_XY);
        guideView.setImageResource(R.drawable.guide_game);

        WindowManager.LayoutParams params= new WindowManager.LayoutParams();
        // The overlay is a toast-type window pinned to the top-left and sized from ScreenUtil to
        // the full screen.
        params.type=WindowManager.LayoutParams.TYPE_TOAST;
        params.format= PixelFormat.RGBA_8888;
        params.gravity= Gravity.LEFT|Gravity.TOP;
        params.width = ScreenUtil.getScreenWidth(this);
        params.height = ScreenUtil.getScreenHeight(this);

        // windowManager and guideView stay set after this call so onDestroy can remove the overlay
        // if it is still attached.
        windowManager.addView(guideView, params);
        guideView.setOnClickListener(new GameGuideDismissListener(this));

    }

    DialogInterface.OnKeyListener keyListener = new GameKeyListener(this);
}
