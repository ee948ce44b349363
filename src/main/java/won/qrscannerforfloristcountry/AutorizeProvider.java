package won.qrscannerforfloristcountry;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import won.qrscannerforfloristcountry.items.User;

/**
 * Keeps the signed-in user, with the password, as JSON in the same preferences file as the
 * providers' lists.
 */
public class AutorizeProvider {
    private SharedPreferences preferences;
    private Gson serializer = new Gson();
    private String key = "AutorizeUser";

    public AutorizeProvider(Context _context) {
        this.preferences = _context.getSharedPreferences("myprefer_qr", Context.MODE_PRIVATE);
    }

    public void saveUser(User user) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(key, this.serializer.toJson(user));
        editor.apply();
    }

    /**
     * Returns null when nobody has signed in.
     */
    public User getUser() {
        String user = this.preferences.getString(this.key, "");
        if (user.length() > 0) {
            return this.serializer.fromJson(user, User.class);
        }
        return null;
    }
}
