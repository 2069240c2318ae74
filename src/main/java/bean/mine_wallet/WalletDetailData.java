/*
 * Holds one wallet's account record: ids, balances, frozen and credit amounts, debt, offline-pay
 * values, lock and credit flags, a password error count, timestamps and the transaction-password
 * flag. Every value, including amounts and counts, is a String, so callers must parse before doing
 * arithmetic or numeric comparison. A null means the field was never set. Each field has a plain
 * getter and setter with no checks or derived values; nothing recomputes balance from
 * freeze_balance or debt_amount.
 */
package bean.mine_wallet;

import java.io.Serializable;

public class WalletDetailData implements Serializable {

	private String id;
	private String user_id;
	/**
	 * Text, not a number: comparing two balances as strings orders them by character, so "9.00"
	 * sorts after "10.00".
	 */
	private String balance;
	/**
	 * A count kept as text; raising it means parsing, adding one and writing back through
	 * setPwd_error_number.
	 */
	private String pwd_error_number;
	private String is_lock;
	private String is_credit;
	private String freeze_balance;
	private String credit_balance;
	private String credit_freeze_balance;
	private String debt_amount;
	private String is_offline_pay;
	private String offline_pay_trading;
	private String offline_pay_debt_amount;
	/**
	 * Timestamps stay as unparsed text in whatever format the setter received.
	 */
	private String create_time;
	private String update_time;
	private String assure;
	private String wait_accept_money;
	
	// 是否设置了交易密码。0没有设置，1表示设置
	private String isset_password;
	
	public String getWait_accept_money() {
		return wait_accept_money;
	}
	public void setWait_accept_money(String wait_accept_money) {
		this.wait_accept_money = wait_accept_money;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getBalance() {
		return balance;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public String getPwd_error_number() {
		return pwd_error_number;
	}
	public void setPwd_error_number(String pwd_error_number) {
		this.pwd_error_number = pwd_error_number;
	}
	public String getIs_lock() {
		return is_lock;
	}
	public void setIs_lock(String is_lock) {
		this.is_lock = is_lock;
	}
	public String getIs_credit() {
		return is_credit;
	}
	public void setIs_credit(String is_credit) {
		this.is_credit = is_credit;
	}
	public String getFreeze_balance() {
		return freeze_balance;
	}
	public void setFreeze_balance(String freeze_balance) {
		this.freeze_balance = freeze_balance;
	}
	public String getCredit_balance() {
		return credit_balance;
	}
	public void setCredit_balance(String credit_balance) {
		this.credit_balance = credit_balance;
	}
	public String getCredit_freeze_balance() {
		return credit_freeze_balance;
	}
	public void setCredit_freeze_balance(String credit_freeze_balance) {
		this.credit_freeze_balance = credit_freeze_balance;
	}
	public String getDebt_amount() {
		return debt_amount;
	}
	public void setDebt_amount(String debt_amount) {
		this.debt_amount = debt_amount;
	}
	public String getIs_offline_pay() {
		return is_offline_pay;
	}
	public void setIs_offline_pay(String is_offline_pay) {
		this.is_offline_pay = is_offline_pay;
	}
	public String getOffline_pay_trading() {
		return offline_pay_trading;
	}
	public void setOffline_pay_trading(String offline_pay_trading) {
		this.offline_pay_trading = offline_pay_trading;
	}
	public String getOffline_pay_debt_amount() {
		return offline_pay_debt_amount;
	}
	public void setOffline_pay_debt_amount(String offline_pay_debt_amount) {
		this.offline_pay_debt_amount = offline_pay_debt_amount;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getUpdate_time() {
		return update_time;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
	public String getAssure() {
		return assure;
	}
	public void setAssure(String assure) {
		this.assure = assure;
	}
	/**
	 * Returns the raw flag text; comparing with "1".equals(...) keeps a never-set null from
	 * throwing.
	 */
	public String getIsset_password() {
		return isset_password;
	}
	public void setIsset_password(String isset_password) {
		this.isset_password = isset_password;
	}

}
