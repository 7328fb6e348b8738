/*
 * Handles staff sign-in for the account kind given by the intent's "type" extra, which picks the
 * logo and is sent with the login request. A tap on the login button checks both fields, packs
 * phone, password and type into a request map, and asks the presenter to log in. On loginSuccess
 * the returned profile and token are stored through SPUtil and TokenUtils before a second
 * presenter call fetches staff info. Whether that call succeeds or fails, goMain opens
 * MainActivity and closes this screen with RESULT_OK. The phone saved here is read back on the
 * next launch to prefill the field.
 */
package com.example.hanniustaff.ui.activity

import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.LoginContract
import com.example.hanniustaff.mvp.model.bean.LoginBean
import com.example.hanniustaff.mvp.model.bean.MyBean
import com.example.hanniustaff.mvp.presenter.LoginPresenter
import com.example.hanniustaff.net.RequestUtils
import com.elritra.common.ui.base.BaseMvpActivity
import com.elritra.common.ui.widget.TitleBar
import com.elritra.common.utils.SPUtil
import com.elritra.common.utils.StringUtils
import com.elritra.common.utils.TokenUtils
import com.elritra.common.utils.UiSwitch

class LoginActivity : BaseMvpActivity<LoginContract.View, LoginContract.Presenter>(),
        LoginContract.View {
    override fun createPresenter(): LoginContract.Presenter {
        return LoginPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_login
    }

    override fun start() {
    }

    /**
     * The login click listener reads this, so it holds the extra only after initView has run.
     * Types outside "1" to "8" leave the layout's own logo in place.
     */
    var type = "1"
    override fun initView() {
        super.initView()
        findViewById<TitleBar>(R.id.titleBar).setView(this)
        val bundle = intent.extras
        type = bundle?.getString("type")!!
        when (type) {
            "1" -> {
                findViewById<ImageView>(R.id.iv_login_logo).setImageResource(R.mipmap.ic_login_0)
            }
            "2" -> {
                findViewById<ImageView>(R.id.iv_login_logo).setImageResource(R.mipmap.ic_login_1)
            }
            "3" -> {
                findViewById<ImageView>(R.id.iv_login_logo).setImageResource(R.mipmap.ic_login_2)
            }
            "4" -> {
                findViewById<ImageView>(R.id.iv_login_logo).setImageResource(R.mipmap.ic_login_3)
            }
            "5" -> {
                findViewById<ImageView>(R.id.iv_login_logo).setImageResource(R.mipmap.ic_login_4)
            }
            "6" -> {
                findViewById<ImageView>(R.id.iv_login_logo).setImageResource(R.mipmap.ic_login_5)
            }
            "7" -> {
                findViewById<ImageView>(R.id.iv_login_logo).setImageResource(R.mipmap.ic_login_6)
            }
            "8" -> {
                findViewById<ImageView>(R.id.iv_login_logo).setImageResource(R.mipmap.ic_login_7)
            }
        }
        // Prefills the phone that saveUserInfo stored at the last successful login; on first use
        // it is the empty default.
        findViewById<EditText>(R.id.et_phone).setText(SPUtil.getString("login_phone", ""))
    }

    override fun initListener() {
        super.initListener()
        // 登陆
        findViewById<Button>(R.id.bt_login).setOnClickListener {
            // Both fields are trimmed, so input made only of spaces counts as empty and is
            // rejected.
            val phone = findViewById<EditText>(R.id.et_phone).text.toString().trim()
            val psw = findViewById<EditText>(R.id.et_psw).text.toString().trim()
            if (TextUtils.isEmpty(phone)) {
                showMsg("请输入手机号")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(psw)) {
                showMsg("请输入密码")
                return@setOnClickListener
            }
            // Keys and values are paired by position: "account" gets phone, "pass" gets psw, and
            // "type" gets this screen's type.
            val params = RequestUtils.requestDataMap(mutableListOf("access_token", "account", "pass", "type"), mutableListOf<Any>(
                    RequestUtils.AccessToken("common/login"),phone , psw,type))
            mPresenter?.getData(params)
        }
        //显隐密码
        findViewById<ImageView>(R.id.iv_login_psw_show).setOnClickListener {
            // is_show false means the password is masked. The first tap takes the else branch,
            // shows the text through HideReturnsTransformationMethod, swaps in the hide icon and
            // flips the flag to true.
            if (is_show) {
                findViewById<ImageView>(R.id.iv_login_psw_show).setImageResource(R.mipmap.ic_login_psw_show)
                findViewById<EditText>(R.id.et_psw).transformationMethod =
                        PasswordTransformationMethod.getInstance()
            } else {
                findViewById<ImageView>(R.id.iv_login_psw_show).setImageResource(R.mipmap.ic_login_psw_hide)
                findViewById<EditText>(R.id.et_psw).transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
            }
            is_show = !is_show
            //输入框设置光标在最后
            val text = findViewById<EditText>(R.id.et_psw).text.toString().trim()
            if (!TextUtils.isEmpty(text))
                findViewById<EditText>(R.id.et_psw).setSelection(text.length)
        }
    }

    /**
     * Only the eye icon toggles this; it starts false to match the masked field.
     */
    var is_show = false

    override fun loginSuccess(it: LoginBean) {
        //保存登录信息 (first: staff/index goes out with the saved token)
        saveUserInfo(it)
        //获取用户信息
        mPresenter?.getUserInfo(RequestUtils.AccessToken("staff/index"))
    }

    private fun saveUserInfo(it: LoginBean) {
        // Saves the phone as the user typed it, not from the response, so the next launch prefills
        // the same value.
        val phone = findViewById<EditText>(R.id.et_phone).text.toString().trim()
        SPUtil.putString("login_phone", phone)
        // no password is kept on the device (one an earlier version kept is dropped)
        SPUtil.remove("kogin_psw")
        SPUtil.putString("user_info_avatar", StringUtils.getPicUrl(it.img))
        SPUtil.putString("user_info_phone", it.mobile)
        SPUtil.putString("user_info_nick_name", it.name)
        TokenUtils.saveToken(it.token)
        SPUtil.putString("user_rong_token", it.rong_token)
    }

    override fun getUserInfoSuccess(data: MyBean) {
        // TextUtils.isEmpty treats null and "" alike, so both cases store "".
        SPUtil.putString("user_invite_code", if (TextUtils.isEmpty(data.staff.invite_code)) "" else data.staff.invite_code)
        goMain()
    }

    override fun getUserInfoError(msg: String) {
        // A failed staff info request does not block entry; the stored invite code is simply not
        // updated.
        goMain()
    }

    private fun goMain() {
        UiSwitch.single(this, MainActivity::class.java)
        // Tells the launching screen that login finished, before this screen closes.
        setResult(RESULT_OK)
        finish()
    }

}
