package xps.and.uudaijia.userclient.testing;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.RuntimeEnvironment;

/** Plays the WeChat app, which is not here: hands its answer back to the app's entry activity the way its SDK does. */
public final class WeChatApp {

    private WeChatApp() {
    }

    /** Sends the answer to the entry activity (WXEntryActivity, WXPayEntryActivity) and opens the screen it starts. */
    public static <T extends Activity> T answer(BaseResp resp, Class<T> entry) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        return Screens.openStarted(entry);
    }
}
