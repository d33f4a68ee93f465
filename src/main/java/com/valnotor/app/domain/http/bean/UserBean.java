/*
 * Carries one user record and makes it Parcelable so it can be passed between Android components.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, since a
 * Parcel holds values by position, not by name. CREATOR ties the constructor into the Parcelable
 * machinery. expireTime is not part of the parcel, so a copy rebuilt through CREATOR has it null.
 * The remaining members are plain getters and setters.
 */
package com.valnotor.app.domain.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserBean implements Parcelable{

    /**
     * Named codes 0 and 1. memberStatus is a plain int, and nothing in this class limits it to
     * these values.
     */
    public static final int MEMBER_STATUS_EXPIRE = 0;
    public static final int MEMBER_STATUS_NORMAL = 1;

    private int id;
    private int sid;
    private int spId;
    private int scId;
    private String phone;
    private String wxId;
    private String nickname;
    private String portrait;
    private int sex;
    private int status;
    private int surplusNum;
    private String soleMark;
    private String terminalId;
    private String ctime;
    private String otime;
    private String etime;
    private String expireTime;
    private int memberStatus;

    /**
     * Leaves every int at 0 and every string null. The fields are then filled through setters.
     */
    public UserBean() {
    }
    /**
     * Reads 17 values in the exact sequence writeToParcel writes them: four ints, four strings,
     * three ints, five strings and one int. Reading them out of order gives wrong values for every
     * later field.
     */
    public UserBean(Parcel p ) {
        id=p.readInt();
        sid=p.readInt();
        spId=p.readInt();
        scId=p.readInt();
        phone=p.readString();
        wxId=p.readString();
        nickname=p.readString();
        portrait=p.readString();
        sex=p.readInt();
        status=p.readInt();
        surplusNum=p.readInt();
        soleMark=p.readString();
        terminalId=p.readString();
        ctime=p.readString();
        otime=p.readString();
        etime=p.readString();
        memberStatus=p.readInt();
    }
    public String getCtime() {
        return ctime;
    }

    public String getEtime() {
        return etime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public int getId() {
        return id;
    }

    public int getMemberStatus() {
        return memberStatus;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOtime() {
        return otime;
    }

    public String getPhone() {
        return phone;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getScId() {
        return scId;
    }

    public int getSex() {
        return sex;
    }

    public int getSid() {
        return sid;
    }

    public String getSoleMark() {
        return soleMark;
    }

    public int getSpId() {
        return spId;
    }

    public int getStatus() {
        return status;
    }

    public int getSurplusNum() {
        return surplusNum;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getWxId() {
        return wxId;
    }


    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOtime(String otime) {
        this.otime = otime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setScId(int scId) {
        this.scId = scId;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public void setSoleMark(String soleMark) {
        this.soleMark = soleMark;
    }

    public void setSpId(int spId) {
        this.spId = spId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSurplusNum(int surplusNum) {
        this.surplusNum = surplusNum;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setWxId(String wxId) {
        this.wxId = wxId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int i) {
        p.writeInt(id);
        p.writeInt(sid);
        p.writeInt(spId);
        p.writeInt(scId);
        p.writeString(phone);
        p.writeString(wxId);
        p.writeString(nickname);
        p.writeString(portrait);
        p.writeInt(sex);
        p.writeInt(status);
        p.writeInt(surplusNum);
        p.writeString(soleMark);
        p.writeString(terminalId);
        p.writeString(ctime);
        p.writeString(otime);
        p.writeString(etime);
        p.writeInt(memberStatus);
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild UserBean instances from a
     * Parcel. createFromParcel hands the work to the Parcel constructor.
     */
    public static final Parcelable.Creator<UserBean> CREATOR = new Parcelable.Creator<UserBean>(){
        @Override
        public UserBean createFromParcel(Parcel p) {
            return new UserBean(p);
        }
        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };
}
