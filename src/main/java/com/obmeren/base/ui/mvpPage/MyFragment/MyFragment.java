/*
 * Fragment that shows the signed-in user's nickname, avatar, VIP state, space and OCR usage, plus
 * the app version. It routes taps to login, VIP, settings and other screens and reports analytics
 * events for them. MyPresenter supplies the data through loadUserInfo, loadUseInfo and
 * setBeifenStatus. initData and an RxBus subscription created in initView ask the presenter to
 * reload. The content sits in a ViewStub inflated in initData, so its views stay null until then.
 * The subscription lives until onDestroyView disposes it.
 */
package com.obmeren.base.ui.mvpPage.MyFragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.controller.ABModelControl;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.manager.VipManager;
import com.obmeren.base.manager.VipPageType;
import com.obmeren.base.netNew.entity.UserInfoCoreEntity;
import com.obmeren.base.ui.activity.CustomServiceActivity;
import com.obmeren.base.ui.activity.leftDrawer.MsgActivity;
import com.obmeren.base.ui.activity.leftDrawer.TagManangerActivity;
import com.obmeren.base.ui.activity.recycler.RecyclerActivity;
import com.obmeren.base.ui.activity.webView.WebActActivity;
import com.obmeren.base.ui.activity.webView.WebViewActivity;
import com.obmeren.base.ui.mvpPage.base.MvpBaseFragment;
import com.obmeren.base.ui.mvpPage.setting.SettingPageActivity;
import com.obmeren.base.ui.mvpPage.userinfo.UserInfoActivity;
import com.obmeren.base.ui.view.UsespareProgressView;
import com.obmeren.base.utils.ClipboardUtils;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.PackageAndDeviceUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.utils.WxUtils;
import com.obmeren.base.view.descAndOperate.NewSettingItemView;
import com.obmeren.base.view.picker.utils.RxBus;
import com.obmeren.discount.umengpush.UMManager;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MyFragment extends MvpBaseFragment<MyPresenter> implements MyView, View.OnClickListener {

    /**
     * Filled by MyFragment_ViewBinding; it may be null, which initView checks.
     */
    @BindView(R.id.statusView)
    View statusView;

    /**
     * Root of the inflated stub. It is null until initStub runs, and the RxBus handler uses it to
     * tell whether the content exists yet.
     */
    private View mContentView;

    ImageView viptagIv;
    TextView nicknameTv;
    TextView accountstatusTv;
    CircleImageView avatarIv;
    private UsespareProgressView spaceUsv;
    private TextView spaceTv;
    private UsespareProgressView ocrnumUsv;
    private TextView ocrnumTv;
    private TextView viptagTv;
    private TextView versionTv;
    private NewSettingItemView mNstvBeifen;
    private NewSettingItemView mNstvRecycler;
    /**
     * ViewStub.inflate replaces the stub in the hierarchy, so a second call would fail. initStub
     * must therefore run only once per view.
     */
    private void initStub(){
        ViewStub stub = (ViewStub) findViewById(R.id.viewStub);
        mContentView = stub.inflate();

        viptagIv = mContentView.findViewById(R.id.iv_my_viptag);
        nicknameTv = mContentView.findViewById(R.id.tv_my_nickname);
        accountstatusTv = mContentView.findViewById(R.id.tv_my_accountstatus);
        avatarIv = mContentView.findViewById(R.id.ic_my_avatar);
        spaceUsv = mContentView.findViewById(R.id.upv_my_space);
        spaceTv = mContentView.findViewById(R.id.tv_my_space);
        ocrnumUsv = mContentView.findViewById(R.id.upv_my_ocrnum);
        ocrnumTv = mContentView.findViewById(R.id.tv_my_ocrnum);
        viptagTv = mContentView.findViewById(R.id.tv_my_viptag);
        versionTv = mContentView.findViewById(R.id.tv_my_version);
        mNstvBeifen = mContentView.findViewById(R.id.nsiv_my_beifen);
        mNstvRecycler = mContentView.findViewById(R.id.nsiv_my_recycler);

        // Listeners are attached through the fragment-level findViewById, which can reach these
        // ids only because the stub has just been inflated above.
        findViewById(R.id.iv_my_signed).setOnClickListener(this);
        findViewById(R.id.ic_my_avatar).setOnClickListener(this);
        findViewById(R.id.tv_my_nickname).setOnClickListener(this);
        findViewById(R.id.tv_my_viptag).setOnClickListener(this);
        findViewById(R.id.tv_my_version).setOnClickListener(this);
    }

    @Override
    protected int theContentView() {
        return R.layout.fragment_my;
    }

    @Override
    protected MyPresenter createPresenter() {
        // The presenter receives this view and the fragment's Lifecycle.
        return new MyPresenter(this, getLifecycle());
    }

    @Override
    protected void initView() {
        super.initView();
        if(statusView !=null){
            // The cast requires statusView's parent to be a LinearLayout. The height is set to the
            // status bar height so the layout starts below it.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusView.getLayoutParams();
            params.height = ImmersionBar.getStatusBarHeight(this);
            statusView.setLayoutParams(params);
        }

        // Every String posted on RxBus reaches this handler on the main thread. Only
        // "Refresh_UserInfo" reloads, and only once either stub view exists, because the
        // presenter's callbacks write into those views.
        mDisposable_refreshUser = RxBus.singleton().toObservable(String.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String action) throws Exception {
                if(action.equals("Refresh_UserInfo")){
                    if(mContentView!=null || mNstvRecycler!=null){
                        thePresenter.initData();
                    }
                }
            }
        });
    }

    private Disposable mDisposable_refreshUser;

    @Override
    public void onDestroyView() {
        // Disposing here stops RxBus events from reaching a fragment whose views are gone. The
        // field is cleared so a later initView starts fresh.
        if(mDisposable_refreshUser!=null){
            mDisposable_refreshUser.dispose();
            mDisposable_refreshUser = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void initData() {
        super.initData();
        // This must come before the lines below, which use views found inside the stub.
        initStub();

        versionTv.setText("v " + PackageAndDeviceUtils.getVerName());
        // Default text shown until loadUserInfo replaces it according to VIP state.
        mNstvRecycler.setMsgStr("普通用户保存七天");
        thePresenter.initData();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Analytics depend on state. For example, a token-logged-in VIP fires MIN01-01, MIN01-13,
        // VIP01-02, MIN01-15 and VIP01-04, while a logged-out non-VIP fires MIN01-01, VIP01-03 and
        // MIN01-14. Every case ends by opening the VIP detail page.
        if (i == R.id.tv_my_viptag) {
            UMManager.getInstance().onEvent("Min", "MIN01-01");
            EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_my_page", "vip_charge");
            if(UserInfoController.getInstance().isTokenLogin()){
                UMManager.getInstance().onEvent("Min", "MIN01-13");
                UMManager.getInstance().onEvent("VIP", "VIP01-02");
            }else{
                UMManager.getInstance().onEvent("VIP", "VIP01-03");
                UMManager.getInstance().onEvent("Min", "MIN01-14");
            }
            if(UserInfoController.getInstance().isVip()){
                UMManager.getInstance().onEvent("Min", "MIN01-15");
                UMManager.getInstance().onEvent("VIP", "VIP01-04");
            }
            VipManager.INSTANCE.showVipDetail(VipPageType.other, "会员中心");
        } else if (i == R.id.ic_my_avatar || i == R.id.tv_my_nickname) {
            // Logged-in users open their profile; everyone else is sent to login.
            if(UserInfoController.getInstance().isUserLogin()){
                UMManager.getInstance().onEvent("Min", "MIN01-03");
                UserInfoActivity.launch(getActivity());
                EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_my_page", "persondata");
            }else {
                UMManager.getInstance().onEvent("Min", "MIN01-02");
                ABModelControl.startLogin(getActivity());
                EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_my_page", "login");
            }

        } else if (i == R.id.iv_my_signed) {
            UMManager.getInstance().onEvent("Min", "MIN01-12");
            WebActActivity.launch(getActivity());
            EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_my_page", "sign");
        }else if(i == R.id.tv_my_version){
            // Tapping the version copies the user id, so getAvailableUserInfo must return a
            // non-null entity here.
            ClipboardUtils.shareToClipboard(UserInfoController.getInstance().getAvailableUserInfo().getUserId());
            ToastUtils.showNormal("用户ID已复制到剪切板");
        }
    }

    @Override
    public void loadUserInfo(boolean login, UserInfoCoreEntity userEntity) {
        // userEntity must be non-null, and the stub views must already be inflated.
        UserInfoController.loadNickname(nicknameTv);
        UserInfoController.loadAvatar(avatarIv);

        if(userEntity.isIsvip()){
            mNstvRecycler.setMsgStr("尊贵会员保存3个月");
            viptagIv.setImageResource(R.mipmap.vip_1);
            // Only a vip_forever value of exactly "1" counts as a permanent VIP. It hides the
            // renew tag with INVISIBLE, which keeps its layout space. Any other value shows "续费"
            // and the expiry time.
            if(TextUtils.equals(userEntity.getVip_forever(),"1")){
                viptagTv.setVisibility(View.INVISIBLE);
                accountstatusTv.setText("永久会员");
            }else{
                viptagTv.setVisibility(View.VISIBLE);
                viptagTv.setText("续费");
                accountstatusTv.setText("到期时间："+userEntity.getExpiretime());
            }
        }else{
            mNstvRecycler.setMsgStr("普通用户保存七天");
            viptagTv.setText("升级会员");
            viptagIv.setImageResource(R.mipmap.vip_0);
            accountstatusTv.setText("普通用户");
        }
    }

    @Override
    public void loadUseInfo(float spaceUse,String spaceText,float ocrUse,String ocrText) {
        spaceUsv.setUse(spaceUse);
        spaceTv.setText(spaceText);

        ocrnumUsv.setUse(ocrUse);
        ocrnumTv.setText(ocrText);
    }

    @Override
    public void setBeifenStatus(String text) {
        // The presenter may report before initStub has inflated the stub, so a null view is
        // skipped.
        if (mNstvBeifen == null) return;
        mNstvBeifen.setMsgStr(text);
    }



    public void settingItemClick(View view){
        // view must be a NewSettingItemView whose tag is a non-null String. A switch on a null
        // String throws NullPointerException.
        String name = (String) ((NewSettingItemView) view).getTag();
        switch (name){
            case "tagmanager":
                UMManager.getInstance().onEvent("Min", "MIN01-04");
                TagManangerActivity.startTagManangerActivity(getActivity());
                EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_my_page", "tag");
                break;
            case "recover":
                UMManager.getInstance().onEvent("Min", "MIN01-05");
                RecyclerActivity.launchRecyclerActivity(getActivity());
                EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_my_page", "recycle");
                break;
            case "beifen":
                UMManager.getInstance().onEvent("Min", "MIN01-06");
                thePresenter.beifen();
                EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_my_page", "copy");
                break;
            case "setting":
                UMManager.getInstance().onEvent("Min", "MIN01-07");
                SettingPageActivity.launch(getActivity());
                EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_my_page", "setting");
                break;
            case "reward":
                UMManager.getInstance().onEvent("Min", "MIN01-08");
                WebActActivity.launch(getActivity());
                EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_my_page", "activity");
                break;
            case "systemmsg":
                UMManager.getInstance().onEvent("Min", "MIN01-09");
                MsgActivity.startMsgActivity(getActivity());
                EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_my_page", "system_message");
                break;
            case "shareapp":
                WxUtils.shareAppToWXMiniProgram(getActivity());
                break;
            case "kefu":
                EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_my_page", "customer");
                UMManager.getInstance().onEvent("Min", "MIN01-10");
                UMManager.getInstance().onEvent("OTH", "OTH01-02");
                // Customer service is open only to logged-in users; others are sent to login.
                if (UserInfoController.getInstance().isUserLogin()) {
                    CustomServiceActivity.startCustomServiceActivity(getActivity());
                } else {
                    ABModelControl.startLogin(getActivity());
                }
                break;
            case "wxkefu":
                // Copies a fixed string rather than user data.
                ClipboardUtils.shareToClipboard("example_service");
                ToastUtils.showNormal("已复制到剪切板");
                break;
            case "help":
                UMManager.getInstance().onEvent("OTH", "OTH01-04");
                UMManager.getInstance().onEvent("Min", "MIN01-11");
                // The page URL is the backend_base_url string resource followed by
                // "web/help.html".
                WebViewActivity.startWebViewActivity(getActivity(), getString(R.string.help), getString(R.string.backend_base_url) + "web/help.html");
                EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_my_page", "help");
                break;
                // Unknown tags are ignored.
                default:
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }
}
