/*
 * Holds one project record as sixteen Strings: the help unit, project name and type, total input,
 * start and end times, seven funding-source amounts and three income fields. It implements
 * Serializable, and because every field is a String, the whole object can be written with Java
 * object streams. Values are kept as text with no parsing or checking, so dates and amounts keep
 * whatever format the caller supplies.
 */
package com.evderex.sunshinepovertyalleviation.bean;

import java.io.Serializable;

public class sbwzCunlistBean implements Serializable{
	/**
	 * Fixed at 1L; changing it makes streams written under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/* 
	 * 1.帮扶单位
	2.项目名称
	3.项目类别
	4.总投入:   全额投入+融资
	5.开始时间
	6.结束时间
	7.资金来源： 总额：
	其中：市级财政
                  县（市、区）财政
                  乡镇财政 
                  村集体经济组织
                  帮扶单位
                  其他资金          

	8.收益情况     当前进度，收益时间，年均收益 */
	private String helpUnit;
	private String projectName;
	private String projectType;
	/**
	 * totalInput is stored apart from the funding-source fields, and nothing ties its value to
	 * them.
	 */
	private String totalInput;
	private String beginTime;
	private String endTime;
	/**
	 * A plain field, not the sum of the six source fields below it, so a caller that changes one
	 * part must also update this total.
	 */
	private String sourceInvestmentTotal;
	private String sourceInvestmentCity;
	private String sourceInvestmentArea;
	private String sourceInvestmentVillagesandtowns;
	private String sourceInvestmentVillage;
	private String sourceInvestmentHelp;
	private String sourceInvestmentOther;
	private String incomeProgress;
	/**
	 * Free text like beginTime and endTime; no date parsing happens here.
	 */
	private String incomeTime;
	private String incomeProfit;
	
	
	
	
	/**
	 * Leaves every field null, which still serializes because String fields may be null.
	 */
	public sbwzCunlistBean() {
	}
	
	
	
	/**
	 * Takes all sixteen Strings by position in declaration order, from helpUnit to incomeProfit.
	 * Because every parameter has the same type, swapping two of them, such as beginTime and
	 * endTime, compiles and stores them in the wrong fields.
	 */
	public sbwzCunlistBean(String helpUnit, String projectName,
			String projectType, String totalInput, String beginTime,
			String endTime, String sourceInvestmentTotal,
			String sourceInvestmentCity, String sourceInvestmentArea,
			String sourceInvestmentVillagesandtowns,
			String sourceInvestmentVillage, String sourceInvestmentHelp,
			String sourceInvestmentOther, String incomeProgress,
			String incomeTime, String incomeProfit) {
		super();
		this.helpUnit = helpUnit;
		this.projectName = projectName;
		this.projectType = projectType;
		this.totalInput = totalInput;
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.sourceInvestmentTotal = sourceInvestmentTotal;
		this.sourceInvestmentCity = sourceInvestmentCity;
		this.sourceInvestmentArea = sourceInvestmentArea;
		this.sourceInvestmentVillagesandtowns = sourceInvestmentVillagesandtowns;
		this.sourceInvestmentVillage = sourceInvestmentVillage;
		this.sourceInvestmentHelp = sourceInvestmentHelp;
		this.sourceInvestmentOther = sourceInvestmentOther;
		this.incomeProgress = incomeProgress;
		this.incomeTime = incomeTime;
		this.incomeProfit = incomeProfit;
	}



	public String getHelpUnit() {
		return helpUnit;
	}
	public void setHelpUnit(String helpUnit) {
		this.helpUnit = helpUnit;
	}
	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	public String getProjectType() {
		return projectType;
	}
	public void setProjectType(String projectType) {
		this.projectType = projectType;
	}
	public String getTotalInput() {
		return totalInput;
	}
	public void setTotalInput(String totalInput) {
		this.totalInput = totalInput;
	}
	public String getBeginTime() {
		return beginTime;
	}
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getSourceInvestmentTotal() {
		return sourceInvestmentTotal;
	}
	public void setSourceInvestmentTotal(String sourceInvestmentTotal) {
		this.sourceInvestmentTotal = sourceInvestmentTotal;
	}
	public String getSourceInvestmentCity() {
		return sourceInvestmentCity;
	}
	public void setSourceInvestmentCity(String sourceInvestmentCity) {
		this.sourceInvestmentCity = sourceInvestmentCity;
	}
	public String getSourceInvestmentArea() {
		return sourceInvestmentArea;
	}
	public void setSourceInvestmentArea(String sourceInvestmentArea) {
		this.sourceInvestmentArea = sourceInvestmentArea;
	}
	public String getSourceInvestmentVillagesandtowns() {
		return sourceInvestmentVillagesandtowns;
	}
	public void setSourceInvestmentVillagesandtowns(
			String sourceInvestmentVillagesandtowns) {
		this.sourceInvestmentVillagesandtowns = sourceInvestmentVillagesandtowns;
	}
	public String getSourceInvestmentVillage() {
		return sourceInvestmentVillage;
	}
	public void setSourceInvestmentVillage(String sourceInvestmentVillage) {
		this.sourceInvestmentVillage = sourceInvestmentVillage;
	}
	public String getSourceInvestmentHelp() {
		return sourceInvestmentHelp;
	}
	public void setSourceInvestmentHelp(String sourceInvestmentHelp) {
		this.sourceInvestmentHelp = sourceInvestmentHelp;
	}
	public String getSourceInvestmentOther() {
		return sourceInvestmentOther;
	}
	public void setSourceInvestmentOther(String sourceInvestmentOther) {
		this.sourceInvestmentOther = sourceInvestmentOther;
	}
	public String getIncomeProgress() {
		return incomeProgress;
	}
	public void setIncomeProgress(String incomeProgress) {
		this.incomeProgress = incomeProgress;
	}
	public String getIncomeTime() {
		return incomeTime;
	}
	public void setIncomeTime(String incomeTime) {
		this.incomeTime = incomeTime;
	}
	public String getIncomeProfit() {
		return incomeProfit;
	}
	public void setIncomeProfit(String incomeProfit) {
		this.incomeProfit = incomeProfit;
	}
	/**
	 * Static accessor for the serialization constant; it returns 1 and has no effect on how
	 * serialization reads the class.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
