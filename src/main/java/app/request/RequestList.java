/*
 * An ArrayList of RequestEntry objects that also carries the MediationListener passed at
 * construction, in the options field.
 */
package app.request;

import java.util.ArrayList;
import ad.mediation.listener.MediationListener;

public class RequestList extends ArrayList<RequestEntry> {
    public MediationListener options;

    public RequestList(MediationListener mediationListener) {
        this.options = mediationListener;
    }
}
