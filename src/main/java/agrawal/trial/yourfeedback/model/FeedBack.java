/*
 * Holds one customer's rating for one question, linked by c_id and q_id, with a sync mark; a
 * rating is text such as "4.0".
 */
package agrawal.trial.yourfeedback.model;

public class FeedBack {
    public String f_id, c_id, q_id, rating, action_status;

    public FeedBack(String f_id, String c_id, String q_id, String rating, String action_status) {
        this.f_id = f_id;
        this.c_id = c_id;
        this.q_id = q_id;
        this.rating = rating;
        this.action_status = action_status;
    }
}
