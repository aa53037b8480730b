package com.welmenix.goodflowerred.feature.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.welmenix.goodflowerred.TestServer;
import com.welmenix.goodflowerred.entity.BaseResponse;
import com.welmenix.goodflowerred.entity.response.RegisterResponse;
import com.welmenix.goodflowerred.entity.response.UserInfo;
import com.welmenix.goodflowerred.feature.my.contract.LoginContract;
import com.welmenix.goodflowerred.feature.my.contract.RegisterContract;
import com.welmenix.goodflowerred.feature.my.model.LoginModel;
import com.welmenix.goodflowerred.feature.my.model.RegitserModel;
import com.welmenix.goodflowerred.feature.my.presenter.LoginPresenter;
import com.welmenix.goodflowerred.feature.my.presenter.RegisterPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Login and register, through the presenters and models to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private StandInServer server;
    private Activity activity;

    /** Records what the presenters hand the view. */
    static class Views implements LoginContract.View, RegisterContract.View {
        UserInfo user;
        RegisterResponse registered;
        BaseResponse<String> codeSent;
        String error;

        @Override public void login(UserInfo u) { user = u; }
        @Override public void loginDynamic(UserInfo u) { user = u; }
        @Override public void loginGetCode(BaseResponse<String> r) { codeSent = r; }
        @Override public void register(RegisterResponse r) { registered = r; }
        @Override public void getIntegralinfo(BaseResponse<String> r) { }
        @Override public void getCode(BaseResponse<String> r) { codeSent = r; }
        @Override public void showLoading(String title) { }
        @Override public void stopLoading() { }
        @Override public void showErrorTip(String msg) { error = msg; }
    }

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private LoginPresenter login(Views view) {
        LoginPresenter p = new LoginPresenter();
        p.mContext = activity;
        p.setVM(view, new LoginModel());
        return p;
    }

    @Test
    public void loginWithTheRightPasswordGivesTheUser() throws Exception {
        server.accounts().addUser("13800000001", "secret1");
        Views view = new Views();
        login(view).login("13800000001", "secret1", false);
        TestServer.await(() -> view.user != null || view.error != null);
        assertNull(view.error);
        assertEquals("13800000001", view.user.getData().getTitle());
        assertNotNull(view.user.getData().getToken());
    }

    @Test
    public void loginWithAWrongPasswordShowsTheServersMessage() throws Exception {
        server.accounts().addUser("13800000002", "secret2");
        Views view = new Views();
        login(view).login("13800000002", "wrong!", false);
        TestServer.await(() -> view.user != null || view.error != null);
        assertNull(view.user);
        assertEquals("密码错误", view.error);
    }

    @Test
    public void registerWithTheSentCodeThenLogIn() throws Exception {
        Views view = new Views();
        RegisterPresenter register = new RegisterPresenter();
        register.mContext = activity;
        register.setVM(view, new RegitserModel());
        register.getCode("13800000003", "1");
        TestServer.await(() -> view.codeSent != null || view.error != null);
        String code = server.lastCode("13800000003");
        assertNotNull(code);

        register.register("13800000003", "newpass1", code);
        TestServer.await(() -> view.registered != null || view.error != null);
        assertNull(view.error);

        login(view).login("13800000003", "newpass1", false);
        TestServer.await(() -> view.user != null || view.error != null);
        assertNull(view.error);
        assertEquals("13800000003", view.user.getData().getTitle());
    }
}
