/*
 * Holds one year of economic-benefit figures as a mutable bean; the amounts are doubles, so sums
 * carry binary rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004 rather than 0.3.
 */
package tvs.fhq.bean;

/**
 * 经济效益，金额单位：万元人民币
 */
public class Economic_benefit {
	private int id;
	/**
	 * An int, so an unset year reads 0; nothing here limits the data to one entry per year.
	 */
	private int year;  //年份
	private double income;  //新增销售收入
	private double profit;  //新增利润
	private double tax;  //新增税收
	/**
	 * Its field comment gives US dollars, while the class comment gives ten-thousand-yuan amounts,
	 * so convert it before adding it to the other fields.
	 */
	private double foreignCurrency;  //创收外汇(美元)
	private double totalSavings;  //节支总额
	private int app_id;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getYear() {
		return year;
	}
	public void setYear(int year) {
		this.year = year;
	}
	public double getIncome() {
		return income;
	}
	public void setIncome(double income) {
		this.income = income;
	}
	public double getProfit() {
		return profit;
	}
	public void setProfit(double profit) {
		this.profit = profit;
	}
	public double getTax() {
		return tax;
	}
	public void setTax(double tax) {
		this.tax = tax;
	}
	public double getForeignCurrency() {
		return foreignCurrency;
	}
	public void setForeignCurrency(double foreignCurrency) {
		this.foreignCurrency = foreignCurrency;
	}
	public double getTotalSavings() {
		return totalSavings;
	}
	public void setTotalSavings(double totalSavings) {
		this.totalSavings = totalSavings;
	}
	public int getApp_id() {
		return app_id;
	}
	public void setApp_id(int appId) {
		app_id = appId;
	}
}
