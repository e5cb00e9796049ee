/*
 * One record from the balance history, made Parcelable so records can be passed between Android
 * components. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, or every later field is misread. createTime is the only settable field; callers fill it
 * in alongside the numeric created_at.
 */
package com.cymevex.lawyer.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BalanceRecordBean implements Parcelable {
	private String type;
	private String name;
	private String bal_type;
	private String time_title;
	private int order_id;
	private int created_at;
	private String createTime;
	private String status;
	private float amount;

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getBal_type() {
		return bal_type;
	}

	public String getTime_title() {
		return time_title;
	}

	public int getOrder_id() {
		return order_id;
	}

	public int getCreated_at() {
		return created_at;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getStatus() {
		return status;
	}

	public float getAmount() {
		return amount;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * Android uses CREATOR to rebuild records from a Parcel; it delegates to the protected Parcel
	 * constructor.
	 */
	public static final Parcelable.Creator<BalanceRecordBean> CREATOR =
			new Parcelable.Creator<BalanceRecordBean>() {
		@Override
		public BalanceRecordBean createFromParcel(Parcel source) {
			return new BalanceRecordBean(source);
		}

		@Override
		public BalanceRecordBean[] newArray(int size) {
			return new BalanceRecordBean[size];
		}
	};

	public BalanceRecordBean() {
	}

	@Override
	public int describeContents() {
		// Zero, because the record holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Nine values are written here. Adding a field means adding it at the same position here
		// and in the Parcel constructor.
		dest.writeString(this.type);
		dest.writeString(this.name);
		dest.writeString(this.bal_type);
		dest.writeString(this.time_title);
		dest.writeInt(this.order_id);
		dest.writeInt(this.created_at);
		dest.writeString(this.createTime);
		dest.writeString(this.status);
		dest.writeFloat(this.amount);
	}

	protected BalanceRecordBean(Parcel in) {
		this.type = in.readString();
		this.name = in.readString();
		this.bal_type = in.readString();
		this.time_title = in.readString();
		this.order_id = in.readInt();
		this.created_at = in.readInt();
		this.createTime = in.readString();
		this.status = in.readString();
		this.amount = in.readFloat();
	}
}
