/*
 * Holds the fields of a version-check reply, with plain getters and setters. The ints stay 0 and
 * the strings stay null until set. toString lists every field except upgradeMd5.
 */
package com.velvoto.titan.bean;

public class CheckVersionResult {
	private int retcode;
	private String retmsg;
	private int upgradeType;
	private int upgradePkgSn;
	private String upgradeUrl;
	private String upgradeText;
	private String upgradeChnlCode;
	private String upgradePkgVersion;
	private String upgradeMd5;

	public String getUpgradeMd5() {
		return upgradeMd5;
	}

	public void setUpgradeMd5(String upgradeMd5) {
		this.upgradeMd5 = upgradeMd5;
	}

	public int getRetcode() {

		return retcode;
	}

	public void setRetcode(int retcode) {
		this.retcode = retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}

	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}

	public int getUpgradeType() {
		return upgradeType;
	}

	public void setUpgradeType(int upgradeType) {
		this.upgradeType = upgradeType;
	}

	public int getUpgradePkgSn() {
		return upgradePkgSn;
	}

	public void setUpgradePkgSn(int upgradePkgSn) {
		this.upgradePkgSn = upgradePkgSn;
	}

	public String getUpgradeUrl() {
		return upgradeUrl;
	}

	public void setUpgradeUrl(String upgradeUrl) {
		this.upgradeUrl = upgradeUrl;
	}

	public String getUpgradeChnlCode() {
		return upgradeChnlCode;
	}

	public void setUpgradeChnlCode(String upgradeChnlCode) {
		this.upgradeChnlCode = upgradeChnlCode;
	}

	public String getUpgradePkgVersion() {
		return upgradePkgVersion;
	}

	public void setUpgradePkgVersion(String upgradePkgVersion) {
		this.upgradePkgVersion = upgradePkgVersion;
	}

	public String getUpgradeText() {
		return upgradeText;
	}

	public void setUpgradeText(String upgradeText) {
		this.upgradeText = upgradeText;
	}

	/**
	 * Built by concatenation, so a null string prints inside the quotes, as in retmsg='null'.
	 */
	@Override
	public String toString() {
		return "CheckVersionResult{" +
				"retcode=" + retcode +
				", retmsg='" + retmsg + '\'' +
				", upgradeType=" + upgradeType +
				", upgradePkgSn=" + upgradePkgSn +
				", upgradeUrl='" + upgradeUrl + '\'' +
				", upgradeText='" + upgradeText + '\'' +
				", upgradeChnlCode='" + upgradeChnlCode + '\'' +
				", upgradePkgVersion='" + upgradePkgVersion + '\'' +
				'}';
	}
}
