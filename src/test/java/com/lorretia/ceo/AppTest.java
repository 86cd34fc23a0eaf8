/*
 * Robolectric tests that launch the app, then act as WeChat by sending messages through the SDK's
 * channel to WXEntryActivity. They check whether the entry activity finishes, and read the game
 * view's text to see which named calls reached the game. The last test checks that string ids from
 * the applog R class resolve to the app's strings.
 */
package com.lorretia.ceo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import com.lorretia.ceo.wxapi.WXEntryActivity;
import com.ss.android.applog.R;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.*;
import java.util.function.Consumer;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.lorretia.ceo");
    private TextView game;

    @Before
    public void start() {
        // setup() runs create, start and resume; the content is read as a TextView because each
        // forwarded call is appended as a "name: value" line.
        game = (TextView) shadowOf(Robolectric.buildActivity(MainActivity.class, launch).setup().get()).getContentView();
    }

    // Plays the WeChat app: the SDK's channel signs the message.
    private Intent fromWeChat(Consumer<Bundle> message) {
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.lorretia.ceo";
        args.content = "wx";
        args.launchMode = 0;
        args.bundle = new Bundle();
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // Runs after the token is put, adding the request's or response's own fields to the same
        // bundle.
        message.accept(args.bundle);
        // send starts an activity instead of delivering the message, so the started intent is
        // taken back from the shadow application.
        MMessageActV2.send(app, args);
        return shadowOf(app).getNextStartedActivity();
    }

    private ActivityController<WXEntryActivity> open(Consumer<Bundle> message) {
        return Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(message)).setup();
    }

    @Test
    public void appStartsFromLauncherAndShowsGame() {
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(game.isShown());
    }

    @Test
    public void loginAndShareResultsReachGame() {
        // errCode defaults to 0 on both responses; only cancel changes it, and only ok gets a
        // code.
        SendAuth.Resp ok = new SendAuth.Resp(), cancel = new SendAuth.Resp();
        ok.code = "c0de";
        cancel.errCode = SendAuth.Resp.ErrCode.ERR_USER_CANCEL;
        assertTrue(open(ok::toBundle).get().isFinishing());
        assertTrue(open(cancel::toBundle).get().isFinishing());
        open(new SendMessageToWX.Resp()::toBundle);
        // Each opening adds one line in order: ok gives code c0de, cancel gives an empty value,
        // and the default share response reads as ok.
        assertEquals("WXLoginSucceed: c0de\nWXLoginFailed: \nOnShare: ok\n", game.getText().toString());
    }

    @Test
    public void requestsCloseEntryOrKeepItForNewIntent() {
        assertTrue(open(new GetMessageFromWX.Req()::toBundle).get().isFinishing());
        // A launch request leaves the entry open, so a later intent reaches it through newIntent.
        ActivityController<WXEntryActivity> entry = open(new LaunchFromWX.Req()::toBundle);
        assertFalse(entry.get().isFinishing());
        SendMessageToWX.Resp fail = new SendMessageToWX.Resp();
        fail.errCode = SendMessageToWX.Resp.ErrCode.ERR_SENT_FAILED;
        entry.newIntent(fromWeChat(fail::toBundle));
        assertEquals("OnShare: fail\n", game.getText().toString());
        assertTrue(entry.get().isFinishing());
    }

    @Test
    public void appLogIdsResolveToAppStrings() {
        assertEquals("CEO", app.getString(R.string.app_name));
        // The format arguments fill the number, so 3 becomes "3 hours ago".
        assertEquals("3 hours ago", app.getString(R.string.hours_ago, 3));
        assertEquals("just now", app.getString(R.string.just_now));
        assertEquals("5 minutes ago", app.getString(R.string.minutes_ago, 5));
    }
}
