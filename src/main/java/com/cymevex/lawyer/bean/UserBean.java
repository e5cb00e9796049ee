/*
 * Holds one customer's id, name, avatar, phone, sex and place, and carries them between screens
 * through a Parcel.
 */
package com.cymevex.lawyer.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The customer of a dispute (its user_object). Written and read in the same order.
 */
public class UserBean implements Parcelable {

    private int id;
    private String nick_name;
    private String avatar;
    private String mobile_no;
    private String sex;
    private String province;
    private String city;

    public int getId() {
        return id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public String getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit no-arg one, so this keeps new
     * UserBean() possible.
     */
    public UserBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, the int id and then six strings, must match the reads in
        // UserBean(Parcel); a field added to one side but not the other shifts every later value.
        dest.writeInt(this.id);
        dest.writeString(this.nick_name);
        dest.writeString(this.avatar);
        dest.writeString(this.mobile_no);
        dest.writeString(this.sex);
        dest.writeString(this.province);
        dest.writeString(this.city);
    }

    protected UserBean(Parcel in) {
        this.id = in.readInt();
        this.nick_name = in.readString();
        this.avatar = in.readString();
        this.mobile_no = in.readString();
        this.sex = in.readString();
        this.province = in.readString();
        this.city = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild objects from a Parcel and to size arrays of them; it
     * delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<UserBean> CREATOR = new Parcelable.Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel source) {
            return new UserBean(source);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };
}
