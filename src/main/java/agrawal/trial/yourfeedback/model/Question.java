/*
 * Holds a survey question: its text, the valid flag ("1" shows as active and "0" as inactive in
 * EditQuestionTest) and the action_status sync mark.
 */
package agrawal.trial.yourfeedback.model;

public class Question {
    public String q_id, question, valid, action_status;

    public Question(String q_id, String question, String valid, String action_status) {
        this.q_id = q_id;
        this.question = question;
        this.valid = valid;
        this.action_status = action_status;
    }
}
