/*
 * Gson fills this from the account reply by matching each field name to its JSON key, so names
 * such as auth_key and birth_date must stay as the server spells them. Every field is a String and
 * stays null when its key is missing; birth_date is kept as text and never parsed here.
 */
package app.restaurant.models.account;

/**
 * The stored account; city is the id of the account's city.
 */
public class AppAccountResponseResponse {
    private String auth_key;
    private String username;
    private String email;
    private String phone;
    private String fname;
    private String lname;
    private String city;
    private String country;
    private String address;
    private String gender;
    private String birth_date;

    public String getAuth_key() {
        return auth_key;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getFname() {
        return fname;
    }

    public String getLname() {
        return lname;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getAddress() {
        return address;
    }

    public String getGender() {
        return gender;
    }

    public String getBirth_date() {
        return birth_date;
    }

    /**
     * The only setter, so country alone can be changed after parsing.
     */
    public void setCountry(String country) {
        this.country = country;
    }
}
