/*
 * Holds a real-name certification result, the payload type of RespCertifyInfo: a certified flag,
 * an age, a name and an identity number.
 */
package com.mivarex.floatwindow.bean;

/**
 * 实名认证
 */

public class CertifyInfo {
    /**
     * 是否已认证
     **/
    private boolean IsCertified;
    /**
     * 年龄
     **/
    private int Age;
    /**
     * 真实姓名
     **/
    private String Name;
    /**
     * 身份证号码
     **/
    private String Identity;

    /**
     * Name and Identity can be set only here, because the class has setters for Age and the
     * certified flag alone.
     */
    public CertifyInfo(boolean IsCertified, int Age, String Name, String Identity) {
        this.IsCertified = IsCertified;
        this.Age = Age;
        this.Name = Name;
        this.Identity = Identity;
    }

    /**
     * Age is returned as stored; no range check is made anywhere in this class.
     */
    public int getAge() {
        return Age;
    }

    public String getIdentity() {
        return Identity;
    }

    public String getName() {
        return Name;
    }

    public boolean isCertified() {
        return IsCertified;
    }

    public void setAge(int Age) {
        this.Age = Age;
    }

    public void setCertified(boolean IsCertified) {
        this.IsCertified = IsCertified;
    }

    @Override
    public String toString() {
        return "CertifyInfo{" +
                "IsCertified=" + IsCertified +
                ", Age=" + Age +
                ", Name='" + Name + '\'' +
                ", Identity='" + Identity + '\'' +
                '}';
    }
}
