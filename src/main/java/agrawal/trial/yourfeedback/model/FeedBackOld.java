/*
 * Holds an earlier form of a rating: an id, cid, pid and the rating text, with no sync mark.
 */
package agrawal.trial.yourfeedback.model;

public class FeedBackOld {
    public String _id, cid, pid, rating;

    public FeedBackOld(String _id, String cid, String pid, String rating) {
        this._id = _id;
        this.cid = cid;
        this.pid = pid;
        this.rating = rating;
    }
}
