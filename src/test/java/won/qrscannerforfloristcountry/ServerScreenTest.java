package won.qrscannerforfloristcountry;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import stubs.ApiServer;
import won.qrscannerforfloristcountry.items.User;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screens against the server stand-in, started for each test on a free port of this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerScreenTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer(0, "stubs/data.json");
        Config.apiUrl = "http://127.0.0.1:" + server.getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Keeps the user that signing in as the stand-in's manager keeps. */
    protected static void signedIn() {
        User user = new User("manager", "flowers", "manager");
        new AutorizeProvider(RuntimeEnvironment.getApplication()).saveUser(user);
    }

    /** Runs the main looper, where Ion answers, until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.call());
    }

    /** The message of the latest dialog shown, or null. */
    protected static String dialogText(int textId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : (TextView) dialog.findViewById(textId);
        return text == null || !dialog.isShowing() ? null : text.getText().toString();
    }
}
