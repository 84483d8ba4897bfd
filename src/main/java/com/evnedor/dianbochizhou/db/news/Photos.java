/*
 * Holds a picture's path, title and description and carries them between Android components as a
 * Parcelable. writeToParcel and CREATOR both use one fixed field order.
 */
package com.evnedor.dianbochizhou.db.news;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of a gallery, handed to the gallery screen in a Parcelable list.
 */
public class Photos implements Parcelable {

	private String PicturePath;
	private String PhotoTitle;
	private String PhotoDescription;

	public String getPicturePath() {
		return PicturePath;
	}

	public void setPicturePath(String PicturePath) {
		this.PicturePath = PicturePath;
	}

	public String getPhotoTitle() {
		return PhotoTitle;
	}

	public void setPhotoTitle(String PhotoTitle) {
		this.PhotoTitle = PhotoTitle;
	}

	public String getPhotoDescription() {
		return PhotoDescription;
	}

	public void setPhotoDescription(String PhotoDescription) {
		this.PhotoDescription = PhotoDescription;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here (path, then title, then description) must match the read order in
		// createFromParcel. Changing one side alone swaps values between fields.
		dest.writeString(PicturePath);
		dest.writeString(PhotoTitle);
		dest.writeString(PhotoDescription);
	}

	public static final Parcelable.Creator<Photos> CREATOR = new Parcelable.Creator<Photos>() {
		@Override
		public Photos createFromParcel(Parcel source) {
			Photos p = new Photos();
			// readString gives back null where null was written, so unset fields stay null after
			// the round trip.
			p.PicturePath = source.readString();
			p.PhotoTitle = source.readString();
			p.PhotoDescription = source.readString();
			return p;
		}

		@Override
		public Photos[] newArray(int size) {
			return new Photos[size];
		}
	};
}
