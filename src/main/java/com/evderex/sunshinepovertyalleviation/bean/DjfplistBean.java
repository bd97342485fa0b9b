/*
 * Holds one list entry entirely as strings: author, counts, issue date, option flag, order,
 * picture path, sections, titles and url. No constructor is declared, so every field is null until
 * its setter runs. Only issueDate, optionFlag, picPath, subTitle, title and url can be read back
 * through this class.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class DjfplistBean {
    /**
     * author, orderId, section and subSection have setters only.
     */
    private String author;
    /**
     * clickCnt and likeCnt are kept as text, not numbers, and neither has a getter here.
     */
    private String clickCnt;
    private String issueDate;
    private String likeCnt;
    private String optionFlag;
    private String orderId;
    private String picPath;
    private String section;
    private String subSection;
    private String subTitle;
    private String title;
    private String url;

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setClickCnt(String clickCnt) {
        this.clickCnt = clickCnt;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setLikeCnt(String likeCnt) {
        this.likeCnt = likeCnt;
    }

    public String getOptionFlag() {
        return optionFlag;
    }

    public void setOptionFlag(String optionFlag) {
        this.optionFlag = optionFlag;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setSubSection(String subSection) {
        this.subSection = subSection;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
