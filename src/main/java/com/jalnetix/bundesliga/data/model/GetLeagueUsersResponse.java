/*
 * Users reply wrapper; getUsers hands out the backing list itself, so changes made by callers are
 * shared.
 */
package com.jalnetix.bundesliga.data.model;

import java.util.ArrayList;
import java.util.List;

public class GetLeagueUsersResponse extends BaseModel {
    private List<LeagueUser> users = new ArrayList<>();
    public List<LeagueUser> getUsers() {
        return users;
    }
}
