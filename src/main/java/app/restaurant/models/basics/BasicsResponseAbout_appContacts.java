/*
 * One contact from the about-app section: a name and a phone, both text.
 */
package app.restaurant.models.basics;

public class BasicsResponseAbout_appContacts {
    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
