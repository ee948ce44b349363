package won.qrscannerforfloristcountry.net.request;

/**
 * Credentials and action shared by every request. Gson writes the fields under their own names,
 * the keys the server reads: Login, Passwd and Action.
 */
public class BaseRequestData {
    private String Login;
    private String Passwd;
    private String Action;

    public void setLogin(String login) {
        Login = login;
    }

    public void setPasswd(String passwd) {
        Passwd = passwd;
    }

    public void setAction(String action) {
        Action = action;
    }
}
