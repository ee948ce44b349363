/*
 * Checks FloristItemSharedPreferProvider under Robolectric, where each test starts with empty
 * preferences. With nothing saved, getItems gives null while filter gives an empty list. A saved
 * list read back by a new provider keeps its order and is filtered by id, login, name and email.
 */
package won.qrscannerforfloristcountry.provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import won.qrscannerforfloristcountry.items.Employee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FloristItemSharedPreferProviderTest {

    /**
     * Builds an employee from its four public fields; login and email may be null.
     */
    private static Employee employee(String id, String login, String fio, String email) {
        Employee employee = new Employee();
        employee.id = id;
        employee.login = login;
        employee.fio = fio;
        employee.email = email;
        return employee;
    }

    private static String ids(ArrayList<Employee> items) {
        StringBuilder ids = new StringBuilder();
        // Joins the ids with spaces so a whole result, order included, is checked in one
        // assertion.
        for (Employee item : items) ids.append(item.id).append(' ');
        return ids.toString().trim();
    }

    @Test
    public void nothingSavedGivesNoItemsAndAnEmptyFilter() {
        FloristItemSharedPreferProvider provider =
                new FloristItemSharedPreferProvider(RuntimeEnvironment.getApplication());
        // null rather than an empty list marks that nothing was ever saved, yet filter still
        // returns a list.
        assertNull(provider.getItems());
        assertTrue(provider.filter("a").isEmpty());
    }

    @Test
    public void savedItemsAreFilteredByEachField() {
        new FloristItemSharedPreferProvider(RuntimeEnvironment.getApplication()).saveItems(
                new ArrayList<>(Arrays.asList(
                        employee("1", "ivanova", "Иванова Анна", "anna@flowers.ru"),
                        employee("22", "petrov", "Петров Пётр", "pp@list.ru"),
                        employee("3", null, "Сидорова Мария", null))));
        // A second instance reads what the first saved, so the list comes back from preferences
        // rather than from memory.
        FloristItemSharedPreferProvider provider =
                new FloristItemSharedPreferProvider(RuntimeEnvironment.getApplication());

        assertEquals("1 22 3", ids(provider.getItems()));
        // Matching ignores case: an upper-case query finds the lower-case email.
        assertEquals("22", ids(provider.filter("LIST.ru")));
        // Case is ignored for Cyrillic too; the query matches the first employee's name.
        assertEquals("1", ids(provider.filter("анна")));
        // Part of a login is enough for a match.
        assertEquals("22", ids(provider.filter("petr")));
        assertEquals("22", ids(provider.filter("22")));
        // The third employee has a null login and email, and filtering still finds it by name.
        assertEquals("3", ids(provider.filter("мария")));
        // An empty query matches every employee, in saved order.
        assertEquals("1 22 3", ids(provider.filter("")));
    }
}
