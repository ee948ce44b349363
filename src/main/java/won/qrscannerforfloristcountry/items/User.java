/*
 * Account record whose constructor stores the login, the password and one group as the first group
 * entry, leaving fio and id null. getGroup hands out the held list itself.
 */
package won.qrscannerforfloristcountry.items;

import java.util.ArrayList;

public class User {
    public String login;
    public String password;
    public ArrayList<String> group = new ArrayList<String>();
    public String fio;
    public Integer id;

    public User(String login, String password, String group) {
        this.login = login;
        this.password = password;
        this.group.add(group);
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    public ArrayList<String> getGroup() {
        return group;
    }
}
