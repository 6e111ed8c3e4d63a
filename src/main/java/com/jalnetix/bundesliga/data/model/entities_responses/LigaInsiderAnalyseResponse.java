/*
 * Holds one url string, returned through BaseModel's returnValueOrEmpty rather than as the raw
 * field.
 */
package com.jalnetix.bundesliga.data.model.entities_responses;

import com.jalnetix.bundesliga.data.model.BaseModel;

public class LigaInsiderAnalyseResponse extends BaseModel
{
    // Attributes
    private String url;

    public String getUrl()
    {
        return returnValueOrEmpty(url);
    }
}
