/*
 * Carries only an integer error code, read from JSON key "err" and also settable through the
 * constructor.
 */
package com.jalnetix.bundesliga.data.model.entities_responses;

import com.jalnetix.bundesliga.data.model.BaseModel;

import com.google.gson.annotations.SerializedName;

public class EmptyResponse extends BaseModel {

	@SerializedName("err")
	int errorCode;

	public EmptyResponse(int errorCode)
	{
		this.errorCode = errorCode;
	}


}
