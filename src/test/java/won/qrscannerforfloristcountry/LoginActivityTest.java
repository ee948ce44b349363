/*
 * Drives LoginActivity through its real layout against the ApiServer that ServerScreenTest starts
 * for each test. There, login manager signs in with password flowers and is refused with roses. A
 * right password must store the user and start the courier list. A wrong one must show the refusal
 * dialog, store nothing and start nothing.
 */
package won.qrscannerforfloristcountry;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import won.qrscannerforfloristcountry.activity.orderhandler.CourierListActivity;
import won.qrscannerforfloristcountry.items.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends ServerScreenTest {

    private static LoginActivity signIn(String login, String password) {
        // Takes the package's launcher intent and checks that it names LoginActivity, so each test
        // also proves LoginActivity is the start screen.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("won.qrscannerforfloristcountry");
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        // setup runs create, start and resume, so the click below goes through the listener set in
        // onCreate.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        ((EditText) activity.findViewById(R.id.login)).setText(login);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.sign_in).performClick();
        return activity;
    }

    @Test
    public void rightPasswordKeepsTheUserAndOpensTheCourierList() throws Exception {
        final LoginActivity activity = signIn("manager", "flowers");
        // Ion answers on the main looper, so waitFor idles it until the start is recorded. peek
        // leaves the intent in place for the get below.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(CourierListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        User user = new AutorizeProvider(activity).getUser();
        assertEquals("manager", user.getLogin());
        assertEquals("flowers", user.getPassword());
        assertEquals("Смирнова Ольга", user.fio);
    }

    @Test
    public void wrongPasswordShowsTheRefusalAndKeepsNothing() throws Exception {
        LoginActivity activity = signIn("manager", "roses");
        // Waits on the dialog text rather than on a started activity, because the refusal path
        // starts nothing.
        waitFor(() -> dialogText(R.id.text) != null);

        assertEquals("Неверный логин или пароль", dialogText(R.id.text));
        assertNull(new AutorizeProvider(activity).getUser());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
