package won.qrscannerforfloristcountry;

public class Config {
    /**
     * The server every request is posted to: the stand-in in stubs/ on this machine, unless set
     * otherwise.
     */
    public static String apiUrl = "http://127.0.0.1:8080/";
}
