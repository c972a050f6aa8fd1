/*
 * Holds one customer's row as strings: id, name, mail and contact, the recommendation
 * ("yes"/"no"), the overall star value, the comment, the visit time stamp and the action_status
 * sync mark.
 */
package agrawal.trial.yourfeedback.model;

public class CustomerDetail {
    public String c_id, c_name, c_mail, c_contact, recommend, star, comment, time_stamp, action_status;

    public CustomerDetail(String c_id, String c_name, String c_mail, String c_contact, String recommend, String star, String comment, String time_stamp, String action_status) {
        this.c_id = c_id;
        this.c_name = c_name;
        this.c_mail = c_mail;
        this.c_contact = c_contact;
        this.recommend = recommend;
        this.star = star;
        this.comment = comment;
        this.time_stamp = time_stamp;
        this.action_status = action_status;
    }
}
