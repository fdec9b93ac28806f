/*
 * Holds withdrawal account details in private fields reached only through plain setters and
 * getters; no value is checked, combined or derived, and the boolean getters use an is prefix.
 */
package cn.calvoro.protocol;

public class WithdrawInfoProtocol {
	/**
	 * Until the matching setter runs, the String getters return null and the boolean getters
	 * return false.
	 */
	private String cash_withdraw;
	private boolean mobile_bind;
	private boolean pay_bind;
	private boolean real_auth;
	private String pay_name;
	private String pay_account;
	private String username;

	/**
	 * Stores the value as given, null included; every setter here works the same way.
	 */
	public void setUsername(String username) {
		this.username = username;
	}

	public void setCash_withdraw(String cash_withdraw) {
		this.cash_withdraw = cash_withdraw;
	}

	public void setMobile_bind(boolean mobile_bind) {
		this.mobile_bind = mobile_bind;
	}

	public void setPay_bind(boolean pay_bind) {
		this.pay_bind = pay_bind;
	}

	public void setReal_auth(boolean real_auth) {
		this.real_auth = real_auth;
	}

	public void setPay_name(String pay_name) {
		this.pay_name = pay_name;
	}

	public void setPay_account(String pay_account) {
		this.pay_account = pay_account;
	}

	public String getUsername() {
		return username;
	}

	public String getCash_withdraw() {
		return cash_withdraw;
	}

	public boolean isMobile_bind() {
		return mobile_bind;
	}

	public boolean isPay_bind() {
		return pay_bind;
	}

	public boolean isReal_auth() {
		return real_auth;
	}

	public String getPay_name() {
		return pay_name;
	}

	public String getPay_account() {
		return pay_account;
	}
}
