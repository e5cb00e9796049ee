/*
 * One order in the lawyer's bill list, with its nested dispute, made Parcelable for passing
 * between Android components. writeToParcel and the Parcel constructor mirror each other field by
 * field, including the caller-set takenTime and paidTime strings. The nested DisputeData is
 * written as a Parcelable of its own, so its own parceling runs inside this one.
 */
package com.cymevex.lawyer.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BillBean implements Parcelable {
	private int id;
	private String merchant_name;
	private int taken_at;
	private String takenTime;
	private int paid_at;
	private String paidTime;
	private float amount;
	private int dispute_id;
	private DisputeData dispute_object;

	public String getMerchant_name() {
		return merchant_name;
	}

	public int getTaken_at() {
		return taken_at;
	}

	public int getPaid_at() {
		return paid_at;
	}

	public float getAmount() {
		return amount;
	}

	public int getDispute_id() {
		return dispute_id;
	}

	public DisputeData getDispute_object() {
		return dispute_object;
	}

	/**
	 * takenTime and paidTime are set by callers, not from the response, and are parceled so they
	 * survive.
	 */
	public void setTakenTime(String takenTime) {
		this.takenTime = takenTime;
	}

	public void setPaidTime(String paidTime) {
		this.paidTime = paidTime;
	}

	public String getTakenTime() {
		return takenTime;
	}

	public String getPaidTime() {
		return paidTime;
	}

	public int getId() {
		return id;
	}

	/**
	 * Rebuilds bills from a Parcel through the protected constructor.
	 */
	public static final Creator<BillBean> CREATOR = new Creator<BillBean>() {
		@Override
		public BillBean createFromParcel(Parcel source) {
			return new BillBean(source);
		}

		@Override
		public BillBean[] newArray(int size) {
			return new BillBean[size];
		}
	};

	public BillBean() {
	}

	@Override
	public int describeContents() {
		// Zero, because no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeString(this.merchant_name);
		dest.writeInt(this.taken_at);
		dest.writeString(this.takenTime);
		dest.writeInt(this.paid_at);
		dest.writeString(this.paidTime);
		dest.writeFloat(this.amount);
		dest.writeInt(this.dispute_id);
		// writeParcelable records the class name before the data and writes a null marker when
		// dispute_object is null, so a missing dispute survives the round trip.
		dest.writeParcelable(this.dispute_object, flags);
	}

	protected BillBean(Parcel in) {
		this.id = in.readInt();
		this.merchant_name = in.readString();
		this.taken_at = in.readInt();
		this.takenTime = in.readString();
		this.paid_at = in.readInt();
		this.paidTime = in.readString();
		this.amount = in.readFloat();
		this.dispute_id = in.readInt();
		// DisputeData's class loader lets readParcelable find the class named in the parcel. This
		// read must stay last, matching the write order.
		this.dispute_object = in.readParcelable(DisputeData.class
				.getClassLoader());
	}
}
