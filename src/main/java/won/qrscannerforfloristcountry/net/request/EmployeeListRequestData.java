/*
 * Request data for an employee list, carrying login, password and the action passed in, such as
 * FLORIST_LIST or COURIERS_LIST.
 */
package won.qrscannerforfloristcountry.net.request;

public class EmployeeListRequestData extends BaseRequestData {

    public final static String FLORIST_LIST = "FlouriestList";
    public final static String COURIERS_LIST = "CouriersList";

    public EmployeeListRequestData(String login, String password, String action) {
        this.setLogin(login);
        this.setPasswd(password);
        this.setAction(action);
    }
}
