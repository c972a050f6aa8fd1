/*
 * Holds an earlier form of a question: an id, its text and the valid flag, with no sync mark.
 */
package agrawal.trial.yourfeedback.model;

public class QuestionOld {
    public String _id, question, valid;

    public QuestionOld(String _id, String question, String valid) {
        this._id = _id;
        this.question = question;
        this.valid = valid;
    }
}
