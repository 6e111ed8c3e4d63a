/*
 * Holds a request tied to a league: creation value, creator, id and name, plus short-named string
 * and int fields. No getter here uses returnValueOrEmpty, so any string getter can return null
 * when its field was never set.
 */
package com.jalnetix.bundesliga.data.model;

public class LeagueRequestData extends BaseModel {

    private String creation;
    private String creator;
    private String id;
    private String name;
    private String ri, rn;
    private String rd, rc, rp;
    private int rs, ra, rf, rw;

    public String getCreation() {
        return creation;
    }

    public String getCreator() {
        return creator;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getRa() {
        return ra;
    }

    public String getRc() {
        return rc;
    }

    public String getRd() {
        return rd;
    }

    /**
     * Several getters rename their field: getRequestStatus reads rs, getRequestUserId reads ri and
     * getRequestorName reads rn.
     */
    public int getRequestStatus() {
        return rs;
    }

    public String getRequestUserId() {
        return ri;
    }

    public String getRequestorName() {
        return rn;
    }

    public int getRf() {
        return rf;
    }

    public String getRp() {
        return rp;
    }

    public int getRw() {
        return rw;
    }
}
