/*
 * Holds the user's profile as strings and makes it Parcelable so it can travel in a Bundle or
 * Intent. The parcel constructor reads the fields in exactly the order writeToParcel writes them,
 * and CREATOR is what Android uses to rebuild single instances and arrays.
 */
package com.cymevio.pl.lib_core.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The logged-in user's own data. The birthday is in epoch milliseconds; sex is "1", "2" or other.
 */
public class User implements Parcelable {
    public String userId;
    public String phoneNumber;
    public String nickName;
    public String portrait;
    public String name;
    public String email;
    public String weChatId;
    public String birthday;
    public String sex;
    public String provinceid;
    public String cityid;
    public String districtid;
    public String changeNickNameTimes;
    public String changeNameTimes;

    public User() {
    }

    /**
     * This must read in the same order as writeToParcel writes. A new field must be added at the
     * same position in both methods, or every later field shifts into the wrong slot.
     */
    protected User(Parcel in) {
        userId = in.readString();
        phoneNumber = in.readString();
        nickName = in.readString();
        portrait = in.readString();
        name = in.readString();
        email = in.readString();
        weChatId = in.readString();
        birthday = in.readString();
        sex = in.readString();
        provinceid = in.readString();
        cityid = in.readString();
        districtid = in.readString();
        changeNickNameTimes = in.readString();
        changeNameTimes = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(phoneNumber);
        dest.writeString(nickName);
        dest.writeString(portrait);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(weChatId);
        dest.writeString(birthday);
        dest.writeString(sex);
        dest.writeString(provinceid);
        dest.writeString(cityid);
        dest.writeString(districtid);
        dest.writeString(changeNickNameTimes);
        dest.writeString(changeNameTimes);
    }

    /**
     * Returns 0 because the parcel carries only strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling. Renaming or
     * removing it breaks reading a User back from a Parcel.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
