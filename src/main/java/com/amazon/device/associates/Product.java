/*
 * Carries one product's seven fields, copies them across process boundaries through an Android
 * Parcel, and renders them as JSON for a readable string. The Parcel constructor must read values
 * in exactly the order writeToParcel writes them: productId, title, description, brand, rating,
 * image, price. toString depends on a() for the JSON form.
 */
package com.amazon.device.associates;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Product class gives access to the product information.
 */
class Product implements Parcelable
{
	// Parcelable CREATOR implementation
	public static final Parcelable.Creator<Product> CREATOR = new af();
	
	private final String productId;
	private final String title;
	private final String description;
	private final Image image;
	private final Price price;
	private final double rating;
	private final String brand;
	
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
		// Parcel values have no names, so swapping any two writes here without the same swap in
		// the Parcel constructor would put, for example, brand into description.
		out.writeString(this.productId);
		out.writeString(this.title);
		out.writeString(this.description);
		out.writeString(this.brand);
		out.writeDouble(this.rating);
		out.writeParcelable(this.image, flags);
		out.writeParcelable(this.price, flags);
	}
	
	/**
	 * Construct a product from a parcel.
	 */
	Product(Parcel p)
	{
		this.productId = p.readString();
		this.title = p.readString();
		this.description = p.readString();
		this.brand = p.readString();
		this.rating = p.readDouble();
		// Each nested parcelable is read with its own class's loader so its type can be resolved
		// when unparcelling.
		this.image = (Image)p.readParcelable(Image.class.getClassLoader());
		this.price = (Price)p.readParcelable(Price.class.getClassLoader());
	}
	
	/**
	 * Returns a JSON representation of the product.
	 */
	JSONObject a()
	{
		JSONObject json;
		
		json = new JSONObject();
		try
		{
			json.put("productId", this.productId);
			json.put("title", this.title);
			json.put("description", this.description);
			// With org.json, putting a null value removes the key, so a missing image or price
			// leaves the "image" or "price" key out of the result.
			json.put("image", (this.image != null) ? this.image.a() : null);
			json.put("price", (this.price != null) ? this.price.a() : null);
			// A NaN or infinite rating makes put throw; the catch then returns an object without
			// "rating" and "brand", since the earlier keys were already added.
			json.put("rating", this.rating);
			json.put("brand", this.brand);
		}
		catch (JSONException e)
		{
		}
		
		return json;
	}
	
	/**
	 * Returns a string representation of the product.
	 */
	@Override
	public String toString()
	{
		String string;
		
		string = null;
		try
		{
			// Pretty-prints with four-space indentation; if printing fails, the method returns
			// null.
			string = this.a().toString(4);
		}
		catch (JSONException e)
		{}
		
		return string;
	}
}
