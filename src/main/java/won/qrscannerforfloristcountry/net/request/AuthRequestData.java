/*
 * Request data for the Auth action, carrying the given login and password through
 * BaseRequestData's setters.
 */
package won.qrscannerforfloristcountry.net.request;

public class AuthRequestData extends BaseRequestData {

    public final static String AUTH = "Auth";

    public AuthRequestData(String login, String password) {
        this.setLogin(login);
        this.setPasswd(password);
        this.setAction(AUTH);
    }
}
