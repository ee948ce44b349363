package won.qrscannerforfloristcountry.items;

/**
 * Only the id has a chained setter. Other fields are assigned directly.
 */
public class Order {
    public String id;
    public String status;
    public String message;
    public String date_to;
    public String payment_method;
    public String date_from;
    /**
     * Boxed, so it can be null. Display code shows null as blank and the cash sum skips it.
     */
    public Float amount;
    public boolean is_cash = false;
    public boolean scanned = false;

    public Order setId(String id) {
        this.id = id;
        return this;
    }
}
