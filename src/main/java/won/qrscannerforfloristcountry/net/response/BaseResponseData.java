package won.qrscannerforfloristcountry.net.response;

public class BaseResponseData {
    /**
     * The server's result code; 0 means success.
     */
    private int Result;

    public int getResult() {
        return Result;
    }
}
