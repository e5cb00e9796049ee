/*
 * Carries a lawyer's profile and account values (phone, avatar, names, company, title, sex,
 * region, ref_id, cash-password flag, amount and record count) and lets Android pass them between
 * components as a Parcelable. Every field except nick_name is read-only here. writeToParcel and
 * the Parcel constructor must keep one field order, and CREATOR ties the constructor to Android's
 * unparcelling.
 */
package com.cymevex.lawyer.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LawyerBean implements Parcelable {

    private String mobile_no;
    private String avatar;//头像
    private String nick_name;
    private String real_name;//用户自定义名称
    private String company_name;//公司名称
    private String title;//律师职称
    private String sex; //性别
    private String province;
    private String city;
    private String ref_id;
    private boolean cash_password_set;
    private float amount;
    private int records;
    private int id;

    public String getMobile_no() {
        return mobile_no;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getTitle() {
        return title;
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

    public String getRef_id() {
        return ref_id;
    }

    public boolean isCash_password_set() {
        return cash_password_set;
    }

    public float getAmount() {
        return amount;
    }

    public int getRecords() {
        return records;
    }

    /**
     * The only setter in the class. Every other field changes only through the Parcel constructor.
     */
    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getId() {
        return id;
    }

    /**
     * Leaves all fields at Java defaults: null strings, 0 numbers, false flag.
     */
    public LawyerBean() {
    }

    /**
     * Returns 0 because no file descriptors are parcelled.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.mobile_no);
        dest.writeString(this.avatar);
        dest.writeString(this.nick_name);
        dest.writeString(this.real_name);
        dest.writeString(this.company_name);
        dest.writeString(this.title);
        dest.writeString(this.sex);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.ref_id);
        // The boolean is stored as byte 1 or 0 and read back as true for any non-zero byte.
        dest.writeByte(this.cash_password_set ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.amount);
        dest.writeInt(this.records);
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them. A mismatch shifts every value
     * that follows.
     */
    protected LawyerBean(Parcel in) {
        this.id = in.readInt();
        this.mobile_no = in.readString();
        this.avatar = in.readString();
        this.nick_name = in.readString();
        this.real_name = in.readString();
        this.company_name = in.readString();
        this.title = in.readString();
        this.sex = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.ref_id = in.readString();
        this.cash_password_set = in.readByte() != 0;
        this.amount = in.readFloat();
        this.records = in.readInt();
    }

    /**
     * Android looks up this field to rebuild a LawyerBean. createFromParcel delegates to the
     * protected constructor, and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<LawyerBean> CREATOR = new Parcelable.Creator<LawyerBean>() {
        @Override
        public LawyerBean createFromParcel(Parcel source) {
            return new LawyerBean(source);
        }

        @Override
        public LawyerBean[] newArray(int size) {
            return new LawyerBean[size];
        }
    };
}
