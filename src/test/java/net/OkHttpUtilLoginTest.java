package net;

import android.os.Message;

import org.junit.Test;

import base.ServerTest;
import bean.User;
import bean.error_msg.ErrorMsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class OkHttpUtilLoginTest extends ServerTest {

    @Test
    public void rightPasswordGivesToken() throws Exception {
        OkHttpUtil.getInstance().loginUser(APIUrl.LOGIN_USER, handler, PHONE, PASSWORD, "1");
        Message msg = awaitMessage();
        assertEquals(603, msg.what);
        assertFalse(((User) msg.obj).getLogin_token().isEmpty());
    }

    @Test
    public void wrongPasswordGives299WithServerMessage() throws Exception {
        OkHttpUtil.getInstance().loginUser(APIUrl.LOGIN_USER, handler, PHONE, "wrong" + PASSWORD, "1");
        Message msg = awaitMessage();
        assertEquals(299, msg.what);
        assertEquals("账号或密码错误", ((ErrorMsg) msg.obj).getError().getError_message());
    }
}
