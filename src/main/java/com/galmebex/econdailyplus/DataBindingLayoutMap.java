/*
 * Static lookup from data-binding layout tag strings to layout resource ids, filled once by a
 * static initializer when the class is first loaded. Most entries are added two at a time through
 * BundleFactory.putLayoutPair, which receives the map plus two tag and id pairs; a few are put
 * directly. A caller looks up a tag such as "layout/fragment_paper_0" and gets
 * R.layout.fragment_paper back.
 */
package com.galmebex.econdailyplus;

import java.util.HashMap;

import bundles.BundleFactory;

/**
 * Maps data-binding layout tags to their layout resource ids.
 */
public abstract class DataBindingLayoutMap {

	/**
	 * Keys are tag strings and values are R.layout ids. This is a plain public HashMap, so it is
	 * not synchronized, and any caller can read or change it.
	 */
	public static final HashMap<String, Integer> layoutMap = new HashMap<>(32);

	static {
		// Arguments go in this order: first id, map, first tag, second id, second tag. When adding
		// a pair, keep each id next to the tag that matches it.
		BundleFactory.putLayoutPair(R.layout.activity_paper, layoutMap, "layout/activity_paper_0",
				R.layout.adapter_article_favorite_footer, "layout/adapter_article_favorite_footer_0");
		BundleFactory.putLayoutPair(R.layout.adapter_article_favorite_header, layoutMap, "layout/adapter_article_favorite_header_0",
				R.layout.adapter_article_favorite_item, "layout/adapter_article_favorite_item_0");
		BundleFactory.putLayoutPair(R.layout.adapter_historypush, layoutMap, "layout/adapter_historypush_0",
				R.layout.adapter_iab_inapp, "layout/adapter_iab_inapp_0");
		// adapter_iab_subs is registered under two tags, the default layout folder and
		// layout-sw600dp, so both resolve to the same R.layout.adapter_iab_subs id.
		layoutMap.put("layout/adapter_iab_subs_0", R.layout.adapter_iab_subs);
		layoutMap.put("layout-sw600dp/adapter_iab_subs_0", R.layout.adapter_iab_subs);
		layoutMap.put("layout/adapter_iab_subs_giftdialog_0", R.layout.adapter_iab_subs_giftdialog);
		layoutMap.put("layout/adapter_school_0", R.layout.adapter_school);
		BundleFactory.putLayoutPair(R.layout.dialog_date_select, layoutMap, "layout/dialog_date_select_0",
				R.layout.dialog_date_select_horizontal, "layout/dialog_date_select_horizontal_0");
		BundleFactory.putLayoutPair(R.layout.fragment_article_favorite, layoutMap, "layout/fragment_article_favorite_0",
				R.layout.fragment_historypush, "layout/fragment_historypush_0");
		BundleFactory.putLayoutPair(R.layout.fragment_iab, layoutMap, "layout/fragment_iab_0",
				R.layout.fragment_iab_inapp, "layout/fragment_iab_inapp_0");
		BundleFactory.putLayoutPair(R.layout.fragment_iab_question, layoutMap, "layout/fragment_iab_question_0",
				R.layout.fragment_iab_subs, "layout/fragment_iab_subs_0");
		BundleFactory.putLayoutPair(R.layout.fragment_iab_subs_new, layoutMap, "layout/fragment_iab_subs_new_0",
				R.layout.fragment_member_delete, "layout/fragment_member_delete_0");
		BundleFactory.putLayoutPair(R.layout.fragment_member_for_setting, layoutMap, "layout/fragment_member_for_setting_0",
				R.layout.fragment_paper, "layout/fragment_paper_0");
		BundleFactory.putLayoutPair(R.layout.fragment_paper_bottom, layoutMap, "layout/fragment_paper_bottom_0",
				R.layout.fragment_paper_content, "layout/fragment_paper_content_0");
		BundleFactory.putLayoutPair(R.layout.fragment_paper_list, layoutMap, "layout/fragment_paper_list_0",
				R.layout.fragment_paper_list_content, "layout/fragment_paper_list_content_0");
		BundleFactory.putLayoutPair(R.layout.fragment_paper_view_pager, layoutMap, "layout/fragment_paper_view_pager_0",
				R.layout.fragment_school, "layout/fragment_school_0");
		BundleFactory.putLayoutPair(R.layout.iab_subs_footer, layoutMap, "layout/iab_subs_footer_0",
				R.layout.iab_subs_header, "layout/iab_subs_header_0");
		BundleFactory.putLayoutPair(R.layout.item_paper, layoutMap, "layout/item_paper_0",
				R.layout.item_paper_list, "layout/item_paper_list_0");
	}
}
