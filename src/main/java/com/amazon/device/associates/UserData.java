package com.amazon.device.associates;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user data class gives access to the user account information.
 */
class UserData implements Parcelable
{
	// Parcelable CREATOR implementation
	public static final Parcelable.Creator<UserData> CREATOR = new ad();
	
	private final String userId;
	private final String marketplace;
	
	/**
	 * Implementation of interface Parcelable.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	/**
	 * Implementation of interface Parcelable.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeString(this.userId);
		out.writeString(this.marketplace);
	}
	
	/**
	 * Construct user data from a parcel.
	 */
	UserData(Parcel p)
	{
		this.userId = p.readString();
		this.marketplace = p.readString();
	}
	
	/**
	 * Returns a JSON representation of the user data.
	 */
	JSONObject a()
	{
		JSONObject json;
		
		json = new JSONObject();
		try
		{
			// Both conditionals give back the field unchanged. A null userId or marketplace leaves
			// out the key, because put with null removes it.
			json.put("userId", (this.userId != null) ? this.userId : null);
			json.put("marketplace", (this.marketplace != null) ? this.marketplace : null);
		}
		catch (JSONException e)
		{
		}
		
		return json;
	}
	
	/**
	 * Returns a string representation of the user data.
	 */
	@Override
	public String toString()
	{
		String string;
		
		string = null;
		try
		{
			// The JSON is indented by four spaces, and null is returned if toString throws.
			string = this.a().toString(4);
		}
		catch (JSONException e)
		{}
		
		return string;
	}
}
