/*
 * Static helpers that turn org.json replies into the app's bean objects, one method per reply
 * shape, with no state shared between calls. Each method creates fresh beans and copies fields
 * with optString, optInt or optBoolean, so an absent key gives an empty string, zero or false
 * rather than an error. Nested lists are built only when has() reports their key. Failures come
 * only from getJSONObject, getJSONArray and reads of array elements, which throw JSONException.
 * Where each try block sits decides the outcome: one bad element is skipped, a whole list is
 * dropped, or the method returns null or a partly filled bean, as noted per method below.
 */
package com.evderex.sunshinepovertyalleviation.util;

import com.evderex.sunshinepovertyalleviation.bean.BfrBean;
import com.evderex.sunshinepovertyalleviation.bean.Countybean;
import com.evderex.sunshinepovertyalleviation.bean.CunListBean;
import com.evderex.sunshinepovertyalleviation.bean.CzzjListBean;
import com.evderex.sunshinepovertyalleviation.bean.Czzjbean;
import com.evderex.sunshinepovertyalleviation.bean.DjfplistBean;
import com.evderex.sunshinepovertyalleviation.bean.DwcyBean;
import com.evderex.sunshinepovertyalleviation.bean.DwcyDetailBean;
import com.evderex.sunshinepovertyalleviation.bean.DwpxBean;
import com.evderex.sunshinepovertyalleviation.bean.DwpxDetailBean;
import com.evderex.sunshinepovertyalleviation.bean.FamilyInfoBean;
import com.evderex.sunshinepovertyalleviation.bean.FpzcBean;
import com.evderex.sunshinepovertyalleviation.bean.FpzcDetailBean;
import com.evderex.sunshinepovertyalleviation.bean.GWBean;
import com.evderex.sunshinepovertyalleviation.bean.GetKeys;
import com.evderex.sunshinepovertyalleviation.bean.GrJbxxBean;
import com.evderex.sunshinepovertyalleviation.bean.GrxxBean;
import com.evderex.sunshinepovertyalleviation.bean.GrzjxxBean;
import com.evderex.sunshinepovertyalleviation.bean.GwcsBean;
import com.evderex.sunshinepovertyalleviation.bean.GwcsDetailBean;
import com.evderex.sunshinepovertyalleviation.bean.GzjsBean;
import com.evderex.sunshinepovertyalleviation.bean.GzjsDetailBean;
import com.evderex.sunshinepovertyalleviation.bean.GzzjDetailBean;
import com.evderex.sunshinepovertyalleviation.bean.Gzzjbean;
import com.evderex.sunshinepovertyalleviation.bean.HelpObjectBean;
import com.evderex.sunshinepovertyalleviation.bean.HelpWdqzDetailBean;
import com.evderex.sunshinepovertyalleviation.bean.HelpWdqzDetailBean2;
import com.evderex.sunshinepovertyalleviation.bean.HelpWdqzDetailBean3;
import com.evderex.sunshinepovertyalleviation.bean.Hfnrlistbean;
import com.evderex.sunshinepovertyalleviation.bean.ImageUri2;
import com.evderex.sunshinepovertyalleviation.bean.JjbrcxxInfoVoBean;
import com.evderex.sunshinepovertyalleviation.bean.ListTimeBean;
import com.evderex.sunshinepovertyalleviation.bean.ListTimeBeanRc;
import com.evderex.sunshinepovertyalleviation.bean.ListTimeBeanXm;
import com.evderex.sunshinepovertyalleviation.bean.LsBean;
import com.evderex.sunshinepovertyalleviation.bean.MomentListBean;
import com.evderex.sunshinepovertyalleviation.bean.NdInfoVo;
import com.evderex.sunshinepovertyalleviation.bean.NewFamilyBean;
import com.evderex.sunshinepovertyalleviation.bean.NewInComeBean;
import com.evderex.sunshinepovertyalleviation.bean.NewRegisterInfoBean;
import com.evderex.sunshinepovertyalleviation.bean.NewWebviewBean;
import com.evderex.sunshinepovertyalleviation.bean.NoteListBean;
import com.evderex.sunshinepovertyalleviation.bean.NoteWyBean;
import com.evderex.sunshinepovertyalleviation.bean.NoteWyDetailBean;
import com.evderex.sunshinepovertyalleviation.bean.NoteYJJListBean;
import com.evderex.sunshinepovertyalleviation.bean.ObjectBean;
import com.evderex.sunshinepovertyalleviation.bean.PkcDetailBean;
import com.evderex.sunshinepovertyalleviation.bean.PkcListBean;
import com.evderex.sunshinepovertyalleviation.bean.PkhListBean;
import com.evderex.sunshinepovertyalleviation.bean.PopleBean;
import com.evderex.sunshinepovertyalleviation.bean.ProjectDetailBean;
import com.evderex.sunshinepovertyalleviation.bean.QZDWBean;
import com.evderex.sunshinepovertyalleviation.bean.QtxmDetailInfoVo;
import com.evderex.sunshinepovertyalleviation.bean.QtxmListInfoVo;
import com.evderex.sunshinepovertyalleviation.bean.QzptListBean;
import com.evderex.sunshinepovertyalleviation.bean.QzptPLListBean;
import com.evderex.sunshinepovertyalleviation.bean.RdByhbfcsBean;
import com.evderex.sunshinepovertyalleviation.bean.RegisterInfoBean;
import com.evderex.sunshinepovertyalleviation.bean.ReleaseHelpBean;
import com.evderex.sunshinepovertyalleviation.bean.RuHuDetailBean;
import com.evderex.sunshinepovertyalleviation.bean.RwzxBean;
import com.evderex.sunshinepovertyalleviation.bean.ShcxBean;
import com.evderex.sunshinepovertyalleviation.bean.SjsbBean;
import com.evderex.sunshinepovertyalleviation.bean.SjsbDetailBean;
import com.evderex.sunshinepovertyalleviation.bean.TcsyddzsxmDetailInfoVo;
import com.evderex.sunshinepovertyalleviation.bean.TcsyddzsxmListInfoVo;
import com.evderex.sunshinepovertyalleviation.bean.TimeAxisBean;
import com.evderex.sunshinepovertyalleviation.bean.TimeBean;
import com.evderex.sunshinepovertyalleviation.bean.ToTheHomeBean;
import com.evderex.sunshinepovertyalleviation.bean.UrlBean;
import com.evderex.sunshinepovertyalleviation.bean.WTLXBean;
import com.evderex.sunshinepovertyalleviation.bean.WagesInfoBean;
import com.evderex.sunshinepovertyalleviation.bean.XmInfoVo;
import com.evderex.sunshinepovertyalleviation.bean.XmbfzInfoVo;
import com.evderex.sunshinepovertyalleviation.bean.XmcsBean;
import com.evderex.sunshinepovertyalleviation.bean.XmcsDetailBean;
import com.evderex.sunshinepovertyalleviation.bean.XmsbBean;
import com.evderex.sunshinepovertyalleviation.bean.XmsbDetailBean;
import com.evderex.sunshinepovertyalleviation.bean.ZfdaBean;
import com.evderex.sunshinepovertyalleviation.bean.ZfdaBeanRc;
import com.evderex.sunshinepovertyalleviation.bean.ZfdaListBean;
import com.evderex.sunshinepovertyalleviation.bean.ZfdaListBeanXm;
import com.evderex.sunshinepovertyalleviation.bean.ZfdaRcListBean;
import com.evderex.sunshinepovertyalleviation.bean.ZjXqBean;
import com.evderex.sunshinepovertyalleviation.bean.ZjsyBean;
import com.evderex.sunshinepovertyalleviation.bean.Zjsyqk;
import com.evderex.sunshinepovertyalleviation.bean.ZjylBean;
import com.evderex.sunshinepovertyalleviation.bean.ZthdBean;
import com.evderex.sunshinepovertyalleviation.bean.mManBean;
import com.evderex.sunshinepovertyalleviation.bean.sbwzBean;
import com.evderex.sunshinepovertyalleviation.bean.sbwzCunlistBean;
import com.evderex.sunshinepovertyalleviation.bean.sbwzlistBean;

import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses server JSON responses into beans.
 */
public class ParseJson {

	/**
	 * Builds one ZfdaBeanRc per element of a year-grouped array: the element's nd goes to the bean
	 * and its optional all array becomes a nested ZfdaRcListBean list. The outer try wraps each
	 * element separately, so a non-object element is logged and skipped while later elements are
	 * still parsed. An empty input array gives an empty list, and a null array throws
	 * NullPointerException at ary.length().
	 */
	public static ArrayList<ZfdaBeanRc> getzfdaRclist(JSONArray ary){
		ArrayList<ZfdaBeanRc> mlist=new ArrayList<ZfdaBeanRc>();
		for(int i=0;i<ary.length();i++){
			try {
				JSONObject obj=ary.getJSONObject(i);
				ZfdaBeanRc bean=new ZfdaBeanRc();
				bean.setNd(obj.optString("nd"));
				// An element without all is still added to mlist, but setMlist is never called for
				// it, so its list stays at whatever ZfdaBeanRc starts with.
				if(obj.has("all")){
					ArrayList<ZfdaRcListBean> urlist=new ArrayList<ZfdaRcListBean>();
					// This inner try keeps a bad entry inside all from losing the year itself:
					// setMlist is skipped, but the bean still reaches mlist.add below with its nd
					// set.
					try {
						JSONArray urlary=obj.getJSONArray("all");
						for(int l=0;l<urlary.length();l++){
							JSONObject urlobj=urlary.getJSONObject(l);
							ZfdaRcListBean listbean=new ZfdaRcListBean();
							listbean.setCreateDate(urlobj.optString("createDate"));
							listbean.setJd(urlobj.optString("jd"));
							listbean.setCbh(urlobj.optString("cbh"));
							listbean.setPkcbh(urlobj.optString("pkcbh"));
							urlist.add(listbean);
						}
						bean.setMlist(urlist);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				mlist.add(bean);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return mlist;
	}


	/**
	 * Same two-level shape as getzfdaRclist, but for ZfdaBean: nested entries carry bfrxm, the two
	 * income strings and pkhbh instead of village codes. index is read with optInt, so a missing
	 * or non-numeric index becomes 0 instead of failing the entry.
	 */
	public static ArrayList<ZfdaBean> getzfdalist(JSONArray ary){
		ArrayList<ZfdaBean> mlist=new ArrayList<ZfdaBean>();
		for(int i=0;i<ary.length();i++){
			try {
				JSONObject obj=ary.getJSONObject(i);
				ZfdaBean bean=new ZfdaBean();
				bean.setNd(obj.optString("nd"));
				if(obj.has("all")){
					ArrayList<ZfdaListBean> urlist=new ArrayList<ZfdaListBean>();
					// A failure inside the nested loop abandons only this element's list. The
					// partly filled urlist is dropped rather than attached, and the bean is still
					// added with only nd.
					try {
						JSONArray urlary=obj.getJSONArray("all");
						for(int l=0;l<urlary.length();l++){
							JSONObject urlobj=urlary.getJSONObject(l);
							ZfdaListBean listbean=new ZfdaListBean();
							listbean.setBfrxm(urlobj.optString("bfrxm"));
							listbean.setCreateDate(urlobj.optString("createDate"));
							listbean.setJd(urlobj.optString("jd"));
							listbean.setJnyljtsr(urlobj.optString("jnyljtsr"));
							listbean.setJnylrjsr(urlobj.optString("jnylrjsr"));
							listbean.setIndex(urlobj.optInt("index"));
							listbean.setPkhbh(urlobj.optString("pkhbh"));
							urlist.add(listbean);
						}
						bean.setMlist(urlist);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				mlist.add(bean);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return mlist;
	}

	/**
	 * Flat list parse: each element becomes a CzzjListBean with nd, bksj, zjmc and je copied as
	 * strings. Amounts such as je keep whatever text the server sent and are never converted to
	 * numbers here. An element that is not an object is logged and skipped.
	 */
	public static ArrayList<CzzjListBean> getDCzzjlist(JSONArray ary){
		ArrayList<CzzjListBean> mlist=new ArrayList<>();
		for(int i=0;i<ary.length();i++){
			try{
				JSONObject obj=ary.getJSONObject(i);
				CzzjListBean bean=new CzzjListBean();
				bean.setNd(obj.optString("nd"));
				bean.setBksj(obj.optString("bksj"));
				bean.setZjmc(obj.optString("zjmc"));
				bean.setJe(obj.optString("je"));
				mlist.add(bean);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return mlist;
	}

	/**
	 * Expects the whole reply and reads five fields from its nested result object, looking result
	 * up again for each setter. If result is missing or not an object, the first getJSONObject
	 * throws and no field is set. The method still returns the empty Czzjbean rather than null, so
	 * callers cannot tell a failed parse from a reply with blank fields.
	 */
	public static Czzjbean getCzzj(JSONObject obj){
		Czzjbean bean=new Czzjbean();
		try{
			bean.setFpkfxmsy(obj.getJSONObject("result").optString("fpkfxmsy"));
			bean.setCsjz(obj.getJSONObject("result").optString("csjz"));
			bean.setShjjhbz(obj.getJSONObject("result").optString("shjjhbz"));
			bean.setZcxscbt(obj.getJSONObject("result").optString("zcxscbt"));
			bean.setJybt(obj.getJSONObject("result").optString("jybt"));
		}catch (JSONException e){
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * Each element is one project record, copied field by field into sbwzCunlistBean. The
	 * investment amount for each source level (total, city, area, villages and towns, village,
	 * help, other) stays a raw string, as do the income progress, time and profit. The try wraps
	 * each element, so a non-object entry is skipped.
	 */
	public static ArrayList<sbwzCunlistBean> getSbwzCun(JSONArray ary){
		ArrayList<sbwzCunlistBean> mList=new ArrayList<sbwzCunlistBean>();
		for(int i=0;i<ary.length();i++){
			try{
				JSONObject obj=ary.getJSONObject(i);
				sbwzCunlistBean bean=new sbwzCunlistBean();
				bean.setProjectName(obj.optString("projectName"));
				bean.setHelpUnit(obj.optString("helpUnit"));
				bean.setProjectType(obj.optString("projectType"));
				bean.setTotalInput(obj.optString("totalInput"));
				bean.setBeginTime(obj.optString("beginTime"));
				bean.setEndTime(obj.optString("endTime"));
				bean.setSourceInvestmentTotal(obj.optString("sourceInvestmentTotal"));
				bean.setSourceInvestmentCity(obj.optString("sourceInvestmentCity"));
				bean.setSourceInvestmentArea(obj.optString("sourceInvestmentArea"));
				bean.setSourceInvestmentVillagesandtowns(obj.optString("sourceInvestmentVillagesandtowns"));
				bean.setSourceInvestmentVillage(obj.optString("sourceInvestmentVillage"));
				bean.setSourceInvestmentHelp(obj.optString("sourceInvestmentHelp"));
				bean.setSourceInvestmentOther(obj.optString("sourceInvestmentOther"));
				bean.setIncomeProgress(obj.optString("incomeProgress"));
				bean.setIncomeTime(obj.optString("incomeTime"));
				bean.setIncomeProfit(obj.optString("incomeProfit"));
				mList.add(bean);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return mList;
	}

	/**
	 * Reads up to seven optional arrays, each with the same rule (year to Nd, quarter to Jd, free
	 * to Je) into sbwzlistBean. It also reads one total string per array from the key with the Hj
	 * suffix. Every array has its own try, so a broken array leaves only that list unset while the
	 * other lists and all totals are still filled. The method always returns a bean.
	 */
	public static sbwzBean getSbwz(JSONObject obj){
		sbwzBean bean=new sbwzBean();
		if(obj.has("bjbsh")){
			try{
				ArrayList<sbwzlistBean> list1=new ArrayList<sbwzlistBean>();
				JSONArray ary1=obj.getJSONArray("bjbsh");
				for(int i=0;i<ary1.length();i++){
					sbwzlistBean mbean=new sbwzlistBean();
					JSONObject obj1=ary1.getJSONObject(i);
					// An entry such as {quarter: 2, free: 300} with no year becomes Jd "2", Je
					// "300" and an empty Nd, because optString renders numbers as text and turns
					// missing keys into an empty string.
					mbean.setNd(obj1.optString("year"));
					mbean.setJd(obj1.optString("quarter"));
					mbean.setJe(obj1.optString("free"));
					list1.add(mbean);
				}
				bean.setBjbshlist(list1);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		if(obj.has("bwfgz")){
			try{
				ArrayList<sbwzlistBean> list1=new ArrayList<sbwzlistBean>();
				JSONArray ary1=obj.getJSONArray("bwfgz");
				for(int i=0;i<ary1.length();i++){
					sbwzlistBean mbean=new sbwzlistBean();
					JSONObject obj1=ary1.getJSONObject(i);
					mbean.setNd(obj1.optString("year"));
					mbean.setJd(obj1.optString("quarter"));
					mbean.setJe(obj1.optString("free"));
					list1.add(mbean);
				}
				bean.setBwfgzlist(list1);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		if(obj.has("bjbyl")){
			try{
				ArrayList<sbwzlistBean> list1=new ArrayList<sbwzlistBean>();
				JSONArray ary1=obj.getJSONArray("bjbyl");
				for(int i=0;i<ary1.length();i++){
					sbwzlistBean mbean=new sbwzlistBean();
					JSONObject obj1=ary1.getJSONObject(i);
					mbean.setNd(obj1.optString("year"));
					mbean.setJd(obj1.optString("quarter"));
					mbean.setJe(obj1.optString("free"));
					list1.add(mbean);
				}
				bean.setBjbyllist(list1);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		if(obj.has("zpkxswcxy")){
			try{
				ArrayList<sbwzlistBean> list1=new ArrayList<sbwzlistBean>();
				JSONArray ary1=obj.getJSONArray("zpkxswcxy");
				for(int i=0;i<ary1.length();i++){
					sbwzlistBean mbean=new sbwzlistBean();
					JSONObject obj1=ary1.getJSONObject(i);
					mbean.setNd(obj1.optString("year"));
					mbean.setJd(obj1.optString("quarter"));
					mbean.setJe(obj1.optString("free"));
					list1.add(mbean);
				}
				bean.setZpkxswcxylist(list1);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		if(obj.has("zpkldljy")){
			try{
				ArrayList<sbwzlistBean> list1=new ArrayList<sbwzlistBean>();
				JSONArray ary1=obj.getJSONArray("zpkldljy");
				for(int i=0;i<ary1.length();i++){
					sbwzlistBean mbean=new sbwzlistBean();
					JSONObject obj1=ary1.getJSONObject(i);
					mbean.setNd(obj1.optString("year"));
					mbean.setJd(obj1.optString("quarter"));
					mbean.setJe(obj1.optString("free"));
					list1.add(mbean);
				}
				bean.setZpkldljylist(list1);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		if(obj.has("zcyyysx")){
			try{
				ArrayList<sbwzlistBean> list1=new ArrayList<sbwzlistBean>();
				JSONArray ary1=obj.getJSONArray("zcyyysx");
				for(int i=0;i<ary1.length();i++){
					sbwzlistBean mbean=new sbwzlistBean();
					JSONObject obj1=ary1.getJSONObject(i);
					mbean.setNd(obj1.optString("year"));
					mbean.setJd(obj1.optString("quarter"));
					mbean.setJe(obj1.optString("free"));
					list1.add(mbean);
				}
				bean.setZcyyysxlist(list1);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		if(obj.has("zggtpcg")){
			try{
				ArrayList<sbwzlistBean> list1=new ArrayList<sbwzlistBean>();
				JSONArray ary1=obj.getJSONArray("zggtpcg");
				for(int i=0;i<ary1.length();i++){
					sbwzlistBean mbean=new sbwzlistBean();
					JSONObject obj1=ary1.getJSONObject(i);
					mbean.setNd(obj1.optString("year"));
					mbean.setJd(obj1.optString("quarter"));
					mbean.setJe(obj1.optString("free"));
					list1.add(mbean);
				}
				bean.setZggtpcglist(list1);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		// Totals are read whether or not the matching list exists, so a reply lacking a total key
		// yields an empty string even when its list was parsed. The keys use a capital H (bjbshHj)
		// while the setters use lower case.
		bean.setBjbshhj(obj.optString("bjbshHj"));
		bean.setBwfgzhj(obj.optString("bwfgzHj"));
		bean.setBjbylhj(obj.optString("bjbylHj"));
		bean.setZpkxswcxyhj(obj.optString("zpkxswcxyHj"));
		bean.setZpkldljyhj(obj.optString("zpkldljyHj"));
		bean.setZcyyysxhj(obj.optString("zcyyysxHj"));
		bean.setZggtpcghj(obj.optString("zggtpcgHj"));
		return bean;
	}

	/**
	 * Copies the record straight from the given object, not from a result wrapper, then attaches
	 * two optional lists: images from urls and options from ddMap. The hdsj key feeds setSj, so
	 * the server's key names and the bean's field names differ here.
	 */
	public static SjsbDetailBean getsjsbDetail(JSONObject obj){
		SjsbDetailBean bean=new SjsbDetailBean();
		bean.setId(obj.optString("id"));
		bean.setThreename(obj.optString("threename"));
		bean.setHelpname(obj.optString("helpname"));
		bean.setSj(obj.optString("hdsj"));
		bean.setDd(obj.optString("dd"));
		bean.setZfqk(obj.optString("zfqk"));
		bean.setBbqk(obj.optString("bbqk"));
		bean.setHelpId(obj.optString("helpId"));
		if(obj.has("urls")){
			ArrayList<ImageUri2> urlist=new ArrayList<ImageUri2>();
			try{
				JSONArray urlary=obj.getJSONArray("urls");
				for(int i=0;i<urlary.length();i++){
					JSONObject urlobj=urlary.getJSONObject(i);
					ImageUri2 url=new ImageUri2();
					// Image entries carry tempid and url. tempid becomes the ImageUri2 id and url
					// the image path, the same mapping every object-style urls block in the detail
					// methods uses.
					url.setId(urlobj.optString("tempid"));
					url.setImageUri(urlobj.optString("url"));
					urlist.add(url);
				}
				bean.setMurllist(urlist);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		// Unlike the other code/value maps in this class, ddMap entries keep their label under
		// name, which is stored as the GWBean value. An entry that uses value instead would get an
		// empty label.
		if(obj.has("ddMap")){
			ArrayList<GWBean> urlist=new ArrayList<GWBean>();
			try{
				JSONArray urlary=obj.getJSONArray("ddMap");
				for(int i=0;i<urlary.length();i++){
					JSONObject urlobj=urlary.getJSONObject(i);
					GWBean url=new GWBean();
					url.setCode(urlobj.optString("code"));
					url.setValue(urlobj.optString("name"));
					urlist.add(url);
				}
				bean.setMddlist(urlist);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return bean;
	}

	/**
	 * Parses each article list entry on its own. The author comes from the auth key, not author.
	 * Counts such as likeCnt and clickCnt stay strings, so any sorting or arithmetic on them must
	 * convert them first.
	 */
	public static ArrayList<DjfplistBean> getDjfplist(JSONArray ary){
		ArrayList<DjfplistBean> mlist=new ArrayList<DjfplistBean>();
		for(int i=0;i<ary.length();i++){
			try {
				JSONObject obj=ary.getJSONObject(i);
				DjfplistBean bean=new DjfplistBean();
				bean.setTitle(obj.optString("title"));
				bean.setSubTitle(obj.optString("subTitle"));
				bean.setPicPath(obj.optString("picPath"));
				bean.setAuthor(obj.optString("auth"));
				bean.setIssueDate(obj.optString("issueDate"));
				bean.setLikeCnt(obj.optString("likeCnt"));
				bean.setClickCnt(obj.optString("clickCnt"));
				bean.setOrderId(obj.optString("orderId"));
				bean.setOptionFlag(obj.optString("optionFlag"));
				bean.setUrl(obj.optString("url"));
				bean.setSection(obj.optString("section"));
				bean.setSubSection(obj.optString("subSection"));
				mlist.add(bean);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return mlist;
	}

	/**
	 * Builds NewWebviewBean items: loginName becomes Xm, url becomes Txurl and fbsj becomes Time.
	 * A non-object element is skipped and the rest continue.
	 */
	public static ArrayList<NewWebviewBean> getNewWebList(JSONArray ary){
		ArrayList<NewWebviewBean> mlist=new ArrayList<NewWebviewBean>();
		for(int i=0;i<ary.length();i++){
			try {
				JSONObject obj=ary.getJSONObject(i);
				NewWebviewBean bean=new NewWebviewBean();
				bean.setId(obj.optString("id"));
				bean.setXm(obj.optString("loginName"));
				bean.setContent(obj.optString("content"));
				bean.setTxurl(obj.optString("url"));
				bean.setTime(obj.optString("fbsj"));
				bean.setFlag(obj.optString("flag"));
				mlist.add(bean);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return mlist;
	}




	/**
	 * Plain field copy with no try block, since optString never throws. The bean is always
	 * returned, with missing keys as empty strings. Content and rating pairs (the Nr and Pj
	 * suffixes) are copied separately; brcy and pkhpx have only a rating key.
	 */
	public static GzzjDetailBean getGzzjDetail(JSONObject obj){
		GzzjDetailBean bean=new GzzjDetailBean();
		bean.setId(obj.optString("id"));
		bean.setDwcy(obj.optString("dwcy"));
		bean.setDwcyxm(obj.optString("dwcyxm"));
		bean.setDndjtjjNr(obj.optString("dndjtjjNr"));
		bean.setDndjtjjPj(obj.optString("dndjtjjPj"));
		bean.setDxbyNr(obj.optString("dxbyNr"));
		bean.setDxbyPj(obj.optString("dxbyPj"));
		bean.setDsrNr(obj.optString("dsrNr"));
		bean.setDsrPj(obj.optString("dsrPj"));
		bean.setBrcyPj(obj.optString("brcyPj"));
		bean.setPkhpxPj(obj.optString("pkhpxPj"));
		bean.setGlryNr(obj.optString("glryNr"));
		bean.setGlryPj(obj.optString("glryPj"));
		bean.setSyqkNr(obj.optString("syqkNr"));
		bean.setSyqkPj(obj.optString("syqkPj"));
		bean.setXjjy(obj.optString("xjjy"));
		bean.setGzjy(obj.optString("gzjy"));
		return bean;

	}

	/**
	 * List entries keep only id, phone and name. The name comes from dwcyxm, the same key
	 * getGzzjDetail stores as Dwcyxm, so list and detail show the same text.
	 */
	public static ArrayList<Gzzjbean> getGzzjlist(JSONArray ary){
		ArrayList<Gzzjbean> mlist=new ArrayList<Gzzjbean>();
		for(int i=0;i<ary.length();i++){
			try {
				JSONObject obj=ary.getJSONObject(i);
				Gzzjbean bean=new Gzzjbean();
				bean.setId(obj.optString("id"));
				bean.setLxdh(obj.optString("lxdh"));
				bean.setXm(obj.optString("dwcyxm"));
				mlist.add(bean);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return mlist;
	}


	/**
	 * Reads the detail object directly and attaches images when urls exists. The image loop has
	 * its own try, so a bad image entry leaves Murllist unset while the text fields copied above
	 * remain.
	 */
	public static XmsbDetailBean getXmsbDetail(JSONObject obj){
		XmsbDetailBean bean=new XmsbDetailBean();
		bean.setId(obj.optString("id"));
		bean.setRemarks(obj.optString("remarks"));
		bean.setDwcy(obj.optString("dwcy"));
		bean.setDwcyxm(obj.optString("dwcyxm"));
		bean.setXcmc(obj.optString("xcmc"));
		bean.setXmmc(obj.optString("xmmc"));
		bean.setFzr(obj.optString("fzr"));
		bean.setXmjj(obj.optString("xmjj"));
		if(obj.has("urls")){
			ArrayList<ImageUri2> urllist=new ArrayList<ImageUri2>();
			try{
				JSONArray ary=obj.getJSONArray("urls");
				for(int i=0;i<ary.length();i++){
					ImageUri2 uri=new ImageUri2();
					JSONObject uriobj=ary.getJSONObject(i);
					uri.setId(uriobj.optString("tempid"));
					uri.setImageUri(uriobj.optString("url"));
					urllist.add(uri);
				}
				bean.setMurllist(urllist);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return bean;
	}

	/**
	 * Minimal list parse for the rows of a list: id, xmmc and lxdh per element. Non-object
	 * elements are skipped without affecting the others.
	 */
	public static ArrayList<XmsbBean> getXmsblist(JSONArray ary){
		ArrayList<XmsbBean> list=new ArrayList<XmsbBean>();
		for(int i=0;i<ary.length();i++){
			try{
				JSONObject obj=ary.getJSONObject(i);
				XmsbBean mBean=new XmsbBean();
				mBean.setId(obj.optString("id"));
				mBean.setXmmc(obj.optString("xmmc"));
				mBean.setLxdh(obj.optString("lxdh"));
				list.add(mBean);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * Same pattern as getXmsbDetail: text fields first, then an optional urls array whose tempid
	 * and url become the ImageUri2 id and image path. zfTime is stored through setZfTime with the
	 * key's spelling.
	 */
	public static GzjsDetailBean getGzjsdetail(JSONObject obj){
		GzjsDetailBean bean=new GzjsDetailBean();
		bean.setId(obj.optString("id"));
		bean.setZfr(obj.optString("zfr"));
		bean.setZfdd(obj.optString("zfdd"));
		bean.setZfsx(obj.optString("zfsx"));
		bean.setXcmc(obj.optString("xcmc"));
		bean.setZfTime(obj.optString("zfTime"));
		bean.setDwcy(obj.optString("dwcy"));
		if(obj.has("urls")){
			ArrayList<ImageUri2> urllist=new ArrayList<ImageUri2>();
			try{
				JSONArray ary=obj.getJSONArray("urls");
				for(int i=0;i<ary.length();i++){
					ImageUri2 uri=new ImageUri2();
					JSONObject uriobj=ary.getJSONObject(i);
					uri.setId(uriobj.optString("tempid"));
					uri.setImageUri(uriobj.optString("url"));
					urllist.add(uri);
				}
				bean.setMurllist(urllist);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return bean;
	}

	/**
	 * Maps threename to Xm and helpname to Address on SjsbBean. getsjsbDetail stores these same
	 * keys as Threename and Helpname, so a list row and its detail share source fields under
	 * different bean names.
	 */
	public static ArrayList<SjsbBean> getSjsbList(JSONArray ary){
		ArrayList<SjsbBean> list=new ArrayList<SjsbBean>();
		for(int i=0;i<ary.length();i++){
			try{
				JSONObject obj=ary.getJSONObject(i);
				SjsbBean bean=new SjsbBean();
				bean.setId(obj.optString("id"));
				bean.setXm(obj.optString("threename"));
				bean.setAddress(obj.optString("helpname"));
				bean.setLxdh(obj.optString("lxdh"));
				list.add(bean);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * Parses each list row on its own. lxdh is stored through setDh here, while other list beans
	 * in this class use setLxdh for the same key.
	 */
	public static ArrayList<GzjsBean> getGzjsList(JSONArray ary){
		ArrayList<GzjsBean> list=new ArrayList<GzjsBean>();
		for(int i=0;i<ary.length();i++){
			try{
				JSONObject obj=ary.getJSONObject(i);
				GzjsBean bean=new GzjsBean();
				bean.setId(obj.optString("id"));
				bean.setZfr(obj.optString("zfr"));
				bean.setZfTime(obj.optString("zfTime"));
				bean.setDh(obj.optString("lxdh"));
				list.add(bean);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return list;
	}

	//扶贫政策
	public static FpzcDetailBean getFpzcDetail(JSONObject obj){
		// Text fields are copied from the given object. The image list from urls is attached with
		// setMlist, whereas the sibling detail methods use setMurllist or setImagelist for the
		// same kind of ImageUri2 list.
		FpzcDetailBean bean=new FpzcDetailBean();
		bean.setId(obj.optString("id"));
		bean.setZcbt(obj.optString("zcbt"));
		bean.setZzjj(obj.optString("zzjj"));
		if(obj.has("urls")){
			ArrayList<ImageUri2> urllist=new ArrayList<ImageUri2>();
			try{
				JSONArray ary=obj.getJSONArray("urls");
				for(int i=0;i<ary.length();i++){
					ImageUri2 uri=new ImageUri2();
					JSONObject uriobj=ary.getJSONObject(i);
					uri.setId(uriobj.optString("tempid"));
					uri.setImageUri(uriobj.optString("url"));
					urllist.add(uri);
				}
				bean.setMlist(urllist);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return bean;
	}

	public static ArrayList<FpzcBean> getFpzclist(JSONArray ary){
		ArrayList<FpzcBean> bean=new ArrayList<FpzcBean>();
		for(int i=0;i<ary.length();i++){
			// The bean is created before the try, but it is added only after a successful element
			// read, so non-object elements are still left out of the result.
			FpzcBean mbean=new FpzcBean();
			try{
				JSONObject obj=ary.getJSONObject(i);
				mbean.setId(obj.optString("id"));
				mbean.setZcbt(obj.optString("zcbt"));
				bean.add(mbean);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return bean;
	}

	/**
	 * Training detail: pxTime feeds setPxsj and jtrcap feeds setRcap, and images go to
	 * setImagelist. The text fields cannot fail, so even when the urls block throws the caller
	 * still gets every text field.
	 */
	public static DwpxDetailBean getDwpx(JSONObject obj){
		DwpxDetailBean bean=new DwpxDetailBean();
		bean.setId(obj.optString("id"));
		bean.setIsNewRecord(obj.optString("isNewRecord"));
		bean.setDwcy(obj.optString("dwcy"));
		bean.setDwcyxm(obj.optString("dwcyxm"));
		bean.setPxzt(obj.optString("pxzt"));
		bean.setPxdx(obj.optString("pxdx"));
		bean.setPxsj(obj.optString("pxTime"));
		bean.setPxdd(obj.optString("pxdd"));
		bean.setZjr(obj.optString("zjr"));
		bean.setRcap(obj.optString("jtrcap"));
		if(obj.has("urls")){
			ArrayList<ImageUri2> urllist=new ArrayList<ImageUri2>();
			try{
				JSONArray ary=obj.getJSONArray("urls");
				for(int i=0;i<ary.length();i++){
					ImageUri2 uri=new ImageUri2();
					JSONObject uriobj=ary.getJSONObject(i);
					uri.setId(uriobj.optString("tempid"));
					uri.setImageUri(uriobj.optString("url"));
					urllist.add(uri);
				}
				bean.setImagelist(urllist);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return bean;
	}
	/**
	 * Generic code/value list parser: each element's code and value become a GWBean, the shape
	 * used for option lists across this class. Non-object elements are skipped one at a time.
	 */
	public static ArrayList<GWBean> getlist(JSONArray ary){
		ArrayList<GWBean> mlist=new ArrayList<>();
		for(int i=0;i<ary.length();i++){
			try{
				JSONObject obj=ary.getJSONObject(i);
				GWBean bean=new GWBean();
				bean.setCode(obj.optString("code"));
				bean.setValue(obj.optString("value"));
				mlist.add(bean);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return mlist;
	}
	/**
	 * Each coded field is read twice: the display text from the key with the Name suffix and the
	 * raw code from the plain key. For example {rylb: "2", rylbName: "X"} gives Rylb "X" and
	 * RylbCode "2". Dates come from the keys with the Str suffix, already as text. Two optional
	 * option lists follow, rylbMap and xzMap.
	 */
	public static DwcyDetailBean getDwcyDetail(JSONObject obj){
		DwcyDetailBean bean=new DwcyDetailBean();
		bean.setId(obj.optString("id"));
		bean.setXm(obj.optString("xm"));
		bean.setXb(obj.optString("xb"));
		bean.setMz(obj.optString("mz"));
		bean.setRylb(obj.optString("rylbName"));
		bean.setRylbCode(obj.optString("rylb"));
		bean.setXz(obj.optString("xzName"));
		bean.setXzCode(obj.optString("xz"));
		bean.setCj(obj.optString("cjName"));
		bean.setCjCode(obj.optString("cj"));
		bean.setCsrq(obj.optString("csrqStr"));
		bean.setGzrq(obj.optString("gzrqStr"));
		bean.setRdrq(obj.optString("rdrqStr"));
		bean.setJg(obj.optString("jg"));
		bean.setDwjzw(obj.optString("dwjzw"));
		bean.setXl(obj.optString("xl"));
		bean.setDh(obj.optString("dh"));
		if(obj.has("rylbMap")){
			try{
				JSONArray ary=obj.getJSONArray("rylbMap");
				ArrayList<GWBean> rylist=new ArrayList<>();
				for(int i=0;i<ary.length();i++){
					JSONObject rylbobj=ary.getJSONObject(i);
					GWBean rybean=new GWBean();
					rybean.setCode(rylbobj.optString("code"));
					rybean.setValue(rylbobj.optString("value"));
					rylist.add(rybean);
				}
				bean.setMrylblist(rylist);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		// xzMap is parsed in its own try, separate from rylbMap, so a failure in one does not hide
		// the other. A reply may carry either list, both or neither.
		if(obj.has("xzMap")){
			try{
				JSONArray xzary=obj.getJSONArray("xzMap");
				ArrayList<GWBean> xzlist=new ArrayList<>();
				for(int i=0;i<xzary.length();i++){
					JSONObject xzobj=xzary.getJSONObject(i);
					GWBean xzbean=new GWBean();
					xzbean.setCode(xzobj.optString("code"));
					xzbean.setValue(xzobj.optString("value"));
					xzlist.add(xzbean);
				}
				bean.setMxzlist(xzlist);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return bean;
	}

	/**
	 * pxzt becomes Zt and pxTime becomes Sj, the same keys getDwpx reads for the detail view.
	 */
	public static ArrayList<DwpxBean> getDwpxlist(JSONArray ary){
		ArrayList<DwpxBean> list=new ArrayList<>();
		for(int i=0;i<ary.length();i++){
			try{
				JSONObject obj=ary.getJSONObject(i);
				DwpxBean bean=new DwpxBean();
				bean.setId(obj.optString("id"));
				bean.setZt(obj.optString("pxzt"));
				bean.setSj(obj.optString("pxTime"));
				bean.setLxdh(obj.optString("lxdh"));
				list.add(bean);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * Here rylb is stored as sent, the raw code, whereas getDwcyDetail stores the rylbName text in
	 * Rylb. A list that shows this field displays the code value.
	 */
	public static ArrayList<DwcyBean> getDwcylist(JSONArray ary){
		ArrayList<DwcyBean> list=new ArrayList<>();
		for(int i=0;i<ary.length();i++){
			try{
				JSONObject obj=ary.getJSONObject(i);
				DwcyBean bean=new DwcyBean();
				bean.setId(obj.optString("id"));
				bean.setRylb(obj.optString("rylb"));
				bean.setXm(obj.optString("xm"));
				bean.setDh(obj.optString("dh"));
				list.add(bean);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * Only id and zpxq are kept per row; getgwBean maps the fuller record for the same kind of
	 * item.
	 */
	public static ArrayList<GwcsBean> getGwlist(JSONArray ary){
		ArrayList<GwcsBean> list=new ArrayList<>();
		for(int i=0;i<ary.length();i++){
			try{
				JSONObject obj=ary.getJSONObject(i);
				GwcsBean bean=new GwcsBean();
				bean.setId(obj.optString("id"));
				bean.setZpxq(obj.optString("zpxq"));
				list.add(bean);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * Detail mapping onto fields with a Tv_ prefix: zprq goes to Tv_rq, gsmc to Tv_zpgsmc, and
	 * zpxq to Tv_zpgzyzprs. zpxq is the same key getGwlist shows in the list.
	 */
	public static GwcsDetailBean getgwBean(JSONObject obj){
		GwcsDetailBean bean=new GwcsDetailBean();
		bean.setTv_rq(obj.optString("zprq"));
		bean.setTv_zpgsmc(obj.optString("gsmc"));
		bean.setTv_zpgzyzprs(obj.optString("zpxq"));
		bean.setTv_lxfs(obj.optString("lxfs"));
		bean.setTv_xq(obj.optString("xq"));
		return bean;
	}
	/**
	 * Uses the display names from xqName and xmlxName, while getXmcslist stores the raw xq and
	 * xmlx. The same bean field therefore holds different kinds of value in list and detail.
	 */
	public static XmcsDetailBean getBean(JSONObject obj){
		XmcsDetailBean bean=new XmcsDetailBean();
		bean.setXq(obj.optString("xqName"));
		bean.setXmlx(obj.optString("xmlxName"));
		bean.setXmmc(obj.optString("xmmc"));
		bean.setXmzynr(obj.optString("xmzynr"));
		bean.setXmssyq(obj.optString("xmssyq"));
		bean.setXmtzzt(obj.optString("xmtzzt"));
		bean.setXmxsdw(obj.optString("xmxsdw"));
		bean.setXmlxr(obj.optString("xmlxr"));
		bean.setLxfs(obj.optString("lxfs"));
		return bean;
	}

	/**
	 * Like getlist, but produces GetKeys, with code stored as the key. The two methods differ only
	 * in the bean type they return.
	 */
	public static ArrayList<GetKeys> getkeys(JSONArray ary){
		ArrayList<GetKeys> mlist=new ArrayList<>();
		for(int i=0;i<ary.length();i++){
			try{
				JSONObject obj=ary.getJSONObject(i);
				GetKeys bean=new GetKeys();
				bean.setKey(obj.optString("code"));
				bean.setValue(obj.optString("value"));
				mlist.add(bean);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return mlist;
	}

	/**
	 * Parses each project row on its own. xq and xmlx are kept as sent, not resolved to display
	 * names as getBean does.
	 */
	public static ArrayList<XmcsBean> getXmcslist(JSONArray ary){
		ArrayList<XmcsBean> mlist=new ArrayList<>();
		for(int i=0;i<ary.length();i++){
			try{
				JSONObject obj=ary.getJSONObject(i);
				XmcsBean bean=new XmcsBean();
				bean.setId(obj.optString("id"));
				bean.setXq(obj.optString("xq"));
				bean.setXmlx(obj.optString("xmlx"));
				bean.setXmmc(obj.optString("xmmc"));
				bean.setXmlxr(obj.optString("xmlxr"));
				bean.setLxfs(obj.optString("lxfs"));
				mlist.add(bean);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return mlist;
	}

	/**
	 * Each element gives name, ID number and amount as strings. je is not converted, so an amount
	 * like 1200.50 stays "1200.50" and keeps any formatting the server used.
	 */
	public static ArrayList<GrzjxxBean> getGrzjlist(JSONArray ary){
		ArrayList<GrzjxxBean> list=new ArrayList<GrzjxxBean>();
		for(int i=0;i<ary.length();i++){
			try{
				JSONObject obj=ary.getJSONObject(i);
				GrzjxxBean bean=new GrzjxxBean();
				bean.setXm(obj.optString("xm"));
				bean.setSfzhm(obj.optString("sfzhm"));
				bean.setJe(obj.optString("je"));
				list.add(bean);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * Copies one row per region, with every price key kept as a string, from totalPrice through
	 * yushuPrice. No totals are computed or checked here, so nothing guarantees that the parts add
	 * up to totalPrice.
	 */
	public static ArrayList<ZjXqBean> getzjxqlist(JSONArray ary){
		ArrayList<ZjXqBean> list=new ArrayList<ZjXqBean>();
		for(int i=0;i<ary.length();i++){
			try{
				JSONObject obj=ary.getJSONObject(i);
				ZjXqBean bean=new ZjXqBean();
				bean.setXqcode(obj.optString("xqcode"));
				bean.setXianqu(obj.optString("xianqu"));
				bean.setZijin(obj.optString("zijin"));
				bean.setTotalPrice(obj.optString("totalPrice"));
				bean.setShengjiPrice(obj.optString("shengjiPrice"));
				bean.setShijiPrice(obj.optString("shijiPrice"));
				bean.setXianquPrice(obj.optString("xianquPrice"));
				bean.setXianquShijiPrice(obj.optString("xianquShijiPrice"));
				bean.setQitaPrice(obj.optString("qitaPrice"));
				bean.setJiezhuanPrice(obj.optString("jiezhuanPrice"));
				bean.setShouruPrice(obj.optString("shouruPrice"));
				bean.setShangbaoPrice(obj.optString("shangbaoPrice"));
				bean.setDaizhifuPrice(obj.optString("daizhifuPrice"));
				bean.setShijizhifuPrice(obj.optString("shijizhifuPrice"));
				bean.setYushuPrice(obj.optString("yushuPrice"));
				list.add(bean);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * Reads the same price keys as getzjxqlist but under different bean names: totalPrice into Hj,
	 * shengjiPrice into Shengjje, yushuPrice into Jys. Only zjmc is specific to this list, and
	 * there is no region code.
	 */
	public static ArrayList<ZjylBean> getzjyllist(JSONArray ary){
		ArrayList<ZjylBean> list=new ArrayList<ZjylBean>();
		for(int i=0;i<ary.length();i++){
			try{
				JSONObject obj=ary.getJSONObject(i);
				ZjylBean bean=new ZjylBean();
				bean.setZjmc(obj.optString("zjmc"));
				bean.setHj(obj.optString("totalPrice"));
				bean.setShengjje(obj.optString("shengjiPrice"));
				bean.setShijje(obj.optString("shijiPrice"));
				bean.setXqyptje(obj.optString("xianquPrice"));
				bean.setXqsjptje(obj.optString("xianquShijiPrice"));
				bean.setQt(obj.optString("qitaPrice"));
				bean.setSnjyjz(obj.optString("jiezhuanPrice"));
				bean.setDnsr(obj.optString("shouruPrice"));
				bean.setZgbmsbqrje(obj.optString("shangbaoPrice"));
				bean.setCzdzfje(obj.optString("daizhifuPrice"));
				bean.setCzsjzfje(obj.optString("shijizhifuPrice"));
				bean.setJys(obj.optString("yushuPrice"));
				list.add(bean);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * Three optional arrays, data1, data2 and data3, share one mManBean shape (name and address)
	 * and go to Mruhulist, Mrucunlist and Mxmist in that order. level1 to level3 and date are set
	 * first, outside any try. Each array has its own try, so those fields are always present even
	 * if a list fails.
	 */
	public static RwzxBean getRwzxBean(JSONObject json){
		RwzxBean bean=new RwzxBean();
		bean.setLevel1(json.optString("level1"));
		bean.setLevel2(json.optString("level2"));
		bean.setLevel3(json.optString("level3"));
		bean.setTime(json.optString("date"));
		if(json.has("data1")){
			try{
				JSONArray ary=json.getJSONArray("data1");
				ArrayList<mManBean> data1list=new ArrayList<mManBean>();
				for(int i=0;i<ary.length();i++){
					JSONObject data1obj=ary.getJSONObject(i);
					mManBean data1bean=new mManBean();
					data1bean.setName(data1obj.optString("name"));
					data1bean.setAddress(data1obj.optString("address"));
					data1list.add(data1bean);
				}
				bean.setMruhulist(data1list);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		if(json.has("data2")){
			try{
				JSONArray ary=json.getJSONArray("data2");
				ArrayList<mManBean> data2list=new ArrayList<mManBean>();
				for(int i=0;i<ary.length();i++){
					JSONObject data2obj=ary.getJSONObject(i);
					mManBean data2bean=new mManBean();
					data2bean.setName(data2obj.optString("name"));
					data2bean.setAddress(data2obj.optString("address"));
					data2list.add(data2bean);
				}
				bean.setMrucunlist(data2list);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		if(json.has("data3")){
			try{
				JSONArray ary=json.getJSONArray("data3");
				ArrayList<mManBean> data2list=new ArrayList<mManBean>();
				for(int i=0;i<ary.length();i++){
					JSONObject data2obj=ary.getJSONObject(i);
					mManBean data2bean=new mManBean();
					data2bean.setName(data2obj.optString("name"));
					data2bean.setAddress(data2obj.optString("address"));
					data2list.add(data2bean);
				}
				bean.setMxmist(data2list);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return bean;
	}

	/**
	 * Flat version of the mManBean mapping used inside getRwzxBean, for when the caller already
	 * holds a bare array. Bad elements are skipped one at a time.
	 */
	public static ArrayList<mManBean> getrwzxlist(JSONArray ary){
		ArrayList<mManBean> list=new ArrayList<mManBean>();
		for(int i=0;i<ary.length();i++){
			try{
				JSONObject obj=ary.getJSONObject(i);
				mManBean bean=new mManBean();
				bean.setName(obj.optString("name"));
				bean.setAddress(obj.optString("address"));
				list.add(bean);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return list;
	}
	/**
	 * Builds feed entries from text fields, a boolean flag and three optional nested arrays. All
	 * of one entry's parsing shares a single try, so a bad reply, image or dzr entry drops that
	 * whole entry while the other entries still parse.
	 */
	public static ArrayList<MomentListBean> getMomentList(JSONArray ary){
		ArrayList<MomentListBean> mlist=new ArrayList<MomentListBean>();
		for(int i=0;i<ary.length();i++){
			try {
				JSONObject obj=ary.getJSONObject(i);
				MomentListBean bean=new MomentListBean();
				bean.setId(obj.optString("id"));
				bean.setFbr(obj.optString("fbr"));
				bean.setFbnr(obj.optString("fbnr"));
				bean.setFbsj(obj.optString("fbsj"));
				bean.setTxurl(obj.optString("txurl"));
				bean.setFlag(obj.optString("flag"));
				// optBoolean yields false for a missing key, so entries without dzflag get false
				// rather than failing.
				bean.setDzflag(obj.optBoolean("dzflag"));
				if(obj.has("hfnrList")){
					ArrayList<Hfnrlistbean> mhflist=new ArrayList<>();
					JSONArray arry=obj.getJSONArray("hfnrList");
					for(int j=0;j<arry.length();j++){
						JSONObject oobj=arry.getJSONObject(j);
						Hfnrlistbean mhfbean=new Hfnrlistbean();
						mhfbean.setId(oobj.optString("id"));
						mhfbean.setHfnr(oobj.optString("hfnr"));
						mhfbean.setHfrxm(oobj.optString("hfrxm"));
						mhflist.add(mhfbean);
					}
					bean.setmHflist(mhflist);
				}
				if(obj.has("urls")){
					ArrayList<UrlBean> murllist=new ArrayList<>();
					JSONArray urlary=obj.getJSONArray("urls");
					for(int k=0;k<urlary.length();k++){
						// urls here is an array of plain strings, not objects, so each element is
						// read as a string and wrapped in a UrlBean.
						String urlobj=urlary.getString(k);
						UrlBean mubean=new UrlBean();
						mubean.setUrl(urlobj);
						murllist.add(mubean);
					}
					bean.setMurl(murllist);
				}
				// dzr is also a string array, and its values are stored through UrlBean.setUrl,
				// reusing that bean as a plain string holder.
				if(obj.has("dzr")){
					ArrayList<UrlBean> mdzrlist=new ArrayList<>();
					JSONArray dzary=obj.getJSONArray("dzr");
					for(int l=0;l<dzary.length();l++){
						String dz=dzary.getString(l);
						UrlBean mdzbean=new UrlBean();
						mdzbean.setUrl(dz);
						mdzrlist.add(mdzbean);
					}
					bean.setDz(mdzrlist);
				}
				mlist.add(bean);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return mlist;
	}

	/**
	 * Expects the full reply with a result object. It returns null both when result is absent and
	 * when any nested read throws, so one bad project or fund entry discards the whole bean. On
	 * success tpjh is always set; the two lists are set only when their keys exist.
	 */
	public static ShcxBean getshcxbean(JSONObject json){
		if(json.has("result")){
			try{
				JSONObject obj=json.getJSONObject("result");
				ShcxBean bean=new ShcxBean();
				bean.setTpjh(obj.optString("tpjh"));
				if(obj.has("xmxxList")){
					ArrayList<XmInfoVo> minlist=new ArrayList<>();
					JSONArray inary=obj.getJSONArray("xmxxList");
					for(int i=0;i<inary.length();i++){
						JSONObject inobj=inary.getJSONObject(i);
						XmInfoVo xbean=new XmInfoVo();
						xbean.setId(inobj.optString("id"));
						xbean.setPkcbh(inobj.optString("pkcbh"));
						xbean.setXmmc(inobj.optString("xmmc"));
						xbean.setXmdd(inobj.optString("xmdd"));
						xbean.setXmsszt(inobj.optString("xmsszt"));
						xbean.setXmzynr(inobj.optString("xmzynr"));
						xbean.setXmkssj(inobj.optString("xmkssj"));
						xbean.setXmjssj(inobj.optString("xmjssj"));
						xbean.setXmjz(inobj.optString("xmjz"));
						xbean.setMqsy(inobj.optString("mqsy"));
						xbean.setYqnsy(inobj.optString("yqnsy"));
						xbean.setSyfp(inobj.optString("syfp"));
						xbean.setJxpg(inobj.optString("jxpg"));
						xbean.setBz(inobj.optString("bz"));
						// Lspj is filled from xmyxqkfx. getJjBean maps project rows the same way,
						// so a change to the XmInfoVo mapping must be made in both places to keep
						// the two views consistent.
						xbean.setLspj(inobj.optString("xmyxqkfx"));
						minlist.add(xbean);
					}
					bean.setmIncomelist(minlist);
				}

				if(obj.has("zjsyqkList")){
					ArrayList<Zjsyqk> mbflist=new ArrayList<>();
					JSONArray bfary=obj.getJSONArray("zjsyqkList");
					for(int j=0;j<bfary.length();j++){
						JSONObject bfobj=bfary.getJSONObject(j);
						Zjsyqk mbbean=new Zjsyqk();
						mbbean.setZjmc(bfobj.optString("zjmc"));
						mbbean.setZjly(bfobj.optString("zjly"));
						mbbean.setZjsl(bfobj.optString("zjsl"));
						mbbean.setZjsyqk(bfobj.optString("zjsyqk"));
						mbflist.add(mbbean);
					}
					bean.setMbfzjlist(mbflist);
				}
				return bean;
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return null;
	}


	/**
	 * Returns null if result is missing or any read fails. jtrks and ldl go through optInt, so
	 * missing or non-numeric values become 0, while the income fields stay strings. ndList, when
	 * present, becomes a list of NdInfoVo that hold only nd.
	 */
	public static GrJbxxBean getGrjbxx(JSONObject json){
		if(json.has("result")){
			try{
				JSONObject obj=json.getJSONObject("result");
				GrJbxxBean bean=new GrJbxxBean();
				bean.setJtrks(obj.optInt("jtrks"));
				bean.setLdl(obj.optInt("ldl"));
				bean.setGdmj(obj.optString("gdmj"));
				bean.setJtnsr(obj.optString("jtnsr"));
				bean.setRjsr(obj.optString("rjsr"));
				bean.setScjyxsr(obj.optString("scjyxsr"));
				bean.setWgsr(obj.optString("wgsr"));
				bean.setCjtxmsyfp(obj.optString("cjtxmsyfp"));
				bean.setShbt(obj.optString("shbt"));
				bean.setXmsr(obj.optString("xmsr"));
				bean.setCcxsr(obj.optString("ccxsr"));
				bean.setZyxsr(obj.optString("zyxsr"));
				bean.setQtsr(obj.optString("qtsr"));
				bean.setScjyxzc(obj.optString("scjyxzc"));
				if(obj.has("ndList")){
					JSONArray ary=obj.getJSONArray("ndList");
					ArrayList<NdInfoVo> list=new ArrayList<>();
					for(int i=0;i<ary.length();i++){
						JSONObject ndobj=ary.getJSONObject(i);
						NdInfoVo inbean=new NdInfoVo();
						inbean.setNd(ndobj.optString("nd"));
						list.add(inbean);
					}
					bean.setNdList(list);
				}
				return bean;
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Smallest of the result readers: four identity fields. The bean is created before result is
	 * read, but on a failed read the catch path returns null, never the empty bean.
	 */
	public static GrxxBean getGrxx(JSONObject json){
		if(json.has("result")){
			try{
				GrxxBean bean=new GrxxBean();
				JSONObject obj=json.getJSONObject("result");
				bean.setId(obj.optString("id"));
				bean.setPkhbh(obj.optString("pkhbh"));
				bean.setXm(obj.optString("xm"));
				bean.setZjh(obj.optString("zjh"));
				return bean;
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * The try wraps the whole loop, unlike most list parsers here. If any element is not an
	 * object, parsing stops and the method returns null, discarding entries already built. An
	 * empty array gives an empty list.
	 */
	public static ArrayList<TimeAxisBean> getAxisBean(JSONArray json){
		ArrayList<TimeAxisBean> list=new ArrayList<TimeAxisBean>();
		try{
			for(int i=0;i<json.length();i++){
				JSONObject obj=json.getJSONObject(i);
				TimeAxisBean bean=new TimeAxisBean();
				bean.setYear(obj.optString("year"));
				bean.setBfxg(obj.optString("bfxg"));
				bean.setJtxx(obj.optString("jtxx"));
				bean.setSrxg(obj.optString("srxg"));
				bean.setHzbfr(obj.optString("hzbfr"));
				list.add(bean);
			}
		}catch (JSONException e){
			e.printStackTrace();
			// Setting list to null here is what turns any element error into a null return, even
			// after several good elements have been added.
			list=null;
		}
		return list;
	}

	/**
	 * Returns the filled bean from inside the try. A missing result key, or a result that is not
	 * an object, leads to the null at the end.
	 */
	public static  ProjectDetailBean getProJectBean(JSONObject json){
		if(json.has("result")){
			ProjectDetailBean bean=new ProjectDetailBean();
			try {
				JSONObject obj=json.getJSONObject("result");
				bean.setXmbh(obj.optString("xmbh"));
				bean.setXmmc(obj.optString("xmmc"));
				bean.setZynr(obj.optString("zynr"));
				bean.setSsdd(obj.optString("ssdd"));
				bean.setSszt(obj.optString("sszt"));
				bean.setKgsj(obj.optString("kgsj"));
				bean.setJhjgsj(obj.optString("jhjgsj"));
				return bean;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Village detail with four counts read through optInt, so an absent count becomes 0 and cannot
	 * be told apart from a real zero. Returns null when result is missing or unreadable.
	 */
	public static PkcDetailBean getPkcDetail(JSONObject json){
		if(json.has("result")){
			try {
				PkcDetailBean bean=new PkcDetailBean();
				JSONObject obj=json.getJSONObject("result");
				bean.setPkcbh(obj.optString("pkcbh"));
				bean.setCunm(obj.optString("cunm"));
				bean.setXianqmc(obj.optString("xianqmc"));
				bean.setXiangzmc(obj.optString("xiangzmc"));
				bean.setLx(obj.optString("lx"));
				bean.setCmzhs(obj.optInt("cmzhs"));
				bean.setCmzrs(obj.optInt("cmzrs"));
				bean.setDsrnhs(obj.optInt("dsrnhs"));
				bean.setDsrrks(obj.optInt("dsrrks"));
				return  bean;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return  null;
	}

	/**
	 * Unlike the other result readers, this always returns a bean: an absent result gives an empty
	 * bean and a read failure gives a partly filled one. Order matters: pkhsx, zpyy and remark are
	 * set after the jtcy loop, so a bad family entry leaves those three unset.
	 */
	public static RuHuDetailBean getRuhuDetail(JSONObject json){
		RuHuDetailBean bean=new RuHuDetailBean();
		if(json.has("result")){
			try{
				JSONObject obj=json.getJSONObject("result");
				bean.setXq(obj.optString("ssxq"));
				bean.setXz(obj.optString("ssxz"));
				bean.setCj(obj.optString("ssc"));
				bean.setHzxm(obj.optString("hzxm"));
				bean.setSfzh(obj.optString("hzsfzh"));
				bean.setJtrk(obj.optString("jtrks"));
				bean.setLxfs(obj.optString("hzlxfs"));
				bean.setCbh(obj.optString("cbh"));
				bean.setPkhbh(obj.optString("pkhbh"));
				if(obj.has("jtcy")){
					ArrayList<FamilyInfoBean> mfamilylist=new ArrayList<>();
					JSONArray ary=obj.getJSONArray("jtcy");
					for(int i=0;i<ary.length();i++){
						FamilyInfoBean familyBean=new FamilyInfoBean();
						JSONObject oobj=ary.getJSONObject(i);
						familyBean.setXm(oobj.optString("xm"));
						familyBean.setXb(oobj.optString("xb"));
						// yhzgx is stored as Gx and jkzk as Jk. getRegisterBean repeats exactly
						// this mapping for jtcy, so the two must change together.
						familyBean.setGx(oobj.optString("yhzgx"));
						familyBean.setHyzk(oobj.optString("hyzk"));
						familyBean.setSfzh(oobj.optString("sfzh"));
						familyBean.setJyjxqk(oobj.optString("jyjxqk"));
						familyBean.setJk(oobj.optString("jkzk"));
						familyBean.setLxfs(oobj.optString("lxfs"));
						mfamilylist.add(familyBean);
					}
					bean.setMfamilylist(mfamilylist);
				}
				bean.setPkhsx(obj.optString("pkhsx"));
				bean.setZpyy(obj.optString("zpyy"));
				bean.setBz(obj.optString("remark"));
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return bean;
	}

	/**
	 * Reads four optional arrays straight from the given object. All share one try, so any failure
	 * returns null rather than a partial result. On success qtxmList is never null, while pkhList,
	 * pkcList and tcxmList stay unset when their keys are missing.
	 */
	public static HelpObjectBean getObjectBean(JSONObject json){
		HelpObjectBean bean=null;

		try {
			bean=new HelpObjectBean();
			if(json.has("pkhList")){
				ArrayList<PkhListBean> mPkhlist=new ArrayList<>();
				JSONArray pkhary=json.getJSONArray("pkhList");
				for(int i=0;i<pkhary.length();i++){
					JSONObject pkhObj=pkhary.getJSONObject(i);
					PkhListBean pkhBean=new PkhListBean();
					// The household rows read hz into Xm and zjh into Sfzh, the same renaming
					// getmpoplelist uses; sfdqjd is kept as sent.
					pkhBean.setXm(pkhObj.optString("hz"));
					pkhBean.setSfzh(pkhObj.optString("zjh"));
					pkhBean.setPkhbh(pkhObj.optString("pkhbh"));
					pkhBean.setXq(pkhObj.optString("ssxq"));
					pkhBean.setXz(pkhObj.optString("ssxz"));
					pkhBean.setCun(pkhObj.optString("ssc"));
					pkhBean.setSfdqjd(pkhObj.optString("sfdqjd"));
					mPkhlist.add(pkhBean);
				}
				bean.setPkhList(mPkhlist);
			}
			if(json.has("pkcList")){
				ArrayList<PkcListBean> mPkclist=new ArrayList<>();
				JSONArray pkcary=json.getJSONArray("pkcList");
				for(int j=0;j<pkcary.length();j++){
					JSONObject pkcObj=pkcary.getJSONObject(j);
					PkcListBean pkcBean=new PkcListBean();
					pkcBean.setPkcbh(pkcObj.optString("pkcbh"));
					pkcBean.setXq(pkcObj.optString("xianqmc"));
					pkcBean.setXz(pkcObj.optString("xiangzmc"));
					pkcBean.setCun(pkcObj.optString("cunm"));
					mPkclist.add(pkcBean);
				}
				bean.setPkcList(mPkclist);
			}
			if(json.has("tcxmList")){
				ArrayList<ObjectBean> mtcxmlist=new ArrayList<>();
				JSONArray tcxmary=json.getJSONArray("tcxmList");
				for(int k=0;k<tcxmary.length();k++){
					JSONObject tcxmObj=tcxmary.getJSONObject(k);
					ObjectBean mtcxmbean=new ObjectBean();
					mtcxmbean.setId(tcxmObj.optString("id"));
					mtcxmbean.setXmmc(tcxmObj.optString("xmmc"));
					mtcxmlist.add(mtcxmbean);
				}
				bean.setTcxmList(mtcxmlist);
			}
			if(json.has("qtxmList")){
				ArrayList<ObjectBean> mqtxmlist=new ArrayList<>();
				JSONArray mqtxmary=json.getJSONArray("qtxmList");
				for(int l=0;l<mqtxmary.length();l++){
					JSONObject qtxmObj=mqtxmary.getJSONObject(l);
					ObjectBean mqtxmbean=new ObjectBean();
					mqtxmbean.setId(qtxmObj.optString("id"));
					mqtxmbean.setXmmc(qtxmObj.optString("xmmc"));
					mqtxmlist.add(mqtxmbean);
				}
				bean.setQtxmList(mqtxmlist);
			}else{
				ArrayList<ObjectBean> mqtxmlist=new ArrayList<>();
				bean.setQtxmList(mqtxmlist);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			bean=null;
		}
		return bean;
	}

	/**
	 * Profile reader that returns null if result is absent or any nested read fails. Three
	 * optional lists follow the text fields: zwMap as GetKeys code/value pairs, lsList as LsBean
	 * items holding only name, and areaMap as GWBean options stored through setMxqlist.
	 */
	public static BfrBean getMyInfo(JSONObject json){
		if(json.has("result")){
			try{
				JSONObject obj=json.getJSONObject("result");
				BfrBean bean=new BfrBean();
				bean.setId(obj.optString("id"));
				bean.setApid(obj.optString("apid"));
				bean.setXm(obj.optString("xm"));
				bean.setZw(obj.optString("zw"));
				bean.setZwmc(obj.optString("zwmc"));
				bean.setDwmc(obj.optString("dwmc"));
				bean.setLxdh(obj.optString("lxdh"));
				bean.setLs(obj.optString("ls"));
				bean.setmUrl(obj.optString("url"));
				bean.setSsdq(obj.optString("ssdq"));
				bean.setSdqName(obj.optString("ssdqName"));
				if(obj.has("zwMap")){
					ArrayList<GetKeys> mlist=new ArrayList<GetKeys>();
					JSONArray ary=obj.getJSONArray("zwMap");
					for(int i=0;i<ary.length();i++){
						JSONObject gobj=ary.getJSONObject(i);
						GetKeys key=new GetKeys();
						key.setKey(gobj.optString("code"));
						key.setValue(gobj.optString("value"));
						mlist.add(key);
					}
					bean.setMlist(mlist);
				}
				if(obj.has("lsList")){
					ArrayList<LsBean> mlslist=new ArrayList<LsBean>();
					JSONArray lsary=obj.getJSONArray("lsList");
					for(int j=0;j<lsary.length();j++){
						JSONObject lsobj=lsary.getJSONObject(j);
						LsBean lsbean=new LsBean();
						lsbean.setName(lsobj.optString("name"));
						mlslist.add(lsbean);
					}
					bean.setMlslist(mlslist);
				}
				if(obj.has("areaMap")){
					ArrayList<GWBean> mdqlist=new ArrayList<>();
					JSONArray lsary=obj.getJSONArray("areaMap");
					for(int j=0;j<lsary.length();j++){
						JSONObject lsobj=lsary.getJSONObject(j);
						GWBean dqbean=new GWBean();
						dqbean.setCode(lsobj.optString("code"));
						dqbean.setValue(lsobj.optString("value"));
						mdqlist.add(dqbean);
					}
					bean.setMxqlist(mdqlist);
				}
				return bean;
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Detail of one item with title, releaseTime and body read from result. Null when result is
	 * missing or not an object.
	 */
	public static ZthdBean getZthdDetail(JSONObject json){
		if(json.has("result")){
			try{
				JSONObject obj=json.getJSONObject("result");
				ZthdBean bean=new ZthdBean();
				bean.setTitle(obj.optString("title"));
				bean.setReleaseTime(obj.optString("releaseTime"));
				bean.setBody(obj.optString("body"));
				return bean;
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return null;
	}


	/**
	 * Reads the list array from the given object and, unlike getZthdDetail, also copies href.
	 * Returns null when list is absent or any element fails, never a partial list.
	 */
	public static ArrayList<ZthdBean> getZthdlist(JSONObject json){
		if(json.has("list")){
			ArrayList<ZthdBean> list=new ArrayList<>();
			try{
				JSONArray ary=json.getJSONArray("list");
				for(int i=0;i<ary.length();i++){
					ZthdBean bean=new ZthdBean();
					JSONObject obj=ary.getJSONObject(i);
					bean.setTitle(obj.optString("title"));
					bean.setReleaseTime(obj.optString("releaseTime"));
					bean.setBody(obj.optString("body"));
					bean.setHref(obj.optString("href"));
					list.add(bean);
				}
				return list;
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return null;
	}
	//我的求助详情4（已解决）
	public static HelpWdqzDetailBean3 getWdqzBean4(JSONObject json){
		// Built from result, with replies under qzhdList. hdpj is read once at the top level here,
		// whereas getWdqzBean2 reads it per reply, and reply entries in this variant carry no id.
		// Returns null on a missing result or any read error.
		if(json.has("result")){
			HelpWdqzDetailBean3 bean=new HelpWdqzDetailBean3();
			try{
				JSONObject obj=json.getJSONObject("result");
				bean.setId(obj.optString("id"));
				bean.setXm(obj.optString("fbr"));
				bean.setQzsj(obj.optString("fbsj"));
				bean.setQzlx(obj.optString("qzlx"));
				bean.setQzdw(obj.optString("qzdw"));
				bean.setCzwt(obj.optString("czwt"));
				bean.setQzxq(obj.optString("qzxq"));
				bean.setHdpj(obj.optString("hdpj"));
				if(obj.has("qzhdList")){
					ArrayList<QzptPLListBean> mlist=new ArrayList<>();
					JSONArray ary=obj.getJSONArray("qzhdList");
					for(int i=0;i<ary.length();i++){
						QzptPLListBean mplbean=new QzptPLListBean();
						JSONObject plobj=ary.getJSONObject(i);
						mplbean.setName(plobj.optString("dfr"));
						mplbean.setSj(plobj.optString("dfsj"));
						mplbean.setJdnr(plobj.optString("qzhdnr"));
						mlist.add(mplbean);
					}
					bean.setmPLlist(mlist);
				}
				return bean;
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return null;
	}
	//我的求助详情2（处理中）
	public static HelpWdqzDetailBean2 getWdqzBean2(JSONObject json){
		// Adds household and contact fields (hzxm, dz, qzrlxdh, pkhlxfs) to the common fields.
		// Each reply entry keeps its own id and hdpj. Returns null if result is missing or any
		// reply entry fails.
		if(json.has("result")){
			HelpWdqzDetailBean2 bean=new HelpWdqzDetailBean2();
			try{
				JSONObject obj=json.getJSONObject("result");
				bean.setId(obj.optString("id"));
				bean.setXm(obj.optString("fbr"));
				bean.setQzsj(obj.optString("fbsj"));
				bean.setQzlx(obj.optString("qzlx"));
				bean.setQzdw(obj.optString("qzdw"));
				bean.setCzwt(obj.optString("czwt"));
				bean.setQzxq(obj.optString("qzxq"));
				bean.setHzxm(obj.optString("hzxm"));
				bean.setDz(obj.optString("dz"));
				bean.setQzrlxdh(obj.optString("qzrlxdh"));
				bean.setPkhlxfs(obj.optString("pkhlxfs"));
				if(obj.has("qzhdList")){
					ArrayList<QzptPLListBean> mlist=new ArrayList<>();
					JSONArray ary=obj.getJSONArray("qzhdList");
					for(int i=0;i<ary.length();i++){
						QzptPLListBean mplbean=new QzptPLListBean();
						JSONObject plobj=ary.getJSONObject(i);
						mplbean.setId(plobj.optString("id"));
						mplbean.setName(plobj.optString("dfr"));
						mplbean.setSj(plobj.optString("dfsj"));
						mplbean.setJdnr(plobj.optString("qzhdnr"));
						mplbean.setHdpj(plobj.optString("hdpj"));
						mlist.add(mplbean);
					}
					bean.setmPLlist(mlist);
				}
				return bean;
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return null;
	}
	/**
	 * Same common and contact fields as getWdqzBean2, but instead of replies it loads two option
	 * lists, qzlxMap and qzdwMap, as WTLXBean and QZDWBean code/value pairs. Null is returned on a
	 * missing result or any read error.
	 */
	public static HelpWdqzDetailBean getWdqzBean(JSONObject json){
		if(json.has("result")){
			HelpWdqzDetailBean bean=new HelpWdqzDetailBean();
			try{
				JSONObject obj=json.getJSONObject("result");
				bean.setId(obj.optString("id"));
				bean.setXm(obj.optString("fbr"));
				bean.setQzsj(obj.optString("fbsj"));
				bean.setQzlx(obj.optString("qzlx"));
				bean.setQzdw(obj.optString("qzdw"));
				bean.setCzwt(obj.optString("czwt"));
				bean.setQzxq(obj.optString("qzxq"));
				bean.setHzxm(obj.optString("hzxm"));
				bean.setDz(obj.optString("dz"));
				bean.setQzrlxdh(obj.optString("qzrlxdh"));
				bean.setPkhlxfs(obj.optString("pkhlxfs"));
				if(obj.has("qzlxMap")){
					ArrayList<WTLXBean> mwtlxBeanlist=new ArrayList<>();
					JSONArray wtary=obj.getJSONArray("qzlxMap");
					for(int i=0;i<wtary.length();i++){
						JSONObject wtobj=wtary.getJSONObject(i);
						WTLXBean wtbean=new WTLXBean();
						wtbean.setCode(wtobj.optString("code"));
						wtbean.setValue(wtobj.optString("value"));
						mwtlxBeanlist.add(wtbean);
					}
					bean.setMwtlxBeanlist(mwtlxBeanlist);
				}
				if(obj.has("qzdwMap")){
					ArrayList<QZDWBean> mwtlxBeanlist=new ArrayList<>();
					JSONArray wtary=obj.getJSONArray("qzdwMap");
					for(int i=0;i<wtary.length();i++){
						JSONObject wtobj=wtary.getJSONObject(i);
						QZDWBean wtbean=new QZDWBean();
						wtbean.setCode(wtobj.optString("code"));
						wtbean.setValue(wtobj.optString("value"));
						mwtlxBeanlist.add(wtbean);
					}
					bean.setMqzdwBeanlist(mwtlxBeanlist);
				}
				return bean;
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Row mapping: qzlx to Wtlx, fbsj to Sj, qzxq to Qznr and qzzt to State. Returns null when
	 * list is absent or any element fails, so an empty list always means the server sent an empty
	 * array.
	 */
	public static ArrayList<QzptListBean> getWoqzlist(JSONObject json){
		if(json.has("list")){
			ArrayList<QzptListBean> list=new ArrayList<>();
			try{
				JSONArray ary=json.getJSONArray("list");
				for(int i=0;i<ary.length();i++){
					JSONObject obj=ary.getJSONObject(i);
					QzptListBean bean=new QzptListBean();
					bean.setId(obj.optString("id"));
					bean.setWtlx(obj.optString("qzlx"));
					bean.setSj(obj.optString("fbsj"));
					bean.setQzdw(obj.optString("qzdw"));
					bean.setQznr(obj.optString("qzxq"));
					bean.setState(obj.optString("qzzt"));
					list.add(bean);
				}
				return list;
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return null;
	}



	/**
	 * Reads up to four stage arrays, dyjd, dejd, dsanjd and dsjd, into the One, Two, Three and
	 * Fore lists. One try spans all four, so an error in a later stage leaves the earlier stages
	 * set and the later ones unset. The bean is always returned, never null.
	 */
	public static ListTimeBeanXm getlistTimeBeanXm(JSONObject json){
		ListTimeBeanXm mBean=new ListTimeBeanXm();
		try{
			if(json.has("dyjd")){
				ArrayList<ZfdaListBeanXm> mOnelist = new ArrayList<>();
				JSONArray ary=json.getJSONArray("dyjd");
				for(int i=0;i<ary.length();i++){
					JSONObject obj=ary.getJSONObject(i);
					ZfdaListBeanXm bean=new ZfdaListBeanXm();
					// Entries keep only createDate and id; which stage an entry belongs to is
					// known only from the list it lands in.
					bean.setCreateDate(obj.optString("createDate"));
					bean.setId(obj.optString("id"));
					mOnelist.add(bean);
				}
				mBean.setOneJdlist(mOnelist);
			}
			if(json.has("dejd")){
				ArrayList<ZfdaListBeanXm> mTwolist = new ArrayList<>();
				JSONArray ary=json.getJSONArray("dejd");
				for(int i=0;i<ary.length();i++){
					JSONObject obj=ary.getJSONObject(i);
					ZfdaListBeanXm bean=new ZfdaListBeanXm();
					bean.setCreateDate(obj.optString("createDate"));
					bean.setId(obj.optString("id"));
					mTwolist.add(bean);
				}
				mBean.setTwoJdlist(mTwolist);
			}
			if(json.has("dsanjd")){
				ArrayList<ZfdaListBeanXm> mThreelist = new ArrayList<>();
				JSONArray ary=json.getJSONArray("dsanjd");
				for(int i=0;i<ary.length();i++){
					JSONObject obj=ary.getJSONObject(i);
					ZfdaListBeanXm bean=new ZfdaListBeanXm();
					bean.setCreateDate(obj.optString("createDate"));
					bean.setId(obj.optString("id"));
					mThreelist.add(bean);
				}
				mBean.setThreeJdlist(mThreelist);
			}
			if(json.has("dsjd")){
				ArrayList<ZfdaListBeanXm> mforelist = new ArrayList<>();
				JSONArray ary=json.getJSONArray("dsjd");
				for(int i=0;i<ary.length();i++){
					JSONObject obj=ary.getJSONObject(i);
					ZfdaListBeanXm bean=new ZfdaListBeanXm();
					bean.setCreateDate(obj.optString("createDate"));
					bean.setId(obj.optString("id"));
					mforelist.add(bean);
				}
				mBean.setForeJdlist(mforelist);
			}
		}catch (JSONException e){
			e.printStackTrace();
		}
		return mBean;
	}


	/**
	 * Same four-stage layout as getlistTimeBeanXm, with each entry carrying cbh, createDate, jd
	 * and pkcbh as a ZfdaRcListBean, the type getzfdaRclist also produces.
	 */
	public static ListTimeBeanRc getlistTimeBeanRc(JSONObject json){
		ListTimeBeanRc mBean=new ListTimeBeanRc();
		try{
			if(json.has("dyjd")){
				ArrayList<ZfdaRcListBean> mOnelist = new ArrayList<>();
				JSONArray ary=json.getJSONArray("dyjd");
				for(int i=0;i<ary.length();i++){
					JSONObject obj=ary.getJSONObject(i);
					ZfdaRcListBean bean=new ZfdaRcListBean();
					bean.setCbh(obj.optString("cbh"));
					bean.setCreateDate(obj.optString("createDate"));
					bean.setJd(obj.optString("jd"));
					bean.setPkcbh(obj.optString("pkcbh"));
					mOnelist.add(bean);
				}
				mBean.setOneJdlist(mOnelist);
			}
			if(json.has("dejd")){
				ArrayList<ZfdaRcListBean> mTwolist = new ArrayList<>();
				JSONArray ary=json.getJSONArray("dejd");
				for(int i=0;i<ary.length();i++){
					JSONObject obj=ary.getJSONObject(i);
					ZfdaRcListBean bean=new ZfdaRcListBean();
					bean.setCbh(obj.optString("cbh"));
					bean.setCreateDate(obj.optString("createDate"));
					bean.setJd(obj.optString("jd"));
					bean.setPkcbh(obj.optString("pkcbh"));
					mTwolist.add(bean);
				}
				mBean.setTwoJdlist(mTwolist);
			}
			if(json.has("dsanjd")){
				ArrayList<ZfdaRcListBean> mThreelist = new ArrayList<>();
				JSONArray ary=json.getJSONArray("dsanjd");
				for(int i=0;i<ary.length();i++){
					JSONObject obj=ary.getJSONObject(i);
					ZfdaRcListBean bean=new ZfdaRcListBean();
					bean.setCbh(obj.optString("cbh"));
					bean.setCreateDate(obj.optString("createDate"));
					bean.setJd(obj.optString("jd"));
					bean.setPkcbh(obj.optString("pkcbh"));
					mThreelist.add(bean);
				}
				mBean.setThreeJdlist(mThreelist);
			}
			if(json.has("dsjd")){
				ArrayList<ZfdaRcListBean> mforelist = new ArrayList<>();
				JSONArray ary=json.getJSONArray("dsjd");
				for(int i=0;i<ary.length();i++){
					JSONObject obj=ary.getJSONObject(i);
					ZfdaRcListBean bean=new ZfdaRcListBean();
					bean.setCbh(obj.optString("cbh"));
					bean.setCreateDate(obj.optString("createDate"));
					bean.setJd(obj.optString("jd"));
					bean.setPkcbh(obj.optString("pkcbh"));
					mforelist.add(bean);
				}
				mBean.setForeJdlist(mforelist);
			}
		}catch (JSONException e){
			e.printStackTrace();
		}
		return mBean;
	}


	/**
	 * Same four-stage layout again, producing TimeBean entries whose time comes from createDate.
	 * The shared try means the stages after a failure are simply missing from the bean.
	 */
	public static ListTimeBean getlistTimeBean(JSONObject json){
		ListTimeBean mBean=new ListTimeBean();
		try{
			if(json.has("dyjd")){
				ArrayList<TimeBean> mOnelist = new ArrayList<>();
				JSONArray ary=json.getJSONArray("dyjd");
				for(int i=0;i<ary.length();i++){
					JSONObject obj=ary.getJSONObject(i);
					TimeBean bean=new TimeBean();
					bean.setTime(obj.optString("createDate"));
					bean.setBfrxm(obj.optString("bfrxm"));
					bean.setId(obj.optString("id"));
					bean.setPkhbh(obj.optString("pkhbh"));
					mOnelist.add(bean);
				}
				mBean.setOneJdlist(mOnelist);
			}
			if(json.has("dejd")){
				ArrayList<TimeBean> mTwolist = new ArrayList<>();
				JSONArray ary=json.getJSONArray("dejd");
				for(int i=0;i<ary.length();i++){
					JSONObject obj=ary.getJSONObject(i);
					TimeBean bean=new TimeBean();
					bean.setTime(obj.optString("createDate"));
					bean.setBfrxm(obj.optString("bfrxm"));
					bean.setId(obj.optString("id"));
					bean.setPkhbh(obj.optString("pkhbh"));
					mTwolist.add(bean);
				}
				mBean.setTwoJdlist(mTwolist);
			}
			// dsanjd feeds the third list and dsjd, checked next, the fourth. The keys look alike,
			// so they are easy to swap when editing any of the three stage readers.
			if(json.has("dsanjd")){
				ArrayList<TimeBean> mThreelist = new ArrayList<>();
				JSONArray ary=json.getJSONArray("dsanjd");
				for(int i=0;i<ary.length();i++){
					JSONObject obj=ary.getJSONObject(i);
					TimeBean bean=new TimeBean();
					bean.setTime(obj.optString("createDate"));
					bean.setBfrxm(obj.optString("bfrxm"));
					bean.setId(obj.optString("id"));
					bean.setPkhbh(obj.optString("pkhbh"));
					mThreelist.add(bean);
				}
				mBean.setThreeJdlist(mThreelist);
			}
			if(json.has("dsjd")){
				ArrayList<TimeBean> mforelist = new ArrayList<>();
				JSONArray ary=json.getJSONArray("dsjd");
				for(int i=0;i<ary.length();i++){
					JSONObject obj=ary.getJSONObject(i);
					TimeBean bean=new TimeBean();
					bean.setTime(obj.optString("createDate"));
					bean.setBfrxm(obj.optString("bfrxm"));
					bean.setId(obj.optString("id"));
					bean.setPkhbh(obj.optString("pkhbh"));
					mforelist.add(bean);
				}
				mBean.setForeJdlist(mforelist);
			}
		}catch (JSONException e){
			e.printStackTrace();
		}
		return mBean;
	}

	/**
	 * Reads result into NoteWyDetailBean; the bfxq key is stored through setQzxq. Null on a
	 * missing result or a failed read.
	 */
	public static NoteWyDetailBean getWobjDetailBean(JSONObject json){
		if(json.has("result")){
			NoteWyDetailBean bean=new NoteWyDetailBean();
			try{
				JSONObject obj=json.getJSONObject("result");
				bean.setId(obj.optString("id"));
				bean.setPkhbh(obj.optString("pkhbh"));
				bean.setXm(obj.optString("xm"));
				bean.setJtrks(obj.optString("jtrks"));
				bean.setDz(obj.optString("dz"));
				bean.setQzxq(obj.optString("bfxq"));
				bean.setCzwt(obj.optString("czwt"));
				return bean;
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * The list is created up front, but the method returns null, not this empty list, when list is
	 * absent or any element fails. Only a fully parsed array is ever returned.
	 */
	public static ArrayList<NoteWyBean> getWdbjlist(JSONObject json){
		ArrayList<NoteWyBean> mlist=new ArrayList<>();
		if(json.has("list")){
			try{
				JSONArray ary=json.getJSONArray("list");
				for(int i=0;i<ary.length();i++){
					NoteWyBean bean=new NoteWyBean();
					JSONObject obj=ary.getJSONObject(i);
					bean.setId(obj.optString("id"));
					bean.setPkhbh(obj.optString("pkhbh"));
					bean.setFbsj(obj.optString("fbsj"));
					bean.setQzxq(obj.optString("qzxq"));
					bean.setQzzt(obj.optString("qzzt"));
					bean.setFlag(obj.optString("flag"));
					mlist.add(bean);
				}
				return mlist;
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return null;
	}


	/**
	 * Mirrors getWdbjlist for another row type, with qzlx in Wtlx and fbsj in Qzsj. The same null
	 * rules apply for a missing key and for a failed element.
	 */
	public static ArrayList<NoteYJJListBean> getYjjlist(JSONObject json){
		ArrayList<NoteYJJListBean> mlist=new ArrayList<>();
		if(json.has("list")){
			try{
				JSONArray ary=json.getJSONArray("list");
				for(int i=0;i<ary.length();i++){
					NoteYJJListBean bean=new NoteYJJListBean();
					JSONObject obj=ary.getJSONObject(i);
					bean.setId(obj.optString("id"));
					bean.setPkhbh(obj.optString("pkhbh"));
					bean.setWtlx(obj.optString("qzlx"));
					bean.setQzdw(obj.optString("qzdw"));
					bean.setQzxq(obj.optString("qzxq"));
					bean.setQzzt(obj.optString("qzzt"));
					bean.setQzsj(obj.optString("fbsj"));
					mlist.add(bean);
				}
				return mlist;
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Turns a bare code/value array into QZDWBean options. Any non-object element makes it return
	 * null rather than a shortened list.
	 */
	public static ArrayList<QZDWBean> getDwList(JSONArray json){
		ArrayList<QZDWBean> mQlist=new ArrayList<>();
		try {
			for(int j=0;j<json.length();j++){
				JSONObject wobj=json.getJSONObject(j);
				QZDWBean qbean=new QZDWBean();
				qbean.setCode(wobj.optString("code"));
				qbean.setValue(wobj.optString("value"));
				mQlist.add(qbean);
			}
			return mQlist;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The five text fields are copied before the try, so they are always set. The option lists
	 * qzlxMap and qzdwMap are filled inside it, and a failure in the first skips the second. The
	 * bean is always returned.
	 */
	public static ReleaseHelpBean getHelpBean(JSONObject json){
		ReleaseHelpBean bean=new ReleaseHelpBean();
		bean.setId(json.optString("id"));
		bean.setPkhbh(json.optString("pkhbh"));
		bean.setXm(json.optString("xm"));
		bean.setDz(json.optString("dz"));
		bean.setJtrks(json.optString("jtrks"));
		try{
			if(json.has("qzlxMap")){
				ArrayList<WTLXBean> mWlist=new ArrayList<>();
				JSONArray ary=json.getJSONArray("qzlxMap");
				for(int i=0;i<ary.length();i++){
					WTLXBean wbean=new WTLXBean();
					JSONObject wobj=ary.getJSONObject(i);
					wbean.setCode(wobj.optString("code"));
					wbean.setValue(wobj.optString("value"));
					mWlist.add(wbean);
				}
				bean.setmWtlxlist(mWlist);
			}
			if(json.has("qzdwMap")){
				ArrayList<QZDWBean> mQlist=new ArrayList<>();
				JSONArray qary=json.getJSONArray("qzdwMap");
				for(int j=0;j<qary.length();j++){
					QZDWBean qbean=new QZDWBean();
					JSONObject wobj=qary.getJSONObject(j);
					qbean.setCode(wobj.optString("code"));
					qbean.setValue(wobj.optString("value"));
					mQlist.add(qbean);
				}
				bean.setmQzdwlist(mQlist);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * Parses each household list row, with village and region names, on its own. A non-object
	 * element is skipped and the rest are kept.
	 */
	public static ArrayList<NoteListBean> getNotelist(JSONArray ary){
		ArrayList<NoteListBean> mlist=new ArrayList<NoteListBean>();
		for(int i=0;i<ary.length();i++){
			NoteListBean bean=new NoteListBean();
			try {
				JSONObject obj=ary.getJSONObject(i);
				bean.setCbh(obj.optString("cbh"));
				bean.setFqnd(obj.optString("fqnd"));
				bean.setHz(obj.optString("hz"));
				bean.setJd(obj.optString("jd"));
				bean.setLxfs(obj.optString("lxfs"));
				bean.setPkhbh(obj.optString("pkhbh"));
				bean.setSsc(obj.optString("ssc"));
				bean.setSsxq(obj.optString("ssxq"));
				bean.setSsxz(obj.optString("ssxz"));
				bean.setZjh(obj.optString("zjh"));
				bean.setJtrks(obj.optString("jtrks"));
				mlist.add(bean);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return mlist;
	}

	/**
	 * Copies many project fields from result, all as strings, including the fund names and amounts
	 * for each level. Null when result is missing or unreadable.
	 */
	public static QtxmDetailInfoVo getQtxmDetail(JSONObject json){
		if(json.has("result")){
			QtxmDetailInfoVo  vo=new QtxmDetailInfoVo();
			try {
				JSONObject obj=json.getJSONObject("result");
				vo.setId(obj.optString("id"));
				vo.setXmbh(obj.optString("xmbh"));
				vo.setXq(obj.optString("xq"));
				vo.setXmmc(obj.optString("xmmc"));
				vo.setXmzynr(obj.optString("xmzynr"));
				vo.setSsdw(obj.optString("ssdw"));
				vo.setSsdd(obj.optString("ssdd"));
				vo.setZtr(obj.optString("ztr"));
				vo.setSjczmc(obj.optString("sjczmc"));
				vo.setSjczzjsl(obj.optString("sjczzjsl"));
				vo.setShijczmc(obj.optString("shijczmc"));
				vo.setShijczzjsl(obj.optString("shijczzjsl"));
				vo.setXjyxczzjmc(obj.optString("xjyxczzjmc"));
				vo.setXjyxczzjsl(obj.optString("xjyxczzjsl"));
				vo.setZczj(obj.optString("zczj"));
				vo.setNsy(obj.optString("nsy"));
				vo.setFpcsy(obj.optString("fpcsy"));
				vo.setFpnhsy(obj.optString("fpnhsy"));
				vo.setKgsj(obj.optString("kgsj"));
				vo.setJhjgsj(obj.optString("jhjgsj"));
				vo.setMqxmjz(obj.optString("mqxmjz"));
				vo.setCzzykn(obj.optString("czzykn"));
				vo.setNd(obj.optString("nd"));
				vo.setJd(obj.optString("jd"));
				return vo;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Reads the qtxmList array from the given object and returns null if that key is missing or
	 * any element fails. getObjectBean reads the same key into ObjectBean items with only id and
	 * xmmc.
	 */
	public static ArrayList<QtxmListInfoVo> getQtxmlist(JSONObject json){
		if(json.has("qtxmList")){
			ArrayList<QtxmListInfoVo> list=new ArrayList<QtxmListInfoVo>();
			try {
				JSONArray ary=json.getJSONArray("qtxmList");
				for(int i=0;i<ary.length();i++){
					QtxmListInfoVo bean=new QtxmListInfoVo();
					JSONObject obj=ary.getJSONObject(i);
					bean.setId(obj.optString("id"));
					bean.setXmmc(obj.optString("xmmc"));
					bean.setSszt(obj.optString("sszt"));
					bean.setXmlx(obj.optString("xmlx"));
					list.add(bean);
				}
				return list;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Project detail from result with two optional arrays: xmbfz into XmbfzInfoVo and zjsy into
	 * ZjsyBean. Everything shares one try, so any failure returns null and discards the bean built
	 * so far.
	 */
	public static TcsyddzsxmDetailInfoVo getTcsyDetail(JSONObject json){
		if(json.has("result")){
			try {
				JSONObject obj=json.getJSONObject("result");
				TcsyddzsxmDetailInfoVo vo=new TcsyddzsxmDetailInfoVo();
				vo.setId(obj.optString("id"));
				vo.setXmbh(obj.optString("xmbh"));
				vo.setXmmc(obj.optString("xmmc"));
				vo.setZynr(obj.optString("zynr"));
				vo.setSszt(obj.optString("sszt"));
				vo.setSsdd(obj.optString("ssdd"));
				vo.setKgsj(obj.optString("kgsj"));
				vo.setJhjgsj(obj.optString("jhjgsj"));
				vo.setLczt(obj.optString("lczt"));
				vo.setXmjz(obj.optString("xmjz"));
				vo.setXmlx(obj.optString("xmlx"));
				vo.setSjsy(obj.optString("sjsy"));
				vo.setSjfpnh(obj.optString("sjfpnh"));
				vo.setNsy(obj.optString("nsy"));
				vo.setJzfpbfzjsy(obj.optString("jzfpbfzjsy"));
				vo.setFphs(obj.optString("fphs"));
				vo.setPgfx(obj.optString("pgfx"));
				vo.setXmyxqkfx(obj.optString("xmyxqkfx"));
				vo.setSjje(obj.optString("sjje"));
				vo.setShijje(obj.optString("shijje"));
				vo.setXqptje(obj.optString("xqptje"));
				vo.setQtje(obj.optString("qtje"));
				vo.setZc(obj.optString("zc"));
				vo.setYt(obj.optString("yt"));
				vo.setCzwt(obj.optString("czwt"));
				vo.setNd(obj.optString("nd"));
				vo.setJd(obj.optString("jd"));
				vo.setXmmcbg(obj.optString("xmmcbg"));
				vo.setZynrbg(obj.optString("zynrbg"));
				vo.setSsztbg(obj.optString("ssztbg"));
				vo.setSsddbg(obj.optString("ssddbg"));
				vo.setXmycbh(obj.optString("xmycbh"));
				vo.setSssjytxf(obj.optString("sssjytxf"));
				vo.setBz(obj.optString("bz"));
				if(obj.has("xmbfz")){
					ArrayList<XmbfzInfoVo> mbfinfo=new ArrayList<>();
					// The array is fetched with optJSONArray once has has confirmed the key. Each
					// entry is then read with getJSONObject, which throws for a non-object entry
					// and sends the method to its null return.
					JSONArray bfzary=obj.optJSONArray("xmbfz");
					for(int k=0;k<bfzary.length();k++){
						JSONObject bfzobj=bfzary.getJSONObject(k);
						XmbfzInfoVo bfzBean=new XmbfzInfoVo();
						bfzBean.setXm(bfzobj.optString("xm"));
						bfzBean.setDw(bfzobj.optString("dw"));
						bfzBean.setZw(bfzobj.optString("zw"));
						bfzBean.setLxfs(bfzobj.optString("lxfs"));
						bfzBean.setZnzw(bfzobj.optString("znzw"));
						bfzBean.setBz(bfzobj.optString("bz"));
						mbfinfo.add(bfzBean);
					}
					vo.setXmbfz(mbfinfo);
				}
				if(obj.has("zjsy")){
					ArrayList<ZjsyBean> zjlist=new ArrayList<>();
					JSONArray zjary=obj.optJSONArray("zjsy");
					for(int m=0;m<zjary.length();m++){
						JSONObject zjobj=zjary.getJSONObject(m);
						ZjsyBean zjbean=new ZjsyBean();
						zjbean.setId(zjobj.optString("id"));
						zjbean.setSkdw(zjobj.optString("skdw"));
						zjbean.setBkdw(zjobj.optString("skje"));
						// The skje key holds the amount and is stored through setBkdw, so code
						// reading Bkdw gets that amount.
						zjbean.setYt(zjobj.optString("yt"));
						zjlist.add(zjbean);
					}
					vo.setZjsylist(zjlist);
				}
				return vo;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Reads tcsyddzsxmList with id, xmmc and sszt per row. Null when the key is missing or any
	 * element fails.
	 */
	public static ArrayList<TcsyddzsxmListInfoVo> getTclist(JSONObject json){
		if(json.has("tcsyddzsxmList")){
			ArrayList<TcsyddzsxmListInfoVo> list=new ArrayList<TcsyddzsxmListInfoVo>();
			try {
				JSONArray ary=json.getJSONArray("tcsyddzsxmList");
				for(int i=0;i<ary.length();i++){
					TcsyddzsxmListInfoVo bean=new TcsyddzsxmListInfoVo();
					JSONObject obj=ary.getJSONObject(i);
					bean.setId(obj.optString("id"));
					bean.setXmmc(obj.optString("xmmc"));
					bean.setSszt(obj.optString("sszt"));
					list.add(bean);
				}
				return list;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	/**
	 * Parses each household row: hz goes to Xm, zjh to Sfzh, region names come from ssxq, ssxz and
	 * ssc, and rdType and byhType are kept as sent. Bad elements are skipped.
	 */
	public static ArrayList<PopleBean> getmpoplelist(JSONArray arry){
		ArrayList<PopleBean> mlist=new ArrayList<PopleBean>();
		for(int i=0;i<arry.length();i++){
			try {
				JSONObject obj=arry.getJSONObject(i);
				PopleBean bean=new PopleBean();
				bean.setPkhbh(obj.optString("pkhbh"));
				bean.setXm(obj.optString("hz"));
				bean.setSfzh(obj.optString("zjh"));
				bean.setFqnd(obj.optString("fqnd"));
				bean.setXq(obj.optString("ssxq"));
				bean.setXz(obj.optString("ssxz"));
				bean.setCun(obj.optString("ssc"));
				bean.setJd(obj.optString("jd"));
				bean.setRdType(obj.optString("rdType"));
				bean.setByhType(obj.optString("byhType"));
				mlist.add(bean);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return mlist;
	}
	/**
	 * Takes the record object itself, not a result wrapper, and always returns a bean. Text fields
	 * are set before and after the lists, outside any try. xmxx and zjsyqk each have their own
	 * try, so a broken list leaves only that list unset while every field from qtsrly on is still
	 * copied.
	 */
	public static JjbrcxxInfoVoBean getJjBean(JSONObject json){
		JjbrcxxInfoVoBean bean=new JjbrcxxInfoVoBean();
		bean.setCbh(json.optString("cbh"));
		bean.setPkcbh(json.optString("pkcbh"));
		bean.setCunm(json.optString("cunm"));
		bean.setXianqbh(json.optString("xianqbh"));
		bean.setXiangzbh(json.optString("xiangzbh"));
		bean.setXianqmc(json.optString("xianqmc"));
		bean.setXiangzmc(json.optString("xiangzmc"));
		bean.setUser(json.optString("user"));
		bean.setLx(json.optString("lx"));
		// The four household and population counts use optInt, giving 0 when absent; all income
		// fields stay strings.
		bean.setCmzhs(json.optInt("cmzhs"));
		bean.setCmzrs(json.optInt("cmzrs"));
		bean.setDsrnhs(json.optInt("dsrnhs"));
		bean.setDsrrks(json.optInt("dsrrks"));
		bean.setQnnjtsr(json.optString("qnnjtsr"));
		bean.setQnzjjysr(json.optString("qnzjjysr"));
		bean.setQnsjjfbsr(json.optString("qnsjjfbsr"));
		bean.setQntzsy(json.optString("qntzsy"));
		bean.setQnqtsr(json.optString("qnqtsr"));
		bean.setSrmx(json.optString("srmx"));
		bean.setZj(json.optString("zj"));
		bean.setNjtsr(json.optString("njtsr"));
		bean.setZjjyxsr(json.optString("zjjyxsr"));
		bean.setSjjfbsr(json.optString("sjjfbsr"));
		bean.setTzsy(json.optString("tzsy"));
		bean.setQtsr(json.optString("qtsr"));
		bean.setYjjtsr(json.optString("yjjtsr"));
		// xmxx uses the same XmInfoVo mapping as the xmxxList in getshcxbean, with xmyxqkfx
		// feeding Lspj.
		if(json.has("xmxx")){
			try{
				ArrayList<XmInfoVo> mlist=new ArrayList<>();
				JSONArray ary=json.getJSONArray("xmxx");
				for(int i=0;i<ary.length();i++){
					JSONObject obj=ary.getJSONObject(i);
					XmInfoVo xbean=new XmInfoVo();
					xbean.setId(obj.optString("id"));
					xbean.setPkcbh(obj.optString("pkcbh"));
					xbean.setXmmc(obj.optString("xmmc"));
					xbean.setXmdd(obj.optString("xmdd"));
					xbean.setXmsszt(obj.optString("xmsszt"));
					xbean.setXmzynr(obj.optString("xmzynr"));
					xbean.setXmkssj(obj.optString("xmkssj"));
					xbean.setXmjssj(obj.optString("xmjssj"));
					xbean.setXmjz(obj.optString("xmjz"));
					xbean.setMqsy(obj.optString("mqsy"));
					xbean.setYqnsy(obj.optString("yqnsy"));
					xbean.setSyfp(obj.optString("syfp"));
					xbean.setJxpg(obj.optString("jxpg"));
					xbean.setBz(obj.optString("bz"));
					xbean.setLspj(obj.optString("xmyxqkfx"));
					mlist.add(xbean);
				}
				bean.setXmxx(mlist);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		if(json.has("zjsyqk")){
			try{
				ArrayList<Zjsyqk> mzjlist=new ArrayList<>();
				JSONArray zjary=json.getJSONArray("zjsyqk");
				for(int j=0;j<zjary.length();j++){
					JSONObject zjobj=zjary.getJSONObject(j);
					Zjsyqk zbean=new Zjsyqk();
					// This Zjsyqk mapping also copies id and pkcbh, which getshcxbean leaves out
					// for the same bean type.
					zbean.setId(zjobj.optString("id"));
					zbean.setPkcbh(zjobj.optString("pkcbh"));
					zbean.setZjmc(zjobj.optString("zjmc"));
					zbean.setZjly(zjobj.optString("zjly"));
					zbean.setZjsl(zjobj.optString("zjsl"));
					zbean.setZjsyqk(zjobj.optString("zjsyqk"));
					mzjlist.add(zbean);
				}
				bean.setZjsyqk(mzjlist);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		bean.setQtsrly(json.optString("qtsrly"));
		bean.setQkfx(json.optString("qkfx"));
		bean.setPkcd(json.optString("pkcd"));
		bean.setTpnd(json.optString("tpnd"));
		bean.setJxbfcs(json.optString("jxbfcs"));
		bean.setTpjh(json.optString("tpjh"));
		bean.setTpyear(json.optString("tpyear"));
		bean.setFqnd(json.optString("fqnd"));
		bean.setSjbfdw(json.optString("sjbfdw"));
		bean.setBfdy(json.optString("bfdy"));
		bean.setBfdyzw(json.optString("bfdyzw"));
		bean.setBfdylxfs(json.optString("bfdylxfs"));
		bean.setBfqtdw(json.optString("bfqtdw"));
		bean.setBfzz(json.optString("bfzz"));
		bean.setBfzzzw(json.optString("bfzzzw"));
		bean.setBfzzlxfs(json.optString("bfzzlxfs"));
		bean.setBfzfzz(json.optString("bfzfzz"));
		bean.setBfzfzzzw(json.optString("bfzfzzzw"));
		bean.setBfzfzzlxfs(json.optString("bfzfzzlxfs"));
		bean.setLly(json.optString("lly"));
		bean.setLlyzw(json.optString("llyzw"));
		bean.setLlylxfs(json.optString("llylxfs"));
		bean.setXqstbzbfryxm(json.optString("xqstbzbfryxm"));
		bean.setXqstbzbfryzw(json.optString("xqstbzbfryzw"));
		bean.setXqstbzbfrylxfs(json.optString("xqstbzbfrylxfs"));
		bean.setXqbfbm(json.optString("xqbfbm"));
		bean.setXqbfbmzyfzr(json.optString("xqbfbmzyfzr"));
		bean.setXqbfbmlxfs(json.optString("xqbfbmlxfs"));
		bean.setXzstbzbfryxm(json.optString("xzstbzbfryxm"));
		bean.setXzstbzbfryzw(json.optString("xzstbzbfryzw"));
		bean.setXzstbzbfrylxfs(json.optString("xzstbzbfrylxfs"));
		bean.setCwfdryxm(json.optString("cwfdryxm"));
		bean.setCwfdrydw(json.optString("cwfdrydw"));
		bean.setCwfdryzw(json.optString("cwfdryzw"));
		bean.setCwfdrylxfs(json.optString("cwfdrylxfs"));
		bean.setFlyzryxm(json.optString("flyzryxm"));
		bean.setFlyzrydw(json.optString("flyzrydw"));
		bean.setFlyzryzw(json.optString("flyzryzw"));
		bean.setFlyzrylxfs(json.optString("flyzrylxfs"));
		// Five counts read with optInt, so a missing key gives 0. No total is computed from them
		// here.
		bean.setZrs(json.optInt("zrs"));
		bean.setSrs(json.optInt("srs"));
		bean.setQrs(json.optInt("qrs"));
		bean.setXrs(json.optInt("xrs"));
		bean.setCrs(json.optInt("crs"));
		bean.setQtbfll(json.optString("qtbfll"));
		bean.setJd(json.optString("jd"));
		// createDate feeds setTime, and xmsshgzjzqk feeds setXmssjgzjzqk. Key and setter spellings
		// differ, so trace a field by its key.
		bean.setTime(json.optString("createDate"));
		bean.setJjzkfx(json.optString("jjzkfx"));
		bean.setCytpjhjxq(json.optString("cytpjhjxq"));
		bean.setXmssjgzjzqk(json.optString("xmsshgzjzqk"));
		bean.setCytptjcs(json.optString("cytptjcs"));
		return bean;
	}

	/**
	 * Village list rows: xianqmc, xiangzmc and cunm become Xq, Xz and Cun. The try wraps each
	 * element, so the rest are kept when one element is bad.
	 */
	public static ArrayList<CunListBean> getCunlist(JSONArray json){
		ArrayList<CunListBean> mlist=new ArrayList<>();
		for(int i=0;i<json.length();i++){
			try {
				JSONObject obj=json.getJSONObject(i);
				CunListBean bean=new CunListBean();
				bean.setCbh(obj.optString("cbh"));
				bean.setFqnd(obj.optString("fqnd"));
				bean.setXq(obj.optString("xianqmc"));
				bean.setXz(obj.optString("xiangzmc"));
				bean.setCun(obj.optString("cunm"));
				bean.setPkcbh(obj.optString("pkcbh"));
				bean.setJd(obj.optString("jd"));
				mlist.add(bean);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return mlist;
	}

	/**
	 * Reads the data object, not result, and returns null when data is missing or unreadable. Key
	 * names differ from the setters: jnjtsr feeds Jnyljtsr, jnrjsr feeds Jnylrjsr, yjjtsr feeds
	 * Yjqnjtsr and yjrjsr feeds Yjqnrjsr.
	 */
	public static NewInComeBean getIncomebean(JSONObject json){
		if(json.has("data")){
			try {
				NewInComeBean bean=new NewInComeBean();
				JSONObject obj=json.getJSONObject("data");
				bean.setId(obj.optString("id"));
				bean.setJnyljtsr(obj.optString("jnjtsr"));
				bean.setJnylrjsr(obj.optString("jnrjsr"));
				bean.setYjqnjtsr(obj.optString("yjjtsr"));
				bean.setYjqnrjsr(obj.optString("yjrjsr"));
				bean.setJyxsr(obj.optString("jyxsr"));
				bean.setSdm(obj.optString(""));
				return bean;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Reads the cun array of code/value pairs into Countybean key and value. Null when cun is
	 * absent or any element fails. getCountylist1 and getCountylist are the same apart from
	 * reading zhen and xian.
	 */
	public static ArrayList<Countybean> getCountylist2(JSONObject json){
		if(json.has("cun")){
			ArrayList<Countybean> list=new ArrayList<>();
			try {
				JSONArray ary=json.getJSONArray("cun");
				for(int i=0;i<ary.length();i++){
					JSONObject obj=ary.getJSONObject(i);
					Countybean bean=new Countybean();
					bean.setKey(obj.optString("code"));
					bean.setValue(obj.optString("value"));
					list.add(bean);
				}
				return list;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Reads the zhen array with the same code-to-key mapping and the same null rules as
	 * getCountylist2.
	 */
	public static ArrayList<Countybean> getCountylist1(JSONObject json){
		if(json.has("zhen")){
			ArrayList<Countybean> list=new ArrayList<>();
			try {
				JSONArray ary=json.getJSONArray("zhen");
				for(int i=0;i<ary.length();i++){
					JSONObject obj=ary.getJSONObject(i);
					Countybean bean=new Countybean();
					bean.setKey(obj.optString("code"));
					bean.setValue(obj.optString("value"));
					list.add(bean);
				}
				return list;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Reads the xian array. Together with getCountylist1 and getCountylist2 it covers three levels
	 * of region choices, each from its own key in the reply.
	 */
	public static ArrayList<Countybean> getCountylist(JSONObject json){
		if(json.has("xian")){
			ArrayList<Countybean> list=new ArrayList<>();
			try {
				JSONArray ary=json.getJSONArray("xian");
				for(int i=0;i<ary.length();i++){
					JSONObject obj=ary.getJSONObject(i);
					Countybean bean=new Countybean();
					bean.setKey(obj.optString("code"));
					bean.setValue(obj.optString("value"));
					list.add(bean);
				}
				return list;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}


	/**
	 * Builds a registration bean from two optional parts. nhjbxx is an array of households, each
	 * with an optional hz object and an optional family array; bfxx is a single object of helper
	 * details. One try covers everything, so any read error returns null, unlike getRegisterBean,
	 * which returns a partial bean.
	 */
	public static NewRegisterInfoBean getRegisterinfo(JSONObject json){
		NewRegisterInfoBean bean=new NewRegisterInfoBean();
		try{
			if(json.has("nhjbxx")){
				ArrayList<NewFamilyBean> mFlist=new ArrayList<NewFamilyBean>();
				JSONArray nhjarry=json.getJSONArray("nhjbxx");
				for(int i=0;i<nhjarry.length();i++){
					NewFamilyBean newFamBean=new NewFamilyBean();
					JSONObject familObj=nhjarry.getJSONObject(i);
					// A household without hz still gets a NewFamilyBean, added below with only its
					// family list, or with nothing set if family is absent too.
					if(familObj.has("hz")){
						JSONObject newObj=familObj.getJSONObject("hz");
						newFamBean.setId(newObj.optString("id"));
						newFamBean.setHbh(newObj.optString("hbh"));
						newFamBean.setHzxm(newObj.optString("xm"));
						newFamBean.setSfzh(newObj.optString("sfzh"));
						newFamBean.setJtrk(newObj.optString("jtrk"));
						newFamBean.setLxfs(newObj.optString("lxdh"));
						newFamBean.setXq(newObj.optString("xian"));
						newFamBean.setXz(newObj.optString("zhen"));
						newFamBean.setCj(newObj.optString("cun"));
						newFamBean.setXqcode(newObj.optString("xianCode"));
						newFamBean.setXzcode(newObj.optString("zhenCode"));
						newFamBean.setCjcode(newObj.optString("cunCode"));
						newFamBean.setZpyy(newObj.optString("zpyy"));
					}
					if(familObj.has("family")){
						ArrayList<FamilyInfoBean> mflist=new ArrayList<FamilyInfoBean>();
						JSONArray ary=familObj.getJSONArray("family");
						for(int j=0;j<ary.length();j++){
							FamilyInfoBean fambean=new FamilyInfoBean();
							JSONObject obj=ary.getJSONObject(j);
							// Family members here use jyqk and lxdh, while jtcy entries in
							// getRegisterBean use jyjxqk and lxfs for the same FamilyInfoBean
							// fields.
							fambean.setXm(obj.optString("xm"));
							fambean.setXb(obj.optString("xb"));
							fambean.setGx(obj.optString("yhzgx"));
							fambean.setSfzh(obj.optString("sfzh"));
							fambean.setHyzk(obj.optString("hyzk"));
							fambean.setJyjxqk(obj.optString("jyqk"));
							fambean.setJk(obj.optString("jkzk"));
							fambean.setLxfs(obj.optString("lxdh"));
							mflist.add(fambean);
						}
						newFamBean.setmFamilylist(mflist);
					}
					mFlist.add(newFamBean);
				}
				bean.setmNewFamilylist(mFlist);
			}
			// bfxx must be an object: getJSONObject throws otherwise, and the method returns null,
			// discarding the households already parsed.
			if(json.has("bfxx")){
				JSONObject oobj=json.getJSONObject("bfxx");
				bean.setId(oobj.optString("id"));
				bean.setBfdw(oobj.optString("dwmc"));
				bean.setBfzw(oobj.optString("zw"));
				bean.setBfxm(oobj.optString("xm"));
				bean.setBflxfs(oobj.optString("lxdh"));
			}
			return bean;
		}catch (JSONException e){
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Largest mapping here: reads result into RegisterInfoBean and returns null only when result
	 * is absent. Everything else sits in one try, with fields set in source order. A failure in
	 * any nested list (jtcy, zjdhxm, wgsr, rdbyhCs, urls, gwxqMap, pxxqMap) leaves every later
	 * field unset while the earlier ones stay, and the partial bean is still returned.
	 */
	public static RegisterInfoBean getRegisterBean(JSONObject json) {
		RegisterInfoBean bean = null;
		if (json.has("result")) {
			bean = new RegisterInfoBean();
			try {
				JSONObject obj = json.getJSONObject("result");
				bean.setXq(obj.optString("ssxq"));
				bean.setXz(obj.optString("ssxz"));
				bean.setCj(obj.optString("ssc"));
				bean.setHzxm(obj.optString("hzxm"));
				bean.setSfzh(obj.optString("hzsfzh"));
				bean.setJtrk(obj.optString("jtrks"));
				bean.setLxfs(obj.optString("hzlxfs"));
				bean.setCbh(obj.optString("cbh"));
				bean.setPkhbh(obj.optString("pkhbh"));
				if (obj.has("jtcy")) {
					ArrayList<FamilyInfoBean> mfamilylist = new ArrayList<>();
					JSONArray ary = obj.getJSONArray("jtcy");
					for (int i = 0; i < ary.length(); i++) {
						FamilyInfoBean familyBean = new FamilyInfoBean();
						JSONObject oobj = ary.getJSONObject(i);
						familyBean.setXm(oobj.optString("xm"));
						familyBean.setXb(oobj.optString("xb"));
						familyBean.setGx(oobj.optString("yhzgx"));
						familyBean.setHyzk(oobj.optString("hyzk"));
						familyBean.setSfzh(oobj.optString("sfzh"));
						familyBean.setJyjxqk(oobj.optString("jyjxqk"));
						familyBean.setJk(oobj.optString("jkzk"));
						familyBean.setLxfs(oobj.optString("lxfs"));
						mfamilylist.add(familyBean);
					}
					bean.setMfamilylist(mfamilylist);
				}
				bean.setPkhsx(obj.optString("pkhsx"));
				bean.setZpyy(obj.optString("zpyy"));
				bean.setBz(obj.optString("remark"));
				bean.setIsAccord(obj.optString("isAccord"));
				bean.setBfrbh(obj.optString("bfrbh"));
				bean.setBfxm(obj.optString("bfzrrxm"));
				bean.setBfzw(obj.optString("zw"));
				bean.setBfdw(obj.optString("bfdw"));
				bean.setBflxfs(obj.optString("bfrlxfs"));
				bean.setAppYjxxId2(obj.optString("appYjxxId2"));
				if (obj.has("zjdhxm")) {
					ArrayList<ToTheHomeBean> mTolist = new ArrayList<>();
					JSONArray xmary = obj.getJSONArray("zjdhxm");
					for (int j = 0; j < xmary.length(); j++) {
						ToTheHomeBean toBean = new ToTheHomeBean();
						JSONObject toobj = xmary.getJSONObject(j);
						toBean.setId(toobj.optString("id"));
						toBean.setXmbh(toobj.optString("xmbh"));
						// The project name comes from xxmc, not xmmc. Other keys are renamed too:
						// xmlx feeds Xmlb, xmsy feeds Xmjdxsy and xmsskn feeds Cznd.
						toBean.setXmmc(toobj.optString("xxmc"));
						toBean.setXmlb(toobj.optString("xmlx"));
						toBean.setXmdd(toobj.optString("xmdd"));
						toBean.setQdsj(toobj.optString("qdsj"));
						toBean.setXmjz(toobj.optString("xmjz"));
						toBean.setXmjdxsy(toobj.optString("xmsy"));
						toBean.setCznd(toobj.optString("xmsskn"));
						mTolist.add(toBean);
					}
					bean.setMtohomelist(mTolist);
				}

				bean.setFpxedk(obj.optString("xedk"));
				bean.setCsgywz(obj.optString("csjgyzswz"));
				bean.setBfqt(obj.optString("qtbf"));
				bean.setJnyljtsr(obj.optString("jnyljtsr"));
				bean.setJnylrjsr(obj.optString("jnylrjsr"));
				bean.setYjqnjtsr(obj.optString("yjqnjtsr"));
				bean.setYjqnrjsr(obj.optString("yjqnrjsr"));
				bean.setJyxsr(obj.optString("jyxsr"));
				//四大收入
				bean.setSdm(obj.optString("sdms"));
				// Keys come in pairs, one ending in ms or s and one ending in sr, stored in setter
				// pairs such as Xmm and Xmy for xmms and xmsr.
				bean.setSdy(obj.optString("sdsr"));
				bean.setXmm(obj.optString("xmms"));
				bean.setXmy(obj.optString("xmsr"));
				bean.setYmm(obj.optString("ymms"));
				bean.setYmy(obj.optString("ymsr"));
				bean.setQtm(obj.optString("qtzzms"));
				bean.setQty(obj.optString("qtzzsr"));
				bean.setJz(obj.optString("jzs"));
				bean.setJy(obj.optString("jsr"));
				bean.setZt(obj.optString("zts"));
				bean.setZy(obj.optString("zsr"));
				bean.setYz(obj.optString("yzs"));
				bean.setYy(obj.optString("ysr"));
				bean.setQtz(obj.optString("qtyzs"));
				bean.setQtzy(obj.optString("qtyzsr"));
				//家庭收入
				bean.setZzyqtsr(obj.optString("yzqtsr"));
				bean.setGzxsr(obj.optString("gzxsr"));
				// wgsr is an array of per-person entries; gzdw feeds Gzdd and jnylsr feeds Sr. A
				// non-object entry throws and stops all parsing after this point.
				if(obj.has("wgsr")){
					ArrayList<WagesInfoBean> mwlist=new ArrayList<>();
					JSONArray wary=obj.getJSONArray("wgsr");
					for(int k=0;k<wary.length();k++){
						WagesInfoBean wBean=new WagesInfoBean();
						JSONObject wobj=wary.getJSONObject(k);
						wBean.setId(wobj.optString("id"));
						wBean.setXm(wobj.optString("xm"));
						wBean.setGzdd(wobj.optString("gzdw"));
						wBean.setGz(wobj.optString("gz"));
						wBean.setSr(wobj.optString("jnylsr"));
						mwlist.add(wBean);
					}
					bean.setMwginfolist(mwlist);
				}
				// qtar, not qtsr, is the key for Wgqtsr. qtsr is read further down into Zqtsr, and
				// qt into Zyxqtsr, so three similar keys feed three different fields.
				bean.setWgqtsr(obj.optString("qtar"));
				bean.setCcxsr(obj.optString("ccxsr"));
				bean.setLxsr(obj.optString("lxsr"));
				bean.setHlsr(obj.optString("hlsr"));
				bean.setLzcbzjsr(obj.optString("lzcbtdjyqzjsr"));
				bean.setZcczsr(obj.optString("zcczsr"));
				bean.setQtccxsr(obj.optString("qtccxsr"));
				bean.setZyxsr(obj.optString("zyxsr"));
				bean.setDdzsxmsyfp(obj.optString("ddzsxmsyfp"));
				bean.setCjtjjxmsyfp(obj.optString("cjtjjxmsyfp"));
				bean.setShjjhbz(obj.optString("shjjhbz"));//社会救助和保障
				bean.setZjdhxmsy(obj.optString("zjdhxmsy"));
				bean.setCsjz(obj.optString("csjz"));
				bean.setZcxscbtsr(obj.optString("zcxscbt"));
				bean.setZcxshbt(obj.optString("zcxshbt"));
				bean.setJyzzsr(obj.optString("jyzz"));
				bean.setYlj(obj.optString("ylj"));
				bean.setBfwwj(obj.optString("bfwwj"));

				bean.setZyxqtsr(obj.optString("qt"));
				bean.setZqtsr(obj.optString("qtsr"));
				//其他
				bean.setTpcd(obj.optString("pkcd"));
				bean.setTpnd(obj.optString("tpnd"));
				bean.setJxbfcs(obj.optString("jxbfcs"));
				bean.setTpjh(obj.optString("tpjh"));
				// tpyear goes to setTpniand, while tpnd went to setTpnd just above; they are
				// separate fields with separate keys.
				bean.setTpniand(obj.optString("tpyear"));
				bean.setJd(obj.optString("jd"));
				bean.setFqnd(obj.optString("fqnd"));
				bean.setDwdz(obj.optString("dwdz"));
				bean.setIsMatchActual(obj.optString("isMatchActual"));
				bean.setIncomeRemark(obj.optString("incomeRemark"));
				bean.setZyxsrIsMatchActual(obj.optString("zyxsrIsMatchActual"));
				bean.setZyxsrIncomeRemark(obj.optString("zyxsrIncomeRemark"));
				bean.setDbxm(obj.optString("dbxm"));
				bean.setNpclabel(obj.optString("npclabel"));
				bean.setDelegation(obj.optString("delegation"));
				bean.setUnitandduty(obj.optString("unitandduty"));
				bean.setWechat(obj.optString("wechat"));
				bean.setRdsj(obj.optString("rdsj"));
				bean.setZfid(obj.optString("zfid"));
				bean.setByhid(obj.optString("byhid"));
				bean.setRemarkForByh(obj.optString("remarkForByh"));
				bean.setGrxj(obj.optString("grxj"));
				// rdbyhCs entries go into a LinkedList rather than an ArrayList, as RdByhbfcsBean
				// items with nine string fields each.
				if(obj.has("rdbyhCs")){
					LinkedList<RdByhbfcsBean> byhlist=new LinkedList<RdByhbfcsBean>();
					JSONArray byhary=obj.getJSONArray("rdbyhCs");
					for(int m=0;m<byhary.length();m++){
						RdByhbfcsBean byh=new RdByhbfcsBean();
						JSONObject byhobj=byhary.getJSONObject(m);
						byh.setId(byhobj.optString("id"));
						byh.setBfid(byhobj.optString("bfid"));
						byh.setDycs(byhobj.optString("dycs"));
						byh.setFcdhxm(byhobj.optString("fcdhxm"));
						byh.setJszx(byhobj.optString("jszx"));
						byh.setJzwz(byhobj.optString("jzwz"));
						byh.setTpta(byhobj.optString("tpta"));
						byh.setZfxx(byhobj.optString("zfxx"));
						byh.setZzznrs(byhobj.optString("zzznrs"));
						byhlist.add(byh);
					}
					bean.setRdbyhCs(byhlist);
				}
				// Both checks are needed. has alone is true for a JSON null, while optJSONObject
				// returns null for a null or non-object value, so getJSONObject below only runs on
				// a real object. Each setter looks the object up again by name.
				if(obj.has("jiangsuAc07Zjx")&&obj.optJSONObject("jiangsuAc07Zjx")!=null){
					// Setter names do not follow the keys exactly: fpSedbrc goes to Sdbrc, fpSdbrc
					// to Shidbrc, mzGejhrqs to Grjhrqs, and csYgzy to Ygjy. Check the key, not the
					// setter, when tracing a value.
					bean.setSdbrc(obj.getJSONObject("jiangsuAc07Zjx").optString("fpSedbrc"));
					bean.setShidbrc(obj.getJSONObject("jiangsuAc07Zjx").optString("fpSdbrc"));
					bean.setShifpzx(obj.getJSONObject("jiangsuAc07Zjx").optString("fpSfpzx"));
					bean.setNcdb(obj.getJSONObject("jiangsuAc07Zjx").optString("mzNcdb"));
					bean.setNcyljz(obj.getJSONObject("jiangsuAc07Zjx").optString("mzNcyljz"));
					bean.setNclsjz(obj.getJSONObject("jiangsuAc07Zjx").optString("mzNclsjz"));
					bean.setNcjzjz(obj.getJSONObject("jiangsuAc07Zjx").optString("mzNcjzjz"));
					bean.setNczlj(obj.getJSONObject("jiangsuAc07Zjx").optString("mzNczlj"));
					bean.setNctkrygy(obj.getJSONObject("jiangsuAc07Zjx").optString("mzNctkrygy"));
					bean.setGrjhrqs(obj.getJSONObject("jiangsuAc07Zjx").optString("mzGejhrqs"));
					bean.setCjrlxbt(obj.getJSONObject("jiangsuAc07Zjx").optString("mzCjrlxbt"));
					bean.setClcjxsjybt(obj.getJSONObject("jiangsuAc07Zjx").optString("clClcjxsjybt"));
					bean.setYeyzxj(obj.getJSONObject("jiangsuAc07Zjx").optString("jyYeyzxj"));
					bean.setYwjyzxj(obj.getJSONObject("jiangsuAc07Zjx").optString("jyYwjyzxj"));
					bean.setGzzxj(obj.getJSONObject("jiangsuAc07Zjx").optString("jyGzzxj"));
					bean.setZzzxj(obj.getJSONObject("jiangsuAc07Zjx").optString("jyZzzxj"));
					bean.setKndxszxj(obj.getJSONObject("jiangsuAc07Zjx").optString("jyKndxszxj"));
					bean.setNcnybhbt(obj.getJSONObject("jiangsuAc07Zjx").optString("nwNwnybhbt"));
					bean.setYgjy(obj.getJSONObject("jiangsuAc07Zjx").optString("csYgzy"));
					bean.setEtdbjz(obj.getJSONObject("jiangsuAc07Zjx").optString("csEtdbjz"));
					bean.setFpzx(obj.getJSONObject("jiangsuAc07Zjx").optString("csFpzx"));
					bean.setJsrjxm(obj.getJSONObject("jiangsuAc07Zjx").optString("csJsrj"));
					bean.setGaqsncsjxyxm(obj.getJSONObject("jiangsuAc07Zjx").optString("csGaqsn"));
					bean.setQnjs(obj.getJSONObject("jiangsuAc07Zjx").optString("csQnjs"));
					bean.setRdwrjjz(obj.getJSONObject("jiangsuAc07Zjx").optString("hhRdwrj"));
					bean.setAc07id(obj.getJSONObject("jiangsuAc07Zjx").optString("ac07Id"));
				}

				bean.setCreateDate(obj.optString("createDate"));
				// urls here is an array of objects whose path sits under wjlj. In getMomentList,
				// urls holds plain strings, and in the detail methods it holds tempid and url.
				if(obj.has("urls")){
					ArrayList<UrlBean> urilist=new ArrayList<UrlBean>();
					JSONArray uriary=obj.getJSONArray("urls");
					for(int l=0;l<uriary.length();l++){
						UrlBean uri=new UrlBean();
						JSONObject uriobj=uriary.getJSONObject(l);
						uri.setUrl(uriobj.optString("wjlj"));
						urilist.add(uri);
					}
					bean.setImagelist(urilist);
				}
				// gwxq and pxxq come with matching Name keys and, below, optional Map option
				// lists, the same code, name and option trio that getDwcyDetail reads for rylb.
				bean.setGwxq(obj.optString("gwxq"));
				bean.setPxxq(obj.optString("pxxq"));
				bean.setGwxqName(obj.optString("gwxqName"));
				bean.setPxxqName(obj.optString("pxxqName"));
				if(obj.has("gwxqMap")){
					ArrayList<GWBean> gwlist=new ArrayList<>();
					// gwxqMap and pxxqMap are fetched with optJSONArray after has, then read entry
					// by entry with getJSONObject, which throws on a non-object entry and ends
					// parsing there.
					JSONArray gwary=obj.optJSONArray("gwxqMap");
					for(int m=0;m<gwary.length();m++){
						GWBean gwbean=new GWBean();
						JSONObject gwobj=gwary.getJSONObject(m);
						gwbean.setCode(gwobj.optString("code"));
						gwbean.setValue(gwobj.optString("value"));
						gwlist.add(gwbean);
					}
					bean.setMgwxqlist(gwlist);
				}
				if(obj.has("pxxqMap")){
					ArrayList<GWBean> pxlist=new ArrayList<>();
					JSONArray pxary=obj.optJSONArray("pxxqMap");
					for(int n=0;n<pxary.length();n++){
						GWBean pxbean=new GWBean();
						JSONObject gwobj=pxary.getJSONObject(n);
						pxbean.setCode(gwobj.optString("code"));
						pxbean.setValue(gwobj.optString("value"));
						pxlist.add(pxbean);
					}
					bean.setMpxxqlist(pxlist);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return bean;
	}
}
