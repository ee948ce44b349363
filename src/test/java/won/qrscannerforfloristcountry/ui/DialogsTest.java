/*
 * Checks, under Robolectric, that AlertDialog and ProgressDialog show the message set on them and
 * otherwise keep a fixed default text. Each check shows the dialog in a fresh activity, runs the
 * main looper and then reads the text view from the latest dialog shown.
 */
package won.qrscannerforfloristcountry.ui;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import won.qrscannerforfloristcountry.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private static String shownText(DialogFragment dialog, int textId) {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        // show() only queues the fragment transaction, so the looper must run before the dialog
        // exists and can be read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(textId)).getText().toString();
    }

    @Test
    public void alertDialogShowsItsMessageOrTheLayoutText() {
        assertEquals("Нет связи", shownText(new AlertDialog().setMessage("Нет связи"), R.id.text));
        // With no message set, the dialog keeps its default text.
        assertEquals("Ошибка", shownText(new AlertDialog(), R.id.text));
    }

    @Test
    public void progressDialogShowsItsMessageOrTheLayoutText() {
        ProgressDialog progress = new ProgressDialog();
        progress.setMessage("Отправка");
        assertEquals("Отправка", shownText(progress, R.id.text_progressbar));
        assertEquals("Загрузка…", shownText(new ProgressDialog(), R.id.text_progressbar));
    }
}
