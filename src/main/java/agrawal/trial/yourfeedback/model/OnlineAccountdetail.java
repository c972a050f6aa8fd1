/*
 * Holds one account as strings: identity, contact, password, organization and postal fields,
 * status, secret code and creation date. DataCallsTest stores one, updates it by passing a record
 * with the same user_id, reads it back and deletes it.
 */
package agrawal.trial.yourfeedback.model;

public class OnlineAccountdetail {
    public String user_id, user_name, user_contact, user_email, user_password, user_organization, user_address, user_city, user_state, user_country, user_status, user_secret_code, created_date;

    public OnlineAccountdetail(String user_id, String user_name, String user_contact, String user_email, String user_password, String user_organization, String user_address, String user_city, String user_state, String user_country, String user_status, String user_secret_code, String created_date) {
        this.user_id = user_id;
        this.user_name = user_name;
        this.user_contact = user_contact;
        this.user_email = user_email;
        this.user_password = user_password;
        this.user_organization = user_organization;
        this.user_address = user_address;
        this.user_city = user_city;
        this.user_state = user_state;
        this.user_country = user_country;
        this.user_status = user_status;
        this.user_secret_code = user_secret_code;
        this.created_date = created_date;
    }
}
