/*
 * Holds one registration record as a mutable data holder: every scalar value is kept as a String
 * and each group of related records as a list of another bean type, with no parsing, checking or
 * derived values anywhere in the class. An instance is filled either by the no-argument
 * constructor followed by setters, or in one step by the long positional constructor. Getters and
 * setters only return or store the field, and none reads another field, so they can be called in
 * any order. toString is the only method that reads many fields at once, and it covers only part
 * of the state.
 */
package com.evderex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 功能描述： 扶贫登记信息实体类
 */
public class RegisterInfoBean {

    /**
     * Like every scalar field here, this is a String with no initial value, so it reads as null
     * until a setter or the full constructor assigns it. Numbers, flags and dates all stay text in
     * this class, and any conversion or range check falls to the code that reads them.
     */
    private String cbh;
    /**
     * 贫困户编号
     */
    private String pkhbh;
    private String xq;
    /**
     * 乡镇
     */
    private String xz;
    /**
     * 村级
     */
    private String cj;
    /**
     * 户主姓名
     */
    private String hzxm;
    /**
     * 身份证号
     */
    private String sfzh;
    /**
     * 家庭人口
     */
    private String jtrk;
    /**
     * 联系方式
     */
    private String lxfs;
    /**
     * 贫困户属性
     */
    private String pkhsx;
    /**
     * 致贫原因
     */
    private String zpyy;
    /**
     * 备注
     */
    private String bz;
    /**
     * 家庭成员信息
     */
    private ArrayList<FamilyInfoBean> mfamilylist = new ArrayList<>();
    /**
     * 帮扶人编号
     */
    private String bfrbh;
    /**
     * 帮扶人姓名
     */
    private String bfxm;
    /**
     * 帮扶人单位
     */
    private String bfdw;
    /**
     * 帮扶人职务
     */
    private String bfzw;
    /**
     * 帮扶人联系方式
     */
    private String bflxfs;
    /**
     * From here down to incomeRemark, the full constructor assigns the fields in exactly this
     * declaration order. Compare a call's arguments against this block when checking positions.
     */
    private String fpxedk;
    private String csgywz;
    private String bfqt;
    private String jnyljtsr;
    private String jnylrjsr;
    private String yjqnjtsr;
    private String yjqnrjsr;
    private String jyxsr;
    private String sdm;
    private String sdy;
    private String xmm;
    private String xmy;
    private String ymm;
    private String ymy;
    private String qtm;
    private String qty;
    private String jz;
    private String jy;
    private String zt;
    private String zy;
    private String yz;
    private String yy;
    private String qtz;
    private String qtzy;
    /**
     * cjtjjxmsyfp, ddzssyfp and cjtsyfp further down have similar names, but each is a separate
     * field with its own accessors. A value set through one is never visible through the other.
     */
    private String cjtjjxmsyfp;
    private String ddzsxmsyfp;
    private String zjdhxmsy;
    /**
     * shjjhbz and shjjbz, declared lower down, are separate fields. Nothing copies or reconciles
     * one into the other, so a caller must set the one it means.
     */
    private String shjjhbz;
    private String zcxscbtsr;
    /**
     * jyzzsr and jyzz are separate fields with separate accessors, and no code here links their
     * values.
     */
    private String jyzzsr;
    private String csjz;
    /**
     * This is held as a String rather than a boolean, so whatever marker a caller stores is kept
     * verbatim and never compared or interpreted here. An unset value is null, not false.
     */
    private String isMatchActual;
    /**
     * This is free text paired by name with isMatchActual. The two are stored independently, and
     * setting one leaves the other unchanged.
     */
    private String incomeRemark;
    /**
     * 种植业其它收入
     */
    private String zzyqtsr;
    /**
     * 工资性收入
     */
    private String gzxsr;
    /**
     * 务工其它收入
     */
    private String wgqtsr;
    /**
     * No method in this class computes one field from another. If this value is meant to agree
     * with the neighbouring fields down to qtccxsr, the code that fills the bean must keep them in
     * step.
     */
    private String ccxsr;
    private String lxsr;
    private String hlsr;
    private String lzcbzjsr;
    private String zcczsr;
    private String qtccxsr;

    /**
     * As with the block above, nothing here totals or checks the fields that follow against this
     * one. Each is set and read on its own.
     */
    private String zyxsr;
    private String ddzssyfp;
    private String cjtsyfp;
    private String shjjbz;
    /**
     * 政策性生产补贴收入
     */
    private String zcxscbt;
    private String zcxshbt;
    private String jyzz;
    /**
     * 养老金
     */
    private String ylj;
    private String bfwwj;
    /**
     * 转移性其它收入
     */
    private String zyxqtsr;
    /**
     * This follows the isMatchActual and incomeRemark pair in naming and in type. The two pairs
     * are stored and read separately, so updating one pair never touches the other.
     */
    private String zyxsrIsMatchActual;
    private String zyxsrIncomeRemark;

    /**
     * This is a plain String like its neighbours. The long run of fields from here through fqnd is
     * assigned in the full constructor in this same declaration order.
     */
    private String zqtsr;
    private String sdbrc;
    private String shidbrc;
    private String shifpzx;
    private String ncdb;
    private String ncyljz;
    private String nclsjz;
    private String ncjzjz;
    private String nczlj;
    private String nctkrygy;
    private String grjhrqs;
    private String cjrlxbt;
    private String clcjxsjybt;
    private String ncnybhbt;
    private String yeyzxj;
    private String ywjyzxj;
    private String gzzxj;
    private String zzzxj;
    private String kndxszxj;
    private String ygjy;
    private String etdbjz;
    private String fpzx;
    private String jsrjxm;
    private String gaqsncsjxyxm;
    private String qnjs;
    private String rdwrjjz;
    private String ac07id;
    private String tpcd;
    /**
     * tpnd and tpniand are distinct fields despite the similar names. Each has its own getter and
     * setter, and the full constructor takes them as separate positional arguments.
     */
    private String tpnd;
    private String jxbfcs;
    private String tpjh;
    private String tpniand;
    private String fqnd;
    /**
     * This starts as an empty list, so callers can add to it right after the no-argument
     * constructor without a null check. The full constructor and the setter replace it with the
     * caller's reference, which may be null.
     */
    private ArrayList<ToTheHomeBean> mtohomelist = new ArrayList<>();
    /**
     * This has the same initial-empty-list behaviour as mtohomelist. Replacing it through the
     * setter discards the list created here.
     */
    private ArrayList<WagesInfoBean> mwginfolist = new ArrayList<>();
    private String jd;
    /**
     * 地址
     */
    private String dwdz;
    /**
     * 上传照片集合
     */
    private ArrayList<UrlBean> imagelist = new ArrayList<>();
    /**
     * This is kept as text with no date parsing, so its format is whatever the producer supplies.
     * Any ordering by this value is textual unless a caller parses it first.
     */
    private String createDate;
    /**
     * 岗位需求id
     */
    private String gwxq;
    /**
     * 培训需求id
     */
    private String pxxq;
    /**
     * 岗位需求名称
     */
    private String gwxqName;
    /**
     * 培训需求名称
     */
    private String pxxqName;

    /**
     * 岗位意向列表
     */
    private ArrayList<GWBean> mgwxqlist = new ArrayList<>();

    /**
     * 培训意向列表
     */
    private ArrayList<GWBean> mpxxqlist = new ArrayList<>();
    /**
     * None of the fields from here to zfid appears in the text built by toString. A field added to
     * this class shows there only if it is also written into that expression.
     */
    private String byhid;
    private String remarkForByh;
    /**
     * The field is declared here, but its parameter comes right after bz in the full constructor.
     * At this point the parameter order does not follow the field order.
     */
    private String isAccord;
    /**
     * In the full constructor this parameter comes right after remarkForByh, because isAccord and
     * appYjxxId2 were moved up near bz.
     */
    private String grxj;
    /**
     * Like isAccord, this is passed early in the full constructor, just after isAccord and before
     * the mfamilylist argument.
     */
    private String appYjxxId2;
    /**
     * This is the only collection typed as LinkedList rather than ArrayList. Its getter, setter
     * and constructor parameter all use that concrete type, so callers must supply a LinkedList
     * specifically.
     */
    private LinkedList<RdByhbfcsBean> rdbyhCs = new LinkedList<>();
    private String dbxm;
    private String npclabel;
    private String delegation;
    private String unitandduty;
    private String wechat;
    private String rdsj;
    /**
     * This is the last declared field and the last constructor parameter. Like the others after
     * mpxxqlist, it is left out of toString.
     */
    private String zfid;


    /**
     * This leaves every String field null and every list field as its empty initial list. Setters
     * can then fill the bean in any order, since none of them reads another field.
     */
    public RegisterInfoBean() {
    }

    /**
     * Each argument is assigned to the field of the same name with no copying or checks. Because
     * nearly all parameters are String, swapping two arguments still compiles and silently stores
     * values in the wrong fields, so match call sites by parameter name. Parameter order follows
     * field order except for isAccord, appYjxxId2 and grxj. List arguments are stored by
     * reference, so a null list argument leaves that field null instead of empty.
     */
    public RegisterInfoBean(String cbh, String pkhbh, String xq, String xz, String cj,
                            String hzxm, String sfzh, String jtrk, String lxfs, String pkhsx, String zpyy, String bz,
                            String isAccord, String appYjxxId2,
                            ArrayList<FamilyInfoBean> mfamilylist, String bfrbh, String bfxm,
                            String bfdw, String bfzw, String bflxfs, String fpxedk, String csgywz,
                            String bfqt, String jnyljtsr, String jnylrjsr, String yjqnjtsr,
                            String yjqnrjsr, String jyxsr, String sdm, String sdy, String xmm,
                            String xmy, String ymm, String ymy, String qtm, String qty, String jz,
                            String jy, String zt, String zy, String yz, String yy, String qtz, String qtzy,
                            String cjtjjxmsyfp, String ddzsxmsyfp, String zjdhxmsy, String shjjhbz,
                            String zcxscbtsr, String jyzzsr, String csjz, String isMatchActual,
                            String incomeRemark, String zzyqtsr, String gzxsr, String wgqtsr,
                            String ccxsr, String lxsr, String hlsr, String lzcbzjsr, String zcczsr,
                            String qtccxsr, String zyxsr, String ddzssyfp, String cjtsyfp,
                            String shjjbz, String zcxscbt, String zcxshbt, String jyzz, String ylj,
                            String bfwwj, String zyxqtsr, String zyxsrIsMatchActual,
                            String zyxsrIncomeRemark, String zqtsr, String sdbrc, String shidbrc,
                            String shifpzx, String ncdb, String ncyljz, String nclsjz,
                            String ncjzjz, String nczlj, String nctkrygy, String grjhrqs,
                            String cjrlxbt, String clcjxsjybt, String ncnybhbt, String yeyzxj,
                            String ywjyzxj, String gzzxj, String zzzxj, String kndxszxj,
                            String ygjy, String etdbjz, String fpzx, String jsrjxm,
                            String gaqsncsjxyxm, String qnjs, String rdwrjjz, String ac07id,
                            String tpcd, String tpnd, String jxbfcs, String tpjh, String tpniand, String fqnd,
                            ArrayList<ToTheHomeBean> mtohomelist,
                            ArrayList<WagesInfoBean> mwginfolist, String jd, String dwdz,
                            ArrayList<UrlBean> imagelist, String createDate, String gwxq,
                            String pxxq, String gwxqName, String pxxqName, ArrayList<GWBean> mgwxqlist,
                            ArrayList<GWBean> mpxxqlist, String byhid,
                            String remarkForByh, String grxj, LinkedList<RdByhbfcsBean> rdbyhCs,
                            String dbxm,String npclabel, String delegation, String unitandduty,
                            String wechat, String rdsj, String zfid) {
        // Java makes this same call implicitly when the line is absent. The field initializers run
        // right after it and before the assignments below, so each empty list they create is then
        // replaced by the matching argument.
        super();
        this.cbh = cbh;
        this.pkhbh = pkhbh;
        this.xq = xq;
        this.xz = xz;
        this.cj = cj;
        this.hzxm = hzxm;
        this.sfzh = sfzh;
        this.jtrk = jtrk;
        this.lxfs = lxfs;
        this.pkhsx = pkhsx;
        this.zpyy = zpyy;
        this.bz = bz;
        this.isAccord=isAccord;
        this.appYjxxId2=appYjxxId2;
        // This stores the caller's list itself, not a copy. Later adds or removes on that list
        // show through getMfamilylist, and changes made through the getter show in the caller's
        // list.
        this.mfamilylist = mfamilylist;
        this.bfrbh = bfrbh;
        this.bfxm = bfxm;
        this.bfdw = bfdw;
        this.bfzw = bfzw;
        this.bflxfs = bflxfs;
        this.fpxedk = fpxedk;
        this.csgywz = csgywz;
        this.bfqt = bfqt;
        this.jnyljtsr = jnyljtsr;
        this.jnylrjsr = jnylrjsr;
        this.yjqnjtsr = yjqnjtsr;
        this.yjqnrjsr = yjqnrjsr;
        this.jyxsr = jyxsr;
        this.sdm = sdm;
        this.sdy = sdy;
        this.xmm = xmm;
        this.xmy = xmy;
        this.ymm = ymm;
        this.ymy = ymy;
        this.qtm = qtm;
        this.qty = qty;
        this.jz = jz;
        this.jy = jy;
        this.zt = zt;
        this.zy = zy;
        this.yz = yz;
        this.yy = yy;
        this.qtz = qtz;
        this.qtzy = qtzy;
        this.cjtjjxmsyfp = cjtjjxmsyfp;
        this.ddzsxmsyfp = ddzsxmsyfp;
        this.zjdhxmsy = zjdhxmsy;
        this.shjjhbz = shjjhbz;
        this.zcxscbtsr = zcxscbtsr;
        this.jyzzsr = jyzzsr;
        this.csjz = csjz;
        this.isMatchActual = isMatchActual;
        this.incomeRemark = incomeRemark;
        this.zzyqtsr = zzyqtsr;
        this.gzxsr = gzxsr;
        this.wgqtsr = wgqtsr;
        this.ccxsr = ccxsr;
        this.lxsr = lxsr;
        this.hlsr = hlsr;
        this.lzcbzjsr = lzcbzjsr;
        this.zcczsr = zcczsr;
        this.qtccxsr = qtccxsr;
        this.zyxsr = zyxsr;
        this.ddzssyfp = ddzssyfp;
        this.cjtsyfp = cjtsyfp;
        this.shjjbz = shjjbz;
        this.zcxscbt = zcxscbt;
        this.zcxshbt = zcxshbt;
        this.jyzz = jyzz;
        this.ylj = ylj;
        this.bfwwj = bfwwj;
        this.zyxqtsr = zyxqtsr;
        this.zyxsrIsMatchActual = zyxsrIsMatchActual;
        this.zyxsrIncomeRemark = zyxsrIncomeRemark;
        this.zqtsr = zqtsr;
        this.sdbrc = sdbrc;
        this.shidbrc = shidbrc;
        this.shifpzx = shifpzx;
        this.ncdb = ncdb;
        this.ncyljz = ncyljz;
        this.nclsjz = nclsjz;
        this.ncjzjz = ncjzjz;
        this.nczlj = nczlj;
        this.nctkrygy = nctkrygy;
        this.grjhrqs = grjhrqs;
        this.cjrlxbt = cjrlxbt;
        this.clcjxsjybt = clcjxsjybt;
        this.ncnybhbt = ncnybhbt;
        this.yeyzxj = yeyzxj;
        this.ywjyzxj = ywjyzxj;
        this.gzzxj = gzzxj;
        this.zzzxj = zzzxj;
        this.kndxszxj = kndxszxj;
        this.ygjy = ygjy;
        this.etdbjz = etdbjz;
        this.fpzx = fpzx;
        this.jsrjxm = jsrjxm;
        this.gaqsncsjxyxm = gaqsncsjxyxm;
        this.qnjs = qnjs;
        this.rdwrjjz = rdwrjjz;
        this.ac07id = ac07id;
        this.tpcd = tpcd;
        this.tpnd = tpnd;
        this.jxbfcs = jxbfcs;
        this.tpjh = tpjh;
        this.tpniand = tpniand;
        this.fqnd = fqnd;
        // These are shared references, like mfamilylist. A null argument here makes getMtohomelist
        // and getMwginfolist return null rather than an empty list.
        this.mtohomelist = mtohomelist;
        this.mwginfolist = mwginfolist;
        this.jd = jd;
        this.dwdz = dwdz;
        // The image list is shared with the caller in the same way. Clearing the caller's list
        // afterwards also clears what this bean reports.
        this.imagelist = imagelist;
        this.createDate = createDate;
        this.gwxq = gwxq;
        this.pxxq = pxxq;
        this.gwxqName = gwxqName;
        this.pxxqName = pxxqName;
        // Both lists are stored as given. The same list object may be passed for mgwxqlist and
        // mpxxqlist, and then a change through one getter appears through the other.
        this.mgwxqlist = mgwxqlist;
        this.mpxxqlist = mpxxqlist;
        this.byhid = byhid;
        this.remarkForByh = remarkForByh;
        this.grxj=grxj;
        // This keeps the caller's LinkedList by reference, so the order of elements seen later is
        // whatever that list holds at the time of reading.
        this.rdbyhCs=rdbyhCs;
        this.dbxm=dbxm;
        this.npclabel = npclabel;
        this.delegation = delegation;
        this.unitandduty = unitandduty;
        this.wechat = wechat;
        this.rdsj = rdsj;
        this.zfid = zfid;
    }


    public String getByhid() {
        return byhid;
    }

    public void setByhid(String byhid) {
        this.byhid = byhid;
    }

    public String getRemarkForByh() {
        return remarkForByh;
    }

    public void setRemarkForByh(String remarkForByh) {
        this.remarkForByh = remarkForByh;
    }

    public String getIsAccord() {
        return isAccord;
    }

    public void setIsAccord(String isAccord) {
        this.isAccord = isAccord;
    }

    public String getGrxj() {
        return grxj;
    }

    public void setGrxj(String grxj) {
        this.grxj = grxj;
    }

    /**
     * This returns the live list, not a copy. Adding or removing through the result changes this
     * bean's state directly.
     */
    public LinkedList<RdByhbfcsBean> getRdbyhCs() {
        return rdbyhCs;
    }

    public void setRdbyhCs(LinkedList<RdByhbfcsBean> rdbyhCs) {
        this.rdbyhCs = rdbyhCs;
    }

    public String getDbxm() {
        return dbxm;
    }

    public void setDbxm(String dbxm) {
        this.dbxm = dbxm;
    }

    public String getNpclabel() {
        return npclabel;
    }

    public void setNpclabel(String npclabel) {
        this.npclabel = npclabel;
    }

    public String getDelegation() {
        return delegation;
    }

    public void setDelegation(String delegation) {
        this.delegation = delegation;
    }

    public String getUnitandduty() {
        return unitandduty;
    }

    public void setUnitandduty(String unitandduty) {
        this.unitandduty = unitandduty;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getRdsj() {
        return rdsj;
    }

    public void setRdsj(String rdsj) {
        this.rdsj = rdsj;
    }

    public String getZfid() {
        return zfid;
    }

    public void setZfid(String zfid) {
        this.zfid = zfid;
    }

    /**
     * This returns the stored list itself. It is empty after the no-argument constructor, and null
     * only if null was stored through the setter or constructor.
     */
    public ArrayList<GWBean> getMgwxqlist() {
        return mgwxqlist;
    }

    /**
     * This replaces the field with the given reference. The previous list is no longer reachable
     * through this bean, and a null argument is stored as is.
     */
    public void setMgwxqlist(ArrayList<GWBean> mgwxqlist) {
        this.mgwxqlist = mgwxqlist;
    }

    /**
     * This returns the stored text unchanged. If the field was never set the result is null, so
     * calling equals on it throws NullPointerException.
     */
    public String getIsMatchActual() {
        return isMatchActual;
    }

    public String getZyxsrIsMatchActual() {
        return zyxsrIsMatchActual;
    }

    public void setZyxsrIsMatchActual(String zyxsrIsMatchActual) {
        this.zyxsrIsMatchActual = zyxsrIsMatchActual;
    }

    /**
     * The matching setter sits much further down the class. Accessors here are not kept in pairs
     * or in field order, so find them by name.
     */
    public String getZyxsrIncomeRemark() {
        return zyxsrIncomeRemark;
    }

    public String getSdbrc() {
        return sdbrc;
    }

    public void setSdbrc(String sdbrc) {
        this.sdbrc = sdbrc;
    }

    public String getShidbrc() {
        return shidbrc;
    }

    public void setShidbrc(String shidbrc) {
        this.shidbrc = shidbrc;
    }

    public String getShifpzx() {
        return shifpzx;
    }

    public void setShifpzx(String shifpzx) {
        this.shifpzx = shifpzx;
    }

    public String getNcdb() {
        return ncdb;
    }

    public void setNcdb(String ncdb) {
        this.ncdb = ncdb;
    }

    public String getNcyljz() {
        return ncyljz;
    }

    /**
     * This sits between getNcyljz and setNcyljz. Its setter is the next method and simply stores
     * the reference.
     */
    public String getAppYjxxId2() {
        return appYjxxId2;
    }

    public void setAppYjxxId2(String appYjxxId2) {
        this.appYjxxId2 = appYjxxId2;
    }

    public void setNcyljz(String ncyljz) {
        this.ncyljz = ncyljz;
    }

    public String getNclsjz() {
        return nclsjz;
    }

    public void setNclsjz(String nclsjz) {
        this.nclsjz = nclsjz;
    }

    public String getNcjzjz() {
        return ncjzjz;
    }

    public void setNcjzjz(String ncjzjz) {
        this.ncjzjz = ncjzjz;
    }

    public String getNczlj() {
        return nczlj;
    }

    public void setNczlj(String nczlj) {
        this.nczlj = nczlj;
    }

    public String getNctkrygy() {
        return nctkrygy;
    }

    public void setNctkrygy(String nctkrygy) {
        this.nctkrygy = nctkrygy;
    }

    public String getGrjhrqs() {
        return grjhrqs;
    }

    public void setGrjhrqs(String grjhrqs) {
        this.grjhrqs = grjhrqs;
    }

    public String getCjrlxbt() {
        return cjrlxbt;
    }

    public void setCjrlxbt(String cjrlxbt) {
        this.cjrlxbt = cjrlxbt;
    }

    public String getClcjxsjybt() {
        return clcjxsjybt;
    }

    public void setClcjxsjybt(String clcjxsjybt) {
        this.clcjxsjybt = clcjxsjybt;
    }

    public String getNcnybhbt() {
        return ncnybhbt;
    }

    public void setNcnybhbt(String ncnybhbt) {
        this.ncnybhbt = ncnybhbt;
    }

    public String getYeyzxj() {
        return yeyzxj;
    }

    public void setYeyzxj(String yeyzxj) {
        this.yeyzxj = yeyzxj;
    }

    public String getYwjyzxj() {
        return ywjyzxj;
    }

    public void setYwjyzxj(String ywjyzxj) {
        this.ywjyzxj = ywjyzxj;
    }

    public String getGzzxj() {
        return gzzxj;
    }

    public void setGzzxj(String gzzxj) {
        this.gzzxj = gzzxj;
    }

    public String getZzzxj() {
        return zzzxj;
    }

    public void setZzzxj(String zzzxj) {
        this.zzzxj = zzzxj;
    }

    public String getKndxszxj() {
        return kndxszxj;
    }

    public void setKndxszxj(String kndxszxj) {
        this.kndxszxj = kndxszxj;
    }

    public String getYgjy() {
        return ygjy;
    }

    public void setYgjy(String ygjy) {
        this.ygjy = ygjy;
    }

    public String getEtdbjz() {
        return etdbjz;
    }

    public void setEtdbjz(String etdbjz) {
        this.etdbjz = etdbjz;
    }

    public String getFpzx() {
        return fpzx;
    }

    public void setFpzx(String fpzx) {
        this.fpzx = fpzx;
    }

    public String getJsrjxm() {
        return jsrjxm;
    }

    public void setJsrjxm(String jsrjxm) {
        this.jsrjxm = jsrjxm;
    }

    public String getGaqsncsjxyxm() {
        return gaqsncsjxyxm;
    }

    public void setGaqsncsjxyxm(String gaqsncsjxyxm) {
        this.gaqsncsjxyxm = gaqsncsjxyxm;
    }

    public String getQnjs() {
        return qnjs;
    }

    public void setQnjs(String qnjs) {
        this.qnjs = qnjs;
    }

    public String getRdwrjjz() {
        return rdwrjjz;
    }

    public void setRdwrjjz(String rdwrjjz) {
        this.rdwrjjz = rdwrjjz;
    }

    /**
     * This is the setter for the getter placed near getZyxsrIsMatchActual. It only assigns and
     * does not touch zyxsrIsMatchActual.
     */
    public void setZyxsrIncomeRemark(String zyxsrIncomeRemark) {
        this.zyxsrIncomeRemark = zyxsrIncomeRemark;
    }

    public void setIsMatchActual(String isMatchActual) {
        this.isMatchActual = isMatchActual;
    }

    public String getIncomeRemark() {
        return incomeRemark;
    }

    public void setIncomeRemark(String incomeRemark) {
        this.incomeRemark = incomeRemark;
    }

    /**
     * This returns the live training-intention list, the same object as mpxxqlist, so changes
     * through it persist in the bean.
     */
    public ArrayList<GWBean> getMpxxqlist() {
        return mpxxqlist;
    }

    /**
     * This stores the reference as given. Passing the same list used for mgwxqlist makes the two
     * fields share one object.
     */
    public void setMpxxqlist(ArrayList<GWBean> mpxxqlist) {
        this.mpxxqlist = mpxxqlist;
    }

    /**
     * The setter for this field is defined further down, next to setPxxq, not beside this getter.
     */
    public String getFqnd() {
        return fqnd;
    }

    public String getGwxqName() {
        return gwxqName;
    }

    public void setGwxqName(String gwxqName) {
        this.gwxqName = gwxqName;
    }

    public String getPxxqName() {
        return pxxqName;
    }

    public void setPxxqName(String pxxqName) {
        this.pxxqName = pxxqName;
    }

    public String getGwxq() {
        return gwxq;
    }

    public void setGwxq(String gwxq) {
        this.gwxq = gwxq;
    }

    /**
     * setPxxq appears later, after setCsjz. Both only read or write pxxq and have no tie to
     * pxxqName.
     */
    public String getPxxq() {
        return pxxq;
    }

    public String getCjtjjxmsyfp() {
        return cjtjjxmsyfp;
    }

    public void setCjtjjxmsyfp(String cjtjjxmsyfp) {
        this.cjtjjxmsyfp = cjtjjxmsyfp;
    }

    public String getDdzsxmsyfp() {
        return ddzsxmsyfp;
    }

    public void setDdzsxmsyfp(String ddzsxmsyfp) {
        this.ddzsxmsyfp = ddzsxmsyfp;
    }

    public String getZjdhxmsy() {
        return zjdhxmsy;
    }

    public void setZjdhxmsy(String zjdhxmsy) {
        this.zjdhxmsy = zjdhxmsy;
    }

    public String getShjjhbz() {
        return shjjhbz;
    }

    public void setShjjhbz(String shjjhbz) {
        this.shjjhbz = shjjhbz;
    }

    public String getZcxscbtsr() {
        return zcxscbtsr;
    }

    public void setZcxscbtsr(String zcxscbtsr) {
        this.zcxscbtsr = zcxscbtsr;
    }

    public String getJyzzsr() {
        return jyzzsr;
    }

    public void setJyzzsr(String jyzzsr) {
        this.jyzzsr = jyzzsr;
    }

    public String getCsjz() {
        return csjz;
    }

    public void setCsjz(String csjz) {
        this.csjz = csjz;
    }

    public void setPxxq(String pxxq) {
        this.pxxq = pxxq;
    }

    public void setFqnd(String fqnd) {
        this.fqnd = fqnd;
    }

    /**
     * This returns cbh as stored, which is null until it is set. No identifier format is enforced
     * here.
     */
    public String getCbh() {
        return cbh;
    }

    public void setCbh(String cbh) {
        this.cbh = cbh;
    }

    public String getPkhbh() {
        return pkhbh;
    }

    public void setPkhbh(String pkhbh) {
        this.pkhbh = pkhbh;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getJd() {
        return jd;
    }

    public void setJd(String jd) {
        this.jd = jd;
    }

    public String getDwdz() {
        return dwdz;
    }

    public void setDwdz(String dwdz) {
        this.dwdz = dwdz;
    }

    /**
     * This returns the live image list. Callers that add entries to it change the bean without
     * calling setImagelist.
     */
    public ArrayList<UrlBean> getImagelist() {
        return imagelist;
    }

    /**
     * This replaces the image list reference. A null argument later makes toString print
     * imagelist=null rather than an empty pair of brackets.
     */
    public void setImagelist(ArrayList<UrlBean> imagelist) {
        this.imagelist = imagelist;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getBfrbh() {
        return bfrbh;
    }

    public void setBfrbh(String bfrbh) {
        this.bfrbh = bfrbh;
    }

    /**
     * This returns the stored value without conversion. It is a String like the other scalar
     * fields, even where it holds an id.
     */
    public String getAc07id() {
        return ac07id;
    }

    public void setAc07id(String ac07id) {
        this.ac07id = ac07id;
    }

    public String getXq() {
        return xq;
    }

    public void setXq(String xq) {
        this.xq = xq;
    }

    public String getXz() {
        return xz;
    }

    public void setXz(String xz) {
        this.xz = xz;
    }

    public String getCj() {
        return cj;
    }

    public void setCj(String cj) {
        this.cj = cj;
    }

    public String getBfqt() {
        return bfqt;
    }

    public void setBfqt(String bfqt) {
        this.bfqt = bfqt;
    }

    public String getHzxm() {
        return hzxm;
    }

    public void setHzxm(String hzxm) {
        this.hzxm = hzxm;
    }

    public String getSfzh() {
        return sfzh;
    }

    public void setSfzh(String sfzh) {
        this.sfzh = sfzh;
    }

    public String getJtrk() {
        return jtrk;
    }

    public void setJtrk(String jtrk) {
        this.jtrk = jtrk;
    }

    public String getLxfs() {
        return lxfs;
    }

    public void setLxfs(String lxfs) {
        this.lxfs = lxfs;
    }

    public String getPkhsx() {
        return pkhsx;
    }

    public void setPkhsx(String pkhsx) {
        this.pkhsx = pkhsx;
    }

    public String getZpyy() {
        return zpyy;
    }

    public void setZpyy(String zpyy) {
        this.zpyy = zpyy;
    }

    public String getBfxm() {
        return bfxm;
    }

    public void setBfxm(String bfxm) {
        this.bfxm = bfxm;
    }

    public String getBfdw() {
        return bfdw;
    }

    public void setBfdw(String bfdw) {
        this.bfdw = bfdw;
    }

    public String getBfzw() {
        return bfzw;
    }

    public void setBfzw(String bfzw) {
        this.bfzw = bfzw;
    }

    public String getBflxfs() {
        return bflxfs;
    }

    public void setBflxfs(String bflxfs) {
        this.bflxfs = bflxfs;
    }

    public String getFpxedk() {
        return fpxedk;
    }

    public void setFpxedk(String fpxedk) {
        this.fpxedk = fpxedk;
    }

    public String getCsgywz() {
        return csgywz;
    }

    public void setCsgywz(String csgywz) {
        this.csgywz = csgywz;
    }

    public String getJnyljtsr() {
        return jnyljtsr;
    }

    public void setJnyljtsr(String jnyljtsr) {
        this.jnyljtsr = jnyljtsr;
    }

    public String getJnylrjsr() {
        return jnylrjsr;
    }

    public void setJnylrjsr(String jnylrjsr) {
        this.jnylrjsr = jnylrjsr;
    }

    public String getYjqnjtsr() {
        return yjqnjtsr;
    }

    public void setYjqnjtsr(String yjqnjtsr) {
        this.yjqnjtsr = yjqnjtsr;
    }

    public String getYjqnrjsr() {
        return yjqnrjsr;
    }

    public void setYjqnrjsr(String yjqnrjsr) {
        this.yjqnrjsr = yjqnrjsr;
    }

    public String getJyxsr() {
        return jyxsr;
    }

    public void setJyxsr(String jyxsr) {
        this.jyxsr = jyxsr;
    }

    public String getSdm() {
        return sdm;
    }

    public void setSdm(String sdm) {
        this.sdm = sdm;
    }

    public String getSdy() {
        return sdy;
    }

    public void setSdy(String sdy) {
        this.sdy = sdy;
    }

    public String getXmm() {
        return xmm;
    }

    public void setXmm(String xmm) {
        this.xmm = xmm;
    }

    public String getXmy() {
        return xmy;
    }

    public void setXmy(String xmy) {
        this.xmy = xmy;
    }

    public String getYmm() {
        return ymm;
    }

    public void setYmm(String ymm) {
        this.ymm = ymm;
    }

    public String getYmy() {
        return ymy;
    }

    public void setYmy(String ymy) {
        this.ymy = ymy;
    }

    public String getQtm() {
        return qtm;
    }

    public void setQtm(String qtm) {
        this.qtm = qtm;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getJz() {
        return jz;
    }

    public void setJz(String jz) {
        this.jz = jz;
    }

    public String getJy() {
        return jy;
    }

    public void setJy(String jy) {
        this.jy = jy;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getZy() {
        return zy;
    }

    public void setZy(String zy) {
        this.zy = zy;
    }

    public String getYz() {
        return yz;
    }

    public void setYz(String yz) {
        this.yz = yz;
    }

    public String getYy() {
        return yy;
    }

    public void setYy(String yy) {
        this.yy = yy;
    }

    public String getQtz() {
        return qtz;
    }

    public void setQtz(String qtz) {
        this.qtz = qtz;
    }

    public String getQtzy() {
        return qtzy;
    }

    public void setQtzy(String qtzy) {
        this.qtzy = qtzy;
    }

    public String getZzyqtsr() {
        return zzyqtsr;
    }

    public void setZzyqtsr(String zzyqtsr) {
        this.zzyqtsr = zzyqtsr;
    }

    public String getGzxsr() {
        return gzxsr;
    }

    public void setGzxsr(String gzxsr) {
        this.gzxsr = gzxsr;
    }

    public String getWgqtsr() {
        return wgqtsr;
    }

    public void setWgqtsr(String wgqtsr) {
        this.wgqtsr = wgqtsr;
    }

    public String getCcxsr() {
        return ccxsr;
    }

    public void setCcxsr(String ccxsr) {
        this.ccxsr = ccxsr;
    }

    public String getLxsr() {
        return lxsr;
    }

    public void setLxsr(String lxsr) {
        this.lxsr = lxsr;
    }

    public String getHlsr() {
        return hlsr;
    }

    public void setHlsr(String hlsr) {
        this.hlsr = hlsr;
    }

    public String getLzcbzjsr() {
        return lzcbzjsr;
    }

    public void setLzcbzjsr(String lzcbzjsr) {
        this.lzcbzjsr = lzcbzjsr;
    }

    public String getZcczsr() {
        return zcczsr;
    }

    public void setZcczsr(String zcczsr) {
        this.zcczsr = zcczsr;
    }

    public String getQtccxsr() {
        return qtccxsr;
    }

    public void setQtccxsr(String qtccxsr) {
        this.qtccxsr = qtccxsr;
    }

    public String getZyxsr() {
        return zyxsr;
    }

    public void setZyxsr(String zyxsr) {
        this.zyxsr = zyxsr;
    }

    public String getDdzssyfp() {
        return ddzssyfp;
    }

    public void setDdzssyfp(String ddzssyfp) {
        this.ddzssyfp = ddzssyfp;
    }

    public String getCjtsyfp() {
        return cjtsyfp;
    }

    public void setCjtsyfp(String cjtsyfp) {
        this.cjtsyfp = cjtsyfp;
    }

    public String getShjjbz() {
        return shjjbz;
    }

    public void setShjjbz(String shjjbz) {
        this.shjjbz = shjjbz;
    }

    public String getZcxscbt() {
        return zcxscbt;
    }

    public void setZcxscbt(String zcxscbt) {
        this.zcxscbt = zcxscbt;
    }

    public String getZcxshbt() {
        return zcxshbt;
    }

    public void setZcxshbt(String zcxshbt) {
        this.zcxshbt = zcxshbt;
    }

    public String getJyzz() {
        return jyzz;
    }

    public void setJyzz(String jyzz) {
        this.jyzz = jyzz;
    }

    public String getYlj() {
        return ylj;
    }

    public void setYlj(String ylj) {
        this.ylj = ylj;
    }

    public String getBfwwj() {
        return bfwwj;
    }

    public void setBfwwj(String bfwwj) {
        this.bfwwj = bfwwj;
    }

    public String getZyxqtsr() {
        return zyxqtsr;
    }

    public void setZyxqtsr(String zyxqtsr) {
        this.zyxqtsr = zyxqtsr;
    }

    public String getZqtsr() {
        return zqtsr;
    }

    public void setZqtsr(String zqtsr) {
        this.zqtsr = zqtsr;
    }

    public String getTpcd() {
        return tpcd;
    }

    public void setTpcd(String tpcd) {
        this.tpcd = tpcd;
    }

    public String getTpnd() {
        return tpnd;
    }

    public void setTpnd(String tpnd) {
        this.tpnd = tpnd;
    }

    public String getJxbfcs() {
        return jxbfcs;
    }

    public void setJxbfcs(String jxbfcs) {
        this.jxbfcs = jxbfcs;
    }

    public String getTpjh() {
        return tpjh;
    }

    public void setTpjh(String tpjh) {
        this.tpjh = tpjh;
    }

    public String getTpniand() {
        return tpniand;
    }

    public void setTpniand(String tpniand) {
        this.tpniand = tpniand;
    }

    /**
     * This returns the same list object the bean holds, so iterating it while another caller
     * modifies it follows ArrayList's own rules for concurrent change.
     */
    public ArrayList<FamilyInfoBean> getMfamilylist() {
        return mfamilylist;
    }

    /**
     * This keeps the argument by reference. After the call, the bean and the caller share one list
     * of family records.
     */
    public void setMfamilylist(ArrayList<FamilyInfoBean> mfamilylist) {
        this.mfamilylist = mfamilylist;
    }

    /**
     * This returns the live list. It is empty after the no-argument constructor unless something
     * was added or the list was replaced.
     */
    public ArrayList<ToTheHomeBean> getMtohomelist() {
        return mtohomelist;
    }

    /**
     * This stores the caller's list as is, and any earlier list, including the initial empty one,
     * is dropped.
     */
    public void setMtohomelist(ArrayList<ToTheHomeBean> mtohomelist) {
        this.mtohomelist = mtohomelist;
    }

    /**
     * This returns the stored wage list reference unchanged, which is null only if null was
     * assigned.
     */
    public ArrayList<WagesInfoBean> getMwginfolist() {
        return mwginfolist;
    }

    /**
     * This replaces the wage list reference. The bean does not copy or check the elements.
     */
    public void setMwginfolist(ArrayList<WagesInfoBean> mwginfolist) {
        this.mwginfolist = mwginfolist;
    }

    /**
     * The text is built by string concatenation. Null Strings and null lists appear as the word
     * null instead of throwing, and each list is rendered by its own toString, which calls
     * toString on every element. It covers every field declared from cbh through mpxxqlist, in
     * declaration order. The thirteen fields declared after mpxxqlist, from byhid to zfid, are not
     * part of the result.
     */
    @Override
    public String toString() {
        // For example, on a bean made with the no-argument constructor where only setCbh was
        // called with A1, the result starts RegisterInfoBean [cbh=A1, pkhbh=null and shows
        // mfamilylist=[] because the initial list is empty.
        return "RegisterInfoBean [cbh=" + cbh + ", pkhbh=" + pkhbh + ", xq=" + xq + ", xz=" + xz
                + ", cj=" + cj + ", hzxm=" + hzxm + ", sfzh=" + sfzh + ", jtrk=" + jtrk + ", lxfs=" + lxfs
                + ", pkhsx=" + pkhsx + ", zpyy=" + zpyy + ", bz=" + bz + ", mfamilylist=" + mfamilylist
                + ", bfrbh=" + bfrbh + ", bfxm=" + bfxm + ", bfdw=" + bfdw + ", bfzw=" + bfzw
                + ", bflxfs=" + bflxfs + ", fpxedk=" + fpxedk + ", csgywz=" + csgywz + ", bfqt=" + bfqt
                + ", jnyljtsr=" + jnyljtsr + ", jnylrjsr=" + jnylrjsr + ", yjqnjtsr=" + yjqnjtsr
                + ", yjqnrjsr=" + yjqnrjsr + ", jyxsr=" + jyxsr + ", sdm=" + sdm + ", sdy=" + sdy
                + ", xmm=" + xmm + ", xmy=" + xmy + ", ymm=" + ymm + ", ymy=" + ymy + ", qtm=" + qtm
                + ", qty=" + qty + ", jz=" + jz + ", jy=" + jy + ", zt=" + zt + ", zy=" + zy
                + ", yz=" + yz + ", yy=" + yy + ", qtz=" + qtz + ", qtzy=" + qtzy + ", cjtjjxmsyfp="
                + cjtjjxmsyfp + ", ddzsxmsyfp=" + ddzsxmsyfp + ", zjdhxmsy=" + zjdhxmsy + ", shjjhbz="
                + shjjhbz + ", zcxscbtsr=" + zcxscbtsr + ", jyzzsr=" + jyzzsr + ", csjz=" + csjz
                + ", isMatchActual=" + isMatchActual + ", incomeRemark=" + incomeRemark + ", zzyqtsr="
                + zzyqtsr + ", gzxsr=" + gzxsr + ", wgqtsr=" + wgqtsr + ", ccxsr=" + ccxsr + ", lxsr="
                + lxsr + ", hlsr=" + hlsr + ", lzcbzjsr=" + lzcbzjsr + ", zcczsr=" + zcczsr + ", qtccxsr="
                + qtccxsr + ", zyxsr=" + zyxsr + ", ddzssyfp=" + ddzssyfp + ", cjtsyfp=" + cjtsyfp
                + ", shjjbz=" + shjjbz + ", zcxscbt=" + zcxscbt + ", zcxshbt=" + zcxshbt + ", jyzz="
                + jyzz + ", ylj=" + ylj + ", bfwwj=" + bfwwj + ", zyxqtsr=" + zyxqtsr + ", zyxsrIsMatchActual="
                + zyxsrIsMatchActual + ", zyxsrIncomeRemark=" + zyxsrIncomeRemark + ", zqtsr=" + zqtsr + ", sdbrc=" + sdbrc
                + ", shidbrc=" + shidbrc + ", shifpzx=" + shifpzx + ", ncdb=" + ncdb + ", ncyljz=" + ncyljz
                + ", nclsjz=" + nclsjz + ", ncjzjz=" + ncjzjz + ", nczlj=" + nczlj + ", nctkrygy=" + nctkrygy
                + ", grjhrqs=" + grjhrqs + ", cjrlxbt=" + cjrlxbt + ", clcjxsjybt=" + clcjxsjybt + ", ncnybhbt=" + ncnybhbt
                + ", yeyzxj=" + yeyzxj + ", ywjyzxj=" + ywjyzxj + ", gzzxj=" + gzzxj + ", zzzxj=" + zzzxj
                + ", kndxszxj=" + kndxszxj + ", ygjy=" + ygjy + ", etdbjz=" + etdbjz + ", fpzx=" + fpzx + ", jsrjxm=" + jsrjxm
                + ", gaqsncsjxyxm=" + gaqsncsjxyxm + ", qnjs=" + qnjs + ", rdwrjjz=" +  rdwrjjz
                + ", ac07id=" + ac07id + ", tpcd=" + tpcd + ", tpnd=" + tpnd + ", jxbfcs=" + jxbfcs + ", tpjh=" + tpjh
                + ", tpniand=" + tpniand + ", fqnd=" + fqnd + ", mtohomelist=" + mtohomelist + ", mwginfolist="
                + mwginfolist + ", jd=" + jd + ", dwdz=" + dwdz + ", imagelist=" + imagelist + ", createDate="
                + createDate + ", gwxq=" + gwxq + ", pxxq=" + pxxq + ", gwxqName=" + gwxqName + ", pxxqName="
                + pxxqName + ", mgwxqlist=" + mgwxqlist + ", mpxxqlist=" + mpxxqlist + "]";
    }

}
