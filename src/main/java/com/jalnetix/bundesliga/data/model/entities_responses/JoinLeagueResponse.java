/*
 * Reports whether a limit on league requests was reached and what that limit is.
 */
package com.jalnetix.bundesliga.data.model.entities_responses;

import com.jalnetix.bundesliga.data.model.BaseModel;

public class JoinLeagueResponse extends BaseModel
{
    // Attributes
    private boolean mr;
    private int mx;

    public JoinLeagueResponse(boolean maxRequestReached, int maxLeagueRequests)
    {
        // mr holds the maxRequestReached flag and mx the limit count; getters expose them under
        // descriptive names.
        this.mr = maxRequestReached;
        this.mx = maxLeagueRequests;
    }

    // Getters
    public int getMaximumNumberOfLeagueRequests ()
    {
        return mx;
    }

    public boolean isMaximumNumberOfLeagueRequestReached ()
    {
        return mr;
    }
}
