/*
 * Holds cache settings that Spring injects from property placeholders, falling back through a SpEL
 * lookup in a configProperties bean when a placeholder is not defined. cacheTime is bound as an
 * int array, while the sync wait and null-value cache times are bound as strings and carry field
 * defaults.
 */
package com.we.core.web.config;

import java.util.Arrays;

import lombok.Data;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 缓存配置类
 * 
 *
 */
@Component("casConfig")
@Data
public class CacheConfig {
	/**
	 * 配置缓存时间
	 */
	@Value("${cache.cacheTime:#{configProperties['cache.cacheTime']}}")
	private int[] cacheTime;
	
	/**
	 * 其他node缓存更新后，需要等待更新到本地缓存的时间
	 */
	@Value("${cache.syncWaitTime:#{configProperties['cache.syncWaitTime']}}")
	private String syncWaitTime = "1";
	
	/**
	 * 未命中缓存的时候，缓存空值，用来预防穿透的问题
	 */
	@Value("${cache.nullCacheTime:#{configProperties['cache.nullCacheTime']}}")
	private String nullCacheTime = "120";
	
	/**
	 * Replaces the Lombok-generated toString with one that reflects over every field, so the
	 * cacheTime array prints its elements rather than an array reference.
	 */
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.DEFAULT_STYLE);
	}
}
