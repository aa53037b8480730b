/*
 * Signs in with a phone number and password, and hosts LoginByCodeFra in fl_login_code. The login
 * button checks the fields, asks for READ_PHONE_STATE through RxPermissions, and then calls the
 * presenter in either case, passing whether the permission was granted. On success, login() saves
 * the user with UserSP. The "main" extra (default true) then decides between opening MainActivity
 * and going back. When the "lost" extra is true, every exit path through onBackPressed first opens
 * MainActivity.
 */
package com.welmenix.goodflowerred.feature.my.act

import android.Manifest
import android.content.Intent
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.welmenix.goodflowerred.R
import com.welmenix.goodflowerred.base.BaseActivity
import com.welmenix.goodflowerred.entity.BaseResponse
import com.welmenix.goodflowerred.entity.response.UserInfo
import com.welmenix.goodflowerred.feature.MainActivity
import com.welmenix.goodflowerred.feature.my.contract.LoginContract
import com.welmenix.goodflowerred.feature.my.model.LoginModel
import com.welmenix.goodflowerred.feature.my.presenter.LoginPresenter
import com.welmenix.goodflowerred.util.UserSP
import com.tbruyelle.rxpermissions.RxPermissions

import rx.functions.Action1

/**
 * 账号登录
 */
class LoginByAccountAct:BaseActivity<LoginPresenter,LoginModel>(),LoginContract.View {
    override fun loginDynamic(baseResponse: UserInfo) {
    }

    override fun loginGetCode(baseResponse: BaseResponse<String>) {
    }

    //登录成功   true 跳转主页面 false 返回
    override fun login(baseResponse: UserInfo) {
        showShortToast("登录成功")
        // The user is saved before navigating, so the next screen can read it.
        UserSP.save(this,baseResponse)
        if(intent.getBooleanExtra("main",true)) {
            // The "login" extra marks MainActivity as opened straight after signing in.
            startActivity(Intent(this, MainActivity::class.java).putExtra("login", true))
        }else{
            onBackPressed()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_login_by_account
    }

    override fun showLoading(title: String?) {
        startProgressDialog()
    }

    override fun stopLoading() {
        stopProgressDialog()
    }

    override fun showErrorTip(msg: String?) {
        showShortToast(msg)
    }

    override fun initPresenter() {
        mPresenter.setVM(this,mModel)
    }

    override fun initView() {
        // The fragment receives the same "main" flag this screen uses after a successful login.
        supportFragmentManager.beginTransaction().replace(R.id.fl_login_code, com.welmenix.goodflowerred.feature.my.fra.LoginByCodeFra.getInstance(intent.getBooleanExtra("main", true))).commit()
        findViewById<Toolbar>(R.id.toolbar).inflateMenu(R.menu.menu_register)
        findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener(object :
            Toolbar.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                startActivity(RegisterAct::class.java)
                return false
            }
        })
    }

    override fun onBackPressed() {
        // This also applies when login() goes back and when tv_cancel is tapped, so with "lost"
        // set each of those opens MainActivity before super finishes this screen.
        if(intent.getBooleanExtra("lost",false)){
            startActivity(Intent(this,MainActivity::class.java))
        }
        super.onBackPressed()
    }

    override fun initEvent() {
        findViewById<TextView>(R.id.tv_reset_pwd).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
              startActivity(ResetPwdAct::class.java)
            }

        })
        findViewById<Button>(R.id.btn_login).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The checks run in order, and the first failure shows its toast and stops.
                if(TextUtils.isEmpty(findViewById<EditText>(R.id.ed_login_phone).text.toString())){
                   showErrorTip("请输入手机号")
                    return
                }
                if(TextUtils.isEmpty(findViewById<EditText>(R.id.ed_login_pwd).text.toString())){
                     showErrorTip("请输入密码")
                    return
                }
                // The length must be 6 to 12 inclusive; for example, 5 characters are rejected and
                // 12 are accepted.
                if(findViewById<EditText>(R.id.ed_login_pwd).text.toString().length<6||findViewById<EditText>(R.id.ed_login_pwd).text.toString().length>12){
                    showErrorTip("密码格式错误")
                    return
                }
                com.welmenix.goodflowerred.util.CommonUtils.hideSoftInputFromWindow(this@LoginByAccountAct, findViewById(R.id.ed_login_pwd) as EditText?)
                // Login is not blocked by a refusal; only the last argument to login changes.
                RxPermissions(this@LoginByAccountAct).request(Manifest.permission.READ_PHONE_STATE)
                    .subscribe(object : Action1<Boolean> {
                        override fun call(isGranted: Boolean?) {
                            // If the emitted value is null, isGranted!! throws.
                            if(isGranted!!){
                                //申请的权限全部允许
                                mPresenter.login(findViewById<EditText>(R.id.ed_login_phone).text.toString(),
                                    findViewById<EditText>(R.id.ed_login_pwd).text.toString(),true)
                            } else{
                                // 只要有一个权限被拒绝，就会执行
                                mPresenter.login(findViewById<EditText>(R.id.ed_login_phone).text.toString(),
                                    findViewById<EditText>(R.id.ed_login_pwd).text.toString(),false)
                            }
                        }
                    })


            }

        })
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }

        })
    }
}
