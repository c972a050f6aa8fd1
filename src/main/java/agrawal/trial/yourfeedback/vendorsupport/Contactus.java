package agrawal.trial.yourfeedback.vendorsupport;

import agrawal.trial.yourfeedback.R;

/** Information screen from the vendor menu: how to get help with the app. */
public class Contactus extends Aboutapp {

    public Contactus() {
        text = R.string.contact_text;
    }
}
