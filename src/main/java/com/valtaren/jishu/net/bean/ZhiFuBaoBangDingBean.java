/*
 * Holds a flat set of values, from a status code and message through body text to many personal
 * and firm fields, as private fields each exposed by a plain getter and setter pair. No method
 * validates, converts or copies: every setter stores the reference as given and every getter
 * returns it. Most fields are typed Object, so they accept any value and readers must check and
 * cast. Only code, msg, body, city, gender, province, userId and errorCode are Strings, success is
 * a boolean and params is the nested ParamsBean.
 */
package com.valtaren.jishu.net.bean;

public class ZhiFuBaoBangDingBean {

    /**
     * Kept as a String, so a status check must compare text rather than an int, unlike the way
     * BaseObserver compares ResponseBean.code with 0.
     */
    private String code;
    private String msg;
    /**
     * subCode and subMsg are Object, so a reader cannot rely on them being Strings and should test
     * with instanceof before casting.
     */
    private Object subCode;
    private Object subMsg;
    private String body;
    /**
     * Starts null; nothing in this class creates a ParamsBean, so getParams returns null until
     * setParams is called.
     */
    private ParamsBean params;
    private Object address;
    private Object area;
    private Object avatar;
    private Object businessScope;
    private Object certNo;
    private Object certType;
    private String city;
    private Object collegeName;
    private Object countryCode;
    private Object degree;
    private Object deliverAddresses;
    private Object email;
    private Object enrollmentTime;
    private Object firmAgentPersonCertExpiryDate;
    private Object firmAgentPersonCertNo;
    private Object firmAgentPersonCertType;
    private Object firmAgentPersonName;
    private Object firmLegalPersonCertExpiryDate;
    private Object firmLegalPersonCertNo;
    private Object firmLegalPersonCertType;
    private Object firmLegalPersonName;
    private Object firmLegalPersonPictures;
    private Object firmPictures;
    private Object firmType;
    private String gender;
    private Object graduationTime;
    private Object isBalanceFrozen;
    private Object isCertified;
    private Object isStudentCertified;
    private Object licenseExpiryDate;
    private Object licenseNo;
    private Object memberGrade;
    private Object mobile;
    private Object nickName;
    private Object organizationCode;
    private Object personBirthday;
    private Object personBirthdayWithoutYear;
    private Object personCertExpiryDate;
    private Object personPictures;
    private Object phone;
    private Object profession;
    private String province;
    private Object taobaoId;
    private String userId;
    private Object userName;
    private Object userStatus;
    private Object userType;
    private Object zip;
    /**
     * A primitive boolean, so it defaults to false and can never be null, unlike every other field
     * here.
     */
    private boolean success;
    /**
     * Independent of code; setting one never updates the other, so both must be set when both are
     * meant to agree.
     */
    private String errorCode;

    public String getCode() {
        return code;
    }

    /**
     * Stores the String as given, including null, with no trimming or format check.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored Object unchanged; a caller wanting text should use String.valueOf rather
     * than a cast, which throws ClassCastException for a non-String value.
     */
    public Object getSubCode() {
        return subCode;
    }

    /**
     * Accepts any Object, including null, with no check.
     */
    public void setSubCode(Object subCode) {
        this.subCode = subCode;
    }

    public Object getSubMsg() {
        return subMsg;
    }

    public void setSubMsg(Object subMsg) {
        this.subMsg = subMsg;
    }

    /**
     * Returns the String as set, possibly null; no parsing of its content is done here.
     */
    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * May return null when setParams was never called, so check before use.
     */
    public ParamsBean getParams() {
        return params;
    }

    /**
     * Keeps the reference, so later changes to the passed ParamsBean are seen through this object.
     */
    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public Object getAddress() {
        return address;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    public Object getArea() {
        return area;
    }

    public void setArea(Object area) {
        this.area = area;
    }

    public Object getAvatar() {
        return avatar;
    }

    public void setAvatar(Object avatar) {
        this.avatar = avatar;
    }

    public Object getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(Object businessScope) {
        this.businessScope = businessScope;
    }

    public Object getCertNo() {
        return certNo;
    }

    public void setCertNo(Object certNo) {
        this.certNo = certNo;
    }

    public Object getCertType() {
        return certType;
    }

    public void setCertType(Object certType) {
        this.certType = certType;
    }

    /**
     * city, province and gender are typed String, unlike the surrounding Object fields, so they
     * can be read without a cast.
     */
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Object getCollegeName() {
        return collegeName;
    }

    public void setCollegeName(Object collegeName) {
        this.collegeName = collegeName;
    }

    public Object getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(Object countryCode) {
        this.countryCode = countryCode;
    }

    public Object getDegree() {
        return degree;
    }

    public void setDegree(Object degree) {
        this.degree = degree;
    }

    /**
     * No element type is declared, so a caller must inspect the runtime class before treating the
     * value as any collection.
     */
    public Object getDeliverAddresses() {
        return deliverAddresses;
    }

    public void setDeliverAddresses(Object deliverAddresses) {
        this.deliverAddresses = deliverAddresses;
    }

    public Object getEmail() {
        return email;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    public Object getEnrollmentTime() {
        return enrollmentTime;
    }

    public void setEnrollmentTime(Object enrollmentTime) {
        this.enrollmentTime = enrollmentTime;
    }

    /**
     * The four firm agent fields are separate Objects; setting one leaves the other three
     * unchanged.
     */
    public Object getFirmAgentPersonCertExpiryDate() {
        return firmAgentPersonCertExpiryDate;
    }

    public void setFirmAgentPersonCertExpiryDate(Object firmAgentPersonCertExpiryDate) {
        this.firmAgentPersonCertExpiryDate = firmAgentPersonCertExpiryDate;
    }

    public Object getFirmAgentPersonCertNo() {
        return firmAgentPersonCertNo;
    }

    public void setFirmAgentPersonCertNo(Object firmAgentPersonCertNo) {
        this.firmAgentPersonCertNo = firmAgentPersonCertNo;
    }

    public Object getFirmAgentPersonCertType() {
        return firmAgentPersonCertType;
    }

    public void setFirmAgentPersonCertType(Object firmAgentPersonCertType) {
        this.firmAgentPersonCertType = firmAgentPersonCertType;
    }

    public Object getFirmAgentPersonName() {
        return firmAgentPersonName;
    }

    public void setFirmAgentPersonName(Object firmAgentPersonName) {
        this.firmAgentPersonName = firmAgentPersonName;
    }

    /**
     * The firm legal person fields follow the same pattern as the agent fields, each stored and
     * returned independently.
     */
    public Object getFirmLegalPersonCertExpiryDate() {
        return firmLegalPersonCertExpiryDate;
    }

    public void setFirmLegalPersonCertExpiryDate(Object firmLegalPersonCertExpiryDate) {
        this.firmLegalPersonCertExpiryDate = firmLegalPersonCertExpiryDate;
    }

    public Object getFirmLegalPersonCertNo() {
        return firmLegalPersonCertNo;
    }

    public void setFirmLegalPersonCertNo(Object firmLegalPersonCertNo) {
        this.firmLegalPersonCertNo = firmLegalPersonCertNo;
    }

    public Object getFirmLegalPersonCertType() {
        return firmLegalPersonCertType;
    }

    public void setFirmLegalPersonCertType(Object firmLegalPersonCertType) {
        this.firmLegalPersonCertType = firmLegalPersonCertType;
    }

    public Object getFirmLegalPersonName() {
        return firmLegalPersonName;
    }

    public void setFirmLegalPersonName(Object firmLegalPersonName) {
        this.firmLegalPersonName = firmLegalPersonName;
    }

    public Object getFirmLegalPersonPictures() {
        return firmLegalPersonPictures;
    }

    public void setFirmLegalPersonPictures(Object firmLegalPersonPictures) {
        this.firmLegalPersonPictures = firmLegalPersonPictures;
    }

    public Object getFirmPictures() {
        return firmPictures;
    }

    public void setFirmPictures(Object firmPictures) {
        this.firmPictures = firmPictures;
    }

    public Object getFirmType() {
        return firmType;
    }

    public void setFirmType(Object firmType) {
        this.firmType = firmType;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Object getGraduationTime() {
        return graduationTime;
    }

    public void setGraduationTime(Object graduationTime) {
        this.graduationTime = graduationTime;
    }

    /**
     * Despite the is prefix this returns an Object, not a boolean, so it can be null and needs a
     * type check before use as a flag.
     */
    public Object getIsBalanceFrozen() {
        return isBalanceFrozen;
    }

    public void setIsBalanceFrozen(Object isBalanceFrozen) {
        this.isBalanceFrozen = isBalanceFrozen;
    }

    /**
     * Same as isBalanceFrozen: an Object that may be null, not a primitive flag.
     */
    public Object getIsCertified() {
        return isCertified;
    }

    public void setIsCertified(Object isCertified) {
        this.isCertified = isCertified;
    }

    /**
     * Also an Object; a caller must not unbox it without first checking for null and its runtime
     * type.
     */
    public Object getIsStudentCertified() {
        return isStudentCertified;
    }

    public void setIsStudentCertified(Object isStudentCertified) {
        this.isStudentCertified = isStudentCertified;
    }

    public Object getLicenseExpiryDate() {
        return licenseExpiryDate;
    }

    public void setLicenseExpiryDate(Object licenseExpiryDate) {
        this.licenseExpiryDate = licenseExpiryDate;
    }

    public Object getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(Object licenseNo) {
        this.licenseNo = licenseNo;
    }

    public Object getMemberGrade() {
        return memberGrade;
    }

    public void setMemberGrade(Object memberGrade) {
        this.memberGrade = memberGrade;
    }

    /**
     * mobile and phone are separate fields; nothing copies one into the other.
     */
    public Object getMobile() {
        return mobile;
    }

    public void setMobile(Object mobile) {
        this.mobile = mobile;
    }

    public Object getNickName() {
        return nickName;
    }

    public void setNickName(Object nickName) {
        this.nickName = nickName;
    }

    public Object getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(Object organizationCode) {
        this.organizationCode = organizationCode;
    }

    /**
     * personBirthday and personBirthdayWithoutYear are stored independently; setting one does not
     * derive or update the other.
     */
    public Object getPersonBirthday() {
        return personBirthday;
    }

    public void setPersonBirthday(Object personBirthday) {
        this.personBirthday = personBirthday;
    }

    public Object getPersonBirthdayWithoutYear() {
        return personBirthdayWithoutYear;
    }

    public void setPersonBirthdayWithoutYear(Object personBirthdayWithoutYear) {
        this.personBirthdayWithoutYear = personBirthdayWithoutYear;
    }

    public Object getPersonCertExpiryDate() {
        return personCertExpiryDate;
    }

    public void setPersonCertExpiryDate(Object personCertExpiryDate) {
        this.personCertExpiryDate = personCertExpiryDate;
    }

    public Object getPersonPictures() {
        return personPictures;
    }

    public void setPersonPictures(Object personPictures) {
        this.personPictures = personPictures;
    }

    public Object getPhone() {
        return phone;
    }

    public void setPhone(Object phone) {
        this.phone = phone;
    }

    public Object getProfession() {
        return profession;
    }

    public void setProfession(Object profession) {
        this.profession = profession;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public Object getTaobaoId() {
        return taobaoId;
    }

    public void setTaobaoId(Object taobaoId) {
        this.taobaoId = taobaoId;
    }

    /**
     * String-typed, so ids must be compared with equals rather than ==.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Object getUserName() {
        return userName;
    }

    public void setUserName(Object userName) {
        this.userName = userName;
    }

    public Object getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(Object userStatus) {
        this.userStatus = userStatus;
    }

    public Object getUserType() {
        return userType;
    }

    public void setUserType(Object userType) {
        this.userType = userType;
    }

    /**
     * Object-typed, so a numeric value and a text value are both accepted and returned unchanged.
     */
    public Object getZip() {
        return zip;
    }

    public void setZip(Object zip) {
        this.zip = zip;
    }

    /**
     * Named with the is prefix, so JavaBeans-style tools see a property called success; returns
     * false until setSuccess(true) is called.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns null until setErrorCode is called, since no default is assigned.
     */
    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Declares no fields or methods, so an instance holds no data; being static it can be created
     * as new ZhiFuBaoBangDingBean.ParamsBean() without an outer instance.
     */
    public static class ParamsBean {
    }
}
