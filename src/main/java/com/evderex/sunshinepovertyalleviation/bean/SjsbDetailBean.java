/*
 * Holds one detail record as eight string fields plus a list of ImageUri2 and a list of GWBean,
 * exposed only through getters, setters and toString. Every value is kept exactly as passed in:
 * nothing is parsed, trimmed or validated. Any field never given a value stays null.
 */
package com.evderex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class SjsbDetailBean {
		private String id;
		private String threename;
		private String helpname;
		private String sj;
		private String dd;
		private String zfqk;
		private String bbqk;
		private String helpId;
		private ArrayList<ImageUri2> murllist;
		private ArrayList<GWBean> mddlist;

		public SjsbDetailBean(){
			
		}
		
		/**
		 * The argument order differs from the field order. helpId comes second, right after id,
		 * while its field is declared last, so positional calls must follow this signature rather
		 * than the field list. Because every argument before the lists is a String, a swap still
		 * compiles.
		 */
		public SjsbDetailBean(String id,String helpId,String threename,String helpname,String sj,String dd,String zfqk,String bbqk,ArrayList<ImageUri2> murllist,ArrayList<GWBean> mddlist){
			this.id = id;
			this.threename=threename;
			this.helpname=helpname;
			this.sj=sj;
			this.dd=dd;
			this.zfqk=zfqk;
			this.bbqk=bbqk;
			this.murllist=murllist;
			this.mddlist=mddlist;
			this.helpId=helpId;
		}

		
		public String getHelpId() {
			return helpId;
		}

		public void setHelpId(String helpId) {
			this.helpId = helpId;
		}

		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getThreename() {
			return threename;
		}
		
		public ArrayList<ImageUri2> getMurllist() {
			return murllist;
		}

		public void setMurllist(ArrayList<ImageUri2> murllist) {
			this.murllist = murllist;
		}

		public ArrayList<GWBean> getMddlist() {
			return mddlist;
		}

		public void setMddlist(ArrayList<GWBean> mddlist) {
			this.mddlist = mddlist;
		}

		public void setThreename(String threename) {
			this.threename = threename;
		}
		public String getHelpname() {
			return helpname;
		}
		public void setHelpname(String helpname) {
			this.helpname = helpname;
		}
		public String getSj() {
			return sj;
		}
		public void setSj(String sj) {
			this.sj = sj;
		}
		public String getDd() {
			return dd;
		}
		public void setDd(String dd) {
			this.dd = dd;
		}
		public String getZfqk() {
			return zfqk;
		}
		public void setZfqk(String zfqk) {
			this.zfqk = zfqk;
		}
		public String getBbqk() {
			return bbqk;
		}
		public void setBbqk(String bbqk) {
			this.bbqk = bbqk;
		}

		/**
		 * Output follows declaration order, so helpId appears after bbqk even though the
		 * constructor takes it second. Both lists print through their elements' toString.
		 */
		@Override
		public String toString() {
			return "SjsbDetailBean [id=" + id + ", threename=" + threename
					+ ", helpname=" + helpname + ", sj=" + sj + ", dd=" + dd
					+ ", zfqk=" + zfqk + ", bbqk=" + bbqk + ", helpId="
					+ helpId + ", murllist=" + murllist + ", mddlist="
					+ mddlist + "]";
		}

		
}
