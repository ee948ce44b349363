/*
 * Signs a user in. The typed login and password go through Ion as an AuthRequestData JSON body
 * posted to Config.apiUrl, while a progress dialog covers the wait. On result code 0 the returned
 * User is given the typed password, stored through AutorizeProvider, and CourierListActivity is
 * started. Any other outcome, including a null result, shows the refusal dialog. signIn runs only
 * from the sign-in button listener set in onCreate.
 */
package won.qrscannerforfloristcountry;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import won.qrscannerforfloristcountry.activity.orderhandler.CourierListActivity;
import won.qrscannerforfloristcountry.items.User;
import won.qrscannerforfloristcountry.net.request.AuthRequestData;
import won.qrscannerforfloristcountry.net.response.AuthResponseData;
import won.qrscannerforfloristcountry.ui.AlertDialog;
import won.qrscannerforfloristcountry.ui.ProgressDialog;

/**
 * The start: signs in with a login and a password, keeps the user through AutorizeProvider and
 * opens the courier list.
 */
public class LoginActivity extends AppCompatActivity {
    private EditText loginEdit;
    private EditText passwordEdit;
    /**
     * Created once with the activity and reused for every attempt. It is shown before each request
     * and dismissed first in the callback, whatever the outcome.
     */
    ProgressDialog progressDialog = new ProgressDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle("Вход");
        loginEdit = findViewById(R.id.login);
        passwordEdit = findViewById(R.id.password);
        findViewById(R.id.sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signIn();
            }
        });
    }

    public void signIn() {
        // The server's user has no password; the typed one is kept for the later requests.
        final String password = passwordEdit.getText().toString();
        progressDialog.show(getSupportFragmentManager(), "auth");
        Ion.with(getApplicationContext()).load(Config.apiUrl)
                .setJsonPojoBody(new AuthRequestData(loginEdit.getText().toString(), password))
                .as(new TypeToken<AuthResponseData>(){})
                .setCallback(new FutureCallback<AuthResponseData>() {
                    @Override
                    public void onCompleted(Exception e, AuthResponseData result) {
                        progressDialog.dismiss();
                        // The null check comes first because Ion calls back with a null result
                        // when the request or the JSON parsing fails. So getResult is read only on
                        // a parsed response.
                        if (result != null && result.getResult() == 0) {
                            User user = result.getData();
                            // Uses the value captured before the request was sent, not the field's
                            // current text, so edits made while waiting do not change what is
                            // stored.
                            user.password = password;
                            new AutorizeProvider(getApplicationContext()).saveUser(user);
                            startActivity(new Intent(getApplicationContext(), CourierListActivity.class));
                        } else {
                            new AlertDialog().setMessage("Неверный логин или пароль")
                                    .show(getSupportFragmentManager(), "refusal");
                        }
                    }
                });
    }
}
