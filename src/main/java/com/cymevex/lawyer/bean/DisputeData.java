/*
 * Holds one dispute record and lets Android pass it between components as a Parcelable. The record
 * covers the merchant and its location, the dispute text and photos, the cost amounts, status
 * codes and cancel reasons, times in both number and text form, and a meeting point. Most fields
 * are read-only here. Setters exist only for the two image lists, the four text times, the
 * LawyerState and the new-status flag. writeToParcel and the Parcel constructor must handle the
 * fields in exactly the same order. CREATOR is the entry Android uses to rebuild an instance from
 * a Parcel.
 */
package com.cymevex.lawyer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DisputeData implements Parcelable {


    private int id;
    private UserBean user_object;
    private String category_name; //商户类型
    private String merchant_name; //商户名称
    private String merchant_address; //商户地址
    private double merchant_address_lng; //商户地址经度
    private double merchant_address_lat; //商户地址纬度
    private String detail; //纠纷详情
    private String pic1; //纠纷图片1
    private String pic2; //纠纷图片2
    private String pic3; //纠纷图片3
    private String pic4; //纠纷图片4
    private String pic5; //纠纷图片5
    private String pic6; //纠纷图片6
    /**
     * Kept apart from pic1..pic6. Nothing in this class fills the list from those fields or the
     * other way round, and both are parcelled separately.
     */
    private ArrayList<String> images;
    private float lawyer_prepay_amount; // 费用分配中需签名预付款，需要填补的部分
    private float user_cash_amount;    // 办案费用中用户现金支付的部分，即用户线下向律师支付的花费
    private float amount;       // 费用分配的总金额


    /**
     * These codes use the same numbers as LawyerState.valueOf(int); for example, 5 gives
     * PENDING_COMPUTATE. The class never derives mLawyerState from this int, so the two can
     * disagree.
     */
    private int lawyer_status;//用户操作后，被委托人的纠纷状态 3-已受理 5-待核算 6-待回款  7-已完成 1-待受理 4-审核不通过 2-已取消 8-已删除
    /**
     * May be null. It is parcelled as its ordinal, or -1 when null.
     */
    private LawyerState mLawyerState;
    private String user_cancel_reason;//用户取消理由
    private String lawyer_cancel_reason;//律师取消理由
    private float proxy_amount;          //代感费用
    private float compensate_amount;     //赔付费用，即赔付给用户的钱
    private float rebate_amount;    //律师获得的提成
    private String proxy_pic1;
    private String proxy_pic2;
    private String proxy_pic3;
    private String proxy_pic4;
    private String proxy_pic5;
    private String proxy_pic6;
    /**
     * Like images, this list is independent of proxy_pic1..proxy_pic6 and is parcelled on its own.
     */
    private ArrayList<String> proxImages;
    // 距离
    private int distance;


    //跟国际化，时间等相关属性
    // 创建时间
    private int created_at;
    // 更新时间
    private int updated_at;
    // 受理时间
    private int taken_at;
    // 审核时间
    private int audited_at;
    // 创建时间
    private String createdTime;
    // 更新时间
    private String updatedTime;
    // 受理时间
    private String takenTime;
    // 审核时间
    private String auditedTime;

    /**
     * Set by callers through setHasNewStatus. It travels through the Parcel as a single byte.
     */
    private boolean hasNewStatus;
    //会面地址经度
    private double meeting_lng;
    //会面地址纬度
    private double meeting_lat;

    public int getId() {
        return id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getMerchant_address() {
        return merchant_address;
    }


    public double getMerchant_address_lng() {
        return merchant_address_lng;
    }

    public double getMerchant_address_lat() {
        return merchant_address_lat;
    }

    public String getDetail() {
        return detail;
    }

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public String getPic4() {
        return pic4;
    }

    public String getPic5() {
        return pic5;
    }

    public String getPic6() {
        return pic6;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * object. It is null until set or read from a Parcel with a list in it.
     */
    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public float getLawyer_prepay_amount() {
        return lawyer_prepay_amount;
    }

    public float getUser_cash_amount() {
        return user_cash_amount;
    }

    public float getAmount() {
        return amount;
    }

    public UserBean getUser_object() {
        return user_object;
    }

    public int getLawyer_status() {
        return lawyer_status;
    }

    /**
     * Returns null unless setLawyerState was called or a Parcel supplied a non-negative ordinal.
     */
    public LawyerState getLawyerState() {
        return mLawyerState;
    }

    public String getUser_cancel_reason() {
        return user_cancel_reason;
    }

    public String getLawyer_cancel_reason() {
        return lawyer_cancel_reason;
    }

    public float getProxy_amount() {
        return proxy_amount;
    }

    public float getRebate_amount() {
        return rebate_amount;
    }

    public String getProxy_pic1() {
        return proxy_pic1;
    }

    public String getProxy_pic2() {
        return proxy_pic2;
    }

    public String getProxy_pic3() {
        return proxy_pic3;
    }

    public String getProxy_pic4() {
        return proxy_pic4;
    }

    public String getProxy_pic5() {
        return proxy_pic5;
    }

    public String getProxy_pic6() {
        return proxy_pic6;
    }

    public ArrayList<String> getProxImages() {
        return proxImages;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public String getTakenTime() {
        return takenTime;
    }

    public String getAuditedTime() {
        return auditedTime;
    }

    /**
     * Only the text forms of the four times have setters. Within this class, created_at and the
     * other int times get values only from the Parcel constructor. No code here converts between
     * the number and text forms.
     */
    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setTakenTime(String takenTime) {
        this.takenTime = takenTime;
    }

    public void setAuditedTime(String auditedTime) {
        this.auditedTime = auditedTime;
    }

    public int getCreated_at() {
        return created_at;
    }

    public int getUpdated_at() {
        return updated_at;
    }

    public int getTaken_at() {
        return taken_at;
    }

    public int getAudited_at() {
        return audited_at;
    }

    public int getDistance() {
        return distance;
    }

    public float getCompensate_amount() {
        return compensate_amount;
    }

    public boolean isHasNewStatus() {
        return hasNewStatus;
    }

    public void setHasNewStatus(boolean hasNewStatus) {
        this.hasNewStatus = hasNewStatus;
    }

    public double getMeeting_lng() {
        return meeting_lng;
    }

    public double getMeeting_lat() {
        return meeting_lat;
    }

    /**
     * Leaves every field at its Java default: null references, 0 numbers, false flag.
     */
    public DisputeData() {
    }

    /**
     * Does not touch lawyer_status. Code that needs both the int code and the enum must set each
     * one.
     */
    public void setLawyerState(LawyerState lawyerState) {
        mLawyerState = lawyerState;
    }

    public void setProxImages(ArrayList<String> proxImages) {
        this.proxImages = proxImages;
    }

    /**
     * Returns 0 because none of the parcelled contents are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        // Written with flags 0. The reader uses UserBean's class loader to recreate it, and a null
        // user_object comes back as null.
        dest.writeParcelable(this.user_object, 0);
        dest.writeString(this.category_name);
        dest.writeString(this.merchant_name);
        dest.writeString(this.merchant_address);
        dest.writeDouble(this.merchant_address_lng);
        dest.writeDouble(this.merchant_address_lat);
        dest.writeString(this.detail);
        dest.writeString(this.pic1);
        dest.writeString(this.pic2);
        dest.writeString(this.pic3);
        dest.writeString(this.pic4);
        dest.writeString(this.pic5);
        dest.writeString(this.pic6);
        // A null list is written with a marker, so createStringArrayList gives null back rather
        // than an empty list.
        dest.writeStringList(this.images);
        dest.writeFloat(this.lawyer_prepay_amount);
        dest.writeFloat(this.user_cash_amount);
        dest.writeFloat(this.amount);
        dest.writeInt(this.lawyer_status);
        // Null is encoded as -1, which no ordinal can be. Otherwise the ordinal is written; for
        // example, ACCEPTED is written as 3.
        dest.writeInt(this.mLawyerState == null ? -1 : this.mLawyerState.ordinal());
        dest.writeString(this.user_cancel_reason);
        dest.writeString(this.lawyer_cancel_reason);
        dest.writeFloat(this.proxy_amount);
        dest.writeFloat(this.compensate_amount);
        dest.writeFloat(this.rebate_amount);
        dest.writeString(this.proxy_pic1);
        dest.writeString(this.proxy_pic2);
        dest.writeString(this.proxy_pic3);
        dest.writeString(this.proxy_pic4);
        dest.writeString(this.proxy_pic5);
        dest.writeString(this.proxy_pic6);
        dest.writeStringList(this.proxImages);
        dest.writeInt(this.distance);
        dest.writeInt(this.created_at);
        dest.writeInt(this.updated_at);
        dest.writeInt(this.taken_at);
        dest.writeInt(this.audited_at);
        dest.writeString(this.createdTime);
        dest.writeString(this.updatedTime);
        dest.writeString(this.takenTime);
        dest.writeString(this.auditedTime);
        // The boolean is stored as byte 1 or 0. The reader treats any non-zero byte as true.
        dest.writeByte(this.hasNewStatus ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.meeting_lng);
        dest.writeDouble(this.meeting_lat);
    }

    /**
     * Rebuilds the object by reading values in the same sequence writeToParcel wrote them.
     * Skipping or swapping one read shifts all the reads after it.
     */
    protected DisputeData(Parcel in) {
        this.id = in.readInt();
        this.user_object = in.readParcelable(UserBean.class.getClassLoader());
        this.category_name = in.readString();
        this.merchant_name = in.readString();
        this.merchant_address = in.readString();
        this.merchant_address_lng = in.readDouble();
        this.merchant_address_lat = in.readDouble();
        this.detail = in.readString();
        this.pic1 = in.readString();
        this.pic2 = in.readString();
        this.pic3 = in.readString();
        this.pic4 = in.readString();
        this.pic5 = in.readString();
        this.pic6 = in.readString();
        this.images = in.createStringArrayList();
        this.lawyer_prepay_amount = in.readFloat();
        this.user_cash_amount = in.readFloat();
        this.amount = in.readFloat();
        this.lawyer_status = in.readInt();
        int tmpMLawyerState = in.readInt();
        // -1 restores null. Any other value indexes LawyerState.values(), which only works while
        // writer and reader share the same constant order.
        this.mLawyerState = tmpMLawyerState == -1 ? null : LawyerState.values()[tmpMLawyerState];
        this.user_cancel_reason = in.readString();
        this.lawyer_cancel_reason = in.readString();
        this.proxy_amount = in.readFloat();
        this.compensate_amount = in.readFloat();
        this.rebate_amount = in.readFloat();
        this.proxy_pic1 = in.readString();
        this.proxy_pic2 = in.readString();
        this.proxy_pic3 = in.readString();
        this.proxy_pic4 = in.readString();
        this.proxy_pic5 = in.readString();
        this.proxy_pic6 = in.readString();
        this.proxImages = in.createStringArrayList();
        this.distance = in.readInt();
        this.created_at = in.readInt();
        this.updated_at = in.readInt();
        this.taken_at = in.readInt();
        this.audited_at = in.readInt();
        this.createdTime = in.readString();
        this.updatedTime = in.readString();
        this.takenTime = in.readString();
        this.auditedTime = in.readString();
        this.hasNewStatus = in.readByte() != 0;
        this.meeting_lng = in.readDouble();
        this.meeting_lat = in.readDouble();
    }

    /**
     * Android finds this static field by name when it unparcels the class. createFromParcel hands
     * the work to the protected constructor. newArray returns an array of the given size filled
     * with nulls.
     */
    public static final Parcelable.Creator<DisputeData> CREATOR = new Parcelable.Creator<DisputeData>() {
        @Override
        public DisputeData createFromParcel(Parcel source) {
            return new DisputeData(source);
        }

        @Override
        public DisputeData[] newArray(int size) {
            return new DisputeData[size];
        }
    };
}
