/*
 * Shared Serializable base whose helper returns "" whenever StringUtils.isEmpty flags the given
 * string.
 */
package com.jalnetix.bundesliga.data.model;

import util.StringUtils;

import java.io.Serializable;

public abstract class BaseModel implements Serializable {
    protected String returnValueOrEmpty(String toBeChecked) {
        return StringUtils.isEmpty(toBeChecked) ? "" : toBeChecked;
    }
}
