/*
 * Holds a grade-change status record filled by Gson and carries it between Android components as a
 * Parcelable. The protected constructor reads the seven strings in exactly the order writeToParcel
 * writes them, so the two must always change together.
 */
package com.ralbenor.market.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UpdateGradeStatusBean extends Abs implements Parcelable {
    protected UpdateGradeStatusBean(Parcel in) {
        hasRecordstatus = in.readString();
        status = in.readString();
        reason = in.readString();
        grade = in.readString();
        phone = in.readString();
        gradeName = in.readString();
        nowGrade = in.readString();
    }

    public static final Creator<UpdateGradeStatusBean> CREATOR = new Creator<UpdateGradeStatusBean>() {
        @Override
        public UpdateGradeStatusBean createFromParcel(Parcel in) {
            return new UpdateGradeStatusBean(in);
        }

        @Override
        public UpdateGradeStatusBean[] newArray(int size) {
            return new UpdateGradeStatusBean[size];
        }
    };

    /**
     * nowGrade and phone have no SerializedName, so Gson matches them by their field names;
     * nowGrade is the last string in the parcel order.
     */
    public String nowGrade;



    /**
     * hasRecordstatus : 1
     * status : 1
     * reason : xxx
     * grade : 普通代理人
     */
    @SerializedName("hasRecordstatus")
    public String hasRecordstatus;
    @SerializedName("status")
    public String status;
    @SerializedName("reason")
    public String reason;
    @SerializedName("grade")
    public String grade;

    public String phone;

    @SerializedName("gradeName")
    public String gradeName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must mirror the reads in the protected constructor.
        dest.writeString(hasRecordstatus);
        dest.writeString(status);
        dest.writeString(reason);
        dest.writeString(grade);
        dest.writeString(phone);
        dest.writeString(gradeName);
        dest.writeString(nowGrade);
    }
}
