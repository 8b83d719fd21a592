/*
 * Eagerly created singleton that looks up a display name for a fragment by its exact runtime class
 * in a static map.
 */
package com.alvotro.app.activity;

import com.alvotro.app.widget.BaseFragment;

import java.util.HashMap;

/**
 * 页面Fragment标识元数据仓库。
 * 
 */
public class FragmentTagRegistry {
	private FragmentTagRegistry() {
	}

	private static FragmentTagRegistry instance = new FragmentTagRegistry();

	public static FragmentTagRegistry getInstance() {
		return instance;
	}

	private static final HashMap<Class<? extends BaseFragment>, String> fragmentNames = new HashMap<Class<? extends BaseFragment>, String>();

	public String getFragmentName(BaseFragment fragment) {
		// Returns null for a null fragment or for a class with no entry. Because the key is
		// getClass(), a subclass does not inherit its parent class's name.
		return (null != fragment) ? fragmentNames.get(fragment.getClass())
				: null;
	}
}
