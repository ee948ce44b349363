/*
 * Keeps a list of Employee as one Gson JSON string under the key "FloristItemsList" in the private
 * "myprefer_qr" preferences file. saveItems serializes and stores the whole list, replacing the
 * old one; getItems reads and parses it back; filter calls getItems and keeps the matching items.
 * Each getItems call parses again, so callers get new objects, not the instances passed to
 * saveItems.
 */
package won.qrscannerforfloristcountry.provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import won.qrscannerforfloristcountry.items.Employee;

public class FloristItemSharedPreferProvider {
    private SharedPreferences preferences;
    private Gson serializer = new Gson();
    /**
     * The "myprefer_qr" file also holds CourierItemSharedPreferProvider's list under
     * "CourierItemsList", so the keys must stay distinct or one list replaces the other.
     */
    private String key = "FloristItemsList";

    public FloristItemSharedPreferProvider(Context _context) {
        this.preferences = _context.getSharedPreferences("myprefer_qr", Context.MODE_PRIVATE);
    }

    public void saveItems(ArrayList<Employee> items) {
        SharedPreferences.Editor editor = this.preferences.edit();
        String data = this.serializer.toJson(items);
        editor.putString(key, data);
        // apply changes the in-memory preferences immediately and saves to disk in the background,
        // so a following getItems already returns the new list.
        editor.apply();
    }

    public ArrayList<Employee> getItems() {
        // Remains null when nothing was stored, since getString returns the "" default and parsing
        // is skipped; callers must check for null.
        ArrayList<Employee> employees = null;
        String json = this.preferences.getString(this.key, "");
        // The TypeToken carries the ArrayList<Employee> element type past erasure so Gson creates
        // Employee objects.
        Type type = new TypeToken<ArrayList<Employee>>(){}.getType();
        if(json.length() > 0){
            employees = this.serializer.fromJson(json, type);
        }

        return employees;
    }

    public ArrayList<Employee> filter(String filterValue){
        ArrayList<Employee> result = new ArrayList<>();
        // Lowercasing once makes every field comparison case-insensitive; for example, "PET"
        // becomes "pet" and matches login "petrov". A null filterValue throws
        // NullPointerException.
        filterValue = filterValue.toLowerCase();
        ArrayList<Employee> items = this.getItems();
        // nothing saved yet
        if(items == null){
            return result;
        }
        for (Employee it: items){
            // Case-insensitive substring match on each non-null field; an empty filter matches
            // every item that has one.
            if((it.email != null && it.email.toLowerCase().contains(filterValue)) ||
                    (it.fio != null && it.fio.toLowerCase().contains(filterValue)) ||
                    (it.login != null && it.login.toLowerCase().contains(filterValue)) ||
                    (it.id != null && it.id.toLowerCase().contains(filterValue))){
                result.add(it);
            }
        }
        return result;
    }
}
