/*
 * Plain employee record with public fields; group starts as an empty list.
 */
package won.qrscannerforfloristcountry.items;

import java.util.ArrayList;

public class Employee {

    public String id;
    public String login;
    public String fio;
    public String email;

    public ArrayList<String> group = new ArrayList<String>();
}
