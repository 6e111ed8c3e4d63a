/*
 * Holds a single invitation code string, returned through BaseModel's returnValueOrEmpty instead
 * of as the raw field.
 */
package com.jalnetix.bundesliga.data.model.entities_responses;

import com.jalnetix.bundesliga.data.model.BaseModel;

public class GetInvitationCodeResponse extends BaseModel
{
    // Attributes
    private String code;

    public String getCode ()
    {
        return returnValueOrEmpty(code);
    }
}
