/*
 * Carries one product record as a plain Serializable bean. It holds integer ids and codes, a name,
 * several prices kept as strings, a creation time string, a sort position, a status and a
 * selection flag. Its members are only field getters and setters with no checks or conversions, so
 * any parsing of prices or times happens in the code that reads them.
 */
package com.valnotor.app.domain.http.bean;

import java.io.Serializable;

public class ProductBean implements Serializable {

    private int id;
    private int appType;
    private int sid;
    private int spId;
    private int scId;
    private int smType;
    private int pday;
    private String pname;
    /**
     * The three price fields are text, not numbers, so they must be parsed before any arithmetic
     * or comparison. Expect null until they are set, since no default is given.
     */
    private String pprice;
    private String lpPrice;
    private String subPrice;
    private String iosProductId;
    private int status;
    /**
     * Creation time kept as an unparsed string.
     */
    private String ctime;
    private int sort;
    /**
     * Exposed as isSelect and setSelect. It defaults to false, just as the int fields default to
     * 0.
     */
    private boolean isSelect;


    public int getAppType() {
        return appType;
    }

    public String getCtime() {
        return ctime;
    }

    public int getId() {
        return id;
    }

    public String getIosProductId() {
        return iosProductId;
    }

    public String getLpPrice() {
        return lpPrice;
    }

    public int getPday() {
        return pday;
    }

    public String getPname() {
        return pname;
    }

    public String getPprice() {
        return pprice;
    }

    public int getScId() {
        return scId;
    }

    public int getSid() {
        return sid;
    }

    public int getSmType() {
        return smType;
    }

    public int getSort() {
        return sort;
    }

    public int getSpId() {
        return spId;
    }

    public int getStatus() {
        return status;
    }

    public String getSubPrice() {
        return subPrice;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIosProductId(String iosProductId) {
        this.iosProductId = iosProductId;
    }

    public void setLpPrice(String lpPrice) {
        this.lpPrice = lpPrice;
    }

    public void setPday(int pday) {
        this.pday = pday;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setPprice(String pprice) {
        this.pprice = pprice;
    }

    public void setScId(int scId) {
        this.scId = scId;
    }

    /**
     * Writes the isSelect field. The parameter is named select, so no this. prefix is needed.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public void setSmType(int smType) {
        this.smType = smType;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSpId(int spId) {
        this.spId = spId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubPrice(String subPrice) {
        this.subPrice = subPrice;
    }
}
