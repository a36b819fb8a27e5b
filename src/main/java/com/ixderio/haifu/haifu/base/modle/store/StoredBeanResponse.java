/*
 * Wraps one list of StoredBean items; the getter hands back the same ArrayList it holds, so a
 * caller's changes show here, and the list is null until set.
 */
package com.ixderio.haifu.haifu.base.modle.store;

import java.util.ArrayList;

public class StoredBeanResponse {
	private ArrayList<StoredBean> storedRulesList;

	public ArrayList<StoredBean> getStoredRulesList() {
		return storedRulesList;
	}

	public void setStoredRulesList(ArrayList<StoredBean> storedRulesList) {
		this.storedRulesList = storedRulesList;
	}
}
