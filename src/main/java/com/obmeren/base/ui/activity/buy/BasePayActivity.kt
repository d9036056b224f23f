/*
 * Runs a paid purchase from the server order to the refreshed user record, shared by subclasses
 * that supply the screen name, event prefix and entry type used in analytics. buy() logs the
 * click, requires a login, and asks the server for a WeChat or Alipay order; replies come back
 * through onSuccess, matched by the request code tagged on each OnSuccessAndFaultSub. Alipay runs
 * PayTask on a worker thread and hands its result to mPayHandler. WeChat results arrive as a
 * BaseResp on RxBus. Either kind of success calls paySuccess() and loginAgain(), and the
 * re-fetched user info finally triggers buySuccess().
 */
package com.obmeren.base.ui.activity.buy

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.obmeren.base.R
import com.obmeren.base.controller.UserInfoController
import com.obmeren.base.converter.AppConverter
import com.obmeren.base.helper.SharedPreferencesHelper
import com.obmeren.base.manager.UserManager
import com.obmeren.base.model.RxHolder.RxUserStateHolder
import com.obmeren.base.netNew.entity.PayResult
import com.obmeren.base.netNew.entity.ProductListEntity
import com.obmeren.base.netNew.entity.UserInfoCoreEntity
import com.obmeren.base.netNew.entity.WXPayEntity
import com.obmeren.base.netNew.entity.resultModel.AliPayModel
import com.obmeren.base.netNew.entity.resultModel.UserInfoCoreModel
import com.obmeren.base.netNew.entity.resultModel.WXPayModel
import com.obmeren.base.netNew.utils.OnSuccessAndFaultListener
import com.obmeren.base.netNew.utils.OnSuccessAndFaultSub
import com.obmeren.base.ui.activity.leftDrawer.LoginActivity
import com.obmeren.base.ui.base.BaseActivity
import com.obmeren.base.utils.AppAvilibleUtils
import com.obmeren.base.utils.EventClickReportUtil
import com.obmeren.base.utils.LogUtils
import com.obmeren.base.utils.ToastUtils
import com.obmeren.base.view.picker.utils.RxBus
import com.obmeren.discount.umengpush.UMManager
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.disposables.Disposable

abstract class BasePayActivity : BaseActivity(), OnSuccessAndFaultListener{

    /**
     * Value supplied by the subclass; nothing in this class reads it.
     */
    abstract fun getType(): String?
    private var mBaseResp : BaseResp?=null
    /**
     * Subscription to WeChat results, kept so onDestroy can dispose it.
     */
    private var mDisposable_login: Disposable? = null
    @JvmField
    val DATA_TYPE = "BaseGetOrRenewVipActivity_data_type"

    val TYPE_TIME = "BaseGetOrRenewVipActivity_type_times"
    val TYPE_COUNT = "BaseGetOrRenewVipActivity_type_count"
    val ENTER_TYPE = "BaseGetOrRenewVipActivity_enter_type"
    val ENTER_ACTIVITY_NAME = "BaseGetOrRenewVipActivity_enter_activity_name"
    val ENTER_ACTIVITY_prefix = "BaseGetOrRenewVipActivity_enter_activity_prefix"

    /**
     * Request codes tag each server call so onSuccess can tell replies apart: Alipay 1000, WeChat
     * 1001, product list 1002, login again 1003.
     */
    val REQUEST_CODE_ALIPAY = 1000
    val REQUEST_CODE_WXPAY = REQUEST_CODE_ALIPAY + 1
    val REQUEST_CODE_PEODUCT_LIST = REQUEST_CODE_WXPAY + 1
    val REQUEST_CODE_LOGINAGAIN = REQUEST_CODE_PEODUCT_LIST + 1

    /**
     * Created on first use in setData.
     */
    private var mGson: Gson? = null

    abstract fun enterPage(): String?
    abstract fun actionPrefix(): String?
    abstract fun entertype():Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // WeChat payment results come in here rather than through onSuccess; success is reported
        // and then followed by the same paySuccess and loginAgain chain the Alipay path uses.
        mDisposable_login = RxBus.singleton().toObservable(BaseResp::class.java)
            .subscribe { baseResp ->
                mBaseResp = baseResp
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    if (entertype() == 1) {
                        UMManager.getInstance().onEvent("Pay_start", "Pay_start_success")
                    }
                    UMManager.getInstance().onEvent("vipguideview", "购买成功")
                    if (enterPage() != null) {
                        // A prefix such as "vip_" gives "vip_pay_success", while a null prefix
                        // gives plain "pay_success"; nothing is reported when enterPage() is null.
                        val action =
                            if (actionPrefix() != null) {
                                actionPrefix() + "pay_success"
                            } else {
                                "pay_success"
                            }
                        EventClickReportUtil.getInstance().report(
                            enterPage(),
                            action
                        )
                    }
                    paySuccess()
                    loginAgain()
                } else {
                    if (enterPage() != null) {
                        val action =
                            if (actionPrefix() != null) {
                                actionPrefix() + "pay_error"
                            } else {
                                "pay_error"
                            }
                        EventClickReportUtil.getInstance().report(
                            enterPage(),
                            action
                        )
                        LogUtils.e("1111","pay:" + enterPage() +" "+ action)
                    }
                }

            }

    }

    /**
     * Re-fetches the user record after a payment, so that the new membership state reaches local
     * storage once the REQUEST_CODE_LOGINAGAIN reply arrives in onSuccess.
     */
    private fun loginAgain() {
        val rxBack = object : RxBack {
            override fun run() {
                // The worker thread only waits 2000 ms here. finish then sends the request.
                Thread.sleep(2000)
            }

            override fun finish() {
                AppConverter.getBasicSubscribe().
                loginAgain(UserInfoController.getInstance().getAvailableUserInfo(), OnSuccessAndFaultSub(REQUEST_CODE_LOGINAGAIN, this@BasePayActivity, UserInfoCoreModel::class.java))
            }

        }

        startRxThread(false, false, "", rxBack)
    }

    override fun onResume() {
        super.onResume()
        // Any dialog left open is dismissed first. A WeChat result stored while the activity was
        // in the background is then shown after a 500 ms delay on mPayHandler.
        hideDialogWithState()
        if(mBaseResp!=null){
            mPayHandler.postDelayed({
                if(mBaseResp!=null){
                    if (mBaseResp!!.errCode == BaseResp.ErrCode.ERR_OK) {
                        showDialogWithState(1001,getString(R.string.buy_success),null)
                    } else {
                        showDialogWithState(1002,getString(R.string.buy_failed),null)
                    }
                }
                // Cleared inside the delayed block, so each WeChat result shows its dialog only
                // once.
                mBaseResp = null
            }, 500)
        }
    }


    override fun onDestroy() {
        // Disposing stops RxBus from delivering results to a destroyed activity.
        if (mDisposable_login != null) {
            if (!mDisposable_login!!.isDisposed) {
                mDisposable_login!!.dispose()
                mDisposable_login = null
            }
        }
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
    }

    private var productId:String?=null

    /**
     * Every call first stores productId and logs the click; the payment request is only sent when
     * the user is logged in and, for WeChat, the app is installed.
     */
    fun buy(productId: String, payType: PayType, from: String) {
        this.productId = productId

        if (entertype() == 1) {
            UMManager.getInstance().onEvent("Pay_start", "Pay_start_click")
        }
        UMManager.getInstance().onEvent("vipguideview", "点击购买")


        clickProduct()

        // A user who is not logged in is sent to the login screen and the purchase stops; it does
        // not resume after login.
        if (!UserInfoController.getInstance().isUserLogin()) {
            LoginActivity.startLoginActivity(this)
            return
        }
        if (payType == PayType.wx) {
            if (!AppAvilibleUtils.isWeixinAvilible(this)) {
                ToastUtils.showNormal( getString(R.string.no_weixin))
                return
            }
            showDialogWithState(1000,getString(R.string.loadingPay),null)
            // Tags the order with the guide group and the caller's source; guideAb "B" with from
            // "home" gives "B_home".
            val dataStr = "${UserManager.guideAb}_${from}"
            val activeHour: Long = UserManager.activeTime
            AppConverter.getBasicSubscribe().
            wxpay(
                UserInfoController.getInstance().token,
                productId,
                dataStr,
                activeHour,
                OnSuccessAndFaultSub(
                    REQUEST_CODE_WXPAY,
                    this,
                    WXPayModel::class.java
                )
            )
        } else if (payType == PayType.alipay) {
            showDialogWithState(1000,getString(R.string.loadingPay),null)
            val dataStr = "${UserManager.guideAb}_${from}"
            val activeHour: Long = UserManager.activeTime
            AppConverter.getBasicSubscribe().
            alipay(
                UserInfoController.getInstance().token,
                productId,
                dataStr,
                activeHour,
                OnSuccessAndFaultSub(
                    REQUEST_CODE_ALIPAY,
                    this,
                    AliPayModel::class.java
                )
            )
        }
    }

    /**
     * Follows the request codes, so it equals 1004 and cannot clash with them.
     */
    val SDK_PAY_FLAG = REQUEST_CODE_LOGINAGAIN + 1
    /**
     * Handler() binds to the thread that builds the activity, so the Alipay result sent from the
     * worker thread is handled there and can show dialogs.
     */
    private val mPayHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // payV2 returns a map of result fields, which PayResult parses.
                    val resultE: PayResult = PayResult(msg.obj as Map<String?, String?>)
                    resultE.getResult()
                    val resultStatus: String? = resultE.getResultStatus()
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (entertype() == 1) {
                            UMManager.getInstance().onEvent("Pay_start", "Pay_start_success")
                        }
                        UMManager.getInstance().onEvent("vipguideview", "购买成功")

                        if (enterPage() != null) {
                            val action =
                                if (actionPrefix() != null) {
                                    actionPrefix() + "pay_success"
                                } else {
                                    "pay_success"
                                }

                            EventClickReportUtil.getInstance().report(
                                enterPage(),
                                action
                            )
                        }
                        // Alipay shows its result dialog at once, while WeChat waits for onResume.
                        showDialogWithState(1001,getString(R.string.buy_success),null)
                        paySuccess()
                        loginAgain()
                    } else {
                        showDialogWithState(1002,getString(R.string.buy_failed),null)
                        if (enterPage() != null) {
                            val action =
                                if (actionPrefix() != null) {
                                    actionPrefix() + "pay_error"
                                } else {
                                    "pay_error"
                                }
                            EventClickReportUtil.getInstance().report(
                                enterPage(),
                                action
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs the "pay_success" event with the productId that buy() stored; its reply uses code 0
     * with no listener.
     */
    private fun paySuccess(){
        UMManager.getInstance().onEvent("Pay_start", "Pay_start_success_成功")
        AppConverter.getBasicSubscribe()
            .logBuyVipModal(
                UserInfoController.getInstance().token,
                "pay_success",
                productId,
                OnSuccessAndFaultSub(0, null, String::class.java)
            )
    }

    /**
     * Called only after the refreshed user record has been saved and the refresh events posted.
     */
    abstract fun buySuccess()

    /**
     * Each branch checks the request code and, for payments, the model type. A state other than 1
     * shows the server message instead of starting a payment.
     */
    override fun onSuccess(httpIndex: Int, result: Any) {
        if (REQUEST_CODE_ALIPAY == httpIndex && result is AliPayModel) {
            val model = result
            if (model.result.state == 1) {
                val payInfo = model.result.getAlipayURL
                val payRunnable = Runnable {
                    // PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own
                    // thread; passing true asks the SDK to show its loading UI.
                    val alipay = PayTask(this)
                    val result = alipay.payV2(payInfo, true)
                    val msg = Message()
                    msg.what = SDK_PAY_FLAG;msg.obj = result
                    mPayHandler.sendMessage(msg)
                }
                val payThread = Thread(payRunnable)
                (payThread).start()
            } else {
                ToastUtils.showNormal(model.result.message)
            }
        }else if (REQUEST_CODE_WXPAY == httpIndex && result is WXPayModel) {
            val model: WXPayModel = result
            if (model.result.state == 1) {
                val wxpay: WXPayEntity = model.result.wxpay
                // The app id comes from the server reply, and the request is registered with that
                // id before sending.
                val msgApi: IWXAPI = WXAPIFactory.createWXAPI(this, wxpay.appid)
                msgApi.registerApp(wxpay.appid)
                val req = PayReq()
                req.appId = wxpay.appid
                req.partnerId = wxpay.partnerid // 商户号
                req.prepayId = wxpay.prepayid // 预支付交易会话ID
                req.packageValue = wxpay.packageValue
                req.nonceStr = wxpay.noncestr // 随机字符串
                req.timeStamp = wxpay.timestamp // 时间戳
                req.sign = wxpay.sign // 签名
                msgApi.sendReq(req)
            } else {
                ToastUtils.showNormal(model.result.message)
            }

        }else if(REQUEST_CODE_LOGINAGAIN==httpIndex){
            // A state other than 1 returns early, which skips buySuccess and also the
            // hideDialogWithState call below.
            val result1: UserInfoCoreEntity = (result as UserInfoCoreModel).result
            if (result1.state !=1){
                return
            }

            //将新的UserInfo保存到本地
            UserInfoController.getInstance().setUserInfo(result1)

            // Posts two events so other screens reload user data.
            RxBus.singleton().post("Refresh_UserInfo")
            RxBus.singleton().post(RxUserStateHolder(1000))

            buySuccess()

        }
        // Reached by every request code except the early return above, so it also closes the
        // loading dialog opened in buy().
        hideDialogWithState()
    }

    /**
     * Any failed request shows its error text and closes the loading dialog, whatever its code.
     */
    override fun onFault(httpIndex: Int, errorMsg: String?) {
        ToastUtils.showNormal(errorMsg)
        hideDialogWithState()
    }

    /**
     * Stores the chosen product as JSON under "sp_buydata" in shared preferences, replacing any
     * earlier value.
     */
    fun setData(data: ProductListEntity.DataBean) {
        if (mGson == null) {
            mGson = Gson()
        }
        val dataStr = mGson?.toJson(data)
        SharedPreferencesHelper.getInstance().put("sp_buydata", dataStr)
    }

    /**
     * Reports the "click_product" event with the productId set at the start of buy().
     */
    private fun clickProduct(){
        AppConverter.getBasicSubscribe()
            .logBuyVipModal(
                UserInfoController.getInstance().token,
                "click_product",
                productId,
                OnSuccessAndFaultSub(0, null, String::class.java))
    }

    /**
     * Reports "show_vip_modal" with an empty product id.
     */
    private fun showVipModal(){
        AppConverter.getBasicSubscribe()
            .logBuyVipModal(
                UserInfoController.getInstance().token,
                "show_vip_modal",
                "",
                OnSuccessAndFaultSub(0, null, String::class.java))
    }

    //调用给后端，隐藏了购买会员的对话框
    protected fun hideVipModal(){
        AppConverter.getBasicSubscribe()
            .logBuyVipModal(
                UserInfoController.getInstance().token,
                "hide_vip_modal",
                "",
                OnSuccessAndFaultSub(0, null, String::class.java))
    }


}
