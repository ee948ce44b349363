/*
 * Adds a list of Employee in Data to BaseResponseData; getData returns that same list reference,
 * or null if never set.
 */
package won.qrscannerforfloristcountry.net.response;

import java.util.ArrayList;

import won.qrscannerforfloristcountry.items.Employee;

public class EmployeeListResponseData extends  BaseResponseData {
    private ArrayList<Employee> Data;

    public ArrayList<Employee> getData() {
        return Data;
    }

    public void setData(ArrayList<Employee> data) {
        Data = data;
    }
}
