/*
 * Shares the page size that list screens compare each reply against to detect the last page.
 */
package com.callatix.zhaopin.config;

public class AppConfig {
	public static final int DEFAULT_PAGE_SIZE = 10;//请求列表分页时默认的size
}
