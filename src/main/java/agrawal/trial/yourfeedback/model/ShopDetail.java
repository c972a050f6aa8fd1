/*
 * Holds the shop's profile row: owner id, the name and tag line shown at the top of the customer
 * screen, the owner's contact and address, the thank-you text that Done shows, and the sync mark.
 */
package agrawal.trial.yourfeedback.model;

public class ShopDetail {
    public String owner_id, shop_name, shop_tag_line, owner_name, owner_contact, owner_address, owner_thankyou_message, action_status;

    public ShopDetail(String owner_id, String shop_name, String shop_tag_line, String owner_name, String owner_contact, String owner_address, String owner_thankyou_message, String action_status) {
        this.owner_id = owner_id;
        this.shop_name = shop_name;
        this.shop_tag_line = shop_tag_line;
        this.owner_name = owner_name;
        this.owner_contact = owner_contact;
        this.owner_address = owner_address;
        this.owner_thankyou_message = owner_thankyou_message;
        this.action_status = action_status;
    }
}
