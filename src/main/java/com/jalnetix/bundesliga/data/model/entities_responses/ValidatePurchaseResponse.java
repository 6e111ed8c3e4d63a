/*
 * Reports a validity flag, an integer flags value, permission ids and an expiry date string;
 * unlike most responses here, it does not extend BaseModel.
 */
package com.jalnetix.bundesliga.data.model.entities_responses;

import java.util.ArrayList;

public class ValidatePurchaseResponse
{
    // Attributes
    private boolean valid;
    private int flags;
    private ArrayList<Integer> perms;
    private String proExpiryDate;

    public int getFlags ()
    {
        return flags;
    }

    public ArrayList<Integer> getPerms ()
    {
        return perms;
    }

    public String getProExpiryDate ()
    {
        return proExpiryDate;
    }

    /**
     * Reads the field valid; if nothing sets it, it stays false.
     */
    public boolean isPurchaseValid ()
    {
        return valid;
    }
}
