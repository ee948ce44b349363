/*
 * Holds a single User in Data, exposed by a getter with no setter.
 */
package won.qrscannerforfloristcountry.net.response;

import won.qrscannerforfloristcountry.items.User;

public class AuthResponseData extends BaseResponseData {
    private User Data;
    public User getData() {
        return Data;
    }
}
